// Stand-in for Gravestone: what a grave holds: the dead player's remaining items.
package de.maxhenkel.gravestone.tileentity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GraveStoneTileEntity extends BlockEntity {
    private final List<ItemStack> items;

    public GraveStoneTileEntity(BlockPos pos, BlockState state, List<ItemStack> items) {
        super(pos, state);
        this.items = items;
    }

    public List<ItemStack> getItems() { return items; }
}
