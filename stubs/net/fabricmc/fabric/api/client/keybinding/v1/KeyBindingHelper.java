// Stand-in for Fabric API's KeyBindingHelper: makes the game's key handling know a binding.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        // Registering the same binding twice is accepted here, while Fabric API throws.
        class_304.KNOWN.add(binding);
        return binding;
    }
}
