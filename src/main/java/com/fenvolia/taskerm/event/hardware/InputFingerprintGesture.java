/*
 * Carries the four swipe directions as nullable Booleans, so that null can stand apart from false.
 */
package com.fenvolia.taskerm.event.hardware;

/**
 * Arguments 1 to 4: the swipe directions, left, right, up and down; as what occurred, the one
 * swiped.
 */
public final class InputFingerprintGesture {
    private String outputVariables;
    private Boolean left;
    private Boolean right;
    private Boolean up;
    private Boolean down;

    /**
     * Each bit of defaults set forces its argument to null: 1 is outputVariables, 2 left, 4 right,
     * 8 up and 16 down. For example, defaults 6 leaves left and right null and keeps up and down.
     */
    public InputFingerprintGesture(String outputVariables, Boolean left, Boolean right, Boolean up, Boolean down, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.left = (defaults & 2) != 0 ? null : left;
        this.right = (defaults & 4) != 0 ? null : right;
        this.up = (defaults & 8) != 0 ? null : up;
        this.down = (defaults & 16) != 0 ? null : down;
    }

    public Boolean getLeft() {
        return left;
    }

    public Boolean getRight() {
        return right;
    }

    public Boolean getUp() {
        return up;
    }

    public Boolean getDown() {
        return down;
    }
}
