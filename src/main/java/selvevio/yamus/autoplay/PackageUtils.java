/*
 * Tells whether a package is installed, optionally at a minimum long version code, by asking the
 * PackageManager for its info; an unknown package counts as not installed.
 */
package selvevio.yamus.autoplay;

import android.content.pm.PackageManager;

/**
 * Installed apps.
 */
public class PackageUtils {
    public static boolean isInstalled(PackageManager pm, String packageName) {
        return isInstalled(pm, packageName, 0);
    }

    /**
     * Installed at this version code or later.
     */
    public static boolean isInstalled(PackageManager pm, String packageName, int minVersion) {
        try {
            return pm.getPackageInfo(packageName, 0).getLongVersionCode() >= minVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
