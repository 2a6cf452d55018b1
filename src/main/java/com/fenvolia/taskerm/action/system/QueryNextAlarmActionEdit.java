/*
 * Editor for the next-alarm query with no behavior of its own; it only binds ActionEditHelper to
 * QueryNextAlarmInput and the given action.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class QueryNextAlarmActionEdit extends ActionEditHelper<QueryNextAlarmInput> {
    public QueryNextAlarmActionEdit(ActionEdit actionEdit, ActionBase<QueryNextAlarmInput, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
