// Stand-in for Gravestone: the grave block, registered as gravestone:gravestone.
package de.maxhenkel.gravestone.blocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class GraveStoneBlock extends Block {
    public static final GraveStoneBlock GRAVESTONE =
            BuiltInRegistries.BLOCK.register(new ResourceLocation("gravestone", "gravestone"), new GraveStoneBlock());
}
