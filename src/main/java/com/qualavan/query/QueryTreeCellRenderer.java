/*
 * Renders query tree rows as a label whose icon and text depend on the node's object: queries show
 * their name, and tables and columns show their alias. A mode fixed at construction changes column
 * rows: totals mode shows the total text, and sort mode shows the column name with an arrow for
 * its sort order. One instance serves every row, so each call resets text and icon first.
 */
package com.qualavan.query;

import com.qualavan.db.Column;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.util.SwingUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class QueryTreeCellRenderer extends JLabel implements TreeCellRenderer {

    /**
     * Only MODE_TOTAL and MODE_SORT change how columns render here; the other modes behave like
     * the default.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_QUERY = 1;
    public static final int MODE_TABLE = 2;
    public static final int MODE_COLUMN = 3;
    public static final int MODE_TOTAL = 4;
    public static final int MODE_SORT = 5;
    public static final int MODE_CHECKED = 6;
    private final ImageIcon queryIcon = SwingUtil.loadIconFrom(
            "images/query.gif", getClass());
    private final ImageIcon tableIcon = SwingUtil.loadIconFrom(
            "images/table.gif", getClass());
    private final ImageIcon columnIcon = SwingUtil.loadIconFrom(
            "images/column.gif", getClass());
    private final ImageIcon emptyIcon = SwingUtil.loadIconFrom(
            "images/empty.gif", getClass());
    private final ImageIcon upArrowIcon = SwingUtil.loadIconFrom(
            "images/up_arrow.gif", getClass());
    private final ImageIcon downArrowIcon = SwingUtil.loadIconFrom(
            "images/down_arrow.gif", getClass());
    protected int mode;
    protected boolean selected;
    /**
     * Shared by all instances, and each constructor replaces it with an equal one-pixel border.
     */
    protected static Border emptyBorder;

    public QueryTreeCellRenderer() {
        this(MODE_DEFAULT);
    }

    public QueryTreeCellRenderer(int mode) {
        emptyBorder = new EmptyBorder(1, 1, 1, 1);
        setOpaque(false);
        setBorder(emptyBorder);
        selected = false;
        this.mode = mode;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {

        // Tree nodes are unwrapped so the checks below see the stored query, table or column.
        if (value instanceof DefaultMutableTreeNode) {
            value = ((DefaultMutableTreeNode) value).getUserObject();
        }

        if (sel) {
            setBackground(UIManager.getColor("List.selectionBackground"));
            setForeground(UIManager.getColor("Tree.selectionForeground"));
        } else {
            setBackground(tree.getBackground());
            setForeground(tree.getForeground());
        }

        // Reset first because the same label is returned for every row; any other object shows its
        // toString text with the empty icon.
        setIcon(emptyIcon);
        setText(value == null ? "" : value.toString());
        if (value instanceof Query) {
            Query query = (Query) value;
            setText(query.getName());
            setIcon(queryIcon);
        } else if (value instanceof Table) {
            Table table = (Table) value;
            setText(table.getAlias());
            setIcon(tableIcon);
        }

        if (value instanceof Column) {
            Column column = (Column) value;
            setText(column.getAlias());
            setIcon(columnIcon);

            // In totals mode, columns whose total is not an expression show the total text;
            // expression columns keep their alias.
            if (mode == MODE_TOTAL && column.getTotal() != Column.EXPRESSION) {
                setText(column.getTotalString(false));
            } else if (mode == MODE_SORT) {
                setText(column.getName());
                if (column.getOrder() == Column.ASCENDING_SORT) {
                    setIcon(upArrowIcon);
                } else if (column.getOrder() == Column.DESCENDING_SORT) {
                    setIcon(downArrowIcon);
                } else {
                    setIcon(emptyIcon);
                }
            }
        }

        setEnabled(tree.isEnabled());
        setFont(tree.getFont());

        selected = hasFocus;
        return this;
    }

    @Override
    public void paint(Graphics g) {
        // The label is not opaque, so the background is filled by hand, starting after the icon
        // and gap so the icon stays unhighlighted.
        g.setColor(getBackground());
        int iIndent = getIconIndent();
        g.fillRect(iIndent, 0, getWidth() - 1 - iIndent, getHeight());

        super.paint(g);
    }

    /**
     * Returns the icon width plus the text gap less one, or zero without an icon or text; for a
     * 16-pixel icon and a gap of 4 this gives 19.
     */
    private int getIconIndent() {
        Icon icon = getIcon();
        int iIndent = 0;
        if (icon != null && getText() != null) {
            iIndent = icon.getIconWidth()
                    + Math.max(0, getIconTextGap() - 1);
        }
        return iIndent;
    }

    @Override
    public Dimension getPreferredSize() {
        // Adds 3 pixels of width to the label's own preferred size.
        Dimension dims = super.getPreferredSize();
        if (dims != null)
            dims = new Dimension(dims.width + 3, dims.height);

        return dims;
    }
}
