// Stand-in for the scripting API: the inventory, 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory {
    private Inventory() {
    }

    public static Item getFirst(Predicate<Item> filter) {
        return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }

    public static int getCount(Predicate<Item> filter) {
        return (int) Static.getClient().inventory.stream().filter(filter).count();
    }

    public static boolean contains(int id) {
        return getFirst(id) != null;
    }

    public static boolean isFull() {
        // Counts list entries; this list has no empty slots and no cap, unlike the client's fixed
        // 28 slots.
        return Static.getClient().inventory.size() >= 28;
    }
}
