package com.fenvolia.taskerm.util;

/**
 * Two values that a dialog or a run gives back; as a run's result, the output and the error, and
 * whether it succeeded.
 */
public final class ResultPair<A, B> implements ActionResult {
    private final boolean success;
    private final A first;
    private final B second;

    public ResultPair(boolean success, A first, B second) {
        this.success = success;
        this.first = first;
        this.second = second;
    }

    /**
     * A pair that counts as a success when it has a first value.
     */
    public ResultPair(A first, B second) {
        this(first != null, first, second);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public Object getOutput() {
        return first;
    }

    @Override
    public String getErrorMessage() {
        return second instanceof ErrorInfo ? ((ErrorInfo) second).getMessage() : second == null ? null : String.valueOf(second);
    }
}
