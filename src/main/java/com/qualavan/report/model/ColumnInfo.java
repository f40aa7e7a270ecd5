/*
 * Holds one table column reference (table name and column name) together with the attributes a
 * report keeps for it: order, total type, background paint, visibility, and a transient column
 * index resolved at run time. Instances can be built from a Column or from names, and they compare
 * equal on table, column and total. writeColumnInfo and readColumnInfo form a pair that store and
 * restore the fields in one fixed sequence, so any change to one must be mirrored in the other.
 */
package com.qualavan.report.model;

import com.qualavan.db.Column;

import java.awt.Paint;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Reference to a DBase table column, including the particular attributes
 * of it that the report needs
 */
public class ColumnInfo implements TotalSpec,
                                   Serializable
  {
  /**
   * VERSION is written as the first int of every stream record; readColumnInfo reads that int and
   * discards it without checking it.
   */
  static final long serialVersionUID = 1L;
  static final int VERSION = 1;

  //Meta Info ******************************************
  protected String tableName = null;
  protected String columnName = null;
  protected int order = 0;
  protected int total = 0;
  protected Paint background = null;
  protected boolean visible = true;

  //Working vars ***************************************
  protected transient int columnIndex = -1;

  //Constructors ***************************************
  public ColumnInfo()
    {
    // With a single null argument this resolves to the ColumnInfo(Column) constructor, whose null
    // check leaves both names null and order and total at 0.
    this(null);
    }

  public ColumnInfo(String tableName, String columnName)
    {
    this.tableName = tableName;
    this.columnName = columnName;
    }

  public ColumnInfo(Column c)
    {
    // A null Column leaves every field at its default, so the result equals a no-argument
    // ColumnInfo.
    if(c != null)
      {
      tableName = c.getTableName();
      columnName = c.getName();
      order = c.getOrder();
      total = c.getTotal();
      }
    }

  //Setters ********************************************
  public void setColumnIndex(int ci)
    {
    columnIndex = ci;
    }

  public void setTotal(int t)
    {
    total = t;
    }

  public void setOrder(int o)
    {
    order = o;
    }

  public void setBackground(Paint p)
    {
    background = p;
    }

  public void setData(Object o)
    {
    }

  //Getters ********************************************
  public String getTableName()
    {
    return tableName;
    }

  public String getColumnName()
    {
    return columnName;
    }

  /**
   * Both getTotalType and getTotal return the same total field.
   */
  public int getTotalType()
    {
    return total;
    }

  public int getTotal()
    {
    return total;
    }

  public int getOrder()
    {
    return order;
    }

  public int getColumnIndex()
    {
    return columnIndex;
    }

  public int getType()
    {
    // The type is always 0 here.
    return 0;
    }

  public Paint getBackground()
    {
    return background;
    }

  //equals  ********************************************
  public boolean equals(Object o)
    {
    boolean result = false;

    if(o == this)
      result = true;
    else if(o instanceof ColumnInfo)
      result = equals((ColumnInfo)o);

    return result;
    }

  public boolean equals(ColumnInfo ci)
    {
    boolean result = false;

    // Column name and table name match when both are null or equal, and total must also match;
    // order, background and visible play no part. For example, ORDERS.ID with total 0 differs from
    // ORDERS.ID with total 2.
    if((ci != null) &&
       ((columnName == ci.columnName) || ((columnName != null) && (columnName.equals(ci.columnName)))) &&
       ((tableName == ci.tableName) || ((tableName != null) && (tableName.equals(ci.tableName)))) &&
       (total == ci.total))
      result = true;

    return result;
    }

  public boolean equals(String tn, String cn)
    {
    // This is true when the column names are equal and non-null and the table names match, with
    // null matching null. It is also true whenever both column names are null, whatever the table
    // names are.
    if((columnName != null) && (columnName.equals(cn)) &&
       ((tableName == tn) || ((tableName != null) && (tableName.equals(tn)))))
      return true;
    else if((columnName == null)&&(cn == null))
      return true;
    else
      return false;
    }

  /** Returns <code>true</code> if <code>ci</code> matches
    * <code>this</code> ColumnInfo, or <code>false</code> otherwise */
  public boolean relatesTo(ColumnInfo ci)
    {
    return equals(ci);
    }

  //Misc Methods ***************************************
  public String toString()
    {
    // Null names print as "null", so a column without a table shows as "null.ID".
    return tableName + "." + columnName;
    }

  //Stream Methods ***************************************
  protected static void writeColumnInfo(ObjectOutputStream stream, ColumnInfo ci)
   throws IOException
    {
    // The version int is written even for a null ColumnInfo, so every record starts with it.
    stream.writeInt(VERSION);
    // The reader treats a null first object as "no ColumnInfo" and stops reading that record
    // there.
    if(ci == null)
      stream.writeObject(null);
    else
      {
      // A null table name is written as "" (as Column.getTableName gives it), so that it is not
      // read back as a null ColumnInfo.
      stream.writeObject(ci.tableName == null ? "" : ci.tableName);
      stream.writeObject(ci.columnName);

      //write the background, if it is serializable
      if(ci.background instanceof Serializable)
        stream.writeObject(ci.background);
      else
        stream.writeObject(null);

      // These ints and the boolean must be read back in exactly this order: order, total, visible.
      stream.writeInt(ci.order);
      stream.writeInt(ci.total);
      stream.writeBoolean(ci.visible);
      }
    }

  protected static ColumnInfo readColumnInfo(ObjectInputStream stream)
   throws IOException, ClassNotFoundException
    {
    stream.readInt();
    ColumnInfo ci = null;
    // The first object is the table name, and a null one ends the record with a null result.
    Object o = stream.readObject();
    if(o != null)
      {
      ci = new ColumnInfo();
      ci.tableName = (String)o;
      ci.columnName = (String)stream.readObject();
      // This can be null even if a background was set, because a Paint that is not Serializable is
      // written as null.
      ci.background = (Paint)stream.readObject();
      ci.order = stream.readInt();
      ci.total = stream.readInt();
      // columnIndex is transient and comes back as -1 from the field initializer, so it has to be
      // resolved again before use.
      ci.visible = stream.readBoolean();
      }
    return ci;
    }
  }
