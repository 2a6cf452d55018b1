/*
 * Types text into the focused field through the app's KeyboardService. It temporarily makes that
 * service the default input method, waits for it to hold an input connection, commits the text one
 * character at a time and, when asked, puts back the previous input method. All of this runs
 * lazily, when the returned Single is subscribed.
 */
package com.fenvolia.taskerm.keyboard;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputConnection;

import io.reactivex.Single;

import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Types text through the app's input method: switches to it, types each character with the delay
 * between them, and switches back to the input method before.
 */
public final class KeyboardInputSenders {
    public static final Companion Companion = new Companion();
    /**
     * The longest wait, in milliseconds, for the keyboard to bind. It is polled every 100 ms, so
     * about 30 checks.
     */
    private static final long WAIT = 3000;

    public static final class Companion {
        public Single<ActionResult> sendKeys(Context context, String input, Integer delayMs, boolean restore) {
            return Single.fromCallable(() -> {
                if (input == null || input.isEmpty()) {
                    return new ErrorResult("Nothing to type");
                }
                String previous = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                String own = new ComponentName(context, KeyboardService.class).flattenToShortString();
                try {
                    // This needs the WRITE_SECURE_SETTINGS permission. Without it the
                    // SecurityException becomes an error result, and the finally block still runs.
                    Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, own);
                    InputConnection connection = null;
                    for (long waited = 0; waited < WAIT; waited += 100) {
                        // KeyboardService publishes itself here on creation. Its connection stays
                        // null until a text field is bound.
                        KeyboardService keyboard = KeyboardService.running;
                        connection = keyboard == null ? null : keyboard.connection();
                        if (connection != null) {
                            break;
                        }
                        Thread.sleep(100);
                    }
                    if (connection == null) {
                        return new ErrorResult("The keyboard has no text field to type in");
                    }
                    for (int i = 0; i < input.length(); i++) {
                        if (i > 0) {
                            // The pause comes only between characters and is 500 ms by default:
                            // "abc" with no delay given sleeps twice, 1000 ms in total. An
                            // interrupt escapes as the Single's error.
                            Thread.sleep(delayMs == null ? 500 : delayMs);
                        }
                        // newCursorPosition 1 leaves the cursor after each committed character, so
                        // the next one follows it.
                        connection.commitText(String.valueOf(input.charAt(i)), 1);
                    }
                    return new SuccessResult();
                } catch (SecurityException e) {
                    return new ErrorResult(e);
                } finally {
                    // This runs on every exit path. It is skipped when no previous method was
                    // recorded or when that method already was this keyboard.
                    if (restore && previous != null && !previous.equals(own)) {
                        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, previous);
                    }
                }
            });
        }
    }
}
