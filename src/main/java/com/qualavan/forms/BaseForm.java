/*
 * Controller for a data-entry form built from FormBlock nodes. setNodes makes the first node the
 * root and hangs every other node under it. It also attaches all of them to the root's
 * UpdatableQuery, which then serves as the form's dataSet. Record operations such as open,
 * update2, commitChanges, requery and cancelEdit delegate to that query, mostly only when it
 * exists and can reach the database, and turn its exceptions into boolean or int results.
 * applyPermissions and restorePermissions work as a pair: the first saves edit, add and delete and
 * switches them off, the second puts the saved values back. Property-change listeners are created
 * lazily and told when permissions change.
 */
package com.qualavan.forms;

import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.event.SwingPropertyChangeSupport;

public class BaseForm 
{
    /**
     * nodes, rootNode and dataSet stay null until setNodes runs, and most methods below
     * dereference rootNode or dataSet without a check, so setNodes must come first.
     */
    protected FormBlock[] nodes;
    protected FormBlock rootNode;
    protected UpdatableQuery dataSet;
    protected boolean active = true;
    
    protected String title;
    protected Color color;
    protected boolean visible;
    protected boolean sortable;
    protected int width;
    
    protected Permissions permissions = null;
    /**
     * Created by the first addPropertyChangeListener call; while it is null, firePropertyChange
     * does nothing.
     */
    protected SwingPropertyChangeSupport changeSupport = null;
    protected boolean editable = true;
    /**
     * While this is null, applyPermissions and restorePermissions do nothing; when it is set, they
     * also need permissions to be non-null.
     */
    protected RecordForm panel = null;
    
    /**
     * Delegates with width 0 and with visible and sortable both true; the next constructor does
     * the same with a given width.
     */
    public BaseForm(String title, Color color) 
    {
        this(title, color, 0, true, true);
    }
    
    public BaseForm(String title, Color color, int w) 
    {
        this(title, color, w, true, true);
    }
    
    public BaseForm(String title, Color color, int width, boolean visible,
                    boolean sortable)
    {
        this.title = title;
        this.color = color;
        this.width = width;
        this.visible = visible;
        this.sortable = sortable;
    }
    
    public void setPermissions(Permissions param) 
    {
        // The old value is read first so listeners get both values. When the same object is passed
        // back in, as applyPermissions and restorePermissions do, old and new are equal and
        // SwingPropertyChangeSupport sends no event, so those methods refresh the buttons
        // themselves.
        Permissions oldPermissions = getPermissions();
        permissions = param;
        firePropertyChange("permisions", oldPermissions, 
            param);
    }
    
    public Permissions getPermissions() { return permissions; }
    
    public void setEditable(boolean param) { editable = param; }
    
    public boolean isEditable() { return editable; }
    
    public void setTitle(String title) { this.title = title; }
    
    public String getTitle() { return title; }
    
    public void setActive(boolean param) { active = param; }
    
    public void disposeNodes()
    {
        // Calls reload on each node from the last back to the root at index 0; nodes is null until
        // setNodes runs.
        for(int i=nodes.length-1;i > -1; nodes[i--].reload());
    }
    
    public void setNodes(FormBlock[] param) 
    {
        nodes = param;
        // param must hold at least one node; the first becomes the root and supplies the query
        // that every child is attached to.
        rootNode = nodes[0];
        rootNode.controller = this;
        dataSet = rootNode.getQuery();
        // Maps alias, or table name when a node has no alias, to its node. Only children are
        // entered, never the root, so a child on the root's table keeps its name.
        HashMap map = new HashMap(nodes.length);
        int count = 1;
        String alias, prev;
        FormBlock f;
        for(int i=1;i < nodes.length;i++) 
        {
            alias = nodes[i].alias;
            prev = nodes[i].tableName;
            count = 1;
            boolean aliased = false;
            String oldAliased = null;
            // Renames a child whose name is taken. Example: children 1 and 2 are both on table
            // ORDERS with no alias. Child 1 is stored under ORDERS. For child 2 that key is found,
            // so alias becomes ORDERS_1 and count 2; ORDERS_1 is free, so the loop stops.
            while(alias != null && map.containsKey(alias) ||
                  alias == null && map.containsKey(prev))
            {
                aliased = true;
                oldAliased = prev;
                alias = prev + "_"+ count++;
            }
            if(aliased)
                nodes[i].getQuery().getTable2().setAlias(alias);
            map.put((alias != null ? alias : nodes[i].tableName),
                    nodes[i]);
            // Also renames the earlier child that held the original name. Continuing the example:
            // ORDERS maps to child 1, so oldAliased becomes ORDERS_2 and count 3. Child 1's table
            // alias is set to ORDERS_2, while its map key stays ORDERS.
            if(oldAliased != null && map.containsKey(oldAliased))
            {
                f = (FormBlock)map.get(oldAliased);
                while(map.containsKey(oldAliased))
                    oldAliased += "_" + count++;
                f.getQuery().getTable2().setAlias(oldAliased);
            }
            // Each child goes under the root, shares the root's dataSet and gets this form as its
            // controller.
            rootNode.addChild(nodes[i]);
            nodes[i].attachQuery(dataSet);
            nodes[i].controller = this;
        }
    }
    
    public FormBlock getRootNode() { return rootNode; }
    
    public void reverseOrder()
    {
        dataSet.reverseOrder();
    }
    
    public UpdatableQuery getDataSet() { return dataSet; }
    
    public void refreshRoot() { rootNode.flushQuery(); }
    
    public boolean validateRoot() { return rootNode.tryLoad(); }
    
    public void reloadAll() 
    {
        beforeReload();
        rootNode.closeAll();
    }
    
    public void beforeReload() {}
    
    public void setAutoCommit(boolean param) { 
        dataSet.setConditionsEnabled(param); 
    }
    
    public boolean isAutoCommit() { 
        return dataSet.isConditionsEnabled(); 
    }
    
    public void setFilterEnabled(boolean param) { 
        dataSet.setConfirmDelete(param);
    }
    
    public boolean isFilterEnabled() { 
        return dataSet.isDeleteConfirmed();
    }
    
    public void addFieldListener(String target,
                                 String field,
                                 ColumnChangeListener listener)
    {
        FormColumn colum = rootNode.findColumnInTable(target, field);
        if(colum != null)
                colum.addColumnChangeListener(listener);
    }
    
    public void setFieldValue(String source,
                              String field,
                              Value value)
    {
        FormColumn colum = rootNode.findColumnInTable(source, field);
        if(colum != null)
            colum.setValue(value);
    }
    
    public Value getFieldValue(String source,
                               String field)
    {
        FormColumn colum = rootNode.findColumnInTable(source, field);
        return colum != null ? colum.getValue() : null;
    }
    
    public FormColumn getField(String name)
    {
        return rootNode.findColumn(name);
    }
    
    public FormColumn findField(String tableName,
                                String columnName)
    {
        return rootNode.findColumnInTable(tableName, columnName);
    }
    
    /**
     * Moves the dataSet to its previous row; failures and a missing or unreachable dataSet are
     * ignored, so the result is always true.
     */
    public boolean discardChanges()
    {
        if(dataSet != null && dataSet.canAccessDatabase())
        {
            try
            {
                dataSet.previous();
            }
            catch(Exception e) {}
        }
        return true;
    }
    
    /**
     * The result is that of dataSet.next(). It is false when there is no dataSet, when the dataSet
     * cannot reach the database, or when next throws.
     */
    public boolean saveIfValid()
    {
        boolean res = false;
        if(dataSet != null && dataSet.canAccessDatabase())
        {
            try
            {
                res = dataSet.next();
            }
            catch(Exception e) {}
        }
        return res;
    }

    /**
     * Returns false when the reload throws.
     */
    public boolean save()
    {
        // Nothing is attempted without a reachable dataSet, and that case also returns true.
        if(dataSet != null && dataSet.canAccessDatabase())
        {
            try
            {
                dataSet.reload();
            }
            catch(Exception e) { return false; }
        }
        return true;
    }

    /**
     * Moves to the last row and returns true even when that step fails.
     */
    public boolean sync()
    {
        if(dataSet != null && dataSet.canAccessDatabase())
        {
            try
            {
               dataSet.last();
            }
            catch(Exception e) {}
        }
        return true;
    }
    
    /**
     * Returns the search result, or false on failure; permissions saved by applyPermissions are
     * put back in either case.
     */
    public boolean requery()
    {
        boolean res = false;
        if(dataSet != null && dataSet.canAccessDatabase())
        {
            try
            {
               res = dataSet.search();
            }
            catch(Exception e) {}
        }
        restorePermissions();
        return res;
    }

    protected void onRefresh() {}
    
      /**
       * Commits the dataSet; any exception, including the one a null dataSet causes, gives false.
       */
      public boolean loadRecord() {
      boolean res = true;
      try {
        dataSet.commit();
      }
      catch(Exception e2) {
        res = false;
      }
      return res;
    }
    
    /**
     * Loads only when the dataSet exists, can reach the database and canOpen allows it; onOpened
     * then runs even if loading failed.
     */
    public boolean open() 
    {
        boolean res = false;
        if(dataSet != null && dataSet.canAccessDatabase() && canOpen())
        {
            res = loadRecord();
            onOpened();
        }
        return res;
    }
    
    public boolean close() throws Exception
    {
        // Throws if dataSet is null. Releases the form's query and writes nothing.
        dataSet.close();
        onClosed();
        return true;
    }
    
    /**
     * close() for callers that only log a failed close.
     */
    public void closeForm()
    {
        try { close(); }
        catch(Exception e) { LatteOut.println("closeForm exception = " + e); }
    }
    
    public void onOpened() {}
    
    protected void onClosed() {}
    
    public boolean canOpen() { return true; }
    
    /**
     * The stamp check follows checkStamp for this one update only; afterwards the flag is set to
     * true, not back to its earlier value.
     */
    public int update2(boolean checkStamp)
    {
        if(dataSet != null) dataSet.setStampDlm(checkStamp);
        int res = tryUpdate();
        if(dataSet != null) dataSet.setStampDlm(true);
        return res;
    }
    
      /**
       * A failed doUpdate shows two message dialogs, writes a log line and yields 0, so 0 covers
       * both a failure and a zero result.
       */
      public int tryUpdate(){
      int res = 0;
      try {
        res = doUpdate();
      }
      catch(Exception e) {
        (new MessageDialog(LABundle.getLAString(8))).show();
        (new MessageDialog(LABundle.getLAString(9)+e)).show();
        LatteOut.println("Update Register exception x = " + e);
      }
      return res;
    }
    
    /**
     * Returns 0 without calling the hooks when there is no reachable dataSet. If updateRow throws,
     * afterUpdate is skipped and the exception passes to the caller.
     */
    public int doUpdate() throws Exception {
      int res = 0;
      if(dataSet == null || !dataSet.canAccessDatabase()) {}
      else {
        beforeUpdate();
        res = dataSet.updateRow();
        afterUpdate();
      }
      return res;
    }
    
    public void beforeUpdate() {}
    
    public void afterUpdate() {}
    
    public void commitAll()
    {
        commitChanges(true);
    }
    
    /**
     * Deletes the current row. With goToLast it then moves on: if the deleted row was the last
     * one, the dataSet is reloaded, otherwise it steps to the next row.
     */
    public void commitChanges(boolean goToLast)
    {
        if(dataSet != null && dataSet.canAccessDatabase() && canCommit())
        {
            try
            {
                // Read before deleteRow so that the choice below refers to the row that was
                // deleted.
                boolean last = dataSet.isLastRow();
                dataSet.deleteRow();
                if(goToLast)
                {
                    if(last) dataSet.reload();
                    else dataSet.next();
                }
            }
            catch(Exception e)
            {
                // After a failed delete the dataSet is reloaded when goToLast is set; a failing
                // reload is ignored and nothing is reported.
                if(goToLast)
                {
                    try { dataSet.reload(); }
                    catch(Exception e2){}
                }
            }            
        }
    }
    
    public boolean canCommit() { return true; }
    
    public void activate() 
    {
        rootNode.refresh(); 
        applyPermissions();
    }
    
    /**
     * permissionsApplied guards the saved values. A second applyPermissions before
     * restorePermissions would otherwise save the false values set here and lose the originals.
     */
    boolean permissionsApplied = false;
    boolean savedAllowInsert = false;
    boolean savedAllowUpdate = false;
    boolean savedAllowDelete = false;
    public void applyPermissions()
    {
        if(panel != null && !permissionsApplied)
        {
            permissionsApplied = true;
            beforePermissions();
            Permissions p = getPermissions();
            // restorePermissions writes each saved field back to the same permission it was read
            // from here, so the original settings return unchanged.
            savedAllowInsert = p.getCanEdit();
            savedAllowUpdate = p.getCanAdd();
            savedAllowDelete = p.getCanDelete();
            p.setCanEdit(false);
            p.setCanAdd(false);
            p.setCanDelete(false);
            setPermissions(p);
            panel.updateButtons();
        }
    }
    
    protected void beforePermissions() {}
    
    /**
     * Refreshes the current row, ignoring failures, and then restores the saved permissions.
     */
    public void cancelEdit()
    {
        if(dataSet != null && dataSet.canAccessDatabase())
        {
            try
            {
                dataSet.refreshRow();
            }
            catch(Exception e) {}
        }
        restorePermissions();
    }

    protected void restorePermissions()
    {
        if(panel != null && permissionsApplied)
        {
            // onRefresh runs before the permissions are restored. The flag is cleared last, so the
            // next applyPermissions saves fresh values.
            onRefresh();
            Permissions p = getPermissions();
            p.setCanEdit(savedAllowInsert);
            p.setCanAdd(savedAllowUpdate);
            p.setCanDelete(savedAllowDelete);
            setPermissions(p);
            panel.updateButtons();
            permissionsApplied = false;
        }
    }
    
    /**
     * Clears the search conditions, selects again and moves to the next row. An exception stops
     * the sequence silently, leaving the later steps undone.
     */
    public void resetFilters()
    {
        if(dataSet != null && dataSet.canAccessDatabase())
        {
            try
            {
                dataSet.clearSearchConditions();
                dataSet.selectWithRetry();
                dataSet.next();
            }
            catch(Exception ee) {}
        }
    }
    
    
    boolean attached = true;
    public boolean isAttached() { return attached; }
    
    public void setEditingState(boolean param)
    {
        setAttached(param);
        setRootEnabled(param);
    }
    
    /**
     * Stores the flag read by isAttached and passes it on to the root block's GUI notification.
     */
    public void setAttached(boolean param)
    {
        attached = param;
        rootNode.setNotifyGui(param);
    }
    
    public void setRootEnabled(boolean param)
    {
        rootNode.setLinkActive(param);
    }
    
    protected void firePropertyChange(String property,
                                      Object oldValue,
                                      Object newValue) {
        if(changeSupport != null)
            changeSupport.firePropertyChange(property, oldValue, newValue);
    }
    
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) 
    {
        // The support object is created even for a null listener, which SwingPropertyChangeSupport
        // then does not add.
        if(changeSupport == null)
            changeSupport = new SwingPropertyChangeSupport(this);
        changeSupport.addPropertyChangeListener(listener);
    }
    
    public synchronized void addPropertyChangeListener(String property,
                                                       PropertyChangeListener listener)
    {
        // Unlike the unnamed variant, a null listener returns before any support object is
        // created.
        if(listener == null)  return;
        if(changeSupport == null) changeSupport = 
            new SwingPropertyChangeSupport(this);
        changeSupport.addPropertyChangeListener(property, listener);
    }
    
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
    {
        if(changeSupport != null)
        changeSupport.removePropertyChangeListener(listener);
    }
    
    public synchronized void removePropertyChangeListener(String property,
                                                          PropertyChangeListener listener)
    {
        if(listener == null) return;
        if (changeSupport == null) return;
        changeSupport.removePropertyChangeListener(property, listener);
    }
}
