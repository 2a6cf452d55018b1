/*
 * Defines the action keyed "query_next_alarm" with two argument rows, output variables and a
 * minutes difference. Framework hooks forward to typed factories that create the editor, the
 * runner and a new default input, each bound to this action. getCode reports the actionId field
 * set in the constructor.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;

public final class QueryNextAlarmAction extends ActionBase {
    public QueryNextAlarmActionEdit newEdit(ActionEdit actionEdit) {
        return new QueryNextAlarmActionEdit(actionEdit, this);
    }

    @Override
    public Integer getCode() {
        return Integer.valueOf(this.actionId);
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return newRunner(executeService, actionContext, bundle);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit edit) {
        return newEdit((ActionEdit) edit);
    }

    @Override
    public Object getDefaultInput() {
        return createInput();
    }

    private final int actionId;

    public QueryNextAlarmAction() {
        // The minutes-difference row carries a spec string. The runner reads its value as an
        // Integer that may be null.
        super(new ActionDefinition(364, R.string.an_query_next_alarm, 104, 4, "query_next_alarm", 5, R.string.pl_output_variables, "", 1, 0, 0, R.string.pl_minutes_difference, "-60:60:0", 0, 1));
        this.actionId = 5211;
    }

    public QueryNextAlarmInput createInput() {
        // A new input is built on each call. The runner turns a null minutes difference into zero.
        return new QueryNextAlarmInput(null, null, 3, null);
    }

    public QueryNextAlarmRunner newRunner(ExecuteService service, ActionContext action, Bundle taskVars) {
        return new QueryNextAlarmRunner(service, action, taskVars, this);
    }
}
