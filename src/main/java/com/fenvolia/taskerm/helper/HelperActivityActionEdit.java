package com.fenvolia.taskerm.helper;

import android.app.Activity;

/**
 * The edit screen as its helpers' pickers see it.
 */
public final class HelperActivityActionEdit<TInput, THelperEdit, TEdit, TContext, TDef> {
    private final Activity activity;

    public HelperActivityActionEdit(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
