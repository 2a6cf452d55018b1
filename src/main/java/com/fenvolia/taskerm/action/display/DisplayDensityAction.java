/*
 * Declares the display-density action on top of ActionBase: it reports code 5126 and minimum SDK
 * 24, names the resource array of argument sources, and builds the default state, the editor and
 * the runner. Each framework override casts its loosely typed argument to a concrete type and
 * delegates to a typed method, so the objects the framework passes must really be those types. The
 * editor is DisplayDensityEdit, which warns when argument 1 changes, and the runner receives the
 * task variables bundle.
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

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.Defaults;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayDensityAction
extends ActionBase {
    private final int typeCode = 5126;
    private final int sdkVersion = 24;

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
        // The cast to ActionContext throws for an ActionInfo that is not one.
        return this.getSourceArrayId(resources, argIndex, (ActionContext)actionInfo);
    }

    @Override
    public String[] getOptions(Context context, Object object) {
        return this.getOptionsFor(context, (DisplayDensityState)object);
    }

    @Override
    public Object getDefaultInput() {
        return this.createDefaultState();
    }

    public final String[] getOptionsFor(Context context, DisplayDensityState state) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return Defaults.OptionLists.defaultOptions();
    }

    public DisplayDensityState createDefaultState() {
        return new DisplayDensityState(null, null, 3, null);
    }

    public DisplayDensityEdit createEditor(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new DisplayDensityEdit(actionEdit, this);
    }

    /**
     * Each check throws on null before any runner is built; the runner gets the bundle and this
     * action along with the service and action context.
     */
    public DisplayDensityRunner newRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(executeService, "service");
        Intrinsics.checkParameterIsNotNull(actionContext, "action");
        Intrinsics.checkParameterIsNotNull(bundle, "taskVars");
        return new DisplayDensityRunner(executeService, actionContext, bundle, this);
    }

    @Override
    public Integer getCode() {
        return this.typeCode;
    }

    @Override
    public Integer getMinSdk() {
        return this.sdkVersion;
    }

    /**
     * Ignores argIndex and actionContext, so every argument gets the same source array; only res
     * must be non-null.
     */
    public Integer getSourceArrayId(Resources res, int argIndex, ActionContext actionContext) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        return R.array.display_density_sources;
    }

    public DisplayDensityAction() {
        super(new ActionDefinition(316, R.string.an_display_density, 40, 4, "display_density", 0, R.string.pl_size, "", 0, 1, 1, R.string.pl_manual, "t:1:?", 0, 1));
    }
}
