// Stand-in for the host (Minecraft), not the real API.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.host.Host;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(GameProfile profile) { super(profile); }

    /** A chat line to this player, printed as "NAME <- text" without § codes. */
    public void m_213846_(Component message) {
        Host.say(m_36316_().getName() + " <- " + message.getString().replaceAll("§.", ""));
    }
}
