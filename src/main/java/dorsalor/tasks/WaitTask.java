/*
 * Until the fight has started, keeps the player on a waiting tile near the nearest reference
 * object, and because it is blocking and returns true, lower tasks do not run that tick.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Waiting for the fight", priority = 4998, blocking = true)
public class WaitTask extends DorsalorTask
{
	@Override
	public boolean performAction()
	{
		if (plugin.isStarted())
		{
			return false;
		}

		// In the test, this tile is 2 tiles east and 5 tiles north of the reference object.
		WorldPoint waitingTile = getNearestObjectLocation();
		if (!localPlayer.getWorldLocation().equals(waitingTile))
		{
			// A destination is set only when the player is off the tile, so standing on it records
			// no action but still returns true.
			Movement.setDestination(waitingTile);
		}

		return true;
	}

	@Inject
	protected WaitTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventListener stateTracker, Client client)
	{
		super(plugin, config, stateTracker, client);
	}
}
