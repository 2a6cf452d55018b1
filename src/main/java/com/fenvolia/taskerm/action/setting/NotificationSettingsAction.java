/*
 * Declares the notification settings action on top of ExecutableActionBase, so it runs through
 * GenericIntentExecution, and pairs it with NotificationChannelEdit as its editor.
 */
package com.fenvolia.taskerm.action.setting;

import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.helper.ActionEditHelper;

public final class NotificationSettingsAction extends ExecutableActionBase {
    private final int code = 5178;

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit edit) {
        return createEdit((ActionEdit) edit);
    }

    @Override
    public Object getDefaultInput() {
        return createArgs();
    }

    public NotificationSettingsInput createArgs() {
        // Each call builds a new default input, so changing one action's input never alters
        // another's defaults.
        return new NotificationSettingsInput(null, null, 3, null);
    }

    public NotificationChannelEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new NotificationChannelEdit(actionEdit, this);
    }

    @Override
    public Integer getCode() {
        return Integer.valueOf(code);
    }

    public NotificationSettingsAction() {
        // The definition lists two text arguments after the key, labelled package and category.
        // They match editor indices 0 and 1.
        super(new ActionDefinition(337, R.string.an_notification_settings, 30, 0, "notification_settings", 1, R.string.pl_package, "t:1:?", 0, 1, 1, R.string.pl_category, "t:1:?", 0, 1));
    }
}
