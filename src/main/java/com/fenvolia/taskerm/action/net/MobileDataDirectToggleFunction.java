package com.fenvolia.taskerm.action.net;

import android.content.Context;
import android.provider.Settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.fenvolia.taskerm.action.Toggler;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Gives the mobile data Toggler: the global setting mobile_data, written directly.
 */
final class MobileDataDirectToggleFunction extends Lambda implements Function1 {
    public static final MobileDataDirectToggleFunction INSTANCE = new MobileDataDirectToggleFunction();

    MobileDataDirectToggleFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object context) {
        return new Toggler() {
            @Override
            public boolean isOn() {
                return Settings.Global.getInt(((Context) context).getContentResolver(), "mobile_data", 0) == 1;
            }

            @Override
            public ActionResult setOn(boolean on) {
                try {
                    Settings.Global.putInt(((Context) context).getContentResolver(), "mobile_data", on ? 1 : 0);
                    return new SuccessResult();
                } catch (SecurityException e) {
                    return new ErrorResult(e);
                }
            }
        };
    }
}
