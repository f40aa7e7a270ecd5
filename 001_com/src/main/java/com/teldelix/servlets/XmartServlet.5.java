package com.teldelix.servlets;

import com.qualavan.schedule.ScheduleFrame;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteMatrix;
import com.qualavan.view.MenuItem2;
import com.teldelix.config.LicensedAction;
import com.teldelix.procs.CalcStatisticsAction;
import com.teldelix.sync.SynchingFlagThread;
import com.teldelix.sync.PurgeOldDataThread;
import com.teldelix.sync.ExportRunner;
import com.teldelix.sync.InDirSync;
import com.teldelix.sync.InboundSync;
import com.teldelix.sync.RemoteInSync;
import com.teldelix.sync.ReportSyncTask;
import com.teldelix.sync.OutboundFileSync;
import com.teldelix.sync.FileImportTask;
import com.teldelix.sync.SyncModeTask;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpSession;
import javax.swing.AbstractAction;

public abstract class XmartServlet extends HttpServlet
{
    private static com.qualavan.db.DatabaseConnection database = null;
    private static com.qualavan.db.DatabaseConnection mainConnection = null;
    protected static boolean debugMode = false;
    protected static boolean commitOnReload = true;
    protected static String baseUrl = null;
    protected static boolean scheduleRunning = false;
    protected static ScheduleFrame scheduler = null;
    protected static String styleSheet = null;
    protected static int defaultLevel = 9;
    protected static int counter = 0;
    protected static HelpBroker helpBroker = null;
    protected static LicensedAction config = null;
    protected static boolean loadOnStart = true;
    protected static boolean logEnabled2 = true;
    protected static String defaultOpenPage = null;
    protected static String defaultTopPage = null;
    protected static String defaultSidePage = null;
    protected static int headerMarginTop = 10;
    protected static int bodyMarginLeft = 10;
    protected static int headerHeight = 80;
    protected static int headerSpaceHeight = 6;
    protected static int sideWidth = 150;
    protected static int sideSpaceWidth = 6;
    protected static String catBodyDescriptionTitle = "Description";
    protected static boolean logEnabled = true;
    protected static String formTitle = "";
    protected static String errorText = "";
    protected static LatteMatrix cacheFirst = null;
    protected static LatteMatrix cacheSecond = null;
    protected static LatteMatrix cacheThird = null;
    public static String[] giftCartRoute = { "/gifts/cart", "com.teldelix.servlets.gifts.GiftRegCartServlet" };
    public static String[] giftInfoApplyRoute = { "/gifts/infoApply", "com.teldelix.servlets.gifts.GiftRegInfoApplyServlet" };
    public static String[] giftSaleOrderRoute = { "/gifts/saleOrder", "com.teldelix.servlets.gifts.GiftRegSaleOrderServlet" };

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
        scheduler.getController().addSlotListener(reload);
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
            catalog.setGuiEnabled(false);
            catalog.initialize();

            com.qualavan.db.UpdatableQuery query = catalog.getQuery();
            // With no conditions the query returns every row of the catalog.
            query.clearConditions();

            query.executeQuery();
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
            catalog.setGuiEnabled(false);
            catalog.initialize();

            com.qualavan.db.UpdatableQuery query = catalog.getQuery();
            query.clearConditions();

            query.executeQuery();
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
            catalog.setGuiEnabled(false);
            catalog.initialize();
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
        // The flag is taken before loading starts and released only after loading ends, so the two
        // always nest this way.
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
                    if ((sales.hasTree()) && (!sales.getTree().isClosed()))
                    {
                        // The connection is closed here and reopened after loadConfiguration, so a
                        // kept session never holds a connection to the configuration that was
                        // closed.
                        sales.closeConnection();
                        sales.setMenuRoot((MenuNode)null);
                        sales.setCustomerId(null);
                        sales.clearCache();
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
     * Serves as the scheduler's reload menu action and as its slot listener.
     */
    static class ReloadAction extends AbstractAction implements Runnable, com.qualavan.schedule.timeslot.SlotListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The reload runs on its own thread named "ReloadListener", so the caller returns at
            // once while reloadConfiguration blocks until the schedule stops.
            new Thread(this, "ReloadListener").start();
        }

        public void run()
        {
            XmartServlet.reloadConfiguration();
        }

        public void slotAdded(com.qualavan.schedule.timeslot.CalendarHolder slot)
        {
        }

        public void slotRemoved(com.qualavan.schedule.timeslot.CalendarHolder slot)
        {
            XmartServlet.saveLog("The schedule thread was stopped...");
            // This is the signal that the polling loop in reloadConfiguration waits for.
            XmartServlet.scheduleRunning = false;
        }
    }
}
