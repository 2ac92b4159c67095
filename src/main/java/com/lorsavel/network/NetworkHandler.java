/*
 * Creates the mod's one packet channel and binds each packet class to its encoder, decoder and
 * handler. Messages are matched by registration id, so init must run on both sides before any
 * packet is sent.
 */
package com.lorsavel.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server accept each other only if the peer's version string equals "1".
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("lorsavel", "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals
    );

    private static int id = 0;

    /**
     * id counts up with each call, so OpenUnoPacket gets 0 and StatePacket gets 4; reordering
     * these lines changes the ids on the wire.
     */
    public static void init() {
        CHANNEL.registerMessage(id++, OpenUnoPacket.class, OpenUnoPacket::encode, OpenUnoPacket::decode, OpenUnoPacket::handle);
        CHANNEL.registerMessage(id++, DrawCardPacket.class, DrawCardPacket::encode, DrawCardPacket::decode, DrawCardPacket::handle);
        CHANNEL.registerMessage(id++, PlayCardPacket.class, PlayCardPacket::encode, PlayCardPacket::decode, PlayCardPacket::handle);
        CHANNEL.registerMessage(id++, RequestStatePacket.class, RequestStatePacket::encode, RequestStatePacket::decode, RequestStatePacket::handle);
        CHANNEL.registerMessage(id++, StatePacket.class, StatePacket::encode, StatePacket::decode, StatePacket::handle);
    }
}
