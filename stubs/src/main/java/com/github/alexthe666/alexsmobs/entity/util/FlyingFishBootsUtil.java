// Stand-in for Alex's Mobs: whether an entity wears flying fish boots, and the ticks of its boosted jump.
package com.github.alexthe666.alexsmobs.entity.util;

import com.github.alexthe666.alexsmobs.item.AMItemRegistry;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class FlyingFishBootsUtil {
    private static final Map<UUID, Integer> BOOST_TICKS = new ConcurrentHashMap<>();

    public static boolean isWearing(LivingEntity entity) {
        return entity.getItemBySlot(EquipmentSlot.FEET).m_41720_() == AMItemRegistry.FLYING_FISH_BOOTS.get();
    }

    public static int getBoostTicks(LivingEntity entity) { return BOOST_TICKS.getOrDefault(entity.getUUID(), 0); }

    public static void setBoostTicks(LivingEntity entity, int ticks) { BOOST_TICKS.put(entity.getUUID(), ticks); }
}
