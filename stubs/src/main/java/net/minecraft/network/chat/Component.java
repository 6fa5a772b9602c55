// Stand-in for Minecraft: a chat text, literal or translated, with appended siblings.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    MutableComponent copy();

    /**
     * Same as copy() in this stub, whereas Minecraft's plainCopy drops siblings and style.
     */
    default MutableComponent plainCopy() { return copy(); }

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent literal(String text) { return m_237113_(text); }
    static MutableComponent m_237115_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent translatable(String key, Object... args) { return m_237115_(key, args); }
}
