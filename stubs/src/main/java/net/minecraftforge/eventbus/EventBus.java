// Stand-in for Forge (event bus): calls the listeners of an event's class and its superclasses in priority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> handler) {}

    private final List<Listener> listeners = new ArrayList<>(); // sorted by priority, then by registration
    private final Set<Object> targets = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<Class<?>, List<Listener>> byEventClass = new HashMap<>();

    @Override
    public void register(Object target) {
        if (!targets.add(target)) return;
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
            method.setAccessible(true);
            Object receiver = statics ? null : target;
            // This takes the first parameter unchecked, whereas Forge throws when a
            // @SubscribeEvent method lacks exactly one Event parameter.
            add(method.getParameterTypes()[0], sub.priority(), event -> invoke(method, receiver, event));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot resolve the event type of " + listener);
        add(type, EventPriority.NORMAL, (Consumer<Event>) listener);
    }

    @Override
    public boolean post(Event event) {
        List<Listener> called = byEventClass.computeIfAbsent(event.getClass(),
                c -> listeners.stream().filter(l -> l.type().isAssignableFrom(c)).toList());
        for (Listener listener : called) {
            // This stops at the first cancel, while Forge still calls later listeners that set
            // receiveCanceled, which this SubscribeEvent lacks.
            if (event.isCanceled()) break;
            listener.handler().accept(event);
        }
        return event.isCanceled();
    }

    private void add(Class<?> type, EventPriority priority, Consumer<Event> handler) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority().compareTo(priority) <= 0) i++;
        listeners.add(i, new Listener(type, priority, handler));
        byEventClass.clear();
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new RuntimeException(e.getCause());
        }
    }
}
