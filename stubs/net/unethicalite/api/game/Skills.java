// Stand-in for the scripting API: skill levels; an unset level is 1.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class Skills {
    private Skills() {
    }

    public static int getLevel(Skill skill) {
        return Static.getClient().levels.getOrDefault(skill, 1);
    }

    public static int getBoostedLevel(Skill skill) {
        return Static.getClient().boostedLevels.getOrDefault(skill, getLevel(skill));
    }
}
