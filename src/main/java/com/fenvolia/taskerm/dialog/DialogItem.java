package com.fenvolia.taskerm.dialog;

/**
 * How a list dialog shows one item.
 */
public final class DialogItem {
    private final String label;

    public DialogItem(String label) {
        this.label = label;
    }

    /**
     * The Kotlin form: the second argument has a default that nothing here reads.
     */
    public DialogItem(String label, Object icon, int defaults, Object marker) {
        this(label);
    }

    @Override
    public String toString() {
        return label;
    }
}
