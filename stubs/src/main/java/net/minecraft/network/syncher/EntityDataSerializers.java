// Stand-in for Minecraft: the list of registered entity data serializers.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;

public class EntityDataSerializers {
    private static final List<EntityDataSerializer<?>> SERIALIZERS = new ArrayList<>();

    public static void m_135050_(EntityDataSerializer<?> serializer) {
        // Has no 256-serializer limit; Minecraft throws beyond it.
        if (!SERIALIZERS.contains(serializer)) SERIALIZERS.add(serializer);
    }

    public static int getSerializedId(EntityDataSerializer<?> serializer) { return SERIALIZERS.indexOf(serializer); }
}
