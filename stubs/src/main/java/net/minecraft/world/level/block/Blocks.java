// Stand-in for Minecraft: the vanilla blocks of the flat world and the ones the mod checks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block f_49990_ = register("water");
    public static final Block f_49991_ = register("lava");

    private static Block register(String name) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation("minecraft", name), new Block());
    }
}
