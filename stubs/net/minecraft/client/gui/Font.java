// Stand-in for the host (Minecraft), not the real API.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

/** Text in a plain Java2D font, measured in GUI units; § formatting codes are not drawn. */
public class Font {
    final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private final FontRenderContext context = new FontRenderContext(null, true, true);

    public int m_92895_(String s) {
        return (int) Math.ceil(awt.getStringBounds(strip(s), context).getWidth());
    }

    static String strip(String s) { return s.replaceAll("§.", ""); }
}
