/*
 * Attacks the current target only when the player is interacting with nothing, at priority 1, the
 * lowest of the three tasks in this package.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Fighting", priority = 1)
public class FightTask extends DorsalorTask
{
	@Override
	public boolean performAction()
	{
		// Any interaction counts as busy, even with something other than the target, so this task
		// never switches targets.
		if (localPlayer.getInteracting() != null)
		{
			return false;
		}

		target.interact("Attack");
		return true;
	}

	@Inject
	protected FightTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventListener stateTracker, Client client)
	{
		super(plugin, config, stateTracker, client);
	}
}
