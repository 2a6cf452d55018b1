package com.fenvolia.taskerm.util;

/**
 * The outcome of one run: success with an optional output object, or an error message.
 */
public interface ActionResult {
    boolean isSuccess();

    /**
     * The object whose output variables a successful run gives, or null.
     */
    default Object getOutput() {
        return null;
    }

    /**
     * Why the run failed, or null.
     */
    default String getErrorMessage() {
        return null;
    }
}
