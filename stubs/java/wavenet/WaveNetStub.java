/*
 * Serves a loopback HTTP endpoint that pulls text, language, pitch and rate from the JSON body by
 * regex, has espeak-ng speak them, and returns the WAV base64-encoded.
 */
package wavenet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Google Cloud Text-to-Speech on loopback: POST /v1/text:synthesize?key=... with the
 * request's input text, voice language, pitch (semitones) and speaking rate, answered with
 * {"audioContent": base64 WAV} that Debian's espeak-ng speaks. A request without a key is
 * refused (403). Run on its own: java wavenet.WaveNetStub [port].
 */
public final class WaveNetStub implements AutoCloseable {
    private final HttpServer server;

    public WaveNetStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/text:synthesize", this::synthesize);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void synthesize(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        // Any non-empty key passes here, whereas Google's service rejects keys that are not valid.
        if (query == null || !query.matches(".*\\bkey=[^&]+.*")) {
            answer(exchange, 403, "{\"error\":{\"message\":\"API key missing\"}}");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String text = field(body, "text", "");
        String language = field(body, "languageCode", "en-US");
        double pitch = Double.parseDouble(field(body, "pitch", "0"));
        double rate = Double.parseDouble(field(body, "speakingRate", "1"));
        // Output is always WAV because the stub ignores the requested audio encoding and voice
        // name, which Google's service honours.
        Process espeak = new ProcessBuilder("espeak-ng", "--stdout", "-v", language.toLowerCase(Locale.ROOT),
                "-p", String.valueOf((int) Math.max(0, Math.min(99, 50 + pitch * 2.5))),
                "-s", String.valueOf((int) Math.max(80, Math.min(450, 175 * rate))), text).start();
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        try (InputStream wav = espeak.getInputStream()) {
            wav.transferTo(audio);
        }
        try {
            if (espeak.waitFor() != 0 || audio.size() == 0) {
                answer(exchange, 500, "{\"error\":{\"message\":\"synthesis failed\"}}");
                return;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        answer(exchange, 200, "{\"audioContent\":\"" + Base64.getEncoder().encodeToString(audio.toByteArray()) + "\"}");
    }

    /**
     * A JSON field's value, string or number, by name.
     */
    private static String field(String json, String name, String otherwise) {
        Matcher match = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.eE]+)").matcher(json);
        if (!match.find()) {
            return otherwise;
        }
        return match.group(2) != null ? match.group(2).replaceAll("\\\\(.)", "$1") : match.group(1);
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        WaveNetStub stub = new WaveNetStub(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Text-to-Speech stub at " + stub.getUrl());
        Thread.currentThread().join();
    }
}
