package com.lorralor.procs;

import com.teldelix.tools.OrderItem;

/**
 * Call open, then readItem after each true hasNext, then close.
 */
public abstract class StyleImportBase extends Base36Encoder {
    public StyleImportBase() {
    }

    public abstract void open();
    public abstract void close();
    public abstract boolean hasNext();
    public abstract OrderItem readItem();
}
