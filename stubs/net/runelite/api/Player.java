// Stand-in for the game client: a player.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Player extends Actor {
    public Actor interacting;

    public Player(String name, WorldPoint location) {
        super(name, location);
    }

    /**
     * Always a tile centre worked out from the world tile, while the client tracks positions
     * between tiles as actors move.
     */
    public LocalPoint getLocalLocation() {
        return LocalPoint.fromWorld(Static.getClient(), location);
    }

    public Actor getInteracting() {
        return interacting;
    }
}
