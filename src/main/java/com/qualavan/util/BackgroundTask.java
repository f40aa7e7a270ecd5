/*
 * Runs compute on a thread of its own and then queues onFinished on the AWT event thread. The
 * constructor only creates the thread: start launches it, cancel interrupts it, and awaitResult
 * blocks until it ends. The worker, cancel and awaitResult read the thread through one locked
 * holder, where null means finished, cancelled or never to run.
 */
package com.qualavan.util;

import java.awt.EventQueue;

public abstract class BackgroundTask {

    private static class ThreadHolder {
        private Thread thread;
        ThreadHolder(Thread t) {
            this.thread = t;
        }
        synchronized Thread getThread() {
            return thread;
        }
        synchronized void clearThread() {
            this.thread = null;
        }
    }

    private Object value;
    private ThreadHolder holder;

    public BackgroundTask() {

        final Runnable finishCallback = new Runnable() {
            public void run() {
                onFinished();
            }
        };

        Runnable worker = new Runnable() {
            public void run() {
                try {
                    storeValue(compute());
                }
                finally {
                    // Cleared in finally so awaitResult stops waiting even when compute throws;
                    // the exception then propagates and onFinished is never queued.
                    holder.clearThread();
                }
                EventQueue.invokeLater(finishCallback);
            }
        };

        Thread t = new Thread(worker);
        holder = new ThreadHolder(t);
    }

    private synchronized void storeValue(Object value) {
        this.value = value;
    }

    public synchronized void setValue(Object value) {
        this.value = value;
    }

    public synchronized Object getValue() {
        return value;
    }

    public abstract Object compute();

    public void onFinished() {
    }

    public void start() {
        Thread t = holder.getThread();
        if (t != null) {
            t.start();
        }
    }

    public void cancel() {
        Thread t = holder.getThread();
        if (t != null) {
            t.interrupt();
        }

        holder.clearThread();
    }

    public Object awaitResult() {
        while (true) {
            Thread t = holder.getThread();
            // A NEW thread was never started, so join would return at once and the loop would
            // spin; the current value is returned instead.
            if (t == null || t.getState() == Thread.State.NEW) {
                return getValue();
            }

            try {
                t.join();
            }
            catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
