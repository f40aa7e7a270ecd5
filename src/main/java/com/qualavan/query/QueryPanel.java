package com.qualavan.query;

import com.qualavan.db.Column;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.db.view.ColumnInfoPanel;
import com.qualavan.design.action.ToolbarAction;
import com.qualavan.design.property.PropertyFieldDescriptor;
import com.qualavan.util.SwingUtil;
import com.qualavan.util.VectorListModel;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Panel for choosing the columns displayed by a query.
 *
 */
public class QueryPanel extends JPanel implements ListDataListener, Copier
{
	/**
	 * One editor is shared by every panel, so each use below resets its tree model and selection
	 * before showing it.
	 */
	static ExpressionPanel expressionEditor = new ExpressionPanel();

	private Query query;
	private DatabaseConnection schemaReader;

    protected DistinctAction distinctAction = new DistinctAction();

    protected SourceBrowserPane tree = new SourceBrowserPane();
	protected QueryTreeModel treeModel;
	protected VectorListModel columns;

	public QueryPanel()
	{
		super();

		treeModel = tree.getTreeModel();
		treeModel.setAllowDuplicates(false);
        tree.setStatusText(LABundle.getLAString(19));
        tree.setPropertyFilter(LABundle.getLAString(20));

        tree.addToolAction(new ReloadAction());
        tree.addToolAction(new BrowseAction());
		tree.addToolAction(new FormulaAction());

		tree.addPropertyAction(distinctAction);

		setLayout(new BorderLayout());
		add(tree, BorderLayout.CENTER);

		// set select and drag/drop handlers
		tree.setSelectionHandler(this);
		tree.setItemClass(Column.class);

		// set cell renderers for tree and list displays
		tree.setTreeCellRenderer(new QueryTreeCellRenderer(QueryTreeCellRenderer.MODE_COLUMN));
		tree.setListCellRenderer(new QueryItemRenderer(QueryItemRenderer.MODE_TOTAL));

		// set renderers for property display
		tree.setProperties(getPropertyDescriptors());
	}

	/**
	 * Shared by all panels and built on the first call. If introspection fails it stays null, and
	 * the next call tries again.
	 */
	private static PropertyDescriptor[] properties = null;

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		if (properties == null)
		{
			try
			{
				properties = new PropertyDescriptor[] {
						/*0*/	new PropertyFieldDescriptor("fullName", Column.class, "getFullName", null,
     									LABundle.getLAString(48), LABundle.getLAString(48), false, null, 
     									15, "images/column.gif"),

						new PropertyFieldDescriptor("total", Column.class, LABundle.getLAString(15),
                                LABundle.getLAString(125),
								true, TotalTypeEditor.class, 8, true, null),

						new PropertyFieldDescriptor("alias", Column.class, LABundle.getLAString(128),
                                LABundle.getLAString(129), true, null, 10, true, null),
	            };
			}
			catch (IntrospectionException ex)
			{
			}
		}

		return properties;
	}

	/**
	 * The query must not be null. Detaching from the previous query first keeps its table events
	 * from reaching this panel after the switch.
	 */
	public void setQuery(Query query)
	{
		if (this.query != null)
		{
			this.query.removeTablesListener(this);
		}

		this.query = query;
		query.addTablesListener(this);
		this.columns = query.getColumns();

		// Cleared first so tables of the previous query do not stay in the tree.
		treeModel.clear();
		treeModel.addTables(query.getTables(), true);
		treeModel.reload();
		tree.setListModel(columns);

        // Keeps the distinct check box in step with the newly loaded query.
        distinctAction.setToggled(query.getDistinct());
	}

	/**
	 * Add the given tables to the tree model.
	 *
	 */
	public void setTables(Vector tables)
	{
		treeModel.addTables(tables, true);
		treeModel.reload();
	}

	/**
	 * Ask database for column and primary key information
	 * and attach it to the table object.
	 *
	 */
	private void loadTableColumns(Table table)
	{
		// A table named VIRTUAL is never read from the schema, and its columns are kept as they
		// are. Any other table needs the schema reader to be set beforehand.
		if (!table.getName().equals("VIRTUAL"))
		{
			table.setColumns(schemaReader.getTableColumns(table));
			table.setPrimaryKeys(schemaReader.getTableIndexes(table));
		}
	}

	/**
	 * Load columns for all tables in query.
	 *
	 */
	private void loadAllTableColumns()
	{
		Vector v = query.getTables();

		int ntables = v.size();

		for (int i = 0; i < ntables; ++i)
		{
			loadTableColumns((Table) v.get(i));
		}
	}

	/**
	 * Set the object which performs actual database access to
	 * obtain database schema information.
	 *
	 */
	public void setSchemaReader(DatabaseConnection reader)
	{
		this.schemaReader = reader;
	}

	//-----------ListDataListener interface------------
	/**
	 * Called after one or more Tables are added to the query.
	 *
	 */
	public void intervalAdded(ListDataEvent e)
	{
		Vector tables = ((VectorListModel) e.getSource()).getAffected();
		treeModel.addTables(tables, true);
	}

	/**
	 * Called after one or more Tables are removed from the query.
	 *
	 */
	public void intervalRemoved(ListDataEvent e)
	{
		VectorListModel m = (VectorListModel) e.getSource();
		treeModel.removeTables(m.getAffected());
		treeModel.reload();
	}

	/**
	 * Called when a Table's Columns or Indexes have been set or reset.
	 *
	 */
	public void contentsChanged(ListDataEvent e)
	{
		// Removing and re-adding the affected tables makes the tree show their new column lists.
		VectorListModel m = (VectorListModel) e.getSource();
		treeModel.removeTables(m.getAffected());
		treeModel.addTables(m.getAffected(), true);
		treeModel.reload();

		// check which tables were invalidated, then purge any columns which
		// are still selected for those tables.

		Vector affected = m.getAffected();
		int maxt = affected.size();

		// for every affected table.
		for (int t = 0; t < maxt; ++t)
		{
			Table table = (Table) affected.get(t);

			// for every column which is selected.
			for (int c = 0; c < columns.size(); ++c)
			{
				Column column = (Column) columns.get(c);

				// if the column is supposed to be in this table, but it isn't...
				if (column.getTable().equals(table) && !table.contains(column))
				{
					// remove it!
					columns.remove(column);
					--c;
				}
			}
		}
	}

	//-----------Copier Interface----------------------
	/**
	 * Returns true if a selected column already uses
	 * the given alias.
	 */
	private boolean hasAlias(String alias)
	{
		boolean found = false;

		for (Iterator iter = columns.iterator(); iter.hasNext();)
		{
			Column column = (Column) iter.next();

			if (alias.equals(column.getAlias()))
			{
				found = true;

				break;
			}
		}

		return found;
	}

	/**
	 * Prompt the user for an alias, until they enter a
	 * unique alias, or cancel
	 * 
	 * @param column
	 * @return column if alias chosen or original alias is unique or null if cancelled
	 */
	private Column promptAlias(Column column)
	{
		// The clone is not yet in the selected list, so its alias is checked only against columns
		// already chosen. The dialog repeats until the entered alias is unused. Cancelling or
		// entering nothing returns null.
		if (hasAlias(column.getAlias()))
		{
			boolean showInputDialog = true;

			while (showInputDialog)
			{
				Object alias = JOptionPane
						.showInputDialog(this, LABundle.getLAString(37) + " "
								+ column.getName() + ":", LABundle.getLAString(8),
								JOptionPane.QUESTION_MESSAGE, null, null,
								column.getAlias());

				if ((alias != null) && !alias.equals(""))
				{
					column.setAlias((String) alias);
					showInputDialog = hasAlias((String) alias);
				}
				else
				{
					showInputDialog = false;
					column = null;
				}
			}
		}
		return column;
	}

	/**
	 * Copies the given column and returns the duplicate,
	 * or null if the object is not a column or the alias prompt was cancelled.
	 *
	 */
	public Object copy(Object o)
	{
		Column column = null;

		if (o instanceof Column)
		{
			column = (Column) ((Column) o).clone();

			// Multi queries skip the alias prompt, so the clone keeps its copied alias even if
			// another column uses it.
			if (!query.isMultiQuery())
			{
				column = promptAlias(column);
			}
		}

		return column;
	}

    /**
     * Check box toggle that sets whether the query returns distinct rows.
     */
    class DistinctAction extends ToolbarAction {
        public DistinctAction() {
            putValue(Action.NAME, LABundle.getLAString(130));
            putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(16));

			putValue("type", "toggle");
            putValue("gui", "checkBox");
        }

		@Override
		public void actionPerformed(ActionEvent e){
			Object s = e.getSource();

			// Only button sources carry a selection state, so events from other sources are
			// ignored.
			if(s instanceof AbstractButton){
				setToggled(((AbstractButton)s).isSelected());
			}
		}

		@Override
		public void setToggled(boolean b){
			// The query is updated before the refresh so the redisplay uses the new flag.
			query.setDistinct(b);

			QueryPanel2.findQueryPanel(QueryPanel.this).getQueryPanel().refreshPreview();
		}
    }


	/**
	 * Shows schema details for the selected column. Selecting anything else does nothing.
	 */
	class BrowseAction extends ToolbarAction {
		public BrowseAction() {
			putValue(Action.NAME, LABundle.getLAString(131));
			putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(132));
			putValue(Action.SMALL_ICON, SwingUtil.loadIconFrom("images/browse.gif", QueryPanel.this.getClass()));
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK));
		}

		@Override
		public void performAction() {
			Object o = tree.getSelectedObject();

			if(o instanceof Column) {
				ColumnInfoPanel.showColumnInfo(QueryPanel.this, schemaReader, (Column) o);
			}
		}
	}

	/**
	 * Edits the expression of an existing formula column or creates a new virtual column.
	 */
	class FormulaAction extends ToolbarAction
	{
		public FormulaAction()
		{
			putValue(Action.NAME, LABundle.getLAString(133));
			putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(134));
			putValue(Action.SMALL_ICON, SwingUtil.loadIconFrom("images/formula.gif", QueryPanel.this.getClass()));
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F, Event.CTRL_MASK));
		}

		@Override
		public void performAction()
		{
			Column c = (Column) tree.getEditedObject();

			// A column whose total is 6 has its expression edited in place. Any other selection,
			// including none, asks for a name and builds a new virtual column.
			if ((c != null) && (c.getTotal() == Column.EXPRESSION))
			{
				expressionEditor.setTreeModel(treeModel);
				expressionEditor.clearSelection();
				expressionEditor.setColumn(c);

				if (JOptionPane.showConfirmDialog(QueryPanel.this, expressionEditor, LABundle.getLAString(21),
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
				{
					c.setExpression(expressionEditor.getExpression());
					columns.reload(c);
				}
			}
			else
			{
				String name = JOptionPane.showInputDialog(QueryPanel.this,
						LABundle.getLAString(22), LABundle.getLAString(21), JOptionPane.PLAIN_MESSAGE);

				// An empty or cancelled name stops here without opening the editor. A name such as
				// "net sales" becomes "net_sales".
				if ((name != null) && !name.equals(""))
				{
					// replace any spaces in the name with underscores
					name = name.replace(' ', '_');

					expressionEditor.setTreeModel(treeModel);
					expressionEditor.clearSelection();
					expressionEditor.setAlias(name);

					if (JOptionPane.showConfirmDialog(QueryPanel.this, expressionEditor,
							LABundle.getLAString(21), JOptionPane.OK_CANCEL_OPTION, 
							JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
					{
						// The new column goes into both the query and the tree, so it can be
						// picked like any table column.
						c = expressionEditor.buildColumn();
						query.addVirtualColumn(c);
						treeModel.addColumn(c, true);
					}
				}
			}
		}
	}

	/**
	 * Reloads the columns of the selected table.
	 *
	 */
	class ReloadAction extends ToolbarAction
	{
		public ReloadAction()
		{
			putValue(Action.NAME, LABundle.getLAString(157));
			putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(158));
			putValue(Action.SMALL_ICON, SwingUtil.loadIconFrom("images/reload.gif", QueryPanel.this.getClass()));
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
		}

		@Override
		public void performAction()
		{
			Object o = tree.getSelectedObject();

			if (o instanceof Table)
			{
				Table t = (Table) o;

				// Columns are re-read from the schema before the tree is refreshed, so the tree
				// shows the new list.
				loadTableColumns(t);
				treeModel.refreshTableColumns(t);
			}
		}
	}
}
