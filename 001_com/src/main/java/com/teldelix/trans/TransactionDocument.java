package com.teldelix.trans;

import com.qualavan.db.DataQuery;
import com.qualavan.db.Parameter;
import com.qualavan.drivers.AbstractCashDrawerDriver;
import com.qualavan.drivers.AbstractPoleDisplayDriver;
import com.qualavan.forms.ReportForm;
import com.qualavan.forms.DataGrid;
import com.qualavan.forms.FormPanel;
import com.qualavan.forms.GridColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.gridPlus.view.GridDialog;
import com.qualavan.ptComm.RetailPtTerminal;
import com.qualavan.ptComm.TricoderTerminal;
import com.qualavan.report.model.Report;
import com.qualavan.security.Permissions;
import com.qualavan.util.DriverLoader;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageBox;
import com.qualavan.component.SortableTable;
import com.qualavan.util.Value;
import com.qualavan.util.WindowUtil;
import com.licensing.NumberConverter;
import com.teldelix.config.ARConfig;
import com.teldelix.config.ColorsConfig;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.StationConfig;
import com.teldelix.config.StoreConfig;
import com.teldelix.config.UserContext;
import com.teldelix.tools.DetailLine;
import com.teldelix.tools.DetailList;
import com.teldelix.tools.ItemLookup;
import com.teldelix.tools.PrepackLine;
import com.teldelix.tools.PrepackLineList;
import com.teldelix.tools.PromotionList;
import com.teldelix.tools.ScannerImport;
import com.teldelix.tools.StockManager;
import com.teldelix.tools.StorePermit;
import com.teldelix.tools.StyleLookup;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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
  protected java.awt.Insets storeListSource = new java.awt.Insets(2, 2, 2, 2);

    protected FormPanel lastPanel = null;
    protected DataGrid detailGrid;
    protected DataGrid prepackGrid;
    protected GridColumn styleColumn;
    protected GridColumn receivedColumn;
    protected GridColumn returnedColumn;
    protected GridColumn orderedColumn;
    protected GridColumn priceColumn;
    protected GridColumn lineTypeColumn;
    protected GridColumn itemCostColumn;
    protected GridColumn itemPriceColumn;
    protected GridColumn extPriceColumn;
    protected GridColumn extCostColumn;
    protected GridColumn extVatColumn;
    protected GridColumn extPriceVatColumn;
    protected GridColumn vatPercentColumn;
    protected GridColumn storeIdColumn;
    protected GridColumn destStoreColumn;
    protected GridColumn colorColumn;
    protected GridColumn itemIdColumn;
    protected GridColumn descriptionColumn;
    protected GridColumn packColumn;
    protected GridColumn sizeColumn;
    protected GridColumn secSizeColumn;
    protected GridColumn discountColumn;
    protected GridColumn netPriceColumn;
    protected GridColumn costColumn;
    protected GridColumn netCostColumn;
    protected GridColumn lineColumn;
    protected GridColumn extraColumn;
    protected GridColumn boxesColumn;
    protected GridColumn quantityColumn;
    protected GridColumn itemScanColumn;
    protected GridColumn itemCodeColumn;
    protected GridColumn looseUnitsColumn;
    protected GridColumn barcodeColumn;
    protected GridColumn reasonColumn;
    protected GridColumn brandColumn;
    protected GridColumn departmentColumn;
    protected GridColumn manufacturerColumn;
    protected GridColumn taxTypeColumn;
    protected GridColumn flagField;
    protected GridColumn statusField;
    protected GridColumn originField;
    protected GridColumn referenceField;
    protected GridColumn dateColumn;
    protected GridColumn storeNameColumn;
    protected GridColumn destStoreField;
    protected GridColumn noteField;
    protected com.qualavan.db.DatabaseConnection connection = null;
    protected com.qualavan.db.DatabaseConnection lookupConnection = null;
    protected com.qualavan.db.DatabaseConnection reportConnection = null;
    protected static com.qualavan.db.DatabaseConnection staticLookupConnection = null;
    protected static com.teldelix.cats.ClientDiscountGroups.model.ClientDiscountGroupsCatalog clientDiscountGroupsCatalog = null;
    protected static com.teldelix.cats.ClientDiscounts.m.ClientDiscountsCatalog clientDiscountsCatalog = null;
    protected static com.teldelix.cats.Clients.m.ClientsCatalog clientsCatalog = null;
    protected static com.teldelix.cats.PriceLists.model.PriceListsCatalog priceListsCatalog = null;
    protected static com.teldelix.cats.Promotions.catalog.PromotionsCatalog promotionsCatalog = null;
    protected static com.teldelix.cats.serials.model.SerialNumbersCatalog serialNumbersCatalog = null;
    protected static com.teldelix.cats.StorePermits.model.StorePermitsCatalog storePermitsCatalog = null;
    protected static com.teldelix.cats.Stores.model.StoresCatalog storesCatalog = null;
    protected static com.teldelix.cats.Styles.model.StylesCatalog stylesCatalog = null;
    protected String currentKey = new String("0");
    protected int currentQuantity = 0;
    protected double currentCost = 0.0;
    protected double currentDiscountPercent = 0.0;
    protected double currentDiscountAmount = 0.0;
    protected double currentPrice = 0.0;
    protected int currentFlag = 0;
    protected com.teldelix.cats.Items.model.ItemsCatalog itemsCatalog = null;
    protected com.teldelix.cats.Items.model.ItemsCatalog inventoryItems = null;
    protected com.teldelix.cats.PrePacks.model.PrePacksCatalog prePacksCatalog = null;
    protected com.teldelix.trans.Packages.model.PackagesCatalog packagesCatalog = null;
    protected com.teldelix.cats.Clients.m.ClientsCatalog clientCatalog = null;
    protected DataQuery itemsQuery = null;
    protected static long maxItemId = 0L;
    protected DataQuery prepackQuery = null;
    protected DataQuery pickQuery = null;
    protected DetailRowHandler detailRowHandler = null;
    protected boolean presetQuantity = false;
    protected boolean presetPricing = false;
    protected boolean storeCountChecked = false;
    protected boolean closing = false;
    protected boolean negateTotals = false;
    protected boolean explodingPrepacks = false;
    protected boolean refreshOnLoad = true;
    protected boolean allowNegativeQuantities = true;
    protected boolean addingPackage = false;
    protected boolean isSale = false;
    protected static boolean initialized = false;
    protected static String databaseName = null;
    protected static Integer defaultStoreId = new Integer(0);
    protected static int storeId = 0;
    protected static Integer defaultStoreCode = new Integer(0);
    protected static int storeNumber = 0;
    protected static int numberOfStores = 0;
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
    protected static int priceListId;
    protected static int taxTypeId;
    protected static int taxZoneId;
    protected static boolean storeVatFlag;
    protected static boolean noPriceList = false;
    protected static boolean usesPrepacks = false;
    protected static boolean pricesIncludeVat = false;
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
    protected static int maxQuantity = 99;
    protected static int defaultFlag = 1;
    protected static boolean groupNonSaleItems = false;
    protected static boolean groupSaleItems = false;
    protected static boolean noCashDrawer = true;
    protected static boolean openDrawerBefore = false;
    protected static boolean openDrawerAfter = false;
    protected static boolean openDrawerNonCash = false;
    protected static boolean serialCashDrawer = false;
    protected static String cashDrawerDriver = "";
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
    protected static boolean useBoxes = false;
    protected static boolean boxesInvoice = false;
    protected static boolean boxesLostSale = false;
    protected static boolean boxesSaleOrder = false;
    protected static boolean boxesReceipt = false;
    protected static boolean boxesPurchaseOrders = false;
    protected static boolean boxesSlips = false;
    protected static boolean boxesAdjust = false;
    protected static boolean boxesCount = false;
    protected static boolean clientDiscAddToPromotion = false;
    protected static boolean clientDiscRequireAuth = false;
    protected static boolean clientDiscSerial = false;
    protected static int clientDiscPort = 0;
    protected static int clientDiscBaud = 0;
    protected static String clientDiscDriver = null;
    protected static com.qualavan.config.Config colorsConfig = null;
    protected static com.qualavan.config.Config generalConfig = null;
    protected static boolean generalConfigLoaded = false;
    protected static com.qualavan.config.Config stationConfig = null;
    protected static com.qualavan.config.Config storeConfig = null;
    protected static com.qualavan.config.Config docsConfig = null;
    protected static com.qualavan.config.Config arConfig = null;
    protected static boolean arConfigLoaded = false;
    protected static boolean docPortSerial = false;
    protected static int docPort = 1;
    protected static int docBaud = 9600;
    protected static String docUsbPort = null;
    protected int documentMode = 1;
    protected int listMode = 1;
    protected static int gridTitleWidth = 120;
    protected static int gridWidth = 40;
    protected static int gridTotalsWidth = 70;
    protected static int keyInQtyAdjust = 1;
    protected static int keyInQtyCounts = 1;
    protected static int keyInQtyReceipts = 1;
    protected static int keyInQtySlips = 1;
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
    protected int documentType = 0;
    protected HelpBroker helpBroker = null;
    protected UserContext userContext = null;
    protected static int currentFormType = 0;
    protected String userCode = null;
    protected String userLabel = null;
    protected static Permissions permissions = null;
    protected Permissions clientPermissions = null;
    protected Permissions itemsPermissions = null;
    protected Permissions prepackPermissions = null;
    protected static boolean pharmacy = false;
    protected static boolean generic = false;
    protected static int matrixMode = com.teldelix.matrixCatalogs.MatrixCatalog.MODE_DEFAULT;
    protected static boolean displayReady = false;
    protected static int polePort = 1;
    protected static int poleBaud = 9600;
    protected boolean stockByStore = false;
    protected boolean prepackDocument = false;
    protected boolean autoFocus = true;
    boolean itemFound = false;
    boolean addingItem = false;
    Object lookupResult = null;
    boolean numericKey = false;
    boolean starKey = false;
    boolean plusKey = false;
    long numericValue = 0L;
    int packageQuantity = 0;
    long packageId = 0L;
    String packageName = null;
    boolean saveOnClose = true;
    protected DetailList stockDetails = null;
    protected GridDialog matrixDialog;
    boolean styleScanned = false;
    int lookedUpItemId = 0;
    int styleId = 0;
    String styleName = null;
    boolean negativeWarned = false;
    boolean itemSearchCreated = false;
    FormPanel itemSearchPanel = null;
    boolean prepackSearchCreated = false;
    FormPanel prepackSearchPanel = null;
    static ScannerImport scannerImport = null;
    protected int currentExtraQuantity = 0;
    protected long currentReference = 0L;
    protected double currentUnitCost = 0.0;
    protected double currentNetCost = 0.0;
    protected boolean applyingDetails = false;
    long lastClientId = 0L;
    int lastClientPriceList = 0;
    protected boolean pendingRefresh = false;
    protected int lastBoxItemId = 0;
    protected int unitsPerBox = 0;
    boolean serialReserved = false;
    long reservedSerial = 0L;
    StyleLookup styleLookup = null;
    ItemLookup itemLookup = null;
    protected StockManager stockManager = null;
    protected AbstractPoleDisplayDriver poleDisplay = null;
    protected AbstractCashDrawerDriver cashDrawer = null;
    protected GridColumn[] prepackColumns = null;
    protected boolean costBased = false;
    protected boolean showInfoColumns = false;
    protected GridColumn globalDiscount1Field;
    protected GridColumn globalDiscount2Field;
    protected GridColumn globalDiscount3Field;
    protected GridColumn ppReferenceColumn;
    protected GridColumn ppBarcodeColumn;
    protected GridColumn ppColorColumn;
    protected GridColumn ppCostColumn;
    protected GridColumn ppDiffQtyColumn;
    protected GridColumn ppDiscColumn;
    protected GridColumn ppExtCostColumn;
    protected GridColumn ppExtPriceColumn;
    protected GridColumn ppExtPriceVatColumn;
    protected GridColumn ppExtVatColumn;
    protected GridColumn ppInfoQtyColumn;
    protected GridColumn ppLineColumn;
    protected GridColumn ppListPriceColumn;
    protected GridColumn ppNetCostColumn;
    protected GridColumn ppNetPriceColumn;
    protected GridColumn ppIdColumn;
    protected GridColumn ppNameColumn;
    protected GridColumn ppQuantityColumn;
    protected GridColumn ppScanColumn;
    protected GridColumn ppSizeRunColumn;
    protected GridColumn ppStoreColumn;
    protected GridColumn ppDestStoreColumn;
    protected GridColumn ppStyleColumn;
    protected GridColumn ppVatPercentColumn;
    protected GridColumn totalQuantityField;
    protected GridColumn priceDiscount1Field;
    protected GridColumn priceDiscount2Field;
    protected GridColumn priceDiscount3Field;
    protected GridColumn costDiscount1Field;
    protected GridColumn costDiscount2Field;
    protected GridColumn costDiscount3Field;
    protected GridColumn totalPriceField;
    protected GridColumn totalCostField;
    protected GridColumn totalPriceVatField;
    protected GridColumn totalCostVatField;
    protected GridColumn netPriceTotalField;
    protected GridColumn netCostTotalField;
    protected GridColumn grandPriceField;
    protected GridColumn grandCostField;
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
    protected boolean loadingPrepacks = false;
    protected boolean loadingPrepackList = false;
    protected int prepackQuantity = 0;
    protected int prepackDiffQuantity = 0;
    protected double prepackListPrice = 0.0;
    protected double prepackNetPrice = 0.0;
    protected double prepackCost = 0.0;
    protected double prepackNetCost = 0.0;
    com.qualavan.report.model.ReportPrinter reportPrinter = null;

    public TransactionDocument(com.qualavan.db.DatabaseConnection connection, int documentType, HelpBroker helpBroker,
            UserContext userContext, int formType, Color color, String title) throws Exception {
        this(connection, documentType, helpBroker, userContext, formType, color, title, "", false);
    }

    public TransactionDocument(com.qualavan.db.DatabaseConnection connection, int documentType, HelpBroker helpBroker,
            UserContext userContext, int formType, Color color, String title, boolean usePrepacks)
            throws Exception {
        this(connection, documentType, helpBroker, userContext, formType, color, title, "", usePrepacks);
    }

    public TransactionDocument(com.qualavan.db.DatabaseConnection connection, int documentType, HelpBroker helpBroker,
            UserContext userContext, int formType, Color color, String title, String helpId,
            boolean usePrepacks) throws Exception {
        this(connection, documentType, helpBroker, userContext, formType, color, title, helpId, usePrepacks, false,
                false);
    }

    public TransactionDocument(com.qualavan.db.DatabaseConnection connection, int documentType, HelpBroker helpBroker,
            UserContext userContext, int formType, Color color, String title, String helpId, boolean usePrepacks,
            boolean catsWithSN, boolean showPreviousAsDefault) throws Exception {
        super(title, color, 0, catsWithSN, showPreviousAsDefault);
        this.connection = connection;
        this.documentType = documentType;
        // userCode and userLabel are filled only when the form type differs from that of the last
        // document built.
        if (currentFormType != formType) {
            currentFormType = formType;
            userCode = userContext.getUserCode();
            userLabel = userContext.getUserLabel();
        }
        this.userContext = userContext;
        this.helpBroker = helpBroker;
        prepackDocument = usePrepacks;
        // permissions is static, so each new document replaces it for every open document.
        permissions = new Permissions();
        permissions.loadDefaults();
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
            orderCostInvoice = generalConfig.getFlag("costs.ordcostinvoice");
            pharmacy = generalConfig.getFlag("type.pharmacy");
            generic = generalConfig.getFlag("type.generic");
            if (pharmacy) {
                matrixMode = com.teldelix.matrixCatalogs.MatrixCatalog.MODE_PHARMACY;
            } else if (generic) {
                matrixMode = com.teldelix.matrixCatalogs.MatrixCatalog.MODE_GENERIC;
            }
            setSmtpServer(generalConfig.getString("email.smtp"));
            reportsAsImages = generalConfig.getFlag("email.reportsAsImages");
            reportsAsHtml = generalConfig.getFlag("email.reportsAsHTML");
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
        if (docsConfig == null) {
            docsConfig = new DocsConfig();
            docsConfig.load();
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
                docUsbPort = docsConfig.getString("docport.usbport");
            } else {
                docPort = 1;
                docPortSerial = false;
            }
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
            stationNumber = stationNumberValue;
            fiscalSerials = stationConfig.getFlag("station.fiscalSerials");
            dailySerials = stationConfig.getFlag("station.dailySerials");
            hideSerials = stationConfig.getFlag("station.hideSerials");
            clientIdNumber = stationConfig.getFlag("station.clientidnumb");
            Object titleWidthEntry = stationConfig.getEntry("matrix.gridtitlewidth");
            gridTitleWidth = new Integer(titleWidthEntry.toString());
            Object gridWidthEntry = stationConfig.getEntry("matrix.gridwidth");
            gridWidth = new Integer(gridWidthEntry.toString());
            Object totalsWidthEntry = stationConfig.getEntry("matrix.gridtotalswidth");
            gridTotalsWidth = new Integer(totalsWidthEntry.toString());
            Object purchaseDescEntry = stationConfig.getEntry("screen.purchaseDesc");
            purchaseDescription = new Boolean(purchaseDescEntry.toString());
            screenBrand = stationConfig.getFlag("screen.brand");
            screenPackage = stationConfig.getFlag("screen.package");
            screenItemCode = stationConfig.getFlag("screen.itemcode");
            screenItemDescription = stationConfig.getFlag("screen.itemdescription");
            screenManufNumber = stationConfig.getFlag("screen.manufnum");
            screenColor = stationConfig.getFlag("screen.color");
            screenSize = stationConfig.getFlag("screen.size");
            screenSecSize = stationConfig.getFlag("screen.secSize");
            screenPriceWithVat = stationConfig.getFlag("screen.priceWVat");
            screenItemsPrice = stationConfig.getFlag("screen.itemsPrice");
            screenItemsToPriceDisc = stationConfig.getFlag("screen.itemsToPriceDisc");
            photoInvoice = stationConfig.getFlag("pos.photoInvoice");
            codeLookup = stationConfig.getFlag("screen.codelookup");
            descriptionLookup = stationConfig.getFlag("screen.descriptionlookup");
            upperCaseScan = stationConfig.getFlag("screen.uppercasescan");
            phoneLookup = stationConfig.getFlag("pos.phonelookup");
            taxLookup = stationConfig.getFlag("pos.taxlookup");
            shipCustomer = stationConfig.getFlag("pos.shipcustomer");
            taxNumberLength = stationConfig.getInteger("requireTaxNum.length");
            clientIdLength = stationConfig.getInteger("station.clientidnumblength");
            allowReturnInvType1 = stationConfig.getFlag("allowReturn.invType1");
            dualCurrency = stationConfig.getFlag("pos.dualcurrency");
            dualVariance = stationConfig.getDecimal("pos.dualvariance");
            checkBanks = stationConfig.getFlag("pos.checkbanks");
            checkStoreCredit = stationConfig.getFlag("pos.checkstorecredit");
            requireClerk = stationConfig.getFlag("pos.requireclerk");
            changeEmployee = stationConfig.getFlag("pos.changeemployee");
            employeeIsClerk = stationConfig.getFlag("pos.employeeisclerk");
            creditCardNames = stationConfig.getFlag("ccards.creditcardnames");
            useSecurityCode = stationConfig.getFlag("ccards.usesecuritycode");
            useCardReader = stationConfig.getFlag("ccards.usereader");
            processCreditCards = stationConfig.getFlag("ccards.processccs");
            Object cashDefaultEntry = stationConfig.getEntry("pos.cashdefault");
            cashDefault = new Boolean(cashDefaultEntry.toString());
            Object limitItemDiscEntry = stationConfig.getEntry("pos.limititemdisc");
            limitItemDiscount = new Boolean(limitItemDiscEntry.toString());
            Object maxDiscEntry = stationConfig.getEntry("pos.maxdisc");
            maxDiscount = new Double(maxDiscEntry.toString());
            limitGlobalDiscount = stationConfig.getFlag("pos.limitglobaldisc");
            Object maxGlobalDiscEntry = stationConfig.getEntry("pos.maxglobaldisc");
            maxGlobalDiscount = new Double(maxGlobalDiscEntry.toString());
            maxQuantity = stationConfig.getInteger("pos.maxqty");
            useApproval = stationConfig.getFlag("pos.useapproval");
            Object discReasonsEntry = stationConfig.getEntry("pos.usediscreasons");
            useDiscountReasons = new Boolean(discReasonsEntry.toString());
            allowNegativeInvoice = stationConfig.getFlag("pos.allownegativeinvoice");
            roundSubtotal = stationConfig.getFlag("pos.roundsubtotal");
            roundTax = stationConfig.getFlag("pos.roundtax");
            roundTotal = stationConfig.getFlag("pos.roundtotal");
            roundToAmount = stationConfig.getDecimal("pos.roundtoamount");
            defaultFlag = stationConfig.getInteger("pos.defaultflag");
            noCashDrawer = stationConfig.getFlag("cashdrawer.none");
            openDrawerBefore = stationConfig.getFlag("cashdrawer.openbefore");
            openDrawerAfter = stationConfig.getFlag("cashdrawer.openafter");
            openDrawerNonCash = stationConfig.getFlag("cashdrawer.opennoncash");
            serialCashDrawer = stationConfig.getFlag("cashdrawer.serial");
            cashDrawerDriver = stationConfig.getString("cashdrawer.driver");
            cashDrawerPort = stationConfig.getString("cashdrawer.comport");
            cashDrawerBaud = stationConfig.getInteger("cashdrawer.baudrate");
            // The cash drawer is opened as soon as the station settings are first loaded.
            if (!noCashDrawer && serialCashDrawer) {
                openCashDrawer();
            }
            useZOutDate = stationConfig.getFlag("pos.usezoutdate");
            groupNonSaleItems = stationConfig.getFlag("screen.groupnonsaleitems");
            groupSaleItems = stationConfig.getFlag("screen.groupsaleitems");
            saleOrderFromStock = stationConfig.getFlag("saleorder.fromstock");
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
            autoMinPay = stationConfig.getFlag("saleorder.autominpay");
            saleOrderMaxDays = stationConfig.getInteger("saleorder.maxdays");
            Object specialMinPayEntry = stationConfig.getEntry("saleorder.specialminpay");
            specialMinPay = new Double(specialMinPayEntry.toString());
            saleOrderInvoiceRef = stationConfig.getFlag("saleorder.invoiceref");
            saleOrderCheckStock = stationConfig.getFlag("saleorder.checkStock");
            adviseNoStock = stationConfig.getFlag("saleorder.adviseNoStock");
            Object keyInAdjustEntry = stationConfig.getEntry("screen.keyinqtyadjust");
            Object keyInCountsEntry = stationConfig.getEntry("screen.keyinqtycounts");
            Object keyInReceiptsEntry = stationConfig.getEntry("screen.keyinqtyreceipts");
            Object keyInSlipsEntry = stationConfig.getEntry("screen.keyinqtyslips");
            useBoxes = stationConfig.getFlag("boxes.useboxes");
            boxesInvoice = stationConfig.getFlag("boxes.boxesinvoice");
            boxesLostSale = stationConfig.getFlag("boxes.boxeslostsale");
            boxesSaleOrder = stationConfig.getFlag("boxes.boxessaleorder");
            boxesReceipt = stationConfig.getFlag("boxes.boxesreceipt");
            boxesPurchaseOrders = stationConfig.getFlag("boxes.boxesporders");
            boxesSlips = stationConfig.getFlag("boxes.boxesslips");
            boxesAdjust = stationConfig.getFlag("boxes.boxesadjust");
            boxesCount = stationConfig.getFlag("boxes.boxescount");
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
            requireInvoice = stationConfig.getFlag("receipts.requireinvoice");
            purchaseOrderNotNeeded = stationConfig.getFlag("receipts.pordernotneeded");
            warnBefore = stationConfig.getFlag("receipts.warnbefore");
            prohibitBefore = stationConfig.getFlag("receipts.prohibitbefore");
            warnAfter = stationConfig.getFlag("receipts.warnafter");
            prohibitAfter = stationConfig.getFlag("receipts.prohibitafter");
            permitMore = stationConfig.getFlag("receipts.permitmore");
            permitLess = stationConfig.getFlag("receipts.permitless");
            otherItems = stationConfig.getFlag("receipts.otheritems");
            changeCost = stationConfig.getFlag("receipts.changecost");
            disc1GlobalCost = stationConfig.getFlag("receipts.disc1glbcost");
            disc2GlobalCost = stationConfig.getFlag("receipts.disc2glbcost");
            disc3GlobalCost = stationConfig.getFlag("receipts.disc3glbcost");
            askLabels = stationConfig.getFlag("receipts.asklabels");
            defaultTerms = stationConfig.getInteger("receipts.defaultterms");
            generateInSlip = stationConfig.getFlag("propslips.generateinslip");
            useInSlip = stationConfig.getFlag("propslips.useinslip");
            // fullSale is the inverse of pos.simplesale.
            fullSale = !stationConfig.getFlag("pos.simplesale");
            reqEditNegOnInvoice = stationConfig.getFlag("pos.reqeditnegoninvoice");
            notAllowNegOnInvoice = stationConfig.getFlag("pos.notallownegoninvoice");
            showCreditCharge = stationConfig.getFlag("pos.showcreditcharge");
            requireCreditChargeType = stationConfig.getFlag("pos.requirecreditchargetype");
            showInsuredAmount = stationConfig.getFlag("pos.showinsuredamount");
            showShipCharge = stationConfig.getFlag("pos.showshipcharge");
            calcShipCharge = stationConfig.getFlag("pos.calcshipcharge");
            requireShipChargeType = stationConfig.getFlag("pos.requireshipchargetype");
            startAtDocumentType = stationConfig.getFlag("pos.startatdocumenttype");
            startAtPriceList = stationConfig.getFlag("pos.startatpricelist");
            startAtSalesClerk = stationConfig.getFlag("pos.startatsalesclerk");
            useLargeTotal = stationConfig.getFlag("pos.useLargeTotal");
            totalColor = stationConfig.getColor("pos.totalColor");
            storeTaxZone = stationConfig.getFlag("taxzone.storeTaxZone");
            usePoleDisplay = stationConfig.getFlag("poledisplay.usepoledisplay");
            poleLines = stationConfig.getInteger("poledisplay.polelines");
            poleChars = stationConfig.getInteger("poledisplay.polechars");
            poleDeptStyle = stationConfig.getFlag("poledisplay.deptstyle");
            poleBrandStyle = stationConfig.getFlag("poledisplay.brandstyle");
            poleDriver = stationConfig.getString("poledisplay.poledriver");
            usePoleScroll = stationConfig.getFlag("poledisplay.usepolescroll");
            poleScrollMessage = stationConfig.getString("poledisplay.scrollmessage");
            poleUsb = stationConfig.getFlag("poledisplay.usb");
            poleUsbPort = stationConfig.getString("poledisplay.usbport");
            clientDiscRequireAuth = stationConfig.getFlag("clientDiscGrps.requireAuthorization");
            clientDiscAddToPromotion = stationConfig.getFlag("clientDiscGrps.addtopromotiondiscount");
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
            storeConfig = new StoreConfig();
            storeConfig.load();
            Object storeEntry = storeConfig.getEntry("stores.store");
            // Because storeConfig is loaded once, the first document's type decides the store for
            // all later ones. Types 1 and 10 use store 1 with bundle addresses, and others use the
            // configured store.
            if (documentType != 1 && documentType != 10) {
                defaultStoreId = new Integer(storeEntry.toString());
                storeId = defaultStoreId;
                defaultStoreCode = new Integer(storeEntry.toString());
                storeNumber = defaultStoreId;
            } else {
                storeAddress1 = LABundle.getLAString(2);
                storeAddress2 = LABundle.getLAString(3);
                defaultStoreId = new Integer(1);
                storeId = 1;
                defaultStoreCode = new Integer(0);
                storeNumber = 1;
            }
            if (staticLookupConnection == null) {
                openStaticLookupDatabase();
            }
            try {
                storesCatalog = new com.teldelix.cats.Stores.model.StoresCatalog(staticLookupConnection,
                        documentType, helpBroker, userContext, formType, Color.yellow);
            } catch (Exception ex) {
                LatteOut.println("Exception opening stores..");
            }
            storesCatalog.setShowing(false);
            storesCatalog.loadData();
            // findStore returns the id when the store is found. Otherwise the "-" defaults stay.
            if (storeId == storesCatalog.findStore(storeId)) {
                storeCode = storesCatalog.getCode().toString();
                // Nulls from the catalog become "" so text built from them never shows "null".
                if (storeCode == null) {
                    storeCode = new String("");
                }
                storeName = storesCatalog.getName();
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
                storeZipCode = storesCatalog.getZipCode();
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
                storeCountry = storesCatalog.getCountry();
                if (storeCountry == null) {
                    storeCountry = new String("");
                }
                storePhone = storesCatalog.getPhone();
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
                storeTaxNumber = storesCatalog.getTaxNumber();
                if (storeTaxNumber == null) {
                    storeTaxNumber = new String("");
                }
                storeLegalName = storesCatalog.getLegalName();
                if (storeLegalName == null) {
                    storeLegalName = new String("");
                }
                storeContact = storesCatalog.getContact();
                if (storeContact == null) {
                    storeContact = new String("");
                }
                storeWebSite = storesCatalog.getWebSite();
                if (storeWebSite == null) {
                    storeWebSite = new String("");
                }
                noPriceList = storesCatalog.hasNoPriceList();
                // No price list forces 0, which makes pricesIncludeVat follow the screen setting
                // below.
                if (noPriceList) {
                    priceListId = 0;
                } else {
                    priceListId = storesCatalog.getPriceListId();
                }
                taxTypeId = storesCatalog.getTaxTypeId();
                // A tax type of 0 only shows a warning, and construction goes on.
                if (taxTypeId == 0) {
                    new MessageBox(LABundle.getLAString(1)).showMessage();
                }
                if (storeTaxZone) {
                    // With storeTaxZone, the tax zone is the store's tax type id.
                    taxZoneId = taxTypeId;
                }
                usesPrepacks = storesCatalog.usesPrepacks();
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
            priceListsCatalog = new com.teldelix.cats.PriceLists.model.PriceListsCatalog(staticLookupConnection,
                    documentType, helpBroker, userContext, formType, Color.yellow, false);
            priceListsCatalog.setShowing(false);
            priceListsCatalog.loadData();
            // pricesIncludeVat takes the price list's flag when the list is found, false when it
            // is not, the screen setting when there is no list, and false on any failure. This
            // runs for every document built.
            if (priceListId != 0) {
                if (priceListsCatalog.findPriceList(priceListId) != 0) {
                    pricesIncludeVat = priceListsCatalog.pricesIncludeVat();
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
            arConfig = new ARConfig(connection);
            arConfig.load();
            autoPosPost = arConfig.getFlag("arpost.autopospost");
            affectBalance = arConfig.getFlag("arbalance.affectbalance");
            arConfig.release();
            arConfig = null;
        }
        permissions.setRestricted(false);
        try {
            itemsCatalog = new com.teldelix.cats.Items.model.ItemsCatalog(connection, documentType, helpBroker,
                    userContext, formType, colorsConfig.getColor("itemscatalogs.Items"), permissions, false, false);
        } catch (Exception ex) {
            LatteOut.println("XmartDoDoc Exception opening items..");
            LatteOut.println("ex = " + ex);
            ex.printStackTrace();
        }
        itemsCatalog.setShowing(false);
        itemsCatalog.loadData();
        // maxItemId is static and bounds the numeric ids findItemId tries.
        maxItemId = itemsCatalog.getMaxItemId();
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
        addingItem = true;
        long itemId = findItemId(key);
        // Sales merge into an existing row only with groupSaleItems, and other documents only with
        // groupNonSaleItems.
        if (itemId != 0L && (groupNonSaleItems || isSale) && (groupSaleItems || !isSale)) {
            int matches = 0;
            itemFound = false;
            int found = 0;
            int row = 0;
            while (row < detailGrid.rowCount()) {
                Integer rowKey = detailGrid.rowKey(row);
                if (detailGrid.cell(rowKey, itemIdColumn).asInt() != itemId) {
                    row++;
                    continue;
                }
                itemFound = true;
                if (!useBoxes) {
                    int quantity = detailGrid.cell(rowKey, quantityColumn).asInt();
                    if (!presetQuantity) {
                        detailGrid.setCell(rowKey, quantityColumn, new Integer(quantity + 1), false, false);
                    } else {
                        detailGrid.setCell(rowKey, quantityColumn, new Integer(quantity + currentQuantity), false,
                                false);
                    }
                } else {
                    int looseUnits = detailGrid.cell(rowKey, looseUnitsColumn).asInt();
                    if (!presetQuantity) {
                        detailGrid.setCell(rowKey, looseUnitsColumn, new Integer(looseUnits + 1), false, false);
                    } else {
                        detailGrid.setCell(rowKey, looseUnitsColumn, new Integer(looseUnits + currentQuantity),
                                false, false);
                    }
                    int rowItemId = detailGrid.cell(rowKey, itemIdColumn).asInt();
                    if (rowItemId != lastBoxItemId) {
                        unitsPerBox = itemsCatalog.getUnitsPerBox(rowItemId);
                        lastBoxItemId = rowItemId;
                    }
                    // The quantity is boxes times units per box plus loose units, e.g. 3 boxes of
                    // 12 plus 5 loose gives 41. unitsPerBox is cached for lastBoxItemId, so the
                    // catalog is asked again only when the item changes.
                    detailGrid.setCell(rowKey, quantityColumn, new Integer(detailGrid.cell(rowKey, boxesColumn).asInt()
                            * unitsPerBox + detailGrid.cell(rowKey, looseUnitsColumn).asInt()), false, false);
                }
                break;
            }
            if (!itemFound) {
                addingItem = false;
                return itemId;
            }
            onRowAdded(row);
            detailGrid.selectRow(detailGrid.rowKey(row));
            addingItem = false;
            return 0L;
        }
        addingItem = false;
        return itemId;
    }

    /**
     * Resolves a scanned key to an item id: by id, EAN/UPC, item code, style, package or lookup.
     * A leading "*" or "+" restricts the search.
     */
    protected long findItemId(Object key) {
        lookupResult = null;
        numericKey = true;
        starKey = false;
        plusKey = false;
        numericValue = 0L;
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
                numericValue = new Long(key.toString());
            } catch (Exception ex) {
                numericKey = false;
            }
        }
        if (numericKey) {
            if (numericValue == 0L) {
                return numericValue;
            }
            // maxItemId is read once, when the document is built. Numbers up to 1000 past it are
            // still tried as ids, and larger ones go straight to the barcode lookups. With
            // maxItemId 5000, 5800 is tried as an id and 7501234567890 is not.
            if (numericValue <= maxItemId + 1000L && numericValue > -2L) {
                try {
                    if (connection.lookupValue("ITEMS", "ITEMS_ID", "ITEMS_ID", key) != null) {
                        return numericValue;
                    }
                } catch (Exception ex) {
                    System.out.println("Item ID Database Lookup Exception x = " + ex);
                    LatteOut.println("key = " + key);
                    return 0L;
                }
            }
        }
        if (!starKey && !plusKey) {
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
            lookupResult = connection.lookupValue("ITEMS", "ITEMCODE", "ITEMS_ID", key);
            if (lookupResult != null) {
                return new Value(lookupResult).getLong();
            }
        }
        Object scannedKey = originalKey;
        if (!plusKey) {
            if (styleLookup == null) {
                openStyleLookup();
            }
            styleId = styleLookup.findStyleId(scannedKey.toString());
            if (styleId != 0) {
                styleScanned = true;
                styleName = connection.lookupValue("STYLES", "STYLES_ID", "STYLE", new Integer(styleId).toString())
                        .toString();
                String countQuery = "SELECT COUNT(ITEMS.ITEMS_ID) FROM ITEMS WHERE (ITEMS.STYLES_ID = "
                        + new Integer(styleId).toString() + ");";
                int count = 0;
                try {
                    Statement statement = connection.createStatement();
                    ResultSet results = statement.executeQuery(countQuery);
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
                lookupResult = connection.lookupValue("ITEMS", "STYLES_ID", "ITEMS_ID",
                        new Integer(styleId).toString());
                if (lookupResult != null) {
                    return new Value(lookupResult).getLong();
                }
            }
        }
        if (!starKey) {
            if (packagesCatalog == null) {
                openPackages();
            }
            if (packagesCatalog != null) {
                DetailList pack = packagesCatalog.getPackageDetails(scannedKey.toString());
                if (pack != null) {
                    packageId = packagesCatalog.getPackageId(scannedKey.toString());
                    packageName = packagesCatalog.getPackageName(scannedKey.toString());
                    pack.setPackageId(packageId);
                    Vector fields = new Vector<>();
                    fields.addElement(new Parameter("Quantity", LABundle.getLAString(132), 2, "1"));
                    com.qualavan.util.ParameterPanel enterQuantity = new com.qualavan.util.ParameterPanel(fields,
                            connection);
                    // Any answer other than 0 cancels the package and adds nothing.
                    if (new com.qualavan.component.MessageDialog(null, enterQuantity,
                            packageName + " : " + packageId, 2, 3).getResult() != 0) {
                        return 0L;
                    }
                    enterQuantity.applyValues();
                    // An unparsable quantity leaves 0. Every package line is then multiplied to
                    // zero, and applyDetails adds none of them.
                    packageQuantity = 0;
                    try {
                        packageQuantity = new Integer(((Parameter) fields.elementAt(0)).getValue().toString());
                    } catch (Exception ex) {
                        System.out.println("---Exception x = " + ex);
                        ex.printStackTrace();
                    }
                    pack.multiplyBy(packageQuantity);
                    pack.setPackCount(packageQuantity);
                    // addItemByKey returns at once while addingItem is set. It is cleared here so
                    // the package lines added through applyDetails are not turned away.
                    addingItem = false;
                    addingPackage = true;
                    applyDetails(pack);
                    addingPackage = false;
                    return 0L;
                }
            }
        }
        if ((codeLookup || descriptionLookup) && !starKey && !plusKey) {
            if (itemLookup == null) {
                openItemLookup();
            }
            lookedUpItemId = itemLookup.search(scannedKey.toString(), codeLookup, descriptionLookup);
            if (lookedUpItemId != 0) {
                return new Value(new Integer(lookedUpItemId).toString()).getLong();
            }
        }
        reportNotFound(scannedKey);
        return 0L;
    }

    protected void onRowAdded(int row) {}

    void reportNotFound(Object key) {
        // Interactive adds report a missing key in a dialog. Batch adds (presetQuantity) write the
        // key and quantity into the note field instead, so a batch is not stopped by dialogs.
        if (!presetQuantity) {
            String message = LABundle.getLAString(4) + "\n" + LABundle.getLAString(5) + key;
            new com.qualavan.component.MessageDialog(message, LABundle.getLAString(128), 3, -1);
        } else {
            appendLine(LABundle.getLAString(129) + key + " " + LABundle.getLAString(130)
                    + new Integer(currentQuantity).toString(), true);
        }
    }

    public void refreshGrid() {
        refresh(false);
    }

    public void refresh(boolean removeEmptyRows) {
        if (removeEmptyRows) {
            for (int row = 0; row < detailGrid.rowCount(); row++) {
                Integer rowKey = detailGrid.rowKey(row);
                if (detailGrid.cell(rowKey, quantityColumn).asInt() == 0) {
                    detailGrid.deleteRow(rowKey);
                }
            }
        }
        onRefreshHook();
    }

    protected void onLoad() {}

    protected void onRefreshHook() {}

    @Override
    public void onAction1(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    public void openForm(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        // Saving is turned off before the close action runs, so this document closes without
        // saveChanges.
        saveOnClose = false;
        onAction2(panel);
    }

    @Override
    public void onAction2(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        closing = true;
        if (saveOnClose) {
            saveChanges(false);
        }
        closeForm();
        if (panel != null && panel.getWindow() != null) {
            panel.getWindow().dispose();
        }
        if (connection != null) {
            // A shared connection is left open. Only a connection of its own is committed and
            // released.
            if (!connection.isShared()) {
                try {
                    connection.commit();
                } catch (Exception ex) {
                    System.out.println("Exception 11 x = " + ex);
                }
                connection.releaseAs("XmartDoDoc");
            }
            connection = null;
        }
    }

    @Override
    public void onAction3(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    @Override
    public void onAction14(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    @Override
    public void onAction13(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    /** Opens the color/size matrix of the current style to edit its quantities. */
    @Override
    public void onAction4(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        Integer currentRow = detailGrid.currentRowKey();
        // When the matrix was opened from a scan, findItemId has already set styleId and
        // styleName. Otherwise they come from the current row.
        if (!styleScanned) {
            styleId = detailGrid.cell(currentRow, styleColumn).asInt();
            styleName = detailGrid.cell(currentRow, descriptionColumn).asText();
        }
        negativeWarned = false;
        if (!stockByStore) {
            DetailList details = new DetailList();
            for (int row = 0; row < detailGrid.rowCount(); row++) {
                Integer rowKey = detailGrid.rowKey(row);
                if (detailGrid.cell(rowKey, styleColumn).asInt() == styleId) {
                    details.addLine(detailGrid.cell(rowKey, itemIdColumn).asInt(), 0,
                            detailGrid.cell(rowKey, quantityColumn).asInt(), true);
                }
            }
            String itemsQueryText = "SELECT COLORS.COLOR, SIZES.SSIZE, SECSIZES.SECSIZE, ITEMS.ITEMS_ID FROM ITEMS, COLORS, SIZES, SECSIZES WHERE (COLORS.COLORS_ID = ITEMS.COLORS_ID AND SIZES.SIZES_ID = ITEMS.SIZES_ID AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID AND ITEMS.STYLES_ID = "
                    + new Integer(styleId).toString() + ");";
            Vector rows = new Vector<>();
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
                statement.close();
            } catch (SQLException ex) {
                LatteOut.println("sqle = " + ex);
                ex.printStackTrace();
            }
            com.qualavan.gridPlus.data.GridData data = new com.qualavan.gridPlus.data.GridData();
            data.setRows(rows);
            data.setQuantityColumn(3);
            if (pharmacy) {
                data.setColumnTitle(0, LABundle.getLAString(9));
                data.setColumnTitle(1, LABundle.getLAString(10));
                data.setHeaderTitle(2, LABundle.getLAString(11));
            } else {
                data.setColumnTitle(0, LABundle.getLAString(12));
                data.setHeaderTitle(2, LABundle.getLAString(13));
                data.setHeaderTitle(1, LABundle.getLAString(14));
            }
            data.buildGrid();
            com.qualavan.gridPlus.view.GridInspector inspector = new com.qualavan.gridPlus.view.GridInspector();
            if (!pharmacy && !generic) {
                inspector.setTitle(LABundle.getLAString(16));
            } else {
                inspector.setTitle(LABundle.getLAString(15));
            }
            inspector.setSubtitle(styleName);
            inspector.buildPanel();
            com.qualavan.gridPlus.model.GridTableModel model = new com.qualavan.gridPlus.model.GridTableModel(data);
            matrixDialog = new GridDialog(model, true);
            matrixDialog.setInspector(inspector);
            // 2 is OK_CANCEL_OPTION, and 0 means OK was pressed. Cancel leaves the grid untouched.
            if (JOptionPane.showConfirmDialog(null, matrixDialog.getContentPanel(), LABundle.getLAString(145), 2,
                    -1) == 0) {
                negativeWarned = false;
                matrixDialog.dispose();
                Vector changes = model.getChangedRows();
                Object colorValue = null;
                Object sizeValue = null;
                for (int row = 0; row < changes.size(); row++) {
                    Vector change = (Vector) changes.elementAt(row);
                    String key = change.elementAt(0).toString() + change.elementAt(1).toString()
                            + change.elementAt(2).toString();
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
                        int itemId = (Integer) (Integer) itemIds.get(key.trim());
                        if (details.contains(itemId, 0)) {
                            details.setQuantity(itemId, 0, quantity);
                        } else if (quantity != 0) {
                            details.addLine(itemId, 0, quantity, false);
                        }
                    } else if (quantity != 0) {
                        new com.qualavan.component.MessageDialog(LABundle.getLAString(17), LABundle.getLAString(18),
                                3, -1);
                    }
                }
                int unusedCount = 0;
                for (int row = 0; row < detailGrid.rowCount(); row++) {
                    Integer rowKey = detailGrid.rowKey(row);
                    if (detailGrid.cell(rowKey, styleColumn).asInt() == styleId) {
                        int itemId = detailGrid.cell(rowKey, itemIdColumn).asInt();
                        if (details.contains(itemId, 0)) {
                            int quantity = details.getQuantity(itemId, 0);
                            if (quantity == 0) {
                                detailGrid.deleteRow(rowKey);
                                // Step back so the row that moved into this index after the delete
                                // is still checked.
                                row--;
                            } else {
                                detailGrid.setCell(rowKey, quantityColumn, new Integer(quantity), false, false);
                                onRowAdded(row);
                                // Zeroing the applied quantity leaves in details only the items
                                // that still need new rows in the loop below.
                                details.setQuantity(itemId, 0, 0);
                            }
                        }
                    }
                }
                addingItem = false;
                int firstAdd = 1;
                for (int line = 0; line < details.size(); line++) {
                    if (((DetailLine) details.elementAt(line)).getQuantity() != 0) {
                        currentKey = new Integer(((DetailLine) details.elementAt(line)).getItemId()).toString();
                        this.currentQuantity = ((DetailLine) details.elementAt(line)).getQuantity();
                        try {
                            if (firstAdd == 1 && styleScanned) {
                                int savedQuantity = this.currentQuantity;
                                this.currentQuantity = 0;
                                presetQuantity = true;
                                detailGrid.addRowByKey(itemScanColumn, currentKey);
                                presetQuantity = false;
                                this.currentQuantity = savedQuantity;
                                firstAdd = 0;
                            }
                            presetQuantity = true;
                            detailGrid.addRowByKey(itemScanColumn, currentKey);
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
                refresh(true);
                onRefreshHook();
            }
        } else {
            // Per-store mode edits stockDetails, keyed by item and store. Nothing changes until
            // the dialog's accept listener runs.
            DetailList storeDetails = stockDetails.getStyleDetails(styleId);
            String itemsQueryText = "SELECT COLORS.COLOR, SIZES.SSIZE, SECSIZES.SECSIZE, STORES.STORECODE, ITEMS.ITEMS_ID, STORES.STORES_ID FROM ITEMS, COLORS, SIZES, SECSIZES, STORES, STOCK WHERE (STOCK.ITEMS_ID = ITEMS.ITEMS_ID AND COLORS.COLORS_ID = ITEMS.COLORS_ID AND STOCK.STORES_ID = STORES.STORES_ID AND SIZES.SIZES_ID = ITEMS.SIZES_ID AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID AND ITEMS.STYLES_ID = "
                    + new Integer(styleId).toString() + ");";
            Vector rows = new Vector<>();
            Hashtable itemIds = new Hashtable<>();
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
            com.qualavan.gridPlus.data.GridData data = new com.qualavan.gridPlus.data.GridData();
            data.setRows(rows);
            data.setQuantityColumn(4);
            if (pharmacy) {
                data.setColumnTitle(0, LABundle.getLAString(9));
                data.setColumnTitle(1, LABundle.getLAString(10));
                data.setColumnTitle(3, LABundle.getLAString(19));
                data.setHeaderTitle(2, LABundle.getLAString(11));
            } else {
                data.setColumnTitle(0, LABundle.getLAString(12));
                data.setColumnTitle(3, LABundle.getLAString(19));
                data.setHeaderTitle(2, LABundle.getLAString(13));
                data.setHeaderTitle(1, LABundle.getLAString(14));
            }
            data.buildGrid();
            com.qualavan.gridPlus.view.GridInspector inspector = new com.qualavan.gridPlus.view.GridInspector();
            if (pharmacy) {
                inspector.setTitle(LABundle.getLAString(15));
            } else {
                inspector.setTitle(LABundle.getLAString(16));
            }
            inspector.setSubtitle(styleName);
            inspector.buildPanel();
            com.qualavan.gridPlus.model.GridTableModel gridModel = new com.qualavan.gridPlus.model.GridTableModel(
                    data);
            GridDialog gridDialog = new GridDialog(gridModel, true);
            gridDialog.setInspector(inspector);
            gridDialog.addAcceptListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    gridDialog.dispose();
                    Vector changes = gridModel.getChangedRows();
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
                        if (itemIdValue != null && storeIdValue != null) {
                            int itemId = (Integer) (Integer) itemIds.get(key.trim());
                            int rowStoreId = (Integer) (Integer) storeIds.get(key.trim());
                            if (storeDetails.contains(itemId, rowStoreId)) {
                                storeDetails.setQuantity(itemId, rowStoreId, quantity);
                            } else if (quantity != 0) {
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
                    DetailList totals = stockDetails.getStyleTotals(styleId);
                    for (int row = 0; row < detailGrid.rowCount(); row++) {
                        Integer rowKey = detailGrid.rowKey(row);
                        if (detailGrid.cell(rowKey, styleColumn).asInt() == styleId) {
                            int itemId = detailGrid.cell(rowKey, itemIdColumn).asInt();
                            if (totals.contains(itemId, 0)) {
                                int quantity = totals.getQuantity(itemId, 0);
                                if (quantity == 0) {
                                    detailGrid.deleteRow(rowKey);
                                    row--;
                                } else {
                                    detailGrid.setCell(rowKey, quantityColumn, new Integer(quantity), false, false);
                                    onRowAdded(row);
                                    totals.setQuantity(itemId, 0, 0);
                                }
                            } else {
                                // Grid rows of this style whose item has no total left are removed
                                // as well.
                                detailGrid.deleteRow(rowKey);
                                row--;
                            }
                        }
                    }
                    for (int line = 0; line < totals.size(); line++) {
                        if (((DetailLine) totals.elementAt(line)).getQuantity() != 0) {
                            currentKey = new Integer(((DetailLine) totals.elementAt(line)).getItemId()).toString();
                            currentQuantity = ((DetailLine) totals.elementAt(line)).getQuantity();
                            try {
                                presetQuantity = true;
                                detailGrid.addRowByKey(itemScanColumn, currentKey);
                                presetQuantity = false;
                            } catch (Exception ex) {
                                LatteOut.println("1 - Exception in RefreshDetails(...): " + ex);
                            }
                        }
                    }
                    presetQuantity = false;
                    refreshGrid();
                }
            });
            WindowUtil.showScaled(gridDialog, 0.85);
        }
    }

    @Override
    public void onAction15(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        Integer currentRow = detailGrid.currentRowKey();
        com.teldelix.matrixCatalogs.MatrixCatalog.show(parentFrame, matrixMode, connection,
                detailGrid.cell(currentRow, styleColumn).getValue().toString(),
                detailGrid.cell(currentRow, descriptionColumn).asText(), null, null, null, null, gridTitleWidth,
                gridWidth, gridTotalsWidth);
    }

    @Override
    public void onAction19(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        Integer currentRow = detailGrid.currentRowKey();
        com.teldelix.matrixCatalogs.MatrixCatalog.showForItem(parentFrame, matrixMode, connection,
                detailGrid.cell(currentRow, itemIdColumn).getValue().toString(),
                detailGrid.cell(currentRow, descriptionColumn).asText(), null, null, null, null, gridTitleWidth,
                gridWidth, gridTotalsWidth, true);
    }

    @Override
    public void onAction5(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        if (!prepackDocument) {
            panel.focusColumn(itemScanColumn);
        } else {
            panel.focusColumn(ppScanColumn);
        }
    }

    @Override
    public void onAction16(FormPanel panel) {
        String prepackBarcode = "";
        if (panel != null) {
            this.lastPanel = panel;
        }
        Object[] options = {LABundle.getLAString(20), LABundle.getLAString(21)};
        Vector fields = new Vector<>();
        fields.addElement(new Parameter("ppBarCode", LABundle.getLAString(22), 0, ""));
        com.qualavan.util.ParameterPanel barcodePanel = new com.qualavan.util.ParameterPanel(fields);
        int unused = 0;
        int choice = JOptionPane.showOptionDialog(null, barcodePanel, LABundle.getLAString(23), 0, -1, null, options,
                options[0]);
        // showOptionDialog returns the chosen option's index. Only the first option (0) goes on,
        // and -1 means the dialog was closed.
        if (choice != 1 && choice != -1) {
            try {
                barcodePanel.applyValues();
                prepackBarcode = ((Parameter) fields.elementAt(0)).getString();
            } catch (Exception ex) {
                LatteOut.println("Exception 12 x = " + ex);
            }
            if (prePacksCatalog == null) {
                openPrePacks();
            }
            DetailList prepackDetails = prePacksCatalog.getDetailsByBarcode(prepackBarcode);
            if (prepackDetails != null) {
                addDetails(prepackDetails);
            }
            return;
        }
    }

    @Override
    public void onAction6(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        if (!prepackDocument) {
            if (boxesAdjust) {
                panel.focusColumn(looseUnitsColumn);
            } else {
                panel.focusColumn(quantityColumn);
            }
        } else {
            panel.focusColumn(ppQuantityColumn);
        }
    }

    @Override
    public void onAction7(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    @Override
    public void onAction20(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    @Override
    public void onAction21(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    void createItemSearchPanel() {
        itemSearchPanel = new FormPanel(inventoryItems);
        itemSearchPanel.setStandalone(false);
        itemSearchCreated = true;
    }

    void createPrepackSearchPanel() {
        prepackSearchPanel = new FormPanel(prePacksCatalog);
        prepackSearchPanel.setStandalone(false);
        prepackSearchCreated = true;
    }

    @Override
    public void onAction8(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        if (!prepackDocument) {
            if (inventoryItems == null) {
                openInventoryItems();
            }
            if (itemsPermissions == null) {
                itemsPermissions = userContext.getPermissions(currentFormType, "Items");
                // For document types 0 and 2 the item list is restricted to the store. Permissions
                // are set once per document.
                if (documentType == 0 || documentType == 2) {
                    itemsPermissions.restrictToStore();
                }
                inventoryItems.setPermissions(itemsPermissions);
            }
            if (inventoryItems.getPermissions().canView()) {
                if (!itemSearchCreated) {
                    createItemSearchPanel();
                }
                if (JOptionPane.showConfirmDialog(null, itemSearchPanel, LABundle.getLAString(24), 2, -1) == 0) {
                    Value id = itemsQuery.getColumn("ITEMS_ID").getValue();
                    // An id of 0 means nothing was selected.
                    if (new Integer(id.toString()).intValue() != 0) {
                        detailGrid.addRowByKey(itemScanColumn, id.toString());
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
                prepackPermissions = userContext.getPermissions(currentFormType, "PrePacks");
                if (documentType == 0 || documentType == 2) {
                    prepackPermissions.restrictToStore();
                }
                prePacksCatalog.setPermissions(prepackPermissions);
            }
            if (prePacksCatalog.getPermissions().canView()) {
                prePacksCatalog.resetSearch();
                if (!prepackSearchCreated) {
                    createPrepackSearchPanel();
                }
                if (JOptionPane.showConfirmDialog(null, prepackSearchPanel, LABundle.getLAString(24), 2, -1) == 0) {
                    Value id = prepackQuery.getColumn("PREPACKS_ID").getValue();
                    if (new Integer(id.toString()).intValue() != 0) {
                        prepackGrid.addRowByKey(ppScanColumn, id.toString());
                    }
                }
            } else {
                new MessageBox(LABundle.getLAString(26)).showMessage();
            }
        }
    }

    @Override
    public void onAction17(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
    }

    /** Reads the portable data terminal in a background thread and adds what it returns. */
    @Override
    public void onAction11(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        // The transfer runs on its own thread, and addScannedItems is called from that thread once
        // the terminal finishes.
        new Thread(new Runnable() {
            public void run() {
                new Vector<>();
                Boolean com1 = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.COM1");
                Boolean baud9600 = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.BAUD_9600");
                Boolean baud19200 = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.BAUD_19200");
                Boolean baud38400 = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.BAUD_38400");
                Boolean symbol3100 = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.symbol3100");
                Boolean symbol360 = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.symbol360");
                Boolean tricoder = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.tricoder");
                Boolean retailpt = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.retailpt");
                Boolean genericKeyboard = (Boolean) TransactionDocument.stationConfig.getEntry("pdt.generickeyboard");
                com.qualavan.ptComm.PortableTerminal terminal = null;
                String unusedPort = "";
                String port;
                // Any setting other than COM1 uses COM2. The baud rate stays 9600 when no baud
                // flag is set.
                if (com1) {
                    port = "COM1";
                } else {
                    port = "COM2";
                }
                int baud = 9600;
                if (baud9600) {
                    baud = 9600;
                } else if (baud19200) {
                    baud = 19200;
                } else if (baud38400) {
                    baud = 38400;
                }
                if (symbol3100) {
                    terminal = new com.qualavan.ptComm.Symbol3100Terminal(port, baud);
                } else if (symbol360) {
                    terminal = new com.qualavan.ptComm.Symbol360Terminal(port, baud);
                } else if (tricoder) {
                    terminal = new TricoderTerminal(port, baud);
                } else if (retailpt) {
                    terminal = new RetailPtTerminal(port, baud);
                } else if (genericKeyboard) {
                    terminal = new com.qualavan.ptComm.KeyboardTerminal(port, baud);
                }
                // Polls every 2 seconds until the terminal reports the transfer is over, then
                // reads what it collected.
                while (terminal.isAlive()) {
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException ex) {}
                }
                Vector items = terminal.readItems();
                if (items.size() > 0) {
                    TransactionDocument.this.addScannedItems(items);
                }
            }
        }).start();
    }

    @Override
    public void onAction18(FormPanel panel) {
        Object unused = null;
        if (panel != null) {
            this.lastPanel = panel;
        }
        if (scannerImport == null) {
            scannerImport = new ScannerImport();
        }
        Vector items = scannerImport.readItems();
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
                if (scannerImport.getHeader() != null) {
                    appendLine(scannerImport.getHeader(), true);
                }
                if (scannerImport.getTrailer() != null) {
                    appendLine(scannerImport.getTrailer(), true);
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
            LatteOut.println("adjust = " + adjust);
        } catch (Exception ex) {
            LatteOut.println("Vector adjust x = " + ex);
        }
        items.remove(items.size() - 1);
        SortableTable table = new SortableTable(new Object[items.size()][2]);
        for (int row = 0; row < items.size(); row++) {
            Vector line = (Vector) items.get(row);
            table.put(row, 0, line.get(0));
            table.put(row, 1, line.get(1));
        }
        // Lines are added in ascending key order.
        table.sortRange(0, 0, table.rows() - 1, true);
        // presetQuantity makes each add take currentQuantity (or prepackQuantity) instead of 1.
        // The grid is refreshed once, after all lines.
        presetQuantity = true;
        for (int row = 0; row < items.size(); row++) {
            currentKey = new String((String) table.get(row, 0));
            Object quantity = table.get(row, 1);
            // A quantity of any other type keeps the previous currentQuantity.
            if (quantity instanceof Integer) {
                currentQuantity = (Integer) quantity;
            } else if (quantity instanceof String) {
                currentQuantity = Integer.parseInt((String) quantity);
            }
            try {
                if (!prepackDocument) {
                    detailGrid.addRowByKey(itemScanColumn, currentKey);
                } else {
                    prepackQuantity = currentQuantity;
                    prepackGrid.addRowByKey(ppScanColumn, currentKey);
                    prepackQuantity = 0;
                }
            } catch (Exception ex) {
                LatteOut.println("2 - Exception in addRow(...): " + ex);
            }
        }
        presetQuantity = false;
        refreshGrid();
    }

    @Override
    public void onAction12(FormPanel panel) {
        if (panel != null) {
            this.lastPanel = panel;
        }
        onSaveHook();
    }

    public void onSaveHook() {}

    public void onCloseHook() {}

    public void onRowUpdatedHook() {}

    public void addItem(Integer itemId, int currentQuantity) {
        presetQuantity = true;
        this.currentQuantity = currentQuantity;
        detailGrid.addRowByKey(itemScanColumn, itemId.toString());
        presetQuantity = false;
    }

    public void addItemWithCost(Integer itemId, int currentQuantity, double currentCost) {
        presetQuantity = true;
        this.currentQuantity = currentQuantity;
        this.currentCost = currentCost;
        detailGrid.addRowByKey(itemScanColumn, itemId.toString());
        presetQuantity = false;
    }

    public void addItemWithDiscount(Integer itemId, int currentQuantity, double currentDiscountPercent,
            double currentDiscountAmount, int currentFlag) {
        presetQuantity = true;
        presetPricing = true;
        this.currentQuantity = currentQuantity;
        this.currentDiscountPercent = currentDiscountPercent;
        this.currentDiscountAmount = currentDiscountAmount;
        this.currentFlag = currentFlag;
        detailGrid.addRowByKey(itemScanColumn, itemId.toString());
        presetQuantity = false;
        presetPricing = false;
    }

    public void addItemByCode(String itemCode, int currentQuantity) {
        presetQuantity = true;
        this.currentQuantity = currentQuantity;
        detailGrid.addRowByKey(itemScanColumn, itemCode);
        presetQuantity = false;
    }

    public void addDetails(DetailList details) {
        // Only item and quantity are carried over; prices come from the normal add path.
        for (int line = 0; line < details.size(); line++) {
            currentKey = new Integer(((DetailLine) details.elementAt(line)).getItemId()).toString();
            currentQuantity = ((DetailLine) details.elementAt(line)).getQuantity();
            try {
                presetQuantity = true;
                detailGrid.addRowByKey(itemScanColumn, currentKey);
                presetQuantity = false;
            } catch (Exception ex) {
                LatteOut.println("1 - Exception in RefreshDetails(...): " + ex);
            }
        }
        presetQuantity = false;
        refreshGrid();
    }

    public void applyDetails(DetailList details) {
        if (details == null) {
            return;
        }
        applyingDetails = true;
        for (int line = 0; line < details.size(); line++) {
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
                    detailGrid.addRowByKey(itemScanColumn, currentKey);
                    presetQuantity = false;
                    presetPricing = false;
                }
            } catch (Exception ex) {
                LatteOut.println("3 - Exception in RefreshDetails(...): " + ex);
                ex.printStackTrace();
            }
        }
        applyingDetails = false;
        refreshGrid();
    }

    /** Returns the day after the last daily Z when Z-out dates are used, otherwise today. */
    public Date getDailyZDate() {
        if (useZOutDate) {
            // The station configuration is reloaded, so a Z taken since the document opened is
            // seen.
            stationConfig.load();
            Date dailyZ = (Date) stationConfig.getEntry("station.dailyZ");
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(dailyZ);
            // Calendar fields 11, 10, 12, 13 and 14 are hour of day, hour, minute, second and
            // millisecond, and 5 is day of month. A Z taken at any time of a day gives midnight at
            // the start of the next day.
            calendar.clear(11);
            calendar.clear(10);
            calendar.clear(12);
            calendar.clear(13);
            calendar.clear(14);
            calendar.add(5, 1);
            return new Date(calendar.getTime().getTime());
        }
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
        return (int) (value * 100.0) / 100.0;
    }

    protected double roundUpCents(double value) {
        double rounded = 0.0;
        // Rounds away from zero to the next cent when a fraction of a cent remains: 1.231 gives
        // 1.24, and -1.231 gives -1.24.
        if (value > 0.0 && value * 100.0 > (int) (value * 100.0)) {
            rounded = ((int) (value * 100.0) + 1) / 100.0;
        }
        if (value < 0.0 && value * 100.0 < (int) (value * 100.0)) {
            rounded = ((int) (value * 100.0) - 1) / 100.0;
        }
        return rounded;
    }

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
        String note = noteField.getText();
        if (note.length() > 0) {
            note = note + separator;
        }
        String result = note + text;
        noteField.setValue(result);
    }

    public String getNote() {
        return noteField.getText();
    }

    public void trimNote() {
        String note = noteField.getText();
        if (note.length() > 510) {
            note = note.substring(510);
        }
        noteField.setValue(note);
    }

    public void trimNoteLong() {
        String note = noteField.getText();
        if (note.length() > 1999) {
            note = note.substring(1999);
        }
        noteField.setValue(note);
    }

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
        clientsCatalog.setPermissions(permissions);
        clientsCatalog.setShowing(false);
        clientsCatalog.loadData();
    }

    public boolean clientExists(String lastName, String firstName, String address, String phone, String taxNumber) {
        if (clientsCatalog == null) {
            openClients();
        }
        return clientsCatalog.clientExists(lastName, firstName, address, phone, taxNumber);
    }

    public com.teldelix.tools.ClientInfo lookupClient(com.teldelix.tools.ClientInfo clientInfo) {
        if (clientsCatalog == null) {
            openClients();
        }
        return clientsCatalog.lookupClient(clientInfo);
    }

    public com.teldelix.tools.ClientInfo searchClient(String lastName, String firstName, String locationCode) {
        if (clientsCatalog == null) {
            openClients();
        }
        return clientsCatalog.searchClient(lastName, firstName, locationCode);
    }

    public boolean saveClient(com.teldelix.tools.ClientInfo clientInfo) {
        if (clientsCatalog == null) {
            openClients();
        }
        return clientsCatalog.saveClient(clientInfo);
    }

    protected void openClientCatalog() {
        openClientCatalogOn(connection);
    }

    protected void openClientCatalogOn(com.qualavan.db.DatabaseConnection database) {
        try {
            clientCatalog = new com.teldelix.cats.Clients.m.ClientsCatalog(database, documentType, helpBroker,
                    userContext, currentFormType, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception 2 opening Clients..");
        }
        clientCatalog.setShowing(false);
        clientCatalog.loadData();
    }

    protected void openClientDiscountGroups() {
        try {
            if (staticLookupConnection == null) {
                openStaticLookupDatabase();
            }
            clientDiscountGroupsCatalog = new com.teldelix.cats.ClientDiscountGroups.model.ClientDiscountGroupsCatalog(
                    staticLookupConnection, documentType, helpBroker, userContext, currentFormType, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception opening Client Discount Groups..");
        }
        clientDiscountGroupsCatalog.setShowing(false);
        clientDiscountGroupsCatalog.loadData();
    }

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
        clientDiscountsCatalog.setShowing(false);
        clientDiscountsCatalog.loadData();
    }

    protected void openStyles() {
        try {
            if (staticLookupConnection == null) {
                openStaticLookupDatabase();
            }
            stylesCatalog = new com.teldelix.cats.Styles.model.StylesCatalog(staticLookupConnection, documentType,
                    helpBroker, userContext, currentFormType, Color.yellow, permissions, false);
        } catch (Exception ex) {
            LatteOut.println("Exception opening Styles..");
        }
        stylesCatalog.setShowing(false);
        stylesCatalog.loadData();
    }

    public com.teldelix.tools.PriceContext getPriceContextForClient(int priceList, long clientId, int taxType) {
        return getPriceContext(priceList, getClientPriceList(clientId), taxType);
    }

    public com.teldelix.tools.PriceContext getPriceContext(int priceList, int discountGroup, int taxType) {
        return itemsCatalog.getPriceContext(priceList, discountGroup, taxType);
    }

    public int getPriceListId() {
        return priceListId;
    }

    /** Returns the client's price list, cached for the last client, or the store's one. */
    public int getClientPriceList(long lastClientId) {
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

    protected void pause() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException ex) {}
    }

    protected void updateRowQuantity(Integer rowKey) {
        int itemId = detailGrid.cell(rowKey, itemIdColumn).asInt();
        if (itemId != lastBoxItemId) {
            unitsPerBox = itemsCatalog.getUnitsPerBox(itemId);
            lastBoxItemId = itemId;
        }
        // With no box size, boxes are forced to 0 so the quantity equals the loose units.
        if (unitsPerBox == 0) {
            detailGrid.setCell(rowKey, boxesColumn, 0, false, false);
        }
        detailGrid.setCell(rowKey, quantityColumn,
                detailGrid.cell(rowKey, boxesColumn).asInt() * unitsPerBox
                        + detailGrid.cell(rowKey, looseUnitsColumn).asInt(),
                false, false);
    }

    public DetailList getDetails() {
        DetailList details = new DetailList();
        Object unusedItem = null;
        int unusedCount = 0;
        for (int row = 0; row < detailGrid.rowCount(); row++) {
            Integer rowKey = detailGrid.rowKey(row);
            int itemId = detailGrid.cell(rowKey, itemIdColumn).asInt();
            int rowStyleId = detailGrid.cell(rowKey, styleColumn).asInt();
            int quantity = detailGrid.cell(rowKey, quantityColumn).asInt();
            int lineTax = getLineTax(rowKey);
            double discount = getLineDiscount(rowKey);
            double cost = getLineCost(rowKey);
            double price = getLinePrice(rowKey);
            double netPrice = getLineNetPrice(rowKey);
            boolean serialized = false;
            int pack = 0;
            if (packColumn != null) {
                pack = detailGrid.cell(rowKey, packColumn).asInt();
            }
            double lineCost = getLineCost(rowKey);
            double lineNetPrice = getLineNetPrice(rowKey);
            double discountAmount = 0.0;
            double extra = 0.0;
            int returned = detailGrid.cell(rowKey, returnedColumn).asInt();
            int ordered = detailGrid.cell(rowKey, orderedColumn).asInt();
            int received = detailGrid.cell(rowKey, receivedColumn).asInt();
            int lineNumber = 0;
            if (lineColumn != null) {
                lineNumber = detailGrid.cell(rowKey, lineColumn).asInt();
            }
            int extraValue = 0;
            if (extraColumn != null) {
                extraValue = detailGrid.cell(rowKey, extraColumn).asInt();
            }
            int reason = 0;
            if (reasonColumn != null) {
                reason = detailGrid.cell(rowKey, reasonColumn).asInt();
            }
            boolean lineType11 = false;
            if (lineTypeColumn != null) {
                if (detailGrid.cell(rowKey, lineTypeColumn).asInt() == 11) {
                    lineType11 = true;
                } else {
                    lineType11 = false;
                }
            }
            // Every line takes the static storeId of the station's store.
            DetailLine detail = new DetailLine(itemId, storeId, rowStyleId, quantity, lineTax, discount, cost, price,
                    netPrice, serialized, pack, lineCost, lineNetPrice, discountAmount, extra, returned, ordered,
                    received, rowKey, lineNumber, reason, lineType11, extraValue);
            int taxType = 0;
            if (taxTypeColumn != null) {
                taxType = detailGrid.cell(rowKey, taxTypeColumn).asInt();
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

    public int getLineTax(Integer rowKey) {
        return 0;
    }

    public double getLineDiscount(Integer rowKey) {
        return detailGrid.cell(rowKey, discountColumn).asDouble();
    }

    public double getLineCost(Integer rowKey) {
        return detailGrid.cell(rowKey, costColumn).asDouble();
    }

    public double getLinePrice(Integer rowKey) {
        return detailGrid.cell(rowKey, priceColumn).asDouble();
    }

    public double getLineNetPrice(Integer rowKey) {
        return detailGrid.cell(rowKey, priceColumn).asDouble();
    }

    public long nextTentativeSerial(int year, int storeId, int station, int type) {
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
        long serial = serialNumbersCatalog.getTentativeSerial(storeId, station, year, type);
        if (serial == 0L) {
            // When no counter exists yet, it is created one below getSerialBase and read again. If
            // that read also gives 0, it is only logged and 0 is returned.
            long base = getSerialBase(year, station, type) - 1L;
            serialNumbersCatalog.initSerial(storeId, station, year, type, base);
            serial = serialNumbersCatalog.getTentativeSerial(storeId, station, year, type);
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

    protected long getDefinitiveSerial(int year, int storeId, int station, int type) {
        if (serialReserved) {
            return reservedSerial;
        }
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
        long serial = serialNumbersCatalog.getDefinitiveSerial(storeId, station, year, type);
        if (serial == 0L) {
            long base = getSerialBase(year, station, type) - 1L;
            serialNumbersCatalog.initSerial(storeId, station, year, type, base);
            serial = serialNumbersCatalog.getDefinitiveSerial(storeId, station, year, type);
            if (serial == 0L) {
                LatteOut.println("Unable to set definitive serial number");
            }
        }
        return serial;
    }

    public void confirmSerial(int storeId, int station, int year, int type, long serial) {
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
        serialNumbersCatalog.confirmSerial(storeId, station, year, type, serial);
        reservedSerial = 0L;
        serialReserved = false;
    }

    protected long getSerialBase(int year, int station, int type) {
        return 0L;
    }

    public long getDailySerial(int storeId) {
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new java.util.Date(System.currentTimeMillis()));
        // Calendar field 2 is the month, counted from 0 (hence +1), 5 is the day of month and 1 is
        // the year. The catalog's four key slots hold year, store, month and day here, so each day
        // has its own counter starting at 0.
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        int year = calendar.get(1);
        long serial = serialNumbersCatalog.getTentativeSerial(year, storeId, month, day);
        if (serial == 0L) {
            serialNumbersCatalog.initSerial(year, storeId, month, day, 0L);
            serial = serialNumbersCatalog.getTentativeSerial(year, storeId, month, day);
            if (serial == 0L) {
                LatteOut.println("Unable to set initial tentative serial number");
            }
        }
        return serial;
    }

    protected long getDailySerialDefinitive(int storeId) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new java.util.Date(System.currentTimeMillis()));
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        int year = calendar.get(1);
        if (serialNumbersCatalog == null) {
            openSerialNumbers();
        }
        long serial = serialNumbersCatalog.getDefinitiveSerial(year, storeId, month, day);
        if (serial == 0L) {
            serialNumbersCatalog.initSerial(year, storeId, month, day, 0L);
            serial = serialNumbersCatalog.getDefinitiveSerial(year, storeId, month, day);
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
        Object storesEntry = generalConfig.getEntry("stores.numberOfStores");
        numberOfStores = new Integer(storesEntry.toString());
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
        if (maxStoreValue.intValue() <= 0) {
            stores = 1;
        }
        if (stores != numberOfStores) {
            generalConfig.putEntry("stores.numberOfStores", new Integer(stores));
            generalConfig.saveEntries();
        }
        storeCountChecked = true;
        // numberOfStores is then capped by the count SerialCodec derives from the user's serial.
        int licensedStores = (int) new NumberConverter().str2num(userContext.getSerial());
        if (numberOfStores > licensedStores) {
            numberOfStores = licensedStores;
        }
    }

    void openStyleLookup() {
        styleLookup = new StyleLookup(connection, documentType, helpBroker, userContext, currentFormType);
    }

    void openItemLookup() {
        itemLookup = new ItemLookup(connection, documentType, helpBroker, userContext, currentFormType);
    }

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

    protected boolean rollback() {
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

    protected void openStockManager() {
        try {
            stockManager = new StockManager(connection, documentType, helpBroker, userContext, currentFormType);
        } catch (Exception ex) {
            new MessageBox(LABundle.getLAString(30)).showMessage();
            new MessageBox(ex.toString()).showMessage();
        }
    }

    protected void openPoleDisplay() {
        if (usePoleDisplay) {
            int unused = 0;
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
                Boolean baud9600 = (Boolean) stationConfig.getEntry("poledisplay.BAUD_9600");
                Boolean baud19200 = (Boolean) stationConfig.getEntry("poledisplay.BAUD_19200");
                if (baud9600) {
                    poleBaud = 9600;
                } else if (baud19200) {
                    poleBaud = 19200;
                } else {
                    poleBaud = 9600;
                }
                poleDisplay.setPort(serial, polePort, poleBaud, poleUsbPort);
                poleDisplay.open();
            } catch (Exception ex) {
                LatteOut.println("Exception opening driver = " + ex);
            }
        }
    }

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
            cashDrawer.setPort(true, port, cashDrawerBaud, "");
            cashDrawer.open();
        } catch (Exception ex) {
            LatteOut.println("Exception opening driver = " + ex);
        }
    }

    protected void openReportDatabase() {
        try {
            reportConnection = connection.openChild("XDD Report");
        } catch (Exception ex) {
            LatteOut.println("Exception opening report database x = " + ex);
        }
    }

    protected void buildPrepackColumns(String memoryTable, String keyColumn, boolean purchase, boolean allowDiscount,
            boolean showDiscount, boolean costBased, int maxQuantityDigits) {
        buildPrepackColumnsWithInfo(memoryTable, keyColumn, purchase, allowDiscount, showDiscount, costBased,
                maxQuantityDigits, false, "", "");
    }

    protected void buildPrepackColumnsWithInfo(String memoryTable, String keyColumn, boolean purchase,
            boolean allowDiscount, boolean showDiscount, boolean costBased, int maxQuantityDigits,
            boolean showInfoColumns, String infoHeader, String diffHeader) {
        this.costBased = costBased;
        this.showInfoColumns = showInfoColumns;
        // bindPrepackColumns looks these columns up by table and column name, so those names must
        // stay in step with it.
        GridColumn[] columns = new GridColumn[26];
        columns[0] = new GridColumn("PREPACKS", "CODE", false, 0, 0, true, null, null, null, false, true, false, false,
                FieldType.TEXT, "", "", "helpID", null, false, false, 0, null);
        columns[1] = new GridColumn(memoryTable, keyColumn, true, 0, 0, true, new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER, "", "", "helpID", null, false, false, 0, null);
        columns[2] = new GridColumn(memoryTable, "DLM", false, 0, 0, true, null, null, null, false, false, true, false,
                FieldType.TIMESTAMP, "", "", "helpID", null, false, false, 0, null);
        columns[3] = new GridColumn(memoryTable, "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false,
                true, false, FieldType.INTEGER, "", "", "helpID", null, false, false, 0, null);
        columns[4] = new GridColumn(memoryTable, "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false,
                false, true, false, FieldType.INTEGER, "", "", "helpID", null, false, false, 0, null);
        columns[5] = new GridColumn(memoryTable, "DESTSTORES_ID", false, 0, 0, true, null, null, null, false, false,
                true, false, FieldType.INTEGER, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, storeListSource, false,
                false, 0, null);
        columns[6] = new GridColumn(memoryTable, "SCAN", true, 0, 0, true, new Integer(0), null, null, false, false,
                true, false, FieldType.TEXT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID",
                new Integer(1), true, true, 0, null);
        columns[7] = new GridColumn(memoryTable, "PREPACKS_ID", true, 0, 0, true, new Integer(0), null, null, false,
                true, false, false, FieldType.INTEGER, LABundle.getLAString(35), LABundle.getLAString(35), "helpID",
                new Integer(1), true, false, 0, null);
        columns[8] = new GridColumn("PREPACKS", "BARCODE", false, 0, 0, false, null, null, null, false, true, false,
                false, FieldType.TEXT, LABundle.getLAString(36), LABundle.getLAString(37), "helpID", new Integer(1),
                true, false, 0, null);
        columns[9] = new GridColumn("PREPACKS", "PREPACK", false, 0, 0, false, null, null, null, true, true, false,
                false, FieldType.TEXT, LABundle.getLAString(38), LABundle.getLAString(39), "helpID", new Integer(4),
                true, false, 0, null);
        columns[10] = new GridColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false, true, false, false,
                FieldType.TEXT, LABundle.getLAString(16), "", "helpID", new Integer(3), true, false, 0, null);
        columns[11] = new GridColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false,
                FieldType.TEXT, "", "", "helpID", new Integer(2), false, false, 0, null);
        columns[12] = new GridColumn("SIZERUN", "SIZERUN", false, 0, 0, true, "", null, null, false, false, true,
                false, FieldType.TEXT, "", "", "helpID", new Integer(2), false, false, 0, null);
        columns[13] = new GridColumn(memoryTable, "INFOQTY", false, 0, 0, true, null, null, null, false, true, false,
                true, FieldType.INTEGER, infoHeader, "", "helpID", new Integer(1), showInfoColumns, false, 0, null);
        columns[14] = new GridColumn(memoryTable, "DIFQTY", false, 0, 0, true, null, null, null, false, true, false,
                true, FieldType.INTEGER, diffHeader, "", "helpID", new Integer(1), showInfoColumns, false, 0, null);
        columns[15] = new GridColumn(memoryTable, "QUANTITY", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.INTEGER, LABundle.getLAString(40), LABundle.getLAString(41), "helpID",
                new Integer(1), true, !boxesAdjust, maxQuantityDigits, null);
        columns[16] = new GridColumn(memoryTable, "LISTPRICE", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.CURRENCY, LABundle.getLAString(42), LABundle.getLAString(119), "helpID",
                new Integer(1), !purchase, false, 0, null);
        columns[17] = new GridColumn(memoryTable, "PPCOST", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.CURRENCY, LABundle.getLAString(110), LABundle.getLAString(120), "helpID", null,
                purchase, false, 0, null);
        Double zero = new Double(0.0);
        FieldType discountType = FieldType.PERCENT;
        String discountTitle = LABundle.getLAString(45);
        String discountTip = LABundle.getLAString(121);
        Integer discountWidth = new Integer(1);
        boolean discountVisible = showDiscount || allowDiscount;
        columns[18] = new GridColumn(memoryTable, "PPDISC", false, 0, 0, true, zero, null, null, false, false, true,
                false, discountType, discountTitle, discountTip, "helpID", discountWidth, discountVisible,
                showDiscount, 0, null);
        columns[19] = new GridColumn(memoryTable, "PPVATP", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.PERCENT, "", "", "helpID", null, false, false, 0, null);
        columns[20] = new GridColumn(memoryTable, "EXTVAT", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.CURRENCY, "", "", "helpID", null, false, false, 0, null);
        columns[21] = new GridColumn(memoryTable, "EXTPRICEVAT", false, 0, 0, true, null, null, null, false, false,
                true, false, FieldType.CURRENCY, "", "", "helpID", null, false, false, 0, null);
        FieldType netCostType = FieldType.CURRENCY;
        String netCostTitle = LABundle.getLAString(122);
        String netCostTip = LABundle.getLAString(123);
        boolean netCostVisible = purchase && (showDiscount || allowDiscount);
        boolean netCostEditable = purchase && allowDiscount;
        columns[22] = new GridColumn(memoryTable, "PPNETCOST", false, 0, 0, true, null, null, null, false, false, true,
                false, netCostType, netCostTitle, netCostTip, "helpID", null, netCostVisible, netCostEditable, 0,
                null);
        FieldType netPriceType = FieldType.CURRENCY;
        String netPriceTitle = LABundle.getLAString(47);
        String netPriceTip = LABundle.getLAString(124);
        Integer netPriceWidth = new Integer(1);
        boolean netPriceVisible = !purchase && (showDiscount || allowDiscount);
        columns[23] = new GridColumn(memoryTable, "NETPRICE", false, 0, 0, true, null, null, null, false, false, true,
                false, netPriceType, netPriceTitle, netPriceTip, "helpID", netPriceWidth, netPriceVisible,
                allowDiscount, 0, null);
        columns[24] = new GridColumn(memoryTable, "EXTPRICE", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.CURRENCY, LABundle.getLAString(49), LABundle.getLAString(125), "helpID",
                new Integer(1), !purchase, false, 0, null);
        columns[25] = new GridColumn(memoryTable, "EXTCOST", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.CURRENCY, LABundle.getLAString(112), LABundle.getLAString(126), "helpID",
                new Integer(1), purchase, false, 0, null);
        prepackColumns = columns;
    }

    protected void bindPrepackColumns(String referenceColumn) {
        ppReferenceColumn = prepackGrid.column(referenceColumn);
        ppCostColumn = prepackGrid.column("PPCOST");
        ppDiffQtyColumn = prepackGrid.column("DIFQTY");
        ppDiscColumn = prepackGrid.column("PPDISC");
        ppExtCostColumn = prepackGrid.column("EXTCOST");
        ppExtPriceColumn = prepackGrid.column("EXTPRICE");
        ppExtPriceVatColumn = prepackGrid.column("EXTPRICEVAT");
        ppExtVatColumn = prepackGrid.column("EXTVAT");
        ppInfoQtyColumn = prepackGrid.column("INFOQTY");
        ppLineColumn = prepackGrid.column("LINE_NO");
        ppListPriceColumn = prepackGrid.column("LISTPRICE");
        ppNetCostColumn = prepackGrid.column("PPNETCOST");
        ppNetPriceColumn = prepackGrid.column("NETPRICE");
        ppIdColumn = prepackGrid.column("PREPACKS_ID");
        ppQuantityColumn = prepackGrid.column("QUANTITY");
        ppScanColumn = prepackGrid.column("SCAN");
        ppStoreColumn = prepackGrid.column("STORES_ID");
        ppDestStoreColumn = prepackGrid.column("DESTSTORES_ID");
        ppVatPercentColumn = prepackGrid.column("PPVATP");
        ppBarcodeColumn = prepackGrid.columnByTable("PREPACKS", "BARCODE");
        ppColorColumn = prepackGrid.columnByTable("COLORS", "COLOR");
        ppNameColumn = prepackGrid.columnByTable("PREPACKS", "PREPACK");
        ppSizeRunColumn = prepackGrid.columnByTable("SIZERUN", "SIZERUN");
        ppStyleColumn = prepackGrid.columnByTable("STYLES", "STYLE");
    }

    /** Recomputes the prepack totals, applying the three global discounts to prices or costs. */
    protected void updatePrepackTotals() {
        // Discounts are fractions and compound. A cost of 100 with 0.10, then 0.05, gives 90, then
        // 85.5. Discount 1 reduces prices, or costs when costBased. Discounts 2 and 3 only ever
        // reduce costs, and the VAT totals drop by the same fractions.
        totalQuantityField.setValue(new Integer(prepackGrid.summaryCell(3, ppQuantityColumn).getInt()));
        totalValue = prepackGrid.summaryCell(3, ppExtPriceColumn);
        if (totalPriceField != null) {
            totalPriceField.setValue(totalValue);
        }
        priceTotal = totalValue.getDouble();
        totalValue = prepackGrid.summaryCell(3, ppExtCostColumn);
        if (totalCostField != null) {
            totalCostField.setValue(totalValue);
        }
        costTotal = totalValue.getDouble();
        totalValue = prepackGrid.summaryCell(3, ppExtVatColumn);
        costVatTotal = totalValue.getDouble();
        totalValue = prepackGrid.summaryCell(3, ppExtPriceVatColumn);
        priceVatTotal = totalValue.getDouble();
        if (globalDiscount1Field != null) {
            discount1 = globalDiscount1Field.getDoubleValue();
            if (!costBased) {
                if (priceDiscount1Field != null) {
                    priceDiscount1Field.setDouble(priceTotal * discount1);
                    priceTotal -= priceTotal * discount1;
                    priceVatTotal -= priceVatTotal * discount1;
                }
            } else if (costDiscount1Field != null) {
                costDiscount1Field.setDouble(costTotal * discount1);
                costTotal -= costTotal * discount1;
                costVatTotal -= costVatTotal * discount1;
            }
        }
        if (globalDiscount2Field != null) {
            discount2 = globalDiscount2Field.getDoubleValue();
            if (costBased && costDiscount2Field != null) {
                costDiscount2Field.setDouble(costTotal * discount2);
                costTotal -= costTotal * discount2;
                costVatTotal -= costVatTotal * discount2;
            }
        }
        if (globalDiscount3Field != null) {
            discount3 = globalDiscount3Field.getDoubleValue();
            if (costBased && costDiscount3Field != null) {
                costDiscount3Field.setDouble(costTotal * discount3);
                costTotal -= costTotal * discount3;
                costVatTotal -= costVatTotal * discount3;
            }
        }
        if (netPriceTotalField != null) {
            netPriceTotalField.setDouble(priceTotal);
        }
        if (netCostTotalField != null) {
            netCostTotalField.setDouble(costTotal);
        }
        if (totalCostVatField != null) {
            totalCostVatField.setDouble(costVatTotal);
        }
        if (totalPriceVatField != null) {
            totalPriceVatField.setDouble(priceVatTotal);
        }
        if (grandPriceField != null) {
            // The grand totals are the net totals plus VAT.
            grandPriceField.setDouble(priceTotal + priceVatTotal);
        }
        if (grandCostField != null) {
            grandCostField.setDouble(costTotal + costVatTotal);
        }
        prepackGrid.repaintTotals();
    }

    protected void updatePrepackLine(Integer rowKey) {
        double unused = 0.0;
        double netPrice;
        // Outside loading, the net values are derived from list price or cost and the discount.
        // While loading, the stored net values are kept. Example: list 20 with discount 0.25 gives
        // net 15, quantity 4 gives an extended 60, and VAT 0.16 gives 9.6.
        if (!loadingPrepacks) {
            netPrice = prepackGrid.cell(rowKey, ppListPriceColumn).asDouble();
            if (!costBased) {
                netPrice -= netPrice * prepackGrid.cell(rowKey, ppDiscColumn).asDouble();
            }
            prepackGrid.setCell(rowKey, ppNetPriceColumn, netPrice, false, false);
        } else {
            netPrice = prepackGrid.cell(rowKey, ppNetPriceColumn).asDouble();
        }
        double extPrice = netPrice * prepackGrid.cell(rowKey, ppQuantityColumn).asInt();
        prepackGrid.setCell(rowKey, ppExtPriceColumn, extPrice, false, false);
        // ExtVat follows the price, or the cost when costBased. ExtPriceVat always follows the
        // price.
        if (!costBased) {
            prepackGrid.setCell(rowKey, ppExtVatColumn, extPrice * prepackGrid.cell(rowKey, ppVatPercentColumn)
                    .asDouble(), false, false);
        }
        double extPriceVat = extPrice * prepackGrid.cell(rowKey, ppVatPercentColumn).asDouble();
        prepackGrid.setCell(rowKey, ppExtPriceVatColumn, extPriceVat, false, false);
        double netCost;
        if (!loadingPrepacks) {
            netCost = prepackGrid.cell(rowKey, ppCostColumn).asDouble();
            if (costBased) {
                netCost -= netCost * prepackGrid.cell(rowKey, ppDiscColumn).asDouble();
            }
            prepackGrid.setCell(rowKey, ppNetCostColumn, netCost, false, false);
        } else {
            netCost = prepackGrid.cell(rowKey, ppNetCostColumn).asDouble();
        }
        double extCost = netCost * prepackGrid.cell(rowKey, ppQuantityColumn).asInt();
        prepackGrid.setCell(rowKey, ppExtCostColumn, extCost, false, false);
        if (costBased) {
            prepackGrid.setCell(rowKey, ppExtVatColumn, extCost * prepackGrid.cell(rowKey, ppVatPercentColumn)
                    .asDouble(), false, false);
        }
        if (showInfoColumns) {
            // The difference is quantity minus info quantity, e.g. 7 - 10 = -3.
            prepackGrid.setCell(rowKey, ppDiffQtyColumn, prepackGrid.cell(rowKey, ppQuantityColumn).asInt()
                    - prepackGrid.cell(rowKey, ppInfoQtyColumn).asInt(), false, false);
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
        explodingPrepacks = true;
        // Each prepack's prices and costs are spread evenly over its items. A pack netting 60 with
        // 6 items gives 10 per item, and the lines are then multiplied by the prepack quantity.
        for (int row = 0; row < prepackGrid.rowCount(); row++) {
            Integer rowKey = prepackGrid.rowKey(row);
            DetailList details = prePacksCatalog.getItems(prepackGrid.cell(rowKey, ppIdColumn).asInt());
            int itemCount = details.itemCount();
            double listPrice = prepackGrid.cell(rowKey, ppListPriceColumn).asDouble();
            double netPrice = prepackGrid.cell(rowKey, ppNetPriceColumn).asDouble();
            double cost = prepackGrid.cell(rowKey, ppCostColumn).asDouble();
            double netCost = prepackGrid.cell(rowKey, ppNetCostColumn).asDouble();
            double itemListPrice = listPrice / itemCount;
            double itemNetPrice = netPrice / itemCount;
            details.setCosts(cost / itemCount, netCost / itemCount);
            details.setPrices(itemListPrice, itemNetPrice);
            details.multiplyBy(prepackGrid.cell(rowKey, ppQuantityColumn).asInt());
            applyDetails(details);
        }
        explodingPrepacks = false;
    }

    protected Value getDocumentReference() {
        return null;
    }

    protected boolean postPrepacksNegativeRecorded(int storeId, int type, long documentId, int transactionNumber) {
        return postPrepackStock(storeId, type, documentId, transactionNumber, true, true);
    }

    protected boolean postPrepacksNegative(int storeId, int type, long documentId, int transactionNumber) {
        return postPrepackStock(storeId, type, documentId, transactionNumber, true, false);
    }

    protected boolean postPrepacks(int storeId, int type, long documentId, int transactionNumber) {
        return postPrepackStock(storeId, type, documentId, transactionNumber, false, false);
    }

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
        for (int row = 0; row < prepackGrid.rowCount(); row++) {
            Integer rowKey = prepackGrid.rowKey(row);
            int quantity = prepackGrid.cell(rowKey, ppQuantityColumn).asInt();
            // negate flips the sign, and record also writes the flipped quantity back into the
            // grid.
            if (negate) {
                quantity *= -1;
            }
            if (record) {
                prepackGrid.setCell(rowKey, ppQuantityColumn, new Integer(quantity), false, true);
            }
            int line = prepackGrid.cell(rowKey, ppLineColumn).asInt();
            Permissions savedPermissions = prePacksCatalog.getPermissions();
            // Posting runs under the document's permissions, and the catalog's own permissions are
            // put back afterwards.
            prePacksCatalog.setPermissions(permissions);
            int postedQuantity = prePacksCatalog.postStock(storeId, prepackGrid.cell(rowKey, ppIdColumn).asInt(),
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

    private void openPackages() {
        try {
            packagesCatalog = new com.teldelix.trans.Packages.model.PackagesCatalog(connection, documentType,
                    helpBroker, userContext, currentFormType, Color.yellow, permissions);
            packagesCatalog.setShowingOnOpen(false);
            packagesCatalog.loadData();
        } catch (Exception ex) {
            LatteOut.println("14 Exception opening DoPackages.." + ex);
            ex.printStackTrace();
        }
    }

    private void openPrePacks() {
        try {
            prePacksCatalog = new com.teldelix.cats.PrePacks.model.PrePacksCatalog(connection, documentType,
                    helpBroker, userContext, currentFormType, Color.yellow, permissions);
        } catch (Exception ex) {
            LatteOut.println("Exception opening PrePacks..");
        }
        prePacksCatalog.loadData();
        prePacksCatalog.setLookupMode(true);
        prepackQuery = prePacksCatalog.getQuery();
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
        long prepackId = prePacksCatalog.findPrepackId(key.toString());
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
        while (row < prepackGrid.rowCount()) {
            Integer rowKey = prepackGrid.rowKey(row);
            if (prepackGrid.cell(rowKey, ppIdColumn).asLong() != prepackId) {
                row++;
                continue;
            }
            itemFound = true;
            int quantity = prepackGrid.cell(rowKey, ppQuantityColumn).asInt();
            if (!presetQuantity) {
                prepackGrid.setCell(rowKey, ppQuantityColumn, new Integer(quantity + 1), false, false);
            } else {
                prepackGrid.setCell(rowKey, ppQuantityColumn, new Integer(quantity + currentQuantity), false, false);
            }
            updatePrepackLine(rowKey);
            break;
        }
        if (!itemFound) {
            addingItem = false;
            return prepackId;
        }
        prepackGrid.selectRow(prepackGrid.rowKey(row));
        updatePrepackTotals();
        addingItem = false;
        return 0L;
    }

    protected void snapshotPrepackLine() {
        lastPrepackId = ppIdColumn.getText();
        lastScan = ppScanColumn.getText();
        lastReference = ppReferenceColumn.getText();
        lastLine = ppLineColumn.getText();
        lastStore = ppStoreColumn.getText();
        lastListPrice = ppListPriceColumn.getDoubleValue();
        lastCost = ppCostColumn.getDoubleValue();
        lastNetPrice = ppNetPriceColumn.getDoubleValue();
        // With negateTotals, quantities and amounts are captured with their sign flipped.
        if (!negateTotals) {
            lastQuantity = ppQuantityColumn.getText();
            lastExtCost = ppExtCostColumn.getDoubleValue();
            lastExtPrice = ppExtPriceColumn.getDoubleValue();
        } else {
            lastQuantity = new Integer(ppQuantityColumn.getIntValue() * -1).toString();
            lastExtCost = ppExtCostColumn.getDoubleValue() * -1.0;
            lastExtPrice = ppExtPriceColumn.getDoubleValue() * -1.0;
        }
        lastBarcode = ppBarcodeColumn.getText();
        lastPrepackName = ppNameColumn.getText();
        lastStyle = ppStyleColumn.getText();
        lastColor = ppColorColumn.getText();
        lastSizeRun = ppSizeRunColumn.getText();
        if (!negateTotals) {
            lastTotalQuantity = totalQuantityField.getText();
            lastGrandPrice = grandPriceField.getDoubleValue();
            lastGrandCost = grandCostField.getDoubleValue();
        } else {
            lastTotalQuantity = new Integer(totalQuantityField.getIntValue() * -1).toString();
            lastGrandPrice = grandPriceField.getDoubleValue() * -1.0;
            lastGrandCost = grandCostField.getDoubleValue() * -1.0;
        }
    }

    public void loadPrepackLines(PrepackLineList lines) {
        loadingPrepackList = true;
        for (int line = 0; line < lines.size(); line++) {
            currentKey = new Integer(((PrepackLine) lines.elementAt(line)).getPrepackId()).toString();
            prepackQuantity = ((PrepackLine) lines.elementAt(line)).getLineQuantity();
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
                    prepackGrid.addRowByKey(ppScanColumn, currentKey.toString());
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

    public void addPrepack(Long prepackKey, int prepackQuantity) {
        presetQuantity = true;
        this.prepackQuantity = prepackQuantity;
        prepackGrid.addRowByKey(ppScanColumn, prepackKey.toString());
        presetQuantity = false;
    }

    protected void openLookupDatabase() {
        try {
            // Each document has its own read-only child connection, closed in releaseResources.
            lookupConnection = connection.openChild("XDD Lookup" + formCounter);
            lookupConnection.setReadOnly(true);
        } catch (Exception ex) {
            LatteOut.println("staticAutoLookupDatabase  x = " + ex);
        }
    }

    protected void openStaticLookupDatabase() {
        try {
            // A single static read-only child of the connection of the document that opened it
            // first. It is shared by all documents, and releaseResources does not close it.
            staticLookupConnection = connection.openChild("XDD StaticAutoLook");
            staticLookupConnection.setReadOnly(true);
        } catch (Exception ex) {
            LatteOut.println("staticAutoLookupDatabase  x = " + ex);
        }
    }

    protected StorePermit getStorePermit(int storeId, int type) {
        ensureStorePermits();
        StorePermit permit = storePermitsCatalog.getPermit(storeId, type);
        // With no permit, a message is shown and the catalog is dropped, so the next call opens a
        // fresh one.
        if (permit == null) {
            new MessageBox(LABundle.getLAString(118)).showMessage();
            storePermitsCatalog.closeForm();
            storePermitsCatalog = null;
        }
        return permit;
    }

    protected StorePermit getStorePermitForUpdate(int storeId, int type) {
        ensureStorePermits();
        StorePermit permit = storePermitsCatalog.getPermitForUpdate(storeId, type);
        if (permit == null) {
            new MessageBox(LABundle.getLAString(118)).showMessage();
            storePermitsCatalog.closeForm();
            storePermitsCatalog = null;
        }
        return permit;
    }

    void ensureStorePermits() {
        if (storePermitsCatalog == null) {
            // The shared catalog is reopened once it reports expired. Turning autoClose off keeps
            // it open between calls.
            openStorePermits();
            storePermitsCatalog.setAutoClose(false);
        } else if (storePermitsCatalog.isExpired()) {
            storePermitsCatalog.closeForm();
            storePermitsCatalog = null;
            openStorePermits();
            storePermitsCatalog.setAutoClose(false);
        }
    }

    void openStorePermits() {
        if (staticLookupConnection == null) {
            openStaticLookupDatabase();
        }
        try {
            storePermitsCatalog = new com.teldelix.cats.StorePermits.model.StorePermitsCatalog(
                    staticLookupConnection, documentType, helpBroker, userContext, currentFormType, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception opening store permits..");
        }
        storePermitsCatalog.setShowing(false);
        storePermitsCatalog.loadData();
    }

    protected int getDocumentType() {
        return 0;
    }

    public int getClientPromotion(String clientCode) {
        if (promotionsCatalog == null) {
            openPromotions();
        }
        return promotionsCatalog.getClientPromotion(clientCode);
    }

    public PromotionList applyPromotions(PromotionList promotions) {
        if (promotionsCatalog == null) {
            openPromotions();
        }
        return promotionsCatalog.applyPromotions(promotions);
    }

    protected void openPromotions() {
        try {
            promotionsCatalog = new com.teldelix.cats.Promotions.catalog.PromotionsCatalog(staticLookupConnection,
                    documentType, helpBroker, userContext, currentFormType, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception opening promotionsCat..");
        }
        promotionsCatalog.setShowing(false);
        promotionsCatalog.loadData();
    }

    protected String getReference() {
        return referenceField.getText();
    }

    public void setGlobalDiscount(double discount) {
        globalDiscount1Field.setDouble(discount);
    }

    public void processDetails() {
        if (inventoryItems == null) {
            openInventoryItems();
        }
        if (!prepackDocument) {
            inventoryItems.loadDetails(getDetails());
        } else {
            if (prePacksCatalog == null) {
                openPrePacks();
            }
            prePacksCatalog.loadLines(getPrepackLines(), true);
        }
    }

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
        for (int row = 0; row < prepackGrid.rowCount(); row++) {
            Integer rowKey = prepackGrid.rowKey(row);
            int prepackId = prepackGrid.cell(rowKey, ppIdColumn).asInt();
            int quantity = prepackGrid.cell(rowKey, ppQuantityColumn).asInt();
            int infoQuantity = prepackGrid.cell(rowKey, ppInfoQtyColumn).asInt();
            double listPrice = prepackGrid.cell(rowKey, ppListPriceColumn).asDouble();
            double netPrice = prepackGrid.cell(rowKey, ppNetPriceColumn).asDouble();
            double cost = prepackGrid.cell(rowKey, ppCostColumn).asDouble();
            double netCost = prepackGrid.cell(rowKey, ppNetCostColumn).asDouble();
            lines.append(new PrepackLine(prepackId, quantity, infoQuantity, listPrice, netPrice, cost, netCost));
        }
        return lines;
    }

    public boolean usesPrepacks() {
        return usesPrepacks;
    }

    public void setStockByStore(boolean stockByStore) {
        this.stockByStore = stockByStore;
    }

    public long getDocumentId() {
        return 0L;
    }

    void openInventoryItems() {
        try {
            inventoryItems = new com.teldelix.cats.Items.model.ItemsCatalog(connection, documentType, helpBroker,
                    userContext, currentFormType, colorsConfig.getColor("itemscatalogs.Items"), permissions, true,
                    true);
        } catch (Exception ex) {
            LatteOut.println("XmartDoDoc Exception opening items..");
            LatteOut.println("ex = " + ex);
            ex.printStackTrace();
        }
        inventoryItems.loadData();
        inventoryItems.setLookupMode(true);
        itemsQuery = inventoryItems.getQuery();
    }

    public int getRowCount() {
        return detailGrid.rowCount();
    }

    public void printReport(Report report, String order, String pageTitle, String fromDate, String toDate,
            String otherDate, boolean preview) {
        printReportFull(report, order, pageTitle, getReportTitle(), getFooterText(), fromDate, toDate, otherDate,
                preview);
    }

    public void printReportWithPaper(Report report, String order, String pageTitle, String paperSize,
            String fromDate, String toDate, String otherDate, boolean preview) {
        printReportFull(report, order, pageTitle, getReportTitle(), paperSize, fromDate, toDate, otherDate, preview);
    }

    public void printReportFull(Report report, String order, String pageTitle, String documentName,
            String paperSize, String fromDate, String toDate, String otherDate, boolean preview) {
        if (reportPrinter == null) {
            reportPrinter = new com.qualavan.report.model.ReportPrinter();
        }
        reportPrinter.print(report, order, pageTitle, documentName, paperSize, fromDate, toDate, otherDate, preview,
                emailMode);
    }

    @Override
    public String getCompanyName() {
        return userContext.getCompanyName();
    }

    @Override
    public String getReportTitle() {
        return userContext.getReportTitle();
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getFooterText() {
        return "";
    }

    public String getExtraHeader() {
        return "";
    }

    public String getExtraFooter() {
        return "";
    }

    public void setStatusState(int state) {
        statusField.setState(state);
    }

    public void setDestStoreState(int state) {
        if (destStoreField != null) {
            destStoreField.setState(state);
        }
    }

    public void setOriginState(int state) {
        if (originField != null) {
            originField.setState(state);
        }
    }

    public void setFlagState(int state) {
        flagField.setState(state);
    }

    public int getFlagState() {
        return flagField.getIntValue();
    }

    public void openSerialNumbers() {
        try {
            serialNumbersCatalog = new com.teldelix.cats.serials.model.SerialNumbersCatalog(staticLookupConnection,
                    documentType, helpBroker, userContext, currentFormType, Color.yellow);
        } catch (Exception ex) {
            LatteOut.println("Exception opening serial numbers..");
        }
        serialNumbersCatalog.setShowing(false);
        serialNumbersCatalog.loadData();
    }

    @Override
    public void releaseResources() {
        // Only per-document connections and catalogs are closed. The static ones stay for other
        // documents.
        if (reportConnection != null) {
            reportConnection.close();
            reportConnection = null;
        }
        if (clientCatalog != null) {
            clientCatalog.closeForm();
            clientCatalog = null;
        }
        if (lookupConnection != null) {
            lookupConnection.close();
            lookupConnection = null;
        }
    }

    /** Fills a new prepack row from the scanned key and keeps the totals current. */
    public class DetailRowHandler extends com.qualavan.db.handlers.RowHandler {
        DetailList prepackDetails = null;

        @Override
        protected boolean beforeInsert(Integer rowKey) {
            Object key = prepackGrid.cell(rowKey, ppScanColumn).asObject();
            long prepackId;
            // Returning false cancels the insert. This happens when the scan was merged into an
            // existing row or not found.
            if ((prepackId = addPrepackByKey(key)) == 0L) {
                return false;
            }
            prepackGrid.setCell(rowKey, ppScanColumn, key, false, false);
            prepackGrid.setCell(rowKey, ppIdColumn, new Long(prepackId), false, false);
            prepackGrid.setCell(rowKey, ppReferenceColumn, getDocumentReference(), false, false);
            prepackGrid.setCell(rowKey, ppStoreColumn, TransactionDocument.defaultStoreId, false, false);
            if (destStoreField != null) {
                prepackGrid.setCell(rowKey, ppDestStoreColumn, destStoreField.getValue(), false, false);
            }
            // Line numbers follow the grid's summary of the line column plus one.
            Value lineNumber = prepackGrid.summaryCell(2, ppLineColumn);
            lineNumber.setInt(lineNumber.getInt() + 1);
            prepackGrid.setCell(rowKey, ppLineColumn, lineNumber, false, false);
            if (prePacksCatalog == null) {
                openPrePacks();
            }
            prepackDetails = prePacksCatalog.getPrepackDetails(prepackId);
            if (prepackDetails != null) {
                prepackGrid.setCell(rowKey, ppVatPercentColumn, prepackDetails.getVatPercent(), false, false);
            } else {
                LatteOut.println("*** Prepack has no items!!!! PrePackID = " + prepackId);
            }
            if (!loadingPrepacks) {
                if (prepackDetails != null) {
                    prepackGrid.setCell(rowKey, ppListPriceColumn, new Double(prepackDetails.getListPrice()), false,
                            false);
                    prepackGrid.setCell(rowKey, ppCostColumn, new Double(prepackDetails.getCost()), false, false);
                    prepackGrid.setCell(rowKey, ppNetCostColumn, new Double(prepackDetails.getCost()), false, false);
                }
                if (!presetQuantity) {
                    prepackGrid.setCell(rowKey, ppQuantityColumn, 1, false, false);
                } else {
                    prepackGrid.setCell(rowKey, ppQuantityColumn, prepackQuantity, false, false);
                }
            } else {
                // The loaded line quantity goes to info, the stored info quantity becomes the
                // difference, and the quantity is what remains: line 10 with info 3 gives quantity
                // 7.
                prepackGrid.setCell(rowKey, ppInfoQtyColumn, prepackQuantity, false, false);
                prepackGrid.setCell(rowKey, ppDiffQtyColumn, prepackDiffQuantity, false, false);
                prepackGrid.setCell(rowKey, ppQuantityColumn, prepackQuantity - prepackDiffQuantity, false, false);
                prepackGrid.setCell(rowKey, ppListPriceColumn, prepackListPrice, false, false);
                prepackGrid.setCell(rowKey, ppNetPriceColumn, prepackNetPrice, false, false);
                if (!costBased) {
                    // The discount is recovered from the stored prices: list 20 with net 15 gives
                    // 0.25.
                    prepackGrid.setCell(rowKey, ppDiscColumn, (prepackListPrice - prepackNetPrice) / prepackListPrice,
                            false, false);
                }
                prepackGrid.setCell(rowKey, ppCostColumn, prepackCost, false, false);
                prepackGrid.setCell(rowKey, ppNetCostColumn, prepackNetCost, false, false);
                if (costBased) {
                    prepackGrid.setCell(rowKey, ppDiscColumn, (prepackCost - prepackNetCost) / prepackCost, false,
                            false);
                }
            }
            updatePrepackLine(rowKey);
            updatePrepackTotals();
            return true;
        }

        @Override
        protected boolean beforeUpdate(Integer rowKey) {
            updatePrepackLine(rowKey);
            updatePrepackTotals();
            return true;
        }

        @Override
        protected void afterRefresh() {
            // Skipped while presetQuantity is set during batch adds.
            if (!presetQuantity) {
                updatePrepackTotals();
            }
        }
    }
}
