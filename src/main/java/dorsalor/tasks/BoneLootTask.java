package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting and burying bones", blocking = true, priority = 10000)
public class BoneLootTask extends Task {
	private final SquireDorsalorConfig config;
	private final SquireDorsalor plugin;
	private DorsalorEventListener tracker;

	@Inject
	public BoneLootTask(SquireDorsalor plugin, SquireDorsalorConfig config) {
		this.config = config;
		this.plugin = plugin;
		this.tracker = this.plugin.getTracker();
	}

	private static int[] intConstants;
	private static String[] stringConstants;

	static {
		initIntConstants();
		initStringConstants();
	}

	private static boolean isZero(int value) { return value == 0; }

	// Decrypts a Base64 DES payload using the first 8 digest bytes of the second argument as key.
	private static String decryptDesWithDigestKey(String data, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], secretKey);
			return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) { e.printStackTrace(); }
		return null;
	}

	// Decrypts a Base64 payload using the full digest of the second argument as key.
	private static String decryptDesWithEmptyAlgorithm(String data, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], secretKey);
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

	private static boolean isNull(Object obj) { return obj == null; }

	private static boolean isNotNull(Object obj) { return obj != null; }

	private static boolean isLess(int index, int length) { return index < length; }

	private static void initIntConstants() {
		intConstants = new int[10];
		intConstants[0] = (0x7A ^ 0x34 ^ (0x40 ^ 0x07)) & (54 + 82 - 10 + 15 ^ 30 + 127 - 146 + 121 ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = -(~0x230 & 0x7AF4) & (~0x428 & 0x7EFF);
		intConstants[3] = "M2".length();
		intConstants[4] = "   ".length();
		intConstants[5] = ((78) ^ (27)) ^ (0xF7 ^ 0xA6);
		intConstants[6] = ((60) ^ (57));
		intConstants[7] = ((44 + 107 - 98 + 81) ^ (52 + 122 - 122 + 76));
		intConstants[8] = ((57) ^ (3)) ^ (0x67 ^ 0x5A);
		intConstants[9] = ((0x7D ^ 0x77) ^ ("M2".length()));
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[8]];
		stringConstants[intConstants[0]] = decryptDesWithDigestKey("", "");
		stringConstants[intConstants[1]] = decodeBase64Xor("", "");
		stringConstants[intConstants[3]] = decryptDesWithDigestKey("", "");
		stringConstants[intConstants[4]] = decryptDesWithDigestKey("", "");
		stringConstants[intConstants[5]] = decryptDesWithDigestKey("", "");
		stringConstants[intConstants[6]] = decryptDesWithEmptyAlgorithm("", "");
		stringConstants[intConstants[7]] = decryptDesWithEmptyAlgorithm("", "");
	}


	@Override
	public boolean run() {
		if (isZero(config.lootBigBones() ? 1 : 0)) {
			return intConstants[0] != 0;
		}
		if (isZero(plugin.isAtSafeSpot() ? 1 : 0)) {
			return intConstants[0] != 0;
		}
		if (isNotNull(NPCs.getNearest(stringConstants[intConstants[0]]))) {
			return intConstants[0] != 0;
		}
		Item bigBones = Inventory.getFirst(intConstants[2]);
		if (isNotNull(bigBones)) {
			bigBones.interact(stringConstants[intConstants[1]]);
			return intConstants[1] != 0;
		}
		TileItem bones = TileItems.getNearest(tile -> tile.getName().equals(stringConstants[intConstants[7]]));
		if (isNull(bones)) {
			return intConstants[0] != 0;
		}
		if (isNonZero(Inventory.isFull() ? 1 : 0)) {
			Item boneItem = Inventory.getFirst(item -> DorsalorData.boneNames.contains(item.getName()));
			if (isNotNull(boneItem)) {
				boneItem.interact(stringConstants[intConstants[3]]);
				return intConstants[1] != 0;
			}
			Item spaceItem = Inventory.getFirst(item -> item.hasAction(stringConstants[intConstants[6]]));
			if (isNull(spaceItem)) {
				plugin.setBankTripDue(intConstants[1] != 0);
				return intConstants[0] != 0;
			}
			spaceItem.interact(stringConstants[intConstants[4]]);
			return intConstants[1] != 0;
		}
		bones.interact(stringConstants[intConstants[5]]);
		return intConstants[1] != 0;
	}
}
