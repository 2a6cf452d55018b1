package com.fenvolia.taskerm.action.system;

/**
 * What Ask Permissions' picker checks when the argument is empty: nothing.
 */
final class AskPermissionsDefaults {
    static String defaultArgs() {
        return "";
    }
}
