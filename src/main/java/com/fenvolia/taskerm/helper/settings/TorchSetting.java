/*
 * Defines the torch action directly on ActionBase, with its own state, editor and runner, in the
 * same shape as RingerModeSetting. Each generic hook (runner, edit helper, default input)
 * delegates to a typed factory that returns TorchRunner, TorchEdit or TorchState.
 */
package com.fenvolia.taskerm.helper.settings;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;

import android.os.Bundle;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

public final class TorchSetting extends ActionBase {
    public TorchSetting() {
        super(new ActionDefinition(511, R.string.an_torch, 10, 1, "torch", 3, R.string.pl_set, "", 0, 1));
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return createRunner(executeService, actionContext, bundle);
    }
    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit hasArgsEdit) {
        // Throws ClassCastException if the HasArgsEdit is not an ActionEdit.
        return createEdit((ActionEdit) hasArgsEdit);
    }
    @Override
    public Object getDefaultInput() {
        // Returns a new TorchState on each call instead of a shared instance.
        return createState();
    }

    public TorchState createState() {
        return new TorchState();
    }

    public TorchEdit createEdit(ActionEdit actionEdit) {
        return new TorchEdit(actionEdit, this);
    }

    public TorchRunner createRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        // Passes the bundle along with this action, as RingerModeSetting does.
        return new TorchRunner(executeService, actionContext, bundle, this);
    }
}
