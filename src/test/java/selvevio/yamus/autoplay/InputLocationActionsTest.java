/*
 * Runs the input and location actions through AppDriver, with Robolectric shadows standing in for
 * keyguard, speech recognition, package manager, secure settings and location. Interactive tests
 * start the action from its editor, answer the activity, dialog or recognizer it opens, and then
 * read the result the editor shows. The other tests run the action straight to its result string.
 * Each result is "OK" plus one line per output variable, or "Error: " plus a message.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.inputmethodservice.InputMethodService;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenvolia.taskerm.genericaction.ActivityGenericAction;
import com.fenvolia.taskerm.genericaction.GenericActionActivityShowKeyboardSelector;
import com.fenvolia.taskerm.keyboard.KeyboardService;
import com.fenvolia.taskerm.location.LocationPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InputLocationActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void authenticationDialogGivesTheResultInItsVariable() throws InterruptedException {
        // On a secure device, a RESULT_OK answer gives true and a cancel gives false, in the
        // variable named by argument 6.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        ActionEdit edit = AppDriver.open(314);
        AppDriver.set(edit, 1, "Who?");
        AppDriver.set(edit, 6, "%auth");
        AppDriver.start(edit);
        AppDriver.answer(Activity.RESULT_OK, null);
        assertEquals("OK\n%auth = true", AppDriver.result(edit));
        AppDriver.start(edit);
        AppDriver.answer(Activity.RESULT_CANCELED, null);
        assertEquals("OK\n%auth = false", AppDriver.result(edit));
        // Without a screen lock the action fails with its own error.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(false);
        assertEquals("Error: No screen lock is set", AppDriver.run(edit));
    }

    @Test
    public void dialogInputGivesTheTextEnteredOrCancelled() throws InterruptedException {
        ActionEdit edit = AppDriver.open(360);
        AppDriver.set(edit, 1, "Name");
        // Argument 3 prefills the dialog's field, as the assertion below shows.
        AppDriver.set(edit, 3, "Ann");
        AppDriver.start(edit);
        AppDriver.started(ActivityGenericAction.class);
        AlertDialog dialog = AppDriver.dialog();
        assertEquals("Ann", ((EditText) shadowOf(dialog).getView()).getText().toString());
        ((EditText) shadowOf(dialog).getView()).setText("Bob");
        // The positive button returns the edited text in %input, and the negative button gives a
        // Cancelled error.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("OK\n%input = Bob", AppDriver.result(edit));
        AppDriver.start(edit);
        AppDriver.started(ActivityGenericAction.class);
        AppDriver.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("Error: Cancelled", AppDriver.result(edit));
    }

    @Test
    public void getVoiceRecognisesThroughTheDialogOrHidden() throws InterruptedException {
        ResolveInfo speech = new ResolveInfo();
        speech.activityInfo = new ActivityInfo();
        speech.activityInfo.packageName = "com.example.speech";
        speech.activityInfo.name = "Recognizer";
        // A resolvable recognize-speech activity has to exist for the dialog path to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.speech.action.RECOGNIZE_SPEECH"), speech);
        ActionEdit edit = AppDriver.open(903);
        AppDriver.start(edit);
        // The first result becomes %voice, and every result a numbered %voices entry.
        AppDriver.answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("hello", "yellow"))));
        assertEquals("OK\n%voice = hello\n%voices1 = hello\n%voices2 = yellow", AppDriver.result(edit));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Argument 5 switches to the hidden recognizer, which is why RECORD_AUDIO is granted
        // first.
        AppDriver.set(edit, 5, "true");
        AppDriver.start(edit);
        SpeechRecognizer recognizer = null;
        // The recognizer appears asynchronously, so the test polls up to 500 times with 10 ms
        // sleeps, idling the main looper each time.
        for (int i = 0; i < 500 && recognizer == null; i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        }
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("quiet")));
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals("OK\n%voice = quiet\n%voices1 = quiet", AppDriver.result(edit));
    }

    @Test
    public void inputMethodSelectShowsThePicker() throws InterruptedException {
        // With overlay drawing allowed, the action hands a keyboard-selector action to the generic
        // host activity and reports OK.
        ShadowSettings.setCanDrawOverlays(true);
        ActionEdit edit = AppDriver.open(804);
        AppDriver.start(edit);
        ActivityGenericAction host = AppDriver.started(ActivityGenericAction.class);
        assertTrue(host.getIntent().getParcelableExtra("action") instanceof GenericActionActivityShowKeyboardSelector);
        assertEquals("OK", AppDriver.result(edit));
    }

    @Test
    public void keyboardTypesThroughTheAppsInputMethodAndRestoresTheOldOne() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        // Sets an input method first so the test can check afterwards that it was restored.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example/.Ime");
        KeyboardService keyboard = Robolectric.buildService(KeyboardService.class).create().get();
        Editable typed = new SpannableStringBuilder();
        // mStartedInputConnection is set through reflection on InputMethodService to a connection
        // backed by an in-memory Editable, so the typed text can be read back.
        ReflectionHelpers.setField(InputMethodService.class, keyboard, "mStartedInputConnection", new BaseInputConnection(new View(app), true) {
            @Override
            public Editable getEditable() {
                return typed;
            }
        });
        assertEquals("OK", AppDriver.run(328, "", "hi!", "50"));
        assertEquals("hi!", typed.toString());
        assertEquals("com.example/.Ime", Settings.Secure.getString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
    }

    @Test
    public void navigationBarWritesTheLayoutWithVariablesResolved() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        // %right resolves to "recent", and the three arguments are joined with ';' into the
        // setting. The result is still an error text, although the setting was written.
        SceneStore.getInstance(app).setVariable("right", "recent");
        String result = AppDriver.run(329, "left,back", "home", "%right,right");
        assertEquals("left,back;home;recent,right", Settings.Secure.getString(app.getContentResolver(), "sysui_nav_bar"));
        assertTrue(result.startsWith("Error: Unfortunately Android 10+"));
    }

    @Test
    public void getCurrentLocationGivesAFixThatMeetsTheLimits() throws InterruptedException {
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Without the Play services package the action fails. Once it is installed but location is
        // off, it fails with a different error.
        assertEquals("Error: Need Google Play Services for this action", AppDriver.run(366));
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(services);
        shadowOf(locations).setLocationEnabled(false);
        assertEquals("Error: Location is off so location can't be gotten", AppDriver.run(366));
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActionEdit edit = AppDriver.open(366);
        // Argument 2 is set to 20. The far fix with accuracy 500 must be passed over and the near
        // one with accuracy 10 reported.
        AppDriver.set(edit, 2, "20");
        AppDriver.start(edit);
        Location far = new Location(LocationManager.GPS_PROVIDER);
        far.setLatitude(1);
        far.setAccuracy(500);
        Location near = new Location(LocationManager.GPS_PROVIDER);
        near.setLatitude(51.5);
        near.setLongitude(-0.1);
        near.setAccuracy(10);
        String result = "";
        // Both fixes are fed again on every round because the action may start listening late. The
        // loop stops once the result view has text, or after 500 rounds.
        for (int i = 0; i < 500 && result.isEmpty(); i++) {
            shadowOf(locations).simulateLocation(far);
            shadowOf(locations).simulateLocation(near);
            result = ((android.widget.TextView) edit.findViewById(R.id.result)).getText().toString();
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(result, result.startsWith("OK\n%gl_accuracy = 10.0") && result.contains("%gl_latitude = 51.5"));
    }

    @Test
    public void pickLocationGivesTheLocationPicked() throws InterruptedException {
        ActionEdit edit = AppDriver.open(368);
        // Argument 3 gives the starting point as latitude, longitude and radius. The picker's
        // radius field is then changed to 250 and confirmed.
        AppDriver.set(edit, 2, "true");
        AppDriver.set(edit, 3, "48.2,16.4,100");
        AppDriver.start(edit);
        ActivityGenericAction host = AppDriver.started(ActivityGenericAction.class);
        // The host starts the picker for result. The shadow doesn't deliver that result by itself,
        // so it is passed back with receiveResult.
        Intent pickIntent = AppDriver.forResult(host);
        LocationPicker picker = Robolectric.buildActivity(LocationPicker.class, pickIntent).setup().get();
        // In the picker's root layout, child 2 is the radius field and child 3 the confirm button.
        LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(2)).setText("250");
        ((Button) layout.getChildAt(3)).performClick();
        shadowOf(host).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("OK\n%pl_latitude = 48.2\n%pl_longitude = 16.4\n%pl_radius = 250", AppDriver.result(edit));
    }
}
