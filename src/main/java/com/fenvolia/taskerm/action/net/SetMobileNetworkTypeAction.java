/*
 * Registers the set mobile network type action: it defines the action's fixed definition and code,
 * and creates the default input, the edit helper and the execution helper for it. Argument 0 gets
 * its choices from a string array resource, and the option list comes from a shared default that
 * ignores the context and the input.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ActionInfo;
import selvevio.yamus.autoplay.ExecuteService;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.util.Defaults;

public final class SetMobileNetworkTypeAction extends ActionBase<SetMobileNetworkTypeInput, SetMobileNetworkTypeEdit, SetMobileNetworkTypeExecution> {
    public SetMobileNetworkTypeAction() {
        super(new ActionDefinition(363, selvevio.yamus.autoplay.R.string.an_set_mobile_network_type, 80, 4, "set_mobile_network_type", 0, selvevio.yamus.autoplay.R.string.pl_type, "", 0, 1, 1, selvevio.yamus.autoplay.R.string.pl_sim_card, "simc:1:?", 0, 0));
    }

    @Override
    public Integer getCode() {
        return 5222;
    }

    @Override
    public SetMobileNetworkTypeInput getDefaultInput() {
        // Each call returns a new input object, so one edit never shares a default with another.
        return new SetMobileNetworkTypeInput();
    }

    @Override
    public SetMobileNetworkTypeEdit createEdit(ActionEdit actionEdit) {
        return new SetMobileNetworkTypeEdit(actionEdit, this);
    }

    @Override
    public SetMobileNetworkTypeExecution newExecuteHelper(ExecuteService context, ActionContext action, Bundle taskVars) {
        // The helper receives this action as well as the service, action context and task
        // variables, so execution can reach the action's definition.
        return new SetMobileNetworkTypeExecution(context, action, taskVars, this);
    }

    @Override
    public Integer getActionArray(Resources resources, int argNo, ActionInfo action) {
        // Only argument 0 has an array resource; every other argument gets null.
        if (argNo != 0) {
            return null;
        }
        return Integer.valueOf(selvevio.yamus.autoplay.R.array.mobile_network_type_sources);
    }

    @Override
    public String[] getOptions(Context context, SetMobileNetworkTypeInput input) {
        // The permissions come from a shared list and do not depend on the context or the input.
        return Defaults.OptionLists.forMobileNetworkType();
    }
}
