/*
 * Defines the action keyed "adb_wifi". The constructor builds its ActionDefinition with six
 * argument rows and sets the code that getCode reports. The overridden framework hooks forward to
 * typed factories that build the editor, the runner and a default input; each is a new object
 * bound to this action. The options reported for an input depend only on its toggle-debugging
 * value.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.Defaults;
import com.fenvolia.taskerm.util.ListUtils;

public final class AdbWifiAction extends ActionBase {
    public AdbWifiActionEdit newEdit(ActionEdit actionEdit) {
        return new AdbWifiActionEdit(actionEdit, this);
    }

    @Override
    public Integer getCode() {
        // The code comes from the actionId field set in the constructor, not from the first number
        // given to ActionDefinition.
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
    public String[] getOptions(Context context, Object input) {
        // The untyped input from the framework is cast to AdbWifiInput; any other non-null type
        // throws ClassCastException here.
        return getRequiredPermissions(context, (AdbWifiInput) input);
    }

    @Override
    public Object getDefaultInput() {
        return createInput();
    }

    private final int actionId;

    public AdbWifiAction() {
        // The argument rows follow the name key in this order: output variables, command, host,
        // port, timeout seconds, toggle debugging.
        super(new ActionDefinition(375, R.string.an_adb_wifi,
            35, 4,
            "adb_wifi",
            5, R.string.pl_output_variables, "", 1, 0,
            1, R.string.pl_command, "adbsc:3", 0, 1,
            1, R.string.pl_host, "t:1:?", 0, 1,
            1, R.string.pl_port, "t:1:?", 0, 1,
            0, R.string.pl_timeout_seconds, "1:10:1", 0, 0,
            3, R.string.pl_toggle_debugging, "", 0, 0));
        this.actionId = 5222;
    }

    public AdbWifiInput createInput() {
        // A new input is built on every call, so changes to one default never reach a later one.
        return new AdbWifiInput(null, null, null, null, null, null, 63, null);
    }

    public AdbWifiRunner newRunner(ExecuteService service, ActionContext action, Bundle taskVars) {
        return new AdbWifiRunner(service, action, taskVars, this);
    }

    public String[] getRequiredPermissions(Context context, AdbWifiInput adbWifiInput) {
        // Returns all option entries only when ListUtils.isTrue accepts the toggle-debugging
        // value, otherwise none. A null input sends null to the check instead of being
        // dereferenced.
        return ListUtils.isTrue(adbWifiInput!=null? adbWifiInput.getToggleDebugging():null)? Defaults.OptionLists.allOptions():Defaults.OptionLists.noOptions();
    }
}
