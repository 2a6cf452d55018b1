package com.fenvolia.taskerm.navigationbar;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * The navigation bar layout (sysui_nav_bar): groups separated by ';', buttons in a group by ','.
 */
public final class NavigationBarTasks {
    private final Context context;

    public NavigationBarTasks(Context context) {
        this.context = context;
    }

    /**
     * The layout with mapper applied to each button.
     */
    public String mapValue(String value, Function1<String, String> mapper) {
        String[] groups = value.split(";", -1);
        for (int g = 0; g < groups.length; g++) {
            String[] buttons = groups[g].split(",", -1);
            for (int b = 0; b < buttons.length; b++) {
                buttons[b] = mapper.invoke(buttons[b]);
            }
            groups[g] = String.join(",", buttons);
        }
        return String.join(";", groups);
    }
}
