/*
 * Builds and runs a stock-count document form: a count header block on CCOUNT, employee and
 * count-type lookup blocks, and two line grids, one for item lines (CNTDET) and one for pre-pack
 * lines (CNTPPDET). The constructor flag preloadData, kept in currentRowExists, picks one of two
 * modes: it decides which grid is hidden, whether count.* or ppcount.* configuration keys supply
 * the messages, report name and driver class, and which driver type printWithDriver calls.
 * onCustomAction prints the current count either through that driver, as header, one detail call
 * per line and a footer, or through a saved Report restricted to the on-screen COUNT_ID.
 * applyConditions builds the per-table selects, and matchRecord reuses them to insert a header or
 * line only when no matching row exists. Detail lines are attached to their header through
 * headerQuery and headerCountId.
 */
package com.teldelix.docs.Counts.m;

import java.util.Vector;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocumentForm;
import com.teldelix.drivers.AbstractPrintCount;
import com.teldelix.drivers.AbstractPrintPrePackCount;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;

import javax.help.HelpBroker;

public class CountReport extends DocumentForm {
  /**
   * When set, switches three grid column labels to the alternate texts, unless customLabels is
   * also set, which takes precedence.
   */
  protected boolean alternateLabels;
  protected FormColumn brandField;
  protected FormColumn colorField;
  protected com.qualavan.db.Table colorsTable;
  protected FormColumn countNumField;
  /**
   * Copied from preloadData in the constructor. False means item-line mode (CNTDET, count.* keys,
   * AbstractPrintCount) and true means pre-pack mode (CNTPPDET, ppcount.* keys,
   * AbstractPrintPrePackCount).
   */
  protected boolean currentRowExists;
  protected boolean customLabels;
  protected Condition dateCondition;
  protected com.qualavan.db.Table departmentsTable;
  protected FormColumn detailItemsIdField;
  protected FormColumn detailStoresIdField;
  /**
   * True when printing can go ahead: either no driver is configured, or the driver class was
   * found, instantiated and had its port set. onCustomAction prints through the driver only while
   * this is true.
   */
  protected boolean driverReady;
  protected FormColumn eanField;
  protected String exportFolder;
  /**
   * The header block's query. It is kept apart from the inherited query so that, while CNTDET
   * lines are being matched, the header for each line can still be looked up.
   */
  protected UpdatableQuery headerQuery;
  protected String headerTitle;
  protected FormColumn itemCodeField;
  protected FormColumn itemCostField;
  protected FormColumn itemStylesIdField;
  protected com.qualavan.db.Table itemsTable;
  protected FormColumn lineNoField;
  protected FormBlock masterForm;
  protected FormColumn netPriceField;
  protected FormColumn numArtsField;
  protected FormColumn ppCountTotalCostField;
  protected FormColumn ppCountTotalField;
  protected FormColumn ppNumArtsField;
  protected FormColumn quantityField;
  protected int rowCount;
  protected FormColumn secSizeField;
  protected String secSizeTitle;
  protected FormColumn sizeField;
  protected FormColumn styleField;
  /**
   * Passed to every FormColumn and FormBlock built in the constructor. Field initializers run
   * after super() returns and before the rest of the constructor body, so this is already set when
   * those arrays are built.
   */
  protected java.awt.Insets tabPolicy = new java.awt.Insets(2, 2, 2, 2);
  protected boolean useDescription;


    /**
     * Today's date, used as the default value of the CNTDATE header column. zeroDate below is the
     * default for the header's DLM column.
     */
    Date countDate = new Date(System.currentTimeMillis());
    Date zeroDate = new Date(0L);
    private FormBlock employeesForm;
    private FormBlock countTypesForm;

    /**
     * Filled from the permission set before it is cleared. preloadDetails is then passed to
     * buildColumns for the pre-pack columns.
     */
    boolean preloadDetails = false;
    boolean readOnly2 = false;

    /**
     * Both messages are read from configuration in the constructor and passed unchanged to the
     * driver footer.
     */
    String    firstMessage = null;
    String    secondMessage = null;
    String    reportName = null;
    String    driverName = null;
    /**
     * Boolean read from the count.useDriver or ppcount.useDriver entry. onCustomAction unboxes it
     * to choose between driver printing and report printing.
     */
    Boolean   useDriver = null;

    /**
     * Only the driver that matches the mode is ever instantiated, and the other stays null.
     * printWithDriver likewise calls only the one for the current mode.
     */
    AbstractPrintCount       countDriver = null;
    AbstractPrintPrePackCount prePackDriver = null;

    FormColumn countDateField;
    FormColumn countIdField;
    FormColumn storesIdField;
    FormColumn detailCountIdField;

    FormColumn itemsIdField;
    FormColumn employeesIdField;
    FormColumn extPriceField;
    FormColumn itemVatField;
    FormColumn vendNameField;

    FormColumn orgIdField;
    FormColumn stationField;

    FormColumn countTotalField;
    FormColumn vatField;
    FormColumn notesField;

    /**
     * These conditions are rebuilt on each applyConditions call rather than reused, so each select
     * sees the fields it is bound to at that moment.
     */
    Condition storesCondition;
    Condition orgCondition;

    Condition    storesFilter;
    Condition    countIdCondition;
    Condition    lineNoCondition;

    /**
     * The CNTDET count-id condition is bound to this object rather than to a field. matchRecord
     * stores the header's id here before selecting, so the line search is confined to that header.
     */
    Value        currentCountId = new Value(new Integer(0));
    /**
     * matchRecord compares these with the current line's ITEMS_ID and COUNT_ID and skips the
     * header lookup when both are equal. headerCountId holds the header id found, and 0 means no
     * header.
     */
    int          lastItemsId = 0;
    int          lastCountId = 0;
    int          headerCountId = 0;
    /**
     * Receives the matched header's CNTDATE during line matching.
     */
    Value        countDateValue = new Value();

    /**
     * Item-line mode with the default title. It delegates with preloadData false.
     */
    public CountReport(DatabaseConnection connection, int mode, HelpBroker help, 
						  LicensedAction action, int level, Color color, Permissions perms) 
		throws Exception {

      this(connection, mode, help, action, level, color, perms, LABundle.getLAString(45), false);


    }
    /**
     * Same default title as the constructor above, but the caller chooses the mode through
     * preloadData.
     */
    public CountReport(DatabaseConnection connection, int mode, HelpBroker help,
                          LicensedAction action, int level, Color color, Permissions perms, boolean preloadData)
        throws Exception {

      this(connection, mode, help, action, level, color, perms, LABundle.getLAString(45), preloadData);


    }

    public CountReport(DatabaseConnection connection, int mode, HelpBroker help,
                          LicensedAction action, int level, Color color, Permissions perms, String title, boolean preloadData)
        throws Exception {

      // Every field initializer in this class, including tabPolicy and the dates, has run by the
      // time the next statement executes.
      super(connection, title, color, mode, help, action, level);

      // Both permissions are read before perms.clear(), so they reflect what the caller passed in.
      // The cleared set is then installed with setPermissions.
      preloadDetails = perms.getCanSeeCosts();
      readOnly2 = perms.getCanEdit();

      perms.clear();

      setPermissions( perms );

      // This must be assigned before the column arrays are built. The NUMBARTS and CNTTOT columns
      // take !currentRowExists and the PPNUMBARTS and PPCNTTOT columns take currentRowExists for
      // the same argument, so in either mode exactly one column of each pair gets true.
      this.currentRowExists = preloadData;

	// Header columns on CCOUNT, with COUNT_ID first. STORES_ID is an integer lookup whose
	// ColumnRelation shows STORECODE from STORES in place of the raw id. COUNTTYPES_ID defaults to
	// 1, and the other integer ids default to 0.
	FormColumn countColumns[] = new FormColumn[] {
	   new FormColumn("CCOUNT", "COUNT_ID", true, 0, 0, false, new Integer(0), null,
	      null, false, false, true, false, FieldType.INTEGER_RANGE, "", "",
		  "helpID", 0, 0, 0, 0, 0.0, 0.0,
		  10, 1, tabPolicy, false, false, 0, null),
           new FormColumn("CCOUNT", "DLM", false, 0, 0, false, zeroDate, null,
	      null, false, false, true, false, FieldType.DATE_FIELD, "", "",
		  "helpID", 0, 0, 0, 0, 0.0, 0.0,
		  10, 1, tabPolicy, false, false, 0, null),
           new FormColumn("CCOUNT", "ORG_ID", false, 0, 0, false, new Integer(0), null,
	      null, false, false, true, false, FieldType.INTEGER_RANGE, "", "",
		  "helpID", 6, 2, 2, 1, 0.5, 0.0,
		  10, 2, tabPolicy, false, false, 0, null),
           new FormColumn("CCOUNT", "COUNTNUM", false, 0, 0, true, new Long(0L), null,
        	  null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(3), LABundle.getLAString(4), 
	  		  "helpID", 6, 2, 2, 1, 0.5, 0.0,
				  10, 2, tabPolicy, true, true, 0, null),
           new FormColumn("CCOUNT", "PREPACKFLAG", false, 0, 0, true, new Boolean(false), null,
	      null, false, false, true, false, FieldType.INTEGER_COMBO, "", "",
		  "helpID", 6, 0, 2, 1, 0.5, 0.0,
		  10, 2, tabPolicy, false, false, 0, null),
           new FormColumn("CCOUNT", "STORES_ID", false, 0, 0, true, new Integer(0), null,
	      null, false, false, true, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(5), LABundle.getLAString(6),
		  "helpID", 0, 2, 2, 1, 0.5, 0.0,
		  10, 2, tabPolicy, true, true, 0,
		  new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
           new FormColumn("CCOUNT", "STATION", false, 0, 0, true, null, null,
        	  null, false, false, true, false, FieldType.INTEGER_RANGE , LABundle.getLAString(52), LABundle.getLAString(53), 
	  		  "helpID", 0, 2, 2, 1, 0.5, 0.0,
				  10, 2, tabPolicy, false, false, 0, null),
           new FormColumn("CCOUNT", "CNTDATE", false, 0, 0, true,
				  countDate, null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(7), LABundle.getLAString(8), 
	  		  "helpID", 2, 2, 2, 1, 0.5, 0.0,
				  10, 2, tabPolicy, true, true, 0, null),
           new FormColumn("CCOUNT", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null,
				  null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(9), LABundle.getLAString(10), 
				  "helpID", 0, 0, 0, 0, 0.0, 0.0,
				  10, 2, tabPolicy, false, false, 0, null),
           new FormColumn("CCOUNT", "COUNTTYPES_ID", false, 0, 0, true, new Integer(1), null,
				  null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", 
				  "helpID", 0, 0, 0, 0, 0.0, 0.0,
				  10, 2, tabPolicy, false, false, 0, null),
           new FormColumn("CCOUNT", "NUMBARTS", false, 0, 0, true, null, null,
        	  null, false, false, true, false, FieldType.INTEGER_RANGE , LABundle.getLAString(11), LABundle.getLAString(12), 
	  		  "helpID", 4, 25, 2, 1, 0.5, 0.0,
				  10, 2, tabPolicy, !this.currentRowExists, false, 0, null),
           new FormColumn("CCOUNT", "PPNUMBARTS", false, 0, 0, true, null, null,
        	  null, false, false, true, false, FieldType.INTEGER_RANGE , LABundle.getLAString(64), LABundle.getLAString(65), 
	  		  "helpID", 4, 25, 2, 1, 0.5, 0.0,
				  10, 2, tabPolicy, this.currentRowExists, false, 0, null),
           new FormColumn("CCOUNT", "CNTTOT", false, 0, 0, true, new Double(0.0), null,
        	  null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(13), LABundle.getLAString(14), 
	  		  "helpID", 6, 25, 2, 1, 0.5, 0.0,
				  10, 2, tabPolicy, !this.currentRowExists, false, 0, null),
           new FormColumn("CCOUNT", "PPCNTTOT", false, 0, 0, true, new Double(0.0), null,
        	  null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(13), LABundle.getLAString(14), 
	  		  "helpID", 6, 25, 2, 1, 0.5, 0.0,
				  10, 2, tabPolicy, this.currentRowExists, false, 0, null),
           new FormColumn("CCOUNT", "PPCNTTOTCOST", false, 0, 0, true, new Double(0.0), null,
        	  null, false, false, true, false, FieldType.DOUBLE_FORMAT , "", "", 
	  		  "helpID", 6, 25, 2, 1, 0.5, 0.0,
				  10, 2, tabPolicy, false, false, 0, null),
           new FormColumn("CCOUNT", "CNTNOTES", false, 0, 0, true, null, null,
        	  null, false, false, true, false, FieldType.CLOB_ALT , LABundle.getLAString(15), LABundle.getLAString(16), 
	  		  "helpID", 0, 25, 4, 3, 0.5, 0.0,
				  10, 1, tabPolicy, true, true, 0, null)
	};

	// Columns for the employee lookup block, which is keyed and joined on EMPLOYEES_ID in the
	// forms array below.
	FormColumn employeeColumns[] = new FormColumn[] {
	   new FormColumn("EMPLOYEES", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null,
				  null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(9), LABundle.getLAString(10), 
				  "helpID", 0, 0, 2, 1, 0.5, 0.0,
				  10, 2, tabPolicy, false, false, 0, null),
           new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true, null, null,
        	  null, false, true, false, false, FieldType.SHORT_TEXT , LABundle.getLAString(17), LABundle.getLAString(18), 
	  		  "helpID", 0, 0, 2, 1, 0.5, 0.0,
				  10, 2, tabPolicy, true, true, 0, null)
	};

	// Single column for the count-type block. Its ColumnRelation displays COUNTTYPE from
	// COUNTTYPES for the COUNTTYPES_ID default of 1.
	FormColumn countTypeColumns[] = new FormColumn[] {
	   new FormColumn("COUNTTYPES", "COUNTTYPES_ID", true, 0, 0, true, new Integer(1), null,
				  null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(19), LABundle.getLAString(20), 
				  "helpID", 0, 0, 4, 1, 0.5, 0.0,
				  10, 2, tabPolicy, true, true, 0,
				  new ColumnRelation("COUNTTYPES", "COUNTTYPE", "COUNTTYPES_ID"))
	};

	// Item-line grid columns. They span CNTDET and the joined tables ITEMS, STYLES, BRANDS,
	// COLORS, SIZES and SECSIZES. The joined tables are only populated through the createLink
	// calls after the forms are built. Several columns take inherited screen flags
	// (itemCodeScreen, colorScreen, sizeScreen and others) as the same per-column boolean that
	// literal true or false fills elsewhere.
	FormColumn detailColumns[] = new FormColumn[] {
	   new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null,
        	  null, false, true, false, false, FieldType.INTEGER_RANGE , "", "", 
	  		  "helpID", 0, 5, 2, 1, 0.5, 0.0,
				  10, 2, tabPolicy, false, false, 0, null),
           new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null, null,
	  		  null, false, true, false, false, FieldType.SHORT_TEXT , "", "", 
	  		  "helpID", null, false, false, 0, null),
           new FormColumn("CNTDET", "COUNT_ID", true, 0, 0, true, new Integer(0), null, null, false, false, 
	  	  true, false, FieldType.INTEGER_RANGE , LABundle.getLAString(21), LABundle.getLAString(22), "helpID", null, false, false, 0, null),
           new FormColumn("CNTDET", "DLM", false, 0, 0, true, null, null,
        	  null, false, false, true, false, FieldType.DATE_FIELD , "", "", 
	  		  "helpID", null, false, false, 0, null),
           new FormColumn("CNTDET", "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, 
	  	  true, false, FieldType.INTEGER_RANGE , LABundle.getLAString(23), LABundle.getLAString(24), "helpID", null, false, false, 0, null),
           new FormColumn("CNTDET", "STORES_ID", false, 0, 0, true, new Integer(0), null,
				  null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", 
				  "helpID", null, false, false, 0, null),
           new FormColumn("CNTDET", "SCAN", true, 0, 0, true, new Integer(0), null,
        	  null, false, false, true, false, FieldType.SHORT_TEXT , LABundle.getLAString(25), LABundle.getLAString(26), 
	  		  "helpID", new Integer(2), false, false, 1, null),
           new FormColumn("CNTDET", "ITEMS_ID", true, 1, 0, true, new Integer(0), null, null, false, false, 
	  	  true, false, FieldType.INTEGER_RANGE , LABundle.getLAString(27), LABundle.getLAString(28), "helpID", new Integer(2),
		  true, false, 0, null),
           new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null,
        	  null, false, true, false, false, FieldType.SHORT_TEXT , LABundle.getLAString(29), LABundle.getLAString(30), 
	  		  "helpID", new Integer(3), true, false, 0, null),
           new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null,
        	  null, false, true, false, false, FieldType.SHORT_TEXT , LABundle.getLAString(54), LABundle.getLAString(30), 
	  		  "helpID", new Integer(2), purchaseDesc, false, 0, null),
           new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null,
        	  null, false, true, false, false, FieldType.SHORT_TEXT , LABundle.getLAString(55), LABundle.getLAString(30), 
	  		  "helpID", new Integer(3), useDescription, false, 0, null),
           new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null,
        	  null, false, true, true, false, FieldType.SHORT_TEXT , LABundle.getLAString(56), LABundle.getLAString(57), 
	  		  "helpID", new Integer(2), itemCodeScreen, false, 0, null),
           new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null,
        	  null, false, true, true, false, FieldType.SHORT_TEXT , LABundle.getLAString(58), LABundle.getLAString(59), 
	  		  "helpID", new Integer(2), itemDescScreen, false, 0, null),
           new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null,
        	  null, false, true, true, false, FieldType.SHORT_TEXT , LABundle.getLAString(60), LABundle.getLAString(61), 
	  		  "helpID", new Integer(2), manufNumScreen, false, 0, null),
           new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null,
        	  null, false, true, false, false, FieldType.SHORT_TEXT , LABundle.getLAString(31), LABundle.getLAString(32), 
	  		  "helpID", new Integer(2), colorScreen, false, 0, null),
	  new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null,
        	  null, false, true, false, false, FieldType.SHORT_TEXT , LABundle.getLAString(33), LABundle.getLAString(34), 
	  		  "helpID", new Integer(2), sizeScreen, false, 0, null),
	  new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null,
        	  null, false, true, false, false, FieldType.SHORT_TEXT , LABundle.getLAString(35), LABundle.getLAString(36), 
	  		  "helpID", new Integer(2), secSizeScreen, false, 0, null),
	  new FormColumn("CNTDET", "QUANTITY", false, 0, 0, true, null, null,
        	  null, false, false, true, false, FieldType.INTEGER_RANGE , LABundle.getLAString(37), LABundle.getLAString(38), 
	  		  "helpID", new Integer(1), true, true, 0, null),
	  new FormColumn("CNTDET", "LISTPRICE", false, 0, 0, true, null, null,
        	  null, false, false, true, false, FieldType.DOUBLE_FORMAT , LABundle.getLAString(39), LABundle.getLAString(40), 
	  		  "helpID", new Integer(2), true, false, 0, null),
	  new FormColumn("CNTDET", "ITMCOST", false, 0, 0, true, null, null,
        	  null, false, false, true, false, FieldType.DOUBLE_FORMAT , LABundle.getLAString(30), LABundle.getLAString(30), 
	  		  "helpID", null, false, false, 0, null),
	  new FormColumn("CNTDET", "ITEMVATP", false, 0, 0, true, null, null,
        	  null, false, false, true, false, FieldType.DOUBLE_ALT , "", "", 
	  		  "helpID", null, false, false, 0, null),
	  new FormColumn("CNTDET", "EXTVAT", false, 0, 0, true, null, null,
        	  null, false, false, true, false, FieldType.DOUBLE_FORMAT , "", "", 
	  		  "helpID", null, false, false, 0, null),
	  new FormColumn("CNTDET", "NETPRICE", false, 0, 0, true, null, null,
        	  null, false, false, true, false, FieldType.DOUBLE_FORMAT , LABundle.getLAString(41), LABundle.getLAString(42),
				  "helpID", new Integer(2), false, false, 0, null),
	  new FormColumn("CNTDET", "EXTPRICE", false, 0, 0, true, null, null,
        	  null, false, false, true, false, FieldType.DOUBLE_FORMAT , LABundle.getLAString(43), LABundle.getLAString(44), 
	  		  "helpID", new Integer(2), true, false, 0, null)
	};

       // Runs before the forms array, which hands prePackColumns to the CNTPPDET grid. The
       // can-see-costs permission copied into preloadDetails is passed along.
       buildColumns("CNTPPDET", "COUNT_ID", preloadDetails, false, "");

       // The assignments inside the initializer keep each block in a field: masterForm,
       // employeesForm, countTypesForm, detailGrid and prePackGrid. Both line grids are keyed by
       // LINE_NO and tied to the header through COUNT_ID.
       FormBlock forms[] = new FormBlock[] {
	  masterForm = new FormBlock(connection, "CCOUNT", false, null, null,
						   "COUNT_ID", null, null,
						   0, 0,
						   8, 31, 0.0, 0.0, 10,
						   2, tabPolicy,
						   countColumns, null),
	  employeesForm = new FormBlock(connection, "EMPLOYEES", true, LABundle.getLAString(46), null,
						   "EMPLOYEES_ID", "EMPLOYEES_ID", "EMPLOYEES_ID",
						   4, 0,
						   4, 2, 0.5, 0.0, 10,
						   2, tabPolicy,
						   employeeColumns, null),
	  countTypesForm = new FormBlock(connection, "COUNTTYPES", true, LABundle.getLAString(47), null,
						   "COUNTTYPES_ID", "COUNTTYPES_ID", "COUNTTYPES_ID",
						   0, 0,
						   4, 2, 0.5, 0.0, 10,
						   2, tabPolicy,
						   countTypeColumns, null),
	   detailGrid = new MultiTableForm(connection, "CNTDET", false, null,
						   "LINE_NO", "COUNT_ID", "COUNT_ID",
						   0, 3,
						   8, 21, 1.0, 1.0, 10,
						   1, tabPolicy, detailColumns, null),
	   prePackGrid = new MultiTableForm(connection, "CNTPPDET", false, null,
						   "LINE_NO", "COUNT_ID", "COUNT_ID",
						   0, 3,
						   8, 21, 1.0, 1.0, 10,
						   1, tabPolicy, prePackColumns, null)
      };

      // Detail items link
      detailGrid.createLink( "CNTDET", "ITEMS_ID", "ITEMS", "ITEMS_ID" );
      // ITEMS reaches COLORS, SIZES, SECSIZES and STYLES directly, while BRANDS is reached only
      // through STYLES. The BRAND column therefore needs both the STYLES and BRANDS links.
      detailGrid.createLink( "ITEMS", "COLORS_ID", "COLORS", "COLORS_ID" );
      detailGrid.createLink( "ITEMS", "SIZES_ID", "SIZES", "SIZES_ID" );
      detailGrid.createLink( "ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID" );
      detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
      detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");

      // The pre-pack grid joins CNTPPDET to PREPACKS, and from PREPACKS to STYLES, COLORS and
      // SIZERUN.
      prePackGrid.createLink( "CNTPPDET", "PREPACKS_ID", "PREPACKS", "PREPACKS_ID");
      prePackGrid.createLink( "PREPACKS", "STYLES_ID", "STYLES", "STYLES_ID");
      prePackGrid.createLink( "PREPACKS", "COLORS_ID", "COLORS", "COLORS_ID");
      prePackGrid.createLink( "PREPACKS", "SIZERUN_ID", "SIZERUN", "SIZERUN_ID");

      // Only the grid for the current mode stays visible: item mode hides prePackGrid and pre-pack
      // mode hides detailGrid.
      if (!this.currentRowExists){
        prePackGrid.setVisible(false);
      }else{
        detailGrid.setVisible(false);
      }

      // Registers the five blocks with the form. This call comes before the label overrides and
      // field lookups that follow.
      setNodes(forms);

      // customLabels replaces the style, color, size and secondary-size labels. alternateLabels
      // replaces only style, color and secondary size, so the size label keeps its default.
      if(customLabels) {
            detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(48));
            detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(49));
            detailGrid.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(50));
            detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(51));
      } else if (alternateLabels) {
            detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(48));
            detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(62));
            detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(63));

      }

      // Item mode reads the count.* configuration keys and the other branch reads ppcount.*. Apart
      // from the keys and the driver type, the two branches follow the same steps.
      if (!this.currentRowExists){

        firstMessage = docsConfig.getString( "count.message1" );
        secondMessage = docsConfig.getString( "count.message2" );
        reportName = docsConfig.getEntry( "count.report" ).toString();
        driverName = docsConfig.getEntry( "count.driver" ).toString();
        useDriver = (Boolean) docsConfig.getEntry( "count.useDriver" );

        // With a driver configured, driverReady ends true only if ClassFinder finds the class, the
        // instance is created and setPort returns normally. Without a driver, printing goes
        // through a report, so no class has to load.
        if ( useDriver.booleanValue() ) {
            ClassFinder cp = new ClassFinder();
            Class cls = null;

            try {
                cls = cp.findClass(driverName);

                if (cls == null) {
                    driverReady = false;
                }else{
                    driverReady = true;
                    try {

                        // The configured class must be an AbstractPrintCount. A ClassCastException
                        // here, or a failure from newInstance or setPort, is caught just below and
                        // leaves driverReady false.
                        countDriver = (AbstractPrintCount)cls.newInstance();

                        // The port settings are inherited values. They are applied once here, when
                        // the driver is created, not on each print.
                        countDriver.setPort(docportIsCom, lptPort, docBaudRate, usbPort);

                    } catch (Exception x) {
                        driverReady = false;
                        LatteOut.println("Exception opening driver = " +x);
                    }
                }
            } catch (Exception xx) {
                LatteOut.println("Exception 2 opening driver = " +xx);
                driverReady = false;
            }
        }else {
            driverReady = true;
        }

      }else{

        // Pre-pack mode takes the same steps as above but with the ppcount.* keys.
        firstMessage = docsConfig.getString( "ppcount.message1" );
        secondMessage = docsConfig.getString( "ppcount.message2" );
        reportName = docsConfig.getEntry( "ppcount.report" ).toString();
        driverName = docsConfig.getEntry( "ppcount.driver" ).toString();
        useDriver = (Boolean) docsConfig.getEntry( "ppcount.useDriver" );

        if ( useDriver.booleanValue() ) {
            ClassFinder cp = new ClassFinder();
            Class cls = null;

            try {
                cls = cp.findClass(driverName);

                if (cls == null) {
                    driverReady = false;
                }else{
                    driverReady = true;
                    try {

                        // Here the configured class must be an AbstractPrintPrePackCount, and any
                        // failure is handled as in item mode.
                        prePackDriver = (AbstractPrintPrePackCount)cls.newInstance();

                        prePackDriver.setPort(docportIsCom, lptPort, docBaudRate, usbPort);

                    } catch (Exception x) {
                        driverReady = false;
                        LatteOut.println("Exception opening driver = " +x);
                    }
                }
            } catch (Exception xx) {
                LatteOut.println("Exception 2 opening driver = " +xx);
                driverReady = false;
            }
        }else {
            driverReady = true;
        }

      }

      // Remember these columns
		notesField = getField("CNTNOTES");
		// currentDateColumn is pointed at the count date, so inherited date handling works on
		// CNTDATE.
		countDateField = getField("CNTDATE");
		currentDateColumn = countDateField;
		countIdField = getField("COUNT_ID");
		countNumField = getField("COUNTNUM");
		employeesIdField = getField("EMPLOYEES_ID");
		numArtsField = getField("NUMBARTS");
		orgIdField = getField("ORG_ID");
		stationField = getField("STATION");
		storesIdField = getField("STORES_ID");
		countTotalField = getField("CNTTOT");
		vatField = getField("VAT");
		// The master block's own query object is captured so that applyConditions and matchRecord
		// can reselect the header independently of the grid's query.
		headerQuery = masterForm.getQuery();

		// Detail fields are fetched once and then read per row while printing. Columns from joined
		// tables are looked up by table and column name.
		itemCostField = detailGrid.findColumn("ITMCOST");
		detailCountIdField = detailGrid.findColumn("COUNT_ID");
		lineNoField = detailGrid.findColumn("LINE_NO");
		netPriceField = detailGrid.findColumn("NETPRICE");
                colorField = detailGrid.findColumnInTable("COLORS", "COLOR");
		detailItemsIdField = detailGrid.findColumn("ITEMS_ID");
		styleField = detailGrid.findColumnInTable("STYLES", "STYLE");
		brandField = detailGrid.findColumnInTable("BRANDS", "BRAND");
		quantityField = detailGrid.findColumn("QUANTITY");
		secSizeField = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
		sizeField = detailGrid.findColumnInTable("SIZES", "SSIZE");

		itemStylesIdField = detailGrid.findColumnInTable("ITEMS", "STYLES_ID");
		eanField = detailGrid.findColumnInTable("ITEMS", "EANUPC");
		itemCodeField = detailGrid.findColumnInTable("ITEMS", "ITEMCODE");

            	detailStoresIdField = detailGrid.findColumn("STORES_ID");
                extPriceField = detailGrid.findColumn("EXTPRICE");
                itemVatField = detailGrid.findColumn("ITEMVATP");

                vendNameField = detailGrid.findColumnInTable("STYLES", "VENDNAME");

        // Pre-pack totals on the header, used only by the pre-pack footer in printWithDriver.
        ppNumArtsField = getField("PPNUMBARTS");

        ppCountTotalField = getField("PPCNTTOT");
        ppCountTotalCostField = getField("PPCNTTOTCOST");

        initColumnIndexes( "COUNT_ID" );

        // DocumentForm's buildItems (label printing) reads the lines under these names.
        historyColumn = detailItemsIdField;
        // The column names do not match what they receive: category id gets the line's STORES_ID,
        // size id gets QUANTITY, style code gets the item's STYLES_ID, and color code gets the
        // STYLE text.
        categoryIdColumn = detailStoresIdField;
        sizeIdColumn = quantityField;
        styleCodeColumn = itemStylesIdField;
        colorCodeColumn = styleField;

   }


  /**
   * With useDriver set, printing only happens if driverReady is true, otherwise the driver name is
   * logged. Without a driver, the configured report is loaded. If loading fails, an error dialog
   * is shown, r stays null and nothing is printed.
   */
  @Override
  protected void onCustomAction () {
    if (useDriver) {
        if (driverReady) printWithDriver();
        else LatteOut.println("Print driver not ready: " + driverName);
    }else{
            Report r = null;

            try {
                r = Report.load( reportName );
            }catch (Exception x) {
                LatteOut.println("CountReport report load exception = " + x);
                new MessageDialog(x.toString()).show();
            }

            if (r != null) {

                // Points the report's query at this form's database before any condition is added.
                r.getQuery().getConnectionData().setDatabase(databaseName);

                // Restricts the report to the count on screen by matching COUNT_ID against the
                // field's current value.
                Condition cond = new Condition(getField("COUNT_ID"));

                cond.setExpression(getField("COUNT_ID").getObject2());

                r.addCondition(cond);

                r.setReusePrintData(false);
                PrinterJob prnJob = PrinterJob.getPrinterJob();
                if (r.getPageFormat() == null) prnJob.defaultPage();
                // ReportPageable supplies the job's pages from the report. print() is called
                // directly without a print dialog.
                prnJob.setPageable(new ReportPageable(r));

                try {
                    prnJob.print();
                } catch (PrinterException x) {
                }
            }
    }
  }

   /**
    * Prints in three phases, header, one detail call per line and footer, all through the driver
    * chosen by currentRowExists. The constructor must have created that driver, which
    * onCustomAction ensures by checking driverReady first.
    */
   void printWithDriver() {
        // The local storeName and countDate shadow inherited and instance fields, so the store's
        // own address details below are named through the class.
        String countNum   = countNumField.getString();
        String storeName    = detailStoresIdField.getString();
        String station = stationField.getString();
        Date countDate  = countDateField.getDate();

        storeIdObj.toString().trim();

        // The employee's NAME is looked up from EMPLOYEES by the header's EMPLOYEES_ID and passed
        // as the header's employee argument.
        String classesDesc = (String) database.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "NAME", employeesIdField.getValue());

        // setCopy is called only in item mode. The pre-pack driver gets no such call.
        if (!currentRowExists) countDriver.setCopy();


            if(!currentRowExists){
                // The header combines the count's own values (date, number, station, employee,
                // line store) with the store details held in static fields, and adds headerTitle
                // and secSizeTitle.
                countDriver.printHeader(
                countDate,
                null,
                countNum,
                station,
                classesDesc,
                storeName,
                CountReport.storeName,
                CountReport.legalName,
                CountReport.address1,
                CountReport.address2,
                CountReport.city,

                CountReport.state,
                CountReport.postCode,
                headerTitle,
                CountReport.otherStore,
                CountReport.phone1,
                CountReport.fax,
                CountReport.taxNumber,
                CountReport.email,
                secSizeTitle
                );
            }else{
                    // The pre-pack header takes the same arguments in the same order as the
                    // item-mode header.
                    prePackDriver.printHeader(
                        countDate,
                        null,
                        countNum,
                        station,
                        classesDesc,
                        storeName,
                        CountReport.storeName,
                                       CountReport.legalName,
                                         CountReport.address1,
                                       CountReport.address2,
                                       CountReport.city,

                        CountReport.state,
                        CountReport.postCode,
                        headerTitle,
                        CountReport.otherStore,
                        CountReport.phone1,
                        CountReport.fax,
                        CountReport.taxNumber,
                        CountReport.email,
                        secSizeTitle
                        );


                }


        Object mux = null;
        Object dls = null;
        Object secSizeObj = null;
        Object sizeObj = null;
        Object extPrice = null;
        // itemVat stays 0 and prod stays null in this method, so every item-mode printDetail call
        // receives 0.0 and null in those positions.
        double itemCost = 0;
        double netPrice = 0;
        Object item = null;
        Object ms = null;
        String prod = null;
        double quantity = 0;
        double itemVat = 0;
        String discountType=" ";
        String dSell=" ";

        if(!currentRowExists){
                // The grid query is reselected before the loop. Each FormColumn getter is read
                // inside the loop, so it reflects the row that q.next() has just moved to.
                UpdatableQuery q = detailGrid.getQuery();

                q.selectWithRetry();

                try {
                    while (q.next()) {

                        countDriver.printDetail(
                        quantityField.getString(),
                        detailItemsIdField.getString(),  // Item ID
                        prod,
                        styleField.getString(),  // Item Style
                        vendNameField.getString(),
                        colorField.getString(), // Item Color
                        sizeField.getString(),// Item Size
                        secSizeField.getString(), // Item Sec Size
                        itemVat,
                        netPriceField.getDouble(),
                        itemVatField.getDouble(),
                        extPriceField.getDouble(),
                        itemCostField.getDouble(),
                        eanField.getString(),
                        itemCodeField.getString()
                        );
                    }

                } catch (Exception x) {
                    // An exception ends the remaining detail calls, but the footer below is still
                    // printed.
                    LatteOut.println("x = " + x);
                }
          }else{ //prePackage details

               UpdatableQuery q = prePackGrid.getQuery();

                q.selectWithRetry();

                try {
                    while (q.next()) {

                        // readRowValues fills the ...Text and ...Value members for the current
                        // pre-pack row before they are passed on. extCostValue goes in twice and
                        // the last argument is fixed at 0.0.
                        readRowValues();

                        LatteOut.println("printDetail()");

                        prePackDriver.printDetail(
                            quantityText,
                            prepacksIdText,
                            scanText,
                            styleText,
                            prepackText,
                            colorText,
                            sizerunText,
                            sizeText,
                            listPriceValue,
                            ppCostValue,
                            netPriceValue,
                            extCostValue,
                            extCostValue,
                            0.0);
                    }

                } catch (Exception x) {
                    LatteOut.println("x = " + x);
                    x.printStackTrace();
                }

          }



            // Item-mode footer inputs. The rounded CNTTOT goes in as both total and subtotal, tax
            // is fixed at 0.00, and the header notes come last.
            String count_ids = numArtsField.getString();
            String count_total = countIdField.getValue().toString();

            double count_totalVal = roundToCents(countTotalField.getDouble());
            double count_taxVal = 0.00;
            double sub_totalVal = roundToCents(countTotalField.getDouble());

            String count_notes = notesField.getString();

        if(!currentRowExists){
            countDriver.printFooter(
                count_ids,
                count_totalVal,
                count_taxVal,//count_tax
                sub_totalVal,
                firstMessage,
                secondMessage,
                count_notes);
        }else{
               // The pre-pack footer uses PPNUMBARTS and the rounded PPCNTTOT, again as both total
               // and subtotal, with the same tax, messages and notes as item mode.
               prePackDriver.printFooter(
                            ppNumArtsField.getString(),
                            roundToCents(ppCountTotalField.getDouble()),
                            count_taxVal,//count_tax
                             roundToCents(ppCountTotalField.getDouble()),
                            firstMessage,
                            secondMessage,
                            count_notes);
        }


    }

    /**
     * Sets the write order by table. Headers are ordered by COUNT_ID, and lines by COUNT_ID and
     * then LINE_NO. Any other table, such as CNTPPDET, is left with its order cleared.
     */
    @Override
    protected void prepareWrite () {

        query.clearOrder();

        if (tableName.equals("CCOUNT")) {
            query.addOrder(countIdField);
        }else if (tableName.equals("CNTDET")) {
            query.addOrder(detailCountIdField);
            query.addOrder(lineNoField);
        }

    }

    /**
     * Each branch clears the old conditions, binds new ones, and reselects with refresh-on-filter
     * turned off. matchRecord depends on this having run for the same table, because it only
     * reselects and never rebuilds conditions.
     */
    @Override
    protected void applyConditions () {

        if (tableName.equals("CCOUNT")) {

            // Both header conditions take their expressions from the fields they filter, so the
            // select matches the STORES_ID and ORG_ID values present when it runs.
            storesCondition = new Condition(storesIdField);
            storesCondition.setExpression(storesIdField);

            orgCondition = new Condition(orgIdField);
            orgCondition.setExpression(orgIdField);

            query.clearConditions();
            query.addCondition(storesCondition);
            query.addCondition(orgCondition);

            query.setRefreshOnFilter(false);
            query.selectWithRetry();

        }else if (tableName.equals("CNTDET")) {

            storesFilter = new Condition(detailStoresIdField);
            storesFilter.setExpression(detailStoresIdField);

            // Unlike the other two line conditions, this one reads currentCountId. matchRecord can
            // therefore redirect the search to the header it found just by changing that value.
            countIdCondition = new Condition(detailCountIdField);
            countIdCondition.setExpression(currentCountId);

            lineNoCondition = new Condition(lineNoField);
            lineNoCondition.setExpression(lineNoField);

            query.clearConditions();

            query.addCondition(storesFilter);
            query.addCondition(countIdCondition);
            query.addCondition(lineNoCondition);

            query.setRefreshOnFilter(false);
            query.selectWithRetry();

            storesCondition = new Condition(storesIdField);
            storesCondition.setExpression(storesIdField);

            orgCondition = new Condition(orgIdField);
            orgCondition.setExpression(detailCountIdField);

            // headerQuery also gets conditions and a fresh select. matchRecord can then find a
            // line's header while the inherited query is busy with CNTDET.
            headerQuery.clearConditions();
            headerQuery.addCondition(storesCondition);
            headerQuery.addCondition(orgCondition);

            headerQuery.setRefreshOnFilter(false);
            headerQuery.selectWithRetry();

        }

    }

    /**
     * Defers to the inherited matching when storeFilter or masterFilter is set. Otherwise it
     * handles only CCOUNT and CNTDET and does nothing for any other table. Failures are logged and
     * set failed rather than being thrown.
     */
    @Override
    protected void matchRecord () {

        if (storeFilter) {
            super.matchRecord();
        }else if (masterFilter) {
            super.matchRecord();
        }else if (tableName.equals("CCOUNT")) {

            // Incoming values are copied into the search fields, skipping null slots, before the
            // select. This is how the header conditions built in applyConditions pick them up.
            for (int i = 0; i < nColumns; i++) {
                if (searchFields[i] != null) {
                    searchFields[i].setValue(values[i]);
                }
            }

            try {
                // An existing header is left untouched. Only when the select returns no row is the
                // record saved with saveWithStamp.
                query.selectWithRetryNoRefresh();
                if (query.next()) {
                    LatteOut.println("the Count exists do nothing");
                }else{
                    LatteOut.println("the count does not exist add");
                    try {
                        query.saveWithStamp(readOnly);
                    } catch (Exception x) {
                        LatteOut.println("Exception 1 Inserting Count = " + x);
                        failed = true;
                    }
                }
            } catch (Exception x) {
                // A failure of the select itself is logged and sets failed, as a failed insert
                // does.
                LatteOut.println("Exception 2 Inserting Count = " + x);
                failed = true;
            }
        }else if (tableName.equals("CNTDET")) {

            // Line values are copied into the search fields in the same way as for headers, before
            // the header lookup that follows.
            for (int i = 0; i < nColumns; i++) {
                if (searchFields[i] != null) {
                    searchFields[i].setValue(values[i]);
                }
            }

            int id    = detailItemsIdField.getInt();
            // qty is read from detailCountIdField, so it holds the line's COUNT_ID.
            int qty      = detailCountIdField.getInt();

            // Look up the count header again when the item or count id differs
            if ((id != lastItemsId) || (qty != lastCountId)) {

                // This runs only when the ITEMS_ID or COUNT_ID differs from lastItemsId or
                // lastCountId. On a match the previous headerCountId is reused: if lastItemsId is
                // 7 and lastCountId is 3, a line with item 7 and count 3 skips this select.
                headerQuery.selectWithRetryNoRefresh();

                try {
                    if (headerQuery.next()) {
                        // The header's id and date are read from the master fields after next()
                        // has positioned headerQuery on the found row.
                        headerCountId = countIdField.getInt();
                        countDateValue.setValue(countDateField.getValue());
                    }else{
                        // No header row means headerCountId is 0, which makes the block below skip
                        // the line. A missing header alone does not set failed, though an
                        // exception during the lookup does.
                        headerCountId = 0;
                        LatteOut.println("The count header was not found!");
                    }
                } catch (Exception x) {
                    headerCountId = 0;
                    LatteOut.println("Exception trying to see if count is in file");
                    failed = true;
                }
            }

            // A line is only matched or inserted under a header that was found, so lines are never
            // written with a header id of 0.
            if (headerCountId != 0) {

                try {
                    // Changing currentCountId retargets countIdCondition, so the following select
                    // looks only under the found header.
                    currentCountId.setValue(new Value(new Integer(headerCountId)));
                    query.selectWithRetryNoRefresh();
                    if (query.next()) {
                        LatteOut.println("the Count Line exists do nothing");
                    }else{
                        LatteOut.println("the count Line does not exist add");
                        try {
                            // Before the insert, the line's COUNT_ID is set to the header's id, so
                            // the stored line always points at the header that was looked up.
                            detailCountIdField.setValue(new Integer(headerCountId));
                            query.insertRow(readOnly);
                        } catch (Exception x) {
                            failed = true;
                            LatteOut.println("Exception 1 Inserting Count Line = " + x);
                        }
                    }
                } catch (Exception x) {
                    failed = true;
                    LatteOut.println("Exception 2 Inserting Count Line = " + x);
                }
            }else{
                // The line is skipped and only logged, and failed stays unchanged.
                LatteOut.println("No header on file for this count detail");
            }
        }

    }

}
