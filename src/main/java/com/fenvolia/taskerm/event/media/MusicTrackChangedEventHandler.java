/*
 * Reports each track change from the media sessions that are active while the handler runs. start
 * registers a listener for changes in the active sessions and follows the current ones. Each time
 * the set of active sessions changes, follow drops the old per-controller callbacks and registers
 * new ones, and a metadata change on any of them calls changed, which reports the track and play
 * state. stop removes the listener and every callback. follow and stop synchronize on the handler,
 * so the controllers map is only changed under that lock.
 */
package com.fenvolia.taskerm.event.media;

import selvevio.yamus.autoplay.MonitorService;

import android.content.ComponentName;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import com.fenvolia.taskerm.event.EventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Follows the active media sessions (readable through the app's notification listener) and
 * reports each change of track.
 */
public final class MusicTrackChangedEventHandler extends EventHandler {
    /**
     * Each followed controller is mapped to the callback registered on it, so that unfollow can
     * unregister exactly those callbacks.
     */
    private final Map<MediaController, MediaController.Callback> controllers = new HashMap<>();
    private MediaSessionManager sessions;
    private MediaSessionManager.OnActiveSessionsChangedListener listener;

    public MusicTrackChangedEventHandler(MusicTrackChangedEvent event) {
        super(event);
    }

    @Override
    public void start(MonitorService service) {
        sessions = service.getSystemService(MediaSessionManager.class);
        ComponentName listenerComponent = new ComponentName(service, MediaListener.class);
        // Kept in a field so that stop can remove the same listener object.
        listener = active -> follow(service, active);
        try {
            // Reading the sessions through the notification listener's component needs the app's
            // notification access, and these calls throw SecurityException without it.
            sessions.addOnActiveSessionsChangedListener(listener, listenerComponent);
            follow(service, sessions.getActiveSessions(listenerComponent));
        } catch (SecurityException e) {
            // A null listener tells stop that nothing was registered, so stop only clears the
            // callbacks.
            listener = null;
        }
    }

    /**
     * Follows the sessions active now, in place of those followed before.
     */
    private synchronized void follow(MonitorService service, List<MediaController> active) {
        // Clears the old callbacks first, so a controller that stays active gets only one callback
        // and is not reported twice.
        unfollow();
        // A null list of sessions is treated as empty, which leaves nothing followed.
        for (MediaController controller : active == null ? new ArrayList<MediaController>() : active) {
            MediaController.Callback callback = new MediaController.Callback() {
                @Override
                public void onMetadataChanged(MediaMetadata metadata) {
                    // A null metadata is skipped, so a report always has a metadata object to
                    // read.
                    if (metadata != null) {
                        changed(service, controller, metadata);
                    }
                }
            };
            controller.registerCallback(callback);
            controllers.put(controller, callback);
        }
    }

    private void changed(MonitorService service, MediaController controller, MediaMetadata metadata) {
        String track = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
        String album = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
        String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
        PlaybackState state = controller.getPlaybackState();
        // The index into the play states: 0 for playing, 1 for paused, and 2 for any other state
        // or when there is no state. For example, STATE_BUFFERING gives 2.
        int type = state == null ? 2 : state.getState() == PlaybackState.STATE_PLAYING ? 0 : state.getState() == PlaybackState.STATE_PAUSED ? 1 : 2;
        // Any of track, album or artist can be null when the metadata lacks that key.
        service.eventOccurred(getEvent(), new InputMusicTrackChanged(null, track, album, artist, controller.getPackageName(), type, 0, null),
                new OutputMusicTrackChanged(track, album, artist, controller.getPackageName()));
    }

    @Override
    public synchronized void stop(MonitorService service) {
        // Skipped when start failed on SecurityException.
        if (listener != null) {
            sessions.removeOnActiveSessionsChangedListener(listener);
        }
        unfollow();
    }

    /**
     * Not synchronized itself, so it must only be called from follow or stop, which hold the
     * handler's lock.
     */
    private void unfollow() {
        for (Map.Entry<MediaController, MediaController.Callback> followed : controllers.entrySet()) {
            followed.getKey().unregisterCallback(followed.getValue());
        }
        controllers.clear();
    }
}
