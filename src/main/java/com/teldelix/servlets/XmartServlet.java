package com.teldelix.servlets;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.schedule.ScheduleFrame;
import com.qualavan.schedule.timeslot.CalendarHolder;
import com.qualavan.schedule.timeslot.SlotListener;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.event.EventHandler;
import com.qualavan.util.event.ValueEvent;
import com.qualavan.view.MenuItem2;
import com.qualavan.view.Mode;
import com.teldelix.Main.v.MainWindow;
import com.teldelix.cats.States.m.StatesCatalog;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;
import com.teldelix.config.WebStoreConfig;
import com.teldelix.procs.CalcStatisticsAction;
import com.teldelix.procs.DbVersionChecker;
import com.teldelix.servlets.clients.ClientForm;
import com.teldelix.sync.ExportRunner;
import com.teldelix.sync.FileImportTask;
import com.teldelix.sync.InDirSync;
import com.teldelix.sync.InboundSync;
import com.teldelix.sync.OutboundFileSync;
import com.teldelix.sync.PurgeOldDataThread;
import com.teldelix.sync.RemoteInSync;
import com.teldelix.sync.ReportSyncTask;
import com.teldelix.sync.SyncModeTask;
import com.teldelix.sync.SynchingFlagThread;
import com.teldelix.tools.ClientRecord;
import com.teldelix.tools.ItemsVector;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.swing.AbstractAction;

/**
 * Abstract base for the store's servlets. It keeps configuration in static fields so every
 * subclass reads the same values, and it holds the url-to-class servlet mappings.
 */
/**

 *
 * Base for the store's servlets. All configuration lives in static fields, so every subclass and
 * instance shares one copy, and each loadConfiguration call overwrites it for all of them.
 */
public abstract class XmartServlet extends HttpServlet
{
	/**
	 * Private and static: there is one connection per class loader, shared by all subclasses, and
	 * subclasses cannot read these fields directly.
	 */
	private static DatabaseConnection database = null;
	/**
	 * Opened for the scheduler on each load and not closed by this class.
	 */
	private static DatabaseConnection mainConnection = null;
	private static boolean autoStart = true;
	private static boolean logEnabled3 = true;
	/**
	 * Static fields are shared by every instance and request thread of every subclass.
	 */
	private static boolean loading = true;
	
	// Identifiers Section
    // Configuration variables
	// flags
	protected static boolean debugMode = false;
	/**
	 * Reset to false before each connection attempt. Set true only on the branch that skips loading
	 * and calls initStyleSheet.
	 */
	protected static boolean databaseFailed = false;
	protected static boolean commitOnReload = true;
	/**
	 * Read as a file path when baseUrl is derived, so it must be set before loadConfiguration.
	 */
	protected static String lastError = null;
    // General navigation settings
    /**
     * "/" followed by the last path segment of lastError; the prefix of the default art page URLs.
     */
    protected static String baseUrl = null;
	protected static String appTag = null;
    /**
     * Holds the JVM default locale seen on the first load.
     */
    protected static Locale locale = null;
	// scheduler
	protected static boolean scheduleRunning = false;
	protected static ScheduleFrame scheduler = null;
    // Content navigator settings
    protected static String styleSheet = null;
    /**
     * Root of the side menu tree; null after a load that renders the menu to a string.
     */
    protected static MenuNode dataStore = null;
    /**
     * The only instance field in this block. Every other setting here is static, so a change made
     * through one servlet is seen by all of them. This stays null until a subclass sets it.
     */
    protected String servletName = null;
    protected static Vector links = null;
    protected static int defaultLevel = 9;
	protected static int counter = 0;
	// help
	protected static HelpBroker helpBroker = null;
	/**
	 * Replaced on every load; the old instance is passed into the new one's constructor.
	 */
	/**
	 * Replaced on every load; the old instance is passed into the new one's constructor.
	 */
	protected static LicensedAction config = null;
	// Level navigators
	protected static QueryDefinition brandNavigator = null;
	/**
	 * Rebuilt on every load with ids 0 to 3: category, brand, collection, sale.
	 */
	protected static QueryDefinition categoryNavigator = null;
	protected static QueryDefinition collectionNavigator = null;
	protected static QueryDefinition levelThree = null;

	protected static boolean showPrices = true;
	protected static boolean stockOfChain = true;
	/**
	 * Held as the string "1", not an int, like priceList.
	 */
	protected static String stockOfStore = "1";
	protected static boolean showOnlyExistences = false;
	protected static boolean sellOnlyExistence = false;
    protected static boolean showQuantityExistences = false;
    protected static boolean showQuantityByStores = false;
    protected static boolean showZeroQuantityByStores = false;
    protected static String stockStatusText = "";
    protected static String inStockText = "";
    protected static String outOfStockText = "";
    protected static String quantityText = "";
    protected static String priceList = "1";
    /**
     * Holds webgeneral.showgiftregistry and adds the gift registry menu entry.
     */
    protected static boolean showGiftRegistry = false;
    protected static String giftRegistryText = "";
    protected static String homeText = "";
    protected static String clientLoginText = "";
    protected static String shoppingCartText = "";
    protected static boolean makeInvoice = false;
    protected static boolean makeSaleOrder = false;
    protected static boolean showHeader = false;
	
	protected static int menuLevel = 0;
    protected static int pageCount = 0;
    protected static int webSalesEmployee = 0;
    
    protected static boolean colorAndSizes = true;
    protected static String colorText = "Colors";
    protected static String sizeText = "Sizes";
    protected static String secSizeText = "Second Sizes";
    protected static String colorSizeText = "Colors and Sizes";
    
    protected static String pathSeparator = "/";
    protected static boolean sideMenuPlane = true;

	protected static boolean reloadOnStart = false;
    protected static boolean sideMenuFlyBy = false;
    // Menu content
    protected static int sideMenuRowHeight = 20;
    /**
     * Color given to every top-level side menu entry.
     */
    protected static String sideMenuColor = "#DDDDFF";
    protected static String sideMenuTwoLevelsColor = "#DDDDFF";
    protected static String sideMenuBorderColor = "#000000";
    protected static String sideMenuBorderOverColor = "#FF0000";
    protected static String sideMenuOverColor = "#FFCCCC";

    protected static boolean useButtonBeforeHome = false;
    protected static String buttonBeforeHomeText = "";
    protected static String buttonBeforeHomeUrl = "";
    protected static boolean useButtonAfterCatalogs = false;
    protected static String cartText = "";
    protected static String buttonAfterCatalogsUrl = "";
    protected static boolean useSaleText = false;
    protected static String buttonBeforeCatalogsText = "";
    protected static String buttonBeforeCatalogsUrl = "";
	
    // Category section content
    protected static boolean categoryEnabled = true;
    protected static boolean categoryFlat = true;
    protected static String categoryTitle = "Category Title";
    protected static String categoryText = "Category Text";
    protected static boolean showCategoryLines = true;
    protected static boolean showCategoryClasses = true;
    protected static boolean showCategorySubClasses = true;
    protected static boolean showCategoryTypes = true;
    protected static boolean showCategoryDepts = true;
    protected static String categoryColor = "#ddddff";
    
    // Brand section content
    protected static boolean brandEnabled = true;
    protected static boolean brandFlat = true;
    protected static String brandTitle = "Brand Title";
    protected static String brandText = "Brand Text";
    protected static boolean showBrandLines = true;
    protected static boolean showBrandClasses = true;
    protected static boolean showBrandSubClasses = true;
    protected static boolean showBrandLink = true;
    protected static boolean showBrandCount = true;
    protected static String brandColor = "#ddddff";
    
    // Collection section content
    protected static boolean collectionEnabled = true;
    protected static boolean collectionFlat = true;
    protected static String collectionTitle = "Collection Title";
    protected static String collectionText = "Collection Text";
    protected static boolean showBrandTypes = true;
    protected static boolean showBrandDepts = true;
    protected static boolean showCollectionLines = true;
    protected static boolean showCollectionLink = true;
    protected static boolean showCollectionSubClasses = true;
    protected static String collectionColor = "#ddddff";

    // Sale section content
    protected static boolean saleEnabled = true;
    protected static String saleItemsTitle = "Sale Prices Title";
    protected static String saleItemsText = "Sale Prices Text";
    protected static boolean showSaleLines = true;
    protected static boolean showSaleClasses = true;
    protected static boolean showSaleSubClasses = true;
    protected static boolean showCollectionDepts = true;
    protected static boolean showSaleCount = true;
    protected static String saleColor = "#ddddff";
    
	protected static int colsPerLines = 2;
	protected static int colsPerClasses = 2;
	protected static int colsPerSubClasses = 2;
	protected static int colsPerTypes = 2;
	protected static int colsPerDepts = 2;
	protected static int colsPerStyles = 2;
	protected static int colsPerDefault = 2;
	protected static int marginSize = 0;
	// TopPage Frame Configuration
	protected static String defaultOpenPage = null;
	protected static String defaultTopPage = null;
	protected static String defaultSidePage = null;
	protected static String bottomDefaultUrl = null;
    protected static boolean showBottom = false;
    protected static boolean showAbout = false;
    protected static boolean buttonNativeLookAndFeel = true;
    protected static String buttonImage = "";
	protected static boolean showButtons = true;
	protected static int headerMarginTop = 10;
	protected static int bodyMarginLeft = 10;
    /**
     * Used with sideWidth and sideSpaceWidth for the fixed body width when pageAutoResize is off.
     */
    protected static int pageWidth = 800;
    protected static boolean pageAutoResize = true;
	protected static int windowWidth = 900;
	protected static int frameHeight = 600;
	protected static int headerHeight = 80;
	protected static int headerSpaceHeight = 6;
	/**
	 * Filled from webview.horfillbackgroundcolor; the .stHorFill background.
	 */
	protected static String borderColor = "#BBBBBB";
	protected static int sideWidth = 150;
	protected static int sideSpaceWidth = 6;
	/**
	 * Filled from webside.sidemenuspaceheight; the .stSideMenuSpace height.
	 */
	protected static int imageBorder = 6;
	protected static boolean showNotesSection = true;
	protected static boolean catHeaderNotesUseTitle = true;
	protected static String notesHeading = "Notes";
	protected static boolean catHeaderUseDescription = true;
	protected static boolean catHeaderDescriptionUseTitle = true;
	protected static String catHeaderDescriptionTitle = "Description";
	protected static boolean catBodyUseNotes = true;
	protected static boolean catBodyNotesUseTitle = true;
	protected static String catBodyNotesTitle = "Notes";
	protected static boolean catBodyUseDescription = true;
	protected static boolean catBodyDescriptionUseTitle = true;
	protected static String catBodyDescriptionTitle = "Description";
	protected static boolean catBodyTextLeftPhoto = false;
	protected static boolean catBodyTextBelowPhoto = false;
	protected static boolean catBodyTextRightPhoto = true;
	protected static boolean itemsHeadUseNotes = true;
	protected static boolean itemsHeadNotesUseTitle = true;
	
	protected static String itemsHeadNotesTitle = "Notes";
	protected static boolean itemsHeadUseDescription = true;
	protected static boolean itemsHeadDescriptionUseTitle = true;
	protected static String itemsHeadDescriptionTitle = "Description";
	protected static String itemsHeadSubmitText = "";
	protected static String itemColumnLabel = "";
	protected static String buyNowText = "";
	protected static String addGiftText = "";
	protected static boolean purchaseContinueShop = true;
	protected static boolean purchaseCheckout = false;
	protected static String reviewOrderText = "";
	protected static String paymentTitle = "";
	protected static String customerTitle = "";
	protected static String contactTitle = "";
	protected static String shippingTitle = "";
	protected static String dateFiltered = "";
	protected static String confirmOrderText = "";
	protected static String noItemsText = "";
	protected static String orderReceivedText = "";
	protected static boolean showNotes = true;
	protected static boolean showLoginLink = true;
	protected static String notesLabel = "Notes";
	protected static boolean showDescription = true;
	protected static boolean showNotesLabel = true;
	protected static boolean showDescriptionLabel = true;
	protected static String descriptionLabel = "Description";
	
	protected static String checkoutText = "";
	protected static String continueShoppingText = "";
	protected static String accountPageTitle = "";
	protected static String accountTopText = "";
	protected static String accountBottomText = "";
	protected static String accountHelpText = "";
	protected static String accountHelpWidth = "";
	protected static String accountHelpBorderColor = "";
	protected static String accountHelpBackgroundColor = "";
	protected static String accountLoginTitle = "";
	protected static String accountPersonalTitle = "";
	protected static String accountOtherTitle = "";
	/**
	 * Static, so a single ClientForm is shared by all requests and servlets.
	 */
	protected static ClientForm clientForm = null;
	protected static String shippingAccountPageTitle = "";
	protected static String fromDate = "";
	protected static String shippingAccountBottomText = "";
	protected static String shippingAccountHelpText = "";
	protected static String shippingAccountHelpWidth = "";
	protected static String shippingAccountHelpBorderColor = "";
	protected static String shippingAccountHelpBackgroundColor = "";
	protected static String shippingAccountLoginTitle = "";
	protected static String shippingAccountPersonalTitle = "";
	protected static String shippingAccountOtherTitle = "";
	protected static ClientForm shippingClientForm = null;
	protected static boolean showLoginField = true;
	protected static boolean reportOnly = false;
	protected static boolean showOther = false;
	protected static String loginPageTitle = "";
	protected static String loginTopText = "";
	protected static String loginBottomText = "";
	protected static String loginHelpText = "";
	protected static String loginHelpWidth = "";
	protected static String loginHelpBorderColor = "";
	protected static String loginHelpBackgroundColor = "";
	protected static String loginLabel = "";
	protected static String emailLabel = "";
	protected static String passwordLabel = "";
	protected static String loginButtonText = "";
	protected static String registerButtonText = "";
	protected static String registerText = "";
	protected static String resetButtonText = "";
	protected static String resetText = "";
	protected static String resetHelpText = "";
	protected static String resetPageTitle = "";
	protected static String resetTopText = "";
	protected static String resetBottomText = "";
	protected static String resetFromEmail = "";
	protected static String resetSubject = "";
	protected static String resetBeforePasswordText = "";
	protected static String resetAfterPasswordText = "";
	protected static String shippingPageTitle = "";
	protected static String shippingTopText = "";
	protected static String shippingBottomText = "";
	protected static String shippingHelpText = "";
	protected static String shippingHelpWidth = "";
	protected static String shippingHelpBorderColor = "";
	protected static String shippingHelpBackgroundColor = "";
	protected static String shippingAddressTitle = "";
	protected static String shippingOptionsTitle = "";
	protected static boolean showShippingSummary = true;
	protected static String shippingSummaryTitle = "";
	protected static String paymentPageTitle = "";
	protected static String paymentTopText = "";
	protected static String paymentBottomText = "";
	protected static String paymentHelpText = "";
	protected static String paymentHelpWidth = "";
	protected static String paymentHelpBorderColor = "";
	protected static String paymentHelpBackgroundColor = "";
	protected static String paymentGroupTitle = "";
	protected static String paymentMethodLabel = "";
	protected static String creditCardLabel = "";
	protected static String cardNumberLabel = "";
	protected static String expirationDateLabel = "";
	protected static boolean useSecurityCode = true;
	protected static boolean showPaymentSummary = true;
	protected static String paymentSummaryTitle = "";
	protected static String continueOrderButtonText = "";
	protected static String confirmOrderButtonText = "";
	protected static String cancelOrderButtonText = "";
	protected static String continueShoppingButtonText = "";
	protected static String confirmPageTitle = "";
	protected static String confirmTopText = "";
	protected static String confirmBottomText = "";
	protected static String confirmHelpText = "";
	protected static String confirmHelpWidth = "";
	protected static String confirmHelpBorderColor = "";
	protected static String confirmHelpBackgroundColor = "";
	protected static boolean showConfirmSummary = true;
	protected static String confirmSummaryTitle = "";
	protected static String placeOrderButtonText = "";
	protected static boolean usePayPalSandbox = true;
	protected static String payPalBusinessEmail = "";
	protected static String payPalBusinessImage = "";
	protected static boolean preserveImageDimension = true;
	// Image Section default values
	protected static String catalogHeaderImageSize = "125";
	protected static String catalogBodyImageSize = "90";
	protected static String itemHeaderImageSize = "150";
	/**
	 * This string is passed unchanged as the scale parameter in the image URL.
	 */
	protected static String cartImageSize = "75";
	protected static String zoomImageSize = "300";
	
	/**
	 * Only day, month and year are padded to two digits. A time of 9 hours, 4 minutes, 7 seconds
	 * and 12 milliseconds prints as "9:4:7.12", while day 5 and month 3 print as "05" and "03".
	 * This one static instance is shared by every servlet.
	 */
	protected static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy H:m:s.S");
	
	// Calculated and live values
	protected static LatteMatrix totals = null;
	protected static LatteMatrix resultMatrix = null;
	protected static LatteMatrix summaryMatrix = null;
	protected static Vector cacheList = null;
	
	// Keys Section
    protected static final String newValueParam = "nv";
    protected static final String listValueParam = "lv";
	protected static final String brandParam = "br";
	protected static final String collectionParam = "co";
	protected static final String specialParam = "sp";
	protected static final String lineParam = "ln";
	protected static final String clientParam = "cl";
	protected static final String scaleParam = "sc";
	protected static final String typeParam = "ty";
	protected static final String depthParam = "dp";
	protected static final String stateParam = "st";
	protected static final String itemParam = "it";
	
	// Modifier Section
	protected int levelCurrent = 1;
	/**
	 * modeNone and modeOne have the same values, 0 and 1, as levelNone and DEFAULT_MODE. getLevel
	 * treats a mode and a level constant with the same number alike.
	 */
	protected static final int modeNone = 0;
	protected static final int modeOne = 1;
	/**
	 * Starts at 2, which getLevel maps to collectionNavigator.
	 */
	protected int modeCurrent = 2;
	// Level Section
	protected static final int levelNone = 0;
	/** Default mode**/
	protected static final int DEFAULT_MODE = 1;
	protected static final int levelTwoMode = 2;
	protected static final int levelThreeMode = 3;
	
	protected boolean loaded = true;
	// Calendar availability
	protected static final int minYear = 1939;
	protected static final int maxYear = 2020;
	// Defaults and special values
	protected static final int noValue = -1;
	protected static final int zeroValue = 0;
	// Values
	/**
	 * Indexed 0 to 15 by toHexColor.
	 */
	protected static final String[] hexDigits = 
		{"0", "1", "2", "3", "4", "5", "6", "7",
		"8", "9", "A", "B", "C", "D", "E", "F"};
	
	/**
	 * Zero-based, so index 0 is January. A zero-based month such as java.util.Calendar.MONTH
	 * indexes it directly. A month numbered 1 to 12 needs one subtracted first.
	 */
	protected static final String[] monthNames = new String[] 
		{"January", "February", "March", "April", 
		"May", "June", "July", "August", 
		"September", "October", "November", "December"};
	/**
	 * Same order as monthNames, so one index gives both names: 2 gives "March" and "03".
	 */
	protected static final String[] monthNumbers = new String[] 
		{"01", "02", "03", "04", 
		"05", "06", "07", "08", 
		"09", "10", "11", "12"};
	
	// Servlet mappings: url pattern and servlet class
	/**
	 * The path where the ImageServlet responds to.
	 */
	public static String[] imageServletMapping = {"/img", "com.teldelix.servlets.ImageServlet"};
	public static String[] largeImageServletMapping = {"/largeImg", "com.teldelix.servlets.ImageViewServlet"};
	public static String[] homeServletMapping = {"/home", "com.teldelix.servlets.CatalogServlet2"};
	public static String[] catalogsServletMapping = {"/catalogs", "com.teldelix.servlets.CatalogServlet"};
	public static String[] itemsServletMapping = {"/items", "com.teldelix.servlets.ItemDetailServlet"};
	public static String[] itemsAddServletMapping = {"/itemsAdd", "com.teldelix.servlets.AddToCartServlet"};
	public static String[] itemsRemoveServletMapping = {"/itemsRemove", "com.teldelix.servlets.RemoveItemServlet"};
	public static String[] cartServletMapping = {"/cart", "com.teldelix.servlets.ShoppingCartServlet"};
	public static String[] promotionServletMapping = {"/promotionProc", "com.teldelix.servlets.ApplyPromotionServlet"};
	
	// Servlets for clients
	public static String[] clientsHomeServletMapping = {"/clients/home", "com.teldelix.servlets.clients.ClientHomePage"};
	public static String[] clientsLogInServletMapping = {"/clients/login", "com.teldelix.servlets.clients.ClientRegisterPage"};
	public static String[] clientsResetPassServletMapping = {"/clients/resetpass", "com.teldelix.servlets.clients.ClientEditPage"};
	public static String[] clientsLogOutServletMapping = {"/clients/logout", "com.teldelix.servlets.clients.ClientsLogOutServlet"};
	public static String[] clientsLogProcServletMapping = {"/clients/logproc", "com.teldelix.servlets.clients.LoginServlet"};
	public static String[] clientsResetProcServletMapping = {"/clients/resetproc", "com.teldelix.servlets.clients.PasswordResetServlet"};
	public static String[] clientsAddServletMapping = {"/clients/add", "com.teldelix.servlets.clients.ClientSubmitPage"};
	public static String[] clientsEditServletMapping = {"/clients/edit", "com.teldelix.servlets.clients.ClientUpdatePage"};
	public static String[] clientsUpdateServletMapping = {"/clients/update", "com.teldelix.servlets.clients.UpdateAccountServlet"};
	public static String[] clientsRegisterServletMapping = {"/clients/register", "com.teldelix.servlets.clients.RegisterFormServlet"};
	public static String[] clientsConfirmServletMapping = {"/clients/confirm", "com.teldelix.servlets.clients.ClientConfirmPage"};

	// Configuration servlets
	public static String[] configHomeServletMapping = {"/config/home", "com.teldelix.servlets.config.ConfigHomeServlet"};
	public static String[] configReloadServletMapping = {"/config/reload", "com.teldelix.servlets.config.ConfigReloadServlet"};
	public static String[] configEditServletMapping = {"/config/edit", "com.teldelix.servlets.config.ConfigEditServlet"};
	public static String[] configUpdateServletMapping = {"/config/update", "com.teldelix.servlets.configuration.ConfigUpdateServlet"};
	public static String[] configLogEditServletMapping = {"/config/logedit", "com.teldelix.servlets.config.ConfigLogEditServlet"};
	public static String[] configLogInServletMapping = {"/config/login", "com.teldelix.servlets.config.ConfigLogInServlet"};
	public static String[] configLogOutServletMapping = {"/config/logout", "com.teldelix.servlets.config.ConfigLogOutServlet"};
	public static String[] configLogProcServletMapping = {"/config/logproc", "com.teldelix.servlets.config.ConfigLogProcessServlet"};
	public static String[] configSessionsServletMapping = {"/config/sessions", "com.teldelix.servlets.config.ConfigSessionsServlet"};

	// Schedule configuration
	public static String[] configSchedHomeServletMapping = {"/config/schedule/home", "com.teldelix.servlets.schedule.ScheduleListPage"};
	public static String[] configSchedPropServletMapping = {"/config/schedule/prop", "com.teldelix.servlets.schedule.TaskEditPage"};
	public static String[] configSchedReloadServletMapping = {"/config/schedule/reload", "com.teldelix.servlets.schedule.ReloadSchedulePage"};
	public static String[] configSchedRemoveServletMapping = {"/config/schedule/remove", "com.teldelix.servlets.schedule.ScheduleRemovePage"};
	public static String[] configSchedUpdateServletMapping = {"/config/schedule/update", "com.teldelix.servlets.schedule.ScheduleSavePage"};
	public static String[] configSchedTaskServletMapping = {"/config/schedule/task", "com.teldelix.servlets.schedule.ScheduleChainPage"};
	public static String[] configSchedMoveServletMapping = {"/config/schedule/move", "com.teldelix.servlets.schedule.ScheduleMovePage"};

	// Synchronize configuration
	public static String[] configSyncHomeServletMapping = {"/config/sync/home", "com.teldelix.servlets.syncconfig.SyncOverviewPage"};
	public static String[] configSyncDatesServletMapping = {"/config/sync/dates", "com.teldelix.servlets.syncconfig.SyncRunPage"};

	// Gift registry servlets
	public static String[] giftHomeServletMapping = {"/gifts/home", "com.teldelix.servlets.giftregistry.GiftRegistryIndexServlet"};
	/**
	 * Despite the "Route" name, this entry, giftInfoApplyRoute and giftSaleOrderRoute use the same
	 * {path, class} layout as the ...ServletMapping arrays.
	 */
	public static String[] giftCartRoute = {"/gifts/cart", "com.teldelix.servlets.giftregistry.ViewCart"};
	public static String[] giftCartAddServletMapping = {"/gifts/cartAdd", "com.teldelix.servlets.giftregistry.GiftRegistryAddItemServlet"};
	public static String[] giftCartRemoveServletMapping = {"/gifts/cartRemove", "com.teldelix.servlets.giftregistry.RemoveCartItem"};
	public static String[] giftInfoServletMapping = {"/gifts/info", "com.teldelix.servlets.giftregistry.CreateRegistryPage"};
	public static String[] giftInfoApplyRoute = {"/gifts/infoApply", "com.teldelix.servlets.giftregistry.SaveRegistryInfo"};
	public static String[] giftInvoiceServletMapping = {"/gifts/invoice", "com.teldelix.servlets.giftregistry.ConfirmOrder"};
	public static String[] giftSaleServletMapping = {"/gifts/sale", "com.teldelix.servlets.giftregistry.GiftRegistrySaleOrderServlet"};
	public static String[] giftSaleOrderRoute = {"/gifts/saleOrder", "com.teldelix.servlets.giftregistry.GiftRegistryOrderReviewServlet"};
	public static String[] giftSearchServletMapping = {"/gifts/search", "com.teldelix.servlets.giftregistry.SearchRegistry"};
	public static String[] giftTransCancelServletMapping = {"/gifts/transCancel", "com.teldelix.servlets.giftregistry.ClearCart"};
	public static String[] giftTransSaveServletMapping = {"/gifts/transSave", "com.teldelix.servlets.giftregistry.GiftRegistrySaveServlet"};

	// Invoicer
	public static String[] invoiceServletMapping = {"/invoice", "com.teldelix.servlets.InvoiceItemsServlet"};

	public static String[] secureOutServletMapping = {"/secureOut", "com.teldelix.servlets.RedirectServlet"};
	
	// Order servlets
	public static String[] orderCheckOutServletMapping = {"/order/checkOut", "com.teldelix.servlets.checkout.CheckoutEntryServlet"};
	public static String[] orderConfirmServletMapping = {"/order/confirm", "com.teldelix.servlets.checkout.ConfirmOrderPage"};
	public static String[] orderInfoApplyServletMapping = {"/order/infoApply", "com.teldelix.servlets.checkout.CheckoutActionServlet"};
	public static String[] orderPaymentServletMapping = {"/order/payment", "com.teldelix.servlets.checkout.PaymentFormServlet"};
	public static String[] orderPromotionServletMapping = {"/order/promotion", "com.teldelix.servlets.checkout.PromotionServlet"};
	public static String[] orderShippingServletMapping = {"/order/shipping", "com.teldelix.servlets.checkout.ShippingAddressPage"};
	public static String[] orderPayPalServletMapping = {"/order/paypal", "com.teldelix.servlets.checkout.PayPalIpnHandler"};
	public static String[] orderPayPalReturnServletMapping = {"/order/paypalReturn", "com.teldelix.servlets.checkout.PayPalIncomingServlet"};

	static {
		LatteOut.addPrintLnListener(new LogEventListener());
		}

	/**
	 * Prints a blank line and then the concrete subclass, so the log shows which servlet the
	 * container instantiated.
	 */
	public XmartServlet()
	{
		super();
		System.out.println(" ");
		System.out.println("XmartServlet() 2007/06/12 20:20 " + this.getClass());
	}
	
	// Session methods
	
	// Returns the sales session stored in the http session, creating and registering one when missing
	protected SalesSession getUserSession(HttpServletRequest req) {
		// Passing true makes the container create an HTTP session when the request has none, so
		// session is never null here.
		HttpSession session = req.getSession(true);
		// "SSession" is the attribute name that getSessionByKey also reads, so both methods must
		// keep using the same string.
		SalesSession ss = (SalesSession) session.getAttribute("SSession");
		if(ss == null) {
			saveLog("XmartServlet.getSession(...) An old session was found: " + session.getId());
			// The new SalesSession gets the HTTP session id and the database connection. The HTTP
			// session is then registered in SessionListener under that same id, which is how
			// getSessionByKey finds it later.
			session.setAttribute("SSession", new SalesSession(session.getId(), getDatabase()));
			SessionListener.getSessions().put(session.getId(), session);
			// Reading the attribute back returns the object just stored, so the caller gets the
			// same instance the HTTP session holds.
			ss = (SalesSession) session.getAttribute("SSession");
			}
			
		return ss;
		}
		
	/**
	 * Looks up a sales session by HTTP session id rather than by request. The key must be an id
	 * that getUserSession registered in SessionListener.getSessions().
	 */
	protected SalesSession getSessionByKey(String key) {
		System.out.println(" ");
		System.out.println("getSession(String key)");
		HttpSession httpSession = ((HttpSession) SessionListener.getSessions().get(key));
		// Reads the same "SSession" attribute that getUserSession stores.
		return (SalesSession) httpSession.getAttribute("SSession");
		}
	
	/**
	 * Maps a mode number to its navigator.
	 */
	protected QueryDefinition getLevel(int mode)
	{
	 	// Value 1 (DEFAULT_MODE, also modeOne) gives brandNavigator, 2 gives collectionNavigator
	 	// and 3 gives saleNavigator. Any other value, including levelNone (0) and noValue (-1), falls
	 	// through to categoryNavigator. The result is null if that navigator was never assigned.
	 	switch(mode)
	 		{
	 		case DEFAULT_MODE: return brandNavigator;
	 		case levelTwoMode: return collectionNavigator;
	 		case levelThreeMode: return saleNavigator;
	 		default: return categoryNavigator;
	 		}
	}
	
	/**
	 * Returns servletName unchanged, which is null if no subclass set it.
	 */
	protected String getServletLabel()
	{
	 	return servletName;
	}

	/**
	 * Reload hook used both as a Swing action and as a schedule slot listener. Only removing a
	 * slot changes state here. Adding one leaves scheduleRunning as it is.
	 */
	static class ReloadAction extends AbstractAction implements Runnable, SlotListener
	{
	public void actionPerformed(ActionEvent e)
	{
		// Each action event starts its own thread named "ReloadListener", so reloadConfiguration
		// runs off the caller's thread and the caller returns at once. Nothing here limits how
		// many such threads run at the same time.
		new Thread(this, "ReloadListener").start();
	}
	
	public void run()
	{
		reloadConfiguration();	
	}
	
		public void slotAdded(CalendarHolder holder) {
		}
		
		public void slotRemoved(CalendarHolder holder) {
			saveLog("The schedule thread was stopped...");
			// This is the only place in this class that marks the scheduler as stopped.
			scheduleRunning = false;
		}
	}
	
	/**
	 * Forwards LatteOut events to saveLog. The logged text is whatever the event's toString
	 * returns.
	 */
	static class LogEventListener extends EventHandler
	{
	@Override
	public void handle(ValueEvent e)
	{
	 	saveLog(e.toString());
	}
	}	


    protected static String shippingAccountTopText = "";


    /** Parses a "#RRGGBB" color; returns white if it is malformed
      */
    protected java.awt.Color parseColor( String strColor )
    {
        strColor = strColor.substring(strColor.indexOf('#') + 1);
        strColor = strColor.toUpperCase();

        if( strColor.length() != 6 )
            return Color.white;

        String tableStr = "0123456789ABCDEF";
        int red = tableStr.indexOf(strColor.charAt(0)) * 16 + tableStr.indexOf(strColor.charAt(1));
        int green = tableStr.indexOf(strColor.charAt(2)) * 16 + tableStr.indexOf(strColor.charAt(3));
        int blue = tableStr.indexOf(strColor.charAt(4)) * 16 + tableStr.indexOf(strColor.charAt(5));

        return new Color(red,green,blue);
    }


    /** Used to create a date**/
    protected Calendar makeDate(String yearStr, String monthStr, String dayStr)
    {
        Calendar dateCalendar = Calendar.getInstance();

        if((yearStr != null) && (monthStr != null) && (dayStr != null))
        {
            int year = Integer.parseInt(yearStr);
            int month = Integer.parseInt(monthStr);
            int day = Integer.parseInt(dayStr);

            if( (year != 1939) && (month != -1) && (day !=  0) )
            {
                dateCalendar.set(year,month,day);

                dateCalendar.set(Calendar.HOUR_OF_DAY,0);
                dateCalendar.set(Calendar.HOUR,0);
                dateCalendar.set(Calendar.MINUTE,0);
                dateCalendar.set(Calendar.SECOND,0);
                dateCalendar.set(Calendar.MILLISECOND,0);
                dateCalendar.set(Calendar.AM_PM,Calendar.AM);

                return dateCalendar;
            }
            else
            {
                return null;
            }
        }

        return dateCalendar;
    }


    /** Used to create time**/
    protected Calendar makeTime(String hourStr, String minutesStr)
    {
        Calendar timeCalendar = Calendar.getInstance();

        if((hourStr != null) && (minutesStr != null))
        {
            timeCalendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(hourStr));
            timeCalendar.set(Calendar.MINUTE,Integer.parseInt(minutesStr));
            timeCalendar.set(Calendar.SECOND,0);
            timeCalendar.set(Calendar.MILLISECOND,0);

            return timeCalendar;
        }

        return timeCalendar;
    }


    /** Builds a page for denied access**/
    public PageRenderer buildDeniedPage( String language, boolean isLoggedIn )
    {
        String strMessage = "";

        strMessage += "\n  <p align=center>";
        strMessage += "\n  <table border=0 cellpadding=0 cellspacing=0>";
        strMessage += "\n  <tr>";
        strMessage += "\n    <td rowspan=2><img src=\"" + baseUrl + "/images/denied.gif\" vspace=0 hspace=10 border=0></td>";
        strMessage += "\n    <td valign=bottom><b>Denied access</b></td>";
        strMessage += "\n  </tr>";
        strMessage += "\n  <tr><td>" + language + "</td></tr>";
        strMessage += "\n  </table>";
        strMessage += "\n  </p>";

        PageRenderer res = new PageRenderer(this);

        if(isLoggedIn)
        {
            res.setSideArtUrl(null);

            res.setShowHeader(false);
            res.setShowSide(true);
        }

        res.setTitle("TeldeLix(tm)");

        res.setSubHeader("Denied access");
        res.setMainContent(strMessage);

        return res;
    }


    /** Url of a {path, class} servlet mapping, with its space characters encoded**/
    static protected String encodeSpaces( final String[] mapping )
    {
        return encodeSpaces( resolveUrl( mapping ) );
    }

    /** Encodes space characters**/
    static protected String encodeSpaces( final String in )
    {
        int cntSpaces = 0;

        final int len = in.length();
        for( int i1=0; i1<len; i1++ )
        {
            if( in.charAt(i1) == ' ' )
                cntSpaces++;
        }

        if( cntSpaces > 0 )
        {
            int cntChars = 0;
            char[] qch = new char[len + (cntSpaces * 2)];

            for( int i1=0; i1<len; i1++ ) 
            {
                qch[cntChars] = in.charAt( i1 );

                if( qch[cntChars++] == ' ' )
                {
                    qch[cntChars-1] = '%';
                    qch[cntChars++] = '2';
                    qch[cntChars++] = '0';
                }
            }

            return new String(qch);
        }

        //nothing to do
        return in;
    }


    /** HTML escape function**/
    protected String escapeHtml( String strTmp )
    {
        int i0,i1;

        i1 = -1;
        while(true)
        {
            i0 = strTmp.indexOf("\"");
            if(i0 == i1) break;

            strTmp = strTmp.substring(0,i0) + "&quot;" + strTmp.substring(i0+1);
        }

        i1 = -1;
        while(true)
        {
            i0 = strTmp.indexOf("'");
            if(i0 == i1) break;

            strTmp = strTmp.substring(0,i0) + "\\&#39;" + strTmp.substring(i0+1);
        }

        return strTmp;
    }


    /** Escapes characters in string, i.e' ",', for JavaScript compliance
      */
    protected static String escapeForJavaScript( String strForJs )
    {
        String strTmp;

        //search again after the inserted escape sequence
        int i1 = strForJs.indexOf("\"");
        while(i1 != -1)
        {
            strTmp = strForJs.substring(i1+1);
            strForJs = strForJs.substring(0,i1) + "\\\"" + strTmp;
            i1 = strForJs.indexOf("\"", i1 + 2);
        }

        i1 = strForJs.indexOf("'");
        while(i1 != -1)
        {
            strTmp = strForJs.substring(i1+1);
            strForJs = strForJs.substring(0,i1) + "\\'" + strTmp;
            i1 = strForJs.indexOf("'", i1 + 2);
        }

        return strForJs;
    }


    /** Gets info whether a photo exists in the database for this record**/
    protected static boolean hasPhoto( SalesSession ss, String level, String propertiesId ) throws Exception
    {
        String sql = null;
        boolean b = false;

        if(level.equals("st"))
        {
            sql = "SELECT STYLES.STYLES_ID FROM STYLES WHERE STYLES.STYPHOTO IS NOT NULL AND STYLES.STYLES_ID = ?";
        }
        else if(level.equals("br"))
        {
            sql = "SELECT BRANDS.BRANDS_ID FROM BRANDS WHERE BRANDS.LOGO IS NOT NULL AND BRANDS.BRANDS_ID = ?";
        }
        else if(level.equals("co"))
        {
            sql = "SELECT COLLECTIONS.COLLECTIONS_ID FROM COLLECTIONS WHERE COLLECTIONS.LOGO IS NOT NULL AND COLLECTIONS.COLLECTIONS_ID = ?";
        }
        else if(level.equals("dp"))
        {
            sql = "SELECT DEPARTMENTS.DEPARTMENTS_ID FROM DEPARTMENTS WHERE DEPARTMENTS.DEPTPHOTO IS NOT NULL AND DEPARTMENTS.DEPARTMENTS_ID = ?";
        }
        else if(level.equals("ln"))
        {
            sql = "SELECT LINES.LINES_ID FROM LINES WHERE LINES.LINEPHOTO IS NOT NULL AND LINES.LINES_ID = ?";
        }
        else if(level.equals("cl"))
        {
            sql = "SELECT CLASSES.CLASSES_ID FROM CLASSES WHERE CLASSES.CLASSPHOTO IS NOT NULL AND CLASSES.CLASSES_ID = ?";
        }
        else if(level.equals("sc"))
        {
            sql = "SELECT SUBCLASSES.SUBCLASSES_ID FROM SUBCLASSES WHERE SUBCLASSES.SUBCLASSPHOTO IS NOT NULL AND SUBCLASSES.SUBCLASSES_ID = ?";
        }
        else if(level.equals("ty"))
        {
            sql = "SELECT TYPES.TYPES_ID FROM TYPES WHERE TYPES.TYPEPHOTO IS NOT NULL AND TYPES.TYPES_ID = ?";
        }
        else
        {
            return b;
        }

        PreparedStatement selectStatement = ss.getConnection().prepareStatement(sql);
        selectStatement.setString(1, propertiesId);
        ResultSet rs = selectStatement.executeQuery();

        if(rs.next())
        {
            b = true;
        }

        rs.close();
        rs = null;

        selectStatement.close();
        selectStatement = null;

        sql = null;
        selectStatement = null;

        return b;
    }


    /** Loads the item's info specified by level and propertiesId**/
    public Vector loadRecord( final HttpServletRequest request, 
                              final SalesSession ss, 
                              final QueryDefinition qd, 
                              final int currentLevel, 
                              final int mode ) throws Exception 
    {
        Vector recData = null;

        if(currentLevel < 1)
        {
            return null;
        }

        String strLevel = qd.getToken(currentLevel - 1);
        String propertiesId = request.getParameter(strLevel);

        String sql = null;

        if(strLevel.equals("st"))
        {
            sql = "SELECT STYLES.STYLE, STYLES.NOTES, STYLES.DESCRIP FROM STYLES WHERE STYLES.STYLES_ID = ?"; 
        }
        else if(strLevel.equals("br"))
        {
            sql = "SELECT BRANDS.BRAND, BRANDS.NOTES FROM BRANDS WHERE BRANDS.BRANDS_ID = ?"; 
        }
        else if(strLevel.equals("co"))
        {
            sql = "SELECT COLLECTIONS.COLLECTION, COLLECTIONS.NOTES FROM COLLECTIONS WHERE COLLECTIONS.COLLECTIONS_ID = ?"; 
        }
        else if(strLevel.equals("dp"))
        {
            sql = "SELECT DEPARTMENTS.DEPARTMENT, DEPARTMENTS.NOTES FROM DEPARTMENTS WHERE DEPARTMENTS.DEPARTMENTS_ID = ?"; 
        }
        else if(strLevel.equals("ln"))
        {
            sql = "SELECT LINES.LINE, LINES.NOTES FROM LINES WHERE LINES.LINES_ID = ?"; 
        }
        else if(strLevel.equals("cl"))
        {
            sql = "SELECT CLASSES.CLASS, CLASSES.NOTES FROM CLASSES WHERE CLASSES.CLASSES_ID = ?"; 
        }
        else if(strLevel.equals("sc"))
        {
            sql = "SELECT SUBCLASSES.SUBCLASS, SUBCLASSES.NOTES FROM SUBCLASSES WHERE SUBCLASSES.SUBCLASSES_ID = ?"; 
        }
        else if(strLevel.equals("ty"))
        {
            sql = "SELECT TYPES.ATYPE, TYPES.NOTES FROM TYPES WHERE TYPES.TYPES_ID = ?"; 
        }

        recData = new Vector();

        PreparedStatement selectStatement = ss.getConnection().prepareStatement(sql);
        selectStatement.setString(1, propertiesId);
        ResultSet rs = selectStatement.executeQuery();

        if(rs.next())
        {
            recData.add(propertiesId);
            recData.add(rs.getObject(1));
            recData.add(rs.getObject(2));
            if(strLevel.equals("st"))
            {
                recData.add(rs.getObject(3));
            }
        }

        rs.close();
        rs = null;

        selectStatement.close();
        selectStatement = null;

        //Add whether a photo exists
        if( hasPhoto(ss,strLevel,propertiesId) )
        {
            recData.add(new Boolean(true));
        }
        else
        {
            recData.add(new Boolean(false));
        }

        return recData;
    }


    /** Builds the breadcrumb navigation bar
      */
    public String buildBreadcrumb( HttpServletRequest request,
                                   SalesSession ss, 
                                   QueryDefinition qd, 
                                   int currentLevel, 
                                   int mode ) throws Exception
    {
        String strUrl = null;
        String valParam = null;
        String output = "";
        String sql = "";

        if(currentLevel < 1)
        {
            output = "<b>" + qd.getName(currentLevel) + "</b>";
            return output;
        }

        sql += "SELECT";

        for(int i1 = 0; i1 < currentLevel; i1++)
        {
            String strLevel = qd.getToken(i1);

            if(strLevel.equals("ln"))
            {
                sql += " LINES.LINE";
            }
            else if(strLevel.equals("cl"))
            {
                sql += " CLASSES.CLASS";
            }
            else if(strLevel.equals("sc"))
            {
                sql += " SUBCLASSES.SUBCLASS";
            }
            else if(strLevel.equals("ty"))
            {
                sql += " TYPES.ATYPE";
            }
            else if(strLevel.equals("dp"))
            {
                sql += " DEPARTMENTS.DEPARTMENT";
            }
            else if(strLevel.equals("st"))
            {
                sql += " STYLES.STYLE";
            }
            else if(strLevel.equals("br"))
            {
                sql += " BRANDS.BRAND";
            }
            else if(strLevel.equals("co"))
            {
                sql += " COLLECTIONS.COLLECTION";
            }

            sql += (((i1 + 1) < currentLevel) ? "," : " ");
        }

        sql += "FROM";

        for(int i1 = 0; i1 < currentLevel; i1++)
        {
            String strLevel = qd.getToken(i1);

            if(strLevel.equals("ln"))
            {
                sql += " LINES";
            }
            else if(strLevel.equals("cl"))
            {
                sql += " CLASSES";
            }
            else if(strLevel.equals("sc"))
            {
                sql += " SUBCLASSES";
            }
            else if(strLevel.equals("ty"))
            {
                sql += " TYPES";
            }
            else if(strLevel.equals("dp"))
            {
                sql += " DEPARTMENTS";
            }
            else if(strLevel.equals("st"))
            {
                sql += " STYLES";
            }
            else if(strLevel.equals("br"))
            {
                sql += " BRANDS";
            }
            else if(strLevel.equals("co"))
            {
                sql += " COLLECTIONS";
            }

            sql += (((i1 + 1) < currentLevel) ? "," : " ");
        }

        sql += "WHERE (";

        Vector whereParams = new Vector();

        for(int i1 = 0; i1 < currentLevel; i1++)
        {
            String strLevel = qd.getToken(i1);
            valParam = request.getParameter(strLevel);

            if(strLevel.equals("ln"))
            {
                sql += "LINES.LINES_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("cl"))
            {
                sql += "CLASSES.CLASSES_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("sc"))
            {
                sql += "SUBCLASSES.SUBCLASSES_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("ty"))
            {
                sql += "TYPES.TYPES_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("dp"))
            {
                sql += "DEPARTMENTS.DEPARTMENTS_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("st"))
            {
                sql += "STYLES.STYLES_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("br"))
            {
                sql += " BRANDS.BRANDS_ID = ?";
                whereParams.add(valParam);
            }
            else if(strLevel.equals("co"))
            {
                sql += " COLLECTIONS.COLLECTIONS_ID = ?";
                whereParams.add(valParam);
            }

			sql += (((i1 + 1) < currentLevel) ? " AND " : ")");
        }

        valParam = null;

        PreparedStatement selectStatement = ss.getConnection().prepareStatement(sql);
        for(int i1 = 0; i1 < whereParams.size(); i1++)
        {
            selectStatement.setString(i1 + 1, (String) whereParams.get(i1));
        }
        ResultSet rs = selectStatement.executeQuery();

        if(rs.next())
        {
            for(int i1 = 0; i1 < currentLevel; i1++)
            {
                strUrl = qd.getUrl(i1) + "?" + "nv" + "=" + mode + "&" + "lv" + "=" + i1;

                for(int i2 = 0; i2 < i1; i2++)
                {
                    String strLevel = qd.getToken(i2);
                    valParam = request.getParameter(strLevel);

                    strUrl += "&" + strLevel + "=" + URLEncoder.encode(valParam, "UTF-8");
                }

                strUrl = "<a href=\"" + strUrl + "\">";
                output += strUrl + qd.getName(i1) + "</a>:&nbsp;" + rs.getObject(i1 + 1);
                output += ( ( (i1 + 1) < currentLevel ) ? " - " : "" );
            }
        }

        rs.close();
        rs = null;

        selectStatement.close();
        selectStatement = null;

        sql = null;

        selectStatement = null;
        rs = null;
        strUrl = null;
        valParam = null;

        if(currentLevel == (qd.getSize()-1))
        {
            return output;
        }

        return (output + " - <b>" + qd.getName(currentLevel) + "</b>");
    }


    /** Loads the item's info specified by itemId. If no item has been loaded null value is returned**/
    protected Vector loadItem( SalesSession ss, Object itemId, Object storeId ) throws Exception
    {
        Vector itemData = null;
        String sql = "";

        //Build the query
        String strSql = "";

        strSql = sql + "" +
            "SELECT PRICELISTS.USEWVAT," +
            " ITEMS.ITEMPRICE," +
            " ITEMS.ITEMWVAT," +
            " PRICES.PRICE," +
            " PRICES.PRCWVAT," +
            " STYLES.STYLES_ID," +
            " STYLES.STYLE," +
            " STYLES.NOTES," +
            " STYLES.DESCRIP," +
            " STOCK.QTY," +
            " COLORS.COLORS_ID," +
            " COLORS.COLOR," +
            " SIZES.SIZES_ID," +
            " SIZES.SSIZE," +
            " SECSIZES.SECSIZES_ID," +
            " SECSIZES.SECSIZE " +
            "" +
            "FROM" +
            " ITEMS," +
            " PRICES," +
            " PRICELISTS," +
            " STYLES," +
            " STOCK," +
            " STORES," +
            " COLORS," +
            " SIZES," +
            " SECSIZES " +
            "" +
            "WHERE" +
            " ITEMS.ITEMS_ID = PRICES.ITEMS_ID AND" +
            " ITEMS.STYLES_ID = STYLES.STYLES_ID AND" +
            " ITEMS.ITEMS_ID = STOCK.ITEMS_ID AND" +
            " PRICES.ITEMS_ID = STOCK.ITEMS_ID AND" +
            " PRICES.PRICELISTS_ID = STORES.PRICELISTS_ID AND" +
            " PRICELISTS.PRICELISTS_ID = PRICES.PRICELISTS_ID AND" +
            " STOCK.STORES_ID = STORES.STORES_ID AND" +
            " ITEMS.COLORS_ID = COLORS.COLORS_ID AND" +
            " ITEMS.SIZES_ID = SIZES.SIZES_ID AND" +
            " ITEMS.SECSIZES_ID = SECSIZES.SECSIZES_ID AND" +
            " ITEMS.ITEMS_ID = ? AND" +
            " STORES.STORES_ID = ?";

        //Debug info
        String title = "XmartServlet.getItem() Query:";
        if(ss.hasMessages())
        {
            ss.addMessage(highlightSql(title,strSql,false));
        }

        highlightSql(title,strSql,true);

        PreparedStatement selectStatement = ss.getConnection().prepareStatement(strSql);
        selectStatement.setObject(1, itemId);
        selectStatement.setObject(2, storeId);
        ResultSet rs = selectStatement.executeQuery();

        if(rs.next())
        {
            itemData = new Vector();

            itemData.add(rs.getObject(1).toString());
            itemData.add(rs.getObject(2).toString());
            itemData.add(rs.getObject(3).toString());

            itemData.add(new Float(rs.getObject(4).toString()));
            itemData.add(new Float(rs.getObject(5).toString()));

            itemData.add(rs.getObject(6));
            itemData.add(rs.getObject(7));

            itemData.add(rs.getObject(8));
            itemData.add(rs.getObject(9));
            itemData.add(rs.getObject(10));

            itemData.add(new Integer(rs.getObject(11).toString()));

            itemData.add(rs.getObject(12));
            itemData.add(new Integer(rs.getObject(13).toString()));
            itemData.add(rs.getObject(14));
            itemData.add(new Integer(rs.getObject(15).toString()));
            itemData.add(rs.getObject(16));
        }

        rs.close();
        rs = null;

        selectStatement.close();
        selectStatement = null;

        selectStatement = null;
        rs = null;

        return itemData;
    }
;


    private static String escapeHtml(Object value)
      {
        String s = String.valueOf(value);
        StringBuffer buffer = new StringBuffer(s.length());
        for (int i=0;i<s.length();i++)
          {
            char c = s.charAt(i);
            switch (c)
              {
                case '&': buffer.append("&amp;"); break;
                case '<': buffer.append("&lt;"); break;
                case '>': buffer.append("&gt;"); break;
                case '"': buffer.append("&quot;"); break;
                case '\'': buffer.append("&#39;"); break;
                default: buffer.append(c);
              }
          }
        return buffer.toString();
      }


    /**
     * Builds the HTML form with the payment, customer, shipping and contact sections.
     */

    protected String buildPaymentForm(SalesSession session)
      {
        String text = "";
        ClientRecord client = session.getSaleOrder();
        text += "\n<p>";
        text += "\n<p><b>2. "+ paymentTitle +"</b></p>";
        text += "\n<table border=0 cellpadding=0 cellspacing=5>";
        text += "\n<tbody>";
        text += "\n<tr>";
        text += "\n	<td>&nbsp;Payment Method:</td>";
        text += "\n	<td>";
        text += "\n		<font size=-1>";
        text += "\n		<select name=card>";
        text += "\n			<option selected>-----</option>";
        text += "\n			<option value=1>Visa</option>";
        text += "\n			<option value=2>Master Card</option>";
        text += "\n			<option value=3>American Express</option>";
        text += "\n			<option value=4>Discover</option>";
        text += "\n		</select>";
        text += "\n		</font>";
        text += "\n	</td>";
        text += "\n</tr>";
        text += "\n<tr>";
        text += "\n	<td>&nbsp;Card or account number:</td>";
        text += "\n	<td><font size=-1><input name=number size=19></font></td>";
        text += "\n</tr>";
        text += "\n<tr>";
        text += "\n	<td>&nbsp;Expiration Date:</td>";
        text += "\n	<td>";
        text += "\n	<font size=-1>";
        text += "\n	<select name=expMonth>";
        text += "\n		<option selected>-----</option>";
        text += "\n		<option value=1>January</option>";
        text += "\n		<option value=2>February</option>";
        text += "\n		<option value=3>March</option>";
        text += "\n		<option value=4>April</option>";
        text += "\n		<option value=5>May</option>";
        text += "\n		<option value=6>June</option>";
        text += "\n		<option value=7>July</option>";
        text += "\n		<option value=8>August</option>";
        text += "\n		<option value=9>September</option>";
        text += "\n		<option value=10>October</option>";
        text += "\n		<option value=11>November</option>";
        text += "\n		<option value=12>December</option>";
        text += "\n		<option value=none>None</option>";
        text += "\n	</select>";
        text += "\n	<select name=expYear>";
        text += "\n		<option selected>-----</option>";
        int yearsEnd = Calendar.getInstance().get(Calendar.YEAR) + (2016 - 2006);
        for (int i = 2006; i < yearsEnd; i++)
            text += "\n		<option value=" + i + ">" + i + "</option>";
        text += "\n		<option value=none>None</option>";
        text += "\n	</select>";
        text += "\n	</font>";
        text += "\n	</td>";
        text += "\n</tr>";
        text += "\n</tbody>";
        text += "\n</table>";
        text += "\n</p>";
        text += "\n<p>";
        text += "\n<p><b>3. "+ customerTitle +"</b></p>";
        text += "\n<table border=0 cellpadding=0 cellspacing=5>";
        text += "\n<tbody>";

        if (client!=null)
          {
            text += "\n<tr>";
            text += "\n	<td>";
            text += "\n		First Name<br>";
            text += "\n		<input value=\""+escapeHtml(client.getFirstName())+"\" name=firstname size=\"25%\">";
            text += "\n	</td>";
            text += "\n	<td>";
            text += "\n		Last Name<br>";
            text += "\n		<input value=\""+escapeHtml(client.getLastName())+"\" name=lastname size=\"25%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td colspan=2>";
            text += "\n		Address 1<br>";
            text += "\n		<input value=\""+escapeHtml(client.getAddress1())+"\" name=address1 size=\"55%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td colspan=2>";
            text += "\n		Address 2<br>";
            text += "\n		<input value=\""+escapeHtml(client.getAddress2())+"\" name=address2 size=\"55%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td colspan=2>";
            text += "\n		Address 3<br>";
            text += "\n		<input value=\""+escapeHtml(client.getAddress3())+"\" name=address3 size=\"55%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td>";
            text += "\n		City<br>";
            text += "\n		<input value=\""+escapeHtml(client.getCity())+"\" name=city size=\"25%\">";
            text += "\n	</td>";
            text += "\n	<td>";
            text += "\n		State<br>";
            text += "\n		<input value=\""+escapeHtml(client.getState())+"\" name=state size=\"25%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td>";
            text += "\n		Country<br>";
            text += "\n		<input value=\""+escapeHtml(client.getCountry())+"\" name=country size=\"25%\">";
            text += "\n	</td>";
            text += "\n	<td>";
            text += "\n		Post Code<br>";
            text += "\n		<input value=\""+escapeHtml(client.getPostcode())+"\" name=postcode size=\"25%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td>";
            text += "\n		Other<br>";
            text += "\n		<input value=\""+escapeHtml(client.getOther())+"\" name=other size=\"25%\">";
            text += "\n	</td>";
            text += "\n	<td>";
            text += "\n		Fax<br>";
            text += "\n		<input value=\""+escapeHtml(client.getFax())+"\" name=fax size=\"25%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td>";
            text += "\n		Phone 1<br>";
            text += "\n		<input value=\""+escapeHtml(client.getPhone1())+"\" name=phone1 size=\"25%\">";
            text += "\n	</td>";
            text += "\n	<td>";
            text += "\n		Phone 2<br>";
            text += "\n		<input value=\""+escapeHtml(client.getPhone2())+"\" name=phone2 size=\"25%\">";
            text += "\n	</td>";
            text += "\n</tr>";
          }
        else
          {
            text += "\n<tr>";
            text += "\n	<td>";
            text += "\n<p><b>  You need to regsiter or login! </b></p>";
            
            text += "\n	</td>";
            text += "\n</tr>";
          }

        text += "\n</tbody>";
        text += "\n</table>";
        text += "\n</p>";
        text += "\n<p>";
        
        text += "\n<p><b>4. "+ shippingTitle +"</b></p>";
        text += "\n<font size=-1>";
        text += "\n&nbsp;";
        text += "\n<select name=shipping>";
        text += "\n	<option selected value=air>Air</option>";
        text += "\n	<option value=ground>Ground</option>";
        text += "\n</select>";
        text += "\n</font>";
        text += "\n</p>";
        text += "\n<p>";
        
        text += "\n<p><b>5. "+ contactTitle +"</b></p>";
        text += "\n<table border=0 cellpadding=0 cellspacing=5>";
        text += "\n<tbody>";
        text += "\n<tr>";
        text += "\n	<td colspan=2>";
        text += "\n		E-mail Address<br>";
        text += "\n		<input value=\""+(client!=null ? escapeHtml(client.getEmail()) : "")+"\" name=email size=\"53%\">";
        text += "\n	</td>";
        text += "\n</tr>";
        text += "\n<tr>";
        text += "\n	<td colspan=2>";
        text += "\n		Notes<br>";
        text += "\n		<textarea name=notes rows=3 cols=\"45%\">"+(client!=null ? escapeHtml(client.getSecondaryIdValue()) : "")+"</textarea>";
        text += "\n	</td>";
        text += "\n</tr>";
        text += "\n</tbody>";
        text += "\n</table>";
        text += "\n</p>";

        return text;
      }


    /**
     * Builds the HTML table of the cart items followed by the subtotal, discount, tax and total rows.
     * When links is not null, a remove column pointing to that mapping is added.
     */

    protected String buildCartTable(SalesSession session,ItemsVector vector,String [] links) throws Exception
      {
        float subtotal = 0;

        // Determine if any item is flagged.

        boolean isFlagged = (vector.anyFlagged());

        String text = "";
        boolean paid = session.isPaid();
        boolean sold = session.isComplete();
        text += "\n<table class=stTablesBorder border=0 cellPadding=1 cellSpacing=1 width=97% align=center>";
        text += "\n<tr class=stTablesHeader>";
        text += "\n  <td>Item</td>";
        text += "\n  <td>"+itemColumnLabel+"</td>";
        if (links!=null) text += "\n  <td>Remove</td>";
        text += "\n  <td>List Price</td>";
        if (isFlagged)
          {
            text += "\n  <td>Discount %</td>";
            text += "\n  <td>Net Price</td>";
          }
        text += "\n  <td>Quantity</td>";
        text += "\n  <td>Subtotal</td>";
        text += "\n</tr>";

        Object itemId = null,
                 name = null,
                        note = null,
                               description = null,
                                             color = null,
                                                     size = null,
                                                            secsize = null;

        Integer colorId = null,
                sizeId = null,
                secsizeId = null,
                quantity = null;

        String identifier = null,
               barcode = null,
               type = null;
        
        int colspan1 = 0,
            colspan2 = 0;
        
        if (isFlagged)
          {
            colspan1 = 6;
              colspan2 = 7;
          }
        else
          {
            colspan1 = 4;
              colspan2 = 5;
          }
        
        double listPrice = 0.0, n = 0.0, subtotal1 = 0.0;

        for (int k=0;k<vector.size();k++)
          {
            Integer i = new Integer(vector.itemAt(k).getItemId()),
            variantId = new Integer(vector.itemAt(k).getStoreId());
            quantity = new Integer(vector.itemAt(k).getQuantity());
       
            Vector row = loadItem(session,i,variantId);

            if (row!=null)
              {
                identifier = (String) row.get(0);
                barcode = (String) row.get(1);
                type = (String) row.get(2);

                listPrice = ((Float) row.get(3)).doubleValue();
                n = ((Float) row.get(4)).floatValue();

                itemId = row.get(5);
                name = row.get(6);
                note = row.get(7);
                description = row.get(8);
                row.get(9);

                colorId = (Integer) row.get(10);
                color = row.get(11);
                sizeId = (Integer) row.get(12);
                size = row.get(13);
                secsizeId = (Integer) row.get(14);
                secsize = row.get(15);

                // Get the item's subtotal and count it.
                
                subtotal1 = vector.itemAt(k).getSubtotal();

                // Build the <TR> rows.

                subtotal += subtotal1;

                text += "\n<tr class=stTablesBody>";
                text += "\n  <td align=center><span class=sctStyle><b>"+name+"</b></span>";
                if (hasPhoto(session,"st",itemId.toString()))
                  {
                    text += "\n    <br><img src=\""+resolveUrl(imageServletMapping)+"?token="+"st"+"&id="+itemId+"&scale="+cartImageSize+"\" border=0>";
                  }
                text += "\n  </td>";
                text += "\n  <td>";

                if (colorId.intValue()>0)  text += "\n    <span><b>Color:</b></span><span> "+color+"</span><br>";
                if (sizeId.intValue()>0)  text += "\n    <span><b>Size:</b></span><span> "+size+"</span><br>";
                if (secsizeId.intValue()>0)  text += "\n    <span><b>SecSize:</b></span><span> "+secsize+"</span><br>";

                if (showNotes && note!=null && !(note.equals("")))
                  {
                    text += "\n    <span class=sctNotes>"+ (showNotesLabel ? ("<b>"+notesLabel+":</b> ") : "") + note+ "</span><br>";
                  }

                if (showDescription && description!=null && !(description.equals("")))
                  {
                    text += "\n    <span class=sctNotes>"+ (showDescriptionLabel ? ("<b>"+descriptionLabel+":</b> ") : "") + description+ "</span><br>";
                  }

                text += "\n  </td>";
                
                if (links!=null)
                  {
                    text += "\n  <td align=center><a href=\""+resolveUrl(links)+"?row="+k+"\"><img src=\""+baseUrl+"/images/remove.gif\" alt=\"Remove\" border=0></a></td>";
                  }

		            Object strs[] = formatPrices(identifier,barcode,type,new Float(listPrice),new Float(n),true);
				        text += "\n  <td align=right>"+strs[0]+"</td>";

                if (isFlagged)
                  {
                    text += "\n  <td align=right>"+ NumberFormat.getPercentInstance().format(vector.itemAt(k).getDiscount()) +"</td>";
                    text += "\n  <td align=right>"+ NumberFormat.getCurrencyInstance().format(vector.itemAt(k).getNetPrice()) +"</td>";
                  }

                text += "\n  <td align=right>"+quantity+"</td>";
                text += "\n  <td align=right><span><font color=#00AA00>"+NumberFormat.getCurrencyInstance().format(vector.itemAt(k).getSubtotal())+"</font></span></td>";
                text += "\n</tr>";
              }
          }
          
        if (paid||sold)
          {
            text += "\n<tr class=stTablesHeader>";
            
            if (links==null) text += "\n  <td align=right colspan="+colspan1+">Subtotal</td>";
            else text += "\n  <td align=right colspan="+colspan2+">Subtotal</td>";
            
            text += "\n  <td align=right><span><font color=#FF0000>"+ NumberFormat.getCurrencyInstance().format(session.getSubtotal()) +"</font></span></td>";
            text += "\n</tr>";
          }
          
        if (paid)
          {
            text += "\n<tr class=stTablesBody>";
            if (links==null) text += "\n  <td align=right colspan="+colspan1+">Discount</td>";
            else text += "\n  <td align=right colspan="+colspan2+">Discount</td>";
            
            text += "\n  <td align=right><span><font color=#FF0000>"+ NumberFormat.getCurrencyInstance().format(session.getDiscount()) +"</font></span></td>";
            text += "\n</tr>";
          }          

        if (sold)
          {
            text += "\n<tr class=stTablesBody>";
            if (links==null) text += "\n  <td align=right colspan="+colspan1+">Tax</td>";
            else text += "\n  <td align=right colspan="+colspan2+">Tax</td>";
            
            text += "\n  <td align=right><span><font color=#FF0000>"+ NumberFormat.getCurrencyInstance().format(session.getTaxTotal()) +"</font></span></td>";
            text += "\n</tr>";
          }
          
        text += "\n<tr class=stTablesHeader>";
        
        if (links==null) text += "\n  <td align=right colspan="+colspan1+">Total</td>";
        else text += "\n  <td align=right colspan="+colspan2+">Total</td>";
         
        text += "\n  <td align=right><span><font color=#FF0000>"+ NumberFormat.getCurrencyInstance().format(session.getBalance()) +"</font></span></td>";
        text += "\n</tr>";
        text += "\n</table>";
        
        return text;
      }



  /**
   *  Builds the date selection widgets.
   */

  protected String buildDateSelects(java.util.Calendar calendar, boolean emptyValue, String yearName, String monthName, String dayName) {

    int initialYear = 1940;
    int initialMonth = 0;
    int initialDay = 1;

    int year = 1940;
    int month = 0;
    int day = 1;


    // Starting each list one step lower adds a dashed placeholder (1939, -1, 0). With no calendar,
    // the placeholder is the selected option.
    if (emptyValue) {

      initialYear = 1939;
      initialMonth = -1;
      initialDay = 0;
      year = 1939;
      month = -1;
      day = 0;

    }

    if (calendar != null) {

      year = calendar.get(Calendar.YEAR);
      month = calendar.get(Calendar.MONTH);
      day = calendar.get(Calendar.DATE);

    }


    String output = "";
    output += "\n\t<table border=0 cellpadding=0 cellspacing=0>";
    output += "\n\t<tr>";

    // year
    output += "\n\t\t<td>";
        output += "\n\t\t\t<font color=bbbbbb size=-1>Year:</font><br>";
    output += "\n\t\t\t<select name=" + yearName + ">";

    // Years run up to 2019. A calendar year outside this range leaves no option marked selected.
    for (int i = initialYear; i < 2020; i++) {
          output += "\n\t\t\t\t<option" + (year == i ? " selected " : " ") + "value=" + i + ">" + (i == 1939 ? "-----" : Integer.toString(i)) + "</option>";
    }

    output += "\n\t\t\t</select>";
        output += "\n\t\t</td>";

    // month
    output += "\n\t\t<td>";
        output += "\n\t\t\t<font color=bbbbbb size=-1>Month:</font><br>";
    output += "\n\t\t\t<select name=" + monthName + ">";

    // Calendar.MONTH is zero-based, so it matches both the monthNames index and the submitted
    // value.
    for (int i = initialMonth; i < monthNames.length; i++) {
      output += "\n\t\t\t\t<option" + (month == i ? " selected " : " ") + "value=" + i + ">" + (i == -1 ? "---------------" : monthNames[i]) + "</option>";
    }

    output += "\n\t\t\t</select>";
    output += "\n\t\t</td>";

    // day
    output += "\n\t\t<td>";
        output += "\n\t\t\t<font color=bbbbbb size=-1>Day:</font><br>";
    output += "\n\t\t\t<select name=" + dayName + ">";

    // Days 1 to 31 are offered for every month, so the chosen date is not checked against the
    // month's length.
    for (int i = initialDay; i < 32; i++) {
      output += "\n\t\t\t\t<option" + (day == i ? " selected " : " ") + "value=" + i + ">" + (i == 0 ? "--" : Integer.toString(i)) + "</option>";
    }

    output += "\n\t\t\t</select>";
    output += "\n\t\t</td>";

    // end
    output += "\n\t</tr>";
    output += "\n\t</table>";


    return output;

  }



  /**
   *  Builds the time selection widgets.
   */

  protected String buildTimeSelects(java.util.Calendar calendar, String hourName, String minuteName) {

    // A null calendar preselects the current time.
    if (calendar == null) calendar = Calendar.getInstance();

    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);


    String output = "";
    output += "\n\t<table border=0 cellpadding=0 cellspacing=0>";
    output += "\n\t<tr>";

    // hour
    output += "\n\t\t<td>";
        output += "\n\t\t\t<font color=bbbbbb size=-1>Hour:</font><br>";
    output += "\n\t\t\t<select name=" + hourName + ">";

    for (int i = 0; i < 24; i++) {
          output += "\n\t\t\t\t<option" + (hour == i ? " selected " : " ") + "value=" + i + ">" + i + "</option>";
    }

    output += "\n\t\t\t</select>";
        output += "\n\t\t</td>";

    // minute
    output += "\n\t\t<td>";
        output += "\n\t\t\t<font color=bbbbbb size=-1>Minute:</font><br>";
    output += "\n\t\t\t<select name=" + minuteName + ">";

    for (int i = 0; i < 60; i++) {
      // Only the label is zero-padded. For example, minute 5 shows "05" but submits 5.
      output += "\n\t\t\t\t<option" + (minute == i ? " selected " : " ") + "value=" + i + ">" + ((i < 10 ? "0" : "")) + i + "</option>";
    }

    output += "\n\t\t\t</select>";
    output += "\n\t\t</td>";

    // end
    output += "\n\t</tr>";
    output += "\n\t</table>";


    return output;

  }



  /**
   *  Sends the page for a busy server to the client.
   */

  protected void writeServerBusyPage(HttpServletRequest request, HttpServletResponse response) {

    try {

      // The refresh target always uses http and rebuilds the same path and query, so the client
      // retries the same request.
      String port = getServletContext().getInitParameter("port");
      String refreshUrl = "http://" + request.getServerName() + (port == null ? "" : ":" + port) + request.getRequestURI();

      if (request.getQueryString() != null) {
        refreshUrl += "?" + request.getQueryString();
      }

      // keep the url from breaking out of the html attribute
      refreshUrl = refreshUrl.replace("\"", "%22").replace("<", "%3C").replace(">", "%3E");

      response.setContentType("text/html");
      // An expiry date in the past keeps the busy page out of caches, so the retry reaches the
      // server.
      response.setHeader("Expires", "Mon, 01 Jan 1990 00:00:00 GMT");

      PrintWriter out = response.getWriter();

      out.println("<html>");
      out.println("<head>");
      out.println("  <title>Server busy</title>");
      out.println("  <meta http-equiv=expires content=\"Mon, 01 Jan 1990 00:00:00 GMT\">");
      // The page reloads the original request after 30 seconds.
      out.println("  <meta http-equiv=refresh content=\"30;url=" + refreshUrl + "\">");
      out.println(styleSheet);
      out.println("</head>");

      out.println("<body class=stBodyMain>");

      out.println("  <p align=center>");
        out.println("  <table border=0 cellpadding=0 cellspacing=0>");

        out.println("  <tr>");
          out.println("    <td valign=top rowspan=2><img src=\"" + baseUrl + "/images/denied.gif\" vspace=0 hspace=10 border=0></td>");
          out.println("    <td valign=bottom><b>Denied access</b></td>");
        out.println("  </tr>");

        out.println("  <tr>");
          out.println("    <td>");
            out.println("      The server is busy. Please wait a few minutes.");
          out.println("      <p><span class=stFunctions>This page it's refresh automatically when the server is over.</span></p>");
          out.println("    </td>");
        out.println("  </tr>");

        out.println("  </table>");
      out.println("  </p>");

      out.println("</body>");
      out.println("</html>");

      out.close();

    }
    catch(Exception e) {

      // Failures are only logged, so the client may get a partial or empty page.
      saveLog("EXCEPTION: Sending the loading block page on XmartServlet.doPage(...), " + e);

    }

  }



  /**
   *  Retrieves the database connection.
   */

  protected static DatabaseConnection getDatabase() {

    return database;

  }



  /**
   *  Tells whether the servlet is loading.
   */

  protected static boolean isLoading() {

    // Reads loading, which starts true, so the servlet reports loading until
    // setLoading(false) is called.
    return loading;

  }



  /**
   *  Sets the loading flag of the servlet.
   */

  protected static void setLoading(boolean enable) {

    // Every change of the flag is logged.
    saveLog("XmartServlet.setLoading(" + enable + ")");
    loading = enable;

  }



  /**
   *  Returns the url of a given option from a menu tree.
   */

  protected static String resolveUrl(String[] option) {

    // Only the first element is used, so an empty array throws.
    String containerName = "";

    // locate the container

    containerName = option[0];

    return baseUrl + containerName;

  }



  /**
   *  Parses an integer or returns a default if not possible.
   */

  protected static int parseIntOr(String value, int defaultValue) {

    try {

      // Null and non-numeric input both fall back to the default. For example, "12a" returns
      // defaultValue.
      return Integer.parseInt (value);

    }
    catch (Exception e) {
      return defaultValue;
    }

  }



  /**
   *  Converts a Color into a string hex value.
   */

  protected static String toHexColor(Color color) {

    // A null colour falls back to white instead of failing.
    if (color == null) return "#FFFFFF";

    // Components run from 0 to 255, so integer division keeps both digits in 0..15. For example,
    // red 200 gives 200/16 = 12 ("C") and 200 - 192 = 8, so the result is "C8".
    int redPlace16 = (int) Math.floor(color.getRed() / 16);
    int greenPlace16 = (int) Math.floor(color.getGreen() / 16);
    int bluePlace16 = (int) Math.floor(color.getBlue() / 16);

    int redPlace1 = color.getRed() - redPlace16 * 16;
    int greenPlace1 = color.getGreen() - greenPlace16 * 16;
    int bluePlace1 = color.getBlue() - bluePlace16 * 16;

    return "#" + hexDigits[redPlace16] + hexDigits[redPlace1] + hexDigits[greenPlace16] + hexDigits[greenPlace1] + hexDigits[bluePlace16] + hexDigits[bluePlace1];

  }



  /**
   *  Loads the top level menu links from the database.
   */

  public static void loadMenuLinks(DatabaseConnection database) throws Exception {


    ResultSet result = null;
    String query = "";
    String itemId = "";
    String itemName = "";
    Statement statement = database.createStatement();

    // Categories
    if (categoryEnabled) {

      query = CatalogServlet.buildQueries(categoryNavigator, 0, false, null, null)[0];
      result = statement.executeQuery(query);

      if (categoryFlat) {

        // Flat mode adds a single title entry, and only when the query returns at least one row.
        // Only these title links go into links.
        if (result.next()) {

          String header = categoryNavigator.getUrl(0) + "?" + "nv" + "=" + categoryNavigator.getType() + "&" + "lv" + "=0";
          dataStore.addChild(new MenuNode(header, categoryTitle, categoryColor, "nv=" + categoryNavigator.getType(), false));
          links.add(header);

        }

      }
      else {

        String header = categoryNavigator.getUrl(1) + "?" + "nv" + "=" + categoryNavigator.getType() + "&" + "lv" + "=1&" + categoryNavigator.getToken(0) + "=";
        String headerPostfix = "nv=" + categoryNavigator.getType() + "&" + categoryNavigator.getToken(0) + "=";

        // Each row becomes a top-level entry whose link ends in its id, with no title node around
        // it.
        while (result.next()) {

          // A null id or name column throws here and aborts the remaining sections.
          itemId = result.getObject(1).toString();
          itemName = result.getObject(2).toString();

          dataStore.addChild(new MenuNode(header + itemId, itemName, categoryColor, headerPostfix + itemId, false));

        }

      }

      result.close();
      result = null;

    }


    // Brands
    if (brandEnabled) {

      // The statement is reused for each section; the previous result set was closed first.
      query = CatalogServlet.buildQueries(brandNavigator, 0, false, null, null)[0];
      result = statement.executeQuery(query);

      if (brandFlat) {

        if (result.next()) {

          String header = brandNavigator.getUrl(0) + "?" + "nv" + "=" + brandNavigator.getType() + "&" + "lv" + "=0";
          dataStore.addChild(new MenuNode(header, brandTitle, brandColor, "nv=" + brandNavigator.getType(), false));
          links.add(header);

        }

      }
      else {

        String header = brandNavigator.getUrl(1) + "?" + "nv" + "=" + brandNavigator.getType() + "&" + "lv" + "=1&" + brandNavigator.getToken(0) + "=";
        String headerPostfix = "nv=" + brandNavigator.getType() + "&" + brandNavigator.getToken(0) + "=";

        while (result.next()) {

          itemId = result.getObject(1).toString();
          itemName = result.getObject(2).toString();

          dataStore.addChild(new MenuNode(header + itemId, itemName, brandColor, headerPostfix + itemId, false));

        }

      }

      result.close();
      result = null;

    }


    // Collections
    if (collectionEnabled) {

      String header = "";
      String headerPostfix = "";

      query = CatalogServlet.buildQueries(collectionNavigator, 0, false, null, null)[0];
      result = statement.executeQuery(query);

      if (collectionFlat) {

        if (result.next()) {

          header = collectionNavigator.getUrl(0) + "?" + "nv" + "=" + collectionNavigator.getType() + "&" + "lv" + "=0";
          dataStore.addChild(new MenuNode(header, collectionTitle, collectionColor, "nv=" + collectionNavigator.getType(), false));
          links.add(header);

        }

      }
      else {

        header = collectionNavigator.getUrl(1) + "?" + "nv" + "=" + collectionNavigator.getType() + "&" + "lv" + "=1&" + collectionNavigator.getToken(0) + "=";
        headerPostfix = "nv=" + collectionNavigator.getType() + "&" + collectionNavigator.getToken(0) + "=";

        while (result.next()) {

          itemId = result.getObject(1).toString();
          itemName = result.getObject(2).toString();

          dataStore.addChild(new MenuNode(header + itemId, itemName, collectionColor, headerPostfix + itemId, false));

        }

      }

      result.close();
      result = null;

    }


    // Sale prices
    if (saleEnabled) {

      query = CatalogServlet.buildQueries(saleNavigator, 0, false, null, null)[0];
      result = statement.executeQuery(query);

      // Sale prices are always shown as one title entry, since there is no non-flat form.
      if (result.next()) {

        String header = saleNavigator.getUrl(0) + "?" + "nv" + "=" + saleNavigator.getType() + "&" + "lv" + "=0";
        dataStore.addChild(new MenuNode(header, saleItemsTitle, saleColor, "nv=" + saleNavigator.getType(), false));
        links.add(header);

      }

      result.close();
      result = null;

    }


    statement.close();
    statement = null;

  }



  /**
   *  Builds the whole menu tree.
   */

  public static void buildMenu(DatabaseConnection database) throws Exception {

    // Categories
    if (categoryEnabled) {

      // Flat mode builds the whole tree under one title node and only then attaches it to
      // dataStore. Non-flat mode attaches level-0 items directly to dataStore.
      if (categoryFlat) {

        String x = categoryNavigator.getUrl(0) + "?" + "nv" + "=" + categoryNavigator.getType() + "&" + "lv" + "=0";
        MenuNode node = new MenuNode(x, categoryTitle, categoryColor);
        links.add(x);
        buildLinkTree(database, categoryNavigator, 0, null, node, categoryColor, true);
        dataStore.addChild(node);

      }
      else buildLinkTree(database, categoryNavigator, 0, null, dataStore, categoryColor, false);

    }


    // Brands
    if (brandEnabled) {

      if (brandFlat) {

        String x = brandNavigator.getUrl(0) + "?" + "nv" + "=" + brandNavigator.getType() + "&" + "lv" + "=0";
        MenuNode node = new MenuNode(x, brandTitle, brandColor);
        links.add(x);
        buildLinkTree(database, brandNavigator, 0, null, node, brandColor, true);
        dataStore.addChild(node);

      }
      else buildLinkTree(database, brandNavigator, 0, null, dataStore, brandColor, false);

    }


    // Collections
    if (collectionEnabled) {

      if (collectionFlat) {

        String x = collectionNavigator.getUrl(0) + "?" + "nv" + "=" + collectionNavigator.getType() + "&" + "lv" + "=0";
        MenuNode node = new MenuNode(x, collectionTitle, collectionColor);
        links.add(x);
        buildLinkTree(database, collectionNavigator, 0, null, node, collectionColor, true);
        dataStore.addChild(node);

      }
      else buildLinkTree(database, collectionNavigator, 0, null, dataStore, collectionColor, false);

    }


    // Sale prices
    if (saleEnabled) {

      // Sales are always built flat, under their own title node.
      String x = saleNavigator.getUrl(0) + "?" + "nv" + "=" + saleNavigator.getType() + "&" + "lv" + "=0";
      MenuNode node = new MenuNode(x, saleItemsTitle, saleColor);
      links.add(x);
      buildLinkTree(database, saleNavigator, 0, null, node, saleColor, true);
      dataStore.addChild(node);

    }

  }



  /**
   *  Builds a tree with the links for each level.
   */

  public static void buildLinkTree(DatabaseConnection database, QueryDefinition navigator, int level, String prefix, MenuNode parentNode, String color, boolean isFlat) throws Exception {

    // Non-flat trees get one extra level because their level-0 items sit straight under the top
    // menu instead of under a title node. For example, with navigator size 4 and maxDepth 2, a
    // flat tree builds levels 0 and 1, and a non-flat tree builds levels 0 to 2. The navigator's
    // last level never becomes a node.
    int myDepth = isFlat ? 0 : 1;

    // if a level it has child create a link
    if (level < navigator.getSize() - 1 && level < MenuNode.maxDepth + myDepth) {

      // The token for this level is the parameter name that carries the chosen id in child links.
      String token = navigator.getToken(level);
      String[] queries = null;

      queries = CatalogServlet.buildQueries(navigator, level, true, prefix, null);

      // get the query of the result
      String queryLink = CatalogServlet.buildNavigatorUrl(navigator, level, prefix);

      // Each row of the result becomes one node at this level, and a level with no rows adds no
      // children.
      LatteMatrix bag = CatalogServlet.executeCatalogQuery(database, navigator, level, queries);

      // for each item in the level
      for (int i = 0; i < bag.getRowCount(); i++) {

        // get id and text
        String itemId = bag.getElement(i, 0).toString();
        // Column 0 is the id and column 1 is the label. The path built from them becomes both this
        // node's link and the prefix for the next level's query, so children always narrow the
        // parent's selection.
        String value = bag.getElement(i, 1).toString();

        // merge the current query with the next query to add the next value
        String mergedPath = encodeSpaces(queryLink + "&" + token + "=" + itemId);

        // create a new menu node
        MenuNode node = new MenuNode(mergedPath, value, color);

        // build its child first
        buildLinkTree(database, navigator, level + 1, mergedPath, node, color, isFlat);

        // add it to the parent
        parentNode.addChild(node);

      }

    }

  }

    protected static boolean showCollectionClasses = true;

    protected static LatteMatrix cacheFirst = null;

    protected static LatteMatrix cacheSecond = null;

    protected static LatteMatrix cacheThird = null;


    /**
     * Builds the shared page URLs and the CSS block from the current static values, so call it
     * after baseUrl and the size fields are set. If baseUrl is still null, the pages come out as
     * "null/defaults/...". Sizes are written without units; with headerMarginTop = 10 the rule
     * reads "margin-top: 10;".
     */
    protected static void initStyleSheet()
    {
        defaultOpenPage = (baseUrl + "/defaults/default_open.html");
        defaultTopPage = (baseUrl + "/defaults/default_top.html");
        defaultSidePage = (baseUrl + "/defaults/default_side.html");
        // The rules sit inside an HTML comment within the style element, so the finished string is
        // "<style>", "<!--", the rules, "-->", "</style>".
        styleSheet = "  <style type=\"text/css\">\n";
        styleSheet = (styleSheet + "  <!--\n");
        styleSheet = (styleSheet + "    .stSuperBody {\n");
        styleSheet = (styleSheet + "      margin-top: " + headerMarginTop + ";\n");
        styleSheet = (styleSheet + "      margin-left: " + bodyMarginLeft + ";\n");
        styleSheet = (styleSheet + "      background-color: #FFFFFF;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stHeader {\n");
        styleSheet = (styleSheet + "      height: " + headerHeight + ";\n");
        styleSheet = (styleSheet + "      background-color: #FFFFFF;\n");
        styleSheet = (styleSheet + "      border-top: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "      border-left: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "      border-right: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "      border-bottom: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stHeaderSpace {\n");
        styleSheet = (styleSheet + "      height: " + headerSpaceHeight + ";\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stSide {\n");
        styleSheet = (styleSheet + "      width: " + sideWidth + ";\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stSideMenu {\n");
        styleSheet = (styleSheet + "      height: 0;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stSideMenuSpace {\n");
        styleSheet = (styleSheet + "      height: 0;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stSideBody {\n");
        styleSheet = (styleSheet + "      background-color: #FFFFFF;\n");
        styleSheet = (styleSheet + "      border-top: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "      border-left: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "      border-right: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "      border-bottom: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stSideSpace {\n");
        styleSheet = (styleSheet + "      width: " + sideSpaceWidth + ";\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stMultiMenu {\n");
        styleSheet = (styleSheet + "      color: #000000;\n");
        styleSheet = (styleSheet + "      font-size: 9pt;\n");
        styleSheet = (styleSheet + "      font-family: verdana, arial, helvetica, sans-serif;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stMultiMenu a {\n");
        styleSheet = (styleSheet + "      color: #000000;\n");
        styleSheet = (styleSheet + "      text-decoration: none;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stMultiMenu a:link {\n");
        styleSheet = (styleSheet + "      color: #000000;\n");
        styleSheet = (styleSheet + "      text-decoration: none;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stMultiMenu a:visited {\n");
        styleSheet = (styleSheet + "      color: #000000;\n");
        styleSheet = (styleSheet + "      text-decoration: none;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stMultiMenu a:hover {\n");
        styleSheet = (styleSheet + "      color: #000000;\n");
        styleSheet = (styleSheet + "      text-decoration: none;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stSideArt {\n");
        styleSheet = (styleSheet + "      height: 100%;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stCenterArt {\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stFunctions {\n");
        styleSheet = (styleSheet + "      color: #000000;\n");
        styleSheet = (styleSheet + "      font-size: 8pt;\n");
        styleSheet = (styleSheet + "      font-family: verdana, arial, helvetica, sans-serif;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stBodyMain {\n");
        styleSheet = (styleSheet + "      color: #000000;\n");
        styleSheet = (styleSheet + "      font-size: 12pt;\n");
        styleSheet = (styleSheet + "      font-family: verdana, arial, helvetica, sans-serif;\n");
        styleSheet = (styleSheet + "      background-color: #FFFFFF;\n");
        styleSheet = (styleSheet + "      border-top: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "      border-left: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "      border-right: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "      border-bottom: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stSubHeader {\n");
        styleSheet = (styleSheet + "      padding: 3;\n");
        styleSheet = (styleSheet + "      color: #000000;\n");
        styleSheet = (styleSheet + "      font-size: 8pt;\n");
        styleSheet = (styleSheet + "      font-family: verdana, arial, helvetica, sans-serif;\n");
        styleSheet = (styleSheet + "      background-color: #FFFFFF;\n");
        styleSheet = (styleSheet + "      border-bottom: #BBBBBB 1px solid;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    a:link {\n");
        styleSheet = (styleSheet + "      color: #0000FF;\n");
        styleSheet = (styleSheet + "      text-decoration: none;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    a:visited {\n");
        styleSheet = (styleSheet + "      color: #0000FF;\n");
        styleSheet = (styleSheet + "      text-decoration: none;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    a:hover {\n");
        styleSheet = (styleSheet + "      color: #FF0000;\n");
        styleSheet = (styleSheet + "      text-decoration: underline;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stHorFill {\n");
        styleSheet = (styleSheet + "      background-color: #CCCCFF;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stTablesBorder {\n");
        styleSheet = (styleSheet + "      background-color: #BBBBBB;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stTablesHeader {\n");
        styleSheet = (styleSheet + "      color: #000000;\n");
        styleSheet = (styleSheet + "      font-size: 9pt;\n");
        styleSheet = (styleSheet + "      font-family: verdana, arial, helvetica, sans-serif;\n");
        styleSheet = (styleSheet + "      background-color: #CCCCFF;\n");
        styleSheet = (styleSheet + "      text-align: center;\n");
        styleSheet = (styleSheet + "      vertical-align: middle;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "    .stTablesBody {\n");
        styleSheet = (styleSheet + "      color: #000000;\n");
        styleSheet = (styleSheet + "      font-size: 9pt;\n");
        styleSheet = (styleSheet + "      font-family: verdana, arial, helvetica, sans-serif;\n");
        styleSheet = (styleSheet + "      background-color: #FFFFFF;\n");
        styleSheet = (styleSheet + "    }\n");
        styleSheet = (styleSheet + "  -->\n");
        styleSheet += "  </style>";
    }


    /**
     * Each task takes the current values of the connections, defaultLevel, helpBroker, config and
     * counter when it is built, so those must be set before this runs.
     */
    protected static void initScheduler()
    {
        // This one ReloadAction instance is both the last menu item's action and the slot listener
        // below. Its slotRemoved is what lets reloadConfiguration stop waiting.
        ReloadAction reload = new ReloadAction();
        // The first item has no action. InDirSync and SyncModeTask get database; every other task
        // gets mainConnection.
        MenuItem2[] menuItems = { new MenuItem2(LABundle.getLAString(13), null, null, null, null, null, null, false), new MenuItem2(LABundle.getLAString(14), null, null, new RemoteInSync(mainConnection, defaultLevel, helpBroker, config, counter), null, null, null, false), new MenuItem2(LABundle.getLAString(15), null, null, new FileImportTask(mainConnection, defaultLevel, helpBroker, config, counter), null, null, null, false), new MenuItem2(LABundle.getLAString(16), null, null, new InDirSync(database, defaultLevel, helpBroker, config, counter), null, null, null, false), new MenuItem2(LABundle.getLAString(17), null, null, new SyncModeTask(database, defaultLevel, helpBroker, config, counter), null, null, null, false), new MenuItem2(LABundle.getLAString(18), null, null, new ExportRunner(mainConnection, defaultLevel, helpBroker, config, counter), null, null, null, false), new MenuItem2(LABundle.getLAString(19), null, null, new OutboundFileSync(mainConnection, defaultLevel, helpBroker, config, counter), null, null, null, false), new MenuItem2(LABundle.getLAString(20), null, null, new InboundSync(mainConnection, defaultLevel, helpBroker, config, counter), null, null, null, false), new MenuItem2(LABundle.getLAString(21), null, null, new CalcStatisticsAction(mainConnection, defaultLevel, helpBroker, config, counter), null, null, null, false), new MenuItem2(LABundle.getLAString(22), null, null, new PurgeOldDataThread(mainConnection, defaultLevel, helpBroker, config, counter), null, null, null, false), new MenuItem2(LABundle.getLAString(23), null, null, new ReportSyncTask(mainConnection, defaultLevel, helpBroker, config, counter), null, null, null, false), new MenuItem2(LABundle.getLAString(24), null, null, reload, null, null, null, false) };

        scheduler = new ScheduleFrame(menuItems);
        // Without this listener, scheduleRunning never goes back to false and a reload would wait
        // forever.
        scheduler.getController().addListener(reload);
        // Only ReloadAction.slotRemoved sets this back to false.
        scheduleRunning = true;
    }


    /**
     * Fills cacheFirst with one row per shipping option, each row a two-element Vector
     * [SHIPPING_ID, SHIPPING]. cacheFirst is replaced before the query runs, so a failure leaves
     * it empty or partly filled, and the catalog is not closed.
     */
    protected static void loadShippingOptions(com.qualavan.db.DatabaseConnection connection) {
        try {
            cacheFirst = new LatteMatrix();
            Permissions perms = new Permissions();
            // The catalog runs headless with every permission granted, since there is no user
            // here.
            perms.grantAll();

            com.teldelix.cats.Shipping.m.ShippingCatalog catalog = new com.teldelix.cats.Shipping.m.ShippingCatalog(connection, defaultLevel, helpBroker, config, counter, Color.white);
            catalog.setPermissions(perms);
            catalog.setEditingState(false);
            catalog.open();

            com.qualavan.db.UpdatableQuery query = catalog.getDataSet();
            // With no conditions the query returns every row of the catalog.
            query.clearConditions();

            query.selectWithRetry();
            while (query.next()) {
                java.util.Vector shipping = new java.util.Vector();

                shipping.add(catalog.getField("SHIPPING_ID").getValue());
                shipping.add(catalog.getField("SHIPPING").getValue());

                cacheFirst.addRow(shipping);
            }

            catalog.close();
        } catch (Exception exception) {
            saveLog("EXCEPTION: Loading shipping options.");
            saveLog(exception.toString());
        }
    }


    /**
     * Same pattern as loadShippingOptions, filling cacheSecond with [CREDITCARDS_ID, CREDITCARD]
     * rows. On failure it is empty or partial.
     */
    protected static void loadCreditCards(com.qualavan.db.DatabaseConnection connection) {
        try {
            com.teldelix.cats.CreditCards.m.CreditCardCatalog catalog = null;

            cacheSecond = new LatteMatrix();
            Permissions perms = new Permissions();
            perms.grantAll();

            catalog = new com.teldelix.cats.CreditCards.m.CreditCardCatalog(connection, defaultLevel, helpBroker, config, counter, Color.white);
            catalog.setPermissions(perms);
            catalog.setEditingState(false);
            catalog.open();

            com.qualavan.db.UpdatableQuery query = catalog.getDataSet();
            query.clearConditions();

            query.selectWithRetry();
            while (query.next()) {
                java.util.Vector creditcards = new java.util.Vector();

                creditcards.add(catalog.getField("CREDITCARDS_ID").getValue());
                creditcards.add(catalog.getField("CREDITCARD").getValue());

                cacheSecond.addRow(creditcards);
            }
            catalog.close();
        } catch (Exception exception) {
            saveLog("EXCEPTION: Loading credit cards.");
            saveLog(exception.toString());
        }
    }


    /**
     * cacheThird is assigned only if loadWebstorePayments returns, so a failure leaves the
     * previous value in place, which may be null.
     */
    protected static void loadPaymentMethods(com.qualavan.db.DatabaseConnection connection) {
        try {
            Permissions perms = new Permissions();

            perms.grantAll();
            com.teldelix.cats.Payments.m.PaymentCatalog catalog = new com.teldelix.cats.Payments.m.PaymentCatalog(connection, defaultLevel, helpBroker, config, counter, Color.white);

            catalog.setPermissions(perms);
            catalog.setEditingState(false);
            catalog.open();
            cacheThird = catalog.loadWebstorePayments();
            catalog.close();
        } catch (Exception exception) {
            saveLog("EXCEPTION: Loading payment methods.");
            saveLog(exception.toString());
        }
    }


    /**
     * Steps, in order: take the sync flag, set loading, stop the schedule and wait for it, detach
     * or invalidate sessions, close and load the configuration, reattach sessions, then clear
     * loading and release the flag. Any Exception in the middle is logged and the closing steps
     * still run.
     */
    protected static void reloadConfiguration() {
        saveLog("XmartServlet.reloadConfiguration()");

        com.qualavan.db.DatabaseConnection conn2 = null;
        try {
            // If the separate connection cannot be opened, the method returns before the flag,
            // loading state, scheduler or sessions are touched.
            conn2 = database.openSeparateConnection("XServReload");
            conn2.setAutoCommit(commitOnReload);
        } catch (Exception exception) {
            saveLog("EXCEPTION: on reload configuration!!!");
            saveLog(exception.toString());

            return;
        }
        // debugMode stays true from here until the end of the reload.
        debugMode = true;

        saveLog("Loading the synchronization flag control...");
        SynchingFlagThread sfThread = new SynchingFlagThread(conn2, null, 0, defaultLevel, helpBroker, config, counter, false, false);

        saveLog("The synchronization flag control is on " + sfThread.isRunning() + "...");
        saveLog("Execute synchronization flag control...");
        // The flag is taken before loading starts and handed to loadConfiguration, which takes it
        // again and releases it when loading ends.
        sfThread.acquireFlag();

        saveLog("The synchronization flag control is on " + sfThread.isRunning() + "...");
        setLoading(true);
        try {
            saveLog("Stopping the schedule...");
            // With no scheduler there is nothing to wait for, and the reload goes straight to the
            // sessions.
            if (scheduler != null) {
                scheduler.getController().stop();

                saveLog("Before to sleep... isScheduleRunning = " + scheduleRunning);
                // The reload listener clears the flag once the schedule thread has stopped
                while (scheduleRunning)
                {
                    saveLog("Sleep 2 seconds to wait at the schedule stops...");

                    // Polls every 2000 ms with no upper limit.
                    Thread.currentThread(); Thread.sleep(2000L);
                }

                saveLog("Continue with the reload configuration...");
                // initScheduler is not called during the reload, so scheduler stays null afterward
                // unless it is called from somewhere else.
                scheduler = null;
            }

            saveLog("Free connections and invalidate all the sessions...");
            Enumeration elements = SessionListener.getSessions().keys();
            HttpSession session;
            SalesSession sales;
            while (elements.hasMoreElements()) {
                // Each session is fetched again by key from the map that the enumeration came
                // from.
                session = (HttpSession)SessionListener.getSessions().get(elements.nextElement());
                try
                {
                    // A missing "SSession" attribute, or a session that is already invalidated,
                    // ends up in the catch below. It is logged and the loop moves to the next
                    // session.
                    sales = (SalesSession)session.getAttribute("SSession");

                    // Sessions with an open tree are reset and kept, all others are invalidated
                    if ((sales.hasUserLinks()) && (sales.getUserLinks().isEnabled()))
                    {
                        // The connection is closed here and reopened after loadConfiguration, so a
                        // kept session never holds a connection to the configuration that was
                        // closed.
                        sales.closeConnection();
                        sales.setMenuRoot((MenuNode)null);
                        sales.setCustomerId(null);
                        sales.clearShoppingCart();
                        sales.clearSaleOrderRecord();
                        sales.clearTransaction();
                        sales.clearReport();
                    }
                    else
                    {
                        session.invalidate();
                    }
                } catch (Exception exception) { saveLog("EXCEPTION: XmartServlet.reloadConfiguration() The session has already been invalidated: " + session.getId());
                }
            }

            System.gc();
            saveLog("Closing the configuration...");
            // The old configuration is closed before the new one is loaded.
            closeConfiguration();

            System.gc();
            saveLog("Loading the configuration...");
            sfThread.releaseFlag();
            loadConfiguration();

            // This pass runs after loadConfiguration, so getDatabase() returns the reloaded
            // database. A session in the map without an "SSession" attribute throws here, and the
            // outer catch then skips every session after it.
            elements = SessionListener.getSessions().keys();
            while (elements.hasMoreElements()) {
                session = (HttpSession)SessionListener.getSessions().get(elements.nextElement());
                ((SalesSession)session.getAttribute("SSession")).openConnection(getDatabase());
            }
        }
        catch (Exception exception) {
            saveLog("EXCEPTION: Reloading configuration on ConfigReloadServlet.doPageInstance(...), " + exception);

            exception.printStackTrace();
        }
        setLoading(false);

        saveLog("The synchronization flag control is on " + sfThread.isRunning() + "...");
        saveLog("Execute clear synchronization flag...");
        // Reached on both the success path and the Exception path of the block above.
        sfThread.releaseFlag();

        saveLog("The synchronization flag control is on " + sfThread.isRunning() + "...");
        if (conn2 != null) {
            conn2.freeConnection2();
            conn2 = null;
        }

        // The success message below is logged even when the block above caught an Exception.
        debugMode = false;
        saveLog("The configuration reloaded successfully.");
    }

  /**
   * When true, loadConfiguration neither acquires nor releases the synchronization flag.
   */
  static protected boolean testMode = false;

  /**
   * accessLevel, helpBroker, config and counter are passed together to LicensedAction,
   * DbVersionChecker and SynchingFlagThread.
   */
  static protected int accessLevel = 9;

  protected static QueryDefinition saleNavigator = null;


  /**
   * Overwritten from the station setting addresses.statemenu on every load.
   */
  static protected boolean _useStateMenu       = true;

  static protected boolean showPromotionPageOnCheckout   = false;

  static protected int invoiceType     = 0;

  static protected int invoiceFlag     = 0;

  static protected boolean sideMenuPlaneTwoLevels = false;

  static protected String buttonAfterCatalogsText = "";

  static protected boolean useButtonBeforeCatalogs = false;

  static protected boolean showCollectionTypes   = true;

  static protected boolean showSaleTypes         = true;

  static protected boolean showSaleDepts         = true;

  static protected boolean showScrollbarsTopArt   = false;

  static protected boolean showScrollbarsSideArt  = false;

  static protected boolean buttonImageAlign = true;


  /**
   * From webart.heightopeningart; frameHeight comes from webart.widthopeningart.
   */
  static protected int openingArtHeight = 900;


  //Catalog Header Texts Configuration
  protected static boolean catHeaderUseNotes = true;

  protected static String catHeaderNotesTitle = "Notes";


  /**
   * Establishes the connection to the database and sets all the
   * configuration setting and variables.
   */
  static protected void loadConfiguration() throws Exception
  {
    saveLog("XmartServlet.loadConfiguration()");

    Mode.setMode(0);
    // lastError must hold a path when this runs. The text after its last File.separatorChar
    // becomes the only segment of baseUrl: with '/' as separator, "x/y/store" gives "/store". A
    // null lastError throws NullPointerException before any configuration is read.
    baseUrl = "/" + lastError.substring(lastError.lastIndexOf(File.separatorChar) + 1);

    saveLog("Loading the general configuration...");
    GeneralConfig generalConfig = new GeneralConfig();
    generalConfig.load();

    saveLog("Loading the locale language...");
    // locale is captured only on the first load, before any Locale.setDefault call below. Later
    // loads keep that first value, so switching locale.manual off restores the default seen at
    // startup, not one forced by an earlier load.
    if (locale == null)
      locale = Locale.getDefault();

    // Locale.setDefault changes the default for the whole JVM, not only this servlet. The flags
    // are checked in order and the first true one wins. With locale.manual on and none of the four
    // set, the default stays as it was.
    if (generalConfig.getBoolean("locale.manual"))
    {
      if (generalConfig.getBoolean("locale.uk"))
        Locale.setDefault(Locale.UK);
      else if (generalConfig.getBoolean("locale.usen"))
        Locale.setDefault(new Locale("en", "US"));
      else if (generalConfig.getBoolean("locale.caen"))
        Locale.setDefault(new Locale("en", "CA"));
      else if (generalConfig.getBoolean("locale.mxes"))
        Locale.setDefault(new Locale("es", "MX"));
    }
    else
      Locale.setDefault(locale);

    saveLog("Loading the database...");
    // A reload closes the connection from the previous load before opening a new one. The field is
    // static and shared by every servlet instance.
    if (database != null)
    {
      saveLog("The database is open... closing the database...");
      database.freeConnection2();
      database = null;
    }

    String dbName = generalConfig.getString("database.name");
    String dbDriver = generalConfig.getString("database.driver");
    String dbPath = generalConfig.getString("database.database");
    String dbUser = generalConfig.getString("database.username");
    String dbPassword = generalConfig.getString("database.password");

    saveLog("dbPath = " + dbPath);

    //Initialize some settings before attempting to connect to the database
    databaseFailed = false;

    ConnectionData cd = new ConnectionData(dbName, dbDriver, dbPath, dbUser, dbPassword, true);
    saveLog("Connecting to database [" + dbName + ", " + dbDriver + ", " + dbPath + "]");
    database = new DatabaseConnection(cd);

    if (database == null)
    {
      saveLog("Could not connect to the database.");
      saveLog("Use a valid database in the general settings configuration.");

      initStyleSheet();
      databaseFailed = true;
      return;
    }

    // commitOnReload is applied the same way to each connection this load opens: database, poolConn
    // and mainConnection.
    database.setAutoCommit(commitOnReload);
    database.openConnection2("XServLoad");

    saveLog("Getting a pool connection...");
    // poolConn carries the reads for the security manager, version check, sync flag, lookup lists,
    // station settings and menu links. It is freed only after the menus are built.
    DatabaseConnection poolConn = database.openSeparateConnection("XServLoadInst");
    poolConn.setAutoCommit(commitOnReload);

    saveLog("Loading security manager...");
    // The previous LicensedAction is passed into the new one: null on the first load, the prior
    // instance on each reload.
    config = new LicensedAction(poolConn, accessLevel, helpBroker, config, counter);

    saveLog("Checking the database...");
    // The version check runs on poolConn before the synchronization flag is taken or any store
    // data is read.
    new DbVersionChecker(poolConn, accessLevel, helpBroker, config, counter).checkVersion(MainWindow.getVersion());

    SynchingFlagThread synchingFlagThread = null;
    // In test mode no synchronization flag is taken. The release at the end is guarded by the same
    // testMode check, so synchingFlagThread is used only when it was created here.
    if (!testMode)
    {
      saveLog("Loading the synchronization flag control...");
      synchingFlagThread = new SynchingFlagThread(poolConn, null, 0, accessLevel, helpBroker, config, counter, false, false);

      saveLog("The synchronization flag control is on " + synchingFlagThread.isRunning() + "...");
      saveLog("Execute synchronization flag control...");
      // The flag stays acquired from here until releaseFlag at the end of this method, across
      // every configuration and menu read in between.
      synchingFlagThread.acquireFlag();
      saveLog("The synchronization flag control is on " + synchingFlagThread.isRunning() + "...");
    }

    saveLog("Loading the schedule configuration...");
    // mainConnection is opened before initScheduler runs. Unlike poolConn, it is not freed when
    // this method returns; a later load overwrites the field with a new connection.
    mainConnection = database.openSeparateConnection("XServLoadSched");
    mainConnection.setAutoCommit(commitOnReload);

    initScheduler();

    saveLog("Loading the shipping options...");
    loadShippingOptions(poolConn);

    saveLog("Loading the credit cards...");
    loadCreditCards(poolConn);

    saveLog("Loading the payment methods...");
    loadPaymentMethods(poolConn);

    saveLog("Loading the states...");
    loadStates(poolConn);

    StationConfig stationConfig = new StationConfig(poolConn);
    stationConfig.load();

    saveLog("Loading station config...");
    _useStateMenu = stationConfig.getBoolean("addresses.statemenu");
    useSecurityCode = stationConfig.getBoolean("ccards.usesecuritycode");
    stationConfig = null;

    saveLog("Loading the web application configuration...");
    // WebStoreConfig reads through database itself, while station settings above come through
    // poolConn.
    WebStoreConfig webConfig = new WebStoreConfig(database);
    webConfig.load();

    saveLog("Loading the stock settings...");
    stockOfChain = webConfig.getBoolean("webstock.stockofchain");
    stockOfStore = webConfig.getString("webstock.stockofstore");
    showOnlyExistences = webConfig.getBoolean("webstock.showonlyexistences");
    sellOnlyExistence = webConfig.getBoolean("webstock.sellonlyexistence");
    showQuantityExistences = webConfig.getBoolean("webstock.showquantityexistences");
    showQuantityByStores = webConfig.getBoolean("webstock.showquantitybystores");
    showZeroQuantityByStores = webConfig.getBoolean("webstock.showzeroquantitybystores");
    stockStatusText = webConfig.getString("webstock.stockstatustext");
    inStockText = webConfig.getString("webstock.instocktext");
    outOfStockText = webConfig.getString("webstock.outofstocktext");
    quantityText = webConfig.getString("webstock.quantitytext");

    saveLog("Loading the general settings...");
    // homeText holds webgeneral.hometext and labels the home menu entry. shoppingCartText holds
    // webgeneral.shoppingcarttext and labels the cart entry. giftRegistryText labels the gift registry
    // entry.
    priceList = webConfig.getString("webgeneral.pricelist");
    showGiftRegistry = webConfig.getBoolean("webgeneral.showgiftregistry");
    giftRegistryText = webConfig.getString("webgeneral.giftregistrytext");
    homeText = webConfig.getString("webgeneral.hometext");
    clientLoginText = webConfig.getString("webgeneral.clientlogintext");
    shoppingCartText = webConfig.getString("webgeneral.shoppingcarttext");
    makeInvoice = webConfig.getBoolean("webgeneral.makeinvoice");
    makeSaleOrder = webConfig.getBoolean("webgeneral.makesaleorder");
    invoiceType = webConfig.getInt("webgeneral.invoicetype");
    invoiceFlag = webConfig.getInt("webgeneral.invoiceflag");
    webSalesEmployee = webConfig.getInt("webgeneral.websalesemployee");
    showPromotionPageOnCheckout = webConfig.getBoolean("webgeneral.showpromotionpageoncheckout");

    saveLog("Loading the color and sizes settings...");
    colorAndSizes = webConfig.getBoolean("webcolorsizes.colorandsizes");
    colorText = webConfig.getString("webcolorsizes.colortext");
    sizeText = webConfig.getString("webcolorsizes.sizetext");
    secSizeText = webConfig.getString("webcolorsizes.secsizetext");
    colorSizeText = webConfig.getString("webcolorsizes.colorsizetext");
    pathSeparator = webConfig.getString("webcolorsizes.separator");

    saveLog("Loading the menu settings...");
    // These three flags decide how the side menu is built and rendered at the end of this method.
    sideMenuPlane = webConfig.getBoolean("webmenus.sidemenuplane");
    sideMenuPlaneTwoLevels = webConfig.getBoolean("webmenus.sidemenuplanetwolevels");
    sideMenuFlyBy = webConfig.getBoolean("webmenus.sidemenuflyby");

    // maxDepth is static on MenuNode, so it applies to every menu built after this line. 2 is the
    // fallback passed in, as 20 is for the row height.
    MenuNode.maxDepth = parseIntOr(webConfig.getString("webmenus.maxlevelmenus"), 2);
    sideMenuRowHeight = parseIntOr(webConfig.getString("webmenus.sidemenurowheight"), 20);

    //SIDE MENU PLANE COLOR
    sideMenuColor = toHexColor(webConfig.getColor("webmenus.sidemenucolor"));
    //SIDE MENU PLANE FONT
    Font sideMenuFont = (Font)webConfig.getEntry("webmenus.sidemenufont");
    //PLANE FONT COLOR
    String sideMenuFontColor = toHexColor(webConfig.getColor("webmenus.sidemenufontcolor"));
    //PLANE 2 COLOR
    sideMenuTwoLevelsColor = toHexColor(webConfig.getColor("webmenus.sidemenutwolevelscolor"));
    //PLANE 2 FONT
    Font sideMenuVolatileFont = (Font)webConfig.getEntry("webmenus.sidemenutwolevelsfont");
    //PLANE 2 FONT COLOR
    String sideMenuVolatileFontColor = toHexColor(webConfig.getColor("webmenus.sidemenutwolevelsfontcolor"));
    //SIDE MENU BORDER COLOR
    sideMenuBorderColor = toHexColor(webConfig.getColor("webmenus.sidemenubordercolor"));
    //SIDE MENU BORDER OVER COLOR
    sideMenuBorderOverColor = toHexColor(webConfig.getColor("webmenus.sidemenuborderovercolor"));
    //SIDE MENU OVER COLOR
    sideMenuOverColor = toHexColor(webConfig.getColor("webmenus.sidemenuovercolor"));

    // Each of the three extra buttons becomes a side menu entry whose URL is the urlbutton value
    // and whose label is the txtbutton value. The URL is used as given, without encodeSpaces.
    saveLog("Loading the custom menu button settings...");
    useButtonBeforeHome = webConfig.getBoolean("webbuttons.usebuttonbeforehomebutton");
    buttonBeforeHomeText = webConfig.getString("webbuttons.txtbuttonbeforehomebutton");
    buttonBeforeHomeUrl = webConfig.getString("webbuttons.urlbuttonbeforehomebutton");
    useButtonAfterCatalogs = webConfig.getBoolean("webbuttons.usebuttonaftercatalogsbuttons");
    buttonAfterCatalogsText = webConfig.getString("webbuttons.txtbuttonaftercatalogsbuttons");
    buttonAfterCatalogsUrl = webConfig.getString("webbuttons.urlbuttonaftercatalogsbuttons");
    useButtonBeforeCatalogs = webConfig.getBoolean("webbuttons.usebuttonbeforecatalogsbuttons");
    buttonBeforeCatalogsText = webConfig.getString("webbuttons.txtbuttonbeforecatalogsbuttons");
    buttonBeforeCatalogsUrl = webConfig.getString("webbuttons.urlbuttonbeforecatalogsbuttons");

    saveLog("Loading the category settings...");
    categoryEnabled = webConfig.getBoolean("webcategory.usecategory");
    categoryFlat = webConfig.getBoolean("webcategory.usecategorygroup");
    categoryTitle = webConfig.getString("webcategory.categorytitle");
    categoryText = webConfig.getString("webcategory.categorytext");
    // These five flags, from webcategory.useline through usedept, choose which optional levels the
    // category navigator gets.
    showCategoryLines = webConfig.getBoolean("webcategory.useline");
    showCategoryClasses = webConfig.getBoolean("webcategory.useclass");
    showCategorySubClasses = webConfig.getBoolean("webcategory.usesubclass");
    showCategoryTypes = webConfig.getBoolean("webcategory.usetype");
    showCategoryDepts = webConfig.getBoolean("webcategory.usedept");
    categoryColor = toHexColor(webConfig.getColor("webcategory.menucolor"));

    saveLog("Loading the brand settings..");
    brandEnabled = webConfig.getBoolean("webbrand.usebrand");
    brandFlat = webConfig.getBoolean("webbrand.usebrandgroup");
    brandTitle = webConfig.getString("webbrand.brandtitle");
    brandText = webConfig.getString("webbrand.brandtext");
    // The five flags from webbrand.useline through usedept, showBrandLines through
    // showBrandDepts, choose the brand navigator's optional levels.
    showBrandLines = webConfig.getBoolean("webbrand.useline");
    showBrandClasses = webConfig.getBoolean("webbrand.useclass");
    showBrandSubClasses = webConfig.getBoolean("webbrand.usesubclass");
    showBrandTypes = webConfig.getBoolean("webbrand.usetype");
    showBrandDepts = webConfig.getBoolean("webbrand.usedept");
    brandColor = toHexColor(webConfig.getColor("webbrand.menucolor"));

    saveLog("Loading the collection settings...");
    collectionEnabled = webConfig.getBoolean("webcollection.usecollection");
    collectionFlat = webConfig.getBoolean("webcollection.usecollectiongroup");
    collectionTitle = webConfig.getString("webcollection.collectiontitle");
    collectionText = webConfig.getString("webcollection.collectiontext");
    // showCollectionLines, showCollectionClasses, showCollectionSubClasses, showCollectionTypes and
    // showCollectionDepts are the level switches of the collection navigator.
    showCollectionLines = webConfig.getBoolean("webcollection.useline");
    showCollectionClasses = webConfig.getBoolean("webcollection.useclass");
    showCollectionSubClasses = webConfig.getBoolean("webcollection.usesubclass");
    showCollectionTypes = webConfig.getBoolean("webcollection.usetype");
    showCollectionDepts = webConfig.getBoolean("webcollection.usedept");
    collectionColor = toHexColor(webConfig.getColor("webcollection.menucolor"));

    saveLog("Loading the sale prices settings...");
    saleEnabled = webConfig.getBoolean("websaleprices.usesaleprices");
    saleItemsTitle = webConfig.getString("websaleprices.saleitemstitle");
    saleItemsText = webConfig.getString("websaleprices.saleitemstext");
    // showSaleLines through showSaleDepts are the level switches of the sale navigator.
    showSaleLines = webConfig.getBoolean("websaleprices.useline");
    showSaleClasses = webConfig.getBoolean("websaleprices.useclass");
    showSaleSubClasses = webConfig.getBoolean("websaleprices.usesubclass");
    showSaleTypes = webConfig.getBoolean("websaleprices.usetype");
    showSaleDepts = webConfig.getBoolean("websaleprices.usedept");
    saleColor = toHexColor(webConfig.getColor("websaleprices.menucolor"));

    saveLog("Loading the display columns settings...");
    // Each fallback passed here equals the field's initializer. Keep the two in step when changing
    // a default.
    colsPerLines = parseIntOr(webConfig.getString("webnumcolumns.colsperlines"), 2);
    colsPerClasses = parseIntOr(webConfig.getString("webnumcolumns.colsperclasses"), 2);
    colsPerSubClasses = parseIntOr(webConfig.getString("webnumcolumns.colspersubclasses"), 2);
    colsPerTypes = parseIntOr(webConfig.getString("webnumcolumns.colspertypes"), 2);
    colsPerDepts = parseIntOr(webConfig.getString("webnumcolumns.colsperdepts"), 2);
    colsPerStyles = parseIntOr(webConfig.getString("webnumcolumns.colsperstyles"), 2);
    colsPerDefault = parseIntOr(webConfig.getString("webnumcolumns.colsperdefault"), 2);

    saveLog("Loading the opening settings...");
    // The first true flag wins, in this order, giving marginSize 0 to 4. If none is true,
    // marginSize keeps its value: 0 on the first load, the previous load's value afterwards.
    if (webConfig.getBoolean("webopening.showopeningartwork")) marginSize = 0;
    else if (webConfig.getBoolean("webopening.showopeningcategories")) marginSize = 1;
    else if (webConfig.getBoolean("webopening.showopeningbrands")) marginSize = 2;
    else if (webConfig.getBoolean("webopening.showopeningcollections")) marginSize = 3;
    else if (webConfig.getBoolean("webopening.showopeningsaleprices")) marginSize = 4;

    saveLog("Loading the art settings...");
    defaultOpenPage = webConfig.getString("webart.openingurl");
    // getString must return a non-null string here, or equals throws NullPointerException. An
    // empty URL falls back to a page under baseUrl: with baseUrl "/store" it becomes
    // "/store/defaults/default_open.html". The top and side pages below follow the same rule.
    if (defaultOpenPage.equals(""))
      defaultOpenPage = baseUrl + "/defaults/default_open.html";
    // openingArtHeight comes from webart.heightopeningart and frameHeight from
    // webart.widthopeningart.
    openingArtHeight = parseIntOr(webConfig.getString("webart.heightopeningart"), 900);
    frameHeight = parseIntOr(webConfig.getString("webart.widthopeningart"), 600);
    defaultTopPage = webConfig.getString("webart.topdefaulturl");
    if (defaultTopPage.equals(""))
      defaultTopPage = baseUrl + "/defaults/default_top.html";
    defaultSidePage = webConfig.getString("webart.sidedefaulturl");
    if (defaultSidePage.equals(""))
      defaultSidePage = baseUrl + "/defaults/default_side.html";

    saveLog("openingURL = " + defaultOpenPage);
    saveLog("defaultTopURL = " + defaultTopPage);
    saveLog("defaultSideURL = " + defaultSidePage);

    // bottomDefaultUrl has no fallback; an empty value is stored as read.
    bottomDefaultUrl = webConfig.getString("webart.bottomdefaulturl");
    showScrollbarsTopArt = webConfig.getBoolean("webart.showscrollbarstopart");
    // sideArtHeight is not parsed and has no default. The raw string goes straight into the
    // .stSideArt height rule.
    String sideArtHeight = webConfig.getString("webart.heightsideart");
    showScrollbarsSideArt = webConfig.getBoolean("webart.showscrollbarssideart");

    saveLog("Loading the button view settings...");
    buttonNativeLookAndFeel = webConfig.getBoolean("webbuttonview.buttonnativelookandfeel");
    // A cast of null succeeds, so a missing font entry passes through; each CSS block below then
    // writes a fixed size and only the generic family list. A stored value of another type throws
    // ClassCastException.
    Font buttonFont = (Font)webConfig.getEntry("webbuttonview.buttonfont");
    String buttonFontColor = toHexColor(webConfig.getColor("webbuttonview.buttonfontcolor"));
    String buttonBackgroundColor = toHexColor(webConfig.getColor("webbuttonview.buttonbackgroundcolor"));
    buttonImage = webConfig.getString("webbuttonview.buttonimage");
    buttonImageAlign = webConfig.getBoolean("webbuttonview.buttonimagealign");
    boolean buttonShowTopBorder = webConfig.getBoolean("webbuttonview.buttonshowtopborder");
    boolean buttonShowLeftBorder = webConfig.getBoolean("webbuttonview.buttonshowleftborder");
    boolean buttonShowRightBorder = webConfig.getBoolean("webbuttonview.buttonshowrightborder");
    boolean buttonShowBottomBorder = webConfig.getBoolean("webbuttonview.buttonshowbottomborder");
    String buttonBorderColor = toHexColor(webConfig.getColor("webbuttonview.buttonbordercolor"));

    saveLog("Loading the page view settings...");
    headerMarginTop = parseIntOr(webConfig.getString("webpage.pagetopmargin"), 10);
    bodyMarginLeft = parseIntOr(webConfig.getString("webpage.pageleftmargin"), 10);
    pageWidth = parseIntOr(webConfig.getString("webpage.pagewidth"), 800);
    pageAutoResize = webConfig.getBoolean("webpage.pageautoresize");
    String pageBackgroundColor = toHexColor(webConfig.getColor("webpage.pagebackgroundcolor"));
    String pageBackgroundImage = webConfig.getString("webpage.pagebackgroundimage");

    saveLog("Loading the header view settings...");
    headerHeight = parseIntOr(webConfig.getString("webheader.headerheight"), 80);
    String headerBackgroundColor = toHexColor(webConfig.getColor("webheader.headerbackgroundcolor"));
    String headerBackgroundImage = webConfig.getString("webheader.headerbackgroundimage");
    boolean headerShowTopBorder = webConfig.getBoolean("webheader.headershowtopborder");
    boolean headerShowLeftBorder = webConfig.getBoolean("webheader.headershowleftborder");
    boolean headerShowRightBorder = webConfig.getBoolean("webheader.headershowrightborder");
    boolean headerShowBottomBorder = webConfig.getBoolean("webheader.headershowbottomborder");
    String headerBorderColor = toHexColor(webConfig.getColor("webheader.headerbordercolor"));
    headerSpaceHeight = parseIntOr(webConfig.getString("webheader.headerspaceheight"), 6);

    saveLog("Loading the view settings...");
    Font functionsFont = (Font)webConfig.getEntry("webview.functionsfont");
    String functionsFontColor = toHexColor(webConfig.getColor("webview.functionsfontcolor"));
    // borderColor is filled from webview.horfillbackgroundcolor and becomes the .stHorFill
    // background.
    borderColor = toHexColor(webConfig.getColor("webview.horfillbackgroundcolor"));
    String horFillBackgroundImage = webConfig.getString("webview.horfillbackgroundimage");

    saveLog("Loading the side view settings...");
    sideWidth = parseIntOr(webConfig.getString("webside.sidewidth"), 150);
    String sideBackgroundColor = toHexColor(webConfig.getColor("webside.sidebackgroundcolor"));
    String sideBackgroundImage = webConfig.getString("webside.sidebackgroundimage");
    boolean sideShowTopBorder = webConfig.getBoolean("webside.sideshowtopborder");
    boolean sideShowLeftBorder = webConfig.getBoolean("webside.sideshowleftborder");
    boolean sideShowRightBorder = webConfig.getBoolean("webside.sideshowrightborder");
    boolean sideShowBottomBorder = webConfig.getBoolean("webside.sideshowbottomborder");
    String sideBorderColor = toHexColor(webConfig.getColor("webside.sidebordercolor"));
    sideSpaceWidth = parseIntOr(webConfig.getString("webside.sidespacewidth"), 6);
    // imageBorder comes from webside.sidemenuspaceheight and sets the .stSideMenuSpace height.
    imageBorder = parseIntOr(webConfig.getString("webside.sidemenuspaceheight"), 6);

    saveLog("Loading the body header view settings...");
    Font subHeaderFont = (Font)webConfig.getEntry("websubheader.subheaderfont");
    String subHeaderFontColor = toHexColor(webConfig.getColor("websubheader.subheaderfontcolor"));
    String subHeaderBackgroundColor = toHexColor(webConfig.getColor("websubheader.subheaderbackgroundcolor"));
    String subHeaderBackgroundImage = webConfig.getString("websubheader.subheaderbackgroundimage");

    saveLog("Loading the body view settings...");
    Font bodyFont = (Font)webConfig.getEntry("webbody.bodyfont");
    String bodyFontColor = toHexColor(webConfig.getColor("webbody.bodyfontcolor"));
    String bodyBackgroundColor = toHexColor(webConfig.getColor("webbody.bodybackgroundcolor"));
    String bodyBackgroundImage = webConfig.getString("webbody.bodybackgroundimage");
    boolean bodyShowTopBorder = webConfig.getBoolean("webbody.bodyshowtopborder");
    boolean bodyShowLeftBorder = webConfig.getBoolean("webbody.bodyshowleftborder");
    boolean bodyShowRightBorder = webConfig.getBoolean("webbody.bodyshowrightborder");
    boolean bodyShowBottomBorder = webConfig.getBoolean("webbody.bodyshowbottomborder");
    String bodyBorderColor = toHexColor(webConfig.getColor("webbody.bodybordercolor"));

    saveLog("Loading the link settings...");
    String linkColor = toHexColor(webConfig.getColor("weblink.linkcolor"));
    String linkVisitedColor = toHexColor(webConfig.getColor("weblink.linkvisitedcolor"));
    String linkHoverColor = toHexColor(webConfig.getColor("weblink.linkhovercolor"));

    saveLog("Loading the table view settings...");
    String tablesBorderColor = toHexColor(webConfig.getColor("webtables.tablesbordercolor"));
    Font tablesHeaderFont = (Font)webConfig.getEntry("webtables.tablesheaderfont");
    String tablesHeaderTextColor = toHexColor(webConfig.getColor("webtables.tablesheadertextcolor"));
    String tablesHeaderBackgroundColor = toHexColor(webConfig.getColor("webtables.tablesheaderbackgroundcolor"));
    String tablesHeaderBackgroundImage = webConfig.getString("webtables.tablesheaderbackgroundimage");
    Font tablesBodyFont = (Font)webConfig.getEntry("webtables.tablesbodyfont");
    String tablesBodyTextColor = toHexColor(webConfig.getColor("webtables.tablesbodytextcolor"));
    String tablesBodyBackgroundColor = toHexColor(webConfig.getColor("webtables.tablesbodybackgroundcolor"));
    String tablesBodyBackgroundImage = webConfig.getString("webtables.tablesbodybackgroundimage");

    saveLog("Loading the catalog header text settings...");
    Font catHeaderStyleFont = (Font)webConfig.getEntry("catheadertexts.stylefont");
    String catHeaderStyleColor = toHexColor(webConfig.getColor("catheadertexts.stylecolor"));
    catHeaderUseNotes = webConfig.getBoolean("catheadertexts.usenotes");
    Font catHeaderNotesFont = (Font)webConfig.getEntry("catheadertexts.notesfont");
    String catHeaderNotesColor = toHexColor(webConfig.getColor("catheadertexts.notescolor"));
    catHeaderNotesUseTitle = webConfig.getBoolean("catheadertexts.notesusetitle");
    catHeaderNotesTitle = webConfig.getString("catheadertexts.notestitle");
    catHeaderUseDescription = webConfig.getBoolean("catheadertexts.usedescription");
    catHeaderDescriptionUseTitle = webConfig.getBoolean("catheadertexts.descriptionusetitle");
    catHeaderDescriptionTitle = webConfig.getString("catheadertexts.descriptiontitle");

    saveLog("Loading the catalog body text settings...");
    Font catBodyStyleFont = (Font)webConfig.getEntry("catbodytexts.stylefont");
    catBodyUseNotes = webConfig.getBoolean("catbodytexts.usenotes");
    Font catBodyNotesFont = (Font)webConfig.getEntry("catbodytexts.notesfont");
    String catBodyNotesColor = toHexColor(webConfig.getColor("catbodytexts.notescolor"));
    catBodyNotesUseTitle = webConfig.getBoolean("catbodytexts.notesusetitle");
    catBodyNotesTitle = webConfig.getString("catbodytexts.notestitle");
    catBodyUseDescription = webConfig.getBoolean("catbodytexts.usedescription");
    catBodyDescriptionUseTitle = webConfig.getBoolean("catbodytexts.descriptionusetitle");
    catBodyDescriptionTitle = webConfig.getString("catbodytexts.descriptiontitle");
    catBodyTextLeftPhoto = webConfig.getBoolean("catbodytexts.textleftphoto");
    catBodyTextBelowPhoto = webConfig.getBoolean("catbodytexts.textbelowphoto");
    catBodyTextRightPhoto = webConfig.getBoolean("catbodytexts.textrightphoto");

    saveLog("Loading the items header texts settings...");
    Font itemsHeadStyleFont = (Font)webConfig.getEntry("itemsheadtexts.stylefont");
    String itemsHeadStyleColor = toHexColor(webConfig.getColor("itemsheadtexts.stylecolor"));
    // itemsHeadUseNotes holds itemsheadtexts.usenotes and decides whether the .ihtNotes rule
    // is written.
    itemsHeadUseNotes = webConfig.getBoolean("itemsheadtexts.usenotes");
    Font itemsHeadNotesFont = (Font)webConfig.getEntry("itemsheadtexts.notesfont");
    String itemsHeadNotesColor = toHexColor(webConfig.getColor("itemsheadtexts.notescolor"));
    itemsHeadNotesUseTitle = webConfig.getBoolean("itemsheadtexts.notesusetitle");
    itemsHeadNotesTitle = webConfig.getString("itemsheadtexts.notestitle");
    itemsHeadUseDescription = webConfig.getBoolean("itemsheadtexts.usedescription");
    itemsHeadDescriptionUseTitle = webConfig.getBoolean("itemsheadtexts.descriptionusetitle");
    itemsHeadDescriptionTitle = webConfig.getString("itemsheadtexts.descriptiontitle");
    itemColumnLabel = webConfig.getString("itemsheadtexts.optionstitletext");
    Font optionsTitleFont = (Font)webConfig.getEntry("itemsheadtexts.optionstitlefont");
    String optionsTitleColor = toHexColor(webConfig.getColor("itemsheadtexts.optionstitlecolor"));
    Font optionsTextFont = (Font)webConfig.getEntry("itemsheadtexts.optionstextfont");
    String optionsTextColor = toHexColor(webConfig.getColor("itemsheadtexts.optionstextcolor"));
    Font priceFont = (Font)webConfig.getEntry("itemsheadtexts.pricefont");
    String priceColor = toHexColor(webConfig.getColor("itemsheadtexts.pricecolor"));
    itemsHeadSubmitText = webConfig.getString("itemsheadtexts.submittext");

    saveLog("Loading the purchase item texts settings...");
    buyNowText = webConfig.getString("purchaseitem.buynowtext");
    addGiftText = webConfig.getString("purchaseitem.addgifttext");
    purchaseContinueShop = webConfig.getBoolean("purchaseitem.continueshop");
    purchaseCheckout = webConfig.getBoolean("purchaseitem.checkout");

    saveLog("Loading the review order texts settings...");
    reviewOrderText = webConfig.getString("revieworder.reviewordertext");
    paymentTitle = webConfig.getString("revieworder.choosepaymenttext");
    customerTitle = webConfig.getString("revieworder.shipaddresstext");
    shippingTitle = webConfig.getString("revieworder.shipoptiontext");
    contactTitle = webConfig.getString("revieworder.otherinfotext");
    confirmOrderText = webConfig.getString("revieworder.confirmordertext");
    noItemsText = webConfig.getString("revieworder.noitemstext");
    orderReceivedText = webConfig.getString("revieworder.orderreceivedtext");

    saveLog("Loading the shopping cart texts settings...");
    Font shoppingStyleFont = (Font)webConfig.getEntry("shoppingcarttexts.stylefont");
    String shoppingStyleColor = toHexColor(webConfig.getColor("shoppingcarttexts.stylecolor"));
    // showNotes holds shoppingcarttexts.usenotes and decides whether the .sctNotes rule is
    // written.
    showNotes = webConfig.getBoolean("shoppingcarttexts.usenotes");
    Font shoppingNotesFont = (Font)webConfig.getEntry("shoppingcarttexts.notesfont");
    String shoppingNotesColor = toHexColor(webConfig.getColor("shoppingcarttexts.notescolor"));
    showNotesLabel = webConfig.getBoolean("shoppingcarttexts.notesusetitle");
    notesLabel = webConfig.getString("shoppingcarttexts.notestitle");
    showDescription = webConfig.getBoolean("shoppingcarttexts.usedescription");
    showDescriptionLabel = webConfig.getBoolean("shoppingcarttexts.descriptionusetitle");
    descriptionLabel = webConfig.getString("shoppingcarttexts.descriptiontitle");
    checkoutText = webConfig.getString("shoppingcarttexts.checkouttext");
    continueShoppingText = webConfig.getString("shoppingcarttexts.continueshoppingtext");

    saveLog("Loading the client account texts settings...");
    accountPageTitle = webConfig.getString("clientaccounttexts.pagetitle");
    accountTopText = webConfig.getString("clientaccounttexts.topzonetext");
    accountBottomText = webConfig.getString("clientaccounttexts.bottomzonetext");
    accountHelpText = webConfig.getString("clientaccounttexts.helpzonetext");
    accountHelpWidth = webConfig.getString("clientaccounttexts.helpzonewidth");
    accountHelpBorderColor = toHexColor(webConfig.getColor("clientaccounttexts.helpzonebordercolor"));
    accountHelpBackgroundColor = toHexColor(webConfig.getColor("clientaccounttexts.helpzonebackgroundcolor"));
    accountLoginTitle = webConfig.getString("clientaccounttexts.logingrouptitle");
    accountPersonalTitle = webConfig.getString("clientaccounttexts.personalgrouptitle");
    accountOtherTitle = webConfig.getString("clientaccounttexts.othergrouptitle");

    saveLog("Loading the client fields settings...");
    // The sixty arguments come in triples per field, from login through notes: the use flag, the
    // require flag, then the label text. The order must match the ClientForm constructor. Two
    // swapped flags still compile because both are boolean.
    clientForm = new ClientForm(
                                  webConfig.getBoolean("clientfields.uselogin")
                                , webConfig.getBoolean("clientfields.requirelogin")
                                , webConfig.getString("clientfields.logintext")
                                , webConfig.getBoolean("clientfields.useemail")
                                , webConfig.getBoolean("clientfields.requireemail")
                                , webConfig.getString("clientfields.emailtext")
                                , webConfig.getBoolean("clientfields.usepassword")
                                , webConfig.getBoolean("clientfields.requirepassword")
                                , webConfig.getString("clientfields.passwordtext")
                                , webConfig.getBoolean("clientfields.usecompany")
                                , webConfig.getBoolean("clientfields.requirecompany")
                                , webConfig.getString("clientfields.companytext")
                                , webConfig.getBoolean("clientfields.usefirstname")
                                , webConfig.getBoolean("clientfields.requirefirstname")
                                , webConfig.getString("clientfields.firstnametext")
                                , webConfig.getBoolean("clientfields.uselastname")
                                , webConfig.getBoolean("clientfields.requirelastname")
                                , webConfig.getString("clientfields.lastnametext")
                                , webConfig.getBoolean("clientfields.useaddress1")
                                , webConfig.getBoolean("clientfields.requireaddress1")
                                , webConfig.getString("clientfields.address1text")
                                , webConfig.getBoolean("clientfields.useaddress2")
                                , webConfig.getBoolean("clientfields.requireaddress2")
                                , webConfig.getString("clientfields.address2text")
                                , webConfig.getBoolean("clientfields.useaddress3")
                                , webConfig.getBoolean("clientfields.requireaddress3")
                                , webConfig.getString("clientfields.address3text")
                                , webConfig.getBoolean("clientfields.usecity")
                                , webConfig.getBoolean("clientfields.requirecity")
                                , webConfig.getString("clientfields.citytext")
                                , webConfig.getBoolean("clientfields.usestate")
                                , webConfig.getBoolean("clientfields.requirestate")
                                , webConfig.getString("clientfields.statetext")
                                , webConfig.getBoolean("clientfields.usecountry")
                                , webConfig.getBoolean("clientfields.requirecountry")
                                , webConfig.getString("clientfields.countrytext")
                                , webConfig.getBoolean("clientfields.usepostalcode")
                                , webConfig.getBoolean("clientfields.requirepostalcode")
                                , webConfig.getString("clientfields.postalcodetext")
                                , webConfig.getBoolean("clientfields.useother")
                                , webConfig.getBoolean("clientfields.requireother")
                                , webConfig.getString("clientfields.othertext")
                                , webConfig.getBoolean("clientfields.usefax")
                                , webConfig.getBoolean("clientfields.requirefax")
                                , webConfig.getString("clientfields.faxtext")
                                , webConfig.getBoolean("clientfields.usephone1")
                                , webConfig.getBoolean("clientfields.requirephone1")
                                , webConfig.getString("clientfields.phone1text")
                                , webConfig.getBoolean("clientfields.usephone2")
                                , webConfig.getBoolean("clientfields.requirephone2")
                                , webConfig.getString("clientfields.phone2text")
                                , webConfig.getBoolean("clientfields.usebirthday")
                                , webConfig.getBoolean("clientfields.requirebirthday")
                                , webConfig.getString("clientfields.birthdaytext")
                                , webConfig.getBoolean("clientfields.usetaxnumber")
                                , webConfig.getBoolean("clientfields.requiretaxnumber")
                                , webConfig.getString("clientfields.taxnumbertext")
                                , webConfig.getBoolean("clientfields.usenotes")
                                , webConfig.getBoolean("clientfields.requirenotes")
                                , webConfig.getString("clientfields.notestext")
    );
    // The login, form and tax error texts are the three group titles read just above. Those
    // assignments must stay ahead of the ClientForm setup.
    clientForm.setLoginError(accountLoginTitle);
    clientForm.setFormError(accountPersonalTitle);
    clientForm.setTaxError(accountOtherTitle);

    saveLog("Loading the shipping client account texts settings...");
    shippingAccountPageTitle = webConfig.getString("shippingclientaccounttexts.pagetitle");
    shippingAccountTopText = webConfig.getString("shippingclientaccounttexts.topzonetext");
    shippingAccountBottomText = webConfig.getString("shippingclientaccounttexts.bottomzonetext");
    shippingAccountHelpText = webConfig.getString("shippingclientaccounttexts.helpzonetext");
    shippingAccountHelpWidth = webConfig.getString("shippingclientaccounttexts.helpzonewidth");
    shippingAccountHelpBorderColor = toHexColor(webConfig.getColor("shippingclientaccounttexts.helpzonebordercolor"));
    shippingAccountHelpBackgroundColor = toHexColor(webConfig.getColor("shippingclientaccounttexts.helpzonebackgroundcolor"));
    shippingAccountLoginTitle = webConfig.getString("shippingclientaccounttexts.logingrouptitle");
    shippingAccountPersonalTitle = webConfig.getString("shippingclientaccounttexts.personalgrouptitle");
    shippingAccountOtherTitle = webConfig.getString("shippingclientaccounttexts.othergrouptitle");

    saveLog("Loading the shipping client fields settings...");
    // Built like clientForm, from the shippingclientfields keys, with the same triple order.
    shippingClientForm = new ClientForm(
                                  webConfig.getBoolean("shippingclientfields.uselogin")
                                , webConfig.getBoolean("shippingclientfields.requirelogin")
                                , webConfig.getString("shippingclientfields.logintext")
                                , webConfig.getBoolean("shippingclientfields.useemail")
                                , webConfig.getBoolean("shippingclientfields.requireemail")
                                , webConfig.getString("shippingclientfields.emailtext")
                                , webConfig.getBoolean("shippingclientfields.usepassword")
                                , webConfig.getBoolean("shippingclientfields.requirepassword")
                                , webConfig.getString("shippingclientfields.passwordtext")
                                , webConfig.getBoolean("shippingclientfields.usecompany")
                                , webConfig.getBoolean("shippingclientfields.requirecompany")
                                , webConfig.getString("shippingclientfields.companytext")
                                , webConfig.getBoolean("shippingclientfields.usefirstname")
                                , webConfig.getBoolean("shippingclientfields.requirefirstname")
                                , webConfig.getString("shippingclientfields.firstnametext")
                                , webConfig.getBoolean("shippingclientfields.uselastname")
                                , webConfig.getBoolean("shippingclientfields.requirelastname")
                                , webConfig.getString("shippingclientfields.lastnametext")
                                , webConfig.getBoolean("shippingclientfields.useaddress1")
                                , webConfig.getBoolean("shippingclientfields.requireaddress1")
                                , webConfig.getString("shippingclientfields.address1text")
                                , webConfig.getBoolean("shippingclientfields.useaddress2")
                                , webConfig.getBoolean("shippingclientfields.requireaddress2")
                                , webConfig.getString("shippingclientfields.address2text")
                                , webConfig.getBoolean("shippingclientfields.useaddress3")
                                , webConfig.getBoolean("shippingclientfields.requireaddress3")
                                , webConfig.getString("shippingclientfields.address3text")
                                , webConfig.getBoolean("shippingclientfields.usecity")
                                , webConfig.getBoolean("shippingclientfields.requirecity")
                                , webConfig.getString("shippingclientfields.citytext")
                                , webConfig.getBoolean("shippingclientfields.usestate")
                                , webConfig.getBoolean("shippingclientfields.requirestate")
                                , webConfig.getString("shippingclientfields.statetext")
                                , webConfig.getBoolean("shippingclientfields.usecountry")
                                , webConfig.getBoolean("shippingclientfields.requirecountry")
                                , webConfig.getString("shippingclientfields.countrytext")
                                , webConfig.getBoolean("shippingclientfields.usepostalcode")
                                , webConfig.getBoolean("shippingclientfields.requirepostalcode")
                                , webConfig.getString("shippingclientfields.postalcodetext")
                                , webConfig.getBoolean("shippingclientfields.useother")
                                , webConfig.getBoolean("shippingclientfields.requireother")
                                , webConfig.getString("shippingclientfields.othertext")
                                , webConfig.getBoolean("shippingclientfields.usefax")
                                , webConfig.getBoolean("shippingclientfields.requirefax")
                                , webConfig.getString("shippingclientfields.faxtext")
                                , webConfig.getBoolean("shippingclientfields.usephone1")
                                , webConfig.getBoolean("shippingclientfields.requirephone1")
                                , webConfig.getString("shippingclientfields.phone1text")
                                , webConfig.getBoolean("shippingclientfields.usephone2")
                                , webConfig.getBoolean("shippingclientfields.requirephone2")
                                , webConfig.getString("shippingclientfields.phone2text")
                                , webConfig.getBoolean("shippingclientfields.usebirthday")
                                , webConfig.getBoolean("shippingclientfields.requirebirthday")
                                , webConfig.getString("shippingclientfields.birthdaytext")
                                , webConfig.getBoolean("shippingclientfields.usetaxnumber")
                                , webConfig.getBoolean("shippingclientfields.requiretaxnumber")
                                , webConfig.getString("shippingclientfields.taxnumbertext")
                                , webConfig.getBoolean("shippingclientfields.usenotes")
                                , webConfig.getBoolean("shippingclientfields.requirenotes")
                                , webConfig.getString("shippingclientfields.notestext")
    );
    // The error texts are the shippingclientaccounttexts group titles held in shippingAccountLoginTitle,
    // shippingAccountPersonalTitle and shippingAccountOtherTitle.
    shippingClientForm.setLoginError(shippingAccountLoginTitle);
    shippingClientForm.setFormError(shippingAccountPersonalTitle);
    shippingClientForm.setTaxError(shippingAccountOtherTitle);

    saveLog("Loading the clients login settings...");
    // showLoginField holds clientslogin.useusername, showEmailField holds useemail and showLoginAndEmail holds
    // useusernameandemail.
    showLoginField = webConfig.getBoolean("clientslogin.useusername");
    showEmailField = webConfig.getBoolean("clientslogin.useemail");
    showLoginAndEmail = webConfig.getBoolean("clientslogin.useusernameandemail");

    saveLog("Loading the clients login text settings...");
    loginPageTitle = webConfig.getString("clientslogintexts.pagetitletext");
    loginTopText = webConfig.getString("clientslogintexts.topzonetext");
    loginBottomText = webConfig.getString("clientslogintexts.bottomzonetext");
    loginHelpText = webConfig.getString("clientslogintexts.helpzonetext");
    loginHelpWidth = webConfig.getString("clientslogintexts.helpzonewidth");
    loginHelpBorderColor = toHexColor(webConfig.getColor("clientslogintexts.helpzonebordercolor"));
    loginHelpBackgroundColor = toHexColor(webConfig.getColor("clientslogintexts.helpzonebackgroundcolor"));
    loginLabel = webConfig.getString("clientslogintexts.usernametext");
    emailLabel = webConfig.getString("clientslogintexts.emailtext");
    passwordLabel = webConfig.getString("clientslogintexts.passwordtext");
    loginButtonText = webConfig.getString("clientslogintexts.loginbuttontext");
    registerButtonText = webConfig.getString("clientslogintexts.registerbuttontext");
    registerText = webConfig.getString("clientslogintexts.registertext");
    // From here the keys come from clientsresetpass, still under the login texts step.
    resetButtonText = webConfig.getString("clientsresetpass.resetbuttontext");
    resetText = webConfig.getString("clientsresetpass.resetpasswordtext");
    resetHelpText = webConfig.getString("clientsresetpass.resethelpzonetext");
    resetPageTitle = webConfig.getString("clientsresetpass.resetpagetitletext");
    resetTopText = webConfig.getString("clientsresetpass.resettopzonetext");
    resetBottomText = webConfig.getString("clientsresetpass.resetbottomzonetext");
    resetFromEmail = webConfig.getString("clientsresetpass.fromemail");
    resetSubject = webConfig.getString("clientsresetpass.subject");
    resetBeforePasswordText = webConfig.getString("clientsresetpass.beforepasswordtext");
    resetAfterPasswordText = webConfig.getString("clientsresetpass.afterpasswordtext");

    saveLog("Loading the order shipping settings...");
    shippingPageTitle = webConfig.getString("ordershipping.pagetitletext");
    shippingTopText = webConfig.getString("ordershipping.topzonetext");
    shippingBottomText = webConfig.getString("ordershipping.bottomzonetext");
    shippingHelpText = webConfig.getString("ordershipping.helpzonetext");
    shippingHelpWidth = webConfig.getString("ordershipping.helpzonewidth");
    shippingHelpBorderColor = toHexColor(webConfig.getColor("ordershipping.helpzonebordercolor"));
    shippingHelpBackgroundColor = toHexColor(webConfig.getColor("ordershipping.helpzonebackgroundcolor"));
    shippingAddressTitle = webConfig.getString("ordershipping.addressgrouptitle");
    shippingOptionsTitle = webConfig.getString("ordershipping.optionsgrouptitle");
    showShippingSummary = webConfig.getBoolean("ordershipping.showsummary");
    shippingSummaryTitle = webConfig.getString("ordershipping.summarytitletext");

    saveLog("Loading the order payment settings...");
    paymentPageTitle = webConfig.getString("orderpayment.pagetitletext");
    paymentTopText = webConfig.getString("orderpayment.topzonetext");
    paymentBottomText = webConfig.getString("orderpayment.bottomzonetext");
    paymentHelpText = webConfig.getString("orderpayment.helpzonetext");
    paymentHelpWidth = webConfig.getString("orderpayment.helpzonewidth");
    paymentHelpBorderColor = toHexColor(webConfig.getColor("orderpayment.helpzonebordercolor"));
    paymentHelpBackgroundColor = toHexColor(webConfig.getColor("orderpayment.helpzonebackgroundcolor"));
    paymentGroupTitle = webConfig.getString("orderpayment.paymentgrouptitle");
    paymentMethodLabel = webConfig.getString("orderpayment.paymentmethodlabel");
    creditCardLabel = webConfig.getString("orderpayment.creditcardlabel");
    cardNumberLabel = webConfig.getString("orderpayment.cardnumberlabel");
    expirationDateLabel = webConfig.getString("orderpayment.expirationdatelabel");
    showPaymentSummary = webConfig.getBoolean("orderpayment.showsummary");
    paymentSummaryTitle = webConfig.getString("orderpayment.summarytitletext");
    continueOrderButtonText = webConfig.getString("orderpayment.continueorderbuttontext");
    confirmOrderButtonText = webConfig.getString("orderpayment.confirmorderbuttontext");
    cancelOrderButtonText = webConfig.getString("orderpayment.cancelorderbuttontext");
    continueShoppingButtonText = webConfig.getString("orderpayment.continueshoppingbuttontext");

    saveLog("Loading the order confirm settings...");
    confirmPageTitle = webConfig.getString("orderconfirm.pagetitletext");
    confirmTopText = webConfig.getString("orderconfirm.topzonetext");
    confirmBottomText = webConfig.getString("orderconfirm.bottomzonetext");
    confirmHelpText = webConfig.getString("orderconfirm.helpzonetext");
    confirmHelpWidth = webConfig.getString("orderconfirm.helpzonewidth");
    confirmHelpBorderColor = toHexColor(webConfig.getColor("orderconfirm.helpzonebordercolor"));
    confirmHelpBackgroundColor = toHexColor(webConfig.getColor("orderconfirm.helpzonebackgroundcolor"));
    showConfirmSummary = webConfig.getBoolean("orderconfirm.showsummary");
    confirmSummaryTitle = webConfig.getString("orderconfirm.summarytitletext");
    placeOrderButtonText = webConfig.getString("orderconfirm.placeorderbuttontext");

    saveLog("Loading the paypal settings...");
    usePayPalSandbox = webConfig.getBoolean("paypal.usesandbox");
    payPalBusinessEmail = webConfig.getString("paypal.businessemail");
    payPalBusinessImage = webConfig.getString("paypal.businessimage");

    saveLog("Loading the images settings...");
    preserveImageDimension = webConfig.getBoolean("webimages.preservedimension");
    catalogHeaderImageSize = webConfig.getString("webimages.catalogsheadersize");
    catalogBodyImageSize = webConfig.getString("webimages.catalogsbodysize");
    itemHeaderImageSize = webConfig.getString("webimages.itemsheadersize");
    cartImageSize = webConfig.getString("webimages.shoppingcaretsize");
    zoomImageSize = webConfig.getString("webimages.zoomsize");

    /**********************************************/
    /* Setting the CSS properties                 */
    /**********************************************/
    saveLog("Setting the CSS properties...");

    // The stylesheet is rebuilt from scratch on each load from the values read above. Every font
    // and color local must be assigned before this point. Rules guarded by a flag are left out
    // entirely when the flag is off.
    styleSheet = "  <style type=\"text/css\">\n";
    styleSheet += "  <!--\n";
    styleSheet += "    .stDebug {\n";
    styleSheet += "      color: #000000;\n";
    styleSheet += "      font-size: 8pt;\n";
    styleSheet += "      font-family: verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSuperBody {\n";
    styleSheet += "      margin-top: " + headerMarginTop + ";\n";
    styleSheet += "      margin-left: " + bodyMarginLeft + ";\n";
    styleSheet += "      background-color: " + pageBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + pageBackgroundImage + ");\n";
    styleSheet += "    }\n";

    styleSheet += "    .stHeader {\n";
    styleSheet += "      height: " + headerHeight + ";\n";
    styleSheet += "      background-color: " + headerBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + headerBackgroundImage + ");\n";
    styleSheet += "      border-top: " + headerBorderColor + (headerShowTopBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-left: " + headerBorderColor + (headerShowLeftBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-right: " + headerBorderColor + (headerShowRightBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-bottom: " + headerBorderColor + (headerShowBottomBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stHeaderSpace {\n";
    styleSheet += "      height: " + headerSpaceHeight + ";\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSide {\n";
    styleSheet += "      width: " + sideWidth + ";\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSideBody {\n";
    styleSheet += "      background-color: " + sideBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + sideBackgroundImage + ");\n";
    styleSheet += "      border-top: " + sideBorderColor + (sideShowTopBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-left: " + sideBorderColor + (sideShowLeftBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-right: " + sideBorderColor + (sideShowRightBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-bottom: " + sideBorderColor + (sideShowBottomBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "    }\n";

    if (!pageAutoResize)
    {
      styleSheet += "    .stBody {\n";
      // Written only when auto resize is off. The body width is the page width less the side
      // column and its spacer: with the defaults, 800 - (150 + 6) = 644. A side column wider than
      // the page gives a negative width.
      styleSheet += "      width: " + (pageWidth - (sideWidth + sideSpaceWidth)) + ";\n";
      styleSheet += "    }\n";
    }

    styleSheet += "    .stSideSpace {\n";
    styleSheet += "      width: " + sideSpaceWidth + ";\n";
    styleSheet += "    }\n";

    styleSheet += "    .stMultiMenu {\n";
    styleSheet += "      color: " + sideMenuFontColor + ";\n";
    // A null font writes the fixed fallback size, 9pt here, and only the generic family list.
    // Otherwise the font's own size comes first and its name leads the list.
    styleSheet += "      font-size: " + (sideMenuFont == null ? 9 : sideMenuFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (sideMenuFont == null ? "" : sideMenuFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    // The four menu borders are written only when sideMenuFlyBy is off.
    if (!sideMenuFlyBy)
    {
      styleSheet += "      border-top: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "      border-left: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "      border-right: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "      border-bottom: " + sideMenuBorderColor + " 1px solid;\n";
    }
    styleSheet += "    }\n";
    styleSheet += "    .stMultiMenu a {\n";
    styleSheet += "      color: " + sideMenuFontColor + ";\n";
    styleSheet += "      text-decoration: none;\n";
    styleSheet += "    }\n";
    styleSheet += "    .stMultiMenu a:link {\n";
    styleSheet += "      color: " + sideMenuFontColor + ";\n";
    styleSheet += "      text-decoration: none;\n";
    styleSheet += "    }\n";
    styleSheet += "    .stMultiMenu a:visited {\n";
    styleSheet += "      color: " + sideMenuFontColor + ";\n";
    styleSheet += "      text-decoration: none;\n";
    styleSheet += "    }\n";
    styleSheet += "    .stMultiMenu a:hover {\n";
    styleSheet += "      color: " + sideMenuFontColor + ";\n";
    styleSheet += "      text-decoration: none;\n";
    styleSheet += "    }\n";
    // The two-level classes are written only when sideMenuPlaneTwoLevels is on. They use the
    // second-plane font and color read above.
    if (sideMenuPlaneTwoLevels)
    {
      styleSheet += "    .stMultiMenuTwoLevelsVolatile {\n";
      styleSheet += "      border-left: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "      border-right: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevelsNonVolatile {\n";
      styleSheet += "      color: " + sideMenuFontColor + ";\n";
      styleSheet += "      font-size: " + (sideMenuFont == null ? 9 : sideMenuFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (sideMenuFont == null ? "" : sideMenuFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "      border-top: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "      border-left: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "      border-right: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevelsNonVolatile a {\n";
      styleSheet += "      color: " + sideMenuFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevelsNonVolatile a:link {\n";
      styleSheet += "      color: " + sideMenuFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevelsNonVolatile a:visited {\n";
      styleSheet += "      color: " + sideMenuFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevelsNonVolatile a:hover {\n";
      styleSheet += "      color: " + sideMenuFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevels {\n";
      styleSheet += "      color: " + sideMenuVolatileFontColor + ";\n";
      styleSheet += "      font-size: " + (sideMenuVolatileFont == null ? 8 : sideMenuVolatileFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (sideMenuVolatileFont == null ? "" : sideMenuVolatileFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "      border-top: #bbbbbb 1px solid;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevels a {\n";
      styleSheet += "      color: " + sideMenuVolatileFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevels a:link {\n";
      styleSheet += "      color: " + sideMenuVolatileFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevels a:visited {\n";
      styleSheet += "      color: " + sideMenuVolatileFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevels a:hover {\n";
      styleSheet += "      color: " + sideMenuVolatileFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
    }
    styleSheet += "    .stSideMenu {\n";
    styleSheet += "      height: 1;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSideMenuSpace {\n";
    styleSheet += "      height: " + imageBorder + ";\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSideArt {\n";
    styleSheet += "      height: " + sideArtHeight + ";\n";
    styleSheet += "    }\n";

    styleSheet += "    .stFunctions {\n";
    styleSheet += "      color: " + functionsFontColor + ";\n";
    styleSheet += "      font-size: " + (functionsFont == null ? 8 : functionsFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (functionsFont == null ? "" : functionsFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSubHeader {\n";
    styleSheet += "      padding: 3;\n";
    styleSheet += "      color: " + subHeaderFontColor + ";\n";
    styleSheet += "      font-size: " + (subHeaderFont == null ? 8 : subHeaderFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (subHeaderFont == null ? "" : subHeaderFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "      background-color: " + subHeaderBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + subHeaderBackgroundImage + ");\n";
    styleSheet += "      border-bottom: " + bodyBorderColor + (bodyShowTopBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSubFunctions {\n";
    styleSheet += "      color: #000000;\n";
    styleSheet += "      font-size: 9pt;\n";
    styleSheet += "      font-family: verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stBodyMain {\n";
    styleSheet += "      color: " + bodyFontColor + ";\n";
    styleSheet += "      font-size: " + (bodyFont == null ? 12 : bodyFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (bodyFont == null ? "" : bodyFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "      background-color: " + bodyBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + bodyBackgroundImage + ");\n";
    styleSheet += "      border-top: " + bodyBorderColor + (bodyShowTopBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-left: " + bodyBorderColor + (bodyShowLeftBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-right: " + bodyBorderColor + (bodyShowRightBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-bottom: " + bodyBorderColor + (bodyShowBottomBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "    }\n";

    styleSheet += "    a:link {\n";
    styleSheet += "      color: " + linkColor + ";\n";
    styleSheet += "      text-decoration: none;\n";
    styleSheet += "    }\n";
    styleSheet += "    a:visited {\n";
    styleSheet += "      color: " + linkVisitedColor + ";\n";
    styleSheet += "      text-decoration: none;\n";
    styleSheet += "    }\n";
    styleSheet += "    a:hover {\n";
    styleSheet += "      color: " + linkHoverColor + ";\n";
    styleSheet += "      text-decoration: underline;\n";
    styleSheet += "    }\n";

    // The .stButton rule exists only when the native look is off. The button font, colors and
    // borders read above are used nowhere else in this method.
    if (!buttonNativeLookAndFeel)
    {
      styleSheet += "    .stButton {\n";
      styleSheet += "      color: " + buttonFontColor + ";\n";
      styleSheet += "      font-size: " + (buttonFont == null ? 10 : buttonFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (buttonFont == null ? "" : buttonFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "      background-color: " + buttonBackgroundColor + ";\n";
      styleSheet += "      border-top: " + buttonBorderColor + (buttonShowTopBorder ? " 1px" : " 0px") + " solid;\n";
      styleSheet += "      border-left: " + buttonBorderColor + (buttonShowLeftBorder ? " 1px" : " 0px") + " solid;\n";
      styleSheet += "      border-right: " + buttonBorderColor + (buttonShowRightBorder ? " 1px" : " 0px") + " solid;\n";
      styleSheet += "      border-bottom: " + buttonBorderColor + (buttonShowBottomBorder ? " 1px" : " 0px") + " solid;\n";
      styleSheet += "    }\n";
    }

    styleSheet += "    .stHorFill {\n";
    styleSheet += "      background-color: " + borderColor + ";\n";
    styleSheet += "      background-image: url(" + horFillBackgroundImage + ");\n";
    styleSheet += "    }\n";

    styleSheet += "    .stTablesBorder {\n";
    styleSheet += "      background-color: " + tablesBorderColor + ";\n";
    styleSheet += "    }\n";

    styleSheet += "    .stTablesHeader {\n";
    styleSheet += "      color: " + tablesHeaderTextColor + ";\n";
    styleSheet += "      font-size: " + (tablesHeaderFont == null ? 9 : tablesHeaderFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (tablesHeaderFont == null ? "" : tablesHeaderFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "      background-color: " + tablesHeaderBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + tablesHeaderBackgroundImage + ");\n";
    styleSheet += "      text-align: center;\n";
    styleSheet += "      vertical-align: middle;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stTablesBody {\n";
    styleSheet += "      color: " + tablesBodyTextColor + ";\n";
    styleSheet += "      font-size: " + (tablesBodyFont == null ? 9 : tablesBodyFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (tablesBodyFont == null ? "" : tablesBodyFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "      background-color: " + tablesBodyBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + tablesBodyBackgroundImage + ");\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSalePrice {\n";
    styleSheet += "      color: #ff0000;\n";
    styleSheet += "      font-size: 11pt;\n";
    styleSheet += "      font-weight: bold;\n";
    styleSheet += "      font-family: verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    styleSheet += "    .chtStyle {\n";
    styleSheet += "      color: " + catHeaderStyleColor + ";\n";
    styleSheet += "      font-size: " + (catHeaderStyleFont == null ? 18 : catHeaderStyleFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (catHeaderStyleFont == null ? "" : catHeaderStyleFont.getName() + ", ") + "arial, verdana, helvetica, sans-serif;\n";
    styleSheet += "    }\n";
    // The .chtNotes, .cbtNotes, .ihtNotes and .sctNotes rules are each written only when their
    // use-notes flag is on.
    if (catHeaderUseNotes)
    {
      styleSheet += "    .chtNotes {\n";
      styleSheet += "      color: " + catHeaderNotesColor + ";\n";
      styleSheet += "      font-size: " + (catHeaderNotesFont == null ? 9 : catHeaderNotesFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (catHeaderNotesFont == null ? "" : catHeaderNotesFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "    }\n";
    }

    styleSheet += "    .cbtStyle {\n";
    styleSheet += "      font-size: " + (catBodyStyleFont == null ? 9 : catBodyStyleFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (catBodyStyleFont == null ? "" : catBodyStyleFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";
    if (catBodyUseNotes)
    {
      styleSheet += "    .cbtNotes {\n";
      styleSheet += "      color: " + catBodyNotesColor + ";\n";
      styleSheet += "      font-size: " + (catBodyNotesFont == null ? 9 : catBodyNotesFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (catBodyNotesFont == null ? "" : catBodyNotesFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "    }\n";
    }

    styleSheet += "    .ihtStyle {\n";
    styleSheet += "      color: " + itemsHeadStyleColor + ";\n";
    styleSheet += "      font-size: " + (itemsHeadStyleFont == null ? 18 : itemsHeadStyleFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (itemsHeadStyleFont == null ? "" : itemsHeadStyleFont.getName() + ", ") + "arial, verdana, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    if (itemsHeadUseNotes)
    {
      styleSheet += "    .ihtNotes {\n";
      styleSheet += "      color: " + itemsHeadNotesColor + ";\n";
      styleSheet += "      font-size: " + (itemsHeadNotesFont == null ? 9 : itemsHeadNotesFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (itemsHeadNotesFont == null ? "" : itemsHeadNotesFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "    }\n";
    }

    styleSheet += "    .ihtOptTitle {\n";
    styleSheet += "      color: " + optionsTitleColor + ";\n";
    styleSheet += "      font-size: " + (optionsTitleFont == null ? 9 : optionsTitleFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (optionsTitleFont == null ? "" : optionsTitleFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "      font-weight: bold;\n";
    styleSheet += "    }\n";

    styleSheet += "    .ihtOptText {\n";
    styleSheet += "      color: " + optionsTextColor + ";\n";
    styleSheet += "      font-size: " + (optionsTextFont == null ? 9 : optionsTextFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (optionsTextFont == null ? "" : optionsTextFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    styleSheet += "    .ihtPrice {\n";
    styleSheet += "      color: " + priceColor + ";\n";
    styleSheet += "      font-size: " + (priceFont == null ? 9 : priceFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (priceFont == null ? "" : priceFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    styleSheet += "    .sctStyle {\n";
    styleSheet += "      color: " + shoppingStyleColor + ";\n";
    styleSheet += "      font-size: " + (shoppingStyleFont == null ? 10 : shoppingStyleFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (shoppingStyleFont == null ? "" : shoppingStyleFont.getName() + ", ") + "arial, verdana, helvetica, sans-serif;\n";
    styleSheet += "    }\n";
    if (showNotes)
    {
      styleSheet += "    .sctNotes {\n";
      styleSheet += "      color: " + shoppingNotesColor + ";\n";
      styleSheet += "      font-size: " + (shoppingNotesFont == null ? 9 : shoppingNotesFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (shoppingNotesFont == null ? "" : shoppingNotesFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "    }\n";
    }

    styleSheet += "  -->\n";
    styleSheet += "  </style>";

    /**********************************************/
    /* Creating the navigators                    */
    /**********************************************/
    saveLog("Creating the navigators...");

    //Category Navigator Hierarchy
    categoryNavigator = new QueryDefinition(0);
    // Each navigator gets its optional levels in a fixed order, ln, cl, sc, ty, dp, and then
    // always st and it. Only the it entry points at itemsServletMapping; "it" is the same literal
    // as itemParam. With all five flags off, the category navigator still holds st and it.
    if (showCategoryLines) categoryNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ln"); // Lines
    if (showCategoryClasses) categoryNavigator.addEntry(encodeSpaces(catalogsServletMapping), "cl"); // Classes
    if (showCategorySubClasses) categoryNavigator.addEntry(encodeSpaces(catalogsServletMapping), "sc"); // Sub Classes
    if (showCategoryTypes) categoryNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ty"); // Types
    if (showCategoryDepts) categoryNavigator.addEntry(encodeSpaces(catalogsServletMapping), "dp"); // Departments
    categoryNavigator.addEntry(encodeSpaces(catalogsServletMapping), "st"); // Styles
    categoryNavigator.addEntry(encodeSpaces(itemsServletMapping), "it"); // Items

    //Brand Navigator Hierarchy
    brandNavigator = new QueryDefinition(1);
    // Brand and collection navigators start with a fixed top level, br and co, before the optional
    // ones. Category and sale navigators have none.
    brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "br"); // Brands
    if (showBrandLines) brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ln"); // Lines
    if (showBrandClasses) brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "cl"); // Classes
    if (showBrandSubClasses) brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "sc"); // Sub Classes
    if (showBrandTypes) brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ty"); // Types
    if (showBrandDepts) brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "dp"); // Departments
    brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "st"); // Styles
    brandNavigator.addEntry(encodeSpaces(itemsServletMapping), "it"); // Items

    //Collections Navigator Hierarchy
    collectionNavigator = new QueryDefinition(2);
    collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "co"); // Collections
    if (showCollectionLines) collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ln"); // Lines
    if (showCollectionClasses) collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "cl"); // Classes
    if (showCollectionSubClasses) collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "sc"); // Sub Classes
    if (showCollectionTypes) collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ty"); // Types
    if (showCollectionDepts) collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "dp"); // Departments
    collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "st"); // Styles
    collectionNavigator.addEntry(encodeSpaces(itemsServletMapping), "it"); // Items

    //Sale Navigator Hierarchy
    saleNavigator = new QueryDefinition(3);
    if (showSaleLines) saleNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ln"); // Lines
    if (showSaleClasses) saleNavigator.addEntry(encodeSpaces(catalogsServletMapping), "cl"); // Classes
    if (showSaleSubClasses) saleNavigator.addEntry(encodeSpaces(catalogsServletMapping), "sc"); // Sub Classes
    if (showSaleTypes) saleNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ty"); // Types
    if (showSaleDepts) saleNavigator.addEntry(encodeSpaces(catalogsServletMapping), "dp"); // Departments
    saleNavigator.addEntry(encodeSpaces(catalogsServletMapping), "st"); // Styles
    saleNavigator.addEntry(encodeSpaces(itemsServletMapping), "it"); // Items

    // links is replaced on every load, so the previous load's entries are dropped. The home
    // mapping is appended after the menu is built.
    links = new Vector();

    /**********************************************/
    /* Creating the side menus                    */
    /**********************************************/
    saveLog("Creating the side menus...");

    // The menu tree is rebuilt on every load. Entries are added in this order: home, the first
    // optional button, client login, cart, optional gift registry, the second optional button.
    // Catalog entries come from buildMenu or loadMenuLinks, and the third optional button goes last.
    // The settings call these buttons before home, after catalogs and before catalogs, but that is
    // not where they land. All use sideMenuColor.
    dataStore = new MenuNode();

    dataStore.addChild(new MenuNode(encodeSpaces(homeServletMapping), homeText, sideMenuColor));
    if (useButtonBeforeHome == true) dataStore.addChild(new MenuNode(buttonBeforeHomeUrl, buttonBeforeHomeText, sideMenuColor));
    dataStore.addChild(new MenuNode(encodeSpaces(clientsLogInServletMapping), clientLoginText, sideMenuColor));
    dataStore.addChild(new MenuNode(encodeSpaces(cartServletMapping), shoppingCartText, sideMenuColor));
    if (showGiftRegistry == true) dataStore.addChild(new MenuNode(encodeSpaces(giftHomeServletMapping), giftRegistryText, sideMenuColor));
    if (useButtonAfterCatalogs == true) dataStore.addChild(new MenuNode(buttonAfterCatalogsUrl, buttonAfterCatalogsText, sideMenuColor));

    // The full tree is built only when both plane modes are off; otherwise only the menu links are
    // loaded. Both calls read through poolConn, so they must run before it is freed.
    if (!sideMenuPlane && !sideMenuPlaneTwoLevels) buildMenu(poolConn);
    else loadMenuLinks(poolConn);

    if (useButtonBeforeCatalogs == true) dataStore.addChild(new MenuNode(buttonBeforeCatalogsUrl, buttonBeforeCatalogsText, sideMenuColor));

    links.add(encodeSpaces(homeServletMapping));

    // sideMenuPlane takes priority over sideMenuFlyBy, and sideMenuFlyBy over sideMenuPlaneTwoLevels.
    // In the first two cases the menu is rendered once into the static MenuNode.defaultName and the
    // tree is dropped. In the third, defaultName is cleared and the tree kept. With all three off,
    // neither field is touched here and dataStore keeps the tree.
    if (sideMenuPlane)
    {
      MenuNode.defaultName = dataStore.toHtml();
      dataStore = null;
    }
    else if (sideMenuFlyBy)
    {
      MenuNode.defaultName = dataStore.buildMenuScript();
      dataStore = null;
    }
    else if (sideMenuPlaneTwoLevels)
    {
      MenuNode.defaultName = null;
    }

    // poolConn is released only after the menu reads, its last use in this method.
    if (poolConn != null)
    {
      poolConn.freeConnection2();
      poolConn = null;
    }

    // The flag is released last, after poolConn is freed, so it covers every read of this load.
    if (!testMode)
    {
      saveLog("The synchronization flag control is on " + synchingFlagThread.isRunning() + "...");
      saveLog("Execute clear synchronization flag...");
      synchingFlagThread.releaseFlag();
      saveLog("The synchronization flag control is on " + synchingFlagThread.isRunning() + "...");
    }

    saveLog("The configuration loaded successfully.");
  }

   protected static SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yy H:m:s.S");

	// 0: the page is served only over https, 1: the page is served only over http.
	protected int secureMode = 1;

	protected boolean sessionOpenFlag = true;


  /**
   *  Cierra el pool de conexiones a la base de datos y libera el resto de objetos asociados.
   */
	protected static void closeConfiguration() {
		
		// Connections are freed and then nulled. An exception while closing is only logged, so the
		// garbage-collection request below still runs.
		saveLog("XmartServlet.closeConfiguration()");
		locale = null;
		try {
			if (config != null) {
			}
			if (mainConnection != null) {
				mainConnection.freeConnection2();
				mainConnection = null;
			}
			if (database != null) {
				saveLog("Closing the connection to the database...");
				database.freeConnection2();
				database.freeConnection2();
				database = null;
			}
		} catch (Exception exception) {
			saveLog("EXCEPTION: Closing the connection on XmartServlet.closeConfiguration(), " + exception);
			exception.printStackTrace();
		}

		System.gc();
	}


  /**
   *  Resalta los miembros de una expresion SELECT utilizando tags HTML o saltos de linea.
   *  @param parameter La etiqueta que antecedera al query.
   *  @param expression La expresion SQL que se va a resaltar.
   *  @param console Si es verdadero, el resultado se da para la consola en lugar de HTML.
   *  @return El titulo y la expresion SQL con los elementos basicos de un query resaltados.
   */
	public static String highlightSql(String parameter, String expression, boolean console) {

		StringTokenizer token = null;
		String         string = null;
		String         result = (console ? "\n" + appTag + " " + parameter + "\n" : "<p>" + parameter + "<br>");
		// Delimiters are returned as tokens, so spaces and commas reach the result. Keywords match
		// only as exact upper-case tokens. In console mode, "SELECT a,b FROM t" gives "SELECT\n
		// a,\nb \nFROM\n t" after the header line.
		token = new StringTokenizer(expression, " ,", true);
		
		while (token.hasMoreTokens()) {
			string = token.nextToken();
			if (string.equals("SELECT") || string.equals("AND") || 
				 string.equals(",") || string.equals("BY")) {
				result += (console ? string + "\n" : "<font color=ff0000>" + string + "</font><br>");
			} else if (string.equals("FROM") || string.equals("WHERE") || string.equals("HAVING")) {
				result += (console ? "\n" + string + "\n" : "<br><font color=ff0000>" + string + "</font><br>");
			} else if (string.equals("GROUP") || string.equals("ORDER")) {
				result += (console ? "\n" + string : "<br><font color=ff0000>" + string + "</font>");
			} else {
				result += string;
			}
		}
		return result;
	}


  /**
   *  Regresa una cadena con el contenido de las colecciones usadas por el servlet
   *  para uso interno.
   *  @param parameter1 El titulo del contenido que se va a describir.
   *  @param parameter2 La colección que se va a describir.
   *  @return La colección acompañada del titulo que la describe.
   */
	public static String describeData(String parameter1, Object parameter2) {
		
		String result = parameter1 + "<br>";
		int    counter2 = 0;
		// Only LatteMatrix and QueryDefinition are expanded, with rows numbered from 0. Any other
		// object, or null, yields just the title line.
		if (parameter2 instanceof LatteMatrix) {
			LatteMatrix data = (LatteMatrix) parameter2;
			for (counter2=0; counter2<data.getRowCount(); counter2++) {
				result += counter2 + ". " + data.getRow(counter2) + "<br>";
			}
		} else if (parameter2 instanceof QueryDefinition) {
			QueryDefinition data = (QueryDefinition) parameter2;
			for (counter2=0; counter2<data.getSize(); counter2++) {
				result += counter2 + ". [" + data.getUrl(counter2) + ", " + data.getToken(counter2) + ", " + data.getName(counter2) + "]<br>";
			}
		}
		return result;
	}


  /**
   *  Escribe un mensaje en el archivo de registro del dia; si no se puede, lo exhibe
   *  en el elemento de salida estandar.
   *  @param logMsg El mensaje que se va a recordar.
   */
	public static void saveLog(String logMsg) {
		String fname;
		String         tempMsg;
		GregorianCalendar calendar;
		FileOutputStream logFile;
		PrintWriter      logWriter;
		try {
			calendar = new GregorianCalendar();
			// Each day gets its own file under the "logs" directory inside lastError. MONTH is
			// zero-based, hence the +1. Month and day are not padded, so month 3, day 5 ends in
			// ".3.5.txt".
			fname = lastError + File.separator + "logs" +
					  File.separator + "log." +
					  calendar.get(calendar.YEAR) + "." +
					  (calendar.get(calendar.MONTH) + 1) + "." +
					  calendar.get(calendar.DATE) + ".txt";
			// The file is opened in append mode and closed on every call, so no handle is kept
			// between messages.
			logFile = new FileOutputStream(fname, true);
			tempMsg = "::::: " + appTag + " " + dateFormat2.format(new java.util.Date()) + " " + logMsg + "\n";
			logWriter = new PrintWriter(logFile);
			logWriter.write(tempMsg);
			logWriter.flush();
			logWriter = null;
			logFile.close();
			logFile = null;
		} catch (Exception exception) {
			// If the file cannot be written, the message goes to standard output instead, with the
			// exception text.
			logToConsole("EXCEPTION: when recording the log on XmartServlet.saveLog(...), " + exception);
		}
	}

	
  /**
   *  Despliega un mensaje en el elemento de salida estandar.
   *  @param message El mensaje de registro que se va a exhibir.
   */
	public static void logToConsole(String message) {
		String fullString = "::::: " + appTag + " " + dateFormat2.format(new java.util.Date()) + " " + message;
		System.out.println(fullString);
	}


   @Override
   public void doGet(HttpServletRequest request, HttpServletResponse response) {
      handleRequest(request, response);
   }

   
   @Override
   public void doPost(HttpServletRequest request, HttpServletResponse response) {
		handleRequest(request, response);
   }


   public void handleRequest(HttpServletRequest request, HttpServletResponse response) {
		// While loading is set, every request gets the busy page before any session lookup
		// or redirect happens.
		if (loading) {
			LatteOut.println("isLoading = " + loading);
			LatteOut.println("blockPage(request, response)");
			writeServerBusyPage(request, response);
			return;
		}
      PageRenderer output = null;
		SalesSession session = getUserSession(request);
      String debug = request.getParameter("debug");
		// Any debug value other than "true" turns session messages off. A missing parameter leaves
		// them as they are.
		if (debug != null) {
			session.setMessagesEnabled(debug.equals("true"));
		}
		try {
			// Mode 0 sends plain requests to https with the same host and path. Mode 1 sends
			// secure requests to http with the same host, path and query string. The ports are
			// the server's "securePort" and "port" context parameters, when it gives them. Any other
			// value never redirects. Each redirect returns before the session checks run.
			switch (secureMode) {
				case 0:
					if (!request.isSecure()) {
						String securePort = getServletContext().getInitParameter("securePort");
						response.sendRedirect("https://" + request.getServerName() + (securePort == null ? "" : ":" + securePort) + request.getRequestURI());
						return;
					}
					break;
				case 1:
					if (request.isSecure()) {
						String port = getServletContext().getInitParameter("port");
						String sendTo = "http://" + request.getServerName() + (port == null ? "" : ":" + port) + request.getRequestURI();
						if (request.getQueryString() != null) sendTo += "?" + request.getQueryString();
						response.sendRedirect(sendTo);
						return;
					}
					break;
			}
			// Only modes 0, 1 and 3 are checked. The default 2, and any other value, lets every
			// request through to doPageInstance. The second argument to buildDeniedPage is true when the
			// URI contains "/config/".
			switch (modeCurrent) {
				// With no tree the request passes. With a tree, it is refused when the tree's open
				// state differs from sessionOpenFlag.
				case 0:
					if (session.hasUserLinks()) {
						if (session.getUserLinks().isEnabled() != sessionOpenFlag) {
							output = buildDeniedPage("A initiated session must be closed before continuing.", (request.getRequestURI().indexOf("/config/") > -1));
						}
					}
					break;
				case 1: // The tree must exist, the session must be in the correct state.
					if (!session.hasUserLinks()) {
						output = buildDeniedPage("The page has expired.", (request.getRequestURI().indexOf("/config/") > -1));
					} else if (session.getUserLinks().isEnabled() != sessionOpenFlag) {
						output = buildDeniedPage("A initiated session must be closed before continuing.", (request.getRequestURI().indexOf("/config/") > -1));
					}
					break;
				// Without a tree the request passes. With one, it passes only if a transaction or
				// options are present.
				case 3: // With a tree, a transaction or options must exist.
					if (session.hasUserLinks()) {
						if ((!session.hasTransaction()) && (!session.hasOptions())) {
							output = buildDeniedPage("A initiated session must be closed before continuing.", (request.getRequestURI().indexOf("/config/") > -1));
						}
					}
					break;
			}
			// Session menu state is only touched when no denial page was chosen. If the session
			// has no root yet, a clone of dataStore is used instead of dataStore itself. The root
			// is reset on every request except those whose query string starts with "nv=", so only
			// those keep the current position.
			if (output == null) {
				if (sideMenuPlaneTwoLevels) {
					MenuNode storage = session.getMenuRoot();
					if (storage == null) {
						storage = (MenuNode) dataStore.clone();
					}
					if (request.getQueryString() == null) {
						storage.reset();
					} else if (!request.getQueryString().startsWith("nv=")) {
						storage.reset();
					}
					session.setMenuRoot(storage);
				}
				output = doPageInstance(request, response);
			}
		} catch (Exception e) {
			System.out.println("Exception: In do page. e = " + e);
			session.addMessage("<p>" + e.toString());
			output = new PageRenderer(this);
			output.setMainContent("<br><p align=center><font color=\"#FF0000\"><b>Sorry:</b></font> Page out of service.</p>");
			e.printStackTrace();
		}
		// doPageInstance may return null. In that case nothing more is written to the response here.
		if (output == null) return;
		try {
			output.render(request, response);
		} catch (Exception e) {
			System.out.println("Exception: (2) do page. e = " + e);
			e.printStackTrace();
		}
		output = null;
   }


   /**
    * Subclasses build the page for a request. Returning null means nothing else is rendered.
    */
   public abstract PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception;


	/**
	 * This recurses into subdirectories. A file is kept only if its URL contains ".class" and also
	 * contains one of the parserClasses strings. The fixed URL prefix and the extension are cut
	 * off, so "file:/C:/java/com/a/LABundle.class" becomes "com/a/LABundle". URLs that do not
	 * start with that prefix are cut at the wrong place.
	 */
	protected static void collectClassNames(File[] files, String[] parserClasses, Vector targetVector) throws Exception {
		String className = null;
		boolean inParsers = false;
		int classPosition = 0;
		for (int counter1=0; counter1<files.length; counter1++) {
			if (files[counter1].isDirectory()) {
				collectClassNames(files[counter1].listFiles(), parserClasses, targetVector);
			} else {
				className = files[counter1].toURL().toString();
				inParsers = false;
				classPosition = className.indexOf(".class");
				for (int counter2=0; counter2<parserClasses.length; counter2++) {
					if (className.indexOf(parserClasses[counter2]) > -1) {
						inParsers = true;
					}
				}
				if (inParsers && (classPosition > -1)) {
					targetVector.add(className.substring("file:/C:/java/".length(), classPosition));
				}
			}
		}
	}


	/**
	 * This writes three files: servlets.properties, web.xml, and a .rgs script listing which
	 * classes and methods keep public names. The class doing this must be loadable by the system
	 * class loader.
	 */
	protected static void generateDeploymentScripts() {
		try {
			String itemString = null;
			FileWriter logFile = new FileWriter("/java/com/teldelix/servlets/servlets.properties");
			logFile.write("# $Id: servlets.properties,v 1.2 1999/04/02 02:04:22 jdoe Exp $\n\n");
			logFile.write("# Automatically generated script by com.teldelix.servlets.XmartServlet\n\n");
			FileWriter targetFile = new FileWriter("/java/com/teldelix/servlets/web.xml");
			targetFile.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n\n");
			targetFile.write("<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\" \"http://java.sun.com/dtd/web-app_2_3.dtd\">\n\n");
			targetFile.write("<web-app>\n\n");
			targetFile.write("\t<display-name>|webstore|</display-name>\n");
			targetFile.write("\t<description>ShopSuite(tm) WebStore 3.0 |webstore|</description>\n\n");
			targetFile.write("\t<listener>\n");
			targetFile.write("\t\t<listener-name>com.teldelix.servlets.XmartServletListener</listener-name>\n");
			targetFile.write("\t\t<listener-class>com.teldelix.servlets.XmartServletListener</listener-class>\n");
			targetFile.write("\t</listener>\n\n");
			FileWriter rgsScript = new FileWriter("/java/com/teldelix/servlets/script.rgs");
			rgsScript.write("# Automatically generated script by com.teldelix.servlets.XmartServlet\n");
			rgsScript.write("# To be used with Java JAR-file: C:/Java/webstore/xm.jar\n");
			rgsScript.write("# 14/05/2004 04:03:58 PM\n");
			rgsScript.write("#\n");
			rgsScript.write("# Special conditions to the script\n");
			rgsScript.write("#\n");
			Vector classNames = new Vector();
			File servletsDir = new File("/java/com/teldelix/servlets");
			String[] parserClasses = new String[]{"LABundle","YahooInventory","YahooOrder","ServletConfig"};
			collectClassNames(servletsDir.listFiles(), parserClasses, classNames);
			for (int counter2=0; counter2<classNames.size(); counter2++) {
				rgsScript.write(".class " + classNames.get(counter2) + " public\n");
			}
			FileInputStream rgsReader = new FileInputStream("/java/com/teldelix/servlets/TeldeLix.rgs");
			byte[] rgsData = new byte[rgsReader.available()];
			rgsReader.read(rgsData);
			rgsReader.close();
			String rgsString = new String(rgsData);
			System.out.println(rgsString);
			rgsScript.write(rgsString);
			rgsScript.write("#\n");
			rgsScript.write("# El nombre de los servlets y sus metodos doGet y doPost\n");
			rgsScript.write("# son publicos para que el servidor web pueda encontrar\n");
			rgsScript.write("# las clases y sus metodos dentro del JAR ofuscado. Al\n");
			rgsScript.write("# igual que las clases anteriores, quiero suponer que\n");
			rgsScript.write("# aunque el nombre de la clase y el metodo sean publicos\n");
			rgsScript.write("# su contenido esta ofudcado.\n");
			rgsScript.write("#\n");
			rgsScript.write(".class com/teldelix/servlets/XmartServletListener public method\n");
			Vector classLines = new Vector();
			Vector methodVector = new Vector();
			ClassLoader classLoader = ClassLoader.getSystemClassLoader();
			Class targetClass = classLoader.loadClass("com.teldelix.servlets.XmartServlet");
			Class mainClass = null;
			Field[] attributes = targetClass.getFields(); 
			Method[] methods = null;
			String[] mapping = null;
			int position = -1;
			String slashAttribute = null;
			// Every public field named CLASS_* holds a {url-pattern, servlet class} pair.
			for (int counter1=0; counter1<attributes.length; counter1++) {
				if (attributes[counter1].getName().indexOf("CLASS_") == 0) {
					mapping = (String[]) attributes[counter1].get(targetClass);
					System.out.println(mapping[0] + " = " + mapping[1]);
					position = mapping[0].lastIndexOf('/');
					// The properties key is the last URL segment: "/clients/add" gives "add.code =
					// <class>". Each servlet is named after its class name in web.xml.
					slashAttribute = mapping[0].substring(position + 1);
					itemString = slashAttribute + ".code = " + mapping[1];
					logFile.write(itemString + "\n");
					targetFile.write("\t<servlet>\n");
					targetFile.write("\t\t<servlet-name>" + mapping[1] + "</servlet-name>\n");
					targetFile.write("\t\t<servlet-class>" + mapping[1] + "</servlet-class>\n");
					targetFile.write("\t</servlet>\n\n");
					targetFile.write("\t<servlet-mapping>\n");
					targetFile.write("\t\t<servlet-name>" + mapping[1] + "</servlet-name>\n");
					targetFile.write("\t\t<url-pattern>" + mapping[0] + "</url-pattern>\n");
					targetFile.write("\t</servlet-mapping>\n\n");
					// Dots become slashes because the .class and .method lines use the internal,
					// slash-separated class name.
					itemString = mapping[1].replace('.', '/');
					classLines.add(".class " + itemString + " public\n");
					mainClass = classLoader.loadClass(mapping[1]);
					methods = mainClass.getMethods();
					// getMethods includes inherited public methods. Any method whose signature
					// text contains doGet or doPost adds one fixed descriptor line, so the same
					// line can appear more than once.
					for (int counter3=0; counter3<methods.length; counter3++) {
						if (methods[counter3].toString().indexOf("doGet") > -1) {
							methodVector.add(".method " + itemString + "/doGet (Ljavax/servlet/http/HttpServletRequest;Ljavax/servlet/http/HttpServletResponse;)V\n");
						} else if (methods[counter3].toString().indexOf("doPost") > -1) {
							methodVector.add(".method " + itemString + "/doPost (Ljavax/servlet/http/HttpServletRequest;Ljavax/servlet/http/HttpServletResponse;)V\n");
						}
					}
				}
			}
			logFile.flush();
			logFile.close();
			targetFile.write("\t<welcome-file-list>\n");
			targetFile.write("\t\t<welcome-file>home</welcome-file>\n");
			targetFile.write("\t\t<welcome-file>index.htm</welcome-file>\n");
			targetFile.write("\t\t<welcome-file>index.html</welcome-file>\n");
			targetFile.write("\t</welcome-file-list>\n\n");
			targetFile.write("</web-app>");
			targetFile.flush();
			targetFile.close();
			// Class lines are buffered during the scan and written here, after the listener's
			// class line and the contents of TeldeLix.rgs, and before all method lines.
			for (int counter4=0; counter4<classLines.size(); counter4++) {
				rgsScript.write(classLines.get(counter4).toString());
			}
			rgsScript.write(".method com/teldelix/servlets/XmartServletListener/contextInitialized (Ljavax/servlet/ServletContextEvent;)V\n");
			rgsScript.write(".method com/teldelix/servlets/XmartServletListener/contextDestroyed (Ljavax/servlet/ServletContextEvent;)V\n");
			rgsScript.write(".method com/teldelix/servlets/XmartServletListener/sessionCreated (Ljavax/servlet/http/HttpSessionEvent;)V\n");
			rgsScript.write(".method com/teldelix/servlets/XmartServletListener/sessionDestroyed (Ljavax/servlet/http/HttpSessionEvent;)V\n");
			for (int counter5=0; counter5<methodVector.size(); counter5++) {
				rgsScript.write(methodVector.get(counter5).toString());
			}
			rgsScript.flush();
			rgsScript.close();
		} catch (Exception e) {
			System.out.println("Exception: doContainerScripts(). e = " + e);
			e.printStackTrace();
		}
	}


	/**
	 * Running the class directly only regenerates the deployment files.
	 */
	public static void main(String[] args) {
		generateDeploymentScripts();
	}


	
	protected static void loadStates(DatabaseConnection parameter) {
		try {
			Permissions userPermissions = new Permissions();
			// The catalog is given every permission and detached before it loads.
			userPermissions.grantAll();
			StatesCatalog stateCatalog = new StatesCatalog(parameter, defaultLevel, helpBroker, config, counter, Color.white);
			stateCatalog.setPermissions(userPermissions);
			stateCatalog.setAttached(false);
			stateCatalog.refreshRoot();
			// State names are cached before reloadAll. A failure before this point leaves
			// cacheList at its previous value.
			cacheList = stateCatalog.getStateNames();
			stateCatalog.reloadAll();
			stateCatalog =  null;
		} catch (Exception e) {
			saveLog("EXCEPTION: Loading states.");
			saveLog(e.toString());
		}
	}

	/**
	 * The state that a client form submitted: with the drop-down list, an index into the list of
	 * states; else the text as typed. A missing or non-numeric index throws NumberFormatException,
	 * and an index outside cacheList throws. Neither is caught here.
	 */
	protected static String submittedState(String state) {
		return showPrices ? (String) cacheList.elementAt(new Integer(state).intValue()) : state;
	}

    static protected boolean showEmailField=false;

    static protected boolean showLoginAndEmail=false;

    /**
     *
     * @param sv SalesSession
     * @param v ItemsVector
     * @param url String[]
     * @param title String
     * @throws Exception
     * @return String
     */
    protected String buildOrderSummary(SalesSession sv, ItemsVector v, String[] url,String title) throws Exception {
        float itemsTotal=0;
        Float   listPrice;
        Float   netPrice;
        Integer itemId;
        Integer categoryId;
        Integer quantity;
        boolean discountStatus=v.anyFlagged();
        boolean paidStatus=sv.isPaid();
        boolean completeStatus=sv.isComplete();
        String listField="";
        String kindList="";
        String catList="";
        String itemList="";
        String code="";
        Object imageId=null;
        Object itemName=null;
        boolean cache=false;
        boolean log=false;
        boolean description=false;
        boolean showPhoto=false;
        Object notes=null;
        Object itemDescription=null;
        Object sizeType=null;
        Integer colorId=null;
        Object color=null;
        Integer sizeId=null;
        Object size=null;
        Integer secSizeId=null;
        Object secSize=null;
        double listTotal=0;
        double netTotal=0;
        //Table header
        String cad="";
        // The style block is written with every summary, so the summary classes work on pages that
        // lack them.
        cad+="\n"+"<style>";
        cad+="\n"+".summaryMain {font-size:8pt;}";
        cad+="\n"+".summarySolid {font-size:8pt; border-bottom:#7777EE 1px solid;}";
        cad+="\n"+".summaryDotted {font-size:8pt; border-bottom:#7777EE 1px dotted;}";
        cad+="\n"+"</style>";
        cad+="\n"+"<fieldset><legend class=mainZone>"+title+"</legend>";
        cad+="\n"+"<table border=0 cellPadding=2 cellSpacing=0 width=100% align=center>";
        cad+="\n"+"<tr>";
        cad+="\n"+"  <td class=summarySolid>"+"Item"+"</td>";
        cad+="\n"+"  <td class=summarySolid>"+itemColumnLabel+"</td>";
        cad+="\n"+"  <td class=summarySolid align=center>"+"List Price"+"</td>";
        // anyFlagged decides the column set for the whole table. Every row and every totals
        // colspan below must follow the same choice.
        if (discountStatus) {
            cad+="\n"+"  <td class=summarySolid align=center>"+"Discount %"+"</td>";
            cad+="\n"+"  <td class=summarySolid align=center>"+"Net Price"+"</td>";
        }
        cad+="\n"+"  <td class=summarySolid align=center>"+"Quantity"+"</td>";
        cad+="\n"+"  <td class=summarySolid align=center>"+"Subtotal"+"</td>";
        if (url!=null) { //Remove column
            cad+="\n"+"  <td class=summarySolid align=center>"+"Remove"+"</td>";
        }
        cad+="\n"+"</tr>";
        //Body
        int cs=0;
        int cs1=0;
        // cs and cs1 start at 0, so colspan is 5 with the discount columns and 3 without, and
        // colspan1 is always one more (6 or 4). The totals rows use colspan when there is no
        // Remove column and colspan1 when there is.
        int colspan=discountStatus? (cs+=5) : (cs+=3);
        int colspan1=cs1+=(colspan+1);
        for (int i=0; i<v.size(); i++) {
            itemId=new Integer(v.itemAt(i).getItemId());
            categoryId=new Integer(v.itemAt(i).getCategoryId());
            quantity=new Integer(v.itemAt(i).getQuantity());
            Vector vt=loadItem(sv,itemId,categoryId);
            // This loop runs exactly once, so the break inside it skips the whole row when
            // loadItem returns null, without leaving the outer loop. Such an item adds nothing to
            // itemsTotal.
            for (int dj=0; dj<1; dj++) {
                if (vt==null) break;
                // loadItem's vector must keep this fixed 16-slot layout. Slots 3 and 4 must be
                // Float, and slots 10, 12 and 14 must be non-null Integers, or the casts and
                // intValue calls below throw.
                kindList=(String)vt.get(0);
                catList=(String)vt.get(1);
                itemList=(String)vt.get(2);
                listPrice=(Float)vt.get(3);
                netPrice=(Float)vt.get(4);
                imageId=vt.get(5);
                itemName=vt.get(6);
                notes=vt.get(7);
                itemDescription=vt.get(8);
                sizeType=vt.get(9);
                colorId=(Integer)vt.get(10);
                color=vt.get(11);
                sizeId=(Integer)vt.get(12);
                size=vt.get(13);
                secSizeId=(Integer)vt.get(14);
                secSize=vt.get(15);
                cache=v.itemAt(i).isCached();
                //Save static amount
                itemsTotal+=v.itemAt(i).getSubtotal();
                //Item row
                cad+="\n"+"<tr>";
                // Only the last item row gets the solid bottom border. The others are dotted, so
                // the totals sit under a solid line.
                cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=center>"+
                    itemName;
                // imageId must be non-null here, because toString is called before hasPhoto sees
                // it.
                if (hasPhoto(sv,"st",imageId.toString())) {
                    cad+="\n"+"    <br><img src=\""+resolveUrl(BaseServlet.imageServletMapping)+
                        "?token="+"st"+
                        "&id="+imageId+
                        "&scale="+cartImageSize+"\" border=0>";
                }
                cad+="\n"+"  </td>";
                cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+">";
                if (colorId.intValue()>0 ) {
                    cad+="\n"+"    Color: "+color+"<br>";
                }
                if (sizeId.intValue()>0 ) {
                    cad+="\n"+"    Size: "+size+"<br>";
                }
                if (secSizeId.intValue()>0 ) {
                    cad+="\n"+"    SecSize: "+secSize+"<br>";
                }
                // Notes appear only when showNotes is set and the value is non-empty.
                // showNotesLabel only controls the label prefix.
                if (showNotes && notes!=null && !notes.equals("")) {
                    cad+="\n"+"    "+(showNotesLabel?notesLabel+": ":"")+notes+"<br>";
                }
                if (showDescription && itemDescription!=null && !itemDescription.equals("")) {
                    // The Description prefix depends on showDescriptionLabel, not on showDescription.
                    cad+="\n"+"    "+(showDescriptionLabel?descriptionLabel+": ":"")+itemDescription+"<br>";
                }
                cad+="\n"+"  </td>";
                //List Price
                cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=right>"+
                formatPrices(kindList,catList,itemList,listPrice,netPrice,false)[0]+"</td>";
                if (discountStatus) {
                    //Discount %
                    cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=right>"+
                    NumberFormat.getPercentInstance().format(v.itemAt(i).getDiscount())+"</td>";
                    //Net Price
                    cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=right>"+
                    NumberFormat.getCurrencyInstance().format(v.itemAt(i).getNetPrice())+"</td>";
                }
                //Quantity
                cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=right>"+
                quantity+"</td>";
                //Subtotal for row
                cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=right><font color=#00AA00>"+
                NumberFormat.getCurrencyInstance().format(v.itemAt(i).getSubtotal())+"</font></td>";
                if (url!=null) { //Remove column
                    // row is the item's index in v. It counts skipped items too, so it matches the
                    // position in the ItemsVector.
                    cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=center><a "+
                        "href=\""+resolveUrl(url)+"?row="+i+"\">"+"<img "+
                        "src=\""+baseUrl+"/images/"+"remove.gif"+"\""+
                        " alt=\""+"Remove"+"\""+
                        " border=0></a></td>";
                }
                //End row
                cad+="\n"+"</tr>";
            }
        }
        //Subtotal row
        if (paidStatus || completeStatus) {
            cad+="\n"+"<tr>";
            if (url==null) {
                cad+="\n"+"  <td class=summaryMain align=right colspan="+colspan+">"+"Subtotal"+"</td>";
            }
            else {
                cad+="\n"+"  <td class=summaryMain align=right colspan="+colspan1+">"+"Subtotal"+"</td>";
            }
            // Each totals row ends with an empty cell, so it lines up with the Remove column when
            // one is present.
            cad+="\n"+"  <td class=summaryMain align=right><font color=#FF0000>"+
                NumberFormat.getCurrencyInstance().format(sv.getSubtotal())+"</font></td>";
            cad+="\n"+"  <td class=summaryMain align=right>&nbsp;</td>";
            cad+="\n"+"</tr>";
        }
        //Discount row
        if (paidStatus) {
            cad+="\n"+"<tr>";
            if (url==null) {
                cad+="\n"+"  <td class=summaryMain align=right colspan="+colspan+">"+"Discount"+"</td>";
            }
            else {
                cad+="\n"+"  <td class=summaryMain align=right colspan="+colspan1+">"+"Discount"+"</td>";
            }
            cad+="\n"+"  <td class=summaryMain align=right><font color=#FF0000>"+
                NumberFormat.getCurrencyInstance().format(sv.getTax())+"</font></td>";
            cad+="\n"+"  <td class=summaryMain align=right>&nbsp;</td>";
            cad+="\n"+"</tr>";
        }
        if (completeStatus) {
            //Tax
            cad+="\n"+"<tr>";
            // One fewer spanned cell here, because the Tax label takes its own cell. With the
            // Remove column and discounts, that is 5 empty cells, then the label, then the amount.
            cad+="\n"+"  <td class=summaryMain align=right colspan="+(url==null?colspan-1:colspan1-1)+"></td>";
            cad+="\n"+"  <td class=summarySolid align=right>"+"Tax"+"</td>";
            cad+="\n"+"  <td class=summarySolid align=right><font color=#FF0000>"+
                NumberFormat.getCurrencyInstance().format(sv.getTaxTotal())+"</font></td>";
            cad+="\n"+"  <td class=summaryMain align=right>&nbsp;</td>";
            cad+="\n"+"</tr>";
        }
        //Total for entire order
        cad+="\n"+"<tr>";
        if (url==null) {
            cad+="\n"+"  <td class=summaryMain align=right colspan="+colspan+">"+"Total"+"</td>";
        }
        else {
            cad+="\n"+"  <td class=summaryMain align=right colspan="+colspan1+">"+"Total"+"</td>";
        }
        cad+="\n"+"  <td class=summaryMain align=right><font color=#FF0000>"+
            NumberFormat.getCurrencyInstance().format(sv.getBalance())+"</font></td>";
        cad+="\n"+"  <td class=summaryMain align=right>&nbsp;</td>";
        cad+="\n"+"</tr>";
        //Table footer
        cad+="\n"+"</table>";
        cad+="\n"+"</fieldset>";
        return cad;
    }

    /**
     *
     * @param kind Object
     * @param cat Object
     * @param calist Object
     * @param petal Object
     * @param icosal Object
     * @param inHtmlClass boolean
     * @return Object[]
     */
    protected Object[] formatPrices(Object kind, Object cat, Object calist, Object petal, Object icosal, boolean inHtmlClass) {
        Float listPrice;
        Float netPrice;
        Object[] cad=new Object[2];
        // Kind "1" takes its prices from the third and fifth arguments
        if (kind.toString().equals("1")) {
            listPrice=new Float(calist.toString());
            netPrice=new Float(icosal.toString());
        }
        else {
            listPrice=new Float(cat.toString());
            netPrice=new Float(petal.toString());
        }
        String listString=NumberFormat.getCurrencyInstance().format(listPrice.floatValue());
        String netString=NumberFormat.getCurrencyInstance().format(netPrice.floatValue());
        // The strike-through form is used only when the net is lower and still looks different
        // after currency rounding. For example, 10.004 and 10.001 format the same, so only one
        // price is shown.
        if (netPrice<listPrice && !netString.equals(listString)) {
            cad[0]="List Price:"+
                "<span"+(inHtmlClass?" class=ihtPrice":"")+" style=\"text-decoration: line-through;\">"+listString+"</span><br>"+
                "Price:"+
                "<span"+(inHtmlClass?" class=ihtPrice":"")+">"+netString+"</span>";
        }
        else {
            cad[0]="<span"+(inHtmlClass?" class=ihtPrice":"")+">"+netString+"</span>";
        }
        // The second slot holds the chosen net price as a Float, for callers that need the number
        // rather than the HTML.
        cad[1]=netPrice;
        return cad;
    }

    /**
     *
     * @param text String
     * @return String
     */
    protected String headerBar(String text) {
        // text is placed into the cell as raw HTML.
        return
        "\n"+"\t"+
        "<table style=\"border-top:"+borderColor+" 1px solid; border-bottom:"+borderColor+" 1px solid;\""+
        " border=0 cellPadding=2 cellspacing=1 width=100%>"+
            "<tr class=stHorFill><td align=left>"+text+"</td></tr>"+
        "</table>";
    }

    /**
     *
     * @param label String
     * @return String
     */
    protected String resetButton(String label) {
        return
        "<button type=reset"+
        (
            buttonNativeLookAndFeel?
            " ":
            " class=stButton onMouseOver=\"buttonOver(this)\" onMouseOut=\"buttonOut(this)\""
        )+">"+label+"</button>";
    }

    /**
     *
     * @param label String
     * @param attributes String
     * @return String
     */
    protected String submitButton(String label, String attributes) {
        // Every submit button is named submitButton, so each form posts that parameter. attributes
        // is inserted into the tag as given.
        return
        "<input name=submitButton type=submit value=\""+label+"\" "+
        (
            buttonNativeLookAndFeel?
            " ":
            " class=stButton onMouseOver=\"buttonOver(this)\" onMouseOut=\"buttonOut(this)\" "
        )+
        attributes+">";
    }

    /**
     *
     * @param s String
     * @return String
     */
    protected String buildLoginForm(String s) {
        // Client login page with registration and password reset forms
        if (s.equals( resolveUrl(clientsLogProcServletMapping))) {
            String cad="";
            cad+="\n"+"  <form action=\""+s+"\" method=post>";
            cad+="\n"+"    <table border=0 cellPadding=0 cellSpacing=3>";
            // The login field appears when showLoginField or showLoginAndEmail is set. The email field appears
            // when showEmailField or showLoginAndEmail is set. The password field is always present.
            if (showLoginField || showLoginAndEmail) {
                cad+="\n"+"      <tr>";
                cad+="\n"+"        <td class=mainZone align=right>"+loginLabel+"</td>";
                cad+="\n"+"        <td class=mainZone><input class=mainZone name=login type=text></td>";
                cad+="\n"+"      </tr>";
            }
            if (showLoginAndEmail) {
                cad+="\n"+"      <tr>";
                cad+="\n"+"        <td class=mainZone align=right>"+LABundle.getLAString(11)+"</td>";
                cad+="\n"+"        <td class=mainZone>&nbsp;</td>";
                cad+="\n"+"      </tr>";
            }
            if (showEmailField || showLoginAndEmail) {
                cad+="\n"+"      <tr>";
                cad+="\n"+"        <td class=mainZone align=right>"+emailLabel+"</td>";
                cad+="\n"+"        <td class=mainZone><input class=mainZone name=email type=text size=35></td>";
                cad+="\n"+"      </tr>";
            }
            cad+="\n"+"      <tr>";
            cad+="\n"+"        <td class=mainZone align=right>"+LABundle.getLAString(12)+"</td>";
            cad+="\n"+"        <td class=mainZone>&nbsp;</td>";
            cad+="\n"+"      </tr>";
            cad+="\n"+"      <tr>";
            cad+="\n"+"        <td class=mainZone align=right>"+passwordLabel+"</td>";
            // login, email and pws are the request parameter names that the form posts to s.
            cad+="\n"+"        <td class=mainZone><input class=mainZone name=pws type=password size=20></td>";
            cad+="\n"+"      </tr>";
            cad+="\n"+"    </table>";
            cad+="\n"+"    "+submitButton(loginButtonText,"");
            cad+="\n"+"  </form>";
            cad+="\n"+"  <form action=\""+ resolveUrl(clientsRegisterServletMapping)+"\" method=post>";
            cad+="\n"+"    <table><tr><td><span class=mainZone>"+registerText+"</span></td></tr></table>";
            cad+="\n"+"    "+submitButton(registerButtonText,"");
            cad+="\n"+"  </form>";
            cad+="\n"+"  <form action=\""+resolveUrl(clientsResetPassServletMapping)+"\" method=post>";
            cad+="\n"+"    <table><tr><td><span class=mainZone>"+resetText+"</span></td></tr></table>";
            cad+="\n"+"    "+submitButton(resetButtonText,"");
            cad+="\n"+"  </form>";
            HelpZoneHtml hzh=new HelpZoneHtml();
            hzh.setTopText(loginTopText);
            hzh.setMainText(cad);
            hzh.setBottomText(loginBottomText);
            hzh.setHelpWidth(loginHelpWidth);
            hzh.setBackgroundColor(loginHelpBackgroundColor);
            hzh.setBorderColor(loginHelpBorderColor);
            hzh.setHelpText(loginHelpText);
            return hzh.toString();
        }
        // Plain user name and password form
        String cad="";
        cad+="\n"+"  <form action=\""+s+"\" method=post>";
        cad+="\n"+"  <p align=center>";
        cad+="\n"+"  <table class=stTablesBorder border=0 cellSpacing=1 cellPadding=0>";
        cad+="\n"+"  <tr class=stTablesHeader><td>XpertSecurity<font size=-1><sup>TM</sup></font></td></tr>";
        cad+="\n"+"  <tr class=stTablesBody>";
        cad+="\n"+"    <td>";
        cad+="\n"+"      <table border=0 cellPadding=0 cellSpacing=4>";
        cad+="\n"+"      <tr class=stTablesBody>";
        cad+="\n"+"        <td>User Name:</td>";
        cad+="\n"+"        <td><input name=login type=text size=18></td>";
        cad+="\n"+"      </tr>";
        cad+="\n"+"      <tr class=stTablesBody>";
        cad+="\n"+"        <td>Password:</td>";
        cad+="\n"+"        <td><input name=pws type=password size=18></td>";
        cad+="\n"+"      </tr>";
        cad+="\n"+"      <tr class=stTablesBody>";
        cad+="\n"+"        <td align=right colspan=2>"+submitButton("Login","")+"</td>";
        cad+="\n"+"      </tr>";
        cad+="\n"+"      </table>";
        cad+="\n"+"    </td>";
        cad+="\n"+"  </tr>";
        cad+="\n"+"  </table>";
        cad+="\n"+"  </p>";
        cad+="\n"+"  </form>";
        return cad;
    }

    /**
     *
     * @param s String
     * @return String
     */
    protected String buildEmailLoginForm(String s) {
        String cad="";
        cad+="\n"+"  <form action=\""+s+"\" method=post>";
        cad+="\n"+"    <table border=0 cellPadding=0 cellSpacing=3>";
        cad+="\n"+"      <tr>";
        cad+="\n"+"        <td class=mainZone align=right>"+emailLabel+"</td>";
        cad+="\n"+"        <td class=mainZone><input class=mainZone name=email type=text size=35></td>";
        cad+="\n"+"      </tr>";
        cad+="\n"+"    </table>";
        cad+="\n"+"    "+submitButton(resetButtonText,"");
        cad+="\n"+"  </form>";
        cad+="\n"+"  <form action=\""+ resolveUrl(clientsRegisterServletMapping)+"\" method=post>";
        cad+="\n"+"    <table><tr><td><span class=mainZone>"+registerText+"</span></td></tr></table>";
        cad+="\n"+"    "+submitButton(registerButtonText,"");
        cad+="\n"+"  </form>";
        HelpZoneHtml hzh=new HelpZoneHtml();
        hzh.setTopText(resetTopText);
        hzh.setMainText(cad);
        hzh.setBottomText(resetBottomText);
        hzh.setHelpWidth(loginHelpWidth);
        hzh.setBackgroundColor(loginHelpBackgroundColor);
        hzh.setBorderColor(loginHelpBorderColor);
        hzh.setHelpText(resetHelpText);
        return hzh.toString();
    }
}
