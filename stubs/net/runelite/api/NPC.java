// Stand-in for the game client: a non-player character.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor {
    public boolean dead;

    public NPC(String name, WorldPoint location) {
        super(name, location);
    }

    public boolean isDead() {
        return dead;
    }

    /**
     * Only records the action as text on the client; nothing is clicked.
     */
    public void interact(String action) {
        Static.getClient().act("npc " + name + " '" + action + "'");
    }
}
