package com.teldelix.procs;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.DatabaseUtils;
import com.qualavan.db.Link;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.dialog.Configuration;
import com.qualavan.preview.PrintPreviewPanel;
import com.qualavan.query.QueryPanel2;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.DateRange;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageBox;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.salesstock.SalesStock;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;
import com.teldelix.config.StoreConfig;
import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemTransferVector;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.StockQueryBuilder;
import com.teldelix.tools.StoreQueryBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Batch process which reads stock rows and invoice detail rows for a
 * date range, ordered by style and store, passes each group to the
 * sales stock writer on a separate transaction connection, commits,
 * and then runs the styles sales/stock report.
 */
public class SalesStockReport extends Thread
{
  // The database connection.
  protected DatabaseConnection connection;
  // Separate connection used by the sales stock writer, committed at the end.
  protected DatabaseConnection transactionConnection;
  int mode = 0;
  HelpBroker helpBroker=null;
  LicensedAction settings = null;
  int stationId = 0;
  Permissions security = null;
  int rowCount = 0;
  int batchCount = 0;
  int batchSize = 100;
  private QueryPanel2 queryBuilder = null;
  private Condition extraCondition = null;
  private Condition unusedCondition = null;
  private Condition startDateCondition = null;
  private Condition endDateCondition = null;
  private Query storeQuery;
  private Query salesQuery;
  private Query stockQuery;
  private Query styleQuery;
  private ResultSet stockResults = null;
  private ResultSet salesResults = null;
  private int lastStoreId = 0;
  private int lastItemId = 0;
  Table invDetTable = null;
  Table invoicesTable = null;
  Table stockTable = null;
  Table itemsTable = null;
  Table storesTable = null;
  private DateRange dateRange = null;
  private Date startDate = null;
  private Date endDate = null;
  private JComponent progressComponent = null;
  final latteJFrame progressFrame = new latteJFrame(LABundle.getLAString(500));
  JLabel progressLabel = new JLabel();
  /**
   * False when running in mode 0 or 2.
   */
  boolean forSales = true;
  /**
   * The sales stock writer, created on the first flush.
   */
  SalesStock stockWriter = null;
  StationConfig stationConfig = null;
  static boolean stylesLoaded = false;
  static String reportStyles = "";
  static int maxLength = 40;
  ItemTransferVector tracker = null;
  private boolean firstRow = true;
  private boolean rowsPending = false;
  private boolean cancelled = false;
  private int saleId = 0;
  private int storeNumber = 0;
  private int styleId = 0;
  private int itemNumber = 0;
  private boolean hasMore = true;
  ItemsVector rowBuffer = null;
  private boolean ready = true;
  private boolean groupOpen = false;
  private int stockId = 0;
  private int stockStore = 0;
  private int stockQty = 0;
  private int stockStyleId = 0;
  private int detailItem = 0;
  private int stockItem = 0;
  private int detailQty = 0;
  private boolean hasStock = true;
  private boolean firstStockRead = true;
  /**
   * Create the StyleSalesStock batch object.
   *
   * @param db DatabaseConnection The database connection.
   * @param mode int The running mode.
   * @param helpBroker HelpBroker The javax help object.
   * @param settings LicensedAction The permission settings.
   * @param stationId int The Id of the current Station.
   */
  public SalesStockReport (DatabaseConnection db, int mode
    , HelpBroker helpBroker, LicensedAction settings, int stationId)
  {
    connection = db;
    this.mode = mode;
    this.stationId = stationId;
    this.settings = settings;
    this.helpBroker=helpBroker;
    progressComponent = progressComponent;
    if (mode == 0
     || mode == 2)
    {
      forSales = false;
    }
  }
  /**
   * Main flow of execution to produce the report.
   */
  public void buildReport()
  {
    /*** Step 1 - Main Flow ***/

    // Load the report name only once.
    if (stylesLoaded == false)
    {
      stationConfig = new StationConfig(connection);
      stationConfig.load();
      reportStyles = stationConfig.getString(
        "processreports.stylessalesstock");
      stylesLoaded = true;
      stationConfig = null;
    }
    // Grant all permissions.
    security = new Permissions();
    security.grantAll();
    // New Query object for stock.
    queryBuilder = new QueryPanel2();
    try
    {
      queryBuilder.connect(connection);
    }
    catch (Exception x)
    {
      LatteOut.println("Exception x = " + x);
    }
    queryBuilder.setLinkEnabled(true);
    salesQuery = queryBuilder.getQuery();
    // New Query object for invoice details.
    queryBuilder = new QueryPanel2();
    try
    {
      queryBuilder.connect(connection);
    }
    catch (Exception x)
    {
      LatteOut.println("Exception x = " + x);
    }
    queryBuilder.setLinkEnabled(true);
    stockQuery = queryBuilder.getQuery();

    /*** Step 2 - Set Parameters ***/

    // Dates Only (To and From)
    Vector vector = new Vector();
    vector.addElement(new Parameter("Dates", LABundle.getLAString(501)
      , 9, null));
    ParameterPanel2 parameterPanel = new ParameterPanel2(vector);
    if (new com.qualavan.component.MessageDialog(null, parameterPanel
      , LABundle.getLAString(502), 0, -1).getResult() != 0)
    {
      return;
    }
    parameterPanel.commitValues();
    dateRange = (DateRange)((Parameter)vector.elementAt(0)).getValue(0);
    startDate = dateRange.getStartDate();
    endDate = dateRange.getEndDate();

    /*** Step 3 - Obtain Query Parameters ***/

    // Load the Store Settings.
    Configuration config = new StoreConfig();
    config.load();
    Object storeNumberValue = config.getEntry("stores.store");
    storeNumberValue = null;
    Object component = null;
    StockQueryBuilder storeQueryBuilder = new StockQueryBuilder
      (connection, mode, helpBroker, settings, stationId
      , false, true, LABundle.getLAString(397));
    storeQuery = storeQueryBuilder.buildQuery();
    if (storeQuery == null)
    {
      // Cancelled out of initial query builder.
      return;
    }

    /*** Step 4 - Stock query ***/

    if (storeQueryBuilder.hasConditions() == true)
    {
      salesQuery.addQuery(storeQuery);
    }

    storesTable = new Table("STORES");
    Column storesIdColumn = new Column("STORES_ID");
    storesIdColumn.setTable(storesTable);

    stockTable = new Table("STOCK");
    salesQuery.addTable(stockTable);

    // Items table is needed for style Id.
    itemsTable = new Table("ITEMS");
    salesQuery.addTable(itemsTable);
    Column itemsIdColumn = null;
    // itemsId.
    itemsIdColumn = new Column("ITEMS_ID");
    itemsIdColumn.setTable(stockTable);
    salesQuery.addColumn(itemsIdColumn);
    // storesId
    Column storeIdColumn = new Column("STORES_ID");
    storeIdColumn.setTable(stockTable);
    salesQuery.addColumn(storeIdColumn);
    // qty
    Column qtyColumn = new Column("QTY");
    qtyColumn.setTable(stockTable);
    salesQuery.addColumn(qtyColumn);
    // stylesId
    Column stylesIdColumn = new Column("STYLES_ID");
    stylesIdColumn.setTable(itemsTable);
    salesQuery.addColumn(stylesIdColumn);

    // Skip rows whose item Id is zero.
    Condition extraCondition = new Condition(itemsIdColumn);
    extraCondition.setOperator("!=");
    extraCondition.setExpression("0");
    // Add the condition.
    salesQuery.addCondition(extraCondition);

    /*** Step 5 - Style condition ***/

    Object component2 = null;
    progressLabel.setText("   " + LABundle.getLAString(99));
    progressFrame.setVisible(true);
    StoreQueryBuilder styleQueryBuilder = new StoreQueryBuilder
      (connection, mode, helpBroker, settings, stationId, LABundle.getLAString(503));
    progressFrame.setVisible(false);
    styleQuery = styleQueryBuilder.buildQuery();
    progressFrame.setVisible(true);
    if (styleQuery == null)
    {
      // Cancelled out of initial query builder.
      return;
    }
    salesQuery.addQuery(styleQuery);

    // Link stock table store field to the stores table.
    Link storesLink = new Link(storeIdColumn, storesIdColumn);
    storesLink.setOperator("=");
    salesQuery.addLink(storesLink);
    // Link stock table items_Id field to the items table.
    Column itemsKeyColumn = new Column("ITEMS_ID");
    itemsKeyColumn.setTable(itemsTable);
    Link itemLink = new Link(itemsIdColumn, itemsKeyColumn);
    itemLink.setOperator("=");
    salesQuery.addLink(itemLink);

    // Order by styles and store (ordered to determine group break).
    salesQuery.addOrder(stylesIdColumn);
    salesQuery.addOrder(storeIdColumn);
    progressLabel.setText("   " + LABundle.getLAString(504));
    try
    {
      stockResults = DatabaseUtils.executeQuery2(connection.getConnection(), salesQuery);
    }
    catch (SQLException xq)
    {
      LatteOut.println("available sqle = " + xq);
      xq.printStackTrace();
    }

    /*** Step 6 - Invoice detail query ***/

    invDetTable = new Table("INVDET");
    stockQuery.addTable(invDetTable);
    // Add the invoices table to the model.
    invoicesTable = new Table("INVOICES");
    stockQuery.addTable(invoicesTable);
    // Add the items table to the model.
    itemsTable = new Table("ITEMS");
    stockQuery.addTable(itemsTable);
    // Link invdet with invoices.
    Column invdetinvoicesIdColumn = new Column("INVOICES_ID");
      invdetinvoicesIdColumn.setTable(invDetTable);
    Column invoicesIdColumn = new Column("INVOICES_ID");
      invoicesIdColumn.setTable(invoicesTable);
    Column invdetItemsIdColumn = new Column("ITEMS_ID");
      invdetItemsIdColumn.setTable(invDetTable);
    // itemsId.
    stockQuery.addColumn(invdetItemsIdColumn);
    // storesId
    Column invDetStoreIdColumn = new Column("STORES_ID");
    invDetStoreIdColumn.setTable(invDetTable);
    stockQuery.addColumn(invDetStoreIdColumn);
    // qty
    Column invoiceQtyColumn = new Column("QUANTITY");
    invoiceQtyColumn.setTable(invDetTable);
    invoiceQtyColumn.setTotal(1);
    stockQuery.addColumn(invoiceQtyColumn);
    // stylesId
    stockQuery.addColumn(stylesIdColumn);

    // Add the store condition created previously by the user.
    if (storeQueryBuilder.hasConditions() == true)
    {
      stockQuery.addQuery(storeQuery);
    }
    // Add style condition.
    stockQuery.addQuery(styleQuery);
    // Date range.
    Column invoiceDateColumn = new Column("INVDATE");
    invoiceDateColumn.setTable(invoicesTable);
    startDateCondition = new Condition(invoiceDateColumn);
    startDateCondition.setOperator(">=");
    startDateCondition.setExpression(connection.toSqlLiteral(startDate));
    stockQuery.addCondition(startDateCondition);

    endDateCondition = new Condition(invoiceDateColumn);
    endDateCondition.setOperator("<=");
    endDateCondition.setExpression(connection.toSqlLiteral(endDate));
    stockQuery.addCondition(endDateCondition);

    // Join details to invoices
    Link link = new Link(invdetinvoicesIdColumn, invoicesIdColumn);
    link.setOperator("=");
    stockQuery.addLink(link);
    // Join invoice details to Stores.
    Link storelink = new Link(invDetStoreIdColumn, storesIdColumn);
    storelink.setOperator("=");
    stockQuery.addLink(storelink);
    // Join invoice details to Items.
    Link itemslink = new Link(invdetItemsIdColumn, itemsKeyColumn);
    itemslink.setOperator("=");
    stockQuery.addLink(itemslink);

    // Order by styles and store (ordered to determine group break).
    stockQuery.addOrder(stylesIdColumn);
    stockQuery.addOrder(invDetStoreIdColumn);
    progressLabel.setText("   " + LABundle.getLAString(505));
    try
    {
      salesResults = DatabaseUtils.executeQuery2(connection.getConnection(), stockQuery);
    }
    catch (SQLException x)
    {
      LatteOut.println("in sqle = " + x);
      x.printStackTrace();
    }
    int unusedCount3 = 0;
    int unusedCount4 = 0;
    int unusedCount5 = 0;
    int unusedCount6 = 0;
    int unusedCount7 = 0;
    int unusedCount = 0;
    int unusedCount2 = 0;
    tracker = new ItemTransferVector();
    loadSalesRows();

    // Walk both cursors group by group until no more invoice rows.
    do
    {
      rowCount++;
      if (rowCount == batchSize)
      {
        // Reset counter.
        batchCount += batchSize;
        rowCount = 0;
        // Run the Garbage Collector.
        System.gc();
      }
      loadStockRows();
      flushRows();
      loadSalesRows();
    } while ((rowBuffer != null) && (rowBuffer.size() != 0));
    commit();
    progressLabel.setText("   " + LABundle.getLAString(506));
    progressFrame.setVisible(true);

    /*** Step 7 - Run the report ***/

    Report report = null;
    try
    {
      report = Report.load(reportStyles);
    }
    catch (Exception x)
    {
      // No report is shown if it can't be loaded.
    }
    if (report != null)
    {
      report.getQuery().setDatabase(connection);
      ReportPageable pageable = new ReportPageable(report);
      PrintPreviewPanel printer = new PrintPreviewPanel();
      printer.setPageable(pageable);
      progressFrame.setVisible(false);
      if (printer.getPageCount() > 0)
      {
        printer.showInFrame(LABundle.getLAString(507)
          , new Rectangle(0, 0, 600, 500));
      }
      else
      {
        new MessageBox(LABundle.getLAString(508)).show();
      }
    }
    component = null;
    component2 = null;
    report = null;
  }
  /**
   * Shows the progress frame, opens the connections and builds the report.
   */
  @Override
  public void run()
  {
    progressFrame.addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowClosing(WindowEvent e)
      {
      }
    });

    // Platform dependent font problem.
    String currentDefault = Locale.getDefault().toString();
    if (currentDefault.equals("ja_JP") == true)
    {
      progressLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14 ));
    }
    else
    {
      progressLabel.setFont(new Font("Dialog", Font.BOLD, 14 ));
    }

    progressLabel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    progressFrame.getContentPane().setLayout(new BorderLayout());
    progressFrame.getContentPane().add(progressLabel, BorderLayout.CENTER);
    progressFrame.setSize(500,60);
    progressFrame.setLocation(new Point(150, 380));
    progressFrame.setVisible(true);
    try
    {
      connection = connection.openSeparateConnection("SWSRT db");
    }
    catch (Exception x)
    {
      LatteOut.println("8 Exception x = " + x);
      progressFrame.dispose();
      return;
    }
    // Openup a separate connection.
    try
    {
      transactionConnection = connection.openSeparateConnection("SWSRT dbTrans");
      transactionConnection.setAutoCommit(false);
    }
    catch (Exception x)
    {
    }

    buildReport();
    progressFrame.dispose();
    if (connection != null)
    {
      connection.freeConnection2();
      connection = null;
    }
    if (transactionConnection != null)
    {
      transactionConnection.freeConnection2();
      transactionConnection = null;
    }
  }
  /**
   * Reads invoice detail rows into the buffer until the store/style group
   * changes or there are no more rows to read.
   */
  private void loadSalesRows()
  {
    int done = 0;
    rowsPending = false;
    // Start with an empty buffer for the next group.
    rowBuffer = new ItemsVector();
    while (done == 0)
    {
      // The row read ahead by the previous call starts the new group.
      if ((firstRow == false) && (hasMore == true))
      {
        rowBuffer.add(new ItemLine(saleId, storeNumber, itemNumber
          , 0, styleId, 0));
        lastStoreId = itemNumber;
        lastItemId = storeNumber;
      }
      try
      {
        while (hasMore == true)
        {
          hasMore = salesResults.next();
          if (hasMore == false)
          {
            done = 1;
            break;
          }
          else
          {
            hasMore = true;
          }
          saleId = new Integer(salesResults.getObject(1).toString()).intValue();
          storeNumber = new Integer(salesResults.getObject(2).toString()).intValue();
          styleId = new Integer(salesResults.getObject(3).toString()).intValue();
          itemNumber = new Integer(salesResults.getObject(4).toString()).intValue();
          if (firstRow == true)
          {
            rowBuffer.add(new ItemLine(saleId, storeNumber, itemNumber
              , 0, styleId, 0));
            lastStoreId = itemNumber;
            lastItemId = storeNumber;
            firstRow = false;
          }
          else
          {
            // Stop on a group change.
            if ((itemNumber != lastStoreId)
             || (storeNumber != lastItemId))
            {
              done = 1;
              break;
            }
            else
            {
              // Same group, add to the buffer.
              rowBuffer.add(new ItemLine(saleId, storeNumber, itemNumber
                , 0, styleId, 0));
            }
          }
        }
        done = 1;
      }
      catch (Exception xx)
      {
    	  LatteOut.println("x = " + xx);
    	  xx.printStackTrace();
    	  done = 1;
      }
    }
  }
  /**
   * Reads stock rows up to the current group and merges the matching
   * ones into the buffer.
   */
  private void loadStockRows()
  {
    String lastStyleId = null;
    boolean done = false;
    groupOpen = false;
    int innerRow = 0;
    while (done == false)
    {
      // The row read ahead by the previous call is merged only if it
      // belongs to the current group; past it, it is kept for a later call.
      if (firstStockRead == false)
      {
        if ((stockItem == lastStoreId)
          && (stockStore == lastItemId))
        {
          rowBuffer.mergeItem(new ItemLine(stockId, stockStore, stockItem
            , stockQty, 0, 0));
        }
        else if ((stockItem > lastStoreId)
          || ((stockItem == lastStoreId) && (stockStore > lastItemId)))
        {
          return;
        }
      }
      else
      {
        firstStockRead = false;
      }
      try
      {
        while (hasStock == true)
        {
          hasStock = stockResults.next();
          if (hasStock == false)
          {
            done = true;
            break;
          }
          else
          {
            hasStock = true;
          }
          stockId = new Integer(stockResults.getObject(1).toString()).intValue();
          stockStore = new Integer(stockResults.getObject(2).toString()).intValue();
          stockQty = new Integer(stockResults.getObject(3).toString()).intValue();
          stockItem = new Integer(stockResults.getObject(4).toString()).intValue();
          // Past the current group, keep the row for the next call.
          if (stockItem > lastStoreId)
          {
            done = true;
            break;
          }
          if ((stockItem == lastStoreId) && (stockStore > lastItemId))
          {
            done = true;
            break;
          }
          if ((stockItem == lastStoreId)
            && (stockStore == lastItemId))
          {
            rowBuffer.mergeItem(new ItemLine(stockId, stockStore, stockItem
              , stockQty, 0, 0));
          }
        }
        done = true;
      }
      catch (Exception xx)
      {
    	  LatteOut.println("x = " + xx);
    	  xx.printStackTrace();
    	  done = true;
      }
    }
  }
  /**
   * Writes the buffered rows to the sales stock writer.
   */
  private void flushRows()
  {
    if (stockWriter == null)
    {
      // Create the writer the first time only.
      openWriter();
    }
    for (int i = 0; i < rowBuffer.size(); i++)
    {
      ItemLine row = (ItemLine)rowBuffer.elementAt(i);
      stockWriter.setStock(row.getItemsId(), row.getStoreNum(), row.getInfoQty());
    }
    rowBuffer = null;
  }
  /**
   * Open the sales stock writer on the transaction connection.
   */
  void openWriter()
  {
    try
    {
      stockWriter = new SalesStock(transactionConnection, mode, helpBroker
        , settings, stationId, Color.yellow);
    }
    catch(Exception x)
    {
      LatteOut.println("Exception opening stock..");
    }
    stockWriter.setEditingState(false);
    stockWriter.open();
    stockWriter.clearSalesStock();
  }
  /**
   * Commit all changes to database.
   */
  void commit()
  {
    try
    {
      transactionConnection.commit();
    }
    catch (Exception x)
    {
      LatteOut.println("Sales Stock commit new record Exception x = " + x);
    }
  }
}
