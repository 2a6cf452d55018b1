/*
 * Builds its screen in code from the action's catalogue definition: a label and a field per
 * argument, a pick button where the helper wants one, then Run, an optional OK and a result view.
 * Each field listener writes its change into the ActionContext and tells the action's edit helper;
 * the helper can set values back through setArg and hide arguments through refreshArgs. Run sends
 * the context as a Bundle to ExecuteService with a ResultReceiver, then shows the reply's status
 * and output variables sorted by name.
 */
package selvevio.yamus.autoplay;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.content.Intent;

import com.fenvolia.taskerm.action.ActionRegistry;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.inputoutput.TaskerOutputs;
import com.fenvolia.taskerm.spec.TaskerActionSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Edits the arguments of one action (EXTRA_CODE) with a field for each, and a picker where the
 * action's edit helper offers one, and runs it through ExecuteService, showing the result and output variables.
 */
public class ActionEdit extends MyActivity implements HasArgsEdit {
    /**
     * Read with -1 when the extra is absent, and that code goes to the registry as is.
     */
    public static final String EXTRA_CODE = "code";
    /**
     * With true, the action is configured for a profile's task: OK gives it back as
     * ExecuteService.EXTRA_ACTION.
     */
    public static final String EXTRA_CONFIGURE = "configure";

    /**
     * The registry entry for the code; its spec gives the argument count, types and label
     * resources.
     */
    private TaskerActionSpec<?, ?, ?, ?, ?> action;
    /**
     * Edited in place by every field listener and by setArg; Run and OK send Bundle snapshots of
     * it.
     */
    protected ActionContext context;
    private ActionEditHelper helper;
    /**
     * One view per argument, in argument order: a spinner, a checkbox, a text view for output
     * variables, or an edit text.
     */
    private View[] fields;
    /**
     * Shows the status and variables of the last run, and is cleared as each run starts.
     */
    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int code = getIntent().getIntExtra(EXTRA_CODE, -1);
        action = spec(code);
        ActionDefinition definition = action.getSpec();
        // The context must exist before the fields are built, because choices hands it to the
        // catalogue.
        context = newContext(code, definition.getArgCount());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(title(code));
        layout.addView(title);
        // The helper is made before the fields, since hasButton and the argument change listeners
        // come from it.
        helper = action.createEditHelper(this);
        fields = new View[definition.getArgCount()];
        for (int i = 0; i < fields.length; i++) {
            TextView label = new TextView(this);
            // Each label goes directly before its field; refreshArgs depends on that to hide the
            // label along with the field, and the pick button goes after so it doesn't come
            // between them.
            label.setText(definition.getParamLabelRes(i));
            layout.addView(label);
            fields[i] = newField(i, definition.getParamType(i), choices(code, i));
            layout.addView(fields[i]);
            if (helper.hasButton(i)) {
                // A final copy of the index for the click lambda.
                int index = i;
                Button pick = new Button(this);
                pick.setText(R.string.button_label_pick);
                pick.setOnClickListener(v -> helper.onButtonClicked(index));
                layout.addView(pick);
            }
        }
        addButtons(layout);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
        int[] all = new int[fields.length];
        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }
        // Refreshing every argument once makes the fields show the defaults from newContext and
        // starts hidden arguments hidden; it needs all fields already in the layout, since it
        // reaches labels through their parent.
        refreshArgs(all);
        // The helper is told only after every field exists, with null as its second argument.
        helper.onConfigure(context, null);
    }

    /**
     * Protected, like newContext, choices, title and addButtons, so a subclass can change where
     * the action and its screen come from.
     */
    protected TaskerActionSpec<?, ?, ?, ?, ?> spec(int code) {
        return ActionRegistry.getAllActions().getAction(code);
    }

    /**
     * The action as it opens: each number, choice or checkbox argument whose spec gives a default
     * starts at it.
     */
    protected ActionContext newContext(int code, int argCount) {
        ActionContext context = new ActionContext(code, argCount);
        for (int i = 0; i < argCount; i++) {
            int type = ActionSpecs.getSpecParamType(code, i);
            // For example, a number argument whose spec default is 5 starts as "5", and a checkbox
            // with a default starts with its spec text; every other argument stays "".
            if (type == 0 && ActionSpecs.hasIntDefault(code, i)) {
                context.setArgValue(i, String.valueOf(ActionSpecs.getInputDefault(code, i)));
            } else if (type == 3 && ActionSpecs.hasCheckboxDefault(code, i)) {
                context.setArgValue(i, ActionSpecs.getSpecText(code, i));
            }
        }
        return context;
    }

    /**
     * The labels of a choice argument, or null: the action catalogue's.
     */
    protected String[] choices(int code, int arg) {
        // Null labels make newField give a number argument an edit text instead of a spinner.
        return ActionSpecs.getChoices(getResources(), code, arg, context);
    }

    protected String title(int code) {
        return ActionSpecs.getDisplayName(code);
    }

    /**
     * The run button, OK when the action is configured for a task, and where the result shows.
     */
    protected void addButtons(LinearLayout layout) {
        Button run = new Button(this);
        run.setId(R.id.run);
        run.setText(R.string.button_label_run);
        run.setOnClickListener(v -> run());
        layout.addView(run);
        // OK appears only in configure mode.
        if (getIntent().getBooleanExtra(EXTRA_CONFIGURE, false)) {
            Button ok = new Button(this);
            ok.setId(R.id.save);
            ok.setText(R.string.button_label_ok);
            ok.setOnClickListener(v -> {
                // The caller reads the action back from EXTRA_ACTION with
                // ActionContext.fromBundle.
                setResult(RESULT_OK, new Intent().putExtra(ExecuteService.EXTRA_ACTION, context.toBundle()));
                finish();
            });
            layout.addView(ok);
        }
        result = new TextView(this);
        result.setId(R.id.result);
        layout.addView(result);
    }

    private View newField(int index, int type, String[] choices) {
        // A number argument with labels becomes a spinner that stores the chosen position as text,
        // so the third label is saved as "2".
        if (type == 0 && choices != null) {
            Spinner spinner = new Spinner(this);
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, choices));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    context.setArgValue(index, String.valueOf(position));
                    helper.onArgValueChanged(index, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            return spinner;
        }
        if (type == 3) {
            CheckBox box = new CheckBox(this);
            box.setOnCheckedChangeListener((view, checked) -> {
                // The helper may refuse a change: the box is flipped back and the stored value
                // stays as it was.
                if (helper.onCheckChanged(index, checked)) {
                    context.setArgValue(index, String.valueOf(checked));
                } else {
                    view.setChecked(!checked);
                }
            });
            return box;
        }
        // Output variables get a read-only text view that refreshOutputs fills in.
        if (type == 5) {
            return new TextView(this);
        }
        EditText text = new EditText(this);
        // A number argument without labels gets a signed numeric keyboard.
        if (type == 0) {
            text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        // Looked up once per argument index, and may be null when the helper has no listener for
        // it.
        Function1<String, Unit> listener = helper.getArgChangeListeners().get(index);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is stored, partial ones included, so the context always matches the
                // text shown.
                context.setArgValue(index, s.toString());
                if (listener != null) {
                    listener.invoke(s.toString());
                }
            }
        });
        return text;
    }

    /**
     * Shows, in each output-variables field, the variables that the action as configured gives.
     */
    private void refreshOutputs() {
        StringBuilder names = new StringBuilder();
        for (TaskerOutputs.Variable variable : helper.getOutputs(this).getVariables()) {
            // One line per variable, "name label", joined with newlines and with none before the
            // first.
            names.append(names.length() == 0 ? "" : "\n").append(variable.getName()).append(' ').append(variable.getLabel());
        }
        for (int i = 0; i < fields.length; i++) {
            // Each output-variables field gets the same list.
            if (action.getSpec().getParamType(i) == 5) {
                ((TextView) fields[i]).setText(names);
            }
        }
    }

    public View getField(int index) {
        return fields[index];
    }

    /**
     * The configured action, with the values that the fields show; a checkbox that was never set
     * stays unset.
     */
    public ActionContext getActionContext() {
        // This is the live context, not a copy, so later edits change what it shows.
        return context;
    }

    /**
     * Sets argument index and shows it; helpers may call it from any thread.
     */
    @Override
    public void setArg(int index, String value) {
        // Views are touched only on the UI thread; a call already on that thread runs at once.
        runOnUiThread(() -> {
            context.setArgValue(index, value);
            refreshArgs(new int[]{index});
        });
    }

    /**
     * Shows the arguments' values again, and each argument's field only while the helper doesn't
     * hide it.
     */
    @Override
    public void refreshArgs(int... indexes) {
        for (int index : indexes) {
            View field = fields[index];
            int shown = helper.isArgHidden(index) ? View.GONE : View.VISIBLE;
            field.setVisibility(shown);
            ViewGroup layout = (ViewGroup) field.getParent();
            // The child just before the field is its label, so both are shown or hidden together.
            layout.getChildAt(layout.indexOfChild(field) - 1).setVisibility(shown);
            String value = context.getArgValue(index);
            // Output fields hold no value of their own; they are rebuilt from the helper's
            // outputs.
            if (action.getSpec().getParamType(index) == 5) {
                refreshOutputs();
                continue;
            }
            // An empty spinner value selects the first item, and a checkbox is ticked only for
            // "true" in any case; an edit text is set only when its text differs, so the text
            // watcher and the helper's listener don't fire again for the same value and the cursor
            // stays put.
            if (field instanceof Spinner) {
                ((Spinner) field).setSelection(value.isEmpty() ? 0 : Integer.parseInt(value));
            } else if (field instanceof CheckBox) {
                ((CheckBox) field).setChecked(Boolean.parseBoolean(value));
            } else if (!((EditText) field).getText().toString().equals(value)) {
                ((EditText) field).setText(value);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is told before the activity finishes being torn down.
        helper.onEditClosed();
        super.onDestroy();
    }

    private void run() {
        // Clearing first keeps an earlier run's result from showing while this one is pending.
        result.setText("");
        // The service gets a Bundle snapshot, so edits made during the run don't reach it.
        Intent intent = new Intent(this, ExecuteService.class)
                .putExtra(ExecuteService.EXTRA_ACTION, getActionContext().toBundle())
                .putExtra(ExecuteService.EXTRA_RECEIVER, new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle data) {
                        // With no Handler the receiver may be called off the UI thread, so the
                        // result is handed over to it.
                        runOnUiThread(() -> showResult(data));
                    }
                });
        startService(intent);
    }

    private void showResult(Bundle data) {
        // The first line reads as "OK", or as the error word, a colon and the service's error
        // message.
        StringBuilder text = new StringBuilder(data.getBoolean(ExecuteService.EXTRA_OK)
                ? getString(R.string.word_ok) : getString(R.string.word_error) + ": " + data.getString(ExecuteService.EXTRA_ERROR));
        Bundle vars = data.getBundle(ExecuteService.EXTRA_VARS);
        // The TreeSet lists the variables by name, so %a comes before %b whatever order the Bundle
        // has.
        for (String name : new java.util.TreeSet<>(vars.keySet())) {
            text.append('\n').append(name).append(" = ").append(vars.getString(name));
        }
        result.setText(text);
    }
}
