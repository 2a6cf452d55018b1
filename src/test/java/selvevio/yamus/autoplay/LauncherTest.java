/*
 * Checks the launcher's list against the action registry: every registered action whose code
 * ActionSpecs reports available must appear under its display name, in registry order, and the
 * list's total must equal those actions plus all registered events. Each listed action's editor is
 * then opened, and every one of its fields must be preceded by a label holding that parameter's
 * text.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.action.ActionRegistry;
import com.fenvolia.taskerm.event.EventRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void listsEveryActionByNameAndOpensEachWithItsLabelledFields() {
        ListView list = AppDriver.launcher().findViewById(R.id.actions);
        // Only available actions are kept, so position i here matches row i of the list only if
        // the launcher filters with the same check and keeps registry order.
        List<ActionBase<?, ?, ?>> actions = new ArrayList<>();
        for (ActionBase<?, ?, ?> action : ActionRegistry.getAllActions().getAllActions()) {
            if (ActionSpecs.isAvailable(action.getSpec().code)) {
                actions.add(action);
            }
        }
        assertEquals(actions.size() + EventRegistry.getAllEvents().getItems().size(), list.getAdapter().getCount());
        for (int i = 0; i < actions.size(); i++) {
            ActionDefinition definition = actions.get(i).getSpec();
            ActionEdit edit = AppDriver.open(definition.code);
            assertEquals(ActionSpecs.getDisplayName(definition.code), list.getAdapter().getItem(i));
            for (int arg = 0; arg < definition.getArgCount(); arg++) {
                View field = edit.getField(arg);
                ViewGroup layout = (ViewGroup) field.getParent();
                // The label is taken as the sibling directly before the field in the same parent,
                // and its expected text is the resource named by getParamLabelRes for that
                // argument.
                TextView label = (TextView) layout.getChildAt(layout.indexOfChild(field) - 1);
                assertEquals(edit.getString(definition.getParamLabelRes(arg)), label.getText().toString());
            }
        }
    }
}
