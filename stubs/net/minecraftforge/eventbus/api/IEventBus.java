// Stand-in for Forge's IEventBus: keeps listeners and hands each posted event to those of its type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    public <E> void addListener(Class<E> type, Consumer<? super E> listener) {
        listeners.add(event -> {
            if (type.isInstance(event)) {
                listener.accept(type.cast(event));
            }
        });
    }

    /** Subscribes each static @SubscribeEvent method of the class to events of its parameter type. */
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == 1) {
                addListener(method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(null, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                    }
                });
            }
        }
    }

    /**
     * Runs listeners in adding order even after cancellation; Forge sorts by priority, skips
     * listeners that don't receive canceled events and returns whether the event was canceled.
     */
    public void post(Object event) {
        for (Consumer<Object> listener : new ArrayList<>(listeners)) {
            listener.accept(event);
        }
    }
}
