/*
 * Part of the stand-in backend server (see StubServer): its in-memory state, loaded from the
 * seed data file. Each table is a JSON array of records that carry an "id".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Store {
    private final File seed;
    private JsonObject tables;

    Store(File seed) throws IOException {
        this.seed = seed;
        reload();
    }

    /** Forgets every change and reads the seed again. */
    public synchronized void reload() throws IOException {
        tables = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public JsonObject settings() {
        return tables.getAsJsonObject("settings");
    }

    public JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The record of that id, or null. */
    public JsonObject byId(String table, int id) {
        List<JsonObject> found = where(table, r -> r.get("id").getAsInt() == id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the record under the next free id and returns it. */
    public JsonObject insert(String table, JsonObject record) {
        int id = 0;
        for (JsonElement e : table(table)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        record.addProperty("id", id + 1);
        table(table).add(record);
        return record;
    }

    public static String str(JsonObject record, String key) {
        JsonElement e = record.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int num(JsonObject record, String key) {
        JsonElement e = record.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
