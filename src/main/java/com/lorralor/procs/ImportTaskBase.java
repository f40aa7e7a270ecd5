/*
 * Declares a task that is started and stopped and supplies an ArDocument through getAccount.
 */
package com.lorralor.procs;

import com.teldelix.tools.ArDocument;

public abstract class ImportTaskBase extends Base36Encoder {
    public ImportTaskBase() {
    }

    public abstract void start();
    public abstract void stop();
    public abstract ArDocument getAccount();
}
