/*
 * Holds a fixed snapshot of a track change for output: the title, album and artist from the media
 * metadata, and the player's package. The class annotation sets the mt prefix for the object, and
 * each annotated getter gives the name of one value. Any value can be null when the metadata
 * lacked it.
 */
package com.fenvolia.taskerm.event.media;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * The track now playing, and the player's package.
 */
@TaskerOutputObject(varPrefix = "mt")
public final class OutputMusicTrackChanged {
    private final String track;
    private final String album;
    private final String artist;
    private final String packageName;

    public OutputMusicTrackChanged(String track, String album, String artist, String packageName) {
        this.track = track;
        this.album = album;
        this.artist = artist;
        this.packageName = packageName;
    }

    @TaskerOutputVariable(name = "track")
    public String getTrack() {
        return track;
    }

    @TaskerOutputVariable(name = "album")
    public String getAlbum() {
        return album;
    }

    @TaskerOutputVariable(name = "artist")
    public String getArtist() {
        return artist;
    }

    @TaskerOutputVariable(name = "package")
    public String getPackageName() {
        return packageName;
    }
}
