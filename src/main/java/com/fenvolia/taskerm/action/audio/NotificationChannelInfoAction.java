/*
 * Registers the notification channel info action: the untyped overrides delegate to typed
 * factories for NotificationChannelInfoRunner, NotificationChannelInfoHelper and the default
 * NotificationChannelInfoArgs. It does not override getOptions, so that behaviour is whatever
 * ActionBase provides.
 */
package com.fenvolia.taskerm.action.audio;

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

public final class NotificationChannelInfoAction extends ActionBase {
    public NotificationChannelInfoAction() {
        super(new ActionDefinition(338, R.string.an_notification_channel_info, 30, 4, "notification_channel_info", 5, R.string.pl_output_variables, "", 1, 0, 1, R.string.pl_category, "t:1:?", 0, 1));
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return createRunner(executeService, actionContext, bundle);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit edit) {
        // The cast assumes an ActionEdit; any other HasArgsEdit throws ClassCastException.
        return createEditHelper((ActionEdit) edit);
    }

    @Override
    public Object getDefaultInput() {
        return createDefaultInput();
    }

    /**
     * Builds a new args object on each call, with all constructor arguments null except one fixed
     * number.
     */
    public NotificationChannelInfoArgs createDefaultInput() {
        return new NotificationChannelInfoArgs(null, null, 3, null);
    }

    public NotificationChannelInfoHelper createEditHelper(ActionEdit actionEdit) {
        return new NotificationChannelInfoHelper(actionEdit, this);
    }

    public NotificationChannelInfoRunner createRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return new NotificationChannelInfoRunner(executeService, actionContext, bundle, this);
    }

    @Override
    public Integer getCode() {
        return 5175;
    }
}
