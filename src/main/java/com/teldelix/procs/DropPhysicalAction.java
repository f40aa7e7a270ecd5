package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.threads.ProcessDialog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;
import javax.swing.JComponent;

/**
 * Menu action that runs a process thread class (such as DropPhysicalThread) behind the progress
 * window of ProcessDialog. Before the window opens, the new thread is given the database, the
 * process id, help broker, licence/security object and company, and its own checkPerms decides
 * whether it may start.
 */
public class DropPhysicalAction extends ProcessDialog {
    int procId = 0;
    HelpBroker helpBroker = null;
    LicensedAction config = null;
    int companyId = 0;

    public DropPhysicalAction(JComponent parent, DatabaseConnection database, Class processClass,
                              String title, int procId, HelpBroker helpBroker,
                              LicensedAction config, int companyId) {
        super(parent, database, processClass, title);
        this.procId = procId;
        this.helpBroker = helpBroker;
        this.config = config;
        this.companyId = companyId;
    }

    @Override
    protected boolean canStart() {
        // A thread that could not be created, or is not one of this package's process threads,
        // does not start.
        if (!(process instanceof ProcessThread))
            return false;
        ProcessThread p = (ProcessThread) process;
        p.configure(procId, helpBroker, config, companyId);
        p.setDatabase(database);
        return p.checkPerms();
    }
}
