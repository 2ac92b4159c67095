// Stand-in for the host (Minecraft), not the real API.
package net.minecraft.network.chat;

import net.minecraft.host.Host;

/** A literal text, or a key read from the lang file. */
public class Component {
    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237113_(String text) { return new Component(text, false); }

    public static Component m_237115_(String key) { return new Component(key, true); }

    public String getString() { return translatable ? Host.lang(text) : text; }
}
