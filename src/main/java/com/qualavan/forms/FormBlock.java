package com.qualavan.forms;

import com.qualavan.db.Column;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Link;
import com.qualavan.db.Table;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This object contains the query, columns and child queries
 * for one database object being edited on a form.
 */
public class FormBlock {
	protected UpdatableQuery query;
	protected UpdatableQuery parentQuery;
	protected String tableName;
	protected String alias;
	protected FormColumn[] columns;
	protected Vector columnList;
	protected Vector children;
	protected String label;
	protected BackgroundAction container;
	protected String childColumn;
	protected String parentColumn;
	protected ColumnSync columnSync;
	protected FormPanel component;
	protected boolean visible;
	protected Object gridConstraints;
	protected BaseForm controller;

	/**
	 * Creates a controller relating to a table, and optionally
	 * adds listeners to it. If the table does not already
	 * exist, it is created from the form columns.
	 */
    public FormBlock(DatabaseConnection connection,String tableExpression,boolean readOnly,String label, BackgroundAction container,
        String orderExpression,String childColumn,String parentColumn,int gridx,int gridy,int gridwidth,int gridheight,double weightx,
        double weighty,int anchor,int fill,Insets inset,FormColumn[] builderColumns, QueryListener changeListener) {
        this.label = label;
        this.columns = builderColumns;
        this.container = container;
        // The first token is the table name and an optional second token is the alias. An empty or
        // blank expression makes nextToken throw.
        StringTokenizer tokenizer = new StringTokenizer(tableExpression);
        this.tableName = tokenizer.nextToken();
        if (tokenizer.hasMoreTokens()) {
            alias = tokenizer.nextToken();
        }
        query = new UpdatableQuery(connection,tableName, readOnly); 
        
        if (!query.hasTable()) {
            // Create the table from the form columns
            try {
                // The full expression, including any alias, is passed to create, index and seed
                // the table. Rebinding through findTable afterwards points the query at the table
                // it just created.
                query.createTable(tableExpression, builderColumns);
                query.createIndexes(tableExpression, builderColumns);
                query.insertDefaultRow(tableExpression, builderColumns);
                query.setTable(query.findTable(tableExpression));
                LatteOut.println("New table "+tableExpression+" created!");
            } catch (Exception exception) {
                exception.printStackTrace();
                // Any failure while creating the table aborts construction. Only the message of
                // the original exception is carried on.
                throw new RuntimeException(exception.getMessage());
            }
        } else {
            // Table exists. Check for additional columns
            Table table = query.getTable2();
            // Columns that are virtual or belong to another table are skipped. All missing columns
            // are then added in a single alter.
            Vector alterColumns = new Vector();
            for (int i = 0; i < builderColumns.length; i++) {
                FormColumn column = builderColumns[i];
                if (!column.isVirtual()) {
                    if (column.getTableName().equalsIgnoreCase(tableExpression)) {
                        if (table.getColumn(column.getName()) == null){ // Column missing from the existing table
                            alterColumns.add(column);
                        }
                    }
                }
            }
            if (!alterColumns.isEmpty()) {
                query.alterTableAddColumns(tableExpression, alterColumns);
                // The query is reset so that its table metadata includes the columns just added.
                query.resetToTable();
            }

        }
        // The alias is applied after both branches, so a new table and an existing one get it
        // alike.
        query.getTable2().setAlias(alias);
        if (changeListener != null) {
            query.addQueryChangeListener(changeListener);
        }
        this.columnList  = new Vector();
        this.children = new Vector();
        if (builderColumns != null) {
            addColumns(builderColumns);
        }
        if (orderExpression != null && !orderExpression.equals("")) {
        	addOrder(orderExpression);
        }
        this.childColumn = childColumn;
        this.parentColumn = parentColumn;
		// Internal padding is zero on both axes.
		this.gridConstraints = new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,
			anchor,fill,inset,0,0);
		this.visible =  true;
    }
    
    /**
     * Runs index creation again for this controller's table and columns
     */
    public void reload() {
        // Uses the bare table name, without the alias.
        query.createIndexes(tableName, columns);
    }
    
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Hides or shows the controller and component on screen.
     */
    public void setVisible(boolean open) {
        this.visible = open;
        if (component != null) {
            component.setVisible(open);
            if(component.getParent() != null) {
            	// The parent is revalidated so the layout gives up or reclaims the component's
            	// space.
            	component.getParent().validate();
            }
        }
    }
    
    /**
     * Indicates if the controller is visible
     */
    public boolean isVisible() {
        if (component != null) {
            // The component's own state wins over the cached flag, so visibility changed directly
            // on the component is reported.
            visible = component.isVisible();
        }
        return visible;
    }
    
    /**
     * Enables or disables the component on screen; before the component is built, the choice is
     * kept, and the block's component is built shown or hidden by it.
     */
    public void setActive(boolean active) {
    	if (component != null) {
    		component.setEnabledState(active);
    	} else {
    		visible = active;
    	}
    }

    protected void attachQuery(UpdatableQuery parent) {
        this.parentQuery = parent;
        // A MultiTableForm keeps its own query. Other builders copy their columns and links into
        // the parent's query.
        if (!(this instanceof MultiTableForm)) {
            parent.copyColumnsAndLinks(query);
        }
    }

    /**
     * Adds an order by phrase to query bound to this controller
     */
    public Column addOrder(String expression) {
        // Form columns are searched before the base table. The result is null when neither has the
        // expression.
        Column result = findColumn(expression);
        if (result == null) {
            result = ensureColumn(expression);
        }
        query.addOrder(result);
        return result;
    }

    /**
     * Adds a column of the base table to the underlying query,
     * if the table has such a column.
     */
    public Column ensureColumn(String expression) {
        // Only the base table is searched, not joined tables. When the column is missing, the
        // query is left unchanged and null is returned.
        Column result = query.getTable2().getColumn(expression);
        if (result != null) {
            query.ensure(result);
        }
        return result;
    }
    
    public UpdatableQuery getQuery() {
        return query;
    }

    /**
     * Refreshes the metadata of the query
     */
    public void flushQuery() {
    	query.refreshMetadata();
    }
    
    /**
     * Turns change notification on the GUI on or off for
     * this controller, its columns and its children
     */
    public void setNotifyGui (boolean guiRegen) {
    	int length = children.size();
    	for(int i=0;i<length;i++) {
    		((FormBlock) children.get(i)).setNotifyGui(guiRegen);
    	}
    	length = columnList.size();
    	for(int c=0;c<length;c++) {
    		((FormColumn) columnList.get(c)).setNotifyGUI(guiRegen);
    	}
    }
    
    /**
     * Closes the queries of this controller and its children.
     */
    public void closeAll() {
    	// Children are closed before this builder's own query.
    	int length = children.size();
    	for(int i=0;i<length;i++) {
    		((FormBlock) children.get(i)).closeAll();
    	}
    	query.close();
    }

    /**
     * Adds formcolumns to the list of controller columns
     * as well as loading the base query with the columns
     * used by the formcolumns
     */
    public void addColumns(FormColumn[] columns) {
        for (int i = 0; i < columns.length; i++) {
            addColumn(columns[i]);
        }
    }

    /**
     * Adds a formcolumn to the list of controller columns
     * as well as loading the base query with the columns
     * used by the formcolumn
     */
    public void addColumn(FormColumn builderColumn) {
        // Non-virtual columns take their metadata from the table column. Columns from any table
        // other than the base table are never persisted.
        if (!builderColumn.isVirtual()) {
            Table table = query.findTable(builderColumn.getTableName());
            if (table != null && builderColumn.getName() != null) { // table may not be present in the query
                Column column = table.getColumn(builderColumn.getName());
                if (column != null) {
                    builderColumn.copyFrom(column);
                    query.addColumn2(builderColumn);
                    if(!table.equals(query.getTable2()))
                    	builderColumn.setPersistent(false);
                }
            }
        } else {
            // Virtual columns go straight into the query's column list and are never persisted.
            query.getColumns().add(builderColumn);
            builderColumn.setPersistent(false);
        }
        // The form column is listed even when its table or column was not found in the query.
        columnList.add(builderColumn);
    }
    
    /**
     * Adds multiple controllers as children 
     */
    public void addChildren(FormBlock[] children) {
        for (int i=0;i<children.length;i++) {
            addChild(children[i]);
        }
    }

    /**
     * Adds a controller as a master - detail
     */
    public void addChild(FormBlock childQueryBuilder) {
    	// The child is recorded even when it has no link columns.
    	children.add(childQueryBuilder);
        if (childQueryBuilder.childColumn != null && childQueryBuilder.parentColumn != null) {
        	// The master column is resolved in this builder. The child column is resolved in the
        	// child builder.
        	Column master = findColumn(childQueryBuilder.parentColumn);
            if ( master == null) {
                master = ensureColumn(childQueryBuilder.parentColumn);
            }
            Column newColumn = childQueryBuilder.setMasterLink(childQueryBuilder.childColumn, master);
            if (childQueryBuilder instanceof MultiTableForm) {
                if (newColumn == null) {
                    newColumn = childQueryBuilder.ensureColumn(childQueryBuilder.childColumn);
                }
                // A MultiTableForm runs its own query, so inserts, updates and deletes on this
                // query are forwarded to it through LinkHooks.
                query.addQueryChangeListener(new LinkHooks(master,newColumn,childQueryBuilder));
            } else {
                // The child's columns share this query, so a join link is needed only when the two
                // columns sit in different tables.
                if (!newColumn.getTable().equals(master.getTable())) {
                    Link link = new Link(master, newColumn);
                    link.setJoinType(6);
                    query.addLink(link);
                }
            }
        }
    }

    /**
     *  Creates a link between two tables in the same query. Tables and columns
     *  need to have been added to the query already, otherwise null is returned
     */
    public Link createLink(String childTable,String childColumn,String parentTable,String parentColumn) {
        Column newColumn = null;
        Table table = query.findTable(childTable);
        if(table != null) {
        	newColumn = table.getColumn(childColumn);
        	if (newColumn != null) {
        		Column master = null;
        		table = query.findTable(parentTable);
                if (table != null) {
                	master = table.getColumn(parentColumn);
                	if(master != null) {
        				// Unlike the master link in addChild, the child column comes first here.
        				Link link = new Link(newColumn, master);
        				link.setJoinType(6);
        				query.addLink(link);
        				return link;
           			}
        		}
        	}
        }
        return null;
    }
    
    /**
     * Gets the link used in master/detail relationship
     */
    public Link getMasterLink() {
        return masterLink;
    }

    private Link masterLink = null;

    private Column setMasterLink(String childColumn, Column parentColumn) {
    	Column newColumn = null;
    	newColumn = findColumn(childColumn);
        if (newColumn == null) {
            newColumn = ensureColumn(childColumn);
        }
        // Only one master link is kept per builder, so the previous one is removed from the query.
        if (masterLink != null) {
            query.removeLink(masterLink);
        }
        masterLink = new Link(newColumn,parentColumn,true);
        query.addLink(masterLink);
        // Each call creates a new ColumnSync that listens on both columns.
        this.columnSync = new ColumnSync(parentColumn, newColumn);
        // A MultiTableForm never copies its child value back to the parent.
        if(this instanceof MultiTableForm)
        	this.columnSync.setSuppressed(true);
        return newColumn;
    }
    
    /**
     * Sync and the query link are switched together. Children are switched even when this builder
     * has no master link.
     */
    public void setLinkActive(boolean active) {
    	if (masterLink != null) {
    		columnSync.setSyncEnabled(active);
    		if (active) {
    			query.addLink(masterLink);
    		} else {
    			query.removeLink(masterLink);
    		}
    	}
    	int length = children.size();
    	for(int i=0;i<length; i++) {
    		((FormBlock) children.get(i)).setLinkActive(active);
    	}
    }

    protected void onLinked(Column parentColumn, Column newColumn) {
    }
    
    protected void onChanged(Column parentColumn,Column newColumn) {
    }
    
    protected void onUnlinked(Column parentColumn, Column newColumn) {
    	// Called from the delete hook of the parent query listener;
    	// subclasses override it
    }
    
    class  LinkHooks extends QueryListenerAdapter {
        private Column parentColumn;
        private Column childColumn;
        private FormBlock controller;

        public LinkHooks(Column parentColumn,Column childColumn,FormBlock controller) {
            this.parentColumn = parentColumn;
            this.childColumn = childColumn;
            this.controller = controller;
        }

        @Override
        public void onInsert() {
            controller.onLinked(parentColumn,childColumn);
        }

        @Override
        public void onUpdate() {
            controller.onChanged(parentColumn,childColumn);
        }

        @Override
        public void onDelete() {
            controller.onUnlinked(parentColumn,childColumn);
        }
    }
    
    public class ColumnSync implements ColumnChangeListener {
        Column parent;
        Column child;
        boolean syncEnabled = true;
        boolean syncing = false;
        boolean suppressed = false;
        boolean childMode = false;

        public ColumnSync(Column parent,Column child) {
            this.parent = parent;
            this.child = child;
            this.parent.addColumnChangeListener(this);
            child.addColumnChangeListener(this);
            child.setSlave(true);
            childMode = FormBlock.this instanceof MultiTableForm;
        }

        public void setSyncEnabled(boolean enabled) {
            syncEnabled = enabled;
        }

        public void setSuppressed(boolean suppressed) {
            this.suppressed = suppressed;
        }

        /**
         * Only change type 3 is handled. The method is synchronized because both columns report to
         * this single listener.
         */
        public synchronized void changed(ColumnChangeEvent event) {
        	if(!syncEnabled || event.getChangeType() != 3)
        		return;
        	
        	Column source = event.getColumn();
        	// Find and reposition the table when linked thru the parentColumn
            if (source == parent && !syncing){ 
               	// A null parent value means the parent is on a new row, so the child also starts a
               	// new row.
               	if(parent.getValue().getObject() != null) {
               		// The syncing flag blocks re-entry: the select or new row may fire changes on
               		// the child column, which would otherwise be copied back to the parent.
               		syncing = true;
               		if (!childMode) {
               			// Query is the enclosing builder's query, which is the child's. The child
               			// is reselected through the master link and positioned on its first row.
               			// If there is no row or an error occurs, a new row is started.
               			query.selectWithRetry();
               			try {
               				if(!query.next()){
               					query.newRow();
               				}
               			} catch (Exception ex) {
               				query.newRow();
               			}
               		} else {
               			if (!tryLoad()) {
               				query.newRow();
               			}
               		}
               		syncing = false;
               	} else { // new row
               		query.newRow(); 		
               	} 
            } 	// Copy the child value back to the parent column
            else if (source == this.child && !syncing && !this.suppressed && !parentQuery.loadingValues){
               	// A child edit is written back to the parent unless the sync is suppressed, a
               	// reload is in progress or the parent's query is loading a row (a load of a row
               	// whose looked-up row is missing would write that empty key over the parent's).
               	parent.setValue(child.getValue().getObject()); 		
            }
        }
    }
    
    /**
     * Gets the child controllers of this controller.
     *
     */
    public Vector getChildren() {
        return children;
    }

    /**
     * Gets the number of form columns in this controller.
     */
    public int getColumnCount() {
        return columnList.size();
    }
    
    /**
     * Gets all columns in the controller as a vector of FormColumns
     *
     */
    public Vector getColumnList() {
        // Returns the live list, so changes to it affect this builder.
        return columnList;
    }

    /**
     * Gets all of the rowid columns in the controller as a vector of FormColumns
     *
     */
    public Vector getRowIdColumns() {
        Vector result = new Vector();
        int len = columnList.size();
        for (int i =0;i < len; i++) {
            FormColumn column = (FormColumn) columnList.get(i);
            if (column.isRowId()) {
                result.add(column);
            }
        }
        return result;
    }

    /**
     * The first case-insensitive match among this builder's columns is returned. Children are not
     * searched.
     */
    public FormColumn findColumn(String name) {
        int len = columnList.size();
        for (int i =0;i < len; i++) {
            FormColumn column = (FormColumn) columnList.get(i);
            if (column.getName() != null && column.getName().equalsIgnoreCase(name)) {
                return column;
            }
        }
        return null;
    }

    /**
     * This builder's columns are searched first, then each child depth-first.
     */
    public FormColumn findColumnInTable(String tableName,String columnName) {
        int len = columnList.size();
        for (int i =0;i < len; i++) {
            FormColumn column = (FormColumn) columnList.get(i);
            if (column.getTableName().equalsIgnoreCase(tableName) && column.getName() != null && column.getName().equalsIgnoreCase(columnName)) {
                return column;
            }
        }
        int count = children.size();
        for (int i=0;i<count;i++) {
            FormColumn column = ((FormBlock) children.get(i)).findColumnInTable(tableName,columnName);
            if (column != null) {
                return column;
            }
        }
        return null;
    }
    
    public void onLoad() {
    }
    
  /**
   * Gets an aggregate value of a column from the query;
   * the value is empty if the query fails
   */
    public Value getValue(int aggregateType, Column column) {
        Object value = null;
        try {
        	// Any exception yields a Value wrapping null.
        	value = query.getAggregate(aggregateType, column);
        } catch (Exception ex) {
        }
        return new Value(value);
    }
    
    /**
     * Returns true only when the select succeeds and yields at least one row. Errors count as no
     * row.
     */
    protected boolean tryLoad() {
        try {
            query.selectWithRetry();
            if (query.next()) {
               return true; 
            }
        } catch(Exception e) {
            // ignore
        }
        return false;
    }
    
    public void refresh() {
    	// Clears once with save and once without.
    	clearTree(true);
    	clearTree(false);
    }
    
    public void clearTree(boolean save) {
    	clearColumns(save);
    	int length = children.size();
    	for(int i=0;i<length;i++) {
    		((FormBlock) children.get(i)).clearTree(save);
    	}
    }
    
    public void clearColumns(boolean save) {
    	int length = columnList.size();
    	for(int i=0;i<length;i++) {
    		 ((FormColumn) columnList.get(i)).clear(save);
    	}
    }
    
}
