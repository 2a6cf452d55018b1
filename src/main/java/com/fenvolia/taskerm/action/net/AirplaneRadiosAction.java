/*
 * Registers an automation action whose result is a write to the Global airplane_mode_radios
 * setting. The constructor hands the settings base class a fixed definition with labelled entries
 * for Bluetooth, cell, NFC, Wi-Fi and WiMAX. createEdit supplies the editor, and newExecuteHelper
 * returns a generic SettingActionExecution that receives this object. resolveResult turns a text
 * value into the SecureSetting for that key.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.helper.action.settings.SettingActionExecution;
import com.fenvolia.taskerm.settings.SecureSetting;
import com.fenvolia.taskerm.settings.SettingNamespace;

import kotlin.jvm.internal.Intrinsics;

public final class AirplaneRadiosAction extends SettingsActionBase<AirplaneRadiosArgs> {
    public AirplaneRadiosAction() {
        // The definition is built once per instance and passed straight to the base class, so the
        // label resources and entries below are fixed for the life of the action.
        super(
                new ActionDefinition(
                        323,
                        R.string.an_airplane_radios,
                        80,
                        1,
                        "airplane_radios",
                        3,
                        R.string.an_bluetooth_status,
                        "",
                        0,
                        1,
                        3,
                        R.string.pl_cell,
                        "",
                        0,
                        1,
                        3,
                        R.string.pl_nfc,
                        "",
                        0,
                        1,
                        3,
                        R.string.pl_wifi,
                        "",
                        0,
                        1,
                        3,
                        R.string.pl_wimax,
                        "",
                        0,
                        1));
    }

    /**
     * Constant reported by getCode; every instance returns the same value.
     */
    private final int actionCode = 5139;

    @Override
    public Integer getCode() {
        return actionCode;
    }

    @Override
    public AirplaneRadiosArgs getDefaultInput() {
        // A new argument object is created on each call, so one caller's changes never leak into
        // later defaults.
        return new AirplaneRadiosArgs(null, null, null, null, null, 31, null);
    }

    @Override
    public AirplaneRadiosEdit createEdit(ActionEdit actionEdit) {
        // Fails fast with an exception on a null editor host, before any editor is constructed.
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new AirplaneRadiosEdit(actionEdit, this);
    }

    @Override
    public SettingActionExecution<AirplaneRadiosArgs> newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        // All three arguments are checked, but taskVars is not passed on; the generic helper is
        // built from the service, the action and this definition only.
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        return new SettingActionExecution<>(service, action, this);
    }

    @Override
    public SecureSetting resolveResult(Context context, String value) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(value, "value");
        // The value goes into the SecureSetting unchanged under the airplane_mode_radios key in
        // the Global namespace; nothing here parses or validates the text.
        return new SecureSetting(SettingNamespace.Global, "airplane_mode_radios", value, false, 0, 0, 48, null);
    }

}
