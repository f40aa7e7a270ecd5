/*
 * Declares what the table models read from a host: three matrices (data, secondary data and root),
 * column names, headers and a title, plus operations addressed by row and column. The models in
 * this package call getData, getSecondaryData, getRoot, getColumnNames, getRowValues and
 * getTotals. BaseDataModel's constructor casts each host to CellEventSource to register itself, so
 * an implementation must also implement that interface.
 */
package com.qualavan.gridPlus.model;

import com.qualavan.util.LatteMatrix;

import java.util.Vector;

public interface DataHost {
    public LatteMatrix getData();
    public LatteMatrix getSecondaryData();
    public LatteMatrix getRoot();
    public Vector getColumnNames();
    public Vector getHeaders();
    public String getTitle();
    public void refresh();
    public void update();
    public void reset();
    public void recalculate();
    public int[] getCellIndices(int row, int column);
    public int[] findIndices(int row, int column);
    public void setRange(int row, int column);
    public void clearRange(int row, int column);
    public void setValue(int row, int column, int value);
    public void setCellValue(int row, int column, int value);
    public void removeRow(int row);
    public void removeColumn(int column);
    /**
     * TotalColumnModel calls this as (0, data column count) and casts every returned entry to
     * IndexedCell.
     */
    public Vector getRowValues(int startRow, int startColumn);
    /**
     * TotalRowModel calls this as (0, data row count) and shows one column per returned entry.
     */
    public Vector getTotals(int startRow, int startColumn);
    public Vector getFilteredRows(int startRow, int startColumn);
    public Vector getColumnValues(int startRow, int startColumn);
    public void selectCell(int row, int column);
    public void selectRow(int row);
    public void moveCell(int row, int column);
    public void sortByColumn(int column);
    public void swapCells(int row, int column);
    public void insertCell(int row, int column);
    public boolean isEmpty(int row, int column);
    public boolean isValid(int row, int column);
    public void setFlag(int row, int column, boolean flag);
    public void setEnabled(int row, int column, boolean flag);
    public boolean[] getFlags(int row, int column);
    public boolean[] getSelection(int row, int column);
    public boolean isSelected(int row, int column);
    public boolean isVisible(int row, int column);
    public void setNumber(int row, int column, double value);
    public void setAmount(int row, int column, double value);
    public boolean isDirty();
    public void setModified(boolean value);
    public boolean isReadOnly();
    public void setTotal(double amount);
}
