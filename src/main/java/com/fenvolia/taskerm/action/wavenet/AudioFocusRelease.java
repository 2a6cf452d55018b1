/*
 * An action that, when run, gives up the audio focus held by one AudioFocusHelper.
 */
package com.fenvolia.taskerm.action.wavenet;

import io.reactivex.functions.Action;

import com.fenvolia.taskerm.audio.AudioFocusHelper;

/**
 * Gives the audio focus back once speaking ends.
 */
final class AudioFocusRelease implements Action {
    private final AudioFocusHelper audioFocus;

    AudioFocusRelease(AudioFocusHelper audioFocus) {
        this.audioFocus = audioFocus;
    }

    @Override
    public void run() {
        // A null helper is accepted; running then does nothing.
        if (audioFocus != null) {
            audioFocus.release();
        }
    }
}
