// Stand-in for Minecraft's Screen (class_437): a screen with buttons, opened by setScreen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private final List<class_4185> children = new ArrayList<>();

    /**
     * The title is dropped here; Screen keeps it and returns it from getTitle.
     */
    protected class_437(class_2561 title) {
    }

    /** What setScreen does to a screen it opens: gives it the client and size, and runs init. */
    final void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.textRenderer;
        children.clear();
        method_25426();
    }

    /** init. */
    protected void method_25426() {
    }

    /** addDrawableChild. */
    protected <T extends class_4185> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** close. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** shouldPause. */
    public boolean method_25421() {
        return true;
    }

    /** render: draws the buttons. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 child : children) {
            child.render(context, field_22793, mouseX, mouseY);
        }
    }

    /** mouseClicked: presses the active button under the pointer. */
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_4185 child : children) {
            if (child.field_22763 && child.isMouseOver(click.comp_4798(), click.comp_4799())) {
                child.press();
                return true;
            }
        }
        return false;
    }

    /** mouseScrolled. */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }
}
