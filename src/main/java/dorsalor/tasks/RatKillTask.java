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
	private static String decryptDesWithDigestKey(String data, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[5], secretKey);
			return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) { e.printStackTrace(); }
		return null;
	}

	// Decrypts a Base64 payload using the full digest of the second argument as key.
	private static String decryptDesWithEmptyAlgorithm(String data, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[5], secretKey);
			return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) { e.printStackTrace(); }
		return null;
	}

	// Decodes Base64 and XORs each character with the repeating key characters.
	private static String decodeBase64Xor(String encoded, String key) {
		byte[] bytes = java.util.Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
		String decoded = new String(bytes, StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		char[] chars = decoded.toCharArray();
		for (int length = chars.length, i = intConstants[0]; i < length; i++)
			output.append((char) (chars[i] ^ keyChars[keyIndex++ % keyChars.length]));
		return output.toString();
	}

	private static boolean isNonZero(int value) { return value != 0; }

	private static boolean isEqual(int i, int i1) { return i == i1; }

	private static boolean isNull(Object obj) { return obj == null; }

	private static boolean isLess(int index, int length) { return index < length; }

	private static boolean isNotEqual(int i, int i1) { return i != i1; }

	private static boolean isLessOrEqual(int i, int i1) { return i <= i1; }

	private static boolean isNotNull(Object obj) { return obj != null; }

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
		NPC boss = NPCs.getNearest(stringConstants[intConstants[0]]);
		if (isZero(config.focusRats() ? 1 : 0) && isNotNull(boss))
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
		List<Prayer> prayers = new ArrayList<>();
		if (isNotEqual(Static.getClient().getVarbitValue(intConstants[2]), intConstants[3]))
		{
			Prayer[] meleePrayers = new Prayer[intConstants[4]];
			meleePrayers[intConstants[0]] = Prayer.INCREDIBLE_REFLEXES;
			meleePrayers[intConstants[1]] = Prayer.ULTIMATE_STRENGTH;
			meleePrayers[intConstants[5]] = Prayer.STEEL_SKIN;
			prayers.addAll(Arrays.asList(meleePrayers));
		}
		else
		{
			prayers.add(Prayer.PIETY);
		}
		int[] projectileIds = new int[intConstants[5]];
		projectileIds[intConstants[0]] = DorsalorData.rangedProjectileId;
		projectileIds[intConstants[1]] = DorsalorData.magicProjectileId;
		Projectile projectile = Projectiles.getNearest(projectileIds);
		if (isNotNull(projectile) && isLessOrEqual(projectile.getRemainingCycles(), intConstants[6]))
			if ((isEqual(projectile.getId(), DorsalorData.rangedProjectileId)))
				prayers.add(Prayer.PROTECT_FROM_MISSILES);
			else
				prayers.add(Prayer.PROTECT_FROM_MAGIC);
		else prayers.add(Prayer.PROTECT_FROM_MELEE);
		return prayers;
	}

}
