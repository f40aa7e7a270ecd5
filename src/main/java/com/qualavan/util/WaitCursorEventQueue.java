/*
 * Dispatches AWT events as usual but shows the wait cursor on the source's root window when one
 * dispatch lasts longer than the given delay in milliseconds. dispatchEvent hands the event source
 * to a daemon helper thread and wakes it. The helper waits out the delay and then sets the cursor,
 * and after dispatch restoreCursor either resets the cursor or interrupts the pending wait.
 */
package com.qualavan.util;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.MenuComponent;
import java.awt.MenuContainer;

import javax.swing.SwingUtilities;

public class WaitCursorEventQueue extends EventQueue {

    private int delay;
    private CursorUpdater cursorThread;

    public WaitCursorEventQueue(int delayMillis) {
        this.delay = delayMillis;
        cursorThread = new CursorUpdater();
        cursorThread.setDaemon(true);
        cursorThread.start();
    }

    private class CursorUpdater extends Thread {

        private Object source;
        private Component cursorRoot;

        synchronized void setSource(Object source) {
            this.source = source;
            notify();
        }

        /**
         * The helper holds this monitor except while waiting, so this runs only during its waits;
         * interrupting aborts the timed wait before any cursor is set and sends the helper back to
         * its first wait.
         */
        synchronized void restoreCursor() {
            if (cursorRoot == null) {
                interrupt();
            }
            else {
                cursorRoot.setCursor(null);
                cursorRoot = null;
            }
        }

        public synchronized void run() {
            while (true) {
                try {
                    // The first wait sleeps until setSource notifies; the timed wait is the delay
                    // before the cursor changes.
                    wait();
                    wait(delay);

                    if (source instanceof Component) {
                        cursorRoot = SwingUtilities.getRoot((Component) source);
                    }
                    else if (source instanceof MenuComponent) {
                        MenuContainer mc = ((MenuComponent) source).getParent();
                        if (mc instanceof Component) {
                            cursorRoot = SwingUtilities.getRoot((Component) mc);
                        }
                    }

                    if (cursorRoot != null && cursorRoot.isShowing()) {
                        cursorRoot.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    }
                }
                catch (InterruptedException exc) {
                }
            }
        }
    }

    protected void dispatchEvent(AWTEvent event) {
        if (event == null) {
            return;
        }

        cursorThread.setSource(event.getSource());

        try {
            super.dispatchEvent(event);
        }
        catch (Exception e) {
            // exceptions thrown while dispatching are passed on to the dispatch thread's handling
            if (!(e instanceof IllegalStateException)) {
            }
            throw (RuntimeException) e;
        }
        finally {
            // Runs even when dispatch throws, so a failing dispatch also restores the cursor.
            cursorThread.restoreCursor();
        }
    }
}
