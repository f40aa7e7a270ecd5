/*
 * Presents one row with one column per entry of the host's getTotals result, with every header
 * reading TOTAL. Each cell event refetches the totals.
 */
package com.qualavan.gridPlus.model;

import com.qualavan.gridPlus.events.CellEvent;

import java.util.Vector;

public class TotalRowModel extends BaseDataModel {
    protected String totalLabel = "TOTAL";
    protected Vector totalValues = new Vector();

    public TotalRowModel(DataHost _model) {
     super(_model);
      totalValues = _model.getTotals(0, _model.getData().getRowCount());
    }
    public int getRowCount() {
    return(1);
    }
    public int getColumnCount() {
    return(totalValues.size());
    }
    /**
     * The row index is ignored because there is only one row.
     */
    public Object getValueAt(int _row, int _col) {
    return(totalValues.get(_col));
    }
    public String getColumnName(int _col) {
    return(totalLabel);
    }

    /**
     * The column count follows the totals size, so additions and removals refire the structure.
     * Updates and moves refire only the data.
     */
    public void onCellAdded(CellEvent _ev) {
    totalValues = model.getTotals(0, model.getData().getRowCount());
    fireTableStructureChanged();
    }
    public void onCellRemoved(CellEvent _ev) {
    totalValues = model.getTotals(0, model.getData().getRowCount());
    fireTableStructureChanged();
    }
    public void onCellUpdated(CellEvent _ev) {
    totalValues = model.getTotals(0, model.getData().getRowCount());
    fireTableDataChanged();
    }
    public void onCellMoved(CellEvent _ev) {
    totalValues = model.getTotals(0, model.getData().getRowCount());
    fireTableDataChanged();
    }
}
