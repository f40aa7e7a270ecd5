package com.teldelix.trans.Invoices.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractPrintInvoice;
import com.teldelix.trans.SaleTransForm;

import java.awt.Color;
import java.sql.Date;

import javax.help.HelpBroker;

public class InvoiceTransaction extends SaleTransForm {
  /**
   * This is static, so changing it affects every form constructed afterwards, not just one. When
   * it is false, the sendSelf and selfPack fields keep their initial values of false and "".
   */
  static boolean loadSelfImageSettings = true;
  protected String header1 = "";
  protected String header2 = "";
  protected String header3 = "";
  protected String invoiceTitle = "";
  protected String copyText = "";
  protected String bottomText1 = "";
  protected String bottomText2 = "";
  protected String bottomText3 = "";
  protected String bottomText4 = "";
  protected String bottomText5 = "";
  protected String bottomText6 = "";
  protected String bottomText7 = "";
  protected String bottomText8 = "";
  protected String topCreditCardVoucher1 = "";
  protected String topCreditCardVoucher2 = "";
  protected String topCreditCardVoucher3 = "";
  protected String bottomCreditCardVoucher1 = "";
  protected String bottomCreditCardVoucher2 = "";
  protected String bottomCreditCardVoucher3 = "";
  protected String packingSlipReport = "";
  protected String packingDriver = "";
  protected String packingTitle = "";
  protected String packingCopyText = "";
  protected boolean printPackingSlip = false;
  protected boolean askPackingSlip = true;
  protected boolean usePackingDriver = false;
  protected int packingCopies = 1;
  protected boolean sendImages = false;
  protected boolean askSendImages = false;
  protected boolean showImagesEmail = false;
  protected String imagesDirectory = "";
  protected boolean sendSelfImages = false;
  protected String selfEmail = "";
  protected boolean selfImagesFromCustomer = false;
  protected boolean sendPackingImages = false;
  protected boolean askSendPackingImages = false;
  protected boolean showPackingImagesEmail = false;
  protected String packingImagesDirectory = "";
  protected boolean sendSelfPackImages = false;
  protected String selfPackEmail = "";
  protected boolean selfPackImagesFromCustomer = false;
  Date defaultInvoiceDate = currentDate();
  /**
   * Millisecond value 0, used as the DLM default so that a new header starts with the lowest
   * possible date.
   */
  Date epochDate = new Date(0L);
  UpdatableQuery invoiceQuery = null;
  private FormBlock leftPanel;
  private FormBlock employeesTable;

  /**
   * These are passed as the ordering value of INVOICETYPES_ID, PRICELISTS_ID and SALEEMPLOYEES_ID.
   * At most one of them is ever 1.
   */
  int invoiceTypeOrder = 0;
  int priceListOrder = 0;
  int salesEmployeeOrder = 0;
  /**
   * These are grid rows of the main block. Notes are on row 15, flags on 16, shipping on 17,
   * payment totals and discounts on 18, and totals from 19 to 21. They are read when the columns
   * are built, so changing them later has no effect on the layout.
   */
  int notesRow = 15;
  int flagsRow = 16;
  int shippingRow = 17;
  int vatRow = 0;
  int totalRow = 0;
  /**
   * Set to 2 when largeTotal is on, so INVTOT spans two grid rows.
   */
  int totalHeight = 1;

  String changeFrom = null;
  String changeTo = null;
  double changeFactor;
  String message1 = null;
  String message2 = null;
  String reportName = null;
  String driverClassName = null;
  Boolean useDriver = null;
  AbstractPrintInvoice printDriver = null;
  AbstractPrintInvoice packingPrintDriver = null;
  com.qualavan.change.ChangeCalculatorDialog cashRegister = null;
  com.qualavan.change.SplitBillDialog changeCalculator = null;

  ItemTable itemTable;
  FormColumn itemSku;
  FormColumn cancelButton;
  FormColumn classField;
  FormColumn employeeIdColumn;
  FormColumn employeeLastNameColumn;
  FormColumn employeeNameColumn;
  FormColumn employeeNumberColumn;
  FormColumn invoiceNumScrnField;
  FormColumn clearButton;
  FormColumn netTaxedField;
  FormColumn exportButton;
  FormColumn authField2;
  FormColumn closeButton;
  FormColumn amountField;
  FormColumn invoicesIdField;
  FormColumn firstButton;
  FormColumn counterField;
  FormColumn editButton;
  FormColumn discountField;
  FormColumn dateField2;
  FormColumn currencyField;
  FormColumn customerField2;
  FormColumn dateField3;
  FormColumn notesField;
  FormColumn fiscalPrefixField;
  FormColumn amountField2;
  FormColumn clientIdNumberField;
  FormColumn saleOrderTypesIdField;
  FormColumn clientIdNumField;
  String extraCaption = LABundle.getLAString(119);

  public InvoiceTransaction(DatabaseConnection dbCnx, int flags, HelpBroker hBroker,
                            LicensedAction parent, int lang, Color back,
                            Permissions perms, boolean doRemote, String database,
                            boolean fiscal) throws Exception {
    // Field initializers such as defaultInvoiceDate and extraCaption run after this super call
    // returns. Everything from here on reads flags and settings inherited from SaleTransForm, so
    // these lines cannot move above the super call.
    super(dbCnx, flags, hBroker, parent, lang, back, perms, database);
    useFiscalPrinter = fiscal;
    isInvoiceForm = true;
    isReturn = doRemote;
    // doRemote sets isReturn. A return forbids negative quantities, turns off ticket mode, and
    // reads its print settings from the return.* keys.
    if (doRemote) {
      allowNegativeQty = false;
      ticketMode = false;
    }

    // totalRow and vatRow are read by value when the column array below is built, so they must be
    // set before it. With VAT-inclusive prices the total sits above the VAT (19 then 20).
    // Otherwise VAT comes first and the total sits at row 20.
    if (pricesIncludeVat) {
      totalRow = 19;
      vatRow = 20;
    }
    else {
      totalRow = 20;
      vatRow = 19;
    }

    if (largeTotal) {
      totalHeight = 2;
    }

    // With the photo in the header the clients block moves right and is narrowed from 8 to 6 (see
    // the linesGrid block below).
    if (showPhotoInHeader) {
      printMode = 2;
      visibleRows = 6;
    }
    else {
      printMode = 0;
      visibleRows = 8;
    }

    // The checks run in this order, so invoice type wins over price list, which wins over sales
    // employee. If none of the flags is set, all three order values stay 0.
    if (focusInvoiceType) {
      invoiceTypeOrder = 1;
      priceListOrder = 0;
      salesEmployeeOrder = 0;
    }
    else if (focusPriceList) {
      invoiceTypeOrder = 0;
      priceListOrder = 1;
      salesEmployeeOrder = 0;
    }
    else if (focusSalesEmployee) {
      invoiceTypeOrder = 0;
      priceListOrder = 0;
      salesEmployeeOrder = 1;
    }

    // The header, totals and flags columns of the INVOICES table, placed on the main grid. Several
    // columns come as net and with-VAT pairs that share one grid cell and are switched by
    // pricesIncludeVat, so exactly one of each pair is shown: SUBTOT and SUBTOTWVAT at (6,
    // notesRow), and GLOBDISC and GLOBDISCWVAT at (6, 18). INVOICENUMSCRN is hidden only when both
    // useFiscalPrefix and fiscalNumbering are set. FISCSERIES is shown when either the prefix or
    // the series option is on.
    FormColumn[] mm = {
        new FormColumn("INVOICES", "INVOICES_ID", true, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, "", "", "helpID",
                       6, 2, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "DLM", false, 0, 0, true, epochDate, null, null,
                       false, false, true, false, FieldType.DATE_FIELD, "", "",
                       "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "ORG_ID", false, 1, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, "", "", "",
                       6, 2, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "EXPORTGL", false, 0, 0, true,
                       new Boolean(false), null, null, false, false, true,
                       false, FieldType.INTEGER_BOX, "", "", "helpID",
                       6, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "INVOICENUM", false, 0, 1, true,
                       new Long(0L), null, null, false, false, true, false,
                       FieldType.INTEGER_COMBO, "", "", "helpID",
                       6, 2, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "PREPACKFLAG", false, 0, 0, true,
                       new Boolean(false), null, null, false, false, true,
                       false, FieldType.INTEGER_COMBO, "", "", "helpID",
                       6, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "CLIENTIDNUM", false, 0, 0, true, new Long(0L),
                       null, null, false, false, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(166), LABundle.getLAString(167),
                       "helpID", 2, 2, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       showClientIdNum, true, 0, null),
        new FormColumn("INVOICES", "FISCPREFIX", false, 0, 0, true, new Long(0L),
                       null, null, false, false, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(161), LABundle.getLAString(162),
                       "helpID", 4, 2, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       useFiscalPrefix, false, 0, null),
        new FormColumn("INVOICES", "FISCSERIES", false, 0, 0, true, new Long(0L),
                       null, null, false, false, true, false,
                       FieldType.INTEGER_COMBO, LABundle.getLAString(163), LABundle.getLAString(164),
                       "helpID", 6, 2, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       useFiscalPrefix || useFiscalSeries, false, 0, null),
        new FormColumn("INVOICES", "INVOICENUMSCRN", false, 0, 0, true, new Long(0L),
                       null, null, false, true, false, true,
                       FieldType.INTEGER_COMBO, LABundle.getLAString(2), LABundle.getLAString(3),
                       "helpID", 6, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       !useFiscalPrefix || !fiscalNumbering, false, 0, null),
        new FormColumn("INVOICES", "STORES_ID", false, 2, 0, true, null,
                       null, null, false, false, true, false, FieldType.INTEGER_FIELD,
                       LABundle.getLAString(4), LABundle.getLAString(5), "helpID",
                       2, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, extendedLayout, false, 0,
                       new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
        new FormColumn("INVOICES", "STATION", false, 0, 0, true, null,
                       null, null, false, false, true, false, FieldType.INTEGER_RANGE,
                       LABundle.getLAString(6), LABundle.getLAString(7), "helpID",
                       0, 2, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "INVDATE", false, 0, 2, true, defaultInvoiceDate, null, null,
                       false, false, true, false, FieldType.DATE_FIELD,
                       LABundle.getLAString(8), LABundle.getLAString(9), "helpID",
                       6, 1, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn("INVOICES", "INVTIME", false, 0, 0, true, defaultInvoiceDate, null, null,
                       false, false, true, false, FieldType.TIME_FIELD,
                       LABundle.getLAString(8), LABundle.getLAString(9), "helpID",
                       2, 2, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "CLIENTS_ID", false, 0, 1, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, null, null,
                       "helpID", 0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null),
        new FormColumn("INVOICES", "SHIPCLIENTS_ID", false, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, null, null,
                       "helpID", 0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null),
        new FormColumn("INVOICES", "CLTNUM", false, 0, 0, true, new Long(0L),
                       null, null, false, false, true, false,
                       FieldType.INTEGER_COMBO, null, null, "helpID", 0, 0, 0, 0,
                       0.0, 0.0, 0, 0, null, false, false, 0, null),
        new FormColumn("INVOICES", "SHIPCLTNUM", false, 0, 0, true, new Long(0L),
                       null, null, false, false, true, false,
                       FieldType.INTEGER_COMBO, null, null,
                       "helpID", 0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null),
        new FormColumn("INVOICES", "EMPLOYEES_ID", false, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, LABundle.getLAString(10),
                       LABundle.getLAString(11), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2,
                       layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "AUTHEMPLOYEES_ID", false, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0,
                       0.0, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "SALEEMPLOYEES_ID", false, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_LOOKUP, LABundle.getLAString(12),
                       LABundle.getLAString(13),
                       "helpID", 2, 1, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       extendedLayout, true, salesEmployeeOrder,
                       new ColumnRelation("EMPLOYEES", "EMPNUM",
                                          "EMPLOYEES_ID")),

        new FormColumn("INVOICES", "INVOICETYPES_ID", false, 0, 0, true,
                       new Integer(1), null, null, false, false, true, false,
                       FieldType.INTEGER_FIELD, LABundle.getLAString(14),
                       LABundle.getLAString(15),
                       "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       extendedLayout, true, invoiceTypeOrder,
                       new ColumnRelation("INVOICETYPES", "INVOICETYPE",
                                          "INVOICETYPES_ID")),

        new FormColumn("INVOICES", "PRICELISTS_ID", false, 0, 0, true,
                       new Integer(defaultPriceList), null, null, false, true, false, true,
                       FieldType.INTEGER_FIELD, LABundle.getLAString(16),
                       LABundle.getLAString(17), "helpID", 0, 1, 2, 1, 0.5,
                       0.0, 10, 2, layoutInsets, extendedLayout,
                       canOverridePrices || canEditNetPrice, priceListOrder,
                       new ColumnRelation("PRICELISTS", "PLISTNAME",
                                          "PRICELISTS_ID")),
        new FormColumn("INVOICES", "STYPHOTO", false, 0, 0, false, null,
                       null, null, false, true, false, true, FieldType.BLOB_FIELD,
                       LABundle.getLAString(18), LABundle.getLAString(19),
                       "helpID", 0, 3, 2, 5, 0.5,
                       0.0, 10, 1, layoutInsets, showPhotoInHeader, false, 0, null),
        new FormColumn("INVOICES", "NUMBARTS", false, 0, 0, true, null, null,
                       null, false, false, true, false, FieldType.INTEGER_RANGE,
                       LABundle.getLAString(20), LABundle.getLAString(21),
                       "helpID", 2, notesRow, 2, 1, 0.5,
                       0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn("INVOICES", "NOTES", false, 0, 0, true, null, null, null,
                       false, false, true, false, FieldType.MEMO_TEXT_ALT,
                       LABundle.getLAString(22), LABundle.getLAString(23),
                       "helpID", 4, notesRow, 2, 1, 0.5,
                       0.0, 10, 2, layoutInsets, extendedLayout, true, 0, null),
        new FormColumn("INVOICES", "TOTPAY", false, 0, 0, true, null, null, null,
                       false, true, false, true, FieldType.DOUBLE_FORMAT,
                       LABundle.getLAString(24), LABundle.getLAString(25),
                       "helpID", 0, 18, 2, 1, 0.5,
                       0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn("INVOICES", "LACKPAY", false, 0, 0, true, null, null, null,
                       false, true, false, true, FieldType.DOUBLE_FORMAT,
                       LABundle.getLAString(26), LABundle.getLAString(27),
                       "helpID", 2, 18, 2, 1, 0.5,
                       0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn("INVOICES", "SUBTOT", false, 0, 0, true, new Double(0.0),
                       null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(28),
                       LABundle.getLAString(29),
                       "helpID", 6, notesRow, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       !pricesIncludeVat, false, 0, null),
        new FormColumn("INVOICES", "SUBTOTWVAT", false, 0, 0, true,
                       new Double(0.0), null, null, false, true, false, true,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(28),
                       LABundle.getLAString(29),
                       "helpID", 6, notesRow, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       pricesIncludeVat, false, 0, null),
        new FormColumn("INVOICES", "REFERENCE", false, 0, 0, true, null, null,
                       null, false, false, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(30),
                       LABundle.getLAString(31),
                       "helpID", 0, notesRow, 2, 1, 0.5,
                       0.0, 10, 2, layoutInsets, extendedLayout, true, 0, null),

        new FormColumn("INVOICES", "INVOICEFLAGS_ID", false, 0, 0, true,
                       new Integer(defaultInvoiceFlag), null, null, false, false, true, false,
                       FieldType.INTEGER_FIELD, LABundle.getLAString(32),
                       LABundle.getLAString(33), "helpID", 0, flagsRow, 2, 1, 0.5,
                       0.0, 10, 2, layoutInsets, extendedLayout, true, 0,
                       new ColumnRelation("INVOICEFLAGS", "INVOICEFLAG",
                                          "INVOICEFLAGS_ID")),
        new FormColumn("INVOICES", "INSUREAMT", false, 0, 0, true,
                       new Double(0.0), null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(184),
                       LABundle.getLAString(185),
                       "helpID", 2, flagsRow, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       useInsurance && extendedLayout, true, 4, null),
        new FormColumn("INVOICES", "CREDCHAR_ID", false, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_FIELD, LABundle.getLAString(34),
                       LABundle.getLAString(35),
                       "helpID", 4, flagsRow, 2, 1, 0.3, 0.0, 10, 2, layoutInsets,
                       useCreditCharges && extendedLayout && (canDiscount || canOverridePrices),
                       canDiscount || canOverridePrices, 4,
                       new ColumnRelation("CREDCHAR", "CREDCHAR",
                                          "CREDCHAR_ID")),
        new FormColumn("INVOICES", "CREDCHRG", false, 0, 0, true,
                       new Double(0.0), null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(36),
                       LABundle.getLAString(37),
                       "helpID", 6, flagsRow, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       useCreditCharges && extendedLayout && (canDiscount || canOverridePrices),
                       canDiscount || canOverridePrices, 5, null),
        new FormColumn("INVOICES", "SHIPPING_ID", false, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_FIELD, LABundle.getLAString(186),
                       LABundle.getLAString(187),
                       "helpID", 4, shippingRow, 2, 1, 0.3, 0.0, 10, 2, layoutInsets,
                       useShipping && extendedLayout, true, 4, new
                       ColumnRelation("SHIPPING", "SHIPPING", "SHIPPING_ID")),
        new FormColumn("INVOICES", "SHIPPING", false, 0, 0, true,
                       new Double(0.0), null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(188),
                       LABundle.getLAString(189),
                       "helpID", 6, shippingRow, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       useShipping && extendedLayout, true, 5, null),
        new FormColumn("INVOICES", "GLOBDISCPERC", false, 0, 0, true,
                       new Double(0.0), null, null, false, true, false, true,
                       FieldType.DOUBLE_ALT, LABundle.getLAString(38),
                       LABundle.getLAString(39),
                       "helpID", 4, 18, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       canDiscount || canOverridePrices, canDiscount || canOverridePrices, 6, null),
        new FormColumn("INVOICES", "AUTHGLOBPERC", false, 0, 0, true,
                       new Double(0.0), null, null, false, true, false, true,
                       FieldType.DOUBLE_ALT, "", "",
                       "helpID", 4, 18, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 5, null),
        new FormColumn("INVOICES", "DISCREASONS_ID", false, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, "", "",
                       "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "PROMOTIONS_ID", false, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, "", "",
                       "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "NONCOMBINE", false, 0, 0, true,
                       new Boolean(false), null, null, false, true, false, true,
                       FieldType.INTEGER_BOX, "", "",
                       "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "GLOBDISC", false, 0, 0, true,
                       new Double(0.0), null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(40),
                       LABundle.getLAString(41),
                       "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       (canDiscount || canOverridePrices) && !pricesIncludeVat,
                       canDiscount || canOverridePrices, 6, null),
        new FormColumn("INVOICES", "GLOBDISCWVAT", false, 0, 0, true,
                       new Double(0.0), null, null, false, true, false, true,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(40),
                       LABundle.getLAString(41),
                       "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       (canDiscount || canOverridePrices) && pricesIncludeVat,
                       canDiscount || canOverridePrices, 6, null),
        new FormColumn("INVOICES", "INVTOT", false, 0, 0, true, new Double(0.0),
                       null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(42),
                       LABundle.getLAString(43),
                       "helpID", 6, totalRow, 2, totalHeight, 0.5, 0.0, 10, 2, layoutInsets,
                       true, false, 0, null),
        new FormColumn("INVOICES", "ROUNDAMT", false, 0, 0, false,
                       new Double(0.0), null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, "", "",
                       "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false,
                       false, 0, null),
        new FormColumn("INVOICES", "NETTOT", false, 0, 0, true, new Double(0.0),
                       null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(42),
                       LABundle.getLAString(43),
                       "helpID", 6, 19, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "NETEXEMPT", false, 0, 0, true,
                       new Double(0.0), null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, "", "",
                       "helpID", 6, 19, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "NETTAXED", false, 0, 0, true,
                       new Double(0.0), null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, "", "",
                       "helpID", 6, 19, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("INVOICES", "VAT", false, 0, 0, true, new Double(0.0),
                       null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(44),
                       LABundle.getLAString(45),
                       "helpID", 6, vatRow, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn("INVOICES", "DUALTOTAL", false, 0, 0, true, new Double(0.0),
                       null, null, false, true, false, true,
                       FieldType.DOUBLE_FIELD, LABundle.getLAString(46),
                       LABundle.getLAString(47),
                       "helpID", 6, 21, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                       dualCurrency, false, 0, null),
        new FormColumn("INVOICES", "SALEORDERTYPES_ID", false, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, null, null,
                       "helpID", 0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null)
    };

    // Columns of the employee block. Only EMPNUM is shown.
    FormColumn[] q = {
        new FormColumn("EMPLOYEES", "EMPLOYEES_ID", false, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(10),
                       LABundle.getLAString(11),
                       "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true, null, null,
                       null, false, true, false, false, FieldType.SHORT_TEXT,
                       LABundle.getLAString(48),
                       LABundle.getLAString(49),
                       "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn("EMPLOYEES", "NAME", false, 0, 0, true, null, null, null,
                       false, false, true, false, FieldType.SHORT_TEXT,
                       LABundle.getLAString(50),
                       LABundle.getLAString(51),
                       "helpID", 4, 1, 4, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),
        new FormColumn("EMPLOYEES", "LASTNAME", false, 0, 0, true, null, null,
                       null, false, false, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(52),
                       LABundle.getLAString(53),
                       "helpID", 4, 2, 4, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null)
    };
    FormColumn[] p = {
        /*0*/ new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null,
                             null, false, true, false, false,
                             FieldType.INTEGER_RANGE, "", "",
                             "helpID", 0, 5, 2, 1, 0.5, 0.0, 10, 2, layoutInsets,
                             false, false, 0, null),

        /*1*/
        new FormColumn("INVDET", "INVOICES_ID", true, 0, 0, true, new Integer(0),
                       null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, "", "",
                       "helpID", null, false, false, 0, null),

        /*2*/ new FormColumn("INVDET", "ORG_ID", false, 0, 0, true,
                             new Integer(0), null, null, false, false, true,
                             false, FieldType.INTEGER_RANGE, "", "",
                             "helpID", null, false, false, 0, null),

        /*3*/ new FormColumn("INVDET", "STORES_ID", false, 0, 0, true, null,
                             null, null, false, false, true, false,
                             FieldType.INTEGER_RANGE, "", "", "", 0, 2, 2, 1, 0.5, 0.0,
                             10, 2, layoutInsets, false, false, 0, null),

        /*4*/ new FormColumn("INVDET", "PRICELISTS_ID", false, 0, 0, true,
                             new Integer(0), null, null, false, false, true,
                             false, FieldType.INTEGER_RANGE, "", "",
                             "helpID", null, false, false, 0, null),

        /*5*/
        new FormColumn("INVDET", "DLM", false, 0, 0, true, null, null, null,
                       false, false, true, false, FieldType.DATE_FIELD, "", "",
                       "helpID", null, false, false, 0, null),

        /*6*/
        new FormColumn("INVDET", "LINE_NO", true, 0, 0, true, new Integer(0),
                       null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, LABundle.getLAString(54),
                       LABundle.getLAString(55),
                       "helpID", null, false, false, 0, null),

        /*7*/
        new FormColumn("INVDET", "SCAN", true, 0, 0, true, null, null, null,
                       false, false, true, false, FieldType.SHORT_TEXT,
                       LABundle.getLAString(56),
                       LABundle.getLAString(57),
                       "helpID", new Integer(3), true, true, 0, null),

        /*8*/ new FormColumn("INVDET", "ITEMS_ID", true, 0, 0, true,
                             new Integer(0), null, null, false, false, true,
                             false, FieldType.INTEGER_RANGE,
                             LABundle.getLAString(58),
                             LABundle.getLAString(59),
                             "helpID", new Integer(0), false, false, 0, null),

        /*9*/ new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null, null,
                             null, false, true, false, false,
                             FieldType.SHORT_TEXT, "", "", "helpID", null, false, false, 0, null),

        /*10*/
        new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null,
                       false, true, false, false, FieldType.SHORT_TEXT,
                       LABundle.getLAString(60), "",
                       "helpID", new Integer(3), true, false, 0, null),

        /*11*/
        new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null,
                       null, false, true, false, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(61),
                       LABundle.getLAString(62),
                       "helpID", new Integer(2), showVendorName, false, 0, null),

        /*12*/
        new FormColumn("STYLES", "TAXTYPES_ID", false, 0, 0, true, null,
                       null, null, false, true, false,
                       false, FieldType.INTEGER_RANGE, null, null,
                       "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets, false, false, 0, null),

        /*13*/
        new FormColumn("STYLES", "STYPHOTO", false, 0, 0, false,
                       null, null, null, false, true, false,
                       !showPhotoInHeader, FieldType.BLOB_FIELD, "", "",
                       "helpID", 0, 0, 4, 8, 0.5, 1.0, 10, 1, layoutInsets, false, false, 0, null),

        /*14*/
        new FormColumn("BRANDS", "BRANDS_ID", false, 0, 0, true, null,
                       null, null, false, true, false, false,
                       FieldType.SHORT_TEXT, "", "",
                       "helpID", new Integer(3), false, false, 0, null),

        /*15*/
        new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null,
                       null, false, true, false, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(63), "",
                       "helpID", new Integer(3), showBrand, false, 0, null),

        /*16*/
        new FormColumn("SEASONS", "SEASONS_ID", false, 0, 0, true, null,
                       null, null, false, true, false, false,
                       FieldType.SHORT_TEXT, "", "",
                       "helpID", new Integer(3), false, false, 0, null),

        /*17*/
        new FormColumn("PACKAGES", "PACKAGE", false, 0, 0, true, null,
                       null, null, false, true, false, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(116), "",
                       "helpID", new Integer(1), showPackage, false, 0, null),

        /*18*/
        new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null,
                       null, false, true, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(64),
                       LABundle.getLAString(65), "helpID", new Integer(2), showItemCode, false, 0, null),
        /*19*/
        new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null,
                       null, false, true, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(66),
                       LABundle.getLAString(67),
                       "helpID", new Integer(2), showItemDesc, false, 0, null),

        /*20*/
        new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null,
                       null, false, true, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(68),
                       LABundle.getLAString(69),
                       "helpID", new Integer(2), showManufNum, false, 0, null),

        /*21*/
        new FormColumn("DEPARTMENTS", "DEPARTMENTS_ID", false, 0, 0, true,
                       null, null, null, false, true, false, false,
                       FieldType.SHORT_TEXT, "", "",
                       "helpID", new Integer(3), false, false, 0, null),

        /*22*/
        new FormColumn("DEPARTMENTS", "DEPARTMENT", false, 0, 0, true, null,
                       null, null, false, true, false, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(70),
                       "", "helpID", new Integer(3), false, false, 0, null),
        /*23*/
        new FormColumn("DEPARTMENTS", "CODE", false, 0, 0, false, null, null,
                       null, false, false, true, false,
                       FieldType.SHORT_TEXT, "", "", "helpID", 4, 8, 4, 1, 0.5, 0.0,
                       10, 2, layoutInsets, false, false, 0, null),
        /*24*/
        new FormColumn("LINES", "LINE", false, 0, 0, true, null, null, null,
                       false, true, false, false, FieldType.SHORT_TEXT, "", "",
                       "helpID", new Integer(3), false, false, 0, null),

        /*25*/
        new FormColumn("CLASSES", "CLASS", false, 0, 0, true, null, null,
                       null, false, true, false, false, FieldType.SHORT_TEXT,
                       "", "", "helpID", new Integer(3), false, false, 0, null),

        /*26*/
        new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null,
                       false, true, false, false, FieldType.SHORT_TEXT,
                       LABundle.getLAString(71),
                       LABundle.getLAString(72),
                       "helpID", new Integer(2), showColor && extendedLayout, false, 0, null),

        /*27*/ new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null,
                              null, false, true, false, false,
                              FieldType.SHORT_TEXT,
                              LABundle.getLAString(73),
                              LABundle.getLAString(74),
                              "helpID", new Integer(2), showSize && extendedLayout, false, 0, null),

        /*28*/
        new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null,
                       null, null, false, true, false, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(75),
                       LABundle.getLAString(76),
                       "helpID", new Integer(2), showSecSize, false, 0, null),

        /*29*/ new FormColumn("INVDET", "QTYBOXES", false, 0, 0, true, new Integer(0),
                              null, null, false, true, false, true,
                              FieldType.INTEGER_RANGE, LABundle.getLAString(77),
                              LABundle.getLAString(78),
                              "helpID", new Integer(1), useBoxes, useBoxes, 0, null),

        /*30*/ new FormColumn("INVDET", "SINGLEQTY", false, 0, 0, true,
                              new Integer(0), null, null, false, true, false,
                              true, FieldType.INTEGER_RANGE,
                              LABundle.getLAString(79),
                              LABundle.getLAString(80),
                              "helpID", new Integer(1), useBoxes, useBoxes, 0, null),

        /*31*/
        new FormColumn("INVDET", "QUANTITY", false, 0, 0, true, null, null,
                       null, false, false, true, false,
                       FieldType.INTEGER_RANGE, LABundle.getLAString(81),
                       LABundle.getLAString(82),
                       "helpID", new Integer(1), true, !useBoxes, 0, null),

        /*32*/ new FormColumn("ITEMS", "ITEMPRICE", false, 0, 0, false, null,
                              null, null, false, true, false, false,
                              FieldType.DOUBLE_FORMAT,
                              LABundle.getLAString(174),
                              LABundle.getLAString(175),
                              "helpID", new Integer(2), showItemPrice && !pricesIncludeVat, false, 0, null),

        /*33*/
        new FormColumn("ITEMS", "ITMNONINVENT", false, 0, 0, false,
                       new Boolean(false), null, null, false, false, true, false,
                       FieldType.INTEGER_BOX, "", "",
                       "helpID", new Integer(0), false, false, 0, null),

        /*34*/ new FormColumn("INVDET", "ITEMPRICEWVAT", false, 0, 0, false,
                              null, null, null, false, true, false, true,
                              FieldType.DOUBLE_FORMAT,
                              LABundle.getLAString(174),
                              LABundle.getLAString(175),
                              "helpID", new Integer(2), showItemPrice && pricesIncludeVat, false, 0, null),

        /*35*/
        new FormColumn("INVDET", "LISTDISC", false, 0, 0, false, new Double(0.0),
                       new Double(100.0), null, false, true, false, true,
                       FieldType.DOUBLE_ALT, LABundle.getLAString(85),
                       LABundle.getLAString(86),
                       "helpID", new Integer(1), showListDiscount, false, 0, null),

        /*36*/
        new FormColumn("INVDET", "LISTPRICE", false, 0, 0, true, null, null,
                       null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(83),
                       LABundle.getLAString(84), "helpID", new Integer(2), !pricesIncludeVat, false, 0, null),

        /*37*/ new FormColumn("INVDET", "LISTPRICEWVAT", false, 0, 0, false,
                              null, null, null, false, true, false, true,
                              FieldType.DOUBLE_FORMAT,
                              LABundle.getLAString(83),
                              LABundle.getLAString(84),
                              "helpID", new Integer(2), pricesIncludeVat, false, 0, null),

        /*38*/
        new FormColumn("INVDET", "ITMCOST", false, 0, 0, true, new Double(0.0),
                       null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(62),
                       LABundle.getLAString(62), "helpID", null, false, false, 0, null),

        /*39*/
        new FormColumn("INVDET", "ITEMDISC", false, 0, 0, true, new Double(0.0),
                       new Double(100.0), null, false, false, true, false,
                       FieldType.DOUBLE_ALT, LABundle.getLAString(85),
                       LABundle.getLAString(86),
                       "helpID", new Integer(1), canDiscount || canOverridePrices,
                       canDiscount || canOverridePrices, 0, null),

        /*40*/
        new FormColumn("INVDET", "AUTHDISC", false, 0, 0, true, new Double(0.0),
                       new Double(100.0), null, false, false, true, true,
                       FieldType.DOUBLE_ALT, "", "",
                       "helpID", new Integer(1), false, false, 0, null),

        /*41*/
        new FormColumn("INVDET", "DISCREASONS_ID", false, 0, 0, true, new Integer(0), null,
                       null, false, false, true, false,
                       FieldType.INTEGER_RANGE, "", "",
                       "helpID", null, false, false, 0, null),

        /*42*/
        new FormColumn("INVDET", "PROMOTIONS_ID", false, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, "", "",
                       "helpID", null, false, false, 0, null),

        /*43*/
        new FormColumn("INVDET", "PACKAGES_ID", false, 0, 0, true, new Integer(0),
                       null, null, false, true, false, false,
                       FieldType.INTEGER_RANGE, "", "",
                       "helpID", new Integer(3), false, false, 0, null),

        /*44*/
        new FormColumn("INVDET", "QTYOFPACKAGE", false, 0, 0, false, new Integer(0),
                       null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, "", "",
                       "helpID", new Integer(1), false, false, 0, null),

        /*45*/
        new FormColumn("INVDET", "USEDFORPROMO", false, 0, 0, true,
                       new Boolean(false), null, null, false, false, false, true,
                       FieldType.INTEGER_RANGE, "", "",
                       "helpID", null, false, false, 0, null),

        /*46*/
        new FormColumn("INVDET", "ITEMDISCAMT", false, 0, 0, true, new Double(0.0),
                       null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(87),
                       LABundle.getLAString(88),
                       "helpID", new Integer(2), !pricesIncludeVat && (canDiscount || canOverridePrices),
                       false, 0, null),

        /*47*/
        new FormColumn("INVDET", "ITEMDISCAMTWVAT", false, 0, 0, true, new Double(0.0),
                       null, null, false, true, false, true,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(87),
                       LABundle.getLAString(88),
                       "helpID", new Integer(2), pricesIncludeVat && (canDiscount || canOverridePrices),
                       false, 0, null),

        /*48*/
        new FormColumn("INVDET", "TAXES_ID", false, 0, 0, false, new Integer(0),
                       null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, null, null,
                       "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets, false, false, 0, null),

        /*49*/
        new FormColumn("INVDET", "ROUNDUP", false, 0, 0, false, null, null,
                       null, false, true, false, true,
                       FieldType.INTEGER_BOX, null, null,
                       "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, layoutInsets, false, false, 0, null),

        /*50*/
        new FormColumn("INVDET", "ITEMVATP", false, 0, 0, true, null, null, null,
                       false, false, true, false, FieldType.DOUBLE_ALT, "", "",
                       "helpID", null, false, false, 0, null),

        /*51*/
        new FormColumn("INVDET", "EXTVAT", false, 0, 0, true, null, null, null,
                       false, false, true, false, FieldType.DOUBLE_FORMAT, "", "",
                       "helpID", null, false, false, 0, null),

        /*52*/
        new FormColumn("INVDET", "NETPRICE", false, 0, 0, true, new Double(0.0),
                       null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(89),
                       LABundle.getLAString(90),
                       "helpID", new Integer(2),
                       !pricesIncludeVat && (canDiscount || canOverridePrices || canEditNetPrice),
                       canEditNetPrice, 0, null),

        /*53*/
        new FormColumn("INVDET", "NETPRICEWVAT", false, 0, 0, false,
                       new Double(0.0), null, null, false, true, false, true,
                       FieldType.DOUBLE_FORMAT, LABundle.getLAString(89),
                       LABundle.getLAString(90),
                       "helpID", new Integer(2),
                       pricesIncludeVat && (canDiscount || canOverridePrices || canEditNetPrice),
                       canEditNetPrice, 0, null),

        /*54*/
        new FormColumn("INVDET", "EXTPRICE", false, 0, 0, true, null, null, null,
                       false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(91),
                       LABundle.getLAString(92),
                       "helpID", new Integer(2), !pricesIncludeVat, false, 0, null),

        /*55*/
        new FormColumn("INVDET", "EXTPRICEWVAT", false, 0, 0, false, null, null,
                       null, false, true, false, true, FieldType.DOUBLE_FORMAT,
                       LABundle.getLAString(91),
                       LABundle.getLAString(92),
                       "helpID", new Integer(2), pricesIncludeVat, false, 0, null),

        /*56*/
        new FormColumn("INVDET", "GLOBNETPRICE", false, 0, 0, false,
                       new Double(0.0), null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, "", "",
                       "helpID", new Integer(2), false, false, 0, null),

        /*57*/
        new FormColumn("INVDET", "GLOBEXTPRICE", false, 0, 0, false,
                       new Double(0.0), null, null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT, "", "",
                       "helpID", new Integer(2), false, false, 0, null),

        /*58*/
        new FormColumn("INVDET", "GLOBEXTVAT", false, 0, 0, true, null, null,
                       null, false, false, true, false, FieldType.DOUBLE_FORMAT,
                       "", "", "helpID", null, false, false, 0, null),

        /*59*/
        new FormColumn("INVDET", "CUSTDISC", false, 0, 0, true, new Boolean(false),
                       null, null, false, true, false, true,
                       FieldType.INTEGER_BOX, "", "",
                       "helpID", null, false, false, 0, null)
    };

    // Payment row columns of the invoice. PAYTYPE and CURRENCY come from the linked PAYMENTS and
    // CURRENCY tables. With dual currency, CURRENCY_ID and ORGAMOUNT are shown and editable and
    // AMOUNT is read-only. Without it, AMOUNT is the editable amount.
    FormColumn[] r = {
        /*0*/
        new FormColumn("INVPAY", "INVOICES_ID", true, 0, 0, true, new Integer(0),
                       null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, LABundle.getLAString(93),
                       LABundle.getLAString(94),
                       "helpID", null, false, false, 0, null),

        /*1*/
        new FormColumn("INVPAY", "DLM", false, 0, 0, true, null, null, null,
                       false, false, true, false, FieldType.DATE_FIELD, "", "",
                       "helpID", null, false, false, 0, null),

        /*2*/ new FormColumn("INVPAY", "ORG_ID", false, 0, 0, true,
                             new Integer(0), null, null, false, false, true,
                             false, FieldType.INTEGER_RANGE, "", "",
                             "helpID", null, false, false, 0, null),

        /*3*/ new FormColumn("INVPAY", "STORES_ID", false, 0, 0, true, null,
                             null, null, false, false, true, false,
                             FieldType.INTEGER_RANGE, "", "", "", 0, 2, 2, 1, 0.5, 0.0,
                             10, 2, layoutInsets, false, false, 0, null),

        /*4*/
        new FormColumn("INVPAY", "LINE_NO", true, 0, 0, true, new Integer(0),
                       null, null, false, false, true, false,
                       FieldType.INTEGER_RANGE, LABundle.getLAString(54),
                       LABundle.getLAString(55),
                       "helpID", null, false, false, 0, null),

        /*5*/ new FormColumn("INVPAY", "PAYMENTS_ID", true, 0, 0, true,
                             new Integer(0), null, null, false, false, true,
                             false, FieldType.INTEGER_FIELD,
                             LABundle.getLAString(95),
                             LABundle.getLAString(96),
                             "helpID", new Integer(1), true, true, 0, new ColumnRelation("PAYMENTS", "PAYTYPE",
            "PAYMENTS_ID")),

        /*6*/
        new FormColumn("PAYMENTS", "PAYTYPE", false, 0, 0, true, "", null, null,
                       true, true, false, false, FieldType.SHORT_TEXT,
                       LABundle.getLAString(95),
                       LABundle.getLAString(96),
                       "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),

        /*7*/
        new FormColumn("INVPAY", "CURRENCY_ID", false, 0, 0, true,
                       new Integer(1), null, null, false, false, true, false,
                       FieldType.INTEGER_FIELD, LABundle.getLAString(97),
                       LABundle.getLAString(98),
                       "helpID", new Integer(1), dualCurrency, true, 0,
                       new ColumnRelation("CURRENCY", "CURRENCY", "CURRENCY_ID")),

        /*8*/
        new FormColumn("CURRENCY", "CURRENCY", false, 0, 0, true, "", null, null,
                       true, true, false, false, FieldType.SHORT_TEXT,
                       LABundle.getLAString(97),
                       LABundle.getLAString(98),
                       "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, layoutInsets, false, false, 0, null),

        /*9*/
        new FormColumn("INVPAY", "ORGAMOUNT", false, 0, 0, true, null, null,
                       null, false, false, true, false,
                       FieldType.DOUBLE_FORMAT,
                       LABundle.getLAString(99),
                       LABundle.getLAString(100),
                       "helpID", new Integer(1), dualCurrency, true, 0, null),

        /*10*/
        new FormColumn("INVPAY", "PAYNAME", false, 0, 0, false,
                       new String(""), null, null, false, true, false, true,
                       FieldType.SHORT_TEXT, LABundle.getLAString(101),
                       LABundle.getLAString(102),
                       "helpID", new Integer(2), extendedLayout, false, 0, null),

        /*11*/
        new FormColumn("INVPAY", "PAYNUMB", false, 0, 0, false, new String(""),
                       null, null, false, false, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(103),
                       LABundle.getLAString(104),
                       "helpID", new Integer(3), extendedLayout, true, 0, null),

        /*12*/
        new FormColumn("INVPAY", "AUTH", false, 0, 0, false, new String(""),
                       null, null, false, false, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(105),
                       "",
                       "helpID", new Integer(1), extendedLayout, true, 0, null),

        /*13*/
        new FormColumn("INVPAY", "AMOUNT", false, 0, 0, true, null, null, null,
                       false, false, true, false, FieldType.DOUBLE_FORMAT,
                       LABundle.getLAString(106),
                       LABundle.getLAString(107),
                       "helpID", new Integer(1), true, !dualCurrency, 0, null),

        /*14*/
        new FormColumn("INVPAY", "PAYSUBTYPE_ID", false, 0, 0, true,
                       new Integer(0), null, null, false, false, true, false,
                       FieldType.INTEGER_FIELD, LABundle.getLAString(108),
                       LABundle.getLAString(108),
                       "helpID", new Integer(1), false, false, 0, null),
        /*15*/
        new FormColumn("INVPAY", "COMISION", false, 0, 0, true, null, null, null,
                       false, false, true, false, FieldType.DOUBLE_FORMAT,
                       LABundle.getLAString(109), LABundle.getLAString(109),
                       "helpID", new Integer(1), false, false, 0, null),
        /*16*/
        new FormColumn("INVPAY", "DISCSUB", false, 0, 0, true, new Double(0.0),
                       null, null, false, true, false, true,
                       FieldType.DOUBLE_ALT, "", "",
                       "helpID", new Integer(1), false, false, 0, null),

        /*17*/
        new FormColumn("INVPAY", "PERCTOTAL", false, 0, 0, true, new Double(0.0),
                       null, null, false, true, false, true,
                       FieldType.DOUBLE_ALT, "", "",
                       "helpID", new Integer(1), false, false, 0, null),
        /*18*/
        new FormColumn("INVPAY", "EXPMONTH", false, 0, 0, true, null, null,
                       null, false, true, false, true, FieldType.SHORT_TEXT,
                       "", "",
                       "helpID", new Integer(1), false, false, 0, null),
        /*19*/
        new FormColumn("INVPAY", "EXPYEAR", false, 0, 0, true, null, null,
                       null, false, true, false, true, FieldType.SHORT_TEXT, "",
                       "", "helpID",
                       new Integer(1), false, false, 0, null),
        /*20*/
        new FormColumn("INVPAY", "SECURCODE", false, 0, 0, true, null, null,
                       null, false, true, false, true, FieldType.SHORT_TEXT,
                       "", "", "helpID",
                       new Integer(1), false, false, 0, null)
    };

    Object reserved = null;
    // Both client catalog panels below use clientsConnection, so it is opened before they are
    // built, and only if it is not already open.
    if (clientsConnection == null)
      openClientsConnection();

    // The main block covers the whole 8 by 22 grid from the origin. The other blocks are placed
    // inside that area.
    mainBlock = new FormBlock(dbCnx, "INVOICES", false, null, null,
                              "INVOICES_ID", null, null, 0, 0, 8, 22, 0.0, 0.0, 10, 2,
                              layoutInsets, mm, null);
    // The employee block sits at column 4 on row 0, 2 columns wide and 2 rows high.
    employeesTable = new FormBlock(dbCnx, "EMPLOYEES", true, LABundle.getLAString(110),
                                   null, "EMPLOYEES_ID", "EMPLOYEES_ID",
                                   "EMPLOYEES_ID", 4, 0, 2, 2, 0.5, 0.0,
                                   10, 2, layoutInsets, q, null);

    // printMode and visibleRows are used here as the x position and the width of the clients
    // block, and they always add up to the 8 columns of the form. With the header photo the block
    // is x = 2 with width 6, leaving columns 0 and 1 for STYPHOTO. Without it, the block is x = 0
    // with width 8. Both the block and STYPHOTO span 5 rows from row 3.
    linesGrid = new FormBlock(dbCnx, "CLIENTS", true, LABundle.getLAString(111),
                              new com.teldelix.cats.Clients.a.ClientsCatalogPanel(clientsConnection, flags,
                                  hBroker, parent, lang),
                              "CLIENTS_ID", "CLIENTS_ID",
                              "CLIENTS_ID", printMode, 3, visibleRows, 5, 0.5, 0.0,
                              10, 2, layoutInsets, mainColumns, null);

    // leftPanel joins the client catalog through SHIPCLIENTS_ID and takes rows 8 and 9. It is
    // always built, but the form shows it only in the extended layout with useShipToClient.
    leftPanel = new FormBlock(dbCnx, "CLIENTS", true, LABundle.getLAString(112),
                              new com.teldelix.cats.Clients.a.ClientsCatalogPanel(clientsConnection, flags,
                                  hBroker, parent, lang), "CLIENTS_ID", "CLIENTS_ID",
                              "SHIPCLIENTS_ID", 0, 8, 8, 2, 0.5, 0.0,
                              10, 2, layoutInsets, lookupColumns, null);

    // This is the layout used with the ship-to panel, starting at row 10. The branches below
    // replace it for the other layouts.
    detailBlock = new MultiTableForm(dbCnx, "INVDET", false, null, "LINE_NO",
                                     "INVOICES_ID", "INVOICES_ID", 0, 10, 8, 5, 0.7, 0.7, 10, 1,
                                     layoutInsets, p, null);
    // The payment grid starts at row 19, left of the totals column at 6, so it is at most 6
    // columns wide.
    paymentRows = new MultiTableForm(dbCnx, "INVPAY", false, null,
                                     "LINE_NO", "INVOICES_ID",
                                     "INVOICES_ID", 0,
                                     19, 6, 3, 0.1, 0.1, 10, 1, layoutInsets, r, null);

    // Every branch ends the detail grid at row 15, which is notesRow, so the notes row never
    // overlaps the lines. With the ship-to panel, leftPanel takes rows 8 and 9, so the grid starts
    // at row 10 with height 5 (10 + 5 = 15). With fiscal prefix or series, it starts at 9 with
    // height 6 (9 + 6 = 15). Otherwise it starts at 8 with height 7 (8 + 7 = 15). If a start row
    // changes, change the height with it.
    FormBlock[] t;
    // The extended layout also shows the employees and clients blocks. The plain layout shows only
    // mainBlock, detailBlock and paymentRows, and it rebuilds paymentRows 4 columns wide instead
    // of 6.
    if (extendedLayout) {
      if (useShipToClient)
        t = new FormBlock[] {mainBlock, employeesTable, linesGrid, leftPanel, detailBlock, paymentRows};
      else if (!useFiscalPrefix && !useFiscalSeries) {
        detailBlock = new MultiTableForm(dbCnx, "INVDET", false, null, "LINE_NO",
                                         "INVOICES_ID", "INVOICES_ID", 0, 8, 8, 7, 0.7, 0.7, 10, 1,
                                         layoutInsets, p, null);
        t = new FormBlock[] {mainBlock, employeesTable, linesGrid, detailBlock, paymentRows};
      }
      else {
        detailBlock = new MultiTableForm(dbCnx, "INVDET", false, null, "LINE_NO",
                                         "INVOICES_ID", "INVOICES_ID", 0, 9, 8, 6, 0.7, 0.7, 10, 1,
                                         layoutInsets, p, null);
        t = new FormBlock[] {mainBlock, employeesTable, linesGrid, detailBlock, paymentRows};
      }
    }
    else {
      detailBlock = new MultiTableForm(dbCnx, "INVDET", false, null, "LINE_NO",
                                       "INVOICES_ID", "INVOICES_ID", 0, 8, 8, 7, 0.7, 0.7, 10, 1,
                                       layoutInsets, p, null);

      paymentRows = new MultiTableForm(dbCnx, "INVPAY", false, null,
                                       "LINE_NO", "INVOICES_ID",
                                       "INVOICES_ID", 0,
                                       19, 4, 3, 0.1, 0.1, 10, 1, layoutInsets, r, null);
      t = new FormBlock[] {mainBlock, detailBlock, paymentRows};
    }

    // The links must be created here, after the branches above have settled which detailBlock and
    // paymentRows instances are in use. Links made on an instance that a branch later replaced
    // would not reach the form.
    detailBlock.createLink("INVDET", "ITEMS_ID", "ITEMS", "ITEMS_ID");
    detailBlock.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
    detailBlock.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
    detailBlock.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
    detailBlock.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
    detailBlock.createLink("INVDET", "PACKAGES_ID", "PACKAGES", "PACKAGES_ID");
    detailBlock.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");
    detailBlock.createLink("STYLES", "SEASONS_ID", "SEASONS", "SEASONS_ID");
    detailBlock.createLink("STYLES", "DEPARTMENTS_ID", "DEPARTMENTS", "DEPARTMENTS_ID");
    detailBlock.createLink("DEPARTMENTS", "LINES_ID", "LINES", "LINES_ID");
    detailBlock.createLink("DEPARTMENTS", "CLASSES_ID", "CLASSES", "CLASSES_ID");

    paymentRows.createLink("INVPAY", "PAYMENTS_ID", "PAYMENTS", "PAYMENTS_ID");
    paymentRows.createLink("INVPAY", "CURRENCY_ID", "CURRENCY", "CURRENCY_ID");

    // The blocks passed in are the final instances, so the column lookups and labels below act on
    // the grids actually shown.
    setBlocks(t);
    // alternative captions for the item attribute columns
    if (useApparelLabels) {
      // Label 116 is also the caption of the PACKAGE column, so both columns show the same text
      // under apparel labels.
      detailBlock.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(113));
      detailBlock.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(114));
      detailBlock.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(115));
      detailBlock.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(116));
    }
    else if (useAltLabels) {
      // The alternative labels keep the default caption for the SIZES column.
      detailBlock.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(113));
      detailBlock.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(117));
      detailBlock.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(118));
    }

    // Only the messages, report, driver and copy count switch to the return.* keys. All settings
    // read after this block always come from invoice.* keys, even for a return.
    if (!isReturn) {
      message1 = (String) settings.getObject("invoice.message1");
      message2 = (String) settings.getObject("invoice.message2");
      // toString() is called on the report and driver settings, so both keys must hold a value; a
      // null fails the constructor here. useDriver is unboxed further down, so its key must be
      // present as well.
      reportName = settings.getObject("invoice.report").toString();
      driverClassName = settings.getObject("invoice.driver").toString();
      useDriver = (Boolean) settings.getObject("invoice.useDriver");
      invoiceCopies = settings.getInt("invoice.copies");
    }
    else {
      message1 = (String) settings.getObject("return.message1");
      message2 = (String) settings.getObject("return.message2");
      reportName = settings.getObject("return.report").toString();
      driverClassName = settings.getObject("return.driver").toString();
      useDriver = (Boolean) settings.getObject("return.useDriver");
      invoiceCopies = settings.getInt("return.copies");
    }
    // The header, footer, voucher and packing texts are the same for invoices and returns.
    header1 = settings.getString("invoice.header1");
    header2 = settings.getString("invoice.header2");
    header3 = settings.getString("invoice.header3");

    invoiceTitle = settings.getString("invoice.title");
    copyText = settings.getString("invoice.copytext");

    bottomText1 = settings.getString("invoice.bottomtext1");
    bottomText2 = settings.getString("invoice.bottomtext2");
    bottomText3 = settings.getString("invoice.bottomtext3");
    bottomText4 = settings.getString("invoice.bottomtext4");
    bottomText5 = settings.getString("invoice.bottomtext5");
    bottomText6 = settings.getString("invoice.bottomtext6");
    bottomText7 = settings.getString("invoice.bottomtext7");
    bottomText8 = settings.getString("invoice.bottomtext8");

    topCreditCardVoucher1 = settings.getString("invoice.topcreditcardvoucher1");
    topCreditCardVoucher2 = settings.getString("invoice.topcreditcardvoucher2");
    topCreditCardVoucher3 = settings.getString("invoice.topcreditcardvoucher3");

    bottomCreditCardVoucher1 = settings.getString("invoice.bottomcreditcardvoucher1");
    bottomCreditCardVoucher2 = settings.getString("invoice.bottomcreditcardvoucher2");
    bottomCreditCardVoucher3 = settings.getString("invoice.bottomcreditcardvoucher3");

    packingSlipReport = settings.getString("invoice.packingslipreport");
    packingDriver = settings.getString("invoice.packingdriver");
    packingTitle = settings.getString("invoice.packingtitle");
    packingCopyText = settings.getString("invoice.packingcopytext");
    printPackingSlip = settings.getBoolean("invoice.printPackingSlip");
    askPackingSlip = settings.getBoolean("invoice.askPackingSlip");
    usePackingDriver = settings.getBoolean("invoice.usePackingDriver");
    packingCopies = settings.getInt("invoice.packingcopies");

    sendImages = settings.getBoolean("invoice.sendImages");
    askSendImages = settings.getBoolean("invoice.askSendImages");
    showImagesEmail = settings.getBoolean("invoice.showImagesEMail");

    // The self-copy settings of invoice images are loaded only while the static switch is on.
    if (loadSelfImageSettings) {
      sendSelfImages = settings.getBoolean("invoice.sendSelfImages");
      selfEmail = settings.getString("invoice.selfEmail");
      selfImagesFromCustomer = settings.getBoolean("invoice.selfImagesFromCustomer");
    }

    imagesDirectory = settings.getString("invoice.imagesDirectory");
    // From here on the field holds the value returned by ensureDirectory, not the raw setting.
    imagesDirectory = com.qualavan.util.FileUtils.ensureDirectory(imagesDirectory);

    sendPackingImages = settings.getBoolean("invoice.sendPackingImages");
    askSendPackingImages = settings.getBoolean("invoice.askSendPackingImages");
    showPackingImagesEmail = settings.getBoolean("invoice.showPackingImagesEMail");

    // Same switch for packing images: when it is off, the three selfPack fields keep their
    // defaults.
    if (loadSelfImageSettings) {
      sendSelfPackImages = settings.getBoolean("invoice.sendSelfPackImages");
      selfPackEmail = settings.getString("invoice.selfPackEmail");
      selfPackImagesFromCustomer = settings.getBoolean("invoice.selfPackImagesFromCustomer");
    }

    packingImagesDirectory = settings.getString("invoice.packingImagesDirectory");
    packingImagesDirectory = com.qualavan.util.FileUtils.ensureDirectory(packingImagesDirectory);

    // Failing to load the driver does not stop the form. findClass returning null, a class that is
    // not an AbstractPrintInvoice, or a class without a usable no-argument constructor all leave
    // printDriver null, with at most a log line.
    if (useDriver.booleanValue()) {
      ClassFinder cl = new ClassFinder();
      try {
        Class cls = cl.findClass(driverClassName);
        if (cls != null) {
          // newInstance needs a public constructor with no arguments. Any exception from it or
          // from the cast ends in the catch below.
          printDriver = (AbstractPrintInvoice) cls.newInstance();
          // The port is set right after the driver is created, with the printer settings taken
          // from the form.
          printDriver.setPort(printerPort, printerSpeed, printerDataBits, printerParity);
        }
      }
      catch (Exception ex) {
        // The message is logged and the exception goes no further, so callers must allow
        // printDriver to be null.
        LatteOut.println("Exception opening driver = " + ex);
      }
    }

    // The packing driver is loaded only when packing slips are both printed and driver-based. It
    // uses the same printer port settings as the invoice driver, and on failure it stays null in
    // the same way.
    if (usePackingDriver && printPackingSlip) {
      ClassFinder cl = new ClassFinder();
      try {
        Class cls = cl.findClass(packingDriver);
        if (cls != null) {
          packingPrintDriver = (AbstractPrintInvoice) cls.newInstance();
          packingPrintDriver.setPort(printerPort, printerSpeed, printerDataBits, printerParity);
        }
      }
      catch (Exception ex) {
        LatteOut.println("Exception opening driver = " + ex);
      }
    }

    // Listeners are attached after the final blocks are in place, so the detail and payment query
    // listeners below reach the queries that are actually used.
    itemTable = new ItemTable();
    addColumnListener("INVOICES", "INVOICETYPES_ID", itemTable);
    paymentTypeListener = new SaleTransForm.PaymentTypeListener();
    addColumnListener("INVOICES", "PRICELISTS_ID", paymentTypeListener);
    recalcListener = new SaleTransForm.RecalcListener();
    addColumnListener("INVOICES", "SHIPPING", recalcListener);
    detailBlock.getQuery().addQueryChangeListener(new SaleTransForm.LineItemRowHandler());
    paymentRows.getQuery().addQueryChangeListener(new InvoicePayQueryListener());
    // Kept so that the header query listener and later calls share one reference to the main
    // query.
    invoiceQuery = getMainQuery();
    invoiceQuery.addQueryChangeListener(new InvoiceQueryListener());

    // These fields are bound by the column string, not by their names, and many names do not match
    // their column. clearButton holds NETEXEMPT, paidField holds VAT, exportButton holds ORG_ID,
    // itemCountField holds DISCREASONS_ID and payTypeCodeField holds PRICELISTS_ID. When changing
    // one, search by the column string.
    salesmanField = findColumn("AUTHEMPLOYEES_ID");
    maxDiscountField = findColumn("AUTHGLOBPERC");
    clientsIdField = findColumn("CLIENTS_ID");
    clientNumField = findColumn("CLTNUM");
    clientIdField = findColumn("SHIPCLTNUM");
    miscFeeField = findColumn("CREDCHRG");
    priceLevelField = findColumn("CREDCHAR_ID");
    grandTotalTaxField = findColumn("DUALTOTAL");
    employeeIdField = findColumn("EMPLOYEES_ID");
    discountTotalField = findColumn("GLOBDISC");
    globalDiscountPercField = findColumn("GLOBDISCPERC");
    itemCountField = findColumn("DISCREASONS_ID");
    altTotalField = findColumn("GLOBDISCWVAT");
    invoiceDateField = findColumn("INVDATE");
    invoiceNumField = findColumn("INVOICENUM");
    prepackFlagField = findColumn("PREPACKFLAG");
    // This reassigns the field declared in this class, which keeps the screen invoice number
    // column.
    invoiceNumScrnField = findColumn("INVOICENUMSCRN");
    receiptNumField = findColumn("INVOICES_ID");
    invoiceTypeField = findColumn("INVOICETYPES_ID");
    dateSoldField = findColumn("INVTIME");
    clearButton = findColumn("NETEXEMPT");
    netTaxedField = findColumn("NETTAXED");
    totalField = findColumn("NETTOT");
    invoiceNotesField = findColumn("NOTES");
    terminalField = findColumn("NUMBARTS");
    exportButton = findColumn("ORG_ID");
    balanceDueField = findColumn("LACKPAY");
    amountPaidField = findColumn("TOTPAY");
    payTypeCodeField = findColumn("PRICELISTS_ID");
    noteField = findColumn("REFERENCE");
    dateField3 = findColumn("SALEEMPLOYEES_ID");
    customerField = findColumn("SHIPCLIENTS_ID");
    notesField = findColumn("STATION");
    storeIdField = findColumn("STORES_ID");
    promoField = findColumn("STYPHOTO");
    baseTotalField = findColumn("INSUREAMT");
    subtotalField = findColumn("SUBTOT");
    grossField = findColumn("SUBTOTWVAT");
    netTotalField = findColumn("INVTOT");
    roundingField = findColumn("ROUNDAMT");
    paidField = findColumn("VAT");
    secondaryItemField = findColumn("INVOICEFLAGS_ID");
    // clientIdNumField and clientIdNumberField both hold CLIENTIDNUM.
    clientIdNumField = findColumn("CLIENTIDNUM");
    termsField = findColumn("PROMOTIONS_ID");
    taxableField = findColumn("NONCOMBINE");
    fiscalPrefixField = findColumn("FISCPREFIX");
    amountField2 = findColumn("FISCSERIES");
    clientIdNumberField = findColumn("CLIENTIDNUM");
    dueField = findColumn("SHIPPING_ID");
    prepaidField = findColumn("SHIPPING");
    saleOrderTypesIdField = findColumn("SALEORDERTYPES_ID");

    // These columns come from the employee block, not the main block, so they do not clash with
    // EMPLOYEES_ID on INVOICES.
    employeeIdColumn = employeesTable.findColumn("EMPLOYEES_ID");
    employeeLastNameColumn = employeesTable.findColumn("LASTNAME");
    employeeNameColumn = employeesTable.findColumn("NAME");
    employeeNumberColumn = employeesTable.findColumn("EMPNUM");

    // These names must exist in mainColumns, the inherited column set the clients block was built
    // from.
    cashbackField = linesGrid.findColumn("CLTADDRESS1");
    clientAddress2Field = linesGrid.findColumn("CLTADDRESS2");
    couponField = linesGrid.findColumn("CLTADDRESS3");
    taxRateField = linesGrid.findColumn("CITY");
    itemIdField = linesGrid.findColumn("CLIENTS_ID");
    productCodeField = linesGrid.findColumn("CLTNUM");
    cardNumField = linesGrid.findColumn("ACCOUNT");
    costField = linesGrid.findColumn("CLTLASTNAME");
    unitPriceField = linesGrid.findColumn("CLTNAME");
    descField = linesGrid.findColumn("CLTOTHER");
    authField = linesGrid.findColumn("POSTCODE");
    dateField = linesGrid.findColumn("SSTATE");
    companyField = linesGrid.findColumn("COMPANY");
    lineTotalField = linesGrid.findColumn("AREACODE1");
    descriptionField = linesGrid.findColumn("PHONE1");
    tenderField = linesGrid.findColumn("AREACODE2");
    changeField = linesGrid.findColumn("PHONE2");
    taxFlagField = linesGrid.findColumn("TAXEXEMPT");
    codeField = linesGrid.findColumn("TAXNUM");
    payTypeField = linesGrid.findColumn("CLIENTDISCGROUPS_ID");

    // Guarded by the same flag that attaches the exempt listener below, so exemptCheckA is
    // assigned whenever that listener is added.
    if (useShipToClient) {
      customerRefField = leftPanel.findColumn("CLIENTS_ID");
      groupField = leftPanel.findColumn("CLTNUM");
      exemptCheckA = leftPanel.findColumn("TAXEXEMPT");
    }

    // findColumnInTable is used where a name also appears in another table of the block, for
    // example STYLES_ID on ITEMS and BRANDS_ID on BRANDS. Plain findColumn is used for the INVDET
    // columns.
    priceOverrideField = detailBlock.findColumn("CUSTDISC");
    itemCostField = detailBlock.findColumn("ITMCOST");
    maxDiscountPct = detailBlock.findColumn("AUTHDISC");
    brandIdField = detailBlock.findColumnInTable("BRANDS", "BRANDS_ID");
    seasonIdField = detailBlock.findColumnInTable("SEASONS", "SEASONS_ID");
    departmentIdField = detailBlock.findColumnInTable("DEPARTMENTS", "DEPARTMENTS_ID");
    styleIdField = detailBlock.findColumnInTable("ITEMS", "STYLES_ID");
    lineDiscReasonField = detailBlock.findColumn("DISCREASONS_ID");
    eanUpcField = detailBlock.findColumnInTable("ITEMS", "EANUPC");
    extPriceField = detailBlock.findColumn("EXTPRICE");
    extPriceWithVatField = detailBlock.findColumn("EXTPRICEWVAT");
    extVatField = detailBlock.findColumn("EXTVAT");
    globalExtPriceField = detailBlock.findColumn("GLOBEXTPRICE");
    globalExtVatField = detailBlock.findColumn("GLOBEXTVAT");
    globalNetPriceField = detailBlock.findColumn("GLOBNETPRICE");
    itemNumField = detailBlock.findColumn("INVOICES_ID");
    lineOrgIdField = detailBlock.findColumn("ORG_ID");
    brandField = detailBlock.findColumnInTable("BRANDS", "BRAND");
    classField = detailBlock.findColumnInTable("CLASSES", "CLASS");
    itemCodeField = detailBlock.findColumnInTable("ITEMS", "ITEMCODE");
    colorField = detailBlock.findColumnInTable("COLORS", "COLOR");
    descLineField = detailBlock.findColumnInTable("DEPARTMENTS", "DEPARTMENT");
    surchargeField = detailBlock.findColumnInTable("DEPARTMENTS", "CODE");
    discountPctField = detailBlock.findColumn("ITEMDISC");
    discountAmtField = detailBlock.findColumn("ITEMDISCAMT");
    lineTaxField = detailBlock.findColumn("ITEMDISCAMTWVAT");
    itemsIdField = detailBlock.findColumn("ITEMS_ID");
    cancelButton = detailBlock.findColumnInTable("LINES", "LINE");
    listPriceField = detailBlock.findColumnInTable("ITEMS", "ITEMPRICE");
    nonInventoryField = detailBlock.findColumnInTable("ITEMS", "ITMNONINVENT");
    listPriceTotalField = detailBlock.findColumn("ITEMPRICEWVAT");
    listDiscountField = detailBlock.findColumn("LISTDISC");
    styleField = detailBlock.findColumnInTable("STYLES", "STYLE");
    taxesIdField = detailBlock.findColumn("TAXES_ID");
    itemVatPercField = detailBlock.findColumn("ITEMVATP");
    itemSku = detailBlock.findColumnInTable("STYLES", "VENDNAME");
    seqField = detailBlock.findColumn("LINE_NO");
    lineListPriceField = detailBlock.findColumn("LISTPRICE");
    lineListPriceWithVatField = detailBlock.findColumn("LISTPRICEWVAT");
    netPriceField = detailBlock.findColumn("NETPRICE");
    netPriceWithVatField = detailBlock.findColumn("NETPRICEWVAT");
    linePriceListField = detailBlock.findColumn("PRICELISTS_ID");
    linePromotionField = detailBlock.findColumn("PROMOTIONS_ID");
    qtyBoxesField = detailBlock.findColumn("QTYBOXES");
    quantityField = detailBlock.findColumn("QUANTITY");
    scanField = detailBlock.findColumn("SCAN");
    secSizeField = detailBlock.findColumnInTable("SECSIZES", "SECSIZE");
    singleQtyField = detailBlock.findColumn("SINGLEQTY");
    sizeField = detailBlock.findColumnInTable("SIZES", "SSIZE");
    lineStoreIdField = detailBlock.findColumn("STORES_ID");
    stylePhotoField = detailBlock.findColumnInTable("STYLES", "STYPHOTO");
    taxTypeIdField = detailBlock.findColumnInTable("STYLES", "TAXTYPES_ID");
    usedForPromoField = detailBlock.findColumn("USEDFORPROMO");
    packageIdField = detailBlock.findColumn("PACKAGES_ID");
    qtyOfPackageField = detailBlock.findColumn("QTYOFPACKAGE");

    // These are looked up on the final paymentRows instance, the one replaced in the plain layout.
    payAmountField = paymentRows.findColumn("AMOUNT");
    authField2 = paymentRows.findColumn("AUTH");
    closeButton = paymentRows.findColumn("COMISION");
    amountField = paymentRows.findColumn("DISCSUB");
    discountField = paymentRows.findColumn("PERCTOTAL");
    payAmtField = paymentRows.findColumn("CURRENCY_ID");
    currencyField = paymentRows.findColumnInTable("CURRENCY", "CURRENCY");
    payTypeIdField = paymentRows.findColumn("PAYMENTS_ID");
    invoicesIdField = paymentRows.findColumn("INVOICES_ID");
    firstButton = paymentRows.findColumn("ORG_ID");
    counterField = paymentRows.findColumn("LINE_NO");
    editButton = paymentRows.findColumn("PAYNAME");
    customerField2 = paymentRows.findColumnInTable("PAYMENTS", "PAYTYPE");
    payDescField = paymentRows.findColumn("PAYNUMB");
    dateField2 = paymentRows.findColumn("STORES_ID");
    lineIdField = paymentRows.findColumn("ORGAMOUNT");
    payTypeAltField = paymentRows.findColumn("PAYSUBTYPE_ID");
    payRefField = paymentRows.findColumn("EXPMONTH");
    payAuthField = paymentRows.findColumn("EXPYEAR");
    securityCodeField = paymentRows.findColumn("SECURCODE");

    // New payment rows then start with payment type 1 instead of 0.
    if (defaultPaymentType) {
      payTypeIdField.setDefaultValue(new Integer(1));
    }

    // The net price and the price with VAT each get a different listener, so editing either one
    // updates the line from that side.
    netPriceField.addColumnChangeListener(new SaleTransForm.LinePercentListener());
    netPriceWithVatField.addColumnChangeListener(new SaleTransForm.LineDiscountListener());

    // One listener instance serves both the client's and the ship-to client's TAXEXEMPT flag, so
    // either flag triggers the same tax handling.
    taxListener = new SaleTransForm.TaxExemptListener();

    taxFlagField.addColumnChangeListener(taxListener);

    if (useShipToClient)
      exemptCheckA.addColumnChangeListener(taxListener);

    // dual currency: caption and conversion between the first two currencies
    if (!dualCurrency)
      cashRegister = new com.qualavan.change.ChangeCalculatorDialog();
    else {
      // The currency catalog is opened only once. Later forms reuse it when currencyLoaded is
      // already set.
      if (!currencyLoaded)
        openCurrencyCat();
      // Currency records 1 and 2 are the two currencies being converted, in from and to order. The
      // catalog's record position is left at 2 afterwards.
      currencyCat.setRecord(1);
      changeFrom = currencyCat.getCurrencyName();
      currencyCat.setRecord(2);
      changeTo = currencyCat.getCurrencyName();
      // The DUALTOTAL column takes the name of the second currency as its caption.
      grandTotalTaxField.setLabel(changeTo);
      // taxRate receives the currency rate here, and the rate and factor are fixed for the life of
      // the dialog built below.
      taxRate = currencyCat.getRate();
      changeFactor = currencyCat.getFactor();
      // Only this branch builds changeCalculator, and only the other branch builds cashRegister.
      // After construction exactly one of the two is non-null, chosen by dualCurrency.
      changeCalculator = new com.qualavan.change.SplitBillDialog(
          changeFrom, changeTo, taxRate, changeFactor,
          changeOptions);
    }

    // greeting on the customer pole display
    if (usePoleDisplay && showPoleWelcome) {
      // If opening the display leaves poleDisplay null, the welcome is skipped without an error.
      if (poleDisplay == null)
        openPoleDisplay();
      if (poleDisplay != null) {
        if (poleDisplayLines > 1)
          poleDisplay.writeLine(2, "                                                ");
        poleDisplay.scrollLine(1, poleWelcomeText);
      }
    }
  }
}
