package com.fenvolia.taskerm.action.input;

import com.fenvolia.taskerm.helper.settings.SettingBaseState;

/**
 * Arguments 0 to 2: the left, center and right groups of the navigation bar layout; the left one
 * is the settings value's first part.
 */
public final class NavigationBarArgs extends SettingBaseState {
    private String center;
    private String right;

    public NavigationBarArgs(String left, String center, String right, int defaults, Object marker) {
        super((defaults & 1) != 0 ? null : left);
        this.center = (defaults & 2) != 0 ? null : center;
        this.right = (defaults & 4) != 0 ? null : right;
    }

    /**
     * The layout, left;center;right.
     */
    public String getNavigationBarValue() {
        return part(getValue()) + ";" + part(center) + ";" + part(right);
    }

    private static String part(String group) {
        return group == null ? "" : group;
    }
}
