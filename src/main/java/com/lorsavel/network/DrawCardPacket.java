/*
 * Handles a client's request to draw a card; the packet has no fields, so encode writes nothing
 * and decode builds a fresh instance. The handler finds the sender's game on the main thread and
 * calls draw. Only when that succeeds does it push a StatePacket to every player in the game.
 */
package com.lorsavel.network;

import com.lorsavel.game.UnoGame;
import com.lorsavel.game.UnoGameManager;
import com.lorsavel.game.UnoPlayer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class DrawCardPacket {

    public static void encode(DrawCardPacket msg, FriendlyByteBuf buf) {}

    public static DrawCardPacket decode(FriendlyByteBuf buf) {
        return new DrawCardPacket();
    }

    public static void handle(DrawCardPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // A null sender means no server player sent this, so nothing is drawn.
            if (sender == null) return;

            UnoGame game = UnoGameManager.get(sender);
            if (game == null) return;

            boolean ok = game.draw(sender);
            if (ok) {
                // After a successful draw, refresh the whole state for every participant.
                for (UnoPlayer up : game.players()) {
                    StatePacket.send(up.player());
                }
            }
        });
        context.setPacketHandled(true);
    }
}
