/*
 * Shows a tip as a long toast at most once. Each shown tip is recorded under its resource entry
 * name in a private preferences file named tips.
 */
package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Shows each tip once, unless the user turned tips off.
 */
public class TipNotifier {
    private static SharedPreferences shown(Context context) {
        return context.getSharedPreferences("tips", Context.MODE_PRIVATE);
    }

    /**
     * Looks the tip up by its resource entry name; a tip with no record counts as not shown.
     */
    public static boolean wasShown(Context context, int tipRes) {
        return shown(context).getBoolean(context.getResources().getResourceEntryName(tipRes), false);
    }

    public static void markShown(Context context, int tipRes) {
        shown(context).edit().putBoolean(context.getResources().getResourceEntryName(tipRes), true).apply();
    }

    public static void showTip(Context context, int tipRes) {
        showTipLevel(context, 0, tipRes, 0);
    }

    /**
     * Tips above level 0 are shown even when tips are off.
     */
    public static void showTipLevel(Context context, int level, int tipRes, int flags) {
        // Level 0 obeys the tipsOff setting, and any higher level ignores it. Either way, a tip
        // that is already marked is not shown again.
        if ((level > 0 || !AppUtils.getPrefs(context).getBoolean("tipsOff", false)) && !wasShown(context, tipRes)) {
            Toast.makeText(context, tipRes, Toast.LENGTH_LONG).show();
            markShown(context, tipRes);
        }
    }
}
