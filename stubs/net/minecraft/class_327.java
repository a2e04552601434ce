// Stand-in for Minecraft's TextRenderer (class_327): a plain font, 9 pixels to the line.
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class class_327 {
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);

    /** getWidth, in pixels. */
    public int method_1727(String text) {
        return (int) Math.ceil(FONT.getStringBounds(text, new FontRenderContext(null, true, true)).getWidth());
    }
}
