/*
 * Checks what starting the mod leaves behind before any test changes it: an empty config file on
 * disk and five key bindings, each with its default GLFW key.
 */
package com.torvevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_304;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class LoadTest {
    @Test
    void loadingRegistersTheFiveKeysAndCreatesAnEmptyConfig() {
        // Reading Game.CONFIG runs Game's static initializer, which deletes any earlier file and
        // starts the mod, so a file found here was created by that start.
        assertTrue(Game.CONFIG.toFile().isFile());
        Config saved = Game.saved();
        assertTrue(saved.friends.isEmpty() && saved.enemies.isEmpty());

        // The key codes are paired in registration order, so the expected list checks the order as
        // well as the bindings.
        List<String> keys = class_304.KNOWN.stream().map(k -> k.translationKey + "=" + k.key).collect(Collectors.toList());
        assertEquals(List.of("key.torvevik.addfriend=" + GLFW.GLFW_KEY_F, "key.torvevik.addenemy=" + GLFW.GLFW_KEY_E,
                "key.torvevik.remove=" + GLFW.GLFW_KEY_R, "key.torvevik.toggle=" + GLFW.GLFW_KEY_J,
                "key.torvevik.menu=" + GLFW.GLFW_KEY_H), keys);
    }
}
