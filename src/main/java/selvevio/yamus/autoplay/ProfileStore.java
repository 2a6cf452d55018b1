package selvevio.yamus.autoplay;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvolia.taskerm.google.drive.GoogleDrive;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's profiles and their tasks.
 */
public class ProfileStore {
    private final Context context;

    private ProfileStore(Context context) {
        this.context = context;
    }

    public static ProfileStore get(Context context) {
        return new ProfileStore(context.getApplicationContext());
    }

    /**
     * The tasks of all profiles (project -2: every project), sorted by name for Kind.Alpha. A
     * task is named after its action.
     */
    public ArrayList<TaskItem> getTasks(int project, TaskItem.Kind kind) {
        ArrayList<TaskItem> tasks = new ArrayList<>();
        List<Profile> profiles = Profile.load(context);
        for (int i = 0; i < profiles.size(); i++) {
            ActionContext task = profiles.get(i).getTask();
            tasks.add(new TaskItem(i, ActionSpecs.getDisplayName(task.getCode()), R.attr.iconEdit));
        }
        Collections.sort(tasks, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return tasks;
    }

    /**
     * Profiles changed: the monitor starts again with them.
     */
    public void notifyChanged(Context context) {
        MonitorService.restart(context);
    }

    /**
     * The backup file in the app's files; a new backup replaces it.
     */
    static final String BACKUP = "profiles-backup.json";
    /**
     * The days between two backups, for each period of autobackup_period_names; Never has none.
     */
    private static final int[] BACKUP_DAYS = {0, 1, 7, 30};

    /**
     * Schedules a backup at the automatic backup period, an index in autobackup_period_names,
     * through the platform's AlarmManager; Never cancels it.
     */
    public static void setBackupPeriod(Context context, int index) {
        AppLog.debug("ProfileStore", "backup period " + context.getResources().getStringArray(R.array.autobackup_period_names)[index]);
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        PendingIntent backup = getBackupAlarm(context, 0);
        if (index == 0) {
            alarms.cancel(backup);
            backup.cancel();
        } else {
            long period = AlarmManager.INTERVAL_DAY * BACKUP_DAYS[index];
            alarms.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + period, period, backup);
        }
    }

    /**
     * What the backup alarm fires, with these flags besides FLAG_IMMUTABLE.
     */
    private static PendingIntent getBackupAlarm(Context context, int flags) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, BackupReceiver.class), PendingIntent.FLAG_IMMUTABLE | flags);
    }

    /**
     * When the app starts: the backups are scheduled again where no alarm holds them any more.
     */
    public static void resumeBackups(Context context) {
        if (getBackupAlarm(context, PendingIntent.FLAG_NO_CREATE) == null) {
            setBackupPeriod(context, AppUtils.getPrefs(context).getInt("lph", 0));
        }
    }

    /**
     * Writes the profiles, as Profile.load reads them, to the backup file, and with Google Drive
     * backups on for an account, to the file of that name in the account's Drive.
     */
    public static File backup(Context context) throws IOException, JSONException {
        byte[] content = new JSONObject(context.getSharedPreferences(Profile.PREFS, Context.MODE_PRIVATE).getAll()).toString().getBytes(StandardCharsets.UTF_8);
        File file = new File(context.getFilesDir(), BACKUP);
        Files.write(file.toPath(), content);
        String email = Settings.getGoogleDriveAccount(context);
        if (Settings.isGoogleDriveBackups(context) && email != null) {
            GoogleDrive drive = GoogleDrive.INSTANCE;
            GoogleSignInAccount account = drive.account(context, email);
            List<JSONObject> found = drive.list(context, account, "'root' in parents and name = '" + BACKUP + "' and trashed = false");
            String id = found.isEmpty() ? drive.create(context, account, new JSONObject().put("name", BACKUP)).getString("id") : found.get(0).getString("id");
            drive.upload(context, account, id, content);
        }
        return file;
    }

    /**
     * The backup alarm's receiver: makes the backup off the main thread.
     */
    public static class BackupReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PendingResult pending = goAsync();
            new Thread(() -> {
                try {
                    backup(context);
                } catch (IOException | JSONException e) {
                    AppLog.error("ProfileStore", "backup: " + e);
                } finally {
                    pending.finish();
                }
            }).start();
        }
    }
}
