/*
 * Carries a client's chosen hand index and wild color to the server, where the handler applies the
 * play to the sender's game on the main thread. A successful play sends fresh state to every
 * player, then broadcasts either a win message or an UNO warning. A rejected play resends state to
 * the sender alone.
 */
package com.lorsavel.network;

import com.lorsavel.game.UnoColor;
import com.lorsavel.game.UnoGame;
import com.lorsavel.game.UnoGameManager;
import com.lorsavel.game.UnoPlayer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PlayCardPacket {
    /**
     * Position in the sender's hand, passed unchanged to game.play.
     */
    public final int index;
    /**
     * Color ordinal; it is clamped on the server before use.
     */
    public final int color;

    public PlayCardPacket(int handIndex, int chosenColorIndex) {
        this.index = handIndex;
        this.color = chosenColorIndex;
    }

    /**
     * Written as two ints, index then color, matching the read order in decode.
     */
    public static void encode(PlayCardPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.index);
        buf.writeInt(msg.color);
    }

    public static PlayCardPacket decode(FriendlyByteBuf buf) {
        return new PlayCardPacket(buf.readInt(), buf.readInt());
    }

    public static void handle(PlayCardPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) return;
            UnoGame game = UnoGameManager.get(sender);
            if (game == null) return;

            // Clamping keeps the array index within 0..3: a color of 7 selects ordinal 3 and -2
            // selects 0.
            UnoColor chosen = UnoColor.values()[Math.max(0, Math.min(3, msg.color))];
            boolean ok = game.play(sender, msg.index, chosen);
            if (ok) {
                for (UnoPlayer up : game.players()) {
                    StatePacket.send(up.player());
                }
                // Win announcement
                if (game.winner() != null && game.winner().equals(sender.m_20148_())) {
                    for (UnoPlayer up : game.players()) {
                        up.player().m_213846_(Component.m_237113_("§6[LorsaVel] §e" + sender.m_36316_().getName() + " §fwon the game! Use §e/uno start §fto play again."));
                    }
                } else {
                    // With one card left in the hand, announce UNO to everyone
                    for (UnoPlayer up : game.players()) {
                        // Finds the sender's entry and checks its hand after the play; a size of
                        // exactly 1 sends the UNO message once to every player.
                        if (up.player().m_20148_().equals(sender.m_20148_()) && up.hand().size() == 1) {
                            for (UnoPlayer t : game.players()) {
                                t.player().m_213846_(Component.m_237113_("§6[LorsaVel] §e" + sender.m_36316_().getName() + " §fhas only one card left: UNO!"));
                            }
                        }
                    }
                }
            } else {
                // Invalid play: resend the state to the sender
                StatePacket.send(sender);
            }
        });
        context.setPacketHandled(true);
    }
}
