/*
 * Abstract record reader with the same start, finish and hasNext calls, where readRecord returns
 * an ItemColor.
 */
package com.lorralor.procs;

import com.teldelix.tools.ItemColor;

public abstract class AbstractRecordParser extends com.lorralor.procs.Base36Encoder {
    public abstract void start();
    public abstract void finish();
    public abstract ItemColor readRecord();
    public abstract boolean hasNext();
}
