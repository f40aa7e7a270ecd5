package com.qualavan.component;

import com.qualavan.forms.FormColumn;
import com.qualavan.util.LatteMatrix;

import java.util.Vector;

/**
 * A table model that only shows certain
 * columns of the underlying data.
 */
public class ColumnSelectTableModel extends ResultTableModel {
	static final long serialVersionUID = 1L;
	protected FormColumn[] columns;
	protected Vector visibleColumns;
	
	public ColumnSelectTableModel(FormColumn[] columns, LatteMatrix data) {
		// don't pass any column names; the columns are
		// taken from the visible columns instead
		super(null, data);
		this.columns = columns;
		visibleColumns = new Vector();
		for (int i=0; i<columns.length; i++) {
			// Only editable columns are shown. visibleColumns maps a view index to an index into
			// columns and the data.
			if (columns[i].isEditable()) visibleColumns.addElement(Integer.valueOf(i));
		}
	}

	/**
	 * Returns the values in the matrix for the specified row.
	 *
	 * @return  all values in the specified row.
	 * @see LatteMatrix#getRow
	 */
	public Vector getRowValues(int row) {
		// Returns the whole row, hidden columns included, indexed by model column.
		return data.getRow(row);
	}

	/**
	 * Example: if only columns 1 and 3 are editable, view column 0 maps to 1 and view column 1
	 * maps to 3.
	 */
	public int toModelColumn(int viewColumnIndex) {
		return ((Integer)visibleColumns.get(viewColumnIndex)).intValue();
	}

	public FormColumn getColumn(int col) {
		return columns[toModelColumn(col)];
	}

	public int getColumnCount() { return visibleColumns.size(); }
	public String getColumnName(int col)
	{ return getColumn(col).getLabel(); }
	
	public Object getValueAt(int row, int col) {
		int mcol = toModelColumn(col);
		// The value passes through the column's converter, so the table shows display form rather
		// than the stored object.
		return columns[mcol].getFormType().getConverter().toDisplay(data.getElement(row, mcol));
	}
}
