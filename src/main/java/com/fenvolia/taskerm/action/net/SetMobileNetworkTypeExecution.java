package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SubscriptionManager;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Writes the SIM's preferred network mode (global setting preferred_network_mode + its
 * subscription id).
 */
public final class SetMobileNetworkTypeExecution extends ActionExecuteResult<SetMobileNetworkTypeInput> {
    /**
     * Network modes (RILConstants) by index of mobile_network_type_sources: 2G, 3G, 4G, 5G.
     */
    private static final int[] MODES = {1, 2, 11, 23};

    public SetMobileNetworkTypeExecution(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<SetMobileNetworkTypeInput, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(SetMobileNetworkTypeInput input) {
        if (input.getType() == null || input.getType() >= MODES.length) {
            return new ErrorResult("No network type selected");
        }
        int subscription = input.getSim() == null || input.getSim().isEmpty() ? SubscriptionManager.getDefaultSubscriptionId() : Integer.parseInt(input.getSim().trim());
        try {
            Settings.Global.putInt(getService().getContentResolver(), "preferred_network_mode" + subscription, MODES[input.getType()]);
            return new SuccessResult();
        } catch (SecurityException e) {
            return new ErrorResult(e);
        }
    }
}
