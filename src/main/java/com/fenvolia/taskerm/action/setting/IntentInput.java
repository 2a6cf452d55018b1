package com.fenvolia.taskerm.action.setting;

import android.content.Context;
import android.content.Intent;

/**
 * The input of an intent action: the intent it starts, and whether the run waits for the started
 * activity's result and fails when it is cancelled.
 */
public abstract class IntentInput {
    public abstract Intent getIntent(Context context);

    public boolean getWaitForResult() {
        return false;
    }

    public boolean getErrorOnCancel() {
        return false;
    }
}
