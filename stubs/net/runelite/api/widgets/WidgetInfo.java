// Stand-in for the game client: the widgets the plugin names, as packed group and child ids.
package net.runelite.api.widgets;

public enum WidgetInfo {
    INVENTORY(149, 0);

    private final int id;

    WidgetInfo(int group, int child) {
        this.id = group << 16 | child;
    }

    public int getId() {
        return id;
    }
}
