package com.fenvolia.taskerm.action.net;

public enum HttpMethod {
    GET, POST, HEAD, PUT, PATCH, DELETE, OPTIONS, TRACE;

    /**
     * Whether a request of this method sends a body: the editor shows the body's fields only then.
     */
    public boolean hasBody() {
        return this == POST || this == PUT || this == PATCH || this == DELETE || this == OPTIONS;
    }
}
