/*
 * Declares the plugin's settings under the squiredorsalor group; each one is read by key from the
 * ConfigManager, and the default method's value is used when the key is unset.
 */
package gg.normetro.dorsalor;

import gg.normetro.client.config.BankLocation;
import gg.normetro.client.config.Selection;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiredorsalor")
public interface SquireDorsalorConfig extends Config {

    /**
     * When true, the plugin starts with a bank trip due; the example and several tests set it to
     * exercise the bank walk.
     */
    @ConfigItem(keyName = "bankOnStart", name = "Bank on start", description = "Make a bank trip when the plugin starts")
    default boolean bankOnStart() {
        return false;
    }

    @ConfigItem(keyName = "bank", name = "Bank", description = "The bank to walk to")
    default BankLocation bank() {
        // The bank walk test reads this tile back and expects walking to stop once the player is
        // 13 tiles east of it.
        return new BankLocation(new WorldPoint(2655, 3283, 0));
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The saved loadout to fight in")
    default Selection bankLoadout() {
        // With a null name nothing is picked and selected returns null, so by default no loadout
        // is found.
        return new Selection(null, null);
    }

    @ConfigItem(keyName = "specGear", name = "Spec gear", description = "The saved equipment setup to special attack with")
    default Selection specGear() {
        // If nothing is picked here, SpecGearTask returns false, as specGearRules checks.
        return new Selection(null, null);
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat at or below this many hitpoints")
    default int eatAt() {
        // This is compared with boosted hitpoints: in the eat test 51 does nothing and 50 acts, so
        // the bound is inclusive.
        return 50;
    }

    @ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Drink a prayer potion at or below this many prayer points")
    default int drinkPrayerAt() {
        return 20;
    }

    @ConfigItem(keyName = "food", name = "Food", description = "Bank when fewer food than this are left")
    default int food() {
        return 5;
    }

    @ConfigItem(keyName = "focusRats", name = "Focus rats", description = "Kill the giant rats while the boss is up")
    default boolean focusRats() {
        return false;
    }

    @ConfigItem(keyName = "lootBigBones", name = "Loot big bones", description = "Loot and bury big bones")
    default boolean lootBigBones() {
        // On by default, so a fresh setup buries big bones from the inventory at the safe spot, as
        // the bone tests show.
        return true;
    }

    @ConfigItem(keyName = "lootBoosting", name = "Loot boosting", description = "Also loot boosting potions")
    default boolean lootBoosting() {
        return false;
    }

    @ConfigItem(keyName = "highAlch", name = "High alch", description = "High alch the loot")
    default boolean highAlch() {
        return false;
    }

    @ConfigItem(keyName = "ardyCloak", name = "Ardougne cloak", description = "Restore prayer at the monastery altar")
    default boolean ardyCloak() {
        // On by default; with it off, low prayer in the monastery region does not send the player
        // to the altar.
        return true;
    }
}
