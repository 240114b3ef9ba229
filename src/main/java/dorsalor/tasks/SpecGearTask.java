package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 100000)
public class SpecGearTask extends DorsalorTask
{
	private static int[] intConstants2;
	private static String[] stringConstants2;

	static {
		initIntConstants2();
		initStringConstants2();
	}

	private static boolean isAtLeast(int i, int i1) {
		return i >= i1;
	}

	private static boolean isNonZero4(int i) {
		return i != 0;
	}

	private static boolean isLessThan3(int i, int i1) {
		return i < i1;
	}

	@Inject
	protected SpecGearTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventListener listener, Client client)
	{
		super(plugin, config, listener, client);
	}

	private void swapBankLoadout() {
		EquipmentSetup setup = config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();
		if (isZero4(setup.isEquipped() ? 1 : 0)) {
			setup.swap();
		}
	}

	// Looks up the special attack cost of the spec weapon from a client enum
	private int getSpecCost() {
		int weapon = getSpecGear().get(EquipmentInventorySlot.WEAPON);
		return Static.getClient().getEnum(intConstants2[2]).getIntValue(weapon) / intConstants2[4];
	}

	private static String decryptDes(String input, String key)
	{
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants2[6]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants2[5], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static void initIntConstants2() {
		intConstants2 = new int[7];
		intConstants2[0] = (122 + 99 - 132 + 106 ^ 131 + 109 - 150 + 51) & (0x4c ^ 0x25 ^ (0xb4 ^ 0x93) ^ -" ".length());
		intConstants2[1] = 0x71 ^ 0x59;
		intConstants2[2] = ~0x1c24 & 0x1fae;
		intConstants2[3] = " ".length();
		intConstants2[4] = 98 + 165 - 216 + 131 ^ 96 + 128 - 166 + 126;
		intConstants2[5] = "  ".length();
		intConstants2[6] = 0xca ^ 0xc2;
	}

	private EquipmentSetup getSpecGear() {
		return config.specGear().selected(EquipmentSetup.class);
	}

	private static boolean isEqual3(int i, int i1) {
		return i == i1;
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decoded = new StringBuilder();
		final char[] keys = key.toCharArray();
		int keyIndex = intConstants2[0];
		final char[] cs = encoded.toCharArray();
		final int length = cs.length;
		int i = intConstants2[0];
		while (isLessThan3(i, length)) {
			final char c = cs[i];
			decoded.append((char) (c ^ keys[keyIndex % keys.length]));
			"".length();
			++keyIndex;
			++i;
			"".length();
			if ((0xa3 ^ 0x9d ^ (0x1c ^ 0x26)) <= "   ".length()) {
				return null;
			}
		}
		return String.valueOf(decoded);
	}

	private static boolean isZero4(int i) {
		return i == 0;
	}

	private static void initStringConstants2() {
		stringConstants2 = new String[intConstants2[5]];
		stringConstants2[intConstants2[0]] = decryptDes("", "");
		stringConstants2[intConstants2[3]] = xorDecode("", "");
	}

	@Override
	public boolean performAction()
	{
		final String selected = config.specGear().getSelected();
		if (isNotNull2(selected) && !isNonZero4(selected.equals(stringConstants2[intConstants2[0]]) ? 1 : 0)) {
			if (!isAtLeast(CombatOptions.getSpecialAttackEnergy(), this.getSpecCost()) || isLessThan3(listener.getVarbit(), intConstants2[1])) {
				this.swapBankLoadout();
				return intConstants2[0] != 0;
			}
			final int spec = this.getSpecGear().get(EquipmentInventorySlot.WEAPON);
			if (isZero4(Arrays.stream(Static.getClient().getEnum(intConstants2[2]).getKeys()).anyMatch(id -> (isEqual3(id, spec) ? intConstants2[3] : intConstants2[0] & 0) != 0) ? 1 : 0)) {
				Log.warn(stringConstants2[intConstants2[3]]);
				return intConstants2[0] != 0;
			}
			if (isZero4(this.getSpecGear().isEquipped() ? 1 : 0)) {
				this.getSpecGear().swap();
			}
			if (isNonZero4(CombatOptions.isSpecialAttackActivated() ? 1 : 0)) {
				return intConstants2[0] != 0;
			}
			Combat.toggleSpec();
			return intConstants2[3] != 0;
		}
		else {
			return intConstants2[0] != 0;
		}
	}

	private static boolean isNotNull2(Object o) {
		return o != null;
	}
}
