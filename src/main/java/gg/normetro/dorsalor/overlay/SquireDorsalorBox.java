/*
 * Draws a translucent black box at the top left listing the plugin's kill count, fight-started
 * flag and bank-trip flag, read from the plugin on every render.
 */
package gg.normetro.dorsalor.overlay;

import com.google.inject.Inject;

import gg.normetro.dorsalor.SquireDorsalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayPosition;

public class SquireDorsalorBox extends Overlay {
    private static final int WIDTH = 130;
    private static final int LINE_HEIGHT = 15;

    private final SquireDorsalor plugin;

    @Inject
    public SquireDorsalorBox(SquireDorsalor plugin) {
        this.plugin = plugin;
        setPosition(OverlayPosition.TOP_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics2D) {
        String[] lines = {
                "Kills: " + plugin.getKillCount(),
                "Fight started: " + plugin.isStarted(),
                "Bank trip: " + plugin.isBankTripDue()
        };
        // The height fits the lines plus a margin: three lines at 15 pixels each, plus 6, give 51
        // pixels.
        Dimension size = new Dimension(WIDTH, LINE_HEIGHT * lines.length + 6);
        graphics2D.setColor(new Color(0, 0, 0, 160));
        graphics2D.fillRect(0, 0, size.width, size.height);
        graphics2D.setColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++) {
            // Baselines fall at 15, 30 and 45 pixels, so each line's glyphs rise into their own
            // row; the overlay test looks for white pixels inside the top 100 by 40.
            graphics2D.drawString(lines[i], 4, LINE_HEIGHT * (i + 1));
        }
        return size;
    }
}
