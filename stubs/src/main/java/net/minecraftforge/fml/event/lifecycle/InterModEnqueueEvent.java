// Stand-in for Forge (mod loading): event in which a mod queues messages to other mods (never posted here).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class InterModEnqueueEvent extends Event {
}
