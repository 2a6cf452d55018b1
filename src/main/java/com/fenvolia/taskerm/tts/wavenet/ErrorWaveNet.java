/*
 * Wraps a plain message as the ErrorInfo that a failed WaveNetClient result carries.
 */
package com.fenvolia.taskerm.tts.wavenet;

import com.fenvolia.taskerm.util.ErrorInfo;

public final class ErrorWaveNet implements ErrorInfo {
    private final String message;

    public ErrorWaveNet(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
