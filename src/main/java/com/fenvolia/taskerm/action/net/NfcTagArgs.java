package com.fenvolia.taskerm.action.net;

import com.fenvolia.taskerm.nfc.NfcWriteType;

/**
 * Arguments 1 and 2: the payload to write, and its type (an NfcWriteType name).
 */
public final class NfcTagArgs {
    private String outputVariables;
    private String write;
    private String writeType;

    public NfcTagArgs(String outputVariables, String write, String writeType, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.write = (defaults & 2) != 0 ? null : write;
        this.writeType = (defaults & 4) != 0 ? null : writeType;
    }

    public String getWrite() {
        return write;
    }

    public NfcWriteType getWriteTypeEnum() {
        return writeType == null || writeType.isEmpty() ? NfcWriteType.Text : NfcWriteType.valueOf(writeType);
    }
}
