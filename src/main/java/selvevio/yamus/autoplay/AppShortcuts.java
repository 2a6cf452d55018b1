package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app shortcuts (launcher long-press) a task can be set on (settings ast0..3).
 */
public class AppShortcuts {
    public static int getCount() {
        return 4;
    }

    public static String getHint(Context context, int i, boolean long_) {
        return context.getString(R.string.ml_shortcut_n, i + 1);
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    /**
     * Publishes a shortcut for each slot with a task, when shortcuts are on (asactions): it starts
     * the launcher, which runs the task.
     */
    public static void refresh(Context context, boolean force) {
        if (!isSupported()) {
            return;
        }
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        if (Settings.isAsActions(context)) {
            for (int i = 0; i < getCount(); i++) {
                String task = Settings.getAppShortcut(context, i);
                if (!TextUtils.isEmpty(task)) {
                    shortcuts.add(new ShortcutInfo.Builder(context, "ast" + i)
                            .setShortLabel(task)
                            .setIntent(new Intent(Intent.ACTION_MAIN).setClass(context, Launcher.class).putExtra(Launcher.EXTRA_TASK, task))
                            .build());
                }
            }
        }
        context.getSystemService(ShortcutManager.class).setDynamicShortcuts(shortcuts);
    }
}
