// Stand-in for the host (Forge), not the real API.
package net.minecraftforge.eventbus.api;

public class Event {}
