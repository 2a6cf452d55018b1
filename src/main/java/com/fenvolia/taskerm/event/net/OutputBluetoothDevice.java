/*
 * Holds a snapshot of a Bluetooth device, taken at construction. Later changes to the device, such
 * as a new name or bond state, are not reflected, and the annotated getters give the names under
 * the bt prefix.
 */
package com.fenvolia.taskerm.event.net;

import android.bluetooth.BluetoothDevice;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * A Bluetooth device's name, address and whether it is bonded.
 */
@TaskerOutputObject(varPrefix = "bt")
public final class OutputBluetoothDevice {
    private final String name;
    private final String address;
    private final boolean bonded;

    public OutputBluetoothDevice(BluetoothDevice device) {
        this.name = device.getName();
        this.address = device.getAddress();
        // Only BOND_BONDED counts as bonded, so a device whose bonding is still in progress gives
        // false.
        this.bonded = device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    @TaskerOutputVariable(name = "name")
    public String getName() {
        return name;
    }

    @TaskerOutputVariable(name = "address")
    public String getAddress() {
        return address;
    }

    @TaskerOutputVariable(name = "bonded")
    public boolean getBonded() {
        return bonded;
    }
}
