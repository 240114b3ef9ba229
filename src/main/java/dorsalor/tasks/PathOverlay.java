package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.dorsalor.SquireDorsalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class PathOverlay extends Overlay {
    private final SquireDorsalor plugin;

    @Override
    public Dimension render(Graphics2D graphics2D) {
        renderPath(plugin.getWorldPoints(), graphics2D, Color.CYAN);
        return null;
    }

    private static boolean isNonZero(int i) {
        return (i != 0);
    }

    private static boolean isNull(Object obj) {
        return (obj == null);
    }

    @Inject
    public PathOverlay(SquireDorsalor plugin) {
        this.plugin = plugin;
        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
    }

    public void renderPath(List<WorldPoint> path, Graphics2D graphics2D, Color color) {
        for (WorldPoint wp : path) {
            LocalPoint lp = LocalPoint.fromWorld(Static.getClient(), wp);

            // Points outside the loaded scene have no local position
            if (isNull(lp)) {
                continue;
            }

            Polygon tilePoly = Perspective.getCanvasTilePoly(Static.getClient(), lp);
            OverlayUtil.renderPolygon(graphics2D, tilePoly, color);
        }
    }
}
