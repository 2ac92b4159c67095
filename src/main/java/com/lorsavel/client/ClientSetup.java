/*
 * Client-only setup for the keyboard shortcut that opens the Uno screen. The nested class
 * registers the OPEN mapping on the mod bus. onKey listens on the default event bus and opens a
 * new UnoScreen when the mapping fires and no other screen is showing.
 */
package com.lorsavel.client;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "lorsavel", value = Dist.CLIENT)
public final class ClientSetup {

    /**
     * Bound to the U key by default; both strings are translation keys, for the key name and for
     * its category.
     */
    public static final KeyMapping OPEN = new KeyMapping(
            "key.lorsavel.open_hand", GLFW.GLFW_KEY_U, "category.lorsavel");

    private ClientSetup() {}

    /** RegisterKeyMappingsEvent is posted on the mod bus, so it is heard there. */
    @Mod.EventBusSubscriber(modid = "lorsavel", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBusEvents {
        @SubscribeEvent
        public static void register(RegisterKeyMappingsEvent e) {
            e.register(OPEN);
        }
    }

    @SubscribeEvent
    public static void onKey(InputEvent.Key e) {
        Minecraft mc = Minecraft.m_91087_();
        // Key events are ignored while this field is null.
        if (mc.f_91074_ == null) return;
        // Open the hand only while playing (no screen) and not in chat.
        if (OPEN.m_90859_() && mc.f_91080_ == null) {
            // Each press builds a fresh screen, and its constructor asks the server for current
            // state.
            mc.m_91152_(new UnoScreen());
        }
    }
}
