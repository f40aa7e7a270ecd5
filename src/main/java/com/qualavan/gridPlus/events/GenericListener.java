package com.qualavan.gridPlus.events;

import java.util.EventObject;

/** An interface for implementing a generic event listener.
 */
public interface GenericListener {
    /**
     * Accepts any EventObject, so implementations check the concrete event class themselves.
     */
    void eventFired(EventObject e);
}
