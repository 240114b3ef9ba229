// Stand-in for the scripting API: ground item queries, nearest the local player first.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

public final class TileItems {
    private TileItems() {
    }

    public static TileItem getNearest(Predicate<TileItem> filter) {
        return Locatable.nearest(Static.getClient().groundItems, filter);
    }
}
