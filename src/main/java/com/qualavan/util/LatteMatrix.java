package com.qualavan.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * LatteMatrix derives from the Vector class and implements a
 * (rectangular) matrix of Objects.
 * 
 */

public class LatteMatrix extends Vector {
	/**
	 * Constructs an empty LatteMatrix object.
	 */
	public LatteMatrix() {
		super();
	}

	/**
	 * Constructs a LatteMatrix object from the passed 2D array of Objects.
	 * This array will correspond with the rows of the LatteMatrix.
	 * 
	 * @param m
	 *            a 2D array of Objects
	 */
	public LatteMatrix(Object[][] m) {
		// Row lengths are not checked, so a ragged array leaves getColumnCount reporting only row
		// 0's width.
		super(toVectorOfRows(m));
	}

	/**
	 * Constructs a LatteMatrix from a Vector of Vectors
	 * 
	 * @param v
	 *            a Vector, where each element is a Vector in itself.
	 */
	public LatteMatrix(Vector v) {
		// The outer Vector is copied, but the row Vectors themselves are shared with the caller.
		super(v);
	}

	/**
	 * Returns the object within the specified row and column.
	 * 
	 * @param row
	 *            the index of the row to search
	 * @param column
	 *            the index of the column within that row to search
	 * @return the object within the specified row and column.
	 */
	public Object getElement(int row, int column) {
		try {
			// Vector.get throws ArrayIndexOutOfBoundsException for a bad row or column index. It
			// is caught here, so callers never see it. A row that is not a Vector causes a
			// ClassCastException, which is not caught.
			Vector v = (Vector) get(row);
			return v.get(column);
		} catch (ArrayIndexOutOfBoundsException exception) {
			LatteOut.println("LatteMatrix Exception...");
			System.out.print("Array index out of bounds in ");
			LatteOut.println("[" + row + "," + column + "]");
			// An out-of-range cell yields a fresh Object rather than null. It equals no stored
			// element, and its toString is never a stored value.
			return new Object();
		}
	}

	/**
	 * Replaces the object within the specified row and column.
	 * 
	 * @param row
	 *            the index of the row to search
	 * @param column
	 *            the index of the column within that row to search
	 * @param value
	 *            the object with which to replace the old object.
	 */
	public void setElement(int row, int column, Object value) {
		// An out-of-range cell is logged and the matrix is left unchanged.
		try {
			((Vector) get(row)).set(column, value);
		} catch (ArrayIndexOutOfBoundsException exception) {
			LatteOut.println("LatteMatrix Exception...");
			System.out.print("Array index out of bounds in ");
			LatteOut.println("[" + row + "," + column + "]");
		}
	}

	/**
	 * Adds a Vector with elements to the end of the matrix.
	 * 
	 * @param row
	 *            a Vector
	 * @return true if the new row was added, false otherwise
	 */
	public boolean addRow(Vector row) {
		// The first row fixes the width. Later rows must match row 0's length: after a 3-element
		// row, a 2-element row returns false.
		if (getRowCount() == 0 || getColumnCount() == row.size()) {
			addElement(row);
			return true;
		}
		return false;
	}

	/**
	 * Adds a row represented by an array at the end of the matrix.
	 * 
	 * @param row
	 *            an array representing a matrix row.
	 * @return true if the new row was added, false otherwise.
	 */
	public boolean addRowArray(Object[] row) {
		// The Vector copies the elements of the array view, so later writes to the array do not
		// reach the row.
		return addRow(toVector(row));
	}

	/**
	 * Adds a Vector with elements to the end of each row in the matrix.
	 * 
	 * @param column
	 *            a Vector, where each element will be added to the end of each
	 *            corresponding row.
	 * @return true if the new column was added, false otherwise.
	 */
	public boolean addColumn(Vector column) {
		// An empty column is rejected even when the matrix is empty.
		if (column.size() != 0) {
			// On an empty matrix each element becomes a one-element row: [a, b] gives a 2x1
			// matrix.
			if (getRowCount() == 0) {
				for (int i = 0; i < column.size(); i++)
					addRowArray(new Object[] { column.get(i) });
			} else {
				// The column length must equal the row count; on a mismatch no row is touched.
				if (column.size() == getRowCount()) {
					for (int i = 0; i < column.size(); i++) {
						getRow(i).addElement(column.get(i));
					}
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Adds a vector with elements to the end of each row in the matrix.
	 * 
	 * @param column
	 *            an array,where each element will be added to the end of each
	 *            corresponding row.
	 * @return true if the new column was added, false otherwise.
	 */
	public boolean addColumnArray(Object[] column) {
		return addColumn(toVector(column));
	}

	/**
	 * Returns a Vector representation of a row in the matrix.
	 * 
	 * @param row
	 *            the index of the matrix row to return.
	 * 
	 */
	public Vector getRow(int row) {
		try {
			// Returns the stored row itself, so edits to it change the matrix. A bad index gives a
			// new empty Vector instead.
			return (Vector) get(row);
		} catch (ArrayIndexOutOfBoundsException exception) {
			LatteOut.println("LatteMatrix Exception...");
			System.out.print("Array index out of bounds in ");
			LatteOut.println("the row index: " + row);
			return new Vector();
		}
	}

	/**
	 * Returns a Vector representation of a column in the matrix.
	 * 
	 * @param column
	 *            the index of the matrix column to return.
	 * 
	 */
	public Vector getColumn(int column) {
		// One entry per row. An out-of-range column yields getElement's placeholder objects rather
		// than an exception.
		Vector result = new Vector();
		for (int i = 0; i < getRowCount(); i++) {
			result.addElement(getElement(i, column));
		}
		return result;
	}

	/**
	 * Returns the number of rows in the matrix.
	 * 
	 * @return the number of rows in the matrix.
	 */
	public int getRowCount() {
		return size();
	}

	/**
	 * Returns the number of columns in the matrix.
	 * 
	 * @return the number of columns in the matrix.
	 */
	public int getColumnCount() {
		// Assume number of columns in all rows will be the same
		if (size() > 0) {
			// Only row 0 is measured; every row is assumed to have its width.
			return getRow(0).size();
		} else {
			return 0;
		}
	}

	/**
	 * Returns a 2D array of Objects that corresponds to the LatteMatrix.
	 * 
	 */
	public Object[][] toArray2() {
		// The width comes from row 0. copyInto needs every row to fit in it, and shorter rows
		// leave trailing nulls.
		Object[][] matrixArray = new Object[getRowCount()][getColumnCount()];
		for (int i = 0; i < getRowCount(); i++) {
			getRow(i).copyInto(matrixArray[i]);
		}
		return matrixArray;
	}

	/**
	 * Records index under key; positionMap maps each sort key to the original indices that share
	 * it, in order.
	 */
	private static void addPosition(Hashtable positionMap, Object key, int index) {
		Vector positions = (Vector) positionMap.get(key);
		if (positions == null) {
			positions = new Vector();
			positionMap.put(key, positions);
		}
		positions.addElement(new Integer(index));
	}

	/**
	 * Takes the first original index still recorded under key.
	 */
	private static int takePosition(Hashtable positionMap, Object key) {
		return ((Integer) ((Vector) positionMap.get(key)).remove(0)).intValue();
	}

	/**
	 * Sorts the rows of the matrix such that the row's associated with the
	 * sorted values in the column specified are at the top (in ascending order.)
	 * 
	 * @param column
	 *            the index of the column to search in to determine the sort
	 *            order.
	 */
	public void sortRows(int column) {
		Vector keyRows = new Vector();
		Hashtable positionMap = new Hashtable();
		// Set up the row order
		for (int i = 0; i < size(); i++) {
			// The key is the cell's text followed by the whole row's text. Rows order by string
			// comparison, so "10" sorts before "9", and ties fall to the rest of the row.
			keyRows.addElement(getElement(i, column).toString() + " "
					+ getRow(i).toString());
		}
		for (int j = 0; j < size(); j++) {
			// Maps each key back to the original indices of the rows that share it.
			addPosition(positionMap, keyRows.get(j), j);
		}
		Collections.sort(keyRows);
		// The clone is shallow, so it keeps the original row order while set() below overwrites
		// positions in this matrix.
		LatteMatrix result = (LatteMatrix) clone();
		for (int j = 0; j < size(); j++) {
			set(j, result.getRow(takePosition(positionMap, keyRows.get(j))));
		}
	}

	/**
	 * Sorts the column of the matrix such that the columns' associated with the
	 * sorted values in the row specified are at the left-most position (in
	 * ascending order.)
	 * 
	 * @param row
	 *            the index of the row to search in to determine the sort order.
	 */
	public void sortColumns(int row) {
		Vector keyColumns = new Vector();
		Hashtable positionMap = new Hashtable();
		// Set up the column order
		for (int i = 0; i < getColumnCount(); i++) {
			// Same key scheme as sortRows, built from each column's text.
			keyColumns.addElement(getElement(row, i).toString() + " "
					+ getColumn(i).toString());
		}
		for (int j = 0; j < getColumnCount(); j++) {
			addPosition(positionMap, keyColumns.get(j), j);
		}
		Collections.sort(keyColumns);
		LatteMatrix result = (LatteMatrix) clone();
		// The matrix is emptied and rebuilt column by column; the first addColumn recreates the
		// rows.
		removeAllElements();
		for (int j = 0; j < result.getColumnCount(); j++) {
			addColumn(result.getColumn(takePosition(positionMap, keyColumns.get(j))));
		}
	}

	/**
	 * Sorts the rows of the matrix such that the row's associated with the
	 * sorted values in the column specified are at the top (in ascending order).
	 * 
	 * @param column
	 *            the index of the column to search in to determine the sort
	 *            order.
	 */
	public void sortByIntColumn(int column) {
		try {
			// Bubble sort with n-1 passes of adjacent swaps. Every cell in the column must be an
			// Integer. Any exception stops the sort with a log message, and swaps already made
			// remain.
			int last = size() - 1;
			// Sort by the column specified
			for (int outer = 0; outer < last; outer++) {
				for (int inner = 0; inner < last; inner++) {
					if (((Integer) getElement(inner, column)).intValue() > ((Integer) getElement(
							inner + 1, column)).intValue()) {
						// Swap places
						Vector temp = (Vector) get(inner);
						set(inner, (Vector) get(inner + 1));
						set(inner + 1, temp);
					}
				}
			}
		} catch (Exception e) {
			LatteOut.println("ERROR: Sorting by integers");
		}
	}

	/**
	 * Inserts a row at the index specified in the matrix.
	 * 
	 * @param index
	 *            the index to position the inserted row.
	 * @param newRow
	 *            the Vector representing the matrix row to insert.
	 */
	public void insertRow(int index, Vector newRow) {
		// Only insert rows with the correct number of columns
		if (newRow.size() != getColumnCount()) {
			return;
		}
		// On an empty matrix the width is 0, so only an empty row passes the check above.
		// insertElementAt throws for an index past size().
		insertElementAt(newRow, index);
	}

	/**
	 * Inserts a row at the index specified in the matrix.
	 * 
	 * @param index
	 *            the index to position the inserted row.
	 * @param newRow
	 *            the array of objects representing the matrix row to insert.
	 */
	public void insertRowArray(int index, Object[] newRow) {
		// Only insert rows with the correct number of columns
		if (newRow.length != getColumnCount()) {
			return;
		}
		// Same width rule as insertRow; the array is copied into a new Vector.
		insertElementAt(toVector(newRow), index);
	}

	/**
	 * Inserts a column at the index specified in the matrix.
	 * 
	 * @param index
	 *            the index to position the inserted column.
	 * @param newColumn
	 *            the Vector representing the matrix column to insert.
	 */
	public void insertColumn(int index, Vector newColumn) {
		// On an empty matrix only an empty column passes, and then nothing is inserted.
		int rowCount = getRowCount();
		// Only insert columns with the correct number of rows
		if (newColumn.size() != rowCount) {
			return;
		}
		for (int i = 0; i < rowCount; i++) {
			// index must be at most each row's length, or insertElementAt throws.
			getRow(i).insertElementAt(newColumn.get(i), index);
		}
	}

	/**
	 * Inserts a column at the index specified in the matrix.
	 * 
	 * @param index
	 *            the index to position the inserted column.
	 * @param newColumn
	 *            the array of objects representing the matrix column to insert.
	 */
	public void insertColumnArray(int index, Object[] newColumn) {
		int rowCount = getRowCount();
		// Only insert columns with the correct number of rows
		if (newColumn.length != rowCount) {
			return;
		}
		for (int i = 0; i < rowCount; i++) {
			getRow(i).insertElementAt(newColumn[i], index);
		}
	}

	/**
	 * Removes a row from the matrix at the index specified.
	 * 
	 * @param index
	 *            the index of the row to be removed.
	 */
	public void removeRow(int index) {
		// A bad index throws; unlike getRow it is not caught.
		remove(index);
	}

	/**
	 * Removes a column from the matrix at the index specified.
	 * 
	 * @param index
	 *            the index of the column to be removed.
	 */
	public void removeColumn(int index) {
		int rowCount = getRowCount();
		for (int i = 0; i < rowCount; i++) {
			// Every row must have the index, or remove throws.
			getRow(i).remove(index);
		}
	}

	/**
	 * Replaces a row object in the matrix at the index specified.
	 * 
	 * @param index
	 *            the index of the row to be replaced.
	 * @param row
	 *            the new row Vector
	 */
	public void setRow(int index, Vector row) {
		// Only replace rows with the correct number of columns
		if (row.size() != getColumnCount()) {
			// The row is stored by reference; set throws for an index outside 0..size()-1.
			return;
		}
		set(index, row);
	}

	/**
	 * Replaces a row object in the matrix at the index specified.
	 * 
	 * @param index
	 *            the index of the row to be replaced.
	 * @param row
	 *            the new row represented by an array.
	 */
	public void setRowArray(int index, Object[] row) {
		if (row.length != getColumnCount()) {
			return;
		}
		set(index, toVector(row));
	}

	/**
	 * Replaces a column object in the matrix at the index specified.
	 * 
	 * @param index
	 *            the index of the column to be replaced.
	 * @param column
	 *            the new column represented by a Vector object.
	 */
	public void setColumn(int index, Vector column) {
		int rowCount = getRowCount();
		// Only replace columns with the correct number of rows
		if (column.size() != rowCount) {
			return;
		}
		for (int i = 0; i < rowCount; i++) {
			// Goes through setElement, so an out-of-range cell is logged and skipped for that row
			// only.
			setElement(i, index, column.get(i));
		}
	}

	/**
	 * Replaces a column object in the matrix at the index specified.
	 * 
	 * @param index
	 *            the index of the column to be replaced.
	 * @param column
	 *            the new column represented by an array.
	 */
	public void setColumnArray(int index, Object[] column) {
		int rowCount = getRowCount();
		if (column.length != rowCount) {
			return;
		}
		for (int i = 0; i < rowCount; i++) {
			setElement(i, index, column[i]);
		}
	}

	/**
	 * Transposes the rows and columns of the matrix.
	 * 
	 */
	public void transpose() {
		// Each row becomes a column of result, so a 2x3 matrix becomes 3x2. Rows of result are new
		// Vectors holding the same elements.
		LatteMatrix result = new LatteMatrix();
		int rowCount = getRowCount();
		for (int i = 0; i < rowCount; i++) {
			result.addColumn(getRow(i));
		}
		// Clearing and copying back keeps this object's identity for anyone holding it.
		removeAllElements();
		rowCount = result.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			addRow(result.getRow(i));
		}
	}

	/**
	 * Moves a row in the matrix from a specified index to another index.
	 * 
	 * @param fromIndex
	 *            the index of the row to move.
	 * @param toIndex
	 *            the index to put the row
	 */
	public void moveRow(int fromIndex, int toIndex) {
		if (fromIndex == toIndex) {
			return;
		}
		// After the removal, later rows shift down and toIndex refers to the shortened matrix. For
		// [A,B,C], moveRow(0,2) removes A, and 2 equals the new count, so the result is [B,C,A].
		Vector row = getRow(fromIndex);
		removeRow(fromIndex);
		if (toIndex == getRowCount()) {
			addRow(row);
		} else {
			insertRow(toIndex, row);
		}
	}

	/**
	 * Moves a column in the matrix from a specified index to another index.
	 * 
	 * @param fromIndex
	 *            the index of the column to move.
	 * @param toIndex
	 *            the index to put the column
	 */
	public void moveColumn(int fromIndex, int toIndex) {
		if (fromIndex == toIndex) {
			return;
		}
		// getColumn returns a new Vector, so it survives removeColumn.
		Vector column = getColumn(fromIndex);
		removeColumn(fromIndex);

		// Compared with the width after removal, as in moveRow.
		if (toIndex == getColumnCount()) {
			addColumn(column);
		} else {
			insertColumn(toIndex, column);
		}
	}

	/**
	 * Returns a Vector object containing the unique elements in the 'row'
	 * specified.
	 * 
	 * @param row
	 *            the index of the row to search.
	 * @return a Vector object containing the unique elements in specified row.
	 */
	public Vector getUniqueRow(int row) {
		// Order of first appearance is kept.
		return distinct(getRow(row));
	}

	/**
	 * Returns a Vector object containing the unique elements in the 'column'
	 * specified.
	 * 
	 * @param column
	 *            the index of the column to search.
	 * @return a Vector object containing the unique elements in specified
	 *         column.
	 */
	public Vector getUniqueColumn(int column) {
		return distinct(getColumn(column));
	}

	/**
	 * Reverses the orderings of the rows in the matrix.
	 * 
	 */
	public void reverseRows() {
		// The shallow clone keeps the row references while this matrix is cleared; the same row
		// objects are re-added.
		LatteMatrix copy = (LatteMatrix) clone();
		removeAllElements();

		// i runs from the row count down to 1, so rows are taken from the last to index 0.
		for (int i = copy.getRowCount(); i > 0; i--) {
			addRow(copy.getRow(i - 1));
		}
	}

	/**
	 * Reverses the orderings of the columns in the matrix.
	 * 
	 */
	public void reverseColumns() {
		// Cleared first so the first addColumn recreates one row per element.
		LatteMatrix copy = (LatteMatrix) clone();
		removeAllElements();

		for (int i = copy.getColumnCount(); i > 0; i--) {
			addColumn(copy.getColumn(i - 1));
		}
	}

	// Static Methods...
	/**
	 * Converts an array of objects to a Vector object.
	 * 
	 * @param a
	 *            an array of objects
	 * @return a Vector representation of the array.
	 */
	public static Vector toVector(Object[] a) {
		// Arrays.asList throws NullPointerException for a null array.
		return new Vector(Arrays.asList(a));
	}

	/**
	 * Converts a 2D array of Objects to a Matrix where each row is represented
	 * by a Vector object.
	 * 
	 * @param m
	 *            a 2D array of Objects
	 * @return a Vector object, where each element is a Vector object
	 *         representing the corresponding values in that row.
	 */
	public static Vector toVectorOfRows(Object[][] m) {
		Vector result = new Vector();
		for (int i = 0; i < m.length; i++) {
			// Each inner array becomes one row; lengths are not compared.
			result.addElement(toVector(m[i]));
		}
		return result;
	}

	/**
	 * Converts a Vector representing a matrix column into a Vector of
	 * single-element rows.
	 * 
	 * @param column
	 *            a Vector containing Objects
	 * @return a Vector object of Vectors, where each element is a Vector
	 *         containing one element.
	 */
	public static Vector toColumnMatrix(Vector column) {
		// [a, b] becomes [[a], [b]].
		Vector result = new Vector();
		int columnSize = column.size();
		for (int i = 0; i < columnSize; i++) {
			Vector tempRow = new Vector();
			tempRow.addElement(column.get(i));
			result.addElement(tempRow);
		}
		return result;
	}

	/**
	 * Returns a Vector object containing only unique elements found in the
	 * the parameter row.
	 * 
	 * @param row
	 *            a Vector representation of a row in a matrix.
	 * @return a Vector object containing unique elements.
	 */
	public static Vector distinct(Vector row) {
		Vector temp = new Vector();
		int rowSize = row.size();
		for (int i = 0; i < rowSize; i++) {
			// indexOf uses equals, so the first of equal elements is kept; cost grows with the
			// square of the length.
			if (temp.indexOf(row.get(i)) == -1) {
				temp.addElement(row.get(i));
			}
		}
		return temp;
	}

	/**
	 * Prints the 2D array of Objects provided as a formatted matrix.
	 * 
	 * @param m
	 *            a 2D array of Objects.
	 */
	public static void printMatrix(Object[][] m) {
		for (int row = 0; row < m.length; row++) {
			System.out.print("[");
			for (int column = 0; column < m[row].length; column++) {
				System.out.print(" " + m[row][column] + " ");
			}

			LatteOut.println("]");
		}
	}

	/**
	 * Prints the LatteMatrix object as a formatted matrix.
	 * 
	 */
	public void print() {
		for (int row = 0; row < getRowCount(); row++) {
			LatteOut.println(row + ". [" + getRow(row) + "]");
		}
		LatteOut.println();
	}

	/**
	 * Returns a String representation of the LatteMatrix object as a formatted
	 * matrix.
	 * 
	 */
	public String toString() {
		String token = new String();
		for (int row = 0; row < getRowCount(); row++) {
			// Each line reads like "0. [[a, b]]" because the row's own toString adds brackets. An
			// empty matrix gives "".
			token += row + ". [" + getRow(row) + "]\n";
		}
		return token;
	}

	// Sort Methods
	/**
	 * Exchanges the contents of two rows in the LatteMatrix.
	 * 
	 * @param row1
	 *            the index of the first row to exchange.
	 * @param row2
	 *            the index of the second row to exchange.
	 */
	public void exchangeRows(int row1, int row2) {
		// Exchange contents of pair of rows
		Vector temp = getRow(row1);
		// setRow silently skips a row whose width differs from row 0.
		setRow(row1, getRow(row2));
		setRow(row2, temp);
	}

	/**
	 * Exchanges the contents of two columns in the LatteMatrix.
	 * 
	 * @param col1
	 *            the index of the first column to exchange.
	 * @param col2
	 *            the index of the second column to exchange.
	 */
	public void exchangeColumns(int col1, int col2) {
		// Exchange contents of pair of columns
		Vector temp = getColumn(col1);
		// setColumn silently skips a column whose length differs from the row count.
		setColumn(col1, getColumn(col2));
		setColumn(col2, temp);
	}

	/**
	 * Compares two elements within a column.
	 * 
	 * @param col
	 *            the index of the column.
	 * @param row1
	 *            index of the first row to compare
	 * @param row2
	 *            index of the second row to compare
	 */
	private int compareInColumn(int col, int row1, int row2) {
		// Ordering: null before any value, and two nulls are equal.
		Object object1 = getElement(row1, col);
		Object object2 = getElement(row2, col);
		// Deal with null objects
		if ((object1 == null) && (object2 == null))
			return 0;
		else if (object1 == null)
			return -1;
		else if (object2 == null)
			return 1;
		// Objects of different classes compare as equal, e.g. Integer 1 and Double 2.0.
		Class objectType = object1.getClass();
		if (objectType != object2.getClass())
			return 0;
		// Dates, Booleans and Numbers are compared by value
		if (objectType == Date.class)
			return compareDates((Date) object1, (Date) object2);
		else if (objectType == Boolean.class)
			return compareBooleans((Boolean) object1, (Boolean) object2);
		else if (objectType.getSuperclass() == Number.class)
			return compareNumbers((Number) object1, (Number) object2);
		// Everything else should have a toString()
		return object1.toString().compareTo(object2.toString());
	}

	/**
	 * Compares two objects
	 * 
	 * @param object1
	 *            the first of two objects to compare
	 * @param object2
	 *            the second of two objects to compare
	 */
	private int compareObjects(Object object1, Object object2) {
		// Same rules as compareInColumn: null first, differing classes equal, Number only for
		// direct subclasses such as Integer or Double.
		if ((object1 == null) && (object2 == null))
			return 0;
		else if (object1 == null)
			return -1;
		else if (object2 == null)
			return 1;
		Class objectType = object1.getClass();
		if (objectType != object2.getClass())
			return 0;
		// Dates, Booleans and Numbers are compared by value
		if (objectType == Date.class)
			return compareDates((Date) object1, (Date) object2);
		else if (objectType == Boolean.class)
			return compareBooleans((Boolean) object1, (Boolean) object2);
		else if (objectType.getSuperclass() == Number.class)
			return compareNumbers((Number) object1, (Number) object2);
		// Everything else should have a toString()
		return object1.toString().compareTo(object2.toString());
	}

	/**
	 * Compares two dates and returns an int to reflect whether the dates are
	 * equal, later, or earlier (0, 1, -1, respectively)
	 * 
	 */
	private int compareDates(Date date1, Date date2) {
		long date1Time = date1.getTime();
		long date2Time = date2.getTime();
		if (date1Time == date2Time)
			return 0;
		else if (date1Time > date2Time)
			return 1;
		else
			return -1;
	}

	/**
	 * Compares two booleans and returns an integer to reflect whether they are
	 * equal, the first is true, or the first is false (0, 1, -1,
	 * respectively)
	 * 
	 */
	private int compareBooleans(Boolean boolean1, Boolean boolean2) {
		// Unboxing is safe because callers filter nulls; false orders before true.
		boolean value1 = boolean1;
		if (value1 == boolean2.booleanValue())
			return 0;
		else if (value1 == true)
			return 1;
		else
			return -1;
	}

	/**
	 * Compares two numbers and returns an integer to reflect whether the
	 * numbers represented are equal, greater, or less (0, 1, -1, respectively)
	 * 
	 */
	private int compareNumbers(Number number1, Number number2) {
		// Compared as doubles, so longs above 2^53 can tie: 9007199254740993L and
		// 9007199254740992L both become 9007199254740992.0.
		double double1 = number1.doubleValue();
		double double2 = number2.doubleValue();
		if (double1 == double2)
			return 0;
		else if (double1 > double2)
			return 1;
		else
			return -1;
	}

	/**
	 * Sorts the rows in the Matrix according to the value of a
	 * specified column. If the column contains data of the of the Number super
	 * class, then it sorts accordingly. If it contains Dates, then it does a
	 * comparison with respect to the time represented by the dates. Always
	 * sorts in ascending order
	 * 
	 * @param col
	 *            the index of the column to sort
	 */
	public void sortByColumn(int col) {
		// sortByColumnOrder with an ascending attribute set to true
		sortByColumnOrder(col, true);
	}

	/**
	 * Sorts the rows in the Matrix according to the value of a specified
	 * column. If the column contains data of the of the Number super class,
	 * then it sorts accordingly. If it contains Dates, then it does a
	 * comparison with respect to the time represented by the dates.
	 * 
	 * @param col
	 *            the index of the column to sort
	 * @param ascending
	 *            a boolean attribute that will sort ascending only if true.
	 */
	public void sortByColumnOrder(int col, boolean ascending) {
		// On an empty or one-row matrix last <= first, so nothing happens.
		quickSortRows(col, 0, size() - 1, ascending);
		return;
	}

	/**
	 * Performs a Quick Sort on the Rows in a column.
	 * 
	 * @param col
	 *            the column to sort
	 * @param first
	 *            the row to start the sort
	 * @param last
	 *            the row to end the sort
	 * @param ascending
	 *            sort in ascending order only if this attribute is true
	 */
	public void quickSortRows(int col, int first, int last, boolean ascending) {
		int i = first;
		int j = last;
		Object pivot;
		if (last > first) {
			// The pivot is the middle row's value, e.g. first 2 and last 7 pick row 4. It is held
			// as an object, so later exchanges do not change it.
			pivot = getElement((first + last) / 2, col);
			// The scans below are bounded by first and last to stay in range.
			while (i <= j) {
				// Find elements on the wrong side of the pivot
				while (ascending ? ((i < last) && (compareObjects(
						getElement(i, col), pivot) < 0))
						: ((i < last) && (compareObjects(getElement(i, col),
								pivot) > 0)))
					i++;
				while (ascending ? ((j > first) && (compareObjects(
						getElement(j, col), pivot) > 0))
						: ((j > first) && (compareObjects(getElement(j, col),
								pivot) < 0)))
					j--;
				// Rows equal to the pivot are swapped too, which keeps both indices moving.
				if (i <= j) {
					exchangeRows(i, j);
					// Move indices to next elements
					i++;
					j--;
				}
			}
			// Once i and j cross, first..j and i..last are each sorted on their own.
			if (first < j)
				quickSortRows(col, first, j, ascending);
			if (i < last)
				quickSortRows(col, i, last, ascending);
		}
		return;
	}

	/**
	 * Performs a Quick Sort on the Columns in a row.
	 * 
	 * @param row
	 *            the row whose values determine the order
	 * @param first
	 *            the column to start the sort
	 * @param last
	 *            the column to end the sort
	 * @param ascending
	 *            sort in ascending order only if this attribute is true
	 */
	public void quickSortColumns(int row, int first, int last,
			boolean ascending) {
		int i = first;
		int j = last;
		Object pivot;
		if (last > first) {
			// Same scheme as quickSortRows, exchanging whole columns.
			pivot = getElement(row, (first + last) / 2);
			while (i <= j) {
				// Find elements on the wrong side of the pivot
				while (ascending ? ((i < last) && (compareObjects(
						getElement(row, i), pivot) < 0))
						: ((i < last) && (compareObjects(getElement(row, i),
								pivot) > 0)))
					i++;
				while (ascending ? ((j > first) && (compareObjects(
						getElement(row, j), pivot) > 0))
						: ((j > first) && (compareObjects(getElement(row, j),
								pivot) < 0)))
					j--;
				if (i <= j) {
					exchangeColumns(i, j);
					// Move indices to next elements
					i++;
					j--;
				}
			}
			if (first < j)
				quickSortColumns(row, first, j, ascending);
			if (i < last)
				quickSortColumns(row, i, last, ascending);
		}
		return;
	}

	/**
	 * Sorts a matrix of data into hierarchical groups. Each row is treated as a
	 * record. The rows are sorted so that they are "grouped" together by like
	 * data in the first key column. Within each of the like groups, the rows
	 * are further grouped by like data in the second key column. Within each of
	 * the like groups, the rows are further grouped by like data in the third
	 * key column, etc.
	 * 
	 * @param key
	 *            the key column
	 * @param keys
	 *            the index of the last key column
	 * @param from
	 *            the first row index to consider
	 * @param to
	 *            the last row index to consider
	 * @param ascending
	 *            ascending order only if true
	 */
	public void sortRowsByKeys(int key, int keys, int from, int to,
			boolean ascending) {
		int i;
		// Sorts the range by this key, then recurses into each run of equal keys using the next
		// key column.
		quickSortRows(key, from, to, ascending);
		// Base Case:
		if (key == keys)
			return; // No more sort levels needed
		// from must be a valid row; equals on the placeholder object would split every row.
		Object keyData = getElement(from, key);
		int splitFrom = from;
		// Sort records in each key group division
		for (i = from; i < (to + 1); i++) {
			if (keyData == null ? getElement(i, key) != null : !keyData.equals(getElement(i, key))) {
				// A run ended at i-1, so that run is sorted by the next key.
				sortRowsByKeys(key + 1, keys, splitFrom, i - 1, ascending);
				// Set up the next subgroup location
				keyData = getElement(i, key);
				splitFrom = i;
			}
			// Check for last subgroup case
			if ((i == to) && (splitFrom < i)) {
				// The final run is recursed only with two or more rows. With keys [a,a,b], i=2
				// sorts rows 0..1, and the lone b is left alone.
				sortRowsByKeys(key + 1, keys, splitFrom, i, ascending);
			}
		}
		return;
	}

	/**
	 * Sorts a matrix of data into hierarchical groups. Each column is treated
	 * as a record. The columns are sorted so that they are "grouped" together
	 * by like data in the first key row. Within each of the like groups, the
	 * columns are further grouped by like data in the second key row. Within
	 * each of the like groups, the columns are further grouped by like data in
	 * the third key row, etc.
	 * 
	 * @param key
	 *            the key row
	 * @param keys
	 *            the index of the last key row
	 * @param from
	 *            the first column index to consider
	 * @param to
	 *            the last column index to consider
	 * @param ascending
	 *            ascending order only if true
	 */
	public void sortColumnsByKeys(int key, int keys, int from, int to,
			boolean ascending) {
		int i;
		// Same scheme as sortRowsByKeys, with rows as keys and columns as records.
		quickSortColumns(key, from, to, ascending);
		// Base Case:
		if (key == keys)
			return; // No more sort levels needed
		Object keyData = getElement(key, from);
		int splitFrom = from;
		// Sort records in each key group division
		for (i = from; i < (to + 1); i++) {
			// Groups are found with equals, not with compareObjects.
			if (keyData == null ? getElement(key, i) != null : !keyData.equals(getElement(key, i))) {
				sortColumnsByKeys(key + 1, keys, splitFrom, i - 1, ascending);
				// Set up the next subgroup location
				keyData = getElement(key, i);
				splitFrom = i;
			}
			// Check for last subgroup case
			if ((i == to) && (splitFrom < i)) {
				sortColumnsByKeys(key + 1, keys, splitFrom, i, ascending);
			}
		}
		return;
	}

	/**
	 * Each row is treated as a record. The rows are sorted to look like they
	 * are "grouped" together by like data in the first key column. Within each
	 * of the like groups, the rows are further grouped by like data in the
	 * second key column, etc.
	 * 
	 * @param nextDim
	 *            passed on unchanged; once the current column passes the last
	 *            key column, sorting restarts at the column before this one
	 *            and moves downward
	 * @param currentCol
	 *            the key column
	 * @param firstKeyCol
	 *            the first key column to consider
	 * @param lastKeyCol
	 *            the last key column to consider
	 * @param firstRec
	 *            the first row index to consider
	 * @param lastRec
	 *            the last row index to consider
	 * @param lastHigh
	 *            move to the next higher key column only if true, else to the
	 *            next lower one
	 * @param ascending
	 *            ascending order only if true
	 */
	public void sortKeyGroups(int nextDim, int currentCol, int firstKeyCol,
			int lastKeyCol, int firstRec, int lastRec, boolean lastHigh,
			boolean ascending) {
		// Check for special boundary cases
		if (currentCol > lastKeyCol) {
			// Past the last key column, sorting restarts one column below nextDim and from then on
			// moves downward (lastHigh false).
			int restartCol = nextDim - 1;
			if (restartCol < firstKeyCol)
				return;
			sortKeyGroups(nextDim, restartCol, firstKeyCol, lastKeyCol,
					firstRec, lastRec, false, ascending);
			return;
		} else if (currentCol < firstKeyCol)
			return;
		// Execute normal level sort:
		if (firstRec == lastRec)
			return;
		// A single-row range has already returned above.
		quickSortRows(currentCol, firstRec, lastRec, ascending);
		Object keyData = getElement(firstRec, currentCol);
		int splitFrom = firstRec;
		// Sort records in each key group division
		int i;
		for (i = firstRec; i < (lastRec + 1); i++) {
			// Each finished run recurses one column up or down, depending on lastHigh.
			if (keyData == null ? getElement(i, currentCol) != null : !keyData.equals(getElement(i, currentCol))) {
				if (lastHigh)
					sortKeyGroups(nextDim, currentCol + 1, firstKeyCol,
							lastKeyCol, splitFrom, i - 1, lastHigh, ascending);
				else
					sortKeyGroups(nextDim, currentCol - 1, firstKeyCol,
							lastKeyCol, splitFrom, i - 1, lastHigh, ascending);
				// Set up the next subgroup location
				keyData = getElement(i, currentCol);
				splitFrom = i;
			}
		}
		// Check for last subgroup case
		i--;
		// The loop leaves i at lastRec + 1, and the decrement above brings it back. The final run
		// is sorted only with two or more rows.
		if ((i == lastRec) && (splitFrom < i)) {
			if (lastHigh)
				sortKeyGroups(nextDim, currentCol + 1, firstKeyCol, lastKeyCol,
						splitFrom, i, lastHigh, ascending);
			else
				sortKeyGroups(nextDim, currentCol - 1, firstKeyCol, lastKeyCol,
						splitFrom, i, lastHigh, ascending);
		}
		return;
	}

}
