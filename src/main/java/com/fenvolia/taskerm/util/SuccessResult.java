package com.fenvolia.taskerm.util;

public class SuccessResult implements ActionResult {
    private final Object output;

    public SuccessResult() {
        this(null);
    }

    public SuccessResult(Object output) {
        this.output = output;
    }

    /**
     * The object whose output variables the run gives, or null.
     */
    public Object getOutput() {
        return output;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }
}
