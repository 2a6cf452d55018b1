package com.fenvolia.taskerm.helper;

/**
 * An item of a multiple-choice list, shown by its toString and stored by its id.
 */
public interface ListItem {
    String getId();
}
