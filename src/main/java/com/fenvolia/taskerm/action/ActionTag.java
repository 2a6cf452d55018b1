package com.fenvolia.taskerm.action;

/**
 * A search word and the actions that it finds.
 */
public final class ActionTag {
    private final String tag;
    private final int[] actionCodes;

    public ActionTag(String tag, int... actionCodes) {
        this.tag = tag;
        this.actionCodes = actionCodes;
    }

    /**
     * Whether the lowercase text is part of the tag.
     */
    public boolean matches(String lowercase) {
        return tag.contains(lowercase);
    }

    public int[] getActionCodes() {
        return actionCodes;
    }
}
