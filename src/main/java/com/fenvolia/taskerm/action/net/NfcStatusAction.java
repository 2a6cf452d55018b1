/*
 * Declares an NFC on/off toggle on the shared toggle base, with NfcStatusToggleFunction doing the
 * switching. It overrides only the code and the option list.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.R;

import android.content.Context;

import com.fenvolia.taskerm.action.ToggleActionBase;
import com.fenvolia.taskerm.action.ToggleActionEdit;
import com.fenvolia.taskerm.action.ToggleInput;
import com.fenvolia.taskerm.util.Defaults;

import kotlin.jvm.internal.Intrinsics;

public final class NfcStatusAction extends ToggleActionBase {
    /**
     * Constant returned by getCode for every instance.
     */
    private final int actionCode = 5126;

    public NfcStatusAction() {
        super(
                317,
                80,
                R.string.an_nfc_status,
                "nfc_status",
                NfcStatusToggleFunction.INSTANCE);
    }

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    @Override
    public String[] getOptions(Context context, ToggleInput args) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Always the settings option list; neither context nor args change the result.
        return Defaults.OptionLists.settingsOptions();
    }

}
