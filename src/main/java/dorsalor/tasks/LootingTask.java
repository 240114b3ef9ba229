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
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Looting",
        blocking = true,
        priority = 50000
)
public class LootingTask extends Task {
    // NPC name and item actions, decrypted when the class loads
    private static final String[] STRINGS = {
            decrypt("", ""),
            decryptDes("", ""),
            decryptDes("", ""),
            decrypt("", ""),
            decrypt("", "")
    };

    private final SquireDorsalor dorsalor;
    private final SquireDorsalorConfig config;

    private DorsalorEventListener state;

    @Override
    public boolean run() {
        if (!dorsalor.isAtSafeSpot()) {
            return false;
        }

        if (NPCs.getNearest(STRINGS[0]) != null) {
            return false;
        }

        TileItem loot = TileItems.getNearest(i -> DorsalorData.lootNames.contains(i.getName()) || (config.lootBoosting() && DorsalorData.boostingPotionNames.contains(i.getName())));

        if (loot == null) {
            loot = TileItems.getNearest(i -> DorsalorData.lowPriorityLootNames.contains(i.getName()));

            if (loot == null || Inventory.isFull()) {
                return false;
            }
        }

        if (Inventory.isFull()) {
            Item item = Inventory.getFirst(i -> DorsalorData.boneNames.contains(i.getName()));

            if (item != null) {
                item.interact(STRINGS[1]);
                return true;
            }

            item = Inventory.getFirst(i -> i.hasAction(STRINGS[4]));

            if (item == null) {
                dorsalor.setBankTripDue(true);
                return false;
            }

            item.interact(STRINGS[2]);
            return true;
        }

        loot.interact(STRINGS[3]);
        return true;
    }

    @Inject
    public LootingTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.config = config;
        this.dorsalor = dorsalor;
        state = dorsalor.getTracker();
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

    private static String decryptDes(String data, String key) {

        try {
            SecretKeySpec decode = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), DESKeySpec.DES_KEY_LEN), "DES");

            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, decode);

            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
