/*
 * Declares a Bluetooth connection action for the framework. The constructor supplies a definition
 * with output-variable, action, device and timeout entries. getActionArray attaches a choice list
 * to one entry, and createEdit builds a BluetoothUnbondEdit. newExecuteHelper creates a
 * BluetoothConnectionRunner that gets the task variables when the action runs.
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

public final class BluetoothConnectionAction extends ActionBase<BluetoothConnectionArgs, BluetoothUnbondEdit, BluetoothConnectionRunner> {
    /**
     * Constant returned by getCode for every instance.
     */
    private final int actionCode = 5190;

    public BluetoothConnectionAction() {
        // The definition is fixed per instance; its timeout entry uses the spec "5:120:60", while
        // the device entry uses "t:1".
        super(
                new ActionDefinition(
                        340,
                        R.string.an_bluetooth_connection,
                        80,
                        4,
                        "bluetooth_connection",
                        5,
                        R.string.pl_output_variables,
                        "",
                        1,
                        0,
                        0,
                        R.string.pl_action,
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
                        "5:120:60",
                        0,
                        0));
    }

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    @Override
    public BluetoothConnectionArgs getDefaultInput() {
        // Each call builds a new default argument object, so editing one never changes the next
        // default.
        return new BluetoothConnectionArgs(null, null, null, null, 15, null);
    }

    @Override
    public Integer getActionArray(Resources res, int index, ActionInfo action) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Index 1 is the only one with a choice list. Asking for index 1 returns
        // R.array.bluetooth_connection_action, while index 0 or 2 returns null.
        return index != 1 ? null : R.array.bluetooth_connection_action;
    }

    @Override
    public BluetoothUnbondEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        // The editor type is BluetoothUnbondEdit, matching the second type parameter declared on
        // the class.
        return new BluetoothUnbondEdit(actionEdit, this);
    }

    @Override
    public BluetoothConnectionRunner newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        // Unlike the settings-based actions, taskVars is handed to the runner together with the
        // service, the action and this definition.
        return new BluetoothConnectionRunner(service, action, taskVars, this);
    }

}
