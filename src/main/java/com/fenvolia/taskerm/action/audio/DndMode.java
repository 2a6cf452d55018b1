package com.fenvolia.taskerm.action.audio;

/**
 * Do Not Disturb modes in the order of their labels; ActionSpecs.toLegacyMode maps each ordinal to
 * its interruption filter.
 */
public enum DndMode {
    None, Priority, All, Alarms
}
