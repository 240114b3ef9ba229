package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
		name = "Prayer Flicking",
		priority = 2147483646
)
public class PrayerFlickingTask extends Task {

	// NPC names, decrypted when the class loads
	private static final String[] STRINGS = {
			decryptXor("", ""),
			decrypt("", "")
	};

	private final SquireDorsalor dorsalor;

	private List<Prayer> selectPrayers() {
		final List<Prayer> prayers = new ArrayList<>();
		prayers.addAll(Prayers.getOffensive());

		// add protection prayer
		final Projectile projectile = Projectiles.getNearest(DorsalorData.rangedProjectileId, DorsalorData.magicProjectileId);
		if (projectile == null || projectile.getRemainingCycles() > 45) {
			prayers.add(Prayer.PROTECT_FROM_MELEE);
		} else if (projectile.getId() == DorsalorData.rangedProjectileId) {
			prayers.add(Prayer.PROTECT_FROM_MISSILES);
		} else {
			prayers.add(Prayer.PROTECT_FROM_MAGIC);
		}

		return prayers;
	}

	@Override
	public boolean run() {
		if (!dorsalor.isAtSafeSpot()) {
			Prayers.disableAll();
			return false;
		}

		final NPC boss = NPCs.getNearest(STRINGS[0], STRINGS[1]);
		if (boss == null) {
			Prayers.disableAll();
			return false;
		}

		// check if we need to bank
		final int points = Prayers.getPoints();
		if (points <= 0) {
			dorsalor.setBankTripDue(true);
			return false;
		}

		Prayers.flick(selectPrayers());
		return false;
	}

	@Inject
	public PrayerFlickingTask(SquireDorsalor dorsalor) {
		this.dorsalor = dorsalor;
	}

	private static String decrypt(String data, String key) {
		try {
			SecretKeySpec decode = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

			Cipher cipher = Cipher.getInstance("");

			cipher.init(Cipher.DECRYPT_MODE, decode);

			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptXor(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : data.toCharArray()) {
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}

}
