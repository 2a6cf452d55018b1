package com.fenvolia.taskerm.helper;

import selvevio.yamus.autoplay.ActionContext;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.fenvolia.taskerm.inputoutput.TaskerOutputs;

import java.util.Collections;
import java.util.Map;

/**
 * What an edit screen asks of any edit helper.
 */
public abstract class ActionEditHelper {
    /**
     * Called when the screen has been set up with the configured action.
     */
    public void onConfigure(ActionContext configurable, Integer payloadCode) {
    }

    /**
     * Whether argument index has a picker button.
     */
    public boolean hasButton(int index) {
        return false;
    }

    public void onButtonClicked(int index) {
    }

    /**
     * Listeners to the text of arguments, by argument index.
     */
    public Map<Integer, Function1<String, Unit>> getArgChangeListeners() {
        return Collections.emptyMap();
    }

    /**
     * Whether argument index is hidden, for the arguments as set now.
     */
    public boolean isArgHidden(int index) {
        return false;
    }

    /**
     * Choice argument index was set to the choice at position.
     */
    public void onArgValueChanged(int index, int position) {
    }

    /**
     * Checkbox argument index was set to checked; false undoes the change.
     */
    public boolean onCheckChanged(int index, boolean checked) {
        return true;
    }

    /**
     * Called when the edit screen closes.
     */
    public void onEditClosed() {
    }

    /**
     * The output variables that the action as configured now gives.
     */
    public TaskerOutputs getOutputs(Context context) {
        return new TaskerOutputs();
    }
}
