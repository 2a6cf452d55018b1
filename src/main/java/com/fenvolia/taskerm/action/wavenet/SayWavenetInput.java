package com.fenvolia.taskerm.action.wavenet;

import com.fenvolia.taskerm.action.ApiKeyInput;

/**
 * Arguments 0 to 8: text, voice (a WaveNet voice name such as en-US-Wavenet-A), audio stream,
 * pitch (1 to 40, 20 normal), speed (2 to 32, 8 normal), whether to go on at once, a file to save
 * to instead of speaking, an API key in place of the settings' one, and whether to respect audio
 * focus.
 */
public final class SayWavenetInput implements ApiKeyInput {
    private String text;
    private String voice;
    private Integer stream;
    private Integer pitch;
    private Integer speed;
    private Boolean continueImmediately;
    private String file;
    private String apiKey;
    private Boolean respectAudioFocus;

    public SayWavenetInput(String text, String voice, Integer stream, Integer pitch, Integer speed, Boolean continueImmediately, String file, String apiKey, Boolean respectAudioFocus, int defaults, Object marker) {
        this.text = (defaults & 1) != 0 ? null : text;
        this.voice = (defaults & 2) != 0 ? null : voice;
        this.stream = (defaults & 4) != 0 ? null : stream;
        this.pitch = (defaults & 8) != 0 ? null : pitch;
        this.speed = (defaults & 16) != 0 ? null : speed;
        this.continueImmediately = (defaults & 32) != 0 ? null : continueImmediately;
        this.file = (defaults & 64) != 0 ? null : file;
        this.apiKey = (defaults & 128) != 0 ? null : apiKey;
        this.respectAudioFocus = (defaults & 256) != 0 ? Boolean.TRUE : respectAudioFocus;
    }

    public String getText() {
        return text;
    }

    public String getVoice() {
        return voice;
    }

    public Integer getStream() {
        return stream;
    }

    public Integer getPitch() {
        return pitch;
    }

    public Integer getSpeed() {
        return speed;
    }

    public Boolean getContinueImmediately() {
        return continueImmediately;
    }

    public String getFile() {
        return file;
    }

    @Override
    public String getApiKey() {
        return apiKey;
    }

    public Boolean getRespectAudioFocus() {
        return respectAudioFocus;
    }
}
