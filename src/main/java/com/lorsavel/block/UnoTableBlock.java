/*
 * Handles a player using the table block by putting them into an Uno game and opening the hand
 * screen on their client. When the player is a ServerPlayer and the level check passes, it looks
 * up the player's current game. If there is none, it tries to join a waiting one and falls back to
 * creating a new game, then reports the outcome in chat. An OpenUnoPacket is sent to that player
 * in every such case, including when they were already in a game.
 */
package com.lorsavel.block;

import com.lorsavel.game.UnoGame;
import com.lorsavel.game.UnoGameManager;
import com.lorsavel.network.NetworkHandler;
import com.lorsavel.network.OpenUnoPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.PacketDistributor;

/** Right-click opens the hand; auto-joins or creates the game. */
public class UnoTableBlock extends Block {
    public UnoTableBlock(BlockBehaviour.Properties p) { super(p); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        if (player instanceof ServerPlayer sp && !level.m_5776_()) {
            // A null result means the player is in no game yet, so join or create runs before the
            // packet is sent.
            UnoGame g = UnoGameManager.get(sp);
            if (g == null) {
                // A false result from join leads to create, which makes this player the first
                // member of a new game.
                if (!UnoGameManager.join(sp)) {
                    UnoGameManager.create(sp);
                    sp.m_213846_(Component.m_237113_(
                            "§6[LorsaVel] §fGame created. Type §e/uno start §fonce enough players (2-10) have gathered."));
                } else {
                    sp.m_213846_(Component.m_237113_("§6[LorsaVel] §fYou joined a waiting game."));
                }
            }
            // The packet goes only to this player, so that client opens the screen even when no
            // game state changed.
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new OpenUnoPacket());
            return InteractionResult.CONSUME;
        }
        // Reached when the player is not a ServerPlayer or the level check fails, and game state
        // is left untouched.
        return InteractionResult.SUCCESS;
    }
}
