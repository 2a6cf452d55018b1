package selvevio.yamus.autoplay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.action.ActionRegistry;
import com.fenvolia.taskerm.event.EventBase;
import com.fenvolia.taskerm.event.EventRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: starts MonitorService where there are profiles, lists the registered actions
 * that this device can run (checked again at each start) by name, then the events, and opens ActionEdit or EventEdit on the one chosen; its menu opens
 * Settings and the scene editor. Started from an app shortcut, it runs the shortcut's task instead.
 */
public class Launcher extends MyActivity {
    public static final String EXTRA_TASK = "task";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionSpecs.initActionNames(this);
        if (getIntent().hasExtra(EXTRA_TASK)) {
            runTask(this, getIntent().getStringExtra(EXTRA_TASK));
            finish();
            return;
        }
        if (!Profile.load(this).isEmpty()) {
            startService(new Intent(this, MonitorService.class));
        }
        ProfileStore.resumeBackups(this);
        ActionSpecs.refreshUnavailable(this, true);
        List<ActionBase<?, ?, ?>> actions = new ArrayList<>();
        for (ActionBase<?, ?, ?> action : ActionRegistry.getAllActions().getAllActions()) {
            if (ActionSpecs.isAvailable(action.getSpec().code)) {
                actions.add(action);
            }
        }
        List<String> names = new ArrayList<>();
        for (ActionBase<?, ?, ?> action : actions) {
            names.add(ActionSpecs.getDisplayName(action.getSpec().code));
        }
        List<EventBase<?>> events = EventRegistry.getAllEvents().getItems();
        for (EventBase<?> event : events) {
            names.add(getString(event.getSpec().getNameRes()));
        }
        ListView list = new ListView(this);
        list.setId(R.id.actions);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(position < actions.size()
                ? new Intent(this, ActionEdit.class).putExtra(ActionEdit.EXTRA_CODE, actions.get(position).getSpec().code)
                : new Intent(this, EventEdit.class).putExtra(ActionEdit.EXTRA_CODE, events.get(position - actions.size()).getSpec().code)));
        setContentView(list);
    }

    /**
     * Runs the profiles' task of this name through ExecuteService, as MonitorService runs a
     * profile's task.
     */
    static void runTask(Context context, String name) {
        Intent task = getTaskIntent(context, name);
        if (task != null) {
            context.startService(task);
        }
    }

    /**
     * The intent that runs the profiles' task of this name through ExecuteService, or null.
     */
    static Intent getTaskIntent(Context context, String name) {
        for (Profile profile : Profile.load(context)) {
            if (ActionSpecs.getDisplayName(profile.getTask().getCode()).equals(name)) {
                return new Intent(context, ExecuteService.class).putExtra(ExecuteService.EXTRA_ACTION, profile.getTask().toBundle());
            }
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.string.at_settings, 0, R.string.at_settings);
        menu.add(0, R.string.at_scene_edit, 0, R.string.at_scene_edit);
        return true;
    }

    /**
     * Settings opens on its last tab; the scene editor on the scene named in a dialog (the last
     * one edited, to begin with).
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.string.at_settings) {
            startActivity(Settings.createOpenPrefsIntent(this, false, 0));
        } else {
            EditText name = new EditText(this);
            name.setText(SceneEdit.getLastScene(this, SceneStore.getInstance(this)));
            new AlertDialog.Builder(this).setTitle(R.string.at_scene_edit).setView(name)
                    .setPositiveButton(android.R.string.ok, (d, w) -> startActivity(new Intent(this, SceneEdit.class)
                            .putExtra("name", name.getText().toString())))
                    .show();
        }
        return true;
    }
}
