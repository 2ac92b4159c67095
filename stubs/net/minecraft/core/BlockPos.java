// Stand-in for the host (Minecraft), not the real API.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {}
