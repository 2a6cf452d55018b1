/*
 * speak synthesizes into a temporary WAV file in the cache directory, plays it through, then
 * deletes it. speakToFile synthesizes straight into the given file. Both do their work inside
 * Single.fromCallable, so the blocking network call and playback run only on subscription, on the
 * caller's scheduler. The player field is the only shared state: play sets and clears it under the
 * object's lock, and stop reads it under the same lock. Errors found by a check come back as a
 * failed ResultPair, and thrown exceptions go to the Single's error path.
 */
package com.fenvolia.taskerm.tts.wavenet;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.Base64;

import io.reactivex.Single;

import com.fenvolia.taskerm.util.ResultPair;
import com.fenvolia.taskerm.util.StreamUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

/**
 * A client of the Cloud Text-to-Speech API (text:synthesize) at the address in the setting
 * wavenet_url: synthesizes speech as WAV, and plays it on a stream or saves it to a file.
 */
public final class WaveNetClient {
    /**
     * Key in the default shared preferences; when it is absent, the public endpoint below is used.
     */
    public static final String URL_SETTING = "wavenet_url";
    private static final String DEFAULT_URL = "https://texttospeech.googleapis.com";

    /**
     * Sent as the key query parameter; null or empty makes each synthesis fail before any request.
     */
    private final String apiKey;
    /**
     * Non-null only while play is between creating and releasing a player; guarded by this.
     */
    private MediaPlayer player;

    public WaveNetClient(String apiKey) {
        this.apiKey = apiKey;
    }

    public Single<ResultPair<Boolean, ErrorWaveNet>> speak(WaveNetRequest request) {
        return Single.fromCallable(() -> {
            // createTempFile picks a unique name, so concurrent speak calls don't share a file.
            File audio = File.createTempFile("wavenet", ".wav", request.context.getCacheDir());
            try {
                ResultPair<Boolean, ErrorWaveNet> saved = synthesize(request, audio);
                // Playback runs only after a successful synthesis; the finally deletes the file on
                // failure, on success and on an exception.
                return saved.isSuccess() ? play(request, audio) : saved;
            } finally {
                audio.delete();
            }
        });
    }

    public Single<ResultPair<Boolean, ErrorWaveNet>> speakToFile(FileWaveNetRequest request) {
        // The caller owns the file, and it stays in place after synthesis.
        return Single.fromCallable(() -> synthesize(request.request, request.file));
    }

    /**
     * Stops the speech that is playing.
     */
    public synchronized void stop() {
        if (player != null) {
            player.stop();
        }
    }

    private ResultPair<Boolean, ErrorWaveNet> synthesize(WaveNetRequest request, File file) throws Exception {
        if (apiKey == null || apiKey.isEmpty()) {
            return failure("No API key set");
        }
        // Read on each call, so a changed address applies to the next request without a new
        // client.
        String base = PreferenceManager.getDefaultSharedPreferences(request.context).getString(URL_SETTING, DEFAULT_URL);
        // A null pitch becomes 0 and a null speed becomes speakingRate 1; LINEAR16 requests 16-bit
        // linear PCM audio.
        JSONObject body = new JSONObject()
                .put("input", new JSONObject().put("text", request.text))
                .put("voice", new JSONObject().put("languageCode", request.voice.getLanguageCode()).put("name", request.voice.getName()))
                .put("audioConfig", new JSONObject().put("audioEncoding", "LINEAR16")
                        .put("pitch", request.pitch == null ? 0 : request.pitch).put("speakingRate", request.speed == null ? 1 : request.speed));
        // URL-encoding keeps characters such as + or & in the key from breaking the query string.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/v1/text:synthesize?key=" + URLEncoder.encode(apiKey, "UTF-8")).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        // The response is read before the status test, so a failure message can quote it, e.g.
        // "Text-to-Speech answered 403: …".
        ByteArrayOutputStream response = StreamUtil.readResponse(connection);
        if (code >= 400) {
            return failure("Text-to-Speech answered " + code + ": " + response);
        }
        // audioContent holds base64 text, and the decoded bytes are written to the file unchanged.
        byte[] audio = Base64.decode(new JSONObject(response.toString("UTF-8")).getString("audioContent"), Base64.DEFAULT);
        // mkdirs lets a target folder not exist yet; a null parent means a bare file name, and
        // nothing is created.
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(audio);
        }
        return new ResultPair<>(true, true, null);
    }

    private ResultPair<Boolean, ErrorWaveNet> play(WaveNetRequest request, File audio) throws Exception {
        // Counted down on completion or error, so the wait below ends in both cases.
        CountDownLatch done = new CountDownLatch(1);
        synchronized (this) {
            player = new MediaPlayer();
            // A null stream plays on STREAM_MUSIC.
            player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(request.stream == null ? AudioManager.STREAM_MUSIC : request.stream).build());
            player.setDataSource(audio.getPath());
            player.setOnCompletionListener(finished -> done.countDown());
            player.setOnErrorListener((failed, what, extra) -> {
                done.countDown();
                return true;
            });
            // prepare is synchronous, so start runs only once the file is loaded.
            player.prepare();
            player.start();
        }
        // Blocks the subscribing thread until playback completes or fails.
        done.await();
        // Releasing and clearing under the lock means stop never touches a released player.
        synchronized (this) {
            player.release();
            player = null;
        }
        return new ResultPair<>(true, true, null);
    }

    private static ResultPair<Boolean, ErrorWaveNet> failure(String message) {
        return new ResultPair<>(false, false, new ErrorWaveNet(message));
    }
}
