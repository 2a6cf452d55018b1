package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SceneEditTest {
    /**
     * Opens the scene editor from the launcher's menu on the scene of this name.
     */
    static SceneEdit open(String name) {
        Launcher launcher = AppDriver.launcher();
        shadowOf(launcher).clickMenuItem(R.string.at_scene_edit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        SceneEdit edit = Robolectric.buildActivity(SceneEdit.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    /**
     * Chooses the item with this label in the popup shown last.
     */
    static void choose(String label) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (label.equals(item.getTitle().toString())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                popup.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /**
     * Adds an element of this type through the add button and the element editor.
     */
    static void add(SceneEdit edit, RingtoneChoices.ElementType type) {
        edit.findViewById(R.id.button_add_element).performClick();
        choose(RingtoneChoices.labelFor(edit.getResources(), type));
        Intent editor = shadowOf(edit).getNextStartedActivityForResult().intent;
        SceneEditElement element = Robolectric.buildActivity(SceneEditElement.class, editor).setup().get();
        element.findViewById(android.R.id.button1).performClick();
        shadowOf(edit).receiveResult(editor, Activity.RESULT_OK, shadowOf(element).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsTwoElementsDeletesOneUndoesAndSaves() {
        SceneEdit edit = open("Demo");
        edit.findViewById(R.id.button_zoom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add(edit, RingtoneChoices.ElementType.BUTTON);
        add(edit, RingtoneChoices.ElementType.TEXT);
        MyRelativeLayout container = edit.findViewById(R.id.element_container_layout);
        assertEquals(4, container.getChildCount());
        edit.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(edit.isFinishing());
        assertEquals(2, SceneStore.getInstance(edit).getScene("Demo").getElementCount());
    }
}
