// Stand-in for Minecraft (zombie renderer): a humanoid model with the zombie texture; draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieRenderer extends LivingEntityRenderer<Zombie, HumanoidModel<Zombie>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");

    public ZombieRenderer(EntityRendererProvider.Context context) {
        // Unlike Minecraft, this stub adds no head, held-item or armour layers.
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.ZOMBIE)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Zombie entity) {
        return TEXTURE;
    }
}
