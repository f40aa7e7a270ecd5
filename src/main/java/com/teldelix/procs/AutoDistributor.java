/*
 * Moves surplus stock toward stores that are below their minimum, as a background thread. run
 * opens two separate connections, shows a progress window and calls distribute. distribute reads
 * options and builds three queries: source stock above minimum, pre-pack stock above minimum, and
 * all stock of the chosen destination stores. It then walks the three result sets together, one
 * style/colour group at a time; all are ordered by style then colour, and each reader keeps its
 * last read-ahead row in fields so the next call can resume. Collected transfers and pre-pack
 * breaks are finally written through slip and adjustment forms in batches of linesPerSlip lines.
 */
package com.teldelix.procs;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.DatabaseUtils;
import com.qualavan.db.Link;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.StationConfig;
import com.teldelix.config.StoreConfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JLabel;

import com.qualavan.component.MessageDialog;
import com.qualavan.dialog.Configuration;
import com.qualavan.query.QueryPanel2;
import com.qualavan.security.Permissions;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.cats.MinMax.m.StockMinMaxForm;
import com.teldelix.cats.PrePacks.m.PrePackCatalog;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemTransferVector;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PrePackBreakList;
import com.teldelix.tools.PrePackItem;
import com.teldelix.tools.PrePackList;
import com.teldelix.tools.PrePackTransfer;
import com.teldelix.tools.PrePackTransferVector;
import com.teldelix.tools.PrePack;
import com.teldelix.tools.StockQueryBuilder;
import com.teldelix.tools.StoreQueryBuilder;
import com.teldelix.tools.TransferLine;
import com.teldelix.trans.Adjusts.m.PrepackBreakTransaction;
import com.teldelix.trans.OutSlips.m.OutSlipForm2;

/**
 * A Thread whose run method does the whole job once. run replaces connection with a separate one
 * and opens transConnection, and distribute hands transConnection to every form it creates, so the
 * work is meant to start through start()/run rather than by calling distribute directly.
 */
public class AutoDistributor extends Thread {


    /////////////////////////////////////////////////////////////////////////
    // main
    /////////////////////////////////////////////////////////////////////////

    protected DatabaseConnection connection;
    /**
     * Second separate connection with auto-commit off, handed to every slip and adjustment form;
     * run frees it after distribute returns. This class issues no commit itself.
     */
    protected DatabaseConnection transConnection;

    /**
     * Passed on to every builder, catalog and form; modes 0 and 2 make the run single-store (see
     * the constructor).
     */
    int mode = 0;

    HelpBroker helpBroker = null;
    LicensedAction licensedAction = null;
    int stationNumber = 0;
    Permissions securityContext = null;

    /**
     * loopCounter counts group iterations in distribute; when it reaches gcInterval (100) it is
     * reset to 0, gcCycles grows by 100 and System.gc runs, so gcCycles shows the iterations
     * passed in whole hundreds and is appended to the status text.
     */
    int loopCounter = 0;
    int gcCycles = 0;
    int gcInterval = 100;

    private QueryPanel2 queryBuilder = null;
    private Condition unusedCondition = null;
    private Condition storeIdCondition = null;
    private Condition prepackStoreCondition = null;

    /**
     * Query returned by StockQueryBuilder; it is merged into stockQuery only when that builder
     * reports conditions.
     */
    private Query storeQuery;
    /**
     * Used twice: first executed as the source-stock query into stockResults, then altered and
     * executed again to fill allocationRows.
     */
    private Query stockQuery;
    private Query prepackQuery;

    /**
     * Store selection from StoreQueryBuilder; in multi-store mode it first limits the source
     * stores, then it is replaced by the destination store selection.
     */
    private Query selectionQuery;

    /////////////////////////////////////////////////////////////////////////
    // helpers
    /////////////////////////////////////////////////////////////////////////

    protected PrePackCatalog prePacks = null;

    /**
     * Source stock rows with QTY above MINIMUM, ordered by style, colour and store; read forward
     * only, by distributeStockGroups.
     */
    private ResultSet stockResults = null;
    /**
     * Pre-pack stock rows above minimum, ordered by style and colour; read forward only, by
     * loadPrepackCandidates.
     */
    private ResultSet prepackResults = null;
    /**
     * Stock of the destination stores at any level, read by loadStockGroups; it drives the main
     * loop in distribute.
     */
    private ResultSet allocationRows = null;

    /**
     * Style and colour ids of the group being processed; every reader compares its read-ahead row
     * against them. The main loop in distribute stops once currentGroup is 0.
     */
    private int currentGroup = 0;
    private int currentSubGroup = 0;

    Table auxTable = null;
    Table stockTable = null;
    Table itemsTable = null;
    Table storesTable = null;

    Table prepackStockTable = null;
    Table prepacksTable = null;

    private StockMinMaxForm minMaxPanel = null;
    private JComponent contentPanel = null;

    /**
     * Built with the object; run gives it its layout, size and position before showing it.
     */
    final latteJFrame progressFrame = new latteJFrame(LABundle.getLAString(396));
    JLabel statusLabel = new JLabel();

    /**
     * True unless mode is 0 or 2. It decides whether source stores come from a store selection
     * dialog or from the default store in StoreConfig, and which options the dialog offers.
     */
    boolean isMultiStore = true;

    /**
     * Forms created on demand by the show methods; each stays null if its constructor throws, and
     * distribute then returns early.
     */
    OutSlipForm2 outSlipCounter = null;
    OutSlipForm2 proposedSlipForm = null;
    PrepackBreakTransaction adjustsPanel = null;

    StationConfig stationConfig = null;
    /**
     * Station settings are static, so they are read from StationConfig only once per JVM and
     * shared by every instance; the defaults here hold until that load. linesPerSlip caps the
     * lines on one slip or adjustment.
     */
    static boolean stationConfigLoaded = false;
    static boolean curvedGrade = true;
    static double distributePercent = 0.75;
    static boolean maxNotMin = false;
    static double breakPrepackPercent = 1.00;
    static int linesPerSlip = 40;

    GeneralConfig generalConfig = null;
    /**
     * usePrepack is loaded once from GeneralConfig. The four flags below are overwritten from the
     * options dialog on every distribute call and, being static, are shared by all instances.
     */
    static boolean generalConfigLoaded = false;
    static boolean usePrepack = false;

    static boolean useOutSlip = false;
    static boolean distributePrepacksFirst = false;
    static boolean distributeStockFlag = true;
    static boolean breakPrepacksFlag = false;

    boolean printSlips = false;

    /**
     * allocations holds pre-pack transfers, prepackAllocations holds single-unit item transfers
     * from both stock distribution and pre-pack breaking, and itemAllocations holds pre-packs to
     * break; distribute creates all three fresh before its loop.
     */
    PrePackTransferVector allocations = null;
    ItemTransferVector prepackAllocations = null;
    PrePackBreakList itemAllocations = null;

    // stock query helpers
    private boolean firstRow = true;
    /**
     * firstRow, above, is shared by all three readers and cleared by whichever first consumes a
     * row. hasShortfall marks that the group being read has a line below minimum; groupShort marks
     * that the current store sub group has one.
     */
    private boolean hasShortfall = false;
    private boolean groupShort = false;
    /**
     * Read-ahead row of allocationRows; it survives between calls of loadStockGroups so that the
     * row ending one group can start the next.
     */
    private int itemId = 0;
    private int storeId = 0;
    private int qty = 0;
    private int minimum = 0;
    private int stylesId = 0;
    private int colorsId = 0;
    /**
     * Turns false once allocationRows is exhausted or a read fails; loadStockGroups then reports
     * group 0.
     */
    private boolean hasRows = true;

    /**
     * Lines of the current style/colour from every store sub group that has at least one line
     * below minimum; replaced on each call of loadStockGroups.
     */
    ItemsVector groups = null;

    // prepack candidate query helpers
    private boolean unusedFlag = true;
    /**
     * hasCandidates tells distributePrepacks and breakPrepacks whether any candidate was found for
     * the current group; the fields below hold the read-ahead pre-pack row.
     */
    private boolean hasCandidates = false;
    private int prepackItemId = 0;
    private int prepackStoreId = 0;
    private int prepackQty = 0;
    private int prepackMinimum = 0;
    private int prepackStylesId = 0;
    private int prepackColorsId = 0;

    /**
     * Pre-pack stock rows of the current style/colour; the pre-pack steps decrement it as packs
     * are used.
     */
    PrePackList prepackCandidates = null;

    // stock candidate query helpers
    private boolean unusedFlag2 = true;
    /**
     * Read-ahead row of stockResults; stockQty holds the available quantity after pre-pack units
     * are taken off.
     */
    private boolean hasStockCandidates = false;
    private int stockItemId = 0;
    private int stockStoreId = 0;
    private int stockQty = 0;
    private int stockPpQty = 0;
    private int stockMinimum = 0;
    private int stockStylesId = 0;
    private int stockColorsId = 0;
    private boolean hasStockRows = true;

    /**
     * constructor
     */
    public AutoDistributor(DatabaseConnection connection, int mode, HelpBroker helpBroker,
                           LicensedAction licensedAction,
                           int stationNumber) {
        // set the member vars
        this.connection = connection;
        this.mode = mode;
        this.stationNumber = stationNumber;
        this.licensedAction = licensedAction;
        this.helpBroker = helpBroker;
        this.contentPanel = contentPanel;
        // Modes 0 and 2 work from the single default store; any other mode leaves isMultiStore
        // true and lets the user pick source stores.
        if (mode == 0 ||
            mode == 2) {
            isMultiStore = false;
        }

    }

    /**
     * method:  distribute
     * purpose: run the pre-pack and regular stock auto allocation process
     */
    public void distribute() {
        // check security
        if (!licensedAction.checkAccess(stationNumber, "AutoDistribution").getCanUse()) return;
        // Permissions are granted in full, and a clone is handed to each catalog and form opened
        // below; the license check above decides whether the run happens at all.
        securityContext = new Permissions();
        securityContext.grantAll();

        // load the configuration
        if (!generalConfigLoaded) {
            // Loaded only if no earlier instance loaded it; the config object is dropped once its
            // value is copied to the static field.
            generalConfig = new GeneralConfig();
            generalConfig.load();
            usePrepack = generalConfig.getBoolean("prepack.useprepack");
            generalConfigLoaded = true;
            // release the configuration object
            generalConfig = null;
        }

        if (!stationConfigLoaded) {
            // StationConfig reads through the database connection. The two getDouble values are
            // fractions, e.g. 0.75, which the pre-pack steps scale to whole percent before
            // comparing.
            stationConfig = new StationConfig(connection);
            stationConfig.load();
            curvedGrade =
                    stationConfig.getBoolean("autodistribution.curvedgrade");
            maxNotMin =
                    stationConfig.getBoolean("autodistribution.maxnotmin");
            distributePercent =
                    stationConfig.getDouble("autodistribution.distributepercent");
            breakPrepackPercent =
                    stationConfig.getDouble("autodistribution.breakprepackpercent");
            stationConfigLoaded = true;
            // release the configuration object
            stationConfig = null;
        }

        // initialize query builder
        queryBuilder = new QueryPanel2();
        // Two separate QueryPanel2 instances give stockQuery and prepackQuery their own Query
        // objects; a failed connect is only logged, and getQuery still runs.
        try {
            queryBuilder.connect(connection);
        } catch (Exception ex) {
            LatteOut.println("Exception x = " + ex);
        }
        stockQuery = queryBuilder.getQuery();
        queryBuilder = new QueryPanel2();
        try {
            queryBuilder.connect(connection);
        } catch (Exception ex) {
            LatteOut.println("Exception x = " + ex);
        }
        prepackQuery = queryBuilder.getQuery();
        queryBuilder.setLinkEnabled(true);

        // Options are read back below by position, so the order of the addElement calls and the
        // usePrepack/isMultiStore branches fix which index holds which value: with pre-packs and a
        // single store the list has six entries, with pre-packs and multi-store three, without
        // pre-packs and a single store three, and otherwise one.
        Vector parameters = new Vector();
        parameters.addElement(new Parameter("Printslips", LABundle.getLAString(451), 10, new Boolean(false)));
        if (usePrepack)
        {
            parameters.addElement(new Parameter("PrintFlag", LABundle.getLAString(452), 10, new Boolean(true)));
            parameters.addElement(new Parameter("PrintFlag", LABundle.getLAString(453), 10, new Boolean(true)));
            // only offered when not multi-store
            if (!isMultiStore)
            {
                parameters.addElement(new Parameter("PrintFlag", LABundle.getLAString(454), 10, new Boolean(true)));
            }
        }
        // only offered when not multi-store
        if (!isMultiStore)
        {
            parameters.addElement(new Parameter("OutSlip", LABundle.getLAString(455), 12, new Boolean(true)));
            parameters.addElement(new Parameter("ProposedSlip", LABundle.getLAString(456), 12, new Boolean(false)));
        }
        ParameterPanel2 parameterPanel = new ParameterPanel2(parameters);
        // Any dialog result other than 0 ends the run before any query executes.
        if (new MessageDialog(null, parameterPanel, LABundle.getLAString(457), 0, -1).getResult()
                != 0) {
            return;
        }
        parameterPanel.commitValues();
        // Each option's value is taken from entry 0 of its Parameter after commitValues.
        printSlips = ((Parameter) parameters.elementAt(0)).getBoolean(0);
        // In multi-store mode pre-pack breaking is always off and out-slips are always used,
        // whatever the dialog showed; without pre-packs only loose stock is distributed.
        if (usePrepack) {
            distributeStockFlag = ((Parameter) parameters.elementAt(1)).getBoolean(0);
            distributePrepacksFirst = ((Parameter) parameters.elementAt(2)).getBoolean(0);
            if (!isMultiStore) {
                breakPrepacksFlag = ((Parameter) parameters.elementAt(3)).getBoolean(0);
                useOutSlip = ((Parameter) parameters.elementAt(5)).getBoolean(0);
            } else {
                breakPrepacksFlag = false;
                useOutSlip = true;
            }
        } else
        {
            distributePrepacksFirst = false;
            distributeStockFlag = true;
            breakPrepacksFlag = false;
            if (!isMultiStore)
            {
                useOutSlip = ((Parameter) parameters.elementAt(2)).getBoolean(0);
            } else
            {
                useOutSlip = true;
            }
        }

        // read the default store from the store config
        Configuration storeConfig = new StoreConfig();
        storeConfig.load();
        Object storeValue = storeConfig.getEntry("stores.store");

        Object value = null;


        // A null query from the builder ends the run.
        StockQueryBuilder stockQueryBuilder = new StockQueryBuilder(connection, mode, helpBroker,
                licensedAction,
                stationNumber, false, true, LABundle.getLAString(397));
        storeQuery = stockQueryBuilder.buildQuery();
        if (storeQuery == null) {
            return;
        }
        if (stockQueryBuilder.hasConditions()) {
            stockQuery.addQuery(storeQuery);
        }

        // STORES is not added to stockQuery as a table here; its STORES_ID column only serves as
        // the right side of the store links below.
        storesTable = new Table("STORES");
        Column storesIdColumn = new Column("STORES_ID");
        storesIdColumn.setTable(storesTable);

        stockTable = new Table("STOCK");
        stockQuery.addTable(stockTable);
        itemsTable = new Table("ITEMS");
        stockQuery.addTable(itemsTable);

        // add columns from stock
        Column stockItemsIdColumn = new Column("ITEMS_ID");
        stockItemsIdColumn.setTable(stockTable);
        stockQuery.addColumn(stockItemsIdColumn);
        Column stockStoresIdColumn = new Column("STORES_ID");
        stockStoresIdColumn.setTable(stockTable);
        stockQuery.addColumn(stockStoresIdColumn);
        Column stockQtyColumn = new Column("QTY");
        stockQtyColumn.setTable(stockTable);
        stockQuery.addColumn(stockQtyColumn);
        Column stockPpQtyColumn = new Column("PPQTY");
        stockPpQtyColumn.setTable(stockTable);
        stockQuery.addColumn(stockPpQtyColumn);
        Column stockMinimumColumn = new Column("MINIMUM");
        stockMinimumColumn.setTable(stockTable);
        stockQuery.addColumn(stockMinimumColumn);

        // add columns from items
        Column itemsStylesIdColumn = new Column("STYLES_ID");
        itemsStylesIdColumn.setTable(itemsTable);
        stockQuery.addColumn(itemsStylesIdColumn);
        Column itemsColorsIdColumn = new Column("COLORS_ID");
        itemsColorsIdColumn.setTable(itemsTable);
        stockQuery.addColumn(itemsColorsIdColumn);

        // check to see if multi-store_id max min operation
        if (isMultiStore) {
            statusLabel.setText("   " + LABundle.getLAString(99));
            progressFrame.setVisible(true);

            StoreQueryBuilder selectionBuilder = new StoreQueryBuilder(connection,
                    mode, helpBroker,
                    licensedAction,
                    stationNumber, LABundle.getLAString(398));

            // The progress window is hidden while the store selection dialog is open and shown
            // again afterwards, before the null check.
            progressFrame.setVisible(false);

            selectionQuery = selectionBuilder.buildQuery();

            progressFrame.setVisible(true);
            if (selectionQuery == null) {
                return;
            }
            // The selection limits STOCK rows to the chosen stores through STOCK.STORES_ID =
            // STORES.STORES_ID.
            stockQuery.addQuery(selectionQuery);

            Link selectionLink = new Link(stockStoresIdColumn, storesIdColumn);
            selectionLink.setOperator("=");
            stockQuery.addLink(selectionLink);
        } else {
            // Single-store mode: the source is the default store from StoreConfig.
            storeIdCondition = new Condition(stockStoresIdColumn);
            storeIdCondition.setOperator("=");
            storeIdCondition.setExpression(storeValue.toString());
            stockQuery.addCondition(storeIdCondition);
        }

        // only find data where the current stock quantity is greater than the minimum quantity
        Link link = new Link(stockQtyColumn, stockMinimumColumn);
        link.setOperator(">");
        stockQuery.addLink(link);

        // link up the stock to items
        Column itemsIdColumn = new Column("ITEMS_ID");
        itemsIdColumn.setTable(itemsTable);
        Link itemsIdLink = new Link(stockItemsIdColumn, itemsIdColumn);
        itemsIdLink.setOperator("=");
        stockQuery.addLink(itemsIdLink);

        // This order (style, colour, store) is what the readers rely on: they stop at the first
        // row whose style or colour is higher than the current group, and loadStockGroups starts a
        // new sub group whenever the store changes.
        stockQuery.addOrder(itemsStylesIdColumn);
        stockQuery.addOrder(itemsColorsIdColumn);
        stockQuery.addOrder(stockStoresIdColumn);

        statusLabel.setText("   " + LABundle.getLAString(475));

        try {
            // A failed query is only logged and leaves stockResults null; distributeStockGroups
            // then catches and logs the resulting exception on each call and finds no source
            // lines.
            stockResults = DatabaseUtils.executeQuery2(connection.getConnection(), stockQuery);
        } catch (SQLException sqle) {
            LatteOut.println("available sqle = " + sqle);
            sqle.printStackTrace();
        }

        // PREPACKS
        prepackStockTable = new Table("PREPACKSTOCK");
        prepackQuery.addTable(prepackStockTable);
        prepacksTable = new Table("PREPACKS");
        prepackQuery.addTable(prepacksTable);

        // add columns from prepack stock
        Column prepackStockItemsIdColumn = new Column("PREPACKS_ID");
        prepackStockItemsIdColumn.setTable(prepackStockTable);
        prepackQuery.addColumn(prepackStockItemsIdColumn);
        Column prepackStockStoresIdColumn = new Column("STORES_ID");
        prepackStockStoresIdColumn.setTable(prepackStockTable);
        prepackQuery.addColumn(prepackStockStoresIdColumn);
        Column prepackStockQtyColumn = new Column("QTY");
        prepackStockQtyColumn.setTable(prepackStockTable);
        prepackQuery.addColumn(prepackStockQtyColumn);
        Column prepackStockMinimumColumn = new Column("MINIMUM");
        prepackStockMinimumColumn.setTable(prepackStockTable);
        prepackQuery.addColumn(prepackStockMinimumColumn);

        // add columns from prepacks
        Column prepacksStylesIdColumn = new Column("STYLES_ID");
        prepacksStylesIdColumn.setTable(prepacksTable);
        prepackQuery.addColumn(prepacksStylesIdColumn);
        Column prepacksColorsIdColumn = new Column("COLORS_ID");
        prepacksColorsIdColumn.setTable(prepacksTable);
        prepackQuery.addColumn(prepacksColorsIdColumn);

        // check to see if multi-store_id max min operation
        if (isMultiStore) {
            prepackQuery.addQuery(selectionQuery);

            Link prepackStoreLink = new Link(prepackStockStoresIdColumn, storesIdColumn);
            prepackStoreLink.setOperator("=");
            prepackQuery.addLink(prepackStoreLink);
        } else {
            // The condition is built here but added to the query only after the PREPACKS link
            // below.
            prepackStoreCondition = new Condition(prepackStockStoresIdColumn);
            prepackStoreCondition.setOperator("=");
            prepackStoreCondition.setExpression(storeValue.toString());
        }

        // link up the prepackStock to prepacks
        Column prepacksIdColumn = new Column("PREPACKS_ID");
        prepacksIdColumn.setTable(prepacksTable);
        Link prepackStockItemsIdLink = new Link(prepackStockItemsIdColumn, prepacksIdColumn);
        prepackStockItemsIdLink.setOperator("=");
        prepackQuery.addLink(prepackStockItemsIdLink);

        // check to see if multi-store_id max min operation
        if (isMultiStore) {
            prepackQuery.addQuery(selectionQuery);
        } else {
            prepackQuery.addCondition(prepackStoreCondition);
        }

        // Ordered by style and colour only, the same order in which loadPrepackCandidates walks
        // the groups.
        prepackQuery.addOrder(prepacksStylesIdColumn);
        prepackQuery.addOrder(prepacksColorsIdColumn);

        // only find data where the current stock quantity is greater than the minimum quantity
        Link prepackLink = new Link(prepackStockQtyColumn, prepackStockMinimumColumn);
        prepackLink.setOperator(">");
        prepackQuery.addLink(prepackLink);

        statusLabel.setText("   " + LABundle.getLAString(476));

        try {
            // On failure prepackResults stays null, and loadPrepackCandidates swallows the
            // resulting exception, so no pre-pack candidates are found.
            prepackResults = DatabaseUtils.executeQuery2(connection.getConnection(), prepackQuery);
        } catch (SQLException sqle) {
            LatteOut.println("available sqle = " + sqle);
            sqle.printStackTrace();
        }

        // REMOVE STUFF
        Table removeTable = new Table("STORES");
        stockQuery.removeTable(removeTable);
        stockQuery.clearLinks();
        stockQuery.addLink(itemsIdLink);
        // STORE INFO
        StoreQueryBuilder selectionBuilder = new StoreQueryBuilder(connection,
                mode, helpBroker,
                licensedAction,
                stationNumber, LABundle.getLAString(399));

        // The progress window is hidden again while the destination store dialog is open.
        progressFrame.setVisible(false);

        selectionQuery = selectionBuilder.buildQuery();

        progressFrame.setVisible(true);
        if (selectionQuery == null) {
            return;
        }
        // Removes the single-store condition so the new store selection alone decides the
        // destination stores; in multi-store mode this field is still null.
        stockQuery.removeCondition(storeIdCondition);
        stockQuery.addQuery(selectionQuery);

        Link selectionLink = new Link(stockStoresIdColumn, storesIdColumn);
        selectionLink.setOperator("=");
        stockQuery.addLink(selectionLink);

        statusLabel.setText("   " + LABundle.getLAString(477));

        try {
            // Same column layout as stockResults, so loadStockGroups reads the same indices.
            allocationRows = DatabaseUtils.executeQuery2(connection.getConnection(), stockQuery);
        } catch (SQLException sqle) {
            LatteOut.println("in sqle = " + sqle);
            sqle.printStackTrace();
        }

        int updateResult = 0;

        int itStylesId = 0;
        int itColorsId = 0;
        int ppStylesId = 0;
        int ppColorsId = 0;
        int stStylesId = 0;
        int stColorsId = 0;

        try {
            // A failing catalog only ends the run when a pre-pack step was chosen; plain stock
            // distribution goes on without it.
            prePacks = new PrePackCatalog(connection, mode, helpBroker, licensedAction,
                    stationNumber, Color.yellow, (Permissions) securityContext.clone());
        } catch (Exception e) {
            LatteOut.println("Exception opening PrePacks..");
            if (distributePrepacksFirst || breakPrepacksFlag) {
                return;
            }
        }
        if (prePacks != null) {
            prePacks.refreshRoot();
        }

        // this vector holds the individual pre-pack allocations
        // which get combined and then written to the DB.
        allocations = new PrePackTransferVector();

        // Item transfers from stock distribution and from broken pre-packs share this vector.
        prepackAllocations = new ItemTransferVector();

        // Pre-packs chosen for breaking; written later as adjustment lines.
        itemAllocations = new PrePackBreakList();

        // The first group is loaded before the loop; each pass handles the current group and then
        // loads the next, ending when loadStockGroups sets currentGroup to 0.
        loadStockGroups();
        do {
            loopCounter++;

            if (loopCounter == gcInterval) {
                gcCycles += gcInterval;
                loopCounter = 0;
                System.gc();
            }


            // Order matters: distributePrepacks merges pre-pack items into groups before
            // distributeStockGroups reads the short lines, and breakPrepacks then works on what is
            // left; both pre-pack steps need the candidates loaded here.
            if (distributePrepacksFirst || breakPrepacksFlag) {
                loadPrepackCandidates();
            }

            if (distributePrepacksFirst) {
                distributePrepacks();
            }

            if (distributeStockFlag) {
                distributeStockGroups();
            }

            if (breakPrepacksFlag) {
                breakPrepacks();
            }

            loadStockGroups();

        } while (currentGroup != 0);

        if (allocations.size() > 0) {
            statusLabel.setText("   " + LABundle.getLAString(478));

            if (useOutSlip) {
                // useOutSlip picks the form class; if construction failed the field stays null and
                // the run ends here, skipping the adjustment and item slip phases as well.
                showProposedSlipView();
            } else {
                showProposedSlipCount();
            }
            if (proposedSlipForm == null) {
                return;
            }

            PrePackTransferVector theItems = null;
            int rowIndex = 0;

            // updateBounds fixes the min and max of the first and second store numbers; every pair
            // in those ranges is tried, and pairs with no rows produce no slip.
            allocations.updateBounds();

            int toStoreX = allocations.getMinSecond();
            int toStoreY = allocations.getMaxSecond();

            int fromStoreX = allocations.getMinFirst();
            int fromStoreY = allocations.getMaxFirst();

            // Lines for one store pair are split into slips of linesPerSlip: 95 lines give slips
            // of 40, 40 and 15, since count2 returns to 0 after each full slip and the next line
            // opens a new one.
            for (int fromStore = fromStoreX; fromStore <= fromStoreY; fromStore++) {
                for (int toStore = toStoreX; toStore <= toStoreY; toStore++) {

                    theItems = allocations.filterByToStoreAndQuantity(fromStore, toStore);

                    int count2 = 0;

                    for (rowIndex = 0; rowIndex < theItems.size(); rowIndex++) {
                        if (count2 == 0) {
                            // start a new slip
                            proposedSlipForm.open();
                            // Only out-slip forms get the source store; the other form gets the
                            // destination alone.
                            proposedSlipForm.setToStoreIndex(toStore);
                            if (useOutSlip) {
                                proposedSlipForm.setFromStoreIndex(fromStore);
                                proposedSlipForm.setStoresId(fromStore);
                            }
                            proposedSlipForm.tryUpdate();
                            proposedSlipForm.appendText(LABundle.getLAString(458));
                        }

                        proposedSlipForm.addPrepack(new Long(((PrePackTransfer) theItems.elementAt(rowIndex)).getPrePackID()), ((PrePackTransfer) theItems.elementAt(rowIndex)).getQuantity());
                        count2++;

                        // A full slip is written at once with the user's print choice, before more
                        // lines are added.
                        if (count2 == linesPerSlip) {
                            proposedSlipForm.refreshGrid();
                            proposedSlipForm.doOutSlip(printSlips, false);
                            count2 = 0;
                        }
                    }

                    // check to see if any rows were added to the form, if so then
                    // refresh the grid and write the HD record
                    if (count2 != 0) {
                        proposedSlipForm.refreshGrid();

                        // write the HD record
                        proposedSlipForm.doOutSlip(printSlips, false);
                    }
                }

            }

        }

        // if the adjustments vector contains records
        if (itemAllocations.size() > 0) {
            statusLabel.setText("   " + LABundle.getLAString(479));

            // show adjustments
            showAdjusts();
            if (adjustsPanel == null) {
                return;
            }

            int rowCount = 0;
            // Each pre-pack to break becomes one adjustment line, grouped into transactions of
            // linesPerSlip lines in the same way as the slips.
            for (int adjCount = 0; adjCount < itemAllocations.size(); adjCount++) {
                if (rowCount == 0) {
                    // start a new adjustment
                    adjustsPanel.open();

                    // write transaction header
                    adjustsPanel.tryUpdate();
                    adjustsPanel.appendText(LABundle.getLAString(459));
                }

                adjustsPanel.addPrepack(new Long(((PrePack) itemAllocations.elementAt(adjCount)).getPrePackId()), ((PrePack) itemAllocations.elementAt(adjCount)).getQuantity());
                rowCount++;

                // check to see if the row count has reached the lines
                // per slip.  If so, write HD record, as well as re-setting count and starting
                // a new set of lines
                if (rowCount == linesPerSlip) {
                    adjustsPanel.refreshGrid();

                    // write the HD record
                    adjustsPanel.doAdjust(printSlips, false);
                    rowCount = 0;
                }
            }

            if (rowCount != 0) {
                adjustsPanel.refreshGrid();

                // write the HD record
                adjustsPanel.doAdjust(printSlips, false);
            }

        }

        // if the prepackAllocations vector contains records
        if (prepackAllocations.size() > 0) {
            statusLabel.setText("   " + LABundle.getLAString(480));

            if (useOutSlip) {
                // Same form choice and early return as for the pre-pack slips.
                showOutSlipView();
            } else {
                showOutSlipCount();
            }
            if (outSlipCounter == null) {
                return;
            }

            ItemTransferVector theItems = null;
            int rowIndex = 0;

            prepackAllocations.updateBounds();

            int toStoreX = prepackAllocations.getMinSecond();
            int toStoreY = prepackAllocations.getMaxSecond();

            int fromStoreX = prepackAllocations.getMinFirst();
            int fromStoreY = prepackAllocations.getMaxFirst();

            for (int fromStore = fromStoreX; fromStore <= fromStoreY; fromStore++) {
                for (int toStore = toStoreX; toStore <= toStoreY; toStore++) {

                    // Same batching as the pre-pack slips, but rows come from findItems and each
                    // line carries an item id and its quantity.
                    theItems = prepackAllocations.findItems(fromStore, toStore);

                    int count2 = 0;

                    for (rowIndex = 0; rowIndex < theItems.size(); rowIndex++) {
                        if (count2 == 0) {
                            // start a new slip
                            outSlipCounter.open();
                            outSlipCounter.setToStoreIndex(toStore);
                            if (useOutSlip) {
                                outSlipCounter.setFromStoreIndex(fromStore);
                                outSlipCounter.setStoresId(fromStore);
                            }
                            outSlipCounter.tryUpdate();
                            outSlipCounter.appendText(LABundle.getLAString(458));
                        }

                        outSlipCounter.addItem(new Integer(((TransferLine) theItems.elementAt(rowIndex)).getItemId()), ((TransferLine) theItems.elementAt(rowIndex)).getQuantity());
                        count2++;

                        if (count2 == linesPerSlip) {
                            outSlipCounter.refreshGrid();
                            outSlipCounter.doOutSlip(printSlips, false);
                            count2 = 0;
                        }
                    }

                    // check to see if any rows were added to the form, if so then
                    // refresh the grid and write the HD record
                    if (count2 != 0) {
                        outSlipCounter.refreshGrid();

                        // write the HD record
                        outSlipCounter.doOutSlip(printSlips, false);
                    }
                }

            }

        }

    } // end method distribute

    /**
     * Thread body: builds and shows the progress window, opens the working connections and runs
     * distribute only when both opened; afterwards it disposes the window and frees the
     * connections it opened. If the first connection fails it only disposes the window.
     */
    public void run() {
        // The closing handler is empty, so closing the progress window starts no action of its own
        // here.
        progressFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
            }
        });

        // The Japanese locale gets a different font for the status label; every other locale uses
        // the Dialog logical font.
        if (Locale.getDefault().toString().equals("ja_JP")) {
            statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
        } else {
            statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        }
        statusLabel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        progressFrame.getContentPane().setLayout(new BorderLayout());
        progressFrame.getContentPane().add(statusLabel, BorderLayout.CENTER);
        progressFrame.setSize(500, 60);
        progressFrame.setLocation(new Point(150, 380));
        progressFrame.setVisible(true);

        /////////////////////////////////////////////////////////////////////////
        // open connections
        /////////////////////////////////////////////////////////////////////////

        try {
            // The passed connection is replaced by a separate one opened from it; this class does
            // not free the original object.
            connection = connection.openSeparateConnection("AutoDist db");
        } catch (Exception x) {
            LatteOut.println("8 Exception x = " + x);
            progressFrame.dispose();
            return;
        }

        try {
            transConnection = connection.openSeparateConnection("AutoDist dbtrans");
            // Auto-commit is off on the connection handed to the forms.
            transConnection.setAutoCommit(false);
        } catch (Exception x) {
            LatteOut.println("9 Exception x = " + x);
            // A half-opened transaction connection is freed and cleared, so distribute is skipped
            // but the main connection is still freed below.
            if (transConnection != null) {
                transConnection.freeConnection2();
            }
            transConnection = null;
        }

        if (transConnection != null) {
            distribute();
        }

        progressFrame.dispose();

        if (connection != null) {
            connection.freeConnection2();
            connection = null;
        }
        if (transConnection != null) {
            transConnection.freeConnection2();
            transConnection = null;
        }
    }

    /**
     * method:  loadStockGroups
     * purpose: read the next style/color group from the allocation rows,
     *          keeping the per-store sub groups that are short
     */
    private void loadStockGroups() {
        boolean done = false;

        // hasShortfall is reset on every call, and groups is always a fresh vector, even when the
        // reader is already exhausted.
        hasShortfall = false;
        groups = new ItemsVector();
        if (!hasRows) {
            currentGroup = 0;
            currentSubGroup = 0;
            return;
        }

        ItemsVector group = new ItemsVector();
        int lastStore = 0;

        // Trace with rows (style 5, colour 1, store 1, qty 2, min 4), (5, 1, store 2, qty 9, min
        // 3), (7, 2, ...): the first row opens the group and is short; the second changes store,
        // so the short store 1 sub group goes into groups and store 2 starts a new one, which is
        // not short; the third changes style, store 2 is dropped, and the method returns with
        // store 1's line in groups and row 3 waiting in the fields.
        while (!done) {

            // add the row that was read ahead on the previous call
            if (!firstRow) {
                // On later calls the row left over from the previous call opens the new group; it
                // is the first row of a higher style or colour.
                group.add(new com.teldelix.tools.ItemLine(itemId, storeId, stylesId, qty, minimum, colorsId));
                if (qty < minimum) {
                    hasShortfall = true;
                    groupShort = true;
                }

                currentGroup = stylesId;
                currentSubGroup = colorsId;
                lastStore = storeId;
            }

            try {
                while (hasRows) {
                    if (!allocationRows.next()) {
                        hasRows = false;
                        break;
                    }

                    hasRows = true;
                    // Columns 1, 2, 3, 5, 6 and 7 are read; PPQTY at 4 is not used here. A
                    // negative quantity counts as 0.
                    itemId = (new Integer(allocationRows.getObject(1).toString())).intValue();
                    storeId = (new Integer(allocationRows.getObject(2).toString())).intValue();
                    qty = (new Integer(allocationRows.getObject(3).toString())).intValue();
                    if (qty < 0) {
                        qty = 0;
                    }
                    minimum = (new Integer(allocationRows.getObject(5).toString())).intValue();
                    stylesId = (new Integer(allocationRows.getObject(6).toString())).intValue();
                    colorsId = (new Integer(allocationRows.getObject(7).toString())).intValue();

                    // Only the very first row of the run opens a group here; every later row goes
                    // through the comparisons below.
                    if (firstRow) {
                        group.add(new com.teldelix.tools.ItemLine(itemId, storeId, stylesId, qty, minimum, colorsId));
                        if (qty < minimum) {
                            hasShortfall = true;
                            groupShort = true;
                        }

                        currentGroup = stylesId;
                        currentSubGroup = colorsId;
                        lastStore = storeId;
                        firstRow = false;

                        continue;
                    }

                    // Rows of the same style and colour extend the group; a change of store closes
                    // the previous store's sub group, which is kept only if one of its lines was
                    // short.
                    if (stylesId == currentGroup && colorsId == currentSubGroup) {
                        if (storeId != lastStore) // a new store starts a new sub group
                        {
                            if (groupShort) {
                                groups.appendAllItems(group);
                            }
                            groupShort = false;
                            group = new ItemsVector();
                            lastStore = storeId;
                        }

                        group.add(new com.teldelix.tools.ItemLine(itemId, storeId, stylesId, qty, minimum, colorsId));
                        if (qty < minimum) {
                            hasShortfall = true;
                            groupShort = true;
                        }

                    } else {
                        // if a sub group is shorted
                        if (groupShort) {
                            groups.appendAllItems(group);
                        }

                        groupShort = false;
                        group = new ItemsVector();
                        lastStore = storeId;

                        // If the finished group had a short sub group, the new row stays in the
                        // fields as read-ahead and the method returns with that group.
                        if (hasShortfall) {
                            done = true;
                            break;
                        }

                        // A group with no short sub group is dropped: groups is emptied and
                        // reading goes on from the new row, so distribute only ever sees groups
                        // with a shortfall.
                        groups = null;
                        groups = new ItemsVector();
                        group.add(new com.teldelix.tools.ItemLine(itemId, storeId, stylesId, qty, minimum, colorsId));

                        if (qty < minimum) {
                            hasShortfall = true;
                            groupShort = true;
                        }

                        currentGroup = stylesId;
                        currentSubGroup = colorsId;
                        lastStore = storeId;
                    }
                }

                // if a group is shorted
                if (groupShort) {
                    groups.appendAllItems(group);
                    groupShort = false;
                }

                // A shortfall keeps currentGroup on the last group so that it is still processed;
                // the next call finds hasRows false and sets it to 0.
                if (hasShortfall) {
                    hasShortfall = false;
                    done = true;
                } else {
                    // there are no more rows, so reset the current group and current sub group
                    currentGroup = 0;
                    currentSubGroup = 0;
                    lastStore = 0;
                    done = true;
                }
            } catch (Exception ex) {
                // Any read or parse failure ends the whole run by reporting group 0.
                LatteOut.println("x = " + ex);
                hasRows = false;
                currentGroup = 0;
                currentSubGroup = 0;
                done = true;
            }
        }
    }

    /**
     * method:  loadPrepackCandidates
     */
    private void loadPrepackCandidates() {
        // A fresh list is built on every call, so candidates never carry over from one group to
        // the next.
        prepackCandidates = new PrePackList();

        hasCandidates = false;

        // The read-ahead pre-pack row from the previous call counts only if it matches the current
        // group; a higher style or colour means this group has no candidates, and the row waits
        // for a later group.
        if (!firstRow) {
            if (prepackStylesId > currentGroup) {
                return;
            } else if (prepackStylesId == currentGroup) {
                if (prepackColorsId > currentSubGroup) {
                    return;
                } else if (prepackColorsId == currentSubGroup) {
                    prepackCandidates.add(new PrePackItem(prepackItemId, prepackQty, prepackMinimum, prepackStoreId));
                    hasCandidates = true;
                }
            }
        }

        try {
            // Reads forward, skipping rows of lower styles or colours (groups loadStockGroups
            // dropped) and collecting rows of the current group, up to the first higher row, which
            // stays in the fields. With group 5/1 and rows 4/9, 5/1, 5/1, 5/3, the first is
            // skipped, the next two are kept and 5/3 waits. A read failure is swallowed, keeping
            // what was collected.
            while (prepackResults.next()) {
                prepackItemId = (new Integer(prepackResults.getObject(1).toString())).intValue();
                prepackStoreId = (new Integer(prepackResults.getObject(2).toString())).intValue();
                prepackQty = (new Integer(prepackResults.getObject(3).toString())).intValue();
                if (prepackQty < 0) {
                    prepackQty = 0;
                }
                prepackMinimum = (new Integer(prepackResults.getObject(4).toString())).intValue();
                prepackStylesId = (new Integer(prepackResults.getObject(5).toString())).intValue();
                prepackColorsId = (new Integer(prepackResults.getObject(6).toString())).intValue();

                if (prepackStylesId > currentGroup) {
                    return;
                } else if (prepackStylesId == currentGroup) {
                    if (prepackColorsId > currentSubGroup) {
                        return;
                    } else if (prepackColorsId == currentSubGroup) {
                        if (firstRow) {
                            firstRow = false;
                        }
                        prepackCandidates.add(new PrePackItem(prepackItemId, prepackQty, prepackMinimum, prepackStoreId));
                        hasCandidates = true;
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * For the current group, repeatedly picks the candidate pre-pack and store sub group with the
     * highest fit score above the threshold and records one pack transfer, until a pass finds no
     * fit. The outer while runs exactly once.
     */
    private void distributePrepacks() {
        // The status text shows gcCycles as a rough progress count.
        statusLabel.setText("   " + LABundle.getLAString(460) + " " + gcCycles);

        boolean donePrepacking = false;

        // TIER LOOP (a single pass)
        while (!donePrepacking) {

            if (hasCandidates) {
                // splitByCategory yields the store sub groups; keyAt(0) of each is used as its
                // store number.
                Vector storeGroups = groups.splitByCategory();
                boolean transferFound;

                // TRANSFER LOOP
                do {
                    transferFound = false;

                    int centsOff = 0;
                    int maxLevel = 0;
                    int toStore = 0;
                    int prepackId = 0;

                    // look across the store groups for the pre-pack that fits best
                    for (int l = 0; l < prepackCandidates.size(); l++) {

                        PrePackItem thisItem = (PrePackItem) prepackCandidates.elementAt(l);

                        // The catalog supplies the pre-pack's item lines, which are scored against
                        // each store sub group.
                        ItemsVector theStyles = prePacks.getItemById(thisItem.getPrePackID());

                        // loop through the store groups
                        for (int m = 0; m < storeGroups.size(); m++) {
                            ItemsVector theGroup = (ItemsVector) storeGroups.elementAt(m);

                            int levelCentsOff = theGroup.percentageOf(theStyles, curvedGrade, maxNotMin);

                            // record the store and pre-pack with the best fit so far
                            if (levelCentsOff > (int) (distributePercent * 100.0)) {
                                transferFound = true;
                                if (levelCentsOff > centsOff) {
                                    centsOff = levelCentsOff;
                                    toStore = theGroup.keyAt(0);
                                    maxLevel = thisItem.getUnitsPerPack();
                                    prepackId = thisItem.getPrePackID();
                                }
                            }
                        }
                    }

                    // TRANSFER
                    if (transferFound) {
                        // One pack of prepackId goes to toStore, with the pack's unit count as its
                        // level.
                        allocations.addOrMergeItem(new PrePackTransfer(prepackId, toStore, maxLevel, 1));

                        // subtract the transferred quantity from the pre-pack candidates
                        prepackCandidates.decrementPrePack(prepackId, maxLevel);

                        // Merging the pack's lines into both the store's sub group and groups
                        // changes the scores of the next pass; the loop ends only once no pair
                        // scores above the threshold.
                        ItemsVector prepackGroup = prePacks.getItemById(prepackId);
                        prepackGroup.applyLevel(toStore);

                        // merge the pre-pack items into the group of the receiving store
                        for (int m = 0; m < storeGroups.size(); m++) {
                            if (((ItemsVector) storeGroups.elementAt(m)).keyAt(0) == toStore) {
                                ((ItemsVector) storeGroups.elementAt(m)).mergeAllItems(prepackGroup);
                            }
                        }

                        groups.mergeAllItems(prepackGroup);
                    }
                } while (transferFound);

            }

            donePrepacking = true;
        }
    } // end distributePrepacks

    /**
     * Collects the source stock lines of the current group from stockResults, then hands out
     * single units to short lines until computeAllocation returns nothing positive. The outer
     * while runs exactly once.
     */
    private void distributeStockGroups() {
        statusLabel.setText("   " + LABundle.getLAString(461) + " " + gcCycles);

        ItemsVector group = new ItemsVector();

        boolean done = false;

        hasStockCandidates = false;

        // TIERLOOP (a single pass)
        while (!done) {

            // check the row that was read ahead on the previous call
            if (!firstRow) {

                // The read-ahead source row is taken only if it matches the current group; a
                // higher style or colour means no source stock for this group, and the row waits.
                if (stockStylesId > currentGroup) {
                    return;
                } else if (stockStylesId == currentGroup) {
                    if (stockColorsId > currentSubGroup) {
                        return;
                    } else if (stockColorsId == currentSubGroup) {
                        group.add(new com.teldelix.tools.ItemLine(stockItemId, stockStoreId, stockStylesId, stockQty, stockMinimum, stockColorsId));
                        hasStockCandidates = true;
                    }
                }
            }

            try {
                while (hasStockRows) {
                    if (!stockResults.next()) {
                        hasStockRows = false;
                        break;
                    }
                    hasStockRows = true;
                    stockItemId = (new Integer(stockResults.getObject(1).toString())).intValue();
                    stockStoreId = (new Integer(stockResults.getObject(2).toString())).intValue();
                    stockQty = (new Integer(stockResults.getObject(3).toString())).intValue();
                    if (stockQty < 0) {
                        stockQty = 0;
                    }
                    // Pre-pack units are not available: QTY 10 with PPQTY 4 leaves 6, and with
                    // MINIMUM 3 the line qualifies because 6 > 3; QTY 5 with PPQTY 4 leaves 1 and
                    // is skipped.
                    stockPpQty = (new Integer(stockResults.getObject(4).toString())).intValue();
                    if (stockPpQty < 0) {
                        stockPpQty = 0;
                    }
                    // units held in pre-packs are not available
                    stockQty = stockQty - stockPpQty;
                    if (stockQty < 0) {
                        stockQty = 0;
                    }
                    stockMinimum = (new Integer(stockResults.getObject(5).toString())).intValue();
                    stockStylesId = (new Integer(stockResults.getObject(6).toString())).intValue();
                    stockColorsId = (new Integer(stockResults.getObject(7).toString())).intValue();
                    // Rows not above minimum after that deduction are consumed and ignored, even
                    // for later groups; only a qualifying row can end the read and wait as
                    // read-ahead.
                    if (stockQty > stockMinimum) {
                        if (stockStylesId > currentGroup) {

                            break;
                        } else if (stockStylesId == currentGroup) {
                            if (stockColorsId > currentSubGroup) {
                                break;
                            } else if (stockColorsId == currentSubGroup) {
                                if (firstRow) {
                                    firstRow = false;
                                }
                                group.add(new com.teldelix.tools.ItemLine(stockItemId, stockStoreId, stockStylesId, stockQty, stockMinimum, stockColorsId));
                                hasStockCandidates = true;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // A read failure is logged and distribution goes on with the lines collected so
                // far; hasStockRows is left as it was.
                LatteOut.println("x = " + e);
                e.printStackTrace();
            }

            // only process if there are rows to work with
            /////////////////////////////////////////////////////////////////////////
            if (hasStockCandidates) {
                boolean availableDone;

                do {
                    availableDone = true;
                    int bestCandidate = 0;
                    int bestToStore = 0;
                    int bestFromStore = 0;
                    int bestItemId = 0;

                    // Each pass scans every source line against every short line and keeps the
                    // pair with the largest allocation; exactly one unit is then recorded,
                    // whatever the size of that best allocation.
                    for (int thisCandidate = 0; thisCandidate < group.size(); thisCandidate++) {
                        ItemLine thisItemLine = (ItemLine) group.elementAt(thisCandidate);

                        for (int i = 0; i < groups.size(); i++) {
                            // retrieve how many units to allocate
                            int candidate = ((ItemLine) groups.elementAt(i)).computeAllocation(thisItemLine);

                            // we found a candidate
                            if (candidate > 0) {
                                availableDone = false;

                                // record the candidate if it has the highest qty
                                if (candidate > bestCandidate) {
                                    bestCandidate = candidate;
                                    // The first store of the TransferLine comes from the line in
                                    // groups and the second from the source line; the output phase
                                    // uses the first as the from-store index and the second as the
                                    // to-store index.
                                    bestFromStore = ((ItemLine) groups.elementAt(i)).getStoreNum();
                                    bestToStore = thisItemLine.getStoreNum();
                                    bestItemId = thisItemLine.getItemsId();
                                }
                            }
                        }
                    }


                    // TRANSFER
                    if (availableDone == false) {

                        prepackAllocations.mergeItem(new TransferLine(bestItemId, bestFromStore, bestToStore, 1));

                        // The loop ends only when no pair gives a positive allocation, so these
                        // two calls must change what computeAllocation returns, or the loop would
                        // not stop.
                        group.flagItem(bestItemId, bestToStore);

                        groups.unflagItem(bestItemId, bestFromStore);
                    }
                } while (!availableDone);
            }

            done = true;
        }
    }

    /**
     * For the current group, repeatedly picks the candidate pre-pack whose fit against the short
     * lines scores highest above breakPrepackPercent, records it for breaking, and hands its items
     * out one unit at a time to short lines. The outer while runs exactly once.
     */
    private void breakPrepacks() {
        statusLabel.setText("   " + LABundle.getLAString(462) + " " + gcCycles);

        boolean breakDone = false;

        // TIERLOOP (a single pass)
        while (!breakDone) {

            if (hasCandidates) {
                boolean breakFound;

                do {
                    breakFound = false;

                    int centsOff = 0;
                    int maxLevel = 0;
                    int prepackId = 0;

                    // for all prepack candidates
                    for (int l = 0; l < prepackCandidates.size(); l++)
                    {

                        PrePackItem thisItem = (PrePackItem) prepackCandidates.elementAt(l);

                        ItemsVector theStyles = prePacks.getItemById(thisItem.getPrePackID());

                        for (int m = 0; m < groups.size(); m++) {
                            // Scores against all short lines of the group together, not one store
                            // at a time.
                            int levelCentsOff = groups.percentageOf(theStyles, curvedGrade, maxNotMin);

                            // record the pre-pack with the best fit so far
                            if (levelCentsOff > (int) (breakPrepackPercent * 100.0)) {
                                breakFound = true;
                                if (levelCentsOff > centsOff) {
                                    centsOff = levelCentsOff;
                                    maxLevel = thisItem.getUnitsPerPack();
                                    prepackId = thisItem.getPrePackID();
                                }
                            }
                        }
                    }

                    if (breakFound) {
                        // add the prepack to the list to be broken
                        itemAllocations.addOrMerge(new PrePack(prepackId, maxLevel));

                        // subtract the broken quantity from the pre-pack candidates
                        prepackCandidates.decrementPrePack(prepackId, maxLevel);

                        // The pack's item lines, scaled with its unit count, become the sources
                        // for the unit-by-unit allocation below.
                        ItemsVector prepackGroup = prePacks.getItemById(prepackId);
                        prepackGroup.applyLevel(maxLevel);

                        // allocate the items of the broken pre-pack to the stores that are short
                        boolean allocDone;
                        // Same single-unit allocation as in distributeStockGroups, with the broken
                        // pre-pack's lines as sources; it runs until no pair gives a positive
                        // allocation.
                        do {
                            allocDone = true;
                            int bestCandidate = 0;
                            int bestToStore = 0;
                            int bestFromStore = 0;
                            int bestItemId = 0;

                            for (int thisCandidate = 0; thisCandidate < prepackGroup.size(); thisCandidate++) {
                                ItemLine thisItemLine = (ItemLine) prepackGroup.elementAt(thisCandidate);

                                for (int i = 0; i < groups.size(); i++) {
                                    int candidate = ((ItemLine) groups.elementAt(i)).computeAllocation(thisItemLine);

                                    // we found a candidate
                                    if (candidate > 0) {
                                        allocDone = false;

                                        if (candidate > bestCandidate) {
                                            bestCandidate = candidate;
                                            bestFromStore = ((ItemLine) groups.elementAt(i)).getStoreNum();
                                            bestToStore = thisItemLine.getStoreNum();
                                            bestItemId = thisItemLine.getItemsId();
                                        }
                                    }
                                }
                            }

                            if (!allocDone) {
                                prepackAllocations.mergeItem(new TransferLine(bestItemId, bestFromStore, bestToStore, 1));

                                prepackGroup.flagItem(bestItemId, bestToStore);

                                groups.unflagItem(bestItemId, bestFromStore);
                            }
                        } while (!allocDone);
                    }
                } while (breakFound);
            }

            breakDone = true;
        }
    }

    /**
     * Opens a plain OutSlipForm2 for the item transfers on the transaction connection; on failure
     * outSlipCounter keeps its previous value, null on first use, and distribute stops.
     */
    void showOutSlipCount() {
        try {
            outSlipCounter = new OutSlipForm2(transConnection, mode, helpBroker,
                    licensedAction,
                    stationNumber, Color.yellow, (Permissions) securityContext.clone(), LABundle.getLAString(463), false);
        } catch (Exception e) {
            LatteOut.println("Exception opening DoCount..");
            return;
        }

        // Editing is turned off before the form is loaded; distribute then fills it through open,
        // addItem and doOutSlip.
        outSlipCounter.setEditingState(false);

        outSlipCounter.refreshRoot();

    }

    /**
     * Out-slip variant of the item transfer form: a ProposedSlips form, which distribute also
     * gives the source store of each slip.
     */
    void showOutSlipView() {
        try {
            outSlipCounter = new com.teldelix.trans.OutSlips.m.ProposedSlips(transConnection, mode, helpBroker,
                    licensedAction,
                    stationNumber, Color.yellow, (Permissions) securityContext.clone());
        } catch (Exception e) {
            LatteOut.println("Exception opening DoCount..");
            return;
        }

        outSlipCounter.setEditingState(false);

        outSlipCounter.refreshRoot();

    }

    /**
     * Opens a plain OutSlipForm2 for the pre-pack transfers, with its own title and a true final
     * flag.
     */
    void showProposedSlipCount() {
        try {
            proposedSlipForm = new OutSlipForm2(transConnection, mode, helpBroker,
                    licensedAction,
                    stationNumber, Color.yellow, (Permissions) securityContext.clone(), LABundle.getLAString(464), true);
        } catch (Exception e) {
            LatteOut.println("Exception opening DoCount..");
            return;
        }

        proposedSlipForm.setEditingState(false);

        proposedSlipForm.refreshRoot();
    }

    /**
     * Out-slip variant of the pre-pack transfer form, used when useOutSlip is set.
     */
    void showProposedSlipView() {
        try {
            proposedSlipForm = new com.teldelix.trans.OutSlips.m.ProposedSlips(transConnection, mode, helpBroker, licensedAction,
                    stationNumber, Color.yellow, (Permissions) securityContext.clone());
        } catch (Exception e) {
            LatteOut.println("Exception opening DoCount..");
            return;
        }

        proposedSlipForm.setEditingState(false);

        proposedSlipForm.refreshRoot();


    }

    /**
     * Opens the pre-pack break transaction form that receives the adjustment lines; on failure
     * adjustsPanel stays as it was and distribute stops.
     */
    void showAdjusts() {
        try {
            adjustsPanel = new PrepackBreakTransaction(transConnection, mode, helpBroker,
                    licensedAction,
                    stationNumber, Color.yellow, (Permissions) securityContext.clone());
        } catch (Exception e) {
            LatteOut.println("Exception opening DoCount..");
            return;
        }

        adjustsPanel.setEditingState(false);

        adjustsPanel.refreshRoot();

    }

    /**
     * Must follow a successful showAdjusts; clearing the field lets a later show create a fresh
     * form.
     */
    void closeAdjusts() {
        adjustsPanel.closeForm();
        adjustsPanel = null;
    }

    /**
     * Must follow a successful show of the item slip form; the field is cleared afterwards.
     */
    void closeOutSlips() {
        outSlipCounter.closeForm();
        outSlipCounter = null;
    }

    /**
     * Must follow a successful show of the pre-pack slip form; the field is cleared afterwards.
     */
    void closeProposedSlips() {
        proposedSlipForm.closeForm();
        proposedSlipForm = null;
    }

}
