package com.fenvolia.taskerm.action.net;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * The Authorization header that HTTP Request sends with, and when it expires (seconds since the
 * epoch, 0 for never).
 */
@TaskerOutputObject(varPrefix = "http_auth")
public final class HttpAuthOutput {
    private final String headers;
    private final long expires;

    public HttpAuthOutput(String headers, long expires) {
        this.headers = headers;
        this.expires = expires;
    }

    @TaskerOutputVariable(name = "headers")
    public String getHeaders() {
        return headers;
    }

    @TaskerOutputVariable(name = "expires")
    public long getExpires() {
        return expires;
    }
}
