/*
 * Copies a JDBC ResultSet into a Vector of row Vectors so a Swing table can show it after the set
 * is closed. load reads the column labels and up to maxRows rows, closes the set and notifies
 * listeners. The kept metadata later drives getColumnClass and formatValue.
 */
package com.qualavan.db.view;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 *  A read-only table model that copies the rows of a ResultSet
 */
public class ResultSetTableModel extends AbstractTableModel {
  ResultSet rs;
  String[] colNames = new String[0];
  Vector rows = new Vector();

  ResultSetMetaData rsmd;

  /**
   * Upper bound on rows copied; setMaxRows affects the next load.
   */
  int maxRows = Integer.MAX_VALUE;

  public void load(ResultSet rs) {
    this.rs = rs;

    try {
      rsmd = rs.getMetaData();

      int numCols = rsmd.getColumnCount();

      colNames = new String[numCols];
      for (int i = 0; i < numCols; i++) {
        colNames[i] = rsmd.getColumnLabel(i + 1);
      }

      int rowNum = 0;
      rows = new Vector();

      // rs.next() runs before the limit check, so with maxRows 2 and five rows the cursor reaches
      // row three before the loop stops with two rows stored.
      while (rs.next() && rowNum < maxRows) {
        Vector tempVector = new Vector();
        int colCount = getColumnCount();
        for (int t = 1; t <= colCount; t++) {
          tempVector.addElement(rs.getObject(t));
        }
        rows.addElement(tempVector);
        rowNum++;
      }

      // The set is closed once copied, while rsmd is kept for getColumnClass and formatValue.
      rs.close();

      fireTableChanged(null);
    } catch (SQLException e) {
      // Rows copied before the error stay, the set is closed and listeners are still notified.
      System.err.println(e);
      try {
        rs.close();
      } catch (SQLException closeError) {
        System.err.println(closeError);
      }
      fireTableChanged(null);
    }
  }

  /**
   * Drops only the ResultSet reference; copied rows and metadata stay.
   */
  public void release() throws SQLException {
    rs = null;
  }

  protected void finalize() throws Throwable {
    release();
    super.finalize();
  }

  public void clearRows() {
    rows.clear();
    fireTableChanged(null);
  }

  public void setMaxRows(int m) {
    maxRows = m;
  }

  public String getColumnName(int colNum) {
    if (colNames[colNum] != null) {
      return colNames[colNum];
    }

    return "";
  }

  /**
   * Maps a zero-based column's JDBC type to a cell class; an unlisted code such as Types.TIMESTAMP
   * gives Number.class, and a metadata error gives the superclass default.
   */
  public Class getColumnClass(int colNum) {
    int cCode;
    try {
      cCode = rsmd.getColumnType(colNum + 1);
    } catch (SQLException e) {
      return super.getColumnClass(colNum);
    }

    switch (cCode) {
      case Types.SMALLINT:
      case Types.INTEGER:
      case Types.TINYINT:
        return Integer.class;

      case Types.FLOAT:
      case Types.DOUBLE:
        return Double.class;

      case Types.BIGINT:
        return Long.class;

      case Types.LONGVARCHAR:
      case Types.VARCHAR:
      case Types.CHAR:
        return String.class;

      case Types.DATE:
        return Date.class;

      case Types.BIT:
        return Boolean.class;
      default:
        return Number.class;

    }
  }

  public boolean isCellEditable(int row, int col) {
    return false;    //Don't support cell editing
  }

  public int getColumnCount() {
    return colNames.length;
  }

  public int getRowCount() {
    return rows.size();
  }

  /**
   * Negative indices give null; indices past the end throw from Vector.elementAt.
   */
  public Object getValueAt(int r, int c) {
    if (r > -1 && c > -1) {
      return ((Vector) rows.elementAt(r)).elementAt(c);
    } else {
      return null;
    }
  }


  /**
   * Uses r as a zero-based column index: null gives "null", BIT gives "1" or "0", INTEGER, FLOAT,
   * DOUBLE and DATE stay unquoted, and other types are quoted, so VARCHAR abc becomes "abc" in
   * quotes.
   */
  public String formatValue(int r, Object value) {
    if (value == null) {
      return "null";
    }

    int cCode;

    try {
      cCode = rsmd.getColumnType(r + 1);
    } catch (SQLException e) {
      return value.toString();
    }

    switch (cCode) {
      case Types.INTEGER:
      case Types.FLOAT:
      case Types.DOUBLE:
        return value.toString();

      case Types.DATE:
        return value.toString();

      case Types.BIT:
        boolean b = ((Boolean) value).booleanValue();
        return (b ? "1" : "0");
    }

    return "\"" + value.toString() + "\"";
  }

  /**
   * Edits are discarded; isCellEditable returns false for every cell.
   */
  public void setValueAt(Object value, int row, int col) {
  }
}
