/*
 * Runs a stock-transfer slip form with a SLIPS header block, an EMPLOYEES block and two detail
 * grids, SLIPDET item lines and SLIPPPDET prepack lines, of which the constructor hides one
 * according to prePackFlag. When a new header row is inserted, SlipSaveListener fills it from the
 * source SlipForm and copies the source lines into the grid, recording each line's quantity as its
 * original quantity. While the user edits, DetailRowListener and onRowAdded recompute each row's
 * change quantity, extended price and VAT, and onRefresh2 copies the grid figures into the header
 * totals. doCorrectSlip validates the slip, numbers it and posts a stock movement per row through
 * stockManager. It commits only when the update and every stock change succeed, and then prints
 * through a driver class or a report. The listeners share loadingDetail and preDetailRowCount with
 * doCorrectSlip, which uses them to relax row rules while it posts.
 */
package com.teldelix.trans.OutSlips.m;

import com.qualavan.db.Condition;
import com.qualavan.db.Query;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.qualavan.util.ClassFinder;
import com.teldelix.config.LicensedAction;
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

public class OutSlipForm extends TransactionDocument
{
  /**
   * Company and extra print values; printOutSlip2 passes them unchanged into the driver's
   * printHeader call.
   */
  protected String companyVat, companyNote, extraE, extraF;

  protected FormColumn brandField;
  protected FormColumn brandIdField;
  protected FormColumn colorField;
  /**
   * When sizeMode is false, this makes the constructor give the style, color and secondary-size
   * columns an alternate set of labels.
   */
  protected boolean colorMode;
  protected String companyAddress;
  protected String companyCity;
  protected String companyEmail;
  protected String companyFax;
  protected String companyName;
  protected String companyPhone;
  /**
   * Number of copies to print, read from the outslip or ppoutslip configuration; doCorrectSlip
   * repeats the driver print or the print job this many times, so zero prints nothing.
   */
  protected int copies;
  protected FormColumn costField;
  /**
   * One Insets instance shared by every FormColumn and FormBlock built in the constructor.
   */
  protected java.awt.Insets defaultOptions = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn defaultStation;
  protected FormColumn defaultStore;
  protected FormColumn departmentIdField;
  protected boolean detailLoaded;
  protected FormColumn eanUpcField;
  protected FormColumn employeeIdField;
  protected String extraA;
  protected String extraB;
  protected String extraC;
  protected String extraD;
  protected FormColumn inSlipNumField;
  protected FormColumn itemCodeField;
  protected FormColumn itemIdField;
  protected FormColumn notesField;
  protected FormColumn ppNumBartsField;
  protected FormColumn ppSlipTotCostField;
  protected FormColumn ppSlipTotField;
  /**
   * Prepack-grid columns for change, original and slip quantity; allowInsert and doCorrectSlip
   * read and write them on prepackGrid rows, the same way the item grid uses changeQtyField,
   * originalQtyField and slipQtyField.
   */
  protected FormColumn prePackChangeQty;
  protected boolean prePackFlag;
  protected FormColumn prePackFlagField;
  protected FormColumn prePackOriginalQty;
  protected FormColumn prePackSlipQty;
  protected com.qualavan.dialog.Configuration saveState;
  /**
   * Reset to true at the start of doCorrectSlip and cleared when any stock change returns a
   * quantity other than the one requested; commit happens only while it is still true.
   */
  protected boolean saveSucceeded;
  protected FormColumn scanField;
  protected FormColumn seasonIdField;
  protected FormColumn secSizeField;
  protected FormColumn sizeField;
  /**
   * When true, the constructor relabels the style, color, size and secondary-size columns; it
   * takes precedence over colorMode.
   */
  protected boolean sizeMode;
  protected FormColumn slipDateField;
  protected FormColumn slipQtyField;
  protected FormColumn storesIdField;
  protected FormColumn styleField;
  /**
   * doCorrectSlip calls pause repeatedly while this is true before it starts a new save.
   */
  protected boolean updating;
  /**
   * Chooses the list price source for new rows: the ITEMS.ITEMPRICE lookup when true, otherwise
   * the price from getPriceRecord.
   */
  protected boolean useItemPrice;


	/**
	 * Captured once at construction and used as the SLIPDATE column default; allowInsert and
	 * doCorrectSlip later overwrite the date with the current time.
	 */
	Date today = new Date(System.currentTimeMillis());

	/**
	 * Header data set, taken from getDataSet after setNodes; prepareData saves it and
	 * updateStationRow reloads it.
	 */
	UpdatableQuery slipsTable = null;

	/**
	 * Set to the incoming slip mode plus two, so mode 1 gives 3 and mode 2 gives 4; allowInsert
	 * writes it into SLIPTYPE, and doCorrectSlip reads SLIPTYPE back to choose between outgoing
	 * (3) and incoming (4) posting.
	 */
	int slipType = 0;

	/**
	 * Source slip form; allowInsert reads its store numbers, slip numbers, reference and line data
	 * into the new header and grid.
	 */
	SlipForm slipDocument = null;

	/**
	 * Number of item rows copied from the source slip at insert; beforeDelete blocks deleting rows
	 * whose index is below this unless loadingDetail is set.
	 */
	int preDetailRowCount = 0;

	/**
	 * Number of prepack rows copied from the source slip at insert, used as the loop bound when
	 * original quantities are recorded.
	 */
	int prePackDetailRowCount = 0;

	/**
	 * True only while doCorrectSlip rewrites and posts rows; during that window beforeDelete lets
	 * source rows go and beforeUpdate skips its negative-quantity rejection.
	 */
	boolean loadingDetail = false;

	private FormBlock employeesTable;

	private FormBlock detailTable;

	private FormBlock prePackTable;

	DatabaseConnection database;

	/**
	 * Copy of PRINTFLAG taken just before the header is printed and passed to printHeader.
	 */
	boolean printFlagSet = false;

	String message1 = null;

	String message2 = null;

	String reportName = null;

	String driverName = null;

	/**
	 * Read from configuration and unboxed in if tests, so the useDriver entry must be present or
	 * those tests throw.
	 */
	Boolean useDriver = null;

	/**
	 * Item-slip print driver, created by class name from configuration; stays null when the class
	 * is not found or cannot be created.
	 */
	AbstractPrintSlip slipDriver = null;

	/**
	 * Prepack-slip print driver, created the same way from the ppoutslip configuration.
	 */
	AbstractPrintPrePackSlip prePackDriver = null;

	FormColumn lastNameField;

	FormColumn nameField;

	FormColumn fromStoreField;

	FormColumn numBartsField;

	FormColumn orgIdField;

	FormColumn outSlipNumField;

	FormColumn slipNumScreenField;

	FormColumn slipRefField;

	FormColumn slipIdField;

	FormColumn slipTypeField;

	FormColumn printFlagField;

	FormColumn stationField;

	FormColumn slipSubTotField;

	FormColumn toStoreField;

	FormColumn slipTotField;

	FormColumn transportField;

	FormColumn vatField;

	FormColumn changeQtyField;

	FormColumn extPriceField;

	FormColumn extVatField;

	FormColumn itemCostField;

	FormColumn itemPriceField;

	FormColumn slpItemVatpField;

	FormColumn vendNameField;

	FormColumn lineNoField;

	FormColumn slipLstPriceField;

	FormColumn netPriceField;

	FormColumn originalQtyField;

	FormColumn slipsIdDetField;

	FormColumn storesIdDetField;

	/**
	 * Set by onSetup.
	 */
	boolean slipChanged = false;

	/**
	 * Form passed to onAction12; doCorrectSlip reopens it with openForm after a run with
	 * displayMessages set.
	 */
	RecordForm printCallback = null;

	/**
	 * Set by updateStationRow when the stored STATION equals stationNumber.
	 */
	boolean stationMismatch = false;

	/**
	 * Proposed-slips window created by openPropSlip; it keeps its earlier value if construction
	 * fails.
	 */
	ProposedSlips propSlip = null;

	/**
	 * Convenience constructor for an item (non-prepack) slip, with a title taken from the resource
	 * bundle.
	 */
	public OutSlipForm(DatabaseConnection inDb, int secLevel, HelpBroker hb, LicensedAction lic, int station, Color borderColor, int slipMode, int noSlips) throws Exception
	{
		this(inDb, secLevel, hb, lic, station, borderColor, slipMode, noSlips, LABundle.getLAString(1), false);
	}

	/**
	 * Builds the column lists and blocks, links the lookup tables, reads print configuration,
	 * loads the print driver, attaches listeners and caches field handles; the steps depend on one
	 * another, so their order matters.
	 */
	public OutSlipForm(DatabaseConnection inDb, int inSecLevel, HelpBroker hb, LicensedAction lic, int inStation, Color borderColor, int incomingSlipMode, int noSlips, String inTitle, boolean prePackFlag) throws Exception
	{
		super(inDb, inSecLevel, hb, lic, inStation, borderColor, inTitle);
		// Stored before the column lists are built because several column definitions below take
		// prePackFlag or its negation as an argument.
		this.prePackFlag = prePackFlag;
		LatteOut.println("this.prePackFlag = " + this.prePackFlag);
		database = inDb;

		// Example: incomingSlipMode 1 gives slipType 3, the outgoing case in allowInsert and
		// doCorrectSlip.
		slipType = incomingSlipMode + 2;

		detailLoaded = false;

		// Header columns on SLIPS. TRANSPORT, FROMSTORE and TOSTORE carry ColumnRelation lookups
		// to a code column of TRANSPORT or STORES by id; NUMBARTS/PPNUMBARTS and SLIPTOT/PPSLIPTOT
		// take opposite prePackFlag settings in the same argument position.
		FormColumn slipColumnList[] =
		{
			// the data sets
			new FormColumn("SLIPS",
				"SLIPS_ID",
				true,
				0,
				0,
				true,
				new Integer(0),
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
				0,
				0,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			// last modified
			new FormColumn("SLIPS",
				"DLM",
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
				FieldType.DATE_FIELD,
				"",
				"",
				"helpID",
				0,
				0,
				0,
				0,
				0.0,
				0.0,
				10,
				1,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"ORG_ID",
				false,
				0,
				0,
				true,
				new Integer(0),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.INTEGER_RANGE,
				"",
				"",
				"helpID",
				0,
				0,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"INSLIPNUM",
				false,
				0,
				0,
				true,
				new Long(0L),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.INTEGER_COMBO,
				"",
				"",
				"helpID",
				0,
				0,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"PREPACKFLAG",
				false,
				0,
				0,
				true,
				new Boolean(false),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.INTEGER_COMBO,
				"",
				"",
				"helpID",
				6,
				0,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"SLIPNUMSCRN",
				false,
				0,
				0,
				true,
				new Long(0L),
				null,
				null,
				false,
				true,
				false,
				true,
				FieldType.INTEGER_COMBO,
				LABundle.getLAString(2),
				LABundle.getLAString(3),
				"helpID",
				6,
				0,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				true,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"SLIPDATE",
				false,
				0,
				0,
				true,
				today,
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.DATE_FIELD,
				LABundle.getLAString(4),
				LABundle.getLAString(5),
				"helpID",
				6,
				1,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				true,
				false,
				0,
				null),
			new FormColumn("SLIPS", "EXPORTGL", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_BOX, "", "", "helpID", 6, 0, 2, 1, 0.5, 0.0, 10, 2, defaultOptions, false, false, 0, null),
			new FormColumn("SLIPS",
				"STORES_ID",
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
				2,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"STATION",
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
				0,
				2,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"SLIPTYPE",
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
				LABundle.getLAString(10),
				LABundle.getLAString(11),
				"helpID",
				2,
				0,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"OUTSLIPNUM",
				false,
				0,
				0,
				true,
				new Long(0L),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.INTEGER_COMBO,
				LABundle.getLAString(12),
				LABundle.getLAString(13),
				"helpID",
				0,
				0,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				true,
				false,
				1,
				null),
			new FormColumn("SLIPS",
				"TRANSPORT",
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
				FieldType.SHORT_TEXT_2,
				LABundle.getLAString(14),
				LABundle.getLAString(15),
				"helpID",
				2,
				0,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				true,
				false,
				2,
				new ColumnRelation("TRANSPORT", "TRANSPORT", "TRANSPORT_ID")),
			new FormColumn("SLIPS",
				"FROMSTORE",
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
				FieldType.SHORT_TEXT_2,
				LABundle.getLAString(16),
				LABundle.getLAString(17),
				"helpID",
				0,
				1,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				true,
				false,
				2,
				new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
			new FormColumn("SLIPS",
				"TOSTORE",
				false,
				0,
				0,
				true,
				new Integer(0),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.SHORT_TEXT_2,
				LABundle.getLAString(6),
				LABundle.getLAString(18),
				"helpID",
				2,
				1,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				true,
				false,
				0,
				new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
			new FormColumn("SLIPS",
				"PRINTFLAG",
				false,
				0,
				0,
				true,
				null,
				null,
				null,
				false,
				false,
				false,
				true,
				FieldType.INTEGER_BOX,
				LABundle.getLAString(19),
				LABundle.getLAString(20),
				"helpID",
				0,
				2,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				4,
				null),
			new FormColumn("SLIPS",
				"SLIPREF",
				false,
				0,
				0,
				true,
				new Long(0L),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.INTEGER_COMBO,
				LABundle.getLAString(21),
				LABundle.getLAString(22),
				"helpID",
				2,
				2,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				true,
				false,
				4,
				null),
			new FormColumn("SLIPS",
				"MATCHED",
				false,
				0,
				0,
				true,
				new Boolean(false),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.INTEGER_BOX,
				LABundle.getLAString(23),
				LABundle.getLAString(24),
				"helpID",
				4,
				2,
				2,
				1,
				.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("SLIPS", "NOERRORS", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", 6, 2, 2, 1, .5, 0.0, 10, 2, defaultOptions, false, false, 0, null),
			new FormColumn("SLIPS",
				"EMPLOYEES_ID",
				false,
				0,
				0,
				true,
				new Integer(0),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.INTEGER_RANGE,
				LABundle.getLAString(27),
				LABundle.getLAString(28),
				"helpID",
				0,
				0,
				0,
				0,
				0.0,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"NUMBARTS",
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
				LABundle.getLAString(29),
				LABundle.getLAString(30),
				"helpID",
				4,
				18,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				!prePackFlag,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"PPNUMBARTS",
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
				LABundle.getLAString(113),
				LABundle.getLAString(114),
				"helpID",
				4,
				18,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				prePackFlag,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"SLIPSUBTOT",
				false,
				0,
				0,
				true,
				new Double(0.0),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.DOUBLE_FORMAT,
				LABundle.getLAString(31),
				LABundle.getLAString(32),
				"helpID",
				6,
				18,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				true,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"VAT",
				false,
				0,
				0,
				true,
				new Double(0.0),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.DOUBLE_FORMAT,
				LABundle.getLAString(33),
				LABundle.getLAString(34),
				"helpID",
				6,
				19,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				true,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"SLIPTOT",
				false,
				0,
				0,
				true,
				new Double(0.0),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.DOUBLE_FORMAT,
				LABundle.getLAString(35),
				LABundle.getLAString(115),
				"helpID",
				6,
				20,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				!prePackFlag,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"PPSLIPTOT",
				false,
				0,
				0,
				true,
				new Double(0.0),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.DOUBLE_FORMAT,
				LABundle.getLAString(35),
				LABundle.getLAString(115),
				"helpID",
				6,
				20,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				prePackFlag,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"PPSLIPTOTCOST",
				false,
				0,
				0,
				true,
				new Double(0.0),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.DOUBLE_FORMAT,
				"",
				"",
				"helpID",
				6,
				20,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("SLIPS",
				"NOTES",
				false,
				0,
				0,
				true,
				null,
				null,
				null,
				false,
				true,
				false,
				false,
				FieldType.MEMO_TEXT,
				LABundle.getLAString(37),
				LABundle.getLAString(38),
				"helpID",
				0,
				18,
				4,
				3,
				0.0,
				0.0,
				10,
				1,
				defaultOptions,
				true,
				true,
				0,
				null),
		};

		// Employee columns, linked to the header through EMPLOYEES_ID by the employees FormBlock
		// below.
		FormColumn employeeColumnList[] =
		{
			// employees
			new FormColumn("EMPLOYEES",
				"EMPLOYEES_ID",
				true,
				0,
				0,
				true,
				new Integer(0),
				null,
				null,
				false,
				true,
				false,
				false,
				FieldType.INTEGER_RANGE,
				LABundle.getLAString(27),
				LABundle.getLAString(28),
				"helpID",
				0,
				0,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("EMPLOYEES",
				"EMPNUM",
				false,
				0,
				0,
				true,
				null,
				null,
				null,
				false,
				true,
				false,
				false,
				FieldType.SHORT_TEXT,
				LABundle.getLAString(39),
				LABundle.getLAString(40),
				"helpID",
				0,
				0,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				true,
				false,
				0,
				null),
			new FormColumn("EMPLOYEES",
				"NAME",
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
				LABundle.getLAString(41),
				LABundle.getLAString(42),
				"helpID",
				4,
				1,
				4,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("EMPLOYEES",
				"LASTNAME",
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
				LABundle.getLAString(43),
				LABundle.getLAString(44),
				"helpID",
				4,
				2,
				4,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
		};

		// Item-line columns from SLIPDET plus descriptive columns from ITEMS, STYLES, BRANDS,
		// SEASONS, COLORS, SIZES and SECSIZES, which the createLink calls below join in; several
		// columns take inherited screen settings such as screenBrand and screenSize as an
		// argument.
		FormColumn detailColumnList[] =
		{

			// details
			new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 5, 2, 1, 0.5, 0.0, 10, 2, defaultOptions, false, false, 0, null),
			new FormColumn("ITEMS",
				"ITEMCOST",
				false,
				0,
				0,
				false,
				null,
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.DOUBLE_FORMAT,
				"",
				"",
				"helpID",
				2,
				11,
				2,
				1,
				0.5,
				0.0,
				10,
				2,
				defaultOptions,
				false,
				false,
				0,
				null),
			new FormColumn("SLIPDET",
				"SLIPS_ID",
				true,
				0,
				0,
				true,
				new Integer(0),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.INTEGER_RANGE,
				"",
				"",
				"helpID",
				null,
				false,
				false,
				0,
				null),

			new FormColumn("SLIPDET",
				"DLM",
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
				FieldType.DATE_FIELD,
				"",
				"",
				"helpID",
				null,
				false,
				false,
				0,
				null),

			new FormColumn("SLIPDET", "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(47), LABundle.getLAString(48), "helpID", null, false, false, 0, null),
			new FormColumn("SLIPDET",
				"STORES_ID",
				false,
				0,
				0,
				true,
				new Integer(0),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.INTEGER_RANGE,
				"",
				"",
				"helpID",
				null,
				false,
				false,
				0,
				null),
			new FormColumn("SLIPDET",
				"SCAN",
				true,
				0,
				0,
				true,
				new Integer(0),
				null,
				null,
				false,
				false,
				true,
				false,
				FieldType.SHORT_TEXT,
				LABundle.getLAString(49),
				LABundle.getLAString(50),
				"helpID",
				new Integer(3),
				true,
				true,
				0,
				null),

			new FormColumn("SLIPDET", "ITEMS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(51), LABundle.getLAString(52), "helpID", new Integer(2), false, false, 0, null),
			new FormColumn("ITEMS",
				"EANUPC",
				false,
				0,
				0,
				false,
				null,
				null,
				null,
				false,
				true,
				false,
				false,
				FieldType.SHORT_TEXT,
				"",
				"",
				"helpID",
				null,
				false,
				false,
				0,
				null),
			new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(53), LABundle.getLAString(54), "helpID", new Integer(4), true, false, 0, null),
			new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(55), LABundle.getLAString(54), "helpID", new Integer(2), purchaseDescription, false, 0, null),
			new FormColumn("BRANDS", "BRANDS_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3), false, false, 0, null),
			new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(56), LABundle.getLAString(54), "helpID", new Integer(3), screenBrand, false, 0, null),
			new FormColumn("SEASONS", "SEASONS_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3), false, false, 0, null),
			new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(57), LABundle.getLAString(58), "helpID", new Integer(2), screenItemCode, false, 0, null),
			new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(59), LABundle.getLAString(60), "helpID", new Integer(2), screenItemDescription, false, 0, null),
			new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(61), LABundle.getLAString(62), "helpID", new Integer(2), screenManufNumber, false, 0, null),
			new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(63), LABundle.getLAString(64), "helpID", new Integer(2), screenColor, false, 0, null),
			new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(65), LABundle.getLAString(66), "helpID", new Integer(2), screenSize, false, 0, null),
			new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(67), LABundle.getLAString(68), "helpID", new Integer(2), screenSecSize, false, 0, null),
			new FormColumn("SLIPDET", "ORIGINALQTY", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(69), LABundle.getLAString(70), "helpID", new Integer(2), true, false, 0, null),
			new FormColumn("SLIPDET", "SLIPQTY", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(71), LABundle.getLAString(72), "helpID", new Integer(2), true, true, 0, null),
			new FormColumn("SLIPDET", "CHANGEQTY", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(73), LABundle.getLAString(74), "helpID", new Integer(2), true, false, 2, null),
			new FormColumn("SLIPDET", "SLPITEMVATP", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false, 0, null),
			new FormColumn("SLIPDET", "SLIPLSTPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(75), LABundle.getLAString(76), "helpID", new Integer(2), true, false, 0, null),
			new FormColumn("SLIPDET", "NETPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(77), LABundle.getLAString(78), "helpID", new Integer(2), true, false, 0, null),
			new FormColumn("SLIPDET", "EXTPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(79), LABundle.getLAString(80), "helpID", new Integer(2), true, false, 0, null),
			new FormColumn("SLIPDET", "MATCHED", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(23), LABundle.getLAString(24), "helpID", new Integer(1), false, false, 0, null),
			new FormColumn("SLIPDET", "EXTVAT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false, 0, null),
		};

		// Builds prepackColumns for SLIPPPDET; it has to run before the block array because
		// prepackGrid is constructed from prepackColumns.
		buildPrepackColumnsWithInfo("SLIPPPDET", "SLIPS_ID", false, true, false, false, 0, true, LABundle.getLAString(118), LABundle.getLAString(119));

		// The header block, the employee block and both detail grids, with the employee block and
		// grids assigned to fields inline; both grids key on SLIPS_ID and order by LINE_NO.
		FormBlock slipsTableList[] =
		{
			new FormBlock(database, "SLIPS", false, null, null, "SLIPS_ID", null, null, 0, 0, 8, 21, 0.2, 0.2, 10, 2, defaultOptions, slipColumnList, null),
			employeesTable = new FormBlock(database, "EMPLOYEES", true, LABundle.getLAString(81), null, "EMPLOYEES_ID", "EMPLOYEES_ID", "EMPLOYEES_ID", 4, 0, 2, 2, 0.5, 0.0, 10, 2, defaultOptions, employeeColumnList, null),
			detailGrid = new MultiTableForm(database, "SLIPDET", false, null, "LINE_NO", "SLIPS_ID", "SLIPS_ID", 0, 4, 8, 14, 0.8, 0.8, 10, 1, defaultOptions, detailColumnList, null),
			prepackGrid = new MultiTableForm(database, "SLIPPPDET", false, null, "LINE_NO", "SLIPS_ID", "SLIPS_ID", 0, 4, 8, 14, 0.8, 0.8, 10, 1, defaultOptions, prepackColumns, null),
		};

		// Join chain SLIPDET to ITEMS, ITEMS to COLORS, SIZES, SECSIZES and STYLES, and STYLES to
		// BRANDS and SEASONS, so the descriptive columns resolve for each line.
		detailGrid.createLink("SLIPDET","ITEMS_ID","ITEMS","ITEMS_ID");
		detailGrid.createLink("ITEMS","COLORS_ID","COLORS","COLORS_ID");
		detailGrid.createLink("ITEMS","SIZES_ID","SIZES","SIZES_ID");
		detailGrid.createLink("ITEMS","SECSIZES_ID","SECSIZES","SECSIZES_ID");
		detailGrid.createLink("ITEMS","STYLES_ID","STYLES","STYLES_ID");
		detailGrid.createLink("STYLES","BRANDS_ID","BRANDS","BRANDS_ID");
		detailGrid.createLink("STYLES","SEASONS_ID","SEASONS","SEASONS_ID");

		// Join chain from each prepack line to its PREPACKS record and from there to style, color
		// and size run.
		prepackGrid.createLink("SLIPPPDET","PREPACKS_ID","PREPACKS","PREPACKS_ID");
		prepackGrid.createLink("PREPACKS","STYLES_ID","STYLES","STYLES_ID");
		prepackGrid.createLink("PREPACKS","COLORS_ID","COLORS","COLORS_ID");
		prepackGrid.createLink("PREPACKS","SIZERUN_ID","SIZERUN","SIZERUN_ID");

		// Hides the grid the current mode does not use, so each form shows either item lines or
		// prepack lines.
		if (!prePackFlag)
		{
			prepackGrid.setVisible(false);
		}
		else
		{
			detailGrid.setVisible(false);
		}

		// Registers the blocks with the form; getDataSet, getField and findField below run after
		// it.
		setNodes(slipsTableList);

		if (sizeMode)
		{

			detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(82));
			detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(83));
			detailGrid.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(84));
			detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(85));
		}
		else if (colorMode)
		{

			detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(82));
			detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(86));
			detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(87));
		}

		// Header data set used by prepareData and updateStationRow.
		slipsTable = getDataSet();

		// Item slips read their settings under the outslip keys and prepack slips under the
		// ppoutslip keys; both read the same six settings.
		if (!prePackFlag)
		{
			message1 = (String)docsConfig.getEntry("outslip.message1");
			message2 = (String)docsConfig.getEntry("outslip.message2");
			reportName = docsConfig.getEntry("outslip.report").toString();
			driverName = docsConfig.getEntry("outslip.driver").toString();
			useDriver = (Boolean)docsConfig.getEntry("outslip.useDriver");
			copies = docsConfig.getInt("outslip.copies");

			// The driver class is located by name and instantiated reflectively; any failure is
			// only logged and leaves slipDriver null.
			if (useDriver)
			{
				ClassFinder cf = new ClassFinder();
				Class c;
				try
				{
					c = cf.findClass(driverName);

					if (c != null)
					{
						slipDriver = (AbstractPrintSlip)c.newInstance();
						slipDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
					}
				}
				catch (Exception e)
				{
					LatteOut.println("Exception opening driver = " + e);
				}
			}
		}
		else
		{

			message1 = (String)docsConfig.getEntry("ppoutslip.message1");
			message2 = (String)docsConfig.getEntry("ppoutslip.message2");
			reportName = docsConfig.getEntry("ppoutslip.report").toString();
			driverName = docsConfig.getEntry("ppoutslip.driver").toString();
			useDriver = (Boolean)docsConfig.getEntry("ppoutslip.useDriver");
			copies = docsConfig.getInt("ppoutslip.copies");

			// Same driver loading for prepack slips; a class that is not found surfaces as an
			// exception inside the try and is only logged, leaving prePackDriver null.
			if (useDriver)
			{
				ClassFinder cf = new ClassFinder();
				Class c;
				try
				{
					c = cf.findClass(driverName);

					prePackDriver = (AbstractPrintPrePackSlip)c.newInstance();
					prePackDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
				}
				catch (Exception e)
				{
					LatteOut.println("Exception opening driver = " + e);
				}
			}

		}

		prepackQuery = prepackGrid.getQuery();

		// Listeners: DetailRowHandler on the prepack query, DetailRowListener on the item query
		// and SlipSaveListener on the header data set, which fills new slips at insert.
		DetailRowHandler rowHandler = new DetailRowHandler();

		prepackQuery.addQueryChangeListener(rowHandler);

		detailGrid.getQuery().addQueryChangeListener(new DetailRowListener());

		getDataSet().addQueryChangeListener(new SlipSaveListener());

		// Header fields are found by name in the header block, employee fields by table and
		// column, and line fields on detailGrid below.
		employeeIdField = getField("EMPLOYEES_ID");
		lastNameField = findField("EMPLOYEES", "LASTNAME");
		nameField = findField("EMPLOYEES", "NAME");
		fromStoreField = getField("FROMSTORE");
		// Also assigned to the inherited noteField so inherited note handling such as trimNote
		// works on this column.
		noteField = notesField = getField("NOTES");
		numBartsField = getField("NUMBARTS");
		orgIdField = getField("ORG_ID");
		outSlipNumField = getField("OUTSLIPNUM");
		slipDateField = getField("SLIPDATE");
		inSlipNumField = getField("INSLIPNUM");
		prePackFlagField = getField("PREPACKFLAG");
		slipNumScreenField = getField("SLIPNUMSCRN");
		slipRefField = getField("SLIPREF");
		slipIdField = getField("SLIPS_ID");
		slipTypeField = getField("SLIPTYPE");
		printFlagField = getField("PRINTFLAG");
		stationField = getField("STATION");
		storesIdField = getField("STORES_ID");
		slipSubTotField = getField("SLIPSUBTOT");
		toStoreField = getField("TOSTORE");
		slipTotField = getField("SLIPTOT");
		transportField = getField("TRANSPORT");
		vatField = getField("VAT");
		ppNumBartsField = getField("PPNUMBARTS");
		ppSlipTotField = getField("PPSLIPTOT");
		ppSlipTotCostField = getField("PPSLIPTOTCOST");

		changeQtyField = detailGrid.findColumn("CHANGEQTY");
		extPriceField = detailGrid.findColumn("EXTPRICE");
		extVatField = detailGrid.findColumn("EXTVAT");
		colorField = detailGrid.findColumnInTable("COLORS", "COLOR");
		itemCostField = detailGrid.findColumnInTable("ITEMS", "ITEMCOST");
		itemIdField = detailGrid.findColumn("ITEMS_ID");
		itemPriceField = detailGrid.findColumnInTable("ITEMS", "ITEMPRICE");
		secSizeField = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
		sizeField = detailGrid.findColumnInTable("SIZES", "SSIZE");
		styleField = detailGrid.findColumnInTable("STYLES", "STYLE");
		brandField = detailGrid.findColumnInTable("BRANDS", "BRAND");
		slpItemVatpField = detailGrid.findColumn("SLPITEMVATP");
		vendNameField = detailGrid.findColumnInTable("STYLES", "VENDNAME");
		lineNoField = detailGrid.findColumn("LINE_NO");
		slipLstPriceField = detailGrid.findColumn("SLIPLSTPRICE");
		netPriceField = detailGrid.findColumn("NETPRICE");
		originalQtyField = detailGrid.findColumn("ORIGINALQTY");
		slipQtyField = detailGrid.findColumn("SLIPQTY");
		// Also assigned to the inherited itemScanColumn so inherited scan handling uses this
		// grid's SCAN column.
		itemScanColumn = scanField = detailGrid.findColumn("SCAN");
		slipsIdDetField = detailGrid.findColumn("SLIPS_ID");
		storesIdDetField = detailGrid.findColumn("STORES_ID");
		brandIdField = detailGrid.findColumnInTable("BRANDS", "BRANDS_ID");
		seasonIdField = detailGrid.findColumnInTable("SEASONS", "SEASONS_ID");
		departmentIdField = detailGrid.findColumnInTable("DEPARTMENTS", "DEPARTMENTS_ID");
		styleColumn = detailGrid.findColumnInTable("ITEMS","STYLES_ID");
		eanUpcField = detailGrid.findColumnInTable("ITEMS", "EANUPC");
		itemCodeField = detailGrid.findColumnInTable("ITEMS", "ITEMCODE");

		// Binds the prepack column handles against SLIPS_ID now that prepackGrid exists.
		bindPrepackColumns("SLIPS_ID");

		// Source slip form built with a clone of this form's permissions and the incoming slip
		// mode; checkStoreNum is then called with the slip count from the caller.
		slipDocument = new SlipForm(database, inSecLevel, hb, lic, inStation, borderColor, "", incomingSlipMode, (com.qualavan.security.Permissions) permissions.clone());

		slipDocument.checkStoreNum(noSlips);

	}

	/**
	 * Copies grid figures into the header: NUMBARTS, SLIPSUBTOT and VAT come from
	 * detailGrid.getValue with argument 3 on the quantity, extended price and extended VAT
	 * columns, and SLIPTOT is subtotal plus VAT, for example 100.00 + 24.00 = 124.00.
	 */
	@Override
	protected void onRefresh2()
	{
		// The quantity figure is cut to an int before it is stored in NUMBARTS.
		numBartsField.setValue(new Integer(detailGrid.getValue(3, slipQtyField).getInt()));

		Value inVal = detailGrid.getValue(3, extPriceField);

		slipSubTotField.setValue(inVal);
		vatField.setValue(detailGrid.getValue(3, extVatField));

		double slipSubTot = slipSubTotField.getDouble();
		double vat = vatField.getDouble();

		slipTotField.setValue(new Double(slipSubTot + vat));

		detailGrid.refreshDisplay();
	}

	/**
	 * Recomputes one added row: change = slip qty minus original qty, extended price = net price
	 * times slip qty, extended VAT = extended price times the SLPITEMVATP factor. Example: net
	 * 12.50, qty 4, factor 0.24 gives 50.00 and 12.00; original 6 gives change -2. The header
	 * totals are then refreshed.
	 */
	@Override
	protected void onRowAdded(int row)
	{
		Integer rowId = detailGrid.getRowId(row);

		detailGrid.setValue(rowId, changeQtyField, new Integer(detailGrid.getDatum(rowId, slipQtyField).getInt() - detailGrid.getDatum(rowId, originalQtyField).getInt()), false, false);

		double extPriceLocal = detailGrid.getDatum(rowId, netPriceField).getDouble() * detailGrid.getDatum(rowId, slipQtyField).getInt();

		detailGrid.setValue(rowId, extPriceField, new Double(extPriceLocal), false, false);

		double extVatLocal = extPriceLocal * detailGrid.getDatum(rowId, slpItemVatpField).getDouble();

		detailGrid.setValue(rowId, extVatField, new Double(extVatLocal), false, false);

		onRefresh2();
	}

	/**
	 * Marks the slip as changed whenever the form is set up.
	 */
	@Override
	public void onSetup(RecordForm form)
	{
		slipChanged = true;
	}

	/**
	 * Puts the cursor in the destination store field when the form finishes opening.
	 */
	@Override
	public void onFinished()
	{
		//  request focus for toStoreField
		toStoreField.requestComponentFocus();
	}

	/**
	 * Setters that let other forms fill the destination store, by value or by id, and the slip
	 * reference.
	 */
	public void setToStore(Value inValue)
	{
		toStoreField.setValue(inValue);
	}

	public void setToStoreId(int inInt)
	{
		toStoreField.setInt2(inInt);
	}

	public void setSlipRef(Value inValue)
	{
		slipRefField.setValue(inValue);
	}

	/**
	 * Action 3 moves focus to the destination store field.
	 */
	@Override
	public void onAction3(RecordForm form)
	{
		toStoreField.requestComponentFocus();
	}

	/**
	 * Action 6 moves focus to the slip quantity column of the given form.
	 */
	@Override
	public void onAction6(RecordForm form)
	{
		form.requestFieldFocus(slipQtyField);
	}

	@Override
	public void onAction7(RecordForm form)
	{
	}

	@Override
	public void onAction9(RecordForm form)
	{
	}

	@Override
	public void onAction10(RecordForm form)
	{
	}

	/**
	 * Prints one slip through the loaded driver: it gathers header values from the fields and the
	 * destination store record, prints the header, then one detail line per row from the active
	 * grid's query, then a footer. It uses slipDriver for item slips and prePackDriver for prepack
	 * slips, so the matching driver must have loaded.
	 */
	void printOutSlip2()
	{
		LatteOut.println("printOutSlip()");

		String pInSlipNum = inSlipNumField.getString();
		String pStoresID = storesIdField.getString();
		String pStationName = stationField.getString();
		Date pSlipDate = slipDateField.getDate();
		String pFromStoreName = fromStoreField.getString();
		String pToStoreName2 = toStoreField.getString();
		// Both name fields are converted with toString, so an employee row must be loaded before
		// printing.
		String pUserName = nameField.getValue().toString() + " " + lastNameField.getValue().toString();
		String pTitle = null;
		String pWebsite = pStoresID;
		String pCompanyName = companyName;
		String pCompanyAddress = companyAddress;
		String pCompanyCity = companyCity;
		String pCompanyPhone = companyPhone;
		String pCompanyFax = companyFax;
		String pCompanyVat = companyVat;
		String pCompanyEmail = companyEmail;
		String pCompanyNote = companyNote;

		String pToStoreName = toStoreField.getString();

		// Destination store details default to "-" and stay so when the store lookup below does
		// not match.
		String ptoStoreName = "-";
		String ptoStoreAddress = "-";
		String ptoStoreAddress2 = "-";
		String ptoStoreCity = "-";
		String ptoStoreState = "-";
		String ptoStoreZip = "-";
		String ptoStorePhone = "-";
		String ptoStoreFax = "-";

		String pSlipRef = slipRefField.getString();
		String pToStoreEmail = null;
		String pToStoreVat = null;
		String pToStoreRegNo = null;
		String pToStoreTaxId = null;
		String pToStoreCountry = null;
		String pToStoreWeb = null;

		String pOutSlipNum = outSlipNumField.getString();

		LatteOut.println("** pOutSlipNum = " + pOutSlipNum);

		// loadStoreById returns a store id; the catalog getters are read only when it equals the
		// requested TOSTORE id. Otherwise the placeholders are kept and the fallback branch logs.
		if (toStoreField.getInt() == storesCatalog.loadStoreById(toStoreField.getInt()))
		{
			ptoStoreName = storesCatalog.getStore();
			LatteOut.println("** ptoStoreName = " + ptoStoreName);
			ptoStoreAddress = storesCatalog.getAddress1();
			ptoStorePhone = storesCatalog.getPhone1();
			ptoStoreAddress2 = storesCatalog.getAddress2();
			ptoStoreCity = storesCatalog.getCity();
			ptoStoreState = storesCatalog.getState();
			ptoStoreZip = storesCatalog.getPostCode();
			ptoStoreFax = storesCatalog.getFax();
			pToStoreEmail = storesCatalog.getEmail();
			pToStoreVat = storesCatalog.getTaxNum();
			pToStoreRegNo = storesCatalog.getLegalName();
			pToStoreTaxId = storesCatalog.getTaxNum();
			pToStoreCountry = storesCatalog.getState();
			pToStoreWeb = storesCatalog.getPhone2();
		}
		else
		{
			//  store was not valid..
			LatteOut.println("Correct Not Found store = " + storeNumber);
		}

		String tempName = "";

		// Transport name looked up by TRANSPORT_ID; any failure is ignored and leaves the name
		// empty.
		try
		{
			tempName = (String)database.lookupValue("TRANSPORT", "TRANSPORT_ID", "TRANSPORT", transportField.getValue());
		}
		catch (Exception e)
		{
		}

		printFlagSet = printFlagField.getBoolean();

		LatteOut.println("Print Header");

		if (!prePackFlag)
		{
			slipDriver.printHeader(pTitle,
				pInSlipNum,
				pStoresID,
				pStationName,
				pSlipDate,
				pWebsite,
				pCompanyName,
				pCompanyAddress,
				pCompanyCity,
				pCompanyPhone,
				pCompanyFax,
				pCompanyVat,
				pCompanyEmail,
				pCompanyNote,
				pToStoreName,
				ptoStoreName,
				ptoStoreAddress,
				ptoStoreAddress2,
				ptoStoreCity,
				ptoStoreState,
				ptoStoreZip,
				ptoStorePhone,
				ptoStoreFax,
				pUserName,
				pSlipRef,
				printFlagSet,
				pOutSlipNum,
				tempName,
				extraA,
				extraB,
				extraC,
				extraD,
				extraE,
				extraF,
				pToStoreEmail,
				pToStoreVat,
				pToStoreRegNo,
				pToStoreTaxId,
				pToStoreCountry,
				pToStoreWeb);
		}
		else
		{
			prePackDriver.printHeader(pTitle,
				pInSlipNum,
				pStoresID,
				pStationName,
				pSlipDate,
				pWebsite,
				pCompanyName,
				pCompanyAddress,
				pCompanyCity,
				pCompanyPhone,
				pCompanyFax,
				pCompanyVat,
				pCompanyEmail,
				pCompanyNote,
				pToStoreName,
				ptoStoreName,
				ptoStoreAddress,
				ptoStoreAddress2,
				ptoStoreCity,
				ptoStoreState,
				ptoStoreZip,
				ptoStorePhone,
				ptoStoreFax,
				pUserName,
				pSlipRef,
				printFlagSet,
				pOutSlipNum,
				tempName,
				extraA,
				extraB,
				extraC,
				extraD,
				extraE,
				extraF,
				pToStoreEmail,
				pToStoreVat,
				pToStoreRegNo,
				pToStoreTaxId,
				pToStoreCountry,
				pToStoreWeb);
		}

		String detailStyle = null;
		String detailColor = null;
		String detailSize = null;
		String detailDescription = null;
		String detailBarcode = null;
		double detailPrice = 0.0;
		double detailVat = 0.0;
		String detailBrand = null;
		String detailVendName = null;
		String emptyText = null;
		double detailTotal = 0.0;
		double zeroAmount = 0.0;
		String blankStyle = " ";
		String blankColor = " ";

		if (!prePackFlag)
		{
			// Re-selects the item query and walks it with next, passing the column values current
			// at each step to printDetail; an exception ends the loop, is logged, and the footer
			// is still printed.
			UpdatableQuery uq = detailGrid.getQuery();

			uq.selectWithRetry();

			try
			{
				while (uq.next())
				{
					String pStyle = slipQtyField.getString();
					String pColor = itemIdField.getString();
					String pEanUpc = eanUpcField.getString();
					String pItemCode = itemCodeField.getString();
					String pBrand = styleField.getString();
					String pVendname = vendNameField.getString();
					String pColorName = colorField.getString();
					double pPrice = netPriceField.getDouble();
					double pVatp = slpItemVatpField.getDouble();
					double pVat = extPriceField.getDouble();
					String pSize = sizeField.getString();
					String pSecSize = secSizeField.getString();
					double pCost = itemCostField.getDouble();

					slipDriver.printDetail(pStyle, pColor, emptyText, pBrand, pVendname, pColorName, pSize, pSecSize, zeroAmount, pPrice, pVatp, pVat, pCost, pEanUpc, pItemCode);
				}
			}
			catch (Exception e)
			{
				LatteOut.println("x = " + e);
				e.printStackTrace();
			}
		}
		else
		{
			// Prepack lines: snapshotPrepackLine fills the last* values for the current line
			// before each printDetail, and the footer below uses the running totals that leaves
			// behind.
			UpdatableQuery uq = prepackGrid.getQuery();
			uq.selectWithRetry();

			try
			{

				while (uq.next())
				{
					snapshotPrepackLine();
					LatteOut.println("printDetail()");
					prePackDriver.printDetail(lastReference, lastPrepackId, lastBarcode, lastPrepackName, lastStyle, lastColor, lastSizeRun, lastQuantity, lastListPrice, lastNetPrice, lastExtPrice, 0.0, 0.0, 0.0);
				}
			}

			catch (Exception e)
			{
				LatteOut.println("x = " + e);
				e.printStackTrace();
			}

		}

		// Footer totals pass through roundHalfUp, so the driver gets rounded figures while the
		// fields keep their unrounded values.
		String pNumBarts = numBartsField.getString();
		String pSlipID = slipIdField.getValue().toString();
		double pSlipSubTot = roundHalfUp(slipSubTotField.getDouble());
		double pVat = roundHalfUp(vatField.getDouble());
		double pSlipTot = roundHalfUp(slipTotField.getDouble());
		String pNotes = notesField.getString();

		if (!prePackFlag)
		{
			slipDriver.printFooter( pNumBarts,
				pSlipSubTot,
				pVat,
				pSlipTot,
				message1,
				message2,
				pNotes);
		}
		else
		{
			// The prepack footer passes lastGrandPrice as both the subtotal and the total.
			prePackDriver.printFooter( lastTotalQuantity,
				lastGrandPrice,
				pVat,
				lastGrandPrice,
				message1,
				message2,
				pNotes);
		}
	}

	/**
	 * Action 12 remembers the calling form and runs a full save with printing and messages;
	 * doCorrectSlip reopens that form at the end.
	 */
	@Override
	public void onAction12(RecordForm form)
	{
		this.printCallback = form;
		doCorrectSlip(true, true);
	}

	/**
	 * Saves the corrected slip: validates when displayMessages is set, numbers the header, writes
	 * each change quantity into the slip quantity, posts stock movements, updates and commits or
	 * rolls back, then prints copies when print is set and the commit succeeded.
	 */
	public void doCorrectSlip(boolean print, boolean displayMessages)
	{
		// The whole process ends here when the user context reports no key attached.
		if (!userContext.isKeyAttached())
		{
			System.exit(0);
		}

		if (updating)
		{
			LatteOut.println("DoCorrectSlip: going to wait on doingF12 to clear");
		}
		// wait for previous run to complete
		while (updating)
		{
			pause();
		}

		saveSucceeded = true;

		// Totals are refreshed and the note trimmed before validation so the header reflects the
		// current rows.
		onRefresh2();
		trimNote();

		slipDateField.setDate2(new Date(System.currentTimeMillis()));

		// The destination and quantity checks below run only with displayMessages; without it the
		// save goes ahead unchecked.
		if (displayMessages)
		{

			LatteOut.println("prePackFlag = " + prePackFlag);

			if (toStoreField.getValue() == null)
			{
				java.lang.Object[] options =
				{
					LABundle.getLAString(90)
				};
				JOptionPane.showOptionDialog(null, LABundle.getLAString(91), LABundle.getLAString(92), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
				return;
			}

			// A zero or negative destination id is rejected with the same message as a missing
			// one.
			if (toStoreField.getInt() <= 0)
			{
				// error, cant create anything less than zero.
				java.lang.Object[] options =
				{
					LABundle.getLAString(90)
				};
				JOptionPane.showOptionDialog(null, LABundle.getLAString(91), LABundle.getLAString(92), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
				return;
			}

			// Example: FROMSTORE 5 and TOSTORE 5 give the own-store error and the save stops.
			if (fromStoreField.getInt() == toStoreField.getInt())
			{
				// error, cant send stock to our own store
				java.lang.Object[] options =
				{
					LABundle.getLAString(90)
				};
				JOptionPane.showOptionDialog(null, LABundle.getLAString(93), LABundle.getLAString(94), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
				return;
			}

			// Scans rows from last to first for any nonzero change quantity and stops at the
			// first; if every row's change is zero, nothing would move and the save stops with an
			// error.
			int quantitiesPresent = 0;
			if (!prePackFlag)
			{

				for (int i = detailGrid.getRowCountMinusOne() - 1; i >= 0; i--)
				{

					Integer rowId = detailGrid.getRowId(i);

					if (detailGrid.getDatum(rowId, changeQtyField).getInt() != 0)
					{
						quantitiesPresent = 1;
						break;
					}
				}
			}
			else
			{

				for (int i = prepackGrid.getRowCountMinusOne() - 1; i >= 0; i--)
				{

					Integer rowId = prepackGrid.getRowId(i);

					if (prepackGrid.getDatum(rowId, prePackChangeQty).getInt() != 0)
					{
						quantitiesPresent = 1;
						break;
					}
				}
			}
			if (quantitiesPresent == 0)
			{
				java.lang.Object[] options =
				{
					LABundle.getLAString(90)
				};
				JOptionPane.showOptionDialog(null, LABundle.getLAString(95), LABundle.getLAString(96), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
				return;
			}
		}

		// The header gets ORG_ID from SLIPS_ID and a new INSLIPNUM from nextSerialNumber for this
		// store and slip type; that serial number is allocated only after validation passes.
		refreshGrid();
		orgIdField.setValue(slipIdField.getValue());
		slipIdField.getInt();
		inSlipNumField.setValue(new Long(nextSerialNumber(storeNumber, 6, slipTypeField.getInt(), 1)));
		prePackFlagField.setBoolean2(prePackFlag);

		// From here until posting ends, beforeDelete and beforeUpdate accept source-row deletion
		// and negative quantities.
		loadingDetail = true;

		// Defaults for the posting below; each branch replaces them with the number and type for
		// the slip direction.
		long movingSlip = inSlipNumField.getLong();
		int slipSecurity = slipTypeField.getInt();

		int quantityPresent = 0;

		if (prePackFlag)
		{
			for (int i = prepackGrid.getRowCountMinusOne() - 1; i >= 0; i--)
			{

				Integer rowId = prepackGrid.getRowId(i);

				if (prepackGrid.getDatum(rowId, prePackChangeQty).getInt() == 0)
				{
					prepackGrid.isRowPresent(rowId);
				}
			}

			// Each prepack row's slip quantity becomes its change quantity, so the prepack
			// postings record the net difference from the source slip.
			for (int i = 0; i < prepackGrid.getRowCountMinusOne(); i++)
			{

				LatteOut.println(" ");
				LatteOut.println("i = " + i);

				Integer rowId = prepackGrid.getRowId(i);

				LatteOut.println("rowKey = " + rowId);

				prepackGrid.setValue(rowId, prePackSlipQty, prepackGrid.getDatum(rowId, prePackChangeQty).getValue(), true, true);
			}

			slipSecurity = slipTypeField.getInt();
			// Slip type 3 posts prepacks negatively against OUTSLIPNUM and type 4 positively
			// against INSLIPNUM; any other type posts nothing here before explodePrepacks runs.
			if (slipSecurity == 3)
			{
				movingSlip = outSlipNumField.getLong();
				postPrepacksNegative(storeNumber, 5, movingSlip, slipSecurity);
			}
			else if (slipSecurity == 4)
			{
				movingSlip = inSlipNumField.getLong();
				postPrepacks(storeNumber, 6, movingSlip, slipSecurity);
			}

			explodePrepacks();
		}
		else
		{

			for (int i = detailGrid.getRowCountMinusOne() - 1; i >= 0; i--)
			{

				Integer rowId = detailGrid.getRowId(i);

				if (detailGrid.getDatum(rowId, changeQtyField).getInt() == 0)
				{
					detailGrid.isRowPresent(rowId);
				}
			}
		}

		// The stock manager is opened on first use and reused afterwards.
		if (stockManager == null)
			openStockManager();

		// Posting loop over item rows: the slip quantity is replaced by the change quantity, then
		// one stock change per row. Type 3 negates it and uses move 12 with OUTSLIPNUM, type 4
		// uses move 13 with INSLIPNUM, and other types post with move 0. Example: change 5 on type
		// 3 posts -5.
		for (int i = 0; i < detailGrid.getRowCountMinusOne(); i++)
		{
			Integer rowId = detailGrid.getRowId(i);
			detailGrid.setValue(rowId, slipQtyField, detailGrid.getDatum(rowId, changeQtyField).getValue(), true, true);

			int quantity = detailGrid.getDatum(rowId, slipQtyField).getInt();
			int lineNo = detailGrid.getDatum(rowId, lineNoField).getInt();
			int moveType = 0;

			if (slipSecurity == 3)
			{
				quantity = quantity * -1;
				movingSlip = outSlipNumField.getLong();
				moveType = 12;
			}
			else if (slipSecurity == 4)
			{
				movingSlip = inSlipNumField.getLong();
				moveType = 13;
			}

			slipSecurity = slipTypeField.getInt();

			// The manager's permissions are swapped for this form's for the call and restored
			// afterwards, so later callers see the manager's own permissions again.
			com.qualavan.security.Permissions slipState = stockManager.getPermissions();

			stockManager.setPermissions(permissions);

			// changeStockChecked reports the quantity it applied; any shortfall or excess clears
			// saveSucceeded, which later forces a rollback.
			if (stockManager.changeStockChecked(storeNumber, detailGrid.getDatum(rowId, itemIdField).getInt(), quantity, moveType, movingSlip,
				slipSecurity, lineNo, prePackFlag) != quantity)
			{
				saveSucceeded = false;
			}
			stockManager.setPermissions(slipState);
		}

		// Row rules return to normal and the header totals are recomputed from the rewritten
		// quantities.
		loadingDetail = false;

		onRefresh2();

		// commitAttempt is tried up to three times. Only a result of 1, with every stock move
		// complete, leads to commit; otherwise everything is rolled back.
		int tryCommit = 0;
		int tries = 3;

		for (int i = 0; i < tries; i++)
		{
			if (tryUpdate() == 1)
			{
				tryCommit = 1;
				break;
			}
		}

		boolean ok = false;

		// commit reports success; printing below happens only when it returns true, so a
		// rolled-back slip is never printed.
		if (tryCommit == 1 && saveSucceeded)
		{
			ok = commit();
		}
		else
		{

			rollback();
			ok = false;
		}

		// Any exception from the printing steps is swallowed here, after commit, so print failures
		// never undo the save.
		try
		{

			if (ok)
			{
				if (print)
				{
					// Driver printing runs printOutSlip2 once per copy; a failure is logged and
					// stops the remaining copies.
					if (useDriver)
					{
						try
						{
							for (int c = 0; c < copies; c++)
							{
								printOutSlip2();
							}
						}
						catch (Exception e)
						{
							LatteOut.println("Exception x = " + e);
							e.printStackTrace();
						}
					}
					else
					{
						// Report printing: the report is loaded by name, failure shows a message
						// dialog, and nothing prints while report is null.
						Report report = null;
						try
						{
							report = Report.load(reportName);

						}
						catch (Exception e)
						{
							LatteOut.println("OutSlipForm report load exception = " + e);
							new MessageDialog(e.toString()).show();
						}

						if (report != null)
						{
							Query query = report.getQuery();

							// The report runs on reportConnection, opened on first use, with a
							// condition limiting it to this slip's SLIPS_ID; print data is not
							// reused, so each run queries afresh.
							if (reportConnection == null)
							{
								openReportDatabase();
							}

							query.setDatabase(reportConnection);

							Condition condition = new Condition(getField("SLIPS_ID"));
							condition.setExpression(getField("SLIPS_ID").getObject2());
							report.addCondition(condition);
							report.setReusePrintData(false);

							// The job prints once per copy with no print dialog; a
							// PrinterException is logged and ends the remaining copies.
							PrinterJob job = PrinterJob.getPrinterJob();
							report.getPageFormat();
							job.setPageable(new ReportPageable(report));

							try
							{
								for (int c = 0; c < copies; c++)
								{
									job.print();
								}
							}
							catch (PrinterException pe)
							{
								LatteOut.println(pe.toString());
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
		}

		// With messages on, the form saved from onAction12 is opened again, including after a
		// validation failure returns early.
		if (displayMessages)
		{
			openForm(printCallback);
		}
	}


	/**
	 * Starts numbering at storeNumber times 10,000,000 plus 1, computed as a long so large store
	 * numbers do not overflow int; example store 12 gives 120000001. If the highest INSLIPNUM for
	 * this store and securityMode type is at or above that, the result is one more, e.g. 120000457
	 * gives 120000458.
	 */
	@Override
	protected long firstSerialNumber(int storeNumber, int securityMode, int slipSecurity)
	{
		long rv = storeNumber * 10000000L + 1;
		String query = "SELECT MAX(INSLIPNUM) FROM SLIPS WHERE STORES_ID = " + Integer.toString(storeNumber) + " AND SLIPTYPE = " + new Integer(securityMode).toString();

		Statement stmt = null;
		try
		{
			stmt = database.createStatement();
			ResultSet results = stmt.executeQuery(query);

			// A missing result set, no row or a null maximum returns the base number; the finally
			// block still closes the statement.
			if (results == null) return rv;
			if (!results.next()) return rv;

			String temp = results.getString(1);

			if (temp == null) return rv;

			temp = new String(temp.trim());

			// The maximum is parsed from its trimmed text; non-numeric text throws
			// NumberFormatException, which this catch does not handle.
			long max = new Long(temp).longValue();

			if (max >= rv) rv = max + 1;

			stmt.close();

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			DatabaseConnection.closeStatement(stmt);
		}
		return rv;
	}

	/**
	 * Saves the header data set with all three save2 flags set; a failure is only logged.
	 */
	@Override
	protected void prepareData()
	{
		try
		{
			slipsTable.save2(true, true, true);

		}
		catch (Exception e)
		{
			LatteOut.println("Clear values exception = " + e);
			e.printStackTrace();
		}

	}

	/**
	 * Reloads the current row without refresh. It then sets stationMismatch when STATION equals
	 * stationNumber, and otherwise saves with prepareData.
	 */
	protected void updateStationRow()
	{
		try
		{
			// A failed reload is only logged, and the station test below then uses whatever values
			// the field already holds.
			slipsTable.selectWithRetryNoRefresh();
		}
		catch (Exception e)
		{
			LatteOut.println("update row with station exception = " + e);
		}

		if (stationNumber == stationField.getInt())
		{
			stationMismatch = true;
		}
		else prepareData();
	}

	/**
	 * Secondary text for the document is the in-slip number.
	 */
	@Override
	protected String getSecondaryText()
	{
		return inSlipNumField.getString();
	}

	/**
	 * The document is referenced by its SLIPS_ID value.
	 */
	@Override
	protected Value getDocumentReference()
	{
		return slipIdField.getValue();
	}


	/**
	 * Opens the proposed-slips window with a yellow border, a clone of this form's permissions and
	 * filtering turned off; if construction throws, the failure is logged and nothing is
	 * activated.
	 */
	void openPropSlip()
	{

		try
		{
			propSlip = new ProposedSlips(database, documentType, helpBroker, userContext, currentFormType,  Color.yellow, (com.qualavan.security.Permissions) permissions.clone());
		}
		catch (Exception e)
		{
			LatteOut.println("Exception opening doPropSlip..");
			return;
		}

		propSlip.setFilterEnabled(false);
		propSlip.activate();
	}
	/**
	 * Header data-set listener: allowInsert builds a new slip from the source SlipForm, and
	 * allowUpdate copies the employee id into the header.
	 */
	private class SlipSaveListener extends QueryListenerAdapter
	{
		public SlipSaveListener()
		{}

		@Override
		protected boolean allowInsert()
		{

			// A new slip takes the current time as its date and the form's own store, station and
			// slip type.
			slipDateField.setDate2(new Date(System.currentTimeMillis()));

			// Store and station come from this form's store and station, not from the source slip.
			storesIdField.setInt2(storeNumber);

			stationField.setInt2(stationNumber);

			slipTypeField.setValue(new Integer(slipType));

			// SLIPNUMSCRN shows a previewSerialNumber for display; doCorrectSlip assigns the saved
			// INSLIPNUM separately with nextSerialNumber.
			slipNumScreenField.setValue(new Long(previewSerialNumber(storeNumber, 6, slipTypeField.getInt(), 1)));

			employeeIdField.setInt2(userContext.getSecurityLevel());

			// Out-slip number, destination, origin and reference come from the source slip.
			outSlipNumField.setLong2(slipDocument.getOutSlipNum());
			toStoreField.setInt2(slipDocument.getToStoreNum());
			fromStoreField.setInt2(slipDocument.getFromStoreNum());
			slipRefField.setString2(slipDocument.getSlipRef());

			// Type 3 appends the out-slip number to the note text and type 4 appends the source
			// in-slip number; other types add nothing.
			if (slipType == 3)
			{
				appendText(LABundle.getLAString(88) + outSlipNumField.getString());
			}
			else if (slipType == 4)
			{
				appendText(LABundle.getLAString(89) + slipDocument.getInSlipNum());
			}

			if (!prePackFlag)
			{
				// Source items become grid rows; each row's original quantity is then set to its
				// loaded slip quantity, so changes start at zero. Example: a source line of 10
				// edited to 7 gives a change of -3.
				ItemsVector itemsVector = slipDocument.buildItems();

				applyDetails(toDetails(itemsVector));

				// Records how many rows came from the source so beforeDelete can protect them.
				preDetailRowCount = detailGrid.getRowCountMinusOne();

				for (int i = 0; i < preDetailRowCount; i++)
				{
					Integer rowId = detailGrid.getRowId(i);
					detailGrid.setValue(rowId, originalQtyField, detailGrid.getDatum(rowId, slipQtyField).getValue(), false, true);
				}
			}
			else
			{

				// Prepack source lines load into prepackGrid, and each row's original prepack
				// quantity is copied from its slip quantity in the same way.
				PrePackList prePackList = slipDocument.buildDetailRecords();
				refreshFromList(prePackList);

				prePackDetailRowCount = prepackGrid.getRowCountMinusOne();

				for (int i = 0; i < prePackDetailRowCount; i++)
				{
					Integer rowId = prepackGrid.getRowId(i);
					prepackGrid.setValue(rowId, prePackOriginalQty, prepackGrid.getDatum(rowId, prePackSlipQty).getValue(), false, true);
				}
			}

			return true;

		}

		/**
		 * Before each header update the employee id shown in the employees block is copied into
		 * SLIPS.EMPLOYEES_ID; the update is never refused.
		 */
		@Override
		protected boolean allowUpdate()
		{
			Value empId = employeesTable.findColumn("EMPLOYEES_ID").getValue();
			getField("EMPLOYEES_ID").setValue(empId);
			return true;
		}

		protected void onDocumentUpdate()
		{
			LatteOut.println("Document listener update");
		}

		@Override
		protected void onUpdate()
		{
			LatteOut.println("Document listener afterUpdate");
		}

	}
	/**
	 * Item-grid listener that fills new rows from a scanned key, keeps source rows from being
	 * deleted, checks quantity edits and keeps each row's change, price and VAT figures current.
	 */
	private class DetailRowListener extends QueryListenerAdapter
	{
		/**
		 * Resolves the scanned value to an item id; 0 means no item and the row is refused.
		 */
		@Override
		protected boolean beforeInsert(Integer rowKey)
		{
			Object value = detailGrid.getDatum(rowKey, scanField).getObject2();

			long pItemId = 0;

			pItemId = addItemByKey(value);

			if (pItemId == 0)
			{
				return false;
			}

			// The row is tied to its item, the current slip id and this form's store before
			// numbering.
			detailGrid.setValue(rowKey, scanField, value, false, false);
			detailGrid.setValue(rowKey, itemIdField, new Long(pItemId), false, false);
			detailGrid.setValue(rowKey, slipsIdDetField, slipIdField.getValue(), false, false);
			detailGrid.setIntValue(rowKey, storesIdDetField, storeNumber, false, false);

			// The line number is the grid value read with argument 2 plus one; for example 7 gives
			// 8.
			Value lineNo = detailGrid.getValue(2, lineNoField);
			lineNo.setInt(lineNo.getInt() + 1);

			detailGrid.setValue(rowKey, lineNoField, lineNo, true, false);

			// Quantity is 1 unless presetQuantity supplies currentQuantity.
			if (!presetQuantity)
			{
				detailGrid.setIntValue(rowKey, slipQtyField, 1, false, false);
			}
			else
			{
				detailGrid.setIntValue(rowKey, slipQtyField, currentQuantity, false, false);
			}

			// Change quantity for a new row is its slip quantity minus its original quantity.
			detailGrid.setIntValue(rowKey, changeQtyField, detailGrid.getDatum(rowKey, slipQtyField).getInt()- detailGrid.getDatum(rowKey, originalQtyField).getInt(), false, false);

			Object inValue = detailGrid.getDatum(rowKey, itemIdField).getObject2();
			PriceRecord inRec;

			// Price record for the item; SLPITEMVATP is filled from its getCost value, and the
			// list price from it unless useItemPrice selects the ITEMS lookup.
			inRec =  getPriceRecord(detailGrid.getDatum(rowKey, itemIdField).getInt(), 0L, 1);
			if (useItemPrice)
				detailGrid.setValue(rowKey, slipLstPriceField, database.lookupValue("ITEMS", "ITEMS_ID", "ITEMPRICE", inValue), false, false);
			else
				detailGrid.setDoubleValue(rowKey, slipLstPriceField, inRec.getPrice(), false, false);

			detailGrid.setDoubleValue(rowKey, slpItemVatpField, inRec.getCost(), false, false);

			// Net price is set equal to the list price; extended price and VAT follow, e.g. 20.00
			// times 3 = 60.00, and at factor 0.24 VAT 14.40.
			double netPriceLocal = detailGrid.getDatum(rowKey, slipLstPriceField).getDouble();
			detailGrid.setDoubleValue(rowKey, netPriceField, netPriceLocal, false, false);
			double extPriceLocal = netPriceLocal * detailGrid.getDatum(rowKey, slipQtyField).getInt();
			detailGrid.setDoubleValue(rowKey, extPriceField, extPriceLocal, false, false);
			double extVatLocal = extPriceLocal * detailGrid.getDatum(rowKey, slpItemVatpField).getDouble();
			detailGrid.setDoubleValue(rowKey, extVatField, extVatLocal, false, false);

			return true;
		}

		@Override
		protected void afterInsert(Integer rowKey)
		{
		}

		/**
		 * Rows below preDetailRowCount came from the source slip and can be deleted only while
		 * doCorrectSlip is posting; added rows can always be deleted.
		 */
		@Override
		protected boolean beforeDelete(Integer rowKey)
		{
			if (detailGrid.getRowIndex(rowKey) < preDetailRowCount)
			{
				if (!loadingDetail) return false;
				else return true;

			}
			return true;
		}

		/**
		 * Refuses negative quantities outside posting, then lets confirmQuantity veto the value,
		 * then recomputes the row. Example: original 10 edited to 12 gives change 2, and at net
		 * 20.00 an extended price of 240.00.
		 */
		@Override
		protected boolean beforeUpdate(Integer rowKey)
		{

			if (detailGrid.getDatum(rowKey, slipQtyField).getInt() < 0)
			{
				if (!loadingDetail) return false;
			}

			int inDatum = detailGrid.getDatum(rowKey, slipQtyField).getInt();

			if (!confirmQuantity(inDatum))
			{
				return false;
			}

			detailGrid.setIntValue(rowKey, changeQtyField, detailGrid.getDatum(rowKey, slipQtyField).getInt()- detailGrid.getDatum(rowKey, originalQtyField).getInt(), false, false);

			double netPriceLocal = detailGrid.getDatum(rowKey, slipLstPriceField).getDouble();
			detailGrid.setDoubleValue(rowKey, netPriceField, netPriceLocal, false, false);
			double extPriceLocal = netPriceLocal * detailGrid.getDatum(rowKey, slipQtyField).getInt();
			detailGrid.setDoubleValue(rowKey, extPriceField, extPriceLocal, false, false);
			double extVatLocal = extPriceLocal * detailGrid.getDatum(rowKey, slpItemVatpField).getDouble();
			detailGrid.setDoubleValue(rowKey, extVatField, extVatLocal, false, false);
			return true;
		}

		/**
		 * A reset of the item query recomputes the header totals.
		 */
		@Override
		protected void onReset()
		{
			onRefresh2();
		}
	}

} // end of class
