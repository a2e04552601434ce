/*
 * Client entry point that loads the Config, registers five key bindings and hooks a per-tick
 * handler and a world render pass. On each tick, key presses add or remove the player that
 * field_1765 targets in the friend or enemy list and save after each change, toggle hitbox
 * drawing, or open RelationScreen after refreshing the stored names. While rendering, every other
 * player's box from method_5829 is drawn as twelve line segments: green for friends, red for
 * enemies, orange for the rest. The static config and showCustomHitboxes are shared by both
 * callbacks and are set up only by onInitializeClient.
 */
package com.torvevik;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_12249;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3966;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TorveVikClient implements ClientModInitializer {
    /**
     * Null until onInitializeClient runs; all handlers below read and mutate it directly.
     */
    public static Config config;

    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655(TorveVik.MOD_ID, "general"));

    public static class_304 addFriendKey;
    public static class_304 addEnemyKey;
    public static class_304 removeKey;
    public static class_304 toggleHitboxesKey;
    public static class_304 menuKey;

    /**
     * Starts true and is flipped by the toggle key; it is not saved, so it resets on every launch.
     */
    public static boolean showCustomHitboxes = true;

    @Override
    public void onInitializeClient() {
        config = Config.load();

        // The default keys are F friend, E enemy, R remove, J toggle and H menu. The returned
        // bindings are kept in the static fields so onClientTick can poll them.
        addFriendKey = KeyBindingHelper.registerKeyBinding(new class_304("key.torvevik.addfriend", class_3675.class_307.field_1668, GLFW.GLFW_KEY_F, CATEGORY));
        addEnemyKey = KeyBindingHelper.registerKeyBinding(new class_304("key.torvevik.addenemy", class_3675.class_307.field_1668, GLFW.GLFW_KEY_E, CATEGORY));
        removeKey = KeyBindingHelper.registerKeyBinding(new class_304("key.torvevik.remove", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, CATEGORY));
        toggleHitboxesKey = KeyBindingHelper.registerKeyBinding(new class_304("key.torvevik.toggle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_J, CATEGORY));
        menuKey = KeyBindingHelper.registerKeyBinding(new class_304("key.torvevik.menu", class_3675.class_307.field_1668, GLFW.GLFW_KEY_H, CATEGORY));

        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
        // Drawing hooks in before the translucent pass, and config must already be loaded because
        // it reads the maps.
        WorldRenderEvents.BEFORE_TRANSLUCENT.register(this::renderCustomHitboxes);
    }

    private void onClientTick(class_310 client) {
        // Each loop keeps calling its handler while method_1436 returns true, so several presses
        // reported in one tick are each handled.
        while (addFriendKey.method_1436()) {
            handleAdd(client, true);
        }

        while (addEnemyKey.method_1436()) {
            handleAdd(client, false);
        }

        while (removeKey.method_1436()) {
            handleRemove(client);
        }

        while (toggleHitboxesKey.method_1436()) {
            showCustomHitboxes = !showCustomHitboxes;
            // The toggle can fire while field_1724 is null; the state still flips and only the
            // message is skipped.
            if (client.field_1724 != null) {
                client.field_1724.method_7353(class_2561.method_43470("Hitboxes: " + (showCustomHitboxes ? "on" : "off")), false);
            }
        }

        while (menuKey.method_1436()) {
            openMenu(client);
        }
    }

    private void openMenu(class_310 client) {
        if (client == null) {
            return;
        }

        // Names are refreshed and saved before the screen opens, so the screen sees the current
        // names.
        syncKnownNames(client);
        client.method_1507(new RelationScreen());
    }

    // Refreshes stored names of tracked players currently in the world.
    private void syncKnownNames(class_310 client) {
        if (client.field_1687 == null) {
            return;
        }

        // Only players already in a list get their names updated; everyone else in the world is
        // ignored. save runs even when nothing changed.
        for (class_1657 player : client.field_1687.method_18456()) {
            String uuid = player.method_5667().toString();
            String name = player.method_5477().getString();

            // Both ifs run, so a UUID present in both maps has its name updated in each.
            if (config.friends.containsKey(uuid)) {
                config.friends.put(uuid, name);
            }
            if (config.enemies.containsKey(uuid)) {
                config.enemies.put(uuid, name);
            }
        }

        config.save();
    }

    private void renderCustomHitboxes(WorldRenderContext context) {
        // When disabled, nothing is drawn and the buffer is not touched.
        if (!showCustomHitboxes) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        // Camera position, subtracted from each box in drawThickHitbox so that vertices are
        // camera-relative.
        class_243 cam = context.worldState().field_63082.field_63078;
        class_4597.class_4598 immediate = client.method_22940().method_23000();
        class_4588 consumer = immediate.method_73477(class_12249.method_76015());

        for (class_1657 player : client.field_1687.method_18456()) {
            // The local player is skipped by identity and never gets a box.
            if (player == client.field_1724) {
                continue;
            }

            Relation relation = getRelation(player);
            float red;
            float green;
            float blue;

            if (relation == Relation.FRIEND) {
                red = 0.2f;
                green = 1.0f;
                blue = 0.3f;
            } else if (relation == Relation.ENEMY) {
                red = 1.0f;
                green = 0.2f;
                blue = 0.2f;
            } else {
                red = 1.0f;
                green = 0.55f;
                blue = 0.1f;
            }

            // The alpha 0.95 becomes 242 after drawBox scales it, 0.95 × 255 = 242.25, rounded.
            drawThickHitbox(consumer, player, cam, red, green, blue, 0.95f);
        }

        // Called once after the loop, so the lines for all players go out in one call instead of
        // one per player.
        immediate.method_22993();
    }

    /**
     * Returns silently unless field_1765 is a class_3966 whose entity is a class_1657 other than
     * the local player. After setFriend or setEnemy, which also take the player off the opposite
     * list, the config is saved before the confirmation text.
     */
    private void handleAdd(class_310 client, boolean isFriend) {
        if (client.field_1724 == null || client.field_1765 == null) {
            return;
        }

        if (!(client.field_1765 instanceof class_3966 hit)) {
            return;
        }
        if (!(hit.method_17782() instanceof class_1657 player)) {
            return;
        }
        if (player == client.field_1724) {
            return;
        }

        String uuid = player.method_5667().toString();
        String name = player.method_5477().getString();

        if (isFriend) {
            config.setFriend(uuid, name);
        } else {
            config.setEnemy(uuid, name);
        }

        config.save();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470((isFriend ? "Added friend: " : "Added enemy: ") + name), false);
        }
    }

    /**
     * Follows the same target checks as handleAdd, but saves and sends the message only when
     * remove found the UUID in a list.
     */
    private void handleRemove(class_310 client) {
        if (client.field_1724 == null || client.field_1765 == null) {
            return;
        }

        if (!(client.field_1765 instanceof class_3966 hit)) {
            return;
        }
        if (!(hit.method_17782() instanceof class_1657 player)) {
            return;
        }
        if (player == client.field_1724) {
            return;
        }

        String uuid = player.method_5667().toString();
        String name = player.method_5477().getString();

        if (config.remove(uuid)) {
            config.save();
            if (client.field_1724 != null) {
                client.field_1724.method_7353(class_2561.method_43470("Removed: " + name), false);
            }
        }
    }

    /**
     * Uses the same order as Config.getRelation, so a UUID in both maps is drawn as a friend.
     */
    private Relation getRelation(class_1657 player) {
        String uuid = player.method_5667().toString();

        if (config.friends.containsKey(uuid)) {
            return Relation.FRIEND;
        }
        if (config.enemies.containsKey(uuid)) {
            return Relation.ENEMY;
        }
        return Relation.NEUTRAL;
    }

    private void drawThickHitbox(class_4588 consumer, class_1657 entity, class_243 cam, float red, float green, float blue, float alpha) {
        // method_1014 gets a margin of 0.06 before method_989 shifts the box by the negated camera
        // coordinates; the drawn lines therefore sit at the shifted positions.
        class_238 box = entity.method_5829()
                .method_1014(0.06D)
                .method_989(-cam.field_1352, -cam.field_1351, -cam.field_1350);

        drawBox(consumer, box, red, green, blue, alpha);
    }

    private void drawBox(class_4588 consumer, class_238 box, float red, float green, float blue, float alpha) {
        // Converts the 0 to 1 floats to 0 to 255 with rounding: 0.2 gives 51, 0.55 gives 140.25
        // and so 140, and 0.3 gives 76.5 and so 77.
        int r = Math.round(red * 255.0f);
        int g = Math.round(green * 255.0f);
        int b = Math.round(blue * 255.0f);
        int a = Math.round(alpha * 255.0f);

        // The twelve edges fall into three groups of four. The first four change only the first
        // coordinate, from field_1323 to field_1320, at each combination of the other two bounds.
        drawLine(consumer, box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1322, box.field_1321, r, g, b, a);
        drawLine(consumer, box.field_1323, box.field_1322, box.field_1324, box.field_1320, box.field_1322, box.field_1324, r, g, b, a);
        drawLine(consumer, box.field_1323, box.field_1325, box.field_1321, box.field_1320, box.field_1325, box.field_1321, r, g, b, a);
        drawLine(consumer, box.field_1323, box.field_1325, box.field_1324, box.field_1320, box.field_1325, box.field_1324, r, g, b, a);

        // These four change only the third coordinate, from field_1321 to field_1324.
        drawLine(consumer, box.field_1323, box.field_1322, box.field_1321, box.field_1323, box.field_1322, box.field_1324, r, g, b, a);
        drawLine(consumer, box.field_1320, box.field_1322, box.field_1321, box.field_1320, box.field_1322, box.field_1324, r, g, b, a);
        drawLine(consumer, box.field_1323, box.field_1325, box.field_1321, box.field_1323, box.field_1325, box.field_1324, r, g, b, a);
        drawLine(consumer, box.field_1320, box.field_1325, box.field_1321, box.field_1320, box.field_1325, box.field_1324, r, g, b, a);

        // These four change only the second coordinate, from field_1322 to field_1325, which
        // completes the box.
        drawLine(consumer, box.field_1323, box.field_1322, box.field_1321, box.field_1323, box.field_1325, box.field_1321, r, g, b, a);
        drawLine(consumer, box.field_1320, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1321, r, g, b, a);
        drawLine(consumer, box.field_1323, box.field_1322, box.field_1324, box.field_1323, box.field_1325, box.field_1324, r, g, b, a);
        drawLine(consumer, box.field_1320, box.field_1322, box.field_1324, box.field_1320, box.field_1325, box.field_1324, r, g, b, a);
    }

    /**
     * Each line is two vertices with the same colour, width 3.0 and, as the normal, the line's own
     * direction, across which the line shader widens it.
     */
    private void drawLine(class_4588 consumer, double x1, double y1, double z1, double x2, double y2, double z2, int r, int g, int b, int a) {
        // An edge of zero length would divide by zero below and give NaN components.
        double length = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) + (z2 - z1) * (z2 - z1));
        // Unit direction of the edge: from (0,0,0) to (0,2,0) the length is 2 and the result is
        // (0,1,0).
        float nx = (float) ((x2 - x1) / length);
        float ny = (float) ((y2 - y1) / length);
        float nz = (float) ((z2 - z1) / length);

        consumer.method_22912((float) x1, (float) y1, (float) z1)
                .method_1336(r, g, b, a)
                .method_22914(nx, ny, nz)
                .method_75298(3.0f);

        consumer.method_22912((float) x2, (float) y2, (float) z2)
                .method_1336(r, g, b, a)
                .method_22914(nx, ny, nz)
                .method_75298(3.0f);
    }
}
