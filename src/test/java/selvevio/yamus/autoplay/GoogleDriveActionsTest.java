/*
 * Tests the Google Drive actions against a local DriveStub whose URL is written into default
 * preferences before each test, and which is closed after. Most tests first call signIn, because
 * without it the actions report that no one is signed in. Actions then run through AppDriver with
 * positional arguments and are judged by the result text, which lists their output variables.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;

import drive.DriveStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GoogleDriveActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DriveStub drive;

    @Before
    public void serve() throws Exception {
        // Each test gets a fresh stub, so uploads never carry over between tests.
        drive = new DriveStub(0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("google_drive_url", drive.getUrl()).apply();
    }

    @After
    public void stop() {
        drive.close();
    }

    private void signIn() throws InterruptedException {
        // The sign-in action uses the account stored in settings and reports it as %gd_account.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("google_account", "ann@example.com").apply();
        assertEquals("OK\n%gd_account = ann@example.com", AppDriver.run(327, "", "", "true"));
    }

    @Test
    public void signInSignsInTheSettingsAccountAndTheEditorPicksIt() throws InterruptedException {
        // With no account in settings, sign-in fails.
        assertEquals("Error: No Google account to sign in", AppDriver.run(327, "", "", "false"));
        signIn();
        ActionEdit edit = AppDriver.open(324);
        // Picking argument 1 in this editor offers the signed-in account, which is read once it
        // arrives.
        AppDriver.pick(edit, 1);
        assertEquals("ann@example.com", AppDriver.waitFor(edit, 1));
        // An account other than the signed-in one is refused.
        assertEquals("Error: Can't sign in as bob@example.com", AppDriver.run(327, "", "bob@example.com"));
    }

    @Test
    public void uploadListDownloadAndTrashGoThroughDrive() throws Exception {
        // Listing fails before sign-in.
        assertEquals("Error: Not signed in to Google Drive", AppDriver.run(324, "", "", "0", "2", ""));
        signIn();
        // "some data" is 9 bytes. The second upload of "more data" to the same name and folder
        // also reports 9. The listing then shows only one file and the download reads "more data",
        // so the content was replaced rather than a second file added.
        String upload = AppDriver.run(321, "", "", "some data", "notes.txt", "Docs/Work", "my notes", "false", "true");
        assertTrue(upload, upload.contains("%gd_name = notes.txt") && upload.contains("%gd_size = 9"));
        String again = AppDriver.run(321, "", "", "more data", "notes.txt", "Docs/Work", "", "true");
        assertTrue(again, again.contains("%gd_size = 9"));

        String list = AppDriver.run(324, "", "", "0", "0", "Docs/Work");
        assertTrue(list, list.contains("%gd_name1 = notes.txt") && !list.contains("%gd_name2"));
        // Listing "Docs" shows the Work folder that the upload path created.
        String folders = AppDriver.run(324, "", "", "0", "1", "Docs");
        assertTrue(folders, folders.contains("%gd_name1 = Work"));
        // This mode passes a Drive search expression.
        assertTrue(AppDriver.run(324, "", "", "1", "2", "", "name contains 'note'").contains("%gd_name1 = notes.txt"));

        File local = new File(app.getCacheDir(), "notes.txt");
        String download = AppDriver.run(326, "", "", "1", "", "Docs/Work", "notes.txt", local.getPath());
        assertTrue(download, download.contains("%gd_local_path = " + local.getPath()));
        assertEquals("more data", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));

        // Pulls the first listed file's id out of the listing text so the file can be addressed by
        // id.
        String id = list.replaceAll("(?s).*%gd_id1 = (\\S+).*", "$1");
        // After trashing, the folder listing is a plain "OK" with no variables. Untrashing by id
        // with a new name renames the file, so a download under the old name finds nothing.
        assertTrue(AppDriver.run(325, "", "", "0", "0", id).contains("%gd_trashed = true"));
        assertEquals("OK", AppDriver.run(324, "", "", "0", "0", "Docs/Work"));
        assertTrue(AppDriver.run(325, "", "", "1", "0", id, "", "", "renamed.txt").contains("%gd_name = renamed.txt"));
        assertEquals("Error: No such file on Google Drive", AppDriver.run(326, "", "", "1", "", "Docs/Work", "notes.txt", local.getPath()));
    }

    @Test
    public void uploadsAndDownloadsPickedDocumentsAndUntrashesByPath() throws Exception {
        signIn();
        String text = "A letter that the document picker handed over.";
        String letter = DocumentProvider.document("letter.txt", text);
        ActionEdit edit = AppDriver.open(321);
        assertEquals(letter, AppDriver.pickDocument(edit, 2, letter));
        AppDriver.set(edit, 4, "Docs");
        String upload = AppDriver.run(edit);
        // %gd_size equals the text length because the text is all ASCII, one byte per character.
        assertTrue(upload, upload.contains("%gd_name = letter.txt") && upload.contains("%gd_size = " + text.length()));

        edit = AppDriver.open(326);
        AppDriver.set(edit, 2, "1");
        AppDriver.set(edit, 4, "Docs");
        AppDriver.set(edit, 5, "letter.txt");
        // The target is another picked document, and the download writes into its file.
        AppDriver.pickDocument(edit, 6, DocumentProvider.document("copy.txt", ""));
        assertTrue(AppDriver.run(edit).startsWith("OK"));
        assertEquals(text, new String(Files.readAllBytes(DocumentProvider.file("copy.txt").toPath()), StandardCharsets.UTF_8));

        // Trashes and then untrashes by folder and name instead of by id.
        assertTrue(AppDriver.run(325, "", "", "0", "1", "", "Docs", "letter.txt").contains("%gd_trashed = true"));
        assertTrue(AppDriver.run(325, "", "", "1", "1", "", "Docs", "letter.txt").contains("%gd_trashed = false"));
    }

    @Test
    public void theEditorsShowTheArgumentsOfTheTypeChosen() throws InterruptedException {
        // Choosing the type argument swaps which fields are visible, and each editor uses its own
        // field indices.
        ActionEdit edit = AppDriver.open(326);
        AppDriver.set(edit, 2, "0");
        assertEquals(View.VISIBLE, edit.getField(3).getVisibility());
        assertEquals(View.GONE, edit.getField(4).getVisibility());
        AppDriver.set(edit, 2, "1");
        assertEquals(View.GONE, edit.getField(3).getVisibility());
        assertEquals(View.VISIBLE, edit.getField(5).getVisibility());
        edit = AppDriver.open(324);
        AppDriver.set(edit, 2, "1");
        assertEquals(View.GONE, edit.getField(4).getVisibility());
        assertEquals(View.VISIBLE, edit.getField(5).getVisibility());
        edit = AppDriver.open(325);
        AppDriver.set(edit, 3, "1");
        assertEquals(View.GONE, edit.getField(4).getVisibility());
        assertEquals(View.VISIBLE, edit.getField(6).getVisibility());
    }
}
