// Stand-in for Minecraft's DrawContext (class_332): paints into an image, scaled.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D graphics;

    public class_332(BufferedImage image, int scale) {
        graphics = image.createGraphics();
        graphics.scale(scale, scale);
        graphics.setFont(class_327.FONT);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    /** fill. */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** drawTextWithShadow: y is the top of the line. */
    public void method_27535(class_327 font, class_2561 text, int x, int y, int argb) {
        graphics.setColor(new Color(argb, true));
        // Draws the string once with no shadow, unlike Minecraft's drawTextWithShadow, which also
        // draws a darker offset copy beneath it.
        graphics.drawString(text.getString(), x, y + 7);
    }

    /** drawCenteredTextWithShadow. */
    public void method_27534(class_327 font, class_2561 text, int centreX, int y, int argb) {
        method_27535(font, text, centreX - font.method_1727(text.getString()) / 2, y, argb);
    }
}
