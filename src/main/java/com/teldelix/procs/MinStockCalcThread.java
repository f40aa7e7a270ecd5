/*
 * Recalculates the MINIMUM of STOCK rows on a background thread from invoiced quantities over a
 * date range the user picks. run builds a small progress frame, opens a separate connection and
 * calls calculateMinimums, then always disposes the frame and frees the extra connections.
 * calculateMinimums asks for its parameters and for stock and store filters. It then runs two
 * queries ordered by item then store: the STOCK rows and the INVDET totals per item and store. It
 * walks both in one merge pass and posts each derived minimum to a parameter catalog window and to
 * the min/max stock window.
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
import com.qualavan.util.DateRange;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.latteJFrame;
import com.teldelix.config.LicensedAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class
  MinStockCalcThread
  extends Thread  {



    /**
      filter conditions for INVDET and STORES linked tables
     **/
    private   Query     storesQuery ; // for Stock and Items tables
    /**
     * Both are built by the query builders on each run. A null from either builder ends
     * calculateMinimums before any query runs.
     */
    private   Query     storeFilter ; // for INVDET and Stores tables

   /**
    Query definition and calling pannel
   **/
    private
    QueryPanel2   queryBuilder    = null ;  // conditions generator
    /**
     * reportQuery first holds the STOCK query. It is then replaced by a fresh query for the INVDET
     * totals, so after both executions only the second remains in the field.
     */
    private
    Query         reportQuery     = null ;  // report attributes

   /**
    sum of INVDET quantities per item and store over the date range
    newMinimum = MULTIPLE * SUM(QUANTITY), rounded
    if newMinimum < minStock, newMinimum = minStock
    if maxStock != 0 and newMinimum > maxStock, newMinimum = maxStock
   **/
    private
    DateRange     dateRange       = null ;
    private
    Date          startDate       = null ;
    private
    Date          endDate         = null ;

    /**
     * Kept as fields so the same Condition objects can be removed from reportQuery once the merge
     * pass finishes.
     */
    private
    Condition     invDateFrom     = null ;
    private
    Condition     invDateTo       = null ;
    private
    Query         nullQuery       = null ;
    int    accessId        = 0 ;
    HelpBroker    helpBroker      = null ;
    LicensedAction      security        = null ;
    int    viewId          = 0 ;
    /**
     * rowCount counts stock rows up to progressStep and is then reset, while processedCount grows
     * by progressStep each time. With a step of 100 the label shows 100, 200 and so on, never the
     * final remainder.
     */
    int    rowCount        = 0 ;
    int    processedCount  = 0 ;
    int    progressStep    = 100 ;
    Table  invDetTable     = null ;
    Table  stockTable      = null ;
    Table  storesTable     = null ;
    Table  itemsTable      = null ; // for filtering data by item
    private com.teldelix.cats.MinMax.m.StockMinMaxForm  minMaxWindow   = null ; // spreadsheet data records
    private com.teldelix.cats.MinParam.m.MinParamCatalog minParamWindow= null ; // spreadsheet parameters
    private JComponent             panel          = null ;
    /**
     * Created with the object, so the frame exists before run. It is hidden while each parameter
     * dialog or query builder is up and shown again afterwards.
     */
    final latteJFrame progressFrame  = new latteJFrame(LABundle.getLAString(91)) ;
    DatabaseConnection    connection     = null ;
    /**
     * dbCalc is opened in run. dbCalcRead is a further connection opened from dbCalc with
     * auto-commit off, and it runs both queries. Both are freed in run's finally block.
     */
    DatabaseConnection    dbCalc         = null ;
    DatabaseConnection    dbCalcRead     = null ;

    JLabel                statusLabel    = new JLabel() ;
    long                  startTime      = 0 ;
    long                  elapsed        = 0 ;

    /**
     * Only stores the arguments. No connection or window is opened until run.
     */
    public
    MinStockCalcThread
      ( DatabaseConnection    connection   // user database connection
      , int    accessId     // user preferences from Security module
      , HelpBroker    helpBroker   // Context sensitive help
      , LicensedAction     security     // Security module
      , int    viewId       // view identifier
      ) {
      this.connection      = connection                 ;
      this.accessId        = accessId                   ;
      this.viewId          = viewId                     ;
      this.security        = security                   ;
      this.helpBroker      = helpBroker                 ;
      }


    private
    void
      resetPending
        (
        ) {
        }

    public
    void
      calculateMinimums
        ( // compute new minimums and post them to the windows
        ) {
        // set null minimums to zero
        progressFrame.setVisible(true) ;
        statusLabel.setText("   " + LABundle.getLAString(92)) ;
        // Null minimums are set to 0 on the user connection before anything else, even if the user
        // then cancels the dialog. A failure is only logged and the run goes on.
        String s = "update stock set minimum = 0 where minimum is null" ;
        PreparedStatement p = null ;
        try {
          p = connection.prepareStatement(s) ;
          p.executeUpdate() ;
          }
        catch (Exception e) { LatteOut.println("Eliminate nulls in detail SQL exception = " + e) ; }
        finally { DatabaseConnection.closeStatement(p) ; }

        // The order of these parameters fixes the elementAt indexes read below: 0 is the date
        // range, 1 the multiple (default 1), 2 the floor minStock (default 0) and 3 the ceiling
        // maxStock (default 0).
        final Vector pList = new Vector() ;
        // date range
        pList.addElement(new Parameter
          ("Dates", LABundle.getLAString(93), 9, null)) ;
        pList.addElement(new Parameter
          ("Multiple", LABundle.getLAString(94), 2, new Float(1))) ;
        pList.addElement(new Parameter
          ("minStock", LABundle.getLAString(95), 2, new Integer(0))) ;
        pList.addElement(new Parameter
          ("maxStock", LABundle.getLAString(96), 2, new Integer(0))) ;

        ParameterPanel2 pPanel = new ParameterPanel2(pList) ;
        // Anything but OK ends the calculation with no minimum changed beyond the null reset
        // above.
        progressFrame.setVisible(false) ;
        MessageDialog md = new com.qualavan.component.MessageDialog
          ( null
          , pPanel
          , LABundle.getLAString(97)
          , javax.swing.JOptionPane.OK_CANCEL_OPTION
          , javax.swing.JOptionPane.QUESTION_MESSAGE
          ) ;
        if (md.getResult() != javax.swing.JOptionPane.OK_OPTION)
          return ;

        statusLabel.setText("   " + LABundle.getLAString(98)) ;
        progressFrame.setVisible(true) ;

        pPanel.commitValues() ;
        // get the QueryParameter values
        dateRange = (DateRange) ((Parameter) pList.elementAt(0)).getValue(0) ;
        startDate = dateRange.getStartDate() ;
        endDate   = dateRange.getEndDate() ;

        Parameter p1 = (Parameter) pList.elementAt(1) ;
        // Each value is parsed from its string form. An entry that does not parse throws
        // NumberFormatException out of calculateMinimums, and run's finally block still disposes
        // the frame and frees the connections.
        float multiple = new Float((p1.getValue(0)).toString()).floatValue() ;

        Parameter p2 = (Parameter) pList.elementAt(2) ;
        int minStock = new Integer((p2.getValue(0)).toString()).intValue() ;

        Parameter p3 = (Parameter) pList.elementAt(3) ;
        int maxStock = new Integer((p3.getValue(0)).toString()).intValue() ;

        com.teldelix.tools.StockQueryBuilder stockBuilder = new com.teldelix.tools.StockQueryBuilder
          ( connection // user database connection
          , accessId // user preferences from Security module
          , helpBroker // Context sensitive help
          , security // Security module
          , viewId   // view identifier
          , false
          , false
          , LABundle.getLAString(404)
          ) ;

        progressFrame.setVisible(false) ;
        storesQuery = stockBuilder.buildQuery() ;
        if (storesQuery == null)
          return ;

        // Now the stores

        statusLabel.setText("   " + LABundle.getLAString(99)) ;
        progressFrame.setVisible(true) ;

        com.teldelix.tools.StoreQueryBuilder storeBuilder = new com.teldelix.tools.StoreQueryBuilder
          ( connection // user database connection
          , accessId // user preferences from Security module
          , helpBroker // Context sensitive help
          , security // Security module
          , viewId   // view identifier
          , LABundle.getLAString(403)
          ) ;
        progressFrame.setVisible(false) ;
        storeFilter = storeBuilder.buildQuery() ;
        if (storeFilter == null)
          return ;

        // build the stock query

        statusLabel.setText("   " + LABundle.getLAString(100)) ;
        progressFrame.setVisible(true) ;

        queryBuilder = new QueryPanel2() ;
        try { queryBuilder.connect(connection)  ; }
        catch(Exception x) { LatteOut.println("1 Exception x = " + x) ; }
        reportQuery = queryBuilder.getQuery() ;
        queryBuilder.setLinkEnabled(true) ;

        // The store filter is added to the STOCK query every time, but the stock filter only when
        // its builder holds conditions. The INVDET query below repeats the same rules, so both
        // result sets are filtered alike.
        reportQuery.addQuery(storeFilter) ;

        if (stockBuilder.hasConditions())
          reportQuery.addQuery(storesQuery) ;

        // get BODY columns

        stockTable = new Table("STOCK") ;
        reportQuery.addTable(stockTable) ;
        Column ST1 = new Column("ITEMS_ID") ;
        ST1.setTable(stockTable) ;
        reportQuery.addColumn(ST1) ;

        Column ST2 = new Column("STORES_ID") ;
        ST2.setTable(stockTable) ;
        reportQuery.addColumn(ST2) ;

        // link Stock STORES_ID to store filters

        storesTable = new Table("STORES") ;
        Column S2 = new Column("STORES_ID") ;
        S2.setTable(storesTable) ;
        Link storesLink = new Link(ST2, S2) ;
        storesLink.setJoinType(0) ;
        if (storeBuilder.hasConditions())
          reportQuery.addLink(storesLink) ;

        // link Items to inner joined Stock
        if (stockBuilder.hasConditions()) {
          itemsTable = new Table("ITEMS") ;
          reportQuery.addTable(itemsTable) ;

          Column I2 = new Column("ITEMS_ID") ;
          I2.setTable(itemsTable) ;
          Link itemsLink = new Link(ST1, I2) ;
          itemsLink.setOperator("=") ;
          reportQuery.addLink(itemsLink) ;
          }

        // topology is complete, load columns data

        reportQuery.addOrder(ST1) ;
        reportQuery.addOrder(ST2) ;

        statusLabel.setText("   " + LABundle.getLAString(101)) ;
        progressFrame.setVisible(true) ;
        ResultSet stockRows = null ;
        try {
          // If dbCalc failed to open in run, it is null and this call throws. The exception is
          // logged here, dbCalcRead stays null, and the method ends at the check below.
          dbCalcRead = dbCalc.openSeparateConnection("CalcMinRead") ;
          dbCalcRead.setAutoCommit(false) ;
          }
        catch(Exception x) { LatteOut.println("2 e = " + x) ; x.printStackTrace() ; }
        if (dbCalcRead == null)
          return ;
        // A failed query leaves stockRows null. The merge pass then throws on it and ends at its
        // catch, with no minimum posted.
        try { stockRows = DatabaseUtils.executeQuery2(dbCalcRead.getConnection(), reportQuery) ; }
        catch(SQLException sqle) {
          LatteOut.println("3 sqle = " + sqle) ;
          sqle.printStackTrace() ;
          }

        System.gc() ;

        // A new QueryPanel2 gives an empty query for the INVDET totals, since the STOCK query has
        // already run.
        queryBuilder = new QueryPanel2() ;
        try { queryBuilder.connect(connection)  ; }
        catch(Exception x) { LatteOut.println("3 Exception x = " + x) ; }
        reportQuery  = queryBuilder.getQuery() ;
        queryBuilder.setLinkEnabled(true) ;

        // grab INVDET for this Date-Type period
        invDetTable = new Table("INVDET") ;
        reportQuery.addTable(invDetTable) ;

        Column D1 = new Column("ITEMS_ID") ;
        D1.setTable(invDetTable) ;
        reportQuery.addColumn(D1) ;

        Column D2 = new Column("STORES_ID") ;
        D2.setTable(invDetTable) ;
        reportQuery.addColumn(D2) ;

        // calculate total
        Column Q = new Column("QUANTITY") ;
        Q.setTable(invDetTable);
        // setTotal(1) marks QUANTITY for totalling. This gives the summed quantity per item and
        // store that the merge pass reads as its third column.
        Q.setTotal(1) ;
        reportQuery.addColumn(Q) ;

        // use INVOICES for its date

        Column D3 = new Column("INVOICES_ID") ;
        // INVOICES_ID is not added as an output column. It only serves as the INVDET side of the
        // link to INVOICES, whose INVDATE carries the date.
        D3.setTable(invDetTable) ;

        Table invoicesTable = new Table("INVOICES") ;
        reportQuery.addTable(invoicesTable) ;

        // date range condition on INVDATE

        Column I5 = new Column("INVDATE") ;
        I5.setTable(invoicesTable) ;
        Column I1 = new Column("INVOICES_ID") ;
        I1.setTable(invoicesTable) ;

        // add conditions on last query, before Linking it above

        invDateFrom = new Condition(I5) ;
        invDateFrom.setOperator(">=") ;
        // Both bounds are inclusive and use the connection's own SQL literal for the dates picked
        // in the dialog.
        invDateFrom.setExpression(connection.toSqlLiteral(startDate)) ;
        reportQuery.addCondition(invDateFrom) ;

        invDateTo = new Condition(I5) ;
        invDateTo.setOperator("<=") ;
        invDateTo.setExpression(connection.toSqlLiteral(endDate)) ;
        reportQuery.addCondition(invDateTo) ;

        // link INVDET to INVOICES
        Link invoiceLink = new Link(D3, I1) ;
        invoiceLink.setJoinType(0) ;
        reportQuery.addLink(invoiceLink) ;

        // add item and store order
        reportQuery.addOrder(D1) ;
        // This must match the order of the STOCK query for the merge pass to line the rows up.
        reportQuery.addOrder(D2) ;

        // filter out stores that are not wanted

        reportQuery.addQuery(storeFilter) ;

        // Eliminate transactions that are not at an include Stock or Store

        if (stockBuilder.hasConditions())
          reportQuery.addQuery(storesQuery) ;

        // link INVDET STORES_ID to store filters

        storesTable = new Table("STORES") ;
        Column S3 = new Column("STORES_ID") ;
        S3.setTable(storesTable) ;
        Link storesLink2 = new Link(D2, S3) ;
        storesLink2.setJoinType(0) ;
        if (storeBuilder.hasConditions())
          reportQuery.addLink(storesLink2) ;

        // link Items to inner joined Stock
        if (stockBuilder.hasConditions()) {
          itemsTable = new Table("ITEMS") ;
          reportQuery.addTable(itemsTable) ;

          Column I2 = new Column("ITEMS_ID") ;
          I2.setTable(itemsTable) ;
          Link itemsLink2 = new Link(D1, I2) ;
          itemsLink2.setOperator("=") ;
          reportQuery.addLink(itemsLink2) ;
          }

        // topology is complete, load with data

        statusLabel.setText("   " + LABundle.getLAString(102)) ;
        progressFrame.setVisible(true) ;
        ResultSet invDetRows = null ;

        try { invDetRows = DatabaseUtils.executeQuery2(dbCalcRead.getConnection(), reportQuery) ; }
        catch(SQLException sqle) {
          LatteOut.println("4 sqle = " + sqle) ;
          sqle.printStackTrace() ;
          }

        // grab transactions as they come, post minimums to window
        System.gc() ;

        // Each window is opened only once per thread object. If opening fails, the field stays
        // null, and the first post in the merge pass throws and ends the pass at its catch.
        if (minMaxWindow == null)
          openMinMaxWindow() ;
        LatteOut.println("openMinParamCat") ;

        if (minParamWindow == null)
          openMinParamWindow() ;

        int    startingStock       = 0 ;
        int    transactionQty      = 0 ;
        int    skeletonItemsId     = 0 ;
        int    skeletonStoresId    = 0 ;
        int    skeletonQty         = 0 ;
        int    details             = 0 ;
        int    skeltonRetrieved    = 0 ;
        int    newMinimum, itemsId, storesId ;

        skeltonRetrieved = 0 ;
        statusLabel.setText("   " + LABundle.getLAString(103)) ;
        progressFrame.setVisible(true) ;
        try {
          // The INVDET cursor is primed with its first row. skeltonRetrieved stays 0 when the
          // period has no movements, and then every stock row gets a quantity of 0.
          if (invDetRows.next()) {
            skeltonRetrieved = 1 ;
            skeletonItemsId = (new Integer(invDetRows.getObject(1).toString())).intValue() ;
            skeletonStoresId = (new Integer(invDetRows.getObject(2).toString())).intValue() ;
            skeletonQty      = (new Integer(invDetRows.getObject(3).toString())).intValue() ;
            }
          // Take stock rows (5,1), (5,2), (7,1) and INVDET totals (5,2,4), (6,1,3), (7,1,9). Row
          // (5,1) gets 0 because (5,2) is already ahead of it, and (5,2) gets 4. For (7,1), the
          // total (6,1) is passed over and (7,1) gets 9.
          while (stockRows.next()) {
            rowCount++ ;
            if (rowCount == progressStep) {
              processedCount += progressStep ;
              statusLabel.setText("   " + LABundle.getLAString(103) + " : " + processedCount) ;
              rowCount = 0 ;
              System.gc() ;
              }
            itemsId = (new Integer(stockRows.getObject(1).toString())).intValue() ;
            storesId = (new Integer(stockRows.getObject(2).toString())).intValue() ;

            // movement rows with no stock row are passed over
            while (skeltonRetrieved == 1 && (skeletonItemsId < itemsId
                || (skeletonItemsId == itemsId && skeletonStoresId < storesId))) {
              if (!invDetRows.next())
                skeltonRetrieved = 0 ;
              else {
                skeletonItemsId = (new Integer(invDetRows.getObject(1).toString())).intValue() ;
                skeletonStoresId = (new Integer(invDetRows.getObject(2).toString())).intValue() ;
                skeletonQty      = (new Integer(invDetRows.getObject(3).toString())).intValue() ;
                }
              }
            // no movement row for this stock row unless the skeleton is on the same pair
            transactionQty = 0 ;
            if (skeltonRetrieved == 1 && itemsId == skeletonItemsId && storesId == skeletonStoresId) {
              // stock, skeleton synchronized
              transactionQty = skeletonQty ;
              // The INVDET cursor moves on right after a match, so each total is used by at most
              // one stock row.
              if (!invDetRows.next())
                skeltonRetrieved = 0 ;
              else {
                skeletonItemsId = (new Integer(invDetRows.getObject(1).toString())).intValue() ;
                skeletonStoresId = (new Integer(invDetRows.getObject(2).toString())).intValue() ;
                skeletonQty      = (new Integer(invDetRows.getObject(3).toString())).intValue() ;
                }
              }
            // Adding .5 before the cast rounds the product: a total of 7 with multiple 1.5 gives
            // 10.5 + .5 = 11. The floor is applied before the ceiling, so minStock 12 with
            // maxStock 10 gives 10. A maxStock of 0 means no ceiling, and with the default floor
            // of 0 a negative total gives 0.
            newMinimum = (int)(transactionQty * multiple + .5) ;
            if (newMinimum < minStock)
              newMinimum = minStock ;
            if (maxStock != 0 && newMinimum > maxStock)
              newMinimum = maxStock ;
            // Every stock row is posted to both windows, including rows with no movement. Those
            // get minStock, or maxStock if that is lower and not 0.
            minParamWindow.saveItem(itemsId, storesId, startDate, endDate, transactionQty, multiple, minStock, maxStock, newMinimum) ;
            minMaxWindow.updateMinimum(itemsId, storesId, newMinimum) ;
            } // while
          // The statements are closed, and the date conditions taken off reportQuery, only when
          // the pass ends without an exception.
          invDetRows.getStatement().close() ;
          stockRows.getStatement().close() ;
          invDetRows = null ;
          stockRows = null ;
          reportQuery.removeCondition(invDateFrom) ;
          reportQuery.removeCondition(invDateTo) ;
          }
        catch(Exception x) { LatteOut.println("5 Exception x = " + x) ; x.printStackTrace() ; }
        } // calculateMinimums


    /**
     * Opens the parameter catalog detached, with root editing off. A constructor failure is logged
     * and leaves minParamWindow null.
     */
    private
    void
      openMinParamWindow
        ( // open window
        ) {

        try {
          minParamWindow  = new com.teldelix.cats.MinParam.m.MinParamCatalog
            ( connection // user database connection
            , accessId   // user preferences from Security module
            , helpBroker // Context sensitive help
            , security   // Security module
            , viewId     // view identifier
            , Color.yellow
            ) ;
          }
        catch(Exception x) { LatteOut.println("6 Exception opening MinParam..") ; return ; }
        minParamWindow.setRootEnabled(false) ;
        minParamWindow.setAttached(false) ;

        minParamWindow.refreshRoot() ;
        } // openMinParamWindow

    /**
     * Works like openMinParamWindow for the min/max stock form, which also has its order applied
     * after the refresh.
     */
    private
    void
      openMinMaxWindow
        ( // open window
        ) {

        try {
          minMaxWindow  = new com.teldelix.cats.MinMax.m.StockMinMaxForm
            ( connection // user database connection
            , accessId   // user preferences from Security module
            , helpBroker // Context sensitive help
            , security   // Security module
            , viewId     // view identifier
            , Color.yellow
            ) ;
          }
        catch(Exception x) { LatteOut.println("7 Exception opening MinMax..") ; return ; }
        minMaxWindow.setRootEnabled(false) ;
        minMaxWindow.setAttached(false) ;

        minMaxWindow.refreshRoot() ;
        minMaxWindow.applyOrder() ;
        } // openMinMaxWindow

    /**
     * The finally block disposes the frame and frees whichever separate connections were opened.
     * It runs on every exit from calculateMinimums, including early returns and exceptions.
     */
    @Override
    public
    void
      run
        ( // invoke the window
        ) {

      // The close handler is empty, so closing the progress frame does nothing to stop the
      // calculation.
      progressFrame.addWindowListener
        (
        new java.awt.event.WindowAdapter() {
          @Override
          public void
            windowClosing
              ( java.awt.event.WindowEvent e
              ) {
            }
          }
        ) ;

        // The label font depends on the default locale: ja_JP gets a different bold 14-point face,
        // and every other locale gets bold 14-point Dialog.
        if (java.util.Locale.getDefault().toString().equals("ja_JP")) {
          java.awt.Font f = new java.awt.Font("Arial Unicode MS", java.awt.Font.BOLD, 14) ;
          statusLabel.setFont(f) ;
          }
        else {
          java.awt.Font f = new java.awt.Font("Dialog", java.awt.Font.BOLD, 14) ;
          statusLabel.setFont(f) ;
          }
        statusLabel.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR)) ;
        progressFrame.getContentPane().setLayout(new BorderLayout()) ;
        progressFrame.getContentPane().add(statusLabel, BorderLayout.CENTER) ;
        progressFrame.setSize(500, 60) ;
        progressFrame.setLocation(new java.awt.Point(150, 380)) ;
        progressFrame.setVisible(true) ;

        // A failure here is only logged. dbCalc stays null, and calculateMinimums stops once it
        // cannot open dbCalcRead from it.
        try { dbCalc = connection.openSeparateConnection("CalcMinDb") ; }
        catch(Exception x) { LatteOut.println("8 Exception x = " + x) ; }
        try {
          calculateMinimums() ;
          }
        finally {
          progressFrame.dispose() ;
          if (dbCalc != null) { dbCalc.freeConnection2() ; dbCalc = null ; }
          if (dbCalcRead != null) { dbCalcRead.freeConnection2() ; dbCalcRead = null ; }
          }
        } // run

    }
