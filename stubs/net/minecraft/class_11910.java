// Stand-in for Minecraft's MouseInput (class_11910): the button, 0 the primary one.
package net.minecraft;

public record class_11910(int comp_4801) {
}
