// Stand-in for the scripting API: walking and running.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Reads run state from client fields and sends text actions instead of walking or clicking.
 */
public final class Movement {
    private Movement() {
    }

    public static void walkTo(WorldPoint destination) {
        Static.getClient().act("walk to " + destination);
    }

    public static void setDestination(WorldPoint destination) {
        Static.getClient().act("destination " + destination);
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().staminaBoosted;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.runEnabled = !client.runEnabled;
        client.act("run " + (client.runEnabled ? "on" : "off"));
    }
}
