/*
 * Registers the app info action: the constructor hands its fixed ActionDefinition to ActionBase,
 * and the framework then calls the untyped overrides. Those overrides cast their input to
 * AppInfoArgs or ActionEdit and delegate to the typed factories. Running goes to AppInfoRunner and
 * editing to AppInfoHelper. Default args start as an AppInfoArgs built with all constructor
 * arguments null except one fixed number.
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

/**
 * Action definition for app info. The typed factory methods below build the runner, edit helper
 * and default args, so the untyped overrides only hand on their results.
 */
public final class AppInfoAction extends ActionBase {
    public AppInfoAction() {
        super(new ActionDefinition(335, R.string.an_test_current_app, 15, 4, "app_info", 5, R.string.pl_output_variables, "", 1, 0, 1, R.string.pl_package_app_name, "t:1:?", 0, 1, 1, R.string.pl_ignore_packages, "apppakc:1:?", 0, 0, 3, R.string.pl_ignore_unlaunchable_apps, "", 0, 0, 3, R.string.pl_get_all_details, "", 0, 0));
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
        // The cast assumes the framework passes AppInfoArgs here; any other type throws
        // ClassCastException.
        return getOptionsFor(context, (AppInfoArgs) input);
    }

    @Override
    public Object getDefaultInput() {
        return createDefaultInput();
    }

    /**
     * Each call builds a new args object, so a caller changing it does not affect later defaults.
     */
    public AppInfoArgs createDefaultInput() {
        return new AppInfoArgs(null, null, null, null, null, null, 63, null);
    }

    public AppInfoHelper createEditHelper(ActionEdit actionEdit) {
        return new AppInfoHelper(actionEdit, this);
    }

    public AppInfoRunner createRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return new AppInfoRunner(executeService, actionContext, bundle, this);
    }

    /**
     * Both parameters are ignored; the list comes from Defaults and is the same for every context
     * and every args object.
     */
    public String[] getOptionsFor(Context context, AppInfoArgs appInfoArgs) {
        return Defaults.OptionLists.getAppInfoOptions();
    }

    @Override
    public Integer getCode() {
        return 5175;
    }
}
