/*
 * Editor for the "adb_wifi" action with no behavior of its own; it only binds ActionEditHelper to
 * AdbWifiInput and the given action.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class AdbWifiActionEdit extends ActionEditHelper<AdbWifiInput> {
    public AdbWifiActionEdit(ActionEdit actionEdit, ActionBase<AdbWifiInput, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
