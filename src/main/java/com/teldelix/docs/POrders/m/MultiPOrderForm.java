/*
 * Builds a purchase order screen over the MPORDERS header table, with linked employee and vendor
 * blocks and an MPORDDET detail grid joined through ITEMS to styles, brands, colors and sizes. The
 * constructor defines the columns and blocks, registers them with the form, then caches FormColumn
 * handles in fields that the later methods read and write. Receiving goes through
 * findOrderIdByNum, which replaces the header query's conditions and reselects so the grid holds
 * the chosen order before received quantities are added and saved under a briefly raised edit
 * permission. A ReceivedListener attached in addExtraToolbar keeps each line's pending quantity
 * equal to ordered minus received. The custom action prints the current order through a report
 * file named in the docs configuration.
 */
package com.teldelix.docs.POrders.m;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Table;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Vendors.catalog.VendorsCatalogFactory;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocumentForm;
import com.teldelix.drivers.AbstractPrintPOrder;
import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemsVector;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * Multi purchase order form: order header, employee, vendor and a detail grid of items.
 */
public class MultiPOrderForm extends DocumentForm
{
  /**
   * Two pixels on every side, shared by most header and grid columns and by all four blocks; field
   * initializers run before the constructor body, so the value is ready when the column arrays are
   * built.
   */
  protected java.awt.Insets fieldInsets = new java.awt.Insets(2, 2, 2, 2);

  protected FormColumn categoryTitle;
  protected FormColumn collectionsCatalog;
  protected boolean colorGrid;
  protected FormColumn eanupcColumn;
  protected FormColumn filterByDate;
  protected FormColumn filterByDateAndStore;
  protected FormColumn importFolder;
  protected boolean initialized;
  protected FormColumn numBarts;
  protected FormColumn secSizeColumn;
  /**
   * When set, the constructor relabels the style, color, size and secondary size grid columns; it
   * is checked before colorGrid, so it wins if both are set.
   */
  protected boolean sizeGrid;
  protected FormColumn stationValue;
  protected FormColumn stopRequested;
  protected FormColumn styleIdColumn;


  /**
   * The header dataset, taken from getDataSet after the blocks are registered; the lookup, station
   * and report paths all filter and reselect through it.
   */
  UpdatableQuery ordersQuery = null;
  /**
   * Captured once when the form is built and used as the default for the order, delivery and
   * cancel dates.
   */
  Date today = new java.sql.Date(System.currentTimeMillis());
  //query variables
  private FormBlock vendorsForm, employeesForm;
  boolean allowEdit = false;
  boolean showDetails = false;
  String reportFile = null;
  String lastOrderNum = null;
  Boolean pendingFlag = null;
  AbstractPrintPOrder printer = null;

  /** views   */
  FormColumn subtotal, globalDiscount, globalDiscPercent, porderTotal,
      netTotal, porderVat, ordersId, station, storesId, orderNotes, orgId,
      porderNum, porderNumScreen, porderTypeId, vendorsId, deliveryDate,
      cancelDate, vendTermsId, vendDays, porderDate, extCost,
      itemDiscount, itemVat, pending, detailOrdersId, received,
      company, address1, address2, address3, empNum;

  /**
   * Holds the RecordForm passed to addExtraToolbar.
   */
  RecordForm formListener = null;

  /**
   * Set by updateRow when the reselected header row already carries the current station number.
   */
  boolean atLastStation = false;
  int lineCount = 0;
  int rowIndex = 0;
  int stationCount = 0;
  int scanCount = 0;
  /**
   * False while loadByOrderNum is replacing conditions and selecting, true once the select call
   * returns.
   */
  boolean loadingDone = false;
  Condition orderNumCondition = null;

  /**
   * Created and registered on MPORDDET.RECVED in addExtraToolbar, not in the constructor.
   */
  ReceivedListener receivedListener = null;

  /**
   * Last received total written by updateReceived, i.e. the line's previous RECVED plus the newly
   * received amount.
   */
  int receivedQty = 0;

  /**
   * Set to true by loadByOrderId after its select.
   */
  boolean orderIdLoaded = false;
  Condition orderIdCondition = null;

  public MultiPOrderForm( DatabaseConnection connection, int style,
      HelpBroker help,  LicensedAction aExecute, int orientation, Color backgroundColor, Permissions p) throws Exception
  {
    // Passes the form title, fetched from LABundle by index 1, plus layout and help settings to
    // DocumentForm.
    super(connection, LABundle.getLAString(1), backgroundColor, style, help, aExecute, orientation);
    // Both flags are read from the caller's Permissions before p.clear() runs; reading them
    // afterwards would only see the cleared state.
    allowEdit = p.getCanSeeCosts();
    showDetails = p.getCanEdit();
    // The form itself starts with a cleared permission set; updateReceived and updateReceivedBatch
    // raise edit rights only around their own save.
    p.clear();
    setPermissions(p);
    // Header columns of MPORDERS. PORDDATE, DELIVDATE and CANCDATE default to today,
    // PORDERTYPES_ID defaults to 1, and VENDTERMS_ID carries a ColumnRelation to the VENDTERMS
    // table's VENDTERM and VENDTERMS_ID columns.
    FormColumn[] ordersColumns = new FormColumn[]
    {
        new FormColumn("MPORDERS", "MPORDERS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "","helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, false, false, 0, null),
        new FormColumn("MPORDERS", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "","helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, fieldInsets, false, false, 0, null),
        new FormColumn("MPORDERS", "MPORDERNUM", false, 0, 1, true, new Long(0L), null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(2), LABundle.getLAString(3),"helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, true, 0, null),
        new FormColumn("MPORDERS", "ORG_ID", false, 1, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "","helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, false, false, 0, null),
        new FormColumn("MPORDERS", "STORES_ID", false, 2, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(4), LABundle.getLAString(5),"helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, false, true, 0, null),
        new FormColumn("MPORDERS", "STATION", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(6), LABundle.getLAString(7),"helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, false, false, 0, null),
        new FormColumn("MPORDERS", "PORDDATE", false, 0, 0, true, today, null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(8), LABundle.getLAString(9),"helpID", 2, 0, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, true, 0, null),
        new FormColumn("MPORDERS", "VENDORS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null,"helpID", 0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null),
        new FormColumn("MPORDERS", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(10), LABundle.getLAString(11),"helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, fieldInsets, false, false, 0, null),
        new FormColumn("MPORDERS", "PORDERTYPES_ID", false, 0, 0, true, new Integer(1), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "","helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, fieldInsets, false, false, 0, null),
        new FormColumn("MPORDERS", "DELIVDATE", false, 0, 0, true, today, null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(12), LABundle.getLAString(13),"helpID", 0, 12, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, true, 2, null),
        new FormColumn("MPORDERS", "CANCDATE", false, 0, 0, true, today, null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(14), LABundle.getLAString(15),"helpID", 2, 12, 2, 1, 0.0, 0.0, 10, 1, fieldInsets, true, true, 3, null),
        new FormColumn("MPORDERS", "VENDTERMS_ID", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(16), LABundle.getLAString(17),"helpID", 0, 13, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, true, 4, new ColumnRelation("VENDTERMS", "VENDTERM", "VENDTERMS_ID")),
        new FormColumn("MPORDERS", "VENDAYS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(18), LABundle.getLAString(19),"helpID", 2, 13, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, true, 5, null),
        new FormColumn("MPORDERS", "PORDNOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(20), LABundle.getLAString(21),"helpID", 0, 14, 4, 5, 0.5, 0.0, 10, 1, fieldInsets, true, true, 0, null),
        new FormColumn("MPORDERS", "NUMBARTS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(22), LABundle.getLAString(23),"helpID", 4, 12, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, false, 0, null),
        new FormColumn("MPORDERS", "SUBTOT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(24), LABundle.getLAString(25),"helpID", 6, 12, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, false, 0, null),
        new FormColumn("MPORDERS", "GLOBDISCPERC", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(26), LABundle.getLAString(27),"helpID", 4, 13, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, true, 6, null),
        new FormColumn("MPORDERS", "GLOBDISC", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(28), LABundle.getLAString(29),"helpID", 6, 13, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, true, 7, null),
        new FormColumn("MPORDERS", "GLOBDISCPERC2", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(30), LABundle.getLAString(31),"helpID", 4, 14, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, true, 8, null),
        new FormColumn("MPORDERS", "GLOBDISC2", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(32), LABundle.getLAString(33),"helpID", 6, 14, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, true, 9, null),
        new FormColumn("MPORDERS", "GLOBDISCPERC3", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(34), LABundle.getLAString(35),"helpID", 4, 15, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, true, 10, null),
        new FormColumn("MPORDERS", "GLOBDISC3", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(36), LABundle.getLAString(37),"helpID", 6, 15, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, true, 11, null),
        new FormColumn("MPORDERS", "NETTOT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(38), LABundle.getLAString(39),"helpID", 6, 16, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, false, 0, null),
        new FormColumn("MPORDERS", "PORDVAT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(40), LABundle.getLAString(41),"helpID", 6, 17, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, false, 0, null),
        new FormColumn("MPORDERS", "PORDTOT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(42), LABundle.getLAString(43),"helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, false, 0, null)
    };

    // Vendor block columns; VENDORS_ID is an INTEGER_LOOKUP with a ColumnRelation to
    // VENDORS.COMPANY, so the vendor is chosen by id while the company name is shown.
    FormColumn[] vendorsColumns = new FormColumn[]
    {
        new FormColumn("VENDORS", "ACCOUNT", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(44), LABundle.getLAString(45),"helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, fieldInsets, true, false, 0, null),
        new FormColumn("VENDORS", "COMPANY", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(46), LABundle.getLAString(46),"helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2, fieldInsets, false, false, 0, null),
        new FormColumn("VENDORS", "CONTACT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(47), LABundle.getLAString(48),"helpID", 4, 1, 4, 1, 0.5, 0.0, 10, 2, fieldInsets, true, false, 0, null),
        new FormColumn("VENDORS", "ADDRESS1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(49), LABundle.getLAString(50),"helpID", 0, 2, 4, 1, 0.5, 0.0, 10, 2, fieldInsets, true, false, 0, null),
        new FormColumn("VENDORS", "ADDRESS2", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(51), LABundle.getLAString(52),"helpID", 4, 2, 4, 1, 0.5, 0.0, 10, 2, fieldInsets, true, false, 0, null),
        new FormColumn("VENDORS", "ADDRESS3", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(53), LABundle.getLAString(54),"helpID", 0, 3, 4, 1, 0.5, 0.0, 10, 2, fieldInsets, true, false, 0, null),
        new FormColumn("VENDORS", "PHONE1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(55), LABundle.getLAString(56),"helpID", 4, 3, 4, 1, 0.5, 0.0, 10, 2, fieldInsets, true, false, 0, null),
        new FormColumn("VENDORS", "VENDORS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(47), LABundle.getLAString(57),"helpID", 0, 4, 8, 1, 0.5, 0.0, 10, 2, fieldInsets, true, true, 2, new ColumnRelation("VENDORS", "COMPANY", "VENDORS_ID"))
    };


    // Employee block columns: the EMPLOYEES_ID key and the EMPNUM text shown for it.
    FormColumn[] employeesColumns = new FormColumn[]
    {
        new FormColumn("EMPLOYEES", "EMPLOYEES_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(10), LABundle.getLAString(11),"helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, false, false, 0, null),
        new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(58), LABundle.getLAString(59),"helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, true, false, 0, null)
    };

    // Detail grid columns drawn from MPORDDET and from ITEMS, STYLES, BRANDS, COLORS, SIZES and
    // SECSIZES; several of them take inherited flags such as purchaseDesc, brandScreen or
    // sizeScreen where other columns pass a literal true or false.
    FormColumn[] detailColumns = new FormColumn[]
    {
        new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, "", "","helpID", 0, 5, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, false, false, 0, null),
        new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "","helpID", null, false, false, 0, null),
        new FormColumn("MPORDDET", "ITEMS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(60), LABundle.getLAString(61),"helpID", new Integer(2), true, true, 1, null),
        new FormColumn("MPORDDET", "MPORDERS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(62), LABundle.getLAString(63),"helpID", null, false, false, 0, null),
        new FormColumn("MPORDDET", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "","helpID", null, false, false, 0, null),
        new FormColumn("MPORDDET", "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(64), LABundle.getLAString(65),"helpID", null, false, false, 0, null),
        new FormColumn("MPORDDET", "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(4), LABundle.getLAString(5),"helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, fieldInsets, false, false, 0, null),
        new FormColumn("MPORDDET", "SCAN", true, 0, 0, true, new Integer(0), null, null, false, false, false, true, FieldType.SHORT_TEXT, LABundle.getLAString(66), LABundle.getLAString(61),"helpID", new Integer(3), false, false, 0, null),
        new FormColumn("STYLES", "STYLE", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(67), LABundle.getLAString(46),"helpID", new Integer(3), true, false, 0, null),
        new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(68), LABundle.getLAString(46),"helpID", new Integer(2), purchaseDesc, false, 0, null),
        new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(69), LABundle.getLAString(46),"helpID", new Integer(3), brandScreen, false, 0, null),
        new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(70), LABundle.getLAString(71),"helpID", new Integer(2), itemCodeScreen, false, 0, null),
        new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(72), LABundle.getLAString(73),"helpID", new Integer(2), itemDescScreen, false, 0, null),
        new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(74), LABundle.getLAString(75),"helpID", new Integer(2), manufNumScreen, false, 0, null),
        new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(76), LABundle.getLAString(77),"helpID", new Integer(2), colorScreen, false, 0, null),
        new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(78), LABundle.getLAString(79),"helpID", new Integer(2), sizeScreen, false, 0, null),
        new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(80), LABundle.getLAString(81),"helpID", new Integer(2), secSizeScreen, false, 0, null),
        new FormColumn("MPORDDET", "QUANTITY", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(82), LABundle.getLAString(83),"helpID", new Integer(2), true, true, 2, null),
        new FormColumn("MPORDDET", "RECVED", false, 0, 0, true, new Integer(0), null, null, false, false, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(84), LABundle.getLAString(85),"helpID", new Integer(2), true, false, 0, null),
        new FormColumn("MPORDDET", "PEND", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(86), LABundle.getLAString(87),"helpID", new Integer(2), true, false, 0, null),
        new FormColumn("MPORDDET", "PORDCOST", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(88), LABundle.getLAString(89),"helpID", new Integer(2), true, true, 0, null),
        new FormColumn("MPORDDET", "ITEMDISC", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(90), LABundle.getLAString(91),"helpID", new Integer(2), true, true, 0, null),
        new FormColumn("MPORDDET", "NETCOST", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(92), LABundle.getLAString(93),"helpID", new Integer(2), true, false, 0, null),
        new FormColumn("MPORDDET", "EXTCOST", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(94), LABundle.getLAString(95),"helpID", new Integer(2), true, false, 0, null),
        new FormColumn("MPORDDET", "ITEMVATP", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, "", "","helpID", null, false, false, 0, null),
        new FormColumn("MPORDDET", "ITMVAT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(96), LABundle.getLAString(97),"helpID", new Integer(2), false, false, 0, null),
        new FormColumn("MPORDDET", "EXTVAT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "","helpID", null, false, false, 0, null)
    };

    // Four blocks: the MPORDERS header keyed by MPORDERS_ID, the EMPLOYEES and VENDORS blocks tied
    // by their ids, with the vendor block given a VendorsCatalogFactory, and the MPORDDET grid
    // keyed by LINE_NO and linked by MPORDERS_ID; the employee, vendor and grid blocks are also
    // kept in fields while the array is built.
    FormBlock[] blocks = new FormBlock[]
    {
        new FormBlock(connection, "MPORDERS", false, null, null, "MPORDERS_ID", null, null, 0, 0, 8, 20, 0.0, 0.0, 10, 2, fieldInsets, ordersColumns, null),
        employeesForm = new FormBlock(connection, "EMPLOYEES", true, LABundle.getLAString(98), null, "EMPLOYEES_ID", "EMPLOYEES_ID", "EMPLOYEES_ID", 4, 0, 2, 2, 0.5, 0.0, 10, 2, fieldInsets, employeesColumns, null),
        vendorsForm = new FormBlock(connection, "VENDORS", true, LABundle.getLAString(99), new VendorsCatalogFactory(connection, style, help, aExecute, orientation), "VENDORS_ID", "VENDORS_ID", "VENDORS_ID", 0, 2, 8, 4, 0.5, 0.0, 10, 2, fieldInsets, vendorsColumns, null),
        detailGrid = new MultiTableForm(connection, "MPORDDET", false, null, "LINE_NO", "MPORDERS_ID", "MPORDERS_ID", 0, 6, 10, 5, 1.0, 1.0, 10, 1, fieldInsets, detailColumns, null)
    };
    // These links form the join path MPORDDET to ITEMS, ITEMS to COLORS, SIZES, SECSIZES and
    // STYLES, and STYLES to BRANDS, which the grid's columns from those tables read through.
    detailGrid.createLink("MPORDDET", "ITEMS_ID", "ITEMS", "ITEMS_ID");
    detailGrid.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
    detailGrid.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
    detailGrid.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
    detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
    detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");

    // Registers the four blocks with the form; the getField lookups further down run after this
    // call.
    setNodes(blocks);
    // Relabels the grid columns with LABundle strings 100 to 103 in size grid mode, or with
    // strings 100, 104 and 105 in color grid mode; with neither flag the labels from the column
    // definitions stay.
    if (sizeGrid)
    {
      detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(100));
      detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(101));
      detailGrid.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(102));
      detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(103));
    }
    else if (colorGrid)
    {
      detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(100));
      detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(104));
      detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(105));
    }
    // Taken after setNodes, so the dataset is the one the registered header block uses.
    ordersQuery = getDataSet();
    Configuration config = new DocsConfig();
    config.load();
    // The printable report's file name is read from the multiporder.report entry of DocsConfig and
    // loaded by onCustomAction.
    reportFile = config.getEntry("multiporder.report").toString();
    // Marks the form as built; the FormColumn handles below are then cached in fields.
    initialized = true;

    cancelDate = this.getField("CANCDATE");
    deliveryDate = this.getField("DELIVDATE");
    globalDiscount = this.getField("GLOBDISC");
    globalDiscPercent = this.getField("GLOBDISCPERC");
    netTotal = this.getField("NETTOT");
    numBarts = this.getField("NUMBARTS");
    orgId = this.getField("ORG_ID");
    porderDate = this.getField("PORDDATE");
    // The inherited current date column is pointed at the order date column.
    currentDateColumn = porderDate;
    porderNum = this.getField("MPORDERNUM");
    porderNumScreen = this.getField("PORDERNUMSCRN");
    ordersId = this.getField("MPORDERS_ID");
    porderTypeId = this.getField("PORDERTYPES_ID");
    porderVat = this.getField("PORDVAT");
    station = this.getField("STATION");
    storesId = this.getField("STORES_ID");
    subtotal = this.getField("SUBTOT");
    porderTotal = this.getField("PORDTOT");
    vendDays = this.getField("VENDAYS");
    vendorsId = this.getField("VENDORS_ID");
    vendTermsId = this.getField("VENDTERMS_ID");

    // Grid column handles; several fields hold columns unrelated to their names, e.g.
    // categoryTitle holds ITEMS_ID, filterByDate holds PORDCOST, collectionsCatalog holds NETCOST,
    // importFolder holds BRAND and filterByDateAndStore holds SSIZE.
    extCost = detailGrid.findColumn("EXTCOST");
    colorColumn = detailGrid.findColumnInTable("COLORS", "COLOR");
    itemDiscount = detailGrid.findColumn("ITEMDISC");
    // updateReceived and updateReceivedBatch match incoming item ids against this ITEMS_ID column.
    categoryTitle = detailGrid.findColumn("ITEMS_ID");
    styleColumn = detailGrid.findColumnInTable("STYLES", "STYLE");
    importFolder = detailGrid.findColumnInTable("BRANDS", "BRAND");
    itemVat = detailGrid.findColumn("ITMVAT");
    lineNoColumn = detailGrid.findColumn("LINE_NO");
    collectionsCatalog = detailGrid.findColumn("NETCOST");
    // getPorderCost reads the PORDCOST value through this field.
    filterByDate = detailGrid.findColumn("PORDCOST");
    pending = detailGrid.findColumn("PEND");
    detailOrdersId = detailGrid.findColumn("MPORDERS_ID");
    quantityColumn = detailGrid.findColumn("QUANTITY");
    received = detailGrid.findColumn("RECVED");
    scanColumn = detailGrid.findColumn("SCAN");
    secSizeColumn = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
    filterByDateAndStore = detailGrid.findColumnInTable("SIZES", "SSIZE");
    storesIdColumn = detailGrid.findColumn("STORES_ID");
    styleIdColumn = detailGrid.findColumnInTable("ITEMS", "STYLES_ID");
    // DocumentForm's buildItems (label printing) reads the lines under these names.
    historyColumn = detailGrid.findColumn("ITEMS_ID");
    // Each inherited name is pointed at a column of this grid: the category id at the store
    // column, the size id at quantity, the style code at ITEMS.STYLES_ID and the color code at the
    // STYLE text.
    categoryIdColumn = storesIdColumn;
    sizeIdColumn = quantityColumn;
    styleCodeColumn = styleIdColumn;
    colorCodeColumn = styleColumn;
    eanupcColumn = detailGrid.findColumnInTable("ITEMS", "EANUPC");
    // stopRequested holds the ITEMS.ITEMCODE column.
    stopRequested = detailGrid.findColumnInTable("ITEMS", "ITEMCODE");

    //vendorsForm columns
    company = vendorsForm.findColumn("COMPANY");
    // Vendor address lines are looked up in the vendor block, not the form, since they belong to
    // the VENDORS block's columns.
    address1 = vendorsForm.findColumn("ADDRESS1");
    address2 = vendorsForm.findColumn("ADDRESS2");
    address3 = vendorsForm.findColumn("ADDRESS3");

    //employeesform columns
    empNum = employeesForm.findColumn("EMPNUM");

  }

  //recomputes net total, VAT and order total from the subtotal and the global discount
  private void recalcTotals()
  {
    // Net total is subtotal minus global discount; the discount share scales the grid's VAT.
    // Example: subtotal 200, discount 20 gives net 180 and a share of 0.1, so a VAT of 36 becomes
    // 32.4 and the order total 212.4.
    double subT = subtotal.getDouble();
    double disc = globalDiscount.getDouble();
    netTotal.setValue(new Double(subT - disc));
    double discPerBart = 0;

    // Guards the division: with a zero subtotal or zero discount the share stays 0 and the VAT is
    // taken unchanged.
    if (subT != 0 && disc != 0)
    {
      discPerBart = disc / subT;
    }
    // The VAT base is the value detailGrid.getValue(3, itemVat) returns for the ITMVAT column.
    double tmpVat = detailGrid.getValue(3, itemVat).getDouble() * (1.0 - discPerBart);

    porderVat.setValue(new Double(tmpVat));
    porderTotal.setValue(new Double(subT - disc + tmpVat));
  }

  /**
   * Besides keeping the RecordForm, this is where the pending-quantity listener gets attached;
   * until it runs, changes to RECVED do not update PEND.
   */
  @Override
  public void addExtraToolbar( RecordForm formListener)
  {
    this.formListener = formListener;
    receivedListener = new ReceivedListener();
    addFieldListener("MPORDDET", "RECVED", receivedListener);
  }



  /**
   * Returns the grid's own query, so callers see the rows currently loaded for the selected order.
   */
  public UpdatableQuery getDetails()
  {
    return detailGrid.getQuery();
  }

  /**
   * Reads the header's STORES_ID of the current row as an int.
   */
  public int getStoresId()
  {
    return storesId.getInt();
  }

  /**
   * Returns MPORDERNUM of the current header row as a string.
   */
  public String getPorderNum()
  {
    return porderNum.getString();
  }

  public Date getPorderDate()
  {
    return porderDate.getDate();
  }

  public double getSubtotal()
  {
    return subtotal.getDouble();
  }

  public double getGlobalDiscount()
  {
    return globalDiscount.getDouble();
  }

  public double getNetTotal()
  {
    return netTotal.getDouble();
  }

  public double getPorderTotal()
  {
    return porderTotal.getDouble();
  }

  public int getVendorsId()
  {
    return vendorsId.getInt();
  }

  public Date getDeliveryDate()
  {
    return deliveryDate.getDate();
  }

  public Date getCancelDate()
  {
    return cancelDate.getDate();
  }

  public int getVendTermsId()
  {
    return vendTermsId.getInt();
  }

  public int getVendDays()
  {
    return vendDays.getInt();
  }

  /** Keeps adding header rows, one per station, until the last station is reached.
   */
  protected void addStationRows()
  {
    // Each pass saves twice with different save2 flags around setting STATION to stationNo,
    // reselects without refresh, and stops once the reselected STATION equals stationNo.
    boolean done = false;
    while (!done)
    {
      try
      {
        // Each of the three steps logs its own exception and the loop goes on to the next step.
        ordersQuery.save2(true, false, false);
      }
      catch (Exception ex)
      {
        LatteOut.println("Clear values exception = " + ex);
      }
      station.setValue(new Integer(stationNo));
      try
      {
        ordersQuery.save2(false, true, true);
      }
      catch (Exception ex)
      {
        LatteOut.println("Add id with station exception = " + ex);
      }
      try
      {
        ordersQuery.selectWithRetryNoRefresh();
      }
      catch (Exception ex)
      {
        LatteOut.println("update row with station exception = " + ex);
      }
      if (stationNo == station.getInt())
      {
        done = true;
      }
    }
  }

  protected void updateRow()
  {
    try
    {
      // Reselects the header first so the station comparison uses the stored STATION value.
      ordersQuery.selectWithRetryNoRefresh();
    }
    catch (Exception ex)
    {
      LatteOut.println("update row with station exception = " + ex);
    }
    // A station other than stationNo sends the form into addStationRows; a match only records
    // atLastStation.
    if (!(stationNo == station.getInt()))
    {
      addStationRows();
    }
    else
    {
      atLastStation = true;
    }

  }

  private void loadByOrderNum()
  {
    loadingDone = false;
    // The condition's expression is the order number column itself, so the filter uses whatever
    // porderNum holds when the select runs; callers set it first.
    orderNumCondition = new Condition(porderNum);
    orderNumCondition.setExpression(porderNum);
    // Replaces any earlier filter, including one left by loadByOrderId, so only the order number
    // condition applies.
    ordersQuery.clearConditions();
    ordersQuery.addCondition(orderNumCondition);
    ordersQuery.setRefreshOnFilter(false);
    ordersQuery.selectWithRetry();

    loadingDone = true;
  }

  public int findOrderIdByNum(String orderNum)
  {
    // The number must be written into porderNum before loadByOrderNum, whose condition reads this
    // column.
    porderNum.setString2(orderNum);
    loadByOrderNum();
    try
    {
      // Returns 0 when no header row matches and also when next() throws, so callers see both
      // cases as not found; otherwise the MPORDERS_ID of the matched row.
      if (!ordersQuery.next())
      {
        return 0;
      }
      else
      {
        return this.ordersId.getInt();
      }
    }
    catch (Exception ex)
    {
      return 0;
    }
  }

  public int getReceivedQty(Integer rowId)
  {
    // Looks up RECVED for the grid row whose id is given, not the row's position.
    return detailGrid.getDatum(rowId, received).getInt();
  }

  public double getPorderCost(Integer rowId)
  {
    // Looks up PORDCOST, held in filterByDate, for the given grid row id.
    return detailGrid.getDatum(rowId, filterByDate).getDouble();
  }

  /** Adds the received quantities of the given items to the order's detail lines and saves the order.
   */
  public void updateReceivedBatch(String orderNum, ItemsVector items)
  {
    try
    {
      // The parse only checks that the order number is numeric; a value such as "A12" returns here
      // with nothing loaded or saved, and the parsed value is discarded.
      new Long(orderNum).longValue();
    }
    catch (Exception ex)
    {
      return;
    }
    // Called for its side effect of loading the order into the header and grid; the id it returns
    // is not used.
    findOrderIdByNum(orderNum);
    int itemsId = 0;
    int recvd = 0;
    int rowCount = 0;
    // For each item, scans grid rows 0 through getRowCountMinusOne() minus one and adds the item's
    // quantity to RECVED of the first row whose ITEMS_ID matches. Example: a row holding 3
    // received and an item line with quantity 2 becomes 5. Items with no matching row are skipped.
    for (int i = 0; i < items.size(); i++)
    {
      itemsId = ( (ItemLine) items.elementAt(i)).getItemsId();
      recvd = ( (ItemLine) items.elementAt(i)).getQty();
      try
      {
        for (int j = 0; j < detailGrid.getRowCountMinusOne(); j++)
        {
          Integer rowId = detailGrid.getRowId(j);
          if (detailGrid.getDatum(rowId, categoryTitle).getInt() == itemsId)
          {
            recvd = detailGrid.getDatum(rowId, received).getInt() + recvd;
            // Written with setValue and both trailing flags false, unlike the single-item path,
            // which uses setIntValue with a final true.
            detailGrid.setValue(rowId, received, new Integer(recvd), false, false);
            break;
          }
        }
      }
      catch (Exception ex)
      {
        LatteOut.println("3 - Exception in UpdateReceived(...): " + ex);
        ex.printStackTrace();
      }
    }
    // Edit rights are granted just for tryUpdate and cleared again afterwards, matching the
    // cleared set the constructor leaves in place.
    Permissions p = getPermissions();
    p.setCanEdit(true);
    setPermissions(p);
    tryUpdate();
    p.clear();
    setPermissions(p);

  }

  /** Adds the received quantity of one item to its detail line of the order and saves the order.
   */
  public void updateReceived(String orderNum, int itemsId, int recvd)
  {
    try
    {
      // Same numeric check as the batch path: a non-numeric order number returns without loading
      // or saving.
      new Long(orderNum).longValue();
    }
    catch (Exception ex)
    {
      return;
    }
    findOrderIdByNum(orderNum);
    int i = 0;
    try
    {
      // Only the first row whose ITEMS_ID matches is updated; if none matches, nothing changes but
      // the order is still saved below.
      for (; i < detailGrid.getRowCountMinusOne(); i++)
      {
        Integer rowId = detailGrid.getRowId(i);
        if (detailGrid.getDatum(rowId, categoryTitle).getInt() == itemsId)
        {
          // Example: a row with RECVED 4 and recvd 3 sets receivedQty and RECVED to 7.
          receivedQty = detailGrid.getDatum(rowId, received).getInt() + recvd;
          detailGrid.setIntValue(rowId, received, receivedQty, false, true);
          break;
        }
      }
    }
    catch (Exception ex)
    {
      LatteOut.println("3 - Exception in UpdateReceived(...): " + ex);
      ex.printStackTrace();
    }
    // The save runs under a temporary edit permission that is cleared right after.
    Permissions p = getPermissions();
    p.setCanEdit(true);
    setPermissions(p);
    tryUpdate();
    p.clear();
    setPermissions(p);

  }

  private void loadByOrderId()
  {
    // Same pattern as loadByOrderNum: the id column is its own filter expression, all earlier
    // conditions are dropped and the query is reselected without refresh on filter.
    orderIdCondition = new Condition(ordersId);
    orderIdCondition.setExpression(ordersId);
    ordersQuery.clearConditions();
    ordersQuery.addCondition(orderIdCondition);
    ordersQuery.setRefreshOnFilter(false);
    ordersQuery.selectWithRetry();
    orderIdLoaded = true;
  }

  public int findById(int orderId)
  {
    // The id must be set on the column before loadByOrderId builds its condition from it.
    ordersId.setInt2(orderId);
    loadByOrderId();
    try
    {
      // Returns the loaded MPORDERS_ID, or 0 when no row matches or next() throws.
      if (!ordersQuery.next())
      {
        return 0;
      }
      else
      {
        return this.ordersId.getInt();
      }
    }
    catch (Exception ex)
    {
      return 0;
    }

  }



  @Override
  protected void onCustomAction()
  {
    // If the report cannot be loaded, the user is told and nothing is printed.
    Report report = null;
    try
    {
      report = Report.load(reportFile);
    }
    catch (Exception ex)
    {
      LatteOut.println("Report load exception = " + ex);
      JOptionPane.showMessageDialog(null, "The report could not be loaded: " + ex, "Print", JOptionPane.ERROR_MESSAGE);
    }
    if (report != null)
    {
      // The report's query is pointed at the form's current databaseName before the condition is
      // added.
      report.getQuery().getConnectionData().setDatabase(databaseName);
      // Restricts the report to rows of PORDERS whose MULPORDERNUM equals this form's current
      // MPORDERNUM.
      Table table = new Table("PORDERS");
      Column field = new Column("MULPORDERNUM");
      field.setTable(table);
      Condition condition = new Condition(field);
      condition.setExpression(getField("MPORDERNUM").getObject2());
      report.addCondition(condition);
      // Print data is not reused, so each print pulls the order fresh with the new condition.
      report.setReusePrintData(false);
      // The job gets a ReportPageable and prints directly, with no print dialog shown first.
      PrinterJob job = PrinterJob.getPrinterJob();
      job.setPageable(new ReportPageable(report));

      try
      {
        // Printer errors are reported to the user.
        job.print();
      }
      catch (PrinterException e)
      {
        LatteOut.println("Print exception = " + e);
        JOptionPane.showMessageDialog(null, "The order could not be printed: " + e, "Print", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  //keeps the pending quantity of a detail row equal to ordered minus received
  class ReceivedListener implements ColumnChangeListener
  {
    /**
     * On a RECVED change, sets PEND of the same row to QUANTITY minus RECVED; for example 10
     * ordered and 4 received gives 6, and receiving more than ordered gives a negative pending.
     * The row comes from the changed column's cached row index, and the method is synchronized on
     * the listener instance.
     */
    public synchronized void changed(ColumnChangeEvent ev)
    {
      FormColumn changedColumn = (FormColumn)ev.getSource();
      Integer rowIndex = changedColumn.getCachedRowIndex();
      detailGrid.setIntValue(rowIndex, pending,
          detailGrid.getDatum(rowIndex, quantityColumn).getInt()
          - detailGrid.getDatum(rowIndex, received).getInt(),
          false, false);

    }
  }
}
