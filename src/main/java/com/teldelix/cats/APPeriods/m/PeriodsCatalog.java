package com.teldelix.cats.APPeriods.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.ExportForm;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.DayRange;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * This AP periods catalog/form combination allows operators to update AP period
 * information.
 **/
public class PeriodsCatalog extends ExportForm {
  String apPeriodsTable = "APPERIODS";

  /**
   * Taken from the bundle's locale table when the instance fields are initialised, using index 1.
   */
  String apPeriodsTitle = LABundle.getLAString(1);

  /**
   * Stays null until the constructor assigns it; loadPeriods relies on that assignment.
   */
  UpdatableQuery apPeriodsQuery = null;

  /**
   * The FormColumns comprising the query and update Resultset's APPERIODS fields.
   */
  FormColumn[] fieldDefs =
    {
      new FormColumn(
          "APPERIODS",
          "APPERIODS_ID",
          true,
          2,
          0,
          true,
          null,
          null,
          null,
          false,
          false,
          true,
          false,
          FieldType.INTEGER_RANGE,
          LABundle.getLAString(2),
          LABundle.getLAString(3),
          "helpID",
          2,
          0,
          2,
          1,
          0.5,
          0.0,
          10,
          2,
          margins,
          true,
          true,
          0,
          null),
      new FormColumn(
          "APPERIODS",
          "APPERIOD",
          false,
          0,
          0,
          true,
          null,
          null,
          null,
          false,
          false,
          true,
          false,
          FieldType.SHORT_TEXT,
          LABundle.getLAString(4),
          LABundle.getLAString(5),
          "helpID",
          0,
          0,
          2,
          1,
          0.5,
          0.0,
          10,
          1,
          margins,
          true,
          true,
          1,
          null),
      new FormColumn(
          "APPERIODS",
          "MINDAYS",
          false,
          0,
          0,
          true,
          null,
          null,
          null,
          false,
          false,
          true,
          false,
          FieldType.INTEGER_RANGE,
          LABundle.getLAString(6),
          LABundle.getLAString(7),
          "helpID",
          0,
          1,
          2,
          1,
          0.5,
          0.0,
          10,
          2,
          margins,
          true,
          true,
          2,
          null),
      new FormColumn(
          "APPERIODS",
          "MAXDAYS",
          false,
          0,
          0,
          true,
          null,
          null,
          null,
          false,
          false,
          true,
          false,
          FieldType.INTEGER_RANGE,
          LABundle.getLAString(8),
          LABundle.getLAString(9),
          "helpID",
          2,
          1,
          2,
          1,
          0.5,
          0.0,
          10,
          2,
          margins,
          true,
          true,
          3,
          null) };

  // For easy access to catalog functions
  FormColumn minDaysField;

  FormColumn maxDaysField;

  /**
   * These handles are looked up by column name after setBlocks. They give the values of the row
   * that apPeriodsQuery is positioned on.
   */
  FormColumn idField;

  /**
   * Creates a new AP Periods catalog.
   * 
   * @param database
   *          the database connection
   * @param stationNumber
   *          the station number
   * @param helpBroker
   *          the help broker
   */
  public PeriodsCatalog(
      DatabaseConnection database,
      int stationNumber,
      HelpBroker helpBroker,
      LicensedAction settings,
      int windowMode,
      Color backColor) throws Exception {
    // Instance fields such as fieldDefs are initialised only after this call returns. They are
    // ready for setBlocks but not inside the superclass constructor.
    super(LABundle.getLAString(1), backColor);
    // A single APPERIODS block built from fieldDefs. It must come before getField, which finds
    // columns by their names in this block.
    setNodes(
        new FormBlock[] { new FormBlock(
            database,
            "APPERIODS",
            false,
            null,
            null,
            null,
            null,
            null,
            0,
            0,
            0,
            0,
            0.0,
            0.0,
            10,
            2,
            margins,
            fieldDefs,
            null) });
    // These names must match the column names in fieldDefs, which are MINDAYS, MAXDAYS and
    // APPERIODS_ID.
    minDaysField = getField("MINDAYS");
    maxDaysField = getField("MAXDAYS");
    idField = getField("APPERIODS_ID");
    apPeriodsQuery = getDataSet();
  }

  /**
   * Loads the AP Periods into memory.
   * 
   * @return the vector of DayRanges loaded from the database
   */
  public Vector loadPeriods() {
    // If the query or any row throws, the error is logged and rethrown as an unchecked
    // exception.
    Vector loadedPeriods = new Vector();
    try {
      // The select runs again on every call, so each load reflects the current table.
      apPeriodsQuery.selectWithRetry();
      while (apPeriodsQuery.next()) {
        // The DayRange arguments are minimum days, maximum days, then ID. One range is added per
        // row, in result order.
        loadedPeriods.add(new DayRange(minDaysField.getInt(), maxDaysField.getInt(), idField
            .getInt()));
      }
    } catch (Exception x) {
      LatteOut.println("Exception x = " + x);
      x.printStackTrace();
      throw new RuntimeException(x);
    }
    return loadedPeriods;
  }
}
