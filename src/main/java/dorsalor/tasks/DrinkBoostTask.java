/*
 * Drinks a boosting potion through Combat.drinkBoostingPotion and returns that call's result
 * unchanged.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 10000)
public class DrinkBoostTask extends DorsalorTask
{
	/**
	 * Filled with 50 at class load by the static block; index 0 is the only value passed to
	 * drinkBoostingPotion.
	 */
	private static int[] potionIds;

	static
	{
		initConstants();
	}

	private static void initConstants()
	{
		potionIds = new int[1];
		potionIds[0] = 50;
	}

	@Override
	public boolean performAction()
	{
		if (Combat.drinkBoostingPotion(potionIds[0]))
		{
			return true;
		}

		return false;
	}

	@Inject
	protected DrinkBoostTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventListener stateTracker, Client client)
	{
		super(plugin, config, stateTracker, client);
	}

}
