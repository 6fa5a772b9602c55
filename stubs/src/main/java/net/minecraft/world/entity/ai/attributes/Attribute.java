// Stand-in for Minecraft: an entity attribute with its default value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id, double defaultValue) { }
