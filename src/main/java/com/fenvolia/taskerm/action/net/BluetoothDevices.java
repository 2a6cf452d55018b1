/*
 * Bluetooth helpers shared by the runners: the adapter from the system BluetoothManager, and a
 * lookup of a bonded device by name or address.
 */
package com.fenvolia.taskerm.action.net;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * The bonded device with this name or address, or null.
 */
final class BluetoothDevices {
    static BluetoothAdapter adapter(Context context) {
        return context.getSystemService(BluetoothManager.class).getAdapter();
    }

    static BluetoothDevice bonded(Context context, String nameOrAddress) {
        for (BluetoothDevice device : adapter(context).getBondedDevices()) {
            // Addresses match ignoring case and names match exactly. The argument is the receiver
            // of equals, so a device with no name causes no exception. nameOrAddress must be
            // non-null, and the first match wins.
            if (device.getAddress().equalsIgnoreCase(nameOrAddress) || nameOrAddress.equals(device.getName())) {
                return device;
            }
        }
        return null;
    }
}
