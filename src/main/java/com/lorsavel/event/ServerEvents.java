/*
 * On logout, frees the player's UNO seat through UnoGameManager.leave, so a disconnected player no
 * longer holds a turn, and a started game left with one player ends.
 */
package com.lorsavel.event;

import com.lorsavel.game.UnoGameManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lorsavel")
public final class ServerEvents {
    private ServerEvents() {
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            UnoGameManager.leave(sp);
        }
    }
}
