// Stand-in for the host (Minecraft), not the real API.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

/** The one client of this machine. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Font font = new Font();
    public LocalPlayer f_91074_;
    public Screen f_91080_;

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Opens a screen sized to the GUI (427 x 240, GUI scale 2), or closes the open one with null. */
    public void m_91152_(Screen screen) {
        if (screen != null) screen.init(427, 240, font);
        f_91080_ = screen;
    }
}
