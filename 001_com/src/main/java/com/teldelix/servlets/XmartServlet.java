package com.teldelix.servlets;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.schedule.ScheduleFrame;
import com.qualavan.schedule.timeslot.CalendarHolder;
import com.qualavan.schedule.timeslot.SlotListener;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.event.EventHandler;
import com.qualavan.util.event.ValueEvent;
import com.teldelix.config.LicensedAction;
import com.teldelix.servlets.clients.ClientForm;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.swing.AbstractAction;

/**
 * Abstract base for the store's servlets. It keeps configuration in static fields so every
 * subclass reads the same values, and it holds the url-to-class servlet mappings.
 */
public abstract class XmartServlet extends HttpServlet
{
	/**
	 * Private and static: there is one connection per class loader, shared by all subclasses, and
	 * subclasses cannot read these fields directly.
	 */
	private static DatabaseConnection database = null;
	private static DatabaseConnection mainConnection = null;
	private static boolean autoStart = true;
	private static boolean logEnabled3 = true;
	private static boolean cacheEnabled2 = true;
	
	// Identifiers Section
    // Configuration variables
	// flags
	protected static boolean debugMode = false;
	protected static boolean databaseFailed = false;
	protected static boolean commitOnReload = true;
	protected static String lastError = null;
    // General navigation settings
    protected static String baseUrl = null;
	protected static String appTag = null;
    protected static Locale locale = null;
	// scheduler
	protected static boolean scheduleRunning = false;
	protected static ScheduleFrame scheduler = null;
    // Content navigator settings
    protected static String styleSheet = null;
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
	protected static LicensedAction config = null;
	// Level navigators
	protected static QueryDefinition brandNavigator = null;
	protected static QueryDefinition categoryNavigator = null;
	protected static QueryDefinition collectionNavigator = null;
	protected static QueryDefinition levelThree = null;

	protected static boolean showPrices = true;
	protected static boolean showImages = true;
	/**
	 * Held as the string "1", not an int, like defaultPage.
	 */
	protected static String pageSize = "1";
	protected static boolean showOnlyExistences = false;
	protected static boolean debugLog = false;
    protected static boolean showQuantityExistences = false;
    protected static boolean allowGuest = false;
    protected static boolean sendEmails = false;
    protected static String pageSuffix = "";
    protected static String inStockText = "";
    protected static String footerText = "";
    protected static String logoText = "";
    protected static String defaultPage = "1";
    protected static boolean flagW = false;
    protected static String cookieName = "";
    protected static String cookieValue = "";
    protected static String clientLoginText = "";
    protected static String defaultLanguage = "";
    protected static boolean makeInvoice = false;
    protected static boolean makeSaleOrder = false;
    protected static boolean showHeader = false;
	
	protected static int menuLevel = 0;
    protected static int pageCount = 0;
    protected static int columnCount = 0;
    
    protected static boolean colorAndSizes = true;
    protected static String colorText = "Colors";
    protected static String sizeText = "Sizes";
    protected static String secSizeText = "Second Sizes";
    protected static String colorSizeText = "Colors and Sizes";
    
    protected static String pathSeparator = "/";
    protected static boolean loadOnStart = true;

	protected static boolean reloadOnStart = false;
    protected static boolean showSale = false;
    // Menu content
    protected static int sideMenuRowHeight = 20;
    protected static String headerColor = "#DDDDFF";
    protected static String rowColor = "#DDDDFF";
    protected static String sideMenuBorderColor = "#000000";
    protected static String errorColor = "#FF0000";
    protected static String sideMenuOverColor = "#FFCCCC";

    protected static boolean showCategory = false;
    protected static String categoryPrefix = "";
    protected static String categorySuffix = "";
    protected static boolean showNew = false;
    protected static String cartText = "";
    protected static String newSuffix = "";
    protected static boolean useSaleText = false;
    protected static String searchPrefix = "";
    protected static String searchSuffix = "";
	
    // Category section content
    protected static boolean categoryEnabled = true;
    protected static boolean categoryFlat = true;
    protected static String categoryTitle = "Category Title";
    protected static String categoryText = "Category Text";
    protected static boolean showCategoryTitle = true;
    protected static boolean showCategoryText = true;
    protected static boolean showCategoryImage = true;
    protected static boolean showCategoryLink = true;
    protected static boolean showCategoryCount = true;
    protected static String categoryColor = "#ddddff";
    
    // Brand section content
    protected static boolean brandEnabled = true;
    protected static boolean brandFlat = true;
    protected static String brandTitle = "Brand Title";
    protected static String brandText = "Brand Text";
    protected static boolean showBrandTitle = true;
    protected static boolean showBrandText = true;
    protected static boolean showBrandImage = true;
    protected static boolean showBrandLink = true;
    protected static boolean showBrandCount = true;
    protected static String brandColor = "#ddddff";
    
    // Collection section content
    protected static boolean collectionEnabled = true;
    protected static boolean collectionFlat = true;
    protected static String collectionTitle = "Collection Title";
    protected static String collectionText = "Collection Text";
    protected static boolean showCollectionTitle = true;
    protected static boolean showCollectionText = true;
    protected static boolean showCollectionImage = true;
    protected static boolean showCollectionLink = true;
    protected static boolean showCollectionCount = true;
    protected static String collectionColor = "#ddddff";

    // Sale section content
    protected static boolean saleEnabled = true;
    protected static String saleItemsTitle = "Sale Prices Title";
    protected static String saleItemsText = "Sale Prices Text";
    protected static boolean showSaleTitle = true;
    protected static boolean showSaleText = true;
    protected static boolean showSaleImage = true;
    protected static boolean showSaleLink = true;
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
    protected static int pageWidth = 800;
    protected static boolean pageAutoResize = true;
	protected static int windowWidth = 900;
	protected static int frameHeight = 600;
	protected static int headerHeight = 80;
	protected static int headerSpaceHeight = 6;
	protected static String borderColor = "#BBBBBB";
	protected static int sideWidth = 150;
	protected static int sideSpaceWidth = 6;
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
	protected static boolean showNotesFooter = true;
	protected static boolean showDescriptionFooter = true;
	protected static boolean showCart = true;
	
	protected static String notesText = "Notes";
	protected static boolean showDescriptionImage = true;
	protected static boolean showNotesLink = true;
	protected static String descriptionText = "Description";
	protected static String notesPrefix = "";
	protected static String itemColumnLabel = "";
	protected static String descriptionPrefix = "";
	protected static String descriptionSuffix = "";
	protected static boolean showDescriptionLink = true;
	protected static boolean showPriceNote = false;
	protected static String priceNotePrefix = "";
	protected static String paymentTitle = "";
	protected static String customerTitle = "";
	protected static String shippingTitle = "";
	protected static String dateFiltered = "";
	protected static String pathPrefix = "";
	protected static String shippingPrefix = "";
	protected static String shippingSuffix = "";
	protected static boolean logEnabled = true;
	protected static boolean showLoginLink = true;
	protected static String notesLabel = "Notes";
	protected static boolean showDescription = true;
	protected static boolean cacheEnabled = true;
	protected static String descriptionLabel = "Description";
	
	protected static String promoPrefix = "";
	protected static String promoSuffix = "";
	protected static String giftPrefix = "";
	protected static String giftSuffix = "";
	protected static String invoicePrefix = "";
	protected static String invoiceSuffix = "";
	protected static String emailHint = "";
	protected static String orderSuffix = "";
	protected static String clientPrefix = "";
	protected static String clientSuffix = "";
	protected static String configPrefix = "";
	protected static String configSuffix = "";
	protected static ClientForm loginSession = null;
	protected static String schedPrefix = "";
	protected static String fromDate = "";
	protected static String syncPrefix = "";
	protected static String syncSuffix = "";
	protected static String datePrefix = "";
	protected static String dateSuffix = "";
	protected static String navigatorSuffix = "";
	protected static String sessionSuffix = "";
	protected static String cartPrefix = "";
	protected static String cartSuffix = "";
	protected static ClientForm registerForm = null;
	protected static boolean showAll = true;
	protected static boolean reportOnly = false;
	protected static boolean showOther = false;
	protected static String searchLabel = "";
	protected static String formTitle = "";
	protected static String footerHtml = "";
	protected static String headerHtml = "";
	protected static String loginNote = "";
	protected static String searchHeader = "";
	protected static String closingHtml = "";
	protected static String loginLabel = "";
	protected static String emailLabel = "";
	protected static String passwordLabel = "";
	protected static String loginButtonText = "";
	protected static String registerButtonText = "";
	protected static String registerText = "";
	protected static String resetButtonText = "";
	protected static String resetText = "";
	protected static String emailFormButton = "";
	protected static String searchClass = "";
	protected static String emailFormTitle = "";
	protected static String emailFormFooter = "";
	protected static String searchTarget = "";
	protected static String searchAction = "";
	protected static String searchMethod = "";
	protected static String searchEncoding = "";
	protected static String searchAccept = "";
	protected static String searchCharset = "";
	protected static String searchLanguage = "";
	protected static String searchCountry = "";
	protected static String searchRegion = "";
	protected static String searchZone = "";
	protected static String searchTimeZone = "";
	protected static String searchDate = "";
	protected static String searchTime = "";
	protected static boolean showSearchResults = true;
	protected static String resultsPrefix = "";
	protected static String resultsSuffix = "";
	protected static String resultsTitle = "";
	protected static String resultsText = "";
	protected static String resultsLink = "";
	protected static String resultsImage = "";
	protected static String resultsHeader = "";
	protected static String resultsFooter = "";
	protected static String resultsBorder = "";
	protected static String resultsColor = "";
	protected static String errorText = "";
	protected static String resultsAlt = "";
	protected static String resultsHeight = "";
	protected static boolean showResultsCount = true;
	protected static boolean showResultsLink = true;
	protected static String resultsMargin = "";
	protected static String resultsAlign = "";
	protected static String resultsValign = "";
	protected static String resultsStyle = "";
	protected static String resultsClass = "";
	protected static String resultsId = "";
	protected static String resultsName = "";
	protected static String resultsTarget = "";
	protected static String resultsAction = "";
	protected static String resultsMethod = "";
	protected static String resultsEncoding = "";
	protected static String resultsAccept = "";
	protected static boolean showResultsImage = true;
	protected static String resultsCharset = "";
	protected static String resultsLanguage = "";
	protected static boolean showResultsText = true;
	protected static String resultsCountry = "";
	protected static String resultsRegion = "";
	protected static boolean showResultsTitle = true;
	// Image Section default values
	protected static String thumbWidth = "125";
	protected static String thumbHeight = "90";
	protected static String mediumWidth = "150";
	protected static String imageScale = "75";
	protected static String largeWidth = "300";
	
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
	public static String[] imageServletMapping = {"/img", "com.teldelix.servlets.ImageServlet"};
	public static String[] largeImageServletMapping = {"/largeImg", "com.teldelix.servlets.ImageLargeServlet"};
	public static String[] homeServletMapping = {"/home", "com.teldelix.servlets.HomeServlet"};
	public static String[] catalogsServletMapping = {"/catalogs", "com.teldelix.servlets.CatalogsServlet"};
	public static String[] itemsServletMapping = {"/items", "com.teldelix.servlets.ItemsServlet"};
	public static String[] itemsAddServletMapping = {"/itemsAdd", "com.teldelix.servlets.ItemsAddServlet"};
	public static String[] itemsRemoveServletMapping = {"/itemsRemove", "com.teldelix.servlets.ItemsRemoveServlet"};
	public static String[] cartServletMapping = {"/cart", "com.teldelix.servlets.ShoppingCartServlet"};
	public static String[] promotionServletMapping = {"/promotionProc", "com.teldelix.servlets.PromotionProcessServlet"};
	
	// Servlets for clients
	public static String[] clientsHomeServletMapping = {"/clients/home", "com.teldelix.servlets.clients.ClientsHomeServlet"};
	public static String[] clientsLogInServletMapping = {"/clients/login", "com.teldelix.servlets.clients.ClientsLogInServlet"};
	public static String[] clientsResetPassServletMapping = {"/clients/resetpass", "com.teldelix.servlets.clients.ClientsResetPassServlet"};
	public static String[] clientsLogOutServletMapping = {"/clients/logout", "com.teldelix.servlets.clients.ClientsLogOutServlet"};
	public static String[] clientsLogProcServletMapping = {"/clients/logproc", "com.teldelix.servlets.clients.ClientsLogProcessServlet"};
	public static String[] clientsResetProcServletMapping = {"/clients/resetproc", "com.teldelix.servlets.clients.ClientsResetProcessServlet"};
	public static String[] clientsAddServletMapping = {"/clients/add", "com.teldelix.servlets.clients.ClientsAddServlet"};
	public static String[] clientsEditServletMapping = {"/clients/edit", "com.teldelix.servlets.clients.ClientsEditServlet"};
	public static String[] clientsUpdateServletMapping = {"/clients/update", "com.teldelix.servlets.clients.ClientsUpdateServlet"};
	public static String[] clientsRegisterServletMapping = {"/clients/register", "com.teldelix.servlets.clients.ClientsRegisterServlet"};
	public static String[] clientsConfirmServletMapping = {"/clients/confirm", "com.teldelix.servlets.clients.ClientsConfirmServlet"};

	// Configuration servlets
	public static String[] configHomeServletMapping = {"/config/home", "com.teldelix.servlets.config.ConfigHomeServlet"};
	public static String[] configReloadServletMapping = {"/config/reload", "com.teldelix.servlets.config.ConfigReloadServlet"};
	public static String[] configEditServletMapping = {"/config/edit", "com.teldelix.servlets.config.ConfigEditServlet"};
	public static String[] configUpdateServletMapping = {"/config/update", "com.teldelix.servlets.config.ConfigUpdateServlet"};
	public static String[] configLogEditServletMapping = {"/config/logedit", "com.teldelix.servlets.config.ConfigLogEditServlet"};
	public static String[] configLogInServletMapping = {"/config/login", "com.teldelix.servlets.config.ConfigLogInServlet"};
	public static String[] configLogOutServletMapping = {"/config/logout", "com.teldelix.servlets.config.ConfigLogOutServlet"};
	public static String[] configLogProcServletMapping = {"/config/logproc", "com.teldelix.servlets.config.ConfigLogProcessServlet"};
	public static String[] configSessionsServletMapping = {"/config/sessions", "com.teldelix.servlets.config.ConfigSessionsServlet"};

	// Schedule configuration
	public static String[] configSchedHomeServletMapping = {"/config/schedule/home", "com.teldelix.servlets.config.schedule.ConfigSchedHomeServlet"};
	public static String[] configSchedPropServletMapping = {"/config/schedule/prop", "com.teldelix.servlets.config.schedule.ConfigSchedPropertiesServlet"};
	public static String[] configSchedReloadServletMapping = {"/config/schedule/reload", "com.teldelix.servlets.config.schedule.ConfigSchedReloadServlet"};
	public static String[] configSchedRemoveServletMapping = {"/config/schedule/remove", "com.teldelix.servlets.config.schedule.ConfigSchedRemoveServlet"};
	public static String[] configSchedUpdateServletMapping = {"/config/schedule/update", "com.teldelix.servlets.config.schedule.ConfigSchedUpdateServlet"};
	public static String[] configSchedTaskServletMapping = {"/config/schedule/task", "com.teldelix.servlets.config.schedule.ConfigSchedTaskServlet"};
	public static String[] configSchedMoveServletMapping = {"/config/schedule/move", "com.teldelix.servlets.config.schedule.ConfigSchedMoveServlet"};

	// Synchronize configuration
	public static String[] configSyncHomeServletMapping = {"/config/sync/home", "com.teldelix.servlets.config.sync.ConfigSyncHomeServlet"};
	public static String[] configSyncDatesServletMapping = {"/config/sync/dates", "com.teldelix.servlets.config.sync.ConfigSyncDatesServlet"};

	// Gift registry servlets
	public static String[] giftHomeServletMapping = {"/gifts/home", "com.teldelix.servlets.gifts.GiftRegHomeServlet"};
	/**
	 * Despite the "Route" name, this entry, giftInfoApplyRoute and giftSaleOrderRoute use the same
	 * {path, class} layout as the ...ServletMapping arrays.
	 */
	public static String[] giftCartRoute = {"/gifts/cart", "com.teldelix.servlets.gifts.GiftRegCartServlet"};
	public static String[] giftCartAddServletMapping = {"/gifts/cartAdd", "com.teldelix.servlets.gifts.GiftRegCartAddServlet"};
	public static String[] giftCartRemoveServletMapping = {"/gifts/cartRemove", "com.teldelix.servlets.gifts.GiftRegCartRemoveServlet"};
	public static String[] giftInfoServletMapping = {"/gifts/info", "com.teldelix.servlets.gifts.GiftRegInfoServlet"};
	public static String[] giftInfoApplyRoute = {"/gifts/infoApply", "com.teldelix.servlets.gifts.GiftRegInfoApplyServlet"};
	public static String[] giftInvoiceServletMapping = {"/gifts/invoice", "com.teldelix.servlets.gifts.GiftRegInvoiceServlet"};
	public static String[] giftSaleServletMapping = {"/gifts/sale", "com.teldelix.servlets.gifts.GiftRegSaleServlet"};
	public static String[] giftSaleOrderRoute = {"/gifts/saleOrder", "com.teldelix.servlets.gifts.GiftRegSaleOrderServlet"};
	public static String[] giftSearchServletMapping = {"/gifts/search", "com.teldelix.servlets.gifts.GiftRegSearchServlet"};
	public static String[] giftTransCancelServletMapping = {"/gifts/transCancel", "com.teldelix.servlets.gifts.GiftRegTransCancelServlet"};
	public static String[] giftTransSaveServletMapping = {"/gifts/transSave", "com.teldelix.servlets.gifts.GiftRegTransSaveServlet"};

	// Invoicer
	public static String[] invoiceServletMapping = {"/invoice", "com.teldelix.servlets.InvoiceServlet"};

	public static String[] secureOutServletMapping = {"/secureOut", "com.teldelix.servlets.SecureOutServlet"};
	
	// Order servlets
	public static String[] orderCheckOutServletMapping = {"/order/checkOut", "com.teldelix.servlets.order.OrderCheckOutServlet"};
	public static String[] orderConfirmServletMapping = {"/order/confirm", "com.teldelix.servlets.order.OrderConfirmServlet"};
	public static String[] orderInfoApplyServletMapping = {"/order/infoApply", "com.teldelix.servlets.order.OrderInfoApplyServlet"};
	public static String[] orderPaymentServletMapping = {"/order/payment", "com.teldelix.servlets.order.OrderPaymentServlet"};
	public static String[] orderPromotionServletMapping = {"/order/promotion", "com.teldelix.servlets.order.OrderPromotionServlet"};
	public static String[] orderShippingServletMapping = {"/order/shipping", "com.teldelix.servlets.order.OrderShippingServlet"};
	public static String[] orderPayPalServletMapping = {"/order/paypal", "com.teldelix.servlets.order.OrderPayPalServlet"};
	public static String[] orderPayPalReturnServletMapping = {"/order/paypalReturn", "com.teldelix.servlets.order.OrderPayPalReturnServlet"};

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
	 	// and 3 gives levelThree. Any other value, including levelNone (0) and noValue (-1), falls
	 	// through to categoryNavigator. The result is null if that navigator was never assigned.
	 	switch(mode)
	 		{
	 		case DEFAULT_MODE: return brandNavigator;
	 		case levelTwoMode: return collectionNavigator;
	 		case levelThreeMode: return levelThree;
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
}
