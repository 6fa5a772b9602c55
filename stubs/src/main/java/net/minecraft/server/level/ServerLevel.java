// Stand-in for Minecraft: the server's overworld; a tick runs game time and every entity.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }

    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id) return e;
        return null;
    }

    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        super.setBlock(pos, state, flags);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent(this, pos, state));
        // Always true, while Minecraft returns false when nothing changed.
        return true;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved()) e.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
