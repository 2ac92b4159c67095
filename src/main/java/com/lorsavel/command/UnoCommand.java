/*
 * Builds the /uno command tree with create, join, start and leave subcommands, each acting for the
 * command source's player through UnoGameManager or UnoGame and replying in chat through msg. Each
 * handler returns 1 when the manager or game accepts and 0 when it refuses. Only start talks to
 * clients: once UnoGame.start accepts, every seated player is told and sent an OpenUnoPacket over
 * NetworkHandler.CHANNEL.
 */
package com.lorsavel.command;

import com.lorsavel.game.UnoGame;
import com.lorsavel.game.UnoGameManager;
import com.lorsavel.game.UnoPlayer;
import com.lorsavel.network.NetworkHandler;
import com.lorsavel.network.OpenUnoPacket;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.network.PacketDistributor;

public final class UnoCommand {
    private UnoCommand() {
    }

    /**
     * Every /uno reply goes through here so all feedback carries the same [LorsaVel] prefix.
     */
    private static void msg(ServerPlayer p, String s) {
        p.m_213846_(Component.m_237113_("§6[LorsaVel] §f" + s));
    }

    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("uno")
                .then(Commands.m_82127_("create").executes(c -> {
                    ServerPlayer p = c.getSource().m_81374_();
                    // create calls leave first, so it never fails and the creator ends up alone in
                    // a new unstarted game.
                    UnoGameManager.create(p);
                    msg(p, "Game created. Other players can use /uno join.");
                    return 1;
                }))
                .then(Commands.m_82127_("join").executes(c -> {
                    ServerPlayer p = c.getSource().m_81374_();
                    // Fails when the player already has a game, or when no unstarted game has a
                    // free seat.
                    if (UnoGameManager.join(p)) {
                        msg(p, "You joined a game.");
                        return 1;
                    }
                    msg(p, "No waiting game was found. Use /uno create.");
                    return 0;
                }))
                .then(Commands.m_82127_("start").executes(c -> {
                    ServerPlayer p = c.getSource().m_81374_();
                    UnoGame g = UnoGameManager.get(p);
                    // A null game means the caller is in no game, and start itself refuses a
                    // running game or one with fewer than two seats, so all these cases share one
                    // message.
                    if (g != null && g.start()) {
                        for (UnoPlayer x : g.players()) {
                            msg(x.player(), "The game is starting!");
                            // Each seated player is addressed separately through the player
                            // supplier, so each client receives its own OpenUnoPacket.
                            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(x::player), new OpenUnoPacket());
                        }
                        return 1;
                    }
                    msg(p, "Unable to start (you must be in an unstarted game with at least 2 players).");
                    return 0;
                }))
                .then(Commands.m_82127_("leave").executes(c -> {
                    ServerPlayer p = c.getSource().m_81374_();
                    // Returns false only when the player had no game mapping.
                    if (UnoGameManager.leave(p)) {
                        msg(p, "You left the game.");
                        return 1;
                    }
                    msg(p, "You are not in any game.");
                    return 0;
                })));
    }
}
