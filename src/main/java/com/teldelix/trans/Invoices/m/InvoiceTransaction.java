/*
 * Point-of-sale invoice and return form on SaleTransForm. The constructor lays out header,
 * salesperson, client, ship-to, item and payment blocks over INVOICES, EMPLOYEES, CLIENTS, INVDET
 * and INVPAY, binds the base class's generic names to those columns, and loads print settings and
 * drivers. doInvoice is the save path: it validates, takes cash change and card approval, numbers
 * the invoice, books client balances and stock, updates and commits, then prints or mails and
 * resets. Nested listeners keep invoice type, previewed numbers and payment rows consistent, and
 * LineItem loads a sale order named by the reference. doingF12 guards a running save, and payment
 * fields are preset before rows are added under applyingPayments.
 */
package com.teldelix.trans.Invoices.m;

import com.qualavan.change.ChangeCalculatorDialog;
import com.qualavan.change.SplitBillDialog;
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
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.SaleOrder.m.SaleOrderForm2;
import com.teldelix.drivers.AbstractPrintInvoice;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PayObject;
import com.teldelix.tools.PayObjectList;
import com.teldelix.tools.PriceOptions;
import com.teldelix.tools.PromotionLookup;
import com.teldelix.tools.SerialInfo;
import com.teldelix.trans.SaleTransForm;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Invoice-style sale transaction that steers field focus and discount allocation and sends header,
 * detail lines, footer and payments to a printer.
 *
 * Invoice form built on SaleTransForm. All saving is driven by doInvoice, and the per-invoice
 * fields below are reset at its end.
 *
 * Invoice form built on SaleTransForm. The nested listeners keep the invoice type, the computed
 * amount, the serial fields and the payment lines consistent with the form's mode flags.
 */
public class InvoiceTransaction extends SaleTransForm {
  /**
   * When true, doInvoice copies taxSourceField's value into taxField right after it takes the
   * client from the client block.
   */
  protected boolean _taxIt;
  protected FormColumn accountAmountField;
  protected FormColumn accountField;
  /**
   * With this on, doInvoice refuses an invoice whose arPaymentField (CREDCHRG) amount is non-zero
   * while paymentAccountTypeField is 0.
   */
  protected boolean accountPaymentsEnabled;
  /**
   * With this on, doInvoice refuses an invoice whose accountField is below 1 while
   * accountAmountField is non-zero; both columns must be non-null for the check to run.
   */
  protected boolean accountRequired;
  protected FormColumn addressLine1Field;
  protected FormColumn addressLine2Field;
  protected boolean allowBanks;
  protected boolean allowDiscount;
  protected boolean allowDiscountEdit;
  protected boolean allowNegativeTotal;
  protected boolean allowPayLines;
  protected FormColumn altTotalField;
  /**
   * Picks which discount total gets focus and the percent verifier: altTotalField (GLOBDISCWVAT)
   * when true, discountTotalField (GLOBDISC) otherwise; see onAction9 and onSetup.
   */
  protected boolean altTotalMode;
  /**
   * Set from openDrawerNonCash together with forceChange. With drawerEnabled, doInvoice opens the
   * drawer before looking at the payments; otherwise it opens only for a cash payment.
   */
  protected boolean alwaysOpenDrawer;
  protected FormColumn amountCol;
  protected FormColumn amountDueField;
  /**
   * onFinished checks amountFocus, then payTypeFocus, then dateFocus, and moves focus for the
   * first one that is true.
   */
  protected boolean amountFocus;
  protected FormColumn amountPaidField;
  protected FormColumn arPaymentField;
  protected boolean autoNumber;
  protected boolean autoSequence;
  protected FormColumn avgCostColumn;
  protected FormColumn balanceDueField;
  protected FormColumn baseTotalField;
  protected FormColumn brandField;
  protected FormColumn brandIdField;
  /**
   * Copied from discountAllowed; together with canOverridePrices it shows and enables the
   * discount, credit-charge and net-price columns built below.
   */
  protected boolean canDiscount;
  protected boolean canEditNetPrice;
  protected boolean canOverridePrices;
  /**
   * Set true when a card row is authorized in doInvoice and false when one fails or its processor
   * throws.
   */
  protected boolean cardAuthorized;
  protected FormColumn cardExpField;
  protected boolean cardsEnabled;
  protected boolean cardsOnlyMode;
  protected boolean cashDrawerEnabled;
  protected FormColumn cashbackField;
  protected FormColumn changeField;
  /**
   * Set true just before prepareData at the end of an interactive doInvoice.
   */
  protected boolean clearing;
  protected FormColumn clientAddress2Field;
  protected FormColumn clientField;
  protected FormColumn clientIdField;
  protected FormColumn clientNumField;
  /**
   * When true, printDocument passes the employee block's NAME and LASTNAME as client text and its
   * EMPNUM as the description.
   */
  protected boolean clientSelected;
  protected FormColumn clientSourceField;
  protected FormColumn clientsIdField;
  protected FormColumn codeField;
  protected boolean codeRequired;
  protected FormColumn colorField;
  protected FormColumn companyField;
  protected FormColumn costField;
  protected FormColumn couponField;
  protected FormColumn customerCityField;
  protected boolean customerEnabled;
  protected FormColumn customerRefField;
  protected FormColumn dateField;
  protected boolean dateFocus;
  protected FormColumn dateSoldField;
  protected FormColumn defaultNotes;
  protected boolean defaultPaymentType;
  protected FormColumn departmentIdField;
  protected boolean depositEnabled;
  protected FormColumn descField;
  protected FormColumn descLineField;
  /**
   * The INVDET line grid. Its MultiTableForm may be rebuilt below with other sizes, so each later
   * reference uses the final instance.
   */
  protected MultiTableForm detailBlock;
  protected FormColumn discountAmtField;
  protected boolean discountApplied;
  protected FormColumn discountPctField;
  protected FormColumn discountRateField;
  protected FormColumn discountTypeField;
  protected FormColumn discountedAmountCol;
  protected FormColumn discountedCostColumn;
  protected FormColumn discountedPriceCol;
  protected FormColumn discountedPriceColumn;
  /**
   * True while doInvoice runs. A second call waits in pause() until it clears, and the finally
   * block in doInvoice clears it on every exit.
   */
  protected boolean doingF12;
  protected boolean drawerEnabled;
  protected FormColumn dueField;
  protected FormColumn eanUpcField;
  /**
   * Gates most listeners added in onSetup; without it the client, reference, description and
   * ship-to listeners are not registered.
   */
  protected boolean editMode;
  protected boolean editing;
  protected FormColumn employeeIdField;
  protected FormColumn exemptCheckA;
  protected FormColumn expireMonthColumn;
  protected FormColumn expireYearColumn;
  protected FormColumn extPriceField;
  protected FormColumn extPriceWithVatField;
  protected FormColumn extVatField;
  /**
   * Chooses the full layout, with the employee and client blocks and extra header fields, over the
   * short one holding only the header, lines and payments.
   */
  protected boolean extendedLayout;
  protected boolean fiscalNumbering;
  /**
   * The three focus flags are tested in this order in the constructor; the first true one gives
   * its column focus order 1 and the others 0.
   */
  protected boolean focusInvoiceType;
  protected boolean focusPriceList;
  protected boolean focusSalesEmployee;
  /**
   * Also set from openDrawerNonCash. printDocument opens the drawer after printing when this is
   * true, even when no cash was taken.
   */
  protected boolean forceChange;
  protected FormColumn globalDiscountPercField;
  protected FormColumn globalExtPriceField;
  protected FormColumn globalExtVatField;
  protected FormColumn globalNetPriceField;
  protected FormColumn grandTotalTaxField;
  protected FormColumn grossField;
  protected FormColumn groupField;
  /**
   * Chooses openDrawer's target: the separate serial cash drawer when true, the invoice print
   * driver when false.
   */
  protected boolean hasCashDrawer;
  protected FormBlock headerForm;
  protected FormColumn holderNameField;
  protected boolean ignoreChange;
  protected FormColumn invoiceDateField;
  protected FormColumn invoiceNotesField;
  protected FormColumn invoiceNumField;
  protected int invoiceType;
  protected FormColumn invoiceTypeField;
  protected boolean isInvoiceForm;
  /**
   * Set with returnMode from the constructor's doRemote. It switches config keys, negates printed
   * quantities and amounts, reverses stock and client-balance postings, and sends some card data
   * as a return.
   */
  protected boolean isReturn;
  protected FormColumn itemCodeField;
  protected FormColumn itemCostField;
  protected FormColumn itemCountField;
  protected boolean itemCursorSet;
  protected FormColumn itemIdField;
  protected FormColumn itemNumField;
  protected FormColumn itemTypeField;
  protected FormColumn itemVatPercField;
  protected FormColumn itemsIdField;
  protected boolean largeTotal;
  /**
   * The form last passed to an action or setup handler. Focus, cursor and colour changes in
   * onFinished, doInvoice and the payment listener go through it, so they need it set first.
   */
  protected RecordForm lastListener;
  /**
   * Shared margins for every column and block built in the constructor.
   */
  protected java.awt.Insets layoutInsets = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn lineAmountColumn;
  protected FormColumn lineAmountField;
  protected FormColumn lineDiscReasonField;
  protected FormColumn lineIdField;
  protected FormColumn lineListPriceField;
  protected FormColumn lineListPriceWithVatField;
  protected FormColumn lineOrgIdField;
  protected FormColumn linePriceListField;
  protected FormColumn linePromotionField;
  protected FormColumn lineStoreIdField;
  protected FormColumn lineTaxField;
  protected FormColumn lineTotalColumn;
  protected FormColumn lineTotalField;
  protected FormColumn listDiscountField;
  protected FormColumn listPriceField;
  protected FormColumn listPriceTotalField;
  /**
   * While false, LineItem ignores changes to REFERENCE; setReferenceSilently switches it for a
   * single write.
   */
  protected boolean listeningReference;
  protected boolean loadingFromPayment;
  protected FormBlock mainBlock;
  protected FormColumn maxDiscountPct;
  protected boolean mayTransact;
  protected FormColumn miscFeeField;
  protected FormColumn netPriceField;
  protected FormColumn netPriceWithVatField;
  protected FormColumn nextSeqColumn;
  protected FormColumn noStockColumn;
  protected FormColumn nonInventoryField;
  protected FormColumn orderColumn;
  protected FormColumn packageIdField;
  protected FormColumn paidTotalField;
  protected FormColumn payAmountField;
  protected FormColumn payAmtField;
  protected FormColumn payAuthField;
  protected FormColumn payDescField;
  protected FormColumn payNumberColumn;
  protected FormColumn payRefField;
  protected FormColumn payTypeAltField;
  protected FormColumn payTypeCodeField;
  protected boolean payTypeFocus;
  protected FormColumn payTypeIdField;
  protected FormColumn paymentAccountTypeField;
  protected FormColumn paymentAmountColumn;
  protected FormColumn paymentMethodColumn;
  protected FormColumn paymentSubtypeColumn;
  protected FormColumn paymentTypeColumn;
  protected FormColumn paymentValueColumn;
  protected int pendingDiscount;
  protected int pendingSurcharge;
  protected boolean poleDisplayScroll;
  protected FormColumn prepackFlagField;
  protected FormColumn prepaidField;
  protected FormColumn priceCol;
  protected FormColumn priceLevelField;
  protected FormColumn priceOverrideField;
  protected FormColumn productCodeField;
  protected FormColumn productIdColumn;
  protected boolean promoAllowed;
  protected FormColumn promoField;
  protected FormColumn qtyBoxesField;
  protected FormColumn qtyHeldField;
  protected FormColumn qtyOfPackageField;
  protected FormColumn quantityCol;
  protected FormColumn quantityField;
  protected FormColumn receiptNumField;
  protected FormColumn referenceNoField;
  /**
   * Chooses which invoice types ValueChangeListener allows and whether payment types 7 and 8 can
   * draw on coupon balances.
   */
  protected boolean returnMode;
  /**
   * Set true at the start of doInvoice and cleared on each exit, with doingF12.
   */
  protected boolean saveIt;
  protected FormColumn scanField;
  protected FormColumn seasonIdField;
  protected FormColumn secSizeField;
  protected FormColumn secondaryItemField;
  protected FormColumn securityCodeColumn;
  protected FormColumn securityCodeField;
  protected int selectedRow;
  protected FormColumn seqField;
  protected FormColumn sequenceField;
  protected FormColumn shippingField;
  protected boolean showAmount;
  protected boolean showAmount2;
  protected boolean showChangeOnDisplay;
  protected boolean showItemPrice;
  protected boolean showMiscFee;
  protected boolean showPayment;
  protected boolean showPaymentInfo;
  protected boolean showPhotoInHeader;
  protected boolean showPoleWelcome;
  protected FormColumn singleQtyField;
  protected FormColumn sizeField;
  /**
   * When true, doInvoice takes cash and credit portions from SplitBillDialog and rewrites the cash
   * payment rows from them instead of using the plain change dialog.
   */
  protected boolean splitTender;
  protected FormColumn storeField;
  protected FormColumn storeIdField;
  protected FormColumn styleField;
  protected FormColumn styleIdField;
  protected FormColumn stylePhotoField;
  /**
   * Held true only around setDatumValue in addFittingRow and addAutoRow, and set false again after
   * the try, so a thrown exception does not leave it set.
   */
  protected boolean suppressRecalc;
  protected FormColumn surchargeField;
  protected FormColumn taxField;
  protected FormColumn taxFlagField;
  protected FormColumn taxFreeCol;
  protected FormColumn taxRateColumn;
  protected FormColumn taxRateField;
  protected FormColumn taxSourceField;
  protected FormColumn taxTypeIdField;
  protected FormColumn taxesIdField;
  protected FormColumn tenderField;
  protected FormColumn terminalField;
  protected int terminalNumber;
  protected boolean ticketMode;
  protected FormColumn today;
  protected FormColumn totalCol;
  protected FormColumn totalField;
  /**
   * With this on, doInvoice posts type 7 payment sums to the client's credit balance for document
   * types other than 4 and 5.
   */
  protected boolean trackCreditBalance;
  protected FormColumn tranTypeField;
  protected FormColumn transField;
  protected FormColumn unitPriceColumn;
  protected FormColumn unitPriceField;
  protected boolean useAltLabels;
  protected boolean useAltRules;
  protected boolean useApparelLabels;
  protected boolean useCardLookup;
  protected boolean useCode;
  protected boolean useCreditCharges;
  protected boolean useCurrencyRate;
  protected boolean useDescription;
  protected boolean useFiscalPrefix;
  protected boolean useFiscalSeries;
  protected boolean useInsurance;
  protected boolean useLargeFont;
  protected boolean useLineFocus;
  protected boolean useSeries;
  protected boolean useShipToClient;
  protected boolean useShipping;
  protected FormColumn usedForPromoField;
  protected FormColumn weightCol;
  protected FormColumn zipCodeField;

  /**
   * Static, so it applies to every instance. When false, the constructor skips the self-email
   * settings and keeps their defaults.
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
  protected int invoiceCopies = 1;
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
  /**
   * Taken from getDailyZDate when the form is built. InvoiceQueryListener writes it to INVDATE on
   * every new row, so a form kept open past the daily Z still uses that date.
   */
  Date defaultInvoiceDate = getDailyZDate();
  /**
   * Default for the DLM column, a java.sql.Date at time value 0.
   */
  Date epochDate = new Date(0L);
  /**
   * The INVOICES data set, taken from getDataSet after the blocks are set. prepareData,
   * updateStation and the load methods use it directly.
   */
  UpdatableQuery invoiceQuery = null;
  private FormBlock leftPanel;
  private FormBlock employeesTable;

  /**
   * Focus orders for the invoice type, price list and salesperson columns, set from the focus
   * flags and passed into their FormColumns.
   */
  int invoiceTypeOrder = 0;
  int priceListOrder = 0;
  int salesEmployeeOrder = 0;
  /**
   * Layout rows of the notes, flags and shipping lines of the header; the header columns pass
   * these values into their constructors.
   */
  int notesRow = 15;
  int flagsRow = 16;
  int shippingRow = 17;
  /**
   * vatRow and totalRow trade places by pricesIncludeVat in the constructor; totalHeight becomes 2
   * for largeTotal.
   */
  int vatRow = 0;
  int totalRow = 0;
  int totalHeight = 1;

  /**
   * Names of currencies 1 and 2 and the give rate, read in dual-currency mode and passed to
   * SplitBillDialog.
   */
  String changeFrom = null;
  String changeTo = null;
  double changeFactor;
  /**
   * Per-mode config values, read from the invoice.* or return.* keys by isReturn in the
   * constructor.
   */
  String message1 = null;
  String message2 = null;
  String reportName = null;
  String driverClassName = null;
  Boolean useDriver = null;
  /**
   * Drivers built by class name from config; either stays null when its driver is off or fails to
   * load.
   */
  AbstractPrintInvoice printDriver = null;
  AbstractPrintInvoice packingPrintDriver = null;
  /**
   * Only one of these is built: cashRegister without dualCurrency, changeCalculator with it.
   * doInvoice checks cashRegister for null before use.
   */
  com.qualavan.change.ChangeCalculatorDialog cashRegister = null;
  com.qualavan.change.SplitBillDialog changeCalculator = null;

  /**
   * The ValueChangeListener attached to INVOICETYPES_ID.
   */
  ValueChangeListener itemTable;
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

  /** The same form without automatic promotions. */
  public InvoiceTransaction(DatabaseConnection dbCnx, int flags, HelpBroker hBroker,
                            LicensedAction parent, int lang, Color back,
                            Permissions perms, boolean doRemote, String database) throws Exception {
    this(dbCnx, flags, hBroker, parent, lang, back, perms, doRemote, database, false);
  }

  /**
   * Builds the full form. applyPromotions becomes autoPromotions, and doRemote makes this a return
   * form with allowNegativeQty and ticketMode off.
   */
  public InvoiceTransaction(DatabaseConnection dbCnx, int flags, HelpBroker hBroker,
                            LicensedAction parent, int lang, Color back,
                            Permissions perms, boolean doRemote, String database,
                            boolean applyPromotions) throws Exception {
    // Must run first, because the station settings read below (discountAllowed, openDrawerBefore,
    // pricesIncludeVat, defaultPriceList and more) are fields of SaleTransForm.
    super(dbCnx, flags, hBroker, parent, lang, back, perms, database);
    autoPromotions = applyPromotions;
    // Permissions come from the station: price override and net-price edits both follow
    // authorizeOnSale.
    canDiscount = discountAllowed;
    canOverridePrices = canEditNetPrice = authorizeOnSale;
    allowNegativeTotal = allowNegativeInvoice;
    // The station's cash drawer settings: none, open before or after printing (doInvoice,
    // printDocument), open also without cash, on its own serial port.
    drawerEnabled = openDrawerBefore;
    cashDrawerEnabled = openDrawerAfter;
    alwaysOpenDrawer = forceChange = openDrawerNonCash;
    hasCashDrawer = serialCashDrawer;
    isInvoiceForm = true;
    // The ship-to client panel follows the station's pos.shipcustomer setting.
    useShipToClient = shipCustomer;
    // Return mode follows doRemote, so one constructor makes both sale and return forms.
    isReturn = returnMode = doRemote;
    if (doRemote) {
      allowNegativeQty = false;
      ticketMode = false;
    }

    // With prices including VAT the total sits on row 19 above VAT on row 20; otherwise the rows
    // swap, and these values are passed to the INVTOT and VAT columns.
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

    // printMode and visibleRows size the client block, so the header photo takes space from it: 6
    // visible rows with the photo, 8 without.
    if (showPhotoInHeader) {
      printMode = 2;
      visibleRows = 6;
    }
    else {
      printMode = 0;
      visibleRows = 8;
    }

    // At most one of the three columns gets focus order 1, the first whose flag is true; with no
    // flag set, all three stay 0.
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

    // Header columns of the INVOICES row. The layout values computed above (notesRow, flagsRow,
    // shippingRow, totalRow, vatRow, totalHeight and the focus orders) and the permission flags go
    // into these columns, so those values must be set before the array is built.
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
                       clientIdNumber, true, 0, null),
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
        new FormColumn("INVOICES", "STORES_ID", false, 2, 0, true, new Integer(storeId),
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
                       false, true, true, false, FieldType.DOUBLE_FORMAT,
                       LABundle.getLAString(24), LABundle.getLAString(25),
                       "helpID", 0, 18, 2, 1, 0.5,
                       0.0, 10, 2, layoutInsets, true, false, 0, null),
        new FormColumn("INVOICES", "LACKPAY", false, 0, 0, true, null, null, null,
                       false, true, true, false, FieldType.DOUBLE_FORMAT,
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
                       new Integer(defaultFlag), null, null, false, false, true, false,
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

    // Salesperson columns from EMPLOYEES; only EMPNUM is made visible, while NAME and LASTNAME are
    // read by printDocument.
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
    // Line columns for INVDET and joined item tables; the index comments match the positions the
    // createLink calls below reach. Which price, VAT and discount columns appear depends on
    // pricesIncludeVat and the discount permissions.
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
                       "helpID", new Integer(2), purchaseDescription, false, 0, null),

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
                       "helpID", new Integer(3), screenBrand, false, 0, null),

        /*16*/
        new FormColumn("SEASONS", "SEASONS_ID", false, 0, 0, true, null,
                       null, null, false, true, false, false,
                       FieldType.SHORT_TEXT, "", "",
                       "helpID", new Integer(3), false, false, 0, null),

        /*17*/
        new FormColumn("PACKAGES", "PACKAGE", false, 0, 0, true, null,
                       null, null, false, true, false, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(116), "",
                       "helpID", new Integer(1), screenPackage, false, 0, null),

        /*18*/
        new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null,
                       null, false, true, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(64),
                       LABundle.getLAString(65), "helpID", new Integer(2), screenItemCode, false, 0, null),
        /*19*/
        new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null,
                       null, false, true, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(66),
                       LABundle.getLAString(67),
                       "helpID", new Integer(2), screenItemDescription, false, 0, null),

        /*20*/
        new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null,
                       null, false, true, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(68),
                       LABundle.getLAString(69),
                       "helpID", new Integer(2), screenManufNumber, false, 0, null),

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
                       "helpID", new Integer(2), screenColor && extendedLayout, false, 0, null),

        /*27*/ new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null,
                              null, false, true, false, false,
                              FieldType.SHORT_TEXT,
                              LABundle.getLAString(73),
                              LABundle.getLAString(74),
                              "helpID", new Integer(2), screenSize && extendedLayout, false, 0, null),

        /*28*/
        new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null,
                       null, null, false, true, false, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(75),
                       LABundle.getLAString(76),
                       "helpID", new Integer(2), screenSecSize, false, 0, null),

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
                       "helpID", new Integer(1), screenItemsToPriceDisc, false, 0, null),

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

    // Payment columns for INVPAY plus the joined PAYMENTS and CURRENCY names; currency and
    // original-amount columns show only with dualCurrency.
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
    // Both client catalog panels below use staticLookupConnection, so it is opened before they are
    // built, and only if it is not already open.
    if (staticLookupConnection == null)
      openStaticLookupDatabase();

    // Header block over INVOICES, keyed by INVOICES_ID, holding the mm columns.
    mainBlock = new FormBlock(dbCnx, "INVOICES", false, null, null,
                              "INVOICES_ID", null, null, 0, 0, 8, 22, 0.0, 0.0, 10, 2,
                              layoutInsets, mm, null);
    // Salesperson block over EMPLOYEES, keyed by EMPLOYEES_ID.
    employeesTable = new FormBlock(dbCnx, "EMPLOYEES", true, LABundle.getLAString(110),
                                   null, "EMPLOYEES_ID", "EMPLOYEES_ID",
                                   "EMPLOYEES_ID", 4, 0, 2, 2, 0.5, 0.0,
                                   10, 2, layoutInsets, q, null);

    // Bill-to client block over CLIENTS, keyed by CLIENTS_ID, with a ClientsCatalogPanel lookup on
    // the static lookup connection; its columns come from mainColumns.
    linesGrid = new FormBlock(dbCnx, "CLIENTS", true, LABundle.getLAString(111),
                              new com.teldelix.cats.Clients.forms.ClientsCatalogPanel(staticLookupConnection, flags,
                                  hBroker, parent, lang),
                              "CLIENTS_ID", "CLIENTS_ID",
                              "CLIENTS_ID", printMode, 3, visibleRows, 5, 0.5, 0.0,
                              10, 2, layoutInsets, mainColumns, null);

    // Ship-to client block over CLIENTS, linked through SHIPCLIENTS_ID; it joins the form only
    // with the extended layout and useShipToClient.
    leftPanel = new FormBlock(dbCnx, "CLIENTS", true, LABundle.getLAString(112),
                              new com.teldelix.cats.Clients.forms.ClientsCatalogPanel(staticLookupConnection, flags,
                                  hBroker, parent, lang), "CLIENTS_ID", "CLIENTS_ID",
                              "SHIPCLIENTS_ID", 0, 8, 8, 2, 0.5, 0.0,
                              10, 2, layoutInsets, lookupColumns, null);

    // First build of the line grid. Only the extended layout with a ship-to client keeps it; the
    // other layouts rebuild it below with different row and height values.
    detailBlock = new MultiTableForm(dbCnx, "INVDET", false, null, "LINE_NO",
                                     "INVOICES_ID", "INVOICES_ID", 0, 10, 8, 5, 0.7, 0.7, 10, 1,
                                     layoutInsets, p, null);
    // First build of the payment grid; only the short layout rebuilds it, with a smaller height.
    paymentRows = new MultiTableForm(dbCnx, "INVPAY", false, null,
                                     "LINE_NO", "INVOICES_ID",
                                     "INVOICES_ID", 0,
                                     19, 6, 3, 0.1, 0.1, 10, 1, layoutInsets, r, null);

    // Block list for setNodes. The short layout holds only header, lines and payments, yet
    // employeesTable, linesGrid and leftPanel are still built, so later lookups on their columns
    // work in every layout.
    FormBlock[] t;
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

    // Joins that fill the item columns of the line grid. Each link starts from a table linked
    // before it (INVDET to ITEMS, ITEMS to STYLES, STYLES to DEPARTMENTS), so the order is needed.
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

    // Joins for the payment type name and the currency name shown beside each payment.
    paymentRows.createLink("INVPAY", "PAYMENTS_ID", "PAYMENTS", "PAYMENTS_ID");
    paymentRows.createLink("INVPAY", "CURRENCY_ID", "CURRENCY", "CURRENCY_ID");

    // Installs the chosen blocks. The column lookups below need it to run first.
    setNodes(t);
    // alternative captions for the item attribute columns
    if (useApparelLabels) {
      detailBlock.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(113));
      detailBlock.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(114));
      detailBlock.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(115));
      detailBlock.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(116));
    }
    else if (useAltLabels) {
      detailBlock.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(113));
      detailBlock.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(117));
      detailBlock.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(118));
    }

    // Returns read the return.* keys for messages, report, driver and copies; sales read
    // invoice.*. Every other document setting below comes from invoice.* in both modes.
    if (!isReturn) {
      message1 = (String) docsConfig.getEntry("invoice.message1");
      message2 = (String) docsConfig.getEntry("invoice.message2");
      reportName = docsConfig.getEntry("invoice.report").toString();
      driverClassName = docsConfig.getEntry("invoice.driver").toString();
      useDriver = (Boolean) docsConfig.getEntry("invoice.useDriver");
      invoiceCopies = docsConfig.getInt("invoice.copies");
    }
    else {
      message1 = (String) docsConfig.getEntry("return.message1");
      message2 = (String) docsConfig.getEntry("return.message2");
      reportName = docsConfig.getEntry("return.report").toString();
      driverClassName = docsConfig.getEntry("return.driver").toString();
      useDriver = (Boolean) docsConfig.getEntry("return.useDriver");
      invoiceCopies = docsConfig.getInt("return.copies");
    }
    // printDocument passes these two notes into printFooter.
    customNote1 = message1; customNote2 = message2;
    header1 = docsConfig.getString("invoice.header1");
    header2 = docsConfig.getString("invoice.header2");
    header3 = docsConfig.getString("invoice.header3");

    invoiceTitle = docsConfig.getString("invoice.title");
    copyText = docsConfig.getString("invoice.copytext");

    bottomText1 = docsConfig.getString("invoice.bottomtext1");
    bottomText2 = docsConfig.getString("invoice.bottomtext2");
    bottomText3 = docsConfig.getString("invoice.bottomtext3");
    bottomText4 = docsConfig.getString("invoice.bottomtext4");
    bottomText5 = docsConfig.getString("invoice.bottomtext5");
    bottomText6 = docsConfig.getString("invoice.bottomtext6");
    bottomText7 = docsConfig.getString("invoice.bottomtext7");
    bottomText8 = docsConfig.getString("invoice.bottomtext8");

    topCreditCardVoucher1 = docsConfig.getString("invoice.topcreditcardvoucher1");
    topCreditCardVoucher2 = docsConfig.getString("invoice.topcreditcardvoucher2");
    topCreditCardVoucher3 = docsConfig.getString("invoice.topcreditcardvoucher3");

    bottomCreditCardVoucher1 = docsConfig.getString("invoice.bottomcreditcardvoucher1");
    bottomCreditCardVoucher2 = docsConfig.getString("invoice.bottomcreditcardvoucher2");
    bottomCreditCardVoucher3 = docsConfig.getString("invoice.bottomcreditcardvoucher3");

    packingSlipReport = docsConfig.getString("invoice.packingslipreport");
    packingDriver = docsConfig.getString("invoice.packingdriver");
    packingTitle = docsConfig.getString("invoice.packingtitle");
    packingCopyText = docsConfig.getString("invoice.packingcopytext");
    printPackingSlip = docsConfig.getBoolean("invoice.printPackingSlip");
    askPackingSlip = docsConfig.getBoolean("invoice.askPackingSlip");
    usePackingDriver = docsConfig.getBoolean("invoice.usePackingDriver");
    packingCopies = docsConfig.getInt("invoice.packingcopies");

    sendImages = docsConfig.getBoolean("invoice.sendImages");
    askSendImages = docsConfig.getBoolean("invoice.askSendImages");
    showImagesEmail = docsConfig.getBoolean("invoice.showImagesEMail");

    // The static flag decides for all forms whether the self-email settings are read.
    if (loadSelfImageSettings) {
      sendSelfImages = docsConfig.getBoolean("invoice.sendSelfImages");
      selfEmail = docsConfig.getString("invoice.selfEmail");
      selfImagesFromCustomer = docsConfig.getBoolean("invoice.selfImagesFromCustomer");
    }

    imagesDirectory = docsConfig.getString("invoice.imagesDirectory");
    // The configured directory is replaced by what ensureDirectory returns, and that path is used
    // for attachments when mailing.
    imagesDirectory = com.qualavan.util.FileUtils.ensureDirectory(imagesDirectory);

    sendPackingImages = docsConfig.getBoolean("invoice.sendPackingImages");
    askSendPackingImages = docsConfig.getBoolean("invoice.askSendPackingImages");
    showPackingImagesEmail = docsConfig.getBoolean("invoice.showPackingImagesEMail");

    if (loadSelfImageSettings) {
      sendSelfPackImages = docsConfig.getBoolean("invoice.sendSelfPackImages");
      selfPackEmail = docsConfig.getString("invoice.selfPackEmail");
      selfPackImagesFromCustomer = docsConfig.getBoolean("invoice.selfPackImagesFromCustomer");
    }

    packingImagesDirectory = docsConfig.getString("invoice.packingImagesDirectory");
    packingImagesDirectory = com.qualavan.util.FileUtils.ensureDirectory(packingImagesDirectory);

    // The driver class is found by name and built with its no-argument constructor, then given the
    // document port settings. Any failure is only logged and leaves printDriver null, so doInvoice
    // then skips receipt printing.
    if (useDriver.booleanValue()) {
      ClassFinder cl = new ClassFinder();
      try {
        Class cls = cl.findClass(driverClassName);
        if (cls != null) {
          printDriver = (AbstractPrintInvoice) cls.newInstance();
          printDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
        }
      }
      catch (Exception ex) {
        LatteOut.println("Exception opening driver = " + ex);
      }
    }

    // The packing-slip driver loads only when both its driver and packing-slip printing are on.
    if (usePackingDriver && printPackingSlip) {
      ClassFinder cl = new ClassFinder();
      try {
        Class cls = cl.findClass(packingDriver);
        if (cls != null) {
          packingPrintDriver = (AbstractPrintInvoice) cls.newInstance();
          packingPrintDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
        }
      }
      catch (Exception ex) {
        LatteOut.println("Exception opening driver = " + ex);
      }
    }
    // doInvoice prints and mails through these names.
    printer = printDriver; packingSlipPrinter = packingPrintDriver; useReceiptPrinter = useDriver; invoiceReportFile = reportName;
    // printDocument(true) prints through previewPrinter, so a preview prints on the packing-slip
    // driver; doInvoice uses this for packing copies.
    previewPrinter = packingPrintDriver;

    // INVOICETYPES_ID drives ValueChangeListener, PRICELISTS_ID the base PaymentTypeListener and
    // SHIPPING a recalculation.
    itemTable = new ValueChangeListener();
    addFieldListener("INVOICES", "INVOICETYPES_ID", itemTable);
    paymentTypeListener = new SaleTransForm.PaymentTypeListener();
    addFieldListener("INVOICES", "PRICELISTS_ID", paymentTypeListener);
    recalcListener = new SaleTransForm.RecalcListener();
    addFieldListener("INVOICES", "SHIPPING", recalcListener);
    // Line and payment changes reach the base LineItemRowHandler and InvoicePayQueryListener;
    // header rows reach InvoiceQueryListener.
    detailBlock.getQuery().addQueryChangeListener(new SaleTransForm.LineItemRowHandler());
    paymentRows.getQuery().addQueryChangeListener(new InvoicePayQueryListener());
    invoiceQuery = getDataSet();
    invoiceQuery.addQueryChangeListener(new InvoiceQueryListener());

    // Header columns bound by column, not by meaning: notesField is STATION, clearButton
    // NETEXEMPT, paidField VAT, dateField3 SALEEMPLOYEES_ID, exportButton ORG_ID and amountField2
    // FISCSERIES. Later code reads these columns through these names.
    salesmanField = getField("AUTHEMPLOYEES_ID");
    maxDiscountField = getField("AUTHGLOBPERC");
    itemTypeField = clientsIdField = getField("CLIENTS_ID");
    clientNumField = getField("CLTNUM");
    clientIdField = getField("SHIPCLTNUM");
    miscFeeField = getField("CREDCHRG");
    priceLevelField = getField("CREDCHAR_ID");
    grandTotalTaxField = getField("DUALTOTAL");
    employeeIdField = getField("EMPLOYEES_ID");
    discountTotalField = getField("GLOBDISC");
    globalDiscountPercField = getField("GLOBDISCPERC");
    itemCountField = getField("DISCREASONS_ID");
    altTotalField = getField("GLOBDISCWVAT");
    invoiceDateField = getField("INVDATE");
    invoiceNumField = getField("INVOICENUM");
    prepackFlagField = getField("PREPACKFLAG");
    invoiceNumScrnField = getField("INVOICENUMSCRN");
    receiptNumField = getField("INVOICES_ID");
    invoiceTypeField = getField("INVOICETYPES_ID");
    docTypeField = invoiceTypeField;
    dateSoldField = getField("INVTIME");
    clearButton = getField("NETEXEMPT");
    netTaxedField = getField("NETTAXED");
    totalField = getField("NETTOT");
    transField = invoiceNotesField = getField("NOTES");
    // SaleTransForm.setNotes writes through its own notesField, hidden here by the STATION one.
    super.notesField = invoiceNotesField;
    terminalField = getField("NUMBARTS");
    exportButton = getField("ORG_ID");
    balanceDueField = getField("LACKPAY");
    amountPaidField = getField("TOTPAY");
    payTypeCodeField = getField("PRICELISTS_ID");
    noteField = referenceField = getField("REFERENCE");
    dateField3 = getField("SALEEMPLOYEES_ID");
    customerField = getField("SHIPCLIENTS_ID");
    notesField = getField("STATION");
    customerCityField = storeIdField = getField("STORES_ID");
    promoField = getField("STYPHOTO");
    baseTotalField = getField("INSUREAMT");
    subtotalField = getField("SUBTOT");
    grossField = getField("SUBTOTWVAT");
    netTotalField = getField("INVTOT");
    roundingField = getField("ROUNDAMT");
    paidField = getField("VAT");
    secondaryItemField = getField("INVOICEFLAGS_ID");
    flagField = secondaryItemField;
    clientIdNumField = getField("CLIENTIDNUM");
    termsField = getField("PROMOTIONS_ID");
    taxableField = getField("NONCOMBINE");
    fiscalPrefixField = getField("FISCPREFIX");
    amountField2 = getField("FISCSERIES");
    clientIdNumberField = getField("CLIENTIDNUM");
    dueField = getField("SHIPPING_ID");
    prepaidField = getField("SHIPPING");
    saleOrderTypesIdField = getField("SALEORDERTYPES_ID");

    // The employee block's name and number columns also serve as clientFirstName, clientLastName
    // and addItemButton in printDocument.
    employeeIdColumn = employeesTable.findColumn("EMPLOYEES_ID");
    clientLastName = employeeLastNameColumn = employeesTable.findColumn("LASTNAME");
    clientFirstName = employeeNameColumn = employeesTable.findColumn("NAME");
    addItemButton = employeeNumberColumn = employeesTable.findColumn("EMPNUM");

    // Client block columns under borrowed names, e.g. cardExpField is CLTADDRESS1, taxRateField
    // CITY, codeField TAXNUM and dateField SSTATE; printDocument prints them in the header.
    cardExpField = linesGrid.findColumn("CLTADDRESS1");
    cashbackField = clientAddress2Field = linesGrid.findColumn("CLTADDRESS2");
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
    qtyHeldField = companyField = linesGrid.findColumn("COMPANY");
    lineTotalField = linesGrid.findColumn("AREACODE1");
    descriptionField = linesGrid.findColumn("PHONE1");
    tenderField = linesGrid.findColumn("AREACODE2");
    changeField = linesGrid.findColumn("PHONE2");
    taxFlagField = linesGrid.findColumn("TAXEXEMPT");
    codeField = linesGrid.findColumn("TAXNUM");
    payTypeField = linesGrid.findColumn("CLIENTDISCGROUPS_ID");

    // These three ship-to columns are found only when the ship-to panel exists; otherwise they
    // stay null, and the TAXEXEMPT listener below is added under the same condition.
    if (useShipToClient) {
      customerRefField = leftPanel.findColumn("CLIENTS_ID");
      groupField = leftPanel.findColumn("CLTNUM");
      exemptCheckA = leftPanel.findColumn("TAXEXEMPT");
    }

    // Line grid columns, found in INVDET or, through findColumnInTable, in the joined item tables.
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
    itemDescField = detailBlock.findColumnInTable("ITEMS", "ITEMDESC");

    // Payment grid columns; payAmountField is AMOUNT, lineIdField ORGAMOUNT, payAmtField
    // CURRENCY_ID, amountField DISCSUB and payTypeAltField PAYSUBTYPE_ID.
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

    // SaleTransForm and TransactionDocument read the grid and the columns above under their own
    // names. The bill-to is the invoice client (CLIENTS_ID, the importers' setSecondaryId) and the
    // customer the ship-to client (SHIPCLIENTS_ID, setSelectedItem).
    this.database = dbCnx;
    detailTable = detailBlock;
    detailGrid = detailBlock;
    billToField = clientsIdField;
    customerIdField = customerField;
    customerCodeField = clientIdField;
    billToTaxExemptField = taxFlagField;
    customerTaxExemptField = exemptCheckA;
    lookupCodeField = codeField;
    documentStatusField = priceLevelField;
    chargesField = arPaymentField = miscFeeField;
    discountReasonField = itemCountField;
    globalDiscountField = globalDiscountPercField;
    grossDiscountTotalField = altTotalField;
    grossSubtotalField = grossField;
    taxTotalField = paidField;
    grandTotalField = netTotalField;
    netAmountField = totalField;
    balanceField = balanceDueField;
    quantityTotalField = terminalField;
    priceListField = payTypeCodeField;
    extraChargeField = prepaidField;
    docDateField = invoiceDateField;
    docTimeField = dateSoldField;
    docNumberField = invoiceNumField;
    receiptNumberField = receiptNumField;
    itemIdCol = itemsIdField;
    qtyCol = quantityField;
    listPriceCol = lineListPriceField;
    basePriceCol = listPriceCol;
    grossListPriceCol = lineListPriceWithVatField;
    grossBasePriceCol = grossListPriceCol;
    unitPriceCol = netPriceField;
    grossUnitPriceCol = netPriceWithVatField;
    itemCostCol = itemCostField;
    discountPctCol = discountPctField;
    discountAmtCol = discountAmtField;
    grossDiscountAmtCol = lineTaxField;
    listDiscountPctCol = listDiscountField;
    maxDiscountPctCol = maxDiscountPct;
    discountCodeCol = lineDiscReasonField;
    promoQtyCol = usedForPromoField;
    taxIdCol = taxesIdField;
    taxPctCol = itemVatPercField;
    taxTypeCol = taxTypeIdField;
    taxAmtCol = extVatField;
    extPriceCol = extPriceField;
    lineTotalCol = extPriceWithVatField;
    styleCol = styleIdField;
    descLineCol = itemDescField;
    codeCol = scanField;
    storeIdCol = lineStoreIdField;
    sequenceCol = seqField;
    rowDocIdCol = itemNumField;
    rowNumberCol = lineOrgIdField;
    payAmountCol = payAmountField;
    payTypeCol = payTypeIdField;
    paySubTypeCol = payTypeAltField;
    payDescCol = customerField2;
    payRefCol = payDescField;
    payAuthCol = authField2;
    payNoteCol = authField2;
    itemIdColumn = itemsIdField;
    quantityColumn = quantityField;
    itemScanColumn = scanField;
    lineColumn = seqField;
    priceColumn = lineListPriceField;
    netPriceColumn = netPriceField;
    vatPercentColumn = itemVatPercField;
    taxTypeColumn = taxesIdField;
    costColumn = itemCostField;
    discountColumn = discountPctField;
    reasonColumn = lineDiscReasonField;
    boxesColumn = qtyBoxesField;
    looseUnitsColumn = singleQtyField;
    packColumn = packageIdField;
    styleColumn = styleIdField;
    descriptionColumn = styleField;
    // This class's own payment, header and line names for the same columns.
    lineAmountField = payAmountField;
    paymentAmountColumn = payAmountField;
    paymentValueColumn = lineIdField;
    paymentTypeColumn = payTypeIdField;
    paymentSubtypeColumn = payTypeAltField;
    tranTypeField = invoiceTypeField;
    requiredCodeField = dateField3;
    orderNumberField = exportButton;
    authNumberColumn = authField2;
    storeField = storeIdField;
    clientField = clientsIdField;
    clientSourceField = itemIdField;
    referenceNoField = noteField;
    quantityCol = quantityField;
    orderColumn = receiptNumField;
    paidTotalField = amountPaidField;
    amountDueField = balanceDueField;
    productIdColumn = itemsIdField;
    paymentMethodColumn = payTypeAltField;
    payNumberColumn = payDescField;
    expireMonthColumn = payRefField;
    expireYearColumn = payAuthField;
    securityCodeColumn = securityCodeField;
    // PayObject takes the card address, phone and zip: the client's CLTADDRESS1,
    // AREACODE1 + PHONE1 and POSTCODE.
    holderNameField = cardExpField;
    addressLine1Field = lineTotalField;
    addressLine2Field = descriptionField;
    zipCodeField = authField;
    // The stock pass of doInvoice: global discount fraction, net and globally discounted prices,
    // cost, line amount, VAT rate and the non-inventory flag.
    discountRateField = globalDiscountPercField;
    unitPriceColumn = netPriceField;
    discountedPriceColumn = globalNetPriceField;
    lineTotalColumn = globalExtPriceField;
    lineAmountColumn = extPriceField;
    avgCostColumn = itemCostField;
    taxRateColumn = itemVatPercField;
    noStockColumn = nonInventoryField;
    // recalcTotals spreads the same global discount over the lines.
    amountCol = extPriceField;
    priceCol = netPriceWithVatField;
    totalCol = globalExtPriceField;
    discountedPriceCol = globalNetPriceField;
    taxFreeCol = itemVatPercField;

    // With defaultPaymentType, each new payment row starts with PAYMENTS_ID 1, the type doInvoice
    // counts as cash.
    if (defaultPaymentType) {
      payTypeIdField.setDefaultValue(new Integer(1));
    }

    // Editing NETPRICE or NETPRICEWVAT runs the base line listeners that keep discount and price
    // in step.
    netPriceField.addColumnChangeListener(new SaleTransForm.LinePercentListener());
    netPriceWithVatField.addColumnChangeListener(new SaleTransForm.LineDiscountListener());

    // One TaxExemptListener serves the client's and, when present, the ship-to client's TAXEXEMPT
    // flags.
    taxListener = new SaleTransForm.TaxExemptListener();

    taxFlagField.addColumnChangeListener(taxListener);

    if (useShipToClient)
      exemptCheckA.addColumnChangeListener(taxListener);

    // dual currency: caption and conversion between the first two currencies
    if (!dualCurrency)
      cashRegister = new com.qualavan.change.ChangeCalculatorDialog();
    else {
      // Currencies 1 and 2 give the caption of DUALTOTAL and the two names for SplitBillDialog.
      // The take rate goes into taxRate, which printDocument later prints as helpAddress.
      if (!currencyLoaded)
        openCurrencyCat();
      currencyCat.findCurrency(1);
      changeFrom = currencyCat.getCurrencyName();
      currencyCat.findCurrency(2);
      changeTo = currencyCat.getCurrencyName();
      grandTotalTaxField.setLabel(changeTo);
      taxRate = currencyCat.getTakeRate();
      changeFactor = currencyCat.getGiveRate();
      changeCalculator = new com.qualavan.change.SplitBillDialog(
          changeFrom, changeTo, taxRate, changeFactor,
          dualVariance);
    }

    // greeting on the customer pole display
    if (usePoleDisplay && showPoleWelcome) {
      if (poleDisplay == null)
        openPoleDisplay();
      if (poleDisplay != null) {
        if (poleLines > 1)
          poleDisplay.writeLine(2, "                                                ");
        poleDisplay.scrollLine(1, poleScrollMessage);
      }
    }
  }

    /**
     * Customer texts passed at the end of printHeader; they keep their empty defaults unless
     * another caller sets them.
     */
    protected String customerName = "";

    protected String customerCode = "";

    protected String customerAddress = "";

    protected String customerPhone = "";

    /**
     * printFooter takes bankAccount in the slot between bottomText5 and bottomText7.
     */
    protected String bankAccount = "";


    /**
     * Fiscal permit from getStorePermit or getStorePermitForUpdate. printDocument reads its issue
     * date and serials when showPaymentInfo is set, so one of those calls must have filled it
     * first.
     */
    SerialInfo lastPayment;

    /**
     * Copied from message1 and message2 in the constructor and printed in the footer.
     */
    String customNote1 = null;

    String customNote2 = null;

    AbstractPrintInvoice printer = null; //used when not previewing

    AbstractPrintInvoice previewPrinter = null; //used when previewing

    FormColumn clientLastName;

    FormColumn clientFirstName;

    FormColumn addItemButton;

    /**
     * Set in doInvoice's payment loop: the first row processed takes its type and every later row
     * resets it to 0. With one payment row and a fresh counter it holds that row's payment type;
     * printFooter receives it.
     */
    int firstItemType = 0;

    /**
     * Cash figures from doInvoice's change step: changeDue and footerAmount go to printFooter,
     * while paidAmount and balanceAmount feed the drawer's change dialog and the two getters
     * below.
     */
    double changeDue = 0.0;

    double footerAmount = 0.0;

    double paidAmount = 0.0;

    double balanceAmount = 0.0;


    /**
     * Used by the payment listener for a new card row. While an automatic discount is set, it
     * credits part of the row's DISCSUB rate, scaled by balance over INVTOT, against that
     * discount. E.g. discount 0.10, balance 50, INVTOT 100 and DISCSUB 0.04 give ratio 0.5 and
     * credit 0.02, which leaves 0.08.
     */
    Double allocatePayment(Integer key) {
        double balanceDue = balanceDueField.getDouble();
        double discountAmt = autoDiscountAmt;
        if (discountAmt > 0) {
            double discRatio = balanceDue / netTotalField.getDouble();
            double amount = paymentRows.getDatum(key, amountField).getDouble();
            discountCredit += amount * discRatio;
            double discountRemaining = discountAmt - discountCredit;
            // Clamped so the global discount never goes negative once credits exceed the automatic
            // amount.
            if (discountRemaining < 0)
                discountRemaining = 0;

            // The remaining rate goes into GLOBDISCPERC, and recalcTotals must run before the
            // balance is read again, so the returned amount reflects the reduced discount.
            globalDiscountPercField.setDouble2(discountRemaining);
            recalcTotals();
            balanceDue = balanceDueField.getDouble();
        }
        return new Double(balanceDue);
    }


    /**
     * Item entry key: focus goes to SCAN with useLineFocus, to LINE_NO without. doInvoice calls
     * this with lastListener to start the next invoice.
     */
    @Override
    public void onAction5(RecordForm form) {
        if (form != null) {
            lastListener = form;
        }
        if (useLineFocus) {
            form.requestFieldFocus(scanField);
        }
        else {
            form.requestFieldFocus(seqField);
        }
    }


    /**Calculate discount that is credit based**/
    void allocateAmounts() {
        // Rebuilds discountCredit from scratch over all type 2 rows. E.g. SUBTOTWVAT plus CREDCHRG
        // of 200, one card row with AMOUNT 100 and DISCSUB 0.06 adds 0.03; with an automatic
        // discount of 0.10, GLOBDISCPERC becomes 0.07.
        double netTotal = 0.0;
        double totalAmount = 0;
        double altDiscMod = 0.0;

        totalAmount = grossField.getDouble() + miscFeeField.getDouble();

        // Reset on every call, so repeated runs from the payment listener or doInvoice do not
        // stack credits.
        discountCredit = 0.0;

        if (autoDiscountAmt > 0) {
            for (int i = 0; i < paymentRows.getRowCountMinusOne(); i++) {
                Integer key = paymentRows.getRowId(i);

                if (paymentRows.getDatum(key, payTypeIdField).getInt() == 2) {

                    double lineAmountPaid = paymentRows.getDatum(key,
                            lineAmountField).getDouble();
                    double amount = paymentRows.getDatum(key, amountField).
                            getDouble();

                    discountCredit += amount * (lineAmountPaid / totalAmount);
                    // Written per row and then again after the loop, where a negative remainder
                    // becomes 0.
                    globalDiscountPercField.setDouble2(autoDiscountAmt - discountCredit);
                }
            }
            //adjust discount
            if (autoDiscountAmt - discountCredit > 0) {
                globalDiscountPercField.setDouble2(autoDiscountAmt - discountCredit);
            } else {
                globalDiscountPercField.setDouble2(0);
            }

            // recalcTotals runs only when an automatic discount exists, because only then does
            // GLOBDISCPERC change here.
            recalcTotals();
        }
    }


    /**Fix Colors of a few fields**/
    @Override
    public void onFinished() {
        if (lastListener == null)
            return;

        // INVTOT is enlarged with useLargeFont, and INVTOT and LACKPAY keep totalColor even while
        // disabled.
        JTextComponent tc = (JTextComponent)lastListener.
                             findFieldComponent(netTotalField);
        if (useLargeFont) {
            tc.setFont(new Font("Arial", Font.BOLD, 24));
        }

        //set foreground for disabled fields
        tc.setDisabledTextColor(totalColor);

        tc = (JTextComponent) lastListener.findFieldComponent(balanceDueField);
        tc.setDisabledTextColor(totalColor);

        //call correct focus
        if (amountFocus) {
            // Focus precedence: amountFocus sends it to INVOICENUM, payTypeFocus to PRICELISTS_ID,
            // dateFocus to SALEEMPLOYEES_ID with its text selected.
            lastListener.requestFieldFocus(invoiceNumField);
        }
        else if (payTypeFocus) {
            lastListener.requestFieldFocus(payTypeCodeField);
        }
        else if (dateFocus) {
            lastListener.requestFieldFocus(dateField3);
            //select all
            JComponent tf = lastListener.findFieldComponent(dateField3);
            // The catch drops the selection when that component is not a JTextField.
            try {
              ( (JTextField) tf).selectAll();
            }
            catch (Exception cc) {

            }
        }
    }


    /**
     * Focuses the salesperson column of the header.
     */
    public void bindSaleEmployee(RecordForm form) {
        if (form != null) {
            lastListener = form;
        }
        getField("SALEEMPLOYEES_ID").requestComponentFocus();
    }


    /**
     * Focuses the client code in the bill-to client block.
     */
    @Override
    public void onAction3(RecordForm form) {
        if (form != null) {
            lastListener = form;
        }
        linesGrid.findColumn("CLIENTS_ID").requestComponentFocus();
    }


    /**
     * Focuses dateField3, bound to SALEEMPLOYEES_ID.
     */
    public void bindEmployee(RecordForm form) {//binds to date
        if (form != null) {
            lastListener = form;
        }
        form.requestFieldFocus(dateField3);
    }


    /**
     * Focuses the line's ITEMDISC column, only when discounts or promotions are allowed.
     */
    @Override
    public void onAction7(RecordForm form) {
        if (form != null) {
            lastListener = form;
        }
        if(discountAllowed || promoAllowed) {
            form.requestFieldFocus(detailBlock.findColumn("ITEMDISC"));
        }
    }


    /** Total discount: focus goes to the discount total, as bound in onSetup. */
    @Override
    public void onAction9(RecordForm form) {
        if (form != null) {
            lastListener = form;
        }
        if (discountAllowed || allowDiscountEdit) {
            form.requestFieldFocus(altTotalMode ? altTotalField : discountTotalField);
        }
    }


    /**
     * Payment key: focuses PAYMENTS_ID in the payment grid and refreshes the pole display with the
     * receipt number and INVTOT.
     */
    @Override
    public void onAction10(RecordForm form) {
        if (form != null) {
            lastListener = form;
        }
        form.requestFieldFocus(paymentRows.findColumn("PAYMENTS_ID"));
        printSummary();
    }


    /**
     * Prints one copy through printer, the invoice driver.
     */
    public void printInvoice() {
        printDocument(false);
    }


    /**Prints the invoice header, lines, footer and payments**/
    public void printDocument(boolean preview) {

        //Set header info
        String deliveryDate = qtyHeldField.getString();
        // Header texts come from the client block under borrowed names; e.g. total is CLTADDRESS1
        // and prefix is TAXNUM.
        String expenseFreq = costField.getString();
        String quotePayment = unitPriceField.getString();
        String total = cardExpField.getString();
        String quotePosition = cashbackField.getString();
        String totalSurcharge = couponField.getString();
        String totalPackaging = taxRateField.getString();
        String quotePercent = dateField.getString();
        String prefix = codeField.getString();
        String specialQuotePercent = descField.getString();
        int offerRef = invoiceTypeField.getInt();
        Date docDate = invoiceDateField.getDate();
        String refNum = invoiceNumField.getString();
        // returnNum is the INVOICES_ID key, and refNum the INVOICENUM given by doInvoice.
        String returnNum = receiptNumField.getValue().toString();
        // notesField is bound to STATION here, so notes carries the station number.
        String notes = notesField.getString();
        String accountCity = customerCityField.getString();
        String offerInfo = clientIdNumField.getString();
        String clientInfo = "";
        String description = "";
        if (clientSelected) {
            clientInfo = clientFirstName.getString() + " " +
                    clientLastName.getString();
            description = addItemButton.getString();
        }
        String extraNotes = noteField.getString();
        Time itemTime = dateSoldField.getTime();

        // Three lookups by the SALEEMPLOYEES_ID held in dateField3: name plus last name, and the
        // employee number.
        String employeeInfo = (String) connection.lookupValue("EMPLOYEES",
                "EMPLOYEES_ID", "NAME", dateField3.getValue());
        employeeInfo += " " + (String) connection.lookupValue("EMPLOYEES",
                "EMPLOYEES_ID", "LASTNAME", dateField3.getValue());
        String discountInfo = (String) connection.lookupValue("EMPLOYEES",
                "EMPLOYEES_ID", "EMPNUM", dateField3.getValue());

        // Placeholders of a single space or zero go into header slots this form does not fill.
        String shippingCode = " ";
        String invTotal = " ";
        String localNotes = authField.getString();
        String accNumber = " ";
        String serialNumber = " ";
        // The client's first area code and phone make reference; the second pair makes
        // validationNum.
        String reference = lineTotalField.getString() + " " +
                descriptionField.getString();
        String validationNum = tenderField.getString() + " " +
                changeField.getString();
        double shippingDiff = 0.00;
        double commercialCredit = 0.00;
        double currentAccount = 0.00;
        double creditRetention = 0.00;
        Date insuranceDate = null;
        String insuranceNum = "";
        String insuranceLaw = "";
        String insuranceSeries = "";
        String collectionLaw = "";
        String collectionInfo = "";

        // Needs lastPayment set, since its issue date, series code and serial range are read
        // without a check.
        if (showPaymentInfo) {
            collectionLaw = referenceField.getString();
            collectionInfo = amountField2.getString();

            insuranceDate = lastPayment.getIssueDate();
            insuranceNum = lastPayment.getSeriesCode();
            insuranceLaw = lastPayment.getStartSerial();
            insuranceSeries = lastPayment.getEndSerial();
        }

        if (showAmount2) {
            collectionInfo = amountField2.getString();
        }

        // itemTypeField is CLIENTS_ID, so the bill-to client's RETNCREDIT is looked up and parsed
        // as a double when a client is set.
        if (itemTypeField.getInt() != 0) {
            Object atof = connection.lookupValue("CLIENTS", "CLIENTS_ID",
                    "RETNCREDIT", itemTypeField.getValue());
            if (atof != null) {
                creditRetention = new Double(atof.toString()).doubleValue();
            }
        }
        String toAddress3 = "";
        // The invoice flag's name is printed; the flags catalog opens on first use.
        if (secondaryItemField.getInt() != 0) {
            if (invoiceFlagsCat == null) {
                openInvoiceFlagsCat();
            }
            toAddress3 = invoiceFlagsCat.getFlagName(secondaryItemField.getInt());
        }

        // preview picks previewPrinter, the packing-slip driver, for header, lines and footer;
        // payment lines and endPrint below go to printer in both cases.
        if (!preview) {
            printer.printHeader(deliveryDate, expenseFreq, quotePayment,
                                                        total,
                                                        quotePosition,
                                                        totalPackaging,
                                                        quotePercent, prefix,
                                                        specialQuotePercent,
                                                        offerRef, docDate,
                                                        refNum,
                                                        returnNum, notes,
                                                        accountCity,
                                                        storeName,
                                                        storeCode,
                                                        clientInfo,
                                                        extraNotes, itemTime,
                                                        storeLegalName,
                                                        storeTaxNumber,
                                                        storeAddress1,
                                                        storeAddress2,
                                                        storeCity,
                                                        storeState,
                                                        storeZipCode,
                                                        storeContact,
                                                        storeFax,
                                                        storePhone,
                                                        storeWebSite,
                                                        storeEmail,
                                                        employeeInfo,
                                                        discountInfo,
                                                        description,
                                                        totalSurcharge,
                                                        shippingCode,
                                                        invTotal,
                                                        localNotes,
                                                        accNumber,
                                                        serialNumber,
                                                        reference,
                                                        validationNum,
                                                        shippingDiff,
                                                        commercialCredit,
                                                        currentAccount,
                                                        creditRetention,
                                                        insuranceDate,
                                                        insuranceNum,
                                                        insuranceLaw,
                                                        insuranceSeries,
                                                        collectionLaw,
                                                        collectionInfo,
                                                        toAddress3,
                                                        offerInfo,
                                                        customerName,
                                                        customerCode,
                                                        customerAddress,
                                                        customerPhone,
                                                        copyText);
        }
        else {
            previewPrinter.printHeader(deliveryDate, expenseFreq, quotePayment,
                                                        total,
                                                        quotePosition,
                                                        totalPackaging,
                                                        quotePercent, prefix,
                                                        specialQuotePercent,
                                                        offerRef, docDate,
                                                        refNum,
                                                        returnNum, notes,
                                                        accountCity,
                                                        storeName,
                                                        storeCode,
                                                        clientInfo,
                                                        extraNotes, itemTime,
                                                        storeLegalName,
                                                        storeTaxNumber,
                                                        storeAddress1,
                                                        storeAddress2,
                                                        storeCity,
                                                        storeState,
                                                        storeZipCode,
                                                        storeContact,
                                                        storeFax,
                                                        storePhone,
                                                        storeWebSite,
                                                        storeEmail,
                                                        employeeInfo,
                                                        discountInfo,
                                                        description,
                                                        totalSurcharge,
                                                        shippingCode,
                                                        invTotal,
                                                        localNotes,
                                                        accNumber,
                                                        serialNumber,
                                                        reference,
                                                        validationNum,
                                                        shippingDiff,
                                                        commercialCredit,
                                                        currentAccount,
                                                        creditRetention,
                                                        insuranceDate,
                                                        insuranceNum,
                                                        insuranceLaw,
                                                        insuranceSeries,
                                                        collectionLaw,
                                                        collectionInfo,
                                                        toAddress3,
                                                        offerInfo,
                                                        customerName,
                                                        customerCode,
                                                        customerAddress,
                                                        customerPhone,
                                                        copyText);
        }

        // Footer and line values this form does not fill; only detailNote and detailMemo are
        // passed on, as single spaces.
        String ruc = " ";
        String payAmount = " ";
        String toAddress2 = " ";
        String toAddress1 = " ";
        String sourceClass = " ";
        String currentClass = " ";
        double oldClassAmount = 0.00;
        double origClassAmount = 0.00;
        double remainingAmount = 0.00;
        double dayAmount = 0.00;
        double monthAmount = 0.00;
        String initialAmount = " ";
        int lineCount = 0;
        String initDate = " ";
        String acceptance = " ";
        String serialText = " ";
        String batchText = " ";
        String lotText = " ";
        String detailNote = " ";
        String detailMemo = " ";
        String footNote = " ";
        String footMemo = " ";
        String footRemark = " ";

        // One printDetail per line of the grid, reading each column through its row key.
        for (int z = 0; z < detailBlock.getRowCountMinusOne(); z++) {
            Integer key = detailBlock.getRowId(z);

            String refItem = detailBlock.getDatum(key, scanField).getString();
            String discountDate = detailBlock.getDatum(key, colorField).getString();
            String discountWeek = detailBlock.getDatum(key, itemsIdField).getString();
            String refPartialPay = detailBlock.getDatum(key, eanUpcField).getString();
            String partialPayOrd = detailBlock.getDatum(key, itemCodeField).getString();
            String partialPayPer = detailBlock.getDatum(key, secSizeField).getString();
            String partialNo = detailBlock.getDatum(key, sizeField).getString();
            String partialPayNum = detailBlock.getDatum(key, styleField).getString();
            String partialNum = detailBlock.getDatum(key, itemSku).getString();
            double totalPay = detailBlock.getDatum(key, itemVatPercField).getDouble();
            double priceRef = detailBlock.getDatum(key, listPriceField).getDouble();
            double refPartialAmount = detailBlock.getDatum(key, lineListPriceField).getDouble();
            double partialPayAmount = detailBlock.getDatum(key, netPriceField).getDouble();
            double partialPayTotal = detailBlock.getDatum(key, extPriceField).getDouble();
            int lineNum = detailBlock.getDatum(key, quantityField).getInt();
            String payAccount = detailBlock.getDatum(key, brandField).getString();
            String receiv = detailBlock.getDatum(key, descLineField).getString();
            String inventoryCode = detailBlock.getDatum(key, surchargeField).getString();
            String remarks = detailBlock.getDatum(key, classField).getString();
            String resolution = detailBlock.getDatum(key, cancelButton).getString();

            // E.g. quantity 2 with extended price 30.00 prints as -2 and -30.00 on a return.
            if (isReturn) { //if a return modify quantity and extended price
                partialPayTotal = partialPayTotal * -1;
                lineNum = lineNum * -1;
            }

            // The (possibly negated) quantity, as text, goes in the first printDetail slot.
            String orderNo = new Integer(lineNum).toString();

            if (!preview) {
                printer.printDetail(orderNo,
                                    discountWeek,
                                    refItem,
                                    partialPayNum,
                                    partialNum,
                                    discountDate,
                                    partialNo,
                                    partialPayPer,
                                    refPartialAmount,
                                    partialPayAmount,
                                    totalPay,
                                    partialPayTotal,
                                    payAccount,
                                    receiv,
                                    inventoryCode,
                                    remarks,
                                    detailNote,
                                    detailMemo,
                                    priceRef,
                                    refPartialPay,
                                    partialPayOrd,
                                    resolution);
            }
            else {
                previewPrinter.printDetail(orderNo,
                                           discountWeek,
                                           refItem,
                                           partialPayNum,
                                           partialNum,
                                           discountDate,
                                           partialNo,
                                           partialPayPer,
                                           refPartialAmount,
                                           partialPayAmount,
                                           totalPay,
                                           partialPayTotal,
                                           payAccount,
                                           receiv,
                                           inventoryCode,
                                           remarks,
                                           detailNote,
                                           detailMemo,
                                           priceRef,
                                           refPartialPay,
                                           partialPayOrd,
                                           resolution);

            }
        }

        // Footer totals, each rounded half up: NETEXEMPT, NETTAXED, NUMBARTS, SUBTOT, INVTOT, VAT
        // and GLOBDISC.
        double grossMonetaryItem = clearButton.getDouble();
        grossMonetaryItem = roundHalfUp(grossMonetaryItem);
        double confidence = netTaxedField.getDouble();
        confidence = roundHalfUp(confidence);
        int pos = terminalField.getInt();
        double valueFactor = subtotalField.getDouble();
        valueFactor = roundHalfUp(valueFactor);
        double accumulatedValueFactor = netTotalField.getDouble();
        accumulatedValueFactor = roundHalfUp(accumulatedValueFactor);
        double monetaryItemFactor = paidField.getDouble();
        monetaryItemFactor = roundHalfUp(monetaryItemFactor);
        double accumulatedItemFactor = discountTotalField.getDouble();
        accumulatedItemFactor = roundHalfUp(accumulatedItemFactor);

        // transField is NOTES, printed as the footer's signature text.
        String signature = transField.getString();

        double helpAddress = taxRate;

        String allAlert2 = "-";
        // Name of the credit charge type when one is set, else "-"; alertAmount2 is its CREDCHRG
        // amount.
        if (priceLevelField.getInt() != 0) {
            Object atof = connection.lookupValue("CREDCHAR", "CREDCHAR_ID",
                                                 "CREDCHAR",
                                                 priceLevelField.getValue());
            if (atof != null) {
                allAlert2 = atof.toString();
            }
        }

        double alertAmount2 = miscFeeField.getDouble();

        if (isReturn) {
            //modify accumulated
            if (grossMonetaryItem != 0) {
                grossMonetaryItem = roundHalfUp(grossMonetaryItem * -1);
            }
            if (confidence != 0) {
                confidence = roundHalfUp(confidence * -1);
            }
            pos = pos * -1;
            valueFactor = roundHalfUp(valueFactor * -1);
            accumulatedValueFactor = roundHalfUp(accumulatedValueFactor * -1);
            monetaryItemFactor = roundHalfUp(monetaryItemFactor * -1);
            if (accumulatedItemFactor != 0) {
                accumulatedItemFactor = roundHalfUp(accumulatedItemFactor * -1);
            }
        }

        // The NUMBARTS count, negated on returns, printed as text.
        String rucAccount = new Integer(pos).toString();

        if (!preview) {
            printer.printFooter(grossMonetaryItem,
                                confidence,
                                rucAccount,
                                valueFactor,
                                accumulatedValueFactor,
                                monetaryItemFactor,
                                accumulatedItemFactor,
                                firstItemType,
                                changeDue,
                                footerAmount,
                                customNote1,
                                customNote2,
                                signature,
                                helpAddress,
                                allAlert2,
                                alertAmount2,
                                bottomText1, bottomText2, bottomText3,
                                bottomText4, bottomText5, bankAccount, bottomText7, bottomText8
                                );
        }
        else {
            previewPrinter.printFooter(grossMonetaryItem,
                                       confidence,
                                       rucAccount,
                                       valueFactor,
                                       accumulatedValueFactor,
                                       monetaryItemFactor,
                                       accumulatedItemFactor,
                                       firstItemType,
                                       changeDue,
                                       footerAmount,
                                       customNote1, customNote2, signature,
                                       helpAddress,
                                       allAlert2, alertAmount2, bottomText1, bottomText2, bottomText3,
                                       bottomText4, bottomText5, bankAccount, bottomText7,
                                       bottomText8);

        }

        double limitAmount = 0.00;
        double beginAmount = 0.00;

        int lowerLimit = 0;
        String supervisorApproved = "-";

        int seq = 0;
        int drawerVersion = 0;
        String paymentName = "-*-";

        String amountPay = null;

        String observations = "-";
        String descriptionLine = "-";

        // Each payment row is selected and sent to printer with its amount, original amount, type,
        // type name, subtype, currency, name and number.
        for (int i = 0; i < paymentRows.getRowCountMinusOne(); i++) {
            Integer key = paymentRows.getRowId(i);

            paymentRows.selectRow(key);

            limitAmount = paymentRows.getDatum(key, lineAmountField).
                          getDouble();
            beginAmount = paymentRows.getDatum(key, lineIdField).getDouble();

            lowerLimit = paymentRows.getDatum(key, payTypeIdField).getInt();
            supervisorApproved = paymentRows.getDatum(key, customerField2).
                                 getString();

            seq = paymentRows.getDatum(key, payTypeAltField).getInt();
            drawerVersion = paymentRows.getDatum(key,
                                                  payAmtField).getInt();
            amountPay = paymentRows.getDatum(key, currencyField).getString();
            paymentName = paymentRows.getDatum(key, editButton).getString();
            observations = paymentRows.getDatum(key, payDescField).getString();

            printer.printPayDetail(limitAmount,
                                   beginAmount,
                                   lowerLimit,
                                   supervisorApproved,
                                   seq,
                                   drawerVersion,
                                   amountPay,
                                   paymentName,
                                   observations);
        }

        // After printing, cashDrawerEnabled opens the drawer when forceChange is set or more than
        // 0.01 was paid in cash, and shows paidAmount and balanceAmount in the change dialog.
        if (cashDrawerEnabled) {
            if (forceChange || paidAmount > 0.01) {
                openDrawer();
                if (cashRegister != null) cashRegister.showChangeDialog(paidAmount,balanceAmount);
            }

        }

        // Ends the job on printer, whichever printer took the header.
        printer.endPrint(); //issue end print
    }


    /**
     * Cash figures from the last doInvoice change step; doInvoice resets them to 0 before it
     * computes new ones.
     */
    public double getPaidAmount() {
        return paidAmount;
    }

    public double getChangeAmount() {
        return balanceAmount;
    }

    /**
     * Save key: a full interactive save with printing, stock update, change dialog and commit.
     */
    @Override
    public void onAction12(RecordForm form) {
        runAll(true, true, true,true, true);
    }


    /**
     * Same as onAction12 with the caller's first three flags and the last two on.
     */
    public boolean runChecked(boolean firstTime, boolean lineItemStage,
                              boolean paymentsNow) {
        return runAll(firstTime, lineItemStage, paymentsNow, true, true);
    }

@Override
public boolean allowEdit(boolean firstTime, boolean lineItemStage, boolean paymentsNow, boolean calculate) {
    return runAll(firstTime, lineItemStage, paymentsNow, calculate, true);
}

    /**
     * Maps onto doInvoice: firstTime is passF12, lineItemStage printInvoice, paymentsNow isDR,
     * calculate checkQty, openFirstPos openDrw, and reverse is false.
     */
    public boolean runAll(boolean firstTime, boolean lineItemStage,
                          boolean paymentsNow, boolean calculate,boolean openFirstPos) {
        return doInvoice(firstTime, lineItemStage, paymentsNow, calculate, openFirstPos, false);
    }


   /**
    * Extra lines printed in the card voucher after a receipt copy.
    */
   protected String ccVoucherLine1="";

   protected String ccVoucherLine2="";

   protected String ccVoucherLine3="";

   protected String exchangeRateText="";


   /**
    * Packing-slip switches read at the end of doInvoice: isPrinted, isExported and isSynced start
    * that work, isCancelled gates the printed slip, isSelected picks the sender, and isRounded
    * makes mailing quiet.
    */
   protected boolean isPrinted=false;

   protected boolean isCancelled = false;

	/**
	 * Invoice mail switches: invoiceEmailEnabled mails the client, invoiceSendEmail mails
	 * selfEmail, and invoiceUseStationEmail sends from the store address.
	 */
	protected boolean invoiceEmailEnabled = false;

	protected boolean invoiceEmailQuiet =false;

	protected boolean invoiceSendEmail =false;

	protected String carrierName="";

	protected boolean invoiceUseStationEmail =false;


   protected boolean isExported=false;

	protected boolean isRounded =false;


   protected boolean isSynced=false;

	/**
	 * Recipient of the synced packing-slip mail.
	 */
	protected String agentName="";


   protected boolean isSelected=false;

/**
 * Invoice number given by the last save that matched its payments.
 */
long lastSavedId = 0L;

/**
 * The single button shared by doInvoice's option dialogs.
 */
Object[] dialogOptions = {LABundle.getLAString(1)};

boolean isDirty = false;

/**
 * Reset in each doInvoice run and set when a type 1 payment row is found; it opens the drawer and
 * runs the change step.
 */
boolean hasCashPayment = false;

/**
 * Counts payment rows across runs for firstItemType; reset only at the end of a save that matched
 * its payments.
 */
int itemsProcessed = 0;

/**
 * Report name, driver flag and packing printer as doInvoice reads them; the constructor sets them.
 */
String invoiceReportFile = null;

Boolean useReceiptPrinter = null;

AbstractPrintInvoice packingSlipPrinter = null;

/**
 * The SplitBillDialog returned by show, read for the split portions.
 */
SplitBillDialog amountChangeListener = null;

/**
 * ORG_ID of the header, which doInvoice overwrites with the receipt number.
 */
FormColumn orderNumberField;

/**
 * The AUTH payment column that receives the card approval.
 */
FormColumn authNumberColumn;

/**
 * SALEEMPLOYEES_ID, required when codeRequired.
 */
FormColumn requiredCodeField;


/**
 * Card voucher data of the last approved card: number, amount, expiry and holder; applyPayment can
 * also set them.
 */
String bottomPad=" ";

double ccAmount = 0.0;

String ccExpire=" ";

String ccHolder=" ";

boolean ccApproved = false;

/**
 * INVOICES_ID of the invoice being saved, passed to PayObject for each card.
 */
int invoicesID = 0;

/**
 * Split-tender figures from SplitBillDialog; doInvoice resets them each run before the change
 * step.
 */
double changeAmount = 0.0;

double cashPortion = 0.0;

double creditPortion = 0.0;

double creditFee = 0.0;

double changeGiven = 0.0;

/**
 * Result of the last booking call; any false value also clears mayTransact.
 */
boolean ARresult = true;

/**
 * Timestamps used only for the timing lines logged by doInvoice.
 */
long creationTime;

long initialProcessingTime;

long updateComplete;

long approvedTime;

long newInvoiceCleanClear;

boolean isMultiPage = false;

/**
 * Gift registry updates waiting for the next save; doInvoice sends status 3 first, then 2, and
 * clears each flag.
 */
boolean registryStatus2Pending = false;

boolean registryStatus3Pending = false;

boolean pinConfirmed = false;

/**
 * Declared here but not set in the shown methods.
 */
SaleOrderForm2 msc = null;


	/**
	 * Saves the invoice. passF12 marks an interactive save with dialogs, date stamping and form
	 * reset; printInvoice allows printing and mail; isDR moves stock; checkQty runs the cash
	 * change step; openDrw commits or rolls back; reverse presets ccApproved. It returns true only
	 * when the invoice was updated and, with openDrw, committed.
	 */
	public boolean doInvoice(boolean passF12, boolean printInvoice, boolean isDR, boolean checkQty, boolean openDrw, boolean reverse) {
		 
		// Start time for the timing lines logged on the way.
		creationTime = System.currentTimeMillis();

			String dFile;
			Report invReport;
			ReportPageable pageable;
			double FinalSum=0.00;
			double RtnSum=0.00;
			double SOSum=0.00;
			double ARSum=0.00;
			double cashSum=0.00;
			int NumbOfPayments;

			// When reverse is true a card voucher prints after the first receipt copy even without
			// a new authorization.
			ccApproved = reverse;
			// Any failed booking below clears mayTransact, which stops the invoice update.
			mayTransact = true;
			ARresult = true;
			if (doingF12) {
				LatteOut.println("DoInvoice: going to wait on doingF12 to clear");
			}
			// Waits, through waitIfPaused, until any other doInvoice run clears doingF12, then
			// takes the flag so two runs never overlap. The finally at the end of doInvoice clears
			// doingF12 and saveIt on every exit.
			while(doingF12) {
				pause();
			}
			System.out.println("<<--1 DoInvoice: doingF12 = true");
				doingF12 = true;
			saveIt = true;
			try {

			// Document type 8 is refused once INVOICES_ID passes 310.
			if (documentType == 8) {
				if (receiptNumField.getInt() > 310 ) {
					System.out.println("<<-- DoInvoice 1: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
			}
			else if ((documentType != 9) && !(userContext.isKeyAttached())) {
				// Every other type except 9 needs userContext.isKeyAttached(); without it the
				// application ends through System.exit(0).
				System.out.println("<<-- DoInvoice 2: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				System.exit(0);
			}

			System.out.println("<<--2 DoInvoice: doingF12 = true");

			// Shows the receipt number and total on the pole display in interactive runs.
			if (passF12) printSummary();

			// recalcTotals must come before allocateAmounts, which reads the refreshed totals and
			// recalculates again when it changes the discount.
			recalcTotals();
			allocateAmounts();
			// The client typed in the client block becomes the invoice's client; a block without
			// one keeps the client already set (setSecondaryId, setClientId), as web orders have.
			if (clientSourceField.getInt() != 0) clientField.setValue(clientSourceField.getValue());
			// Copied only when _taxIt is set, before any validation.
			if (_taxIt) {
				taxField.setValue(taxSourceField.getValue());
			}
			System.out.println("<<--3 DoInvoice: doingF12 = true");
			if (passF12) {
				// dateField is the client block's SSTATE column; an interactive save stamps it
				// with the daily Z date and stamps INVTIME with now.
				dateField.setDate2(getDailyZDate());
				dateSoldField.setTime2(new Time(System.currentTimeMillis()));
			}
			// Each check below shows its message only in interactive runs and then returns false;
			// doingF12 and saveIt are cleared on each such return.
			if (tranTypeField.getInt()<1) {
				if (passF12) JOptionPane.showOptionDialog(null, LABundle.getLAString(123), LABundle.getLAString(124), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- 1 DoInvoice 3: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
			// A salesperson is required only when codeRequired is on and the save is interactive.
			if (requiredCodeField.getInt()<1 && codeRequired && passF12) {
				 JOptionPane.showOptionDialog(null, LABundle.getLAString(125), LABundle.getLAString(126), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 4: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
			if (accountField!=null && accountAmountField!=null && accountField.getInt()<1 && accountRequired && accountAmountField.getDouble()!=0 && passF12) {
				 JOptionPane.showOptionDialog(null, LABundle.getLAString(202), LABundle.getLAString(203), -1, 0, null, dialogOptions, dialogOptions[0]);
				doingF12 = false;
				saveIt = false;
				return false;
			}
			if (invoiceTypesCat==null) openInvoiceTypesCat();
			// The invoice type's PriceOptions drive the next four checks.
			PriceOptions po = invoiceTypesCat.getRules(tranTypeField.getInt());
			if (po.getPromoApplied()) {
				stationConfig.load();
				// The required date is midnight after station.dailyZ: a daily Z taken at any hour
				// of a day gives the start of the next day, and dateField must equal it.
				Date dtStartedDate = (Date)stationConfig.getEntry("station.dailyZ");
				GregorianCalendar gcsStarted = new GregorianCalendar();
				gcsStarted.setTime(dtStartedDate);
				gcsStarted.set(Calendar.HOUR_OF_DAY, 0);
				gcsStarted.clear(Calendar.HOUR);
				gcsStarted.clear(Calendar.AM_PM);
				gcsStarted.clear(Calendar.MINUTE);
				gcsStarted.clear(Calendar.SECOND);
				gcsStarted.clear(Calendar.MILLISECOND);
				gcsStarted.add(Calendar.DATE, 1);
				Date dtStarted = new Date(gcsStarted.getTime().getTime());
				if (!dtStarted.equals(dateField.getDate()) && passF12) {
					JOptionPane.showOptionDialog(null, LABundle.getLAString(127), LABundle.getLAString(128), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 5: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
			}
			// With getFixedPrice, a NETTOT at or above getBaseAmount needs a TAXNUM at least
			// taxNumberLength characters long.
			if (po.getFixedPrice() && totalField.getDouble()>=po.getBaseAmount() && codeField.getString().length()<taxNumberLength && passF12) {
				JOptionPane.showOptionDialog(null, LABundle.getLAString(129), LABundle.getLAString(130), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 6: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
			// With getSale, a NETTOT at or above getDiscountRate needs a CLIENTIDNUM at least
			// clientIdLength long.
			if (po.getSale() && totalField.getDouble()>=po.getDiscountRate() && clientIdNumField.getString().length()<clientIdLength && passF12) {
				 JOptionPane.showOptionDialog(null, LABundle.getLAString(168), LABundle.getLAString(169), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 7: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
			// With getClearance, a NETTOT at or above getMarkdownRate needs an invoice flag.
			if (po.getClearance() && totalField.getDouble()>=po.getMarkdownRate() && secondaryItemField.getInt()==0 && passF12) {
				 JOptionPane.showOptionDialog(null, LABundle.getLAString(170), LABundle.getLAString(171), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 8: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
		//  this checks wether the final result is not a 0 sum
			FinalSum =totalField.getDouble();
			paidAmount = 0;
			footerAmount = balanceAmount = changeGiven = 0;
			if (FinalSum < 0.01 && detailBlock.getRowCountMinusOne()==0 && paymentRows.getRowCountMinusOne()==0 && passF12) {
				JOptionPane.showOptionDialog(null, LABundle.getLAString(131), LABundle.getLAString(132), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 9: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
	//this goes over the rows and checks the entry for errors
			for (int a=0; a<detailBlock.getRowCountMinusOne(); a++) {
				Integer aid = detailBlock.getRowId(a);
				// Any line with quantity 0 stops the save.
				if (detailBlock.getDatum(aid, quantityColumn).getInt()==0 && passF12) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(133), LABundle.getLAString(134), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 10: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
			}
	//the total may be a few thousandths under 0
			if (!allowNegativeTotal && totalField.getDouble() < -0.0050 && passF12) {
				// E.g. a total of -0.004 passes and -0.006 stops the save unless
				// allowNegativeTotal.
				JOptionPane.showOptionDialog(null, LABundle.getLAString(172), LABundle.getLAString(173), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 11: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}
			
			double amtDue = amountDueField.getDouble();
			hasCashPayment = false;
			cashSum = 0.00;
		// a balance that is still due stops the transaction
			if (passF12 && !(amtDue<0.01 && amtDue>-0.01)) {
				// A LACKPAY within ±0.01 counts as settled. A positive remainder and a negative
				// one get different messages, and both are skipped while applyingPayments.
				if (amtDue>=0.01 && !applyingPayments && passF12) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(135), LABundle.getLAString(136), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 13: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
				else if (amtDue<=-0.01 && !applyingPayments && passF12) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(137), LABundle.getLAString(136), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 14: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
			}

			if (accountPaymentsEnabled && arPaymentField.getDouble()!=0 && paymentAccountTypeField.getInt()==0 && passF12) {
				 JOptionPane.showOptionDialog(null, LABundle.getLAString(176), LABundle.getLAString(177), -1, 0, null, dialogOptions, dialogOptions[0]);
				System.out.println("<<-- DoInvoice 15: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
			}

			if (tranTypeField.getInt()==12) {
			//if it is an AR payment
				if (!requireSelection()) {
					// An AR payment (type 12) needs a selection, a positive CREDCHRG and a payment
					// account type of 10.
					System.out.println("<<-- DoInvoice 16: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
				if (arPaymentField.getDouble()<=0) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(138), LABundle.getLAString(139), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 17: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
				if (paymentAccountTypeField.getInt()!=10) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(140), LABundle.getLAString(141), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 18: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
			}
			RtnSum=0;
			SOSum = 0;
			ARSum = 0;
			// Sums payment rows by type: 1 is cash, 8 goes to RtnSum, 11 to SOSum, 7 to ARSum;
			// other types are only counted.
			for (int c=0; c<paymentRows.getRowCountMinusOne(); c++) {
				Integer cid = paymentRows.getRowId(c);
				itemsProcessed++;
				NumbOfPayments = paymentRows.getDatum(cid, paymentTypeColumn).getInt();
				if(NumbOfPayments == 1) {
					hasCashPayment = true;
					cashSum +=paymentRows.getDatum(cid, paymentAmountColumn).getDouble();
				}
				else if(NumbOfPayments == 8) {
					RtnSum +=paymentRows.getDatum(cid, paymentAmountColumn).getDouble();
				}
				else if(NumbOfPayments == 11) {
					SOSum+=paymentRows.getDatum(cid, paymentAmountColumn).getDouble();
				}
				else if(NumbOfPayments == 7) {
					ARSum+=paymentRows.getDatum(cid, paymentAmountColumn).getDouble();
				}
				if(itemsProcessed<2) {
					firstItemType = NumbOfPayments;
				} else firstItemType = 0;
			}
			// Refreshes the pole display after the payment scan.
			printSummary();
		//check that the sum of payments by store credit is equal to the store credit amount
			if(RtnSum!=0) {
				// On a sale, RtnSum may exceed getCouponValue by at most 0.01; on a return, a
				// selection is required instead.
				if(!isReturn){
					if(getCouponValue() + 0.01 < RtnSum){
						if (passF12)  JOptionPane.showOptionDialog(null, LABundle.getLAString(142), LABundle.getLAString(143), -1, 0, null, dialogOptions, dialogOptions[0]);
						System.out.println("<<-- DoInvoice 19: doingF12 = false");
						doingF12 = false;
						saveIt = false;
						return false;    // Return Allocation operation canceled
					}
				}
				else {
					if (!requireSelection()) {
						System.out.println("<<-- DoInvoice 20: doingF12 = false");
						doingF12 = false;
						saveIt = false;
						return false;
					}

				}
			}

			//Check if any special orders are being paid here and no return selected
			if (SOSum>0 && !isReturn){
				// Special-order payments on a sale may exceed getCouponValueFor by at most 0.01.
				if(getCouponValueFor()+0.01<SOSum && passF12) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(144), LABundle.getLAString(145), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 21: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;    // Special Order operation canceled
				}
			}
			
			if (ARSum!=0 && !isReturn){
				// A zero balance from getCouponValueByType stops the save without a dialog;
				// otherwise ARSum may exceed it by at most 0.01.
				double MemAmount = getCouponValueByType();
				if (MemAmount==0) {
					System.out.println("<<-- DoInvoice 22: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
				else if(MemAmount+0.01<ARSum && passF12) {
					 JOptionPane.showOptionDialog(null, LABundle.getLAString(121), LABundle.getLAString(122), -1, 0, null, dialogOptions, dialogOptions[0]);
					System.out.println("<<-- DoInvoice 23: doingF12 = false");
					doingF12 = false;
					saveIt = false;
					return false;
				}
			}

		// The change step works on the cash total only, rounded by roundToStep to roundToAmount.
		changeAmount = 0;
		changeDue = 0;
		cashPortion = 0;
		creditPortion = 0;
		creditFee = 0;
		FinalSum = roundToStep(cashSum, roundToAmount, 0.0);
		// With alwaysOpenDrawer the drawer opens here whatever the tender; otherwise it opens
		// below only for cash.
		if(drawerEnabled && alwaysOpenDrawer) {
			openDrawer();
		}
		if (hasCashPayment) {
			// Returns turn the rounded cash total negative for the change step.
			if (isReturn)FinalSum*=-1;
			if(drawerEnabled && !alwaysOpenDrawer) {
				openDrawer();
			}
			if (checkQty) {
				if (poleDisplayEnabled) {
					if(poleDisplay==null) openPoleDisplay();
					if(poleDisplay!=null) {
						if (poleLines>1) {
							poleDisplay.writeLine(1, LABundle.getLAString(146));
							poleDisplay.writeQtyDescrAmount(2, poleChars, 0, "", FinalSum);
						}
						else {
							poleDisplay.writeQtyDescrAmount(1, poleChars, 0, LABundle.getLAString(146), FinalSum);
						}
					}
				}
				if(!splitTender && cashRegister != null) {
					// The dialog returns the change, which becomes footerAmount, balanceAmount and
					// changeGiven, while paidAmount takes the cash total.
					changeAmount = cashRegister.showChangeDialog(FinalSum);
					paidAmount = FinalSum;
					footerAmount = balanceAmount = changeGiven = changeAmount;
					if (cashRegister.getValue() != JOptionPane.UNINITIALIZED_VALUE) {
						if (isReturn) FinalSum*=-1;
							doingF12 = false;
							saveIt = false;
							return false;    // Canceled by user
						}
				}
				else {
					// The split dialog gives the cash part, credit part, credit fee and change;
					// the split-tender pass below writes them into the payment rows.
					amountChangeListener = changeCalculator.show(FinalSum);
					cashPortion = amountChangeListener.getDifference();
					creditPortion = amountChangeListener.getUnitsDifferenceValue();
					creditFee = amountChangeListener.getUnitsBalance();
					changeAmount = amountChangeListener.getAmountSum();

					if (amountChangeListener.getValue() != JOptionPane.UNINITIALIZED_VALUE) {
						if (isReturn) FinalSum*=-1;
							System.out.println("<<-- DoInvoice 24: doingF12 = false");
							doingF12 = false;
							saveIt = false;
							return false;    // Canceled by user
						}
						// Cash plus fee must equal the rounded cash total within
						// dualVariance. For example, 50.00 due with 30.00 cash and 20.00 fee
						// gives 0 and passes.
						double adjustedFinalSum = FinalSum - (cashPortion + creditFee);
						// The band is the same ±dualVariance used for the final total check below.
						if (!(adjustedFinalSum<=dualVariance && adjustedFinalSum>=dualVariance*-1)) {
							if (passF12)JOptionPane.showOptionDialog(null, LABundle.getLAString(147), LABundle.getLAString(136), -1, 0, null, dialogOptions, dialogOptions[0]);
							System.out.println("<<-- DoInvoice 25: doingF12 = false");
							doingF12 = false;
							saveIt = false;
							return false;    // Amount paid incorrect
						}
				}
				// show the change on the pole display
				if (passF12 && poleDisplayEnabled) {
					// The change amount is shown the same way as the total above.
					if(poleDisplay==null) openPoleDisplay();
					if(poleDisplay!=null) {
						if (poleLines>1) {
							poleDisplay.writeLine(1, LABundle.getLAString(148));
							poleDisplay.writeQtyDescrAmount(2, poleChars, 0, "", changeAmount);
						}
						else {
							poleDisplay.writeQtyDescrAmount(1, poleChars, 0, LABundle.getLAString(165), changeAmount);
						}
					}
				}
			}
			// Adjust change due for negative transaction amount
			if (!isReturn) {
				// E.g. a cash total of 40.00 with changeAmount 10.00 gives changeDue 50.00;
				// returns use the same sum only when the cash total is negative.
				if (FinalSum > 0) changeDue = changeAmount + FinalSum;
			}
			else if (FinalSum < 0) {
				changeDue = changeAmount + FinalSum;
			}
		}
		if(documentType != 9 ) {
			// ORG_ID receives the receipt number, or for type 9 the number plus 500000000, the
			// same code the payment listener stamps on payment rows.
			orderNumberField.setInt2(receiptNumField.getInt());
		}
		else {
		   orderNumberField.setInt2(receiptNumField.getInt() + 500000000);
		}
		// Kept as an int for each PayObject below.
		invoicesID = receiptNumField.getInt();

		// authorize the credit card payments
		if ((passF12) || (documentType == 9)) {
			// Runs for interactive saves and for document type 9. Only type 2 rows with
			// processCreditCards on are sent, and the processor opens on first use.
			for (int c=0; c<paymentRows.getRowCountMinusOne(); c++) {
				Integer cid = paymentRows.getRowId(c);
				NumbOfPayments = paymentRows.getDatum(cid, paymentTypeColumn).getInt();
	    	if (NumbOfPayments==2 && processCreditCards) {
					if(cardProcessor == null){
						openCardProcessor();
					}
					if (passF12) lastListener.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					// Amount and original amount are both the row's AMOUNT; expiry goes in as
					// month/year and also as separate parts.
					PayObject pobj = new PayObject(NumbOfPayments, paymentRows.getDatum(cid, paymentMethodColumn).getInt(), invoicesID, c, clientIdField.getInt(), holderNameField.getString(), addressLine1Field.getString()+addressLine2Field.getString(), zipCodeField.getString(), isReturn, paymentRows.getDatum(cid, paymentAmountColumn).getDouble(), paymentRows.getDatum(cid, paymentAmountColumn).getDouble());
					pobj.setPayNumb(paymentRows.getDatum(cid, payNumberColumn).getString());
					pobj.setCCExpire(paymentRows.getDatum(cid, expireMonthColumn).getString() + "/" + paymentRows.getDatum(cid, expireYearColumn).getString());
					pobj.setCCYear(paymentRows.getDatum(cid, expireYearColumn).getString());
					pobj.setCCMonth(paymentRows.getDatum(cid, expireMonthColumn).getString());
					pobj.setCCsecurit(paymentRows.getDatum(cid, securityCodeColumn).getString());
					try {
						cardProcessor.processPaymentFull(pobj, processCreditCards, passF12);
					}
					catch (Exception ex) {
						// A processor exception shows two dialogs in interactive runs and leaves
						// pobj unauthorized, so the check below stops the save.
						if (passF12)new MessageDialog(LABundle.getLAString(149)).show();
						if (passF12)new MessageDialog(ex.toString()).show();
						cardAuthorized = false;
					}
					if (passF12) lastListener.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					// One refused card ends the save with false; rows already authorized keep
					// their approvals.
					if (!pobj.getAuthorized()) {
						paymentRows.isRowPresent(cid);
						System.out.println("<<-- DoInvoice 26: doingF12 = false");
						doingF12 = false;
						saveIt = false;
						cardAuthorized = false;
						return false;
					}
					else {
						// The approval writes the card number and approval code back into the row
						// and keeps the voucher data for printing.
						paymentRows.setValue(cid, payNumberColumn, pobj.getPayNumb(),false,false);
						paymentRows.setValue(cid, authNumberColumn, pobj.getAuthNumb(),false,false);
						ccApproved = true;
						ccAmount = pobj.getAmount();
						bottomPad = pobj.getPayNumb();
						ccExpire = pobj.getCCExpire();
						ccHolder = pobj.getCCHolderName();
						cardAuthorized = true;
					}
				}
			}
		}
		// Type 1 invoices are numbered per station, every other type with counter 1;
		// firstSerialNumber uses the same split.
		int tranType = tranTypeField.getInt();
		int oReg = 1;
		if (tranType==1) {
			oReg = stationNumber;
		}
		if (useSeries) {
			// check if the settings are set so that we always take it from the database
			if(invoiceTypesCat == null)openInvoiceTypesCat();
			// Fiscal types lock a store permit for update; none stops the save. REFERENCE then
			// takes the series and FISCSERIES the serial number, and non-fiscal types clear both.
			if (invoiceTypesCat.isRequireFiscal(tranTypeField.getInt())) {
				lastPayment = getStorePermitForUpdate(storeId, tranType);
				if(lastPayment == null) {
				System.out.println("<<-- DoInvoice 27: doingF12 = false");
				doingF12 = false;
				saveIt = false;
				return false;
				}
				referenceField.setString2(lastPayment.getSeries());
				amountField2.setLong2(lastPayment.getSerialNumber());
			}
			else {
				referenceField.setString2("");
				amountField2.setLong2(0L);
			}
		}
		//add automatically the next available sequence number
		if (autoSequence) {
			// Runs after the series block, so autoSequence's number replaces any fiscal serial
			// written there.
			amountField2.setLong2(nextSerialNumber(storeId, 2, tranType, 1));
		}
		double totUnTaxedValue = 0.00;
		double totTaxedValue = 0.00;
		// split tender: rewrite the cash and credit rows
		if(splitTender) {
			// Cash rows (type 1) take the split portions by subtype: subtype 1 gets cashPortion in
			// AMOUNT and ORGAMOUNT, subtype 2 gets creditPortion in ORGAMOUNT and creditFee in
			// AMOUNT. Each portion is zeroed once used, so only the first matching row takes it.
			int rowA;
			for (rowA = 0; rowA < paymentRows.getRowCountMinusOne(); rowA++) {
				Integer rowAid = paymentRows.getRowId(rowA);
				if (paymentRows.getDatum(rowAid, paymentTypeColumn).getInt()== 1) {
					int rowTranType= paymentRows.getDatum(rowAid, paymentSubtypeColumn).getInt();
					if (rowTranType== 1) {
						if(cashPortion == 0) {
							paymentRows.isRowPresent(rowAid);
							rowA--;
						}
						else {
							paymentRows.setValue(rowAid, paymentAmountColumn, new Double(cashPortion),false,false);
							paymentRows.setValue(rowAid, paymentValueColumn, new Double(cashPortion),false,true);
							cashPortion = 0;
						}
					}
					if(rowTranType == 2) {
						if (creditPortion == 0) {
							paymentRows.isRowPresent(rowAid);
							rowA--;
						}
						else {
							paymentRows.setValue(rowAid, paymentValueColumn, new Double(creditPortion),false,false);
							paymentRows.setValue(rowAid, paymentAmountColumn, new Double(creditFee),false,true);
							creditPortion = 0;
							creditFee = 0;
						}
					}
				}
				else {
					// Non-cash rows of a split return are negated in both amounts.
					if (isReturn) {
						paymentRows.setValue(rowAid, paymentValueColumn, new Double((paymentRows.getDatum(rowAid, paymentValueColumn).getDouble()) * -1),false,false);
						paymentRows.setValue(rowAid, paymentAmountColumn, new Double((paymentRows.getDatum(rowAid, paymentAmountColumn).getDouble()) * -1),false,true);
					}
				}
			}
			// A portion not used by an existing row gets a new row. The newPayment fields are set
			// first, and applyingPayments is true only around the addRow call.
			if (cashPortion!=0) {
				// A leftover cash portion becomes a new subtype 1 cash row through the payment
				// listener's applyingPayments path.
				payAmount = cashPortion;
				payOrgAmount = payAmount;
				paySubTypeId = 1;
				payNumber = "";
				payNote = "";
				applyingPayments = true;
				paymentRows.setDatumValue(paymentTypeColumn, new Integer(1));
				applyingPayments = false;
				rowA++;
			}
			if (creditPortion!=0) {
				// A leftover credit portion is first written onto the second-last grid row as
				// subtype 2, then added as a new cash row of subtype 2 with creditPortion and
				// creditFee.
				paymentRows.setValue(paymentRows.getRowId(paymentRows.getRowCountMinusOne()-1), paymentSubtypeColumn, new Integer(2),false,true);
				paymentRows.setValue(paymentRows.getRowId(paymentRows.getRowCountMinusOne()-1), paymentValueColumn,new Double(creditPortion),false,false);
				paymentRows.setValue(paymentRows.getRowId(paymentRows.getRowCountMinusOne()-1), paymentAmountColumn,new Double(creditFee),false,true);
				payAmount = creditPortion;
				payOrgAmount = creditFee;
				paySubTypeId = 2;
				payNumber = "";
				payNote = "";
				applyingPayments = true;
				paymentRows.setDatumValue(paymentTypeColumn, new Integer(1));
				applyingPayments = false;
				rowA++;
			}
		}
		else if (isReturn) {
			// Without split tender, a return negates every payment row: e.g. 25.00 in ORGAMOUNT
			// and AMOUNT becomes -25.00.
			for (int rowB = 0; rowB < paymentRows.getRowCountMinusOne(); rowB++) {
				Integer rowBid = paymentRows.getRowId(rowB);
				paymentRows.setValue(rowBid, paymentValueColumn, new Double((paymentRows.getDatum(rowBid, paymentValueColumn).getDouble()) * -1),false,false);
				paymentRows.setValue(rowBid, paymentAmountColumn, new Double((paymentRows.getDatum(rowBid, paymentAmountColumn).getDouble()) * -1),false,true);
			}
		}

		// the payments must cover the total
		double grandTotal = grandTotalField.getDouble();
		// Returns compare the negated INVTOT with TOTPAY, e.g. INVTOT 100.00 on a return against
		// paid -100.00 gives 0 and passes; anything outside ±dualVariance skips all posting and
		// goes to the final message.
		if (isReturn)  grandTotal *= -1;
		double total  = grandTotal - paidTotalField.getDouble();
		if (total<=dualVariance && total>=dualVariance*-1) {
			// The invoice number is drawn only here, once the payments match; INVOICENUMSCRN gets
			// the same value.
			lastSavedId = nextSerialNumber(storeId,2,tranType,oReg);
			invoiceNumField.setValue(new Long(lastSavedId));
			invoiceNumScrnField.setValue(invoiceNumField);
			// book the credit payments against the client's balances
			if (RtnSum!=0) {
				// Sales take RtnSum off the client's return credit and returns add it back;
				// failures are logged and stop the update.
				if (clientCatalog==null)openClientCatalog();
				if(!isReturn) {
					ARresult = clientCatalog.addReturnCreditByIndex(clientIdField.getInt(), (RtnSum * -1));
					if(!ARresult) {
						writeRollLog("Error subtracting from Return Credit Balance for Client");
						mayTransact = false;
					}
				}
				else {
					ARresult = clientCatalog.addReturnCreditByIndex(clientIdField.getInt(), RtnSum);
					if(!ARresult) {
						writeRollLog("Error adding to Return Credit Balance for Client");
						mayTransact = false;
					}
				}
			}

			if (SOSum!=0) {
				// Special-order balances move the same way as return credit.
				if (clientCatalog==null)openClientCatalog();
				if(!isReturn) {
					ARresult = clientCatalog.addSpecialOrderBalanceByIndex(clientIdField.getInt(), (SOSum * -1));
					if(!ARresult) {
						writeRollLog("Error subtracting from Special Order Balance for Client");
						mayTransact = false;
					}
				}
				else {
					ARresult = clientCatalog.addSpecialOrderBalanceByIndex(clientIdField.getInt(), SOSum);
					if(!ARresult) {
						writeRollLog("Error adding to Special Order Balance for Client");
						mayTransact = false;
					}
				}
			}

			if (ARSum!=0) {
				
				if (clientCatalog==null)openClientCatalog();
				// Document types other than 4 and 5 move the credit balance, only with
				// trackCreditBalance; types 4 and 5 post to AR instead.
				if (documentType != 4 && documentType != 5){
					if (trackCreditBalance) {
						if(!isReturn) {
							ARresult = clientCatalog.addBalanceByIndex(clientIdField.getInt(), ARSum);
							if(!ARresult) {
								writeRollLog("Error subtracting from Credit Balance for Client");
								mayTransact = false;
							}
						}
						else {
							ARresult = clientCatalog.addBalanceByIndex(clientIdField.getInt(), (ARSum * -1) );
							if(!ARresult) {
								writeRollLog("Error adding to Credit Balance for Client");
								mayTransact = false;
							}
						}
					}
				}
				else {
					if (clientCatalog==null)openClientCatalog();
					if (arTransWindow==null){
						openARTrans(connection);
						arTransWindow.setClientLookup(clientCatalog);
					}
					if(!isReturn) {
						// The AR due date is presetDueDate when set, else dateField plus the
						// client's credit days; returns post type 4 due on dateField itself.
						int creditDays = clientCatalog.getCreditDaysByIndex(clientIdField.getInt());
						java.util.Date dueDate = presetDueDate != null ? presetDueDate : GregorianDateMethods.addDays(dateField.getDate(), creditDays);
						Date dueDatesql = new Date(dueDate.getTime());
						ARresult = arTransWindow.loadTransaction(clientField.getLong(),1,ARSum,invoiceNumField.getString(),cashierField.getInt(),dateField.getDate(),dueDatesql,LABundle.getLAString(150),LABundle.getLAString(151)+referenceNoField.getString(),autoPosPost);
						if(!ARresult) {
							writeRollLog("Error adding to AR Balance for Client");
							mayTransact = false;
						}
					}
					else {
						ARresult = arTransWindow.loadTransaction(clientField.getLong(),4,ARSum,invoiceNumField.getString(),cashierField.getInt(),dateField.getDate(),dateField.getDate(),LABundle.getLAString(152),LABundle.getLAString(151)+referenceNoField.getString(),autoPosPost);
						if(!ARresult) {
							writeRollLog("Error subtracting from AR Balance for Client");
							mayTransact = false;
						}
					}
				}
			}

      //if this is an AR transaction
			if (tranTypeField.getInt() == 12 && (documentType == 4 || documentType == 5)) {
				// An AR payment invoice (type 12) on document types 4 and 5 posts CREDCHRG to AR
				// as type 2.
				if (clientCatalog==null)openClientCatalog();
				if (arTransWindow==null){
					openARTrans(connection);
					arTransWindow.setClientLookup(clientCatalog);
				}
				ARresult = arTransWindow.loadTransaction(clientField.getLong(),2,arPaymentField.getDouble(),invoiceNumField.getString(),cashierField.getInt(),dateField.getDate(),dateField.getDate(),LABundle.getLAString(153),LABundle.getLAString(151)+referenceNoField.getString(),autoPosPost);
				if(!ARresult) {
					writeRollLog("Error subtracting from Credit Balance for Client for AR Payment");
					mayTransact = false;
				}
			}
			if (isReturn){
				// On returns CREDCHRG, and the deposit when depositEnabled, are negated and totals
				// recalculated before the lines are saved.
				arPaymentField.setDouble2(arPaymentField.getDouble()*-1);
				recalcTotals();
			}
			if (isReturn && depositEnabled){
				depositField.setDouble2(depositField.getDouble()*-1);
				recalcTotals();
			}

			initialProcessingTime = System.currentTimeMillis();
			LatteOut.println("* -> Invoice initial processing with change in "+ ((initialProcessingTime-creationTime)/1000L) + " seconds.");
     	// discVal is GLOBDISCPERC as a fraction, and clientID here carries INVOICENUM into each
     	// stock move.
     	double discVal = discountRateField.getDouble();
     	long clientID = invoiceNumField.getLong();
     	int controlTranType = tranTypeField.getInt();
     	double totLine = 0;
     	// Negative quantities must be allowed while return lines are flipped below; only returns
     	// set the flag back to false afterwards.
     	allowNegativeQty = true;
     	// A return's quantities are negated below; its money discount (Discount field) goes with them.
     	if (isReturn) lineDiscountAmt *= -1;
     	// A subtotal passing through 0 on the way clears the discount amounts; they are put back after.
     	double keptLineDisc = lineDiscountAmt, keptItemDisc = itemDiscountAmt;

       // Per line: GLOBNETPRICE = NETPRICE×(1−discVal), and GLOBEXTPRICE is that price times the
       // stored quantity. E.g. NETPRICE 10, discount 0.1 and quantity 2 give 9 and 18; EXTPRICE 20
       // adds 18 to the untaxed total when ITEMVATP is below 0.001.
       for (int msg = 0; msg < detailBlock.getRowCountMinusOne(); msg++) {
				Integer msgid = detailBlock.getRowId(msg);
        int quantity = detailBlock.getDatum(msgid, quantityColumn).getInt();
        int itemid = detailBlock.getDatum(msgid, itemIdColumn).getInt();
     		double disc = detailBlock.getDatum(msgid, unitPriceColumn).getDouble()*(1-discVal);
     		detailBlock.setValue(msgid, discountedPriceColumn, new Double(disc), false, false);
     		// Sales send a negative quantity to changeStock; returns send the entered quantity and
     		// then store it negated on the line.
     		if (!isReturn) quantity *= -1;
     		if (isDR) {
     			// changeStock must move exactly the requested quantity unless ITMNONINVENT is set;
     			// without isDR only the item's last sale date is stamped.
     			if (itemsCatalog.changeStock(storeId,detailBlock.getDatum(msgid, productIdColumn).getInt(),quantity,2,clientID,controlTranType,itemid) != quantity
     			&&	!detailBlock.getDatum(msgid, noStockColumn).getBoolean()) {
     				writeRollLog("Error subtracting from stock");
     				mayTransact = false;
     			}
				}
     		else {
     			ARresult = itemsCatalog.stampSaleDate(detailBlock.getDatum(msgid, productIdColumn).getInt());
     			if(!ARresult) {
     				writeRollLog("Error changing items last sale date");
     				mayTransact = false;
     			}
     		}
     		if (isReturn) {
     			detailBlock.setValue(msgid, quantityColumn, new Integer(quantity *-1), false, true);
     		}
     		double Avgcst = detailBlock.getDatum(msgid, avgCostColumn).getDouble() * (1-discVal);
     		detailBlock.setValue(msgid, discountedCostColumn, new Double(Avgcst), false, false);
     		detailBlock.setValue(msgid, lineTotalColumn, new Double(disc*detailBlock.getDatum(msgid, quantityColumn).getInt()), false, false);
     		detailBlock.setValue(msgid, globalExtVatField, new Double(detailBlock.getDatum(msgid, extVatField).getDouble()*(1-discVal)), false, false);
     		double tLine = detailBlock.getDatum(msgid, lineAmountColumn).getDouble();
     		totLine = detailBlock.getDatum(msgid, taxRateColumn).getDouble();
     		if (totLine<0.001) {
     			totUnTaxedValue += tLine * (1-discVal);
     		}
     		else {
     			totTaxedValue += tLine * (1-discVal);
    		}
     	}//for msg
      // The kept discount amounts are restored and onRefresh2 runs only for returns, whose
      // quantities were flipped.
      if (isReturn) allowNegativeQty = false;
      if (isReturn) { lineDiscountAmt = keptLineDisc; itemDiscountAmt = keptItemDisc; onRefresh2(); }
      // The split totals from the stock pass replace NETEXEMPT and NETTAXED.
      clearButton.setValue(new Double(totUnTaxedValue));
      netTaxedField.setValue(new Double(totTaxedValue));
     	//save the last sale date for client
      if (clientField.getString().length()>3) {
				// The last sale date is stamped only when CLIENTS_ID's text is longer than three
				// characters.
				if (clientCatalog==null)openClientCatalog();
        ARresult = clientCatalog.stampSaleDate(clientIdField.getInt());
        if (!ARresult) {
          writeRollLog("Error changing clients last sale date");
          mayTransact = false;
        }
      }
      // With a client number and a ship-to client, the ship-to client's bill-to number is set from
      // CLIENTS_ID.
      if (clientIdField.getInt()!=0 && customerField.getInt()!=0){
       	if (clientCatalog==null)openClientCatalog();
        clientCatalog.setBillClientsNum(clientField.getString(),customerField.getInt());
      }
	// gift registry updates
      	if(registryStatus3Pending){
      		// The sale order form opens on demand; if it cannot be built the update is skipped
      		// through mayTransact.
      		if (historyWriter==null)openSaleOrders();
    		if (historyWriter!=null) historyWriter.addGiftRegistry(referenceNoField.getString(),3,registryLines());
    		else mayTransact = false;
    		registryStatus3Pending = false;
    	}
      	if (registryStatus2Pending){
      		if (historyWriter==null)openSaleOrders();
    		if (historyWriter!=null) historyWriter.addGiftRegistry(referenceNoField.getString(),2,registryLines());
    		else mayTransact = false;
    		registryStatus2Pending = false;
    	}
      	// Up to three tryUpdate calls, stopping at the first that returns 1; all three failing is
      	// logged.
      	boolean ClientPayResult = false;
      if (mayTransact) {
      for (int m = 0; m < 3; m++) {
			  if (tryUpdate() == 1) { ClientPayResult = true; break;}
		  }
			  if (!ClientPayResult) writeRollLog("Error updating invoice register after three tries.");
		}
		//This is saving the current transaction
		if (openDrw) {
				// Only openDrw commits or rolls back here; without it the result is tryUpdate's
				// alone.
				if (ClientPayResult) {
					ClientPayResult = commit();
				} else {writeRollLog("Error updating the whole transaction");rollback();ClientPayResult = false;}
		}
		updateComplete = System.currentTimeMillis();
		LatteOut.println("* -> Invoice processed and updated in "+ ((updateComplete-initialProcessingTime)/1000L) +" seconds.");
		if(ClientPayResult) {
				int emRes=0;

    		// Receipt-printer copies: the card voucher prints after the first copy only, since
    		// ccApproved is then cleared, and null voucher texts become a space.
    		if (printInvoice && useReceiptPrinter && printer != null) {
    			for (int i = 0; i < invoiceCopies; i++) {
						printDocument(false);
						if (ccApproved) {
							new MessageDialog(LABundle.getLAString(154)).show();
							if (bottomPad==null) bottomPad = " ";
							if (ccExpire==null) ccExpire = " ";
							if (ccHolder==null) ccHolder = " ";
							printer.printCCVoucher(ccAmount,  bottomPad, ccExpire, ccHolder, invoiceNumField.getString(), ccVoucherLine1, ccVoucherLine2, ccVoucherLine3, bottomCreditCardVoucher1, bottomCreditCardVoucher2, bottomCreditCardVoucher3);
							ccApproved = false;
						}
					}
				}
      	try {
    			// A report that fails to load shows its error, and mailing and printing are then
    			// skipped. The report is filtered on INVOICES_ID.
    			if ((printInvoice && !useReceiptPrinter) || invoiceEmailEnabled || invoiceSendEmail ) {
    				// The invoice report is loaded and filtered on the saved INVOICES_ID, on the
    				// report database opened on first use.
    				invReport = null;
    				try{
    					invReport = Report.load(invoiceReportFile);
    				} catch(Exception x) {
    					LatteOut.println("InvoiceTransaction report load exception = " + x);
    					new MessageDialog(x.toString()).show();
    				}
    				if(invReport != null) {
    					Query dFQuery = invReport.getQuery();
    					if(reportConnection == null) openReportDatabase();
    					dFQuery.setDatabase(reportConnection);
    					Condition c11;
      	    c11 = new Condition(getField("INVOICES_ID"));
      	    c11.setExpression(getField("INVOICES_ID").getObject2());
      	    invReport.addCondition(c11);
      	    // The copy to selfEmail is sent from the store address with invoiceUseStationEmail,
      	    // else from the signed-in user's code; send errors are only printed.
      	    if (invoiceSendEmail){
      	    	dFile = "";
      	    	String Senderemail;
      	    	if (invoiceUseStationEmail){
      	    		Senderemail = getLabelText();
      	    	}
      	    	else {
      	    		Senderemail = userContext.getEncodedCode(); // the signed-in user's email, from the employees catalog
      	    	}
      	    	try{
      	    		emailReport(invReport,imagesDirectory,LABundle.getLAString(192)+"-"+invoiceNumField.getString(),Senderemail,selfEmail,LABundle.getLAString(193),LABundle.getLAString(194),getSmtpServer(),false);
      	    	}catch(Exception x){
      	    		System.out.println("Exception x = "+x);
      	    		System.out.println("invimagesDirectory = "+imagesDirectory);
      	    		System.out.println("fromEmail = "+Senderemail);
      	    		System.out.println("invselfEmail = "+selfEmail);
      	    		System.out.println("getSmtpServer() = "+getSmtpServer());
      	    	}
					}
// check it that people want to have attachments and wish to send it via email.
    				if (invoiceEmailEnabled && askSendImages && passF12) emRes = JOptionPane.showConfirmDialog(null, LABundle.getLAString(190), LABundle.getLAString(191), JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
    				// emRes stays 0, the YES value, when no question is asked, so mailing the
    				// client goes ahead unless the cashier answers no.
    				if (invoiceEmailEnabled && emRes==0) {
    					emailReportToClient(invReport,imagesDirectory,LABundle.getLAString(192)+"-"+invoiceNumField.getString(),getLabelText(),LABundle.getLAString(193),LABundle.getLAString(194),getSmtpServer(),invoiceEmailQuiet && passF12);
    				}
    				// Each copy prints as its own job; a PrinterException ends the copies quietly.
    				if (printInvoice && !useReceiptPrinter){
    					pageable = new ReportPageable(invReport);
    					PrinterJob printJob = PrinterJob.getPrinterJob();
    					printJob.setPageable(pageable);
    					try
    					{
    						for (int i = 0; i < invoiceCopies; i++) {
    									printJob.print();			   //throws PrinterException
    						}
    					} catch (PrinterException PrinterEx) {}
    				}
    				// showChangeOnDisplay opens the drawer and shows the change when cash was paid
    				// or alwaysOpenDrawer is set.
    				if (showChangeOnDisplay && (alwaysOpenDrawer || paidAmount>0.01)) {
    					openDrawer();
							if (cashRegister != null) cashRegister.showChangeDialog(paidAmount,changeGiven);
						}
    				}
    			}
  			} catch (Exception x) {
  				LatteOut.println("Invoices printing exception = "+x);
  				x.printStackTrace();}

			invReport = null;
    	try {
  			// Packing slip work runs only for non-returns. The second report is loaded from the
  			// path held in packingSlipReport.
  			if ((isPrinted || isExported || isSynced) && !isReturn) {
  				// The packing question is asked only when printing and isPrinted are on; its
  				// answer, or the earlier emRes, gates the copies through the packing driver.
  				if (printInvoice && askPackingSlip && isPrinted) emRes = JOptionPane.showConfirmDialog(null, LABundle.getLAString(195), LABundle.getLAString(196), JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
  				if (printInvoice && emRes==0 && isPrinted && isCancelled && packingSlipPrinter!=null){
							for(int i=0; i<packingCopies; i++) {
								printDocument(true);
							}
				  }
  				// The packing report loads on the same filter, for printing, export or sync.
  				if((printInvoice && !isCancelled) || isExported || isSynced ){
  					invReport = null;
  					try{
  						invReport = Report.load(packingSlipReport);
  					} catch(Exception x) {
  						LatteOut.println("InvoiceTransaction report load exception = " + x);
  						new MessageDialog(x.toString()).show();
  					}
  					if(invReport != null) {
  						Query dFQuery = invReport.getQuery();
  						if(reportConnection == null) openReportDatabase();
  						dFQuery.setDatabase(reportConnection);
  						Condition c11;
    	    c11 = new Condition(getField("INVOICES_ID"));
    	    c11.setExpression(getField("INVOICES_ID").getObject2());
    	    invReport.addCondition(c11);
					}
				}
    			// A synced slip is mailed to agentName, from the store or user address by
    			// isSelected.
    			if (isSynced){
    				dFile = "";
    				String Senderemail;
    	    	if (isSelected){
    	    		Senderemail = getLabelText();
    	    	}
    	    	else {
    	    		Senderemail = userContext.getEncodedCode(); // the signed-in user's email, from the employees catalog
    	    	}
    	    	emailReport(invReport,packingImagesDirectory,LABundle.getLAString(199)+"-"+invoiceNumField.getString(),Senderemail,agentName,LABundle.getLAString(200),LABundle.getLAString(201),getSmtpServer(),false);
					}
// check it that people want to have attachments and wish to send it via email.
    			if (isExported && askSendPackingImages && passF12) {
    				emRes = JOptionPane.showConfirmDialog(null, LABundle.getLAString(197), LABundle.getLAString(198), JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
    			}
    			if (isExported && emRes==0) {
    				emailReportToClient(invReport,packingImagesDirectory,LABundle.getLAString(199)+"-"+invoiceNumField.getString(),getLabelText(),LABundle.getLAString(200),LABundle.getLAString(201),getSmtpServer(),isRounded && passF12);
    			}
    			// Packing copies print only when the report loaded; a PrinterException is logged
    			// and ends the copies.
    			if (printInvoice && !isCancelled) {
    				pageable = new ReportPageable(invReport);
    				PrinterJob printJob = PrinterJob.getPrinterJob();
    				printJob.setPageable(pageable);
    				if(invReport != null) {
    					try
    					{
    						for(int i=0; i < packingCopies; i++) {
    							printJob.print();			   //throws PrinterException
    						}
    					} catch (PrinterException PrinterEx) {
    						LatteOut.println(PrinterEx.toString());
    					}
    				}
    			}
  			}
  		} catch (Exception x) {LatteOut.println("Packing Slip printing exception = "+x);
  		x.printStackTrace();}
		}

			// After a matched save, printing or not, per-invoice state is reset; the form is
			// cleared through prepareData only in interactive runs.
			approvedTime = System.currentTimeMillis();
			LatteOut.println("* -> Invoice printed in "+ ((approvedTime-updateComplete)/1000L) +" seconds.");
			isMultiPage = false;
			isDirty = false;
			hasCashPayment = false;
			itemsProcessed=0;
			editing = false;
			pendingDiscount=0;
			pendingSurcharge=0;
			discountApplied=false;
			if (passF12) {
				clearing = true;
				prepareData();
			}
			// The pole display goes back to its scrolling message.
			if (poleDisplayEnabled && poleDisplayScroll) {
				if(poleDisplay==null) openPoleDisplay();
				if(poleDisplay!=null) {
					if (poleLines>1) {
						poleDisplay.writeLine(2, "                                                ");
					}
					poleDisplay.scrollLine(1, poleScrollMessage);
				}
			}
			itemCursorSet = false;
			// Focus goes back to the item entry for the next invoice.
			if (passF12) onAction5(lastListener);
     	// Shows the reference again, which LineItem or prepareFromOrder hid.
     	referenceNoField.setVisible(true);
     	pinConfirmed = false;
     	selectedRow = 0;
		newInvoiceCleanClear = System.currentTimeMillis();
		LatteOut.println("* -> New invoice prepared in "+ ((newInvoiceCleanClear-approvedTime)/1000L) +" seconds.");
		LatteOut.println("* -> Total invoice save, print and prepare time = "+ ((newInvoiceCleanClear-creationTime)/1000L) +" seconds.");
		System.out.println("<<-**- DoInvoice 28: doingF12 = false");
		doingF12 = false;
		saveIt = false;
		if (passF12)onFinished();
		// The update result is returned.
		return ClientPayResult;
	}
	// Reached only when the payments do not match the total within dualVariance. The form is
	// left as it is so the cashier can correct the payments.
	if (passF12) JOptionPane.showOptionDialog(null, LABundle.getLAString(147), LABundle.getLAString(136), -1, 0, null, dialogOptions, dialogOptions[0]);
	// Leaving this path, the posting and numbering above have not run.
	System.out.println("< < < < -- DoInvoice: 25 doingF12 = false");
	doingF12 = false;
	saveIt = false;
	return false;
	} finally {
		// Runs after every return above too, so no exit leaves the guard set.
		doingF12 = false;
		saveIt = false;
	}
}//doInvoice


  /**
   * Reference listener built in onSetup when editMode and listeningReference are on.
   */
  LineItem itemRow = null;


  String title = LABundle.getLAString(119);

  /**
   * isPreview and isFiltered are set once an order is loaded; isFiltered then makes LineItem
   * ignore further reference edits.
   */
  boolean isPreview = false;


  /**
   * Set by markCancelled.
   */
  boolean cancelled = false;

  /**
   * Re-entry guard for LineItem.changed; held true while it loads or clears the reference.
   */
  boolean isDefault = false;

  boolean isFiltered = false;


  /**
   * Sale order form used to load orders and write gift registry updates; opened by openSaleOrders.
   */
  SaleOrderForm2 historyWriter = null;


  /**
   * Conditions built by loadByDate and loadByDateRange: dateCondition filters the store,
   * customerCondition the start date and statusCondition the end date.
   */
  Condition dateCondition = null;

  Condition customerCondition = null;

  Condition statusCondition = null;


  /**
   * Promotion picker for type 12 payment lines, built by initPrintHelper.
   */
  PromotionLookup printHelper = null;


    // Next number after the highest one stored for the store and type
    // (and, for type 1, for the station as well)
    @Override
    protected long firstSerialNumber(
    int storeId, int type, int receivingOrder)
  {

    Object result = null;

    // Numbering starts at storeId×10000000+1, e.g. store 3 starts at 30000001. A stored maximum of
    // 30000057 gives 30000058, and a maximum below the start leaves it. The long constant keeps
    // the product from overflowing int.
    long iv = (storeId*10000000L) + 1;

    String sql = null;

    if (type==1)
    {
      // Type 1 also filters by STATION, matching doInvoice's per-station numbering; the values are
      // integers written into the SQL text.
      sql = "SELECT MAX(INVOICENUM) FROM INVOICES"
	     + " WHERE STORES_ID = " + Integer.toString(storeId) + " AND INVOICETYPES_ID = "
	     + Integer.toString(type) + " AND STATION = " +    Integer.toString(receivingOrder);
    } else {
      sql = "SELECT MAX(INVOICENUM) FROM INVOICES"
                + " WHERE STORES_ID = " + Integer.toString(storeId) + " AND INVOICETYPES_ID = " + Integer.toString(type);

    }
    try {
        Statement stmt = connection.createStatement();
        try {
        ResultSet rs = stmt.executeQuery(sql);
        // No rows or a NULL maximum (no invoices yet) returns the starting number.
        if (rs == null) {
            return iv;
        }
        if (!rs.next()) {
            return iv;
        }
        String ivNum = rs.getString(1);
        if (ivNum == null) {
            return iv;
        }

        long maxNumber = (new Long(ivNum.trim())).longValue();
        if(maxNumber >= iv) iv = (maxNumber + 1);
        } finally {
            // The statement is closed even when the read throws.
            stmt.close();
        }

    } catch (SQLException se) {
      // A SQL error is printed and the starting number returned.
      se.printStackTrace();
    }
    return iv;

    }


    /**
     * Saves the current invoice row with save2 and logs any failure; doInvoice calls it to clear
     * the form after an interactive save.
     */
    @Override
    protected void prepareData()
    {

    try {
        invoiceQuery.save2(true, true, true);

    } catch (Exception x) {
                LatteOut.println("Clear values exception = " + x);
                x.printStackTrace();
    }

  }


  /**
   * Reloads the invoice row without refresh, then marks a multi-page invoice when invoiceType
   * equals the STATION value, and saves otherwise.
   */
  protected void updateStation() {

                try {
                        invoiceQuery.selectWithRetryNoRefresh();

                } catch (Exception x) {
                		LatteOut.println("update row with station exception = " + x);

                }

                if (invoiceType == notesField.getInt()) isMultiPage = true;
                else prepareData();

  }


  
  /**
   * Same as the full addLine with an empty approval code.
   */
  public void addLine(Integer id, double saleCurrencyAmount, double orgAmount, int creditCardType, int currencyID, String notes, String payNumb, double baseAmount )
  {
      addLine(id,saleCurrencyAmount, orgAmount, creditCardType,currencyID, notes, payNumb, baseAmount, "" );
  }


  /**
   * Presets the newPayment fields and sets PAYMENTS_ID to id; the payment listener's
   * applyingPayments branch copies them into the new row. applyingPayments is reset after the
   * refresh.
   */
  public void addLine(Integer id, double amount, double orgAmount, int cardtype, int currencyID, String remark, String payNumb, double fAmt, String appCDE)
  {

    applyingPayments = true;
    applyingPayments = true;
   
      payAmount = amount;
      payOrgAmount = orgAmount;
      paySubTypeId = cardtype;
      payCurrencyId = currencyID;
      remarks = remark;
      payNumber = payNumb;
      baseAmount = fAmt;
      payNote = appCDE;
    
      paymentRows.setDatumValue(payTypeIdField,id.toString());
      onRefresh2();

      applyingPayments = false;

      applyingPayments = false;

  }



  /**
   * Runs when a form is set up: it records the form, adds discount verifiers and registers the
   * edit-mode listeners.
   */
  @Override
  public void onSetup(RecordForm form) {

      lastListener = form;

    // ignoreChange is set and not cleared here.
    ignoreChange = true;
    JComponent comp = null;

    // The discount total picked by altTotalMode gets DiscountPercentVerifier, and GLOBDISCPERC
    // gets DiscountAmountVerifier.
    if (discountAllowed || allowDiscountEdit)
    {
        if ( altTotalMode )
            comp = form.findFieldComponent(altTotalField);
        else comp = form.findFieldComponent(discountTotalField);
      comp.setInputVerifier(new DiscountPercentVerifier());
      comp = form.findFieldComponent(globalDiscountPercField);
      comp.setInputVerifier(new DiscountAmountVerifier());

      if ( editMode && showMiscFee )
      {
          // The credit charge field recalculates on focus change when edits and the fee are both
          // on.
          comp = form.findFieldComponent(miscFeeField);
          comp.addFocusListener(new RecalcFocusListener(comp));

      }


    }


      // Reference based workflow: load the sale order named by the reference
      if ( editMode )
      {
            // Attaches LineItem to REFERENCE only when reference loading is on.
            if( listeningReference )
            {
                itemRow = new LineItem();
                addFieldListener("INVOICES", "REFERENCE", itemRow);
            }

      }

    if (editMode) {
      // Client-block listeners: CLIENTS_ID drives product and tax-zone handling, CLTNUM the code
      // listener, the client key the pending flag and CLIENTDISCGROUPS_ID a refresh.
      itemTypeField.addColumnChangeListener(new ProductChangeListener());
      productCodeField.addColumnChangeListener(new ItemCodeListener());

      itemIdField.addColumnChangeListener(new PendingFlagListener());
      
      payTypeField.addColumnChangeListener(new PendingRefreshListener());

      itemTypeField.addColumnChangeListener(new TaxZoneListener());
  }


    // The client key field also gets a focus listener in edit mode.
    comp = form.findFieldComponent(itemIdField);

    if (editMode)
            comp.addFocusListener(new ItemIdFocusListener(comp));


    if (useDescription && editMode)
      descriptionField.addColumnChangeListener(new DescriptionListener());
    // TAXNUM gets ProductCodeListener whenever useCode is on, in or out of edit mode.
    if (useCode )
     codeField.addColumnChangeListener(new ProductCodeListener());

      if (customerEnabled && editMode)
      {
          // With customers on, SHIPCLTNUM and SHIPCLIENTS_ID get their listeners.
          clientIdField.addColumnChangeListener(new ClientNumListener());
          customerField.addColumnChangeListener(new TaxZoneListener());
      }

  }


  /**
   * Sets INVOICETYPES_ID, which fires ValueChangeListener, so an invalid type is replaced there.
   */
  public void setSaleType(int s)
  {
      invoiceTypeField.setInt2(s);
  }


  // CLIENTS_ID, SHIPCLIENTS_ID, SALEEMPLOYEES_ID and ORG_ID of the invoice header, for callers
  // that build the invoice from another document such as a sale order.
  public void setClientId(int id)
  {
      clientsIdField.setInt2(id);
  }

  public void setShipClientId(int id)
  {
      customerField.setInt2(id);
  }

  public void setSaleEmployeeId(int id)
  {
      dateField3.setInt2(id);
  }

  /**
   * doInvoice overwrites ORG_ID with the receipt number, so this value lasts only until the save.
   */
  public void setOrgId(int id)
  {
      exportButton.setInt2(id);
  }


  /**
   * Sets INVOICEFLAGS_ID.
   */
  public void setSecondaryItemCode(int i)
  {
      secondaryItemField.setInt2(i);

  }


  /**
   * Sets the reference with LineItem listening, so a sale order number loads that order.
   */
  public void setReference2(String s)
  {
      setReferenceSilently( s, true);
  }



  // Sets the reference with the reference listener switched on or off
  public void setReferenceSilently(String s, boolean e)
  {

      // The old flag is put back afterwards, so callers keep their own setting.
      boolean old = listeningReference;

      listeningReference = e;
      noteField.setString2(s);
      listeningReference = old;

      
  }


  /**
   * Marks the invoice as made from the sale order named in its reference, as a reference load does,
   * without loading the order: the reference is hidden, further reference changes look up no order,
   * and the sale order type is 2.
   */
  public void prepareFromOrder()
  {
        noteField.setVisible(false);
        isFiltered = true;
        isPreview = true;
        saleOrderTypesIdField.setInt2(2);
  }


  /**
   * Sets SALEORDERTYPES_ID to 3 and the cancelled flag.
   */
  public void markCancelled()
  {
        saleOrderTypesIdField.setInt2(3);
        cancelled = true;
  }


  public void setDiscountType(int r)
  {
      discountTypeField.setInt2(r);
  }


  /**
   * Writes the amount into CREDCHRG.
   */
  public void setTendered(double v)
  {
       miscFeeField.setDouble2(v);
  }



  /**
   * Only logs.
   */
  @Override
  public void onAction13(RecordForm form)
  {
      LatteOut.println("doAltF2");
  }


  /** Card processor for credit-card payments, built on first use. */
  com.teldelix.tools.CreditCardProcessor cardProcessor = null;

  /**
   * Built with the current connection, document type and user context.
   */
  void openCardProcessor()
  {
      cardProcessor = new com.teldelix.tools.CreditCardProcessor(connection, documentType, helpBroker, userContext, currentFormType);
  }


  /** Mails the report to the invoice's client, at the email of the client record; 0 when it has none. */
  int emailReportToClient(Report report, String rootDirectory, String filename, String sender, String subject,
                          String message, String author, boolean previewFirst)
  {
      // Uses the bill-to CLIENTS_ID; a client with no email gets nothing and 0 is returned.
      if (clientCatalog == null) openClientCatalog();
      com.teldelix.tools.ClientRecord client = clientCatalog.getClientRecord(clientsIdField.getInt());
      if (client == null || client.getEmail() == null || client.getEmail().length() == 0) return 0;
      return emailReport(report, rootDirectory, filename, sender, client.getEmail(), subject, message, author, previewFirst);
  }


  /** The invoice's item lines for a gift registry update: item and quantity, nothing bought yet. */
  com.teldelix.tools.LineItemList registryLines()
  {
      // One entry per detail of getDetails, with item id and quantity.
      com.teldelix.tools.LineItemList lines = new com.teldelix.tools.LineItemList();
      com.teldelix.tools.DetailList details = getDetails();
      for (int i = 0; i < details.size(); i++) {
          com.teldelix.tools.DetailLine line = (com.teldelix.tools.DetailLine) details.elementAt(i);
          lines.add(new com.teldelix.tools.LineItem(line.getItemId(), line.getQuantity(), 0));
      }
      return lines;
  }

  /**
   * Builds the sale order form with a clone of the rights; a failure is logged and leaves
   * historyWriter null, which callers check.
   */
  void openSaleOrders()
  {
      try{
          // A copy of the rights: the sale order form clears the Permissions it is given.
          historyWriter = new SaleOrderForm2(connection, storeId, helpBroker, userContext, terminalNumber, Color.yellow, "", 0,(Permissions) securityRights.clone());
      } catch (Exception x) { LatteOut.println("Exception opening sale orders.."); }    

      // After a successful build it is set read-only and its data refreshed.
      if (historyWriter == null) return;
      historyWriter.setEditingState(false);

      historyWriter.refreshRoot();
  }


    /**
     * Sets the invoice date (INVDATE). Null is ignored and a failing set is swallowed.
     */
    public void setStartDate(java.sql.Date d)
    {
        // The date goes into INVDATE.
        if ( d != null )
        {
           try {
                invoiceDateField.setDate2(d);
            } catch ( Exception ex ) {}
        }
    }


    /**
     * Only the time part of t goes into INVTIME; null is ignored and failures are swallowed.
     */
    public void setStartTime(java.sql.Date t)
    {
        if ( t != null )
        {
            try{
            dateSoldField.setTime2(new Time(t.getTime()));
            } catch ( Exception ex ) {}
        }
    }


    /**
     * d goes into dateField and t's time into INVTIME; either may be null, and failures are
     * swallowed.
     */
    public void setDateAndTime( java.sql.Date d, java.sql.Date t)
    {
        if ( d != null )
        {
            try{
            dateField.setDate2(d);
            } catch ( Exception ex ) {}
        }

        if ( t != null )
        {

            try{
            dateSoldField.setTime2(new Time(t.getTime()));
            } catch ( Exception ex ) {}
        }

    }


  /**
   * With usePoleDisplay, the receipt number and INVTOT go to the pole, on two lines or one.
   */
  public void printSummary()
  {
        if ( usePoleDisplay )
        {
          if( poleDisplay == null )
              openPoleDisplay();

          if( poleDisplay != null )
          {
          	if (poleLines > 1)
          	{
          		poleDisplay.writeQtyDescrAmount(1, poleChars, receiptNumField.getInt(), LABundle.getLAString(159), 0.0);
          		poleDisplay.writeQtyDescrAmount(2, poleChars, 0, LABundle.getLAString(160), netTotalField.getDouble());
          	} else
          	{
      		poleDisplay.writeQtyDescrAmount(1, poleChars, receiptNumField.getInt(), LABundle.getLAString(159), netTotalField.getDouble() );
           }

          }
        }

  }


  /**
   * Keeps a card approval's amount, number, expiry and holder for the voucher.
   */
  public void applyPayment(PayObject payment)
  {
    ccAmount = payment.getAmount();
    bottomPad = payment.getPayNumb();
    ccExpire = payment.getCCExpire();
    ccHolder = payment.getCCHolderName();
  }


  /**
   * Filters invoices by store and a date span and orders them by INVOICES_ID. storeField is set
   * first because its own value is the store condition. Iterate with loadNext, then hasMoreRows.
   */
  public void loadByDateRange( int storesID, java.sql.Date start, java.sql.Date end )
  {
      invoiceQuery.clearConditions();

      storeField.setInt2(storesID);

      dateCondition = new Condition(storeField);

      dateCondition.setExpression(storeField);

      invoiceQuery.addCondition(dateCondition);

      customerCondition = new Condition(dateField);
      customerCondition.setExpression( new Value(start) );
      customerCondition.setOperator(">=");

      invoiceQuery.addCondition(customerCondition);

      // The end bound is inclusive.
      statusCondition = new Condition(dateField);
      statusCondition.setExpression( new Value(end) );
      statusCondition.setOperator("<=");

      invoiceQuery.addCondition(statusCondition);

		 invoiceQuery.clearOrder();
		 
		 orderColumn.setOrder(1);
		 invoiceQuery.addOrder(orderColumn);
	    // prepareSelect only prepares; rows come through loadNext.
	    invoiceQuery.setRefreshOnFilter(false);	      

	 try {
	       invoiceQuery.prepareSelect();
       
     } catch (Exception ex) {
           LatteOut.println("1 Exception x = " + ex);
    }


  }



  /**
   * As loadByDateRange with a single start condition and no operator set.
   */
  public void loadByDate( int storesID, java.sql.Date start )
  {
      invoiceQuery.clearConditions();

      storeField.setInt2(storesID);

      dateCondition = new Condition(storeField);

      dateCondition.setExpression(storeField);

      invoiceQuery.addCondition(dateCondition);

      customerCondition = new Condition(dateField);
      customerCondition.setExpression( new Value(start) );

      invoiceQuery.addCondition(customerCondition);

		 invoiceQuery.clearOrder();
		 
		 orderColumn.setOrder(1);
		 invoiceQuery.addOrder(orderColumn);
	    invoiceQuery.setRefreshOnFilter(false);	      

	 try {
	       invoiceQuery.prepareSelect();
     } catch (Exception ex) {
           LatteOut.println("1 Exception x = " + ex);
    }


  }



  /**
   * Runs the prepared select with retry and moves to the first row; false on no row or error.
   */
  public boolean loadNext()
  {
      try{
                invoiceQuery.selectWithRetry();
          return invoiceQuery.next();

      } catch (Exception x) {
            LatteOut.println("2 Exception x = " + x); x.printStackTrace();
          return false;
      }

  }

  
  /**
   * Moves to the next row without selecting again.
   */
  public boolean hasMoreRows()
  {
      try{
          return invoiceQuery.next();
      } catch (Exception x) {
            LatteOut.println("3 Exception x = " + x); x.printStackTrace();
          return false;
      }
  }

  
  /**
   * The INVOICES_ID of the current row, as text.
   */
  public String getOrderText() 
  {
      return orderColumn.getString();
  }

  
  /**
   * Returns INVTOT.
   */
  public double getAmountDue()
  {
      return netTotalField.getDouble();
  }

  
  /**
   * GLOBDISCPERC as a fraction.
   */
  public double getDiscountPercent() 
  {
      return globalDiscountPercField.getDouble();
  }

  
  /**
   * Sets GLOBDISCPERC and refreshes the totals.
   */
  public void setDiscountPercent3(double pct)
  {
      globalDiscountPercField.setDouble2(pct);
      onRefresh2();
  }

  
  /**
   * Stores the amount in itemDiscountAmt only.
   */
  public void setTargetAmount(double dval)
  {
      itemDiscountAmt = dval;
  }

  
  // Applies the discount, limited so that it does not exceed dueMax
  public void setAmountWithDiscount(double pct, double dueMax)
  {
      // E.g. INVTOT 200 at 0.1 gives 20, so dueMax 30 keeps 0.1 and dueMax 15 gives 15/200 =
      // 0.075. A case matching neither branch changes nothing, and the tryUpdate result is
      // ignored.
      this.discountApplied = false;
      if( (netTotalField.getDouble() * pct) <= dueMax ) 
      {
          globalDiscountPercField.setDouble2(pct);
          itemDiscountAmt = pct;
      }	   
      else if ( dueMax < netTotalField.getDouble() )
      {
          globalDiscountPercField.setDouble2(dueMax/netTotalField.getDouble());
          itemDiscountAmt = dueMax/netTotalField.getDouble();
      }
      onRefresh2();

      if (tryUpdate() == 1) {
      }

  }

  
        /**
         * True when every payment row is type 1, and also with no rows.
         */
        public boolean allRowsValid()
        {
            for (int index = 0; index < paymentRows.getRowCountMinusOne(); index++) {
                    Integer rowId = paymentRows.getRowId(index);
                    if(paymentRows.getDatum(rowId, payTypeIdField).getInt() != 1)return false;
            }
            
            return true;
        }

        
        
        /**
         * Takes dueMax off the payment rows, leaving 5.00 on each row passed. E.g. rows 30 and 40
         * with dueMax 50: row one becomes 5 and dueMax 25, row two becomes 15, a total cut of 50.
         */
        public void reduceLineAmounts(double dueMax)
        {
            if ( dueMax < 0.01 ) return;
            
                for (int index = 0; index < paymentRows.getRowCountMinusOne(); index++) {
                        
                            Integer rowId = paymentRows.getRowId(index);
                            
                            double amount = paymentRows.getDatum(rowId, lineAmountField).getDouble();
                            if(amount > dueMax)
                            {
                                paymentRows.setValue(rowId, lineIdField, new Double(amount - dueMax), false, false);
                                paymentRows.setValue(rowId, lineAmountField, new Double(amount - dueMax), false, false);
                                break;
                            } else {
                                dueMax-=(amount - 5.00D);                                
                                paymentRows.setValue(rowId, lineIdField, new Double(5.00), false, false);
                                paymentRows.setValue(rowId, lineAmountField, new Double(5.00), false, false);
                            }
                
                }
        if (tryUpdate() == 1) {
        }

        }


  // Inverts the quantity of the last row whose running amount and price,
  // doubled, stay below the amount due; returns twice its amount
  public double splitPaidRow(double amountDue)
  {
            // Needs more than one line; any negative quantity returns 0 at once. Only lines with
            // rising EXTPRICE count, and the line before the latest rise is kept while twice its
            // EXTPRICE plus NETPRICEWVAT stays under amountDue.
            Integer rowId = null;
      double allGood = 0.00D;
      double lastFound = 0.00D;
      double lastFound2 = 0.00D;
      
      
      if (detailBlock.getRowCountMinusOne() > 1) {
	  int topItem = -1;
	  double topValue = 999999999;
          double lastValue = 999999999;
	  int lastItem = -1;
	  double prevAmt = 0.00D;
          double prevPrice = 0.00D;
	  for (int index = 0; index < detailBlock.getRowCountMinusOne(); index++) {
              rowId = detailBlock.getRowId(index);
            int qty = detailBlock.getDatum(rowId, quantityCol).getInt();
            if (qty < 0)
              return allGood;
              double theAmt = detailBlock.getDatum(rowId, amountCol).getDouble();
              double theAmt2 = detailBlock.getDatum(rowId, priceCol).getDouble();

            if (theAmt > prevAmt) {
                if((prevAmt+prevPrice)*2 < amountDue) {
                  topItem = lastItem;
                topValue = prevAmt;
                }

              lastItem = index;
              prevAmt = theAmt;
                prevPrice = theAmt2;
            }
	  } 

	  if (topItem != -1)
              {
                  // E.g. EXTPRICE 10, 20, 30 with NETPRICEWVAT 12, 24, 36 and amountDue 100: the
                  // second line is chosen, its quantity inverted, and 40 returned.
                  allGood = topValue * 2;
                  rowId = detailBlock.getRowId(topItem);
                  int qty = detailBlock.getDatum(rowId, quantityCol).getInt();
                  detailBlock.setValue(rowId, quantityCol, new Integer(qty * -1), false,
	         true);                
                  onRefresh2();

                if (tryUpdate() == 1) {
	}
                  }

        return allGood;
      }
      
      return allGood;
              
  }

        
        
    /** Quantity of the row before addFittingRow or addAutoRow replaced it. */
    int removedQuantity = 0;

    /** Whole units of size unit that fit in amount; 0 for a unit of 0. Example: unit 2.5 in 10.9 gives 4. */
    int fitCount(double unit, double amount)
    {
        return unit == 0.0D ? 0 : (int) (amount / unit);
    }

    // Replaces the first row with a non-zero quantity for which a fitting
    // count is found, then reloads the rows
    public void addFittingRow(double sub, double price)
      {
	  // Per line with a non-zero quantity, fitCount of the line's weightCol value in sub sets the
	  // new quantity; the first line with a non-zero count is used, and price is not read.
	  Integer firstNegative = null;
	  int lastNegativeRow = 0;
	  double lastPrice = 0.00D;
          double lastPrice2 = 0.00D;

	  if (detailBlock.getRowCountMinusOne() > 0) {
	    for (int index = 0; index < detailBlock.getRowCountMinusOne(); index++) {
                Integer data = detailBlock.getRowId(index);
	      int z = detailBlock.getDatum(data, quantityCol).getInt();
	     
                if (z != 0) {
                  int x = fitCount(detailBlock.getDatum(data, weightCol).getDouble(), sub);
                    
	          if (x != 0) {

		// The new quantity goes in through setDatumValue with suppressRecalc on; the grid is then
		// reloaded and saved.
		detailBlock.isRowPresent(data);
                  
	    removedQuantity = z;

	            try {
	              suppressRecalc = true;
	              detailBlock.setDatumValue(quantityCol, new Integer(x));
	              suppressRecalc = false;
	            } catch (Exception ex) {}

	            suppressRecalc = false;

	    detailBlock.tryLoad();

              if ( tryUpdate() == 1 ) {
		  }

            break;
          }
	      }
	    }
	    // Totals refresh once after the scan, found or not.
	    onRefresh2();
	    return;
	  }
      }

      
    /**
     * Like addFittingRow but with currentQuantity as the count for each line with a non-zero
     * quantity; a currentQuantity of 0 leaves the lines alone.
     */
    public void addAutoRow()
    {
	Integer firstNegative = null;
	int lastNegativeRow = 0;
	
      	if (detailBlock.getRowCountMinusOne() > 0) {
      	  for (int index = 0; index < detailBlock.getRowCountMinusOne(); index++) {
      		Integer data = detailBlock.getRowId(index);
      		int z = detailBlock.getDatum(data, quantityCol).getInt();
      		if (z != 0) {
                    // The count preset for the next line added.
                    int x = currentQuantity;
                      
	      		  if (x != 0) {
	      			detailBlock.isRowPresent(data);
                            
		  	    	removedQuantity = z;
		  	    	
	      			try {
	      			  suppressRecalc = true;
	      			  detailBlock.setDatumValue(quantityCol,new Integer(x));
	      			  suppressRecalc = false;
                    
	      			} catch (Exception ex) {
	       			  System.out.println("2 - Exception in addRow(...): " + ex);
      				}
	      			suppressRecalc = false;

    	    	    detailBlock.tryLoad();

                      if ( tryUpdate() == 1 ) {
                        }
              	        break;
                    }
	        }
	      }
	      onRefresh2();
	      return;
      	}
      }

      
      /**
       * The grid's count as getRowCountMinusOne gives it.
       */
      public int getRowCount()
      {
          return detailBlock.getRowCountMinusOne();
      }

      
      /**
       * Reads dateField.
       */
      public Date getDate()
      {
          return dateField.getDate();
      }


  // Applies the global discount to every row and splits the discounted
  // amounts into tax-free and taxed totals
  public void recalcTotals()
  {
      // E.g. NETPRICE 10, NETPRICEWVAT 12, quantity 3, EXTPRICE 30 and discount 0.2 give
      // GLOBNETPRICE 8, a discounted gross 9.6, GLOBEXTPRICE 24, and 24 on the taxed total when
      // ITEMVATP is at least 0.001.
      double gDiscount = this.globalDiscountPercField.getDouble();
      double tFreeTotal = 0.00;
      double tTaxedTotal = 0.00;
      double newPrice = 0.00;
      double origPrice2 = 0.00;
      double origTotal = 0.00;
      double afterDiscountPrice = 0.00;
	  double afterDiscountTotal = 0.00;

      for(int r=0; r< detailBlock.getRowCountMinusOne(); r++)
      {
	          Integer row = detailBlock.getRowId(r);

	  newPrice = detailBlock.getDatum(row, unitPriceCol).getDouble();
	  newPrice = newPrice * (1-gDiscount);
	    detailBlock.setValue(row, discountedPriceCol, new Double(newPrice),
	    false, false);
            
            origPrice2 = detailBlock.getDatum(row, priceCol).getDouble();
	  origPrice2 = origPrice2 * (1-gDiscount);
	    detailBlock.setValue(row, discountedAmountCol, new Double(origPrice2),
	    false, false);
	    
          origTotal = newPrice * detailBlock.getDatum(row, quantityCol).getInt();
        detailBlock.setValue(row, totalCol, new Double(origTotal), false, false);

	    origTotal = detailBlock.getDatum(row, amountCol).getDouble();
	  origTotal = origTotal * (1-gDiscount);

	    if (detailBlock.getDatum(row, taxFreeCol).getDouble()<0.001) {
		      tFreeTotal += origTotal;
	    }
	    else {
		      tTaxedTotal += origTotal;
	    }
      }

      // The untaxed and taxed sums replace NETEXEMPT and NETTAXED.
      clearButton.setValue(new Double(tFreeTotal));
      netTaxedField.setValue(new Double(tTaxedTotal));	
      
  }



  /**
   * Returns INVOICETYPES_ID.
   */
  public int getInvoiceType()
  {
      return invoiceTypeField.getInt();
  }

  
  /**
   * The same 2 is the document kind this form passes to nextSerialNumber and setSerialNumber.
   */
  @Override
  protected int getDocumentType()
  {
      return 2;
  }





  /**
   * Uses the serial drawer when the station has one, else the print driver when it loaded;
   * otherwise nothing opens.
   */
  private void openDrawer() {
	if (hasCashDrawer) {
	  if (cashDrawer != null) {
	    cashDrawer.openCashDrawer();
	  }
	} else {
	  if( printer != null )
	      printer.openDrawer();
        }
  }


  /**
   * Built on the current connection, store and terminal.
   */
  void initPrintHelper()
  {
      printHelper = new PromotionLookup(this.connection, this.storeId, helpBroker, userContext, terminalNumber);
  }

  
    /**
     * Next number for the current type, with STATION as the counter for type 1 and 1 otherwise.
     */
    @Override
    protected long getSequenceValue()
    {
        int orderType = 1;
        if (invoiceTypeField.getInt()==1)orderType = notesField.getInt();
        return nextSerialNumber(storeId, 2, invoiceTypeField.getInt(), orderType);
        
  }

    
    /**
     * Stores val as the current number under the same type and counter split; the serial catalog
     * opens on first use.
     */
    @Override
    protected void onSequenceSet(long val)
    {
        int orderType = 1;
        if (invoiceTypeField.getInt()==1)orderType = notesField.getInt();
        if (serialNumbersCatalog == null) openSerialNumbers();
        serialNumbersCatalog.setSerialNumber(2, invoiceTypeField.getInt(), storeId, orderType, val);
    }

    
    /**
     * Writes val into SALEEMPLOYEES_ID through dateField3.
     */
    public void setRowCount(int val)
    {
        dateField3.setInt2(val);
    }


    /**
     * Writes val into FISCSERIES.
     */
    public void setNumber(long val)
    {
        amountField2.setLong2(val);
    }



    /**
     * Writes a roll_*.log file with a heading, the local time and the message, then shows an error
     * dialog with the file path. If the file fails, the dialog still shows without a path, and it
     * blocks even non-interactive saves.
     */
    private void writeRollLog(String s) {
    	     String logFilePath = new String();
	     try {
                        File tempFile = File.createTempFile("roll_", ".log", new File("\\Main"));
			      FileOutputStream outFile = new FileOutputStream(tempFile);
			      PrintWriter printOut = new PrintWriter(outFile);
			      printOut.println(LABundle.getLAString(178));
			      printOut.println();
			      printOut.println("Local Time = " + new java.util.Date(System.currentTimeMillis()));
			      printOut.println();
			      if (s != null) {
				printOut.println(s);
				printOut.println();
			      }
			      printOut.flush();
			      outFile.close();
			      logFilePath = "\n" + LABundle.getLAString(179) +
			      "\n" + tempFile.getAbsolutePath();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		JOptionPane.showMessageDialog(null, LABundle.getLAString(180) +
			                      "\n" + logFilePath, LABundle.getLAString(181),
			                      JOptionPane.ERROR_MESSAGE);
	}



    public String getLabelText() {
            // The station sender address is the store's email from the stores catalog.
            return storeEmail;
    }


    // Loads the sale order whose number is entered as the invoice reference
    class LineItem implements ColumnChangeListener
    {

      // Synchronized to avoid a double execution of the load
      public synchronized void changed(ColumnChangeEvent event)
      {

	// Guards, in order: listening off, a run already in progress, an order already loaded,
	// read-only mode, and an empty reference all return.
	if(!listeningReference)return;

	if(isDefault)return;
	isDefault = true;
	if(isFiltered)
	{
	    isDefault = false;
	    return;
	}

	  if (readOnly) {
       	    isDefault = false;
       	    return;
      }

      if ( noteField.getString() == null )
      {
          isDefault = false;
          return;
      }
      
      if ( noteField.getString().length() < 1 )
      {
          isDefault = false;
          return;
      }



	    if (historyWriter == null)
	    {
		    openSaleOrders();
	    }

	    try {
	            // A reference that does not parse as a number shows a message and stops.
	            new Long(noteField.getString()).longValue();
	    } catch (Exception length) {
		    new MessageDialog(LABundle.getLAString(156)).show();
		    isDefault = false;
		    return;
	    }

	    if (historyWriter == null)
	    {
		    isDefault = false;
		    return;
	    }

	    // Orders are looked up by the reference with type 2; only a match loads.
	    if (historyWriter.findLineByCode(noteField.getString(), 2 ) != 0) {
		    noteField.setVisible(false);
		    isFiltered = true;
		    isPreview = true;

		    // itemTypeField is CLIENTS_ID, so the order's client becomes the invoice's client.
		    itemTypeField.setInt2(historyWriter.lookupOrderTypeId());
		    saleOrderTypesIdField.setInt2(2);

		    ItemsVector base = historyWriter.buildItems();


            // loadingFromPayment is held true while the order lines are added.
            loadingFromPayment = true;
            
            // Only item and quantity are carried over; prices come from this invoice's own add path.
            addDetails(toDetails(base));
            
            loadingFromPayment = false;
            onRefresh2();

			    if (customerEnabled) { 
				    customerRefField.setInt2(historyWriter.getOtherCount());
				    customerField.setInt2(historyWriter.getOtherCount());
			    }
				    // getPriceListId reads the order's SHIPPING_ID.
				    shippingField.setInt2(historyWriter.getPriceListId());
				    priceLevelField.setInt2(historyWriter.getPriceListId());
				    referenceField.setString2(historyWriter.getNotes());
                    		itemIdField.setVisible(false);
		            // The order's discount becomes a fraction, e.g. 15 off a subtotal of 150 gives
		            // 0.1.
		            if(historyWriter.getGlobalDiscount() != 0.00D)
		            {
		    		globalDiscountPercField.setDouble2(historyWriter.getGlobalDiscount() / historyWriter.getSubtotal());
                    itemDiscountAmt =  historyWriter.getGlobalDiscount() / historyWriter.getSubtotal();

		            }


                    double tempAmt2 = historyWriter.sumPayments();
                    
                    // The carried-over payment is capped by the invoice's balance due. It is added only
                    // when it reaches at least 0.01.
                    if(balanceDueField.getDouble() < tempAmt2)tempAmt2 = balanceDueField.getDouble();
                    if ( tempAmt2 >= 0.01D) {

		    	    applyingPayments = true;
			    // Added as a type 11 line with amount and original amount equal.
			    addLine(new Integer(11), tempAmt2, tempAmt2, 0, 1, LABundle.getLAString(157), noteField.getString(), 0.00D);

                        applyingPayments = false;
                    }

                    PayObjectList list = historyWriter.buildPayObjects();

		    for(int ix=0; ix<list.size(); ix++)
		    {
		        PayObject obj = (PayObject)list.elementAt(ix);

		        // Only card payments with amount 0 are copied, with their card details, through
		        // the applyingPayments path.
		        if ( obj.getPayTypeID() == 2 && obj.getAmount()==0 )
		        {
		            applyingPayments = true;

		            payAmount = obj.getAmount();
		            payOrgAmount = obj.getOrgAmt();
		            payCurrencyId = obj.getCurrencyID();
		            paySubTypeId = obj.getPaySubTypeID();
		            payNumber = obj.getPayNumb();
		            authNumber = obj.getAuthNumb();
		            ccExpMonth = obj.getCCMonth();
		            ccExpYear = obj.getCCYear();

                            paymentRows.setDatumValue(payTypeIdField, new Integer(obj.getPayTypeID()));

                            applyingPayments = false;
			}
		    }

                
                onRefresh2();

                    isDefault = false;
                    return;

	    }

		    // No match: a message, then the reference is cleared while isDefault is still true, so
		    // the nested change returns at once.
		    new MessageDialog(LABundle.getLAString(158)).show();
		    noteField.setValue("");
		    isDefault = false;

      }

    }


    /**
     * Passed as the id of the PayObject used to read a card.
     */
    int columnIndex = 0;



	/**
	 * Runs on every column change. It first forces invoiceTypeField into the set allowed for the current
	 * mode, then recomputes everything that depends on the type.
	 */
	class ValueChangeListener implements ColumnChangeListener {

		/**
		 * Runs on each invoice type change; with requireDiscReason a type missing from the catalog
		 * becomes 1.
		 */
		public synchronized void changed(ColumnChangeEvent e1) {
			
			if( requireDiscReason ) {
				if( invoiceTypesCat == null ) 
					openInvoiceTypesCat();
				if( invoiceTypesCat.selectRecord(invoiceTypeField.getInt()) == 0 )
					invoiceTypeField.setInt2(1);	
			}				
			
			// Sales cannot keep types 5 or 6 (they become 1). Returns allow only their listed
			// types; others fall back to 1 under useAltRules, to 5 otherwise.
			if( !returnMode ) {
				if( invoiceTypeField.getInt() == 5 || invoiceTypeField.getInt() == 6 ) 
					invoiceTypeField.setInt2(1);

			}
			else {
				if( useAltRules ) {
					if( invoiceTypeField.getInt() != 5 && 
						invoiceTypeField.getInt() != 1 &&
                        invoiceTypeField.getInt() != 6 &&    
						invoiceTypeField.getInt() != 10 &&
						invoiceTypeField.getInt() != 7 &&
						invoiceTypeField.getInt() != 18 &&
                        invoiceTypeField.getInt() != 19)
						invoiceTypeField.setInt2(1);
				}
				else {
					if( 
						invoiceTypeField.getInt() != 5 && 
						invoiceTypeField.getInt() != 6 && 
						invoiceTypeField.getInt() != 10 &&
						invoiceTypeField.getInt() != 7 &&
						invoiceTypeField.getInt() != 18 &&
                        invoiceTypeField.getInt() != 19)
						invoiceTypeField.setInt2(5);
				}
			}

			int type = invoiceTypeField.getInt();
			int subType = 1;
			// subType is 1 for every type except 1, which takes stationNumber.
			if (type == 1) subType = stationNumber;
			// The next number is previewed, not drawn, for INVOICENUMSCRN, with the station as
			// counter for type 1.
			long amount = previewSerialNumber(storeId,2,type,subType);
			invoiceNumScrnField.setValue(new Long(amount));
			
			// Search for payments
			
			if( showPayment ) {
				
				if( invoiceTypesCat == null ) 
					openInvoiceTypesCat();
				
				if( invoiceTypesCat.isRequireFiscal(invoiceTypeField.getInt() ) ) {
				
					lastPayment = getStorePermit(storeId, type);
					
					if (lastPayment != null) {
						referenceField.setString2(lastPayment.getSeries());
						amountField2.setLong2(lastPayment.getSerialNumber());
					}
				}
				else {
					referenceField.setString2("");
					amountField2.setLong2(0L);
				}
				
			}
			if( showAmount ) {				
				amountField2.setLong2(previewSerialNumber(storeId, 2, type, 1));
			}
			
			// Type 12 sets CREDCHAR_ID to 10.
			if( type == 12 )
				priceLevelField.setInt2(10);

			
		}

	}



	// Invoice Query Listener
	
	private class InvoiceQueryListener extends
		QueryListenerAdapter {
		
		/**
		 * No state to set up.
		 */
		public InvoiceQueryListener() {
		}
		
		protected void clearState() {
		}

		/**
		 * Fills a new header row: now for INVTIME, the form's daily Z date, the station, and
		 * userContext.getSecurityLevel() for EMPLOYEES_ID (and SALEEMPLOYEES_ID with autoNumber).
		 * It previews the number the same way ValueChangeListener does and always allows the
		 * insert.
		 */
		@Override
		protected boolean beforeInsert(Integer rowno) {
		    // INVOICES_ID itself is drawn by the query (fetchRowIds) when the row is saved.
			dateSoldField.setTime2(new Time(System.currentTimeMillis()));
			invoiceDateField.setValue(defaultInvoiceDate);
			notesField.setValue(new Integer(stationNumber));
			employeeIdField.setInt2(userContext.getSecurityLevel());
			if( autoNumber ) dateField3.setInt2(userContext.getSecurityLevel());
			
			int type = invoiceTypeField.getInt();
			int subType = 1;
			if (type == 1) subType = stationNumber;
			long amount = previewSerialNumber(storeId,2,type,subType);
			invoiceNumScrnField.setValue(new Long(amount));
			
			
			if( showPayment ) {
				
				if( invoiceTypesCat == null ) 
					openInvoiceTypesCat();
				
				if( invoiceTypesCat.isRequireFiscal(invoiceTypeField.getInt() ) ) {
				
					lastPayment = getStorePermit(storeId, type);
					
					if (lastPayment != null) {
						referenceField.setString2(lastPayment.getSeries());
						amountField2.setLong2(lastPayment.getSerialNumber());
					}
				}
				else {
					referenceField.setString2("");
					amountField2.setLong2(0L);
				}
				
			}
			if( showAmount ) {				
				amountField2.setLong2(previewSerialNumber(storeId, 2, type, 1));
			}
			
			return true;
		}

		@Override
		protected boolean beforeUpdate(Integer rowno) {
			return true;
		}
		
		
		@Override
		protected void onUpdate() {
		}

	}


	/**
	 * Fills each new payment row from its type and the balance, and keeps amounts in step on
	 * update and delete.
	 */
	private class InvoicePayQueryListener extends
		QueryListenerAdapter {
	    
	    /**
	     * Set after types 7, 8 and 12 so the next insert is refused once; afterDelete and a
	     * settled balance clear it.
	     */
	    boolean skipNext = false;
		
		/**
		 * Rows without a type, or with type 0, are refused; with requireDiscReason the type must
		 * exist in the payments catalog unless applyingPayments.
		 */
		@Override
		protected boolean beforeInsert(Integer rowno) {

		    if( paymentRows.getDatum(rowno,payTypeIdField).getObject2() == null ) return false;		    
		    
		    printSummary();
			
		    // check here if payment is allowed
		    int paymentType = paymentRows.getDatum(rowno,payTypeIdField).getInt();
		    
		    if (paymentType == 0) return false;
		    
		    if( requireDiscReason && !applyingPayments ) {
		        if( paymentsCat == null )
		            openPaymentsCat();
		        if( paymentsCat.selectPaymentId(paymentType) == 0 )
		            return false;
		    }
		    	
			double balanceDue =	balanceDueField.getDouble();

		    // Once the balance is settled, only types 10 and 12 or preset payments may add rows.
		    if( balanceDue < 0.01 && balanceDue > -0.01 && !applyingPayments && (paymentType != 12) && (paymentType != 10) ) {
				skipNext = false;
				return false;
			}
		    
		    if( skipNext ) {
		    	skipNext = false;
		    	return false;
		    }
		    
		    // Each row gets the invoice key, the ORG_ID code and the store.
		    paymentRows.setValue(rowno,invoicesIdField,receiptNumField.getValue(),false,false);
		    Value code;
		    if(documentType != 9){
		    	code = receiptNumField.getValue();
		    }
		    else{
		    	// For documentType 9 the code is offset by 500000000, e.g. receipt 1234 gives
		    	// 500001234. The sum fits in an int only for receipt numbers up to 1647483647.
		    	code = new Value( new Integer(receiptNumField.getInt() + 500000000) );
		    }
		    paymentRows.setValue(rowno,firstButton,code,false,false);
		    paymentRows.setValue(rowno,dateField2,storeIdField.getValue(),false,false);

		    
			// LINE_NO is the value getValue(2, LINE_NO) returns, plus one.
			Value v = paymentRows.getValue(2,counterField);
			v.setInt( v.getInt() + 1);
			paymentRows.setValue(rowno, counterField, v, false, false);
			
			// Preset payments copy the newPayment fields and skip every dialog below.
			if( applyingPayments ) {
				// copy values here
				paymentRows.setValue(rowno,lineAmountField,payAmount,false,false);
				paymentRows.setValue(rowno,lineIdField,payOrgAmount,false,false);
				paymentRows.setValue(rowno,payDescField,payNumber,false,false);
				paymentRows.setValue(rowno,editButton,remarks,false,false);
				paymentRows.setValue(rowno,authField2,authNumber,false,false);
				paymentRows.setValue(rowno,payTypeAltField,paySubTypeId,false,false);				
				paymentRows.setValue(rowno,payAmtField,payCurrencyId,false,false);
				paymentRows.setValue(rowno,payAuthField,ccExpYear,false,false);
				paymentRows.setValue(rowno,payRefField,ccExpMonth,false,false);
				paymentRows.setValue(rowno,securityCodeField,ccSecurityCode,false,false);

				return true;
			}			

		    // ask for currency and amount
		    
		    if( paymentType == 5 && requireDiscReason && !applyingPayments ) { 
		        
		        // Type 5 asks for currency and amount: ORGAMOUNT takes the amount entered and
		        // AMOUNT that amount over the rate, e.g. 100 at 20 gives 5. A cancelled dialog
		        // ends at the final false.
		        if( !currencyLoaded )
		            openCurrencyCat();
		        
		        if( JOptionPane.showConfirmDialog(null, currencyForm, LABundle.getLAString(120), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION ) {
		            
		            // Get Currency
		            int curId = currencyCat.getCurrencyId();
		            double rate = currencyCat.getTakeRate();
		            double totalPayment = currencyCat.getAmount();
		            		    
		            currencyCat.clearAmount();
		            String note = currencyCat.getNote();
		            
		            paymentRows.setValue(rowno,lineIdField,totalPayment,false,false);
		            paymentRows.setValue(rowno,lineAmountField,totalPayment/rate,false,false);
		            paymentRows.setValue(rowno,payDescField,note,false,false);	
		            paymentRows.setValue(rowno,payAmtField,curId,false,false);		            

		            return true;
		        }
		        
		        
		    }
		    else
		    
		    // check here for credit card
		    
			if( paymentType == 2 && requireDiscReason && !applyingPayments ) {
				
				// only if credit card payment
				
				if( cardsEnabled && !cardsOnlyMode ) {
					
					// Cards with cardsEnabled and not cardsOnlyMode are read first, and the card
					// number goes into PAYNUMB.
					if( cardProcessor == null )
						openCardProcessor();

					lastListener.setCursor(Cursor
							.getPredefinedCursor(Cursor.WAIT_CURSOR));

					PayObject payObject = new PayObject(0, paymentRows
							.getDatum(rowno, payTypeAltField).getInt(),
							columnIndex, 0, 0, "", "", "", returnMode, 0.0, 0.0);


					// Reads the card only (isRetail false): number, expiry and holder go into payObject.
					cardProcessor.processPaymentFull(payObject, false, true);

					paymentRows.setValue(rowno, payDescField, payObject
							.getPayNumb(), false, false);
					
					// keep track here of credit card

					if (useCardLookup) {

						// With useCardLookup the number picks the card's subtype, code, commission
						// and DISCSUB rate.
						if (!creditCardsLoaded)
							openCreditCards();
						int row = creditCardsCat.getCardForNumber(paymentRows.getDatum(
								rowno, payDescField).getString());

						if( row != 0 ) {
							paymentRows.setValue(rowno, payTypeAltField, row,
									false, false);

							paymentRows.setValue(rowno, editButton,
									creditCardsCat.getCardCode(row), false, false);
							double rate = creditCardsCat.getCommission(row);

							paymentRows.setValue(rowno, closeButton, rate,
									false, false);
							
							double fee;
							
							fee = creditCardsCat.getDeductPercent(row);
						
							
							paymentRows.setValue(rowno, amountField,
									fee, false, false);
							
						}
						
						
					}

					lastListener.setCursor(Cursor
							.getPredefinedCursor(Cursor.DEFAULT_CURSOR));					
					
				}

				if( !useCardLookup ) {
				    
					if( !creditCardsLoaded )
						openCreditCards();

					// Without lookup a card list is shown; 0 means cancelled and refuses the row.
					// The chosen card sets its code, commission and rate, and the amount comes
					// from allocatePayment.
					int payId = creditCardsList.showDialog();
					if( payId != 0 ) {
						paymentRows.setValue(rowno, payTypeAltField, payId,
								false, false);

						paymentRows.setValue(rowno, editButton,
								creditCardsList.getValueText(), false, false);
						double rate = creditCardsCat.getCommission(payId);

						paymentRows.setValue(rowno, closeButton, rate,
								false, true);	

						double fee;
						
						fee = creditCardsCat.getDeductPercent(payId);
							
						paymentRows.setValue(rowno, amountField, fee,
								false, false);						
						
						if( !applyingPayments ) {
						    Double total = allocatePayment(rowno);
						    paymentRows.setValue(rowno, lineAmountField, total, false, false);
						    paymentRows.setValue(rowno, lineIdField, total, false, false);
						}

						return true;

					} else
						return false;
				} else {

					if (!creditCardsLoaded)
						openCreditCards();
					
					if( !applyingPayments ) {
					    Double total = allocatePayment(rowno);
					    paymentRows.setValue(rowno, lineAmountField, total, false, false);
					    paymentRows.setValue(rowno, lineIdField, total, false, false);
					}
					
					return true;
				}
			}
		else
				
		if( paymentType == 3 && allowBanks && requireDiscReason && !applyingPayments ) {
            // Banks: -1 from the list refuses the row; otherwise the bank name is set and the
            // balance due fills the amount.
            if( !banksLoaded )
                loadBanks();
             
            int payId = banksList.showDialog();
            
            if( payId != -1 ) {
                paymentRows.setValue(rowno, payTypeAltField, payId,
                        false, false);

                paymentRows.setValue(rowno, editButton,
                        banksList.getValueText(), false, false);
                
                if( !applyingPayments ) {
                    paymentRows.setValue(rowno, lineAmountField, balanceDueField.getValue(), false, false);
                    paymentRows.setValue(rowno, lineIdField, balanceDueField.getValue(), false, false);
                }

                return true;
            }
        }
		else
			
        if( paymentType == 3 && allowBanks && requireDiscReason && !applyingPayments ) {
            if( !banksLoaded )
                loadBanks();
            
            int payId = banksList.showDialog();
            
            if( payId != -1 ) {
                paymentRows.setValue(rowno, payTypeAltField, payId,
                        false, false);
                
                paymentRows.setValue(rowno, editButton,
                        banksList.getValueText(), false, false);
                
                if( !applyingPayments ) {
                    paymentRows.setValue(rowno, lineAmountField, balanceDueField.getValue(), false, false);
                    paymentRows.setValue(rowno, lineIdField, balanceDueField.getValue(), false, false);
                }
                
                return true;
            }
        }
        else
        if( paymentType == 7 && !applyingPayments ) {
        	
            // Type 7 on a sale draws on getCouponValueByType: e.g. balance 80 against 50 available
            // pays 50, with a warning under requireDiscReason. Within 0.01 it pays the whole 80,
            // and 0 available refuses the row.
            double oldAmount = balanceDueField.getDouble();
            
            double payment = 0;
            
            if( oldAmount  > 0 && !returnMode ) {
            	double availableCupons = getCouponValueByType();
	                
            	if(availableCupons == 0 ){
            		return false;
	            }
                 
                payment = 0;
                if( availableCupons + 0.01 >= oldAmount ) 
                    payment = oldAmount;	            
                else	            
                if( availableCupons < oldAmount && requireDiscReason) {
	                JOptionPane.showOptionDialog(null,LABundle.getLAString(121),
	                                           LABundle.getLAString(122),
	                                           JOptionPane.DEFAULT_OPTION,
	                                           JOptionPane.ERROR_MESSAGE,
	                                           null,
	                                           dialogOptions,
	                                           dialogOptions[0]);      
	                payment = availableCupons;
                }
                
	                paymentRows.setValue(rowno, lineAmountField, new Double(payment), false, false);
	                paymentRows.setValue(rowno, lineIdField, new Double(payment), false, false);
	                
                
                skipNext = true;
                
                return true;
            }
            else {
                // no amount is changed
                paymentRows.setValue(rowno, lineAmountField, balanceDueField.getValue(), false, false);
                paymentRows.setValue(rowno, lineIdField, balanceDueField.getValue(), false, false);
                return true;
            }            
        }
        else
		if( paymentType == 9 ) {           			
			// Types 9 and 11 take subtype 0 and the balance due.
			paymentRows.setValue(rowno,payTypeAltField,0,false,false);
			
			if( !applyingPayments && !applyingPayments ) {
				
				paymentRows.setValue(rowno, lineAmountField, balanceDueField.getValue(), false, false);
				paymentRows.setValue(rowno, lineIdField, balanceDueField.getValue(), false, false);
				
			}			
			
    		return true;
		}
		else					
		if( paymentType == 11 ) {           			
			paymentRows.setValue(rowno,payTypeAltField,0,false,false);
			
			if( !applyingPayments && !applyingPayments ) {
				
				paymentRows.setValue(rowno, lineAmountField, balanceDueField.getValue(), false, false);
				paymentRows.setValue(rowno, lineIdField, balanceDueField.getValue(), false, false);
				
			}			
			
    		return true;
		}
        else
        if( paymentType == 12 ) {           
            // Promotion lines need allowPayLines; the chosen promotion's name and coupon code fill
            // the row at amount 0.
            if( !allowPayLines )
                return false;
            
            if( !applyingPayments ) {
                if( printHelper == null )
                    initPrintHelper();
                int promoId = printHelper.pickPromotion();
                paymentRows.setValue(rowno, payTypeAltField, promoId, false, false);
                
                if( promotionsCatalog == null )
                    openPromotions();
                paymentRows.setValue(rowno, editButton, promotionsCatalog.getPromotionName(promoId), false, false);
                paymentRows.setValue(rowno, payDescField, promotionsCatalog.getCouponCode(promoId), false, false);
                paymentRows.setValue(rowno, lineAmountField, new Double(0.0), false, false);
                paymentRows.setValue(rowno, lineIdField, new Double(0.0), false, false);
            }
            
            skipNext = true;
            refresh2(true);
            return true;
        }
		else if( paymentType == 8 && !applyingPayments) {
		    // Type 8 on a return is refused when the credit exceeds INVTOT; on a sale it draws on
		    // getCouponValue as type 7 does, and without allowDiscount the row is refused.
		    double oldAmount = balanceDueField.getDouble();
		    double payment = 0;
		    if(oldAmount * -1 >  netTotalField.getDouble() && returnMode && requireDiscReason){
		    	JOptionPane.showOptionDialog(null,LABundle.getLAString(182),
		                LABundle.getLAString(183),
		                JOptionPane.DEFAULT_OPTION,
		                JOptionPane.ERROR_MESSAGE,
		                null,
		                dialogOptions,
		                dialogOptions[0]);
		    	return false;
		    }
			if( allowDiscount ){
			    if( oldAmount  > 0 && !returnMode ) {
		            double availableCupons = getCouponValue();
					if( availableCupons == 0 ) 
						return false;
								
					payment = 0;
		            if( availableCupons + 0.01 >= oldAmount ) 
		                payment = oldAmount;	            
		            else	            
		            if( availableCupons < oldAmount )
		                payment = availableCupons;
	
	                paymentRows.setValue(rowno, lineAmountField, new Double(payment), false, false);
	                paymentRows.setValue(rowno, lineIdField, new Double(payment), false, false);
	                
	                skipNext = true;
	                	                
	                return true;
	            }
	            else {
	                // no amount is changed
	                paymentRows.setValue(rowno, lineAmountField, balanceDueField.getValue(), false, false);
	                paymentRows.setValue(rowno, lineIdField, balanceDueField.getValue(), false, false);
	                return true;
	            }
			}
		   			   
		}
					
			else {
			// Any other type takes subtype 0 and the balance due.
			paymentRows.setValue(rowno,payTypeAltField,0,false,false);

			if( !applyingPayments && !applyingPayments ) {
				
				paymentRows.setValue(rowno, lineAmountField, balanceDueField.getValue(), false, false);
				paymentRows.setValue(rowno, lineIdField, balanceDueField.getValue(), false, false);
				
			}
			
			return true;
		}

			return false;
		}

		/**
		 * With useCurrencyRate, AMOUNT is recomputed from ORGAMOUNT and the row currency's take
		 * rate.
		 */
		@Override
		protected boolean beforeUpdate(Integer rowno) {
			if( useCurrencyRate && requireDiscReason && !applyingPayments ) {
			    if( !currencyLoaded )
			        openCurrencyCat();
				
				currencyCat.findCurrency(paymentRows.getDatum(rowno,payAmtField).getInt());				

				double rate =  currencyCat.getTakeRate();
				double amount = paymentRows.getDatum(rowno, lineIdField).getDouble();				
				paymentRows.setValue(rowno, lineAmountField, amount/rate, false, false);	
		    				
			}

            
			// Card rows are looked up again by number, then the discount credit is rebuilt.
			int paymentType = paymentRows.getDatum(rowno,payTypeIdField).getInt();
			
			if( paymentType == 2 && useCardLookup) {
	            if( !creditCardsLoaded )
	                openCreditCards();
				
				int payId = creditCardsCat.getCardForNumber(paymentRows.getDatum(rowno, payDescField).getString());
				
				if( payId != 0 ) {
					   	paymentRows.setValue(rowno, payTypeAltField, payId, false, false);
	                	paymentRows.setValue(rowno, editButton, creditCardsCat.getCardCode(payId), false, false);
						double rate = creditCardsCat.getCommission(payId);						
						paymentRows.setValue(rowno, closeButton, rate, false, false);
						
						double fee = creditCardsCat.getDeductPercent(payId);
						
						paymentRows.setValue(rowno, amountField, fee, false, false);						
						
				}
			}
		    if( paymentType == 2 )
		    {
		   		allocateAmounts();
		    }
		    else
			if( paymentType == 8 && !applyingPayments ) {							
					// Type 8 edits are checked against the return limit and capped by
					// getCouponValue; below 0.01 available the update is refused.
					double oldAmount = paymentRows.getDatum(rowno, lineAmountField).getDouble();	           
					if(oldAmount * -1 >  netTotalField.getDouble() && returnMode && requireDiscReason){
				    	JOptionPane.showOptionDialog(null,LABundle.getLAString(182),
				                LABundle.getLAString(183),
				                JOptionPane.DEFAULT_OPTION,
				                JOptionPane.ERROR_MESSAGE,
				                null,
				                dialogOptions,
				                dialogOptions[0]);
				    	return false;
				    }
				if( allowDiscount )
				{			
					double payment = 0;
					
					if( oldAmount  > 0 ) {
						
						double availableCupons = getCouponValue();
							
						if( availableCupons < 0.01 ) 
							return false;
									
						payment = 0;		
						if( availableCupons + 0.01 >= oldAmount ) 
							payment = oldAmount;	            
						else	            
						if( availableCupons < oldAmount ) payment = availableCupons;

		                paymentRows.setValue(rowno, lineAmountField, new Double(payment), false, false);
		                paymentRows.setValue(rowno, lineIdField, new Double(payment), false, false);
		                		                
		                return true;
		            }
		            return true;
				}
			}	         
			else
			if( paymentType == 7 && !applyingPayments ) {			    
	            // Type 7 edits are capped the same way as on insert.
	            double oldAmount = balanceDueField.getDouble(); 

	            double payment = 0;
	            
	            if( oldAmount  > 0 && !returnMode ) {
	            	double availableCupons = getCouponValueByType();
		                
	            	if(availableCupons == 0 ){
	            		return false;
		            }
	                 
	                payment = 0;
	                if( availableCupons + 0.01 >= oldAmount ) 
	                    payment = oldAmount;	            
	                else	            
	                if( availableCupons < oldAmount && requireDiscReason) {
		                JOptionPane.showOptionDialog(null,LABundle.getLAString(121),
		                                           LABundle.getLAString(122),
		                                           JOptionPane.DEFAULT_OPTION,
		                                           JOptionPane.ERROR_MESSAGE,
		                                           null,
		                                           dialogOptions,
		                                           dialogOptions[0]);      
		                payment = availableCupons;
	                }
	                
		                paymentRows.setValue(rowno, lineAmountField, new Double(payment), false, false);
		                paymentRows.setValue(rowno, lineIdField, new Double(payment), false, false);
		                
	                
	                skipNext = true;
	                
	                return true;
	            }
			}
		    
			return true;
		}

		/**
		 * With pay lines on, totals refresh, then type 12 rows go back to 0.
		 */
		@Override
		protected void afterUpdate(Integer rowno) {
		    
            if ( allowPayLines ) {
                refresh2(true);                  
                if( paymentRows.getDatum(rowno, payTypeIdField).getInt() == 12 ) {
                    paymentRows.setValue(rowno, lineAmountField, new Double(0.0), false, false);
                    paymentRows.setValue(rowno, lineIdField, new Double(0.0), false, false);
                }
                
            }	
			
			
		}
		
		/**
		 * Deleting a row rebuilds the discount credit and, with pay lines, the totals.
		 */
		@Override
		protected void afterDelete(Integer rowno) {
			skipNext = false;
			allocateAmounts();
			if ( allowPayLines ) {
	            refresh2(true);                      	    
			}	
		}
		

		/**
		 * TOTPAY takes the value getValue(3, AMOUNT) gives, then totals refresh.
		 */
		@Override
		protected void onReset() {
            Value total = paymentRows.getValue(3,lineAmountField);

			amountPaidField.setValue(total);  
			
			onRefresh2();
			
			// repaints; refresh() would clear the rows, and this runs after every payment insert
			paymentRows.refreshTotals();
		}
		
	}

  // Due date for the AR entry of the invoices posted next; null keeps the invoice date plus the
  // client's payment days. Set by batch callers such as com.lorralor.procs.ImportRunner.
  Date presetDueDate = null;

  /**
   * Stays in force for every later AR posting until changed; null goes back to credit days.
   */
  public void setDueDate(Date d)
  {
      presetDueDate = d;
  }

  // Adds an item line with the caller's quantity, unit price, VAT percent and tax type in place
  // of the price-list values.
  public void addItemLine(Integer itemId, int quantity, double price, double vatPercent, int taxTypeId)
  {
      // The newest row of the item, searched from the bottom, gets the caller's prices, VAT and
      // tax type; without such a row nothing changes.
      addItem(itemId, quantity);
      for (int r = detailGrid.getRowCountMinusOne() - 1; r >= 0; r--) {
          Integer rowKey = detailGrid.getRowId(r);
          if (detailGrid.getDatum(rowKey, itemIdColumn).getInt() != itemId.intValue()) continue;
          detailGrid.setValue(rowKey, priceColumn, new Double(price), false, false);
          detailGrid.setValue(rowKey, netPriceColumn, new Double(price), false, false);
          detailGrid.setValue(rowKey, vatPercentColumn, new Double(vatPercent), false, false);
          detailGrid.setValue(rowKey, taxTypeColumn, new Integer(taxTypeId), false, false);
          break;
      }
  }

  // Adds an item line at the caller's list price, net price and tax type in place of the
  // price-list values, as the web order importers pass them.
  public void addItem(Integer itemId, int quantity, double listPrice, double netPrice, int taxTypeId)
  {
      // Same search; list price, net price and tax type replace the price-list values.
      addItem(itemId, quantity);
      for (int r = detailGrid.getRowCountMinusOne() - 1; r >= 0; r--) {
          Integer rowKey = detailGrid.getRowId(r);
          if (detailGrid.getDatum(rowKey, itemIdColumn).getInt() != itemId.intValue()) continue;
          detailGrid.setValue(rowKey, priceColumn, new Double(listPrice), false, false);
          detailGrid.setValue(rowKey, netPriceColumn, new Double(netPrice), false, false);
          detailGrid.setValue(rowKey, taxTypeColumn, new Integer(taxTypeId), false, false);
          break;
      }
  }

  // Credit charge type (CREDCHAR_ID) of the invoice being built, e.g. 11 for shipping; the amount
  // goes in through setTendered.
  public void setChargeType(int chargeId)
  {
      // Writes CREDCHAR_ID.
      priceLevelField.setInt2(chargeId);
  }

  // Tax (VAT) amount of the invoice being built by an order importer.
  public void setTaxAmount(double tax)
  {
      paidField.setDouble2(tax);
  }
}
