package com.fenvolia.taskerm.event.media;

import selvevio.yamus.autoplay.EventEdit;

import com.fenvolia.taskerm.event.EventEditHelper;

public final class MusicTrackChangedEventInstance extends EventEditHelper<InputMusicTrackChanged> {
    /**
     * Edit helper tying the track-change event to its InputMusicTrackChanged input type.
     */
    public MusicTrackChangedEventInstance(EventEdit eventEdit, MusicTrackChangedEvent event) {
        super(eventEdit, event);
    }

}
