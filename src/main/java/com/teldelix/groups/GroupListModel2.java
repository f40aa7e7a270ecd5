/*
 * List model over a Vector shared by reference with the caller; setItems swaps the Vector and
 * notifies listeners over its whole new index range.
 */
package com.teldelix.groups;

import java.util.Vector;

import javax.swing.AbstractListModel;

public class GroupListModel2 extends AbstractListModel
{
  protected Vector items;

  public GroupListModel2(Vector items)
  {
    this.items = items;
  }

  public Vector getItems()
  {
    return items;
  }

  public void setItems(Vector items)
  {
    this.items = items;
    fireContentsChanged(this, 0, items.size() - 1);
  }

  public Object getElementAt(int index)
  {
    return items.get(index);
  }

  public int getSize()
  {
    return items.size();
  }
}
