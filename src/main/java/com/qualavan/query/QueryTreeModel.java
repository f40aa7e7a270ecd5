/*
 * Holds a query's tables and columns in a Swing tree in one of two layouts. In the grouped layout,
 * root children hold Table objects and their children hold Column clones; in the flat layout, root
 * children hold Column objects directly. The boolean parameter on the column methods picks the
 * layout, and the allowDuplicates field decides whether add calls look for an existing node first.
 * Lookups scan children linearly with equals, and changes go through DefaultTreeModel methods so
 * views are told about them.
 */
package com.qualavan.query;

import com.qualavan.db.Column;
import com.qualavan.db.Table;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class QueryTreeModel extends DefaultTreeModel {
    /**
     * The same node handed to the superclass, kept with its concrete type.
     */
    protected DefaultMutableTreeNode root;
    /**
     * When false, addTable and addColumn return an existing matching node instead of inserting
     * another; starts true.
     */
    protected boolean allowDuplicates;

    public QueryTreeModel(String rootName) {
        this(new DefaultMutableTreeNode(rootName));
    }

    public QueryTreeModel(DefaultMutableTreeNode root) {
        super(root);
        this.root = root;
        allowDuplicates = true;
    }

    /**
     * removeAllChildren fires no events, so reload tells views that the whole structure changed.
     */
    public void clear() {
        root.removeAllChildren();
        reload();
    }

    /**
     * A null parent means the root; the node is appended last through insertNodeInto, which fires
     * an insertion event.
     */
    public DefaultMutableTreeNode addChildNode(DefaultMutableTreeNode parent,
            Object userObject) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(userObject);
        if (parent == null)
            parent = root;

        insertNodeInto(node, parent, parent.getChildCount());
        return node;
    }

    public boolean containsTable(Table table) {
        return (findTableNode(table) != null);
    }

    /**
     * Always searches the grouped layout, under the column's own table node.
     */
    public boolean hasColumn(Column column) {
        return (findColumnNode(column, true) != null);
    }

    /**
     * Rebuilds a table node's children from the table's current column list as clones, and does
     * nothing when the table has no node. reload is needed because the children are cleared
     * without events.
     */
    public void refreshTableColumns(Table table) {
        DefaultMutableTreeNode tableNode = findTableNode(table);
        if (tableNode != null) {
            tableNode.removeAllChildren();
            Vector columns = table.getColumns();
            Enumeration enumm = columns.elements();
            while (enumm.hasMoreElements()) {
                Column column = (Column) enumm.nextElement();
                addChildNode(tableNode, column.clone());
            }
            reload(tableNode);
        }
    }

    /**
     * Expects every root child to hold a Table, and returns the first one equal to the argument or
     * null.
     */
    protected DefaultMutableTreeNode findTableNode(Table table) {
        Enumeration enumm = root.children();
        while (enumm.hasMoreElements()) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumm
                    .nextElement();
            Table childTable = (Table) child.getUserObject();

            if (childTable.equals(table)) {
                return child;
            }
        }
        return null;
    }

    /**
     * The parameter selects the layout searched: true looks only among the children of the
     * column's table node, false scans root children as columns.
     */
    protected DefaultMutableTreeNode findColumnNode(Column column,
            boolean allowDuplicates) {
        if (allowDuplicates) {
            Table table = column.getTable();
            DefaultMutableTreeNode tableNode = findTableNode(table);
            if (tableNode != null) {
                Enumeration enumm = tableNode.children();
                while (enumm.hasMoreElements()) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumm
                            .nextElement();
                    Column nodeColumn = (Column) node.getUserObject();
                    if (nodeColumn.equals(column)) {
                        return node;
                    }
                }
            }
        } else {
            Enumeration enumm = root.children();
            while (enumm.hasMoreElements()) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumm
                        .nextElement();
                Column nodeColumn = (Column) node.getUserObject();
                if (nodeColumn.equals(column)) {
                    return node;
                }
            }
        }

        return null;
    }

    /**
     * Builds a root, table, column path. The table is matched by name ignoring case and the column
     * through Column.equals(table, column). If a same-named table lacks the column, the search
     * moves on to later tables, and null means no match.
     */
    public TreePath findColumnPath(String table, String column) {
        Vector v = new Vector();
        v.add(root);

        Enumeration enumm = root.children();
        while (enumm.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumm
                    .nextElement();
            Table nodeTable = (Table) node.getUserObject();
            if (nodeTable.getName().equalsIgnoreCase(table)) {
                v.add(node);
                Enumeration enummColumns = node.children();
                while (enummColumns.hasMoreElements()) {
                    DefaultMutableTreeNode nodeColumn = (DefaultMutableTreeNode) enummColumns
                            .nextElement();
                    Column nodeColumnObject = (Column) nodeColumn
                            .getUserObject();
                    if (nodeColumnObject.equals(table, column)) {
                        v.add(nodeColumn);
                        return new TreePath(v.toArray());
                    }
                }
            }
        }

        return null;
    }

    /**
     * The field and the parameter act separately. With the field false and the parameter true, a
     * column already under its table returns that node and nothing is inserted; with the field
     * true, a grouped column is always added again as a fresh clone.
     */
    public DefaultMutableTreeNode addColumn(Column column, boolean allowDuplicates) {
        DefaultMutableTreeNode columnNode = null;
        if (this.allowDuplicates == false) {
            columnNode = findColumnNode(column, allowDuplicates);
            if (columnNode != null) {
                return columnNode;
            }
        }

        DefaultMutableTreeNode tableNode;
        if (allowDuplicates) {
            Table table = column.getTable();
            tableNode = findTableNode(table);
            // A missing table node is created empty, so only this column appears under it.
            if (tableNode == null) {
                tableNode = addTable(column.getTable(), false);
            }

            columnNode = addChildNode(tableNode, column.clone());
        } else {
            // The flat layout stores the column itself, not a clone.
            columnNode = addChildNode(root, column);
        }

        return columnNode;
    }

    /**
     * With the field true, the table is added again even when present. withColumns fills the new
     * node with clones of every column, and reload refreshes the whole tree afterwards.
     */
    public DefaultMutableTreeNode addTable(Table table, boolean withColumns) {
        DefaultMutableTreeNode node = null;
        if (this.allowDuplicates == false) {
            node = findTableNode(table);
        }

        if (node == null) {
            node = addChildNode(root, table);
            if (withColumns) {
                Vector columns = table.getColumns();
                Enumeration enumm = columns.elements();
                while (enumm.hasMoreElements()) {
                    Column column = (Column) enumm.nextElement();
                    addChildNode(node, column.clone());
                }
            }
            reload();
        }
        return node;
    }

    public void addTables(Vector v, boolean withColumns) {
        for (int count = 0, ctr = v.size(); count < ctr; count++) {
            Table table = (Table) v.get(count);
            addTable(table, withColumns);
        }
    }

    public void addColumns(Vector v, boolean allowDuplicates) {
        for (int count = 0, ctr = v.size(); count < ctr; count++) {
            Column node = (Column) v.get(count);
            // Virtual columns are skipped and never reach the tree.
            if (!node.isVirtual()) {
                addColumn(node, allowDuplicates);
            }
        }
    }

    /**
     * Only the first node equal to the table is removed.
     */
    public void removeTable(Table table) {
        DefaultMutableTreeNode node = findTableNode(table);
        if (node != null) {
            removeNodeFromParent(node);
        }
    }

    public void removeColumn(Column column, boolean allowDuplicates) {
        DefaultMutableTreeNode node = findColumnNode(column, allowDuplicates);

        if (node != null) {
            removeNodeFromParent(node);
            if (allowDuplicates) {
                // Remove empty Tables
                Table table = column.getTable();
                // The table node is found again through the column's table, so the removed column
                // must still report it.
                DefaultMutableTreeNode tableNode = findTableNode(table);
                if (tableNode != null && tableNode.getChildCount() == 0) {
                    removeNodeFromParent(tableNode);
                }
            }
        }
    }

    public void removeTables(Vector v) {
        for (int count = 0, ctr = v.size(); count < ctr; count++) {
            Table table = (Table) v.get(count);
            removeTable(table);
        }
    }

    public void removeColumns(Vector v, boolean allowDuplicates) {
        for (int count = 0, ctr = v.size(); count < ctr; count++) {
            Column node = (Column) v.get(count);
            removeColumn(node, allowDuplicates);
        }
    }

    public void removeAllTables() {
        // The tables are collected into a separate vector first so that removing them does not
        // disturb the walk over root children.
        Vector tables = getTables();
        removeTables(tables);
    }

    /**
     * Assumes the grouped layout and reads each root child's object as a Table.
     */
    public Vector getTables() {
        Vector v = new Vector();
        Enumeration enumm = root.children();
        while (enumm.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumm
                    .nextElement();
            Table table = (Table) node.getUserObject();
            v.addElement(table);
        }
        return v;
    }

    /**
     * true reads the second level of the grouped layout, so it returns the clones stored in the
     * nodes; false reads the root children of the flat layout.
     */
    public Vector getColumns(boolean withTables) {
        Vector v = new Vector();
        if (withTables) {
            Enumeration enumm = root.children();
            while (enumm.hasMoreElements()) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumm
                        .nextElement();
                Enumeration enummColumns = node.children();
                while (enummColumns.hasMoreElements()) {
                    DefaultMutableTreeNode nodeColumn = (DefaultMutableTreeNode) enummColumns
                            .nextElement();
                    Column columnObject = (Column) nodeColumn.getUserObject();
                    v.addElement(columnObject);
                }
            }
        } else {
            Enumeration enumm = root.children();
            while (enumm.hasMoreElements()) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumm
                        .nextElement();
                Column column = (Column) node.getUserObject();
                v.addElement(column);
            }
        }
        return v;
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    public boolean getAllowDuplicates() {
        return this.allowDuplicates;
    }
}
