/*
 * Stands in for the app's content server (not reachable from here): a small HTTP server on this
 * machine that answers the app's API from the JSON files in its data directory. It serves the
 * national societies, languages and translations, the bundle manifest of each society with its
 * fifteen JSON:API bundles and their media files, notifications by language and society, the
 * banner, and takes device registrations and notification read marks, which it keeps in memory.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentServer {

    private static final String DEFAULT_DATA_DIR = "stubs/content-server/data";
    private static final String JSON_API = "application/vnd.api+json";
    private static final String JSON = "application/json";
    // Notification.getSentAtTime parses exactly six fraction digits and an offset.
    private static final DateTimeFormatter SENDING_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSX");

    private static final Pattern SOCIETY_LANGUAGES = Pattern.compile("api/v1/national_society/([^/]+)/languages");
    private static final Pattern MANIFEST = Pattern.compile("api/manifest/([^/]+)/?");
    private static final Pattern BUNDLE = Pattern.compile("api/bundles/([^/]+)/([a-z_]+?)(?:_(\\d+))?\\.json");
    private static final Pattern MEDIA = Pattern.compile("public/media/(.+)");
    private static final Pattern NOTIFICATIONS = Pattern.compile("api/v1/notifications/language/([^/]+)");
    private static final Pattern NOTIFICATION = Pattern.compile("api/v1/notifications/([^/]+)/language/([^/]+)");
    private static final Pattern MARK_AS_READ = Pattern.compile("api/v1/notifications/([^/]+)/markAsRead");
    private static final Pattern BANNER = Pattern.compile("api/v1/national_society/([^/]+)/banner/([^/]+)");

    private final Path dataDir;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<JsonObject> registeredDevices = new CopyOnWriteArrayList<>();
    private final List<String> readNotificationIds = new CopyOnWriteArrayList<>();

    private ContentServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on the given port (0 picks a free one) with the data in stubs/content-server/data. */
    public static ContentServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_DATA_DIR));
    }

    public static ContentServer start(int port, Path dataDir) throws IOException {
        return new ContentServer(port, dataDir);
    }

    /** Arguments: port (default 8080) and data directory (default stubs/content-server/data). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        ContentServer contentServer = start(port, dataDir);
        System.out.println("Content server at " + contentServer.baseUrl() + " serving " + dataDir.toAbsolutePath());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The bodies of POST api/v1/device, in the order they came. */
    public List<JsonObject> registeredDevices() {
        return registeredDevices;
    }

    /** The ids of POST api/v1/notifications/{id}/markAsRead, in the order they came. */
    public List<String> readNotificationIds() {
        return readNotificationIds;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange, exchange.getRequestMethod(), exchange.getRequestURI().getPath().substring(1));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            sendJson(exchange, 500, JSON_API, errors(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String method, String path) throws IOException {
        Matcher m;
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        if (get && path.equals("api/v1/national_societies/active")) {
            List<JsonObject> active = new ArrayList<>();
            for (JsonObject society : items("national_societies")) {
                if (text(society, "state").equals("active")) active.add(society);
            }
            sendJson(exchange, 200, JSON_API, listDocument("national_societies", active));
        } else if (get && path.equals("api/v1/languages")) {
            sendJson(exchange, 200, JSON_API, listDocument("languages", items("languages")));
        } else if (get && (m = SOCIETY_LANGUAGES.matcher(path)).matches()) {
            JsonObject society = society(m.group(1));
            if (society == null) {
                sendJson(exchange, 404, JSON_API, errors(404, "Unknown national society " + m.group(1)));
                return;
            }
            List<JsonObject> languages = new ArrayList<>();
            for (JsonElement id : society.getAsJsonArray("languages")) {
                JsonObject language = byId(items("languages"), id.getAsString());
                if (language != null) languages.add(language);
            }
            sendJson(exchange, 200, JSON_API, listDocument("languages", languages));
        } else if (get && path.equals("api/v1/translations")) {
            sendJson(exchange, 200, JSON_API, listDocument("translations", items("translations")));
        } else if (get && (m = MANIFEST.matcher(path)).matches()) {
            if (society(m.group(1)) == null) {
                sendJson(exchange, 403, JSON, errors(403, "Unknown national society " + m.group(1)));
                return;
            }
            sendJson(exchange, 200, JSON, manifest(m.group(1), requestBaseUrl(exchange)));
        } else if (get && (m = BUNDLE.matcher(path)).matches()) {
            sendBundle(exchange, m.group(1), m.group(2), m.group(3));
        } else if (get && (m = MEDIA.matcher(path)).matches()) {
            Path file = dataDir.resolve("media").resolve(m.group(1));
            if (!Files.isRegularFile(file)) {
                sendJson(exchange, 404, JSON_API, errors(404, "No media " + m.group(1)));
                return;
            }
            String contentType = Files.probeContentType(file);
            send(exchange, 200, contentType != null ? contentType : "application/octet-stream", Files.readAllBytes(file));
        } else if (get && (m = NOTIFICATIONS.matcher(path)).matches()) {
            String society = query(exchange, "national_society_id");
            List<JsonObject> notifications = new ArrayList<>();
            for (JsonObject notification : items("notifications")) {
                JsonObject translated = translated(notification, m.group(1));
                if (text(notification, "national_society_id").equals(society) && translated != null) {
                    notifications.add(notificationAttributes(translated, requestBaseUrl(exchange)));
                }
            }
            sendJson(exchange, 200, JSON_API, listDocument("notifications", notifications));
        } else if (get && (m = NOTIFICATION.matcher(path)).matches()) {
            JsonObject notification = byId(items("notifications"), m.group(1));
            JsonObject translated = notification == null ? null : translated(notification, m.group(2));
            if (translated == null) {
                sendJson(exchange, 404, JSON_API, errors(404, "No notification " + m.group(1) + " in language " + m.group(2)));
                return;
            }
            JsonObject document = new JsonObject();
            document.add("data", resource(type("notifications"), notificationAttributes(translated, requestBaseUrl(exchange))));
            sendJson(exchange, 200, JSON_API, document);
        } else if (post && (m = MARK_AS_READ.matcher(path)).matches()) {
            if (byId(items("notifications"), m.group(1)) == null) {
                sendJson(exchange, 404, JSON_API, errors(404, "No notification " + m.group(1)));
                return;
            }
            readNotificationIds.add(m.group(1));
            send(exchange, 204, JSON_API, null);
        } else if (post && path.equals("api/v1/device")) {
            JsonObject device;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                device = gson.fromJson(reader, JsonObject.class);
            }
            registeredDevices.add(device);
            JsonObject stored = device.deepCopy();
            stored.addProperty("id", String.valueOf(registeredDevices.size()));
            JsonObject document = new JsonObject();
            document.add("data", stored);
            sendJson(exchange, 201, JSON, document);
        } else if (get && (m = BANNER.matcher(path)).matches()) {
            // Read by the app with plain Gson, so each banner is a flat object, not a JSON:API resource.
            JsonArray banners = new JsonArray();
            for (JsonObject banner : items("banners")) {
                JsonObject translated = translated(banner, m.group(2));
                if (text(banner, "national_society_id").equals(m.group(1)) && translated != null) {
                    banners.add(translated);
                }
            }
            JsonObject document = new JsonObject();
            document.add("data", banners);
            sendJson(exchange, 200, JSON, document);
        } else {
            sendJson(exchange, 404, JSON_API, errors(404, "No route for " + method + " /" + path));
        }
    }

    /**
     * One entry per bundle named in manifest.json, each stamped with its data file's timestamp;
     * app_strings has one entry per language, keyed and named app_strings_<language id>.
     */
    private JsonObject manifest(String society, String baseUrl) throws IOException {
        JsonObject settings = file("manifest");
        JsonArray entries = new JsonArray();
        long newest = 0;
        for (JsonElement bundle : settings.getAsJsonArray("bundles")) {
            String key = bundle.getAsString();
            long timestamp = file(key).get("timestamp").getAsLong();
            newest = Math.max(newest, timestamp);
            List<String> names = new ArrayList<>();
            if (key.equals("app_strings")) {
                for (JsonObject language : items("languages")) names.add(key + "_" + text(language, "id"));
            } else {
                names.add(key);
            }
            for (String name : names) {
                JsonObject entry = new JsonObject();
                entry.addProperty("timestamp", timestamp);
                entry.addProperty("key", name);
                entry.addProperty("url", baseUrl + "api/bundles/" + society + "/" + name + ".json");
                entries.add(entry);
            }
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("timestamp", newest);
        meta.addProperty("version", settings.get("version").getAsInt());
        meta.addProperty("nationalSociety", Integer.parseInt(society));
        JsonObject manifest = new JsonObject();
        manifest.add("meta", meta);
        manifest.add("data", entries);
        return manifest;
    }

    private void sendBundle(HttpExchange exchange, String society, String key, String language) throws IOException {
        if (society(society) == null) {
            sendJson(exchange, 403, JSON_API, errors(403, "Unknown national society " + society));
            return;
        }
        boolean listed = false;
        for (JsonElement bundle : file("manifest").getAsJsonArray("bundles")) {
            listed |= bundle.getAsString().equals(key);
        }
        if (!listed || key.equals("app_strings") != (language != null)
                || (language != null && byId(items("languages"), language) == null)) {
            sendJson(exchange, 404, JSON_API, errors(404, "No bundle " + key));
            return;
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : items(key)) {
            if (language != null) {
                // An app string of one language: its code and that language's value.
                for (JsonElement value : item.getAsJsonArray("languages")) {
                    if (text(value.getAsJsonObject(), "language_id").equals(language)) {
                        JsonObject string = new JsonObject();
                        string.add("id", item.get("id"));
                        string.add("code", item.get("code"));
                        string.add("value", value.getAsJsonObject().get("value"));
                        items.add(string);
                    }
                }
            } else if (!item.has("national_society_id") || text(item, "national_society_id").equals(society)) {
                items.add(item);
            }
        }
        sendJson(exchange, 200, JSON_API, listDocument(key, items));
    }

    /** The item with the fields of its translation into the language merged in, or null without one. */
    private JsonObject translated(JsonObject item, String language) {
        for (JsonElement element : item.getAsJsonArray("translations")) {
            JsonObject translation = element.getAsJsonObject();
            if (text(translation, "language_id").equals(language)) {
                JsonObject result = item.deepCopy();
                result.remove("translations");
                for (Map.Entry<String, JsonElement> field : translation.entrySet()) {
                    if (!field.getKey().equals("language_id")) result.add(field.getKey(), field.getValue());
                }
                return result;
            }
        }
        return null;
    }

    /** The send time as the app parses it, and the image (a media path in the data) as an absolute URL. */
    private JsonObject notificationAttributes(JsonObject notification, String baseUrl) {
        notification.addProperty("sending_at", OffsetDateTime.parse(text(notification, "sending_at")).format(SENDING_AT));
        if (!text(notification, "image").isEmpty()) {
            notification.addProperty("image", baseUrl + "public/media/" + text(notification, "image"));
        }
        return notification;
    }

    private JsonObject society(String id) throws IOException {
        return byId(items("national_societies"), id);
    }

    private JsonObject file(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataDir.resolve(name + ".json"), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonObject.class);
        }
    }

    private String type(String name) throws IOException {
        return file(name).get("type").getAsString();
    }

    private List<JsonObject> items(String name) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : file(name).getAsJsonArray("items")) items.add(item.getAsJsonObject());
        return items;
    }

    private static JsonObject byId(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (text(item, "id").equals(id)) return item;
        }
        return null;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A JSON:API document listing the items as resources of the type named in the data file. */
    private JsonObject listDocument(String name, List<JsonObject> items) throws IOException {
        String type = type(name);
        JsonArray data = new JsonArray();
        for (JsonObject item : items) data.add(resource(type, item));
        JsonObject document = new JsonObject();
        document.add("data", data);
        return document;
    }

    private static JsonObject resource(String type, JsonObject item) {
        JsonObject attributes = item.deepCopy();
        attributes.remove("id");
        JsonObject resource = new JsonObject();
        resource.addProperty("type", type);
        resource.addProperty("id", text(item, "id"));
        resource.add("attributes", attributes);
        return resource;
    }

    private static JsonObject errors(int status, String title) {
        JsonObject error = new JsonObject();
        error.addProperty("status", String.valueOf(status));
        error.addProperty("title", title);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject document = new JsonObject();
        document.add("errors", errors);
        return document;
    }

    private static String requestBaseUrl(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                return parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
            }
        }
        return null;
    }

    private void sendJson(HttpExchange exchange, int status, String contentType, JsonElement json) throws IOException {
        send(exchange, status, contentType + "; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
