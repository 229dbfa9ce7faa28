/*
 * Stand-in for the host program's EventNotificationService: a registry of listeners by listener
 * type and owner (one listener per owner and type; registering again replaces it). notify tells
 * every listener of the type, in the order they were registered.
 */
package com.ur.util.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventNotificationService {

    private static final Map<Class<?>, Map<Object, Object>> listeners = new HashMap<Class<?>, Map<Object, Object>>();

    public static synchronized <T> void register(Object owner, Class<T> listenerType, T listener) {
        Map<Object, Object> byOwner = listeners.get(listenerType);
        if (byOwner == null) {
            byOwner = new LinkedHashMap<Object, Object>();
            listeners.put(listenerType, byOwner);
        }
        byOwner.put(owner, listener);
    }

    public static synchronized void unregister(Object owner, Class<?> listenerType) {
        Map<Object, Object> byOwner = listeners.get(listenerType);
        if (byOwner != null) {
            byOwner.remove(owner);
        }
    }

    public static <T> void notify(Class<T> listenerType, NotificationStrategy<T> strategy) {
        List<Object> current;
        synchronized (EventNotificationService.class) {
            Map<Object, Object> byOwner = listeners.get(listenerType);
            current = byOwner == null ? new ArrayList<Object>() : new ArrayList<Object>(byOwner.values());
        }
        for (Object listener : current) {
            strategy.notify(listenerType.cast(listener));
        }
    }
}
