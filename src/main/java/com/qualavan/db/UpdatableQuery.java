package com.qualavan.db;

import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.forms.FormColumn;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * A UpdatableQuery is a Query that is "updatable".
 * That is, it can be used to update rows in a table.
 * Requiring more caching and overhead than a straight Query.
 */
public class UpdatableQuery extends Query {

    /**
     * Table we are connected to.
     */
    protected String tableName;

    /**
     * Cached table object corresponding to the tableName.
     */
    protected Table table;

    @SuppressWarnings("ConstantConditions")
    protected transient boolean refreshOnFilter = false;

    /**
     * Result set from which this query is reading.
     */
    protected transient ResultSet resultSet;

    /**
     * Statement used to SELECT from database.
     */
    protected transient PreparedStatement selectStatement = null;

    /**
     * Statement used to INSERT into database.
     */
    protected transient PreparedStatement insertStatement = null;

    /**
     * Statement used to UPDATE the database.
     */
    protected transient PreparedStatement updateStatement = null;

    /**
     * Statement used to DELETE from database.
     */
    protected transient PreparedStatement deleteStatement = null;

    /**
     * Should we update the DLM column on update statements.
     *
     */
    @SuppressWarnings("ConstantConditions")
    protected transient boolean stampDlm = true;

    /**
     * Should we re-select after update of key values.
     */
    protected transient boolean needsRequery;

    /**
     * Does this query require filtering we need to prevent
     * reuse of the JDBC PreparedStatement.
     */
    protected transient boolean hasFilter;

    /**
     * List of Conditions on the row id columns used by the generated statements.
     */
    protected transient Vector rowIdConditions = null;

    /**
     * List of the persistent columns of the base table.
     */
    protected transient Vector persistentColumns = null;

    /**
     * List of Columns that make up the "primary" key which we will use
     * to uniquely identify a row in an UPDATE statement.
     */
    protected transient Vector rowIdColumns = null;

    /**
     * List of the persistent columns that are not row id columns,
     * written by the UPDATE statement.
     */
    protected transient Vector updateColumns = null;

    /**
     * True if a value has changed.
     *
     */
    protected transient boolean rowChanged = false;

    /**
     * Flag to lock this cursor, can not move forward or back while locked.
     * Used to prevent "implicit" cursor changes from triggering events to parent objects.
     */
    protected transient boolean locked;

    @SuppressWarnings("ConstantConditions")
    protected transient boolean pendingRefresh;

    /**
     * Have we loaded metadata for this query?
     */
    protected transient boolean metaLoaded;

    /**
     * Default number of rows we will display without rescroll.
     */
    protected transient int pageSize;

    /**
     * Have the columns of this query changed.
     * May be used by view to rebuild column list for display.
     */
    protected transient boolean columnsChanged = false;

    /**
     * Position in the resultset for this row.
     */
    protected transient int cursorPos = -1;

    /**
     * Number of rows in the current resultset.
     */
    protected transient int rowCount = -1;

    /**
     * The total record count for the entire underlying table.
     */
    protected transient int rowTotal = -1; // table count

    /**
     * Is this query/table inside a master-detail form?
     */
    protected transient boolean detailMode = false;

    /**
     * Are we allowed to insert on this table?
     */
    protected transient boolean allowInsert = true;

    /**
     * Are we allowed to update this table?
     */
    protected transient boolean allowUpdate = true;

    /**
     * Are we allowed to delete on this table?
     */
    protected transient boolean allowDelete = true;

    /**
     * Should we do checking for uniqueness before allowing an insert into a table?
     * This can take considerable overhead on a form with a link or links.
     */
    @SuppressWarnings("ConstantConditions")
    protected boolean autoCheckUnique = true;

    /**
     * The type of this result set.
     */
    protected transient int resultSetType = ResultSet.TYPE_FORWARD_ONLY;

    // only used if scrollable is true & result set is TYPE_FORWARD
    protected transient ResultSetCache cachedRows = null;
    protected transient boolean scrollable = false;
    protected transient boolean cacheExhausted = false;

    /**
     * Constructor for a single Table updatable Query.
     *
     * @param database  The database this result set should use.
     * @param tableName The table name this query is based upon.
     * @param detail    Flag that indicates if we are inside a detail form or not.
     */
    public UpdatableQuery(DatabaseConnection database, String tableName, boolean detail) {
        // setDatabase must come before findTable, which looks tables up in the database.
        // metaLoaded stays false, so the first select or bind loads the metadata.
        this.tableName = tableName;
        table = null;
        detailMode = detail;
        setDatabase(database);
        if (tableName != null) {
            table = findTable(tableName);
        }
        metaLoaded = false;
    }

    /**
     * Enables caching of forward-only result sets so that they can be scrolled.
     *
     * @param b true indicates you want to turn on scrollable caching.
     */
    public void setScrollable(boolean b) {
        scrollable = b;
    }

    public boolean hasTable() {
        return table != null;
    }

    public String getTableName3() {
        return tableName;
    }

    /**
     * Try to reset the database connection.
     *
     * @exception Exception on error.
     */
    private void resetConnection() throws Exception {
        // The insert, update and delete statements are nulled so they are created again when next
        // needed. selectWithRetry prepares the select again itself.
        System.out.print("reseting Database... ");
        database.reconnectIfInvalid("UQ resetConnection");
        // Close all statements & try to recreate
        closeStatement(insertStatement);
        insertStatement = null;
        closeStatement(updateStatement);
        updateStatement = null;
        closeStatement(deleteStatement);
        deleteStatement = null;
        resultSet = null;
        // Reload statements
        metaLoaded = true;
        selectWithRetry();
    }

    /**
     * Syncs up column values in conditions with column values in query.
     *
     */
    private void syncConditionValues() {
        // For each condition whose first expression is a Column, the condition's own column takes
        // that column's current value. Conditions with literal expressions are left alone.
        int c = conditions.size();
        for (int i = 0; i < c; i++) {
            Condition cond = (Condition) conditions.get(i);
            Column cond_col = cond.getColumn();
            // condition expression to see if we have a column
            Object c_expr = cond.getExpression(0);
            if (c_expr instanceof Column) {
                Column expr_col = (Column) c_expr;
                cond_col.setValue(expr_col.getValue());
            }
        }
    }

    /**
     * Initialize the cached rows from the metadata and create a new ResultSetCache.
     *
     * @param rs The readable source to get the metadata.
     */
    private void initCache(ResultSet rs) {
        // Runs only when scrollable. If getType fails, the previous resultSetType is kept.
        cacheExhausted = false;
        if (scrollable) {
            try {
                resultSetType = rs.getType();
            } catch (SQLException sx) {
            }
            if (resultSetType == ResultSet.TYPE_FORWARD_ONLY) {
                if (cachedRows != null) {
                    // Any earlier cache is reset before a new one replaces it.
                    cachedRows.reset();
                }
                try {
                    cachedRows = new ResultSetCache(rs);
                } catch (Exception x) {
                    // If the cache cannot be built, scrolling is turned off for this query, so
                    // later selects do not try again.
                    scrollable = false; //turn off scrollability
                }
            }
        }
    }

    /**
     * Actual internal call to do the select on the database.
     *
     * @exception java.sql.SQLException Exception trying to do the select.
     */
    private void runSelect() throws SQLException {

        if (!retrying) {
            retryCount = 0;
            retryLogged = false;
        }

        try {
            // A fresh statement is prepared on every run, with or without an earlier one.
            // selectWithRetryNoRefresh therefore also prepares again.
            if (selectStatement == null) {
                prepareSelect();
            } else {
                try {
                    selectStatement.close();
                } catch (Exception x) {
                    System.out.println("Exception 09 x = " + x);
                }
                selectStatement = null;
                prepareSelect();
            }

            // Set parameter values
            DatabaseUtils.bindParameters(selectStatement, this);

            // execute the query
            try {
                resultSet = selectStatement.executeQuery();
            } catch (SQLException s1) {
                System.out.println("Exception 010 x = " + s1);
                LatteOut.println("selectStatement = " + selectStatement);
                throw s1;
            }

            // Initialize scrollability from the result set
            initCache(resultSet);
            syncConditionValues();

            // 0 means "before the first row"; the first next() moves to 1. rowCount -1 means not
            // yet known, so getRowCount counts lazily.
            cursorPos = 0;
            rowCount = -1;
            columnsChanged = false;

            retryLogged = false;

        } catch (java.sql.SQLException sql1) {
            retrying = true;
            retrying = false;
            if (!retryLogged) {
                retrying = false;
                sql1.printStackTrace();
            }
            throw sql1;
        }
    }

    public void setConditionsEnabled(boolean enabled) {
        conditionsEnabled = enabled;
    }

    /**
     * Returns the boolean value isConditionsEnabled.
     *
     * @return conditions In Queries Enabled
     */
    public boolean isConditionsEnabled() {
        return conditionsEnabled;
    }

    /**
     * Loads meta-data for this query.
     */
    public void refreshMetadata() {
        // Skipped when the database cannot be reached, leaving metaLoaded unchanged.
        if (canAccessDatabase()) {
            // Conditions that exclude rows whose row id is zero
            rowIdConditions = getRowIdConditions(true);
            // Get the ordered list of persistent columns
            persistentColumns = getPersistentColumns();
            // Make sure there's a valid RowId vector
            rowIdColumns = getRowIdColumns();
            metaLoaded = true;
            columnsChanged = false;
        }
    }

    /**
     * Prepares the initial query to the database.
     *
     * @exception java.sql.SQLException If error occurs accessing database.
     */
    public void prepareSelect() throws SQLException {
        if (canAccessDatabase()) {
            if (!metaLoaded) {
                refreshMetadata();
            }
            closeStatement(selectStatement);
            selectStatement = createSelectStatement();
            resultSet = null;
            // -1 means no select has run on this statement yet. isEmpty relies on it.
            cursorPos = -1;
            rowCount = -1;
        }
    }

    /**
     * Do our initial select and handle retries if select fails.
     */
    public void selectWithRetry() {
        // Up to 3 attempts. A failing prepareSelect or runSelect makes the loop try again.
        int count = 0;
        boolean success;

        do {
            try {
                count++;
                prepareSelect();
                runSelect();
                success = true;
            } catch (SQLException x) {
                success = false;
                handleError(count, selectStatement, x);
            }
        } while (!success && count < 3);
    }

    /**
     * Do our initial select and handle retries if select fails.
     */
    public void selectWithRetryNoRefresh() {
        // Up to 3 attempts. A failing runSelect makes the loop try again.
        int count = 0;
        boolean success;

        do {
            try {
                count++;
                runSelect();
                success = true;
            } catch (SQLException x) {
                success = false;
                handleError(count, selectStatement, x);
            }
        } while (!success && count < 3);
    }

    /**
     * Returns true if database is still connected.
     */
    public boolean canAccessDatabase() {
        return database.isOpen2();
    }

    /**
     * Reads a single column value in from the database.
     * This is dependent upon the column's type.
     *
     * @param rs     The readable source to read from.
     * @param col    The column in the table to read the value from.
     * @param column The index of the column to read in the query.
     * @return The value for this column.
     * @exception java.sql.SQLException Thrown by getxxx() methods.
     * @exception IllegalArgumentException Thrown for an unknown data type.
     */
    private Object readColumnValue(ResultSet rs, Column col, int column) throws SQLException {
        // With no data type, the driver's default object is returned. INTEGER and DOUBLE are read
        // with getInt and getDouble, which give 0 for SQL NULL. An unknown type name throws
        // IllegalArgumentException.
        String dataType = col.getDataType();
        if (dataType == null) {
            return rs.getObject(column);
        } // Note for all types jdbc calls return null for null database
        if ((dataType.equals("TEXT_80")) || (dataType.equals("TEXT_512"))) {
            return rs.getString(column);
        } else if ((dataType.equals("PASSWORD")) || (dataType.equals("ENCRYPTED"))) {
            // Read as plain strings; no transformation here.
            return rs.getString(column);
        } else if (dataType.equals("INTEGER")) {
            return new Integer(rs.getInt(column));
        } else if (dataType.equals("DOUBLE")) {
            return new Double(rs.getDouble(column));
        } else if (dataType.equals("DATE")) {
            return rs.getDate(column);
        } else if (dataType.equals("TIME")) {
            return rs.getTime(column);
        } else if (dataType.equals("DATE_TIME")) {
            return rs.getTimestamp(column);
        } else if (dataType.equals("BLOB")) {
            return rs.getBytes(column);
        } else if (dataType.equals("CLOB")) {
            return rs.getString(column);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Reads a single row of values in from the database.
     * This is dependent upon the column's type.
     *
     * @param rs The readable source to read from.
     */
    private synchronized void loadRow(ResultSet rs) throws SQLException {
        columnIndex = 0;
        columnCount = columns.size();
        loadingValues = true;
        for (int i = 0; i < columnCount; i++) {
            currentColumn = (Column) columns.get(i);
            if (!currentColumn.isVirtual()) {
                // columnIndex counts only non-virtual columns, so JDBC position k is read into the
                // k-th non-virtual column. For columns A, V (virtual), B, column A reads position
                // 1 and column B reads position 2.
                currentValue = readColumnValue(rs, currentColumn, ++columnIndex);
                currentColumn.setValue(currentValue, false);
            }
        }
        // Change events fire while loadingValues is still true, so listeners can tell a load from
        // an edit.
        fireColumnChanges();
        // If we are currently scrolling a result set cache the row
        if (cachedRows != null) {
            try {
                // The cache gets rows in the order they are read. next() and previous() depend on
                // cache index i holding row i + 1.
                cachedRows.writeRow(rs);
            } catch (IOException x) {
                throw new SQLException(x.getMessage());
            }
        }
        loadingValues = false;
        columnsChanged = false;
    }

    /**
     * Reads a single row of values from the cache.
     *
     * @param cache  The readable cache to read the row from.
     * @param rowNum The row number to read from the cache.
     */
    private synchronized void loadRowFromCache(ResultSetCache cache, int rowNum)
            throws SQLException {
        int col;
        Column column;
        Vector rowVector;
        try { // read row from cache & load values into columns
            col = 0;
            int count = columns.size();
            rowVector = cache.readRowAt(rowNum);
            loadingValues = true;
            for (int i = 0; i < count; i++) {
                column = (Column) columns.get(i);
                if (!column.isVirtual()) {
                    // Cached values are stored in non-virtual column order, the same order loadRow
                    // reads them in. Virtual columns do not use up a slot.
                    Object value = rowVector.get(col++);
                    column.setValue(value, false);
                }
            }
            fireColumnChanges();
            loadingValues = false;
            columnsChanged = false;
        } catch (IOException x) {
            x.printStackTrace();
            throw new SQLException(x.getMessage());
        }
    }

    /**
     * Copies values from another query.
     * This is used to move values between rows.
     */
    public void copyFrom(UpdatableQuery query) {
        Column otherColumn;
        loadingValues = true;
        int cols = columns.size();
        for (int col = 0; col < cols; col++) {
            Column thisColumn = (Column) columns.get(col);
            if (!thisColumn.isVirtual()) {
                otherColumn = query.searchColumn(thisColumn);
                if (otherColumn != null) {
                    thisColumn.setValue(otherColumn.getValue().getObject(), false);
                }
            }
        }
        fireColumnChanges();
        loadingValues = false;
        columnsChanged = false;
    }

    /**
     * Trigger all non-virtual columns to fire a change event.
     */
    private synchronized void fireColumnChanges() {
        if (isEventsEnabled()) {
            int count = columns.size();
            for (int i = 0; i < count; i++) {
                Column column = (Column) columns.get(i);
                if (!column.isVirtual()) {
                    column.fireColumnChange(3);
                }
            }
        }
    }

    /**
     * Finds a table in this query, or else in the database, and ensures it is part of this query.
     *
     * @return Returns the found table, may be null if not found.
     */
    public Table findTable(String tn) {
        // The query's own tables are searched before the database, and a table found either way is
        // added to this query.
        Table foundTable;

        foundTable = getTable(tn);
        if (foundTable == null) {
            foundTable = database.findTable(tn);
        }

        if (foundTable != null) {
            ensure(foundTable);
        }

        return foundTable;
    }

    /**
     * Copies all the columns and links from the first query to this one.
     */
    public void copyColumnsAndLinks(UpdatableQuery oldQuery) {
        // Now add new columns
        Vector oldColumns = oldQuery.getColumns();
        int oldCount = oldColumns.size();
        for (int i = 0; i < oldCount; i++) {
            addColumn2((FormColumn) oldColumns.get(i));
        }
        // hook up links
        Vector oldLinks = oldQuery.getLinks();
        int linkCount = oldLinks.size();
        for (int i = 0; i < linkCount; i++) {
            addLink((Link) oldLinks.get(i));
        }
    }

    /**
     * Remove all tables, conditions, columns from this query
     * except for the base table.
     */
    public void removeOtherTables() {
        Table foundTable;
        // The iterator's remove allows removal during the loop. Links, columns and conditions go
        // before their table.
        Iterator i = tables.iterator();
        while (i.hasNext()) {
            foundTable = (Table) i.next();
            if (foundTable != table) {
                removeLinksWith(foundTable);
                removeColumnsWith(foundTable);
                removeConditionsWith(foundTable);
                i.remove();
            }
        }
    }

    /**
     * Removes the base table from this query and looks it up again by name.
     */
    public void resetToTable() {
        if (table == null) {
            return;
        }
        // findTable may return another Table instance. Base-table columns are matched by identity
        // (getTable() == table), so this changes which columns count.
        tables.remove(table);
        table = findTable(table.getName());
    }

    /**
     * Ensures a column is part of this query. Visible columns get a listener
     * that marks the columns as changed.
     */
    public void addColumn2(FormColumn urc) {
        // fireColumnChanges sends change type 3 for every load, and this sets columnsChanged.
        // loadRow, loadRowFromCache and copyFrom reset columnsChanged after firing, so loading
        // alone leaves it false.
        ensure(urc);
        if (urc.isVisible()) {
            urc.addColumnChangeListener(new ColumnChangeListener() {
                public void changed(ColumnChangeEvent e) {
                    if (e.getChangeType() == 3) {
                        columnsChanged = true;
                    }
                }
            });
        }
    }

    /**
     * Get a column of the base table by its name.
     */
    public Column getColumnByName(String name) {
        // A column that is found is also added to this query.
        Column column = null;
        if (table != null) {
            column = table.getColumn(name);
        }
        if (column != null) {
            ensure(column);
        }
        return column;
    }

    /**
     * Add a condition based on column, operator and simple value.
     * This is a convenience method to simplify the addition of
     * simple conditions.
     */
    public boolean addEqualityCondition(String tableName, String columnName,
                                        String conditionOp, Object expression) {
        Column column = findTable(tableName).getColumn(columnName);
        if (column != null) {
            Condition cond = new Condition(column);
            cond.setOperator(conditionOp);
            cond.setExpression(expression);
            addCondition(cond);
            return true;
        }
        return false;
    }

    /**
     * Builds a list of search conditions from the columns.
     * Ignores clear columns.
     */
    protected Vector buildSearchConditions() {
        Vector searchConditions = new Vector();
        int cols = columns.size();
        for (int i = 0; i < cols; i++) {
            Column column = (Column) columns.get(i);
            Object expr = column.getValue().getObject();
            // Only non-clear, searchable columns with a non-null value take part. Each one is
            // marked as a search column as a side effect.
            if (!column.isClear() && column.isSearchable() && (expr != null)) {
                column.setSearch(true);
                Condition cond = new Condition(column, Condition.IS, Condition.EQUALTO);
                if (expr instanceof Boolean) {
                    if (((Boolean) expr).booleanValue()) {
                        expr = new Integer(1);
                    } else {
                        expr = new Integer(0);
                    }
                }
                // Special handling to convert * or ? to like
                if (expr instanceof String) {
                    String s = (String) expr;
                    s = s.replace('*', '%');
                    s = s.replace('?', '_');
                    if ((s.indexOf('%') != -1) || (s.indexOf('_') != -1)) {
                        cond.setOperator("LIKE");
                        expr = s; // convert to new like string
                    }
                }
                cond.setExpression(expr);
                searchConditions.add(cond);
            }
        }
        return searchConditions;
    }

    /**
     * Drops the conditions on this query's own columns (searches, finds); those set on its tables
     * outside them, such as a form's fixed document type, stay.
     */
    public void clearSearchConditions() {
        Vector kept = new Vector();
        for (int i = 0; i < conditions.size(); i++) {
            Condition c = (Condition) conditions.get(i);
            boolean own = false;
            for (int j = 0; j < columns.size(); j++) own |= columns.get(j) == c.getColumn();
            if (!own) kept.add(c);
        }
        clearConditions();
        addConditions(kept);
    }

    /**
     * Perform the actual search work.
     * First we create a list of conditions from all non-null, non-clear columns.
     * Then we do the search using those conditions, and if we get no results
     * we clear the conditions and select again.
     */
    public boolean search() throws SQLException {
        // With no search values, the conditions are cleared but no select runs, so the current
        // result set stays.
        clearSearchConditions();
        // Builds the search conditions without disturbing column values
        Vector searchColumns = buildSearchConditions();
        if (searchColumns.size() > 0) {
            addConditions(searchColumns);
            selectWithRetry();
            if (next()) {
                return true;
            } // success
            // A search with no match clears the conditions, reselects and moves to the first row,
            // then returns false.
            clearSearchConditions();
            selectWithRetry(); // reset cursor pos to starting
            next();
        }
        return false; // failed
    }

    //------------------------------------------------------------------------
    // Save and Delete Values
    //------------------------------------------------------------------------

    /**
     * Sets the column values for the specified columns.
     *
     * @param col_values A vector of columns holding the values.
     */
    public void setValues(Vector col_values) {
        setValuesWithFlags(col_values, false, false);
    }

    /**
     * Sets the column values for the specified columns and specifies
     * the two additional flags that are included in the ColumnChangeEvents.
     *
     * @param col_values      A vector of columns holding the values.
     * @param clear           The flag to set while changing the values.
     * @param validationOnly  The flag passed on while changing the values.
     */
    public void setValuesWithFlags(Vector col_values, boolean clear, boolean validationOnly) {
        Column src_column, dst_column;
        String dst_name;
        int cols = col_values.size();
        for (int i = 0; i < cols; i++) {
            src_column = (Column) col_values.get(i);
            dst_name = src_column.getName();
            // do a safety check to make sure column exists
            dst_column = getColumn(dst_name);
            if (dst_column != null) {
                dst_column.setValue(src_column.getValue(), true, clear, validationOnly);
            }
        }
    }

    /**
     * Returns a list of the updatable columns in this table.
     *
     * @return Returns a list of the updatable columns in this app.
     */
    protected Vector getUpdatableColumns() {
        Vector updateColumns = new Vector(); // not cached
        int cols = columns.size();
        boolean addedDlm = false;

        for (int i = 0; i < cols; i++) {
            Column column = (Column) columns.get(i);
            // The first column named DLM, in any case, goes to the front whatever its table or
            // flags. For columns NAME, DLM, AGE the list is DLM, NAME, AGE.
            if (!addedDlm && column.getName().equalsIgnoreCase("DLM")) {
                updateColumns.add(0, column); // always have DLM be first
                addedDlm = true;
            } else if (column.getTable() == table && !column.isClear() && !column.isRowId()
                    && column.isPersistent()) {
                updateColumns.add(column);
            }
        }

        // an UPDATE of only the DLM column is not done
        if (addedDlm && (updateColumns.size() == 1)) {
            return new Vector();
        } else {
            return updateColumns;
        }
    }

    /**
     * Updates a set of values directly within the database.
     * This method simplifies the updating or resetting of values.
     *
     * @param conditions A list of conditions to limit the update to. An empty list will update entire table.
     * @return The number of rows that were updated.
     * @exception java.sql.SQLException Can not update table.
     */
    public long updateWhere(Vector conditions) throws SQLException {
        PreparedStatement pst;
        Column column;
        int param = 0;
        long numRows = 0;
        Vector updateColumns = getUpdatableColumns();
        int cols = updateColumns.size();
        // Only the SET placeholders are bound, so the WHERE text from parseConditions is used as
        // it comes.
        if (cols > 0) { // do this only if we have columns to update
            String updateString = "UPDATE " + table.getName() + " SET "
                    + getColumnsString(updateColumns, " = ?", ", ");
            // Parse & Set remaining parameter values
            String whereClause = parseConditions(table, conditions, false);
            if (!whereClause.equals("")) {
                updateString += " WHERE " + whereClause;
            }

            pst = database.prepareStatement(updateString);
            try {
                for (int i = 0; i < cols; i++) {
                    column = (Column) updateColumns.get(i);
                    param++;
                    setColumnValue(pst, column, param);
                }

                numRows = pst.executeUpdate();
            } finally {
                closeStatement(pst);
            }

        }
        return numRows;
    }

    @Override
    public String getColumnsString(Vector vector, String append, String sep) {
        return buildColumnList(vector, append, sep, false);
    }

    /**
     * Returns a string used in insert, update statement for columns.
     *
     * @param vector A list of column objects that we want a string for.
     * @param append A string to append to the right of each column. Useful for JDBC PreparedStatements appending " = ?" will produce a
     *               list of "x = ? , y = ? , z = ?, ..."
     * @param sep    A string to use to separate each separate column.
     * @param value  If true, the "?" in append is replaced by the column value.
     * @return Returns a separated string for these columns.
     */
    public String buildColumnList(Vector vector, String append, String sep,
                                  boolean value) {
        // Example with columns A and B: append " = ?" and sep "," give "A = ? , B = ?", and sep
        // "AND" gives "A = ? AND B = ?". With value true, A = 5 and B null give "A = 5 , B =
        // NULL". The separator always gets a space on each side.
        int colon = append.indexOf("?");
        StringBuffer sbuf = new StringBuffer();
        String colString;
        Column column;
        int cols = vector.size();
        for (int i = 0; i < cols; i++) {
            column = (Column) vector.get(i);
            sbuf.append(column.getName());
            if (value && (colon != -1)) {
                Object colValue = column.getValue().getObject();
                if (colValue == null) {
                    colString = "NULL";
                } else {
                    colString = colValue.toString();
                }
                sbuf.append(append.substring(0, colon));
                sbuf.append(colString);
            } else {
                sbuf.append(append);
            }
            if (i < vector.size() - 1) {
                sbuf.append(" ").append(sep).append(" ");
            }
        }
        return sbuf.toString();

    }

    /**
     * Returns a parameter string used in insert, update statement for columns.
     * Parameter string is used for a JDBC prepared statement.
     * Parameter is "?".
     *
     * @param vector A list of column objects that we want a string for.
     * @return Returns a comma separated string for these columns.
     */
    @Override
    public String getParameterString(Vector vector) {
        // Three columns give "?, ?, ?"; an empty list gives an empty string.
        Column column;
        StringBuffer vs = new StringBuffer();
        int cols = vector.size();
        for (int i = 0; i < cols; i++) {
            column = (Column) vector.get(i);
            vs.append("?");
            if (i < vector.size() - 1) {
                vs.append(", ");
            }
        }
        return vs.toString();
    }

    /**
     * Values are added raw, unquoted; a null shows as "null". logError uses this to print the
     * INSERT.
     */
    public String valuesString(Vector vector) {
        Column column;
        StringBuffer vs = new StringBuffer();
        int cols = vector.size();
        for (int i = 0; i < cols; i++) {
            column = (Column) vector.get(i);
            vs.append(column.getValue().getObject());
            if (i < vector.size() - 1) {
                vs.append(", ");
            }
        }
        return vs.toString();
    }

    /**
     * Returns a list of persistent columns excluding just those that make up the row id.
     *
     * @return A vector of Columns.
     */
    private Vector getNonRowIdColumns() {
        // Built once while the field is null. When every persistent column is a row id, the UPDATE
        // sets the key columns to their own values.
        if (updateColumns == null) {
            Vector persist_cols = getPersistentColumns();
            Vector rowid_cols = getRowIdColumns();
            updateColumns = new Vector();
            int cols = persist_cols.size();
            for (int i = 0; i < cols; i++) {
                Column column = (Column) persist_cols.get(i);
                if (!rowid_cols.contains(column)) {
                    updateColumns.add(column);
                }
            }
            // Fall back to all persistent columns when every column is a row id
            if (updateColumns.isEmpty()) {
                updateColumns = persist_cols;
            }
        }
        return updateColumns;
    }

    /**
     * Returns a list of the "persistent" columns of the base table.
     * "Persistent" columns correspond to fields we want to read or write
     * getting or setting in the database.
     *
     * @return Returns a list of the "persistent" columns in this app.
     */
    private Vector getPersistentColumns() {
        // Built once while the field is null. refreshMetadata reassigns it from this same method,
        // so a non-null list is not rebuilt.
        if (persistentColumns == null) {
            persistentColumns = new Vector();
            int cols = columns.size();
            for (int i = 0; i < cols; i++) {
                Column column = (Column) columns.get(i);
                if (column.getTable() == table && column.isPersistent()) {
                    persistentColumns.add(column);
                }
            }
        }
        return persistentColumns;
    }

    /**
     * Returns a list of the columns that make up a rows
     * unique key. Generally this is a single value like the
     * primary key within the base table.
     *
     * @return Returns a list of the row id columns.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public Vector getRowIdColumns() {
        // Recomputed on every call, unlike the persistent column list.
        Vector ids = new Vector();
        Column column;
        int cols = columns.size();
        // First check for columns marked explicitly as row id's
        for (int i = 0; i < cols; i++) {
            column = (Column) columns.get(i);
            if (column.getTable() == table && column.isRowId() &&
                    column.isPersistent() && !column.isVirtual()) {
                ids.add(column);
            }
        }

        // If no row ids specified use all persistent, non-virtual, non-binary columns.
        if (ids.size() == 0) {
            for (int i = 0; i < cols; i++) {
                column = (Column) columns.get(i);
                if (column.getTable() == table && column.isPersistent() &&
                        !column.isVirtual() && !(column.getType() == Types.LONGVARBINARY)) {
                    ids.add(column);
                }
            }
        }
        return ids;
    }

    /**
     * Creates a standardized SELECT statement to use to get a resultset.
     *
     * @return Returns a SELECT statement for use in getting a resultset.
     * @exception java.sql.SQLException If unable to prepare the SELECT.
     */
    private PreparedStatement createSelectStatement() throws SQLException {
        String selectString;

        // If we're in auto-commit mode use a separate connection for this select.
        if (database.isAutoCommit()) {
            if (exclusiveSelectConn == null) {
                try {
                    exclusiveSelectConn = database.openSeparateConnection("UQ createSelect " + tableName);
                    exclusiveSelectConn.setAutoCommit(false);
                } catch (Exception x) {
                    System.out.println("Could not open an exclusive connection for SELECT");
                    x.printStackTrace();
                    exclusiveSelectConn = database;
                }
            }
            ownsSelectConn = exclusiveSelectConn != database;
        } else {
            exclusiveSelectConn = database;
        }

        // With conditions enabled, the rowIdConditions (row id not equal to 0) are added to the
        // select.
        if (conditionsEnabled) {
            selectString = parseQuery(rowIdConditions, null, true);
        } else {
            selectString = parseQuery(null, null, true);
        }
        // use a scrolling resultset when scrolling is enabled
        if (scrollable && exclusiveSelectConn.isDialectReady()) {
            return exclusiveSelectConn.getConnection().prepareStatement(selectString,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        } else {
            return exclusiveSelectConn.prepareStatement(selectString);
        }
    }

    /**
     * Create a standardized INSERT statements for use when inserting rows.
     *
     * @return A JDBC INSERT statement corresponding to the table & columns.
     * @exception java.sql.SQLException If unable to prepare the INSERT.
     */
    private PreparedStatement createInsertStatement() throws SQLException {
        // getPersistentColumns() runs first in this expression and fills the persistentColumns
        // field that getParameterString reads next. Java evaluates left to right, so swapping the
        // two parts would hand a possibly null field to getParameterString. doInsert binds the
        // same list in the same order.
        String insertString = "INSERT INTO " + table.getName() + " ("
                + getColumnsString(getPersistentColumns(), "", ",") + ")"
                + " VALUES (" + getParameterString(persistentColumns) + ")";
        return database.prepareStatement(insertString);
    }

    /**
     * Creates a standardized UPDATE statement for use when updating rows.
     *
     * @return A JDBC UPDATE statement for this query.
     * @exception java.sql.SQLException If unable to prepare the UPDATE.
     */
    private PreparedStatement createUpdateStatement() throws SQLException {
        // Placeholders are numbered SET columns first, then row id columns. With 3 non-row-id
        // columns and one row id, SET uses 1 to 3 and the WHERE uses 4. updateRow binds in this
        // same order, taking the next index from setStatementValues. Uses the rowIdColumns field,
        // so refreshMetadata must have filled it before the first update.
        String updateString = "UPDATE " + table.getName() + " SET "
                + getColumnsString(getNonRowIdColumns(), " = ?", ",")
                + " WHERE " + getColumnsString(rowIdColumns, " = ?", "AND");
        if (conditionsEnabled && (rowIdConditions != null) && (rowIdConditions.isEmpty() == false)) {
            updateString = updateString + " AND " + parseConditions(rowIdConditions, false);
        }
        return database.prepareStatement(updateString);
    }

    /**
     * Creates a standardized DELETE statement for use when deleting rows.
     *
     * @return A JDBC DELETE statement for this query.
     * @exception java.sql.SQLException If unable to prepare the DELETE.
     */
    private PreparedStatement createDeleteStatement() throws SQLException {
        // The WHERE matches every row id column with AND, and the row id values are bound from
        // parameter 1.
        String deleteString = "DELETE FROM " + table.getName() + " WHERE "
                + getColumnsString(rowIdColumns, " = ?", "AND");
        if (conditionsEnabled && (rowIdConditions != null) && (rowIdConditions.isEmpty() == false)) {
            deleteString = deleteString + " AND " + parseConditions(rowIdConditions, false);
        }
        return database.prepareStatement(deleteString);
    }

    /**
     * Adds an array of new columns to a table.
     *
     * @param name    Name of table to add columns to.
     * @param columns Vector of column objects to add (must be persistent).
     */
    public boolean alterTableAddColumns(String name, Vector columns) {
        StringBuffer buf = new StringBuffer();
        FormColumn column;

        buf.append("ALTER TABLE ").append(name);
        // database type 1 adds all columns in a single "ADD (...)" clause
        if (dataBaseType == 1) {
            buf.append(" ADD (");
        }

        for (int i = 0; i < columns.size(); i++) {
            column = (FormColumn) columns.get(i);
            if (i > 0) {
                buf.append(",");
            }
            if (dataBaseType != 1) {
                buf.append(" ADD ");
            }
            buf.append(column.getName()).append(" ");
            buf.append(database.getMappedName(column.getFormType().getTypeName()));
        }

        if (dataBaseType == 1) {
            buf.append(")");
        }

        try {
            database.executeDdl(buf.toString());
            return true;
        } catch (Exception x) {
            x.printStackTrace();
            return false;
        }
    }

    /**
     * Adds a new column to a table.
     *
     * @param name   Name of table to add columns to.
     * @param column FormColumn to add (must be persistent).
     */
    public boolean alterTableAddColumn(String name, FormColumn column) {
        StringBuffer buf = new StringBuffer();
        buf.append("ALTER TABLE ").append(name).append(" ADD ");
        buf.append(column.getName()).append(" ");
        buf.append(database.getMappedName(column.getFormType().getTypeName()));
        try {
            database.executeDdl(buf.toString());
            return true;
        } catch (Exception x) {
            x.printStackTrace();
            return false;
        }
    }

    /**
     * Creates an index consisting of multiple columns.
     *
     */
    private boolean createIndex(String tableName, Object[] colByName) {
        // The index name is the first three letters of the table plus "_" and the column part, so
        // "CUSTOMER" starts "CUS_".
        String indexName = tableName;
        if (indexName.length() > 3) {
            indexName = indexName.substring(0, 3);  // only first 3 letters
        }
        indexName += "_" + getColumnsString(colByName, "", "_", true);

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("CREATE INDEX ").append(indexName);
        stringBuffer.append(" ON ").append(tableName);
        stringBuffer.append(" (").append(getColumnsString(colByName, "", ",", false)).append(")");
        try {
            database.executeDdl(stringBuffer.toString());
        } catch (Exception x) {
            // A failing CREATE INDEX only makes this return false; nothing is logged.
            return false;
        }
        return true;
    }

    /**
     * Creates indexes ordered by the max length and by the scale of the columns.
     *
     * @param tableName The name of the table to create indexes upon.
     * @param cols      The list of columns we want to create indexes for.
     */
    public void createIndexes(String tableName, FormColumn[] cols) {
        // Keyed by value, so columns that share a length or scale keep only the last one put. Zero
        // values are skipped, and columns follow ascending key order. Lengths 40, 10 and 40 on A,
        // B and C give B then C.
        TreeMap treeLength = new TreeMap();
        TreeMap treeScale = new TreeMap();

        int colLength = cols.length;
        for (int i = 0; i < colLength; i++) {
            if (cols[i].getMaxLength() != 0) {
                treeLength.put(new Integer(cols[i].getMaxLength()), cols[i]);
            }
            if (cols[i].getScale() != 0) {
                treeScale.put(new Integer(cols[i].getScale()), cols[i]);
            }
        }

        if (!treeLength.isEmpty()) {
            createIndex(tableName, treeLength.values().toArray());
        }
        if (!treeScale.isEmpty()) {
            createIndex(tableName, treeScale.values().toArray());
        }
    }


    /**
     * Creates a table from a list of columns.
     *
     * @param name    Name of table to create.
     * @param columns List of columns to add.
     */
    public void createTable(String name, FormColumn[] columns) throws Exception {
        String colName;

        // build a primary key from the list of rowID columns
        Vector pkColumns = new Vector();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("CREATE TABLE " + name + " (");
        boolean firstColumn = false;

        // iterate through the Columns
        for (int i = 0; i < columns.length; i++) {
            // set persistent to false for all columns that shouldn't have one in the database
            if (!columns[i].getTableName().equalsIgnoreCase(name)
                    || columns[i].isVirtual()) {
                columns[i].setPersistent(false);
            }

            if (columns[i].isPersistent()) {
                if (firstColumn) {
                    stringBuffer.append(", ");
                }

                // build column definition
                colName = columns[i].getName();
                stringBuffer.append(colName).append(" ");
                stringBuffer.append(database.getMappedName(columns[i].getFormType().getTypeName()));

                // add column restrictions
                if (columns[i].isNullable() && !columns[i].isRowId()) {
                    stringBuffer.append(" NOT NULL UNIQUE");
                }

                // Row id columns get NOT NULL and together form the PRIMARY KEY.
                if (columns[i].isRowId()) {
                    stringBuffer.append(" NOT NULL");
                    pkColumns.add(columns[i]);
                }

                // Set once a column has been written, so later columns get a leading comma.
                firstColumn = true;
            }
        }

        // if we have a primary key
        if (pkColumns.size() > 0) {
            stringBuffer.append(", PRIMARY KEY (").append(getColumnsString(pkColumns, "", ",")).append(")");
        }

        stringBuffer.append(")");

        database.executeDdl(stringBuffer.toString());
    }

    /**
     * Inserts a default row into a table based on an array of new columns.
     *
     * @param name    Name of table to insert default row for.
     * @param columns Columns to insert default values for.
     */
    @SuppressWarnings("ConstantConditions")
    public boolean insertDefaultRow(String name, FormColumn[] columns) {
        boolean success = true;
        StringBuffer stringBuffer = new StringBuffer();
        Object defaultValue;

        // No column list is given, so the values must match the table's column order and count.
        stringBuffer.append("INSERT INTO " + name + " VALUES (");

        // for each column
        for (int i = 0; i < columns.length; i++) {
            // if its persistent
            if (columns[i].isPersistent()) {
                // get it's default value
                defaultValue = columns[i].getFormType().getDefaultValue();

                if ((defaultValue == null) || (defaultValue == FormColumn.NULL_VALUE)) {
                    stringBuffer.append("NULL");
                } else if (defaultValue instanceof String) {
                    // Every String default is inserted as '-' and every Date as NULL. Other values
                    // are written unquoted with toString().
                    stringBuffer.append("'-'");
                } else if (defaultValue instanceof Date) {
                    stringBuffer.append("NULL");
                } else {
                    stringBuffer.append(defaultValue.toString());
                }

                stringBuffer.append(",");
            }
        }

        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        stringBuffer.append(")");

        try {
            database.executeUpdate(stringBuffer.toString());
        } catch (SQLException x) {
            success = false;
        }

        return success;
    }

    /**
     * Safely close a statement handling potentials errors on our behalf.
     *
     * @param st The statement to close.
     */
    private void closeStatement(Statement st) {
        try {
            if (st != null) {
                st.close();
            }
        } catch (SQLException x) {
        }
    }

    /**
     * Closes all the jdbc statements used by this query and releases
     * the separate connections it opened.
     */
    @Override
    public void close() {
        // Listeners are removed first, then statements and the connections this query opened.
        clearQueryChangeListeners();

        // remove Listeners from the columns
        int count = columns.size();
        for (int i = 0; i < count; i++) {
            ((Column) columns.get(i)).clearColumnChangeListeners();
        }

        closeStatement(selectStatement);
        selectStatement = null;
        closeStatement(insertStatement);
        insertStatement = null;
        closeStatement(updateStatement);
        updateStatement = null;
        closeStatement(deleteStatement);
        deleteStatement = null;
        if (maxIdConn != null) {
            if (maxIdConn != database) {
                maxIdConn.releaseConnection("maxIdDatabase");
            }
            maxIdConn = null;
        }
        // The select connection is released only when this query marked it as its own.
        if (ownsSelectConn && exclusiveSelectConn != null) {
            exclusiveSelectConn.releaseConnection("UpdatableQuery close()");
            exclusiveSelectConn = null;
        }
    }

    /**
     * Performs count SQL function to get total number of rows this query could return.
     *
     * @return The number of rows that this could potentially return.
     * @exception java.sql.SQLException If error occurs accessing database.
     */
    private int getRowTotalCount() throws SQLException {
        int rows = -1;
        Statement countTableStatement = null;
        ResultSet rs = null;
        String countString = parseTotalCount();
        countTableStatement = database.createStatement();
        rs = countTableStatement.executeQuery(countString);
        if (rs.next()) {
            rows = rs.getInt(1);
        }
        // Closing the statement also closes its result set. If no row comes back, -1 is returned.
        closeStatement(countTableStatement);
        return rows;
    }

    /**
     * Performs count SQL function to get number of rows this particular query could
     * return given any conditions.
     *
     * @return The number of rows that this query could return for the current set of conditions.
     * @exception java.sql.SQLException If error occurs accessing database.
     */
    private int getRowCountQuery() throws SQLException {
        int rows = -1;
        PreparedStatement query = null;
        ResultSet rs = null;

        // Binds the same parameters as the select, so the count matches the current conditions.
        query = database.prepareStatement(parseCount(rowIdConditions, true));
        // Set parameter values
        DatabaseUtils.bindParameters(query, this);
        rs = query.executeQuery();
        if (rs.next()) {
            rows = rs.getInt(1);
        }
        rs.close();
        rs = null;
        closeStatement(query);
        query = null;

        return rows;
    }

    /**
     * Performs the specified SQL function on the specified column
     * without binding the query parameters.
     *
     * @return The aggregate for this query.
     * @exception java.sql.SQLException If error occurs accessing database.
     */
    public Object getAggregate(int function, Column column) throws SQLException {
        return getAggregateWithParams(function, column, false);
    }

    /**
     * Performs the specified SQL function on the specified column
     * to get aggregate value this particular query could
     * return given any conditions.
     *
     * @return The aggregate for this query.
     * @exception java.sql.SQLException If error occurs accessing database.
     */
    public Object getAggregateWithParams(int function, Column column,
                                         boolean applyParams)
            throws SQLException {
        PreparedStatement query = null;
        ResultSet rs = null;
        String queryString;
        Object aggregate = null;

        // The same applyParams flag goes to parseFunction and decides the binding, so the two must
        // agree. Null is returned when no row comes back.
        queryString = parseFunction(function, column, applyParams);
        query = database.prepareStatement(queryString);
        // Set parameter values
        if (applyParams) {
            DatabaseUtils.bindParameters(query, this);
        }

        rs = query.executeQuery();
        if (rs.next()) {
            aggregate = rs.getObject(1);
        }
        rs.close();
        rs = null;
        closeStatement(query);
        query = null;

        return aggregate;
    }

    /* <%     getters & setters     %> */

    /**
     * Returns the base table of this query.
     *
     * @return The base table.
     */

    public Table getTable2() {
        return table;
    }

    /**
     * Set the table for this query.
     *
     * @param t The table to be used in this query.
     */

    public void setTable(Table t) {
        table = t;
    }

    /**
     * Returns true if we are on the first row.
     *
     * @return Returns true if we are on the first row.
     */
    public boolean isFirstRow() {
        return cursorPos == 1;
    }

    /**
     * Returns true if we are on the last row.
     *
     * @return Returns true if we are on the last row.
     */
    public boolean isLastRow() {
        // May run a COUNT query while the row count is still unknown.
        return cursorPos >= getRowCount();
    }

    /**
     * Returns true if the recordset is empty
     *
     * @return Returns true if the recordset is empty
     */

    public boolean isEmpty() {
        // Before any select (cursorPos -1) the query is not called empty, even though the count
        // may be 0.
        return (cursorPos != -1) && (getRowCount() == 0);
    }

    /**
     * Returns the boolean value changed. True if any column has changed.
     *
     * @return Returns the boolean value changed.
     */
    public boolean isRowChanged() {
        return rowChanged;
    }

    /**
     * Returns true if we are in update, detail mode i.e. inside a master-ref form.
     *
     * @return True if we are in a updatable, detail mode form.
     */
    public boolean isDetailMode() {
        return detailMode;
    }

    /**
     * Set if we are in update, detail mode i.e. inside a master-ref form.
     *
     */
    public void setDetailMode(boolean detailed) {
        // A change of mode reloads the metadata straight away.
        detailMode = detailed;
        refreshMetadata();
    }

    /**
     * Returns true if we are allowed to insert into this table.
     *
     * @return True if inserts are allowed.
     */
    public boolean isInsertAllowed() {
        return allowInsert;
    }

    /**
     * Set if we are allowed to insert a row into this table.
     *
     * @param allowed True if we are allowed to insert into this table. False if we are not allowed.
     */
    public void setInsertAllowed(boolean allowed) {
        allowInsert = allowed;
    }

    /**
     * Returns true if we are allowed to update this table.
     *
     * @return True if updates are allowed.
     */
    public boolean isUpdateAllowed() {
        return allowUpdate;
    }

    /**
     * Set if we are allowed to update a row in this table.
     *
     * @param allowed True if we are allowed to update this table. False if we are not allowed.
     */
    public void setUpdateAllowed(boolean allowed) {
        allowUpdate = allowed;
    }

    /**
     * Returns true if we are allowed to delete from this table.
     *
     * @return True if deletes are allowed.
     */
    public boolean isDeleteAllowed() {
        return allowDelete;
    }

    /**
     * Set if we are allowed to delete a row from this table.
     *
     * @param allowed True if we are allowed to delete from table. False if we are not allowed.
     */
    public void setDeleteAllowed(boolean allowed) {
        allowDelete = allowed;
    }

    /**
     * Returns the number of columns in this query.
     *
     * @return Returns the number of columns.
     */
    public int getColumnCount() {
        return columns.size();
    }

    /**
     * Sets the row id values for a new row, either from a table sequence
     * or by searching for the highest value within this table.
     *
     * @exception java.sql.SQLException Can not find max values for database.
     */
    protected void fetchRowIds() throws SQLException {
        // A single row id comes from a table sequence when the dialect uses them. Otherwise it is
        // derived from the column's current MAX.
        int idCount = rowIdColumns.size();

        // If there is a single row id column, get next id
        if (idCount == 1) {
            Column column = (Column) rowIdColumns.get(0);
            int fetchId = 0;
            if (database.getSqlDialect().usesTableSequences()) {
                fetchId = GeneratorManager.getInstance().nextValue(database, table.getName());
                column.setValue(new Integer(fetchId));
            } else {
                // If id is non-sequence then fetch max id and add one.
                if (maxIdConn == null) {
                    openMaxIdConnection();
                }

                // Uses the tableName field, while the sequence path uses table.getName().
                String maxString = "SELECT MAX(" + ((Column) rowIdColumns.get(0)).toString() + ") FROM " + tableName;
                Statement st = maxIdConn.createStatement();
                ResultSet rs = st.executeQuery(maxString);
                Object maxObj = null;
                try {
                    rs.next();
                    maxObj = rs.getObject(1);
                } catch (SQLException x) { // No data returned
                    maxObj = new String("0");
                } finally {
                    rs.close();
                    st.close();
                    rs = null;
                    st = null;
                }

                if (maxObj != null) {
                    Value maxValue = new Value(maxObj);
                    maxValue.add();
                    column.setValue(maxValue);
                } else {
                    column.setValue(new Integer(1));
                }
            }
        } else { // Row id has multiple columns get max of each to match
            // A multi-column row id derives each column separately from getAggregateWithParams
            // with function 2, without the query parameters.
            for (int i = 0; i < idCount; i++) {
                Column column = (Column) rowIdColumns.get(i);
                Value maxId = new Value(getAggregateWithParams(2, column, false));
                maxId.add();
                column.setValue(maxId);
            }
        }
    }

    protected Vector buildKeyConditions() {
        // ORed conditions on the current values of the required columns
        Vector trapCondition = new Vector();
        int count = columns.size();
        for (int i = 0; i < count; i++) {
            Column column = (Column) columns.get(i);
            if (column instanceof FormColumn) {
                FormColumn oid = (FormColumn) column;
                if (oid.getTable() == table && oid.isNullable() && !oid.isVirtual()) {
                    Object value = null;
                    // Need an OR (IS OR EQUALS) for each column to trap dup entry
                    Condition colCondition = new Condition(oid, Condition.IS,
                            Condition.EQUALTO);
                    colCondition.setOr(true);
                    value = column.getValue().getObject();
                    if (value instanceof Boolean) {
                        if (((Boolean) value).booleanValue()) {
                            value = FormColumn.ONE_INTEGER;
                        } else {
                            value = FormColumn.ZERO_INTEGER;
                        }
                    }
                    colCondition.setExpression(value);
                    trapCondition.add(colCondition);
                }
            }
        }
        return trapCondition;
    }

    private boolean confirmDelete = true;

    public void setConfirmDelete(boolean confirmDelete) {
        this.confirmDelete = confirmDelete;
    }

    public boolean isDeleteConfirmed() {
        return confirmDelete;
    }

    /**
     * save2 with clear set to true: every column is cleared before ids are fetched and the row is
     * inserted.
     */
    public void commit() throws SQLException {
        save2(true, confirmDelete, true);
    }

    /**
     * Set by save2 from its argument; decides whether an insert is tried at all.
     */
    boolean cascadeDelete = false;

    /**
     * Inserts the current row. If the insert fails, tries to delete any
     * conflicting rows and to insert again.
     */
    public void save2(boolean clear, boolean deleteConfirmed, boolean doCascadeDelete) throws SQLException {
        // An insert is tried only when doCascadeDelete is true. Otherwise the call only clears
        // values, assigns ids, resets the cursor and fires the change.
        cascadeDelete = doCascadeDelete;
        int old_cursorPos = cursorPos;
        if (clear) {
            clearValues();
        }
        if (deleteConfirmed) {
            fetchRowIds();
        }
        rowChanged = true;
        // The cursor is reset before the insert; doInsert sets it to the new row count, and a
        // final failure restores the old position.
        cursorPos = -1;
        if (cascadeDelete) {
            try {
                doInsert();
            } catch (SQLException x) {
                x.printStackTrace();
                // try to delete the unique conflicting rows and reinsert
                Vector trapCondition = buildKeyConditions();
                if ((trapCondition.size() > 0) && deleteConfirmed) {
                    fetchRowIds();
                    Vector params = new Vector();
                    String cs = buildKeyDelete(trapCondition, params);
                    int rowsDeleted = executeKeyDelete(cs, params);
                    System.out.println(cs + " resulted in rowsDeleted = " + rowsDeleted);
                    if (rowsDeleted > 0) {
                        // The counts follow the deleted rows: with rowCount 10 and 2 rows deleted,
                        // rowCount becomes 8.
                        rowCount -= rowsDeleted;
                        rowTotal -= rowsDeleted;
                        // insertWithRetry swallows failures, so a failed retry rethrows the
                        // original exception.
                        if (!insertWithRetry()) {
                            cursorPos = old_cursorPos;
                            throw x;
                        }
                        fireQueryChange(1);
                        return;
                    }
                }
                // do same thing if not confirmDelete
                if ((trapCondition.size() > 0) && !deleteConfirmed) {
                    Vector params = new Vector();
                    String cs = buildKeyDelete(trapCondition, params);
                    int rowsDeleted = executeKeyDelete(cs, params);
                    if (rowsDeleted > 0) {
                        rowCount -= rowsDeleted;
                        rowTotal -= rowsDeleted;
                        if (!insertWithRetry()) {
                            cursorPos = old_cursorPos;
                            throw x;
                        }
                        fireQueryChange(1);
                        return;
                    }
                }

                // With no key conditions to delete by, new ids are fetched and the insert is tried
                // again.
                if ((trapCondition.size() == 0) && deleteConfirmed) {
                    fetchRowIds();
                    insertWithRetry();
                    fireQueryChange(1);
                    return;
                }
                // Every other case puts the cursor back and rethrows the original insert error.
                cursorPos = old_cursorPos;
                throw x;
            }
        }
        fireQueryChange(1);
    }

    /**
     * Builds a DELETE statement with one ORed parameter per key condition.
     *
     * @param conds  The key conditions to match rows on.
     * @param params Receives the values to bind, in parameter order.
     * @return The DELETE statement text.
     */
    private String buildKeyDelete(Vector conds, Vector params) {
        // Example: conditions A with value 5 and B with null give "DELETE FROM T WHERE A = ? OR B
        // IS NULL" and params [5]. Null values get no placeholder, so parameter i + 1 always
        // matches params entry i.
        StringBuffer sql = new StringBuffer("DELETE FROM ");
        sql.append(table.getName()).append(" WHERE ");
        for (int i = 0; i < conds.size(); i++) {
            Condition cond = (Condition) conds.get(i);
            if (i > 0) {
                sql.append(" OR ");
            }
            sql.append(cond.getColumn().getName());
            Object expr = cond.getExpression(0);
            if ((expr == null) || (expr == FormColumn.NULL_VALUE)) {
                sql.append(" IS NULL");
            } else {
                sql.append(" = ?");
                params.add(expr);
            }
        }
        return sql.toString();
    }

    /**
     * Executes a DELETE statement binding the given values as parameters.
     *
     * @return The number of rows deleted.
     */
    private int executeKeyDelete(String sql, Vector params) throws SQLException {
        // The statement is closed in the finally block even when binding or executing fails.
        PreparedStatement pst = database.prepareStatement(sql);
        try {
            for (int i = 0; i < params.size(); i++) {
                pst.setObject(i + 1, params.get(i));
            }
            return pst.executeUpdate();
        } finally {
            closeStatement(pst);
        }
    }

    /**
     * Clears the required columns and inserts the row with new primary key values.
     */
    public void saveAndRefresh() throws SQLException {
        // Clears only isNullable FormColumns, then inserts with fresh row ids (deleteConfirmed is
        // true) and conflict deletion enabled.
        clearEditableColumns(true);
        save2(false, true, true); // do a commit & get new primary key values
    }

    /**
     * Commit this query as an atomic operation.
     * Specify whether or not the DLM should be updated.
     *
     * @param stampDlm Should we update the DLM on the current date.
     */
    public void saveWithStamp(boolean stampDlm) throws SQLException {
        // Afterwards the flag is set back to true, not to its earlier value. An exception skips
        // the reset.
        this.stampDlm = stampDlm;
        saveAndRefresh();
        this.stampDlm = true;
    }

    /**
     * Prepares a row for entry by clearing all column values
     * and leaving the cursor location where it is.
     */
    public void newRow() {
        // The cursor stays where it is; only values and the changed flag are reset.
        clearValues();
        rowChanged = false;
        fireQueryChange(1);
    }

    /**
     * reloads the current value from the database.
     */
    public void refreshRow() throws SQLException {
        // Position 0 is before the first row, so there is no row to reload.
        if (cursorPos != 0) {
            if (scrollable && (resultSetType == ResultSet.TYPE_FORWARD_ONLY) && (cachedRows != null)
                    && (cursorPos > 0)) {
                loadRowFromCache(cachedRows, cursorPos - 1);
            } else {
                loadRow(resultSet);
            }
            fireQueryChange(1);
        }
    }

    /**
     * Runs the select again and moves to the first row.
     */
    public void reload() throws SQLException {
        // Runs the select again without prepareSelect, then moves to the first row.
        selectWithRetryNoRefresh();
        next();
    }

    /**
     * Positions cursor at previous row.
     *
     * @return True if cursor was positioned on a valid row, false otherwise.
     * @exception java.sql.SQLException JDBC cursor positioning error occurred.
     */
    public boolean previous() throws SQLException {
        boolean hasPrev;
        // A forward-only result set cannot step back, so earlier rows come from the cache. With
        // cursorPos 3 (cache index 2 on screen), index 1 is loaded and cursorPos becomes 2. At
        // position 1 or 0 this falls through to the result set.
        if ((resultSetType == ResultSet.TYPE_FORWARD_ONLY) && (cursorPos > 1) && (cachedRows != null)) {
            loadRowFromCache(cachedRows, cursorPos - 2);
            --cursorPos;
            rowChanged = false;
            fireQueryChange(1);
            return true;
        } else {
            hasPrev = resultSet.previous();
        }
        if (hasPrev) {
            loadRow(resultSet);
            --cursorPos;
            rowChanged = false;
            fireQueryChange(1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Positions cursor at next row.
     *
     * @return True if cursor was positioned on a valid row, false otherwise.
     * @exception java.sql.SQLException JDBC cursor positioning error occurred.
     */
    public boolean next() throws SQLException {
        boolean foundNext;
        int tries = 0;
        // Replay from the cache while the cursor is behind the cached rows. cursorPos is 1-based
        // and the cache is 0-based, so with cursorPos 2 and 5 cached rows this loads cache index
        // 2, the third row, and cursorPos becomes 3. Once the cursor reaches the end of the cache,
        // rows come from the result set again, and loadRow appends them to the cache.
        if (scrollable && (resultSetType == ResultSet.TYPE_FORWARD_ONLY) && (cachedRows != null)
                && (cursorPos > -1) && (cursorPos < cachedRows.getRowCount())) {
            loadRowFromCache(cachedRows, cursorPos);
            ++cursorPos;
            rowChanged = false;
            fireQueryChange(1);
            return true;
        } else {
            foundNext = false; // default value for exception handling
            boolean success = false;
            do {
                try {
                    tries++;
                    foundNext = resultSet.next();
                    success = true;
                } catch (SQLException x) {
                    success = false;
                    handleError(tries, selectStatement, x);
                }
            } while (!success && (tries < 3));
        }
        if (foundNext) {
            loadRow(resultSet);
            ++cursorPos;
            rowChanged = false;
            fireQueryChange(1);
            return true;
        } else {
            cacheExhausted = true;
            // The result set is used up, so the number of rows read so far becomes the row count.
            // After 7 successful next() calls cursorPos is 7 and rowCount becomes 7, which saves
            // getRowCount a COUNT query.
            rowCount = cursorPos;
            return false;
        }
    }

    /**
     * Positions cursor at last row.
     *
     * @return True if cursor was positioned on a valid row, false otherwise.
     * @exception java.sql.SQLException JDBC cursor positioning error occurred.
     */
    public boolean last() throws SQLException {
        // A forward-only set is read through to its end. Every loadRow call on the way appends to
        // the cache, so later previous() calls can reach those rows.
        if (resultSetType == ResultSet.TYPE_FORWARD_ONLY) {
            if (!cacheExhausted) {
                while (resultSet.next()) {
                    loadRow(resultSet);
                    ++cursorPos;
                }
                rowCount = (cachedRows != null) ? cachedRows.getRowCount() : cursorPos;
                cacheExhausted = true;
            } else if (cachedRows != null) {
                // The cache holds every row once the set is used up, so the last row is at index
                // rowCount - 1.
                rowCount = cachedRows.getRowCount();
                loadRowFromCache(cachedRows, rowCount - 1);
            }
            cursorPos = rowCount;
            rowChanged = false;
            fireQueryChange(1);
            return true;
        } else if (resultSet.last()) {
            loadRow(resultSet);
            cacheExhausted = true;
            cursorPos = rowCount;
            rowChanged = false;
            fireQueryChange(1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a list of conditions on the row id columns.
     * When excludeZero is true each condition requires the row id to differ from zero,
     * otherwise each condition matches the current value of the row id column.
     *
     * @return Returns a vector of conditions on the row id columns.
     */
    protected Vector getRowIdConditions(boolean excludeZero) {
        // Example with row id ID: excludeZero true gives NOT ID = 0, and false with ID holding 42
        // gives ID = 42. Booleans become 1 or 0.
        Vector conditions = new Vector();
        int cols = columns.size();
        for (int i = 0; i < cols; i++) {
            Column column = (Column) columns.get(i);
            if (column.getTable() == table && column.isRowId() && !column.isVirtual()) {
                Condition condition = null;
                Object expr = null;
                if (excludeZero) {
                    condition = new Condition(column, Condition.IS, Condition.EQUALTO);
                    condition.setNot(true);
                    expr = FormColumn.ZERO_INTEGER;
                } else {
                    condition = new Condition(column, Condition.IS, Condition.EQUALTO);
                    expr = column.getValue().getObject();
                }

                if (expr instanceof Boolean) {
                    if (((Boolean) expr).booleanValue()) {
                        expr = new Integer(1);
                    } else {
                        expr = new Integer(0);
                    }
                }

                condition.setExpression(expr);
                conditions.add(condition);
            }
        }
        return conditions;
    }

    public void setRefreshOnFilter(boolean refreshOnFilter) {
        this.refreshOnFilter = refreshOnFilter;
    }

    /**
     * Refresh data for current cursor position.
     *
     * @exception java.sql.SQLException The data for current cursor position can not be found.
     */
    private void reselectMatch() throws SQLException {
        // Only when refreshOnFilter is set and the query joins more than one table. Afterwards the
        // result set holds just the matching row, the cursor is on it, and the conditions are
        // cleared again.
        if (refreshOnFilter && (tables.size() > 1)) { // reselect in case reference col changed
            clearConditions();
            Vector wc = getRowIdConditions(false);
            if (wc.size() > 0) {
                addConditions(wc);
                selectWithRetry();
                next();
                clearConditions();
            }
        }
    }

    /**
     * Inserts the current row, specifying whether the DLM should be stamped.
     *
     */
    public boolean insertRow(boolean stampDlm) {
        // Sets stampDlm back to true afterwards, whatever it was before.
        this.stampDlm = stampDlm;
        boolean success = insertWithRetry();
        this.stampDlm = true;
        return success;
    }

    /**
     * Check unique constraints manually to get better error for user than
     * the default JDBC/SQL error.
     *
     * @param emptyOnly If false, required columns must not be empty.
     * @exception SQLException If a unique column is not unique in a table.
     */
    private void checkUniqueness(boolean emptyOnly) throws SQLException {
        // For each non-empty unique-or-null column, the rows holding the same value are looked up,
        // with the value bound as a string. Only the first row found is compared. If its row ids
        // differ from the current row's, an "XMX" exception is thrown. Editing row id 7: a match
        // on row 7 passes, a match on row 9 throws.
        boolean uniqueMatches = true;
        int count = columns.size();
        for (int i = 0; i < count; i++) {
            Column column = (Column) columns.get(i);
            if (column.isUniqueOrNull() && !column.isEmpty() && autoCheckUnique) {
                uniqueMatches = true;
                String sql = "SELECT " + getColumnsString(rowIdColumns, "", ",") + ","
                        + column.getAliasLabel() + " FROM " + table.getName()
                        + " WHERE " + column.getAliasLabel() + " = ?";
                PreparedStatement uniqueTest = database.prepareStatement(sql);
                uniqueTest.setString(1, column.getValue().getString());
                ResultSet rs = uniqueTest.executeQuery();
                if (rs.next()) {
                    int rowIdCount = rowIdColumns.size();
                    for (int j = 0; j < rowIdCount; j++) {
                        if (!((Column) rowIdColumns.get(j)).getValue().equals(rs.getObject(j + 1))) {
                            uniqueMatches = false;
                            break;
                        }
                    }
                    if (!uniqueMatches) {
                        rs.close();
                        uniqueTest.close();
                        throw new SQLException(column.getAliasLabel()
                                + " " + LABundle.getLAString(34),
                                "XMX", 0);
                    }
                }
                rs.close();
                rs = null;
                uniqueTest.close();
                uniqueTest = null;
            } else if (column instanceof FormColumn && !emptyOnly) {
                FormColumn col = (FormColumn) column;
                if (col.isNullable() && col.isEmpty()) {
                    throw new SQLException(LABundle.getLAString(8),
                            "XMX", 0);
                }
            }
        }
    }

    /**
     * Logs query or statement to a database error log file.
     *
     * @param st        The current statement we were executing or preparing.
     * @param exception The SQLException that was thrown we want to analyze.
     * @return The name of error log file to display to user.
     */
    private String logError(Statement st, Exception exception) {
        // Writes a db_err*.log temp file in the working directory. Statement text is rebuilt from
        // the current column values, not read from the statement. Returns "\n", a message and the
        // path, or an empty string if writing fails.
        String fileName = new String();
        try {
            File logFile = File.createTempFile("db_err", ".log", new File("."));
            FileOutputStream fos = new FileOutputStream(logFile);
            PrintWriter pw = new PrintWriter(fos);
            pw.println(LABundle.getLAString(30));
            pw.println();
            pw.println("Local Time = " + new Date(System.currentTimeMillis()));
            pw.println("Exception  = " + exception);
            pw.println();
            if (exception instanceof SQLException) {
                SQLException sqle = (SQLException) exception;
                pw.println("SQLException");
                pw.println("Message   = " + sqle.getMessage());
                pw.println("ErrorCode = " + sqle.getErrorCode());
                pw.println("SQLState  = " + sqle.getSQLState());
                pw.println();
            }
            if (st != null) {
                pw.println("Statement");
                if (st == insertStatement) {
                    pw.println("INSERT INTO " + table.getName() + " ("
                            + getColumnsString(getPersistentColumns(), "", ",") + ")"
                            + " VALUES (" + valuesString(persistentColumns) + ")");
                } else if (st == updateStatement) {
                    pw.println("UPDATE " + table.getName() + " SET "
                            + buildColumnList(getPersistentColumns(), " = ?", ",", true)
                            + " WHERE "
                            + buildColumnList(rowIdColumns, " = ?", "AND", true));
                } else if (st == selectStatement) {
                    if (conditionsEnabled) {
                        pw.println(parseQuery(rowIdConditions, null, false));
                    } else {
                        pw.println(parseQuery(null, null, false));
                    }
                }
                pw.println();
            }
            if (exception != null) {
                pw.println("Exception Stack Trace:");
                exception.printStackTrace(pw);
                pw.println();
                pw.println("Log Caller Stack Trace:");
                (new Exception()).printStackTrace(pw);
                pw.println();
            }
            pw.flush();
            fos.close();
            fileName = "\n" + LABundle.getLAString(31) + "\n" + logFile.getAbsolutePath();
        } catch (Exception x) {
            x.printStackTrace();
        }
        return fileName;
    }

    int insertRetries = 0;
    boolean insertRetrying = false;
    boolean insertFailed = false;

    /**
     * Inserts the current row, retrying up to three times.
     */
    public boolean insertWithRetry() {
        // Up to 3 attempts. Failures are swallowed without handleError, and false comes back after
        // three failures or a vetoed insert.
        int count = 0;
        boolean success = false;
        boolean inserted = false;
        do {
            try {
                count++;
                inserted = doInsert();
                success = true;
            } catch (SQLException sx) {
                success = false;
            }
        } while (!success && (count < 3));
        return inserted;
    }

    /**
     * Insert a new row into the database.
     *
     * @return True if we successfully insert a new row, false otherwise.
     */
    public boolean doInsert() throws SQLException {
        // The retry counters reset only on a call from outside; a retry already in progress keeps
        // its count.
        if (!insertRetrying) {
            insertRetries = 0;
            insertFailed = false;
        }
        int inserts;
        // fireQueryChange(3) acts as a veto: when it returns false, nothing is inserted and false
        // is returned.
        if (allowInsert && fireQueryChange(3)) {
            // emptyOnly is true, so only the uniqueness checks run here and empty columns are not
            // rejected.
            checkUniqueness(true); // The user gets a clearer error from the uniqueness check
            if (insertStatement == null) {
                insertStatement = createInsertStatement();
            }
            setStatementValues(insertStatement, getPersistentColumns());
            inserts = insertStatement.executeUpdate();
            rowCount += inserts;
            rowTotal += inserts;
            // The new row is treated as the last row of the result.
            cursorPos = rowCount;
            rowChanged = true;
            columnsChanged = false;
            // reselectMatch can replace the result set before the change events fire.
            reselectMatch();
            fireQueryChange(6);
            fireQueryChange(1);
            insertFailed = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Updates the current row, specifying whether the DLM should be stamped.
     *
     * @param stampDlm True if we want to set DLM on this record table to today.
     * @return The number of rows updated.
     */
    public int deleteCurrent(boolean stampDlm) {
        // Runs deleteWithRetry, which performs updateRow. stampDlm goes back to true afterwards.
        this.stampDlm = stampDlm;
        int deletes = deleteWithRetry();
        this.stampDlm = true;
        return deletes;
    }

    /**
     * Updates the current row and handles retrying of the update.
     *
     * @return The number of rows updated.
     */
    public int deleteWithRetry() {
        // Up to 3 attempts. Every failure goes through handleError, so a third retryable failure
        // ends the application.
        int count = 0;
        boolean success = false;
        int deletes = 0;
        do {
            try {
                count++;
                deletes = updateRow();
                success = true;
            } catch (SQLException sx) {
                success = false;
                handleError(count, updateStatement, sx);
            }
        } while (!success && (count < 3));
        return deletes;
    }

    /**
     * Determines the retry action that we should take depending upon the sql error.
     *
     * @param sx   The SQLException that's been thrown.
     * @param st   The current statement that has failed.
     * @return true if we should retry the statement, false if we should give up.
     */
    private boolean shouldRetry(SQLException sx, Statement st) {
        // A failed manual uniqueness check (SQLState "XMX") on the update statement never leads to
        // a retry.
        if ("XMX".equals(sx.getSQLState()) && (st == updateStatement)) {
            return false;
        }
        // For each dataBaseType, a recognized duplicate-key error gets an "XMX_UNIQUE_VIOLATION"
        // exception chained on as the next exception, so callers can find it through
        // getNextException. Such errors are never retried.
        if (dataBaseType == 0) {
            if ("ICI00".equals(sx.getSQLState())
                    && ((st == insertStatement) || (st == updateStatement))) {
                sx.setNextException(new SQLException("XMX_UNIQUE_VIOLATION"));
                return false;
            } else if ("ICI00".equals(sx.getSQLState())
                    && (sx.getErrorCode() == 335544485)) {
                recreateStatement(st);
                return false;
            }
        } else if (dataBaseType == 3) {
            if (sx.getMessage().indexOf("violation of PRIMARY or UNIQUE KEY constraint") != -1) {
                sx.setNextException(new SQLException("XMX_UNIQUE_VIOLATION"));
                return false;
            }
        } else if (dataBaseType == 1) {
            if (sx.getErrorCode() == 1
                    && ((st == insertStatement) || (st == updateStatement))) {
                sx.setNextException(new SQLException("XMX_UNIQUE_VIOLATION"));
                return false;
            }
        } else if (dataBaseType == 2) {
            String errorMessage = sx.getMessage();
            if (errorMessage != null) {
                if (errorMessage.startsWith("ERROR:  Cannot insert a duplicate key into unique index")) {
                    System.out.println(errorMessage + " starts with: " + "ERROR:  Cannot insert a duplicate key into unique index");
                    sx.setNextException(new SQLException("XMX_UNIQUE_VIOLATION"));
                    return false;
                }
            }
        } else if (dataBaseType == 4) {
            String errorMessage = sx.getMessage();
            System.out.println("errorMessage: " + errorMessage);
            if (sx.getErrorCode() == 1062
                 && sx.getSQLState().equals("S1009")) {
                sx.setNextException(new SQLException("XMX_UNIQUE_VIOLATION"));
                return false;
                
            }
        }
        // Any error not recognized above counts as retryable.
        return true;
    }

    /**
     * Only the third retryable failure acts. It writes a log file, shows a dialog and ends the JVM
     * with System.exit(-1). Earlier or non-retryable failures are ignored here and left to the
     * caller's loop.
     */
    private void handleError(int count, Statement st, SQLException sx) {
        if (shouldRetry(sx, st)) {
            if (count == 3) {
                String logFileName = logError(st, sx);
                JOptionPane.showMessageDialog(null, LABundle.getLAString(32)
                        + "\n" + sx.getMessage() + logFileName,
                        LABundle.getLAString(33),
                        JOptionPane.ERROR_MESSAGE);
                System.exit(-1);
            }
        }
    }

    private boolean askToReconnect(SQLException reconnectError) {
        int option;
        boolean connected = false;
        boolean tryAgain;
        Exception currentX;
        currentX = reconnectError;
        // Asks until the user declines or a reconnect succeeds. Each failure's message is shown in
        // the next prompt.
        do {
            option = JOptionPane.showConfirmDialog(null,
                    currentX.getMessage() + "\n"
                    + LABundle.getLAString(1) + "\n"
                    + LABundle.getLAString(2) + "\n"
                    + LABundle.getLAString(3),
                    LABundle.getLAString(4),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.ERROR_MESSAGE);
            if (option == JOptionPane.YES_OPTION) {
                try {
                    resetConnection();
                    System.out.println("[RECOVER INFO] system database reconnected by user in " + table);
                    tryAgain = false;
                    connected = true;
                } catch (Exception y) {
                    currentX = y;
                    tryAgain = true;
                }
            } else {
                tryAgain = false;
            }
        } while (tryAgain);
        return connected;
    }

    /**
     * Recreates a SQL statement for auto-recovery of database connection lost.
     *
     * @param statement The statement that failed execution.
     */
    private void recreateStatement(Statement statement) {
        // A failure while recreating is passed to handleError with count 3. If it is retryable,
        // the application exits.
        if (statement != null) {
            try {
                if (statement == insertStatement) {
                    closeStatement(insertStatement);
                    insertStatement = createInsertStatement();
                    System.out.println("[RECOVER INFO] " + table + " insert statement recreated");
                } else if (statement == updateStatement) {
                    closeStatement(updateStatement);
                    updateStatement = createUpdateStatement();
                    System.out.println("[RECOVER INFO] " + table + " update statement recreated");
                } else if (statement == deleteStatement) {
                    closeStatement(deleteStatement);
                    deleteStatement = createDeleteStatement();
                    System.out.println("[RECOVER INFO] " + table + " delete statement recreated");
                } else if (statement == selectStatement) {
                    // For the select statement this also runs the query again, not only the
                    // prepare.
                    selectWithRetry(); // Attempt to recreate SELECT
                    System.out.println("[RECOVER INFO] " + table + " statements recreated");
                }
            } catch (SQLException recreateExp) {
                handleError(3, statement, recreateExp);
            }
        }
    }

    /**
     * Analyzes a SQLException thrown from a statement. Currently never retries.
     *
     * @param sqlException The SQLException to examine.
     * @param statement    The statement that failed execution and whose exception we examine.
     * @param retryAttempt The number of attempts that we have thus tried.
     * @return True if we want to retry, false if we want fail with this error.
     */
    private boolean retryDecision(SQLException sqlException, Statement statement, int retryAttempt) {
        // shouldRetry is still called for its side effects. It can attach the unique-violation
        // marker or rebuild a statement. The result is false either way.
        if (shouldRetry(sqlException, statement) == false) {
            return false;
        } else {
            return false;
        }
    }

    int updateRetries = 0;
    boolean updateRetrying = false;
    boolean updateFailed = false;

    /**
     * Updates the current row in the database.
     *
     * @return The number of rows updated.
     */
    public int updateRow() throws SQLException {
        int updates = 0;
        if (!updateRetrying) {
            updateRetries = 0;
            updateFailed = false;
        }
        // fireQueryChange(4) can veto the update, in which case 0 is returned without touching the
        // database.
        if (allowUpdate && fireQueryChange(4)) {
            do {
                try {
                    checkUniqueness(false);
                    if (updateStatement == null) {
                        updateStatement = createUpdateStatement();
                    }
                    // setStatementValues returns the next free index. With 3 SET columns it
                    // returns 4, and the row ids are bound from there, matching
                    // createUpdateStatement.
                    int paramIdx = setStatementValues(updateStatement, getNonRowIdColumns());
                    setRowIdValues(paramIdx, updateStatement);
                    updates = updateStatement.executeUpdate();
                    rowChanged = false;
                    columnsChanged = false;
                    reselectMatch();
                    fireQueryChange(7);
                    fireQueryChange(1);
                    updateFailed = false;
                } catch (SQLException sx) {
                    updateRetrying = true;
                    // retryDecision always gives false, so the loop ends after one pass and the
                    // exception is rethrown.
                    updateFailed = retryDecision(sx, updateStatement, updateRetries++);
                    updateRetrying = false;
                    if (!updateFailed) {
                        updateRetrying = false;
                        throw sx;
                    }
                }
            } while (updateFailed);
        }
        return updates;
    }

    int deleteRetries = 0;
    boolean deleteRetrying = false;
    boolean deleteFailed = false;

    /**
     * Deletes the current row from the database.
     *
     * @return The number of rows deleted.
     */
    public int deleteRow() throws SQLException {
        int deletes = 0;
        if (!deleteRetrying) {
            deleteRetries = 0;
            deleteFailed = false;
        }
        if (allowDelete && fireQueryChange(5)) {
            do {
                try {
                    if (deleteStatement == null) {
                        deleteStatement = createDeleteStatement();
                    }
                    // The DELETE has only row id placeholders, so binding starts at 1.
                    setRowIdValues(1, deleteStatement);
                    deletes = deleteStatement.executeUpdate();
                    rowCount -= deletes;
                    rowTotal -= deletes;
                    // Keeps the cursor from dropping below the "no select yet" value of -1.
                    if (cursorPos < -1) {
                        cursorPos = -1;
                    } // no negative pos
                    rowChanged = false;
                    fireQueryChange(8);
                    fireQueryChange(1);
                    deleteFailed = false;
                } catch (SQLException sx) {
                    deleteRetrying = true;
                    deleteFailed = retryDecision(sx, deleteStatement, deleteRetries++);
                    deleteRetrying = false;
                    if (!deleteFailed) {
                        deleteRetrying = false;
                        throw sx;
                    }
                }
            } while (deleteFailed);
        }
        return deletes;
    }

    int conditionRetries = 0;
    boolean conditionRetrying = false;
    boolean conditionFailed = false;

    /**
     * Deletes all rows from this table matching the condition.
     *
     * @param c The condition to match rows on.
     * @return The count of the number of rows deleted.
     */
    public int deleteWhere(Condition c) throws SQLException {
        // The condition's formula text goes straight into the SQL; nothing is bound.
        if (!conditionRetrying) {
            conditionRetries = 0;
            conditionFailed = false;
        }
        int deletes = 0;
        if (allowDelete) {
            String cs = "DELETE FROM " + table.getName() + " WHERE "
                    + c.getFormulaString();
            do {
                try {
                    deletes = database.executeUpdate(cs);
                    conditionFailed = false;
                } catch (SQLException sx) {
                    conditionRetrying = true;
                    conditionFailed = retryDecision(sx, null, conditionRetries++);
                    conditionRetrying = false;
                    if (!conditionFailed) {
                        conditionRetrying = false;
                        throw sx;
                    }
                }
            } while (conditionFailed);
        }
        return deletes;
    }

    /**
     * Sets the values of the given columns on a statement, starting at parameter 1.
     *
     * @return The next parameter index.
     */
    private int setStatementValues(PreparedStatement st, Vector columnList)
            throws SQLException {
        // Loads metadata first if needed, then binds columns from index 1. With 4 columns it binds
        // 1 to 4 and returns 5.
        int set = 1, count, i;
        if (!metaLoaded) {
            refreshMetadata();
        }
        Column column = null;
        count = columnList.size();
        for (i = 0; i < count; i++) {
            column = (Column) columnList.get(i);
            setColumnValue(st, column, set++);
        }
        return set;
    }

    /**
     * Sets the row id values on a statement.
     *
     * @return Always 0.
     */
    private int setRowIdValues(int param, PreparedStatement st) throws SQLException {
        int set = 0, count, i;
        Column column = null;
        count = rowIdColumns.size();
        for (i = 0; i < count; i++) {
            column = (Column) rowIdColumns.get(i);
            setColumnValue(st, column, param++);
        }
        return set;
    }

    /**
     * Sets individual JDBC parameters on a statement.
     * Takes into account column type and special columns i.e. DLM.
     *
     * @param col   The column that we want to get the value from.
     * @param param The parameter within the statement to set this to.
     */
    private void setColumnValue(PreparedStatement pst, Column col, int param)
            throws SQLException {
        // The DLM name must match exactly "DLM" here, unlike getUpdatableColumns, which ignores
        // case. The column's own Value is overwritten with today's date, so the row shows the new
        // stamp after saving.
        String colName = col.getName();
        Value colValue = col.getValue();
        int colType = col.getType();
        if (colName.equals("DLM") && stampDlm) {
            colValue.setObject(new java.sql.Date(System.currentTimeMillis()));
            colValue.clearTime();
        }

        String dataType = col.getDataType();
        if (dataType != null) {
            if (dataType.equals("DATE")) {
                colValue.clearTime();
            } else if (dataType.equals("TIME")) {
                colValue.clearDate();
            }
        }

        if (colValue.getObject() != null) {
            // Use ints for booleans
            if (colValue.getObject() instanceof Boolean) {
                colValue.setObject(new Integer(colValue.getBoolean() ? 1 : 0));
            }
            switch (colType) {
                case Types.LONGVARBINARY:
                case Types.VARBINARY:
                case Types.BINARY:
                    byte[] buf = colValue.getByteArray();
                    if (buf != null) {
                        // Binary values go as a stream of exactly buf.length bytes; a null array
                        // is bound as SQL NULL.
                        pst.setBinaryStream(param, new ByteArrayInputStream(buf), buf.length);
                    } else {
                        pst.setNull(param, colType);
                    }
                    break;
                case Types.DATE:
                    colValue.clearTime();
                    pst.setObject(param, colValue.getDate());
                    break;
                case Types.TIMESTAMP:
                    pst.setObject(param, colValue.getTimestamp());
                    break;
                case Types.TIME:
                    colValue.clearDate();
                    pst.setObject(param, colValue.getTime());
                    break;
                default:
                    pst.setObject(param, colValue.getObject());
            }
        } else {
            // Null values are bound with the column's JDBC type.
            pst.setNull(param, colType);
        }
    }

    /**
     * Clear the values for this query without updates.
     */
    public void clearValues() {
        clearAllColumns(true);
    }

    /**
     * Clear all the columns in this table.
     */
    public void clearAllColumns(boolean clear) {
        int cols = columns.size();
        for (int i = 0; i < cols; i++) {
            Column column = (Column) columns.get(i);
            column.clear(clear);
            // for database type 1, required columns get a single space instead of an empty string
            if (dataBaseType == 1
                && column instanceof FormColumn
                && ((FormColumn)column).isNullable()
                && "".equals(column.getValue().getObject())) {
                column.getValue().setObject(" ");
            }
        }
    }

    /**
     * Clear the required columns in this table.
     */
    public void clearEditableColumns(boolean clear) {
        int cols = columns.size();
        for (int i = 0; i < cols; i++) {
            Column column = (Column) columns.get(i);
            if (column instanceof FormColumn) {
                if (((FormColumn) column).isNullable()) {
                    column.clear(clear);
                }
            }
        }
    }

    /**
     * Set the reserved status flag on this row.
     *
     * @param reserved The flag we want to set to.
     */
    public void setReserved(boolean reserved) {
    }

    /**
     * Set the unused status flag on this row.
     *
     * @param unused The flag we want to set to.
     */
    public void setUnused(boolean unused) {
    }

    /**
     * Returns the current position in the result set.
     *
     * @return Returns the current row position in the result set.
     */
    public int getCursorPos() {
        return cursorPos;
    }

    /**
     * Returns the total number of rows in the table.
     *
     * @return Returns the total number of rows.
     */
    public int getRowTotal() {
        // -1 means not yet counted. A failed count leaves -1, so the next call tries again.
        if (rowTotal == -1) {
            try {
                rowTotal = getRowTotalCount();
                // Exclude the reference row from the total.
                if ((rowIdConditions != null) && (rowIdConditions.size() > 0)) {
                    rowTotal--;
                }
            } catch (SQLException s1) {
                System.out.println("getRowTotal SQLException x = " + s1);
                s1.printStackTrace();
            }
        }
        return rowTotal;
    }

    /**
     * Returns the number of rows that this query could return for the current set of conditions.
     *
     * @return Returns the number of rows.
     */
    public int getRowCount() {
        // -1 means not yet counted. next() sets the real count once the set is used up.
        if (rowCount == -1) {
            try {
                rowCount = getRowCountQuery();
            } catch (SQLException s1) {
                System.out.println("getRowCount SQLException x = " + s1);
                s1.printStackTrace();
            }
        }
        return rowCount;
    }

    /**
     * Returns the number of rows that will be scrolled by page up or page down methods.
     *
     * @return Returns the default page size.
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns true if columns changed.
     */
    public boolean isColumnsChanged() {
        return columnsChanged;
    }

    /* <%     other useful methods     %> */

    /**
     * Prints out the values for this table.
     *
     * @return A string representation of this query for debugging.
     */
    public String describe() {
        String desc = "[";
        Column col;
        int count = columns.size();
        for (int i = 0; i < count; i++) {
            col = (Column) columns.get(i);
            desc += col.toString();
            desc += " = ";
            desc += col.getValue();
            if (i < (count - 1)) {
                desc += ", ";
            }
        }
        desc += "]";
        return desc;
    }

    /**
     * Returns the JDBC result set associated with this query.
     *
     * @return The database result set for this query.
     */
    public ResultSet getResultSet() {
        return resultSet;
    }

    /**
     * Specify whether save should stamp the DLM (Date Last Modified).
     *
     * @param stampDlm Should we stamp the DLM on this entity for modifications.
     */
    public void setStampDlm(boolean stampDlm) {
        this.stampDlm = stampDlm;
    }

    /**
     * Escape quotes in text like o'hara in a SQL statement.
     * This is a temporary solution, prepared statements should be used.
     *
     * @return String The translated string.
     */
    protected String escapeQuotes(String value) {
        // "o'hara" becomes "o''hara". The i++ steps over the inserted quote so it is not doubled
        // again.
        if ((value != null) && (value.indexOf("'") != -1)) {
            for (int i = 0; i < value.length(); i++) {
                if (value.substring(i, i + 1).equals("'")) {
                    value = value.substring(0, i + 1) + "'" +
                            value.substring(i + 1, value.length());
                    i++;
                }
            }
        }
        return value;
    }

    /**
     * Enable or disable the check for uniqueness before inserting.
     */
    public void setAutoCheckUnique(boolean autoCheck) {
        this.autoCheckUnique = autoCheck;
    }

    /* PRIVATE INSTANCE VARIABLES */

    /**
     * Should the row id conditions be applied to the generated statements?
     */
    private boolean conditionsEnabled = true;

    /**
     * Connection used for SELECT statements, and whether this query opened it.
     */
    private boolean ownsSelectConn = false;
    private DatabaseConnection exclusiveSelectConn = null;

    /**
     * Database connection used to fetch max id values.
     */
    private DatabaseConnection maxIdConn = null;

    /**
     * Auto-commit is on. If no separate connection opens, the shared database connection is used.
     */
    private void openMaxIdConnection() {
        // Open an exclusive connection for maxIdConn
        try {
            maxIdConn = database.openSeparateConnection("UQ openMax");
            maxIdConn.setAutoCommit(true);
        } catch (Exception x) {
            System.out.println("Could not open an exclusive connection for Max Ids");
            x.printStackTrace();
            maxIdConn = database;
        }
    }

    int retryCount = 0;

    /**
     * Are we currently trying to recovery from an internal state error?
     */
    boolean retrying = false;

    /**
     * Has an error already been logged for this query. Prevent redundant error logging.
     */
    boolean retryLogged = false;

    // PRIVATE WORK
    int columnIndex = 0;
    int columnCount = 0;

    Column currentColumn = null;

    Object currentValue = null; // new Columns value

    public boolean loadingValues = false;

}
