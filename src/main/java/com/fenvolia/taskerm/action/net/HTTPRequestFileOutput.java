/*
 * Holder for an HTTP response whose body was saved to a file, exposed as output variables with the
 * prefix http: the response code, the headers and the file.
 */
package com.fenvolia.taskerm.action.net;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * The response of an HTTP request whose body went to a file.
 */
@TaskerOutputObject(varPrefix = "http")
public final class HTTPRequestFileOutput {
    private final int code;
    /**
     * The array is stored and returned exactly as passed, with no copy.
     */
    private final String[] headers;
    private final String file;

    public HTTPRequestFileOutput(int code, String[] headers, String file) {
        this.code = code;
        this.headers = headers;
        this.file = file;
    }

    @TaskerOutputVariable(name = "response_code")
    public int getCode() {
        return code;
    }

    @TaskerOutputVariable(name = "headers")
    public String[] getHeaders() {
        return headers;
    }

    @TaskerOutputVariable(name = "file_output")
    public String getFile() {
        return file;
    }
}
