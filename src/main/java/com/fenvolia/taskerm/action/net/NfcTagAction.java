/*
 * Declares an NFC tag action with three entries: output variables, the payload to write and the
 * payload type. getOptions returns the NFC option list. createEdit builds an NfcWriteEdit, and
 * newExecuteHelper creates an NfcTagRunner that receives the task variables.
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

public final class NfcTagAction extends ActionBase<NfcTagArgs, NfcWriteEdit, NfcTagRunner> {
    /**
     * Constant returned by getCode for every instance.
     */
    private final int actionCode = 5163;

    public NfcTagAction() {
        // Fixed per instance; both payload entries use the spec "t:1:?".
        super(
                new ActionDefinition(
                        330,
                        R.string.an_nfc_tag,
                        80,
                        4,
                        "nfc_tag",
                        5,
                        R.string.pl_output_variables,
                        "",
                        1,
                        0,
                        1,
                        R.string.payload_to_write,
                        "t:1:?",
                        0,
                        1,
                        1,
                        R.string.payload_type,
                        "t:1:?",
                        0,
                        1));
    }

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    @Override
    public NfcTagArgs getDefaultInput() {
        // A new default argument object on each call: three null slots, the numeric value, then a
        // trailing null.
        return new NfcTagArgs(null, null, null, 7, null);
    }


    @Override
    public String[] getOptions(Context context, NfcTagArgs args) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The NFC option list is returned unconditionally; args is not read.
        return Defaults.OptionLists.nfcOptions();
    }

    @Override
    public NfcWriteEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        // The editor is bound to this action through the second constructor argument.
        return new NfcWriteEdit(actionEdit, this);
    }

    @Override
    public NfcTagRunner newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        // The runner gets the service, the action, the task variables and this definition.
        return new NfcTagRunner(service, action, taskVars, this);
    }

}
