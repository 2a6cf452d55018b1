/*
 * Registers the get-voice action with help code 5222. Besides the usual typed factories for args,
 * editor and runner, it gives the editor two lookups. getActionArray returns the language-model
 * list resource for argument id 1. getOptions returns an extra option list only when the args ask
 * to hide the popup. The generic overrides cast their inputs to GetVoiceArgs or ActionContext
 * before forwarding.
 */
package com.fenvolia.taskerm.action.input;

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
import com.fenvolia.taskerm.util.ListUtils;

public final class GetVoiceAction extends ActionBase {
    public GetVoiceAction() {
        super(new ActionDefinition(903, R.string.an_get_voice, 55, 0, "get_voice", 1, R.string.pl_title, "w:1:?", 0, 1, 0, R.string.pl_language_model, "", 0, 0, 1, R.string.settings_lang_label, "la:1:?", 0, 1, 0, R.string.pl_max_results, "1:50", 0, 0, 0, R.string.pl_timeout_seconds, "3:40:30", 0, 1, 3, R.string.pl_hide_dialog, "", 0, 0, 5, R.string.pl_output_variables, "", 1, 0));
    }

    @Override
    public Integer getCode() {
        return Integer.valueOf(5222);
    }

    @Override
    public Object getDefaultInput() {
        return createArgs();
    }

    public GetVoiceArgs createArgs() {
        // All value slots are null, and a fresh object is built on each call.
        return new GetVoiceArgs(null, null, null, null, null, null, null, null, 255, null);
    }

    public GetVoiceRunner createExecutor(ExecuteService service, ActionContext action, Bundle taskVars) {
        return new GetVoiceRunner(service, action, taskVars, this);
    }

    public GetVoiceEdit createEditor(ActionEdit actionEdit) {
        return new GetVoiceEdit(actionEdit, this);
    }

    @Override
    public Integer getActionArray(Resources res, int id, ActionInfo sourceData) {
        // sourceData must be an ActionContext, or the cast throws.
        return getLanguageModelArray(res, id, (ActionContext) sourceData);
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        return createExecutor(service, action, taskVars);
    }

    public Integer getLanguageModelArray(Resources res, int id, ActionContext sourceData) {
        // Every id other than 1 returns null, so only that argument gets a choice list.
        if (id != 1) {
            return null;
        }
        return Integer.valueOf(R.array.language_models);
    }

    @Override
    public String[] getOptions(Context context, Object args) {
        // A non-null args of another type throws ClassCastException, while null passes through the
        // cast.
        return getHidePopupChoices(context, (GetVoiceArgs) args);
    }

    public String[] getHidePopupChoices(Context context, GetVoiceArgs args) {
        // Null args pass null to ListUtils.isTrue instead of throwing, so that helper decides how
        // a missing args object counts.
        if (ListUtils.isTrue(args != null ? args.getHidePopup() : null)) {
            return Defaults.OptionLists.forHiddenVoiceDialog();
        }
        // When the popup is not hidden, no extra option list is offered.
        return null;
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit hasArgsEdit) {
        return createEditor((ActionEdit) hasArgsEdit);
    }
}
