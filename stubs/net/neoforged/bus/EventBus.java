// Stand-in for NeoForge's EventBus: only what EtherCraft calls.
package net.neoforged.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.IModBusEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final boolean modBus;

    public EventBus(boolean modBus) {
        this.modBus = modBus;
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (Modifier.isStatic(m.getModifiers()) != isClass)
                throw new IllegalArgumentException("@SubscribeEvent method " + m + (isClass ? " must be static" : " must not be static") + " when registering " + target);
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event");
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            add(m.getParameterTypes()[0], e -> invoke(m, receiver, e));
            found++;
        }
        if (found == 0) throw new IllegalArgumentException(cls + " has no @SubscribeEvent methods, but register was called anyway");
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException r) throw r;
            if (ex.getCause() instanceof Error err) throw err;
            throw new RuntimeException(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        add(eventType, e -> ((Consumer<Event>) consumer).accept(e));
    }

    private void add(Class<?> type, Consumer<Event> call) {
        boolean modEvent = IModBusEvent.class.isAssignableFrom(type);
        if (modBus && !modEvent && type != Event.class)
            throw new IllegalArgumentException("This bus only accepts subclasses of IModBusEvent, not " + type.getName());
        if (!modBus && modEvent)
            throw new IllegalArgumentException("IModBusEvent events are not allowed on the common NeoForge bus! Use a mod bus instead: " + type.getName());
        listeners.add(new Listener(type, call));
    }

    @Override
    public <T extends Event> T post(T event) {
        // Each listener whose type matches runs, in order of adding; NeoForge instead orders
        // listeners by priority and skips listeners that do not ask for cancelled events once an
        // event is cancelled, neither of which this stub does.
        for (Listener l : listeners)
            if (l.type().isInstance(event)) l.call().accept(event);
        return event;
    }
}
