/*
 * Table model over a LatteMatrix held in the inherited data field; setRows swaps in a whole new
 * matrix and tells attached tables everything changed.
 */
package com.teldelix.groups;

import com.qualavan.component.ResultTableModel;
import com.qualavan.util.LatteMatrix;

public class GroupTableModel extends ResultTableModel
{
  public GroupTableModel(String[] columnNames, LatteMatrix rows)
  {
    super(columnNames, rows);
  }

  public LatteMatrix getRows()
  {
    return data;
  }

  public void setRows(LatteMatrix rows)
  {
    this.data = rows;
    fireTableDataChanged();
  }
}
