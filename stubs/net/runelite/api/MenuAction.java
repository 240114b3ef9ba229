// Stand-in for the game client: the menu actions the plugin names, with their opcodes.
package net.runelite.api;

public enum MenuAction {
    WIDGET_TARGET_ON_WIDGET(58);

    private final int id;

    MenuAction(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
