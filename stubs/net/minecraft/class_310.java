// Stand-in for Minecraft's MinecraftClient (class_310): the game, driven a step at a time by its
// caller: ticks, world frames, and screens painted into an image.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

public class class_310 {
    /** The window in GUI pixels; screens are painted at twice this. */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;

    private static class_310 instance;

    /** The world, null outside one. */
    public class_638 field_1687;
    /** The local player, null outside a world. */
    public class_1657 field_1724;
    /** What the crosshair is on. */
    public class_239 field_1765;
    /** The open screen, or null. */
    public class_437 currentScreen;
    /** The chat's lines, oldest first. */
    public final List<String> chat = new ArrayList<>();
    final class_327 textRenderer = new class_327();
    private final class_4599 bufferBuilders = new class_4599();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    /** setScreen: opens the screen, or with null closes the open one. */
    public void method_1507(class_437 screen) {
        // The old screen gets no removed() call, and null always closes, while Minecraft opens the
        // title screen for null outside a world.
        currentScreen = screen;
        if (screen != null) {
            screen.open(this, WIDTH, HEIGHT);
        }
    }

    /** run: the caller plays the main loop through the methods below. */
    public void method_1514() {
    }

    /** One client tick, after which END_CLIENT_TICK fires. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One world frame, with the camera at the local player's eyes; its lines are drawn(). */
    public void renderWorld() {
        drawn().clear();
        if (field_1687 != null && field_1724 != null) {
            WorldRenderEvents.BEFORE_TRANSLUCENT.invoker().beforeTranslucent(new WorldRenderContext(field_1724.eyes()));
        }
    }

    public List<class_4588.Line> drawn() {
        return bufferBuilders.method_23000().drawn;
    }

    /** One frame of the open screen over the world, with the pointer at (mouseX, mouseY). */
    public BufferedImage renderScreen(int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(WIDTH * 2, HEIGHT * 2, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image, 2);
        context.method_25294(0, 0, WIDTH, HEIGHT, 0xFF6B8CB5);
        currentScreen.method_25394(context, mouseX, mouseY, 0);
        return image;
    }
}
