/*
 * Reads and sets the system's interruption filter through NotificationManager, and turns filter
 * values into short names. getMode and setMode call NotificationManager methods that exist from
 * API level 23, which isSupported checks.
 */
package selvevio.yamus.autoplay;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

/**
 * The device's Do Not Disturb mode, as a NotificationManager interruption filter.
 */
public class DoNotDisturb {
    public static boolean isSupported() {
        // M is API level 23, where the interruption filter calls used here exist.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The modes in toLegacyMode's order: none, priority, all, alarms.
     */
    public static String[] getLabels(Resources res) {
        return res.getStringArray(R.array.interrupt_modes);
    }

    public static int getMode(Context context) {
        return context.getSystemService(NotificationManager.class).getCurrentInterruptionFilter();
    }

    /**
     * False when the app may not change the mode.
     */
    public static boolean setMode(Context context, int mode) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Without notification policy access the system refuses to change the filter, so this
        // returns false and does not try.
        if (!manager.isNotificationPolicyAccessGranted()) {
            return false;
        }
        manager.setInterruptionFilter(mode);
        return true;
    }

    public static String getModeName(int mode) {
        // Maps the four filter constants to short names; any other value, such as
        // INTERRUPTION_FILTER_UNKNOWN, gives "unknown".
        switch (mode) {
            case NotificationManager.INTERRUPTION_FILTER_ALL:
                return "all";
            case NotificationManager.INTERRUPTION_FILTER_PRIORITY:
                return "priority";
            case NotificationManager.INTERRUPTION_FILTER_NONE:
                return "none";
            case NotificationManager.INTERRUPTION_FILTER_ALARMS:
                return "alarms";
            default:
                return "unknown";
        }
    }
}
