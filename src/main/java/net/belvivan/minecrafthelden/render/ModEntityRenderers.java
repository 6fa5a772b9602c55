/*
 * Tells the client which renderer to build for each of the mod's entity types: the custom zombie
 * reuses the vanilla zombie renderer and the dummy uses DummyRenderer.
 */
package net.belvivan.minecrafthelden.render;

import net.belvivan.minecrafthelden.mobs.ModEntities;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "minecrafthelden", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModEntityRenderers {

    public static void register(IEventBus eventBus) {
        eventBus.addListener(ModEntityRenderers::registerRenderers);
    }

    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.CUSTOM_ZOMBIE.get(), ZombieRenderer::new);
        event.registerEntityRenderer(ModEntities.DUMMY_ENTITY.get(), DummyRenderer::new);
    }
}
