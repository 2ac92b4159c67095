/*
 * Serializes one player's view of an Uno game: their own hand, the top card, the active color,
 * turn data and the current player's name. On the server, send builds this view from the
 * receiver's game and delivers it only to that player. On the client, handle stores the decoded
 * packet in ClientState. Nothing on the wire labels the fields, so encode and decode must keep the
 * same order.
 */
package com.lorsavel.network;

import com.lorsavel.client.ClientState;
import com.lorsavel.game.UnoCard;
import com.lorsavel.game.UnoCardType;
import com.lorsavel.game.UnoColor;
import com.lorsavel.game.UnoGame;
import com.lorsavel.game.UnoGameManager;
import com.lorsavel.game.UnoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The server sends each player their own hand and the game state.
 * top: the top card on the table
 * color: the color in effect
 * currentIndex: index of the current turn
 * started: whether the game has started
 * playerCount: number of players
 */
public class StatePacket {
    public final List<UnoCard> hand;
    public final UnoCard top;
    public final UnoColor color;
    public final int currentIndex;
    public final boolean started;
    public final int playerCount;
    /**
     * True only when the receiver is the game's current player; it is computed in send.
     */
    public final boolean yourTurn;
    public final String currentPlayerName;

    public StatePacket(List<UnoCard> hand, UnoCard top, UnoColor color, int currentIndex, boolean started, int playerCount, boolean yourTurn, String currentPlayerName) {
        this.hand = hand;
        this.top = top;
        this.color = color;
        this.currentIndex = currentIndex;
        this.started = started;
        this.playerCount = playerCount;
        this.yourTurn = yourTurn;
        this.currentPlayerName = currentPlayerName;
    }

    public static void encode(StatePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.started);
        buf.writeInt(msg.playerCount);
        buf.writeInt(msg.currentIndex);
        buf.writeBoolean(msg.yourTurn);
        // A null name is written as an empty string, so decode never yields null here.
        buf.m_130070_(msg.currentPlayerName == null ? "" : msg.currentPlayerName);
        writeCard(buf, msg.top);
        // Sent as an ordinal, so color must be non-null and both sides must share the same
        // UnoColor order.
        buf.writeInt(msg.color.ordinal());
        buf.writeInt(msg.hand.size());
        for (UnoCard c : msg.hand) writeCard(buf, c);
    }

    public static StatePacket decode(FriendlyByteBuf buf) {
        boolean started = buf.readBoolean();
        int playerCount = buf.readInt();
        int currentIndex = buf.readInt();
        boolean yourTurn = buf.readBoolean();
        String currentPlayerName = buf.m_130277_();
        UnoCard top = readCard(buf);
        UnoColor color = UnoColor.values()[buf.readInt()];
        // The count written ahead of the hand says how many cards follow; a count of zero gives an
        // empty list.
        int size = buf.readInt();
        List<UnoCard> hand = new ArrayList<>();
        for (int i=0;i<size;i++) hand.add(readCard(buf));
        return new StatePacket(hand, top, color, currentIndex, started, playerCount, yourTurn, currentPlayerName);
    }

    /**
     * Each card is a presence flag followed by the color ordinal, the type ordinal and the number.
     * A null card is written as only the false flag, so the top slot can be empty.
     */
    private static void writeCard(FriendlyByteBuf buf, UnoCard c) {
        buf.writeBoolean(c != null);
        if (c == null) return;
        buf.writeInt(c.color().ordinal());
        buf.writeInt(c.type().ordinal());
        buf.writeInt(c.number());
    }

    private static UnoCard readCard(FriendlyByteBuf buf) {
        if (!buf.readBoolean()) return null;
        UnoColor color = UnoColor.values()[buf.readInt()];
        UnoCardType type = UnoCardType.values()[buf.readInt()];
        int number = buf.readInt();
        return new UnoCard(color, type, number);
    }

    // On the server: send the state to one player
    public static void send(ServerPlayer receiver) {
        UnoGame game = UnoGameManager.get(receiver);
        if (game == null) return;
        // The receiver's hand is found by matching m_20148_ values; a receiver with no entry in
        // players gets an empty list instead of null.
        List<UnoCard> hand = game.players().stream()
                .filter(p -> p.player().m_20148_().equals(receiver.m_20148_()))
                .findFirst().map(UnoPlayer::hand).orElse(List.of());
        boolean yourTurn = false;
        String currentName = "";
        // The turn fields stay false and empty until the game has started and has players, so
        // current is not called before then.
        if (game.started() && !game.players().isEmpty()) {
            ServerPlayer cur = game.current().player();
            yourTurn = cur.m_20148_().equals(receiver.m_20148_());
            currentName = cur.m_36316_().getName();
        }
        // The hand is copied into a new ArrayList, so the packet's list is separate from the
        // game's list.
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> receiver),
                new StatePacket(new ArrayList<>(hand), game.top(), game.color(), game.turnIndex(), game.started(), game.players().size(), yourTurn, currentName));
    }

    // On the client: handle the state
    public static void handle(StatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // ClientState.set runs on the main thread through enqueueWork.
        context.enqueueWork(() -> ClientState.set(msg));
        context.setPacketHandled(true);
    }
}
