/*
 * Registers the authentication-dialog action by handing ActionBase one fixed ActionDefinition. Its
 * overrides are thin adapters: they cast the framework's generic types and forward to typed
 * factory methods. Those methods build default args, an editor or a runner, each bound to this
 * action. getActionArray supplies a list resource only for argument id 0.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ActionInfo;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.res.Resources;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;

public final class AuthenticationDialogAction extends ActionBase {
    public AuthenticationDialogAction() {
        super(new ActionDefinition(314, R.string.an_authentication_dialog, 55, 4, "authentication_dialog", 0, R.string.pl_type, "", 0, 1, 1, R.string.pl_title, "t:1", 0, 1, 1, R.string.pl_subtitle, "t:1:?", 0, 1, 1, R.string.pl_description, "t:1:?", 0, 1, 1, R.string.pl_cancel_button_text, "t:1:?", 0, 1, 0, R.string.pl_number_of_attempts, "1:5:3", 0, 1, 1, R.string.pl_read_result_to, "uvar:1:?", 0, 0, 0, R.string.pl_timeout_seconds, "5:120:10", 0, 0, 3, R.string.pl_confirmation_required, "", 0, 0, 3, R.string.pl_device_credentialAllowed, "", 0, 0));
    }

    @Override
    public Object getDefaultInput() {
        // Builds a new args object on every call, so a caller that changes the default does not
        // affect later callers.
        return createArgs();
    }

    public AuthenticationDialogArgs createArgs() {
        // All value slots start as null, and the int is passed through unchanged.
        return new AuthenticationDialogArgs(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    public AuthenticationDialogRunner createExecutor(ExecuteService service, ActionContext action, Bundle taskVars) {
        return new AuthenticationDialogRunner(service, action, taskVars, this);
    }

    public AuthenticationDialogEdit createEditor(ActionEdit actionEdit) {
        return new AuthenticationDialogEdit(actionEdit, this);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit hasArgsEdit) {
        // The cast assumes the framework passes an ActionEdit; any other HasArgsEdit throws
        // ClassCastException here.
        return createEditor((ActionEdit) hasArgsEdit);
    }

    @Override
    public Integer getActionArray(Resources res, int id, ActionInfo sourceData) {
        // Same rule as above: sourceData must be an ActionContext, or the cast throws.
        return getTypeSourceArray(res, id, (ActionContext) sourceData);
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        return createExecutor(service, action, taskVars);
    }

    public Integer getTypeSourceArray(Resources res, int id, ActionContext sourceData) {
        // Only id 0 has a fixed choice list, and every other id gets null.
        if (id != 0) {
            return null;
        }
        return Integer.valueOf(R.array.authentication_dialog_type_sources);
    }
}
