// Stand-in for Forge (config): the kinds of config file; COMMON is config/<modid>-common.toml.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
