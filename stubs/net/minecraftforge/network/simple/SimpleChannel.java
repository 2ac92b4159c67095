// Stand-in for the host (Forge), not the real API.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.host.Host;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Every message is encoded into a buffer and a fresh one decoded from it before its handler runs. */
public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Integer> ids = new HashMap<>();
    private final Map<Integer, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        ids.put(type, id);
        messages.put(id, new Message<>(encoder, decoder, handler));
    }

    /** From the client to the server, sent by the client's player. */
    public void sendToServer(Object message) {
        // Decoded and handled at once on the calling thread, with the client's player as sender,
        // unlike Forge, which sends the packet over the connection and handles it on the server's
        // network thread.
        handle(encode(message), NetworkDirection.PLAY_TO_SERVER, Host.clientPlayer());
    }

    /** To a player's client; a client that is not on this machine is only told of. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        FriendlyByteBuf buf = encode(message);
        ServerPlayer player = target.player();
        // Only a client in this process gets the message; Forge would send it to the player's
        // connection wherever it is.
        if (Host.isClientOf(player)) handle(buf, NetworkDirection.PLAY_TO_CLIENT, null);
        else Host.say("(" + message.getClass().getSimpleName() + " sent to " + player.m_36316_().getName() + ")");
    }

    @SuppressWarnings("unchecked")
    private <M> FriendlyByteBuf encode(M message) {
        Integer id = ids.get(message.getClass());
        if (id == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeVarInt(id);
        ((Message<M>) messages.get(id)).encoder().accept(message, buf);
        return buf;
    }

    @SuppressWarnings("unchecked")
    private void handle(FriendlyByteBuf buf, NetworkDirection direction, ServerPlayer sender) {
        Message<Object> message = (Message<Object>) messages.get(buf.readVarInt());
        Object decoded = message.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        message.handler().accept(decoded, () -> context);
    }
}
