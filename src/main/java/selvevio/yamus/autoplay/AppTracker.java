package selvevio.yamus.autoplay;

/**
 * Tracking of the apps in front, which holds memory while it runs. This build tracks apps through
 * the usage-stats look-ups of the actions and keeps nothing running, so there is nothing to stop.
 */
public class AppTracker {
    public static void stop() {
    }
}
