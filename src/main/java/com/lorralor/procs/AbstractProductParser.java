/*
 * Abstract product reader: subclasses implement start, finish, hasNext and readProduct, which
 * returns an ItemClassification per product.
 */
package com.lorralor.procs;

import com.teldelix.tools.ItemClassification;

public abstract class AbstractProductParser extends com.lorralor.procs.Base36Encoder {
    public abstract void start();
    public abstract void finish();
    public abstract ItemClassification readProduct();
    public abstract boolean hasNext();
}
