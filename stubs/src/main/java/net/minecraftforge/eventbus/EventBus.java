// Stand-in for Forge: an event bus that dispatches to @SubscribeEvent methods and added listeners.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private static final class Listener {
        final Object owner; final Class<?> type; final Class<?> generic; final EventPriority priority; final boolean receiveCanceled; final Consumer<Event> call; final Object target;
        final Set<Class<?>> rejects = ConcurrentHashMap.newKeySet();
        Listener(Object owner, Class<?> type, Class<?> generic, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, Object target) {
            this.owner = owner; this.type = type; this.generic = generic; this.priority = priority; this.receiveCanceled = receiveCanceled; this.call = call; this.target = target;
        }
    }
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, List<Listener>> byType = new ConcurrentHashMap<>();

    private void add(Listener l) { listeners.add(l); byType.clear(); }

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            // A method with the annotation but the wrong parameters is skipped silently here,
            // while Forge throws IllegalArgumentException when registering it.
            if (s == null || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            boolean st = Modifier.isStatic(m.getModifiers());
            // For an instance target, static subscriber methods are registered too, with a null
            // receiver, whereas Forge registers only non-static methods of an object.
            if (isClass && !st) continue;
            Object recv = st ? null : target;
            Class<?> type = m.getParameterTypes()[0];
            Type p = m.getGenericParameterTypes()[0];
            Class<?> generic = GenericEvent.class.isAssignableFrom(type) && p instanceof ParameterizedType pt ? raw(pt.getActualTypeArguments()[0]) : null;
            m.setAccessible(true);
            add(new Listener(target, type, generic, s.priority(), s.receiveCanceled(), e -> invoke(m, recv, e), null));
        }
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class<?> c) return c;
        if (t instanceof ParameterizedType pt) return raw(pt.getRawType());
        if (t instanceof WildcardType w) return raw(w.getUpperBounds()[0]);
        if (t instanceof TypeVariable<?> v) return raw(v.getBounds()[0]);
        return Object.class;
    }

    private static void invoke(Method m, Object recv, Event e) {
        try { m.invoke(recv, e); }
        catch (InvocationTargetException x) { throw EventBus.<RuntimeException>sneaky(x.getCause()); }
        catch (IllegalAccessException x) { throw new RuntimeException(x); }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> X sneaky(Throwable t) throws X { throw (X) t; }

    public void unregister(Object target) { listeners.removeIf(l -> l.owner == target); byType.clear(); }

    public <T extends Event> void addListener(Consumer<T> consumer) { addListener(EventPriority.NORMAL, false, consumer); }
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) { addListener(priority, false, consumer); }
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Consumer<T> consumer) { addListener(priority, receiveCanceled, null, consumer); }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        Class<?> type = eventType;
        // When the event type cannot be read from the consumer, as for a lambda, the listener
        // stays untyped and gets every posted event, and a ClassCastException from its own frame
        // marks that event class as rejected; Forge instead resolves the type when the listener is
        // added.
        if (type == null)
            for (Method m : consumer.getClass().getDeclaredMethods())
                if (m.getName().equals("accept") && !m.isBridge() && m.getParameterCount() == 1 && m.getParameterTypes()[0] != Object.class && Event.class.isAssignableFrom(m.getParameterTypes()[0])) type = m.getParameterTypes()[0];
        add(new Listener(consumer, type, null, priority, receiveCanceled, (Consumer<Event>) consumer, consumer));
    }

    private List<Listener> listenersFor(Class<?> c) {
        return byType.computeIfAbsent(c, k -> {
            List<Listener> r = new ArrayList<>();
            for (Listener l : listeners) if (l.type == null || l.type.isAssignableFrom(k)) r.add(l);
            r.sort(Comparator.comparingInt(l -> l.priority.ordinal()));
            return r;
        });
    }

    public boolean post(Event event) {
        Class<?> ec = event.getClass();
        for (Listener l : listenersFor(ec)) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.generic != null && (!(event instanceof GenericEvent<?> g) || g.getGenericType() != l.generic)) continue;
            if (l.type != null) { l.call.accept(event); continue; }
            if (l.rejects.contains(ec)) continue;
            try { l.call.accept(event); }
            catch (ClassCastException x) {
                StackTraceElement[] st = x.getStackTrace();
                String top = st.length == 0 ? "" : st[0].getClassName();
                if (!top.equals(EventBus.class.getName()) && !top.equals(l.target.getClass().getName())) throw x;
                l.rejects.add(ec);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
