/*
 * Carries a Dimension along with the event source.
 */
package com.qualavan.gridPlus.events;

import java.awt.Dimension;
import java.util.EventObject;

/** An event that carries a size.
 */
public class SizeEvent extends EventObject {
    /**
     * getSize returns this same object passed to the constructor, not a copy.
     */
    protected Dimension size;
    public SizeEvent(Object source, Dimension size) {
        super(source);
        this.size = size;
    }

    public Dimension getSize() {
        return size;
    }
}
