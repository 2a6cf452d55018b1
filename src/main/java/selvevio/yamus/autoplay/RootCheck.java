package selvevio.yamus.autoplay;

import java.io.File;

/**
 * Whether the device has su, looked up once until refreshed.
 */
public class RootCheck {
    private static final String[] PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};
    private static Boolean available;

    public static synchronized boolean isAvailable() {
        if (available == null) {
            available = false;
            for (String path : PATHS) {
                available |= new File(path).exists();
            }
        }
        return available;
    }

    /**
     * Looks su up again at the next isAvailable.
     */
    public static synchronized void refresh() {
        available = null;
    }
}
