// Stand-in for the game client: the whole game world of a run lives on this plain class.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.account.AccountType;

public class Client {
    public Player localPlayer;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<Projectile> projectiles = new ArrayList<>();
    public final List<GraphicsObject> graphicsObjects = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final Map<EquipmentInventorySlot, Item> worn = new EnumMap<>(EquipmentInventorySlot.class);
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Integer, Map<Integer, Integer>> enums = new HashMap<>();
    public final Set<Prayer> activePrayers = new HashSet<>();
    public final Set<WorldPoint> blockedTiles = new HashSet<>();
    public int runEnergy;
    public boolean runEnabled;
    public boolean staminaBoosted;
    public int specialAttackEnergy;
    public boolean specialAttackEnabled;
    public boolean instanced;
    /** In an instance: the real tile that the scene base copies. */
    public WorldPoint instanceTemplate;
    public AccountType accountType = AccountType.NORMAL;
    /** Every game action the plugin issues, in order. */
    public final List<String> actions = new ArrayList<>();

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }

    public List<GraphicsObject> getGraphicsObjects() {
        return graphicsObjects;
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public EnumComposition getEnum(int id) {
        return new EnumComposition(enums.getOrDefault(id, new LinkedHashMap<>()));
    }

    /** The scene is 13 by 13 chunks (104 tiles) with the local player in its middle chunk. */
    public int getBaseX() {
        // Worked out from the player's tile on every call, so the base moves as soon as the player
        // crosses a chunk, while the client keeps the base of the last scene load; for example x
        // 3222 gives (402 - 6) × 8 = 3168.
        return ((localPlayer.getWorldLocation().x() >> 3) - 6) << 3;
    }

    public int getBaseY() {
        return ((localPlayer.getWorldLocation().y() >> 3) - 6) << 3;
    }

    public int getPlane() {
        return localPlayer.getWorldLocation().plane();
    }

    /** The regions that the loaded scene covers. */
    public int[] getMapRegions() {
        Set<Integer> regions = new TreeSet<>();
        for (int x = getBaseX(); x < getBaseX() + 104; x += 8) {
            for (int y = getBaseY(); y < getBaseY() + 104; y += 8) {
                regions.add(new WorldPoint(x, y, 0).getRegionID());
            }
        }
        return regions.stream().mapToInt(Integer::intValue).toArray();
    }

    /**
     * Only records the action text in order; nothing reaches a game.
     */
    public void act(String action) {
        actions.add(action);
    }
}
