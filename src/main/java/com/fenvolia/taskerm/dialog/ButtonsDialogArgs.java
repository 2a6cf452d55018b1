package com.fenvolia.taskerm.dialog;

import android.app.Activity;

/**
 * A message dialog with a first, a second and a cancelling third button.
 */
public final class ButtonsDialogArgs {
    final Activity activity;
    final int title;
    final int message;
    final int first;
    final int second;
    final int third;

    public ButtonsDialogArgs(Activity activity, int title, int message, int first, int second, int third) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The Kotlin form: the arguments after the buttons have defaults that nothing here reads.
     */
    public ButtonsDialogArgs(Activity activity, int title, int message, int first, int second, int third, boolean flag, int a, Object b, int c, int defaults, Object marker) {
        this(activity, title, message, first, second, third);
    }
}
