/*
 * Defines the fingerprint-gesture event, which, unlike the monitorless events, owns a
 * FingerprintGestureMonitor created lazily on the first getMonitor call. Configured and occurred
 * inputs are compared by matches, which finds the first direction flag set in the occurred data
 * and returns the configured flag for that direction. The event reports itself as always on, needs
 * API 26, and takes its option list from Defaults.
 */
package com.fenvolia.taskerm.event.hardware;

import selvevio.yamus.autoplay.EventEdit;
import selvevio.yamus.autoplay.EventSpec;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenvolia.taskerm.event.EventBase;
import com.fenvolia.taskerm.event.EventHandler;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.monitor.Monitor;
import com.fenvolia.taskerm.util.Defaults;

public final class FingerprintGestureEvent extends EventBase {
    /**
     * Holds the monitor behind a Kotlin Lazy, so it is built once, on first access, and is bound
     * to this event instance.
     */
    private final Lazy monitorLazy;

    public FingerprintGestureEvent() {
        super(new EventSpec(2087, R.string.en_fingerprint_gesture, 40, "fingerprint_gesture", null, null, false, false, 5, R.string.pl_output_variables, "", 1, 3, R.string.pl_left, "", 0, 3, R.string.pl_right, "", 0, 3, R.string.word_up, "", 0, 3, R.string.word_down, "", 0));
        // MonitorFactory is an inner class that captures this; building it in the constructor is
        // fine because Lazy runs invoke only when the value is first read.
        this.monitorLazy = LazyKt.lazy(new MonitorFactory());
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit hasArgsEdit) {
        return createEdit((EventEdit) hasArgsEdit);
    }

    @Override
    public boolean isMatch(Object configured, Object occurred) {
        // Both arguments are cast to InputFingerprintGesture; any other type throws
        // ClassCastException.
        return matches((InputFingerprintGesture) configured, (InputFingerprintGesture) occurred);
    }

    @Override
    public Monitor getEventMonitor() {
        return getMonitor();
    }

    @Override
    public String[] getOptions(Context context, Object obj) {
        return getPermissions(context, (InputFingerprintGesture) obj);
    }
    @Override
    public EventHandler getHandler() {
        return createHandler();
    }

    public FingerprintGestureEventHandler createHandler() {
        return new FingerprintGestureEventHandler(this);
    }

    @Override
    public Object getDefaultInput() {
        return createDefaultConfig();
    }

    public InputFingerprintGesture createDefaultConfig() {
        return new InputFingerprintGesture(null, null,null, null , null, 31, null);
    }

    public FingerprintGestureEventEdit createEdit(EventEdit hasArgsEdit) {
        return new FingerprintGestureEventEdit(hasArgsEdit, this);
    }

    @Override
    public Integer getCode() {
        return 5218;
    }

    /**
     * Ignores both arguments and returns the fixed list from Defaults.
     */
    public String[] getPermissions(Context context, InputFingerprintGesture eventData) {
        return Defaults.OptionLists.forFingerprintGesture();
    }

    @Override
    public Integer getMinSdk() {
        return 26;
    }

    /**
     * Both arguments must be non-null. The occurred flags are tested in the order left, right, up,
     * down, and only the first true one decides. Example: occurred has up and down both true,
     * configured up is false and down is true; the up branch wins, so the result is false.
     */
    protected boolean matches(InputFingerprintGesture eventDataConfigured, InputFingerprintGesture eventDataOccurred) {
        boolean hasDirection = false;
        // A null configured flag counts as false, so an unset direction never matches.
        boolean left = (eventDataConfigured.getLeft() != null ? eventDataConfigured.getLeft() : Boolean.FALSE).booleanValue();
        // matched starts as the configured right flag, which is exactly the value to return when
        // the occurred gesture is right.
        boolean matched = (eventDataConfigured.getRight() != null ? eventDataConfigured.getRight() : Boolean.FALSE).booleanValue();
        boolean up = (eventDataConfigured.getUp() != null ? eventDataConfigured.getUp() : Boolean.FALSE).booleanValue();
        boolean down = (eventDataConfigured.getDown() != null ? eventDataConfigured.getDown() : Boolean.FALSE).booleanValue();
        if (Boolean.TRUE.equals(eventDataOccurred.getLeft())) {
            matched = left;
            hasDirection = true;
        } else if (Boolean.TRUE.equals(eventDataOccurred.getRight())) {
            // matched already holds the configured right flag, so this branch needs no
            // assignment.
            hasDirection = true;
        } else if (Boolean.TRUE.equals(eventDataOccurred.getUp())) {
            matched = up;
            hasDirection = true;
        } else if (Boolean.TRUE.equals(eventDataOccurred.getDown())) {
            matched = down;
            hasDirection = true;
        }
        // Without this check, an occurred input with no direction set would return the configured
        // right flag, which may be true.
        if (!hasDirection) {
            return false;
        }
        return matched;
    }

    @Override
    public boolean isAlwaysOn() {
        return true;
    }

    /**
     * The cast holds because MonitorFactory only creates FingerprintGestureMonitor; the first call
     * here constructs it.
     */
    public final FingerprintGestureMonitor getMonitor() {
        return (FingerprintGestureMonitor) this.monitorLazy.getValue();
    }

    /**
     * Kotlin Function0 that produces the lazy monitor value for the enclosing event.
     */
    final class MonitorFactory extends Lambda implements Function0 {

        MonitorFactory() {
            // super(0) declares that the lambda takes zero parameters.
            super(0);
        }

        @Override
        public Object invoke() {
            return new FingerprintGestureMonitor(FingerprintGestureEvent.this);
        }
    }

}
