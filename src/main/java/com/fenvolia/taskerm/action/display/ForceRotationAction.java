/*
 * Declares the force-rotation action as a settings action: executing it turns a mode string into a
 * write of the System setting accelerometer_rotation. It reports code 5126, uses the
 * force-rotation source array, and its editor is OverlayPermissionEdit, which asks for
 * draw-over-apps permission when a checkbox argument is ticked. The option lists it offers depend
 * on whether the state's alternative-method flag is set.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ActionInfo;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.settings.SecureSetting;
import com.fenvolia.taskerm.settings.SettingNamespace;
import com.fenvolia.taskerm.util.Defaults;
import com.fenvolia.taskerm.util.ListUtils;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ForceRotationAction
extends SettingsActionBase {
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
    public Integer getActionArray(Resources resources, int argIndex, ActionInfo actionInfo) {
        return this.getSourceArrayId(resources, argIndex, (ActionContext)actionInfo);
    }

    @Override
    public String[] getOptions(Context context, Object object) {
        return this.getOptionsFor(context, (ForceRotationState)object);
    }

    @Override
    public Object getDefaultInput() {
        return this.createDefaultState();
    }

    public OverlayPermissionEdit createEditor(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        // The editor is typed on ForceRotationState, matching the state this action creates.
        return new OverlayPermissionEdit(actionEdit, this);
    }

    public ForceRotationState createDefaultState() {
        return new ForceRotationState(null, null, 3, null);
    }

    public ForceRotationRunner newRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(executeService, "service");
        Intrinsics.checkParameterIsNotNull(actionContext, "action");
        Intrinsics.checkParameterIsNotNull(bundle, "taskVars");
        // All three arguments must be non-null; the runner is built from the service, the action
        // context and this definition.
        return new ForceRotationRunner(executeService, actionContext, this);
    }

    public Integer getSourceArrayId(Resources res, int argIndex, ActionContext actionContext) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        return R.array.force_rotation_sources;
    }

    @Override
    public Integer getCode() {
        return this.typeCode;
    }

    public String[] getOptionsFor(Context context, ForceRotationState state) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A null state passes null to ListUtils.isTrue. When it reports the flag set, the
        // alternative options come first and the default options follow in one array; otherwise
        // the standard options are returned.
        return ListUtils.isTrue(state != null ? state.getAlternativeMethod() : null) ? (String[])ArraysKt.plus(Defaults.OptionLists.alternativeOptions(), Defaults.OptionLists.defaultOptions()) : Defaults.OptionLists.standardOptions();
    }

    // Mode "0" turns accelerometer rotation on, every other mode turns it off.
    private final String toRotationValue(String value) {
        // value must be non-null; resolveResult checks this before calling.
        return value.equals("0") ? "1" : "0";
    }

    @Override
    public SecureSetting resolveResult(Context context, String value) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(value, "value");
        // For example, value "0" writes "1" and value "2" writes "0" to accelerometer_rotation in
        // the System namespace.
        return new SecureSetting(SettingNamespace.System, "accelerometer_rotation", this.toRotationValue(value), false, 0, 0, 48, null);
    }

    public ForceRotationAction() {
        super(new ActionDefinition(318, R.string.an_force_rotation, 40, 4, "force_rotation", 0, R.string.pl_mode, "", 0, 1, 3, R.string.pl_alternative_method, "", 0, 0));
    }
}
