/*
 * Holds one UNO table and enforces its rules for seating, dealing, turn order, legal plays and
 * card effects. turn indexes the seat list and moves by direction through advance. start must
 * succeed before play or draw, and both of those also require the caller to be the current player.
 * Cards move from draw to hands to discard, and refill recycles the discard when draw runs dry. A
 * game ends by clearing started, either when a hand empties and winner is set, or when fewer than
 * two seats remain.
 */
package com.lorsavel.game;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class UnoGame {
    private final List<UnoPlayer> players = new ArrayList<>();
    private final Deque<UnoCard> draw = new ArrayDeque<>();
    private final Deque<UnoCard> discard = new ArrayDeque<>();
    /**
     * turn stays within 0 to size-1 through floorMod, and direction is +1 or -1, flipped by
     * REVERSE.
     */
    private int turn, direction = 1;
    /**
     * Holds the colour to match: WILD until start sets it from the first discard, and the chosen
     * colour after a wild play.
     */
    private UnoColor color = UnoColor.WILD;
    private boolean started;
    /**
     * Set when a hand empties and cleared only by the next start.
     */
    private UUID winner;

    public boolean addPlayer(ServerPlayer p) {
        // Seats are capped at 10 and close once started, and duplicates are found by UUID. With 10
        // seats, 70 of the 108 cards are dealt.
        if (started || players.size() >= 10 || has(p)) return false;
        players.add(new UnoPlayer(p));
        return true;
    }

    public boolean removePlayer(ServerPlayer p) {
        int idx = indexOf(p);
        if (idx < 0) return false;
        boolean wasCurrent = started && idx == turn;
        players.remove(idx);
        // A started game can't continue with one seat, so it ends without a winner while the
        // remaining player keeps the seat.
        if (players.isEmpty()) { started = false; return true; }
        if (started && players.size() < 2) { started = false; return true; }
        // Move the turn pointer so that it skips the player who left.
        // In a reversed game the turn passes to the player before the one who left.
        if (idx < turn || (idx == turn && wasCurrent)) turn = Math.floorMod(turn - (idx < turn || direction < 0 ? 1 : 0), players.size());
        return true;
    }

    private int indexOf(ServerPlayer p) {
        for (int i = 0; i < players.size(); i++) {
            // Matches players by their m_20148_ UUID rather than by object identity.
            if (players.get(i).player().m_20148_().equals(p.m_20148_())) return i;
        }
        return -1;
    }

    public boolean has(ServerPlayer p) { return indexOf(p) >= 0; }

    /**
     * Read-only view of the seats, though the hands inside each UnoPlayer stay mutable.
     */
    public List<UnoPlayer> players() { return Collections.unmodifiableList(players); }

    public UnoPlayer current() { return players.get(turn); }

    /**
     * Returns null before the first start, because the discard pile begins empty.
     */
    public UnoCard top() { return discard.peek(); }

    public UnoColor color() { return color; }

    public boolean started() { return started; }

    public UUID winner() { return winner; }

    public boolean start() {
        if (started || players.size() < 2) return false;
        // Clearing leftovers lets a finished game restart with the same seats.
        draw.clear(); discard.clear(); for (UnoPlayer p : players) p.hand().clear();
        winner = null;
        draw.addAll(UnoDeck.create());
        for (UnoPlayer p : players) for (int i = 0; i < 7; i++) p.hand().add(take());
        UnoCard c;
        // Wild cards never become the first discard, because the active colour must be a real
        // colour.
        do { c = take(); } while (c.color() == UnoColor.WILD);
        discard.push(c);
        color = c.color();
        turn = 0; direction = 1; started = true;
        return true;
    }

    private void refill() {
        // Keeps the top discard in place and shuffles the rest into draw; with at most one
        // discard, draw stays empty.
        if (draw.isEmpty() && discard.size() > 1) {
            UnoCard t = discard.pop();
            List<UnoCard> x = new ArrayList<>(discard);
            discard.clear(); discard.push(t);
            Collections.shuffle(x);
            draw.addAll(x);
        }
    }

    /**
     * Returns null when both piles are exhausted, since poll yields null on an empty deque, and
     * callers skip null cards.
     */
    private UnoCard take() {
        refill();
        return draw.poll();
    }

    /**
     * Cards of the top card's type match by value; action cards carry -1, so they match by symbol.
     * Others must match the color or be wild.
     */
    public boolean playable(UnoCard c) {
        return c.color() == UnoColor.WILD || c.color() == color
                || c.type() == top().type() && c.number() == top().number();
    }

    private boolean ownsColor(UnoPlayer p, UnoColor c) {
        return p.hand().stream().anyMatch(x -> x.color() == c);
    }

    public boolean play(ServerPlayer p, int i, UnoColor chosen) {
        if (!started || !current().player().m_20148_().equals(p.m_20148_())) return false;
        UnoPlayer u = current();
        if (i < 0 || i >= u.hand().size()) return false;
        UnoCard c = u.hand().get(i);
        if (!playable(c)) return false;
        // Refused while the player holds any card of the active colour.
        if (c.type() == UnoCardType.WILD_DRAW_FOUR && ownsColor(u, color)) return false;
        u.hand().remove(i);
        discard.push(c);
        // A wild makes the chosen colour active, and choosing WILD falls back to RED.
        color = c.color() == UnoColor.WILD ? (chosen == UnoColor.WILD ? UnoColor.RED : chosen) : c.color();
        // An emptied hand ends the game at once, so the last card's effect is never applied.
        if (u.hand().isEmpty()) { winner = p.m_20148_(); started = false; return true; }
        // Direction flips before advancing. With two seats, REVERSE takes advance(2) like SKIP and
        // returns the turn to the player who played it.
        if (c.type() == UnoCardType.REVERSE) direction *= -1;
        if (c.type() == UnoCardType.DRAW_TWO || c.type() == UnoCardType.WILD_DRAW_FOUR) {
            // Example with 4 seats, turn 1 and direction +1: seat 2 draws, then advance(2) sets
            // turn to 3, skipping that player.
            UnoPlayer victim = players.get(Math.floorMod(turn + direction, players.size()));
            int n = c.type() == UnoCardType.DRAW_TWO ? 2 : 4;
            for (int k = 0; k < n; k++) { UnoCard drawn = take(); if (drawn != null) victim.hand().add(drawn); }
            advance(2);
        } else if (c.type() == UnoCardType.SKIP || (c.type() == UnoCardType.REVERSE && players.size() == 2)) advance(2);
        else advance(1);
        return true;
    }

    /**
     * Drawing ends the turn even when the drawn card is playable or nothing could be drawn.
     */
    public boolean draw(ServerPlayer p) {
        if (!started || !current().player().m_20148_().equals(p.m_20148_())) return false;
        UnoCard c = take();
        if (c != null) current().hand().add(c);
        advance(1);
        return true;
    }

    private void advance(int n) {
        // With turn 0, direction -1 and n 1 on 4 seats, floorMod gives 3 instead of -1.
        turn = Math.floorMod(turn + direction * n, players.size());
    }

    public int turnIndex() {
        return turn;
    }
}
