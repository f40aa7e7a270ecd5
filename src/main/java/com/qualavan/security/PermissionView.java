package com.qualavan.security;

import java.util.Vector;

// ===========================================================================
// ===========================================================================
/**
 * Interface documenting the basic functions a view of the security data needs.
 */
interface PermissionView
{
	/** Updates the data view. */
	public void refresh();

	/** Sets the table row data. */
	public void setRows(Vector rowData);

	/** Sets the table row selection to a specific row. */
	public void selectRow(Object row);
	
	/** Sets the selected row index. */
	public void selectIndex(int index);

	/** Adds a row into the table. */
	public void addRow(Object row);

	/** Deletes the row that matches the indicated row. */
	public void deleteRow(Object row);

	/** Clears all row selections. */
	public void clearSelection();
} // end of interface PermissionView
