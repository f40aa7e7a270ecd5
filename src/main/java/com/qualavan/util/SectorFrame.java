/*
 * Places frames on a 3x3 grid of screen sectors, numbered row by row from the top left. A static
 * array of Vectors, shared by every SectorFrame, records which frames sit in which sector.
 * initialize puts a new frame in the least crowded sector, and reposition moves it to that
 * sector's edge or centre of the screen. A closing frame is removed from its sector so later
 * frames can take its place.
 */
package com.qualavan.util;

import com.qualavan.view.latteJFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.WindowConstants;

public class SectorFrame extends latteJFrame {

    /**
     * Sized from columnCount() * rowCount(), giving nine sectors; the static block below fills
     * each slot with an empty Vector.
     */
    private static final Vector SECTORS[] = new Vector[
            columnCount() * rowCount()];

    static {
        for (int i = 0; i < SECTORS.length; i++) {
            SECTORS[i] = new Vector();
        }
    }

    public static SectorFrame createDefault() {
        return createWithColor(null, null);
    }

    public static SectorFrame create(JComponent c) {
        return createWithColor(c, c.getBackground());
    }

    public static SectorFrame createWithColor(
            JComponent c,
            Color color) {
        SectorFrame f = new SectorFrame();
        f.initialize(c, color);
        return f;
    }

    public int leastPopulatedSector() {
        final Vector s[] = getSectors();
        int leastIndex = 0;
        // Strict less-than sends ties to the lowest index, so with an empty grid the first frame
        // goes to sector 0, top left.
        for (int i = 1; i < s.length; i++) {
            if (s[i].size() < s[leastIndex].size()) {
                leastIndex = i;
            }
        }

        return leastIndex;
    }

    public int currentSector() {
        final Vector s[] = getSectors();
        for (int i = 0; i < s.length; i++) {
            if (s[i].contains(this)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Moving to the sector it already occupies does nothing. Removal from the old sector comes
     * before the bounds check, so an out-of-range p throws after the frame has left its previous
     * sector.
     */
    public void moveToSector(int p) {
        int current = currentSector();

        if (current != p) {
            if (current != -1) {
                getSectors()[current].removeElement(this);
            }

            if ((p >= 0) && (p < SECTORS.length)) {
                SECTORS[p].addElement(this);
            }
            else {
                throw new IllegalArgumentException("sector number out of bounds");
            }
        }
    }

    public void reposition() {
        setLocation(computeLocation());
    }

    public static void repositionAll() {
        final Vector s[] = getSectors();
        for (int i = 0; i < s.length; i++) {
            final int size = s[i].size();
            for (int j = 0; j < size; j++) {
                ((SectorFrame) s[i].elementAt(j)).reposition();
            }
        }
    }

    protected void initialize(JComponent content, Color color) {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                final Vector s[] = getSectors();
                final int current = currentSector();
                // The short-circuit skips removal when the frame is in no sector; either way a
                // missed removal is reported on stderr.
                boolean removed = (current != -1) && s[current].removeElement(
                        SectorFrame.this);

                if (!removed) {
                    System.err.println(
                            "window to remove was not in window list");
                }

                for (int i = 0; i < s.length; i++) {
                    if (s[i].size() > 0) {
                        return;
                    }
                }
            }
        });

        if (content != null) {
            getContentPane().add(content);
        }

        if (color != null) {
            setBackground(color);
            getContentPane().setBackground(color);
        }

        int sector = leastPopulatedSector();
        moveToSector(sector);

    }

    protected Dimension getScreenSize3() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    /**
     * Uses the frame's current size, so the frame should be sized before reposition is called. For
     * sector 5 on a 1920x1080 screen with a 400x300 frame, column is 2 and row is 1, giving x =
     * 1920 - 400 = 1520 and y = 540 - 150 = 390.
     */
    protected Point computeLocation() {
        final Dimension size = getSize();
        final Dimension screen = getScreenSize3();
        final int sx = screen.width;
        final int sy = screen.height;
        final int w = size.width;
        final int h = size.height;
        final int c = sectorColumn();
        final int r = sectorRow();
        final int x = (c == 0) ? 0 : ((c == 1) ? (sx / 2 - w / 2) : (sx - w));
        final int y = (r == 0) ? 0 : ((r == 1) ? (sy / 2 - h / 2) : (sy - h));

        return new Point(x,
                y);
    }

    protected int sectorColumn() {
        return currentSector() % columnCount();
    }

    protected int sectorRow() {
        return currentSector() / columnCount();
    }

    protected static int rowCount() {
        return 3;
    }

    protected static int columnCount() {
        return 3;
    }

    protected static Vector[] getSectors() {
        return SECTORS;
    }
}
