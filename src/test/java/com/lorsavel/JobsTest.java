/*
 * Plays each job end to end through the host, as its console would: players log in, type /uno
 * commands, use the table, press U and click the open screen at GUI coordinates. Each test then
 * checks chat lines in Host.LOG, the server-side game and hands, the client's ClientState, or
 * pixels of a rendered frame. Host commands, uses, key presses, clicks and logouts run all queued
 * packet work before returning, so the assertions that follow read settled state. Key presses and
 * clicks first seat the one client at the named player, which closes any screen another player had
 * open.
 */
package com.lorsavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsavel.block.UnoTableBlock;
import com.lorsavel.client.ClientState;
import com.lorsavel.client.UnoScreen;
import com.lorsavel.game.UnoCard;
import com.lorsavel.game.UnoCardType;
import com.lorsavel.game.UnoColor;
import com.lorsavel.game.UnoGame;
import com.lorsavel.network.DrawCardPacket;
import com.lorsavel.network.NetworkHandler;
import com.lorsavel.network.OpenUnoPacket;
import com.lorsavel.network.PlayCardPacket;
import com.lorsavel.network.RequestStatePacket;
import com.lorsavel.network.StatePacket;
import com.lorsavel.registry.ModBlocks;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.host.Host;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** One test a job of shared/JOBS.md, played through the host as its console plays it. */
class JobsTest extends HostTest {
    /**
     * Registry id of the table block, used both to check its registration and as the block that
     * Host.use right-clicks.
     */
    private static final ResourceLocation TABLE = new ResourceLocation("lorsavel", "uno_table");
    /** In the screen's layout, a hand of two cards: the first's x, the second's, and their y. */
    private static final int CARD_0 = 140, CARD_1 = 230, CARD_Y = 160;
    /**
     * The draw and Fermer button points and the row they share, in GUI units as Host.click takes
     * them; rendered images are twice this size.
     */
    private static final int DRAW_X = 20, FERMER_X = 330, BUTTON_Y = 220;

    private static void pressU(String name) {
        Host.key(name, GLFW.GLFW_KEY_U);
    }

    private static UnoScreen screen() {
        // The client's open screen, returned as an UnoScreen; the test fails if no screen is open
        // or if it is of another type.
        return assertInstanceOf(UnoScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void loadRegistersTheBlockTheItemsAndFivePackets() {
        // The table must be an UnoTableBlock and must be registered under TABLE; Registry.getKey
        // finds it by identity.
        assertEquals(TABLE, Host.BLOCKS.getKey(assertInstanceOf(UnoTableBlock.class, ModBlocks.UNO_TABLE.get())));
        // The host registry keeps insertion order, so this string also pins the order in which the
        // three items are registered.
        assertEquals("[lorsavel:uno_card, lorsavel:uno_deck, lorsavel:uno_table]", Host.ITEMS.entries().keySet().toString());
        ServerPlayer bea = Host.login("Bea");
        // Sends one packet of each type to Bea; only the sending is checked, so the argument
        // values given here don't matter.
        for (Object packet : List.of(new OpenUnoPacket(), new DrawCardPacket(), new PlayCardPacket(0, 0), new RequestStatePacket(),
                new StatePacket(List.of(), null, UnoColor.RED, 0, false, 1, false, ""))) {
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> bea), packet);
        }
        // Five matching log lines are expected, one for each packet sent above.
        assertEquals(5, Host.LOG.stream().filter(line -> line.endsWith(" sent to Bea)")).count());
    }

    @Test
    void creativeTabsListTheItems() {
        // The first line is the vanilla Tools & Utilities tab, which Host.start registers before
        // the mod's tabs, with the deck added to it; the second is the mod's own tab, its icon and
        // all three items.
        assertEquals(List.of("Tools & Utilities: Uno Deck", "LorsaVel (icon Uno Deck): Uno Card, Uno Deck, Uno Table"), Host.tabs());
    }

    @Test
    void keyMappingIsRegisteredForRebinding() {
        // GLFW letter codes equal their ASCII capitals, so Host.keys prints the U binding as the
        // letter U.
        assertEquals(List.of("LorsaVel: Open Uno Hand = U"), Host.keys());
    }

    @Test
    void createLeavesTheOldGame() {
        Host.login("Alex");
        Host.login("Bea");
        Host.command("Alex", "uno create");
        Host.command("Bea", "uno join");
        // Bea is already in Alex's waiting game when she creates one, so she leaves it and Alex's
        // game falls back to one player.
        Host.command("Bea", "uno create");
        assertSaid("Bea <- [LorsaVel] Game created. Other players can use /uno join.");
        assertEquals(1, game("Alex").players().size());
        assertNotSame(game("Alex"), game("Bea"));
    }

    @Test
    void joinNeedsAWaitingGame() {
        Host.login("Alex");
        Host.login("Bea");
        // No game exists yet, so this join fails; it succeeds once Alex has created one.
        Host.command("Bea", "uno join");
        assertSaid("Bea <- [LorsaVel] No waiting game was found. Use /uno create.");
        Host.command("Alex", "uno create");
        Host.command("Bea", "uno join");
        assertSaid("Bea <- [LorsaVel] You joined a game.");
        assertSame(game("Alex"), game("Bea"));
    }

    @Test
    void startDealsSevenCardsAndOpensEveryScreen() {
        Host.login("Alex");
        Host.login("Bea");
        Host.command("Alex", "uno create");
        // Seats the client at Alex, so the screen and ClientState checked after the start are
        // Alex's; the start just below still fails with one player.
        Host.seat("Alex");
        Host.command("Alex", "uno start");
        assertSaid("Alex <- [LorsaVel] Unable to start (you must be in an unstarted game with at least 2 players).");
        Host.command("Bea", "uno join");
        Host.command("Alex", "uno start");
        // Bea is sent an OpenUnoPacket, and Alex, at the seated client, must then have the screen
        // open with a seven-card hand.
        assertSaid("Alex <- [LorsaVel] The game is starting!", "Bea <- [LorsaVel] The game is starting!", "(OpenUnoPacket sent to Bea)");
        screen();
        assertEquals(7, ClientState.hand.size());
        assertEquals(7, hand("Bea").size());
        Host.LOG.clear();
        // A second start on a game that is already running is refused with the same message that
        // too few players gets.
        Host.command("Bea", "uno start");
        assertSaid("Bea <- [LorsaVel] Unable to start (you must be in an unstarted game with at least 2 players).");
    }

    @Test
    void leaveNeedsAGame() {
        Host.login("Alex");
        Host.command("Alex", "uno leave");
        assertSaid("Alex <- [LorsaVel] You are not in any game.");
        Host.command("Alex", "uno create");
        Host.command("Alex", "uno leave");
        assertSaid("Alex <- [LorsaVel] You left the game.");
        assertNull(game("Alex"));
    }

    @Test
    void tableCreatesOrJoinsAGameAndOpensTheScreen() {
        Host.login("Alex");
        Host.login("Bea");
        // The server side's result is returned; creating from the table sends a different message
        // from the one /uno create sends.
        assertEquals(InteractionResult.CONSUME, Host.use("Alex", TABLE));
        assertSaid("Alex <- [LorsaVel] Game created. Type /uno start once enough players (2-10) have gathered.");
        screen();
        // Using the table seats the client at Bea, and her use joins Alex's waiting game instead
        // of creating a second one.
        Host.use("Bea", TABLE);
        assertSaid("Bea <- [LorsaVel] You joined a waiting game.");
        assertSame(game("Alex"), game("Bea"));
        Host.LOG.clear();
        // Closes the screen so that the check below proves the next use reopened it; Bea is
        // already in the game, so that use sends her no chat line.
        Minecraft.m_91087_().m_91152_(null);
        Host.use("Bea", TABLE);
        assertFalse(Host.LOG.stream().anyMatch(line -> line.startsWith("Bea <- ")));
        screen();
    }

    @Test
    void keyOpensTheScreenWhichAsksForState() {
        Host.login("Alex");
        Host.command("Alex", "uno create");
        // Zeroed so that the 1 checked below can only come from the state that the newly opened
        // screen requested.
        ClientState.playerCount = 0;
        pressU("Alex");
        UnoScreen open = screen();
        assertEquals(1, ClientState.playerCount);
        // A second press while the screen is open keeps the same screen instance and does not open
        // a new one.
        pressU("Alex");
        assertSame(open, screen());
    }

    @Test
    void screenShowsPlayableAndCrossedCardsAndWhenDrawIsLive() {
        UnoGame game = started("Alex", "Bea");
        // Alex holds one card that matches the game's colour and one that matches neither its
        // colour nor its number.
        setHand("Alex", UnoCard.number(game.color(), 5), unplayable(game));
        pressU("Alex");
        // Rendered with the mouse at (-1, -1), outside the frame.
        BufferedImage image = Host.render(screen(), -1, -1);
        // One ARGB value for each of the four colour ordinals the game can have; pixel (278, 380)
        // of the double-size image is GUI point (139, 190), where the playable first card must
        // show its colour.
        int[] cardColours = {0xFFE53935, 0xFFF9A825, 0xFF43A047, 0xFF1E88E5};
        assertEquals(cardColours[game.color().ordinal()], image.getRGB(278, 380));
        // Pixel (550, 246), which is GUI point (275, 123), must be strongly red with little green
        // or blue: the cross over the unplayable second card.
        Color cross = new Color(image.getRGB(550, 246));
        assertTrue(cross.getRed() > 100 && cross.getGreen() < 50 && cross.getBlue() < 50, cross::toString);
        // GUI point (12, 215) is on the draw button; its shade on Alex's turn is compared with
        // Bea's view below, where the button is not live.
        assertEquals(0xFF3A3A3A, image.getRGB(24, 430));
        // Pressing U as Bea seats the client at her and opens her screen; it is not her turn, so
        // the draw button is drawn in the other shade.
        pressU("Bea");
        assertEquals(0xFF2A2A2A, Host.render(screen(), -1, -1).getRGB(24, 430));
    }

    @Test
    void clickOnAPlayableCardPlaysIt() {
        UnoGame game = started("Alex", "Bea");
        UnoCard card = UnoCard.number(game.color(), 5), other = unplayable(game);
        setHand("Alex", card, other);
        pressU("Alex");
        // A click on the unplayable second card is ignored, and the hand keeps both cards.
        Host.click("Alex", CARD_1, CARD_Y, 0);
        assertEquals(2, hand("Alex").size());
        Host.click("Alex", CARD_0, CARD_Y, 0);
        assertEquals(card, game.top());
        assertTurn(game, "Bea");
        // The client's hand has been brought in line with the one card left on the server after
        // the play.
        assertEquals(List.of(other), ClientState.hand);
        // Bea's skip in a two-player game passes over Alex, so the turn comes back to Bea.
        play(game, "Bea", UnoCardType.SKIP);
        // A skip of a colour other than the game's still matches the skip on top, so clicking it
        // plays it.
        UnoCard skip = UnoCard.special(unplayable(game).color(), UnoCardType.SKIP);
        setHand("Bea", skip, other);
        pressU("Bea");
        Host.click("Bea", CARD_0, CARD_Y, 0);
        assertEquals(skip, game.top());
    }

    @Test
    void wildSetsTheChosenColourAndWildDrawFourIsRefusedWhileHoldingIt() {
        UnoGame game = started("Alex", "Bea");
        setHand("Alex", UnoCard.special(UnoColor.WILD, UnoCardType.WILD), unplayable(game));
        pressU("Alex");
        // Clicking the wild card first asks for a colour; the click at (290, 100) is the choice
        // that yields blue.
        Host.click("Alex", CARD_0, CARD_Y, 0);
        Host.click("Alex", 290, 100, 0);
        assertEquals(UnoColor.BLUE, game.color());
        assertTurn(game, "Bea");
        UnoCard drawFour = UnoCard.special(UnoColor.WILD, UnoCardType.WILD_DRAW_FOUR);
        // Bea holds a blue card, which matches the chosen colour, so her wild draw four must be
        // refused.
        setHand("Bea", drawFour, UnoCard.number(UnoColor.BLUE, 1));
        pressU("Bea");
        Host.click("Bea", CARD_0, CARD_Y, 0);
        // This card is added only on the server after her screen opened; the last check shows the
        // client's hand equals the server's after the refused play, this card included.
        hand("Bea").add(UnoCard.number(UnoColor.RED, 1));
        // Picks a colour for the wild draw four; the play is refused whichever colour this is.
        Host.click("Bea", 230, 100, 0);
        assertNotSame(drawFour, game.top());
        assertEquals(3, hand("Bea").size());
        assertEquals(hand("Bea"), ClientState.hand);
    }

    @Test
    void drawTakesACardOnYourTurnOnly() {
        UnoGame game = started("Alex", "Bea");
        pressU("Alex");
        Host.click("Alex", DRAW_X, BUTTON_Y, 0);
        // Drawing adds one card to the seven dealt and passes the turn to Bea.
        assertEquals(8, hand("Alex").size());
        assertTurn(game, "Bea");
        // Alex clicks draw again on Bea's turn: nothing is drawn and the turn stays with her.
        Host.click("Alex", DRAW_X, BUTTON_Y, 0);
        assertEquals(8, hand("Alex").size());
        assertTurn(game, "Bea");
    }

    @Test
    void fermerClosesTheScreen() {
        Host.login("Alex");
        Host.command("Alex", "uno create");
        pressU("Alex");
        screen();
        Host.click("Alex", FERMER_X, BUTTON_Y, 0);
        assertNull(Minecraft.m_91087_().f_91080_);
    }

    @Test
    void oneCardLeftCallsUnoAndAnEmptyHandWins() {
        UnoGame game = started("Alex", "Bea");
        setHand("Alex", UnoCard.number(game.color(), 1), UnoCard.number(game.color(), 2));
        pressU("Alex");
        // Playing one of the two cards leaves one, which is announced to every player in the game.
        Host.click("Alex", CARD_0, CARD_Y, 0);
        assertSaid("Alex <- [LorsaVel] Alex has only one card left: UNO!", "Bea <- [LorsaVel] Alex has only one card left: UNO!");
        pressU("Bea");
        // Bea draws instead of playing, so the game's colour is unchanged and Alex's last card
        // still matches.
        Host.click("Bea", DRAW_X, BUTTON_Y, 0);
        pressU("Alex");
        // With one card left the hand is laid out afresh, so the click lands at x = 200, where the
        // lone card sits, and not at CARD_0.
        Host.click("Alex", 200, CARD_Y, 0);
        assertSaid("Alex <- [LorsaVel] Alex won the game! Use /uno start to play again.",
                "Bea <- [LorsaVel] Alex won the game! Use /uno start to play again.");
        // A win stops the game but keeps it, so Bea can start it again with /uno start, and the
        // new deal gives seven fresh cards.
        assertFalse(game.started());
        Host.command("Bea", "uno start");
        assertTrue(game.started());
        assertEquals(7, hand("Alex").size());
    }

    @Test
    void logoutMovesTheTurnOnAndStopsAGameOfOne() {
        UnoGame game = started("Alex", "Bea", "Cy", "Dee");
        // Reverse makes play run backwards, so after Alex the turn goes to Dee, the last seat.
        play(game, "Alex", UnoCardType.REVERSE);
        assertTurn(game, "Dee");
        // Dee leaves on her own turn, which passes on in the reversed direction to Cy.
        Host.logout("Dee");
        assertTurn(game, "Cy");
        // Alex leaves when it is not his turn, so the turn stays with Cy.
        Host.logout("Alex");
        assertTurn(game, "Cy");
        // Cy's leaving leaves Bea alone, and a game of one player is stopped.
        Host.logout("Cy");
        assertFalse(game.started());
    }
}
