package com.qualavan.util.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.io.Serializable;

/**
 * <code>AbstractGapLayout</code> is utility class of layout. It mainly sets and gets
 * hgap, vgap of the "Pair layout".
 */
public abstract class AbstractGapLayout implements LayoutManager2, Serializable
{
    /**
     * The two gaps are the only stored state, so they are all that gets serialized.
     */
    static final long serialVersionUID = 1L;

    /**Gap of horizontal(Pixel) */
    protected int hgap;
    /**Gap of vertical(Pixel) */
    protected int vgap;

    /**
     * Creates the gap layout with hgap=0,vgap=0.
     */
    public AbstractGapLayout()
    {
        // Zero gaps place neighbouring components edge to edge.
        this(0, 0);
    }

    /**
     * Creates a gap layout with the specified the bounds,unit pixel: hgap,vgap
     * 
     * @param hgap
     *            horizontal gap
     * @param vgap
     *            vertical gap
     */
    public AbstractGapLayout(int hgap, int vgap)
    {
        // Because construction goes through the setters, a subclass override of them runs here,
        // before the subclass's own fields are initialized.
        setHgap(hgap);
        setVgap(vgap);
    }

    public int getHgap()
    {
        return hgap;
    }

    public int getVgap()
    {
        return vgap;
    }

    /**
     * Set hgap.
     * 
     * @param hgap
     *            gap of horizontal.(unit pixel)
     */
    public void setHgap(int hgap)
    {
        // There is no range check, so negative values are stored as given. The container is not
        // revalidated here; the new gap shows on the next layout pass.
        this.hgap = hgap;
    }

    /**
     * Set vgap.
     * 
     * @param vgap
     *            gap of vertical.(unit pixel)
     */
    public void setVgap(int vgap)
    {
        this.vgap = vgap;
    }

    /**
     * Returns the maximum dimensions for this layout given the components in the
     * specified target container.
     * 
     * @param target
     *            the container that needs to be laid out
     * @return the maximum dimensions to lay out the subcomponents of the specified
     *         container
     * @see Container
     * @see #minimumLayoutSize(Container)
     * @see #preferredLayoutSize(Container)
     */
    @Override
    public Dimension maximumLayoutSize(Container target)
    {
        // No upper bound, so a container using this layout can be stretched to any size.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Returns the alignment along the x axis. This specifies how the default
     * position of the component relative to others should be aligned. It can for
     * example be used to set the components position along its left side,
     * components center or its right side. A value of <tt>Component.LEFT_ALIGNMENT</tt>
     * ,CENTER_ALIGNMENT ,RIGHT_ALIGNMENT;default is CENTER_ALIGNMENT .
     * 
     * @param target
     *            the target container
     * @return alignment value
     */
    @Override
    public float getLayoutAlignmentX(Container target)
    {
        // Centered on both axes, regardless of the target.
        return Component.CENTER_ALIGNMENT;
    }

    /**
     * Returns the alignment along the y axis. This specifies how the default
     * position of the component relative to others should be aligned. It can for
     * example be used to set the components position along its top,components
     * center or its bottom.A value of
     * <tt>Component.TOP_ALIGNMENT,CENTER_ALIGNMENT, BOTTOM_ALIGNMENT</tt> ;default is
     * CENTER_ALIGNMENT .
     * 
     * 
     * @param target
     *            the target container
     * @return alignment value
     */
    @Override
    public float getLayoutAlignmentY(Container target)
    {
        return Component.CENTER_ALIGNMENT;
    }

    /**
     * 例行公事 Invalidates the layout, indicating that if the layout manager has
     * cached information it should be discarded.
     * 
     * @param target
     *            the container
     */
    @Override
    public void invalidateLayout(Container target)
    {
    }

    /**
     * 例行公事 Adds the specified component to the layout, using the specified
     * <code>name</code>
     *
     * @param name
     *            the component name
     * @param comp
     *            the component to be added
     */
    @Override
    public void addLayoutComponent(String name, Component comp)
    {
        // The name is passed on as the constraint, so a subclass only needs to override the
        // constraint version. Here both ignore the component, since the layouts read the children
        // from the container on every pass.
        addLayoutComponent(comp, name);
    }

    /**
     * 例行公事 Adds the specified component to the layout, using the specified
     * constraint object.
     * 
     * @param comp
     *            the component to be added
     * @param constraints
     *            where/how the component is added to the layout.
     * @see #removeLayoutComponent
     */
    @Override
    public void addLayoutComponent(Component comp, Object constraints)
    {
    }

    /**
     * 例行公事 Removes the specified component from the layout.
     *
     * @param comp
     *            the component to be removed
     * @see #addLayoutComponent
     */
    @Override
    public void removeLayoutComponent(Component comp)
    {
    }

    /**
     * Returns a string representation of this layout object and its values.
     * 
     * @return a string representation of this layout
     */
    @Override
    public String toString()
    {
        // For example, com.qualavan.util.layout.GridPairLayout[hgap=1,vgap=1]; getClass()
        // reports the subclass name.
        return getClass().getName() + "[hgap=" + hgap + ",vgap=" + vgap + "]";
    }
}
