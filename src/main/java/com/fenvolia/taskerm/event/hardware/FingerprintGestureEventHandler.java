/*
 * Turns each fingerprint swipe code that the accessibility service emits into an occurrence of
 * this handler's event, from start until stop. The input built for matching marks which direction
 * was swiped, and the output is built from the service and the raw code. The subscription held in
 * gestures is the only state, and start must come before stop.
 */
package com.fenvolia.taskerm.event.hardware;

import selvevio.yamus.autoplay.MonitorService;
import selvevio.yamus.autoplay.MyAccessibilityService;

import android.accessibilityservice.FingerprintGestureController;

import io.reactivex.disposables.Disposable;

import com.fenvolia.taskerm.event.EventHandler;

/**
 * Reports each fingerprint swipe that the app's accessibility service detects.
 */
public final class FingerprintGestureEventHandler extends EventHandler {
    private Disposable gestures;

    public FingerprintGestureEventHandler(FingerprintGestureEvent event) {
        super(event);
    }

    @Override
    public void start(MonitorService service) {
        // Each direction flag is true only when the code equals that direction's constant. For
        // example, a swipe-up code gives left false, right false, up true and down false, and a
        // code that matches none gives all four false. A defaults mask of 0 keeps every argument.
        gestures = MyAccessibilityService.getFingerprintGestures().subscribe(code -> service.eventOccurred(getEvent(),
                new InputFingerprintGesture(null, code == FingerprintGestureController.FINGERPRINT_GESTURE_SWIPE_LEFT,
                        code == FingerprintGestureController.FINGERPRINT_GESTURE_SWIPE_RIGHT, code == FingerprintGestureController.FINGERPRINT_GESTURE_SWIPE_UP,
                        code == FingerprintGestureController.FINGERPRINT_GESTURE_SWIPE_DOWN, 0, null),
                new OutputFingerprintGesture(service, code)));
    }

    @Override
    public void stop(MonitorService service) {
        // Ends the subscription, so swipes after this point are no longer reported.
        gestures.dispose();
    }
}
