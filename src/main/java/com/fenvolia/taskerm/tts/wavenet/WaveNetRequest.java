package com.fenvolia.taskerm.tts.wavenet;

import android.content.Context;

/**
 * Text to speak with a voice, pitch (semitones, -20 to 20), speed (0.25 to 4) and audio stream.
 */
public final class WaveNetRequest {
    final Context context;
    final String text;
    final VoiceSpec voice;
    final Float pitch;
    final Float speed;
    final Integer stream;

    public WaveNetRequest(Context context, String text, VoiceSpec voice, boolean ssmlAllowed, Object fifth, Object sixth, Float pitch, Float speed, Integer stream, int defaults, Object marker) {
        this.context = context;
        this.text = text;
        this.voice = voice;
        this.pitch = pitch;
        this.speed = speed;
        this.stream = stream;
    }
}
