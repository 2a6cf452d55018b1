/*
 * Base for actions whose work is done by launching an intent. newExecuteHelper builds a
 * GenericIntentExecution for the given service, action context and task variables, passing this
 * action along. Subclasses supply the definition and the edit helper. Their input type must extend
 * IntentInput so the execution can obtain the intent.
 */
package com.fenvolia.taskerm.action.setting;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;

public abstract class ExecutableActionBase<TInput extends IntentInput, THelperEdit extends ActionEditHelper<TInput>> extends ActionBase {
    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        return createExecution(service, action, taskVars);
    }

    /**
     * newExecuteHelper routes through this method, so a subclass that overrides it changes which
     * execution every run gets.
     */
    public GenericIntentExecution<TInput> createExecution(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(executeService, "service");
        Intrinsics.checkParameterIsNotNull(actionContext, "action");
        Intrinsics.checkParameterIsNotNull(bundle, "taskVars");
        return new GenericIntentExecution<>(executeService, actionContext, bundle, this);
    }

    public ExecutableActionBase(ActionDefinition actionDefinition) {
        super(actionDefinition);
        Intrinsics.checkParameterIsNotNull(actionDefinition, "spec");
    }
}
