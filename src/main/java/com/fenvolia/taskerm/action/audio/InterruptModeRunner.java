/*
 * Applies the Do Not Disturb mode chosen in InterruptModeArgs synchronously. It first checks
 * platform support, then maps the mode and sets it through DoNotDisturb. Each failure is returned
 * as an ErrorResult, and a refused change also posts a notification.
 */
package com.fenvolia.taskerm.action.audio;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionSpecs;
import selvevio.yamus.autoplay.AppLog;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.DoNotDisturb;

import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.notification.NotificationListenerRequired;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

public final class InterruptModeRunner extends ActionExecuteResult<InterruptModeArgs> {
    /**
     * Fixed at -1 and handed out by getResultCode.
     */
    private final int defaultCode;

    public InterruptModeRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle, ActionBase<InterruptModeArgs, ?, ?> actionBase) {
        super(executeService, actionContext, bundle, actionBase);
        this.defaultCode = -1;
    }

    @Override
    public ActionResult execute(InterruptModeArgs interruptModeArgs) {
        // Support is checked before the mode, so an unsupported device reports that error even
        // when no mode is set.
        if (!DoNotDisturb.isSupported()) {
            String error = getAction().getName() + ": don't have needed OS features";
            AppLog.error("ActionSpecs", error);
            return new ErrorResult(error);
        }
        DndMode mode = interruptModeArgs.getMode();
        if (mode != null) {
            // The enum's ordinal is what gets mapped, so reordering the DndMode constants changes
            // which legacy mode is requested.
            int wantedMode = ActionSpecs.toLegacyMode(mode.ordinal());
            AppLog.debug("ActionSpecs", "cur mode: " + DoNotDisturb.getModeName(DoNotDisturb.getMode(getService())) + " wanted: " + DoNotDisturb.getModeName(wantedMode));
            // A false result shows the NotificationListenerRequired notification under this
            // action's id before returning the error.
            if (!DoNotDisturb.setMode(getService(), wantedMode)) {
                getService().notifier.show(getAction().getId(), new NotificationListenerRequired((Context) getService()));
                return new ErrorResult("Notification listener not enabled?");
            }
            return new SuccessResult();
        }
        return new ErrorResult("Do Not Disturb: No mode selected");
    }

    @Override
    protected int getResultCode() {
        return this.defaultCode;
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
