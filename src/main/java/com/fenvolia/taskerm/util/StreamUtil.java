package com.fenvolia.taskerm.util;

import java.io.ByteArrayOutputStream;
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
     * The body of a response, or of its error when the code is 400 or more.
     */
    public static ByteArrayOutputStream readResponse(HttpURLConnection connection) throws IOException {
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        copy(connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream(), response);
        return response;
    }
}
