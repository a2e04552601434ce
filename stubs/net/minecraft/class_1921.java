// Stand-in for Minecraft's RenderLayer (class_1921): how buffered vertices are drawn.
package net.minecraft;

public record class_1921(String name) {
}
