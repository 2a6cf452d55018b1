package com.fenvolia.taskerm.event.media;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener: with its access granted, the app may read the media sessions.
 */
public class MediaListener extends NotificationListenerService {
}
