package dorsalor.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class DorsalorData {
    public static int referenceObjectId;
    public static int hazardGraphicId;
    public static int rangedProjectileId;
    public static int magicProjectileId;
    public static List<Integer> projectileIds;
    public static WorldArea bounds;
    public static int monasteryRegion;
    public static WorldPoint altarTile;
    private static String[] decodedStrings;
    private static int[] lookupTable;

    public static List<String> lootNames;
    public static List<String> lowPriorityLootNames;
    public static List<String> alchNames;
    public static List<String> boostingPotionNames;
    public static List<String> boneNames;

    static {
        initLookup();
        initStrings();
        int NAMES_LEN = lookupTable[0];
        String[] names = new String[NAMES_LEN];
        names[lookupTable[1]] = decodedStrings[lookupTable[1]];
        names[lookupTable[2]] = decodedStrings[lookupTable[2]];
        names[lookupTable[3]] = decodedStrings[lookupTable[3]];
        names[lookupTable[4]] = decodedStrings[lookupTable[4]];
        names[lookupTable[5]] = decodedStrings[lookupTable[5]];
        names[lookupTable[6]] = decodedStrings[lookupTable[6]];
        names[lookupTable[7]] = decodedStrings[lookupTable[7]];
        names[lookupTable[8]] = decodedStrings[lookupTable[8]];
        names[lookupTable[9]] = decodedStrings[lookupTable[9]];
        names[lookupTable[10]] = decodedStrings[lookupTable[10]];
        names[lookupTable[11]] = decodedStrings[lookupTable[11]];
        names[lookupTable[12]] = decodedStrings[lookupTable[12]];
        names[lookupTable[13]] = decodedStrings[lookupTable[13]];
        lootNames = Arrays.asList(names);

        lowPriorityLootNames = Arrays.asList(
                decodedStrings[lookupTable[0]],
                decodedStrings[lookupTable[14]],
                decodedStrings[lookupTable[15]],
                decodedStrings[lookupTable[16]]
        );
        alchNames = Arrays.asList(
                decodedStrings[lookupTable[17]],
                decodedStrings[lookupTable[18]],
                decodedStrings[lookupTable[19]],
                decodedStrings[lookupTable[20]],
                decodedStrings[lookupTable[21]],
                decodedStrings[lookupTable[22]]
        );
        boostingPotionNames = Arrays.asList(
                decodedStrings[lookupTable[23]],
                decodedStrings[lookupTable[24]]
        );
        boneNames = Arrays.asList(
                decodedStrings[lookupTable[25]]
        );

        referenceObjectId = lookupTable[26];
        hazardGraphicId = lookupTable[27];
        rangedProjectileId = lookupTable[28];
        magicProjectileId = lookupTable[29];
        projectileIds = List.of(rangedProjectileId, magicProjectileId);
        bounds = new WorldArea(new WorldPoint(lookupTable[30], lookupTable[31], lookupTable[1]), new WorldPoint(lookupTable[32], lookupTable[33], lookupTable[1]));
        monasteryRegion = lookupTable[34];
        altarTile = new WorldPoint(lookupTable[35], lookupTable[36], lookupTable[1]);
    }

    private static String desDecrypt(String s, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, lookupTable[9]);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(lookupTable[3], keySpec);
            byte[] bytes = Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(bytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String digestDecrypt(String s, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(lookupTable[3], keySpec);
            byte[] bytes = Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(bytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decode an XORed string using the provided key.
     *
     * @param encoded String to be decoded.
     * @param key     Key to be used to perform XOR operations.
     * @return Decoded plain text string.
     */
    private static String xorDecode(String encoded, String key) {
        String decodedText = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder plainText = new StringBuilder();
        char[] keyCharArray = key.toCharArray();
        int j = lookupTable[1];
        for (char c : decodedText.toCharArray()) {
            plainText.append((char) (c ^ keyCharArray[j++ % keyCharArray.length]));
        }
        return String.valueOf(plainText);
    }

    private static boolean isLess(int i1, int i2) {
        return (i1 < i2);
    }

    // Indices into decodedStrings and the numeric values assigned in the static block.
    private static void initLookup() {
        lookupTable = new int[38];
        lookupTable[0] = 13;
        lookupTable[1] = 0;
        lookupTable[2] = 1;
        lookupTable[3] = 2;
        lookupTable[4] = 3;
        lookupTable[5] = 4;
        lookupTable[6] = 5;
        lookupTable[7] = 6;
        lookupTable[8] = 7;
        lookupTable[9] = 8;
        lookupTable[10] = 9;
        lookupTable[11] = 10;
        lookupTable[12] = 11;
        lookupTable[13] = 12;
        lookupTable[14] = 14;
        lookupTable[15] = 15;
        lookupTable[16] = 16;
        lookupTable[17] = 17;
        lookupTable[18] = 18;
        lookupTable[19] = 19;
        lookupTable[20] = 20;
        lookupTable[21] = 21;
        lookupTable[22] = 22;
        lookupTable[23] = 23;
        lookupTable[24] = 24;
        lookupTable[25] = 25;
        lookupTable[26] = 48422;
        lookupTable[27] = 2644;
        lookupTable[28] = 2642;
        lookupTable[29] = 2640;
        lookupTable[30] = 3289;
        lookupTable[31] = 9858;
        lookupTable[32] = 3308;
        lookupTable[33] = 9877;
        lookupTable[34] = 10290;
        lookupTable[35] = 2606;
        lookupTable[36] = 3211;
        lookupTable[37] = 26;
    }

    private static void initStrings() {
        decodedStrings = new String[lookupTable[37]];
        decodedStrings[lookupTable[1]] = desDecrypt("", "");
        decodedStrings[lookupTable[2]] = digestDecrypt("", "");
        decodedStrings[lookupTable[3]] = xorDecode("", "");
        decodedStrings[lookupTable[4]] = desDecrypt("", "");

        decodedStrings[lookupTable[5]] = desDecrypt("", "");
        decodedStrings[lookupTable[6]] = desDecrypt("", "");
        decodedStrings[lookupTable[7]] = xorDecode("", "");

        decodedStrings[lookupTable[8]] = desDecrypt("", "");
        decodedStrings[lookupTable[9]] = digestDecrypt("", "");
        decodedStrings[lookupTable[10]] = desDecrypt("", "");

        decodedStrings[lookupTable[11]] = xorDecode("", "");
        decodedStrings[lookupTable[12]] = desDecrypt("", "");
        decodedStrings[lookupTable[13]] = desDecrypt("", "");
        decodedStrings[lookupTable[0]] = digestDecrypt("", "");
        decodedStrings[lookupTable[14]] = desDecrypt("", "");
        decodedStrings[lookupTable[15]] = xorDecode("", "");
        decodedStrings[lookupTable[16]] = xorDecode("", "");
        decodedStrings[lookupTable[17]] = desDecrypt("", "");
        decodedStrings[lookupTable[18]] = xorDecode("", "");
        decodedStrings[lookupTable[19]] = xorDecode("", "");
        decodedStrings[lookupTable[20]] = digestDecrypt("", "");
        decodedStrings[lookupTable[21]] = digestDecrypt("", "");
        decodedStrings[lookupTable[22]] = desDecrypt("", "");
        decodedStrings[lookupTable[23]] = xorDecode("", "");
        decodedStrings[lookupTable[24]] = xorDecode("", "");
        decodedStrings[lookupTable[25]] = desDecrypt("", "");
    }
}
