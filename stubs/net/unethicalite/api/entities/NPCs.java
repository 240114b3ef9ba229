// Stand-in for the scripting API: NPC queries, nearest the local player first.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

public final class NPCs {
    private NPCs() {
    }

    public static NPC getNearest(Predicate<NPC> filter) {
        return Locatable.nearest(Static.getClient().npcs, filter);
    }

    public static NPC getNearest(String... names) {
        return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }
}
