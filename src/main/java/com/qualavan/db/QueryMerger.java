package com.qualavan.db;

import com.qualavan.util.LatteOut;
import com.qualavan.util.VectorListModel;
import com.qualavan.util.ProgressTask;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Runs a query. When the query spans several tables, it first merges their sorted rows into one
 * temporary MQ_ table and then queries that table instead. Progress is reported through
 * ProgressTask.
 */
public class QueryMerger implements ProgressTask
{
   protected int                batchCount  = 0;
   /**
    * Shared by all instances in the JVM; -1 means not yet seeded. Names keep counting up across
    * merges.
    */
   private static int           tempTableSeed = -1;

   protected Query              query;
   protected Query              mergedQuery = null;
   protected DatabaseConnection database;
   /**
    * progress is only ever 0 or 100; it becomes 100 once a merge completes.
    */
   protected int                maxProgress = 100,
                                progress    = 0;
   protected String             status      = null;
   /**
    * -1 means no merge is inserting. While inserting, it holds the rows written so far, and
    * getStatus appends it.
    */
   protected int                insertedCount       = -1;
   /**
    * Set only after the statement has run; stays false if anything before it throws.
    */
   protected boolean            executed    = false;

   /***************************************************************************/
   /** Constructor for the QueryMerger object
     *
     * @param  connection Connection to be used to execute the query
     * @param  query      Query to be executed
     */
   public QueryMerger(DatabaseConnection connection, Query query)
   {
      super();
      this.database = connection;
      this.query = query;
      status = LABundle.getLAString(11);
   }

   /***************************************************************************/
   /** Execute a query and return its ResultSet
     *
     * @param  columns Columns that shall be returned by the query
     * @return         The resultSet value
     * @exception  Exception
     */
   public ResultSet executeQuery(java.util.Vector columns)
      throws Exception
   {
      Vector tables = query.getTables();
      int tableCount = tables.size();
      Query mainQuery = query;

      // For a multi-query, each table is read separately and merged into a temp table. The
      // original columns, order and conditions are then re-pointed at that table.
      if (query.isMultiQuery())
      {
         Vector mergeTables = new Vector(tableCount);
         MergeSource msrc;

         for (int i=0; i<tableCount; i++)
         {
            msrc = createMergeSource(database, (Table)tables.get(i), query);
            mergeTables.add(msrc);
         }

         // Also kept in the field so dropMergedQuery can remove the temp table afterwards.
         mergedQuery = mergeQueries(mergeTables, query);
         mainQuery = mergedQuery;
         mainQuery.addTable(mergedQuery);

         // renameColumnsForTable returns null for empty input, so empty lists are left untouched
         // here.
         if (!query.getColumns().isEmpty())
         {
            Vector mainColumns = renameColumnsForTable((Vector)query.getColumns(),
                                                       (Table)mainQuery);
            mainQuery.setColumns(mainColumns);
         }

         if (!query.getOrder().isEmpty())
         {
            Vector mainOrder = renameColumnsForTable((Vector)query.getOrder(),
                                                     (Table)mainQuery);
            mainQuery.addOrders(mainOrder);
         }

         // Add the conditions of the original query to the merge table query.
         Vector conditions = copyConditionsForTable(query.getConditions(),
                                                    mergedQuery);

         // Null when the original query has no conditions.
         if (conditions != null)
            mainQuery.addConditions(conditions);

         // Caller columns must be renamed the same way as the merge table's columns, e.g. table
         // "orders" with alias "id" becomes "orders_id".
         columns = renameColumnsForTable(columns, (Table)mainQuery);
      }

      // Parse the query.
      String sql = mainQuery.parseQuery(null, columns, true);
      // Left open: closing a JDBC Statement also closes its ResultSet, so the caller owns both.
      PreparedStatement statement = database.prepareStatement(sql);
      DatabaseUtils.bindParameters(statement, mainQuery);
      ResultSet resultSet = statement.executeQuery();

      executed = true;

      return resultSet;
   }

   /***************************************************************************/
   /** Creates a merge source for a table of the query
     *
     * @param  database The database connection
     * @param  table    The table
     * @param  query    The query the table belongs to
     * @return          The mergeSource value
     */
   private MergeSource createMergeSource(DatabaseConnection database,
                                         Table table, Query query)
   {
      return new MergeSource(database, table, table.getSource(), query);
   }

   /***************************************************************************/
   /** Creates (copy) of table columns that are named differently than the table.
     * Column names should be uniquely named: Tablename_columnname, and all must
     * have alias set! Set column table to the table specified.
     *
     * @param  columns Vector of columns
     * @param  table   The table that the columns belong to
     * @return         The new columns vector
     */
   private Vector renameColumnsForTable(Vector columns, Table table)
   {
      // Null and empty input both give null, never an empty vector.
      if (columns == null)
         return null;

      int size = columns.size();

      if (size == 0)
         return null;

      Vector newColumns = new Vector(size);
      Column origCol;
      Column newCol;

      for (int i=0; i<size; i++)
      {
         origCol = (Column) columns.get(i);
         newCol = new Column(origCol);
         // Name is TableName_Alias, e.g. "orders" and "id" give "orders_id"; the alias is then
         // cleared.
         newCol.setName(origCol.getTableName() + '_' + origCol.getAlias());
         newCol.setAlias(null);
         newCol.setTable(table);
         newCol.setTableName(table.getName());
         newColumns.add(newCol);
      }

      return newColumns;
   }

   /***************************************************************************/
   /** Returns next available unused temporary table name
     */
   private String nextTempTableName()
      throws SQLException
   {
      Statement statement = null;
      boolean bTableExists = false;

      // initialize tempTableSeed
      if (tempTableSeed == -1)
      {
         java.util.Random random = new java.util.Random();
         // Seed is in 0..65535. The first name tried is seed+1, e.g. seed 41 tries "MQ_42" first.
         tempTableSeed = random.nextInt() & 0xFFFF;
      }

      statement = database.createStatement();

      do
      {
         tempTableSeed++;
         String nextTempTableName = "MQ_" + Integer.toString(tempTableSeed);

         try
         {
            // The loop stops at the first name whose probe SELECT fails, which is taken as no such
            // table existing. Any SQL error counts the same way.
            statement.execute("SELECT 1 FROM " + nextTempTableName);
         }
         catch (SQLException sqle)
         {
            bTableExists = true;
         }
      }
      while (!bTableExists);

      if (statement != null)
         statement.close();

      // tempTableSeed still holds the last probed value, so this rebuilds the free name.
      return "MQ_" + Integer.toString(tempTableSeed);
   }

   /***************************************************************************/
   /** Prints the column separators
     */
   public void printColumnSeparators(Vector columns)
   {
      // Prints only commas, one fewer than the columns: 3 columns print ",,", and an empty vector
      // prints nothing.
      Column column = null;
      int size = columns.size();

      for (int i=0; i<size; i++)
      {
         column = (Column)columns.get(i);
         if (i<size-1) System.out.print(",");
      }
   }

   // Merges the sorted table queries into a new temporary table
   public Query mergeQueries(Vector origQueries, Query desiredQuery)
      throws SQLException
   {
      Query mergeQuery = null;
      PreparedStatement statement = null;

      try
      {
         int tableCount = origQueries.size();

         // Initialization:
         //
         // 1. Instantiate output table
         // 2. Copy columns from original tables to output table - these
         //    must be prefixed with the parent table name
         // 3. Resolve data types for new table
         // 4. For each table query, loop through and bind the ordinal of
         //    the new column to the matching column in the underlying query
         // 5. Create table in the target database

         // 1. Instantiate output table
         mergeQuery = new Query();
         mergeQuery.setDatabase(database);
         // Name is chosen by probing the database; the table itself is created in step 5.
         mergeQuery.setName(nextTempTableName());

         // 2. Copy columns from original tables to output table - these
         //    must be prefixed with the parent table name.
         for (int i=0; i<tableCount; i++)
         {
            MergeSource msrc = (MergeSource) origQueries.get(i);
            Vector mergeColumns;
            // Must run before any compareRows call, which reads orderColumnIndexes.
            msrc.loadOrderIndexes();
            mergeColumns = renameColumnsForTable((Vector)msrc.table.getColumns(),
                                                             mergeQuery);
            mergeQuery.addColumns(mergeColumns, true);
         }

         // 3. Resolve data types for new table
         database.resolveColumnTypes(mergeQuery);

         // 4. For each table query, loop through and bind the ordinal of
         //    the new column to the matching column in the underlying query
         for (int i=0; i<tableCount; i++)
         {
            MergeSource msrc = (MergeSource) origQueries.get(i);
            // Runs only after every source has added its columns, because bindColumns stores
            // positions in mergeQuery's final column list.
            msrc.bindColumns(mergeQuery);
         }

         // 5. Create table in the target database
         database.createTable(mergeQuery);

         /*
          * Merge algorithm:
          *
          * 1. The initialization steps required the underlying queries to return
          *    the original columns in the same order as the columns were present
          *    in the table.
          *
          *    The algorithm, however, looks up the correct value by index. The
          *    new Query object persists the column order required by the
          *    getInsertString() method, so lookup between query and Query
          *    is feasible here.
          *
          *    The columns in the order clause(s) are also converted to indexes.
          *    These are used in looking up the correct column in the sort.
          *
          * 2. Open all queries simultaneously and read one line from each.
          *
          * 3. Find lowest value of the first columns in each query.
          *
          * 3b.According to selected order clause (the columns to which to sort)
          *    come to a conclusion on which row is to be read first.
          *
          * 4. What ever query row was selected based on 3, copy all values
          *    into merge insert handler. Columns not in the query are populated
          *    with the default (which is always NULL, for simplicity).
          *
          * 5. Repeat step 3, 3b and 4 until all queries have been exhausted.
          *
          * 6. Execute INSERT query.
          *
          * 7. Close and dispose of the query result set.
          */

         Vector conditions = desiredQuery.getConditions();
         Condition condition;
         int conditionCount = conditions.size();

         if (conditionCount > 0)
         {
            for (int k=0; k<conditionCount; k++)
            {
               condition = (Condition) conditions.get(k);
               Column column = condition.getColumn();
               // Points each condition column at its position in the merge table so
               // evaluateConditions can read the bound value there. This changes the condition
               // columns of desiredQuery itself.
               int ordinal = mergeQuery.getColumnIndex(column.getTableName() + '_' + column.getAlias());
               column.setOrdinal(ordinal);
            }
         }

         String insertQuery = mergeQuery.getInsertString();
         statement = database.getConnection().prepareStatement(insertQuery);

         // Open sources
         for (int i=0; i<tableCount; i++)
         {
            MergeSource msrc = (MergeSource) origQueries.get(i);
            // All sources are opened before the loop, and each open pre-reads its first row.
            msrc.open();
         }

         status = LABundle.getLAString(12);

         long lStartTime = System.currentTimeMillis();

         int insertCount = 0;
         // Nothing is merged when every source is empty.
         boolean bDone = true;
         for (int i=0; i<tableCount; i++)
            bDone &= !((MergeSource) origQueries.get(i)).hasRow;
         VectorListModel newColumns = mergeQuery.getColumns();

         while (!bDone)
         {
            // Sources holding the lowest order key become current; every other source binds nulls
            // for this row.
            chooseMinimumRow(origQueries);

            // Read insert values from queries. If a source has a state that
            // corresponds to the current index item, bind the current values.
            // If the state has not been set, bind null to the field.
            for (int i=0; i<tableCount; i++)
            {
               MergeSource msrc = (MergeSource) origQueries.get(i);
               if (msrc.state == MergeSource.MODE_NONE)
                  msrc.bindNullValues(newColumns, statement);
               else // Current
                  msrc.bindCurrentValues(newColumns, statement);
            }

            // Conditions read the values just bound into newColumns, so binding must come first.
            if (evaluateConditions(newColumns, conditions))
            {
               try
               {
                  statement.executeUpdate();
               }
               // Re-prepare the statement and retry once
               catch (NullPointerException npe)
               {
                  npe.printStackTrace();
                  try
                  {
                     statement.close();
                  }
                  catch(Exception e)
                  {
                     System.out.println("x = " + e);
                     e.printStackTrace();
                  }
                  statement = database.getConnection().prepareStatement(insertQuery);
                  for (int i=0; i<tableCount; i++)
                  {
                     MergeSource msrc = (MergeSource) origQueries.get(i);
                     if (msrc.state == MergeSource.MODE_NONE)
                        msrc.bindNullValues(newColumns, statement);
                     else // Current
                        msrc.bindCurrentValues(newColumns, statement);
                  }
                  statement.executeUpdate();
               }
               insertCount++;
               insertedCount = insertCount;
            }

            // Advance all sources; done when none has a row left
            bDone = true;
            // advance only reads from sources whose row was bound as current; the others keep
            // their row for the next comparison.
            for (int i=0; i<tableCount; i++)
            {
               MergeSource msrc = (MergeSource) origQueries.get(i);
               msrc.advance();
               bDone &= !msrc.hasRow;
            }
         }

         // Back to -1 so getStatus stops appending a count.
         insertedCount = -1;

         status = LABundle.getLAString(13);

         long duration = System.currentTimeMillis() - lStartTime;

         LatteOut.println("merge executed in " + (duration/1000.0) + " seconds");
         LatteOut.println("inserted in " + mergeQuery.getName() + ": " + insertCount);

         statement.close();

         // 7. Close and dispose of the query result set.
         for (int i=0; i<tableCount; i++)
         {
            MergeSource msrc = (MergeSource) origQueries.get(i);
            msrc.close();
         }

         progress = 100;
      }
      catch (Exception e)
      {
         System.out.println("Exception 08 x = " + e);
         e.printStackTrace();
         if (statement != null)
         {
            try
            {
               statement.close();
            }
            catch (Exception ce)
            {
               ce.printStackTrace();
            }
         }
         for (int i=0; i<origQueries.size(); i++)
         {
            MergeSource msrc = (MergeSource) origQueries.get(i);
            if (msrc.resultSet != null)
            {
               try
               {
                  msrc.close();
               }
               catch (Exception ce)
               {
                  ce.printStackTrace();
               }
            }
         }
         mergedQuery = mergeQuery;
         if (e instanceof SQLException)
            throw (SQLException) e;
         throw new SQLException(e.getMessage());
      }

      return mergeQuery;
   }

   /***************************************************************************/
   /** Drops mergedQuery table after it has been used
     */
   public void dropMergedQuery()
   {
      // Only a table made by executeQuery's multi-query path is dropped; errors are printed only.
      if (mergedQuery != null)
      {
         try
         {
            database.dropTable(mergedQuery);
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
      }
   }

   /***************************************************************************/
   /** Returns the columns of destQuery that match the aliases of origColumns,
     * optionally copying their order.
     */
   private Vector matchColumns(Query destQuery, Vector origColumns, boolean addOrder)
   {
      Column origColumn;
      Column newColumn;

      // Aliases not found in destQuery are left out, so the result can be shorter than
      // origColumns.
      int size = origColumns.size();
      Vector newColumns = new Vector(size);

      for (int i=0; i<size; i++)
      {
         origColumn = (Column) origColumns.get(i);
         newColumn = destQuery.getColumn(origColumn.getAlias());

         if (newColumn != null)
         {
            if (addOrder)
               newColumn.setOrder(origColumn.getOrder());
            newColumns.add(newColumn);
         }
      }

      return newColumns;
   }

   /***************************************************************************/
   /** Copies conditions; the column of each copy is renamed to
     * Tablename_alias and set to the table specified.
     *
     * @param  conditions Vector of conditions
     * @param  table      The table that the columns belong to
     * @return            The new conditions vector
     */
   private Vector copyConditionsForTable(Vector conditions, Table table)
   {
      // Null and empty input both give null.
      if (conditions == null)
         return null;

      int conditionCount = conditions.size();

      if (conditionCount == 0)
         return null;

      Vector newConditions = new Vector(conditionCount);
      Condition origCond;
      Condition newCond;
      Column origCol;
      Column newCol;

      for (int i=0; i<conditionCount; i++)
      {
         origCond = (Condition) conditions.get(i);
         origCol = origCond.getColumn();
         newCol = new Column(origCol);
         // Unlike renameColumnsForTable, the alias stays on the copy. The condition itself is
         // cloned and gets the new column.
         newCol.setName(origCol.getTableName() + '_' + origCol.getAlias());
         newCol.setTable(table);
         newCol.setTableName(table.getName());
         newCond = (Condition) origCond.clone();
         newCond.setColumn(newCol);
         newConditions.add(newCond);
      }

      return newConditions;
   }

   /***************************************************************************/
   /** Evaluates a single condition with a given value
     */
   public boolean evaluateCondition(Object value, Condition condition)
   {
      boolean isOk = false;
      int modifier = condition.getOperatorId();
      Object expr = condition.getExpression(0);

      // A Parameter is compared by its bound value.
      if (expr instanceof Parameter)
         expr = ((Parameter)expr).getValue();

      int comp = 0;
      // A null value or a null expression makes the pair incomparable.
      boolean isComparable = (value instanceof Comparable) && (expr != null);

      if (isComparable)
      {
         if (value instanceof Number && expr instanceof Number)
         {
            comp = compareNumbers((Number)value, (Number)expr);
         }
         else
         {
            try
            {
               comp = ((Comparable)value).compareTo(expr);
            }
            catch (Exception e)
            {
               // A throwing compareTo falls back to the incomparable path.
               isComparable = false;
            }
         }
      }

      // Operator ids: 1 =, 2 <, 3 <=, 4 >, 5 >=, 6 BETWEEN
      if (isComparable && modifier == 1)
      {
         isOk = (comp == 0);
      }
      else if (!isComparable && modifier == 1)
      {
         // Without an ordering, = matches only the same object or two nulls.
         isOk = (value == expr);
      }
      else if (isComparable && modifier == 2)
         isOk = (comp < 0);
      else if (isComparable && modifier == 3)
         isOk = (comp <= 0);
      else if (isComparable && modifier == 4)
         isOk = (comp > 0);
      else if (isComparable && modifier == 5)
         isOk = (comp >= 0);
      else if (modifier == 6)
      {
         // Both ends are inclusive: BETWEEN 1 AND 5 accepts 1 and 5. The lower bound is expression
         // 0 and the upper bound is expression 1.
         boolean isOver0 = false;
         boolean isUnder1 = false;
         isOver0 = isComparable && (comp >= 0);
         Object upperBound = condition.getExpression(1);
         if (upperBound instanceof Parameter)
            upperBound = ((Parameter)upperBound).getValue();
         if (isOver0)
            isUnder1 = (((Comparable)value).compareTo(upperBound) <= 0);
         isOk = isOver0 && isUnder1;
      }

      boolean isNot = condition.isNot();

      // NOT inverts the outcome, so an incomparable pair under <, <=, > or >= yields true when
      // negated.
      if (isNot && !isOk || (!isNot && isOk))
         return true;

      return false;
   }

   /***************************************************************************/
   /** Compares two numbers by value without truncation
     */
   private static int compareNumbers(Number n1, Number n2)
   {
      try
      {
         return new java.math.BigDecimal(n1.toString()).compareTo(new java.math.BigDecimal(n2.toString()));
      }
      catch (NumberFormatException e)
      {
         return Double.compare(n1.doubleValue(), n2.doubleValue());
      }
   }

   /***************************************************************************/
   /** Evaluates a vector of conditions with a vector of columns indexed
     */
   public boolean evaluateConditions(Vector columns, Vector conditions)
   {
      Condition condition;
      Column column;
      boolean condResult = true,
         isAnd = true;
      Object columnValue;

      // Conditions are folded left to right with no precedence, so a OR b AND c means (a OR b) AND
      // c. The first condition's own AND/OR flag is ignored, and an empty list gives true.
      int conditionCount = conditions.size();

      for (int i=0; i<conditionCount; i++)
      {
         condition = (Condition) conditions.get(i);
         // Relies on the ordinals set in mergeQueries.
         column = (Column) columns.get(condition.getColumn().getOrdinal());
         columnValue = column.getValue().getObject();
         isAnd = condition.isAnd();

         if (isAnd)
         {
            if (i == 0)
               condResult = evaluateCondition(columnValue, condition);
            else
               condResult &= evaluateCondition(columnValue, condition);
         }
         else
         {
            if (i==0)
               condResult = evaluateCondition(columnValue, condition);
            else
               condResult |= evaluateCondition(columnValue, condition);
         }
      }

      return condResult;
   }

   /**
    * Counted only; nothing in this class reads these.
    */
   int comparisons          = 0;
   int mixedTypeComparisons = 0;

   /***************************************************************************/
   /** Compares the current rows of two sources by the order columns and
     * returns their order as integer difference
     */
   public int compareRows(MergeSource src1, MergeSource src2)
      throws SQLException
   {
      Object val1;
      Object val2;

      int compResult = 0;
      // Uses src1's length, so both sources' order index arrays must line up position by position.
      int columnCount = src1.orderColumnIndexes.length;

      for (int i=0; i<columnCount && compResult == 0; i++)
      {
         // A -1 index on either side skips that key.
         if (src1.orderColumnIndexes[i] == -1 || src2.orderColumnIndexes[i] == -1)
            continue;

         val1 = src1.currentValues[src1.orderColumnIndexes[i]];
         val2 = src2.currentValues[src2.orderColumnIndexes[i]];

         // Null sorts before any value.
         if (val1 == val2) // Takes care of null == null test
            compResult = 0;
         else
         if (val1 == null)
            compResult = -1;
         else
         if (val2 == null)
            compResult = 1;
         else
         if (val1 instanceof Number && val2 instanceof Number)
            compResult = compareNumbers((Number)val1, (Number)val2);
         else
         if (val1 instanceof String && val2 instanceof Integer)
         {
            // Mixed String and Integer compare as text, so "10" against 9 is negative because "10"
            // sorts before "9".
            compResult = ((String)val1).compareTo(val2.toString());
            mixedTypeComparisons++;
         }
         else
         if (val1 instanceof Integer && val2 instanceof String)
         {
            compResult = (val1.toString()).compareTo((String)val2);
            mixedTypeComparisons++;
         }
         else
         if (val1 instanceof Comparable)
         {
            compResult = ((Comparable)val1).compareTo(val2);
            mixedTypeComparisons++;
         }
         else
         if (val2 instanceof Comparable)
         {
            compResult = ((Comparable)val2).compareTo(val1);
            // Negated to keep the src1-versus-src2 direction.
            compResult *= -1;
            mixedTypeComparisons++;
         }

         comparisons++;
      }

      // 0 when all keys match, when every key was skipped, or when no branch could compare.
      return compResult;
   }

   int valueComparisons     = 0;
   int comparableComparisons= 0;

   /***************************************************************************/
   /** Compares the previous rows of two sources by the order columns and
     * returns their order as integer difference
     */
   public int compareRowValues(MergeSource src1, MergeSource src2)
      throws SQLException
   {
      Object val1;
      Object val2;

      int compResult = 0;
      int columnCount = src1.orderColumnIndexes.length;

      // Same rules as compareRows but over previousValues, and with no Number branch, so numbers
      // go through compareTo.
      for (int i=0; i<columnCount && compResult == 0; i++)
      {
         if (src1.orderColumnIndexes[i] == -1 || src2.orderColumnIndexes[i] == -1)
            continue;

         val1 = src1.previousValues[src1.orderColumnIndexes[i]];
         val2 = src2.previousValues[src2.orderColumnIndexes[i]];

         if (val1 == val2) // Takes care of null == null test
            compResult = 0;
         else
         if (val1 == null)
            compResult = -1;
         else
         if (val2 == null)
            compResult = 1;
         else
         if (val1 instanceof String && val2 instanceof Integer)
         {
            compResult = ((String)val1).compareTo(val2.toString());
            mixedTypeComparisons++;
         }
         else
         if (val1 instanceof Integer && val2 instanceof String)
         {
            compResult = (val1.toString()).compareTo((String)val2);
            mixedTypeComparisons++;
         }
         else
         if (val1 instanceof Comparable)
         {
            compResult = ((Comparable)val1).compareTo(val2);
            comparableComparisons++;
         }
         else
         if (val2 instanceof Comparable)
         {
            compResult = ((Comparable)val2).compareTo(val1);
            compResult *= -1;
            comparableComparisons++;
         }

         valueComparisons++;
      }

      return compResult;
   }

   /***************************************************************************/
   /** Marks the source(s) whose current row is lowest by the order columns
     * as current and all others as none
     *
     * @param  sources The vector of MergeSource objects
     * @exception  SQLException
     */
   public void chooseMinimumRow(Vector sources)
      throws SQLException
   {
      MergeSource firstSrc;
      MergeSource currentSrc;
      MergeSource minimumSrc = null;

      // Find first non-empty result set, or else take the last one
      for (int i=0; i<sources.size(); i++)
      {
         firstSrc = (MergeSource) sources.get(i);
         minimumSrc = firstSrc;
         if (firstSrc.hasRow)
            break;
      }

      if (minimumSrc != null)
      {
         // Find row with lowest value.
         for (int j=0; j<sources.size(); j++)
         {
            currentSrc = (MergeSource) sources.get(j);
            // Exhausted sources never take part in the comparison.
            if (currentSrc != minimumSrc && currentSrc.hasRow)
               if (compareRows(currentSrc, minimumSrc) < 0)
                  minimumSrc = currentSrc;
         }

         minimumSrc.state = MergeSource.MODE_CURRENT;

         // Every source whose keys equal the minimum's is also current, so equal keys from
         // different tables land in one merged row. Ties are judged against the minimum only.
         for (int j=0; j<sources.size(); j++)
         {
            currentSrc = (MergeSource) sources.get(j);
            if (currentSrc != minimumSrc && currentSrc.hasRow)
               if (compareRows(currentSrc, minimumSrc) == 0)
                  currentSrc.state = MergeSource.MODE_CURRENT;
               else
                  currentSrc.state = MergeSource.MODE_NONE;
            else
            if (currentSrc != minimumSrc)
               currentSrc.state = MergeSource.MODE_NONE;
         }
      }
   }

   /***************************************************************************/
   /** Gets the maxProgress attribute of the QueryMerger object
     *
     * @return   The maxProgress value
     */
   public int getMaxProgress()
   {
      return maxProgress;
   }

   /***************************************************************************/
   /** Gets the progress attribute of the QueryMerger object
     *
     * @return   The progress value
     */
   public int getProgress()
   {
      return progress;
   }

   /***************************************************************************/
   /** Gets the status attribute of the QueryMerger object
     *
     * @return   The status value
     */
   public String getStatus()
   {
      // While merging, the insert count is appended after a space.
      if (insertedCount != -1)
         return status + " " + Integer.toString(insertedCount);

      return status;
   }

   /***************************************************************************/
   /** Gets the executed attribute of the QueryMerger object
     *
     * @return   The executed value
     */
   public boolean isExecuted()
   {
      return executed;
   }

   /***************************************************************************/
   /** Gets the description attribute of the QueryMerger object
     *
     * @return   The description value
     */
   public String getDescription()
   {
      return LABundle.getLAString(15);
   }

   /***************************************************************************/
   /** Runs an action
     */
   public Object execute()
      throws Exception
   {
      // No column list is passed, and for a multi-query the rename also yields null.
      return executeQuery(null);
   }

   // Reads a single table of a multiquery
   public class MergeSource
   {
      Query parentQuery;
      Query tableQuery;
      Table table;
      int []orderColumnIndexes;
      int []columnIndexes;
      Object []previousValues;
      Object []currentValues;
      DatabaseConnection database;
      boolean ownsDatabase = false;
      PreparedStatement statement;
      ResultSet resultSet;
      boolean hasRow;      // Is set to false when ResultSet has exhausted
      boolean rowUnread;   // Set when the current row has been bound; the next advance() reads a new row
      int state;           // 0 = NONE, 1 = CURRENT
      int rowCount;

      public static final int MODE_NONE = 0;
      public static final int MODE_CURRENT = 1;
      /**
       * Any state other than NONE or CURRENT binds previousValues.
       */
      public static final int MODE_PREVIOUS = 2;

      public MergeSource(DatabaseConnection database, Table table,
                         Query tableQuery, Query parentQuery)
      {
         this.database = database;
         this.table = table;
         this.tableQuery = tableQuery;
         this.parentQuery = parentQuery;
      }

      public void loadOrderIndexes()
      {

         Vector orderColumns = tableQuery.getOrder();
         Column orderColumn;
         int orderColumnCount = orderColumns.size();
         this.orderColumnIndexes = new int[orderColumnCount];

         for (int ind=0; ind<orderColumnCount; ind++)
         {
            orderColumn = (Column) orderColumns.get(ind);
            // Entries of -1 are skipped when rows are compared.
            orderColumnIndexes[ind] = tableQuery.getColumnIndex(orderColumn.getName());
         }
      }

      /***********************************************************************/
      /** Matches the query's columns with another (newer) query's columns
       * based on column names.
       */
      public void bindColumns(Query newQuery)
      {
         Column origCol;

         // Sizes come from tableQuery's columns, but names come from table's columns by position.
         // The two lists must be in the same order, and table must have at least as many columns.
         int columnCount = tableQuery.getColumns().getSize();
         this.columnIndexes = new int[columnCount];
         this.previousValues = new Object[columnCount];
         this.currentValues = new Object[columnCount];

         for (int i=0; i<columnCount; i++)
         {
            origCol = (Column) table.getColumns().get(i);
            // Looked up as TableName_Alias. A -1 result means the merge table lacks the column, and
            // it is never bound.
            columnIndexes[i] = newQuery.getColumnIndex(origCol.getTableName() + '_' + origCol.getAlias());
            previousValues[i] = null;
            currentValues[i] = null;
         }
      }

      /***********************************************************************/
      /** Opens the underlying query
       */
      public void open()
         throws SQLException
      {
         status = LABundle.getLAString(14) + " " + tableQuery.getName();
         long lStartTime = System.currentTimeMillis();

         // For a multi-database query on different connection data, a dedicated connection is
         // built; ownsDatabase records that for close().
         if (parentQuery.isMultiDatabase() &&
            !database.getConnectionData().equals(tableQuery.getConnectionData()))
         {
            database = new DatabaseConnection(tableQuery.getConnectionData());
            ownsDatabase = true;
         }

         try
         {
            // Each source reads on its own separate connection so all result sets stay open
            // together. The "QueryExecuter" label must match the one close() releases.
            database = database.openSeparateConnection("QueryExecuter");
         }
         catch (Exception e)
         {
            System.out.println("x = " + e);
            // Non-SQL failures are rethrown as SQLException carrying only the message.
            throw new SQLException(e.getMessage());
         }

         database.getConnectionData().print();

         tableQuery.setDatabase(database);
         String sql = tableQuery.parseQuery(null, null, true);
         statement = database.prepareStatement(sql);
         DatabaseUtils.bindParameters(statement, tableQuery);
         resultSet = statement.executeQuery();
         long duration = System.currentTimeMillis() - lStartTime;
         LatteOut.println(tableQuery.getName() + " query executed in " + (duration/1000.0) + " seconds");
         // Both flags are true so the advance below reads the first row. An empty result leaves
         // hasRow false and state NONE.
         hasRow = true;
         rowUnread = true;
         state = MODE_CURRENT;
         advance();
      }

      /***********************************************************************/
      /** Closes the underlying query and releases its connection.
       */
      public void close()
         throws SQLException
      {
         // Closes the result set, then the statement, then releases the connection. Must follow
         // open(), since these fields are used without null checks.
         resultSet.close();
         resultSet = null;
         statement.close();
         statement = null;
         database.releaseConnection("QueryExecuter");
         if (ownsDatabase && database != null)
            database = null;
      }

      /***********************************************************************/
      /** Advances the underlying ResultSet by calling next() once the
       * current row has been bound.
       */
      public void advance()
         throws SQLException
      {
         // Read one if there is something to read and that row
         // has been read already.
         if (hasRow && rowUnread)
         {
            try
            {
               // A read error ends this source as if it were exhausted; the error is only printed.
               hasRow = resultSet.next();
            }
            catch (Exception e)
            {
               LatteOut.println(this + " is the problem!");
               System.out.println("x = " + e);
               e.printStackTrace();
               hasRow = false;
            }

            if (hasRow)
            {
               int columnCount = tableQuery.getColumns().getSize();

               for (int i=0; i<columnCount; i++)
               {
                  // previousValues takes the prior row. On exhaustion, currentValues keeps the
                  // last row read.
                  previousValues[i] = currentValues[i];
                  // JDBC columns are 1-based.
                  currentValues[i] = resultSet.getObject(i+1);
               }

               rowCount++;
               rowUnread = false;
            }
            else
            {
               state = MODE_NONE;
            }
         }
      }

      /***********************************************************************/
      /** Binds the current values.
       * Important:
       *
       * Prepared statement index starts at 1, unlike values, which
       * array starts at 0. This is a JDBC standard...
       *
       * @param  newColumns Columns of the merge query
       * @param  ps PreparedStatement to be bound
       <BR><B>Exceptions: </B>
       <PRE>        SQLException</PRE>
       */
      public void bindCurrentValues(Vector newColumns, PreparedStatement ps)
         throws SQLException
      {
         Object value = null,
                oldValue = null;
         Column newColumn;

         for (int i=0; i<columnIndexes.length; i++)
         {
            int destIndex = columnIndexes[i];
            if (destIndex == -1)
               continue;
            newColumn = (Column) newColumns.get(destIndex);

            // An exhausted or non-current source writes nulls.
            if (!hasRow || state == MODE_NONE)
            {
               ps.setNull(destIndex+1, newColumn.getType());
               newColumn.setValue(null, false);
               continue;
            }

            if (state == MODE_CURRENT)
            {
               value = currentValues[i];
               // Marks the row as consumed so the next advance() reads another. A source whose
               // indexes are all -1 never sets this.
               rowUnread = true;
            }
            else // PREVIOUS
               value = previousValues[i];

            if (value != null)
            {
               ps.setObject(destIndex+1, value);
               // Also stored on the merge column, where evaluateConditions reads it.
               newColumn.setValue(value, false);
               continue;
            }
            else
            {
               ps.setNull(destIndex+1, newColumn.getType());
               newColumn.setValue(null, false);
            }
         }
      }

      /***********************************************************************/
      /** Binds null values.
       * Important:
       *
       * Prepared statement index starts at 1, unlike values, which
       * array starts at 0. This is a JDBC standard...
       *
       * @param  newColumns Columns of the merge query
       * @param  ps PreparedStatement to be bound
       <BR><B>Exceptions: </B>
       <PRE>        SQLException</PRE>
       */
      public void bindNullValues(Vector newColumns, PreparedStatement ps)
         throws SQLException
      {
         Object value = null;
         Column newColumn;

         for (int i=0; i<columnIndexes.length; i++)
         {
            // Columns absent from the merge table are skipped.
            if (columnIndexes[i] == -1)
               continue;
            newColumn = (Column) newColumns.get(columnIndexes[i]);

            ps.setNull(columnIndexes[i]+1, newColumn.getType());
            newColumn.setValue(null, false);
         }
      }

      @Override
      public String toString()
      {
         return table.getName() + " multiQuery";
      }
   }
}
