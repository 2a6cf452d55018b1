package selvevio.yamus.autoplay;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.action.ActionRegistry;

import org.robolectric.Robolectric;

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
        List<ActionBase<?, ?, ?>> actions = ActionRegistry.getAllActions().getAllActions();
        int position = 0;
        while (actions.get(position).getSpec().code != code) {
            position++;
        }
        ListView list = launcher.findViewById(R.id.actions);
        shadowOf(list).performItemClick(position);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(ActionEdit.class, intent).setup().get();
    }

    /**
     * Presses run, runs the started ExecuteService, and gives the result text once it shows.
     */
    static String run(ActionEdit edit) throws InterruptedException {
        edit.findViewById(R.id.run).performClick();
        Intent intent = shadowOf(edit).getNextStartedService();
        ExecuteService service = Robolectric.buildService(ExecuteService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        TextView result = edit.findViewById(R.id.result);
        for (int i = 0; i < 500 && result.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.getText().toString();
    }
}
