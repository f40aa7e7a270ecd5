/*
 * Edits STYLES records in a catalog form whose main block is joined to lookup blocks for tax type,
 * sizes matrix, secondary sizes matrix, department, vendor, season, brand, collection and
 * material. It also exposes find, add and update methods that other code calls to locate or create
 * styles. The constructor binds the form columns, reads list price settings, decides from the tax
 * zone whether VAT applies and installs the price listeners; onSetup then adds the margin listener
 * and the toolbar actions for item price and bar code grids, item combinations, labels and style
 * colors. Every lookup reuses the one styleQuery and the current record: it writes criteria into
 * the record's columns, replaces the query conditions and selects, so a find moves the record
 * shown and discards the conditions of the previous search. The *Built flags record which
 * condition set is prepared, and reentrancy flags keep the price, VAT and margin listeners from
 * recursing when they write the fields they listen to.
 */
package com.teldelix.cats.Styles.m;

import com.qualavan.component.CatalogAssignDialog;
import com.qualavan.component.CatalogAssignFrame;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.gridPlus.cell.TaggedCell;
import com.qualavan.gridPlus.header.GridFrame;
import com.qualavan.gridPlus.header.TitledLabelPanel;
import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.resultset.GridResultSet;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.util.SwingUtil;
import com.qualavan.util.Value;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.Brands.create.BrandCatalogCreator;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Collections.catalog.CollectionsCatalog;
import com.teldelix.cats.Departments.catalog.DepartmentCatalogFactory;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.cats.Materials.catalog.MaterialsCatalogFactory;
import com.teldelix.cats.SecSizesMatrix.factory.SecSizesMatrixCatalogFactory;
import com.teldelix.cats.Seasons.a.SeasonsCatalogCreator;
import com.teldelix.cats.SizesMatrix.factory.CatalogFactory;
import com.teldelix.cats.StyleColors.m.StyleColorsMasterDetail;
import com.teldelix.cats.Taxes.m.TaxesCatalog;
import com.teldelix.cats.TaxTypes.catalog.TaxTypesCatalogCreator;
import com.teldelix.cats.Vendors.catalog.VendorsCatalogFactory;
import com.teldelix.config.InvenConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractPrintStyleLabels;
import com.teldelix.matrixCatalogs.GridUtil;
import com.teldelix.matrixCatalogs.SizesMatrixCatalogs;
import com.teldelix.tools.OrderItem;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Relies on CatalogPanel for most of the plumbing it calls, such as getField, addFieldListener,
 * tryUpdate, update2, the import arrays used by matchRecord and configuration flags such as
 * isPharmacy, isGeneric and allowEdit.
 */
public class StyleEditor extends CatalogPanel {
	
	/**
	 * Tax catalog that updateVat asks for the percentage of a tax type in taxZone; beforeReload
	 * releases it and sets it to null.
	 */
	TaxesCatalog taxZones = null;

	/**
	 * True when the VATZONE of the configured tax zone is 1, or when that lookup fails or yields
	 * null. It decides which price listeners the constructor installs and whether updateVat
	 * computes or zeroes VAT.
	 */
	boolean vatEnabled = false;
	/**
	 * Copied from the user's cost visibility right; it is passed to the cost and margin columns
	 * and gates the order cost choice in the price update dialog.
	 */
	boolean canEditPrices = false;
	/**
	 * Set whenever updateVat or a price listener writes a VAT or price field with a different
	 * value; saveIfChanged saves the record and clears it.
	 */
	boolean vatChanged = false;

	long sequence = 0;
	long sequenceBase = 0;

	/**
	 * Non-modal matrix add frame. It is non-null while open, which makes a second MatrixAddAction
	 * return at once, and both of its listeners set it back to null.
	 */
	private CatalogAssignFrame assignFrame = null;

	/**
	 * Assigned inside the setNodes array in the constructor; sizesMatrixBlock and
	 * secSizesMatrixBlock are later used to relabel their key columns.
	 */
	FormBlock departmentsBlock = null;
	FormBlock sizesMatrixBlock = null;
	FormBlock secSizesMatrixBlock = null;
	FormBlock vendorsBlock = null;

	Permissions userRights = null;

	/**
	 * Created on the first camera action and then reused; colorPermissions is fetched at the same
	 * point.
	 */
	protected StyleColorsMasterDetail styleColors = null;
	protected Permissions colorPermissions = null;

	protected CameraAction cameraAction = null;

	protected Color color = null;

	// matrix dialog labels
	String sizeLabel = null;
	/**
	 * Matrix dialog texts picked in the constructor by isPharmacy and isGeneric and handed to
	 * SizesMatrixCatalogs and to the assign dialog or frame.
	 */
	String title = null;

	/**
	 * Label driver built from the configured class name. It stays null when the class cannot be
	 * found or created, in which case onSetup disables the label action.
	 */
	AbstractPrintStyleLabels labelPrinter = null;

	LabelAction labelAction = null;

	/**
	 * Data set of the STYLES block. Every find, is*Used and filter method replaces its conditions
	 * and selects on it, so each call moves the current record and invalidates the conditions of
	 * the previous kind of search.
	 */
	UpdatableQuery styleQuery = null;

	/**
	 * Item editor created on first need by createItemsEditor; used to check for existing items and
	 * to write item prices, codes and new item combinations.
	 */
	ItemForm itemsEditor = null;

	/**
	 * Form columns bound by name in the constructor. Besides holding the current record's values,
	 * they are the columns the search conditions are built on, and the find methods write search
	 * values into them before selecting.
	 */
	FormColumn dlm;
	FormColumn price;
	FormColumn orderCost;
	FormColumn refCost;
	FormColumn vatAmount;
	FormColumn vatPercent;
	FormColumn priceWithVat;
	FormColumn styleCode;
	FormColumn styleDescription;
	FormColumn photo;
	FormColumn styleId;
	FormColumn taxTypeId;
	FormColumn departmentId;
	FormColumn seasonId;
	FormColumn collectionId;
	FormColumn materialId;
	FormColumn brandId;
	FormColumn sizesMatrixId;
	FormColumn secSizesMatrixId;
	FormColumn vendorId;
	FormColumn nonInventory;
	FormColumn priceListMode;
	FormColumn liquidation;
	FormColumn discontinued;
	FormColumn employeeId;
	FormColumn creationDate;
	FormColumn description;

	/**
	 * Key columns of the lookup blocks, found by table and column name; beforePermissions and
	 * onRefresh toggle their visibility.
	 */
	FormColumn sizesMatrixColumn;
	FormColumn secSizesMatrixColumn;
	FormColumn seasonColumn;
	FormColumn materialColumn;
	FormColumn departmentColumn;
	FormColumn vendorColumn;
	FormColumn brandColumn;
	FormColumn collectionColumn;

	/**
	 * Name columns of the lookup blocks; printLabel reads them for the label text.
	 */
	FormColumn sizesMatrixNameColumn;
	FormColumn secSizesMatrixNameColumn;
	FormColumn materialNameColumn;
	FormColumn departmentNameColumn;
	FormColumn vendorNameColumn;
	FormColumn brandNameColumn;

	/**
	 * Tax type for which vatRate was last fetched. Because it starts at 0, a first non-zero tax
	 * type triggers a lookup, while type 0 leaves vatRate at 0.0.
	 */
	int lastTaxType = 0;

	int taxType = 0;

	/**
	 * From listprice.priceWVat. With VAT enabled and this true, the price with VAT is the entered
	 * value and the net price is derived from it; otherwise the net price is entered and the price
	 * with VAT is derived.
	 */
	boolean priceWithVatFlag = false;

	PriceModeListener priceModeListener = null;

	/**
	 * Set by onSetup. allowUpdate shows its confirmation and duplicate messages only once this is
	 * true, so saves made before setup run without dialogs.
	 */
	boolean setupDone = false;

	boolean colorsFormBuilt = false;

	/**
	 * Form wrapping styleColors, built once by createStyleColorsPanel and shown again on later
	 * camera actions.
	 */
	RecordForm colorsForm = null;

	/**
	 * Set while VatPriceListener runs. Both price listeners skip their work while this or
	 * priceSyncing is set, because the fields they write fire the same listeners again.
	 */
	boolean vatSyncing = false;

	/**
	 * Set while PriceListener runs; it works together with vatSyncing as the shared guard.
	 */
	boolean priceSyncing = false;

	/**
	 * Reentrancy guard for updateVat, whose field writes can fire listeners that call updateVat
	 * again.
	 */
	boolean vatUpdating = false;

	/**
	 * Reentrancy guard for MarginListener, which writes margin fields of the record it listens to.
	 */
	boolean marginUpdating = false;

	/**
	 * Tax rate as a fraction, used as price * vatRate and price * (1 + rate); for example 0.21
	 * turns a net 100 into a VAT amount of 21.
	 */
	double vatRate = 0.0;

	/**
	 * Step read from listprice.Round that setNewPrice passes to roundToStep.
	 */
	double listPriceRound;
	boolean settingValues = false;

	/**
	 * Tax zone from listprice.TaxZone; used for the VATZONE lookup and for every tax percentage
	 * lookup.
	 */
	Integer taxZone;

	ColumnChangeListener priceListenerA = null;

	ColumnChangeListener priceListener = null;

	ColumnChangeListener taxTypeListener = null;

	ColumnChangeListener marginListener = null;

	Integer zeroInteger = new Integer(0);

	// toolbar actions
	AbstractAction matrixAction;
	AbstractAction matrixAddAction;
	AbstractAction matrixPriceAction;
	AbstractAction barCodeAction;
	AbstractAction quickSearchAction;

	Condition styleCondition = null;
	Condition departmentCondition = null;
	Condition vendorCondition = null;
	Condition spareCondition = null;
	Condition sizesMatrixIdCondition = null;
	Condition descriptionCondition = null;

	/**
	 * Set by the long addStyle overload and kept afterwards. When true, the notes text is saved
	 * into DESCRIP, up to 2000 characters, instead of NOTES, up to 512.
	 */
	boolean useDescription = false;

	UpdatableQuery spareQuery = null;

	Condition departmentOnlyCondition = null;
	Condition vendorOnlyCondition = null;

	Condition idCondition = null;
	Condition styleCodeCondition = null;

	/**
	 * Choices made in the price and bar code dialogs; the grids' close actions read them later to
	 * pick which item column to write.
	 */
	boolean usePrice = true;
	boolean useEanUpc = true;

	/**
	 * Record which condition set styleQuery currently holds. resetQueryFlags clears all four
	 * before any builder or is*Used method replaces the conditions, so a finder that sees its flag
	 * false rebuilds instead of reusing another search's conditions.
	 */
	boolean idConditionBuilt = false;
	boolean codeConditionBuilt = false;
	boolean conditionsBuilt = false;
	boolean descriptionConditionBuilt = false;

	/**
	 * Same as the main constructor, with photo editing allowed.
	 */
	public StyleEditor(DatabaseConnection database, int viewType, HelpBroker helpBroker, LicensedAction appConfig, int instanceId, Color color, Permissions userRights) throws Exception {

		this(database, viewType, helpBroker, appConfig, instanceId, color, userRights, true);

	}

	/**
	 * Builds the form in a fixed order. The column and block definitions come first, because
	 * getField and findField only resolve after setNodes; configuration, VAT mode and listeners
	 * follow. Exceptions from the superclass, configuration parsing or the column lookups
	 * propagate to the caller.
	 */
	public StyleEditor(DatabaseConnection database, int viewType, HelpBroker helpBroker, LicensedAction appConfig, int instanceId, Color color, Permissions userRights, boolean allowPhotoEdit) throws Exception {

		super(database, LABundle.getLAString(1), viewType, helpBroker, appConfig, instanceId, color);

		// Pharmacy and generic setups replace the window title; the same split is applied to
		// several labels below.
		if (isPharmacy || isGeneric) {

			setTitle(LABundle.getLAString(2));

		}

		this.color = color;

		this.userRights = userRights;
		// setPermissions gets the same rights object that later gates adding, editing and cost
		// access.
		setPermissions(userRights);

		// Must be set before the column arrays are built, because they pass it to the cost and
		// margin columns.
		canEditPrices = this.userRights.getCanSeeCosts();

		// Main block columns. The photo column's flags derive from allowPhotoEdit, and the three
		// margin columns are written by MarginListener. The *_ID columns with null labels and zero
		// size hold the links to the lookup blocks, and STYLES_ID carries true in the third
		// argument, like each lookup block's key column below.
		FormColumn[] styleColumns = {

				new FormColumn("STYLES", "DLM", false, 0, 0, false, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null), new FormColumn("STYLES", "STYPHOTO", false, 0, 0, false, null, null, null, false,
				false == allowPhotoEdit, true, false == allowPhotoEdit, FieldType.BLOB_FIELD, LABundle.getLAString(3), LABundle.getLAString(4), "helpID", 0, 0, 4, 10, 0.5, 1.0, 10, 1, margins, true, allowEdit, 0, null),
				new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, allowEdit, 1, null), new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(7), LABundle.getLAString(8), "helpID", 4, 1, 4, 1, 0.5, 0.0, 10, 2, margins,
						true, allowEdit, 2, null),
				new FormColumn("STYLES", "STYLORDCOST", false, 0, 0, true, zeroValue, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 4, 3, 2, 1, 0.5, 0.0, 10, 2, margins, canEditPrices, true, 3, null), new FormColumn("STYLES", "PRICETOITM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 6, 3, 2, 1, 0.5, 0.0, 10, 2, margins, true, allowEdit,
						4, null),
				new FormColumn("STYLES", "STYLMMARG", false, 0, 0, false, zeroValue, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(13), LABundle.getLAString(14), "helpID", 4, 4, 2, 1, 0.5, 0.0, 10, 2, margins, canEditPrices, false, 0, null), new FormColumn("STYLES", "STYLPMARG", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_ALT, LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 6, 4, 2, 1, 0.5, 0.0, 10, 2, margins,
						canEditPrices, false, 0, null),
				new FormColumn("STYLES", "STYLPRICE", false, 0, 0, false, zeroValue, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(17), LABundle.getLAString(18), "helpID", 4, 5, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 5, null), new FormColumn("STYLES", "NONINVENT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", 6, 5, 2,
						1, 0.5, 0.5, 10, 2, margins, true, allowEdit, 6, null),
				new FormColumn("STYLES", "STYLVAT", false, 0, 0, false, zeroValue, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(85), LABundle.getLAString(86), "helpID", 4, 6, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
				new FormColumn("STYLES", "STYLVATP", false, 0, 0, false, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(87), LABundle.getLAString(88), "helpID", 6, 6, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
				new FormColumn("STYLES", "STYLWVAT", false, 0, 0, true, zeroValue, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(23), LABundle.getLAString(24), "helpID", 4, 7, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 7, null),
				new FormColumn("STYLES", "WEBSTORE", false, 0, 0, true, new Boolean(true), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(89), LABundle.getLAString(90), "helpID", 6, 7, 2, 1, 0.5, 0.5, 10, 2, margins, true, allowEdit,
						8, null),
				new FormColumn("STYLES", "STYLREFCOST", false, 0, 0, true, zeroValue, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(94), LABundle.getLAString(95), "helpID", 4, 8, 2, 1, 0.5, 0.0, 10, 2, margins, canEditPrices, allowEdit,
						9, null),
				new FormColumn("STYLES", "STYLREFPMARG", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_ALT, LABundle.getLAString(15), LABundle.getLAString(96), "helpID", 6, 8, 2, 1, 0.5, 0.0, 10, 2, margins, canEditPrices, false, 0, null),
				new FormColumn("STYLES", "DISCONTINUED", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(27), LABundle.getLAString(28), "helpID", 4, 10, 2, 1, 0.5, 0.5, 10, 2, margins, true, allowEdit,
						10,
						null),
				new FormColumn("STYLES", "LIQUIDATION", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", 6, 10, 2, 1, 0.5, 0.5, 10, 2, margins, true, allowEdit,
						11, null), new FormColumn("STYLES", "USALESLW", false, 0, 0, true, new Integer(0), null, null, false, false, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(31), LABundle.getLAString(32), "helpID", 4, 11, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
				new FormColumn("STYLES", "MSALESLW", false, 0, 0, true, zeroValue, null, null, false, false, false, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID", 6, 11, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
				new FormColumn("STYLES", "USALESFW", false, 0, 0, true, new Integer(0), null, null, false, false, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(35), LABundle.getLAString(36), "helpID", 4, 12, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
				new FormColumn("STYLES", "MSALESFW", false, 0, 0, true, zeroValue, null, null, false, false, false, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(37), LABundle.getLAString(38), "helpID", 6, 12, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
				new FormColumn("STYLES", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(139), LABundle.getLAString(140), "helpID", 4, 23, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")),
				new FormColumn("STYLES", "CREATIONDATE", false, 0, 0, true, new Date(0L), null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(141), LABundle.getLAString(142), "helpID", 6, 23, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
				new FormColumn("STYLES", "NOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(43), LABundle.getLAString(91), "helpID", 0, 24, 4, 3, 0.5, 1.0, 10, 1, margins, true, allowEdit, 0, null),
				new FormColumn("STYLES", "DESCRIP", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(92), LABundle.getLAString(99), "helpID", 4, 24, 4, 3, 0.5, 1.0, 10, 1, margins, true, allowEdit, 0, null),
				new FormColumn("STYLES", "TAXTYPES_ID", false, 0, 0, false, new Integer(1), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null), new FormColumn("STYLES", "DEPARTMENTS_ID", false, 1, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
				new FormColumn("STYLES", "VENDORS_ID", false, 0, 2, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null), new FormColumn("STYLES", "SEASONS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
				new FormColumn("STYLES", "COLLECTIONS_ID", false, 2, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
				new FormColumn("STYLES", "BRANDS_ID", false, 0, 1, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
				new FormColumn("STYLES", "MATERIALS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
				new FormColumn("STYLES", "SIZESMATRIX_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
				new FormColumn("STYLES", "SECSIZESMATRIX_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null), new FormColumn("STYLES", "STYLES2_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
				new FormColumn("STYLES", "STYLES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null)};

		// Each lookup block has a key column with a ColumnRelation from the id to a display column
		// of its table; most also have a name column that findField later binds for labels.
		FormColumn[] taxTypeColumns = {new FormColumn("TAXTYPES", "TAXTYPES_ID", true, 0, 0, true, new Integer(1), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(45), LABundle.getLAString(46), "helpID", 0, 0, 4, 1, 0.5, 0.0, 13, 2, margins, true, allowEdit, 12, new ColumnRelation("TAXTYPES", "TAXTYPE", "TAXTYPES_ID"))};

		FormColumn[] sizesMatrixColumns = {new FormColumn("SIZESMATRIX", "SIZESMATRIX_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(47), LABundle.getLAString(48), "helpID", 0, 0, 4, 1, 0.5, 0.0, 13, 2, margins, true, allowEdit, 13, new ColumnRelation("SIZESMATRIX", "SIZEMATRIX", "SIZESMATRIX_ID")), new FormColumn("SIZESMATRIX", "SIZEMATRIX", false, 0, 0, false, null, null, null,
				false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null)};

		FormColumn[] departmentColumns = {new FormColumn("DEPARTMENTS", "DEPARTMENTS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(49), LABundle.getLAString(50), "helpID", 0, 0, 4, 1, 0.5, 0.0, 13, 2, margins, true, allowEdit, 14, new ColumnRelation("DEPARTMENTS", "DEPARTMENT", "DEPARTMENTS_ID")), new FormColumn("DEPARTMENTS", "DEPARTMENT", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null)};

		FormColumn[] secSizesColumns = {new FormColumn("SECSIZESMATRIX", "SECSIZESMATRIX_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(51), LABundle.getLAString(52), "helpID", 0, 0, 4, 1, 0.5, 0.0, 13, 2, margins, true, allowEdit, 15, new ColumnRelation("SECSIZESMATRIX", "SECSIZEMATRIX", "SECSIZESMATRIX_ID")), new FormColumn("SECSIZESMATRIX", "SECSIZEMATRIX", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null)};

		FormColumn[] vendorColumns = {new FormColumn("VENDORS", "VENDORS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(53), LABundle.getLAString(54), "helpID", 0, 0, 4, 1, 0.5, 0.0, 13, 2, margins, true, allowEdit, 16, new ColumnRelation("VENDORS", "COMPANY", "VENDORS_ID")), new FormColumn("VENDORS", "COMPANY", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null)};

		FormColumn[] seasonColumns = {new FormColumn("SEASONS", "SEASONS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(55), LABundle.getLAString(56), "helpID", 0, 0, 4, 1, 0.5, 0.0, 13, 2, margins, true, allowEdit, 17, new ColumnRelation("SEASONS", "SEASON", "SEASONS_ID"))};

		FormColumn[] brandColumns = {new FormColumn("BRANDS", "BRANDS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(57), LABundle.getLAString(58), "helpID", 0, 0, 4, 1, 0.5, 0.0, 13, 2, margins, true, allowEdit, 18, new ColumnRelation("BRANDS", "BRAND", "BRANDS_ID")), new FormColumn("BRANDS", "BRAND", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null)};

		FormColumn[] materialColumns = {new FormColumn("MATERIALS", "MATERIALS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(59), LABundle.getLAString(60), "helpID", 0, 0, 4, 1, 0.5, 0.0, 13, 2, margins, true, allowEdit, 19, new ColumnRelation("MATERIALS", "MATERIAL", "MATERIALS_ID")), new FormColumn("MATERIALS", "MATERIAL", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null)};

		FormColumn[] collectionColumns = {new FormColumn("COLLECTIONS", "COLLECTIONS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(61), LABundle.getLAString(62), "helpID", 0, 0, 4, 1, 0.5, 0.0, 13, 2, margins, true, allowEdit, 20, new ColumnRelation("COLLECTIONS", "COLLECTION", "COLLECTIONS_ID"))};

		// The STYLES block comes first and holds the record. Every other block passes a catalog
		// factory or creator built with the same connection and settings, and four blocks are
		// captured in fields by assignment inside the array.
		setNodes(new FormBlock[]{new FormBlock(database, "STYLES", false, null, null, "STYLES_ID", null, null, 0, 0, 9, 26, 0.0, 0.0, 10, 2, margins, styleColumns, null), new FormBlock(database, "TAXTYPES", true, LABundle.getLAString(64), new TaxTypesCatalogCreator(database, viewType, helpBroker, appConfig, instanceId), "TAXTYPES_ID", "TAXTYPES_ID", "TAXTYPES_ID", 0, 11, 4, 2, 0.5, 0.0, 10, 2, margins, taxTypeColumns, null),
				sizesMatrixBlock = new FormBlock(database, "SIZESMATRIX", true, LABundle.getLAString(47), new CatalogFactory(database, viewType, helpBroker, appConfig, instanceId), "SIZESMATRIX_ID", "SIZESMATRIX_ID", "SIZESMATRIX_ID", 0, 13, 4, 2, 0.5, 0.0, 10, 2, margins, sizesMatrixColumns, null),
				departmentsBlock = new FormBlock(database, "DEPARTMENTS", true, LABundle.getLAString(65), new DepartmentCatalogFactory(database, viewType, helpBroker, appConfig, instanceId), "DEPARTMENTS_ID", "DEPARTMENTS_ID", "DEPARTMENTS_ID", 4, 13, 4, 2, 0.5, 0.0, 10, 2, margins,
						departmentColumns, null),
				secSizesMatrixBlock = new FormBlock(database, "SECSIZESMATRIX", true, LABundle.getLAString(51), new SecSizesMatrixCatalogFactory(database, viewType, helpBroker, appConfig, instanceId), "SECSIZESMATRIX_ID", "SECSIZESMATRIX_ID", "SECSIZESMATRIX_ID", 0, 15, 4, 2, 0.5, 0.0,
						10, 2, margins, secSizesColumns, null), vendorsBlock = new FormBlock(database, "VENDORS", true, LABundle.getLAString(66), new VendorsCatalogFactory(database, viewType, helpBroker, appConfig, instanceId), "VENDORS_ID", "VENDORS_ID", "VENDORS_ID", 4, 15, 4, 2, 0.5, 0.0, 10, 2, margins,
						vendorColumns, null),
				new FormBlock(database, "SEASONS", true, LABundle.getLAString(67), new SeasonsCatalogCreator(database, viewType, helpBroker, appConfig, instanceId), "SEASONS_ID", "SEASONS_ID", "SEASONS_ID", 0, 17, 4, 2, 0.5, 0.0, 10, 2, margins, seasonColumns, null), new FormBlock(database, "BRANDS", true, LABundle.getLAString(68), new BrandCatalogCreator(database, viewType, helpBroker, appConfig, instanceId), "BRANDS_ID", "BRANDS_ID",
						"BRANDS_ID", 4, 17, 4, 2, 0.5, 0.0, 10, 2, margins, brandColumns, null),
				new FormBlock(database, "COLLECTIONS", true, LABundle.getLAString(69), new CollectionsCatalog(database, viewType, helpBroker, appConfig, instanceId), "COLLECTIONS_ID", "COLLECTIONS_ID", "COLLECTIONS_ID", 4, 19, 4, 2, 0.5, 0.0, 10, 2, margins, collectionColumns,
						null),
				new FormBlock(database, "MATERIALS", true, LABundle.getLAString(70), new MaterialsCatalogFactory(database, viewType, helpBroker, appConfig, instanceId), "MATERIALS_ID", "MATERIALS_ID", "MATERIALS_ID", 0, 19, 4, 2, 0.5, 0.0, 10, 2, margins, materialColumns, null)});

		// Relabels the style code field after setNodes, since getField only resolves once the
		// blocks exist.
		if (isPharmacy || isGeneric) {

			FormColumn editColumn = getField("STYLE");

			editColumn.setLabel(LABundle.getLAString(71));

			editColumn.setDescription(LABundle.getLAString(72));

		}

		// Pharmacy relabels both matrix key columns, generic relabels only the secondary one, and
		// other setups keep the defaults.
		if (isPharmacy) {

			FormColumn editColumn = sizesMatrixBlock.findColumn("SIZESMATRIX_ID");

			editColumn.setLabel(LABundle.getLAString(79));

			editColumn.setDescription(LABundle.getLAString(80));

			editColumn = secSizesMatrixBlock.findColumn("SECSIZESMATRIX_ID");

			editColumn.setLabel(LABundle.getLAString(81));

			editColumn.setDescription(LABundle.getLAString(82));

		} else if (isGeneric) {

			FormColumn editColumn = secSizesMatrixBlock.findColumn("SECSIZESMATRIX_ID");

			editColumn.setLabel(LABundle.getLAString(111));

			editColumn.setDescription(LABundle.getLAString(112));

		}

		// The listener attached here stamps creator data on insert and checks the non-inventory
		// flag and code uniqueness before each update.
		styleQuery = getDataSet();

		styleQuery.addQueryChangeListener(new StyleQueryListener());

		// Binds each main block column by name for direct reads and writes by the methods below.
		dlm = getField("DLM");

		styleCode = getField("STYLE");

		styleDescription = getField("VENDNAME");

		photo = getField("STYPHOTO");

		commentField = getField("NOTES");

		description = getField("DESCRIP");

		styleId = getField("STYLES_ID");

		price = getField("STYLPRICE");

		orderCost = getField("STYLORDCOST");

		refCost = getField("STYLREFCOST");

		vatAmount = getField("STYLVAT");

		vatPercent = getField("STYLVATP");

		priceWithVat = getField("STYLWVAT");

		taxTypeId = getField("TAXTYPES_ID");

		departmentId = getField("DEPARTMENTS_ID");

		seasonId = getField("SEASONS_ID");

		collectionId = getField("COLLECTIONS_ID");

		materialId = getField("MATERIALS_ID");

		brandId = getField("BRANDS_ID");

		sizesMatrixId = getField("SIZESMATRIX_ID");

		secSizesMatrixId = getField("SECSIZESMATRIX_ID");

		vendorId = getField("VENDORS_ID");

		nonInventory = getField("NONINVENT");

		priceListMode = getField("PRICETOITM");

		liquidation = getField("LIQUIDATION");

		discontinued = getField("DISCONTINUED");

		employeeId = getField("EMPLOYEES_ID");

		creationDate = getField("CREATIONDATE");

		// Inherited fields mapped to this table's sales columns.
		quantityField = getField("USALESLW");

		priceField = getField("MSALESLW");

		countField = getField("USALESFW");

		discountField = getField("MSALESFW");

		taxField = getField("FWSALEST");

		costField = getField("EWSALEST");

		// Lookup block columns are reached by table and column name because several blocks share
		// key column names with the main block, such as DEPARTMENTS_ID.
		sizesMatrixColumn = findField("SIZESMATRIX", "SIZESMATRIX_ID");

		secSizesMatrixColumn = findField("SECSIZESMATRIX", "SECSIZESMATRIX_ID");

		seasonColumn = findField("SEASONS", "SEASONS_ID");

		materialColumn = findField("MATERIALS", "MATERIALS_ID");

		departmentColumn = findField("DEPARTMENTS", "DEPARTMENTS_ID");

		vendorColumn = findField("VENDORS", "VENDORS_ID");

		brandColumn = findField("BRANDS", "BRANDS_ID");

		collectionColumn = findField("COLLECTIONS", "COLLECTIONS_ID");

		sizesMatrixNameColumn = findField("SIZESMATRIX", "SIZEMATRIX");

		secSizesMatrixNameColumn = findField("SECSIZESMATRIX", "SECSIZEMATRIX");

		materialNameColumn = findField("MATERIALS", "MATERIAL");

		departmentNameColumn = findField("DEPARTMENTS", "DEPARTMENT");

		vendorNameColumn = findField("VENDORS", "COMPANY");

		brandNameColumn = findField("BRANDS", "BRAND");

		// Loads the list price settings. The casts expect strings for listprice.Round and
		// listprice.TaxZone and a Boolean for listprice.priceWVat; an absent or unparsable entry
		// throws out of the constructor.
		Configuration config = new InvenConfig();
		config.load();

		// A listprice.Round of "0.05", for example, becomes the rounding step 0.05.
		listPriceRound = new Double((String) config.getEntry("listprice.Round")).doubleValue();

		taxZone = new Integer((String) config.getEntry("listprice.TaxZone"));

		priceWithVatFlag = ((Boolean) config.getEntry("listprice.priceWVat")).booleanValue();

		// set labels
		if (!isPharmacy && !isGeneric) {

			// Default setup labels; the else branches cover generic and then pharmacy.
			sizeLabel = LABundle.getLAString(76);
			title = LABundle.getLAString(77);

		} else if (!isPharmacy) {

			sizeLabel = LABundle.getLAString(113);
			title = LABundle.getLAString(114);

		} else {

			sizeLabel = LABundle.getLAString(83);
			title = LABundle.getLAString(84);

		}

		// VAT applies when the zone's VATZONE is 1. A failed or empty lookup falls back to "1", so
		// VAT is enabled by default, while a VATZONE of 0 disables it.
		Object vatZone = null;

		try {

			vatZone = database.lookupValue("TAXZONES", "TAXZONES_ID", "VATZONE", taxZone);

		} catch (Exception x) {

		}

		if (vatZone == null) {

			vatZone = new String("1");

		}

		Integer vatZoneInt = new Integer(vatZone.toString());

		if (vatZoneInt != null) {

			if (vatZoneInt.intValue() == 1) {

				vatEnabled = true;

			} else {

				vatEnabled = false;
			}

		} else {

			vatEnabled = false;

		}

		// A creation failure is only logged; refreshRoot then loads the catalog for later rate
		// lookups.
		try {

			taxZones = new TaxesCatalog(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);

		} catch (Exception x) {

			LatteOut.println("Exception opening taxzones..");

		}

		taxZones.refreshRoot();

		// price and VAT listeners
		priceListenerA = null;

		// There are three listener setups. Without VAT, only the net price is watched and the VAT
		// fields are read-only; updateVat zeroes VAT, so VatPriceListener copies the price into
		// the price with VAT.
		if (!vatEnabled) {

			priceListenerA = new VatPriceListener();

			addFieldListener("STYLES", "STYLPRICE", priceListenerA);

			vatAmount.setEditable(false);

			vatPercent.setEditable(false);

			priceWithVat.setEditable(false);

			priceWithVat.setSearchable(false);

			price.setVisible(true);

			price.setSearchable(true);

		} else {

			// VAT with gross entry: the price with VAT is shown and searchable and the net price
			// is hidden. PriceListener watches both prices and both VAT fields and derives the net
			// price.
			if (priceWithVatFlag) {

				priceWithVat.setVisible(true);

				priceWithVat.setSearchable(true);

				price.setVisible(false);

				price.setSearchable(false);

				priceListener = new PriceListener();

				addFieldListener("STYLES", "STYLWVAT", priceListener);

				addFieldListener("STYLES", "STYLVAT", priceListener);

				addFieldListener("STYLES", "STYLVATP", priceListener);

				addFieldListener("STYLES", "STYLPRICE", priceListener);

			} else {

				// VAT with net entry: VatPriceListener watches the price, the price with VAT and
				// the VAT amount and derives the price with VAT, which stays hidden.
				priceListenerA = new VatPriceListener();

				addFieldListener("STYLES", "STYLPRICE", priceListenerA);

				addFieldListener("STYLES", "STYLWVAT", priceListenerA);

				addFieldListener("STYLES", "STYLVAT", priceListenerA);

				priceWithVat.setVisible(false);

				priceWithVat.setSearchable(false);

				price.setVisible(true);

				price.setSearchable(true);

			}

		}

		// tax type listener
		taxTypeListener = new TaxTypeListener();

		// A tax type change recomputes the rate and VAT through updateVat.
		addFieldListener("STYLES", "TAXTYPES_ID", taxTypeListener);

		// create label driver
		try {

			// The driver class is named in configuration. If it cannot be found or created,
			// labelPrinter stays null and labels cannot be printed.
			Class labelClass = (new ClassFinder()).findClass(labelStyleDriver);

			if (labelClass != null) {

				labelPrinter = (AbstractPrintStyleLabels) labelClass.newInstance();

				// Port settings come from inherited configuration fields.
				labelPrinter.setPort(labelPortIsCom, labelPort, labelBaudRate, labelUsbPort);

			}

		} catch (Exception x) {

			LatteOut.println("Exception opening label driver = " + x);

		}

	}

	/**
	 * Refuses, with a message, when the item editor reports items for the current STYLES_ID;
	 * otherwise allows. Creates the item editor on first use.
	 */
	@Override
	public boolean canCommit() {

		if (itemsEditor == null) {

			createItemsEditor();

		}

		if (itemsEditor.existsStyle(styleId.getInt())) {

			MessageDialog box = new MessageDialog(LABundle.getLAString(73));

			box.show();

			return false;

		} else {

			return true;

		}

	}

	/**
	 * Runs once the form exists. It stores the form in panel, marks setup as done, wires the
	 * margin listener and builds the toolbar, so margins are only tracked from this point on.
	 */
	@Override
	public void onSetup(RecordForm form) {

		panel = form;

		setupDone = true;

		// column change listener
		marginListener = new MarginListener();

		// Margins depend on price, order cost and reference cost; listening on STYLES_ID also
		// recomputes them whenever another record is loaded.
		addFieldListener("STYLES", "STYLES_ID", marginListener);

		addFieldListener("STYLES", "STYLPRICE", marginListener);

		addFieldListener("STYLES", "STYLORDCOST", marginListener);

		addFieldListener("STYLES", "STYLREFCOST", marginListener);

		// Computes margins for the record already loaded. The listener ignores its event, so the
		// column passed does not matter.
		marginListener.changed(new ColumnChangeEvent(orderCost, 0));

		// toolbar buttons
		quickSearchAction = new QuickSearchAction();

		MetaButton quickSearchButton = new MetaButton(null, new Color(240, 90, 115), "images/quickSearch.gif", quickSearchAction, null, LABundle.getLAString(119), null, true);

		form.addToolBarButton(quickSearchButton, form.findResourceClass("images/quickSearch.gif"));

		labelAction = new LabelAction();

		MetaButton labelButton = new MetaButton(null, new Color(250, 155, 70), "images/label.gif", labelAction, null, LABundle.getLAString(116), null, true);

		// Without a loaded label driver the button is kept but disabled.
		if (labelPrinter == null) {

			labelAction.setEnabled(false);

		}

		form.addToolBarButton(labelButton, form.findResourceClass("images/label.gif"));

		matrixAction = new MatrixEditAction();

		MetaButton matrixButton = new MetaButton(null, Color.white, "images/matrix.gif", matrixAction, null, LABundle.getLAString(74), null, true);

		form.addToolBarButton(matrixButton, form.findResourceClass("images/matrix.gif"));

		matrixAddAction = new MatrixAddAction();

		MetaButton matrixAddButton = new MetaButton(null, Color.white, "images/matrixadd.gif", matrixAddAction, null, LABundle.getLAString(75), null, true);

		form.addToolBarButton(matrixAddButton, form.findResourceClass("images/matrixadd.gif"));

		// Adding item combinations needs the user's add right.
		matrixAddAction.setEnabled(userRights.getCanAdd());

		matrixPriceAction = new PriceExportAction();

		MetaButton matrixPriceButton = new MetaButton(null, Color.white, "images/matrixprice.gif", matrixPriceAction, null, LABundle.getLAString(100), null, true);

		form.addToolBarButton(matrixPriceButton, form.findResourceClass("images/matrixprice.gif"));

		// Price export is off while the style is in price list mode; PriceModeListener keeps this
		// in step when PRICETOITM changes.
		matrixPriceAction.setEnabled(!priceListMode.getBoolean());

		// bar code button
		barCodeAction = new BarCodeAction();

		MetaButton barCodeButton = new MetaButton(null, Color.white, "images/matrixBarCode.gif", barCodeAction, null, LABundle.getLAString(120), null, true);

		form.addToolBarButton(barCodeButton, form.findResourceClass("images/matrixBarCode.gif"));

		// camera button
		cameraAction = new CameraAction();

		MetaButton cameraButton = new MetaButton(null, Color.white, "images/camera.gif", cameraAction, null, LABundle.getLAString(143), null, true);

		form.addToolBarButton(cameraButton, form.findResourceClass("images/camera.gif"));

		priceModeListener = new PriceModeListener();

		addFieldListener("STYLES", "PRICETOITM", priceModeListener);

	}

	/**
	 * Needs styleColors to exist first, which CameraAction ensures by calling createStyleColors
	 * before this.
	 */
	void createStyleColorsPanel() {

		colorsForm = new RecordForm(styleColors);

		colorsForm.setCloseOnRemove(false);

		colorsFormBuilt = true;

	}

	/**
	 * The colors editor gets edit rights only if this editor's permissions allow editing.
	 */
	void createStyleColors() {

		try {

			styleColors = new StyleColorsMasterDetail(database, viewType, helpBroker, appConfig, instanceId, color, getPermissions().getCanEdit());

		} catch (Exception x) {

			LatteOut.println("XmartDoDoc Exception opening items..");

			LatteOut.println("ex = " + x);

			x.printStackTrace();

		}

		styleColors.refreshRoot();

		styleColors.setRootEnabled(true);

	}

	/**
	 * With allowEdit false, makes the style code, description, status flags and lookup key columns
	 * visible; onRefresh hides the same set again.
	 */
	@Override
	public void beforePermissions() {

		if (!allowEdit) {

			liquidation.setVisible(true);

			discontinued.setVisible(true);

			styleDescription.setVisible(true);

			styleCode.setVisible(true);

			sizesMatrixColumn.setVisible(true);

			secSizesMatrixColumn.setVisible(true);

			seasonColumn.setVisible(true);

			materialColumn.setVisible(true);

			departmentColumn.setVisible(true);

			vendorColumn.setVisible(true);

			brandColumn.setVisible(true);

			collectionColumn.setVisible(true);

		}

	}

	/**
	 * With allowEdit false, hides the columns that beforePermissions showed.
	 */
	@Override
	protected void onRefresh() {

		if (!allowEdit) {

			liquidation.setVisible(false);

			discontinued.setVisible(false);

			styleDescription.setVisible(false);

			styleCode.setVisible(false);

			sizesMatrixColumn.setVisible(false);

			secSizesMatrixColumn.setVisible(false);

			seasonColumn.setVisible(false);

			materialColumn.setVisible(false);

			departmentColumn.setVisible(false);

			vendorColumn.setVisible(false);

			brandColumn.setVisible(false);

			collectionColumn.setVisible(false);

		}

	}

	/**
	 * Brings the VAT percent and amount in line with the tax type and the current price. With VAT
	 * on, the amount is taken out of the gross price in gross mode or added on top of the net
	 * price otherwise; with VAT off, both fields are set to zero. Any change sets vatChanged. In
	 * gross mode, 121 at rate 0.21 gives 121 - 121 / 1.21 = 21; in net mode, 100 at 0.21 gives 21.
	 */
	void updateVat() {

		if (!vatUpdating)

		{

			vatUpdating = true;

			if (vatEnabled) {

				try {

					taxType = taxTypeId.getInt();

					// tax rate is only looked up again when the tax type changes
					if (taxType != lastTaxType) {

						// The rate is fetched from taxZones only when the tax type changes, then
						// cached in vatRate and lastTaxType.
						vatRate = taxZones.getTaxPerc(taxType, taxZone.intValue());

						lastTaxType = taxType;

					}

					// Fields are written only when their value differs, which avoids firing
					// listeners and setting vatChanged for no change.
					if (vatRate != vatPercent.getDouble()) {

						vatPercent.setValue(new Double(vatRate));

						vatChanged = true;

					}

					if (priceWithVatFlag) {

						double priceWithVatValue = priceWithVat.getDouble();

						double vatValue = priceWithVatValue - (priceWithVatValue / (1 + vatRate));

						if (vatValue != vatAmount.getDouble()) {

							vatAmount.setDouble2(vatValue);

							vatChanged = true;

						}

					} else {

						double vatValue = price.getDouble() * vatRate;

						if (vatValue != vatAmount.getDouble()) {

							vatAmount.setDouble2(vatValue);

							vatChanged = true;

						}

					}

				} catch (Exception x) {

					LatteOut.println("set vat exception ex = " + x);

				}

			} else {

				if (vatPercent.getDouble() != 0.0) {

					vatPercent.setDouble2(0.0);

					vatChanged = true;

				}

				if (vatAmount.getDouble() != 0.0) {

					vatAmount.setDouble2(0.0);

					vatChanged = true;

				}

			}

			// Cleared only after all writes, so listeners fired by those writes still see the
			// guard set; exceptions are caught above, so this line is reached in every case.
			vatUpdating = false;

		}

	}

	public int getStyleId() {

		return styleId.getInt();

	}

	/**
	 * Opens the stock grid for the current style, passing its STYLES_ID and STYLE as strings along
	 * with grid settings from the superclass.
	 */
	public void openMatrixCatalog() {

		GridUtil.showStockGrid(readOnlyFlag, matrixType, database, getField("STYLES_ID").getValue().toString(), getField("STYLE").getValue().toString(), null, null, null, null, gridTitleWidth, gridWidth, gridTotalsWidth);

	}

	/**
	 * Reloads and releases the tax catalog before the superclass reload.
	 */
	@Override
	public void beforeReload() {

		if (taxZones != null) {

			taxZones.reloadAll();

			taxZones = null;

		}

		super.beforeReload();

	}

	/**
	 * Drops listener and action references before superclass finalization.
	 */
	@Override
	protected void finalize() throws Throwable {

		matrixAction = null;

		priceListenerA = null;

		priceListener = null;

		taxTypeListener = null;

		marginListener = null;

		super.finalize();

	}

	/**
	 * Builds conditions only for the criteria that are set: a style code or description longer
	 * than one character, and department, vendor or sizes matrix ids other than 0. For example,
	 * code "AB" with vendor 5 and nothing else yields two conditions, while a one-character code
	 * adds none. Each condition reads its column's current value, which findStyle writes just
	 * before calling this.
	 */
	private void buildStyleQuery() {

		resetQueryFlags();

		styleQuery.clearConditions();

		// style condition
		if (styleCode.getString().length() > 1) {

			styleCondition = new Condition(styleCode);

			styleCondition.setExpression(styleCode);

			styleQuery.addCondition(styleCondition);

		}

		// department condition
		if (departmentId.getInt() != 0) {

			departmentCondition = new Condition(departmentId);

			departmentCondition.setExpression(departmentId);

			styleQuery.addCondition(departmentCondition);

		}

		// vendor condition
		if (vendorId.getInt() != 0) {

			vendorCondition = new Condition(vendorId);

			vendorCondition.setExpression(vendorId);

			styleQuery.addCondition(vendorCondition);

		}

		// size matrix condition
		if (sizesMatrixId.getInt() != 0) {

			sizesMatrixIdCondition = new Condition(sizesMatrixId);

			sizesMatrixIdCondition.setExpression(sizesMatrixId);

			styleQuery.addCondition(sizesMatrixIdCondition);

		}

		// description condition
		if (styleDescription.getString().length() > 1) {

			descriptionCondition = new Condition(styleDescription);

			descriptionCondition.setExpression(styleDescription);

			styleQuery.addCondition(descriptionCondition);

		}

		// Filtering does not refresh the form; errors from preparing the select are only logged.
		styleQuery.setRefreshOnFilter(false);

		try {

			styleQuery.prepareSelect();

		} catch (Exception x) {

			LatteOut.println("Exception x = " + x);

		}

		// findStyle rebuilds this set on each call, so it always matches the criteria given.
		conditionsBuilt = true;

	}

	/**
	 * Find-only variant with no sizes matrix and no description criterion.
	 */
	public int getStyleIdFor(String style, int departmentId, int vendorId) {

		return getStyleIdFor(style, departmentId, vendorId, 0);

	}

	public int getStyleIdFor(String style, int departmentId, int vendorId, int optionId) {

		return findStyle(style, departmentId, vendorId, optionId, "");

	}

	/**
	 * Returns the STYLES_ID of the first style matching all given criteria, where an empty string
	 * or 0 means any value. If the current record already matches, its id is returned without a
	 * query: with record 42 holding code "AB" and department 3, findStyle("AB", 3, 0, 0, "")
	 * returns 42 at once. Otherwise the criteria go into the columns, the conditions are rebuilt
	 * every time and the select moves the record to the match. On no match or any error, the
	 * criteria columns are cleared and 0 is returned.
	 */
	public int findStyle(String style, int departmentId, int vendorId, int optionId, String description) {

		// check cache
		if (styleId.getInt() != 0) {

			// check style
			if (style.length() == 0 || style.equals(styleCode.getString())) {

				// check department
				if (departmentId == 0 || departmentId == this.departmentId.getInt()) {

					// check vendor
					if (vendorId == 0 || vendorId == this.vendorId.getInt()) {

						// check size matrix
						if (optionId == 0 || optionId == this.sizesMatrixId.getInt()) {

							// check description
							if (description.length() == 0 || description.equals(styleDescription.getString())) {

								return styleId.getInt();

							}

						}

					}

				}

			}

		}

		// not in cache

		// set style
		styleCode.setValue(style);

		// set department id
		this.departmentId.setInt2(departmentId);

		// set vendor id
		this.vendorId.setInt2(vendorId);

		// set option id
		this.sizesMatrixId.setInt2(optionId);

		// set description
		this.styleDescription.setValue(description);

		// build conditions for the criteria given in this call
		buildStyleQuery();

		// find style
		styleQuery.selectWithRetryNoRefresh();

		// next() positions the record on the first match, so styleId now reads that style's id.
		try {

			if (styleQuery.next()) {

				return styleId.getInt();

			} else {

				// clear values
				styleCode.setValue("");

				this.departmentId.setInt2(0);

				this.vendorId.setInt2(0);

				this.sizesMatrixId.setInt2(0);

				this.styleDescription.setValue("");

				return 0;

			}

		} catch (Exception x) {

			// clear values
			styleCode.setValue("");

			this.departmentId.setInt2(0);

			this.vendorId.setInt2(0);

			this.sizesMatrixId.setInt2(0);

			this.styleDescription.setValue("");

			return 0;

		}

	}

	/**
	 * Replaces the conditions with a single one on VENDNAME and prepares the select;
	 * findStyleByDescriptionOnly reuses it while descriptionConditionBuilt stays true.
	 */
	private void buildDescriptionQuery() {

		resetQueryFlags();

		descriptionCondition = new Condition(styleDescription);

		descriptionCondition.setExpression(styleDescription);

		styleQuery.clearConditions();

		styleQuery.addCondition(descriptionCondition);

		styleQuery.setRefreshOnFilter(false);

		try {

			styleQuery.prepareSelect();

		} catch (Exception x) {

			LatteOut.println("Exception x = " + x);

		}

		descriptionConditionBuilt = true;

	}

	public int findStyleByDescription(String description) {

		return findStyleByDescriptionOnly(description);

	}

	/**
	 * Looks a style up by VENDNAME alone, without the current-record shortcut that findStyle uses.
	 * Returns 0 and empties the description column when nothing matches or the query fails.
	 */
	public int findStyleByDescriptionOnly(String description) {

		// set description
		styleDescription.setValue(description);

		// build conditions if needed
		if (!descriptionConditionBuilt) {

			// Reuses the prepared description condition on consecutive calls; any other search
			// resets the flag and forces a rebuild here.
			buildDescriptionQuery();

		}

		// find style
		styleQuery.selectWithRetryNoRefresh();

		try {

			if (styleQuery.next()) {

				return styleId.getInt();

			} else {

				styleDescription.setString2("");

				return 0;

			}

		} catch (Exception x) {

			styleDescription.setString2("");

			return 0;

		}

	}

	/**
	 * Finds by code, description, department and vendor. Only when no style is found does it add
	 * one through addStyleWithPrices, which uses tax type 1 and zero season, collection, material
	 * and brand.
	 */
	public int addStyleWithVat(String style, String description, int departmentId, int vendorId, double unitPrice, double oderCost) {

		// try to find first
		int _styleId = findStyle(style, departmentId, vendorId, 0, description);

		if (_styleId == 0) {

			// add without notes or picture
			return addStyleWithPrices(style, description, departmentId, vendorId, unitPrice, oderCost);

		} else {

			return _styleId;

		}

	}

	/**
	 * Finds the style by code, then saves the notes and, when a path is given, the photo read from
	 * that path, each with its own tryUpdate. An unknown code changes nothing.
	 */
	public void updateNotesAndPhoto(String style, String notes, String filePath) {

		if (findStyleByCode(style) != 0) {

			// save notes
			if (notes.length() > 512) {

				// Text over 512 characters keeps only the first 511, so a 600 character note is
				// saved as 511.
				notes = notes.substring(0, 511);

			}

			commentField.setValue(notes);

			tryUpdate();

			// A path of zero or one character means no photo is stored.
			if (filePath.length() > 1) {

				photo.setByteArrayFromString(filePath);

				tryUpdate();

			}

		}

	}

	/**
	 * The overloads chain down with defaults: useDescription false, sizes matrix 0, photo URL and
	 * path empty, changePrice false.
	 */
	public int addStyle(String style, String description, int departmentId, int seasonId, int collectionId, int materialId, int brandId, int taxTypeId, int vendorId, double unitPrice, double orderCost, String notes, String filePath) {

		return addStyle(style, description, departmentId, seasonId, collectionId, materialId, brandId, taxTypeId, vendorId, unitPrice, orderCost, notes, filePath, false);

	}

	public int addStyle(String style, String description, int departmentId, int seasonId, int collectionId, int materialId, int brandId, int taxTypeId, int vendorId, double unitPrice, double orderCost, String notes, String filePath, boolean useDescription) {

		return addStyle(style, description, departmentId, seasonId, collectionId, materialId, brandId, taxTypeId, vendorId, unitPrice, orderCost, notes, filePath, useDescription, 0, "");

	}

	public int addStyle(String style, String description, int departmentId, int seasonId, int collectionId, int materialId, int brandId, int taxTypeId, int vendorId, double unitPrice, double orderCost, String notes, String filePath, boolean useDescription, int sizesMatrixId, String photoUrl) {

		return addStyle(style, description, departmentId, seasonId, collectionId, materialId, brandId, taxTypeId, vendorId, unitPrice, orderCost, notes, filePath, useDescription, sizesMatrixId, photoUrl, "");

	}

	public int addStyle(String style, String description, int departmentId, int seasonId, int collectionId, int materialId, int brandId, int taxTypeId, int vendorId, double unitPrice, double orderCost, String notes, String filePath, boolean useDescription, int sizesMatrixId, String photoUrl,
			String photoPath) {

		return addStyle(style, description, departmentId, seasonId, collectionId, materialId, brandId, taxTypeId, vendorId, unitPrice, orderCost, notes, filePath, useDescription, sizesMatrixId, photoUrl, photoPath, false);

	}

	/**
	 * Find-or-add entry point. It searches by code, department, vendor, sizes matrix and
	 * description; season, collection, material, brand, tax type, costs and notes only matter when
	 * a new style is added. With changePrice set, an existing style whose price differs gets the
	 * new price and is saved, which also fires the price listeners.
	 */
	public int addStyle(String style, String description, int departmentId, int seasonId, int collectionId, int materialId, int brandId, int taxTypeId, int vendorId, double unitPrice, double orderCost, String notes, String filePath, boolean useDescription, int sizesMatrixId, String photoUrl,
			String photoPath, boolean changePrice) {

		// Kept in the field because the adding overload reads it instead of taking a parameter.
		this.useDescription = useDescription;

		// try to find first
		int _styleId = findStyle(style, departmentId, vendorId, sizesMatrixId, description);

		if (_styleId == 0) {

			// photoPath is passed in the photo URL position of the adding overload.
			_styleId = addStyle(style, description, departmentId, seasonId, collectionId, materialId, brandId, taxTypeId, vendorId, unitPrice, orderCost, notes, filePath, sizesMatrixId, photoPath);

		} else {

			// check price if flag set
			if (changePrice && price.getDouble() != unitPrice) {

				price.setDouble2(unitPrice);

				tryUpdate();

			}

		}

		return _styleId;

	}

	/**
	 * Adds without searching first, using tax type 1 and zero season, collection, material and
	 * brand.
	 */
	public int addStyleWithPrices(String style, String description, int departmentId, int vendorId, double unitPrice, double orderCost) {

		return addStyle(style, description, departmentId, 0, 0, 0, 0, 1, vendorId, unitPrice, orderCost);

	}

	public int addStyle(String style, String description, int departmentId, int seasonId, int collectionId, int materialId, int brandId, int taxTypeId, int vendorId) {

		return addStyleFull(style, description, departmentId, seasonId, collectionId, materialId, brandId, taxTypeId, vendorId, 0.0, 0.0, "", "");

	}

	public int addStyle(String style, String description, int departmentId, int seasonId, int collectionId, int materialId, int brandId, int taxTypeId, int vendorId, double unitPrice, double orderCost) {

		return addStyleFull(style, description, departmentId, seasonId, collectionId, materialId, brandId, taxTypeId, vendorId, unitPrice, orderCost, "", "");

	}

	/**
	 * Adds with notes and a photo path but no sizes matrix; the adding overloads do not search
	 * first.
	 */
	public int addStyleFull(String style, String description, int departmentId, int seasonId, int collectionId, int materialId, int brandId, int taxTypeId, int vendorId, double unitPrice, double orderCost, String notes, String filePath) {

		return addStyle(style, description, departmentId, seasonId, collectionId, materialId, brandId, taxTypeId, vendorId, unitPrice, orderCost, notes, filePath, 0);

	}

	public int addStyle(String style, String description, int departmentId, int seasonId, int collectionId, int materialId, int brandId, int taxTypeId, int vendorId, double unitPrice, double orderCost, String notes, String filePath, int sizesMatrixId) {

		return addStyle(style, description, departmentId, seasonId, collectionId, materialId, brandId, taxTypeId, vendorId, unitPrice, orderCost, notes, filePath, sizesMatrixId, "");

	}

	/**
	 * Commits pending changes to the query first, then writes every value into the current
	 * record's columns and saves with tryUpdate. Returns the STYLES_ID read after saving, or 0 if
	 * any step up to the save throws. The photo is stored afterwards with a second save; that step
	 * is outside the try, so its errors do not turn the result into 0.
	 */
	public int addStyle(String style, String description, int departmentId, int seasonId, int collectionId, int materialId, int brandId, int taxTypeId, int vendorId, double unitPrice, double orderCost, String notes, String filePath, int sizesMatrixId, String photoUrl) {

		try {

			styleQuery.commit();

			styleCode.setValue(style);

			styleDescription.setValue(description);

			this.departmentId.setInt2(departmentId);

			this.seasonId.setInt2(seasonId);

			this.collectionId.setInt2(collectionId);

			this.materialId.setInt2(materialId);

			this.brandId.setInt2(brandId);

			this.taxTypeId.setInt2(taxTypeId);

			this.vendorId.setInt2(vendorId);

			price.setDouble2(unitPrice);

			this.orderCost.setDouble2(orderCost);

			this.sizesMatrixId.setInt2(sizesMatrixId);

			// useDescription routes the text. When false it is saved as NOTES, cut above 512
			// characters to 511; when true it is saved as DESCRIP, cut above 2000 to 1999.
			if (!useDescription) {

				// save notes
				if (notes.length() > 512) {

					notes = notes.substring(0, 511);

				}

				commentField.setValue(notes);

			} else {

				// save description
				if (notes.length() > 2000) {

					notes = notes.substring(0, 1999);

				}

				this.description.setValue(notes);

			}

			tryUpdate();

		} catch (Exception x) {

			LatteOut.println("Exception add Style");

			LatteOut.println("x = " + x);

			return 0;

		}

		if (filePath.length() > 1) {

			photo.setByteArrayFromString(filePath);

			tryUpdate();

		}

		return styleId.getInt();

	}

	/**
	 * Grants the item editor all rights, independent of the user's; the grid dialogs check
	 * userRights before writing through it. The editor is detached and starts with its root
	 * disabled.
	 */
	private void createItemsEditor() {

		Permissions itemRights = new Permissions();
		itemRights.grantAll();

		try {

			itemsEditor = new ItemForm(database, viewType, helpBroker, appConfig, instanceId, Color.yellow, itemRights, false);

		} catch (Exception x) {

			LatteOut.println("Exception opening Items..");

		}

		itemsEditor.setRootEnabled(false);

		itemsEditor.setAttached(false);

		itemsEditor.refreshRoot();

	}

	/**
	 * Reports whether any style references the department. It clears the built flags, replaces the
	 * conditions with one on DEPARTMENTS_ID, writes the id into that column and selects, returning
	 * true if a row comes back. A failed read counts as in use, so callers get true on errors.
	 */
	public boolean isDepartmentUsed(int depId) {

		resetQueryFlags();

		departmentOnlyCondition = new Condition(departmentId);
		departmentOnlyCondition.setExpression(departmentId);
		departmentId.setValue(new Integer(depId));
		styleQuery.clearConditions();
		styleQuery.addCondition(departmentOnlyCondition);

		// Unlike the finders, uses selectWithRetry rather than selectWithRetryNoRefresh.
		styleQuery.selectWithRetry();

		try {

			if (styleQuery.next()) {

				return true;

			} else {

				return false;

			}

		} catch (Exception x) {

			return true;

		}

	}

	/**
	 * Same check as isDepartmentUsed for VENDORS_ID, also returning true on errors.
	 */
	public boolean isVendorUsed(int verId) {

		resetQueryFlags();

		vendorOnlyCondition = new Condition(vendorId);
		vendorOnlyCondition.setExpression(vendorId);
		vendorId.setValue(new Integer(verId));
		styleQuery.clearConditions();
		styleQuery.addCondition(vendorOnlyCondition);

		styleQuery.selectWithRetry();

		try {

			if (styleQuery.next()) {

				return true;

			} else {

				return false;

			}

		} catch (Exception x) {

			return true;

		}

	}

	/**
	 * Same pattern for BRANDS_ID; here the condition is local and not kept in a field.
	 */
	public boolean isBrandUsed(int bId) {

		resetQueryFlags();

		Condition brandCondition = new Condition(brandId);
		brandCondition.setExpression(brandId);
		brandId.setValue(new Integer(bId));
		styleQuery.clearConditions();
		styleQuery.addCondition(brandCondition);

		styleQuery.selectWithRetry();

		try {

			if (styleQuery.next()) {

				return true;

			} else {

				return false;

			}

		} catch (Exception x) {

			return true;

		}

	}

	/**
	 * Same pattern for MATERIALS_ID, with true on errors.
	 */
	public boolean isMaterialUsed(int mId) {

		resetQueryFlags();

		Condition materialCondition = new Condition(materialId);
		materialCondition.setExpression(materialId);
		materialId.setValue(new Integer(mId));
		styleQuery.clearConditions();
		styleQuery.addCondition(materialCondition);

		styleQuery.selectWithRetry();

		try {

			if (styleQuery.next()) {

				return true;

			} else {

				return false;

			}

		} catch (Exception x) {

			return true;

		}

	}

	/**
	 * Same pattern for SEASONS_ID, with true on errors.
	 */
	public boolean isSeasonUsed(int sId) {

		resetQueryFlags();

		Condition seasonCondition = new Condition(seasonId);
		seasonCondition.setExpression(seasonId);
		seasonId.setValue(new Integer(sId));
		styleQuery.clearConditions();
		styleQuery.addCondition(seasonCondition);

		styleQuery.selectWithRetry();

		try {

			if (styleQuery.next()) {

				return true;

			} else {

				return false;

			}

		} catch (Exception x) {

			return true;

		}

	}

	/**
	 * Same pattern for COLLECTIONS_ID, with true on errors.
	 */
	public boolean isCollectionUsed(int cId) {

		resetQueryFlags();

		Condition collectionCondition = new Condition(collectionId);
		collectionCondition.setExpression(collectionId);
		collectionId.setValue(new Integer(cId));
		styleQuery.clearConditions();
		styleQuery.addCondition(collectionCondition);

		styleQuery.selectWithRetry();

		try {

			if (styleQuery.next()) {

				return true;

			} else {

				return false;

			}

		} catch (Exception x) {

			return true;

		}

	}

	/**
	 * Same pattern for SIZESMATRIX_ID, with true on errors.
	 */
	public boolean isSizesMatrixUsed(int sId) {

		resetQueryFlags();

		Condition matrixCondition = new Condition(sizesMatrixId);
		matrixCondition.setExpression(sizesMatrixId);
		sizesMatrixId.setValue(new Integer(sId));

		styleQuery.clearConditions();
		styleQuery.addCondition(matrixCondition);

		styleQuery.selectWithRetry();

		try {

			if (styleQuery.next()) {

				return true;

			} else {

				return false;

			}

		} catch (Exception x) {

			return true;

		}

	}

	/**
	 * Same pattern for SECSIZESMATRIX_ID, with true on errors.
	 */
	public boolean isSecSizesMatrixUsed(int sId) {

		resetQueryFlags();

		Condition matrixCondition = new Condition(secSizesMatrixId);
		matrixCondition.setExpression(secSizesMatrixId);
		secSizesMatrixId.setValue(new Integer(sId));

		styleQuery.clearConditions();
		styleQuery.addCondition(matrixCondition);

		styleQuery.selectWithRetry();

		try {

			if (styleQuery.next()) {

				return true;

			} else {

				return false;

			}

		} catch (Exception x) {

			return true;

		}

	}

	/**
	 * Same pattern for TAXTYPES_ID, with true on errors.
	 */
	public boolean isTaxTypeUsed(int tId) {

		resetQueryFlags();

		Condition taxTypeCondition = new Condition(taxTypeId);
		taxTypeCondition.setExpression(taxTypeId);
		taxTypeId.setValue(new Integer(tId));

		styleQuery.clearConditions();
		styleQuery.addCondition(taxTypeCondition);

		styleQuery.selectWithRetry();

		try {

			if (styleQuery.next()) {

				return true;

			} else {

				return false;

			}

		} catch (Exception x) {

			return true;

		}

	}

	/**
	 * Replaces the conditions with one on STYLES_ID; setStyleId reuses it while idConditionBuilt
	 * stays true.
	 */
	private void buildStyleIdQuery() {

		resetQueryFlags();

		idCondition = new Condition(styleId);
		idCondition.setExpression(styleId);

		styleQuery.clearConditions();
		styleQuery.addCondition(idCondition);

		styleQuery.setRefreshOnFilter(false);

		try {

			styleQuery.prepareSelect();

		} catch (Exception x) {

			LatteOut.println("Exception x = " + x);

		}

		idConditionBuilt = true;

	}

	/**
	 * Loads the style by id and saves a new order cost; an id that cannot be loaded leaves
	 * everything unchanged. The write fires MarginListener, which updates the margins before the
	 * save.
	 */
	public void setNewCost(int styleId, double cost) {

		if (setStyleId(styleId) == 0) {

			return;

		}

		try {

			settingValues = true;

			// update cost
			orderCost.setVisible(true);

			// Made visible before writing, as setNewPrice does with its price column.
			orderCost.setDouble2(cost);

			tryUpdate();

			settingValues = false;

		} catch (Exception x) {

			LatteOut.println("**Set New Cost exception!!! = " + x);

			x.printStackTrace();

		}

	}

	/**
	 * Loads the style and saves a new list price rounded by listPriceRound. In gross mode, the net
	 * price is first grossed up with the current VAT percent, so 10 at 0.21 becomes 12.1 before
	 * rounding. Either write fires the price listeners, which fill the other price and VAT fields.
	 */
	public void setNewPrice(int styleId, double price) {

		if (setStyleId(styleId) == 0) {

			return;

		}

		try {

			settingValues = true;

			// update price
			if (vatEnabled && priceWithVatFlag) {

				priceWithVat.setVisible(true);

				priceWithVat.setDouble2(roundToStep(price * (1 + vatPercent.getDouble()), listPriceRound, 0.0));

			} else {

				this.price.setVisible(true);

				this.price.setDouble2(roundToStep(price, listPriceRound, 0.0));

			}

			tryUpdate();

			settingValues = false;

		} catch (Exception x) {

			LatteOut.println("**Set New Cost exception!!! = " + x);

			x.printStackTrace();

		}

	}

	/**
	 * Loads the style and saves the given season unconditionally.
	 */
	public void setSeason(int styleId, int seasonId) {

		if (setStyleId(styleId) == 0) {

			return;

		}

		try {

			settingValues = true;

			// update season
			this.seasonId.setInt2(seasonId);

			tryUpdate();

			settingValues = false;

		} catch (Exception x) {

			LatteOut.println("**Set Season exception!!! = " + x);

			x.printStackTrace();

		}

	}

	/**
	 * Like setSeason, but writes only when the style has no season, that is when SEASONS_ID is 0.
	 */
	public void setSeasonIfEmpty(int styleId, int seasonId) {

		if (setStyleId(styleId) == 0) {

			return;

		}

		try {

			if (this.seasonId.getInt() == 0) {

				settingValues = true;

				// update season
				this.seasonId.setInt2(seasonId);

				tryUpdate();

				settingValues = false;

			}

		} catch (Exception x) {

			LatteOut.println("**Set Season exception!!! = " + x);

			x.printStackTrace();

		}

	}

	/**
	 * Allows opening unless viewType is 8 and the largest STYLES_ID exceeds 150. A maximum of 151
	 * refuses and 150 allows; an empty table returns a null id and allows. A null result set
	 * refuses, while an SQL error is printed and opening is allowed.
	 */
	@Override
	public boolean canOpen() {

		final String query = "SELECT MAX(STYLES_ID) FROM STYLES";

		// limited number of styles in this view type
		if (viewType == 8) {

			try {

				Statement statement = database.createStatement();

				ResultSet results = statement.executeQuery(query);

				if (results == null) {

					statement.close();

					statement = null;

					return false;

				}

				if (results.next()) {

					String id = results.getString(1);

					results.close();

					results = null;

					statement.close();

					statement = null;

					if (id != null) {

						if (new Integer(id.trim()).intValue() > 150) {

							return false;

						}

					}

				} else {

					results.close();

					results = null;

					statement.close();

					statement = null;

				}

			} catch (SQLException x) {

				x.printStackTrace();

			}

		}

		return true;

	}

	/**
	 * Makes the given style the current record and returns its id, or 0 when reload fails. If the
	 * style is already current, the call returns at once without a query; callers treat 0 as not
	 * found.
	 */
	public int setStyleId(int id) {

		if (id == styleId.getInt()) {

			return id;

		}

		styleId.setInt2(id);

		// The id condition is reused across calls until another search resets the flags.
		if (!idConditionBuilt) {

			buildStyleIdQuery();

		}

		try {

			styleQuery.reload();

		} catch (Exception x) {

			LatteOut.println("Get style register exception!! = " + x);

			// A failed reload leaves STYLES_ID at 0, which matches the return value.
			styleId.setInt2(0);

			return 0;

		}

		return styleId.getInt();

	}

	/**
	 * Writes the photo through the inherited saveImage, with the style id as its third argument.
	 */
	public String getPhotoPath(String fileName) {

		return saveImage(photo, fileName, styleId.getString());

	}

	public String saveImageWithPath(String filePath, String fileName) {

		return saveImage(photo, filePath, fileName);

	}

	/**
	 * Replaces the conditions with one on STYLE; findStyleByCode and applyOrderItem reuse it while
	 * codeConditionBuilt stays true.
	 */
	private void buildStyleCodeQuery() {

		resetQueryFlags();

		styleCodeCondition = new Condition(styleCode);

		styleCodeCondition.setExpression(styleCode);

		styleQuery.clearConditions();

		styleQuery.addCondition(styleCodeCondition);

		styleQuery.setRefreshOnFilter(false);

		try {

			styleQuery.prepareSelect();

		} catch (Exception x) {

			LatteOut.println("Exception x = " + x);

		}

		codeConditionBuilt = true;

	}

	/**
	 * Finds by code alone, with no current-record shortcut. Returns the first match's id, or 0 on
	 * no match or error; unlike findStyle, it leaves the code in the column on a miss.
	 */
	public int findStyleByCode(String style) {

		styleCode.setValue(style);

		if (!codeConditionBuilt) {

			buildStyleCodeQuery();

		}

		styleQuery.selectWithRetryNoRefresh();

		try {

			if (styleQuery.next()) {

				return styleId.getInt();

			} else {

				return 0;

			}

		} catch (Exception x) {

			return 0;

		}

	}

	/**
	 * Copies the resource at the URL into the named file in 512 byte chunks. Returns true after
	 * both streams close; on any exception it closes whichever stream was opened and returns
	 * false.
	 */
	public boolean downloadFile(String fileUrl, String fileName) {

		InputStream input = null;

		FileOutputStream output = null;

		try {

			URL url = new URL(fileUrl);

			input = url.openStream();

			output = new FileOutputStream(fileName);

			byte[] buffer = new byte[512];

			int bytes = 0;

			while ((bytes = input.read(buffer)) != -1) {

				output.write(buffer, 0, bytes);

			}

			input.close();

			input = null;

			output.close();

			output = null;

			return true;

		} catch (Exception x) {

			try {
				if (input != null) {
					input.close();
				}
			} catch (Exception e) {
			}

			try {
				if (output != null) {
					output.close();
				}
			} catch (Exception e) {
			}

			return false;

		}

	}

	/**
	 * Reads the whole file into memory and returns its bytes, or null on any failure.
	 */
	public byte[] readFile(String filePath) {

		try {

			InputStream input = new FileInputStream(filePath);

			ByteArrayOutputStream output = new ByteArrayOutputStream();

			byte[] buffer = new byte[512];

			int bytes = 0;

			while ((bytes = input.read(buffer)) != -1) {

				output.write(buffer, 0, bytes);

			}

			input.close();

			input = null;

			output.close();

			return output.toByteArray();

		} catch (Exception x) {

			return null;

		}

	}

	/**
	 * Lets the user revise one value across every item of the current style in a grid. The record
	 * is saved first so that the item query sees the current style, and the close action writes
	 * back only rows whose new value differs from the original.
	 */
	public void showPriceUpdateDialog() {

		tryUpdate();

		Object[] options = {LABundle.getLAString(121), LABundle.getLAString(122), LABundle.getLAString(123)};

		int answer = JOptionPane.showOptionDialog(null, LABundle.getLAString(124), LABundle.getLAString(125), javax.swing.JOptionPane.DEFAULT_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

		// Answers are 0 for price, 1 for order cost and 2 for cancel. Closing the dialog returns
		// -1, which matches no branch, so the previous usePrice choice is kept and the grid opens.
		if (answer == 2) {

			// cancel
			return;

		}

		if (answer == 0) {

			// use price column
			usePrice = true;

		} else if (answer == 1) {

			// use order cost column
			if (!canEditPrices) {

				// Choosing costs without the cost right ends without showing anything.
				return;

			}

			usePrice = false;

		}

		String queryString = null;

		// The value column is ITEMWVAT in gross mode and ITEMPRICE otherwise; the cost choice
		// reads ITEMORDCOST.
		if (usePrice) {

			// take prices as default columns
			if (vatEnabled && priceWithVatFlag) {

				queryString = "SELECT COLORS.COLOR, SIZES.SSIZE, SECSIZES.SECSIZE, ITEMS.ITEMS_ID, ITEMS.ITEMWVAT FROM ITEMS, COLORS, SIZES, SECSIZES WHERE (COLORS.COLORS_ID = ITEMS.COLORS_ID AND SIZES.SIZES_ID = ITEMS.SIZES_ID AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID AND ITEMS.STYLES_ID = " + (new Integer(styleId.getInt())).toString() + ")";

			} else {

				queryString = "SELECT COLORS.COLOR, SIZES.SSIZE, SECSIZES.SECSIZE, ITEMS.ITEMS_ID, ITEMS.ITEMPRICE FROM ITEMS, COLORS, SIZES, SECSIZES WHERE (COLORS.COLORS_ID = ITEMS.COLORS_ID AND SIZES.SIZES_ID = ITEMS.SIZES_ID AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID AND ITEMS.STYLES_ID = " + (new Integer(styleId.getInt())).toString() + ")";

			}

		} else {

			queryString = "SELECT COLORS.COLOR, SIZES.SSIZE, SECSIZES.SECSIZE, ITEMS.ITEMS_ID, ITEMS.ITEMORDCOST FROM ITEMS, COLORS, SIZES, SECSIZES WHERE (COLORS.COLORS_ID = ITEMS.COLORS_ID AND SIZES.SIZES_ID = ITEMS.SIZES_ID AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID AND ITEMS.STYLES_ID = " + (new Integer(styleId.getInt())).toString() + ")";

		}

		Vector data = new Vector();

		// execute query and fill vector
		try {

			Statement statement = database.createStatement();

			ResultSet result = statement.executeQuery(queryString);

			String emptyString = new String("");

			Vector row2 = null;

			while (result.next()) {

				// Each row holds the color, size, secondary size, item id, original value, and an
				// editable TaggedCell that starts at the same value. Null names become empty
				// strings.
				Vector row = new Vector();

				row2 = new Vector();

				// color
				Object colorObject = result.getObject(1);

				if (colorObject == null) {

					colorObject = emptyString;

				}

				row.addElement(colorObject);

				// size
				Object sizeObject = result.getObject(2);

				if (sizeObject == null) {

					sizeObject = emptyString;

				}

				row.addElement(sizeObject);

				// second size
				Object secSizeObject = result.getObject(3);

				if (secSizeObject == null) {

					secSizeObject = emptyString;

				}

				row.addElement(secSizeObject);

				// The item id and value are parsed from their text form.
				int itemsId = (new Integer(result.getObject(4).toString())).intValue();

				// items id
				row.addElement(new Integer(itemsId));

				double value = (new Double(result.getObject(5).toString())).doubleValue();

				// current values
				row.addElement(new Double(value));

				// new value
				row.addElement(new TaggedCell(new Double(value), true, 11));

				data.addElement(row);

			}

			result.close();

			result = null;

			statement.close();

			statement = null;

		} catch (SQLException x) {

			LatteOut.println("sqle = " + x);

			x.printStackTrace();

		}

		GridResultSet dataFeeder = new GridResultSet();

		// set as editable if can edit
		dataFeeder.setEditable(userRights.getCanEdit());

		dataFeeder.setSourceVector(data);

		// The item id and the original value are hidden; the TaggedCell at index 5 is the edited
		// value column.
		dataFeeder.addHiddenIndex(3);

		dataFeeder.addHiddenIndex(4);

		dataFeeder.setValuesIndex(5);

		// Header layout by setup: pharmacy and generic use the color and size columns as row
		// headers and the secondary size as a column header; the default uses the color as row
		// header and both size columns as column headers.
		if (isPharmacy) {

			dataFeeder.registerRowHeader(0, LABundle.getLAString(101));

			dataFeeder.registerRowHeader(1, LABundle.getLAString(102));

			dataFeeder.addColumnHeader(2, LABundle.getLAString(103));

		} else if (isGeneric) {

			dataFeeder.registerRowHeader(0, LABundle.getLAString(113));

			dataFeeder.registerRowHeader(1, LABundle.getLAString(106));

			dataFeeder.addColumnHeader(2, LABundle.getLAString(115));

		} else {

			dataFeeder.registerRowHeader(0, LABundle.getLAString(104));

			dataFeeder.addColumnHeader(2, LABundle.getLAString(105));

			dataFeeder.addColumnHeader(1, LABundle.getLAString(106));

		}

		dataFeeder.build();

		TitledLabelPanel labels = new TitledLabelPanel();

		if (isPharmacy || isGeneric) {

			labels.setTitleBorderText(LABundle.getLAString(107));

		} else {

			labels.setTitleBorderText(LABundle.getLAString(108));

		}

		labels.setLeftBorderTitle(styleCode.getString());

		labels.setRightBorderTitle(LABundle.getLAString(126));

		if (usePrice) {

			labels.setLeftLabel(LABundle.getLAString(121));

		} else {

			labels.setLeftLabel(LABundle.getLAString(122));

		}

		labels.buildLabels();

		GridModel gridModel = new GridModel(dataFeeder);

		GridFrame gridFrame = new GridFrame(gridModel, false);

		gridFrame.setTitlePanel(labels);

		// Runs when the grid is closed. It shows a wait cursor, disposes the frame, reads the rows
		// back and writes changes through the item editor if the user can edit.
		gridFrame.setCloseAction(new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				if (panel != null) {

					panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				}

				gridFrame.dispose();

				// The rows are read back with the same indexes that were used when filling data.
				Vector data = gridModel.buildTable();

				Vector row = null;

				int itemId = 0;

				double value = 0;

				if (itemsEditor == null) {

					createItemsEditor();

				}

				// check for changes
				if (userRights.getCanEdit()) {

					for (int i = 0; i < data.size(); i++) {

						row = (Vector) data.elementAt(i);

						// Rows are compared as text, original at index 4 and edited at index 5;
						// only rows that differ are written.
						if (!row.elementAt(4).toString().equals(row.elementAt(5).toString())) {

							// get items id and value
							itemId = (new Integer(row.elementAt(3).toString())).intValue();

							value = (new Double(row.elementAt(5).toString())).doubleValue();

							// update
							if (usePrice) {

								// Gross mode writes the price with VAT and net mode the net price;
								// the cost choice writes through setReferenceCost.
								if (vatEnabled && priceWithVatFlag) {

									itemsEditor.changeWVatPrice(itemId, value);

								} else {

									itemsEditor.changePrice(itemId, value);

								}

							} else {

								itemsEditor.setReferenceCost(itemId, value);

							}

						}

					}

				}

				if (panel != null) {

					panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

				}

			}

		});

		SwingUtil.fitToScreen(gridFrame, 0.85);

	}

	/**
	 * Same grid flow as showPriceUpdateDialog, for bar codes: option 0 edits EANUPC, 1 edits
	 * ITEMCODE and 2 cancels, and closing the dialog keeps the previous choice. Editing needs both
	 * the edit right and allowEdit.
	 */
	public void showBarCodeUpdateDialog() {

		tryUpdate();

		Object[] options = {LABundle.getLAString(127), LABundle.getLAString(128), LABundle.getLAString(123)};

		int answer = JOptionPane.showOptionDialog(null, LABundle.getLAString(129), LABundle.getLAString(130), javax.swing.JOptionPane.DEFAULT_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

		if (answer == 2) {

			// cancel
			return;

		}

		if (answer == 0) {

			// use EAN/UPC column
			useEanUpc = true;

		} else if (answer == 1) {

			// use item code column
			useEanUpc = false;

		}

		String queryString = null;

		if (useEanUpc) {

			queryString = "SELECT COLORS.COLOR, SIZES.SSIZE, SECSIZES.SECSIZE, ITEMS.ITEMS_ID, ITEMS.EANUPC FROM ITEMS, COLORS, SIZES, SECSIZES WHERE (COLORS.COLORS_ID = ITEMS.COLORS_ID AND SIZES.SIZES_ID = ITEMS.SIZES_ID AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID AND ITEMS.STYLES_ID = " + (new Integer(styleId.getInt())).toString() + ")";

		} else {

			queryString = "SELECT COLORS.COLOR, SIZES.SSIZE, SECSIZES.SECSIZE, ITEMS.ITEMS_ID, ITEMS.ITEMCODE FROM ITEMS, COLORS, SIZES, SECSIZES WHERE (COLORS.COLORS_ID = ITEMS.COLORS_ID AND SIZES.SIZES_ID = ITEMS.SIZES_ID AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID AND ITEMS.STYLES_ID = " + (new Integer(styleId.getInt())).toString() + ")";

		}

		Vector data = new Vector();

		// execute query and fill vector
		try {

			Statement statement = database.createStatement();

			ResultSet result = statement.executeQuery(queryString);

			String emptyString = new String("");

			Vector row2 = null;

			while (result.next()) {

				Vector row = new Vector();

				row2 = new Vector();

				// color
				Object colorObject = result.getObject(1);

				if (colorObject == null) {

					colorObject = emptyString;

				}

				row.addElement(colorObject);

				// size
				Object sizeObject = result.getObject(2);

				if (sizeObject == null) {

					sizeObject = emptyString;

				}

				row.addElement(sizeObject);

				// second size
				Object secSizeObject = result.getObject(3);

				if (secSizeObject == null) {

					secSizeObject = emptyString;

				}

				row.addElement(secSizeObject);

				int itemsId = (new Integer(result.getObject(4).toString())).intValue();

				// items id
				row.addElement(new Integer(itemsId));

				// A null code becomes an empty string; both the original and the edited value are
				// stored as plain strings.
				Object codeObject = result.getObject(5);

				if (codeObject == null) {

					codeObject = emptyString;

				}

				// current values
				row.addElement(codeObject.toString());

				// new value
				row.addElement(codeObject.toString());

				data.addElement(row);

			}

			statement.close();

			statement = null;

		} catch (SQLException x) {

			LatteOut.println("sqle = " + x);

			x.printStackTrace();

		}

		GridResultSet dataFeeder = new GridResultSet();

		// set as editable if can edit
		dataFeeder.setEditable(userRights.getCanEdit() && allowEdit);

		dataFeeder.setSourceVector(data);

		dataFeeder.addHiddenIndex(3);

		dataFeeder.addHiddenIndex(4);

		dataFeeder.setValuesIndex(5);

		if (isPharmacy) {

			dataFeeder.registerRowHeader(0, LABundle.getLAString(101));

			dataFeeder.registerRowHeader(1, LABundle.getLAString(102));

			dataFeeder.addColumnHeader(2, LABundle.getLAString(103));

		} else if (isGeneric) {

			dataFeeder.registerRowHeader(0, LABundle.getLAString(113));

			dataFeeder.registerRowHeader(1, LABundle.getLAString(106));

			dataFeeder.addColumnHeader(2, LABundle.getLAString(115));

		} else {

			dataFeeder.registerRowHeader(0, LABundle.getLAString(104));

			dataFeeder.addColumnHeader(2, LABundle.getLAString(105));

			dataFeeder.addColumnHeader(1, LABundle.getLAString(106));

		}

		dataFeeder.build();

		TitledLabelPanel labels = new TitledLabelPanel();

		if (isPharmacy || isGeneric) {

			labels.setTitleBorderText(LABundle.getLAString(107));

		} else {

			labels.setTitleBorderText(LABundle.getLAString(108));

		}

		labels.setLeftBorderTitle(styleCode.getString());

		labels.setRightBorderTitle(LABundle.getLAString(126));

		if (useEanUpc) {

			labels.setLeftLabel(LABundle.getLAString(131));

		} else {

			labels.setLeftLabel(LABundle.getLAString(132));

		}

		labels.buildLabels();

		GridModel gridModel = new GridModel(dataFeeder);

		GridFrame gridFrame = new GridFrame(gridModel, false);

		gridFrame.setTitlePanel(labels);

		gridFrame.setCloseAction(new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				if (panel != null) {

					panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				}

				gridFrame.dispose();

				// Without both rights the grid is only viewed and nothing is written.
				if (userRights.getCanEdit() && allowEdit) {

					Vector data = gridModel.buildTable();

					Vector row = null;

					int itemId = 0;

					double value = 0;

					if (itemsEditor == null) {

						createItemsEditor();

					}

					// check for changes
					String newCode = null;

					for (int i = 0; i < data.size(); i++) {

						row = (Vector) data.elementAt(i);

						if (!row.elementAt(4).toString().equals(row.elementAt(5).toString())) {

							// get items id and value
							itemId = (new Integer(row.elementAt(3).toString())).intValue();

							newCode = row.elementAt(5).toString();

							// update
							if (useEanUpc) {

								itemsEditor.changeEanUpc(itemId, newCode);

							} else {

								itemsEditor.changeItemCode(itemId, newCode);

							}

						}

					}

				}

				if (panel != null) {

					panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

				}

			}

		});

		SwingUtil.fitToScreen(gridFrame, 0.85);

	}

	public void printLabels() {

		Vector params = new Vector();

		// Asks for a label quantity, default 1; any answer other than yes cancels.
		params.addElement(new Parameter("qty", LABundle.getLAString(117), 2, new Integer(1)));

		ParameterPanel2 parameterEditor = new ParameterPanel2(params);

		if (JOptionPane.showConfirmDialog(null, parameterEditor, LABundle.getLAString(118), JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION) {

			return;

		}

		parameterEditor.commitValues();

		Parameter qtyParameter = (Parameter) params.elementAt(0);

		// The committed quantity is parsed from its text form.
		printLabel(new Integer(qtyParameter.getValue(0).toString()).intValue());

	}

	/**
	 * Gathers the current style's texts and price ranges, then prints qty labels. For the item
	 * price range, price list mode uses the style's own price and price with VAT as both minimum
	 * and maximum; otherwise it takes min and max over the style's items. For the price list
	 * range, min and max at labelStylePriceLevel go into spare16 and spare17, and the values with
	 * VAT into spare19 and spare20. Unused label slots are passed as empty strings or 0.
	 */
	public void printLabel(int qty) {

		// The store name and address for the label come from loadStoreNames.
		if (!catalogReady) {

			loadStoreNames();

		}

		// style data
		String style = styleCode.getString();

		String description = styleDescription.getString();

		String brand = brandNameColumn.getString();

		String spare1 = new String("");

		String material = materialNameColumn.getString();

		String spare3 = new String("");

		String department = departmentNameColumn.getString();

		String spare5 = new String("");

		String spare6 = new String("");

		String spare7 = new String("");

		String spare8 = new String("");

		String spare9 = new String("");

		String vendor = vendorNameColumn.getString();

		String spare10 = new String("");

		String spare11 = new String("");

		String spare12 = new String("");

		String notes = commentField.getString();

		String spare13 = sizesMatrixNameColumn.getString();

		String spare14 = secSizesMatrixNameColumn.getString();

		double spare15 = 0.0;

		double spare16 = 0.0;

		double spare17 = 0.0;

		double spare18 = 0.0;

		double spare19 = 0.0;

		double spare20 = 0.0;

		double unitPrice = price.getDouble();

		double spare21 = 0;

		double spare22 = 0;

		double unitPriceWVat = priceWithVat.getDouble();

		double spare23 = 0;

		double spare24 = 0;

		double taxPercent = vatPercent.getDouble();

		// load item prices
		Object result = null;

		if (priceListMode.getBoolean()) {

			// price list
			spare21 = unitPrice;

			spare22 = unitPrice;

			spare23 = unitPriceWVat;

			spare24 = unitPriceWVat;

		} else {

			// normal mode
			String queryString = "select min(ITEMPRICE), max(ITEMPRICE), min(ITEMWVAT), max(ITEMWVAT)" + " from items where styles_id = " + styleId.getString();

			// An aggregate query without GROUP BY returns one row, so next() is not checked. With
			// no items the values are null and the zeros stay.
			try {

				Statement statement = database.createStatement();

				ResultSet results = statement.executeQuery(queryString);

				results.next();

				String priceString = results.getString(1);

				try {

					if (priceString != null) {

						spare21 = (new Double(priceString)).doubleValue();

					}

				} catch (Exception x) {

					LatteOut.println("Exception x = " + x);

				}

				priceString = results.getString(2);

				try {

					if (priceString != null) {

						spare22 = (new Double(priceString)).doubleValue();

					}

				} catch (Exception x) {

					LatteOut.println("Exception x = " + x);

				}

				priceString = results.getString(3);

				try {

					if (priceString != null) {

						spare23 = (new Double(priceString)).doubleValue();

					}

				} catch (Exception x) {

					LatteOut.println("Exception x = " + x);

				}

				priceString = results.getString(4);

				try {

					if (priceString != null) {

						spare24 = (new Double(priceString)).doubleValue();

					}

				} catch (Exception x) {

					LatteOut.println("Exception x = " + x);

				}

				results.close();

				results = null;

				statement.close();

				statement = null;

			} catch (SQLException x) {

				x.printStackTrace();

			}

		}

		// The same null handling applies to the price list range.
		try {

			// load price list prices
			String queryString = "select min(PRICES.PRICE), max(PRICES.PRICE), " + "min(PRICES.PRCWVAT), max(PRICES.PRCWVAT)" + " from prices, items where " + "prices.items_id = items.items_id and prices.pricelists_id = " + (new Integer(labelStylePriceLevel)).toString() + " and items.styles_id = " + styleId.getString();

			Statement statement = database.createStatement();

			ResultSet results = statement.executeQuery(queryString);

			results.next();

			String priceString = results.getString(1);

			try {

				if (priceString != null) {

					spare16 = (new Double(priceString)).doubleValue();

				}

			} catch (Exception x) {

				LatteOut.println("Exception x = " + x);

			}

			priceString = results.getString(2);

			try {

				if (priceString != null) {

					spare17 = (new Double(priceString)).doubleValue();

				}

			} catch (Exception x) {

				LatteOut.println("Exception x = " + x);

			}

			priceString = results.getString(3);

			try {

				if (priceString != null) {

					spare19 = (new Double(priceString)).doubleValue();

				}

			} catch (Exception x) {

				LatteOut.println("Exception x = " + x);

			}

			priceString = results.getString(4);

			try {

				if (priceString != null) {

					spare20 = (new Double(priceString)).doubleValue();

				}

			} catch (Exception x) {

				LatteOut.println("Exception x = " + x);

			}

			// set main price variable
			if (priceListMode.getBoolean()) {

				// update standard prices
				spare15 = spare16;

				// In price list mode, the main label prices are the price list minimums.
				spare18 = spare19;

			} else {

				// use midpoint
				spare15 = (spare16 + spare17) / 2;

				// Otherwise each main price is the midpoint of its range, so a minimum of 10 and a
				// maximum of 14 give 12, for both the net and the with-VAT value.
				spare18 = (spare19 + spare20) / 2;

			}

			statement.close();

			statement = null;

		} catch (SQLException x) {

			x.printStackTrace();

		}

		if (!catalogReady) {

			loadStoreNames();

		}

		// print labels
		labelPrinter.open();
		// labelPrinter is set only when the driver class loaded. Otherwise the label button was
		// disabled in onSetup.
		labelPrinter.printLabel(qty, style, description, brand, spare1, material, spare3, department, spare5, spare6, spare7, spare8, spare9, vendor, spare10, spare11, spare12, notes, spare13, spare14, storeName, storeAddress, spare15, spare16, spare17, spare18, spare19, spare20, unitPrice,
				spare21, spare22, unitPriceWVat, spare23, spare24, taxPercent);
		labelPrinter.close();

	}

	/**
	 * Loads the style by id and returns its department, or 0 when it cannot be loaded.
	 */
	public int getDepartmentIdFor(int styleId) {

		if (setStyleId(styleId) == 0) {

			return 0;

		}

		return this.departmentId.getInt();

	}

	public Date getDlmDate() {

		return dlm.getDate();

	}

	public boolean isPriceListMode() {

		return priceListMode.getBoolean();

	}

	/**
	 * Replaces the conditions with DLM >= value. It does not select, so the caller runs the query.
	 */
	public void filterByDlm(Value value) {

		styleQuery.clearConditions();

		styleQuery.addEqualityCondition("STYLES", "DLM", ">=", value);

	}

	/**
	 * Replaces the conditions with one negated equality on the photo column; no select is run.
	 */
	public void clearConditionsNot() {

		Condition photoCondition = new Condition(photo);

		photoCondition.setNot(true);

		photoCondition.setOperator("=");

		styleQuery.clearConditions();

		styleQuery.addCondition(photoCondition);

	}

	/**
	 * Orders the query by STYLES_ID alone.
	 */
	public void addStyleOrder() {

		styleQuery.clearOrder();

		styleQuery.addOrder(styleId);

	}

	/**
	 * Saves the current record, without refresh, when its DLM is on or after refDate. Equal dates
	 * save; an earlier DLM does nothing.
	 */
	public void refreshIfDlmBefore(Date refDate) {

		if (!dlm.getDate().before(refDate)) {

			saveStyle(false);

		}

	}

	/**
	 * Saves through update2; failures are logged and printed, not thrown.
	 */
	public void saveStyle(boolean refresh) {

		try {

			// save style
			update2(refresh);

		} catch (Exception x) {

			LatteOut.println("Exception x = " + x);

			x.printStackTrace();

		}

	}

	/**
	 * Applies an order item to every style with the item's code. The item's vendor text goes into
	 * VENDNAME, along with the department and vendor id, and each match is saved.
	 */
	public void applyOrderItem(OrderItem item) {

		styleCode.setValue(item.getStyle());

		if (!codeConditionBuilt) {

			buildStyleCodeQuery();

		}

		try {

			styleQuery.selectWithRetry();

			while (styleQuery.next()) {

				styleDescription.setString2(item.getVendor());

				departmentId.setValue(item.getDepartment());

				vendorId.setInt2(item.getInventory().getVendorId());

				tryUpdate();

			}

		} catch (Exception x) {

			LatteOut.println("Exception x = " + x);

			x.printStackTrace();

		}

	}

	/**
	 * Handles an imported record by inherited mode: backup uses the superclass match, XML stores
	 * the row directly, and anything else goes through saveRow.
	 */
	@Override
	protected void matchRecord() {

		if (backupFlag) {

			super.matchRecord();

		} else if (xmlFlag) {

			refreshRow();
		} else {

			saveRow();

		}

	}

	/**
	 * Copies each imported value into its mapped field and saves it as a new row, counting it in
	 * insertCount; errors are ignored and the row is not counted.
	 */
	protected void refreshRow() {

		try {

			for (int n = 0; n < nColumns; n++) {

				if (searchFields[n] != null) {

					searchFields[n].setValue(values[n]);

				}

			}

			query.save2(false, false, true);

			insertCount++;

		} catch (Exception x) {

		}

	}

	/**
	 * Looks the imported row up by its key columns, those whose conditionFlags entry is set, which
	 * become search values.
	 */
	protected void saveRow() {

		for (int n = 0; n < nColumns; n++) {

			if (conditionFlags[n]) {

				if (searchFields[n] != null) {

					searchFields[n].setSearch(true);

					searchFields[n].setValue(values[n]);

				}

			}

		}

		try {

			query.selectWithRetryNoRefresh();

			// On a match, non-key values are copied over, except that with viewType 10 the five
			// price and VAT columns keep their stored values; then deleteCurrent is called with
			// readOnly and matchCount grows. Exceptions in this branch are swallowed, and other
			// Throwables are only logged.
			if (query.next()) {

				try {

					// update; price and cost columns are kept in view type 10
					for (int n = 0; n < nColumns; n++) {

						// Key columns are skipped, and a price or VAT column is copied only when
						// viewType is not 10. For example, STYLPRICE is skipped in view 10 and
						// copied in any other view.
						if (searchFields[n] != null && !conditionFlags[n] && (!(searchFields[n].getName().equals("STYLORDCOST") || searchFields[n].getName().equals("STYLPRICE") || searchFields[n].getName().equals("STYLWVAT") || searchFields[n].getName().equals("STYLVATP")
								|| searchFields[n].getName().equals("STYLVAT")) || viewType != 10)) {

							if (searchFields[n] != null) {

								searchFields[n].setValue(values[n]);

							}

						}

					}

					query.deleteCurrent(readOnly);

					matchCount++;

				} catch (Exception x2) {

				} catch (Throwable x) {

					LatteOut.println("Exception updating Row = " + x);

				}

			} else {

				try {

					// add new
					for (int n = 0; n < nColumns; n++) {

						// With no match, every mapped value is copied under the same price rule
						// and saved as a new row counted in insertCount.
						if (searchFields[n] != null
								&& (!(searchFields[n].getName().equals("STYLORDCOST") || searchFields[n].getName().equals("STYLPRICE") || searchFields[n].getName().equals("STYLWVAT") || searchFields[n].getName().equals("STYLVATP") || searchFields[n].getName().equals("STYLVAT")) || viewType != 10)) {

							searchFields[n].setValue(values[n]);

						}

					}

					query.save2(false, false, true);

					insertCount++;

				} catch (Exception x2) {

				}

			}

		} catch (Exception x) {

			x.printStackTrace();

		}

	}

	/**
	 * Called before any condition set replaces the query's, so no finder reuses conditions built
	 * for another search.
	 */
	void resetQueryFlags() {

		codeConditionBuilt = false;

		idConditionBuilt = false;

		conditionsBuilt = false;

		descriptionConditionBuilt = false;

	}

	/**
	 * Saves only when a VAT or price sync changed a field, then clears the flag.
	 */
	public void saveIfChanged(boolean refresh) {

		if (vatChanged) {

			update2(refresh);

			vatChanged = false;

		}

	}

	/**
	 * Asks for a style code, activates the form, puts the code into the style field with its clear
	 * flag off and requeries, showing a message when requery reports failure. Closing the dialog
	 * returns -1, which is not the cancel index 1, so the method proceeds.
	 */
	public void copyStyle() {

		Vector params = new Vector();

		params.addElement(new Parameter("Style", LABundle.getLAString(133), 0, null));

		ParameterPanel2 parameterEditor = new ParameterPanel2(params);

		Object[] options = {LABundle.getLAString(134), LABundle.getLAString(123)};

		int result = JOptionPane.showOptionDialog(null, parameterEditor, LABundle.getLAString(135), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

		if (result == 1) {

			return;

		}

		parameterEditor.commitValues();

		String styleCodeParam = ((Parameter) params.elementAt(0)).getValue(0).toString();

		activate();

		// set new style code
		styleCode.setString2(styleCodeParam);

		styleCode.setClearFlag(false);

		boolean success = requery();

		if (!success) {

			JOptionPane.showMessageDialog(null, LABundle.getLAString(136), LABundle.getLAString(137), JOptionPane.PLAIN_MESSAGE);

		}

	}

	public void setStyleCode(String value) {

		styleCode.setString2(value);

	}

	public String getStyleCode() {

		return styleCode.getString();

	}

	public void setStyleDescription(String value) {

		styleDescription.setString2(value);

	}

	/**
	 * Sets the long description (DESCRIP) of the current style.
	 */
	public void setLongDescription(String value) {

		description.setString2(value);

	}

	public String getStyleDescription() {

		return styleDescription.getString();

	}

	public int getDepartmentId() {

		return departmentId.getInt();

	}

	public int getVendorId() {

		return vendorId.getInt();

	}

	public int getTaxTypeId() {

		return taxTypeId.getInt();

	}

	/**
	 * Checks the photo against the inherited image size limits, as allowUpdate also does before
	 * every save.
	 */
	public void setPhotoPaths() {

		photo.verifyImage2(maxImageBytes, autoReduceImages, maxImageDimension, useImageByteSize, imageSizeWarning);

	}

	/******************************************************
	 * ACTION CLASSES *
	 ******************************************************/

	class QuickSearchAction extends AbstractAction {

		/**
		 * Runs copyStyle.
		 */
		public void actionPerformed(ActionEvent event) {

			copyStyle();

		}

	}

	/** matrix actions ********************************************************/

	class MatrixAddAction extends AbstractAction {

		/**
		 * Names collected by actionPerformed and read by the OK listener; both listeners set them
		 * to null when the dialog ends.
		 */
		Vector colors;
		Vector sizes;
		Vector secSizes;

		/**
		 * Map each displayed name to its id, so the OK listener can turn selected names back into
		 * ids.
		 */
		Hashtable colorIds;
		Hashtable sizeIds;
		Hashtable secSizeIds;

		/**
		 * Collects the current style's colors, sizes and secondary sizes, the sizes of its
		 * matrices, and its existing combinations, then shows an assign catalog. On OK, each
		 * selected combination is added or updated as an item.
		 */
		public void actionPerformed(ActionEvent event) {

			// check if dialog is visible
			if (assignFrame != null) {

				// Only one frame may be open at a time; a click while it shows does nothing.
				if (assignFrame.isShowing()) {

					return;

				}

			}

			// setup nulls
			final String none = new String("-");

			// Null or empty names become "-" and null ids become 0, because Hashtable rejects null
			// keys and values.
			final Integer noId = new Integer(0);

			// fill current values
			colors = new Vector();

			sizes = new Vector();

			secSizes = new Vector();

			colorIds = new Hashtable();

			sizeIds = new Hashtable();

			secSizeIds = new Hashtable();

			// sizeLabel is passed through setPhoneNumber and title through setDisplayName.
			SizesMatrixCatalogs catalog = new SizesMatrixCatalogs(styleQuery.getDatabase(), viewType, helpBroker, appConfig, instanceId);

			// set labels
			catalog.setPhoneNumber(sizeLabel);

			catalog.setDisplayName(title);

			// colors
			String queryString = "Select distinct COLORS.COLOR, ITEMS.COLORS_ID " + "from COLORS, ITEMS where ITEMS.STYLES_ID = " + styleId.getValue().getString() + " and ITEMS.COLORS_ID = COLORS.COLORS_ID";

			// Colors already used by the style's items become the preselected rows.
			try {

				Statement statement = database.createStatement();

				ResultSet results = statement.executeQuery(queryString);

				Object value = null;

				Object id = null;

				while (results.next()) {

					// load all values and ids into hash tables
					value = results.getObject(1);

					if (value == null) {

						value = none;

					}

					if (value.toString().length() < 1) {

						value = none;

					}

					id = results.getObject(2);

					if (id == null) {

						id = noId;

					}

					// add to lists
					colorIds.put(value, id);

					colors.addElement(value);

				}

				results.close();

				results = null;

				statement.close();

				statement = null;

			} catch (SQLException x) {

				LatteOut.println("sqle = " + x);

				x.printStackTrace();

			}

			catalog.setSelectedRows(colors);

			// check size matrix
			queryString = "Select distinct SIZES.SSIZE, ITEMS.SIZES_ID from SIZES, ITEMS where ITEMS.STYLES_ID = " + styleId.getValue().getString() + " and ITEMS.SIZES_ID = SIZES.SIZES_ID";

			// Sizes used by the style's items come first; the matrix's sizes are added after them.
			try {

				Statement statement = database.createStatement();

				ResultSet results = statement.executeQuery(queryString);

				Object value = null;

				Object id = null;

				while (results.next()) {

					// load all values and ids into hash tables
					value = results.getObject(1);

					if (value == null) {

						value = none;

					}

					if (value.toString().length() < 1) {

						value = none;

					}

					id = results.getObject(2);

					if (id == null) {

						id = noId;

					}

					// add to lists
					sizeIds.put(value, id);

					sizes.addElement(value);

				}

				results.close();

				results = null;

				statement.close();

				statement = null;

			} catch (SQLException x) {

				LatteOut.println("sqle = " + x);

				x.printStackTrace();

			}

			// check matrix for more entries
			if (sizesMatrixId.getInt() != 0) {

				// A size name that is already present overwrites its earlier map entry, while the
				// list may hold the name twice.
				queryString = "Select distinct SIZES.SSIZE, SIZESTOMATRIX.SIZES_ID from " + "SIZES, SIZESTOMATRIX where SIZESTOMATRIX.SIZESMATRIX_ID = " + sizesMatrixId.getValue().getString() + " and SIZESTOMATRIX.SIZES_ID = SIZES.SIZES_ID";

				try {

					Statement statement = database.createStatement();

					ResultSet results = statement.executeQuery(queryString);

					Object value = null;

					Object id = null;

					while (results.next()) {

						// load all values and ids into hash tables
						value = results.getObject(1);

						if (value == null) {

							value = none;

						}

						if (value.toString().length() < 1) {

							value = none;

						}

						id = results.getObject(2);

						if (id == null) {

							id = noId;

						}

						// add to lists
						sizeIds.put(value, id);

						sizes.addElement(value);

					}

					results.close();

					results = null;

					statement.close();

					statement = null;

				} catch (SQLException x) {

					LatteOut.println("sqle = " + x);

					x.printStackTrace();

				}

			}

			// add to catalog
			catalog.setSizes(sizes);

			// second sizes
			queryString = "Select distinct SECSIZES.SECSIZE, ITEMS.SECSIZES_ID from " + "SECSIZES, ITEMS where ITEMS.STYLES_ID = " + styleId.getValue().getString() + " and ITEMS.SECSIZES_ID = SECSIZES.SECSIZES_ID";

			// Secondary sizes follow the same steps, and the combined list goes to the catalog
			// through setColors.
			try {

				Statement statement = database.createStatement();

				ResultSet results = statement.executeQuery(queryString);

				Object value = null;

				Object id = null;

				while (results.next()) {

					// load all values and ids into hash tables
					value = results.getObject(1);

					if (value == null) {

						value = none;

					}

					if (value.toString().length() < 1) {

						value = none;

					}

					id = results.getObject(2);

					if (id == null) {

						id = noId;

					}

					// add to lists
					secSizeIds.put(value, id);

					secSizes.addElement(value);

				}

				results.close();

				results = null;

				statement.close();

				statement = null;

			} catch (SQLException x) {

				LatteOut.println("sqle = " + x);

				x.printStackTrace();

			}

			// check secondary size matrix
			if (secSizesMatrixId.getInt() != 0) {

				queryString = "Select distinct SECSIZES.SECSIZE, SECSIZES.SECSIZES_ID from SECSIZES, " + "SECSIZESTOMATRIX where SECSIZESTOMATRIX.SECSIZESMATRIX_ID = " + secSizesMatrixId.getValue().getString() + " and " + "SECSIZESTOMATRIX.SECSIZES_ID = SECSIZES.SECSIZES_ID";

				try {

					Statement statement = database.createStatement();

					ResultSet results = statement.executeQuery(queryString);

					Object value = null;

					Object id = null;

					while (results.next()) {

						// load all values and ids into hash tables
						value = results.getObject(1);

						if (value == null) {

							value = none;

						}

						if (value.toString().length() < 1) {

							value = none;

						}

						id = results.getObject(2);

						if (id == null) {

							id = noId;

						}

						// add to lists
						secSizeIds.put(value, id);

						secSizes.addElement(value);

					}

					results.close();

					results = null;

					statement.close();

					statement = null;

				} catch (SQLException x) {

					LatteOut.println("sqle = " + x);

					x.printStackTrace();

				}

			}

			// add to catalog
			catalog.setColors(secSizes);

			// add filter
			queryString = "Select distinct COLORS.COLOR, SIZES.SSIZE, SECSIZES.SECSIZE from ITEMS, COLORS, SIZES, " + "SECSIZES where ITEMS.STYLES_ID = " + styleId.getValue().getString() + " and "

					+ "ITEMS.COLORS_ID = COLORS.COLORS_ID" + " and ITEMS.SIZES_ID = SIZES.SIZES_ID" + " and ITEMS.SECSIZES_ID = SECSIZES.SECSIZES_ID";

			// load values

			Vector combos = new Vector();

			// Existing color, size and secondary size combinations, three names each with "-" for
			// blanks, are preset in the catalog.
			try {

				Statement statement = database.createStatement();

				ResultSet results = statement.executeQuery(queryString);

				Object value = null;

				while (results.next()) {

					Vector combo = new Vector();

					for (int i = 0; i < 3; i++) {

						value = results.getObject(i + 1);

						if (value == null) {

							value = none;

						}

						if (value.toString().length() < 1) {

							value = none;

						}

						combo.addElement(value);

					}

					combos.addElement(combo);

				}

				results.close();

				results = null;

				statement.close();

				statement = null;

			} catch (SQLException x) {

				LatteOut.println("sqle = " + x);

				x.printStackTrace();

			}

			catalog.setPreset(combos);

			// add edit listeners
			ActionListener okListener = new ActionListener() {

				// Each tab is a vector holding a selected flag, a color, a size and optionally a
				// secondary size.
				public void actionPerformed(ActionEvent event) {

					// store values
					panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

					int styleId = StyleEditor.this.styleId.getInt();

					int colorId = 0, sizeId = 0, secSizeId = 0;

					Vector tabs = catalog.getTabs();

					Vector tab = null;

					Object spareObject = null;

					for (int i = 0; i < tabs.size(); i++) {

						// get tab
						tab = (Vector) tabs.elementAt(i);

						// Only selected entries with at least a color and a size are added; a
						// three-element entry such as true, Red, M gets secondary size 0.
						if (tab.size() > 2 && ((Boolean) tab.elementAt(0)).booleanValue()) {

							// get ids
							spareObject = colorIds.get(tab.elementAt(1));

							// color not used by the style yet
							if (spareObject == null) {

								// lookup value
								spareObject = database.lookupValue("COLORS", "COLOR", "COLORS_ID", tab.elementAt(1));

							}

							colorId = (new Integer(spareObject.toString())).intValue();

							spareObject = sizeIds.get(tab.elementAt(2));

							// Sizes are mapped only through sizeIds, which was filled from the
							// style's items and its matrix.
							sizeId = (new Integer(spareObject.toString())).intValue();

							if (tab.size() == 4) {

								spareObject = secSizeIds.get(tab.elementAt(3));

								secSizeId = (new Integer(spareObject.toString())).intValue();

							} else {

								secSizeId = 0;

							}

							// check item editor
							if (itemsEditor == null) {

								createItemsEditor();

							}

							// add
							itemsEditor.addOrUpdateItem(styleId, colorId, sizeId, secSizeId);

						}

					}

					// clear temporary values
					colors = null;

					sizes = null;

					secSizes = null;

					colorIds = null;

					sizeIds = null;

					secSizeIds = null;

					// Frees the catalogs and the frame so that a later MatrixAddAction can open a
					// new one.
					if (assignFrame != null) {

						assignFrame.disposeCatalogs();

						assignFrame.dispose();

						assignFrame = null;

					}

					panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

				}

			};

			// Closing without OK clears the collected names and frees the frame without writing
			// any items.
			ActionListener closeListener = new ActionListener() {

				public void actionPerformed(ActionEvent event) {

					// clear values and close frame
					colors = null;

					sizes = null;

					secSizes = null;

					colorIds = null;

					sizeIds = null;

					secSizeIds = null;

					if (assignFrame != null) {

						assignFrame.disposeCatalogs();

						assignFrame.dispose();

						assignFrame = null;

					}

				}

			};

			// With readOnlyFlag a modal dialog is used, and its value 0 means OK; otherwise a
			// non-modal frame is kept in assignFrame.
			if (readOnlyFlag) {

				// modal dialog
				CatalogAssignDialog catalogDialog = new CatalogAssignDialog(catalog, title, 2);

				catalogDialog.applyChanges();

				// check result
				if (Integer.parseInt(catalogDialog.getValue().toString()) == 0) {

					// yes
					okListener.actionPerformed(null);

				} else {

					closeListener.actionPerformed(null);

				}

			} else {

				// frame
				assignFrame = new CatalogAssignFrame(title, catalog);

				assignFrame.setActions(okListener, closeListener);

				SwingUtil.fitToScreen(assignFrame, 0.85);

			}

		}

	} // end class

	class MatrixEditAction extends AbstractAction {

		/**
		 * Opens the stock grid for the current style.
		 */
		public void actionPerformed(ActionEvent event) {

			openMatrixCatalog();

		}

	} // end class

	class PriceExportAction extends AbstractAction {

		/**
		 * Opens the item price grid.
		 */
		public void actionPerformed(ActionEvent event) {

			showPriceUpdateDialog();

		}

	} // end class

	class BarCodeAction extends AbstractAction {

		/**
		 * Opens the item bar code grid.
		 */
		public void actionPerformed(ActionEvent event) {

			showBarCodeUpdateDialog();

		}

	} // end class

	class CameraAction extends AbstractAction {

		/**
		 * Creates the style colors editor and its permissions on first use; with viewType 0 or 2
		 * the permissions are reset first. The colors form opens on the current style only if the
		 * permissions allow use; otherwise a message is shown.
		 */
		public void actionPerformed(ActionEvent event) {

			// create style colors if necessary
			if (styleColors == null) {

				createStyleColors();

			}

			// check permissions
			if (colorPermissions == null) {

				colorPermissions = appConfig.checkAccess(instanceId, "StyleColors");

				if (viewType == 0 || viewType == 2) {

					colorPermissions.reset();

				}

				styleColors.setPermissions(colorPermissions);

			}

			if (colorPermissions.getCanUse()) {

				// create colors form if necessary
				if (!colorsFormBuilt) {

					createStyleColorsPanel();

				}

				// refresh
				styleColors.selectKey(styleId.getInt());

				// show colors form
				JOptionPane.showConfirmDialog(null, colorsForm, LABundle.getLAString(144), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

			} else {

				MessageDialog box = new MessageDialog(LABundle.getLAString(145));

				box.show();

			}

		}

	} // end class

	class LabelAction extends AbstractAction {

		/**
		 * Asks for a quantity and prints labels.
		 */
		public void actionPerformed(ActionEvent event) {

			printLabels();

		}

	} // end class

	/******************************************************
	 * LISTENER CLASSES *
	 ******************************************************/

	// listen for changes in the vat and price columns
	class VatPriceListener implements ColumnChangeListener {

		/**
		 * Net price entry: refreshes VAT, then sets the price with VAT to the price plus the VAT
		 * amount, or to the price itself when VAT is off. For example, a price of 100 with VAT 21
		 * gives 121.
		 */
		public synchronized void changed(ColumnChangeEvent event) {

			// Skips while either price listener is already running, so its own writes cannot
			// recurse.
			if (!(vatSyncing || priceSyncing)) {

				vatSyncing = true;

				try {

					// have price now so make sure vat set
					double price = StyleEditor.this.price.getDouble();

					// update the vat
					updateVat();

					if (vatEnabled) {

						// add vat to price and set price with vat accordingly
						double priceWithVat = price + vatAmount.getDouble();

						if (StyleEditor.this.priceWithVat.getDouble() != priceWithVat) {

							StyleEditor.this.priceWithVat.setDouble2(priceWithVat);

							vatChanged = true;

						}

					} else {

						// no vat so price and priceWithVat must be equal
						if (priceWithVat.getDouble() != price) {

							priceWithVat.setDouble2(price);

							vatChanged = true;

						}

					}

				} catch (Exception x) {

					LatteOut.println("PriceListener ex = " + x);

				}

				vatSyncing = false;
			}

		}

	};

	// listen for changes to the price columns when price with VAT enabled
	class PriceListener implements ColumnChangeListener {

		/**
		 * Gross price entry: refreshes VAT from the price with VAT, then sets the net price to
		 * gross minus VAT. For example, 121 at rate 0.21 gives VAT 21 and a price of 100.
		 */
		public synchronized void changed(ColumnChangeEvent event) {

			if (!vatSyncing && !priceSyncing) {

				priceSyncing = true;

				try {

					// extract vat and set price accordingly
					double priceWithVat = StyleEditor.this.priceWithVat.getDouble();

					updateVat();

					double price = priceWithVat - vatAmount.getDouble();

					if (StyleEditor.this.price.getDouble() != price) {

						StyleEditor.this.price.setDouble2(price);

						vatChanged = true;

					}

				} catch (Exception x) {

					LatteOut.println("PriceListener ex = " + x);

				}

				priceSyncing = false;

			}

		}

	};

	class TaxTypeListener implements ColumnChangeListener {

		/**
		 * Recomputes VAT after a tax type change; errors are only logged.
		 */
		public synchronized void changed(ColumnChangeEvent event) {

			try {

				updateVat();

			} catch (Exception x) {

				LatteOut.println("Tax Type Listener ex = " + x);

			}

		}

	};

	class MarginListener implements ColumnChangeListener {

		/**
		 * Recomputes the margin fields from price and costs. The buy margin is price minus order
		 * cost, and its percent is that margin over price; the reference percent is price minus
		 * reference cost, over price. Below a price of 0.01 all of them are 0, which keeps the
		 * division away from zero. Price 50, order cost 30 and reference cost 35 give 20, 0.4 and
		 * 0.3.
		 */
		public synchronized void changed(ColumnChangeEvent event) {

			if (!marginUpdating) {

				marginUpdating = true;

				final double priceMin = 0.01;

				double buyMargin = 0, buyPercent = 0, refMargin = 0, refPercent = 0;

				// calculate buy margins
				try {

					double price = StyleEditor.this.price.getDouble();

					double order = StyleEditor.this.orderCost.getDouble();

					if (price >= priceMin) {

						buyMargin = price - order;

						buyPercent = buyMargin / price;

					} else {

						buyMargin = 0;

						buyPercent = 0;

					}

					// update display
					setFieldValue("STYLES", "STYLMMARG", new Value(new Double(buyMargin)));

					// Percent margins are stored as Float.
					setFieldValue("STYLES", "STYLPMARG", new Value(new Float(buyPercent)));

				} catch (Exception x) {

					LatteOut.println("Margin listener ex = " + x);

				}

				// reset values for ref cost
				buyMargin = 0;

				buyPercent = 0;

				// calculate reference cost margins
				try {

					double price = StyleEditor.this.price.getDouble();

					double order = StyleEditor.this.refCost.getDouble();

					if (price >= priceMin) {

						refPercent = (price - order) / price;

					} else {

						refPercent = 0;

					}

					// update display
					setFieldValue("STYLES", "STYLREFPMARG", new Value(new Float(refPercent)));

				} catch (Exception x) {

					LatteOut.println("Margin listener ex = " + x);

				}

				marginUpdating = false;

			}

		}

	};

	class PriceModeListener implements ColumnChangeListener {

		/**
		 * Price export stays disabled while price list mode is on.
		 */
		public synchronized void changed(ColumnChangeEvent event) {

			// set export action
			matrixPriceAction.setEnabled(!priceListMode.getBoolean());

		}

	};

	/** query listener ********************************************************/

	private class StyleQueryListener extends QueryListenerAdapter {

		/**
		 * Stamps the current key id from appConfig as creator and the current time as creation
		 * date; inserts are always allowed.
		 */
		@Override
		protected boolean allowInsert() {

			// set fields
			employeeId.setLong2(appConfig.getKeyId());

			creationDate.setDate2(new Date(System.currentTimeMillis()));

			return true;
		}

		/**
		 * Vetoes an update when the user cancels the non-inventory confirmation, when another
		 * style already has the same code in the configured scope, or when the uniqueness query
		 * fails. Otherwise it checks the photo and allows the save.
		 */
		@Override
		protected boolean allowUpdate() {

			// check non-inventory flag
			if (nonInventory.getBoolean()) {

				// Before setup no confirmation is asked. Cancel clears the flag and refuses;
				// closing the dialog does not return CANCEL_OPTION, so the save goes on.
				if (setupDone) {

					if (JOptionPane.showConfirmDialog(null, LABundle.getLAString(97), LABundle.getLAString(98), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.CANCEL_OPTION) {

						nonInventory.setBoolean2(false);

						return false;

					}

				}

			}

			// check for uniqueness
			if (!styleNone) {

				// Quotes in the code are doubled. With useStyle the code alone is checked;
				// otherwise the first set flag among useStyleDept, useStyleSizeMatrix and
				// useStyleDeptSizeMatrix adds the department, the matrix or both, and with none
				// set the code alone is checked. For example, with useStyleDept, code AB in
				// department 3 is refused if another style already has AB there.
				String query = "SELECT STYLES_ID FROM STYLES where STYLES.STYLE = '" + styleCode.getString().replace("'", "''") + "'";

				if (!useStyle) {

					if (useStyleDept) {

						query += " and STYLES.DEPARTMENTS_ID = " + departmentId.getString();

					} else if (useStyleSizeMatrix) {

						query += " and STYLES.SIZESMATRIX_ID = " + sizesMatrixId.getString();

					} else if (useStyleDeptSizeMatrix) {

						query += " and STYLES.DEPARTMENTS_ID = " + departmentId.getString() + " and STYLES.SIZESMATRIX_ID = " + sizesMatrixId.getString();

					}

				}

				Statement statement = null;

				try {

					statement = database.createStatement();

					ResultSet results = statement.executeQuery(query);

					if (results != null && results.next()) {

						// Only the first returned row is compared; an id equal to the current
						// style's id is the style itself and passes.
						String id = results.getString(1);

						// check match
						if (id != null && (new Integer(id)).intValue() != styleId.getInt()) {

							// duplicate style: refuse update, show message once setup is done
							if (setupDone) {

								MessageDialog box = new MessageDialog(LABundle.getLAString(138));

								box.show();

							}

							results.close();

							results = null;

							statement.close();

							statement = null;

							return false;

						}

					}

					results.close();

					results = null;

					statement.close();

					statement = null;

				} catch (SQLException x) {

					// A query failure refuses the update after closing the statement.
					x.printStackTrace();

					try {
						if (statement != null) {
							statement.close();
						}
					} catch (SQLException e) {
					}

					return false;

				}

			}

			// Checks the photo against the size limits before allowing the save.
			photo.verifyImage2(maxImageBytes, autoReduceImages, maxImageDimension, useImageByteSize, imageSizeWarning);

			return true;
		}

	} // end query listener class

}
