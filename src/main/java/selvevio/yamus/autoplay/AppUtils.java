package selvevio.yamus.autoplay;

import android.os.Build;

public class AppUtils {
    public static int indexOfString(String value, String[] values) {
        for (int i = 0; i < values.length; i++) {
            if (value.equals(values[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Do Not Disturb (interruption filters) came with Android 6.
     */
    public static boolean hasDoNotDisturb() {
        return Build.VERSION.SDK_INT >= 23;
    }
}
