/*
 * Editor for the set-assistant action whose only button, on argument 0, opens a picker of
 * assistants collected by AssistantList. After the base click handling, a background task shows a
 * loading dialog while the list is built, then shows a list dialog filtered by
 * AssistantPickerFilter and blocks until it completes. The chosen AssistantInfo's package name is
 * stored as argument 0. A null result or a null selection leaves the argument unchanged.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.R;

import android.app.Activity;
import android.content.Context;

import com.fenvolia.taskerm.action.setting.SettingsActionEdit;
import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.dialog.LoadingDialog;
import com.fenvolia.taskerm.dialog.ListDialogArgs;
import com.fenvolia.taskerm.dialog.ListDialogResult;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.settings.SettingBaseState;
import com.fenvolia.taskerm.rx.RxHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetAssistantActionEdit extends SettingsActionEdit<SettingBaseState> {
    public SetAssistantActionEdit(ActionEdit actionEdit, SettingsActionBase<SettingBaseState> settingsActionBase) {
        super(actionEdit, settingsActionBase);
    }

    @Override
    public boolean hasButton(int i) {
        // Only argument 0 gets a button.
        return i == 0;
    }

    @Override
    public void onButtonClicked(ActionArgs<ActionContext> actionArgs, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, SettingBaseState settingBaseState) {
        // Base-class click handling runs before the picker task is scheduled.
        super.onButtonClicked(actionArgs, helperActivityActionEdit, settingBaseState);
        // Wrapped as a Function0 so RxHelper can run it; invoke returns Unit because the task
        // yields no value.
        final class AssistantPickerTask extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                showPicker();
                return Unit.INSTANCE;
            }

            public final void showPicker() {
                // Shown before the list is built, because the AssistantList constructor does the
                // collecting on this thread.
                LoadingDialog loadingDialog = LoadingDialog.Companion.show((Context) SetAssistantActionEdit.this.getContext(), R.string.dc_getting_assistants);
                try {
                    AssistantList assistants = new AssistantList((Context) SetAssistantActionEdit.this.getContext());
                    // the loading dialog is only needed while the assistants are being collected
                    LoadingDialog.hide$default(loadingDialog, null, 1, null);
                    // blockingGet keeps this thread waiting until the dialog completes. The edit
                    // context must be an Activity, or the cast fails.
                    ListDialogResult result = (ListDialogResult) DialogBuilder.showList(new ListDialogArgs((Activity) SetAssistantActionEdit.this.getContext(), R.string.an_set_assistant, (List) assistants, true, AssistantPickerFilter.INSTANCE, null, null, null, null, 480, null)).blockingGet();
                    if (result == null) {
                        return;
                    }
                    AssistantInfo assistant = (AssistantInfo) result.getSelected();
                    if (assistant == null) {
                        return;
                    }
                    // The package name is stored as text in argument 0, the assistant argument
                    // defined by SetAssistantAction.
                    SetAssistantActionEdit.this.setArg(0, assistant.getPackageName());
                } finally {
                    // Runs on every exit, including the early returns and an exception from
                    // AssistantList, so the loading dialog cannot stay open. On the normal path
                    // hide is reached twice.
                    LoadingDialog.hide$default(loadingDialog, null, 1, null);
                }
            }

            AssistantPickerTask() {
                super(0);
            }
        }
        // Keeps the blocking waits above off the thread that handled the click.
        RxHelper.runInBackground(new AssistantPickerTask());
    }
}
