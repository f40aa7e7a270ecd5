/*
 * Presents a LatteMatrix as an editable Swing table model, reading and writing its elements in
 * place.
 */
package com.qualavan.grid;

import com.qualavan.util.LatteMatrix;
import com.qualavan.util.PivotTable;

import javax.swing.table.AbstractTableModel;

class WrappedTableModel extends AbstractTableModel {
    
  public LatteMatrix data;

	public WrappedTableModel(LatteMatrix rhs){
		data = rhs;
	}

    public int getColumnCount() {
			return data.getColumnCount();
    }

    public int getRowCount() {
			return data.getRowCount();
    }

    public Object getValueAt( int row, int col ) {
			return data.getElement(row,col);
    }

    public boolean isCellEditable( int row, int col ) {
			return true;
    }

    /**
     * Text is stored as an Integer when it parses, so "42" becomes 42; text like "4x" is stored as
     * null, and non-String values pass through unchanged. Each edit fires a full data-changed
     * event, so listeners redraw the whole table.
     */
    public void setValueAt( final Object obj, int row, int col) {
			Object newObj = obj;
			try{
 				if (obj instanceof String){
 					newObj = (Object) Integer.valueOf((String)obj);
 				}
			} catch (NumberFormatException e){
				newObj = null;
			}
			data.setElement(row, col, newObj);
			fireTableDataChanged();
    }
  
	public static PivotTable sharedInstance = null;


}
