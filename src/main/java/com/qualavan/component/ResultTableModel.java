package com.qualavan.component;

import com.qualavan.util.LatteMatrix;

import javax.swing.table.AbstractTableModel;

/**
 * Defines a simple TableModel that can be used to display query results.
 * The data passed to this class at construction must
 * reflect every column selected in the query. The getColumnCount(),
 * getRowCount(), and getValueAt(int, int) methods are implemented according
 * to the method descriptions of TableModel interface.
 *
 */
public class ResultTableModel extends AbstractTableModel
{
	static final long serialVersionUID = 1L;

	protected String[] columnNames;
	protected LatteMatrix data;

	/**
	 * Sole constructor for Result Table Model. Requires a String[] Column Names
	 * to be passed, where each entry in the array is a Column Name corresponding
	 * to that column in the Result Set. Additionally a LatteMatrix capable
	 * of holding all the data queried must be passed as well.
	 */
	public ResultTableModel(String[] columnNames, LatteMatrix matrix)
	{
		this.columnNames = columnNames;
		this.data = matrix;
	}

	/**
	 * Returns the number of columns as defined by the length of the Column Names
	 * parameter passed at construction.
	 */
	public int getColumnCount() { return this.columnNames.length; }

	/**
	 * Returns the number of rows returned by the query as defined by the length
	 * of the data passed at construction.
	 */
	public int getRowCount() { return data.getRowCount(); }

	/**
	 * Returns the corresponding element of the LatteMatrix defined at
	 * construction that corresponds to the Row-Column selected.
	 */
	public Object getValueAt(int row, int column)
	{
		return data.getElement(row, column);
	}

	public String getColumnName(int column)
	{
		return this.columnNames[column];
	}

	public boolean isCellEditable(int x, int y)
	{
		return false;
	}

	public void sortByColumn(int c, boolean b)
	{
		data.quickSortRows(c, 0, data.getRowCount() - 1, b);
	}
	
}
