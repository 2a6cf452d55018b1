/*
 * Shows short toasts on the main thread, whoever calls.
 */
package com.fenvolia.taskerm.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class MessageUtil {
    /**
     * A short toast, from any thread.
     */
    public static void show(String message, Context context) {
        // Posting to the main looper lets background callers show a toast there.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
