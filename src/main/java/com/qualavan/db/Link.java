package com.qualavan.db;

import com.qualavan.util.Value;

import java.io.Serializable;
import java.sql.Types;

/**
 * Represents a table relationship used for SQL joins.
 */
public class Link implements Serializable, Cloneable
{
   //  serialization version
   static final long serialVersionUID = 1L;

   /**
    * Straight forward inner join.
    */
   public static final int BASIC_JOIN  = 0;
   
   /**
    * Same value as BASIC_JOIN.
    */
   public static final int EQUI_JOIN   = 0;

   /**
    * Cartesian product of two tables.
    */
   public static final int CROSS_JOIN  = 1;
   /**
    * Natural join of two tables.
    */
   public static final int NATURAL_JOIN  = 3;

   /**
    * Equi join with the columns names. Permits you to specify with a USING clause.
    * the names of one or more columns joined by the equijoin to test for equality.
    */
   public static final int CLUMN_NAME_JOIN  = 4;

   /**
    * Outer join of two tables, including rows from the first that have unmatched values in the second.
    * Uses an outer join with one side.
    */
   public static final int LEFT_JOIN   = 6;
   /**
    *Outer join of two tables, including rows from the second that have unmatched values in the first.
    *Uses an outer join with one side.
    */
   public static final int RIGHT_JOIN  = 7;
   /**
    * Outer join of two tables, including unmatched rows from both tables.
    */
   public static final int FULL_JOIN   = 8;
   /**
    * Natural join of two tables. Inner Join equivalent.
    */
   public static final int INNER_JOIN  = 9;
   /**
    * Conditional join of two tables. Defines a "filter".
    */
   public static final int CONDITION_JOIN  = 5;

   /**
    * Both ends are required. The table checks and formula building dereference them without a null
    * check.
    */
   private Column startColumn;
   private Column endColumn;
   private String operator;
   // alive means Column joined to value if true and Column joined to Column if false
   private boolean alive;
   private int  joinType;


   /**
    * Column-to-column link with operator "=" and BASIC_JOIN.
    */
   public Link(Column startColumn, Column endColumn)
   { this(startColumn, endColumn, false); }

   public Link(Column startColumn, Column endColumn, boolean alive)
   {
      // Columns are set before the flags so the link is complete before it is used.
      setStartColumn(startColumn);
      setEndColumn(endColumn);
      setAlive(alive);
      setOperator("=");
      setJoinType(BASIC_JOIN);
   }

   /** Returns whether either column of this link belongs to the table. */
   public boolean contains(Table table)
   {
      if (startColumn.getTable().equals(table))
         return true;
      else if (endColumn.getTable().equals(table))
         return true;
      else
         return false;
   }

   /** Returns whether the start column belongs to the table. */
   public boolean startsWith(Table table)
   {
      if (startColumn.getTable().equals(table))
         return true;
      else
         return false;
   }

   /** Returns whether the end column belongs to the table. */
   public boolean endsWith(Table table)
   {
      if (endColumn.getTable().equals(table))
         return true;
      else
         return false;
   }

   /** Returns whether both cords consists of the same two  tables. */
   public boolean isLike(Link cord)
   {
      // Directional: a link from A to B is not like one from B to A. Only the tables are compared,
      // not the columns.
      if (startColumn.getTable().equals(cord.getStartColumn().getTable()) &&
          endColumn.getTable().equals(cord.getEndColumn().getTable()))
         return true;
      else
         return false;
   }
   
   public boolean equals(Object object)
   {
      if (object instanceof Link)
      {
         Link cord = (Link)object;
         // Direction is ignored here, so A.x-B.y equals B.y-A.x, unlike isLike.
         if (startColumn.equals(cord.getStartColumn()) && endColumn.equals(cord.getEndColumn()) ||
             startColumn.equals(cord.getEndColumn()) && endColumn.equals(cord.getStartColumn()))
            return true;
      }
      return false;
   }

   public String toString()
   { return getFormulaString(0); }

   /** Returns the join condition.
     * When side is 1, a (+) marker is added after the start column for right
     * joins and after the end column for left joins. Usually the value is 0. */
   public String getFormulaString(int side)
   {
      // Example: "E.DEPT_ID = D.ID". With side 1 and LEFT_JOIN this becomes "E.DEPT_ID = D.ID
      // (+)". With RIGHT_JOIN it becomes "E.DEPT_ID (+)= D.ID".
      StringBuffer formula = new StringBuffer();
      formula.append(startColumn.getTable().getAliasText()).append(".");
      formula.append(startColumn.getBareName()).append(" ");
      if (side == 1 && joinType == RIGHT_JOIN)
         formula.append("(+)");
      formula.append(operator).append(" "); // a space is needed around it
      if (alive)
        formula.append(formatValue(endColumn));
      else
      {
        formula.append(endColumn.getTable().getAliasText()).append(".");
        formula.append(endColumn.getBareName());
      }
      if (side == 1 && joinType == LEFT_JOIN)
         formula.append(" (+)");
      return formula.toString();
   }


  /**
    * Formats the specified value for use in a SQL statement. Values are
    * quoted when the start column is a character column.
    *
    * @param value Value to be processed.
    * @return String representing the SQL value.
    */
   protected String formatValue(Object value)
   {
     // Quoting depends on the start column even when the value comes from the end column.
     int dataType = startColumn.getType();
     String val = null;
     if (value == null)
       return val = "NULL";
     else if (value instanceof Column)
       return formatValue( ((Column)value).getValue() );
     else if (value instanceof Value)
       return formatValue( ((Value)value).getObject() );
     else if ( dataType == Types.VARCHAR || dataType == Types.CHAR)
       val = "'" + value.toString().replace("'", "''") + "'";
     else
       val = value.toString();
     return val;
   }
   public void setStartColumn(Column column)
   { this.startColumn = column; }

   public void setEndColumn(Column column)
   { this.endColumn = column; }

   public void setOperator(String operator)
   { this.operator = operator; }

   public void setAlive(boolean alive)
   { this.alive = alive; }

   public void setJoinType(int joinType)
   { this.joinType = joinType; }

   public Column getStartColumn()
   { return startColumn; }

   public Column getEndColumn()
   { return endColumn; }
   
   public String getOperator()
   { return operator; }

   public boolean isAlive()
   { return alive; }

   public int getJoinType()
   { return joinType; }
}
