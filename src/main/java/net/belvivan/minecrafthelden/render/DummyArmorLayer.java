/*
 * Draws a dummy's armour by passing every render call, with its arguments unchanged, to one of two
 * vanilla armour layers supplied by the caller. The choice follows the default skin model that
 * DefaultPlayerSkin gives the dummy's profile id. DummyEntity.getSkin uses the same rule to pick
 * between the slim and wide textures, so the armour fits the arm width being drawn.
 */
package net.belvivan.minecrafthelden.render;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.belvivan.minecrafthelden.mobs.DummyEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.resources.DefaultPlayerSkin;

public class DummyArmorLayer<M extends HumanoidModel<DummyEntity>, A extends HumanoidModel<DummyEntity>> extends RenderLayer<DummyEntity, M> {
    private final HumanoidArmorLayer<DummyEntity, M, A> wideArmorLayer;
    private final HumanoidArmorLayer<DummyEntity, M, A> slimArmorLayer;

    /**
     * The argument order is wide first, then slim. Swapping them would put ill-fitting armour on
     * each skin.
     */
    public DummyArmorLayer(RenderLayerParent<DummyEntity, M> renderer, HumanoidArmorLayer<DummyEntity, M, A> wideArmorLayer,
            HumanoidArmorLayer<DummyEntity, M, A> slimArmorLayer) {
        super(renderer);
        this.wideArmorLayer = wideArmorLayer;
        this.slimArmorLayer = slimArmorLayer;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, DummyEntity entity, float limbSwing,
            float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Rüstung passend zum Skin-Modell des Dummys zeichnen (schmale oder breite Arme)
        GameProfile profile = entity.getGameProfile();
        // A null profile counts as wide. Only the model name "slim" picks slimArmorLayer; any
        // other name picks wideArmorLayer.
        boolean slim = profile != null && "slim".equals(DefaultPlayerSkin.getSkinModelName(profile.getId()));
        HumanoidArmorLayer<DummyEntity, M, A> armorLayer = slim ? this.slimArmorLayer : this.wideArmorLayer;
        armorLayer.render(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
    }
}
