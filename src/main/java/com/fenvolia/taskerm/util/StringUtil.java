/*
 * True for a null string and for one of length zero.
 */
package com.fenvolia.taskerm.util;

public final class StringUtil {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
