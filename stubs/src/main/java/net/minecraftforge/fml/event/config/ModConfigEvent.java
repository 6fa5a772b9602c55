// Stand-in for Forge (config): posted on the mod bus once the config files are loaded.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;

public class ModConfigEvent extends Event {
}
