/*
 * Base for worker threads driven by ProcessDialog: the dialog injects the progress bar and owner
 * before start, and the worker updates the bar, polls isCancelled, and may call notifyFinished to
 * relabel the dialog.
 */
package com.qualavan.threads;

import com.qualavan.db.DatabaseConnection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JProgressBar;

public abstract class ProcessThread extends Thread
        implements ActionListener {
    ProcessDialog owner;
    JProgressBar progressBar;
    protected DatabaseConnection database;
    /**
     * Volatile because the event thread sets it while the worker reads it; cancelling is
     * cooperative and never stops the thread itself.
     */
    volatile boolean cancelled;

    public ProcessThread() {
        super();
        owner = null;
        progressBar = null;
        cancelled = false;
    }

    public void setOwner(ProcessDialog d) {
        owner = d;
    }

    public void notifyFinished() {
        owner.onFinished();
    }

    public void setProgressBar(JProgressBar p) {
        progressBar = p;
    }

    public void setProgressMaximum(int max) {
        progressBar.setMaximum(max);
    }

    public void setProgressValue(int val) {
        progressBar.setValue(val);
    }

    public void setDatabase(DatabaseConnection d) {
        database = d;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    // Invoked by the cancel button
    public void actionPerformed(ActionEvent e) {
        cancelled = true;
    }
}
