/*
 * Wraps Android's Log so error, info and warning lines are always written, while debug lines, also
 * reached through d, are written only while the debugging flag that applySettings loads from
 * settings is on.
 */
package selvevio.yamus.autoplay;

import android.content.SharedPreferences;
import android.util.Log;

public class AppLog {
    /**
     * Starts true, so debug lines are written until applySettings reads a false setting.
     */
    private static boolean debugging = true;

    /**
     * Debug lines are written while logging (setting lEn) is on.
     */
    public static void applySettings(SharedPreferences prefs) {
        debugging = prefs.getBoolean("lEn", true);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void debug(String tag, String message) {
        if (debugging) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
