package com.fenvolia.taskerm.dialog;

/**
 * The item picked in a list dialog, or null when it was cancelled.
 */
public class SingleChoiceResult<T> {
    private final T item;

    public SingleChoiceResult(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }
}
