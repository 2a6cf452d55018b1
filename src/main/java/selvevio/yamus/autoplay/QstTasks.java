/*
 * Static facts about the three quick-settings tile slots: labels from string-array resources, the
 * slot count, the tile preferences action, the default state and a hint for each slot. refresh
 * asks the system to rebind each slot's tile service so that it redraws its current task.
 */
package selvevio.yamus.autoplay;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.service.quicksettings.TileService;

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
        // Slots are numbered from 1 in the hint, so slot 0 shows the text for tile 1.
        return res.getString(R.string.ml_tile_n, i + 1);
    }

    public static boolean isSupported() {
        // Tile services need Android 7, API 24.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Asks each slot's tile (QstTileService) to show its task again.
     */
    public static void refresh(Context context) {
        for (Class<?> tile : QstTileService.TILES) {
            // requestListeningState makes the system call the tile's onStartListening, where the
            // tile reads its task again.
            TileService.requestListeningState(context, new ComponentName(context, tile));
        }
    }
}
