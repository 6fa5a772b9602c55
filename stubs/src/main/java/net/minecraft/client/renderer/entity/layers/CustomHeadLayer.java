// Stand-in for Minecraft (head item layer): plain holder that draws nothing.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.entity.LivingEntity;

public class CustomHeadLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    public CustomHeadLayer(RenderLayerParent<T, M> parent, EntityModelSet modelSet, ItemInHandRenderer itemInHandRenderer) {
        super(parent);
    }
}
