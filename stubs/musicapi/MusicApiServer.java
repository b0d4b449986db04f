// Stand-in for the music API server the app talks to, written for this project.
// It answers the api.php?... requests the app sends from the data file
// stubs/musicapi/data.json and serves the song and image files under stubs/musicapi/files/.
package musicapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MusicApiServer {
    private static final String DATA_FILE = "stubs/musicapi/data.json";
    private static final String FILES_DIR = "stubs/musicapi/files";

    private static HttpServer server;
    private static JSONObject data;
    private static final Map<String, Integer> downloads = new HashMap<>();
    private static final Map<String, List<Integer>> ratings = new HashMap<>();
    private static final Set<String> ratedBy = new HashSet<>();

    private MusicApiServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            data = new JSONObject(new String(Files.readAllBytes(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8));
            JSONArray songs = data.getJSONArray("songs");
            for (int i = 0; i < songs.length(); i++) {
                JSONObject song = songs.getJSONObject(i);
                downloads.put(song.getString("id"), song.optInt("downloads", 0));
                List<Integer> list = new ArrayList<>();
                JSONArray initial = song.optJSONArray("ratings");
                for (int j = 0; initial != null && j < initial.length(); j++) {
                    list.add(initial.getInt(j));
                }
                ratings.put(song.getString("id"), list);
            }
            HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
            created.createContext("/api.php", MusicApiServer::handleApi);
            created.createContext("/files/", MusicApiServer::handleFile);
            created.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "music-api");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits the daemon flag of the thread that starts the server.
            Thread starter = new Thread(created::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = created;
        } catch (BindException e) {
            // Port already taken, e.g. started by another class loader of this JVM.
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handleApi(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "localhost:8080" : host) + "/files/";
            JSONArray records = answer(parseQuery(exchange.getRequestURI().getRawQuery()), base);
            reply = new JSONObject().put("ONLINE_MP3", records).toString();
        } catch (JSONException e) {
            reply = "{\"ONLINE_MP3\":[]}";
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static synchronized JSONArray answer(Map<String, String> q, String base) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray songs = data.getJSONArray("songs");
        if (q.containsKey("song_download_id")) {
            String id = q.get("song_download_id");
            if (!downloads.containsKey(id)) {
                return out.put(result("false", "Song not found"));
            }
            downloads.put(id, downloads.get(id) + 1);
            return out.put(result("true", "Download counted").put("total_download", String.valueOf(downloads.get(id))));
        }
        if (q.containsKey("song_id") && q.containsKey("rate")) {
            return out.put(rate(q.get("song_id"), q.getOrDefault("device_id", ""), q.get("rate")));
        }
        if (q.containsKey("playlist_id")) {
            JSONObject playlist = find(data.getJSONArray("playlists"), "id", q.get("playlist_id"));
            JSONArray ids = playlist == null ? new JSONArray() : playlist.getJSONArray("songs");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject song = find(songs, "id", ids.getString(i));
                if (song != null) {
                    out.put(songRecord(song, base));
                }
            }
            return out;
        }
        if (q.containsKey("album_id") || q.containsKey("cat_id") || q.containsKey("artist_name")
                || q.containsKey("search_text")) {
            for (int i = 0; i < songs.length(); i++) {
                if (matches(songs.getJSONObject(i), q)) {
                    out.put(songRecord(songs.getJSONObject(i), base));
                }
            }
            return out;
        }
        if (q.containsKey("latest")) {
            List<JSONObject> sorted = new ArrayList<>();
            for (int i = 0; i < songs.length(); i++) {
                sorted.add(songs.getJSONObject(i));
            }
            sorted.sort((a, b) -> Long.compare(Long.parseLong(b.optString("id")), Long.parseLong(a.optString("id"))));
            for (int i = 0; i < sorted.size() && i < 10; i++) {
                out.put(songRecord(sorted.get(i), base));
            }
            return out;
        }
        int all = Integer.MAX_VALUE;
        if (q.containsKey("recent_artist_list") || q.containsKey("artist_list")) {
            int limit = q.containsKey("recent_artist_list") ? 10 : all;
            return list(data.getJSONArray("artists"), limit, base, "id", "artist_", "artist_image_thumb");
        } else if (q.containsKey("cat_list")) {
            return list(data.getJSONArray("categories"), all, base, "cid", "category_", null);
        } else if (q.containsKey("album_list")) {
            return list(data.getJSONArray("albums"), all, base, "aid", "album_", "album_image_thumb");
        } else if (q.containsKey("playlist")) {
            return list(data.getJSONArray("playlists"), all, base, "pid", "playlist_", "playlist_image_thumb");
        }
        return out;
    }

    private static boolean matches(JSONObject song, Map<String, String> q) throws JSONException {
        if (q.containsKey("album_id")) {
            return song.getString("album").equals(q.get("album_id"));
        } else if (q.containsKey("cat_id")) {
            return song.getString("cat").equals(q.get("cat_id"));
        } else if (q.containsKey("artist_name")) {
            return song.getString("artist").equalsIgnoreCase(q.get("artist_name"));
        }
        String search = q.get("search_text").toLowerCase(Locale.ROOT);
        return song.getString("title").toLowerCase(Locale.ROOT).contains(search)
                || song.getString("artist").toLowerCase(Locale.ROOT).contains(search)
                || categoryName(song.getString("cat")).toLowerCase(Locale.ROOT).contains(search);
    }

    // Record with keys idKey, <prefix>name, <prefix>image and (when given) thumbKey.
    private static JSONArray list(JSONArray items, int limit, String base, String idKey, String prefix,
            String thumbKey) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < items.length() && i < limit; i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject record = new JSONObject().put(idKey, item.getString("id"))
                    .put(prefix + "name", item.getString("name"))
                    .put(prefix + "image", base + item.getString("image"));
            if (thumbKey != null) {
                record.put(thumbKey, base + item.getString("image"));
            }
            out.put(record);
        }
        return out;
    }

    private static JSONObject rate(String songId, String deviceId, String rate) throws JSONException {
        if (!ratings.containsKey(songId)) {
            return result("false", "Song not found");
        }
        int value;
        try {
            value = Integer.parseInt(rate.trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value < 1 || value > 5) {
            return result("false", "Invalid rating");
        }
        if (!ratedBy.add(songId + "\n" + deviceId)) {
            return result("true", "You have already rated this song");
        }
        List<Integer> list = ratings.get(songId);
        list.add(value);
        return result("true", "Thanks for rating").put("rate_avg", average(list))
                .put("total_rate", String.valueOf(list.size()));
    }

    private static JSONObject result(String success, String message) throws JSONException {
        return new JSONObject().put("success", success).put("MSG", message);
    }

    private static String average(List<Integer> list) {
        if (list.isEmpty()) {
            return "0";
        }
        int sum = 0;
        for (int r : list) {
            sum += r;
        }
        return String.valueOf(Math.round(sum / (double) list.size()));
    }

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static String categoryName(String catId) throws JSONException {
        JSONObject cat = find(data.getJSONArray("categories"), "id", catId);
        return cat == null ? "" : cat.getString("name");
    }

    private static JSONObject songRecord(JSONObject s, String base) throws JSONException {
        String id = s.getString("id");
        int seconds = s.getInt("duration");
        return new JSONObject()
                .put("id", id)
                .put("cat_id", s.getString("cat"))
                .put("category_name", categoryName(s.getString("cat")))
                .put("mp3_artist", s.getString("artist"))
                .put("mp3_title", s.getString("title"))
                .put("mp3_url", base + s.getString("file"))
                .put("mp3_description", s.getString("description"))
                .put("mp3_duration", String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60))
                .put("total_rate", String.valueOf(ratings.get(id).size()))
                .put("rate_avg", average(ratings.get(id)))
                .put("mp3_thumbnail_b", base + s.getString("image"))
                .put("mp3_thumbnail_s", base + s.getString("image"))
                .put("total_views", s.getString("views"))
                .put("total_download", String.valueOf(downloads.get(id)));
    }

    private static void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(FILES_DIR, name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", new byte[0]);
            return;
        }
        String type = "application/octet-stream";
        if (name.endsWith(".mp3")) {
            type = "audio/mpeg";
        } else if (name.endsWith(".png")) {
            type = "image/png";
        }
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
