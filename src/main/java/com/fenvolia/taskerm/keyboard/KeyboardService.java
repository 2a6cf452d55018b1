/*
 * An input method service that publishes its live instance in a volatile static field while it
 * exists. The text sender polls that field from its own thread and types through the instance's
 * current input connection.
 */
package com.fenvolia.taskerm.keyboard;

import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.InputConnection;

/**
 * The app's own input method, through which the Keyboard action types.
 */
public class KeyboardService extends InputMethodService {
    static volatile KeyboardService running;

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }

    @Override
    public void onDestroy() {
        running = null;
        super.onDestroy();
    }

    InputConnection connection() {
        return getCurrentInputConnection();
    }
}
