/*
 * Four card colours, plus WILD for wild cards and the pre-start active colour.
 */
package com.lorsavel.game;

public enum UnoColor {
    RED,
    YELLOW,
    GREEN,
    BLUE,
    WILD
}
