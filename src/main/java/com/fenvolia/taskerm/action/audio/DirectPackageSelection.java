/*
 * Selection mode for the package selection list; it labels itself with the select package directly
 * string and keeps that resource id in a final field.
 */
package com.fenvolia.taskerm.action.audio;

import selvevio.yamus.autoplay.R;

import android.content.Context;

public final class DirectPackageSelection extends PackageSelectionOption {
    private final int labelResId;

    public DirectPackageSelection(Context context) {
        super(context, null);
        this.labelResId = R.string.select_package_directly;
    }

    @Override
    public int getLabelResId() {
        return this.labelResId;
    }
}
