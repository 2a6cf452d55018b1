/*
 * Runs HTTP Request on HttpRequestArgs. It adds the query parameters to the URL, sets the timeout,
 * redirect handling and headers, and sends a body only for methods that carry one. It then gathers
 * the status code and the response headers. The response body becomes text output or is copied
 * into the output file. I/O and security exceptions come back as ErrorResult, and lines parses
 * both the headers and the query parameters.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ResultFactory;
import com.fenvolia.taskerm.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Sends the request and gives the response, its body as text or saved to the file given.
 */
public final class HttpRequestRunner extends ActionExecuteResult<HttpRequestArgs> {
    public HttpRequestRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<HttpRequestArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(HttpRequestArgs input) {
        // A null or empty URL fails before any connection is opened.
        if (input.getUrl() == null || input.getUrl().isEmpty()) {
            return new ErrorResult("No URL");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(input.getUrl() + query(input.getQueryParameters(), input.getUrl())).openConnection();
            // Seconds become milliseconds, so null gives 30000 and 10 gives 10000; the connect and
            // read waits each get this value.
            int timeout = (input.getTimeout() == null ? 30 : input.getTimeout()) * 1000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Redirects are followed only when the argument is true; null leaves them unfollowed.
            connection.setInstanceFollowRedirects(Boolean.TRUE.equals(input.getFollowRedirects()));
            connection.setRequestMethod(input.getMethod().name());
            if (Boolean.TRUE.equals(input.getTrustAnyCertificate()) && connection instanceof HttpsURLConnection) {
                trustAll((HttpsURLConnection) connection);
            }
            // setRequestProperty replaces a value set earlier under the same name, so with
            // duplicate header names the last line wins.
            for (String[] header : lines(input.getHeaders())) {
                connection.setRequestProperty(header[0], header[1]);
            }
            // Only a method that shows the body's fields sends one, from a picked document or a file.
            byte[] body = !input.getMethod().hasBody() ? null : StreamUtil.isDocument(input.getFileToSend()) ? StreamUtil.readDocument(getService(), input.getFileToSend())
                    : input.getFileToSend() != null && !input.getFileToSend().isEmpty() ? Files.readAllBytes(new File(input.getFileToSend()).toPath())
                    : input.getBody() != null && !input.getBody().isEmpty() ? input.getBody().getBytes(StandardCharsets.UTF_8) : null;
            // With no body, no output stream is opened and the request goes out without one.
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            // The request is sent here, and the call blocks until the status line arrives or the
            // read timeout ends.
            int code = connection.getResponseCode();
            List<String> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The entry with a null key holds the status line rather than a header, so it is
                // left out; a header that repeats is joined with commas, for example
                // "Set-Cookie:a=1,b=2".
                if (header.getKey() != null) {
                    headers.add(header.getKey() + ":" + String.join(",", header.getValue()));
                }
            }
            // For a status of 400 or more the body comes from the error stream, because
            // getInputStream throws for those codes.
            InputStream response = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String[] headerArray = headers.toArray(new String[0]);
            // When an output file is given, the body is written there and the output carries the
            // path instead of the text.
            if (input.getFileOutput() != null && !input.getFileOutput().isEmpty()) {
                try (OutputStream file = StreamUtil.openOutput(getService(), input.getFileOutput())) {
                    StreamUtil.copy(response, file);
                }
                return ResultFactory.success(new HTTPRequestFileOutput(code, headerArray, input.getFileOutput()));
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            StreamUtil.copy(response, data);
            // The body is decoded as UTF-8 whatever charset the response declares.
            return ResultFactory.success(new HTTPRequestOutput(code, headerArray, data.toString(StandardCharsets.UTF_8.name())));
        } catch (IOException | java.security.GeneralSecurityException e) {
            return new ErrorResult(e);
        }
    }

    /**
     * The lines name:value of a text; empty lines are skipped.
     */
    static List<String[]> lines(String text) {
        List<String[]> pairs = new ArrayList<>();
        if (text != null) {
            for (String line : text.split("\n")) {
                int colon = line.indexOf(':');
                // Any line without a colon, or one starting with a colon, is skipped as well. Only
                // the first colon splits the line, so "Authorization: Bearer x:y" gives the name
                // "Authorization" and the value "Bearer x:y". The trim removes a trailing carriage
                // return left by splitting CRLF text.
                if (colon > 0) {
                    pairs.add(new String[]{line.substring(0, colon).trim(), line.substring(colon + 1).trim()});
                }
            }
        }
        return pairs;
    }

    private static String query(String parameters, String url) throws IOException {
        StringBuilder query = new StringBuilder();
        for (String[] parameter : lines(parameters)) {
            // The first parameter starts with "?", or with "&" when the URL already has a query;
            // the rest start with "&". With no parameters the result is "" and the URL stays as it
            // was.
            query.append(query.length() == 0 ? (url.contains("?") ? "&" : "?") : "&")
                    .append(URLEncoder.encode(parameter[0], "UTF-8")).append('=').append(URLEncoder.encode(parameter[1], "UTF-8"));
        }
        return query.toString();
    }

    private static void trustAll(HttpsURLConnection connection) throws java.security.GeneralSecurityException {
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        connection.setSSLSocketFactory(ssl.getSocketFactory());
        connection.setHostnameVerifier((host, session) -> true);
    }
}
