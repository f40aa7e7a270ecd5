/*
 * Declares a client source: open it, call getNextRecord before each getClient until it returns
 * false, then close it.
 */
package com.lorralor.procs;

import com.teldelix.tools.ClientRecord;

public abstract class AbstractClientImport extends Base36Encoder {
    public AbstractClientImport() {
    }

    public abstract void open(String sourceQualifier);
    public abstract void open();
    public abstract void close();

    public abstract boolean getNextRecord();
    public abstract ClientRecord getClient();
}
