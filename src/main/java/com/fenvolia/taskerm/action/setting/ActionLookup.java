/*
 * Wraps a SettingsActionBase and an ActionEdit as a one-argument Kotlin function, so a string key
 * can be turned into a SecureSetting. invoke casts its argument to String and passes it, with the
 * stored edit, to resolveResult.
 */
package com.fenvolia.taskerm.action.setting;

import selvevio.yamus.autoplay.ActionEdit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fenvolia.taskerm.settings.SecureSetting;

final class ActionLookup extends Lambda implements Function1 {
    final SettingsActionBase actionBase;
    final ActionEdit edit;

    @Override
    public Object invoke(Object p1) {
        return lookup((String) p1);
    }

    public final SecureSetting lookup(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return this.actionBase.resolveResult(this.edit, it);
    }

    ActionLookup(SettingsActionBase settingsActionBase, ActionEdit actionEdit) {
        super(1);
        this.actionBase = settingsActionBase;
        this.edit = actionEdit;
    }
}
