/*
 * Lets a GameProfile be held in synced entity data. Writing sends a presence flag, then the id and
 * name, and reading takes them back in that order; copying keeps only the id and name.
 */
package net.belvivan.minecrafthelden.serializer;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;

public class GameProfileSerializer {
    public static final EntityDataSerializer<GameProfile> GAME_PROFILE_SERIALIZER =
            new EntityDataSerializer<>() {
                @Override
                public void m_6856_(FriendlyByteBuf buf, GameProfile gameProfile) {
                    // A null profile is sent as one false flag and comes back as null on read.
                    buf.writeBoolean(gameProfile != null);
                    if (gameProfile != null) {
                        buf.m_130077_(gameProfile.getId());
                        // A missing name is written as an empty string, so it arrives as "" rather
                        // than null.
                        buf.m_130070_(gameProfile.getName() != null ? gameProfile.getName() : "");
                    }
                }

                @Override
                public GameProfile m_6709_(FriendlyByteBuf buf) {
                    if (!buf.readBoolean()) return null;

                    UUID id = buf.m_130259_();
                    String name = buf.m_130136_(16);

                    return new GameProfile(id, name);
                }

                @Override
                public GameProfile m_7020_(GameProfile gameProfile) {
                    // Kopie aus UUID und Name, ohne Properties
                    return new GameProfile(gameProfile.getId(), gameProfile.getName());
                }
            };

    public static void register() {
        // Must run before any entity data uses this serializer, so the serializer is known when
        // that data is sent.
        EntityDataSerializers.m_135050_(GAME_PROFILE_SERIALIZER);
    }
}
