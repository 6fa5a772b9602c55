/*
 * Draws DummyEntity instances with the player model and adds held-item, head-item and armour
 * layers. Each entity's texture comes from its own getSkin(). The armour layer is a
 * DummyArmorLayer that wraps two HumanoidArmorLayer instances, each built from a pair of
 * DummyPlayerArmorModel parts baked from different model layers.
 */
package net.belvivan.minecrafthelden.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.belvivan.minecrafthelden.mobs.DummyEntity;
import net.belvivan.minecrafthelden.model.DummyPlayerArmorModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class DummyRenderer extends LivingEntityRenderer<DummyEntity, PlayerModel<DummyEntity>> {

    public DummyRenderer(EntityRendererProvider.Context context) {
        // The false flag picks the wide-armed player model, and 0.5f is the shadow radius passed
        // to the base renderer.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5f);  // Standard Spieler-Modell
        this.f_115290_ = this.m_7200_();

        // Füge Schichten für Gegenstände in der Hand und Kopfbedeckungen hinzu
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
        this.m_115326_(new CustomHeadLayer<>(this, context.m_174027_(), context.m_234598_()));

        // Konstruiere die DummyArmorLayer-Instanz und füge sie dem Renderer hinzu
        this.m_115326_(new DummyArmorLayer<>(this, new HumanoidArmorLayer<>(this,
                new DummyPlayerArmorModel(context.m_174023_(ModelLayers.f_171164_)),
                new DummyPlayerArmorModel(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()), new HumanoidArmorLayer<>(this,
                new DummyPlayerArmorModel(context.m_174023_(ModelLayers.f_171167_)),
                new DummyPlayerArmorModel(context.m_174023_(ModelLayers.f_171168_)),
                context.m_266367_())));
    }


    /**
     * Forwards every argument unchanged to the superclass, so dummies are drawn exactly as the
     * base renderer draws any entity with this model and these layers.
     */
    @Override
    public void m_7392_(DummyEntity entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn) {

        // Standard LivingEntity-Rendering anwenden
        super.m_7392_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }

    /**
     * Gibt den Skin für den Dummy zurück.
     */
    @Override
    public ResourceLocation m_5478_(DummyEntity entity) {
        // Verwende den Skin des Dummy
        return entity.getSkin();
    }

    /**
     * Deaktiviert die Namen über dem Kopf.
     */
    @Override
    protected boolean m_6512_(DummyEntity pEntity) {
        // The result is false for every dummy, even one that has a custom name set.
        return false;  // Entfernt den Namen über dem Kopf
    }
}
