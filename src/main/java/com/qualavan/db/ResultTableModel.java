/*
 * Keeps an in-memory copy of an UpdatableQuery's rows for a Swing table and writes edits back
 * through the query's column objects. The first loadRows calls initColumns, which orders editable
 * FormColumns first and builds insertRow, the extra last row of defaults; loadRows then copies
 * each query row into a Vector of Values. Edits pass through updateCell or insertRowWithValue:
 * each sets the query column, fires query events, copies the parent query's values in and
 * snapshots the columns back into the cached row with saveRow. rowPersisted marks rows read from
 * the database apart from rows added in the UI, and commitRows and deleteRow use that flag.
 */
package com.qualavan.db;

import com.qualavan.forms.FormColumn;
import com.qualavan.util.Value;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/*
 * Table model over an updatable query: turns the query result into rows for
 * screen representation, with update/insert/delete capabilities from the UI
 */

public class ResultTableModel extends AbstractTableModel {

	public static final int CHANGE_ALL = -2;

	public static final int CHANGE_HEADER = -2;

	/**
	 * insertRowWithValue uses these as TableModelEvent types: CHANGE_CELL before the insert,
	 * CHANGE_INSERT after it. They differ from Swing's INSERT (1), UPDATE (0) and DELETE (-1).
	 */
	public static final int CHANGE_CELL = -3;

	public static final int CHANGE_INSERT = -4;

	protected UpdatableQuery query;

	/**
	 * May be null. When set, its first row's column values are copied into the matching columns
	 * before each stored edit, and closeSources closes it too.
	 */
	protected UpdatableQuery parentQuery;

	/**
	 * Query columns in table order. Editable FormColumns come first (indexes 0 to
	 * visibleColumnCount-1), then the rest. Every index into rows and insertRow follows this
	 * order.
	 */
	protected Vector columns;

	/**
	 * One Vector of Value per cached row, with a value for every entry of columns, not only the
	 * visible ones.
	 */
	protected Vector rows;

	/**
	 * Runs parallel to rows. TRUE marks a row read by loadRows or inserted by commitRows; FALSE
	 * marks a row added here and not yet inserted.
	 */
	protected Vector rowPersisted;

	/**
	 * Template for the table's extra last row. Each new row gets clones of these values, and the
	 * template itself is never stored in rows.
	 */
	protected Vector insertRow;

	/**
	 * getColumnCount reports only this many columns, so the non-editable columns stay in the row
	 * data but are hidden from the table.
	 */
	protected int visibleColumnCount;

	/**
	 * Row last loaded into or saved from the query columns. After loadRows it is the last row
	 * index, or -1 when no rows were read.
	 */
	protected int currentRow;

	public int lastEditedColumn = -1;

	public int lastEditedRow = -1;

	/**
	 * updateCell sets this back to true at every call. It turns false when a listener vetoes an
	 * insert-row edit or when an exception occurs.
	 */
	public boolean editSucceeded = true;

	public boolean rowInserted = false;

	/**
	 * Stays false until initColumns runs. While it is false, getRowCount reports 0.
	 */
	protected boolean loaded;

	public ResultTableModel(UpdatableQuery query, UpdatableQuery parentQuery) {
		this.query = query;
		this.parentQuery = parentQuery;
		columns = new Vector<Column>();
		rows = new Vector<Vector<Column>>();
		rowPersisted = new Vector<Boolean>();
		insertRow = new Vector<Value>();
		loaded = false;
		currentRow = -1;
		visibleColumnCount = 0;
	}

	/**
	 * Neither Vector is cleared here, so this must run only once; loadRows guards it with loaded.
	 * add(visibleColumnCount, col) slots each editable FormColumn in after the earlier editable
	 * ones. Example: query columns A (not editable), B, C give [B, A], then [B, C, A]. Insert-row
	 * defaults come from each column's default value, except non-editable slave columns, which
	 * take their current value.
	 */
	protected synchronized void initColumns() {
		query.refreshMetadata();
		visibleColumnCount = 0;

		int nColumns = query.getColumnCount();
		for (int i = 0; i < nColumns; i++) {
			Column col = query.getColumn(i);

			if (col instanceof FormColumn && ((FormColumn) col).isEditable()) {
				columns.add(visibleColumnCount, col);
				// Fill the insert row with default values
				insertRow.add(visibleColumnCount++, new Value(col
								.getDefaultValue().getObject()));
			} else {
				columns.add(col);
				if (col.isSlave()) {
					insertRow.add(new Value(col.getValue().getObject()));
				} else {
					insertRow.add(new Value(col.getDefaultValue().getObject()));
				}
			}
		}
		loaded = true;
		fireTableChanged(null);
	}

	/**
	 * Reruns the query and rebuilds rows from scratch, copying each column's current value after
	 * every next(). Each row read is marked persisted. Query events are off during the scan. An
	 * exception ends the scan early but keeps the rows read so far, and events are still turned
	 * back on.
	 */
	public synchronized void loadRows() {
		if (!loaded) {
			initColumns();
		}

		query.selectWithRetry();
		query.setEventsEnabled(false);
		rows.clear();
		rowPersisted.clear();
		try {
			Vector newRow;
			int nColumnsVisible = columns.size();
			currentRow = -1;
			while (query.next()) {
				newRow = new Vector(nColumnsVisible);
				for (int c = 0; c < nColumnsVisible; c++) {
					Column column = (Column) columns.get(c);
					newRow.add(new Value(column.getValue().getObject()));
				}
				rows.add(newRow);
				rowPersisted.add(Boolean.TRUE);
				currentRow++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		query.setEventsEnabled(true);

		fireTableDataChanged();
		query.fireUpdate();
	}

	/**
	 * Empties only the cache, not the database. It also clears the columnsChanged flag that edits
	 * set.
	 */
	public synchronized void clearRows() {
		currentRow = -1;
		query.columnsChanged = false;
		rows.clear();
		rowPersisted.clear();
		fireTableDataChanged();
	}

	public void closeSources() {
		query.close();
		if (parentQuery != null) {
			parentQuery.close();
		}
	}

	/**
	 * Codes: 0 count, 1 min, 2 max, 3 sum, 4 average; any other code gives an empty Value. The
	 * count covers cached rows only and leaves out the insert row.
	 */
	public synchronized Value getAggregate(int aggregate, Column column) {
		switch (aggregate) {
		case 0:
			return new Value(new Integer(rows.size()));

		case 1:
			return getMin(column);

		case 2:
			return getMax(column);

		case 4:
			return getAverage(column);

		case 3:
			return getSum(column);

		default:
			return new Value();
		}

	}

	/**
	 * Adds getDouble over the cached rows only, never the insert row. A column not in the table
	 * (index -1) gives 0.0.
	 */
	public synchronized Value getSum(Column column) {
		
		double dSum = 0;
		boolean bInsert = true;
		int nRows = rows.size();
		Value currentValue;
		int nColumn = columnIndex(column); 

		if (nColumn != -1) {
			
			for (int nRow = 0; nRow < nRows; nRow++) {
				currentValue = getCellValue(nRow, nColumn);
				dSum += currentValue.getDouble();
				if (currentValue.getObject() == ((Value) insertRow.get(nColumn))
						.getObject()) {
					bInsert = false;
				}
			}

			if (!bInsert) {
				double d = 0;
				for (int nRow = 0; nRow < nRows; nRow++) {
					currentValue = getCellValue(nRow, nColumn);
					d += currentValue.getDouble();
					if (rowPersisted.get(nRow).equals(Boolean.TRUE)) {
					}
					if (currentValue.getObject() == ((Value) insertRow
							.get(nColumn)).getObject()) {
					}
				}
			}
		}
		return new Value(new Double(dSum));
	}

	/**
	 * With no rows the loop never runs and 0.0/0 gives NaN. A column not in columns makes getValue
	 * return null, and getDouble then throws NullPointerException.
	 */
	public Value getAverage(Column column) {
		double dSum = 0;
		int nRows = rows.size();
		for (int nRow = 0; nRow < nRows; nRow++) {
			dSum += getValue(nRow, column).getDouble();
		}
		return new Value(new Double(dSum / nRows));
	}

	/**
	 * Starts from a copy of row 0, so the stored Value is not changed. With no cached rows,
	 * getValue(0, ...) reads the insert row, so the result is the insert-row default.
	 */
	public Value getMin(Column column) {
		Value min = new Value(getValue(0, column).getObject());
		int nRows = rows.size();
		Value val;
		for (int nRow = 0; nRow < nRows; nRow++) {
			val = getValue(nRow, column);
			if (val.compareTo(min) < 0) {
				min.setObject(val.getObject());
			}
		}
		return min;
	}

	/**
	 * Mirror of getMin using compareTo > 0, with the same insert-row result on an empty table.
	 */
	public Value getMax(Column column) {
		Value max = new Value(getValue(0, column).getObject());
		int nRows = rows.size();
		Value val;
		for (int nRow = 0; nRow < nRows; nRow++) {
			val = getValue(nRow, column);
			if (val.compareTo(max) > 0) {
				max.setObject(val.getObject());
			}
		}
		return max;
	}

	public int getCurrentRow() {
		return currentRow;
	}

	/**
	 * A FormColumn shows its label, any other column its name, and a null entry an empty header.
	 */
	public String getColumnName(int column) {
		Column col = (Column) columns.get(column);
		if (col instanceof FormColumn) {
			return ((FormColumn) col).getLabel();
		} else if (col != null) {
			return col.getName();
		} else {
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Comes from the class of the column's current value, so the result can change as the query
	 * moves. A null value falls back to Object.
	 */
	public Class getColumnClass(int column) {
		Column col = (Column) columns.get(column);
		if (col != null) {
			Object o = col.getValue().getObject();

			if (o != null) {
				return o.getClass();
			}
		}
		return Object.class;
	}

	/**
	 * Swing asks only for indexes below visibleColumnCount, which are all FormColumns, so the cast
	 * holds. Example: a visible RowID column is editable only on the insert row (row ==
	 * rows.size()), and every other visible column only on cached rows.
	 */
	public boolean isCellEditable(int row, int column) {
		if (query.isDetailMode()) {
			return false;
		} else {
			FormColumn col = (FormColumn) columns.get(column);
			int nRows = rows.size();
			if (col.isVisible()) {
				// If editing the insert row editable is only for RowID
				if (row == nRows) {
					if (col.isRowId()) {
						return true;
					} else {
						return false;
					}
				} else {
					// if not editing the insert row
					// any column except the RowID is editable
					if (!col.isRowId()) {
						return true;
					} else {
						return false;
					}
				}
			}
			return false;
		}
	}

	public int getColumnCount() {
		return visibleColumnCount;

	}

	/**
	 * Adds one for the insert row once loaded: 3 cached rows report 4.
	 */
	public int getRowCount() {
		int nRows = loaded ? rows.size() + 1 : 0;
		nRows = loaded ? rows.size() + 1 : 0;
		return nRows;
	}

	/**
	 * Any row at or past rows.size() reads the insert row.
	 */
	public Object getValueAt(int row, int column) {
		if (row < rows.size()) {
			return ((Value) ((Vector) rows.get(row)).get(column)).getObject();
		} else {
			return ((Value) insertRow.get(column)).getObject();
		}
	}

	/**
	 * Writes into the row's existing Value objects through setObject instead of replacing them. An
	 * index past the cached rows does nothing and leaves currentRow as it was.
	 */
	protected synchronized void saveRow(int row) {
		if (row < rows.size()) {
			Vector r = (Vector) rows.get(row);
			int columnCount = columns.size();
			for (int i = 0; i < columnCount; i++) {
				Column column = (Column) columns.get(i);
				((Value) r.get(i)).setObject(column.getValue().getObject());
			}
			currentRow = row;
		}
	}

	/**
	 * The first pass sets the non-slave query columns without events. The second pass fires change
	 * 3 on them, so each listener sees every column already set. A null cell is skipped, which
	 * leaves that column's previous value in place.
	 */
	public synchronized void loadRow(int row) {
		int columnCount = query.getColumnCount();
		for (int i = 0; i < columnCount; i++) {
			Column column = query.getColumn(i);
			if (!column.isSlave()) {
				Value val = getValue(row, column);
				if (val.getObject() != null) { // For row 0 the value is empty
					column.setValue(val, false);
				}
			}
		}
		currentRow = row;
		// Fire the change only to Non-Slave
		for (int i = 0; i < columnCount; i++) {
			Column column = query.getColumn(i);
			if (!column.isSlave()) {
				column.fireColumnChange(3);
			}
		}
	}


	/**
	 * Loads each cached row in order, so the query columns hold that row while it is written. A
	 * row marked FALSE is inserted, and it is marked TRUE only when insertWithRetry succeeds, so a
	 * later call does not insert it twice. Events and refresh-on-filter stay off for the whole
	 * walk.
	 */
	public synchronized void commitRows() {
		query.setEventsEnabled(false);
		query.setRefreshOnFilter(false);

		int rowsCount = rows.size();

		for (int i = 0; i < rowsCount; i++) {
			loadRow(i);

			if (rowPersisted.get(i).equals(Boolean.FALSE)) {
				if (query.insertWithRetry()) {
					rowPersisted.set(i, Boolean.TRUE);
				}
			} else {
				if (query.deleteWithRetry() == 1) {
				}
			}
		}

		query.setEventsEnabled(true);
		query.setRefreshOnFilter(true);
		query.columnsChanged = false;
	}

	/**
	 * The lastEdited fields and the cell event follow only an edit that updateCell reports as
	 * stored.
	 */
	public void setValueAt(Object value, int row, int column) {
		if (updateCell(value, row, column, true)) {
			lastEditedColumn = column;
			lastEditedRow = row;
			fireTableCellUpdated(row, column);
		}
	}

	/**
	 * Returns false, changing nothing, when the column is not in columns.
	 */
	public boolean setCellValue(int row, Column column, Object value,
			boolean fireQueryEvents) {

		boolean valueSet = false;
		int column_index = columns.indexOf(column);
		if (column_index != -1) {
			valueSet = updateCell(value, row, column_index, fireQueryEvents);
		}

		return valueSet;
	}

	/**
	 * Copies the current values of the parent query's columns into the
	 * matching columns of this model.
	 */
	private void syncFromParent() throws Exception {

		// Reruns the parent query and moves to its first row. Each parent column must appear in
		// columns, since an index of -1 makes columns.get throw.
		if (parentQuery != null) {
			parentQuery.selectWithRetry();
			parentQuery.next();

			Vector parentRow = parentQuery.getColumns();
			int nColumns = parentQuery.getColumns().size();
			Column pColumn;
			Column col;
			for (int i = 0; i < nColumns; i++) {
				pColumn = (Column) parentRow.get(i);
				col = (Column) columns.get(columns.indexOf(pColumn));
				col.setValue(pColumn.getValue().getObject());
			}
		}
	}

	/**
	 * Chooses by row. A cached row (row < rows.size()) changes only when the new value differs
	 * from the column's value. Editing the insert row (row == rows.size()) builds a new row from
	 * clones of insertRow and appends it marked FALSE. Exceptions set editSucceeded false, and the
	 * result is false unless the value was stored.
	 */
	private synchronized boolean updateCell(Object value, int row, int column,
			boolean fireQueryEvents) {
		editSucceeded = true;
		rowInserted = false;
		boolean valueSet = false;
		if (row < rows.size()) {
			Column col = (Column) columns.get(column);
			if (col.getValue().equals(value) == false) {
				col.setValue(value, fireQueryEvents);
				try {
					// With fireQueryEvents false no veto is asked. A veto (false from
					// fireQueryChange(4)) skips the row update and returns false, while
					// editSucceeded stays true.
					if (!fireQueryEvents || query.fireQueryChange(4)) {
						this.syncFromParent();
						saveRow(row);
						if (fireQueryEvents) {
							query.fireQueryChange(7);
						}
						fireTableRowsUpdated(row, row);
						if (fireQueryEvents) {
							query.fireUpdate();
						}

						query.columnsChanged = true;
						valueSet = true;
					}
				} catch (Exception e) {
					editSucceeded = false;
					e.printStackTrace();
				}
			}
		} else if (row == rows.size()) {
			Vector aRow = cloneValues(insertRow);
			Value val = (Value) aRow.get(column);
			val.setObject(value);
			// Typing a number whose getInt is 0 into the insert row adds no row and returns false.
			if (value instanceof Number && val.getInt() == 0) {
				// If a new value is inserted but its zero then don't insert it
			} else {
				// Save the value on the column
				Column col = (Column) columns.get(column);
				col.setValue(val, fireQueryEvents);
				try {
					if (fireQueryEvents && !query.fireQueryChange(3)) {
						// A listener vetoed the change
						editSucceeded = false;
					} else {
						syncFromParent();
						query.fireQueryChange(6);
						rowInserted = true;
						// The row is appended before saveRow, since saveRow ignores rows past the
						// cached ones. The snapshot then includes the values copied from the
						// parent.
						rows.add(aRow);
						rowPersisted.add(Boolean.FALSE);
						saveRow(row);

						fireTableRowsInserted(row, row);
						query.fireUpdate();
						query.columnsChanged = true;
						valueSet = true;
					}
				} catch (Exception e) {
					editSucceeded = false;
					e.printStackTrace();
				}
			}
		}
		return valueSet;
	}

	/**
	 * Unlike updateCell, this clears all query columns first and ignores the veto result of
	 * fireQueryChange(3). CHANGE_CELL fires before the zero check, so it is sent even when no row
	 * is added. A column not in columns, or a Number whose getInt is 0, adds nothing and returns
	 * false.
	 */
	public boolean insertRowWithValue(Column column, Object value) {
		boolean valueSet = false;

		// col_index is the index on the visible columns
		int col_index = columns.indexOf(column);
		int row = rows.size();

		if (col_index != -1) {

			fireTableChanged(new TableModelEvent(this, row, row, col_index,
					ResultTableModel.CHANGE_CELL));

			Vector aRow = cloneValues(insertRow);
			Value val = (Value) aRow.get(col_index);
			val.setObject(value);
			if (value instanceof Number && val.getInt() == 0) {
				// If a new value is inserted but its zero then don't insert it
			} else {
				// Save the value on the column
				query.clearAllColumns(false);
				column.setValue(val);
				query.fireQueryChange(3);

				try {
					this.syncFromParent();
					query.fireQueryChange(6);
					rows.add(aRow);
					rowPersisted.add(Boolean.FALSE);
					saveRow(row);
					fireTableRowsInserted(row, row);
					fireTableChanged(new TableModelEvent(this, row, row,
							col_index, ResultTableModel.CHANGE_INSERT));
					query.fireUpdate();
					query.columnsChanged = true;
					valueSet = true;
				} catch (Exception e) {
					e.printStackTrace();
					valueSet = false;
				}
			}
		}
		return valueSet;
	}

	/**
	 * A row read from the database is removed from the cache only when query.deleteRow reports 1.
	 * A row added in the UI is only dropped from the cache. An index at or past rows.size(), which
	 * includes the insert row, returns false. An exception returns false with the cache unchanged.
	 */
	public synchronized boolean deleteRow(int rowIndex) {
		if (rowIndex < rows.size()) {
			try {
				boolean permitted = true;
				if (rowPersisted.get(rowIndex).equals(Boolean.TRUE)) {
					if (query.deleteRow() == 1) {
					} else {
						permitted = false;
					}
				}
				if (!permitted) {
					return false; // row not deleted
				}
				rowPersisted.remove(rowIndex);
				rows.remove(rowIndex);
				fireTableRowsDeleted(rowIndex, rowIndex);
				query.fireUpdate();
				query.columnsChanged = true;
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Callers then call setObject on one entry, so insertRow keeps its defaults only if clone
	 * returns a separate Value.
	 */
	private Vector cloneValues(Vector row) {
		int columnCount = row.size();
		Vector cloned = new Vector(columnCount);
		for (int i = 0; i < columnCount; i++) {
			cloned.add(((Value) row.get(i)).clone());
		}
		return cloned;
	}

	public int columnIndex(Column column) {
		return columns.indexOf(column);
	}

	/**
	 * Returns null when the column is not in columns (index -1).
	 */
	public Value getValue(int row, Column column) {
		int column_index = columns.indexOf(column);
		return getCellValue(row, column_index);
	}

	/**
	 * @param row
	 * @param column_index
	 *            index in the table representation
	 * @return the cell value, or null if the column is not in the table
	 */
	public Value getCellValue(int row, int column_index) {

		// Returns the stored Value itself, so setObject on it changes the cached cell. Any row
		// past the cached ones, not only rows.size(), reads the insert row.
		Value val = null;
		if (column_index != -1) { // If the column is included in the table
			if (row < rows.size()) {
				Vector r = (Vector) rows.get(row);
				val = (Value) r.get(column_index);
			} else {
				// Value from the insert row
				val = (Value) insertRow.get(column_index);
			}
		}

		return val;
	}
}
