// Stand-in for Forge (creative tabs): posted on the mod bus once per tab; accepted items go into CreativeModeTabs.CONTENTS.
package net.minecraftforge.event;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    public void accept(Supplier<? extends ItemLike> item) {
        accept(item.get());
    }

    /**
     * No visibility is kept; the game's default shows the item in its tab and in search.
     */
    public void accept(ItemLike item) {
        CreativeModeTabs.CONTENTS.get(tabKey).add(new ItemStack(item));
    }
}
