// Stand-in for Curios: the curio slot an item is worn in, and by whom.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity, int index) { }
