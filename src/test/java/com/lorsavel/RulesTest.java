/*
 * Checks the rules of play directly on UnoGame, with hands set on the server, for skip, reverse,
 * draw two and the refilling of the draw pile. Seats follow the order in which started() joins the
 * players: Alex, Bea, then Cy.
 */
package com.lorsavel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorsavel.game.UnoCard;
import com.lorsavel.game.UnoCardType;
import com.lorsavel.game.UnoColor;
import com.lorsavel.game.UnoGame;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.host.Host;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class RulesTest extends HostTest {
    @Test
    void skipPassesOverTheNextPlayer() {
        UnoGame game = started("Alex", "Bea", "Cy");
        play(game, "Alex", UnoCardType.SKIP);
        assertTurn(game, "Cy");
    }

    @Test
    void reverseTurnsTheDirectionForGood() {
        UnoGame game = started("Alex", "Bea", "Cy");
        play(game, "Alex", UnoCardType.REVERSE);
        // Reverse sends play backwards, so Cy follows Alex.
        assertTurn(game, "Cy");
        setHand("Cy", UnoCard.number(game.color(), 7), unplayable(game));
        game.play(Host.player("Cy"), 0, UnoColor.RED);
        // A plain number card keeps the reversed direction, so Cy passes to Bea.
        assertTurn(game, "Bea");
    }

    @Test
    void reverseWithTwoPlayersActsAsASkip() {
        UnoGame game = started("Alex", "Bea");
        play(game, "Alex", UnoCardType.REVERSE);
        // With two players the reversal brings the turn straight back to Alex.
        assertTurn(game, "Alex");
    }

    @Test
    void drawTwoMakesTheNextPlayerDrawAndSkipsThem() {
        UnoGame game = started("Alex", "Bea", "Cy");
        play(game, "Alex", UnoCardType.DRAW_TWO);
        // Seven dealt plus two drawn gives Bea nine cards.
        assertEquals(9, hand("Bea").size());
        assertTurn(game, "Cy");
    }

    @Test
    void emptyDrawPileIsRefilledFromTheDiscardsUnderTheTopCard() {
        UnoGame game = started("Alex", "Bea");
        UnoCard first = game.top();
        int before;
        // Draws for whoever has the turn until a draw adds no card, which leaves the draw pile
        // empty with only the first top card among the discards.
        do {
            before = hand("Alex").size() + hand("Bea").size();
            game.draw(game.current().player());
        } while (hand("Alex").size() + hand("Bea").size() > before);
        UnoCard one = UnoCard.number(game.color(), 1);
        UnoCard two = UnoCard.number(game.color(), 2);
        // Each card goes to the front of the current player's hand and is played from there, so
        // the discards become first, one and two, with two on top.
        for (UnoCard card : List.of(one, two)) {
            ServerPlayer p = game.current().player();
            hand(p.m_36316_().getName()).add(0, card);
            game.play(p, 0, UnoColor.RED);
        }
        List<UnoCard> drawn = new ArrayList<>();
        // Three draws from the two cards under the top: two succeed, and only the cards actually
        // drawn are recorded.
        for (int i = 0; i < 3; i++) {
            List<UnoCard> hand = hand(game.current().player().m_36316_().getName());
            int size = hand.size();
            game.draw(game.current().player());
            if (hand.size() > size) drawn.add(hand.get(size));
        }
        assertEquals(two, game.top());
        List<UnoCard> expected = new ArrayList<>(List.of(first, one));
        // The refilled pile is shuffled, so both lists are sorted by label before they are
        // compared.
        expected.sort(Comparator.comparing(UnoCard::label));
        drawn.sort(Comparator.comparing(UnoCard::label));
        assertEquals(expected, drawn);
    }
}
