/*
 * Runs the app's system actions end to end under Robolectric and checks the text each run returns:
 * "OK", sometimes followed by output variables, or "Error: " and a message. Each test calls an
 * action by its number through AppDriver, either directly with field values or through the
 * action's edit screen and its pickers. Before a run, the test supplies what the action depends
 * on: permissions granted through Robolectric's shadows, package-manager entries, an alarm clock,
 * or a loopback server (the adbd stub, the WaveNet stub or a bare socket). Each server's address
 * reaches the app through a preference or the action's own fields.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import adbd.AdbDaemonStub;
import wavenet.WaveNetStub;

import com.fenvolia.taskerm.genericaction.ActivityGenericAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SystemActionsTest {
    /**
     * The Robolectric application for the running test; its content resolver backs the Settings
     * reads below, so the asserts see what the actions wrote.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    @Test
    public void adbWifiRunsTheCommandThroughTheDaemon() throws Exception {
        // The action writes global settings, so the permission is granted first; port 0 gives the
        // daemon a free port, which getPort reads back.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        try (AdbDaemonStub daemon = new AdbDaemonStub(0)) {
            // The stub runs "echo hello" with sh and sends the output back over the adb stream,
            // and the result carries it in %adb_output.
            assertEquals("OK\n%adb_output = hello\n", AppDriver.run(375, "", "echo hello", "127.0.0.1", String.valueOf(daemon.getPort()), "5", "true"));
            // 0 is also the fallback when the setting is absent, so this passes whether the action
            // turned adb off or never turned it on.
            assertEquals(0, Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0));
            int port = daemon.getPort();
            // With the daemon closed, nothing listens on the saved port, and the failed connection
            // must come back as an "Error: " result, not a thrown exception; the later close by
            // try-with-resources only closes the server socket again.
            daemon.close();
            assertTrue(AppDriver.run(375, "", "echo hello", "127.0.0.1", String.valueOf(port)).startsWith("Error: "));
        }
    }

    @Test
    public void askPermissionsAsksForTheMissingOnes() throws InterruptedException {
        ActionEdit edit = AppDriver.open(319);
        AppDriver.pick(edit, 0);
        AlertDialog picker = AppDriver.dialog();
        // Ticks the item at position 1 of the picker's list and confirms; the field must then read
        // back as the camera permission.
        picker.getListView().performItemClick(picker.getListView().getChildAt(1), 1, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Manifest.permission.CAMERA, AppDriver.waitFor(edit, 0));
        AppDriver.start(edit);
        // Starting from the editor hands the run to ActivityGenericAction; the request comes
        // later, so the loop waits up to 500 passes of 10 ms (5 s), idling the main looper each
        // pass so posted work runs.
        ActivityGenericAction host = AppDriver.started(ActivityGenericAction.class);
        for (int i = 0; i < 500 && shadowOf(host).getLastRequestedPermission() == null; i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Answers the request as denied, as the system would, and the result must name the
        // permission that is still missing.
        host.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Error: Not granted: " + Manifest.permission.CAMERA, AppDriver.result(edit));
        // Once CAMERA is granted, the same action succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("OK", AppDriver.run(edit));
    }

    @Test
    public void queryNextAlarmGivesItsTimeWithTheDifference() throws InterruptedException {
        // With no alarm clock set in AlarmManager, the query fails.
        assertEquals("Error: No alarm set", AppDriver.run(364, "", "0"));
        long time = 1_900_000_000_000L;
        PendingIntent show = PendingIntent.getActivity(app, 0, new Intent(app, Launcher.class), PendingIntent.FLAG_IMMUTABLE);
        app.getSystemService(AlarmManager.class).setAlarmClock(new AlarmManager.AlarmClockInfo(time, show), show);
        // Worked example: 1,900,000,000,000 ms is 1,900,000,000 s, and with "-10" the expected
        // time is 600 s earlier, 1,899,999,400, so -10 counts as minutes. The package is the app's
        // own because the alarm's PendingIntent was made by the app.
        assertEquals("OK\n%next_alarm_package = " + app.getPackageName() + "\n%next_alarm_time_seconds = " + (time / 1000 - 600), AppDriver.run(364, "", "-10"));
    }

    @Test
    public void setAssistantWritesTheAppsServices() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        // Without a package the action refuses, and with a package that has no services registered
        // yet, the lookup fails.
        assertEquals("Error: Have to provide an app to be an assistant", AppDriver.run(362, ""));
        assertEquals("Error: Couldn't find assistant for the selected app", AppDriver.run(362, "com.example.helper"));
        ComponentName voice = new ComponentName("com.example.helper", "com.example.helper.Voice");
        ComponentName recognition = new ComponentName("com.example.helper", "com.example.helper.Recognition");
        // Registers the package's two services under the voice-interaction and speech-recognition
        // intent actions; after that, the picker lists the app with its package in parentheses.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(voice);
        shadowOf(app.getPackageManager()).addIntentFilterForService(voice, new IntentFilter("android.service.voice.VoiceInteractionService"));
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognition);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognition, new IntentFilter("android.speech.RecognitionService"));
        ActionEdit edit = AppDriver.open(362);
        AppDriver.pick(edit, 0);
        AlertDialog picker = AppDriver.dialog();
        assertTrue(shadowOf(picker).getItems()[0].toString().endsWith(" (com.example.helper)"));
        shadowOf(picker).clickOnItem(0);
        assertEquals("com.example.helper", AppDriver.waitFor(edit, 0));
        assertEquals("OK", AppDriver.run(edit));
        // assistant and voice_interaction_service both get the voice service, and
        // voice_recognition_service gets the recognition service, each as a flattened
        // package/class name.
        assertEquals(voice.flattenToString(), Settings.Secure.getString(resolver, "assistant"));
        assertEquals(voice.flattenToString(), Settings.Secure.getString(resolver, "voice_interaction_service"));
        assertEquals(recognition.flattenToString(), Settings.Secure.getString(resolver, "voice_recognition_service"));
    }

    @Test
    public void shortcutStartsTheShortcutsIntent() throws InterruptedException {
        assertEquals("Error: No shortcut URI specified", AppDriver.run(370, "", ""));
        // toUri(0) encodes the class name and the int extra into one string, and the started
        // intent must decode both, with 7 still an int.
        String uri = new Intent(Intent.ACTION_VIEW).setClassName("com.example.notes", "com.example.notes.Note").putExtra("note", 7).toUri(0);
        assertEquals("OK", AppDriver.run(370, "", uri));
        // Robolectric records the start instead of opening anything, so the started intent can be
        // inspected here.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.notes.Note", started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("note", 0));
    }

    @Test
    public void sayWavenetSavesTheSpeechToAFileAndStartsAtItsDefaults() throws Exception {
        // Three outputs are written: one with the values passed directly, one with field 3 blank,
        // and one with the editor's defaults. All three must end up byte-identical.
        File file = new File(app.getCacheDir(), "speech.wav");
        File untouched = new File(app.getCacheDir(), "untouched.wav");
        File noPitch = new File(app.getCacheDir(), "no-pitch.wav");
        try (WaveNetStub stub = new WaveNetStub(0)) {
            // Points the action's requests at the stub's loopback address.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("wavenet_url", stub.getUrl()).apply();
            // Without the eighth value, the key, the run fails with this error.
            assertEquals("Error: No API key set", AppDriver.run(334, "Hello there", "en-US-Wavenet-A", "3", "20", "8", "false", file.getPath()));
            assertEquals("OK", AppDriver.run(334, "Hello there", "en-US-Wavenet-A", "3", "20", "8", "false", file.getPath(), "key"));
            assertEquals("OK", AppDriver.run(334, "Hello there", "en-US-Wavenet-A", "3", "", "8", "false", noPitch.getPath(), "key"));
            ActionEdit edit = AppDriver.open(334);
            // The editor's defaults: field 2 shows Media, fields 3 and 4 hold the same 20 and 8
            // passed above, and field 8 is checked; only fields 0, 1, 6 and 7 are filled in before
            // the run.
            assertEquals("Media", ((Spinner) edit.getField(2)).getSelectedItem());
            assertEquals("20", ((TextView) edit.getField(3)).getText().toString());
            assertEquals("8", ((TextView) edit.getField(4)).getText().toString());
            assertTrue(((CheckBox) edit.getField(8)).isChecked());
            AppDriver.set(edit, 0, "Hello there");
            AppDriver.set(edit, 1, "en-US-Wavenet-A");
            AppDriver.set(edit, 6, untouched.getPath());
            AppDriver.set(edit, 7, "key");
            assertEquals("OK", AppDriver.run(edit));
        }
        // The files are read after the stub has closed, so each "OK" must mean its file was
        // already written; "RIFF" and more than 1000 bytes show that a WAV body was saved.
        byte[] wav = Files.readAllBytes(file.toPath());
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertTrue(wav.length > 1000);
        assertArrayEquals(wav, Files.readAllBytes(untouched.toPath()));
        assertArrayEquals(wav, Files.readAllBytes(noPitch.toPath()));
    }

    @Test
    public void sayWavenetWithContinueImmediatelyAnswersWhileItSpeaks() throws Exception {
        File file = new File(app.getCacheDir(), "later.wav");
        // A bare socket with backlog 1 that accepts but never answers: a run that waited for the
        // speech would block, so getting "OK" with "true" in field 5 shows the action returns
        // while its request is still pending.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("wavenet_url", "http://127.0.0.1:" + silent.getLocalPort()).apply();
            assertEquals("OK", AppDriver.run(334, "Hello there", "en-US-Wavenet-A", "3", "20", "8", "true", file.getPath(), "key"));
            try (Socket speech = silent.accept()) {
                // The queued connection's first line must be the POST to the synthesize path, so
                // the request still goes out; closing the socket leaves it unanswered.
                assertTrue(new BufferedReader(new InputStreamReader(speech.getInputStream())).readLine().startsWith("POST /v1/text:synthesize"));
            }
        }
    }
}
