// Stand-in for the scripting API: prayers; prayer points are the boosted Prayer level.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public final class Prayers {
    private Prayers() {
    }

    public static int getPoints() {
        return Skills.getBoostedLevel(Skill.PRAYER);
    }

    /** The best melee prayers the Prayer level allows. */
    public static List<Prayer> getOffensive() {
        int level = Skills.getLevel(Skill.PRAYER);
        if (level >= 70) {
            return List.of(Prayer.PIETY);
        }
        if (level >= 34) {
            return List.of(Prayer.STEEL_SKIN, Prayer.ULTIMATE_STRENGTH, Prayer.INCREDIBLE_REFLEXES);
        }
        return List.of();
    }

    /** Makes exactly these prayers active. */
    public static void flick(List<Prayer> prayers) {
        Client client = Static.getClient();
        client.activePrayers.clear();
        client.activePrayers.addAll(prayers);
        client.act("prayers " + prayers);
    }

    public static void disableAll() {
        Client client = Static.getClient();
        if (!client.activePrayers.isEmpty()) {
            client.activePrayers.clear();
            client.act("prayers off");
        }
    }
}
