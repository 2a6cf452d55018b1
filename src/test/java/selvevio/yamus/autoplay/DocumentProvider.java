package selvevio.yamus.autoplay;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Serves documents as a device's document picker hands them out: content://docs/NAME is the file
 * NAME in the cache folder docs/.
 */
public class DocumentProvider extends ContentProvider {
    /**
     * Registers the provider, and gives the document of this name with this text in it.
     */
    static String document(String name, String text) throws IOException {
        // Registers the provider again on each call, before the file is written.
        Robolectric.setupContentProvider(DocumentProvider.class, "docs");
        File file = file(name);
        // Creates the docs folder if absent, so the first document can be written.
        file.getParentFile().mkdirs();
        // Overwrites any earlier file of the same name.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return "content://docs/" + name;
    }

    static File file(String name) {
        return new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "docs"), name);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection and selection are ignored; the cursor always has one DISPLAY_NAME column
        // and one row holding the last path segment.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        cursor.addRow(new Object[]{uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are not supported and return no URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
