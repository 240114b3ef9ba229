// Stand-in for the scripting API: projectile queries; the nearest is the one that lands first.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public final class Projectiles {
    private Projectiles() {
    }

    public static Projectile getNearest(int... ids) {
        return Static.getClient().projectiles.stream()
                .filter(p -> Arrays.stream(ids).anyMatch(id -> id == p.getId()))
                .min(Comparator.comparingInt(Projectile::getRemainingCycles))
                .orElse(null);
    }
}
