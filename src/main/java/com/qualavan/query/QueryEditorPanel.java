/*
 * Lets the user choose the tables of the query being designed, including other queries used as
 * tables. The browser tree shows candidate tables, kept sorted by name in selectedItems. Its list
 * shows the query's own table model. When the browser adds an item it calls copy. A table is
 * cloned, renamed through an alias prompt if it clashes, and given columns from the database if it
 * has none. In edit mode a query is cloned and wrapped in a table. Toolbar actions create, load or
 * edit sub-queries in a nested designer and toggle multi-database use, and they are visible only
 * in edit mode.
 */
package com.qualavan.query;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.design.action.ToolbarAction;
import com.qualavan.design.property.PropertyFieldDescriptor;
import com.qualavan.util.SwingUtil;
import com.qualavan.util.VectorListModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class QueryEditorPanel extends JPanel implements ListSelectionListener, Copier
{
	/**
	 * Read by the multi-database toggle; null until setQuery is called.
	 */
	private Query currentQuery;
	
	/**
	 * Nested designer, created lazily in configureDesigner and reused by the new and edit actions,
	 * so it keeps whatever query was loaded last.
	 */
	protected QueryPanel2 queryDesigner;

	/**
	 * List of properties to display in table tree.
	 */
	private static PropertyDescriptor[] properties = null;
	
	/*
	 * Parent designer, used for the file chooser and the selected columns
	 */
	protected QueryPanel2 parentDesigner;
	
	protected SourceBrowserPane browser = new SourceBrowserPane();
	
	/*
	 * Tree model of the browser
	 */
	protected QueryTreeModel listView = browser.getTreeModel();
	
	/**
	 * Tables of the current query
	 */
	protected VectorListModel tableModel;
	
	/**
	 * Tables shown in the tree view
	 */
	protected Vector selectedItems;
	
	/**
	 * The action fields are declared further down, but field initialisers run before this body, so
	 * they already exist here.
	 */
	public QueryEditorPanel(QueryPanel2 parent)
	{
		super();
		
		this.parentDesigner = parent;
		
		// no duplicate entries
		listView.setAllowDuplicates(false);
		// table properties
		browser.setProperties(getProperties());
		// handles copying of added items
		browser.setSelectionHandler(this);
		// for edit buttons
		browser.addPropertySelectionListener(this);
		// show status and value of edited items
		browser.setStatusText(LABundle.getLAString(23));
		browser.setPropertyFilter(LABundle.getLAString(24));
		// show tables only
		browser.setItemClass(Table.class);
		browser.setTreeCellRenderer(new QueryTreeCellRenderer(QueryTreeCellRenderer.MODE_TABLE));
		browser.setListCellRenderer(new QueryItemRenderer(QueryItemRenderer.MODE_TYPE));
		browser.addToolAction(newAction);
		browser.addToolAction(loadAction);
		// property actions
		browser.addPropertyAction(editAction);
		browser.addPropertyAction(multiDatabaseAction);

		
		this.setLayout(new BorderLayout());
		this.add(browser, BorderLayout.CENTER);
		
		
		// Applies the initial edit mode of false: actions hidden, non-edit status text, duplicates
		// refused.
		setEditMode(editMode);
	}
	
	public PropertyDescriptor[] getProperties()
	{
		// Built once and shared through the static field; if IntrospectionException is thrown the
		// field stays null and null is returned.
		if(properties == null)
		{
			try {
				properties = new PropertyDescriptor[]{
					new PropertyFieldDescriptor("name", Table.class, LABundle.getLAString(135),
							LABundle.getLAString(123), false, null, 15, true, "images/table.gif"),
					new PropertyFieldDescriptor("alias", Table.class, LABundle.getLAString(128),
							LABundle.getLAString(136), true, null, 15, true, null) 
				};
			}
			catch(IntrospectionException e) {}
		}
		
		return properties;
	}
	
	/**
	 * Controls which designer tab is shown first.
	 */
	protected boolean newQuery = true;
	
	/**
	 * True makes NewQueryAction work without a database and opens the nested designer on its
	 * connect tab; the multi-database toggle also sets it.
	 */
	public void setNewQuery(boolean isNew)
	{
		newQuery = isNew;
	}
	
	//------------------------------
	// Edit Mode
	//------------------------------
	/**
	 * Controls whether application is in edit mode or not.
	 * Edit mode takes into account GUI enabling and disabling
	 */
	protected boolean editMode = false;
	
	public void setEditMode(boolean enabled)
	{
		editMode = enabled;
		if(editMode)
		{
			browser.setStatusText(LABundle.getLAString(28));
			browser.setPropertyFilter(LABundle.getLAString(29));
		}
		else
		{
			browser.setStatusText(LABundle.getLAString(23));
			browser.setPropertyFilter(LABundle.getLAString(24));	
		}
		// actions are available only in edit mode
		newAction.setVisible2(editMode);
		loadAction.setVisible2(editMode);
		editAction.setVisible2(editMode);
		multiDatabaseAction.setVisible2(editMode);	
		// allow duplicates in edit mode
		listView.setAllowDuplicates(editMode);
	}
	
	
	//------------------------------
	// File Stuff
	//------------------------------	
	
	public JFileChooser getFileChooser()
	{
		// The parent's chooser is shared and is switched to accept directories too, so a whole
		// folder of query files can be loaded; the changed mode stays on the parent's chooser.
		JFileChooser fc = parentDesigner.getFileChooser();
		fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		return fc;
	}
	
	public void updateEditState()
	{
		Object o = browser.getEditedObject();
		// Editing is possible only for a Table with a source query, that is, a sub-query.
		if(o instanceof Table && ((Table)o).getSource() != null)
		{
			editAction.setEnabled(true);
		}
		else
		{
			editAction.setEnabled(false);
		}
	}
	
	//--------------------------------------------------
	//--------------------------------------------------
	// Private Methods
	//--------------------------------------------------
	//--------------------------------------------------
	
	private boolean isTableNameTaken(Table table, String name)
	{
		// Compares case-insensitively against every table in the query except the given one,
		// matched by identity, so "Orders" is taken when "ORDERS" is present; name must not be
		// null.
		boolean taken = false;
		
		int size = tableModel.size();
		for(int i = 0; i < size; i++)
		{
			Table tt = (Table)tableModel.get(i);
			if(tt != table)
			{
				if(name.equalsIgnoreCase(tt.getName())) taken = true;
			}
		}
		
		return taken;
	}
	
	/**
	 * Pops up dialog to get the table's name if it has none
	 * @param t Table
	 */
	private boolean promptTableName(Table t)
	{
		// Prompts only when the name is null or empty, and returns false only for a null
		// table. Cancel returns null and reopens the dialog. The loop ends only on a
		// non-empty name, which also clears the alias.
		boolean confirmed = (t != null);
		if(t != null)
		{
			String name = t.getName();
			if(name == null || name.equals("")) // new query
			{
				boolean repeat = true;
				int type = JOptionPane.QUESTION_MESSAGE;
				while(repeat)
				{
					String n = (String)JOptionPane.showInputDialog(
							this,
			                LABundle.getLAString(30) + ":",
			                LABundle.getLAString(31),
			                type,
			                null, null, name);
					if(n != null && !n.equals(""))
					{
						repeat = false;
						confirmed = true;
						t.setName(n);
						t.setAlias(null);
					}
				}
			}
		}
		return confirmed;
	}
	
	//--------------------------------------------------
	//--------------------------------------------------
	// Files
	//--------------------------------------------------
	//--------------------------------------------------
	
	
	public Vector loadQueries(String name)
	{
		// Returns null if the path does not exist or cannot be listed, and otherwise a vector that
		// may be empty. Only files ending in .qry, in any case, are read, and a directory is not
		// searched recursively. Multi-queries and files that fail to load are skipped silently.
		Vector queries = null;
		File f = new File(name);
		if(f.exists())
		{
			File[] files = null;
			if(f.isFile())
			{
				files = new File[1];
				files[0] = f;
			}
			else if(f.isDirectory())
			{
				// listFiles can return null, for example on an I/O error, and then null is
				// returned.
				files = f.listFiles();
			}
			if(files != null)
			{
				queries = new Vector();
				for(int i = 0; i < files.length; i++)
				{
					String fname = files[i].getAbsolutePath();
					if(fname.toLowerCase().endsWith(".qry"))
					{
						try
						{
							Query query = Query.load(fname);
							if(query != null && !query.isMultiQuery())
							{
								String qname = query.getName();
								if(qname == null || qname.equals(""))
								{
									String n = files[i].getName();									
									// An unnamed query takes the file name up to the first dot, so
									// "sales.v2.qry" gives "sales"; the .qry check guarantees a
									// dot exists.
									query.setName(n.substring(0, n.indexOf('.')));
									query.setAlias(null);
								}
								queries.add(query);
							}
						}
						catch(Exception e) {} // invalid format
					}
				}
			}
		}
		return queries;
	}
	
	//--------------------------------------------------
	//--------------------------------------------------
	// Event Listeners
	//--------------------------------------------------
	//--------------------------------------------------
	
	
	/**
	 * For updating edit button
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		updateEditState();
	}
	

	public void setQuery(Query q)
	{
		currentQuery = q;
		// The browser list shows and edits the query's own table list.
		tableModel = q.getTables();
		browser.setListModel(tableModel);
		// The checkbox is the inverse of the multi-database flag: selected means a single
		// database.
		multiDatabaseAction.setSelected(!q.isMultiDatabase());
	}
	
	public void clearSelection()
	{
		selectedItems = null;
		listView.clear();
	}
	
	public void setTables(Vector items)
	{
		// The caller's vector is adopted and sorted in place, so the caller sees the new order.
		selectedItems = items;
		sortByName(selectedItems);
		listView.clear();
		listView.addTables(selectedItems, false);
		listView.reload();
	}
	
	public void addTable(Table t)
	{
		if(selectedItems == null)
		{
			// The first table starts a fresh vector; later tables join it and the tree is rebuilt
			// sorted.
			selectedItems = new Vector(1);
			selectedItems.add(t);
		}
		else
		{
			selectedItems.add(t);
		}
		sortByName(selectedItems);
		listView.clear();
		listView.addTables(selectedItems, false);
		listView.reload();
	}
	
	public void addTables(Vector ts)
	{
		if(selectedItems == null)
		{
			// With no current items the caller's vector itself is adopted, so later additions also
			// land in it.
			selectedItems = ts;
		}
		else
		{
			selectedItems.addAll(ts);
		}
		sortByName(selectedItems);
		listView.clear();
		listView.addTables(selectedItems, false);
		listView.reload();
	}
	
	public Vector getSelectedItems() { return selectedItems; }
	
	public void clearTableModel()
	{
		tableModel.clear();
		listView.clear();
	}
	
	public QueryTreeModel getListView() { return listView; }
	
	/**
	 * Table name comparator. For sorting
	 */
	private class TableNameComparator implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			Table t1 = (Table) o1;
			Table t2 = (Table) o2;
			// Sorts case-insensitively by lowercasing both names; every table must have a non-null
			// name.
			String n1 = new String(t1.getName().toLowerCase());
			String n2 = new String(t2.getName().toLowerCase());
			return n1.compareTo(n2);
		}
		
		@Override
		public boolean equals(Object o)
		{
			return (o instanceof TableNameComparator);
		}
	}
	
	private Vector sortByName(Vector v)
	{
		// Sorts a copy and refills the same vector, so callers holding it see the new order.
		// Arrays.sort on objects is stable, so equal names keep their relative order.
		Object[] a = v.toArray();
		Arrays.sort(a, new TableNameComparator());
		v.clear();		
		for(int i = 0; i < a.length; i++)
		{
			v.add(a[i]);
		}
		return v;
	}
	
	
	/**
	 * A table not yet in tableModel is returned untouched with no prompt. Otherwise the user is
	 * asked for an alias until tableModel no longer contains the table. When name is true, the
	 * name follows the alias. An empty answer or cancel returns null, which tells the caller to
	 * add nothing.
	 */
	private Table editAlias(Table t, boolean name)
	{
		// if already in the list, ask for an alias until it is unique
		if(tableModel.contains(t))
		{
			boolean confirmed = true;
			String str = null;
			while(confirmed)
			{
				str = (String)JOptionPane.showInputDialog(
										this,
										LABundle.getLAString(37)+" "+t.getName()+":",
										LABundle.getLAString(8),
										JOptionPane.QUESTION_MESSAGE,
										null, null, t.getAlias());
				if(str != null && !str.equals(""))
				{
					t.setAlias(str);
					if(name) t.setName(str);
					if(tableModel.contains(t))
					{
						confirmed = true;
					}
					else
					{
						confirmed = false;
					}
				}
				else
				{
					confirmed = false;
					t = null; // since the user has choosen not to put in an alias
				}
			}
		}
		
		return t;
	}
	
	class NewQueryAction extends ToolbarAction
	{
		public NewQueryAction()
		{
			putValue(NAME, LABundle.getLAString(25));
			putValue(SHORT_DESCRIPTION, LABundle.getLAString(137));
			putValue(SMALL_ICON, SwingUtil.loadIconFrom("images/query.gif", QueryEditorPanel.this.getClass()));
			putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
		}
		
		@Override
		public void performAction()
		{
			// a database connection is needed unless building a new query
			if(newQuery || parentDesigner.database != null)
			{
				Query query = new Query();
				configureDesigner(query);

				int result = JOptionPane.showConfirmDialog(
						QueryEditorPanel.this,
						queryDesigner,
					    LABundle.getLAString(33),
					    JOptionPane.OK_CANCEL_OPTION,
					    JOptionPane.PLAIN_MESSAGE);	
				if(result == JOptionPane.OK_OPTION)
				{
					// valid query
					Query q = queryDesigner.getQuery();
					// The new sub-query is added to the tree only when it has a name. Its
					// parameters are then merged, without duplicates, with the parent's selected
					// columns. The merged list is normalised against the parent query and given
					// back to the parent.
					if(promptTableName(q)) addTable(q);
					
					VectorListModel columns = new VectorListModel(false);
					columns.setAllowDuplicates(false);
					columns.addAll(queryDesigner.getQuery().getParameters());
					columns.addAll(parentDesigner.getSelectedColumns());
					
					parentDesigner.getQuery().normalizeParameters(columns);
					parentDesigner.setSelectedColumns(columns);
				}
				// Runs on OK and on cancel alike, so the edit button matches the current list
				// selection.
				updateEditState();
			}
			else
			{
				// error, need db connection
				JOptionPane.showMessageDialog(QueryEditorPanel.this,
						LABundle.getLAString(155) + "\n" +
						LABundle.getLAString(156),
						LABundle.getLAString(33),
						JOptionPane.INFORMATION_MESSAGE);
				// Sends the user to the parent's connect tab to make the missing connection.
				parentDesigner.selectTab(QueryPanel2.TAB_CONNECT);
			}
		}
	}
	
	class LoadQueryAction extends ToolbarAction
	{
		public LoadQueryAction()
		{
			putValue(NAME, LABundle.getLAString(26));
			putValue(SHORT_DESCRIPTION, LABundle.getLAString(138));
			putValue(SMALL_ICON, SwingUtil.loadIconFrom("images/loadquery.gif", QueryEditorPanel.this.getClass()));
			putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK));
		}
		
		@Override
		public void performAction()
		{
			if(getFileChooser().showOpenDialog(QueryEditorPanel.this) == JFileChooser.APPROVE_OPTION)
			{
				// getFileChooser returns the parent's shared chooser, so this second call reads
				// the file picked in the dialog above.
				File f = getFileChooser().getSelectedFile();
				if(f != null)
				{
					Vector queries = loadQueries(f.getAbsolutePath());
					// add to table model
					if(queries != null) addTables(queries);
				}
			}
			updateEditState();
		}
	}
	
	class EditQueryAction extends ToolbarAction
	{
		public EditQueryAction()
		{
			putValue(NAME, LABundle.getLAString(27));
			putValue(SHORT_DESCRIPTION, LABundle.getLAString(139));
			putValue(SMALL_ICON, SwingUtil.loadIconFrom("images/editquery.gif", QueryEditorPanel.this.getClass()));
			putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
			// Starts disabled; updateEditState enables it only while a sub-query is selected.
			setEnabled(false);
		}
		
		@Override
		public void performAction()
		{
			browser.getPropertyIndex();	
			// Assumes the edited object is a Table with a source query, which is the only case
			// updateEditState enables this action for.
			Table table = (Table)browser.getEditedObject();
			Query srcQuery = table.getSource();
			table.updateLocalColumns();
			
			configureDesigner(srcQuery);
			queryDesigner.selectTab(QueryPanel2.TAB_COLUMN);
			// A plain message dialog has no cancel, so the designer's query is always applied
			// afterwards.
			JOptionPane.showMessageDialog(QueryEditorPanel.this, queryDesigner, LABundle.getLAString(34) + " - " + srcQuery.getAlias(), JOptionPane.PLAIN_MESSAGE);
			
			// get edited query
			Query editedQuery = queryDesigner.getQuery();
			
			// Update model
			table.setSource(editedQuery);
			// The table takes the edited query as its source and refreshes its columns from it,
			// and the parent query then reloads the table.
			table.updateSourceColumns();
			parentDesigner.getQuery().reloadTable(table);
			
			// update parent designer
			VectorListModel columns = new VectorListModel(false);
			columns.setAllowDuplicates(false);
			columns.addAll(queryDesigner.getQuery().getParameters());
			columns.addAll(parentDesigner.getSelectedColumns());
			
			parentDesigner.getQuery().normalizeParameters(columns);
			parentDesigner.setSelectedColumns(columns);
			
			updateEditState();
		}
	}
	
	class MultiDatabaseAction extends ToolbarAction
	{
		public MultiDatabaseAction()
		{
			putValue(NAME, LABundle.getLAString(153));
			putValue(SHORT_DESCRIPTION, LABundle.getLAString(154));
			putValue("type", "toggle");
			putValue("gui", "checkBox");
		}
		
		@Override
		public void actionPerformed(ActionEvent evt)
		{
			Object source = evt.getSource();
			if(source instanceof AbstractButton)
			{
				// The button's selected state is passed on as the toggle value.
				setToggled(((AbstractButton)source).isSelected());
			}
		}
		
		@Override
		public void setToggled(boolean toggled)
		{
			// Checked means single database: multi-database is turned off and newQuery becomes
			// false. NewQueryAction then needs a connection and the designer opens on the table
			// tab bound to the parent's database. Unchecked does the reverse.
			currentQuery.setMultiDatabase(!toggled);
			setNewQuery(!toggled);
		}
	}
	
	/**
	 * Field initialisers, so these exist before the constructor body registers them with the
	 * browser.
	 */
	protected NewQueryAction newAction			= new NewQueryAction();
	protected LoadQueryAction loadAction		= new LoadQueryAction();
	protected EditQueryAction editAction		= new EditQueryAction(); // for internal use
	protected MultiDatabaseAction multiDatabaseAction = new MultiDatabaseAction(); // toggle query option
	
	// Implementing Copier Interface
	
	private Table copyQuery(Query q)
	{
		// work on a copy of the query
		Query newQuery = (Query)q.clone();
		// convert to a table for editing later
		Table t = new Table(newQuery);
		
		t.setName(newQuery.getName());
		t.setAlias(newQuery.getAlias());
		// edit table's alias
		t = editAlias(t, true);
		if(t != null)
		{
			// name => alias and alias => name
			newQuery.setName(t.getAlias());
			newQuery.setAlias(t.getName());
			
			t.setName(t.getAlias());
			t.setAlias(null);
			
			// Reload Columns
			t.updateSourceColumns();
		}
		
		return t; // the caller adds the table directly
	}
	
	private Table copyTable(Table s)
	{
		// The clone goes through the alias prompt without renaming, and null means the user gave
		// up.
		Table t = (Table)s.clone();
		t = editAlias(t, false);
		if(t != null)
		{
			if(t.getColumns() == null || t.getColumns().size() == 0)
			{
				// A table without columns gets its columns and indexes from this panel's database,
				// so setDatabase must have been called first.
				t.setColumns(database.getTableColumns(t));
				t.setPrimaryKeys(database.getTableIndexes(t));
			}
			else
			{
				// source from other panel
				t.cloneColumns();
			}
		}
		return t;
	}
	
	/**
	 * @see com.qualavan.query.Copier#copy(Object)
	 */
	public Object copy(Object o)
	{
		// check if this is a query
		if(editMode && (o instanceof Query))
		{
			return copyQuery((Query)o);
		}
		else if(o instanceof Table)
		{
			return copyTable((Table)o);
		}
		return null;
	}

	
	private void configureDesigner(Query query)
	{
		if(queryDesigner == null)
		{
			queryDesigner = new QueryPanel2();
		}
		
		// The query is bound to the parent's database only for an existing-query flow with a
		// connection; a new query chooses its own on the connect tab.
		if(!newQuery && parentDesigner.database != null)
		{
			query.setDatabase(parentDesigner.database);
		}
		
		queryDesigner.loadQuery(query);
		// The nested designer starts from the parent's currently selected columns.
		queryDesigner.setSelectedColumns(parentDesigner.getSelectedColumns());
		
		if(newQuery)
		{
			queryDesigner.selectTab(QueryPanel2.TAB_CONNECT);
			queryDesigner.setConnectTabEnabled(true);
		}
		else
		{
			queryDesigner.selectTab(QueryPanel2.TAB_TABLE);
			queryDesigner.setConnectTabEnabled(false);
		}
	}
	/**
	 * Used by copyTable to fetch columns; it is set separately from the parent designer's
	 * database.
	 */
	private DatabaseConnection database;
	public void setDatabase(DatabaseConnection db)
	{
		this.database = db;
	}
}
