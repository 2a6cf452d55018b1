/*
 * Declares an HTTP request action with eleven labelled entries. They cover output variables,
 * method, URL, headers, query parameters, body, files to send and to save to, a timeout, and two
 * options for certificate trust and redirects. getActionArray offers the method list for one
 * entry. getOptions joins network and file options into one array. createEdit and newExecuteHelper
 * build the editor and the HttpRequestRunner.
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

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class HttpRequestAction extends ActionBase<HttpRequestArgs, HttpRequestEdit, HttpRequestRunner> {
    /**
     * Constant returned by getCode for every instance.
     */
    private final int actionCode = 5181;

    public HttpRequestAction() {
        // Fixed per instance; the URL entry uses "t:3", headers, query parameters and body use
        // "t:3:?", and the two file entries use "t:1:?".
        super(
                new ActionDefinition(
                        339,
                        R.string.an_http_request,
                        80,
                        4,
                        "http_request",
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
                        R.string.pl_url,
                        "t:3",
                        0,
                        1,
                        1,
                        R.string.pl_headers,
                        "t:3:?",
                        0,
                        0,
                        1,
                        R.string.pl_query_parameters,
                        "t:3:?",
                        0,
                        0,
                        1,
                        R.string.pl_body,
                        "t:3:?",
                        0,
                        0,
                        1,
                        R.string.pl_file_to_send,
                        "t:1:?",
                        0,
                        0,
                        1,
                        R.string.pl_file_to_save_with_ouput,
                        "t:1:?",
                        0,
                        0,
                        0,
                        R.string.pl_timeout_seconds,
                        "5:60:30",
                        0,
                        0,
                        3,
                        R.string.pl_trust_any_cert,
                        "",
                        0,
                        0,
                        3,
                        R.string.pl_automatically_follow_redirects,
                        "",
                        0,
                        0));
    }

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    @Override
    public HttpRequestArgs getDefaultInput() {
        // A new default argument object on each call: eleven null slots, the numeric value, then a
        // trailing null.
        return new HttpRequestArgs(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }


    @Override
    public Integer getActionArray(Resources res, int index, ActionInfo action) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Index 1 gets R.array.http_request_methods; for any other index, such as 0 or 2, the
        // method returns null.
        return index != 1 ? null : R.array.http_request_methods;
    }

    @Override
    public String[] getOptions(Context context, HttpRequestArgs args) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // ArraysKt.plus creates a new array with the network options first and the file options
        // after them. For example, 2 network and 3 file options give 5 entries, with the file
        // options at indexes 2 to 4.
        return ArraysKt.plus(Defaults.OptionLists.networkOptions(), Defaults.OptionLists.fileOptions());
    }

    @Override
    public HttpRequestEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        // The editor is bound to this action through the second constructor argument.
        return new HttpRequestEdit(actionEdit, this);
    }

    @Override
    public HttpRequestRunner newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        // The runner gets the service, the action, the task variables and this definition.
        return new HttpRequestRunner(service, action, taskVars, this);
    }

}
