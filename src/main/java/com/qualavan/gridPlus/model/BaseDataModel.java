package com.qualavan.gridPlus.model;

import com.qualavan.gridPlus.events.CellEvent;
import com.qualavan.gridPlus.events.CellEventSource;
import com.qualavan.gridPlus.events.CellListener;

import javax.swing.table.AbstractTableModel;

/**
 * The parent of all table models over a DataHost. Registers itself
 * as a cell listener on the host it is created with.
 */
public abstract class BaseDataModel extends AbstractTableModel implements ModelHolder, CellListener {
  protected DataHost model = null;

  /**
   * The host must implement CellEventSource, or the cast below throws.
   */
  protected BaseDataModel(DataHost _model) {
    model = _model;
    ((CellEventSource)model).addCellListener(this);
  }

    public DataHost getModel() {
    return(model);
    }

    /**
     * Only the field changes; this model stays registered with the first host and is not added to
     * the new one.
     */
    public void setModel(DataHost _model) {
      model = _model;
    }

    // Defaults do nothing
    public void onCellAdded(CellEvent _ev) {
    }
    public void onCellRemoved(CellEvent _ev) {
    }
    public void onCellUpdated(CellEvent _ev) {
    }
    public void onCellMoved(CellEvent _ev) {
    }
}
