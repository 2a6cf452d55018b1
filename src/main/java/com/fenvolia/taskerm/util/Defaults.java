package com.fenvolia.taskerm.util;

import android.Manifest;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import io.reactivex.Single;

import com.fenvolia.taskerm.event.media.MediaListener;

import java.util.Arrays;

import selvevio.yamus.autoplay.DeviceAdmin;
import selvevio.yamus.autoplay.MyAccessibilityService;

/**
 * The check that a permission list is granted, and (OptionLists) the permission lists of the
 * actions. Special access counts as the permission that names it: drawing over apps, writing
 * system settings, being the device administrator (BIND_DEVICE_ADMIN), the notification listener
 * (BIND_NOTIFICATION_LISTENER_SERVICE) and the running accessibility service
 * (BIND_ACCESSIBILITY_SERVICE). A null list needs nothing.
 */
public final class Defaults {
    public static final Companion OptionLists = new Companion();

    private final Context context;
    private final String[] permissions;

    public Defaults(Context context, int requestCode, String[] permissions) {
        this.context = context;
        this.permissions = permissions == null ? new String[0] : permissions;
    }

    /**
     * The Kotlin form: bit 1 of defaults leaves requestCode at its default.
     */
    public Defaults(Context context, int requestCode, String[] permissions, int defaults, Object marker) {
        this(context, requestCode, permissions);
    }

    /**
     * Tells the user which of the permissions are missing, since these are granted outside the
     * app (adb or the system settings); answers whether they are granted now.
     */
    public Single<Boolean> requestPermission() {
        if (!areGranted()) {
            MessageUtil.show("Missing permissions: " + Arrays.toString(permissions), context);
        }
        return Single.just(areGranted());
    }

    /**
     * The Kotlin form: the receiver and bit 0 of defaults leave the first argument at its default.
     */
    public static Single<Boolean> requestPermission(Defaults defaults, Object first, int mask, Object marker) {
        return defaults.requestPermission();
    }

    public boolean areGranted() {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private boolean isGranted(String permission) {
        switch (permission) {
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Manifest.permission.WRITE_SETTINGS:
                return Settings.System.canWrite(context);
            case Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                return context.getSystemService(NotificationManager.class).isNotificationListenerAccessGranted(new ComponentName(context, MediaListener.class));
            case Manifest.permission.BIND_ACCESSIBILITY_SERVICE:
                return MyAccessibilityService.isRunning();
            case Manifest.permission.BIND_DEVICE_ADMIN:
                return context.getSystemService(DevicePolicyManager.class).isAdminActive(new ComponentName(context, DeviceAdmin.class));
            default:
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static final class Companion {
        public Companion getDefault() {
            return this;
        }

        public boolean areGranted(Context context, String[] permissions) {
            return new Defaults(context, 0, permissions).areGranted();
        }

        public Defaults overlayCheck(Context context, int requestCode) {
            return new Defaults(context, requestCode, alternativeOptions());
        }

        public static Defaults overlayCheck(Companion lists, Context context, int requestCode, int defaults, Object marker) {
            return lists.overlayCheck(context, requestCode);
        }

        public Defaults lockCheck(Context context, int requestCode) {
            return new Defaults(context, requestCode, lockOptions());
        }

        public static Defaults lockCheck(Companion lists, Context context, int requestCode, int defaults, Object marker) {
            return lists.lockCheck(context, requestCode);
        }

        public Defaults check(Context context, int requestCode) {
            return new Defaults(context, requestCode, forSecureSettings());
        }

        public static Defaults check(Companion lists, Context context, int requestCode, int defaults, Object marker) {
            return lists.check(context, requestCode);
        }

        public String[] getCameraPermissions() {
            return new String[]{Manifest.permission.CAMERA};
        }

        public String[] getInterruptModeOptions() {
            return new String[]{Manifest.permission.ACCESS_NOTIFICATION_POLICY};
        }

        public String[] getLoadLastAppPermissions() {
            return new String[]{Manifest.permission.PACKAGE_USAGE_STATS};
        }

        public String[] getAppInfoOptions() {
            return new String[]{Manifest.permission.PACKAGE_USAGE_STATS};
        }

        /**
         * Writing secure settings.
         */
        public String[] defaultOptions() {
            return forSecureSettings();
        }

        /**
         * Writing system settings.
         */
        public String[] standardOptions() {
            return new String[]{Manifest.permission.WRITE_SETTINGS};
        }

        /**
         * Drawing over other apps.
         */
        public String[] alternativeOptions() {
            return new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW};
        }

        /**
         * Recording audio, for speech recognition without its dialog.
         */
        public String[] forHiddenVoiceDialog() {
            return new String[]{Manifest.permission.RECORD_AUDIO};
        }

        /**
         * Switching the input method.
         */
        public String[] forInputControl() {
            return forSecureSettings();
        }

        public String[] forSecureSettings() {
            return new String[]{Manifest.permission.WRITE_SECURE_SETTINGS};
        }

        /**
         * Starting the picker's activity from the background.
         */
        public String[] forInputMethodSelect() {
            return new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW};
        }

        /**
         * Getting the device's location.
         */
        public String[] forLocation() {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }

        /**
         * Writing secure settings.
         */
        public String[] allOptions() {
            return forSecureSettings();
        }

        public String[] noOptions() {
            return new String[0];
        }

        /**
         * Permissions that Ask Permissions offers besides the manifest's runtime ones: none.
         */
        public String[] permissionOptions() {
            return new String[0];
        }

        /**
         * Reading the media sessions, through the notification listener.
         */
        public String[] forMusicTrack() {
            return new String[]{Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE};
        }

        /**
         * Fingerprint gestures come through the app's accessibility service.
         */
        public String[] forFingerprintGesture() {
            return new String[]{Manifest.permission.BIND_ACCESSIBILITY_SERVICE};
        }

        public String[] networkOptions() {
            return new String[]{Manifest.permission.INTERNET};
        }

        public String[] fileOptions() {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        public String[] nfcOptions() {
            return new String[]{Manifest.permission.NFC};
        }

        public String[] settingsOptions() {
            return forSecureSettings();
        }

        /**
         * What a system app has: changing the phone's state.
         */
        public String[] privilegedOptions() {
            return new String[]{Manifest.permission.MODIFY_PHONE_STATE};
        }

        public String[] forMobileNetworkType() {
            return forSecureSettings();
        }

        /**
         * Locking the device, as its administrator.
         */
        public String[] lockOptions() {
            return new String[]{Manifest.permission.BIND_DEVICE_ADMIN};
        }
    }
}
