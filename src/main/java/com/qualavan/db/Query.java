package com.qualavan.db;

import com.qualavan.db.event.QueryEvent;
import com.qualavan.db.event.QueryListener;
import com.qualavan.util.LatteOut;
import com.qualavan.util.VectorListModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A class to model a SQL query structure for DDL and simple SELECT
 * statements and execution tasks.
 */

public class Query extends Table implements Cloneable, Serializable 
{
   static final long serialVersionUID = 1L;

   public final static int COUNT = 0;
   public final static int MIN = 1;
   public final static int MAX = 2;
   public final static int SUM = 3;
   public final static int AVG = 4;


   public final static String SPACE = " ";
   public final static String DOT = ".";
   public final static String COMA = ", ";   
   public final static String OPEN_P = "(";
   public final static String CLOSE_P = ")";
   public final static String PARAM = "?";

   /**
    *  Name of a virtual table, used by the interface to handle
    *  constant columns (that are aliases of other table columns).
    */

   public final static String VIRTUAL_TABLE_NAME = "VIRTUAL";

   protected String description; // Textual description of this query


   /**
    *  The database manager type used to adapt query parsing.
    */

   protected int dataBaseType = 0;

   protected boolean multiDatabase = false; // Query is from multiple datasources

   /*
    *  Parsing and execution data
    */

   protected ConnectionData connectionData = new ConnectionData(); // Source database connection parameters

   protected boolean distinct = false;              // Select distinct
   protected VectorListModel tables = new VectorListModel();
   protected VectorListModel links = new VectorListModel(false);
   protected VectorListModel conditions = new VectorListModel();
   protected VectorListModel groups = new VectorListModel();
   protected VectorListModel sortOrder = new VectorListModel(false);

   protected transient Table virtualTable = null; // Virtual constants
   protected transient DatabaseConnection database = null; // In case we are attached to a server

   protected transient ArrayList queryChangeListeners;   // Registered listeners of query attribute and structure changes event
   protected transient boolean eventsEnabled = true;

   protected transient TablesListener tablesListener = new TablesListener();
   protected transient ColumnsListener columnsListener = new ColumnsListener();

   public Query() {
      addTablesListener(tablesListener);
      addColumnsListener(columnsListener);
   }

   /**
    *  Creates a deep copy of the current query.
    *  @return A query object with an identical (but independent) structure
    */

   public synchronized Object clone() {
      try {
         QuerySerializer o = new QuerySerializer();
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         ObjectOutputStream oos = new ObjectOutputStream(bos);
         o.writeQuery(this, oos);
         oos.flush();  bos.flush();
         byte[] bytes = bos.toByteArray();
         oos.close();  bos.close();
         ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
         ObjectInputStream ois = new ObjectInputStream(bin);
         Object reloaded = o.readQuery(ois);
         ois.close(); bin.close();
         Query q = (Query) reloaded;
         
         q.virtualTable = null;
         q.queryChangeListeners = null;
         q.eventsEnabled = true;

         /*
          *  Re-enable the internal listeners
          */

         q.tablesListener = q.new TablesListener();
         q.columnsListener = q.new ColumnsListener();
         q.addTablesListener(q.tablesListener);
         q.addColumnsListener(q.columnsListener);         

         return reloaded;
      } catch (Exception ex) { throw new InternalError(); }
  }

  /**
   *  Finds any pre-loaded parameter in query conditions and sub-queries
   *  (without normalizing them).
   * @return A vector with any parameter found
   */

  public VectorListModel getParameters() {
     VectorListModel parameters = new VectorListModel(false);
     collectParameters(parameters);
     if (parameters.isEmpty()) { parameters = null; }
     return parameters;
  }


  /**
   *  A recursive auxiliary method that iterates the query tree to find any parameters in the
   *  conditions.
   *  @param parameters A vector that collected parameters at the different levels
   */

  private void collectParameters(VectorListModel parameters) {
     int i, l;
     Vector p;
     Condition c;
     /*
      *  Then, collect conditions parameters
      */
     l = conditions.size();
     for (i=0; i<l; i++) {
        c = (Condition) conditions.get(i);
        p = c.getParameters();
        if (p != null) { parameters.addAll(p); }
     }
     /*
      *  Finally, check for sub queries in the current database table structure
      */
     l = tables.size();
     for (i=0; i<l; i++) {
        Table t = (Table) tables.get(i);
        if (t.getSource() != null) { 
           t.getSource().collectParameters(parameters);
        }
     }
  }
   
   
  /**
   *  Replaces conditions values with the provided parameters.
   * @param p A vector with the parameters to be used, in the same
   *      order as they occur in the query and subqueries.
   */

  public void normalizeParameters(Vector p) {
     int i, l;
     Condition c;
     l = conditions.size();
     for (i=0; i<l; i++) {
        c = (Condition) conditions.get(i);
        c.normalizeParameters(p);
     }
     /*
      *  Finally, normalize any parameter in sub queries
      */
     l = tables.size();
     for (i=0; i<l; i++) {
        Table t = (Table) tables.get(i);
        if (t.getSource() != null) { 
           t.getSource().normalizeParameters(p);
        }
     }
  }

   /**
    *  Gets the tables used in this query, for serialization purposes. When not in
    *  multi-query mode (says, temp Tables contain their own 
    *  Querys as the source of columns) the tables as columns are uses as registered in this
    *  Query. Else, tables cannot act as column containers so they are
    *  replaced with virtual tables that works as aliases of the already
    *  declared Columns.
    */

   public Vector getNormalizedTables() {
      if (isMultiQuery()) {
         if (tables == null) { return null; }
         int numTables = tables.size();
         if (numTables == 0) { return null; }
         Vector normalizedTables = new Vector(numTables);
         for (int i=0; i<numTables; i++) {
            Table t = (Table) tables.get(i);
            Table h = new Table(t.getAlias());
            h.setColumns(getNormalizedColumns(t));
            normalizedTables.add(h);
         }
         return normalizedTables;
      } else { return getTables(); }
   }

   /**
    *  Gets the columns from tables when the query is in multi-query mode.
    * In this case, tables are used as virtual tables that will instantiate
    * named columns constraints.
    */

   public Vector getNormalizedColumns(Table t) {
      if (isMultiQuery()) {
         Vector tab = t.getColumns();
         if (tab == null) { return null; }
         int numColumns = tab.size();
         if (numColumns == 0) { return null; }
         Vector normalizedColumns = new Vector(numColumns);
         for (int i=0; i<numColumns; i++) {
            Column c = (Column) tab.get(i);            
            Column h = new Column(c);
            h.setName(c.getAlias());
            h.setTable(t);
            h.setTableName(t.getAlias());
            normalizedColumns.add(h);
         }
         return normalizedColumns;
      } else { return getColumns(); }
   }
   /**
    *  Default way to get normalized columns, relative to this query
    */

   public Vector getNormalizedColumns() {
      return getNormalizedColumns(this);
   }


   /**
    *  Gets the current table used for virtual aliases. If absent, the virtual
    *  table is created and registered in this query.
    */

   public Table getVirtualTable() {
      if (virtualTable == null) { virtualTable  = getTable(VIRTUAL_TABLE_NAME);
         if (virtualTable == null) { virtualTable = new Table(VIRTUAL_TABLE_NAME);
            ensure(virtualTable);
         }
      }
      return virtualTable;
   }

   /**
    *  Adds a column to the virtual table containing hybrid aliases
    *  computed at execution time.
    */

   public void addVirtualColumn(Column c) {
      getVirtualTable().addColumn(c);
      tables.fireContentsChanged();
   }

   /*
    *  PARSING AND QUERY GENERATION
    *
    *  Here is where queries are dissected and written
    */

   private Vector findLikeLinks(Link l, Vector v) {
      Vector lik = null;
      int l1, l2;
      l1 = 0; l2 = v.size();
      for (; l1<l2; l1++) {
         Link lh = (Link) v.get(l1);
         if (lh != l && l.isLike(lh)) {
            if (lik == null) { lik = new Vector(); }
            lik.add(lh);
         }
      }
      return lik;
   }

   /**
    *  Find any non equi-join link that starts from a particular table.
    */

   private Vector getJoinLinksFrom(Table t) {
      Vector l = null;
      int i = 0;
      int j = links.size();
      for (; i<j; i++) {
         Link lh = (Link) links.get(i);
         if ((lh.getJoinType() != 0) && lh.startsWith(t)) {
            if (l == null) { l = new Vector(); }
            l.add(lh);
         }
      }
      return l;
   }
   
   /**
    *  Find links that start an end with given tables
    *  @param first Where link needs to start
    *  @param last Where link needs to end
    */

   public Vector getLinks(Table first, Table last) {
      Vector l = null;
      int i = 0;
      int j = links.size();
      for (; i<j; i++) {
         Link lh = (Link) links.get(i);
         if (lh.startsWith(first) && lh.endsWith(last)) {
            if (l == null) { l = new Vector(); }
            l.add(lh);
         }
      }
      return l;
   }

   /**
    *  Find any link that starts from a particular table (even non
    *  equi-join).
    *  @param t From where the link needs to start
    */

   private Vector getLinksFrom(Table t) {
      Vector l = null;
      int i = 0;
      int j = links.size();
      for (; i<j; i++) {
         Link lh = (Link) links.get(i);
         if (lh.startsWith(t)) {
            if (l == null) { l = new Vector(); }
            l.add(lh);
         }
      }
      return l;
   }


   /**
    *  Find a link that has a given table as one of its ends
    */

   private Link getLinkContaining(Table t) {
      Link l = null;
      int i = 0;
      int j = links.size();
      for (; i<j; i++) {
         l =  (Link) links.get(i);
         if (l.contains(t)) {
            return l;
         }
      }
      return null;
   }

   /**
    *  Find a link that has a given table as its end
    */

   private Link getLinkEndingWith(Table t) {
      int i = 0;
      int j = links.size();
      for (; i<j; i++) {
         Link l = (Link) links.get(i);
         if (l.endsWith(t)) {
            return l;
         }
      }
      return null;
   }

   /**
    *  Adds a table to the ordered list, followed by the tables its joins reach.
    */

   private void addJoined(Table t, Vector list, Vector ordered) {
      if (ordered.contains(t)) { return; }
      ordered.add(t);
      Vector l = getJoinLinksFrom(t);
      if (l != null) {
         for (int k = 0; k < l.size(); k++) {
            Table e = ((Link) l.get(k)).getEndColumn().getTable();
            if (list.contains(e)) { addJoined(e, list, ordered); }
         }
      }
   }

   /**
    *  Parses this query tables in FROM clause using the right join links when they are
    *  set.
    *  
    *  @param tables The tables to be parsed
    *  @return A String containing the FROM part of the SQL query
    */

   public String parseTables(Vector tables) {
      String tok;
      Table t;
      StringBuffer buf = new StringBuffer();
      int i = 0;
      int j = tables.size();
      int i0;
      Vector l;
      Vector v = new Vector();
      // A table that no join of this list reaches starts a new FROM item, followed by the tables its joins reach,
      // so every ON names only tables of its own item (Firebird refuses the others).
      Vector roots = new Vector();
      Vector ordered = new Vector();
      for (; i<j; i++) {
         t = (Table) tables.get(i);
         boolean reached = false;
         for (int k = 0; k < links.size(); k++) {
            Link lk = (Link) links.get(k);
            reached |= lk.getJoinType() != 0 && lk.endsWith(t) && tables.contains(lk.getStartColumn().getTable());
         }
         if (!reached) { roots.add(t); }
      }
      for (i = 0; i<roots.size(); i++) { addJoined((Table) roots.get(i), tables, ordered); }
      for (i = 0; i<j; i++) { if (!ordered.contains(tables.get(i))) { ordered.add(tables.get(i)); } }
      tables = ordered;
      for (i = 0; i<j; i++) {
         t = (Table) tables.get(i);
         if (t.getName().equals(VIRTUAL_TABLE_NAME)) { continue; }
         if (!v.contains(t)) {
            if (i > 0) { buf.append(",\n\t"); }
            tok = t.getName();
            buf.append(tok);
            if (t.hasAlias()) {
               buf.append(SPACE).append(t.getAlias());
            }
            v.add(t);
         }
         if (dataBaseType != 0 &&
             dataBaseType != 3 && dataBaseType != 2)
         { continue; }
         l = getJoinLinksFrom(t);
         if (l != null) {
            i0 = 0;
            int j0 = l.size();
            for (; i0<j0; i0++) {
               Link link = (Link) l.get(i0);
               if (v.contains(link)) { continue; }
               switch (link.getJoinType()) {
                case 6: buf.append(" LEFT JOIN "); break;
                case 7: buf.append(" RIGHT JOIN "); break;
                case 8: buf.append(" FULL JOIN "); break;
                case 9: buf.append(" INNER JOIN ");
                }
               Table tx = link.getEndColumn().getTable();
               buf.append(tx.getName());
               if (tx.hasAlias()) {
                  buf.append(SPACE).append(tx.getAlias());
               }
               v.add(tx);
               buf.append("\n\t\t ON (").append(link.getFormulaString(dataBaseType));
               v.add(link);
               Vector vh = findLikeLinks(link, l);

               /*
                *  It's necessary to add the same constraints so the table
                * only contains subsets for intersecting rows.
                */
               if (vh != null) {
                  int l1 = 0;
                  int l2 = vh.size();
                  for (; l1<l2; l1++) {
                     Link ll2 = (Link) vh.get(l1);
                     buf.append("\n\t\t AND ").append(ll2.getFormulaString(dataBaseType));
                     v.add(ll2);
                  }
               }
               buf.append(") \n\t");
            }
         }
      }
      return buf.toString();
   }

   /**
    *  Parses table links in WHERE clause.
    */

   public String parseLinks(Vector links) {
      boolean added = false;
      Link l;
      StringBuffer buf = new StringBuffer();
      int i = 0;
      int j = links.size();
      for (; i<j; i++) {
         l = (Link) links.get(i);
         if (added) { buf.append(" AND\n\t"); }
         buf.append(l.getFormulaString(dataBaseType));
         added = true;
      }
      return buf.toString();
   }

   /**
    *  Parses  columns to be selected in the SQL select clause.
    */

   public String parseColumns() {
      boolean added = false;
      StringBuffer buf = new StringBuffer();
      Column c;
      int i = 0;
      int j = columns.size();
      for (; i<j; i++) {
         c = (Column) columns.get(i);
         if (c.isVirtual()) { continue; }
         if (dataBaseType == 1 &&
             c.getType() == Types.OTHER) { continue; }
         if (added) { buf.append(COMA).append("\n\t");  }
         buf.append(c.getTotalString(true));
         added = true;
      }
      return buf.toString();
   }


   /**
    *  Parses  groups to be used in the SQL group-by clause.
    */

   public String parseGroups(Vector columns) {
      boolean added = false;
      Column c;
      StringBuffer buf = new StringBuffer();
      int i = 0;
      int j = columns.size();
      for (; i<j; i++) {
         c = (Column) columns.get(i);
         if (c.isVirtual()) { continue; }
         if (added) { buf.append(COMA).append("\n\t");  }
         buf.append(c.getNameString(true));
         added = true;
      }
      return buf.toString();
   }

   /**
    *  Parses SQL ORDER BY clause using this query order vector.
    */

   public String parseOrder(Vector columns) {
      StringBuffer q = new StringBuffer();
      int i = 0;
      int j = columns.size();
      for (; i<j; i++) {
         Column c = (Column) columns.get(i);
         q.append(c.getOrderString(this.columns.indexOf(c)));
         if (i < j-1) {
            q.append(COMA).append("\n\t");
         }
      }
      return q.toString();
   }

   /**
    *  Parses SQL WHERE clause using this query sub-conditions
    */

   public String parseConditions(Vector columns, boolean forPrepare) {
      Condition c;
      StringBuffer buf = new StringBuffer();
      int i = 0;
      int j = columns.size();
      for (; i<j; i++) {
         c = (Condition) columns.get(i);
         if (forPrepare) {
            buf.append(c.getPreparedStatementString());
         } else {
            buf.append(c.getFormulaString());
         }
         if (i < columns.size()-1) {
            /*
             *  Start analysing if the next Condition requires
             * adding an OR operator. If not, use the standard AND
             * among conditions.
             */
            if (((Condition) columns.get(i+1)).isOr()) {
               buf.append(" OR\n\t");
            } else { buf.append(" AND\n\t"); }
         }
      }
      return buf.toString();
   }


   /**
    *  Parses SQL WHERE clause using this query sub-conditions related
    *  with a given table. It deals with table conditions related to
    *  other tables using subqueries.
    */

   public String parseConditions(Table t, Vector columns, boolean forPrepare) {
      StringBuffer buf = new StringBuffer();
      int i = 0;
      int j = columns.size();
      for (; i<j; i++) {
         Condition c = (Condition) columns.get(i);
         String op;
         if (forPrepare) {
            op = c.getPreparedStatementString();
            LatteOut.println("getPreparedStatementString() conditionString = " + op);
         } else { 
            op = c.getFormulaString();
            LatteOut.println("getFormulaString() conditionString = " + op);
         }
         if (!t.getName().equalsIgnoreCase(c.getColumn().getTableName())) {
            op = buildSubqueryFormula(t, c, op);
         }
         buf.append(op);
         if (i < columns.size()-1) {
            /*
             *  Start analysing if the next Condition requires
             * adding an OR operator. If not, use the standard AND
             * among conditions.
             */
            if (((Condition) columns.get(i+1)).isOr()) {
               buf.append(" OR\n\t");
            } else { buf.append(" AND\n\t"); }
         }
      }
      return buf.toString();
   }


   /**
    *  Builds a subquery to be used for conditions related to external tables
    *  (or columns).
    *  @param t The table for which we're building the subquery conditions
    *  @param c The condition itself
    *  @param op The formula as a null condition
    *  @return The condition as a subquery
    */

   protected String buildSubqueryFormula(Table t, Condition c, String op) {
      StringBuffer buf = new StringBuffer();
      VectorListModel links = new VectorListModel(false);
      VectorListModel tables = new VectorListModel(false);
      Table q = c.getColumn().getTable();
      boolean changed = false;
      Link prevailing = null;
      do {
         changed = false;
         Link l = this.getLinkEndingWith(q);
         if (l != null) {
            if (t.equals(q)) { prevailing = l; break; }
            tables.add(0, q);
            q = getTable(l.getStartColumn().getTableName());
            if (q != null) {
               if (t.equals(q)) { prevailing = l; break; }
               links.add(0, l);
               changed = true;
            }
         } else { break; }
      } while (changed);
      if (prevailing == null) { return op; }
      /*
       *  Now, restructure this condition as a subquery
       */
      Query subquery = new Query();
      subquery.setDatabase(database);
      subquery.addTables(tables);
      subquery.addLinks(links);
      subquery.addCondition(c);
      subquery.addColumn( prevailing.getEndColumn());
      buf.append(prevailing.getStartColumn().getTotalString(true));
      buf.append(" IN (").append(subquery.parseQuery()).append(")");

      return buf.toString();
   }

   /**
    *  Generates a SQL SELECT statement according to the given
    *  query object.
    *  @return A SQL SELECT statement according to query parameters
    */

   public String toString() {
      return parseQuery();
   }
   
   /**
    *  Alias of parseQuery(null, null, false).
    *  @return A SQL SELECT statement generated according to query parameters.
    */

   public String parseQuery() {
      return parseQuery(null, null, false);
   }
   

   /**
    *  Generates a SQL SELECT statement according to the given query parameters
    * (including conditions and sort).
    * @param conditions Where conditions for generating a WHERE clause
    * @param sort The columns from which this query is to be sorted
    * @param setParams If true generate a prepared statement ready
    *     string, when conditions are separated by parameters instead
    *     of values.
    * @return A SQL SELECT statement generated according to query parameters
    */
   
   public String parseQuery(Vector conditions, Vector sort, boolean setParams) {
      StringBuffer q = new StringBuffer();
      boolean wp = conditions != null && !conditions.isEmpty();
      /*
       *  Keep only equi-join links for the WHERE clause when the other
       *  joins are part of the FROM clause.
       */
      Vector l = filterNonJoinLinks(links);
      /*
       * Header
       */
      q.append("SELECT ");
      if (distinct) { q.append("DISTINCT ");}
      q.append("\n\t");
      if (columns.isEmpty()) {
         q.append("*");
      } else {
         q.append(parseColumns());
         if (sort != null && sort.size() >0) {
        	 Vector oj = new Vector(sort.size());
             for (int j=0;j<sort.size();j++) {
            	 if (!columns.contains(sort.get(j))) {
            		 oj.add(sort.get(j));            		 
            	 }
             }        
         	if (oj.size()>0) {
         		q.append(COMA).append(parseGroups(oj));
         	}
         }
      }
      /*
       * Tables
       */
      q.append(" \nFROM \n\t");
      q.append(parseTables(tables));

      /*
       *  Where clause
       */
      if (!l.isEmpty() || !this.conditions.isEmpty() || wp) {
         /*
          * Parentheses protect complex Boolean logic
          */
         q.append(" \nWHERE \n\t");
         if (wp) {
            q.append(OPEN_P).append(parseConditions(conditions, false)).append(CLOSE_P);
            if (!this.conditions.isEmpty() || !l.isEmpty()) {
               q.append(" \nAND \n\t");
            }
         }
         if (!l.isEmpty()) {
            q.append(OPEN_P).append(parseLinks(l)).append(CLOSE_P);
         }
         if (!this.conditions.isEmpty()) {
            if (!l.isEmpty()) {
               q.append(" \nAND \n\t");
            }
            q.append(OPEN_P).append(parseConditions(this.conditions, setParams)).append(CLOSE_P);
         }
      }
      /*
       * Group by ..
       */
      groups = getGroupableColumns(columns);
      if (!groups.isEmpty()) {
         q.append(" \nGROUP BY \n\t");
         q.append(parseGroups(groups));
      }
      /*
       * Order by
       */
      if (sort != null && sort.size() >0) {
    	 
         q.append(" \nORDER BY \n\t");
         q.append(parseOrder(sort));
         /*
          * If the query is already ordered, its own sort elements
          * are appended.
          */
         if (!sortOrder.isEmpty()) {
            q.append(COMA).append(parseOrder(sortOrder));               
         }
      } else if (!sortOrder.isEmpty()) {
         q.append(" \nORDER BY \n\t");
         q.append(parseOrder(sortOrder));      
      }
       
      return q.toString();
   }
   
   
   /**
    *  Parses table columns, concatenating their aliases.
    *  @param arr An array containing column objects
    *  @param suffix A suffix to be added to each column name
    *  @param joinString A separator string to be used to join columns
    *      (there is no separator at the beginning or the end of the whole string)
    *  @param trunc If true, aliases are truncated at three characters.
    */
   
   public String getColumnsString(Object[] arr, String suffix,
          String joinString, boolean trunc)
   {
      StringBuffer annotation = new StringBuffer();
      int k, h = arr.length;
      for (k=0; k<h; k++) {
         String tok = ((Column) arr[k]).getAlias();
         if (trunc && tok.length() > 3) {
            tok = tok.substring(0, 3);
         }
         annotation.append(tok).append(suffix);
         if (k < h-1) {
            annotation.append(joinString);
         }
      }
      return annotation.toString();
   }


   /**
    *  Parses table columns, concatenating their aliases. To be used in
    *  getInsertString(), getUpdateString() and getDeleteString().
    */

   public String getColumnsString(Vector cols, String suffix,
          String joinString)
   {
      StringBuffer annotation = new StringBuffer();
      int i, j;
      i = 0; j = cols.size();
      for (; i<j; i++) {
         annotation.append(((Column) cols.get(i)).getAlias()).append(suffix);
         if (i < j-1) { annotation.append(SPACE).append(joinString).append(SPACE); }
      }
      return annotation.toString();
   }


   /**
    *  Parses table columns, by turning them into question marks (used
    *  as tokens when PreparedStatement is in use).
    */

   public String getParameterString(Vector cols) {
      String s = new String();
      int i, j;
      i = 0; j = cols.size();
      for (; i<j; i++) {
         Column c = (Column) cols.get(i);
         s += PARAM;
         if (i < cols.size()-1) { s+= ", "; }
      }
      return s;
   }


   public String parseColumnsAlias() {
      Column c;
      boolean added = false;
      StringBuffer buf = new StringBuffer();
      int k = 0;
      int l = columns.size();
      for (; k<l; k++) {
         c = (Column) columns.get(k);
         if (c.isVirtual()) { continue; }
         if (added) { buf.append(COMA).append("\n\t");  }
         buf.append(c.getAlias());
         added = true;
      }
      return buf.toString();
   }


   /**
    *  Server side logic for Statement capable server engines.
    */

   public String getCreateViewString() {
      return getCreateViewString(false);
   }

   public String getCreateViewString(boolean forPrepare) {
      StringBuffer buf = new StringBuffer();
      buf.append("CREATE VIEW ");
      buf.append(getName()).append(SPACE);
      buf.append("(").append(parseColumnsAlias()).append(")");
      buf.append(" AS ").append("\n").append(parseQuery(null, null, forPrepare));
      return buf.toString();
   }

   public String getDropViewString() {
      return "DROP VIEW " + getName();
   }

   /**
    *  Given a Database type it generates a CREATE TABLE Statement correctly adapted to such provider.
    *  @param databaseType Any supported database engine
    *  @param setRowId If true, row id columns are set NOT NULL and declared as
    *  the PRIMARY KEY constraint.
    *  @return A String ready to create the table as a whole in a given database type.
    */

   public String getCreateTableString(int databaseType, boolean setRowId) {
      Column cl;
      VectorListModel pk = new VectorListModel(false);
      StringBuffer buf = new StringBuffer();
      int h, i;
      boolean added = false;
      buf.append("CREATE TABLE ");
      buf.append(getName()).append(SPACE);
      buf.append("(");
      i = 0;
      int l = columns.size();
      for (; i<l; i++) {
         cl = (Column) columns.get(i);
         if (added) { buf.append(", "); }
         buf.append(cl.getAlias());
         buf.append(SPACE);
         String typeName = cl.getTotalTypeName();
         if ((databaseType == 3) &&
              "DATE".equalsIgnoreCase(typeName)) {
            typeName = "TIMESTAMP";
         }
         buf.append(typeName);
         switch (cl.getType()) {
          case Types.CHAR:
          case Types.VARCHAR:
             h = cl.getSize();
             if (h <= 0) { h = 80; }
             buf.append("(").append(h).append(")");
             break;
         }
         if (setRowId && cl.isRowId()) {
            buf.append(" NOT NULL");
            pk.add(cl);
         }
         added = true;
      }
      /*
       *  Finally, add the PRIMARY KEY constraint for the row id columns.
       */
      if (setRowId && pk.size() > 0) {
         buf.append(", PRIMARY KEY (");
         buf.append(getColumnsString(pk, "", ","));
         buf.append(")");
      }
      buf.append(")");
      return buf.toString();
   }

   public String getDropTableString() {
      return "DROP TABLE " + getName();
   }


   /**
    *  Generates the parametrized INSERT statement corresponding to the query structure.
    */

   public String getInsertString() {
      StringBuffer s = new StringBuffer();
      s.append("INSERT INTO ");
      s.append(getName());
      s.append(" (");
      s.append(getColumnsString(columns, "", ","));
      s.append(")");
      s.append(" VALUES ").append("(");
      s.append(getParameterString(columns));
      s.append(")");
      return s.toString();
   }

   /**
    *  Generates the parametrized UPDATE statement corresponding to the query structure.
    */

   public String getUpdateString() {
      StringBuffer s = new StringBuffer();
      s.append("UPDATE ");
      s.append(getName());
      s.append(" SET ");
      s.append(getColumnsString(columns, " = ?", ","));
      s.append(" WHERE ");
      s.append(getColumnsString(getRowIdColumns(), " = ?", "AND"));
      return s.toString();
   }


   /**
    *  Generates the parameterized DELETE statement corresponding to the query structure.
    */

   public String getDeleteString() {
      StringBuffer s = new StringBuffer();
      s.append("DELETE FROM ");
      s.append(getName());
      s.append(" WHERE ");
      s.append(getColumnsString(getRowIdColumns(), " = ?", "AND"));
      return s.toString();
   }

   /**
    *  Determines if the query is multi-query, that is, if the FROM clause may contain
    * sub-queries.
    * @return true if any of the tables is a subquery
    */

   public boolean isMultiQuery() {
      int i, j;
      i = 0;
      j = tables.size();
      for (; i<j; i++) {
         if (((Table) tables.get(i)).getSource() != null) { return true; }
      }
      return false;
   }

   /**
    *  Gets the columns flagged as row Ids.
    */

   public Vector getRowIdColumns() {
      Vector v = new Vector();
      int i, j;
      i = 0; j = columns.size();
      for (; i<j; i++) {
         Column c = (Column) columns.get(i);
         if (c.isRowId()) { v.add(c); }
      }
      return v;
   }

   public Column getFirstRowIdColumn() {
      Column c = null;
      int i, j;
      i = 0; j = columns.size();
      for (; i<j; i++) {
         c = (Column) columns.get(i);
         if (c.isRowId()) { return c; }
      }
      return null;
   }


   /**
    *  Generates SQL statement to get table count size
    *  @param conditions Where conditions for generating WHERE clause
    *  @param prepare If true generate a prepared statement ready
    *     string, when conditions are separated by parameters instead
    *     of values.
    *  @return String ready to execute count(1)
    */

   public String parseCount(Vector conditions, boolean prepare) {
      StringBuffer q = new StringBuffer();
      // The zero-excluding row id conditions of a key of three or more columns are left out: one of
      // them may hold 0 (ADJDET's ITEMS_ID), which would hide the row from the count.
      boolean wp = conditions != null && !conditions.isEmpty() &&
          conditions.size() < 3;
      /*
       *  Keep only equi-join links for the WHERE clause when the other
       *  joins are part of the FROM clause.
       */
      Vector l = filterNonJoinLinks(links);

      /*
       * Header
       */
      q.append("SELECT ");
      if (distinct) { q.append("DISTINCT ");}
         q.append("COUNT(1) ");

      /*
       * Tables
       */
      q.append(" \nFROM \n\t");
      q.append(parseTables(tables));

      /*
       *  Where clause
       */
      if (!l.isEmpty() || !this.conditions.isEmpty() || wp) {
         q.append(" \nWHERE \n\t");
         if (wp) {
            q.append("(").append(parseConditions(conditions, false)).append(")");
            if (!this.conditions.isEmpty() || !l.isEmpty()) {
               q.append(" \nAND \n\t");
            }
         }
         if (!l.isEmpty()) {
            q.append(OPEN_P).append(parseLinks(l)).append(CLOSE_P);
         }
         if (!this.conditions.isEmpty()) {
            if (!l.isEmpty()) {
               q.append(" \nAND \n\t");
            }
            q.append(OPEN_P).append(parseConditions(this.conditions, prepare)).append(CLOSE_P);
         }
      }
      return q.toString();
   }


   /**
    *  Simply executes count(<firstRowId>) to this table, including links.
    *  @return A String ready to execute count(<firstRowId>) for this table
    */

   public String parseTotalCount() {
      return parseFunction("COUNT", getFirstRowIdColumn(), false);
   }


   /**
    *  Gets a simple SQL function call according to this query links.
    *  @param function The SQL function name.
    *  @param column The column on which the statement is to be applied.
    *  @param includeConditions To include conditions or not
    *  @return A SQL generic function according to query parameters and conditions
    */

   public String parseFunction(String function, Column column, boolean includeConditions) {
      Vector l = getPlainLinks(links);
      StringBuffer q = new StringBuffer();

      /*
       * Header
       */
      q.append("SELECT ");
      if (distinct) { q.append("DISTINCT ");}
      q.append(function);
      q.append(OPEN_P);
      if (column != null) { q.append(column.getName()); }
      else { q.append("*"); }
      q.append(CLOSE_P);

      /*
       * Tables
       */
      q.append(" FROM ");
      if (column != null) { q.append(column.getTable().getName()); }
      else { q.append(parseTables(tables)); }

      /*
       *  Where clause
       */
      if (!l.isEmpty() || (includeConditions && !this.conditions.isEmpty())) {
         q.append(" \nWHERE \n\t");
         if (!l.isEmpty()) { q.append(parseLinks(l)); }
         if (includeConditions && !this.conditions.isEmpty()) {
            if (!l.isEmpty()) {
               q.append(" \nAND \n\t");
            }
            q.append(parseConditions(this.conditions, true));
         }
      }
      return q.toString();
   }


   /**
    *  Gets min, max, sum and avg functions to this query, depending on the given parameter code.
    *  @param code Either COUNT, MIN, MAX, SUM or AVG to generate an accordingly
    *     aggregating SQL function
    *  @param col The column on which the statement is to be applied.
    *  @param includeConditions To include conditions or not
    *  @return A SQL generic function according to query parameters and conditions
    */

   public String parseFunction(int code, Column col, boolean includeConditions) {
      switch (code) {
        case COUNT: return parseFunction("COUNT", col, includeConditions);
        case MIN: return parseFunction("MIN", col, includeConditions);
        case MAX: return parseFunction("MAX", col, includeConditions);
        case SUM: return parseFunction("SUM", col, includeConditions);
        case AVG: return parseFunction("AVG", col, includeConditions);
        default: return "";
      }
   }


   /**
    *  Links all the tables among them using the smart link each table
    *  provides for the others.
    */

   public void smartLink() {
      int i, j, l;
      Table t1, t;
      Link ll1;
      l = tables.size();
      for (i=0; i<l; i++) {
         t1 = (Table) tables.get(i);
         for (j=0; j<l; j++) {
            t = (Table) tables.get(j);
            if (j == i) { continue; }
            ll1 = t1.getSmartLink(t);
            if (ll1 != null) {
               addLink(ll1);
            }
         }
      }
   }

   /**
    *  Gets only the equi-join links when the database type writes the other
    * joins in the FROM clause; else, all the given links.
    */

   private Vector filterNonJoinLinks(Vector links) {
      Vector l = links;
      if (dataBaseType == 0 ||
          dataBaseType == 3 ||
          dataBaseType == 2)
      {
         l = new Vector();
         if (links != null && !links.isEmpty()) {
            int k, l2;
            k = 0; l2 = links.size();
            for (; k<l2; k++) {
               Link lh = (Link) links.get(k);
               if (lh.getJoinType() == 0) { l.add(lh); }
            }
         }
      }
      return l;
   }

   private Vector getPlainLinks(Vector links) {
      Vector l = new Vector();
      if (links != null && !links.isEmpty()) {
         int k, l2;
         k = 0; l2 = links.size();
         for (; k<l2; k++) {
            Link lh = (Link) links.get(k);
            if (lh.getJoinType() == 0) { l.add(lh); }
         }
      }
      return l;
   }
   
   /**
    *  Gets query conditions related to a given table. It is used to filter
    *  conditions when processing in-memory data.
    */

   public Vector getConditionsWith(Table t) {
      Vector v = new Vector();
      int i = 0;
      int l;
      l = conditions.size();
      for (; i<l; i++) {
         Condition c = (Condition) conditions.get(i);
         if (t.getColumnIndex(c.getColumn().getAlias()) != -1) {
            v.add(c);
         }
      }
      return v;
   }
   
   
   /**
    *  Gets the columns without totals to be grouped, when any other
    *  column uses totals.
    *  @param cols The columns to be checked
    *  @return Columns that should appear in the group-by clause
    */
   
   private VectorListModel getGroupableColumns(Vector cols) {
      VectorListModel v;
      int i, j;
      boolean usesTotals = false;
      
      v = new VectorListModel();
      i = 0;
      j = cols.size();
      for (; i<j; i++) {
         Column c = (Column) cols.get(i);
         int total = c.getTotal();
         if (total == 6) { continue; }
         if (total == 0) {
            v.addElement(c);
         } else {
            usesTotals = true;
         }
      }
      if (usesTotals) {
         return v;
      }
      return new VectorListModel();
   }


   /**
    *  Determines if a query is compatible with other to define clashing inner table links.
    *  @param q Another query
    *  @return true if and only if both queries have the same connection parameters
    *     and thus may share inner links.
    */

   public boolean accepts(Query q) {
      boolean ret = false;
      if (connectionData.equals(q.getConnectionData())) {
         ret = true;
      }
      return ret;
   }


   /**
    *  Ensures a Table is in the query. Adds it if it does not exist.
    *  @param t The table to be added.
    *  @return false if this operation failed.
    */

public boolean ensure(Table t) {
   if (t == null) { return false; }
   if (tables.search(t) == null) {
      addTable(t);
   }
   return true;
}


   /**
    *  Ensures a Column is in the query. Adds it if it does not exist.
    *   @return false if this operation failed.
    */

   public boolean ensure(Column col) {
      if (col == null) { return false; }
      if (columns.search(col) == null) {
         addColumn(col);
      }
      return true;
   }

   public Column getColumn(int index) {
      if (index < columns.size()) {
         return (Column) columns.get(index);
      }
      return null;
   }

   /**
    *  Gets the query column with a given name.
    *  @param name Name of the column to be found.
    *  @return A column whose name is the given one.
    */

   public Column getColumn(String name) {
      Column c = null;
      Column cl;
      int k = 0;
      int l = columns.size();
      for (; k<l; k++) {
         cl = (Column) columns.get(k);
         if (name.equals(cl.getName())) {
            return cl;
         }
      }
      return null;
   }


   /**
    *  Recharges the content of a table in the list table model.
    */

   public void reloadTable(Table t) {
      tables.reload(t);
   }

   /**
    *  Adds a table to the query data structures.
    */

   public void addTable(Table t) {
      tables.add(t);
   }


   /**
    *  Checks if tables have their corresponding columns (e.g., to handle
    *  serialized Queries).
    *  @param dc A working database connection
    */

   public void validateTables(DatabaseConnection dc) {
      int i = 0;
      int l = tables.size();
      for (; i<l; i++) {
         Table t = (Table) tables.get(i);
         if (t.getColumns() == null || t.getColumns().size() == 0) {
            try {
               t.setColumns(dc.getTableColumns(t));
               t.setPrimaryKeys(dc.getTableIndexes(t));
            } catch (Exception ex) { ex.printStackTrace(); }
         }
      }
   }


   /**
    *  Adds a link to the query data structures.
    */

   public void addLink(Link l) {
      boolean ok = ensure(l.getStartColumn().getTable());
      if (ok && !l.isAlive()) {
         ok = ensure(l.getEndColumn().getTable());
      }
      if (ok) {
         links.add(l);
      }
   }


   /**
    *  Adds a column to the query data structures.
    */

   public void addColumn(Column col, boolean copy) {
      if (col == null) { return; }
      /*
       *  If a column is to be copied totals are erased and it is stored as a column of this query.
       */
      if (copy) {
         Column c2 = (Column) col.clone();
         c2.setTable(this);
         c2.setTableName(getName());
         c2.setName(c2.getAlias());
         c2.setTotal(0);
         if (getColumn(c2.getName()) == null) {
            columns.add(c2);
         }
      } else {
         /*
          *  If adding a computed column do not check table structure as there won't be a table to check against.
          */
         if (col.getTotal() == 6 || ensure(col.getTable())) {
            columns.add(col);
         }
      }
   }
   
   /**
    *  Adds a column to the query data structures without copying it.
    */

   public void addColumn(Column col) {
      addColumn(col, false);
   }


   /**
    *  Adds a column to the query grouping clause.
    */

   public void addGroup(Column col) {
      if (ensure(col) && ensure(col.getTable())) {
         groups.add(col);
      }
   }


   /**
    *  Adds a column to the query ordering structures.
    */

   public void addOrder(Column col) {
      if (ensure(col) && ensure(col.getTable())) {
         sortOrder.add(col);
      }
   }


   /**
    *  Adds a column to the given place in the query ordering structures.
    */

   public void insertOrder(int i, Column col) {
      if (ensure(col) && ensure(col.getTable())) {
         sortOrder.add(i, col);
      }
   }

   public void reverseOrder() {
      int i = 0;
      int j = sortOrder.size();
      for (; i<j; i++) {
         if (((Column) sortOrder.get(i)).getOrder() == 1) {
            ((Column) sortOrder.get(i)).setOrder(2);
         }
         else if (((Column) sortOrder.get(i)).getOrder() == 2) {
            ((Column) sortOrder.get(i)).setOrder(1);
         }
      }
   }

   /**
    *  Adds a sub-condition to the query selection parameters.
    */

   public void addCondition(Condition cond) {
      if (cond.getColumn() != null) {
         if (cond.getColumn().getTable() != null) {
            if (ensure(cond.getColumn().getTable())) {
               conditions.add(cond);
            }
         }
      } else {
         conditions.add(cond);
      }
   }


   /**
    *  Adds a sub-condition to the subqueries that contain its table. When
    *  the query depends on different relations, some conditions may
    *  be useful over more than one of them.
    */

   public void addMultiCondition(Condition cond) {
      int i;
      String name = cond.getColumn().getTableName();
      String alias = name;
      if (cond.getColumn().getTable() != null) {
         name = cond.getColumn().getTable().getName();
         alias = cond.getColumn().getTable().getAlias();
      }
      for (i=0; i<tables.size(); i++) {
         Query source = ((Table) tables.get(i)).getSource();
         if (source != null) {
            if (source.getTable(name) != null ||
                source.getTable(alias) != null)
            {
               source.addCondition(cond);
            }
         }
      }
   }

   /**
    *  Sinonimous of addOrder(c).
    */

   public void addSort(Column c) {
      addOrder(c);
   }

   /**
    *  Sinonimous of addCondition(c).
    */

   public void addSelect(Condition c) {
      addCondition(c);
   }


   /**
    *  Adds a vector containing tables to the query data structures.
    */

   public void addTables(Vector t) {
      int k = 0;
      int l = t.size();
      for (; k<l; k++) {
         addTable((Table) t.get(k));
      }
   }

   /**
    *  Adds a vector containing links to the query data structures.
    */

   public void addLinks(Vector l) {
      int k = 0;
      int j = l.size();
      for (; k<j; k++) {
         addLink((Link) l.get(k));
      }
   }


   /**
    *  Adds a vector containing columns to the query display.
    * @param copy To copy columns as columns of this query or not.
    */

   public void addColumns(Vector cox, boolean copy) {
      int k = 0;
      int j = cox.size();
      for (; k<j; k++) {
         addColumn((Column) cox.get(k), copy);
      }
   }
   
   
   /**
    *  Adds a vector containing columns to the query display (not copied).
    */
   
   public void addColumns(Vector cox) {
      int k = 0;
      int j = cox.size();
      for (; k<j; k++) {
         addColumn((Column) cox.get(k));
      }
   }

   /**
    *  Adds a vector containing columns to group by.
    */

   public void addGroups(Vector groups) {
      int k = 0;
      int j = groups.size();
      for (; k<j; k++) {
         addGroup((Column) groups.get(k));
      }   
   }
   
   /**
    *  Adds a vector containing table fields to the query order display.
    */

   public void addOrders(Vector orders) {
      int k = 0;
      int l = orders.size();
      for (; k<l; k++) {
         addOrder((Column) orders.get(k));
      }
   }


   /**
    *  Adds a vector containing query condition parameters.
    */

   public void addConditions(Vector c) {
      int k = 0;
      int j = c.size();
      for (; k<j; k++) {
         addCondition((Condition) c.get(k));
      }
   }


   /**
    *  Removes all table links that include this table.
    */

   public void removeLinksWith(Table table) {
      int k = 0;
      Link l;
      for (; k<links.size(); k++) {
         l = (Link) links.get(k);
         if (l.contains(table)) {
            removeLink(l);
            k--;
         }
      }
   }


   /**
    *  Removes all table fields that are related to this table.
    */

   public void removeColumnsWith(Table table) {
      int k = 0;
      Column c;
      Table cTable;
      for (; k<columns.size(); k++) {
         c = (Column) columns.get(k);
         cTable = c.getTable();
         if (cTable != null && cTable.equals(table)) {
            if (removeColumn(c)) { k--; }
         }
      }
   }

   /**
    *  Removes all conditions that are related to this table.
    */

   public void removeConditionsWith(Table table) {
      int k = 0;
      Condition c;
      for (; k<conditions.size(); k++) {
         c = (Condition) conditions.get(k);
         if (c.getColumn().getTable().equals(table)) {
            removeCondition(c);
            k--;
         }
      }
   }

   /**
    *  Removes all groups including this column.
    */

   public void removeGroupsWith(Column col) {
      int k = 0;
      Column cd;
      for (; k<groups.size(); k++) {
         cd = (Column) groups.get(k);
         if (cd.equals(col)) {
            removeGroup(cd);
            k--;
         }
      }
   }
   
   /**
    *  Removes all order clauses referring to this column.
    */

   public void removeOrderWith(Column col) {
      int k = 0;
      Column cd;
      for (; k<sortOrder.size(); k++) {
         cd = (Column) sortOrder.get(k);
         if (cd.equals(col)) {
            removeOrder(cd);
            k--;
         }
      }
   }


   /**
    *  Removes a table from the query, together with all
    * related links (what does not necessarily means all links
    * using this table, if the table is linked not directly).
    * Accordingly conditions using any column in this table
    * are removed as well.
    */

   public boolean removeTable(Table table) {
      removeLinksWith(table);
      removeColumnsWith(table);
      removeConditionsWith(table);
      return tables.remove(table);
   }


   /**
    *  Removes a column from the given query. Accordingly
    * it also removes the group by and/or order by
    * clauses involving this column.
    */

   public boolean removeColumn(Column col) {
      removeGroupsWith(col);
      removeOrderWith(col);
      return columns.remove(col);
   }


   /**
    *  Removes a link from the query.
    */

   public boolean removeLink(Link link) {
      return links.remove(link);
   }


   /**
    *  Removes a column from the query group by.
    */

   public boolean removeGroup(Column col) {      
      return groups.remove(col);
   }

   /**
    *  Removes a column from the query order by.
    */

   public boolean removeOrder(Column col) {
      return sortOrder.remove(col);
   }

   /**
    *  Removes a where condition from the query.
    */

   public boolean removeCondition(Condition cond) {
      return conditions.remove(cond);
   }

   /**
    *  Removes a vector of tables from the query.
    */

   public void removeTables(Vector t) {
      int k = 0;
      int l = t.size();
      for (; k<l; k++) {
         if (removeTable((Table) t.get(k))) { k--; }
      }
   }


   /**
    *  Removes a vector of links from the query.
    */

   public void removeLinks(Vector links) {
      int k = 0;
      for (; k<links.size(); k++) {
         if (removeLink((Link) links.get(k))) { k--; }
      }
   }


   /**
    *  Removes a vector of columns from the query.
    */

   public void removeColumns(Vector cols) {
      int k = 0;
      for (; k<cols.size(); k++) {
         if (removeColumn((Column) cols.get(k))) { k--; }
      }
   }

   /**
    *  Removes a vector of columns from the query (to be used as group by
    * clause).
    */

   public void removeGroups(Vector cols) {
      int k = 0;
      for (; k<cols.size(); k++) {
         if (removeGroup((Column) cols.get(k))) { k--; }
      }
   }


   /**
    *  Removes a vector of columns from the query (to be used as order by
    * clause).
    */

   public void removeOrders(Vector cols) {
      int k = 0;
      for (; k<cols.size(); k++) {
         if (removeOrder((Column) cols.get(k))) { k--; }
      }
   }


   /**
    *  Removes a vector of conditions from the query.
    */

   public void removeConditions(Vector conditions) {
      int k = 0;
      for (; k<conditions.size(); k++) {
         if (removeCondition((Condition) conditions.get(k))) { k--; }
      }
   }

   /**
    *  Gets a Table from the query using its name.
    * @param name Name of the table to be found
    * @return The query Table for the database table or null if absent
    */

   public Table getTable(String name) {
      Table t = null;
      int k = 0;
      int l = tables.size();
      for (; k<l; k++) {
         t = (Table) tables.get(k);
         if (t.getName().equalsIgnoreCase(name)) {
            return t;
         }
      }
      return null;
   }


   /**
    *  Gets the query columns associated to a given table.
    * @param table Table from which to recovery columns.
    * @return The table fields associated to this table.
    */

   public Vector getColumnsFrom(Table table) {
      Vector cols = new Vector();
      int k = 0;
      int l = columns.size();
      for (; k<l; k++) {
         Column c = (Column) columns.get(k);
         if (c.getTable().equals(table)) { cols.add(c); }
      }
      return cols;
   }


   /**
    *  Clears all query tables.
    */

   public void clearTables() {
      tables.clear();
   }


   /**
    *  Clears all query table links.
    */

   public void clearLinks() {
      links.clear();
   }


   /**
    *  Clears all query fields.
    */

   public void clearColumns() {
      columns.clear();
   }

   /**
    *  Clears all group by clause columns and data structures.
    */

   public void clearGroups() {
      groups.clear();
   }

   /**
    *  Clears all order by clause columns and data structures.
    */

   public void clearOrder() {
      sortOrder.clear();
   }


   /**
    *  Clears all query search conditions.
    */

   public void clearConditions() {
      conditions.clear();
   }

   /**
    *  Sinonimous of clearOrder().
    */

   public void clearSort() {
      clearOrder();
   }


   /**
    *  Sinonimous of clearConditions().
    */

   public void clearSelect() {
      clearConditions();
   }


   /**
    *  Searches for an equivalent Table, to avoid duplication.
    *  @param t To search for.
    *  @return The equivalent element found, or null.
    */

   public Table searchTable(Table t) {
      return (Table) tables.search(t);
   }

   /**
    *  Searches for an equivalent Link, to avoid duplication.
    *  @param l To search for.
    *  @return The equivalent element found, or null.
    */

   public Link searchLink(Link l) {
      return (Link) links.search(l);
   }


   /**
    *  Seaches for a equivalent TableField, to avoid duplication.
    *  @param c To search for.
    *  @return The equivalent element found, or null.
    */

   public Column searchColumn(Column c) {
      return (Column) columns.search(c);
   }

   /**
    *  Seaches for a equivalent TableField, to avoid duplication.
    *  @param c To search for.
    *  @return The equivalent element found, or null.
    */

   public Column searchGroup(Column c) {
      return (Column) groups.search(c);
   }
   
   /**
    *  Seaches for a equivalent TableField, to avoid duplication.
    *  @param c To search for.
    *  @return The equivalent element found, or null.
    */

   public Column searchOrder(Column c) {
      return (Column) sortOrder.search(c);
   }


   /**
    *  Seaches for a equivalent Condition, to avoid duplication.
    *  @param c To search for.
    *  @return The equivalent element found, or null.
    */

   public Condition searchCondition(Condition c) {
      return (Condition) conditions.search(c);
   }


   /*
    *  Fields listeners registration methods.
    *  According to a quite simple interface, it must expose a
    * ListDataListener to be able to perform data verifications.
    */

   public void addTablesListener(ListDataListener l)
   {
      tables.addListDataListener(l);
   }


   public void addLinksListener(ListDataListener l)
   {
      links.addListDataListener(l);
   }

   public void addColumnsListener(ListDataListener l)
   {
      columns.addListDataListener(l);
   }

   public void addGroupsListener(ListDataListener l)
   {
      groups.addListDataListener(l);
   }
   public void addOrderListener(ListDataListener l)
   {
      sortOrder.addListDataListener(l);
   }

   public void addConditionsListener(ListDataListener l)
   {
      conditions.addListDataListener(l);
   }

   public void removeTablesListener(ListDataListener l)
   {
      tables.removeListDataListener(l);
   }

   public void removeLinksListener(ListDataListener l)
   {
      links.removeListDataListener(l);
   }

   public void removeColumnsListener(ListDataListener l)
   {
      columns.removeListDataListener(l);
   }

   public void removeGroupsListener(ListDataListener l)
   {
      groups.removeListDataListener(l);
   }

   public void removeOrderListener(ListDataListener l)
   {
      sortOrder.removeListDataListener(l);
   }

   public void removeConditionsListener(ListDataListener l)
   {
      conditions.removeListDataListener(l);
   }

   public String getDescription() {
      return description;
   }

   public ConnectionData getConnectionData() {
      return connectionData;
   }

   public VectorListModel getTables() {
      return tables;
   }

   public VectorListModel getLinks() {
      return links;
   }

   public VectorListModel getColumns() {
      return columns;
   }

   public VectorListModel getOrder() {
      return sortOrder;
   }

   public VectorListModel getConditions() {
      return conditions;
   }
   
   public VectorListModel getGroups() {
      return groups;
   }
   
   public boolean getDistinct() {
      return distinct;
   }

   public boolean isDistinct() {
      return distinct;
   }
   
   /**
    *  Collects conditions from recursive queries (query1 might use query2 that might be
    *  using query 3 in table's "source" field structure).
    */
   
   public Vector getRecursiveConditions() {
      Vector v = new Vector();
      v.addAll(getConditions());
      Vector ch = getTables();
      int i, j;
      i = 0; j = ch.size();
      for (; i<j; i++) {
         Table item = (Table) ch.get(i);
         if (item.getSource() instanceof Query) {         
            v.addAll(item.getSource().getRecursiveConditions());
         }
      }
      return v;
   }
   
   /*
    *  Attribute setter methods
    */   


   public void setDataBaseType(int type) {
      this.dataBaseType = type;
   }

   public void setDescription(String name) {
      this.description = name;
   }

   public void setTables(VectorListModel tables) {
      this.tables = tables;
   }

   public void setLinks(VectorListModel links) {
      this.links = links;
   }

   public void setColumns(VectorListModel columns) {
      this.columns = columns;
      groups = getGroupableColumns(columns);
   }

   public void setOrder(VectorListModel sortOrder) {
      this.sortOrder = sortOrder;
   }

   public void setConditions(VectorListModel conditions) {
      this.conditions = conditions;
   }
   
   public void setGroups(VectorListModel groups) {
      this.groups = groups;
   }
   
   public void setDistinct(boolean distinct) {
      this.distinct = distinct;
   }
   
   public DatabaseConnection getDatabase() { return database; }
   
   public void setDatabase(DatabaseConnection dc) {
      this.database = dc;
      if (dc != null) {
         setConnectionData(dc.getConnectionData());
         setDataBaseType(dc.getDatabaseType());
      }
   }
   
   public void setMultiDatabase(boolean flag) { this.multiDatabase = flag; }
   public boolean isMultiDatabase() { return this.multiDatabase; }
   
   public void setConnectionData(ConnectionData connectionData) {
      this.connectionData = connectionData;
      if (isMultiDatabase()) {
         LatteOut.println("Warning: changing connection data to multi-database query.");
      }
   }
   
   /**
    *  Save a query to disk.
    *  @param query The query to be saved
    *  @param fpath Output path
    */
   
   public static void save(Query query, String fpath)
   {
         try {
            if (fpath.endsWith(".qry") || fpath.endsWith(".QRY")) { }
            else { fpath += ".qry"; }
            FileOutputStream fos = new FileOutputStream(fpath, false);
            try {
               ObjectOutputStream os = new ObjectOutputStream(fos);
               new QuerySerializer().writeQuery(query, os);
               os.flush();
            } finally {
               fos.close();
            }
         } catch (IOException ex) { }
   }

   /**
    *  Loads query from disk.
    *  @param fpath Input path for serialized query
    *  @return The loaded query, or null if it could not be read
    */
   
  public static Query load(String fpath) {
     Query w = null;
     try {
        FileInputStream fis = new FileInputStream(fpath);
        try {
           ObjectInputStream is = new ObjectInputStream(fis);
           w = new QuerySerializer().readQuery(is);
        } finally {
           fis.close();
        }
     } catch (Exception ex) { }
     return w;
  }
  
   /**
    *  Register a listener for changes in the query attributes or structure.
    *  @param l An object listening for query events
    */
   
   public void addQueryChangeListener(QueryListener l) {
      if (queryChangeListeners == null) {
         queryChangeListeners = new ArrayList();
      }
      queryChangeListeners.add(l);
   }
   
   
   /**
    *  Removes a registered query change listener.
    */
   
   public synchronized void removeQueryChangeListener(QueryListener l) {
      if (queryChangeListeners !=  null) {
         queryChangeListeners.remove(l);
      }
   }

   /**
    *  Unregisters all listeners that handle query structure changes.
    */

   public synchronized void clearQueryChangeListeners() {
      if (queryChangeListeners !=  null) {
         queryChangeListeners.clear();
         queryChangeListeners = null;
      }
   }


   /**
    * Registers the events raising indicator. Disabling event firing is very useful
    * to provide batch query structure modification from a query listener, so events are
    * not processed more than once in each cycle.
    * @param eventsEnabled Is the event engine to be switched on or off?
    */

   public void setEventsEnabled(boolean eventsEnabled) {
      this.eventsEnabled = eventsEnabled;
   }

   public boolean isEventsEnabled() { return this.eventsEnabled; }

   /**
    *  Throws a query change event to the registered listeners
    */

   public void fireUpdate() {
      fireQueryChange(1);
   }

   public boolean fireQueryChange(int code) {
      return fireQueryChange(code, null);
   }
   /**
    *  Throws a query change event to the registered listeners
    */

   public boolean fireQueryChange(int code, Integer position) {
      boolean doChange = true;
      if (eventsEnabled) {
         if (queryChangeListeners != null) {
            Object[] listeners = queryChangeListeners.toArray();
            QueryEvent ev = null;
            for (int i=listeners.length-1; i>=0; i--) {
               if (ev == null) {
                  ev = new QueryEvent(this, code, position);
               }
               doChange &= ((QueryListener) listeners[i]).handleQuery(ev);
            }
         }
      }
      return doChange;
   }
   
   /**
    *  Adds the tables and conditions of another query to this one.
    */

   public void addQuery(Query other) {
      addTables(other.getTables());
      addConditions(other.getConditions());
   }

   /**
    *  Adds to the query a sub-condition with given parameters.
    * @param column Column working as reference for the condition
    * @param comparator The comparison operator
    * @param value The reference value/object to which comparison terms when testing the condition.
    * @return false if the condition was not added
    */

   public boolean addCondition(Column column, String comparator, Object value) {
      if (column != null) {
         Condition cond = new Condition(column);
         cond.setOperator(comparator);
         cond.setExpression(value);
         this.addCondition(cond);
      } else { return false; }
      return true;
   }

   /**
    *  Closes the current resource using this query by releasing the attached
    * database connection reference.
    */

   public void close() {
      if (database != null) {
         database = null;
      }
   }


   /**
    *  Internal listeners keeping the query coherent (cross-deletion of
    *  columns, tables, conditions, etc.).
    */
   
   private class TablesListener implements ListDataListener {
      
      public void contentsChanged (ListDataEvent e) { }
      public void intervalAdded (ListDataEvent e) { }
      public void intervalRemoved (ListDataEvent e) {
         VectorListModel w = (VectorListModel) e.getSource();
         removeTables(w.getAffected());
      };      
   }
   
   private class ColumnsListener implements ListDataListener {
      
      public void contentsChanged (ListDataEvent e) { }
      public void intervalAdded (ListDataEvent e) { }
      public void intervalRemoved (ListDataEvent e) {
         VectorListModel w = (VectorListModel) e.getSource();
         removeColumns(w.getAffected());
      }
   }
   
}
