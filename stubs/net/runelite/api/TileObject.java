// Stand-in for the game client: a game object on a tile.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

public class TileObject implements Locatable {
    private final int id;
    private final String name;
    private final WorldPoint location;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    /**
     * Only appends a line of text to the client's action list; no menu entry is built or sent.
     */
    public void interact(String action) {
        Static.getClient().act("object " + name + " '" + action + "'");
    }
}
