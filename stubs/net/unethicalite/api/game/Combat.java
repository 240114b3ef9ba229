// Stand-in for the scripting API: combat helpers.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public final class Combat {
    private Combat() {
    }

    public static int getCurrentHealth() {
        return Skills.getBoostedLevel(Skill.HITPOINTS);
    }

    /** Drinks the potion with this item id while Strength is not boosted; true when it drank. */
    public static boolean drinkBoostingPotion(int id) {
        Item potion = Inventory.getFirst(id);
        if (potion == null || Skills.getBoostedLevel(Skill.STRENGTH) > Skills.getLevel(Skill.STRENGTH)) {
            return false;
        }
        potion.interact("Drink");
        return true;
    }

    public static void toggleSpec() {
        Client client = Static.getClient();
        client.specialAttackEnabled = !client.specialAttackEnabled;
        client.act("spec " + (client.specialAttackEnabled ? "on" : "off"));
    }
}
