/*
 * Executes an intent-based action in one of two modes chosen by the input. When the input waits
 * for a result, the intent runs through GenericActionActivityForResultForIntent and the calling
 * thread blocks until the resulting Single emits. Otherwise the intent is started on the service
 * and any exception becomes an ErrorResult.
 */
package com.fenvolia.taskerm.action.setting;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.content.Intent;
import android.os.Bundle;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.genericaction.GenericActionActivityForResultForIntent;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

public final class GenericIntentExecution<TInput extends IntentInput> extends ActionExecuteResult<TInput> {
    @Override
    public ActionResult execute(TInput input) {
        ActionResult actionResult;
        Intrinsics.checkParameterIsNotNull(input, "input");
        Intent intent = input.getIntent(getService());
        if (input.getWaitForResult()) {
            // The wait happens on the executing thread: blockingGet below does not return until
            // the activity reports back or fails.
            Single single = new GenericActionActivityForResultForIntent(intent).run(getService());
            if (!input.getErrorOnCancel()) {
                // A cancelled or failed activity counts as success here
                single = single.flatMap((Function) value -> Single.just(value)).onErrorResumeNext((Function) error -> Single.just(new SuccessResult()));
                Intrinsics.checkExpressionValueIsNotNull(single, "single.flatMap { Single.…(SimpleResultSuccess()) }");
            }
            // With errorOnCancel set, no fallback is attached, so a failure in the Single is
            // rethrown by blockingGet rather than returned as a result.
            Object result = single.blockingGet();
            Intrinsics.checkExpressionValueIsNotNull(result, "single.blockingGet()");
            return (ActionResult) result;
        }
        try {
            // Only exceptions thrown while starting the activity are caught; the activity's own
            // outcome is not observed on this path.
            getService().startActivity(intent);
            actionResult = new SuccessResult();
        } catch (Exception e) {
            actionResult = new ErrorResult(e);
        }
        return actionResult;
    }

    public GenericIntentExecution(ExecuteService executeService, ActionContext actionContext, Bundle bundle, ActionBase<TInput, ?, ?> actionBase) {
        super(executeService, actionContext, bundle, actionBase);
        Intrinsics.checkParameterIsNotNull(executeService, "service");
        Intrinsics.checkParameterIsNotNull(actionContext, "action");
        Intrinsics.checkParameterIsNotNull(bundle, "taskVars");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }
}
