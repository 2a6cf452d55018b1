package com.fenvolia.taskerm.action.net;

/**
 * What Bluetooth Connection does, in the order of bluetooth_connection_action.
 */
public enum BluetoothConnectionType {
    Connect, Disconnect, Unbond
}
