/*
 * Checks ActionSpecs against real scenes and arguments: building each built-in scene for an action
 * code and argument count, filling it from an ActionContext, and reading back element text,
 * visibility and geometry. It also checks the keyboard each input type gives, the static argument
 * tests and code ranges, the alarm intent, option search and permission checks. The action helper
 * packs string arguments into an ActionContext, and most tests reset the SceneStore singleton
 * first. Several tests bring up the launcher through AppDriver before name lookups, and a saved
 * Profile provides action 367's entry for button scenes.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.provider.AlarmClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionScenesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds an ActionContext with one slot per argument, filling slot i with args[i]; action(25)
     * gives a context with no arguments.
     */
    private static ActionContext action(int code, String... args) {
        ActionContext action = new ActionContext(code, args.length);
        for (int i = 0; i < args.length; i++) {
            action.setArgValue(i, args[i]);
        }
        return action;
    }

    @Test
    public void builtInScenesAreFilledFromTheActionsArguments() {
        AppDriver.launcher();
        // Nulls the cached static store so that getInstance does not hand back a store left by an
        // earlier test.
        ReflectionHelpers.setStaticField(SceneStore.class, "instance", null);
        SceneStore store = SceneStore.getInstance(app);
        Scene text = ActionSpecs.buildScreen(app, 550, 3);
        // Geometry is read before populateScreen so the assertion below can compare against the
        // unfilled layout.
        int titleHeight = text.getElementByName("Title").getHeight(Scene.Orientation.Port);
        int top = text.getElementByName("Text1").getTop(Scene.Orientation.Land);
        // Arguments are title (empty), text and button label; the count 3 matches the one used to
        // build the scene.
        ActionSpecs.populateScreen(app, store, text, action(550, "", "Hello %name", "Done"), 3, new Bundle());
        assertEquals("Hello %name", text.getElementByName("Text1").getText());
        // Filling moves Text1 up by half the portrait title height in landscape; for example a top
        // of 100 with a title height of 40 must become 80.
        assertEquals(top - titleHeight / 2, text.getElementByName("Text1").getTop(Scene.Orientation.Land));
        assertEquals(ActionSpecs.getDisplayName(550), ActionSpecs.buildView(app.getResources(), 550, 3, text).getLabel());
        // Asking for argument 2 instead of 3 yields no view and no scene, so the count must match
        // the action's scene argument.
        assertNull(ActionSpecs.buildView(app.getResources(), 550, 2, text));
        assertNull(ActionSpecs.buildScreen(app, 550, 2));

        // Saves a profile holding action 367 so that a saved entry with that action exists when
        // buttons are labelled with its display name.
        new Profile(new EventContext(0, 0), new ActionContext(367, 1)).save(app);
        String camera = ActionSpecs.getDisplayName(367);
        Scene buttons = ActionSpecs.buildScreen(app, 552, 6);
        ButtonElement third = (ButtonElement) buttons.getElementByName("Button3");
        // The right edge is captured before filling; after filling it must be unchanged while x
        // becomes 210, so the button widens leftward to fit its label.
        int right = third.getRight();
        // Arguments are title, mode "1", Button1 label, an empty Button2 label, Button3 label and
        // the done label; the empty label is what hides Button2.
        ActionSpecs.populateScreen(app, store, buttons, action(552, "Pick", "1", camera, "", camera, "Done"), 6, new Bundle());
        assertTrue(buttons.getElementByName("Button1").isVisible());
        assertFalse(buttons.getElementByName("Button2").isVisible());
        assertEquals(camera, third.getText());
        assertEquals(right, third.getRight());
        assertEquals(210, third.getX());

        Scene query = ActionSpecs.buildScreen(app, 595, 5);
        // The third argument "4" picks an input type, and "Your age" becomes the field's text
        // while "Age?" becomes the title.
        ActionSpecs.populateScreen(app, store, query, action(595, "Age?", "%age", "4", "Your age", "Done"), 5, new Bundle());
        TextEditElement field = (TextEditElement) query.getElementByName("TextEdit1");
        assertEquals("Your age", field.getText());
        assertEquals("Age?", query.getElementByName("Title").getText());

        // The fifth argument of action 15 decides full screen: Title and Header stay visible only
        // when it is "false".
        for (String fullScreen : new String[]{"false", "true"}) {
            Scene lock = ActionSpecs.buildScreen(app, 15, 6);
            ActionSpecs.populateScreen(app, store, lock, action(15, "Locked", "1234", "true", "false", fullScreen, "", ""), 6, new Bundle());
            assertEquals(fullScreen.equals("false"), lock.getElementByName("Title").isVisible());
            assertEquals(fullScreen.equals("false"), lock.getElementByName("Header").isVisible());
        }
    }

    @Test
    public void eachInputTypeLabelGivesItsOwnKeyboard() {
        ReflectionHelpers.setStaticField(SceneStore.class, "instance", null);
        // The choices for argument 2 of action 595 are the input type labels, one per InputType
        // constant, so index i below selects each type in turn.
        String[] labels = ActionSpecs.getChoices(app.getResources(), 595, 2, (ActionContext) null);
        assertEquals(ActionSpecs.InputType.values().length, labels.length);
        java.util.Map<String, Integer> flags = new java.util.HashMap<>();
        for (int i = 0; i < labels.length; i++) {
            Scene query = ActionSpecs.buildScreen(app, 595, 5);
            ActionSpecs.populateScreen(app, SceneStore.getInstance(app), query, action(595, "Age?", "%age", String.valueOf(i), "", "Done"), 5, new Bundle());
            SceneElement field = query.getElementByName("TextEdit1");
            // Views must be created before getButtonView can give the EditText whose input type
            // flags are read.
            field.createViews(app, 0, 0);
            flags.put(labels[i], ((android.widget.EditText) field.getButtonView()).getInputType());
        }
        // Collapsing the flag values into a set proves no two labels share a keyboard.
        assertEquals(labels.length, new java.util.HashSet<>(flags.values()).size());
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_SIGNED, (int) flags.get("Numeric / integer"));
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_SIGNED | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL, (int) flags.get("Numeric / decimal"));
        assertEquals(android.text.InputType.TYPE_CLASS_PHONE, (int) flags.get("Phone number"));
    }

    @Test
    public void aTaskButtonInIconModeShowsItsTasksIcon() {
        AppDriver.launcher();
        ReflectionHelpers.setStaticField(SceneStore.class, "instance", null);
        new Profile(new EventContext(0, 0), new ActionContext(367, 1)).save(app);
        String camera = ActionSpecs.getDisplayName(367);
        Scene buttons = ActionSpecs.buildScreen(app, 552, 6);
        ActionSpecs.populateScreen(app, SceneStore.getInstance(app), buttons, action(552, "Pick", "0", camera, "", camera, "Done"), 6, new Bundle());
        SceneElement button = buttons.getElementByName("Button1");
        button.createViews(app, 0, 0);
        android.graphics.drawable.Drawable icon = ((android.widget.Button) button.getButtonView()).getCompoundDrawables()[1];
        assertEquals(R.drawable.icon_edit, shadowOf(icon).getCreatedFromResId());
    }

    @Test
    public void argumentTestsAnswerTheirCodesAndRefuseOthers() {
        // The range check includes the low end and excludes the high end: 3 lies in 2 to 5, but 5
        // does not.
        assertTrue(ActionSpecs.isValueInRange(action(1, "3"), 2, 5));
        assertFalse(ActionSpecs.isValueInRange(action(1, "5"), 2, 5));
        assertTrue(ActionSpecs.matchesArg(action(1, "2"), 0));
        assertTrue(ActionSpecs.matchesArg(action(1, "1"), 1));
        assertFalse(ActionSpecs.matchesArg(action(1, "0"), 1));
        // A function is found only as a call; "exited" in a variable name does not count as
        // "exit".
        assertTrue(ActionSpecs.hasScriptFunction(action(129, "flash('x'); exit();"), "exit"));
        assertFalse(ActionSpecs.hasScriptFunction(action(129, "var exited = 1;"), "exit"));
        // The call's first argument must equal the given value, so performTask('Other') fails
        // where performTask('Alarm') passes.
        assertTrue(ActionSpecs.hasScriptFunctionWithArg(action(129, "performTask('Alarm');"), "performTask", 0, 5, "Alarm"));
        assertFalse(ActionSpecs.hasScriptFunctionWithArg(action(129, "performTask('Other');"), "performTask", 0, 5, "Alarm"));
        assertTrue(ActionSpecs.isStandalone(905));
        assertFalse(ActionSpecs.isStandalone(123));
        // Codes 37 and 39 count as seek codes while 38 between them does not, so these are sets
        // rather than ranges.
        assertTrue(ActionSpecs.isSeekCode(37) && ActionSpecs.isSeekCode(39) && !ActionSpecs.isSeekCode(38));
        assertTrue(ActionSpecs.isSceneCommand(47) && ActionSpecs.isSceneCommand(194) && !ActionSpecs.isSceneCommand(50));
        assertTrue(ActionSpecs.isTimerCode(12) && ActionSpecs.isTimerCode(28) && !ActionSpecs.isTimerCode(14));
        // Custom codes start at 1000; 999 is not one.
        assertTrue(ActionSpecs.isCustomCode(1000) && !ActionSpecs.isCustomCode(999));
        assertTrue(ActionSpecs.isRadioCode(523) && !ActionSpecs.isRadioCode(524));
        assertEquals(ArgSpecs.Kind.Int, ActionSpecs.getChoice(905, 0));
        assertEquals(R.array.choices_bool_value_boolean, ActionSpecs.getChoicesArray(65, 2));
        assertEquals(R.array.choices_bool_value, ActionSpecs.getChoicesArray(65, 1));
        assertEquals(6, ActionSpecs.getSceneArgIndex(552));
        assertEquals(-1, ActionSpecs.getSceneArgIndex(553));
        assertEquals(2, ActionSpecs.getDefaultCode(25));
        assertEquals(5, ActionSpecs.getDefaultCode(905));
        assertEquals("ms", ActionSpecs.getUnit(171, 1));
        assertEquals("%", ActionSpecs.getUnit(172, 3));
        assertNull(ActionSpecs.getUnit(171, 0));
        assertEquals(100, ActionSpecs.getUnitScale(171, 0));
        assertEquals(1, ActionSpecs.getUnitScale(172, 0));
        // Converting each compact mode 0 to 3 to its legacy form and back must return the same
        // mode.
        for (int mode = 0; mode < 4; mode++) {
            assertEquals(mode, ActionSpecs.toCompactMode(ActionSpecs.toLegacyMode(mode)));
        }
        // A legacy value of 9 compacts to mode 2.
        assertEquals(2, ActionSpecs.toCompactMode(9));
    }

    @Test
    public void intentsNamesAndPermissionChecks() {
        // With 2 as the sixth argument and false as the last, the intent carries both the vibrate
        // and skip-UI extras set to true.
        Intent alarm = ActionSpecs.createAlarmIntent(app, 7, 30, "Wake", null, 2, false);
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        assertEquals(7, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertTrue(alarm.getBooleanExtra(AlarmClock.EXTRA_VIBRATE, false));
        assertTrue(alarm.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false));
        // With 0 and true the vibrate extra is left out altogether.
        assertFalse(ActionSpecs.createAlarmIntent(app, 7, 30, "Wake", null, 0, true).hasExtra(AlarmClock.EXTRA_VIBRATE));

        AppDriver.launcher();
        String location = ActionSpecs.getDisplayName(905);
        // Option search matches on a prefix: the first six characters of the name find the full
        // name, and "Go Ho" finds action 25's name.
        assertTrue(ActionSpecs.getOptions(location.substring(0, 6)).contains(location));
        assertTrue(ActionSpecs.getOptions("Go Ho").contains(ActionSpecs.getDisplayName(25)));
        assertTrue(ActionSpecs.getOptions("no such action").isEmpty());
        List<FeatureEntry> found = new ArrayList<>();
        ActionSpecs.addActions(app, new FeatureScope(location), true, found);
        // The help key of a found action is "ah" followed by its code.
        assertEquals("ah905", found.get(0).help);

        // With the write_sms app op ignored and no permission, SMS writing is refused; granting
        // WRITE_SMS afterwards is enough to allow it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:write_sms", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(ActionSpecs.canWriteSms(app));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SMS);
        assertTrue(ActionSpecs.canWriteSms(app));
        // Action 905 with argument "0" cannot run through accessibility, while action 25 with no
        // arguments can.
        assertFalse(ActionSpecs.canRunWithAccessibility(app, action(905, "0")));
        assertTrue(ActionSpecs.canRunWithAccessibility(app, action(25)));
        assertTrue(ActionSpecs.isMediaCommand(BuiltInScenes.nameForCode550()));
        assertFalse(ActionSpecs.isMediaCommand("Other"));
    }
}
