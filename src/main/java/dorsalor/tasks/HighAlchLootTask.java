package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "High Alching loot", priority = 60000)
public class HighAlchLootTask extends Task
{
	private static String[] stringConstants;
	private final SquireDorsalor plugin;
	private final SquireDorsalorConfig config;
	private static int[] intConstants;

	static {
		initIntConstants();
		initStringConstants();
	}

	private static boolean isAtMost(int i, int i1) {
		return i <= i1;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decoded = new StringBuilder();
		final char[] keys = key.toCharArray();
		int keyIndex = intConstants[0];
		final char[] cs = encoded.toCharArray();
		final int length = cs.length;
		int i = intConstants[0];
		while (isLessThan(i, length)) {
			final char c = cs[i];
			decoded.append((char) (c ^ keys[keyIndex % keys.length]));
			"".length();
			++keyIndex;
			++i;
			"".length();
			if (null != null) {
				return null;
			}
		}
		return String.valueOf(decoded);
	}

	@Inject
	public HighAlchLootTask(SquireDorsalor plugin, SquireDorsalorConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	private static boolean isEqual(int i, int i1) {
		return i == i1;
	}

	private List<Prayer> getProtectionPrayers() {
		final List<Prayer> list = new ArrayList<>();
		list.addAll(Prayers.getOffensive());
		"".length();
		final int[] ids = new int[intConstants[1]];
		ids[intConstants[0]] = DorsalorData.rangedProjectileId;
		ids[intConstants[2]] = DorsalorData.magicProjectileId;
		final Projectile projectile = Projectiles.getNearest(ids);
		if (isNotNull(projectile) && isAtMost(projectile.getRemainingCycles(), intConstants[3])) {
			if (isEqual(projectile.getId(), DorsalorData.rangedProjectileId)) {
				list.add(Prayer.PROTECT_FROM_MISSILES);
				"".length();
				"".length();
				if (" ".length() == 0) {
					return null;
				}
			}
			else {
				list.add(Prayer.PROTECT_FROM_MAGIC);
				"".length();
				"".length();
				if (((0xa3 ^ 0xb1) & ~(0xa9 ^ 0xbb)) > 0) {
					return null;
				}
			}
		}
		else {
			list.add(Prayer.PROTECT_FROM_MELEE);
			"".length();
		}
		return list;
	}

	private static void initIntConstants() {
		intConstants = new int[4];
		intConstants[0] = (0x9 ^ 0x40 ^ (0x7b ^ 0x8)) & (0x66 ^ 0x3f ^ (0x66 ^ 0x5) ^ -" ".length());
		intConstants[1] = "  ".length();
		intConstants[2] = " ".length();
		intConstants[3] = 0x4A ^ 0x67;
	}

	private static boolean isLessThan(int i, int i1) {
		return i < i1;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[1]];
		stringConstants[intConstants[0]] = xorDecode("", "");
		stringConstants[intConstants[2]] = xorDecode("", "");
	}

	@Override
	public boolean run()
	{
		if (isZero(config.highAlch() ? 1 : 0)) {
			return intConstants[0] != 0;
		}
		if (isZero(plugin.isAtSafeSpot() ? 1 : 0)) {
			return intConstants[0] != 0;
		}
		if (isNotNull(NPCs.getNearest(stringConstants[intConstants[0]], stringConstants[intConstants[2]]))) {
			return intConstants[0] != 0;
		}
		final Item item = Inventory.getFirst(candidate -> DorsalorData.alchNames.contains(candidate.getName()));
		if (isNull(item)) {
			return intConstants[0] != 0;
		}
		final SpellBook.Standard spell = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
		if (isZero(spell.canCast() ? 1 : 0)) {
			return intConstants[0] != 0;
		}
		Magic.cast(spell);
		item.interact(intConstants[0], MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), item.getSlot(), WidgetInfo.INVENTORY.getId());
		return intConstants[2] != 0;
	}
}
