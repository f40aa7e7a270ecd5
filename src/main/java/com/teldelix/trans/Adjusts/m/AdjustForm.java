/*
 * Builds and saves a stock adjustment document made of a header block, an adjustment-type block
 * and two line grids: one for single items and one for prepacks. Only one of the two grids is left
 * active. LineItemListener prices each item line when it is inserted and recalculates it when it
 * is edited, and onRefresh2 copies the grid's totals into the header. On save, doAdjust numbers
 * the document and posts every line's quantity through the stock manager. It commits only if
 * posting matched and the header update returned 1, then prints through a loaded driver or a
 * report. The constructor's table and column arguments let the same code serve other header tables
 * and a return variant that negates quantities.
 */
package com.teldelix.trans.Adjusts.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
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
import com.teldelix.drivers.AbstractPrintAdjust;
import com.teldelix.drivers.AbstractPrintPrePackAdjust;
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
 * The fields below hold the bound columns, the print settings and the state that doAdjust,
 * printAdjust and the listeners share.
 */
public class AdjustForm extends TransactionDocument
{
  // Free text lines of the adjustment header, passed to the print driver as they are.
  protected String pickNumber, copyMsg, logoPath, warningMsg1, warningMsg2, saveCopyMsg;

  /**
   * Both point at columns of the item grid and are looked up near the end of the constructor.
   */
  protected com.qualavan.forms.FormColumn brandIdField;
  protected com.qualavan.forms.FormColumn seasonIdField;

  protected FormColumn adjDateField;
  protected FormColumn adjustTypeField;
  /**
   * Passed into the QTYBOXES, SINGLEQTY and QUANTITY column flags. When true,
   * LineItemListener.beforeUpdate calls updateRowQuantity on each edited row.
   */
  protected boolean autoUpdateAmount;
  protected FormColumn brandField;
  protected FormColumn colorField;
  protected String companyAddress;
  protected String companyFax;
  protected String companyName;
  protected String companyPhone;
  protected int copies;
  protected FormColumn currentStation;
  /**
   * Set from the inherited connection when fields are initialized, which is after the super
   * constructor has run. firstSerialNumber and the ITEMS lookups in LineItemListener go through
   * it.
   */
  protected DatabaseConnection database = connection;
  protected FormColumn departmentIdField;
  /**
   * doAdjust keeps calling pause() while this is true, so a save waits until it is cleared.
   */
  protected boolean doingF12;
  protected FormColumn eanField;
  protected FormColumn employeeField;
  protected boolean fixedQuantity;
  protected String footerMessage;
  protected FormBlock headerBlock;
  protected String headerMessage;
  protected FormColumn itemCodeField;
  protected FormColumn itemIdField;
  /**
   * Holds the last non-null requester passed to onAction12.
   */
  protected RecordForm lastListener;
  protected int licenseLevel;
  protected FormColumn notesField;
  protected FormColumn numberField;
  protected String portName;
  protected FormColumn ppAdjTotCostField;
  protected FormColumn ppAdjTotField;
  protected FormColumn ppNumBartsField;
  /**
   * Starts as the inherited prepackDocument value. Inside the long constructor the prePack
   * parameter shadows this field, so the column flags built there use the argument.
   */
  protected boolean prePack = prepackDocument;
  protected FormColumn prePackFlagField;
  protected FormColumn qtyBoxesField;
  protected int qtyLimit;
  protected FormColumn quantityField;
  protected FormColumn scanField;
  protected FormColumn secSizeField;
  protected boolean showAllLabels;
  protected boolean showColorSize;
  protected FormColumn singleQtyField;
  protected FormColumn sizeField;
  protected FormColumn storeIdField;
  protected FormColumn styleField;
  protected boolean usePriceLookup;
  /**
   * Reset to true at the start of doAdjust. A failed prepack post or a line whose stock change
   * differs from its quantity sets it to false, and false blocks the commit.
   */
  protected boolean valid;
  /**
   * A single Insets object passed to every column and block this form builds.
   */
  protected java.awt.Insets validator = new java.awt.Insets(2, 2, 2, 2);

	private FormBlock typesBlock;

	/**
	 * Taken when the form is created and used as the default ADJDATE. doAdjust and the header
	 * insert listener overwrite ADJDATE with the current time.
	 */
	Date today = new Date(System.currentTimeMillis());

	/**
	 * Default value for the header DLM column.
	 */
	Date epoch  = new Date(0);

	UpdatableQuery headerQuery = null;
	UpdatableQuery itemsQuery = null;

	LineItemListener lineListener = null;
	QueryRefreshListener queryListener;

	/**
	 * Both come from the Permissions argument. useCost decides which of the price or cost columns
	 * get their flag set, both in the header totals and in the item grid.
	 */
	boolean useCost = false,
			allowEdit = false;

	/**
	 * Set by the main constructor. firstSerialNumber builds its SQL text from headerTable and
	 * numberColumn.
	 */
	String headerTable = null,
		   idColumn = null,
		   numberColumn = null;

	boolean isReturn = false;

	/**
	 * Set to 3 for adjustments and 19 when isReturn is true. It is passed to nextSerialNumber,
	 * previewSerialNumber and changeStockFull.
	 */
	int docType = 0;

	/**
	 * Read from the adjust.* or the ppadjust.* config entries, depending on prePack. The
	 * constructor creates only the matching driver, so the other one stays null.
	 */
	String reportName = null,
		   driverClass = null;
	Boolean useDriver = null;
	AbstractPrintAdjust printDriver = null;
	AbstractPrintPrePackAdjust prePackDriver = null;

	// in addition to the above defined in super class
	FormColumn   storeField,
			     maxNumberField,
				 typeField,
				 netExemptField,
				 netTaxedField,
				 netTotalField,
				 numBartsField,
				 orgIdField,
				 stationField,
				 adjTotField,
				 adjTotCostField,
				 vatField,
				 dateField,
				 itemCostField,
				 extCostField;

	FormColumn extPriceField,
	           extVatField,
	           vatPercentField,
	           vendorField,
	           lineNoField,
			   listPriceField,
			   netPriceField,
			   lineStoreField;

	/**
	 * loaded is set by onSetup.
	 */
	boolean loaded = false,
			spareFlag = false;

	/**
	 * Builds a plain adjustment form with prePack false.
	 */
	public AdjustForm(DatabaseConnection database, int storeId, HelpBroker helpBroker,
			LicensedAction licence, int licenseLevel, Color eFocusColour,
			Permissions permissions) throws Exception
	{
		this(database, storeId, helpBroker, licence, licenseLevel, eFocusColour, permissions, false);
	}

	/**
	 * Uses the default title and the ADJUST header table, the ADJDET and ADJPPDET detail tables
	 * and ADJUSTNUM numbering, with isReturn false.
	 */
	public AdjustForm(DatabaseConnection database, int storeId, HelpBroker helpBroker,
			LicensedAction licence, int licenseLevel, Color eFocusColour,
			Permissions permissions, boolean prePack) throws Exception
	{
		this(database, storeId, helpBroker, licence, licenseLevel, eFocusColour, permissions,
				LABundle.getLAString(48), prePack,
				"ADJUST", "ADJUST_ID", "ADJDET", "ADJPPDET", "ADJUSTNUM", false);
	}

	/**
	 * Uses the same tables as the previous constructor but takes the title from the caller.
	 */
	public AdjustForm(DatabaseConnection database, int storeId, HelpBroker helpBroker,
			LicensedAction licence, int licenseLevel, Color eFocusColour,
			Permissions permissions, String title, boolean prePack) throws Exception
	{
		this(database, storeId, helpBroker, licence, licenseLevel, eFocusColour, permissions,
				title, prePack,
				"ADJUST", "ADJUST_ID", "ADJDET", "ADJPPDET", "ADJUSTNUM", false);
	}

	/**
	 * Every other constructor ends here. headerTable, idColumn and numberColumn name the header
	 * table, its key and its number column. detailTable and prepackTable name the tables of the
	 * two grids. isReturn makes every posted quantity negative.
	 */
	public AdjustForm(DatabaseConnection database, int storeId, HelpBroker helpBroker,
			LicensedAction licence, int licenseLevel, Color eFocusColour,
			Permissions permissions, String title, boolean prePack,
			String headerTable, String idColumn, String detailTable, String prepackTable,
			String numberColumn, boolean isReturn) throws Exception
	{
		super(database, storeId, helpBroker, licence, licenseLevel, eFocusColour, title, prePack);

		this.numberColumn = numberColumn;
		this.headerTable = headerTable;
		this.idColumn = idColumn;
		this.isReturn = isReturn;
		// docType is chosen once here and never changes afterwards, so numbering and stock posting
		// keep adjustments and returns apart.
		if (!isReturn)
			this.docType = 3;
		else
			this.docType = 19;

		setPermissions(permissions);

		// Both permission flags are read before the column arrays are built, because those arrays
		// take useCost and allowEdit-dependent values directly.
		useCost = permissions.getCanSeeCosts();

		allowEdit = permissions.getCanEdit();

		// NUMBARTS and PPNUMBARTS get opposite prePack flags. Each of the four total columns
		// (ADJTOT, ADJTOTCOST, PPADJTOT, PPADJTOTCOST) gets one combination of useCost and
		// prePack, so exactly one of them is flagged true for any pair of values. For example,
		// useCost true with prePack false flags only ADJTOTCOST.
		FormColumn[] headerColumns = {
			new FormColumn(headerTable, idColumn, true, 0, 0, false, new Integer(0), null, null, false,
					false, true, false, FieldType.INTEGER_RANGE,
					LABundle.getLAString(1),
					LABundle.getLAString(2), "helpID", 6, 2, 2, 1, .5D, 0D, 10,
					2, validator, false, false, 0, null),

			new FormColumn(headerTable, "DLM", false, 0, 0, true, epoch, null, null, false,
					false, true, false, FieldType.DATE_FIELD, "", "", "helpID",
					0, 0, 0, 0, 0D, 0D, 10,
					1, validator, false, false, 0, null),

			new FormColumn(headerTable, "ORG_ID", false, 0, 0, false, new Integer(0), null, null, false,
					false, true, false, FieldType.INTEGER_RANGE,
					"", "", "helpID",
					6, 2, 2, 1, .5D, 0D, 10,
					2, validator, false, false, 0, null),

			new FormColumn(headerTable, numberColumn, false, 0, 0, true, new Long(0), null, null, false,
					false, true, false, FieldType.INTEGER_COMBO,
					"", "", "helpID",
					6, 2, 2, 1, .5D, 0D, 10,
					2, validator, false, false, 0, null),

			new FormColumn(headerTable, "ADJUSTNUMSCRN", false, 0, 0, true, new Long(0), null, null, false,
					true, false, true, FieldType.INTEGER_COMBO,
					LABundle.getLAString(1),
					LABundle.getLAString(2), "helpID",
					6, 0, 2, 1, .5D, 0D, 10,
					2, validator, true, false, 0, null),

			new FormColumn(headerTable, "PREPACKFLAG", false, 0, 0, true, new Boolean(false), null, null, false,
					false, true, false, FieldType.INTEGER_COMBO,
					"", "", "helpID",
					6, 0, 2, 1, .5D, 0D, 10,
					2, validator, false, false, 0, null),

			new FormColumn(headerTable, "STORES_ID", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.INTEGER_FIELD,
					LABundle.getLAString(5),
					LABundle.getLAString(6), "helpID",
					4, 1, 2, 1, .5D, 0D, 10,
					2, validator, true, false, 0,
					new ColumnRelation("STORES", "STORECODE", "STORES_ID")),

			new FormColumn(headerTable, "EXPORTGL", false, 0, 0, true, new Boolean(false), null, null, false,
					false, true, false, FieldType.INTEGER_BOX,
					"", "", "helpID",
					6, 0, 2, 1, .5D, 0D, 10,
					2, validator, false, false, 0, null),

			new FormColumn(headerTable, "STATION", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.INTEGER_RANGE,
					LABundle.getLAString(7),
					LABundle.getLAString(8), "helpID",
					0, 2, 2, 1, .5D, 0D, 10,
					2, validator, false, false, 0, null),

			new FormColumn(headerTable, "ADJDATE", false, 0, 0, true, today, null, null, false,
					false, true, false, FieldType.DATE_FIELD,
					LABundle.getLAString(9),
					LABundle.getLAString(10), "helpID",
					6, 1, 2, 1, .5D, 0D, 10,
					2, validator, true, false, 0, null),

			new FormColumn(headerTable, "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false,
					false, true, false, FieldType.INTEGER_FIELD,
					LABundle.getLAString(11),
					LABundle.getLAString(12), "helpID",
					4, 0, 2, 1, 0D, 0D, 10,
					2, validator, true, false, 0,
					new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")),

			new FormColumn(headerTable, "ADJUSTTYPES_ID", false, 0, 0, true, new Integer(1), null, null, false,
					false, true, false, FieldType.INTEGER_RANGE,
					"",
					"", "helpID",
					0, 0, 0, 0, 0D, 0D, 10,
					2, validator, false, false, 0, null),

			new FormColumn(headerTable, "NUMBARTS", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.INTEGER_RANGE,
					LABundle.getLAString(13),
					LABundle.getLAString(14), "helpID",
					4, 18, 2, 1, .5D, 0D, 10,
					2, validator, !prePack, false, 0, null),

			new FormColumn(headerTable, "PPNUMBARTS", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.INTEGER_RANGE,
					LABundle.getLAString(13),
					LABundle.getLAString(14), "helpID",
					4, 18, 2, 1, .5D, 0D, 10,
					2, validator, prePack, false, 0, null),

			new FormColumn(headerTable, "ADJTOT", false, 0, 0, true, new Double(0.0), null, null, false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(15),
					LABundle.getLAString(78), "helpID",
					6, 18, 2, 1, .5D, 0D, 10,
					2, validator, (!useCost && !prePack), false, 0, null),

			new FormColumn(headerTable, "ADJTOTCOST", false, 0, 0, true, new Double(0.0), null, null, false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(15),
					LABundle.getLAString(78), "helpID",
					6, 18, 2, 1, .5D, 0D, 10,
					2, validator, (useCost && !prePack), false, 0, null),

			new FormColumn(headerTable, "PPADJTOT", false, 0, 0, true, new Double(0.0), null, null, false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(15),
					LABundle.getLAString(78), "helpID",
					6, 18, 2, 1, .5D, 0D, 10,
					2, validator, (!useCost && prePack), false, 0, null),

			new FormColumn(headerTable, "PPADJTOTCOST", false, 0, 0, true, new Double(0.0), null, null, false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(15),
					LABundle.getLAString(78), "helpID",
					6, 18, 2, 1, .5D, 0D, 10,
					2, validator, (useCost && prePack), false, 0, null),

			new FormColumn(headerTable, "ADJNOTES", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.MEMO_TEXT,
					LABundle.getLAString(17),
					LABundle.getLAString(18), "helpID",
					0, 18, 4, 3, .5D, .1D, 10,
					1, validator, true, true, 0, null)
		};

		// The type block holds the single column ADJUSTTYPES_ID, related to the ADJUSTTYPE text.
		// Its default of 1 matches the default of the header's ADJUSTTYPES_ID column.
		FormColumn[] typeColumns = {
			new FormColumn("ADJUSTTYPES", "ADJUSTTYPES_ID", true, 0, 0, true, new Integer(1), null, null, false,
					true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(19),
					LABundle.getLAString(20), "helpID",
					0, 0, 4, 1, .5D, 0D, 10,
					2, validator, true, true, 1,
					new ColumnRelation("ADJUSTTYPES", "ADJUSTTYPE", "ADJUSTTYPES_ID"))
		};

		// The item grid columns are read from the detail table and from ITEMS, STYLES, BRANDS,
		// SEASONS, COLORS, SIZES and SECSIZES through the links created after the blocks.
		// LISTPRICE and EXTPRICE take !useCost while ITMCOST and EXTCOST take useCost, so the
		// price and cost columns swap with the permission.
		FormColumn[] detailColumns = {
			new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null, null, false,
					true, false, false, FieldType.INTEGER_RANGE, "",
					"", "helpID",
					0, 5, 2, 1, .5D, 0D, 10,
					2, validator, false, false, 0, null),

			new FormColumn(detailTable, idColumn, true, 0, 0, true, new Integer(0), null, null, false,
					false, true, false, FieldType.INTEGER_RANGE, "",
					"", "helpID",
					null, false, false, 0, null),

			new FormColumn(detailTable, "DLM", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.DATE_FIELD,
					"", "", "helpID",
					null, false, false, 0, null),

			new FormColumn(detailTable, "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false,
					false, true, false, FieldType.INTEGER_RANGE,
					LABundle.getLAString(21),
					LABundle.getLAString(22), "helpID",
					null, false, false, 0, null),

			new FormColumn(detailTable, "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false,
					false, true, false, FieldType.INTEGER_RANGE, "",
					"", "helpID",
					null, false, false, 0, null),

			new FormColumn(detailTable, "SCAN", true, 0, 0, true, new Integer(0), null, null, false,
					false, true, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(23),
					LABundle.getLAString(24), "helpID",
					new Integer(2), true, true, 0, null),

			new FormColumn(detailTable, "ITEMS_ID", true, 0, 0, true, new Integer(0), null, null, false,
					false, true, false, FieldType.INTEGER_RANGE,
					LABundle.getLAString(25),
					LABundle.getLAString(26), "helpID",
					new Integer(0), false, false, 0, null),

			new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null, null, null, false,
					true, false, false, FieldType.SHORT_TEXT,
					"", "", "helpID",
					null, false, false, 0, null),

			new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false,
					true, false, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(27),
					"", "helpID",
					new Integer(3), true, false, 0, null),

			new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false,
					true, false, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(28),
					LABundle.getLAString(29), "helpID",
					new Integer(2), purchaseDescription, false, 0, null),

			new FormColumn("BRANDS", "BRANDS_ID", false, 0, 0, true, null, null, null, false,
					true, false, false, FieldType.SHORT_TEXT, "",
					"", "helpID",
					new Integer(3), false, false, 0, null),

			new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null, null, false,
					true, false, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(61),
					LABundle.getLAString(29), "helpID",
					new Integer(3), screenBrand, false, 0, null),

			new FormColumn("SEASONS", "SEASONS_ID", false, 0, 0, true, null, null, null, false,
					true, false, false, FieldType.SHORT_TEXT, "",
					"", "helpID",
					new Integer(3), false, false, 0, null),

			new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null, false,
					true, true, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(62),
					LABundle.getLAString(63), "helpID",
					new Integer(2), screenItemCode, false, 0, null),

			new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null, false,
					true, true, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(64),
					LABundle.getLAString(65), "helpID",
					new Integer(2), screenItemDescription, false, 0, null),

			new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null, null, false,
					true, true, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(66),
					LABundle.getLAString(67), "helpID",
					new Integer(2), screenManufNumber, false, 0, null),

			new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false,
					true, false, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(30),
					LABundle.getLAString(31), "helpID",
					new Integer(2), screenColor, false, 0, null),

			new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false,
					true, false, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(32),
					LABundle.getLAString(33), "helpID",
					new Integer(2), screenSize, false, 0, null),

			new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false,
					true, false, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(34),
					LABundle.getLAString(35), "helpID",
					new Integer(2), screenSecSize, false, 0, null),

			new FormColumn(detailTable, "QTYBOXES", false, 0, 0, true, new Integer(0), null, null, false,
					true, false, true, FieldType.INTEGER_RANGE,
					LABundle.getLAString(57),
					LABundle.getLAString(58), "helpID",
					new Integer(1), autoUpdateAmount, autoUpdateAmount, 0, null),

			new FormColumn(detailTable, "SINGLEQTY", false, 0, 0, true, new Integer(0), null, null, false,
					true, false, true, FieldType.INTEGER_RANGE,
					LABundle.getLAString(59),
					LABundle.getLAString(60), "helpID",
					new Integer(1), autoUpdateAmount, autoUpdateAmount, qtyLimit, null),

			new FormColumn(detailTable, "QUANTITY", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.INTEGER_RANGE,
					LABundle.getLAString(36),
					LABundle.getLAString(37), "helpID",
					new Integer(1), true, !autoUpdateAmount, qtyLimit, null),

			new FormColumn(detailTable, "LISTPRICE", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(38),
					LABundle.getLAString(39), "helpID",
					new Integer(2), !useCost, false, 0, null),

			new FormColumn(detailTable, "ITMCOST", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(74),
					LABundle.getLAString(75), "helpID",
					null, useCost, false, 0, null),

			new FormColumn(detailTable, "ITEMVATP", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.DOUBLE_ALT,
					"", "", "helpID",
					null, false, false, 0, null),

			new FormColumn(detailTable, "EXTVAT", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					"", "", "helpID",
					null, false, false, 0, null),

			new FormColumn(detailTable, "NETPRICE", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(44),
					LABundle.getLAString(45), "helpID",
					new Integer(2), false, false, 0, null),

			new FormColumn(detailTable, "EXTPRICE", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(46),
					LABundle.getLAString(47), "helpID",
					new Integer(2), !useCost, false, 0, null),

			new FormColumn(detailTable, "EXTCOST", false, 0, 0, true, null, null, null, false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(76),
					LABundle.getLAString(77), "helpID",
					new Integer(2), useCost, false, 0, null)
		};

		// Called before the blocks below are built, because prepackGrid is built from
		// prepackColumns.
		buildPrepackColumns(prepackTable, idColumn, useCost, allowEdit, false, false, qtyLimit);

		// As the array is built, each element is also stored in its own field: headerBlock,
		// typesBlock, detailGrid and prepackGrid.
		FormBlock[] nodes = {
			headerBlock = new FormBlock(database, headerTable, false, null,
					null, idColumn,
					null, null, 0, 0, 8,
					22, 0D, 0D, 10, 2, validator, headerColumns, null),

			typesBlock = new FormBlock(database, "ADJUSTTYPES", true, LABundle.getLAString(49),
					null, "ADJUSTTYPES_ID", "ADJUSTTYPES_ID",
					"ADJUSTTYPES_ID", 0, 0, 4,
					2, .5D, 0D, 10, 2, validator, typeColumns, null),

			detailGrid = new MultiTableForm(database, detailTable, false, null,
					"LINE_NO", idColumn,
					idColumn, 0, 2, 8, 15, .5D, .8D,
					10, 1, validator, detailColumns, null),

			prepackGrid = new MultiTableForm(database, prepackTable, false, null,
					"LINE_NO", idColumn,
					idColumn, 0, 2, 8, 15, .5D, .8D,
					10, 1, validator, prepackColumns, null)
		};

		// These calls form the join chain for the item grid. A detail line links to ITEMS, ITEMS
		// links to COLORS, SIZES, SECSIZES and STYLES, and STYLES links to BRANDS and SEASONS.
		detailGrid.createLink(detailTable, "ITEMS_ID", "ITEMS", "ITEMS_ID");
		detailGrid.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
		detailGrid.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
		detailGrid.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
		detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
		detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");
		detailGrid.createLink("STYLES", "SEASONS_ID", "SEASONS", "SEASONS_ID");

		// now the prepack link juggling
		prepackGrid.createLink(prepackTable, "PREPACKS_ID", "PREPACKS", "PREPACKS_ID");
		// From PREPACKS the chain goes on to STYLES, COLORS and SIZERUN.
		prepackGrid.createLink("PREPACKS", "STYLES_ID", "STYLES", "STYLES_ID");
		prepackGrid.createLink("PREPACKS","COLORS_ID","COLORS", "COLORS_ID");
		prepackGrid.createLink("PREPACKS","SIZERUN_ID","SIZERUN","SIZERUN_ID");

		// Only one grid stays active. With prePack false the prepack grid is switched off,
		// otherwise the item grid is.
		if (!prePack)
			prepackGrid.setActive(false);
		else
			detailGrid.setActive(false);

		setNodes(nodes);

		// relabel the detail columns
		if (showAllLabels)
		{
			// showAllLabels takes precedence over showColorSize. The showColorSize branch relabels
			// only STYLE, COLOR and SECSIZE, and leaves SSIZE with the label it was built with.
			detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(
				LABundle.getLAString(50));
			detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(
				LABundle.getLAString(51));
			detailGrid.findColumnInTable("SIZES", "SSIZE").setLabel(
				LABundle.getLAString(52));
			detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(
				LABundle.getLAString(53));
		}
		else if (showColorSize)
		{
			// These use different label strings for COLOR and SECSIZE than the showAllLabels
			// branch does.
			detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(
				LABundle.getLAString(50));
			detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(
				LABundle.getLAString(68));
			detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(
				LABundle.getLAString(69));
		}

		// Both branches read the same four settings, under adjust.* for items or ppadjust.* for
		// prepacks. copies is how many times doAdjust prints after a commit.
		if (!prePack)
		{
			reportName = docsConfig.getEntry("adjust.report").toString();
			driverClass = docsConfig.getEntry("adjust.driver").toString();
			useDriver = (Boolean)docsConfig.getEntry("adjust.useDriver");
			copies = docsConfig.getInt("adjust.copies");
			if (useDriver)
			{
				ClassFinder cf = new ClassFinder();
				try
				{
					// The local Class variable named driverClass hides the String field of the
					// same name, so the field is read here as this.driverClass.
					Class driverClass = cf.findClass(this.driverClass);
					if (driverClass != null)
					{
						// The class is instantiated through its no-argument constructor and then
						// given the document port settings. If the lookup or the creation throws,
						// the exception is logged and printDriver stays null.
						printDriver = (AbstractPrintAdjust) driverClass.newInstance();
						printDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
					}
				}
				catch (Exception ce)
				{
					LatteOut.println("Exception opening driver = " + ce);
				}
			}
		}
		else
		{
			reportName = docsConfig.getEntry("ppadjust.report").toString();
			driverClass = docsConfig.getEntry("ppadjust.driver").toString();
			useDriver = (Boolean)docsConfig.getEntry("ppadjust.useDriver");
			copies = docsConfig.getInt("ppadjust.copies");
			if (useDriver)
			{
				ClassFinder cf = new ClassFinder();
				try
				{
					// Same steps for the prepack driver. Any exception is logged and prePackDriver
					// stays null.
					prePackDriver = (AbstractPrintPrePackAdjust) (cf.findClass(this.driverClass).newInstance());
					prePackDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
				}
				catch (Exception ce)
				{
					LatteOut.println("Exception opening driver = " + ce);
				}
			}
		}

		// Document numbers are counted per adjustment type, so a change to the header's
		// ADJUSTTYPES_ID recomputes the number previewed in ADJUSTNUMSCRN.
		queryListener = new QueryRefreshListener();

		addFieldListener(headerTable, "ADJUSTTYPES_ID", queryListener);

		// detail query
		itemsQuery = detailGrid.getQuery();

		// line listener
		LineItemListener lineItemListener = new LineItemListener();
		// LineItemListener prices each line when it is inserted and recalculates it when it is
		// updated.
		itemsQuery.addQueryChangeListener(lineItemListener);

		// prepack sub-detail query
		prepackQuery = prepackGrid.getQuery();

		DetailRowHandler dlh = new DetailRowHandler();
		prepackQuery.addQueryChangeListener(dlh);

		headerQuery = getDataSet();
		// DocQueryListener fills the header defaults before each header insert.
		headerQuery.addQueryChangeListener(new DocQueryListener());

		// now register FormColumns for easy handling
		adjDateField = getField("ADJDATE");
		// storeField is the header key named by idColumn, not STORES_ID. It serves as the document
		// id for the line link, the report condition and getDocumentReference.
		storeField = getField(idColumn);
		numberField = getField(numberColumn);
		prePackFlagField = getField("PREPACKFLAG");
		maxNumberField = getField("ADJUSTNUMSCRN");

		typeField = typesBlock.findColumn("ADJUSTTYPES_ID");

		adjustTypeField = getField("ADJUSTTYPES_ID");
		employeeField = getField("EMPLOYEES_ID");
		netExemptField = getField("NETEXEMPT");
		netTaxedField = getField("NETTAXED");
		netTotalField = getField("NETTOT");
		// noteField and notesField both refer to the ADJNOTES column.
		noteField = notesField = getField("ADJNOTES");
		numBartsField = getField("NUMBARTS");
		orgIdField = getField("ORG_ID");
		stationField = getField("STATION");
		storeIdField = getField("STORES_ID");
		adjTotField = getField("ADJTOT");
		adjTotCostField = getField("ADJTOTCOST");
		vatField = getField("VAT");

		ppNumBartsField = getField("PPNUMBARTS");
		// PPADJTOT and PPADJTOTCOST are also stored in the inherited totalPriceField and
		// totalCostField.
		ppAdjTotField = totalPriceField = getField("PPADJTOT");
		ppAdjTotCostField = totalCostField = getField("PPADJTOTCOST");

		// detail fields
		dateField = detailGrid.findColumn(idColumn);
		extPriceField = detailGrid.findColumn("EXTPRICE");
		extVatField = detailGrid.findColumn("EXTVAT");
		colorField  = detailGrid.findColumnInTable("COLORS", "COLOR");
		itemIdField = detailGrid.findColumn("ITEMS_ID");
		secSizeField = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
		sizeField = detailGrid.findColumnInTable("SIZES", "SSIZE");
		styleField = detailGrid.findColumnInTable("STYLES", "STYLE");
		brandField = detailGrid.findColumnInTable("BRANDS", "BRAND");
		vatPercentField = detailGrid.findColumn("ITEMVATP");
		vendorField = detailGrid.findColumnInTable("STYLES", "VENDNAME");
		lineNoField = detailGrid.findColumn("LINE_NO");
		listPriceField = detailGrid.findColumn("LISTPRICE");
		netPriceField = detailGrid.findColumn("NETPRICE");
		qtyBoxesField = detailGrid.findColumn("QTYBOXES");
		quantityField = detailGrid.findColumn("QUANTITY");
        // SCAN, along with the style, description, item id and quantity columns below, is also
        // assigned to inherited fields.
        itemScanColumn = scanField = detailGrid.findColumn("SCAN");
		singleQtyField = detailGrid.findColumn("SINGLEQTY");
		lineStoreField = detailGrid.findColumn("STORES_ID");
		brandIdField = detailGrid.findColumnInTable("BRANDS", "BRANDS_ID");
		seasonIdField = detailGrid.findColumnInTable("SEASONS", "SEASONS_ID");
		departmentIdField = detailGrid.findColumnInTable("DEPARTMENTS", "DEPARTMENTS_ID");
		styleColumn = detailGrid.findColumnInTable("ITEMS", "STYLES_ID");
		descriptionColumn = styleField;
		itemIdColumn = itemIdField;
		quantityColumn = quantityField;
		eanField = detailGrid.findColumnInTable("ITEMS", "EANUPC");
		itemCodeField = detailGrid.findColumnInTable("ITEMS", "ITEMCODE");

		itemCostField = detailGrid.findColumn("ITMCOST");
		extCostField = detailGrid.findColumn("EXTCOST");
		// bindPrepackColumns runs after all of the item grid columns above have been bound.
		bindPrepackColumns(idColumn);

		// Input focus starts on the header id field.
		getField(idColumn).requestComponentFocus();
	}

	/**
	 * The item grid loads its columns only when refreshed, which nothing else does for a form
	 * without a panel (setAttached(false)), so it is refreshed here, before any line is added.
	 */
	@Override
	public void refreshRoot()
	{
		super.refreshRoot();
		detailGrid.tryLoad();
	}

	/**
	 * Copies the item grid's figures into the header. The values detailGrid.getValue(3, ...)
	 * returns for QUANTITY, EXTPRICE and EXTCOST go into NUMBARTS (as an int), ADJTOT and
	 * ADJTOTCOST, and then the grid display is redrawn. doAdjust calls this before its empty
	 * check, so the check and the printed footer read current totals.
	 */
	@Override
	protected void onRefresh2()
	{
		Value ext,
		      cost;

		numBartsField.setValue(new Integer(detailGrid.getValue(3, quantityField).getInt()));
		ext = detailGrid.getValue(3, extPriceField);
		adjTotField.setValue(ext);
		cost = detailGrid.getValue(3, extCostField);
		adjTotCostField.setValue(cost);

		detailGrid.refreshDisplay();
	}

	/**
	 * After a row is added, its EXTPRICE, EXTCOST and EXTVAT are recomputed from NETPRICE,
	 * ITMCOST, QUANTITY and ITEMVATP, and then the header totals are refreshed.
	 */
	@Override
	protected void onRowAdded(int row)
	{
		Integer rowId = detailGrid.getRowId(row);

		double net = detailGrid.getDatum(rowId, netPriceField).getDouble() *
				detailGrid.getDatum(rowId, quantityField).getInt();

		detailGrid.setDoubleValue(rowId, extPriceField, net, false, false);

		// For example, ITMCOST 3.25 and quantity 4 give EXTCOST 13.00.
		double cost = detailGrid.getDatum(rowId, itemCostField).getDouble() *
				detailGrid.getDatum(rowId, quantityField).getInt();

		detailGrid.setDoubleValue(rowId, extCostField, cost, false, false);

		// EXTVAT is taken from the extended price here. With NETPRICE 7.00, quantity 4 and ITEMVATP
		// 0.2, EXTPRICE is 28.00 and EXTVAT is 5.60.
		net *= detailGrid.getDatum(rowId, vatPercentField).getDouble();

		detailGrid.setDoubleValue(rowId, extVatField, net, false, false);

		onRefresh2();
	}

	/**
	 * Only marks the form as loaded.
	 */
	@Override
	public void onSetup(RecordForm requester)
	{
		loaded = true;
	}

	/**
	 * typeField is the type block's column, not the header's ADJUSTTYPES_ID, so only the block's
	 * value is cleared.
	 */
	@Override
	public void onFinished()
	{
		// force reset
		typeField.clear();
	}

	/**
	 * Empty override: this action does nothing on this form, and neither do actions 9 and 10
	 * below.
	 */
	@Override
	public void onAction3(RecordForm requester)
	{
	}

	/**
	 * A null requester keeps the previous lastListener. The call goes on to the superclass in
	 * either case.
	 */
	@Override
	public void onAction12(RecordForm requester)
	{
		if (requester != null)
			lastListener = requester;
		super.onAction12(requester);
	}

	@Override
	public void onAction9(RecordForm requester)
	{
	}

	@Override
	public void onAction10(RecordForm requester)
	{
	}

	/**
	 * Sends one copy of the saved document to the loaded driver: a header, one detail call per
	 * line of the active grid, and a footer. doAdjust calls it once per configured copy, and only
	 * after a commit. With prePack false it uses printDriver, otherwise prePackDriver.
	 */
	void printAdjust()
	{
		// empnum is never assigned, so the driver header always receives null for it.
		String empnum = null;

		Date ddTxDate = adjDateField.getDate();
	    String ddAdjNum = numberField.getString();

		String storeCode = storeIdField.getString();
		String stationCode = stationField.getString();
		defaultStoreId.toString().trim();

		String compName = getCompanyName();
		String compAddr = storeAddress1;
		String compPhone = storePhone;
		String compFax = storeFax;
		String storeName = TransactionDocument.storeName;

		// Only the single-item header call passes the adjustment date.
		if (!prePack)
		{
			printDriver.printHeader(empnum, ddAdjNum, stationCode, userCode, storeCode,
				userLabel, compName, compAddr, compPhone, compFax, pickNumber,
				headerMessage, footerMessage, storeName, copyMsg, logoPath,
				warningMsg1, warningMsg2, saveCopyMsg, ddTxDate);
		}
		else
		{
			prePackDriver.printHeader(empnum, ddAdjNum, stationCode, userCode, storeCode,
				userLabel, compName, compAddr, compPhone, compFax, pickNumber,
				headerMessage, footerMessage, storeName, copyMsg, logoPath,
				warningMsg1, warningMsg2, saveCopyMsg);
		}

		// description and innerQty are never reassigned, so every detail line receives their
		// starting values.
		String itemCode = "";
		String quantity = "";
		String description = "";
		String desc1 = "";
		double innerQty = 0;
		double netPrice = 0;
		double extPrice = 0;

		String size = " ";
		String secSize = " ";

		if (!prePack)
		{
			UpdatableQuery rows = detailGrid.getQuery();
			// Each row's reset event would have LineItemListener save the grid's rows into these
			// fields, leaving the last line in them, so the events are held off while printing.
			rows.setEventsEnabled(false);
			rows.selectWithRetry();
			try
			{
				// Each pass reads the line's values from the grid's fields and sends them,
				// together with the line's VAT percent and cost, to printDetail.
				while (rows.next())
				{
					quantity = quantityField.getString();
					itemCode = itemIdField.getString();
					String ean = eanField.getString();
					String code = itemCodeField.getString();
					String style = styleField.getString();
					String vendor = vendorField.getString();
					desc1 = colorField.getString();
					netPrice = netPriceField.getDouble();
					double vat = vatPercentField.getDouble();
					extPrice = extPriceField.getDouble();
					size = sizeField.getString();
					secSize = secSizeField.getString();
					double cost = itemCostField.getDouble();

					printDriver.printDetail(itemCode, quantity, description, style, vendor, desc1,
						size, secSize, innerQty, netPrice, vat, extPrice, cost, ean, code);
				}
			}
			catch (Exception ex)
			{
				LatteOut.println("x = " + ex);
			}
			// The catch above takes every Exception, so events are switched back on after a failed
			// row as well.
			rows.setEventsEnabled(true);
		}
		else
		{
			UpdatableQuery rows = prepackGrid.getQuery();
			rows.selectWithRetry();
			try
			{
				while (rows.next())
				{
					// snapshotPrepackLine fills the last* fields that the next printDetail call
					// reads.
					snapshotPrepackLine();

					prePackDriver.printDetail(lastPrepackId, lastScan, lastStyle,
						lastPrepackName, lastColor, lastSizeRun,
						lastBarcode, lastQuantity, lastListPrice,
						lastNetPrice, lastExtPrice, lastCost, lastCost,
						0.0);
				}
			}
			catch (Exception ex)
			{
				LatteOut.println("x = " + ex);
				ex.printStackTrace();
			}

		}

		String totalQty = numBartsField.getString();
		storeField.getValue().toString();
		// grandTotal and amt3 both end up as ADJTOT passed through roundHalfUp. amt1 is 0, and
		// notes1 and notes2 stay empty.
		double grandTotal = roundHalfUp(adjTotField.getDouble());
		double adjTotal = adjTotField.getDouble();

		double amt1 = 0;

		double amt3 = roundHalfUp(adjTotal);
		String notes = notesField.getString();
		String notes1 = "";
		String notes2 = "";

		// The prepack footer uses the totals left by the last snapshotPrepackLine and passes
		// lastGrandPrice in two places.
		if (!prePack)
			printDriver.printFooter(totalQty, grandTotal, amt1, amt3, notes1, notes2, notes);
		else
			prePackDriver.printFooter(lastTotalQuantity, lastGrandPrice, amt1, lastGrandPrice, notes1, notes2, notes);
	}

	/**
	 * Saving the form always runs a checked adjustment that prints.
	 */
	@Override
	public void onSave(RecordForm screen)
	{
		doAdjust(true, true);
	}

	/**
	 * Saves the open document in one transaction. The steps run in this order: wait for doingF12,
	 * run the entry checks, refresh totals, stamp the date, reject an empty document when check is
	 * set, draw the number, post prepacks and stock, update the header, commit or roll back, then
	 * print. print gates only the printing after a commit. check gates the empty check and the
	 * open() and tryUpdate() at the end.
	 */
	public void doAdjust(boolean print, boolean check)
	{
		long adjNo = 0;
		int adjType = 0;
		boolean commitTx = false;
		int stock = 0;
		// The header update is tried at most this many times.
		int maxReRefresh = 3;
		int lineNum = 0;

		if (doingF12)
			LatteOut.println("DoAdjust: going to wait on doingF12 to clear");

		// Busy wait: pause() is called repeatedly until doingF12 is cleared.
		while (doingF12)
			pause();

		valid = true;

		// When documentType is 8 and the header id is above 200, the save returns silently with
		// nothing posted. For any other documentType, a key missing from userContext ends the
		// whole process through System.exit(0).
		if (documentType == 8)
		{
			if (storeField.getInt() > 200)
				return;
		}
		else
		{
			if (!userContext.isKeyAttached())
				System.exit(0);
		}

		// Totals are refreshed first so that the empty check below reads the current NUMBARTS.
		onRefresh2();

		trimNote();

		// ADJDATE is set to the save time, not to the form's creation time.
		adjDateField.setDate2(new Date(System.currentTimeMillis()));

		Object[] options;

		if (check)
		{
			if (!prePack)
			{
				// The save is rejected only when the header count is 0 and getRowCountMinusOne()
				// is also 0. The dialog has a single button, and the method returns before any
				// number is drawn.
				if (numBartsField.getInt() == 0 && (detailGrid.getRowCountMinusOne() == 0))
				{
					options = new Object[] { LABundle.getLAString(54) };
					JOptionPane.showOptionDialog(null, LABundle.getLAString(55),
						LABundle.getLAString(56),
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.ERROR_MESSAGE,
						null,
						options,
						options[0]);
					return;
				}
			}
			else
			{
				if (ppNumBartsField.getInt() == 0 && (prepackGrid.getRowCountMinusOne() == 0))
				{
					options = new Object[] { LABundle.getLAString(54) };
					JOptionPane.showOptionDialog(null, LABundle.getLAString(55),
						LABundle.getLAString(56),
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.ERROR_MESSAGE,
						null,
						options,
						options[0]);
					return;
				}
			}
		}

		// ORG_ID copies the header id. The number comes from nextSerialNumber for this store,
		// docType and adjustment type, and it is drawn before stock posting and before the commit
		// decision.
		storeField.getInt();
		orgIdField.setValue(storeField.getValue());
		numberField.setValue(new Long(nextSerialNumber(storeId, docType, adjustTypeField.getInt(), 1)));

		prePackFlagField.setBoolean2(prePack);

		adjNo = numberField.getLong();
		adjType = adjustTypeField.getInt();

		boolean ok1 = true;

		// Returns post prepacks through postPrepacksNegative. explodePrepacks runs whether or not
		// posting succeeded; a failure only sets valid to false.
		if (prePack)
		{
			if (!isReturn)
				ok1 = postPrepacks(storeId, docType,
					adjNo, adjType);
			else
				ok1 = postPrepacksNegative(storeId, docType,
					adjNo, adjType);

			explodePrepacks();
			if (!ok1)
			{
				valid = false;
			}
		}

		Integer rowId = null;
		int qty = 0;

		// The stock manager is opened on the first save that finds it null.
		if (stockManager == null)
			openStockManager();
		// The loop covers row indexes below getRowCountMinusOne(). For each row, the stock
		// manager's permissions are swapped to this form's for the changeStockFull call and
		// restored afterwards.
		for (int row = 0; row < detailGrid.getRowCountMinusOne(); row++)
		{
			rowId = detailGrid.getRowId(row);
			qty = detailGrid.getDatum(rowId, quantityField).getInt();
			lineNum = detailGrid.getDatum(rowId, lineNoField).getInt();

			com.qualavan.security.Permissions reportState = stockManager.getPermissions();
			stockManager.setPermissions(permissions);

			// For a return the quantity is negated, so 5 becomes -5, and changeStockFull must then
			// return -5 for the line to count as posted. Any other result sets valid to false, but
			// the loop still posts the remaining rows.
			if (isReturn)
				qty *= -1;

			stock = stockManager.changeStockFull(
					storeId, detailGrid.getDatum(rowId, itemIdField).getInt(),
					qty, docType,
					adjNo, adjType, lineNum, prePack, isReturn);

			if (stock != qty)
			{
				valid = false;
			}

			stockManager.setPermissions(reportState);
		}

		boolean updated = false;

		// A commit needs valid stock and a tryUpdate() result of 1 within three tries. In every
		// other case the transaction is rolled back and nothing prints.
		if (valid)
		{
			for (int i = 0; i < maxReRefresh; i++)
			{
				if (tryUpdate() == 1)
				{
					updated = true;
					break;
				}
			}
		}

		// Do we commit?
		if (updated)
			commitTx = commit();
		else
		{
			rollback();
			commitTx = false;
		}

		// Any exception thrown while printing is caught by the empty catch below, so a print
		// failure leaves the committed adjustment in place.
		try
		{
			// print if successfully committed
			if (commitTx && print)
			{
				// With useDriver set, each copy goes through printAdjust. Otherwise the configured
				// report is loaded and printed copies times.
				if (useDriver)
				{
					for (int i = 0; i < copies; i++)
						printAdjust();
				}
				else
				{
					Report adjustReport = null;

					try
					{
						// If the report cannot be loaded, adjustReport stays null and printing is
						// skipped once the error is shown.
						adjustReport = Report.load(reportName);
					}
					catch (Exception ex)
					{
						LatteOut.println("AdjustForm report load exception = " + ex);
						new MessageDialog(ex.toString()).show();
					}

					if (adjustReport != null)
					{
						Query q = adjustReport.getQuery();

						// The report reads through reportConnection, which is opened the first
						// time it is found null.
						if (reportConnection == null)
							openReportDatabase();

						q.setDatabase(reportConnection);

						// add condition
						Condition con = new Condition(storeField);
						con.setExpression(storeField.getString());
						adjustReport.addCondition(con);
						adjustReport.setReusePrintData(false);

						PrinterJob pj = PrinterJob.getPrinterJob();

						// If the report has no page format, defaultPage() is called on the printer
						// job.
						if (adjustReport.getPageFormat() == null)
							pj.defaultPage();

						// now lets get printing!!
						pj.setPageable(new ReportPageable(adjustReport));

						try
						{
							for (int i = 0; i < copies; i++)
								pj.print();
						}
						catch (PrinterException e)
						{
							LatteOut.println(e.toString());
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
		}

		// With check set, open() and tryUpdate() run after every save that got past the empty
		// check, whether it committed or not.
		if (check)
		{
			open();
			tryUpdate();
		}
	}

	/**
	 * Returns the next number for one store and adjustment type. The result is one above the
	 * current MAX of numberColumn in headerTable for that STORES_ID and ADJUSTTYPES_ID, but never
	 * below storeId * 10000000 + 1. For store 12 the base is 120000001: with no rows MAX is null
	 * and 120000001 is returned, with MAX 120000045 the result is 120000046, and with MAX 500 the
	 * base is kept. On a SQLException the trace is printed and the current value of id2 is
	 * returned.
	 */
	@Override
	protected long firstSerialNumber(int storeId, int type, int docType)
	{
		// The literal 10000000L makes the product long arithmetic, so large store ids cannot
		// overflow int.
		long id2 = storeId * 10000000L + 1;
		String sql = "SELECT MAX(" + numberColumn + ") FROM " + headerTable +
				" WHERE STORES_ID = " + Integer.toString(storeId) + " AND ADJUSTTYPES_ID" +
				" = "+ Integer.toString(type);

		// Get data back from database.
		Statement stmt = null;
		ResultSet rs = null;

		try
		{
			stmt = database.createStatement();
			rs = stmt.executeQuery(sql);
			if (rs.next())
			{
				String data = rs.getString(1);
				if (data == null)
				{
					return id2;
				}
				// The column text is trimmed and parsed as a long. A non-numeric value throws
				// NumberFormatException, which the SQLException catch below does not take.
				long id = new Long(data.trim()).longValue();
				if (id >= id2)
					id2 = id + 1;
			}
			stmt.close();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			DatabaseConnection.closeStatement(stmt);
		}

		return id2;
	}

	/**
	 * Saves the header query through save2. Any exception is logged and printed, not passed on.
	 */
	@Override
	protected void prepareData()
	{
		try
		{
			headerQuery.save2(true, true, true);
		}
		catch (Exception ex)
		{
			LatteOut.println("Clear values exception = " + ex);
			ex.printStackTrace();
		}
	}

	/**
	 * The reference is the value of the header id column.
	 */
	@Override
	protected Value getDocumentReference()
	{
		return storeField.getValue();
	}

	/**
	 * Listener on the header query. It lets every update through and fills defaults before each
	 * insert.
	 */
	private class DocQueryListener extends QueryListenerAdapter
	{
		public DocQueryListener()
		{
			LatteOut.println("DocQueryListener()");
		}

		@Override
		protected boolean beforeUpdate(Integer id)
		{
			return true;
		}

		/**
		 * Before an insert, ADJDATE becomes the current time, STORES_ID the default store, STATION
		 * the current station, ADJUSTNUMSCRN the previewed next number and EMPLOYEES_ID the user
		 * context's security level. Returning true lets the insert go ahead.
		 */
		@Override
		protected boolean beforeInsert(Integer id)
		{
			adjDateField.setDate2(new Date(System.currentTimeMillis()));

			storeIdField.setValue(defaultStoreId);
			stationField.setValue(currentStation);
			maxNumberField.setValue(new Long(previewSerialNumber(storeId, docType, adjustTypeField.getInt(), 1)));
			employeeField.setInt2(userContext.getSecurityLevel());

			return true;
		}

		protected void onDelete()
		{
		}

		@Override
		protected void onUpdate()
		{
		}
	}

	/**
	 * Registered on the header's ADJUSTTYPES_ID. Changing the type from 1 to 2 recomputes the
	 * preview with type 2, because firstSerialNumber counts per type.
	 */
	class QueryRefreshListener implements ColumnChangeListener
	{
		/**
		 * Called when a value at some column in the data set has changed.
		 *
		 * @param event details of the column changed and the new value.
		 */
		public synchronized void changed(ColumnChangeEvent event)
		{
			maxNumberField.setValue(new Long(previewSerialNumber(storeId, docType, adjustTypeField.getInt(), 1)));
		}
	}

	/**
	 * Prices the lines of the item grid. A false return from either before-method rejects that row
	 * change.
	 */
	private class LineItemListener extends QueryListenerAdapter
	{
		@Override
		protected boolean beforeUpdate(Integer id)
		{
			// For a prepack return, a quantity below 1 rejects the update.
			if (prePack && isReturn)
				if (detailGrid.getDatum(id, quantityField).getInt() < 1)
					return false;

			// updateRowQuantity runs first, so confirmQuantity below judges the recalculated
			// quantity and can still reject it.
			if (autoUpdateAmount)
				updateRowQuantity(id);

			if (!confirmQuantity(detailGrid.getDatum(id, quantityField).getInt()))
				return false;

			// recalculate net
			double net = detailGrid.getDatum(id, listPriceField).getDouble();

				// Update Net Price.
			detailGrid.setDoubleValue(id, netPriceField, net, false, false);
			// NETPRICE is reset to LISTPRICE on every update, and EXTPRICE and EXTVAT follow from
			// it. LISTPRICE 10.00, quantity 3 and ITEMVATP 0.2 give NETPRICE 10.00, EXTPRICE 30.00
			// and EXTVAT 6.00.
			net *= detailGrid.getDatum(id, quantityField).getInt();
			detailGrid.setDoubleValue(id, extPriceField, net, false, false);
			net *= detailGrid.getDatum(id, vatPercentField).getDouble();
			detailGrid.setDoubleValue(id, extVatField, net, false, false);

			// EXTCOST is ITMCOST times the quantity, so 4.50 times 3 gives 13.50.
			double cost = detailGrid.getDatum(id, itemCostField).getDouble() *
					detailGrid.getDatum(id, quantityField).getInt();

			// Update extended cost
			detailGrid.setDoubleValue(id, extCostField, cost, false, false);

			return true;
		}

		/**
		 * Resolves the scanned text to an item id. When findItemId returns 0 the line is rejected,
		 * so a scan with no matching item is not added.
		 */
		@Override
		protected boolean beforeInsert(Integer id)
		{
			Object scan = detailGrid.getDatum(id, scanField).getObject2();

			long code = findItemId(scan);

			if (code == 0)
				return false;

			// Fills the new line with its scan, the item id, the header id in the grid's idColumn,
			// and the default store.
			detailGrid.setValue(id, scanField, scan, false, false);
			detailGrid.setValue(id, itemIdField, new Long(code), false, false);
			detailGrid.setValue(id, dateField, storeField.getValue(), false, false);
			detailGrid.setValue(id, lineStoreField, defaultStoreId, false, false);
			// The line number is one more than the value getValue(2, lineNoField) returns, so 4
			// gives 5 for the new line.
			Value vLineNo = detailGrid.getValue(2, lineNoField);
			vLineNo.setInt(vLineNo.getInt() + 1);
			detailGrid.setValue(id, lineNoField, vLineNo, true, false);
			detailGrid.setIntValue(id, qtyBoxesField, 0, false, false);
			// New lines start at quantity 1, unless presetQuantity is set. In that case the current
			// quantity is used for both QUANTITY and SINGLEQTY.
			if (!presetQuantity)
			{
				detailGrid.setIntValue(id, quantityField, 1, false, false);
				detailGrid.setIntValue(id, singleQtyField, 1, false, false);
			}
			else
			{
				detailGrid.setIntValue(id, quantityField, currentQuantity, false, false);
				detailGrid.setIntValue(id, singleQtyField, currentQuantity, false, false);
			}

			// look up prices and cost
			Object iId = detailGrid.getDatum(id, itemIdField).getObject2();

			// The price record is fetched in both cases. With usePriceLookup set, LISTPRICE comes
			// straight from ITEMS.ITEMPRICE instead of the record. ITMCOST always comes from
			// ITEMS.ITEMCOST.
			PriceRecord pr = getPriceRecord(detailGrid.getDatum(id, itemIdField).getInt(), 0, 1);

			if (usePriceLookup)
			{
				detailGrid.setValue(id, listPriceField, database.lookupValue(
					"ITEMS", "ITEMS_ID", "ITEMPRICE", iId), false, false);
			}
			else
				detailGrid.setDoubleValue(id, listPriceField, pr.getPrice(), false, false);

			detailGrid.setDoubleValue(id, vatPercentField, pr.getCost(), false, false);

			detailGrid.setValue(id, itemCostField, database.lookupValue(
				"ITEMS", "ITEMS_ID", "ITEMCOST", iId), false, false);

			// From here the line is priced with the same chain as in beforeUpdate: NETPRICE,
			// EXTPRICE, EXTVAT and EXTCOST, all computed from the values just set.
			double net = detailGrid.getDatum(id, listPriceField).getDouble();

			// Update Net Price.
			detailGrid.setDoubleValue(id, netPriceField, net, false, false);
			net *= detailGrid.getDatum(id, quantityField).getInt();
			detailGrid.setDoubleValue(id, extPriceField, net, false, false);
			net *= detailGrid.getDatum(id, vatPercentField).getDouble();
			detailGrid.setDoubleValue(id, extVatField, net, false, false);

			// Update extended cost
			double extCost = detailGrid.getDatum(id, itemCostField).getDouble() *
				detailGrid.getDatum(id, quantityField).getInt();
			detailGrid.setDoubleValue(id, extCostField, extCost, false, false);

			return true;
		}

		@Override
		protected void onReset()
		{
			// With a preset quantity, resetting the grid leaves the header totals as they were.
			if (!presetQuantity) onRefresh2();
		}
	}
}
