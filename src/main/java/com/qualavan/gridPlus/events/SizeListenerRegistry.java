package com.qualavan.gridPlus.events;

/** A registry of size listeners. Called to add or remove
a size listener.
 */
public interface SizeListenerRegistry {
    /**
     * Registers a listener that is then called through sizeChanged with a SizeEvent.
     */
    void addSizeListener(SizeListener l);
    void removeSizeListener(SizeListener l);
}
