/*
 * Humanoid model for DummyEntity whose pose never reacts to movement, age or head-angle inputs.
 */
package net.belvivan.minecrafthelden.model;

import net.belvivan.minecrafthelden.mobs.DummyEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;

public class DummyPlayerArmorModel extends HumanoidModel<DummyEntity> {
    public DummyPlayerArmorModel(ModelPart root) {
        super(root);
    }

    /**
     * The empty body means none of the six arguments move any part.
     */
    @Override
    public void m_6973_(DummyEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Keine Animation
    }
}
