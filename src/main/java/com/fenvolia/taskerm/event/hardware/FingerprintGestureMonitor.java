/*
 * Monitor for the fingerprint-gesture event: start turns on fingerprint-gesture monitoring in
 * MyAccessibilityService, and stop turns it off. Its trigger check accepts every call and its
 * trigger hook does nothing, so this monitor applies no filtering of its own.
 */
package com.fenvolia.taskerm.event.hardware;

import selvevio.yamus.autoplay.ActionInfo;
import selvevio.yamus.autoplay.EventContext;
import selvevio.yamus.autoplay.MonitorService;
import selvevio.yamus.autoplay.MyAccessibilityService;
import selvevio.yamus.autoplay.Profile;

import com.fenvolia.taskerm.event.EventMonitor;

public final class FingerprintGestureMonitor extends EventMonitor {
    private final FingerprintGestureEvent event;

    public FingerprintGestureMonitor(FingerprintGestureEvent event) {
        super("FingerprintGesture", event);
        this.event = event;
    }

    @Override
    public boolean checkTriggered(MonitorService monitorService, Profile profile, ActionInfo actionInfo, Object obj) {
        // Casts actionInfo to EventContext and obj to InputFingerprintGesture before delegating;
        // other types throw ClassCastException.
        return isTriggered(monitorService, profile, (EventContext) actionInfo, (InputFingerprintGesture) obj);
    }

    @Override
    public void handleTriggered(MonitorService monitorService, Profile profile, ActionInfo actionInfo, Object obj) {
        onTriggered(monitorService, profile, (EventContext) actionInfo, (InputFingerprintGesture) obj);
    }


    @Override
    public boolean start(MonitorService monitorService) {
        // start always reports success after setting the flag; it does not check whether the
        // accessibility service is running.
        MyAccessibilityService.setFingerprintGesturesMonitored(true);
        return true;
    }

    @Override
    protected void stop(MonitorService monitorService) {
        MyAccessibilityService.setFingerprintGesturesMonitored(false);
    }

    protected boolean isTriggered(MonitorService monitorService, Profile profile, EventContext state, InputFingerprintGesture fingerprintGestureEventData) {
        return true;
    }

    protected void onTriggered(MonitorService monitorService, Profile profile, EventContext state, InputFingerprintGesture fingerprintGestureEventData) {
    }
}
