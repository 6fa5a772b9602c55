// Stand-in for Minecraft (entity model set): bakes a plain model part for each layer.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public ModelPart m_171103_(ModelLayerLocation layer) {
        return new ModelPart();
    }
}
