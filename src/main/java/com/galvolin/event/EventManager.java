/*
 * Event bus that matches events to annotated handler methods by type. registerEventHandler records
 * each @Handle method of a handler's own class, and dispatchEvent calls, in registration order and
 * on the caller's thread, every method whose annotated class the event is an instance of.
 */
package com.galvolin.event;

import com.galvolin.event.handler.EventHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {

	private final List<Map.Entry<EventHandler, Method>> handlers = new CopyOnWriteArrayList<Map.Entry<EventHandler, Method>>();

	public void registerEventHandler(EventHandler handler) {
		// getDeclaredMethods skips inherited methods; registering the same handler twice makes it
		// receive each event twice.
		for (Method method : handler.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(Handle.class)) {
				// Needed for handler methods that aren't public, such as those of an anonymous
				// class.
				method.setAccessible(true);
				handlers.add(new AbstractMap.SimpleEntry<EventHandler, Method>(handler, method));
			}
		}
	}

	public void dispatchEvent(Object event) {
		// The copy-on-write list is iterated over a snapshot, so a handler added during dispatch
		// doesn't see the current event.
		for (Map.Entry<EventHandler, Method> handler : handlers) {
			Method method = handler.getValue();
			// Matching by isInstance lets a handler for ResultEvent take both PaymentEvent and
			// UserLoginEvent.
			if (method.getAnnotation(Handle.class).value().isInstance(event)) {
				try {
					method.invoke(handler.getKey(), event);
				} catch (InvocationTargetException e) {
					// A handler's exception reaches the dispatcher's caller wrapped, and the
					// remaining handlers are not called.
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
