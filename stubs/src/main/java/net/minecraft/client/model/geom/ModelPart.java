// Stand-in for Minecraft (model part): plain holder of a baked layer, draws nothing.
package net.minecraft.client.model.geom;

public class ModelPart {
}
