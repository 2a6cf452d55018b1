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
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(id, notification.build(CHANNEL));
    }
}
