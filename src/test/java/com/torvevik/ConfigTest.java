/*
 * Checks that the mod's config survives the JSON file in the run folder. A saved config loads back
 * equal, an array form of friends and enemies loads into uuid-to-name maps, and an unparsable file
 * loads as empty and is rewritten as an empty object.
 */
package com.torvevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** config/torvevik.json, as the mod reads and writes it in the folder the game runs in. */
class ConfigTest {
    private static final Path FILE = Path.of("config", "torvevik.json");

    @BeforeEach
    void folder() throws Exception {
        // The tests write FILE themselves, so its folder has to exist first; createDirectories
        // does nothing when it already exists.
        Files.createDirectories(FILE.getParent());
    }

    @Test
    void aSavedFileReadsBack() {
        Config config = new Config();
        config.setFriend("u1", "Ann");
        config.setEnemy("u2", "Ben");
        config.save();

        Config loaded = Config.load();
        assertEquals(Map.of("u1", "Ann"), loaded.friends);
        assertEquals(Map.of("u2", "Ben"), loaded.enemies);
    }

    @Test
    void theArrayFormReadsBareUuidsAndObjects() throws Exception {
        // Expects a bare string to become a uuid named by itself, an object to give its uuid and
        // name, and an object without a uuid to be dropped. An object without a name falls back to
        // its uuid, so u3 maps to u3.
        Files.writeString(FILE, "{\"friends\": [\"u1\", {\"uuid\": \"u2\", \"name\": \"Bo\"}, {\"name\": \"no uuid\"}],"
                + " \"enemies\": [{\"uuid\": \"u3\"}]}");

        Config loaded = Config.load();
        assertEquals(Map.of("u1", "u1", "u2", "Bo"), loaded.friends);
        assertEquals(Map.of("u3", "u3"), loaded.enemies);
    }

    @Test
    void aMalformedFileIsReplacedByAnEmptyOne() throws Exception {
        Files.writeString(FILE, "{\"friends\": {\"u1\": ");

        Config loaded = Config.load();
        assertTrue(loaded.friends.isEmpty() && loaded.enemies.isEmpty());
        // Stripping whitespace makes the check hold however the writer indents the file.
        assertEquals("{\"friends\":{},\"enemies\":{}}", Files.readString(FILE).replaceAll("\\s", ""));
    }
}
