/*
 * Drives the relation menu by clicks and wheel scrolls at fixed offsets inside a 420 by 300 panel
 * centred in the window, then checks the config. Each test resets the game and opens a new menu,
 * so every test starts on an empty config and an unscrolled list.
 */
package com.torvevik;

import static com.torvevik.Game.alice;
import static com.torvevik.Game.client;
import static com.torvevik.Game.uuid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_310;
import net.minecraft.class_3966;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the menu by clicks at the places where it draws its buttons, on the stand-in's window. */
class RelationScreenTest {
    /**
     * The window is 640 by 360, so the panel's corner is at (640 - 420) / 2 = 110 and (360 - 300)
     * / 2 = 30; every click below is offset from there.
     */
    private static final int LEFT = (class_310.WIDTH - 420) / 2;
    private static final int TOP = (class_310.HEIGHT - 300) / 2;

    @BeforeEach
    void open() {
        Game.reset();
        client.method_1507(new RelationScreen());
    }

    private static void click(int x, int y, int button) {
        client.currentScreen.method_25402(new class_11909(x, y, new class_11910(button)), false);
    }

    private static void clickTab(boolean enemies) {
        click(LEFT + (enemies ? 110 : 14), TOP + 14, 0);
    }

    /** Clicks a drawn row's "To Enemies" / "To Friends" button, or its "Remove" button. */
    private static void clickRow(int row, boolean remove, int button) {
        // Rows begin 52 below the panel top and are 38 apart, and a click lands 11 into the row.
        // The move and remove buttons sit 154 and 66 left of the row's right edge at 12 + 396. For
        // example, removing row 2 clicks at x = 110 + 342 = 452 and y = 30 + 52 + 76 + 11 = 169.
        click(LEFT + 12 + 396 - (remove ? 66 : 154), TOP + 52 + row * 38 + 11, button);
    }

    private static void scroll(double amount) {
        client.currentScreen.method_25401(LEFT + 30, TOP + 60, 0, amount);
    }

    private static void friends(String... names) {
        for (String name : names) {
            TorveVikClient.config.setFriend("uuid-" + name, name);
        }
    }

    @Test
    void rowsAreSortedByNameAndRemoveSaves() {
        friends("bob", "Carl", "alice");

        // Only a case-insensitive sort gives alice, bob, Carl. Removing row 0 takes alice, and the
        // list then shifts so that row 1 is Carl, which leaves bob.
        clickRow(0, true, 0);
        clickRow(1, true, 0);

        assertEquals(Map.of("uuid-bob", "bob"), Game.saved().friends);
    }

    @Test
    void rowsMoveBetweenTheTabs() {
        friends("Dan");

        // The menu opens on the friends tab, so this button moves Dan to enemies; the test then
        // switches tabs and moves him back.
        clickRow(0, false, 0);
        assertEquals(Map.of("uuid-Dan", "Dan"), Game.saved().enemies);

        clickTab(true);
        clickRow(0, false, 0);
        Config saved = Game.saved();
        assertEquals(Map.of("uuid-Dan", "Dan"), saved.friends);
        assertTrue(saved.enemies.isEmpty());
    }

    @Test
    void addLookedAtAddsToTheOpenTab() {
        client.field_1765 = new class_3966(alice);

        clickTab(true);
        // LEFT + 270 on the tab row adds whoever the crosshair is on, Alice here, to the tab that
        // is open.
        click(LEFT + 270, TOP + 14, 0);

        assertEquals(Map.of(uuid(alice), "Alice"), Game.saved().enemies);
    }

    @Test
    void closeClosesTheMenu() {
        click(LEFT + 320, TOP + 280, 0);

        assertNull(client.currentScreen);
    }

    @Test
    void wheelScrollStopsAtBothEndsAndOnlyDrawnRowsTakeClicks() {
        friends("a", "b", "c", "d", "e", "f", "g", "h");

        // Row slot 5 is not drawn, so this click changes nothing. Six notches down reach the end
        // of the list, where the top row is d, and six notches up return to a. Only d and a are
        // removed.
        clickRow(5, true, 0);

        for (int i = 0; i < 6; i++) {
            scroll(-1);
        }
        clickRow(0, true, 0);
        for (int i = 0; i < 6; i++) {
            scroll(1);
        }
        clickRow(0, true, 0);

        assertEquals(List.of("b", "c", "e", "f", "g", "h"), List.copyOf(Game.saved().friends.values()));
    }

    @Test
    void onlyAPrimaryClickReachesRowButtonsAndAnyOtherClickReachesTheTabs() {
        friends("Eve");

        // Secondary clicks on both of Eve's buttons must leave her a friend.
        clickRow(0, true, 1);
        clickRow(0, false, 1);
        assertEquals(Map.of("uuid-Eve", "Eve"), TorveVikClient.config.friends);

        clickTab(true);
        // The enemies tab is empty, so the row button there has nothing to act on.
        clickRow(0, false, 0);
        assertEquals(Map.of("uuid-Eve", "Eve"), TorveVikClient.config.friends);
    }
}
