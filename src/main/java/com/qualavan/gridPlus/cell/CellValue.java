/*
 * Gives a cell an extra object kept apart from its displayed value.
 */
package com.qualavan.gridPlus.cell;

public interface CellValue {
  public Object getHiddenValue();
  public void setHiddenValue(Object hiddenValue);
}
