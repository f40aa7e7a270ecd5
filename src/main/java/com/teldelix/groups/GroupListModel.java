/*
 * Swing list model over a LatteMatrix that shows one list entry per matrix row, using the value at
 * column index 1 of that row.
 */
package com.teldelix.groups;

import com.qualavan.util.LatteMatrix;

import javax.swing.AbstractListModel;

public class GroupListModel
   extends AbstractListModel
{
	protected LatteMatrix data;

	public GroupListModel(LatteMatrix data)
  	{
		this.data = data;
  	}

  	public LatteMatrix getData()
  	{
  		return data;
  	}

  	public void setData(LatteMatrix data)
  	{
    	this.data = data;
    	// Listeners are told rows 0 to rowCount-1 changed, so data must be non-null; an empty
    	// matrix gives the range 0 to -1.
    	fireContentsChanged(this, 0, data.getRowCount()-1);
  	}

  	public Object getElementAt(int index)
  	{
      	return data.getElement(index,1);
  	}

  	public int getSize()
  	{
    	return data.getRowCount();
  	}
}
