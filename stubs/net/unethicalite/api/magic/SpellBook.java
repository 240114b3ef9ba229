// Stand-in for the scripting API: the spells the plugin casts and the Magic level each needs.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public final class SpellBook {
    private SpellBook() {
    }

    public interface Spell {
        int level();

        /**
         * Checks only the boosted Magic level here; runes and the active spellbook are not
         * checked.
         */
        default boolean canCast() {
            return Skills.getBoostedLevel(Skill.MAGIC) >= level();
        }
    }

    public enum Standard implements Spell {
        HIGH_LEVEL_ALCHEMY(55);

        private final int level;

        Standard(int level) {
            this.level = level;
        }

        @Override
        public int level() {
            return level;
        }
    }

    public enum Necromancy implements Spell {
        RESURRECT_GREATER_GHOST(76);

        private final int level;

        Necromancy(int level) {
            this.level = level;
        }

        @Override
        public int level() {
            return level;
        }
    }
}
