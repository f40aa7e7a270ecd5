/*
 * Exposes an UpdatableQuery's records as a Swing table whose rows are vectors of cloned FormColumn
 * cells, plus one trailing blank row, backed by a template row, for entering new records. The
 * query's own column objects act as a transfer buffer: copyRowToColumns loads a row into them
 * before query calls, and copyColumnsToRow pulls their values back. Inserts, updates and deletes
 * first fire a numbered query change (3, 4, 5) whose false result vetoes the change, then a
 * follow-up number (6, 7, 8) and table events on success. Until refresh has loaded the columns,
 * the model reports no rows or columns.
 */
package com.qualavan.forms;

import com.qualavan.db.Column;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class QueryTableModel extends AbstractTableModel {
  /**
   * Passed as the type of a TableModelEvent; these negative values differ from the standard INSERT
   * (1), UPDATE (0) and DELETE (-1) types, so listeners can tell them apart.
   */
  public static final int PRE_INSERT_EVENT = -3;
  public static final int POST_INSERT_EVENT = -4;

  /**
   * Both flags are cleared when insertRow or updateRow starts and are set from the caller's
   * updating argument, so listeners can read them while the change events are being fired.
   */
  private boolean inserting = false;
  private boolean updating = false;
  private UpdatableQuery query = null;
  private UpdatableQuery auxQuery = null;
  /**
   * Counts only the editable FormColumns, which loadColumns places first; the columns after this
   * count are kept for copying but are not shown as table columns.
   */
  private int columnCount = 0;
  private Vector rows = null;
  private Vector columns = null;
  private Row newRow = null;
  private boolean loaded = false;
  /**
   * Ids rise from 0 and restart on every refresh, so an id is unique only within one load; ids
   * taken by failed inserts are not reused.
   */
  private int rowIdCounter = 0;

  public boolean isInserting() {
    return this.inserting;
  }

  public boolean isUpdating(){
    return this.updating;
  }

  public QueryTableModel(UpdatableQuery q, UpdatableQuery auxQ) {
    this.query = q;
    auxQuery = auxQ;
    columns = new Vector();
    rows = new Vector();
  }

  /**
   * Editable columns are inserted at the end of the editable block and all others are appended.
   * For example, A (editable), B, C (editable) end up as [A, C, B] with columnCount 2. The columns
   * list is never cleared, so refresh calls this only once.
   */
  protected void loadColumns() {
    query.refreshMetadata();
    columnCount = 0;

    int count = query.getColumnCount();
    for (int i = 0; i < count; i++) {
      Column dat = query.getColumn(i);
      if (dat instanceof FormColumn &&
          ( (FormColumn) dat).isEditable()) {
        columns.add(columnCount++, dat);
      }
      else {
        columns.add(dat);
      }
    }

    // Template that backs the blank last table row and is cloned by insertRow for each new record.
    newRow = new Row(columns);
    newRow.resetDefaults();
    loaded = true;
    // JTable treats a null event as a full structure change, so it rebuilds its columns.
    this.fireTableChanged(null);
  }

  private void resetRowIds() {
    rowIdCounter = 0;
  }

  private Integer allocateRowId() {
    return new Integer(rowIdCounter++);
  }

  /**
   * Query events are off while records are read, so each next() does not notify listeners. Each
   * record becomes a Row cloned from the column objects as they stand after next(), marked
   * existing and unsaved. On failure the rows are emptied, events are restored and the error is
   * rethrown unchecked.
   */
  public synchronized void refresh() {
    if (!loaded) {
      loadColumns();
    }
    query.selectWithRetry();
    query.setEventsEnabled(false);
    rows.clear();
    resetRowIds();

    try {
      while (query.next()) {
        Row row = new Row(columns, allocateRowId());
        row.setSaved(false);
        row.setExisting(true);
        rows.add(row);
        row.notifyCellChanges();
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      rows.clear();
      query.setEventsEnabled(true);
      fireTableDataChanged();
      throw new RuntimeException(ex);
    }

    query.setEventsEnabled(true);
    fireTableDataChanged();
    query.fireUpdate();
  }

  public void close() {
    query.close();
    if (auxQuery != null) {
      auxQuery.close();
    }
  }

  public void clearRows() {
    rows.clear();
    fireTableDataChanged();
  }

  /**
   * Each row's values go through the query columns: rows not marked existing are inserted and
   * marked existing only on success, and existing rows go to deleteWithRetry, which must report
   * exactly one affected row. A failure is logged and the loop moves on. Events and
   * refresh-on-filter are off for the whole pass and turned back on afterwards.
   */
  public synchronized void saveRows() {
    Row row;
    int index = 0;
    boolean insert, ok;
    query.setEventsEnabled(false);
    query.setRefreshOnFilter(false);
    for (int i = 0, rowsCount = rows.size(); i < rowsCount; i++) {
      insert = false;
      ok = false;
      row = (Row) rows.get(i);
      if (!row.isExisting()) {
        copyRowToColumns(row);
        insert = true;
        ok = query.insertWithRetry();
        row.setExisting(ok);
      }
      else {
        copyRowToColumns(row);
        ok = (query.deleteWithRetry() == 1);
      }

      if (!ok) {
        LatteOut.println(" ");
        LatteOut.println("*** Error while saving detail " + i + " with Number " + rowIdAt(i));
        LatteOut.println("wasInsert = " + insert);
        LatteOut.println(" ");
      }
    }
    query.setEventsEnabled(true);
    query.setRefreshOnFilter(true);
  }

  private int indexOfColumn(Column col) {
    return columns.indexOf(col);
  }

  //
  // AbstractTableModel Implementation
  //

  public int getRowCount() {
    // The extra row is the blank insertion row, so 5 loaded rows report 6.
    return loaded ? rows.size() + 1 : 0;
  }

  public int getColumnCount() {
    return columnCount;
  }

  /**
   * In detail mode nothing can be edited. Otherwise only visible columns can be: in the blank row
   * (index equal to rows.size(), for example 3 when there are 3 rows) only the row-id column, and
   * in stored rows every visible column except the row id.
   */
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    if (!query.isDetailMode()) {
      FormColumn col = (FormColumn) columns.get(columnIndex);
      int count = rows.size();
      if (col.isVisible()) {
        if (rowIndex == count) {
          // Plane row (to insert)
          if (col.isRowId()) {
            return true;
          }
        }
        else {
          // Rows ... can't edit IDs
          if (!col.isRowId()) {
            return true;
          }
        }
      }
    }

    return false;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    Object val = null;
    FormColumn cell;
    Row r;

    // Any index past the stored rows reads from the template row, which shows default values.
    if (rowIndex < rows.size()) {
      r = (Row) rows.get(rowIndex);
    }
    else {
      r = newRow;
    }

    cell = (FormColumn) r.get(columnIndex);
    val = cell.getValue().getObject();

    return val;
  }

  public void setValueAt(Object val, int rowIndex, int columnIndex) {
    setCellValue(val, rowIndex, columnIndex, true, true);
  }

  /**
   * An index equal to rows.size() is the blank row and leads to an insert. A larger index changes
   * nothing and returns false.
   */
  public boolean setCellValue(Object val, int rowIndex, int columnIndex, boolean updateRow,
      boolean fireQueries) {
    boolean ok = false;
    FormColumn col = (FormColumn) columns.get(columnIndex);
    if (rowIndex == rows.size()) {
      ok = insertRow(col, val, updateRow, fireQueries, false);
    }
    else if (rowIndex < rows.size()) {
      ok = updateRow(rowIndex, col, val, updateRow, fireQueries, false);
    }
    return ok;
  }

  /**
   * The row is found by id and the column by Vector.indexOf; if either is missing the method
   * returns false. It passes updating=true, so the flags and the pre/post insert events are set
   * for listeners.
   */
  public synchronized boolean setCellValueByRowId(Integer rowId, Column dc, Object val, boolean updateRow,
                                                  boolean fireQueries) {
    boolean ok = false;

    int rowIndex = indexOfRowId(rowId);
    if (rowIndex != -1) {
      int columnIndex = indexOfColumn(dc);
      if (columnIndex != -1) {
        FormColumn col = (FormColumn) columns.get(columnIndex);
        if (rowIndex == rows.size()) {
          ok = insertRow(col, val, updateRow, fireQueries, true);
        }
        else if (rowIndex < rows.size()) {
          ok = updateRow(rowIndex, col, val, updateRow, fireQueries, true);
        }
      }
    }

    return ok;
  }

  /**
   * Appends a row built from the template with the one entered value and lets listeners veto it
   * through change 3. On a veto or an exception the row is removed again.
   */
  public synchronized boolean insertRow(FormColumn col, Object val, boolean applyCellUpdate,
                                           boolean fireQueries, boolean updating) {
    this.inserting = false;
    this.updating = false;
    int columnIndex;
    Column dc;
    // Null, blank strings, strings that trim to "0" and any Number whose intValue() is 0 are
    // refused before anything changes; for example 0.5 truncates to 0 and is refused.
    if (val == null ||
        (val instanceof Number && (((Number) val).intValue() == 0))
        || val.toString().trim().equals("0") || val.toString().trim().equals("")) {
      return false;
    }
    int i = 0;
    columnIndex = indexOfColumn(col);
    int rowIndex = rows.size();

    if (columnIndex == -1) {
      throw new IllegalArgumentException("Datum not found:" + col);
    }
    dc = (Column) columns.get(columnIndex);

    if (updating){
      this.fireTableChanged(new TableModelEvent(this, rowIndex, rowIndex, columnIndex,
                                              PRE_INSERT_EVENT));
    }


    Integer rowId = allocateRowId();

    // Clone base row
    Row row = new Row(newRow, rowId);
    rows.add(row);
    boolean ok = true;

    // Update the row
    query.clearAllColumns(false);
    dc.setValue(val, false);
    copyColumnsToRow(rowIndex);
    // Sets the cell a second time with the update flag set to true.
    if (applyCellUpdate) {
      FormColumn cell = (FormColumn) row.get(columnIndex);
      cell.setValue(val, applyCellUpdate);
    }

    // Now for the update
    if (fireQueries) {
      ok = query.fireQueryChange(3, rowId);
    }
    if (ok) {
      // inserting becomes true only for updating callers and stays set after the method returns.
      this.inserting = updating;
      try {
        // Fills columns from the auxiliary query. An exception here, including from an auxiliary
        // column missing from this model, removes the row again.
        loadDetailRow(rowIndex);
        if (fireQueries) {
          query.fireQueryChange(6, rowId);
        }
        fireTableRowsInserted(rowIndex, rowIndex);
        if (updating) {
          this.fireTableChanged(new TableModelEvent(this, rowIndex, rowIndex,
                                                  columnIndex,
                                                  POST_INSERT_EVENT));
        }
        if (fireQueries) {
          query.fireUpdate();
        }
        return true;
      }
      catch (Exception ex) {
        ex.printStackTrace();
        rows.remove(rowIndex);
        return false;
      }
    }
    else {
      rows.remove(rowIndex);
      return false;
    }
  }

  /**
   * Keeps the old cell value so that it can be put back. When fireQueries is false the new value
   * stays without any veto or events, and updating keeps the caller's value.
   */
  public synchronized boolean updateRow(final int rowIndex, FormColumn col, Object val,
                          boolean applyCellUpdate, boolean fireQueries, boolean updating){
    this.inserting=false;
    this.updating=false;
    final int columnIndex = indexOfColumn(col);
    Row row = (Row) rows.get(rowIndex);
    FormColumn cell = (FormColumn) row.get(columnIndex);
    Object old = cell.getValue().getObject();
    cell.setValue(val, applyCellUpdate);

    int count = 1;
    this.updating=updating;
    if (fireQueries) {
      // Listeners of change 4 see this row in the query columns; a false result puts the old value
      // back without the update flag.
      copyRowToColumns(row);
      Integer rowId = rowIdAt(rowIndex);
      boolean ok = query.fireQueryChange(4, rowId);
      if (ok) {
        query.fireQueryChange(7, rowId);
        fireTableRowsUpdated(rowIndex, rowIndex);
        query.fireUpdate();
        return true;
      }
      else {
        this.updating=false;
        cell.setValue(old, false);
        return false;
      }
    }
    return true;
  }

  //
  // Operações com linhas
  //

  public synchronized Integer rowIdAt(int rowIndex) {
    if (rowIndex >= 0 && rowIndex < rows.size()) {
      return ( (Row) rows.get(rowIndex)).getRowId();
    }
    else {
      return null;
    }
  }

  /**
   * Linear search using equals on the ids; it returns -1 for an unknown or null id, and never the
   * blank row's index.
   */
  public synchronized int indexOfRowId(Integer rowId) {
    int countRow = rows.size();
    for (int i = 0; i < countRow; i++) {
      if ( ( (Row) rows.get(i)).getRowId().equals(rowId)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Same search as indexOfRowId, but it returns the Row itself.
   */
  public Row findRow(Integer rowId) {
    int countRow = rows.size();
    Row row;
    for (int i = 0; i < countRow; i++) {
      row = (Row) rows.get(i);
      if (row.getRowId().equals(rowId)) {
        return row;
      }
    }
    return null;
  }

  /**
   * Change 5 can veto. Rows marked existing are also deleted through the query, which must report
   * exactly one row, with events off during that call; rows never stored are only dropped from the
   * list. Afterwards the table event, change 8 and fireUpdate follow.
   */
  public synchronized boolean deleteRow(Integer rowId) {
    Row row = findRow(rowId);
    if (row != null) {
      boolean ok = query.fireQueryChange(5, rowId);
      if (ok) {
        ok = true;
        if (row.isExisting()) {
          copyRowToColumns(row);
          query.setEventsEnabled(false);
          try {
            ok = (query.deleteRow() == 1);
          }
          catch (Exception ex) {
            ex.printStackTrace();
            ok = false;
          }
          query.setEventsEnabled(true);
        }
        if (ok) {
          int rowIndex = indexOfRowId(rowId);
          rows.remove(rowIndex);
          fireTableRowsDeleted(rowIndex, rowIndex);
          query.fireQueryChange(8, rowId);
          query.fireUpdate();
          return true;
        }
      }
    }
    return false;
  }

  public void refreshRow(Integer rowId) {
    int i = indexOfRowId(rowId);
    if (i != -1) {
      fireTableRowsUpdated(i, i);
    }
  }

  /**
   * Returns the id of the first row whose cell Value equals val, or null if the column is unknown
   * or no row matches.
   */
  public synchronized Integer findRowIdByValue(FormColumn col, Object val) {
    int colIndex = indexOfColumn(col);
    if (colIndex != -1) {
      int count = rows.size();
      Row row;
      FormColumn cell;
      for (int i = 0; i < count; i++) {
        row = (Row) rows.get(i);
        cell = (FormColumn) row.get(colIndex);
        if (cell.getValue().equals(val)) {
          return row.getRowId();
        }
      }
    }
    return null;
  }

  //
  // Conversão entre criterios e linhas
  //

  protected synchronized void copyColumnsToRow(int rowIndex) {
    Row row = (Row) rows.get(rowIndex);
    FormColumn cell;
    Column dc;
    int count = columns.size();
    for (int columnIndex = 0; columnIndex < count; columnIndex++) {
      dc = (Column) columns.get(columnIndex);
      cell = (FormColumn) row.get(columnIndex);
      cell.setValue(dc.getValue().getObject(), false);
    }
  }

  public synchronized void copyRowToColumns(Row row) {
    FormColumn cell;
    Column dc;
    int count = columns.size();
    for (int columnIndex = 0; columnIndex < count; columnIndex++) {
      dc = (Column) columns.get(columnIndex);
      cell = (FormColumn) row.get(columnIndex);
      dc.setValue(cell.getValue().getObject(), false);
    }
  }

  /**
   * Loads the row into the query columns and reloads the auxiliary query, then writes each
   * auxiliary column's value into the row cell at that column's index in this model. An auxiliary
   * column not found here gives index -1, and row.get then throws.
   */
  private void loadDetailRow(int rowIndex) throws SQLException {
    if (auxQuery != null) {
      Row row = (Row) rows.get(rowIndex);
      Column dc;
      Column auxDc;
      copyRowToColumns(row);
      auxQuery.reload();
      for (int i = 0; i < auxQuery.getColumns().size(); i++) {
        auxDc = (Column) auxQuery.getColumns().get(i);
        int colIndex = indexOfColumn(auxDc);
        dc = (Column) row.get(colIndex);
        dc.setValue(auxDc.getValue().getObject(), false);
      }
    }
  }

  //
  // Operações com células
  //

  public FormColumn cellAt(int rowIndex, int columnIndex) {
    // Throws for an index outside the stored rows, including the blank row.
    Row row = (Row) rows.get(rowIndex);
    return (FormColumn) row.get(columnIndex);
  }

  public FormColumn cellInRow(int rowIndex, Column dc) {
    int columnIndex = indexOfColumn(dc);
    if (columnIndex == -1) {
      throw new IllegalArgumentException("Unknown column: " + dc);
    }
    return cellAt(rowIndex, columnIndex);
  }

  /**
   * Matches dc against the row's own cloned cells with Vector.indexOf, not against the model
   * columns; it returns null when the row or the cell is not found.
   */
  public FormColumn cellFor(Integer rowId, Column dc) {
    Row row = findRow(rowId);
    if (row != null) {
      int index = row.indexOf(dc);
      if (index != -1) {
        return (FormColumn) row.get(index);
      }
    }
    return null;
  }

  /**
   * Compares by identity, so dc must be the cell object itself, for example one returned by
   * cellAt; the result is the index of the row that owns it.
   */
  public synchronized int findRowIndexOfCell(Column dc) {
    int i;
    int columnIndex = indexOfColumn(dc);
    if (columnIndex != -1) {
      int count = rows.size();
      for (i = 0; i < count; i++) {
        if (dc == cellAt(i, columnIndex)) {
          return i;
        }
      }
    }
    return -1;
  }

  //
  // Operações de síntese
  //

  public synchronized Value summarize(int op, Column dc) {
    switch (op) {
      case 0:
        return count();
      case 1:
        return min(dc);
      case 2:
        return max(dc);
      case 3:
        return sum(dc);
      case 4:
        return average(dc);
      default:
        throw new IllegalArgumentException("Unknown summary function: " + op);
    }
  }

  public Value count() {
    // The blank insertion row is not counted.
    return new Value(new Integer(rows.size()));
  }

  public Value sum(Column dc) {
    double sum = 0;
    int columnIndex = indexOfColumn(dc);
    int count = rows.size();
    for (int i = 0; i < count; i++) {
      // An unknown column gives index -1, and cellAt then throws.
      sum += cellAt(i, columnIndex).getDouble();
    }
    return new Value(new Double(sum));
  }

  public Value average(Column dc) {
    Value sum = sum(dc);
    // For example, a sum of 10 over 4 rows gives 2.5; with no rows this is 0.0/0, which is NaN.
    return new Value(new Double(sum.getDouble() / rows.size()));
  }

  public Value min(Column dc) {
    int columnIndex = indexOfColumn(dc);
    // Starts from a copy of the first row's value, so setObject below never changes a cell. With
    // no rows, cellAt(0, ...) throws.
    Value min = new Value(cellAt(0, columnIndex).getValue().getObject());
    Value val;
    int count = rows.size();
    for (int i = 0; i < count; i++) {
      val = cellAt(i, columnIndex).getValue();
      if (val.compareTo(min) < 0) {
        min.setObject(val.getObject());
      }
    }
    return min;
  }

  public Value max(Column dc) {
    int columnIndex = indexOfColumn(dc);
    // Starts from a copy of the first row's value, and like min it throws when there are no rows.
    Value max = new Value(cellAt(0, columnIndex).getValue().getObject());
    Value val;
    int count = rows.size();
    for (int i = 0; i < count; i++) {
      val = cellAt(i, columnIndex).getValue();
      if (val.compareTo(max) > 0) {
        max.setObject(val.getObject());
      }
    }
    return max;
  }

  //
  // Row Implementation
  //

  class Row
      extends Vector {

    /**
     * Null only in the template row newRow.
     */
    Integer rowId = null;
    /**
     * Starts true; refresh sets it false for loaded rows.
     */
    boolean saved = true;
    /**
     * True for rows read by refresh and for rows that saveRows inserted successfully. deleteRow
     * and saveRows use it to decide which query call to make.
     */
    boolean existing = false;

    public Integer getRowId() {
      return rowId;
    }

    public void setSaved(boolean saved) {
      this.saved = saved;
    }

    public boolean isSaved() {
      return this.saved;
    }

    public void setExisting(boolean existing) {
      this.existing = existing;
    }

    public boolean isExisting() {
      return this.existing;
    }

    public Row(Vector cols) {
      this(cols, null);
    }

    /**
     * Accepts the column list or another Row such as the template, since both are Vectors of
     * FormColumn. Each cell is cloned and tagged with rowId, so rows never share cell objects with
     * each other or with the model columns.
     */
    public Row(Vector cols, Integer rowId) {
      super(cols.size());
      FormColumn cell, origin;
      int count = cols.size();
      for (int i = 0; i < count; i++) {
        origin = (FormColumn) cols.get(i);
        cell = (FormColumn) origin.clone();
        cell.setCachedRowIndex(rowId);
        add(cell);
      }
      this.rowId = rowId;
    }

    protected void resetDefaults() {
      FormColumn col;
      int count = size();
      for (int i = 0; i < count; i++) {
        col = (FormColumn) get(i);
        // Copies the default's value object into the cell's own Value rather than replacing that
        // Value.
        col.getValue().setObject(col.getDefaultValue().getObject());
      }
    }

    /**
     * Fires column change 3 on every cell, once for each row that refresh loads.
     */
    protected void notifyCellChanges() {
      int count = size();
      for (int i = 0; i < count; i++) {
        ( (FormColumn) get(i)).fireColumnChange(3);
      }
    }
  }
}
