/*
 * Static client copy of the last StatePacket received. UnoScreen reads it to draw the table and to
 * check turns and playable cards. set overwrites every field at once and then resets the selection
 * of an open UnoScreen.
 */
package com.lorsavel.client;

import com.lorsavel.game.UnoCard;
import com.lorsavel.game.UnoColor;
import com.lorsavel.network.StatePacket;

import java.util.List;

import net.minecraft.client.Minecraft;

/** Client-side cache of the player's hand and game state. */
public final class ClientState {
    private ClientState() {}

    /**
     * These defaults hold until the first packet arrives; top stays null, so UnoScreen treats
     * nothing as playable.
     */
    public static List<UnoCard> hand = List.of();
    public static UnoCard top;
    public static UnoColor color = UnoColor.RED;
    public static int currentIndex;
    public static int playerCount;
    public static boolean started;
    public static boolean yourTurn;
    public static String currentPlayerName = "";

    /** Receives a state packet and refreshes the open screen (if any). */
    public static void set(StatePacket p) {
        hand = p.hand;
        top = p.top;
        color = p.color;
        currentIndex = p.currentIndex;
        playerCount = p.playerCount;
        started = p.started;
        yourTurn = p.yourTurn;
        currentPlayerName = p.currentPlayerName;
        // Only an open UnoScreen is refreshed, which clears its selected card and closes any open
        // color picker.
        if (Minecraft.m_91087_().f_91080_ instanceof UnoScreen s) s.refresh();
    }
}
