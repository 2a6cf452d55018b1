/*
 * Drives the edit screen for a Bluetooth connection action: argument 2 gets a picker button, and
 * argument 3 is hidden only when the chosen action is Unbond. A value change runs the base
 * handling and then refreshes argument 3, so its visibility follows the current action.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.util.ListUtils;

public final class BluetoothUnbondEdit extends ActionEditHelper<BluetoothConnectionArgs> {
    public BluetoothUnbondEdit(ActionEdit actionEdit, ActionBase<BluetoothConnectionArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }

    @Override
    public void onArgValueChanged(int currentValue, int newValue) {
        super.onArgValueChanged(currentValue, newValue);
        // Runs after the base handling, so the refresh sees the input as already updated.
        refreshArgs(new int[]{3});
    }

    @Override
    public boolean hasButton(final int argNo) {
        return ListUtils.isOneOf(Integer.valueOf(argNo), new Object[]{Integer.valueOf(2)});
    }

    @Override
    public boolean isArgHidden(int argNo) {
        // For example, Unbond with argNo 3 returns true, while any other action or any other
        // argument returns false.
        if (getInput().getActionNonNull() == BluetoothConnectionType.Unbond && argNo == 3) {
            return true;
        }
        return false;
    }

    @Override
    public void onButtonClicked(ActionArgs<ActionContext> args, final HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, BluetoothConnectionArgs input) {
        showArgPicker(args, 2);
    }
}
