// Stand-in for the client's Squire framework: the special attack bar, in percent.
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public final class CombatOptions {
    private CombatOptions() {
    }

    public static int getSpecialAttackEnergy() {
        return Static.getClient().specialAttackEnergy;
    }

    public static boolean isSpecialAttackActivated() {
        return Static.getClient().specialAttackEnabled;
    }
}
