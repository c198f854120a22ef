// Part of the backend stand-in: the in-memory store, seeded at start from the JSON files in data/
// (each <table>.json holds an array of objects: users.json -> table "users", ...). Handlers run one at
// a time under the Store's lock, so they read and change the tables freely.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {
    private static final Map<String, List<JsonObject>> TABLES = new HashMap<>();
    /** Per user id, the pfkeys that a later login replaced. */
    private static final Map<String, Set<String>> REPLACED = new HashMap<>();
    private static final Map<String, byte[]> UPLOADS = new HashMap<>();
    private static long lastId = 900000;

    private Store() {
    }

    static synchronized void load(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no backend data in " + dir);
        }
        for (File f : files) {
            List<JsonObject> rows = table(f.getName().substring(0, f.getName().length() - 5));
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            for (JsonElement e : new JsonParser().parse(text).getAsJsonArray()) {
                rows.add(e.getAsJsonObject());
            }
        }
    }

    /** The rows of a table (created empty on first use). */
    public static synchronized List<JsonObject> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field equals value, or null. */
    public static synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (str(row, field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose field equals value. */
    public static synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (str(row, field).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Page `page` (from 1) of `rows` items. */
    public static <T> List<T> page(List<T> list, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + rows)));
    }

    /** A field as text ("" when absent or null). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A fresh id, unique in this JVM. */
    public static synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    public static JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    /** A login: gives the user a new pfkey; requests signed with the old one then answer "-5". */
    public static synchronized String newPfkey(JsonObject user) {
        String old = str(user, "pfkey");
        if (!old.isEmpty()) {
            REPLACED.computeIfAbsent(str(user, "userId"), k -> new HashSet<>()).add(old);
        }
        String pfkey = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("pfkey", pfkey);
        return pfkey;
    }

    static synchronized boolean isReplacedPfkey(String userId, String pfkey) {
        Set<String> old = REPLACED.get(userId);
        return old != null && old.contains(pfkey);
    }

    /** Keeps an uploaded file, served afterwards at /bookscity/userfiles/<path>; returns "/userfiles/<path>",
     *  the form the app puts after Api.IMG_SERVICE (like the seeded image urls). */
    public static synchronized String putUpload(String path, byte[] bytes) {
        UPLOADS.put(path, bytes);
        return "/userfiles/" + path;
    }

    static synchronized byte[] uploadedFile(String path) {
        return UPLOADS.get(path);
    }

    /** A JSON array of copies of the rows with only the given fields. */
    public static JsonArray pick(List<JsonObject> rows, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(pick(row, fields));
        }
        return out;
    }

    /** A copy of the row with only the given fields. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (row != null && row.has(f)) {
                o.add(f, row.get(f));
            }
        }
        return o;
    }
}
