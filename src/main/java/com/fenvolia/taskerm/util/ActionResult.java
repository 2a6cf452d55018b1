package com.fenvolia.taskerm.util;

/**
 * The outcome of one run: success with an optional output object, or an error message.
 */
public interface ActionResult {
    boolean isSuccess();
}
