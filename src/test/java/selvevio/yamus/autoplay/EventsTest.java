/*
 * Runs event profiles end to end under Robolectric. Each test configures an event through the
 * launcher and its editor, catches the MonitorService start that saving causes, fires the system
 * event, then checks whether a task ran. profile builds the monitor and records it in monitors so
 * that stop can destroy it, both after each test and when a newer profile replaces it. tasksRun
 * drains the queued service starts and runs each ExecuteService synchronously. Task starts pile up
 * in the shadow application until drained, so the tests call tasksRun or taskRan after every fired
 * event to keep counts per event.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.FingerprintGestureController;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.app.UiModeManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.action.ActionRegistry;
import com.fenvolia.taskerm.action.system.IgnoreAlarmChanges;
import com.fenvolia.taskerm.event.EventBase;
import com.fenvolia.taskerm.event.EventRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * The shadow of this application records every service start in order, which profile and
     * tasksRun consume.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds at most one monitor, because profile destroys and clears the previous one before
     * adding its own.
     */
    private final List<MonitorService> monitors = new ArrayList<>();

    @Before
    public void grant() {
        // The shadow application refuses permissions that are not explicitly granted, so this is
        // granted again before every test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
    }

    @After
    public void stop() {
        // Destroys each live monitor so it stops reacting to later events. Tests that call stop
        // themselves also clear the list, so this loop then has nothing to do.
        for (MonitorService monitor : monitors) {
            monitor.onDestroy();
        }
    }

    /**
     * Opens the event's editor from the launcher, sets its arguments, picks Dark Mode (toggle) as
     * the task, saves, and gives the MonitorService that the save restarts.
     */
    private MonitorService profile(int code, String... values) {
        // Passes task code 361 and no task arguments, so only the event editor gets filled in.
        return profile(code, 361, null, values);
    }

    /**
     * The same with the action of code task as the task, its first arguments set to taskValues
     * in its own editor (Edit) unless they are null.
     */
    private MonitorService profile(int code, int task, String[] taskValues, String... values) {
        Launcher launcher = AppDriver.launcher();
        List<ActionBase<?, ?, ?>> actions = ActionRegistry.getAllActions().getAllActions();
        List<EventBase<?>> events = EventRegistry.getAllEvents().getItems();
        ListView list = launcher.findViewById(R.id.actions);
        // Linear search for the event's registry index. An unknown code runs past the end of the
        // list and fails the test with an exception.
        int event = 0;
        while (events.get(event).getSpec().code != code) {
            event++;
        }
        // The launcher list shows events by display name, so the row is found by comparing the
        // event's name string with the adapter items rather than by registry index.
        int position = 0;
        while (!app.getString(events.get(event).getSpec().getNameRes()).equals(list.getAdapter().getItem(position))) {
            position++;
        }
        shadowOf(list).performItemClick(position);
        // The item click only queued an activity start. That intent is replayed into a real
        // EventEdit so the editor receives the same extras.
        EventEdit edit = Robolectric.buildActivity(EventEdit.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Each value goes to the argument with the same index, so callers pass "" for arguments
        // they leave alone, as in the leading "" of every call.
        for (int i = 0; i < values.length; i++) {
            AppDriver.set(edit, i, values[i]);
        }
        // Despite its name, this ends up as the index of whichever action has code task. That
        // index is used as the spinner position, which assumes the spinner lists actions in
        // registry order.
        int darkMode = 0;
        while (actions.get(darkMode).getSpec().code != task) {
            darkMode++;
        }
        ((Spinner) edit.findViewById(R.id.task)).setSelection(darkMode);
        // Mimics the activity-result round trip: the task editor is opened for result, filled,
        // saved, and its result intent is fed back into EventEdit before the event is saved.
        if (taskValues != null) {
            edit.findViewById(R.id.edit_task).performClick();
            Intent configure = shadowOf(edit).getNextStartedActivityForResult().intent;
            ActionEdit taskEdit = Robolectric.buildActivity(ActionEdit.class, configure).setup().get();
            for (int i = 0; i < taskValues.length; i++) {
                AppDriver.set(taskEdit, i, taskValues[i]);
            }
            taskEdit.findViewById(R.id.save).performClick();
            shadowOf(edit).receiveResult(configure, Activity.RESULT_OK, shadowOf(taskEdit).getResultIntent());
        }
        // Saving restarts the monitor. Any other queued service starts are skipped until the
        // MonitorService intent comes up.
        edit.findViewById(R.id.save).performClick();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(MonitorService.class.getName()));
        // The old monitor is destroyed before the new one is built so two monitors never both
        // react to one event, which would double the task counts.
        stop();
        monitors.clear();
        // Built from the captured intent so it reads the saved profile, and only taken through
        // create.
        MonitorService monitor = Robolectric.buildService(MonitorService.class, started).create().get();
        monitors.add(monitor);
        return monitor;
    }

    /**
     * Runs the tasks that the monitor started, and gives how many there were.
     */
    private int tasksRun() {
        // Idling first delivers posted callbacks and broadcasts, so the task starts they queue are
        // visible to the loop.
        shadowOf(Looper.getMainLooper()).idle();
        int count = 0;
        // Consumes every queued start. Starts other than ExecuteService are dropped here, so they
        // don't leak into the next call.
        for (Intent task = shadowOf(app).getNextStartedService(); task != null; task = shadowOf(app).getNextStartedService()) {
            if (task.getComponent().getClassName().equals(ExecuteService.class.getName())) {
                ExecuteService service = Robolectric.buildService(ExecuteService.class, task).create().get();
                // Runs the action with the context and variables carried in the intent, so each
                // task finishes before the count is returned.
                service.run(ActionContext.fromBundle(task.getBundleExtra(ExecuteService.EXTRA_ACTION)), task.getBundleExtra(ExecuteService.EXTRA_VARS));
                count++;
            }
        }
        return count;
    }

    /**
     * Runs the tasks that the monitor started, and gives whether one ran and dark mode is on.
     */
    private boolean taskRan() {
        // Reads night mode after all runs. Since the default task toggles, two runs from off would
        // read false even though tasks ran.
        return tasksRun() > 0 && app.getSystemService(UiModeManager.class).getNightMode() == UiModeManager.MODE_NIGHT_YES;
    }

    private void alarmChanged() {
        // Limited to this package so the app's own receivers for this action get it inside the
        // test.
        app.sendBroadcast(new Intent(AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED).setPackage(app.getPackageName()));
    }

    @Test
    public void alarmChangedRunsTheTaskForTheAlarmsApp() throws InterruptedException {
        // The alarm clock's PendingIntent belongs to this package, so a profile filtered to
        // "com.other.clock" must not match.
        PendingIntent show = PendingIntent.getActivity(app, 0, new Intent(app, Launcher.class), PendingIntent.FLAG_IMMUTABLE);
        app.getSystemService(AlarmManager.class).setAlarmClock(new AlarmManager.AlarmClockInfo(1_900_000_000_000L, show), show);
        profile(2084, "", "com.other.clock");
        alarmChanged();
        assertFalse(taskRan());
        // Once IgnoreAlarmChanges is enabled, the first change afterwards is ignored and the
        // following one runs the task.
        profile(2084, "", app.getPackageName());
        IgnoreAlarmChanges.setEnabled(true);
        alarmChanged();
        assertFalse(taskRan());
        alarmChanged();
        assertTrue(taskRan());
        // With the monitor destroyed a change runs nothing. Opening the launcher again must start
        // the monitor anew.
        stop();
        monitors.clear();
        alarmChanged();
        assertFalse(taskRan());
        AppDriver.launcher();
        assertEquals(MonitorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void musicTrackChangedRunsTheTaskOnceForEachMatchingTrack() throws InterruptedException {
        // Index 1 holds the title pattern "Song*" and index 4 the player package; the other
        // arguments are left empty.
        profile(2081, "", "Song*", "", "", "com.example.player");
        MediaController controller = new MediaController(app, new MediaSession(app, "player").getSessionToken());
        shadowOf(controller).setPackageName("com.example.player");
        // The controller is marked as playing before it joins the session manager, so its metadata
        // changes reach the monitor.
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        ShadowMediaSessionManager sessions = shadowOf(app.getSystemService(MediaSessionManager.class));
        sessions.addController(controller);
        // "Other" doesn't fit "Song*", so no task runs.
        shadowOf(controller).executeOnMetadataChanged(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Other").build());
        assertFalse(taskRan());
        shadowOf(controller).executeOnMetadataChanged(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song Two").build());
        assertTrue(taskRan());
        // A new session must not register the first controller twice: one title change still gives
        // exactly one task.
        sessions.addController(new MediaController(app, new MediaSession(app, "second").getSessionToken()));
        shadowOf(controller).executeOnMetadataChanged(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song Three").build());
        assertEquals(1, tasksRun());
        // Clearing and re-adding the same controller also gives one run, so the earlier
        // registration must have been dropped.
        sessions.clearControllers();
        sessions.addController(controller);
        shadowOf(controller).executeOnMetadataChanged(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song Four").build());
        assertEquals(1, tasksRun());
        stop();
        monitors.clear();
        // After destruction the monitor no longer listens to the controller.
        shadowOf(controller).executeOnMetadataChanged(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song Five").build());
        assertEquals(0, tasksRun());
    }

    @Test
    public void fingerprintGestureRunsTheTaskForTheDirectionsChosen() throws InterruptedException {
        // onServiceConnected is protected, so it is called through reflection to connect the
        // service and set up its fingerprint gesture controller.
        MyAccessibilityService accessibility = Robolectric.buildService(MyAccessibilityService.class).create().get();
        ReflectionHelpers.callInstanceMethod(accessibility, "onServiceConnected");
        // Only the third direction flag is true. Swipe down then runs nothing while swipe up runs
        // the task.
        profile(2087, "", "false", "false", "true", "false");
        FingerprintGestureController controller = accessibility.getFingerprintGestureController();
        // Gestures are injected by calling the controller's onGesture through reflection.
        ReflectionHelpers.callInstanceMethod(controller, "onGesture", ReflectionHelpers.ClassParameter.from(int.class, FingerprintGestureController.FINGERPRINT_GESTURE_SWIPE_DOWN));
        assertFalse(taskRan());
        ReflectionHelpers.callInstanceMethod(controller, "onGesture", ReflectionHelpers.ClassParameter.from(int.class, FingerprintGestureController.FINGERPRINT_GESTURE_SWIPE_UP));
        assertTrue(taskRan());
    }

    @Test
    public void aTasksTextArgumentsTakeTheEventsAndTheGlobalVariables() throws Exception {
        // INTERNET lets the task reach the local server.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> received = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/now", exchange -> {
            // Records the query and header X of each request. The list is copy-on-write because
            // the handler runs on the server's threads while the test reads it.
            received.add(exchange.getRequestURI().getQuery() + " " + exchange.getRequestHeaders().getFirst("X"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // %place is a global variable set just below; %mt_track, appended in the profile, is
        // filled from the event.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/now?p=%place";
        SceneStore.getInstance(app).setVariable("place", "home");
        // Task 339 takes taskValues in its editor: index 2 the URL with the track, index 3 a
        // header built from %unset, which has no value.
        profile(2081, 339, new String[]{"", "0", url + "&t=%mt_track", "X:%unset"}, "", "Song*", "", "", "com.example.player");
        MediaController controller = new MediaController(app, new MediaSession(app, "player").getSessionToken());
        shadowOf(controller).setPackageName("com.example.player");
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(controller);
        // Each title runs the task once, so each sends exactly one request.
        for (String title : new String[]{"Song-One", "Song-Two"}) {
            shadowOf(controller).executeOnMetadataChanged(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, title).build());
            assertEquals(1, tasksRun());
        }
        // Run from its own editor with the plain URL, the request has no event values and no X
        // header, so the handler records "p=home null".
        ActionEdit edit = AppDriver.open(339);
        AppDriver.set(edit, 2, url);
        // Drains leftover starts so the editor run is the only request that follows.
        tasksRun();
        AppDriver.run(edit);
        server.stop(0);
        // Traced: %place becomes home in every request, %mt_track becomes each title, and %unset
        // stays as written.
        assertEquals(List.of("p=home&t=Song-One %unset", "p=home&t=Song-Two %unset", "p=home null"), received);
    }
}
