/*
 * Holds a pivot-style grid as three aligned matrices (value cells, row-header cells and
 * column-header cells) plus the title lists naming each header level, and stores the group
 * structure inside the header cells. The constructor takes these from a ResultSet2, sorts values
 * by the header keys, then numbers runs of equal header values so each header cell carries a group
 * index and a span; getCellIndices and findIndices read that encoding back as row or column
 * ranges. Editing methods reorder levels, move sibling groups, pivot a level between axes, insert,
 * recompute or drop sub-total rows and columns, and set flagged cell values, then notify
 * CellListeners through fireEvent. Methods that move, insert or remove grid rows or columns apply
 * each step to values and to the matching header matrix together.
 */
package com.qualavan.gridPlus.model;

import com.qualavan.gridPlus.cell.BaseCell;
import com.qualavan.gridPlus.cell.CellSpan;
import com.qualavan.gridPlus.cell.CellStatistics;
import com.qualavan.gridPlus.cell.CellTypes;
import com.qualavan.gridPlus.cell.EditableCell;
import com.qualavan.gridPlus.cell.IndexHolder;
import com.qualavan.gridPlus.cell.IndexedCell;
import com.qualavan.gridPlus.cell.TaggedCell;
import com.qualavan.gridPlus.events.CellEvent;
import com.qualavan.gridPlus.events.CellEventSource;
import com.qualavan.gridPlus.events.CellListener;
import com.qualavan.gridPlus.resultset.ResultSet2;
import com.qualavan.gridPlus.utils.GridUtils;
import com.qualavan.gridPlus.utils.LookupTable;
import com.qualavan.util.LatteMatrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Header cells are cast to IndexedCell for grouping, so header matrices must hold IndexedCells; a
 * header span holds a positive run length at a group's first cell, or a negative offset back to
 * that first cell.
 */
public class GridModel implements DataHost, CellEventSource {
	protected ResultSet2 factory;
	/**
	 * Row i lines up with row i of rowHeaders and column j with column j of columnHeaders;
	 * removeRow and removeColumn replace this field with a new matrix.
	 */
	protected LatteMatrix values;
	/**
	 * One row per values row and one column per entry of rowTitles, with column 0 the outermost
	 * level.
	 */
	protected LatteMatrix rowHeaders;
	/**
	 * One column per values column and one row per entry of columnTitles, with row 0 the outermost
	 * level.
	 */
	protected LatteMatrix columnHeaders;
	protected Vector rowTitles;
	protected Vector columnTitles;
	/**
	 * dispatchEvent calls these in registration order.
	 */
	protected List listeners = new ArrayList();
	/**
	 * All five structures are read from the factory before factory.clear(), and the factory is
	 * kept for buildTable.
	 */
	public GridModel(ResultSet2 factory) {
		this.factory = factory;
		this.values = factory.getValuesMatrix();
		this.rowHeaders = factory.getRowHeadersMatrix();
		this.columnHeaders = factory.getColumnHeadersMatrix();
		this.rowTitles = factory.getRowTitles();
		this.columnTitles = factory.getColumnTitles();
		factory.clear();
		// Only a grid with no rows and no columns skips sorting and grouping, so its header cells
		// keep whatever index and span the factory gave them.
		if (values.getRowCount() == 0 && values.getColumnCount() == 0)
			return;
		// Sorting must come first because the grouping methods only compare neighbouring header
		// cells, so equal keys form one group only once they are adjacent.
		refresh();
		update();
		reset();
		recalculate();
	}
	public LatteMatrix getData() {
		return values;
	}
	public LatteMatrix getSecondaryData() {
		return rowHeaders;
	}
	public LatteMatrix getRoot() {
		return columnHeaders;
	}
	public Vector getColumnNames() {
		return rowTitles;
	}
	public Vector getHeaders() {
		return columnTitles;
	}
	/**
	 * Sorts value rows by the row-header keys by temporarily prepending the rowHeaders columns to
	 * values, so each row's keys travel with its data through the sort.
	 */
	public void refresh() {
		if (rowTitles.size() == 0)
			return;
		// MOVE ROW-HEADERS TO VALUES
		for (int i = 0; i < rowTitles.size(); i++) {
			// Taking column 0 each time and inserting it at i keeps the levels in their original
			// order in columns 0..n-1 of values.
			values.insertColumn(i, rowHeaders.getColumn(0));
			rowHeaders.removeColumn(0);
		}
		// SORT VALUES (BY ROW-HEADERS)
		values.sortRowsByKeys(0, rowTitles.size() - 1, 0, values.getRowCount() - 1, true);
		// MOVE ROW-HEADERS BACK TO ROW-HEADERS
		for (int i = 0; i < rowTitles.size(); i++) {
			// Appending column 0 of values n times rebuilds rowHeaders with its levels in the same
			// order, now permuted along with the rows.
			rowHeaders.addColumn(values.getColumn(0));
			values.removeColumn(0);
		}
	}
	/**
	 * Column-axis twin of refresh: column-header rows are put on top of values, columns are sorted
	 * by them, and the rows are moved back.
	 */
	public void update() {
		if (columnTitles.size() == 0)
			return;
		// MOVE COLUMN-HEADERS TO TOP OF VALUES
		for (int i = 0; i < columnTitles.size(); i++) {
			values.insertRow(i, columnHeaders.getRow(0));
			columnHeaders.removeRow(0);
		}
		// SORT VALUES (BY COLUMN-HEADERS)
		values.sortColumnsByKeys(0, columnTitles.size() - 1, 0, values.getColumnCount() - 1, true);
		// MOVE COLUMN-HEADERS BACK TO TOP-HEADERS
		for (int i = 0; i < columnTitles.size(); i++) {
			columnHeaders.addRow(values.getRow(0));
			values.removeRow(0);
		}
	}
	/**
	 * Numbers runs of equal values in rowHeaders column l over rows from..to, depth first, and
	 * returns the last index used. A run's first cell gets a fresh index and span (run length, 1);
	 * each later cell is replaced by one with the same index and span (-k, 0), k being its
	 * distance from the start. Example, one level, values A, A, B, index 0: row 0 becomes (A, 0,
	 * 2, 1), row 1 (A, 0, -1, 0), row 2 gets index 1 and span (1, 1), and 1 is returned.
	 */
	protected int groupRows(int l, int from, int to, int index) {
		int i = from, m = from, k, c3 = 0, c4 = 0;
		Object c1, c2;
		IndexedCell p1, p2 = null, p3 = null;
		p1 = (IndexedCell) rowHeaders.getElement(from, l);
		p1.setIndex(index);
		c1 = p1.getValue();
		// c4 marks that a deeper level exists, so each finished run is grouped again one column to
		// the right over the same rows.
		if (l < rowTitles.size() - 1)
			c4 = 1;
		while (i < to + 1) {
			p2 = (IndexedCell) rowHeaders.getElement(i, l);
			c2 = p2.getValue();
			// Header values must be non-null, since equals is called on them.
			if (c2.equals(c1)) {
				if (i != from) {
					// index still equals the run start's index here, because the counter only
					// advances when a run ends.
					p3 = new IndexedCell(p2.getValue(), index, --c3, 0);
					rowHeaders.setElement(i, l, p3);
				}
			} else {
				// The child level is numbered before the next run takes ++index, so a parent's
				// index is smaller than all of its children's.
				if (c4 == 1)
					index = groupRows(l + 1, m, i - 1, ++index);
				// The start cell is replaced, keeping its earlier index; c3 fell by one per extra
				// row, so -c3 + 1 is the run length.
				p3 = new IndexedCell(p1.getValue(), p1.getIndex(), (c3 * -1) + 1, 1);
				rowHeaders.setElement(m, l, p3);
				m = i;
				c3 = 0;
				p1 = p2;
				c1 = p1.getValue();
				p1.setIndex(++index);
			}
			i++;
		}
		// The last run is never closed inside the loop, so its span is set on the existing start
		// cell here.
		p1.setSpan((c3 * -1) + 1, 1);
		if (c4 == 1)
			index = groupRows(l + 1, m, i - 1, ++index);
		return (index);
	}
	/**
	 * Column-axis twin of groupRows over row l of columnHeaders, columns from..to, storing (1, run
	 * length) at a run start and (0, -k) after it.
	 */
	protected int groupColumns(int l, int from, int to, int index) {
		int i = from, m = from, k, c3 = 0, c4 = 0;
		Object c1, c2;
		IndexedCell p1, p2 = null, p3 = null;
		p1 = (IndexedCell) columnHeaders.getElement(l, from);
		p1.setIndex(index);
		c1 = p1.getValue();
		if (l < columnTitles.size() - 1)
			c4 = 1;
		while (i < to + 1) {
			p2 = (IndexedCell) columnHeaders.getElement(l, i);
			c2 = p2.getValue();
			if (c2.equals(c1)) {
				if (i != from) {
					p3 = new IndexedCell(p2.getValue(), index, 0, --c3);
					columnHeaders.setElement(l, i, p3);
				}
			} else {
				if (c4 == 1)
					index = groupColumns(l + 1, m, i - 1, ++index);
				p3 = new IndexedCell(p1.getValue(), p1.getIndex(), 1, (c3 * -1) + 1);
				columnHeaders.setElement(l, m, p3);
				m = i;
				c3 = 0;
				p1 = p2;
				c1 = p1.getValue();
				p1.setIndex(++index);
			}
			i++;
		}
		p1.setSpan(1, (c3 * -1) + 1);
		if (c4 == 1)
			index = groupColumns(l + 1, m, i - 1, ++index);
		return (index);
	}
	/**
	 * Numbers all column-header groups from index 0; nothing happens without column levels.
	 */
	public void recalculate() {
		if (columnTitles.size() == 0)
			return;
		groupColumns(0, 0, columnHeaders.getColumnCount() - 1, 0);
	}
	/**
	 * Numbers all row-header groups from index 0; nothing happens without row levels.
	 */
	public void reset() {
		if (rowTitles.size() == 0)
			return;
		groupRows(0, 0, rowHeaders.getRowCount() - 1, 0);
	}
	/**
	 * Rebuilds spans in rowHeaders column l over rows from..to from the stored indices without
	 * renumbering; a run is a stretch of consecutive cells sharing one index. Used after rows move
	 * or are inserted, when indices still hold but positions changed.
	 */
	protected void spanRows(int l, int from, int to) {
		int i = from, m = from, k, c3 = 0;
		IndexedCell p1, p2;
		IndexedCell p0 = null;
		boolean c4;
		p2 = (IndexedCell) rowHeaders.getElement(from, l);
		if (l < rowTitles.size() - 1)
			c4 = true;
		else
			c4 = false;
		while (i < to + 1) {
			p1 = (IndexedCell) rowHeaders.getElement(i, l);
			// Later cells of a run get (-k, 0) whatever their index, so a sub-total row whose
			// outer cells copy a group's indices joins that group's run.
			if (p1.getIndex() == p2.getIndex()) {
				if (i != from) {
					p1.setSpan(--c3, 0);
				}
			} else {
				if (c4)
					spanRows(l + 1, m, i - 1);
				// A run with a negative index keeps its first cell's existing span, so the (1, n)
				// span selectCell gives a sub-total label survives.
				if (p2.getIndex() > -1)
					p2.setSpan((c3 * -1) + 1, 1);
				m = i;
				c3 = 0;
				p2 = p1;
			}
			i++;
		}
		if (p2.getIndex() > -1)
			p2.setSpan((c3 * -1) + 1, 1);
		if (c4)
			spanRows(l + 1, m, i - 1);
	}
	/**
	 * Column-axis twin of spanRows, storing (1, length) at run starts and (0, -k) after them.
	 */
	protected void spanColumns(int l, int from, int to) {
		int i = from, m = from, k, c3 = 0;
		IndexedCell p1, p2;
		IndexedCell p0 = null;
		boolean c4;
		p2 = (IndexedCell) columnHeaders.getElement(l, from);
		if (l < columnTitles.size() - 1)
			c4 = true;
		else
			c4 = false;
		while (i < to + 1) {
			p1 = (IndexedCell) columnHeaders.getElement(l, i);
			if (p1.getIndex() == p2.getIndex()) {
				if (i != from) {
					p1.setSpan(0, --c3);
				}
			} else {
				if (c4)
					spanColumns(l + 1, m, i - 1);
				if (p2.getIndex() > -1)
					p2.setSpan(1, (c3 * -1) + 1);
				m = i;
				c3 = 0;
				p2 = p1;
			}
			i++;
		}
		if (p2.getIndex() > -1)
			p2.setSpan(1, (c3 * -1) + 1);
		if (c4)
			spanColumns(l + 1, m, i - 1);
	}
	/**
	 * Rebuilds every row-header span from level 0; callers use it after moving or inserting rows.
	 */
	protected void applyRowSpans() {
		if (rowTitles.size() == 0)
			return;
		spanRows(0, 0, rowHeaders.getRowCount() - 1);
	}
	protected void applyColumnSpans() {
		if (columnTitles.size() == 0)
			return;
		spanColumns(0, 0, columnHeaders.getColumnCount() - 1);
	}
	/**
	 * Returns the first and last rows of the row-header group containing cell (a, b). A positive
	 * first span value is the run length counted from a; a negative one is the offset back to the
	 * group start, whose own span gives the length. Example: a cell at row 5 with span -2 leads to
	 * row 3; if row 3 has span 4, the result is {3, 6}.
	 */
	public int[] getCellIndices(int a, int b) {
		int from = 0, i1, i2, to = 0;
		int c = ((CellSpan) (rowHeaders.getElement(a, b))).getSpan()[0];
		if (c > 0) {
			to = a + c - 1;
			from = a;
		} else {
			// A span of 0, as on selectCell's filler cells, also lands here and yields {a, a - 1},
			// an empty range callers must allow for.
			from = a + c;
			to = from + ((CellSpan) (rowHeaders.getElement(from, b))).getSpan()[0] - 1;
		}
		return (new int[]{from, to});
	}
	/**
	 * Column-axis twin of getCellIndices: reads the second span value in columnHeaders row a and
	 * returns the first and last columns of the group at (a, b).
	 */
	public int[] findIndices(int a, int b) {
		int from = 0, i1, i2, to = 0;
		int c = ((CellSpan) (columnHeaders.getElement(a, b))).getSpan()[1];
		if (c > 0) {
			to = b + c - 1;
			from = b;
		} else {
			from = b + c;
			to = from + ((CellSpan) (columnHeaders.getElement(a, from))).getSpan()[1] - 1;
		}
		return (new int[]{from, to});
	}
	/**
	 * Deletes from rowHeaders and values every row whose header cell has a negative index at any
	 * level, such as the index -2 sub-total rows that selectCell inserts.
	 */
	protected void removeHiddenRows() {
		if (rowTitles.size() == 0)
			return;
		int cols, rows;
		rows = rowHeaders.getRowCount();
		cols = rowHeaders.getColumnCount();
		for (int j = 0; j < cols; j++) {
			for (int i = 0; i < rows; i++) {
				if (((IndexHolder) rowHeaders.getElement(i, j)).getIndex() < 0) {
					// Stepping i and rows back after a removal re-examines the row that slid into
					// position i and stops at the shrunken end.
					rowHeaders.removeRow(i);
					values.removeRow(i);
					rows--;
					i--;
				}
			}
		}
	}
	/**
	 * Column-axis twin of removeHiddenRows for columns with a negative-index header cell.
	 */
	protected void removeHiddenColumns() {
		if (columnTitles.size() == 0)
			return;
		int cols, rows;
		cols = columnHeaders.getColumnCount();
		rows = columnHeaders.getRowCount();
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				if (((IndexHolder) columnHeaders.getElement(i, j)).getIndex() < 0) {
					columnHeaders.removeColumn(j);
					values.removeColumn(j);
					cols--;
					j--;
				}
			}
		}
	}
	/**
	 * Moves row-header level src to position dst: drops negative-index rows, reorders rowTitles
	 * and the rowHeaders columns the same way, then re-sorts and renumbers rows under the new key
	 * order and fires code 0.
	 */
	public void setRange(int src, int dst) {
		if (rowTitles.size() == 0)
			return;
		removeHiddenRows();
		Object o = rowTitles.get(src);
		rowTitles.removeElementAt(src);
		// src is already removed, so dst equal to the new size means the end of the list.
		if (dst == rowTitles.size())
			rowTitles.addElement(o);
		else
			rowTitles.insertElementAt(o, dst);
		rowHeaders.moveColumn(src, dst);
		refresh();
		reset();
		fireEvent(0);
	}
	/**
	 * Column-axis twin of setRange: moves column level src to dst, drops negative-index columns,
	 * re-sorts and renumbers columns, and fires code 0.
	 */
	public void clearRange(int src, int dst) {
		if (columnTitles.size() == 0)
			return;
		removeHiddenColumns();
		Object o = columnTitles.get(src);
		columnTitles.removeElementAt(src);
		if (dst == columnTitles.size())
			columnTitles.addElement(o);
		else
			columnTitles.insertElementAt(o, dst);
		columnHeaders.moveRow(src, dst);
		update();
		recalculate();
		fireEvent(0);
	}
	/**
	 * Moves the row group at (a, b) next to the group at (c, b), carrying its rows of rowHeaders
	 * and values together, then rebuilds spans and fires codes 1 and 2. Nothing happens when
	 * either cell has a negative index, both share a group, or rows a and c differ in index at any
	 * outer level 0..b-1, so only sibling groups under one parent swap places.
	 */
	public void setValue(int a, int b, int c) {
		IndexHolder p1 = (IndexHolder) rowHeaders.getElement(a, b);
		IndexHolder p2 = (IndexHolder) rowHeaders.getElement(c, b);
		if (p1.getIndex() < 0 || p2.getIndex() < 0)
			return;
		if (p1.getIndex() == p2.getIndex())
			return;
		IndexHolder p3, p4;
		for (int i = 0; i < b; i++) {
			p3 = (IndexHolder) rowHeaders.getElement(a, i);
			p4 = (IndexHolder) rowHeaders.getElement(c, i);
			if (p3.getIndex() != p4.getIndex())
				return;
		}
		// When the source lies below the target, its rows are moved one by one to c2[0], c2[0] + 1
		// and so on.
		boolean up = a > c;
		int c1[] = getCellIndices(a, b);
		int c2[] = getCellIndices(c, b);
		if (up) {
			int x = 0;
			for (int i = c1[0]; i < c1[1] + 1; i++) {
				rowHeaders.moveRow(i, c2[0] + x);
				values.moveRow(i, c2[0] + x);
				x++;
			}
		} else {
			int x = 0;
			// i - x is always c1[0], so each pass moves whichever row now sits at the source
			// group's start to the target's last index c2[1].
			for (int i = c1[0]; i < c1[1] + 1; i++) {
				rowHeaders.moveRow(i - x, c2[1]);
				values.moveRow(i - x, c2[1]);
				x++;
			}
		}
		// Moving rows leaves indices unchanged, so only spans need rebuilding, not a full regroup.
		applyRowSpans();
		fireEvent(1);
		fireEvent(2);
	}
	/**
	 * Column-axis twin of setValue: moves the column group at (a, b) next to the group at (a, c)
	 * under the same checks, then rebuilds column spans and fires codes 1 and 3.
	 */
	public void setCellValue(int a, int b, int c) {
		IndexHolder p1 = (IndexHolder) columnHeaders.getElement(a, b);
		IndexHolder p2 = (IndexHolder) columnHeaders.getElement(a, c);
		if (p1.getIndex() < 0 || p2.getIndex() < 0)
			return;
		if (p1.getIndex() == p2.getIndex())
			return;
		IndexHolder p3, p4;
		for (int i = 0; i < a; i++) {
			p3 = (IndexHolder) columnHeaders.getElement(i, b);
			p4 = (IndexHolder) columnHeaders.getElement(i, c);
			if (p3.getIndex() != p4.getIndex())
				return;
		}
		boolean right = b > c;
		int c1[] = findIndices(a, b);
		int c2[] = findIndices(a, c);
		if (right) {
			int x = 0;
			for (int i = c1[0]; i < c1[1] + 1; i++) {
				columnHeaders.moveColumn(i, c2[0] + x);
				values.moveColumn(i, c2[0] + x);
				x++;
			}
		} else {
			int x = 0;
			for (int i = c1[0]; i < c1[1] + 1; i++) {
				columnHeaders.moveColumn(i - x, c2[1]);
				values.moveColumn(i - x, c2[1]);
				x++;
			}
		}
		applyColumnSpans();
		fireEvent(1);
		fireEvent(3);
	}
	/**
	 * Maps each pair (rowHeaders row i, columnHeaders column j) to value (i, j), so removeRow and
	 * removeColumn can refill values after rebuilding the headers.
	 */
	protected LookupTable buildHeaderMap() {
		LookupTable t = new LookupTable();
		for (int i = 0; i < values.getRowCount(); i++) {
			for (int j = 0; j < values.getColumnCount(); j++) {
				t.addRow(rowHeaders.getRow(i), columnHeaders.getColumn(j), values.getElement(i, j));
			}
		}
		return (t);
	}
	/**
	 * Drops rows of values, with their rowHeaders rows, in which every cell is null or an
	 * EditableCell whose value is null.
	 */
	protected void removeEmptyRows() {
		boolean empty = true;
		Object o;
		int cols, rows;
		rows = values.getRowCount();
		cols = values.getColumnCount();
		for (int i = 0; i < rows; i++) {
			empty = true;
			for (int j = 0; j < cols; j++) {
				o = values.getElement(i, j);
				if (o instanceof EditableCell) {
					if (((EditableCell) o).getValue() != null) {
						empty = false;
						break;
					}
				} else {
					if (o != null) {
						empty = false;
						break;
					}
				}
			}
			if (empty) {
				rows--;
				values.removeRow(i);
				rowHeaders.removeRow(i--);
			}
		}
	}
	/**
	 * Column-axis twin of removeEmptyRows, dropping columns of values with their columnHeaders
	 * columns.
	 */
	protected void removeEmptyColumns() {
		boolean empty = true;
		Object o;
		int cols, rows;
		rows = values.getRowCount();
		cols = values.getColumnCount();
		for (int j = 0; j < cols; j++) {
			empty = true;
			for (int i = 0; i < rows; i++) {
				o = values.getElement(i, j);
				if (o instanceof EditableCell) {
					if (((EditableCell) o).getValue() != null) {
						empty = false;
						break;
					}
				} else {
					if (o != null) {
						empty = false;
						break;
					}
				}
			}
			if (empty) {
				cols--;
				values.removeColumn(j);
				columnHeaders.removeColumn(j--);
			}
		}
	}
	/**
	 * Pivots row level index onto the column axis as its new first level, then rebuilds headers
	 * and values and fires code 0; at least two row levels are needed, so the row axis keeps one.
	 */
	public void removeRow(int index) {
		if (rowTitles.size() < 2)
			return;
		// Negative-index sub-total rows and columns go first, so they enter neither the header
		// lists nor the value map.
		removeHiddenRows();
		removeHiddenColumns();
		LookupTable t = buildHeaderMap();
		columnTitles.insertElementAt(rowTitles.get(index), 0);
		rowTitles.removeElementAt(index);
		Vector v1 = new Vector();
		for (int i = 0; i < rowHeaders.getColumnCount(); i++) {
			v1.addElement(new Vector(rowHeaders.getColumn(i)));
		}
		Vector v2 = new Vector();
		// v2 lists the moved level's header column first, then each existing column-header row,
		// matching the title order just set.
		v2.addElement(v1.remove(index));
		for (int i = 0; i < columnHeaders.getRowCount(); i++) {
			v2.addElement(new Vector(columnHeaders.getRow(i)));
		}
		// New headers come from GridUtils.crossProduct of these per-level lists; each entry of rh
		// becomes a rowHeaders row and each entry of ch a columnHeaders column.
		Vector rh = GridUtils.crossProduct(v1);
		Vector ch = GridUtils.crossProduct(v2);
		rowHeaders.removeAllElements();
		columnHeaders.removeAllElements();
		for (int i = 0; i < rh.size(); i++) {
			rowHeaders.addRow((Vector) rh.get(i));
		}
		for (int i = 0; i < ch.size(); i++) {
			columnHeaders.addColumn((Vector) ch.get(i));
		}
		Object o;
		Vector a, b;
		int rows = rowHeaders.getRowCount(), cols = columnHeaders.getColumnCount();
		values.removeAllElements();
		// values now points to a new matrix, so a reference taken earlier from getData no longer
		// tracks this model.
		values = new LatteMatrix(new Object[rows][cols]);
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				a = rowHeaders.getRow(i);
				b = columnHeaders.getColumn(j);
				o = t.lookupValue(a, b);
				// A header combination absent from the map gets a TaggedCell with a null value
				// instead of a null element.
				if (o == null) {
					o = new TaggedCell(null);
				}
				values.setElement(i, j, o);
			}
		}
		// Empty rows and columns are dropped before sorting and grouping, so the regroup only sees
		// rows and columns with a non-null value.
		removeEmptyRows();
		removeEmptyColumns();
		refresh();
		update();
		reset();
		recalculate();
		fireEvent(0);
	}
	/**
	 * Column-axis twin of removeRow: pivots column level index onto the row axis as its new first
	 * level, needing at least two column levels.
	 */
	public void removeColumn(int index) {
		if (columnTitles.size() < 2)
			return;
		removeHiddenRows();
		removeHiddenColumns();
		LookupTable t = buildHeaderMap();
		rowTitles.insertElementAt(columnTitles.get(index), 0);
		columnTitles.removeElementAt(index);
		Vector v1 = new Vector();
		for (int i = 0; i < columnHeaders.getRowCount(); i++) {
			v1.addElement(new Vector(columnHeaders.getRow(i)));
		}
		Vector v2 = new Vector();
		v2.addElement(v1.remove(index));
		for (int i = 0; i < rowHeaders.getColumnCount(); i++) {
			v2.addElement(new Vector(rowHeaders.getColumn(i)));
		}
		Vector rh = GridUtils.crossProduct(v2);
		Vector ch = GridUtils.crossProduct(v1);
		rowHeaders.removeAllElements();
		columnHeaders.removeAllElements();
		for (int i = 0; i < rh.size(); i++) {
			rowHeaders.addRow((Vector) rh.get(i));
		}
		for (int i = 0; i < ch.size(); i++) {
			columnHeaders.addColumn((Vector) ch.get(i));
		}
		Object o;
		Vector a, b;
		int rows = rowHeaders.getRowCount(), cols = columnHeaders.getColumnCount();
		values.removeAllElements();
		values = new LatteMatrix(new Object[rows][cols]);
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				a = rowHeaders.getRow(i);
				b = columnHeaders.getColumn(j);
				o = t.lookupValue(a, b);
				if (o == null) {
					o = new TaggedCell(null);
				}
				values.setElement(i, j, o);
			}
		}
		removeEmptyRows();
		removeEmptyColumns();
		refresh();
		update();
		reset();
		recalculate();
		fireEvent(0);
	}
	/**
	 * Builds one CellStatistics summary per grid row over columns a to b - 1. If the cell at
	 * column a is an IndexedCell, every cell is accumulated and the result gets type 8, index -2;
	 * otherwise IndexedCells are skipped and it gets type 6, index -1. getResult must return an
	 * IndexedCell, or the cast throws.
	 */
	public Vector getRowValues(int a, int b) {
		Vector result = new Vector();
		BaseCell c;
		boolean free = false;
		for (int i = 0; i < values.getRowCount(); i++) {
			free = false;
			CellStatistics s = new CellStatistics();
			for (int j = a; j < b; j++) {
				c = (BaseCell) values.getElement(i, j);
				// free depends on column a alone, so an empty range (b <= a) leaves it false.
				if (j == a) {
					free = ((c instanceof IndexedCell) ? true : false);
				}
				if (free)
					s.accumulate(c);
				else if (!(c instanceof IndexedCell))
					s.accumulate(c);
			}
			c = s.getResult();
			if (free) {
				((IndexedCell) c).setType(8);
				((IndexedCell) c).setIndex(-2);
			} else {
				((IndexedCell) c).setType(6);
				((IndexedCell) c).setIndex(-1);
			}
			result.addElement(c);
		}
		return (result);
	}
	/**
	 * getRowValues with the axes swapped: one summary per grid column over rows a to b - 1.
	 */
	public Vector getTotals(int a, int b) {
		Vector result = new Vector();
		BaseCell c;
		boolean free = false;
		for (int i = 0; i < values.getColumnCount(); i++) {
			free = false;
			CellStatistics s = new CellStatistics();
			for (int j = a; j < b; j++) {
				c = (BaseCell) values.getElement(j, i);
				if (j == a) {
					free = ((c instanceof IndexedCell) ? true : false);
				}
				if (free)
					s.accumulate(c);
				else if (!(c instanceof IndexedCell))
					s.accumulate(c);
			}
			c = s.getResult();
			if (free) {
				((IndexedCell) c).setType(8);
				((IndexedCell) c).setIndex(-2);
			} else {
				((IndexedCell) c).setType(6);
				((IndexedCell) c).setIndex(-1);
			}
			result.addElement(c);
		}
		return (result);
	}
	/**
	 * Calls selectCell(i, data) at each row whose first header cell's text differs from the row
	 * before; rowHeaders.size() is reread every pass, so rows that selectCell inserts are walked
	 * too.
	 */
	public void selectRow(int data) {
		String o = null, o1 = null;
		for (int i = 0; i < rowHeaders.size(); i++) {
			o = ((Vector) rowHeaders.elementAt(i)).elementAt(0).toString();
			// o1 starts null, so row 0 is always selected.
			if (!(o.equals(o1))) {
				selectCell(i, data);
				o1 = o;
			}
		}
	}
	/**
	 * Inserts a sub-total row after the row group at (r, c). Nothing happens with fewer than two
	 * row levels, at the last level, for a negative-index cell, or when the group's last row
	 * already has a negative index one level in, where an earlier sub-total row sits.
	 */
	public void selectCell(int r, int c) {
		if (rowTitles.size() < 2)
			return;
		if (c == rowTitles.size() - 1)
			return;
		IndexHolder p = ((IndexHolder) rowHeaders.getElement(r, c));
		if (p.getIndex() < 0)
			return;
		int[] span = getCellIndices(r, c);
		p = ((IndexHolder) rowHeaders.getElement(span[1], c + 1));
		if (p.getIndex() < 0)
			return;
		Vector headerRow = new Vector();
		IndexedCell cp = null;
		// Levels 0..c copy row r's values and indices, so the new row joins the same groups at
		// those levels once spans are rebuilt.
		for (int i = 0; i < c + 1; i++) {
			cp = (IndexedCell) rowHeaders.getElement(r, i);
			headerRow.addElement(new IndexedCell(cp.getValue(), cp.getIndex()));
		}
		int col = 0;
		cp = null;
		// Deeper levels get one Sub-Total label and fillers whose spans point back to it; col
		// counts down once per filler.
		for (int j = c + 1; j < rowHeaders.getColumnCount(); j++) {
			if (j == c + 1) {
				cp = new IndexedCell("Sub-Total", -2);
				headerRow.addElement(cp);
			} else {
				IndexedCell filler = new IndexedCell("Sub-Total", -2, 0, --col);
				filler.setType(7);
				headerRow.addElement(filler);
			}
		}
		// Example: with four levels and c = 1, levels 2 and 3 are filled, the one filler leaves
		// col at -1, and the label spans 1 row and 2 columns.
		cp.setSpan(1, (col * -1) + 1);
		cp.setType(7);
		// This local values shadows the field, hence this.values below; the totals cover rows
		// span[0]..span[1].
		Vector values = getColumnValues(span[0], span[1] + 1);
		rowHeaders.insertRow(span[1] + 1, headerRow);
		// The header row and totals go in at the same index, keeping rowHeaders and values
		// aligned.
		this.values.insertRow(span[1] + 1, values);
		applyRowSpans();
		fireEvent(0);
	}
	/**
	 * For columnHeaders row data, calls moveCell(data, i) at each column whose header text differs
	 * from the column before.
	 */
	public void sortByColumn(int data) {
		String o = null, o1 = null;
		Vector r = (Vector) columnHeaders.elementAt(data);
		for (int i = 0; i < r.size(); i++) {
			o = r.elementAt(i).toString();
			if (!(o.equals(o1))) {
				moveCell(data, i);
				o1 = o;
			}
		}
	}
	/**
	 * Column-axis twin of selectCell: inserts a sub-total column after the column group at (r, c),
	 * with labels down the deeper header rows and per-row totals from getFilteredRows.
	 */
	public void moveCell(int r, int c) {
		if (columnTitles.size() < 2)
			return;
		if (r == columnTitles.size() - 1)
			return;
		IndexHolder p = ((IndexHolder) columnHeaders.getElement(r, c));
		if (p.getIndex() < 0)
			return;
		int[] span = findIndices(r, c);
		p = ((IndexHolder) columnHeaders.getElement(r + 1, span[1]));
		if (p.getIndex() < 0)
			return;
		Vector headerRow = new Vector();
		IndexedCell cp = null;
		for (int i = 0; i < r + 1; i++) {
			cp = (IndexedCell) columnHeaders.getElement(i, c);
			headerRow.addElement(new IndexedCell(cp.getValue(), cp.getIndex()));
		}
		int col = 0;
		cp = null;
		for (int j = r + 1; j < columnHeaders.getRowCount(); j++) {
			if (j == r + 1) {
				cp = new IndexedCell("Sub-Total", -2);
				headerRow.addElement(cp);
			} else {
				IndexedCell filler = new IndexedCell("Sub-Total", -2, --col, 0);
				filler.setType(7);
				headerRow.addElement(filler);
			}
		}
		// The label spans the remaining header rows in one column; e.g. two deeper rows give span
		// (2, 1).
		cp.setSpan((col * -1) + 1, 1);
		cp.setType(7);
		Vector values = getFilteredRows(span[0], span[1] + 1);
		columnHeaders.insertColumn(span[1] + 1, headerRow);
		this.values.insertColumn(span[1] + 1, values);
		applyColumnSpans();
		fireEvent(0);
	}
	/**
	 * Removes the sub-total row of the group at (a, b), which sits at the group's last row; if
	 * that row has a non-negative index at level b + 1, no sub-total exists and nothing changes.
	 */
	public void swapCells(int a, int b) {
		int[] span = getCellIndices(a, b);
		IndexHolder p = ((IndexHolder) rowHeaders.getElement(span[1], b + 1));
		if (p.getIndex() > -1)
			return;
		rowHeaders.removeRow(span[1]);
		values.removeRow(span[1]);
		applyRowSpans();
		fireEvent(0);
	}
	/**
	 * Column-axis twin of swapCells, removing the sub-total column at the end of the column group
	 * at (a, b).
	 */
	public void insertCell(int a, int b) {
		int[] span = findIndices(a, b);
		IndexHolder p = ((IndexHolder) columnHeaders.getElement(a + 1, span[1]));
		if (p.getIndex() > -1)
			return;
		columnHeaders.removeColumn(span[1]);
		values.removeColumn(span[1]);
		applyColumnSpans();
		fireEvent(0);
	}
	/**
	 * True when any value cell in the rows of the row group at (col, row) has type 3; col is
	 * passed as the header row and row as the header column.
	 */
	public boolean isEmpty(int col, int row) {
		int[] span = getCellIndices(col, row);
		for (int i = span[0]; i < span[1] + 1; i++) {
			for (int j = 0; j < values.getColumnCount(); j++) {
				if (((CellTypes) values.getElement(i, j)).getType() == 3)
					return (true);
			}
		}
		return (false);
	}
	/**
	 * Column-axis twin of isEmpty over the columns of the group at (r, c).
	 */
	public boolean isValid(int r, int c) {
		int[] span = findIndices(r, c);
		for (int j = span[0]; j < span[1] + 1; j++) {
			for (int i = 0; i < values.getRowCount(); i++) {
				if (((CellTypes) values.getElement(i, j)).getType() == 3)
					return (true);
			}
		}
		return (false);
	}
	/**
	 * Sets each editable Boolean-valued cell in the rows of the group at (r, c) to data and fires
	 * code 1; every value cell in those rows must be an EditableCell, or the cast throws.
	 */
	public void setFlag(int r, int c, boolean data) {
		int[] span = getCellIndices(r, c);
		EditableCell p;
		for (int i = span[0]; i < span[1] + 1; i++) {
			for (int j = 0; j < values.getColumnCount(); j++) {
				p = (EditableCell) values.getElement(i, j);
				if (p.getValue() instanceof Boolean) {
					if (p.isEditable())
						p.setValue(new Boolean(data));
				}
			}
		}
		fireEvent(1);
	}
	/**
	 * Column-axis twin of setFlag over the columns of the group at (r, c).
	 */
	public void setEnabled(int r, int c, boolean data) {
		int[] span = findIndices(r, c);
		EditableCell p;
		for (int j = span[0]; j < span[1] + 1; j++) {
			for (int i = 0; i < values.getRowCount(); i++) {
				p = (EditableCell) values.getElement(i, j);
				if (p.getValue() instanceof Boolean) {
					if (p.isEditable())
						p.setValue(new Boolean(data));
				}
			}
		}
		fireEvent(1);
	}
	/**
	 * For the row group at (r, c), index 0 reports that selectCell would add a sub-total and index
	 * 1 that swapCells would remove one; both stay false when selectCell's first three checks
	 * fail.
	 */
	public boolean[] getFlags(int r, int c) {
		boolean[] vals = new boolean[]{false, false};
		if (rowTitles.size() < 2)
			return (vals);
		if (c == rowTitles.size() - 1)
			return (vals);
		IndexHolder p = ((IndexHolder) rowHeaders.getElement(r, c));
		if (p.getIndex() < 0)
			return (vals);
		int[] span = getCellIndices(r, c);
		p = ((IndexHolder) rowHeaders.getElement(span[1], c + 1));
		if (p.getIndex() < 0)
			vals[1] = true;
		else
			vals[0] = true;
		return (vals);
	}
	/**
	 * Column-axis twin of getFlags, mirroring moveCell and insertCell.
	 */
	public boolean[] getSelection(int r, int c) {
		boolean[] vals = new boolean[]{false, false};
		if (columnTitles.size() < 2)
			return (vals);
		if (r == columnTitles.size() - 1)
			return (vals);
		IndexHolder p = ((IndexHolder) columnHeaders.getElement(r, c));
		if (p.getIndex() < 0)
			return (vals);
		int[] span = findIndices(r, c);
		p = ((IndexHolder) columnHeaders.getElement(r + 1, span[1]));
		if (p.getIndex() < 0)
			vals[1] = true;
		else
			vals[0] = true;
		return (vals);
	}
	/**
	 * One summary per grid row over columns a to b - 1, typed 8 with index -2; IndexedCell cells
	 * are skipped, so sub-total columns in the range, whose cells are such results, are not
	 * counted twice.
	 */
	public Vector getFilteredRows(int a, int b) {
		Vector result = new Vector();
		BaseCell c;
		for (int i = 0; i < values.getRowCount(); i++) {
			c = null;
			CellStatistics s = new CellStatistics();
			for (int j = a; j < b; j++) {
				c = (BaseCell) values.getElement(i, j);
				if (!(c instanceof IndexedCell))
					s.accumulate(c);
			}
			c = s.getResult();
			((IndexedCell) c).setType(8);
			((IndexedCell) c).setIndex(-2);
			result.addElement(c);
		}
		return (result);
	}
	/**
	 * Column-axis twin of getFilteredRows: one summary per grid column over rows a to b - 1.
	 */
	public Vector getColumnValues(int a, int b) {
		Vector result = new Vector();
		BaseCell c;
		for (int i = 0; i < values.getColumnCount(); i++) {
			CellStatistics s = new CellStatistics();
			for (int j = a; j < b; j++) {
				c = (BaseCell) values.getElement(j, i);
				if (!(c instanceof IndexedCell))
					s.accumulate(c);
			}
			c = s.getResult();
			((IndexedCell) c).setType(8);
			((IndexedCell) c).setIndex(-2);
			result.addElement(c);
		}
		return (result);
	}
	/**
	 * Recomputes sub-total rows in place: for each non-last level it walks the groups and, where a
	 * group's last row has a non-negative index at that level but a negative one at the next,
	 * rewrites that row with totals over rows span[0]..span[1] - 1.
	 */
	protected void insertRowTotals() {
		int[] span;
		int cols, rows;
		rows = rowHeaders.getRowCount();
		cols = rowHeaders.getColumnCount();
		Vector totals;
		for (int j = 0; j < cols - 1; j++) {
			for (int i = 0; i < rows; i++) {
				span = getCellIndices(i, j);
				// Filler cells with span 0 give an empty range and are passed one row at a time.
				if (span[1] < span[0])
					continue;
				if (((IndexedCell) rowHeaders.getElement(span[1], j)).getIndex() > -1) {
					if (((IndexedCell) rowHeaders.getElement(span[1], j + 1)).getIndex() < 0) {
						totals = getColumnValues(span[0], span[1]);
						values.setRow(span[1], totals);
					}
				}
				// Jumping to the group's last row lets i++ land on the next group's first row.
				i = span[1];
			}
		}
	}
	/**
	 * Column-axis twin of insertRowTotals, rewriting sub-total columns from getFilteredRows.
	 */
	protected void insertColumnTotals() {
		int[] span;
		int cols, rows;
		rows = columnHeaders.getRowCount();
		cols = columnHeaders.getColumnCount();
		Vector totals;
		for (int j = 0; j < rows - 1; j++) {
			for (int i = 0; i < cols; i++) {
				span = findIndices(j, i);
				if (span[1] < span[0])
					continue;
				if (((IndexedCell) columnHeaders.getElement(j, span[1])).getIndex() > -1) {
					if (((IndexedCell) columnHeaders.getElement(j + 1, span[1])).getIndex() < 0) {
						totals = getFilteredRows(span[0], span[1]);
						values.setColumn(span[1], totals);
					}
				}
				i = span[1];
			}
		}
	}
	/**
	 * Delegates to the factory, passing this model.
	 */
	public LatteMatrix buildTable() {
		return (factory.combine(this));
	}
	/**
	 * Renders each row as bracketed, comma-separated describe() texts, one line per row; every
	 * element must be an EditableCell.
	 */
	public static String formatValues(LatteMatrix v) {
		EditableCell c;
		String s = "";
		for (int i = 0; i < v.getRowCount(); i++) {
			s += "[";
			for (int j = 0; j < v.getColumnCount(); j++) {
				c = (EditableCell) v.getElement(i, j);
				s += c.describe();
				if (j + 1 < v.getColumnCount()) {
					s += ",";
				}
			}
			s += "]\n";
		}
		return (s);
	}
	/**
	 * Multi-line dump of the three matrices through formatValues plus both title lists.
	 */
	public String getTitle() {
		String s = "";
		s += "VALUES\n";
		s += formatValues(values) + "\n\n";
		s += "ROW HEADERS\n";
		s += formatValues(rowHeaders) + "\n\n";
		s += "COLUMN HEADERS\n";
		s += formatValues(columnHeaders) + "\n\n";
		s += "ROW HEADERS TITLES\n";
		s += rowTitles + "\n\n";
		s += "COLUMN HEADERS TITLES\n";
		s += columnTitles + "\n\n";
		return (s);
	}
	@Override
	public String toString() {
		String s = "";
		s += "-------------------------------- GRID MODEL\n\n";
		s += "VALUES\n";
		s += values + "\n";
		s += "ROW HEADERS\n";
		s += rowHeaders + "\n\n";
		s += "COLUMN HEADERS\n";
		s += columnHeaders + "\n\n";
		s += "ROW HEADERS TITLES\n";
		s += rowTitles + "\n\n";
		s += "COLUMN HEADERS TITLES\n";
		s += columnTitles + "\n\n";
		return (s);
	}
	// CellEventSource interface
	public void addCellListener(CellListener l) {
		listeners.add(l);
	}
	public void removeCellListener(CellListener l) {
		listeners.remove(l);
	}
	// code 4 first writes the subtotal rows and columns, then is sent on as code 1
	public void fireEvent(int e) {
		if (e == 4) {
			insertRowTotals();
			insertColumnTotals();
			e = 1;
		}
		// One CellEvent is built per call, and the same object goes to every listener.
		dispatchEvent(new CellEvent(this), e);
	}
	// codes: 0 added, 1 removed, 2 updated, 3 moved; other codes reach no listener
	protected void dispatchEvent(CellEvent e, int code) {
		// Adding or removing a listener from inside a callback makes the ArrayList iterator throw
		// ConcurrentModificationException.
		Iterator i = listeners.iterator();
		switch (code) {
			case 0 :
				while (i.hasNext())
					((CellListener) i.next()).onCellAdded(e);
				break;
			case 1 :
				while (i.hasNext())
					((CellListener) i.next()).onCellRemoved(e);
				break;
			case 2 :
				while (i.hasNext())
					((CellListener) i.next()).onCellUpdated(e);
				break;
			case 3 :
				while (i.hasNext())
					((CellListener) i.next()).onCellMoved(e);
				break;
		}
	}
	/**
	 * True when any value cell in the rows of the row group at (a, b) has type 11.
	 */
	public boolean isSelected(int a, int b) {
		int[] c = getCellIndices(a, b);
		for (int i = c[0]; i < c[1] + 1; i++) {
			for (int j = 0; j < values.getColumnCount(); j++) {
				if (((CellTypes) values.getElement(i, j)).getType() == 11)
					return (true);
			}
		}
		return (false);
	}
	/**
	 * Column-axis twin of isSelected over the columns of the group at (r, c).
	 */
	public boolean isVisible(int r, int c) {
		int[] span = findIndices(r, c);
		for (int j = span[0]; j < span[1] + 1; j++) {
			for (int i = 0; i < values.getRowCount(); i++) {
				if (((CellTypes) values.getElement(i, j)).getType() == 11)
					return (true);
			}
		}
		return (false);
	}
	/**
	 * Sets each editable type-11 TaggedCell in the rows of the group at (a, b) to data as a Double
	 * and fires code 1; other cell classes are skipped.
	 */
	public void setNumber(int a, int b, double data) {
		int[] span = getCellIndices(a, b);
		TaggedCell p;
		for (int i = span[0]; i < span[1] + 1; i++) {
			for (int j = 0; j < values.getColumnCount(); j++) {
				if (values.getElement(i, j) instanceof TaggedCell) {
					p = (TaggedCell) values.getElement(i, j);
					if (p.getType() == 11) {
						if (p.isEditable())
							p.setValue(new Double(data));
					}
				}
			}
		}
		fireEvent(1);
	}
	/**
	 * Column-axis twin of setNumber over the columns of the group at (r, c).
	 */
	public void setAmount(int r, int c, double data) {
		int[] span = findIndices(r, c);
		TaggedCell p;
		for (int j = span[0]; j < span[1] + 1; j++) {
			for (int i = 0; i < values.getRowCount(); i++) {
				if (values.getElement(i, j) instanceof TaggedCell) {
					p = (TaggedCell) values.getElement(i, j);
					if (p.getType() == 11) {
						if (p.isEditable())
							p.setValue(new Double(data));
					}
				}
			}
		}
		fireEvent(1);
	}
	/**
	 * Returns true at the first type-3 value cell; every value cell must implement CellTypes.
	 */
	public boolean isDirty() {
		int i, j, rows, cols;
		rows = values.getRowCount();
		cols = values.getColumnCount();
		for (i = 0; i < rows; i++) {
			for (j = 0; j < cols; j++) {
				if (((CellTypes) values.getElement(i, j)).getType() == 3)
					return (true);
			}
		}
		return (false);
	}
	/**
	 * Sets each editable type-3 TaggedCell in the grid to data as a Boolean and fires code 1.
	 */
	public void setModified(boolean data) {
		int i, j, rows, cols;
		rows = values.getRowCount();
		cols = values.getColumnCount();
		TaggedCell p;
		for (i = 0; i < rows; i++) {
			for (j = 0; j < cols; j++) {
				if (values.getElement(i, j) instanceof TaggedCell) {
					p = (TaggedCell) values.getElement(i, j);
					if (p.getType() == 3) {
						if (p.isEditable())
							p.setValue(new Boolean(data));
					}
				}
			}
		}
		fireEvent(1);
	}
	/**
	 * Type-11 counterpart of isDirty over the whole grid.
	 */
	public boolean isReadOnly() {
		int i, j, rows, cols;
		rows = values.getRowCount();
		cols = values.getColumnCount();
		for (i = 0; i < rows; i++) {
			for (j = 0; j < cols; j++) {
				if (((CellTypes) values.getElement(i, j)).getType() == 11)
					return (true);
			}
		}
		return (false);
	}
	/**
	 * Sets each editable type-11 TaggedCell in the whole grid to data and fires code 1; setNumber
	 * and setAmount do the same for one group.
	 */
	public void setTotal(double data) {
		int i, j, rows, cols;
		rows = values.getRowCount();
		cols = values.getColumnCount();
		TaggedCell p;
		for (i = 0; i < rows; i++) {
			for (j = 0; j < cols; j++) {
				if (values.getElement(i, j) instanceof TaggedCell) {
					p = (TaggedCell) values.getElement(i, j);
					if (p.getType() == 11) {
						if (p.isEditable())
							p.setValue(new Double(data));
					}
				}
			}
		}
		fireEvent(1);
	}
}
