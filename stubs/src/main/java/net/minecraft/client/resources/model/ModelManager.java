// Stand-in for Minecraft (model manager): plain holder of no baked models.
package net.minecraft.client.resources.model;

public class ModelManager {
}
