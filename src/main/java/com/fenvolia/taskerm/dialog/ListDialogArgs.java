package com.fenvolia.taskerm.dialog;

import android.app.Activity;

import java.util.List;

/**
 * A list dialog: its title and items, each shown by its toString.
 */
public final class ListDialogArgs {
    final Activity activity;
    final int title;
    final List<?> items;

    public ListDialogArgs(Activity activity, int title, List<?> items) {
        this.activity = activity;
        this.title = title;
        this.items = items;
    }

    /**
     * The Kotlin form: the arguments after items have defaults that nothing here reads.
     */
    public ListDialogArgs(Activity activity, int title, List<?> items, boolean flag, Object a, Object b, Object c, Object d, Object e, int defaults, Object marker) {
        this(activity, title, items);
    }
}
