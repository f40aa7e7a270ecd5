package com.qualavan.security;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.qualavan.util.LatteMatrix;

public class PermissionTableModel extends AbstractTableModel
{
	/**
	 * Column 0 shows name and code, column 1 the permissions.
	 */
	private final String[] columnNames = new String[] 
	{ 
		LABundle.getLAString(13),  
		LABundle.getLAString(14) 
	};
	
	private LatteMatrix rows = new LatteMatrix();

// ===========================================================================

	 public int getColumnCount() { return columnNames.length; }
	 public int getRowCount() { return rows.getRowCount(); }

// ===========================================================================

	public Object getValueAt(int row, int col)
	{
		if (col == 0) // if table column 0, return name, code
		{
			// These casts require columns 1 and 2 of every row to be Strings.
			String name = (String) rows.getElement(row, 1);
			String code = (String) rows.getElement(row, 2);
			return name + " " + code;
		}
		else // otherwise return permissions
		{
			return rows.getElement(row, 3);
		}
	}

// ===========================================================================

	public PermissionTableModel() { } // constructor

// ===========================================================================

	@Override
	public String getColumnName(int col) { return columnNames[col]; }

// ===========================================================================

	@Override
	public boolean isCellEditable(int row, int col) { return false; }

// ===========================================================================

	/** Replaces data rows. */
	public void setRows(LatteMatrix rows)
	{
		// The matrix is kept, not copied. Later changes by the caller show in the table after the
		// next repaint.
		this.rows = rows;
		fireTableDataChanged();
	}

// ===========================================================================

	/** Adds a new row at the end of the data. */
	public void addRow(Vector row)
	{
		rows.addRow(row);
		fireTableDataChanged();
	}

// ===========================================================================

	/** Returns rows that were deleted and deletes rows from struct. */
	public LatteMatrix removeRows(int[] rowsToRemove)
	{
		LatteMatrix removedRows = new LatteMatrix();
		for (int i = 0; i < rowsToRemove.length; i++)
		{
			// The indices must be ascending and distinct. Each removal shifts later rows up by
			// one. Example: {2, 5} removes row 2, then row 4, which was row 5 at the start.
			int row = rowsToRemove[i]-i; // int decrement to ignore earlier dels
			removedRows.addRow(rows.getRow(row));
			rows.remove(row);
		}

		fireTableDataChanged();
		// The removed rows come back in the order they were removed.
		return removedRows;
	}

// ===========================================================================

	/** Returns a duplicate of the data. */
	public LatteMatrix getRows()
	{
		return (LatteMatrix) rows.clone();
	}

// ===========================================================================

	/** Clears row data. */
	public void clearRows()
	{
		rows.removeAllElements();
		fireTableDataChanged();
	}

// ===========================================================================

	/** Sets ordering of name/code or permission columns. */
	public void setRowAccess(int colToSort, boolean isAsc)
	{

		// Column 0 sorts by name (matrix column 1). Any other column sorts by matrix column 3. A
		// descending order is the ascending sort reversed.
		if (colToSort == 0) { rows.sortByColumn(1); }
		else { rows.sortByColumn(3); }

		if (!isAsc) { rows.reverseRows(); }
		fireTableDataChanged();
	} // end of method setRowAccess

} // end of class PermissionTableModel
