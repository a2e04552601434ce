// Stand-in for Minecraft's InputUtil (class_3675): its input types.
package net.minecraft;

public class class_3675 {
    /** Type: KEYSYM is a keyboard key by its GLFW code. */
    public enum class_307 {
        /**
         * Only KEYSYM here; InputUtil.Type also has SCANCODE and MOUSE.
         */
        field_1668
    }
}
