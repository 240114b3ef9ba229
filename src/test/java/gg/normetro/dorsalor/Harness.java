package gg.normetro.dorsalor;

import gg.normetro.example.ExampleClient;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

/** A stand-in world with the plugin loaded into it the way the example client loads it. */
public class Harness {
    /** Inside the boss area's bounds: the safe spot. */
    public static final WorldPoint BOSS_AREA = new WorldPoint(3298, 9867, 0);
    /**
     * Outside the boss area and away from the bank.
     */
    public static final WorldPoint FAR = new WorldPoint(3222, 3218, 0);

    public final Client client = new Client();
    public final ConfigManager configManager = new ConfigManager();
    public final EventBus eventBus = new EventBus();
    public final OverlayManager overlayManager = new OverlayManager();
    public final SquireDorsalor plugin;

    /** {@code config}: key, value, key, value... of the plugin's config group. */
    public Harness(WorldPoint at, Object... config) {
        client.localPlayer = new Player("Squire", at);
        client.levels.put(Skill.PRAYER, 70);
        client.levels.put(Skill.HITPOINTS, 99);
        // Run is on with a full bar, so by default the run and stamina tasks have nothing to do
        // and tick results show only what a test sets up.
        client.runEnabled = true;
        client.runEnergy = 100;
        // Reads pairs, so a key without a value throws.
        for (int i = 0; i < config.length; i += 2) {
            configManager.setConfiguration("squiredorsalor", (String) config[i], config[i + 1]);
        }
        plugin = ExampleClient.start(client, configManager, eventBus, overlayManager);
    }

    public List<String> tick() {
        return ExampleClient.tick(client, eventBus);
    }

    public SquireDorsalorConfig config() {
        // Tests change settings through configManager after construction, and the tasks then see
        // the new values.
        return configManager.getConfig(SquireDorsalorConfig.class);
    }
}
