package com.qualavan.gridPlus.events;

/** Manage generic event listeners. */
public interface Notifier {
    /**
     * Registers listeners that are notified through GenericListener.eventFired.
     */
    void addListener(GenericListener l);
    void removeListener(GenericListener l);
}
