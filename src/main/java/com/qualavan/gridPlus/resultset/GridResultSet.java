package com.qualavan.gridPlus.resultset;

import com.qualavan.gridPlus.cell.EditableCell;
import com.qualavan.gridPlus.cell.TaggedCell;
import com.qualavan.gridPlus.model.DataHost;
import com.qualavan.gridPlus.utils.GridUtils;
import com.qualavan.gridPlus.utils.LookupTable;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;

import java.util.HashMap;
import java.util.Vector;

/**
	A convenience class that constructs and houses the result set data. Also
	furnishes access to the components or the data the GridPlus front end
	needs to build the x-tab.
*/
public class GridResultSet implements ResultSet2 {

	protected LatteMatrix sourceTable = null;

	protected LatteMatrix valuesMatrix = null;

	protected LatteMatrix rowHeadersMatrix = null;

	protected LatteMatrix columnHeadersMatrix = null;

	protected Vector rowTitles = new Vector();

	protected Vector columnTitles = new Vector();

	/**
	 * Stays -1 until set, and build and combine both index with it, so set it before calling
	 * either.
	 */
	protected int valuesIndex = -1;

	protected boolean editable = true;

	/**
	 * How many hidden columns there are decides how each cell is stored. With none it is the bare
	 * value, with one it is a single second value, and with more it is a vector.
	 */
	protected Vector hiddenIndexes = new Vector();

	protected Vector rowHeaderIndexes = new Vector();

	protected Vector columnHeaderIndexes = new Vector();

	/**
		Loads in data for the result set in the form of nested vectors
		constituting a two dimensional table of data
	*/
	public void setSourceVector(Vector vector) {

		sourceTable = new LatteMatrix(vector);

	}

	public void setSourceArray(Object[][] table) {

		sourceTable = new LatteMatrix(table);

	}

	public void setEditable(boolean value) {

		editable = value;
	}

	public void setValuesIndex(int index) {

		valuesIndex = index;
	}

	public void addHiddenIndex(int index) {

		hiddenIndexes.addElement(new Integer(index));
	}

	public void addRowHeader(int index, String key) {

		registerRowHeader(index, key);

	}

	/**
	 * Indexes and titles are appended in step, and combine pairs them by position, so the two
	 * vectors must stay parallel.
	 */
	public void registerRowHeader(int index, String key) {

		rowHeaderIndexes.addElement(new Integer(index));
		rowTitles.addElement(key);
	}

	public void addColumnHeader(int index, String key) {

		registerColumnHeader(index, key);
	}

	public void registerColumnHeader(int index, String key) {

		columnHeaderIndexes.addElement(new Integer(index));
		columnTitles.addElement(key);
	}

	protected void dumpCells() {

		LatteOut.println("--------------------<GridPlus DUPM>--------------------\n");

		LatteOut.println(this);

		Vector cells = sourceTable.getColumn(valuesIndex);

		for (int i = 0; i < cells.size(); i++) {

			Object value = cells.get(i);

			if (value instanceof TaggedCell) {

				LatteOut.println(
					"Cells[" + i + "] = " + value + " | Class = " + value.getClass() + " " +
					"| Object Class of ValueCell = " + ((TaggedCell) value).getValue().getClass() +
					" | Debug ValueCell = " + ((TaggedCell) value).describe());

			} else {

				LatteOut.println("Cells[" + i + "] = " + value + " | Class = " + value.getClass());

			}

		}


	}

	/**
	 * Turns the flat source table into a cross-tab. It empties the source table once the lookup
	 * table is filled, so each loaded source can be built only once.
	 */
	public void build() {

			rowHeadersMatrix = new LatteMatrix();

			columnHeadersMatrix = new LatteMatrix();

			// These two loops simply loop through the members of the row and column headers
			// vectors and transcribe out the how corresponding columns of the
			// source table into arrays that can be sorted

			for (int i = 0; i < rowHeaderIndexes.size(); i++) {

				rowHeadersMatrix.addColumn(sourceTable.getColumn(((Integer) rowHeaderIndexes.get(i)).intValue()));

			}

			for (int i = 0; i < columnHeaderIndexes.size(); i++) {

				columnHeadersMatrix.addColumn(sourceTable.getColumn(((Integer) columnHeaderIndexes.get(i)).intValue()));

			}


			/// this then bundles all that each row's contributions to any given cell are
			/// bundled into a String key and the values are then stored in a hash table under
			/// the keys. This then enables us to handle the occurrence of duplicate values for cells

			LookupTable hashTable = new LookupTable();

			/// If any hidden value columns are defined, then all the resulting values are vectors

			/// After all this, hashtable should contain a complete lookup table

			if (hiddenIndexes.size() > 0) {

				// Each source row contributes its value followed by its hidden columns in
				// registration order. For example, with valuesIndex 2 and hidden columns 4 and 5,
				// the entry is [row[2], row[4], row[5]].
				for (int i = 0; i < sourceTable.getRowCount(); i++) {

					Vector rowHeaders = rowHeadersMatrix.getRow(i);

					Vector colHeaders = columnHeadersMatrix.getRow(i);

					Vector values = new Vector();

					values.addElement(sourceTable.getElement(i, valuesIndex));

					for (int j = 0; j < hiddenIndexes.size(); j++) {

						values.addElement(sourceTable.getElement(i, ((Integer) hiddenIndexes.get(j)).intValue()));
					}

					hashTable.addRow(rowHeaders,
									 colHeaders,
									 values);

				}

			} else {

				// in this case we have no hidden values at all, so we just populate the hashtable with unidimensional value

				for (int i = 0; i < sourceTable.getRowCount(); i++) {

					hashTable.addRow(rowHeadersMatrix.getRow(i),
									 columnHeadersMatrix.getRow(i),
									 sourceTable.getElement(i, valuesIndex));

				}
			}

			// At this point, hash table has been populated with the mappings of values keyed by
			// the vectors of their corresponding headers

			// No past this point do we need the source table. Must dispose of it.
			sourceTable.removeAllElements();

			// We now take the unique headers, convert them to vectors, and sort them within
			// each column, then convert them to vectors and sort them relative to one another
			// by each dimension, left to right

			Vector sortedRows = GridUtils.crossProductOfColumns(rowHeadersMatrix);

			Vector sortedColumns = GridUtils.crossProductOfColumns(columnHeadersMatrix);

			// We repopulate the two header matrixes from the sorted vectors

			// The matrixes must be cleared first

			rowHeadersMatrix.removeAllElements();

			// Both header matrices are refilled below from the unique, sorted combinations.
			columnHeadersMatrix.removeAllElements();

			// Row combinations go in as rows and column combinations as columns, so getRow(i) and
			// getColumn(j) below give the lookup keys for cell (i, j).
			for (int i = 0; i < sortedRows.size(); i++) {

				rowHeadersMatrix.addRow((Vector) sortedRows.get(i));
			}

			for (int i = 0; i < sortedColumns.size(); i++) {

				columnHeadersMatrix.addColumn((Vector) sortedColumns.get(i));
			}

			// we can now cross each row against each column and look up the corresponding
			// cell values from hashed retrievals

			int rows = rowHeadersMatrix.getRowCount();

			int columns = columnHeadersMatrix.getColumnCount();

			// We create the array first

			valuesMatrix = new LatteMatrix(new Object[rows][columns]);

			// Each case reads back the shape stored in the lookup table above.
			switch (hiddenIndexes.size()) {

				case 0:

					for (int i = 0; i < rows; i++) {

						for (int j = 0; j < columns; j++) {

							Object value = hashTable.lookupValue(
								rowHeadersMatrix.getRow(i),
								columnHeadersMatrix.getColumn(j));

							if (value instanceof TaggedCell) {

								valuesMatrix.setElement(i, j, value);

							} else {

								// Existing TaggedCells are kept as they are, so their own settings
								// survive. Only plain values take this result set's editable flag.
								valuesMatrix.setElement(i, j, new TaggedCell(value, editable, null));

							}
						}
					}

					break;

				case 1:

					for (int i = 0; i < rows; i++) {

						for (int j = 0; j < columns; j++) {

							Vector values = (Vector) hashTable.lookupValue(
								rowHeadersMatrix.getRow(i),
								columnHeadersMatrix.getColumn(j));

							// Null means no source row had this header pair. The slot stays null
							// so the empty row and column removal below can see it.
							if (values != null)	{
								Object value = values.get(0);
								if (value instanceof TaggedCell) {
									((TaggedCell)value).setHiddenValue(values.get(1));
									// This changes the cell object taken from the source data
									// rather than a copy.
									valuesMatrix.setElement(i, j, value);
								} else {
									valuesMatrix.setElement(i, j, new TaggedCell(value, editable, null, values.get(1)));
								}
							}

						}

					}

					break;

				default:

					for (int i = 0; i < rows; i++) {

						for (int j = 0; j < columns; j++) {

							Vector values = (Vector) hashTable.lookupValue(
								rowHeadersMatrix.getRow(i),
								columnHeadersMatrix.getColumn(j));

							if (values != null) {

								// After the leading value is removed, the vector holds only the
								// hidden values, and that same vector becomes the second value.
								Object value = values.remove(0);
								if (value instanceof TaggedCell) {
									((TaggedCell)value).setHiddenValue(values);
									valuesMatrix.setElement(i, j, value);
								} else {
									valuesMatrix.setElement(i, j, new TaggedCell(value, editable, null, values));
								}
							}

						}
					}
					break;
			}

			// After building the values matrix, we compare the headers against it to find rows and columns that
			// have no associated entries in the values matrix. These empty slots are eliminated.

			GridUtils.removeEmptyRows(valuesMatrix, rowHeadersMatrix);

			// Empty rows and columns must be removed before the gaps are filled below, because
			// filling makes every slot non-null.
			GridUtils.removeEmptyColumns(valuesMatrix, columnHeadersMatrix);

			for (int i = 0; i < valuesMatrix.getRowCount(); i++) {

				for (int j = 0; j < valuesMatrix.getColumnCount(); j++) {

					if (valuesMatrix.getElement(i, j) == null) {

						// Remaining gaps get an empty TaggedCell, so every cell handed out holds a
						// cell object.
						valuesMatrix.setElement(i, j, new TaggedCell(null));

					}

				}

			}

	}

	/**
		Accessors to interrogate the result set at the completion
	 	of build.
	*/

	public LatteMatrix getValuesMatrix() {

		return valuesMatrix;
	}


	public LatteMatrix getRowHeadersMatrix() {

		// The cells are wrapped again on every call.
		GridUtils.wrapCells(rowHeadersMatrix);

		return rowHeadersMatrix;
	}


	public LatteMatrix getColumnHeadersMatrix() {

		GridUtils.wrapCells(columnHeadersMatrix);

		return columnHeadersMatrix;
	}

	/**
	 * Rebuilds flat source rows from the host's grid, one per non-null cell that holds a non-null
	 * value. Each row is titles + hidden + 1 wide. For example, 2 row titles, 1 column title and 1
	 * hidden column give 5 slots. valuesIndex and every registered index must fall inside that
	 * width.
	 */
	public LatteMatrix combine(DataHost host) {

		HashMap idMapping = new HashMap();

		sourceTable = new LatteMatrix();

		for (int i = 0; i < rowTitles.size(); i++) {

			// Maps each title to its source column. A column title equal to a row title overwrites
			// it.
			idMapping.put(rowTitles.get(i), rowHeaderIndexes.get(i));
		}

		for (int i = 0; i < columnTitles.size(); i++) {

			idMapping.put(columnTitles.get(i), columnHeaderIndexes.get(i));
		}

		Object value = null;

		int length = rowTitles.size() + columnTitles.size() + hiddenIndexes.size() + 1;

		for (int i = 0; i < host.getData().getRowCount(); i++) {

			for (int j = 0; j < host.getData().getColumnCount(); j++) {

				TaggedCell cell = (TaggedCell) host.getData().getElement(i, j);

				if (cell != null) {

					Object[] row = new Object[length];

					row[valuesIndex] = cell.getValue();

					if (row[valuesIndex] != null) {

						// there may be one or more hidden components to store

						if (hiddenIndexes.size() == 1) {

							row[((Integer) hiddenIndexes.get(0)).intValue()] = cell.getHiddenValue();

						} else if (hiddenIndexes.size() > 1) {

							Vector si = (Vector) cell.getHiddenValue();

							for (int k = 0; k < hiddenIndexes.size(); k++) {

								row[((Integer) hiddenIndexes.get(k)).intValue()] = si.get(k);

							}

						}

						// Put the header values of row i

						for (int k = 0; k < host.getColumnNames().size(); k++) {

							// Every host column name and header must be a registered title, or the
							// lookup returns null and unboxing it throws.
							row[((Integer) idMapping.get(host.getColumnNames().get(k))).intValue()] =
								((EditableCell) host.getSecondaryData().getElement(i, k)).getValue();

						}

						// Put the header values of column j

						for (int k = 0; k < host.getHeaders().size(); k++) {

							row[((Integer) idMapping.get(host.getHeaders().get(k))).intValue()] =
								((EditableCell) host.getRoot().getElement(k, j)).getValue();

						}

						sourceTable.addRowArray(row);

					}
				}
			}
		}

		// This replaces the source table, so a later build works from this data.
		return sourceTable;
	}

	/**
		Accessor for the dynamically defined titles of the row headers
	*/
	public Vector getRowTitles() {

		// A copy is returned so callers cannot break the pairing with the header indexes.
		return (Vector) rowTitles.clone();
	}

	/**
		Accessor for the dynamically defined titles of the column headers
	*/
	public Vector getColumnTitles() {

		return (Vector) columnTitles.clone();
	}

	public void clear() {

		// The source table must be loaded. Calling this before loading, or twice, throws.
		sourceTable.removeAllElements();

		sourceTable = null;

	}

	@Override
	public String toString() {

		String mappings = "";

		mappings += "RESULT SET\n";

		mappings += sourceTable+ "\n";

		mappings += "VALUES INDEX \n";
		mappings += valuesIndex + "\n\n";

		mappings += "HIDE INDEX\n";
		mappings += hiddenIndexes + "\n\n";

		mappings += "ROW HEADERS INDEX\n";
		mappings += rowHeaderIndexes + "\n\n";

		mappings += "COLUMN HEADERS INDEX\n";
		mappings += columnHeaderIndexes + "\n\n";

		mappings += "VALUES MATRIX\n";
		mappings += valuesMatrix + "\n\n";

		mappings += "ROW HEADERS MATRIX\n";
		mappings += rowHeadersMatrix + "\n\n";

		mappings += "COLUMN HEADERS MATRIX\n";
		mappings += columnHeadersMatrix + "\n\n";

		mappings += "ROW HEADERS TITLES\n";
		mappings += rowTitles + "\n\n";

		mappings += "COLUMN HEADERS TITLES\n";
		mappings += columnTitles + "\n\n";

		return mappings;

	}

}
