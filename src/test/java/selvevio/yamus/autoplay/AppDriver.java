package selvevio.yamus.autoplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.action.ActionRegistry;
import com.fenvolia.taskerm.genericaction.ActivityGenericAction;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Drives the app as a person does: the launcher's list, ActionEdit's fields and run button, and
 * the ExecuteService that the run starts.
 */
final class AppDriver {
    static Launcher launcher() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /**
     * Picks the action with this code from the launcher's list and gives the ActionEdit it opens.
     */
    static ActionEdit open(int code) {
        Launcher launcher = launcher();
        ListView list = launcher.findViewById(R.id.actions);
        int position = 0;
        while (!ActionSpecs.getDisplayName(code).equals(list.getAdapter().getItem(position))) {
            position++;
        }
        shadowOf(list).performItemClick(position);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(ActionEdit.class, intent).setup().get();
    }

    /**
     * Sets argument arg's field to value: a choice's index, a checkbox's true or false, or text.
     */
    static void set(ActionEdit edit, int arg, String value) {
        View field = edit.getField(arg);
        if (field instanceof Spinner) {
            ((Spinner) field).setSelection(Integer.parseInt(value));
        } else if (field instanceof CheckBox) {
            ((CheckBox) field).setChecked(!Boolean.parseBoolean(value));
            ((CheckBox) field).setChecked(Boolean.parseBoolean(value));
        } else if (field instanceof EditText) {
            ((EditText) field).setText(value);
        }
    }

    /**
     * Opens the action, sets its first arguments to values, and runs it.
     */
    static String run(int code, String... values) throws InterruptedException {
        ActionEdit edit = open(code);
        for (int i = 0; i < values.length; i++) {
            set(edit, i, values[i]);
        }
        return run(edit);
    }

    /**
     * Waits for the next dialog that a helper shows, and gives it.
     */
    static AlertDialog dialog() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                ShadowDialog.reset();
                return dialog;
            }
        }
        throw new AssertionError("no dialog");
    }

    /**
     * Presses the picker of argument arg.
     */
    static void pick(ActionEdit edit, int arg) {
        ViewGroup layout = (ViewGroup) edit.getField(arg).getParent();
        layout.getChildAt(layout.indexOfChild(edit.getField(arg)) + 1).performClick();
    }

    /**
     * Waits until argument arg shows text.
     */
    static String waitFor(ActionEdit edit, int arg) throws InterruptedException {
        for (int i = 0; i < 500 && ((TextView) edit.getField(arg)).getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((TextView) edit.getField(arg)).getText().toString();
    }

    /**
     * Presses run and starts the ExecuteService that it asks for.
     */
    static void start(ActionEdit edit) {
        edit.findViewById(R.id.run).performClick();
        Intent intent = shadowOf(edit).getNextStartedService();
        ExecuteService service = Robolectric.buildService(ExecuteService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
    }

    /**
     * Gives the result text once it shows.
     */
    static String result(ActionEdit edit) throws InterruptedException {
        TextView result = edit.findViewById(R.id.result);
        for (int i = 0; i < 1000 && result.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.getText().toString();
    }

    /**
     * Presses run, runs the started ExecuteService, and gives the result text once it shows.
     */
    static String run(ActionEdit edit) throws InterruptedException {
        start(edit);
        return result(edit);
    }

    /**
     * Waits for the next activity that the app starts, and creates it.
     */
    static <T extends Activity> T started(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("not started: " + type);
    }

    /**
     * Waits for the activity that the generic action activity starts for its result.
     */
    static Intent forResult(ActivityGenericAction host) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            if (started != null) {
                return started.intent;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("nothing started for a result");
    }

    /**
     * Answers the activity that the generic action activity started for its result.
     */
    static void answer(int resultCode, Intent data) throws InterruptedException {
        ActivityGenericAction host = started(ActivityGenericAction.class);
        shadowOf(host).receiveResult(forResult(host), resultCode, data);
    }

    /**
     * Presses the file picker of argument arg, answers it with a document as a device's picker
     * does, and gives what the argument then shows.
     */
    static String pickDocument(ActionEdit edit, int arg, String uri) throws InterruptedException {
        pick(edit, arg);
        answer(Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        return waitFor(edit, arg);
    }
}
