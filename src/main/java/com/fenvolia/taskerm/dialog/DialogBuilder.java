package com.fenvolia.taskerm.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.fenvolia.taskerm.util.ResultPair;

import java.util.List;

/**
 * Dialogs shown on the main thread, each answered through a Single.
 */
public final class DialogBuilder {
    private interface Choice<T> {
        T pick(int which);
    }

    private static <T> Single<T> choose(Context context, CharSequence title, CharSequence[] items, Choice<T> choice) {
        return Single.create((SingleEmitter<T> emitter) -> new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> emitter.onSuccess(choice.pick(which)))
                .setOnCancelListener(dialog -> emitter.onSuccess(choice.pick(-1)))
                .show()));
    }

    /**
     * A launchable app: its package name and label, or nulls when cancelled.
     */
    public static Single<ResultPair<String, String>> pickApp(Context context) {
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> apps = manager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).loadLabel(manager);
        }
        return choose(context, null, labels, which -> which < 0 ? new ResultPair<>(null, null)
                : new ResultPair<>(apps.get(which).activityInfo.packageName, labels[which].toString()));
    }

    /**
     * One of this app's notification channels (of the group, when one is given).
     */
    public static Single<ChannelDialog> pickNotificationChannel(Activity activity, String groupId) {
        List<NotificationChannel> channels = activity.getSystemService(NotificationManager.class).getNotificationChannels();
        if (groupId != null) {
            channels.removeIf(channel -> !groupId.equals(channel.getGroup()));
        }
        CharSequence[] names = new CharSequence[channels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = channels.get(i).getName();
        }
        return choose(activity, null, names, which -> new ChannelDialog(which < 0 ? null : channels.get(which)));
    }

    public static Single<Boolean> showMessageDialog(Activity activity, int title, String message) {
        return Single.create((SingleEmitter<Boolean> emitter) -> new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> emitter.onSuccess(true))
                .setOnCancelListener(dialog -> emitter.onSuccess(false))
                .show()));
    }
}
