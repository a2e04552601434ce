package com.torvevik;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_638;

/**
 * The game as the tests play it: the mod started from fabric.mod.json by the loader stand-in, once
 * for each test class (Surefire gives each its own JVM), in a world with the local player and two
 * others.
 */
final class Game {
    static final Path CONFIG = Path.of("config", "torvevik.json");
    /**
     * Field initialisers run before the static block, so this client is the one method_1551
     * returns from the moment the mod starts.
     */
    static final class_310 client = new class_310();
    static final class_1657 me = player("Me", 0);
    static final class_1657 alice = player("Alice", 2);
    static final class_1657 bob = player("Bob", 4);

    static {
        try {
            // Deleting first means any config file that exists after the start was written by the
            // mod itself, which LoadTest checks.
            Files.deleteIfExists(CONFIG);
            FabricLoader.getInstance().startClient();
        } catch (Exception e) {
            // After this, every later use of Game in the same JVM fails with NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Nothing tracked, outlines on, no chat, crosshair or screen, and me, Alice and Bob in the world. */
    static void reset() {
        TorveVikClient.config.friends.clear();
        TorveVikClient.config.enemies.clear();
        // Saved so the file matches the cleared maps, since tests read results back through
        // saved().
        TorveVikClient.config.save();
        TorveVikClient.showCustomHitboxes = true;
        client.chat.clear();
        client.currentScreen = null;
        client.field_1765 = null;
        client.field_1724 = me;
        client.field_1687 = new class_638(me, alice, bob);
    }

    static class_1657 player(String name, double x) {
        // A name-based UUID, so a name gives the same uuid in every test and every run.
        return new class_1657(UUID.nameUUIDFromBytes(name.getBytes()), name, x, 64, 3);
    }

    static String uuid(class_1657 player) {
        return player.method_5667().toString();
    }

    /** Looks at the player (or at nothing), presses the key, and lets a tick pass. */
    static void press(class_1657 target, int key) {
        // The press only counts; the tick is what lets the mod's tick listener take it.
        client.field_1765 = target == null ? null : new class_3966(target);
        class_304.press(key);
        client.tick();
    }

    /** What config/torvevik.json holds now. */
    static Config saved() {
        return Config.load();
    }
}
