// Stand-in for the client's Squire framework: a saved set of worn items.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class EquipmentSetup {
    private final String name;
    private final Map<EquipmentInventorySlot, Item> items;

    public EquipmentSetup(String name, Map<EquipmentInventorySlot, Item> items) {
        this.name = name;
        this.items = items;
    }

    /** The item id the setup wears in that slot, -1 for none. */
    public int get(EquipmentInventorySlot slot) {
        Item item = items.get(slot);
        return item == null ? -1 : item.getId();
    }

    public boolean isEquipped() {
        Map<EquipmentInventorySlot, Item> worn = Static.getClient().worn;
        return items.entrySet().stream().allMatch(e -> worn.containsKey(e.getKey()) && worn.get(e.getKey()).getId() == e.getValue().getId());
    }

    public void swap() {
        Client client = Static.getClient();
        client.worn.putAll(items);
        client.act("equip " + name);
    }
}
