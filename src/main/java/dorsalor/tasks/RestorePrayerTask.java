/*
 * Restores prayer during a bank trip, and only when config.ardyCloak() is on and boosted prayer is
 * below base prayer. If the monastery region is not among the loaded regions, it interacts with an
 * item found by name prefix, checking the inventory first and then equipment. Otherwise it walks
 * toward the altar tile until within ints2[3] tiles, then interacts with the nearest object that
 * isRestoreObject accepts. Names and actions come from the strings table. initInts2 must run
 * before initStrings, because initStrings sizes and indexes that table through ints2.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Restoring prayer at Ardougne Monastery", priority = 2147483597, blocking = true)
public class RestorePrayerTask extends BaseTask
{
	// Checks every loaded map region instead of only the player's own region.
	@Override
	public boolean isInRegion(final int n) {
		// Because isAtBank calls isInRegion virtually, this override also applies whenever this
		// task checks isAtBank.
		for (final int column : Static.getClient().getMapRegions()) {
			if (isEqual2(column, n)) {
				return ints2[2] != 0;
			}
		}
		return ints2[0] != 0;
	}

	@Override
	protected boolean runStep() {
		if (isZero2(this.config.ardyCloak() ? 1 : 0)) return ints2[0] != 0;
		// This also skips when prayer is boosted above base, since only a level below base needs
		// restoring.
		if (isAtLeast(Skills.getBoostedLevel(Skill.PRAYER), Skills.getLevel(Skill.PRAYER))) {
			return ints2[0] != 0;
		}
		if (isZero2(this.isInRegion(DorsalorData.monasteryRegion) ? 1 : 0)) {
			// A matching item carried in the inventory takes precedence over a worn one. Equipment
			// is searched only when the inventory has none.
			Item first = Inventory.getFirst(item -> item.getName().startsWith(strings[ints2[7]]));
			if (isNull(first)) {
				first = Equipment.getFirst(item -> item.getName().startsWith(strings[ints2[6]]));
			}
			if (isNull(first)) {
				return ints2[0] != 0;
			}
			// Two action strings, slots 0 and 2, are passed in one call.
			first.interact(new String[] { strings[ints2[0]], strings[ints2[2]] });
			return ints2[2] != 0;
		}
		else {
			// While the player is farther than ints2[3] tiles from the altar tile, each call only
			// sets a movement destination and returns true.
			if (isGreaterThan(Players.getLocal().distanceTo(DorsalorData.altarTile), ints2[3])) {
				Movement.setDestination(DorsalorData.altarTile);
				return ints2[2] != 0;
			}
			final TileObject nearest = TileObjects.getNearest(RestorePrayerTask::isRestoreObject);
			if (isNull(nearest)) return ints2[0] != 0;
			nearest.interact(strings[ints2[1]]);
			return ints2[2] != 0;
		}
	}

	private static boolean isRestoreObject(final TileObject tileObject) {
		int n;
		// The object's name must equal strings[4] exactly, and it must also offer the strings[5]
		// action. The low bit of n then decides the result.
		if (isNonZero2(tileObject.getName().equals(RestorePrayerTask.strings[ints2[4]]) ? 1 : 0) && isNonZero2(tileObject.hasAction(new String[] { RestorePrayerTask.strings[ints2[5]] }) ? 1 : 0)) {
			n = ints2[2];
			"".length();
			if (-" ".length() >= 0) {
				return (n & 1) != 0x0;
			}
		}
		else {
			n = ints2[0];
		}
		return (n & 1) != 0x0;
	}

	// Decodes a Base64 value and XORs each char with the repeating key.
	private static String decodeXor(final String value, final String key) {
		final String s = new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		int n = ints2[0];
		final char[] charArray = key.toCharArray();
		final char[] charArray2 = s.toCharArray();
		// The key index n advances with i and wraps by modulo. With a key of length 3, characters
		// 0 through 3 use key characters 0, 1, 2, 0.
		for (int length = charArray2.length, i = ints2[0]; isLessThan2(i, length); ++i) {
			final char c = charArray2[i];
			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}

	// Decrypts a Base64 value with a DES key derived from the digest of the given key.
	private static String decryptDes(final String value, final String key) {
		try {
			// Arrays.copyOf cuts or zero-pads the digest to ints2[9] bytes for the DES key. Any
			// exception prints a stack trace and returns null, which leaves a null entry in
			// strings.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), RestorePrayerTask.ints2[9]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			// ints2[1] is 2, the value of Cipher.DECRYPT_MODE.
			instance.init(ints2[1], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Decrypts a Base64 value with a key taken from the full digest of the given key.
	private static String decryptCipher(final String value, final String key) {
		try {
			// Unlike decryptDes, the whole digest is used as the key with no length adjustment.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			instance.init(ints2[1], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isEqual2(final int n, final int n2) {
		return n == n2;
	}

	private static boolean isNonZero2(final int n) {
		return n != 0;
	}

	private static boolean isZero2(final int n) {
		return n == 0;
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	private static boolean isLessThan2(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	static {
		RestorePrayerTask.initInts2();
		RestorePrayerTask.initStrings();
	}

	private static void initInts2() {
		// initStrings uses ints2[8] as the length of the strings array.
		ints2 = new int[10];
		ints2[0] = (0x24 ^ 0x30) & ~(0x30 ^ 0x24);
		ints2[1] = "  ".length();
		ints2[2] = " ".length();
		ints2[3] = 0x8F ^ 0x85;
		ints2[4] = "   ".length();
		ints2[5] = "  ".length() ^ (0x5E ^ 0x58);
		ints2[6] = 0xD ^ 0x8;
		ints2[7] = (47 + 1 - -52 + 36 ^ 38 + 100 - 23 + 27);
		ints2[8] = 0xAA ^ 0xAD;
		ints2[9] = 0xAD ^ 0xA5;
	}

	private static void initStrings() {
		strings = new String[ints2[8]];
		RestorePrayerTask.strings[ints2[0]] = decryptDes("", "");
		RestorePrayerTask.strings[ints2[2]] = decryptDes("", "");
		RestorePrayerTask.strings[ints2[1]] = decryptCipher("", "");
		RestorePrayerTask.strings[ints2[4]] = decodeXor("", "");
		RestorePrayerTask.strings[ints2[5]] = decodeXor("", "");
		RestorePrayerTask.strings[ints2[6]] = decryptCipher("", "");
		RestorePrayerTask.strings[ints2[7]] = decryptCipher("", "");
	}

	private static String[] strings;

	private static int[] ints2;
}
