/*
 * Holds Bluetooth Connection's arguments, setting to null each one whose bit is set in the
 * defaults mask (1 output variables, 2 action, 4 device, 8 timeout).
 */
package com.fenvolia.taskerm.action.net;

/**
 * Arguments 1 to 3: connect, disconnect or unbond (BluetoothConnectionType), the device's name or address, and the timeout in seconds.
 */
public final class BluetoothConnectionArgs {
    private String outputVariables;
    private Integer action;
    private String device;
    private Integer timeout;

    public BluetoothConnectionArgs(String outputVariables, Integer action, String device, Integer timeout, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.action = (defaults & 2) != 0 ? null : action;
        this.device = (defaults & 4) != 0 ? null : device;
        this.timeout = (defaults & 8) != 0 ? null : timeout;
    }

    public BluetoothConnectionType getActionNonNull() {
        // A null action means index 0, which is Connect. Because the stored value indexes the
        // enum's values directly, a value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return BluetoothConnectionType.values()[action == null ? 0 : action];
    }

    public String getDevice() {
        return device;
    }

    public Integer getTimeout() {
        return timeout;
    }
}
