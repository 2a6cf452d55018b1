/*
 * Selection mode for the package selection list; it is labelled with the select previous apps
 * string, and that resource id is kept in a final field.
 */
package com.fenvolia.taskerm.action.audio;

import selvevio.yamus.autoplay.R;

import android.content.Context;

public final class PreviousAppsSelection extends PackageSelectionOption {
    private final int labelResId;

    public PreviousAppsSelection(Context context) {
        super(context, null);
        this.labelResId = R.string.select_previous_apps;
    }

    @Override
    public int getLabelResId() {
        return this.labelResId;
    }
}
