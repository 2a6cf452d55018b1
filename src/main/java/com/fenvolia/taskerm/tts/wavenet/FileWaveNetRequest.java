package com.fenvolia.taskerm.tts.wavenet;

import java.io.File;

/**
 * A request whose speech is saved to a file.
 */
public final class FileWaveNetRequest {
    final File file;
    final WaveNetRequest request;

    public FileWaveNetRequest(File file, WaveNetRequest request) {
        this.file = file;
        this.request = request;
    }
}
