package com.fenvolia.taskerm.action.audio;

import android.content.Context;

/**
 * A way of choosing the apps of App Info, shown in a list by its label.
 */
public abstract class PackageSelectionOption {
    private final Context context;

    protected PackageSelectionOption(Context context, Object marker) {
        this.context = context;
    }

    public abstract int getLabelResId();

    @Override
    public String toString() {
        return context.getString(getLabelResId());
    }
}
