/*
 * Pairs a package name with a display label; toString gives the label, so adapters that show items
 * through toString display it.
 */
package com.fenvolia.taskerm.util;

/**
 * An app as a picker shows it.
 */
public class AppItem {
    private final String packageName;
    private final String label;

    public AppItem(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return label;
    }
}
