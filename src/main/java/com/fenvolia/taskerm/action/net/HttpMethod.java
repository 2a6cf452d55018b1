package com.fenvolia.taskerm.action.net;

public enum HttpMethod {
    GET, POST, HEAD, PUT, PATCH, DELETE, OPTIONS, TRACE
}
