/*
 * Robolectric tests of choice lists. They check what the action edit screen's spinners show, and
 * what ActionSpecs.getChoices returns for a code and argument and, where it matters, the action's
 * own first argument.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;
import android.widget.Adapter;
import android.widget.Spinner;

import com.fenvolia.taskerm.action.ActionRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionChoicesTest {
    /**
     * Opens the edit screen for the code and reads each item of the argument's spinner adapter as
     * a string, in order.
     */
    private static String[] shown(int code, int arg) {
        Adapter adapter = ((Spinner) AppDriver.open(code).getField(arg)).getAdapter();
        String[] labels = new String[adapter.getCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = adapter.getItem(i).toString();
        }
        return labels;
    }

    @Test
    public void actionEditShowsTheCataloguesChoicesAndTheActionsOwn() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // 312's first argument shows four fixed labels; the other actions show their catalogue
        // arrays unchanged.
        assertArrayEquals(new String[]{"None", "Priority", "All", "Alarms"}, shown(312, 0));
        assertArrayEquals(res.getStringArray(R.array.location_mode_sources), shown(905, 0));
        assertArrayEquals(res.getStringArray(R.array.display_density_sources), shown(316, 0));
        assertArrayEquals(res.getStringArray(R.array.force_rotation_sources), shown(318, 0));
    }

    @Test
    public void getChoicesFollowsItsBranchesAndAnswersNullWhereNoneHasAList() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertArrayEquals(ActionSpecs.rotationAngles, ActionSpecs.getChoices(res, 191, 1, null));
        assertArrayEquals(new String[]{"/system"}, ActionSpecs.getChoices(res, 124, 5, null));
        // The choices for argument 1 of 133 depend on the action's argument 0: null without an
        // action, the clock alarm mode names for 22, and the awake labels for 15.
        assertNull(ActionSpecs.getChoices(res, 133, 1, null));
        ActionContext pref = new ActionContext(133, 2);
        pref.setArgValue(0, "22");
        assertArrayEquals(ClockAlarms.getModeNames(res), ActionSpecs.getChoices(res, 133, 1, pref));
        pref.setArgValue(0, "15");
        assertArrayEquals(Settings.getAwakeLabels(res), ActionSpecs.getChoices(res, 133, 1, pref));
        // An unknown code gives null here and -1 from the registry's array-id look-up.
        assertNull(ActionSpecs.getChoices(res, 9999, 0, null));
        assertEquals(-1, ActionRegistry.getAllActions().getChoicesArrayId(9999, res, 0, null));
        assertEquals(29, ActionSpecs.getChoices(res, 133, 0, null).length);
        assertEquals("android.intent.category.DEFAULT", ActionSpecs.getLabel(1));
    }
}
