/*
 * Typed edit helper for the fingerprint-gesture event, binding EventEditHelper to
 * InputFingerprintGesture and passing the editor and event to the superclass.
 */
package com.fenvolia.taskerm.event.hardware;

import selvevio.yamus.autoplay.EventEdit;

import com.fenvolia.taskerm.event.EventEditHelper;

public final class FingerprintGestureEventEdit extends EventEditHelper<InputFingerprintGesture> {
    public FingerprintGestureEventEdit(EventEdit eventEdit, FingerprintGestureEvent event) {
        super(eventEdit, event);
    }
}
