// Stand-in for Minecraft: an entity with id, UUID, position, rotation and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Ids come from a shared counter starting at 1, and UUIDs are random. tick does nothing here,
 * unlike Minecraft's base entity tick, which runs baseTick. Removal records the reason and tells
 * the level at once. m_19983_ drops the stack at the exact position and gives null for an empty
 * stack or no level.
 */
public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final int id = NEXT_ID.getAndIncrement();
    private final EntityType<?> type;
    private Level level;
    protected UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData entityData = new SynchedEntityData();
    private CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private float yRot, xRot;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        defineSynchedData();
    }

    protected void defineSynchedData() { }

    public int getId() { return id; }
    public EntityType<?> m_6095_() { return type; }
    public EntityType<?> getType() { return m_6095_(); }
    public Level m_9236_() { return level; }
    public Level level() { return m_9236_(); }
    public void setLevel(Level level) { this.level = level; }
    public MinecraftServer getServer() { return level == null ? null : level.getServer(); }
    public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return m_20148_(); }
    public CompoundTag getPersistentData() { return persistentData; }
    public void setPersistentData(CompoundTag data) { persistentData = data; }

    public Component m_7755_() { return Component.m_237115_(type.getDescriptionId()); }
    public Component getName() { return m_7755_(); }
    public Component getDisplayName() { return m_7755_().copy(); }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double getX() { return m_20185_(); }
    public double getY() { return m_20186_(); }
    public double getZ() { return m_20189_(); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public BlockPos blockPosition() { return m_20183_(); }

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    public void teleportTo(double x, double y, double z) { m_6021_(x, y, z); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.isEmpty() || level == null) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    public void sendSystemMessage(Component message) { }

    public void tick() { }

    public void kill() { m_142687_(RemovalReason.KILLED); }

    public void m_142687_(RemovalReason reason) {
        removalReason = reason;
        if (level != null) level.removeEntity(this);
    }
    public void remove(RemovalReason reason) { m_142687_(reason); }
    public void discard() { m_142687_(RemovalReason.DISCARDED); }
    public boolean isRemoved() { return removalReason != null; }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
