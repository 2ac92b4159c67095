package com.lorsavel;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsavel.game.UnoCard;
import com.lorsavel.game.UnoCardType;
import com.lorsavel.game.UnoColor;
import com.lorsavel.game.UnoGame;
import com.lorsavel.game.UnoGameManager;

import java.util.List;

import net.minecraft.host.Host;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Loads the mod into the host stand-in once; every test's players log out after it. */
abstract class HostTest {
    @BeforeAll
    static void load() throws Exception {
        Host.start();
    }

    @BeforeEach
    void clearLog() {
        Host.LOG.clear();
    }

    @AfterEach
    void logoutEveryone() {
        List.copyOf(Host.PLAYERS.keySet()).forEach(Host::logout);
    }

    /** Logs the players in, seats them at one game in this order and starts it: the first has the turn. */
    static UnoGame started(String... names) {
        for (String name : names) Host.login(name);
        Host.command(names[0], "uno create");
        for (int i = 1; i < names.length; i++) Host.command(names[i], "uno join");
        Host.command(names[0], "uno start");
        return game(names[0]);
    }

    static UnoGame game(String name) {
        return UnoGameManager.get(Host.player(name));
    }

    static List<UnoCard> hand(String name) {
        return game(name).players().stream().filter(p -> p.player() == Host.player(name)).findFirst().orElseThrow().hand();
    }

    static void setHand(String name, UnoCard... cards) {
        hand(name).clear();
        hand(name).addAll(List.of(cards));
    }

    /** The player plays a card of this type in the game's colour, keeping one card back. */
    static void play(UnoGame game, String name, UnoCardType type) {
        setHand(name, UnoCard.special(game.color(), type), unplayable(game));
        assertTrue(game.play(Host.player(name), 0, UnoColor.RED));
    }

    /** A card of another colour and number than the game's. */
    static UnoCard unplayable(UnoGame game) {
        UnoColor other = UnoColor.values()[(game.color().ordinal() + 1) % 4];
        return UnoCard.number(other, game.top().number() == 3 ? 4 : 3);
    }

    static void assertSaid(String... lines) {
        for (String line : lines) assertTrue(Host.LOG.contains(line), () -> "no line \"" + line + "\" in " + Host.LOG);
    }

    static void assertTurn(UnoGame game, String name) {
        assertSame(Host.player(name), game.current().player());
    }
}
