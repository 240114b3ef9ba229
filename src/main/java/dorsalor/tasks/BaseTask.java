/*
 * Supplies the shared base for the plugin's bank-trip tasks: injected client, plugin and config,
 * plus location checks. run is the entry point, and it hands control to the subclass's runStep
 * only while the plugin reports a bank trip as due. Region checks go through getRegionId, which
 * maps instance coordinates back to their template region. isAtBank calls isInRegion virtually, so
 * a subclass that overrides isInRegion also changes what isAtBank means for that task. Every
 * returned flag comes from the static ints table, which the static initializer fills before any
 * method runs.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class BaseTask extends Task
{
	@Inject
	protected Client client;
	@Inject
	protected SquireDorsalor dorsalor;
	@Inject
	protected SquireDorsalorConfig config;

	// True while inside an instance or within the fight area bounds.
	protected boolean isBlocked()
	{
		if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) return ints[2] != 0;
		if (isNonZero(DorsalorData.bounds.contains(Players.getLocal()) ? 1 : 0)) {
			return ints[2] != 0;
		}
		return ints[0] != 0;
	}

	protected BankLoadout getSelectedLoadout()
	{
		return config.bankLoadout().selected(BankLoadout.class);
	}

	public boolean run() {
		// When no bank trip is due, run returns the ints[0] flag and runStep is never reached, so
		// subclass steps only act during a bank trip.
		if (isZero(this.dorsalor.isBankTripDue() ? 1 : 0)) return ints[0] != 0;
		return this.runStep();
	}

	protected abstract boolean runStep();

	protected boolean isAtBank()
	{
		// Both conditions must hold. Because of the &&, the distance to the configured bank
		// location is only measured once the region matches, and it must be below ints[1].
		if (isNonZero(this.isInRegion(this.config.bank().regionId()) ? 1 : 0) && isLessThan(Players.getLocal().distanceTo(this.config.bank().location()), ints[1])) return ints[2] != 0;
		return ints[0] != 0;
	}

	public boolean isInRegion(final int n) {
		return isEqual(this.getRegionId(), n) ? (ints[2] != 0) : (ints[0] != 0);
	}

	// Resolves the template region when the player is inside an instance.
	public int getRegionId() {
		final WorldPoint worldPoint = client.getLocalPlayer().getWorldLocation();
		final LocalPoint localPoint = client.getLocalPlayer().getLocalLocation();
		// The local location is used here because fromLocalInstance maps an instance tile onto its
		// template tile. The worldPoint read above is only meaningful outside an instance.
		if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) return WorldPoint.fromLocalInstance(client, localPoint).getRegionID();
		return worldPoint.getRegionID();
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	static {
		BaseTask.initInts();
	}

	private static void initInts() {
		// ints[2] is 1, so "ints[2] != 0" is true. The other slots are read as flag and distance
		// values.
		ints = new int[3];
		ints[0] = (0xF4 ^ 0x8A ^ (0xF2 ^ 0x97)) & (0x52 ^ 0x67 ^ (0x61 ^ 0x4F) ^ -" ".length());
		ints[1] = (125 + 10 - 74 + 121 ^ 84 + 136 - 179 + 143);
		ints[2] = " ".length();
	}

	private static int[] ints;
}
