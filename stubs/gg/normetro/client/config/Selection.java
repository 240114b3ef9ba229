// Stand-in for the client's Squire framework: a config value that picks a saved loadout or setup by name.
package gg.normetro.client.config;

public class Selection {
    private final String name;
    private final Object saved;

    /** Nothing picked when {@code name} is null. */
    public Selection(String name, Object saved) {
        this.name = name;
        this.saved = saved;
    }

    public String getSelected() {
        return name;
    }

    /** The picked object when it is of that type, else null. */
    public <T> T selected(Class<T> type) {
        return type.isInstance(saved) ? type.cast(saved) : null;
    }
}
