/*
 * Parses the input type, shows GenericActionDialogInput with the other settings, blocks until it
 * finishes, and wraps a successful output as DialogInputOutput; any other result is returned as
 * is.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ResultFactory;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Shows the input dialog and gives the text entered.
 */
public final class DialogInputRunner extends ActionExecuteResult<DialogInputArgs> {
    public DialogInputRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<DialogInputArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(DialogInputArgs input) {
        Integer inputType;
        try {
            // " 42 " parses to 42 after trimming; "abc" throws and leaves the input type null, so
            // none is passed to the dialog.
            inputType = input.getInputType() == null ? null : Integer.valueOf(input.getInputType().trim());
        } catch (NumberFormatException e) {
            inputType = null;
        }
        ActionResult result = new GenericActionDialogInput(input.getTitle(), input.getText(), input.getDefaultInput(), inputType,
                Boolean.TRUE.equals(input.getUseHtml()), Boolean.TRUE.equals(input.getPreSelectInput()),
                input.getTimeout() == null ? 30 : input.getTimeout()).run(getService()).blockingGet();
        if (result instanceof SuccessResult) {
            // The cast expects the dialog's success output to be a String or null.
            return ResultFactory.success(new DialogInputOutput((String) ((SuccessResult) result).getOutput()));
        }
        return result;
    }
}
