package selvevio.yamus.autoplay;

/**
 * Global actions without the accessibility service: as a system app.
 */
public class AccessibilityFallback {
    public static boolean isAvailable() {
        return DeviceCapabilities.isPrivileged();
    }
}
