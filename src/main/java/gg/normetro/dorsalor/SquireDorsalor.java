/*
 * Plugin entry point that lists task classes in a fixed order and holds the shared state those
 * tasks read and change: the active, paused and started flags, a bank-trip flag, a kill count, a
 * prayer set and a list of world tiles. Starting registers the event listener on the event bus,
 * clears its state, adds both overlays, zeroes the kill count, seeds the bank-trip flag from the
 * config and sets started to false. Stopping unregisters the listener and removes the overlays but
 * leaves the other state as it is. The tile helpers expand WorldArea objects into their tiles and
 * add them to, or remove them from, the shared list.
 */
package gg.normetro.dorsalor;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dorsalor.overlay.SquireDorsalorBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

import dorsalor.tasks.DorsalorEventListener;
import dorsalor.tasks.DorsalorData;
import dorsalor.tasks.PathOverlay;
import dorsalor.tasks.RunToggleTask;
import dorsalor.tasks.StaminaHandler;
import dorsalor.tasks.RestorePrayerTask;
import dorsalor.tasks.WalkToBankTask;
import dorsalor.tasks.FightTask;
import dorsalor.tasks.WaitTask;
import dorsalor.tasks.PhaseTask;
import dorsalor.tasks.DodgeRockfallTask;
import dorsalor.tasks.DrinkBoostTask;
import dorsalor.tasks.DrinkPrayerTask;
import dorsalor.tasks.EatFoodTask;
import dorsalor.tasks.SpecGearTask;
import dorsalor.tasks.HighAlchLootTask;
import dorsalor.tasks.RatKillTask;
import dorsalor.tasks.BoneLootTask;
import dorsalor.tasks.LootingTask;
import dorsalor.tasks.PrayerFlickingTask;
import dorsalor.tasks.ThrallTask;

@PluginDescriptor(
        name = "Squire Dorsalor",
        description = "Squire Dorsalor",
        enabledByDefault = false,
        tags = {"Dorsalor", "rat", "king", "combat"}
)
public class SquireDorsalor extends SquirePlugin {

    @Inject
    private DorsalorEventListener tracker;

    @Inject
    private PathOverlay pathOverlay;

    boolean active = true;
    boolean paused;
    boolean started;

    // Flat list of tiles that can hold the same tile more than once, since no add method checks
    // for an existing entry. getWorldPoints hands out this live list, not a copy.
    List<WorldPoint> worldPoints = new ArrayList<>();
    // Returned live by getPrayers, so callers change the plugin's own set directly.
    private final HashSet<Prayer> prayers = new HashSet<>();

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private SquireDorsalorBox overlay;

    @Inject
    private EventBus eventBus;

    int killCount;

    @Inject
    private SquireDorsalorConfig config;

    // Set again from the config on every start, so a value set during a previous run does not
    // carry over.
    boolean bankTripDue = false;

    @Provides
    SquireDorsalorConfig provideConfig(final ConfigManager configManager) {
        return configManager.getConfig(SquireDorsalorConfig.class);
    }

    // Returns classes, not instances, and builds a new array on each call.
    protected Class<?>[] tasks() {
        return new Class[] {
                RestorePrayerTask.class,
                WalkToBankTask.class,
                FightTask.class,
                WaitTask.class,
                FightTask.class,
                SpecGearTask.class,
                PhaseTask.class,
                ThrallTask.class,
                RatKillTask.class,
                DodgeRockfallTask.class,
                PrayerFlickingTask.class,
                EatFoodTask.class,
                HighAlchLootTask.class,
                LootingTask.class,
                BoneLootTask.class,
                StaminaHandler.class,
                DrinkBoostTask.class,
                DrinkPrayerTask.class,
                RunToggleTask.class
        };
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setBankTripDue(boolean value) {
        bankTripDue = value;
    }

    public boolean isStarted() {
        return started;
    }

    public DorsalorEventListener getTracker() {
        return tracker;
    }

    public boolean isActive() {
        return active;
    }

    public List<WorldPoint> getWorldPoints() {
        return worldPoints;
    }

    public boolean isBankTripDue() {
        return bankTripDue;
    }

    // Any instanced region counts, whatever tile the player stands on. Outside one, the result
    // holds only when the local player lies within DorsalorData.bounds.
    public boolean isAtSafeSpot() {
        if (Static.getClient().isInInstancedRegion()) {
            return true;
        }

        if (DorsalorData.bounds.contains(Players.getLocal())) {
            return true;
        }

        return false;
    }

    @Subscribe
    public void onConfigChanged(final ConfigChanged event) {
    }

    @Override
    protected void onStart() {
        eventBus.register(this.tracker);
        tracker.clearState();

        overlayManager.add(overlay);
        overlayManager.add(pathOverlay);
        killCount = 0;
        // With bankOnStart enabled, a run begins with a bank trip already due.
        bankTripDue = config.bankOnStart();
        setStarted(false);
    }

    @Override
    protected void onStop() {
        // Kill count, flags, prayers and tiles are kept here. The next onStart resets only
        // killCount, bankTripDue and started, so worldPoints, paused and active survive a restart.
        eventBus.unregister(this.tracker);
        overlayManager.remove(overlay);
        overlayManager.remove(pathOverlay);
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public HashSet<Prayer> getPrayers() {
        return prayers;
    }

    // True for any ironman account type, group ironman included.
    public boolean isSoloIronman() {
        return LocalPlayer.getAccountType().isIronman() || LocalPlayer.getAccountType().isGroupIronman();
    }

    public int getKillCount() {
        return killCount;
    }

    public void setKillCount(int killCount) {
        this.killCount = killCount;
    }

    // Adds one with no upper bound or check.
    public void incrementKillCount() {
        this.killCount += 1;
    }


    // Adds every tile the area covers. A 2 by 3 area adds 6 tiles, and adding it twice leaves 12
    // entries.
    public void addArea(WorldArea area) {
        worldPoints.addAll(area.toWorldPointList());
    }

    // Clearing first makes the list hold exactly the given areas' tiles, with overlaps between
    // areas still listed twice.
    public void replaceAreas(List<WorldArea> areas) {
        this.worldPoints.clear();
        for (WorldArea area: areas) {
            worldPoints.addAll(area.toWorldPointList());
        }
    }

    public void addAreas(List<WorldArea> areas) {
        for (WorldArea a : areas) {
            worldPoints.addAll(a.toWorldPointList());
        }
    }

    // Each List.remove(Object) drops only the first equal entry. A tile added twice is left with
    // one copy after a single removal.
    public void removePoints(List<WorldPoint> points) {
        points.forEach(point -> {
            if (worldPoints.contains(point)) worldPoints.remove(point);
        });
    }

    // Uses the same single-entry removal per tile, so areas that were added more than once need as
    // many removals to empty the list.
    public void removeArea(WorldArea area) {
        area.toWorldPointList().forEach(point -> {
            if (worldPoints.contains(point)) worldPoints.remove(point);
        });
    }

    public void clearPoints() {
        worldPoints.clear();
    }

    public void addPoints(List<WorldPoint> points) {
        worldPoints.addAll(points);
    }
}
