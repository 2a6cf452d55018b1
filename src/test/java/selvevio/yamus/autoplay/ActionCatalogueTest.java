/*
 * Robolectric tests of the action catalogue. They check which actions the launcher lists as the
 * simulated device gains a handler, package or permission, and the group label each kind of action
 * runs in. They also check the XML the catalogue writes, the built-in scenes it loads by name, and
 * a set of small code look-ups.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class ActionCatalogueTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * True when the launcher's action list holds the display name of the code; it compares each
     * adapter item in turn.
     */
    private boolean listed(int code) {
        ListView list = AppDriver.launcher().findViewById(R.id.actions);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (ActionSpecs.getDisplayName(code).equals(list.getAdapter().getItem(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theLauncherListsOnlyWhatTheDeviceCanRun() {
        // 903 is listed only once some activity answers the speech recognition intent.
        assertFalse(listed(903));
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "com.example.speech";
        recognizer.activityInfo.name = "Recognizer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.speech.action.RECOGNIZE_SPEECH"), recognizer);
        assertTrue(listed(903));

        // 555 is unavailable until the test installs its package and calls updateAppAvailability
        // to check again.
        assertFalse(ActionSpecs.isAvailable(555));
        PackageInfo beyondPod = new PackageInfo();
        beyondPod.packageName = "mobi.beyondpod";
        shadowOf(app.getPackageManager()).installPackage(beyondPod);
        ActionSpecs.updateAppAvailability(app.getPackageManager());
        assertTrue(ActionSpecs.isAvailable(555));

        // 511 becomes listed after the draw-over-other-apps permission is granted.
        assertFalse(ActionSpecs.isAvailable(511));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(listed(511));
        // The preferred ids come back in this fixed order, and the support check emits false here.
        assertArrayEquals(new int[]{820, 427, 333, 323}, ActionSpecs.preferredIds());
        assertFalse(ActionSpecs.observeSupport(app).blockingGet());
    }

    @Test
    public void actionsRunInTheGroupTheirKindNeeds() {
        // Kinds that run in numbered groups end their label with the group number passed last, 7;
        // music and proxy actions get fixed labels.
        assertEquals("Music", ActionSpecs.getActionLabel(app, new ActionContext(445, 0), null, 7));
        assertEquals("Shell7", ActionSpecs.getActionLabel(app, new ActionContext(123, 0), null, 7));
        assertEquals("Plugin7", ActionSpecs.getActionLabel(app, new ActionContext(1001, 0), null, 7));
        assertEquals("AccessibilityGlobal7", ActionSpecs.getActionLabel(app, new ActionContext(25, 0), null, 7));
        assertEquals("Proxy Group", ActionSpecs.getActionLabel(app, new ActionContext(820, 0), null, 7));
        assertEquals("EasyAction7", ActionSpecs.getActionLabel(app, new ActionContext(905, 1), null, 7));
        // The scene name comes from argument 0, a variable resolved through the bundle, so %which
        // becomes Clock. Setting argument 7 to true makes the label null.
        ActionContext show = new ActionContext(47, 8);
        show.setArgValue(0, "%which");
        Bundle vars = new Bundle();
        vars.putString("%which", "Clock");
        assertEquals("Scene Group Clock", ActionSpecs.getActionLabel(app, show, vars, 7));
        show.setArgValue(7, "true");
        assertNull(ActionSpecs.getActionLabel(app, show, vars, 7));
        // A script without alert, prompt or confirm runs in the numbered JSI group; one that calls
        // alert( goes to the proxy group.
        ActionContext script = new ActionContext(129, 1);
        script.setArgValue(0, "var x = 1;");
        assertEquals("JSI7", ActionSpecs.getActionLabel(app, script, null, 7));
        script.setArgValue(0, "alert('hi');");
        assertEquals("Proxy Group", ActionSpecs.getActionLabel(app, script, null, 7));
        // Code 59 gets no group label.
        assertNull(ActionSpecs.getActionLabel(app, new ActionContext(59, 0), null, 7));
        assertTrue(ActionSpecs.isPluginName(ActionSpecs.pluginName(3)));
    }

    @Test
    public void writesTheCatalogueAsXml() {
        AppDriver.launcher();
        StringBuilder all = new StringBuilder();
        ActionSpecs.writeActions(app.getResources(), false, all);
        String xml = all.toString();
        assertTrue(xml.contains("<action code=\"905\" name=\"" + ActionSpecs.getDisplayName(905) + "\" args=\"1\""));
        // The replace gives type="option">, a newline and four spaces, then <choice>Off</choice>,
        // matching the layout XmlWriter.writeArg uses for choices.
        assertTrue(xml.contains("type=\"option\"><choice>Off</choice>".replace("><", ">\n    <")));
        StringBuilder none = new StringBuilder();
        // With the flag set to true, nothing is written.
        ActionSpecs.writeActions(app.getResources(), true, none);
        assertEquals("", none.toString());
        StringBuilder missing = new StringBuilder();
        // 905 is listed as missing and 555 is not.
        ActionSpecs.writeMissingActions(missing);
        assertTrue(missing.toString().contains("<action code=\"905\"/>"));
        assertFalse(missing.toString().contains("<action code=\"555\"/>"));
    }

    @Test
    public void loadsTheBuiltInScenesByName() {
        // The two names load scenes whose menu item layouts differ in first-element width: 133
        // against 400.
        Scene grid = ActionSpecs.loadScene(app, "Icon Grid Menu");
        Scene menu = ActionSpecs.loadScene(app, ActionSpecs.nameFor(551, 2));
        assertEquals(133, ((MenuElement) grid.getElementByName("Menu")).getItemLayout().getElement(0).getWidth());
        assertEquals(400, ((MenuElement) menu.getElementByName("Menu")).getItemLayout().getElement(0).getWidth());
        assertTrue(ActionSpecs.loadScene(app, ActionSpecs.nameFor(941, 1)).hasType(SceneElement.ElementType.WEB));
        // An unknown name gives null, and so does a code and argument pair with no name. 551 with
        // 2 has two names, and Icon Grid Menu matches 551/2 but not 550/3.
        assertNull(ActionSpecs.loadScene(app, "Nothing"));
        assertNull(ActionSpecs.nameFor(15, 5));
        assertEquals(2, ActionSpecs.namesFor(551, 2).length);
        assertTrue(ActionSpecs.matchesName("Icon Grid Menu", 551, 2));
        assertFalse(ActionSpecs.matchesName("Icon Grid Menu", 550, 3));
        AppDriver.launcher();
        // After sorting, code 130 sits directly before 140; a code that is not in the catalogue
        // gives -1.
        ActionSpecs.sortSceneGroups(app);
        assertEquals(ActionSpecs.findIndexOfCode(140) - 1, ActionSpecs.findIndexOfCode(130));
        assertEquals(-1, ActionSpecs.findIndexOfCode(1));
    }

    @Test
    public void smallLookUpsAnswerTheirCodesAndRefuseOthers() {
        AppDriver.launcher();
        assertTrue(ActionSpecs.isTypeCode(35));
        assertFalse(ActionSpecs.isTypeCode(36));
        assertEquals(-65536, ActionSpecs.getColour(0));
        assertEquals(8194, ActionSpecs.inputTypeFlags(ActionSpecs.InputType.PassCode));
        assertEquals(532481, ActionSpecs.inputTypeFlags(ActionSpecs.InputType.CapWords));
        assertEquals(2, ActionSpecs.mappedColumn(1, 9));
        assertTrue(ActionSpecs.isDefaultOption(65, 2));
        assertFalse(ActionSpecs.isDefaultOption(65, 1));
        assertEquals("com.android.settings", ActionSpecs.settingsIntent("X").getComponent().getPackageName());
        assertTrue(ActionSpecs.indexOfAltName(ActionSpecs.getDisplayName(905)) >= 0);
        assertEquals(-1, ActionSpecs.indexOfAltName("No such action"));
        // Argument 0 of 550 is optional and argument 1 is required; neither is both.
        assertTrue(ActionSpecs.isInputOptional(550, 0) && !ActionSpecs.isInputRequired(550, 0));
        assertTrue(ActionSpecs.isInputRequired(550, 1) && !ActionSpecs.isInputOptional(550, 1));
        // Arguments 0, 1 and 2 set to 59, 59 and 23 count as end of day; a variable in argument 2
        // does not.
        ActionContext time = new ActionContext(0, 3);
        time.setArgValue(0, "59");
        time.setArgValue(1, "59");
        time.setArgValue(2, "23");
        assertTrue(ActionSpecs.isEndOfDay(time));
        time.setArgValue(2, "%hour");
        assertFalse(ActionSpecs.isEndOfDay(time));
    }
}
