/*
 * Executes the next-alarm query. It reads the next alarm from NextAlarms, blocking until it
 * arrives, shifts it by the input's minutes difference and returns it in a result marked true. Any
 * exception on that path, including a failed lookup or cast, becomes a failure result wrapping the
 * exception instead of propagating.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorInfo;
import com.fenvolia.taskerm.util.ResultFactory;
import com.fenvolia.taskerm.util.ResultPair;
import com.fenvolia.taskerm.util.ThrowableError;

public final class QueryNextAlarmRunner extends ActionExecuteResult<QueryNextAlarmInput> {
    public QueryNextAlarmRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle, ActionBase<QueryNextAlarmInput, ?, ?> actionBase) {
        super(executeService, actionContext, bundle, actionBase);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public ActionResult execute(QueryNextAlarmInput queryNextAlarmInput) {
        ResultPair result;
        try {
            // blockingGet holds the executing thread until the lookup finishes and rethrows its
            // error, which the catch below converts.
            Object nextAlarm = NextAlarms.getNextAlarm$default((Context) getService(), false, 1, null).blockingGet();
            OutputQueryNextAlarm alarm = (OutputQueryNextAlarm) nextAlarm;
            Integer minutesDifference = queryNextAlarmInput.getMinutesDifference();
            // For example, a null difference passes 0 to applyOffset, and a difference of -15
            // passes -15.
            OutputQueryNextAlarm shiftedAlarm = NextAlarms.applyOffset(alarm, minutesDifference != null ? minutesDifference.intValue() : 0);
            result = new ResultPair<>(true, shiftedAlarm, null);
        } catch (Exception e) {
            // The exception is wrapped rather than rethrown, so the task receives a failure
            // result.
            result = ResultFactory.failure((ErrorInfo) new ThrowableError(e));
        }
        return result;
    }
}
