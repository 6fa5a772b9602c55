// Stand-in for Forge (event bus): registers listeners and posts events to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class subscribes its static @SubscribeEvent methods, any other object its instance methods; once per target. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Returns true when the event was cancelled. */
    boolean post(Event event);
}
