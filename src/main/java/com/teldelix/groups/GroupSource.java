/*
 * Supplies member rows: ids in column 0, names in column 1.
 */
package com.teldelix.groups;

import com.qualavan.util.LatteMatrix;

public interface GroupSource
{
  public void open4();
  public void close4();
  public LatteMatrix getRows();
}
