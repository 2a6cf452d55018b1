package com.fenvolia.taskerm.action.system;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.fenvolia.taskerm.dialog.DialogItem;

/**
 * Shows an assistant in the picker by its app's name and package.
 */
final class AssistantPickerFilter extends Lambda<DialogItem> implements Function1<Object, DialogItem> {
    public static final AssistantPickerFilter INSTANCE = new AssistantPickerFilter();

    AssistantPickerFilter() {
        super(1);
    }

    @Override
    public DialogItem invoke(Object assistant) {
        return new DialogItem(assistant + " (" + ((AssistantInfo) assistant).getPackageName() + ")");
    }
}
