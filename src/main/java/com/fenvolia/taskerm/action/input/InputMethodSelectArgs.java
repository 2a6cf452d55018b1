package com.fenvolia.taskerm.action.input;

/**
 * Input Method Select takes no arguments.
 */
public final class InputMethodSelectArgs {
}
