/*
 * Declares a ping action with five entries: a host, a count with spec "1:10", and three
 * result-variable entries for average, minimum and maximum. It defines no getActionArray override.
 * getOptions returns the network option list. createEdit builds a PingEdit, and newExecuteHelper
 * creates a PingRunner that receives the task variables.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.util.Defaults;

import kotlin.jvm.internal.Intrinsics;

public final class PingAction extends ActionBase<PingArgs, PingEdit, PingRunner> {
    /**
     * Constant returned by getCode for every instance.
     */
    private final int actionCode = 5136;

    public PingAction() {
        // Fixed per instance; unlike the other network actions, this definition has no
        // output-variables entry and uses "uvar:1:?" specs for the three result entries.
        super(
                new ActionDefinition(
                        320,
                        R.string.an_ping,
                        80,
                        4,
                        "ping",
                        1,
                        R.string.pl_host,
                        "t:1",
                        0,
                        1,
                        0,
                        R.string.pl_number,
                        "1:10",
                        0,
                        1,
                        1,
                        R.string.pl_average_result_variable,
                        "uvar:1:?",
                        0,
                        0,
                        1,
                        R.string.pl_min_result_variable,
                        "uvar:1:?",
                        0,
                        0,
                        1,
                        R.string.pl_max_result_variable,
                        "uvar:1:?",
                        0,
                        0));
    }

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    @Override
    public PingArgs getDefaultInput() {
        // Each call returns a new default object: five null slots, the numeric value, then a
        // trailing null.
        return new PingArgs(null, null, null, null, null, 31, null);
    }


    @Override
    public String[] getOptions(Context context, PingArgs args) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The network option list is returned whatever args contains.
        return Defaults.OptionLists.networkOptions();
    }

    @Override
    public PingEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        // The editor keeps a reference to this action through the second constructor argument.
        return new PingEdit(actionEdit, this);
    }

    @Override
    public PingRunner newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        // The runner gets the service, the action, the task variables and this definition.
        return new PingRunner(service, action, taskVars, this);
    }

}
