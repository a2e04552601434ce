// Stand-in for Minecraft's MinecraftServer, which ExampleMixin hooks.
package net.minecraft.server;

public class MinecraftServer {
    /** loadWorld. */
    protected void method_3735() {
    }
}
