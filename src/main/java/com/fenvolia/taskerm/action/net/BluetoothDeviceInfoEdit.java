/*
 * Drives the edit screen for a Bluetooth info action: which arguments are visible depends on the
 * info type stored in the input, argument 2 gets a picker button, and the declared outputs
 * describe either one device or an array of devices. Each call to onArgValueChanged refreshes
 * arguments 0, 2 and 3, so isArgHidden is asked again for them after any change.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;

import android.content.Context;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.event.net.OutputBluetoothDevice;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.inputoutput.TaskerOutputsUtil;
import com.fenvolia.taskerm.inputoutput.TaskerOutputs;
import com.fenvolia.taskerm.util.ListUtils;

import kotlin.NoWhenBranchMatchedException;

public final class BluetoothDeviceInfoEdit extends ActionEditHelper<BluetoothInfoArgs> {
    public BluetoothDeviceInfoEdit(ActionEdit actionEdit, ActionBase<BluetoothInfoArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }

    @Override
    public boolean hasButton(final int argNo) {
        return argNo == 2;
    }

    @Override
    public void onArgValueChanged(int currentValue, int newValue) {
        getActionEdit().refreshArgs(new int[]{0, 2, 3});
    }

    @Override
    public boolean isArgHidden(int argNo) {
        // Starts as hidden; only the Scan case with argNo 2 keeps this value without setting it.
        boolean hidden = true;
        switch (getInput().getInfoTypeNotNull()) {
            case Bonded:
                // Bonded hides arguments 2 and 3 and shows every other argument.
                hidden = ListUtils.isOneOf(Integer.valueOf(argNo), new Object[]{Integer.valueOf(2), Integer.valueOf(3)});
                break;
            case Device:
                hidden = false;
                break;
            case Scan:
                // Scan shows every argument except 2, which stays hidden.
                if (argNo != 2) {
                    hidden = false;
                    break;
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return hidden;
    }

    @Override
    public void addOutputs(Context context, BluetoothInfoArgs input, TaskerOutputs outputs) {
        super.addOutputs(context, input, outputs);
        boolean hasMultipleDevices = input.getHasMultipleDevices();
        Class outputClass;
        // When the input has several devices, outputs are built from the array class, so each
        // device becomes one entry of an array output.
        if (hasMultipleDevices) {
            outputClass = OutputBluetoothDevice[].class;
        } else if (hasMultipleDevices) {
            throw new NoWhenBranchMatchedException();
        } else {
            outputClass = OutputBluetoothDevice.class;
        }
        TaskerOutputsUtil.addFromClass(outputs, context, outputClass, null, null, false, null, 60, null);
    }

    @Override
    public void onButtonClicked(ActionArgs<ActionContext> args, final HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, BluetoothInfoArgs input) {
        // Any button click, whatever its index, opens the picker for argument 2.
        showArgPicker(args, 2);
    }
}
