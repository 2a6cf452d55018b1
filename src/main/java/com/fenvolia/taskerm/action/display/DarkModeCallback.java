/*
 * Builds, from a Context, a Toggler over the device's night mode. Only MODE_NIGHT_YES counts as
 * on, so auto and custom modes read as off, and toggling them turns dark mode on. Setting a state
 * writes the ui_night_mode secure setting first and then calls UiModeManager; a SecurityException
 * from either becomes an ErrorResult.
 */
package com.fenvolia.taskerm.action.display;

import android.app.UiModeManager;
import android.content.Context;
import android.provider.Settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.fenvolia.taskerm.action.Toggler;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Gives the dark mode Toggler: the device's night mode, set through UiModeManager and the secure
 * setting ui_night_mode that keeps it.
 */
final class DarkModeCallback extends Lambda implements Function1 {
    public static final DarkModeCallback instance = new DarkModeCallback();

    DarkModeCallback() {
        // Arity one: invoke takes the Context.
        super(1);
    }

    @Override
    public Object invoke(Object context) {
        // The manager is looked up once and captured by the returned Toggler for all its later
        // calls.
        UiModeManager modes = ((Context) context).getSystemService(UiModeManager.class);
        return new Toggler() {
            @Override
            public boolean isOn() {
                return modes.getNightMode() == UiModeManager.MODE_NIGHT_YES;
            }

            @Override
            public ActionResult setOn(boolean on) {
                int mode = on ? UiModeManager.MODE_NIGHT_YES : UiModeManager.MODE_NIGHT_NO;
                try {
                    // Writing a secure setting needs WRITE_SECURE_SETTINGS; without it this
                    // throws, and setNightMode is never reached.
                    Settings.Secure.putInt(((Context) context).getContentResolver(), "ui_night_mode", mode);
                    modes.setNightMode(mode);
                    return new SuccessResult();
                } catch (SecurityException e) {
                    return new ErrorResult(e);
                }
            }
        };
    }
}
