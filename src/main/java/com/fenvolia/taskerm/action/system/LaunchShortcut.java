/*
 * Turns a stored shortcut URI back into an Intent and starts it from the action's context,
 * returning a success result or an error result when no URI is set.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.util.ListUtils;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ResultFactory;
import com.fenvolia.taskerm.util.ResultPair;

import java.net.URISyntaxException;

public final class LaunchShortcut extends com.fenvolia.taskerm.helper.settings.ActionExecuteResult<ShortcutInput> {
    public LaunchShortcut(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<ShortcutInput, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public ActionResult execute(ShortcutInput input) throws URISyntaxException {
        String shortcutUri = input.getShortcutUri();
        if (shortcutUri != null) {
            // Flags of 0 parse the URI with no extra options; a malformed URI throws
            // URISyntaxException, which execute declares and so passes to its caller instead of
            // returning an error result.
            Intent parse = Intent.parseUri(shortcutUri, 0);
            ListUtils.startIntent(parse, (Context) getContext());
            return new ResultPair<>(true, null, null);
        }
        // Reached only when the input holds a null URI.
        return ResultFactory.error("No shortcut URI specified");
    }
}
