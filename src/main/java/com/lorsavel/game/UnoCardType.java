/*
 * Card kinds, where only NUMBER uses the card's number field.
 */
package com.lorsavel.game;

public enum UnoCardType {
    NUMBER,
    SKIP,
    REVERSE,
    DRAW_TWO,
    WILD,
    WILD_DRAW_FOUR
}
