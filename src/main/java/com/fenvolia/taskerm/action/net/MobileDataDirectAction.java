/*
 * Declares a direct mobile data toggle built on the shared toggle base, using
 * MobileDataDirectToggleFunction for the switching logic. Its option list depends on whether the
 * device is privileged. createEdit returns a SecureSettingsToggle editor wired to the base class's
 * edit callback.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.DeviceCapabilities;
import selvevio.yamus.autoplay.R;

import android.content.Context;

import com.fenvolia.taskerm.action.ToggleActionBase;
import com.fenvolia.taskerm.action.ToggleInput;
import com.fenvolia.taskerm.util.Defaults;

import kotlin.jvm.internal.Intrinsics;

public final class MobileDataDirectAction extends ToggleActionBase {
    /**
     * Constant returned by getCode for every instance.
     */
    private final int actionCode = 5222;

    public MobileDataDirectAction() {
        super(
                433,
                80,
                R.string.an_mobile_data_status_direct,
                "mobile_data_direct",
                MobileDataDirectToggleFunction.INSTANCE);
    }

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    @Override
    public String[] getOptions(Context context, ToggleInput args) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The check runs on every call, so the list follows the current result of
        // DeviceCapabilities.isPrivileged: privileged options when it returns true, settings
        // options otherwise.
        return DeviceCapabilities.isPrivileged() ? Defaults.OptionLists.privilegedOptions() : Defaults.OptionLists.settingsOptions();
    }

    @Override
    public SecureSettingsToggle createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        // getEditCallback comes from the toggle base class and is passed to the editor together
        // with this action.
        return new SecureSettingsToggle(actionEdit, this, getEditCallback());
    }

}
