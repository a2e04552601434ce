// Stand-in for Minecraft's KeyBinding (class_304): a key that counts its presses until taken.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The bindings that the game's key handling knows, in the order registered. */
    public static final List<class_304> KNOWN = new ArrayList<>();

    public final String translationKey;
    public final int key;
    private int timesPressed;

    /**
     * Type and category go unused, and unlike Minecraft the constructor registers nothing.
     */
    public class_304(String translationKey, class_3675.class_307 type, int key, class_11900 category) {
        this.translationKey = translationKey;
        this.key = key;
    }

    /** A press of a key by its GLFW code, as the keyboard hands it to the known bindings. */
    public static void press(int key) {
        for (class_304 binding : KNOWN) {
            if (binding.key == key) {
                binding.timesPressed++;
            }
        }
    }

    /** wasPressed: true once for each press not yet taken. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** Category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
