package com.lorsavel.network;

import com.lorsavel.game.UnoGameManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet in which the client asks the server to send its current state.
 */
public class RequestStatePacket {

    /**
     * No payload: the request is identified by its message id alone.
     */
    public static void encode(RequestStatePacket msg, FriendlyByteBuf buf) {}

    public static RequestStatePacket decode(FriendlyByteBuf buf) {
        return new RequestStatePacket();
    }

    public static void handle(RequestStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Runs on the main server thread; a player who is not in any game gets no reply.
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // Send the state to the sender only
            if (UnoGameManager.get(sender) != null) {
                StatePacket.send(sender);
            }
        });
        context.setPacketHandled(true);
    }
}
