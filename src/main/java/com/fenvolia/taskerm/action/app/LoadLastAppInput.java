package com.fenvolia.taskerm.action.app;

/**
 * Load Last App takes no arguments.
 */
public final class LoadLastAppInput {
}
