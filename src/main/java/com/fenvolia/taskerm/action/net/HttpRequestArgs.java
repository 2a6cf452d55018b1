/*
 * Holds the arguments of HTTP Request as the action passes them. Each field is null when its
 * argument was left at its default, and the getters hand the values on unchanged, except
 * getMethod, which turns the stored index into an HttpMethod. HttpRequestRunner reads them through
 * the getters and applies its own fallbacks.
 */
package com.fenvolia.taskerm.action.net;

/**
 * Arguments 1 to 10: method (HttpMethod), URL, headers and query parameters (a name:value a line), body, file to send, file to save the response to, timeout in seconds, whether to trust any certificate, and whether to follow redirects.
 */
public final class HttpRequestArgs {
    private String outputVariables;
    private Integer method;
    private String url;
    private String headers;
    private String queryParameters;
    private String body;
    private String fileToSend;
    private String fileOutput;
    private Integer timeout;
    private Boolean trustAnyCertificate;
    private Boolean followRedirects;

    /**
     * Bit n of defaults, counting from 0 at bit 1, stands for the (n+1)th parameter and nulls its
     * field; for example, defaults 6 (2|4) leaves method and url null and keeps the rest; marker
     * is not read.
     */
    public HttpRequestArgs(String outputVariables, Integer method, String url, String headers, String queryParameters, String body, String fileToSend, String fileOutput, Integer timeout, Boolean trustAnyCertificate, Boolean followRedirects, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.method = (defaults & 2) != 0 ? null : method;
        this.url = (defaults & 4) != 0 ? null : url;
        this.headers = (defaults & 8) != 0 ? null : headers;
        this.queryParameters = (defaults & 16) != 0 ? null : queryParameters;
        this.body = (defaults & 32) != 0 ? null : body;
        this.fileToSend = (defaults & 64) != 0 ? null : fileToSend;
        this.fileOutput = (defaults & 128) != 0 ? null : fileOutput;
        // Null here makes HttpRequestRunner wait 30 seconds.
        this.timeout = (defaults & 256) != 0 ? null : timeout;
        this.trustAnyCertificate = (defaults & 512) != 0 ? null : trustAnyCertificate;
        this.followRedirects = (defaults & 1024) != 0 ? null : followRedirects;
    }

    public HttpMethod getMethod() {
        // The index follows HttpMethod's declared order, so null or 0 gives GET and 3 gives PUT;
        // an index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        return HttpMethod.values()[method == null ? 0 : method];
    }

    public String getUrl() {
        return url;
    }

    public String getHeaders() {
        return headers;
    }

    public String getQueryParameters() {
        return queryParameters;
    }

    public String getBody() {
        return body;
    }

    public String getFileToSend() {
        return fileToSend;
    }

    public String getFileOutput() {
        return fileOutput;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Boolean getTrustAnyCertificate() {
        return trustAnyCertificate;
    }

    public Boolean getFollowRedirects() {
        return followRedirects;
    }
}
