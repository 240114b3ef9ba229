/*
 * Rebuilds the plugin's marked tiles each tick from the graphics objects that carry the hazard
 * graphic id, converting each one's local point to a world point.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.WorldPoint;

@TaskDesc(name = "Marking hazard tiles", priority = 6000)
public class PhaseTask extends DorsalorTask
{
	@Override
	public boolean performAction()
	{
		List<WorldPoint> hazards = new ArrayList<>();
		for (GraphicsObject graphicsObject : client.getGraphicsObjects())
		{
			if (graphicsObject.getId() == DorsalorData.hazardGraphicId)
			{
				hazards.add(WorldPoint.fromLocal(client, graphicsObject.getLocation()));
			}
		}

		// Clearing before adding replaces every old mark, including an area added with addArea,
		// rather than merging; with no hazard in view the marks end up empty.
		plugin.clearPoints();
		plugin.addPoints(hazards);
		// Returns false even after marking, so this task never counts as having acted.
		return false;
	}

	@Inject
	protected PhaseTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventListener stateTracker, Client client)
	{
		super(plugin, config, stateTracker, client);
	}
}
