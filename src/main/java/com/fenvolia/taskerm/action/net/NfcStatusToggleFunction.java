package com.fenvolia.taskerm.action.net;

import android.content.Context;
import android.nfc.NfcAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.fenvolia.taskerm.action.Toggler;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Gives the NFC Toggler: the adapter's state, changed through its (system-only) enable and
 * disable calls.
 */
final class NfcStatusToggleFunction extends Lambda implements Function1 {
    public static final NfcStatusToggleFunction INSTANCE = new NfcStatusToggleFunction();

    NfcStatusToggleFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter((Context) context);
        return new Toggler() {
            @Override
            public boolean isOn() {
                return adapter != null && adapter.isEnabled();
            }

            @Override
            public ActionResult setOn(boolean on) {
                if (adapter == null) {
                    return new ErrorResult("No NFC on this device");
                }
                try {
                    boolean done = (Boolean) NfcAdapter.class.getMethod(on ? "enable" : "disable").invoke(adapter);
                    return done ? new SuccessResult() : new ErrorResult("Couldn't turn NFC " + (on ? "on" : "off"));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return new ErrorResult(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                }
            }
        };
    }
}
