/*
 * Reads the host's root matrix cell by cell. Cells stay uneditable under AbstractTableModel's
 * default. Additions refire the structure and moves refire the data, while removals and updates
 * fall to the inherited empty handlers.
 */
package com.qualavan.gridPlus.model;

import com.qualavan.gridPlus.events.CellEvent;

/**
 * Table model over the root matrix of the DataHost.
 */
public class ViewTableModel extends BaseDataModel {
  public ViewTableModel(DataHost _model) {
    super(_model);
  }
    public int getRowCount() {
    return(model.getRoot().getRowCount());
    }
    public int getColumnCount() {
    return(model.getRoot().getColumnCount());
    }
    public Object getValueAt(int _row, int _col) {
    return(model.getRoot().getElement(_row, _col));
    }

    public void onCellAdded(CellEvent _ev) {
    fireTableStructureChanged();
    }

    public void onCellMoved(CellEvent _ev) {
    fireTableDataChanged();
    }
}
