// Stand-in for the client: posts events to the @Subscribe methods of registered objects.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private record Subscriber(Object target, Method method, float priority) {
    }

    private final List<Subscriber> subscribers = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe != null && method.getParameterCount() == 1) {
                subscribers.add(new Subscriber(target, method, subscribe.priority()));
            }
        }
    }

    public void unregister(Object target) {
        subscribers.removeIf(s -> s.target() == target);
    }

    /** Highest priority first; a handler that throws is logged and the rest still run. */
    public void post(Object event) {
        List<Subscriber> matching = new ArrayList<>();
        for (Subscriber s : subscribers) {
            // Handlers for any supertype of the event match here, while RuneLite's bus delivers
            // only to handlers declared for the event's exact class.
            if (s.method().getParameterTypes()[0].isInstance(event)) {
                matching.add(s);
            }
        }
        matching.sort(Comparator.comparingDouble(Subscriber::priority).reversed());
        for (Subscriber s : matching) {
            try {
                s.method().invoke(s.target(), event);
            } catch (InvocationTargetException e) {
                System.err.println("event bus: " + s.method().getName() + " threw " + e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
