/*
 * Registers the input-method-select action using the short five-value ActionDefinition form, and
 * its args are built with no values. Typed factories supply the editor and the runner. getOptions
 * casts its argument and forwards to getChoices, which picks an option list by a device version
 * check.
 */
package com.fenvolia.taskerm.action.input;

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
import com.fenvolia.taskerm.util.DeviceInfo;

public final class InputMethodSelectAction extends ActionBase {
    public InputMethodSelectAction() {
        super(new ActionDefinition(804, R.string.an_input_method_select, 55, 0, "input_method_select"));
    }

    @Override
    public Object getDefaultInput() {
        return createArgs();
    }

    public InputMethodSelectArgs createArgs() {
        // A fresh, empty args object is built on each call.
        return new InputMethodSelectArgs();
    }

    public InputMethodSelectEdit createEditor(ActionEdit hasArgsEdit) {
        return new InputMethodSelectEdit(hasArgsEdit, this);
    }

    public InputMethodSelectRunner createExecutor(ExecuteService service, ActionContext action, Bundle taskVars) {
        return new InputMethodSelectRunner(service, action, taskVars, this);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit hasArgsEdit) {
        // Throws ClassCastException if the editor is not an ActionEdit.
        return createEditor((ActionEdit) hasArgsEdit);
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        return createExecutor(service, action, taskVars);
    }

    public String[] getChoices(Context context, InputMethodSelectArgs args) {
        // When the version check holds, the fixed input-method list replaces the base options
        // entirely. Otherwise the result of ActionBase's own getOptions is returned unchanged.
        if (DeviceInfo.VersionCheck.isMet()) {
            return Defaults.OptionLists.forInputMethodSelect();
        }
        return super.getOptions(context, args);
    }

    @Override
    public String[] getOptions(Context context, Object args) {
        // A non-null args that is not an InputMethodSelectArgs throws ClassCastException.
        return getChoices(context, (InputMethodSelectArgs) args);
    }
}
