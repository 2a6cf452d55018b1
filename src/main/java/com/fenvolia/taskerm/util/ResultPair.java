package com.fenvolia.taskerm.util;

/**
 * Two values that a dialog gives back.
 */
public final class ResultPair<A, B> {
    private final A first;
    private final B second;

    public ResultPair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
