/*
 * While it is connected, the service keeps itself in a static field, so other code can check that
 * it runs and switch fingerprint gesture listening on or off. Each gesture code is pushed into one
 * shared subject that getFingerprintGestures returns. The monitored flag may be set before the
 * service connects, and onServiceConnected applies it then.
 */
package selvevio.yamus.autoplay;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.FingerprintGestureController;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The app's accessibility service: while fingerprint gestures are monitored, it reports each
 * swipe on the fingerprint sensor (FINGERPRINT_GESTURE_SWIPE_* codes).
 */
public class MyAccessibilityService extends AccessibilityService {
    /**
     * A PublishSubject replays nothing: a subscriber gets only the gestures that come after it
     * subscribes.
     */
    private static final PublishSubject<Integer> gestures = PublishSubject.create();
    private static volatile MyAccessibilityService running;
    private static volatile boolean monitored;

    private final FingerprintGestureController.FingerprintGestureCallback callback = new FingerprintGestureController.FingerprintGestureCallback() {
        @Override
        public void onGestureDetected(int gesture) {
            gestures.onNext(gesture);
        }
    };

    /**
     * Whether the running service can do this global action (lock screen and screenshot came with
     * Android 9).
     */
    public static boolean canPerform(int globalAction) {
        // Global actions numbered below GLOBAL_ACTION_LOCK_SCREEN pass on any version; those from
        // it upward also need Android 9.
        return isRunning() && (globalAction < GLOBAL_ACTION_LOCK_SCREEN || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
    }

    public static boolean isRunning() {
        return running != null;
    }

    public static Observable<Integer> getFingerprintGestures() {
        return gestures;
    }

    public static void setFingerprintGesturesMonitored(boolean monitor) {
        // The flag is set first, so a service that connects later still picks it up. The volatile
        // field is read once, so the null check and the call use the same instance.
        monitored = monitor;
        MyAccessibilityService service = running;
        if (service != null) {
            service.follow();
        }
    }

    /**
     * Synchronized so that calls from the setter and from onServiceConnected cannot interleave
     * their unregister and register steps.
     */
    private synchronized void follow() {
        FingerprintGestureController controller = getFingerprintGestureController();
        // Unregistering first means repeated calls never leave the callback registered twice, and
        // turning monitoring off just skips the register step.
        controller.unregisterFingerprintGestureCallback(callback);
        if (monitored) {
            // A null handler delivers the callbacks on the main thread.
            controller.registerFingerprintGestureCallback(callback, null);
        }
    }

    @Override
    protected void onServiceConnected() {
        running = this;
        follow();
    }

    @Override
    public void onDestroy() {
        running = null;
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
