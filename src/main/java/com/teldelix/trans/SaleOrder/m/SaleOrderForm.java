package com.teldelix.trans.SaleOrder.m;

import com.qualavan.db.Column;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.SaleTransForm;

import java.awt.Color;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * Sale order entry (lay-aways, special orders, gift registries and corporate orders) on the
 * sale-transaction base: a header, the item lines and the payments taken on account. The tables
 * are passed by name so the same form serves SALEORDER and CSALEORDER. Orders are numbered from
 * the serial series of document type 10, with the order mode as subtype.
 */
public class SaleOrderForm extends SaleTransForm {

  /** Serial-number document type of sale orders. */
  public static final int SALE_ORDER_DOCUMENT = 10;

  /** 1 lay-away, 2 special order, 3 gift registry, 4 corporate order (0 when only numbering). */
  protected int orderMode;
  protected boolean applyPromotions;

  protected String headerTable;
  protected String idColumn;
  protected String lineTable;
  protected String paymentTable;
  protected String prepackTable;
  protected String numberColumn;

  protected java.awt.Insets layoutInsets = new java.awt.Insets(2, 2, 2, 2);
  protected FormBlock headerBlock;
  protected FormBlock employeesBlock;

  protected FormColumn orderIdField;
  protected FormColumn orderNumberField2;
  protected FormColumn orderTypeField;
  protected FormColumn expireDateField;
  protected FormColumn storeField;
  protected FormColumn orgStoreField;
  protected FormColumn shipClientField;
  protected FormColumn shippingTypeField;
  protected FormColumn shippingField;
  protected FormColumn insuredField;
  protected FormColumn corporateOrderField;
  protected FormColumn canceledField;
  protected FormColumn payLineCol;
  protected FormColumn payCurrencyCol;
  protected FormColumn payOrgAmountCol;
  protected FormColumn payStoreCol;
  protected FormColumn lineStoreCol;
  protected FormColumn lineNumberCol;

  public SaleOrderForm(DatabaseConnection db, int storeMode, HelpBroker helpBroker, LicensedAction licensedAction,
      int formType, Color color, Permissions permissions, String title, int orderMode) throws Exception {
    this(db, storeMode, helpBroker, licensedAction, formType, color, permissions, title, orderMode, true);
  }

  public SaleOrderForm(DatabaseConnection db, int storeMode, HelpBroker helpBroker, LicensedAction licensedAction,
      int formType, Color color, Permissions permissions, String title, int orderMode, boolean applyPromotions)
      throws Exception {
    this(db, storeMode, helpBroker, licensedAction, formType, color, permissions, title, orderMode, applyPromotions,
        "SALEORDER", "SALEORDER_ID", "SORDET", "SORPAY", "SORPPDET", "SALEORDERNUM");
  }

  /**
   * @param headerTable order header table
   * @param idColumn key of the header, repeated in the line and payment tables
   * @param lineTable item lines
   * @param paymentTable payments taken on the order
   * @param prepackTable prepack lines (kept for the caller; orders carry no prepacks)
   * @param numberColumn header column that receives the order number
   */
  public SaleOrderForm(DatabaseConnection db, int storeMode, HelpBroker helpBroker, LicensedAction licensedAction,
      int formType, Color color, Permissions permissions, String title, int orderMode, boolean applyPromotions,
      String headerTable, String idColumn, String lineTable, String paymentTable, String prepackTable,
      String numberColumn) throws Exception {
    super(db, storeMode, helpBroker, licensedAction, formType, color, permissions, title);
    this.orderMode = orderMode;
    this.applyPromotions = applyPromotions;
    autoPromotions = applyPromotions;
    this.headerTable = headerTable;
    this.idColumn = idColumn;
    this.lineTable = lineTable;
    this.paymentTable = paymentTable;
    this.prepackTable = prepackTable;
    this.numberColumn = numberColumn;

    Date today = new Date(System.currentTimeMillis());

    FormColumn[] headerColumns = {
        new FormColumn(headerTable, idColumn, true, 0, 0, true, new Integer(0), null, null, false, false, true, false,
            FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn(headerTable, "DLM", false, 0, 0, true, null, null, null, false, false, true, false,
            FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn(headerTable, "ORG_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false,
            FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn(headerTable, numberColumn, false, 0, 0, true, new Long(0L), null, null, false, true, false, false,
            FieldType.INTEGER_FIELD, LABundle.getLAString(5), LABundle.getLAString(6), "helpID",
            0, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "STORES_ID", false, 0, 0, true, new Integer(storeId), null, null, false, true, false,
            false, FieldType.INTEGER_FIELD, LABundle.getLAString(7), LABundle.getLAString(8), "helpID",
            2, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "ORGSTORES_ID", false, 0, 0, true, new Integer(storeId), null, null, false, false,
            true, false, FieldType.INTEGER_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets,
            false, false, 0, null),
        new FormColumn(headerTable, "STATION", false, 0, 0, true, new Integer(stationNumber), null, null, false, true,
            false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(9), LABundle.getLAString(10), "helpID",
            4, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "SORDDATE", false, 0, 0, true, today, null, null, false, true, false, false,
            FieldType.DATE_FIELD, LABundle.getLAString(11), LABundle.getLAString(12), "helpID",
            6, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "SORDTIME", false, 0, 0, true, null, null, null, false, false, true, false,
            FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn(headerTable, "EXPIREDATE", false, 0, 0, true, today, null, null, false, false, true, false,
            FieldType.DATE_FIELD, orderMode == 3 ? LABundle.getLAString(1) : LABundle.getLAString(3),
            orderMode == 3 ? LABundle.getLAString(2) : LABundle.getLAString(4), "helpID",
            0, 1, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, true, 0, null),
        new FormColumn(headerTable, "SALEORDERTYPES_ID", false, 0, 0, true, new Integer(orderMode), null, null, false,
            false, true, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(17), LABundle.getLAString(18), "helpID",
            2, 1, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, true, 2,
            new ColumnRelation("SALEORDERTYPES", "SALEORDERTYPE", "SALEORDERTYPES_ID")),
        new FormColumn(headerTable, "SALEEMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false,
            true, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(15), LABundle.getLAString(16), "helpID",
            4, 1, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, true, 2,
            new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")),
        new FormColumn(headerTable, "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, true, false,
            false, FieldType.INTEGER_FIELD, LABundle.getLAString(13), LABundle.getLAString(14), "helpID",
            6, 1, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn(headerTable, "PRICELISTS_ID", false, 0, 0, true, new Integer(priceListId), null, null, false,
            false, true, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(19), LABundle.getLAString(20), "helpID",
            0, 2, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 2,
            new ColumnRelation("PRICELISTS", "PLISTNAME", "PRICELISTS_ID")),
        new FormColumn(headerTable, "CLIENTS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(112), LABundle.getLAString(112), "helpID",
            0, 3, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, true, 2,
            new ColumnRelation("CLIENTS", "CLT_INDEX", "CLIENTS_ID")),
        new FormColumn(headerTable, "SHIPCLIENTS_ID", false, 0, 0, true, new Integer(0), null, null, false, false,
            true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(113), LABundle.getLAString(113), "helpID",
            0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn(headerTable, "REFERENCE", false, 0, 0, true, null, null, null, false, false, true, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(31), LABundle.getLAString(32), "helpID",
            2, 2, 6, 1, 0.5, 0.0, 10, 2, layoutInsets, true, true, 0, null),
        new FormColumn(headerTable, "NOTES", false, 0, 0, true, null, null, null, false, false, true, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID",
            0, 15, 6, 1, 0.5, 0.0, 10, 2, layoutInsets, true, true, 0, null),
        new FormColumn(headerTable, "NUMBARTS", false, 0, 0, true, new Integer(0), null, null, false, true, false,
            false, FieldType.INTEGER_FIELD, LABundle.getLAString(23), LABundle.getLAString(24), "helpID",
            6, 16, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "SUBTOT", false, 0, 0, true, new Double(0.0), null, null, false, true, false,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(29), LABundle.getLAString(30), "helpID",
            6, 17, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "GLOBDISCPERC", false, 0, 0, true, new Double(0.0), null, null, false, false,
            true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(39), LABundle.getLAString(40), "helpID",
            6, 18, 1, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "GLOBDISC", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(41), LABundle.getLAString(42), "helpID",
            7, 18, 1, 1, 0.5, 0.0, 10, 2, layoutInsets, true, discountAllowed, 6, null),
        new FormColumn(headerTable, "AUTHGLOBPERC", false, 0, 0, true, new Double(0.0), null, null, false, true, false,
            true, FieldType.DOUBLE_ALT, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets, false, false, 0,
            null),
        new FormColumn(headerTable, "DISCREASONS_ID", false, 0, 0, true, new Integer(0), null, null, false, false,
            true, false, FieldType.INTEGER_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets,
            false, false, 0, null),
        new FormColumn(headerTable, "CREDCHAR_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(35), LABundle.getLAString(36), "helpID",
            6, 19, 1, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 2,
            new ColumnRelation("CREDCHAR", "CREDCHAR", "CREDCHAR_ID")),
        new FormColumn(headerTable, "CREDCHRG", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(37), LABundle.getLAString(38), "helpID",
            7, 19, 1, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "SHIPPING_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(141), LABundle.getLAString(142), "helpID",
            6, 20, 1, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 2,
            new ColumnRelation("SHIPPING", "SHIPPING", "SHIPPING_ID")),
        new FormColumn(headerTable, "SHIPPING", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(143), LABundle.getLAString(144), "helpID",
            7, 20, 1, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "INSUREAMT", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(139), LABundle.getLAString(140), "helpID",
            4, 16, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "VAT", false, 0, 0, true, new Double(0.0), null, null, false, true, false, false,
            FieldType.DOUBLE_FORMAT, LABundle.getLAString(46), LABundle.getLAString(47), "helpID",
            6, 21, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "ROUNDAMT", false, 0, 0, true, new Double(0.0), null, null, false, true, false,
            false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets,
            false, false, 0, null),
        new FormColumn(headerTable, "NETTOT", false, 0, 0, true, new Double(0.0), null, null, false, true, false,
            false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets,
            false, false, 0, null),
        new FormColumn(headerTable, "SORDTOT", false, 0, 0, true, new Double(0.0), null, null, false, true, false,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(43), LABundle.getLAString(44), "helpID",
            6, 22, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "LACKPAY", false, 0, 0, true, new Double(0.0), null, null, false, true, false,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(27), LABundle.getLAString(28), "helpID",
            4, 22, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn(headerTable, "CANCELED", false, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets,
            false, false, 0, null),
        new FormColumn(headerTable, "CORPSALEORDER", false, 0, 0, true, new Integer(0), null, null, false, false,
            true, false, FieldType.INTEGER_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets,
            false, false, 0, null),
        // A lay away is sold when the station settings say (saleOrderMode: 1 when made, 3 on its last payment), as
        // Documents > Sale Order > Lay Aways settles and cancels it.
        new FormColumn(headerTable, "LAYAWSALEWHEN", false, 0, 0, true, new Integer(orderMode == 1 ? saleOrderMode : 0),
            null, null, false, false, true, false, FieldType.INTEGER_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10,
            2, layoutInsets, false, false, 0, null),
        new FormColumn(headerTable, "CLTNUM", false, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets,
            false, false, 0, null),
        new FormColumn(headerTable, "NONCOMBINE", false, 0, 0, true, new Boolean(false), null, null, false, true,
            false, true, FieldType.INTEGER_BOX, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets,
            false, false, 0, null)
    };

    // Lines: the scan resolves the item through the inherited row handler; the joined item columns
    // only describe it. LINETOTAL is virtual and holds the line with tax when prices include it.
    FormColumn[] lineColumns = {
        new FormColumn(lineTable, idColumn, true, 0, 0, true, new Integer(0), null, null, false, false, true, false,
            FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "ORG_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false,
            FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "STORES_ID", false, 0, 0, true, new Integer(storeId), null, null, false, false,
            true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "DLM", false, 0, 0, true, null, null, null, false, false, true, false,
            FieldType.DATE_FIELD, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true, false,
            FieldType.INTEGER_RANGE, LABundle.getLAString(56), LABundle.getLAString(57), "helpID", null, false,
            false, 0, null),
        new FormColumn(lineTable, "SCAN", true, 0, 0, true, null, null, null, false, false, true, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(58), LABundle.getLAString(59), "helpID", new Integer(3),
            true, true, 0, null),
        new FormColumn(lineTable, "ITEMS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false,
            FieldType.INTEGER_RANGE, LABundle.getLAString(60), LABundle.getLAString(61), "helpID", new Integer(0),
            false, false, 0, null),
        new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null, false, true, false, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(66), LABundle.getLAString(67), "helpID", new Integer(2),
            screenItemCode, false, 0, null),
        new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false, true, false, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(62), LABundle.getLAString(62), "helpID", new Integer(2),
            true, false, 0, null),
        new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null, false, true, false, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(68), LABundle.getLAString(69), "helpID", new Integer(2),
            screenItemDescription, false, 0, null),
        new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(73), LABundle.getLAString(74), "helpID", new Integer(2),
            screenColor, false, 0, null),
        new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(75), LABundle.getLAString(76), "helpID", new Integer(2),
            screenSize, false, 0, null),
        new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(77), LABundle.getLAString(78), "helpID", new Integer(2),
            screenSecSize, false, 0, null),
        new FormColumn(lineTable, "QUANTITY", false, 0, 0, true, new Integer(1), null, null, false, false, true,
            false, FieldType.INTEGER_RANGE, LABundle.getLAString(83), LABundle.getLAString(84), "helpID",
            new Integer(2), true, true, 1, null),
        new FormColumn(lineTable, "BOUGHT", false, 0, 0, true, new Integer(0), null, null, false, false, true, false,
            FieldType.INTEGER_FIELD, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "LISTPRICE", false, 0, 0, true, new Double(0.0), null, null, false, true, true,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(85), LABundle.getLAString(86), "helpID",
            new Integer(2), true, false, 0, null),
        new FormColumn(lineTable, "ITMCOST", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "ITEMDISC", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_ALT, LABundle.getLAString(87), LABundle.getLAString(88), "helpID",
            new Integer(2), true, discountAllowed, 0, null),
        new FormColumn(lineTable, "ITEMDISCAMT", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(89), LABundle.getLAString(90), "helpID",
            new Integer(2), true, false, 1, null),
        new FormColumn(lineTable, "DISCREASONS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "PROMOTIONS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "TAXES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "ITEMVATP", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "EXTVAT", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false, false, 1, null),
        new FormColumn(lineTable, "NETPRICE", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(91), LABundle.getLAString(92), "helpID",
            new Integer(2), true, false, 0, null),
        new FormColumn(lineTable, "EXTPRICE", false, 0, 0, true, new Double(0.0), null, null, false, true, true,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(93), LABundle.getLAString(94), "helpID",
            new Integer(2), true, false, 1, null),
        new FormColumn(lineTable, "LINETOTAL", false, 0, 0, true, new Double(0.0), null, null, false, true, false,
            true, FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false, false, 1, null),
        new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null, null, false, true, false, false,
            FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
        new FormColumn("STYLES", "TAXTYPES_ID", false, 0, 0, true, null, null, null, false, true, false, false,
            FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "AUTHDISC", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            true, FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "LISTPRICEWVAT", false, 0, 0, true, new Double(0.0), null, null, false, true,
            false, true, FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(lineTable, "NETPRICEWVAT", false, 0, 0, true, new Double(0.0), null, null, false, true,
            false, true, FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false, false, 0, null)
    };

    FormColumn[] paymentColumns = {
        new FormColumn(paymentTable, idColumn, true, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(paymentTable, "ORG_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(paymentTable, "DLM", false, 0, 0, true, null, null, null, false, false, true, false,
            FieldType.DATE_FIELD, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(paymentTable, "STORES_ID", false, 0, 0, true, new Integer(storeId), null, null, false, false,
            true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(paymentTable, "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
        new FormColumn(paymentTable, "PAYMENTS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(95), LABundle.getLAString(96), "helpID",
            new Integer(3), true, true, 0, new ColumnRelation("PAYMENTS", "PAYTYPE", "PAYMENTS_ID")),
        new FormColumn(paymentTable, "CURRENCY_ID", false, 0, 0, true, new Integer(0), null, null, false, false,
            true, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(97), LABundle.getLAString(98), "helpID",
            new Integer(2), dualCurrency, false, 0, new ColumnRelation("CURRENCY", "CURRENCY", "CURRENCY_ID")),
        new FormColumn(paymentTable, "ORGAMOUNT", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(99), LABundle.getLAString(100), "helpID",
            new Integer(2), dualCurrency, true, 0, null),
        new FormColumn(paymentTable, "PAYDATE", false, 0, 0, true, today, null, null, false, false, true, false,
            FieldType.DATE_FIELD, LABundle.getLAString(101), LABundle.getLAString(102), "helpID", new Integer(2),
            true, false, 0, null),
        new FormColumn(paymentTable, "PAYNUMB", false, 0, 0, true, null, null, null, false, false, true, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(105), LABundle.getLAString(105), "helpID", new Integer(2),
            true, false, 0, null),
        new FormColumn(paymentTable, "AUTH", false, 0, 0, true, null, null, null, false, false, true, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(106), LABundle.getLAString(106), "helpID", new Integer(2),
            true, false, 0, null),
        new FormColumn(paymentTable, "AMOUNT", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(107), LABundle.getLAString(108), "helpID",
            new Integer(2), true, true, 1, null),
        new FormColumn(paymentTable, "PAYSUBTYPE_ID", false, 0, 0, true, new Integer(0), null, null, false, false,
            true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(109), LABundle.getLAString(109), "helpID",
            null, false, false, 0, null),
        new FormColumn(paymentTable, "COMISION", false, 0, 0, true, new Double(0.0), null, null, false, false, true,
            false, FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false, false, 0, null)
    };

    FormColumn[] employeeColumns = {
        new FormColumn("EMPLOYEES", "EMPLOYEES_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false,
            false, FieldType.INTEGER_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets, false,
            false, 0, null),
        new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true, null, null, null, false, true, false, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(50), LABundle.getLAString(51), "helpID",
            0, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn("EMPLOYEES", "NAME", false, 0, 0, true, null, null, null, false, true, false, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(52), LABundle.getLAString(53), "helpID",
            0, 1, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn("EMPLOYEES", "LASTNAME", false, 0, 0, true, null, null, null, false, true, false, false,
            FieldType.SHORT_TEXT, LABundle.getLAString(54), LABundle.getLAString(55), "helpID",
            0, 2, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null)
    };

    headerBlock = new FormBlock(db, headerTable, false, null, null, idColumn, null, null, 0, 0, 8, 23, 0.0, 0.0, 10,
        2, layoutInsets, headerColumns, null);
    employeesBlock = new FormBlock(db, "EMPLOYEES", true, LABundle.getLAString(111), null, "EMPLOYEES_ID",
        "EMPLOYEES_ID", "SALEEMPLOYEES_ID", 6, 1, 2, 3, 0.5, 0.0, 10, 2, layoutInsets, employeeColumns, null);
    detailTable = new MultiTableForm(db, lineTable, false, null, "LINE_NO", idColumn, idColumn, 0, 4, 8, 11, 0.7,
        0.7, 10, 1, layoutInsets, lineColumns, null);
    paymentRows = new MultiTableForm(db, paymentTable, false, null, "LINE_NO", idColumn, idColumn, 0, 16, 4, 6,
        0.1, 0.1, 10, 1, layoutInsets, paymentColumns, null);

    detailTable.createLink(lineTable, "ITEMS_ID", "ITEMS", "ITEMS_ID");
    detailTable.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
    detailTable.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
    detailTable.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
    detailTable.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
    paymentRows.createLink(paymentTable, "PAYMENTS_ID", "PAYMENTS", "PAYMENTS_ID");
    paymentRows.createLink(paymentTable, "CURRENCY_ID", "CURRENCY", "CURRENCY_ID");

    setNodes(new FormBlock[] {headerBlock, employeesBlock, detailTable, paymentRows});
    // The base document works on detailGrid, the sale base on detailTable: both are the line grid.
    detailGrid = detailTable;

    orderIdField = getField(idColumn);
    orderNumberField2 = getField(numberColumn);
    docNumberField = orderNumberField2;
    storeField = getField("STORES_ID");
    orgStoreField = getField("ORGSTORES_ID");
    stationField = getField("STATION");
    docDateField = getField("SORDDATE");
    docTimeField = getField("SORDTIME");
    expireDateField = getField("EXPIREDATE");
    orderTypeField = getField("SALEORDERTYPES_ID");
    salesmanField = getField("SALEEMPLOYEES_ID");
    cashierField = getField("EMPLOYEES_ID");
    priceListField = getField("PRICELISTS_ID");
    customerIdField = getField("CLIENTS_ID");
    shipClientField = getField("SHIPCLIENTS_ID");
    referenceField = getField("REFERENCE");
    notesField = getField("NOTES");
    quantityTotalField = getField("NUMBARTS");
    subtotalField = getField("SUBTOT");
    globalDiscountField = getField("GLOBDISCPERC");
    discountTotalField = getField("GLOBDISC");
    maxDiscountField = getField("AUTHGLOBPERC");
    discountReasonField = getField("DISCREASONS_ID");
    chargesField = getField("CREDCHRG");
    shippingTypeField = getField("SHIPPING_ID");
    shippingField = getField("SHIPPING");
    extraChargeField = shippingField;
    insuredField = getField("INSUREAMT");
    taxTotalField = getField("VAT");
    roundingField = getField("ROUNDAMT");
    netAmountField = getField("NETTOT");
    grandTotalField = getField("SORDTOT");
    balanceField = getField("LACKPAY");
    canceledField = getField("CANCELED");
    corporateOrderField = getField("CORPSALEORDER");
    taxableField = getField("NONCOMBINE");
    database = db;

    lineStoreCol = detailTable.findColumn("STORES_ID");
    lineNumberCol = detailTable.findColumn("LINE_NO");
    sequenceCol = lineNumberCol;
    // The sale line handler stamps each new line with the order's key and origin.
    receiptNumberField = orderIdField;
    docTypeField = orderTypeField;
    rowDocIdCol = detailTable.findColumn(idColumn);
    rowNumberCol = detailTable.findColumn("ORG_ID");
    storeIdCol = lineStoreCol;
    codeCol = detailTable.findColumn("SCAN");
    itemIdCol = detailTable.findColumn("ITEMS_ID");
    qtyCol = detailTable.findColumn("QUANTITY");
    listPriceCol = detailTable.findColumn("LISTPRICE");
    basePriceCol = listPriceCol;
    itemCostCol = detailTable.findColumn("ITMCOST");
    discountPctCol = detailTable.findColumn("ITEMDISC");
    discountAmtCol = detailTable.findColumn("ITEMDISCAMT");
    taxIdCol = detailTable.findColumn("TAXES_ID");
    taxPctCol = detailTable.findColumn("ITEMVATP");
    taxAmtCol = detailTable.findColumn("EXTVAT");
    unitPriceCol = detailTable.findColumn("NETPRICE");
    extPriceCol = detailTable.findColumn("EXTPRICE");
    lineTotalCol = detailTable.findColumn("LINETOTAL");
    // The rest of the sale base's line columns: style, tax type, discount reason, rights and gross prices.
    styleCol = detailTable.findColumnInTable("ITEMS", "STYLES_ID");
    taxTypeCol = detailTable.findColumnInTable("STYLES", "TAXTYPES_ID");
    discountCodeCol = detailTable.findColumn("DISCREASONS_ID");
    maxDiscountPctCol = detailTable.findColumn("AUTHDISC");
    grossBasePriceCol = detailTable.findColumn("LISTPRICEWVAT");
    grossListPriceCol = grossBasePriceCol;
    grossUnitPriceCol = detailTable.findColumn("NETPRICEWVAT");
    descLineCol = detailTable.findColumnInTable("ITEMS", "ITEMDESC");
    // The document base's names for the same line columns.
    priceColumn = listPriceCol;
    netPriceColumn = unitPriceCol;
    vatPercentColumn = taxPctCol;
    taxTypeColumn = taxIdCol;
    costColumn = itemCostCol;
    discountColumn = discountPctCol;
    reasonColumn = discountCodeCol;
    styleColumn = styleCol;
    descriptionColumn = detailTable.findColumnInTable("STYLES", "STYLE");
    itemIdColumn = itemIdCol;
    quantityColumn = qtyCol;
    itemScanColumn = codeCol;
    lineColumn = lineNumberCol;

    payLineCol = paymentRows.findColumn("LINE_NO");
    payDateCol = paymentRows.findColumn("PAYDATE");
    payStoreCol = paymentRows.findColumn("STORES_ID");
    payAmountCol = paymentRows.findColumn("AMOUNT");
    payOrgAmountCol = paymentRows.findColumn("ORGAMOUNT");
    payCurrencyCol = paymentRows.findColumn("CURRENCY_ID");
    payTypeCol = paymentRows.findColumn("PAYMENTS_ID");
    paySubTypeCol = paymentRows.findColumn("PAYSUBTYPE_ID");
    payRefCol = paymentRows.findColumn("PAYNUMB");
    payAuthCol = paymentRows.findColumn("AUTH");
    payDescCol = payRefCol;
    payNoteCol = payAuthCol;

    detailTable.getQuery().addQueryChangeListener(new LineItemRowHandler());
    paymentRows.getQuery().addQueryChangeListener(new PaymentRowHandler());
  }

  /** Totals of the base, then the unpaid part: order total less the payments taken. */
  @Override
  protected void onRefresh2() {
    super.onRefresh2();
    balanceField.setDouble2(grandTotalField.getDouble() - getPaidTotal());
  }

  /** Sum of the payment lines. */
  public double getPaidTotal() {
    double paid = 0.0;
    for (int row = 0; row < paymentRows.getRowCountMinusOne(); row++) {
      paid += paymentRows.getDatum(paymentRows.getRowId(row), payAmountCol).getDouble();
    }
    return paid;
  }

  public int getOrderMode() {
    return orderMode;
  }

  public int getStationId() {
    return stationNumber;
  }

  /** Order total after discounts, charges and tax. */
  public double getGrossTotal() {
    return grandTotalField.getDouble();
  }

  /** Sets the global discount percentage (a fraction, 0.10 for 10 %) and recomputes the totals. */
  public void setDiscountPercent2(double percent) {
    globalDiscountField.setDouble2(percent);
    applyGlobalDiscount(percent, true);
  }

  public void setCorpReference(String reference) {
    corporateOrderField.setValue(new Integer(reference == null || reference.trim().length() == 0 ? 0
        : Integer.parseInt(reference.trim())));
    referenceField.setValue(reference);
  }

  public void setShippingId(int shippingId) {
    shippingTypeField.setInt2(shippingId);
  }

  /** Store the order is made for (corporate orders are split by store). */
  public void setFieldOne(int store) {
    storeField.setInt2(store);
  }

  /** Store the order originates from. */
  public void setFieldTwo(int store) {
    orgStoreField.setInt2(store);
  }

  /** Sales employee of the order. */
  public void setFieldFour(int employeeId) {
    salesmanField.setInt2(employeeId);
  }

  /** Drops the lines and payments of the current order and clears its totals. */
  public void resetRow() {
    // isRowPresent deletes the row; a row that cannot be deleted ends the loop.
    while (detailTable.getRowCountMinusOne() > 0 && detailTable.isRowPresent(detailTable.getRowId(0))) {
    }
    while (paymentRows.getRowCountMinusOne() > 0 && paymentRows.isRowPresent(paymentRows.getRowId(0))) {
    }
    onRefresh2();
  }

  /** Starts a new order record with the defaults of this store, station and order mode. */
  public void beginRow() {
    open();
    tryUpdate();
    storeField.setInt2(storeId);
    orgStoreField.setInt2(storeId);
    stationField.setInt2(stationNumber);
    orderTypeField.setInt2(orderMode);
    docDateField.setDate2(new Date(System.currentTimeMillis()));
  }

  /** Builds the form's blocks and loads its queries without attaching it to a window. */
  public void showForm() {
    refreshRoot();
    validateRoot();
  }

  public void setOrderType(int typeId) {
    orderTypeField.setInt2(typeId);
  }

  public void setClientId(int clientId) {
    customerIdField.setInt2(clientId);
  }

  public void setSalesEmployee(int employeeId) {
    salesmanField.setInt2(employeeId);
  }

  public void setExpireDate(Date date) {
    expireDateField.setDate2(date);
  }

  /**
   * Checks and saves the order. The order type is always required; the client and the sales clerk
   * are required when asked for. The number is drawn from series (store, 10, order mode, 1) only
   * once the checks pass, then header, lines and payments are written and committed together.
   *
   * @return true when the order was committed
   */
  public boolean saveOrder(boolean print, boolean requireClient, boolean requireClerk) {
    onRefresh2();
    if (orderTypeField.getInt() == 0) {
      warn(LABundle.getLAString(124), LABundle.getLAString(125));
      return false;
    }
    if (requireClient && customerIdField.getInt() == 0) {
      warn(LABundle.getLAString(126), LABundle.getLAString(127));
      return false;
    }
    if (requireClerk && salesmanField.getInt() == 0) {
      warn(LABundle.getLAString(135), LABundle.getLAString(136));
      return false;
    }
    if (detailTable.getRowCountMinusOne() == 0 || grandTotalField.getDouble() == 0.0) {
      warn(LABundle.getLAString(128), LABundle.getLAString(129));
      return false;
    }

    int store = storeField.getInt();
    orgStoreField.setInt2(store);
    getField("ORG_ID").setValue(orderIdField.getValue());
    getField("CLTNUM").setValue(database.lookupValue("CLIENTS", "CLIENTS_ID", "CLTNUM", customerIdField.getValue()));
    stationField.setInt2(stationNumber);
    cashierField.setInt2(userContext.getSecurityLevel());
    docTimeField.setValue(new Timestamp(System.currentTimeMillis()));
    orderNumberField2.setValue(new Long(nextSerialNumber(store, SALE_ORDER_DOCUMENT, orderMode, 1)));

    for (int row = 0; row < detailTable.getRowCountMinusOne(); row++) {
      Integer rowId = detailTable.getRowId(row);
      detailTable.setValue(rowId, lineStoreCol, new Integer(store), false, false);
    }
    for (int row = 0; row < paymentRows.getRowCountMinusOne(); row++) {
      Integer rowId = paymentRows.getRowId(row);
      paymentRows.setValue(rowId, payStoreCol, new Integer(store), false, false);
    }

    boolean committed = false;
    if (tryUpdate() == 1) {
      try {
        // A lay away's deposit goes to the client's account, as Lay Aways adds each later payment to it.
        if (orderMode == 1) {
          PreparedStatement credit = database.prepareStatement(
              "UPDATE CLIENTS SET BALANCE = COALESCE(BALANCE, 0) + ? WHERE CLIENTS_ID = ?");
          credit.setDouble(1, getPaidTotal());
          credit.setInt(2, customerIdField.getInt());
          credit.executeUpdate();
          credit.close();
        }
        committed = commit();
      } catch (SQLException ex) {
        LatteOut.println("Sale order deposit exception = " + ex);
      }
    }
    if (!committed) {
      rollback();
      LatteOut.println("Sale order " + orderNumberField2.getLong() + " was not saved");
      return false;
    }
    if (print) {
      printOrder();
    }
    return true;
  }

  /**
   * Prints the saved order with the sale-order report of the documents settings, limited to this
   * order's key, as many copies as configured. A report that cannot be loaded prints nothing.
   */
  protected void printOrder() {
    try {
      Report report = Report.load(docsConfig.getString("saleorder.report"));
      Query reportQuery = report.getQuery();
      if (reportConnection == null) {
        openReportDatabase();
      }
      reportQuery.setDatabase(reportConnection);
      Column keyColumn = new Column(idColumn);
      keyColumn.setTable(new Table(headerTable));
      Condition orderCondition = new Condition(keyColumn);
      orderCondition.setExpression(orderIdField.getObject2());
      report.addCondition(orderCondition);
      report.setReusePrintData(false);
      PrinterJob job = PrinterJob.getPrinterJob();
      job.setPageable(new ReportPageable(report));
      for (int copy = 0; copy < docsConfig.getInt("saleorder.copies"); copy++) {
        job.print();
      }
    } catch (Exception ex) {
      LatteOut.println("Sale order print exception = " + ex);
    }
  }

  protected void warn(String message, String title) {
    if (isAttached()) {
      JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);
    } else {
      LatteOut.println(title + ": " + message);
    }
  }

  /**
   * Payment lines: a line added by loadPayments takes the amounts and references held in the pay*
   * fields; every line takes the order's key, the next line number, this store and, when empty,
   * today's date. Totals follow each change.
   */
  public class PaymentRowHandler extends QueryListenerAdapter {

    @Override
    protected boolean beforeInsert(Integer rowId) {
      if (applyingPayments) {
        paymentRows.setValue(rowId, payAmountCol, new Double(payAmount), false, false);
        paymentRows.setValue(rowId, payOrgAmountCol, new Double(payOrgAmount), false, false);
        paymentRows.setValue(rowId, payCurrencyCol, new Integer(payCurrencyId), false, false);
        paymentRows.setValue(rowId, paySubTypeCol, new Integer(paySubTypeId), false, false);
        paymentRows.setValue(rowId, payRefCol, payNumber, false, false);
        paymentRows.setValue(rowId, payAuthCol, authNumber, false, false);
      }
      paymentRows.setValue(rowId, payStoreCol, new Integer(storeField.getInt()), false, false);
      paymentRows.setValue(rowId, paymentRows.findColumn(idColumn), orderIdField.getValue(), false, false);
      paymentRows.setValue(rowId, payLineCol, new Integer(paymentRows.getValue(2, payLineCol).getInt() + 1), false, false);
      if (paymentRows.getDatum(rowId, payDateCol).getObject2() == null) {
        paymentRows.setValue(rowId, payDateCol, new Date(System.currentTimeMillis()), false, false);
      }
      return true;
    }

    @Override
    protected void afterInsert(Integer rowId) {
      onRefresh2();
    }

    @Override
    protected void afterUpdate(Integer rowId) {
      onRefresh2();
    }

    @Override
    protected void afterDelete(Integer rowId) {
      onRefresh2();
    }
  }

  @Override
  public void onSave(RecordForm panel) {
    // A saved order is followed by a new one, as when the screen opens.
    if (saveOrder(true, orderMode != 4, true)) {
      beginRow();
    }
  }

  @Override
  protected void prepareData() {
    beginRow();
    onRefresh2();
  }

  /** Customer: focus goes to the order's client, which the save asks for. */
  @Override
  public void onAction3(RecordForm panel) {
    super.onAction3(panel);
    panel.requestFieldFocus(customerIdField);
  }

  /** Item Discount: focus goes to the line's discount when the employee may discount, as on the Sales screen. */
  @Override
  public void onAction7(RecordForm panel) {
    super.onAction7(panel);
    if (discountAllowed) {
      panel.requestFieldFocus(discountPctCol);
    }
  }

  /** As on the Sales screen, a discount total typed by an employee who may discount applies to the totals. */
  @Override
  public void onSetup(RecordForm panel) {
    super.onSetup(panel);
    if (discountAllowed) {
      panel.findFieldComponent(discountTotalField).setInputVerifier(new DiscountPercentVerifier());
    }
  }

  /** Total Discount: focus goes to the order's discount total when the employee may discount. */
  @Override
  public void onAction9(RecordForm panel) {
    if (discountAllowed) {
      panel.requestFieldFocus(discountTotalField);
    }
  }

  /** Payment: focus goes to the payment grid's tender. */
  @Override
  public void onAction10(RecordForm panel) {
    panel.requestFieldFocus(payTypeCol);
  }
}
