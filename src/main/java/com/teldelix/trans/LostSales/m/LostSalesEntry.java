/*
 * Records lost sales as a header row in LOSTSALES, with client and employee lookup blocks and a
 * grid of LOSTSDET lines joined through ITEMS to style, brand, season, color and size tables. The
 * constructor builds every column and block, attaches the listeners and caches the FormColumn
 * handles that all the other methods share. Each scanned line passes through LostSaleLineListener,
 * which resolves the item and fills price, discount, VAT and extended amounts; onRefresh2 then
 * copies the grid figures into the header totals. Saving validates the header, assigns a serial
 * number, tries the update up to three times, commits or rolls back, prints through a driver or a
 * report, and resets the form for the next entry.
 */
package com.teldelix.trans.LostSales.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.cats.Clients.forms.ClientsCatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractPrintLostSale;
import com.teldelix.tools.PriceRecord;
import com.teldelix.trans.TransactionDocument;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class LostSalesEntry extends TransactionDocument {
  /**
   * Set false by the constructor right after the superclass constructor returns.
   */
  protected boolean autoQuery;
  protected int baudRate;
  protected FormColumn brandName;
  protected FormColumn brandsIdColumn;
  protected FormColumn colorName;
  protected int copies;
  protected int dataBits;
  protected FormColumn defaultStation;
  protected FormColumn departmentsIdColumn;
  /**
   * While true, saveLostSale loops on pause() before it refreshes totals or saves anything, so a
   * save does not overlap whatever work holds this flag.
   */
  protected boolean doingF12;
  protected FormColumn eanUpcColumn;
  /**
   * One Insets instance shared by every column and block built in the constructor, giving each a
   * two-pixel margin on all sides; changing it here changes the whole layout at once.
   */
  protected java.awt.Insets editorFormat = new java.awt.Insets(2, 2, 2, 2);
  protected boolean fullStyleSet;
  /**
   * Header lines passed straight to the print driver's printHeader together with the store
   * details; headerLine3, declared further down, goes to the same call.
   */
  protected String headerLine1;
  protected String headerLine2;
  protected String headerLine4;
  protected FormColumn styleName;
  /**
   * Created by openTaxRates the first time afterInsert needs a tax percentage, then reused for
   * every later line.
   */
  protected com.teldelix.cats.Taxes.m.TaxesCatalog taxRates = null;
  protected String headerLine3;
  /**
   * When true, a new line takes its list price and VAT fraction directly from the ITEMS row
   * (ITEMPRICE and ITEMVATP); when false, the price comes from the PriceRecord returned by
   * getPriceRecord.
   */
  protected boolean itemPriceLookup;
  /**
   * Consulted only when discountAllowed is true: a line discount above maxDiscount is then
   * rejected and zeroed in beforeUpdate.
   */
  protected boolean limitDiscount;
  protected FormColumn lostSaleDate;
  protected FormColumn lostSaleNum;
  protected FormColumn lostSaleTypeId;
  protected FormBlock mainBlock;
  protected FormColumn notes;
  protected boolean partialStyleSet;
  protected String portName;
  protected FormColumn qtyBoxesColumn;
  protected FormColumn scanColumn;
  protected FormColumn seasonsIdColumn;
  protected FormColumn secSizeName;
  protected com.qualavan.dialog.Configuration settings;
  protected FormColumn singleQtyColumn;
  /**
   * Read when the detail columns are built to set the QTYBOXES and SINGLEQTY flags; beforeUpdate
   * then calls updateRowQuantity first, and onAction6 uses it to pick which quantity column gets
   * focus.
   */
  protected boolean singleQtyMode;
  protected FormColumn sizeName;
  protected int stopBits;
  protected FormColumn storeColumn;
  protected String storeWeb;
  protected String storeZip;
  /**
   * Picks which of each paired amount column applies: the with-VAT column of each pair
   * (SUBTOTWVAT, LISTPRICEWVAT, ITEMDISCAMTWVAT, NETPRICEWVAT, EXTPRICEWVAT) receives useVat and
   * the plain one receives !useVat. Read while the column arrays are built.
   */
  protected boolean useVat;
  /**
   * When true, a new line's VAT fraction can come from the PriceRecord and onRowAdded puts VAT
   * into EXTPRICEWVAT; when false, afterInsert replaces the fraction with the tax catalog rate for
   * the style's tax type and zone.
   */
  protected boolean vatPricing;


  // DATA SETS
  //
  // Columns for LOSTSALES table.
  protected FormColumn lostSalesId;
  protected FormColumn orgId;
  protected FormColumn lostSalesMisc;
  protected FormColumn lostSaleNumScreen;
  protected FormColumn adviseCustomer;
  protected FormColumn advised;
  protected FormColumn station;
  protected FormColumn clientId;
  protected FormColumn employeeId;
  protected FormColumn saleEmployeeId;
  protected FormColumn numBarts;
  protected FormColumn nonCatalog;
  protected FormColumn subtotal;
  protected FormColumn subtotalWithVat;
  protected FormColumn department;
  protected FormColumn brand;
  protected FormColumn style;
  protected FormColumn color2;
  protected FormColumn size;
  protected FormColumn secondSize;
  // Columns for CLIENTS table.
  protected FormColumn clientCompany;
  protected FormColumn clientName;
  protected FormColumn clientLastName;
  protected FormColumn clientAddress1;
  protected FormColumn clientAddress2;
  protected FormColumn clientCity;
  protected FormColumn clientState;
  protected FormColumn clientOther;
  protected FormColumn clientTaxNum;
  protected FormColumn taxExempt;
  // Columns for EMPLOYEES table.
  protected FormColumn employeeNum;
  protected FormColumn employeeIdLookup;
  protected FormColumn employeeNameLookup;
  protected FormColumn employeeLastNameLookup;
  // Columns for LOSTSDET table.
  protected FormColumn detailLostSaleId;
  protected FormColumn detailStationId;
  protected FormColumn itemVatPercent;
  protected FormColumn itemDiscount;
  protected FormColumn itemDiscountAmount;
  protected FormColumn itemDiscountAmountWithVat;
  protected FormColumn listPrice;
  protected FormColumn listPriceWithVat;
  protected FormColumn itemCost;
  protected FormColumn netPrice;
  protected FormColumn netPriceWithVat;
  protected FormColumn extPrice;
  protected FormColumn extPriceWithVat;
  protected FormColumn extVat;
  protected FormColumn lineNo;
  // Columns for OTHER tables.
  protected FormColumn vendorName;
  protected FormColumn taxTypeId;

  // MISC FIELDS

  protected FormColumn clientNum;
  protected FormColumn clientNumLookup;

  /**
   * Field initializers run right after the superclass constructor and before the constructor body,
   * so the LISTPRICE and LISTPRICEWVAT columns are built with the value this holds at that point.
   */
  protected boolean pricesEditable = false;

  /**
   * Gates line discounts: when false, beforeUpdate zeroes any positive ITEMDISC and shows a
   * message. It is also passed to the ITEMDISC column flags while the columns are built.
   */
  protected boolean discountAllowed = false;

  /**
   * Set true by updateStation, and only when the reselected row's STATION equals this station's
   * number.
   */
  protected boolean stationSet = false;
  /**
   * The header data set returned by getDataSet; NewLostSaleListener fills defaults on it before
   * each insert, and prepareData saves it to reset the form after a sale.
   */
  protected UpdatableQuery lostSaleRow = null;

  /**
   * Business date from getDailyZDate at construction, used as the LOSTSDATE default; saving and
   * inserting both overwrite LOSTSDATE with a fresh getDailyZDate call, so the stored date is
   * whatever that call returns at that moment.
   */
  protected Date currentDate = getDailyZDate();
  /**
   * Epoch date (millisecond 0), used as the default for the header DLM column.
   */
  protected Date zeroDate = new Date(0);

  /**
   * References kept to the employee and client lookup blocks so their columns can be fetched with
   * findColumn once the blocks are registered.
   */
  protected FormBlock employeeTable;
  protected FormBlock clientTable;

  /**
   * Footer texts, report path, driver class name, driver switch and copy count all come from
   * docsConfig in the constructor; message1 and message2 go to printFooter and reportPath to
   * Report.load.
   */
  protected String message1 = null;
  protected String message2 = null;
  protected String reportPath = null;
  protected String driverClass = null;
  /**
   * Read from the "lostsale.useDriver" entry and unboxed when tested; true prints each copy
   * through printDriver, false through the report and a PrinterJob.
   */
  protected Boolean useDriver = null;

  /**
   * Instantiated by class name from driverClass, and only when useDriver is true and ClassFinder
   * returns a class; any failure while loading or configuring it is only logged.
   */
  protected AbstractPrintLostSale printDriver = null;

  /**
   * Set true by onSetup.
   */
  boolean activated = false;

  /**
   * Builds the whole form in a fixed order: column arrays, lookup connection, the four blocks and
   * their table links, style-set labels, print settings and driver, listeners, and finally the
   * cached column handles. The getField and findColumn handles are fetched only after setNodes has
   * registered the blocks.
   */
  public LostSalesEntry(DatabaseConnection shared, int usersID,
                        HelpBroker helper, LicensedAction UT, int mode,
                        Color lightSlate, Permissions userPermissions) throws
      Exception {

    super(shared, usersID, helper, UT, mode, lightSlate,
          LABundle.getLAString(1));

    autoQuery = false;

    // Header columns for LOSTSALES. SUBTOT and SUBTOTWVAT sit at the same grid position and take
    // !useVat and useVat respectively, so which one applies follows that flag. Relational columns
    // such as STORES_ID and SALEEMPLOYEES_ID carry a ColumnRelation naming the table and code
    // column used to look them up.
    FormColumn lostSalesColumns[] = {
        new FormColumn("LOSTSALES", "LOSTSALES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0,0,0,0,0.0,0.0,10,2,editorFormat,false,false,0,null),
        new FormColumn("LOSTSALES", "DLM", false, 0, 0, true, zeroDate, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0,0,0,0,0.0,0.0,10,1,editorFormat,false,false,0,null),
        new FormColumn("LOSTSALES", "ORG_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "", 0,0,0,0,0.0,0.0,10,2,editorFormat,false,false,0,null),
        new FormColumn("LOSTSALES", "LOSTSALENUM", false, 0, 0, true, new Long(0), null, null, false, false, true, false, FieldType.INTEGER_COMBO, "", "", "helpID", 0,0,0,0,0.0,0.0,10,2,editorFormat,false,false,0,null),
        new FormColumn("LOSTSALES", "LOSTSALENUMSCRN", false, 0, 0, true, new Long(0), null, null, false, true, false, true, FieldType.INTEGER_COMBO, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 6,0,2,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("LOSTSALES", "ADVISECUST", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 0,0,2,1,0.5,0.0,10,2,editorFormat,true,true,0,null),
        new FormColumn("LOSTSALES", "ADVISED", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 0,1,2,1,0.5,0.0,10,2,editorFormat,true,true,0,null),
        new FormColumn("LOSTSALES", "STORES_ID", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 2,0,2,1,0.5,0.0,10,2,editorFormat,true,false,0,new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
        new FormColumn("LOSTSALES", "STATION", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(10), LABundle.getLAString(11), "helpID", 0,0,0,0,0.0,0.0,10,2,editorFormat,false,false,0,null),
        new FormColumn("LOSTSALES", "LOSTSDATE", false, 0, 0, true, currentDate, null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 6,1,2,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("LOSTSALES", "CLIENTS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0,0,0,0,0.0,0.0,0,0,null,false,false,0,null),
        new FormColumn("LOSTSALES", "CLTNUM", false, 0, 0, true, new Long(0), null, null, false, false, true, false, FieldType.INTEGER_COMBO, null, null, "helpID", 0,0,0,0,0.0,0.0,0,0,null,false,false,0,null),
        new FormColumn("LOSTSALES", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 0,0,0,0,0.0,0.0,10,2,editorFormat,false,false,0,null),
        new FormColumn("LOSTSALES", "SALEEMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(16), LABundle.getLAString(17), "helpID", 2,1,2,1,0.5,0.0,10,2,editorFormat,true,true,1,new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")),
        new FormColumn("LOSTSALES", "LOSTSTYPES_ID", false, 0, 0, true, new Integer(1), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0,0,0,0,0.0,0.0,10,2,editorFormat,false,false,0,null),
        new FormColumn("LOSTSALES", "NUMBARTS", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(18), LABundle.getLAString(19), "helpID", 2,16,2,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("LOSTSALES", "NONCATALOG", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(20), LABundle.getLAString(21), "helpID", 0,16,2,1,0.5,0.0,10,2,editorFormat,true,true,0,null),
        new FormColumn("LOSTSALES", "SUBTOT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(22), LABundle.getLAString(23), "helpID", 6,16,2,1,0.5,0.0,10,2,editorFormat,!useVat,false,0,null),
        new FormColumn("LOSTSALES", "SUBTOTWVAT", false, 0, 0, true, new Double(0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(22), LABundle.getLAString(23), "helpID", 6,16,2,1,0.5,0.0,10,2,editorFormat,useVat,false,0,null),
        new FormColumn("LOSTSALES", "DEPARTMENT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(24) , LABundle.getLAString(25), "helpID", 0,17,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("LOSTSALES", "BRAND", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(26), LABundle.getLAString(27), "helpID", 0,18,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("LOSTSALES", "STYLE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(28), LABundle.getLAString(29), "helpID", 0,19,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("LOSTSALES", "COLOR", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(30), LABundle.getLAString(31), "helpID", 0,20,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("LOSTSALES", "SSIZE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(32), LABundle.getLAString(33), "helpID", 0,21,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("LOSTSALES", "SECSIZE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(34), LABundle.getLAString(35), "helpID", 0,22,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("LOSTSALES", "NOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(36), LABundle.getLAString(37), "helpID", 4,17,4,6,0.5,0.0,10,1,editorFormat,true,true,0,null)
    };

    // CLIENTS lookup columns; CLIENTS_ID is the only one with the third argument true and is
    // related to CLIENTS through CLT_INDEX. TAXEXEMPT is read by the line listener to force a zero
    // VAT fraction.
    FormColumn clientsColumns[] = {
        new FormColumn("CLIENTS", "COMPANY", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(38), LABundle.getLAString(39), "helpID", 0,0,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("CLIENTS", "TAXNUM", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(40), LABundle.getLAString(41), "helpID", 4,0,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("CLIENTS", "CLTNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(42), LABundle.getLAString(43), "helpID", 0,1,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("CLIENTS", "CLTLASTNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(44), LABundle.getLAString(45), "helpID", 4,1,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("CLIENTS", "CLTADDRESS1", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(46), LABundle.getLAString(47), "helpID", 0,2,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("CLIENTS", "CLTADDRESS2", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(48), LABundle.getLAString(49), "helpID", 4,2,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("CLIENTS", "CITY", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(50), LABundle.getLAString(51), "helpID", 0,3,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("CLIENTS", "SSTATE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(52), LABundle.getLAString(53), "helpID", 4,3,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("CLIENTS", "CLTNUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(54), LABundle.getLAString(55), "helpID", 4,4,4,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn("CLIENTS", "CLTOTHER", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(56), LABundle.getLAString(57), "helpID", 0,0,4,1,0.5,0.0,10,2,editorFormat,false,false,0,null),
        new FormColumn("CLIENTS", "TAXEXEMPT", false, 0, 0, false, null, null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(58), LABundle.getLAString(59), "helpID", 0,11,4,1,0.5,0.0,10,2,editorFormat,false,false,0,null),
        new FormColumn("CLIENTS", "CLIENTS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(42), LABundle.getLAString(60), "helpID", 0,4,4,1,0.5,0.0,10,2,editorFormat,true,true,2,new ColumnRelation("CLIENTS", "CLT_INDEX", "CLIENTS_ID"))
    };

    // EMPLOYEES lookup columns; NAME and LASTNAME are joined to form the printed employee name in
    // printLostSale.
    FormColumn employeesColumns[] = {
        new FormColumn( "EMPLOYEES", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 0,0,2,1,0.5,0.0,10,2,editorFormat,false,false,0,null),
        new FormColumn( "EMPLOYEES", "EMPNUM", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(61), LABundle.getLAString(62), "helpID", 0,0,2,1,0.5,0.0,10,2,editorFormat,true,false,0,null),
        new FormColumn( "EMPLOYEES", "NAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(42), LABundle.getLAString(63), "helpID", 4,1,4,1,0.5,0.0,10,2,editorFormat,false,false,0,null),
        new FormColumn( "EMPLOYEES", "LASTNAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(44), LABundle.getLAString(64), "helpID", 4,2,4,1,0.5,0.0,10,2,editorFormat,false,false,0,null)
    };

     // Detail grid columns: LOSTSDET fields plus joined ITEMS, STYLES, BRANDS, SEASONS, COLORS,
     // SIZES and SECSIZES columns filled through the links created below. Display flags come from
     // configuration fields such as screenBrand and screenColor, while quantity, price and
     // discount columns take their flags from singleQtyMode, useVat, pricesEditable and
     // discountAllowed as they stand at this point.
     FormColumn detailColumns[] = {
       new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0,5,2,1,0.5,0.0,10,2,editorFormat,false,false,0,null),
       new FormColumn("LOSTSDET", "LOSTSALES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(65), LABundle.getLAString(66), "helpID", null,false,false,0,null),
       new FormColumn("LOSTSDET", "STORES_ID", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "", 0,2,2,1,0.5,0.0,10,2,editorFormat,false,false,0,null),
       new FormColumn("LOSTSDET", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", null,false,false,0,null),
       new FormColumn("LOSTSDET", "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(69), LABundle.getLAString(70), "helpID", null,false,false,0,null),
       new FormColumn("LOSTSDET", "SCAN", true, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(71), LABundle.getLAString(72), "helpID", new Integer(3),true,true,0,null),
       new FormColumn("LOSTSDET", "ITEMS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(73), LABundle.getLAString(74), "helpID", new Integer(0),false,false,0,null),
       new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", null,false,false,0,null),
       new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(75), "", "helpID", new Integer(3),true,false,0,null),
       new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(76), LABundle.getLAString(77), "helpID", new Integer(2),purchaseDescription,false,0,null),
       new FormColumn("BRANDS", "BRANDS_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3),false,false,0,null),
       new FormColumn("STYLES", "TAXTYPES_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0,0,0,0,0.0,0.0,10,2,editorFormat,false,false,0,null),
       new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(116), LABundle.getLAString(77), "helpID", new Integer(3),screenBrand,false,0,null),
       new FormColumn("SEASONS", "SEASONS_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3),false,false,0,null),
       new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(117), LABundle.getLAString(118), "helpID", new Integer(2),screenItemCode,false,0,null),
       new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(119), LABundle.getLAString(120), "helpID", new Integer(2),screenItemDescription,false,0,null),
       new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(121), LABundle.getLAString(122), "helpID", new Integer(2),screenManufNumber,false,0,null),
       new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(78), LABundle.getLAString(79), "helpID", new Integer(2),screenColor,false,0,null),
       new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(80), LABundle.getLAString(81), "helpID", new Integer(2),screenSize,false,0,null),
       new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(82), LABundle.getLAString(83), "helpID", new Integer(2),screenSecSize,false,0,null),
       new FormColumn("LOSTSDET", "QTYBOXES", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(112), LABundle.getLAString(113), "helpID", new Integer(1),singleQtyMode,singleQtyMode,0,null),
       new FormColumn("LOSTSDET", "SINGLEQTY", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(114), LABundle.getLAString(115), "helpID", new Integer(1),singleQtyMode,singleQtyMode,0,null),
       new FormColumn("LOSTSDET", "QUANTITY", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(84), LABundle.getLAString(85), "helpID", new Integer(1),true,!singleQtyMode,0,null),
       new FormColumn("LOSTSDET", "LISTPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(86), LABundle.getLAString(87), "helpID", new Integer(2),!useVat,pricesEditable,0,null),
       new FormColumn("LOSTSDET", "LISTPRICEWVAT", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(86), LABundle.getLAString(87), "helpID", new Integer(2),useVat,pricesEditable,0,null),
       new FormColumn("LOSTSDET", "ITMCOST", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(77), LABundle.getLAString(77), "helpID", null,false,false,0,null),
       new FormColumn("LOSTSDET", "ITEMDISC", false, 0, 0, true, new Double(0), new Double(100), null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(88), LABundle.getLAString(89), "helpID", new Integer(1),discountAllowed,discountAllowed,0,null),
       new FormColumn("LOSTSDET", "ITEMDISCAMT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(90), LABundle.getLAString(91), "helpID", new Integer(2),!useVat,false,0,null),
       new FormColumn("LOSTSDET", "ITEMDISCAMTWVAT", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(90), LABundle.getLAString(91), "helpID", new Integer(2),useVat,false,0,null),
       new FormColumn("LOSTSDET", "TAXTYPES_ID", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0,0,0,0,0.0,0.0,10,2,editorFormat,false,false,0,null),
       new FormColumn("LOSTSDET", "ITEMVATP", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, "", "", "helpID", null,false,false,0,null),
       new FormColumn("LOSTSDET", "EXTVAT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", null,false,false,0,null),
       new FormColumn("LOSTSDET", "NETPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(92), LABundle.getLAString(93), "helpID", new Integer(2),!useVat,false,0,null),
       new FormColumn("LOSTSDET", "NETPRICEWVAT", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(92), LABundle.getLAString(93), "helpID", new Integer(2),useVat,false,0,null),
       new FormColumn("LOSTSDET", "EXTPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(94), LABundle.getLAString(95), "helpID", new Integer(2),!useVat,false,0,null),
       new FormColumn("LOSTSDET", "EXTPRICEWVAT", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(94), LABundle.getLAString(95), "helpID", new Integer(2),useVat,false,0,null)
   };

   // This has to run before the blocks are built, because the clients catalog panel below is given
   // lookupConnection.
   if (lookupConnection == null) {
     openLookupDatabase();
   }


    // Four blocks: the LOSTSALES header, the EMPLOYEES and CLIENTS lookups keyed by their id
    // columns, and the LOSTSDET grid ordered by LINE_NO and tied to the header through
    // LOSTSALES_ID.
    FormBlock nodesSet[] = {
      mainBlock = new FormBlock( shared, "LOSTSALES", false,
                        null, null, "LOSTSALES_ID", null, null, 0,0,8,30,
                        0.0, 0.0, 10, 2,
                        editorFormat, lostSalesColumns, null ),
      employeeTable = new FormBlock( shared, "EMPLOYEES", true,
                        LABundle.getLAString(96), null, "EMPLOYEES_ID", "EMPLOYEES_ID", "EMPLOYEES_ID", 4,0,2,2,
                        0.5, 0.0, 10, 2,
                        editorFormat, employeesColumns, null),
      clientTable = new FormBlock( shared, "CLIENTS", true,
                        LABundle.getLAString(97), new ClientsCatalogPanel(lookupConnection,usersID,helper,UT,mode), "CLIENTS_ID", "CLIENTS_ID", "CLIENTS_ID", 0,2,8,5,
                        0.5, 0.0, 10, 2,
                        editorFormat, clientsColumns, null ),
      detailGrid = new MultiTableForm( shared, "LOSTSDET", false, null,
                        "LINE_NO", "LOSTSALES_ID", "LOSTSALES_ID",
                        0,7,8,9,
                        0.9, 0.9, 10, 1,
                        editorFormat, detailColumns, null),
    };
    // Join chain for the grid: each line to ITEMS, each item to COLORS, SIZES, SECSIZES and
    // STYLES, each style to BRANDS and SEASONS; the joined columns in detailColumns are resolved
    // through these links.
    detailGrid.createLink("LOSTSDET", "ITEMS_ID", "ITEMS", "ITEMS_ID");
    detailGrid.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
    detailGrid.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
    detailGrid.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
    detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
    detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");
    detailGrid.createLink("STYLES", "SEASONS_ID", "SEASONS", "SEASONS_ID");
    // Registers the blocks with the form; every getField and findColumn lookup further down runs
    // only after this.
    setNodes(nodesSet);
    // Relabels the style, color and size columns for the style-set modes; the full set relabels
    // four columns, while the partial set relabels style, color and second size with different
    // strings and leaves SSIZE as built.
    if (fullStyleSet) {
    	detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(98));
    	detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(99));
    	detailGrid.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(100));
    	detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(101));
    } else if (partialStyleSet) {
    	detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(98));
    	detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(123));
    	detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(124));
    }

    // Print settings are read once here, so a configuration change reaches an open form only when
    // a new one is constructed.
    message1 = docsConfig.getString("lostsale.message1");
    message2 = docsConfig.getString("lostsale.message2");
    reportPath = docsConfig.getString("lostsale.report").toString();
    driverClass = docsConfig.getString("lostsale.driver").toString();
    // Read as a Boolean object, then unboxed in the test below and again in saveLostSale.
    useDriver = (Boolean)docsConfig.getEntry("lostsale.useDriver");
    // Bounds both print loops in saveLostSale; a value of zero prints nothing.
    copies = docsConfig.getInt("lostsale.copies");


    if (useDriver) {
      // Loads the print driver by class name, creates it through its no-argument constructor, and
      // points it at the document port settings held by the superclass.
      ClassFinder cFinder = new ClassFinder();
      try {
        Class receiptClass = cFinder.findClass(driverClass);
        if (receiptClass != null) {
          printDriver = (AbstractPrintLostSale)receiptClass.newInstance();
          printDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
        }

      }
      catch (Exception e) {
        LatteOut.println("Exception opening driver = " + e);
      }
    }

    // Three listeners tie the parts together: a type change refreshes the previewed number, detail
    // query changes drive line pricing, and header query changes fill the defaults for a new lost
    // sale.
    addFieldListener("LOSTSALES", "LOSTSTYPES_ID", new LostSaleTypeListener());
    detailGrid.getQuery().addQueryChangeListener(new LostSaleLineListener());
    lostSaleRow = getDataSet();
    lostSaleRow.addQueryChangeListener(new NewLostSaleListener());

    clientNum = getField("CLTNUM");
    lostSalesId = getField("LOSTSALES_ID");
    orgId = getField("ORG_ID");
    lostSaleNum = getField("LOSTSALENUM");
    lostSaleNumScreen = getField("LOSTSALENUMSCRN");
    adviseCustomer = getField("ADVISECUST");
    advised = getField("ADVISED");
    storeColumn =   getField("STORES_ID");
    station = getField("STATION");
    lostSaleDate = getField("LOSTSDATE");
    clientId = getField("CLIENTS_ID");
    employeeId = getField("EMPLOYEES_ID");
    saleEmployeeId = getField("SALEEMPLOYEES_ID");
    lostSaleTypeId = getField("LOSTSTYPES_ID");
    numBarts = getField("NUMBARTS");
    nonCatalog = getField("NONCATALOG");
    subtotal = getField("SUBTOT");
    subtotalWithVat = getField("SUBTOTWVAT");
    department = getField("DEPARTMENT");
    brand = getField("BRAND");
    style = getField("STYLE");
    color2 = getField("COLOR");
    size = getField("SSIZE");
    secondSize = getField("SECSIZE");
    // The superclass field noteField receives the same NOTES column, so superclass code working on
    // noteField sees this form's notes.
    noteField = notes = getField("NOTES");

    // Client lookup handles feed printHeader, and TAXEXEMPT feeds the VAT decision in
    // beforeInsert.
    clientNumLookup = clientTable.findColumn("CLTNUM");
    clientCompany = clientTable.findColumn("COMPANY");
    clientName = clientTable.findColumn("CLTNAME");
    clientLastName = clientTable.findColumn("CLTLASTNAME");
    clientAddress1 = clientTable.findColumn("CLTADDRESS1");
    clientAddress2 = clientTable.findColumn("CLTADDRESS2");
    clientCity = clientTable.findColumn("CITY");
    clientState = clientTable.findColumn("SSTATE");
    clientOther = clientTable.findColumn("CLTOTHER");
    clientTaxNum = clientTable.findColumn("TAXNUM");
    taxExempt = clientTable.findColumn("TAXEXEMPT");

    employeeNum = employeeTable.findColumn("EMPNUM");
    // The employee name columns are found through findField on the EMPLOYEES table; their values
    // form printEmployee in printLostSale.
    employeeIdLookup = findField("EMPLOYEES", "EMPLOYEES_ID");
    employeeNameLookup = findField("EMPLOYEES", "NAME");
    employeeLastNameLookup = findField("EMPLOYEES", "LASTNAME");
    detailLostSaleId = detailGrid.findColumn("LOSTSALES_ID");
    // The scan, item id and quantity columns are stored in the superclass fields itemScanColumn,
    // itemIdColumn and quantityColumn as well as in this class's own fields.
    itemScanColumn = scanColumn = detailGrid.findColumn("SCAN");
    itemIdColumn = detailGrid.findColumn("ITEMS_ID");
    detailStationId = detailGrid.findColumn("STORES_ID");
    quantityColumn = detailGrid.findColumn("QUANTITY");

    itemVatPercent = detailGrid.findColumn("ITEMVATP");
    itemDiscount = detailGrid.findColumn("ITEMDISC");
    itemDiscountAmount = detailGrid.findColumn("ITEMDISCAMT");
    itemDiscountAmountWithVat = detailGrid.findColumn("ITEMDISCAMTWVAT");
    listPrice = detailGrid.findColumn("LISTPRICE");
    listPriceWithVat = detailGrid.findColumn("LISTPRICEWVAT");
    itemCost = detailGrid.findColumn("ITMCOST");
    netPrice = detailGrid.findColumn("NETPRICE");
    netPriceWithVat = detailGrid.findColumn("NETPRICEWVAT");
    extPrice = detailGrid.findColumn("EXTPRICE");
    extPriceWithVat = detailGrid.findColumn("EXTPRICEWVAT");
    extVat = detailGrid.findColumn("EXTVAT");
    lineNo = detailGrid.findColumn("LINE_NO");

    // Joined-table columns are located by table and column name, since a column name such as SSIZE
    // or COLOR also exists on the header or in more than one table.
    brandsIdColumn = detailGrid.findColumnInTable("BRANDS", "BRANDS_ID");
    seasonsIdColumn = detailGrid.findColumnInTable("SEASONS", "SEASONS_ID");
    departmentsIdColumn = detailGrid.findColumnInTable("DEPARTMENTS", "DEPARTMENTS_ID");
    styleColumn = detailGrid.findColumnInTable("ITEMS", "STYLES_ID");
    eanUpcColumn = detailGrid.findColumnInTable("ITEMS", "EANUPC");
    itemCodeColumn = detailGrid.findColumnInTable("ITEMS", "ITEMCODE");
    styleName = detailGrid.findColumnInTable("STYLES", "STYLE");
    brandName = detailGrid.findColumnInTable("BRANDS", "BRAND");
    vendorName = detailGrid.findColumnInTable("STYLES", "VENDNAME");
    taxTypeId = detailGrid.findColumnInTable("STYLES", "TAXTYPES_ID");
    colorName = detailGrid.findColumnInTable("COLORS", "COLOR");
    sizeName = detailGrid.findColumnInTable("SIZES", "SSIZE");
    secSizeName = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
    singleQtyColumn = detailGrid.findColumn("SINGLEQTY");
    qtyBoxesColumn = detailGrid.findColumn("QTYBOXES");

    // Added last, after the department, brand, style, color and size fields have been fetched,
    // because the listener's run() reads all of them.
    addFieldListener("LOSTSALES", "NONCATALOG", new NonCatalogListener());
 }

  /**
   * Recomputes the header totals from the grid values read with getValue(3, ...): SUBTOT takes the
   * EXTPRICE figure, SUBTOTWVAT that figure plus the EXTVAT figure, and NUMBARTS the QUANTITY
   * figure as an integer. For example, 200.00 and 32.00 give SUBTOTWVAT 232.00. It then redraws
   * the grid so the new figures show.
   */
  @Override
  protected void onRefresh2() {
    Value totalExtVat = detailGrid.getValue(3, extVat);
    Value totalExtPrice = detailGrid.getValue(3, extPrice);
    subtotal.setValue(totalExtPrice);
    subtotalWithVat.setValue(new Double(totalExtVat.getDouble() + totalExtPrice.getDouble()));
    numBarts.setValue(new Integer(detailGrid.getValue(3, quantityColumn).getInt()));
    detailGrid.refreshDisplay();
  }

  /**
   * Action 3 moves focus to the client lookup field so a client can be picked.
   */
  @Override
  public void onAction3(RecordForm source) {
    clientTable.findColumn("CLIENTS_ID").requestComponentFocus();
  }

  public void onLoad(RecordForm source) {
  }


  /**
   * Action 6 focuses whichever quantity column is in use: SINGLEQTY in single-quantity mode,
   * QUANTITY otherwise.
   */
  @Override
  public void onAction6(RecordForm source) {
    if (singleQtyMode)
      source.requestFieldFocus(singleQtyColumn);
    else
      source.requestFieldFocus(quantityColumn);
  }

  /**
   * Focuses the line discount column, looked up again by name on each call.
   */
  public void focusItemDiscount(RecordForm source) {
    source.requestFieldFocus(detailGrid.findColumn("ITEMDISC"));
  }

  public void onFocus(RecordForm source) {

  }

  public void onReady(RecordForm source) {
  }


  /**
   * Prints one copy through printDriver: a header with client, store, number and employee details,
   * one printDetail call per grid row, then a footer with the total and the non-catalog fields.
   * The header's printEmployee comes from the EMPLOYEES lookup block, while cashierEmployee is
   * looked up by SALEEMPLOYEES_ID. saveLostSale calls it once per copy, after the commit.
   */
  void printLostSale() {
    String printEmployee = employeeNameLookup.getValue().toString() + " "
        + employeeLastNameLookup.getValue().toString();
    // Two separate lookups on the main connection; when the first returns null, string
    // concatenation puts the text "null" into cashierEmployee.
    String saleEmployeeName = (String)connection.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "NAME", saleEmployeeId.getValue());
    String cashierEmployee = saleEmployeeName + " " + (String)connection.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "LASTNAME", saleEmployeeId.getValue());
    printDriver.printHeader(clientCompany.getString(), clientLastName.getString(),
        clientName.getString(), clientAddress1.getString(), clientAddress2.getString(),
        clientCity.getString(), clientState.getString(), clientTaxNum.getString(),
        clientOther.getString(), lostSaleTypeId.getInt(), lostSaleDate.getDate(),
        lostSaleNum.getString(), lostSalesId.getValue().toString(),
        station.getString(), storeColumn.getString(), storeName, storeAddress1,
        printEmployee, null, storeAddress2, storeCity, storeState, storeZip, storePhone, storeFax, storeEmail, storeWeb,
        headerLine1, headerLine2, headerLine3, headerLine4, cashierEmployee);
    // Values handed to every printDetail call; only extraLine1 changes inside the loop, and
    // grandTotal stays 0.0.
    double grandTotal = 0.0;
    String extraLine1 = "-";
    String extraLine2 = "-";
    String extraLine3 = "-";

    String extraLine4 = "-";
    String extraLine5 = "-";
    String extraLine6 = "-";
    String extraLine7 = " ";
    String extraLine8 = " ";
    // Stops one row short of the grid's row count, the same getRowCountMinusOne count that
    // saveLostSale tests for an empty grid.
    for (int i = 0; i < detailGrid.getRowCountMinusOne(); i++) {
      // Rows are addressed by id rather than position, so getRowId converts each index before
      // getDatum is called.
      Integer id = detailGrid.getRowId(i);
      String enteredValue = detailGrid.getDatum(id, scanColumn).getString();
      String colorValue = detailGrid.getDatum(id, colorName).getString();
      String itemId = detailGrid.getDatum(id, itemIdColumn).getString();
      String eanUpc = detailGrid.getDatum(id, eanUpcColumn).getString();
      String itemCode = detailGrid.getDatum(id, itemCodeColumn).getString();
      String style2 = detailGrid.getDatum(id, secSizeName).getString();
      String sizeValue = detailGrid.getDatum(id, sizeName).getString();
      String styleValue = detailGrid.getDatum(id, styleName).getString();
      String vendor = detailGrid.getDatum(id, vendorName).getString();
      double vatPercent = detailGrid.getDatum(id, itemVatPercent).getDouble();
      double unitList = detailGrid.getDatum(id, listPrice).getDouble();
      double unitNet = detailGrid.getDatum(id, netPrice).getDouble();
      double totalList = detailGrid.getDatum(id, extPrice).getDouble();
      int lostSaleQuantity = detailGrid.getDatum(id, quantityColumn).getInt();
      String lostSaleQuantityText = new Integer(lostSaleQuantity).toString();
      // Brand name for the line: STYLES_ID to BRANDS_ID, then BRANDS_ID to BRAND. extraLine1 is
      // replaced only when both lookups return a value; otherwise it keeps the brand from an
      // earlier row or the initial "-".
      Object brandId = connection.lookupValue("STYLES", "STYLES_ID", "BRANDS_ID", detailGrid.getDatum(id, styleColumn).getValue());
      if (brandId != null) {
        Object temp = connection.lookupValue("BRANDS", "BRANDS_ID", "BRAND", brandId);
        if (temp != null)
          extraLine1 = temp.toString();
      }
      printDriver.printDetail(lostSaleQuantityText, itemId, enteredValue, styleValue, vendor,
                              colorValue, sizeValue, style2, unitList, unitNet, vatPercent, totalList,
                              extraLine1, extraLine2, extraLine3, extraLine4, extraLine5, grandTotal,
                              eanUpc, itemCode);
    }

    // The footer subtotal is SUBTOT rounded with roundHalfUp; SUBTOT was last set by onRefresh2 at
    // the start of saveLostSale.
    printDriver.printFooter(null, roundHalfUp(subtotal.getDouble()), 0.0, 0.0, message1, message2,
                            notes.getString(), nonCatalog.getString(), numBarts.getString(),
                            department.getString(), brand.getString(), style.getString(),
                            color2.getString(), size.getString(), secondSize.getString());
  }

  /**
   * The save action runs a full save with numbering, printing and form reset.
   */
  @Override
  public void onSave(RecordForm source) {
    saveLostSale(true, true, true);
  }


  /**
   * lookupClient decides whether the form is reset and refocused afterwards; setSaleNumber decides
   * whether printing follows a commit. Returns early without saving when the type is missing, the
   * grid is empty for a catalog sale, or the document type check stops it.
   */
  public void saveLostSale(boolean lookupClient, boolean setSaleNumber, boolean buttonControlled) {

    if (doingF12) {
      LatteOut.println("DoLostSale: going to wait on doingF12 to clear");
    }
    while (doingF12)
      pause();

    // Totals are recomputed before saving so SUBTOT, SUBTOTWVAT and NUMBARTS match the grid as it
    // is now.
    onRefresh2();
    trimNote();

    // When documentType is 8, a header id above 100 stops the save; for any other document type
    // the process exits when userContext reports no key attached.
    if (documentType == 8) {
      if (lostSalesId.getInt() > 100) {
        return;
      }
    } else if (!userContext.isKeyAttached()) {
      System.exit(0);
    }

	  // The client number shown in the lookup block is copied into the header's own CLTNUM column
	  // so it is stored with the sale.
	  clientNum.setValue(clientNumLookup.getValue());
	  
    // Overwrites the entry date with the current daily date, whatever the screen showed.
    lostSaleDate.setDate2(getDailyZDate());

    // A type below 1 is refused with an error dialog, and nothing is saved.
    if (lostSaleTypeId.getInt() < 1) {
      Object[] options = {LABundle.getLAString(102)};
      JOptionPane.showOptionDialog(null, LABundle.getLAString(103), LABundle.getLAString(104), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
      return;
    }

    // At least one grid line is required unless NONCATALOG is checked, in which case the typed
    // department, brand and other fields can stand alone.
    if (detailGrid.getRowCountMinusOne() == 0 && !nonCatalog.getBoolean()) {
      Object[] options = {LABundle.getLAString(102)};
      JOptionPane.showOptionDialog(null, LABundle.getLAString(105), LABundle.getLAString(106), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
      return;
    }

    // ORG_ID takes a copy of the header id.
    orgId.setValue(lostSalesId.getValue());
    int lostSaleType = lostSaleTypeId.getInt();
    // Type 1 is numbered per station, while other types share one sequence per store and type: at
    // station 3, type 1 passes 3 and type 2 passes 1.
    int useStationNum = 1;
    if (lostSaleType == 1) {
      useStationNum = stationNumber;
    }
    // The stored number is assigned here at save time; the value from previewSerialNumber is only
    // displayed in LOSTSALENUMSCRN.
    lostSaleNum.setValue(new Long(nextSerialNumber(storeNumber, 11,
        lostSaleType, useStationNum)));

    boolean updateGood = false;
    int tries = 0;
    int maxTries = 3;
    // Up to three attempts; tryUpdate must return exactly 1 to count as success, and any other
    // result counts as a failed try.
    while (tries < maxTries) {
      if (tryUpdate() == 1) {
        updateGood = true;
        break;
      }
      tries++;
    }
    boolean goodUpdate;
    // Commits only after a successful try, otherwise rolls back; commit's own result then decides
    // whether printing happens.
    if (updateGood == true)
      goodUpdate = commit();
    else {
      goodUpdate = false;
      rollback();
    }

    // Any exception during printing is caught and dropped here, so a print failure leaves the
    // committed sale in place and the reset below still runs.
    try {
      if (goodUpdate && setSaleNumber) {
        if (useDriver) {
          // Driver path: printLostSale runs once per configured copy.
          for (int i = 0; i < copies; i++) {
            printLostSale();
          }
        } else {
            // Report path: load the report, point its query at the report connection, restrict it
            // to this sale's id, and send it to the default PrinterJob copies times.
            Report report = null;
            try {
              // A load failure is logged and shown in a dialog, and printing is skipped.
              report = Report.load(reportPath);
            }
            catch (Exception e) {
              LatteOut.println("LostSalesEntry report load exception = " + e);
              new MessageDialog(e.toString()).show();
            }
            if (report != null) {
              Query reportQuery = report.getQuery();
              // The report connection is opened on first use.
              if (reportConnection == null) {
                openReportDatabase();
              }
              reportQuery.setDatabase(reportConnection);

              // A condition on LOSTSALES_ID with the current id, so the report prints only this
              // sale.
              Condition lostSaleCriteria = new Condition(getField("LOSTSALES_ID"));
              lostSaleCriteria.setExpression(getField("LOSTSALES_ID").getObject2());
              report.addCondition(lostSaleCriteria);
              report.setReusePrintData(false);
              PrinterJob printJob = PrinterJob.getPrinterJob();
              printJob.setPageable(new ReportPageable(report));
              // Printer errors are swallowed; because the loop sits inside the try, copies after
              // the failing one are not attempted.
              try {
                for (int i = 0; i < copies; i++) {
                  printJob.print();
                }
              }
              catch (PrinterException e) {
              }
            }
          }
      }
    } catch (Exception e) {}

    // Resetting and refocusing run whenever lookupClient is true, including after a failed save.
    if (lookupClient) {
      prepareData();
      onFinished();
    }
  }

  /**
   * Saves the header data set with save2; called to reset the form after saveLostSale and from
   * updateStation. Exceptions are logged with a stack trace and not rethrown.
   */
  @Override
  protected void prepareData() {
    try {
      lostSaleRow.save2(true, true, true);
    }
    catch (Exception ex) {
      LatteOut.println("Clear values exception = " + ex);
      ex.printStackTrace();
    }
  }

  /**
   * Reselects the header row without refreshing, then either marks the station as matching or
   * resets the form through prepareData when STATION holds another station. A failed reselect is
   * only logged, and the comparison then uses whatever STATION holds.
   */
  protected void updateStation() {
    try {
      lostSaleRow.selectWithRetryNoRefresh();
    }
    catch (Exception e) {
      LatteOut.println("update row with lostSaleStation exception = " + e);
    }
    if (stationNumber == station.getInt()) {
      stationSet = true;
    } else {
      prepareData();
    }
  }


  /**
   * Stores a client id into the header CLIENTS_ID column.
   */
  public void setClientId(int id) {
    clientId.setInt2(id);
  }


  /**
   * After a save, focus returns to the lost-sale type field for the next entry.
   */
  @Override
  public void onFinished() {
    lostSaleTypeId.requestComponentFocus();
  }


  // Next number is one past the highest stored for this store and type
  // (per station for type 1), starting at store * 10000000 + 1.
  @Override
  protected long firstSerialNumber(int myStoreNumber, int lostSaleType, int useStation) {
    // If the query fails, yields no row, or MAX is NULL because no row matches, the base number is
    // returned; a stored maximum below the base is ignored.
    Object reply = null;
    String qString;
    Statement hldStatement = null;
    ResultSet hldRS;
    String resString;

    // For store 12 the base is 120000000 plus one, 120000001; if MAX(LOSTSALENUM) returns
    // 120000045, the result is 120000046.
    long lastSerialNumber = myStoreNumber * 10000000L;
    lastSerialNumber++;

    // For type 1 the query filters on the stationNumber field, not on the useStation argument.
    if (lostSaleType == 1) {
      qString = "SELECT MAX(LOSTSALENUM) FROM LOSTSALES WHERE STORES_ID = " + Integer.toString(myStoreNumber) + " AND LOSTSTYPES_ID = " + Integer.toString(lostSaleType) + " AND STATION = " + Integer.toString(stationNumber);
    } else {
      qString = "SELECT MAX(LOSTSALENUM) FROM LOSTSALES WHERE STORES_ID = " + Integer.toString(myStoreNumber) + " AND LOSTSTYPES_ID = " + Integer.toString(lostSaleType);
    }
    try {
      hldStatement = connection.createStatement();
      hldRS = hldStatement.executeQuery(qString);
      // Each early return still runs the finally block, so the statement is closed on every path.
      if (hldRS == null) {
        return lastSerialNumber;
      }
      if (hldRS.next() == false) {
        return lastSerialNumber;
      }
      resString = hldRS.getString(1);
      if (resString == null) {
        return lastSerialNumber;
      }

      // The text result is trimmed and parsed as a long before it is compared with the base.
      long testNumber = new Long(resString.trim()).longValue();
      if (testNumber >= lastSerialNumber) {
        lastSerialNumber = testNumber + 1;
      }
      hldStatement.close();
    }
      catch (SQLException e) {
        e.printStackTrace();
      }
      finally {
        DatabaseConnection.closeStatement(hldStatement);
      }

    return lastSerialNumber;
  }


  /**
   * Recomputes a row's extended figures when a row is added: EXTPRICE = NETPRICE × QUANTITY,
   * EXTVAT = EXTPRICE × ITEMVATP, and EXTPRICEWVAT includes EXTVAT only with vatPricing. For net
   * 10.00, quantity 3 and fraction 0.16 this gives 30.00, 4.80, and 34.80 (or 30.00 without
   * vatPricing). The values are written with both flags false, then the header totals are
   * refreshed.
   */
  @Override
  protected void onRowAdded(int rowNumber) {
    Integer rowId = detailGrid.getRowId(rowNumber);
    double runningNetPrice = detailGrid.getDatum(rowId, netPrice).getDouble();
    double runningQty = detailGrid.getDatum(rowId, quantityColumn).getInt();
    double runningExtPrice = runningNetPrice * runningQty;
    detailGrid.setValue(rowId, extPrice, new Double(runningExtPrice), false, false);
    double instanceVatPercent = detailGrid.getDatum(rowId, itemVatPercent).getDouble();
    double runningExtVat = runningExtPrice * instanceVatPercent;
    detailGrid.setValue(rowId, extVat, new Double(runningExtVat), false, false);

    if (vatPricing) {
      detailGrid.setValue(rowId, extPriceWithVat, new Double(runningExtPrice + runningExtVat), false, false);
    } else {
      detailGrid.setValue(rowId, extPriceWithVat, new Double(runningExtPrice), false, false);
    }
    onRefresh2();
  }

  /**
   * Only marks the form as set up.
   */
  @Override
  public void onSetup(RecordForm source) {
    activated = true;
  }

  /**
   * Blanks all six non-catalog text fields with setString2.
   */
  private void clearNonCatalogFields(){
    department.setString2("");
    brand.setString2("");
    style.setString2("");
    color2.setString2("");
    size.setString2("");
    secondSize.setString2("");
  }

  /**
   * Shows or hides the six non-catalog fields; their values are left as they are.
   */
  private void setNonCatalogEnabled(boolean state){
    department.setVisible(state);
    brand.setVisible(state);
    style.setVisible(state);
    color2.setVisible(state);
    size.setVisible(state);
    secondSize.setVisible(state);
  }

  /**
   * Reacts to NONCATALOG changes. Checking shows the free-text fields. Unchecking hides them at
   * once if all six are empty; otherwise it asks the user, clearing and hiding them on the first
   * option and setting the box back to checked on any other answer, including closing the dialog,
   * which JOptionPane reports as -1.
   */
  private class NonCatalogListener implements ColumnChangeListener {
    public synchronized void changed(ColumnChangeEvent columnChangeEvent) {
      // The work is deferred to the Swing event thread with invokeLater, because it changes
      // visibility and may show a dialog.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Nothing is done while the form is closing.
          if (!closing) {
            try {
              boolean state = nonCatalog.getBoolean();
              if (state) {
                setNonCatalogEnabled(state);
              } else {
                if (department.getString().equals("") &&
                   brand.getString().equals("") &&
                   style.getString().equals("") &&
                   color2.getString().equals("") &&
                   size.getString().equals("") &&
                   secondSize.getString().equals("")) {
                  clearNonCatalogFields();
                  setNonCatalogEnabled(state);
                } else {
                  Object[] options = {LABundle.getLAString(102), LABundle.getLAString(109)};
                  int n = JOptionPane.showOptionDialog(null, LABundle.getLAString(110), LABundle.getLAString(111), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                  if (n == 0) {
                    clearNonCatalogFields();
                    setNonCatalogEnabled(state);
                  } else {
                    nonCatalog.setBoolean2(true);
                  }
                }
              }

            }
            catch (Exception e) {
              LatteOut.println("Non Catalog Listener Exception = " + e);
            }
          }
        }
      });
    }
  }

  private class NewLostSaleListener extends QueryListenerAdapter {

    @Override
    protected boolean beforeUpdate(Integer key) {
      return true;
    }


    /**
     * Fills defaults on a new header: the daily date, the default store, this station, the
     * employee id and a previewed number for the current type, using the same station rule as
     * saveLostSale.
     */
    @Override
    protected boolean beforeInsert(Integer key) {
      lostSaleDate.setDate2(getDailyZDate());
      storeColumn.setValue(defaultStoreId);
      station.setValue(new Integer(stationNumber));
      // employeeId takes the value of userContext.getSecurityLevel() as returned.
      employeeId.setInt2(userContext.getSecurityLevel());
      int lostSaleType = lostSaleTypeId.getInt();
      int useStationNum = 1;
      if (lostSaleType == 1) {
        useStationNum = stationNumber;
      }

      // previewSerialNumber fills the display column LOSTSALENUMSCRN; LOSTSALENUM itself is set
      // when saving.
      lostSaleNumScreen.setValue(new Long(previewSerialNumber(storeNumber, 11, lostSaleType, useStationNum)));

      return true;
    }


    protected void onUpdate() {
    }

    @Override
    protected void onDelete() {
    }
  }

  /**
   * Reacts to type changes: type 5 is turned into type 1, then the previewed number is recomputed
   * for the resulting type with the station rule from saveLostSale.
   */
  private class LostSaleTypeListener implements ColumnChangeListener {
    public synchronized void changed(ColumnChangeEvent e) {
      if (lostSaleTypeId.getInt() == 5) {
        lostSaleTypeId.setInt2(1);
      }

      int lostSaleType = lostSaleTypeId.getInt();
      int useStationNum = 1;
      if (lostSaleType == 1) {
        useStationNum = stationNumber;
      }
      lostSaleNumScreen.setValue(new Long(previewSerialNumber(storeNumber, 11, lostSaleType, useStationNum)));
      return;
    }
  }


  /**
   * Prices the detail grid: beforeInsert resolves a scanned key into an item and fills every price
   * column, afterInsert swaps in the tax catalog rate when vatPricing is off, beforeUpdate
   * revalidates discount and quantity and recomputes the line, and onReset refreshes the header
   * totals.
   */
  private class LostSaleLineListener extends QueryListenerAdapter {

    @Override
    protected boolean beforeInsert(Integer rowId) {
      // addItemByKey resolves the scanned value to an item id; 0 means no match, and the row is
      // refused by returning false.
      Object itemScan = detailGrid.getDatum(rowId, scanColumn).getObject2();
      long resValue;
      if ((resValue = addItemByKey(itemScan)) == 0){
        return false;
      }
      else {
        // Row values here are written with both flags false; LINE_NO below is the only one written
        // with the first flag true.
        detailGrid.setValue(rowId, scanColumn, itemScan, false, false);
        detailGrid.setValue(rowId, itemIdColumn, new Long(resValue), false, false);

        detailGrid.setValue(rowId, detailLostSaleId, lostSalesId.getValue(), false, false);
        detailGrid.setValue(rowId, detailStationId, storeColumn.getValue(), false, false);
        // The new line number is one more than the grid value read with getValue(2, lineNo).
        Value hldLineNo = detailGrid.getValue(2, lineNo);
        hldLineNo.setInt(hldLineNo.getInt() + 1);
        detailGrid.setValue(rowId, lineNo, hldLineNo, true, false);
        // QTYBOXES starts at zero for every new line.
        detailGrid.setIntValue(rowId, qtyBoxesColumn, 0, false, false);
        // With presetQuantity, the quantity already entered is carried onto the new line. Otherwise
        // each scan counts as one unit.
        if (!presetQuantity) {
          detailGrid.setIntValue(rowId, quantityColumn, 1, false, false);
          detailGrid.setIntValue(rowId, singleQtyColumn, 1, false, false);
        } else {
          detailGrid.setIntValue(rowId, quantityColumn, currentQuantity, false, false);
          detailGrid.setIntValue(rowId, singleQtyColumn, currentQuantity, false, false);
        }
        Object hldId = detailGrid.getDatum(rowId, itemIdColumn).getObject2();
        // The PriceRecord is fetched for every line; it supplies the list price when
        // itemPriceLookup is off and, with vatPricing, the VAT fraction through getCost.
        PriceRecord itemPrice = getPriceRecord((detailGrid.getDatum(rowId, itemIdColumn).getInt()), 0L, 1);
        if (itemPriceLookup) {
          detailGrid.setValue(rowId, listPrice, connection.lookupValue("ITEMS", "ITEMS_ID", "ITEMPRICE", hldId), false, false);
        } else {
          detailGrid.setDoubleValue(rowId, listPrice, itemPrice.getPrice(), false, false);
        }
        // VAT fraction: 0.0 for a tax-exempt client; otherwise getCost() of the PriceRecord under
        // vatPricing without itemPriceLookup, ITEMVATP from ITEMS under itemPriceLookup, and 0.0
        // when neither applies, in which case afterInsert later supplies the catalog rate.
        double vatMultiplier = 0.0;
        if (taxExempt.getBoolean()) {
          LatteOut.println("Exempt");
        } else {
          if (vatPricing && !itemPriceLookup) {
            vatMultiplier = itemPrice.getCost();
          }
          if (itemPriceLookup) {
            Object hldObj = connection.lookupValue("ITEMS", "ITEMS_ID", "ITEMVATP", hldId);
            vatMultiplier = new Double(hldObj.toString()).doubleValue();
          }
        }
        // The fraction is used as a multiplier: list 50.00 at 0.16 gives LISTPRICEWVAT 58.00.
        detailGrid.setDoubleValue(rowId, listPriceWithVat, detailGrid.getDatum(rowId, listPrice).getDouble() * (1 + vatMultiplier),
                              false, false);
        detailGrid.setDoubleValue(rowId, itemVatPercent, vatMultiplier, false, false);
        // ITMCOST is copied straight from the ITEMS row.
        detailGrid.setValue(rowId, itemCost, connection.lookupValue("ITEMS", "ITEMS_ID", "ITEMCOST", hldId), false, false);

        // The initial discount uses whatever ITEMDISC holds, as a fraction of the list price,
        // without the limit checks beforeUpdate applies. Worked line: list 50.00, discount 0.10,
        // quantity 2, fraction 0.16 give discount 5.00, net 45.00, net with VAT 52.20, extended
        // 90.00, VAT 14.40, extended with VAT 104.40.
        double localPrice = detailGrid.getDatum(rowId, listPrice).getDouble();
        double instancePercent = detailGrid.getDatum(rowId, itemDiscount).getDouble();
        double instanceDiscount = localPrice * instancePercent;
        detailGrid.setDoubleValue(rowId, itemDiscountAmount, instanceDiscount, false, false);
        double runningNetPrice = localPrice - instanceDiscount;
        detailGrid.setDoubleValue(rowId, netPrice, runningNetPrice, false, false);
        detailGrid.setDoubleValue(rowId, netPriceWithVat, runningNetPrice * (1 + vatMultiplier), false, false);
        double runningQty = detailGrid.getDatum(rowId, quantityColumn).getInt();
        double runningExtPrice = runningNetPrice * runningQty;
        detailGrid.setDoubleValue(rowId, extPrice, runningExtPrice, false, false);
        double runningExtVat = runningExtPrice * vatMultiplier;
        detailGrid.setDoubleValue(rowId, extVat, runningExtVat, false, false);
        detailGrid.setDoubleValue(rowId, extPriceWithVat, runningExtPrice + runningExtVat, false, false);
        return true;
      }
    }

    /**
     * Runs only when vatPricing is off: looks up the percentage for the style's TAXTYPES_ID in
     * taxZoneId from the tax catalog and rewrites ITEMVATP and EXTVAT; the with-VAT price columns
     * keep the values computed in beforeInsert. The header totals are then refreshed.
     */
    @Override
    protected void afterInsert(Integer rowId) {
      if (!vatPricing) {
        double hldVatPercent = openTaxRates().getTaxPerc(detailGrid.getDatum(rowId, taxTypeId).getInt(), taxZoneId);
        detailGrid.setDoubleValue(rowId, itemVatPercent, hldVatPercent, false, false);
        detailGrid.setDoubleValue(rowId, extVat, detailGrid.getDatum(rowId, extPrice).getDouble() * hldVatPercent, false, false);
        onRefresh2();
      }
    }

    /**
     * Revalidates an edited line and recomputes its prices from LISTPRICE, ITEMDISC, QUANTITY and
     * ITEMVATP. Returning false when confirmQuantity declines the quantity stops the update.
     */
    @Override
    protected boolean beforeUpdate(Integer rowId) {
      // updateRowQuantity runs before the quantity is read and passed to confirmQuantity.
      if (singleQtyMode) {
        updateRowQuantity(rowId);
      }

      if (!confirmQuantity(detailGrid.getDatum(rowId, quantityColumn).getInt())) {
        return false;
      }
      double localPrice = detailGrid.getDatum(rowId, listPrice).getDouble();
      double instancePercent = detailGrid.getDatum(rowId, itemDiscount).getDouble();
      // The discount is applied only when discounts are allowed and within the limit.
      boolean discountValid = false;
      // Three outcomes: allowed and within maxDiscount (or unlimited) applies the discount;
      // allowed but over the limit shows a message and zeroes ITEMDISC; not allowed with a
      // positive value shows a different message and zeroes it. In both zeroing cases the net
      // price stays at the list price. With maxDiscount 0.20, entering 0.25 is rejected and 0.15
      // accepted.
      if (discountAllowed) {
        if (limitDiscount) {
          if (instancePercent > maxDiscount) {
            new MessageDialog(LABundle.getLAString(107)).show();
            detailGrid.setDoubleValue(rowId, itemDiscount, 0.0, false, false);
          } else {
            discountValid = true;
          }
        } else {
          discountValid = true;
        }
      } else {
        if (instancePercent > 0) {
          new MessageDialog(LABundle.getLAString(108)).show();
          detailGrid.setDoubleValue(rowId, itemDiscount, 0.0, false, false);
        }
      }
      // The discount amount with VAT uses the same fraction: 5.00 at 0.16 gives 5.80.
      if (discountValid == true) {
        double instanceDiscount = localPrice * instancePercent;
        detailGrid.setDoubleValue(rowId, itemDiscountAmount, instanceDiscount, false, false);
        detailGrid.setDoubleValue(rowId, itemDiscountAmountWithVat, instanceDiscount * (1 + detailGrid.getDatum(rowId, itemVatPercent).getDouble()), false, false);
        localPrice -= instanceDiscount;
      }
      detailGrid.setDoubleValue(rowId, netPrice, localPrice, false, false);
      detailGrid.setDoubleValue(rowId, netPriceWithVat, localPrice * (1 + detailGrid.getDatum(rowId, itemVatPercent).getDouble()), false, false);
      // Example: net 45.00, quantity 3 and fraction 0.16 give EXTPRICE 135.00, EXTVAT 21.60 and
      // EXTPRICEWVAT 156.60.
      double runningPrice = localPrice * detailGrid.getDatum(rowId, quantityColumn).getInt();
      detailGrid.setDoubleValue(rowId, extPrice, runningPrice, false, false);
      double runningExtVat = runningPrice * detailGrid.getDatum(rowId, itemVatPercent).getDouble();
      detailGrid.setDoubleValue(rowId, extVat, runningExtVat, false, false);
      detailGrid.setDoubleValue(rowId, extPriceWithVat, runningPrice + runningExtVat, false, false);

      return true;
    }

    /**
     * A grid reset recomputes the header totals from whatever rows remain.
     */
    @Override
    protected void onReset() {
      onRefresh2();
    }

  }

  /**
   * Actions 9 and 10 do nothing on this screen.
   */
  @Override
  public void onAction9(RecordForm form) {
  }

  @Override
  public void onAction10(RecordForm form) {
  }

  /** The tax catalog the line VAT rates come from, opened on first use. */
  protected com.teldelix.cats.Taxes.m.TaxesCatalog openTaxRates() {
    // Built once: opens the static lookup connection if needed, constructs the catalog on it with
    // this form's document type and user context, switches editing off and refreshes its root.
    // Later calls return the same instance.
    if (taxRates == null) {
      if (staticLookupConnection == null) openStaticLookupDatabase();
      try {
        taxRates = new com.teldelix.cats.Taxes.m.TaxesCatalog(staticLookupConnection, documentType, helpBroker,
            userContext, currentFormType, Color.yellow);
      } catch (Exception x) {
        LatteOut.println("Exception opening taxes..");
      }
      taxRates.setEditingState(false);
      taxRates.refreshRoot();
    }
    return taxRates;
  }
}
