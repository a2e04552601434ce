/*
 * Plays the mod through Game: each test aims the crosshair at a player, presses a key and lets a
 * tick pass. It then checks the saved config, the chat lines or the outline lines drawn in a world
 * frame. Game.reset before each test empties both maps, saves them, turns outlines on and restores
 * the world of me, Alice and Bob, so no test sees another's changes.
 */
package com.torvevik;

import static com.torvevik.Game.alice;
import static com.torvevik.Game.bob;
import static com.torvevik.Game.client;
import static com.torvevik.Game.me;
import static com.torvevik.Game.press;
import static com.torvevik.Game.uuid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_4588;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class TorveVikClientTest {
    @BeforeEach
    void reset() {
        Game.reset();
    }

    @Test
    void friendAndEnemyKeysTrackTheLookedAtPlayer() {
        press(alice, GLFW.GLFW_KEY_F);
        press(bob, GLFW.GLFW_KEY_E);

        Config saved = Game.saved();
        assertEquals(Map.of(uuid(alice), "Alice"), saved.friends);
        assertEquals(Map.of(uuid(bob), "Bob"), saved.enemies);
        // Each change is announced in chat, in the order the keys were pressed.
        assertEquals(List.of("Added friend: Alice", "Added enemy: Bob"), client.chat);
    }

    @Test
    void removeKeyForgetsATrackedPlayer() {
        press(alice, GLFW.GLFW_KEY_F);
        press(alice, GLFW.GLFW_KEY_R);

        assertTrue(Game.saved().friends.isEmpty());
        assertEquals("Removed: Alice", client.chat.get(1));
    }

    @Test
    void toggleKeyTurnsOutlinesOff() {
        press(null, GLFW.GLFW_KEY_J);
        // The toggle needs no target; the frame drawn after it has no lines.
        client.renderWorld();

        assertEquals(List.of("Hitboxes: off"), client.chat);
        assertTrue(client.drawn().isEmpty());
    }

    @Test
    void worldFrameOutlinesEachOtherPlayerInItsRelationColour() {
        class_1657 carol = Game.player("Carol", 6);
        client.field_1687 = new class_638(me, alice, bob, carol);
        press(alice, GLFW.GLFW_KEY_F);
        press(bob, GLFW.GLFW_KEY_E);

        client.renderWorld();

        List<class_4588.Line> lines = client.drawn();
        // Three other players, each outlined by the twelve edges of a box, give 36 lines; the
        // local player gets no outline.
        assertEquals(36, lines.size());
        // Friend, enemy and untracked colours, in world order Alice, Bob, Carol; i / 12 picks the
        // player whose block of lines holds line i.
        int[] colours = {0xF233FF4D, 0xF2FF3333, 0xF2FF8C1A};
        for (int i = 0; i < lines.size(); i++) {
            assertEquals(colours[i / 12], lines.get(i).from().argb);
            assertEquals(colours[i / 12], lines.get(i).to().argb);
            assertEquals(3.0f, lines.get(i).to().width);
            class_4588.Vertex from = lines.get(i).from();
            class_4588.Vertex to = lines.get(i).to();
            // Each start vertex's normal must be the unit direction of its line. An x edge of
            // Alice's grown box is 0.72 long, so its normal is (1, 0, 0).
            double length = Math.sqrt((to.x - from.x) * (to.x - from.x) + (to.y - from.y) * (to.y - from.y) + (to.z - from.z) * (to.z - from.z));
            assertEquals((to.x - from.x) / length, from.normal[0], 1e-5);
            assertEquals((to.y - from.y) / length, from.normal[1], 1e-5);
            assertEquals((to.z - from.z) / length, from.normal[2], 1e-5);
        }
        class_243 eyes = me.eyes();
        // The first line runs along x from the min corner of Alice's box grown by 0.06, relative
        // to the camera at my eyes (0, 65.62, 3). That puts its start at (1.64, 63.94 - 65.62,
        // 2.64 - 3) = (1.64, -1.68, -0.36) and its end at x = 2.36.
        class_238 box = alice.method_5829().method_1014(0.06);
        class_4588.Vertex from = lines.get(0).from();
        class_4588.Vertex to = lines.get(0).to();
        assertEquals(box.field_1323 - eyes.field_1352, from.x, 1e-5);
        assertEquals(box.field_1322 - eyes.field_1351, from.y, 1e-5);
        assertEquals(box.field_1321 - eyes.field_1350, from.z, 1e-5);
        assertEquals(box.field_1320 - eyes.field_1352, to.x, 1e-5);
    }

    @Test
    void menuKeyRefreshesStoredNamesAndOpensTheMenu() {
        TorveVikClient.config.setFriend(uuid(alice), "OldAlice");
        TorveVikClient.config.setEnemy("not-in-world", "Gone");

        // Opening the menu must replace stored names with those of players in the world, so
        // OldAlice becomes Alice. It must keep entries whose uuid no player has.
        press(null, GLFW.GLFW_KEY_H);

        assertInstanceOf(RelationScreen.class, client.currentScreen);
        Config saved = Game.saved();
        assertEquals("Alice", saved.friends.get(uuid(alice)));
        assertEquals("Gone", saved.enemies.get("not-in-world"));
    }

    @Test
    void aPlayerIsNeverBothFriendAndEnemy() {
        press(alice, GLFW.GLFW_KEY_F);
        // Marking a friend as an enemy moves the entry instead of adding a second one.
        press(alice, GLFW.GLFW_KEY_E);

        Config saved = Game.saved();
        assertTrue(saved.friends.isEmpty());
        assertEquals(Map.of(uuid(alice), "Alice"), saved.enemies);
    }

    @Test
    void aBlankNameIsStoredAsTheUuid() {
        // A name of one space counts as blank, so the uuid is stored in its place.
        class_1657 nameless = Game.player(" ", 8);
        client.field_1687 = new class_638(me, nameless);

        press(nameless, GLFW.GLFW_KEY_F);

        assertEquals(Map.of(uuid(nameless), uuid(nameless)), Game.saved().friends);
    }

    @Test
    void lookingAtNothingOrAtYourselfChangesNothing() {
        press(null, GLFW.GLFW_KEY_F);
        press(me, GLFW.GLFW_KEY_E);

        Config saved = Game.saved();
        assertTrue(saved.friends.isEmpty() && saved.enemies.isEmpty());
        assertTrue(client.chat.isEmpty());
    }

    @Test
    void removingAnUntrackedPlayerSaysAndSavesNothing() throws Exception {
        // With the file deleted first, its absence afterwards shows that removing an untracked
        // player did not save.
        Files.delete(Game.CONFIG);

        press(bob, GLFW.GLFW_KEY_R);

        assertTrue(client.chat.isEmpty());
        assertFalse(Files.exists(Game.CONFIG));
    }
}
