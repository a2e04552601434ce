// Stand-in for Fabric API's WorldRenderContext: what a world frame hands its listeners, here the
// game's render state with the camera's position.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.minecraft.class_243;

public final class WorldRenderContext {
    private final WorldState worldState;

    public WorldRenderContext(class_243 cameraPos) {
        this.worldState = new WorldState(new CameraState(cameraPos));
    }

    public WorldState worldState() {
        return worldState;
    }

    public static final class WorldState {
        public final CameraState field_63082;

        WorldState(CameraState camera) {
            this.field_63082 = camera;
        }
    }

    public static final class CameraState {
        public final class_243 field_63078;

        CameraState(class_243 pos) {
            this.field_63078 = pos;
        }
    }
}
