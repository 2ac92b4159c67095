/*
 * Builds a fresh shuffled 108-card list on each call. Each of the four colours gets one 0, two
 * each of 1 to 9, and two each of SKIP, REVERSE and DRAW_TWO, for 25 cards per colour and 100 in
 * all. Four WILD and four WILD_DRAW_FOUR cards with colour WILD are then added. UnoGame.start
 * loads the result into its draw pile.
 */
package com.lorsavel.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UnoDeck {
    public static List<UnoCard> create() {
        List<UnoCard> d = new ArrayList<>();
        for (UnoColor c : new UnoColor[]{UnoColor.RED, UnoColor.YELLOW, UnoColor.GREEN, UnoColor.BLUE}) {
            d.add(UnoCard.number(c, 0));
            for (int n = 1; n <= 9; n++) {
                d.add(UnoCard.number(c, n));
                d.add(UnoCard.number(c, n));
            }
            for (int i = 0; i < 2; i++) {
                d.add(UnoCard.special(c, UnoCardType.SKIP));
                d.add(UnoCard.special(c, UnoCardType.REVERSE));
                d.add(UnoCard.special(c, UnoCardType.DRAW_TWO));
            }
        }
        for (int i = 0; i < 4; i++) {
            d.add(UnoCard.special(UnoColor.WILD, UnoCardType.WILD));
            d.add(UnoCard.special(UnoColor.WILD, UnoCardType.WILD_DRAW_FOUR));
        }
        Collections.shuffle(d);
        return d;
    }
}
