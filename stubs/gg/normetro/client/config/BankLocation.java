// Stand-in for the client's Squire framework: a bank to walk to, chosen in a config.
package gg.normetro.client.config;

import net.runelite.api.coords.WorldPoint;

public record BankLocation(WorldPoint location) {
    public int regionId() {
        return location.getRegionID();
    }
}
