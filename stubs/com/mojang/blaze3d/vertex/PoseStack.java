// Stand-in for the host (Minecraft), not the real API.
package com.mojang.blaze3d.vertex;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;

/** The pose stack of a GuiGraphics, mapped onto its Graphics2D transform. */
public class PoseStack {
    private final Graphics2D g;
    private final Deque<AffineTransform> saved = new ArrayDeque<>();

    public PoseStack(Graphics2D g) { this.g = g; }

    public void m_85836_() { saved.push(g.getTransform()); }

    public void m_252880_(float x, float y, float z) { g.translate(x, y); }

    public void m_85841_(float x, float y, float z) { g.scale(x, y); }

    public void m_85849_() { g.setTransform(saved.pop()); }
}
