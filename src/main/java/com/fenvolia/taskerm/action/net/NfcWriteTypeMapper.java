package com.fenvolia.taskerm.action.net;

import io.reactivex.functions.Function;

import com.fenvolia.taskerm.dialog.ListDialogResult;

/**
 * The payload type picked, by name, or "" when none was.
 */
final class NfcWriteTypeMapper implements Function<ListDialogResult<Object>, String> {
    public static final NfcWriteTypeMapper INSTANCE = new NfcWriteTypeMapper();

    @Override
    public String apply(ListDialogResult<Object> result) {
        return result.getSelected() == null ? "" : result.getSelected().toString();
    }
}
