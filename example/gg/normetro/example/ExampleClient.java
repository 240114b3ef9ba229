// Stand-in for the game client: loads the plugin as the client does and runs it for a few ticks in one fixed world.
package gg.normetro.example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.dorsalor.SquireDorsalor;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public final class ExampleClient {
    /**
     * Private, so the class is used only through its static methods.
     */
    private ExampleClient() {
    }

    /** What the client does to load a plugin: injects it in a child injector, installs it as a module, starts it. */
    public static SquireDorsalor start(Client client, ConfigManager configManager, EventBus eventBus, OverlayManager overlayManager) {
        // The root injector binds the caller's four services as fixed instances, so the plugin and
        // every task it creates share the client, config, bus and overlays the caller inspects.
        Injector injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            // Requests Guice static injection for Static, the class through which helpers such as
            // CombatOptions read the client.
            binder.requestStaticInjection(Static.class);
        });
        // The plugin is built by hand, so its @Inject members are filled only when the child
        // injector below is created with it bound as an instance.
        SquireDorsalor plugin = new SquireDorsalor();
        // The child injector inherits the four bindings above; SquirePlugin.startUp later creates
        // each task through the plugin's injected Injector, so tasks can ask for the plugin and
        // anything its module binds.
        injector.createChildInjector(binder -> {
            binder.bind(SquireDorsalor.class).toInstance(plugin);
            // Installing the plugin as a module adds whatever bindings it declares to this same
            // child injector.
            binder.install(plugin);
        });
        // startUp builds the task list, highest priority first, and calls onStart, so the first
        // GameTick after registering already finds every task.
        plugin.startUp();
        // Registering routes posted GameTick events to SquirePlugin.onGameTick and other posted
        // events, such as the ChatMessage in main, to the plugin's subscribers.
        eventBus.register(plugin);
        return plugin;
    }

    /** Posts one game tick and returns the actions the plugin took in it. */
    public static List<String> tick(Client client, EventBus eventBus) {
        int before = client.actions.size();
        eventBus.post(new GameTick());
        // Copying keeps the result fixed when later ticks append: with 3 actions before the tick
        // and 5 after, the result holds entries 3 and 4.
        return List.copyOf(client.actions.subList(before, client.actions.size()));
    }

    /** Draws every registered overlay once on a picture of the whole scene. */
    public static BufferedImage draw(OverlayManager overlayManager) {
        // Each side is SCENE_SIZE times TILE pixels; the overlay test uses the same scale when it
        // steps 3 * TILE pixels to reach a tile three tiles away.
        int size = Perspective.SCENE_SIZE * Perspective.TILE;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        // Overlays render in registration order onto one graphics context, so later ones paint
        // over earlier ones where they overlap.
        for (Overlay overlay : overlayManager.overlays) {
            overlay.render(graphics);
        }
        graphics.dispose();
        return image;
    }

    public static void main(String[] args) throws IOException {
        Client client = new Client();
        // The player starts at the same spot as Harness.FAR, away from the boss area.
        client.localPlayer = new Player("Squire", new WorldPoint(3222, 3218, 0));
        client.runEnergy = 80;
        client.levels.put(Skill.PRAYER, 70);
        client.levels.put(Skill.HITPOINTS, 99);
        client.activePrayers.add(Prayer.PIETY);
        ConfigManager configManager = new ConfigManager();
        // With bankOnStart set, the plugin starts with a bank trip due, as
        // startRegistersAndStopRemoves checks.
        configManager.setConfiguration("squiredorsalor", "bankOnStart", true);
        EventBus eventBus = new EventBus();
        OverlayManager overlayManager = new OverlayManager();

        SquireDorsalor plugin = start(client, configManager, eventBus, overlayManager);
        for (int tick = 1; tick <= 5; tick++) {
            // On tick 3 the bank trip is cleared by hand and the player moves to the boss area's
            // safe spot carrying big bones, so ticks 3 to 5 run the fight-side tasks.
            if (tick == 3) {
                System.out.println("-- the bank trip is done; the player enters the boss area with big bones");
                plugin.setBankTripDue(false);
                client.localPlayer.location = new WorldPoint(3298, 9867, 0);
                client.inventory.add(new Item(532, "Big bones", "Bury"));
            }
            System.out.println("tick " + tick + ": " + tick(client, eventBus));
        }

        // A GAMEMESSAGE adds one kill and clears the marked tiles, as
        // gameMessagesCountAndClearTheMarkedTiles checks.
        eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "A game message."));
        System.out.println("after a game message: kills " + plugin.getKillCount() + ", marked tiles " + plugin.getWorldPoints().size());
        // A 3 by 3 area starting at 3296, 9865 marks 9 tiles.
        plugin.addArea(new WorldArea(3296, 9865, 3, 3, 0));
        System.out.println("marked tiles: " + plugin.getWorldPoints().size());

        File file = new File("target/overlays.png");
        // mkdirs creates the target directory if it does not exist yet, so ImageIO.write has a
        // directory to write into.
        file.getParentFile().mkdirs();
        ImageIO.write(draw(overlayManager), "png", file);
        System.out.println("overlays drawn to " + file.getPath());

        // Unregistering first stops events from reaching the plugin while shutDown removes its
        // overlays and clears its tasks.
        eventBus.unregister(plugin);
        plugin.shutDown();
    }
}
