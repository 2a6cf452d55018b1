package selvevio.yamus.autoplay;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.IBinder;

import com.fenvolia.taskerm.event.EventBase;
import com.fenvolia.taskerm.event.EventHandler;
import com.fenvolia.taskerm.event.EventRegistry;
import com.fenvolia.taskerm.monitor.Monitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches for the events that the profiles use (and those always on); when one occurs and
 * matches a profile's event as configured, runs the profile's task through ExecuteService with
 * the event's output variables.
 */
public class MonitorService extends Service {
    private final List<EventHandler> handlers = new ArrayList<>();
    private final List<Monitor> monitors = new ArrayList<>();
    static final int NOTIFICATION_ID = 1;

    /**
     * Starts the service, or has it read the profiles again.
     */
    public static void restart(Context context) {
        context.stopService(new Intent(context, MonitorService.class));
        context.startService(new Intent(context, MonitorService.class));
    }

    /**
     * Restarts once the app's screens are left: a moment later, on the main thread.
     */
    public static void restartDeferred(Context context) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(() -> restart(app), 1000);
    }

    /**
     * The name of the notification icon's drawable when the user chose none.
     */
    public static String getDefaultIcon(Context context) {
        return "cust_notification";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Settings.isMFnEnabled(this, AppUtils.getPrefs(this))) {
            startForeground(NOTIFICATION_ID, getNotification());
        }
        List<Profile> profiles = Profile.load(this);
        for (EventBase<?> event : EventRegistry.getAllEvents().getItems()) {
            boolean used = event.isAlwaysOn();
            for (Profile profile : profiles) {
                used |= profile.getEvent().getCode() == event.getSpec().code;
            }
            if (used) {
                EventHandler handler = event.getHandler();
                handler.start(this);
                handlers.add(handler);
                Monitor monitor = event.getEventMonitor();
                if (monitor != null && monitor.start(this)) {
                    monitors.add(monitor);
                }
            }
        }
    }

    /**
     * The monitor's notification, with the icon chosen in Settings and, with notification actions
     * on, a button for each task slot that holds a task, in the slots' order.
     */
    private Notification getNotification() {
        String icon = AppUtils.getPrefs(this).getString("cust_notification", getDefaultIcon(this));
        Notification.Builder builder = new Notification.Builder(this, Notifier.getChannel(this))
                .setSmallIcon(new NotificationIcon(icon).getResourceId(this))
                .setContentTitle(getString(R.string.app_name));
        for (int i = 0; i < 3 && Settings.isNotActions(this); i++) {
            String name = Settings.getCustomNotTask(this, i);
            Intent task = name == null ? null : Launcher.getTaskIntent(this, name);
            if (task != null) {
                builder.addAction(new Notification.Action.Builder(null, name,
                        PendingIntent.getService(this, i, task, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)).build());
            }
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        for (EventHandler handler : handlers) {
            handler.stop(this);
        }
        for (Monitor monitor : monitors) {
            monitor.stopMonitoring(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs the task of each profile of this event that what occurred triggers.
     */
    public void eventOccurred(EventBase<?> event, Object occurred, Object output) {
        Bundle vars = new Bundle();
        if (output != null) {
            ExecuteService.addOutputs(output, vars);
        }
        Monitor monitor = event.getEventMonitor();
        for (Profile profile : Profile.load(this)) {
            if (profile.getEvent().getCode() != event.getSpec().code) {
                continue;
            }
            Object configured = ExecuteService.toInput(event.getDefaultInput(), profile.getEvent());
            if (event.isMatch(configured, occurred) && (monitor == null || monitor.checkTriggered(this, profile, profile.getEvent(), occurred))) {
                if (monitor != null) {
                    monitor.handleTriggered(this, profile, profile.getEvent(), occurred);
                }
                startService(new Intent(this, ExecuteService.class).putExtra(ExecuteService.EXTRA_ACTION, profile.getTask().toBundle())
                        .putExtra(ExecuteService.EXTRA_VARS, vars));
            }
        }
    }
}
