package com.fenvolia.taskerm.action.net;

/**
 * What Bluetooth Info lists, in the order of bluetooth_info_type.
 */
public enum BluetoothInfoType {
    Bonded, Device, Scan
}
