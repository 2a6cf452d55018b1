package com.fenvolia.taskerm.util;

/**
 * Why something failed.
 */
public interface ErrorInfo {
    String getMessage();
}
