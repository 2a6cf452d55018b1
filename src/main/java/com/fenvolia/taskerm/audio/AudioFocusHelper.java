/*
 * Requests transient, duckable audio focus for a stream and keeps the request, so release can
 * later abandon that same request. Release before any request does nothing.
 */
package com.fenvolia.taskerm.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import io.reactivex.Single;

/**
 * Takes the audio focus for speech on a stream, and gives it back.
 */
public final class AudioFocusHelper {
    private final AudioManager audio;
    /**
     * The last request built; each subscription to request replaces it.
     */
    private AudioFocusRequest request;

    public AudioFocusHelper(Context context) {
        this.audio = context.getSystemService(AudioManager.class);
    }

    /**
     * Answers whether the focus was granted.
     */
    public Single<Boolean> request(Integer stream) {
        return Single.fromCallable(() -> {
            // A null stream falls back to the music stream.
            request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(stream == null ? AudioManager.STREAM_MUSIC : stream).build())
                    .build();
            // Nothing happens until subscription; the answer is true only for
            // AUDIOFOCUS_REQUEST_GRANTED, so a delayed or failed grant answers false.
            return audio.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        });
    }

    public void release() {
        if (request != null) {
            audio.abandonAudioFocusRequest(request);
        }
    }
}
