/*
 * Holder for an HTTP response kept in memory, exposed with the prefix http. It shares
 * response_code and headers with HTTPRequestFileOutput but gives the body as data.
 */
package com.fenvolia.taskerm.action.net;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * The response of an HTTP request: its code, headers (name:value) and body.
 */
@TaskerOutputObject(varPrefix = "http")
public class HTTPRequestOutput {
    private final int code;
    /**
     * The same array is stored and handed back, with no copy.
     */
    private final String[] headers;
    private final String data;

    public HTTPRequestOutput(int code, String[] headers, String data) {
        this.code = code;
        this.headers = headers;
        this.data = data;
    }

    @TaskerOutputVariable(name = "response_code")
    public int getCode() {
        return code;
    }

    @TaskerOutputVariable(name = "headers")
    public String[] getHeaders() {
        return headers;
    }

    @TaskerOutputVariable(name = "data")
    public String getData() {
        return data;
    }
}
