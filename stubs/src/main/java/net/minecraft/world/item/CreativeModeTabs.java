// Stand-in for Minecraft (creative tabs): the tab keys and the items each tab got from BuildCreativeModeTabContentsEvent.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256797_ = tab("combat");
    public static final ResourceKey<CreativeModeTab> f_256731_ = tab("spawn_eggs");
    /** Every tab, in order, with the stacks added to it. */
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> CONTENTS = new LinkedHashMap<>();

    static {
        CONTENTS.put(f_256797_, new ArrayList<>());
        CONTENTS.put(f_256731_, new ArrayList<>());
    }

    private static ResourceKey<CreativeModeTab> tab(String name) {
        return ResourceKey.create(new ResourceLocation("creative_mode_tab"), new ResourceLocation(name));
    }
}
