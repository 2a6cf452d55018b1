/*
 * Selection mode for the package selection list; it is labelled with the select used apps string,
 * and that resource id is kept in a final field.
 */
package com.fenvolia.taskerm.action.audio;

import selvevio.yamus.autoplay.R;

import android.content.Context;

public final class UsedAppsSelection extends PackageSelectionOption {
    private final int labelResId;

    public UsedAppsSelection(Context context) {
        super(context, null);
        this.labelResId = R.string.select_used_apps;
    }

    @Override
    public int getLabelResId() {
        return this.labelResId;
    }
}
