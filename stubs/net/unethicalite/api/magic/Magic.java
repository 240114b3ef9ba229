// Stand-in for the scripting API: casting.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

/**
 * Casts just send text to act.
 */
public final class Magic {
    private Magic() {
    }

    public static void cast(SpellBook.Spell spell) {
        Static.getClient().act("cast " + spell);
    }

    public static void cast(SpellBook.Spell spell, int action, int param) {
        Static.getClient().act("cast " + spell + " " + action + " " + param);
    }
}
