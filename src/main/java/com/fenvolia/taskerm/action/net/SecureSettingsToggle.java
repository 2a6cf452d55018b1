/*
 * Extends the toggle edit screen with an access check that runs each time it is configured. After
 * the base configuration, a background job checks for root. Without root, it asks whether the
 * write secure settings permission is granted. If not, it shows a dialog whose first two buttons
 * open help for granting that permission or for ADB over Wi-Fi. If the permission is granted, it
 * shows a tip that the setting may not be reliable. With root, nothing is shown.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.RootCheck;

import android.app.Activity;

import com.fenvolia.taskerm.action.ToggleActionBase;
import com.fenvolia.taskerm.action.ToggleActionEdit;
import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.dialog.DialogResult;
import com.fenvolia.taskerm.dialog.ButtonsDialogArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.permission.SecureSettingsCheck;
import com.fenvolia.taskerm.rx.RxHelper;
import com.fenvolia.taskerm.util.ContextUtils;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SecureSettingsToggle extends ToggleActionEdit {
    public SecureSettingsToggle(ActionEdit actionEdit, ToggleActionBase actionBaseToggle, Function1<? super ActionEdit, Unit> onChange) {
        super(actionEdit, actionBaseToggle, onChange);
    }

    @Override
    public void onConfigure(ActionContext configurable, Integer payloadCode) {
        super.onConfigure(configurable, payloadCode);
        // Without the needed access, offer the ways to grant it or warn that it may not be reliable
        RxHelper.runInBackground(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Runs on the background thread from RxHelper.runInBackground, so slow checks here
                // do not block the screen.
                boolean hasAccess = RootCheck.isAvailable();
                ContextUtils.refresh(SecureSettingsToggle.this.getActionEdit());
                if (!hasAccess) {
                    // blockingGet waits for the permission check; it runs inside the background
                    // job, not on the main thread.
                    if (!(Boolean) new SecureSettingsCheck(SecureSettingsToggle.this.getActionEdit()).hasPermission().blockingGet()) {
                        SecureSettingsToggle.this.subscribeDialog(DialogBuilder.showButtons(new ButtonsDialogArgs(SecureSettingsToggle.this.getActionEdit(),
                                selvevio.yamus.autoplay.R.string.dt_permission,
                                selvevio.yamus.autoplay.R.string.tip_mobile_data_direct_root_or_secure_settings,
                                selvevio.yamus.autoplay.R.string.permission_WRITE_SECURE_SETTINGS,
                                selvevio.yamus.autoplay.R.string.permission_ADB_WIFI,
                                selvevio.yamus.autoplay.R.string.button_label_cancel, false, 0, null, 0, 960, null)),
                                new Consumer<DialogResult>() {
                                    @Override
                                    public void accept(DialogResult message) {
                                        // The first button opens the write secure settings help
                                        // and the second opens the ADB over Wi-Fi help; any other
                                        // button, such as cancel, does nothing.
                                        if (message.isFirstButton()) {
                                            ActionEditHelper.subscribeDialogWithDefaults(SecureSettingsToggle.this,
                                                    DialogBuilder.showWriteSecureSettingsHelp((Activity) SecureSettingsToggle.this.getActionEdit(), null, null, 0, false, 30, null), null, 1, null);
                                        } else if (message.isSecondButton()) {
                                            ActionEditHelper.subscribeDialogWithDefaults(SecureSettingsToggle.this,
                                                    DialogBuilder.showAdbWifiHelp((Activity) SecureSettingsToggle.this.getActionEdit()), null, 1, null);
                                        }
                                    }
                                });
                    } else {
                        SecureSettingsToggle.this.showTip(selvevio.yamus.autoplay.R.string.tip_mobile_data_direct_secure_settings_not_reliable);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }
}
