/*
 * Immutable card value held in hands and piles, where NUMBER cards carry 0 to 9 and other types
 * carry -1, so UnoGame.playable can match action cards by type alone.
 */
package com.lorsavel.game;

public record UnoCard(UnoColor color, UnoCardType type, int number) {
    public static UnoCard number(UnoColor c, int n) {
        return new UnoCard(c, UnoCardType.NUMBER, n);
    }

    public static UnoCard special(UnoColor c, UnoCardType t) {
        return new UnoCard(c, t, -1);
    }

    /**
     * Produces text such as "RED 7" or "BLUE +2"; wild kinds print no colour.
     */
    public String label() {
        return switch (type) {
            case NUMBER -> color + " " + number;
            case SKIP -> color + " SKIP";
            case REVERSE -> color + " REVERSE";
            case DRAW_TWO -> color + " +2";
            case WILD -> "WILD";
            case WILD_DRAW_FOUR -> "WILD +4";
        };
    }
}
