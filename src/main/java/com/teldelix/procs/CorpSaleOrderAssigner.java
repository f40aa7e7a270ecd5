/*
 * Runs on its own thread and assigns stock held in stores to outstanding corporate sale order
 * lines. It shows a progress window, opens two separate database connections, asks the user for
 * options and then reads up to three sorted result sets: positive stock per store, outstanding
 * corporate order lines, and optionally outstanding store order lines from a chosen date. It walks
 * these sets in step, one style-and-colour group at a time, and each reader keeps its last row in
 * fields between calls. Inside a group it hands out stock one unit at a time and records each unit
 * in a transfer grid. Each non-empty grid cell then becomes a new sale order, built from its
 * corporate order with payments scaled by the ratio of totals, and saved through a form on the
 * connection that has auto-commit turned off.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.DatabaseUtils;
import com.qualavan.db.Link;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.query.QueryPanel2;
import com.qualavan.security.Permissions;
import com.qualavan.util.DateRange;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.latteJFrame;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;
import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemTransferVector;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PayObjectList;
import com.teldelix.tools.StoreQueryBuilder;
import com.teldelix.tools.TransferLine;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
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
 * Assigns available stock to outstanding corporate sale order lines and
 * saves a sale order for every store and corporate order that receives items.
 */
public class CorpSaleOrderAssigner extends Thread 
{
  /**
   * run() replaces connection with a separate connection; the document forms use
   * transactionConnection, which has auto-commit turned off.
   */
  protected DatabaseConnection connection = null,
                               transactionConnection = null;
  int                          stationNumber = 0;
  HelpBroker                   helpBroker = null;
  LicensedAction               userConfig = null;
  int                          caseMode = 0;
  Permissions                  securityContext = null;
  /**
   * recordCount counts order groups up to batchSize; batchOffset adds up the completed batches and
   * is shown in the status text.
   */
  int                          recordCount = 0,
                               batchOffset = 0;
  int                          batchSize = 100;
  private QueryPanel2          queryBuilder = null,
                               auxQueryBuilder = null;
  private Condition            dateCondition = null,
                               quantityCondition = null,
                               storeCondition = null;
  private Query                mainQuery,
                               assignedQuery;
  private ResultSet            stockResultSet = null,
                               orderLineResultSet = null,
                               storeResultSet = null;
  /**
   * Hold the STYLES_ID and COLORS_ID of the order group that readOrderRows last returned; the
   * stock and store readers compare their rows against this pair.
   */
  private int                  lastStyleId = 0,
                               lastColorId = 0;
  Table                        auxTable = null,
                               itemsTable = null,
                               stockTable = null,
                               storesTable = null;
  private JComponent           progressComponent = null;
  /**
   * Progress window shown while the run lasts; statusLabel in its centre reports the current step.
   */
  final latteJFrame            progressFrame = new latteJFrame(LABundle.getLAString(483));
  JLabel                       statusLabel = new JLabel();
  boolean                      pendingFlag = true;
  /**
   * countDocument receives each new order's rows and is saved; saleOrderDocument loads the
   * corporate order named by a grid cell.
   */
  com.teldelix.trans.SaleOrder.m.SaleOrderForm              countDocument = null;
  com.teldelix.docs.SaleOrder.m.SaleOrderForm               saleOrderDocument = null;
  StationConfig                stationConfig = null;
  /**
   * These flags are static, so each config is loaded at most once for all instances of this class.
   */
  static boolean               stationConfigLoaded = false;
  static int                   batchLimit = 40;
  GeneralConfig                generalConfig = null;
  static boolean               generalConfigLoaded = false;
  static boolean               defaultFlag = true;
  boolean                      printSlips = false,
                               excludeFlag = true;
  /**
   * Starts at the epoch and is offered as the default of the Date parameter; store order lines
   * come from orders dated on or after it.
   */
  Date                         date = new Date(0);
  /**
   * stockGrid collects one TransferLine per assigned unit; currentCell holds the items of the grid
   * cell being turned into an order.
   */
  ItemTransferVector           stockGrid = null,
                               currentCell = null;
  com.teldelix.tools.DetailList cellSummary = null;
  private DateRange            dateRange = null;
  private Date                 startDate = null,
                               endDate = null;
  private boolean              useDateRange = true;
  String                       firstOrderNumber = "",
                               lastOrderNumber = "";
  private boolean              firstPassAll = true,
                               firstRow = true,
                               overflowFlag = false;
  /**
   * Fields of the last corporate order row read: item id, corporate order id, QUANTITY, then
   * rowStyleId holds BOUGHT, rowColorId holds STYLES_ID and rowSizeId holds COLORS_ID, following
   * the query's column order.
   */
  private int                  rowItemId = 0,
                               rowOrderId = 0,
                               rowStyleId = 0,
                               rowQuantity = 0,
                               rowColorId = 0,
                               rowSizeId = 0;
  /**
   * Turns false once the order line result set runs out, after which readOrderRows returns empty
   * vectors.
   */
  private boolean              hasNextRow = true;
  ItemsVector                  currentLines = null;
  private boolean              stockDone = false;
  private boolean              hasNewItems = false;
  /**
   * Read-ahead stock row: item id, STOCK.STORES_ID (kept in stockOrderId), QTY, STYLES_ID and
   * COLORS_ID; stockQuantityLimit is never assigned in this class, so it stays 0.
   */
  private int                  stockItemId = 0,
                               stockOrderId = 0,
                               stockQuantity = 0,
                               tryCount = 0,
                               stockQuantityLimit = 0,
                               stockStyleId = 0,
                               stockColorId = 0;
  private boolean              hasStockRows = true;
  private boolean              firstStockRow = true;
  private boolean              storeDone = false,
                               hasStoreItems = false;
  /**
   * Read-ahead store order row: item id, store id, outstanding quantity, STYLES_ID and COLORS_ID;
   * storeQuantityLimit also stays 0.
   */
  private int                  storeItemId = 0,
                               storeOrderId = 0,
                               storeQuantity = 0,
                               spareCounter = 0,
                               storeQuantityLimit = 0,
                               storeStyleId = 0,
                               storeColorId = 0;
  private boolean              hasStoreRows = true;
  private boolean              firstStoreRow = true;

  /**
   * Uses the date-range form of the dialog.
   */
  public CorpSaleOrderAssigner(DatabaseConnection dbc, int snum, HelpBroker hb, LicensedAction butts, int caseMode)
  {
    this(dbc, snum, hb, butts, caseMode, true);
  }

  /**
   * useDates chooses between a date range and a first/last corporate order number range as the
   * filter for order lines.
   */
  public CorpSaleOrderAssigner(DatabaseConnection dbc, int snum, HelpBroker hb, LicensedAction butts, int caseMode, boolean useDates)
  {
    connection = dbc;
    stationNumber = snum;
    this.caseMode = caseMode;
    this.userConfig = butts;
    helpBroker = hb;
    useDateRange = useDates;
  }

  // Only plain numbers are put into the SQL text
  private static String toSqlNumber(String value)
  {
    // Accepts an optional minus sign, digits and an optional decimal part after trimming, so " 120
    // " gives "120" and "12a" gives NULL; a comparison with NULL is never true in SQL, so that
    // bound matches no rows.
    if(value != null && value.trim().matches("-?\\d+(\\.\\d+)?"))
      return value.trim();
    return "NULL";
  }

  /**
   * Runs the whole assignment: gathers options, builds and runs the three queries, groups and
   * assigns stock, then writes the orders; run() must open the connections first.
   */
  public void runAssignment()
  {
    securityContext = new Permissions();
    securityContext.grantAll();

    if(!generalConfigLoaded)
    {
      generalConfig = new GeneralConfig();
      generalConfig.load();
      generalConfigLoaded = true;
      generalConfig = null;
    }
    if(!stationConfigLoaded)
    {
      stationConfig = new StationConfig(connection);
      stationConfig.load();
      stationConfigLoaded = true;
      stationConfig = null;
    }
   // The order of addElement matters, because the values are read back below by index 0 to 4.
   Vector parameters = new Vector();
    parameters.addElement(new Parameter("Printslips", LABundle.getLAString(484), 10, new Boolean(false)));
    parameters.addElement(new Parameter("exclude", LABundle.getLAString(509), 10, new Boolean(true)));
    parameters.addElement(new Parameter("Date", LABundle.getLAString(510), 6, date));
    if(useDateRange)
      parameters.addElement(new Parameter("Dates", LABundle.getLAString(485), 9, null));
    else
    {
      parameters.addElement(new Parameter("First", LABundle.getLAString(486), 2, null));
      parameters.addElement(new Parameter("Last", LABundle.getLAString(487), 2, null));
    }
    final ParameterPanel2 parameterPanel = new ParameterPanel2(parameters);
    MessageDialog parameterDialog = new MessageDialog(null, parameterPanel, LABundle.getLAString(488), 0, -1);
    // Any dialog result other than 0 ends the run before a query is made; run()'s finally block
    // still frees the connections.
    if(parameterDialog.getResult() != 0)
      return;
    // Values must be committed from the panel before the Parameter objects are read.
    parameterPanel.commitValues();

    printSlips = ((Parameter) parameters.elementAt(0)).getBoolean(0);
    excludeFlag = ((Parameter) parameters.elementAt(1)).getBoolean(0);
    date = (Date) ((Parameter) parameters.elementAt(2)).getValue();
    if(useDateRange)
    {
      dateRange = (DateRange)((Parameter) parameters.elementAt(3)).getValue(0);
      startDate = dateRange.getStartDate();
      endDate = dateRange.getEndDate();
    }
    else
    {
      firstOrderNumber = ((Parameter) parameters.elementAt(3)).getString();
      lastOrderNumber = ((Parameter) parameters.elementAt(4)).getString();
    }

    // Create the query panel that builds the query
    queryBuilder = new QueryPanel2();
    // A failed connect is only logged, and the query is still taken from the panel.
    try
    {
      queryBuilder.connect(connection);
    }
    catch(Exception x)
    {
      LatteOut.println("Exception x = " + x);
    }

    mainQuery = queryBuilder.getQuery();
    queryBuilder.setLinkEnabled(true);

    // build the table and column objects for the stores and items that need to be in the query result set..
    storesTable = (new Table("STORES"));
      // STORES.STORES_ID is not added as a selected column; it only serves the link to STOCK
      // below.
      Column storesIdColumn = (new Column("STORES_ID"));
      storesIdColumn.setTable(storesTable);

    stockTable = (new Table("STOCK"));
    mainQuery.addTable(stockTable);
      itemsTable = (new Table("ITEMS"));
      mainQuery.addTable(itemsTable);

      // Selected columns are added in this order, which gives the indices 1 to 5 read in
      // assignStockRows: item, store, quantity, style, colour.
      Column itemsIdColumn = (new Column("ITEMS_ID"));
      itemsIdColumn.setTable(stockTable);
      mainQuery.addColumn(itemsIdColumn);

      Column stockStoresIdColumn = (new Column("STORES_ID"));
      stockStoresIdColumn.setTable(stockTable);
      mainQuery.addColumn(stockStoresIdColumn);

      Column qtyColumn = (new Column("QTY"));
      qtyColumn.setTable(stockTable);
      mainQuery.addColumn(qtyColumn);

      Column stylesIdColumn = (new Column("STYLES_ID"));
      stylesIdColumn.setTable(itemsTable);
      mainQuery.addColumn(stylesIdColumn);

      Column colorsIdColumn = (new Column("COLORS_ID"));
      colorsIdColumn.setTable(itemsTable);
      mainQuery.addColumn(colorsIdColumn);

    Object   metaStock = null;
    Object   metaRecord = null;

    statusLabel.setText("   " + LABundle.getLAString(99));
    progressFrame.setVisible(true);
    // The progress window is hidden while buildQuery runs, and a null query ends the run.
    StoreQueryBuilder sbuild = new StoreQueryBuilder(connection, stationNumber, helpBroker, userConfig, caseMode, LABundle.getLAString(489));
    progressFrame.setVisible(false);
    assignedQuery = sbuild.buildQuery();
    progressFrame.setVisible(true);
    if(assignedQuery == null)
      return;
    // Adds the store selection returned by the builder to the stock query.
    mainQuery.addQuery(assignedQuery);

    Link storesLink = new Link(stockStoresIdColumn, storesIdColumn);
    storesLink.setOperator("=");
    mainQuery.addLink(storesLink);

    //Add the quantity > 0 condition
    quantityCondition = new Condition(qtyColumn);
    quantityCondition.setOperator(">");
    quantityCondition.setExpression("0");
    mainQuery.addCondition(quantityCondition);

    // link the itemsId's
    Column itemsKeyColumn = (new Column("ITEMS_ID"));
    itemsKeyColumn.setTable(itemsTable);
    Link itemsLink = new Link(itemsIdColumn, itemsKeyColumn);
    itemsLink.setOperator("=");
    mainQuery.addLink(itemsLink);

    // Sorting by style, then colour, then store follows the same style-and-colour order as the
    // order line queries, which the step-by-step readers need.
    mainQuery.addOrder(stylesIdColumn);
    mainQuery.addOrder(colorsIdColumn);
    mainQuery.addOrder(stockStoresIdColumn);

    statusLabel.setText("   " + LABundle.getLAString(490));
    try
    {
      // On failure only a log line is written and stockResultSet stays null.
      stockResultSet = DatabaseUtils.executeQuery2(connection.getConnection(), mainQuery);
    }
    catch(SQLException sqle)
    {
      LatteOut.println("available sqle = " + sqle);
      sqle.printStackTrace();
    }

     statusLabel.setText("   " + LABundle.getLAString(491));
    // Columns come back as 1 item, 2 corporate order id, 3 QUANTITY, 4 BOUGHT, 5 STYLES_ID, 6
    // COLORS_ID; readOrderRows reads them by these indices.
    String orderSql = "SELECT ITEMS.ITEMS_ID, CSALEORDER.CSALEORDER_ID, CSORDET.QUANTITY, CSORDET.BOUGHT, ITEMS.STYLES_ID, ITEMS.COLORS_ID FROM CSORDET LEFT JOIN CSALEORDER ON (CSORDET.CSALEORDER_ID = CSALEORDER.CSALEORDER_ID) LEFT JOIN ITEMS ON (CSORDET.ITEMS_ID = ITEMS.ITEMS_ID) WHERE ";
    // Dates go in through the connection's literal conversion and order numbers through
    // toSqlNumber.
    if(useDateRange)
      orderSql = orderSql + "(CSALEORDER.SORDDATE BETWEEN " + connection.toSqlLiteral(startDate) + "AND " + connection.toSqlLiteral(endDate) + ")";
    else
      orderSql = orderSql + "(CSALEORDER.CSALEORDERNUM >= " + toSqlNumber(firstOrderNumber) + " AND CSALEORDER.CSALEORDERNUM <= " + toSqlNumber(lastOrderNumber) + ")";
    // Only lines that still have quantity left to supply are returned.
    orderSql = orderSql + "AND (CSORDET.QUANTITY > CSORDET.BOUGHT) ";
    orderSql = orderSql + "ORDER BY ITEMS.STYLES_ID ASC, ITEMS.COLORS_ID ASC, CSALEORDER.CSALEORDER_ID ASC, ITEMS.ITEMS_ID ASC";
    try
    {
      orderLineResultSet = connection.createStatement().executeQuery(orderSql);
    }
    catch(SQLException sqle)
    {
      LatteOut.println("sqle = " + sqle);
      sqle.printStackTrace();
    }

    // Store order lines are read only when the exclude option is set; assignStoreRows, the only
    // reader of storeResultSet, runs under the same flag.
    if(excludeFlag)
    {
     statusLabel.setText("   " + LABundle.getLAString(491));
      // Column 3 is the quantity still open on each store order line, and column 2 is the store of
      // its order.
      orderSql = "SELECT ITEMS.ITEMS_ID, SALEORDER.STORES_ID, (SORDET.QUANTITY - SORDET.BOUGHT), ITEMS.STYLES_ID, ITEMS.COLORS_ID FROM SORDET LEFT JOIN SALEORDER ON (SORDET.SALEORDER_ID = SALEORDER.SALEORDER_ID) LEFT JOIN ITEMS ON (SORDET.ITEMS_ID = ITEMS.ITEMS_ID) WHERE ";
      orderSql = orderSql + "(SALEORDER.SORDDATE >= " + connection.toSqlLiteral(date) + ") AND ";
      orderSql = orderSql + "(SORDET.QUANTITY > SORDET.BOUGHT) ";
      orderSql = orderSql + "ORDER BY ITEMS.STYLES_ID ASC, ITEMS.COLORS_ID ASC, SALEORDER.SALEORDER_ID ASC, ITEMS.ITEMS_ID ASC";
      try
      {
        storeResultSet = connection.createStatement().executeQuery(orderSql);
      }
      catch(SQLException sqle)
      {
        LatteOut.println("sqle = " + sqle);
        sqle.printStackTrace();
      }
    }

  // Ok, now try to work through the ordered lines..
    int stylePos = 0,
        styleId = 0,
        colorPos = 0;
    int oldColorId = 0,
        oldSizeId = 0;
    stockGrid = new ItemTransferVector();
    // Primes the first group; each pass assigns that group and reads the next, and an empty vector
    // ends the loop.
    readOrderRows();
    if(currentLines.size() > 0)
    {
      do
      {
        recordCount++;
        // With batchSize 100, the 100th group moves batchOffset from 0 to 100 and resets the
        // counter.
        if(recordCount == batchSize)
        {
          batchOffset += batchSize;
          recordCount = 0;
          System.gc();
        }
        assignStockRows();
        readOrderRows();
      } while(currentLines.size() > 0);
    }

    // Generate Documents....
    if(stockGrid.size() > 0)
    {
      // A new order is written only when at least one unit was assigned.
      statusLabel.setText("   " + LABundle.getLAString(492));
      openCountDocument();
      openSaleOrderDocument();
      String saleOrderNumber = "";
      int dimA = 0,
          dimB = 0,
          dimC = 0,
          dimD = 0,
          dimX = 0,
          dimY = 0,
          storeId = 0,
          sorderId = 0,
          localStyleId = 0,
          localColorId = 0;
      // The grid bounds are scanned fully, with x over the first key range and y over the second,
      // so cells without items are skipped inside.
      stockGrid.updateBounds();
      dimA = stockGrid.getMinSecond();
      dimB = stockGrid.getMaxSecond();
      dimC = stockGrid.getMinFirst();
      dimD = stockGrid.getMaxFirst();
      double saleTotal = 0.0,
             percentTotal = 0.0,
             newTotal = 0.0,
             percentValue = 0.0;
      String bumpf = "";
      PayObjectList payObjects = null;
      for(int x = dimC; x <= dimD; x++)
        for(int y = dimA; y <= dimB; y++)
        {
          // The second key y names the corporate order to load, and the first key x goes into the
          // new order's first two fields.
          currentCell = stockGrid.findItems(x, y);
          if(currentCell.size() > 0)
          {
            // Each cell starts a fresh row in the same count form, which is saved before the next
            // cell.
            countDocument.resetRow();
            countDocument.beginRow();

            saleOrderDocument.findSaleOrder(y);

            // Works on a clone of the list returned by buildPayObjects, and the scaling below is
            // applied to that clone.
            payObjects = (PayObjectList)saleOrderDocument.buildPayObjects().clone();
            saleTotal = saleOrderDocument.getSaleTotal();
            percentTotal = saleOrderDocument.getGlobalDiscPercent();

            // Copies reference, counts, price list and employee from the corporate order into the
            // new order.
            countDocument.setFieldOne(x);
            countDocument.setFieldTwo(x);
            countDocument.setCorpReference(saleOrderDocument.getSaleOrderNumber());
            countDocument.setSelectedItem(saleOrderDocument.getLineCount());
            countDocument.setSecondaryId(saleOrderDocument.getOtherCount());
            countDocument.setShippingId(saleOrderDocument.getPriceListId());
            countDocument.setFieldFour(saleOrderDocument.getEmployeeId());

            // Prefix the corporate order notes to the order text
            if(saleOrderDocument.getNotes() != null)
            {
              if(saleOrderDocument.getNotes().length() > 0)
                bumpf = saleOrderDocument.getNotes() + " : ";
              else
                bumpf = "";
            }
            else 
              bumpf = "";
            // The text is the notes and a separator when notes are non-empty, then a fixed label;
            // above 512 characters it is cut to its first 511.
            bumpf = bumpf + LABundle.getLAString(493);
            if(bumpf.length() > 512)
              bumpf = bumpf.substring(0, 511);
            countDocument.appendText(bumpf);

            // Turns the cell's transfer lines into detail rows for the new order.
            cellSummary = saleOrderDocument.buildItems(currentCell);
            countDocument.applyDetails(cellSummary);
            countDocument.refreshGrid();

            // The corporate order's global discount percent is applied before the gross total is
            // read.
            countDocument.setDiscountPercent2(percentTotal);
            countDocument.refreshGrid();
            newTotal = countDocument.getGrossTotal();
            percentValue = 0.0;
            // The ratio of new gross total to the corporate sale total scales the payments: a
            // total of 200 and a new gross of 50 give 0.25. If either total is 0, the ratio stays
            // 0.0.
            if( !((saleTotal == 0.0) || (newTotal == 0.0)) )
              percentValue = newTotal / saleTotal;
            payObjects.scaleAmounts(percentValue);
            payObjects.setPayTypeForAll(11);

            countDocument.loadPayments(payObjects);
            // Saves one order per cell, and printSlips comes from the first dialog option.
            countDocument.saveOrder(printSlips, false, false);
          }
        }
      // Both forms are closed only after every cell has been processed.
      closeCountDocument();
      closeSaleOrderDocument();
    }
  }

  /**
   * Thread body: sets up the progress window, opens the connections, runs the assignment and
   * releases everything in finally.
   */
  public void run()
  {
    progressFrame.addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) { }});

    // A different font name is chosen when the default locale is ja_JP, and Dialog is used
    // otherwise.
    if(Locale.getDefault().toString().equals("ja_JP"))
        statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
    else
        statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
    statusLabel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    progressFrame.getContentPane().setLayout(new BorderLayout());
    progressFrame.getContentPane().add(statusLabel, BorderLayout.CENTER);
    progressFrame.setSize(500, 60);
    progressFrame.setLocation(new Point(150, 380));
    progressFrame.setVisible(true);


    try
    {
      // If the separate connection cannot be opened, the window is disposed and no assignment
      // runs.
      connection = connection.openSeparateConnection("AssignCorpSO db");
    }
    catch(Exception x)
    {
      LatteOut.println("8 Exception x = " + x);
      progressFrame.dispose();
      return;
    }
    try
    {
      // A failure here is only logged, so the run goes on with transactionConnection left null,
      // and the document forms are given that connection.
      transactionConnection = connection.openSeparateConnection("AssignCorpSO dbtrans");
      transactionConnection.setAutoCommit(false);
    }
    catch(Exception x)
    {
      LatteOut.println("8a Exception x = " + x);
    }


    try
    {
      // The finally block disposes the window and frees both connections even when runAssignment
      // throws, for example the RuntimeException from opening a form.
      runAssignment();
    }
    finally
    {
      progressFrame.dispose();
      if(connection != null)
      {
        connection.freeConnection2();
        connection = null;
      }
      if(transactionConnection != null)
      {
        transactionConnection.freeConnection2();
        transactionConnection = null;
      }
    }
  }

  /**
   * Fills currentLines with the next group of corporate order lines that share a STYLES_ID and
   * COLORS_ID, and sets lastStyleId and lastColorId to that pair.
   */
  private void readOrderRows()
  {
    boolean noError = false;
    overflowFlag = false;
    currentLines = new ItemsVector();
    // Once the result set is exhausted the empty vector is returned, which stops runAssignment's
    // loop.
    if(!hasNextRow)
      return;
    
    while(!noError)
    {
      // After a group ended on a row of a new group, that row is still in the row fields and
      // becomes the first line of this group.
      if(!firstPassAll)   // Force replay of the last row..
      {
        currentLines.add(new ItemLine(rowItemId, rowOrderId, rowColorId, rowStyleId, rowQuantity, rowSizeId));
        // Compares column 4 (BOUGHT) with column 3 (QUANTITY) to mark that the group holds
        // quantity still open.
        if(rowStyleId < rowQuantity)
          overflowFlag = true;
        lastStyleId = rowColorId;
        lastColorId = rowSizeId;
      }
      try
      {
        while(hasNextRow)
        {
          hasNextRow = orderLineResultSet.next();
          if(!hasNextRow)
            break;
          // Each value goes through toString and Integer parsing, so a null or non-integer column
          // throws and lands in the catch below.
          rowItemId = new Integer((orderLineResultSet.getObject(1)).toString()).intValue();
          rowOrderId = new Integer((orderLineResultSet.getObject(2)).toString()).intValue();
          rowQuantity = new Integer((orderLineResultSet.getObject(3)).toString()).intValue();
          rowStyleId = new Integer((orderLineResultSet.getObject(4)).toString()).intValue();
          rowColorId = new Integer((orderLineResultSet.getObject(5)).toString()).intValue();
          rowSizeId = new Integer((orderLineResultSet.getObject(6)).toString()).intValue();
          // Only the very first row of the set starts a group here, and later groups start from
          // the replay or the branch below.
          if(firstRow)
          {
            currentLines.add(new ItemLine(rowItemId, rowOrderId, rowColorId, rowStyleId, rowQuantity, rowSizeId));
            if(rowStyleId < rowQuantity)
              overflowFlag = true;
            lastStyleId = rowColorId;
            lastColorId = rowSizeId;
            firstRow = false;
          }
          else
          {
            // A row with the same style and colour as the group joins it.
            if((rowColorId == lastStyleId) && (rowSizeId == lastColorId))
            {
              currentLines.add(new ItemLine(rowItemId, rowOrderId, rowColorId, rowStyleId, rowQuantity, rowSizeId));
              if(rowStyleId < rowQuantity)
                overflowFlag = true;
            }
            else
            {
              // The new row is kept in the row fields, and firstPassAll turns false so the next
              // call starts its group with that row.
              if(overflowFlag)   // Want to replay this row as part of next batch..
              {
                noError = true;
                firstPassAll = false;
                break;
              }
              else   // Nothing outstanding in the previous group, start a new one with this row
              {
                // Without an open quantity the current group is dropped, and this row starts a new
                // one that keeps reading.
                noError = true;
                currentLines = new ItemsVector();
                currentLines.add(new ItemLine(rowItemId, rowOrderId, rowColorId, rowStyleId, rowQuantity, rowSizeId));
                if(rowStyleId < rowQuantity)
                  overflowFlag = true;
                lastStyleId = rowColorId;
                lastColorId = rowSizeId;
              }
            }
          }
        }
        // When the group ended on an open quantity the flag is cleared; otherwise the group key is
        // reset to 0.
        if(overflowFlag)
          overflowFlag = false;
        else
        {
          lastStyleId = 0;
          lastColorId = 0;
        }
        // noError is set on every path, so the outer loop always runs once.
        noError = true;
      }
      catch(Exception x)
      {
        noError = true;
        LatteOut.println("Exception x = " + x);
        x.printStackTrace();
      }
    }
  }

  /**
   * Collects this group's stock rows into lines and assigns units from them to currentLines, one
   * unit at a time, storing each unit in stockGrid.
   */
  private void assignStockRows()
  {
    int offsetCounter = 0,
        iReadCount = 0;
    statusLabel.setText("   " + LABundle.getLAString(461) + " " + batchOffset);
    ItemsVector stockLines = new ItemsVector();
    Object [] buttons = null;
    Object metaStock = null;
    boolean go_on = false;
    hasNewItems = false;
    int irs = 0;
    int irStyle = 0;
    while(!go_on)     // Single pass
    {
      // A row held over from the previous call is compared to the current group first.
      if(!stockDone)
      {
        // If the held row is past the current group, that group gets no stock and the held row
        // waits for a later group.
        if(stockStyleId > lastStyleId)
          return;
        else if(stockStyleId == lastStyleId)
        {
          if(stockColorId > lastColorId)
            return;
          else if(stockColorId == lastColorId)   // Row read on the previous call belongs to this group
          {
            // The held row passed the quantity test before the break that kept it, because that
            // break sits inside the test.
            stockLines.add(new ItemLine(stockItemId, stockOrderId, stockStyleId, stockQuantity, stockQuantityLimit, stockColorId));
            hasNewItems = true;
            stockDone = true;
          }
        }
      }

      // Read the stock rows of this style and colour....
      try
      {
        while(hasStockRows)
        {
          // Reads stock rows until one past the current group is found, and rows of earlier groups
          // are passed over.
          hasStockRows = stockResultSet.next();
          if(!hasStockRows)
            break;
          stockItemId = new Integer((stockResultSet.getObject(1)).toString()).intValue();
          stockOrderId = new Integer((stockResultSet.getObject(2)).toString()).intValue();
          stockQuantity = new Integer((stockResultSet.getObject(3)).toString()).intValue();
          // Negative quantities count as 0, so they fail the test below.
          if(stockQuantity < 0)
            stockQuantity = 0;
          stockStyleId = new Integer((stockResultSet.getObject(4)).toString()).intValue();
          stockColorId = new Integer((stockResultSet.getObject(5)).toString()).intValue();
          // With the limit at 0 only rows with positive quantity are taken, and a zero row never
          // stops the reading.
          if(stockQuantity > stockQuantityLimit)  // Can approve this one
          {
            // The break leaves the row in the stock fields as the held row for a later call.
            if(stockStyleId > lastStyleId)
            {
              stockDone = false;
              break;
            }
            else if(stockStyleId == lastStyleId)
            {
              if(stockColorId > lastColorId)
              {
                stockDone = false;
                break;
              }
              else  if(stockColorId == lastColorId)
              {
                if(firstStockRow)
                {
                  firstStockRow = false;
                }
                stockLines.add(new ItemLine(stockItemId, stockOrderId, stockStyleId, stockQuantity, stockQuantityLimit, stockColorId));
                hasNewItems = true;
              }
            }
          }
        }
      }
      catch(Exception x)
      {
        LatteOut.println("x = " + x);
        x.printStackTrace();
      } 
      
      // Store order lines of the same group are handed to updateAllItems of the stock lines before
      // assignment.
      if(excludeFlag)
      {
        ItemsVector newStoreLines = assignStoreRows();
        if(newStoreLines != null)
          stockLines.updateAllItems(newStoreLines);
      }

     // When the stock lines add up to nothing, the assignment loop is skipped.
     if(stockLines.totalQuantity() <= 0)
        hasNewItems = false;
      
      if(hasNewItems)
      {
        int changes = 0,
            saveItem = 0,
            newStoreId = 0,
            oldStoreId = 0,
            ref_Id = 0;
        // Each pass scores every stock line against every order line with computeSlot and assigns
        // one unit to the highest positive score. Scores of 3 and 5 give the unit to the pair
        // scoring 5, and the loop stops once a full pass finds no positive score.
        do
        {
          changes = 0;
          int maxOrdered = 0;
          int maxStoreId = 0;
          int maxOldStoreId = 0;
          int maxItemId = 0;
          for(int x = 0; x < stockLines.size(); x++)
          {
            ItemLine stockCache = (ItemLine)stockLines.elementAt(x); 
            for(int y = 0; y < currentLines.size(); y++)
            {
              int orderedThisLine = (((ItemLine)currentLines.elementAt(y)).computeSlot(stockCache));
              if( orderedThisLine > 0)
              {
                changes = 1;
                // Strict comparison keeps the first pair found when scores tie.
                if(orderedThisLine > maxOrdered)
                {
                  maxOrdered = orderedThisLine;
                  maxOldStoreId = (((ItemLine)currentLines.elementAt(y)).getStoreId());
                  maxStoreId = stockCache.getStoreId();
                  maxItemId = stockCache.getItemId();
                }
              }
            }
          }
          if(changes == 1)
          {
            // Records one unit of the item moving between the order line's store id and the stock
            // line's store id.
            stockGrid.mergeItem(new TransferLine(maxItemId, maxOldStoreId, maxStoreId, 1));
            // Both vectors are updated after each unit, before the next scan.
            stockLines.flagItem(maxItemId, maxStoreId);
            currentLines.unflagItem(maxItemId, maxOldStoreId);
          }
        }
        while(changes == 1);
      }

      // The outer loop always runs a single time.
      go_on = true;
    }
  }
  
  /**
   * Reads the store order rows of the current group, with the same held-row scheme as the stock
   * reader, and returns them. The returned vector may be empty.
   */
  private ItemsVector assignStoreRows()
  {
    int offsetCounter = 0,
        iReadCount = 0;
    statusLabel.setText("   " + LABundle.getLAString(511) + " " + batchOffset);
    ItemsVector stockLines = new ItemsVector();
    Object [] buttons = null;
    Object stockMeta = null;
    boolean go_on = false;
    hasStoreItems = false;
    int irs = 0;
    int irStyle = 0;
    while(!go_on)     // Single pass
    {
      // A held row from a later group makes the method return before any reading.
      if(!storeDone)
      {
        if(storeStyleId > lastStyleId)
          return stockLines;
        else if(storeStyleId == lastStyleId)
        {
          if(storeColorId > lastColorId)
            return stockLines;
          else if(storeColorId == lastColorId)   // Row read on the previous call belongs to this group
          {
            // The held row is added as it stands, without the quantity test below.
            stockLines.add(new ItemLine(storeItemId, storeOrderId, storeStyleId, storeQuantity, storeQuantityLimit, storeColorId));
            hasStoreItems = true;
            storeDone = true;
          }
        }
      }
     // Read further rows while any remain
    if(hasStoreRows)
    {
      try
      {
        // The loop stops at the first row past the group, which stays in the store fields as the
        // held row.
        while(hasStoreRows)
        {
          if (hasStoreRows)
          {
            hasStoreRows = storeResultSet.next();
          }
          
          if(!hasStoreRows)
          {
            break;
          }
          storeItemId = new Integer((storeResultSet.getObject(1)).toString()).intValue();
          storeOrderId = new Integer((storeResultSet.getObject(2)).toString()).intValue();
          storeQuantity = new Integer((storeResultSet.getObject(3)).toString()).intValue();
          if(storeQuantity < 0)
            storeQuantity = 0;
          storeStyleId = new Integer((storeResultSet.getObject(4)).toString()).intValue();
          storeColorId = new Integer((storeResultSet.getObject(5)).toString()).intValue();
          if(storeStyleId > lastStyleId)
          {
            storeDone = false;
            break;
          }
          else if(storeStyleId == lastStyleId)
          {
            if(storeColorId > lastColorId)
            {
              storeDone = false;
              break;
            }
            else if(storeColorId == lastColorId)
            {
              if(firstStoreRow)
              {
                firstStoreRow = false;
              }
              // Only rows with a positive outstanding quantity are kept.
              if(storeQuantity > storeQuantityLimit)
              {
                stockLines.add(new ItemLine(storeItemId, storeOrderId, storeStyleId, storeQuantity, storeQuantityLimit, storeColorId));
                hasStoreItems = true;
              }
            }
          }
        }
     } 
      catch(Exception x)
      {
        // After an error no further store rows are read for the rest of the run.
        hasStoreRows = false;
        LatteOut.println("x = " + x);
        x.printStackTrace();
      }
     }
      go_on = true;
    }

    return stockLines;
  }
 
  /**
   * Creates and shows the non-editable form that writes the new orders, on the transaction
   * connection and with all permissions granted.
   */
  void openCountDocument()
  {
    Permissions p = new Permissions();
    p.grantAll();
    try
    {
      countDocument = new com.teldelix.trans.SaleOrder.m.SaleOrderForm(transactionConnection, stationNumber, helpBroker, userConfig, caseMode, Color.yellow, p, "", 2, false);
    }
    catch(Exception x)
    {
      LatteOut.println("Exception opening DoCount.. " + x);
      // The failure is rethrown unchecked, which ends runAssignment, and run()'s finally still
      // cleans up.
      throw new RuntimeException(x);
    }
    countDocument.setEditable(false);
    countDocument.showForm();
  }
  /**
   * Closes the form and clears the field, so it must follow openCountDocument.
   */
  void closeCountDocument()
  {
    countDocument.closeForm();
    countDocument = null;
  }

  /**
   * Creates the non-editable form used to look up corporate orders, on the same transaction
   * connection.
   */
  void openSaleOrderDocument()
  {
    Permissions p = new Permissions();
    p.grantAll();
    try
    {
    saleOrderDocument = new com.teldelix.docs.SaleOrder.m.SaleOrderForm(transactionConnection, stationNumber, helpBroker, userConfig, caseMode, Color.yellow, "", 4, p);
    }
    catch(Exception x)
    {
      LatteOut.println("Exception opening DoCount.. " + x);
      // As with the count form, a failure here ends the run through the unchecked exception.
      throw new RuntimeException(x);
    }
    saleOrderDocument.setEditable(false);
    saleOrderDocument.refreshRoot();
  }
  /**
   * Closes the lookup form and clears the field; it must follow openSaleOrderDocument.
   */
  void closeSaleOrderDocument()
  {
    saleOrderDocument.closeForm();
    saleOrderDocument = null;
  }
}
