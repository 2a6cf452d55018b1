package selvevio.yamus.autoplay;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Resource and feature look-ups across Android versions.
 */
public class ResourceCompat {
    /**
     * Accessibility services: the app-check method through them.
     */
    public static class Ac {
        public static boolean isSupported() {
            return true;
        }
    }

    /**
     * Buttons in the monitor's notification.
     */
    public static class NotificationActions {
        public static boolean isSupported() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
        }
    }

    public static class Drawables {
        public static int getColour(Resources res, int id, Resources.Theme theme) {
            return res.getColor(id, theme);
        }

        public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
            return res.getDrawable(id, theme);
        }
    }

    public static class Backgrounds {
        public static void set(View view, Drawable d) {
            view.setBackground(d);
        }
    }
}
