package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Killing Giant Rats", priority = 5001)
public class RatKillTask extends Task
{
	private final SquireDorsalor plugin;
	private final SquireDorsalorConfig config;

	@Inject
	public RatKillTask(SquireDorsalor plugin, SquireDorsalorConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	private static int[] intConstants;
	private static String[] stringConstants;

	static
	{
		initIntConstants();
		initStringConstants();
	}

	private static boolean isZero(int value) { return value == 0; }

	// Decrypts a Base64 DES payload using the first 8 digest bytes of the second argument as key.
	private static String decryptDesWithDigestKey(String key, String data) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(data.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[5], secretKey);
			return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) { e.printStackTrace(); }
		return null;
	}

	// Decrypts a Base64 payload using the full digest of the second argument as key.
	private static String decryptDesWithEmptyAlgorithm(String key, String data) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(data.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[5], secretKey);
			return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) { e.printStackTrace(); }
		return null;
	}

	// Decodes Base64 and XORs each character with the repeating key characters.
	private static String decodeBase64Xor(String k, String e) {
		byte[] d = java.util.Base64.getDecoder().decode(k.getBytes(StandardCharsets.UTF_8));
		String s = new String(d, StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] ea = e.toCharArray();
		int ei = intConstants[0];
		char[] sa = s.toCharArray();
		for (int sl = sa.length, i = intConstants[0]; i < sl; i++)
			sb.append((char) (sa[i] ^ ea[ei++ % ea.length]));
		return sb.toString();
	}

	private static boolean isNonZero(int value) { return value != 0; }

	private static boolean isEqual(int old, int v0) { return old == v0; }

	private static boolean isNull(Object obj) { return obj == null; }

	private static boolean isLess(int index, int length) { return index < length; }

	private static boolean isNotEqual(int v1, int v0) { return v1 != v0; }

	private static boolean isLessOrEqual(int tick, int v0) { return tick <= v0; }

	private static boolean isNotNull(Object v0) { return v0 != null; }

	private static void initIntConstants() {
		intConstants = new int[8];
		intConstants[0] = (0xE9 ^ 0xC5) & ~(0x81 ^ 0xAD);
		intConstants[1] = " ".length();
		intConstants[2] = -(~0x40A & 0x54BB) & (~0xA & 0x5FFF);
		intConstants[3] = (0x69 ^ 0x30) ^ (0xE3 ^ 0xB2);
		intConstants[4] = "   ".length();
		intConstants[5] = "  ".length();
		intConstants[6] = ((72 + 22 - 26 + 73) ^ (76 + 5 - 35 + 101));
		intConstants[7] = (4 ^ 0);
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[7]];
		stringConstants[intConstants[0]] = decryptDesWithDigestKey("", "");
		stringConstants[intConstants[1]] = decryptDesWithEmptyAlgorithm("", "");
		stringConstants[intConstants[5]] = decryptDesWithDigestKey("", "");
		stringConstants[intConstants[4]] = decodeBase64Xor("", "");
	}

	@Override
	public boolean run()
	{
		if (isZero(plugin.isAtSafeSpot() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}
		NPC special = NPCs.getNearest(stringConstants[intConstants[0]]);
		if (isZero(config.focusRats() ? 1 : 0) && isNotNull(special))
		{
			return intConstants[0] != 0;
		}
		for (GraphicsObject graphicsObject : Static.getClient().getGraphicsObjects())
		{
			if (isEqual(graphicsObject.getId(), DorsalorData.hazardGraphicId))
			{
				return intConstants[0] != 0;
			}
		}
		NPC nearest = NPCs.getNearest(npc -> (isNonZero(npc.getName().equals(stringConstants[intConstants[4]]) ? 1 : 0) && isZero(npc.isDead() ? 1 : 0) ? intConstants[1] : intConstants[0]) != 0);
		if (isNull(nearest))
		{
			if (isLess(Inventory.getCount(item -> item.hasAction(stringConstants[intConstants[5]])), config.food()))
			{
				plugin.setBankTripDue(intConstants[1] != 0);

				return intConstants[1] != 0;
			}
			return intConstants[0] != 0;
		}
		nearest.interact(stringConstants[intConstants[1]]);
		return intConstants[1] != 0;
	}

	private List<Prayer> getProtectionPrayers()
	{
		List<Prayer> notNeeded = new ArrayList<>();
		if (isNotEqual(Static.getClient().getVarbitValue(intConstants[2]), intConstants[3]))
		{
			Prayer[] prayers = new Prayer[intConstants[4]];
			prayers[intConstants[0]] = Prayer.INCREDIBLE_REFLEXES;
			prayers[intConstants[1]] = Prayer.ULTIMATE_STRENGTH;
			prayers[intConstants[5]] = Prayer.STEEL_SKIN;
			notNeeded.addAll(Arrays.asList(prayers));
		}
		else
		{
			notNeeded.add(Prayer.PIETY);
		}
		int[] projectileIds = new int[intConstants[5]];
		projectileIds[intConstants[0]] = DorsalorData.rangedProjectileId;
		projectileIds[intConstants[1]] = DorsalorData.magicProjectileId;
		Projectile highest = Projectiles.getNearest(projectileIds);
		if (isNotNull(highest) && isLessOrEqual(highest.getRemainingCycles(), intConstants[6]))
			if ((isEqual(highest.getId(), DorsalorData.rangedProjectileId)))
				notNeeded.add(Prayer.PROTECT_FROM_MISSILES);
			else
				notNeeded.add(Prayer.PROTECT_FROM_MAGIC);
		else notNeeded.add(Prayer.PROTECT_FROM_MELEE);
		return notNeeded;
	}

}
