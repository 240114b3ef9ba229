/*
 * Moves the player off its tile when hasGraphicsAt reports something there. performAction asks
 * findSafeTile with true first, retries with false when that gives null, and passes any tile it
 * finds to Movement as the walk destination. It returns true only when a destination was set.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Rockfall", priority = 5000, blocking = true)
public class DodgeRockfallTask extends DorsalorTask
{
	/**
	 * Holds 0 and 1, read as false and true through != 0. The static block fills it at class load,
	 * before the instance initializer below reads index 0.
	 */
	private static int[] constants;
	private boolean destinationSet = constants[0] != 0;

	static
	{
		initConstants();
	}

	private static void initConstants()
	{
		constants = new int[2];
		constants[0] = 0;
		constants[1] = " ".length();
	}

	private static boolean isZero3(int i)
	{
		return i == 0;
	}

	@Inject
	protected DodgeRockfallTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventListener stateTracker, Client client)
	{
		super(plugin, config, stateTracker, client);
	}

	private static boolean isNull2(Object o)
	{
		return o == null;
	}

	@Override
	public boolean performAction()
	{
		if (isZero3(hasGraphicsAt(localPlayer.getWorldLocation()) ? 1 : 0))
		{
			return constants[0] != 0;
		}

		WorldPoint safePoint = findSafeTile(constants[1] != 0);

		// Fall back to the second search mode when the first finds nothing
		if (isNull2(safePoint))
		{
			safePoint = findSafeTile(constants[0] != 0);
		}

		if (isNull2(safePoint))
		{
			return constants[0] != 0;
		}

		Movement.setDestination(safePoint);

		return constants[1] != 0;
	}
}
