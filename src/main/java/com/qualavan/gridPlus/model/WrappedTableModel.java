/*
 * Turns a matrix, vector or two-dimensional array into a table model by wrapping its elements in
 * BaseCell objects at construction. It then serves, edits and prints those cells.
 */
package com.qualavan.gridPlus.model;

import com.qualavan.gridPlus.cell.BaseCell;
import com.qualavan.gridPlus.cell.CellSpan;
import com.qualavan.gridPlus.cell.CellTypes;
import com.qualavan.gridPlus.cell.EditableCell;
import com.qualavan.gridPlus.cell.FormattedCell;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

// Wrap things without cells assigned to them
public class WrappedTableModel extends AbstractTableModel {
  protected LatteMatrix data;

  public WrappedTableModel(LatteMatrix _data){
    // The given matrix is kept by reference, so initCells rewrites the caller's own matrix in
    // place.
    data = _data;
    initCells();
    }
  public WrappedTableModel(Vector _data){
    data = new LatteMatrix(_data);
    initCells();
    }
  public WrappedTableModel(Object[][] _data){
    data = new LatteMatrix(_data);
    initCells();
    }
    /**
     * An element is kept only when it is at once an EditableCell, a CellSpan and a CellTypes.
     * Anything lacking any one of these, null included, is replaced by a BaseCell built from it.
     * For example, an EditableCell that is not a CellSpan gets wrapped.
     */
    protected void initCells(){
      for(int _r = 0; _r < data.getRowCount(); _r++){
        for(int _c = 0; _c < data.getColumnCount(); _c++){
          Object _cell = data.getElement(_r, _c);
          if(!(_cell instanceof EditableCell) ||
            !(_cell instanceof CellSpan) ||
            !(_cell instanceof CellTypes)){
            data.setElement(_r, _c, new BaseCell(data.getElement(_r, _c)));
            }
          }
        }
    }
  public int getRowCount() {
    return( data.getRowCount());
  }

    public int getColumnCount() {
      return(data.getColumnCount());
    }

    public Object getValueAt(int _row, int _col) {
      return(data.getElement(_row, _col));
    }

  /**
   * Requires each element to be an EditableCell, or the cast throws ClassCastException.
   */
  public boolean isCellEditable(int _row, int _col) {
      return( ((EditableCell)data.getElement(_row, _col)).isEditable());
    }

    public void setValueAt(Object _newValue, int _row, int _col) {
      ((EditableCell)data.getElement(_row, _col)).setValue(_newValue);
    }
    /**
     * Prints each row through LatteOut as its index followed by the bracketed cell texts. A
     * 2-column row 0 holding cells with texts x and y prints "0. [x, y]", and with zero columns it
     * prints "0. []". Every element must be a FormattedCell.
     */
    public void printCells() {
      int _rc = data.getRowCount();
      int _cc = data.getColumnCount();
      LatteOut.println();
      for( int _i = 0; _i < _rc; _i++ ) {
        String _row = _i + ". [";
        for(int _j = 0; _j < _cc; _j++){
          FormattedCell _cel = (FormattedCell)data.getElement( _i, _j );
          _row += _cel.getText();
          // Adds the separator after every column except the last.
          if(_j+1 != _cc){
          _row += ", ";
          }
        }
        LatteOut.println( _row + "]");
      }
    }
}
