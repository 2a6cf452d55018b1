/*
 * A failed ActionResult that carries only a message; isSuccess always reports false.
 */
package com.fenvolia.taskerm.util;

public class ErrorResult implements ActionResult {
    private final String message;

    public ErrorResult(String message) {
        this.message = message;
    }

    public ErrorResult(Exception exception) {
        // When the exception has no message, its toString, which names the exception class, is
        // used.
        this(exception.getMessage() == null ? exception.toString() : exception.getMessage());
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }
}
