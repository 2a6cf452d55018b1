package com.fenvolia.taskerm.action;

import com.fenvolia.taskerm.util.ActionResult;

/**
 * Reads and changes one on/off state of the device.
 */
public interface Toggler {
    boolean isOn();

    ActionResult setOn(boolean on);
}
