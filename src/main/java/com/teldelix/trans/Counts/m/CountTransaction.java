/*
 * Runs a stock count document. Each count has one header row in CCOUNT, a COUNTTYPES lookup, and
 * two line grids: CNTDET for single items and CNTPPDET for prepacks, with only the grid for the
 * chosen mode active. The constructor declares the columns, joins each grid to its item tables,
 * reads the print settings and attaches the listeners. As lines are scanned, DetailListener
 * resolves and prices them, and onRefresh2 copies the grid's summary values into the header.
 * onAction12 saves a count in a fixed order: validate, number, update with retries, commit or roll
 * back, print through a driver or a report, then reset the form.
 */
package com.teldelix.trans.Counts.m;

import com.qualavan.db.Condition;
import com.qualavan.db.Query;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.qualavan.util.ClassFinder;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractPrintCount;
import com.teldelix.drivers.AbstractPrintPrePackCount;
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
 * Much of the state used here is inherited rather than declared, such as detailGrid, prepackGrid,
 * storeId, storeNumber, stationNumber, userContext, docsConfig and the screen flags. The
 * superclass constructor runs before any field initializer in this class, so initializers that
 * copy inherited values, such as database and prePackMode, see the state the superclass left.
 */
public class CountTransaction extends TransactionDocument
{
  /**
   * Bound in the constructor to BRANDS.BRANDS_ID in the item grid. That column is reached through
   * the STYLES to BRANDS link, so it has a value only for lines whose style has a brand.
   */
  protected com.qualavan.forms.FormColumn brandIdColumn;

  /**
   * When true, the constructor relabels the style, color, size and secondary size columns. It
   * takes precedence over manufacturerLabels, which is consulted only when this flag is false.
   */
  protected boolean altItemLabels;
  /**
   * onAction12 calls pause() in a loop for as long as this is true, so a save does not begin while
   * it is set.
   */
  protected boolean busy;
  /**
   * Header COUNTNUM column. onAction12 sets it from nextSerialNumber just before the update.
   * COUNTNUMSCRN holds the previewed number shown on screen before the save.
   */
  protected FormColumn countNumField;
  /**
   * Header COUNTTYPES_ID column. Its value selects the number sequence used for both the preview
   * and the saved count number, and CountNumListener watches it for changes.
   */
  protected FormColumn countTypeField;
  /**
   * Field initializers run after super(...) returns, so this copies the inherited connection as it
   * stands at that moment. firstSerialNumber and the ITEMS lookups in DetailListener query through
   * this copy, not through the field it came from.
   */
  protected DatabaseConnection database = connection;
  protected FormColumn dateField;
  protected FormColumn departmentIdColumn;
  protected FormColumn eanUpcColumn;
  protected FormColumn employeeField;
  /**
   * headerLine1, headerLine2, footerLine1 and footerLine2 are passed as the printed header and
   * footer lines to the print drivers. They are separate from headerMessage and footerMessage,
   * which come from the document configuration.
   */
  protected String headerLine1;
  protected String headerLine2;
  protected String footerLine1;
  protected String footerLine2;
  /**
   * Read from count.copies or ppcount.copies, depending on the mode. Both print paths in
   * onAction12 loop while the copy counter is below this value, so zero or a negative value prints
   * nothing.
   */
  protected int printCopies;
  /**
   * Two-pixel padding shared by every column and form block built in the constructor. It is one
   * Insets object, so a change to it reaches all of them.
   */
  protected java.awt.Insets innerBorder = new java.awt.Insets(2, 2, 2, 2);
  protected String login;
  protected boolean manufacturerLabels;
  /**
   * The CCOUNT header block. It is assigned inside the block array initializer, so it holds a
   * value only after that array has been built.
   */
  protected FormBlock masterForm;
  protected FormColumn notesField;
  /**
   * Copied from the inherited prepackDocument flag once the superclass constructor has finished.
   * onAction12 and printCount2 choose between the item path and the prepack path from this copy,
   * while the constructor uses its own prePackBoolean argument.
   */
  protected boolean prePackMode = prepackDocument;
  protected FormColumn prepackCostTotField;
  protected FormColumn prepackCountTotField;
  protected FormColumn prepackFlagField;
  protected FormColumn prepackNumBartsField;
  protected FormColumn qtyBoxesColumn;
  /**
   * Passed as the color argument of each prepack detail line in printCount2.
   */
  protected String lastColor;
  protected FormColumn scanColumn;
  protected FormColumn seasonIdColumn;
  protected FormColumn singleQtyColumn;
  protected FormColumn stationId;
  protected String storeAddress;
  protected FormColumn storeField;
  protected FormColumn styleCodeColumn;
  /**
   * While true, DetailListener skips onRefresh2 after inserts and updates, and the header totals
   * keep their previous values until something refreshes them.
   */
  protected boolean suppressRefresh;
  protected int transType;
  protected boolean useDefaultQuantity;
  /**
   * When true, DetailListener takes a new line's list price from ITEMS.ITEMPRICE. When false, it
   * takes the price from the PriceRecord returned by getPriceRecord.
   */
  protected boolean useItemPrice;
  /**
   * Read while the detail columns are declared, where it sets flags on QTYBOXES, SINGLEQTY and
   * QUANTITY, with the opposite value used for QUANTITY. It is read again on each row update,
   * where it makes beforeUpdate call updateRowQuantity first.
   */
  protected boolean usePackQuantity;

  /**
   * The COUNTTYPES lookup block, the second entry in the array passed to setNodes.
   */
  private FormBlock countTypesForm;

  /**
   * Taken when the object is built and used as the CNTDATE insert default.
   * HeaderListener.beforeInsert and onAction12 both overwrite the date with the current time.
   */
  java.sql.Date	today	    = new java.sql.Date(System.currentTimeMillis());
  /**
   * The date at time zero, used as the insert default for the header DLM column.
   */
  java.sql.Date	epoch	    = new java.sql.Date(0);

  /**
   * Set near the end of the constructor from getDataSet(). prepareData saves through it and
   * updateStationRow reloads it.
   */
  UpdatableQuery  headerTable         = null;
  /**
   * The CNTDET query behind detailGrid. The constructor attaches a DetailListener to it.
   */
  UpdatableQuery  detailTable         = null;

  DetailListener detailListener	      = null;

  Permissions      securityContext = null;
  boolean          canEdit	       = false;
  boolean          canDelete	   = false;

  /**
   * Kept so the listener registered on the header COUNTTYPES_ID column stays reachable from this
   * object.
   */
  CountNumListener countTypeListener;

  /**
   * headerMessage and footerMessage come from the message1 and message2 configuration entries for
   * the mode. Both are passed to the footer call of the print drivers, not to the header call.
   */
  String headerMessage = null;
  String footerMessage = null;
  /**
   * Name of the report loaded by onAction12 when no print driver is used.
   */
  String reportName = null;
  String driverName = null;
  /**
   * A Boolean taken from configuration and unboxed in the constructor and in onAction12. The
   * useDriver entry for the mode must therefore be present and hold a Boolean.
   */
  Boolean useDriver = null;
  /**
   * printDriver serves item mode and prePackPrintDriver serves prepack mode. Each is created by
   * reflection in the constructor, and it stays null if the driver is not enabled or if loading it
   * throws.
   */
  AbstractPrintCount printDriver = null;
  AbstractPrintPrePackCount prePackPrintDriver = null;

  /**
   * Header and detail columns bound by the constructor through getField, findColumn and
   * findColumnInTable. The listeners, onRefresh2, onAction12 and printCount2 read and write
   * through them.
   */
  FormColumn countIdField;    
  FormColumn countNumScrnField;   
  FormColumn netExemptField; 
  FormColumn netTaxedField;     
  FormColumn netTotField;    
  FormColumn numBartsField;  
  FormColumn orgIdField;       
  FormColumn stationField;      
  FormColumn countTotField ;   
  FormColumn itemCostField;  
  FormColumn countIdDetailField; 
  /**
   * EXTPRICE holds net price times quantity, and EXTVAT holds ITEMVATP times EXTPRICE.
   * DetailListener and onRowAdded recompute both whenever a line changes.
   */
  FormColumn extPriceField;
  FormColumn extVatField;
  FormColumn itemVatPField;
  FormColumn vendNameField;
  FormColumn lineNoField;
  FormColumn listPriceField;
  FormColumn netPriceField;
  FormColumn storesIdDetailField;

  /**
   * Set to true by onSetup. Nothing in this class sets it back to false.
   */
  boolean reprintRequired = false;
  /**
   * Set to true by updateStationRow when the STATION stored on the header row equals this
   * terminal's stationNumber.
   */
  boolean stationMismatch = false;
  

  /**
   * Item-mode constructor with the default full name. It delegates to the boolean overload with
   * prePackBoolean false.
   */
  public CountTransaction( 
      DatabaseConnection  db, 
      int                 storesID, 
      HelpBroker          hb,
      LicensedAction      parent,
      int         trans,
      Color color,
      Permissions         context )
  throws Exception
  {
    this( db, storesID, hb, parent, trans, color, context, false );
  }

  /**
   * Item-mode constructor with a caller-supplied full name. It passes false for prePackBoolean to
   * the main constructor.
   */
  public CountTransaction( 
      DatabaseConnection  db, 
      int                 storesID, 
      HelpBroker          hb,
      LicensedAction      parent,
      int                 trans,
      Color               color,
      Permissions         context,
      String              fullName )
  throws Exception
  {
    this( db, storesID, hb, parent, trans, color, context, fullName, false );
  }

  /**
   * Lets the caller choose the mode while the full name defaults to LABundle string 50.
   */
  public CountTransaction( 
      DatabaseConnection  db, 
      int                 storesID, 
      HelpBroker          hb,
      LicensedAction      parent,
      int         trans,
      Color color,
      Permissions         context,
      boolean prePackBoolean )
  throws Exception
  {
    this( db, storesID, hb, parent, trans, color, context, 
        LABundle.getLAString(50), prePackBoolean );
  }

  /**
   * The main constructor, which all other constructors reach. It builds the column arrays and the
   * four blocks, creates the table links, deactivates the grid not used by the mode, and installs
   * the blocks with setNodes. It then adjusts labels, reads the print settings, loads the driver,
   * attaches the listeners and binds the column fields. It is declared to throw Exception, so
   * setup failures from the forms or the superclass reach the caller.
   */
  public CountTransaction( 
      DatabaseConnection  db, 
      int                 storesID, 
      HelpBroker          hb,
      LicensedAction      parent,
      int         trans,
      Color               color,
      Permissions         context,
      String              fullName,
      boolean prePackBoolean )
  throws Exception
  {
    // This call must come first. The field initializers in this class, including database,
    // prePackMode, today, epoch and innerBorder, run right after it returns.
    super( db, storesID, hb, parent, trans, color, fullName, prePackBoolean );
    // canEdit takes the context's cost-visibility right, and canDelete takes its edit right. Both
    // are passed to buildPrepackColumns below, and the whole context is kept in securityContext.
    canEdit = context.getCanSeeCosts();
    canDelete = context.getCanEdit();
    securityContext = context;

    // Columns of the CCOUNT header row. The argument after innerBorder is !prePackBoolean for
    // NUMBARTS and CNTTOT and prePackBoolean for PPNUMBARTS and PPCNTTOT, so each mode gives that
    // setting to exactly one pair of totals. EMPLOYEES_ID and STORES_ID carry ColumnRelation
    // objects to EMPLOYEES.EMPNUM and STORES.STORECODE. COUNTNUMSCRN and COUNTNUM both default to
    // a Long of zero.
    FormColumn   headerColumns[] = {
        new FormColumn("CCOUNT", //table
            "COUNT_ID", // column
            true,   // key
            0,0,    // w,f
            false,  // preventupdate, 
            new Integer(0),  // default value 
            null,   // displayformat (dates)
            null,   // regexpression
            false,  // upper case
            false,  // enabled
            true,   // visible
            false,  // copyforward
            FieldType.INTEGER_RANGE,
            LABundle.getLAString(1),
            LABundle.getLAString(2),
            "helpID", // helpid
            6,     // horizontal size
            2,      // vertical size
            2,      // lines
            1,      // cols
            0.5,    // justifyx (1.0=rightjustify)
            0.0,    // justifyy
            10,
            2,
            innerBorder,
            false,
            false,
            0,
            null),

            new FormColumn("CCOUNT",
                "DLM",
                false,
                0,0,
                true,
                epoch,
                null,
                null,
                false,
                false,
                true,
                false,
                FieldType.DATE_FIELD,
                "",
                "",
                "helpID",
                0,0,0,0,
                0.0,
                0.0,
                10,
                1,
                innerBorder,
                false,
                false,
                0,
                null),

                new FormColumn("CCOUNT", //table
                    "ORG_ID",        // column
                    false,            // key
                    0,0,
                    false,            // preventupdate, 
                    new Integer(0),
                    null,            // displayformat (dates)
                    null,           // regexpression
                    false,
                    false,
                    true,            // enabled
                    false,             // visible
                    FieldType.INTEGER_RANGE,
                    "",
                    "",
                    "helpID", // helpid
                    6,              // horizontal size
                    2,                   // vertical size
                    2,                   // lines
                    1,
                    0.5,    // justifyx (1.0=rightjustify)
                    0.0,    // justifyy
                    10,
                    2,
                    innerBorder,
                    false,
                    false,
                    0,
                    null),
                    new FormColumn("CCOUNT", //table
                    "COUNTNUM",                     // column
                    false,                     // key
                    0,0,
                    true,                        // preventupdate, 
                    new Long(0),
                    null,                     // displayformat (dates)
                    null,                    // regexpression
                    false,
                    false,
                    true,       // enabled
                    false,      // visible
                    FieldType.INTEGER_RANGE,
                    "",
                    "",
                    "helpID", // helpid
                    6,                              // horizontal size
                    2,                   // vertical size
                    2,                   // lines
                    1,
                    0.5,    // justifyx (1.0=rightjustify)
                    0.0,    // justifyy
                    10,
                    2,
                    innerBorder,
                    false,
                    false,
                    0,
                    null),
                    new FormColumn("CCOUNT", //table
                    "PREPACKFLAG",   
                    false,                     // key
                    0,0,
                    true,        // preventupdate, 
                    new Boolean(false),
                    null,                     // displayformat (dates)
                    null,                    // regexpression
                    false,
                    false,
                    true,      // enabled
                    false,      // visible
                    FieldType.INTEGER_RANGE,
                    "",
                    "",
                    "helpID", // helpid
                    6,                              // horizontal size
                    0,                   // vertical size
                    2,                   // lines
                    1,
                    0.5,    // justifyx (1.0=rightjustify)
                    0.0,    // justifyy
                    10,
                    2,
                    innerBorder,
                    false,
                    false,
                    0,
                    null),

                    new FormColumn("CCOUNT", //table
                    "EMPLOYEES_ID",              // column
                    false,                     // key
                    0,0,
                    true,                        // preventupdate, 
                    new Integer(0),
                    null,                     // displayformat (dates)
                    null,                    // regexpression
                    false,
                    false,
                    true,       // enabled
                    false,      // visible
                    FieldType.INTEGER_RANGE,
                    LABundle.getLAString(5),
                    LABundle.getLAString(6),
                    "helpID", // helpid
                    4,                              // horizontal size
                    0,                   // vertical size
                    2,                   // lines
                    1,
                    0.0,    // justifyx (1.0=rightjustify)
                    0.0,    // justifyy
                    10,
                    2,
                    innerBorder,
                    true,
                    false,
                    0,
                    new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")),
                    new FormColumn("CCOUNT", //table
                    "COUNTNUMSCRN",              // column
                    false,                     // key
                    0,0,
                    true,                        // preventupdate, 
                    new Long(0),
                    null,                     // displayformat (dates)
                    null,                    // regexpression
                    false,
                    true,
                    false,      // enabled
                    true,      // visible
                    FieldType.INTEGER_RANGE,
                    LABundle.getLAString(1),
                    LABundle.getLAString(2),
                    "helpID", // helpid
                    6,                              // horizontal size
                    0,                   // vertical size
                    2,                   // lines
                    1,
                    0.5,    // justifyx (1.0=rightjustify)
                    0.0,    // justifyy
                    10,
                    2,
                    innerBorder,
                    true,
                    false,
                    0,
                    null),

                    new FormColumn("CCOUNT", //table
                    "STORES_ID",           // column
                    false,                     // key
                    0,0,
                    true,                        // preventupdate, 
                    null,
                    null,                     // displayformat (dates)
                    null,                    // regexpression
                    false,
                    false,
                    true,       // enabled
                    false,      // visible
                    FieldType.INTEGER_LOOKUP,
                    LABundle.getLAString(7),
                    LABundle.getLAString(8),
                    "helpID", // helpid
                    4,                              // horizontal size
                    1,                   // vertical size
                    2,                   // lines
                    1,
                    0.5,    // justifyx (1.0=rightjustify)
                    0.0,    // justifyy
                    10,
                    2,
                    innerBorder,
                    true,
                    false,
                    0,
                    new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
                    new FormColumn("CCOUNT", //table
                    "STATION",             // column
                    false,                     // key
                    0,0,
                    true,                        // preventupdate, 
                    null,
                    null,                     // displayformat (dates)
                    null,                    // regexpression
                    false,
                    false,
                    true,       // enabled
                    false,      // visible
                    FieldType.INTEGER_RANGE,
                    LABundle.getLAString(9),
                    LABundle.getLAString(10),
                    "helpID", // helpid
                    0,                              // horizontal size
                    2,                   // vertical size
                    2,                   // lines
                    1,
                    0.5,    // justifyx (1.0=rightjustify)
                    0.0,    // justifyy
                    10,
                    2,
                    innerBorder,
                    false,
                    false,
                    0,
                    null),
                    new FormColumn("CCOUNT", //table
                    "CNTDATE",                    // column
                    false,                     // key
                    0,0,
                    true,                        // preventupdate, 
                    today,                           //default
                    null,                      // displayformat (dates)
                    null,                     // regexpression
                    false,
                    false,
                    true,       // enabled
                    false,                  // visible
                    FieldType.DATE_FIELD,
                    LABundle.getLAString(11),
                    LABundle.getLAString(12),
                    "helpID", // for on-line help
                    6,                              // horizontal size
                    1,                   // vertical size
                    2,                   // lines
                    1,
                    0.5,    // justifyx (1.0=rightjustify)
                    0.0,    // justifyy
                    10,
                    2,
                    innerBorder,
                    true,
                    false,
                    0,
                    null),
                    new FormColumn("CCOUNT", //table
                    "COUNTTYPES_ID",       // column
                    false,                     // primary key
                    0,0,
                    true,                        // preventupdate, 
                    new Integer(1),
                    null,                     // displayformat (dates)
                    null,                    // regexpression
                    false,
                    false,
                    true,          // enabled
                    false,             // visible
                    FieldType.INTEGER_RANGE,
                    "",
                    "",
                    "helpID", // for on-line help
                    0,                              // horizontal size
                    0,                   // vertical size
                    0,                   // lines
                    0,
                    0.0,    // justifyx (1.0=rightjustify)
                    0.0,
                    10,
                    2,
                    innerBorder,
                    false,
                    false,
                    0,
                    null),
                    new FormColumn("CCOUNT", //table
                    "NUMBARTS",         // column
                    false,                     // primary key
                    0,0,
                    true,                        // preventupdate, 
                    null,
                    null,                     // displayformat (dates)
                    null,                    // regexpression
                    false,
                    false,
                    true,          // enabled
                    false,       //visible
                    FieldType.INTEGER_RANGE,
                    LABundle.getLAString(13),
                    LABundle.getLAString(14),
                    "helpID", // for on-line help
                    4,                              // horizontal size
                    18,                   // vertical size
                    2,                   // lines
                    1,
                    0.5,    // justifyx (1.0=rightjustify)
                    0.0,    // justifyy
                    10,
                    2,
                    innerBorder,
                    !prePackBoolean,
                    false, 
                    0,
                    null),
                    new FormColumn("CCOUNT", //table
                    "CNTTOT",          // column
                    false,                     // primary key
                    0,0,
                    true,                        // preventupdate, 
                    new Double(0.0),                   // default value for inserts
                    null,                     // displayformat (dates)
                    null,                    // regexpression
                    false,
                    false,
                    true,               // enabled
                    false,                  // visible
                    FieldType.DOUBLE_FORMAT,
                    LABundle.getLAString(15),
                    LABundle.getLAString(16),
                    "helpID", // for on-line help
                    6,                              // horizontal size
                    18,                   // vertical size
                    2,                   // lines
                    1,
                    0.5,    // justifyx (1.0=rightjustify)
                    0.0,    // justifyy
                    10,
                    2,
                    innerBorder,
                    !prePackBoolean,
                    false,
                    0,
                    null),

                    new FormColumn("CCOUNT", //table
                    "PPNUMBARTS",         // column
                    false,                     // primary key
                    0,0,
                    true,                        // preventupdate, 
                    null,
                    null,                     // displayformat (dates)
                    null,                    // regexpression
                    false,
                    false,
                    true,          // enabled
                    false,       //visible
                    FieldType.INTEGER_RANGE,
                    LABundle.getLAString(13),
                    LABundle.getLAString(14),
                    "helpID", // for on-line help
                    4,                              // horizontal size
                    18,                   // vertical size
                    2,                   // lines
                    1,
                    0.5,    // justifyx (1.0=rightjustify)
                    0.0,    // justifyy
                    10,
                    2,
                    innerBorder,
                    prePackBoolean,
                    false, 
                    0,
                    null),

                    new FormColumn("CCOUNT", //table
                    "PPCNTTOT",          // column
                    false,                     // primary key
                    0,0,
                    true,                        // preventupdate, 
                    new Double(0.0),                   // default value for inserts
                    null,                     // displayformat (dates)
                    null,                    // regexpression
                    false,
                    false,
                    true,               // enabled
                    false,                  // visible
                    FieldType.DOUBLE_FORMAT,
                    LABundle.getLAString(15),
                    LABundle.getLAString(16),
                    "helpID", // for on-line help
                    6,                              // horizontal size
                    18,                   // vertical size
                    2,                   // lines
                    1,
                    0.5,    // justifyx (1.0=rightjustify)
                    0.0,    // justifyy
                    10,
                    2,
                    innerBorder,
                    prePackBoolean,
                    false,
                    0,
                    null),
                    
                    new FormColumn(
                      "CCOUNT", //table
                      "PPCNTTOTCOST",          // column
                      false,                     // primary key
                      0, 0,
                      true,                        // preventupdate, 
                      new Double(0.0),                   // default value for inserts
                      null,                     // displayformat (dates)
                      null,                    // regexpression
                      false,
                      false,
                      true,               // enabled
                      false,                  // visible
                      FieldType.DOUBLE_FORMAT,
                      "",
                      "",
                      "helpID", // for on-line help
                      6,                              // horizontal size
                      18,                   // vertical size
                      2,                   // lines
                      1,
                      0.5,    // justifyx (1.0=rightjustify)
                      0.0,    // justifyy
                      10,
                      2,
                      innerBorder,
                      false,
                      false,
                      0,
                      null),
                      
                      new FormColumn("CCOUNT", //table
                      "CNTNOTES",             // column
                      false,                     // prikey
                      0,0,
                      true,                        // preventupdate, 
                      null,                            //default
                      null,               // displayformat (dates)
                      null,                    // regexpression
                      false,
                      false,
                      true,                // enabled
                      false,               // visible
                      FieldType.MEMO_TEXT,
                      LABundle.getLAString(17),
                      LABundle.getLAString(18),
                      "helpID", // for on-line help
                      0,                              // horizontal size
                      18,                   // vertical size
                      4,                   // lines
                      3,
                      0.5,    // justifyx (1.0=rightjustify)
                      0.1,    // justifyy
                      10,
                      1,
                      innerBorder,
                      true,
                      true,
                      0,
                      null),
    }; // end header columns


    // A single COUNTTYPES_ID lookup column with a default of 1, matching the default of the
    // header's COUNTTYPES_ID. It is related to COUNTTYPES.COUNTTYPE through its ColumnRelation and
    // has a sort order of 1.
    FormColumn   countTypeColumns[] = 
    {  new FormColumn("COUNTTYPES", //table
        "COUNTTYPES_ID",       // column
        true,                   // primary key
        0,0,
        true,                        // preventupdate, 
        new Integer(1),          //default
        null,                     // displayformat (dates)
        null,                   // regexpression
        false,
        true,
        false,     // enabled
        false,              // visible
        FieldType.INTEGER_LOOKUP,
        LABundle.getLAString(19),
        LABundle.getLAString(20),
        "helpID",               // helpid
        0,              // horizontal size
        0,                      // vertical size
        4,              // lines per record
        1,              // cols per rec
        0.5,    // justifyx (1.0=rightjustify)
        0.0,                              // justifyy
        10,
        2,
        innerBorder,
        true,
        true,
        1,                                // sortoder
        new ColumnRelation("COUNTTYPES", "COUNTTYPE", "COUNTTYPES_ID")
    )
    }; // end count type columns

    // Columns of the item grid. The CNTDET columns are stored with each line, while the ITEMS,
    // STYLES, BRANDS, SEASONS, COLORS, SIZES and SECSIZES columns come through the links created
    // after the blocks. COUNT_ID, LINE_NO, SCAN and ITEMS_ID are flagged as keys. Several flags
    // come from inherited screen settings such as screenBrand, screenColor and screenItemCode, and
    // LISTPRICE, NETPRICE and EXTPRICE have no default value.
    FormColumn   detailColumns[] = 
    {  new FormColumn("ITEMS", //table
        "STYLES_ID",          // table/col
        false,                // primary
        0,0,
        true,
        null,                               // def
        null,                               // fmt
        null,                               // regex
        false,                              // ucase
        true, // enabled
        false, // visible
        false,
        FieldType.INTEGER_RANGE,
        "",
        "",
        "helpID",                            // help
        0,                                   // heightmin
        5,                                   // heightpref
        2,                                   // width min
        1,                                   // width pref
        0.5, 0.0,                            // justification
        10, 2, innerBorder,                  // font size, justifyn, innerborden
        false, false, 0, null),
        new FormColumn("CNTDET", //table
            "COUNT_ID"         ,// column
            true            ,   // primary key
            0,0,
            true            ,   // preventupdate, all set at update time
            new Integer(0)  ,   // default value 
            null            ,   // displayformat (dates)
            null            ,   // regexpression
            false           ,
            false,
            true,            // enabled
            false,            // visible
            FieldType.INTEGER_RANGE,
            LABundle.getLAString(21),
            LABundle.getLAString(22),
            "helpID",         // helpid
            null,            // height
            false,          // new col
            false,          // om x
            0,              // width
            null ),
            new FormColumn("CNTDET", //table
                "DLM"               ,// column
                false           ,   // primary key
                0,0,
                true            ,   // preventupdate, all set at update time
                null            ,   // default value 
                null            ,   // displayformat (dates)
                null            ,   // regexpression
                false           ,
                false,
                true,                  // enabled
                false,              // visible
                FieldType.DATE_FIELD,
                "",
                "",
                "helpID",         // helpid
                null,            // height
                false,          // new col
                false,          // om x
                0,              // width
                null ),
                new FormColumn("CNTDET", //table
                    "LINE_NO"           ,// column
                    true            ,   // primary key
                    0,0,
                    true            ,   // preventupdate, all set at get (nxt)
                    new Integer(0)  ,   // default value 
                    null            ,   // displayformat (dates)
                    null            ,   // regexpression
                    false           ,
                    false,
                    true,                   // enabled
                    false,              // visible
                    FieldType.INTEGER_RANGE,
                    LABundle.getLAString(23),
                    LABundle.getLAString(24),
                    "helpID",         // helpid
                    null,            // height
                    false,          // new col
                    false,          // om x
                    0,              // width
                    null ), 
                    
                    new FormColumn("CNTDET", //table
                        "STORES_ID"         ,// column
                        false           ,   // key
                        0,0,
                        true            ,   // preventupdate, all set at update time
                        new Integer(0)  ,   // default value 
                        null            ,   // displayformat (dates)
                        null            ,   // regexpression
                        false           ,
                        false,
                        true,                   // enabled
                        false,              // visible
                        FieldType.INTEGER_RANGE,
                        "",
                        "",
                        "helpID",         // helpid
                        null,            // height
                        false,          // new col
                        false,          // om x
                        0,              // width
                        null ), 
                        new FormColumn("CNTDET", //table
                            "SCAN"          ,   // column
                            true            ,   // priamry key
                            0,0,
                            true,                          // preventupdate, all set at update time
                            new Integer(0)  ,   // default value 
                            null            ,   // displayformat (dates)
                            null            ,   // regexpression
                            false           ,   // upper
                            false           ,   // ble
                            true            ,   // vis
                            false           ,   // cf
                            FieldType.SHORT_TEXT          ,   // ifld
                            LABundle.getLAString(25),
                            LABundle.getLAString(26),
                            "helpID"        ,   // helpid
                            new Integer(2)  ,   // height
                            true            ,   // new
                            true            ,   // om x
                            0,              // width
                            null            ),  // rel
                            new FormColumn("CNTDET", //table
                                "ITEMS_ID"              ,// column
                                true            ,   // prikey
                                0,0,
                                true,                        // preventupdate, all set at get
                                new Integer(0)  ,   // default value 
                                null            ,   // displayformat (dates)
                                null            ,   // regexpression
                                false           ,
                                false,
                                true,                // enabled
                                false,              // visible
                                FieldType.INTEGER_RANGE,
                                LABundle.getLAString(27),
                                LABundle.getLAString(28),
                                "helpID"        ,   // helpid
                                new Integer(0)  ,   // h
                                false           ,   // x
                                false           ,   // x
                                0,              // width
                                null            ),  // rel      
                                new FormColumn("ITEMS", //table
                                    "EANUPC", 
                                    false,
                                    0,0,
                                    false,
                                    null,
                                    null,
                                    null,
                                    false,
                                    true,
                                    false,
                                    false,//vis
                                    FieldType.SHORT_TEXT,
                                    "",
                                    "",
                                    "helpID",
                                    null,
                                    false,
                                    false,
                                    0,
                                    null),
                                    new FormColumn("STYLES", //table
                                        "STYLE",              // column
                                        false,                // primary key
                                        0,0,
                                        true,                        // all set @ get
                                        null,                               // def
                                        null,                               // fmt
                                        null,                               // regex
                                        false,                              // ucase
                                        true,
                                        false,   // enabled
                                        false,           // visible
                                        FieldType.SHORT_TEXT,
                                        LABundle.getLAString(29),
                                        LABundle.getLAString(30),
                                        "helpID",                            // help
                                        new Integer(3),                     // heightmin
                                        true,                               // np
                                        false,                              // omx
                                        0,                                  // widthpref
                                        null),
                                        new FormColumn("STYLES", //table
                                            "VENDNAME",             // vendor code
                                            false,                // primary key
                                            0,0,
                                            true,                        // all set @ get
                                            null,                               // def
                                            null,                               // fmt
                                            null,                               // regex
                                            false,                              // ucase
                                            true,
                                            false,   // enabled
                                            false,           // visible
                                            FieldType.SHORT_TEXT,
                                            LABundle.getLAString(31),
                                            LABundle.getLAString(30),
                                            "helpID",                            // help
                                            new Integer(2),                     // heightmin
                                            purchaseDescription,                               // np
                                            false,                              // omx
                                            0,                                  // widthpref
                                            null),
                                            new FormColumn("BRANDS", //table
                                                "BRANDS_ID",             // column
                                                false,                // primary key
                                                0,0,
                                                true,                        // all set @ get
                                                null,                               // def
                                                null,                               // fmt
                                                null,                               // regex
                                                false,                              // ucase
                                                true,
                                                false,   // enabled
                                                false,           // visible
                                                FieldType.SHORT_TEXT,
                                                "",
                                                "",
                                                "helpID",                            // help
                                                new Integer(3),                     // heightmin
                                                false,                               // np
                                                false,                              // omx
                                                0,                                  // widthpref
                                                null),
                                                new FormColumn("BRANDS", //table
                                                    "BRAND",             // column
                                                    false,                // primary key
                                                    0,0,
                                                    true,                        // all set @ get
                                                    null,                               // def
                                                    null,                               // fmt
                                                    null,                               // regex
                                                    false,                              // ucase
                                                    true, // enabled
                                                    false,           // visible
                                                    false,
                                                    FieldType.SHORT_TEXT,
                                                    LABundle.getLAString(63),
                                                    LABundle.getLAString(30),
                                                    "helpID",                            // help
                                                    new Integer(3),                     // heightmin
                                                    screenBrand,                               // np
                                                    false,                              // omx
                                                    0,                                  // widthpref
                                                    null),
                                                    new FormColumn("SEASONS", //table
                                                        "SEASONS_ID",             // column
                                                        false,                // primary key
                                                        0,0,
                                                        true,                        // all set @ get
                                                        null,                               // def
                                                        null,                               // fmt
                                                        null,                               // regex
                                                        false,                              // ucase
                                                        true,
                                                        false,   // enabled
                                                        false,           // visible
                                                        FieldType.SHORT_TEXT,
                                                        "",
                                                        "",
                                                        "helpID",                            // help
                                                        new Integer(3),                     // heightmin
                                                        false,                               // np
                                                        false,                              // omx
                                                        0,                                  // widthpref
                                                        null),

                                                        new FormColumn("ITEMS", //table
                                                            "ITEMCODE", 
                                                            false,
                                                            0,0,
                                                            true,
                                                            null,
                                                            null,
                                                            null,
                                                            false,
                                                            true,
                                                            true,
                                                            false,//vis
                                                            FieldType.SHORT_TEXT,
                                                            LABundle.getLAString(64),
                                                            LABundle.getLAString(65),
                                                            "helpID",
                                                            new Integer(2),
                                                            screenItemCode,
                                                            false,
                                                            0,
                                                            null),
                                                            new FormColumn("ITEMS", //table
                                                                "ITEMDESC", 
                                                                false,
                                                                0,0,
                                                                true,
                                                                null,
                                                                null,
                                                                null,
                                                                false,
                                                                true,
                                                                true,
                                                                false,//vis
                                                                FieldType.SHORT_TEXT,
                                                                LABundle.getLAString(66),
                                                                LABundle.getLAString(67),
                                                                "helpID",
                                                                new Integer(2),
                                                                screenItemDescription,
                                                                false,
                                                                0,
                                                                null),
                                                                new FormColumn("ITEMS", //table
                                                                "MANUFNUM", 
                                                                false,
                                                                0,0,
                                                                true,
                                                                null,
                                                                null,
                                                                null,
                                                                false,
                                                                true,
                                                                true,
                                                                false,//vis
                                                                FieldType.SHORT_TEXT,
                                                                LABundle.getLAString(68),
                                                                LABundle.getLAString(69),
                                                                "helpID",
                                                                new Integer(2),
                                                                screenManufNumber,
                                                                false,
                                                                0,
                                                                null),
                                                                new FormColumn("COLORS", //table
                                                                    "COLOR",             // column
                                                                    false,                // primary key
                                                                    0,0,
                                                                    true,                        // all set @ get
                                                                    null,                               // def
                                                                    null,                               // fmt
                                                                    null,                               // regex
                                                                    false,                              // ucase
                                                                    true,// enabled
                                                                    false,           // visible
                                                                    false,
                                                                    FieldType.SHORT_TEXT,
                                                                    LABundle.getLAString(32),
                                                                    LABundle.getLAString(33),
                                                                    "helpID",                            // help
                                                                    new Integer(2),                     // heightmin
                                                                    screenColor,                               // np
                                                                    false,                              // omx
                                                                    0,                                  // widthpref
                                                                    null),
                                                                    new FormColumn("SIZES", //table
                                                                        "SSIZE",             // column
                                                                        false,                // primary key
                                                                        0,0,
                                                                        true,                        // all set @ get
                                                                        null,                               // def
                                                                        null,                               // fmt
                                                                        null,                               // regex
                                                                        false,                              // ucase
                                                                        true,           // enabled
                                                                        false,           // visible
                                                                        false,
                                                                        FieldType.SHORT_TEXT,
                                                                        LABundle.getLAString(34),
                                                                        LABundle.getLAString(35),
                                                                        "helpID",                            // help
                                                                        new Integer(2),                     // heightmin
                                                                        screenSize,                               // np
                                                                        false,                              // omx
                                                                        0,                                  // widthpref
                                                                        null),
                                                                        new FormColumn("SECSIZES", //table
                                                                            "SECSIZE",             // column
                                                                            false,                // primary key
                                                                            0,0,
                                                                            true,                        // all set @ get
                                                                            null,                               // def
                                                                            null,                               // fmt
                                                                            null,                               // regex
                                                                            false,                              // ucase
                                                                            true, // enabled
                                                                            false,           // visible
                                                                            false,
                                                                            FieldType.SHORT_TEXT,
                                                                            LABundle.getLAString(36),
                                                                            LABundle.getLAString(37),
                                                                            "helpID",                            // help
                                                                            new Integer(2),                     // heightmin
                                                                            screenSecSize,                               // np
                                                                            false,                              // omx
                                                                            0,                                  // widthpref
                                                                            null),
                                                                            new FormColumn("CNTDET", //table
                                                                                "QTYBOXES"     ,    // column
                                                                                false            ,   // key
                                                                                0,0,
                                                                                true            ,   // prevupdate
                                                                                new Integer(0)  ,   // default value 
                                                                                null            ,   // displayformat (dates)
                                                                                null            ,   // regexpression
                                                                                false           ,
                                                                                true,
                                                                                false,
                                                                                true,
                                                                                FieldType.INTEGER_RANGE,
                                                                                LABundle.getLAString(59),
                                                                                LABundle.getLAString(60),
                                                                                "helpID",         // helpid
                                                                                new Integer(1),     // height
                                                                                usePackQuantity,          // new
                                                                                usePackQuantity,          // om x
                                                                                0,              // width
                                                                                null ),  // rel
                                                                                new FormColumn("CNTDET", //table
                                                                                    "SINGLEQTY", // column
                                                                                    false            ,   // primary key
                                                                                    0,0,
                                                                                    true            ,   // preventupdate, all set @ update time
                                                                                    new Integer(0)  ,   // default value 
                                                                                    null            ,   // displayformat (dates)
                                                                                    null            ,   // regexpression
                                                                                    false           ,
                                                                                    true,
                                                                                    false,
                                                                                    true,
                                                                                    FieldType.INTEGER_RANGE,
                                                                                    LABundle.getLAString(61),
                                                                                    LABundle.getLAString(62),
                                                                                    "helpID",         // helpid
                                                                                    new Integer(1),     // height
                                                                                    usePackQuantity,          // new
                                                                                    usePackQuantity,          // om x
                                                                                    0,              // width
                                                                                    null ),
                                                                                    new FormColumn("CNTDET", //table
                                                                                        "QUANTITY", // column
                                                                                        false            ,   // primary key
                                                                                        0,0,
                                                                                        true            ,   // preventupdate, all set @ update time
                                                                                        null,   // default value 
                                                                                        null            ,   // displayformat (dates)
                                                                                        null            ,   // regexpression
                                                                                        false           ,
                                                                                        false,
                                                                                        true,
                                                                                        false,
                                                                                        FieldType.INTEGER_RANGE,
                                                                                        LABundle.getLAString(38),
                                                                                        LABundle.getLAString(39),
                                                                                        "helpID",         // helpid
                                                                                        new Integer(1),     // height
                                                                                        true,          // new
                                                                                        !usePackQuantity,          // om x             
                                                                                        0,              // width
                                                                                        null ), 
                                                                                        new FormColumn("CNTDET", //table
                                                                                            "LISTPRICE", // column
                                                                                            false            ,   // primary key
                                                                                            0,0,
                                                                                            true            ,   // preventupdate, all set @ update time
                                                                                            null            ,   // default value 
                                                                                            null            ,   // displayformat (dates)
                                                                                            null            ,   // regexpression
                                                                                            false           ,   // ucase
                                                                                            false           ,
                                                                                            true            ,
                                                                                            false,
                                                                                            FieldType.DOUBLE_FORMAT,
                                                                                            LABundle.getLAString(40),
                                                                                            LABundle.getLAString(41),
                                                                                            "helpID",         // helpid
                                                                                            new Integer(2),     // height
                                                                                            true,          // new
                                                                                            false,          // om x             
                                                                                            0,              // width
                                                                                            null ), 
                                                                                            new FormColumn("CNTDET", //table
                                                                                                "ITMCOST", // column
                                                                                                false            ,   // primary key
                                                                                                0,0, 
                                                                                                true            ,   // all set @ get
                                                                                                null            ,   // default value 
                                                                                                null            ,   // displayformat (dates
                                                                                                null            ,   // regexpression
                                                                                                false           ,   // upper case?
                                                                                                false           ,
                                                                                                true            ,
                                                                                                false,
                                                                                                FieldType.DOUBLE_FORMAT,
                                                                                                LABundle.getLAString(30),
                                                                                                LABundle.getLAString(30),
                                                                                                "helpID",         // helpid
                                                                                                null,     // height
                                                                                                false,          // new
                                                                                                false,          // om x             
                                                                                                0,              // width
                                                                                                null ),
                                                                                                new FormColumn("CNTDET", //table
                                                                                                    "ITEMVATP", // column
                                                                                                    false            ,   // primary key
                                                                                                    0,0, 
                                                                                                    true            ,   // all set @ get
                                                                                                    null            ,   // default value 
                                                                                                    null            ,   // displayformat (dates
                                                                                                    null            ,   // regexpression
                                                                                                    false           ,   // upper case?
                                                                                                    false           ,
                                                                                                    true            ,
                                                                                                    false,
                                                                                                    FieldType.DOUBLE_ALT,
                                                                                                    "",
                                                                                                    "",
                                                                                                    "helpID",         // helpid
                                                                                                    null,     // height
                                                                                                    false,          // new
                                                                                                    false,          // om x             
                                                                                                    0,              // width
                                                                                                    null ),
                                                                                                    new FormColumn("CNTDET", //table
                                                                                                        "EXTVAT", // column
                                                                                                        false            ,   // primary key
                                                                                                        0,0, 
                                                                                                        true            ,   // all set @ get
                                                                                                        null            ,   // default value 
                                                                                                        null            ,   // displayformat (dates
                                                                                                        null            ,   // regexpression
                                                                                                        false           ,   // upper case?
                                                                                                        false           ,
                                                                                                        true            ,
                                                                                                        false,
                                                                                                        FieldType.DOUBLE_FORMAT,
                                                                                                        "",
                                                                                                        "",
                                                                                                        "helpID",         // helpid
                                                                                                        null,     // height
                                                                                                        false,          // new
                                                                                                        false,          // om x             
                                                                                                        0,              // width
                                                                                                        null ),
                                                                                                        new FormColumn("CNTDET", //table
                                                                                                            "NETPRICE", // column
                                                                                                            false            ,   // primary key
                                                                                                            0,0, 
                                                                                                            true            ,   // all set @ get
                                                                                                            null            ,   // default value 
                                                                                                            null            ,   // displayformat (dates
                                                                                                            null            ,   // regexpression
                                                                                                            false           ,   // upper case?
                                                                                                            false           ,
                                                                                                            true            ,
                                                                                                            false,
                                                                                                            FieldType.DOUBLE_FORMAT,
                                                                                                            LABundle.getLAString(46),
                                                                                                            LABundle.getLAString(47),
                                                                                                            "helpID",         // helpid
                                                                                                            new Integer(2),     // height
                                                                                                            false,          // new
                                                                                                            false,          // om x             
                                                                                                            0,              // width
                                                                                                            null ),
                                                                                                            new FormColumn("CNTDET", //table
                                                                                                                "EXTPRICE", // column
                                                                                                                false            ,   // primary key
                                                                                                                0,0, 
                                                                                                                true            ,   // all set @ get
                                                                                                                null            ,   // default value 
                                                                                                                null            ,   // displayformat (dates
                                                                                                                null            ,   // regexpression
                                                                                                                false           ,   // upper case?
                                                                                                                false           ,
                                                                                                                true            ,
                                                                                                                false,
                                                                                                                FieldType.DOUBLE_FORMAT,
                                                                                                                LABundle.getLAString(48),
                                                                                                                LABundle.getLAString(49),
                                                                                                                "helpID",         // helpid
                                                                                                                new Integer(2),     // height
                                                                                                                true,          // new
                                                                                                                false,          // om x             
                                                                                                                0,              // width
                                                                                                                null )
    };

    // initialize gets CNTPPDET, COUNT_ID, the edit and delete rights set above, and 0.
    buildPrepackColumns("CNTPPDET", "COUNT_ID", canEdit, canDelete, false, false, 0);

    // Four blocks in a fixed order: the CCOUNT header, the COUNTTYPES lookup, the CNTDET item grid
    // and the CNTPPDET prepack grid. Both grids are given LINE_NO and are tied to the header
    // through COUNT_ID. Each element is also assigned to its field as the array is built, so later
    // code can reach the block directly.
    FormBlock formBlocks[] = 
    {
        masterForm = new FormBlock(
            db,
            "CCOUNT",
            false,
            null,
            null,
            "COUNT_ID",
            null,
            null,
            0, 0, 
            8, 22, 
            0, 0, 
            10, 2,
            innerBorder,
            headerColumns,
            null),

            countTypesForm = new FormBlock(
                db,
                "COUNTTYPES",
                true,
                LABundle.getLAString(51),
                null,
                "COUNTTYPES_ID",
                "COUNTTYPES_ID",
                "COUNTTYPES_ID",
                0, 0, 
                4, 2,
                0.5, 0, 
                10, 2,
                innerBorder,
                countTypeColumns,
                null),
            
            detailGrid = new MultiTableForm(
                db,
                "CNTDET",
                false,
                null,
                "LINE_NO",
                "COUNT_ID",
                "COUNT_ID",
                0, 2,
                8, 16,
                0.5, 0.9,
                10, 1,
                innerBorder,
                detailColumns,
                null),
                
                prepackGrid = new MultiTableForm(
                    db,
                    "CNTPPDET",
                    false,
                    null,
                    "LINE_NO",
                    "COUNT_ID",
                    "COUNT_ID",
                    0, 2,
                    8, 16,
                    0.5, 0.9,
                    10, 1,
                    innerBorder,
                    prepackColumns,
                    null)
    };

    // Joins each count line to its ITEMS row. The next links hang colors, sizes, secondary sizes
    // and styles off ITEMS. The findColumnInTable calls below name these joined tables.
    detailGrid.createLink(
        "CNTDET", "ITEMS_ID", 
        "ITEMS", "ITEMS_ID");
    detailGrid.createLink(
      "ITEMS", "COLORS_ID", 
      "COLORS", "COLORS_ID");
    detailGrid.createLink(
      "ITEMS", "SIZES_ID", 
      "SIZES", "SIZES_ID");
    detailGrid.createLink(
      "ITEMS", "SECSIZES_ID", 
      "SECSIZES", "SECSIZES_ID");
    detailGrid.createLink(
      "ITEMS", "STYLES_ID", 
      "STYLES", "STYLES_ID");
    // Brands and seasons are two joins away from a line: CNTDET to ITEMS to STYLES, and then to
    // BRANDS or SEASONS.
    detailGrid.createLink(
      "STYLES", "BRANDS_ID", 
      "BRANDS", "BRANDS_ID");
    detailGrid.createLink(
      "STYLES", "SEASONS_ID", 
      "SEASONS", "SEASONS_ID");

    // The prepack grid is joined the same way: each CNTPPDET line goes to its PREPACKS row, and
    // from there to the prepack's style, color and size run.
    prepackGrid.createLink(
        "CNTPPDET", "PREPACKS_ID", 
        "PREPACKS", "PREPACKS_ID");
    prepackGrid.createLink(
        "PREPACKS", "STYLES_ID", 
        "STYLES", "STYLES_ID");
    prepackGrid.createLink(
        "PREPACKS", "COLORS_ID", 
        "COLORS", "COLORS_ID");
    prepackGrid.createLink(
        "PREPACKS", "SIZERUN_ID", 
        "SIZERUN", "SIZERUN_ID");

    // Only the grid of the current count mode accepts updates
    if (!prePackBoolean) {
    	prepackGrid.setActive(false);
    } else {
    	detailGrid.setActive(false);
    }

    // Installs the four blocks on the document. The label changes and bindings that follow run
    // after the blocks are in place.
    setNodes(formBlocks);

    // altItemLabels relabels style, color, size and secondary size. manufacturerLabels relabels
    // style, color and secondary size but leaves the size label unchanged. Both flags use string
    // 52 for the style label.
    if (altItemLabels) {
      detailGrid.findColumnInTable("STYLES", "STYLE")
      .setLabel(LABundle.getLAString(52));
      detailGrid.findColumnInTable("COLORS", "COLOR")
      .setLabel(LABundle.getLAString(53));
      detailGrid.findColumnInTable("SIZES", "SSIZE")
      .setLabel(LABundle.getLAString(54));
      detailGrid.findColumnInTable("SECSIZES", "SECSIZE")
      .setLabel(LABundle.getLAString(55));
    } else if (manufacturerLabels) {
      detailGrid.findColumnInTable("STYLES", "STYLE")
      .setLabel(LABundle.getLAString(52));
      detailGrid.findColumnInTable("COLORS", "COLOR")
      .setLabel(LABundle.getLAString(70));
      detailGrid.findColumnInTable("SECSIZES", "SECSIZE")
      .setLabel(LABundle.getLAString(71));
    }
    


    //Get Message strings - for reports
    if (!prePackBoolean) {
    	// Item mode reads the count.* entries and prepack mode reads the matching ppcount.*
    	// entries. Each branch reads the messages, report, driver name, driver switch and copy
    	// count the same way.
    	headerMessage = (String)docsConfig.getEntry("count.message1");
    	footerMessage = (String)docsConfig.getEntry("count.message2");
    	// toString() is called directly on the count.report and count.driver entries, so both must
    	// be present for construction to finish.
    	reportName = ((docsConfig.getEntry("count.report"))).toString();
        //Get driver properties
    	driverName =  ((docsConfig.getEntry("count.driver"))).toString();
    	useDriver = (Boolean)docsConfig.getEntry("count.useDriver");
    	printCopies = docsConfig.getInt("count.copies");
    	// The driver is found by class name, created through its no-argument constructor, and
    	// given the document's serial, port, baud and USB settings. When findClass returns null,
    	// printDriver stays null. Any exception while finding or creating the class is logged and
    	// not rethrown, so construction continues.
    	if (useDriver) {
    		ClassFinder kf = new ClassFinder();
    		try {
    			Class printClass = kf.findClass(driverName);
    			if (printClass != null) {
    			// Instantiate the print driver from the printClass
    				printDriver = (AbstractPrintCount) printClass.newInstance();
    				printDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
    			}
    		} catch (Exception x) {
    			LatteOut.println("Exception opening driver = "+x);
    		}
    	}
    } else {
    	// The prepack branch reads ppcount.message1, ppcount.message2 and ppcount.report.
    	// ppcount.report must be present, because toString() is called on it.
    	headerMessage = (String)docsConfig.getEntry("ppcount.message1");
    	footerMessage = (String)docsConfig.getEntry("ppcount.message2");
    	reportName = ((docsConfig.getEntry("ppcount.report"))).toString();
        //Get driver properties
    	driverName =  ((docsConfig.getEntry("ppcount.driver"))).toString();
    	useDriver = (Boolean)docsConfig.getEntry("ppcount.useDriver");
    	printCopies = docsConfig.getInt("ppcount.copies");
    	if (useDriver) {
    		ClassFinder kf = new ClassFinder();
    		try {
    			// If findClass returns null here, the newInstance call throws. The catch below
    			// logs that exception, and prePackPrintDriver stays null.
    			Class printClass = kf.findClass(driverName);
    			// Instantiate the print driver from the printClass
    			prePackPrintDriver = (AbstractPrintPrePackCount) printClass.newInstance();
    			prePackPrintDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
	    	} catch (Exception x) {
	    		LatteOut.println("Exception opening driver = "+x);
	    	}
    	}
    }

    // Recomputes the on-screen count number whenever the header's COUNTTYPES_ID changes.
    countTypeListener = new CountNumListener();

    addFieldListener( 
        "CCOUNT", 
        "COUNTTYPES_ID",  
        countTypeListener);

    //Adding table listeners
    detailTable = detailGrid.getQuery();
    // DetailListener prices each new item line and refreshes the header totals after inserts and
    // updates. The prepack query gets a DetailRowHandler instead.
    DetailListener listener = new DetailListener();
    detailTable.addQueryChangeListener(listener);
    //to handle rows of prepack
    prepackQuery = prepackGrid.getQuery();
    DetailRowHandler rowListener = new DetailRowHandler();
    prepackQuery.addQueryChangeListener(rowListener);
    
    // The header query's listener stamps date, store, station, employee and the previewed count
    // number on each new header row.
    headerTable = getDataSet();
    headerTable.addQueryChangeListener(new HeaderListener());

    //Binding columns
    dateField  = getField("CNTDATE");
    // getField looks columns up by name on the document. Each field is bound once here and reused
    // afterwards.
    countIdField = getField("COUNT_ID"); 
    countNumField      = getField("COUNTNUM");      
    prepackFlagField = getField("PREPACKFLAG");		 
    countNumScrnField = getField("COUNTNUMSCRN"); 
    countTypeField = getField("COUNTTYPES_ID");        
    employeeField = getField("EMPLOYEES_ID");      
    netExemptField = getField("NETEXEMPT"); 
    netTaxedField = getField("NETTAXED");  
    netTotField = getField("NETTOT");     
    // Assigning the same column to both an inherited field and a field of this class lets
    // superclass code and this class work on one column object. The same is done for
    // totalPriceField, totalCostField and itemScanColumn.
    noteField = notesField = getField("CNTNOTES");       
    numBartsField = getField("NUMBARTS");   
    orgIdField = getField("ORG_ID");     
    stationField = getField("STATION");   
    storeField = getField("STORES_ID");   
    countTotField = getField("CNTTOT");    
    prepackNumBartsField = getField("PPNUMBARTS");
    // PPCNTTOT and PPCNTTOTCOST become the inherited price and cost totals, whatever the mode.
    prepackCountTotField = totalPriceField = getField("PPCNTTOT");
    prepackCostTotField = totalCostField = getField("PPCNTTOTCOST");
    // Detail columns are found in the item grid. findColumn takes a column name only, while
    // findColumnInTable names the joined table as well.
    itemCostField = detailGrid.findColumn("ITMCOST");   
    countIdDetailField = detailGrid.findColumn("COUNT_ID");
    extPriceField = detailGrid.findColumn("EXTPRICE"); 
    extVatField = detailGrid.findColumn("EXTVAT"); 
    colorColumn = detailGrid.findColumnInTable("COLORS", "COLOR");
    itemIdColumn = detailGrid.findColumn("ITEMS_ID");
    secSizeColumn = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
    sizeColumn = detailGrid.findColumnInTable("SIZES", "SSIZE");
    styleCodeColumn = detailGrid.findColumnInTable("STYLES", "STYLE");
    brandColumn = detailGrid.findColumnInTable("BRANDS", "BRAND");
    itemVatPField = detailGrid.findColumn("ITEMVATP");
    vendNameField = detailGrid.findColumnInTable("STYLES", "VENDNAME");
    lineNoField = detailGrid.findColumn("LINE_NO");
    listPriceField = detailGrid.findColumn("LISTPRICE");
    netPriceField = detailGrid.findColumn("NETPRICE");
    qtyBoxesColumn = detailGrid.findColumn("QTYBOXES");
    quantityColumn = detailGrid.findColumn("QUANTITY");
    // The SCAN column serves as both the inherited item scan column and the local scanColumn read
    // by DetailListener.
    itemScanColumn = scanColumn = detailGrid.findColumn("SCAN");
    singleQtyColumn = detailGrid.findColumn("SINGLEQTY");
    storesIdDetailField = detailGrid.findColumn("STORES_ID");
    brandIdColumn = detailGrid.findColumnInTable("BRANDS", "BRANDS_ID");
    seasonIdColumn = detailGrid.findColumnInTable("SEASONS", "SEASONS_ID");
    departmentIdColumn = detailGrid.findColumnInTable("DEPARTMENTS", "DEPARTMENTS_ID");
    styleColumn = detailGrid.findColumnInTable("ITEMS", "STYLES_ID"); 
    // The inherited description column is set to the style code column.
    descriptionColumn = styleCodeColumn;
    eanUpcColumn         = detailGrid.findColumnInTable("ITEMS", "EANUPC");
    itemCodeColumn      = detailGrid.findColumnInTable("ITEMS", "ITEMCODE");
    // Binds the prepack grid's columns against COUNT_ID, pairing with the buildPrepackColumns call
    // made before the blocks were created.
    bindPrepackColumns("COUNT_ID");
  } // end ct

  //-------------------------------------------------------------------- onRowAdded
  @Override
  protected void onRowAdded( int row )
  { 

    // Recomputes one line's extended price and VAT from its net price and quantity. For example, a
    // net price of 4.50 times 3 gives 13.50, and an ITEMVATP of 0.2 then gives a VAT of 2.70.
    // onRefresh2 then copies the updated summary into the header.
    Integer detailKey = detailGrid.getRowId(row);
    double price = detailGrid.getDatum(
        detailKey, netPriceField ).getDouble();
    int quantity = detailGrid.getDatum(
        detailKey, quantityColumn ).getInt();

    // The quantity is read as an int, so the extended price is the net price times a whole number.
    price *= quantity;

    detailGrid.setValue( 
        detailKey, extPriceField, new Double(price), false, false );

    double vat = detailGrid.getDatum( 
        detailKey, itemVatPField ).getDouble();

    // VAT is the rate times the extended price already computed above, not the unit price.
    vat *= price;

    detailGrid.setDoubleValue( 
        detailKey, extVatField, vat, false, false );

    // Runs after both derived values are stored, so the header sees the updated line.
    onRefresh2();
  }
 
  //-------------------------------------------------------------------- onSetup
    @Override
    public void onSetup(RecordForm rf )
    { 
        DX_SET: ;
        // Runs each time the form is set up.
        reprintRequired = true;
    }

  
   
  //-------------------------------------------------------------------- onRefresh2
  @Override
  protected void onRefresh2()
  {
    // Copy the detail summary values (row 3) into the header
    Value quantity = detailGrid.getValue(
        3, quantityColumn );

    // NUMBARTS takes the summary quantity and CNTTOT the summary extended price. These are the
    // values that the empty check in onAction12 and the item footer in printCount2 read.
    numBartsField.setValue( quantity );

    Value extPrice = detailGrid.getValue(
        3, extPriceField );

    countTotField.setValue( extPrice );

    // Redraws the grid after the header fields have changed.
    detailGrid.refreshDisplay();

  }
    
  //-------------------------------------------------------------------- onFinished
  @Override
  public void onFinished()
  { 
    // Returns focus to the count type field for the next count. onAction12 calls this as its last
    // step.
    countTypeField.requestComponentFocus();
  }

  //-------------------------------------------------------------------- onAction3
  @Override
  public void onAction3( RecordForm r )
  { 
  }

  //-------------------------------------------------------------------- onAction7
  @Override
  public void onAction7( RecordForm r )
  { 
  }

  //-------------------------------------------------------------------- onAction9
  @Override
  public void onAction9( RecordForm r )
  {
  }

  //-------------------------------------------------------------------- onAction10
  @Override
  public void onAction10( RecordForm r )
  {
  }

  /**
   * Saves the current count. The steps run in order: wait for busy to clear, check the document
   * type or the license key, refresh totals, trim the note and stamp the date. It then refuses an
   * empty count, copies COUNT_ID to ORG_ID, sets the prepack flag, draws the count number,
   * explodes prepacks, updates with retries, commits or rolls back, prints, and finally resets the
   * form.
   */
  @Override
  public void onAction12( RecordForm r )
  { 
    if (busy) {
      LatteOut.println("DoCount: going to wait on doingF12 to clear");
    }
    // A busy-wait: pause() is called repeatedly and the save only continues once busy reads false.
    while (busy) {
      pause();
    }
    // For documentType 8, a count whose COUNT_ID is above 150 is not saved, and the form is left as
    // it is. For every other type, an invalid login ends the whole process through System.exit(0)
    // before anything is saved.
    if (documentType == 8) {
      if (countIdField.getInt() > 150) {
        return;
      }
    } else if (!userContext.isKeyAttached()) {
      System.exit(0);
    }
    // Totals are refreshed before the empty check, so NUMBARTS reflects the current grid.
    onRefresh2();
    trimNoteLong();
    // The saved count date is the moment of saving. It replaces the date stamped when the header
    // row was inserted.
    dateField.setDate2(new Date(System.currentTimeMillis()));
    if (!prePackMode) {
      // A count is refused when its piece total is zero and getRowCountMinusOne() is zero. The
      // error dialog has a single button, its result is not used, and the method returns with the
      // form left open for more lines.
      if (numBartsField.getInt() == 0 && detailGrid.getRowCountMinusOne() == 0) {
        Object[] options = {LABundle.getLAString(56)};
        int n = JOptionPane.showOptionDialog(null, LABundle
            .getLAString(57), LABundle
            .getLAString(58),
            JOptionPane.DEFAULT_OPTION,
            JOptionPane.ERROR_MESSAGE,
            null, options, options[0]);
        return;
      }
    } else {
      // Prepack mode runs the same emptiness check against PPNUMBARTS and the prepack grid.
      if (prepackNumBartsField.getInt() == 0 && prepackGrid.getRowCountMinusOne() == 0) {
        Object[] options = {LABundle.getLAString(56)};
        int n = JOptionPane.showOptionDialog(null, LABundle
            .getLAString(57), LABundle
            .getLAString(58),
            JOptionPane.DEFAULT_OPTION,
            JOptionPane.ERROR_MESSAGE,
            null, options, options[0]);
        return;
      }
    }
    countIdField.getInt();
    // Put the header serial number in ORG_ID
    orgIdField.setValue(countIdField.getValue());
    double aoTot = 0;
    // PREPACKFLAG records the mode the count was saved in.
    prepackFlagField.setBoolean2(prePackMode);
    // The number is drawn for this store and count type. The 4 and 1 arguments match those passed
    // to previewSerialNumber in HeaderListener and CountNumListener.
    countNumField.setValue(new Long(nextSerialNumber(storeNumber, 4, countTypeField
        .getInt(), 1)));
    // Prepacks are exploded after the count number is set and before any update attempt.
    if (prePackMode) {
      explodePrepacks();
    }
    boolean go = false;
    // try the number update up to 3 times
    int maxTries = 3;
    // tryUpdate() reports success by returning 1, and any other result is retried. It is
    // called at most three times. If all three fail, go stays false and the transaction is rolled
    // back.
    for (int tries = 0; tries < maxTries; tries++) {
      if (tryUpdate() == 1) {
        go = true;
        break;
      }
    }
    boolean success = false;
    if (go == true) {
      // A false result from commit() leaves success false, so nothing is printed, but the reset
      // below still runs.
      success = commit();
    } else if (go == false) {
      success = false;
      // roll back if the number update failed
      rollback();
    }
    // then print the configured number of copies
    try {
      if (success == true) {
        // With a driver, each copy repeats the full header, detail and footer sequence. A
        // printCopies of 2 gives two complete printouts.
        if (useDriver) {
          for (int copies = 0; copies < printCopies; copies++) {
            printCount2();
          }
        } else {
          // report stays null when loading fails. The count has already been committed at this
          // point, so a failed load only skips the printout.
          Report report = null;
          try {
            // If the report fails to load, report stays null. The count is then saved with no
            // printout, and the error is shown.
            report = Report.load(reportName);
          } catch (Exception e) {
            LatteOut.println("CountTransaction report load exception = " + e);
            new MessageDialog(e.toString()).show();
          }
          if (report != null) {
            // Restrict the report to this count
            Query q = report.getQuery();

            // openReportDatabase is called only when no report connection is held. The query is
            // then pointed at that connection.
            if (reportConnection == null) {
                openReportDatabase();
            }
            q.setDatabase(reportConnection);
            // The condition's expression is the COUNT_ID value read from the header field, so only
            // the saved count's rows are printed.
            Condition cond1 = new Condition(getField("COUNT_ID"));
            cond1.setExpression(getField("COUNT_ID").getObject2());
            report.addCondition(cond1);
            report.setReusePrintData(false);
            PrinterJob pj = PrinterJob.getPrinterJob();
            if (report.getPageFormat() == null) {
              pj.defaultPage();
            }
            // The whole pageable is printed once per copy. A PrinterException ends the loop,
            // leaves any copies already printed as they are, and is not reported.
            pj.setPageable(new ReportPageable(report));
            int copies = 0;
            try {
              while (copies < printCopies) {
                pj.print();
                ++copies;
              }
            } catch (PrinterException pe) {
            }
          }
        }
      }
    } catch (Exception e) {

    }
    // The reset runs on every path that reaches this point, whether or not the commit succeeded.
    // tryUpdate() then runs once more, and its result is ignored.
    open();
    tryUpdate();
    onFinished();
  } // onAction12
  
  
  /**
   * Prints one copy through the configured driver. It prints a header from store and count data,
   * then one detail line per row of the item or prepack query, then a footer with totals, messages
   * and the note. In item mode printDriver must be set, and in prepack mode prePackPrintDriver
   * must be set.
   */
  void printCount2() {
    LatteOut.println("printCount()");
    // Count number, store and station are read as text from the header fields at print time, after
    // the commit.
    String countNum = countNumField.getString();
    String storeCode = storeField.getString();
    String station = stationField.getString();
    java.sql.Date countDate = dateField.getDate();
    Integer.toString(storeId).trim();
    // No transaction type code is printed; null is passed in its place.
    String ttDesCode = null;
    String headerMessage1 = headerLine1;
    String headerMessage2 = headerLine2;
    String footerMessage1 = footerLine1;
    String footerMessage2 = footerLine2;
    String stateName = storeState;
    LatteOut.println("printHeader(");
    if (!prePackMode) {
      // The item and prepack drivers take the same header arguments, so only the receiving driver
      // differs between the branches.
      printDriver.printHeader(countDate, ttDesCode, countNum, station, userLabel, storeCode, storeName,
          headerMessage1, headerMessage2, 
          footerMessage1, footerMessage2,
          storeAddress, storeCity, storeZipCode, stateName, storePhone, storeFax, storeTaxNumber, storeEmail, storeWebSite );
    } else {
      prePackPrintDriver.printHeader(countDate, ttDesCode, countNum, station, userLabel, storeCode, storeName,
          headerMessage1, headerMessage2, 
          footerMessage1, footerMessage2,
          storeAddress, storeCity, storeZipCode, stateName, storePhone, storeFax, storeTaxNumber, storeEmail, storeWebSite );
    }
    // Now print all the details
    Object eVld = null;
    // These locals feed the detail calls. listPrice keeps 0.0 and prepackCode keeps null, and both
    // are passed in that state for item lines.
    Object vendorCode = null;
    Object vendorName = null;
    Object color = null;
    Object size = null;
    double quantity = 0.0;
    double aoDouble = 0.0;
    Object depNumber = null;
    Object itemCode = null;
    String punched = " "; 
    String style = " ";
    String prepackCode = null;
    double aoInt = 0.0;
    double listPrice = 0.0;
    if (!prePackMode) {
      UpdatableQuery updQ = detailGrid.getQuery();
      // selectWithRetry runs the query before the rows are walked with next().
      updQ.selectWithRetry();
      try {
        while (updQ.next()) {
          // Quantity, item id, barcode, codes and descriptions are read as text, while net price,
          // VAT rate, extended price and cost are read as doubles.
          String qtyText = quantityColumn.getString();
          String itemId = itemIdColumn.getString();
          String eanUpc = eanUpcColumn.getString();
          String itemCodeText = itemCodeColumn.getString();
          String styleText = styleCodeColumn.getString();
          String vendName = vendNameField.getString();
          String colorText = colorColumn.getString();
          double netPrice = netPriceField.getDouble();
          double vatPercent = itemVatPField.getDouble();
          double extPrice = extPriceField.getDouble();
          String sizeText = sizeColumn.getString();
          String secSizeText = secSizeColumn.getString();
          double itemCost = itemCostField.getDouble();
          LatteOut.println("printDetail(");
          printDriver
          .printDetail(qtyText, itemId, prepackCode,
              styleText, vendName, colorText, sizeText,
              secSizeText, listPrice, netPrice,  
              vatPercent, extPrice, itemCost, eanUpc, itemCodeText);
        } // Matches while/try
      } catch (Exception x) { 
        // An exception while reading or printing a line ends the detail loop and is logged, but
        // the footer below is still printed.
        LatteOut.println("x = " + x);
      }
    } else {
      UpdatableQuery updPQ = prepackGrid.getQuery();
      // Prepack mode walks the CNTPPDET query instead of the item query.
      updPQ.selectWithRetry();
      try {
        while (updPQ.next()) {
          // loadRowFields fills the row fields from the current prepack row. lastCost is passed
          // twice, and the last argument is always 0.0.
          snapshotPrepackLine();
          LatteOut.println("printDetail()");
          // Each call passes the last* fields as they stand after snapshotPrepackLine() has run
          // for the current row.
          prePackPrintDriver.printDetail(lastPrepackId, lastScan, 
              lastStyle, lastPrepackName, lastColor, lastSizeRun, lastBarcode, 
              lastQuantity, lastListPrice, lastNetPrice, lastExtPrice,
              lastCost, lastCost, 0.0);
        } // Matches while/try
      } catch (Exception x) { 
        // As in item mode, a failing prepack line stops the loop with a logged stack trace, and
        // the footer still follows.
        LatteOut.println("x = " + x);
        x.printStackTrace();
      }
    }

    // Now print out the totals
    String totalQuantity = numBartsField.getString();
    countIdField.getValue().toString();
    // The item footer sends CNTTOT rounded half up as both the count total and the net total, with
    // netTaxed fixed at 0.
    double aoTotal = countTotField.getDouble() ;
    aoTotal = super.roundHalfUp(aoTotal);
    double netTaxed = 0;
    double netTotal = countTotField.getDouble(); // overall price for count
    netTotal = super.roundHalfUp(netTotal);
    // The header note is printed as the footer's comment line.
    String commentLine = notesField.getString();
    if (!prePackMode) {
      LatteOut.println("printFooter(");
      printDriver.printFooter(totalQuantity, aoTotal,
          netTaxed, netTotal,
          headerMessage, footerMessage,
          commentLine);
    } else {
      LatteOut.println("printFooter(");
      // The prepack footer uses lastTotalQuantity and lastGrandPrice, passing lastGrandPrice for
      // both totals. NUMBARTS and CNTTOT are not used here.
      prePackPrintDriver.printFooter(lastTotalQuantity, lastGrandPrice, netTaxed,
      	  lastGrandPrice, headerMessage, footerMessage,commentLine);
    }
  }

  /**
   * Returns the next count number for a store and count type: one above the
   * highest stored COUNTNUM, and at least storesId * 10000000 + 1.
   * @param storesId      stores id
   * @param countTypesId  count types id
   * @param money         not used
   * @return              The count number
   */
  @Override
  protected long firstSerialNumber(
      int storesId, 
      int countTypesId,
      int money) {
      // This is the floor for the store's sequence. The cast to long comes before the
      // multiplication, so store 500 gives 5,000,000,001 rather than an int overflow, and store 12
      // gives 120,000,001.
      long result = (long)storesId * 10000000 + 1;
      java.sql.Statement statement = null;
      java.sql.ResultSet resultSet = null;
      // MAX over the CCOUNT rows for this store and count type. In SQL, MAX over no matching rows
      // still returns one row, holding NULL.
      String getMaxCountString = "SELECT MAX(COUNTNUM) FROM CCOUNT WHERE STORES_ID = " + Integer.toString( storesId ) + " AND COUNTTYPES_ID = " + Integer.toString( countTypesId);      
      try		{
          statement = database.createStatement();
          resultSet = statement.executeQuery( getMaxCountString );
          boolean nonNull = resultSet.next();
          if (nonNull) {
              String countIdFromRS = resultSet.getString( 1 );
              // A NULL maximum means no count exists yet for this store and type, so the floor
              // itself is returned as the first number.
              if (countIdFromRS == null) {
                  statement.close();
                  return result;
              }
              // The stored maximum is trimmed and parsed as a long. A non-numeric value throws
              // NumberFormatException, which the SQLException handler below does not catch.
              result = new Long(countIdFromRS.trim()).longValue();
              // A maximum at or above the floor is advanced by one; for store 12, 120,000,045
              // becomes 120,000,046. A maximum below the floor, such as 57, restarts the sequence
              // at 120,000,001.
              if ( result >= (long)storesId * 10000000 + 1 ) {
                  ++result;
              } else {
              	result = (long)storesId * 10000000 + 1;
              }
          } 
          statement.close();
      } catch ( SQLException s ) {
          // On a database error the trace is printed and the method returns whatever value result
          // held when the error occurred.
          s.printStackTrace();
      } finally {
          // The finally block closes the statement on every path, including the early return for a
          // NULL maximum.
          DatabaseConnection.closeStatement(statement);
      }
        return result;
    }
 
  
    
  @Override
  protected void prepareData()
  {   
    // Any exception from the header save is logged with its stack trace and not rethrown, so
    // callers get no signal that the save failed.
    try {
      headerTable.save2(
          true,
          true,
          true);
    } catch ( Exception e ) {
      LatteOut.println("Clear values exception = " + e);
      e.printStackTrace();
    }
  }
    
  //mirror update station row
  protected void updateStationRow()
  {   
    try {
      // The header row is reloaded without a display refresh. If the reload fails, the error is
      // logged and the station comparison below still runs on the values already held.
      headerTable.selectWithRetryNoRefresh();
    } catch ( Exception e ) {
      LatteOut.println("update row with station exception = " + e);
    }
    // When the stored STATION equals this terminal's stationNumber, only stationMismatch is set.
    // For any other station, the header is saved through prepareData.
    if (stationNumber == stationField.getInt()) {
      stationMismatch = true;
    } else {
      prepareData();
    }
  } 
  
  @Override
  protected Value getDocumentReference()
  {
    // The count is identified to the superclass by its COUNT_ID value.
    return countIdField.getValue();
  }
  
  /**
   * Listens to the header query. It fills in the columns a new count needs and lets every update
   * through unchanged.
   */
  private class HeaderListener
  extends QueryListenerAdapter
  { 
    public HeaderListener()
    { 
    }

    @Override
    protected boolean beforeInsert( Integer key )
    {       
      // Before a header insert, the date, store and station are taken from this terminal.
      // COUNTNUMSCRN gets a previewed number for the chosen count type, and EMPLOYEES_ID receives
      // the user context's security level.
      dateField.setDate2(new Date(System.currentTimeMillis()) );
      storeField.setValue( storeId );
      stationField.setValue( stationNumber );

      countNumScrnField.setValue( new Long(
          previewSerialNumber(
              storeNumber,
              4,
              countTypeField.getInt(),
              1)
          ) ); 
      employeeField.setInt2( userContext.getSecurityLevel() );
      return true;
    }

    @Override
    protected boolean beforeUpdate( Integer key )
    {
      return true;
    }

    protected void onOpen()
    { 
    }

    @Override
    protected void onUpdate()
    { 
    }
  }


  //-------------------------------------------------------------------- inner CountNumListener
  class CountNumListener
  implements ColumnChangeListener
  { 
    // Recompute the displayed count number when the count type changes
    public synchronized void changed( ColumnChangeEvent e )
    { 
      // The method is synchronized on the listener, so overlapping change events update the screen
      // number one at a time. The preview uses the same store and the same 4 and 1 arguments as
      // HeaderListener, with the newly chosen type.
      countNumScrnField.setValue( new Long(
          previewSerialNumber(
              storeNumber, 
              4, 
              countTypeField.getInt(),
              1) ) );
    }
  } // END inner class CountNumListener
    
  //-------------------------------------------------------------------- inner DetailListener
  private class DetailListener
  extends QueryListenerAdapter
  { 
    public DetailListener()
    { 
    }

    @Override
    protected boolean beforeInsert( Integer key )
    { 
      // Builds a new item line from its scan value. addItemByKey turns the scanned value into an
      // item id, and a result of zero rejects the insert before anything is written. Otherwise the
      // line receives the scan, item id, count id, store id, next line number and starting
      // quantities, followed by list price, ITEMVATP, cost and the derived net, extended and VAT
      // values.
      long fk = 0;
      Object value = null; 
      
      value = detailGrid.getDatum( key, scanColumn ).getObject2();
      if ( (fk = addItemByKey(value) ) == 0) {
        return false;
      }

      // Set scanfield with value
      detailGrid.setValue( 
          key, scanColumn, value, false, false);
          
      // Update FK
      detailGrid.setValue( 
          key, itemIdColumn, new Long( fk ), false, false );

      // COUNT_ID is copied from the header at insert time, tying the line to the open count.
      detailGrid.setValue( 
          key, countIdDetailField, countIdField.getValue(), false, false );
          
      // Every line carries this document's storeId, whichever item was scanned.
      detailGrid.setValue(
          key, storesIdDetailField, storeId, false, false );
        
      // next line number
      Value lineno = detailGrid.getValue(2, lineNoField);
      lineno.setInt(lineno.getInt() + 1);  
      detailGrid.setValue( key,
          lineNoField, 
          lineno, 
          true,
          false );
          
      // Reset the box count; singles default to 1 or to the default quantity
      detailGrid.setIntValue( 
          key, qtyBoxesColumn, 0, false, false);

      // When presetQuantity is off, QUANTITY and SINGLEQTY both start at 1. When it is on,
      // both start at currentQuantity. QTYBOXES always starts at 0.
      if (!presetQuantity) {
        detailGrid.setValue( 
            key, quantityColumn, new Integer(
                1), 
            false, 
            false);

        detailGrid
        .setValue( 
            key, 
            singleQtyColumn,
            new Integer(1),
            false,
            false);
      } else {
        detailGrid.setValue( 
            key, quantityColumn, 
            new Integer(currentQuantity),
            false,
            false
        );
        detailGrid.setValue( 
            key, 
            singleQtyColumn, 
            new Integer(currentQuantity),
            false,
            false
        );
      }
      
      // get price, VAT and cost of the item
      Object itemVal = detailGrid.getDatum(
          key, itemIdColumn ).getObject2();
          
      // The price record is requested for this item with the arguments 0L and 1. Its price is used
      // only when useItemPrice is false, while its cost is written to ITEMVATP in both cases.
      PriceRecord pr = getPriceRecord( detailGrid.getDatum(
          key, itemIdColumn ).getInt(),
          0L, 1);

      
      // With useItemPrice set, the list price is looked up directly from ITEMS.ITEMPRICE for this
      // item id.
      if (useItemPrice) {
        detailGrid.setValue( key,
            listPriceField,
            database.lookupValue("ITEMS", "ITEMS_ID", "ITEMPRICE", itemVal),
            false,
            false
        );
      } else {
         detailGrid.setDoubleValue( 
            key, 
            listPriceField, 
            pr.getPrice(), 
            false, 
            false);
      }
      detailGrid.setDoubleValue( key,
          itemVatPField, 
          pr.getCost(), 
          false, 
          false );
          
      // ITMCOST takes the item's ITEMORDCOST from ITEMS.
      detailGrid.setValue( 
          key,
          itemCostField, 
          database.lookupValue("ITEMS", 
              "ITEMS_ID", 
              "ITEMORDCOST", 
              itemVal ), 
          false, 
          false);
      
      // Net price starts out equal to the list price, and no discount is applied here. Extended
      // price is net times quantity: 9.99 × 1 = 9.99, or 9.99 × 6 = 59.94 with a currentQuantity
      // of 6. EXTVAT is ITEMVATP times the extended price, e.g. 0.2 × 59.94 = 11.988.
      double price = detailGrid.getDatum(
          key, 
          listPriceField ).getDouble();

      detailGrid.setDoubleValue( 
          key, 
          netPriceField, 
          price, 
          false, 
          false );
          
      // set ext price
      price *= detailGrid.getDatum(
          key,
          quantityColumn ).getInt();
      detailGrid.setDoubleValue( 
          key, 
          extPriceField, 
          price, 
          false, 
          false );

      double vat = detailGrid.getDatum( 
          key, 
          itemVatPField ).getDouble();
      vat *= price;
      detailGrid.setDoubleValue( 
          key, 
          extVatField, 
          vat, 
          false, 
          false );

      // Returning true accepts the line with all of its derived values already in place.
      return true;
    }
    
    @Override
    protected void afterInsert( Integer key )
    {
      // While suppressRefresh is set, the header totals are left as they were after this insert.
      if (suppressRefresh) {
      	return;
      }
      onRefresh2();
    }

    // Take maximum quantity into consideration
    @Override
    protected boolean beforeUpdate( Integer key )
    { 
      // In pack mode updateRowQuantity runs first, so the quantity check and the prices below use
      // QUANTITY as it stands after that call.
      if ( usePackQuantity )
      {
      	updateRowQuantity(key);
      }
      
      // need check here to prohibit quantity > maxcountquantity
      if (!confirmQuantity( detailGrid.getDatum(
          key, 
          quantityColumn ).getInt() ) ) {
          // When confirmQuantity rejects the row's quantity, the update is refused and no prices
          // are recomputed.
          return false;
      }
      
      // Net price is reset to the list price on every update, so any edited net price is replaced,
      // and the extended price follows list price times quantity. For example, a list price of
      // 12.00 at quantity 5 gives 60.00, and an ITEMVATP of 0.2 gives a VAT of 12.00.
      double price = detailGrid.getDatum(
          key, 
          listPriceField ).getDouble();

      detailGrid.setDoubleValue( 
          key, 
          netPriceField, 
          price, 
          false, 
          false );
          
      // set ext price
      price *= detailGrid.getDatum(
          key,
          quantityColumn ).getInt();
      detailGrid.setDoubleValue( 
          key, 
          extPriceField, 
          price, 
          false, 
          false );

      double vat = detailGrid.getDatum( 
          key, 
          itemVatPField ).getDouble();
      vat *= price;
      detailGrid.setDoubleValue( 
          key, 
          extVatField, 
          vat, 
          false, 
          false );

      return true;
    }
    
    @Override
    protected void afterUpdate( Integer key )
    { 
      // Header totals follow each accepted update unless suppressRefresh is set.
      if (suppressRefresh) {
      	return;
      }
      onRefresh2();
    }

    /**
     * Deleting a line does not refresh the header totals from this listener.
     */
    @Override
    protected void afterDelete( Integer key )
    { 
    }

    @Override
    protected void onReset()
    { 
      // After a reset the totals are recomputed only when presetQuantity is off.
      if (!presetQuantity) {
        onRefresh2();
      }
    }
  }
   
}
