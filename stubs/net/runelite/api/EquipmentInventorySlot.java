// Stand-in for the game client: the equipment slots the plugin names.
package net.runelite.api;

public enum EquipmentInventorySlot {
    WEAPON
}
