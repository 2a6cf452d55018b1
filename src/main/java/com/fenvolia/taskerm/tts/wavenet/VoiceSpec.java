package com.fenvolia.taskerm.tts.wavenet;

/**
 * A voice by name, language-REGION-Kind-Letter such as en-US-Wavenet-A.
 */
public final class VoiceSpec {
    private final String name;

    public VoiceSpec(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The language code, the name's first two parts.
     */
    public String getLanguageCode() {
        String[] parts = name.split("-");
        return parts.length >= 2 ? parts[0] + "-" + parts[1] : name;
    }
}
