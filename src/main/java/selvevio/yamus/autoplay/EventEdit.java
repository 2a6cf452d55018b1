package selvevio.yamus.autoplay;

import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.action.ActionRegistry;
import com.fenvolia.taskerm.event.EventRegistry;
import com.fenvolia.taskerm.spec.TaskerActionSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits one event (EXTRA_CODE) as ActionEdit edits an action, and saves it as a profile with the
 * task to run, an action picked by name; MonitorService then watches for it.
 */
public class EventEdit extends ActionEdit {
    private List<ActionBase<?, ?, ?>> actions;
    private Spinner task;

    @Override
    protected TaskerActionSpec<?, ?, ?, ?, ?> spec(int code) {
        return EventRegistry.getAllEvents().get(code);
    }

    @Override
    protected ActionContext newContext(int code, int argCount) {
        return new EventContext(code, argCount);
    }

    /**
     * An event's choices come from its own array.
     */
    @Override
    protected String[] choices(int code, int arg) {
        Integer id = spec(code).getActionArray(getResources(), arg, context);
        return id == null ? null : getResources().getStringArray(id);
    }

    @Override
    protected String title(int code) {
        return getString(spec(code).getSpec().getNameRes());
    }

    @Override
    protected void addButtons(LinearLayout layout) {
        TextView label = new TextView(this);
        label.setText(R.string.word_task);
        layout.addView(label);
        actions = ActionRegistry.getAllActions().getAllActions();
        List<String> names = new ArrayList<>();
        for (ActionBase<?, ?, ?> action : actions) {
            names.add(ActionSpecs.getDisplayName(action.getSpec().code));
        }
        task = new Spinner(this);
        task.setId(R.id.task);
        task.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        layout.addView(task);
        Button save = new Button(this);
        save.setId(R.id.save);
        save.setText(R.string.button_label_save);
        save.setOnClickListener(v -> save());
        layout.addView(save);
    }

    private void save() {
        ActionBase<?, ?, ?> action = actions.get(task.getSelectedItemPosition());
        new Profile((EventContext) getActionContext(), new ActionContext(action.getSpec().code, action.getSpec().getArgCount())).save(this);
        MonitorService.restart(this);
        finish();
    }
}
