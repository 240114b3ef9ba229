/*
 * Walks the player to the configured bank location during a bank trip, gated by BaseTask.run. Once
 * isAtBank holds, it returns the ints3[0] flag. Until then, each call issues walkTo and returns
 * true, because ints3[1] is 1.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank", priority = 2147483547, blocking = true)
public class WalkToBankTask extends BaseTask
{
	@Override
	protected boolean runStep() {
		if (isNonZero3(this.isAtBank() ? 1 : 0)) return ints3[0] != 0;
		Movement.walkTo(this.config.bank().location());
		return ints3[1] != 0;
	}

	private static boolean isNonZero3(final int n) {
		return n != 0;
	}

	static {
		WalkToBankTask.initInts3();
	}

	private static void initInts3() {
		ints3 = new int[2];
		ints3[0] = (0x55 ^ 0xB ^ (0x30 ^ 0x35)) & (0x90 ^ 0x97 ^ (0x1A ^ 0x46) ^ -" ".length());
		ints3[1] = " ".length();
	}

	private static int[] ints3;
}
