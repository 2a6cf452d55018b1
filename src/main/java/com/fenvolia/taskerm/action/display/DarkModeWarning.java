/*
 * A single shared instance, usable as a one-argument Kotlin function, shows the dark-mode message
 * dialog on the action edit screen it receives and returns Unit.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.R;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.DialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DarkModeWarning
extends Lambda
implements Function1 {
    public static final DarkModeWarning instance = new DarkModeWarning();

    @Override
    public Object invoke(final Object object) {
        this.warn((ActionEdit)object);
        return Unit.INSTANCE;
    }

    public final void warn(final ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "it");
        // The ActionEdit is cast to Activity, so the edit screen passed in must be an Activity or
        // the cast throws.
        DialogBuilder.showMessage((Activity)actionEdit, R.string.dc_dark_mode_may_not_work);
    }

    DarkModeWarning() {
        super(1);
    }
}
