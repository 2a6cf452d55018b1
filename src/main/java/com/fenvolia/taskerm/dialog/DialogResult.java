package com.fenvolia.taskerm.dialog;

/**
 * How a dialog was closed: its first (positive) or second button, or cancelled; and the text
 * entered, for an input dialog.
 */
public final class DialogResult {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int CANCELLED = -1;

    private final int button;
    private final String text;

    public DialogResult(int button, String text) {
        this.button = button;
        this.text = text;
    }

    public boolean isFirstButton() {
        return button == FIRST;
    }

    public boolean isSecondButton() {
        return button == SECOND;
    }

    public boolean isCancelled() {
        return button == CANCELLED;
    }

    public boolean isPositive() {
        return isFirstButton();
    }

    /**
     * The text entered, or null unless the first button closed the dialog.
     */
    public String getText() {
        return isFirstButton() ? text : null;
    }
}
