/*
 * A successful ActionResult with an optional output; the no-argument constructor leaves the output
 * null.
 */
package com.fenvolia.taskerm.util;

public class SuccessResult implements ActionResult {
    private final Object output;

    public SuccessResult() {
        this(null);
    }

    public SuccessResult(Object output) {
        this.output = output;
    }

    @Override
    public Object getOutput() {
        return output;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }
}
