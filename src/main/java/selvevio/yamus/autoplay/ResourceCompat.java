/*
 * Groups the capability checks made before features are offered, as shared instances and static
 * helpers. Permission checks go through one helper that compares checkSelfPermission with
 * PERMISSION_GRANTED. The other checks read the platform version, DeviceCapabilities or RootCheck.
 * Drawables and Backgrounds pass straight through to theme-aware Resources calls and to
 * View.setBackground.
 */
package selvevio.yamus.autoplay;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Resource and feature look-ups across Android versions.
 */
public class ResourceCompat {
    public static final SystemControl systemControl = new SystemControl();
    public static final SecureSettings secureSettings = new SecureSettings();
    public static final SettingsAccess settingsAccess = new SettingsAccess();
    public static final RemoteShell remoteShell = new RemoteShell();
    public static final RemoteShellState remoteShellState = new RemoteShellState();

    /**
     * Takes any permission name, including ones the platform grants only to system or privileged
     * apps.
     */
    private static boolean granted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Control of the device's radios and tethering, which a system app has.
     */
    public static class SystemControl {
        public boolean isAvailable() {
            return DeviceCapabilities.isPrivileged();
        }

        public boolean isGranted(Context context) {
            return granted(context, "android.permission.TETHER_PRIVILEGED");
        }

        public boolean isGrantedForWrite(Context context) {
            // Both must hold: the user-granted right to change system settings and the tether
            // permission.
            return android.provider.Settings.System.canWrite(context) && isGranted(context);
        }
    }

    public static class SecureSettings {
        public boolean isGranted(Context context) {
            return granted(context, Manifest.permission.WRITE_SECURE_SETTINGS);
        }
    }

    /**
     * Opening and closing the status bar.
     */
    public static class SettingsAccess {
        public boolean isGranted(Context context) {
            return granted(context, Manifest.permission.EXPAND_STATUS_BAR);
        }
    }

    /**
     * A root shell.
     */
    public static class RemoteShell {
        public boolean isAvailable() {
            return RootCheck.isAvailable();
        }
    }

    /**
     * Whether su can be run now.
     */
    public static class RemoteShellState {
        public boolean isReady() {
            // RootCheck caches its answer, so su presence is what it found at its last lookup,
            // while the shell file is checked again on every call.
            return RootCheck.isAvailable() && new java.io.File("/system/bin/sh").canExecute();
        }
    }

    /**
     * Accessibility services: the app-check method through them.
     */
    public static class Ac {
        public static boolean isSupported() {
            // Reported supported on every Android version.
            return true;
        }
    }

    /**
     * Buttons in the monitor's notification.
     */
    public static class NotificationActions {
        public static boolean isSupported() {
            // Jelly Bean is API 16.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
        }
    }

    public static class Drawables {
        public static int getColour(Resources res, int id, Resources.Theme theme) {
            // The theme resolves colours that are defined through theme attributes.
            return res.getColor(id, theme);
        }

        public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
            return res.getDrawable(id, theme);
        }
    }

    public static class Backgrounds {
        public static void set(View view, Drawable d) {
            view.setBackground(d);
        }
    }
}
