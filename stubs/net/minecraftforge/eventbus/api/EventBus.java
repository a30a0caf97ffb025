package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the host's event bus: a posted event reaches every listener and every registered
 * {@link SubscribeEvent} method whose parameter takes it.
 */
public class EventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    /** Adds a listener, which gets every event posted on this bus. */
    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Object>) listener);
    }

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                Class<?> type = method.getParameterTypes()[0];
                listeners.add(event -> {
                    if (type.isInstance(event)) {
                        try {
                            method.invoke(target, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        }
    }

    public void post(Object event) {
        for (Consumer<Object> listener : listeners) {
            listener.accept(event);
        }
    }
}
