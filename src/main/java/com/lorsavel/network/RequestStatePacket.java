package com.lorsavel.network;

import com.lorsavel.game.UnoGameManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * 클라이언트가 서버에 자신의 현재 상태 전송을 요청하는 패킷.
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
            // 본인에게만 상태 전송
            if (UnoGameManager.get(sender) != null) {
                StatePacket.send(sender);
            }
        });
        context.setPacketHandled(true);
    }
}
