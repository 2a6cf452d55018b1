package selvevio.yamus.autoplay;

import android.content.Intent;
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
 * task to run, an action picked by name and configured in its own editor (Edit); MonitorService then watches for it.
 */
public class EventEdit extends ActionEdit {
    private List<ActionBase<?, ?, ?>> actions;
    private Spinner task;
    /**
     * The task as its editor configured it, or null.
     */
    private ActionContext configured;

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
        Button edit = new Button(this);
        edit.setId(R.id.edit_task);
        edit.setText(R.string.button_label_edit);
        edit.setOnClickListener(v -> startActivityForResult(new Intent(this, ActionEdit.class)
                .putExtra(EXTRA_CODE, actions.get(task.getSelectedItemPosition()).getSpec().code).putExtra(EXTRA_CONFIGURE, true), 0));
        layout.addView(edit);
        Button save = new Button(this);
        save.setId(R.id.save);
        save.setText(R.string.button_label_save);
        save.setOnClickListener(v -> save());
        layout.addView(save);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            configured = ActionContext.fromBundle(data.getBundleExtra(ExecuteService.EXTRA_ACTION));
        }
    }

    /**
     * Saves the profile with the task picked; its arguments are those its editor gave, while the
     * same action is picked.
     */
    private void save() {
        ActionBase<?, ?, ?> action = actions.get(task.getSelectedItemPosition());
        ActionContext chosen = configured != null && configured.getCode() == action.getSpec().code ? configured
                : new ActionContext(action.getSpec().code, action.getSpec().getArgCount());
        new Profile((EventContext) getActionContext(), chosen).save(this);
        MonitorService.restart(this);
        finish();
    }
}
