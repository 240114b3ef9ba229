// Stand-in for the game client's renderer: a plain top-down projection of the scene, TILE pixels a tile, north up.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public final class Perspective {
    public static final int TILE = 8;
    public static final int SCENE_SIZE = 104;

    private Perspective() {
    }

    public static Polygon getCanvasTilePoly(Client client, LocalPoint point) {
        // Never null here; RuneLite's 3D projection gives null off screen.
        int x = (point.x() >> 7) * TILE;
        int y = (SCENE_SIZE - 1 - (point.y() >> 7)) * TILE;
        return new Polygon(new int[] {x, x + TILE, x + TILE, x}, new int[] {y, y, y + TILE, y + TILE}, 4);
    }
}
