/*
 * Empty server-to-client message that opens the Uno screen; encode writes nothing and decode only
 * builds a new instance.
 */
package com.lorsavel.network;

import com.lorsavel.client.UnoScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OpenUnoPacket {

    public static void encode(OpenUnoPacket msg, FriendlyByteBuf buf) {}

    public static OpenUnoPacket decode(FriendlyByteBuf buf) {
        return new OpenUnoPacket();
    }

    public static void handle(OpenUnoPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // The side check keeps UnoScreen.open from running when the packet is received on the
            // server.
            if (context.getDirection().getReceptionSide().isClient()) {
                UnoScreen.open();
            }
        });
        context.setPacketHandled(true);
    }
}
