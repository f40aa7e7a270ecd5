/*
 * Shows the host's primary data matrix as a Swing table whose elements are editable cell objects.
 * Edits go into the cell itself, and then the host fires an event. The host's cell events are
 * turned into table change events.
 */
package com.qualavan.gridPlus.model;

import com.qualavan.gridPlus.cell.EditableCell;
import com.qualavan.gridPlus.events.CellEvent;
import com.qualavan.gridPlus.events.CellEventSource;

public class CellTableModel extends BaseDataModel {
  public CellTableModel(DataHost _model) {
    super(_model);
  }
    public int getRowCount() {
    return(model.getData().getRowCount());
    }

    public int getColumnCount() {
    return(model.getData().getColumnCount());
    }

    public Object getValueAt(int _row, int _col) {
    return(model.getData().getElement(_row, _col));
    }

    /**
     * Every element must be an EditableCell, or this cast throws ClassCastException.
     */
    public boolean isCellEditable(int _row, int _col) {
    return( ((EditableCell)model.getData().getElement(_row, _col)).isEditable());
    }

    /**
     * Stores the value in the existing cell object rather than replacing it, then calls the host's
     * fireEvent with code 4.
     */
    public void setValueAt(Object _newValue, int _row, int _col) {
    ((EditableCell)model.getData().getElement(_row, _col)).setValue(_newValue);
    ((CellEventSource)model).fireEvent(4);
    }

    /**
     * An added cell can change the dimensions, so the whole structure is refired, while a removal
     * refires only the data.
     */
    public void onCellAdded(CellEvent _ev) {
    fireTableStructureChanged();
    }
    public void onCellRemoved(CellEvent _ev) {
    fireTableDataChanged();
    }
}
