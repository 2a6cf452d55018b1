package com.fenvolia.taskerm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvolia.taskerm.accessibility.AccessibilityActions;

import selvevio.yamus.autoplay.ActionSpecs;
import selvevio.yamus.autoplay.AppLog;
import selvevio.yamus.autoplay.SceneLookup;
import selvevio.yamus.autoplay.SceneSnapshot;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ListUtils {
    private static final Pattern VARIABLE = Pattern.compile("%(\\w+)");

    public static boolean isOneOf(Object value, Object... values) {
        for (Object candidate : values) {
            if (candidate.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static String getString(int id, Context context, Object... args) {
        return context.getString(id, args);
    }

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    /**
     * The text with each %name that the variables hold replaced by its value.
     */
    public static String resolveVariable(SceneLookup variables, String text) {
        Matcher matcher = VARIABLE.matcher(text);
        StringBuffer resolved = new StringBuffer();
        while (matcher.find()) {
            String value = variables.getVariable(matcher.group(1));
            matcher.appendReplacement(resolved, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        return matcher.appendTail(resolved).toString();
    }

    /**
     * Asks for this screen orientation; who names the caller in the log.
     */
    public static void requestOrientation(Activity activity, int orientation, String who) {
        AppLog.debug("ListUtils", who + ": orientation " + orientation);
        activity.setRequestedOrientation(orientation);
    }

    /**
     * Asks for the orientation the scene wants.
     */
    public static void setRequestedOrientation(Activity activity, SceneSnapshot scene, String who) {
        requestOrientation(activity, scene.getRequestedOrientation(), who);
    }

    /**
     * The constant with this ordinal, the first one when out of range.
     */
    public static <E extends Enum<E>> E enumFromOrdinal(int ordinal, Class<E> type) {
        E[] values = type.getEnumConstants();
        return values[ordinal >= 0 && ordinal < values.length ? ordinal : 0];
    }

    /**
     * Adds the names of the actions done as accessibility global actions that hold the text.
     */
    public static void addExtraNames(List<String> names, String text) {
        for (int code : AccessibilityActions.globalActionCodes) {
            String name = ActionSpecs.getDisplayName(code);
            if (name.toLowerCase().contains(text.toLowerCase()) && !names.contains(name)) {
                names.add(name);
            }
        }
    }

    public static Float coerceIn(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static void startIntent(Intent intent, Context context) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Whether value is one of values.
     */
    public static boolean contains(Object value, Object... values) {
        return isOneOf(value, values);
    }
}
