/*
 * Drives the scene editor end to end under Robolectric. Scenes are opened by name from the
 * launcher menu, elements are added through the add button or a long press and the element editor
 * activity, and each editor's result is handed back with receiveResult. Touch helpers send
 * MotionEvents at canvas coordinates shifted by the canvas's window position, and the main looper
 * is idled after each step so posted work runs before asserting. The canvas holds two child views
 * per element, so element i is child 2i. Leaving with the home item stores the scene, which
 * reopening by name reads back.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.PopupMenu;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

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
        // Idling lets the dialog's click handler finish and start the editor before its intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The started intent is built into a real SceneEdit; visible() attaches it to a window, so
        // views get laid out and touches can reach them.
        SceneEdit edit = Robolectric.buildActivity(SceneEdit.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    /**
     * Chooses the item with this label in the popup shown last.
     */
    static void choose(String label) {
        // Only the latest popup is searched, so the popup must be opened just before; the matching
        // item goes straight to the popup's click listener, and a label that matches nothing
        // throws an AssertionError naming it.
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
    static void add(SceneEdit edit, SceneElement.ElementType type) {
        edit.findViewById(R.id.button_add_element).performClick();
        choose(SceneElement.labelFor(edit.getResources(), type));
        // The element editor is started for a result: its intent is built into a SceneEditElement,
        // OK (button1) is pressed, and its result intent goes back to SceneEdit with RESULT_OK.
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
        add(edit, SceneElement.ElementType.BUTTON);
        add(edit, SceneElement.ElementType.TEXT);
        MyRelativeLayout container = edit.findViewById(R.id.element_container_layout);
        // Two elements give four children, two views each.
        assertEquals(4, container.getChildCount());
        edit.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(edit.isFinishing());
        // Home finishes the editor and returns the scene name under "sc"; reopening Demo below
        // finds both elements again, so leaving also stored the scene.
        assertEquals("Demo", shadowOf(edit).getResultIntent().getStringExtra("sc"));

        edit = open("Demo");
        container = edit.findViewById(R.id.element_container_layout);
        assertEquals(4, container.getChildCount());
        assertTrue(container.getGridSize() > 0);
        // Long press on element 0, delete, confirm: the canvas falls to two children, and one undo
        // brings back four.
        longPress(edit, 0);
        choose(edit.getString(R.string.ml_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, container.getChildCount());
        edit.findViewById(R.id.button_undo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, container.getChildCount());
    }

    @Test
    public void addsAnElementOfEachAvailableTypeFromALongPressOrTheAddButton() {
        SceneEdit edit = open("Types");
        edit.findViewById(R.id.button_zoom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyRelativeLayout container = edit.findViewById(R.id.element_container_layout);
        // A long press on empty canvas at (5, 100) opens the add popup; the rectangle made there
        // is then expected at left 0, though the press was at x 5.
        longPress(edit, 5, 100);
        choose(SceneElement.labelFor(edit.getResources(), SceneElement.ElementType.RECTANGLE));
        Intent editor = shadowOf(edit).getNextStartedActivityForResult().intent;
        SceneEditElement element = Robolectric.buildActivity(SceneEditElement.class, editor).setup().get();
        element.findViewById(android.R.id.button1).performClick();
        shadowOf(edit).receiveResult(editor, Activity.RESULT_OK, shadowOf(element).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildAt(0).getLeft());
        // count starts at 1 for the rectangle and each other available type is added once, so with
        // n available types the canvas ends with 2n children.
        int count = 1;
        for (SceneElement.ElementType type : SceneElement.ElementType.values()) {
            if (SceneElement.isAvailable(type) && type != SceneElement.ElementType.RECTANGLE) {
                add(edit, type);
                count++;
            }
        }
        assertEquals(2 * count, container.getChildCount());
        assertEquals(android.view.View.VISIBLE, container.getVisibility());
    }

    @Test
    public void movesAndResizesAnElementOnTheGridWithTheArrows() {
        SceneEdit edit = open("Grid");
        edit.findViewById(R.id.button_zoom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add(edit, SceneElement.ElementType.BUTTON);
        MyRelativeLayout container = edit.findViewById(R.id.element_container_layout);
        // Menu item 3 opens a NumberPicker dialog; picking 30 sets the canvas grid size to 30.
        edit.onOptionsItemSelected(new RoboMenuItem(3));
        AlertDialog grid = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) shadowOf(grid).getView()).setValue(30);
        grid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, container.getGridSize());

        // In move mode, with the button chosen in the element picker, one right arrow must give a
        // larger left margin that is a multiple of 30 and the same width.
        edit.findViewById(R.id.button_touch_mode).performClick();
        choose(edit.getString(R.string.ml_scene_touch_mode_move));
        edit.findViewById(R.id.button_element_picker).performClick();
        choose(edit.getString(R.string.word_button));
        RelativeLayout.LayoutParams before = (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        edit.findViewById(R.id.arrow_right).performClick();
        RelativeLayout.LayoutParams moved = (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        assertEquals(0, moved.leftMargin % 30);
        assertTrue(moved.leftMargin > before.leftMargin);
        assertEquals(before.width, moved.width);

        edit.findViewById(R.id.button_touch_mode).performClick();
        choose(edit.getString(R.string.ml_scene_touch_mode_resize));
        // In resize mode the down arrow grows the height but keeps the left margin; undo brings
        // back the height from before the resize.
        edit.findViewById(R.id.arrow_down).performClick();
        RelativeLayout.LayoutParams resized = (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        assertEquals(moved.leftMargin, resized.leftMargin);
        assertTrue(resized.height > moved.height);
        edit.findViewById(R.id.button_undo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(moved.height, ((RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams()).height);
    }

    @Test
    public void copiesPastesHidesPinsAndClearsElements() {
        SceneEdit edit = open("Actions");
        edit.findViewById(R.id.button_zoom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add(edit, SceneElement.ElementType.TEXT);
        MyRelativeLayout container = edit.findViewById(R.id.element_container_layout);
        // Copy element 0, then paste with a long press on empty canvas at (160, 350); the element
        // editor opens prefilled with the copied name Text1.
        longPress(edit, 0);
        choose(edit.getString(R.string.ml_copy));
        longPress(edit, 160, 350);
        choose(edit.getString(R.string.ml_paste));
        Intent editor = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("Text1", editor.getBundleExtra("el").getString("name"));
        SceneEditElement element = Robolectric.buildActivity(SceneEditElement.class, editor).setup().get();
        element.findViewById(android.R.id.button1).performClick();
        shadowOf(edit).receiveResult(editor, Activity.RESULT_OK, shadowOf(element).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, container.getChildCount());

        longPress(edit, 1);
        // Set background is expected to give child 0 the full canvas width, and hide to dim child
        // 2 to alpha 0.4.
        choose(edit.getString(R.string.ml_set_background));
        assertEquals(container.getWidth(), container.getChildAt(0).getLayoutParams().width);
        longPress(edit, 1);
        choose(edit.getString(R.string.ml_hide));
        assertEquals(0.4f, container.getChildAt(2).getAlpha(), 0.01f);
        longPress(edit, 1);
        choose(edit.getString(R.string.ml_pin));
        longPress(edit, 1);
        PopupMenu actions = ShadowPopupMenu.getLatestPopupMenu();
        // After pinning, the action popup must hold a menu item with id 11, looked up by id rather
        // than by label.
        assertTrue(actions.getMenu().findItem(11) != null);
        actions.dismiss();

        // Menu item 5 asks for confirmation and, once confirmed, empties the canvas and hides the
        // element picker.
        edit.onOptionsItemSelected(new RoboMenuItem(5));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertEquals(android.view.View.INVISIBLE, edit.findViewById(R.id.button_element_picker).getVisibility());
    }

    @Test
    public void editsTheScenePropertiesAndReturnsABundledSceneUnstored() {
        // The scene comes in as a Bundle under "sc" with flags 2 instead of being opened by name;
        // the edited scene must come back as a Bundle, and nothing is stored under its name.
        Scene given = new Scene();
        given.setName("Given");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneEdit.class)
                .putExtra("sc", given.get(0).toBundle()).putExtra("flags", 2);
        SceneEdit edit = Robolectric.buildActivity(SceneEdit.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        edit.onOptionsItemSelected(new RoboMenuItem(8));
        Intent editor = shadowOf(edit).getNextStartedActivityForResult().intent;
        SceneEditElement properties = Robolectric.buildActivity(SceneEditElement.class, editor).setup().get();
        // The width field is found by position, child 1 of the form nested inside the content
        // view, so reordering the properties form breaks this lookup.
        EditText width = (EditText) ((ViewGroup) ((ViewGroup) ((ViewGroup) properties.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(1);
        width.setText("200");
        properties.findViewById(android.R.id.button1).performClick();
        // The properties editor returns the scene name under "gm".
        assertEquals("Given", shadowOf(properties).getResultIntent().getStringExtra("gm"));
        shadowOf(edit).receiveResult(editor, Activity.RESULT_OK, shadowOf(properties).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, edit.findViewById(R.id.element_container_layout).getWidth());

        edit.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Bundle result = shadowOf(edit).getResultIntent().getBundleExtra("sc");
        // The returned Bundle is wrapped and rebuilt into a Scene to read back the width of 200
        // set above.
        assertEquals(200, new Scene(new BundleWrapper(result)).getWidth());
        assertFalse(SceneStore.getInstance(edit).hasScene("Given"));
    }

    @Test
    public void resizesTheCanvasInPreview() {
        SceneEdit edit = open("Canvas");
        MyRelativeLayout container = edit.findViewById(R.id.element_container_layout);
        int width = container.getWidth();
        edit.findViewById(R.id.button_touch_mode).performClick();
        choose(edit.getString(R.string.ml_scene_touch_mode_resize));
        // With no elements, a tap at the canvas centre in resize mode comes before the arrows:
        // arrow_right_alt narrows the canvas by 20 and arrow_right widens it by 20, back to where
        // it started.
        touch(edit, MotionEvent.ACTION_DOWN, width / 2f, container.getHeight() / 2f);
        touch(edit, MotionEvent.ACTION_UP, width / 2f, container.getHeight() / 2f);
        edit.findViewById(R.id.arrow_right_alt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(width - 20, container.getWidth());
        edit.findViewById(R.id.arrow_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(width, container.getWidth());

        edit.findViewById(R.id.button_touch_mode).performClick();
        choose(edit.getString(R.string.ml_scene_touch_mode_normal));
        // In normal mode, a drag from 5 px inside the right edge to 100 px inside it, 60 px below
        // the middle, narrows the canvas; one undo restores the width and, with nothing left to
        // undo, hides the undo button.
        int y = container.getHeight() / 2 + 60;
        touch(edit, MotionEvent.ACTION_DOWN, width - 5, y);
        touch(edit, MotionEvent.ACTION_MOVE, width - 100, y);
        touch(edit, MotionEvent.ACTION_UP, width - 100, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(container.getWidth() < width);
        edit.findViewById(R.id.button_undo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(width, container.getWidth());
        assertEquals(android.view.View.INVISIBLE, edit.findViewById(R.id.button_undo).getVisibility());
    }

    /**
     * Sends a finger's touch at (x, y) on the canvas through the activity's window.
     */
    static void touch(SceneEdit edit, int action, float x, float y) {
        // Coordinates are relative to the canvas; adding its window position makes them window
        // coordinates for dispatchTouchEvent, and idling lets any handler posted by the touch run.
        int[] at = new int[2];
        edit.findViewById(R.id.element_container_layout).getLocationInWindow(at);
        edit.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Holds a finger on the element at this index until its actions show, and lifts it.
     */
    static void longPress(SceneEdit edit, int index) {
        MyRelativeLayout container = edit.findViewById(R.id.element_container_layout);
        // Children come in pairs, so element index i is child 2i; the press lands on its centre.
        android.view.View view = container.getChildAt(index * 2);
        longPress(edit, view.getLeft() + view.getWidth() / 2f, view.getTop() + view.getHeight() / 2f);
    }

    /**
     * Holds a finger at (x, y) on the canvas until the editor acts, and lifts it.
     */
    static void longPress(SceneEdit edit, float x, float y) {
        touch(edit, MotionEvent.ACTION_DOWN, x, y);
        // Advances the main looper's clock by 1100 ms between down and up, so delayed callbacks
        // such as a long press timer fire before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        touch(edit, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Drags the element at this index by (dx, dy) across the canvas with a finger.
     */
    static void drag(SceneEdit edit, int index, int dx, int dy) {
        android.view.View view = ((ViewGroup) edit.findViewById(R.id.element_container_layout)).getChildAt(index * 2);
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        touch(edit, MotionEvent.ACTION_DOWN, x, y);
        // Two MOVE events, halfway and at the target, so the finger passes an intermediate point
        // before UP.
        touch(edit, MotionEvent.ACTION_MOVE, x + dx / 2f, y + dy / 2f);
        touch(edit, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(edit, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    @Test
    public void aFingerMovesAndLongPressesButtonAndSliderElements() {
        SceneEdit edit = open("Finger");
        edit.findViewById(R.id.button_zoom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyRelativeLayout container = edit.findViewById(R.id.element_container_layout);
        add(edit, SceneElement.ElementType.BUTTON);
        edit.findViewById(R.id.button_touch_mode).performClick();
        choose(edit.getString(R.string.ml_scene_touch_mode_move));
        int top = container.getChildAt(0).getTop();
        drag(edit, 0, 0, -100);
        // A drag of 100 px up is checked with a 50 px margin rather than as an exact distance.
        assertTrue(container.getChildAt(0).getTop() < top - 50);
        add(edit, SceneElement.ElementType.SLIDER);
        // The slider is child 2, the first view of the second element; dragging it in move mode
        // must move it without changing its progress.
        SeekBar slider = (SeekBar) container.getChildAt(2);
        top = slider.getTop();
        drag(edit, 1, 0, 100);
        assertTrue(slider.getTop() > top + 50);
        assertEquals(0, slider.getProgress());

        edit.findViewById(R.id.button_touch_mode).performClick();
        choose(edit.getString(R.string.ml_scene_touch_mode_normal));
        // In normal mode a long press on either element must open its actions; hide dims each to
        // 0.4, and the slider's progress stays 0.
        for (int index : new int[]{0, 1}) {
            longPress(edit, index);
            choose(edit.getString(R.string.ml_hide));
            assertEquals(0.4f, container.getChildAt(index * 2).getAlpha(), 0.01f);
        }
        assertEquals(0, slider.getProgress());
    }

    @Test
    public void theElementEditorRefusesAnEmptyOrUsedNameAndAnUnreadableSize() {
        SceneEdit edit = open("Names");
        add(edit, SceneElement.ElementType.TEXT);
        edit.findViewById(R.id.button_add_element).performClick();
        choose(SceneElement.labelFor(edit.getResources(), SceneElement.ElementType.RECTANGLE));
        Intent editor = shadowOf(edit).getNextStartedActivityForResult().intent;
        SceneEditElement element = Robolectric.buildActivity(SceneEditElement.class, editor).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) ((ViewGroup) element.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Name is form child 1 and width form child 9 of the element editor's form.
        EditText name = (EditText) form.getChildAt(1), width = (EditText) form.getChildAt(9);
        // Each pair must be refused with a toast and the editor left open: the empty name gives a
        // toast starting "Name", the name "Text" one starting "Text", and a width past the int
        // range one starting "Width".
        for (String[] refused : new String[][]{{"", "60"}, {"Text", "60"}, {"Box", "99999999999"}}) {
            name.setText(refused[0]);
            width.setText(refused[1]);
            element.findViewById(android.R.id.button1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(element.isFinishing());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(refused[0].isEmpty() ? "Name" : refused[0].equals("Text") ? "Text" : "Width"));
        }
        // Width 60 with the name Box still set lets OK finish the editor and return Box.
        width.setText("60");
        element.findViewById(android.R.id.button1).performClick();
        assertTrue(element.isFinishing());
        assertEquals("Box", shadowOf(element).getResultIntent().getBundleExtra("el").getString("name"));
    }

    /**
     * Types this colour into the scene's Properties and presses OK, giving the editor.
     */
    static SceneEditElement colour(SceneEdit edit, String colour) {
        // Menu item 8 opens the scene properties, and the colour goes into form child 7; the
        // result is handed back only when OK finished the editor, so a refused colour leaves the
        // scene unchanged and the caller can check isFinishing.
        edit.onOptionsItemSelected(new RoboMenuItem(8));
        Intent editor = shadowOf(edit).getNextStartedActivityForResult().intent;
        SceneEditElement properties = Robolectric.buildActivity(SceneEditElement.class, editor).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) ((ViewGroup) properties.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((EditText) form.getChildAt(7)).setText(colour);
        properties.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (properties.isFinishing()) {
            shadowOf(edit).receiveResult(editor, Activity.RESULT_OK, shadowOf(properties).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
        return properties;
    }

    @Test
    public void theScenesColourIsSetInPropertiesKeptAndTextStaysReadableOnIt() {
        SceneEdit edit = open("Patio");
        add(edit, SceneElement.ElementType.TEXT);
        MyRelativeLayout container = edit.findViewById(R.id.element_container_layout);
        int white = ((ColorDrawable) container.getBackground()).getColor();
        // Text must not be drawn in the canvas's default background colour.
        assertNotEquals(white, ((TextView) container.getChildAt(0)).getCurrentTextColor());
        colour(edit, "#336699");
        // #336699 is stored with full alpha, so the background reads 0xFF336699; "bluish" is
        // refused with a toast starting "Colour", and "red" is accepted.
        assertEquals(0xFF336699, ((ColorDrawable) container.getBackground()).getColor());
        assertFalse(colour(edit, "bluish").isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Colour"));
        colour(edit, "red");
        edit.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        edit = open("Patio");
        container = edit.findViewById(R.id.element_container_layout);
        // Reopening Patio shows red, the last colour accepted before leaving, so the refused
        // bluish did not replace it.
        assertEquals(Color.RED, ((ColorDrawable) container.getBackground()).getColor());
    }

    /**
     * Taps the element at this index, types text into the field at this place of its editor's
     * form, and presses OK.
     */
    static void type(SceneEdit edit, int index, int field, String text) {
        android.view.View view = ((ViewGroup) edit.findViewById(R.id.element_container_layout)).getChildAt(index * 2);
        // The tap lands 5 px inside the element's top-left corner and opens its editor; field is a
        // child index in that editor's form.
        touch(edit, MotionEvent.ACTION_DOWN, view.getLeft() + 5, view.getTop() + 5);
        touch(edit, MotionEvent.ACTION_UP, view.getLeft() + 5, view.getTop() + 5);
        Intent editor = shadowOf(edit).getNextStartedActivityForResult().intent;
        SceneEditElement element = Robolectric.buildActivity(SceneEditElement.class, editor).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) ((ViewGroup) element.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((EditText) form.getChildAt(field)).setText(text);
        element.findViewById(android.R.id.button1).performClick();
        shadowOf(edit).receiveResult(editor, Activity.RESULT_OK, shadowOf(element).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMenuElementTakesItsItemsInTheElementEditor() {
        SceneEdit edit = open("Menus");
        edit.findViewById(R.id.button_zoom).performClick();
        add(edit, SceneElement.ElementType.MENU);
        for (String[] items : new String[][]{{"Red, Green,Blue", "Red", "Green", "Blue"}, {"Cyan, Magenta", "Cyan", "Magenta"}, {""}}) {
            // Field 13 takes comma-separated items; after each save and reopen the list shows them
            // trimmed, so "Red, Green,Blue" gives Red, Green, Blue, and an empty string gives no
            // items.
            type(edit, 0, 13, items[0]);
            edit.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            edit = open("Menus");
            // The menu element's ListView is child 0 of the canvas.
            ListView list = (ListView) ((ViewGroup) edit.findViewById(R.id.element_container_layout)).getChildAt(0);
            assertEquals(items.length - 1, list.getAdapter().getCount());
            for (int i = 1; i < items.length; i++) {
                assertEquals(items[i], list.getAdapter().getItem(i - 1).toString());
            }
        }
    }

    /**
     * The pixels of the element at this index that differ from the doodle's grey.
     */
    static int strokePixels(SceneEdit edit, int index) {
        android.view.View view = ((ViewGroup) edit.findViewById(R.id.element_container_layout)).getChildAt(index * 2);
        // Draws the element into an ARGB_8888 bitmap of its own size; any pixel not exactly
        // Color.GRAY counts as stroke.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                n += bitmap.getPixel(x, y) == Color.GRAY ? 0 : 1;
            }
        }
        return n;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDoodleIsDrawnByAFingerInTheElementEditorAndShownOnTheCanvas() {
        SceneEdit edit = open("Doodles");
        edit.findViewById(R.id.button_zoom).performClick();
        edit.findViewById(R.id.button_add_element).performClick();
        choose(SceneElement.labelFor(edit.getResources(), SceneElement.ElementType.DOODLE));
        // While the doodle's editor is open, the canvas is expected to be hidden.
        assertEquals(android.view.View.INVISIBLE, edit.findViewById(R.id.element_container_layout).getVisibility());
        Intent editor = shadowOf(edit).getNextStartedActivityForResult().intent;
        SceneEditElement element = Robolectric.buildActivity(SceneEditElement.class, editor).setup().visible().get();
        android.view.View surface = ((ViewGroup) ((ViewGroup) ((ViewGroup) element.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        int[] at = new int[2];
        surface.getLocationInWindow(at);
        // Each stroke is start x, start y, end x, end y as fractions of the surface, walked in
        // five even steps: DOWN at i = 0, MOVE at 1 to 3, UP at 4. For the first stroke, step 2
        // lands at x 0.1 + 0.8 × 2/4 = 0.5 and y 0.2 + 0.1 × 2/4 = 0.25 of the surface.
        for (float[] stroke : new float[][]{{0.1f, 0.2f, 0.9f, 0.3f}, {0.2f, 0.9f, 0.7f, 0.4f}}) {
            for (int i = 0; i <= 4; i++) {
                float x = at[0] + surface.getWidth() * (stroke[0] + (stroke[2] - stroke[0]) * i / 4);
                float y = at[1] + surface.getHeight() * (stroke[1] + (stroke[3] - stroke[1]) * i / 4);
                element.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        element.findViewById(android.R.id.button1).performClick();
        shadowOf(edit).receiveResult(editor, Activity.RESULT_OK, shadowOf(element).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        int drawn = strokePixels(edit, 0);
        // More than 50 non-grey pixels means the strokes reached the canvas; the reopened Doodles
        // scene must draw the same count, so the doodle survives being stored.
        assertTrue(drawn > 50);
        edit.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(drawn, strokePixels(open("Doodles"), 0));
    }
}
