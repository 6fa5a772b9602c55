// Stand-in for Minecraft (entity renderer factory): builds a renderer from the client's model tools.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        /**
         * Each context builds its own model set here, whereas Minecraft's context shares the
         * client's baked one.
         */
        private final EntityModelSet modelSet = new EntityModelSet();
        private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
        private final ModelManager modelManager = new ModelManager();

        public ModelPart m_174023_(ModelLayerLocation layer) {
            return modelSet.m_171103_(layer);
        }

        public EntityModelSet m_174027_() {
            return modelSet;
        }

        public ItemInHandRenderer m_234598_() {
            return itemInHandRenderer;
        }

        public ModelManager m_266367_() {
            return modelManager;
        }
    }
}
