/*
 * Drives the edit screen for an NFC write action, where every argument reports a button. Argument
 * 2 opens a list of every NfcWriteType value. Argument 1 opens a picker that depends on the
 * current write type: an app picker for Application, or a text input for Text and Uri. Each dialog
 * result is mapped to a string, and a non-empty string is stored in the clicked argument.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;


import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.dialog.ListDialogArgs;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.nfc.NfcWriteType;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;

public final class NfcWriteEdit extends ActionEditHelper<NfcTagArgs> {
    public NfcWriteEdit(ActionEdit actionEdit, ActionBase<NfcTagArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }

    @Override
    public boolean hasButton(int argNo) {
        return true;
    }

    @Override
    public void onButtonClicked(final ActionArgs<ActionContext> args, final HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, NfcTagArgs input) {
        super.onButtonClicked(args, helperActivityActionEdit, input);
        Single result;
        switch (args.getIndex()) {
            case 2:
                // The list is built from NfcWriteType.values(), so it offers each write type, and
                // NfcWriteTypeMapper turns the choice into the stored string.
                result = DialogBuilder.showList(new ListDialogArgs(getActionEdit(), selvevio.yamus.autoplay.R.string.payload_type, ArraysKt.toList(NfcWriteType.values()), true, null, null, null, null, null, 496, null)).map((Function) NfcWriteTypeMapper.INSTANCE);
                break;
            case 1:
                // The payload picker depends on the write type already in the input, so argument 2
                // sets what argument 1 offers.
                NfcWriteType type = input.getWriteTypeEnum();
                switch (type) {
                    case Application:
                        result = DialogBuilder.pickApp(getActionEdit()).map((Function) NfcAppMapper.INSTANCE);
                        break;
                    case Text:
                    case Uri:
                        // The input starts with the current payload, and NfcPayloadMapper receives
                        // the type so Text and Uri results are mapped per type.
                        result = DialogBuilder.showInput(getActionEdit(), selvevio.yamus.autoplay.R.string.payload, input.getWrite(), 0, true, null, 40, null).map((Function) new NfcPayloadMapper(type));
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            default:
                // Other indices give an empty string, which the consumer below ignores, so nothing
                // changes.
                result = Single.just("");
                break;
        }
        subscribe(result, new Consumer<String>() {
            @Override
            public void accept(String it) {
                // An empty result leaves the argument as it was rather than clearing it.
                if (it.length() == 0) {
                    return;
                }
                NfcWriteEdit.this.setArg(args.getIndex(), it);
            }
        });
    }
}
