/*
 * Supplies a split pane look whose divider lays its child components out in a box along the
 * divider's length and takes its preferred size from them.
 */
package com.qualavan.query;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class QuerySplitPaneUI extends BasicSplitPaneUI {
    final static Cursor defaultCursor = Cursor
            .getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    public static ComponentUI createUI(JComponent c) {
        return new QuerySplitPaneUI();
    }

    @Override
    public BasicSplitPaneDivider createDefaultDivider() {
        return new QuerySplitPaneDivider(this);
    }

    public class QuerySplitPaneDivider extends BasicSplitPaneDivider {
        public QuerySplitPaneDivider(BasicSplitPaneUI ui) {
            super(ui);
            // A horizontal split has a vertical divider, so children stack top to bottom;
            // otherwise they run left to right.
            if (orientation == JSplitPane.HORIZONTAL_SPLIT)
                setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            else
                setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        }

        @Override
        public Component add(Component c) {
            // Buttons get the plain cursor so the divider's resize cursor is not shown over them.
            if (c instanceof AbstractButton)
                c.setCursor(defaultCursor);
            return super.add(c);
        }

        @Override
        public Dimension getPreferredSize() {
            // Preferred size comes from the box layout of the children rather than from the base
            // divider.
            return getLayout().preferredLayoutSize(this);
        }
    }
}
