/*
 * Holds the action's comma-separated permission list and splits it into trimmed names when asked.
 */
package com.fenvolia.taskerm.action.system;

/**
 * Argument 0: the permissions to ask for, separated by commas.
 */
public final class AskPermissionsInput {
    private String permissions;

    public AskPermissionsInput(String permissions, int defaults, Object marker) {
        // Bit 1 of defaults leaves the argument at its default, null.
        this.permissions = (defaults & 1) != 0 ? null : permissions;
    }

    public String getPermissionsString() {
        return permissions;
    }

    public String[] getPermissions() {
        // Spaces around commas are dropped and trailing empty parts vanish, so "A , B," gives
        // ["A", "B"]; null or empty gives no names.
        return permissions == null || permissions.isEmpty() ? new String[0] : permissions.split("\\s*,\\s*");
    }
}
