/*
 * Declares a size source: start it, call hasNextRecord before each getSizeRecord, then stop it.
 */
package com.lorralor.procs;

import com.teldelix.tools.SizeDetail;

public abstract class SizeImportBase extends Base36Encoder {
    public SizeImportBase() {
    }

    public abstract void start();
    public abstract void stop();
    public abstract boolean hasNextRecord();
    public abstract SizeDetail getSizeRecord();
}
