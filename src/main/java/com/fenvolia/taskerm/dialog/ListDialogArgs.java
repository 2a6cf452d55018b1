package com.fenvolia.taskerm.dialog;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * A list dialog: its title and items, each shown by the mapper's DialogItem, or else by its
 * toString.
 */
public final class ListDialogArgs {
    final Activity activity;
    final String title;
    final List<?> items;
    final Function1<Object, DialogItem> mapper;

    public ListDialogArgs(Activity activity, String title, List<?> items, Function1<Object, DialogItem> mapper) {
        this.activity = activity;
        this.title = title;
        this.items = items;
        this.mapper = mapper;
    }

    public ListDialogArgs(Activity activity, int title, List<?> items) {
        this(activity, activity.getString(title), items, null);
    }

    /**
     * The Kotlin form: the arguments after the mapper have defaults that nothing here reads.
     */
    public ListDialogArgs(Activity activity, String title, List<?> items, boolean flag, Function1 mapper, Object a, Object b, Object c, Object d, int defaults, Object marker) {
        this(activity, title, items, (defaults & 16) != 0 ? null : mapper);
    }

    /**
     * The Kotlin form: a, the mapper, is kept unless bit 4 of defaults leaves it at its default,
     * none; the arguments after it have defaults that nothing here reads.
     */
    public ListDialogArgs(Activity activity, int title, List<?> items, boolean flag, Object a, Object b, Object c, Object d, Object e, int defaults, Object marker) {
        this(activity, activity.getString(title), items, (defaults & 16) != 0 ? null : (Function1<Object, DialogItem>) a);
    }
}
