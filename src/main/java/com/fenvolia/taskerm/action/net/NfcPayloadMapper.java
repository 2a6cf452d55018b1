package com.fenvolia.taskerm.action.net;

import io.reactivex.functions.Function;

import com.fenvolia.taskerm.dialog.DialogResult;
import com.fenvolia.taskerm.nfc.NfcWriteType;

/**
 * The text or URI entered, or "" when cancelled; a URI without a scheme gets https://.
 */
final class NfcPayloadMapper implements Function<DialogResult, String> {
    private final NfcWriteType type;

    NfcPayloadMapper(NfcWriteType type) {
        this.type = type;
    }

    @Override
    public String apply(DialogResult result) {
        String text = result.getText();
        if (text == null) {
            return "";
        }
        return type == NfcWriteType.Uri && !text.isEmpty() && !text.contains(":") ? "https://" + text : text;
    }
}
