// Stand-in for the scripting API: the worn items.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Equipment {
    private Equipment() {
    }

    public static Item getFirst(Predicate<Item> filter) {
        return Static.getClient().worn.values().stream().filter(filter).findFirst().orElse(null);
    }

    public static boolean contains(int id) {
        return getFirst(item -> item.getId() == id) != null;
    }
}
