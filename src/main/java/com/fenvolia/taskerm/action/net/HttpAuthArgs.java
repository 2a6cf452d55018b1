/*
 * Holds HTTP Auth's arguments, sets to null each one whose bit is set in the defaults mask, and
 * turns the method index into an HttpAuthMethod. HttpAuthRunner reads either the OAuth2 fields or
 * the user and password fields, depending on the method.
 */
package com.fenvolia.taskerm.action.net;

/**
 * Arguments 1 to 10: the method (HttpAuthMethod); for OAuth2 the client id and secret, the code and token endpoints, scopes, whether to sign in again and the timeout in seconds; for user and password those two.
 */
public final class HttpAuthArgs {
    private String outputVariables;
    private Integer method;
    private String clientId;
    private String clientSecret;
    private String codeEndpoint;
    /**
     * HttpAuthRunner posts both the refresh-token grant and the authorization-code grant to this
     * URL.
     */
    private String refreshEndpoint;
    /**
     * Scopes may be separated by newlines, and the runner replaces each newline with a space.
     */
    private String scopes;
    /**
     * Only TRUE forces a browser sign-in; null counts as false.
     */
    private Boolean reauthenticate;
    /**
     * Seconds to wait for the browser's redirect; the runner uses 30 when this is null.
     */
    private Integer timeout;
    private String userName;
    private String password;

    /**
     * Bits go 1 output variables, 2 method, 4 client id and so on up to 1024 password; for
     * example, defaults 1536 leaves userName and password null.
     */
    public HttpAuthArgs(String outputVariables, Integer method, String clientId, String clientSecret, String codeEndpoint, String refreshEndpoint, String scopes, Boolean reauthenticate, Integer timeout, String userName, String password, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.method = (defaults & 2) != 0 ? null : method;
        this.clientId = (defaults & 4) != 0 ? null : clientId;
        this.clientSecret = (defaults & 8) != 0 ? null : clientSecret;
        this.codeEndpoint = (defaults & 16) != 0 ? null : codeEndpoint;
        this.refreshEndpoint = (defaults & 32) != 0 ? null : refreshEndpoint;
        this.scopes = (defaults & 64) != 0 ? null : scopes;
        this.reauthenticate = (defaults & 128) != 0 ? null : reauthenticate;
        this.timeout = (defaults & 256) != 0 ? null : timeout;
        this.userName = (defaults & 512) != 0 ? null : userName;
        this.password = (defaults & 1024) != 0 ? null : password;
    }

    public HttpAuthMethod getMethod() {
        // Null means index 0, which is OAuth2; an index outside 0 to 1 throws
        // ArrayIndexOutOfBoundsException.
        return HttpAuthMethod.values()[method == null ? 0 : method];
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getCodeEndpoint() {
        return codeEndpoint;
    }

    public String getRefreshEndpoint() {
        return refreshEndpoint;
    }

    public String getScopes() {
        return scopes;
    }

    public Boolean getReauthenticate() {
        return reauthenticate;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
