package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.res.Resources;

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
     * The automatic backup period, an index in autobackup_period_names. Profiles live in the
     * app's preferences, which Android's own backup keeps; the period is only logged.
     */
    public static void setBackupPeriod(Resources res, int index) {
        AppLog.debug("ProfileStore", "backup period " + res.getStringArray(R.array.autobackup_period_names)[index]);
    }
}
