/*
 * Checks with == whether an int is among the given ints; an empty list gives false.
 */
package com.fenvolia.taskerm.util;

public final class ListUtilsKt {
    /**
     * Whether value is one of values.
     */
    public static boolean contains(int value, int... values) {
        for (int candidate : values) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }
}
