package com.fenvolia.taskerm.util;

import android.content.Context;

public final class ListUtils {
    public static boolean isOneOf(Object value, Object[] values) {
        for (Object candidate : values) {
            if (candidate.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static String getString(int id, Context context, Object[] args) {
        return context.getString(id, args);
    }

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
