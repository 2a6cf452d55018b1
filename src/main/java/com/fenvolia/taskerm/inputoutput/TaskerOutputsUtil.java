package com.fenvolia.taskerm.inputoutput;

import android.content.Context;

import java.lang.reflect.Method;

public final class TaskerOutputsUtil {
    /**
     * Adds the output variables of an output class, from its annotated getters; for an array
     * class, those of its element class as arrays.
     */
    public static void addFromClass(TaskerOutputs outputs, Context context, Class<?> type) {
        boolean array = type.isArray();
        Class<?> element = array ? type.getComponentType() : type;
        TaskerOutputObject object = element.getAnnotation(TaskerOutputObject.class);
        for (Method method : element.getMethods()) {
            TaskerOutputVariable variable = method.getAnnotation(TaskerOutputVariable.class);
            if (variable != null) {
                String label = variable.labelResId() == 0 ? variable.name() : context.getString(variable.labelResId());
                String description = variable.htmlLabelResId() == 0 ? null : context.getString(variable.htmlLabelResId());
                outputs.add(new TaskerOutputs.Variable(object == null ? null : object.varPrefix(), variable.name(), label, description, array));
            }
        }
    }

    /**
     * The Kotlin form: the other arguments have defaults that nothing here reads.
     */
    public static void addFromClass(TaskerOutputs outputs, Context context, Class<?> type, Object first, Object second, boolean flag, Object third, int defaults, Object marker) {
        addFromClass(outputs, context, type);
    }
}
