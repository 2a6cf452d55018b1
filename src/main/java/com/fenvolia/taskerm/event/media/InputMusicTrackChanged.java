package com.fenvolia.taskerm.event.media;

/**
 * Arguments 1 to 5: patterns for the track, album and artist, the player's package, and whether
 * it plays (an index of play_state_sources).
 */
public final class InputMusicTrackChanged {
    private String outputVariables;
    private String track;
    private String album;
    private String artist;
    private String packageName;
    private Integer type;

    public InputMusicTrackChanged(String outputVariables, String track, String album, String artist, String packageName, Integer type, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.track = (defaults & 2) != 0 ? null : track;
        this.album = (defaults & 4) != 0 ? null : album;
        this.artist = (defaults & 8) != 0 ? null : artist;
        this.packageName = (defaults & 16) != 0 ? null : packageName;
        this.type = (defaults & 32) != 0 ? null : type;
    }
}
