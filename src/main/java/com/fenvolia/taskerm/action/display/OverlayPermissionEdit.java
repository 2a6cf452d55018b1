/*
 * Editor for settings actions typed on ForceRotationState that makes ticking a checkbox argument
 * depend on draw-over-apps permission. When an argument is checked, a background job checks the
 * permission and, while it is missing, shows a confirmation dialog; on acceptance it launches the
 * permission request and waits for it before checking again. Declining shows a short message and
 * unchecks the argument through setChecked.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;

import com.fenvolia.taskerm.action.setting.SettingsActionEdit;
import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.dialog.DialogResult;
import com.fenvolia.taskerm.genericaction.GenericActionActivityRequestDrawOverlayPermissions;
import com.fenvolia.taskerm.rx.RxHelper;
import com.fenvolia.taskerm.util.Defaults;
import com.fenvolia.taskerm.util.MessageUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OverlayPermissionEdit
extends SettingsActionEdit<ForceRotationState> {
    /**
     * Always returns true. A declined prompt unchecks the argument rather than changing this
     * return value. When checked is false, nothing is asked.
     */
    @Override
    public boolean onCheckChanged(final int argIndex, final boolean checked) {
        // Built on each call, capturing argIndex and checked so the background job acts on the
        // argument that changed.
        final class OverlayPermissionPrompt
        extends Lambda
        implements Function0 {
            @Override
            public Object invoke() {
                this.prompt();
                return Unit.INSTANCE;
            }

            public final void prompt() {
                final class PermissionAnswer
                extends Lambda
                implements Function1 {
                    @Override
                    public Object invoke(Object object) {
                        return this.handle((Boolean)object);
                    }

                    // Unchecks the argument when the user declines.
                    public final boolean handle(boolean accepted) {
                        if (!accepted) {
                            MessageUtil.show("Need overlay permission", (Context)OverlayPermissionEdit.this.getActionEdit());
                            OverlayPermissionEdit.this.setChecked(argIndex, false);
                            return false;
                        }
                        return true;
                    }

                    PermissionAnswer() {
                        super(1);
                    }
                }
                // Handles each dialog answer; its return value decides whether the loop keeps
                // going.
                PermissionAnswer answer = new PermissionAnswer();
                // If checked is false, no permission check or dialog happens at all.
                if (!checked) {
                    return;
                }
                // Keeps asking until the overlay permission is granted or the user declines.
                while (!Defaults.Companion.overlayCheck(Defaults.OptionLists, OverlayPermissionEdit.this.getActionEdit(), 0, 2, null).areGranted()) {
                    // Waits for the user's answer; a negative answer unchecks the argument and
                    // ends the loop.
                    if (!answer.handle(((DialogResult)DialogBuilder.confirm(OverlayPermissionEdit.this.getActionEdit(), R.string.dt_missing_permissions, R.string.dc_need_draw_over_apps_permission, 0, 8, null).blockingGet()).isPositive())) {
                        return;
                    }
                    // Waits for the request screen to finish before the loop rechecks the
                    // permission, so the dialog is not shown again while that screen is open.
                    new GenericActionActivityRequestDrawOverlayPermissions().run(OverlayPermissionEdit.this.getActionEdit()).blockingGet();
                }
            }

            OverlayPermissionPrompt() {
                super(0);
            }
        }
        // The job uses blocking waits, so it is handed to RxHelper.runInBackground and this method
        // returns at once.
        RxHelper.runInBackground((Function0)new OverlayPermissionPrompt());
        return true;
    }

    public OverlayPermissionEdit(ActionEdit actionEdit, SettingsActionBase<ForceRotationState> settingsActionBase) {
        super(actionEdit, settingsActionBase);
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        Intrinsics.checkParameterIsNotNull(settingsActionBase, "actionBase");
    }
}
