// Stand-in for the client's Squire framework: a saved bank loadout and the gear it wears.
package net.runelite.client.plugins.squire.bankloadouts;

import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

public class BankLoadout {
    private final EquipmentSetup equipmentSetup;

    public BankLoadout(EquipmentSetup equipmentSetup) {
        this.equipmentSetup = equipmentSetup;
    }

    public EquipmentSetup getEquipmentSetup() {
        return equipmentSetup;
    }
}
