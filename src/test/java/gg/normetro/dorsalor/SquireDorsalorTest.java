package gg.normetro.dorsalor;

import static gg.normetro.dorsalor.Harness.BOSS_AREA;
import static gg.normetro.dorsalor.Harness.FAR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.DorsalorData;
import dorsalor.tasks.PathOverlay;

import gg.normetro.dorsalor.overlay.SquireDorsalorBox;
import gg.normetro.example.ExampleClient;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.Perspective;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.unethicalite.api.account.AccountType;
import org.junit.jupiter.api.Test;

class SquireDorsalorTest {
    /**
     * Burying these is recorded with an empty option in quotes, not with Bury.
     */
    private static final Item BIG_BONES = new Item(532, "Big bones", "Bury");

    @Test
    void startRegistersAndStopRemoves() {
        Harness h = new Harness(FAR, "bankOnStart", true);
        assertTrue(h.plugin.isBankTripDue());
        // Exactly two overlays are registered, the box first and then the path overlay.
        assertEquals(List.of(SquireDorsalorBox.class, PathOverlay.class),
                h.overlayManager.overlays.stream().map(Object::getClass).toList());
        // While the plugin runs, one GAMEMESSAGE counts one kill.
        h.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "message"));
        assertEquals(1, h.plugin.getKillCount());

        h.plugin.shutDown();
        assertTrue(h.overlayManager.overlays.isEmpty());
        // The plugin is still registered on the bus here, so the count staying at 1 comes from
        // shutDown itself.
        h.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "message"));
        assertEquals(1, h.plugin.getKillCount());
    }

    @Test
    void higherPriorityActsFirstAndBlockingTaskEndsTheTick() {
        Harness h = new Harness(BOSS_AREA);
        h.client.runEnabled = false;
        h.client.inventory.add(BIG_BONES);
        // run toggle outranks bone looting; bone looting blocks the rat task, which would make a bank trip due
        assertEquals(List.of("run on", "item Big bones ''"), h.tick());
        assertFalse(h.plugin.isBankTripDue());
    }

    @Test
    void bankTripWalksToTheBankUntilThere() {
        // A separate harness reads the default bank tile, so this test follows whatever bank()
        // returns.
        WorldPoint bank = new Harness(FAR).config().bank().location();
        Harness h = new Harness(FAR, "bankOnStart", true);
        h.client.runEnabled = false;
        assertEquals(List.of("walk to " + bank), h.tick());

        // At 14 tiles east the walk repeats; at 13 it stops and the run toggle acts instead, which
        // the walk had kept from acting on the earlier ticks.
        h.client.localPlayer.location = bank.dx(14);
        assertEquals(List.of("walk to " + bank), h.tick());
        h.client.localPlayer.location = bank.dx(13);
        assertEquals(List.of("run on"), h.tick());

        // Without bankOnStart, at FAR with run on and full energy, nothing acts.
        assertEquals(List.of(), new Harness(FAR).tick());
    }

    @Test
    void restoresPrayerAtTheMonasteryAltar() {
        WorldPoint inMonasteryRegion = new WorldPoint(2570, 3250, 0);
        Harness h = new Harness(inMonasteryRegion, "bankOnStart", true);
        // Boosted prayer at 30 sends the player to the altar tile; the other two harnesses turn
        // the cloak option off or leave boosted prayer unset.
        h.client.boostedLevels.put(Skill.PRAYER, 30);
        assertEquals(List.of("destination " + DorsalorData.altarTile), h.tick());

        Harness cloakOff = new Harness(inMonasteryRegion, "bankOnStart", true, "ardyCloak", false);
        cloakOff.client.boostedLevels.put(Skill.PRAYER, 30);
        assertFalse(cloakOff.tick().contains("destination " + DorsalorData.altarTile));

        Harness prayerFull = new Harness(inMonasteryRegion, "bankOnStart", true);
        assertFalse(prayerFull.tick().contains("destination " + DorsalorData.altarTile));
    }

    @Test
    void runTurnsOnFromTenEnergyAndStaminaIsDrunkBelowThirty() {
        Harness h = new Harness(FAR);
        h.client.runEnabled = false;
        // Run needs at least 10 energy: 9 gives no action and 10 turns it on.
        h.client.runEnergy = 9;
        assertEquals(List.of(), h.tick());
        h.client.runEnergy = 10;
        assertEquals(List.of("run on"), h.tick());

        h.client.inventory.add(new Item(12625, "Stamina potion(4)", "Drink"));
        // Stamina is drunk only below 30: 30 does nothing and 29 drinks.
        h.client.runEnergy = 30;
        assertEquals(List.of(), h.tick());
        h.client.runEnergy = 29;
        assertEquals(List.of("item Stamina potion(4) ''"), h.tick());
    }

    @Test
    void bigBonesAreBuriedOnlyAtTheSafeSpotWithLootingOn() {
        // Each harness changes one condition, looting off or the player away, and the third meets
        // both.
        Harness off = new Harness(BOSS_AREA, "lootBigBones", false);
        off.client.inventory.add(BIG_BONES);
        assertEquals(List.of(), off.tick());

        Harness away = new Harness(FAR);
        away.client.inventory.add(BIG_BONES);
        assertEquals(List.of(), away.tick());

        Harness on = new Harness(BOSS_AREA);
        on.client.inventory.add(BIG_BONES);
        assertEquals(List.of("item Big bones ''"), on.tick());
    }

    @Test
    void ratsWaitOutTheHazardAndBankWhenFoodRunsShort() {
        Harness h = new Harness(BOSS_AREA);
        // A hazard graphic two tiles east is in view on the first tick.
        GraphicsObject hazard = new GraphicsObject(DorsalorData.hazardGraphicId, LocalPoint.fromWorld(h.client, BOSS_AREA.dx(2)));
        h.client.graphicsObjects.add(hazard);
        h.tick();
        // While the hazard is up, no bank trip becomes due, even though the inventory holds no
        // food.
        assertFalse(h.plugin.isBankTripDue());

        h.client.graphicsObjects.remove(hazard);
        h.tick();
        // With the hazard gone, the next tick makes a bank trip due.
        assertTrue(h.plugin.isBankTripDue());
    }

    @Test
    void safeSpotAndIronman() {
        Harness h = new Harness(BOSS_AREA);
        // BOSS_AREA counts as the safe spot and FAR does not, but an instanced client counts as at
        // the safe spot wherever the player stands.
        assertTrue(h.plugin.isAtSafeSpot());
        h.client.localPlayer.location = FAR;
        assertFalse(h.plugin.isAtSafeSpot());
        h.client.instanced = true;
        assertTrue(h.plugin.isAtSafeSpot());

        // IRONMAN and GROUP_IRONMAN both count as solo ironman; the default account type does not.
        assertFalse(h.plugin.isSoloIronman());
        h.client.accountType = AccountType.IRONMAN;
        assertTrue(h.plugin.isSoloIronman());
        h.client.accountType = AccountType.GROUP_IRONMAN;
        assertTrue(h.plugin.isSoloIronman());
    }

    @Test
    void prayersGoOffAwayFromTheSafeSpot() {
        Harness h = new Harness(FAR);
        h.client.activePrayers.add(Prayer.PIETY);
        // Away from the safe spot, all active prayers go off in one action and the list ends
        // empty.
        assertEquals(List.of("prayers off"), h.tick());
        assertTrue(h.client.activePrayers.isEmpty());
    }

    @Test
    void gameMessagesCountAndClearTheMarkedTiles() {
        Harness h = new Harness(BOSS_AREA);
        h.plugin.addArea(new WorldArea(3296, 9865, 3, 3, 0));
        // A public chat message neither counts a kill nor clears the 9 tiles marked by the 3 by 3
        // area.
        h.eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "message"));
        assertEquals(0, h.plugin.getKillCount());
        assertEquals(9, h.plugin.getWorldPoints().size());

        h.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "message"));
        assertEquals(1, h.plugin.getKillCount());
        assertTrue(h.plugin.getWorldPoints().isEmpty());
        // SPAM-type messages also count as kills, bringing the count to 2.
        h.eventBus.post(new ChatMessage(ChatMessageType.SPAM, "message"));
        assertEquals(2, h.plugin.getKillCount());
    }

    @Test
    void overlaysDrawTheBoxAndTheMarkedTiles() {
        Harness h = new Harness(BOSS_AREA);
        WorldPoint marked = new WorldPoint(3296, 9865, 0);
        h.plugin.addArea(new WorldArea(marked.x(), marked.y(), 1, 1, 0));
        BufferedImage image = ExampleClient.draw(h.overlayManager);

        // The tile's canvas bounds find the marked tile in the image: a pixel there is drawn,
        // while the pixel 3 tiles east stays fully transparent.
        Rectangle tile = Perspective.getCanvasTilePoly(h.client, LocalPoint.fromWorld(h.client, marked)).getBounds();
        assertNotEquals(0, image.getRGB(tile.x, tile.y));
        assertEquals(0, image.getRGB(tile.x + 3 * Perspective.TILE, tile.y));
        // Any pure white pixel in the top-left 100 by 40 area shows the box's text was drawn.
        boolean text = false;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 40; y++) {
                text |= image.getRGB(x, y) == 0xFFFFFFFF;
            }
        }
        assertTrue(text);
    }
}
