// Stand-in for the host (Forge), not the real API.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The FORGE bus: game events such as commands, logins and input. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
