// Stand-in for Minecraft's PlayerEntity (class_1657).
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1297 {
    public class_1657(UUID uuid, String name, double x, double y, double z) {
        super(uuid, name, x, y, z);
    }

    /** sendMessage: to the local player, a line in the chat. */
    public void method_7353(class_2561 message, boolean overlay) {
        // overlay is ignored and the line always goes to chat, whereas Minecraft shows an overlay
        // message above the hotbar.
        class_310 client = class_310.method_1551();
        if (client.field_1724 == this) {
            client.chat.add(message.getString());
        }
    }

    /** Where the eyes are, and the camera in first person. */
    public class_243 eyes() {
        return new class_243(x, y + 1.62, z);
    }
}
