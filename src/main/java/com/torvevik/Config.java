/*
 * Keeps two maps from player UUID string to display name, friends and enemies, and stores them as
 * pretty-printed JSON in torvevik.json in the Fabric config directory. load parses the file
 * through fromJson and readSection; a missing, unreadable or non-object file yields an empty
 * Config that is written out at once. save rebuilds the JSON from the maps with writeSection,
 * always in object form. setFriend and setEnemy keep a UUID in only one map, but neither they nor
 * remove save, so callers must call save afterwards.
 */
package com.torvevik;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class Config {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads, so the config directory is fixed for the session.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("torvevik.json");

    /**
     * Public and mutated directly by callers; LinkedHashMap keeps insertion order, which is also
     * the key order save writes.
     */
    public Map<String, String> friends = new LinkedHashMap<>();
    public Map<String, String> enemies = new LinkedHashMap<>();

    /**
     * Any exception while reading or converting is swallowed and falls through to a fresh Config,
     * whose save then replaces the file. This includes I/O errors, malformed JSON and getAsString
     * failures inside readSection, so a damaged file ends up overwritten with empty sections.
     */
    public static Config load() {
        if (Files.exists(FILE)) {
            try (Reader reader = Files.newBufferedReader(FILE)) {
                JsonElement element = JsonParser.parseReader(reader);
                // A file whose top-level value is, for example, a JSON array or null skips this
                // branch and gets the default.
                if (element != null && element.isJsonObject()) {
                    return fromJson(element.getAsJsonObject());
                }
            } catch (Exception ignored) {
            }
        }

        Config config = new Config();
        config.save();
        return config;
    }

    private static Config fromJson(JsonObject root) {
        Config cfg = new Config();
        // A missing key makes get return null, which readSection treats as an empty section.
        readSection(root.get("friends"), cfg.friends);
        readSection(root.get("enemies"), cfg.enemies);
        return cfg;
    }

    /**
     * Accepts three shapes: an object mapping uuid to name, an array of UUID strings, or an array
     * of objects with uuid and name fields. Blank UUIDs are skipped, and a later duplicate
     * overwrites the earlier name.
     */
    private static void readSection(JsonElement element, Map<String, String> target) {
        if (element == null || element.isJsonNull()) {
            return;
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                String uuid = entry.getKey();
                // A non-primitive value such as {"abc": {"x": 1}} stores the UUID as its own name,
                // giving abc to abc.
                String name = entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : uuid;
                if (!uuid.isBlank()) {
                    target.put(uuid, name);
                }
            }
            return;
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                if (item.isJsonPrimitive()) {
                    String uuid = item.getAsString();
                    if (!uuid.isBlank()) {
                        target.put(uuid, uuid);
                    }
                } else if (item.isJsonObject()) {
                    JsonObject object = item.getAsJsonObject();
                    // An object with a name but no uuid, such as {"name": "Alex"}, gets uuid ""
                    // and is dropped below. A non-primitive uuid makes getAsString throw, which
                    // aborts the whole load.
                    String uuid = object.has("uuid") ? object.get("uuid").getAsString() : "";
                    String name = object.has("name") ? object.get("name").getAsString() : uuid;
                    if (!uuid.isBlank()) {
                        target.put(uuid, name);
                    }
                }
            }
        }
    }

    /**
     * A failed directory creation is ignored, and a write failure is then discarded as well, so
     * save never reports an error. Files in array form become object form after the first save.
     */
    public void save() {
        try {
            Files.createDirectories(FILE.getParent());
        } catch (IOException ignored) {
        }

        JsonObject root = new JsonObject();
        root.add("friends", writeSection(friends));
        root.add("enemies", writeSection(enemies));

        try (Writer writer = Files.newBufferedWriter(FILE)) {
            GSON.toJson(root, writer);
        } catch (Exception ignored) {
        }
    }

    private JsonObject writeSection(Map<String, String> source) {
        JsonObject object = new JsonObject();
        for (Map.Entry<String, String> entry : source.entrySet()) {
            object.addProperty(entry.getKey(), entry.getValue());
        }
        return object;
    }

    /**
     * Friends are checked first, so a UUID listed in both sections of a loaded file counts as
     * FRIEND.
     */
    public Relation getRelation(String uuid) {
        if (friends.containsKey(uuid)) {
            return Relation.FRIEND;
        }
        if (enemies.containsKey(uuid)) {
            return Relation.ENEMY;
        }
        return Relation.NEUTRAL;
    }

    /**
     * A null or blank name falls back to the UUID, so setFriend("u1", " ") stores u1 to u1.
     * Removing from enemies moves a player between the lists instead of duplicating them.
     */
    public void setFriend(String uuid, String name) {
        if (uuid == null || uuid.isBlank()) {
            return;
        }
        friends.put(uuid, name == null || name.isBlank() ? uuid : name);
        enemies.remove(uuid);
    }

    public void setEnemy(String uuid, String name) {
        if (uuid == null || uuid.isBlank()) {
            return;
        }
        enemies.put(uuid, name == null || name.isBlank() ? uuid : name);
        friends.remove(uuid);
    }

    /**
     * The non-short-circuit |= makes sure both maps are cleared; the result is true if either map
     * held the UUID.
     */
    public boolean remove(String uuid) {
        boolean removed = false;
        removed |= friends.remove(uuid) != null;
        removed |= enemies.remove(uuid) != null;
        return removed;
    }

    /**
     * Any relation other than FRIEND, NEUTRAL included, reads the enemies map. The result is a new
     * list sorted case-insensitively by name, and since List.sort is stable, equal names keep
     * their map order.
     */
    public List<Entry> getEntries(Relation relation) {
        Map<String, String> source = relation == Relation.FRIEND ? friends : enemies;
        List<Entry> entries = new ArrayList<>();
        for (Map.Entry<String, String> entry : source.entrySet()) {
            entries.add(new Entry(entry.getKey(), entry.getValue()));
        }
        entries.sort(Comparator.comparing(Entry::name, String.CASE_INSENSITIVE_ORDER));
        return entries;
    }

    @Environment(EnvType.CLIENT)
    public record Entry(String uuid, String name) {
    }
}
