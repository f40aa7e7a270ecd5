package com.teldelix.trans;

import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.Parameter;
import com.qualavan.drivers.AbstractCashDrawerDriver;
import com.qualavan.drivers.AbstractPoleDisplayDriver;
import com.qualavan.forms.ReportForm;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.FormPanel;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.gridPlus.header.GridFrame;
import com.qualavan.gridPlus.header.GridPanel;
import com.qualavan.gridPlus.header.TitledLabelPanel;
import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.resultset.GridResultSet;
import com.qualavan.ptComm.PtDownloader;
import com.qualavan.ptComm.PtScanReader;
import com.qualavan.report.model.Report;
import com.qualavan.security.Permissions;
import com.qualavan.util.DriverLoader;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageBox;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.Value;
import com.qualavan.util.SwingUtil;
import com.licensing.NumberConverter;
import com.teldelix.config.ARConfig;
import com.teldelix.config.ColorsConfig;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.StationConfig;
import com.teldelix.config.StoreConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.DetailLine;
import com.teldelix.tools.DetailList;
import com.teldelix.tools.ItemLookup;
import com.teldelix.tools.PrepackLine;
import com.teldelix.tools.PrepackLineList;
import com.teldelix.tools.SalesDocument;
import com.teldelix.tools.BarcodeImporter;
import com.teldelix.cats.Stock.m.StockItemForm;
import com.teldelix.tools.SerialInfo;
import com.teldelix.tools.StyleLookup;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * Base form for stock documents with an item grid and, optionally, a prepack grid. Station, store
 * and document settings are static and loaded by the first document built, and every later
 * document shares them.
 */
public abstract class TransactionDocument extends ReportForm {
  /**
   * Passed to FormColumn as the list-source argument of the DESTSTORES_ID prepack column, which is
   * the only column built here that takes one.
   */
  protected java.awt.Insets storeListSource = new java.awt.Insets(2, 2, 2, 2);

    /**
     * Last non-null panel handed to any action handler. findItemId passes it to onAction4 when a
     * scanned style opens the matrix, because no panel is at hand on that path.
     */
    protected RecordForm lastPanel = null;
    /**
     * Item grid of the document. The add, matrix and detail methods dereference it with no null
     * check, so it must be set before any of them runs. Every row loop stops at
     * getRowCountMinusOne, so the grid's last row is never read as a document line.
     */
    protected MultiTableForm detailGrid;
    /**
     * Prepack grid, used in place of detailGrid for scans, searches, focus and batch quantities
     * when prepackDocument is true, and read by the prepack total, posting, snapshot and explode
     * methods.
     */
    protected MultiTableForm prepackGrid;
    /**
     * Style id of a row. The matrix editor matches grid rows to a style through it, onAction15
     * opens the stock view from it, and getDetails copies it into each DetailLine.
     */
    protected FormColumn styleColumn;
    /**
     * The received, returned and ordered columns are optional; getDetails reads 0 for any of them
     * left null.
     */
    protected FormColumn receivedColumn;
    protected FormColumn returnedColumn;
    protected FormColumn orderedColumn;
    /**
     * Read by getLinePrice, and by getLineNetPrice as well when a document has no net price
     * column.
     */
    protected FormColumn priceColumn;
    /**
     * Optional line type. When it is set, getDetails passes true in the DetailLine's boolean slot
     * for a row whose value is 11, and false for any other value.
     */
    protected FormColumn lineTypeColumn;
    protected FormColumn itemCostColumn;
    protected FormColumn itemPriceColumn;
    protected FormColumn extPriceColumn;
    protected FormColumn extCostColumn;
    protected FormColumn extVatColumn;
    protected FormColumn extPriceVatColumn;
    /**
     * Optional VAT percentage per row. toItems reads it through each line's row key and uses 0.0
     * when the column is null.
     */
    protected FormColumn vatPercentColumn;
    protected FormColumn storeIdColumn;
    protected FormColumn destStoreColumn;
    protected FormColumn colorColumn;
    /**
     * Resolved item id of a row. Grouping, box quantities, the matrix editor and getDetails all
     * match rows to items through it.
     */
    protected FormColumn itemIdColumn;
    protected FormColumn descriptionColumn;
    /**
     * Optional pack value copied into each DetailLine; a null column gives 0.
     */
    protected FormColumn packColumn;
    protected FormColumn sizeColumn;
    protected FormColumn secSizeColumn;
    /**
     * Read by getLineDiscount with no null check, so a document that keeps that getter must set
     * this column.
     */
    protected FormColumn discountColumn;
    /**
     * Optional; when it is null, getLineNetPrice falls back to the price column.
     */
    protected FormColumn netPriceColumn;
    /**
     * Read twice per row by getDetails, once as the DetailLine cost and once as its line cost.
     */
    protected FormColumn costColumn;
    protected FormColumn netCostColumn;
    /**
     * Optional line number copied into each DetailLine; a null column gives 0.
     */
    protected FormColumn lineColumn;
    /**
     * Optional extra value copied into each DetailLine; a null column gives 0.
     */
    protected FormColumn extraColumn;
    /**
     * With boxes in use, quantity is derived as boxes times the item's units per box plus
     * looseUnitsColumn, both in addItemByKey and in updateRowQuantity.
     */
    protected FormColumn boxesColumn;
    /**
     * Quantity of a row. Grouping raises it, the matrix sets it, refresh(true) checks it for 0 and
     * getDetails copies it into each line.
     */
    protected FormColumn quantityColumn;
    /**
     * Writing a key here is the entry point every add path shares: addItem, addItemWithCost,
     * addItemWithDiscount, addItemByCode, addDetails, applyDetails, the matrix editor, the search
     * dialog and scanned imports all call setDatumValue on it.
     */
    protected FormColumn itemScanColumn;
    protected FormColumn itemCodeColumn;
    protected FormColumn looseUnitsColumn;
    protected FormColumn barcodeColumn;
    /**
     * Optional reason code copied into each DetailLine; a null column gives 0.
     */
    protected FormColumn reasonColumn;
    protected FormColumn brandColumn;
    protected FormColumn departmentColumn;
    protected FormColumn manufacturerColumn;
    /**
     * Optional tax type, set on each DetailLine after it is built and passed on to catalog lines
     * by toItems; a null column gives 0.
     */
    protected FormColumn taxTypeColumn;
    /**
     * Read and written by getFlagState and setFlagState without a null check, so it must be set
     * before either is called.
     */
    protected FormColumn flagField;
    /**
     * Written by setStatusState without a null check, unlike the destination and origin fields.
     */
    protected FormColumn statusField;
    /**
     * Optional; setOriginState skips a null field.
     */
    protected FormColumn originField;
    /**
     * Read by getReference without a null check.
     */
    protected FormColumn referenceField;
    protected FormColumn dateColumn;
    protected FormColumn storeNameColumn;
    /**
     * Optional. When it is set, its value becomes the destination store of each new prepack row,
     * and setDestStoreState writes it.
     */
    protected FormColumn destStoreField;
    /**
     * Free-text note written by appendLine, appendText, trimNote, trimNoteLong and reportNotFound,
     * and read by getNote. It must be set before any of them runs.
     */
    protected FormColumn noteField;
    /**
     * The document's own connection. Items, packages, prepacks, lookups, queries and the
     * per-document client catalog use it, and onAction2 sets it to null on close.
     */
    protected com.qualavan.db.DatabaseConnection connection = null;
    /**
     * Per-document read-only connection opened by openLookupDatabase and freed by
     * releaseResources.
     */
    protected com.qualavan.db.DatabaseConnection lookupConnection = null;
    /**
     * Per-document report connection opened by openReportDatabase and freed by releaseResources.
     */
    protected com.qualavan.db.DatabaseConnection reportConnection = null;
    /**
     * The shared catalogs for stores, price lists, clients, client discounts and groups, styles,
     * serial numbers, store permits and promotions are all built on this one static connection.
     */
    protected static com.qualavan.db.DatabaseConnection staticLookupConnection = null;
    /**
     * The static catalogs below are opened lazily by their open methods and then shared by every
     * document; a later open replaces the instance for all documents at once.
     */
    protected static com.teldelix.cats.ClientDiscountGroups.m.ClientDiscountGroupsModel clientDiscountGroupsCatalog = null;
    protected static com.teldelix.cats.ClientDiscounts.m.ClientDiscountsCatalog clientDiscountsCatalog = null;
    protected static com.teldelix.cats.Clients.m.ClientsCatalog clientsCatalog = null;
    protected static com.teldelix.cats.PriceLists.m.PriceListCatalog priceListsCatalog = null;
    protected static com.teldelix.cats.Promotions.m.PromotionForm promotionsCatalog = null;
    protected static com.teldelix.cats.serialnumbers.SerialNumberForm serialNumbersCatalog = null;
    protected static com.teldelix.cats.StorePermits.m.StorePermitForm storePermitsCatalog = null;
    /**
     * Built in the constructor block that loads the store settings, so it is created once, by the
     * first document.
     */
    protected static com.teldelix.cats.Stores.m.StoreForm storesCatalog = null;
    protected static com.teldelix.cats.Styles.m.StyleEditor stylesCatalog = null;
    /**
     * Key of the line a batch method is adding, as text of an item or prepack id; it is written to
     * the scan column right after being set.
     */
    protected String currentKey = new String("0");
    /**
     * Quantity a batch add uses instead of 1 while presetQuantity is set. addItemByKey and
     * addPrepackByKey add it to a matched row when grouping merges the scan.
     */
    protected int currentQuantity = 0;
    /**
     * Set by addItemWithCost and left at that value afterwards, so it stays until another setter
     * replaces it.
     */
    protected double currentCost = 0.0;
    /**
     * Preset pricing values, filled by addItemWithDiscount and applyDetails and meaningful while
     * presetPricing is set.
     */
    protected double currentDiscountPercent = 0.0;
    protected double currentDiscountAmount = 0.0;
    protected double currentPrice = 0.0;
    protected int currentFlag = 0;
    /**
     * Per-document items catalog built in the constructor. It supplies units per box, the highest
     * item id, price contexts and price records.
     */
    protected com.teldelix.cats.Items.m.ItemForm itemsCatalog = null;
    /**
     * Second items catalog, opened lazily for the search dialog and label printing; its data set
     * becomes itemsQuery.
     */
    protected com.teldelix.cats.Items.m.ItemForm inventoryItems = null;
    /**
     * Opened lazily by openPrePacks on the document's connection; its data set becomes
     * prepackQuery.
     */
    protected com.teldelix.cats.PrePacks.m.PrePackCatalog prePacksCatalog = null;
    /**
     * Opened lazily by findItemId. It stays null when opening fails, and the package step of the
     * search is then skipped.
     */
    protected com.teldelix.trans.Packages.m.PackageTransaction packagesCatalog = null;
    /**
     * Per-document clients catalog on a chosen connection, separate from the static
     * clientsCatalog; releaseResources closes it.
     */
    protected com.teldelix.cats.Clients.m.ClientsCatalog clientCatalog = null;
    /**
     * Data set behind the item search panel; onAction8 reads ITEMS_ID from it after the dialog
     * closes with OK.
     */
    protected UpdatableQuery itemsQuery = null;
    /**
     * Highest item id read when the latest document was built. Because the field is static, every
     * open document uses the value of the latest one.
     */
    protected static long maxItemId = 0L;
    /**
     * Data set behind the prepack search panel; onAction8 reads PREPACKS_ID from it.
     */
    protected UpdatableQuery prepackQuery = null;
    protected UpdatableQuery pickQuery = null;
    /**
     * Listener that fills and totals prepack rows; its beforeInsert decides whether a scanned
     * prepack becomes a new row.
     */
    protected DetailRowHandler detailRowHandler = null;
    /**
     * True only around a batch write to a scan column. While it is set, the add paths take
     * currentQuantity or prepackQuantity instead of 1, and reportNotFound writes to the note
     * instead of opening a dialog.
     */
    protected boolean presetQuantity = false;
    /**
     * True only around a batch write that carries its own discounts, costs, price and flag in the
     * current* fields.
     */
    protected boolean presetPricing = false;
    /**
     * Per-document flag, so checkStoreCount runs its database check once for each document.
     */
    protected boolean storeCountChecked = false;
    /**
     * Set by onAction2 before the save runs, and never cleared here.
     */
    protected boolean closing = false;
    /**
     * When true, snapshotPrepackLine captures quantities and amounts with their sign flipped.
     */
    protected boolean negateTotals = false;
    /**
     * True while explodePrepacks applies the items of every prepack row to the item grid.
     */
    protected boolean explodingPrepacks = false;
    protected boolean refreshOnLoad = true;
    /**
     * When false, the list matrix turns negative cell quantities into 0 and warns once per edit.
     */
    protected boolean allowNegativeQuantities = true;
    /**
     * True while a package's lines are applied from findItemId.
     */
    protected boolean addingPackage = false;
    /**
     * Chooses which grouping flag applies: groupSaleItems when true, groupNonSaleItems when false.
     */
    protected boolean isSale = false;
    protected static boolean initialized = false;
    protected static String databaseName = null;
    /**
     * Store id written into each new prepack row. Document types 1 and 10 force it to 1, while
     * other types take the stores.store entry.
     */
    protected static Integer defaultStoreId = new Integer(0);
    /**
     * Store id of the station, matched against the stores catalog in the constructor and copied
     * into every DetailLine by getDetails.
     */
    protected static int storeId = 0;
    protected static Integer defaultStoreCode = new Integer(0);
    protected static int storeNumber = 0;
    /**
     * Set by checkStoreCount from the general configuration and capped by the licensed count.
     */
    protected static int numberOfStores = 0;
    /**
     * The store details default to "-" and keep it when the store is not found; once the store is
     * found, null values become empty strings.
     */
    protected static String storeCode = "-";
    protected static String storeName = "-";
    protected static String storeAddress1 = "-";
    protected static String storeAddress2 = "-";
    protected static String storeZipCode = "-";
    protected static String storeCity = "-";
    protected static String storeState = "-";
    protected static String storeCountry = "-";
    protected static String storePhone = "-";
    protected static String storeFax = "-";
    protected static String storeEmail = "-";
    protected static String storeTaxNumber = "-";
    protected static String storeLegalName = "-";
    protected static String storeContact = "-";
    protected static String storeWebSite = "-";
    /**
     * Store's price list, 0 when the store uses none. getPriceListId returns it and
     * getClientPriceList falls back to it.
     */
    protected static int priceListId;
    protected static int taxTypeId;
    protected static int taxZoneId;
    protected static boolean storeVatFlag;
    /**
     * True when the store has its use-list flag off, which forces priceListId to 0.
     */
    protected static boolean noPriceList = false;
    /**
     * Read from the store's USEPREPACKS field. postPrepackStock posts nothing while it is false.
     */
    protected static boolean usesPrepacks = false;
    /**
     * Recomputed by every constructor from the store's price list, so the latest document decides
     * it for all.
     */
    protected static boolean pricesIncludeVat = false;
    /**
     * Station number as read from the settings; stationNumber holds the same value as an int.
     */
    protected static Integer stationNumberValue;
    protected static int stationNumber;
    protected static boolean fiscalSerials = false;
    protected static boolean dailySerials = false;
    protected static boolean hideSerials = false;
    protected static boolean clientIdNumber = false;
    protected static boolean useZOutDate = false;
    protected static int taxNumberLength = 0;
    protected static int clientIdLength = 0;
    protected static boolean allowReturnInvType1 = true;
    protected static boolean purchaseDescription = false;
    protected static boolean screenBrand = false;
    protected static boolean screenPackage = false;
    protected static boolean screenItemCode = false;
    protected static boolean screenItemDescription = false;
    protected static boolean screenManufNumber = false;
    protected static boolean photoInvoice = false;
    protected static boolean codeLookup = false;
    protected static boolean descriptionLookup = false;
    /**
     * Upper-cases keys for the item code lookup only.
     */
    protected static boolean upperCaseScan = false;
    protected static boolean phoneLookup = false;
    protected static boolean taxLookup = false;
    protected static boolean shipCustomer = false;
    protected static boolean screenColor = false;
    protected static boolean screenSize = false;
    protected static boolean screenSecSize = false;
    protected static boolean screenPriceWithVat = false;
    protected static boolean screenItemsPrice = false;
    protected static boolean screenItemsToPriceDisc = false;
    protected static boolean dualCurrency = false;
    protected static double dualVariance = 0.0;
    protected static boolean creditCardNames = false;
    protected static boolean processCreditCards = false;
    protected static boolean useSecurityCode = false;
    protected static boolean useCardReader = false;
    protected static boolean checkBanks = false;
    protected static boolean checkStoreCredit = true;
    protected static boolean requireClerk = false;
    protected static boolean changeEmployee = false;
    protected static boolean employeeIsClerk = false;
    protected static boolean cashDefault = false;
    protected static boolean limitItemDiscount = false;
    protected static double maxDiscount = 0.0;
    protected static boolean limitGlobalDiscount = false;
    protected static double maxGlobalDiscount = 0.0;
    protected static boolean useDiscountReasons = true;
    protected static boolean useApproval = false;
    protected static boolean allowNegativeInvoice = true;
    protected static boolean roundSubtotal = true;
    protected static boolean roundTax = true;
    protected static boolean roundTotal = true;
    protected static double roundToAmount = 0.01;
    /**
     * Bound used by confirmQuantity; quantities beyond plus or minus this value ask for
     * confirmation.
     */
    protected static int maxQuantity = 99;
    protected static int defaultFlag = 1;
    /**
     * Grouping flags. When the one matching isSale is set, a repeated scan raises the existing row
     * instead of adding one, and getDetails merges lines of the same item.
     */
    protected static boolean groupNonSaleItems = false;
    protected static boolean groupSaleItems = false;
    protected static boolean noCashDrawer = true;
    protected static boolean openDrawerBefore = false;
    protected static boolean openDrawerAfter = false;
    protected static boolean openDrawerNonCash = false;
    protected static boolean serialCashDrawer = false;
    /**
     * Class name handed to DriverLoader by openCashDrawer.
     */
    protected static String cashDrawerDriver = "";
    /**
     * Port name; openCashDrawer maps COM1 to COM4 to port numbers 1 to 4.
     */
    protected static String cashDrawerPort = "COM1";
    protected static int cashDrawerBaud = 9600;
    protected static boolean usePoleDisplay = false;
    protected static int poleLines = 1;
    protected static int poleChars = 20;
    protected static boolean poleDeptStyle = true;
    protected static boolean poleOpened = false;
    protected static boolean poleScrolling = false;
    protected static boolean poleBrandStyle = false;
    protected static boolean usePoleScroll = false;
    protected static String poleScrollMessage = "";
    protected static String poleDriver = "";
    protected static boolean poleUsb = true;
    protected static String poleUsbPort = "";
    /**
     * Switches addItemByKey to add scans to loose units and recompute quantity from boxes.
     */
    protected static boolean useBoxes = false;
    protected static boolean boxesInvoice = false;
    protected static boolean boxesLostSale = false;
    protected static boolean boxesSaleOrder = false;
    protected static boolean boxesReceipt = false;
    protected static boolean boxesPurchaseOrders = false;
    protected static boolean boxesSlips = false;
    /**
     * Besides its box setting, it sends onAction6 focus to loose units and passes false as the
     * QUANTITY prepack column's flag.
     */
    protected static boolean boxesAdjust = false;
    protected static boolean boxesCount = false;
    protected static boolean clientDiscAddToPromotion = false;
    protected static boolean clientDiscRequireAuth = false;
    protected static boolean clientDiscSerial = false;
    /**
     * Port number and baud of the client discount device, chosen from the clientDiscGrps flags.
     */
    protected static int clientDiscPort = 0;
    protected static int clientDiscBaud = 0;
    protected static String clientDiscDriver = null;
    /**
     * Loaded once; the items, inventory and clients catalogs take their colors from it.
     */
    protected static com.qualavan.dialog.Configuration colorsConfig = null;
    protected static com.qualavan.dialog.Configuration generalConfig = null;
    /**
     * Marks the general settings as read, because generalConfig itself is dropped once its values
     * are copied.
     */
    protected static boolean generalConfigLoaded = false;
    protected static com.qualavan.dialog.Configuration stationConfig = null;
    protected static com.qualavan.dialog.Configuration storeConfig = null;
    protected static com.qualavan.dialog.Configuration docsConfig = null;
    protected static com.qualavan.dialog.Configuration arConfig = null;
    protected static boolean arConfigLoaded = false;
    /**
     * Document printer port: docPort is 1 to 4, on a serial port when docPortSerial is true and on
     * a parallel port otherwise.
     */
    protected static boolean docPortSerial = false;
    protected static int docPort = 1;
    protected static int docBaud = 9600;
    protected static String docUsbPort = null;
    protected int documentMode = 1;
    protected int listMode = 1;
    /**
     * Matrix widths from the station settings, passed to every showStockGrid call.
     */
    protected static int gridTitleWidth = 120;
    protected static int gridWidth = 40;
    protected static int gridTotalsWidth = 70;
    /**
     * Key-in flags per document kind: 1 by default, 0 when the station entry for that kind is
     * false.
     */
    protected static int keyInQtyAdjust = 1;
    protected static int keyInQtyCounts = 1;
    protected static int keyInQtyReceipts = 1;
    protected static int keyInQtySlips = 1;
    /**
     * Values of saleOrderMode. The constructor picks the mode from the station's sale-at-start and
     * sale-at-end flags.
     */
    public static final int SALE_AT_START = 1;
    public static final int SALE_NONE = 2;
    public static final int SALE_AT_END = 3;
    protected static boolean saleOrderFromStock = false;
    protected static int saleOrderMode = 3;
    protected static double saleOrderMinPay = 0.1;
    protected static boolean autoMinPay = false;
    protected static double specialMinPay = 0.0;
    protected static int saleOrderMaxDays = 30;
    protected static boolean saleOrderInvoiceRef = false;
    protected static boolean saleOrderCheckStock = false;
    protected static boolean adviseNoStock = false;
    protected static boolean requireInvoice = true;
    protected static boolean purchaseOrderNotNeeded = true;
    protected static boolean warnBefore = true;
    protected static boolean prohibitBefore = false;
    protected static boolean warnAfter = false;
    protected static boolean prohibitAfter = true;
    protected static boolean permitMore = true;
    protected static boolean permitLess = true;
    protected static boolean otherItems = true;
    protected static boolean changeCost = false;
    protected static boolean disc1GlobalCost = true;
    protected static boolean disc2GlobalCost = true;
    protected static boolean disc3GlobalCost = true;
    protected static boolean askLabels = false;
    protected static int defaultTerms = 1;
    protected static boolean generateInSlip = false;
    protected static boolean useInSlip = false;
    protected boolean inSlipMode = false;
    protected static boolean orderCostInvoice = false;
    protected static boolean reportsAsImages = true;
    protected static boolean reportsAsHtml = false;
    /**
     * Passed to ReportEmailer.sendReport: 1 when reports go as images, 2 when they go as HTML.
     */
    protected static int emailMode = 1;
    protected static boolean autoPosPost = true;
    protected static boolean affectBalance = true;
    protected static boolean fullSale = true;
    protected static boolean reqEditNegOnInvoice = false;
    protected static boolean notAllowNegOnInvoice = false;
    protected static boolean showCreditCharge = false;
    protected static boolean requireCreditChargeType = false;
    protected static boolean showInsuredAmount = false;
    protected static boolean showShipCharge = false;
    protected static boolean calcShipCharge = false;
    protected static boolean requireShipChargeType = false;
    protected static boolean startAtDocumentType = false;
    protected static boolean startAtPriceList = false;
    protected static boolean startAtSalesClerk = true;
    protected static boolean useLargeTotal = false;
    protected static Color totalColor = Color.black;
    protected static boolean storeTaxZone = false;
    /**
     * Document kind given by the caller. The first document's value picks the store, type 1 keeps
     * the bundle addresses, and types 0 and 2 clear write rights in the search catalogs.
     */
    protected int documentType = 0;
    protected HelpBroker helpBroker = null;
    /**
     * Supplies access checks, the user's level key and name, the serial read by checkStoreCount,
     * and the company name and title for reports.
     */
    protected LicensedAction userContext = null;
    /**
     * Form type of the latest document built. Because it is static, catalogs opened later by any
     * document use it.
     */
    protected static int currentFormType = 0;
    /**
     * Set only when a document's form type differs from that of the previous document; otherwise
     * it stays null in that document.
     */
    protected String userCode = null;
    protected String userLabel = null;
    /**
     * Grant-all permissions handed to the catalogs and used while posting prepacks.
     */
    protected static Permissions permissions = null;
    protected Permissions clientPermissions = null;
    /**
     * Looked up once per document, on its first item search.
     */
    protected Permissions itemsPermissions = null;
    protected Permissions prepackPermissions = null;
    protected static boolean pharmacy = false;
    protected static boolean generic = false;
    /**
     * Matrix layout for the stock views: color by default, size for pharmacy setups, store for
     * generic ones.
     */
    protected static int matrixMode = com.teldelix.matrixCatalogs.GridUtil.TYPE_COLOR;
    protected static boolean displayReady = false;
    /**
     * Port and baud of the pole display, set by openPoleDisplay from the station flags.
     */
    protected static int polePort = 1;
    protected static int poleBaud = 9600;
    /**
     * Chooses the per-store matrix in onAction4, which then reads and writes stockDetails.
     */
    protected boolean stockByStore = false;
    /**
     * Set from the usePrepacks constructor argument. It routes scans, focus, searches, batch adds
     * and label printing to the prepack grid.
     */
    protected boolean prepackDocument = false;
    protected boolean autoFocus = true;
    /**
     * Result of the latest grouping search in addItemByKey or addPrepackByKey.
     */
    boolean itemFound = false;
    /**
     * Guard against a second add while one is running; addItemByKey returns 0 at once while it is
     * set.
     */
    boolean addingItem = false;
    /**
     * Result of the latest lookup in findItemId, reset at the start of each search.
     */
    Object lookupResult = null;
    /**
     * True when the key parsed as a whole number and carried no prefix.
     */
    boolean numericKey = false;
    boolean starKey = false;
    boolean plusKey = false;
    /**
     * Parsed key, or 0 when the key is not numeric.
     */
    long numericValue = 0L;
    /**
     * Quantity entered for the latest package, and its id and label, kept from the package dialog.
     */
    int packageQuantity = 0;
    long packageId = 0L;
    String packageName = null;
    /**
     * When false, onAction2 closes without calling update2.
     */
    boolean saveOnClose = true;
    /**
     * Per-store quantities keyed by item and store, edited by the per-store matrix.
     */
    protected DetailList stockDetails = null;
    /**
     * Matrix panel of the latest list-mode edit.
     */
    protected GridPanel matrixDialog;
    /**
     * Tells onAction4 that findItemId already chose styleId and styleName; the list matrix clears
     * it after applying.
     */
    boolean styleScanned = false;
    int lookedUpItemId = 0;
    int styleId = 0;
    String styleName = null;
    /**
     * Limits the negative-quantity warning to once per matrix edit.
     */
    boolean negativeWarned = false;
    /**
     * The search panels are built once per document and reused; these flags mark them as built.
     */
    boolean itemSearchCreated = false;
    FormPanel itemSearchPanel = null;
    boolean prepackSearchCreated = false;
    FormPanel prepackSearchPanel = null;
    /**
     * Static import session for onAction18, cleared when a read returns nothing so the next call
     * opens a new one.
     */
    static BarcodeImporter scannerImport = null;
    /**
     * Extra quantity of the line applyDetails is adding; a line is applied when either it or
     * currentQuantity is not 0.
     */
    protected int currentExtraQuantity = 0;
    /**
     * Reference, unit cost and net cost of the line applyDetails is adding.
     */
    protected long currentReference = 0L;
    protected double currentUnitCost = 0.0;
    protected double currentNetCost = 0.0;
    /**
     * True while applyDetails writes its lines.
     */
    protected boolean applyingDetails = false;
    /**
     * One-entry cache for getClientPriceList: the last client asked for and that client's price
     * list.
     */
    long lastClientId = 0L;
    int lastClientPriceList = 0;
    protected boolean pendingRefresh = false;
    /**
     * One-entry cache of units per box, shared by addItemByKey and updateRowQuantity.
     */
    protected int lastBoxItemId = 0;
    protected int unitsPerBox = 0;
    /**
     * Holds a definitive serial taken by reserveSerial until nextTentativeSerial or confirmSerial
     * clears it.
     */
    boolean serialReserved = false;
    long reservedSerial = 0L;
    /**
     * Both lookups are opened lazily by findItemId on the document's connection.
     */
    StyleLookup styleLookup = null;
    ItemLookup itemLookup = null;
    /**
     * Stock manager opened by openStockManager; it stays unset when opening fails.
     */
    protected StockItemForm stockManager = null;
    /** Counts the documents built, so each one's lookup connection gets its own name. */
    protected static int formCounter = 0;
    /**
     * Per-document mail server, set from the configured default by each constructor.
     */
    protected String smtpServer = null;
    /**
     * Mail server from the general settings, kept after generalConfig is dropped.
     */
    private static String defaultSmtpServer = null;
    /**
     * Pole display and cash drawer drivers, created from the class names in the station settings.
     */
    protected AbstractPoleDisplayDriver poleDisplay = null;
    protected AbstractCashDrawerDriver cashDrawer = null;
    /**
     * The 26 prepack columns built by buildPrepackColumnsWithInfo.
     */
    protected FormColumn[] prepackColumns = null;
    /**
     * When true, the prepack discount reduces cost; when false, it reduces list price.
     */
    protected boolean costBased = false;
    /**
     * Shows INFOQTY and DIFQTY and makes updatePrepackLine compute the difference.
     */
    protected boolean showInfoColumns = false;
    /**
     * Global discount fields, read as fractions by updatePrepackTotals; any of them may be null.
     */
    protected FormColumn globalDiscount1Field;
    protected FormColumn globalDiscount2Field;
    protected FormColumn globalDiscount3Field;
    /**
     * Prepack grid columns, bound by name in bindPrepackColumns.
     */
    protected FormColumn ppReferenceColumn;
    protected FormColumn ppBarcodeColumn;
    protected FormColumn ppColorColumn;
    protected FormColumn ppCostColumn;
    protected FormColumn ppDiffQtyColumn;
    protected FormColumn ppDiscColumn;
    protected FormColumn ppExtCostColumn;
    protected FormColumn ppExtPriceColumn;
    protected FormColumn ppExtPriceVatColumn;
    protected FormColumn ppExtVatColumn;
    protected FormColumn ppInfoQtyColumn;
    protected FormColumn ppLineColumn;
    protected FormColumn ppListPriceColumn;
    protected FormColumn ppNetCostColumn;
    protected FormColumn ppNetPriceColumn;
    protected FormColumn ppIdColumn;
    protected FormColumn ppNameColumn;
    protected FormColumn ppQuantityColumn;
    protected FormColumn ppScanColumn;
    protected FormColumn ppSizeRunColumn;
    protected FormColumn ppStoreColumn;
    protected FormColumn ppDestStoreColumn;
    protected FormColumn ppStyleColumn;
    protected FormColumn ppVatPercentColumn;
    /**
     * Header field for the total prepack quantity, bound to PPNUMBARTS.
     */
    protected FormColumn totalQuantityField;
    /**
     * Fields that receive the amount each global discount takes off prices or costs.
     */
    protected FormColumn priceDiscount1Field;
    protected FormColumn priceDiscount2Field;
    protected FormColumn priceDiscount3Field;
    protected FormColumn costDiscount1Field;
    protected FormColumn costDiscount2Field;
    protected FormColumn costDiscount3Field;
    /**
     * Header totals written by updatePrepackTotals; each may be null and is then skipped.
     */
    protected FormColumn totalPriceField;
    protected FormColumn totalCostField;
    protected FormColumn totalPriceVatField;
    protected FormColumn totalCostVatField;
    protected FormColumn netPriceTotalField;
    protected FormColumn netCostTotalField;
    /**
     * Grand totals. snapshotPrepackLine reads them without a null check.
     */
    protected FormColumn grandPriceField;
    protected FormColumn grandCostField;
    /**
     * Working values of updatePrepackTotals; they keep the figures of the last recompute.
     */
    Value totalValue = null;
    double priceTotal = 0.0;
    double costTotal = 0.0;
    double priceVatTotal = 0.0;
    double costVatTotal = 0.0;
    double discount1 = 0.0;
    double discount2 = 0.0;
    double discount3 = 0.0;
    double extraAmount = 0.0;
    double extraCost = 0.0;
    double extraPrice = 0.0;
    /**
     * Snapshot of the current prepack line and header, filled by snapshotPrepackLine with signs
     * flipped under negateTotals.
     */
    protected String lastPrepackId;
    protected String lastScan;
    protected String lastReference;
    protected String lastLine;
    protected String lastStore;
    protected String lastQuantity;
    protected double lastListPrice;
    protected double lastCost;
    protected double lastExtCost;
    protected double lastNetPrice;
    protected double lastExtPrice;
    protected String lastBarcode;
    protected String lastPrepackName;
    protected String lastStyle;
    protected String lastColor;
    protected String lastSizeRun;
    protected String lastTotalQuantity;
    protected double lastGrandPrice;
    protected double lastGrandCost;
    /**
     * True while loadPrepackLines writes one stored line; beforeInsert and updatePrepackLine then
     * keep the stored prices.
     */
    protected boolean loadingPrepacks = false;
    /**
     * True for the whole of a loadPrepackLines call.
     */
    protected boolean loadingPrepackList = false;
    /**
     * Quantity a batch prepack add gives a new row. During loading it holds the stored line
     * quantity.
     */
    protected int prepackQuantity = 0;
    /**
     * Info quantity of the stored line being loaded, written to the difference column by
     * beforeInsert.
     */
    protected int prepackDiffQuantity = 0;
    /**
     * Stored prices and costs of the prepack line being loaded.
     */
    protected double prepackListPrice = 0.0;
    protected double prepackNetPrice = 0.0;
    protected double prepackCost = 0.0;
    protected double prepackNetCost = 0.0;
    /**
     * Created on the first print and reused by later prints of this document.
     */
    com.qualavan.report.ReportController reportPrinter = null;
    /**
     * Created on the first mail and reused by later mails of this document.
     */
    com.qualavan.emailreports.ReportEmailer reportEmailer = null;

    /**
     * Builds a document without a prepack grid and with an empty help id.
     */
    public TransactionDocument(com.qualavan.db.DatabaseConnection connection, int documentType, HelpBroker helpBroker,
            LicensedAction userContext, int formType, Color color, String title) throws Exception {
        this(connection, documentType, helpBroker, userContext, formType, color, title, "", false);
    }

    /**
     * Same, with the prepack choice given by the caller.
     */
    public TransactionDocument(com.qualavan.db.DatabaseConnection connection, int documentType, HelpBroker helpBroker,
            LicensedAction userContext, int formType, Color color, String title, boolean usePrepacks)
            throws Exception {
        this(connection, documentType, helpBroker, userContext, formType, color, title, "", usePrepacks);
    }

    /**
     * Adds a help id and passes false for both catsWithSN and showPreviousAsDefault.
     */
    public TransactionDocument(com.qualavan.db.DatabaseConnection connection, int documentType, HelpBroker helpBroker,
            LicensedAction userContext, int formType, Color color, String title, String helpId,
            boolean usePrepacks) throws Exception {
        this(connection, documentType, helpBroker, userContext, formType, color, title, helpId, usePrepacks, false,
                false);
    }

    /**
     * Full constructor. The settings it loads are static, so the first document decides most of
     * them for every later one, while the items catalog, the price-list VAT flag, the AR flags and
     * the user context are taken anew for each document.
     */
    public TransactionDocument(com.qualavan.db.DatabaseConnection connection, int documentType, HelpBroker helpBroker,
            LicensedAction userContext, int formType, Color color, String title, String helpId, boolean usePrepacks,
            boolean catsWithSN, boolean showPreviousAsDefault) throws Exception {
        super(title, color, 0, catsWithSN, showPreviousAsDefault);
        // Counted before any connection is opened, so openLookupDatabase names this document's
        // connection with this document's number.
        formCounter++;
        this.connection = connection;
        this.documentType = documentType;
        // userCode and userLabel are filled only when the form type differs from that of the last
        // document built.
        if (currentFormType != formType) {
            currentFormType = formType;
            userCode = userContext.getLevelKey();
            userLabel = userContext.getLevelName();
        }
        this.userContext = userContext;
        this.helpBroker = helpBroker;
        // The prepack choice is per document, unlike the store's usesPrepacks setting read below.
        prepackDocument = usePrepacks;
        // permissions is static, so each new document replaces it for every open document.
        permissions = new Permissions();
        // Granted again just before the items catalog is built, after the store and price-list
        // catalogs exist.
        permissions.grantAll();
        // Each block below runs only while its static field is unset, so later documents reuse the
        // first values read.
        if (colorsConfig == null) {
            colorsConfig = new ColorsConfig();
            colorsConfig.load();
        }
        if (!generalConfigLoaded) {
            generalConfig = new GeneralConfig();
            generalConfig.load();
            databaseName = generalConfig.getString("database.database");
            orderCostInvoice = generalConfig.getBoolean("costs.ordcostinvoice");
            pharmacy = generalConfig.getBoolean("type.pharmacy");
            generic = generalConfig.getBoolean("type.generic");
            // pharmacy is checked first, so with both flags set the size matrix is used; with
            // neither, matrixMode keeps its color default.
            if (pharmacy) {
                matrixMode = com.teldelix.matrixCatalogs.GridUtil.TYPE_SIZE;
            } else if (generic) {
                matrixMode = com.teldelix.matrixCatalogs.GridUtil.TYPE_STORE;
            }
            // Kept in a private static so each document can start from it after generalConfig is
            // dropped below.
            defaultSmtpServer = generalConfig.getString("email.smtp");
            reportsAsImages = generalConfig.getBoolean("email.reportsAsImages");
            reportsAsHtml = generalConfig.getBoolean("email.reportsAsHTML");
            if (reportsAsImages) {
                emailMode = 1;
            }
            // When both flags are set, HTML (mode 2) wins.
            if (reportsAsHtml) {
                emailMode = 2;
            }
            // generalConfig is dropped after reading, and generalConfigLoaded alone prevents
            // reloading.
            generalConfig = null;
            generalConfigLoaded = true;
        }
        // Runs for every document, so each one starts with the configured server even when an
        // earlier document changed its own.
        setSmtpServer(defaultSmtpServer);
        if (docsConfig == null) {
            docsConfig = new DocsConfig();
            docsConfig.load();
            // The if chain below unboxes each of these entries, so all nine must exist in the
            // document settings.
            Boolean lpt1 = (Boolean) docsConfig.getEntry("docport.LPT1");
            Boolean lpt2 = (Boolean) docsConfig.getEntry("docport.LPT2");
            Boolean lpt3 = (Boolean) docsConfig.getEntry("docport.LPT3");
            Boolean lpt4 = (Boolean) docsConfig.getEntry("docport.LPT4");
            Boolean com1 = (Boolean) docsConfig.getEntry("docport.COM1");
            Boolean com2 = (Boolean) docsConfig.getEntry("docport.COM2");
            Boolean com3 = (Boolean) docsConfig.getEntry("docport.COM3");
            Boolean com4 = (Boolean) docsConfig.getEntry("docport.COM4");
            Boolean usb = (Boolean) docsConfig.getEntry("docport.usb");
            // The first port flag set wins, LPT before COM before USB, and with none LPT1 is used.
            // The USB choice keeps the previous docPort. The baud rate falls back to 9600.
            if (lpt1) {
                docPort = 1;
                docPortSerial = false;
            } else if (lpt2) {
                docPort = 2;
                docPortSerial = false;
            } else if (lpt3) {
                docPort = 3;
                docPortSerial = false;
            } else if (lpt4) {
                docPort = 4;
                docPortSerial = false;
            } else if (com1) {
                docPort = 1;
                docPortSerial = true;
            } else if (com2) {
                docPort = 2;
                docPortSerial = true;
            } else if (com3) {
                docPort = 3;
                docPortSerial = true;
            } else if (com4) {
                docPort = 4;
                docPortSerial = true;
            } else if (usb) {
                // The USB choice only records the port name; docPort and docPortSerial keep the
                // values they had.
                docUsbPort = docsConfig.getString("docport.usbport");
            } else {
                docPort = 1;
                docPortSerial = false;
            }
            // 9600 is checked first, so with both baud flags set 9600 is used.
            Boolean baud9600 = (Boolean) docsConfig.getEntry("docport.BAUD_9600");
            Boolean baud19200 = (Boolean) docsConfig.getEntry("docport.BAUD_19200");
            if (baud9600) {
                docBaud = 9600;
            } else if (baud19200) {
                docBaud = 19200;
            } else {
                docBaud = 9600;
            }
        }
        if (stationConfig == null) {
            stationConfig = new StationConfig(connection);
            stationConfig.load();
            Object stationEntry = stationConfig.getEntry("station.number");
            // station.number must be present and numeric, because there is no fallback.
            stationNumberValue = new Integer(stationEntry.toString());
            // Unboxed into the int that getStationNumber returns.
            stationNumber = stationNumberValue;
            fiscalSerials = stationConfig.getBoolean("station.fiscalSerials");
            dailySerials = stationConfig.getBoolean("station.dailySerials");
            hideSerials = stationConfig.getBoolean("station.hideSerials");
            clientIdNumber = stationConfig.getBoolean("station.clientidnumb");
            Object titleWidthEntry = stationConfig.getEntry("matrix.gridtitlewidth");
            // The widths are parsed from text, so a missing or non-numeric entry stops
            // construction with an exception.
            gridTitleWidth = new Integer(titleWidthEntry.toString());
            Object gridWidthEntry = stationConfig.getEntry("matrix.gridwidth");
            gridWidth = new Integer(gridWidthEntry.toString());
            Object totalsWidthEntry = stationConfig.getEntry("matrix.gridtotalswidth");
            gridTotalsWidth = new Integer(totalsWidthEntry.toString());
            Object purchaseDescEntry = stationConfig.getEntry("screen.purchaseDesc");
            // new Boolean(String) gives true only for "true" in any letter case; any other text,
            // such as "yes", gives false.
            purchaseDescription = new Boolean(purchaseDescEntry.toString());
            screenBrand = stationConfig.getBoolean("screen.brand");
            screenPackage = stationConfig.getBoolean("screen.package");
            screenItemCode = stationConfig.getBoolean("screen.itemcode");
            screenItemDescription = stationConfig.getBoolean("screen.itemdescription");
            screenManufNumber = stationConfig.getBoolean("screen.manufnum");
            screenColor = stationConfig.getBoolean("screen.color");
            screenSize = stationConfig.getBoolean("screen.size");
            screenSecSize = stationConfig.getBoolean("screen.secSize");
            screenPriceWithVat = stationConfig.getBoolean("screen.priceWVat");
            screenItemsPrice = stationConfig.getBoolean("screen.itemsPrice");
            screenItemsToPriceDisc = stationConfig.getBoolean("screen.itemsToPriceDisc");
            photoInvoice = stationConfig.getBoolean("pos.photoInvoice");
            codeLookup = stationConfig.getBoolean("screen.codelookup");
            descriptionLookup = stationConfig.getBoolean("screen.descriptionlookup");
            upperCaseScan = stationConfig.getBoolean("screen.uppercasescan");
            phoneLookup = stationConfig.getBoolean("pos.phonelookup");
            taxLookup = stationConfig.getBoolean("pos.taxlookup");
            shipCustomer = stationConfig.getBoolean("pos.shipcustomer");
            taxNumberLength = stationConfig.getInt("requireTaxNum.length");
            clientIdLength = stationConfig.getInt("station.clientidnumblength");
            allowReturnInvType1 = stationConfig.getBoolean("allowReturn.invType1");
            dualCurrency = stationConfig.getBoolean("pos.dualcurrency");
            dualVariance = stationConfig.getDouble("pos.dualvariance");
            checkBanks = stationConfig.getBoolean("pos.checkbanks");
            checkStoreCredit = stationConfig.getBoolean("pos.checkstorecredit");
            requireClerk = stationConfig.getBoolean("pos.requireclerk");
            changeEmployee = stationConfig.getBoolean("pos.changeemployee");
            employeeIsClerk = stationConfig.getBoolean("pos.employeeisclerk");
            creditCardNames = stationConfig.getBoolean("ccards.creditcardnames");
            useSecurityCode = stationConfig.getBoolean("ccards.usesecuritycode");
            useCardReader = stationConfig.getBoolean("ccards.usereader");
            processCreditCards = stationConfig.getBoolean("ccards.processccs");
            Object cashDefaultEntry = stationConfig.getEntry("pos.cashdefault");
            cashDefault = new Boolean(cashDefaultEntry.toString());
            Object limitItemDiscEntry = stationConfig.getEntry("pos.limititemdisc");
            limitItemDiscount = new Boolean(limitItemDiscEntry.toString());
            Object maxDiscEntry = stationConfig.getEntry("pos.maxdisc");
            // Parsed as a double from the entry's text, so the entry must hold a number.
            maxDiscount = new Double(maxDiscEntry.toString());
            limitGlobalDiscount = stationConfig.getBoolean("pos.limitglobaldisc");
            Object maxGlobalDiscEntry = stationConfig.getEntry("pos.maxglobaldisc");
            maxGlobalDiscount = new Double(maxGlobalDiscEntry.toString());
            // Feeds confirmQuantity.
            maxQuantity = stationConfig.getInt("pos.maxqty");
            useApproval = stationConfig.getBoolean("pos.useapproval");
            Object discReasonsEntry = stationConfig.getEntry("pos.usediscreasons");
            useDiscountReasons = new Boolean(discReasonsEntry.toString());
            allowNegativeInvoice = stationConfig.getBoolean("pos.allownegativeinvoice");
            roundSubtotal = stationConfig.getBoolean("pos.roundsubtotal");
            roundTax = stationConfig.getBoolean("pos.roundtax");
            roundTotal = stationConfig.getBoolean("pos.roundtotal");
            roundToAmount = stationConfig.getDouble("pos.roundtoamount");
            defaultFlag = stationConfig.getInt("pos.defaultflag");
            noCashDrawer = stationConfig.getBoolean("cashdrawer.none");
            openDrawerBefore = stationConfig.getBoolean("cashdrawer.openbefore");
            openDrawerAfter = stationConfig.getBoolean("cashdrawer.openafter");
            openDrawerNonCash = stationConfig.getBoolean("cashdrawer.opennoncash");
            serialCashDrawer = stationConfig.getBoolean("cashdrawer.serial");
            cashDrawerDriver = stationConfig.getString("cashdrawer.driver");
            cashDrawerPort = stationConfig.getString("cashdrawer.comport");
            // The driver, port and baud are read before the drawer check below, which opens the
            // drawer from these three static values.
            cashDrawerBaud = stationConfig.getInt("cashdrawer.baudrate");
            // The cash drawer is opened as soon as the station settings are first loaded.
            if (!noCashDrawer && serialCashDrawer) {
                openCashDrawer();
            }
            useZOutDate = stationConfig.getBoolean("pos.usezoutdate");
            groupNonSaleItems = stationConfig.getBoolean("screen.groupnonsaleitems");
            groupSaleItems = stationConfig.getBoolean("screen.groupsaleitems");
            saleOrderFromStock = stationConfig.getBoolean("saleorder.fromstock");
            Object saleAtStartEntry = stationConfig.getEntry("saleorder.saleAtStart");
            Boolean saleAtStart = new Boolean(saleAtStartEntry.toString());
            Boolean saleNone = new Boolean(false);
            Object saleAtEndEntry = stationConfig.getEntry("saleorder.saleAtEnd");
            Boolean saleAtEnd = new Boolean(saleAtEndEntry.toString());
            // When neither flag is set, saleOrderMode keeps its earlier value, 3 by default.
            if (saleAtStart) {
                saleOrderMode = 1;
            } else if (saleNone) {
                saleOrderMode = 2;
            } else if (saleAtEnd) {
                saleOrderMode = 3;
            }
            Object minPayEntry = stationConfig.getEntry("saleorder.minpay");
            saleOrderMinPay = new Double(minPayEntry.toString());
            autoMinPay = stationConfig.getBoolean("saleorder.autominpay");
            saleOrderMaxDays = stationConfig.getInt("saleorder.maxdays");
            Object specialMinPayEntry = stationConfig.getEntry("saleorder.specialminpay");
            specialMinPay = new Double(specialMinPayEntry.toString());
            saleOrderInvoiceRef = stationConfig.getBoolean("saleorder.invoiceref");
            saleOrderCheckStock = stationConfig.getBoolean("saleorder.checkStock");
            adviseNoStock = stationConfig.getBoolean("saleorder.adviseNoStock");
            // The four key-in entries are read here and applied after the box flags; each is
            // turned into text, so each must be present.
            Object keyInAdjustEntry = stationConfig.getEntry("screen.keyinqtyadjust");
            Object keyInCountsEntry = stationConfig.getEntry("screen.keyinqtycounts");
            Object keyInReceiptsEntry = stationConfig.getEntry("screen.keyinqtyreceipts");
            Object keyInSlipsEntry = stationConfig.getEntry("screen.keyinqtyslips");
            useBoxes = stationConfig.getBoolean("boxes.useboxes");
            boxesInvoice = stationConfig.getBoolean("boxes.boxesinvoice");
            boxesLostSale = stationConfig.getBoolean("boxes.boxeslostsale");
            boxesSaleOrder = stationConfig.getBoolean("boxes.boxessaleorder");
            boxesReceipt = stationConfig.getBoolean("boxes.boxesreceipt");
            boxesPurchaseOrders = stationConfig.getBoolean("boxes.boxesporders");
            boxesSlips = stationConfig.getBoolean("boxes.boxesslips");
            boxesAdjust = stationConfig.getBoolean("boxes.boxesadjust");
            boxesCount = stationConfig.getBoolean("boxes.boxescount");
            // Each key-in value defaults to 1 and drops to 0 when its entry is false.
            if (!new Boolean(keyInAdjustEntry.toString())) {
                keyInQtyAdjust = 0;
            }
            if (!new Boolean(keyInCountsEntry.toString())) {
                keyInQtyCounts = 0;
            }
            if (!new Boolean(keyInReceiptsEntry.toString())) {
                keyInQtyReceipts = 0;
            }
            if (!new Boolean(keyInSlipsEntry.toString())) {
                keyInQtySlips = 0;
            }
            // The receiving rules that follow are plain flags and integers stored exactly as read.
            requireInvoice = stationConfig.getBoolean("receipts.requireinvoice");
            purchaseOrderNotNeeded = stationConfig.getBoolean("receipts.pordernotneeded");
            warnBefore = stationConfig.getBoolean("receipts.warnbefore");
            prohibitBefore = stationConfig.getBoolean("receipts.prohibitbefore");
            warnAfter = stationConfig.getBoolean("receipts.warnafter");
            prohibitAfter = stationConfig.getBoolean("receipts.prohibitafter");
            permitMore = stationConfig.getBoolean("receipts.permitmore");
            permitLess = stationConfig.getBoolean("receipts.permitless");
            otherItems = stationConfig.getBoolean("receipts.otheritems");
            changeCost = stationConfig.getBoolean("receipts.changecost");
            disc1GlobalCost = stationConfig.getBoolean("receipts.disc1glbcost");
            disc2GlobalCost = stationConfig.getBoolean("receipts.disc2glbcost");
            disc3GlobalCost = stationConfig.getBoolean("receipts.disc3glbcost");
            askLabels = stationConfig.getBoolean("receipts.asklabels");
            defaultTerms = stationConfig.getInt("receipts.defaultterms");
            generateInSlip = stationConfig.getBoolean("propslips.generateinslip");
            useInSlip = stationConfig.getBoolean("propslips.useinslip");
            // fullSale is the inverse of pos.simplesale.
            fullSale = !stationConfig.getBoolean("pos.simplesale");
            reqEditNegOnInvoice = stationConfig.getBoolean("pos.reqeditnegoninvoice");
            notAllowNegOnInvoice = stationConfig.getBoolean("pos.notallownegoninvoice");
            showCreditCharge = stationConfig.getBoolean("pos.showcreditcharge");
            requireCreditChargeType = stationConfig.getBoolean("pos.requirecreditchargetype");
            showInsuredAmount = stationConfig.getBoolean("pos.showinsuredamount");
            showShipCharge = stationConfig.getBoolean("pos.showshipcharge");
            calcShipCharge = stationConfig.getBoolean("pos.calcshipcharge");
            requireShipChargeType = stationConfig.getBoolean("pos.requireshipchargetype");
            startAtDocumentType = stationConfig.getBoolean("pos.startatdocumenttype");
            startAtPriceList = stationConfig.getBoolean("pos.startatpricelist");
            startAtSalesClerk = stationConfig.getBoolean("pos.startatsalesclerk");
            useLargeTotal = stationConfig.getBoolean("pos.useLargeTotal");
            // getColor turns the stored total color into a Color.
            totalColor = stationConfig.getColor("pos.totalColor");
            storeTaxZone = stationConfig.getBoolean("taxzone.storeTaxZone");
            // Pole display settings. openPoleDisplay later reads the port and baud entries
            // directly from stationConfig.
            usePoleDisplay = stationConfig.getBoolean("poledisplay.usepoledisplay");
            poleLines = stationConfig.getInt("poledisplay.polelines");
            poleChars = stationConfig.getInt("poledisplay.polechars");
            poleDeptStyle = stationConfig.getBoolean("poledisplay.deptstyle");
            poleBrandStyle = stationConfig.getBoolean("poledisplay.brandstyle");
            poleDriver = stationConfig.getString("poledisplay.poledriver");
            usePoleScroll = stationConfig.getBoolean("poledisplay.usepolescroll");
            poleScrollMessage = stationConfig.getString("poledisplay.scrollmessage");
            poleUsb = stationConfig.getBoolean("poledisplay.usb");
            poleUsbPort = stationConfig.getString("poledisplay.usbport");
            clientDiscRequireAuth = stationConfig.getBoolean("clientDiscGrps.requireAuthorization");
            clientDiscAddToPromotion = stationConfig.getBoolean("clientDiscGrps.addtopromotiondiscount");
            // These entries are unboxed below, so they must exist in the station settings.
            Boolean discCom1 = (Boolean) stationConfig.getEntry("clientDiscGrps.COM1");
            Boolean discCom2 = (Boolean) stationConfig.getEntry("clientDiscGrps.COM2");
            Boolean discCom3 = (Boolean) stationConfig.getEntry("clientDiscGrps.COM3");
            Boolean discCom4 = (Boolean) stationConfig.getEntry("clientDiscGrps.COM4");
            Boolean discUsb = (Boolean) stationConfig.getEntry("clientDiscGrps.usb");
            // The client discount device is always serial, and with no port flag COM1 is used.
            if (discCom1) {
                clientDiscPort = 1;
                clientDiscSerial = true;
            } else if (discCom2) {
                clientDiscPort = 2;
                clientDiscSerial = true;
            } else if (discCom3) {
                clientDiscPort = 3;
                clientDiscSerial = true;
            } else if (discCom4) {
                clientDiscPort = 4;
                clientDiscSerial = true;
            } else {
                clientDiscPort = 1;
                clientDiscSerial = true;
            }
            Boolean discBaud9600 = (Boolean) stationConfig.getEntry("clientDiscGrps.BAUD_9600");
            Boolean discBaud19200 = (Boolean) stationConfig.getEntry("clientDiscGrps.BAUD_19200");
            // 9600 is checked first, so with both baud flags set 9600 is used.
            if (discBaud9600) {
                clientDiscBaud = 9600;
            } else if (discBaud19200) {
                clientDiscBaud = 19200;
            } else {
                clientDiscBaud = 9600;
            }
            clientDiscDriver = stationConfig.getString("clientDiscGrps.driver");
        }
        if (storeConfig == null) {
            // Store settings: only stores.store is read, and it is used only for document types
            // other than 1 and 10.
            storeConfig = new StoreConfig();
            storeConfig.load();
            Object storeEntry = storeConfig.getEntry("stores.store");
            // Because storeConfig is loaded once, the first document's type decides the store for
            // all later ones. Types 1 and 10 use store 1 with bundle addresses, and others use the
            // configured store.
            if (documentType != 1 && documentType != 10) {
                // The configured store number becomes both the id and the code, and storeNumber
                // mirrors the id.
                defaultStoreId = new Integer(storeEntry.toString());
                storeId = defaultStoreId;
                defaultStoreCode = new Integer(storeEntry.toString());
                storeNumber = defaultStoreId;
            } else {
                // Types 1 and 10 take their two address lines from LABundle entries 2 and 3, with
                // store 1 and code 0.
                storeAddress1 = LABundle.getLAString(2);
                storeAddress2 = LABundle.getLAString(3);
                defaultStoreId = new Integer(1);
                storeId = 1;
                defaultStoreCode = new Integer(0);
                storeNumber = 1;
            }
            if (staticLookupConnection == null) {
                // The stores catalog needs the static lookup connection, which is opened here from
                // this document's connection when no earlier document has opened it.
                openStaticLookupDatabase();
            }
            try {
                // Built on the static connection with a yellow color, then detached and refreshed
                // before the store is looked up.
                storesCatalog = new com.teldelix.cats.Stores.m.StoreForm(staticLookupConnection,
                        documentType, helpBroker, userContext, formType, Color.yellow);
            } catch (Exception ex) {
                LatteOut.println("Exception opening stores..");
            }
            storesCatalog.setAttached(false);
            storesCatalog.refreshRoot();
            // findStore returns the id when the store is found. Otherwise the "-" defaults stay.
            if (storeId == storesCatalog.loadStoreById(storeId)) {
                // Every store detail is copied into a static field, so all documents show the same
                // store header.
                storeCode = storesCatalog.getStoreCode().toString();
                // Nulls from the catalog become "" so text built from them never shows "null".
                if (storeCode == null) {
                    storeCode = new String("");
                }
                storeName = storesCatalog.getStore();
                if (storeName == null) {
                    storeName = new String("");
                }
                storeAddress1 = storesCatalog.getAddress1();
                if (storeAddress1 == null) {
                    storeAddress1 = new String("");
                }
                storeAddress2 = storesCatalog.getAddress2();
                if (storeAddress2 == null) {
                    storeAddress2 = new String("");
                }
                // Type 1 keeps the bundle addresses even when the store is found.
                if (documentType == 1) {
                    storeAddress1 = LABundle.getLAString(2);
                    storeAddress2 = LABundle.getLAString(3);
                }
                storeZipCode = storesCatalog.getPostCode();
                if (storeZipCode == null) {
                    storeZipCode = new String("");
                }
                storeCity = storesCatalog.getCity();
                if (storeCity == null) {
                    storeCity = new String("");
                }
                storeState = storesCatalog.getState();
                if (storeState == null) {
                    storeState = new String("");
                }
                storeCountry = storesCatalog.getState();
                if (storeCountry == null) {
                    storeCountry = new String("");
                }
                storePhone = storesCatalog.getPhone1();
                if (storePhone == null) {
                    storePhone = new String("");
                }
                storeFax = storesCatalog.getFax();
                if (storeFax == null) {
                    storeFax = new String("");
                }
                storeEmail = storesCatalog.getEmail();
                if (storeEmail == null) {
                    storeEmail = new String("");
                }
                storeTaxNumber = storesCatalog.getTaxNum();
                if (storeTaxNumber == null) {
                    storeTaxNumber = new String("");
                }
                storeLegalName = storesCatalog.getLegalName();
                if (storeLegalName == null) {
                    storeLegalName = new String("");
                }
                storeContact = storesCatalog.getOtherStore();
                if (storeContact == null) {
                    storeContact = new String("");
                }
                storeWebSite = storesCatalog.getPhone2();
                if (storeWebSite == null) {
                    storeWebSite = new String("");
                }
                noPriceList = !storesCatalog.isUseList();
                // No price list forces 0, which makes pricesIncludeVat follow the screen setting
                // below.
                if (noPriceList) {
                    priceListId = 0;
                } else {
                    // With a list in use, priceListId is the store's list, later returned by
                    // getPriceListId and used by getClientPriceList.
                    priceListId = storesCatalog.getPriceListsId();
                }
                // taxTypeId takes the store's tax-zone id; taxZoneId copies it only when
                // storeTaxZone is on, and otherwise keeps its previous value.
                taxTypeId = storesCatalog.getTaxZonesId();
                // A tax type of 0 only shows a warning, and construction goes on.
                if (taxTypeId == 0) {
                    new MessageBox(LABundle.getLAString(1)).showMessage();
                }
                if (storeTaxZone) {
                    // With storeTaxZone, the tax zone is the store's tax type id.
                    taxZoneId = taxTypeId;
                }
                // findField reads the STORES.USEPREPACKS flag of the store just loaded.
                usesPrepacks = storesCatalog.findField("STORES", "USEPREPACKS").getBoolean();
            }
        }
        // This is a warning only, and the document still opens.
        if (usePrepacks && !usesPrepacks && documentType != 1) {
            new MessageBox(LABundle.getLAString(127)).showMessage();
        }
        try {
            if (staticLookupConnection == null) {
                openStaticLookupDatabase();
            }
            // Rebuilt for every document, replacing the shared priceListsCatalog for all of them.
            priceListsCatalog = new com.teldelix.cats.PriceLists.m.PriceListCatalog(staticLookupConnection,
                    documentType, helpBroker, userContext, formType, Color.yellow, false);
            priceListsCatalog.setAttached(false);
            priceListsCatalog.refreshRoot();
            // pricesIncludeVat takes the price list's flag when the list is found, false when it
            // is not, the screen setting when there is no list, and false on any failure. This
            // runs for every document built.
            if (priceListId != 0) {
                // findRowId gives a non-zero result when the store's list exists in the catalog.
                if (priceListsCatalog.findRowId(priceListId) != 0) {
                    pricesIncludeVat = priceListsCatalog.usesVat();
                } else {
                    pricesIncludeVat = false;
                }
            } else {
                pricesIncludeVat = screenPriceWithVat;
            }
        } catch (Exception ex) {
            LatteOut.println("Exception opening stores..");
            pricesIncludeVat = false;
        }
        if (!arConfigLoaded) {
            // The AR settings are read on the document's connection, and the config object is
            // released and dropped once its two flags are copied.
            arConfig = new ARConfig(connection);
            arConfig.load();
            autoPosPost = arConfig.getBoolean("arpost.autopospost");
            affectBalance = arConfig.getBoolean("arbalance.affectbalance");
            arConfig.release();
            arConfig = null;
        }
        permissions.grantAll();
        try {
            // The items catalog uses the document's own connection rather than the static lookup
            // one, and takes the shared grant-all permissions.
            itemsCatalog = new com.teldelix.cats.Items.m.ItemForm(connection, documentType, helpBroker,
                    userContext, formType, colorsConfig.getColor("itemscatalogs.Items"), permissions, false, false);
        } catch (Exception ex) {
            LatteOut.println("XmartDoDoc Exception opening items..");
            LatteOut.println("ex = " + ex);
            ex.printStackTrace();
        }
        // Detached and refreshed before getMaxItemId is read, so the maximum reflects the items
        // loaded now.
        itemsCatalog.setAttached(false);
        itemsCatalog.refreshRoot();
        // maxItemId is static and bounds the numeric ids findItemId tries.
        maxItemId = itemsCatalog.getMaxItemId();
        // The serial numbers catalog is shared, so only the first document to find it unset opens
        // it.
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
    }

    /** Adds one scanned key; when grouping applies, an existing row of the same item is incremented instead. */
    protected long addItemByKey(Object key) {
        // Returns the item id when the caller should insert a new row. Returns 0 when the scan was
        // merged into an existing row, was not found, was handled as a style or package, or
        // arrived while another add was running.
        if (addingItem) {
            return 0L;
        }
        // Set before the lookup so a scan arriving during it is turned away; every return below
        // clears it again.
        addingItem = true;
        // findItemId returns 0 for keys not found, styles opened in the matrix and applied
        // packages, so those never reach the grouping search.
        long itemId = findItemId(key);
        // Sales merge into an existing row only with groupSaleItems, and other documents only with
        // groupNonSaleItems.
        if (itemId != 0L && (groupNonSaleItems || isSale) && (groupSaleItems || !isSale)) {
            int matches = 0;
            // Reset so an earlier search's result cannot mark this item as found.
            itemFound = false;
            int found = 0;
            int row = 0;
            // Rows are scanned in order and the loop stops at the first row holding the item, so
            // only one row is raised even when several hold it.
            while (row < detailGrid.getRowCountMinusOne()) {
                Integer rowKey = detailGrid.getRowId(row);
                // The row's item id is read as an int and compared with the long id the search
                // returned.
                if (detailGrid.getDatum(rowKey, itemIdColumn).getInt() != itemId) {
                    row++;
                    continue;
                }
                itemFound = true;
                if (!useBoxes) {
                    int quantity = detailGrid.getDatum(rowKey, quantityColumn).getInt();
                    // An interactive scan adds 1; a batch add adds currentQuantity, so a row of 4
                    // with currentQuantity 6 becomes 10.
                    if (!presetQuantity) {
                        detailGrid.setValue(rowKey, quantityColumn, new Integer(quantity + 1), false, false);
                    } else {
                        detailGrid.setValue(rowKey, quantityColumn, new Integer(quantity + currentQuantity), false,
                                false);
                    }
                } else {
                    // With boxes, the scan is added to loose units, and the quantity is then
                    // rebuilt from boxes and loose units.
                    int looseUnits = detailGrid.getDatum(rowKey, looseUnitsColumn).getInt();
                    if (!presetQuantity) {
                        detailGrid.setValue(rowKey, looseUnitsColumn, new Integer(looseUnits + 1), false, false);
                    } else {
                        detailGrid.setValue(rowKey, looseUnitsColumn, new Integer(looseUnits + currentQuantity),
                                false, false);
                    }
                    int rowItemId = detailGrid.getDatum(rowKey, itemIdColumn).getInt();
                    if (rowItemId != lastBoxItemId) {
                        // Units per box are fetched from the items catalog only when the item
                        // differs from the cached one.
                        unitsPerBox = itemsCatalog.getInbox(rowItemId);
                        lastBoxItemId = rowItemId;
                    }
                    // The quantity is boxes times units per box plus loose units, e.g. 3 boxes of
                    // 12 plus 5 loose gives 41. unitsPerBox is cached for lastBoxItemId, so the
                    // catalog is asked again only when the item changes.
                    detailGrid.setValue(rowKey, quantityColumn, new Integer(detailGrid.getDatum(rowKey, boxesColumn).getInt()
                            * unitsPerBox + detailGrid.getDatum(rowKey, looseUnitsColumn).getInt()), false, false);
                }
                // Only the first matching row is changed.
                break;
            }
            // No row held the item, so the id goes back and the caller inserts a new row.
            if (!itemFound) {
                addingItem = false;
                return itemId;
            }
            // onRowAdded receives the index of the row that was raised.
            onRowAdded(row);
            // The raised row is selected, so the user sees where the scan went.
            detailGrid.selectRow(detailGrid.getRowId(row));
            addingItem = false;
            return 0L;
        }
        // Grouping is off for this kind of document, so every resolved item becomes a new row.
        addingItem = false;
        return itemId;
    }

    /**
     * Resolves a scanned key to an item id: by id, EAN/UPC, item code, style, package or lookup.
     * A leading "*" or "+" restricts the search.
     */
    protected long findItemId(Object key) {
        // State is reset on each call. The numeric, star and plus flags decide which lookups below
        // run, in the order id, EAN/UPC, item code, style, package and free lookup.
        lookupResult = null;
        numericKey = true;
        starKey = false;
        plusKey = false;
        numericValue = 0L;
        // A null key returns 0 without the not-found message.
        if (key == null) {
            return 0L;
        }
        // The key must be non-empty, because its first character is taken unconditionally. A
        // leading "*" limits the search to styles, and a leading "+" limits it to packages.
        if (key.toString().substring(0, 1).equals("*")) {
            starKey = true;
            numericKey = false;
        } else if (key.toString().substring(0, 1).equals("+")) {
            plusKey = true;
            numericKey = false;
        }
        if (!starKey && !plusKey) {
            try {
                // Parsing decides whether the key is numeric: "00123" parses to 123, while "12A"
                // or "1.5" fail and skip the id and number lookups.
                numericValue = new Long(key.toString());
            } catch (Exception ex) {
                numericKey = false;
            }
        }
        if (numericKey) {
            // A key of 0 returns at once, without the not-found message.
            if (numericValue == 0L) {
                return numericValue;
            }
            // maxItemId is read once, when the document is built. Numbers up to 1000 past it are
            // still tried as ids, and larger ones go straight to the barcode lookups. With
            // maxItemId 5000, 5800 is tried as an id and 7501234567890 is not.
            if (numericValue <= maxItemId + 1000L && numericValue > -2L) {
                try {
                    // The id lookup uses the key as typed. The lower bound lets -1 through as
                    // well, and a null result sends the search on to barcodes.
                    if (connection.lookupValue("ITEMS", "ITEMS_ID", "ITEMS_ID", key) != null) {
                        return numericValue;
                    }
                } catch (Exception ex) {
                    // A database failure during the id lookup ends the search with 0 and no
                    // not-found message.
                    System.out.println("Item ID Database Lookup Exception x = " + ex);
                    LatteOut.println("key = " + key);
                    return 0L;
                }
            }
        }
        if (!starKey && !plusKey) {
            // Any key without a prefix, numeric or not, is tried as EAN/UPC exactly as scanned.
            lookupResult = connection.lookupValue("ITEMS", "EANUPC", "ITEMS_ID", key);
            if (lookupResult != null) {
                return new Value(lookupResult).getLong();
            }
        }
        if (numericKey) {
            // Retrying with the parsed number drops leading zeros, so "000123" is looked up again
            // as "123".
            lookupResult = connection.lookupValue("ITEMS", "EANUPC", "ITEMS_ID", new Long(numericValue).toString());
            if (lookupResult != null) {
                return new Value(lookupResult).getLong();
            }
        }
        Object originalKey = key;
        // Upper-casing applies to the item code lookup only. The style, package and lookup
        // searches use the key as scanned.
        if (upperCaseScan) {
            key = key.toString().toUpperCase();
        }
        if (!starKey && !plusKey) {
            // Item codes are tried with the key upper-cased when upperCaseScan is on.
            lookupResult = connection.lookupValue("ITEMS", "ITEMCODE", "ITEMS_ID", key);
            if (lookupResult != null) {
                return new Value(lookupResult).getLong();
            }
        }
        // From here on the original key is used again, including any leading "*" or "+".
        Object scannedKey = originalKey;
        if (!plusKey) {
            if (styleLookup == null) {
                // The style lookup is created on first need and kept for the rest of the document.
                openStyleLookup();
            }
            // findStyleId gives 0 when the key names no style, and the search then moves on to
            // packages.
            styleId = styleLookup.findStyleId(scannedKey.toString());
            if (styleId != 0) {
                styleScanned = true;
                styleName = connection.lookupValue("STYLES", "STYLES_ID", "STYLE", new Integer(styleId).toString())
                        .toString();
                // Counts the style's items to choose between opening the matrix and adding a
                // single item.
                String countQuery = "SELECT COUNT(ITEMS.ITEMS_ID) FROM ITEMS WHERE (ITEMS.STYLES_ID = "
                        + new Integer(styleId).toString() + ");";
                int count = 0;
                try {
                    Statement statement = connection.createStatement();
                    ResultSet results = statement.executeQuery(countQuery);
                    // If reading the count fails, count stays 0 and the search continues as for a
                    // style with one item.
                    results.next();
                    try {
                        count = new Integer(results.getString(1));
                    } catch (Exception ex) {
                        LatteOut.println("Exception x2 = " + ex);
                    }
                    results.close();
                    Object closedResults = null;
                    statement.close();
                    Object closedStatement = null;
                } catch (Exception ex) {
                    LatteOut.println("Exception x3 = " + ex);
                }
                // A style with several items opens the matrix instead. styleScanned stays set, so
                // onAction4 takes this style rather than the current grid row. A style with
                // exactly one item resolves to that item, and one with none falls through to
                // packages.
                if (count > 1) {
                    onAction4(lastPanel);
                    return 0L;
                }
                // An item of the style is looked up; for a style with exactly one item that is its
                // only item.
                lookupResult = connection.lookupValue("ITEMS", "STYLES_ID", "ITEMS_ID",
                        new Integer(styleId).toString());
                if (lookupResult != null) {
                    return new Value(lookupResult).getLong();
                }
            }
        }
        if (!starKey) {
            if (packagesCatalog == null) {
                // Opened on first need; when opening fails the catalog stays null and the check
                // below skips packages.
                openPackages();
            }
            if (packagesCatalog != null) {
                // toDetails returns null when the key is not a package, which ends the package
                // step.
                DetailList pack = toDetails(packagesCatalog.getPackageInfo(scannedKey.toString()));
                if (pack != null) {
                    // The package id and label are looked up again by the same key, for the detail
                    // list and the dialog title.
                    packageId = packagesCatalog.getPackageId(scannedKey.toString());
                    packageName = packagesCatalog.getPackageLabel(scannedKey.toString());
                    pack.setPackageId(packageId);
                    Vector fields = new Vector<>();
                    // The quantity prompt starts at "1".
                    fields.addElement(new Parameter("Quantity", LABundle.getLAString(132), 2, "1"));
                    com.qualavan.util.ParameterPanel2 enterQuantity = new com.qualavan.util.ParameterPanel2(fields,
                            connection);
                    // Any answer other than 0 cancels the package and adds nothing.
                    if (new com.qualavan.component.MessageDialog(null, enterQuantity,
                            packageName + " : " + packageId, 2, 3).getResult() != 0) {
                        return 0L;
                    }
                    enterQuantity.commitValues();
                    // An unparsable quantity leaves 0. Every package line is then multiplied to
                    // zero, and applyDetails adds none of them.
                    packageQuantity = 0;
                    try {
                        packageQuantity = new Integer(((Parameter) fields.elementAt(0)).getValue().toString());
                    } catch (Exception ex) {
                        System.out.println("---Exception x = " + ex);
                        ex.printStackTrace();
                    }
                    // Each package line is scaled: a package holding 2 of one item and 1 of
                    // another, taken 3 times, adds 6 and 3.
                    pack.multiplyBy(packageQuantity);
                    pack.setPackCount(packageQuantity);
                    // addItemByKey returns at once while addingItem is set. It is cleared here so
                    // the package lines added through applyDetails are not turned away.
                    addingItem = false;
                    addingPackage = true;
                    // applyDetails carries each line's prices, discounts, costs and flag, not only
                    // its quantity.
                    applyDetails(pack);
                    addingPackage = false;
                    // The package's lines are already in the grid, so the caller adds nothing
                    // more.
                    return 0L;
                }
            }
        }
        // The free lookup runs only when a code or description lookup is enabled, and never for
        // prefixed keys.
        if ((codeLookup || descriptionLookup) && !starKey && !plusKey) {
            if (itemLookup == null) {
                openItemLookup();
            }
            // The two flags tell the lookup whether to match item codes, descriptions or both.
            lookedUpItemId = itemLookup.lookupItemId(scannedKey.toString(), codeLookup, descriptionLookup);
            if (lookedUpItemId != 0) {
                // The int id comes back as a long through Value.
                return new Value(new Integer(lookedUpItemId).toString()).getLong();
            }
        }
        // Every key still unresolved ends here and is reported as it was scanned.
        reportNotFound(scannedKey);
        return 0L;
    }

    /**
     * Hook run after a row's quantity was raised by grouping or set by the matrix, with that row's
     * index; it does nothing here.
     */
    protected void onRowAdded(int row) {}

    /**
     * Used by both item and prepack scans, so a missing key is reported the same way in either
     * grid.
     */
    void reportNotFound(Object key) {
        // Interactive adds report a missing key in a dialog. Batch adds (presetQuantity) write the
        // key and quantity into the note field instead, so a batch is not stopped by dialogs.
        if (!presetQuantity) {
            String message = LABundle.getLAString(4) + "\n" + LABundle.getLAString(5) + key;
            new com.qualavan.component.MessageDialog(message, LABundle.getLAString(128), 3, -1);
        } else {
            // Each missing key goes into the note as its own paragraph, with the quantity that was
            // asked for.
            appendLine(LABundle.getLAString(129) + key + " " + LABundle.getLAString(130)
                    + new Integer(currentQuantity).toString(), true);
        }
    }

    /**
     * Refreshes without dropping empty rows; batch adds call it once after their last line.
     */
    public void refreshGrid() {
        refresh(false);
    }

    /**
     * With removeEmptyRows, each row whose quantity is 0 is passed to isRowPresent; onRefresh2
     * runs in either case.
     */
    public void refresh(boolean removeEmptyRows) {
        if (removeEmptyRows) {
            for (int row = 0; row < detailGrid.getRowCountMinusOne(); row++) {
                Integer rowKey = detailGrid.getRowId(row);
                if (detailGrid.getDatum(rowKey, quantityColumn).getInt() == 0) {
                    detailGrid.isRowPresent(rowKey);
                }
            }
        }
        onRefresh2();
    }

    protected void onLoad() {}

    /**
     * Hook run at the end of every refresh. The list matrix path calls it a second time right
     * after refresh(true).
     */
    protected void onRefresh2() {}

    /**
     * Only records the panel; the other handlers that do nothing more follow the same pattern.
     */
    @Override
    public void onAction1(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    /**
     * Closes through onAction2 without saving; saveOnClose stays false afterwards.
     */
    public void openForm(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        // Saving is turned off before the close action runs, so this document closes without
        // saveChanges.
        saveOnClose = false;
        onAction2(panel);
    }

    /**
     * Close sequence: mark closing, save when allowed, close the form, dispose the panel's window,
     * then settle the connection.
     */
    @Override
    public void onAction2(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        // Set before update2 runs, so it already reads true during the save.
        closing = true;
        if (saveOnClose) {
            update2(false);
        }
        // closeForm runs while the window and the connection are still in place.
        closeForm();
        // A panel that sits in no window is skipped.
        if (panel != null && javax.swing.SwingUtilities.getWindowAncestor(panel) != null) {
            javax.swing.SwingUtilities.getWindowAncestor(panel).dispose();
        }
        if (connection != null) {
            // A shared connection is left open. Only a connection of its own is committed and
            // released.
            if (!connection.isAutoCommit()) {
                try {
                    connection.commit();
                } catch (Exception ex) {
                    System.out.println("Exception 11 x = " + ex);
                }
                connection.releaseConnection("XmartDoDoc");
            }
            // Cleared in both cases, so the document must not touch the database after closing.
            connection = null;
        }
    }

    @Override
    public void onAction3(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    @Override
    public void onAction14(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    @Override
    public void onAction13(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    /** Opens the color/size matrix of the current style to edit its quantities. */
    @Override
    public void onAction4(RecordForm panel) {
        // Records the panel; the matrix itself does not use it.
        if (panel != null) {
            this.lastPanel = panel;
        }
        // The current row supplies the style only when no scan has chosen one.
        Integer currentRow = detailGrid.getCurrentRowId();
        // When the matrix was opened from a scan, findItemId has already set styleId and
        // styleName. Otherwise they come from the current row.
        if (!styleScanned) {
            styleId = detailGrid.getDatum(currentRow, styleColumn).getInt();
            styleName = detailGrid.getDatum(currentRow, descriptionColumn).getString();
        }
        // Reset so each matrix session can warn once about negatives.
        negativeWarned = false;
        // Without per-store stock, the matrix works on the grid's own quantities for the style.
        if (!stockByStore) {
            // details collects the current grid quantity of each item of the style, with 0 in the
            // store slot of its key.
            DetailList details = new DetailList();
            for (int row = 0; row < detailGrid.getRowCountMinusOne(); row++) {
                Integer rowKey = detailGrid.getRowId(row);
                if (detailGrid.getDatum(rowKey, styleColumn).getInt() == styleId) {
                    details.addLine(detailGrid.getDatum(rowKey, itemIdColumn).getInt(), 0,
                            detailGrid.getDatum(rowKey, quantityColumn).getInt(), true);
                }
            }
            // The inner joins leave out items that lack a color, size or secondary size row, so
            // such items never appear as cells.
            String itemsQueryText = "SELECT COLORS.COLOR, SIZES.SSIZE, SECSIZES.SECSIZE, ITEMS.ITEMS_ID FROM ITEMS, COLORS, SIZES, SECSIZES WHERE (COLORS.COLORS_ID = ITEMS.COLORS_ID AND SIZES.SIZES_ID = ITEMS.SIZES_ID AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID AND ITEMS.STYLES_ID = "
                    + new Integer(styleId).toString() + ");";
            Vector rows = new Vector<>();
            // itemIds maps each cell key back to its item id.
            Hashtable itemIds = new Hashtable<>();
            try {
                Statement statement = connection.createStatement();
                ResultSet results = statement.executeQuery(itemsQueryText);
                int first = 0;
                int second = 0;
                Object colorValue = null;
                Object sizeValue = null;
                Object secSizeValue = null;
                String empty = new String("");
                while (results.next()) {
                    Vector line = new Vector<>();
                    new Vector<>();
                    Object color = results.getObject(1);
                    // Null names become "", so every cell still has a key and a header.
                    if (color == null) {
                        color = empty;
                    }
                    line.addElement(color);
                    Object size = results.getObject(2);
                    if (size == null) {
                        size = empty;
                    }
                    line.addElement(size);
                    Object secSize = results.getObject(3);
                    if (secSize == null) {
                        secSize = empty;
                    }
                    line.addElement(secSize);
                    int itemId = new Integer(results.getObject(4).toString());
                    int quantity = 0;
                    // Items already in the grid start at their grid quantity; the others start at
                    // 0.
                    if (details.contains(itemId, 0)) {
                        quantity = details.getQuantity(itemId, 0);
                    }
                    line.addElement(new Integer(quantity));
                    rows.addElement(line);
                    // Matrix cells are matched back to items by color, size and secondary size
                    // joined and trimmed, e.g. "RED" + "M" + "" gives "REDM".
                    itemIds.put((color.toString() + size.toString() + secSize.toString()).trim(),
                            results.getObject(4));
                }
                // On SQLException the matrix still opens, with the rows read before the failure.
                statement.close();
            } catch (SQLException ex) {
                LatteOut.println("sqle = " + ex);
                ex.printStackTrace();
            }
            // Each source row holds three names and then a quantity; setValuesIndex(3) points at
            // the quantity.
            GridResultSet data = new GridResultSet();
            data.setSourceVector(rows);
            data.setValuesIndex(3);
            // Pharmacy matrices put color and size on the rows and the secondary size on the
            // columns; others put color on the rows and size and secondary size on the columns.
            if (pharmacy) {
                data.registerRowHeader(0, LABundle.getLAString(9));
                data.registerRowHeader(1, LABundle.getLAString(10));
                data.registerColumnHeader(2, LABundle.getLAString(11));
            } else {
                data.registerRowHeader(0, LABundle.getLAString(12));
                data.registerColumnHeader(2, LABundle.getLAString(13));
                data.registerColumnHeader(1, LABundle.getLAString(14));
            }
            data.build();
            TitledLabelPanel inspector = new TitledLabelPanel();
            // Pharmacy and generic setups share one title; the per-store branch below checks
            // pharmacy alone.
            if (!pharmacy && !generic) {
                inspector.setTitle(LABundle.getLAString(16));
            } else {
                inspector.setTitle(LABundle.getLAString(15));
            }
            inspector.setLeftLabel(styleName);
            inspector.buildLabels();
            GridModel model = new GridModel(data);
            matrixDialog = new GridPanel(model, true);
            matrixDialog.setTitlePanel(inspector);
            // 2 is OK_CANCEL_OPTION, and 0 means OK was pressed. Cancel leaves the grid untouched.
            if (JOptionPane.showConfirmDialog(null, matrixDialog, LABundle.getLAString(145), 2,
                    -1) == 0) {
                negativeWarned = false;
                // buildTable returns the edited cells as rows in the same
                // three-names-then-quantity layout.
                Vector changes = model.buildTable();
                Object colorValue = null;
                Object sizeValue = null;
                for (int row = 0; row < changes.size(); row++) {
                    Vector change = (Vector) changes.elementAt(row);
                    // The joined names are trimmed before the lookup, matching how the map keys
                    // were stored.
                    String key = change.elementAt(0).toString() + change.elementAt(1).toString()
                            + change.elementAt(2).toString();
                    // Each quantity is parsed from the cell's text.
                    int quantity = new Integer(change.elementAt(3).toString());
                    // When negatives are not allowed they become 0, and the warning shows once per
                    // matrix edit.
                    if (!allowNegativeQuantities && quantity < 0) {
                        quantity = 0;
                        if (!negativeWarned) {
                            new MessageBox(LABundle.getLAString(131)).showMessage();
                            negativeWarned = true;
                        }
                    }
                    int unusedRow = 0;
                    if (itemIds.get(key.trim()) != null) {
                        int itemId = (Integer) itemIds.get(key.trim());
                        // An item already listed takes the new quantity, even 0; an item not yet
                        // listed is added only with a non-zero quantity.
                        if (details.contains(itemId, 0)) {
                            details.setQuantity(itemId, 0, quantity);
                        } else if (quantity != 0) {
                            details.addLine(itemId, 0, quantity, false);
                        }
                    } else if (quantity != 0) {
                        // A non-zero cell that matches no item shows a message, once for each such
                        // cell.
                        new com.qualavan.component.MessageDialog(LABundle.getLAString(17), LABundle.getLAString(18),
                                3, -1);
                    }
                }
                int unusedCount = 0;
                // Grid rows of this style take their new quantities, and rows now at 0 go through
                // isRowPresent.
                for (int row = 0; row < detailGrid.getRowCountMinusOne(); row++) {
                    Integer rowKey = detailGrid.getRowId(row);
                    if (detailGrid.getDatum(rowKey, styleColumn).getInt() == styleId) {
                        int itemId = detailGrid.getDatum(rowKey, itemIdColumn).getInt();
                        if (details.contains(itemId, 0)) {
                            int quantity = details.getQuantity(itemId, 0);
                            if (quantity == 0) {
                                detailGrid.isRowPresent(rowKey);
                                // Step back so the row that moved into this index after the delete
                                // is still checked.
                                row--;
                            } else {
                                detailGrid.setValue(rowKey, quantityColumn, new Integer(quantity), false, false);
                                // onRowAdded receives the index of each row whose quantity
                                // changed.
                                onRowAdded(row);
                                // Zeroing the applied quantity leaves in details only the items
                                // that still need new rows in the loop below.
                                details.setQuantity(itemId, 0, 0);
                            }
                        }
                    }
                }
                // Cleared so addItemByKey accepts the new items written below.
                addingItem = false;
                int firstAdd = 1;
                // Items still holding a quantity are not yet in the grid, and each goes in through
                // the scan column.
                for (int line = 0; line < details.size(); line++) {
                    if (((DetailLine) details.elementAt(line)).getQuantity() != 0) {
                        currentKey = new Integer(((DetailLine) details.elementAt(line)).getItemId()).toString();
                        this.currentQuantity = ((DetailLine) details.elementAt(line)).getQuantity();
                        try {
                            // For a scanned style, the first new item is written twice: once with
                            // quantity 0 and then with its real quantity.
                            if (firstAdd == 1 && styleScanned) {
                                int savedQuantity = this.currentQuantity;
                                this.currentQuantity = 0;
                                presetQuantity = true;
                                detailGrid.setDatumValue(itemScanColumn, currentKey);
                                presetQuantity = false;
                                this.currentQuantity = savedQuantity;
                                firstAdd = 0;
                            }
                            // presetQuantity makes the add take currentQuantity instead of 1.
                            presetQuantity = true;
                            detailGrid.setDatumValue(itemScanColumn, currentKey);
                            presetQuantity = false;
                        } catch (Exception ex) {
                            LatteOut.println("1 - Exception in RefreshDetails(...): " + ex);
                        }
                    }
                }
                presetQuantity = false;
                // Cleared so the next matrix follows the current row again. The refresh then drops
                // rows left at 0.
                styleScanned = false;
                // refresh(true) handles rows left at 0, and onRefresh2 then runs a second time.
                refresh(true);
                onRefresh2();
            }
        } else {
            // Per-store mode edits stockDetails, keyed by item and store. Nothing changes until
            // the dialog's accept listener runs.
            DetailList storeDetails = stockDetails.getStyleDetails(styleId);
            // getStyleDetails gives this style's lines keyed by item and store; joining STOCK
            // limits the cells to item-store pairs that have a stock row.
            String itemsQueryText = "SELECT COLORS.COLOR, SIZES.SSIZE, SECSIZES.SECSIZE, STORES.STORECODE, ITEMS.ITEMS_ID, STORES.STORES_ID FROM ITEMS, COLORS, SIZES, SECSIZES, STORES, STOCK WHERE (STOCK.ITEMS_ID = ITEMS.ITEMS_ID AND COLORS.COLORS_ID = ITEMS.COLORS_ID AND STOCK.STORES_ID = STORES.STORES_ID AND SIZES.SIZES_ID = ITEMS.SIZES_ID AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID AND ITEMS.STYLES_ID = "
                    + new Integer(styleId).toString() + ");";
            Vector rows = new Vector<>();
            Hashtable itemIds = new Hashtable<>();
            // storeIds maps each cell key to its store id, alongside itemIds.
            Hashtable storeIds = new Hashtable<>();
            try {
                Statement statement = connection.createStatement();
                ResultSet results = statement.executeQuery(itemsQueryText);
                int first = 0;
                int second = 0;
                int third = 0;
                Object colorValue = null;
                Object sizeValue = null;
                Object secSizeValue = null;
                Object storeValue = null;
                Object itemValue = null;
                Object storeIdValue = null;
                String empty = new String("");
                while (results.next()) {
                    Vector line = new Vector<>();
                    new Vector<>();
                    Object color = results.getObject(1);
                    if (color == null) {
                        color = empty;
                    }
                    line.addElement(color);
                    Object size = results.getObject(2);
                    if (size == null) {
                        size = empty;
                    }
                    line.addElement(size);
                    Object secSize = results.getObject(3);
                    if (secSize == null) {
                        secSize = empty;
                    }
                    line.addElement(secSize);
                    Object store = results.getObject(4);
                    if (store == null) {
                        store = empty;
                    }
                    line.addElement(store);
                    int itemId = new Integer(results.getObject(5).toString());
                    int rowStoreId = new Integer(results.getObject(6).toString());
                    int quantity = 0;
                    // Each cell starts with the quantity stockDetails holds for that item and
                    // store, or 0.
                    if (storeDetails.contains(itemId, rowStoreId)) {
                        quantity = storeDetails.getQuantity(itemId, rowStoreId);
                    }
                    line.addElement(new Integer(quantity));
                    rows.addElement(line);
                    // The key here also includes the store code, so each store has its own cell
                    // per item.
                    String key = color.toString() + size.toString() + secSize.toString() + store.toString();
                    itemIds.put(key.trim(), results.getObject(5));
                    storeIds.put(key.trim(), results.getObject(6));
                }
                statement.close();
            } catch (SQLException ex) {
                LatteOut.println("sqle = " + ex);
                ex.printStackTrace();
            }
            GridResultSet data = new GridResultSet();
            data.setSourceVector(rows);
            // The quantity is the fifth value, after color, size, secondary size and store code.
            data.setValuesIndex(4);
            if (pharmacy) {
                data.registerRowHeader(0, LABundle.getLAString(9));
                data.registerRowHeader(1, LABundle.getLAString(10));
                // The store code is an extra row header in both layouts.
                data.registerRowHeader(3, LABundle.getLAString(19));
                data.registerColumnHeader(2, LABundle.getLAString(11));
            } else {
                data.registerRowHeader(0, LABundle.getLAString(12));
                data.registerRowHeader(3, LABundle.getLAString(19));
                data.registerColumnHeader(2, LABundle.getLAString(13));
                data.registerColumnHeader(1, LABundle.getLAString(14));
            }
            data.build();
            TitledLabelPanel inspector = new TitledLabelPanel();
            if (pharmacy) {
                inspector.setTitle(LABundle.getLAString(15));
            } else {
                inspector.setTitle(LABundle.getLAString(16));
            }
            inspector.setLeftLabel(styleName);
            inspector.buildLabels();
            GridModel gridModel = new GridModel(data);
            // Unlike the list branch, this matrix opens in a GridFrame and applies its edits in
            // the close action.
            GridFrame gridDialog = new GridFrame(gridModel, true);
            gridDialog.setTitlePanel(inspector);
            gridDialog.setCloseAction(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    // The frame is disposed first, and its model is still read afterwards.
                    gridDialog.dispose();
                    Vector changes = gridModel.buildTable();
                    Object colorValue = null;
                    Object sizeValue = null;
                    for (int row = 0; row < changes.size(); row++) {
                        Vector change = (Vector) changes.elementAt(row);
                        String key = change.elementAt(0).toString() + change.elementAt(1).toString()
                                + change.elementAt(2).toString() + change.elementAt(3).toString();
                        int quantity = new Integer(change.elementAt(4).toString());
                        int unusedRow = 0;
                        Object itemIdValue = itemIds.get(key.trim());
                        Object storeIdValue = storeIds.get(key.trim());
                        // A cell applies only when both its item and its store are known.
                        if (itemIdValue != null && storeIdValue != null) {
                            int itemId = (Integer) itemIds.get(key.trim());
                            int rowStoreId = (Integer) storeIds.get(key.trim());
                            if (storeDetails.contains(itemId, rowStoreId)) {
                                storeDetails.setQuantity(itemId, rowStoreId, quantity);
                            } else if (quantity != 0) {
                                // New pairs are added with their style id, so getStyleTotals finds
                                // them.
                                storeDetails.addStyleLine(itemId, rowStoreId, styleId, quantity, false);
                            }
                        } else if (quantity != 0) {
                            new com.qualavan.component.MessageDialog(LABundle.getLAString(17),
                                    LABundle.getLAString(18), 3, -1);
                        }
                    }
                    // Written back before the totals are taken, so the totals read next include
                    // these edits.
                    stockDetails.setStyleDetails(styleId, storeDetails);
                    int unusedCount = 0;
                    // Totals are looked up per item with store 0, giving one figure for each grid
                    // row.
                    DetailList totals = stockDetails.getStyleTotals(styleId);
                    for (int row = 0; row < detailGrid.getRowCountMinusOne(); row++) {
                        Integer rowKey = detailGrid.getRowId(row);
                        if (detailGrid.getDatum(rowKey, styleColumn).getInt() == styleId) {
                            int itemId = detailGrid.getDatum(rowKey, itemIdColumn).getInt();
                            if (totals.contains(itemId, 0)) {
                                int quantity = totals.getQuantity(itemId, 0);
                                if (quantity == 0) {
                                    detailGrid.isRowPresent(rowKey);
                                    row--;
                                } else {
                                    detailGrid.setValue(rowKey, quantityColumn, new Integer(quantity), false, false);
                                    onRowAdded(row);
                                    totals.setQuantity(itemId, 0, 0);
                                }
                            } else {
                                // Grid rows of this style whose item has no total left are removed
                                // as well.
                                detailGrid.isRowPresent(rowKey);
                                row--;
                            }
                        }
                    }
                    // Items left with a total are new to the grid and are added through the scan
                    // column with presetQuantity.
                    for (int line = 0; line < totals.size(); line++) {
                        if (((DetailLine) totals.elementAt(line)).getQuantity() != 0) {
                            currentKey = new Integer(((DetailLine) totals.elementAt(line)).getItemId()).toString();
                            currentQuantity = ((DetailLine) totals.elementAt(line)).getQuantity();
                            try {
                                presetQuantity = true;
                                detailGrid.setDatumValue(itemScanColumn, currentKey);
                                presetQuantity = false;
                            } catch (Exception ex) {
                                LatteOut.println("1 - Exception in RefreshDetails(...): " + ex);
                            }
                        }
                    }
                    presetQuantity = false;
                    // This branch refreshes without dropping empty rows, since rows at 0 were
                    // removed in the loop above.
                    refreshGrid();
                }
            });
            SwingUtil.showWindow(gridDialog, 0.85, true, true);
        }
    }

    /**
     * Opens the stock view for the current row's style with the station's grid widths; the
     * document's rows are only read.
     */
    @Override
    public void onAction15(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        Integer currentRow = detailGrid.getCurrentRowId();
        com.teldelix.matrixCatalogs.GridUtil.showStockGrid(false, matrixMode, connection,
                detailGrid.getDatum(currentRow, styleColumn).getValue().toString(),
                detailGrid.getDatum(currentRow, descriptionColumn).getString(), null, null, null, null, gridTitleWidth,
                gridWidth, gridTotalsWidth);
    }

    /**
     * Same view for the current row's item id, with an extra true argument.
     */
    @Override
    public void onAction19(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        Integer currentRow = detailGrid.getCurrentRowId();
        com.teldelix.matrixCatalogs.GridUtil.showStockGrid(false, matrixMode, connection,
                detailGrid.getDatum(currentRow, itemIdColumn).getValue().toString(),
                detailGrid.getDatum(currentRow, descriptionColumn).getString(), null, null, null, null, gridTitleWidth,
                gridWidth, gridTotalsWidth, true);
    }

    /**
     * Moves focus to the scan column of the grid in use. panel is dereferenced here, so it must
     * not be null.
     */
    @Override
    public void onAction5(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        if (!prepackDocument) {
            panel.requestFieldFocus(itemScanColumn);
        } else {
            panel.requestFieldFocus(ppScanColumn);
        }
    }

    /**
     * Asks for a prepack barcode and adds that prepack's items to the item grid, not to the
     * prepack grid.
     */
    @Override
    public void onAction16(RecordForm panel) {
        String prepackBarcode = "";
        if (panel != null) {
            this.lastPanel = panel;
        }
        // Two option labels; only the first one goes on.
        Object[] options = {LABundle.getLAString(20), LABundle.getLAString(21)};
        Vector fields = new Vector<>();
        fields.addElement(new Parameter("ppBarCode", LABundle.getLAString(22), 0, ""));
        com.qualavan.util.ParameterPanel2 barcodePanel = new com.qualavan.util.ParameterPanel2(fields);
        int unused = 0;
        // Option type 0 is YES_NO_OPTION and message type -1 is PLAIN_MESSAGE, with the first
        // option preselected.
        int choice = JOptionPane.showOptionDialog(null, barcodePanel, LABundle.getLAString(23), 0, -1, null, options,
                options[0]);
        // showOptionDialog returns the chosen option's index. Only the first option (0) goes on,
        // and -1 means the dialog was closed.
        if (choice != 1 && choice != -1) {
            try {
                barcodePanel.commitValues();
                // When reading fails, the barcode stays "" and is still passed to the catalog.
                prepackBarcode = ((Parameter) fields.elementAt(0)).getString();
            } catch (Exception ex) {
                LatteOut.println("Exception 12 x = " + ex);
            }
            if (prePacksCatalog == null) {
                openPrePacks();
            }
            // getItemByCode gives the prepack's items, and toDetails turns a missing result into
            // null, so nothing is added.
            DetailList prepackDetails = toDetails(prePacksCatalog.getItemByCode(prepackBarcode));
            if (prepackDetails != null) {
                // addDetails adds each item with its quantity and refreshes once.
                addDetails(prepackDetails);
            }
            return;
        }
    }

    /**
     * Moves focus to the quantity entry; item documents with boxesAdjust go to loose units. panel
     * must not be null.
     */
    @Override
    public void onAction6(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        if (!prepackDocument) {
            if (boxesAdjust) {
                panel.requestFieldFocus(looseUnitsColumn);
            } else {
                panel.requestFieldFocus(quantityColumn);
            }
        } else {
            panel.requestFieldFocus(ppQuantityColumn);
        }
    }

    @Override
    public void onAction7(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    @Override
    public void onAction20(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    @Override
    public void onAction21(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    /**
     * Built once per document over the inventory catalog and reused by every later search.
     */
    void createItemSearchPanel() {
        itemSearchPanel = new FormPanel(inventoryItems.getRootNode());
        itemSearchCreated = true;
    }

    /**
     * Built once per document over the prepack catalog and reused by every later search.
     */
    void createPrepackSearchPanel() {
        prepackSearchPanel = new FormPanel(prePacksCatalog.getRootNode());
        prepackSearchCreated = true;
    }

    /**
     * Shows a search dialog over items or prepacks and writes the chosen id into the scan column,
     * so it is added like a typed id.
     */
    @Override
    public void onAction8(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        if (!prepackDocument) {
            if (inventoryItems == null) {
                // The inventory catalog is opened before its permissions can be set on it.
                openInventoryItems();
            }
            if (itemsPermissions == null) {
                // checkAccess gives the user's rights on the Items form under the current form
                // type.
                itemsPermissions = userContext.checkAccess(currentFormType, "Items");
                // For document types 0 and 2 the item list is restricted to the store. Permissions
                // are set once per document.
                if (documentType == 0 || documentType == 2) {
                    itemsPermissions.clearWriteFlags();
                }
                inventoryItems.setPermissions(itemsPermissions);
            }
            // Without use rights, a message is shown in place of the dialog.
            if (inventoryItems.getPermissions().getCanUse()) {
                if (!itemSearchCreated) {
                    createItemSearchPanel();
                }
                // 2 is OK_CANCEL_OPTION and -1 is PLAIN_MESSAGE; only OK (0) reads a selection.
                if (JOptionPane.showConfirmDialog(null, itemSearchPanel, LABundle.getLAString(24), 2, -1) == 0) {
                    Value id = itemsQuery.getColumnByName("ITEMS_ID").getValue();
                    // An id of 0 means nothing was selected.
                    if (new Integer(id.toString()).intValue() != 0) {
                        // The id goes in as a typed key with presetQuantity false, so the add uses
                        // quantity 1 or raises a grouped row by 1.
                        detailGrid.setDatumValue(itemScanColumn, id.toString());
                    }
                }
            } else {
                new MessageBox(LABundle.getLAString(25)).showMessage();
            }
        } else {
            if (prePacksCatalog == null) {
                openPrePacks();
            }
            if (prepackPermissions == null) {
                prepackPermissions = userContext.checkAccess(currentFormType, "PrePacks");
                if (documentType == 0 || documentType == 2) {
                    prepackPermissions.clearWriteFlags();
                }
                prePacksCatalog.setPermissions(prepackPermissions);
            }
            if (prePacksCatalog.getPermissions().getCanUse()) {
                // The prepack catalog's flags are reset before each search.
                prePacksCatalog.resetFlags();
                if (!prepackSearchCreated) {
                    createPrepackSearchPanel();
                }
                if (JOptionPane.showConfirmDialog(null, prepackSearchPanel, LABundle.getLAString(24), 2, -1) == 0) {
                    Value id = prepackQuery.getColumnByName("PREPACKS_ID").getValue();
                    if (new Integer(id.toString()).intValue() != 0) {
                        // Written to ppScanColumn, so DetailRowHandler adds the prepack with
                        // quantity 1.
                        prepackGrid.setDatumValue(ppScanColumn, id.toString());
                    }
                }
            } else {
                new MessageBox(LABundle.getLAString(26)).showMessage();
            }
        }
    }

    @Override
    public void onAction17(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    /** Reads the portable data terminal in a background thread and adds what it returns. */
    @Override
    public void onAction11(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        // The transfer runs on its own thread, and addScannedItems is passed to the event thread once
        // the terminal finishes.
        new Thread(new Runnable() {
            public void run() {
                new Vector<>();
                // The terminal settings are read from the shared stationConfig on the worker
                // thread, and each flag is unboxed, so all of them must exist.
                Boolean com1 = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.COM1");
                Boolean baud9600 = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.BAUD_9600");
                Boolean baud19200 = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.BAUD_19200");
                Boolean baud38400 = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.BAUD_38400");
                Boolean symbol3100 = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.symbol3100");
                Boolean symbol360 = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.symbol360");
                Boolean tricoder = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.tricoder");
                Boolean retailpt = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.retailpt");
                Boolean genericKeyboard = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.generickeyboard");
                com.qualavan.ptComm.SerialTransfer terminal = null;
                String unusedPort = "";
                String port;
                // Any setting other than COM1 uses COM2. The baud rate stays 9600 when no baud
                // flag is set.
                if (com1) {
                    port = "COM1";
                } else {
                    port = "COM2";
                }
                // The baud flags are checked from 9600 upward; with none set, 9600 stays.
                int baud = 9600;
                if (baud9600) {
                    baud = 9600;
                } else if (baud19200) {
                    baud = 19200;
                } else if (baud38400) {
                    baud = 38400;
                }
                // The first terminal flag set picks the transfer class; with none, the thread ends
                // without reading.
                if (symbol3100) {
                    terminal = new com.qualavan.ptComm.Symbol3100Transfer(port, baud);
                } else if (symbol360) {
                    terminal = new com.qualavan.ptComm.Symbol360Transfer(port, baud);
                } else if (tricoder) {
                    terminal = new PtScanReader(port, baud);
                } else if (retailpt) {
                    terminal = new PtDownloader(port, baud);
                } else if (genericKeyboard) {
                    terminal = new com.qualavan.ptComm.KeyboardTransfer(port, baud);
                }
                if (terminal == null) {
                    return;
                }
                // Polls every 2 seconds until the terminal reports the transfer is over, then
                // reads what it collected.
                while (terminal.isAlive()) {
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException ex) {}
                }
                // The results are final so the event-thread task can read them.
                final Vector items = terminal.getResults();
                // An empty result adds nothing, and a non-empty one changes the grid only on the
                // event thread.
                if (items.size() > 0) {
                    javax.swing.SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            TransactionDocument.this.addScannedItems(items);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Reads the next batch of records from a barcode import and adds them, after noting the person
     * and fixture it names.
     */
    @Override
    public void onAction18(RecordForm panel) {
        Object unused = null;
        if (panel != null) {
            this.lastPanel = panel;
        }
        // The importer is static, so one import session is shared by all documents.
        if (scannerImport == null) {
            scannerImport = new BarcodeImporter();
        }
        // The records are passed on unchanged, so a batch must end in the trailer element that
        // addScannedItems drops.
        Vector items = scannerImport.readRecords();
        // A null result, an empty vector or a null first element closes the import and clears it,
        // so the next call starts a new one.
        if (items == null) {
            scannerImport.close();
            scannerImport = null;
        } else if (items.size() > 0) {
            if (items.get(0) == null) {
                Object cleared = null;
                scannerImport.close();
                scannerImport = null;
            } else {
                if (scannerImport.getPerson() != null) {
                    // The person and the fixture go into the note as separate paragraphs.
                    appendLine(scannerImport.getPerson(), true);
                }
                if (scannerImport.getFixture() != null) {
                    appendLine(scannerImport.getFixture(), true);
                }
                addScannedItems(items);
            }
        } else {
            Object cleared = null;
            scannerImport.close();
            scannerImport = null;
        }
    }

    /** Adds scanned key/quantity pairs; the last element of the vector is a trailer and is dropped. */
    public void addScannedItems(Vector items) {
        try {
            // items must hold at least one element, because the last one is a trailer that is
            // logged and removed before the rest is added.
            Vector adjust = (Vector) items.get(items.size() - 1);
            // The trailer is only logged.
            LatteOut.println("adjust = " + adjust);
        } catch (Exception ex) {
            LatteOut.println("Vector adjust x = " + ex);
        }
        items.remove(items.size() - 1);
        // The rows are copied into a two-column matrix of key and quantity so they can be sorted.
        LatteMatrix table = new LatteMatrix(new Object[items.size()][2]);
        for (int row = 0; row < items.size(); row++) {
            Vector line = (Vector) items.get(row);
            table.setElement(row, 0, line.get(0));
            table.setElement(row, 1, line.get(1));
        }
        // Lines are added in ascending key order.
        table.quickSortRows(0, 0, table.getRowCount() - 1, true);
        // presetQuantity makes each add take currentQuantity (or prepackQuantity) instead of 1.
        // The grid is refreshed once, after all lines.
        presetQuantity = true;
        for (int row = 0; row < items.size(); row++) {
            // Each key is cast to String, so the import must give string keys.
            currentKey = new String((String) table.getElement(row, 0));
            Object quantity = table.getElement(row, 1);
            // A quantity of any other type keeps the previous currentQuantity.
            if (quantity instanceof Integer) {
                // Integer and String quantities are taken; for example "12" gives 12.
                currentQuantity = (Integer) quantity;
            } else if (quantity instanceof String) {
                currentQuantity = Integer.parseInt((String) quantity);
            }
            try {
                if (!prepackDocument) {
                    // Item documents add through the item scan column with currentQuantity.
                    detailGrid.setDatumValue(itemScanColumn, currentKey);
                } else {
                    // Prepack documents pass the quantity through prepackQuantity, which
                    // beforeInsert reads, and reset it to 0 after each line.
                    prepackQuantity = currentQuantity;
                    prepackGrid.setDatumValue(ppScanColumn, currentKey);
                    prepackQuantity = 0;
                }
            } catch (Exception ex) {
                LatteOut.println("2 - Exception in addRow(...): " + ex);
            }
        }
        presetQuantity = false;
        // One refresh covers the whole batch.
        refreshGrid();
    }

    /**
     * The save action records the panel and runs the onSave hook.
     */
    @Override
    public void onAction12(RecordForm panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        onSave(panel);
    }

    /**
     * Save hook; it does nothing here.
     */
    public void onSave(RecordForm panel) {}

    public void onCloseHook() {}

    public void onRowUpdatedHook() {}

    /**
     * Adds an item id with a given quantity; the flag and quantity bracket one write to the scan
     * column.
     */
    public void addItem(Integer itemId, int currentQuantity) {
        presetQuantity = true;
        this.currentQuantity = currentQuantity;
        detailGrid.setDatumValue(itemScanColumn, itemId.toString());
        presetQuantity = false;
    }

    /**
     * As addItem, also presetting the cost; currentCost keeps this value afterwards.
     */
    public void addItemWithCost(Integer itemId, int currentQuantity, double currentCost) {
        presetQuantity = true;
        this.currentQuantity = currentQuantity;
        this.currentCost = currentCost;
        detailGrid.setDatumValue(itemScanColumn, itemId.toString());
        presetQuantity = false;
    }

    /**
     * As addItem with presetPricing, carrying the discount percent, the discount amount and the
     * flag.
     */
    public void addItemWithDiscount(Integer itemId, int currentQuantity, double currentDiscountPercent,
            double currentDiscountAmount, int currentFlag) {
        presetQuantity = true;
        presetPricing = true;
        this.currentQuantity = currentQuantity;
        this.currentDiscountPercent = currentDiscountPercent;
        this.currentDiscountAmount = currentDiscountAmount;
        this.currentFlag = currentFlag;
        detailGrid.setDatumValue(itemScanColumn, itemId.toString());
        presetQuantity = false;
        presetPricing = false;
    }

    /**
     * The code goes through the same search as a scan, so it may resolve by id, barcode, item
     * code, style or package.
     */
    public void addItemByCode(String itemCode, int currentQuantity) {
        presetQuantity = true;
        this.currentQuantity = currentQuantity;
        detailGrid.setDatumValue(itemScanColumn, itemCode);
        presetQuantity = false;
    }

    public void addDetails(DetailList details) {
        // Only item and quantity are carried over; prices come from the normal add path.
        for (int line = 0; line < details.size(); line++) {
            currentKey = new Integer(((DetailLine) details.elementAt(line)).getItemId()).toString();
            // Each line's quantity becomes currentQuantity; its prices and costs are not carried.
            currentQuantity = ((DetailLine) details.elementAt(line)).getQuantity();
            try {
                presetQuantity = true;
                detailGrid.setDatumValue(itemScanColumn, currentKey);
                presetQuantity = false;
            } catch (Exception ex) {
                LatteOut.println("1 - Exception in RefreshDetails(...): " + ex);
            }
        }
        presetQuantity = false;
        refreshGrid();
    }

    /**
     * Adds every line with its prices, discounts, costs, reference and flag; a null list does
     * nothing.
     */
    public void applyDetails(DetailList details) {
        if (details == null) {
            return;
        }
        // Stays true across all the lines, so code run by each add can tell that a bulk apply is
        // in progress.
        applyingDetails = true;
        for (int line = 0; line < details.size(); line++) {
            // All preset fields are loaded before the check below, so even a skipped line leaves
            // its values in them.
            currentKey = new Integer(((DetailLine) details.elementAt(line)).getItemId()).toString();
            currentQuantity = ((DetailLine) details.elementAt(line)).getQuantity();
            currentExtraQuantity = ((DetailLine) details.elementAt(line)).getExtraQuantity();
            currentReference = ((DetailLine) details.elementAt(line)).getReference();
            currentDiscountPercent = ((DetailLine) details.elementAt(line)).getDiscountPercent();
            currentDiscountAmount = ((DetailLine) details.elementAt(line)).getDiscountAmount();
            currentUnitCost = ((DetailLine) details.elementAt(line)).getUnitCost();
            currentNetCost = ((DetailLine) details.elementAt(line)).getNetCost();
            currentPrice = ((DetailLine) details.elementAt(line)).getPrice();
            currentFlag = ((DetailLine) details.elementAt(line)).getFlag();
            try {
                // Lines with zero quantity and zero extra quantity are skipped. The others carry
                // their prices, discounts, costs and flag through the preset fields.
                if (currentQuantity != 0 || currentExtraQuantity != 0) {
                    presetPricing = true;
                    presetQuantity = true;
                    detailGrid.setDatumValue(itemScanColumn, currentKey);
                    presetQuantity = false;
                    presetPricing = false;
                }
            } catch (Exception ex) {
                LatteOut.println("3 - Exception in RefreshDetails(...): " + ex);
                ex.printStackTrace();
            }
        }
        applyingDetails = false;
        // The grid is refreshed once, after all lines.
        refreshGrid();
    }

    /** Returns the day after the last daily Z when Z-out dates are used, otherwise today. */
    public Date getDailyZDate() {
        if (useZOutDate) {
            // The station configuration is reloaded, so a Z taken since the document opened is
            // seen.
            stationConfig.load();
            // station.dailyZ is cast to a java.sql.Date, so the entry must hold one.
            Date dailyZ = (Date) stationConfig.getEntry("station.dailyZ");
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(dailyZ);
            // A Z taken at any time of a day gives midnight at the start of the next day.
            calendar.clear(Calendar.HOUR_OF_DAY);
            calendar.clear(Calendar.HOUR);
            calendar.clear(Calendar.AM_PM);
            calendar.clear(Calendar.MINUTE);
            calendar.clear(Calendar.SECOND);
            calendar.clear(Calendar.MILLISECOND);
            // For example, a Z taken at 22:30 on one day gives 00:00 of the following day.
            calendar.add(Calendar.DATE, 1);
            return new Date(calendar.getTime().getTime());
        }
        // Without Z-out dates, the current moment is returned, time of day included.
        return new Date(System.currentTimeMillis());
    }

    protected double roundHalfUp(double value) {
        // Rounds to cents with halves away from zero: 1.234 gives 1.23, 1.236 gives 1.24, and
        // -1.236 gives -1.24. The int cast truncates toward zero, which is why negatives subtract
        // the half cent.
        if (value > 0.0) {
            value += 0.005;
        }
        if (value < 0.0) {
            value -= 0.005;
        }
        // Scaling by 100 and casting to int drops everything past the cents.
        return (int) (value * 100.0) / 100.0;
    }

    protected double roundUpCents(double value) {
        double rounded = value;
        // Rounds away from zero to the next cent when a fraction of a cent remains: 1.231 gives
        // 1.24, and -1.231 gives -1.24.
        if (value > 0.0 && value * 100.0 > (int) (value * 100.0)) {
            // Exact cents come back unchanged; for example 2.5 stays 2.5.
            rounded = ((int) (value * 100.0) + 1) / 100.0;
        }
        if (value < 0.0 && value * 100.0 < (int) (value * 100.0)) {
            rounded = ((int) (value * 100.0) - 1) / 100.0;
        }
        return rounded;
    }

    /**
     * Appends to the current paragraph, separated by a single space.
     */
    public void appendText(String text) {
        appendLine(text, false);
    }

    public void appendLine(String text, boolean newParagraph) {
        Object unused = null;
        String separator;
        // A separator is added only when the note already has text. A new paragraph uses " \n", so
        // "A" followed by "B" gives "A \nB".
        if (newParagraph) {
            separator = new String(" \n");
        } else {
            separator = new String(" ");
        }
        String note = noteField.getString();
        if (note.length() > 0) {
            note = note + separator;
        }
        String result = note + text;
        noteField.setValue(result);
    }

    public String getNote() {
        return noteField.getString();
    }

    public void trimNote() {
        String note = noteField.getString();
        // Keeps the first 510 characters; a shorter note is written back unchanged.
        if (note.length() > 510) {
            note = note.substring(0, 510);
        }
        noteField.setValue(note);
    }

    public void trimNoteLong() {
        String note = noteField.getString();
        // Keeps the first 1999 characters; a shorter note is written back unchanged.
        if (note.length() > 1999) {
            note = note.substring(0, 1999);
        }
        noteField.setValue(note);
    }

    /**
     * Builds the shared clients catalog on the static lookup connection, opening that connection
     * first when needed.
     */
    protected void openClients() {
        try {
            if (staticLookupConnection == null) {
                openStaticLookupDatabase();
            }
            clientsCatalog = new com.teldelix.cats.Clients.m.ClientsCatalog(staticLookupConnection, documentType,
                    helpBroker, userContext, currentFormType, colorsConfig.getColor("poscatalogs.Clients"));
        } catch (Exception ex) {
            LatteOut.println("Exception opening clients..");
        }
        // It takes the shared grant-all permissions and is detached and refreshed like the other
        // catalogs.
        clientsCatalog.setPermissions(permissions);
        clientsCatalog.setAttached(false);
        clientsCatalog.refreshRoot();
    }

    /**
     * Each client method opens the shared catalog on first use and then forwards to it.
     */
    public boolean clientExists(String lastName, String firstName, String address, String phone, String taxNumber) {
        if (clientsCatalog == null) {
            openClients();
        }
        return clientsCatalog.clientExists(lastName, firstName, address, phone, taxNumber);
    }

    public com.teldelix.tools.ClientRecord lookupClient(com.teldelix.tools.ClientRecord clientInfo) {
        if (clientsCatalog == null) {
            openClients();
        }
        // Returns the matching client, adding it when it is new.
        return clientsCatalog.getClientOrAddIfNew(clientInfo);
    }

    public com.teldelix.tools.ClientRecord searchClient(String lastName, String firstName, String locationCode) {
        if (clientsCatalog == null) {
            openClients();
        }
        return clientsCatalog.searchClient(lastName, firstName, locationCode);
    }

    /** The client with this login (or, without one, this email) and password, or null. */
    public com.teldelix.tools.ClientRecord findClientByLogin(String login, String email, String password) {
        if (clientsCatalog == null) {
            openClients();
        }
        return clientsCatalog.findClientByLogin(login, email, password);
    }

    /** Mails a new password to the client with this email address; false when there is none or the mail is not sent. */
    public boolean sendPasswordEmail(String email, String smtpServer, String username, String mailBody,
            String appName) {
        if (clientsCatalog == null) {
            openClients();
        }
        return clientsCatalog.sendPasswordEmail(email, smtpServer, username, mailBody, appName);
    }

    /**
     * Writes the client record through updateCustomer and returns its result.
     */
    public boolean saveClient(com.teldelix.tools.ClientRecord clientInfo) {
        if (clientsCatalog == null) {
            openClients();
        }
        return clientsCatalog.updateCustomer(clientInfo);
    }

    /**
     * Opens the per-document clients catalog on the document's own connection.
     */
    protected void openClientCatalog() {
        openClientCatalogOn(connection);
    }

    /**
     * Builds it on any given connection; releaseResources closes it.
     */
    protected void openClientCatalogOn(com.qualavan.db.DatabaseConnection database) {
        try {
            clientCatalog = new com.teldelix.cats.Clients.m.ClientsCatalog(database, documentType, helpBroker,
                    userContext, currentFormType, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception 2 opening Clients..");
        }
        clientCatalog.setAttached(false);
        clientCatalog.refreshRoot();
    }

    /**
     * Shared discount-group catalog on the static lookup connection.
     */
    protected void openClientDiscountGroups() {
        try {
            if (staticLookupConnection == null) {
                openStaticLookupDatabase();
            }
            clientDiscountGroupsCatalog = new com.teldelix.cats.ClientDiscountGroups.m.ClientDiscountGroupsModel(
                    staticLookupConnection, documentType, helpBroker, userContext, currentFormType, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception opening Client Discount Groups..");
        }
        clientDiscountGroupsCatalog.setAttached(false);
        clientDiscountGroupsCatalog.refreshRoot();
    }

    /**
     * Shared client discount catalog on the static lookup connection.
     */
    protected void openClientDiscounts() {
        try {
            if (staticLookupConnection == null) {
                openStaticLookupDatabase();
            }
            clientDiscountsCatalog = new com.teldelix.cats.ClientDiscounts.m.ClientDiscountsCatalog(
                    staticLookupConnection, documentType, helpBroker, userContext, currentFormType, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception opening Client Discounts..");
        }
        clientDiscountsCatalog.setAttached(false);
        clientDiscountsCatalog.refreshRoot();
    }

    /**
     * Shared style editor on the static lookup connection, with the grant-all permissions.
     */
    protected void openStyles() {
        try {
            if (staticLookupConnection == null) {
                openStaticLookupDatabase();
            }
            stylesCatalog = new com.teldelix.cats.Styles.m.StyleEditor(staticLookupConnection, documentType,
                    helpBroker, userContext, currentFormType, Color.yellow, permissions, false);
        } catch (Exception ex) {
            LatteOut.println("Exception opening Styles..");
        }
        stylesCatalog.setAttached(false);
        stylesCatalog.refreshRoot();
    }

    /**
     * The client's price list, or the store's when the client has none, is passed as the second
     * argument of getPriceContext.
     */
    public com.teldelix.tools.PriceContext getPriceContextForClient(int priceList, long clientId, int taxType) {
        return getPriceContext(priceList, getClientPriceList(clientId), taxType);
    }

    /**
     * Forwards to the items catalog.
     */
    public com.teldelix.tools.PriceContext getPriceContext(int priceList, int discountGroup, int taxType) {
        return itemsCatalog.getPriceContext(priceList, discountGroup, taxType);
    }

    /** Text a document shows beside its number; documents with such a field override it. */
    protected String getSecondaryText() {
        return "";
    }

    /**
     * Per document; each constructor sets it to the configured default.
     */
    public void setSmtpServer(String smtpServer) {
        this.smtpServer = smtpServer;
    }

    public String getSmtpServer() {
        return smtpServer;
    }

    /**
     * Price of an item for a price list (0 = the item's own price) at a quantity, from the items
     * catalog. As there, the record's cost slot carries the VAT percentage.
     */
    public com.teldelix.tools.PriceRecord getPriceRecord(int itemId, long priceList, int quantity) {
        // The price list id is cast to int for the catalog.
        return itemsCatalog.getPriceInfo(itemId, (int) priceList, quantity);
    }

    public int getPriceListId() {
        return priceListId;
    }

    /** Returns the client's price list, cached for the last client, or the store's one. */
    public int getClientPriceList(long lastClientId) {
        // For example, client 42 with list 3 gives 3 and is cached, a second call for 42 skips the
        // catalog, and client 7 with list 0 gives priceListId.
        int clientPriceList = 0;
        int unused = 0;
        // Only the last client's price list is cached. Ids of 0 or below skip the lookup, and a
        // client whose list is 0 falls back to the store's list.
        if (lastClientId > 0L) {
            if (lastClientId == this.lastClientId) {
                clientPriceList = lastClientPriceList;
            } else {
                if (clientsCatalog == null) {
                    openClients();
                }
                clientPriceList = clientsCatalog.getPriceListId(lastClientId);
                this.lastClientId = lastClientId;
                lastClientPriceList = clientPriceList;
            }
        }
        int result;
        if (clientPriceList != 0) {
            result = clientPriceList;
        } else {
            result = priceListId;
        }
        return result;
    }

    /**
     * Sleeps half a second on the calling thread; an interrupt cuts it short without notice.
     */
    protected void pause() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException ex) {}
    }

    /**
     * Recomputes a row's quantity from its boxes and loose units; for example 2 boxes of 6 plus 3
     * loose give 15.
     */
    protected void updateRowQuantity(Integer rowKey) {
        int itemId = detailGrid.getDatum(rowKey, itemIdColumn).getInt();
        // Units per box are cached per item, sharing the cache with addItemByKey.
        if (itemId != lastBoxItemId) {
            unitsPerBox = itemsCatalog.getInbox(itemId);
            lastBoxItemId = itemId;
        }
        // With no box size, boxes are forced to 0 so the quantity equals the loose units.
        if (unitsPerBox == 0) {
            detailGrid.setValue(rowKey, boxesColumn, 0, false, false);
        }
        detailGrid.setValue(rowKey, quantityColumn,
                detailGrid.getDatum(rowKey, boxesColumn).getInt() * unitsPerBox
                        + detailGrid.getDatum(rowKey, looseUnitsColumn).getInt(),
                false, false);
    }

    /**
     * Builds one DetailLine per grid row, with tax, discount, cost and prices taken from the
     * overridable line getters.
     */
    public DetailList getDetails() {
        DetailList details = new DetailList();
        Object unusedItem = null;
        int unusedCount = 0;
        for (int row = 0; row < detailGrid.getRowCountMinusOne(); row++) {
            Integer rowKey = detailGrid.getRowId(row);
            int itemId = detailGrid.getDatum(rowKey, itemIdColumn).getInt();
            int rowStyleId = detailGrid.getDatum(rowKey, styleColumn).getInt();
            int quantity = detailGrid.getDatum(rowKey, quantityColumn).getInt();
            // getLineTax gives 0 unless it is overridden.
            int lineTax = getLineTax(rowKey);
            double discount = getLineDiscount(rowKey);
            double cost = getLineCost(rowKey);
            double price = getLinePrice(rowKey);
            double netPrice = getLineNetPrice(rowKey);
            boolean serialized = false;
            int pack = 0;
            // Pack, line, extra and reason come from optional columns and are 0 when the column is
            // null.
            if (packColumn != null) {
                pack = detailGrid.getDatum(rowKey, packColumn).getInt();
            }
            // Cost and net price are read a second time for the line-cost and line-net-price
            // slots.
            double lineCost = getLineCost(rowKey);
            double lineNetPrice = getLineNetPrice(rowKey);
            double discountAmount = 0.0;
            double extra = 0.0;
            // No sale grid has these columns; like pack and line above, a missing one counts 0.
            int returned = returnedColumn == null ? 0 : detailGrid.getDatum(rowKey, returnedColumn).getInt();
            int ordered = orderedColumn == null ? 0 : detailGrid.getDatum(rowKey, orderedColumn).getInt();
            int received = receivedColumn == null ? 0 : detailGrid.getDatum(rowKey, receivedColumn).getInt();
            int lineNumber = 0;
            if (lineColumn != null) {
                lineNumber = detailGrid.getDatum(rowKey, lineColumn).getInt();
            }
            int extraValue = 0;
            if (extraColumn != null) {
                extraValue = detailGrid.getDatum(rowKey, extraColumn).getInt();
            }
            int reason = 0;
            if (reasonColumn != null) {
                reason = detailGrid.getDatum(rowKey, reasonColumn).getInt();
            }
            boolean lineType11 = false;
            if (lineTypeColumn != null) {
                if (detailGrid.getDatum(rowKey, lineTypeColumn).getInt() == 11) {
                    lineType11 = true;
                } else {
                    lineType11 = false;
                }
            }
            // Every line takes the static storeId of the station's store.
            DetailLine detail = new DetailLine(itemId, storeId, rowStyleId, quantity, lineTax, discount, cost, price,
                    netPrice, serialized, pack, lineCost, lineNetPrice, discountAmount, extra, returned, ordered,
                    received, rowKey, lineNumber, reason, lineType11, extraValue);
            // The tax type is set after construction, and is 0 without a tax column.
            int taxType = 0;
            if (taxTypeColumn != null) {
                taxType = detailGrid.getDatum(rowKey, taxTypeColumn).getInt();
            }
            detail.setTaxType(taxType);
            // Lines of the same item are merged under the same grouping rule as addItemByKey.
            if (groupNonSaleItems && !isSale || groupSaleItems && isSale) {
                details.mergeLine(detail);
            } else {
                details.add(detail);
            }
        }
        return details;
    }

    /**
     * Line getters; each is public and can be overridden by a document with other columns.
     */
    public int getLineTax(Integer rowKey) {
        return 0;
    }

    /**
     * Reads discountColumn with no null fallback.
     */
    public double getLineDiscount(Integer rowKey) {
        return detailGrid.getDatum(rowKey, discountColumn).getDouble();
    }

    /**
     * Reads costColumn with no null fallback.
     */
    public double getLineCost(Integer rowKey) {
        return detailGrid.getDatum(rowKey, costColumn).getDouble();
    }

    public double getLinePrice(Integer rowKey) {
        return detailGrid.getDatum(rowKey, priceColumn).getDouble();
    }

    public double getLineNetPrice(Integer rowKey) {
        // A document with no net price column, such as a receipt, gives its price.
        if (netPriceColumn == null) {
            return getLinePrice(rowKey);
        }
        return detailGrid.getDatum(rowKey, netPriceColumn).getDouble();
    }

    /**
     * Gives the next number of the store, station, year and type counter through
     * peekNextSerialNumber, creating the counter when it is missing.
     */
    public long nextTentativeSerial(int year, int storeId, int station, int type) {
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
        // The keys go to the catalog as store, station, year, type; getDefinitiveSerial uses the
        // same order to reach the same counter.
        long serial = serialNumbersCatalog.peekNextSerialNumber(storeId, station, year, type);
        if (serial == 0L) {
            // When no counter exists yet, it is created one below getSerialBase and read again. If
            // that read also gives 0, it is only logged and 0 is returned.
            long base = getSerialBase(year, station, type) - 1L;
            // For example, a getSerialBase of 1000 creates the counter at 999.
            serialNumbersCatalog.addSerialNumber(storeId, station, year, type, base);
            serial = serialNumbersCatalog.peekNextSerialNumber(storeId, station, year, type);
            if (serial == 0L) {
                LatteOut.println("Unable to set initial tentative serial number");
            }
        }
        // Asking for a tentative number drops any reservation.
        serialReserved = false;
        reservedSerial = 0L;
        return serial;
    }

    protected long reserveSerial(int year, int storeId, int station, int type) {
        // Later getDefinitiveSerial calls return this same number until confirmSerial or
        // nextTentativeSerial clears the reservation.
        reservedSerial = getDefinitiveSerial(year, storeId, station, type);
        serialReserved = true;
        return reservedSerial;
    }

    /**
     * Returns the held number while a reservation stands; otherwise it takes the next one through
     * nextSerialNumber, creating the counter from getSerialBase when it is missing.
     */
    protected long getDefinitiveSerial(int year, int storeId, int station, int type) {
        if (serialReserved) {
            return reservedSerial;
        }
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
        // Same key order as nextTentativeSerial.
        long serial = serialNumbersCatalog.nextSerialNumber(storeId, station, year, type);
        if (serial == 0L) {
            long base = getSerialBase(year, station, type) - 1L;
            serialNumbersCatalog.addSerialNumber(storeId, station, year, type, base);
            serial = serialNumbersCatalog.nextSerialNumber(storeId, station, year, type);
            if (serial == 0L) {
                LatteOut.println("Unable to set definitive serial number");
            }
        }
        return serial;
    }

    /**
     * Only ends the reservation; it opens the catalog when needed but makes no call on it.
     */
    public void confirmSerial(int storeId, int station, int year, int type, long serial) {
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
        // The number was already marked used by nextSerialNumber when it was reserved.
        reservedSerial = 0L;
        serialReserved = false;
    }

    /** Takes the next number of the (store, document type, subtype, station) series and marks it used; a missing series starts at firstSerialNumber. */
    public long nextSerialNumber(int store, int documentType, int subtype, int station) {
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
        // This family passes document type, subtype, store and station, in that order.
        long serial = serialNumbersCatalog.nextSerialNumber(documentType, subtype, store, station);
        if (serial == 0L) {
            // For example, a firstSerialNumber of 1 creates the counter at 0.
            serialNumbersCatalog.addSerialNumber(documentType, subtype, store, station,
                    firstSerialNumber(store, subtype, station) - 1L);
            serial = serialNumbersCatalog.nextSerialNumber(documentType, subtype, store, station);
        }
        return serial;
    }

    /** Shows the next number of the same series without marking it used. */
    public long previewSerialNumber(int store, int documentType, int subtype, int station) {
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
        long serial = serialNumbersCatalog.peekNextSerialNumber(documentType, subtype, store, station);
        // A missing series previews as firstSerialNumber and is not created.
        return serial == 0L ? firstSerialNumber(store, subtype, station) : serial;
    }

    /**
     * First number of a series that does not exist yet; documents override it to continue from the
     * numbers already stored in their own table.
     */
    protected long firstSerialNumber(int store, int subtype, int station) {
        return 1L;
    }

    /**
     * Base for the year-keyed counters; it is 0 here, which creates them at -1.
     */
    protected long getSerialBase(int year, int station, int type) {
        return 0L;
    }

    /**
     * Peeks today's number from a counter keyed by year, store, month and day, creating it at 0
     * when it is missing.
     */
    public long getDailySerial(int storeId) {
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
        GregorianCalendar calendar = new GregorianCalendar();
        // Today is taken from the system clock in the default time zone.
        calendar.setTime(new java.util.Date(System.currentTimeMillis()));
        // The month is counted from 0 (hence +1). The catalog's four key slots hold year, store,
        // month and day here, so each day has its own counter starting at 0.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR);
        long serial = serialNumbersCatalog.peekNextSerialNumber(year, storeId, month, day);
        if (serial == 0L) {
            serialNumbersCatalog.addSerialNumber(year, storeId, month, day, 0L);
            serial = serialNumbersCatalog.peekNextSerialNumber(year, storeId, month, day);
            if (serial == 0L) {
                LatteOut.println("Unable to set initial tentative serial number");
            }
        }
        return serial;
    }

    /**
     * Takes today's number through nextSerialNumber from the same day counter that getDailySerial
     * peeks.
     */
    protected long getDailySerialDefinitive(int storeId) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new java.util.Date(System.currentTimeMillis()));
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR);
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
        long serial = serialNumbersCatalog.nextSerialNumber(year, storeId, month, day);
        if (serial == 0L) {
            serialNumbersCatalog.addSerialNumber(year, storeId, month, day, 0L);
            serial = serialNumbersCatalog.nextSerialNumber(year, storeId, month, day);
            if (serial == 0L) {
                LatteOut.println("Unable to set definitive serial number");
            }
        }
        return serial;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getStationNumber() {
        return stationNumber;
    }

    /** Syncs the configured number of stores with the stock table, capped by the licensed count. */
    protected void checkStoreCount() {
        // Runs once per document.
        if (storeCountChecked) {
            return;
        }
        // The constructor drops the general config, so it is loaded again here and kept.
        if (generalConfig == null) {
            generalConfig = new GeneralConfig();
            generalConfig.load();
        }
        Object storesEntry = generalConfig.getEntry("stores.numberOfStores");
        numberOfStores = new Integer(storesEntry.toString());
        // The highest store id in STOCK is taken as the store count.
        String maxStoreQuery = "SELECT MAX(STORES_ID) FROM STOCK";
        String maxStore = new String("0");
        try {
            Statement statement = connection.createStatement();
            if (statement != null) {
                ResultSet results = statement.executeQuery(maxStoreQuery);
                if (results == null) {
                    LatteOut.println("no stock table in Database");
                } else if (results.next()) {
                    maxStore = results.getString(1);
                }
                Object closedResults = null;
            } else {
                new MessageBox(LABundle.getLAString(27)).showMessage();
            }
            statement.close();
            Object closedStatement = null;
        } catch (SQLException ex) {}
        // The highest store id in STOCK, at least 1, is written to the configuration when it
        // differs from the stored count.
        Integer maxStoreValue = new Integer(maxStore.trim());
        int stores = maxStoreValue;
        // A maximum of 0 or below counts as 1 store.
        if (maxStoreValue.intValue() <= 0) {
            stores = 1;
        }
        if (stores != numberOfStores) {
            // The new count is written and saved only when it differs from the configured one.
            generalConfig.setEntry("stores.numberOfStores", new Integer(stores));
            generalConfig.save();
        }
        storeCountChecked = true;
        // numberOfStores is then capped by the count SerialCodec derives from the user's serial.
        int licensedStores = (int) new NumberConverter().str2num(userContext.readSerial());
        // The cap applies to numberOfStores as read at the start; for example 5 read with 3
        // licensed leaves 3.
        if (numberOfStores > licensedStores) {
            numberOfStores = licensedStores;
        }
    }

    /**
     * Both lookups use the document's own connection.
     */
    void openStyleLookup() {
        styleLookup = new StyleLookup(connection, documentType, helpBroker, userContext, currentFormType);
    }

    void openItemLookup() {
        itemLookup = new ItemLookup(connection, documentType, helpBroker, userContext, currentFormType);
    }

    /**
     * Commits the document's connection; a failure is logged and reported as false.
     */
    protected boolean commit() {
        try {
            connection.commit();
            return true;
        } catch (Exception ex) {
            LatteOut.println(" >>+++<<  Commit() Exception x = " + ex);
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Rolls back the document's connection; any failure is reported as false without logging.
     */
    public boolean rollback() {
        try {
            connection.rollback();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /** Accepts quantities within the configured maximum, otherwise asks for confirmation. */
    protected boolean confirmQuantity(int quantity) {
        // With maxQuantity 99, values from -99 to 99 pass silently, while 100 or -100 need
        // confirmation. An answer of 0 accepts.
        if (quantity <= maxQuantity && quantity >= maxQuantity * -1) {
            return true;
        }
        if (new com.qualavan.component.MessageDialog(null, LABundle.getLAString(28), LABundle.getLAString(29), 0,
                -1).getResult() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Opens the stock manager on the document's connection; a failure shows two messages and
     * leaves stockManager unchanged.
     */
    protected void openStockManager() {
        try {
            stockManager = new StockItemForm(connection, documentType, helpBroker, userContext, currentFormType, Color.yellow, false);
            stockManager.refreshRoot();
        } catch (Exception ex) {
            new MessageBox(LABundle.getLAString(30)).showMessage();
            new MessageBox(ex.toString()).showMessage();
        }
    }

    /**
     * Creates the pole display driver named in the station settings and opens it on its port; any
     * failure is logged.
     */
    protected void openPoleDisplay() {
        if (usePoleDisplay) {
            int unused = 0;
            // The driver class is loaded by name and created through its no-argument constructor.
            DriverLoader loader = new DriverLoader();
            try {
                Class driverClass = loader.loadDriverClass(poleDriver);
                if (driverClass != null) {
                    poleDisplay = (AbstractPoleDisplayDriver) driverClass.newInstance();
                }
                Boolean com1 = (Boolean) stationConfig.getEntry("poledisplay.COM1");
                Boolean com2 = (Boolean) stationConfig.getEntry("poledisplay.COM2");
                Boolean usb = (Boolean) stationConfig.getEntry("poledisplay.usb");
                boolean serial;
                // The first port flag set wins, and with none COM1 is used. The port is always
                // treated as serial, and the USB port name is passed along as configured.
                if (com1) {
                    polePort = 1;
                    serial = true;
                } else if (com2) {
                    polePort = 2;
                    serial = true;
                } else {
                    polePort = 1;
                    serial = true;
                }
                // 9600 is checked first, so with both baud flags set 9600 is used.
                Boolean baud9600 = (Boolean) stationConfig.getEntry("poledisplay.BAUD_9600");
                Boolean baud19200 = (Boolean) stationConfig.getEntry("poledisplay.BAUD_19200");
                if (baud9600) {
                    poleBaud = 9600;
                } else if (baud19200) {
                    poleBaud = 19200;
                } else {
                    poleBaud = 9600;
                }
                // The USB port name is passed along with the serial port number and baud.
                poleDisplay.setPort(serial, polePort, poleBaud, poleUsbPort);
                poleDisplay.open();
            } catch (Exception ex) {
                LatteOut.println("Exception opening driver = " + ex);
            }
        }
    }

    /**
     * Creates and opens the cash drawer driver from the station's driver name, port and baud; a
     * failure is only logged.
     */
    protected void openCashDrawer() {
        int port = 0;
        DriverLoader loader = new DriverLoader();
        try {
            cashDrawer = (AbstractCashDrawerDriver) loader.loadDriverClass(cashDrawerDriver).newInstance();
            // A port name other than COM1 to COM4 leaves port 0.
            if (cashDrawerPort.equals("COM1")) {
                port = 1;
            } else if (cashDrawerPort.equals("COM2")) {
                port = 2;
            } else if (cashDrawerPort.equals("COM3")) {
                port = 3;
            } else if (cashDrawerPort.equals("COM4")) {
                port = 4;
            }
            // The drawer is always set to serial mode, with no USB port name.
            cashDrawer.setPort(true, port, cashDrawerBaud, "");
            cashDrawer.open();
        } catch (Exception ex) {
            LatteOut.println("Exception opening driver = " + ex);
        }
    }

    /**
     * Opens a separate report connection from the document's; releaseResources frees it.
     */
    protected void openReportDatabase() {
        try {
            reportConnection = connection.openSeparateConnection("XDD Report");
        } catch (Exception ex) {
            LatteOut.println("Exception opening report database x = " + ex);
        }
    }

    /**
     * Builds the prepack columns with the info and difference columns hidden and without headers.
     */
    protected void buildPrepackColumns(String memoryTable, String keyColumn, boolean purchase, boolean allowDiscount,
            boolean showDiscount, boolean costBased, int maxQuantityDigits) {
        buildPrepackColumnsWithInfo(memoryTable, keyColumn, purchase, allowDiscount, showDiscount, costBased,
                maxQuantityDigits, false, "", "");
    }

    /**
     * Creates the 26 prepack grid columns and stores them in prepackColumns; purchase decides
     * whether price or cost columns show.
     */
    protected void buildPrepackColumnsWithInfo(String memoryTable, String keyColumn, boolean purchase,
            boolean allowDiscount, boolean showDiscount, boolean costBased, int maxQuantityDigits,
            boolean showInfoColumns, String infoHeader, String diffHeader) {
        // costBased and showInfoColumns are kept for the line and total math.
        this.costBased = costBased;
        this.showInfoColumns = showInfoColumns;
        // bindPrepackColumns looks these columns up by table and column name, so those names must
        // stay in step with it.
        FormColumn[] columns = new FormColumn[26];
        // The CODE column belongs to the PREPACKS table rather than to memoryTable.
        columns[0] = new FormColumn("PREPACKS", "CODE", false, 0, 0, true, null, null, null, false, true, false, false,
                FieldType.SHORT_TEXT, "", "", "helpID", null, false, false, 0, null);
        // keyColumn names the document's own key in memoryTable.
        columns[1] = new FormColumn(memoryTable, keyColumn, true, 0, 0, true, new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null);
        columns[2] = new FormColumn(memoryTable, "DLM", false, 0, 0, true, null, null, null, false, false, true, false,
                FieldType.DATE_TIME_FIELD, "", "", "helpID", null, false, false, 0, null);
        columns[3] = new FormColumn(memoryTable, "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null);
        columns[4] = new FormColumn(memoryTable, "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false,
                false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null);
        columns[5] = new FormColumn(memoryTable, "DESTSTORES_ID", false, 0, 0, true, null, null, null, false, false,
                true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, storeListSource, false,
                false, 0, null);
        // SCAN is where keys are typed; DetailRowHandler reads it on insert.
        columns[6] = new FormColumn(memoryTable, "SCAN", true, 0, 0, true, new Integer(0), null, null, false, false,
                true, false, FieldType.SHORT_TEXT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID",
                new Integer(1), true, true, 0, null);
        columns[7] = new FormColumn(memoryTable, "PREPACKS_ID", true, 0, 0, true, new Integer(0), null, null, false,
                true, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(35), LABundle.getLAString(35), "helpID",
                new Integer(1), true, false, 0, null);
        columns[8] = new FormColumn("PREPACKS", "BARCODE", false, 0, 0, false, null, null, null, false, true, false,
                false, FieldType.SHORT_TEXT, LABundle.getLAString(36), LABundle.getLAString(37), "helpID", new Integer(1),
                true, false, 0, null);
        columns[9] = new FormColumn("PREPACKS", "PREPACK", false, 0, 0, false, null, null, null, true, true, false,
                false, FieldType.SHORT_TEXT, LABundle.getLAString(38), LABundle.getLAString(39), "helpID", new Integer(4),
                true, false, 0, null);
        columns[10] = new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false, true, false, false,
                FieldType.SHORT_TEXT, LABundle.getLAString(16), "", "helpID", new Integer(3), true, false, 0, null);
        columns[11] = new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false,
                FieldType.SHORT_TEXT, "", "", "helpID", new Integer(2), false, false, 0, null);
        columns[12] = new FormColumn("SIZERUN", "SIZERUN", false, 0, 0, true, "", null, null, false, false, true,
                false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(2), false, false, 0, null);
        // INFOQTY and DIFQTY show only with showInfoColumns, under the given headers.
        columns[13] = new FormColumn(memoryTable, "INFOQTY", false, 0, 0, true, null, null, null, false, true, false,
                true, FieldType.INTEGER_RANGE, infoHeader, "", "helpID", new Integer(1), showInfoColumns, false, 0, null);
        columns[14] = new FormColumn(memoryTable, "DIFQTY", false, 0, 0, true, null, null, null, false, true, false,
                true, FieldType.INTEGER_RANGE, diffHeader, "", "helpID", new Integer(1), showInfoColumns, false, 0, null);
        // QUANTITY takes maxQuantityDigits, and a flag that is false when boxesAdjust is set.
        columns[15] = new FormColumn(memoryTable, "QUANTITY", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.INTEGER_RANGE, LABundle.getLAString(40), LABundle.getLAString(41), "helpID",
                new Integer(1), true, !boxesAdjust, maxQuantityDigits, null);
        // LISTPRICE shows on non-purchase documents, and PPCOST below shows on purchases.
        columns[16] = new FormColumn(memoryTable, "LISTPRICE", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(42), LABundle.getLAString(119), "helpID",
                new Integer(1), !purchase, false, 0, null);
        columns[17] = new FormColumn(memoryTable, "PPCOST", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(110), LABundle.getLAString(120), "helpID", null,
                purchase, false, 0, null);
        Double zero = new Double(0.0);
        FieldType discountType = FieldType.DOUBLE_ALT;
        String discountTitle = LABundle.getLAString(45);
        String discountTip = LABundle.getLAString(121);
        Integer discountWidth = new Integer(1);
        // The discount column shows when discounts are either shown or allowed.
        boolean discountVisible = showDiscount || allowDiscount;
        columns[18] = new FormColumn(memoryTable, "PPDISC", false, 0, 0, true, zero, null, null, false, false, true,
                false, discountType, discountTitle, discountTip, "helpID", discountWidth, discountVisible,
                showDiscount, 0, null);
        // The VAT percent, extended VAT and extended price-with-VAT columns are hidden and feed
        // the totals.
        columns[19] = new FormColumn(memoryTable, "PPVATP", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false, 0, null);
        columns[20] = new FormColumn(memoryTable, "EXTVAT", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false, false, 0, null);
        columns[21] = new FormColumn(memoryTable, "EXTPRICEVAT", false, 0, 0, true, null, null, null, false, false,
                true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false, false, 0, null);
        FieldType netCostType = FieldType.DOUBLE_FORMAT;
        String netCostTitle = LABundle.getLAString(122);
        String netCostTip = LABundle.getLAString(123);
        // Net cost shows only on purchases with discounts in view, and its flag is set only when
        // discounts are allowed there.
        boolean netCostVisible = purchase && (showDiscount || allowDiscount);
        boolean netCostEditable = purchase && allowDiscount;
        columns[22] = new FormColumn(memoryTable, "PPNETCOST", false, 0, 0, true, null, null, null, false, false, true,
                false, netCostType, netCostTitle, netCostTip, "helpID", null, netCostVisible, netCostEditable, 0,
                null);
        FieldType netPriceType = FieldType.DOUBLE_FORMAT;
        String netPriceTitle = LABundle.getLAString(47);
        String netPriceTip = LABundle.getLAString(124);
        Integer netPriceWidth = new Integer(1);
        // Net price is the non-purchase counterpart, with allowDiscount as its flag.
        boolean netPriceVisible = !purchase && (showDiscount || allowDiscount);
        columns[23] = new FormColumn(memoryTable, "NETPRICE", false, 0, 0, true, null, null, null, false, false, true,
                false, netPriceType, netPriceTitle, netPriceTip, "helpID", netPriceWidth, netPriceVisible,
                allowDiscount, 0, null);
        // EXTPRICE shows on non-purchase documents, and EXTCOST below shows on purchases.
        columns[24] = new FormColumn(memoryTable, "EXTPRICE", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(49), LABundle.getLAString(125), "helpID",
                new Integer(1), !purchase, false, 0, null);
        columns[25] = new FormColumn(memoryTable, "EXTCOST", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(112), LABundle.getLAString(126), "helpID",
                new Integer(1), purchase, false, 0, null);
        prepackColumns = columns;
    }

    /**
     * Finds the prepack columns in prepackGrid by name once the grid exists; referenceColumn names
     * the document's key column.
     */
    protected void bindPrepackColumns(String referenceColumn) {
        ppReferenceColumn = prepackGrid.findColumn(referenceColumn);
        ppCostColumn = prepackGrid.findColumn("PPCOST");
        ppDiffQtyColumn = prepackGrid.findColumn("DIFQTY");
        ppDiscColumn = prepackGrid.findColumn("PPDISC");
        ppExtCostColumn = prepackGrid.findColumn("EXTCOST");
        ppExtPriceColumn = prepackGrid.findColumn("EXTPRICE");
        ppExtPriceVatColumn = prepackGrid.findColumn("EXTPRICEVAT");
        ppExtVatColumn = prepackGrid.findColumn("EXTVAT");
        ppInfoQtyColumn = prepackGrid.findColumn("INFOQTY");
        ppLineColumn = prepackGrid.findColumn("LINE_NO");
        ppListPriceColumn = prepackGrid.findColumn("LISTPRICE");
        ppNetCostColumn = prepackGrid.findColumn("PPNETCOST");
        ppNetPriceColumn = prepackGrid.findColumn("NETPRICE");
        ppIdColumn = prepackGrid.findColumn("PREPACKS_ID");
        ppQuantityColumn = prepackGrid.findColumn("QUANTITY");
        ppScanColumn = prepackGrid.findColumn("SCAN");
        ppStoreColumn = prepackGrid.findColumn("STORES_ID");
        ppDestStoreColumn = prepackGrid.findColumn("DESTSTORES_ID");
        ppVatPercentColumn = prepackGrid.findColumn("PPVATP");
        // Columns from joined tables are found by table and column name.
        ppBarcodeColumn = prepackGrid.findColumnInTable("PREPACKS", "BARCODE");
        ppColorColumn = prepackGrid.findColumnInTable("COLORS", "COLOR");
        ppNameColumn = prepackGrid.findColumnInTable("PREPACKS", "PREPACK");
        ppSizeRunColumn = prepackGrid.findColumnInTable("SIZERUN", "SIZERUN");
        ppStyleColumn = prepackGrid.findColumnInTable("STYLES", "STYLE");
        // Every prepack header keeps its total quantity in PPNUMBARTS.
        totalQuantityField = getField("PPNUMBARTS");
    }

    /** Recomputes the prepack totals, applying the three global discounts to prices or costs. */
    protected void updatePrepackTotals() {
        // Discounts are fractions and compound. A cost of 100 with 0.10, then 0.05, gives 90, then
        // 85.5. Discount 1 reduces prices, or costs when costBased. Discounts 2 and 3 only ever
        // reduce costs, and the VAT totals drop by the same fractions.
        totalQuantityField.setValue(new Integer(prepackGrid.getValue(3, ppQuantityColumn).getInt()));
        // Each total is read as prepackGrid.getValue(3, column), and the price and cost totals are
        // also shown when their fields exist.
        totalValue = prepackGrid.getValue(3, ppExtPriceColumn);
        if (totalPriceField != null) {
            totalPriceField.setValue(totalValue);
        }
        priceTotal = totalValue.getDouble();
        totalValue = prepackGrid.getValue(3, ppExtCostColumn);
        if (totalCostField != null) {
            totalCostField.setValue(totalValue);
        }
        costTotal = totalValue.getDouble();
        totalValue = prepackGrid.getValue(3, ppExtVatColumn);
        costVatTotal = totalValue.getDouble();
        totalValue = prepackGrid.getValue(3, ppExtPriceVatColumn);
        priceVatTotal = totalValue.getDouble();
        if (globalDiscount1Field != null) {
            discount1 = globalDiscount1Field.getDouble();
            if (!costBased) {
                if (priceDiscount1Field != null) {
                    // For example, a price total of 200 with discount 0.1 writes 20 as the
                    // discount and leaves 180, and a VAT total of 32 becomes 28.8.
                    priceDiscount1Field.setDouble2(priceTotal * discount1);
                    priceTotal -= priceTotal * discount1;
                    priceVatTotal -= priceVatTotal * discount1;
                }
            } else if (costDiscount1Field != null) {
                costDiscount1Field.setDouble2(costTotal * discount1);
                costTotal -= costTotal * discount1;
                costVatTotal -= costVatTotal * discount1;
            }
        }
        if (globalDiscount2Field != null) {
            discount2 = globalDiscount2Field.getDouble();
            // Discounts 2 and 3 act only on cost-based documents.
            if (costBased && costDiscount2Field != null) {
                costDiscount2Field.setDouble2(costTotal * discount2);
                costTotal -= costTotal * discount2;
                costVatTotal -= costVatTotal * discount2;
            }
        }
        if (globalDiscount3Field != null) {
            discount3 = globalDiscount3Field.getDouble();
            if (costBased && costDiscount3Field != null) {
                costDiscount3Field.setDouble2(costTotal * discount3);
                costTotal -= costTotal * discount3;
                costVatTotal -= costVatTotal * discount3;
            }
        }
        if (netPriceTotalField != null) {
            netPriceTotalField.setDouble2(priceTotal);
        }
        if (netCostTotalField != null) {
            netCostTotalField.setDouble2(costTotal);
        }
        if (totalCostVatField != null) {
            totalCostVatField.setDouble2(costVatTotal);
        }
        if (totalPriceVatField != null) {
            totalPriceVatField.setDouble2(priceVatTotal);
        }
        if (grandPriceField != null) {
            // The grand totals are the net totals plus VAT.
            grandPriceField.setDouble2(priceTotal + priceVatTotal);
        }
        if (grandCostField != null) {
            grandCostField.setDouble2(costTotal + costVatTotal);
        }
        // The grid's totals are refreshed last, after every field is written.
        prepackGrid.refreshTotals();
    }

    /**
     * Recomputes a prepack row's net, extended and VAT values from its list price or cost, its
     * discount and its quantity.
     */
    protected void updatePrepackLine(Integer rowKey) {
        double unused = 0.0;
        double netPrice;
        // Outside loading, the net values are derived from list price or cost and the discount.
        // While loading, the stored net values are kept. Example: list 20 with discount 0.25 gives
        // net 15, quantity 4 gives an extended 60, and VAT 0.16 gives 9.6.
        if (!loadingPrepacks) {
            netPrice = prepackGrid.getDatum(rowKey, ppListPriceColumn).getDouble();
            if (!costBased) {
                netPrice -= netPrice * prepackGrid.getDatum(rowKey, ppDiscColumn).getDouble();
            }
            prepackGrid.setValue(rowKey, ppNetPriceColumn, netPrice, false, false);
        } else {
            netPrice = prepackGrid.getDatum(rowKey, ppNetPriceColumn).getDouble();
        }
        double extPrice = netPrice * prepackGrid.getDatum(rowKey, ppQuantityColumn).getInt();
        prepackGrid.setValue(rowKey, ppExtPriceColumn, extPrice, false, false);
        // ExtVat follows the price, or the cost when costBased. ExtPriceVat always follows the
        // price.
        if (!costBased) {
            prepackGrid.setValue(rowKey, ppExtVatColumn, extPrice * prepackGrid.getDatum(rowKey, ppVatPercentColumn)
                    .getDouble(), false, false);
        }
        double extPriceVat = extPrice * prepackGrid.getDatum(rowKey, ppVatPercentColumn).getDouble();
        prepackGrid.setValue(rowKey, ppExtPriceVatColumn, extPriceVat, false, false);
        double netCost;
        if (!loadingPrepacks) {
            netCost = prepackGrid.getDatum(rowKey, ppCostColumn).getDouble();
            if (costBased) {
                netCost -= netCost * prepackGrid.getDatum(rowKey, ppDiscColumn).getDouble();
            }
            prepackGrid.setValue(rowKey, ppNetCostColumn, netCost, false, false);
        } else {
            netCost = prepackGrid.getDatum(rowKey, ppNetCostColumn).getDouble();
        }
        double extCost = netCost * prepackGrid.getDatum(rowKey, ppQuantityColumn).getInt();
        prepackGrid.setValue(rowKey, ppExtCostColumn, extCost, false, false);
        // For example, cost-based: a cost of 40 with discount 0.1 gives net 36, quantity 3 gives
        // 108, and VAT 0.16 gives 17.28.
        if (costBased) {
            prepackGrid.setValue(rowKey, ppExtVatColumn, extCost * prepackGrid.getDatum(rowKey, ppVatPercentColumn)
                    .getDouble(), false, false);
        }
        if (showInfoColumns) {
            // The difference is quantity minus info quantity, e.g. 7 - 10 = -3.
            prepackGrid.setValue(rowKey, ppDiffQtyColumn, prepackGrid.getDatum(rowKey, ppQuantityColumn).getInt()
                    - prepackGrid.getDatum(rowKey, ppInfoQtyColumn).getInt(), false, false);
        }
    }

    /** Expands each prepack row into its items, spreading prices and costs evenly. */
    protected void explodePrepacks() {
        Object unusedA = null;
        Object unusedB = null;
        int unusedCount = 0;
        double unusedCost = 0.0;
        double unusedTax = 0.0;
        double unusedDiscount = 0.0;
        double unusedPrice = 0.0;
        // Stays true while every prepack is applied.
        explodingPrepacks = true;
        // Each prepack's prices and costs are spread evenly over its items. A pack netting 60 with
        // 6 items gives 10 per item, and the lines are then multiplied by the prepack quantity.
        for (int row = 0; row < prepackGrid.getRowCountMinusOne(); row++) {
            Integer rowKey = prepackGrid.getRowId(row);
            // getItemById gives the items of the row's prepack.
            DetailList details = toDetails(prePacksCatalog.getItemById(prepackGrid.getDatum(rowKey, ppIdColumn).getInt()));
            int itemCount = details.itemCount();
            double listPrice = prepackGrid.getDatum(rowKey, ppListPriceColumn).getDouble();
            double netPrice = prepackGrid.getDatum(rowKey, ppNetPriceColumn).getDouble();
            double cost = prepackGrid.getDatum(rowKey, ppCostColumn).getDouble();
            double netCost = prepackGrid.getDatum(rowKey, ppNetCostColumn).getDouble();
            double itemListPrice = listPrice / itemCount;
            double itemNetPrice = netPrice / itemCount;
            // Cost and net cost are divided the same way as the prices.
            details.setCosts(cost / itemCount, netCost / itemCount);
            details.setPrices(itemListPrice, itemNetPrice);
            details.multiplyBy(prepackGrid.getDatum(rowKey, ppQuantityColumn).getInt());
            // applyDetails refreshes the grid once for each prepack.
            applyDetails(details);
        }
        explodingPrepacks = false;
    }

    /**
     * Reference stored in each new prepack row; null here.
     */
    protected Value getDocumentReference() {
        return null;
    }

    /**
     * Posts the prepacks with negated quantities and writes the negated quantities back into the
     * grid.
     */
    protected boolean postPrepacksNegativeRecorded(int storeId, int type, long documentId, int transactionNumber) {
        return postPrepackStock(storeId, type, documentId, transactionNumber, true, true);
    }

    /**
     * Posts negated quantities without changing the grid.
     */
    protected boolean postPrepacksNegative(int storeId, int type, long documentId, int transactionNumber) {
        return postPrepackStock(storeId, type, documentId, transactionNumber, true, false);
    }

    /**
     * Posts the quantities as they stand.
     */
    protected boolean postPrepacks(int storeId, int type, long documentId, int transactionNumber) {
        return postPrepackStock(storeId, type, documentId, transactionNumber, false, false);
    }

    /**
     * Posts each prepack row's quantity to stock through the prepack catalog, stopping at the
     * first row posted short.
     */
    protected boolean postPrepackStock(int storeId, int type, long documentId, int transactionNumber,
            boolean negate, boolean record) {
        boolean posted = true;
        // Returns false at once when the store does not use prepacks.
        if (!usesPrepacks) {
            return false;
        }
        Object unusedA = null;
        int unusedB = 0;
        int unusedC = 0;
        int unusedD = 0;
        Object unusedE = null;
        for (int row = 0; row < prepackGrid.getRowCountMinusOne(); row++) {
            Integer rowKey = prepackGrid.getRowId(row);
            int quantity = prepackGrid.getDatum(rowKey, ppQuantityColumn).getInt();
            // negate flips the sign, and record also writes the flipped quantity back into the
            // grid.
            if (negate) {
                quantity *= -1;
            }
            if (record) {
                prepackGrid.setValue(rowKey, ppQuantityColumn, new Integer(quantity), false, true);
            }
            // The row's line number goes with each post.
            int line = prepackGrid.getDatum(rowKey, ppLineColumn).getInt();
            Permissions savedPermissions = prePacksCatalog.getPermissions();
            // Posting runs under the document's permissions, and the catalog's own permissions are
            // put back afterwards.
            prePacksCatalog.setPermissions(permissions);
            // changeStock returns the quantity it posted, for example -3 when -5 was asked, which
            // ends the loop with false.
            int postedQuantity = prePacksCatalog.changeStock(storeId, prepackGrid.getDatum(rowKey, ppIdColumn).getInt(),
                    quantity, type, documentId, transactionNumber, line);
            prePacksCatalog.setPermissions(savedPermissions);
            // Stops at the first row posted short. Rows already posted are not undone here.
            if (postedQuantity != quantity) {
                posted = false;
                break;
            }
        }
        return posted;
    }

    /**
     * Opens the packages catalog on the document's connection; on failure it stays null and
     * findItemId skips packages.
     */
    private void openPackages() {
        try {
            packagesCatalog = new com.teldelix.trans.Packages.m.PackageTransaction(connection, documentType,
                    helpBroker, userContext, currentFormType, Color.yellow, permissions);
            packagesCatalog.setAttached(false);
            packagesCatalog.refreshRoot();
        } catch (Exception ex) {
            LatteOut.println("14 Exception opening DoPackages.." + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Opens the prepack catalog, turns off editing, and takes its data set for the search dialog.
     */
    private void openPrePacks() {
        try {
            prePacksCatalog = new com.teldelix.cats.PrePacks.m.PrePackCatalog(connection, documentType,
                    helpBroker, userContext, currentFormType, Color.yellow, permissions);
        } catch (Exception ex) {
            LatteOut.println("Exception opening PrePacks..");
        }
        prePacksCatalog.refreshRoot();
        prePacksCatalog.setEditingState(false);
        prepackQuery = prePacksCatalog.getDataSet();
    }

    /** Resolves a prepack key; when grouping applies, an existing row of the same prepack is incremented. */
    protected long addPrepackByKey(Object key) {
        int unusedAdd = 1;
        long unusedId = 0L;
        if (key == null) {
            return 0L;
        }
        if (prePacksCatalog == null) {
            openPrePacks();
        }
        // resolveItemKey gives 0 for an unknown key, which is reported like a missing item.
        long prepackId = prePacksCatalog.resolveItemKey(key.toString());
        if (prepackId == 0L) {
            reportNotFound(key);
            return 0L;
        }
        // Uses the same grouping rule as addItemByKey. Returns the prepack id for a new row, and 0
        // when merged or not found.
        if (!groupNonSaleItems && !isSale || !groupSaleItems && isSale) {
            return prepackId;
        }
        int unusedMatches = 0;
        itemFound = false;
        int unusedFound = 0;
        int row = 0;
        while (row < prepackGrid.getRowCountMinusOne()) {
            Integer rowKey = prepackGrid.getRowId(row);
            // Ids are compared as longs.
            if (prepackGrid.getDatum(rowKey, ppIdColumn).getLong() != prepackId) {
                row++;
                continue;
            }
            itemFound = true;
            int quantity = prepackGrid.getDatum(rowKey, ppQuantityColumn).getInt();
            if (!presetQuantity) {
                prepackGrid.setValue(rowKey, ppQuantityColumn, new Integer(quantity + 1), false, false);
            } else {
                // A merge adds currentQuantity, while a new row takes prepackQuantity in
                // beforeInsert.
                prepackGrid.setValue(rowKey, ppQuantityColumn, new Integer(quantity + currentQuantity), false, false);
            }
            // The merged row's line values are recomputed before the totals.
            updatePrepackLine(rowKey);
            break;
        }
        if (!itemFound) {
            addingItem = false;
            return prepackId;
        }
        prepackGrid.selectRow(prepackGrid.getRowId(row));
        updatePrepackTotals();
        addingItem = false;
        return 0L;
    }

    /**
     * Copies the current prepack line and header into the last* fields: ids and quantities as
     * text, amounts as numbers.
     */
    protected void snapshotPrepackLine() {
        // Each column's current value is read, so a line must be current when this runs.
        lastPrepackId = ppIdColumn.getString();
        lastScan = ppScanColumn.getString();
        lastReference = ppReferenceColumn.getString();
        lastLine = ppLineColumn.getString();
        lastStore = ppStoreColumn.getString();
        lastListPrice = ppListPriceColumn.getDouble();
        lastCost = ppCostColumn.getDouble();
        lastNetPrice = ppNetPriceColumn.getDouble();
        // With negateTotals, quantities and amounts are captured with their sign flipped.
        if (!negateTotals) {
            lastQuantity = ppQuantityColumn.getString();
            lastExtCost = ppExtCostColumn.getDouble();
            lastExtPrice = ppExtPriceColumn.getDouble();
        } else {
            lastQuantity = new Integer(ppQuantityColumn.getInt() * -1).toString();
            lastExtCost = ppExtCostColumn.getDouble() * -1.0;
            lastExtPrice = ppExtPriceColumn.getDouble() * -1.0;
        }
        lastBarcode = ppBarcodeColumn.getString();
        lastPrepackName = ppNameColumn.getString();
        lastStyle = ppStyleColumn.getString();
        lastColor = ppColorColumn.getString();
        lastSizeRun = ppSizeRunColumn.getString();
        if (!negateTotals) {
            lastTotalQuantity = totalQuantityField.getString();
            lastGrandPrice = grandPriceField.getDouble();
            lastGrandCost = grandCostField.getDouble();
        } else {
            lastTotalQuantity = new Integer(totalQuantityField.getInt() * -1).toString();
            lastGrandPrice = grandPriceField.getDouble() * -1.0;
            lastGrandCost = grandCostField.getDouble() * -1.0;
        }
    }

    /**
     * Loads stored prepack lines back into the grid, each through the scan column with its stored
     * quantities and prices.
     */
    public void loadPrepackLines(PrepackLineList lines) {
        // loadingPrepackList covers the whole list, while loadingPrepacks is set for each line.
        loadingPrepackList = true;
        for (int line = 0; line < lines.size(); line++) {
            currentKey = new Integer(((PrepackLine) lines.elementAt(line)).getPrepackId()).toString();
            prepackQuantity = ((PrepackLine) lines.elementAt(line)).getLineQuantity();
            // The info quantity becomes prepackDiffQuantity, which beforeInsert writes to the
            // difference column.
            prepackDiffQuantity = ((PrepackLine) lines.elementAt(line)).getInfoQuantity();
            prepackListPrice = ((PrepackLine) lines.elementAt(line)).getLineListPrice();
            prepackNetPrice = ((PrepackLine) lines.elementAt(line)).getLineNetPrice();
            prepackCost = ((PrepackLine) lines.elementAt(line)).getLineCost();
            prepackNetCost = ((PrepackLine) lines.elementAt(line)).getLineNetCost();
            try {
                if (prepackQuantity != 0 || prepackDiffQuantity != 0) {
                    // Lines with zero quantity and zero info quantity are skipped. loadingPrepacks
                    // makes beforeInsert take the stored prices instead of catalog ones.
                    loadingPrepacks = true;
                    presetQuantity = true;
                    prepackGrid.setDatumValue(ppScanColumn, currentKey.toString());
                    presetQuantity = false;
                    loadingPrepacks = false;
                }
            } catch (Exception ex) {
                LatteOut.println("3 - Exception in RefreshDetails(...): " + ex);
                ex.printStackTrace();
            }
        }
        presetQuantity = false;
        loadingPrepackList = false;
    }

    /** Adds one prepack row per entry of a prepack catalog list, each with its quantity. */
    public void refreshFromList(com.teldelix.tools.PrePackList prepacks) {
        for (int i = 0; i < prepacks.size(); i++) {
            com.teldelix.tools.PrePackItem item = (com.teldelix.tools.PrePackItem) prepacks.elementAt(i);
            // Each entry goes through addPrepack with its own quantity.
            addPrepack(new Long(item.getPrePackID()), item.getQuantity());
        }
    }

    /**
     * Adds one prepack id with a quantity that beforeInsert gives to the new row.
     */
    public void addPrepack(Long prepackKey, int prepackQuantity) {
        presetQuantity = true;
        this.prepackQuantity = prepackQuantity;
        prepackGrid.setDatumValue(ppScanColumn, prepackKey.toString());
        presetQuantity = false;
    }

    protected void openLookupDatabase() {
        try {
            // Each document has its own read-only child connection, closed in releaseResources.
            lookupConnection = connection.openSeparateConnection("XDD Lookup" + formCounter);
            // Read-only is set on the underlying JDBC connection.
            lookupConnection.getConnection().setReadOnly(true);
        } catch (Exception ex) {
            LatteOut.println("staticAutoLookupDatabase  x = " + ex);
        }
    }

    protected void openStaticLookupDatabase() {
        try {
            // A single static read-only child of the connection of the document that opened it
            // first. It is shared by all documents, and releaseResources does not close it.
            staticLookupConnection = connection.openSeparateConnection("XDD StaticAutoLook");
            staticLookupConnection.getConnection().setReadOnly(true);
        } catch (Exception ex) {
            LatteOut.println("staticAutoLookupDatabase  x = " + ex);
        }
    }

    /**
     * Takes the next permit number for a store and type; a null result shows a message and drops
     * the catalog.
     */
    protected SerialInfo getStorePermit(int storeId, int type) {
        ensureStorePermits();
        SerialInfo permit = storePermitsCatalog.nextSerialNumber(type, storeId);
        // With no permit, a message is shown and the catalog is dropped, so the next call opens a
        // fresh one.
        if (permit == null) {
            new MessageBox(LABundle.getLAString(118)).showMessage();
            storePermitsCatalog.closeForm();
            storePermitsCatalog = null;
        }
        return permit;
    }

    /**
     * Same, through reserveSerialNumber.
     */
    protected SerialInfo getStorePermitForUpdate(int storeId, int type) {
        ensureStorePermits();
        SerialInfo permit = storePermitsCatalog.reserveSerialNumber(type, storeId);
        if (permit == null) {
            new MessageBox(LABundle.getLAString(118)).showMessage();
            storePermitsCatalog.closeForm();
            storePermitsCatalog = null;
        }
        return permit;
    }

    /**
     * Opens the shared permit catalog when it is absent or expired.
     */
    void ensureStorePermits() {
        if (storePermitsCatalog == null) {
            // The shared catalog is reopened once it reports expired. Turning autoClose off keeps
            // it open between calls.
            openStorePermits();
            storePermitsCatalog.setEditingState(false);
        } else if (storePermitsCatalog.isExpired()) {
            storePermitsCatalog.closeForm();
            storePermitsCatalog = null;
            openStorePermits();
            storePermitsCatalog.setEditingState(false);
        }
    }

    /**
     * Built on the static lookup connection, which is opened here when needed.
     */
    void openStorePermits() {
        if (staticLookupConnection == null) {
            openStaticLookupDatabase();
        }
        try {
            storePermitsCatalog = new com.teldelix.cats.StorePermits.m.StorePermitForm(
                    staticLookupConnection, documentType, helpBroker, userContext, currentFormType, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception opening store permits..");
        }
        storePermitsCatalog.setAttached(false);
        storePermitsCatalog.refreshRoot();
    }

    /**
     * Hook that returns 0 here, whatever the documentType field holds.
     */
    protected int getDocumentType() {
        return 0;
    }

    /**
     * Looks up a promotion by coupon code in the shared promotions catalog.
     */
    public int getClientPromotion(String clientCode) {
        if (promotionsCatalog == null) {
            openPromotions();
        }
        return promotionsCatalog.lookupByCouponCode(clientCode);
    }

    /**
     * Returns the sales document with promotion discounts worked out by the promotions catalog.
     */
    public SalesDocument applyPromotions(SalesDocument promotions) {
        if (promotionsCatalog == null) {
            openPromotions();
        }
        return promotionsCatalog.calculateDiscount(promotions);
    }

    /**
     * Built on the static lookup connection, which every constructor opens when it is still null.
     */
    protected void openPromotions() {
        try {
            promotionsCatalog = new com.teldelix.cats.Promotions.m.PromotionForm(staticLookupConnection,
                    documentType, helpBroker, userContext, currentFormType, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception opening promotionsCat..");
        }
        promotionsCatalog.setAttached(false);
        promotionsCatalog.refreshRoot();
    }

    protected String getReference() {
        return referenceField.getString();
    }

    /**
     * Writes global discount 1 only; the totals change on the next updatePrepackTotals.
     */
    public void setGlobalDiscount(double discount) {
        globalDiscount1Field.setDouble2(discount);
    }

    /**
     * Sends the document's lines to label printing: items through the inventory catalog, prepacks
     * through the prepack catalog.
     */
    public void processDetails() {
        if (inventoryItems == null) {
            openInventoryItems();
        }
        if (!prepackDocument) {
            // getDetails feeds toItems, which merges the quantities per item.
            inventoryItems.printLabels(toItems(getDetails()));
        } else {
            if (prePacksCatalog == null) {
                openPrePacks();
            }
            prePacksCatalog.processSelectedItems(toPrePacks(getPrepackLines()), true);
        }
    }

    /** The item lines of a catalog item list as document detail lines with their costs, or null for no list. */
    protected DetailList toDetails(com.teldelix.tools.ItemsVector items) {
        if (items == null) {
            return null;
        }
        DetailList details = new DetailList();
        for (int i = 0; i < items.size(); i++) {
            com.teldelix.tools.ItemLine line = items.itemAt(i);
            // addStyleLine adds the line with its style, and the costs are then set on that last
            // line.
            details.addStyleLine(line.getItemId(), line.getStoreId(), line.getStylesId(), line.getQuantity(), false);
            ((DetailLine) details.lastElement()).setUnitCost(line.getCost());
            ((DetailLine) details.lastElement()).setNetCost(line.getNetCost());
        }
        return details;
    }

    /**
     * The document detail lines as a catalog item list; each line keeps its tax (taxTypeColumn) and
     * VAT percent (vatPercentColumn, read from the line's grid row), which the sales document's tax
     * list is made of.
     */
    protected com.teldelix.tools.ItemsVector toItems(DetailList details) {
        com.teldelix.tools.ItemsVector items = new com.teldelix.tools.ItemsVector();
        for (int i = 0; i < details.size(); i++) {
            DetailLine line = (DetailLine) details.elementAt(i);
            // The VAT percent is read from the grid row the line came from, through its row key.
            double vatPercent = vatPercentColumn == null ? 0.0 : detailGrid.getDatum(line.getRowKey(), vatPercentColumn).getDouble();
            items.mergeQuantity(new com.teldelix.tools.ItemLine(line.getItemId(), line.getStoreId(), 0,
                    line.getQuantity(), 0, line.getPrice(), line.getNetPrice(), 0.0, 0.0, false,
                    line.getTaxType(), line.getNetPrice(), 0.0, 0.0, vatPercent));
        }
        return items;
    }

    /** The document prepack lines as a prepack catalog list. */
    com.teldelix.tools.PrePackList toPrePacks(PrepackLineList lines) {
        com.teldelix.tools.PrePackList list = new com.teldelix.tools.PrePackList();
        for (int i = 0; i < lines.size(); i++) {
            PrepackLine line = (PrepackLine) lines.elementAt(i);
            list.addPrePack(new com.teldelix.tools.PrePackItem(line.getPrepackId(), line.getLineQuantity()));
        }
        return list;
    }

    /**
     * Builds one PrepackLine per prepack row with its quantities, prices and costs.
     */
    public PrepackLineList getPrepackLines() {
        PrepackLineList lines = new PrepackLineList();
        int unusedId = 0;
        int unusedQuantity = 0;
        int unusedInfo = 0;
        double unusedListPrice = 0.0;
        double unusedNetPrice = 0.0;
        double unusedCost = 0.0;
        double unusedNetCost = 0.0;
        Object unusedReason = null;
        for (int row = 0; row < prepackGrid.getRowCountMinusOne(); row++) {
            Integer rowKey = prepackGrid.getRowId(row);
            int prepackId = prepackGrid.getDatum(rowKey, ppIdColumn).getInt();
            int quantity = prepackGrid.getDatum(rowKey, ppQuantityColumn).getInt();
            int infoQuantity = prepackGrid.getDatum(rowKey, ppInfoQtyColumn).getInt();
            double listPrice = prepackGrid.getDatum(rowKey, ppListPriceColumn).getDouble();
            double netPrice = prepackGrid.getDatum(rowKey, ppNetPriceColumn).getDouble();
            double cost = prepackGrid.getDatum(rowKey, ppCostColumn).getDouble();
            double netCost = prepackGrid.getDatum(rowKey, ppNetCostColumn).getDouble();
            lines.append(new PrepackLine(prepackId, quantity, infoQuantity, listPrice, netPrice, cost, netCost));
        }
        return lines;
    }

    public boolean usesPrepacks() {
        return usesPrepacks;
    }

    /**
     * Must be set before onAction4 to get the per-store matrix, which also needs stockDetails.
     */
    public void setStockByStore(boolean stockByStore) {
        this.stockByStore = stockByStore;
    }

    /**
     * Gives 0 here.
     */
    public long getDocumentId() {
        return 0L;
    }

    /**
     * Opens the inventory items catalog for search and labels, with editing off and its data set
     * kept as itemsQuery.
     */
    void openInventoryItems() {
        try {
            inventoryItems = new com.teldelix.cats.Items.m.ItemForm(connection, documentType, helpBroker,
                    userContext, currentFormType, colorsConfig.getColor("itemscatalogs.Items"), permissions, true,
                    true);
        } catch (Exception ex) {
            LatteOut.println("XmartDoDoc Exception opening items..");
            LatteOut.println("ex = " + ex);
            ex.printStackTrace();
        }
        inventoryItems.refreshRoot();
        inventoryItems.setEditingState(false);
        itemsQuery = inventoryItems.getDataSet();
    }

    /**
     * Counts rows up to getRowCountMinusOne, the same range the row loops use.
     */
    public int getRowCount() {
        return detailGrid.getRowCountMinusOne();
    }

    /**
     * Prints or previews, with the report title from the user context.
     */
    public void printReport(Report report, String order, String pageTitle, String fromDate, String toDate,
            String otherDate, boolean preview) {
        printReportFull(report, order, pageTitle, getReportTitle(), getFooterText(), fromDate, toDate, otherDate,
                preview);
    }

    public void printReportWithPaper(Report report, String order, String pageTitle, String paperSize,
            String fromDate, String toDate, String otherDate, boolean preview) {
        printReportFull(report, order, pageTitle, getReportTitle(), paperSize, fromDate, toDate, otherDate, preview);
    }

    /**
     * One ReportController per document is created on first use and reused, then given the report
     * to preview or print.
     */
    public void printReportFull(Report report, String order, String pageTitle, String documentName,
            String paperSize, String fromDate, String toDate, String otherDate, boolean preview) {
        if (reportPrinter == null) {
            reportPrinter = new com.qualavan.report.ReportController();
        }
        reportPrinter.setReport(report);
        if (preview) {
            reportPrinter.preview();
        } else {
            reportPrinter.print();
        }
    }

    /**
     * Mails a report from sender to recipient through a ReportEmailer built on first use, as page
     * images or HTML after the general config (emailMode).
     */
    public int emailReport(Report report, String rootDirectory, String filename, String sender, String recipient,
            String subject, String message, String author, boolean previewFirst) {
        // The emailer is created on first use and kept.
        if (reportEmailer == null) {
            reportEmailer = new com.qualavan.emailreports.ReportEmailer();
        }
        return reportEmailer.sendReport(report, rootDirectory, filename, sender, recipient, subject, message, author,
                previewFirst, emailMode);
    }

    /**
     * Both the company name and the report title come from the user context.
     */
    public String getCompanyName() {
        return userContext.getEncodedCode();
    }

    public String getReportTitle() {
        return userContext.getEncodedName();
    }

    public String getSubtitle() {
        return "";
    }

    public String getFooterText() {
        return "";
    }

    public String getExtraHeader() {
        return "";
    }

    public String getExtraFooter() {
        return "";
    }

    /**
     * statusField must be set; the destination and origin setters skip a null field.
     */
    public void setStatusState(int state) {
        statusField.setInt2(state);
    }

    public void setDestStoreState(int state) {
        if (destStoreField != null) {
            destStoreField.setInt2(state);
        }
    }

    public void setOriginState(int state) {
        if (originField != null) {
            originField.setInt2(state);
        }
    }

    public void setFlagState(int state) {
        flagField.setInt2(state);
    }

    public int getFlagState() {
        return flagField.getInt();
    }

    /**
     * Builds the shared serial numbers catalog on the static lookup connection.
     */
    public void openSerialNumbers() {
        try {
            serialNumbersCatalog = new com.teldelix.cats.serialnumbers.SerialNumberForm(staticLookupConnection,
                    documentType, helpBroker, userContext, currentFormType, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception opening serial numbers..");
        }
        serialNumbersCatalog.setAttached(false);
        serialNumbersCatalog.refreshRoot();
    }

    /**
     * Releases the document's own connections and client catalog before a reload.
     */
    @Override
    public void beforeReload() {
        releaseResources();
    }

    /**
     * Each resource is set to null after release, so a second call does nothing.
     */
    public void releaseResources() {
        // Only per-document connections and catalogs are closed. The static ones stay for other
        // documents.
        if (reportConnection != null) {
            reportConnection.freeConnection2();
            reportConnection = null;
        }
        if (clientCatalog != null) {
            clientCatalog.closeForm();
            clientCatalog = null;
        }
        if (lookupConnection != null) {
            lookupConnection.freeConnection2();
            lookupConnection = null;
        }
    }

    /** Fills a new prepack row from the scanned key and keeps the totals current. */
    public class DetailRowHandler extends com.qualavan.db.event.QueryListenerAdapter {
        /**
         * Details of the prepack last looked up on insert, kept for its VAT, list price and cost.
         */
        DetailList prepackDetails = null;

        @Override
        protected boolean beforeInsert(Integer rowKey) {
            // The typed key is read with getObject2 and resolved or merged by addPrepackByKey.
            Object key = prepackGrid.getDatum(rowKey, ppScanColumn).getObject2();
            long prepackId;
            // Returning false cancels the insert. This happens when the scan was merged into an
            // existing row or not found.
            if ((prepackId = addPrepackByKey(key)) == 0L) {
                return false;
            }
            // The scanned key, prepack id, document reference and store are filled in first.
            prepackGrid.setValue(rowKey, ppScanColumn, key, false, false);
            prepackGrid.setValue(rowKey, ppIdColumn, new Long(prepackId), false, false);
            prepackGrid.setValue(rowKey, ppReferenceColumn, getDocumentReference(), false, false);
            // Every prepack row gets the station's default store.
            prepackGrid.setValue(rowKey, ppStoreColumn, TransactionDocument.defaultStoreId, false, false);
            if (destStoreField != null) {
                prepackGrid.setValue(rowKey, ppDestStoreColumn, destStoreField.getValue(), false, false);
            }
            // Line numbers follow the grid's summary of the line column plus one.
            Value lineNumber = prepackGrid.getValue(2, ppLineColumn);
            lineNumber.setInt(lineNumber.getInt() + 1);
            prepackGrid.setValue(rowKey, ppLineColumn, lineNumber, false, false);
            if (prePacksCatalog == null) {
                openPrePacks();
            }
            prepackDetails = prePacksCatalog.getPrepackDetails(prepackId);
            if (prepackDetails != null) {
                // The VAT percent is taken from the details whether or not a line is being loaded.
                prepackGrid.setValue(rowKey, ppVatPercentColumn, prepackDetails.getVatPercent(), false, false);
            } else {
                LatteOut.println("*** Prepack has no items!!!! PrePackID = " + prepackId);
            }
            if (!loadingPrepacks) {
                if (prepackDetails != null) {
                    // New lines take list price and cost from the catalog; net cost starts equal
                    // to cost, and updatePrepackLine applies the discount.
                    prepackGrid.setValue(rowKey, ppListPriceColumn, new Double(prepackDetails.getListPrice()), false,
                            false);
                    prepackGrid.setValue(rowKey, ppCostColumn, new Double(prepackDetails.getCost()), false, false);
                    prepackGrid.setValue(rowKey, ppNetCostColumn, new Double(prepackDetails.getCost()), false, false);
                }
                if (!presetQuantity) {
                    // A typed scan gives quantity 1, and batch adds give prepackQuantity.
                    prepackGrid.setValue(rowKey, ppQuantityColumn, 1, false, false);
                } else {
                    prepackGrid.setValue(rowKey, ppQuantityColumn, prepackQuantity, false, false);
                }
            } else {
                // The loaded line quantity goes to info, the stored info quantity becomes the
                // difference, and the quantity is what remains: line 10 with info 3 gives quantity
                // 7.
                prepackGrid.setValue(rowKey, ppInfoQtyColumn, prepackQuantity, false, false);
                prepackGrid.setValue(rowKey, ppDiffQtyColumn, prepackDiffQuantity, false, false);
                prepackGrid.setValue(rowKey, ppQuantityColumn, prepackQuantity - prepackDiffQuantity, false, false);
                prepackGrid.setValue(rowKey, ppListPriceColumn, prepackListPrice, false, false);
                prepackGrid.setValue(rowKey, ppNetPriceColumn, prepackNetPrice, false, false);
                if (!costBased) {
                    // The discount is recovered from the stored prices: list 20 with net 15 gives
                    // 0.25.
                    prepackGrid.setValue(rowKey, ppDiscColumn, (prepackListPrice - prepackNetPrice) / prepackListPrice,
                            false, false);
                }
                // For example, cost-based: a cost of 40 and a net cost of 36 recover a discount of
                // 0.1.
                prepackGrid.setValue(rowKey, ppCostColumn, prepackCost, false, false);
                prepackGrid.setValue(rowKey, ppNetCostColumn, prepackNetCost, false, false);
                if (costBased) {
                    prepackGrid.setValue(rowKey, ppDiscColumn, (prepackCost - prepackNetCost) / prepackCost, false,
                            false);
                }
            }
            // The line is recomputed before the totals, so the totals include it.
            updatePrepackLine(rowKey);
            updatePrepackTotals();
            return true;
        }

        @Override
        protected boolean beforeUpdate(Integer rowKey) {
            // Every row edit recomputes that line and the totals and lets the update go ahead.
            updatePrepackLine(rowKey);
            updatePrepackTotals();
            return true;
        }

        @Override
        protected void onReset() {
            // Skipped while presetQuantity is set during batch adds.
            if (!presetQuantity) {
                updatePrepackTotals();
            }
        }
    }
}
