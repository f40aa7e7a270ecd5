/*
 * Builds and runs the form for stock adjustment documents: a header block, lookup blocks for the
 * employee and adjust type, and two line grids, one for single items and one for pre-packs, of
 * which only one is shown. The constructor also reads the print settings and may load a print
 * driver class by name. findRecord and filterByDate each replace the conditions on adjustQuery,
 * the form's own data set, so whichever ran last decides what the print and browse methods read.
 * onCustomAction prints the current adjust through the driver: a header, then one detail call per
 * line, then a footer. The import path (applyConditions, matchRecord, insertRecord) adds header
 * and line rows not yet on file, and changes stock for each line it inserts.
 */
package com.teldelix.docs.Adjusts.m;

import java.util.Vector;
import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.qualavan.util.ClassFinder;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocumentForm;
import com.teldelix.drivers.AbstractPrintAdjust;
import com.teldelix.drivers.AbstractPrintPrePackAdjust;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PriceLine;

import java.awt.Color;
import java.sql.Date;

import javax.help.HelpBroker;


/**
 * Every constructor ends in the longest one, which does all of the setup; the others only fill in
 * a default title, the standard table names or the prepack flags. Grids, config and query members
 * such as detailGrid, docsConfig, query, tableName and values are inherited from DocumentForm.
 */
public class AdjustDocument extends DocumentForm
{
  protected FormColumn adjustNumColumn;
  protected FormColumn adjustTypeIdColumn;
  protected String brandTitle;
  protected boolean categoryWritten;
  protected String colorTitle;
  protected com.qualavan.db.Table colorsTable;
  /**
   * Number of copies read from the adjust or ppadjust print settings in the constructor.
   */
  protected int copies;
  protected Condition dateCondition2;
  protected String detailBrand;
  protected String detailColor;
  protected double detailPrice;
  protected String detailSize;
  protected FormColumn detailStoreIdColumn;
  protected String detailStyle;
  /**
   * False only when a driver is wanted and ClassFinder cannot find its class; true when the class
   * is found or when no driver is wanted.
   */
  protected boolean driverFound;
  protected FormColumn eanColumn;
  protected String exportFolder;
  protected FormColumn exportGlColumn;
  /**
   * Passed as the spacing argument to every column and block built in the constructor.
   */
  protected java.awt.Insets fieldFont = new java.awt.Insets(2, 2, 2, 2);
  protected double footerAmount;
  /**
   * The mode given to the constructor; addExtraToolbar compares it with the mode numbers that
   * allow the check/uncheck action.
   */
  protected int formMode;
  protected FormBlock headerBlock;
  protected FormColumn itemCodeColumn;
  protected FormColumn itemCostColumn;
  protected FormColumn notesColumn;
  protected FormColumn numBartsColumn;
  protected FormColumn ppAdjTotColumn;
  protected FormColumn ppAdjTotCostColumn;
  protected FormColumn ppNumBartsColumn;
  protected FormColumn prepackFlagColumn;
  protected FormColumn prepackIdColumn;
  protected FormColumn prepackLineIdColumn;
  protected FormColumn prepackLineNoColumn;
  protected FormColumn prepackStoreColumn;
  protected FormColumn prepackStyleColumn;
  protected int rowCount;
  protected FormColumn secSizeColumn;
  protected String secSizeTitle;
  protected com.qualavan.db.Table secSizesTable;
  protected Vector sizeValues;
  protected com.qualavan.db.Table sizesTable;
  protected FormColumn storeIdColumn;
  protected FormColumn styleIdColumn;
  /**
   * useSizeLabels and useSecSizeLabels are read only in the constructor, where they choose which
   * label set the style, color and size columns get; useSizeLabels wins when both are true.
   */
  protected boolean useSecSizeLabels;
  protected boolean useSizeLabels;
  protected com.qualavan.db.Table vendorsTable;
	
	
	/**
	 * Default value of the header's ADJDATE column, fixed when the form is created.
	 */
	Date today = new Date(System.currentTimeMillis());
	/**
	 * Default value of the header's DLM column.
	 */
	Date epochDate = new Date(0);
	
	/**
	 * Set to the form's own data set at the end of the constructor, and shared by findRecord,
	 * filterByDate, the hasFirstRecord/hasCurrentRecord pair and the header lookup in
	 * insertRecord.
	 */
	UpdatableQuery adjustQuery = null;
	
	private FormBlock employeeTable;
	private FormBlock adjustTypeTable;
	
	/**
	 * Copied from the permissions before they are cleared; decides which price or cost columns get
	 * the flag that goes with cost access.
	 */
	boolean useCost = false;
	/**
	 * Copied from the permissions before they are cleared; enables the check/uncheck action in
	 * addExtraToolbar.
	 */
	boolean editable2 = false;
	
	String adjustTableName = null;
	String adjustIdName = null;
	String dateFieldName = null;
	String detailTableName = null;	
	String prepackTableName = null;
	
	/**
	 * 3 for an item adjust, 19 when prepackMode is set; returned by getDefaultMode and passed to
	 * changeStock and getPrePackQuantity when imported lines are inserted.
	 */
	int printType = 0;
	
	boolean prepackMode = false;

	String reportName = null;
	String driverName = null;

	/**
	 * Boolean read from the adjust.useDriver or ppadjust.useDriver setting; the constructor
	 * unboxes it to decide whether to load a driver.
	 */
	Boolean useDriver = null;

	AbstractPrintAdjust printDriver = null;
	AbstractPrintPrePackAdjust prepackPrintDriver = null;

	FormColumn adjustIdColumn;
	FormColumn itemColumn;
	FormColumn auditMarkColumn;
	FormColumn spareColumn;

	FormColumn lastNameColumn;
	FormColumn firstNameColumn;

	FormColumn pendingFlagColumn;
	FormColumn linePriceColumn;
	FormColumn spareIdColumn;
	FormColumn orgIdColumn;


	FormColumn stationColumn;
	FormColumn adjTotalColumn;
	FormColumn adjTotalCostColumn;
	FormColumn vatColumn;

	FormColumn adjustLineIdColumn;
	FormColumn spareLineColumn;

	FormColumn itemVatColumn;
	FormColumn vendNameColumn;
	
	/**
	 * Set to true by runHeaderQuery once it has tried to prepare the select, whether or not the
	 * prepare succeeded.
	 */
	boolean conditionsApplied = false;

	Condition headerCondition = null;
	Condition glCondition = null;
	Condition dateCondition = null;

	boolean glFilterApplied = false;

	/**
	 * The five conditions below are rebuilt on each applyConditions call, for the table named by
	 * tableName.
	 */
	Condition headerKeyCondition;
	Condition orgCondition;
	Condition lineKeyCondition;
	Condition lineAdjustCondition;
	Condition lineNoCondition;

	/**
	 * Value bound into lineAdjustCondition; insertRecord sets it to the header id it found before
	 * it selects a line, so the line query matches that header.
	 */
	Value adjustIdValue = new Value(new Integer(0));
	/**
	 * lastStoreId and lastAdjustId are compared with each imported line's store and adjust id;
	 * insertRecord looks the header up again when either one differs.
	 */
	int lastStoreId = 0;
	int lastAdjustId = 0;
	/**
	 * Id of the header that insertRecord last found; 0 means no header was found, and the line is
	 * skipped.
	 */
	int currentAdjustId = 0;

	/**
	 * Copy of the prepackAdjust argument; picks the grid, the print driver and the totals used
	 * when printing.
	 */
	boolean usePrepack = false;

	/**
	 * Gets the matched header's ADJDATE value each time insertRecord finds a header.
	 */
	Value adjustIdHolder = new Value();

	/**
	 * Item adjust with the default title and the standard ADJUST, ADJDET and ADJPPDET tables.
	 */
	public AdjustDocument (
		DatabaseConnection conn,
		int mode,
		HelpBroker helpBroker,
		LicensedAction itemEditor,
		int maxItemsLevel,
		Color titleColor,
		Permissions userPermissions) throws Exception
	{

		this(conn, mode, helpBroker, itemEditor, maxItemsLevel,
				titleColor, userPermissions, LABundle.getLAString(43), false);
	}

	/**
	 * Default title, with the prepack choice left to the caller and the standard table names.
	 */
	public AdjustDocument (
		DatabaseConnection conn,
		int mode,
		HelpBroker helpBroker,
		LicensedAction itemEditor,
		int maxItemsLevel,
		Color titleColor,
		Permissions userPermissions,
		boolean prepackAdjust) throws Exception
	{

		this(conn, mode, helpBroker, itemEditor, maxItemsLevel,
				titleColor, userPermissions, LABundle.getLAString(43), prepackAdjust,"ADJUST",
				"ADJUST_ID","ADJDET","ADJPPDET","ADJUSTNUM", false);
	}

	/**
	 * Caller's title, item adjust, standard table names.
	 */
	public AdjustDocument (
		DatabaseConnection conn,
		int mode,
		HelpBroker helpBroker,
		LicensedAction itemEditor,
		int maxItemsLevel,
		Color titleColor,
		Permissions userPermissions,
		String title) throws Exception
	{

		this(conn, mode, helpBroker, itemEditor, maxItemsLevel,
				titleColor, userPermissions, title, false);
	}

	/**
	 * Caller's title and prepack choice, standard table names, prepackMode false.
	 */
	public AdjustDocument (
		DatabaseConnection conn,
		int mode,
		HelpBroker helpBroker,
		LicensedAction itemEditor,
		int maxItemsLevel,
		Color titleColor,
		Permissions userPermissions,
		String title, boolean prepackAdjust) throws Exception
	{

		this(conn, mode, helpBroker, itemEditor, maxItemsLevel,
				titleColor, userPermissions, title, prepackAdjust,"ADJUST",
				"ADJUST_ID","ADJDET","ADJPPDET", "ADJUSTNUM", false);
	}
	
	/**
	 * dateFieldName names the header column that is later read as the adjust number
	 * (adjustNumColumn), not a date column. prepackAdjust chooses the visible grid, the totals and
	 * the print settings; prepackMode only sets printType.
	 */
	public AdjustDocument (
		DatabaseConnection conn,
		int mode,
		HelpBroker helpBroker,
		LicensedAction itemEditor,
		int maxItemsLevel,
		Color titleColor,
		Permissions userPermissions,
		String title, boolean prepackAdjust,
		String adjustTableName,
		String adjustIdName,
		String detailTableName,
		String prepackTableName,
		String dateFieldName, boolean prepackMode) throws Exception {


		super(conn, title, titleColor, mode, helpBroker, itemEditor,
				maxItemsLevel, prepackAdjust);
		
		this.dateFieldName = dateFieldName;
		this.adjustTableName = adjustTableName;
		this.adjustIdName = adjustIdName;
		this.prepackMode = prepackMode;
		this.detailTableName = detailTableName;
		this.prepackTableName = prepackTableName;
		formMode = mode;
		usePrepack = prepackAdjust;
		
		// Both flags are read before clear is called on the same permissions object, which is then
		// passed on with setPermissions.
		useCost = userPermissions.getCanSeeCosts();
		editable2 = userPermissions.getCanEdit();


		userPermissions.clear();
		setPermissions( userPermissions);

		// Example: prepackMode false gives printType 3, so getDefaultMode returns 3 and imported
		// item lines change stock with type 3.
		if (prepackMode == false) {
			printType = 3;
		} else {
			printType = 19;
		}

		// Columns of the adjust header table. For the four total columns, the flag after fieldFont
		// is true for exactly one of them in each combination: ADJTOT for no cost access and no
		// prepack, ADJTOTCOST for cost access and no prepack, PPADJTOT and PPADJTOTCOST for the
		// two prepack cases. NUMBARTS and PPNUMBARTS split the same way on prepackAdjust.
		FormColumn[] headerColumns = new FormColumn[] {
			new FormColumn(adjustTableName,adjustIdName,true,0,0,false,
					new Integer(0),null,null,false,
					false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.0,0.0,10,1,fieldFont,false,false,0,null),
			new FormColumn(adjustTableName,"DLM",false,0,0,false,
					epochDate,null,null,false,
					false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1,fieldFont,false,false,0,null),
			new FormColumn(adjustTableName,"ORG_ID", false, 1, 0, false,
					new Integer(0), null, null,  false,
					false, true, false, FieldType.INTEGER_RANGE, "", "",
					"helpID", 6, 2, 2, 1, 0.5, 0, 10, 2,
					fieldFont, false, false, 0, null),
			new FormColumn(adjustTableName,dateFieldName,false,0,0,true,
					new Long(0), null, null,  false,
					false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(3), LABundle.getLAString(4),
					"helpID", 6, 1, 2, 1, 0.5, 0, 10, 2,
					fieldFont, true, true, 0, null),
			new FormColumn(adjustTableName,"PREPACKFLAG",false,0,0,
					true,new Boolean(false), null, null,  false,
					false, true, false, FieldType.INTEGER_COMBO, "", "",
					"helpID", 6, 0, 2, 1, 0.5, 0, 10, 2,
					fieldFont, false, false, 0, null),
			new FormColumn(adjustTableName,"STORES_ID", false, 2, 0, true,
					null, null, null,  false,
					false, true, false, FieldType.INTEGER_LOOKUP,
					LABundle.getLAString(5), LABundle.getLAString(6),
					"helpID", 4, 2, 2, 1, 0.5, 0, 10, 2,
					fieldFont, true, true, 0,
					new ColumnRelation("STORES", "STORECODE",
					"STORES_ID")),
			new FormColumn(adjustTableName,"EXPORTGL", false, 0, 0, true,
				new Boolean(false), null,null,  false,
				false, true, false, FieldType.INTEGER_BOX,
				LABundle.getLAString(61), LABundle.getLAString(62),
				"helpID", 6, 0, 2, 1, 0.5, 0, 10, 2,
				fieldFont, true, true, 0,null),
			new FormColumn(adjustTableName, "STATION", false, 0, 0, true,
					null, null, null,  false,
					false, true, false, FieldType.INTEGER_RANGE,
					LABundle.getLAString(51), LABundle.getLAString(52),
					"helpID", 0, 2, 2, 1, 0.5, 0, 10, 2,
					fieldFont, false, false, 0,null),
			new FormColumn(adjustTableName,"ADJDATE", false, 0, 0, true,
					today, null, null,  false,
					false, true, false, FieldType.DATE_COMBO,
					LABundle.getLAString(7), LABundle.getLAString(8),
					"helpID", 6, 2, 2, 1, 0.5, 0, 10, 2,
					fieldFont, true, true, 0,null),
			new FormColumn(adjustTableName, "EMPLOYEES_ID", false, 0, 0,
					true, new Integer(0), null, null,  false,
					false, true, false, FieldType.INTEGER_RANGE,
					LABundle.getLAString(9), LABundle.getLAString(10),
					"helpID", 0, 0, 0, 0, 0.0, 0, 10, 2,
					fieldFont, false, false, 0,null),
			new FormColumn(adjustTableName, "ADJUSTTYPES_ID", false, 0, 0,
					true, new Integer(1), null, null,  false,
					false, true, false, FieldType.INTEGER_RANGE, "", "",
					"helpID", 0, 0, 0, 0, 0.0, 0, 10, 2,
					fieldFont, false, false, 0, null),
			new FormColumn(adjustTableName,"NUMBARTS", false, 0, 0, true,
					null, null, null,  false,
					false, true, false, FieldType.INTEGER_RANGE,
					LABundle.getLAString(11), LABundle.getLAString(12),
					"helpID", 4, 25, 2, 1, 0.5, 0, 10, 2,
					fieldFont, !prepackAdjust, false, 0,null),
			new FormColumn(adjustTableName,"PPNUMBARTS", false, 0, 0, true,
					null, null, null,  false,
					false, true, false, FieldType.INTEGER_RANGE,
					LABundle.getLAString(11), LABundle.getLAString(68),
					"helpID", 4, 25, 2, 1, 0.5, 0, 10, 2,
					fieldFont, prepackAdjust, false, 0,null),
			new FormColumn(adjustTableName,"ADJTOT", false, 0, 0, true,
					new Double(0), null, null,  false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(13), LABundle.getLAString(69),
					"helpID", 6, 25, 2, 1, 0.5, 0, 10, 2,
					fieldFont, (useCost == false) && (prepackAdjust == false), false, 0,null),
			new FormColumn(adjustTableName,"ADJTOTCOST", false, 0, 0, true,
					new Double(0), null, null,  false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(13), LABundle.getLAString(63),
					"helpID", 6, 25, 2, 1, 0.5, 0, 10, 2,
					fieldFont, (useCost == true) && (prepackAdjust == false), false, 0,null),
			// prepack
			new FormColumn(adjustTableName,"PPADJTOT", false, 0, 0, true,
					new Double(0), null, null, false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(13), LABundle.getLAString(69),
					"helpID", 6, 25, 2, 1, 0.5, 0, 10, 2,
					fieldFont, (useCost == false) && (prepackAdjust == true), false, 0,null),
			new FormColumn(adjustTableName,"PPADJTOTCOST", false, 0, 0, true,
					new Double(0), null, null, false,
					false, true, false, FieldType.DOUBLE_FORMAT,
					LABundle.getLAString(13), LABundle.getLAString(69),
					"helpID", 6, 25, 2, 1, 0.5, 0, 10, 2,
					fieldFont, (useCost == true) && (prepackAdjust == true), false, 0,null),
			new FormColumn(adjustTableName, "ADJNOTES", false, 0, 0, true,
					null, null, null,  false,
					false,true, false, FieldType.MEMO_TEXT,
					LABundle.getLAString(15), LABundle.getLAString(16),
					"helpID", 0, 25, 4, 3, 0.5, 0, 10, 1,
					fieldFont, true, true, 0, null)
		};

	
		// Employee lookup block, joined to the header through EMPLOYEES_ID; LASTNAME and NAME
		// later feed the clerk name printed on the header.
		FormColumn[] employeeColumns = new FormColumn[] {
			new FormColumn("EMPLOYEES", "EMPLOYEES_ID", false, 0, 0, true,
					new Integer(0), null, null,  false,
					true, false, false, FieldType.INTEGER_RANGE,
					LABundle.getLAString(9), LABundle.getLAString(10),
					"helpID", 0, 0, 2, 1, 0.5, 0, 10, 2,
					fieldFont, false, false, 0, null),
			new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true,
					null, null, null,  false,
					true, false, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(17), LABundle.getLAString(18),
					"helpID", 0, 0, 2, 1, 0.5, 0, 10, 2,
					fieldFont, true, true, 0, null),
			new FormColumn("EMPLOYEES", "NAME", false, 0, 0, true, null,
					null, null,  false,
					false, true, false, FieldType.SHORT_TEXT, "", "",
					"helpID", 4, 4, 4, 1, 0.5, 0, 10, 2,
					fieldFont, false, false, 0, null),
			new FormColumn("EMPLOYEES", "LASTNAME", false, 0, 0, true,
					null, null, null,  false,
					false, true, false, FieldType.SHORT_TEXT, "", "",
					"helpID",	4, 4, 4, 1, 0.5, 0, 10, 2,
					fieldFont,false, false, 0,null)
		};

		
		// A single adjust type column with a relation that finds the ADJUSTTYPE text from
		// ADJUSTTYPES_ID; the default id is 1.
		FormColumn[] adjustTypeColumns = new FormColumn[] {
			new FormColumn("ADJUSTTYPES", "ADJUSTTYPES_ID", true, 0,
					0, true, new Integer(1), null, null,  false,
					true, false, false,  FieldType.SHORT_TEXT_CHECK,
					LABundle.getLAString(19), LABundle.getLAString(20),
					"helpID", 0, 0, 4, 1, 0.5, 0, 10, 2,
					fieldFont, true, true, 0, 
					new ColumnRelation("ADJUSTTYPES", "ADJUSTTYPE",
					"ADJUSTTYPES_ID"))
		};
	
		
		// Columns of the item line grid. The STYLES, BRANDS, ITEMS, COLORS, SIZES and SECSIZES
		// columns get their values through the links made just after the blocks. The flags taken
		// from the inherited screen settings (purchaseDesc, brandScreen and the like) decide those
		// columns, and LISTPRICE/EXTPRICE against ITMCOST/EXTCOST are paired on !useCost and
		// useCost.
		FormColumn[] detailColumns = new FormColumn[] {
			new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true,
					null, null, null,  false,
					true, false, false, FieldType.INTEGER_RANGE, "", "",
					"helpID", 0, 5, 2, 1, 0.5, 0, 10, 2,
					fieldFont, false, false, 0, null),
			new FormColumn("ITEMS", "EANUPC", false, 0, 0, false,
					null, null, null,  false,
					true, false, false, FieldType.SHORT_TEXT, "", "",
						"helpID", null, false, false, 0, null),
			new FormColumn(detailTableName, adjustIdName, true, 0, 0, true,
					new Integer(0), null, null,  false,
					false, true, false,FieldType.INTEGER_RANGE, "", "",
					"helpID", null, false, false, 0, null),
			new FormColumn(detailTableName, "DLM", false, 0, 0, true, null,
						null, null,  false,
						false, true, false, FieldType.DATE_FIELD, "", "",
						"helpID", null, false, false, 0, null),
			new FormColumn(detailTableName,"LINE_NO",true,0,0,true,
				new Integer(0),null,null,false,
				false,true,false,FieldType.INTEGER_RANGE,
					LABundle.getLAString(21), LABundle.getLAString(22),
					"helpID", null, false, false, 0, null),
			new FormColumn(detailTableName, "STORES_ID", false, 0, 0, true,
					new Integer(0), null, null,  false,
					false, true, false,FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
			new FormColumn(detailTableName, "SCAN", true, 0, 0, true,
						new Integer(0), null, null,  false,
						false, true, false, FieldType.SHORT_TEXT,
						LABundle.getLAString(23), LABundle.getLAString(24),
						"helpID", new Integer(2), false, false, 1, null),
			new FormColumn(detailTableName, "ITEMS_ID", true, 0, 0, true,
				new Integer(0), null, null,  false,
				false, true, false, FieldType.INTEGER_RANGE,
				LABundle.getLAString(25), LABundle.getLAString(26),
				"helpID", new Integer(2), true, false, 0, null),
			new FormColumn("STYLES", "STYLE", false, 0, 0, true, null,
					null, null,  false,
					true, false, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(27), LABundle.getLAString(28),
					"helpID", new Integer(3), true, false, 0, null),
			new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null,
					null, null,  false,
					true, false, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(70), LABundle.getLAString(28),
					"helpID", new Integer(2), purchaseDesc, false, 0, null),
			new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null,
					null, null,  false,
					true, false, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(50), LABundle.getLAString(28),
					"helpID", new Integer(3), brandScreen, false, 0, null),
			new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null,
					null, null,  false,
					true, false, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(53), LABundle.getLAString(54),
					"helpID", new Integer(2), itemCodeScreen, false, 0, null),
			new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true,
					null, null, null,  false,
					true, false, false, FieldType.SHORT_TEXT,
					LABundle.getLAString(55), LABundle.getLAString(56),
					"helpID", new Integer(2), itemDescScreen, false, 0, null),
			new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true,
				null, null, null,  false,
				true, false, false, FieldType.SHORT_TEXT,
				LABundle.getLAString(57),
				LABundle.getLAString(58),
				"helpID", new Integer(2), manufNumScreen, false,
				0, null),
			new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null,  false,
				true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(29), LABundle.getLAString(30),
				"helpID", new Integer(2), colorScreen, false, 0, null),
			new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null,  false,
				true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(31), LABundle.getLAString(32),
				"helpID", new Integer(2), sizeScreen, false, 0, null),
			new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null,  false,
				true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(33), LABundle.getLAString(34),
				"helpID", new Integer(2), secSizeScreen, false, 0, null),
			new FormColumn(detailTableName, "QUANTITY", false, 0, 0, true, null,
				null, null,  false,
				false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(35), LABundle.getLAString(36),
				"helpID", new Integer(1), true, true, 0, null),
			new FormColumn(detailTableName, "LISTPRICE", false, 0, 0, true, null,
				null, null,  false,
				false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(37), LABundle.getLAString(38),
				"helpID", new Integer(2), !useCost, false, 0, null),
			new FormColumn(detailTableName, "ITMCOST", false, 0, 0, true, null,
				null, null,  false,
				false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(64), LABundle.getLAString(65),
				"helpID", null, useCost, false, 0, null),
			new FormColumn(detailTableName, "ITEMVATP", false, 0, 0, true, null,
					null, null, false,
					false, true, false, FieldType.DOUBLE_ALT, "", "",
					"helpID", null, false, false, 0, null),
			new FormColumn(detailTableName, "EXTVAT", false, 0, 0, true, null,
					null, null,	false,
					false, true, false, FieldType.DOUBLE_FORMAT, "", "",
					"helpID", null, false, false, 0, null),
			new FormColumn(detailTableName, "NETPRICE", false, 0, 0, true, null,
				null, null,  false,
				false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(39), LABundle.getLAString(40),
				"helpID", new Integer(2), false, false, 0, null),
			new FormColumn(detailTableName, "EXTPRICE", false, 0, 0, true, null,
				null, null,  false,
				false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(41), LABundle.getLAString(42),
				"helpID", new Integer(2), !useCost, false, 0, null),
			new FormColumn(detailTableName, "EXTCOST", false, 0, 0, true, null,
				null, null,  false,
				false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(66), LABundle.getLAString(67),
				"helpID", new Integer(2), useCost, false, 0, null),
			new FormColumn(detailTableName, "AUDITMARK", false, 0, 0, true,
				new Boolean(false), null, null,  false,
				false, false, false, FieldType.INTEGER_BOX, "", "",
				"helpID", 2, 4, 2, 1, 0.5, 0, 10, 2,
				fieldFont, false, false, 0, null),
		};

		// Runs before the block array is built, which hands prePackColumns to the pre-pack grid.
		buildColumns(prepackTableName, adjustIdName, useCost, false, "");
		
		// The header is keyed by adjustIdName. Both grids are ordered by LINE_NO and tied to the
		// header through adjustIdName, so they follow whichever header row is current.
		FormBlock[] blocks = new FormBlock[] {
			headerBlock = new FormBlock(conn, adjustTableName, false,
					null, null, adjustIdName,
					null, null, 0, 0, 8, 22, 0.0, 0.0, 10, 2, fieldFont, headerColumns, null),
			adjustTypeTable = new FormBlock(conn, "ADJUSTTYPES", true,
					LABundle.getLAString(45), null, "ADJUSTTYPES_ID",
					"ADJUSTTYPES_ID", "ADJUSTTYPES_ID", 0, 0, 4, 2, 0.5, 0.0, 10, 2,
					fieldFont, adjustTypeColumns, null),
			employeeTable = new FormBlock(conn, "EMPLOYEES", true,
					LABundle.getLAString(44), null, "EMPLOYEES_ID",
					"EMPLOYEES_ID", "EMPLOYEES_ID",	4, 0, 2, 2, 0.5, 0.0, 10, 2,
					fieldFont, employeeColumns, null),
			detailGrid = new MultiTableForm(conn, detailTableName, false,
					null, "LINE_NO", adjustIdName, adjustIdName, 0, 3,
					8, 21, 1.0, 1.0, 10, 1, fieldFont, detailColumns, null),
			prePackGrid = new MultiTableForm(conn, prepackTableName, false,
						null, "LINE_NO", adjustIdName, adjustIdName, 0, 3,
						8, 21, 1.0, 1.0, 10, 1, fieldFont, prePackColumns, null)
		};

		// Join chain for the item grid: line to ITEMS, ITEMS to COLORS, SIZES, SECSIZES and
		// STYLES, then STYLES to BRANDS. A column whose table is not on this chain would have no
		// join to take its values through.
		detailGrid.createLink(detailTableName, "ITEMS_ID", "ITEMS", "ITEMS_ID");
		detailGrid.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
		detailGrid.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
		detailGrid.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
		detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
		detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");	
			
		// Join chain for the pre-pack grid: line to PREPACKS, then PREPACKS to STYLES, COLORS and
		// SIZERUN.
		prePackGrid.createLink(prepackTableName, "PREPACKS_ID", "PREPACKS", "PREPACKS_ID");
		prePackGrid.createLink("PREPACKS", "STYLES_ID", "STYLES", "STYLES_ID");
		prePackGrid.createLink("PREPACKS", "COLORS_ID", "COLORS", "COLORS_ID");
		prePackGrid.createLink("PREPACKS", "SIZERUN_ID", "SIZERUN", "SIZERUN_ID");
		
		// hide the grid that does not apply to this kind of adjust
		if (prepackAdjust == false) {
			prePackGrid.setVisible(false);
		} else {
			detailGrid.setVisible(false);
		}
		

		// The blocks are set on the form before any getField or findColumn lookup below.
		setNodes(blocks);


		// Example: with useSizeLabels the style, color, size and second size columns get labels 46
		// to 49; with only useSecSizeLabels the size column keeps its label and the others get 46,
		// 59 and 60.
		if (useSizeLabels) {
			FormColumn tmp = detailGrid.findColumnInTable("STYLES", "STYLE");
			tmp.setLabel(LABundle.getLAString(46));
			tmp = detailGrid.findColumnInTable("COLORS", "COLOR");
			tmp.setLabel(LABundle.getLAString(47));
			tmp = detailGrid.findColumnInTable("SIZES", "SSIZE");
			tmp.setLabel(LABundle.getLAString(48));
			tmp = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
			tmp.setLabel(LABundle.getLAString(49));
		} else if (useSecSizeLabels) {
			FormColumn tmp = detailGrid.findColumnInTable("STYLES", "STYLE");
			tmp.setLabel(LABundle.getLAString(46));
			tmp = detailGrid.findColumnInTable("COLORS", "COLOR");
			tmp.setLabel(LABundle.getLAString(59));
			tmp = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
			tmp.setLabel(LABundle.getLAString(60));
		}

		Class device = null;

		// The adjust.* settings are used for item adjusts and the ppadjust.* settings for pre-pack
		// adjusts; otherwise the two branches do the same steps.
		if (prepackAdjust == false) {
			reportName = docsConfig.getEntry("adjust.report").toString();
			driverName = docsConfig.getEntry("adjust.driver").toString();
			useDriver = (Boolean)docsConfig.getEntry("adjust.useDriver");
			copies = docsConfig.getInt("adjust.copies");
			
			// Loads the driver class named in the settings and opens its port with the inherited
			// port settings. If creating the driver or setting its port throws, the exception is
			// only logged and driverFound stays true.
			if (useDriver.booleanValue() == true) {
				device = new ClassFinder().findClass(driverName);
	
				if (device == null) {
					driverFound = false;
				} else {
					driverFound = true;
					try {
						printDriver = (AbstractPrintAdjust) device.newInstance();
						printDriver.setPort(docportIsCom, lptPort, docBaudRate, usbPort);
					} catch (Exception e) {
						LatteOut.println("Exception opening driver = " + e);
					}

				}
			} else {
				// No driver is wanted, so the form counts as ready to print.
				driverFound = true;
			}

		} else {
			reportName = docsConfig.getEntry("ppadjust.report").toString();
			driverName = docsConfig.getEntry("ppadjust.driver").toString();
			useDriver = (Boolean)docsConfig.getEntry("ppadjust.useDriver");
			copies = docsConfig.getInt("ppadjust.copies");

			if (useDriver.booleanValue() == true) {
				device = new ClassFinder().findClass(driverName);
	
				if (device == null) {
					driverFound = false;
				} else {
					driverFound = true;
					try {
						prepackPrintDriver = (AbstractPrintPrePackAdjust) device.newInstance();
						prepackPrintDriver.setPort(docportIsCom, lptPort, docBaudRate, usbPort);
					} catch (Exception e) {
						LatteOut.println("Exception opening driver = " + e);
					}

				}
			} else {
				driverFound = true;
			}

		}
		
		// Caches the columns used by the print, filter and import methods; getField searches the
		// form's fields and findColumn searches one grid.
		adjustIdColumn = getField(adjustIdName);
		auditMarkColumn = detailGrid.findColumn("AUDITMARK");
		dateColumn = getField("ADJDATE");
		// The header column named by dateFieldName becomes the adjust number passed to the printer
		// and to the stock change.
		adjustNumColumn = getField(dateFieldName);
		prepackFlagColumn = getField("PREPACKFLAG");
		storeIdColumn = getField("STORES_ID");
		adjustTypeIdColumn = getField("ADJUSTTYPES_ID");
		exportGlColumn = getField("EXPORTGL");
		notesColumn = getField("ADJNOTES");
		numBartsColumn = getField("NUMBARTS");
		orgIdColumn = getField("ORG_ID");
		stationColumn = getField("STATION");
		adjTotalColumn = getField("ADJTOT");
		adjTotalCostColumn = getField("ADJTOTCOST");
		vatColumn = getField("VAT");
		adjustLineIdColumn = detailGrid.findColumn(adjustIdName);
		itemCostColumn = detailGrid.findColumn("ITMCOST");
		eanColumn = detailGrid.findColumnInTable("ITEMS","EANUPC");
		extPriceColumn = detailGrid.findColumn("EXTPRICE");
		brandColumn = detailGrid.findColumnInTable("BRANDS","BRAND");
		itemCodeColumn = detailGrid.findColumnInTable("ITEMS","ITEMCODE");
		colorColumn = detailGrid.findColumnInTable("COLORS","COLOR");
		itemIdColumn = detailGrid.findColumn("ITEMS_ID");
		styleColumn = detailGrid.findColumnInTable("STYLES","STYLE");
		itemVatColumn = detailGrid.findColumn("ITEMVATP");
        vendNameColumn = detailGrid.findColumnInTable("STYLES","VENDNAME");
		lineNoColumn = detailGrid.findColumn("LINE_NO");
		listPriceColumn = detailGrid.findColumn("LISTPRICE");
		netPriceColumn = detailGrid.findColumn("NETPRICE");
		quantityColumn = detailGrid.findColumn("QUANTITY");
		secSizeColumn = detailGrid.findColumnInTable("SECSIZES","SECSIZE");
		sizeColumn = detailGrid.findColumnInTable("SIZES","SSIZE");
		detailStoreIdColumn = detailGrid.findColumn("STORES_ID");
		styleIdColumn = detailGrid.findColumnInTable("ITEMS", "STYLES_ID");
		lastNameColumn = employeeTable.findColumn("LASTNAME");
		firstNameColumn = employeeTable.findColumn("NAME");

		ppNumBartsColumn = getField("PPNUMBARTS");
		ppAdjTotColumn = getField("PPADJTOT");
		ppAdjTotCostColumn = getField("PPADJTOTCOST");
		// The names here do not match the columns: prepackIdColumn is the pre-pack grid's
		// STORES_ID, prepackStyleColumn its PREPACKS_ID and prepackStoreColumn its QUANTITY.
		// insertRecord and applyConditions depend on this mapping.
		prepackIdColumn = prePackGrid.findColumn("STORES_ID");
		prepackStyleColumn = prePackGrid.findColumn("PREPACKS_ID");
		prepackStoreColumn = prePackGrid.findColumn("QUANTITY");
		prepackLineIdColumn = prePackGrid.findColumn(adjustIdName);
		prepackLineNoColumn = prePackGrid.findColumn("LINE_NO");
		

		// Runs before the assignments below, which put the item grid's columns back into the
		// shared line fields it has just set.
		initColumnIndexes(adjustIdName);

		// DocumentForm's builders (buildItems, buildPriceLine) read these; GL posting takes the
		// store from the line's level (clientColumn) and the adjust type from its store id
		// (priceList). initColumnIndexes has just pointed the shared line columns at the pre-pack
		// grid, so the detail ones are looked up again here.
		clientColumn = storeIdColumn;
		priceList = adjustTypeIdColumn;
		unitColumn = adjustNumColumn;
		currentDateColumn = dateColumn;
		historyColumn = itemIdColumn;
		categoryIdColumn = detailStoreIdColumn;
		sizeIdColumn = detailGrid.findColumn("QUANTITY");
		// Restore reads, finds and orders the item lines by the item grid's LINE_NO.
		lineNoColumn = detailGrid.findColumn("LINE_NO");
		styleCodeColumn = styleIdColumn;
		colorCodeColumn = detailGrid.findColumnInTable("STYLES","STYLE");
		unitPriceColumn = detailGrid.findColumn("LISTPRICE");
		discountColumn = detailGrid.findColumn("NETPRICE");
		costColumn = itemCostColumn;
		vatPercentColumn = itemVatColumn;

		// Must stay the last step: every later use of adjustQuery expects this data set, and the
		// field is null until this line runs.
		adjustQuery = getDataSet();

	}
	
	/**
	 * In modes 1, 3, 10 and 11 the check/uncheck action follows the edit permission; in any other
	 * mode it is left as it was.
	 */
	@Override
	public void addExtraToolbar(RecordForm form) {
		if ((formMode == 1) || 
				(formMode == 3) || 
				(formMode == 10) || 
				(formMode == 11)) {

			checkUncheckAction.setEnabled(editable2);
		}
	}

	/**
	 * Positions adjustQuery on the requested header and builds the item list from it; returns null
	 * when findRecord gives 0, which also happens for a header whose id value is 0.
	 */
	public ItemsVector createPrintJob(int adjustIdValue) {

		ItemsVector tmp = null;

		// get query to header
		if (findRecord(adjustIdValue) == 0) {
			// record not found
		} else {
			tmp = buildItems();
		}
		
		return tmp;
	}
	
	/**
	 * Replaces every condition on adjustQuery with a single match on the adjust id set by findRecord.
	 * conditionsApplied is set even when prepareSelect throws.
	 */
	private void runHeaderQuery() {
		
		// The condition compares the id column with the column's own value, which findRecord sets
		// with setInt2 just before this runs.
		headerCondition = new Condition(adjustIdColumn);
		headerCondition.setExpression(adjustIdColumn);

		adjustQuery.clearConditions();
		adjustQuery.addCondition(headerCondition);
		// Automatic refresh is turned off, so the caller must select explicitly, as findRecord
		// does with selectWithRetryNoRefresh.
		adjustQuery.setRefreshOnFilter(false);

		try {
			adjustQuery.prepareSelect();
		} catch (Exception x) {
			LatteOut.println("Exception x = " + x);
		}

		conditionsApplied = true;

	}

	/**
	 * Returns the adjust id of the first matching header row, or 0 when no row matches or reading
	 * throws. Example: findRecord(42) returns 42 if header 42 exists and 0 if not. On success it
	 * leaves adjustQuery positioned on that row for the caller to read.
	 */
	public int findRecord(int recordId) {

		adjustIdColumn.setInt2(recordId);

		runHeaderQuery();

		adjustQuery.selectWithRetryNoRefresh();

		int adjustId = 0;
			try {
				if (adjustQuery.next()) {
					adjustId = adjustIdColumn.getInt();
				} else {
					adjustId = 0;
				}
			} catch (Exception x) {
				adjustId = 0;
			}
		
		return adjustId;

	}

	/**
	 * Same lookup as createPrintJob, but builds a PriceLine from the current header instead of an
	 * item list; null when the header is not found.
	 */
	public PriceLine getPrinter(int adjustIdValue) {

		PriceLine tmp = null;

		// get query to header
		if (findRecord(adjustIdValue) == 0) {
			// record not found
		} else {
			tmp = buildPriceLine();
		}

		return tmp;
	}

	/**
	 * 3 for item adjusts and 19 when prepackMode is set.
	 */
	@Override
	protected int getDefaultMode() {
		return printType;
	}

	/**
	 * Selects again with whatever conditions are on adjustQuery and moves to the first row; false
	 * when there is no row or the select or move throws. Call it after filterByDate and before
	 * hasCurrentRecord.
	 */
	public boolean hasFirstRecord() {
		boolean found = false;

		try {
			adjustQuery.selectWithRetryNoRefresh();
			found = adjustQuery.next();
		} catch (Exception x) {
			LatteOut.println("1 Exception x = " + x);
			x.printStackTrace();
			found = false;
		}

		return found;
	}

	/**
	 * Moves adjustQuery on to the next row without selecting again, so it is meant to follow
	 * hasFirstRecord; each call advances one row and returns false at the end or on an exception.
	 */
	public boolean hasCurrentRecord() {
		boolean found = false;

		try {
			found = adjustQuery.next();
		} catch (Exception x) {
			LatteOut.println("2 Exception x = " + x);
			x.printStackTrace();
			found = false;
		}

		return found;

	}
	
	/**
	 * Replaces every condition on adjustQuery with an EXPORTGL match and ADJDATE <= the date given to
	 * filterByDate.
	 */
	private void runLineQuery() {

		// Cleared first, and set again after the prepare step, even when that step throws and is
		// only logged.
		glFilterApplied = false;
		
		glCondition = new Condition(exportGlColumn);
		glCondition.setExpression(exportGlColumn);
		
		dateCondition = new Condition(dateColumn);
		dateCondition.setExpression(dateColumn);
		dateCondition.setOperator("<=");
		
		adjustQuery.clearConditions();
		adjustQuery.addCondition(glCondition);
		adjustQuery.addCondition(dateCondition);
		
		adjustQuery.setRefreshOnFilter(false);

		try {
			adjustQuery.prepareSelect();
		} catch (Exception x) {
			LatteOut.println("Exception x = " + x);
		}

		glFilterApplied = true;
	}
	
	/**
	 * Example: filterByDate(false, d) keeps headers whose EXPORTGL matches false and whose ADJDATE
	 * is on or before d, with the earliest date first and ties ordered by store. The order is set
	 * here, and runLineQuery clears only the conditions, so the order stays in place.
	 */
	public void filterByDate(boolean glFilter,java.sql.Date date) {

		exportGlColumn.setBoolean2(glFilter);
		dateColumn.setDate2(date);

		adjustQuery.clearOrder();
		
		adjustQuery.addOrder(dateColumn);
		adjustQuery.addOrder(storeIdColumn);
		
		runLineQuery();

	}

	/**
	 * Prints the current adjust through the driver chosen in the constructor: one header call, one
	 * detail call per line of the visible grid, then one footer call. The item or pre-pack driver
	 * must already exist, as it is called directly.
	 */
	@Override
	protected void onCustomAction() {

		Date tran_date = dateColumn.getDate();
		String tranNum = adjustNumColumn.getString();
		
        String storeNum = storeIdColumn.getString();
        
		String stationNum = stationColumn.getString();
	
		storeIdObj.toString().trim();
		String stationTot = null;
		// The store number is also sent as the station location.
		String stationLoc = storeNum;

		// The inherited legalName, address1, phone1, fax and storeName values go into the driver's
		// colors, secSizes, sizes, styles and vendors arguments by position.
		String colors = legalName;
		String secSizes = address1;
		String sizes = phone1;
		String styles = fax;
		String vendors = storeName;
		String clerkPrint = "";

		// Example: "Ann" and "Lee" print as "Ann Lee"; a null first name and "Lee" print as "Lee",
		// because the space is added only when something is already there.
		if (firstNameColumn.getString() != null) {
			clerkPrint = firstNameColumn.getString();
		}

		if (lastNameColumn.getString() != null) {
			if (clerkPrint.length() > 0) {
				clerkPrint = clerkPrint + " ";
			}

			clerkPrint = clerkPrint +lastNameColumn.getString();
		}



		// The item driver's header call ends with the adjust date; the pre-pack driver's call
		// takes no date.
		if (usePrepack == false) {
			printDriver.printHeader(
					stationTot,	// stationTot
					tranNum, 	// tranNumber
					stationNum,	// stationNum
					clerkPrint,	// clerk
					stationLoc,	// stationLoc
					employeeTable.findColumn("EMPNUM").getString(),
					colors,		// colors
					secSizes,		// secSizes
					sizes,		// sizes
					styles,		// styles
					null,	// subclasses
					null,		// classes
					colorTitle, 	// colorTitle
					vendors,		// vendors
					brandTitle,	// brandTitle
					null,	// styleTitle
					null,	// vendortitle
					null,	// codeTitle
					secSizeTitle, // secsize title
					tran_date);		// date
		} else {
			LatteOut.println("2 printAdjust()");
			prepackPrintDriver.printHeader(
					stationTot,	// stationTot
					tranNum, 	// tranNumber
					stationNum,	// stationNum
					clerkPrint,	// clerk
					stationLoc,	// stationLoc
					employeeTable.findColumn("EMPNUM").getString(),
					colors,		// colors
					secSizes,		// secSizes
					sizes,		// sizes
					styles,		// styles
					null,	// subclasses
					null,		// classes
					colorTitle, 	// colorTitle
					vendors,		// vendors
					brandTitle,	// brandTitle
					null,	// styleTitle
					null,	// vendortitle
					null,	// codeTitle
					secSizeTitle);	// secsize title
		}

		String title = "";
		String title2 = "";
		String title3 = "";
		String title4 = "";
		String title5 = "";
		double number = 0.0;
		double number2 = 0.0;
		String tmp1 = "";
		String tmp2 = "";
			
		String description = "";
		double price1 = 0.0;
		double price2 = 0.0;
		double ext = 0.0;
		double ext2 = 0.0;

		double tmpPrice = 0.0;
		double tmpPrice2 = 0.0;
		
		String eanUpc = " ";
		String itemCode = " ";

		// The item grid's query is selected again and walked row by row; the lines printed are
		// those that query returns under its current conditions.
		if (usePrepack == false) {
			UpdatableQuery export = detailGrid.getQuery();
			// initColumnIndexes pointed the shared line columns at the pre-pack grid, so the ones
			// both grids have are read from the item grid by name.
			FormColumn quantity = detailGrid.findColumn("QUANTITY");
			FormColumn style = detailGrid.findColumnInTable("STYLES", "STYLE");
			FormColumn color = detailGrid.findColumnInTable("COLORS", "COLOR");
			FormColumn listPrice = detailGrid.findColumn("LISTPRICE");
			FormColumn netPrice = detailGrid.findColumn("NETPRICE");
			FormColumn extPrice = detailGrid.findColumn("EXTPRICE");

			export.selectWithRetry();

			try {

				while (export.next()) {

					tmp1 = quantity.getString();
					String itemId = itemIdColumn.getString();

					// tmp2 is the EAN/UPC code and ext2 below is the item cost; both are sent with
					// each row. The description argument stays an empty string for every row.
					tmp2 = eanColumn.getString();

					itemCode = itemCodeColumn.getString();

					title = style.getString();

					title2 = this.vendNameColumn.getString();

					title3 = color.getString();

					number = listPrice.getDouble();
					tmpPrice = netPrice.getDouble();
					tmpPrice2 = itemVatColumn.getDouble();

					ext = extPrice.getDouble();

					title4 = sizeColumn.getString();
					title5 = secSizeColumn.getString();
					ext2 = itemCostColumn.getDouble();
					
					LatteOut.println("printDetail(");
					printDriver.printDetail(
							itemId,
							tmp1,
							description,
							title,
							title2,
							title3,
							title4,
							title5,
							number,
							tmpPrice,
							tmpPrice2,
							ext,
							ext2,
							tmp2,
							itemCode);
				}
			} catch (Exception x) {
				LatteOut.println("x = " + x);
				x.printStackTrace();
			}
		} else {
			UpdatableQuery export = prePackGrid.getQuery();

			export.selectWithRetry();

			try {
				while (export.next()) {
					// readRowValues refreshes the inherited *Text and *Value fields from the
					// current pre-pack row before they are passed to the driver.
					this.readRowValues();

					LatteOut.println("printDetail()");
					prepackPrintDriver.printDetail(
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

		// The footer reads the header's count, totals and notes. The amounts go through
		// roundToCents, the second amount is 0.0, and the two middle text arguments are empty
		// strings.
		String numBarts = numBartsColumn.getString();

		adjustIdColumn.getValue().toString();

        double amount = roundToCents(adjTotalColumn.getDouble());

        number = adjTotalCostColumn.getDouble();
        
        double amount2 = 0.0;
        
        double cost = roundToCents(number);
        
		title2 = notesColumn.getString();

		title3 = "";
		title4 = "";


		if (usePrepack == false) {
			LatteOut.println("printFooter(");
			printDriver.printFooter(numBarts,amount,amount2,cost,title3,title4,title2);
		} else {
			LatteOut.println("printFooter(");
			// Pre-pack footers use the PPNUMBARTS, PPADJTOT and PPADJTOTCOST columns in place of
			// the item ones.
			prepackPrintDriver.printFooter(ppNumBartsColumn.getString(),roundToCents(ppAdjTotColumn.getDouble()),amount2,roundToCents(ppAdjTotCostColumn.getDouble()),title3,title4,title2);
		}
	}

	/**
	 * Orders the rows written for a table: headers by adjust id, item lines by adjust id and then
	 * line number. For the pre-pack table the order is only cleared.
	 */
	@Override
	protected void prepareWrite() {

		query.clearOrder();

		if (tableName.equals(adjustTableName) == true) {
			query.addOrder(adjustIdColumn);
		} else if (tableName.equals(detailTableName) == true) {
			query.addOrder(adjustLineIdColumn);
			query.addOrder(lineNoColumn);
		}

	}

	/**
	 * Filters the query of the table being loaded. For line tables, adjustQuery is also filtered
	 * so insertRecord can find the header a line belongs to.
	 */
	@Override
	protected void applyConditions() {

		// Header import: the row is matched on STORES_ID and ORG_ID, each condition comparing the
		// column with its own value.
		if (tableName.equals(adjustTableName) == true) {
			headerKeyCondition = new Condition(storeIdColumn);
			headerKeyCondition.setExpression(storeIdColumn);
			
			orgCondition = new Condition(orgIdColumn);
			orgCondition.setExpression(orgIdColumn);
			
			query.clearConditions();
			query.addCondition(headerKeyCondition);
			query.addCondition(orgCondition);
			
			query.setRefreshOnFilter(false);
			
			query.selectWithRetry();
		} else if (tableName.equals(detailTableName) == true) {
			// Item line import: lines are matched on the line's STORES_ID, on adjustIdValue for
			// the adjust id, and on LINE_NO.
			lineKeyCondition = new Condition(detailStoreIdColumn);
			lineKeyCondition.setExpression(detailStoreIdColumn);
			
			lineAdjustCondition = new Condition(adjustLineIdColumn);
			lineAdjustCondition.setExpression(adjustIdValue);
			
			lineNoCondition = new Condition(lineNoColumn);
			lineNoCondition.setExpression(lineNoColumn);
			
			query.clearConditions();
			query.addCondition(lineKeyCondition);
			query.addCondition(lineAdjustCondition);
			query.addCondition(lineNoCondition);
			
			query.setRefreshOnFilter(false);
			
			query.selectWithRetry();
			
			// Sets up the header lookup insertRecord runs for each line: header STORES_ID against
			// the line's STORES_ID, and header ORG_ID against the line's adjust id column.
			headerKeyCondition = new Condition(storeIdColumn);
			headerKeyCondition.setExpression(detailStoreIdColumn);
			
			orgCondition = new Condition(orgIdColumn);
			orgCondition.setExpression(adjustLineIdColumn);
			
			adjustQuery.clearConditions();
			adjustQuery.addCondition(headerKeyCondition);
			adjustQuery.addCondition(orgCondition);
			
			adjustQuery.setRefreshOnFilter(false);
			
			adjustQuery.selectWithRetry();
			
		} else if (tableName.equals(prepackTableName) == true) {
			// Pre-pack import does the same, with the pre-pack grid's STORES_ID, adjust id and
			// LINE_NO columns in place of the item grid's.
			lineKeyCondition = new Condition(prepackIdColumn);
			lineKeyCondition.setExpression(prepackIdColumn);

			lineAdjustCondition = new Condition(prepackLineIdColumn);
			lineAdjustCondition.setExpression(adjustIdValue);
			
			lineNoCondition = new Condition(prepackLineNoColumn);
			lineNoCondition.setExpression(prepackLineNoColumn);
			
			query.clearConditions();
			query.addCondition(lineKeyCondition);
			query.addCondition(lineAdjustCondition);
			query.addCondition(lineNoCondition);
			
			query.setRefreshOnFilter(false);
			
			query.selectWithRetry();
			
			headerKeyCondition = new Condition(storeIdColumn);
			headerKeyCondition.setExpression(prepackIdColumn);
			
			orgCondition = new Condition(orgIdColumn);
			orgCondition.setExpression(prepackLineIdColumn);
			
			adjustQuery.clearConditions();
			adjustQuery.addCondition(headerKeyCondition);
			adjustQuery.addCondition(orgCondition);
			
			adjustQuery.setRefreshOnFilter(false);
			
			adjustQuery.selectWithRetry();
		}
	}

	/**
	 * With storeFilter or masterFilter set, the inherited match runs; otherwise the row goes
	 * straight to insertRecord.
	 */
	@Override
	protected void matchRecord() {
		if (storeFilter) {
			super.matchRecord();
		} else if (masterFilter) {
			super.matchRecord();
		} else {
			insertRecord();
		}
	}

	/**
	 * Imports the record held in values into the table named by tableName. Rows already on
	 * file are left as they are. Every error sets failed and is logged, and it is not rethrown.
	 */
	protected void insertRecord() {

		int store = 0;
		
		int adjustId = 0;
		
		long adjustNum = 0;
    	
		int adjustTypeId = 0;

		if (tableName.equals(adjustTableName) == true) {

			// Copies the imported values into the search columns whose slot is not null; the query
			// conditions built in applyConditions read those columns, so the select that follows
			// looks for this record.
			for (int i = 0; i < nColumns; i++) {
				if (searchFields[i] != null) {
					searchFields[i].setValue(values[i]);
				}
			}
			
			try {
				query.selectWithRetryNoRefresh();
				
				// A header is inserted only when no row matches; a header already on file is left
				// as it is.
				if (query.next() == false) {
					// we store it
					try {
						query.insertRow(readOnly);
						
					} catch (Exception x) {
						failed = true;
						LatteOut.println("Exception 1 Inserting Adjust = " + x);
					}
				} else {
					// it is already stored;
				}
			} catch (Exception x) {
				failed = true;
				LatteOut.println("Exception 2 Inserting Adjust = " + x);
			}
			
		} else if (tableName.equals(detailTableName) == true) {

			for (int i = 0; i < nColumns; i++) {
				if (searchFields[i] != null) {
					searchFields[i].setValue(values[i]);
				}
			}
			store = detailStoreIdColumn.getInt();
			adjustId = adjustLineIdColumn.getInt();
    	
			// The header lookup runs again only when the store or adjust id differs from
			// lastStoreId or lastAdjustId; otherwise currentAdjustId is reused. Example: with both
			// at 0, a line for store 5 triggers the lookup.
			if ((store != lastStoreId) || (adjustId != lastAdjustId)) {
				// find adjust id
				adjustQuery.selectWithRetryNoRefresh();
				try {
					if (adjustQuery.next()) {
						currentAdjustId = adjustIdColumn.getInt();
						adjustIdHolder.setValue(dateColumn.getValue());
						
					} else {
						// header not found
						currentAdjustId = 0;
						LatteOut.println("The adjust header was not found!");
					}
				} catch (Exception x) {
					currentAdjustId = 0;
					failed = true;
					LatteOut.println("Exception trying to see if adjust is in file");
				}
			}
				
			// set int value
			if (currentAdjustId != 0) {
				try {
					// The line query's adjust id condition now uses the header id just found, not
					// the id carried in the imported row.
					adjustIdValue.setValue(new Value(new Integer(currentAdjustId)));
					query.selectWithRetryNoRefresh();
					if (query.next() == false) {
						// add it
						try {
							// The stored line is written with the found header's id, so it belongs
							// to that header.
							adjustLineIdColumn.setValue(new Integer(currentAdjustId));
							// Stock changes only when insertRow reports success, so a line the
							// query already finds is neither inserted nor counted a second time.
							// The arguments are the store, the item, the item grid's QUANTITY,
							// printType, the adjust number, the adjust type, the line number and
							// the header's PREPACKFLAG.
							if (query.insertRow(readOnly)) {
    					    	store = detailStoreIdColumn.getInt();
								int itemId = itemIdColumn.getInt();
								int itemCount = detailGrid.findColumn("QUANTITY").getInt();
								adjustNum = adjustNumColumn.getLong();
								adjustTypeId = adjustTypeIdColumn.getInt();
								int lineNum = lineNoColumn.getInt();
								boolean itemStatus = prepackFlagColumn.getBoolean();

								itemsCat.changeStock(store,itemId,itemCount,printType,adjustNum,adjustTypeId,lineNum,itemStatus);

							}
						} catch (Exception x) {
							failed = true;
							LatteOut.println("Exception 1 Inserting Adjust Line = " + x);
						} 
					} else {
						// line already on file
					}

				} catch (Exception x) {
					failed = true;
					LatteOut.println("Exception 2 Inserting Adjust Line = " + x);
				}
			} else {
				LatteOut.println("No header on file for this adjust detail");
			}
		} else if (tableName.equals(prepackTableName) == true) {

			for (int i = 0; i < nColumns; i++) {
				if (searchFields[i] != null) {
					searchFields[i].setValue(values[i]);
				}
			}
			// store here is the pre-pack grid's STORES_ID, compared with lastStoreId as in the
			// item branch.
			store = prepackIdColumn.getInt();
			adjustId = prepackLineIdColumn.getInt();
    	
			if ((store != lastStoreId) || (adjustId != lastAdjustId)) {
				// find adjust id
				adjustQuery.selectWithRetryNoRefresh();
				try {
					if (adjustQuery.next()) {
						currentAdjustId = adjustIdColumn.getInt();
						adjustIdHolder.setValue(dateColumn.getValue());
						
					} else {
						// header not found
						currentAdjustId = 0;
						LatteOut.println("The adjust header was not found!");
					}
				} catch (Exception x) {
					currentAdjustId = 0;
					failed = true;
					LatteOut.println("Exception trying to see if adjust is in file");
				}
			}
				
			// set int value
			if (currentAdjustId != 0) {
				try {
					adjustIdValue.setValue(new Value(new Integer(currentAdjustId)));
					query.selectWithRetryNoRefresh();
					if (query.next() == false) {
						// add it
						try {
							prepackLineIdColumn.setValue(new Integer(currentAdjustId));
							if (query.insertRow(readOnly)) {
    					    	// store is reused for the pre-pack grid's QUANTITY.
    					    	// getPrePackQuantity then gets STORES_ID, PREPACKS_ID, that
    					    	// quantity, printType, the adjust number, the adjust type and
    					    	// LINE_NO, in that order.
    					    	store = prepackStoreColumn.getInt();
								adjustNum = adjustNumColumn.getLong();
								adjustTypeId = adjustTypeIdColumn.getInt();
								
								getPrePackQuantity(
									prepackIdColumn.getInt(),
									prepackStyleColumn.getInt(),
									store,printType,adjustNum,
									adjustTypeId,
									prepackLineNoColumn.getInt());
							}
						} catch (Exception x) {
							failed = true;
							LatteOut.println("Exception 1 Inserting Adjust Prepack Line = " + x);
							x.printStackTrace();
						} 
					} else {
						// line already on file
					}

				} catch (Exception x) {
					failed = true;
					LatteOut.println("Exception 2 Inserting Adjust Prepack Line = " + x);
				}
			} else {
				LatteOut.println("No header on file for this adjust detail");
			}	
		}
	}

	/**
	 * ADJTOT of the current header row, without rounding; pre-pack totals are held in PPADJTOT and
	 * are not returned here.
	 */
	public double getTotal() {

		return adjTotalColumn.getDouble();

	}


}
