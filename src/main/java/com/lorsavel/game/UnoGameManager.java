/*
 * Maps each seated player's UUID to their UnoGame, so several keys share one game and a player
 * sits in at most one game. create, join and leave keep this map and each game's seats in step. A
 * game with no mapped players is no longer reachable.
 */
package com.lorsavel.game;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class UnoGameManager {
    private static final Map<UUID, UnoGame> GAMES_BY_PLAYER = new HashMap<>();

    private UnoGameManager() {
    }

    public static UnoGame create(ServerPlayer p) {
        // Drops any previous mapping and seat before the new game replaces it.
        leave(p);
        UnoGame g = new UnoGame();
        g.addPlayer(p);
        GAMES_BY_PLAYER.put(p.m_20148_(), g);
        return g;
    }

    public static UnoGame get(ServerPlayer p) {
        return GAMES_BY_PLAYER.get(p.m_20148_());
    }

    public static boolean join(ServerPlayer p) {
        if (GAMES_BY_PLAYER.containsKey(p.m_20148_())) return false;
        // Copying the values into a set tries each distinct game once.
        for (UnoGame g : new HashSet<>(GAMES_BY_PLAYER.values())) {
            if (!g.started() && g.players().size() < 10 && g.addPlayer(p)) {
                GAMES_BY_PLAYER.put(p.m_20148_(), g);
                return true;
            }
        }
        return false;
    }

    public static boolean leave(ServerPlayer p) {
        // The mapping is removed first, and removePlayer's result is not checked.
        UnoGame g = GAMES_BY_PLAYER.remove(p.m_20148_());
        if (g == null) return false;
        g.removePlayer(p);
        return true;
    }
}
