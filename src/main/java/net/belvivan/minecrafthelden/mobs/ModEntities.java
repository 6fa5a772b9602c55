/*
 * Registers the mod's two entity types through a deferred register in the minecrafthelden
 * namespace: EventZombie as a monster and DummyEntity as a miscellaneous entity. Each has a fixed
 * hitbox in blocks, width then height. register attaches the deferred register to the mod event
 * bus. registerEntityAttributes must receive the attribute-creation event so both types get the
 * attributes Forge requires for every living entity type.
 */
package net.belvivan.minecrafthelden.mobs;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "minecrafthelden");

    // Event-Zombie in Zombiegröße
    public static final RegistryObject<EntityType<EventZombie>> CUSTOM_ZOMBIE = ENTITY_TYPES.register("custom_zombie",
            () -> EntityType.Builder.of(EventZombie::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.95F)
                    .build("minecrafthelden:custom_zombie"));

    // Dummy eines ausgeloggten Spielers in Spielergröße
    public static final RegistryObject<EntityType<DummyEntity>> DUMMY_ENTITY = ENTITY_TYPES.register("dummy",
            () -> EntityType.Builder.of(DummyEntity::new, MobCategory.MISC)
                    .sized(0.6F, 1.8F)
                    .build("minecrafthelden:dummy"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }

    /**
     * Runs after registration, when CUSTOM_ZOMBIE.get() and DUMMY_ENTITY.get() resolve; before
     * that, they throw.
     */
    public static void registerEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(CUSTOM_ZOMBIE.get(), EventZombie.m_34328_().build());
        // Gives the dummy only the base attribute set of every living entity, with nothing added.
        event.put(DUMMY_ENTITY.get(), LivingEntity.createLivingAttributes().build());
    }
}
