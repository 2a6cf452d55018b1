package selvevio.yamus.autoplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * The base of the app's screens, with the window set-up and tear-down they share.
 */
public class MyActivity extends Activity {
    /**
     * Screens take the theme the user chose, and over it the accent chosen in Settings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeUtil.getStyle(this));
        int accent = AppUtils.getPrefs(this).getInt("accentIndex", -1);
        if (accent != -1) {
            getTheme().applyStyle(ThemeUtil.getAccentStyle(accent), true);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Applies the user's window settings: hardware acceleration, the status bar and orientation.
     */
    public static void setupWindow(Activity activity, int flags) {
        if (Settings.isHardwareAccel(activity)) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        Settings.applyHideStatusBar(activity);
        Settings.applyPreferredOrientation(activity);
    }

    public static void error(Context context, String message) {
        AppLog.error(context.getClass().getSimpleName(), message);
    }

    /**
     * Lets go of the views under the root, so a closed screen holds no drawables.
     */
    public static void unbindRoot(Activity activity, int rootId) {
        View root = activity.findViewById(rootId);
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).removeAllViews();
        }
    }

    public static void finishWithResult(Activity activity, int resultCode, Intent data) {
        activity.setResult(resultCode, data);
    }
}
