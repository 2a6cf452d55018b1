/*
 * Defines the music-track-changed event as one without a monitor, supplying its spec, edit helper,
 * handler and default input through typed create methods. It also supplies an option list from
 * Defaults and the play_state_sources array resource, both returned without reading their
 * arguments.
 */
package com.fenvolia.taskerm.event.media;

import selvevio.yamus.autoplay.ActionInfo;
import selvevio.yamus.autoplay.EventContext;
import selvevio.yamus.autoplay.EventEdit;
import selvevio.yamus.autoplay.EventSpec;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.content.res.Resources;

import com.fenvolia.taskerm.event.EventHandler;
import com.fenvolia.taskerm.event.EventWithoutMonitor;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.util.Defaults;

public final class MusicTrackChangedEvent extends EventWithoutMonitor {
    public MusicTrackChangedEvent() {
        super(new EventSpec(2081, R.string.en_music_track_changed, 130, "music_track_changed", null, null, false, false, 5, R.string.pl_output_variables, "", 1, 1, R.string.pl_track, "t:1:?", 1, 1, R.string.pl_album, "t:1:?", 1, 1, R.string.pl_artist, "t:1:?", 1, 1, R.string.pl_package, "apppakc", 0, 0, R.string.pl_type, "", 0));
    }


    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit hasArgsEdit) {
        return createEdit((EventEdit) hasArgsEdit);
    }


    @Override
    public EventHandler getHandler() {
        // Each call builds a new handler instance rather than reusing one.
        return createHandler();
    }

    @Override
    public Object getDefaultInput() {
        return createDefaultConfig();
    }


    public InputMusicTrackChanged createDefaultConfig() {
        return new InputMusicTrackChanged(null, null, null, null, null, null, 63, null);
    }


    public MusicTrackChangedEventHandler createHandler() {
        return new MusicTrackChangedEventHandler(this);
    }


    @Override
    public Integer getActionArray(Resources resources, int i, ActionInfo actionInfo) {
        // The ActionInfo is cast to EventContext even though getPlayStateSourcesRes ignores it, so
        // a value of another type still throws ClassCastException.
        return getPlayStateSourcesRes(resources, i, (EventContext) actionInfo);
    }

    /**
     * Returns the fixed Defaults list whatever the context or configured input; getOptions casts
     * obj before calling it.
     */
    public String[] getPermissions(Context context, InputMusicTrackChanged musicTrackChangedData) {
        return Defaults.OptionLists.forMusicTrack();
    }

    @Override
    public String[] getOptions(Context context, Object obj) {
        return getPermissions(context, (InputMusicTrackChanged) obj);
    }


    public MusicTrackChangedEventEdit createEdit(EventEdit hasArgsEdit) {
        return new MusicTrackChangedEventEdit(hasArgsEdit, this);
    }


    @Override
    public Integer getCode() {
        return 5191;
    }

    /**
     * Returns the same array resource for every argument combination, including a null Resources.
     */
    public Integer getPlayStateSourcesRes(Resources resources, int i, EventContext state) {
        return R.array.play_state_sources;
    }

}
