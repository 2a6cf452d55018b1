/*
 * Builds an Authorization header. For user and password it Base64-encodes them into a Basic header
 * with expiry 0. For OAuth2 it uses the refresh token stored for the client id, or, when there is
 * none or re-authentication is asked for, sends the browser to the code endpoint and catches the
 * redirect on a loopback socket. Both grants go through post, and a returned refresh token
 * replaces the stored one. I/O, timeout and JSON errors become an ErrorResult.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ResultFactory;
import com.fenvolia.taskerm.util.StreamUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Gives the Authorization header for user and password, or for OAuth2: a token from the stored
 * refresh token, or else from a sign-in in the browser (code endpoint) whose code comes back to a
 * loopback redirect and is exchanged at the token endpoint.
 */
public final class HttpAuthRunner extends ActionExecuteResult<HttpAuthArgs> {
    public HttpAuthRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<HttpAuthArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(HttpAuthArgs input) {
        if (input.getMethod() == HttpAuthMethod.UserPass) {
            String credentials = input.getUserName() + ":" + input.getPassword();
            // NO_WRAP keeps the Base64 text on one line, as a header value needs; an expiry of 0
            // means never.
            return ResultFactory.success(new HttpAuthOutput("Authorization:Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), 0));
        }
        // Mode 0 is private, and the key is the client id, so one refresh token is kept per client
        // id.
        SharedPreferences tokens = getService().getSharedPreferences("http_auth", 0);
        String refresh = tokens.getString(input.getClientId(), null);
        try {
            JSONObject token;
            if (refresh != null && !Boolean.TRUE.equals(input.getReauthenticate())) {
                token = post(input, "grant_type=refresh_token&refresh_token=" + encode(refresh));
            } else {
                // Port 0 lets the system pick a free port, with a backlog of 1, bound to loopback;
                // try-with-resources closes the socket after the exchange or on any error.
                try (ServerSocket redirect = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                    // The timeout bounds accept; the default 30 s becomes 30000 ms, and on expiry
                    // a SocketTimeoutException, which is an IOException, ends in an ErrorResult.
                    redirect.setSoTimeout((input.getTimeout() == null ? 30 : input.getTimeout()) * 1000);
                    String redirectUri = "http://127.0.0.1:" + redirect.getLocalPort() + "/";
                    // Scopes given on separate lines are sent space-separated, and null scopes
                    // send an empty scope parameter.
                    Uri signIn = Uri.parse(input.getCodeEndpoint()).buildUpon().appendQueryParameter("client_id", input.getClientId())
                            .appendQueryParameter("redirect_uri", redirectUri).appendQueryParameter("response_type", "code")
                            .appendQueryParameter("scope", input.getScopes() == null ? "" : input.getScopes().replace('\n', ' ')).build();
                    // The new-task flag is needed because the browser is started from a service,
                    // not from an activity.
                    getService().startActivity(new Intent(Intent.ACTION_VIEW, signIn).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    String code = awaitCode(redirect);
                    if (code == null) {
                        return new ErrorResult("Sign-in gave no code");
                    }
                    // OAuth2 requires the redirect URI sent with the code to match the one in the
                    // sign-in request.
                    token = post(input, "grant_type=authorization_code&code=" + encode(code) + "&redirect_uri=" + encode(redirectUri));
                }
            }
            // When the response carries no new refresh token, the stored one stays.
            if (token.has("refresh_token")) {
                tokens.edit().putString(input.getClientId(), token.getString("refresh_token")).apply();
            }
            // expires_in counts seconds from now; for example, now at 1,000,000 s with expires_in
            // 3600 gives 1,003,600, and with no expires_in the result is 0.
            long expires = token.has("expires_in") ? System.currentTimeMillis() / 1000 + token.getLong("expires_in") : 0;
            return ResultFactory.success(new HttpAuthOutput("Authorization:Bearer " + token.getString("access_token"), expires));
        } catch (IOException | JSONException e) {
            return new ErrorResult(e);
        }
    }

    /**
     * Form-encodes as UTF-8, turning spaces into +; UnsupportedEncodingException is an
     * IOException, hence the throws clause.
     */
    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * The code that the browser brings to the redirect.
     */
    private static String awaitCode(ServerSocket redirect) throws IOException {
        try (Socket browser = redirect.accept()) {
            String request = new BufferedReader(new InputStreamReader(browser.getInputStream(), StandardCharsets.UTF_8)).readLine();
            // Only the first connection is read. Its request line, for example GET /?code=abc
            // HTTP/1.1, splits on spaces to /?code=abc, which parsed under the loopback host gives
            // abc.
            String code = Uri.parse("http://127.0.0.1" + request.split(" ")[1]).getQueryParameter("code");
            OutputStream out = browser.getOutputStream();
            // A minimal response lets the browser show a page before the socket closes.
            out.write("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nConnection: close\r\n\r\nSigned in, you may close this page.".getBytes(StandardCharsets.UTF_8));
            out.flush();
            return code;
        }
    }

    /**
     * Posts a form to the token endpoint, adding client_id and, when set, client_secret, and
     * returns the JSON body.
     */
    private static JSONObject post(HttpAuthArgs input, String form) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(input.getRefreshEndpoint()).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String body = form + "&client_id=" + encode(input.getClientId()) + (input.getClientSecret() == null ? "" : "&client_secret=" + encode(input.getClientSecret()));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        ByteArrayOutputStream data = StreamUtil.readResponse(connection);
        if (code >= 400) {
            // Codes of 400 and above throw with the body text, which execute turns into an
            // ErrorResult.
            throw new IOException("Token endpoint answered " + code + ": " + data);
        }
        return new JSONObject(data.toString("UTF-8"));
    }
}
