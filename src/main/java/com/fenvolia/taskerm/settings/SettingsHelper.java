/*
 * Keeps the Drive backups checkbox and the preference googleDriveBackups in step. load copies the
 * stored value into the box, and save copies the box's state into an editor that the caller passes
 * in.
 */
package com.fenvolia.taskerm.settings;

import android.content.SharedPreferences;
import android.widget.CheckBox;

import selvevio.yamus.autoplay.R;
import selvevio.yamus.autoplay.Settings;

/**
 * The settings screen's values that are not in its checkbox slots: the Google Drive backups
 * checkbox (setting googleDriveBackups).
 */
public class SettingsHelper {
    private final Settings screen;

    SettingsHelper(Settings screen) {
        this.screen = screen;
    }

    private CheckBox driveBox() {
        return (CheckBox) screen.findViewById(R.id.google_drive_backup_checkbox);
    }

    public void load(SharedPreferences prefs) {
        CheckBox box = driveBox();
        // A missing key reads as false. The box is toggled only when its state differs, so
        // setChecked runs only on a real change.
        if (box != null && box.isChecked() != prefs.getBoolean("googleDriveBackups", false)) {
            box.setChecked(!box.isChecked());
        }
    }

    public void save(SharedPreferences.Editor editor) {
        CheckBox box = driveBox();
        // The lookup gives null when the layout has no such box, and then the stored value stays
        // as it is. The caller still has to apply or commit the editor.
        if (box != null) {
            editor.putBoolean("googleDriveBackups", box.isChecked());
        }
    }
}
