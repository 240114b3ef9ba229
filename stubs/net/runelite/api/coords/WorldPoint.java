// Stand-in for the game client: a tile of the world map.
package net.runelite.api.coords;

import net.runelite.api.Client;
import net.unethicalite.api.Locatable;

public record WorldPoint(int x, int y, int plane) implements Locatable {
    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    /** Regions are 64 by 64 tiles: the region's x in the high byte, its y in the low byte. */
    public int getRegionID() {
        return (x >> 6) << 8 | y >> 6;
    }

    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    public static WorldPoint fromLocal(Client client, LocalPoint local) {
        return new WorldPoint(client.getBaseX() + (local.x() >> 7), client.getBaseY() + (local.y() >> 7), client.getPlane());
    }

    /** Inside an instance, the real tile that the instance copies; elsewhere the same as {@link #fromLocal}. */
    public static WorldPoint fromLocalInstance(Client client, LocalPoint local) {
        if (!client.isInInstancedRegion()) {
            return fromLocal(client, local);
        }
        // The client maps each chunk with rotation; this uses one offset.
        return client.instanceTemplate.dx(local.x() >> 7).dy(local.y() >> 7);
    }
}
