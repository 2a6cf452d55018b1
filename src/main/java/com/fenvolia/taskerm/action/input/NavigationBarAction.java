/*
 * Defines the navigation-bar action as a SettingsActionBase. Besides the usual factories for args,
 * editor and runner, resolveResult turns a value string into a SecureSetting for the secure key
 * "sysui_nav_bar". Its options join the input-control list with the secure-settings list. getCode
 * returns the help code held in a final field.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;

import kotlin.collections.ArraysKt;
import android.os.Bundle;

import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.settings.SecureSetting;
import com.fenvolia.taskerm.settings.SettingNamespace;
import com.fenvolia.taskerm.util.Defaults;

public final class NavigationBarAction extends SettingsActionBase {
    /**
     * Stored as an int and autoboxed to an Integer each time getCode returns it.
     */
    private final int code = 5165;

    public NavigationBarAction() {
        super(new ActionDefinition(329, R.string.an_navigation_bar, 55, 4, "navigation_bar", 1, R.string.pl_left, "t:1:?", 0, 1, 1, R.string.pl_center, "t:1:?", 0, 1, 1, R.string.pl_right, "t:1:?", 0, 1));
    }

    @Override
    public Integer getCode() {
        return this.code;
    }

    @Override
    public Object getDefaultInput() {
        return createArgs();
    }

    public NavigationBarArgs createArgs() {
        // The three value slots are null, and 7 is passed through as it stands.
        return new NavigationBarArgs(null, null, null, 7, null);
    }

    public NavigationBarRunner createExecutor(ExecuteService service, ActionContext action, Bundle taskVars) {
        return new NavigationBarRunner(service, action, taskVars, this);
    }

    public NavigationBarEdit createEditor(ActionEdit actionEdit) {
        return new NavigationBarEdit(actionEdit, this);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit hasArgsEdit) {
        return createEditor((ActionEdit) hasArgsEdit);
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        return createExecutor(service, action, taskVars);
    }

    @Override
    public SecureSetting resolveResult(Context context, String value) {
        // The value string is stored as given, and the other constructor arguments are the same on
        // every call.
        return new SecureSetting(SettingNamespace.Secure, "sysui_nav_bar", value, false, 0, 0, 48, null);
    }

    public String[] getChoices(Context context, NavigationBarArgs args) {
        // ArraysKt.plus returns a new array with the input-control entries first and the
        // secure-settings entries after; for example, lists of 2 and 3 give 5 entries.
        return ArraysKt.plus(Defaults.OptionLists.forInputControl(), Defaults.OptionLists.forSecureSettings());
    }

    @Override
    public String[] getOptions(Context context, Object args) {
        // A non-null args that is not a NavigationBarArgs throws ClassCastException.
        return getChoices(context, (NavigationBarArgs) args);
    }
}
