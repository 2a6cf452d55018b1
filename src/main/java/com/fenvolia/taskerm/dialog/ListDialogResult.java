package com.fenvolia.taskerm.dialog;

/**
 * The item picked in a list dialog, or null when it was cancelled.
 */
public final class ListDialogResult<T> extends SingleChoiceResult<T> {
    public ListDialogResult(T item) {
        super(item);
    }

    public T getSelected() {
        return getItem();
    }
}
