package com.qualavan.gridPlus.events;

/** A listener for size change event.
 */
public interface SizeListener {
    /**
     * Receives the new size, read from SizeEvent.getSize.
     */
    void sizeChanged(SizeEvent e);
}
