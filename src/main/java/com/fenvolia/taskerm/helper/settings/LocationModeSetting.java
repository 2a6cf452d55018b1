/*
 * Defines the location-mode action. Its runner is the settings runner, SettingActionExecution, and
 * resolveResult turns the chosen mode string into a SecureSetting whose type comes from
 * LocationModeSource. Editing and default state come from SettingActionBase.
 */
package com.fenvolia.taskerm.helper.settings;

import com.fenvolia.taskerm.helper.action.settings.SettingActionExecution;

import com.fenvolia.taskerm.location.LocationModeSource;
import com.fenvolia.taskerm.settings.SecureSetting;

import android.content.Context;
import android.os.Bundle;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.R;

public final class LocationModeSetting extends SettingActionBase {
    public LocationModeSetting() {
        super(new ActionDefinition(905, R.string.an_location_mode, 60, 4, "location_mode", 0, R.string.pl_mode, "", 0, 1));
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        // Delegates so that callers of createRunner get the settings runner's type.
        return createRunner(executeService, actionContext, bundle);
    }

    /**
     * Builds a SettingActionExecution from the service, the context and this action, and returns
     * its exact type so callers need no cast.
     */
    public SettingActionExecution<SettingBaseState> createRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return new SettingActionExecution<>(executeService, actionContext, this);
    }

    @Override
    public SecureSetting resolveResult(Context context, String str) {
        // Unlike the sibling settings, the namespace and key are not fixed here: they come from
        // LocationModeSource.getSettingType(), and str is passed on unchanged.
        return new SecureSetting(LocationModeSource.getSettingType(), str);
    }
}
