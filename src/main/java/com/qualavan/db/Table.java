package com.qualavan.db;

import com.qualavan.util.LatteOut;
import com.qualavan.util.VectorListModel;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

/**
 * Stores information about a single table. This information includes a table 
 * name, alias and a collection of columns.
 */
public class Table implements Serializable, Cloneable
{
   //  serialization version
   static final long serialVersionUID = 1L;

   public static final int TABLE = 0;
   public static final int VIEW  = 1;
   
   protected String name;
   protected String alias;
   protected String quote;
   protected String type;
   protected VectorListModel columns;
   protected Vector primaryKeys;
   /**
    * When set, the columns mirror this query's columns by position.
    */
   protected Query  source;        //  used if the table represents the results of a query
   protected Rectangle bounds;

   public Table()
   { this("", null); }

   public Table(String name)
   { this(name, null); }

   public Table(String name, Vector columns)
   {
      this.columns = new VectorListModel();
      this.primaryKeys = new Vector();
      this.source = null;
      this.bounds = null;
      setName(name);
      setColumns(columns);
   }

   /**
    * No name is set here. The table is identified through its source query.
    */
   public Table(Query source)
   {
      this.columns = new VectorListModel();
      this.primaryKeys = new Vector();
      this.source = null;
      this.bounds = null;
      this.setSource(source);
   }

   public void setSource(Query source)
   { this.source = source; }

   /** Rebuilds the columns from the source query's columns. */
   public void updateSourceColumns()
   {
       columns.clear();
       Vector srcColumns = source.getColumns();
       for (int i=0, n=srcColumns.size(); i<n; i++)
       {
          Column srcColumn = (Column)srcColumns.get(i);
          Column column = (Column)srcColumn.clone();
          // The source column's alias becomes the local name. Total and order are reset to 0 and
          // 1.
          column.setName(srcColumn.getAlias());
          column.setAlias(null);
          column.setTable(this);
          column.setTotal(0);
          column.setOrder(1);
          columns.add(column);
       }
   }

   /** Apply local column name changes to source query. */
   public void updateLocalColumns()
   {
       Vector thisCols = getColumns();
       for (int i=0, n=thisCols.size(); i<n; i++)
       {
          Column thisColumn = (Column)thisCols.get(i);
          // Matches columns by position, so this table must have the same column count and order
          // as the source.
          Column column = (Column)source.getColumns().get(i);
          if (!thisColumn.getName().equals(column.getAlias()))
          {
             column.setAlias(thisColumn.getName());
          }
       }
   }

   public synchronized Object clone()
   {
      try
      {
         // Shallow copy: the clone shares the column list, primary keys and bounds.
         return super.clone();
      }
      catch (CloneNotSupportedException e)
      {
         throw new InternalError();
      }
   }

   public boolean equals(Object object)
   {
      if (object instanceof Table)
      {
         Table table = (Table)object;
         // getAlias falls back to the name, so an unaliased table equals another whose alias is
         // its name.
         if (table.getName().equalsIgnoreCase(this.getName()) &&
             table.getAlias().equalsIgnoreCase(this.getAlias()))
            return true;
      }
      return false;
   }

   public Column getColumn(String alias)
   {
      for (int i=0, n=columns.size(); i<n; i++)
      {
         Column column = (Column)columns.get(i);
         // Lookup is by alias, ignoring case. The first match wins.
         if (column.getAlias().equalsIgnoreCase(alias))
            return column;
      }
      return null;
   }

   public int getColumnIndex(String alias)
   {
      for (int i=0, n=columns.size(); i<n; i++)
         if (((Column)columns.get(i)).getAlias().equalsIgnoreCase(alias))
            return i;
      return -1;
   }
   
   public Column getPrimaryKey(int i)
   {
      if (i>=0 && i<primaryKeys.size())
         return (Column)primaryKeys.get(i);
      else
         return null;
   }

   public void addColumn(Column column)
   { 
      columns.add(column);
      // Adding a column moves its ownership to this table.
      column.setTable(this);
   }

   /** Returns the index position of the column. */
   public int indexOf(Column column)
   { return columns.indexOf(column); }

   /** Returns whether the column is in this table. */
   public boolean contains(Column column)
   {
      for (int i=0, n=columns.size(); i<n; i++)
         if (column.equals((Column)columns.get(i)))
            return true;
      return false;
   }

   /** Returns whether the table is part of the link.*/
   public boolean contains(Link link)
   {
      return (contains(link.getStartColumn()) || contains(link.getEndColumn()));
   }

   /**
    * Returns a link joining this table to the given table through a
    * primary key of either table that smart-links with a column of the
    * other, or null if there is none.
    */
   public Link getSmartLink(Table table)
   {
      //  check for matching primary keys using the primary key of this table first
      for (int i=0, n=primaryKeys.size(); i<n; i++)
      {
         Column pk = (Column)primaryKeys.get(i);
         Vector columns = table.getColumns();
         for (int j=0, m=columns.size(); j<m; j++)
         {
            Column fk = (Column)columns.get(j);
            if (pk.smartLinksWith(fk))
            {
               // Clones keep the stored columns' table unchanged. The link's start column always
               // belongs to this table.
               Column col1 = (Column)pk.clone();
               Column col2 = (Column)fk.clone();
               col1.setTable(this);
               col2.setTable(table);
               return new Link(col1, col2);
            }
         }
      }
      //  check for matching primary keys using the primary key of the other table
      for (int i=0, n=table.primaryKeys.size(); i<n; i++)
      {
         Column pk = (Column)table.primaryKeys.get(i);
         Vector columns = getColumns();
         for (int j=0, m=columns.size(); j<m; j++)
         {
            Column fk = (Column)columns.get(j);
            if (pk.smartLinksWith(fk))
            {
               // Here the foreign key is in this table, so it becomes the start column.
               Column col1 = (Column)fk.clone();
               Column col2 = (Column)pk.clone();
               col1.setTable(this);
               col2.setTable(table);
               return new Link(col1, col2);
            }
         }
      }
      return null;
   }

   public void print()
   {
      LatteOut.println("Table " + name + " AS " + alias);
      if (primaryKeys != null)
      {
         System.out.print("Primary Keys: ");
         for (int i=0, n=primaryKeys.size(); i<n; i++)
            System.out.print(primaryKeys.get(i) + ", ");
         LatteOut.println();
      }
      for (int i=0, n=columns.size(); i<n; i++)
         ((Column)columns.get(i)).print();
   }

   public String toString()
   { 
      // Returns the alias, or the name when no alias is set.
      return this.getAlias();
   }

   /**
    * Returns a string quoted with the quote identifier.
    */
   private String quote(String text)
   {
      if (quote != null)
         return quote + text + quote;
      else
         return text;
   }

	protected String getNameText()
	{
		return this.getName();
	}
	
	protected String getAliasText()
	{
		return this.getAlias();
	}

   public void setColumns(Vector columnList)
   { 
      columns.clear();
      if (columnList != null)
         for (int i=0, n=columnList.size(); i<n; i++)
            addColumn((Column)columnList.get(i));
   }

   /**
    * Replaces the columns with clones whose total and order are reset.
    */
   public void cloneColumns()
   {
      // A separate list is needed because setColumns clears the current list before adding.
      VectorListModel clonedColumns = new VectorListModel();
      for (int i=0, n=columns.size(); i<n; i++)
      {
         Column column = (Column)columns.get(i);
         Column column2 = (Column)column.clone();
         column2.setTotal(0);
         column2.setOrder(1);
         clonedColumns.add(column2);
      }
      // setColumns also assigns each clone to this table.
      setColumns(clonedColumns);
   }

   public void setQuote(String quote)
   {
      this.quote = quote;
      // A blank or single-space quote means no quoting.
      if (quote != null && (quote.equals("") || quote.equals(" ")))
         this.quote = null;
   }

   public String getName()
   { return name; }

   public String getAlias()
   { return alias == null ? name : alias; }

  /**
    * Determine if the table has an alias.
    *
    * @return Returns true if an alias is being used.
    */
   public boolean hasAlias()
   {
      // False both when no alias is set and when the alias equals the name.
      if (this.getName().equals(this.getAlias()))
         return false;
      else
         return true;
   }


   public String getQuote()
   { return quote; }

   public VectorListModel getColumns()
   { return columns; }

   public String getType()
   { return type; }

   public Vector getPrimaryKeys()
   { return primaryKeys; }

   public Query getSource()
   { return source; }

   public Rectangle getBounds()
   { return bounds; }


   public void setName(String name)
   { this.name = name; }

   public void setAlias(String alias)
   {
      // An empty alias is stored as null so getAlias falls back to the name.
      if ("".equals(alias))
         alias = null;
      this.alias = alias; 
   }

   public void setType(String type)
   { this.type = type; }

   public void setPrimaryKeys(Vector primaryKeys)
   { this.primaryKeys = primaryKeys; }

   public void setBounds(Rectangle bounds)
   { this.bounds = bounds; }
}
