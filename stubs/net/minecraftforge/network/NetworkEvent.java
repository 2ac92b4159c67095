// Stand-in for the host (Forge), not the real API.
package net.minecraftforge.network;

import net.minecraft.host.Host;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() { return direction; }

        /** The player whose client sent the packet; null on the client. */
        public ServerPlayer getSender() { return sender; }

        /** Queues the work for the receiving side's main thread. */
        public void enqueueWork(Runnable work) { Host.enqueue(work); }

        public void setPacketHandled(boolean handled) {}
    }
}
