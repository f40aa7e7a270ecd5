package com.qualavan.util.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * <code>VerticalLayout</code> stacks the visible components top to bottom, each at its preferred
 * height and stretched to the container's width, with a fixed gap between them.
 */
public class VerticalLayout implements LayoutManager
{
    /** Space between the components, in pixels. */
    private int gap;

    /**
     * Creates a VerticalLayout with a gap of 0 pixels.
     */
    public VerticalLayout()
    {
        this(0);
    }

    public VerticalLayout(int gap)
    {
        this.gap = gap;
    }

    @Override
    public void addLayoutComponent(String name, Component comp)
    {
    }

    @Override
    public void removeLayoutComponent(Component comp)
    {
    }

    private Dimension computeLayoutSize(boolean preferred, Container target)
    {
        Insets insets = target.getInsets();
        Dimension d = new Dimension(0, 0);
        boolean first = true;
        for (int i = 0; i < target.getComponentCount(); i++) {
            Component c = target.getComponent(i);
            if (c.isVisible()) {
                Dimension s = preferred ? c.getPreferredSize() : c.getMinimumSize();
                d.width = Math.max(s.width, d.width);
                d.height += s.height;
                if (!first) {
                    d.height += gap;
                }
                first = false;
            }
        }
        d.width += insets.left + insets.right;
        d.height += insets.top + insets.bottom;
        return d;
    }

    @Override
    public Dimension preferredLayoutSize(Container target)
    {
        synchronized (target.getTreeLock()) {
            return computeLayoutSize(true, target);
        }
    }

    @Override
    public Dimension minimumLayoutSize(Container target)
    {
        synchronized (target.getTreeLock()) {
            return computeLayoutSize(false, target);
        }
    }

    @Override
    public void layoutContainer(Container target)
    {
        synchronized (target.getTreeLock()) {
            Insets insets = target.getInsets();
            int width = target.getWidth() - insets.left - insets.right;
            int y = insets.top;
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    int h = c.getPreferredSize().height;
                    c.setBounds(insets.left, y, width, h);
                    y += h + gap;
                }
            }
        }
    }
}
