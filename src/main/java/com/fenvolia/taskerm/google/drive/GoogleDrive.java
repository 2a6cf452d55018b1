/*
 * Calls the Google Drive REST API for the app. signIn and account supply a GoogleSignInAccount,
 * and each file method passes it to the private call helper. call joins the google_drive_url
 * preference (or the default host) to a path, sends a bearer header and an optional body, and
 * throws IOException for any status of 400 or above; json parses the answer. findPath resolves a
 * slash-separated path one name at a time with list queries that start at "root". Every method
 * except signIn blocks on the network in the calling thread; signIn defers its work into a Single.
 */
package com.fenvolia.taskerm.google.drive;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.reactivex.Single;

import com.fenvolia.taskerm.util.StreamUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Google Drive client: signs in through Google Sign-In and calls the Drive REST API (v3)
 * at the address in the setting google_drive_url.
 */
public final class GoogleDrive {
    public static final GoogleDrive INSTANCE = new GoogleDrive();
    public static final String URL_SETTING = "google_drive_url";
    public static final String FOLDER = "application/vnd.google-apps.folder";
    private static final String DEFAULT_URL = "https://www.googleapis.com";

    public static final class Companion {
        /**
         * The Kotlin form: bit 1 of defaults leaves fullAccess at its default, off.
         */
        public static Single<GoogleSignInAccount> signIn$default(GoogleDrive drive, Activity activity, boolean fullAccess, int defaults, Object marker) {
            // With bit 2 set in defaults, false is passed whatever fullAccess holds; with defaults
            // 0, fullAccess is passed as given.
            return drive.signIn(activity, (defaults & 2) == 0 && fullAccess);
        }
    }

    /**
     * Signs in with the Drive scope: every file with full access, else only the app's own.
     */
    public Single<GoogleSignInAccount> signIn(Context context, boolean fullAccess) {
        return Single.fromCallable(() -> {
            GoogleSignInAccount account = GoogleSignIn.signIn(context, fullAccess ? "drive" : "drive.file");
            // A null account is turned into a described error here, since a Single created by
            // fromCallable cannot emit null.
            if (account == null) {
                throw new IllegalStateException("No Google account to sign in");
            }
            return account;
        });
    }

    /**
     * The signed-in account with this e-mail (the last one when empty).
     */
    public GoogleSignInAccount account(Context context, String email) throws IOException {
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccount(context, email);
        if (account == null) {
            throw new IOException("Not signed in to Google Drive" + (email == null || email.isEmpty() ? "" : " as " + email));
        }
        return account;
    }

    /**
     * The files that the query finds.
     */
    public List<JSONObject> list(Context context, GoogleSignInAccount account, String query) throws IOException, JSONException {
        // The query is URL-encoded so its quotes and spaces survive in q; an answer without a
        // "files" array makes getJSONArray throw JSONException.
        JSONArray files = json(call(context, account, "GET", "/drive/v3/files?q=" + URLEncoder.encode(query, "UTF-8"), null, null)).getJSONArray("files");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < files.length(); i++) {
            list.add(files.getJSONObject(i));
        }
        return list;
    }

    /**
     * The id of the item at path (names separated by /) under the root, or null.
     */
    public String findPath(Context context, GoogleSignInAccount account, String path) throws IOException, JSONException {
        return findPath(context, account, path, false);
    }

    /**
     * The id of the file at path, or null; with trashed, the file itself is one in the trash.
     */
    public String findPath(Context context, GoogleSignInAccount account, String path, boolean trashed) throws IOException, JSONException {
        // Starts at the "root" alias, so an empty path or "/" returns "root" itself.
        String id = "root";
        String[] names = path.split("/");
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            // Empty names are skipped, so "/a//b/" resolves the same as "a/b".
            if (name.isEmpty()) {
                continue;
            }
            // Only the last name asks for trashed items: for "Docs/old.txt" with trashed set, Docs
            // is queried with trashed = false and old.txt with trashed = true. Single quotes in
            // names are escaped with a backslash.
            List<JSONObject> found = list(context, account, "'" + id + "' in parents and name = '" + name.replace("'", "\\'") + "' and trashed = " + (trashed && i == names.length - 1));
            if (found.isEmpty()) {
                return null;
            }
            // When several items share a name, the first one listed is followed.
            id = found.get(0).getString("id");
        }
        return id;
    }

    public JSONObject get(Context context, GoogleSignInAccount account, String id) throws IOException, JSONException {
        return json(call(context, account, "GET", "/drive/v3/files/" + id, null, null));
    }

    /**
     * Writes the file's content to a local path or a picked document.
     */
    public void download(Context context, GoogleSignInAccount account, String id, String local) throws IOException {
        // alt=media asks for the file's content rather than its metadata; the whole content is
        // held in memory before anything is written.
        byte[] content = call(context, account, "GET", "/drive/v3/files/" + id + "?alt=media", null, null);
        // try-with-resources closes the output even when the write throws.
        try (OutputStream out = StreamUtil.openOutput(context, local)) {
            out.write(content);
        }
    }

    public JSONObject create(Context context, GoogleSignInAccount account, JSONObject metadata) throws IOException, JSONException {
        // Sends metadata only, so the new file has no content until upload is called with its id.
        return json(call(context, account, "POST", "/drive/v3/files", metadata.toString().getBytes(StandardCharsets.UTF_8), "application/json"));
    }

    public JSONObject update(Context context, GoogleSignInAccount account, String id, JSONObject metadata) throws IOException, JSONException {
        return json(call(context, account, "PATCH", "/drive/v3/files/" + id, metadata.toString().getBytes(StandardCharsets.UTF_8), "application/json"));
    }

    public JSONObject upload(Context context, GoogleSignInAccount account, String id, byte[] content) throws IOException, JSONException {
        // Replaces the content of an existing file; with uploadType=media the body is the raw
        // bytes.
        return json(call(context, account, "PATCH", "/upload/drive/v3/files/" + id + "?uploadType=media", content, "application/octet-stream"));
    }

    /**
     * Lets anyone with the link read the file.
     */
    public void share(Context context, GoogleSignInAccount account, String id) throws IOException, JSONException {
        // The answer is not parsed, but a status of 400 or above still throws from call.
        call(context, account, "POST", "/drive/v3/files/" + id + "/permissions", new JSONObject().put("role", "reader").put("type", "anyone").toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static JSONObject json(byte[] response) throws JSONException {
        return new JSONObject(new String(response, StandardCharsets.UTF_8));
    }

    private static byte[] call(Context context, GoogleSignInAccount account, String method, String path, byte[] body, String type) throws IOException {
        String base = PreferenceManager.getDefaultSharedPreferences(context).getString(URL_SETTING, DEFAULT_URL);
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        // HttpURLConnection rejects PATCH as a request method, so it is sent as POST with the
        // override header.
        if (method.equals("PATCH")) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
        } else {
            connection.setRequestMethod(method);
        }
        connection.setRequestProperty("Authorization", "Bearer " + account.getIdToken());
        if (body != null) {
            // setDoOutput must come before getOutputStream, and the body is written and closed
            // before getResponseCode sends the request.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        // The status is read first so that the body, read in both cases, can go into the error
        // message for 400 and above; lower codes return the raw bytes.
        int code = connection.getResponseCode();
        ByteArrayOutputStream response = StreamUtil.readResponse(connection);
        if (code >= 400) {
            throw new IOException("Google Drive answered " + code + ": " + response);
        }
        return response.toByteArray();
    }
}
