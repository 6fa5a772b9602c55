// Stand-in for Gravestone: when a player dies with keepInventory off, a grave at the death position takes the rest of the inventory and the worn curio.
package de.maxhenkel.gravestone;

import de.maxhenkel.gravestone.blocks.GraveStoneBlock;
import de.maxhenkel.gravestone.corelib.death.Death;
import de.maxhenkel.gravestone.corelib.death.PlayerDeathEvent;
import de.maxhenkel.gravestone.tileentity.GraveStoneTileEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import top.theillusivec4.curios.CuriosSlots;

public class DeathEvents {
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        Level level = player.m_9236_();
        if (level.getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) return;
        Inventory inv = player.getInventory();
        List<ItemStack> items = new ArrayList<>();
        for (List<ItemStack> list : List.of(inv.items, inv.armor, inv.offhand)) {
            list.stream().filter(s -> !s.isEmpty()).forEach(items::add);
        }
        inv.clearContent();
        ItemStack curio = CuriosSlots.take(player);
        if (!curio.isEmpty()) items.add(curio);
        BlockPos pos = player.m_20183_();
        level.setBlockEntity(new GraveStoneTileEntity(pos, GraveStoneBlock.GRAVESTONE.defaultBlockState(), items));
        level.setBlock(pos, GraveStoneBlock.GRAVESTONE.defaultBlockState(), 3);
        MinecraftForge.EVENT_BUS.post(new PlayerDeathEvent(new Death(UUID.randomUUID()), player));
    }

    /** Ein abgebautes Grab lässt seine Gegenstände fallen. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBreak(BlockEvent.BreakEvent event) {
        if (!event.isCanceled() && event.getLevel().getBlockEntity(event.getPos()) instanceof GraveStoneTileEntity grave) {
            BlockPos p = event.getPos();
            grave.getItems().forEach(s -> event.getLevel().m_7967_(
                    new net.minecraft.world.entity.item.ItemEntity(event.getLevel(), p.getX() + 0.5, p.getY(), p.getZ() + 0.5, s)));
        }
    }
}
