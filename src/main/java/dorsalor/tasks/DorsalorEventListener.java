package dorsalor.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class DorsalorEventListener {

	static {
		initIntConstants();
		initStringConstants();
	}

	private static int[] intConstants;

	final Client client;
	private static String[] stringConstants;
	final SquireDorsalor plugin;

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = intConstants[0];

		while (isLessThan(index, length)) {
			char c = chars[index];
			output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++index;
			"".length();
			if ((0xB6 ^ 0xB2) <= "  ".length()) {
				return null;
			}
		}

		return String.valueOf(output);
	}

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onChatMessage(ChatMessage event) {
		String message = event.getMessage();
		if (isNotEqual(event.getType(), ChatMessageType.GAMEMESSAGE)
				&& isNotEqual(event.getType(), ChatMessageType.SPAM)) {
			return;
		}

		if (isNonZero(message.contains(stringConstants[intConstants[0]]) ? 1 : 0)) {
			this.clearState();
			System.out.println(stringConstants[intConstants[1]]);
			this.plugin.incrementKillCount();
		}

		if (isNonZero(message.contains(stringConstants[intConstants[2]]) ? 1 : 0)) {
			this.plugin.setStarted(intConstants[1] != 0);
			this.clearState();
		}

	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[5]];
		stringConstants[intConstants[0]] = decodeXor("", "");
		stringConstants[intConstants[1]] = decryptAes("", "");
		stringConstants[intConstants[2]] = decryptAes("", "");
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isNotEqual(Object o, Object o1) {
		return o != o1;
	}

	private WorldPoint getNearestObjectLocation() {
		int[] ids = new int[intConstants[1]];
		ids[intConstants[0]] = DorsalorData.referenceObjectId;
		TileObject nearest = TileObjects.getNearest(ids);
		return isNull(nearest) ? new WorldPoint(intConstants[0], intConstants[0], intConstants[0])
				: nearest.getWorldLocation().dx(intConstants[2]).dy(intConstants[4]);
	}

	// Decrypts Base64 input with a key derived from the digest of the given key string
	private static String decryptAes(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void initIntConstants() {
		intConstants = new int[6];
		intConstants[0] = (84 + 121 - 152 + 132 ^ 178 + 182 - 181 + 4) & (0xCC ^ 0x94 ^ (0x92 ^ 0xC4) ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = ~0x2028 & 14331;
		intConstants[4] = 0x1C ^ 0x51 ^ (0x34 ^ 0x7C);
		intConstants[5] = "   ".length();
	}

	public void clearState() {
		this.plugin.clearPoints();
	}

	@Subscribe(priority = Integer.MIN_VALUE)
	public void onGameTick(GameTick event) {
	}

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onNpcSpawned(NpcSpawned event) {
		event.getNpc();
	}

	public int getVarbit() {
		return Vars.getBit(intConstants[3]);
	}

	@Inject
	public DorsalorEventListener(SquireDorsalor plugin, Client client) {
		this.plugin = plugin;
		this.client = client;
	}

	private static boolean isLessThan(int i, int i1) {
		return i < i1;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}
}
