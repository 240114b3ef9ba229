/*
 * Uses a stamina potion when run energy is low. It extends Task directly, so no bank-trip gate
 * applies. It finds the first inventory item whose name contains strings[2] and does nothing if
 * there is none or if run energy is at least ints[1]. While a stamina boost is active, it only
 * acts once energy drops below ints[2], using the strings[0] action. Without a boost, it uses the
 * strings[1] action. Each interaction returns true, because ints[3] is 1. initInts must run before
 * initStrings, since the strings array length and indexes come from ints.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = 2137483647)
public class StaminaHandler extends Task
{
	private final SquireDorsalor dorsalor;
	private final SquireDorsalorConfig config;

	public boolean run()
	{
		// This is a substring match, not a prefix match, so any item name containing the text
		// qualifies.
		Item staminaPotion = Inventory.getFirst(item -> item.getName().contains(strings[ints[4]]));
		if (isNull(staminaPotion)) return ints[0] != 0;
		if (isAtLeast(Movement.getRunEnergy(), ints[1])) {
			return ints[0] != 0;
		}
		// With a boost already running, drinking again is deferred until energy falls below
		// ints[2]. This avoids stacking a boost that is still active.
		if (isNonZero(Movement.isStaminaBoosted() ? 1 : 0)) {
			if (isLessThan(Movement.getRunEnergy(), ints[2])) {
				staminaPotion.interact(strings[ints[0]]);
				return ints[3] != 0;
			}
			return ints[0] != 0;
		}
		staminaPotion.interact(strings[ints[3]]);
		return ints[3] != 0;
	}

	static {
		StaminaHandler.initInts();
		StaminaHandler.initStrings();
	}

	private static void initInts() {
		ints = new int[7];
		ints[0] = (0x91 ^ 0x88) & ~(0x25 ^ 0x3C);
		ints[1] = 0xAC ^ 0xB2;
		ints[2] = 0x3 ^ 0x9;
		ints[3] = " ".length();
		ints[4] = "  ".length();
		ints[5] = "   ".length();
		ints[6] = 0x6D ^ 0x65;
	}

	private static void initStrings() {
		// The array length is ints[5], which is 3, and slots 0 through 2 are filled from the
		// indexes in ints.
		strings = new String[ints[5]];
		StaminaHandler.strings[ints[0]] = decryptDes("", "");
		StaminaHandler.strings[ints[3]] = decodeXor("", "");
		StaminaHandler.strings[ints[4]] = decodeXor("", "");
	}

	// Decrypts a Base64 value with a DES key derived from the digest of the given key.
	private static String decryptDes(final String value, final String key) {
		try {
			// The digest is cut or zero-padded to ints[6] bytes for the DES key. Any failure
			// prints a stack trace and returns null into strings.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), StaminaHandler.ints[6]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			// ints[4] is 2, the value of Cipher.DECRYPT_MODE.
			instance.init(ints[4], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Decodes a Base64 value and XORs each char with the repeating key.
	private static String decodeXor(final String value, final String key) {
		final String s = new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		int n = ints[0];
		final char[] charArray = key.toCharArray();
		final char[] charArray2 = s.toCharArray();
		for (int length = charArray2.length, i = ints[0]; StaminaHandler.isLessThan(i, length); ++i) {
			final char c = charArray2[i];
			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	/**
	 * Takes constructor injection through javax.inject, while the BaseTask tasks use field
	 * injection.
	 */
	@Inject
	StaminaHandler(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
		this.dorsalor = dorsalor;
		this.config = config;
	}

	private static String[] strings;

	private static int[] ints;
}
