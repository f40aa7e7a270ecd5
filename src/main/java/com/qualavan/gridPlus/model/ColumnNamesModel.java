package com.qualavan.gridPlus.model;

import com.qualavan.gridPlus.events.CellEvent;

/**
 * Table model over the secondary data of the DataHost, with column
 * headers taken from the host's column names.
 */
public class ColumnNamesModel extends BaseDataModel {
  public ColumnNamesModel(DataHost _model) {
    super(_model);
  }
    public int getRowCount() {
    return(model.getSecondaryData().getRowCount());
    }
    public int getColumnCount() {
    return(model.getSecondaryData().getColumnCount());
    }
    public Object getValueAt(int _row, int _col) {
    return(model.getSecondaryData().getElement(_row, _col));
    }
    public String getColumnName(int _col) {
    // Needs at least as many column names as secondary columns, else get throws; a null name
    // throws NullPointerException.
    return( model.getColumnNames().get(_col).toString());
    }
    /**
     * Add rebuilds the structure and update repaints data; remove and move keep the no-op
     * defaults.
     */
    public void onCellAdded(CellEvent _ev) {
    fireTableStructureChanged();
    }

    public void onCellUpdated(CellEvent _ev) {
    fireTableDataChanged();
    }
}
