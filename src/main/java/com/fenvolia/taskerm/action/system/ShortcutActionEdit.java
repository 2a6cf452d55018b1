/*
 * Editor for the shortcut action. Argument 0 is hidden, and argument 1 has a button that opens the
 * shortcut picker. The picked string is written into the clicked argument through the base
 * subscribe helper. An empty string leaves the argument untouched.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;


import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public final class ShortcutActionEdit extends ActionEditHelper<ShortcutInput> {
    public ShortcutActionEdit(ActionEdit actionEdit, ActionBase<ShortcutInput, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }

    @Override
    public boolean hasButton(int i) {
        return i == 1;
    }

    @Override
    public boolean isArgHidden(int i) {
        // Index 0 is hidden from the edit screen, and this editor never sets it.
        return i == 0;
    }

    @Override
    public void onButtonClicked(final ActionArgs<ActionContext> actionArgs, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, ShortcutInput shortcutInput) {
        // Picker errors go to NoShortcutOnError and never reach the consumer below.
        Single shortcut = DialogBuilder.dialogPickShortcut(getContext()).onErrorResumeNext(NoShortcutOnError.INSTANCE);
        // Results arrive in accept and are cast to String, so anything else emitted by the picker
        // throws ClassCastException.
        subscribe(shortcut, new Consumer() {
            @Override
            public void accept(Object obj) {
                onResult((String) obj);
            }

            public final void onResult(String str) {
                // An empty string is ignored, keeping the current value. Any non-empty string
                // replaces the argument at the clicked index, for example index 1 for the shortcut
                // button.
                if (str.length() != 0) {
                    ShortcutActionEdit.this.setArg(actionArgs.getIndex(), str);
                }
            }
        });
    }
}
