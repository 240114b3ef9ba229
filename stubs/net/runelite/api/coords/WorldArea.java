// Stand-in for the game client: a rectangle of tiles, (x, y) its south-west corner.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import net.unethicalite.api.Locatable;

public record WorldArea(int x, int y, int width, int height, int plane) {
    public WorldArea(WorldPoint southWest, WorldPoint northEast) {
        this(southWest.x(), southWest.y(), northEast.x() - southWest.x() + 1, northEast.y() - southWest.y() + 1, southWest.plane());
    }

    public boolean contains(Locatable locatable) {
        WorldPoint p = locatable.getWorldLocation();
        return p.plane() == plane && p.x() >= x && p.x() < x + width && p.y() >= y && p.y() < y + height;
    }

    /** The area grown by {@code tiles} on every side. */
    public WorldArea offset(int tiles) {
        return new WorldArea(x - tiles, y - tiles, width + 2 * tiles, height + 2 * tiles, plane);
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                points.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return points;
    }

    /** True for a tile beside one edge of the area: melee reaches no diagonal. */
    public boolean isInMeleeDistance(WorldPoint p) {
        boolean besideX = p.x() == x - 1 || p.x() == x + width;
        boolean besideY = p.y() == y - 1 || p.y() == y + height;
        boolean alongX = p.x() >= x && p.x() < x + width;
        boolean alongY = p.y() >= y && p.y() < y + height;
        return p.plane() == plane && (besideX && alongY || besideY && alongX);
    }
}
