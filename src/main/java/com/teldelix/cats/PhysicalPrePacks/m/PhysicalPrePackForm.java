/*
 * Maintains a per-store table of physical prepack counts (PHYSICALPP unless another name is given)
 * inside a catalog panel. initPhysicalCounts rebuilds this store's rows. It deletes them, then
 * walks the PREPACKS list alongside the store's PREPACKSTOCK rows, both ordered by prepack id, and
 * inserts one row per prepack with its stock quantity as INITQTY. applyCounts only updates rows
 * that already exist, so it has an effect only after initPhysicalCounts has created them: it fills
 * PHYSQTY from the count lines in CNTPPDET and derives DIFQTY from it. Incoming records go through
 * matchRecord, which either saves them as new rows or looks up a matching row first; the two bulk
 * methods share the connection fields and free them before returning.
 */
package com.teldelix.cats.PhysicalPrePacks.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.PrePackAudit.m.PrePackAuditForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * The store this panel works for is fixed at construction from the store configuration and is
 * never reloaded.
 */
public class PhysicalPrePackForm extends CatalogPanel {

  static Value zero = new Value(new Integer(0));

  /**
   * Store id taken from the "stores.store" configuration entry; it is the STORES_ID filter in
   * every bulk SQL statement and is written into each inserted row.
   */
  protected Integer storeIdObj = null;
  /**
   * The same store id as an int, compared against a found record's STORES_ID in saveCurrentRow.
   */
  protected int storeId5 = 0;

  //table name for this form
  String prepackTableName = null;

  /**
   * Separate connections opened by initPhysicalCounts (all three) and applyCounts (this one only);
   * each method frees them and resets them to null at its end.
   */
  DatabaseConnection mainConnection = null;

  DatabaseConnection stockConnection = null;

  DatabaseConnection deleteConnection = null;

  PrePackAuditForm audit = null;

  /**
   * Uses PHYSICALPP as the table name.
   */
  public PhysicalPrePackForm(final DatabaseConnection db, final int viewType, final HelpBroker helpBroker, final LicensedAction item, final int downloadMode, final Color color, final boolean readOnly) throws Exception {

    this(db, viewType, helpBroker, item, downloadMode, color, readOnly, "PHYSICALPP");
  }

  /**
   * Builds a detail block over the given table and a PREPACKS master block linked on PREPACKS_ID;
   * a missing or non-numeric store entry makes the constructor throw.
   */
  public PhysicalPrePackForm(final DatabaseConnection db, final int viewType, final HelpBroker helpBroker, final LicensedAction item, final int downloadMode, final Color color, final boolean readOnly, final String tableName) throws Exception {
    super(db, LABundle.getLAString(1), viewType, helpBroker, item, downloadMode, color);
    prepackTableName = tableName;
    FormColumn[] detailColumns = new FormColumn[] { new FormColumn(tableName, "PREPACKS_ID", true, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(2),LABundle.getLAString(3), "helpID", 0, 4, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, false, 0, null),
        new FormColumn(tableName, "STORES_ID", true, 0, 0, true, new Integer(1), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(4),LABundle.getLAString(5), "helpID", 0, 5, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, false, 0, null),
        new FormColumn(tableName, "INITQTY", false, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(6),LABundle.getLAString(7), "helpID", 2, 4, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, false, 0, null),
        new FormColumn(tableName, "PHYSQTY", false, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(8),LABundle.getLAString(9), "helpID", 2, 5, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, false, 0, null),
        new FormColumn(tableName, "DIFQTY", false, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(10),LABundle.getLAString(11), "helpID", 2, 6, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, false, 0, null) };

    FormColumn[] masterColumns = new FormColumn[] { new FormColumn("PREPACKS", "PREPACKS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(12),LABundle.getLAString(12), "helpID", 0, 0, 0, 0, 0.0D, 0.0D, 10, 2, margins, false, false, 0, null),
        new FormColumn("PREPACKS", "PREPACK", false, 0, 0, true, blankName, null, null, true, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(13),LABundle.getLAString(14), "helpID", 0, 0, 4, 1, 0.5D, 0.0D, 10, 2, margins, true, false, 0, null),
        new FormColumn("PREPACKS", "CODE", false, 0, 0, true, blankName, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(15),LABundle.getLAString(16), "helpID", 0, 1, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, true, 1, null),
        new FormColumn("PREPACKS", "BARCODE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT_2, LABundle.getLAString(17),LABundle.getLAString(18), "helpID", 2, 1, 2, 1, 0.5D, 0.0D, 10, 2, margins, true, true, 2, null) };

    FormBlock[] masterDetail = new FormBlock[] { detailForm = new FormBlock(db, tableName, false, null, null, null, null, null, 0, 0, 4, 5, 0.0D, 0.0D, 10, 2, margins, detailColumns, null), masterForm = new FormBlock(db, "PREPACKS", true, LABundle.getLAString(19), null, null, "PREPACKS_ID", "PREPACKS_ID", 0, 0, 4, 4, 0.0D, 0.0D, 10, 2, margins, masterColumns, null) };

    FormBlock[] nonMasterDetail = new FormBlock[] { detailForm = new FormBlock(db, tableName, false, null, null, null, null, null, 0, 0, 4, 5, 0.0D, 0.0D, 10, 2, margins, detailColumns, null) };

    // Read-only panels show the PREPACKS master block together with the detail block; editable
    // panels show only the detail block.
    if (readOnly) {
      setNodes(masterDetail);
    }
    if (!readOnly) {
      setNodes(nonMasterDetail);
    }

    session = getDataSet();

    Configuration config = new StoreConfig();
    config.load();
    Object obj = config.getEntry("stores.store");
    storeIdObj = new Integer(obj.toString());
    storeId5 = storeIdObj.intValue();
    prepackIdField = getField("PREPACKS_ID");
    qtyField = getField("QTY");
    storeIdField = getField("STORES_ID");

  }

  /**
   * Keeps the key columns PREPACKS_ID and STORES_ID from being edited in the form.
   */
  @Override
  public void onSetup(RecordForm forms) {
    panel = forms;
    prepackIdField.setReadOnly(true);
    storeIdField.setReadOnly(true);
  }

  /**
   * Always shows a message and returns false.
   */
  @Override
  public boolean canOpen() {
    new MessageDialog(LABundle.getLAString(20)).show();
    return false;
  }

  /**
   * Always shows a message and returns false.
   */
  @Override
  public boolean canCommit() {
    new MessageDialog(LABundle.getLAString(21)).show();
    return false;
  }

  public void initPhysicalCounts() {

    long start1 = 0;
    long start2 = 0;

    // Opens three separate connections in turn; if one fails, the connections already opened are
    // freed and the method returns before the table is touched.
    try {
      mainConnection = database.openSeparateConnection("StartPhys1");
    }
    catch (Exception x) {
      LatteOut.println("8 Exception x = " + x);
      return;
    }
    try {
      stockConnection = database.openSeparateConnection("StartPhys2");
    }
    catch (Exception x) {
      LatteOut.println("8 Exception x = " + x);
      mainConnection.freeConnection2();
      mainConnection = null;
      return;
    }
    try {
      deleteConnection = database.openSeparateConnection("StartPhys3");
    }
    catch (Exception x) {
      LatteOut.println("8 Exception x = " + x);
      mainConnection.freeConnection2();
      mainConnection = null;
      stockConnection.freeConnection2();
      stockConnection = null;
      return;
    }

    PreparedStatement pstat = null;

    // Removes this store's rows so that the inserts below start from an empty set; a failure here
    // is shown to the user, but the rebuild still goes on.
    String deleteLine = "DELETE FROM " + prepackTableName;
    deleteLine += " WHERE STORES_ID = " + storeIdObj.toString();
    try {

      pstat = deleteConnection.prepareStatement(deleteLine);
      pstat.executeUpdate();
      pstat.close();
      pstat = null;
    }
    catch (Exception ex) {
      JOptionPane.showConfirmDialog(null, ex.toString(), LABundle.getLAString(22),
                                    JOptionPane.CANCEL_OPTION,
                                    JOptionPane.WARNING_MESSAGE);
      LatteOut.println("Erase physical prepacks SQL exception = " + ex);
    }

    // Both queries sort by PREPACKS_ID in ascending order, and the merge loop below depends on
    // that shared order to walk the two result sets in step.
    String sql1 = "select PREPACKS_ID  from PREPACKS order by PREPACKS_ID ";
    String sql2 = "select PREPACKS_ID , qty from PREPACKSTOCK where stores_id = " +
        storeIdObj.toString() + " order by PREPACKS_ID ";
    Statement stmt1 = null;
    Statement stmt2 = null;
    try {
      start1 = System.currentTimeMillis();
      stmt1 = mainConnection.createStatement();
      ResultSet rs1 = stmt1.executeQuery(sql1);
      start2 = System.currentTimeMillis();
      stmt2 = stockConnection.createStatement();
      ResultSet rs2 = stmt2.executeQuery(sql2);
      long sqlTime = System.currentTimeMillis();
      String insertLine = new String("INSERT INTO " + prepackTableName +
                                     " (PREPACKS_ID , STORES_ID, INITQTY, PHYSQTY, DIFQTY) VALUES " +
                                     "(?, ?, ?, ?, ?)");

      // Inserts go through the panel's own database connection, not through the three separate
      // ones.
      pstat = database.prepareStatement(insertLine);

      int i = 0;
      int j = 0;
      boolean haveQtyRecords = false;

      // haveQtyRecords is true while rs2 sits on a stock row not yet consumed; once the stock rows
      // run out, every remaining prepack gets INITQTY 0.
      if (rs2.next()) {
        haveQtyRecords = true;
      }

      // Merge join, for example prepacks 1, 2, 3, 5 with stock rows (2,7), (4,9), (5,3): prepack 1
      // gets 0 (1<2); prepack 2 gets 7 (a match, and the cursor moves to 4); prepack 3 gets 0
      // (3<4); prepack 5 gets 3 (the cursor skips from 4 to 5, matches, and the stock is then
      // exhausted). Stock rows whose id is not in PREPACKS insert nothing, and for a repeated
      // stock id only the first row's quantity is used.
      while (rs1.next()) {

        Object prepackObj = rs1.getObject(1);
        int prepackInt = rs1.getInt(1);

        if (haveQtyRecords == true) {

          Object qtyObj = rs2.getObject(1);
          // qtyInt holds the stock row's PREPACKS_ID from column 1, not its quantity; the quantity
          // is read from column 2.
          int qtyInt = rs2.getInt(1);

          // Same id: INITQTY takes the stock quantity, a NULL quantity is stored as NULL, and the
          // stock cursor advances.
          if (prepackInt == qtyInt) {

            Object columnToSet = null;
            columnToSet = rs1.getObject(1);
            if (columnToSet != null) {
              pstat.setObject(1, columnToSet);
            }
            else {
              pstat.setNull(1, Types.INTEGER);
            }
            pstat.setObject(2, storeIdObj);
            columnToSet = rs2.getObject(2);
            if (columnToSet != null) {
              pstat.setObject(3, columnToSet);
            }
            else {
              pstat.setNull(3, Types.INTEGER);
            }
            // PHYSQTY and DIFQTY start at 0; applyCounts fills them later.
            pstat.setObject(4, new Integer(0));
            pstat.setObject(5, new Integer(0));
            pstat.executeUpdate();

            if (!rs2.next()) {
              haveQtyRecords = false;
            }

          }

          else if (prepackInt < qtyInt) {

            // This prepack has no stock row for the store, so INITQTY is 0; the stock cursor stays
            // where it is for the next prepack.
            Object columnToSet = null;
            columnToSet = rs1.getObject(1);
            if (columnToSet != null) {
              pstat.setObject(1, columnToSet);
            }
            else {
              pstat.setNull(1, Types.INTEGER);
            }
            pstat.setObject(2, storeIdObj);
            pstat.setObject(3, new Integer(0));
            pstat.setObject(4, new Integer(0));
            pstat.setObject(5, new Integer(0));
            pstat.executeUpdate();

          }
          else {

            // The stock cursor is behind the prepack cursor, so stock rows below the current
            // prepack id are skipped; the prepack takes the quantity of a stock row with its own
            // id, or 0 when it has none.
            while (prepackInt > qtyInt) {
              if (!rs2.next()) {
                haveQtyRecords = false;
                break;
              }
              qtyInt = rs2.getInt(1);
            }
            // matched is false when the stock ran out during the skip or the skip stopped on a
            // higher id; in the latter case the cursor stays for later prepacks.
            boolean matched = haveQtyRecords && (prepackInt == qtyInt);

            Object columnToSet = null;
            columnToSet = rs1.getObject(1);
            if (columnToSet != null) {
              pstat.setObject(1, columnToSet);
            }
            else {
              pstat.setNull(1, Types.INTEGER);
            }
            pstat.setObject(2, storeIdObj);
            columnToSet = matched ? rs2.getObject(2) : new Integer(0);
            if (columnToSet != null) {
              pstat.setObject(3, columnToSet);
            }
            else {
              pstat.setNull(3, Types.INTEGER);
            }
            pstat.setObject(4, new Integer(0));
            pstat.setObject(5, new Integer(0));
            pstat.executeUpdate();
            // Only a consumed match moves the stock cursor on.
            if (matched && !rs2.next()) {
              haveQtyRecords = false;
            }

          }

        }

        else {

          // No stock rows remain, or none existed, so the prepack is inserted with all quantities
          // at zero.
          Object columnToSet = null;
          columnToSet = rs1.getObject(1);
          if (columnToSet != null) {
            pstat.setObject(1, columnToSet);
          }
          else {
            pstat.setNull(1, Types.INTEGER);
          }
          pstat.setObject(2, storeIdObj);
          pstat.setObject(3, new Integer(0));
          pstat.setObject(4, new Integer(0));
          pstat.setObject(5, new Integer(0));
          pstat.executeUpdate();

        }
      }
      long afterAll = System.currentTimeMillis();
      // Closing and nulling here keeps the finally block from closing or freeing the same objects
      // a second time.
      stmt1.close();
      stmt1 = null;
      stmt2.close();
      stmt2 = null;
      pstat.close();
      pstat = null;
      if (mainConnection != null) {
        mainConnection.freeConnection2();
        mainConnection = null;
      }
      if (stockConnection != null) {
        stockConnection.freeConnection2();
        stockConnection = null;
      }
      if (deleteConnection != null) {
        deleteConnection.freeConnection2();
        deleteConnection = null;
      }
    }
    catch (java.sql.SQLException sqle) {
      // An SQL failure is logged and shown in a dialog; the finally block still releases the
      // statements and connections.
      LatteOut.println("sqle = " + sqle);
      sqle.printStackTrace();
      JOptionPane.showMessageDialog(null, sqle.toString());
    }
    finally {
      try {
        if (stmt1 != null) {
          stmt1.close();
        }
        if (stmt2 != null) {
          stmt2.close();
        }
        if (pstat != null) {
          pstat.close();
        }
      }
      catch (SQLException x) {
        LatteOut.println("8 Exception x = " + x);
      }
      if (mainConnection != null) {
        mainConnection.freeConnection2();
        mainConnection = null;
      }
      if (stockConnection != null) {
        stockConnection.freeConnection2();
        stockConnection = null;
      }
      if (deleteConnection != null) {
        deleteConnection.freeConnection2();
        deleteConnection = null;
      }
    }
  }

  /**
   * Recomputes PHYSQTY and DIFQTY for this store's existing rows. Each statement runs in its own
   * try, so a step that fails shows a warning and the later steps still run.
   */
  public void applyCounts() {

    try {
      mainConnection = database.openSeparateConnection("ApplyCounts");
    }
    catch (Exception x) {
      LatteOut.println("8 Exception x = " + x);
    }

    PreparedStatement pstat = null;

    //Clear the values first, then apply the counted detail
    String clearLine1 = "UPDATE " + prepackTableName + " SET PHYSQTY = 0";
    clearLine1 += " WHERE STORES_ID = " + storeIdObj.toString();

    try {
      pstat = mainConnection.prepareStatement(clearLine1);
      pstat.executeUpdate();
      pstat.close();
      pstat = null;
    }
    catch (Exception ex) {
      JOptionPane.showConfirmDialog(null, ex.toString(), LABundle.getLAString(23),
                                    JOptionPane.CANCEL_OPTION,
                                    JOptionPane.WARNING_MESSAGE);
    }

    String clearLine2 = "UPDATE " + prepackTableName + " SET DIFQTY = 0";
    clearLine2 += " WHERE STORES_ID = " + storeIdObj.toString();

    try {
      pstat = mainConnection.prepareStatement(clearLine2);
      pstat.executeUpdate();
      pstat.close();
      pstat = null;
    }
    catch (Exception ex) {
      JOptionPane.showConfirmDialog(null, ex.toString(), LABundle.getLAString(23),
                                    JOptionPane.CANCEL_OPTION,
                                    JOptionPane.WARNING_MESSAGE);
    }

    // The store filter applies to the updated rows and inside the subquery; the prepack is
    // matched against the row being updated.
    String updatePhys = "UPDATE " + prepackTableName + " SET PHYSQTY = ";
    // Correlated subquery: it sums the CNTPPDET lines that have the row's own PREPACKS_ID and this
    // store. For example, count lines of 3 and 2 give PHYSQTY 5, while a prepack with no count
    // lines gets NULL, since SUM over no rows is NULL.
    updatePhys += " (SELECT SUM(QUANTITY) FROM CNTPPDET WHERE PREPACKS_ID = " +
        prepackTableName + ".PREPACKS_ID ";
    updatePhys += " AND STORES_ID = " + storeIdObj.toString() + ")";
    updatePhys += " WHERE STORES_ID = " + storeIdObj.toString();

    try {
      pstat = mainConnection.prepareStatement(updatePhys);
      pstat.executeUpdate();
      pstat.close();
      pstat = null;
    }
    catch (Exception ex) {
      JOptionPane.showConfirmDialog(null, ex.toString(), LABundle.getLAString(23),
                                    JOptionPane.CANCEL_OPTION,
                                    JOptionPane.WARNING_MESSAGE);
    }

    // Turns the NULL sums from the step above into 0. It must run before the DIFQTY step, because
    // PHYSQTY - INITQTY would otherwise be NULL. It has no STORES_ID filter, so NULL PHYSQTY rows
    // of any store are set to 0.
    String nullPhys = "UPDATE " + prepackTableName + " SET PHYSQTY = 0";
    nullPhys += " WHERE PHYSQTY IS NULL ";

    try {
      pstat = mainConnection.prepareStatement(nullPhys);
      pstat.executeUpdate();
      pstat.close();
      pstat = null;
    }
    catch (Exception ex) {
      JOptionPane.showConfirmDialog(null, ex.toString(), LABundle.getLAString(24),
                                    JOptionPane.CANCEL_OPTION,
                                    JOptionPane.WARNING_MESSAGE);
    }

    // DIFQTY is counted minus expected: with INITQTY 7 and PHYSQTY 5 it becomes -2.
    String updateDif = "UPDATE " + prepackTableName + " SET DIFQTY = ";
    updateDif += " (PHYSQTY - INITQTY)";
    updateDif += " WHERE STORES_ID = " + storeIdObj.toString();

    try {
      pstat = mainConnection.prepareStatement(updateDif);
      pstat.executeUpdate();
      pstat.close();
      pstat = null;
    }
    catch (Exception ex) {
      JOptionPane.showConfirmDialog(null, ex.toString(), LABundle.getLAString(23),
                                    JOptionPane.CANCEL_OPTION,
                                    JOptionPane.WARNING_MESSAGE);

      LatteOut.println("Calc difqty SQL exception = " + ex);
    }

    if (mainConnection != null) {
      mainConnection.freeConnection2();
      mainConnection = null;
    }
  }

  /**
   * Chooses how an incoming record is stored: when backupFlag is set, the superclass handles it;
   * when xmlFlag is set, it is always saved as a new row; otherwise it is first looked up by its
   * condition columns.
   */
  @Override
  protected void matchRecord() {

    if (backupFlag) {
      super.matchRecord();
    }
    else if (xmlFlag) {
      saveNewRow();
    }
    else {
      saveCurrentRow();
    }
  }

  /**
   * Copies every incoming value into its field and saves without a lookup. insertCount rises only
   * when save2 returns normally, because any exception is swallowed and the record is skipped.
   */
  protected void saveNewRow() {
    try {
      for (int i = 0; i < nColumns; i++) {
        if (searchFields[i] != null) {
          searchFields[i].setValue(values[i]);
        }
      }
      query.save2(false, false, true);
      insertCount = insertCount + 1;
    }
    catch (Exception ex) {
    }
  }

  /**
   * Fills only the condition columns as search values, then selects; a hit is handled in place,
   * and a miss is saved as a new row.
   */
  protected void saveCurrentRow() {

    for (int i = 0; i < nColumns; i++) {
      if ( (conditionFlags[i])
          && (searchFields[i] != null)) {
        searchFields[i].setSearch(true);
        searchFields[i].setValue(values[i]);
      }
    }
    try {

      // query.next() tells whether any row matched the search values; only the first match is
      // handled.
      query.selectWithRetryNoRefresh();
      if (query.next()) {
        try {
          // The STORES_ID field's value after the select, compared with the configured store
          // below.
          int fieldStoreId = storeIdField.getInt();
          for (int i = 0; i < nColumns; i++) {
            if (! (conditionFlags[i])) {
              // Columns that have no field are skipped as well, so their current values are kept.
              if ( (searchFields[i] == null)
                  || ( ( (searchFields[i]).getName().equals("QTY"))
                    && ( (fieldStoreId == storeId5)
                         || (viewType == 6))
                  )
                  ) {
                //leave QTY unchanged for this store or in view type 6
                continue;
              }
              else {
                if ( (searchFields[i] != null))
                  searchFields[i].setValue(values[i]);
              }
            }
          }
          // Passes the readOnly flag declared outside this class; matchCount counts a found record
          // only when nothing above has thrown.
          query.deleteCurrent(readOnly);
          matchCount = matchCount + 1;

        }
        catch (Exception ex) {
          // Throwable is caught too, so an Error raised by one record is logged rather than ending
          // the import.
          LatteOut.println("Exception updating Row = " + ex);
        }
        catch (Throwable ex) {
          LatteOut.println("Exception updating Row = " + ex);
        }
      }
      else {
        try {
          for (int i = 0; i < nColumns; i++) {
            if (searchFields[i] != null) {
              searchFields[i].setValue(values[i]);
            }
          }
          // Same insert as saveNewRow, including the silent skip on failure.
          query.save2(false, false, true);
          insertCount = insertCount + 1;

        }
        catch (Exception ex) {
        }
      }
    }
    catch (Exception ex) {
      // A failed select is printed, and the record is dropped without being counted.
      ex.printStackTrace();
    }
  }

  //The detailed form for our physical prepacks
  FormBlock detailForm;

  /**
   * PREPACKS master block; each constructor creates it, but it is placed on the panel only when
   * readOnly is true.
   */
  FormBlock masterForm;

  /**
   * The panel's data set, taken right after setNodes in the constructor.
   */
  UpdatableQuery session;
  /**
   * Field of PREPACKS_ID, made read-only in onSetup.
   */
  FormColumn prepackIdField;
  FormColumn qtyField; //To save from having to do getField more than once
  FormColumn storeIdField; //To save from having to do getField more than once
  Condition filterCondition;
  Condition lookupCondition;
}
