package com.fenvolia.taskerm.spec;

import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionInfo;
import selvevio.yamus.autoplay.HasArgsEdit;

import android.content.Context;
import android.content.res.Resources;

import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.util.Defaults;

/**
 * The contract of an action or event built from its definition: default input, edit helper,
 * required permissions and argument choices.
 */
public abstract class TaskerActionSpec<TInput, THelperEdit, TEdit, TContext, TDef extends ActionDefinition> {
    private final TDef spec;

    public TaskerActionSpec(TDef spec) {
        this.spec = spec;
    }

    public final TDef getSpec() {
        return spec;
    }

    protected abstract String getName();

    /**
     * A version-like number of the implementation; not the action code.
     */
    public Integer getCode() {
        return null;
    }

    public Integer getMinSdk() {
        return null;
    }

    /**
     * A new input with every argument at its default.
     */
    public abstract Object getDefaultInput();

    /**
     * The edit helper for an edit screen; by default the typed one that createEdit gives.
     */
    public ActionEditHelper createEditHelper(HasArgsEdit edit) {
        return (ActionEditHelper) createEdit((TEdit) edit);
    }

    /**
     * The typed edit helper, for specs that build theirs through createEditHelper's default.
     */
    public THelperEdit createEdit(TEdit edit) {
        throw new UnsupportedOperationException(getClass().getName() + " has no edit helper");
    }

    /**
     * The permissions that a run with this input needs.
     */
    public String[] getOptions(Context context, TInput input) {
        return new String[0];
    }

    /**
     * The string-array resource that lists the choices of argument argIndex, or null.
     */
    public Integer getActionArray(Resources resources, int argIndex, ActionInfo context) {
        return null;
    }

    public boolean canExecuteWith(Context context, Defaults.Companion lists, TInput input) {
        return lists.areGranted(context, getOptions(context, input));
    }
}
