// Stand-in for the game client: an item in the inventory or worn.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.unethicalite.client.Static;

public class Item {
    private final int id;
    private final String name;
    private final List<String> actions;

    public Item(int id, String name, String... actions) {
        this.id = id;
        this.name = name;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The inventory slot that holds this item, -1 when it is not in the inventory. */
    public int getSlot() {
        return Static.getClient().inventory.indexOf(this);
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public void interact(String... names) {
        // Only records the action: unlike in game, nothing is used up.
        Static.getClient().act("item " + name + " '" + String.join("/", names) + "'");
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().act("item " + name + " menu " + Arrays.toString(new int[] {identifier, opcode, param0, param1}));
    }
}
