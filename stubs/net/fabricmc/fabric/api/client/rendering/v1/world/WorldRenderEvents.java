// Stand-in for Fabric API's WorldRenderEvents: fired once in each world frame the game renders.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<BeforeTranslucent> BEFORE_TRANSLUCENT = new Event<>(listeners -> context -> {
        for (BeforeTranslucent listener : listeners) {
            listener.beforeTranslucent(context);
        }
    });

    @FunctionalInterface
    public interface BeforeTranslucent {
        void beforeTranslucent(WorldRenderContext context);
    }
}
