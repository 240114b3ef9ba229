// Stand-in for the scripting API: anything that stands on a tile.
package net.unethicalite.api;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public interface Locatable {
    WorldPoint getWorldLocation();

    /** Tiles apart in the larger of the two directions; no distance across planes. */
    default int distanceTo(Locatable other) {
        WorldPoint a = getWorldLocation();
        WorldPoint b = other.getWorldLocation();
        if (a.plane() != b.plane()) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(a.x() - b.x()), Math.abs(a.y() - b.y()));
    }

    /** The one of {@code all} that matches and stands nearest the local player, or null. */
    static <T extends Locatable> T nearest(Collection<T> all, Predicate<? super T> filter) {
        Locatable player = Static.getClient().getLocalPlayer();
        return all.stream().filter(filter).min(Comparator.comparingInt(player::distanceTo)).orElse(null);
    }
}
