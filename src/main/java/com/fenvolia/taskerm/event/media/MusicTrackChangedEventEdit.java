/*
 * Typed edit helper for the music-track-changed event, binding EventEditHelper to
 * InputMusicTrackChanged and passing the editor and event to the superclass.
 */
package com.fenvolia.taskerm.event.media;

import selvevio.yamus.autoplay.EventEdit;

import com.fenvolia.taskerm.event.EventEditHelper;

public final class MusicTrackChangedEventEdit extends EventEditHelper<InputMusicTrackChanged> {
    public MusicTrackChangedEventEdit(EventEdit eventEdit, MusicTrackChangedEvent event) {
        super(eventEdit, event);
    }

}
