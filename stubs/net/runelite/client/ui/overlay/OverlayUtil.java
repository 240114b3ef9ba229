// Stand-in for the client: drawing helpers for overlays.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

public final class OverlayUtil {
    private OverlayUtil() {
    }

    /** A translucent fill inside a solid outline. */
    public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color) {
        graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 50));
        graphics.fill(polygon);
        graphics.setColor(color);
        graphics.draw(polygon);
    }
}
