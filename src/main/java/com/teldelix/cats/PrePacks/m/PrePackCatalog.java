package com.teldelix.cats.PrePacks.m;

import com.qualavan.db.Condition;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.RecordForm;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.SwingUtil;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.MetaButton;
import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.resultset.GridResultSet;
import com.qualavan.gridPlus.header.TitledLabelPanel;
import com.qualavan.gridPlus.header.GridFrame;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.cats.ItemsToPrePack.m.ItemsToPrePackCatalog;
import com.teldelix.cats.PrePackStock.m.PrePackStockForm;
import com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm;
import com.teldelix.cats.SizesToSizeRun.m.SizesToSizeRunForm;
import com.teldelix.cats.PrePackAudit.m.PrePackAuditReport;
import com.teldelix.cats.PrepackLabels.PrepackLabelList;
import com.teldelix.cats.Styles.a.StylesCatalogLoader;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractPrintPrePackLabels;
import com.teldelix.matrixCatalogs.GridUtil;
import com.teldelix.tools.PrePackItem;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PrePackLookup;
import com.teldelix.tools.PrePackList;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Catalog form for prepacks. It has four blocks: PREPACKS is the record being edited, and STYLES,
 * COLORS and SIZERUN are lookups that supply its style, colour and size run. Every public lookup
 * shares one UpdatableQuery. Each lookup therefore replaces the query's conditions and moves the
 * form's current record to the row it finds.
 */
public class PrePackCatalog extends CatalogPanel
{
	// Prepack Components
	FormBlock prepacksTable			= null;
	FormBlock stylesTable			= null;
	FormBlock colorsTable			= null;
	FormBlock sizerunTable			= null;

	// Styles Components
	FormColumn styleNameColumn;
	FormColumn vendorNameColumn;
	FormColumn stylesTableIdColumn;
	FormColumn brandColumn;
	FormColumn companyColumn;
	FormColumn departmentColumn;
	FormColumn materialColumn;

	// Colors Components
	FormColumn colorsTableIdColumn;
	FormColumn colorNameColumn;
	FormColumn colorCodeColumn;

	// Sizerun Components
	FormColumn sizerunTableIdColumn;
	FormColumn sizerunNameColumn;
	FormColumn sizerunIdColumn;

	// Main Components
	FormColumn prepackIdColumn;
	FormColumn prepackNameColumn;
	FormColumn prepackCodeColumn;
	FormColumn barcodeColumn;
	FormColumn colorsIdColumn;
	FormColumn stylesIdColumn;
	// Prepack Stock
	FormColumn firstDateInColumn;
	FormColumn lastDateInColumn;
	FormColumn lastDateOutColumn;

	PrintLabelsAction printLabelsAction = null;
	OpenMatrixAction openMatrixAction = null;
	ShowItemsGridAction showItemsGridAction = null;
	/**
	 * Set only in attachRecordForm. Until then the query listener's allowUpdate and onUpdate do
	 * nothing, so a catalog used without a form can save freely.
	 */
	boolean formReady = false;
	/**
	 * This flag and the three other "applied" flags say which condition the shared query currently
	 * holds. resetFlags clears all four whenever any builder replaces the conditions.
	 */
	boolean conditionsApplied = false;
	Condition prepackNameCondition = null;
	Condition prepackCodeCondition = null;
	/**
	 * Holds the last lookupPrepack result from addPrepackIfMissing. 0 means no match was found.
	 */
	int addResult = 0;

	Permissions security = null;
	Double zeroCost = new Double(0.0);

	SizesToSizeRunForm sizesToSizeRun = null;
	SizesToMatrixForm sizesToMatrix = null;
    private UpdatableQuery query = null;

	boolean idConditionApplied = false;
	Condition prepackIdCondition = null;
	boolean barcodeConditionApplied = false;
	Condition barcodeCondition = null;
	boolean sizerunConditionApplied = false;
	Condition sizerunCondition = null;
	PrePackStockForm prePackStock = null;
	ItemForm itemsCatalog = null;
	ItemsToPrePackCatalog itemsToPrePack = null;

	AbstractAction kardexAction;
	// Label Printing
	AbstractPrintPrePackLabels labelPrinter = null;
	/**
	 * Label text buffers for the driver path of printLabels. Each is reset to empty before every
	 * driver print, so a value from an earlier prepack never carries over.
	 */
	String prepackIdText = "";
	String barcodeText = "";
	String prepackNameText = "";
	String styleNameText = "";
	String vendorNameText = "";
	String sizerunNameText = "";
	String colorNameText = "";
	String colorCodeText = "";
	String extraLabelText1 = "";
	String companyText = "";
	String extraLabelText2 = "";
	String brandText = "";
	String extraLabelText3 = "";
	String materialText = "";
	String departmentText = "";
	String extraLabelText4 = "";
	String extraLabelText5 = "";
	String extraLabelText6 = "";
	String extraLabelText7 = "";
	String extraLabelText8 = "";

	Date lastSaleDate = new Date(0L);
	double unitCostA = 0.0;
	double unitCostB = 0.0;
	double unitCostC = 0.0;

	private boolean blockItemsGrid = false;
	boolean refreshing = false;

	PrepackLabelList labelListCatalog = null;
	PrePackLookup itemLookup = null;

	/**
	 * Same as the full constructor with lazyLoad set to true.
	 */
	public PrePackCatalog(DatabaseConnection cat, int owner,
		HelpBroker helpBroker, LicensedAction driver, int viewType,
		Color background, Permissions per) throws Exception
	{
		this(cat,owner,helpBroker,driver,viewType,background,per,true);
	}

	/**
	 * lazyLoad only affects the two STYPHOTO column flags, which are set to its negation.
	 */
	public PrePackCatalog(DatabaseConnection cat, int owner,
		HelpBroker helpBroker, LicensedAction driver, int viewType,
		Color background, Permissions per, boolean lazyLoad) throws Exception
	{
		super(cat,LABundle.getLAString(1),owner,helpBroker,driver,viewType,background);

		setPermissions(per);
		this.security = per;

		FormColumn prepackColumns[] =
		{
			new FormColumn(
				"PREPACKS",						// Table Name
				"PREPACKS_ID",					// Column Name
				true,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				new Integer(0),					// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.INTEGER_RANGE,		// Component Type
				LABundle.getLAString(66),	// Row Label
				LABundle.getLAString(67), 	// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				0,								// Rows Wide
				2,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"PREPACKS",						// Table Name
				"DLM",							// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.DATE_FIELD,			// Component Type
				"",						// Row Label
				"",							// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				0,								// Rows Wide
				0,								// Rows Span
				0,								// Columns Span
				0.0,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				1,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"PREPACKS",						// Table Name
				"BARCODE",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.SHORT_TEXT_2,						// Component Type
				LABundle.getLAString(6),					// Row Label
				LABundle.getLAString(7), 					// Column Label
				"helpID",						// Help ID
				2,								// Rows High
				0,								// Rows Wide
				2,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				true,							// Search Field ?
				2,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"PREPACKS",						// Table Name
				"PREPACK",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				blankName,							// Initial Value
				null,							// Where select
				null,							// Where insert
				true,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.SHORT_TEXT,						// Component Type
				LABundle.getLAString(2),					// Row Label
				LABundle.getLAString(3), 					// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				1,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"PREPACKS",						// Table Name
				"CODE",							// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				blankName,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.SHORT_TEXT,						// Component Type
				LABundle.getLAString(4),					// Row Label
				LABundle.getLAString(5), 					// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				2,								// Rows Wide
				2,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				true,							// Search Field ?
				1,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"PREPACKS",						// Table Name
				"COLORS_ID",					// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				new Integer(0),					// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.INTEGER_RANGE,		// Component Type
				"",						// Row Label
				"",	    					// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				7,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"PREPACKS",						// Table Name
				"SIZERUN_ID",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				new Integer(0),					// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.INTEGER_RANGE,		// Component Type
				"",						// Row Label
				"",			    				// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				7,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"PREPACKS",						// Table Name
				"STYLES_ID",					// Column Name
				false,							// Primary Key ?
				1, 0,							// Row, Column
				true,							// Saveable ?
				new Integer(0),					// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.INTEGER_RANGE,		// Component Type
				null,							// Row Label
				null, 							// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				0,								// Rows Wide
				0,								// Rows Span
				0,								// Columns Span
				0.0,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"PREPACKS",						// Table Name
				"FIRSTDATEIN",					// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				new Date(0L),					// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.DATE_FIELD,			// Component Type
				LABundle.getLAString(8),			// Row Label
				LABundle.getLAString(9),	 		// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				12,								// Rows Wide
				2,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"PREPACKS",						// Table Name
				"LASTDATEIN",					// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				new Date(0L),					// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.DATE_FIELD,			// Component Type
				LABundle.getLAString(10),			// Row Label
				LABundle.getLAString(11), 			// Column Label
				"helpID",						// Help ID
				2,								// Rows High
				12,								// Rows Wide
				2,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"PREPACKS",						// Table Name
				"LASTDATEOUT",					// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				new Date(0L),					// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.DATE_FIELD,			// Component Type
				LABundle.getLAString(12),			// Row Label
				LABundle.getLAString(13), 			// Column Label
				"helpID",						// Help ID
				2,								// Rows High
				13,								// Rows Wide
				2,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"PREPACKS",						// Table Name
				"NOTES",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.MEMO_TEXT,			// Component Type
				LABundle.getLAString(14),					// Row Label
				LABundle.getLAString(15),	 			// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				14,								// Rows Wide
				4,								// Rows Span
				3,								// Columns Span
				0.5,							// Row Weight
				1.0,							// Column Weight
				10,								// Document Size
				1,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				true,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			)
		};

		// The styles block is read-only apart from the columns marked saveable. It exists to show
		// the chosen style and its joined department, brand, vendor and material.
		FormColumn stylesColumns[] =
		{
			new FormColumn(
				"STYLES",						// Table Name
				"STYPHOTO",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				!lazyLoad,						// Max Value (autoincrement)
				true,							// Commit enabled ?
				!lazyLoad,						// Primary Component
				FieldType.BLOB_FIELD,			// Component Type
				LABundle.getLAString(16),					// Row Label
				LABundle.getLAString(17), 					// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				0,								// Rows Wide
				4,								// Rows Span
				5,								// Columns Span
				0.5,							// Row Weight
				1.0,							// Column Weight
				10,								// Document Size
				1,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"STYLES",						// Table Name
				"STYLE",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.SHORT_TEXT,		// Component Type
				LABundle.getLAString(18),			// Row Label
				LABundle.getLAString(19),	 			// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				0,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"STYLES",						// Table Name
				"VENDNAME",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.SHORT_TEXT,		// Component Type
				LABundle.getLAString(20),					// Row Label
				LABundle.getLAString(21),	 				// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				0,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"DEPARTMENTS",					// Table Name
				"DEPARTMENT",					// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				blankName,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.SHORT_TEXT,		// Component Type
				LABundle.getLAString(22),					// Row Label
				LABundle.getLAString(23), 					// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				1,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"BRANDS",						// Table Name
				"BRAND",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				true,							// Max Value (autoincrement)
				false,							// Commit enabled ?
				false,							// Primary Component
				FieldType.SHORT_TEXT,		// Component Type
				LABundle.getLAString(24),					// Row Label
				LABundle.getLAString(25),	 				// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				2,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"VENDORS",						// Table Name
				"COMPANY",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				blankName,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.SHORT_TEXT,		// Component Type
				LABundle.getLAString(26),					// Row Label
				LABundle.getLAString(27), 					// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				3,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"MATERIALS",					// Table Name
				"MATERIAL",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				blankName,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.SHORT_TEXT,		// Component Type
				"",							// Row Label
				"", 						// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				3,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"STYLES",						// Table Name
				"STYLVATP",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.DOUBLE_ALT,		// Component Type
				"",							// Row Label
				"", 						// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				3,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"STYLES",						// Table Name
				"STYLVAT",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				zeroCost,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.DOUBLE_FORMAT,		// Component Type
				"",							// Row Label
				"", 						// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				3,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"STYLES",						// Table Name
				"STYLPRICE",					// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.DOUBLE_FORMAT,		// Component Type
				LABundle.getLAString(28),					// Row Label
				LABundle.getLAString(29),					// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				4,								// Rows Wide
				2,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"STYLES",						// Table Name
				"STYLORDCOST",					// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.DOUBLE_FORMAT,		// Component Type
				LABundle.getLAString(30),					// Row Label
				LABundle.getLAString(31), 					// Column Label
				"helpID",						// Help ID
				6,								// Rows High
				4,								// Rows Wide
				2,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"STYLES",						// Table Name
				"STYLREFCOST",					// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				zeroValue,						// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.DOUBLE_FORMAT,		// Component Type
				LABundle.getLAString(32),					// Row Label
				LABundle.getLAString(33), 					// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				8,								// Rows Wide
				2,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"STYLES",						// Table Name
				"STYLWVAT",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.DOUBLE_FORMAT,		// Component Type
				LABundle.getLAString(34),					// Row Label
				LABundle.getLAString(35),	 				// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				7,								// Rows Wide
				2,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"STYLES",						// Table Name
				"NONINVENT",					// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.INTEGER_BOX,			// Component Type
				LABundle.getLAString(36),					// Row Label
				LABundle.getLAString(37),		  			// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				3,								// Rows Wide
				2,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"STYLES",						// Table Name
				"PRICETOITM",					// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.INTEGER_BOX,			// Component Type
				LABundle.getLAString(38),					// Row Label
				LABundle.getLAString(39), 					// Column Label
				"helpID",						// Help ID
				6,								// Rows High
				3,								// Rows Wide
				2,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"STYLES",						// Table Name
				"STYLES_ID",					// Column Name
				true,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				new Integer(0),					// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,							// Primary Component
				FieldType.INTEGER_LOOKUP,		// Component Type
				LABundle.getLAString(18),					// Row Label
				LABundle.getLAString(40), 					// Column Label
				"helpID",						// Help ID
				4,								// Rows High
				4,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				true,							// Search Field ?
				3,								// Type Modifier
				new ColumnRelation(
					"STYLES",					// Table Name
					"STYLE",		// Column Name
					"STYLES_ID")				// Constraint Column Name
			)
		};

		FormColumn colorColumns[] =
		{
			new FormColumn(
				"COLORS",						// Table Name
				"COLORS_ID",					// Column Name
				true,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				new Integer(0),					// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				true,							// Max Value (autoincrement)
				false,							// Commit enabled ?
				false,							// Primary Component
				FieldType.INTEGER_LOOKUP,		// Component Type
				LABundle.getLAString(41),					// Row Label
				LABundle.getLAString(42), 					// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				0,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.75,							// Row Weight
				0.0,							// Column Weight
				13,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				true,							// Search Field ?
				2,								// Type Modifier
				new ColumnRelation(
					"COLORS",			// Table Name
					"COLOR",						// Column Name
					"COLORS_ID")					// Constraint Column Name
			),
			new FormColumn(
				"COLORS",						// Table Name
				"COLOR",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				true,							// Max Value (autoincrement)
				false,							// Commit enabled ?
				false,						// Primary Component
				FieldType.SHORT_TEXT,		// Component Type
				"",							// Row Label
				"",		  						// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				0,								// Rows Wide
				0,								// Rows Span
				0,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			),
			new FormColumn(
				"COLORS",						// Table Name
				"CODE",							// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				true,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				false,							// Max Value (autoincrement)
				true,							// Commit enabled ?
				false,						// Primary Component
				FieldType.SHORT_TEXT,		// Component Type
				"",							// Row Label
				"",		  						// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				0,								// Rows Wide
				0,								// Rows Span
				0,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			)
		};

		FormColumn sizerunColumns[] =
		{
			new FormColumn(
				"SIZERUN",						// Table Name
				"SIZERUN_ID",					// Column Name
				true,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				new Integer(0),					// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				true,							// Max Value (autoincrement)
				false,							// Commit enabled ?
				false,						// Primary Component
				FieldType.INTEGER_LOOKUP,	// Component Type
				LABundle.getLAString(43),					// Row Label
				LABundle.getLAString(44), 					// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				0,								// Rows Wide
				4,								// Rows Span
				1,								// Columns Span
				0.75,							// Row Weight
				0.0,							// Column Weight
				13,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				true,							// Component Visible ?
				true,							// Search Field ?
				2,								// Type Modifier
				new ColumnRelation(
					"SIZERUN",		// Table Name
					"SIZERUN",					// Column Name
					"SIZERUN_ID")				// Constraint Column Name
			),
			new FormColumn(
				"SIZERUN",						// Table Name
				"SIZERUN",						// Column Name
				false,							// Primary Key ?
				0, 0,							// Row, Column
				false,							// Saveable ?
				null,							// Initial Value
				null,							// Where select
				null,							// Where insert
				false,							// Min Value (field length)
				true,							// Max Value (autoincrement)
				false,							// Commit enabled ?
				false,						// Primary Component
				FieldType.SHORT_TEXT,		// Component Type
				"",							// Row Label
				"",			  						// Column Label
				"helpID",						// Help ID
				0,								// Rows High
				0,								// Rows Wide
				0,								// Rows Span
				0,								// Columns Span
				0.5,							// Row Weight
				0.0,							// Column Weight
				10,								// Document Size
				2,								// Label Position
				margins,						// Label Visible ?
				false,							// Component Visible ?
				false,							// Search Field ?
				0,								// Type Modifier
				null							// Related Columns Keys (columnNames, localTableAlias)
			)
		};

		// The field assignments inside the array initialiser keep named references to each block.
		// Later code reaches its columns through these references.
		FormBlock blocks[] =
		{
			// Prepacks
			prepacksTable = new FormBlock(
				cat,							// Database Session
				"PREPACKS",						// Primary Table Name
				false,							// Display Grid ?
				null,								// Grid Label
				null,							// Grid
				// Table Column Name
				"PREPACKS_ID",
				null, 				// Prefered Description Column
				null, 				// Unique Prefered Description Column
				0, 0, 0, 0,						// Rows/Cols High/Wide
				0.0, 0.0,						// Rows/Cols Weights
				10,								// Document size
				2,								// Label Position
				margins,						// Label Visible?
				prepackColumns,					// Column Descriptors
				null

			),
			// Styles
			stylesTable = new FormBlock(
				cat,							// Database Session
				"STYLES",						// Primary Table Name
				true,							// Display Grid ?
				LABundle.getLAString(45),				// Grid Label
				new StylesCatalogLoader(
					cat,						// Database Session
					owner,					// Form Owner
					helpBroker,						// Help Controller
					driver,							// License Driver
					viewType),
				// Table Column Name
				"STYLES_ID",
				 "STYLES_ID",
				// Prefered Description Column
				 "STYLES_ID", 			// Unique Prefered Description Column
				0, 3, 8, 4,						// Rows/Cols High/Wide
				0.5, 0.0,						// Rows/Cols Weights
				10,								// Document size
				1,								// Label Position
				margins,						// Label Visible?
				stylesColumns,					// Column Descriptors
				null
			),
			// Colors
			colorsTable = new FormBlock(
				cat,							// Database Session
				"COLORS",						// Primary Table Name
				true,							// Display Grid ?
				LABundle.getLAString(46),				// Grid Label
				null,							// Grid
				// Table Column Name
				"COLORS_ID",
				"COLORS_ID",
				// Prefered Description Column
				 "COLORS_ID", 			// Unique Prefered Description Column
				0, 7, 4, 2,						// Rows/Cols High/Wide
				0.5, 0.0,						// Rows/Cols Weights
				10,								// Document size
				1,								// Label Position
				margins,						// Label Visible?
				colorColumns,						// Column Descriptors
				null
			),
			// Sizerun
			sizerunTable = new FormBlock(
				cat,							// Database Session
				"SIZERUN",						// Primary Table Name
				true,							// Display Grid ?
				LABundle.getLAString(47),				// Grid Label
				null,							// Grid
				// Table Column Name
				"SIZERUN_ID",
				 "SIZERUN_ID",
				// Prefered Description Column
				 "SIZERUN_ID", 			// Unique Prefered Description Column
				0, 9, 4, 2,						// Rows/Cols High/Wide
				0.5, 0.0,						// Rows/Cols Weights
				10,								// Document size
				1,								// Label Position
				margins,						// Label Visible?
				sizerunColumns,					// Column Descriptors
				null
			)
		};

		// These joins let the columns declared with the DEPARTMENTS, BRANDS, VENDORS and MATERIALS
		// table names be read through the styles block. A column added for a table here needs a
		// matching join.
		stylesTable.createLink("STYLES", "DEPARTMENTS_ID",
			"DEPARTMENTS", "DEPARTMENTS_ID");

		stylesTable.createLink("STYLES", "BRANDS_ID",
			"BRANDS", "BRANDS_ID");

		stylesTable.createLink("STYLES", "VENDORS_ID",
			"VENDORS", "VENDORS_ID");

		stylesTable.createLink("STYLES", "MATERIALS_ID",
			"MATERIALS", "MATERIALS_ID");

		// Blocks must be set before any getColumn call, since the lookups below resolve against
		// them.
		setNodes(blocks);

		// These unqualified lookups are used as the PREPACKS fields. CODE, COLORS_ID, SIZERUN_ID
		// and STYLES_ID also appear in other blocks, so those blocks' copies are fetched below by
		// block and table.
		prepackIdColumn = getField("PREPACKS_ID");
		prepackCodeColumn = getField("CODE");
		barcodeColumn = getField("BARCODE");
		prepackNameColumn = getField("PREPACK");
		sizerunIdColumn = getField("SIZERUN_ID");
		colorsIdColumn = getField("COLORS_ID");
		stylesIdColumn = getField("STYLES_ID");

		firstDateInColumn = getField("FIRSTDATEIN");
		lastDateInColumn = getField("LASTDATEIN");
		lastDateOutColumn = getField("LASTDATEOUT");

		// Qualified lookups through each block, so a shared column name picks the lookup-table
		// copy and not the PREPACKS one.
		styleNameColumn = stylesTable.findColumnInTable("STYLES", "STYLE");
		vendorNameColumn = stylesTable.findColumnInTable("STYLES", "VENDNAME");
		stylesTableIdColumn = stylesTable.findColumnInTable("STYLES", "STYLES_ID");
		brandColumn = stylesTable.findColumnInTable("BRANDS", "BRAND");
		companyColumn = stylesTable.findColumnInTable("VENDORS", "COMPANY");
		departmentColumn = stylesTable.findColumnInTable("DEPARTMENTS", "DEPARTMENT");
		materialColumn = stylesTable.findColumnInTable("MATERIALS", "MATERIAL");

		colorsTableIdColumn = colorsTable.findColumnInTable("COLORS", "COLORS_ID");
		colorNameColumn = colorsTable.findColumnInTable("COLORS", "COLOR");
		colorCodeColumn = colorsTable.findColumnInTable("COLORS", "CODE");

		sizerunTableIdColumn = sizerunTable.findColumnInTable("SIZERUN", "SIZERUN_ID");
		sizerunNameColumn = sizerunTable.findColumnInTable("SIZERUN", "SIZERUN");

		// add name listeners
		NameListener nameListener = new NameListener();

		// Changing the style, colour or size run lookup rebuilds the prepack name from the three
		// display names.
		stylesTableIdColumn.addColumnChangeListener(nameListener);
		colorsTableIdColumn.addColumnChangeListener(nameListener);
		sizerunTableIdColumn.addColumnChangeListener(nameListener);

		// The insert and update rules for a prepack are enforced by this listener.
		query = getDataSet();
		query.addQueryChangeListener(new SizerunQueryListener());
		// create label printer
		try
		{
			// Open Driver
			ClassFinder loader = new ClassFinder();
			// The label driver class is loaded by name. If it is not found or cannot be created,
			// labelPrinter stays null and the error is only logged. attachRecordForm then disables
			// printing when the driver path is configured.
			Class cs = loader.findClass(prepackDriver);
			if (cs != null)
			{
				labelPrinter = (AbstractPrintPrePackLabels)cs.newInstance();
				labelPrinter.setPort(
					prepackPortIsCom, prepackPort, prepackBaudRate, prepackUsbPort);
			}
		}
		catch (Exception x)
		{
			LatteOut.println("Exception opening label driver = " + x);
		}
    }

	/**
	 * Adds the label, matrix, items-grid and audit buttons. It also marks the form ready, so the
	 * query listener begins to enforce its rules from here on.
	 */
	@Override
	public void onSetup(RecordForm formController)
	{
    	this.panel = formController;
		formReady = true;

		this.printLabelsAction = new PrintLabelsAction();
		MetaButton labelButton = new MetaButton(
				  null,
				  new Color(250, 155, 70),
				  "images/label.gif",
				  printLabelsAction,
				  null,
				  LABundle.getLAString(48),
				  null,
				  true);

		// With the driver path configured and no driver loaded, printLabels would return without
		// printing. The button is disabled so the user cannot trigger that silently.
		if (labelPrinter == null && prepackUseDriver)
		{
			this.printLabelsAction.setEnabled(false);
		}

		formController.addToolBarButton(labelButton,
			formController.findResourceClass("images/label.gif"));

        // OPEN MATRIX Action
		openMatrixAction = new OpenMatrixAction();
		MetaButton button = new MetaButton(null,
			  Color.white,
			  "images/matrix.gif",
			  openMatrixAction,		// Action Controller
			  null,
			  LABundle.getLAString(68),		// specific action help
			  null,
			  true);
		formController.addToolBarButton(button,
			formController.findResourceClass("images/matrix.gif"));

		// OPEN ITEMS GRID
        // create items grid action
        String title = LABundle.getLAString(49);
		showItemsGridAction = new ShowItemsGridAction();
		button = new MetaButton(null,
			  Color.white,
			  "images/matrixQuestion.gif",
			  showItemsGridAction,		// Action Controller
			  null,
			  title,		// specific action help
			  null, true);
		formController.addToolBarButton(button,
			formController.findResourceClass("images/matrixQuestion.gif"));

		// open kardex
		kardexAction = new KardexAction();
		button = new MetaButton(null,
			  Color.white,
			  "images/kardex.gif",
			  kardexAction,		// Action Controller
			  null,
			  LABundle.getLAString(50),		// specific action help
			  null,
			  true);
		formController.addToolBarButton(button,
			formController.findResourceClass("images/kardex.gif"));

		// add stock change listener
		StockChangeListener listener = new StockChangeListener();
		// Registered here rather than in the constructor, so visibility of the lookups only
		// follows record changes while a form is attached.
		prepackIdColumn.addColumnChangeListener(listener);
	}

	void openMatrixCatalog()
	{
		// Id 0 means no saved prepack is current, so no matrix is shown.
		if (prepackIdColumn.getInt() != 0)
		{
			GridUtil.showPrepackGrid(
				readOnlyFlag,
				matrixType,
				database,
				prepackIdColumn.getValue().toString(),
				prepackNameColumn.getValue().toString(),
				null, null, null, null,
				gridTitleWidth,
				gridWidth,
				gridTotalsWidth);
		}
	}

	/**
	 * Returns the PREPACKS_ID of the first row whose name matches, or -1 when none matches or the
	 * query fails. On a match the form's current record moves to that row.
	 */
	public int getPrepackIdByName(String name)
	{
		try
		{
			// Replacing the conditions makes every prepared id, barcode and size-run condition
			// stale, so the flags are cleared first.
			resetFlags();
	       	query.clearConditions();

			query.addEqualityCondition("PREPACKS", "PREPACK", "=", name);
    		query.selectWithRetry();

			if (query.next())
			{
				return prepackIdColumn.getValue().getInt();
			}
			else
			{
				return -1;
			}
		}
		catch (Exception e)
		{
			LatteOut.println("Get SIZESMATRIX ID Exception!!!");
		}
		return -1;
	}

	/**
	 * Returns the name for an id, or null when none matches or the query fails. The current record
	 * moves to the match.
	 */
	public String getPrepackNameById(String prepackId)
	{
		try
		{
			resetFlags();
	       	query.clearConditions();

			query.addEqualityCondition("PREPACKS", "PREPACKS_ID", "=", prepackId);
    		query.selectWithRetry();

			if (query.next())
			{
				return prepackNameColumn.getValue().getString();
			}
			else
			{
				return null;
			}
		}
		catch (Exception e)
		{
			LatteOut.println("Get Sizerun Name Exception!!!");
		}
		return null;
	}

	/**
	 * Selects with no condition and collects every prepack name in query order. On failure it
	 * returns the names read so far, which may be an empty Vector.
	 */
	public Vector listPrepackNames()
	{
		Vector prepackNames = new Vector();
		try
		{
			resetFlags();
	       	query.clearConditions();
    		query.selectWithRetry();

			while (query.next())
			{
				prepackNames.addElement(prepackNameColumn.getValue().getString());
			}
		}
		catch (Exception e)
		{
			LatteOut.println("Get Sizerun Exception!!!");
		}
		return prepackNames;
	}

	/**
	 * A prepack that already has rows linked in ITEMSTOPREPACK cannot be committed again. The user
	 * gets message 51, the same one allowDelete shows.
	 */
	@Override
	public boolean canCommit()
	{
		if (itemsToPrePack == null)
			initItemsToPrePack();

		if (!itemsToPrePack.hasPrepack(prepackIdColumn.getInt()))
			return true;
		else
		{
			new MessageDialog(LABundle.getLAString(51)).show();
			return false;
		}
	}

	/**
	 * Builds the name and code conditions from the current column values. It runs on every
	 * lookupPrepack, whatever conditionsApplied says.
	 */
	private void buildPrepackConditions()
	{
		resetFlags();
	    query.clearConditions();

		// An empty name adds no condition. If both name and code are empty the select runs
		// unfiltered and the first row of PREPACKS counts as a match.
		if (prepackNameColumn.getString().length() > 0)
		{
			prepackNameCondition = new Condition(prepackNameColumn);

			prepackNameCondition.setExpression(prepackNameColumn);
			query.addCondition(prepackNameCondition);
		}

		if (prepackCodeColumn.getString().length() > 0)
		{
			prepackCodeCondition = new Condition(prepackCodeColumn);

			prepackCodeCondition.setExpression(prepackCodeColumn);
			query.addCondition(prepackCodeCondition);
		}

		// A failed prepare is only logged. The select that follows runs with whatever state the
		// query was left in.
		try
		{
			query.prepareSelect();
		}
		catch (Exception x)
		{
			LatteOut.println("Exception x = " + x);
		}
		conditionsApplied = true;
	}

    public int findPrepack(String name)
    {
   		return lookupPrepack(name, "");
    }

    /**
     * Writes name and code into the form's own columns, because the conditions read from those
     * columns. Returns the id of the first match, or 0 when nothing matches or reading fails.
     */
    public int lookupPrepack(String name, String code)
    {
		prepackNameColumn.setValue(name);
		prepackCodeColumn.setValue(code);

        buildPrepackConditions();
		query.selectWithRetryNoRefresh();

		try
		{
			if (query.next())
				return prepackIdColumn.getInt();
			else
				return 0;
		}
		catch (Exception e)
		{
			return 0;
		}
   	}

   	public int getOrAddPrepack(String prepackName)
	{
		return addPrepackIfMissing(prepackName, "");
	}

	/**
	 * Returns the existing id when name and code already match a row. Otherwise it saves a new row
	 * and returns the id it gets, or 0 if the save throws.
	 */
	public int addPrepackIfMissing(String prepackName, String prepackCode)
	{
		addResult = lookupPrepack(prepackName, prepackCode);

		if (addResult == 0)
		{
        	try
        	{
				// Set again before saving, so the new row carries the requested name and code
				// whatever the failed lookup left in the columns.
				prepackNameColumn.setValue(prepackName);
				prepackCodeColumn.setValue(prepackCode);

      			query.save2(false, true, true);

				// Read after the save, so this is the id given to the new row.
				return prepackIdColumn.getInt();
			}
			catch (Exception e)
			{
				LatteOut.println("Exception add sizeRun");
			}
			return 0;
		}
		else
			return addResult;

	}

	/**
	 * The id fields are shown on access and hidden again by onRefresh.
	 */
	@Override
	public void beforePermissions()
	{
		prepackIdColumn.setVisible(true);
		stylesTableIdColumn.setVisible(true);
		colorsTableIdColumn.setVisible(true);
	}

	@Override
	protected void onRefresh()
	{
		prepackIdColumn.setVisible(false);
		stylesTableIdColumn.setVisible(false);
		colorsTableIdColumn.setVisible(false);
	}

	/**
	 * The size-run form is created detached and used only to look up the sizes of a size run. A
	 * failure is logged and leaves sizesToSizeRun null.
	 */
	void openSizesToSizeRun()
	{
		try
		{
			sizesToSizeRun = new SizesToSizeRunForm(database,
				viewType, helpBroker, appConfig, instanceId, Color.yellow);
			sizesToSizeRun.refreshRoot();
		}
		catch (Exception x)
		{
			LatteOut.println("Exception x = " + x);
		}
	}

	void openSizesToMatrix()
	{
		try
		{
			sizesToMatrix = new SizesToMatrixForm(database,
				viewType, helpBroker, appConfig, instanceId, Color.yellow);
			sizesToMatrix.refreshRoot();
		}
		catch (Exception x)
		{
			LatteOut.println("Exception x = " + x);
		}
	}

	// Show the items of the prepack with their
	// sizes, colors and quantities in a grid.
	public void showItemsGrid()
	{
		if (itemsCatalog == null)
			initItemsCatalog();

		// A null list means the style, colour and size run give no items, so there is nothing to
		// show.
		ItemsVector v = itemsCatalog.buildItemList(
			stylesIdColumn.getInt(),
			colorsIdColumn.getInt(),
			getSelectedSizes());

		if (v == null)
		{
			new MessageDialog(LABundle.getLAString(55)).
				show();
			return;
		}

		if (itemsToPrePack == null)
			initItemsToPrePack();

		// The grid reads ITEMSTOPREPACK. If the prepack has no linked rows there, the user gets
		// message 56 instead of an empty grid.
		if (!itemsToPrePack.hasPrepack(prepackIdColumn.getInt()))
		{
			new MessageDialog(LABundle.getLAString(56)).
				show();
			return;
		}

		Vector cols = new Vector();

		// Each result row carries item id, size, quantity and colour. The LEFT JOINs keep an item
		// row even when its size or colour is missing.
		String selectSQL = "SELECT ITEMSTOPREPACK.ITEMS_ID, " +
			"SIZES.SSIZE, ITEMSTOPREPACK.QTY, " +
			"COLORS.COLOR " +
			"FROM ITEMSTOPREPACK LEFT JOIN ITEMS ON " +
			"(ITEMSTOPREPACK.ITEMS_ID = ITEMS.ITEMS_ID) " +
			"LEFT JOIN SIZES ON (ITEMS.SIZES_ID = SIZES.SIZES_ID) " +
			"LEFT JOIN COLORS ON (ITEMS.COLORS_ID = COLORS.COLORS_ID) " +
			"WHERE (ITEMSTOPREPACK.PREPACK_ID = " +
			prepackIdColumn.getString() + ");";

		Statement stmt = null;
		ResultSet rs = null;

		Vector data = new Vector();
	    int index = 0;
	    Object element = null;
	    String emptyText = new String("");

        try
        {
            stmt = database.createStatement();
            rs = stmt.executeQuery(selectSQL);
			while (rs.next())
			{
				Vector row = new Vector();

				Vector columnData = new Vector();
				index = 0;
				// Row order is colour, size, quantity, item id. The indices passed to
				// setColumnHeader, setRowHeader, setValueColumn and setKeyColumn below depend on
				// this order.
				element = rs.getObject(4);

				// A missing size or colour from the LEFT JOIN becomes an empty string, so the grid
				// still has a header for the row.
				if (element == null)
					element = emptyText;

				row.addElement(element);

				element = rs.getObject(2);
				if (element == null)
					element = emptyText;

				row.addElement(element);

				Integer qtyNum = new Integer(rs.getObject(3).toString());
				row.addElement(new Integer(qtyNum));

				Integer id = new Integer(rs.getObject(1).toString());
				row.addElement(new Integer(id));

			 	data.addElement(row);
            }
            rs.close(); rs = null;
            stmt.close(); stmt = null;
        }
		catch (SQLException ee)
		{
		    // After a SQL error the grid is still built, from the rows read before the failure.
		    LatteOut.println("sqle = " + ee);
		    ee.printStackTrace();
		}
		finally
		{
			try { if (rs != null) rs.close(); } catch (SQLException x) { LatteOut.println("sqle = " + x); }
			try { if (stmt != null) stmt.close(); } catch (SQLException x) { LatteOut.println("sqle = " + x); }
		}

		// create the grid model..
		GridResultSet resultSet = new GridResultSet();
		resultSet.setSourceVector(data);
		// Column 0 (colour) runs across and column 1 (size) runs down. Quantity in column 2 fills
		// the cells, and item id in column 3 is the key.
		resultSet.registerColumnHeader(0, LABundle.getLAString(46));
		resultSet.registerRowHeader(1, LABundle.getLAString(57));
		resultSet.setEditable(false);
		resultSet.setValuesIndex(2);
		resultSet.addHiddenIndex(3);
		resultSet.build();

		TitledLabelPanel titleLabel = new TitledLabelPanel();

		titleLabel.setTitle(LABundle.getLAString(58));

		titleLabel.setLeftLabel(prepackNameColumn.getString());
		titleLabel.buildLabels();

        GridModel model = new GridModel(resultSet);
  		final GridFrame window = new GridFrame(model, true);
  		window.setTitlePanel(titleLabel);

        window.setCloseAction(new ActionListener()
   		{
			public void actionPerformed(ActionEvent e)
			{
				window.dispose();
			}
		});

        SwingUtil.showWindow(window, .85, true, true);
	}

    /**
     * The index is used directly as a prepack id.
     */
    public ItemsVector getItemByIndex(int index)
    {
    	return getItemById(index);
    }

    /**
     * Returns the item list for the prepack with this id, or null when no such prepack exists. As
     * a side effect that prepack becomes the current record.
     */
    public ItemsVector getItemById(long id)
    {
    	ItemsVector item = null;

    	// The lookup must run first, because getCurrentItem builds from whatever record is
    	// current.
    	int result = lookupPrepackById(id);

    	if (result != 0)
    	{
    		item = getCurrentItem();
    	}

    	return item;
    }

    /**
     * The item lines of the prepack with this id, each with the item's price and order cost and
     * the list with the items' VAT percent; null when no such prepack exists or it has no items.
     */
    public com.teldelix.tools.DetailList getPrepackDetails(long id)
    {
    	ItemsVector items = getItemById(id);
    	if (items == null || items.size() == 0)
    		return null;

    	com.teldelix.tools.DetailList details = new com.teldelix.tools.DetailList();
    	for (int i = 0; i < items.size(); i++)
    	{
    		com.teldelix.tools.ItemLine line = items.itemAt(i);
    		com.teldelix.tools.DetailLine detail = new com.teldelix.tools.DetailLine(line.getItemId(),
    			line.getStoreId(), line.getStylesId(), line.getQuantity(), false);
    		if (itemsCatalog.findItemById(line.getItemId()) != 0)
    		{
    			detail.setPrice(itemsCatalog.getPrice());
    			detail.setUnitCost(itemsCatalog.getOrderCost());
    			details.setVatPercent(itemsCatalog.getVatPercent());
    		}
    		details.add(detail);
    	}
    	return details;
    }

   	/**
   	 * Same as getItemById, but it finds the prepack by barcode.
   	 */
   	public ItemsVector getItemByCode(String itemCode)
    {
    	ItemsVector item = null;

    	int result = findPrepackByBarcode(itemCode);

     	if (result != 0)
    	{
    		item = getCurrentItem();
    	}
    	return item;
    }

	/**
	 * Builds the item list from the current record's style, colour and size-run sizes. It may
	 * return null when the combination has no items.
	 */
	public ItemsVector getCurrentItem()
	{
		if (itemsCatalog == null)
			initItemsCatalog();

		ItemsVector v = itemsCatalog.buildItemList(
			stylesIdColumn.getInt(),
			colorsIdColumn.getInt(),
			getSelectedSizes());

    	return v;
    }

    /**
     * Resolves the key the same way resolveItemKey does, then builds the item list of the prepack
     * found. Returns null when nothing resolves.
     */
    public ItemsVector getItemByKey(String itemKey)
    {
    	ItemsVector item = null;
    	long id = resolveItemKey(itemKey);

    	if (id != 0 && lookupPrepackById(id) != 0)
    	{
    		item = getCurrentItem();
    	}

    	return item;
    }

    /**
     * Returns the prepack's item list only when its total stock is non-zero. A stock query that
     * throws counts as zero, so it returns null.
     */
    public ItemsVector getStockItem(int itemId)
    {
    	ItemsVector item = getItemById(itemId);

    	if (prePackStock == null)
    		initPrePackStock();

    	int qty = 0;

    	try
    	{
    		qty = prePackStock.getTotalQty(itemId);
		}
		catch (Exception x)
		{
			LatteOut.println("Exception x = " + x);
		}

    	if (qty == 0)
    		item = null;

    	return item;

    }

	/**
	 * Returns whether any prepack uses the size run. An exception while reading counts as found.
	 */
	public boolean selectSizerun(int sizerunId)
	{
		sizerunIdColumn.setInt2(sizerunId);

		// The prepared size-run condition reads sizerunIdColumn, so after the first call only the
		// column value changes. Any other lookup clears the flag and forces a rebuild.
		if (!sizerunConditionApplied)
			buildSizerunCondition();
		query.selectWithRetryNoRefresh();

		try
		{
			if (query.next())
				return true;
			else
				return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * Replaces all conditions with a single match on PREPACKS_ID and marks only this condition as
	 * applied.
	 */
	private void buildIdCondition()
	{
		resetFlags();
	    prepackIdCondition = new Condition(prepackIdColumn);
	    prepackIdCondition.setExpression(prepackIdColumn);
	    query.clearConditions();
	    query.addCondition(prepackIdCondition);

		try
		{
			query.prepareSelect();
		}
		catch (Exception x)
		{
			LatteOut.println("Exception x = " + x);
		}
		idConditionApplied = true;
	}

	public int findPrepackById(int prepackId)
	{
		return lookupPrepackById(prepackId);
	}

	/**
	 * Returns the id when a prepack with this id exists, otherwise 0. The found row becomes
	 * current.
	 */
	public int lookupPrepackById(long id)
	{
        // The search value goes into the column before the select, because the reused condition
        // reads it from there.
        prepackIdColumn.setLong2(id);
        if (!idConditionApplied)
    		buildIdCondition();
		query.selectWithRetryNoRefresh();

		try
		{
			if (query.next())
				return prepackIdColumn.getInt();
			else
				return 0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Replaces all conditions with a single match on BARCODE.
	 */
	private void buildBarcodeCondition()
	{
		resetFlags();
	    barcodeCondition = new Condition(barcodeColumn);
	    barcodeCondition.setExpression(barcodeColumn);
	    query.clearConditions();
	    query.addCondition(barcodeCondition);

		try
		{
			query.prepareSelect();
		}
		catch (Exception x)
		{
			LatteOut.println("Exception x = " + x);
		}
		barcodeConditionApplied = true;
	}

	/**
	 * Returns the prepack id for the barcode, or 0. The found row becomes current.
	 */
	public int findPrepackByBarcode(String barcode)
	{
        barcodeColumn.setString2(barcode);
        if (!barcodeConditionApplied)
    		buildBarcodeCondition();
		query.selectWithRetryNoRefresh();

		try
		{
			if (query.next())
				return prepackIdColumn.getInt();
			else
				return 0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

 	/**
 	 * Tries three ways in order and returns the first non-zero prepack id, or 0 if all fail. First
 	 * it tries the key as a prepack id, then as a barcode, then through PrePackLookup.
 	 */
 	public long resolveItemKey(String itemKey)
    {
    	boolean isId = true;

		// try using as a prepack id..
		long itemId = 0;
		try
		{
			// Text that does not parse as a long skips the id step and goes straight to the
			// barcode.
			itemId = new Long(itemKey).longValue();
		}
		catch (Exception e)
		{
			isId = false;
		}

		long result = 0;

		if (isId)
		{
			// Only ids in the range (111000000, 112000000] are tried as prepack ids. For example
			// 111000123 is tried as an id. 5 and 111000000 fall through to the barcode search.
			if (itemId > 111000000L  &&  itemId <= 112000000L)
			{
				result = lookupPrepackById(itemId);
				if (result != 0) return result;
			}
		}

		//	try using as a prepack barcode...
		result = findPrepackByBarcode(itemKey);

		// Checked before the item lookup, so a barcode match wins over anything PrePackLookup
		// would return.
		if (result != 0)
			return result;

		//	try the item lookup..
		if (itemLookup == null) initItemLookup();

		// The lookup is created on first use.
		result = itemLookup.lookupPrePackId(itemKey);
		if (result != 0)
			return result;

		return 0;
    }

	/**
	 * Replaces all conditions with a single match on SIZERUN_ID.
	 */
	private void buildSizerunCondition()
	{
		resetFlags();
	    sizerunCondition = new Condition(sizerunIdColumn);
	    sizerunCondition.setExpression(sizerunIdColumn);
	    query.clearConditions();
	    query.addCondition(sizerunCondition);

		try
		{
			query.prepareSelect();
		}
		catch (Exception x)
		{
			LatteOut.println("Exception x = " + x);
		}
		sizerunConditionApplied = true;
	}

	/**
	 * Returns the sizes of the current record's size run. These sizes decide which items
	 * buildItemList includes.
	 */
	Vector getSelectedSizes()
	{
		if (sizesToSizeRun == null)
			openSizesToSizeRun();

		return sizesToSizeRun.getSizesForSizeRun(sizerunIdColumn.getString());
	}

    /**
     * The items form is created detached with its root disabled. It is used only to build item
     * lists and to print item labels. If construction fails, the calls below run on a null
     * reference.
     */
    private void initItemsCatalog()
    {
    	Permissions per = new Permissions();
    	per.grantAll();

    	try
    	{
			itemsCatalog = new ItemForm(
				database,
				viewType,
				helpBroker,
				appConfig,
				instanceId,
				Color.yellow, per, false);
		}
		catch (Exception x)
		{
			LatteOut.println("Exception opening Items..");
		}
		itemsCatalog.setRootEnabled(false);
		itemsCatalog.setAttached(false);
		itemsCatalog.refreshRoot();
    }

    /**
     * Creates the detached ITEMSTOPREPACK catalog. It is used to check, add and remove a prepack's
     * linked items.
     */
    private void initItemsToPrePack()
    {
		try
		{
			itemsToPrePack = new ItemsToPrePackCatalog(database,
				viewType, helpBroker, appConfig, instanceId, Color.yellow);
		}
		catch (Exception x)
		{
			LatteOut.println("Exception opening ItemsToPrePack..");
		}
		itemsToPrePack.setRootEnabled(false);
		itemsToPrePack.setAttached(false);
		itemsToPrePack.refreshRoot();
    }

   	/**
   	 * Must run whenever the shared query's conditions are replaced, so no lookup trusts a
   	 * condition another lookup has overwritten.
   	 */
   	public void resetFlags()
   	{
   		idConditionApplied = false;
		barcodeConditionApplied = false;
		conditionsApplied = false;
		sizerunConditionApplied = false;
	}

	/**
	 * Moves stock for one prepack and stamps the last in or out date. Returns the stock update's
	 * result, or 0 in any of these cases: quantity 0, unknown prepack, stock failure, or date save
	 * failure.
	 */
	public int changeStock(int movement, int prepackId, int qty, int reason,
		long employeeId, int motivo, int formType)
	{
		int result = 0;
		// A zero quantity changes nothing and stamps no date.
		if (qty == 0)  return result;

    	//  1) update stock ..
		if (prePackStock == null)
    		initPrePackStock();

		// get prepack synced...
		int check = findPrepackById(prepackId);
		// The prepack must become the current record before the date is written below. Otherwise
		// the date would be saved on whatever row was current.
		if (check != prepackId) return 0;

		try
		{
            // Stock and audit are updated before the date. A date failure after this point returns
            // 0 even though the stock has changed.
            result = prePackStock.updateStockWithAudit(
                movement, prepackId,
    			qty, reason, employeeId, motivo, formType);
		}
		catch (Exception x)
		{
			LatteOut.println("changeStock exception!!!");
			return 0;
		}

		//  2) update last date in / out  in  prepackTable
		if (qty > 0)
		{
	    	// Positive quantities stamp LASTDATEIN. Negative ones fall to the else branch and
	    	// stamp LASTDATEOUT.
	    	try
	    	{
	    		lastDateInColumn.setDate2(
	    			new Date(System.currentTimeMillis()));
	    		refreshRoot();
	    	}
	    	catch(Exception x)
	    	{
	    		LatteOut.println("**Set New Sale Date exception!!! = " + x);
	    		x.printStackTrace();
	    		// we may still have changed the stock...
	    		return 0;
	    	}
		}
		else
		{
	    	try
	    	{
	    		lastDateOutColumn.setDate2(
	    			new Date(System.currentTimeMillis()));
	    		refreshRoot();
	    	}
	    	catch(Exception x)
	    	{
	    		LatteOut.println("**Set New Sale Date exception!!! = " + x);
	    		x.printStackTrace();
	    		// we may still have changed the stock...
	    		return 0;
	    	}
		}

		return result;
	}

	/**
	 * Creates the detached stock form used for totals and stock moves. If construction fails, the
	 * calls below run on a null reference.
	 */
	void initPrePackStock()
	{
		try
		{
			prePackStock = new PrePackStockForm(database,
				viewType, helpBroker, appConfig, instanceId, Color.yellow,
				false);
		}
		catch (Exception x)
		{
			LatteOut.println("Exception opening prePackStockCat..");
		}
		prePackStock.setAttached(false);
		prePackStock.refreshRoot();
	}

    /**
     * Shows the audit report for the current prepack id.
     */
    void openAudit()
    {
    	new PrePackAuditReport(
    		database,
    		readOnlyFlag).showAuditReport(getField("PREPACKS_ID").getValue());
    }

    public void openLabelDriver()
	{
		if (labelPrinter == null) return;

		labelPrinter.open();
	}

	/**
	 * Each listed prepack is made current and passed to addItemQuantity.
	 */
	public void addItems(PrePackList list)
	{
		processSelectedItems(list, false);
	}

	/**
	 * Each listed prepack gets its labels printed.
	 */
	public void removeItems(PrePackList list)
	{
		processSelectedItems(list, true);
	}

	/**
	 * The flag picks the action. True prints prepack labels, and false calls addItemQuantity for
	 * each listed prepack.
	 */
	public void processSelectedItems(PrePackList list, boolean removeFromStock)
	{
        // Without the driver, all prepacks go into one label list and one report. Each id is added
        // once per unit, so quantity 3 gives three labels.
        if (removeFromStock && !prepackUseDriver)
        {
			if (labelListCatalog == null)   initLabelList();
			labelListCatalog.clearLabels();
			PrePackItem item = null;
			for (int x=0; x<list.size(); x++)
			{
				item = (PrePackItem)list.elementAt(x);
				int itemId = item.getPrePackID();
				int itemQty = item.getQuantity();
				for (int y=0; y<itemQty; y++)
					labelListCatalog.addLabel(itemId);
			}
			// Runs once after the whole list is queued, so the job prints as a single report.
			printReport();
		}
		else
		{
			PrePackItem item = null;
			for (int x=0; x<list.size(); x++)
			{
				item = (PrePackItem)list.elementAt(x);
				// Makes the listed prepack current. printLabels and addItemQuantity both read the
				// current record.
				int itemId = findPrepackById(item.getPrePackID());

				// Ids that are not found are skipped without notice.
				if (itemId == item.getPrePackID())
				{
					if (removeFromStock)
					{
						printLabels(item.getQuantity());
					}
					else
						addItemQuantity(item.getQuantity());
				}
			}
		}
	}

    /**
     * Single-prepack dialog with a quantity field. No list is needed because removeFromStock is
     * false.
     */
    public void showPrintDialog()
    {
    	showPrintOptions(null, false);
    }

	/**
	 * Button 0 and button 1 do different things depending on removeFromStock. Button 2, or closing
	 * the dialog, does nothing.
	 */
	public void showPrintOptions(final PrePackList list, boolean removeFromStock)
	{
   		Object[] options =
    	{
			LABundle.getLAString(60),
			LABundle.getLAString(61),
    		LABundle.getLAString(62),
    	};

    	// set up prepack items
   		Vector parameters = new Vector();


   		// The quantity field is only offered in the single-prepack case. With a list, each item
   		// carries its own quantity.
   		if (!removeFromStock)
   		{
   			parameters.addElement(new Parameter(
 	  			"qty",
 	  			LABundle.getLAString(63),
 	  			2,
 	  			new Integer(1)));
 		}

    	ParameterPanel2 panel = new ParameterPanel2(parameters);

    	String title = null;
    	Object msg = null;

   		title = LABundle.getLAString(64);
   		if (removeFromStock)
   		{
   			title = LABundle.getLAString(65);
   		}

   		if (removeFromStock)
   			msg = title;
   		else msg = panel;

  		// Returns the index of the chosen button, or -1 when the dialog is closed.
  		int n = JOptionPane.showOptionDialog(
		  	null,
		    msg, // content
		    title, // title
		    JOptionPane.YES_NO_OPTION,
		    JOptionPane.PLAIN_MESSAGE,
		    null,	// icon
		    options,	// buttons
		  	options[0]);		// default (initial focus)

		// Values are committed before the cancel check, so the quantity is parsed even when the
		// dialog is cancelled.
		panel.commitValues();
		int itemQty = 0;

		// Parameter 0 is the "qty" field added above, with a default of 1.
		if (!removeFromStock)
		{
			Parameter param = (Parameter)parameters.elementAt(0);
			itemQty = (new Integer(param.getValue(0).toString())).intValue();
		}

		if ((n == 2) || (n == -1))
		{
			return;
		}

		// Button 0 prints: labels for the current prepack, or processSelectedItems with true for a
		// list. Button 1 calls addItemQuantity: for the current prepack, or through
		// processSelectedItems with false for a list.
		if (n == 0)
		{
			// print (add/remove qty)
			if (!removeFromStock)
				printLabels(itemQty);
			else
			{
				processSelectedItems(list, true);
			}
		}
		else
		{
			// unload (remove/add qty)
			if (!removeFromStock)
				addItemQuantity(itemQty);
			else
				processSelectedItems(list, false);
		}

		return;
	}

    /**
     * Prints the current prepack's item labels once per unit. A quantity of 0 or less prints
     * nothing.
     */
    public void addItemQuantity(int quantity)
    {
		// print item labels for the current item
		if (itemsCatalog == null) initItemsCatalog();

		ItemsVector v = new ItemsVector();
 		v = getCurrentItem();

		for (int x=0; x<quantity; x++)
			itemsCatalog.printLabels(v);
	}

	/**
	 * Uses the configured label driver when prepackUseDriver is set, and a report otherwise. Both
	 * print the current record.
	 */
	public void printLabels(int quantity)
	{
		if (prepackUseDriver)
		{
			// No driver loaded means nothing is printed and no message is shown.
			if (labelPrinter == null) return;

			// Populate the fields
			prepackIdText = "";
			// Every field is cleared before the columns are read. A column with a null value
			// leaves its field empty.
			barcodeText = "";
			prepackNameText = "";
			styleNameText = "";
			vendorNameText = "";
			sizerunNameText = "";
			colorNameText = "";
			colorCodeText = "";

			extraLabelText1 = "";
			companyText = "";
			extraLabelText2 = "";
			brandText = "";
			extraLabelText3 = "";
			materialText = "";
			departmentText = "";
			extraLabelText4 = "";
			extraLabelText5 = "";
			extraLabelText6 = "";
			extraLabelText7 = "";
			extraLabelText8 = "";
			// The epoch date is the default when LASTDATEIN is null.
			Date labelDate = new Date(0L);
			unitCostA = 0.0;
			unitCostB = 0.0;
			unitCostC = 0.0;

			// Store name and address are loaded on demand before they are passed to the driver.
			if (!catalogReady) loadStoreNames();

			if (prepackIdColumn.getString() != null)
			{
				prepackIdText = prepackIdColumn.getString();
			}
			if (barcodeColumn.getString() != null)
			{
				barcodeText = barcodeColumn.getString();
			}
			if (prepackNameColumn.getString() != null)
			{
				prepackNameText = prepackNameColumn.getString();
			}
			if (styleNameColumn.getString() != null)
			{
				styleNameText = styleNameColumn.getString();
			}
			if (vendorNameColumn.getString() != null)
			{
				vendorNameText = vendorNameColumn.getString();
			}
			if (sizerunNameColumn.getString() != null)
			{
				sizerunNameText = sizerunNameColumn.getString();
			}
			if (colorNameColumn.getString() != null)
			{
				colorNameText = colorNameColumn.getString();
			}
			if (colorCodeColumn.getString() != null)
			{
				colorCodeText = colorCodeColumn.getString();
			}
			if (companyColumn.getString() != null)
			{
				companyText = companyColumn.getString();
			}
			if (brandColumn.getString() != null)
			{
				brandText = brandColumn.getString();
			}
			if (materialColumn.getString() != null)
			{
				materialText = materialColumn.getString();
			}
			if (departmentColumn.getString() != null)
			{
				departmentText = departmentColumn.getString();
			}
			if (lastDateInColumn.getDate() != null)
			{
				labelDate = lastDateInColumn.getDate();
			}

			// The driver is opened before each print and closed right after, so the port is only
			// held during the print.
			openLabelDriver();

			labelPrinter.printLabel(quantity,
				prepackIdText,
				barcodeText,
				prepackNameText,
				styleNameText,
				vendorNameText,
				sizerunNameText,
				colorNameText,
				colorCodeText,

				extraLabelText1,
				companyText,
				extraLabelText2,
				brandText,
				extraLabelText3,
				materialText,
				departmentText,
				extraLabelText4,
				extraLabelText5,
				extraLabelText6,
				extraLabelText7,
				storeName,
				storeAddress,
				extraLabelText8,

				labelDate,
				unitCostA,
				unitCostB,
				unitCostC);

			closeLabelDriver();
		}
		else
		{
			// print using Report Builder ...
			if (labelListCatalog == null) initLabelList();
			labelListCatalog.clearLabels();

			// The report path queues one label entry per unit for the current prepack id.
			int prepackId = prepackIdColumn.getInt();

			for (int x=0; x<quantity; x++)
				labelListCatalog.addLabel(prepackId);

			printReport();
		}
	}

	/**
	 * Prints the label report over the label list. If the report cannot be loaded, nothing is
	 * printed and no message is shown.
	 */
	void printReport()
	{
        Report report = null;
		try
        {
			report = Report.load(prepackReportName);
		}
		catch (Exception e)
		{
		}

		if (report == null) return;

		Query query = report.getQuery();
		// The report database is opened on first use and shared by later prints.
		if (reportDb == null)
			openReportDb(database);

		query.setDatabase(reportDb);

		PrinterJob printJob =
			PrinterJob.getPrinterJob();

		// Report and printer defaults are only used when the report carries no page format of its
		// own.
		if (report.getPageFormat() == null)
			printJob.defaultPage();

		printJob.setPageable(new ReportPageable(report));
		// Printer errors are swallowed, so a failed print is silent.
		try
		{
			printJob.print();
		}
		catch (PrinterException e)
		{
		}
	}

	public void closeLabelDriver()
	{
		if (labelPrinter == null) return;

		labelPrinter.close();
	}

	/**
	 * Creates the detached label list that feeds the report. If construction fails, the calls
	 * below run on a null reference.
	 */
	void initLabelList()
	{
		try
		{
			labelListCatalog = new PrepackLabelList(database,
				viewType, helpBroker, appConfig, instanceId, Color.yellow);
		}
		catch (Exception x)
		{
			LatteOut.println("Exception opening labelList..");
		}
		labelListCatalog.setAttached(false);
		labelListCatalog.refreshRoot();
	}

	void initItemLookup()
	{
		itemLookup = new PrePackLookup(database, viewType,
			helpBroker, appConfig, instanceId);
	}

	class PrintLabelsAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent e)
		{
			showPrintDialog();
		}
	}

    // --- Sizerun Query Listener
    private class SizerunQueryListener extends QueryListenerAdapter
    {
		/**
		 * The last item list built by allowUpdate or onUpdate.
		 */
		ItemsVector currentItem = null;

    	@Override
    	protected boolean allowInsert()
    	{
    		// Refresh inserts pass through untouched. A user insert disables the items grid until
    		// onUpdate has linked the items.
    		if (refreshing) return true;

			if (panel != null)
				PrePackCatalog.this.showItemsGridAction.setEnabled(false);

    		return true;
    	}

    	@Override
    	protected boolean allowUpdate()
    	{
    		if (refreshing) return true;

			// Checks only apply once a form is attached.
			if (!PrePackCatalog.this.formReady)
				return true;

			// Style, colour and size run are all required, and the cheap id checks run before any
			// item list is built.
			if (PrePackCatalog.this.stylesIdColumn.getInt() == 0)
			{
				new MessageDialog(LABundle.getLAString(52)).
					show();
				return false;
			}

			if (PrePackCatalog.this.colorsIdColumn.getInt() == 0)
			{
				new MessageDialog(LABundle.getLAString(53)).
					show();
				return false;
			}

			if (PrePackCatalog.this.sizerunIdColumn.getInt() == 0)
			{
				new MessageDialog(LABundle.getLAString(54)).
					show();
				return false;
			}

			//	check that the style/color/sizerun combination
			//	gives items with a quantity

			if (itemsCatalog == null)
				initItemsCatalog();
 			currentItem = itemsCatalog.buildItemList(
				PrePackCatalog.this.stylesIdColumn.getInt(),
				PrePackCatalog.this.colorsIdColumn.getInt(),
				getSelectedSizes());

			if (currentItem == null)
			{
				new MessageDialog(LABundle.getLAString(55)).
					show();
				return false;
			}

			// A combination whose items total zero or less quantity is refused.
			if (currentItem.totalQuantity() <= 0)
			{
				new MessageDialog(LABundle.getLAString(69)).
					show();
				return false;
			}

			return true;
    	}

    	/**
    	 * After a save, links the prepack's items in ITEMSTOPREPACK. It then hides the three
    	 * lookups so the combination can no longer be changed.
    	 */
    	@Override
    	protected void onUpdate()
    	{
    		if (refreshing) return;

			if (!PrePackCatalog.this.formReady)
				return;

			if (itemsCatalog == null)
				initItemsCatalog();

			currentItem = itemsCatalog.buildItemList(
				PrePackCatalog.this.stylesIdColumn.getInt(),
				PrePackCatalog.this.colorsIdColumn.getInt(),
				getSelectedSizes());

			if (itemsToPrePack == null)
				initItemsToPrePack();

			// A prepack with no linked rows gets the current item list.
			if (!itemsToPrePack.hasPrepack(prepackIdColumn.getInt()))
			{
				itemsToPrePack.addPrepackItems(
					PrePackCatalog.this.prepackIdColumn.getInt(),
					currentItem);
			}

			// Rows that exist but carry no quantity are removed and rebuilt from the current item
			// list.
			if (!itemsToPrePack.hasPrepackWithQty(prepackIdColumn.getInt()))
			{
				itemsToPrePack.removePrepack(
					PrePackCatalog.this.prepackIdColumn.getString());
				itemsToPrePack.addPrepackItems(
					PrePackCatalog.this.prepackIdColumn.getInt(),
					currentItem);
			}

			if (PrePackCatalog.this.panel != null)
			{
				PrePackCatalog.this.stylesTableIdColumn.setVisible(false);
				PrePackCatalog.this.colorsTableIdColumn.setVisible(false);
				PrePackCatalog.this.sizerunTableIdColumn.setVisible(false);
				PrePackCatalog.this.showItemsGridAction.setEnabled(true);
			}
		}

		/**
		 * Prepacks are never deleted through this form. The delete is refused with message 51.
		 */
		@Override
		protected boolean allowDelete()
		{
			new MessageDialog(LABundle.getLAString(51)).show();

			return false;
		}

		@Override
		protected void onReset()
		{
		}
	}

	/**
	 * Rebuilds the prepack name as style, colour and size run joined by single spaces. For example
	 * "Boot", "Black" and "S-M-L" give "Boot Black S-M-L".
	 */
	public class NameListener implements ColumnChangeListener
	{
		public synchronized void changed(ColumnChangeEvent e)
		{
			if (refreshing) return;

			try
			{
				String name = PrePackCatalog.this.styleNameColumn.getString() +
					" " + PrePackCatalog.this.colorNameColumn.getString() +
					" " + PrePackCatalog.this.sizerunNameColumn.getString();
				// Cut to 80 characters. The 81st character and everything after it are dropped.
				if (name.length() > 80) name = name.substring(0, 80);

				PrePackCatalog.this.prepackNameColumn.setString2(name);
			}
			catch (Exception x)
			{
				LatteOut.println("Prepack name listener ex = " + x);
			}
		}
	}

	class OpenMatrixAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent e)
   		{
   			openMatrixCatalog();
   		}
	}

	/**
	 * Runs only while blockItemsGrid is false.
	 */
	class ShowItemsGridAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent e)
   		{
   			if (!blockItemsGrid)
   				showItemsGrid();
   		}
	}

	class KardexAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent e)
   		{
   			openAudit();
   		}
	}

	/**
	 * On every change of the current prepack, shows the style, colour and size-run lookups only
	 * when the prepack has no linked items. This matches canCommit, which refuses to commit a
	 * linked prepack.
	 */
	public class StockChangeListener implements ColumnChangeListener
	{
		public synchronized void changed(ColumnChangeEvent e)
		{
			Integer id = null;

			if (refreshing) return;

			if (itemsToPrePack == null)
				initItemsToPrePack();

			if (itemsToPrePack.hasPrepack(prepackIdColumn.getInt()))
			{
				stylesTableIdColumn.setVisible(false);
				colorsTableIdColumn.setVisible(false);
				sizerunTableIdColumn.setVisible(false);
			}
			else
			{
				stylesTableIdColumn.setVisible(true);
				colorsTableIdColumn.setVisible(true);
				sizerunTableIdColumn.setVisible(true);
			}

  			// With no style, no item list is built.
  			if (stylesIdColumn == null || stylesIdColumn.getInt() == 0)
 				return;

 			if (itemsCatalog == null)
				initItemsCatalog();

			ItemsVector v = itemsCatalog.buildItemList(
				stylesIdColumn.getInt(),
				colorsIdColumn.getInt(),
				getSelectedSizes());

			// If the current combination holds no quantity, the size-run lookup is shown again so
			// another size run can be picked.
			if (v != null)
			{
				if (v.totalQuantity() <= 0)
					sizerunTableIdColumn.setVisible(true);
			}
		}
	}
}
