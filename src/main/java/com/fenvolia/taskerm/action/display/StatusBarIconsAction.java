/*
 * Declares the status-bar-icons action: it writes the text of its single argument, unchanged, into
 * the Secure setting icon_blacklist through SettingActionExecution. It reports code 5126 and
 * minimum SDK 23, offers the default option list whatever the state, and builds StatusBarIconsEdit
 * as its editor. The execution helper gets the task variables bundle along with the service,
 * action context and this definition.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.action.settings.SettingActionExecution;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.settings.SecureSetting;
import com.fenvolia.taskerm.settings.SettingNamespace;
import com.fenvolia.taskerm.util.Defaults;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarIconsAction
extends SettingsActionBase {
    private final int sdkVersion = 23;
    private final int typeCode = 5126;

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return this.newRunner(executeService, actionContext, bundle);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit edit) {
        return this.createEditor((ActionEdit)edit);
    }

    @Override
    public String[] getOptions(Context context, Object object) {
        return this.getOptionsFor(context, (StatusBarIconsState)object);
    }

    @Override
    public Object getDefaultInput() {
        return this.createDefaultState();
    }

    public final String[] getOptionsFor(Context context, StatusBarIconsState state) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The state is ignored, so a null state is allowed.
        return Defaults.OptionLists.defaultOptions();
    }

    public StatusBarIconsState createDefaultState() {
        return new StatusBarIconsState(null, 1, null);
    }

    public StatusBarIconsEdit createEditor(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new StatusBarIconsEdit(actionEdit, this);
    }

    public SettingActionExecution<StatusBarIconsState> newRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(executeService, "service");
        Intrinsics.checkParameterIsNotNull(actionContext, "action");
        Intrinsics.checkParameterIsNotNull(bundle, "taskVars");
        // The bundle is passed as a fourth argument, unlike the three-argument form
        // ImmersiveModeAction uses.
        return new SettingActionExecution<>(executeService, actionContext, this, bundle);
    }

    @Override
    public Integer getCode() {
        return this.typeCode;
    }

    @Override
    public Integer getMinSdk() {
        return this.sdkVersion;
    }

    @Override
    public SecureSetting resolveResult(Context context, String value) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(value, "value");
        // No parsing or validation happens here, so the written value is exactly the value passed
        // in; an empty value is written as is.
        return new SecureSetting(SettingNamespace.Secure, "icon_blacklist", value, false, 0, 0, 48, null);
    }

    public StatusBarIconsAction() {
        super(new ActionDefinition(907, R.string.an_status_bar_icons, 40, 4, "status_bar_icons", 1, R.string.pl_icons_to_hide, "t:1:?", 0, 1));
    }
}
