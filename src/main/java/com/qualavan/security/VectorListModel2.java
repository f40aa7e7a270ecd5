/*
 * A Swing list model backed by a Vector, where each change to the vector fires the ListDataEvent
 * that describes it.
 */
package com.qualavan.security;

import java.util.Collections;
import java.util.Vector;

import javax.swing.AbstractListModel;

public class VectorListModel2 extends AbstractListModel implements PermissionView
{
	private Vector items;

public VectorListModel2()
{	items=new Vector();
}

public int getSize() {return items.size();}

public Object getElementAt(int index) {return items.elementAt(index);}

public void refresh()
{
	Collections.sort(items);
	this.fireContentsChanged(this,0,items.size()-1);
}

/**
 * The model adopts the caller's Vector itself and sorts it in place, so the caller sees the new
 * order.
 */
public void setRows(Vector other_rows) {this.items = other_rows; refresh();}

public void selectRow(Object key)		// appends the key at the end
{
	int index = items.size();
	items.addElement(key);
	this.fireIntervalAdded(this,index,index);
}

public void deleteRow(Object key)		// appends the key and sorts the list
{
	int index = items.size();
	items.addElement(key);
	this.fireIntervalAdded(this,index,index);	// add as new
	refresh();
}

public void addRow(Object key)			// removes the key if present
{
	// The index is read before removal so the event reports where the key was, and no event fires
	// if the key was absent.
	int index = items.indexOf(key);
	items.removeElement(key);
	if(index >= 0) this.fireIntervalRemoved(this,index,index);
}

public void selectIndex(int index)
{
	items.removeElementAt(index);
	this.fireIntervalRemoved(this,index,index);
}

public void clearSelection() 		// removes all keys
{
	// The size is read before clearing so the event covers the old range.
	int last_index = items.size() - 1;
	items.removeAllElements();
	if(last_index >= 0) this.fireIntervalRemoved(this,0,last_index);
}
}
