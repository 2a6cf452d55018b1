/*
 * Asks a LocationManager whether a provider is on, and counts any runtime failure as off.
 */
package selvevio.yamus.autoplay;

import android.location.LocationManager;

/**
 * Location providers.
 */
public class LocationUtils {
    public static boolean isProviderEnabled(LocationManager manager, String provider) {
        try {
            return manager.isProviderEnabled(provider);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
