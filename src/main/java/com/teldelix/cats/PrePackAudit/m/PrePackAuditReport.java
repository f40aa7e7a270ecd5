/*
 * Builds and shows a read-only table of the stock audit rows recorded for one prepack.
 * showAuditReport parses the key to a numeric id, queries ppaudit joined with stores and
 * documenttypes, and copies each row's seven values into a Vector. The rows are wrapped in a
 * sortable table whose column headers come from FormColumn definitions labelled through
 * LABundle.getLAString. The embedded flag given to the constructor decides whether the table opens
 * inside a MessageDialog or in its own frame. If the key is not a number or the query fails, the
 * error is printed and an empty table is still shown.
 */
package com.teldelix.cats.PrePackAudit.m;

import com.qualavan.component.ColumnSelectTableModel;
import com.qualavan.component.MessageDialog;
import com.qualavan.component.SortableTable2;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.SwingUtil;
import com.qualavan.util.Value;
import com.qualavan.view.latteJFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JScrollPane;

/**
 * This module will actually be a report.  It displays all in/out stock audit
 * changes to a particular Prepack.
 */
public class PrePackAuditReport
{

  protected Value selectedValue = null;

  protected DatabaseConnection database = null;
  /**
   * Read by showAuditReport to choose between a MessageDialog and a standalone frame.
   */
  protected boolean embedded = false;

  /**
   * Margins passed to every FormColumn that the report builds.
   */
  protected Insets insets = new Insets(2,2,2,2);

  public PrePackAuditReport(DatabaseConnection database, boolean embedded)
  {
    this.database  = database;
    this.embedded = embedded;
  }

  /**
   * Shows the audit rows of the given prepack in a table.
   *
   * @param key the id of the prepack.
   */
  public void showAuditReport(Value key)
  {

    // The columns must stay in the same order as the select list below, because each row is filled
    // by position; their labels use LABundle indexes, so index 9 gives "Init.Qty" in the default
    // English bundle.
    FormColumn[] columns =
        {
        new FormColumn("STORES", "STORECODE", false,
        0, 0,
        true,
        new String(""), null,
        null, false, false,
        true, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(1),      // "Store"
        LABundle.getLAString(2),      // "Store's Code "
        "helpID",
        0, 4, 2, 1, .5, 0, 10, 2,
        insets, true, true, 5, null),

        new FormColumn("PPAUDIT", "AUDITDATE", false,
        0, 0, true,
        null, null, null,
        false, false, true,
        false, FieldType.DATE_TIME_FIELD,
        LABundle.getLAString(3),      // Audit Date
        LABundle.getLAString(4),      // Date inventory was affected
        "helpID",
        0, 1, 6, 1, .5, 0, 10, 1,
        insets, true, false, 0, null),

        new FormColumn("DOCUMENTTYPES", "DOCUMENTTYPE", false,
        0, 0,
        true,
        null, null, null,
        false, false, true,
        false, FieldType.SHORT_TEXT,
        LABundle.getLAString(5),      // Document
        LABundle.getLAString(6),      // The type of document
        "helpID",
        0, 1, 3, 1, .5, 0, 10, 2,
        insets, true, true, 0, null),

        new FormColumn("PPAUDIT", "DOCUMENTNUM", false,
        0, 0,
        true,
        null, null, null,
        false, false, true,
        false, FieldType.INTEGER_COMBO,
        LABundle.getLAString(7),      // Number
        LABundle.getLAString(8),      // The number of the document that changed inventory
        "helpID",
        0, 3, 3, 1, .5, 0, 10, 2,
        insets, true, false, 0, null),

        new FormColumn("PPAUDIT", "INITQTY", false,
        0, 0,
        true,
        null, null, null,
        false, false, true,
        false, FieldType.INTEGER_RANGE,
        LABundle.getLAString(9),      // Init.Qty
        LABundle.getLAString(10),     // Quantity on hand before applying change
        "helpID",
        2, 1, 2, 1, .5, 0, 10, 2,
        insets, true, false, 0, null),

        new FormColumn("PPAUDIT", "CHANGEQTY", false,
        0, 0,
        true,
        null, null, null,
        false, false, true,
        false, FieldType.INTEGER_RANGE,
        LABundle.getLAString(11),     // Qty.Chng.
        LABundle.getLAString(12),     // Quantity changed in stock
        "helpID",
        2, 2, 2, 1, .5, 0, 10, 2,
        insets, true, false, 0, null),

        new FormColumn("PPAUDIT", "ENDQTY", false,
        0, 0,
        true,
        null, null, null,
        false, false, true,
        false, FieldType.INTEGER_RANGE,
        LABundle.getLAString(13),     // End Qty
        LABundle.getLAString(14),     // Quantity in stock after change
        "helpID",
        2, 3, 2, 1, .5, 0, 10, 2,
        insets, true, false, 0, null)
    };

    Vector vect = new Vector();
    Statement statement = null;
    ResultSet resultSet = null;
    try
    {
      // The key text is trimmed before parsing, so " 42 " gives 42; a non-numeric key throws
      // NumberFormatException, which is caught below and leaves the table empty.
      long prepackId = Long.parseLong(key.toString().trim());
      // audit rows of the prepack, joined with their store code and document type
      String mainQuery =
          "select storecode, auditdate, documenttype, documentnum, " +
          "initqty, changeqty, " +
          "endqty from ppaudit, documenttypes, stores " +
          "where PREPACKS_ID = " + prepackId + " " +
          "and ppaudit.documenttypes_id = documenttypes.documenttypes_id " +
          "and ppaudit.stores_id = stores.stores_id " +
          "order by storecode, auditdate";
      statement = database.createStatement();
      resultSet = statement.executeQuery(mainQuery);
      while (resultSet.next())
      {
        Vector newRow = new Vector();
        // Exactly seven values are read, with JDBC's 1-based indexes (1 to 7), matching the seven
        // names in the select list and the seven FormColumns.
        for (int i = 0; i < 7; i++)
        {
          newRow.addElement(resultSet.getObject(i+1));
        }
        vect.addElement(newRow);
      }
      // Nulling after closing makes the finally block skip them on success; if an exception is
      // thrown first, they are still set and are closed there.
      resultSet.close(); resultSet = null;
      statement.close(); statement = null;
    }
    catch (SQLException sqle)
    {
      LatteOut.println("sqle = " + sqle);
      sqle.printStackTrace();
    }
    catch (NumberFormatException nfe)
    {
      LatteOut.println("nfe = " + nfe);
      nfe.printStackTrace();
    }
    finally
    {
      // Each close has its own try, so a failure closing the ResultSet still lets the Statement be
      // closed.
      try
      {
        if (resultSet != null) resultSet.close();
      }
      catch (SQLException e)
      {
        LatteOut.println("sqle = " + e);
      }
      try
      {
        if (statement != null) statement.close();
      }
      catch (SQLException e)
      {
        LatteOut.println("sqle = " + e);
      }
    }
    // Reached even after an error, so the user sees an empty table rather than no window.
    LatteMatrix matrix = new LatteMatrix(vect);
    ColumnSelectTableModel tableModel = new ColumnSelectTableModel(columns, matrix);
    SortableTable2 table      = new SortableTable2(tableModel);

    JScrollPane panel = new JScrollPane(table);

    // The table's total width and a fixed height of 450 serve as the panel's minimum size and, in
    // the frame case, as the frame size.
    Dimension d = new Dimension(table.getTotalWidth(), 450);
    panel.setMinimumSize(d);

    // Embedded callers get the table in a MessageDialog; otherwise it opens in a new frame titled
    // with label 15, shown through SwingUtil.showWindow.
    if (embedded)
    {
      new MessageDialog(panel, LABundle.getLAString(15), -1,-1);
    }
    else
    {
      latteJFrame reportFrame = new latteJFrame(LABundle.getLAString(15));

      reportFrame.getContentPane().add(panel, BorderLayout.CENTER);
      reportFrame.setSize(d);

      SwingUtil.showWindow(reportFrame, 0.85, true, false, false);
    }
  }

  
}  // end of class PrePackAuditReport
