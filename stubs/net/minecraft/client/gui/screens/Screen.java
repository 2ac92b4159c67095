// Stand-in for the host (Minecraft), not the real API.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) {}

    /** Called by Minecraft.setScreen: the GUI size and the font. */
    public void init(int width, int height, Font font) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = font;
    }

    /** Dims the world behind the screen. */
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    public boolean m_6375_(double mouseX, double mouseY, int button) { return false; }

    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }
}
