package com.fenvolia.taskerm.action.net;

/**
 * Arguments 1 to 3: the bonded devices, one device, or a scan (BluetoothInfoType), the device's name or address, and the scan's time in seconds.
 */
public final class BluetoothInfoArgs {
    private String outputVariables;
    private Integer type;
    private String device;
    private Integer timeout;

    public BluetoothInfoArgs(String outputVariables, Integer type, String device, Integer timeout, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.type = (defaults & 2) != 0 ? null : type;
        this.device = (defaults & 4) != 0 ? null : device;
        this.timeout = (defaults & 8) != 0 ? null : timeout;
    }

    public BluetoothInfoType getInfoTypeNotNull() {
        return BluetoothInfoType.values()[type == null ? 0 : type];
    }

    public boolean getHasMultipleDevices() {
        return getInfoTypeNotNull() != BluetoothInfoType.Device;
    }

    public String getDevice() {
        return device;
    }

    public Integer getTimeout() {
        return timeout;
    }
}
