package com.qualavan.util.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * <code>RowLayout</code> places the visible components in one row. The first
 * visible component takes the width left over by the others (at least its minimum
 * width); the remaining components get their preferred sizes.
 */
public class RowLayout implements LayoutManager
{
    /** Space between the components, in pixels. */
    private int gap;

    /**
     * Creates a RowLayout with a gap of 0 pixels.
     */
    public RowLayout()
    {
        this(0);
    }

    /**
     * Creates a RowLayout with the specified gap between components.
     *
     * @param gap
     *            the number of pixels between the components
     */
    public RowLayout(int gap)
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

    /**
     * Computes the layout size of a container target.
     *
     * @param preferred
     *            {@code true} for the preferred size, {@code false} for the minimum size
     * @param target
     *            the container to be examined
     * @return the layout size
     */
    public Dimension computeLayoutSize(boolean preferred, Container target)
    {
        Insets insets = target.getInsets();
        Dimension d = new Dimension(0, 0);
        int n = target.getComponentCount();
        // A gap is added before every visible component except the one at index 0. For example,
        // visible widths 50, 30 and 20 with gap 5 give 110. Height is that of the tallest
        // component.
        for (int i = 0; i < n; i++) {
            Component c = target.getComponent(i);
            if (c.isVisible()) {
                Dimension s;
                if (preferred) {
                    s = c.getPreferredSize();
                } else {
                    s = c.getMinimumSize();
                }
                d.width += s.width;
                d.height = Math.max(s.height, d.height);
                if (i > 0) {
                    d.width += gap;
                }
            }
        }
        d.width += insets.left + insets.right;
        d.height += insets.top + insets.bottom;
        return d;
    }

    @Override
    public Dimension preferredLayoutSize(Container target)
    {
        return computeLayoutSize(true, target);
    }

    @Override
    public Dimension minimumLayoutSize(Container target)
    {
        return computeLayoutSize(false, target);
    }

    @Override
    public void layoutContainer(Container target)
    {
        Insets insets = target.getInsets();
        int n = target.getComponentCount();
        target.getPreferredSize();
        Dimension containerSize = target.getSize();
        Component first = null;

        // find the first visible component
        int i = 0;
        while (i < n) {
            first = target.getComponent(i++);
            if (first.isVisible()) {
                break;
            }
        }
        // first is null only when the container has no components at all.
        if (first == null) {
            return;
        }
        int restStart = i;
        Dimension firstMin = first.getMinimumSize();

        // sum the preferred widths of the remaining components, each with its gap
        int restWidth = 0;
        while (i < n) {
            Component c = target.getComponent(i++);
            if (!c.isVisible()) {
                continue;
            }
            restWidth += c.getPreferredSize().width + gap;
        }

        int available = containerSize.width - (insets.left + insets.right);
        int nextX;
        int firstWidth;
        // The first component takes what the others leave, but never less than its minimum width.
        // Below that, the trailing components run past the right edge.
        if (available - restWidth >= firstMin.width) {
            nextX = insets.left + (available - restWidth);
            firstWidth = available - restWidth;
        } else {
            nextX = insets.left + firstMin.width;
            firstWidth = firstMin.width;
        }

        Dimension firstPref = first.getPreferredSize();
        first.setBounds(insets.left, insets.top, firstWidth, firstPref.height);

        // A gap precedes each trailing component, so none of them sits flush against the one before
        // it. Example: available 300, trailing widths 50 and 40, gap 5: the first component
        // gets 200, and the others start at 205 and 260.
        for (int j = restStart; j < n; j++) {
            Component c = target.getComponent(j);
            if (c.isVisible()) {
                Dimension pref = c.getPreferredSize();
                // Components keep their preferred heights from the top inset; the container height
                // is not used.
                c.setBounds(nextX + gap, insets.top, pref.width, pref.height);
                nextX += pref.width + gap;
            }
        }
    }
}
