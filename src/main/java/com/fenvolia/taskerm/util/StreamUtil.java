package com.fenvolia.taskerm.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class StreamUtil {
    /**
     * Copies the stream to out and closes it; a null stream copies nothing.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        if (in == null) {
            return;
        }
        try (InputStream stream = in) {
            byte[] buffer = new byte[8192];
            for (int read; (read = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Whether a picker gave a document, a content: URI, in place of a file's path.
     */
    public static boolean isDocument(String path) {
        return path != null && path.startsWith(ContentResolver.SCHEME_CONTENT + ":");
    }

    /**
     * Reads a picked document through the resolver.
     */
    public static byte[] readDocument(Context context, String uri) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(context.getContentResolver().openInputStream(Uri.parse(uri)), out);
        return out.toByteArray();
    }

    /**
     * A picked document's name as its provider gives it, else the last part of its URI.
     */
    public static String documentName(Context context, String uri) {
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(uri), new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : Uri.parse(uri).getLastPathSegment();
        }
    }

    /**
     * Opens a picked document, or the file at a path, to be written.
     */
    public static OutputStream openOutput(Context context, String path) throws IOException {
        return isDocument(path) ? context.getContentResolver().openOutputStream(Uri.parse(path)) : new FileOutputStream(path);
    }

    /**
     * The body of a response, or of its error when the code is 400 or more.
     */
    public static ByteArrayOutputStream readResponse(HttpURLConnection connection) throws IOException {
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        copy(connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream(), response);
        return response;
    }
}
