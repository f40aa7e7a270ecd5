/*
 * Lays out two components in one row: a leading component followed by a square trailing component.
 * The container's first two children are fetched on the first sizing or layout call, cast to
 * JComponent, and kept in fields. Both the preferred and minimum sizes are the leading component's
 * preferred width plus three gaps plus H, where H is its preferred height. Layout stretches the
 * leading component across the parent's width and puts an H by H square at the right edge.
 */
package com.qualavan.util.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JComponent;

/**
 * 尾员: 一种水平布局,可在水平尾排一个组件 隐含一个假设: 1.组件是水平调整的 2.第一的组件拥有优先权：
 * 2.1:首选和最小 2.2：居头显示 3.第二个成员为方形，且 方块大小基于第一个组件的首选高度，且显示为尾
 * 
 * 尺寸以 “ left+3*gap+H" 的值为计算标准
 */
public class TrailingSquareLayout implements LayoutManager
{

    protected JComponent leadingComponent;
    protected JComponent trailingComponent;
    protected int gap; // pixel

    public TrailingSquareLayout()
    {
        this(4);
    };

    public TrailingSquareLayout(int gap)
    {
        this.gap = gap;
    };

    private Dimension computeLayoutSize()
    {
        int H = leadingComponent.getPreferredSize().height;
        return new Dimension(
                leadingComponent.getPreferredSize().width + gap + gap + gap + H,
                H);
    }

    private void ensureComponents(Container parent)
    {
        // Once both fields are set, later changes to the container's children are not seen here.
        if (leadingComponent == null || trailingComponent == null) {
            leadingComponent = (JComponent) parent.getComponent(0);
            trailingComponent = (JComponent) parent.getComponent(1);
        }
    }

    @Override
    public Dimension preferredLayoutSize(Container parent)
    {
        ensureComponents(parent);
        return computeLayoutSize();
    }

    @Override
    public Dimension minimumLayoutSize(Container parent)
    {
        ensureComponents(parent);
        return computeLayoutSize();
    }

    @Override
    public void layoutContainer(Container parent)
    {
        ensureComponents(parent);
        int H = leadingComponent.getPreferredSize().height;
        // Example: parent width 200, H 20, gap 4: the leading component spans 0 to 176 and the
        // square spans 180 to 200.
        int W1 = parent.getWidth() - H;// 留出正程总宽(占leadingComponent)
        leadingComponent.setBounds(0, 0, W1 - gap, H);
        trailingComponent.setBounds(W1, 0, H, H);
    }

    @Override
    public void addLayoutComponent(String name, Component comp)
    {
    };

    @Override
    public void removeLayoutComponent(Component comp)
    {
    };

}
