/*
 * Registers the dialog-input action with help code 5198. Like its sibling actions, it forwards the
 * framework's generic hooks to typed factories. These create default args, a DialogInputEdit or a
 * DialogInputRunner, each bound to this action. Every hook returns a new object per call, so
 * editor and runner share nothing beyond the action itself.
 */
package com.fenvolia.taskerm.action.input;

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

public final class DialogInputAction extends ActionBase {
    public DialogInputAction() {
        super(new ActionDefinition(360, R.string.an_dialog_input, 55, 4, "dialog_input", 5, R.string.pl_output_variables, "", 1, 0, 1, R.string.pl_title, "t:1", 0, 1, 1, R.string.pl_text, "t:1:?", 0, 1, 1, R.string.pl_default_input, "t:1:?", 0, 1, 0, R.string.pl_timeout_seconds, "5:120:30", 0, 0, 1, R.string.pl_input_type, "t:1:?", 0, 0, 3, R.string.pl_use_html, "", 0, 0, 3, R.string.pl_pre_select_input, "", 0, 0));
    }

    @Override
    public Integer getCode() {
        return Integer.valueOf(5198);
    }

    @Override
    public Object getDefaultInput() {
        return createArgs();
    }

    public DialogInputArgs createArgs() {
        // The eight leading value slots are null, and the int is passed through unchanged to
        // DialogInputArgs.
        return new DialogInputArgs(null, null, null, null, null, null, null, null, 255, null);
    }

    public DialogInputRunner createExecutor(ExecuteService service, ActionContext action, Bundle taskVars) {
        return new DialogInputRunner(service, action, taskVars, this);
    }

    public DialogInputEdit createEditor(ActionEdit actionEdit) {
        return new DialogInputEdit(actionEdit, this);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit hasArgsEdit) {
        // Throws ClassCastException if the framework passes a HasArgsEdit that is not an
        // ActionEdit.
        return createEditor((ActionEdit) hasArgsEdit);
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        // The runner receives the task variables Bundle as given, together with this action.
        return createExecutor(service, action, taskVars);
    }
}
