// Stand-in for the host (Forge), not the real API.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

/** Key mappings registered here are listed in the options for rebinding. */
public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> options;

    public RegisterKeyMappingsEvent(List<KeyMapping> options) { this.options = options; }

    public void register(KeyMapping key) { options.add(key); }
}
