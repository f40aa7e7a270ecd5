/*
 * Base table-header UI that keeps a list of size listeners and sends each one a SizeEvent, in
 * registration order, whenever a subclass calls fireResize. It can also set the table's scroll
 * viewport size to the table's preferred size.
 */
package com.qualavan.gridPlus.header;

import com.qualavan.gridPlus.events.SizeEvent;
import com.qualavan.gridPlus.events.SizeListener;
import com.qualavan.gridPlus.events.SizeListenerRegistry;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.plaf.basic.BasicTableHeaderUI;

public abstract class AbstractHeaderUI extends BasicTableHeaderUI implements SizeListenerRegistry{

    /**
     * Raw list of SizeListener objects. Duplicates are kept, so a listener added twice is notified
     * twice, and remove drops only one occurrence.
     */
    protected List listeners = new ArrayList();

    protected void updateViewportSize() {
        Dimension d = header.getTable().getPreferredSize();
        header.getTable().setPreferredScrollableViewportSize(d);
    }

    public void addSizeListener(SizeListener l) {
        listeners.add(l);
    }
    public void removeSizeListener(SizeListener l) {
        listeners.remove(l);
    }

    // Notify all listeners that have registered interest for
    // notification on this event type.
    protected void fireResize(Dimension d) {
        notifyListeners(new SizeEvent(this, d));
    }

    protected void notifyListeners(SizeEvent event) {
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            SizeListener s = (SizeListener) iter.next();
            s.sizeChanged(event);
        }
    }
    
}
