package dorsalor.tasks;

import static gg.normetro.dorsalor.Harness.BOSS_AREA;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.config.Selection;
import gg.normetro.dorsalor.Harness;

import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;

/** The tasks whose gate is the boss's hidden name, aimed at a target by hand as their run() would. */
class DorsalorTasksTest {
    /**
     * JUnit creates a new test instance for each method, so every test gets a fresh harness and no
     * actions or inventory carry over.
     */
    private final Harness h = new Harness(BOSS_AREA);
    private final NPC boss = new NPC("Boss", BOSS_AREA.dx(4));

    /**
     * Fills localPlayer and target directly, so performAction sees the harness player and the
     * boss.
     */
    private <T extends DorsalorTask> T aimed(T task) {
        task.localPlayer = h.client.localPlayer;
        task.target = boss;
        return task;
    }

    private void hazardAt(WorldPoint point) {
        // The graphic is placed by local point, the way the client reports it; PhaseTask converts
        // it back to a world point.
        h.client.graphicsObjects.add(new GraphicsObject(DorsalorData.hazardGraphicId, LocalPoint.fromWorld(h.client, point)));
    }

    @Test
    void rockfallStepsToTheNearestTileWithoutARock() {
        DodgeRockfallTask task = aimed(new DodgeRockfallTask(h.plugin, h.config(), h.plugin.getTracker(), h.client));
        // With no hazard graphics in view, the task stays put and reports no action.
        assertFalse(task.performAction());

        // Hazards cover the 3 by 3 block centred on the player except the tile one east, which
        // leaves that the only clear tile next to a player who stands on a hazard.
        for (WorldPoint point : new WorldArea(BOSS_AREA.x() - 1, BOSS_AREA.y() - 1, 3, 3, 0).toWorldPointList()) {
            if (!point.equals(BOSS_AREA.dx(1))) {
                hazardAt(point);
            }
        }
        assertTrue(task.performAction());
        // A single destination action shows the task moved to that tile and did nothing else.
        assertEquals(List.of("destination " + BOSS_AREA.dx(1)), h.client.actions);
    }

    /** Spec gear wielding a godsword, whose spec costs half the bar, and a loadout with a whip. */
    private SpecGearTask specTask() {
        Item godsword = new Item(11804, "Godsword");
        h.configManager.setConfiguration("squiredorsalor", "specGear",
                new Selection("Spec", new EquipmentSetup("Spec", Map.of(EquipmentInventorySlot.WEAPON, godsword))));
        h.configManager.setConfiguration("squiredorsalor", "bankLoadout", new Selection("Loadout",
                new BankLoadout(new EquipmentSetup("Loadout", Map.of(EquipmentInventorySlot.WEAPON, new Item(4151, "Whip"))))));
        // Enum 906 maps the godsword's id to 500; the first spec test shows this needs 50 energy,
        // and 49 falls short.
        h.client.enums.put(906, Map.of(godsword.getId(), 500));
        // Varbit 6099 at 40 passes its check; specGearRules shows that 39 forces the swap back.
        h.client.varbits.put(6099, 40);
        return aimed(new SpecGearTask(h.plugin, h.config(), h.plugin.getTracker(), h.client));
    }

    @Test
    void specGearSwapsInWhenEnergyCoversTheCostAndBackWhenNot() {
        SpecGearTask task = specTask();
        h.client.specialAttackEnergy = 50;
        assertTrue(task.performAction());
        // Acting equips the spec setup first and then turns the special attack on.
        assertEquals(List.of("equip Spec", "spec on"), h.client.actions);

        h.client.specialAttackEnergy = 49;
        assertFalse(task.performAction());
        // Falling short equips the gear of the BankLoadout held in the loadout selection and
        // reports no action.
        assertEquals("equip Loadout", h.client.actions.get(2));
    }

    @Test
    void specGearRules() {
        SpecGearTask task = specTask();
        h.client.specialAttackEnergy = 100;

        // the varbit below 40 swaps back however full the bar
        h.client.varbits.put(6099, 39);
        assertFalse(task.performAction());
        assertEquals(List.of("equip Loadout"), h.client.actions);

        // a weapon that the enum does not list is no spec weapon
        h.client.varbits.put(6099, 40);
        h.client.enums.put(906, Map.of(1, 500));
        // The action list is unchanged, so this case issues no further equip.
        assertFalse(task.performAction());
        assertEquals(List.of("equip Loadout"), h.client.actions);

        // nothing picked: nothing to do
        h.configManager.setConfiguration("squiredorsalor", "specGear", new Selection(null, null));
        assertFalse(task.performAction());
    }

    @Test
    void fightAttacksAnIdleTarget() {
        FightTask task = aimed(new FightTask(h.plugin, h.config(), h.plugin.getTracker(), h.client));
        // Any interaction blocks the attack and records no action.
        h.client.localPlayer.interacting = boss;
        assertFalse(task.performAction());

        h.client.localPlayer.interacting = null;
        assertTrue(task.performAction());
        assertEquals(List.of("npc Boss 'Attack'"), h.client.actions);
    }

    @Test
    void waitGoesToTheWaitingTileUntilTheFightStarts() {
        WorldPoint object = BOSS_AREA.dx(-5);
        // The reference object is placed 5 tiles west of the safe spot.
        h.client.objects.add(new TileObject(DorsalorData.referenceObjectId, "Rocks", object));
        WaitTask task = aimed(new WaitTask(h.plugin, h.config(), h.plugin.getTracker(), h.client));

        assertTrue(task.performAction());
        assertEquals(List.of("destination " + object.dx(2).dy(5)), h.client.actions);
        h.client.localPlayer.location = object.dx(2).dy(5);
        assertTrue(task.performAction());
        // Standing on the tile adds no action, yet the task still reports acting, so it keeps
        // blocking lower tasks.
        assertEquals(1, h.client.actions.size());

        h.plugin.setStarted(true);
        // Once the plugin reports the fight has started, the task steps aside.
        assertFalse(task.performAction());
    }

    @Test
    void phaseMarksTheHazardTilesInPlaceOfTheOldMarks() {
        // Four marks from a 2 by 2 area go in first, so the final assertion shows PhaseTask
        // replaces them rather than adding to them.
        h.plugin.addArea(new WorldArea(BOSS_AREA.x(), BOSS_AREA.y(), 2, 2, 0));
        hazardAt(BOSS_AREA.dx(1));
        hazardAt(BOSS_AREA.dy(2));
        // A graphic with a different id at the safe spot is ignored.
        h.client.graphicsObjects.add(new GraphicsObject(1, LocalPoint.fromWorld(h.client, BOSS_AREA)));

        assertFalse(aimed(new PhaseTask(h.plugin, h.config(), h.plugin.getTracker(), h.client)).performAction());
        // Marks come out in the order the graphics were added.
        assertEquals(List.of(BOSS_AREA.dx(1), BOSS_AREA.dy(2)), h.plugin.getWorldPoints());
    }

    @Test
    void boostingPotionIsDrunk() {
        h.client.inventory.add(new Item(50, "Boosting potion", "Drink"));
        assertTrue(aimed(new DrinkBoostTask(h.plugin, h.config(), h.plugin.getTracker(), h.client)).performAction());
        // The recorded action names the item and its Drink option.
        assertEquals(List.of("item Boosting potion 'Drink'"), h.client.actions);
    }

    @Test
    void eatingWithNoFoodLeftMakesABankTripDue() {
        EatFoodTask task = aimed(new EatFoodTask(h.plugin, h.config(), h.plugin.getTracker(), h.client));
        // At 51 hitpoints, one above the default eatAt of 50, nothing happens and no bank trip is
        // due.
        h.client.boostedLevels.put(Skill.HITPOINTS, 51);
        assertFalse(task.performAction());
        assertFalse(h.plugin.isBankTripDue());

        h.client.boostedLevels.put(Skill.HITPOINTS, 50);
        // At 50, with no food in the inventory, the task reports no action but makes a bank trip
        // due.
        assertFalse(task.performAction());
        assertTrue(h.plugin.isBankTripDue());
    }

    @Test
    void thrallIsSummonedWithTheBookAgainstALiveTarget() {
        ThrallTask task = aimed(new ThrallTask(h.plugin, h.config(), h.plugin.getTracker(), h.client));
        task.enabled = true;
        h.client.levels.put(Skill.MAGIC, 76);
        // Magic at 76 without the book in the inventory is not enough to cast.
        assertFalse(task.performAction());

        h.client.inventory.add(new Item(25818, "Book"));
        assertTrue(task.performAction());
        // With the book present the cast happens, and the recorded cast string is matched in full.
        assertEquals(List.of("cast RESURRECT_GREATER_GHOST 0 57"), h.client.actions);

        boss.dead = true;
        // A dead target stops the summon.
        assertFalse(task.performAction());
    }
}
