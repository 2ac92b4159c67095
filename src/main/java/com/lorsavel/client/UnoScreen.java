/*
 * Draws the Uno table from ClientState and turns left clicks into packets to the server. The table
 * shows a turn banner, the current color, the top card, a fanned hand and two buttons. The
 * constructor asks for state; each StatePacket lands in ClientState, which then calls refresh to
 * drop the local selection. Rendering and click handling compute the same fan layout from
 * fanLayout and the handY/handH fields written during rendering, so a click lands on the card
 * drawn there. A wild card first opens a color picker, and its PlayCardPacket carries the chosen
 * color index; other cards send 0.
 */
package com.lorsavel.client;

import com.lorsavel.game.UnoCard;
import com.lorsavel.game.UnoCardType;
import com.lorsavel.game.UnoColor;
import com.lorsavel.network.DrawCardPacket;
import com.lorsavel.network.NetworkHandler;
import com.lorsavel.network.PlayCardPacket;
import com.lorsavel.network.RequestStatePacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Dedicated Uno game interface.
 */
public class UnoScreen extends Screen {
    /**
     * Hand index of the highlighted card, or -1 for none.
     */
    private int selected = -1;
    /**
     * Hand index of a wild card waiting for a color, or -1. While it is 0 or more, the picker
     * modal is drawn and takes every left click.
     */
    private int pendingWild = -1;
    /**
     * Written by the render method and read back by mouseClicked so that both use the same hand
     * position.
     */
    private int handY, handH, handMinCardW;

    public UnoScreen() {
        super(Component.m_237113_("UNO"));
        // Requested on every construction, so a screen opened by key or by packet fills itself
        // from the server.
        NetworkHandler.CHANNEL.sendToServer(new RequestStatePacket());
    }

    /** Opens a new screen; packet code calls this so that it names no client class itself. */
    public static void open() {
        Minecraft.m_91087_().m_91152_(new UnoScreen());
    }

    /**
     * Runs after each state update; the stored indices refer to the previous hand, so both are
     * reset.
     */
    public void refresh() {
        selected = -1;
        pendingWild = -1;
    }

    // ---- colors ----
    private int baseColor(UnoColor c) {
        // Full-strength colors for playable cards, the big top card and the color swatch; WILD is
        // dark gray.
        return switch (c) {
            case RED -> 0xFFE53935;
            case YELLOW -> 0xFFF9A825;
            case GREEN -> 0xFF43A047;
            case BLUE -> 0xFF1E88E5;
            case WILD -> 0xFF2B2B2B;
        };
    }

    private int mutedColor(UnoColor c) {
        // Dimmed versions of the same colors, used for unplayable cards.
        return switch (c) {
            case RED -> 0xFF6B3B3B;
            case YELLOW -> 0xFF6B5F3B;
            case GREEN -> 0xFF3B5C40;
            case BLUE -> 0xFF35455C;
            case WILD -> 0xFF3A3A3A;
        };
    }

    private String symbol(UnoCard c) {
        // Number cards show their digit; the others get a glyph, and any unmatched type shows "?".
        return c.type() == UnoCardType.NUMBER ? String.valueOf(c.number()) : switch (c.type()) {
            case SKIP -> "⊘";
            case REVERSE -> "⇄";
            case DRAW_TWO -> "+2";
            case WILD -> "★";
            case WILD_DRAW_FOUR -> "+4";
            default -> "?";
        };
    }

    private String colorName(UnoColor c) {
        return switch (c) {
            case RED -> "Red";
            case YELLOW -> "Yellow";
            case GREEN -> "Green";
            case BLUE -> "Blue";
            // WILD has no chosen color yet, so it is shown as a dash.
            case WILD -> "-";
        };
    }

    // ---- drawing ----
    private void drawCard(GuiGraphics g, int x, int y, int w, int h, UnoCard c, boolean playable,
                          boolean hovered, boolean selected) {
        int body = playable ? baseColor(c.color()) : mutedColor(c.color());
        // Only a card that is both playable and hovered rises 6 pixels. Every later draw uses cy,
        // so the border, body and labels move together.
        int lift = playable && hovered ? -6 : 0;
        int cy = y + lift;

        // The white selection border is 3px and takes priority over the 2px yellow hover border.
        if (selected) g.m_280509_(x - 3, cy - 3, x + w + 3, cy + h + 3, 0xFFFFFFFF);
        else if (playable && hovered) g.m_280509_(x - 2, cy - 2, x + w + 2, cy + h + 2, 0xFFFFD54F);

        g.m_280509_(x, cy, x + w, cy + h, body);

        String s = symbol(c);
        // The badge is centred. Example: w=74, h=82 gives a 48x41 badge at x+13, cy+20.
        int badgeW = (int) (w * 0.66), badgeH = (int) (h * 0.50);
        int bx = x + (w - badgeW) / 2, by = cy + (h - badgeH) / 2;
        if (playable) g.m_280509_(bx, by, bx + badgeW, by + badgeH, 0xFFF5F5F5);
        int symColor = playable ? body : 0xFFCCCCCC;
        // Playable cards show the symbol at 1.6x in the card color on the white badge; unplayable
        // ones use 1.3x gray with a shadow and no badge.
        drawScaled(g, s, x + w / 2, cy + h / 2, playable ? 1.6f : 1.3f, symColor, !playable);

        int textColor = 0xFFFFFFFF;
        g.m_280056_(this.f_96547_, s, x + 4, cy + 4, textColor, true);
        int tw = this.f_96547_.m_92895_(s);
        // The bottom-right label is right-aligned by subtracting its measured width.
        g.m_280056_(this.f_96547_, s, x + w - 4 - tw, cy + h - 12, textColor, true);

        if (!playable) {
            // A translucent dark layer covers the whole card, then a 14px red box with a cross
            // marks the top-right corner.
            g.m_280509_(x, cy, x + w, cy + h, 0x8A000000);
            String no = "✕";
            int nw = this.f_96547_.m_92895_(no);
            g.m_280509_(x + w - 16, cy + 2, x + w - 2, cy + 16, 0xCCB71C1C);
            g.m_280056_(this.f_96547_, no, x + w - 9 - nw / 2, cy + 5, 0xFFFFFFFF, false);
        }
    }

    private void drawScaled(GuiGraphics g, String s, int cx, int cy, float scale, int color, boolean shadow) {
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(cx, cy, 0);
        g.m_280168_().m_85841_(scale, scale, 1f);
        int w = this.f_96547_.m_92895_(s);
        // The text is centred on the origin, so after the offset and scale it grows around (cx,
        // cy); the first and last calls bracket the transform so it does not affect later draws.
        g.m_280056_(this.f_96547_, s, -w / 2, -4, color, shadow);
        g.m_280168_().m_85849_();
    }

    /**
     * Playable only when the game has started, it is this player's turn and a top card exists. The
     * card must then be wild-colored, match the current color, or match the top card's type and
     * number (action cards carry -1, so they match by symbol).
     */
    private boolean canPlay(UnoCard c) {
        if (!(ClientState.started && ClientState.yourTurn && ClientState.top != null)) return false;
        // Example: top red 5 with current color BLUE. A blue 2 passes by color, a green 5 by type
        // and number, and a red 7 fails.
        return c.color() == UnoColor.WILD || c.color() == ClientState.color
                || (c.type() == ClientState.top.type() && c.number() == ClientState.top.number());
    }

    /** Fan layout: shrinks cards to fit {@code available}, then overlaps them when the hand is large. */
    private int[] fanLayout(int n, int available) {
        // Returns {card width, gap}. Cards shrink first, and once they reach minW the gap goes
        // negative so they overlap.
        final int maxW = 74;
        final int minW = 30;
        final int normalGap = 5;
        if (n <= 0) return new int[]{maxW, normalGap};
        int neededNormal = n * maxW + (n - 1) * normalGap;
        if (neededNormal <= available) return new int[]{maxW, normalGap};
        // Example: available 376, n=12. Full width needs 943, and w=(376-55)/12=26 is below 30, so
        // the overlap branch runs with gap (376-360)/11=1.
        int w = (available - (n - 1) * normalGap) / n;
        if (w >= minW) return new int[]{w, normalGap};
        int gap = n > 1 ? (available - n * minW) / (n - 1) : normalGap;
        // The gap is capped at -19 so at least 11px of each 30px card stays visible. Past that
        // point the fan is wider than available; n=20 gives gap -11, inside the cap.
        gap = Math.max(gap, -(int) (minW * 0.65));
        return new int[]{minW, gap};
    }

    // ---- rendering ----
    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // The background is drawn first so every later element sits on top of it.
        this.m_280273_(g);

        // Top bar
        g.m_280509_(0, 0, this.f_96543_, 18, 0xE6111111);
        g.m_280137_(this.f_96547_, "§6§lUNO", this.f_96543_ / 2, 5, 0xFFFFFFFF);

        boolean myTurn = ClientState.started && ClientState.yourTurn;
        // The banner is gray before the start, green on this player's turn and slate otherwise.
        int bannerColor = !ClientState.started ? 0x992B2B2B : myTurn ? 0xCC2E7D32 : 0xCC37474F;
        g.m_280509_(0, 18, this.f_96543_, 36, bannerColor);
        String turnText;
        if (!ClientState.started) turnText = "Waiting for players… (/uno start)";
        else if (myTurn) turnText = "▶ It's YOUR turn!";
        else turnText = "Turn: " + ClientState.currentPlayerName;
        g.m_280137_(this.f_96547_, turnText, this.f_96543_ / 2, 24, 0xFFFFFFFF);

        g.m_280056_(this.f_96547_, "Players: " + ClientState.playerCount, 10, 40, 0xFFBBBBBB, false);
        String colName = colorName(ClientState.color);
        int colSwatch = baseColor(ClientState.color);
        int colTextW = this.f_96547_.m_92895_("Color: " + colName);
        // An 8px swatch sits left of the "Color:" text, which is right-aligned 12px from the edge.
        g.m_280509_(this.f_96543_ - 20 - colTextW, 39, this.f_96543_ - 12 - colTextW, 49, colSwatch);
        g.m_280056_(this.f_96547_, "Color: " + colName, this.f_96543_ - 12 - colTextW, 40, 0xFFDDDDDD, false);

        // Last card (big)
        int bigW = 56, bigH = 82;
        int bigX = this.f_96543_ / 2 - bigW / 2;
        int bigY = 54;
        g.m_280137_(this.f_96547_, "Last card played", this.f_96543_ / 2, bigY - 11, 0xFF999999);
        if (ClientState.top != null) {
            // The top card is passed as playable so it always shows in full color without the
            // dimming.
            drawCard(g, bigX, bigY, bigW, bigH, ClientState.top, true, false, false);
        } else {
            g.m_280509_(bigX, bigY, bigX + bigW, bigY + bigH, 0xFF222222);
        }

        // Fanned hand (bottom)
        List<UnoCard> hand = ClientState.hand;
        int n = hand.size();
        handH = 96;
        // The bottom 34px are kept for the buttons; handY is saved for click handling.
        handY = this.f_96544_ - 34 - handH;
        int panelTop = handY - 14;
        g.m_280509_(0, panelTop, this.f_96543_, this.f_96544_, 0xCC000000);
        g.m_280056_(this.f_96547_, "Votre main (" + n + ")", 10, panelTop + 4, 0xFF999999, false);

        int margin = 12;
        int available = this.f_96543_ - margin * 2;
        int[] layout = fanLayout(n, available);
        int cardW = layout[0], gap = layout[1];
        // Negative gaps shrink the total. Example: n=20 gives 600-209=391, centred at start 5 on a
        // 400-wide screen.
        int totalW = n == 0 ? 0 : n * cardW + (n - 1) * gap;
        int start = this.f_96543_ / 2 - totalW / 2;
        int cardTop = handY + 10;
        int cardH = handH - 14;

        int hoveredIndex = -1;
        for (int i = 0; i < n; i++) {
            int x = start + i * (cardW + gap);
            // The hit area reaches 8px above the cards to cover a lifted card. With overlap, the
            // highest matching index wins because cards to the right are drawn on top.
            if (mx >= x && mx < x + cardW && my >= cardTop - 8 && my < cardTop + cardH) hoveredIndex = i;
        }
        for (int i = 0; i < n; i++) {
            UnoCard c = hand.get(i);
            int x = start + i * (cardW + gap);
            boolean playable = canPlay(c);
            boolean hovered = i == hoveredIndex;
            // The hovered card is skipped here and drawn last so it sits above its overlapping
            // neighbours.
            if (!hovered) drawCard(g, x, cardTop, cardW, cardH, c, playable, false, selected == i);
        }
        if (hoveredIndex >= 0) {
            UnoCard c = hand.get(hoveredIndex);
            int x = start + hoveredIndex * (cardW + gap);
            drawCard(g, x, cardTop, cardW, cardH, c, canPlay(c), true, selected == hoveredIndex);
        }

        // Buttons
        int bw = 100, bh = 20, by = this.f_96544_ - 27;
        boolean canDraw = ClientState.started && ClientState.yourTurn;
        button(g, 10, by, bw, bh, "DRAW", mx, my, canDraw);
        // The right-hand button is always enabled.
        button(g, this.f_96543_ - bw - 10, by, bw, bh, "FERMER", mx, my, true);

        // Wild color picker modal
        if (pendingWild >= 0) {
            // The modal is drawn after the hand so it covers the cards. Its swatch rectangles
            // match the click test in m_6375_.
            g.m_280509_(this.f_96543_ / 2 - 130, 60, this.f_96543_ / 2 + 130, 128, 0xF0111111);
            g.m_280137_(this.f_96547_, "Choose a color", this.f_96543_ / 2, 67, 0xFFFFFFFF);
            UnoColor[] cols = {UnoColor.RED, UnoColor.YELLOW, UnoColor.GREEN, UnoColor.BLUE};
            for (int i = 0; i < 4; i++) {
                int x = this.f_96543_ / 2 - 116 + i * 60;
                boolean hov = mx >= x && mx < x + 54 && my >= 88 && my < 112;
                g.m_280509_(x, 88, x + 54, 112, baseColor(cols[i]));
                if (hov) g.m_280509_(x, 88, x + 54, 90, 0xFFFFFFFF);
                g.m_280137_(this.f_96547_, colorName(cols[i]), x + 27, 96, 0xFFFFFFFF);
            }
        }
        super.m_88315_(g, mx, my, pt);
    }

    private void button(GuiGraphics g, int x, int y, int w, int h, String s, int mx, int my, boolean enabled) {
        // A disabled button never shows the hover shade.
        boolean over = enabled && mx >= x && mx < x + w && my >= y && my < y + h;
        int bg = !enabled ? 0xFF2A2A2A : over ? 0xFF6D6D6D : 0xFF3A3A3A;
        g.m_280509_(x, y, x + w, y + h, bg);
        g.m_280137_(this.f_96547_, s, x + w / 2, y + 6, enabled ? 0xFFFFFFFF : 0xFF808080);
    }

    // ---- interaction ----
    private static final int LEFT = GLFW.GLFW_MOUSE_BUTTON_LEFT;

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Non-left buttons are consumed with no action.
        if (button != LEFT) return true;
        // While the picker is open, clicks outside the four swatches keep it open and do nothing
        // else.
        if (pendingWild >= 0) {
            for (int i = 0; i < 4; i++) {
                int x = this.f_96543_ / 2 - 116 + i * 60;
                if (mx >= x && mx < x + 54 && my >= 88 && my < 112) {
                    // The color index follows the picker order RED, YELLOW, GREEN, BLUE, as 0 to
                    // 3.
                    NetworkHandler.CHANNEL.sendToServer(new PlayCardPacket(pendingWild, i));
                    pendingWild = -1;
                    return true;
                }
            }
            return true;
        }
        List<UnoCard> hand = ClientState.hand;
        int n = hand.size();
        int margin = 12;
        // This recomputes the render layout so the hit boxes match the cards drawn.
        int[] layout = fanLayout(n, this.f_96543_ - margin * 2);
        int cardW = layout[0], gap = layout[1];
        int totalW = n == 0 ? 0 : n * cardW + (n - 1) * gap;
        int start = this.f_96543_ / 2 - totalW / 2;
        int cardTop = handY + 10;
        int cardH = handH - 14;

        // Scanning from the last card down picks the topmost of overlapping cards, the same choice
        // the hover logic makes.
        for (int i = n - 1; i >= 0; i--) {
            int x = start + i * (cardW + gap);
            if (mx >= x && mx < x + cardW && my >= cardTop - 8 && my < cardTop + cardH) {
                UnoCard c = hand.get(i);
                // A click on an unplayable card is consumed without sending anything.
                if (canPlay(c)) {
                    if (c.type() == UnoCardType.WILD || c.type() == UnoCardType.WILD_DRAW_FOUR) {
                        // Only the picker opens here; the packet waits for a color click.
                        selected = i;
                        pendingWild = i;
                    } else {
                        selected = i;
                        NetworkHandler.CHANNEL.sendToServer(new PlayCardPacket(i, 0));
                    }
                }
                return true;
            }
        }

        int bw = 100, bh = 20, by = this.f_96544_ - 27;
        // Same rectangle as the DRAW button drawn in rendering; it does nothing outside this
        // player's turn.
        if (mx >= 10 && mx < 10 + bw && my >= by && my < by + bh) {
            if (ClientState.started && ClientState.yourTurn) {
                NetworkHandler.CHANNEL.sendToServer(new DrawCardPacket());
            }
            return true;
        }
        if (mx >= this.f_96543_ - bw - 10 && mx < this.f_96543_ - 10 && my >= by && my < by + bh) {
            this.m_7379_();
            return true;
        }
        // Clicks on empty space are consumed too.
        return true;
    }
}
