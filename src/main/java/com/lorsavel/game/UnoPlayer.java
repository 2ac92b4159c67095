/*
 * Pairs a ServerPlayer with a hand, returning the live list, which UnoGame fills, empties and
 * plays from directly.
 */
package com.lorsavel.game;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class UnoPlayer {
    private final ServerPlayer player;
    private final List<UnoCard> hand = new ArrayList<>();

    public UnoPlayer(ServerPlayer p) {
        player = p;
    }

    public ServerPlayer player() {
        return player;
    }

    public List<UnoCard> hand() {
        return hand;
    }
}
