/*
 * Declares an HTTP authentication action with eleven labelled entries. They cover output
 * variables, method, client id and secret, code and refresh endpoints, scopes, a reauthenticate
 * option, a timeout, user name and password. getActionArray offers a method list for one entry,
 * and getOptions always returns the network option list. createEdit builds an HttpAuthEdit, and
 * newExecuteHelper creates an HttpAuthRunner with the task variables.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ActionInfo;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.util.Defaults;

import kotlin.jvm.internal.Intrinsics;

public final class HttpAuthAction extends ActionBase<HttpAuthArgs, HttpAuthEdit, HttpAuthRunner> {
    /**
     * Constant returned by getCode for every instance.
     */
    private final int actionCode = 5181;

    public HttpAuthAction() {
        // Fixed per instance; the scopes entry uses the spec "t:3:?" and the timeout entry
        // "5:60:30", unlike the "t:1" text entries around them.
        super(
                new ActionDefinition(
                        351,
                        R.string.an_http_auth,
                        80,
                        4,
                        "http_auth",
                        5,
                        R.string.pl_output_variables,
                        "",
                        1,
                        0,
                        0,
                        R.string.pl_method,
                        "",
                        0,
                        1,
                        1,
                        R.string.pl_client_id,
                        "t:1",
                        0,
                        0,
                        1,
                        R.string.pl_client_secret,
                        "t:1",
                        1,
                        0,
                        1,
                        R.string.pl_endpoint_code,
                        "t:1",
                        0,
                        0,
                        1,
                        R.string.pl_endpoint_refresh,
                        "t:1",
                        0,
                        0,
                        1,
                        R.string.pl_scopes,
                        "t:3:?",
                        0,
                        0,
                        3,
                        R.string.pl_reauthenticate,
                        "",
                        0,
                        0,
                        0,
                        R.string.pl_timeout_seconds,
                        "5:60:30",
                        0,
                        0,
                        1,
                        R.string.pl_user_name,
                        "t:1",
                        0,
                        0,
                        1,
                        R.string.pl_password,
                        "t:1",
                        0,
                        0));
    }

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    @Override
    public HttpAuthArgs getDefaultInput() {
        // Builds a new default argument object each time, with eleven null slots followed by the
        // numeric value and a trailing null.
        return new HttpAuthArgs(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }


    @Override
    public Integer getActionArray(Resources res, int index, ActionInfo action) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Index 1 maps to R.array.http_auth_methods; every other index returns null, so only that
        // entry offers a fixed list of choices.
        return index != 1 ? null : R.array.http_auth_methods;
    }

    @Override
    public String[] getOptions(Context context, HttpAuthArgs args) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The same network option list is returned whatever the arguments hold.
        return Defaults.OptionLists.networkOptions();
    }

    @Override
    public HttpAuthEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        // The editor keeps a reference to this action through the second constructor argument.
        return new HttpAuthEdit(actionEdit, this);
    }

    @Override
    public HttpAuthRunner newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        // The runner gets the service, the action, the task variables and this definition.
        return new HttpAuthRunner(service, action, taskVars, this);
    }

}
