// Stand-in for the game client: what players and NPCs share.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;

public abstract class Actor implements Locatable {
    public String name;
    public WorldPoint location;

    protected Actor(String name, WorldPoint location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    /**
     * Always a single 1 by 1 tile here, while the client sizes an NPC's area by its tile size.
     */
    public WorldArea getWorldArea() {
        return new WorldArea(location.x(), location.y(), 1, 1, location.plane());
    }
}
