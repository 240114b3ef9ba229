// Stand-in for the game client: a position in the loaded scene, 128 units a tile, at the tile's centre.
package net.runelite.api.coords;

import net.runelite.api.Client;
import net.runelite.api.Perspective;

public record LocalPoint(int x, int y) {
    /** Null when the tile lies outside the loaded scene or on another plane. */
    public static LocalPoint fromWorld(Client client, WorldPoint point) {
        int sceneX = point.x() - client.getBaseX();
        int sceneY = point.y() - client.getBaseY();
        if (point.plane() != client.getPlane() || sceneX < 0 || sceneY < 0
                || sceneX >= Perspective.SCENE_SIZE || sceneY >= Perspective.SCENE_SIZE) {
            return null;
        }
        return new LocalPoint((sceneX << 7) + 64, (sceneY << 7) + 64);
    }
}
