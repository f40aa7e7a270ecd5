/*
 * Callback base class whose single abstract method, handle, receives a ValueEvent.
 */
package com.qualavan.util.event;

public abstract class EventHandler {
        public abstract void handle(ValueEvent event);
}
