// Stand-in for the host (Minecraft), not the real API.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType();
}
