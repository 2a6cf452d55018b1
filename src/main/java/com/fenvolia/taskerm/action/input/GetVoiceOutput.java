package com.fenvolia.taskerm.action.input;

import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * What speech recognition heard: the best match, and every match, best first.
 */
public final class GetVoiceOutput {
    private final String[] matches;

    public GetVoiceOutput(String[] matches) {
        this.matches = matches;
    }

    @TaskerOutputVariable(name = "voice")
    public String getVoice() {
        return matches[0];
    }

    @TaskerOutputVariable(name = "voices")
    public String[] getVoices() {
        return matches;
    }
}
