/*
 * The kinds of content an NFC write can put on a tag.
 */
package com.fenvolia.taskerm.nfc;

public enum NfcWriteType {
    Application, Text, Uri
}
