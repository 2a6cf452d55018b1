package selvevio.yamus.autoplay;

import android.content.Context;

/**
 * Default values of the app's settings.
 */
public class Defaults {
    /**
     * The preferences file of values that survive restoring the defaults, like the last tab.
     */
    public static final String prefsFile = "defaults";

    public static class Flags {
        public static final int clockAlarm = 0;

        public static class Ui {
            public static final boolean hardwareAccel = true;

            public static class Theme {
                public static final int themeMaterial = 0;
            }
        }

        public static class AppCheck {
            /**
             * Accessibility (0) when its service runs, else usage stats (1).
             */
            public static int appCheckMethod(Context context) {
                return MyAccessibilityService.isRunning() ? 0 : 1;
            }
        }
    }

    public enum SceneKeys {
        LastScene("");

        public final String value;

        SceneKeys(String value) {
            this.value = value;
        }
    }
}
