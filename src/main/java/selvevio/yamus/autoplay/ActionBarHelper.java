/*
 * Action bar helpers: turning on the home button, fetching the bar with a logged warning when it
 * is missing, and adding a cancel menu item.
 */
package selvevio.yamus.autoplay;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Menu;

/**
 * The screens' action bar: home saves and closes, the cancel item closes without saving.
 */
public class ActionBarHelper {
    public static ActionBar setupActionBar(Activity activity, boolean overlay) {
        ActionBar bar = activity.getActionBar();
        // An activity without an action bar gets null back unchanged.
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
        return bar;
    }

    public static ActionBar getActionBar(Activity activity, String who) {
        ActionBar bar = activity.getActionBar();
        if (bar == null) {
            AppLog.warning("ActionBarHelper", who + ": no action bar");
        }
        return bar;
    }

    public static void addHomeItem(Activity activity, int cancelId, Menu menu) {
        // The item gets the caller's id, so the activity's menu handling can recognise it.
        menu.add(0, cancelId, 0, R.string.button_label_cancel);
    }
}
