/*
 * Runs network, radio and Bluetooth actions through AppDriver against Robolectric fakes and a real
 * loopback HTTP server, checking each result text and the settings or files it leaves. Runs take
 * arguments as strings in field order, and a result is "OK" followed by one "%name = value" line
 * per output variable, or a line starting "Error: ". serve keeps its server in a field, so the
 * @After hook stops it whether or not the test passed. Editor tests set fields by index, pick from
 * dialogs and wait for values with AppDriver.waitFor.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class NetActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private HttpServer server;

    @Before
    public void grant() {
        // WRITE_SECURE_SETTINGS covers the Settings.Global values checked below; the mobile data
        // test later denies it to reach the editor's access dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        // Only tests that called serve have a server; stop(0) closes it with no delay.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * A server on loopback that answers each request with its method, query, header X and body,
     * and a token endpoint that answers the form it gets.
     */
    private String serve() throws Exception {
        // Port 0 lets the OS choose a free port, read back through getAddress to build the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The reply joins method, raw query, first X header and body with single spaces; a
            // missing query or header prints as "null", so a GET with no query, header or body
            // echoes "GET null null ".
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " " + exchange.getRequestHeaders().getFirst("X") + " " + body).getBytes(StandardCharsets.UTF_8);
            // 201 rather than 200 lets the tests confirm that %http_response_code carries the
            // server's own status.
            exchange.sendResponseHeaders(201, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.createContext("/token", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The authorization-code form with code abc gets token "first", a form carrying
            // refresh_token=again gets "second", and anything else gets a 400; expires_in is 0,
            // and the second run below is expected to end with the refreshed token.
            String token = form.contains("grant_type=authorization_code&code=abc") ? "first" : form.contains("refresh_token=again") ? "second" : null;
            byte[] answer = ("{\"access_token\":\"" + token + "\",\"refresh_token\":\"again\",\"expires_in\":0}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(token == null ? 400 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void airplaneRadiosListsTheRadiosChecked() throws InterruptedException {
        // Five boolean fields; the true values in the first and third places are expected to give
        // exactly "bluetooth,nfc", comma-joined without spaces.
        assertEquals("OK", AppDriver.run(323, "true", "false", "true", "false", "false"));
        assertEquals("bluetooth,nfc", Settings.Global.getString(resolver, "airplane_mode_radios"));
    }

    private BluetoothDevice bonded() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("Speaker");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // Makes this device the adapter's only bonded device, which the Bluetooth actions read.
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setBondedDevices(new HashSet<>(Collections.singleton(device)));
        return device;
    }

    @Test
    public void bluetoothInfoGivesTheBondedDevicesOrOne() throws InterruptedException {
        bonded();
        // With 0 in field 1, each bonded device's variables get a numbered suffix, 1 for the
        // single device here; with 1 and a name, the matching device is reported without a suffix.
        assertEquals("OK\n%bt_address1 = 00:11:22:33:44:55\n%bt_bonded1 = true\n%bt_name1 = Speaker", AppDriver.run(358, "", "0"));
        assertEquals("OK\n%bt_address = 00:11:22:33:44:55\n%bt_bonded = true\n%bt_name = Speaker", AppDriver.run(358, "", "1", "Speaker"));
        ActionEdit edit = AppDriver.open(358);
        // Field 1 switches the form: 0 hides the device field at index 2 and 1 shows it, matching
        // the two run modes above.
        AppDriver.set(edit, 1, "0");
        assertEquals(View.GONE, edit.getField(2).getVisibility());
        AppDriver.set(edit, 1, "1");
        assertEquals(View.VISIBLE, edit.getField(2).getVisibility());
        AppDriver.pick(edit, 2);
        // Item 0 of the device dialog is the only bonded device, so the field is expected to fill
        // with Speaker.
        shadowOf(AppDriver.dialog()).clickOnItem(0);
        assertEquals("Speaker", AppDriver.waitFor(edit, 2));
    }

    @Test
    public void bluetoothConnectionUnbondsABondedDevice() throws InterruptedException {
        // Three runs in order: an unknown name is an error, Speaker succeeds, and the same call
        // repeated cannot unbond, so state changed by one run carries into the next.
        shadowOf(bonded()).setCreatedBond(true);
        assertEquals("Error: No bonded device Radio", AppDriver.run(340, "", "2", "Radio"));
        assertTrue(AppDriver.run(340, "", "2", "Speaker").startsWith("OK\n%bt_address = 00:11:22:33:44:55"));
        assertEquals("Error: Couldn't unbond Speaker", AppDriver.run(340, "", "2", "Speaker"));
        ActionEdit edit = AppDriver.open(340);
        // Mode 2 hides field 3 and mode 0 shows it.
        AppDriver.set(edit, 1, "2");
        assertEquals(View.GONE, edit.getField(3).getVisibility());
        AppDriver.set(edit, 1, "0");
        assertEquals(View.VISIBLE, edit.getField(3).getVisibility());
    }

    @Test
    public void httpRequestSendsAndGivesTheResponse() throws Exception {
        String url = serve();
        // The echo shows how the fields arrive: method 1 sends a POST, "X:hello" becomes header X,
        // the query "a:1 2" arrives form-encoded as a=1+2, and the last field is the body.
        String result = AppDriver.run(339, "", "1", url + "/echo", "X:hello", "a:1 2", "the body");
        assertTrue(result, result.contains("%http_data = POST a=1+2 hello the body") && result.contains("%http_response_code = 201"));
        File saved = new File(app.getCacheDir(), "saved.txt");
        ActionEdit edit = AppDriver.open(339);
        AppDriver.set(edit, 2, url + "/echo");
        // Only URL and output file are set, so the server sees a GET with no query, header or
        // body; that echo is written to the file in field 7 and its path reported as
        // %http_file_output.
        AppDriver.set(edit, 7, saved.getPath());
        String file = AppDriver.run(edit);
        assertTrue(file, file.contains("%http_file_output = " + saved.getPath()));
        assertEquals("GET null null ", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // Nothing is expected to answer on loopback port 1, so the run must give an error rather
        // than OK.
        assertTrue(AppDriver.run(339, "", "0", "http://127.0.0.1:1/").startsWith("Error: "));
    }

    @Test
    public void httpRequestSendsAPickedDocumentAndAGetSendsNoBody() throws Exception {
        String url = serve();
        ActionEdit edit = AppDriver.open(339);
        // Field 5 holds typed text but the server echoes the document picked into field 6, so the
        // picked document is what goes out as the POST body.
        AppDriver.set(edit, 1, "1");
        AppDriver.set(edit, 2, url + "/echo");
        AppDriver.set(edit, 5, "typed");
        AppDriver.pickDocument(edit, 6, DocumentProvider.document("letter.txt", "a picked letter"));
        String sent = AppDriver.run(edit);
        assertTrue(sent, sent.contains("%http_data = POST null null a picked letter"));
        // Back to method 0 with the document still in field 6: the echo written into reply.txt
        // shows an empty body, so a GET sends none.
        AppDriver.set(edit, 1, "0");
        AppDriver.pickDocument(edit, 7, DocumentProvider.document("reply.txt", ""));
        assertTrue(AppDriver.run(edit).startsWith("OK"));
        assertEquals("GET null null ", new String(Files.readAllBytes(DocumentProvider.file("reply.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void httpAuthGivesBasicOrOAuth2Headers() throws Exception {
        // Mode 1 builds a Basic Authorization header from the two last fields and reports expiry
        // 0.
        assertTrue(AppDriver.run(351, "", "1", "", "", "", "", "", "", "", "ann", "secret").startsWith("OK\n%http_auth_expires = 0\n%http_auth_headers = Authorization:Basic YW5uOnNlY3JldA=="));
        String url = serve();
        ActionEdit edit = AppDriver.open(351);
        // The loop starts at 1, so values[0] is never set; fields 1 to 5 get mode 0, two
        // credentials, the /code address and the /token address, and /code is only read from the
        // browser intent, never fetched.
        String[] values = {"", "0", "client", "shh", url + "/code", url + "/token"};
        for (int i = 1; i < values.length; i++) {
            AppDriver.set(edit, i, values[i]);
        }
        AppDriver.start(edit);
        Intent browser = null;
        // Polls at most 500 times with 10 ms sleeps, about five seconds, for the browser activity
        // the running action starts.
        for (int i = 0; i < 500 && browser == null; i++) {
            Thread.sleep(10);
            browser = shadowOf(app).getNextStartedActivity();
        }
        // Plays the browser's part: takes redirect_uri from the started intent and calls it with
        // code=abc, which the /token handler answers with "first".
        HttpURLConnection redirect = (HttpURLConnection) new URL(Uri.parse(browser.getDataString()).getQueryParameter("redirect_uri") + "?code=abc").openConnection();
        assertEquals(200, redirect.getResponseCode());
        assertTrue(AppDriver.result(edit).endsWith("%http_auth_headers = Authorization:Bearer first"));
        // A second run is expected to end with "Bearer second", which /token gives only to the
        // refresh form.
        assertTrue(AppDriver.run(edit).endsWith("Bearer second"));
    }

    @Test
    public void mobileDataDirectTogglesAndTheEditorExplainsAccess() throws InterruptedException {
        // With no argument the action is expected to turn mobile data on, storing 1 under
        // mobile_data; "false" turns it off.
        assertEquals("OK\n%on = true", AppDriver.run(433));
        assertEquals(1, Settings.Global.getInt(resolver, "mobile_data", 0));
        assertEquals("OK\n%on = false", AppDriver.run(433, "false"));
        // Without WRITE_SECURE_SETTINGS, opening the editor shows a dialog whose positive button
        // leads to a second one quoting the pm grant command for this package.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        AppDriver.open(433);
        AlertDialog help = AppDriver.dialog();
        help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(shadowOf(AppDriver.dialog()).getMessage().toString().contains("pm grant " + app.getPackageName()));
    }

    @Test
    public void nfcActionsNeedAnAdapterAndTheTagEditorBuildsThePayload() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.NFC);
        // Both NFC actions are expected to report that there is no NFC, even with NFC permission
        // granted.
        assertEquals("Error: No NFC on this device", AppDriver.run(317, "true"));
        assertEquals("Error: No NFC on this device", AppDriver.run(330, "", "hello", "Text"));
        ActionEdit edit = AppDriver.open(330);
        AppDriver.pick(edit, 2);
        shadowOf(AppDriver.dialog()).clickOnItem(2);
        assertEquals("Uri", AppDriver.waitFor(edit, 2));
        AppDriver.pick(edit, 1);
        AlertDialog input = AppDriver.dialog();
        ((EditText) shadowOf(input).getView()).setText("example.com");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://example.com", AppDriver.waitFor(edit, 1));
    }

    @Test
    public void pingPutsTheRoundTripsIntoTheirVariables() throws InterruptedException {
        // A count of 2 against loopback fills the three named variables with numbers; they are
        // listed by name as %avg, %max, %min although given as avg, min, max, so result lines come
        // out sorted.
        String result = AppDriver.run(320, "127.0.0.1", "2", "%avg", "%min", "%max");
        assertTrue(result, result.matches("OK\n%avg = [0-9.]+\n%max = [0-9.]+\n%min = [0-9.]+"));
        // The .invalid top-level domain is reserved and never resolves, so this run must give an
        // error.
        assertTrue(AppDriver.run(320, "no.such.host.invalid", "1").startsWith("Error: "));
    }

    @Test
    public void setMobileNetworkTypeWritesTheSimsPreferredMode() throws InterruptedException {
        assertEquals("OK", AppDriver.run(363, "2", "3"));
        // The default of -1 makes a missing key fail the check as well as a wrong value.
        assertEquals(11, Settings.Global.getInt(resolver, "preferred_network_mode3", -1));
    }
}
