// Stand-in for Minecraft: the state of a block at a position.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block m_60734_() { return block; }
    public Block getBlock() { return m_60734_(); }
    public boolean m_60795_() { return block == Blocks.AIR; }
}
