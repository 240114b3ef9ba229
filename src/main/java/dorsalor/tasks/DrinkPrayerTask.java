/*
 * Drinks a prayer potion when prayer points fall to the configured threshold. The static block
 * decodes two item-name fragments and one interaction action into decryptedStrings once, at class
 * load. run() picks the first inventory item whose lowercased name contains either fragment and
 * uses that action on it. It returns true only when it interacted; it returns false when points
 * are above the threshold or no item matches.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayerTask extends Task
{
	private final DorsalorEventListener state;
	/**
	 * Holds 0, 1, 2, 3 and DESKeySpec.DES_KEY_LEN (8), used as array indices, booleans, the
	 * decrypt mode and the key length.
	 */
	private static int[] constants;
	private final SquireDorsalorConfig config;
	private final SquireDorsalor dorsalor;
	private static String[] decryptedStrings;

	/**
	 * initConstants must run first, because initStrings sizes and indexes decryptedStrings and
	 * takes the cipher mode from constants.
	 */
	static
	{
		initConstants();
		initStrings();
	}

	private static boolean isGreater(int i, int i1)
	{
		return i > i1;
	}

	private static boolean isLess(int i, int i1)
	{
		return i < i1;
	}

	private static void initConstants()
	{
		constants = new int[5];
		constants[0] = 0;
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = DESKeySpec.DES_KEY_LEN;
	}

	@Inject
	public DrinkPrayerTask(SquireDorsalor plugin, SquireDorsalorConfig config)
	{
		dorsalor = plugin;
		this.config = config;
		this.state = dorsalor.getTracker();
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static void initStrings()
	{
		decryptedStrings = new String[constants[3]];
		decryptedStrings[constants[0]] = xorDecode("", "");
		decryptedStrings[constants[1]] = decryptWithDigestKey("", "");
		decryptedStrings[constants[2]] = desDecrypt("", "");
	}

	/**
	 * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
	 * the same position modulo the key length, so the key repeats; e.g. with a 2-character key,
	 * character 2 uses key character 0.
	 */
	private static String xorDecode(final String base64, final String key)
	{
		final String decoded;
		final StringBuilder xor;
		final char[] keys;
		final char[] chars;
		int j;

		decoded = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		xor = new StringBuilder();
		keys = key.toCharArray();
		j = constants[0];
		chars = decoded.toCharArray();
		for (int i = constants[0]; isLess(i, chars.length); i++)
		{
			xor.append((char) (chars[i] ^ keys[j % keys.length]));
			++j;
		}
		return String.valueOf(xor);
	}

	public boolean run()
	{
		// Only points strictly above drinkPrayerAt skip drinking; e.g. 20 points with a threshold
		// of 20 goes on to drink.
		if (isGreater(Prayers.getPoints(), config.drinkPrayerAt()))
		{
			return constants[0] != 0;
		}

		Item prayerPotion = Inventory.getFirst(item ->
		{
			int matches;
			// Neither fragment present gives matches 0, otherwise 1, so an item matches when its
			// name contains either fragment.
			if (isZero(item.getName().toLowerCase().contains(decryptedStrings[constants[1]]) ? 1 : 0)
					&& !isNonZero(item.getName().toLowerCase().contains(decryptedStrings[constants[2]]) ? 1 : 0))
			{
				matches = constants[0];
			}
			else
			{
				matches = constants[1];
			}
			return (matches & 1) != 0;
		});

		if (isNull(prayerPotion))
		{
			return constants[0] != 0;
		}

		prayerPotion.interact(decryptedStrings[constants[0]]);

		return constants[1] != 0;
	}

	private static String desDecrypt(final String encrypted, final String key)
	{
		try
		{
			// Hashes the key text and keeps the first 8 bytes of the digest, the DES key length,
			// as key material.
			final SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
							constants[4]),
					"DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// mode 2 is Cipher.DECRYPT_MODE
			cipher.init(constants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (final Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
	}

	private static String decryptWithDigestKey(final String encrypted, final String key)
	{
		try
		{
			// Same path as desDecrypt, but the whole digest is the key instead of being cut to 8
			// bytes; any exception prints its trace and yields null.
			final SecretKeySpec keySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (final Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

}
