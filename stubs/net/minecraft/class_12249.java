// Stand-in for Minecraft's RenderLayers (class_12249).
package net.minecraft;

public final class class_12249 {
    private static final class_1921 LINES = new class_1921("lines");

    /** lines: each two vertices make a line. */
    public static class_1921 method_76015() {
        return LINES;
    }
}
