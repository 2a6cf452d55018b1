/*
 * Edit helper for the display-density action that attaches one argument change listener. When
 * argument 1 changes, the listener ignores the new text and shows a warning dialog on the action
 * edit screen, subscribing to it through RxHelper with DisplayDensityDismissal handling the
 * result.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.R;

import android.app.Activity;
import android.content.Context;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.rx.RxHelper;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisplayDensityEdit
extends ActionEditHelper<DisplayDensityState> {
    @Override
    public Map<Integer, Function1<String, Unit>> getArgChangeListeners() {
        // A local class so it can reach the enclosing helper's action edit screen; the arity of 1
        // passed to Lambda matches Function1.
        final class WarningHandler
        extends Lambda
        implements Function1 {
            public final void showWarning(final String s) {
                // The action edit screen is cast to Activity for the dialog and to Context for the
                // subscription, so it must be both.
                RxHelper.subscribe(DialogBuilder.createDialog((Activity)DisplayDensityEdit.this.getActionEdit(), R.string.warning_dialog_title, R.string.dc_warn_manual_display_size), (Context)DisplayDensityEdit.this.getActionEdit(), (Function1)DisplayDensityDismissal.instance);
            }

            @Override
            public Object invoke(final Object object) {
                this.showWarning((String)object);
                return Unit.INSTANCE;
            }

            WarningHandler() {
                super(1);
            }
        }
        // Editing argument 1 shows a warning dialog.
        return MapsKt.mapOf(new Pair(Integer.valueOf(1), new WarningHandler()));
    }

    public DisplayDensityEdit(ActionEdit actionEdit, ActionBase<DisplayDensityState, ?, ?> actionBase) {
        // Java requires the super call first, so the null checks run only after the base class has
        // received both arguments.
        super(actionEdit, actionBase);
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }
}
