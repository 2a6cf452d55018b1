package selvevio.yamus.autoplay;

import android.content.res.Resources;
import android.os.Build;

/**
 * The quick-settings tiles a task can be set on (settings qst0..2).
 */
public class QstTasks {
    public enum State { Inactive, Active }

    public static String[] getTileLabels(Resources res) {
        return res.getStringArray(R.array.quick_setting_tiles);
    }

    public static String[] getActionLabels(Resources res) {
        return res.getStringArray(R.array.quick_setting_tile_states);
    }

    public static int getCount() {
        return 3;
    }

    public static String getConfigureAction() {
        return "android.service.quicksettings.action.QS_TILE_PREFERENCES";
    }

    public static State getDefaultState() {
        return State.Inactive;
    }

    public static String getHint(Resources res, int i) {
        return res.getString(R.string.ml_tile_n, i + 1);
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * The app declares no tile service whose state could be asked for again: nothing to refresh.
     */
    public static void refresh() {
    }
}
