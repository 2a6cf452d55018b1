/*
 * Shows a non-cancellable message dialog on the main thread and removes it when asked. show
 * returns the LoadingDialog at once and only queues the dialog's creation. hide queues the
 * dismissal behind it, and a shared hidden flag, guarded by the object's lock, stops a queued show
 * from creating a dialog after hide has run.
 */
package com.fenvolia.taskerm.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A message shown while something loads.
 */
public final class LoadingDialog {
    public static final Companion Companion = new Companion();
    private AlertDialog dialog;
    private boolean hidden;

    public static final class Companion {
        public LoadingDialog show(Context context, int message) {
            LoadingDialog loading = new LoadingDialog();
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (loading) {
                    // If hide's task has already run, no dialog is created, so a late show never
                    // leaves a dialog up with nothing to dismiss it.
                    if (!loading.hidden) {
                        // setCancelable(false) keeps back and outside taps from closing it, so
                        // only hide removes it.
                        loading.dialog = new AlertDialog.Builder(context).setMessage(message).setCancelable(false).show();
                    }
                }
            });
            return loading;
        }
    }

    public void hide() {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                // Set before the null check, so a show task still in the queue sees it and creates
                // nothing.
                hidden = true;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The Kotlin form: the argument has a default that nothing here reads.
     */
    public static void hide$default(LoadingDialog loading, Object first, int defaults, Object marker) {
        loading.hide();
    }
}
