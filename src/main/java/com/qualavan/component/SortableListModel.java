/*
 * Keeps a Vector of items for a Swing list and sorts them in natural order, reversing the result
 * when descending order is set. Each change fires the matching list event.
 */
package com.qualavan.component;

import java.util.Collections;
import java.util.Vector;

import javax.swing.AbstractListModel;

/** A list model that can be sorted and made descending. This currently is NOT thread
 * safe, and has Object rather than Sortable type assumptions.
 *
 */
public class SortableListModel extends AbstractListModel
{
	private Vector items;
	private boolean sortDescending = false;

	public SortableListModel() { items = new Vector(); }
	/**
	 * The caller's Vector is kept as is, so any change made to it directly fires no event.
	 */
	public SortableListModel(Vector v) { items = v; }

	public int getSize() { return items.size(); }
	public Object getElementAt(int i) { return items.elementAt(i); }

	public void sort()
	{
		// Throws ClassCastException if the items are not mutually Comparable.
		Collections.sort(items);
		if(sortDescending)
			Collections.reverse(items);
		fireContentsChanged(this, 0, items.size() - 1);
	}

	public void setItems(Vector v)
	{
		items = v;
		sort();
	}

	public void addItem(Object o)
	{
		int sz = items.size();
		items.addElement(o);
		fireIntervalAdded(this, sz, sz);
	}

	public void addItemAndSort(Object o)
	{
		int sz = items.size();
		items.addElement(o);
		// The add event reports the end position. The sort then fires a change over the whole
		// list, since the new item may have moved.
		fireIntervalAdded(this, sz, sz);
		sort();
	}

	public void removeItem(Object o)
	{
		// The index is taken before removal; removeElement drops only the first equal item, and
		// nothing is fired when the item is absent.
		int index = items.indexOf(o);
		items.removeElement(o);
		if(index >= 0)
			fireIntervalRemoved(this, index, index);
	}

	public void removeItemAt(int index)
	{
		items.removeElementAt(index);
		fireIntervalRemoved(this, index, index);
	}

	public void clearItems()
	{
		// The last index is captured before clearing, and an empty list fires nothing.
		int sz = items.size() -1;
		items.removeAllElements();
		if (sz >= 0)
			fireIntervalRemoved(this, 0, sz);
	}

	public void setDescending(boolean i)
	{
		sortDescending = i;
		sort();
	}

	public Vector getItems() { return items; }
}
