// Stand-in for Minecraft: a world of blocks (flat: stone up to y=63, air above), block entities and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class Level {
    /** The stand-in has one dimension, the overworld. */
    private static final ResourceKey<Level> OVERWORLD = ResourceKey.create(new ResourceLocation("dimension"), new ResourceLocation("overworld"));
    public final boolean f_46443_;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    protected long gameTime;

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public MinecraftServer getServer() { return null; }
    public long getGameTime() { return gameTime; }
    public ResourceKey<Level> dimension() { return OVERWORLD; }
    /**
     * Read from game time; the game judges day by sky darkening from day time and weather.
     */
    public boolean isDay() { return gameTime % 24000 < 12000; }
    public GameRules getGameRules() { return gameRules; }
    public Difficulty getDifficulty() { return Difficulty.NORMAL; }

    /**
     * Always true, duplicates included; the game's server level rejects a repeated UUID.
     */
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }
    public boolean addFreshEntity(Entity entity) { return m_7967_(entity); }
    public void removeEntity(Entity entity) { entities.remove(entity); }
    public List<Entity> getAllEntities() { return new ArrayList<>(entities); }

    public List<Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) out.add(p);
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            // Tests the position point, edges included; the game tests bounding-box overlap.
            if (type.isInstance(e) && !e.isRemoved() && box.contains(e.getX(), e.getY(), e.getZ())) out.add(type.cast(e));
        }
        return out;
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        if (s != null) return s;
        return (pos.getY() <= 63 ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }
    public BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }

    /**
     * Flags ignored, no neighbour updates; the game returns false for an unchanged state.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public void setBlockEntity(BlockEntity blockEntity) { blockEntities.put(blockEntity.getBlockPos(), blockEntity); }
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }

    /** Die Position über dem obersten festen Block der Säule. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // The type is ignored: any non-air block is the top; the game's types differ in which
        // blocks count.
        for (int y = 320; y >= -64; y--) {
            if (!m_8055_(new BlockPos(pos.getX(), y, pos.getZ())).m_60795_()) return new BlockPos(pos.getX(), y + 1, pos.getZ());
        }
        return new BlockPos(pos.getX(), -64, pos.getZ());
    }
}
