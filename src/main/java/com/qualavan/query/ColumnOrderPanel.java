/*
 * Lets the user build a query's order-by list: the browser's tree holds the query's columns and
 * its list holds the query's order list. The panel listens to the query's column list and mirrors
 * each change in the tree. When a column no longer exists, its order entries are dropped. The
 * browser gets this panel as its selection handler, and copy hands it a clone of any column not
 * already ordered. setQuery must run before copy or any list event, since it sets the order model
 * they read.
 */
package com.qualavan.query;

import com.qualavan.db.Column;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.view.ColumnInfoPanel;
import com.qualavan.design.action.ToolbarAction;
import com.qualavan.design.property.PropertyFieldDescriptor;
import com.qualavan.util.SwingUtil;
import com.qualavan.util.VectorListModel;

import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * This panel allows specification of a query's
 * order by items
 *
 */
public class ColumnOrderPanel extends JPanel implements ListDataListener, Copier
{
	// -------------------------------
	// Members
	// -------------------------------
	
	private Query query;
	
	/**
	 * Used only by BrowseAction to show column details; null until setDatabase is called.
	 */
	private DatabaseConnection database;
	
	private SourceBrowserPane browser = new SourceBrowserPane();
	
	/**
	 * Taken from the browser during field initialisation, which runs in declaration order after
	 * browser is built, so this is the same tree model the browser displays.
	 */
	private QueryTreeModel listView = browser.getTreeModel();
	
	/**
	 * The query's own order list, set in setQuery; null before that, so copy and contentsChanged
	 * need setQuery to have run.
	 */
	private VectorListModel orderModel;
	
	/**
	 * List of Properties
	 */
	private static PropertyDescriptor[] properties = null;
	
	/**
	 * Browse column information on table list
	 */
	class BrowseAction extends ToolbarAction
	{
		public BrowseAction()
		{
			putValue(NAME, LABundle.getLAString(131));
			putValue(SHORT_DESCRIPTION, LABundle.getLAString(132));
			putValue(SMALL_ICON, SwingUtil.loadIconFrom("images/browse.gif", ColumnOrderPanel.this.getClass()));
			putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
		}
		
		@Override
		public void performAction()
		{
			Object o = browser.getSelectedObject();
			
			// Anything other than a Column, such as a table node or no selection, is ignored.
			if(o instanceof Column)
			{
				ColumnInfoPanel.showColumnInfo(ColumnOrderPanel.this, database, (Column)o);
			}
		}
	}
	
	public ColumnOrderPanel()
	{
		super();
		
		browser.setStatusText(LABundle.getLAString(20));
		browser.setPropertyFilter(LABundle.getLAString(122));
		
		setLayout(new BorderLayout());
		add(browser, BorderLayout.CENTER);
		
		listView.setAllowDuplicates(false);
		// copies columns added to the order list
		browser.setSelectionHandler(this);
		browser.setTreeCellRenderer(new QueryTreeCellRenderer(QueryTreeCellRenderer.MODE_COLUMN));
		browser.setListCellRenderer(new QueryItemRenderer(QueryItemRenderer.MODE_ORDER));
		// edit columns for table
		browser.setProperties(getProperties());	
		// add browse button
		browser.addToolAction(new BrowseAction());
	}
	
	public PropertyDescriptor[] getProperties()
	{
		// Built once and shared by every instance through the static field; if construction throws
		// IntrospectionException the field stays null, null is returned, and the next call tries
		// again.
		if(properties == null)
		{
			try {
				properties = new PropertyDescriptor[]{
					new PropertyFieldDescriptor("fullName", Column.class, "getFullName", null, LABundle.getLAString(48), LABundle.getLAString(48), false, null, 20, "images/column.gif"),
					new PropertyFieldDescriptor("order", Column.class, LABundle.getLAString(142), LABundle.getLAString(143), true, com.qualavan.query.SortTypeEditor.class, 10, true, null)
				};
			}
			catch(IntrospectionException e) {}
		}
		
		return properties;
	}
	
	public void setQuery(Query q)
	{
		// Detaches from the previous query so its column changes stop updating this panel's tree.
		if(query != null)
		{
			query.removeColumnsListener(this);
		}
		query = q;
		// q must not be null; the tree is then rebuilt from scratch from the new query's columns.
		q.addColumnsListener(this);
		
		listView.removeAllTables();
		listView.addColumns(q.getColumns(), true);
		listView.reload();
		
		orderModel = q.getOrder();
		browser.setListModel(orderModel);
	}
	
	public void setDatabase(DatabaseConnection db)
	{
		this.database = db;
	}
	
	public void intervalAdded(ListDataEvent e)
	{
		// getAffected gives the columns from the change, so the tree is updated incrementally
		// rather than rebuilt.
		VectorListModel model = (VectorListModel)e.getSource();
		listView.addColumns(model.getAffected(), true);
		listView.reload();
	}
	
	public void intervalRemoved(ListDataEvent e)
	{
		VectorListModel model = (VectorListModel)e.getSource();
		listView.removeColumns(model.getAffected(), true);
		listView.reload();
	}
	
	public void contentsChanged(ListDataEvent e)
	{
		// Affected columns are removed and re-added so the tree shows their changed state. The
		// loop then drops order entries whose column the query no longer has. Example: order [A,
		// B] with columns now [A] removes B at i = 1 and keeps A at i = 0.
		VectorListModel model = (VectorListModel)e.getSource();
		listView.removeColumns(model.getAffected(), true);
		listView.addColumns(model.getAffected(), true);
		listView.reload();
		
		// Remove Related Order Columns, from the end so none is skipped
		for(int i = orderModel.size() - 1; i >= 0; i--)
		{
			Column c = (Column)orderModel.get(i);
			if(!model.contains(c))
			{
				orderModel.remove(c);
			}
		}
	}
	
	//--------------------------------------------------
	// Copier Interface
	//--------------------------------------------------
	
	public Object copy(Object o)
	{
		// Null means nothing to add: o is not a Column, or the order list already contains it.
		// Otherwise a clone is returned in place of the original.
		Column c = null;
		
		if(o instanceof Column)
		{
			Column oc = (Column)o;
			// if this is not in the model, then us it.
			if(!orderModel.contains(o))
			{
				c = (Column)oc.clone();
			}
		}
		
		return c;
	}
}
