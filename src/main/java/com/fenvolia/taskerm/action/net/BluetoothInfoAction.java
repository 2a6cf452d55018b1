/*
 * Declares a Bluetooth information action. Its layout mirrors the connection action: output
 * variables, a type choice, a device entry and a timeout entry. getActionArray supplies the type
 * choices, and createEdit builds a BluetoothDeviceInfoEdit. newExecuteHelper creates a
 * BluetoothInfoRunner with the task variables.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ActionInfo;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.R;

import android.content.res.Resources;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothInfoAction extends ActionBase<BluetoothInfoArgs, BluetoothDeviceInfoEdit, BluetoothInfoRunner> {
    /**
     * Constant returned by getCode for every instance.
     */
    private final int actionCode = 5190;

    public BluetoothInfoAction() {
        // The definition is fixed per instance; the timeout entry here uses the spec "1:60:5".
        super(
                new ActionDefinition(
                        358,
                        R.string.an_bluetooth_info,
                        80,
                        4,
                        "bluetooth_info",
                        5,
                        R.string.pl_output_variables,
                        "",
                        1,
                        0,
                        0,
                        R.string.pl_type,
                        "",
                        0,
                        1,
                        1,
                        R.string.pl_device,
                        "t:1",
                        0,
                        1,
                        0,
                        R.string.pl_timeout_seconds,
                        "1:60:5",
                        0,
                        0));
    }

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    @Override
    public BluetoothInfoArgs getDefaultInput() {
        // Returns a new default argument object on every call, so callers may change it freely.
        return new BluetoothInfoArgs(null, null, null, null, 15, null);
    }


    @Override
    public Integer getActionArray(Resources res, int index, ActionInfo action) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Only index 1 gets a choice list, R.array.bluetooth_info_type; any other index, for
        // example 0 or 3, yields null.
        return index != 1 ? null : R.array.bluetooth_info_type;
    }

    @Override
    public BluetoothDeviceInfoEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        // The editor instance is tied to this action definition through the second constructor
        // argument.
        return new BluetoothDeviceInfoEdit(actionEdit, this);
    }

    @Override
    public BluetoothInfoRunner newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        // The runner receives taskVars as well as the service, the action and this definition.
        return new BluetoothInfoRunner(service, action, taskVars, this);
    }

}
