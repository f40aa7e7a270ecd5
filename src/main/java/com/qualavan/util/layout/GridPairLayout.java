package com.qualavan.util.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Box;

/**
 * The {@link GridPairLayout} layout manager lays out the components in two-column grid
 * priority. The width of the left column is determined by the size of first
 * component and "gap" space ( {@link AbstractGapLayout#hgap}).and the width of the
 * right column is determined by the size of SecondComponent,and the row height is
 * determined by the largest component height in the two columns of components on
 * the same line. So all the columns on the same row are the same height.if one
 * component of the row is a "spacer" ({@link Box.Filler}), the other component
 * spans both columns. <BR>
 * the "swing" has {@link javax.swing.Spring} and {@link javax.swing.SpringLayout} , but,
 * It's simpler with this layout manager for pure deck layout; <br>
 * 
 * <pre>
 * <code style='color:#660066;'> 
 * //step1:
 * GridPairLayout gridPairLayout = new GridPairLayout(1, 1);
 * JPanel collectAddrPan = new JPanel(gridPairLayout);
 * //step2:(n row):
 * DeckSetPanel fpgaExAddrDS = new DeckSetPanel("FPGA Extractor Addr(hex):");
 * JTextField fpgaExAddrField = new JTextField(8);
 * collectAddrPan.add(fpgaExAddrDS);
 * collectAddrPan.add(fpgaExAddrField);
 * ...
 * //step3:(last row with 1(left) : 5(right),after it,put "are component"):
 * statusDS = new DeckSetPanel("Status:", 1f, 5f);
 * statusTE = new LogTextPanel();
 * collectAddrPan.add(statusDS);
 * collectAddrPan.add(statusTE);
 * 
 * </code>
 * </pre>
 */
public class GridPairLayout extends AbstractGapLayout
{
    /**
     * Creates a GridPairLayout layout manager with hgap=0,vgap=0.
     */
    public GridPairLayout()
    {
    };

    /**
     * Creates a GridPairLayout layout manager with the specified the bounds,unit pixel:
     * hgap,vgap
     * 
     * @param hgap
     *            horizontal gap
     * @param vgap
     *            vertical gap
     */
    public GridPairLayout(int hgap, int vgap)
    {
        super(hgap, vgap);
    }

    /**
     * Returns the minimum dimensions needed to layout the <i>components</i>
     * contained in the specified target container.
     * 
     * @param target
     *            the container that needs to be laid out
     * @return the minimum dimensions to lay out the subcomponents of the specified
     *         container
     * @see #preferredLayoutSize(Container)
     */
    @Override
    public Dimension minimumLayoutSize(Container target)
    {
        // Rows are pairs of children in add order: even indexes form the left column, odd indexes
        // the right. Each column is as wide as its widest minimum width, and fillers get no
        // special treatment here.
        int mw1 = 0, mw2 = 0, mh = 0;
        int cc = target.getComponentCount();
        for (int i = 0; i < cc; i += 2) {
            Component c1 = target.getComponent(i);
            Dimension d1 = c1.getMinimumSize();
            int w1 = d1.width, h1 = d1.height;
            if (w1 > mw1)
                mw1 = w1;
            if (i + 1 < cc) {
                Component c2 = target.getComponent(i + 1);
                Dimension d2 = c2.getMinimumSize();
                int w2 = d2.width, h2 = d2.height;
                if (w2 > mw2)
                    mw2 = w2;
                // A row is as tall as its taller member, plus one vgap.
                mh += Math.max(h1, h2) + vgap;
            } else {
                mh += h1 + vgap;
            }
        }
        Insets insets = target.getInsets();
        // The vgap added after the last row is taken off again. For two rows of heights 20 and 30
        // with vgap 4, this gives 20+4+30.
        return new Dimension(
                mw1 + hgap + mw2 + insets.left + insets.right,
                mh + insets.top + insets.bottom - vgap);
    }

    /**
     * Returns the preferred dimensions for this layout given the <i>components</i>
     * in the specified target container.
     * 
     * @param target
     *            the container that needs to be laid out
     * @return the preferred dimensions to lay out the subcomponents of the specified
     *         container
     * @see Container
     * @see #minimumLayoutSize(Container)
     * @see java.awt.Container#getPreferredSize
     */
    @Override
    public Dimension preferredLayoutSize(Container target)
    {
        int mw1 = 0, mw2 = 0, mh = 0;
        int cc = target.getComponentCount();
        for (int i = 0; i < cc; i += 2) {
            Component c1 = target.getComponent(i);
            Dimension d1 = c1.getPreferredSize();
            int w1 = d1.width;
            if (i + 1 >= cc) {
                // a lone last component, counted as in minimumLayoutSize
                if (w1 > mw1)
                    mw1 = w1;
                mh += d1.height + vgap;
                break;
            }
            Component c2 = target.getComponent(i + 1);
            Dimension d2 = c2.getPreferredSize();
            int w2 = d2.width;
            // A filler's partner spans both columns, so only the part wider than the other column
            // seen so far is charged to its own column. Example: with the left column at 100 so
            // far, a spanning partner of 250 adds 150 to the right column. The result depends on
            // row order, because a filler in an early row sees a narrower column.
            if (c1 instanceof Box.Filler) {
                // a filler takes the current column width; its partner gives up that much
                w1 = mw1;
                w2 -= mw1;
            } else if (c2 instanceof Box.Filler) {
                w2 = mw2;
                w1 -= mw2;
            }
            if (w1 > mw1)
                mw1 = w1;
            if (w2 > mw2)
                mw2 = w2;
            mh += Math.max(d1.height, d2.height) + vgap;
        }
        Insets insets = target.getInsets();
        return new Dimension(
                mw1 + hgap + mw2 + insets.left + insets.right,
                mh + insets.top + insets.bottom - vgap);
    }

    /**
     * Lays out the container in the specified panel.
     * 
     * @param parent
     *            the specified component being laid out
     * @see Container
     */
    @Override
    public void layoutContainer(Container parent)
    {
        // The left column is the widest preferred width among non-filler left components that do
        // not span; a filler in either slot of a row keeps that row from widening it.
        int width1 = 0;
        Insets insets = parent.getInsets();
        int componentCount = parent.getComponentCount();
        for (int i = 0; i < componentCount; i += 2) {
            Component left = parent.getComponent(i);
            if (!(left instanceof Box.Filler)
                    && !(i + 1 < componentCount && parent.getComponent(i + 1) instanceof Box.Filler)) {
                int leftWidth = left.getPreferredSize().width;
                if (leftWidth > width1) {
                    width1 = leftWidth;
                }
            }
        }
        // The right column takes all the width left after the insets, the left column and hgap. It
        // follows the container width, not the preferred widths.
        int width2 = parent.getSize().width - insets.left - width1 - hgap - insets.right;
        int toph = 0, bottomh = 0;
        int rowY = insets.top;
        for (int i = 0; i < componentCount; i += 2) {
            Component left = parent.getComponent(i);
            // Each component keeps its own preferred height, so the shorter member of a row is not
            // stretched to the row height.
            toph = left.getPreferredSize().height;
            bottomh = 0;
            Component right = null;
            if (i + 1 < componentCount) {
                right = parent.getComponent(i + 1);
                bottomh = right.getPreferredSize().height;
            }
            boolean leftIsFlyer = (left instanceof Box.Filler);
            // A missing partner counts as a filler, so a lone last component spans both columns.
            boolean rightIsFlyer = (right == null) ? true : (right instanceof Box.Filler);
            // Fillers are never given bounds. A row with two fillers places nothing but still
            // advances rowY.
            if (!leftIsFlyer) {
                if (rightIsFlyer) {
                    // 左边(x,y)为起点，放置组件,宽度为width=width1+gap+width2
                    left.setBounds(insets.left, rowY, width1 + hgap + width2, toph);
                } else {
                    left.setBounds(insets.left, rowY, width1, toph);
                }
            }
            if (right != null && !rightIsFlyer) {
                if (leftIsFlyer) {
                    // 右边的组件从左边的x,y起点放置,宽度=width1+gap+width2
                    right.setBounds(insets.left, rowY, width1 + hgap + width2, bottomh);
                } else {
                    // 右边的x,y起点，放置组件,宽度=width2
                    right.setBounds(insets.left + width1 + hgap, rowY, width2, bottomh);
                }
            }
            rowY += Math.max(toph, bottomh) + vgap;
        }
    }
}
