package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

public abstract class DorsalorTask extends Task {

	static {
		initIntConstants();
		initStringConstants();
	}

	private static int[] intConstants;
	private static String[] stringConstants;

	protected boolean enabled;
	protected final Client client;
	protected final SquireDorsalorConfig config;
	protected Player localPlayer;
	protected final SquireDorsalor plugin;
	protected final DorsalorEventListener listener;
	protected NPC target;

	private static boolean isEqual(int i, int i1) {
		return i == i1;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	public boolean run() {
		if (isZero(this.isPlayerInArea() ? 1 : 0)) {
			return intConstants[0] != 0;
		} else {
			this.localPlayer = Players.getLocal();
			if (isNull(this.localPlayer)) {
				return intConstants[0] != 0;
			} else {
				String[] names = new String[intConstants[1]];
				names[intConstants[0]] = stringConstants[intConstants[0]];
				this.target = NPCs.getNearest(names);
				if (isNull(this.target)) {
					return intConstants[0] != 0;
				} else {
					return this.performAction();
				}
			}
		}
	}

	public abstract boolean performAction();

	protected boolean isPlayerInArea() {
		if (isNonZero(this.client.isInInstancedRegion() ? 1 : 0)) {
			return intConstants[1] != 0;
		} else {
			return isNonZero(DorsalorData.bounds.contains(Players.getLocal()) ? 1 : 0) ? intConstants[1] != 0
					: intConstants[0] != 0;
		}
	}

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
			if ("  ".length() <= -" ".length()) {
				return null;
			}
		}

		return String.valueOf(output);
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

	protected WorldPoint getNearestObjectLocation() {
		int[] ids = new int[intConstants[1]];
		ids[intConstants[0]] = DorsalorData.referenceObjectId;
		TileObject nearest = TileObjects.getNearest(ids);
		return isNull(nearest) ? new WorldPoint(intConstants[0], intConstants[0], intConstants[0])
				: nearest.getWorldLocation().dx(intConstants[2]).dy(intConstants[3]);
	}

	// Closest safe tile: next to the NPC in melee range when requested, otherwise around the player
	protected WorldPoint findSafeTile(boolean meleeRange) {
		String[] names = new String[intConstants[1]];
		names[intConstants[0]] = stringConstants[intConstants[1]];
		NPC npc = NPCs.getNearest(names);
		return isNonZero(meleeRange ? 1 : 0) && isNotNull(npc)
				? npc.getWorldArea().offset(intConstants[1]).toWorldPointList().stream().filter((point) -> {
					int result;
					if (isZero(this.hasGraphicsAt(point) ? 1 : 0) && isNonZero(Reachable.isWalkable(point) ? 1 : 0)
							&& isNonZero(npc.getWorldArea().isInMeleeDistance(point) ? 1 : 0)) {
						result = intConstants[1];
						"".length();
						if (((129 + 25 - 81 + 154 ^ 116 + 78 - 49 + 39) & (23 + 74 - 77 + 182
								^ 104 + 144 - 202 + 123 ^ -(" ".length())) & 1) != 0) {
							return ((22 + 112 - 39 + 73 ^ 130 + 80 - 82 + 35)
									& (153 + 171 - 1 + 17 ^ 86 + 194 - 113 + 174
											^ -(41 + 29 - 8 + 39 ^ 90 + 92 - 20 + 4))
									& 1) != 0;
						}
					} else {
						result = intConstants[0];
					}

					return (result & 1) != 0;
				}).min(Comparator.comparingInt((point) -> {
					return point.distanceTo(this.localPlayer);
				})).orElse(null)
				: this.localPlayer.getWorldArea().offset(intConstants[4]).toWorldPointList().stream()
						.filter((point) -> {
							int result;
							if (isZero(this.hasGraphicsAt(point) ? 1 : 0)) {
								result = intConstants[1];
								"".length();
								if (((0x9D ^ 0xB4) & ~(0x9D ^ 0xB4)) == " ".length()) {
									return ((46 + 136 - 145 + 123 ^ 96 + 169 - 99 + 30)
											& (110 + 10 - 86 + 182 ^ 4 + 111 - 99 + 176
													^ -(55 + 5 + 0 + 62 ^ 86 + 155 - 174 + 132))
											& 1) != 0;
								}
							} else {
								result = intConstants[0];
							}

							return (result & 1) != 0;
						}).min(Comparator.comparingInt((point) -> {
							return point.distanceTo(this.localPlayer);
						})).orElse(null);
	}

	@Inject
	protected DorsalorTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventListener listener, Client client) {
		this.plugin = plugin;
		this.config = config;
		this.listener = listener;
		this.client = client;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isLessThan(int i, int i1) {
		return i < i1;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[2]];
		stringConstants[intConstants[0]] = decryptAes("", "");
		stringConstants[intConstants[1]] = decodeXor("", "");
	}

	protected boolean hasGraphicsAt(WorldPoint point) {
		Iterator<GraphicsObject> iterator = this.client.getGraphicsObjects().iterator();

		while (isNonZero(iterator.hasNext() ? 1 : 0)) {
			GraphicsObject graphicsObject = iterator.next();
			if (isEqual(graphicsObject.getId(), DorsalorData.hazardGraphicId)
					&& isNonZero(WorldPoint.fromLocal(this.client, graphicsObject.getLocation()).equals(point) ? 1 : 0)) {
				return intConstants[1] != 0;
			}

			"".length();
			if ("   ".length() < "  ".length()) {
				return ((17 + 24 - 27 + 202 ^ 143 + 3 - 20 + 27) & (0x31 ^ 0x61 ^ (0x70 ^ 0x61) ^ -" ".length()) & 1) != 0;
			}
		}

		return intConstants[0] != 0;
	}

	private static void initIntConstants() {
		intConstants = new int[5];
		intConstants[0] = (0x50 ^ 0x45) & ~(0xB8 ^ 0xAD);
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = 0x97 ^ 0x92;
		intConstants[4] = "   ".length();
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}
}
