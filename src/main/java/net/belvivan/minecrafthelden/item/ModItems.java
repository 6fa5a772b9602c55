/*
 * Declares the mod's items in one deferred register under the namespace minecrafthelden: two
 * lifesaver variants, a spawn egg for the custom zombie, and the event compass. Each supplier
 * builds its item only when Forge fills the registry, and that happens after register has attached
 * ITEMS to the mod event bus. Other code reads the items through these RegistryObject fields.
 */
package net.belvivan.minecrafthelden.item;

import net.belvivan.minecrafthelden.heldenevents.EventCompass;
import net.belvivan.minecrafthelden.item.custom.BrokenLifeSaverItem;
import net.belvivan.minecrafthelden.item.custom.LifeSaverItem;
import net.belvivan.minecrafthelden.mobs.ModEntities;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "minecrafthelden");

    public static final RegistryObject<Item> LIFESAVER = ITEMS.register("lifesaver",
            () -> new LifeSaverItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1)));

    public static final RegistryObject<Item> BROKENLIFESAVER = ITEMS.register("broken_lifesaver",
            () -> new BrokenLifeSaverItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1)));

    public static final RegistryObject<Item> CUSTOM_SPAWN_EGG = ITEMS.register("custom_zombie_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.CUSTOM_ZOMBIE, 0xD3D3D3, 0x00FFFF, new Item.Properties()));

    public static final RegistryObject<Item> EVENT_COMPASS = ITEMS.register("event_compass",
            () -> new EventCompass(new Item.Properties().m_41487_(1).m_41503_(Items.f_220211_.m_7968_().m_41776_())));

    /**
     * Call this during mod construction; without it no supplier above ever runs.
     */
    public static void register(IEventBus eventbus) {
        ITEMS.register(eventbus);
    }
}
