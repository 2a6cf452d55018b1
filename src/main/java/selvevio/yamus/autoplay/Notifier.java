/*
 * Posts notifications for actions: show builds the given notification against the app channel and
 * hands it to the system NotificationManager under the caller's id, so a later show with the same
 * id replaces the earlier one.
 */
package selvevio.yamus.autoplay;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.fenvolia.taskerm.notification.NotificationListenerRequired;

/**
 * Shows the notifications that actions raise while they run.
 */
public class Notifier {
    private static final String CHANNEL = "actions";
    private final Context context;

    public Notifier(Context context) {
        this.context = context;
    }

    public void show(int id, NotificationListenerRequired notification) {
        context.getSystemService(NotificationManager.class).notify(id, notification.build(getChannel(context)));
    }

    /**
     * The app's notification channel, made where it is missing.
     */
    static String getChannel(Context context) {
        // Runs on every call; for an id that already exists the system keeps its one channel and
        // only refreshes its name.
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        return CHANNEL;
    }
}
