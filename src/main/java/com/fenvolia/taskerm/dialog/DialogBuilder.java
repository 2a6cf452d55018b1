/*
 * Builds alert dialogs of several kinds on the main thread and answers each through a Single. Most
 * public methods describe their dialog as a Content that fills a builder and wires each button and
 * the cancel listener to the emitter. show posts that Content to the main looper, shows the dialog
 * at once and caches its single answer. List pickers go through choose, which turns the tapped
 * index, or -1 on cancel, into an answer; button dialogs go through buttons.
 */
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
import android.text.Html;
import android.text.InputType;
import android.widget.EditText;

import selvevio.yamus.autoplay.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.fenvolia.taskerm.genericaction.GenericActionActivityForResultForIntent;
import com.fenvolia.taskerm.util.AppItem;
import com.fenvolia.taskerm.util.ResultPair;

import java.util.List;

/**
 * Dialogs shown on the main thread, each answered through a Single.
 */
public final class DialogBuilder {
    /**
     * Maps a tapped index to the answer; choose passes -1 when the dialog is cancelled.
     */
    private interface Choice<T> {
        T pick(int which);
    }

    /**
     * Sets a dialog's content and connects each way of closing it to the emitter.
     */
    private interface Content<T> {
        void fill(AlertDialog.Builder builder, SingleEmitter<T> emitter);
    }

    /**
     * Shows the dialog at once; the Single answers how it was closed.
     */
    private static <T> Single<T> show(Context context, Content<T> content) {
        // Single.create is lazy, so the post happens only on the first subscription, and the
        // builder is made on the main thread because the post runs there. cache keeps one dialog
        // and one answer for every subscriber.
        Single<T> answer = Single.create((SingleEmitter<T> emitter) -> new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            content.fill(builder, emitter);
            builder.show();
        })).cache();
        // Subscribing here shows the dialog now rather than when the caller subscribes; the empty
        // handlers drop the answer and any error, which the cached Single still replays to later
        // subscribers.
        answer.subscribe(result -> { }, error -> { });
        return answer;
    }

    private static <T> Single<T> choose(Context context, CharSequence title, CharSequence[] items, Choice<T> choice) {
        // Tapping an item answers its index; back or tapping outside answers -1. A null title, as
        // pickApp passes, shows none.
        return show(context, (builder, emitter) -> builder.setTitle(title)
                .setItems(items, (dialog, which) -> emitter.onSuccess(choice.pick(which)))
                .setOnCancelListener(dialog -> emitter.onSuccess(choice.pick(-1))));
    }

    private static Single<DialogResult> buttons(Context context, int title, CharSequence message, int first, int second, int third) {
        return show(context, (builder, emitter) -> {
            // A title id of 0 means no title.
            if (title != 0) {
                builder.setTitle(title);
            }
            builder.setMessage(message)
                    .setPositiveButton(first, (dialog, which) -> emitter.onSuccess(new DialogResult(DialogResult.FIRST, null)))
                    .setOnCancelListener(dialog -> emitter.onSuccess(new DialogResult(DialogResult.CANCELLED, null)));
            // A second or third of 0 leaves that button out; the first button is always there and
            // answers FIRST.
            if (second != 0) {
                builder.setNegativeButton(second, (dialog, which) -> emitter.onSuccess(new DialogResult(DialogResult.SECOND, null)));
            }
            if (third != 0) {
                // The neutral third button answers CANCELLED, just as back or tapping outside
                // does, so callers cannot tell them apart.
                builder.setNeutralButton(third, (dialog, which) -> emitter.onSuccess(new DialogResult(DialogResult.CANCELLED, null)));
            }
        });
    }

    /**
     * A launchable app: its package name and item, or nulls when cancelled.
     */
    public static Single<ResultPair<String, AppItem>> pickApp(Context context) {
        PackageManager manager = context.getPackageManager();
        // Every launcher activity is listed, so an app with two launcher activities appears twice.
        List<ResolveInfo> apps = manager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            // Labels are loaded once and reused for the AppItem, so the index tapped matches the
            // same entry in apps.
            labels[i] = apps.get(i).loadLabel(manager);
        }
        // Tapping the third label answers that app's package and an AppItem with the same label;
        // cancel answers (null, null).
        return choose(context, null, labels, which -> which < 0 ? new ResultPair<>(null, null)
                : new ResultPair<>(apps.get(which).activityInfo.packageName, new AppItem(apps.get(which).activityInfo.packageName, labels[which].toString())));
    }

    /**
     * One of this app's notification channels (of the group, when one is given).
     */
    public static Single<ChannelDialog> pickNotificationChannel(Activity activity, String groupId) {
        List<NotificationChannel> channels = activity.getSystemService(NotificationManager.class).getNotificationChannels();
        if (groupId != null) {
            // removeIf changes the list that the manager returned; a channel with no group is
            // removed too, since equals on null is false.
            channels.removeIf(channel -> !groupId.equals(channel.getGroup()));
        }
        CharSequence[] names = new CharSequence[channels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = channels.get(i).getName();
        }
        // Cancel answers a ChannelDialog holding null.
        return choose(activity, null, names, which -> new ChannelDialog(which < 0 ? null : channels.get(which)));
    }

    public static Single<ListDialogResult<Object>> showList(ListDialogArgs args) {
        CharSequence[] labels = new CharSequence[args.items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = args.items.get(i);
            // With a mapper the label is its DialogItem's text, for instance "Name (package)" from
            // AssistantPickerFilter; without one it is the item's own toString.
            labels[i] = (args.mapper == null ? item : args.mapper.invoke(item)).toString();
        }
        // The answer holds the item itself, not its label; cancel gives a null item.
        return choose(args.activity, args.title, labels, which -> new ListDialogResult<>(which < 0 ? null : args.items.get(which)));
    }

    public static Single<DialogResult> showButtons(ButtonsDialogArgs args) {
        // The message id is resolved here; the title stays an id, with 0 for none.
        return buttons(args.activity, args.title, args.activity.getString(args.message), args.first, args.second, args.third);
    }

    /**
     * A text input with a message, prefilled; inputType 0 is plain text.
     */
    public static Single<DialogResult> showInput(Activity activity, int title, String prefill, int inputType, boolean selectAll, String message) {
        // The title id is resolved here and no flags are passed.
        return showInputDialog(activity, activity.getString(title), prefill, inputType, selectAll, message, null, 0);
    }

    /**
     * A text input with a message, prefilled; flags may ask for the message as HTML (4) and the
     * prefill selected (16384), inputType 0 is plain text.
     */
    public static Single<DialogResult> showInputDialog(Activity activity, String title, String prefill, int first, boolean selectAll, String message, Integer flags, int inputType) {
        // Null flags count as none.
        int options = flags == null ? 0 : flags;
        return show(activity, (builder, emitter) -> {
            EditText input = new EditText(activity);
            input.setInputType(inputType == 0 ? InputType.TYPE_CLASS_TEXT : inputType);
            input.setText(prefill);
            // Either selectAll or bit 16384 selects the prefill; flags 16388 (16384 + 4) both
            // select it and read the message as HTML.
            if (selectAll || (options & 16384) != 0) {
                input.selectAll();
            }
            // HTML is used only with bit 4 and a message present. OK answers FIRST with the
            // entered text; the cancel button and back both answer CANCELLED with no text.
            builder.setTitle(title).setMessage((options & 4) != 0 && message != null ? Html.fromHtml(message, 0) : message).setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> emitter.onSuccess(new DialogResult(DialogResult.FIRST, input.getText().toString())))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> emitter.onSuccess(new DialogResult(DialogResult.CANCELLED, null)))
                    .setOnCancelListener(dialog -> emitter.onSuccess(new DialogResult(DialogResult.CANCELLED, null)));
        });
    }

    /**
     * The Kotlin form: the arguments that the bits of defaults name keep their defaults.
     */
    public static Single<DialogResult> showInputDialog(Activity activity, String title, String prefill, int first, boolean selectAll, String message, Integer flags, int inputType, int defaults, Object marker) {
        // Passes every argument on unchanged; defaults and marker are not read.
        return showInputDialog(activity, title, prefill, first, selectAll, message, flags, inputType);
    }

    /**
     * Tells that the app lacks a permission that is granted outside it.
     */
    public static Single<DialogResult> showPermissionDialog(Activity activity, String permission, String message, int title, boolean cancelable, int defaults, Object marker) {
        // Only the message is read, with null falling back to the missing-permissions string; the
        // dialog has no title and only an OK button.
        return buttons(activity, 0, message != null ? message : activity.getString(R.string.dc_missing_permissions), android.R.string.ok, 0, 0);
    }

    /**
     * The Kotlin form: bit 3 of defaults leaves inputType at its default, plain text.
     */
    public static Single<DialogResult> showInput(Activity activity, int title, String prefill, int inputType, boolean selectAll, String message, int defaults, Object marker) {
        // With defaults 8, an inputType of, say, 129 is replaced by 0 before it is passed on.
        return showInput(activity, title, prefill, (defaults & 8) != 0 ? 0 : inputType, selectAll, message);
    }

    /**
     * Yes or no; positive is yes.
     */
    public static Single<DialogResult> confirm(Activity activity, int title, int message, int flags, int defaults, Object marker) {
        // OK answers FIRST and the cancel button SECOND, while back answers CANCELLED; flags,
        // defaults and marker are not read.
        return buttons(activity, title, activity.getString(message), android.R.string.ok, android.R.string.cancel, 0);
    }

    public static Single<DialogResult> createDialog(Activity activity, int title, int message) {
        return buttons(activity, title, activity.getString(message), android.R.string.ok, 0, 0);
    }

    public static Single<DialogResult> showMessage(Activity activity, int message) {
        return buttons(activity, 0, activity.getString(message), android.R.string.ok, 0, 0);
    }

    /**
     * Several items, those given checked; answers which are checked, or no values when cancelled.
     */
    public static Single<boolean[]> showMultiChoice(Activity activity, int title, CharSequence[] items, boolean[] checked) {
        // Working on a copy leaves the caller's array unchanged; each tick updates the copy as it
        // happens.
        boolean[] choice = checked.clone();
        // OK answers the copy, so checked {true, false} with the second item ticked answers {true,
        // true}. Cancel or back answers an empty array, which OK also gives when there are no
        // items.
        return show(activity, (builder, emitter) -> builder.setTitle(title)
                .setMultiChoiceItems(items, choice, (dialog, which, isChecked) -> choice[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> emitter.onSuccess(choice))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> emitter.onSuccess(new boolean[0]))
                .setOnCancelListener(dialog -> emitter.onSuccess(new boolean[0])));
    }

    /**
     * A shortcut that an app makes: picks an app that offers shortcuts, lets it make one, and
     * answers the shortcut's intent as a URI.
     */
    public static Single<String> dialogPickShortcut(Context context) {
        // ACTION_PICK_ACTIVITY lists the activities that handle ACTION_CREATE_SHORTCUT and returns
        // the chosen one as an intent.
        Intent pick = new Intent(Intent.ACTION_PICK_ACTIVITY).putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
        // The chosen intent is then launched for its result, whose EXTRA_SHORTCUT_INTENT becomes a
        // URI string through toUri(0); an exception in either mapping ends the Single with an
        // error.
        return new GenericActionActivityForResultForIntent(pick).run(context)
                .flatMap(app -> new GenericActionActivityForResultForIntent((Intent) app.getOutput()).run(context))
                .map(shortcut -> ((Intent) ((Intent) shortcut.getOutput()).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).toUri(0));
    }

    /**
     * How to grant WRITE_SECURE_SETTINGS with adb.
     */
    public static Single<DialogResult> showWriteSecureSettingsHelp(Activity activity, String first, String second, int third, boolean fourth, int defaults, Object marker) {
        // Only the activity is read; the help message is filled in with this app's package name.
        return buttons(activity, R.string.dt_permission, activity.getString(R.string.dc_write_secure_settings_help, activity.getPackageName()), android.R.string.ok, 0, 0);
    }

    /**
     * How to let the device reach its own adb over Wi-Fi.
     */
    public static Single<DialogResult> showAdbWifiHelp(Activity activity) {
        // A fixed help text under the permission title, with only an OK button.
        return buttons(activity, R.string.dt_permission, activity.getString(R.string.dc_adb_wifi_help), android.R.string.ok, 0, 0);
    }

    public static Single<DialogResult> showMessageDialog(Activity activity, int title, String message) {
        // Unlike createDialog, the message here is text, not a resource id.
        return buttons(activity, title, message, android.R.string.ok, 0, 0);
    }
}
