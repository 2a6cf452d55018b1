/*
 * Calls ExecuteService, ActionSpecs, ArgSpecs, EventRegistry and the location and permission
 * helpers directly, with no activities, so each test checks one layer on its own. The only shared
 * state is the application and its SceneStore.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ToggleInput;
import com.fenvolia.taskerm.action.display.ForceRotationState;
import com.fenvolia.taskerm.action.net.AirplaneRadiosArgs;
import com.fenvolia.taskerm.event.EventRegistry;
import com.fenvolia.taskerm.event.media.InputMusicTrackChanged;
import com.fenvolia.taskerm.location.LocationLimit;
import com.fenvolia.taskerm.location.LocationRequester;
import com.fenvolia.taskerm.location.LocationValueOption;
import com.fenvolia.taskerm.navigationbar.NavigationBarTasks;
import com.fenvolia.taskerm.util.Defaults;
import com.fenvolia.taskerm.util.ListUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * The rules that the jobs rest on: how arguments become inputs, how outputs become variables, and
 * the parsing, matching and permission checks.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a context for action code with one argument per value, stored at the same index.
     */
    private static ActionContext args(int code, String... values) {
        ActionContext context = new ActionContext(code, values.length);
        for (int i = 0; i < values.length; i++) {
            context.setArgValue(i, values[i]);
        }
        return context;
    }

    @Test
    public void argumentsFillInputFieldsInOrderBaseClassFirstAndEmptyOnesKeepTheirDefault() {
        // "2" and "true" land in value and then in the alternative-method flag, in that order.
        ForceRotationState rotation = (ForceRotationState) ExecuteService.toInput(new ForceRotationState(null, null, 3, null), args(318, "2", "true"));
        assertEquals("2", rotation.getValue());
        assertEquals(Boolean.TRUE, rotation.getAlternativeMethod());
        // Empty strings are skipped, so only non-empty arguments change the object built with its
        // defaults. The radios end up checked as one combined string.
        AirplaneRadiosArgs radios = (AirplaneRadiosArgs) ExecuteService.toInput(new AirplaneRadiosArgs(null, null, null, null, null, 31, null), args(323, "", "true", "", "false", "true"));
        assertEquals("cell,wimax", radios.getValue());
        // An empty argument keeps the default Toggle, while "false" maps to Off.
        assertEquals(ToggleInput.Toggle.Toggle, ((ToggleInput) ExecuteService.toInput(new ToggleInput(null, null, 3, null), args(367, ""))).getToggle());
        assertEquals(ToggleInput.Toggle.Off, ((ToggleInput) ExecuteService.toInput(new ToggleInput(null, null, 3, null), args(367, "false"))).getToggle());
        // getNewState takes the current state: Toggle turns false into true, Off gives false and
        // On gives true.
        assertTrue(ToggleInput.Toggle.Toggle.getNewState(false) && !ToggleInput.Toggle.Off.getNewState(true) && ToggleInput.Toggle.On.getNewState(true));
    }

    @Test
    public void aRunWithAnArgumentOfTheWrongKindFailsWithItsError() {
        // A bad argument doesn't throw. The run returns EXTRA_OK false and an error text that
        // quotes the rejected value.
        Bundle result = Robolectric.buildService(ExecuteService.class).create().get().run(args(806, "fast"), new Bundle());
        assertFalse(result.getBoolean(ExecuteService.EXTRA_OK));
        assertTrue(result.getString(ExecuteService.EXTRA_ERROR).contains("fast"));
    }

    @Test
    public void outputObjectsListsBundlesAndArraysBecomeVariables() {
        Bundle vars = new Bundle();
        Bundle own = new Bundle();
        own.putString("%mine", "1");
        // A bundle's entries are copied under their own keys, while an output object yields its
        // named fields, here %on = "true".
        ExecuteService.addOutputs(java.util.Arrays.asList(own, new com.fenvolia.taskerm.action.ToggleOutput(true)), vars);
        assertEquals("1", vars.getString("%mine"));
        assertEquals("true", vars.getString("%on"));
    }

    @Test
    public void theActionTableAnswersUnknownRemovedAndPluginCodes() {
        // The names have to be loaded before any display-name lookup.
        ActionSpecs.initActionNames(app);
        // Code 1 is unknown, giving a placeholder name and a null spec, while 411 is shown as
        // removed.
        assertEquals("[UNKNOWN]", ActionSpecs.getDisplayName(1));
        assertTrue(ActionSpecs.getDisplayName(411).startsWith("[REMOVED] "));
        assertNull(ActionSpecs.getSpec(1));
        // Code 2000 resolves to the spec with code 1000.
        assertEquals(1000, ActionSpecs.getSpec(2000).getCode());
        // parseCodes trims spaces, and a zero code or an empty item makes the whole result null.
        assertArrayEquals(new long[]{3, 7}, ActionSpecs.parseCodes(" 3, 7"));
        assertNull(ActionSpecs.parseCodes("5,0"));
        assertNull(ActionSpecs.parseCodes("1,,2"));
        // getCodeByName reverses getDisplayName.
        assertEquals(367, ActionSpecs.getCodeByName(ActionSpecs.getDisplayName(367)));
        // "1:2:3" gives 3 and "1:2" gives 1. hasFlag is true only when a "?" field is present.
        assertEquals(3, ArgSpecs.getDefault("1:2:3"));
        assertEquals(1, ArgSpecs.getDefault("1:2"));
        assertTrue(ArgSpecs.hasFlag("t:1:?") && !ArgSpecs.hasFlag("t:1"));
    }

    @Test
    public void eventsMatchPatternsIgnoringCaseAndUnsetFields() {
        com.fenvolia.taskerm.event.EventBase<?> music = EventRegistry.getAllEvents().get(2081);
        // Empty and null fields put no limit on the match. "song ?*" matches ignoring case, and
        // "?" needs a character, so "Song 12" matches but "Song" doesn't. A null title against a
        // set pattern fails, and so does another package.
        InputMusicTrackChanged configured = new InputMusicTrackChanged("", "song ?*", null, "", "com.player", null, 0, null);
        assertTrue(music.isMatch(configured, new InputMusicTrackChanged(null, "Song 12", "Album", "Band", "com.player", 1, 0, null)));
        assertFalse(music.isMatch(configured, new InputMusicTrackChanged(null, "Song", "Album", "Band", "com.player", 1, 0, null)));
        assertFalse(music.isMatch(configured, new InputMusicTrackChanged(null, "Song 12", "Album", "Band", "com.other", 1, 0, null)));
        assertFalse(music.isMatch(configured, new InputMusicTrackChanged(null, null, "Album", "Band", "com.player", 1, 0, null)));
    }

    @Test
    public void variablesNavigationBarsAndLocationLimitsParse() {
        // "$1" and the backslash are special in regex replacements but must be inserted literally.
        // An unknown variable stays as written.
        SceneStore.getInstance(app).setVariable("x", "$1\\");
        assertEquals("a $1\\ %unset", ListUtils.resolveVariable(SceneStore.getInstance(app), "a %x %unset"));
        // The function is applied to each item while the ',' and ';' separators are kept.
        assertEquals("L,B;H;R", new NavigationBarTasks(app).mapValue("l,b;h;r", String::toUpperCase));
        // The LessThan marker value minus 50 parses to a limit that accepts values below -50: -51
        // passes and -49 doesn't.
        LocationLimit below = LocationValueOption.Companion.parse(String.valueOf(LocationValueOption.LessThan.getValue() - 50.0));
        assertTrue(below.accepts(-51) && !below.accepts(-49));
        assertNull(LocationValueOption.Companion.parse(""));
        Location near = new Location("gps");
        near.setLatitude(51.5);
        near.setAccuracy(5);
        // The radius text gives latitude, longitude and radius. A fix at 51.5,0 passes, and moving
        // it 0.01 degrees of longitude, about 690 m at this latitude, puts it outside.
        LocationRequester.LocationRequest request = new LocationRequester.LocationRequest(10, null, null,
                LocationRequester.LocationRequest.LocationRadius.Companion.parse("51.5,0,100"), 30L, false, null);
        assertTrue(request.accepts(near));
        near.setLongitude(0.01);
        assertFalse(request.accepts(near));
    }

    @Test
    public void specialAccessCountsAsTheNamedPermission() {
        // A null list needs nothing. alternativeOptions passes once overlay drawing is allowed,
        // and lockOptions still fails. The mixed list needs both the CAMERA grant and overlay
        // access.
        Defaults.Companion lists = Defaults.OptionLists;
        assertTrue(lists.areGranted(app, null));
        assertFalse(lists.areGranted(app, lists.alternativeOptions()));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(lists.areGranted(app, lists.alternativeOptions()));
        assertFalse(lists.areGranted(app, lists.lockOptions()));
        assertFalse(lists.areGranted(app, new String[]{Manifest.permission.CAMERA, Manifest.permission.SYSTEM_ALERT_WINDOW}));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(lists.areGranted(app, new String[]{Manifest.permission.CAMERA, Manifest.permission.SYSTEM_ALERT_WINDOW}));
    }
}
