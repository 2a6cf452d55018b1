/*
 * Base editor for settings actions that keeps a lookup function turning a string into a
 * SecureSetting. The function is built once in the constructor from the owning action and this
 * edit screen. Subclasses reach it through getResultLookup.
 */
package com.fenvolia.taskerm.action.setting;

import selvevio.yamus.autoplay.ActionEdit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.SettingBaseState;
import com.fenvolia.taskerm.settings.SecureSetting;

public abstract class SettingsActionEdit<TInput extends SettingBaseState> extends ActionEditHelper<TInput> {
    private final Function1<String, SecureSetting> resultLookup;

    protected final Function1<String, SecureSetting> getResultLookup() {
        return this.resultLookup;
    }

    public SettingsActionEdit(ActionEdit actionEdit, SettingsActionBase<TInput> settingsActionBase) {
        super(actionEdit, settingsActionBase);
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        Intrinsics.checkParameterIsNotNull(settingsActionBase, "actionBase");
        // The lookup is built only after both null checks pass, so it always holds a non-null
        // action and edit.
        this.resultLookup = new ActionLookup(settingsActionBase, actionEdit);
    }
}
