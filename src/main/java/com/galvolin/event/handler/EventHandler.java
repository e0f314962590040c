package com.galvolin.event.handler;

/**
 * Base of the objects whose {@link com.galvolin.event.Handle} methods take events.
 */
public interface EventHandler {
}
