/*
 * Builds and runs an outward-slip document: a header block on the slip table, an employee lookup
 * block, and two detail grids, one for item lines and one for prepack lines, with only one grid
 * shown depending on prepack mode. Query listeners fill and price each new detail row and reprice
 * it on edit, and onRefresh2 rolls the item lines up into the header totals. doOutSlip then
 * validates the header, takes a slip number, posts negative stock per line, saves with retries,
 * optionally checks the result against a proposed slip, commits or rolls back, and prints through
 * a driver class or a report. PropSlipNumListener loads lines from a proposed slip whose number is
 * typed into the header. The busy, updating and propSlipDone flags order these flows.
 */
package com.teldelix.trans.OutSlips.m;

import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.Slips.m.ProposedSlipEditor;
import com.teldelix.docs.Slips.m.SlipForm;
import com.teldelix.drivers.AbstractPrintPrePackSlip;
import com.teldelix.drivers.AbstractPrintSlip;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PrePackList;
import com.teldelix.tools.PriceRecord;
import com.teldelix.trans.TransactionDocument;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
* Outward slip form with a normal detail grid and a prepack detail grid.
*/
public class OutSlipForm2 extends TransactionDocument {
  // Extra header text lines handed to the slip driver.
  protected String headerExtra1 = "", headerExtra2 = "", headerExtra3 = "", headerExtra4 = "", headerExtra5 = "", headerExtra6 = "";

  protected int baudRate;
  protected FormColumn brandField;
  protected FormColumn brandIdField;
  /**
   * Set for the whole of doOutSlip and cleared in its finally block; a caller that finds it set
   * loops on pause() until it clears.
   */
  protected boolean busy;
  protected FormColumn colorField;
  protected boolean compactColumns;
  protected int copies;
  protected int currentStore;
  protected int dataBits;
  protected FormColumn dateField;
  protected java.awt.Insets defaultFormat = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn defaultStation;
  protected FormColumn defaultStore;
  protected FormColumn departmentIdField;
  protected FormColumn destStoresIdDetailField;
  protected FormColumn destStoresIdField;
  protected FormColumn eanUpcField;
  protected FormColumn employeeIdField;
  protected boolean extendedColumns;
  protected FormColumn itemCodeField;
  protected FormColumn itemIdField;
  protected boolean loadingList;
  protected FormColumn notesField;
  protected FormColumn outSlipNumValue;
  protected int parity;
  protected String portName;
  protected FormColumn ppNumBartsField;
  protected FormColumn ppSlipTotCostField;
  protected FormColumn ppSlipTotField;
  protected FormColumn prePackFlagField;
  /**
   * Field initializers run after the superclass constructor returns, so this copies whatever
   * prepackDocument holds at that point; printOutSlip, doOutSlip and the proposed-slip listener
   * branch on this copy rather than on the constructor's pp argument.
   */
  protected boolean prePackMode = prepackDocument;
  protected FormColumn prepackIdField;
  protected FormColumn prepackQtyField;
  protected boolean propSlipEnabled;
  protected FormColumn qtyBoxesField;
  protected int qtyLimit;
  protected boolean removeZeroRows;
  protected FormColumn scanField;
  protected FormColumn seasonIdField;
  protected FormColumn secSizeField;
  protected FormColumn singleQtyField;
  protected FormColumn sizeField;
  protected FormColumn slipQtyField;
  protected boolean stockOk;
  protected int storeNum;
  protected FormColumn storesIdField;
  protected FormColumn styleField;
  protected boolean useItemPrice;
  protected boolean viewOnly;

   /**
    * Fixed when the form is built and used only as the SLIPDATE default; doOutSlip and
    * HeaderHandler.beforeInsert overwrite the date with the current time.
    */
   Date today = new Date(System.currentTimeMillis());
   /**
    * Set to getDataSet() near the end of the constructor, so it is null until then; prepareData
    * and updateStationRow work on it.
    */
   UpdatableQuery slipQuery = null;

   private FormBlock employeesForm, lookupForm;
   private FormBlock printForm;
   DatabaseConnection database;
   /**
    * Derived from the cost-visibility permission, not from an edit permission.
    */
   boolean allowModify = false;
   /**
    * Passed into buildPrepackColumns, so it decides how the prepack grid's columns are built.
    */
   boolean allowDelete = false;
   /**
    * These three are kept from the main constructor and are used only to build the SQL in
    * firstSerialNumber.
    */
   String slipTableName = null;
   String slipIdColumn = null;
   String outSlipNumColumn = null;
   /**
    * Registered on the header PROPSLIPNUM column at the end of the constructor.
    */
   PropSlipNumListener propSlipNumListener = null;

   // Printer config settings
   boolean printedFlag = false;
   /**
    * The two footer messages, report name, driver class, driver switch and copy count come from
    * docsConfig under the outslip. keys, or the ppoutslip. keys in prepack mode.
    */
   String footerMessage1 = null;
   String footerMessage2 = null;
   String reportName = null;
   String driverClass = null;
   /**
    * Unboxed wherever it is compared with true, so it must hold a Boolean by the time doOutSlip
    * prints.
    */
   Boolean useDriver = null;
   /**
    * Only one of these two printers is created, and which one depends on pp; printOutSlip picks
    * one by prePackMode.
    */
   AbstractPrintSlip slipPrinter = null;
   AbstractPrintPrePackSlip prePackPrinter = null;

   FormColumn lastNameField;
   FormColumn nameField, fromStoreField, numBartsField, orgIdField;
   FormColumn outSlipNumField, slipNumScreenField, slipRefField;
   FormColumn slipIdField, slipTypeField, printFlagField, stationField;
   FormColumn slipSubTotalField, toStoreField, slipTotalField;
   FormColumn transportField, vatField;
   FormColumn propSlipNumField;
   FormColumn extPriceField, extVatField, costField, itemPriceField, vatPercentField, vendorNameField;
   FormColumn lineNoField, lstPriceField, netPriceField;
   FormColumn slipIdDetailField, storesIdDetailField;

   /**
    * Only set, by onSetup.
    */
   boolean reloadRequested = false;
   boolean suppressed = false;
   /**
    * Set by updateStationRow when currentStore equals the header STATION value.
    */
   boolean stationMatched = false;

   /**
    * Created on the first doOutSlip that needs a proposed-slip check; it stays null if creation
    * throws.
    */
   ProposedSlips propSlip = null;
   /**
    * Re-entry guard for PropSlipNumListener: loading a proposed slip changes fields that can fire
    * the listener again.
    */
   boolean updating = false;
   /**
    * Once a proposed slip has been loaded, further PROPSLIPNUM changes are ignored.
    */
   boolean propSlipDone = false;
   /**
    * Both editors are created lazily by PropSlipNumListener through openPropSlipPrinter and
    * openInSlipPrinter.
    */
   ProposedSlipEditor propSlipPrinter = null;
   SlipForm inSlipPrinter = null;

   /**
   Constructor
   @param database  standard parameter
   @param storeCode2 standard
   @param hb standard
   @param ia LicensedAction reference
   @param station2 station
   @param color frame bg color
   @param perms user permissions
   */
   public OutSlipForm2(DatabaseConnection database, int storeCode2,
      HelpBroker hb, LicensedAction ia, int station2, Color color,
      Permissions perms) throws Exception
   {
      // Delegates with the bundle title entry and pp false, so it always builds the item-line
      // form.
      this(database, storeCode2, hb, ia, station2, color, perms,
         LABundle.getLAString(97), false);
   }

   /**
   Constructor
   @param database  standard parameter
   @param storeCode2 standard
   @param hb standard
   @param ia LicensedAction reference
   @param station2 station
   @param color frame bg color
   @param perms user permissions
   @param title frame title
   */
   public OutSlipForm2(DatabaseConnection database, int storeCode2,
      HelpBroker hb, LicensedAction ia, int station2, Color color,
      Permissions perms, String title) throws Exception
   {
      // Same as above with a caller-supplied title; still not prepack mode.
      this(database, storeCode2, hb, ia, station2, color, perms, title, false);
   }

   /**
   Constructor
   @param database  standard parameter
   @param storeCode2 standard
   @param hb standard
   @param ia LicensedAction reference
   @param station2 station
   @param color frame bg color
   @param perms user permissions
   @param title Frame title
   @param pp prepack/mpm
   */
   public OutSlipForm2(DatabaseConnection database, int storeCode2,
      HelpBroker hb, LicensedAction ia, int station2, Color color,
      Permissions perms, String title, boolean pp) throws Exception
   {
      // Passes the default slip table, id, detail, prepack-detail and number column names to the
      // main constructor.
      this(database, storeCode2, hb, ia, station2, color, perms, title, pp,
         "SLIPS", "SLIPS_ID", "SLIPDET", "SLIPPPDET", "OUTSLIPNUM");
   }

   /**
   Constructor. The table name arguments are not used; the default slip tables are used.
   @param database  standard parameter
   @param storeCode2 standard
   @param hb standard
   @param ia LicensedAction reference
   @param station2 station
   @param color frame color
   @param perms user permissions
   @param pp true if prepack-mode
   */
   public OutSlipForm2(DatabaseConnection database, int storeCode2,
      HelpBroker hb, LicensedAction ia, int station2, Color color,
      Permissions perms, boolean pp, String tableName, String idColumn,
      String detailTableName, String prepackTableName, String outSlipNumColumn)
      throws Exception
   {
      // Only pp is forwarded from this overload; the title is the same bundle entry the first
      // constructor uses.
      this(database, storeCode2, hb, ia, station2, color, perms,
         LABundle.getLAString(97), pp, "SLIPS", "SLIPS_ID", "SLIPDET",
         "SLIPPPDET", "OUTSLIPNUM");
   }

   /**
   Main Constructor
   @param database  standard parameter
   @param storeCode2 standard
   @param hb standard
   @param ia LicensedAction reference
   @param station2 station
   @param color frame color
   @param perms user permissions
   @param title Frame title
   @param pp true if prepack-mode
   @param tableName Base table for form
   @param idColumn PK for base table
   @param detailTableName Detail table for form
   @param prepackTableName Secondary table for form if col size mode with prepacks
   @param outSlipNumColumn column holding the outslip number
   */
   public OutSlipForm2(DatabaseConnection database, int storeCode2,
      HelpBroker hb, LicensedAction ia, int station2, Color color,
      Permissions perms, String title, boolean pp, String tableName,
      String idColumn, String detailTableName, String prepackTableName,
      String outSlipNumColumn)
      throws Exception
   {
      // The superclass receives pp; prePackMode is initialized only after this call returns.
      super(database, storeCode2, hb, ia, station2, color, title, pp);
      this.database = database;
      slipTableName = tableName;
      slipIdColumn = idColumn;
      this.outSlipNumColumn = outSlipNumColumn;

      initialized = false;

      // The permissions are applied first, because the two flags below and buildPrepackColumns
      // read them.
      setPermissions(perms);
      allowModify = perms.getCanSeeCosts();
      allowDelete = perms.getCanEdit();

      // One FormColumn per header-table column. NUMBARTS/PPNUMBARTS and SLIPTOT/PPSLIPTOT share
      // grid positions and take opposite pp arguments in the same slot, so the mode decides which
      // member of each pair is shown.
      FormColumn[] headerColumns = {
         // id
         new FormColumn(tableName, idColumn, true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE,
            LABundle.getLAString(2), LABundle.getLAString(98), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // hidden dlm field
         new FormColumn(tableName, "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, defaultFormat, false, false, 0, null),
         // org id
         new FormColumn(tableName, "ORG_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // outslip number
         new FormColumn(tableName, "OUTSLIPNUM", false, 0, 0, true, new Long(0), null, null, false, false, true, false, FieldType.INTEGER_COMBO, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // prepack flag
         new FormColumn(tableName, "PREPACKFLAG", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_COMBO, "", "", "helpID", 6, 0, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // inslip number
         new FormColumn(tableName, "INSLIPNUM", false, 0, 0, true, new Long(0), null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(99), LABundle.getLAString(100), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // transport
         new FormColumn(tableName, "TRANSPORT", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 2, 1, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, true, true, 2, new ColumnRelation("TRANSPORT", "TRANSPORT", "TRANSPORT_ID")),
         // slip date
         new FormColumn(tableName, "SLIPDATE", false, 0, 0, true, today, null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(4), LABundle.getLAString(101), "helpID", 6, 1, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, true, false, 0, null),
         // export gl
         new FormColumn(tableName, "EXPORTGL", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_BOX, "", "", "helpID", 6, 0, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // slip number shown on screen
         new FormColumn(tableName, "SLIPNUMSCRN", false, 0, 0, true, new Long(0), null, null, false, true, false, true, FieldType.INTEGER_COMBO, LABundle.getLAString(2), LABundle.getLAString(102), "helpID", 6, 0, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, true, false, 0, null),
         // store
         new FormColumn(tableName, "STORES_ID", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(16), LABundle.getLAString(103), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, true, false, 0, new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
         // station
         new FormColumn(tableName, "STATION", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(8), LABundle.getLAString(104), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // slip type
         new FormColumn(tableName, "SLIPTYPE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 2, 0, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // from store (set to the default store for new slips)
         new FormColumn(tableName, "FROMSTORE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(16), LABundle.getLAString(17), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // propslip num
         new FormColumn(tableName, "PROPSLIPNUM", false, 0, 0, true, new Long(0), null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(120), LABundle.getLAString(121), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, true, true, 1, null),
         // to store
         new FormColumn(tableName, "TOSTORE", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(6), LABundle.getLAString(105), "helpID", 2, 0, 2, 1, 0.75, 0.0, 13, 2, defaultFormat, true, true, 1, new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
         // print flag
         new FormColumn(tableName, "PRINTFLAG", false, 0, 0, true, null, null, null, false, false, false, true, FieldType.INTEGER_BOX, LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, true, true, 4, null),
         // slip ref
         new FormColumn(tableName, "SLIPREF", false, 0, 0, true, new Long(0), null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(21), LABundle.getLAString(22), "helpID", 2, 2, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, true, true, 3, null),
         // matched flag
         new FormColumn(tableName, "MATCHED", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(23), LABundle.getLAString(106), "helpID", 4, 2, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // noerrors flag
         new FormColumn(tableName, "NOERRORS", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(25), LABundle.getLAString(107), "helpID", 6, 2, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // employee id
         new FormColumn(tableName, "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(27), LABundle.getLAString(28), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // num barts
         new FormColumn(tableName, "NUMBARTS", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", 4, 18, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, !pp, false, 0, null),
         // ppnum barts
         new FormColumn(tableName, "PPNUMBARTS", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(113), LABundle.getLAString(114), "helpID", 4, 18, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, pp, false, 0, null),
         // subtotal
         new FormColumn(tableName, "SLIPSUBTOT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(31), LABundle.getLAString(32), "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, true, false, 0, null),
         // vat
         new FormColumn(tableName, "VAT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID", 6, 19, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, true, false, 0, null),
         // slip total
         new FormColumn(tableName, "SLIPTOT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(35), LABundle.getLAString(115), "helpID", 6, 20, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, !pp, false, 0, null),
         // prepack slip total
         new FormColumn(tableName, "PPSLIPTOT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(35), LABundle.getLAString(115), "helpID", 6, 20, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, pp, false, 0, null),
         // prepack slip total cost
         new FormColumn(tableName, "PPSLIPTOTCOST", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 6, 20, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // notes
         new FormColumn(tableName, "NOTES", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.MEMO_TEXT, LABundle.getLAString(37), LABundle.getLAString(38), "helpID", 0, 18, 4, 3, 0.0, 0.0, 10, 1, defaultFormat, true, true, 0, null),
         // destination store
         new FormColumn(tableName, "DESTSTORES_ID", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
      };

   // Employee lookup block keyed by EMPLOYEES_ID; HeaderHandler.beforeUpdate copies the id shown
   // here back into the header before a save.
   FormColumn[] employeeColumns = {
         new FormColumn("EMPLOYEES", "EMPLOYEES_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(27), LABundle.getLAString(28), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(39),
            LABundle.getLAString(40), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, true, false, 0, null),
         new FormColumn("EMPLOYEES", "NAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(41), LABundle.getLAString(42), "helpID", 4, 1, 4, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         new FormColumn("EMPLOYEES", "LASTNAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(43), LABundle.getLAString(44), "helpID", 4, 2, 4, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         };

      // Table holds cols for items + IDs for lookups
      FormColumn[] detailColumns = {
         new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 5, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // slip id (link to header)
         new FormColumn(detailTableName, idColumn, true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(45), LABundle.getLAString(46), "helpID", null, false, false, 0, null),
         new FormColumn(detailTableName, "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", null, false, false, 0, null),
         // part of combo primary key
         new FormColumn(detailTableName, "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(47), LABundle.getLAString(48), "helpID", null, false, false, 0, null),
         // not visible, copied from the header
         new FormColumn(detailTableName, "STORES_ID", false, 2, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
         // scanField (for entering item codes/eans)
         new FormColumn(detailTableName, "SCAN", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(49), LABundle.getLAString(50), "helpID", new Integer(3), true, true, 0, null),
         // hidden items_id field linked to actual items table
         new FormColumn(detailTableName, "ITEMS_ID", true, 1, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(51), LABundle.getLAString(52), "helpID", new Integer(2), false, false, 0, null),
         // item cost
         new FormColumn(detailTableName, "COST", false, 0, 0, false, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 2, 11, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
         // eanupc from items (linked to lookup above)
         new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", null, false, false, 0, null),
         // item style number
         new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(53), LABundle.getLAString(54), "helpID", new Integer(4), true, false, 0, null),
         // vendor name
         new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(55), LABundle.getLAString(54), "helpID", new Integer(2), purchaseDescription, false, 0, null),
         // brand
         new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(56), LABundle.getLAString(54), "helpID", new Integer(3), screenBrand, false, 0, null),
         // seasons
         new FormColumn("SEASONS", "SEASONS_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3), false, false, 0, null),
         // itemcode
         new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(57), LABundle.getLAString(58), "helpID", new Integer(2), screenItemCode, false, 0, null),
         // itemdesc
         new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(59), LABundle.getLAString(60), "helpID", new Integer(2), screenItemDescription, false, 0, null),
         // manufnum
         new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(61), LABundle.getLAString(62), "helpID", new Integer(2), screenManufNumber, false, 0, null),
         // color string
         new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(63), LABundle.getLAString(64), "helpID", new Integer(2), screenColor, false, 0, null),
         // size string
         new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(65), LABundle.getLAString(66), "helpID", new Integer(2), screenSize, false, 0, null),
         // secsize string
         new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(67), LABundle.getLAString(68), "helpID", new Integer(2), screenSecSize, false, 0, null),
         // qtyboxes
         new FormColumn(detailTableName, "QTYBOXES", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(108), LABundle.getLAString(109), "helpID", new Integer(1), removeZeroRows, removeZeroRows, 0, null),
         // single quantity
         new FormColumn(detailTableName, "SINGLEQTY", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(110), LABundle.getLAString(111), "helpID", new Integer(1), removeZeroRows, removeZeroRows, qtyLimit, null),
         // slip qty
         new FormColumn(detailTableName, "SLIPQTY", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(71), LABundle.getLAString(112), "helpID", new Integer(1), true, !removeZeroRows, qtyLimit, null),
         // vat percentage
         new FormColumn(detailTableName, "SLPITEMVATP", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false, 0, null),
         // slip list price
         new FormColumn(detailTableName, "SLIPLSTPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(75), LABundle.getLAString(76), "helpID", new Integer(2), true, false, 0, null),
         // slip net price
         new FormColumn(detailTableName, "NETPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(77), LABundle.getLAString(78), "helpID", new Integer(2), true, false, 0, null),
         // slip ext price
         new FormColumn(detailTableName, "EXTPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(79), LABundle.getLAString(80), "helpID", new Integer(2), true, false, 0, null),
         // matched flag
         new FormColumn(detailTableName, "MATCHED", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(23), LABundle.getLAString(24), "helpID", new Integer(1), false, false, 0, null),
         // slip ext vat
         new FormColumn(detailTableName, "EXTVAT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false, 0, null),
         // destination store
         new FormColumn(detailTableName, "DESTSTORES_ID", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultFormat, false, false, 0, null),
      };

      // Fills the inherited prepackColumns array, which must exist before the node array below
      // builds prepackGrid from it.
      buildPrepackColumns(prepackTableName, idColumn, false, allowDelete, false, false, qtyLimit);

      // Node order is header, employees, item grid, prepack grid. Both grids sort on LINE_NO, link
      // to the header through idColumn, and occupy the same cell (0,4 spanning 8x14), which is why
      // one is hidden below.
      FormBlock nodes[] = {

         // ------- head block ------------------
         new FormBlock(database, tableName, false, null, null, idColumn,
            null, null, 0, 0, 8, 21, 0.2, 0.2, 10, 2, defaultFormat, headerColumns, null),

         // -------- Employees block -----------------
         employeesForm = new FormBlock(database, "EMPLOYEES", true,
            LABundle.getLAString(81), null, "EMPLOYEES_ID",
            "EMPLOYEES_ID", "EMPLOYEES_ID", 4, 0, 2, 2,
            0.5, 0.0, 10, 2, defaultFormat, employeeColumns, null),

         // -------- Detail block -----------------
         detailGrid =
            new MultiTableForm(database, detailTableName, false, null, "LINE_NO",
               idColumn, idColumn, 0, 4, 8, 14, 0.8, 0.8,
               10, 1, defaultFormat, detailColumns, null),

         // -------- Prepack Detail block -----------------
         prepackGrid =
            new MultiTableForm(database, prepackTableName, false, null, "LINE_NO",
               idColumn, idColumn, 0, 4, 8, 14, 0.8, 0.8,
               10, 1, defaultFormat, prepackColumns, null),
      };

      // Join chain for the item grid: the detail row's ITEMS_ID reaches ITEMS, which reaches
      // colors, sizes, secondary sizes and styles, and styles reach brands and seasons. Lookup
      // columns such as STYLES.STYLE and COLORS.COLOR depend on these links.
      detailGrid.createLink(detailTableName, "ITEMS_ID", "ITEMS", "ITEMS_ID");
      detailGrid.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
      detailGrid.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
      detailGrid.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
      detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
      detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");
      detailGrid.createLink("STYLES", "SEASONS_ID", "SEASONS", "SEASONS_ID");

      // Join chain for the prepack grid: the detail row reaches PREPACKS, which reaches styles,
      // colors and the size run.
      prepackGrid.createLink(prepackTableName, "PREPACKS_ID", "PREPACKS", "PREPACKS_ID");
      prepackGrid.createLink("PREPACKS", "STYLES_ID", "STYLES", "STYLES_ID");
      prepackGrid.createLink("PREPACKS", "COLORS_ID", "COLORS", "COLORS_ID");
      prepackGrid.createLink("PREPACKS", "SIZERUN_ID", "SIZERUN", "SIZERUN_ID");

      // Hides the grid that does not match the mode, leaving the shared cell to the other one.
      if (!pp) {
         prepackGrid.setVisible(false);
      } else {
         detailGrid.setVisible(false);
      }

      // Must run before the getField and findColumn lookups further down, which search the
      // installed blocks.
      setNodes(nodes);

      // Relabels the lookup columns for the extended or compact layout; extended takes precedence
      // when both are set.
      if (extendedColumns) {
        detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(82));
        detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(83));
        detailGrid.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(84));
        detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(85));
      } else if (compactColumns) {
        detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(82));
        detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(86));
        detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(87));
      }

      // getDataSet is read here, after setNodes, so it returns the query of the installed header
      // block.
      slipQuery = getDataSet();

      // Item mode reads the outslip.* entries. The driver class is found by name, instantiated,
      // cast to AbstractPrintSlip and pointed at the configured port. A missing class or a failed
      // cast is only logged and leaves slipPrinter null.
      if (!pp) {
         footerMessage1 = (String) docsConfig.getEntry("outslip.message1");
         footerMessage2 = (String) docsConfig.getEntry("outslip.message2");
         reportName = docsConfig.getEntry("outslip.report").toString();
         driverClass = docsConfig.getEntry("outslip.driver").toString();
         useDriver = (Boolean) docsConfig.getEntry("outslip.useDriver");
         copies = docsConfig.getInt("outslip.copies");
         // The Boolean is unboxed here, so the outslip.useDriver entry must be present.
         if (useDriver == true) {
            ClassFinder cf = new ClassFinder();
            try {
               Class cls = cf.findClass(driverClass);
               if (cls != null) {
                  slipPrinter = (AbstractPrintSlip)cls.newInstance();
                  slipPrinter.setPort(docPortSerial, docPort, docBaud, docUsbPort);
               }
            } catch(Exception x) {
               LatteOut.println("Exception opening driver = " + x);
            }
         }
      } else {
         // Prepack mode reads the ppoutslip.* entries and builds an AbstractPrintPrePackSlip the
         // same way, but without the null check.
         footerMessage1 = (String) docsConfig.getEntry("ppoutslip.message1");
         footerMessage2 = (String) docsConfig.getEntry("ppoutslip.message2");
         reportName = docsConfig.getEntry("ppoutslip.report").toString();
         driverClass = docsConfig.getEntry("ppoutslip.driver").toString();
         useDriver = (Boolean) docsConfig.getEntry("ppoutslip.useDriver");
         copies = docsConfig.getInt("ppoutslip.copies");
         if (useDriver == true) {
            ClassFinder cf = new ClassFinder();
            try {
               // Any failure here, including findClass returning null, lands in the catch below
               // and leaves prePackPrinter null.
               prePackPrinter = (AbstractPrintPrePackSlip)cf.findClass(driverClass).newInstance();
               prePackPrinter.setPort(docPortSerial, docPort, docBaud, docUsbPort);
            } catch(Exception x) {
               LatteOut.println("Exception opening driver = " + x);
            }
         }
      }


      // The prepack grid's query gets DetailRowHandler. The item grid gets DetailHandler, which
      // fills and prices rows, and the header gets HeaderHandler, which supplies defaults for new
      // slips.
      prepackQuery = prepackGrid.getQuery();
      DetailRowHandler h3 = new DetailRowHandler();
      prepackQuery.addQueryChangeListener(h3);


      detailGrid.getQuery().addQueryChangeListener(new DetailHandler());
      getDataSet().addQueryChangeListener(new HeaderHandler());

      // Caches the header columns by name for the totals, validation, numbering and printing code
      // below.
      employeeIdField = getField("EMPLOYEES_ID");
      lastNameField = findField("EMPLOYEES", "LASTNAME");
      nameField = findField("EMPLOYEES", "NAME");
      fromStoreField = getField("FROMSTORE");
      // The inherited noteField and the local notesField both refer to the NOTES column.
      noteField = notesField = getField("NOTES");
      numBartsField = getField("NUMBARTS");
      orgIdField = getField("ORG_ID");
      outSlipNumField = getField("OUTSLIPNUM");
      dateField = getField("SLIPDATE");
      // outSlipNumValue and outSlipNumField both refer to the OUTSLIPNUM column; numbering writes
      // through the first, and the proposed-slip and print code read the second.
      outSlipNumValue = getField("OUTSLIPNUM");
      propSlipNumField = getField("PROPSLIPNUM");

      prePackFlagField = getField("PREPACKFLAG");

      slipNumScreenField = getField("SLIPNUMSCRN");
      slipRefField = getField("SLIPREF");
      slipIdField = getField(idColumn);
      slipTypeField = getField("SLIPTYPE");
      printFlagField = getField("PRINTFLAG");
      stationField = getField("STATION");
      storesIdField = getField("STORES_ID");
      slipSubTotalField = getField("SLIPSUBTOT");
      toStoreField = getField("TOSTORE");
      destStoresIdField = getField("DESTSTORES_ID");
      slipTotalField = getField("SLIPTOT");
      transportField = getField("TRANSPORT");
      vatField = getField("VAT");

      ppNumBartsField = getField("PPNUMBARTS");
      ppSlipTotField = getField("PPSLIPTOT");
      ppSlipTotCostField = getField("PPSLIPTOTCOST");

      // Caches the item-grid columns. Columns from joined tables are looked up with
      // findColumnInTable because names such as STYLES_ID and DESTSTORES_ID occur in more than one
      // table.
      extPriceField = detailGrid.findColumn("EXTPRICE");
      extVatField = detailGrid.findColumn("EXTVAT");
      colorField = detailGrid.findColumnInTable("COLORS", "COLOR");
      costField = detailGrid.findColumn("COST");
      itemIdField = detailGrid.findColumn("ITEMS_ID");
      itemPriceField = detailGrid.findColumnInTable("ITEMS", "ITEMPRICE");
      secSizeField = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
      sizeField = detailGrid.findColumnInTable("SIZES", "SSIZE");
      styleField = detailGrid.findColumnInTable("STYLES", "STYLE");
      brandField = detailGrid.findColumnInTable("BRANDS", "BRAND");

      vatPercentField = detailGrid.findColumn("SLPITEMVATP");
      vendorNameField = detailGrid.findColumnInTable("STYLES", "VENDNAME");
      lineNoField = detailGrid.findColumn("LINE_NO");

      lstPriceField = detailGrid.findColumn("SLIPLSTPRICE");
      netPriceField = detailGrid.findColumn("NETPRICE");
      qtyBoxesField = detailGrid.findColumn("QTYBOXES");
      slipQtyField = detailGrid.findColumn("SLIPQTY");
      // The scan column is also published as the inherited itemScanColumn.
      itemScanColumn = scanField = detailGrid.findColumn("SCAN");
      singleQtyField = detailGrid.findColumn("SINGLEQTY");
      slipIdDetailField = detailGrid.findColumn(idColumn);
      storesIdDetailField = detailGrid.findColumn("STORES_ID");
      destStoresIdDetailField = detailGrid.findColumn("DESTSTORES_ID");
      brandIdField = detailGrid.findColumnInTable("BRANDS", "BRANDS_ID");
      seasonIdField = detailGrid.findColumnInTable("SEASONS", "SEASONS_ID");
      departmentIdField = detailGrid.findColumnInTable("DEPARTMENTS", "DEPARTMENTS_ID");
      styleColumn =  detailGrid.findColumnInTable("ITEMS", "STYLES_ID");

      eanUpcField = detailGrid.findColumnInTable("ITEMS", "EANUPC");
      itemCodeField = detailGrid.findColumnInTable("ITEMS", "ITEMCODE");

      // Runs after prepackGrid exists so the inherited prepack column references can be resolved
      // against it.
      bindPrepackColumns(idColumn);

      // handler for proposed slip number entry/lookup
      propSlipNumListener = new PropSlipNumListener();
      // Attached last, after every field it reads and writes has been cached.
      addFieldListener(tableName, "PROPSLIPNUM", propSlipNumListener);
   }


   /**
   Recalculates the slip totals from the detail grid.
   */
   @Override
   protected void onRefresh2() {
      // The count, subtotal and VAT are read from the item grid with getValue selector 3 on the
      // quantity, extended price and extended VAT columns. SLIPTOT is then subtotal plus VAT; for
      // example, 100.00 + 20.00 gives 120.00. Only the item-mode fields are touched, and prepack
      // totals come from updatePrepackTotals instead.
      numBartsField.setValue(new Integer(detailGrid.getValue(3, slipQtyField).getInt()));

      Value total = detailGrid.getValue(3, extPriceField);
      slipSubTotalField.setValue(total);

      Value vat = detailGrid.getValue(3, extVatField);
      vatField.setValue(vat);

      double subTotal = slipSubTotalField.getDouble();
      double tax = vatField.getDouble();
      slipTotalField.setValue(new Double(subTotal + tax));

      // refresh the grid so the new totals are shown
      detailGrid.refreshDisplay();
   } // end onRefresh2()

   @Override
   protected void onRowAdded(int row) {

      // The grid row index is converted to its row id because getDatum and setDoubleValue address
      // rows by id.
      Integer rowId = detailGrid.getRowId(row);

      // recalc ext price
      double extPrice = detailGrid.getDatum(rowId, netPriceField).getDouble() *
                detailGrid.getDatum(rowId, slipQtyField).getInt();
      // The extended price is net price times slip quantity; net 12.50 with quantity 4 gives
      // 50.00.
      detailGrid.setDoubleValue(rowId, extPriceField,  extPrice, false, false);

      // recalc ext vat
      double extVat = extPrice * detailGrid.getDatum(rowId, vatPercentField).getDouble();
      // The VAT column value is used directly as a multiplier, so it must hold a fraction: 50.00 ×
      // 0.2 gives 10.00. After both values are written, the header totals are refreshed.
      detailGrid.setDoubleValue(rowId, extVatField, extVat, false, false);

      onRefresh2();
   }


   @Override
   public void onSetup(RecordForm f) {
      // Only records that a reload was asked for; no reload happens here.
      reloadRequested = true;
   }

   // Accessors + mutators

   public void setToStore(Value val) {
      // The next four setters write header values directly, so other forms can preset a slip.
      toStoreField.setValue(val);
   }

   public void setToStoreIndex(int index) {
      // setInt2 is used here, whereas setToStore above goes through setValue.
      toStoreField.setInt2(index);

   }

   public void setFromStoreIndex(int index) {
      fromStoreField.setInt2(index);
   }

   public void setSlipRef(Value val) {
      slipRefField.setValue(val);
   }

   @Override
   public void onAction3(RecordForm f) {
      // Action 3 only moves focus to the destination-store field.
      toStoreField.requestComponentFocus();
   }

   @Override
   public void onAction7(RecordForm f) {
   }

   @Override
   public void onAction9(RecordForm f) {
   }

   @Override
   public void onAction10(RecordForm f) {
   }

   /**
    * Sends the current slip to the configured driver: one header call, one detail call per grid
    * row, then one footer call. It uses slipPrinter or prePackPrinter by prePackMode and is called
    * only from doOutSlip when useDriver is true, once per copy.
    */
   void printOutSlip() {
    String outSlipNum;
    String storeCodeFrom;
    String stationCode;
    String fromStoreCode;
    String toStoreCode;
    Date date;
    String firstName;
    String companyName;
    String companyAddress;
    String companyPhone;
    String companyFax;
    String companyEmail;
    String companyCity;
    String companyWebsite;
    String companyCountry;
    // Destination-store details default to "-" and stay that way if the store lookup fails or does
    // not match.
    String toStoreName="-", toStoreStreet="-", toStoreCity="-", toStoreProvince="-";
    String toStorePostal="-", toStorePhone="-", toStoreEmail="-", toStoreFax="-";
    String slipRef;
    String storeExtra1="",storeExtra2="",storeExtra3="",storeExtra4="",storeExtra5="",storeExtra6="";
    String outSlipNumText;
    String transportName;

    outSlipNum = outSlipNumValue.getString();
    storeCodeFrom = storesIdField.getString();
    stationCode = stationField.getString();
    date = dateField.getDate();
    fromStoreCode = fromStoreField.getString();
    toStoreCode = toStoreField.getString();
    // Joins the employee first and last names with a space; both lookup values are converted with
    // toString.
    firstName = nameField.getValue().toString() + " " + lastNameField.getValue().toString();

    // Sender details come from the inherited store fields, not from the header's FROMSTORE.
    companyName = getCompanyName();
    companyAddress = storeAddress1;
    companyPhone = storePhone;
    companyFax = storeFax;
    companyEmail = storeEmail;
    companyCity = storeCity;
    companyWebsite = storeWebSite;
    companyCountry = storeCountry;

    slipRef = slipRefField.getString();
    outSlipNumText = outSlipNumField.getString();
      try {
        // loadStoreById is treated as a match only when it returns the id that was asked for; the
        // catalog getters are read only in that case.
        if (toStoreField.getInt() == storesCatalog.loadStoreById(toStoreField.getInt())) {
          toStoreName = storesCatalog.getStore();
          toStoreStreet = storesCatalog.getAddress1();
          toStoreEmail = storesCatalog.getEmail();
          toStoreCity = storesCatalog.getCity();
          toStoreProvince =  storesCatalog.getState();
          toStorePostal = storesCatalog.getPostCode();
          toStorePhone = storesCatalog.getPhone1();
          toStoreFax = storesCatalog.getFax();


          // The six store extras are the destination store's second address line, second phone,
          // tax number, legal name, other-store value and store code, passed to the driver after
          // the header extras.
          storeExtra1 = storesCatalog.getAddress2();
          storeExtra2 = storesCatalog.getPhone2();
          storeExtra3 = storesCatalog.getTaxNum();
          storeExtra4 = storesCatalog.getLegalName();
          storeExtra5 = storesCatalog.getOtherStore();
          storeExtra6 = storesCatalog.getStoreCode();
        } else {
          LatteOut.println("Not Found store = " + storeNum);
        }


      } catch(Exception x) {
  // A lookup exception is logged, and printing continues with whatever destination values were set
  // before it.
  LatteOut.println("---- DoOutSlip: printOutSlip Exception x = " + x);
  x.printStackTrace();
      }

    // The transport name is resolved from the TRANSPORT table by the header's transport id.
    transportName = (String)database.lookupValue("TRANSPORT", "TRANSPORT_ID",
            "TRANSPORT", transportField.getValue());
    // Reflects PRINTFLAG at print time, so every copy in a multi-copy run receives the same value.
    printedFlag = printFlagField.getBoolean();

    // Both printers receive the same header arguments in the same order; only the driver type
    // differs.
    if (!prePackMode) {
      slipPrinter.printHeader(null, outSlipNum, storeCodeFrom, stationCode, date,
        storeCodeFrom, companyName, companyAddress, companyPhone, companyFax,
        companyEmail, companyCity, companyWebsite, companyCountry,  toStoreCode,
        toStoreName, toStoreStreet, toStoreCity, toStoreProvince, toStorePostal,
        toStorePhone, toStoreEmail, toStoreFax, firstName, slipRef,
        printedFlag, outSlipNumText, transportName, headerExtra1, headerExtra2, headerExtra3,
        headerExtra4, headerExtra5, headerExtra6, storeExtra1, storeExtra2, storeExtra3, storeExtra4, storeExtra5, storeExtra6);
    } else {
      prePackPrinter.printHeader(null, outSlipNum, storeCodeFrom, stationCode, date,
        storeCodeFrom, companyName, companyAddress, companyPhone, companyFax,
        companyEmail, companyCity, companyWebsite, companyCountry,  toStoreCode,
        toStoreName, toStoreStreet, toStoreCity, toStoreProvince, toStorePostal,
        toStorePhone, toStoreEmail, toStoreFax, firstName, slipRef,
        printedFlag, outSlipNumText, transportName, headerExtra1, headerExtra2, headerExtra3,
        headerExtra4, headerExtra5, headerExtra6, storeExtra1, storeExtra2, storeExtra3, storeExtra4, storeExtra5, storeExtra6);
    }

    // Loop through details printing
    String itemId = null;
    // itemDescription is never assigned and discount stays 0.0, so every detail call receives null
    // and 0.0 for them.
    String itemDescription = null;
    String eanUpc = null;
    String itemCode = null;
    String styleCode = null;
    String vendorName = null;
    double discount = 0.0;
    double unitCost = 0.0;
    String colorName = null;
    String sizeName = null;
    String secSizeName = null;
    String qty = null;
    double unitPrice = 0.0;
    double vatPercent = 0.0;
    double lineTotal = 0.0;

    String manufNum = " ";
    String fabric = " ";

    // Item mode re-selects the item grid's query and, as it advances, reads each column's current
    // value.
    if (!prePackMode) {
      // NORMAL OUTSLIP
      UpdatableQuery q = detailGrid.getQuery();
      q.selectWithRetry();
      try {
        while (q.next()) {
          qty = slipQtyField.getString();
          itemId = itemIdField.getString();
          eanUpc = eanUpcField.getString();
          itemCode = itemCodeField.getString();
          styleCode = styleField.getString();
          vendorName = vendorNameField.getString();
          colorName = colorField.getString();
          unitPrice =  netPriceField.getDouble();
          vatPercent = vatPercentField.getDouble();
          lineTotal = extPriceField.getDouble();
          sizeName = sizeField.getString();
          secSizeName = secSizeField.getString();
          unitCost =  costField.getDouble();
          // Fifteen arguments in this order: quantity, ids, text fields, then discount, unit
          // price, VAT percent, line total and unit cost, ending with EAN/UPC and item code.
          slipPrinter.printDetail(qty, itemId, itemDescription, styleCode,
             vendorName, colorName, sizeName, secSizeName, discount, unitPrice,
             vatPercent, lineTotal, unitCost, eanUpc, itemCode);
        }
      } catch(Exception x) {
        // An exception ends the loop, so the remaining lines are not printed, and it is only
        // logged.
        LatteOut.println("x = " + x);
      }
    } else {
      // PREPACK / MPM OUTSLIP
      UpdatableQuery q = prepackGrid.getQuery();
      q.selectWithRetry();
      try {
        while (q.next()) {
          // Called before each prepack printDetail, which passes the last* values; the three
          // trailing zeros fill the driver's remaining numeric parameters.
          snapshotPrepackLine();
          LatteOut.println("printDetail()");
          prePackPrinter.printDetail(lastReference, lastPrepackId, lastBarcode, lastPrepackName, lastStyle, lastColor,
                lastSizeRun, lastQuantity, lastListPrice, lastNetPrice, lastExtPrice, 0.0, 0.0, 0.0);
        }
      } catch(Exception x) {
        LatteOut.println("x = " + x);
        x.printStackTrace();
      }
    }

    // Print footer
    String barts = numBartsField.getString();
    // The result is discarded; the slip id is not passed to the footer.
    slipIdField.getValue().toString();
    double subtotal = slipSubTotalField.getDouble();
    subtotal = roundHalfUp(subtotal);
    double vat = vatField.getDouble();
    vat = roundHalfUp(vat);
    double total = slipTotalField.getDouble();
    total = roundHalfUp(total);
    String notes = notesField.getString();

    if (!prePackMode) {
      slipPrinter.printFooter(barts, subtotal, vat, total, footerMessage1,
         footerMessage2, notes);
    } else {
      // The prepack footer takes lastTotalQuantity as the count and lastGrandPrice as both
      // subtotal and total; only the VAT comes from the header field.
      prePackPrinter.printFooter(lastTotalQuantity, lastGrandPrice, vat, lastGrandPrice,
        footerMessage1, footerMessage2, notes);
    }
  }

    /**
    Called by the submit action; performs the outward slip with printing and saving.
    */
    @Override
    public void onAction12(RecordForm f)
    {
       // The submit action always both prints and saves.
       doOutSlip(true, true);
    }

    /**
     * Performs the outward slip; can also be called externally.
     */

     public synchronized void doOutSlip(boolean print,boolean save) {

        // Logs once when another run is in progress, then waits in the loop below.
        if (busy == true) {
           LatteOut.println("DoOutSlip: going to wait on doingF12 to clear");
        }
        while (busy == true) {
           pause();
        }

        // busy is set before any work, and every early return below clears it again. A second
        // caller waits until the first has finished.
        busy = true;
        try {
        // Reset stock items before capturing transaction
        stockOk = true;

        // Without the global-changes permission the call returns silently: nothing is validated,
        // saved or printed.
        if (permissions.getCanMakeGlobalChanges() == false) {
           busy = false;
           return;
        }

        // Totals are refreshed first so that the article-count checks below read current values.
        onRefresh2();
        // The note is trimmed and the slip date stamped with the current time before anything is
        // saved.
        trimNote();


    dateField.setDate2(new Date(System.currentTimeMillis()));

    // validation
    if (save) {
      // All checks run only when saving. Each one shows an error dialog, clears busy and returns
      // before a slip number is taken or stock is touched.
      if (!prePackMode) {
        // Item mode rejects a slip whose NUMBARTS is 0; prepack mode checks PPNUMBARTS instead.
        if (numBartsField.getInt() == 0) {
          Object[] answers = { LABundle.getLAString(90) };
          JOptionPane.showOptionDialog(null, LABundle.getLAString(95), LABundle.getLAString(96), JOptionPane.DEFAULT_OPTION,
             JOptionPane.ERROR_MESSAGE, null, answers, answers[0]);
          busy = false;
          return;
        }
      } else {
        if (ppNumBartsField.getInt() == 0) {
          Object[] answers = { LABundle.getLAString(90) };
          JOptionPane.showOptionDialog(null, LABundle.getLAString(95), LABundle.getLAString(96), JOptionPane.DEFAULT_OPTION,
             JOptionPane.ERROR_MESSAGE, null, answers, answers[0]);
          busy = false;
          return;
        }
      }

         // A destination store id of 0 or less is rejected.
         if (toStoreField.getInt() <= 0) {
            Object[] answers = { LABundle.getLAString(90) };
            JOptionPane.showOptionDialog(null, LABundle.getLAString(91), LABundle.getLAString(92), JOptionPane.DEFAULT_OPTION,
               JOptionPane.ERROR_MESSAGE, null, answers, answers[0]);
         busy = false;
         return;
      }

      // A null destination value is rejected with the same message as the check above.
      if (toStoreField.getValue() == null) {
        Object[] answers = { LABundle.getLAString(90) };
        JOptionPane.showOptionDialog(null, LABundle.getLAString(91), LABundle.getLAString(92), JOptionPane.DEFAULT_OPTION,
           JOptionPane.ERROR_MESSAGE, null, answers, answers[0]);
        busy = false;
        return;
      }

      //  from store and to store must be different
      if (fromStoreField.getInt() == toStoreField.getInt()) {
        // Rejects a slip whose from-store and to-store ids are equal, for example both 3.
        Object[] answers = { LABundle.getLAString(90) };
        JOptionPane.showOptionDialog(null, LABundle.getLAString(93), LABundle.getLAString(94), JOptionPane.DEFAULT_OPTION,
           JOptionPane.ERROR_MESSAGE, null, answers, answers[0]);
        busy = false;
        return;
      }
    }

    // ORG_ID takes the slip's own id; the getInt call after it discards its result.
    refreshGrid();
    orgIdField.setValue( slipIdField.getValue() );
    slipIdField.getInt();

    // The real OUTSLIPNUM is requested only after every validation return has passed; the number
    // shown on a new slip came from previewSerialNumber. firstSerialNumber below supplies the
    // starting value for a store.
    outSlipNumValue.setValue( new Long( nextSerialNumber(storeNum, 5, slipTypeField.getInt(), 1))  );

    // PREPACKFLAG records the mode the slip was made in.
    prePackFlagField.setBoolean2(prePackMode);


    long outSlipNum = outSlipNumValue.getLong();
    int slipType = slipTypeField.getInt();

      // In prepack mode, prepack stock is posted negative under the new slip number and the
      // prepacks are exploded before the item loop runs.
      if (prePackMode) {
        postPrepacksNegative(storeNum, 5, outSlipNum, slipType);
        // update the prepack inventory
        explodePrepacks();
      }

    Integer detailId;

    // Covers rows 0 to getRowCountMinusOne()-1; a value of 5 visits rows 0 to 4.
    int rowCount = detailGrid.getRowCountMinusOne();
        for (int i = 0; i < rowCount; i++) {
            detailId = detailGrid.getRowId(i);
      int slipQty = detailGrid.getDatum(detailId, slipQtyField).getInt();
            // Outgoing stock is posted as a negative change: slip quantity 3 becomes -3.
            int qty = slipQty * -1;
            int lineNum = detailGrid.getDatum(detailId, lineNoField).getInt();
            // A view-only form skips stock posting entirely, which leaves stockOk true.
            if (viewOnly == false) {
                // The stock manager runs under this form's permissions for the call, and its own
                // permissions are restored afterwards.
                com.qualavan.security.Permissions savedState = stockManager.getPermissions();
                stockManager.setPermissions(permissions);
                // The result is compared with the requested change. Any difference clears stockOk,
                // but the loop goes on, so every line is still posted.
                if (stockManager.changeStockChecked(storeNum,
                    detailGrid.getDatum(detailId, itemIdField).getInt(), qty,
               5, outSlipNum, slipType, lineNum, prePackMode) != qty) {
            stockOk = false;
                }
                stockManager.setPermissions(savedState);
        }
        } // end loop

        // Stays false unless a save succeeds. If stockOk is false, no save is attempted and the
        // slip is rolled back below.
        boolean propSlipOk = false;
        int count = 3; // up to 3 attempts
   if (stockOk == true) {
       // Up to three tryUpdate calls, stopping at the first one that returns 1.
       for (int x = 0; x < count; x++) {
     if (tryUpdate() == 1) {
    propSlipOk = true;
    break;
              }
            }
        }

        // check the proposed slip against the actual list
        if (propSlipOk && propSlipEnabled && !viewOnly) {
           // Opened once and reused. If opening fails, propSlip stays null, the check fails and
           // the slip is rolled back.
           if (propSlip == null) {
              openPropSlip();
           }
           propSlipOk = propSlip != null;
           if (propSlipOk) {
           // Prepares the proposed-slip form with the same stores and number, slip type 2 and a
           // bundle note, then saves it before any lines are added.
           propSlip.open();
           propSlip.setToStoreIndex(toStoreField.getInt());
           propSlip.setDestStoreState(toStoreField.getInt());
           propSlip.setFromStoreIndex(fromStoreField.getInt());
           propSlip.setOutSlipNum(outSlipNumField.getString());

           propSlip.setSlipType(2);

           propSlip.appendText(LABundle.getLAString(116));
           propSlip.tryUpdate();

           // Both loops run in either mode, adding prepack rows by prepack id and item rows by
           // item id, each with its quantity.
           for (int i = 0; i < prepackGrid.getRowCountMinusOne(); i++) {
              detailId = prepackGrid.getRowId(i);
              int slipQty = prepackGrid.getDatum(detailId, prepackQtyField).getInt();
              Long rowId2 = new Long(prepackGrid.getDatum(detailId,
                 prepackIdField).getLong());
              propSlip.addPrepack(rowId2, slipQty);
           }

           for (int i = 0; i < detailGrid.getRowCountMinusOne(); i++) {
              detailId = detailGrid.getRowId(i);
              int slipQty = detailGrid.getDatum(detailId, slipQtyField).getInt();
              Integer rowId2 = new Integer(detailGrid.getDatum(detailId,
                 itemIdField).getInt());
              propSlip.addItem(rowId2, slipQty);
           }


           // Fails when this form's row count differs from the proposed slip's; checkSlip on the
           // proposed slip is consulted only when the counts agree.
           if (getRowCount() != propSlip.getRowCount()) {
              propSlipOk = false;
           }
           if (propSlipOk) {
              propSlipOk = propSlip.checkSlip();
           }
           }
        }

        boolean committedOk = false;

        // The commit happens only when the save and any proposed-slip check succeeded; every other
        // path rolls back.
        if (propSlipOk) {
           committedOk = commit();
        } else {
           committedOk = false;
           rollback();
        }

        try {
           // Printing happens only after a successful commit and only when print was requested.
           // With a driver, the whole slip is sent once per configured copy. Without a driver, the
           // configured report is filtered to this slip's id and printed copies times. If the
           // report fails to load, the error is shown and nothing is printed.
           if ((committedOk == true) && (print == true) ) {
              if (useDriver == true) {
                 // print slip via specified print driver
                 for (int i = 0; i < copies; i++) {
                    printOutSlip();
                 }
              } else {
                 Report report = null;
                 try {
                    report = Report.load(reportName);
                 } catch(Exception x) {
                    LatteOut.println("OutSlipForm2 report load exception = " + x);
                    new MessageDialog(x.toString()).show();
                 }
                 if (report != null) {
                    Query q = report.getQuery();
                    // The report connection is opened on first use and reused afterwards.
                    if (reportConnection == null) {
                       openReportDatabase();
                    }
                    q.setDatabase(reportConnection);
                    // Restricts the report to this slip's id, and setReusePrintData(false) keeps
                    // data from a previous run from being reused.
                    Condition c = new Condition(slipIdField);
                    c.setExpression(slipIdField.getExpression());
                    report.addCondition(c);
                    report.setReusePrintData(false);

                    PrinterJob job = PrinterJob.getPrinterJob();
                    // The page format result is discarded; the pageable wraps the report for the
                    // print job.
                    report.getPageFormat();
                    job.setPageable(new ReportPageable(report));
                    try {
                       // A PrinterException ends the copy loop, so later copies are skipped, and
                       // it is only logged.
                       for (int i = 0; i < copies; i++) {
                          job.print();
                       }
                    } catch (PrinterException pex) {
                       LatteOut.println(pex.toString());
                    }
                 }
              }
           }
        } catch (Exception x) {
           LatteOut.println("DoOutSlip Exception x = " + x);
           x.printStackTrace();
        }

        // When saving, open() and one more tryUpdate run after printing, whether the commit
        // succeeded or not.
        if (save) {
           open();
           tryUpdate();
        }

        } finally {
        // Cleared here even when something above throws, so waiting callers are released.
        busy = false;
        }
    }

  /**
   * Prepares and saves the slip the way doOutSlip does, with refreshed totals, trimmed note,
   * current date and ORG_ID. It skips validation, numbering, stock posting, commit and printing,
   * and returns true if one of up to three tryUpdate calls returns 1.
   */
  public boolean checkSlip() {
   onRefresh2();
   trimNote();
   dateField.setDate2(new Date(System.currentTimeMillis()));
   refreshGrid();
   orgIdField.setValue( slipIdField.getValue() );
   slipIdField.getInt();

   boolean propSlipOk = false;
   int count = 3; // up to 3 attempts
   for (int x = 0; x < count; x++) {
     if (tryUpdate() == 1) {
       propSlipOk = true;
       break;
     }
   }
   return propSlipOk;
  }

  /**
   * Computes the starting slip number for a store. The default is storeCode × 10000000 + 1, and it
   * is replaced by the stored maximum plus one when that maximum is not lower. Store 12 gives
   * 120000001; a maximum of 120000457 gives 120000458; a null maximum, or one such as 5 that is
   * below the default, keeps 120000001. Only rows with SLIPTYPE 1 are considered, and the
   * storeToWhere and slipType arguments do not enter the query.
   */
  @Override
  protected long firstSerialNumber(int storeCode, int storeToWhere,
   int slipType)
  {

  long newOutSlipNumber;
  long nextNum = storeCode * 10000000L + 1;
  String sql;
  ResultSet resultSet;
  // The table and column names are the ones given to the main constructor, and the store code
  // enters the query as an integer.
  sql = "SELECT MAX(" + outSlipNumColumn +
      ") FROM " + slipTableName +
      " WHERE STORES_ID = " + Integer.toString(storeCode) +
      " AND SLIPTYPE = 1";
  LatteOut.println("getNextSerialNumber sql: " + sql);
  Statement stmt = null;
  try {
    stmt = database.createStatement();
    resultSet = stmt.executeQuery(sql);
    if (resultSet != null) {
      if (resultSet.next()) {
        String snValue = resultSet.getString(1);
        if (snValue != null) {
          newOutSlipNumber = new Long(snValue.trim()).longValue();
          if (newOutSlipNumber >=  nextNum) {
          nextNum = newOutSlipNumber + 1L;
        }
        }
      }
    }

  } catch(SQLException x) {
    // A SQL error is printed, and the default number is returned.
    x.printStackTrace();
  } finally {
    // The statement is closed in every case, including when the query throws.
    DatabaseConnection.closeStatement(stmt);
  }
  return(nextNum);
}

  @Override
  protected void prepareData() {
    try {
      // Saves the header query with all three save2 flags set; any exception is logged and not
      // rethrown.
      slipQuery.save2(true, true, true);
    } catch(Exception x) {
      LatteOut.println("Clear values exception = " + x);
      x.printStackTrace();
    }
  }

  protected void updateStationRow() {
    try {
      // Re-selects the header without a display refresh, then either marks the station as matched
      // or saves through prepareData.
      slipQuery.selectWithRetryNoRefresh();
    } catch(Exception x) {
      LatteOut.println("update row with station exception = " + x);
    }
    // currentStore is compared with the header's STATION value.
    if (currentStore == stationField.getInt()) {
      stationMatched = true;
    } else {
      prepareData();
    }
  }

  @Override
  protected Value getDocumentReference() {
    // The slip id serves as the document reference, and the OUTSLIPNUM text as the secondary text
    // below.
    return slipIdField.getValue();
  }

  @Override
  protected String getSecondaryText() {
    return outSlipNumValue.getString();
  }

  public void setOutSlipNum(String s2) {
    // The three setters below write header fields with the *2 setter variants.
    outSlipNumField.setString2(s2);
  }

  public void setSlipType(int slipT) {
    slipTypeField.setInt2(slipT);
  }

  public void setStoresId(int storeId) {
    storesIdField.setInt2(storeId);
  }

  class PropSlipNumListener implements ColumnChangeListener {
     /**
      * Runs when PROPSLIPNUM changes. It returns early while a load is in progress, after a slip
      * has been loaded, while the form is closing, or when the text is null or empty. Every early
      * return clears updating again.
      */
     public synchronized void changed(ColumnChangeEvent event) {
        if (updating) {
           return;
        }
        updating = true;
        if (propSlipDone) {
           updating = false;
           return;
        }
        if (closing) {
           updating = false;
           return;
        }
        if (propSlipNumField.getString() == null) {
           updating = false;
           return;
        }
        if (propSlipNumField.getString().length() < 1) {
           updating = false;
           return;
        }

        // parse the proposed slip number
        long propNum = 0;
        try {
           // Text that cannot be parsed as a long shows the invalid-number dialog and stops; for
           // example, "12A" is refused.
           propNum = new Long(propSlipNumField.getString()).longValue();
        } catch(Exception x) {
           // invalid proposed slip number
           MessageDialog md = new MessageDialog(LABundle.getLAString(122));
           md.show();
           updating = false;
           return;
        }

        if (inSlipPrinter == null) {
           openInSlipPrinter();
        }
        // A nonzero count from the in-slip form shows a warning, but loading still continues.
        int numOpened = inSlipPrinter.findPropSlip(propNum);
        if (numOpened != 0) {
           MessageDialog md = new MessageDialog(LABundle.getLAString(123));
           md.show();
        }

        if (propSlipPrinter == null) {
           openPropSlipPrinter();
        }
        // A nonzero result means the proposed slip was found for this store; zero leaves the form
        // unchanged.
        int edited = propSlipPrinter.findSlip(propNum, storeNum, 1);

   if (edited != 0) {

              // ensure the proposed slip number can no longer be changed
              propSlipNumField.setVisible(false);

              // Set before the lines are loaded, so field changes made during loading cannot start
              // a second load.
              propSlipDone = true;
              if (!prePackMode) {
                 // Item mode turns the proposed slip's items into detail records and applies them
                 // to the grid.
                 ItemsVector propVector = propSlipPrinter.buildItems();
                 applyDetails(toDetails(propVector));
              } else {
                 // Prepack mode refills the prepack grid from the slip's records, with loadingList
                 // set for the duration of the refill.
                 PrePackList prePackList = propSlipPrinter.buildDetailRecords();
                 loadingList = true;
                 refreshFromList(prePackList);
                 loadingList = false;
              }

              // get to store
              toStoreField.setInt2(propSlipPrinter.getToStoreNum());

              // Item mode refreshes the header totals, and prepack mode updates the prepack totals
              // instead.
              if (!prePackMode) {
                 onRefresh2();
              } else {
                 updatePrepackTotals();
              }
           } // end if edited

        updating = false;
     }
  }

  void openPropSlip() {
    try {
         // Builds a detached proposed-slip form from a clone of this form's permissions. On
         // failure the error is logged and propSlip stays null, which doOutSlip checks.
         propSlip = new ProposedSlips(database, documentType, helpBroker, userContext, currentFormType, Color.yellow, (com.qualavan.security.Permissions) permissions.clone());
      } catch(Exception x) {
         LatteOut.println("Exception opening doPropSlip..");
         return;
      }
      // Detached and refreshed so it can be driven from code without being shown inside this form.
      propSlip.setAttached(false);
      propSlip.refreshRoot();
  }

  void openPropSlipPrinter() {
    try {
         // Detached editor used to find a proposed slip and build its lines, created with type
         // argument 1 and cloned permissions.
         propSlipPrinter = new ProposedSlipEditor(database, documentType, helpBroker, userContext, currentFormType, Color.yellow, "", 1, (com.qualavan.security.Permissions) permissions.clone());
      } catch(Exception x) {
         LatteOut.println("Exception opening propSlipers..");
      }
      propSlipPrinter.setAttached(false);
      propSlipPrinter.refreshRoot();
  }


  void openInSlipPrinter() {
     try {
         // Detached slip form created with type argument 2 and used only for findPropSlip.
         inSlipPrinter = new SlipForm(database, documentType, helpBroker, userContext, currentFormType, Color.yellow, "", 2, (com.qualavan.security.Permissions) permissions.clone());
      } catch(Exception x) {
         LatteOut.println("Exception opening InSlips..");
      }
      inSlipPrinter.setAttached(false);
      inSlipPrinter.refreshRoot();
  }

  /**
   * Inner class to listen to change events on the header table.
   */
  private class HeaderHandler extends QueryListenerAdapter
  {
    /**
     * Holds no state; each hook works on the cached header fields.
     */
    public HeaderHandler() {
    }

    @Override
    protected boolean beforeInsert(Integer rowId) {
       // Defaults for a new header: current date, this store as both owner and sender, this
       // station, slip type 1, and a previewed number for display. The stored number is assigned
       // later in doOutSlip.
       dateField.setDate2(new Date(System.currentTimeMillis()));
       storesIdField.setInt2(storeNumber);
       fromStoreField.setInt2(storeNumber);
       stationField.setInt2(stationNumber);
       slipTypeField.setInt2(1);
       slipNumScreenField.setValue(new Long(previewSerialNumber(storeNum, 5, slipTypeField.getInt(), 1)));
       // The employee id is taken from the user context's security level.
       employeeIdField.setInt2(userContext.getSecurityLevel());
       return true;
    }

       /**
     * Called before an update is attempted.
     * @param rowId the row that is being edited
     * @return true if ok, false if not.
     */
    @Override
    protected boolean beforeUpdate(Integer rowId) {
       // Copies the employee id currently shown in the employee block into the header before every
       // save.
       getField("EMPLOYEES_ID").setValue(employeesForm.findColumn("EMPLOYEES_ID").getValue());
       return true;
    }


    /**
     * Empty hook; onUpdate below is empty as well.
     */
    protected void reset() {
    }

       /**
     * Called after an update is made.
     */
    @Override
    protected void onUpdate() {
    }

  }

  private class DetailHandler extends QueryListenerAdapter {
     @Override
     protected boolean beforeInsert(Integer rowId) {
        // Resolves the scanned code to an item id through addItemByKey. A result of 0 refuses the
        // row, so nothing is inserted.
        Object barcode = detailGrid.getDatum(rowId, scanField).getObject2();
        long itemId = addItemByKey(barcode);
        if (itemId == 0) {
           return false; // actual entry will not be accepted
        }

        // Writes the scan value and resolved item id back, then copies the header's slip id, store
        // and destination store so the row links to its slip.
        detailGrid.setValue(rowId, scanField, barcode, false, false);
        detailGrid.setValue(rowId, itemIdField, new Long(itemId), false, false);
        detailGrid.setValue(rowId, slipIdDetailField, slipIdField.getValue(), false, false);
        detailGrid.setValue(rowId, storesIdDetailField, storesIdField.getValue(), false, false);
        if (destStoresIdField != null) {
           detailGrid.setValue(rowId, destStoresIdDetailField, destStoresIdField.getValue(), false, false);
        }

        // update current line number
        Value value = detailGrid.getValue(2, lineNoField);
        // The new line number is the value getValue(2) returns for LINE_NO plus one, so 7 gives 8.
        value.setInt(value.getInt() + 1);
        detailGrid.setValue(rowId, lineNoField, value, true, false);

        // Boxes start at 0. Slip and single quantity start at 1, or at currentQuantity when
        // presetQuantity is set.
        detailGrid.setIntValue(rowId, qtyBoxesField,  0, false, false);
        if (!presetQuantity) {
           detailGrid.setIntValue(rowId, slipQtyField,  1, false, false);
           detailGrid.setIntValue(rowId, singleQtyField,  1, false, false);
        } else {
           detailGrid.setIntValue(rowId, slipQtyField,  currentQuantity, false, false);
           detailGrid.setIntValue(rowId, singleQtyField,  currentQuantity, false, false);
        }

        // set price
        Object id = detailGrid.getDatum(rowId, itemIdField).getObject2();
        // The price record is fetched for every row; it provides the list price unless
        // useItemPrice is set, in which case ITEMPRICE is looked up directly.
        PriceRecord p = getPriceRecord(detailGrid.getDatum(rowId, itemIdField).getInt(), 0L, 1);
        if (useItemPrice) {
           detailGrid.setValue(rowId, lstPriceField, database.lookupValue("ITEMS", "ITEMS_ID", "ITEMPRICE", id), false, false);
        } else {
           detailGrid.setValue(rowId, lstPriceField, p.getPrice(), false, false);
        }

        // The VAT percentage column is filled from the price record's getCost(), and the cost
        // column from ITEMS.ITEMCOST.
        detailGrid.setValue(rowId, vatPercentField, p.getCost(), false, false);
        detailGrid.setValue(rowId, costField, database.lookupValue("ITEMS", "ITEMS_ID", "ITEMCOST", id), false, false);

        // net price
        double netPrice = detailGrid.getDatum(rowId, lstPriceField).getDouble();
        // The net price is the list price unchanged, so no discount is applied.
        detailGrid.setDoubleValue(rowId, netPriceField,  netPrice, false, false);

        // line total
        double ext = netPrice * detailGrid.getDatum(rowId, slipQtyField).getInt();
        // The extended price and VAT follow the same formulas as onRowAdded: list 8.00, quantity 1
        // and a VAT value of 0.2 give 8.00 and 1.60.
        detailGrid.setDoubleValue(rowId, extPriceField,  ext, false, false);

        // recalc ext vat
        double extVat = ext * detailGrid.getDatum(rowId, vatPercentField).getDouble();
        detailGrid.setDoubleValue(rowId, extVatField, extVat, false, false);
        return true;
     }

     @Override
     protected boolean beforeUpdate(Integer rowId) {
        // The isRowPresent result is not used, so the checks below decide the outcome.
        if (removeZeroRows) {
            detailGrid.isRowPresent(rowId);
        }

        // An edit that leaves the slip quantity below 1 is refused, as is one that confirmQuantity
        // rejects.
        if (detailGrid.getDatum(rowId, slipQtyField).getInt() < 1 ) {
           return false;
        }

        if (!confirmQuantity(detailGrid.getDatum(rowId, slipQtyField).getInt())) {
           return false;
        }

        // After a quantity edit the net, extended and VAT amounts are recomputed from the stored
        // list price, the same way as on insert.
        double netPrice = detailGrid.getDatum(rowId, lstPriceField).getDouble();
        detailGrid.setDoubleValue(rowId, netPriceField,  netPrice, false, false);

        // line total
        double ext = netPrice * detailGrid.getDatum(rowId, slipQtyField).getInt();
        detailGrid.setDoubleValue(rowId, extPriceField,  ext, false, false);

        // recalc ext vat
        double extVat = ext * detailGrid.getDatum(rowId, vatPercentField).getDouble();
        detailGrid.setDoubleValue(rowId, extVatField, extVat, false, false);

        return true;
     }

     @Override
     protected void onReset() {
        // After a grid reset the header totals are recomputed from the remaining rows.
        onRefresh2();
     }

  }

} // end class
