package com.fenvolia.taskerm.helper.action;

/**
 * The argument whose picker was pressed, with the configured action.
 */
public final class ActionArgs<C> {
    private final int index;
    private final C actionContext;

    public ActionArgs(int index, C actionContext) {
        this.index = index;
        this.actionContext = actionContext;
    }

    public int getIndex() {
        return index;
    }

    public C getActionContext() {
        return actionContext;
    }
}
