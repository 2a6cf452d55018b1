/*
 * Registers the interrupt mode action and supplies its parts. The untyped overrides cast their
 * input and delegate to typed factories for InterruptModeRunner, InterruptModeHelper, the default
 * InterruptModeArgs and the option list. It also reports its action code and the lowest platform
 * API level it accepts.
 */
package com.fenvolia.taskerm.action.audio;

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

public final class InterruptModeAction extends ActionBase {
    public InterruptModeAction() {
        super(new ActionDefinition(312, R.string.an_interrupt_mode, 20, 5, "interrupt_mode", 0, R.string.pl_mode, "", 0, 1));
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return createRunner(executeService, actionContext, bundle);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit edit) {
        return createEditHelper((ActionEdit) edit);
    }

    @Override
    public String[] getOptions(Context context, Object input) {
        // Casts the framework's input to InterruptModeArgs; a different type throws
        // ClassCastException.
        return getOptionsFor(context, (InterruptModeArgs) input);
    }

    @Override
    public Object getDefaultInput() {
        return createDefaultInput();
    }

    /**
     * Each call builds a fresh args object.
     */
    public InterruptModeArgs createDefaultInput() {
        return new InterruptModeArgs(null, 1, null);
    }

    public InterruptModeHelper createEditHelper(ActionEdit actionEdit) {
        return new InterruptModeHelper(actionEdit, this);
    }

    public InterruptModeRunner createRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return new InterruptModeRunner(executeService, actionContext, bundle, this);
    }

    /**
     * Ignores both parameters and returns the same Defaults list every time.
     */
    public String[] getOptionsFor(Context context, InterruptModeArgs interruptModeArgs) {
        return Defaults.OptionLists.getInterruptModeOptions();
    }

    @Override
    public Integer getCode() {
        return 5137;
    }

    /**
     * Declares API level 21 as the minimum for this action.
     */
    @Override
    public Integer getMinSdk() {
        return 21;
    }
}
