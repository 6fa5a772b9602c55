// Stand-in for Minecraft: packet bytes on a netty ByteBuf, with strings and UUIDs.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public int readInt() { return buf.readInt(); }
    public FriendlyByteBuf writeInt(int v) { buf.writeInt(v); return this; }
    public boolean readBoolean() { return buf.readBoolean(); }
    public FriendlyByteBuf writeBoolean(boolean v) { buf.writeBoolean(v); return this; }

    public FriendlyByteBuf m_130077_(UUID id) {
        buf.writeLong(id.getMostSignificantBits());
        buf.writeLong(id.getLeastSignificantBits());
        return this;
    }
    public UUID m_130259_() { return new UUID(buf.readLong(), buf.readLong()); }

    public FriendlyByteBuf m_130070_(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // The length is a four-byte int in this stub; Minecraft writes it as a VarInt, so the two
        // byte formats differ.
        buf.writeInt(b.length);
        buf.writeBytes(b);
        return this;
    }

    public String m_130136_(int maxLength) {
        int n = buf.readInt();
        String s = buf.readCharSequence(n, StandardCharsets.UTF_8).toString();
        if (s.length() > maxLength) {
            throw new IllegalStateException("Zeichenkette zu lang (" + s.length() + " > " + maxLength + ")");
        }
        return s;
    }
}
