/*
 * Draws a worn curio as one humanoid model with one texture, both fixed when the renderer is
 * built. Each render call first hands the wearer and its limb swing, age, head yaw and pitch to
 * the model through m_6973_. It then draws the whole model with the armour cutout, no-cull render
 * type.
 */
package net.belvivan.minecrafthelden.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.belvivan.minecrafthelden.MyLivesMod;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class CustomCurioRenderer implements ICurioRenderer {
    private final ResourceLocation texture;
    private final HumanoidModel<LivingEntity> model;

    public CustomCurioRenderer(String textureName, HumanoidModel<LivingEntity> model) {
        // Textur liegt unter assets/minecrafthelden/textures/curios/<Name>.png
        this.texture = new ResourceLocation(MyLivesMod.MOD_ID, "textures/curios/" + textureName + ".png");
        // The renderer keeps this model and re-poses it on each render call rather than copying
        // it.
        this.model = model;
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack,
            RenderLayerParent<T, M> renderLayerParent, MultiBufferSource buffer, int light, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Modell an die Bewegung des Trägers anpassen
        this.model.m_6973_(slotContext.entity(), limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Modell mit der eigenen Textur zeichnen
        VertexConsumer consumer = buffer.getBuffer(RenderType.armorCutoutNoCull(this.texture));
        // NO_OVERLAY leaves out the red hurt tint. The four 1.0 values set red, green, blue and
        // alpha to full, so the texture is drawn unchanged.
        this.model.renderToBuffer(poseStack, consumer, light, OverlayTexture.NO_OVERLAY, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
