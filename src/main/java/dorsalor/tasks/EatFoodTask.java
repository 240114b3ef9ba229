/*
 * Eats food when current health is at or below the configured threshold. The static block fills
 * decryptedStrings at class load with a log message, an interaction action and an action name to
 * search for. performAction takes the first inventory item that offers that action, interacts with
 * it, sleeps and returns true. With no such item it logs the message, flags a bank trip on the
 * plugin and returns false.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 10000)
public class EatFoodTask extends DorsalorTask
{
	/**
	 * Holds 0, 1, 3, 2 and 8. Index 2 holds 3 (array size, sleep argument) and index 3 holds 2
	 * (food action slot, cipher mode).
	 */
	private static int[] constants;
	private static String[] decryptedStrings;

	static
	{
		initConstants();
		initStrings();
	}

	private static String xorDecode(final String base64, final String key)
	{
		final String decoded;
		final StringBuilder xor;
		final char[] keys;
		int j;
		boolean l;
		decoded = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		xor = new StringBuilder();
		keys = key.toCharArray();
		// Same repeating-key XOR as the prayer task's decoder, with one counter j indexing both
		// the text and the key.
		l = isLess((j = constants[0]), decoded.toCharArray().length);
		while (l)
		{
			xor.append((char) (decoded.toCharArray()[j] ^ keys[j % keys.length]));
			++j;
			l = isLess(j, decoded.toCharArray().length);
			// The masked values work out to 1 on the left and 2 on the right, so this test is
			// false and the loop ends only through l.
			if (("   ".length() & (0x9C ^ 0xB2 ^ (0x3B ^ 0x53) ^ -" ".length())) == ("  ".length()
					& (0xBB ^ 0xD ^ (0xE8 ^ 0xAA) ^ -" ".length())))
			{
				return null;
			}
		}
		return String.valueOf(xor);
	}

	private static boolean isLess(int i, int i1)
	{
		return i < i1;
	}

	@Override
	public boolean performAction()
	{
		// Health strictly above eatAt skips eating; e.g. 40 health with eatAt 40 still eats.
		if (isGreater(Combat.getCurrentHealth(), config.eatAt()))
		{
			return constants[0] != 0;
		}
		Item food = Inventory.getFirst(item -> item.hasAction(decryptedStrings[constants[3]]));
		if (isNull3(food))
		{
			Log.error(decryptedStrings[constants[0]]);
			// With no matching item, the plugin is told a bank trip is due before the method
			// returns false.
			plugin.setBankTripDue(constants[1] != 0);
			return constants[0] != 0;
		}
		food.interact(decryptedStrings[constants[1]]);
		// Waits constants[2], which is 3, after interacting and before reporting true.
		sleep(constants[2]);
		return constants[1] != 0;
	}

	private static void initConstants()
	{
		constants = new int[5];
		constants[0] = 0;
		constants[1] = " ".length();
		constants[2] = "   ".length();
		constants[3] = "  ".length();
		constants[4] = DESKeySpec.DES_KEY_LEN;
	}

	private static void initStrings()
	{
		decryptedStrings = new String[constants[2]];
		decryptedStrings[constants[0]] = xorDecode("", "");
		decryptedStrings[" ".length()] = xorDecode("", "");
		decryptedStrings[constants[3]] = desDecrypt("", "");
	}

	@Inject
	protected EatFoodTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventListener stateTracker,
			Client client)
	{
		super(plugin, config, stateTracker, client);
	}

	private static boolean isGreater(int i, int i1)
	{
		return i > i1;
	}

	private static String desDecrypt(final String encrypted, final String key)
	{
		try
		{
			final SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
							constants[4]),
					"DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// mode 2 is Cipher.DECRYPT_MODE
			cipher.init(constants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (final Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isNull3(Object o)
	{
		return o == null;
	}
}
