/*
 * Slip document form that shows one slip header with either an item-line grid or a pre-pack grid,
 * prints the current slip through a printer driver class or a report, looks slips up by number,
 * store and type, and imports slip headers, lines and pre-pack lines while posting the matching
 * stock movements. The constructor fixes the table names, builds the header, employee and two grid
 * blocks, and links the grids to their lookup tables. It then binds the column fields that every
 * later method reads. Header lookups share one header query: each private query builder resets the
 * query flags, rebuilds the conditions and sets its own ...Queried flag, and the public find
 * methods fill in column values before running the select. Import goes through matchRecord, which
 * either defers to DocumentForm or inserts headers first and then lines, and lines whose header is
 * not on file are only logged.
 */
package com.teldelix.docs.Slips.m;

import java.util.Vector;
import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.qualavan.util.ClassFinder;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocumentForm;
import com.teldelix.drivers.AbstractPrintPrePackSlip;
import com.teldelix.drivers.AbstractPrintSlip;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PriceLine;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;

import javax.help.HelpBroker;

/**
 * Works for all four slip types (1 to 4) and for any header, detail and pre-pack table set passed
 * to the longest constructor. Much of its state is held in fields that DocumentForm also reads, so
 * the constructor must finish binding them before any other method is called.
 */
public class SlipForm extends DocumentForm {
  /**
   * Read only by matchRecord: when true, the import defers to DocumentForm's matching instead of
   * inserting lines here.
   */
  protected boolean autoMatch;
  protected FormColumn brandNameColumn;
  protected boolean driverReady;
  protected FormColumn eanUpcColumn;
  protected FormColumn exportGlColumn;
  protected FormColumn extVatColumn;
  protected boolean inBatch;
  protected FormColumn itemCodeColumn;
  /**
   * A 2-pixel inset on every side, passed to every column and block built in the constructor, so
   * changing it moves the whole layout at once.
   */
  protected java.awt.Insets layoutDefaults = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn numBartsColumn;
  protected FormColumn outSlipNumCopy;
  protected FormColumn ppNumBartsColumn;
  protected FormColumn ppSlipTotColumn;
  protected FormColumn ppSlipTotCostColumn;
  protected FormColumn prePackFlag;
  protected FormColumn prepackAdjustIdColumn;
  protected FormColumn prepackItemIdColumn;
  protected FormColumn prepackLineNoColumn;
  protected FormColumn prepackQtyColumn;
  protected FormColumn prepackStoreIdColumn;
  protected int rowCount;
  protected FormColumn secSizeColumn;
  protected Vector sizeValues;
  protected FormColumn slipDateColumn;
  protected FormColumn slipLstPriceColumn;
  protected FormColumn slipQtyColumn;
  protected FormColumn slipTypeColumn;
  protected FormColumn storesIdDetailColumn;
  protected FormColumn styleIdColumn;
  protected boolean useBrand;
  protected boolean useBrandLabels;
  protected boolean useColorLabels;


   /**
    * This subclass of DocumentForm is for all Slip documents
*/

  Date today = new Date(System.currentTimeMillis());
  /**
   * The Boolean written into each detail line's MATCHED cell by postAll and applyStock.
   */
  Boolean trueValue = new Boolean(true);

  // Slip Tables
  private FormBlock headerTable;       // SlipsTable
  /**
   * Holds the employee name and last name that printSlipDocument joins into the employee name on a
   * driver-printed slip.
   */
  private FormBlock employeeTable;     // Employees Table for name lookup
  private FormBlock detailTable;
  /**
   * Holds the pre-pack table name so that applyConditions and insertOrUpdateLines can tell which
   * table is being written.
   */
  private FormBlock prepackTable;

  // Document Properties
  boolean reportOption = false;
  /**
   * Set from the user's edit right in the constructor, before the permissions are cleared.
   */
  boolean locked = false;
  String headerTableName;           // Actual Table Name - SLIPS
  String headerKeyName;             // Actual Key Name SLIPS_ID
  String detailTableName;           // Actual Table Name - SLIPDET
  String prepackTableName;          // Actual Table Name - SLIPPPDET
  /**
   * The form's own data set, restricted by slip type in the constructor; every find, filter and
   * order method below changes this one query, so they affect each other.
   */
  UpdatableQuery headerQuery = null;
  UpdatableQuery detailQuery = null;  // SlipsDetailTableQuery
  /**
   * Refreshed from PRINTFLAG just before each driver printout and passed to the printer's header
   * call.
   */
  boolean printedFlag = false;

  // SlipForm Properties
  String messageLine1 = null;
  /**
   * messageLine1, messageLine2, reportName, driverName and useDriver are all loaded from
   * docsConfig in the constructor, under keys chosen by the slip type and the print flag.
   */
  String messageLine2 = null;
  String reportName = null;
  String driverName = null;
  Boolean useDriver = null;

  /**
   * Only one of the two printers is created, depending on the print flag given to the constructor;
   * it stays null if the driver class cannot be found or created.
   */
  AbstractPrintSlip printSlip = null;
  AbstractPrintPrePackSlip prePackPrintSlip = null;

  /* Columns */
  // Header Columns
  protected FormColumn employeeIdColumn;      // "EMPLOYEES_ID"
  protected FormColumn lastNameColumn;        // "EMPLOYEES.LASTNAME"
  protected FormColumn nameColumn;            // "EMPLOYEES.NAME"
  protected FormColumn fromStoreColumn;       // "FROMSTORE"
  protected FormColumn inSlipNumColumn;       // "INSLIPNUM"
  protected FormColumn outSlipNumColumn;      // "OUTSLIPNUM"
  protected FormColumn propSlipNumColumn;     // "PROPSLIPNUM"
  protected FormColumn matchedColumn;         // "MATCHED"
  protected FormColumn noErrorsColumn;        // "NOERRORS"
  protected FormColumn orgIdColumn;           // "ORG_ID"
  protected FormColumn notesColumn;           // "NOTES"
  protected FormColumn detailSlipIdColumn;    // Header key column
  protected FormColumn slipRefColumn;         // "SLIPREF"
  protected FormColumn slipIdColumn;          // Header key column
  protected FormColumn printFlagColumn;       // "PRINTFLAG"
  protected FormColumn stationColumn;         // "STATION"
  protected FormColumn slipSubTotColumn;      // "SLIPSUBTOT"
  protected FormColumn toStoreColumn;         // "TOSTORE"
  protected FormColumn slipTotColumn;         // "SLIPTOT"
  protected FormColumn transportColumn;       // "TRANSPORT"
  protected FormColumn vatColumn;             // "VAT"

  // Detail Columns
  protected FormColumn itemPriceColumn;       // "ITEMS.ITEMPRICE"
  protected FormColumn itemVatColumn;         // "SLPITEMVATP"
  protected FormColumn styleVendorColumn;     // "STYLES.VENDNAME"
  protected FormColumn detailMatchedColumn;   // "MATCHED"
  protected FormColumn detailHeaderIdColumn;  // Detail key column
  protected FormColumn destStoresIdDetailColumn;  // "DESTSTORES_ID"
  protected FormColumn auditMarkColumn;         // "AUDITMARK"

  /* Update Conditions */
  Condition toStoreFilter = null;
  /**
   * These conditions are rebuilt by the private query builders and are bound to columns, so a find
   * call only needs to set column values before selecting.
   */
  Condition outSlipFilter = null;
  Condition slipTypeFilter = null;
  Condition storeFilter2 = null;
  Condition propSlipFilter = null;
  Condition outSlipNumFilter = null;
  Condition toStoreNumFilter = null;
  Condition errorFilter = null;
  Condition slipTypeOrderFilter = null;
  Condition slipIdFilter = null;
  Condition glExportFilter = null;
  Condition dateFilter = null;
  /**
   * Each flag records that the matching query builder's conditions are now on the header query;
   * resetQueryFlags clears them all, so at most one stays true after a builder runs.
   */
  boolean exportQueried = false;
  boolean slipIdQueried = false;
  boolean fromStoreQueried = false;
  boolean toStoreQueried = false;
  boolean adjustQueried = false;
  boolean outSlipQueried = false;
  boolean propSlipQueried = false;

  // Import Properties
  int lastStoreNum = 0;
  /**
   * lastStoreNum and lastOrgId are compared with each imported line's store and order id, and a
   * header lookup runs only when one of them differs.
   */
  int lastOrgId = 0;
  int detailSlipId = 0;
  int lastSlipType = 0;
  Value lastDocDate = new Value();
  Condition storeOrgFilter;
  Condition orgFilter;
  Condition stockStoreFilter;
  Condition stockLineFilter;
  Condition lineNoFilter;
  /**
   * A zero Value used in applyConditions as the expression for the header-id conditions on the
   * detail and pre-pack queries.
   */
  Value zeroValue = new Value(new Integer(0));


/**
 * Constructor For Main Slip Form
 * @param conn Initialized Database Connection
 * @param formMode Initial Form Mode
 * @param hb Help Broker
 * @param lic Licensed Parent Action
 * @param dBits Display Bits
 * @param sc TitleBar Color From Application
 * @param titleBar Title String From Application
 * @param slipType Integer Type = 1, 2, 3, or 4
 * @param perms Class Containing Permissions for Current User
*/

  public SlipForm (DatabaseConnection conn, int formMode, HelpBroker hb,
                   LicensedAction lic, int dBits, Color sc, String titleBar, int slipType,
                   Permissions perms)
                   throws Exception {
    // Delegates with print set to false, so the item-line grid is shown and the out-slip or
    // in-slip print settings are loaded.
    this (conn, formMode, hb, lic, dBits, sc, titleBar, slipType, perms, false);
  }

/**
 * Constructor For Main Slip Form
 * @param conn Initialized Database Connection
 * @param formMode Initial Form Mode
 * @param hb Help Broker
 * @param lic Licensed Parent Action
 * @param dBits Display Bits
 * @param sc TitleBar Color From Application
 * @param titleBar Title String From Application
 * @param slipType Integer Type = 1, 2, 3, or 4
 * @param perms Class Containing Permissions for Current User
 * @param print true to use the prepack detail grid
*/

  public SlipForm (DatabaseConnection conn, int formMode, HelpBroker hb,
                   LicensedAction lic, int dBits, Color sc, String titleBar, int slipType,
                   Permissions perms, boolean print)
                   throws Exception {
    // Delegates with the default SLIPS, SLIPS_ID, SLIPDET and SLIPPPDET table and key names.
    this (conn, formMode, hb, lic, dBits, sc, titleBar, slipType, perms, print,
          "SLIPS", "SLIPS_ID", "SLIPDET", "SLIPPPDET");
  }

/**
 * Constructor For Main Slip Form
 * @param conn Initialized Database Connection
 * @param formMode Initial Form Mode
 * @param hb Help Broker
 * @param lic Licensed Parent Action
 * @param dBits Display Bits
 * @param sc TitleBar Color From Application
 * @param titleBar Title String From Application
 * @param slipType Integer Type = 1, 2, 3, or 4
 * @param perms Class Containing Permissions for Current User
 * @param print true to use the prepack detail grid
 * @param hName Header Table Name
 * @param kName Header Key Name
 * @param dName Detail Table Name
 * @param ppName PrePack Table Name
*/

  public SlipForm (DatabaseConnection conn, int formMode, HelpBroker hb,
                   LicensedAction lic, int dBits, Color sc, String titleBar, int slipType,
                   Permissions perms, boolean print, String hName, String kName,
                   String dName, String ppName)
                   throws Exception {

    // Establish Basic Form Settings
    super (conn, titleBar, sc, formMode, hb, lic, dBits, print);
    // The cost and edit rights are read before perms.clear(), because afterwards the object no
    // longer holds them.
    reportOption = perms.getCanSeeCosts();
    locked = perms.getCanEdit();
    // The form is handed a cleared permission set; postAll and applyStock grant edit only for the
    // length of their own update.
    perms.clear();
    setPermissions (perms);
    headerTableName = hName;
    headerKeyName = kName;
    detailTableName = dName;
    prepackTableName = ppName;

    // Header columns. The key, DLM, ORG_ID and DESTSTORES_ID columns have no label. NUMBARTS and
    // SLIPTOT take !print, and PPNUMBARTS and PPSLIPTOT take print, so which pair is used follows
    // the grid being shown.
    FormColumn[] columns = {
      // Header Table Columns
      new FormColumn (hName, kName, true, 0, 0, true, new Integer(0), null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString (1), LABundle.getLAString (2), "helpID",
        0, 0, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn (hName, "DLM", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.DATE_TIME_FIELD, "", "", "helpID",
        0, 0, 0, 0, 0, 0, 10, 1, layoutDefaults, false, false, 0, null),
      new FormColumn (hName, "ORG_ID", false, 1, 0, true, new Integer(0), null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID",
        0, 0, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn (hName, "OUTSLIPNUM", false, 0, 1, true, new Long(0), null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString (77), LABundle.getLAString (78), "helpID",
        0, 0, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 0, null),
      new FormColumn (hName, "INSLIPNUM", false, 0, 0, true, new Long(0), null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString (7), LABundle.getLAString (8), "helpID",
        2, 0, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 0, null),
      new FormColumn (hName, "PREPACKFLAG", false, 0, 0, true, new Boolean(false), null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID",
        6, 0, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn (hName, "SLIPDATE", false, 0, 0, true, today, null, null,
        false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString (11), LABundle.getLAString (12), "helpID",
        4, 0, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 0, null),
      new FormColumn (hName, "EXPORTGL", false, 0, 0, true, new Boolean(false), null, null,
        false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString (93), LABundle.getLAString (94), "helpID",
        6, 0, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 0, null),
      new FormColumn (hName, "STORES_ID", false, 2, 0, true, null, null, null,
        false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString (13), LABundle.getLAString (14), "helpID",
        0, 2, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn (hName, "STATION", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString (15), LABundle.getLAString (16), "helpID",
        0, 2, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn (hName, "FROMSTORE", false, 0, 2, true, null, null, null,
        false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString (13), LABundle.getLAString (17), "helpID",
        0, 1, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 2,
        new ColumnRelation ("STORES", "STORECODE", "STORES_ID")),
      new FormColumn (hName, "PROPSLIPNUM", false, 0, 0, true, new Long(0), null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID",
        0, 1, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn (hName, "SLIPTYPE", false, 0, 4, true, null, null, null,
        false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString (79), LABundle.getLAString (80), "helpID",
        0, 2, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 2,
        new ColumnRelation ("SLIPTYPES", "SLIPTYPE", "SLIPTYPES_ID")),
      new FormColumn (hName, "TOSTORE", false, 0, 3, true, new Integer(0), null, null,
        false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString (18), LABundle.getLAString (19), "helpID",
        2, 1, 2, 1, .75, 0, 13, 2, layoutDefaults, true, true, 2,
        new ColumnRelation ("STORES", "STORECODE", "STORES_ID")),
      new FormColumn (hName, "TRANSPORT", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString (9), LABundle.getLAString (10), "helpID",
        2, 2, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 2,
        new ColumnRelation ("TRANSPORT", "TRANSPORT", "TRANSPORT_ID")),
      new FormColumn (hName, "PRINTFLAG", false, 0, 0, true, null, null, null,
        false, false, false, true, FieldType.INTEGER_BOX, LABundle.getLAString (20), LABundle.getLAString (21), "helpID",
        0, 3, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 5, null),
      new FormColumn (hName, "SLIPREF", false, 0, 0, true, new Long(0), null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString (22), LABundle.getLAString (23), "helpID",
        2, 3, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 4, null),
      new FormColumn (hName, "MATCHED", false, 0, 0, true, new Boolean(false), null, null,
        false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString (24), LABundle.getLAString (25), "helpID",
        4, 3, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 5, null),
      new FormColumn (hName, "NOERRORS", false, 0, 0, true, new Boolean(false), null, null,
        false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString (26), LABundle.getLAString (27), "helpID",
        6, 3, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 5, null),
      new FormColumn (hName, "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString (28), LABundle.getLAString (29), "helpID",
        0, 0, 0, 0, 0, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn (hName, "NUMBARTS", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString (30), LABundle.getLAString (31), "helpID",
        4, 18, 2, 1, .5, 0, 10, 2, layoutDefaults, !print, true, 0, null),
      new FormColumn (hName, "PPNUMBARTS", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString (30), LABundle.getLAString (95), "helpID",
        4, 18, 2, 1, .5, 0, 10, 2, layoutDefaults, print, true, 0, null),
      new FormColumn (hName, "SLIPSUBTOT", false, 0, 0, true, new Double(0), null, null,
        false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString (32), LABundle.getLAString (96), "helpID",
        6, 18, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 0, null),
      new FormColumn (hName, "VAT", false, 0, 0, true, new Double(0), null, null,
        false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString (81), LABundle.getLAString (82), "helpID",
        6, 19, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 0, null),
      new FormColumn (hName, "SLIPTOT", false, 0, 0, true, new Double(0), null, null,
        false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString (36), LABundle.getLAString (97), "helpID",
        6, 20, 2, 1, .5, 0, 10, 2, layoutDefaults, !print, true, 0, null),
      new FormColumn (hName, "PPSLIPTOT", false, 0, 0, true, new Double(0), null, null,
        false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString (36), LABundle.getLAString (97), "helpID",
        6, 20, 2, 1, .5, 0, 10, 2, layoutDefaults, print, true, 0, null),
      new FormColumn (hName, "PPSLIPTOTCOST", false, 0, 0, true, new Double(0), null, null,
        false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID",
        6, 20, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn (hName, "NOTES", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString (38), LABundle.getLAString (39), "helpID",
        0, 18, 4, 3, 0, 0, 10, 1, layoutDefaults, true, true, 0, null),

      // Hidden columns
      new FormColumn (hName, "DESTSTORES_ID", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID",
        0, 0, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
    };

    // Employee columns, used to show the name of the employee on the slip; the printed slip joins
    // NAME and LASTNAME from here.
    FormColumn[] empColumns = {
      // Employees Table Columns
      new FormColumn ("EMPLOYEES", "EMPLOYEES_ID", true, 0, 0, true, new Integer(0), null, null,
        false, true, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString (28), LABundle.getLAString (29), "helpID",
        0, 0, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn ("EMPLOYEES", "EMPNUM", false, 0, 0, true, null, null, null,
        false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString (40), LABundle.getLAString (41), "helpID",
        0, 0, 2, 1, .5, 0, 10, 2, layoutDefaults, true, true, 0, null),
      new FormColumn ("EMPLOYEES", "NAME", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString (42), LABundle.getLAString (43), "helpID",
        4, 1, 4, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn ("EMPLOYEES", "LASTNAME", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString (44), LABundle.getLAString (45), "helpID",
        4, 2, 4, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
    };

    // Columns For the Detail
    FormColumn[] dColumns = {
      // Items Table Columns
      new FormColumn ("ITEMS", "STYLES_ID", false, 0, 0, true, null, null, null,
        false, true, false, false, FieldType.INTEGER_RANGE, "", "", "helpID",
        0, 5, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn ("ITEMS", "EANUPC", false, 0, 0, false, null, null, null,
        false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID",
        null, false, false, 0, null),

      // Detail Table Columns
      new FormColumn (dName, "COST", false, 0, 0, false, null, null, null,
        false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID",
        2, 11, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn (dName, kName, true, 0, 0, true, new Integer(0), null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString (46), LABundle.getLAString (47), "helpID",
        null, false, false, 0, null),
      new FormColumn (dName, "DLM", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.DATE_TIME_FIELD, "", "", "helpID",
        null, false, false, 0, null),
      new FormColumn (dName, "LINE_NO", true, 0, 0, true, new Integer(0), null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString (48), LABundle.getLAString (49), "helpID",
        null, false, false, 0, null),
      new FormColumn (dName, "STORES_ID", false, 0, 0, true, new Integer(0), null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID",
        null, false, false, 0, null),
      new FormColumn (dName, "SCAN", true, 0, 0, true, new Integer(0), null, null,
        false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString (5), LABundle.getLAString (50), "helpID",
        new Integer(3), false, false, 0, null),
      new FormColumn (dName, "ITEMS_ID", true, 0, 0, true, new Integer(0), null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString (51), LABundle.getLAString (52), "helpID",
        new Integer(2), true, true, 0, null),

      // Styles Table Columns
      new FormColumn ("STYLES", "STYLE", false, 0, 0, true, null, null, null,
        false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString (53), LABundle.getLAString (54), "helpID",
        new Integer(4), true, false, 0, null),
      new FormColumn ("STYLES", "VENDNAME", false, 0, 0, true, null, null, null,
        false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString (55), LABundle.getLAString (54), "helpID",
        new Integer(2), purchaseDesc, false, 0, null),
      new FormColumn ("BRANDS", "BRAND", false, 0, 0, true, null, null, null,
        false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString (84), LABundle.getLAString (54), "helpID",
        new Integer(3), useBrand, false, 0, null),

      // Items Table Columns
      new FormColumn ("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null,
        false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString (85), LABundle.getLAString (86), "helpID",
        new Integer(2), itemCodeScreen, false, 0, null),
      new FormColumn ("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null,
        false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString (87), LABundle.getLAString (88), "helpID",
        new Integer(2), itemDescScreen, false, 0, null),
      new FormColumn ("ITEMS", "MANUFNUM", false, 0, 0, true, null, null, null,
        false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString (89), LABundle.getLAString (90), "helpID",
        new Integer(2), manufNumScreen, false, 0, null),
      new FormColumn ("COLORS", "COLOR", false, 0, 0, true, null, null, null,
        false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString (56), LABundle.getLAString (57), "helpID",
        new Integer(2), colorScreen, false, 0, null),
      new FormColumn ("SIZES", "SSIZE", false, 0, 0, true, null, null, null,
        false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString (58), LABundle.getLAString (59), "helpID",
        new Integer(2), sizeScreen, false, 0, null),
      new FormColumn ("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null,
        false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString (60), LABundle.getLAString (61), "helpID",
        new Integer(2), secSizeScreen, false, 0, null),

      // Continue Detail Columns
      new FormColumn (dName, "SLIPQTY", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString (62), LABundle.getLAString (63), "helpID",
        new Integer(2), true, true, 0, null),
      new FormColumn (dName, "SLPITEMVATP", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID",
        null, false, false, 0, null),
      new FormColumn (dName, "SLIPLSTPRICE", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString (64), LABundle.getLAString (65), "helpID",
        new Integer(2), true, false, 0, null),
      new FormColumn (dName, "NETPRICE", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString (66), LABundle.getLAString (67), "helpID",
        new Integer(2), false, false, 0, null),
      new FormColumn (dName, "EXTPRICE", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString (68), LABundle.getLAString (69), "helpID",
        new Integer(2), true, false, 0, null),
      new FormColumn (dName, "EXTVAT", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID",
        null, false, false, 0, null),
      new FormColumn (dName, "DESTSTORES_ID", false, 0, 0, true, null, null, null,
        false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID",
        0, 0, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
      new FormColumn (dName, "MATCHED", false, 0, 0, true, new Boolean(false), null, null,
        false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString (24), LABundle.getLAString (70), "helpID",
        new Integer(1), true, false, 0, null),
      new FormColumn (dName, "AUDITMARK", false, 0, 0, true, new Boolean(false), null, null,
        false, false, false, false, FieldType.INTEGER_BOX, "", "", "helpID",
        2, 4, 2, 1, .5, 0, 10, 2, layoutDefaults, false, false, 0, null),
    };

    // Runs before the blocks array is built; the pre-pack grid below is given prePackColumns.
    buildColumns (ppName, kName, reportOption, false, "");

    // The header block is keyed on kName. Both grids join to the header through kName and are
    // ordered by LINE_NO, and they share the same layout, so they take the same place on screen.
    FormBlock[] blocks = {
      // Slips Table
      headerTable = new FormBlock (conn, hName, false, null, null, kName,
        null, null, 0, 0, 8, 31, 0, 0, 10, 2, layoutDefaults, columns, null),
      employeeTable = new FormBlock (conn, "EMPLOYEES", true, LABundle.getLAString (72), null,
          "EMPLOYEES_ID", "EMPLOYEES_ID", "EMPLOYEES_ID", 4, 1, 4, 2, .5, 0, 10, 2,
          layoutDefaults, empColumns, null),
      // Detail Table
      detailGrid = new MultiTableForm (conn, dName, false, null, "LINE_NO", kName,
          kName, 0, 4, 8, 14, .8, .8, 10, 1, layoutDefaults, dColumns, null),
      prePackGrid = new MultiTableForm (conn, ppName, false, null,
          "LINE_NO", kName, kName, 0, 4, 8, 14, .8, .8, 10, 1,
          layoutDefaults, prePackColumns, null)
    };

    // These links chain the detail table to ITEMS and, through it, to COLORS, SIZES, SECSIZES,
    // STYLES and then BRANDS, which supply the STYLE, COLOR, SSIZE, SECSIZE and BRAND columns of
    // the detail grid.
    detailGrid.createLink (dName, "ITEMS_ID", "ITEMS", "ITEMS_ID");
    detailGrid.createLink ("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
    detailGrid.createLink ("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
    detailGrid.createLink ("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
    detailGrid.createLink ("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
    detailGrid.createLink ("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");

    // The pre-pack grid reaches STYLES, COLORS and SIZERUN through PREPACKS instead of ITEMS.
    prePackGrid.createLink (ppName, "PREPACKS_ID", "PREPACKS", "PREPACKS_ID");
    prePackGrid.createLink ("PREPACKS", "STYLES_ID", "STYLES", "STYLES_ID");
    prePackGrid.createLink ("PREPACKS", "COLORS_ID", "COLORS", "COLORS_ID");
    prePackGrid.createLink ("PREPACKS", "SIZERUN_ID", "SIZERUN", "SIZERUN_ID");

    // Only one grid is visible: the pre-pack grid when print is true, otherwise the item-line
    // grid.
    if (print == false) prePackGrid.setVisible (false);
    else detailGrid.setVisible (false);

    // The header, employee and both grid blocks are registered with the form; the lookups that
    // follow read the grids' columns.
    setNodes (blocks);

    // Brand labels take priority over colour labels: only one of the two label sets is applied,
    // and the colour set leaves the size label as it is.
    if (useBrandLabels) {
      detailGrid.findColumnInTable ("STYLES", "STYLE").setLabel (LABundle.getLAString (73));
      detailGrid.findColumnInTable ("COLORS", "COLOR").setLabel (LABundle.getLAString (74));
      detailGrid.findColumnInTable ("SIZES", "SSIZE").setLabel (LABundle.getLAString (75));
      detailGrid.findColumnInTable ("SECSIZES", "SECSIZE").setLabel (LABundle.getLAString (76));
    } else if (useColorLabels) {
      detailGrid.findColumnInTable ("STYLES", "STYLE").setLabel (LABundle.getLAString (73));
      detailGrid.findColumnInTable ("COLORS", "COLOR").setLabel (LABundle.getLAString (91));
      detailGrid.findColumnInTable ("SECSIZES", "SECSIZE").setLabel (LABundle.getLAString (92));
    }

    // Set Form's Query on the Header Table
    headerQuery = getDataSet();
    // The header query starts with a single SLIPTYPE condition; for slipType 2 this compares
    // SLIPTYPE with "2". Later find methods replace this condition.
    headerQuery.clearConditions();
    headerQuery.addEqualityCondition (hName, "SLIPTYPE", " = ",
      new Integer (slipType).toString());

    // Save a Reference to the Details Query
    detailQuery = detailGrid.getQuery();

    // print false reads the outslip or inslip keys, and print true reads the ppoutslip or ppinslip
    // keys. Types 1 and 3 use the out keys and types 2 and 4 use the in keys, so any other type
    // leaves all five settings null.
    if (print == false) {
      if (slipType == 1 || slipType == 3) {
        messageLine1 = docsConfig.getString ("outslip.message1");
        messageLine2 = docsConfig.getString ("outslip.message2");
        reportName = docsConfig.getEntry ("outslip.report").toString();
        driverName = docsConfig.getEntry ("outslip.driver").toString();
        useDriver = (Boolean)docsConfig.getEntry ("outslip.useDriver");
      } else if (slipType == 2 || slipType == 4) {
        messageLine1 = docsConfig.getString ("inslip.message1");
        messageLine2 = docsConfig.getString ("inslip.message2");
        reportName = docsConfig.getEntry ("inslip.report").toString();
        driverName = docsConfig.getEntry ("inslip.driver").toString();
        useDriver = (Boolean)docsConfig.getEntry ("inslip.useDriver");
      }
      // Proposed slips keep their lines in their own tables, which the out-slip report does not read.
      if (hName.equals ("PROPSLIPS")) reportName = "\\Main\\Reports\\docs\\Slips\\PropSlip.rpt";
      // A driver name is looked up as a class. If the class is missing or cannot be created,
      // driverReady stays false and printSlipDocument later returns without printing.
      if (useDriver) {  // Using Driver - Open Driver
        ClassFinder finder = new ClassFinder();
        try {
          // findClass returns null when the class is not found, and that case sets driverReady to
          // false.
          java.lang.Class driver = finder.findClass (driverName);
          if (driver == null) {
            driverReady = false;
          } else {
            driverReady = true;
            try {
              // The driver class must extend AbstractPrintSlip; a failed cast or constructor lands
              // in the catch below and marks the driver as not ready.
              printSlip = (AbstractPrintSlip)driver.newInstance();
              printSlip.setPort (docportIsCom, lptPort, docBaudRate, usbPort);
            } catch (Exception x) {
              LatteOut.println ("Exception opening driver = " + x);
              driverReady = false;
            }
          }
        } catch (Exception x) {
          LatteOut.println ("Exception 2 opening driver = " + x);
          driverReady = false;
        }
      } else {    // Printing Reports
        // Report printing needs no driver, so the form counts as ready.
        driverReady = true;
      }
    } else {
      // The same driver loading as above, but the class must extend AbstractPrintPrePackSlip and
      // is stored in prePackPrintSlip.
      if (slipType == 1 || slipType == 3) {
        messageLine1 = docsConfig.getString ("ppoutslip.message1");
        messageLine2 = docsConfig.getString ("ppoutslip.message2");
        reportName = docsConfig.getEntry ("ppoutslip.report").toString();
        driverName = docsConfig.getEntry ("ppoutslip.driver").toString();
        useDriver = (Boolean)docsConfig.getEntry ("ppoutslip.useDriver");
      } else if (slipType == 2 || slipType == 4) {
        messageLine1 = docsConfig.getString ("ppinslip.message1");
        messageLine2 = docsConfig.getString ("ppinslip.message2");
        reportName = docsConfig.getEntry ("ppinslip.report").toString();
        driverName = docsConfig.getEntry ("ppinslip.driver").toString();
        useDriver = (Boolean)docsConfig.getEntry ("ppinslip.useDriver");
      }
      if (useDriver) {
        ClassFinder finder = new ClassFinder();
        try {
          java.lang.Class driver = finder.findClass (driverName);
          if (driver == null) {
            driverReady = false;
          } else {
            driverReady = true;
            try {
              prePackPrintSlip = (AbstractPrintPrePackSlip)driver.newInstance();
              prePackPrintSlip.setPort (docportIsCom, lptPort, docBaudRate, usbPort);
            } catch (Exception x) {
              LatteOut.println ("Exception opening driver = " + x);
              driverReady = false;
            }
          }
        } catch (Exception x) {
          LatteOut.println ("Exception 2 opening driver = " + x);
          driverReady = false;
        }
      } else {
        driverReady = true;
      }
    }

    // Header fields are bound by column name; the methods below read and write the current header
    // row through them.
    employeeIdColumn = getField ("EMPLOYEES_ID");
    lastNameColumn = findField ("EMPLOYEES", "LASTNAME");
    nameColumn = findField ("EMPLOYEES", "NAME");
    fromStoreColumn = getField ("FROMSTORE");
    inSlipNumColumn = getField ("INSLIPNUM");
    outSlipNumColumn = getField ("OUTSLIPNUM");
    propSlipNumColumn = getField ("PROPSLIPNUM");
    // outSlipNumCopy and outSlipNumColumn are bound to the same OUTSLIPNUM field, as are
    // detailSlipIdColumn and slipIdColumn to the key field.
    outSlipNumCopy = getField ("OUTSLIPNUM");
    prePackFlag = getField ("PREPACKFLAG");
    matchedColumn = getField ("MATCHED");
    noErrorsColumn = getField ("NOERRORS");
    numBartsColumn = getField ("NUMBARTS");
    orgIdColumn = getField ("ORG_ID");
    notesColumn = getField ("NOTES");
    slipDateColumn = getField ("SLIPDATE");
    exportGlColumn = getField ("EXPORTGL");
    detailSlipIdColumn = getField (kName);
    slipRefColumn = getField ("SLIPREF");
    slipIdColumn = getField (kName);
    slipTypeColumn = getField ("SLIPTYPE");
    printFlagColumn = getField ("PRINTFLAG");
    stationColumn = getField ("STATION");
    storesIdColumn = getField ("STORES_ID");
    slipSubTotColumn = getField ("SLIPSUBTOT");
    toStoreColumn = getField ("TOSTORE");
    destStoresIdColumn = getField ("DESTSTORES_ID");

    slipTotColumn = getField ("SLIPTOT");
    transportColumn = getField ("TRANSPORT");
    vatColumn = getField ("VAT");

    // Detail fields come from the item-line grid; the ones in other tables are found by table and
    // column because a name such as STYLES_ID or MATCHED can exist in more than one table.
    extPriceColumn = detailGrid.findColumn ("EXTPRICE");
    extVatColumn = detailGrid.findColumn ("EXTVAT");
    colorColumn = detailGrid.findColumnInTable ("COLORS", "COLOR");
    costColumn = detailGrid.findColumn ("COST");
    itemIdColumn = detailGrid.findColumn ("ITEMS_ID");
    itemPriceColumn = detailGrid.findColumnInTable ("ITEMS", "ITEMPRICE");
    styleColumn = detailGrid.findColumnInTable ("STYLES", "STYLE");
    brandNameColumn = detailGrid.findColumnInTable ("BRANDS", "BRAND");
    itemVatColumn = detailGrid.findColumn ("SLPITEMVATP");
    styleVendorColumn = detailGrid.findColumnInTable ("STYLES", "VENDNAME");
    lineNoColumn = detailGrid.findColumn ("LINE_NO");
    slipLstPriceColumn = detailGrid.findColumn ("SLIPLSTPRICE");
    detailMatchedColumn = detailGrid.findColumn ("MATCHED");
    netPriceColumn = detailGrid.findColumn ("NETPRICE");
    slipQtyColumn = detailGrid.findColumn ("SLIPQTY");
    scanColumn = detailGrid.findColumn ("SCAN");
    secSizeColumn = detailGrid.findColumnInTable ("SECSIZES", "SECSIZE");
    sizeColumn = detailGrid.findColumnInTable ("SIZES", "SSIZE");
    detailHeaderIdColumn = detailGrid.findColumn (kName);
    storesIdDetailColumn = detailGrid.findColumn ("STORES_ID");
    destStoresIdDetailColumn = detailGrid.findColumn ("DESTSTORES_ID");
    styleIdColumn = detailGrid.findColumnInTable ("ITEMS", "STYLES_ID");
    eanUpcColumn = detailGrid.findColumnInTable ("ITEMS", "EANUPC");
    itemCodeColumn = detailGrid.findColumnInTable ("ITEMS", "ITEMCODE");
    auditMarkColumn = detailGrid.findColumn ("AUDITMARK");

    // These pre-pack totals are header fields, used in the driver footer when the pre-pack printer
    // is in use.
    ppNumBartsColumn = getField ("PPNUMBARTS");
    ppSlipTotColumn = getField ("PPSLIPTOT");
    ppSlipTotCostColumn = getField ("PPSLIPTOTCOST");

    // Called after all columns are bound and before the pre-pack grid lookups and the DocumentForm
    // aliases below.
    initColumnIndexes (kName);

    // The import of pre-pack lines reads the pre-pack grid under these names.
    prepackStoreIdColumn = prePackGrid.findColumn ("STORES_ID");
    prepackAdjustIdColumn = prePackGrid.findColumn (kName);
    prepackLineNoColumn = prePackGrid.findColumn ("LINE_NO");
    prepackQtyColumn = prePackGrid.findColumn ("QUANTITY");
    prepackItemIdColumn = prePackGrid.findColumn ("PREPACKS_ID");

    // DocumentForm's builders (buildItems, buildPriceLine) read these; GL posting takes the
    // store from the line's level (clientColumn) and the slip type from its store id (priceList).
    clientColumn = getField ("STORES_ID");
    // The slip type field stands in for DocumentForm's price list and the slip date for its
    // current date, so code shared with other documents reads slip values through these names.
    priceList = slipTypeColumn;
    currentDateColumn = slipDateColumn;
    historyColumn = itemIdColumn;
    categoryIdColumn = storesIdDetailColumn;
    sizeIdColumn = slipQtyColumn;
    styleCodeColumn = styleIdColumn;
    colorCodeColumn = detailGrid.findColumnInTable ("STYLES", "STYLE");
    unitPriceColumn = slipLstPriceColumn;
    vatPercentColumn = itemVatColumn;

  }

  /**
   * Prints the current slip. With a driver it calls printSlipDocument, otherwise it loads the
   * configured report, restricts it to the current slip's key and sends it to a PrinterJob.
   */
  @Override
  protected void onCustomAction() {
    // useDriver comes from docsConfig in the constructor; both branches print the slip that is
    // current on the form.
    if (useDriver) {
      printSlipDocument();
    } else {

      // report stays null when loading fails, and the null check below then skips printing.
      Report report = null;
      // If the report cannot be loaded, the error is shown and nothing is printed.
      try { report = Report.load (reportName); } catch (Exception x) {
        LatteOut.println("SlipForm report load exception = " + x);
        new MessageDialog(x.toString()).show();
      }
      if (report != null) {
        // The report's database is set from databaseName, so it reads the same database as the
        // form.
        report.getQuery().getConnectionData().setDatabase (databaseName);
        // The condition restricts the report to the current header key: its expression is the key
        // field's getObject2 value.
        Condition c = new Condition (getField (headerKeyName));
        c.setExpression (getField (headerKeyName).getObject2());
        report.addCondition (c);
        // Turning reuse off means the report fetches its data again for each printout and does not
        // keep a previous slip's data.
        report.setReusePrintData (false);
        // Because no print dialog is shown, the job prints to the default printer, and a
        // PrinterException is only logged.
        PrinterJob printerJob = PrinterJob.getPrinterJob ();

        report.getPageFormat();
        printerJob.setPageable (new ReportPageable (report));
        try {
          printerJob.print ();
        } catch (PrinterException pex) {
          LatteOut.println (pex.toString ());
        }
      }
    }
  }    // customAction


  /**
   * Prints the current slip through the loaded driver in three steps: a header with from and to
   * store details, one detail call per grid row, and a footer with totals. embedded decides which
   * printer is used: false uses printSlip with the item-line grid, true uses prePackPrintSlip with
   * the pre-pack grid.
   */
  void printSlipDocument() {
    // Returns quietly when the driver class could not be loaded or created.
    if (driverReady == false) return;

    // The employee name is the NAME and LASTNAME values joined by a space.
    String employeeName = nameColumn.getValue().toString() + " "
      + lastNameColumn.getValue().toString();
    String storeCode = storesIdColumn.getString();
    String stationCode = stationColumn.getString();
    Date slipDate = slipDateColumn.getDate();
    String outSlipNum = outSlipNumCopy.getString();
    String propSlipNum = propSlipNumColumn.getString();
    fromStoreColumn.getString();
    toStoreColumn.getString();
    // headerTitle is always passed empty.
    String headerTitle = "";
    // Defaults used when the from store is not found
    String fromStoreName = storeCode;
    String fromStoreAddr1 = address1;
    String fromStoreAddr2 = address2;
    String fromStoreState = state;
    String fromStoreZip = postCode;
    String fromStorePhone = phone1;
    String fromStoreFax = fax;
    String fromStoreCity = city;
    String fromStoreEmail = email;

    // These store fields have no source here, so the from store's region and the other fields not
    // looked up below are printed as found after the catalogue lookup, or empty.
    String fromStoreRegion = "";
    String fromStoreCountry = "";
    String fromStoreTax = "";
    String fromStoreVat = "";
    String fromStoreBank = "";
    String fromStoreManager = "";

    // The to store defaults to the TOSTORE column text and empty address fields; they are filled
    // in only when the catalogue finds the store.
    String toStoreName = toStoreColumn.getString();
    String toStoreAddr1 = "";
    String toStoreAddr2 = "";
    String toStoreState = "";
    String toStoreZip = "";
    String toStorePhone = "";
    String toStoreFax = "";
    String toStoreCity = "";
    String toStoreEmail = "";

    String slipRef = slipRefColumn.getString();

    String toStoreRegion = "";
    String toStoreCountry = "";
    String toStoreTax = "";
    String toStoreVat = "";
    String toStoreBank = "";
    String toStoreManager = "";

    // storesCat holds one store at a time, so the to store is loaded and read before the from
    // store is loaded below; moving these lookups apart would mix up their getters.
    int toStoreNum = toStoreColumn.getInt();
    // The store catalogue is opened on first use.
    if (storesCat == null) openStoresCat2();
    // loadStoreById returns the id it loaded, so a match means the store was found; for example
    // TOSTORE 12 returning 12 fills the to-store fields, and any other result keeps the defaults.
    int gotToStoreNum = storesCat.loadStoreById (toStoreNum);
    if (toStoreNum == gotToStoreNum) {
      toStoreName = storesCat.getStore().toString();
      toStoreAddr1 = storesCat.getAddress1();
      toStoreAddr2 = storesCat.getAddress2();
      toStoreCity = storesCat.getCity();
      toStoreState = storesCat.getState();
      toStoreZip = storesCat.getPostCode();
      toStorePhone = storesCat.getPhone1();
      toStoreFax = storesCat.getFax();
      toStoreEmail = storesCat.getEmail();
      // The region and manager names are looked up by the ids held in the catalogue for the loaded
      // store.
      toStoreRegion = (String) database.lookupValue ("STOREREGIONS", "STOREREGIONS_ID", "STOREREGION", new Integer (storesCat.loadStoreRegionsId (toStoreNum)));
      toStoreTax = storesCat.getTaxNum();
      toStoreVat = storesCat.getTaxNum();
      toStoreManager = (String) database.lookupValue ("EMPLOYEES", "EMPLOYEES_ID", "NAME", new Integer (storesCat.getEmployeesId()));
    } else {
      LatteOut.println (" ");
      LatteOut.println ("Not Found To Store = " + storeId);
      LatteOut.println ("toStoreNum = " + toStoreNum);
      LatteOut.println ("gotToStoreNum = " + gotToStoreNum);
    }

    // The from store falls back to the current store's own name and address, set above, when its
    // id is not found.
    int fromStoreNum = fromStoreColumn.getInt();
    int gotFromStoreNum = storesCat.loadStoreById (fromStoreNum);
    if (fromStoreNum == gotFromStoreNum) {
      fromStoreName = storesCat.getStore().toString();
      fromStoreAddr1 = storesCat.getAddress1();
      fromStoreAddr2 = storesCat.getAddress2();
      fromStoreCity = storesCat.getCity();
      fromStoreState = storesCat.getState();
      fromStoreZip = storesCat.getPostCode();
      fromStorePhone = storesCat.getPhone1();
      fromStoreFax = storesCat.getFax();
      fromStoreEmail = storesCat.getEmail();
      fromStoreRegion = (String) database.lookupValue ("STOREREGIONS", "STOREREGIONS_ID", "STOREREGION", new Integer (storesCat.loadStoreRegionsId (fromStoreNum)));
      fromStoreTax = storesCat.getTaxNum();
      fromStoreVat = storesCat.getTaxNum();
      fromStoreManager = (String) database.lookupValue ("EMPLOYEES", "EMPLOYEES_ID", "NAME", new Integer (storesCat.getEmployeesId()));
    } else {
      LatteOut.println (" ");
      LatteOut.println ("Not Found From Store = " + storeId);
      LatteOut.println ("FromStoreNum = " + fromStoreNum);
      LatteOut.println ("gotFromStoreNum = " + gotFromStoreNum);
    }

    // The printed flag is read at print time, so the header shows the flag as stored before this
    // printout.
    printedFlag = printFlagColumn.getBoolean();
    // The transport name is looked up from the TRANSPORT id on the current header.
    String transportName = (String) (database.lookupValue ("TRANSPORT",
      "TRANSPORT_ID", "TRANSPORT", transportColumn.getValue()));

    // setCopy is called on the chosen printer before its header is printed.
    if (embedded == false) printSlip.setCopy();
    else prePackPrintSlip.setCopy();

    // The item and pre-pack printers take the same header arguments in the same order.
    if (embedded == false) {
      printSlip.printHeader (headerTitle, outSlipNum, storeCode,
        stationCode, slipDate, fromStoreName, fromStoreAddr1, fromStoreAddr2,
        fromStoreState, fromStoreZip, fromStorePhone, fromStoreFax, fromStoreCity,
        fromStoreEmail, toStoreName, toStoreAddr1, toStoreAddr2, toStoreState,
        toStoreZip, toStorePhone, toStoreFax, toStoreCity, toStoreEmail,
        employeeName, slipRef, printedFlag, propSlipNum, transportName,
        fromStoreRegion, fromStoreCountry, fromStoreTax, fromStoreVat,
        fromStoreBank, fromStoreManager, toStoreRegion, toStoreCountry, toStoreTax,
        toStoreVat, toStoreBank, toStoreManager);
    } else {
      prePackPrintSlip.printHeader (headerTitle, outSlipNum, storeCode,
        stationCode, slipDate, fromStoreName, fromStoreAddr1, fromStoreAddr2,
        fromStoreState, fromStoreZip, fromStorePhone, fromStoreFax, fromStoreCity,
        fromStoreEmail, toStoreName, toStoreAddr1, toStoreAddr2, toStoreState,
        toStoreZip, toStorePhone, toStoreFax, toStoreCity, toStoreEmail,
        employeeName, slipRef, printedFlag, propSlipNum, transportName,
        fromStoreRegion, fromStoreCountry, fromStoreTax, fromStoreVat,
        fromStoreBank, fromStoreManager, toStoreRegion, toStoreCountry, toStoreTax,
        toStoreVat, toStoreBank, toStoreManager);
    }

    // Put each detail line out
    // Use the iterator in the detail grid to print them
    String itemDesc = null;
    // itemDesc stays null and discount stays 0, so every detail line is printed with no
    // description and a zero discount.
    double discount = 0;

    if (embedded == false) {

      // The grid's own query is selected again and walked row by row, so the printout follows the
      // query's rows and not the grid's selection.
      UpdatableQuery detail = detailGrid.getQuery();
      // While the loop runs, the detail columns read the row the query is on; an exception stops
      // the remaining lines but still lets the footer print.
      detail.selectWithRetry();
      try {
        while (detail.next()) {
          String qty = slipQtyColumn.getString();
          String itemId = itemIdColumn.getString();
          String eanUpc = eanUpcColumn.getString();
          String itemCode = itemCodeColumn.getString();
          String style = styleColumn.getString();
          String vendor = styleVendorColumn.getString();
          String color = colorColumn.getString();
          double netPrice = netPriceColumn.getDouble();
          double itemVat = itemVatColumn.getDouble();
          double extPrice = extPriceColumn.getDouble();
          String size = sizeColumn.getString();
          String secSize = secSizeColumn.getString();
          double cost = costColumn.getDouble();

          // Each line passes quantity, item id, style, vendor, colour, sizes, prices, cost,
          // barcode and item code; prices are sent as stored and not rounded.
          printSlip.printDetail(qty, itemId, itemDesc, style, vendor, color,
            size, secSize, discount, netPrice, itemVat, extPrice, cost,
            eanUpc, itemCode);
        }
      } catch (Exception x) {
        LatteOut.println ("Printing exception x = " + x);
        x.printStackTrace();
      }
    } else {
      // The pre-pack rows are read the same way, from the pre-pack grid's query.
      UpdatableQuery detail = prePackGrid.getQuery();
      detail.selectWithRetry();
      try {
        while (detail.next()) {
          // readRowValues is called for each row before the ...Text and ...Value fields are
          // passed, so those fields hold the current row.
          readRowValues();
          LatteOut.println("printDetail()");
          prePackPrintSlip.printDetail(quantityText, prepacksIdText, scanText,
            styleText, prepackText, colorText, sizerunText, sizeText, listPriceValue,
            ppCostValue, netPriceValue, extCostValue, extCostValue, 0.0);
        }
      } catch (Exception x) {
        LatteOut.println ("x = " + x);
        x.printStackTrace();
      }
    }

    // The footer uses NUMBARTS for the item printer; the pre-pack printer uses PPNUMBARTS below.
    String numParts = numBartsColumn.getString();
    slipIdColumn.getValue().toString();

    // The totals are rounded to cents for the footer only; the stored values are left unchanged.
    double subTot = roundToCents (slipSubTotColumn.getDouble());
    double vatTotal = roundToCents (vatColumn.getDouble());
    double totalTot = roundToCents (slipTotColumn.getDouble());
    String remark = notesColumn.getString();

    if (embedded == false) {
      printSlip.printFooter(numParts, subTot, vatTotal, totalTot,
        messageLine1, messageLine2, remark);
    } else {
      // For pre-pack slips PPSLIPTOT is passed as both the subtotal and the total, while the VAT
      // total comes from the VAT column.
      prePackPrintSlip.printFooter (ppNumBartsColumn.getString(), roundToCents (ppSlipTotColumn.getDouble()), vatTotal,
        roundToCents (ppSlipTotColumn.getDouble()), messageLine1, messageLine2, remark);
    }
  }

  /**
   * Returns gotStoreNum when a header row with that key value exists, and 0 when none does or the
   * select fails. It replaces the data set's conditions, so a query set up earlier on dataSet must
   * be rebuilt after this call.
   */
  public int checkStoreNum (int gotStoreNum) {
    dataSet.clearConditions();
    dataSet.addEqualityCondition (headerTableName, headerKeyName, "=",
      new Integer (gotStoreNum).toString());
    dataSet.selectWithRetry ();
    try {
      if (dataSet.next()) return gotStoreNum;
      else return 0;
    } catch (Exception x) {
      LatteOut.println ("x = " + x);
      return 0;
    }
  }

// Property Accessors For Outside Use
  public void setSlipType (int slipType) { // Set Type Of Slip to Query
    // Replaces every header condition with a single slip type filter. Unlike selectSlipType, it
    // leaves the query flags as they are.
    headerQuery.clearConditions();
    headerQuery.addEqualityCondition (headerTableName, "SLIPTYPE", " = ",
      new Integer(slipType).toString());
  }
  /**
   * These filters add to the conditions already on the header query; a call to setSlipType or
   * selectSlipType clears them.
   */
  public void filterNotMatched() { // Filter Slips Not Matched With Each Other
    headerQuery.addEqualityCondition (headerTableName, "MATCHED", " != ", "1");
  }
  public void filterMatched() {   // Filter Slips That Are Matched With Each Other
    headerQuery.addEqualityCondition (headerTableName, "MATCHED", " = ", "1");
  }
  public void filterErrored() {   // Filter Slips Not Marked As Having No Errors
    headerQuery.addEqualityCondition (headerTableName, "NOERRORS", " != ", "1");
  }
  /**
   * Any earlier ordering is dropped, so the headers come back ordered only by OUTSLIPNUM.
   */
  public void orderByOutSlipNum() { // Order By Out Slip Number
    headerQuery.clearOrder();
    headerQuery.addOrder (outSlipNumColumn);
  }
  /**
   * The flag is passed to setRefreshOnFilter on the header query.
   */
  public void setHeaderDescending (boolean flag) {
    headerQuery.setRefreshOnFilter (flag);
  }

  public long getOutSlipNum() {
    return outSlipNumColumn.getLong();
  }

  public String getSlipRef() {
    return slipRefColumn.getString();
  }
  public int getToStoreNum() {
    return toStoreColumn.getInt();
  }

  public int getFromStoreNum() {
    return fromStoreColumn.getInt();
  }

  /**
   * setLong2 changes INSLIPNUM on the current header; the change is stored only when the form
   * later updates.
   */
  public void setInSlipNum (long inSlipNum) {
    inSlipNumColumn.setLong2 (inSlipNum);
  }

  public int getStoreId() {
    return storesIdColumn.getInt();
  }

/**
 * Returns Long Value of Current InSlipNum
 * @return Slip Number Last Seen
*/

  public long getInSlipNum() {
    return inSlipNumColumn.getLong();
  }

/**
 * Sets the Matched Flag
 * @param flag New Value Of Flag
*/

  public void setMatched (boolean flag) {
    // Changes only the header's MATCHED flag; postAll also marks the detail lines.
    matchedColumn.setBoolean2 (flag);
  }

/**
 * Sets the No Errors Flag
 * @param flag New Value Of Flag
*/

  public void setNoErrors (boolean flag) {
    noErrorsColumn.setBoolean2 (flag);
  }
// End Property Accessors


// Detail Accessors for Application Use
/**
 * Logs the Details Query
*/

  public void logDetailQuery() {
    LatteOut.println ("detailQuery = " + detailQuery);
  }

  /**
   * The flag is passed to setRefreshOnFilter on the detail query.
   */
  public void setDetailDescending (boolean flag) {
    detailQuery.setRefreshOnFilter (flag);
  }
  /**
   * Lines come back ordered by item id, then by quantity within the same item.
   */
  public void orderDetails() {  // Order Details By Item and Quantity
    detailQuery.clearOrder();
    detailQuery.addOrder (itemIdColumn);
    detailQuery.addOrder (slipQtyColumn);
  }

/**
 * Selects the Details
 * @return True If a Line Is There
 */

  public boolean hasDetails() {
    // Selects the detail query again and reports whether it has a first row, leaving the query on
    // that row; any exception counts as no details.
    try {
      detailQuery.selectWithRetry();
      return detailQuery.next();
    } catch (Exception x) {
      LatteOut.println ("Exception x = " + x);
      x.printStackTrace();
      return false;
    }
  }

  /**
   * Builds the header filter used by findSlip: to store, out-slip number and slip type, each
   * taking its value from its own column. It is built only once until the flags are reset; later
   * calls just set the columns.
   */
  private void queryOutSlips() {
    resetQueryFlags();
    // Each condition's expression is its own column, so the value compared is whatever findSlip
    // has just written into that column.
    toStoreFilter = new Condition (toStoreColumn);
    toStoreFilter.setExpression (toStoreColumn);
    outSlipFilter = new Condition (outSlipNumColumn);
    outSlipFilter.setExpression (outSlipNumColumn);
    slipTypeFilter = new Condition (slipTypeColumn);
    slipTypeFilter.setExpression (slipTypeColumn);

    headerQuery.clearConditions();
    headerQuery.addCondition (toStoreFilter);
    headerQuery.addCondition (outSlipFilter);
    headerQuery.addCondition (slipTypeFilter);
    // Refresh on filter is turned off here before the select is prepared, and the find methods
    // then select with selectWithRetryNoRefresh.
    headerQuery.setRefreshOnFilter (false);
    // A failure to prepare is only logged; the flag below is still set, so the next find call does
    // not rebuild the query.
    try { headerQuery.prepareSelect(); } catch (Exception x) { LatteOut.println ("Exception x = " + x); }

    toStoreQueried = true;
  }
  /**
   * The same as queryOutSlips without the to-store condition; findSlipByOutNum and findInSlip
   * share it through outSlipQueried.
   */
  private void queryOutSlipsByType() {
    resetQueryFlags();
    outSlipFilter = new Condition (outSlipNumColumn);
    outSlipFilter.setExpression (outSlipNumColumn);
    slipTypeFilter = new Condition (slipTypeColumn);
    slipTypeFilter.setExpression (slipTypeColumn);

    headerQuery.clearConditions();
    headerQuery.addCondition (outSlipFilter);
    headerQuery.addCondition (slipTypeFilter);
    try { headerQuery.prepareSelect(); } catch (Exception x) { LatteOut.println ("Exception x = " + x); }

    outSlipQueried = true;
  }
  /**
   * Returns the header key of the first slip matching the out-slip number, to store and type, or 0
   * when none matches or the read fails.
   */
  public int findSlip (long outSlipNum, int toStoreNum, int slipType)   {
    outSlipNumColumn.setLong2 (outSlipNum);
    toStoreColumn.setInt2 (toStoreNum);
    slipTypeColumn.setInt2 (slipType);
    // The query is rebuilt only when another builder has run since, because every builder resets
    // all the flags first.
    if (toStoreQueried == false) queryOutSlips();
    headerQuery.selectWithRetryNoRefresh();

    try {
      if (headerQuery.next()) return slipIdColumn.getInt();
      else return 0;
    } catch (Exception x) { return 0; }
  }
  /**
   * Looks up a type 2 slip by out-slip number and returns its key, or 0.
   */
  public int findSlipByOutNum (long outSlipNum) {
    outSlipNumColumn.setLong2 (outSlipNum);
    slipTypeColumn.setInt2 (2);
    if (outSlipQueried == false) queryOutSlipsByType();
    headerQuery.selectWithRetryNoRefresh();
    try {
      if (headerQuery.next()) return slipIdColumn.getInt();
      else return 0;
    } catch (Exception x) { return 0; }
  }
  public int findInSlip (long inSlipNum) {
    // The number given is matched against OUTSLIPNUM, not INSLIPNUM, on type 1 slips.
    outSlipNumColumn.setLong2 (inSlipNum);
    slipTypeColumn.setInt2 (1);
    if (outSlipQueried == false) queryOutSlipsByType();
    headerQuery.selectWithRetryNoRefresh();
    try {
      if (headerQuery.next()) return slipIdColumn.getInt();
      else return 0;
    } catch (Exception x) { return 0; }
  }

  /**
   * Filters on the header STORES_ID, proposed slip number and slip type; used by findPropSlip.
   */
  private void queryPropSlips() {
    resetQueryFlags();
    storeFilter2 = new Condition (storesIdColumn);
    storeFilter2.setExpression (storesIdColumn);
    propSlipFilter = new Condition (propSlipNumColumn);
    propSlipFilter.setExpression (propSlipNumColumn);
    slipTypeFilter = new Condition (slipTypeColumn);
    slipTypeFilter.setExpression (slipTypeColumn);

    headerQuery.clearConditions();
    headerQuery.addCondition (storeFilter2);
    headerQuery.addCondition (propSlipFilter);
    headerQuery.addCondition (slipTypeFilter);
    headerQuery.setRefreshOnFilter (false);
    try { headerQuery.prepareSelect(); } catch (Exception x) { LatteOut.println ("Exception x = " + x); }

    propSlipQueried = true;
  }
  /**
   * Returns the key of the type 1 slip from this form's store with the given proposed slip number,
   * or 0.
   */
  public int findPropSlip (long propSlipNum) {
    // The store is always storeId, the form's current store, so callers cannot search another
    // store's proposed slips.
    storesIdColumn.setInt2 (storeId);
    propSlipNumColumn.setLong2 (propSlipNum);
    slipTypeColumn.setInt2 (1);
    if (propSlipQueried == false) queryPropSlips();
    headerQuery.selectWithRetryNoRefresh();
    try {
      if (headerQuery.next()) return slipIdColumn.getInt();
      else return 0;
    } catch (Exception x) { return 0; }
  }

  /**
   * Returns the key of the type 1 slip sent from fromStore with the given out-slip number, or 0.
   */
  public int findFromStoreSlip (long outSlipNum, int fromStore)   {
    fromStoreColumn.setInt2 (fromStore);
    outSlipNumColumn.setLong2 (outSlipNum);
    slipTypeColumn.setInt2 (1);
    if (fromStoreQueried == false) queryFromStoreSlips();
    headerQuery.selectWithRetryNoRefresh();

    try {
      if (headerQuery.next()) return slipIdColumn.getInt();
      else return 0;
    } catch (Exception x) { return 0; }
  }
  /**
   * Reuses storeFilter2, but binds it to FROMSTORE instead of the STORES_ID used by
   * queryPropSlips.
   */
  private void queryFromStoreSlips() {
    resetQueryFlags();
    storeFilter2 = new Condition (fromStoreColumn);
    storeFilter2.setExpression (fromStoreColumn);
    outSlipFilter = new Condition (outSlipNumColumn);
    outSlipFilter.setExpression (outSlipNumColumn);
    slipTypeFilter = new Condition (slipTypeColumn);
    slipTypeFilter.setExpression (slipTypeColumn);

    headerQuery.clearConditions();
    headerQuery.addCondition (storeFilter2);
    headerQuery.addCondition (outSlipFilter);
    headerQuery.addCondition (slipTypeFilter);
    headerQuery.setRefreshOnFilter (false);
    try { headerQuery.prepareSelect(); } catch (Exception x) { LatteOut.println ("Exception x = " + x); }

    fromStoreQueried = true;
  }
/**
 * Resets Query Flags and Sets Header's Query By Slip Type
 * @param slipType Type Of Slip
*/

  public void selectSlipType (int slipType) {  // Set Type Of Slip to Query
    // Clearing the flags here makes the next find call build its query again, because the
    // conditions it relied on are gone.
    resetQueryFlags();
    headerQuery.clearConditions();
    headerQuery.addEqualityCondition (headerTableName, "SLIPTYPE", " = ",
      new Integer (slipType).toString());
  }

  /**
   * Unlike the other builders, it selects at once instead of only preparing, and the flag it sets
   * is not checked by any method here; setAdjustmentKeys rebuilds it on every call.
   */
  private void queryAdjustments() {
    resetQueryFlags();
    outSlipNumFilter = new Condition (outSlipNumColumn);
    outSlipNumFilter.setExpression (outSlipNumColumn);
    toStoreNumFilter = new Condition (toStoreColumn);
    toStoreNumFilter.setExpression (toStoreColumn);
    errorFilter = new Condition (noErrorsColumn);
    errorFilter.setExpression (noErrorsColumn);
    slipTypeOrderFilter = new Condition (slipTypeColumn);
    slipTypeOrderFilter.setExpression (slipTypeColumn);

    headerQuery.clearConditions();
    headerQuery.addCondition (outSlipNumFilter);
    headerQuery.addCondition (toStoreNumFilter);
    headerQuery.addCondition (errorFilter);
    headerQuery.addCondition (slipTypeOrderFilter);
    headerQuery.setRefreshOnFilter (false);
    headerQuery.selectWithRetry();

    adjustQueried = true;
  }

  /**
   * Writes the four key values into the header columns and then selects matching slips, so the
   * header query is positioned on the adjustment set.
   */
  public void setAdjustmentKeys (long outSlipNum, int toStoreNum,
                                 int numErrors, int slipType) {
    // Sets Key Columns In Columns

    outSlipNumColumn.setValue (new Long (outSlipNum));    // OutSlipNum
    toStoreColumn.setValue (new Integer (toStoreNum));        // ToStoreNum
    noErrorsColumn.setValue (new Integer (numErrors));    // NoErrorsNum
    slipTypeColumn.setValue (new Integer (slipType));             // SlipType

    // Runs after the column values are set, because the conditions read their values from those
    // columns.
    queryAdjustments();
  }

/****
 * Marks the Slip and All Its Details As Matched
*/

  public void postAll() {

    // Set Header Columns
    matchedColumn.setBoolean2 (true);
    // Both header flags are set whether or not every line matched, unlike applyStock, which sets
    // NOERRORS only when no line changed the tracker.
    noErrorsColumn.setBoolean2 (true);

    // Set All Details Columns as Matched
    for (int x=0; x < detailGrid.getRowCountMinusOne(); x++) {
      // Marks every detail row as matched in the grid; the rows are stored by the update below.
      Integer detailId = detailGrid.getRowId (x);
      detailGrid.setValue (detailId, detailMatchedColumn, trueValue, false, false);
    }

    // Set Permissions, Update, and Set Permissions Back
    Permissions perms = getPermissions();
    // Edit rights are granted only for this update. The permissions are cleared afterwards, which
    // is the same state the constructor leaves.
    perms.setCanEdit (true);
    setPermissions (perms);
    tryUpdate();
    perms.clear();
    setPermissions (perms);

  }
  /**
   * Matches the slip's detail lines against a stock tracker keyed by item and store, with
   * quantities signed for direction: in-slip quantities stay positive and out-slip quantities are
   * made negative. Lines whose item is not in the tracker, or whose sign differs from the tracked
   * quantity, are marked matched. The other lines remove or reduce the tracked quantity.
   */
  public void applyStock (ItemsVector tracker, boolean inSlip) {

    // This stays true only if no line changes the tracker, and only then is NOERRORS set on the
    // header.
    boolean noError = true;

    // Works on the grid's rows and cell values, not on the query, so it uses what the grid holds
    // at the time of the call.
    for (int x=0; x < detailGrid.getRowCountMinusOne(); x++) {
      Integer detailId = detailGrid.getRowId (x);

      // An item and store not in the tracker has nothing left to match, so the line is marked
      // matched.
      if (tracker.containsItem (detailGrid.getDatum (detailId, itemIdColumn).getInt(),
                              detailGrid.getDatum (detailId, storesIdDetailColumn).getInt()) == false) {
        detailGrid.setValue (detailId, detailMatchedColumn, trueValue, false, false);
      } else {
        // trackQty is read once, so the sign tests below use the tracked quantity from before any
        // change made in this iteration.
        int trackQty = tracker.quantityOf (detailGrid.getDatum (detailId, itemIdColumn).getInt(),
                                                 detailGrid.getDatum (detailId, storesIdDetailColumn).getInt());
        int slipQty = detailGrid.getDatum (detailId, slipQtyColumn).getInt();

        // For an out slip a quantity of 5 becomes -5, so it can be compared with negative tracked
        // quantities.
        if (inSlip == false) slipQty *= -1;   // Convert to Negative

        // When the line quantity equals the tracked quantity, the item is removed from the
        // tracker.
        if (trackQty == slipQty) {
          tracker.removeItems (detailGrid.getDatum (detailId, itemIdColumn).getInt(),
                                     detailGrid.getDatum (detailId, storesIdDetailColumn).getInt());
          noError = false;
        }
        // For positive quantities, a tracked 3 with a line of 5 removes the item, and a tracked 8
        // with a line of 5 leaves 3 in the tracker. A zero or negative line quantity marks the
        // line matched instead.
        if (trackQty > 0) {
          if (slipQty > 0) {
            if (slipQty > trackQty) {
              tracker.removeItems (detailGrid.getDatum (detailId, itemIdColumn).getInt(),
                                        detailGrid.getDatum (detailId, storesIdDetailColumn).getInt());
              noError = false;
            } else {
              tracker.setItemValue (detailGrid.getDatum (detailId, itemIdColumn).getInt(),
                                       detailGrid.getDatum (detailId, storesIdDetailColumn).getInt(),
                                       trackQty - slipQty);
              noError = false;
            }
          } else {
            detailGrid.setValue (detailId, detailMatchedColumn, trueValue, false, false);
          }
        } else if (trackQty < 0) {
          // The negative case mirrors the positive one: a tracked -8 with a line of -5 leaves -3,
          // and a line of -10 removes the item.
          if (slipQty < 0) {
            if (slipQty < trackQty) {
              tracker.removeItems (detailGrid.getDatum (detailId, itemIdColumn).getInt(),
                                        detailGrid.getDatum (detailId, storesIdDetailColumn).getInt());
              noError = false;
            } else {
              tracker.setItemValue (detailGrid.getDatum (detailId, itemIdColumn).getInt(),
                                       detailGrid.getDatum (detailId, storesIdDetailColumn).getInt(),
                                       trackQty - slipQty);
              noError = false;
            }
          } else {
            detailGrid.setValue (detailId, detailMatchedColumn, trueValue, false, false);
          }
        }
      }
    }

    // NOERRORS is only ever set to true here, never cleared.
    if (noError) noErrorsColumn.setBoolean2 (true);

    // Set Permissions, Update, and Set Permissions Back
    Permissions perms = getPermissions();
    // The same temporary edit grant as in postAll, so the matched marks and NOERRORS are stored.
    perms.setCanEdit (true);
    setPermissions (perms);
    tryUpdate();
    perms.clear();
    setPermissions (perms);

  }
  /**
   * Returns null when no slip has that key; otherwise the header is positioned on the slip and
   * buildItems builds the tracker from it.
   */
  public ItemsVector getStockTracker (int docId) {
    ItemsVector tracker = null;
    if (findBySlipId (docId) != 0) tracker = buildItems();
    return tracker;
  }
  /**
   * Filters the header only on its key column, whose value findBySlipId sets before each select.
   */
  private void queryBySlipId() {
    resetQueryFlags();
    slipIdFilter = new Condition (slipIdColumn);
    slipIdFilter.setExpression (slipIdColumn);
    headerQuery.clearConditions();
    headerQuery.addCondition (slipIdFilter);
    headerQuery.setRefreshOnFilter (false);
    try { headerQuery.prepareSelect(); } catch (Exception x) { LatteOut.println ("Exception x = " + x); }
    slipIdQueried = true;
  }
  /**
   * Returns the key itself when a slip with that key exists, or 0, and leaves the header query on
   * the found row.
   */
  public int findBySlipId (int docId) {
    slipIdColumn.setInt2 (docId);
    if (slipIdQueried == false) queryBySlipId();
    headerQuery.selectWithRetryNoRefresh();
    try {
      if (headerQuery.next()) return slipIdColumn.getInt();
      else return 0;
    } catch (Exception x) { return 0; }
  }

  /**
   * Like getStockTracker, it returns null when the slip is not found, and otherwise builds one
   * price line from the positioned slip.
   */
  public PriceLine getSlipRecord(int docId) {
    PriceLine line = null;
    if (findBySlipId (docId) != 0) line = buildPriceLine();
    return line;
  }

  // Access To Header Content
  protected String getUnitText() {
    // Out-going types 1 and 3 use the out-slip number and in-coming types 2 and 4 use the in-slip
    // number; any other type gives an empty string.
    String ref = "";
    if (slipTypeColumn.getInt() == 1 ||
        slipTypeColumn.getInt() == 3) {
      ref = outSlipNumColumn.getString();
    } else if (slipTypeColumn.getInt() == 2 ||
               slipTypeColumn.getInt() == 4) {
      ref = inSlipNumColumn.getString();
    }
    return ref;
  }
  /**
   * Maps slip type 1, 2, 3 and 4 to modes 5, 6, 12 and 13, the same values the import uses as
   * stock transaction types; any other type gives 0.
   */
  @Override
  protected int getDefaultMode() {
    int mode = 0;
    if (slipTypeColumn.getInt() == 1) mode = 5;
    else if (slipTypeColumn.getInt() == 2) mode = 6;
    else if (slipTypeColumn.getInt() == 3) mode = 12;
    else if (slipTypeColumn.getInt() == 4) mode = 13;
    return mode;
  }
  // Advance Headers And Details As a Group
	public boolean nextHeader() {
    // Each call runs the select again without a refresh and then moves to the next row; any
    // exception is logged and ends the walk with false.
    try {
			headerQuery.selectWithRetryNoRefresh();
			return headerQuery.next();
		} catch (Exception x) {
			LatteOut.println ("1 Exception x = " + x);
			x.printStackTrace();
			return false;
		}
	}
	/**
	 * Moves to the next row of the query already selected, without selecting again.
	 */
	public boolean hasCurrentHeader() {
    try {
			return headerQuery.next();
		} catch (Exception x) {
			LatteOut.println ("2 Exception x = " + x);
			x.printStackTrace();
			return false;
		}
	}

// Build Query and Condition For General Ledger Exports
  private void queryExports() {
    // Filters headers whose EXPORTGL equals the column value and whose SLIPDATE is on or before
    // the column date; setExportFilter sets both column values.
    resetQueryFlags();
    glExportFilter = new Condition (exportGlColumn);
    glExportFilter.setExpression (exportGlColumn);
    dateFilter = new Condition (slipDateColumn);
    dateFilter.setExpression (slipDateColumn);
    // Only the date condition gets a <= operator; the export flag keeps the Condition default.
    dateFilter.setOperator ("<=");

    headerQuery.clearConditions();
    headerQuery.addCondition (glExportFilter);
    headerQuery.addCondition (dateFilter);
    headerQuery.setRefreshOnFilter (false);
    try { headerQuery.prepareSelect(); } catch (Exception x) { LatteOut.println ("Exception x = " + x); }

    exportQueried = true;
  }

  /**
   * For example, false and a month-end date select every slip not yet exported dated up to that
   * day, ordered by date and then by store.
   */
  public void setExportFilter (boolean flag, Date docDate) {
    exportGlColumn.setBoolean2 (flag);
    slipDateColumn.setDate2 (docDate);

    // The order is set before queryExports runs, because that method prepares the select with
    // whatever order is in place.
    headerQuery.clearOrder();
    headerQuery.addOrder (slipDateColumn);
    headerQuery.addOrder (storesIdColumn);

    queryExports();
  }

  public double getSlipTotal() {
    return slipTotColumn.getDouble();
  }

/**
 * Resets All Auxiliary Flags Used to Track Queries
 */

  void resetQueryFlags() {
    // Clears every flag, so whichever find or filter method runs next rebuilds its own conditions
    // on the shared header query.
    exportQueried = false;
    slipIdQueried = false;
    fromStoreQueried = false;
    toStoreQueried = false;
    adjustQueried = false;
    outSlipQueried = false;
    propSlipQueried = false;
  }

/**
 * Override Prepares Tables For Insertion
 */

  @Override
  protected void prepareWrite() {

    // tableName and query belong to the table being written, so the order depends on which of the
    // slip tables is current.
    query.clearOrder();
    query.clearConditions();
    // Headers are ordered by key, and detail lines by header key and then line number; pre-pack
    // lines are left unordered.
    if (tableName.equals (headerTableName)) {
      query.addOrder (detailSlipIdColumn);
    } else if (tableName.equals (detailTableName)) {
      query.addOrder (detailHeaderIdColumn);
      query.addOrder (lineNoColumn);
    }
  }

/**
 * Applies Query and Conditions For Updates
 */

  @Override
  protected void applyConditions() {

    // Header import looks rows up by STORES_ID and ORG_ID, both read from the header columns after
    // each incoming row's values are set.
    if (tableName.equals (headerTableName)) { // Header
      storeOrgFilter = new Condition (storesIdColumn);
      storeOrgFilter.setExpression (storesIdColumn);
      orgFilter = new Condition (orgIdColumn);
      orgFilter.setExpression (orgIdColumn);
      query.clearConditions();
      query.addCondition (storeOrgFilter);
      query.addCondition (orgFilter);
      query.setRefreshOnFilter (false);
      query.selectWithRetry();

    } else if (tableName.equals (detailTableName)) {  // Detail
      // Detail import filters the detail query by line store, header id and line number, and the
      // header data set by store and org id.
      stockStoreFilter = new Condition (storesIdDetailColumn);
      stockStoreFilter.setExpression (storesIdDetailColumn);
      stockLineFilter = new Condition (detailHeaderIdColumn);
      // The header-id condition takes the fixed zero value and not the column's current value.
      stockLineFilter.setExpression (zeroValue);
      lineNoFilter = new Condition (lineNoColumn);
      lineNoFilter.setExpression (lineNoColumn);
      query.clearConditions();
      query.addCondition (stockStoreFilter);
      query.addCondition (stockLineFilter);
      query.addCondition (lineNoFilter);
      query.setRefreshOnFilter (false);
      query.selectWithRetry();

      // The header's STORES_ID and ORG_ID are compared with the line's store and header id, which
      // locates the header a line belongs to.
      storeOrgFilter = new Condition (storesIdColumn);
      storeOrgFilter.setExpression (storesIdDetailColumn);
      orgFilter = new Condition (orgIdColumn);
      orgFilter.setExpression (detailHeaderIdColumn);
      dataSet.clearConditions();
      dataSet.addCondition (storeOrgFilter);
      dataSet.addCondition (orgFilter);
      dataSet.setRefreshOnFilter (false);
      dataSet.selectWithRetry();

    } else if (tableName.equals (prepackTableName)) {  // Prepack
      // The pre-pack branch mirrors the detail branch, using the pre-pack grid's store, header id
      // and line number columns.
      stockStoreFilter = new Condition (prepackStoreIdColumn);
      stockStoreFilter.setExpression (prepackStoreIdColumn);
      stockLineFilter = new Condition (prepackAdjustIdColumn);
      stockLineFilter.setExpression (zeroValue);
      lineNoFilter = new Condition (prepackLineNoColumn);
      lineNoFilter.setExpression (prepackLineNoColumn);
      query.clearConditions();
      query.addCondition (stockStoreFilter);
      query.addCondition (stockLineFilter);
      query.addCondition (lineNoFilter);
      query.setRefreshOnFilter (false);
      query.selectWithRetry();

      // As for detail lines, the header is found through the pre-pack line's store and header id.
      storeOrgFilter = new Condition (storesIdColumn);
      storeOrgFilter.setExpression (prepackStoreIdColumn);
      orgFilter = new Condition (orgIdColumn);
      orgFilter.setExpression (prepackAdjustIdColumn);
      dataSet.clearConditions();
      dataSet.addCondition (storeOrgFilter);
      dataSet.addCondition (orgFilter);
      dataSet.setRefreshOnFilter (false);
      dataSet.selectWithRetry();
    }
  }

/**
 * Inserts or updates an imported line
 */

  @Override
  protected void matchRecord () {
    // Both autoMatch and inBatch route to DocumentForm's matching; only when both are false does
    // this class insert the lines itself.
    if (autoMatch) {
      super.matchRecord();
    } else if (inBatch) {
      super.matchRecord();
    } else {
      insertOrUpdateLines();
    }
  }

  /**
   * Imports one incoming row into whichever slip table is current. Headers are inserted when no
   * row with the same store and org id exists. Detail and pre-pack lines are inserted under the
   * header found for them, and each new line also posts a stock movement. Every failure sets
   * failed and continues with the next row.
   */
  protected void insertOrUpdateLines () {

    // A header that is already on file is left as it is; only missing headers are inserted.
    if (tableName.equals (headerTableName)) {  // Import the Slip Record Values

      // searchFields and values are matched by index over nColumns; a null search field skips that
      // column.
      for (int x=0; x < nColumns; x++) {
        if (searchFields[x] != null) {
          searchFields[x].setValue (values[x]);
        }
      }

      // Look For This Slip Header. If Not On File make one!
      try {
        // The data query's conditions are replaced here, so the header is looked up by STORES_ID
        // and ORG_ID only.
        query.clearConditions();
        query.addEqualityCondition (headerTableName, "STORES_ID", "=",
          storesIdColumn.getValue().toString());
        query.addEqualityCondition (headerTableName, "ORG_ID", "=",
          orgIdColumn.getValue().toString());
        query.selectWithRetry();
        // The values are copied again just before saving, after the select has moved the query.
        if (query.next() == false) {
          try {
            for (int x=0; x < nColumns; x++) {
              if (searchFields[x] != null) {
                searchFields[x].setValue (values[x]);
              }
            }
            // readOnly is passed through to saveWithStamp.
            query.saveWithStamp (readOnly);    // Insert the Slip
          } catch (Exception x) {
            failed = true;
            LatteOut.println ("Exception 1 Inserting Slip = " + x);
          }
        }
      } catch (Exception x) {
        // Failures set failed and move on; the import is not stopped.
        failed = true;
        LatteOut.println ("Exception 2 Inserting Slip = " + x);
      }

    } else if (tableName.equals (detailTableName)) {

      // The incoming row's values are copied into the columns first, because the store and header
      // id below are read from them.
      for (int x=0; x < nColumns; x++) {
        if (searchFields[x] != null) {
          searchFields[x].setValue (values[x]);
        }
      }

      // The incoming line's header id is matched against the header's ORG_ID, not against its key.
      int storeNum = storesIdDetailColumn.getInt();
      int ordID = detailHeaderIdColumn.getInt();

      // Step 1 - See If Header Is on File
      if (storeNum != lastStoreNum || ordID != lastOrgId) {
        // When the lookup is skipped, detailSlipId, lastSlipType and lastDocDate keep the values
        // from the previous lookup.
        dataSet.clearConditions();
        dataSet.addEqualityCondition (headerTableName, "STORES_ID", "=",
          storesIdDetailColumn.getValue().toString());
        dataSet.addEqualityCondition (headerTableName, "ORG_ID", "=",
          detailHeaderIdColumn.getValue().toString());
        dataSet.selectWithRetry();

        try {
          if (dataSet.next()) {
            // The header's key, slip type and date are kept for this line and any later line that
            // skips the lookup.
            detailSlipId = detailSlipIdColumn.getInt();
            lastSlipType = slipTypeColumn.getInt();      // Used to Find Stock Type Later
            lastDocDate.setValue (slipDateColumn.getValue());
          } else {
            detailSlipId = 0;
          }
        } catch (Exception x) {
          detailSlipId = 0;
          failed = true;
          LatteOut.println ("Exception trying to see if slip is in file = " + x);
        }
      }

      // Prepare For Inserts to Detail and Stock Table if Slip Is Here
      if (detailSlipId != 0) {

        // See If We Already Inserted This One
        try {
          // The line counts as already imported when a row with the same store, header key and
          // line number exists, so importing the same line twice inserts it once.
          query.clearConditions();                        // "Over-Ride" Data Query
          query.addEqualityCondition (detailTableName, "STORES_ID", "=",
            storesIdDetailColumn.getValue().toString());
          query.addEqualityCondition (detailTableName, headerKeyName, "=",
            new Integer (detailSlipId).toString());
          query.addEqualityCondition (detailTableName, "LINE_NO", "=",
            lineNoColumn.getValue().toString());
          query.selectWithRetry();

          // Only a new line reaches the insert and the stock change, so a repeated import does not
          // move stock twice.
          if (query.next() == false) {
            try {
              // The incoming header id is replaced by the real header key found above before the
              // row is inserted.
              detailHeaderIdColumn.setValue (new Integer(detailSlipId));
              // The stock is changed only when insertRow reports success.
              if (query.insertRow (readOnly)) {

                // Step 2 - Now Insert In Stock
                int insertQty = slipQtyColumn.getInt();
                int transType = 0;
                long refCode = 0;
                // Out types 1 and 3 make the quantity negative and refer to the out-slip number;
                // in types 2 and 4 keep it positive and refer to the in-slip number. For example,
                // type 1 with quantity 4 posts -4 as transaction 5. Any other type posts the
                // quantity unchanged with type and reference 0.
                if (lastSlipType == 1) {
                  transType = 5;
                  refCode = outSlipNumColumn.getLong();
                  insertQty *= -1;
                } else if (lastSlipType == 2) {
                  transType = 6;
                  refCode = inSlipNumColumn.getLong();
                } else if (lastSlipType == 3) {
                  insertQty *= -1;
                  transType = 12;
                  refCode = outSlipNumColumn.getLong();
                } else if (lastSlipType == 4) {
                  transType = 13;
                  refCode = inSlipNumColumn.getLong();
                }

                // The slip type argument is read from the column, while the transaction type above
                // comes from lastSlipType.
                itemsCat.changeStock (storesIdDetailColumn.getInt(),   // Store Id
                              itemIdColumn.getInt(),                // Item Id
                              insertQty,                            // Quantity
                              transType,                            // Transaction Type
                              refCode,                              // Reference Code
                              slipTypeColumn.getInt(),              // Slip Type
                              lineNoColumn.getInt(),                // Slip Line Number
                              prePackFlag.getBoolean());            // Prepack Flag
              }
            } catch (Exception x) {
              failed = true;
              LatteOut.println ("Exception 2 Inserting Slip Line = " + x);
            }
          }
        } catch (Exception x) {
          failed = true;
          LatteOut.println ("Exception 3 Inserting Slip Line = " + x);
        }
      } else {
        // With no matching header the line is only logged. Nothing is inserted and failed is
        // left unchanged.
        LatteOut.println ("1) No header on file for this detail slip detail");
        LatteOut.println ("detailsSlipID.getInt() = " + detailHeaderIdColumn.getInt());
        LatteOut.println ("documentDate.getValue() = " + slipDateColumn.getValue());
      }

    } else if (tableName.equals (prepackTableName)) {

      // The pre-pack branch follows the detail branch step by step, using the pre-pack columns and
      // getPrePackQuantity in place of changeStock.
      for (int x=0; x < nColumns; x++) {
        if (searchFields[x] != null) {
          searchFields[x].setValue (values[x]);
        }
      }

      int storeNum = prepackStoreIdColumn.getInt();
      int ordID = prepackAdjustIdColumn.getInt();

      // Step 1 - See If Header Is on File
      if (storeNum != lastStoreNum || ordID != lastOrgId) {
        // It shares detailSlipId, lastSlipType and lastDocDate with the detail branch, so a
        // pre-pack line can reuse a header found for a detail line.
        dataSet.clearConditions();
        dataSet.addEqualityCondition (headerTableName, "STORES_ID", "=",
          prepackStoreIdColumn.getValue().toString());
        dataSet.addEqualityCondition (headerTableName, "ORG_ID", "=",
          prepackAdjustIdColumn.getValue().toString());
        dataSet.selectWithRetry();

        try {
          if (dataSet.next()) {
            detailSlipId = detailSlipIdColumn.getInt();
            lastSlipType = slipTypeColumn.getInt();      // Used to Find Stock Type Later
            lastDocDate.setValue (slipDateColumn.getValue());
          } else {
            detailSlipId = 0;
          }
        } catch (Exception x) {
          detailSlipId = 0;
          failed = true;
          LatteOut.println ("Exception trying to see if slip is in file = " + x);
        }
      }

      // Prepare For Inserts to Prepack and Stock Table if Slip Is Here
      if (detailSlipId != 0) {

        // See If We Already Inserted This One
        try {
          query.clearConditions();                        // "Over-Ride" Data Query
          query.addEqualityCondition (prepackTableName, "STORES_ID", "=",
            prepackStoreIdColumn.getValue().toString());
          query.addEqualityCondition (prepackTableName, headerKeyName, "=",
            new Integer (detailSlipId).toString());
          query.addEqualityCondition (prepackTableName, "LINE_NO", "=",
            prepackLineNoColumn.getValue().toString());
          query.selectWithRetry();

          if (query.next() == false) {
            try {
              // As for detail lines, the real header key replaces the incoming id before
              // insertion.
              prepackAdjustIdColumn.setValue (new Integer(detailSlipId));
              if (query.insertRow (readOnly)) {

                // Step 2 - Now Insert In Stock
                int insertQty = prepackQtyColumn.getInt();
                int transType = 0;
                long refCode = 0;
                if (lastSlipType == 1) {
                  transType = 5;
                  refCode = outSlipNumColumn.getLong();
                  insertQty *= -1;
                } else if (lastSlipType == 2) {
                  transType = 6;
                  refCode = inSlipNumColumn.getLong();
                } else if (lastSlipType == 3) {
                  insertQty *= -1;
                  transType = 12;
                  refCode = outSlipNumColumn.getLong();
                } else if (lastSlipType == 4) {
                  transType = 13;
                  refCode = inSlipNumColumn.getLong();
                }

                // The same mapping of slip type to transaction type and sign as for detail lines
                // applies here; for example, type 3 with 2 packs passes -2 as transaction 12.
                int slipType = slipTypeColumn.getInt();
                // getPrePackQuantity is given the pre-pack id as the item id, with no prepack flag
                // argument.
                getPrePackQuantity (prepackStoreIdColumn.getInt(),         // Store Id
                           prepackItemIdColumn.getInt(),          // Item Id
                           insertQty,                            // Quantity
                           transType,                            // Transaction Type
                           refCode,                              // Reference Code
                           slipType,                             // Slip Type
                           prepackLineNoColumn.getInt());        // Slip Line Number
              }
            } catch (Exception x) {
              failed = true;
              LatteOut.println ("Exception 2 Inserting Slip Line = " + x);
            }
          }
        } catch (Exception x) {
          failed = true;
          LatteOut.println ("Exception 3 Inserting Slip Line = " + x);
        }
      } else {
        LatteOut.println ("2) No header on file for this slip prepack detail");
        LatteOut.println ("prePacksDetailsAdjustID.getInt() = " + prepackAdjustIdColumn.getInt());
        LatteOut.println ("documentDate.getValue() = " + slipDateColumn.getValue());
      }

    }
  }

  /**
   * Adds nothing to DocumentForm's reload preparation.
   */
  @Override
  public void beforeReload() {
    super.beforeReload();
  }

}
