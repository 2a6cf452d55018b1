/*
 * Defines the ringer-mode action directly on ActionBase instead of the settings base, so it wires
 * its own state, editor and runner. Each generic hook delegates to a typed factory that returns
 * RingerModeState, RingerModeEdit or RingerModeRunner, and the choice list is one fixed array
 * resource.
 */
package com.fenvolia.taskerm.helper.settings;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;

import android.content.res.Resources;
import android.os.Bundle;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ActionInfo;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

public final class RingerModeSetting extends ActionBase {
    public RingerModeSetting() {
        super(new ActionDefinition(313, R.string.an_ringer_mode, 20, 1, "ringer_mode", 0, R.string.pl_mode, "", 0, 1));
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return createRunner(executeService, actionContext, bundle);
    }
    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit hasArgsEdit) {
        // The cast means any HasArgsEdit that is not an ActionEdit throws ClassCastException.
        return createEdit((ActionEdit) hasArgsEdit);
    }
    @Override
    public Object getDefaultInput() {
        // Builds a new RingerModeState on each call, so callers never share one default object.
        return createState();
    }

    public RingerModeState createState() {
        return new RingerModeState();
    }

    public RingerModeEdit createEdit(ActionEdit actionEdit) {
        return new RingerModeEdit(actionEdit, this);
    }

    public RingerModeRunner createRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        // Unlike the settings runners, this runner also receives the bundle.
        return new RingerModeRunner(executeService, actionContext, bundle, this);
    }

    @Override
    public Integer getActionArray(Resources resources, int i, ActionInfo argsHolder) {
        // The ActionInfo must be an ActionContext, or the cast throws ClassCastException.
        return getChoices(resources, i, (ActionContext) argsHolder);
    }

    public Integer getChoices(Resources resources, int i, ActionContext actionContext) {
        // Ignores all three arguments and returns the same array id for every index.
        return Integer.valueOf(R.array.actionedit_array_action_choices_ringer_mode);
    }
}
