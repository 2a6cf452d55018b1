/*
 * Handles the two Drive paths with one synchronized handler each, so requests run one at a time
 * against the in-memory map, and every answer is JSON built by hand.
 */
package drive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Google Drive REST API (v3) on loopback, keeping files and folders in memory:
 * files.list with a query (terms joined by "and": 'ID' in parents, name = / contains 'X',
 * mimeType = / != 'X', trashed = true|false), files.get (alt=media for content), files.create,
 * files.update (metadata, and content through /upload with uploadType=media; PATCH also as POST
 * with X-HTTP-Method-Override) and permissions.create. Every request needs a bearer token (401 without), and an account,
 * by its token, sees only the files it made. The root folder is
 * "root". Run on its own: java drive.DriveStub [port].
 */
public final class DriveStub implements AutoCloseable {
    public static final String FOLDER = "application/vnd.google-apps.folder";

    private static final class DriveFile {
        String id;
        /**
         * The bearer token of the account that made it: an account sees only its own files.
         */
        String owner;
        String name;
        String mimeType;
        String parent;
        String description;
        boolean trashed;
        boolean shared;
        byte[] content = new byte[0];
        Instant modified = Instant.now();
    }

    private final HttpServer server;
    private final Map<String, DriveFile> files = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    public DriveStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/drive/v3/files", this::files);
        server.createContext("/upload/drive/v3/files", this::upload);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private synchronized void files(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) {
            return;
        }
        String owner = exchange.getRequestHeaders().getFirst("Authorization");
        String[] path = exchange.getRequestURI().getPath().substring("/drive/v3/files".length()).split("/");
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        String method = override != null ? override : exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.length <= 1) {
            if (method.equals("GET")) {
                StringBuilder list = new StringBuilder();
                for (DriveFile file : files.values()) {
                    if (file.owner.equals(owner) && matches(file, query.getOrDefault("q", ""))) {
                        list.append(list.length() == 0 ? "" : ",").append(json(file));
                    }
                }
                // The list is never paged: every match comes back in one answer with no
                // nextPageToken. Each file also carries all of its fields, whatever fields
                // parameter was sent, whereas Drive returns only a default few.
                answer(exchange, 200, "{\"files\":[" + list + "]}");
            } else {
                DriveFile file = new DriveFile();
                // Ids are "f" followed by a counter (f1, f2 and so on), not Drive's opaque ids.
                file.id = "f" + ids.incrementAndGet();
                file.owner = owner;
                file.name = string(body, "name", "Untitled");
                file.mimeType = string(body, "mimeType", "application/octet-stream");
                Matcher parent = Pattern.compile("\"parents\"\\s*:\\s*\\[\\s*\"([^\"]*)\"").matcher(body);
                file.parent = parent.find() ? parent.group(1) : "root";
                file.description = string(body, "description", null);
                files.put(file.id, file);
                answer(exchange, 200, json(file));
            }
            return;
        }
        DriveFile file = files.get(path[1]);
        if (file == null || !file.owner.equals(owner)) {
            answer(exchange, 404, "{\"error\":{\"message\":\"File not found: " + path[1] + "\"}}");
        } else if (path.length > 2 && path[2].equals("permissions")) {
            // Any permission call just marks the file shared; role and type are echoed back
            // unchecked, and the id is anyoneWithLink whatever the type.
            file.shared = true;
            answer(exchange, 200, "{\"id\":\"anyoneWithLink\",\"role\":\"" + string(body, "role", "reader") + "\",\"type\":\"" + string(body, "type", "anyone") + "\"}");
        } else if (method.equals("PATCH")) {
            file.name = string(body, "name", file.name);
            file.description = string(body, "description", file.description);
            Matcher trashed = Pattern.compile("\"trashed\"\\s*:\\s*(true|false)").matcher(body);
            if (trashed.find()) {
                file.trashed = Boolean.parseBoolean(trashed.group(1));
            }
            file.modified = Instant.now();
            answer(exchange, 200, json(file));
        } else if ("media".equals(query.get("alt"))) {
            exchange.sendResponseHeaders(200, file.content.length == 0 ? -1 : file.content.length);
            exchange.getResponseBody().write(file.content);
            exchange.close();
        } else {
            answer(exchange, 200, json(file));
        }
    }

    private synchronized void upload(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) {
            return;
        }
        DriveFile file = files.get(exchange.getRequestURI().getPath().substring("/upload/drive/v3/files/".length()));
        if (file == null || !file.owner.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            answer(exchange, 404, "{\"error\":{\"message\":\"File not found\"}}");
            return;
        }
        file.content = exchange.getRequestBody().readAllBytes();
        file.modified = Instant.now();
        answer(exchange, 200, json(file));
    }

    private static boolean matches(DriveFile file, String q) {
        for (String term : q.isEmpty() ? new String[0] : q.split("\\s+and\\s+")) {
            Matcher in = Pattern.compile("'([^']*)'\\s+in\\s+parents").matcher(term);
            Matcher compare = Pattern.compile("(name|mimeType)\\s*(=|!=|contains)\\s*'([^']*)'").matcher(term);
            Matcher trashed = Pattern.compile("trashed\\s*=\\s*(true|false)").matcher(term);
            boolean ok;
            if (in.find()) {
                ok = in.group(1).equals(file.parent);
            } else if (compare.find()) {
                String value = compare.group(1).equals("name") ? file.name : file.mimeType;
                ok = compare.group(2).equals("=") ? value.equals(compare.group(3))
                        : compare.group(2).equals("!=") ? !value.equals(compare.group(3)) : value.contains(compare.group(3));
            } else if (trashed.find()) {
                ok = file.trashed == Boolean.parseBoolean(trashed.group(1));
            } else {
                // A term outside the few forms handled here matches nothing, whereas Drive rejects
                // a query it cannot parse.
                ok = false;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private String json(DriveFile file) {
        return "{\"id\":\"" + file.id + "\",\"name\":\"" + escape(file.name) + "\",\"mimeType\":\"" + file.mimeType + "\",\"parents\":[\"" + file.parent
                + "\"],\"trashed\":" + file.trashed + ",\"shared\":" + file.shared + ",\"size\":\"" + file.content.length + "\",\"modifiedTime\":\"" + file.modified
                + "\"" + (file.description == null ? "" : ",\"description\":\"" + escape(file.description) + "\"")
                + ",\"webViewLink\":\"" + getUrl() + "/file/d/" + file.id + "/view\",\"webContentLink\":\"" + getUrl() + "/drive/v3/files/" + file.id + "?alt=media\"}";
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static String string(String json, String name, String otherwise) {
        Matcher match = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return match.find() ? match.group(1).replaceAll("\\\\(.)", "$1") : otherwise;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /**
     * Unlike Drive, which answers 401 for a token it cannot verify, this stub accepts any
     * non-empty bearer value and uses it as the account's identity.
     */
    private static boolean authorized(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= "Bearer ".length()) {
            answer(exchange, 401, "{\"error\":{\"message\":\"Login required\"}}");
            return false;
        }
        return true;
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
        DriveStub stub = new DriveStub(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Drive stub at " + stub.getUrl());
        Thread.currentThread().join();
    }
}
