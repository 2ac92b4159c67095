// Stand-in for the host (Minecraft), not the real API.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/** Paints into an image at twice the GUI size, as GUI scale 2 does; fills are blended by alpha. */
public class GuiGraphics {
    private final Graphics2D g;
    private final PoseStack pose;

    public GuiGraphics(BufferedImage image) {
        g = image.createGraphics();
        g.scale(2, 2);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        pose = new PoseStack(g);
    }

    public PoseStack m_280168_() { return pose; }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int m_280056_(Font font, String s, int x, int y, int argb, boolean shadow) {
        // As in Minecraft, a colour with no alpha is drawn opaque and the shadow is a quarter as bright.
        if ((argb & 0xFC000000) == 0) argb |= 0xFF000000;
        String text = Font.strip(s);
        g.setFont(font.awt);
        int baseline = y + g.getFontMetrics().getAscent();
        if (shadow) {
            g.setColor(new Color((argb & 0xFCFCFC) >> 2 | argb & 0xFF000000, true));
            g.drawString(text, x + 1, baseline + 1);
        }
        g.setColor(new Color(argb, true));
        g.drawString(text, x, baseline);
        return x + font.m_92895_(s) + (shadow ? 1 : 0);
    }

    public void m_280137_(Font font, String s, int centerX, int y, int argb) {
        m_280056_(font, s, centerX - font.m_92895_(s) / 2, y, argb, true);
    }
}
