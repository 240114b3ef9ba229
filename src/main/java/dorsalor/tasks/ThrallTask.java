package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Using thrall", priority = 4999)
public class ThrallTask extends DorsalorTask {

    private boolean canResurrect()
    {
        return SpellBook.Necromancy.RESURRECT_GREATER_GHOST.canCast() && Skills.getBoostedLevel(Skill.PRAYER) > 6;
    }

    @Override
    public boolean performAction() {

        if (!canResurrect())
        {
            return false;
        }

        int thrallActive = Vars.getBit(12413);
        if (thrallActive != 0) {
            return false;
        }

        if (!target.isDead() && enabled) {
            // the spell is only cast while item 25818 is carried or worn
            if (!Inventory.contains(25818) && !Equipment.contains(25818)) {
                return false;
            }
            Magic.cast(SpellBook.Necromancy.RESURRECT_GREATER_GHOST, 0, 57);
            return true;
        }
        return false;
    }

    @Inject
    protected ThrallTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventListener listener, Client client)
    {
        super(dorsalor, config, listener, client);
    }
}
