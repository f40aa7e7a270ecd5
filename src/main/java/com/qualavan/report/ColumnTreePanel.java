package com.qualavan.report;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Table;
import com.qualavan.query.QueryTreeCellRenderer;
import com.qualavan.query.QueryTreeModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of tables with their columns, used to pick a query column.
 */
public class ColumnTreePanel extends JPanel {

	protected QueryTreeModel treeModel = new QueryTreeModel(new DefaultMutableTreeNode(com.qualavan.query.LABundle.getLAString(54)));
	protected JTree tree = new JTree(treeModel);

	public ColumnTreePanel() {
		super(new BorderLayout());
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setShowsRootHandles(true);
		tree.setRootVisible(false);
		tree.setCellRenderer(new QueryTreeCellRenderer(QueryTreeCellRenderer.MODE_TABLE));
		JScrollPane scroll = new JScrollPane(tree);
		scroll.setPreferredSize(new Dimension(250, 300));
		add(scroll, BorderLayout.CENTER);
	}

	/** Loads every table of the connection with its columns. */
	public void setTable(DatabaseConnection con) {
		Vector tables = con.getSelectedColumns("%", new String[]{"TABLE"}, false);
		for (int i = 0, size = tables.size(); i < size; i++) {
			Table table = (Table) tables.get(i);
			table.setColumns(con.getTableColumns(table));
		}
		setColumns(tables);
	}

	/** Shows the given tables, each with its columns. */
	public void setColumns(Vector tables) {
		treeModel.clear();
		treeModel.addTables(tables, true);
		treeModel.reload();
	}

	/** Adds columns under their tables. */
	public void addColumns(Vector columns) {
		treeModel.addColumns(columns, true);
		treeModel.reload();
	}

	public void setTreeModel(QueryTreeModel model) {
		tree.setModel(model);
		model.reload();
		treeModel = model;
	}

	public QueryTreeModel getTreeModel() {
		return treeModel;
	}

	public Object getSelectedObject() {
		TreePath path = tree.getSelectionPath();
		if (path != null)
			return ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		return null;
	}

	/** Selects the column of the given table, or clears the selection when it is not shown. */
	public void selectColumn(String table, String column) {
		TreePath path = (table == null || column == null) ? null : treeModel.findColumnPath(table, column);
		if (path != null) {
			tree.setSelectionPath(path);
			tree.scrollPathToVisible(path);
		} else
			tree.clearSelection();
	}

	public void clearSelection() {
		tree.clearSelection();
	}

	public void addTreeMouseListener(MouseListener m) {
		tree.addMouseListener(m);
	}
}
