/*
 * Read-side contract for a cross-tab result: the value and header matrices, the header titles, a
 * combine step that turns a data host into a matrix, and clear.
 */
package com.qualavan.gridPlus.resultset;

import com.qualavan.gridPlus.model.DataHost;
import com.qualavan.util.LatteMatrix;

import java.util.Vector;

/**
	The interface of a result set
*/
public interface ResultSet2 {

	public LatteMatrix getValuesMatrix();

	public LatteMatrix getRowHeadersMatrix();
	
	public LatteMatrix getColumnHeadersMatrix();

	public LatteMatrix combine(DataHost host);
	
	public Vector getRowTitles();
	
	public Vector getColumnTitles();

	public void clear();
}
