package com.qualavan.util;

import java.awt.Graphics;

import javax.swing.JPanel;

// class used to override common methods
// to ensure initialization before any painting occurs;
// any subclass must implement the onInitialize() method,
// which is called once the panel has a parent
public abstract class LazyInitPanel extends JPanel {

    private boolean initialized;
    private boolean created;

    // constructor, called from subclass
    protected LazyInitPanel() {
        initialized = false;
        created = true;
    }

    // overriding paint method, called
    // during various drawing operations
    public void paint(Graphics g) {
        // Painting and repainting trigger the initialization, so onInitialize runs at the first
        // such call after a parent is set.
        ensureInitialized();
        super.paint(g);
    }

    // overriding paintAll method, called
    // during various drawing operations
    public void paintAll(Graphics g) {
        ensureInitialized();
        super.paintAll(g);
    }

    // overriding paintComponents method, called
    // during various drawing operations
    public void paintComponents(Graphics g) {
        ensureInitialized();
        super.paintComponents(g);
    }

    // overriding repaint method, called
    // during various drawing operations
    public void repaint() {
        // repaint may be called off the event thread, so onInitialize can run on whichever thread
        // gets here first. synchronized still keeps it to one run.
        ensureInitialized();
        super.repaint();
    }

    // overriding repaint method, called
    // during various drawing operations
    public void repaint(long tm) {
        ensureInitialized();
        super.repaint(tm);
    }

    // overriding repaint method, called
    // during various drawing operations
    public void repaint(int x, int y, int width, int height) {
        ensureInitialized();
        super.repaint(x, y, width, height);
    }

    // overriding repaint method, called
    // during various drawing operations
    public void repaint(long tm, int x, int y, int width, int height) {
        ensureInitialized();
        super.repaint(tm, x, y, width, height);
    }

    // overriding update method, called
    // during various drawing operations
    public void update(Graphics g) {
        ensureInitialized();
        super.update(g);
    }

    // called to ensure that panel is ready for use;
    // initializes only once, after a parent has been set
    public final synchronized void ensureInitialized() {
        // Without a parent, the call does nothing and initialization is retried on the next paint
        // or repaint.
        if (!initialized && getParent() != null) {
            // The flag is set before onInitialize runs, so a repaint from it does not run it again.
            // A throwing onInitialize clears the flag and is retried later.
            initialized = true;
            boolean done = false;
            try {
                onInitialize();
                done = true;
            } finally {
                if (!done) {
                    initialized = false;
                }
            }

            // Lays out the components that onInitialize added.
            validate();
        }
    }

    protected abstract void onInitialize();
}
