/*
 * Process-wide publish/subscribe registry that maps each event type to its listeners in
 * subscription order. subscribe and publish lock the same map. publish copies the listener list,
 * then calls each listener in turn on the caller's thread, outside the lock.
 */
package events;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static EventBus instance;

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /**
     * A type's list is created on its first subscription and never removed here.
     */
    final Map<EventType, List<EventListener>> listeners = new ArrayMap<>();

    protected EventBus() {
    }

    /**
     * A listener already in the list for this type, judged by equals, is not added again.
     */
    public void subscribe(EventListener listener, EventType type) {
        synchronized (this.listeners) {
            List<EventListener> lstListener;
            if (!this.listeners.containsKey(type)) {
                lstListener = new LinkedList<>();
                this.listeners.put(type, lstListener);
            } else {
                lstListener = this.listeners.get(type);
            }
            if (!lstListener.contains(listener)) {
                lstListener.add(listener);
            }

        }

    }

    /**
     * Returns quietly when the type has no listeners. An exception from a listener reaches the
     * publisher and skips the remaining listeners.
     */
    public void publish(EventType type, Object o) {
        List<EventListener> eventListeners;

        // Copy under the lock so listeners can (un)subscribe while being notified
        synchronized (listeners) {
            List<EventListener> typeListeners = this.listeners.get(type);
            if (typeListeners != null) {
                eventListeners = new LinkedList<>(typeListeners);
            } else {
                eventListeners = null;
            }
        }
        if (eventListeners == null) {
            return;
        }

        Iterator<EventListener> iterator = eventListeners.iterator();
        while (iterator.hasNext()) {
            EventListener listener = iterator.next();
            listener.onEvent(type, o);
        }

    }

    public void init() {
    }
}
