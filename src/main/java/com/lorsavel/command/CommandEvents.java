/*
 * Subscribes to Forge's command registration event and passes it to UnoCommand.register, which
 * adds the /uno command tree to the dispatcher.
 */
package com.lorsavel.command;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lorsavel")
public final class CommandEvents {
    private CommandEvents() {
    }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        UnoCommand.register(event);
    }
}
