// Stand-in for Minecraft's Entity (class_1297): here sized as a player, 0.6 wide and 1.8 tall.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid;
    private final class_2561 name;
    public final double x;
    public final double y;
    public final double z;

    public class_1297(UUID uuid, String name, double x, double y, double z) {
        this.uuid = uuid;
        this.name = class_2561.method_43470(name);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return name;
    }

    /** The bounding box, standing at the entity's position. */
    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }
}
