/*
 * Turns open customer sales-order demand into purchase orders. execute asks through a parameter
 * dialog for a print flag and either a sales-order date range or a first and last order number. It
 * also asks for two dates that become each order's delivery and cancel dates, and for a receiving
 * store when setSummary(true) was called first. It sums ordered and bought quantities per vendor
 * and item from the sale-order lines and reads still-open purchase-order quantity per vendor and
 * item. Both results are merged in one forward pass, and each positive shortfall is added as a
 * line to purchase orders saved per vendor in batches of at most 25 lines. Order writes go through
 * a second connection with auto-commit off, which is freed at the end.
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
import com.qualavan.component.MessageDialog;
import com.qualavan.dialog.Configuration;
import com.qualavan.query.QueryPanel2;
import com.qualavan.security.Permissions;
import com.qualavan.util.DateRange;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;
import com.teldelix.trans.POrders.form.PurchaseOrderForm;

import java.awt.Color;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;

public class
VendorStockReport
    extends SqlThread
{ 
 private QueryPanel2 stockBuilder = null;
 private QueryPanel2 onOrderBuilder = null;
 private Column storesColumn = null;
 private Condition spareCondition = null;
 private Condition storesCondition = null;
 private Query spareQuery;
 private Query stockQuery;
 private Query onOrderQuery;
 Table stockTable = null;
 Table itemsTable = null;
 Table stylesTable = null;
 Table vendorsTable = null;
 Table porddetTable = null;
 Table pordersTable = null;
 private Date fromDate = null;
 private Date toDate = null;
 private boolean summary = false;
 private int recStoreId = 0;
 private Link operatorLink = null;
 private JComponent component = null;
 DatabaseConnection connection6;
 /**
  * Static, so every instance shares it and each execute replaces it with a new all-granted
  * Permissions before opening the order form.
  */
 protected static Permissions securityContext = null;
 private DateRange dateRange = null;
 private Date startDate = null;
 private Date endDate = null;
 /**
  * Chosen once in the constructor. It decides both the dialog layout and the WHERE clause of the
  * sales query.
  */
 private boolean byDates = true;
 /**
  * Filled from the dialog only in order-number mode, then passed through numberLiteral into the
  * SQL.
  */
 String firstOrderNum = "";
 String lastOrderNum = "";
 public 

 VendorStockReport(DatabaseConnection connection,
                   int stationNumber,
                   HelpBroker hb,
                   LicensedAction config,
                   int retryCount,
                   boolean byDates)
  {
  super(connection, 0, stationNumber, hb, config, retryCount, LABundle.getLAString(234));
  this.byDates = byDates;
  }

 // Only plain integers go into the SQL text, anything else becomes NULL
 private static String
 numberLiteral(String value)
  {
  // Examples: " 42 " gives "42", "-7" gives "-7", while "4a", "" and null all give "NULL".
  if (value == null || !value.trim().matches("-?\\d+"))
    return "NULL";
  return value.trim();
  }

 @Override
 public void
 execute()
  {
  // Build the security context
  VendorStockReport.securityContext = new Permissions();
  securityContext.grantAll();
  statusLabel.setText("   " + LABundle.getLAString(243));
  frame.setVisible(true);
  // form for stock info
  stockBuilder = new QueryPanel2();
  try {
    stockBuilder.connect(connection);
  } catch (Exception x) {LatteOut.println("Exception x = " + x);}
  stockQuery = stockBuilder.getQuery();
  stockBuilder.setLinkEnabled(true);
  // Parameter positions depend on the mode. By dates: 0 print flag, 1 date range, 2 and 3 the two
  // dates, 4 receiving store. By order numbers: 0 print flag, 1 first, 2 last, 3 and 4 the two
  // dates, 5 receiving store. The reads further down use these indexes.
  Vector blurbVec = new Vector();
  blurbVec.addElement(new Parameter("PrintFlag", LABundle.getLAString(218), 10, new Boolean(false)));
  if (byDates)
    {
    blurbVec.addElement(new Parameter("Dates", LABundle.getLAString(494), 9, null));
    }
  else
    {
    blurbVec.addElement(new Parameter("First", LABundle.getLAString(495), 2, null));
    blurbVec.addElement(new Parameter("Last", LABundle.getLAString(496), 2, null));
    }
  blurbVec.addElement(new Parameter("Dates", LABundle.getLAString(236), 6, null));
  blurbVec.addElement(new Parameter("Dates", LABundle.getLAString(237), 6, null));
  // summary must already be set through setSummary before execute runs, or the receiving-store
  // field is not offered.
  if (summary == true)
    {
    blurbVec.addElement(new Parameter("recStore", LABundle.getLAString(238), 2, new Integer(0)));
    }
  frame.setVisible(false);
  ParameterPanel2 blurbPanel = new ParameterPanel2(blurbVec);
  MessageDialog dialog = new MessageDialog(null,
                                           blurbPanel,
                                           LABundle.getLAString(497),
                                           0,
                                           -1);
  // Any result other than 0 ends execute here. The frame stays hidden and no separate connection
  // has been opened yet.
  if (dialog.getResult() != 0)
    return;
  // Open thread connection, failure is ignored
  try {
     // If this throws, connection6 may stay null and is still passed to the order form below.
     connection6 = connection.openSeparateConnection("AutoSOPord");
     connection6.setAutoCommit(false);
  } catch (Exception x) {}
  // at this point we know the user wants to do it.
  statusLabel.setText("   " + LABundle.getLAString(235));
  frame.setVisible(true);
  blurbPanel.commitValues();
  Parameter parameter1 = (Parameter)blurbVec.elementAt(0);
  // The flag's value is rebuilt from its string form, so only a value whose text is "true",
  // ignoring case, turns printing on.
  Boolean bPrintFlag = new Boolean(parameter1.getValue(0).toString());
  if (byDates)
    {
    dateRange = (DateRange)((Parameter)blurbVec.elementAt(1)).getValue(0);
    startDate = dateRange.getStartDate();
    endDate = dateRange.getEndDate();
    }
  else
    {
    firstOrderNum = ((Parameter)blurbVec.elementAt(1)).getString();
    lastOrderNum = ((Parameter)blurbVec.elementAt(2)).getString();
    }
  if (byDates)
    {
    fromDate = (Date)((Parameter)blurbVec.elementAt(2)).getValue(0);
    toDate = (Date)((Parameter)blurbVec.elementAt(3)).getValue(0);
    }
  else
    {
    fromDate = (Date)((Parameter)blurbVec.elementAt(3)).getValue(0);
    toDate = (Date)((Parameter)blurbVec.elementAt(4)).getValue(0);
    }
  if (summary)
    {
    if (byDates)
      {
      recStoreId = ((Parameter)blurbVec.elementAt(4)).getInt();
      }
    else
      {
      recStoreId = ((Parameter)blurbVec.elementAt(5)).getInt();
      }
    }
  // get current store
    // We get the store configuration
    Configuration storeConfig = new StoreConfig();
    storeConfig.load();  
    Object current_StoresId = storeConfig.getEntry("stores.store");
    storeConfig = null;
  statusLabel.setText("   " + LABundle.getLAString(239));
  frame.setVisible(true);
   // Create Query to fetch vendor, item, qty and maximum from stock
  // Select vendorId from vendors, itemId from stock
  vendorsTable = new Table("VENDORS");
  stockQuery.addTable(vendorsTable);
  Column column = new Column("VENDORS_ID");
  column.setTable(vendorsTable);
  stockQuery.addColumn(column);
  if (summary)
    {
    stockQuery.addGroup(column);
    }
  stockTable = new Table("STOCK");
  stockQuery.addTable(stockTable);
  Column stockItemsIdColumn = new Column("ITEMS_ID");
  stockItemsIdColumn.setTable(stockTable);
  stockQuery.addColumn(stockItemsIdColumn);
  if (summary)
    {
    stockQuery.addGroup(stockItemsIdColumn);
    }
  // if summary it is total, else it is qty
  // and the total needs to use quantities from all stores if total
  Column qtyColumn = new Column("QTY");
  qtyColumn.setTable(stockTable);
  // In summary mode QTY and MAXIMUM are totalled over every store, grouped by vendor and item,
  // with no store condition.
  if (summary)
    {
    qtyColumn.setTotal(1);
    }
  stockQuery.addColumn(qtyColumn);
  Column maxColumn = new Column("MAXIMUM");
  maxColumn.setTable(stockTable);
  if (summary)
    {
    maxColumn.setTotal(1);
    }
  stockQuery.addColumn(maxColumn);
  // add condition that store is the current store
  if(summary == false)
    {
    storesColumn = new Column("STORES_ID");
    storesColumn.setTable(stockTable);
    storesCondition = new Condition(storesColumn);
    storesCondition.setOperator("=");
    storesCondition.setExpression(current_StoresId.toString());
    stockQuery.addCondition(storesCondition);
    }
  // Finally link stock qty below max
  if(summary == false)
    {
    // Outside summary mode, only stock rows of the current store whose QTY is below MAXIMUM are
    // kept.
    operatorLink = new Link(qtyColumn, maxColumn);
    operatorLink.setOperator("<");
    stockQuery.addLink(operatorLink);
    }
  // link to items table to get vendor
  itemsTable = new Table("ITEMS");
  stockQuery.addTable(itemsTable);
  Column itemsIdColumn = new Column("ITEMS_ID");
  itemsIdColumn.setTable(itemsTable);
  Link linkObject = new Link(itemsIdColumn, stockItemsIdColumn);
  linkObject.setOperator("=");
  stockQuery.addLink(linkObject);
  stylesTable = new Table("STYLES");
  stockQuery.addTable(stylesTable);
  Column stylesIdColumn1 = new Column("STYLES_ID");
  stylesIdColumn1.setTable(itemsTable);
  Column stylesIdColumn2 = new Column("STYLES_ID");
  stylesIdColumn2.setTable(stylesTable);
  linkObject = new Link(stylesIdColumn1, stylesIdColumn2);
  linkObject.setOperator("=");
  stockQuery.addLink(linkObject);
  Column vendorsIdColumn1 = new Column("VENDORS_ID");
  vendorsIdColumn1.setTable(stylesTable);
  linkObject = new Link(vendorsIdColumn1, column);
  linkObject.setOperator("=");
  stockQuery.addLink(linkObject);
  // add order by vendorId, itemId
  stockQuery.addOrder(column);
  stockQuery.addOrder(stockItemsIdColumn);
  // Create Query to fetch vendor/qty for PO not yet received
  // Select PO vendorId from vendor, itemId from PORDDET but only where recved less than qty
  onOrderBuilder = new QueryPanel2();
  try {
    onOrderBuilder.connect(connection);
  } catch (Exception x) {LatteOut.println("Exception x = " + x);}
  onOrderQuery = onOrderBuilder.getQuery();
  onOrderBuilder.setLinkEnabled(true);
  onOrderQuery.addTable(vendorsTable);
  onOrderQuery.addColumn(column);  // vendorId
  // Grouping by vendor and item makes each row carry summed QUANTITY and RECVED for one vendor and
  // item pair.
  onOrderQuery.addGroup(column);  // vendorId
  porddetTable = new Table("PORDDET");
  onOrderQuery.addTable(porddetTable);
  Column porddetItemsIdColumn = new Column("ITEMS_ID");
  porddetItemsIdColumn.setTable(porddetTable);
  onOrderQuery.addColumn(porddetItemsIdColumn);  // itemId
  onOrderQuery.addGroup(porddetItemsIdColumn);  // itemId
  Column quantityColumn = new Column("QUANTITY");
  quantityColumn.setTable(porddetTable);
  quantityColumn.setTotal(1);
  onOrderQuery.addColumn(quantityColumn);  // quantity
  Column recvedColumn = new Column("RECVED");
  recvedColumn.setTable(porddetTable);
  recvedColumn.setTotal(1);
  onOrderQuery.addColumn(recvedColumn);  // recved
  // add condition that store is the current store
  if(summary == false)
    {
    storesColumn = new Column("STORES_ID");
    storesColumn.setTable(porddetTable);
    storesCondition = new Condition(storesColumn);
    storesCondition.setOperator("=");
    storesCondition.setExpression(current_StoresId.toString());
    onOrderQuery.addCondition(storesCondition);
    }
  // link it all up
  onOrderQuery.addTable(itemsTable);
  linkObject = new Link(itemsIdColumn, porddetItemsIdColumn);
  linkObject.setOperator("=");
  onOrderQuery.addLink(linkObject);
  // add criteria at qty not recved
  operatorLink = new Link(quantityColumn, recvedColumn);
  operatorLink.setOperator(">");        // quantity > recved
  onOrderQuery.addLink(operatorLink);
  stylesTable = new Table("STYLES");
  onOrderQuery.addTable(stylesTable);
  stylesIdColumn1 = new Column("STYLES_ID");
  stylesIdColumn1.setTable(itemsTable);
  stylesIdColumn2 = new Column("STYLES_ID");
  stylesIdColumn2.setTable(stylesTable);
  linkObject = new Link(stylesIdColumn1, stylesIdColumn2);
  linkObject.setOperator("=");
  onOrderQuery.addLink(linkObject);
  vendorsIdColumn1 = new Column("VENDORS_ID");
  vendorsIdColumn1.setTable(stylesTable);
  linkObject = new Link(vendorsIdColumn1, column);
  linkObject.setOperator("=");
  onOrderQuery.addLink(linkObject);
  pordersTable = new Table("PORDERS");
  onOrderQuery.addTable(pordersTable);
  Column pordersPordersIdColumn = new Column("PORDERS_ID");
  pordersPordersIdColumn.setTable(pordersTable);
  Column porddetPordersIdColumn = new Column("PORDERS_ID");
  porddetPordersIdColumn.setTable(porddetTable);
  linkObject = new Link(porddetPordersIdColumn, pordersPordersIdColumn);
  linkObject.setOperator("=");
  onOrderQuery.addLink(linkObject);
  // cancellation date not over 2 days gone
    Date nowDate = new Date(System.currentTimeMillis());
    GregorianCalendar gc = new GregorianCalendar();
    gc.setTime(nowDate);
    gc.clear(gc.HOUR_OF_DAY);
    gc.clear(gc.HOUR);
    gc.clear(gc.MINUTE);
    gc.clear(gc.SECOND);
    gc.clear(gc.MILLISECOND);
    gc.add(gc.DAY_OF_MONTH, -2);
    Date agedDate = new Date(gc.getTime().getTime());
  Column cancelledDateColumn = new Column("CANCDATE");
  cancelledDateColumn.setTable(pordersTable);
  Condition ageCondition = new Condition(cancelledDateColumn);
  ageCondition.setOperator(">");
  ageCondition.setExpression(connection.toSqlLiteral(agedDate));
  onOrderQuery.addCondition(ageCondition);
  // add order by vendorId, itemId
  onOrderQuery.addOrder(column);
  onOrderQuery.addOrder(porddetItemsIdColumn);

  // Column order is vendor, item, summed BOUGHT, summed QUANTITY. The loop reads them in that
  // order into thisVendor, thisItem, bought_int and qtyBought.
  String sql = "SELECT STYLES.VENDORS_ID, ITEMS.ITEMS_ID, SUM(CSORDET.BOUGHT), SUM(CSORDET.QUANTITY) FROM CSORDET LEFT JOIN CSALEORDER ON (CSORDET.CSALEORDER_ID = CSALEORDER.CSALEORDER_ID) LEFT JOIN ITEMS ON (CSORDET.ITEMS_ID = ITEMS.ITEMS_ID) LEFT JOIN STYLES ON (ITEMS.STYLES_ID = STYLES.STYLES_ID) WHERE ";
  String q = null;
  if(byDates)
    {
    q = sql + "(CSALEORDER.SORDDATE BETWEEN " + connection.toSqlLiteral(startDate) + "AND " + connection.toSqlLiteral(endDate) + ")";
    }
  else
    {
    q = sql + "(CSALEORDER.CSALEORDERNUM >= " + numberLiteral(firstOrderNum) + " AND CSALEORDER.CSALEORDERNUM <= " +  numberLiteral(lastOrderNum) + ")";
    }
  sql = q;
  // Keeps only sale-order lines with quantity still not bought.
  sql += "AND (CSORDET.QUANTITY > CSORDET.BOUGHT) ";
  sql += "GROUP BY STYLES.VENDORS_ID, ITEMS.ITEMS_ID";

  // Eat Sales Orders looking for exceptions
  // From quantity, bought and what is on order, generate a suggested order quantity
  ResultSet sales_rs = null;
  try {
    sales_rs = connection.createStatement().executeQuery(sql);
    } catch (SQLException e){
      LatteOut.println("sqle = " + e);
      e.printStackTrace();
      }
  statusLabel.setText("   " + LABundle.getLAString(240));
  frame.setVisible(true);
  ResultSet onOrder_rs = null;
  try {
    onOrder_rs = DatabaseUtils.executeQuery2(connection.getConnection(), onOrderQuery);
    } catch (SQLException e){
      LatteOut.println("onOrder sqle = " + e);
      e.printStackTrace();
      }
  // Now build a running order for these vendors
  // Link to PO screen and enter deltas for each item that needs it
  // open the PO
  PurchaseOrderForm   poForm = null;
  try {
    poForm = new PurchaseOrderForm(  connection6,
                                            retryCount,
                                            helpBroker, config,
                                            stationNumber,
                                            Color.yellow,
                                            securityContext,
                                            "", false);
  } catch (Exception x) {LatteOut.println("Exception opening DoCount..");}
  // One order form is reused for every purchase order. It is reopened before each new order header
  // is filled in.
  poForm.setEditingState(false);
  poForm.open();
  int quantityOrdered = 0;
  int qtyToOrder = 0;
  int onStock = 0;
  int qtyBought = 0;
  int thisItem = 0;
  int thisQty = 0;
  int thatVendor = 0;
  int thatItem = 0;
  int thatQty = 0;
  int thatRecved = 0;
  int thisVendor = 0;
  int lastVendorId = 0;
  int bought_int = 0;
  int onOrder_int = 0;
  boolean ssFlag = true;
  statusLabel.setText("   " + LABundle.getLAString(241));
  frame.setVisible(true);
  try {
    int batchCount = 0;
    while (sales_rs.next())
      {
      thisVendor = new Integer(sales_rs.getObject(1).toString()).intValue();
      thisItem = new Integer(sales_rs.getObject(2).toString()).intValue();
      bought_int = new Integer(sales_rs.getObject(3).toString()).intValue();
      qtyBought = new Integer(sales_rs.getObject(4).toString()).intValue();
      // A negative bought total counts as 0, so with quantity 5 and bought -2 the full 5 is still
      // ordered.
      if (bought_int < 0)
        bought_int = 0;
      onOrder_int = 0;
      // ssFlag turns false once the on-order cursor runs out, and from then on no on-order
      // quantity is subtracted. The cursor only moves forward, so matches depend on the sales rows
      // also arriving in ascending vendor and item order.
      if (ssFlag == true)
        {
        try
          {
          // Advances by vendor first, then by item within the same vendor. It stops on the first
          // row at or past the current sales row, and that row stays current for the next sales
          // row.
          while (thatVendor < thisVendor && ssFlag == true)
            {
            ssFlag = onOrder_rs.next();
            thatVendor = new Integer(onOrder_rs.getObject(1).toString()).intValue();
            thatItem = new Integer(onOrder_rs.getObject(2).toString()).intValue();
            thatQty = new Integer(onOrder_rs.getObject(3).toString()).intValue();
            thatRecved = new Integer(onOrder_rs.getObject(4).toString()).intValue();
            }
          if (thatVendor == thisVendor)
            {
            while (thatItem < thisItem && thatVendor == thisVendor && ssFlag == true)
              {
              ssFlag = onOrder_rs.next();
              thatVendor = new Integer(onOrder_rs.getObject(1).toString()).intValue();
              thatItem = new Integer(onOrder_rs.getObject(2).toString()).intValue();
              thatQty = new Integer(onOrder_rs.getObject(3).toString()).intValue();
              thatRecved = new Integer(onOrder_rs.getObject(4).toString()).intValue();
              }
           }
         // Only an exact vendor and item match subtracts on-order quantity, clamped at 0 when more
         // was received than ordered. A null cursor or a failed read falls into the empty catch
         // and leaves onOrder_int at 0.
         if (thatVendor == thisVendor && thatItem == thisItem)
            {
            onOrder_int = thatQty - thatRecved;
            if (onOrder_int < 0)
              onOrder_int = 0;
            }
        } catch (Exception x) {}
       }

      // Worked case: quantity 10, bought 3 and 4 still on order give 10 - (3 + 4) = 3 units to
      // order. A result of 0 or less adds no line.
      int qtyToOrder1 = qtyBought - (bought_int + onOrder_int);
      if (qtyToOrder1 > 0)
        {
        // A new vendor saves the order still open for the previous vendor, if it has any lines,
        // before starting a fresh one.
        if (thisVendor != lastVendorId)
          {
          // Vendors changing so close off old PO
          lastVendorId = thisVendor;
          if (batchCount != 0)
            {
            poForm.refreshGrid();
            poForm.saveAndPrint(bPrintFlag.booleanValue(), false);
            batchCount = 0;
            }
          }
        // Each new order header is filled in here. The first chosen date becomes the delivery
        // date, the second the cancel date, and the vendor is lastVendorId, which was just set to
        // the current vendor.
        if (batchCount == 0)
          {
          poForm.open();
          poForm.tryUpdate();
          String CA = LABundle.getLAString(498);
          poForm.appendText(CA);
          poForm.setDeliveryDate(fromDate);    // orderDate
          poForm.setCancelDate(toDate);    // dueDate
          poForm.setVendorId(lastVendorId);
          // add shiptoId for summary reports
          if (summary)
            {
            poForm.setStoreId(recStoreId);
            }
          }
        // add itemId, qty to the PO
        poForm.addItem(new Integer(thisItem), qtyToOrder1);
        batchCount++;
        // Caps each order at 25 lines. For example, 60 lines for one vendor are saved as orders of
        // 25, 25 and 10, and the next line for the same vendor opens a fresh order.
        if (batchCount == 25)    // max lines
          {
          poForm.refreshGrid();
          poForm.saveAndPrint(bPrintFlag.booleanValue(), false);
          batchCount = 0;
          }
        }
      } // while loop on sales orders
    // create the last PO if there is one
    if (batchCount != 0)
      {
      poForm.refreshGrid();
      poForm.saveAndPrint(bPrintFlag.booleanValue(), false);
      }
    sales_rs = null;
    onOrder_rs = null;
    }
  catch (Exception x) {    // catch for entire prog
    LatteOut.println("Exception x = " + x);
    x.printStackTrace();
      }
  // kill forms
  if (poForm != null)
    {
    poForm.closeForm();
    poForm = null;
    }
  // free your members
  if (spareQuery != null)
    {
    spareQuery.close();
    spareQuery = null;
    }
  if (stockQuery != null)
    {
    stockQuery.close();
    stockQuery = null;
    }
  if (onOrderQuery != null)
    {
    onOrderQuery.close();
    onOrderQuery = null;
    }
  if (connection6 != null)
    {
    connection6.freeConnection2();
    connection6 = null;
    }
  }
  
  /**
   * Has effect only when called before execute, which reads the flag while building the dialog and
   * the queries.
   */
  public void setSummary(boolean flag)
    {
    summary = flag;
    }
  }
