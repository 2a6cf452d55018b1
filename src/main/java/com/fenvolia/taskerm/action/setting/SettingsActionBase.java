/*
 * Base for actions that change a secure setting, tying the input type to SettingsActionEdit and
 * SettingActionExecution. Subclasses implement resolveResult to map a context and a string value
 * to a SecureSetting. ActionLookup calls it when an edit looks a value up.
 */
package com.fenvolia.taskerm.action.setting;

import selvevio.yamus.autoplay.ActionDefinition;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.SettingBaseState;
import com.fenvolia.taskerm.helper.action.settings.SettingActionExecution;
import com.fenvolia.taskerm.settings.SecureSetting;

public abstract class SettingsActionBase<TInput extends SettingBaseState> extends ActionBase<TInput, SettingsActionEdit<TInput>, SettingActionExecution<TInput>> {
    public abstract SecureSetting resolveResult(Context context, String value);

    public SettingsActionBase(ActionDefinition actionDefinition) {
        super(actionDefinition);
        Intrinsics.checkParameterIsNotNull(actionDefinition, "spec");
    }
}
