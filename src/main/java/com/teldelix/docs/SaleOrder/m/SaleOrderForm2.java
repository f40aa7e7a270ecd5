/*
 * Loads and edits sale orders (a header, an item grid and a payment grid), recomputes the header
 * totals from the grids, and turns new payments or cancellations into invoice transactions, stock
 * changes and client balance changes. The constructor builds the column sets, reads the print
 * settings and creates the stock and invoice helpers those paths use. Grid and header writes pass
 * through row-handler callbacks that read shared flags: allWritten, tryMatch, isCancelling and
 * overridePayment. Permissions are widened around each save and cleared after it. Taking a payment
 * needs two insertRow calls: the first opens entry, and the second validates the new rows and runs
 * processPayment.
 */
package com.teldelix.docs.SaleOrder.m;

import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Query;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.qualavan.view.latteJFrame;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractPrintSaleOrder;
import com.teldelix.tools.LineItem;
import com.teldelix.tools.LineItemList;
import com.teldelix.tools.PayObject;
import com.teldelix.tools.PayObjectList;
import com.teldelix.tools.RegistryTransferList;

import java.awt.Color;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/** Sale order form: header, item lines and payments of orders, quotes, returns and layaways. */
public class SaleOrderForm2 extends com.teldelix.docs.ClientFormBase {
  /**
   * With apparelLabels off, this flag makes the constructor relabel only the style, color and
   * second-size columns; the size column keeps its own label.
   */
  protected boolean altLabels;
  /**
   * When set, printSaleOrderDriver opens the drawer after an invoice print even when no change is
   * due; otherwise the invoice's change amount must exceed 0.01.
   */
  protected boolean alwaysOpenDrawer;
  /**
   * Checked before altLabels, so when both are set the apparel labels win and cover style, color,
   * size and second size.
   */
  protected boolean apparelLabels;
  protected com.qualavan.forms.FormColumn brandCol;
  protected com.qualavan.forms.FormColumn classCol;
  protected com.qualavan.forms.FormColumn clientNumField;
  protected com.qualavan.forms.FormColumn colorCol;
  protected String companyCountry;
  protected String companyWeb;
  protected boolean defaultCashPayment;
  protected com.qualavan.forms.FormColumn departmentCodeCol;
  protected com.qualavan.forms.FormColumn departmentCol;
  /**
   * False when the configured driver class cannot be found or built. It is set true when no driver
   * is configured at all, so it does not tell which print path will run.
   */
  protected boolean driverLoaded;
  protected com.qualavan.forms.FormColumn eanUpcCol;
  protected com.qualavan.forms.FormColumn extPriceWithVatCol;
  protected com.qualavan.forms.FormColumn extVatCol;
  /**
   * One Insets object handed to the blocks and to every column built with a style argument, so a
   * change to it alters the spacing of all of them at once.
   */
  protected java.awt.Insets formStyle = new java.awt.Insets(2, 2, 2, 2);
  protected FormBlock headerDetail;
  protected boolean insuranceEnabled;
  protected com.qualavan.forms.FormColumn itemCodeCol;
  protected com.qualavan.forms.FormColumn itemCostCol;
  protected com.qualavan.forms.FormColumn itemDiscAmtCol;
  protected com.qualavan.forms.FormColumn itemDiscAmtWithVatCol;
  protected com.qualavan.forms.FormColumn itemIdCol;
  protected com.qualavan.forms.FormColumn itemVatPercentCol;
  /**
   * Item-line grid on the line table, keyed by LINE_NO under the sale order key. Its lookup
   * columns come through links to the item catalog tables, ItemRowHandler.beforeInsert fills its
   * new rows, and its values feed calculateTotals.
   */
  protected MultiTableForm itemsTable;
  protected com.qualavan.forms.FormColumn lineCol;
  protected com.qualavan.forms.FormColumn lineNoCol;
  protected com.qualavan.forms.FormColumn lineOrgIdCol;
  protected com.qualavan.forms.FormColumn lineSaleOrderIdCol;
  protected com.qualavan.forms.FormColumn lineStoreIdCol;
  protected com.qualavan.forms.FormColumn listPriceCol;
  protected com.qualavan.forms.FormColumn listPriceWithVatCol;
  protected com.qualavan.forms.FormColumn netPriceCol;
  protected com.qualavan.forms.FormColumn netPriceWithVatCol;
  protected com.qualavan.forms.FormColumn notes;
  protected com.qualavan.forms.FormColumn numArticlesField;
  protected boolean openDrawerEnabled;
  /**
   * In processPayment, a payment row with the card method 2 goes through the card processor only
   * when this is set; otherwise the row is posted as entered, without authorization.
   */
  protected boolean printAfterSave;
  protected int printCopies;
  /**
   * A Permissions object with every right granted. Clones of it give stockManager full rights for
   * each batch of stock changes, and it is passed to the invoice helpers. startInvoiceThread
   * replaces the field with a fresh grant-all instance.
   */
  protected Permissions printerSettings;
  protected com.qualavan.forms.FormColumn quantityCol;
  protected com.qualavan.forms.FormColumn returnSaleOrderIdCol;
  /**
   * When set, calculateTotals rounds the net total (subtotal minus global discount) to cents
   * before storing it and adding it into the sale total.
   */
  protected boolean roundNet;
  /**
   * When set, the VAT left after the global discount is rounded to cents before it is stored and
   * added into the sale total.
   */
  protected boolean roundVat;
  protected com.qualavan.forms.FormColumn saleOrderIdField;
  protected com.qualavan.forms.FormColumn scanCol;
  /**
   * After construction this is the same data set as orderQuery. The open-sale search and the
   * transfer lookups each clear its conditions and select again, so every use leaves the header
   * fields on its own result and drops any earlier filter.
   */
  protected com.qualavan.db.UpdatableQuery searchQuery;
  protected com.qualavan.forms.FormColumn secSizeCol;
  protected com.qualavan.forms.FormColumn shipClientsIdField;
  protected boolean shippingEnabled;
  protected com.qualavan.forms.FormColumn shippingField;
  protected com.qualavan.forms.FormColumn shippingIdField;
  protected boolean showShipClient;
  protected com.qualavan.forms.FormColumn sizeCol;
  protected com.qualavan.forms.FormColumn storeIdField;
  protected com.qualavan.forms.FormColumn styleCol;
  protected com.qualavan.forms.FormColumn styleIdCol;
  protected com.qualavan.forms.FormColumn taxIdCol;
  protected com.qualavan.forms.FormColumn taxTypeIdCol;
  /**
   * Picks the row values for SORDTOT and VAT: when set, the total gets 19 and VAT gets 20; when
   * clear, the two swap.
   */
  protected boolean totalAboveVat;
  protected com.qualavan.forms.FormColumn vendorNameCol;

  /**
   * Header SALEORDERTYPES_ID of an invoiced sale. processPayment builds an invoice only for this
   * type, and onCancel refuses a header of any other type.
   */
  public static final int TYPE_INVOICE = 1;
  /**
   * No block list built for an order includes the payment grid. An order is paid by opening a
   * separate invoice for its BUY quantities through startInvoiceThread.
   */
  public static final int TYPE_ORDER = 3;

  /**
   * Header and footer texts for the printer driver. The constructor reads them from docsConfig,
   * and they go unchanged to printHeader and printFooter.
   */
  protected String reportHeader1 = "";
  protected String reportHeader2 = "";
  protected String reportHeader3 = "";
  protected String reportTitle = "";
  protected String reportCopyText = "";
  protected String bottomText1 = "";
  protected String bottomText2 = "";
  protected String bottomText3 = "";
  protected String bottomText4 = "";
  protected String bottomText5 = "";
  protected String bottomText6 = "";
  protected String bottomText7 = "";
  protected String bottomText8 = "";

  /**
   * Taken once, when the form is built, and used as the default for SORDDATE, SORDTIME and
   * PAYDATE. Rows added later on the same form therefore default to that moment, not to the time
   * they are added.
   */
  Date currentDate = new Date(System.currentTimeMillis());
  Date zeroDate = new Date(0L);
  /**
   * The form's header data set. The constructor filters it to the form's own SALEORDERTYPES_ID;
   * findSaleOrder, findLineByCode and the open-sale search replace that filter with their own.
   */
  com.qualavan.db.UpdatableQuery orderQuery = null;
  Permissions lastTransaction = null;
  /**
   * Starts as the type given to the constructor. HeaderRowHandler resets it from each loaded
   * header, and processPayment and cancelTransaction copy SALEORDERTYPES_ID into it on each line,
   * so the tests that read it follow the loaded order, not the form's type.
   */
  int saleType = 0;
  /**
   * The last PayObject built, either by the card branch of processPayment or by buildPayObjects.
   * processPayment applies it to the invoice when paymentAuthorized is set, so a buildPayObjects
   * call in between changes what is applied.
   */
  PayObject currentPayment = null;

  private MultiTableForm paymentsTable;
  private FormBlock clientsDetail;
  private FormBlock shipClientsDetail;
  private FormBlock employeesDetail;
  private FormBlock orderTypeDetail;
  /**
   * Set when processPayment gets an authorized card payment. It is passed to doInvoice and cleared
   * at the end of processPayment's invoice branch.
   */
  boolean paymentAuthorized = false;

  boolean isOrder = false;
  boolean isQuote = false;
  boolean isReturn = false;

  Color highlightColor = null;
  boolean canEdit = false;
  /**
   * Copied from the caller's rights before they are cleared; addExtraToolbar enables the cancel
   * action from it.
   */
  boolean canCancel = false;
  /**
   * Outcome of the last save. The header update retries set it, doInvoice's result replaces it in
   * processPayment, and commit() replaces it in syncSaleOrder. Printing after a payment runs only
   * when it ends true.
   */
  boolean isSaving = false;
  /**
   * Holds a message text when all three header update tries in processPayment fail.
   */
  String lastMessage = null;

  /**
   * Row values shared by groups of header columns. A is used by expire date, article count,
   * subtotal and reference; B by notes, insurance and credit charge; C by shipping and the
   * corporate order number.
   */
  int labelRowA = 15;
  int labelRowB = 16;
  int labelRowC = 17;

  int pendingCount = 0;
  int spareCount = 0;

  /**
   * Table and column names chosen by the caller; the short constructor passes the SALEORDER set.
   * writeRow, applyConditions and insertRowForKey compare the transfer's tableName with these
   * names to pick a branch.
   */
  String saleOrderTable = "";
  String saleOrderKey = "";
  String lineTable = "";
  String paymentDetailTable = "";
  String ppDetailTable = "";
  String saleOrderNumColumn = "";

  /**
   * True only when the constructor opened its own connection. beforeReload frees the connection
   * only in that case, so a connection handed in by the caller stays open.
   */
  boolean ownsConnection = false;

  AbstractAction payAction;
  /**
   * The pay toolbar action, a ProcessAction that calls insertRow. HeaderRowHandler enables it only
   * for header types 1 and 3.
   */
  AbstractAction printAction;
  RecordForm formListener = null;
  /**
   * Invoice helper on this form's connection, prepared and opened once in the constructor.
   * processPayment and cancelTransaction fill and post it; beforeReload closes it and sets it to
   * null.
   */
  com.teldelix.trans.Invoices.m.InvoiceTransaction invoiceTransaction = null;
  /**
   * Stock helper for returns and cancellations. Its rights are swapped for a grant-all clone
   * around each batch of stock changes and put back afterwards.
   */
  com.teldelix.cats.Stock.m.StockItemForm stockManager = null;
  String currencyName = null;
  String baseCurrency = null;
  /**
   * Take rate of currency 1, read only in dual-currency mode. calculateTotals multiplies net plus
   * VAT by it to get DUALTOTAL.
   */
  double exchangeRate;
  double exchangeRateAlt;
  boolean isProcessingAll = false;
  boolean isRefreshing = false;
  int lineIndex = 0;
  String message1 = null;
  String message2 = null;
  /**
   * Report loaded by name whenever printing does not go through a driver.
   */
  String reportName = null;
  String driverName = null;
  /**
   * Read from saleorder.useDriver. The constructor unboxes it, so that entry must hold a Boolean.
   */
  Boolean useDriver = null;
  /**
   * Set only when the driver class was found and built; printSaleOrderDriver sends every print
   * call to it.
   */
  AbstractPrintSaleOrder printDriver = null;

  /**
   * Change dialog for single-currency mode; printSaleOrderDriver creates one on demand when none
   * exists yet.
   */
  com.qualavan.change.ChangeCalculatorDialog changeCalc = null;
  /**
   * Split-bill dialog built in dual-currency mode from the two currency names and both rates.
   */
  com.qualavan.change.SplitBillDialog changeCalcNew = null;
  com.qualavan.change.SplitBillDialog changeCalcOld = null;

  // Columns
  com.qualavan.forms.FormColumn address1;
  com.qualavan.forms.FormColumn address2;
  com.qualavan.forms.FormColumn canceledFlag;
  com.qualavan.forms.FormColumn clientNum;
  com.qualavan.forms.FormColumn shipClientNum;
  com.qualavan.forms.FormColumn city;
  com.qualavan.forms.FormColumn cltLastName;
  com.qualavan.forms.FormColumn cltName;
  com.qualavan.forms.FormColumn clientNumField2;
  com.qualavan.forms.FormColumn otherInfo;
  com.qualavan.forms.FormColumn stateCode;
  com.qualavan.forms.FormColumn commission;
  com.qualavan.forms.FormColumn company;
  com.qualavan.forms.FormColumn currencyId;
  com.qualavan.forms.FormColumn dualTotal;
  com.qualavan.forms.FormColumn employeeId;
  com.qualavan.forms.FormColumn employeeKeyLookup;
  com.qualavan.forms.FormColumn employeeLastName;
  com.qualavan.forms.FormColumn employeeName;
  com.qualavan.forms.FormColumn employeeNum;
  com.qualavan.forms.FormColumn priceListId;
  com.qualavan.forms.FormColumn globalDiscount;
  com.qualavan.forms.FormColumn globalDiscPercent;
  com.qualavan.forms.FormColumn netExempt;
  com.qualavan.forms.FormColumn netTaxed;
  com.qualavan.forms.FormColumn netTotal;
  com.qualavan.forms.FormColumn orgId;
  com.qualavan.forms.FormColumn orgStoresId;
  com.qualavan.forms.FormColumn lackPay;
  com.qualavan.forms.FormColumn totalPay;
  com.qualavan.forms.FormColumn referenceField;
  com.qualavan.forms.FormColumn saleOrderNumber;
  com.qualavan.forms.FormColumn saleOrderNumScreen;
  com.qualavan.forms.FormColumn saleOrderTypeId;
  com.qualavan.forms.FormColumn expireDate;
  com.qualavan.forms.FormColumn saleDate;
  com.qualavan.forms.FormColumn layawayWhen;
  com.qualavan.forms.FormColumn layawayStockStart;
  com.qualavan.forms.FormColumn saleTime;
  com.qualavan.forms.FormColumn stationField;
  com.qualavan.forms.FormColumn orgAmount;
  com.qualavan.forms.FormColumn creditChrg;
  com.qualavan.forms.FormColumn subtotal;
  com.qualavan.forms.FormColumn subtotalWithVat;
  com.qualavan.forms.FormColumn paySubtypeId;
  com.qualavan.forms.FormColumn taxExemptField;
  com.qualavan.forms.FormColumn taxNumField;
  com.qualavan.forms.FormColumn saleTotal;
  com.qualavan.forms.FormColumn vatAmount;
  com.qualavan.forms.FormColumn postCode;
  com.qualavan.forms.FormColumn areaCode1;
  com.qualavan.forms.FormColumn phone1;
  com.qualavan.forms.FormColumn areaCode2;
  com.qualavan.forms.FormColumn phone2;
  com.qualavan.forms.FormColumn saleEmployeesId;
  com.qualavan.forms.FormColumn bought;
  com.qualavan.forms.FormColumn pendingQty;
  com.qualavan.forms.FormColumn extPrice;
  com.qualavan.forms.FormColumn pendCol;
  com.qualavan.forms.FormColumn lineSaleOrderId;
  com.qualavan.forms.FormColumn payAmount;
  com.qualavan.forms.FormColumn payDate;
  com.qualavan.forms.FormColumn payMethodId;
  com.qualavan.forms.FormColumn payLineNo;
  com.qualavan.forms.FormColumn payName;
  com.qualavan.forms.FormColumn payNumber;
  com.qualavan.forms.FormColumn payOrgId;
  com.qualavan.forms.FormColumn paymentSaleOrderId;
  com.qualavan.forms.FormColumn reserveColumn;
  com.qualavan.forms.FormColumn paymentStoresId;
  com.qualavan.forms.FormColumn authNumber;

  // Others
  boolean isAdding = false;
  /**
   * Set by addExtraToolbar. From then on, PaymentRowHandler rejects payment methods the payments
   * catalog does not mark for manual use, unless overridePayment is set.
   */
  boolean listenerAttached = false;
  boolean globalDiscTouched = false;
  RecordForm paymentListener = null;
  int footerCount = 0;
  /**
   * Balance captured by insertRow's second step before validation; printSaleOrderDriver prints it
   * in the footer without rounding.
   */
  double lastBalance = 0.0;
  int unusedIndex = 0;
  double footerAmount1 = 0.0;
  double footerAmount2 = 0.0;
  double footerAmount3 = 0.0;
  double footerAmount4 = 0.0;
  double footerAmount5Value = 0.0;
  /**
   * Raised only inside addPaymentRow. While it is set, PaymentRowHandler skips the manual-use and
   * zero-balance checks and writes overrideAmount into the new row's amounts.
   */
  boolean overridePayment = false;
  double overrideAmount = 0.0;
  /**
   * Write gate. It is true between the two insertRow steps and around internal saves, which is
   * when PaymentRowHandler and HeaderRowHandler accept changes. HeaderRowHandler clears it when a
   * different order is loaded.
   */
  boolean allWritten = false;
  /**
   * Header key for which payment entry was opened; loading any other key ends the entry.
   */
  int lastSaleOrderId = 0;
  /**
   * Grid index of the first payment added in the current entry. Rows before it were saved earlier
   * and cannot be updated or deleted. processPayment and buildPayObjects read rows from here up to
   * the blank insert row.
   */
  int paymentStartIndex = 0;
  /**
   * Set by insertRow when the balance after the new payments is below 0.01. processPayment then
   * follows the isReturnSale branches for stock, invoice lines and client balance.
   */
  boolean isReturnSale = false;
  /**
   * Copy of LAYAWSTOCKSTART, taken in insertRow's second step for processPayment to read.
   */
  boolean isLayawayStart = false;
  /**
   * Copy of LAYAWSALEWHEN, taken in insertRow's second step. processPayment branches on the values
   * 1 and 3; any other value follows neither branch.
   */
  int layawayType = 0;
  /**
   * Lazy-load flags: the currency, bank and credit-card catalogs are each built on first use by
   * their load method and reused after that.
   */
  boolean currencyLoaded = false;
  com.teldelix.cats.Currency.m.CurrencyCatalog currencyCatalog = null;
  com.qualavan.db.UpdatableQuery currencySelectorQuery = null;
  RecordForm currencyViewForm = null;
  boolean bankLoaded = false;
  com.teldelix.cats.Banks.m.BanksForm bankCatalog = null;
  com.qualavan.db.UpdatableQuery bankSelectorQuery = null;
  RecordForm bankViewForm = null;
  boolean cardsLoadedFlag = false;
  com.teldelix.cats.CreditCards.m.CreditCardCatalog creditCardCatalog = null;
  com.qualavan.component.LookupDialog creditCardViewDialog = null;
  /**
   * Record which filter was last put on orderQuery: conditionsCleared by findSaleOrder,
   * typeConditionSet by findLineByCode, isFiltered by the open-sale search. resetFilterFlags
   * clears all three before any of them sets its own.
   */
  boolean conditionsCleared = false;
  Condition canceledCond = null;
  boolean typeConditionSet = false;
  Condition typeCondition = null;
  int typeFilterId = 0;
  SaleOrderForm2.PendingQuantityListener pendingListener = null;
  /**
   * True while cancelTransaction appends the negated lines, which lets ItemRowHandler and
   * HeaderRowHandler accept the updates.
   */
  boolean isCancelling = false;
  Permissions savedRights = null;
  /**
   * Starts true. cancelTransaction sets it false when a stock change moves a different quantity
   * than it asked for, and nothing here sets it back.
   */
  boolean stockReturned = true;
  double cancelTotal = 0.0;
  double cancelPaid = 0.0;
  double cancelBalance = 0.0;
  /**
   * Index of the first line cancelTransaction appends. Its stock loop starts here, so only the
   * appended lines drive stock changes and invoice items.
   */
  int cancelStartRow = 0;
  /**
   * Quantity that the last changeStockWithMode call reported as moved.
   */
  int returnedQty = 0;
  Condition typeCond = null;
  Condition dateCond = null;
  Condition balanceCond = null;
  Condition notCanceledCond = null;
  Condition canceledNullCond = null;
  boolean isFiltered = false;
  int rowOffset = 0;
  /**
   * writeRow's header check keeps the detail row's key, the key last resolved, and that header's
   * ORGSTORES_ID (-1 when no header was found).
   */
  int currentKeyId = 0;
  int headerKeyId = 0;
  int lastCheckedKeyId = 0;
  Condition keyCondition;
  int currentHeaderId = -1;
  Condition unusedCondition;
  Condition headerCondition;
  Condition headerOrgCondition;
  Condition storesCondition;
  Condition lineKeyCondition;
  Condition lineNoCondition;
  /**
   * Value that the line and payment key conditions of applyConditions compare against;
   * insertRowForKey sets it to the local header id before each reload.
   */
  Value saleOrderIdValueField = new Value(new Integer(0));
  /**
   * insertRowForKey's lookup cache: the received store and key of the last header lookup, and the
   * local id it gave. Both keys start at 0, so a first row with store 0 and key 0 reuses
   * headerSaleOrderId 0 and is reported as having no header.
   */
  int lastHeaderKey = 0;
  int lastLineKey = 0;
  int headerSaleOrderId = 0;
  /**
   * Sale date of the header found for the last received line.
   */
  Value lastSaleDate = new Value();
  /**
   * True only during matchRecord. While it is set, the payment and item row handlers accept
   * inserts and HeaderRowHandler accepts updates, so received rows pass without the entry checks.
   */
  boolean tryMatch = false;
  /**
   * Local client id stored when a received client number has no match.
   */
  Long zeroLong = new Long(0L);

  /**
   * Uses the standard table set: SALEORDER for headers, SORDET for lines and SORPAY for payments,
   * all keyed by SALEORDER_ID.
   */
  public SaleOrderForm2(com.qualavan.db.DatabaseConnection connection, int connectionType, HelpBroker helpBroker,
                        LicensedAction productInfo, int defaultOrgId, Color highlightColor, String formName,
                        int saleType, Permissions privs) throws Exception {
    this(connection, connectionType, helpBroker, productInfo, defaultOrgId, highlightColor, formName, saleType, privs,
         "SALEORDER", "SALEORDER_ID", "SORDET", "SORPAY", "SORPPDET", "SALEORDERNUM");
  }

  public SaleOrderForm2(com.qualavan.db.DatabaseConnection connection, int connectionType, HelpBroker helpBroker,
                        LicensedAction productInfo, int defaultOrgId, Color highlightColor, String formName,
                        int saleType, Permissions privs,
                        String ordersHdr, String key, String ordersDet, String ppTab, String ppDetail,
                        String saleOrderNumCol) throws Exception {
    // super receives the caller's connection. When that connection auto-commits, a separate
    // non-auto-commit connection replaces it in database and in the local variable, and everything
    // built below uses the replacement.
    super(connection, formName, highlightColor, connectionType, helpBroker, productInfo, defaultOrgId);

    saleOrderTable = ordersHdr;
    saleOrderKey = key;
    lineTable = ordersDet;
    paymentDetailTable = ppTab;
    ppDetailTable = ppDetail;
    saleOrderNumColumn = saleOrderNumCol;

    // If the separate connection cannot be opened, the error is ignored: the caller's connection
    // stays in use and ownsConnection stays false.
    if (connection.isAutoCommit()) {
      try {
        connection = connection.openSeparateConnection("SaleOrder 1");
        connection.setAutoCommit(false);
        database = connection;
        ownsConnection = true;
      } catch (Exception ex) {
      }
    }
    // canEdit and canCancel are read before setReadOnly, since that call changes the same Permissions
    // object. The form then starts read-only; every later write widens the rights for that write
    // only and restores read-only afterwards.
    canEdit = privs.getCanEdit();
    canCancel = privs.getCanDelete();
    privs.clear();
    setPermissions(privs);
    this.highlightColor = highlightColor;

    String headerLabel4 = null;
    String headerHint4 = null;

    /* set labels and hints for orders, quotes and returns */
    this.saleType = saleType;
    // headerLabel1 and headerHint1 label EXPIREDATE. headerLabel4 and headerHint4 become the
    // BOUGHT column's label and hint, and they stay null unless the type is 3, 4 or 2.
    String headerLabel1;
    String headerHint1;
    if (saleType == TYPE_ORDER) {
      isOrder = true;
      headerLabel1 = LABundle.getLAString(154);
      headerHint1 = LABundle.getLAString(155);
      headerLabel4 = LABundle.getLAString(157);
      headerHint4 = LABundle.getLAString(158);
    } else {
      headerLabel1 = LABundle.getLAString(6);
      headerHint1 = LABundle.getLAString(7);
    }
    if (saleType == 4) {
      isQuote = true;
      headerLabel4 = LABundle.getLAString(197);
      headerHint4 = LABundle.getLAString(198);
    }
    if (saleType == 2) {
      isReturn = true;
      headerLabel4 = LABundle.getLAString(199);
      headerHint4 = LABundle.getLAString(200);
    }

    // The two values feed the SORDTOT and VAT columns below, so totalAboveVat swaps the order in
    // which they appear.
    int totalRow;
    int vatRow;
    if (totalAboveVat) {
      totalRow = 19;
      vatRow = 20;
    } else {
      totalRow = 20;
      vatRow = 19;
    }

    // Header columns. isOrder, isQuote, isReturn and the option flags are passed as arguments
    // here, so they must be set above first. Each ColumnRelation ties an id column to a code
    // column in another table, for example STORES_ID to STORECODE in STORES.
    com.qualavan.forms.FormColumn[] columns1 = {
      new com.qualavan.forms.FormColumn(ordersHdr, key, true, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          6, 2, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "DLM", false, 0, 0, true, zeroDate,
          null, null, false, false, true, false,
          FieldType.DATE_TIME_FIELD, "", "", "helpID",
          0, 0, 0, 0, 0.0, 0.0, 10, 1, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "ORG_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "",
          6, 2, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "CANCELED", false, 0, 0, true, new Boolean(false),
          null, null, false, false, true, false,
          FieldType.INTEGER_BOX, LABundle.getLAString(177), LABundle.getLAString(178), "helpID",
          2, 0, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, true, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "EXPIREDATE", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DATE_FIELD, headerLabel1, headerHint1, "helpID",
          4, labelRowA, 2, 1, 0.3, 0.0, 10, 2, formStyle, true, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "TOTPAY", false, 0, 0, true, null,
          null, null, false, true, false, true,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(20), LABundle.getLAString(21), "helpID",
          0, 18, 2, 1, 0.5, 0.0, 10, 2, formStyle, !isOrder, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "LACKPAY", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(22), LABundle.getLAString(23), "helpID",
          2, 18, 2, 1, 0.5, 0.0, 10, 2, formStyle, !isOrder, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, saleOrderNumCol, false, 1, 0, true, new Long(0L),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, LABundle.getLAString(2), LABundle.getLAString(3), "helpID",
          6, 0, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, true, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "STORES_ID", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.INTEGER_COMBO, LABundle.getLAString(8), LABundle.getLAString(9), "helpID",
          2, 1, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, false, 0, new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
      new com.qualavan.forms.FormColumn(ordersHdr, "ORGSTORES_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          2, 1, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "STATION", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, LABundle.getLAString(10), LABundle.getLAString(11), "helpID",
          0, 2, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "SORDDATE", false, 0, 0, true, currentDate,
          null, null, false, false, true, false,
          FieldType.DATE_FIELD, LABundle.getLAString(14), LABundle.getLAString(15), "helpID",
          6, 1, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, true, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "SORDTIME", false, 0, 0, true, currentDate,
          null, null, false, false, true, false,
          FieldType.DATE_TIME_FIELD, LABundle.getLAString(14), LABundle.getLAString(15), "helpID",
          2, 2, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "CLIENTS_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, null, null, "helpID",
          0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "SHIPCLIENTS_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, null, null, "helpID",
          0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "CLTNUM", false, 0, 0, true, new Long(0L),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, null, null, "helpID",
          0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "SHIPCLTNUM", false, 0, 0, true, new Long(0L),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, null, null, "helpID",
          0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "EMPLOYEES_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, LABundle.getLAString(16), LABundle.getLAString(17), "helpID",
          0, 0, 0, 0, 0.0, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "SALEEMPLOYEES_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_LOOKUP, LABundle.getLAString(175), LABundle.getLAString(176), "helpID",
          2, 1, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")),
      new com.qualavan.forms.FormColumn(ordersHdr, "SALEORDERTYPES_ID", false, 0, 0, true, new Integer(1),
          null, null, false, false, true, false,
          FieldType.INTEGER_COMBO, LABundle.getLAString(133), LABundle.getLAString(64), "helpID",
          0, 0, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, true, 0,
          new ColumnRelation("SALEORDERTYPES", "SALEORDERTYPE", "SALEORDERTYPES_ID")),
      new com.qualavan.forms.FormColumn(ordersHdr, "PRICELISTS_ID", false, 0, 0, true, new Integer(1),
          null, null, false, false, true, false,
          FieldType.INTEGER_COMBO, LABundle.getLAString(134), LABundle.getLAString(135), "helpID",
          0, 1, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, true, 0, new ColumnRelation("PRICELISTS", "PLISTNAME", "PRICELISTS_ID")),
      new com.qualavan.forms.FormColumn(ordersHdr, "NUMBARTS", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, LABundle.getLAString(18), LABundle.getLAString(19), "helpID",
          2, labelRowA, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "SUBTOT", false, 0, 0, true, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(24), LABundle.getLAString(25), "helpID",
          6, labelRowA, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "SUBTOTWVAT", false, 0, 0, true, new Double(0.0),
          null, null, false, true, false, true,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(24), LABundle.getLAString(25), "helpID",
          6, labelRowA, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "REFERENCE", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(32), LABundle.getLAString(33), "helpID",
          0, labelRowA, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, true, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "NOTES", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.MEMO_TEXT, LABundle.getLAString(136), LABundle.getLAString(137), "helpID",
          0, labelRowB, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, true, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "INSUREAMT", false, 0, 0, true, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(191), LABundle.getLAString(192), "helpID",
          2, labelRowB, 2, 1, 0.5, 0.0, 10, 2, formStyle, insuranceEnabled && !isOrder, true, 3, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "CREDCHAR_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_COMBO, LABundle.getLAString(144), LABundle.getLAString(145), "helpID",
          4, labelRowB, 2, 1, 0.3, 0.0, 10, 2, formStyle, !isOrder, false, 3, new ColumnRelation("CREDCHAR", "CREDCHAR", "CREDCHAR_ID")),
      new com.qualavan.forms.FormColumn(ordersHdr, "CREDCHRG", false, 0, 0, true, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(146), LABundle.getLAString(147), "helpID",
          6, labelRowB, 2, 1, 0.5, 0.0, 10, 2, formStyle, !isOrder, false, 4, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "SHIPPING_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_COMBO, LABundle.getLAString(193), LABundle.getLAString(194), "helpID",
          4, labelRowC, 2, 1, 0.3, 0.0, 10, 2, formStyle, shippingEnabled && !isOrder, true, 4,
          new ColumnRelation("SHIPPING", "SHIPPING", "SHIPPING_ID")),
      new com.qualavan.forms.FormColumn(ordersHdr, "SHIPPING", false, 0, 0, true, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(195), LABundle.getLAString(196), "helpID",
          6, labelRowC, 2, 1, 0.5, 0.0, 10, 2, formStyle, shippingEnabled && !isOrder, true, 5, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "GLOBDISCPERC", false, 0, 0, true, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_ALT, LABundle.getLAString(148), LABundle.getLAString(149), "helpID",
          4, 18, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, false, 5, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "AUTHGLOBPERC", false, 0, 0, true, new Double(0.0),
          null, null, false, true, false, true,
          FieldType.DOUBLE_ALT, "", "", "helpID",
          4, 18, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 5, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "DISCREASONS_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          6, 18, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "GLOBDISC", false, 0, 0, true, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(26), LABundle.getLAString(27), "helpID",
          6, 18, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, false, 6, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "GLOBDISCWVAT", false, 0, 0, true, new Double(0.0),
          null, null, false, true, false, true,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(26), LABundle.getLAString(27), "helpID",
          6, 18, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 6, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "SORDTOT", false, 0, 0, true, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(28), LABundle.getLAString(150), "helpID",
          6, totalRow, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "ROUNDAMT", false, 0, 0, false, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, "", "", "helpID",
          0, 0, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "NETTOT", false, 0, 0, true, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(28), LABundle.getLAString(29), "helpID",
          6, 19, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "NETEXEMPT", false, 0, 0, true, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, "", "", "helpID",
          6, 19, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "NETTAXED", false, 0, 0, true, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, "", "", "helpID",
          6, 19, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "VAT", false, 0, 0, true, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(129), LABundle.getLAString(130), "helpID",
          6, vatRow, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "DUALTOTAL", false, 0, 0, true, new Double(0.0),
          null, null, false, true, false, true,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(34), LABundle.getLAString(35), "helpID",
          6, 21, 2, 1, 0.5, 0.0, 10, 2, formStyle, dualCurrency, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "LAYAWSTOCKSTART", false, 0, 0, false, null,
          null, null, false, false, true, false,
          FieldType.INTEGER_BOX, "", "", "helpID",
          0, 11, 4, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "LAYAWSALEWHEN", false, 0, 0, false, null,
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          0, 11, 4, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersHdr, "CORPSALEORDER", false, 0, 0, true, new Long(0L),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, LABundle.getLAString(201), LABundle.getLAString(202), "helpID",
          0, labelRowC, 2, 1, 0.3, 0.0, 10, 2, formStyle, true, false, 0, null)
    };

    // Columns of the employee block, which is found by EMPLOYEES_ID.
    com.qualavan.forms.FormColumn[] columns2 = {
      new com.qualavan.forms.FormColumn("EMPLOYEES", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, LABundle.getLAString(16), LABundle.getLAString(17), "helpID",
          0, 0, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(59), LABundle.getLAString(60), "helpID",
          0, 0, 2, 1, 0.5, 0.0, 10, 2, formStyle, true, false, 0, null),
      new com.qualavan.forms.FormColumn("EMPLOYEES", "NAME", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(40), LABundle.getLAString(61), "helpID",
          4, 1, 4, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn("EMPLOYEES", "LASTNAME", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(42), LABundle.getLAString(62), "helpID",
          4, 2, 4, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null)
    };

    // Columns of the item grid. The columns from ITEMS, STYLES, BRANDS, PACKAGES, DEPARTMENTS,
    // LINES, CLASSES, COLORS, SIZES and SECSIZES are reached through the links created below.
    com.qualavan.forms.FormColumn[] columns3 = {
      new com.qualavan.forms.FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          0, 5, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null,
          null, null, false, true, false, false,
          FieldType.SHORT_TEXT, "", "", "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, key, true, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "ORG_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "STORES_ID", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "",
          0, 2, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "DLM", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DATE_TIME_FIELD, "", "", "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "LINE_NO", true, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, LABundle.getLAString(65), LABundle.getLAString(66), "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "SCAN", true, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(67), LABundle.getLAString(68), "helpID",
          new Integer(3), true, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "ITEMS_ID", true, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, LABundle.getLAString(69), LABundle.getLAString(70), "helpID",
          new Integer(0), false, false, 0, null),
      new com.qualavan.forms.FormColumn("STYLES", "STYLE", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(71), "", "helpID",
          new Integer(3), true, false, 0, null),
      new com.qualavan.forms.FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(72), LABundle.getLAString(73), "helpID",
          new Integer(2), purchaseDesc, false, 0, null),
      new com.qualavan.forms.FormColumn("STYLES", "TAXTYPES_ID", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.INTEGER_RANGE, null, null, "helpID",
          0, 0, 0, 0, 0.0, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn("BRANDS", "BRAND", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(132), LABundle.getLAString(73), "helpID",
          new Integer(3), brandScreen, false, 0, null),
      new com.qualavan.forms.FormColumn("PACKAGES", "PACKAGE", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(113), "", "helpID",
          new Integer(1), packageScreen, false, 0, null),
      new com.qualavan.forms.FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null,
          null, null, false, true, true, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(166), LABundle.getLAString(167), "helpID",
          new Integer(2), itemCodeScreen, false, 0, null),
      new com.qualavan.forms.FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null,
          null, null, false, true, true, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(168), LABundle.getLAString(169), "helpID",
          new Integer(2), itemDescScreen, false, 0, null),
      new com.qualavan.forms.FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null,
          null, null, false, true, true, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(170), LABundle.getLAString(171), "helpID",
          new Integer(2), manufNumScreen, false, 0, null),
      new com.qualavan.forms.FormColumn("DEPARTMENTS", "DEPARTMENT", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(172), "", "helpID",
          new Integer(3), false, false, 0, null),
      new com.qualavan.forms.FormColumn("DEPARTMENTS", "CODE", false, 0, 0, false, null,
          null, null, false, false, true, false,
          FieldType.SHORT_TEXT, "", "", "helpID",
          4, 8, 4, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn("LINES", "LINE", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(132), "", "helpID",
          new Integer(3), false, false, 0, null),
      new com.qualavan.forms.FormColumn("CLASSES", "CLASS", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(132), "", "helpID",
          new Integer(3), false, false, 0, null),
      new com.qualavan.forms.FormColumn("COLORS", "COLOR", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(74), LABundle.getLAString(75), "helpID",
          new Integer(2), colorScreen, false, 0, null),
      new com.qualavan.forms.FormColumn("SIZES", "SSIZE", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(76), LABundle.getLAString(77), "helpID",
          new Integer(2), sizeScreen, false, 0, null),
      new com.qualavan.forms.FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null,
          null, null, false, true, false, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(78), LABundle.getLAString(79), "helpID",
          new Integer(2), secSizeScreen, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "QUANTITY", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, LABundle.getLAString(80), LABundle.getLAString(156), "helpID",
          new Integer(1), true, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "BOUGHT", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, headerLabel4, headerHint4, "helpID",
          new Integer(1), true, true, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "PEND", false, 0, 0, true, new Integer(0),
          null, null, false, true, false, true,
          FieldType.INTEGER_RANGE, LABundle.getLAString(159), LABundle.getLAString(160), "helpID",
          new Integer(1), isOrder || isQuote || isReturn, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "BUY", false, 0, 0, true, new Integer(0),
          null, null, false, true, false, true,
          FieldType.INTEGER_RANGE, LABundle.getLAString(161), LABundle.getLAString(162), "helpID",
          new Integer(1), isOrder, isOrder, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "LISTPRICE", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(82), LABundle.getLAString(83), "helpID",
          new Integer(2), !isOrder, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "LISTPRICEWVAT", false, 0, 0, false, null,
          null, null, false, true, false, true,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(82), LABundle.getLAString(83), "helpID",
          new Integer(2), false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "ITMCOST", false, 0, 0, true, new Double(0.0),
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(73), LABundle.getLAString(73), "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "ITEMDISC", false, 0, 0, true, new Double(0.0),
          new Double(100.0), null, false, false, true, false,
          FieldType.DOUBLE_ALT, LABundle.getLAString(84), LABundle.getLAString(85), "helpID",
          new Integer(1), !isOrder, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "DISCREASONS_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "PROMOTIONS_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "PACKAGES_ID", false, 0, 0, true, new Integer(0),
          null, null, false, true, false, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          new Integer(3), false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "QTYOFPACKAGE", false, 0, 0, false, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          new Integer(1), false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "ITEMDISCAMT", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(86), LABundle.getLAString(87), "helpID",
          new Integer(2), !isOrder, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "ITEMDISCAMTWVAT", false, 0, 0, true, null,
          null, null, false, true, false, true,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(86), LABundle.getLAString(87), "helpID",
          new Integer(2), false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "TAXES_ID", false, 0, 0, false, new Integer(0),
          null, null, false, true, false, false,
          FieldType.INTEGER_RANGE, null, null, "helpID",
          0, 0, 0, 0, 0.0, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "ITEMVATP", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DOUBLE_ALT, "", "", "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "EXTVAT", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, "", "", "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "NETPRICE", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(88), LABundle.getLAString(89), "helpID",
          new Integer(2), true, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "NETPRICEWVAT", false, 0, 0, false, null,
          null, null, false, true, false, true,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(88), LABundle.getLAString(89), "helpID",
          new Integer(2), false, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "EXTPRICE", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(90), LABundle.getLAString(91), "helpID",
          new Integer(2), true, false, 0, null),
      new com.qualavan.forms.FormColumn(ordersDet, "EXTPRICEWVAT", false, 0, 0, false, null,
          null, null, false, true, false, true,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(90), LABundle.getLAString(91), "helpID",
          new Integer(2), false, false, 0, null)
    };

    // Columns of the payment grid. PAYMENTS_ID is shown through the PAYMENTS table, and the
    // CURRENCY_ID and ORGAMOUNT columns take dualCurrency as an argument.
    com.qualavan.forms.FormColumn[] columns4 = {
      new com.qualavan.forms.FormColumn(ppTab, key, true, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ppTab, "ORG_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ppTab, "DLM", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DATE_TIME_FIELD, "", "", "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ppTab, "STORES_ID", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, "", "", "",
          0, 2, 2, 1, 0.5, 0.0, 10, 2, formStyle, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ppTab, "LINE_NO", true, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_RANGE, LABundle.getLAString(65), LABundle.getLAString(66), "helpID",
          null, false, false, 0, null),
      new com.qualavan.forms.FormColumn(ppTab, "PAYMENTS_ID", true, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_COMBO, LABundle.getLAString(92), LABundle.getLAString(93), "helpID",
          new Integer(1), true, true, 0, new ColumnRelation("PAYMENTS", "PAYTYPE", "PAYMENTS_ID")),
      new com.qualavan.forms.FormColumn(ppTab, "CURRENCY_ID", false, 0, 0, true, new Integer(1),
          null, null, false, false, true, false,
          FieldType.INTEGER_COMBO, LABundle.getLAString(94), LABundle.getLAString(95), "helpID",
          new Integer(1), dualCurrency, true, 0, new ColumnRelation("CURRENCY", "CURRENCY", "CURRENCY_ID")),
      new com.qualavan.forms.FormColumn(ppTab, "ORGAMOUNT", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(96), LABundle.getLAString(97), "helpID",
          new Integer(1), dualCurrency, dualCurrency, 0, null),
      new com.qualavan.forms.FormColumn(ppTab, "PAYDATE", false, 0, 0, true, currentDate,
          null, null, false, false, true, false,
          FieldType.DATE_TIME_FIELD, LABundle.getLAString(98), LABundle.getLAString(99), "helpID",
          new Integer(1), true, false, 0, null),
      new com.qualavan.forms.FormColumn(ppTab, "PAYNAME", false, 0, 0, false, new String(""),
          null, null, false, true, false, true,
          FieldType.SHORT_TEXT, LABundle.getLAString(100), LABundle.getLAString(101), "helpID",
          new Integer(2), true, false, 0, null),
      new com.qualavan.forms.FormColumn(ppTab, "PAYNUMB", false, 0, 0, false, new String(""),
          null, null, false, false, true, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(67), LABundle.getLAString(102), "helpID",
          new Integer(3), true, true, 0, null),
      new com.qualavan.forms.FormColumn(ppTab, "AUTH", false, 0, 0, false, new String(""),
          null, null, false, false, true, false,
          FieldType.SHORT_TEXT, LABundle.getLAString(142), "", "helpID",
          new Integer(1), true, true, 0, null),
      new com.qualavan.forms.FormColumn(ppTab, "AMOUNT", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(103), LABundle.getLAString(104), "helpID",
          new Integer(1), true, !dualCurrency, 1, null),
      new com.qualavan.forms.FormColumn(ppTab, "PAYSUBTYPE_ID", false, 0, 0, true, new Integer(0),
          null, null, false, false, true, false,
          FieldType.INTEGER_COMBO, LABundle.getLAString(105), LABundle.getLAString(105), "helpID",
          new Integer(1), false, false, 0, null),
      new com.qualavan.forms.FormColumn(ppTab, "COMISION", false, 0, 0, true, null,
          null, null, false, false, true, false,
          FieldType.DOUBLE_FORMAT, LABundle.getLAString(106), LABundle.getLAString(106), "helpID",
          new Integer(1), false, false, 0, null)
    };

    headerDetail = new FormBlock(connection, ordersHdr, false, null,
                                  null, key, null, null, 0, 0, 8, 24, 0.0, 0.0, 10, 2, formStyle, columns1, null);
    // The employees block joins on EMPLOYEES_ID and the client block on CLTNUM; the ship-to block
    // ties CLIENTS_ID to the header's SHIPCLIENTS_ID.
    employeesDetail = new FormBlock(connection, "EMPLOYEES", true, LABundle.getLAString(107),
                                     null, "EMPLOYEES_ID", "EMPLOYEES_ID", "EMPLOYEES_ID",
                                     4, 0, 2, 2, 0.5, 0.0, 10, 2, formStyle, columns2, null);
    clientsDetail = new FormBlock(connection, "CLIENTS", true, LABundle.getLAString(109),
                                   new com.teldelix.cats.Clients.forms.ClientsCatalogPanel(connection, connectionType,
                                       helpBroker, productInfo, defaultOrgId), "CLTNUM",
                                   "CLTNUM", "CLTNUM", 0, 3, 8, 5, 0.5, 0.0, 10, 2, formStyle, clientFields, null);
    shipClientsDetail = new FormBlock(connection, "CLIENTS", true, LABundle.getLAString(153),
                                       new com.teldelix.cats.Clients.forms.ClientsCatalogPanel(connection, connectionType,
                                           helpBroker, productInfo, defaultOrgId), "CLIENTS_ID",
                                       "CLIENTS_ID", "SHIPCLIENTS_ID", 0, 8, 8, 2, 0.5, 0.0, 10, 2, formStyle,
                                       accountFields, null);
    // This items grid suits the layout with a ship-to block. When that block is left out, the
    // first branch below builds a new grid with other layout values.
    itemsTable = new MultiTableForm(connection, ordersDet, false, null,
                                "LINE_NO", key, key, 0,
                                10, 8, 5, 0.7, 0.7, 10, 1, formStyle, columns3, null);
    paymentsTable = new MultiTableForm(connection, ppTab, false, null,
                                   "LINE_NO", key, key, 0,
                                   19, 6, 3, 0.1, 0.1, 10, 1, formStyle, columns4, null);

    // Block list by layout. Payments are left out for orders, and the ship-to block appears when
    // showShipClient is set or the type is an order.
    FormBlock[] details1;
    if (!showShipClient && saleType != TYPE_ORDER) {
      itemsTable = new MultiTableForm(connection, ordersDet, false, null,
                                  "LINE_NO", key, key, 0,
                                  8, 8, 7, 0.7, 0.7, 10, 1, formStyle, columns3, null);
      if (saleType != TYPE_ORDER) {
        details1 = new FormBlock[] {headerDetail, employeesDetail, clientsDetail, itemsTable, paymentsTable};
      } else {
        details1 = new FormBlock[] {headerDetail, employeesDetail, clientsDetail, itemsTable};
      }
    } else if (saleType != TYPE_ORDER) {
      details1 = new FormBlock[] {headerDetail, employeesDetail, clientsDetail, shipClientsDetail, itemsTable,
                                   paymentsTable};
    } else {
      details1 = new FormBlock[] {headerDetail, employeesDetail, clientsDetail, shipClientsDetail, itemsTable};
    }

    // Link chain for the item grid: the line links to ITEMS, ITEMS to colors, sizes, second sizes
    // and styles, styles to brands and departments, and departments to lines and classes. Packages
    // link from the line itself.
    itemsTable.createLink(ordersDet, "ITEMS_ID", "ITEMS", "ITEMS_ID");
    itemsTable.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
    itemsTable.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
    itemsTable.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
    itemsTable.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
    itemsTable.createLink(ordersDet, "PACKAGES_ID", "PACKAGES", "PACKAGES_ID");
    itemsTable.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");
    itemsTable.createLink("STYLES", "DEPARTMENTS_ID", "DEPARTMENTS", "DEPARTMENTS_ID");
    itemsTable.createLink("DEPARTMENTS", "LINES_ID", "LINES", "LINES_ID");
    itemsTable.createLink("DEPARTMENTS", "CLASSES_ID", "CLASSES", "CLASSES_ID");
    paymentsTable.createLink(ppTab, "PAYMENTS_ID", "PAYMENTS", "PAYMENTS_ID");

    setNodes(details1);
    if (apparelLabels) {
      itemsTable.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(110));
      itemsTable.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(111));
      itemsTable.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(112));
      itemsTable.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(113));
    } else if (altLabels) {
      itemsTable.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(110));
      itemsTable.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(173));
      itemsTable.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(174));
    }

    /* get docsConfig values */
    message1 = (String) docsConfig.getEntry("saleorder.message1");
    message2 = (String) docsConfig.getEntry("saleorder.message2");
    reportName = docsConfig.getEntry("saleorder.report").toString();
    driverName = docsConfig.getEntry("saleorder.driver").toString();
    useDriver = (Boolean) docsConfig.getEntry("saleorder.useDriver");
    printCopies = docsConfig.getInt("saleorder.copies");
    this.reportHeader1 = docsConfig.getString("saleorder.header1");
    reportHeader2 = docsConfig.getString("saleorder.header2");
    reportHeader3 = docsConfig.getString("saleorder.header3");
    reportTitle = docsConfig.getString("saleorder.title");
    reportCopyText = docsConfig.getString("saleorder.copytext");
    bottomText1 = docsConfig.getString("saleorder.bottomtext1");
    bottomText2 = docsConfig.getString("saleorder.bottomtext2");
    bottomText3 = docsConfig.getString("saleorder.bottomtext3");
    bottomText4 = docsConfig.getString("saleorder.bottomtext4");
    bottomText5 = docsConfig.getString("saleorder.bottomtext5");
    bottomText6 = docsConfig.getString("saleorder.bottomtext6");
    bottomText7 = docsConfig.getString("saleorder.bottomtext7");
    bottomText8 = docsConfig.getString("saleorder.bottomtext8");

    // With a driver configured, ClassFinder looks the class up by name and newInstance builds it,
    // which needs a public no-argument constructor. Any failure is logged and leaves driverLoaded
    // false.
    if (useDriver) {
      ClassFinder finder = new ClassFinder();
      try {
        Class driverClass = finder.findClass(driverName);
        if (driverClass == null) {
          driverLoaded = false;
        } else {
          driverLoaded = true;
          try {
            printDriver = (AbstractPrintSaleOrder) driverClass.newInstance();
            // The driver gets the document port settings before any print call reaches it.
            printDriver.setPort(docportIsCom, lptPort, docBaudRate, usbPort);
          } catch (Exception ex8) {
            driverLoaded = false;
            LatteOut.println("Exception opening driver = " + ex8);
          }
        }
      } catch (Exception ex9) {
        LatteOut.println("Exception 2 opening driver = " + ex9);
        driverLoaded = false;
      }
    } else {
      driverLoaded = true;
    }

    /*
     *  initialize order query
     */
    orderQuery = getDataSet();
    // The open-sale search and the import lookups run on the same header data set.
    searchQuery = orderQuery;
    // Replaces any earlier conditions with one on SALEORDERTYPES_ID, so the form browses only
    // orders of its own type until a find method swaps the filter.
    orderQuery.clearConditions();
    orderQuery.addEqualityCondition(ordersHdr, "SALEORDERTYPES_ID", " = ", new Integer(saleType).toString());
    // Row handlers for the two grids are attached at construction; the header's HeaderRowHandler
    // waits for addExtraToolbar.
    itemsTable.getQuery().addQueryChangeListener(new ItemRowHandler());
    paymentsTable.getQuery().addQueryChangeListener(new SaleOrderForm2.PaymentRowHandler());
    printAction = new SaleOrderForm2.ProcessAction();

    /*
     *  initialize fields from form
     */
    referenceField = getField("REFERENCE");
    employeeId = getField("EMPLOYEES_ID");
    employeeKeyLookup = findField("EMPLOYEES", "EMPLOYEES_ID");
    employeeName = findField("EMPLOYEES", "NAME");
    employeeLastName = findField("EMPLOYEES", "LASTNAME");
    clientNumField = getField("CLIENTS_ID");
    shipClientsIdField = getField("SHIPCLIENTS_ID");
    clientNum = getField("CLTNUM");
    shipClientNum = getField("SHIPCLTNUM");
    storeIdField = getField("STORES_ID");
    stationField = getField("STATION");
    saleOrderNumber = getField(saleOrderNumCol);
    saleOrderNumScreen = getField("SALEORDERNUMSCRN");
    saleOrderIdField = getField(key);
    orgId = getField("ORG_ID");
    orgStoresId = getField("ORGSTORES_ID");
    saleOrderTypeId = getField("SALEORDERTYPES_ID");
    priceListId = getField("PRICELISTS_ID");
    creditChrg = getField("CREDCHRG");
    saleTotal = getField("SORDTOT");
    dualTotal = getField("DUALTOTAL");
    numArticlesField = getField("NUMBARTS");
    globalDiscount = getField("GLOBDISC");
    globalDiscPercent = getField("GLOBDISCPERC");
    subtotal = getField("SUBTOT");
    subtotalWithVat = getField("SUBTOTWVAT");
    netTotal = getField("NETTOT");
    netTaxed = getField("NETTAXED");
    netExempt = getField("NETEXEMPT");
    vatAmount = getField("VAT");
    totalPay = getField("TOTPAY");
    lackPay = getField("LACKPAY");
    canceledFlag = getField("CANCELED");
    expireDate = getField("EXPIREDATE");
    saleDate = getField("SORDDATE");
    currentDateColumn = saleDate;
    saleTime = getField("SORDTIME");
    notes = getField("NOTES");
    layawayStockStart = getField("LAYAWSTOCKSTART");
    layawayWhen = getField("LAYAWSALEWHEN");
    shippingIdField = getField("SHIPPING_ID");
    shippingField = getField("SHIPPING");

    // contact form fields
    company = clientsDetail.findColumn("COMPANY");
    cltName = clientsDetail.findColumn("CLTNAME");
    cltLastName = clientsDetail.findColumn("CLTLASTNAME");
    address1 = clientsDetail.findColumn("CLTADDRESS1");
    address2 = clientsDetail.findColumn("CLTADDRESS2");
    city = clientsDetail.findColumn("CITY");
    stateCode = clientsDetail.findColumn("SSTATE");
    otherInfo = clientsDetail.findColumn("CLTOTHER");
    taxNumField = clientsDetail.findColumn("TAXNUM");
    taxExemptField = clientsDetail.findColumn("TAXEXEMPT");
    clientNumField2 = clientsDetail.findColumn("CLTNUM");
    postCode = clientsDetail.findColumn("POSTCODE");
    areaCode1 = clientsDetail.findColumn("AREACODE1");
    phone1 = clientsDetail.findColumn("PHONE1");
    areaCode2 = clientsDetail.findColumn("AREACODE2");
    phone2 = clientsDetail.findColumn("PHONE2");

    employeeNum = employeesDetail.findColumn("EMPNUM");
    saleEmployeesId = getField("SALEEMPLOYEES_ID");

    // pendingQty is the BUY column and pendCol is the PEND column. PendingQuantityListener writes
    // PEND; insertRow and startInvoiceThread read BUY.
    bought = itemsTable.findColumn("BOUGHT");
    pendingQty = itemsTable.findColumn("BUY");
    itemCostCol = itemsTable.findColumn("ITMCOST");
    eanUpcCol = itemsTable.findColumnInTable("ITEMS", "EANUPC");
    extPrice = itemsTable.findColumn("EXTPRICE");
    extPriceWithVatCol = itemsTable.findColumn("EXTPRICEWVAT");
    extVatCol = itemsTable.findColumn("EXTVAT");
    brandCol = itemsTable.findColumnInTable("BRANDS", "BRAND");
    classCol = itemsTable.findColumnInTable("CLASSES", "CLASS");
    itemCodeCol = itemsTable.findColumnInTable("ITEMS", "ITEMCODE");
    colorCol = itemsTable.findColumnInTable("COLORS", "COLOR");
    departmentCol = itemsTable.findColumnInTable("DEPARTMENTS", "DEPARTMENT");
    departmentCodeCol = itemsTable.findColumnInTable("DEPARTMENTS", "CODE");
    itemDiscCol = itemsTable.findColumn("ITEMDISC");
    itemDiscAmtCol = itemsTable.findColumn("ITEMDISCAMT");
    itemDiscAmtWithVatCol = itemsTable.findColumn("ITEMDISCAMTWVAT");
    itemIdCol = itemsTable.findColumn("ITEMS_ID");
    lineCol = itemsTable.findColumnInTable("LINES", "LINE");
    styleCol = itemsTable.findColumnInTable("STYLES", "STYLE");
    itemVatPercentCol = itemsTable.findColumn("ITEMVATP");
    vendorNameCol = itemsTable.findColumnInTable("STYLES", "VENDNAME");
    lineNoCol = itemsTable.findColumn("LINE_NO");
    listPriceCol = itemsTable.findColumn("LISTPRICE");
    listPriceWithVatCol = itemsTable.findColumn("LISTPRICEWVAT");
    netPriceCol = itemsTable.findColumn("NETPRICE");
    netPriceWithVatCol = itemsTable.findColumn("NETPRICEWVAT");
    lineOrgIdCol = itemsTable.findColumn("ORG_ID");
    pendCol = itemsTable.findColumn("PEND");
    quantityCol = itemsTable.findColumn("QUANTITY");
    lineSaleOrderId = itemsTable.findColumn(key);
    scanCol = itemsTable.findColumn("SCAN");
    secSizeCol = itemsTable.findColumnInTable("SECSIZES", "SECSIZE");
    this.sizeCol = itemsTable.findColumnInTable("SIZES", "SSIZE");
    lineStoreIdCol = itemsTable.findColumn("STORES_ID");
    styleIdCol = itemsTable.findColumnInTable("ITEMS", "STYLES_ID");
    taxTypeIdCol = itemsTable.findColumnInTable("STYLES", "TAXTYPES_ID");
    taxIdCol = itemsTable.findColumn("TAXES_ID");
    lineSaleOrderIdCol = itemsTable.findColumn(key);

    // DocumentForm's buildItems reads the order lines under these names.
    detailGrid = itemsTable;
    historyColumn = itemIdCol;
    categoryIdColumn = lineStoreIdCol;
    sizeIdColumn = quantityCol;
    styleCodeColumn = styleIdCol;
    colorCodeColumn = styleCol;
    unitPriceColumn = listPriceCol;
    discountColumn = netPriceCol;
    costColumn = itemCostCol;
    taxTypeColumn = taxIdCol;
    vatPercentColumn = itemVatPercentCol;

    // Payment grid columns that the payment handler, processPayment and the print code read row by
    // row.
    payAmount = paymentsTable.findColumn("AMOUNT");
    commission = paymentsTable.findColumn("COMISION");
    currencyId = paymentsTable.findColumn("CURRENCY_ID");
    payDate = paymentsTable.findColumn("PAYDATE");
    payMethodId = paymentsTable.findColumn("PAYMENTS_ID");
    payLineNo = paymentsTable.findColumn("LINE_NO");
    payName = paymentsTable.findColumn("PAYNAME");
    payNumber = paymentsTable.findColumn("PAYNUMB");
    payOrgId = paymentsTable.findColumn("ORG_ID");
    paymentSaleOrderId = paymentsTable.findColumn(key);
    paymentStoresId = paymentsTable.findColumn("STORES_ID");
    orgAmount = paymentsTable.findColumn("ORGAMOUNT");
    paySubtypeId = paymentsTable.findColumn("PAYSUBTYPE_ID");
    authNumber = paymentsTable.findColumn("AUTH");

    // With defaultCashPayment set, new payment rows start with method 1.
    if (defaultCashPayment) {
      payMethodId.setDefaultValue(new Integer(1));
    }

    // Single-currency mode gets a plain change dialog. Dual-currency mode loads the currency
    // catalog now: currency 1 supplies the display name and the take and give rates, and currency
    // 2 supplies the base name that labels DUALTOTAL.
    if (!dualCurrency) {
      changeCalc = new com.qualavan.change.ChangeCalculatorDialog();
    } else {
      if (!currencyLoaded) {
        loadCurrency();
      }
      currencyCatalog.findCurrency(1);
      currencyName = currencyCatalog.getCurrencyName();
      currencyCatalog.findCurrency(2);
      baseCurrency = currencyCatalog.getCurrencyName();
      dualTotal.setLabel(baseCurrency);
      exchangeRate = currencyCatalog.getTakeRate();
      exchangeRateAlt = currencyCatalog.getGiveRate();
      changeCalcNew = new com.qualavan.change.SplitBillDialog(currencyName, baseCurrency, exchangeRate,
          exchangeRateAlt);
    }

    // A grant-all rights object for the two helpers built below.
    printerSettings = new Permissions();
    printerSettings.grantAll();
    // A failure to build either helper is only logged.
    try {
      stockManager = new com.teldelix.cats.Stock.m.StockItemForm(connection, connectionType, helpBroker, productInfo,
          defaultOrgId, Color.yellow, false);
    } catch (Exception ex) {
      LatteOut.println("Exception opening Stock..");
      LatteOut.println("ex = " + ex);
    }
    try {
      invoiceTransaction = new com.teldelix.trans.Invoices.m.InvoiceTransaction(connection, connectionType, helpBroker,
          productInfo, defaultOrgId, Color.yellow,
          printerSettings, false, LABundle.getLAString(114), true);
    } catch (Exception ex) {
      LatteOut.println("Exception opening DoInvoice..");
      LatteOut.println("ex = " + ex);
      ex.printStackTrace();
    }
    // The invoice helper is prepared and opened once here and reused by every later payment and
    // cancellation until beforeReload closes it.
    invoiceTransaction.setAttached(false);
    invoiceTransaction.refreshRoot();
    invoiceTransaction.open();
  }

  /** Recomputes the header totals from the item and payment lines. */
  private void calculateTotals() {
    // The article count, line VAT and subtotal are the grid's QUANTITY, EXTVAT and EXTPRICE values
    // as getValue(3, …) returns them. The raw VAT is stored first and read back into vatAmount_tmp
    // before it is overwritten with the discounted amount.
    numArticlesField.setValue(new Integer(itemsTable.getValue(3, quantityCol).getInt()));
    vatAmount.setValue(itemsTable.getValue(3, extVatCol));
    double temp = itemsTable.getValue(3, extPrice).getDouble();
    if (roundSubtotal) {
      temp = roundToCents(temp);
    }
    subtotal.setDouble2(temp);
    double vatAmount_tmp = vatAmount.getDouble();
    subtotalWithVat.setValue(new Double(vatAmount_tmp + temp));
    // The net total uses the subtotal read back from the field, so any subtotal rounding is
    // already included.
    double dd = subtotal.getDouble();
    double globalDisc = globalDiscount.getDouble();
    double creditTotal = creditChrg.getDouble();
    double net = dd - globalDisc;
    if (roundNet) {
      net = roundToCents(net);
    }
    netTotal.setValue(new Double(net));

    // The discount is stored as a fraction of the subtotal: 10 on 100 gives 0.1. A zero discount
    // or zero subtotal stores 0, so no division by zero happens.
    if (globalDisc != 0.0 && dd != 0.0) {
      globalDiscPercent.setDouble2(globalDisc / dd);
    } else {
      globalDiscPercent.setDouble2(0.0);
    }

    // Line VAT is cut by the same fraction, so the global discount also reduces the tax. This step
    // reads globalDiscPercent, so it must follow the step above. Example: line VAT 16 with
    // fraction 0.1 gives 14.4.
    double vat = vatAmount_tmp * (1.0 - globalDiscPercent.getDouble());
    if (roundVat) {
      vat = roundToCents(vat);
    }
    vatAmount.setDouble2(vat);
    // Example: subtotal 100, discount 10, VAT 14.4 and credit charge 2 give net 90 and a total of
    // 106.4; with 50 already paid, LACKPAY becomes 56.4.
    saleTotal.setValue(new Double(net + vat + creditTotal));
    if (dualCurrency) {
      // The dual total leaves out the credit charge: net 90 plus VAT 14.4 at rate 20 gives 2088.
      dualTotal.setValue(new Double((net + vat) * exchangeRate));
    }

    // PaymentRowHandler.queryChanged sets TOTPAY before it calls here, so the balance reflects the
    // current payment grid.
    double payment = totalPay.getDouble();

    lackPay.setValue(new Double(net + vat + creditTotal - payment));

    itemsTable.refreshTotals();
  }

  /**
   * Public entry point to calculateTotals.
   */
  public void refreshTotals() {
    calculateTotals();
  }

  /**
   * A reload changes the grids, so the header totals are recomputed from them every time.
   */
  @Override
  public void afterRefresh() {
    calculateTotals();
  }

  /**
   * The pay button is added only for orders and invoiced sales; the cancel button is always added
   * and enabled from canCancel. PEND tracking is set up for types 3, 4 and 2. HeaderRowHandler is
   * attached last, so header-load resets start once a viewer exists.
   */
  @Override
  public void addExtraToolbar(RecordForm viewer) {
    this.formListener = viewer;
    listenerAttached = true;
    if (saleType == TYPE_ORDER || saleType == TYPE_INVOICE) {
      viewer.addToolBarButton(new com.qualavan.view.MetaButton(
          null, Color.white, "images/dollarsign.gif",
          printAction, null, LABundle.getLAString(115), null, true), viewer.findResourceClass("images/dollarsign.gif"));
    }

    cancelAction.setEnabled(canCancel);
    viewer.addToolBarButton(cancelButton, viewer.findResourceClass("images/cancel.gif"));

    if (saleType == TYPE_ORDER || saleType == 4 || saleType == 2) {
      pendingListener = new SaleOrderForm2.PendingQuantityListener();
      addFieldListener(lineTable, "BOUGHT", pendingListener);
    }

    orderQuery.addQueryChangeListener(new SaleOrderForm2.HeaderRowHandler());
  }

  public void lookupOrderType() {
    saleOrderTypeId.requestComponentFocus();
  }

  public void lookupClient(RecordForm viewer) {
    clientsDetail.findColumn("CLIENTS_ID").requestComponentFocus();
  }

  public void showAltF3Help(RecordForm viewer) {
    LatteOut.println("Doing AltF3");
  }

  public void lookupScan(RecordForm viewer) {
    viewer.requestFieldFocus(itemsTable.findColumn("SCAN"));
  }

  public void lookupQuantity(RecordForm viewer) {
    viewer.requestFieldFocus(itemsTable.findColumn("QUANTITY"));
  }

  public void lookupItemDisc(RecordForm viewer) {
    viewer.requestFieldFocus(itemsTable.findColumn("ITEMDISC"));
  }

  /**
   * Marks the global discount as touched before moving focus to it.
   */
  public void lookupGlobalDisc(RecordForm viewer) {
    globalDiscTouched = true;
    getField("GLOBDISC").requestComponentFocus();
  }

  /**
   * Remembers the payments viewer for later focus requests.
   */
  public void lookupPaymentId(RecordForm paymentListener) {
    this.paymentListener = paymentListener;
    paymentListener.requestFieldFocus(paymentsTable.findColumn("PAYMENTS_ID"));
  }

  /**
   * While payment entry is open on a non-order, the action runs insertRow's second step. Otherwise
   * it prints the current order, through the driver or through the report.
   */
  @Override
  protected void onCustomAction() {
    if (saleType != TYPE_ORDER && allWritten) {
      insertRow();
      return;
    }
    if (useDriver) {
      printSaleOrderDriver();
    } else {
      // A report that fails to load shows its error, and a failed print ends silently. The report
      // is limited to the current sale order key.
      Report report = null;
      try {
        report = Report.load(reportName);
      } catch (Exception e) {
        LatteOut.println("SaleOrderForm2 report load exception = " + e);
        new com.qualavan.util.MessageDialog(e.toString()).show();
      }
      if (report != null) {
        report.getQuery().getConnectionData().setDatabase(databaseName);
        Condition cond = new Condition(getField(saleOrderKey));
        cond.setExpression(getField(saleOrderKey).getObject2());
        report.addCondition(cond);
        report.setReusePrintData(false);
        PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setPageable(new com.qualavan.report.model.ReportPageable(report));
        try {
          printJob.print();
        } catch (PrinterException e) {
        }
      }
    }
  }

  /** Prints the sale order through the configured printer driver. */
  void printSaleOrderDriver() {
    // Calls the driver in a fixed order: the header, one detail per item row, the footer, one pay
    // detail per payment row, a drawer opening when due, and endPrint.
    String cltNumText = clientNum.getString();
    String companyText = company.getString();
    String lastNameText = cltLastName.getString();
    String nameText = cltName.getString();
    String address1Text = address1.getString();
    String address2Text = address2.getString();
    String cityText = city.getString();
    String stateText = stateCode.getString();
    String taxNumText = taxNumField.getString();
    String otherText = otherInfo.getString();
    String blank1 = " ";
    String blank2 = " ";
    String blank3 = " ";
    String phone1Text = areaCode1.getString() + " " + phone1.getString();
    String phone2Text = areaCode2.getString() + " " + phone2.getString();
    int orderType = saleOrderTypeId.getInt();
    Date orderDate = saleDate.getDate();
    String orderNumText = saleOrderNumber.getString();
    String orderIdText = saleOrderIdField.getValue().toString();
    String stationText = stationField.getString();
    String storeText = storeIdField.getString();
    String employeeText = employeeName.getValue().toString() + " " + employeeLastName.getValue().toString();
    String referenceText = referenceField.getString();
    Time orderTime = saleTime.getTime();
    String postCodeText = postCode.getString();
    String employeeNumText = employeeNum.getString();
    String saleEmpName = "";
    // Each employee lookup is guarded on its own. If the first-name lookup fails, the full name
    // starts empty; if only the last-name lookup fails, the first name is kept alone.
    try {
      saleEmpName = (String) database.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "NAME", saleEmployeesId.getValue());
    } catch (Exception ex) {
    }
    String saleEmpFullName = saleEmpName;
    try {
      saleEmpFullName = saleEmpFullName + " "
          + (String) database.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "LASTNAME", saleEmployeesId.getValue());
    } catch (Exception ex) {
    }
    String saleEmpNum = "";
    try {
      saleEmpNum = (String) database.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "EMPNUM", saleEmployeesId.getValue());
    } catch (Exception ex) {
    }

    printDriver.printHeader(cltNumText, companyText, lastNameText, nameText, address1Text, address2Text, cityText,
        stateText, taxNumText, otherText, orderType, orderDate, orderNumText, orderIdText, stationText, storeText,
        storeName, storeCode, employeeText, referenceText, orderTime, legalName, com.teldelix.docs.DocumentForm.address1,
        com.teldelix.docs.DocumentForm.address2, com.teldelix.docs.DocumentForm.city, com.teldelix.docs.DocumentForm.state, com.teldelix.docs.DocumentForm.postCode, com.teldelix.docs.DocumentForm.phone1, fax, taxNumber,
        email, companyWeb, companyCountry, blank1, blank2, blank3, phone1Text, phone2Text, postCodeText,
        saleEmpFullName, saleEmpNum, employeeNumText, reportHeader1, reportHeader2, reportHeader3, reportTitle,
        reportCopyText);

    String brand = "-";
    // The brand is looked up through STYLES by the line's style id and falls back to "-" when
    // either lookup finds nothing. It is reset before each row, so a row with no brand never shows
    // the previous row's brand.
    for (int dIx = 0; dIx < itemsTable.getRowCount(); dIx++) {
      Integer rowIx = itemsTable.getRowId(dIx);
      String scan = itemsTable.getDatum(rowIx, scanCol).getString();
      String color = itemsTable.getDatum(rowIx, colorCol).getString();
      String itemId = itemsTable.getDatum(rowIx, itemIdCol).getString();
      String eanUpc = itemsTable.getDatum(rowIx, eanUpcCol).getString();
      String itemCode = itemsTable.getDatum(rowIx, itemCodeCol).getString();
      String secSize = itemsTable.getDatum(rowIx, secSizeCol).getString();
      String size = itemsTable.getDatum(rowIx, sizeCol).getString();
      String style = itemsTable.getDatum(rowIx, styleCol).getString();
      String vendor = itemsTable.getDatum(rowIx, this.vendorNameCol).getString();
      double vatPercent = itemsTable.getDatum(rowIx, itemVatPercentCol).getDouble();
      double listPrice = itemsTable.getDatum(rowIx, listPriceCol).getDouble();
      double netPrice = itemsTable.getDatum(rowIx, netPriceCol).getDouble();
      double extPriceValue = itemsTable.getDatum(rowIx, extPrice).getDouble();
      int qty = itemsTable.getDatum(rowIx, quantityCol).getInt();
      String qtyText = new Integer(qty).toString();

      brand = "-";
      Object brandId = database.lookupValue("STYLES", "STYLES_ID", "BRANDS_ID",
          itemsTable.getDatum(rowIx, styleIdCol).getValue());
      if (brandId != null) {
        Object brandName = database.lookupValue("BRANDS", "BRANDS_ID", "BRAND", brandId);
        if (brandName != null) {
          brand = brandName.toString();
        }
      }

      String className = itemsTable.getDatum(rowIx, classCol).getString();
      String lineName = itemsTable.getDatum(rowIx, lineCol).getString();
      double listPrice2 = itemsTable.getDatum(rowIx, listPriceCol).getDouble();
      printDriver.printDetail(qtyText, itemId, scan, style, vendor, color, size, secSize, listPrice, netPrice,
          vatPercent, extPriceValue, brand, "-", "-", "-", "-", eanUpc, itemCode, className, listPrice2, lineName);
    }

    // Footer amounts are rounded to cents, except the balance that insertRow saved.
    double tR_tmp = lastBalance;
    double ne = roundToCents(netExempt.getDouble());
    double nt = roundToCents(netTaxed.getDouble());
    String aU_tmp = numArticlesField.getString();
    double st_tmp = roundToCents(subtotal.getDouble());
    double ST_tmp = roundToCents(saleTotal.getDouble());
    double va_tmp = roundToCents(vatAmount.getDouble());
    double gd_tmp = roundToCents(globalDiscount.getDouble());
    printDriver.printFooter(ne, nt, aU_tmp, st_tmp, ST_tmp, tR_tmp, va_tmp, gd_tmp, footerCount, footerAmount1,
        footerAmount2, message1, message2, null, bottomText1, bottomText2, bottomText3, bottomText4,
        this.bottomText5, this.bottomText6, this.bottomText7, this.bottomText8);

    // The payment subtype is passed in two positions of each pay detail.
    for (int pD = 0; pD < paymentsTable.getRowCount(); pD++) {
      Integer rowIx = paymentsTable.getRowId(pD);
      double amount = paymentsTable.getDatum(rowIx, payAmount).getDouble();
      int subtype = paymentsTable.getDatum(rowIx, paySubtypeId).getInt();
      int subtypeAgain = paymentsTable.getDatum(rowIx, paySubtypeId).getInt();
      int ppoid = paymentsTable.getDatum(rowIx, currencyId).getInt();
      Date payDay = paymentsTable.getDatum(rowIx, payDate).getDate();
      String name = paymentsTable.getDatum(rowIx, payName).getString();
      String number = paymentsTable.getDatum(rowIx, payNumber).getString();
      printDriver.printPayDetail(amount, 0.0, subtype, "-", subtypeAgain, ppoid, "-", payDay, name, number);
    }

    // The drawer opens only for an invoiced sale that is not a return, with openDrawerEnabled set,
    // and only when alwaysOpenDrawer is set or the invoice's change exceeds 0.01. The change
    // dialog then shows the paid amount and the change.
    if (saleType == TYPE_INVOICE && openDrawerEnabled && !isReturnSale
        && (alwaysOpenDrawer || invoiceTransaction.getChangeAmount() > 0.01)) {
      printDriver.openDrawer();
      if (changeCalc == null) {
        changeCalc = new com.qualavan.change.ChangeCalculatorDialog();
      }
      changeCalc.showChangeDialog(invoiceTransaction.getPaidAmount(), invoiceTransaction.getChangeAmount());
    }

    printDriver.endPrint();
  }

  /**
   * Posts the payments added since paymentStartIndex. It authorizes card rows, builds an invoice
   * for invoiced sales, saves the header with widened rights, posts the invoice and updates the
   * client balance, undoes the new payments if the invoice fails, and prints on success.
   * forceWrite is passed on to doInvoice.
   */
  private void processPayment(boolean forceWrite) {
    int fail = 1;
    boolean lastLineForInvoice = true;
    int numPagos = 1;
    int rc = 0;

    // Totals are refreshed first, so the amounts read below match the current grids.
    calculateTotals();

    // Rows run from paymentStartIndex up to getRowCountMinusOne, so the blank insert row is left
    // out. A card row (method 2) goes to the card processor only when printAfterSave is set; the
    // processor is opened on first use.
    for (int rowI = this.paymentStartIndex; rowI < paymentsTable.getRowCountMinusOne(); rowI++) {
      Integer payRow = paymentsTable.getRowId(rowI);
      int payMethod = paymentsTable.getDatum(payRow, payMethodId).getInt();
      if (payMethod == 2 && printAfterSave) {
        if (cardProcessor == null) {
          openTransferCat();
        }
        currentPayment = new PayObject(payMethod,
            paymentsTable.getDatum(payRow, paySubtypeId).getInt(),
            saleOrderIdField.getInt(), rowI,
            clientNumField.getInt(), address1.getString(),
            phone1.getString(), postCode.getString(),
            false, paymentsTable.getDatum(payRow, payAmount).getDouble(),
            paymentsTable.getDatum(payRow, payAmount).getDouble());
        cardProcessor.processPayment(currentPayment);
        // A declined card ends the method before any invoice, save or print, and the payment rows
        // stay in the grid.
        if (!currentPayment.getAuthorized()) {
          paymentsTable.isRowPresent(payRow);
          return;
        }
        paymentsTable.setValue(payRow, payNumber, currentPayment.getPayNumb(), false, false);
        paymentsTable.setValue(payRow, authNumber, currentPayment.getAuthNumb(), false, false);
        paymentAuthorized = true;
      }
    }

    // Invoiced sales only: a fresh invoice header is saved and the invoice form cleared before the
    // client, reference, employee and station are set on it.
    if (saleType == TYPE_INVOICE) {
      if (!startInvoice()) {
        rc = 0;
      }
      invoiceTransaction.setClientId(clientNumField.getInt());
      invoiceTransaction.setReference(saleOrderNumber.getString());
      invoiceTransaction.setSaleEmployeeId(saleEmployeesId.getInt());
      invoiceTransaction.setOrgId(stationNo);

      // Invoice type by layaway mode. A non-return with LAYAWSALEWHEN 1 or 3 gets invoice type 9
      // and no final line, and a return with 1 gets the same. A return with 3 gets invoice type 1
      // and keeps the final line. Any other value leaves both unchanged.
      if (!isReturnSale) {
        if (layawayType == 1) {
          invoiceTransaction.setSaleType(9);
          lastLineForInvoice = false;
        } else if (layawayType == 3) {
          invoiceTransaction.setSaleType(9);
          lastLineForInvoice = false;
        }
      } else if (layawayType == 1) {
        invoiceTransaction.setSaleType(9);
        lastLineForInvoice = false;
      } else if (layawayType == 3) {
        invoiceTransaction.setSaleType(1);
      }

      // Items are posted only when the payments close the balance: their stock moves and invoice
      // item lines depend on the layaway mode. The stock helper runs with a grant-all clone of
      // rights and gets its own rights back afterwards.
      if (isReturnSale) {
        Permissions oldStockRights = stockManager.getPermissions();
        stockManager.setPermissions((Permissions) printerSettings.clone());
        for (int dIx = 0; dIx < itemsTable.getRowCountMinusOne(); dIx++) {
          Integer rowIx = itemsTable.getRowId(dIx);
          int qty = itemsTable.getDatum(rowIx, quantityCol).getInt();
          long pd = saleOrderNumber.getLong();
          // Overwrites the form's saleType with the header's type on every line; the TYPE_INVOICE
          // test below reads this value.
          saleType = saleOrderTypeId.getInt();
          // In mode 1, stock goes down by the quantity unless stock was taken at the start, and no
          // invoice item is added. In other modes, if stock was taken at the start, stock goes
          // back up and the item is invoiced; otherwise the item is only invoiced. Example:
          // quantity 2 in mode 1 without start stock changes stock by -2.
          if (layawayType == 1) {
            if (!isLayawayStart) {
              stockManager.changeStock(storeId, itemsTable.getDatum(rowIx, itemIdCol).getInt(), qty * -1, 10, pd,
                  saleType);
            }
          } else if (isLayawayStart) {
            stockManager.changeStock(storeId, itemsTable.getDatum(rowIx, itemIdCol).getInt(), qty, 10, pd,
                saleType);
            invoiceTransaction.addItem(
                new Integer(itemsTable.getDatum(rowIx, itemIdCol).getString()),
                itemsTable.getDatum(rowIx, quantityCol).getInt(),
                itemsTable.getDatum(rowIx, listPriceCol).getDouble(),
                itemsTable.getDatum(rowIx, netPriceCol).getDouble(),
                itemsTable.getDatum(rowIx, taxIdCol).getInt());
          } else {
            invoiceTransaction.addItem(
                new Integer(itemsTable.getDatum(rowIx, itemIdCol).getString()),
                itemsTable.getDatum(rowIx, quantityCol).getInt(),
                itemsTable.getDatum(rowIx, listPriceCol).getDouble(),
                itemsTable.getDatum(rowIx, netPriceCol).getDouble(),
                itemsTable.getDatum(rowIx, taxIdCol).getInt());
          }
        }
        stockManager.setPermissions(oldStockRights);
      }
    }

    // The new payments are copied into the invoice as payment lines and summed into ppOrgTotal.
    double ppOrgTotal = 0.0;
    if (saleType == TYPE_INVOICE) {
      for (int rowI = this.paymentStartIndex; rowI < paymentsTable.getRowCountMinusOne(); rowI++) {
        Integer payRow = paymentsTable.getRowId(rowI);
        ppOrgTotal += paymentsTable.getDatum(payRow, payAmount).getDouble();
        invoiceTransaction.addLine(
            new Integer(paymentsTable.getDatum(payRow, payMethodId).getInt()),
            paymentsTable.getDatum(payRow, payAmount).getDouble(),
            paymentsTable.getDatum(payRow, orgAmount).getDouble(),
            paymentsTable.getDatum(payRow, paySubtypeId).getInt(),
            paymentsTable.getDatum(payRow, currencyId).getInt(),
            paymentsTable.getDatum(payRow, payName).getString(),
            paymentsTable.getDatum(payRow, payNumber).getString(),
            paymentsTable.getDatum(payRow, commission).getDouble());
      }

      // A balancing line with payment id 9 follows. For a non-return, or a return in mode 1, it
      // carries -ppOrgTotal, so 40 paid gives -40. For a return in mode 3, the invoice gets the
      // global discount fraction and the line carries the total minus the amount paid, so 100 and
      // 40 give 60.
      if (!isReturnSale) {
        invoiceTransaction.addLine(new Integer(9), ppOrgTotal * -1.0, ppOrgTotal * -1.0, 0, 1,
            LABundle.getLAString(117), saleOrderNumber.getString(), 0.0);
      } else if (isReturnSale) {
        if (layawayType == 1) {
          invoiceTransaction.addLine(new Integer(9), ppOrgTotal * -1.0, ppOrgTotal * -1.0, 0, 1,
              LABundle.getLAString(117), saleOrderNumber.getString(), 0.0);
        } else if (layawayType == 3) {
          invoiceTransaction.setDiscountPercent3(globalDiscPercent.getDouble());
          invoiceTransaction.addLine(new Integer(9), saleTotal.getDouble() - ppOrgTotal,
              saleTotal.getDouble() - ppOrgTotal, 0, 1,
              LABundle.getLAString(117), saleOrderNumber.getString(), 0.0);
        }
      }

      // save the sale order with write rights, then restore read-only rights
      Permissions oldConnectionParameters = getPermissions();
      // Totals are refreshed again so the header is saved with the figures the invoice was built
      // from; edit and add rights are turned on for this save.
      calculateTotals();
      oldConnectionParameters.setCanEdit(true);
      oldConnectionParameters.setCanAdd(true);
      setPermissions(oldConnectionParameters);

      Permissions savedParameters = getPermissions();
      // The new payment rows are written first: the header's update resets the rights its grids
      // save with.
      paymentsTable.refreshDisplay();
      // Up to three header updates are tried; tryUpdate returning 1 ends the loop and marks the
      // save as good.
      for (int xi = 0; xi < 3; xi++) {
        if (tryUpdate() == 1) {
          isSaving = true;
          break;
        }
      }
      // Clearing the rights returns the form to read-only whether or not the save succeeded.
      savedParameters.clear();
      setPermissions(savedParameters);

      if (!isSaving) {
        lastMessage = LABundle.getLAString(190);
      }

      // Payment entry closes here whatever the outcome, so a failed save needs a fresh first
      // insertRow step.
      allWritten = false;
      lastSaleOrderId = 0;

      if (isSaving) {
        invoiceTransaction.recalcTotals();
        // A card payment authorized above is applied to the invoice before the invoice is posted.
        if (paymentAuthorized) {
          invoiceTransaction.applyPayment(currentPayment);
        }
        isSaving = invoiceTransaction.doInvoice(false, lastLineForInvoice, true, true, forceWrite, paymentAuthorized);

        // Client balance after a posted invoice: a non-return, or a return in mode 1, adds the
        // amount paid. A return in mode 3 subtracts the total minus the amount paid, so 100 and 40
        // take 60 off.
        if (isSaving) {
          if (!isReturnSale) {
            if (clientsCat == null) {
              openClientsCat();
            }
            clientsCat.addBalance(clientNumField2.getLong(), ppOrgTotal);
          } else if (isReturnSale) {
            if (layawayType == 1) {
              if (clientsCat == null) {
                openClientsCat();
              }
              clientsCat.addBalance(clientNumField2.getLong(), ppOrgTotal);
            } else if (layawayType == 3) {
              if (clientsCat == null) {
                openClientsCat();
              }
              clientsCat.addBalance(clientNumField2.getLong(), (saleTotal.getDouble() - ppOrgTotal) * -1.0);
            }
          }
        }

        if (!isSaving) {
          // the invoice failed: undo it and remove the new payments
          invoiceTransaction.rollback();
          // allWritten is raised around the loop because PaymentRowHandler refuses deletions while
          // it is false.
          allWritten = true;
          for (int rowI = this.paymentStartIndex; rowI < paymentsTable.getRowCountMinusOne(); rowI++) {
            Integer payRow = paymentsTable.getRowId(rowI);
            paymentsTable.isRowPresent(payRow);
          }
          allWritten = false;
          // A second save writes the header again, now without the removed payments, with rights
          // widened and cleared the same way.
          Permissions retryParameters = getPermissions();
          calculateTotals();
          retryParameters.setCanEdit(true);
          retryParameters.setCanAdd(true);
          setPermissions(retryParameters);

          Permissions retrySaved = getPermissions();
          for (int xi = 0; xi < 3; xi++) {
            if (tryUpdate() == 1) {
              isSaving = true;
              break;
            }
          }
          retrySaved.clear();
          setPermissions(retrySaved);
        }
      }
      // The authorization is used up by this attempt whatever its outcome.
      paymentAuthorized = false;
    }

    // Printing follows only a save that left isSaving true; insertRow clears the flag before
    // calling here.
    if (isSaving) {
      fail = 0;
      if (fail == 0) {
        if (useDriver) {
          printSaleOrderDriver();
        } else {
          Report report = null;
          try {
            report = Report.load(reportName);
          } catch (Exception e) {
            LatteOut.println("SaleOrderForm2 report load exception = " + e);
            new com.qualavan.util.MessageDialog(e.toString()).show();
          }
          // Same report print as onCustomAction, limited to the current header key.
          if (report != null) {
            report.getQuery().getConnectionData().setDatabase(databaseName);
            Condition cond = new Condition(getField(saleOrderKey));
            cond.setExpression(getField(saleOrderKey).getObject2());
            report.addCondition(cond);
            PrinterJob printJob = PrinterJob.getPrinterJob();
            printJob.setPageable(new com.qualavan.report.model.ReportPageable(report));
            try {
              printJob.print();
            } catch (PrinterException e) {
            }
          }
        }
      }
    }

    // Processing flags are reset for the next run.
    isProcessingAll = false;
    isRefreshing = false;
    lineIndex = 0;
  }

  /**
   * Adds one payment row by pushing a method id into the payment grid. overridePayment makes
   * PaymentRowHandler.beforeInsert skip its manual-use and balance checks and write the amount
   * into AMOUNT and ORGAMOUNT; the flag and the amount are reset afterwards. The caller must have
   * allWritten set, as cancelTransaction does.
   */
  public void addPaymentRow(Integer recId, double amount) {
    overridePayment = true;
    this.overrideAmount = amount;
    paymentsTable.setDatumValue(payMethodId, recId.toString());
    this.overrideAmount = 0.0;
    overridePayment = false;
  }

  /** Header fields a gift registry order fills in before its lines; the tracking code is the ship-to client's id and number. */
  public void setTrackingCode(String clientId, String clientNumber) {
    shipClientsIdField.setString2(clientId);
    shipClientNum.setString2(clientNumber);
  }

  public void setReference(String text) {
    referenceField.setString2(text);
  }

  public void setNotes(String text) {
    notes.setString2(text);
  }

  /**
   * Sets EXPIREDATE from epoch milliseconds.
   */
  public void setExpireDate(long millis) {
    expireDate.setDate2(new Date(millis));
  }

  /** Adds an item line keyed by the item id, with its quantity, VAT-free unit price, VAT-inclusive line total and tax type. */
  public void addLine(Integer itemId, int quantity, double lineTotal, double price, int taxTypeId) {
    // ItemRowHandler.beforeInsert fills the new row from these, as addLines sets them.
    itemIdText = itemId.toString();
    qty = quantity;
    listPrice = price;
    netPrice = price;
    // The overrides run only when setDatumValue returns true. They replace the quantity and net
    // price and add the VAT-inclusive total and the tax type, which beforeInsert does not set.
    if (itemsTable.setDatumValue(itemIdCol, itemIdText)) {
      Integer rowId = itemsTable.findRow(itemIdCol, itemId);
      if (rowId != null) {
        itemsTable.setValue(rowId, quantityCol, new Integer(quantity), false, false);
        itemsTable.setValue(rowId, netPriceCol, new Double(price), false, false);
        itemsTable.setValue(rowId, extPriceWithVatCol, new Double(lineTotal), false, false);
        itemsTable.setValue(rowId, taxTypeIdCol, new Integer(taxTypeId), false, false);
      }
    }
  }

  /** Starts payment entry, or, once payments were entered, validates them and processes the payment. */
  void insertRow() {
    // A failed station date check ends the step.
    if (!checkStationDate(stationNo)) {
      return;
    }

    if (saleType != TYPE_ORDER) {
      // First step: the rights are widened, allWritten opens payment entry, and paymentStartIndex
      // records where the new rows begin. Example: if getRowCountMinusOne returns 2 here, the
      // first new payment is row 2.
      if (!allWritten) {
        Permissions rights = getPermissions();
        rights.setCanEdit(true);
        rights.setCanAdd(true);
        setPermissions(rights);
        allWritten = true;
        lastSaleOrderId = saleOrderIdField.getInt();
        this.paymentStartIndex = paymentsTable.getRowCountMinusOne();
      } else {
        // Second step: the balance, the layaway settings and the paid amount are checked before
        // processPayment runs.
        double balance = lackPay.getDouble();
        lastBalance = balance;
        double total = saleTotal.getDouble();
        isLayawayStart = layawayStockStart.getBoolean();
        layawayType = layawayWhen.getInt();
        isReturnSale = false;
        // No new payment rows, or new rows worth less than 0.01 in total, show the same message
        // and stop.
        if (this.paymentStartIndex == paymentsTable.getRowCountMinusOne()) {
          new com.qualavan.component.MessageDialog(null, LABundle.getLAString(118), LABundle.getLAString(119),
              0, -1);
          return;
        }
        double paid = 0.0;
        for (int rowI = this.paymentStartIndex; rowI < paymentsTable.getRowCountMinusOne(); rowI++) {
          Integer payRow = paymentsTable.getRowId(rowI);
          paid += paymentsTable.getDatum(payRow, payAmount).getDouble();
        }
        if (paid < 0.01) {
          new com.qualavan.component.MessageDialog(null, LABundle.getLAString(118), LABundle.getLAString(119),
              0, -1);
          return;
        }
        // A balance below 0.01 means the new payments close the order. Mode 1 may always close it;
        // mode 3 only when the client's balance covers the total minus the new payments, within
        // 0.01. Example: total 100 with new payments of 40 needs a client balance of 59.99 or
        // more. Other modes are refused.
        if (balance < 0.01) {
          double remaining = total - paid;
          if (clientsCat == null) {
            openClientsCat();
          }
          double clientBalance = clientsCat.getBalance(clientNumField2.getLong());
          int allowed = 0;
          if (layawayType == 1) {
            allowed = 1;
          } else if (layawayType == 3 && clientBalance + 0.01 >= remaining) {
            allowed = 1;
          }
          if (allowed == 0) {
            new com.qualavan.component.MessageDialog(null, LABundle.getLAString(120), LABundle.getLAString(121),
                0, -1);
            return;
          }
          isReturnSale = true;
        }
        // A balance below -0.01 (overpaid) is refused.
        if (balance < -0.01) {
          new com.qualavan.component.MessageDialog(null, LABundle.getLAString(122), LABundle.getLAString(123),
              0, -1);
          return;
        }
        // Any dialog result other than 0 abandons the step and leaves entry open.
        if (new com.qualavan.component.MessageDialog(null, LABundle.getLAString(124), LABundle.getLAString(125),
            0, -1).getResult() != 0) {
          return;
        }
        isSaving = false;
        processPayment(true);
      }
    } else {
      // An order goes to invoicing only when its BUY value from getValue(3, …) is at least 1. The
      // invoice then opens in its own thread and window.
      if (itemsTable.getValue(3, pendingQty).getInt() < 1) {
        new com.qualavan.component.MessageDialog(null, LABundle.getLAString(163), LABundle.getLAString(164),
            0, -1);
        return;
      }
      startInvoiceThread();
    }
  }

  /**
   * Builds the currency catalog, its data set and a view without a toolbar, once; currencyLoaded
   * prevents later rebuilds.
   */
  void loadCurrency() {
    try {
      currencyCatalog = new com.teldelix.cats.Currency.m.CurrencyCatalog(database,
          docType, helpBroker, license,
          stationNo, colorsConfig.getColor("poscatalogs.Currency"));
    } catch (Exception ex) {
      LatteOut.println("Exception opening currency.." + ex);
      ex.printStackTrace();
    }
    currencyCatalog.restrictFields();
    currencyCatalog.refreshRoot();
    currencySelectorQuery = currencyCatalog.getDataSet();
    currencyViewForm = new RecordForm(currencyCatalog);
    currencyViewForm.setToolbarVisible(false);
    currencyLoaded = true;
  }

  /**
   * Same pattern for the bank catalog.
   */
  void loadBanks() {
    try {
      bankCatalog = new com.teldelix.cats.Banks.m.BanksForm(database,
          docType, helpBroker, license,
          stationNo, colorsConfig.getColor("poscatalogs.Banks"));
    } catch (Exception ex) {
      LatteOut.println("Exception opening bank..");
    }
    bankCatalog.refreshRoot();
    bankSelectorQuery = bankCatalog.getDataSet();
    bankViewForm = new RecordForm(bankCatalog);
    bankViewForm.setToolbarVisible(false);
    bankLoaded = true;
  }

  /**
   * The credit-card catalog gets the station's CreditCards rights with the write flags cleared.
   * Cards are chosen through a lookup dialog over CREDITCARDS.
   */
  void loadCreditCards() {
    try {
      creditCardCatalog = new com.teldelix.cats.CreditCards.m.CreditCardCatalog(database,
          docType, helpBroker, license,
          stationNo, colorsConfig.getColor("poscatalogs.CreditCards"));
    } catch (Exception ex) {
      LatteOut.println("Exception opening credit cards..");
    }
    Permissions cardRights = license.checkAccess(stationNo, "CreditCards");
    cardRights.clearWriteFlags();
    creditCardCatalog.setPermissions(cardRights);
    creditCardCatalog.refreshRoot();
    creditCardViewDialog = new com.qualavan.component.LookupDialog(LABundle.getLAString(143),
        null, "CREDITCARDS", "CREDITCARD", "CREDITCARDS_ID", database);
    cardsLoadedFlag = true;
  }

  public int getStoreId() {
    return storeIdField.getInt();
  }

  public String getSaleOrderNumber() {
    return saleOrderNumber.getString();
  }

  public Date getSaleDate() {
    return saleDate.getDate();
  }

  public double getSubtotal() {
    return subtotal.getDouble();
  }

  public double getGlobalDiscount() {
    return globalDiscount.getDouble();
  }

  /**
   * Returns a fraction of the subtotal, not a percentage: 0.1 for a discount of 10 on 100.
   */
  public double getGlobalDiscPercent() {
    return globalDiscPercent.getDouble();
  }

  public double getNetTotal() {
    return netTotal.getDouble();
  }

  public double getSaleTotal() {
    return saleTotal.getDouble();
  }

  /**
   * Extra per-line value for the base form: the line's BOUGHT quantity.
   */
  @Override
  public int extraLineValue(Integer rowx) {
    return itemsTable.getDatum(rowx, bought).getInt();
  }

  /**
   * Replaces every condition on orderQuery, including the type filter, with one on the key field's
   * current value. It only prepares the select; findSaleOrder runs it.
   */
  private void refreshSaleOrderCondition() {
    resetFilterFlags();
    canceledCond = new Condition(saleOrderIdField);
    canceledCond.setExpression(saleOrderIdField);
    orderQuery.clearConditions();
    orderQuery.addCondition(canceledCond);
    orderQuery.setRefreshOnFilter(false);
    try {
      orderQuery.prepareSelect();
    } catch (Exception ex) {
      LatteOut.println("Exception x = " + ex);
    }
    conditionsCleared = true;
  }

  /**
   * Returns the found key, or 0 when no header matches or reading fails. After a hit, the header
   * fields hold that order.
   */
  public int findSaleOrder(int keyId) {
    saleOrderIdField.setInt2(keyId);
    refreshSaleOrderCondition();
    orderQuery.selectWithRetryNoRefresh();
    try {
      if (!orderQuery.next()) {
        return 0;
      }
      return saleOrderIdField.getInt();
    } catch (Exception ex) {
      return 0;
    }
  }

  /**
   * Matches the current value of the sale order number field within one type and selects at once.
   */
  private void refreshTypeCondition() {
    resetFilterFlags();
    typeCondition = new Condition(saleOrderNumber);
    typeCondition.setExpression(saleOrderNumber);
    orderQuery.clearConditions();
    orderQuery.addCondition(typeCondition);
    orderQuery.addEqualityCondition(saleOrderTable, "SALEORDERTYPES_ID", "=", new Integer(typeFilterId).toString());
    orderQuery.setRefreshOnFilter(false);
    orderQuery.selectWithRetryNoRefresh();
    typeConditionSet = true;
  }

  /**
   * Returns the key of the first order with this number and type, or 0. The type filter set here
   * replaces the form's own.
   */
  public int findLineByCode(String recCode, int typeFilterId) {
    saleOrderNumber.setString2(recCode);
    this.typeFilterId = typeFilterId;
    refreshTypeCondition();
    try {
      if (!orderQuery.next()) {
        return 0;
      }
      return saleOrderIdField.getInt();
    } catch (Exception ex1) {
      return 0;
    }
  }

  public int lookupOrderTypeId() {
    return priceListId.getInt();
  }

  /**
   * Unlike the entry loops, this walks every row getRowCount reports, both saved and new.
   */
  public double sumPayments() {
    double sum = 0.0;
    for (int rowI = 0; rowI < paymentsTable.getRowCount(); rowI++) {
      Integer payRow = paymentsTable.getRowId(rowI);
      sum += paymentsTable.getDatum(payRow, payAmount).getDouble();
    }
    return sum;
  }

  /** Opens an invoice for the items marked to buy on this order, in its own connection and window. */
  void startInvoiceThread() {
    // The thread shows a small window while it connects, then enlarges it to the full screen with
    // the invoice form once the invoice exists.
    new Thread(new Runnable() {
      com.qualavan.db.DatabaseConnection connectionCopy;
      boolean proceed = true;

      public void run() {
        latteJFrame lf = new latteJFrame();
        lf.setTitle(LABundle.getLAString(165));
        lf.setDefaultCloseOperation(2);
        int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Example: a 1920 by 1080 screen gives a 960 by 135 window at (480, 540).
        lf.setLocation(new Point(screenWidth / 4, screenHeight / 2));
        lf.setSize(screenWidth / 2, screenHeight / 8);
        lf.setVisible(true);
        com.teldelix.trans.Invoices.m.InvoiceTransaction invoice = null;
        try {
          // The invoice runs on its own non-auto-commit connection, apart from this form's
          // connection.
          connectionCopy = SaleOrderForm2.this.database.openSeparateConnection("SaleOrderInv");
          connectionCopy.setAutoCommit(false);
          // Replaces the shared printerSettings field with a fresh grant-all instance for the new
          // invoice.
          printerSettings = new Permissions();
          printerSettings.grantAll();
          try {
            invoice = new com.teldelix.trans.Invoices.m.InvoiceTransaction(connectionCopy, docType, helpBroker,
                license, stationNo, SaleOrderForm2.this.highlightColor,
                printerSettings, false, LABundle.getLAString(114), true);
          } catch (Exception ex) {
            LatteOut.println("Exception opening DoInvoice..");
            LatteOut.println("ex = " + ex);
            ex.printStackTrace();
          }
          invoice.open();
          if (invoice != null) {
            invoice.clearForm();
            invoice.getDataSet().newRow();
            if (!invoice.isOpen()) {
              proceed = false;
            }
            new RecordForm(invoice, lf);
          }
        } catch (Exception e) {
        }
        if (invoice != null) {
          lf.setLocation(new Point(0, 0));
          lf.setSize(screenWidth, screenHeight);
          lf.setVisible(true);
          invoice.onFinished();
        } else {
          lf.setVisible(false);
        }

        // Reads this form's fields from the worker thread after the invoice opens: totals, ship-to
        // client, order number as a silent reference, notes and sale employee. The invoice type is
        // set to 1.
        SaleOrderForm2.this.calculateTotals();
        invoice.setShipClientId(SaleOrderForm2.this.shipClientsIdField.getInt());
        invoice.setReferenceSilently(SaleOrderForm2.this.saleOrderNumber.getString(), false);
        invoice.prepareFromOrder();
        invoice.setNotes(SaleOrderForm2.this.notes.getString());
        invoice.setSaleEmployeeId(SaleOrderForm2.this.saleEmployeesId.getInt());
        invoice.setOrgId(stationNo);
        invoice.setSaleType(1);

        // Only lines with a non-zero BUY are invoiced, each with its BUY quantity.
        for (int rowI = 0; rowI < SaleOrderForm2.this.itemsTable.getRowCount(); rowI++) {
          Integer rowIx = SaleOrderForm2.this.itemsTable.getRowId(rowI);
          if (SaleOrderForm2.this.itemsTable.getDatum(rowIx, SaleOrderForm2.this.pendingQty).getInt() != 0) {
            invoice.addItem(new Integer(SaleOrderForm2.this.itemsTable.getDatum(rowIx,
                                SaleOrderForm2.this.itemIdCol).getString()),
                            SaleOrderForm2.this.itemsTable.getDatum(rowIx, SaleOrderForm2.this.pendingQty).getInt());
          }
        }

        invoice.recalcTotals();
      }
    }).start();
  }

  /**
   * Loads the order by number, using giftRegistryId as the type filter. Each listed quantity is
   * added to BOUGHT on the first line holding that item, and listed items with no line on the
   * order are skipped.
   */
  public void addGiftRegistry(String header, int giftRegistryId, LineItemList lineList) {
    findLineByCode(header, giftRegistryId);
    for (int lineI = 0; lineI < lineList.size(); lineI++) {
      int itemCode = ((LineItem) lineList.elementAt(lineI)).getItemId();
      int quantity = ((LineItem) lineList.elementAt(lineI)).getQuantity();
      try {
        for (int dIx = 0; dIx < itemsTable.getRowCount(); dIx++) {
          Integer rowIx = itemsTable.getRowId(dIx);
          if (itemsTable.getDatum(rowIx, itemIdCol).getInt() == itemCode) {
            int boughtQty = itemsTable.getDatum(rowIx, bought).getInt() + quantity;
            itemsTable.setValue(rowIx, bought, new Integer(boughtQty), false, false);
            break;
          }
        }
      } catch (Exception ex) {
        LatteOut.println("3 - Exception in UpdateGiftRegistry(...): " + ex);
        ex.printStackTrace();
      }
    }

    // update2(false) saves the changed BOUGHT values with add rights, which are cleared again
    // afterwards.
    Permissions oldConnectionParameters = getPermissions();
    oldConnectionParameters.setCanAdd(true);
    setPermissions(oldConnectionParameters);
    update2(false);
    oldConnectionParameters.clear();
    setPermissions(oldConnectionParameters);
  }

  /**
   * Single-item form of addGiftRegistry: the quantity goes to BOUGHT on the first matching line,
   * and nothing changes when no line holds the product.
   */
  public void addGiftRegistryLine(String header, int giftRegistryId, int productId, int quantity) {
    findLineByCode(header, giftRegistryId);
    for (int dIx = 0; dIx < itemsTable.getRowCount(); dIx++) {
      Integer rowIx = itemsTable.getRowId(dIx);
      if (itemsTable.getDatum(rowIx, itemIdCol).getInt() == productId) {
        int boughtQty = itemsTable.getDatum(rowIx, bought).getInt() + quantity;
        itemsTable.setValue(rowIx, bought, new Integer(boughtQty), false, false);
        break;
      }
    }

    Permissions oldConnectionParameters = getPermissions();
    oldConnectionParameters.setCanAdd(true);
    setPermissions(oldConnectionParameters);
    update2(false);
    oldConnectionParameters.clear();
    setPermissions(oldConnectionParameters);
  }

  /** The item, quantity and BOUGHT of one grid line. */
  LineItem getLineItem(Integer rowIx) {
    return new LineItem(itemsTable.getDatum(rowIx, itemIdCol).getInt(), itemsTable.getDatum(rowIx, quantityCol).getInt(),
        itemsTable.getDatum(rowIx, bought).getInt());
  }

  /** Every item line of the order in grid order; the blank insert row is left out. */
  LineItemList buildItemsForCancel() {
    LineItemList lineList = new LineItemList();
    for (int dIx = 0; dIx < itemsTable.getRowCountMinusOne(); dIx++) {
      lineList.add(getLineItem(itemsTable.getRowId(dIx)));
    }
    return lineList;
  }

  /**
   * Appends each line as a new grid row by pushing its item id. ItemRowHandler.beforeInsert fills
   * the row from itemIdText, qty, listPrice, netPrice and vatPercent, so these are set first; the
   * prices are those of the first line of the same item already on the order.
   */
  void addLines(LineItemList lineList) {
    for (int lineI = 0; lineI < lineList.size(); lineI++) {
      LineItem line = (LineItem) lineList.elementAt(lineI);
      // When no existing line has the item, listPrice, netPrice and vatPercent keep whatever the
      // previous pass or call left in them.
      for (int dIx = 0; dIx < itemsTable.getRowCountMinusOne(); dIx++) {
        Integer sourceRow = itemsTable.getRowId(dIx);
        if (itemsTable.getDatum(sourceRow, itemIdCol).getInt() == line.getItemId()) {
          listPrice = itemsTable.getDatum(sourceRow, listPriceCol).getDouble();
          netPrice = itemsTable.getDatum(sourceRow, netPriceCol).getDouble();
          vatPercent = itemsTable.getDatum(sourceRow, itemVatPercentCol).getDouble();
          break;
        }
      }
      itemIdText = Integer.toString(line.getItemId());
      qty = line.getQuantity();
      itemsTable.setDatumValue(itemIdCol, itemIdText);
    }
  }

  /**
   * Spreads each transferred quantity over the order's lines for that item, raising BOUGHT up to
   * QUANTITY. It returns one LineItem per line touched, with its transfer quantity set. Example:
   * moving 5 onto line A (quantity 3, bought 1) and line B (quantity 10, bought 0) fills A with 2
   * and gives B 3. Any quantity no line can take is not recorded.
   */
  public LineItemList buildRegistryLines(RegistryTransferList lineList) {
    LineItemList returnList = new LineItemList();
    for (int lineI = 0; lineI < lineList.size(); lineI++) {
      int itemCode = ((com.teldelix.tools.RegistryTransfer) lineList.elementAt(lineI)).getItemId();
      int quantityTransferred = ((com.teldelix.tools.RegistryTransfer) lineList.elementAt(lineI)).getQuantity();
      try {
        for (int dIx = 0; dIx < itemsTable.getRowCount(); dIx++) {
          Integer rowIx = itemsTable.getRowId(dIx);
          if (itemsTable.getDatum(rowIx, itemIdCol).getInt() == itemCode) {
            LineItem productItem = getLineItem(rowIx);
            // A line with room for the whole remaining quantity takes it and ends the search.
            // Otherwise the line is filled to QUANTITY, the remainder shrinks and the search
            // continues, so a line that is already full adds an entry with transfer quantity 0.
            if (productItem.getQuantity() - productItem.getBought() >= quantityTransferred) {
              int boughtQty = itemsTable.getDatum(rowIx, bought).getInt() + quantityTransferred;
              itemsTable.setValue(rowIx, bought, new Integer(boughtQty), false, false);
              productItem.setTransferQuantity(quantityTransferred);
              returnList.add(productItem);
              break;
            }
            int qty = itemsTable.getDatum(rowIx, quantityCol).getInt() - itemsTable.getDatum(rowIx, bought).getInt();
            itemsTable.setValue(rowIx, bought, new Integer(itemsTable.getDatum(rowIx, quantityCol).getInt()),
                false, false);
            quantityTransferred -= qty;
            productItem.setTransferQuantity(qty);
            returnList.add(productItem);
          }
        }
      } catch (Exception ex) {
        LatteOut.println("3 - Exception in UpdateGiftRegistry(...): " + ex);
        ex.printStackTrace();
      }
    }
    // The changed BOUGHT values are saved with add rights, which are cleared afterwards.
    Permissions oldConnectionParameters = getPermissions();
    oldConnectionParameters.setCanAdd(true);
    setPermissions(oldConnectionParameters);
    update2(false);
    oldConnectionParameters.clear();
    setPermissions(oldConnectionParameters);
    return returnList;
  }

  /**
   * Cancels an order only when its type is 1, its expiry date is not after now, it is not already
   * canceled, its balance lies outside ±0.01, it has articles, and the user confirms.
   */
  @Override
  protected void onCancel() {
    if (saleOrderTypeId.getInt() != 1) {
      new com.qualavan.component.MessageDialog(null, LABundle.getLAString(180), LABundle.getLAString(181),
          0, -1);
      return;
    }

    if (expireDate.getDate().after(new java.util.Date(System.currentTimeMillis()))) {
      new com.qualavan.component.MessageDialog(null, LABundle.getLAString(182), LABundle.getLAString(181),
          0, -1);
      return;
    }

    if (canceledFlag.getBoolean()) {
      new com.qualavan.component.MessageDialog(null, LABundle.getLAString(186), LABundle.getLAString(187),
          0, -1);
      return;
    }

    // A balance within 0.01 of zero counts as paid in full and is refused.
    if (lackPay.getDouble() < 0.01 && lackPay.getDouble() > -0.01) {
      new com.qualavan.component.MessageDialog(null, LABundle.getLAString(188), LABundle.getLAString(189),
          0, -1);
      return;
    }

    if (numArticlesField.getInt() == 0) {
      new com.qualavan.component.MessageDialog(null, LABundle.getLAString(186), LABundle.getLAString(187),
          0, -1);
      return;
    }

    if (new com.qualavan.component.MessageDialog(null, LABundle.getLAString(183), LABundle.getLAString(184),
        0, -1).getResult() != 0) {
      return;
    }

    cancelTransaction(true, true);
  }

  /**
   * Reverses an order: appends negated copies of its lines, moves stock back by layaway mode, adds
   * balancing payment lines and a negative payment row, marks the order canceled, saves the header
   * and posts the invoice. It returns true at once when the total and the amount paid are both
   * zero, and false when the invoice form cannot start or the save fails; otherwise it returns
   * doInvoice's result. val1 and val2 are passed on to doInvoice.
   */
  public boolean cancelTransaction(boolean val1, boolean val2) {
    boolean cancelStatus = false;
    double ttR = totalPay.getDouble();
    double slT = saleTotal.getDouble();

    if (slT == 0.0 && ttR == 0.0) {
      LatteOut.println("nothing to cancel");
      return true;
    }

    if (clientsCat == null) {
      openClientsCat();
    }

    if (!startInvoice()) {
      return false;
    }

    invoiceTransaction.setClientId(clientNumField.getInt());
    invoiceTransaction.setReference(saleOrderNumber.getString());
    invoiceTransaction.setSaleEmployeeId(saleEmployeesId.getInt());
    invoiceTransaction.setOrgId(stationNo);

    // LAYAWSALEWHEN 1 posts as invoice type 1 and passes true as doInvoice's third argument; 3
    // posts as type 9 and passes false. Any other value leaves the invoice type unset here and
    // passes false.
    if (layawayWhen.getInt() == 1) {
      invoiceTransaction.setSaleType(1);
      cancelStatus = true;
    } else if (layawayWhen.getInt() == 3) {
      invoiceTransaction.setSaleType(9);
      cancelStatus = false;
    }

    invoiceTransaction.setDiscountPercent3(globalDiscPercent.getDouble());
    // Records where the appended copies will begin before they are added.
    this.cancelStartRow = itemsTable.getRowCountMinusOne();
    LineItemList lineList = buildItemsForCancel();

    int aU_saved = numArticlesField.getInt();
    // Quantities are negated, so a line of 2 is appended as -2; isCancelling lets ItemRowHandler
    // accept these rows.
    lineList.multiplyQuantities(-1);
    lastTransaction = getPermissions();
    lastTransaction.setCanAdd(true);
    lastTransaction.setCanEdit(true);
    setPermissions(lastTransaction);
    isCancelling = true;
    addLines(lineList);
    calculateTotals();
    isCancelling = false;

    Permissions oldValue = stockManager.getPermissions();
    stockManager.setPermissions((Permissions) printerSettings.clone());
    lackPay.getDouble();

    // With no articles, the stock loop is skipped.
    if (aU_saved != 0) {
      for (int dIx = this.cancelStartRow; dIx < itemsTable.getRowCountMinusOne(); dIx++) {
        Integer rowIx = itemsTable.getRowId(dIx);
        int qty = itemsTable.getDatum(rowIx, quantityCol).getInt();
        int orderLineNo = itemsTable.getDatum(rowIx, lineNoCol).getInt();
        long pd = saleOrderNumber.getLong();
        saleType = saleOrderTypeId.getInt();

        // Mode 1 with stock taken at the start: the negative line is only invoiced. Mode 1 without
        // it: the line is invoiced and stock changes by its negative quantity. Other modes log
        // SALE_AT_END and, if stock was taken at the start, change stock by the positive quantity,
        // for example +2 for a line of -2. A moved quantity that differs from the request clears
        // stockReturned.
        if (layawayWhen.getInt() == 1) {
          if (layawayStockStart.getBoolean()) {
            invoiceTransaction.addItem(
                new Integer(itemsTable.getDatum(rowIx, itemIdCol).getString()),
                itemsTable.getDatum(rowIx, quantityCol).getInt(),
                itemsTable.getDatum(rowIx, listPriceCol).getDouble(),
                itemsTable.getDatum(rowIx, netPriceCol).getDouble(),
                itemsTable.getDatum(rowIx, taxIdCol).getInt());
          } else {
            invoiceTransaction.addItem(
                new Integer(itemsTable.getDatum(rowIx, itemIdCol).getString()),
                itemsTable.getDatum(rowIx, quantityCol).getInt(),
                itemsTable.getDatum(rowIx, listPriceCol).getDouble(),
                itemsTable.getDatum(rowIx, netPriceCol).getDouble(),
                itemsTable.getDatum(rowIx, taxIdCol).getInt());
            returnedQty = stockManager.changeStockWithMode(storeId, itemsTable.getDatum(rowIx, itemIdCol).getInt(), qty,
                10, pd, saleType, orderLineNo);
            if (returnedQty != qty) {
              stockReturned = false;
            }
          }
        } else {
          LatteOut.println("SALE_AT_END");
          if (layawayStockStart.getBoolean()) {
            int returnQty = qty * -1;
            returnedQty = stockManager.changeStockWithMode(storeId, itemsTable.getDatum(rowIx, itemIdCol).getInt(),
                returnQty, 10, pd, saleType, orderLineNo);
            if (returnedQty != returnQty) {
              stockReturned = false;
            }
          }
        }
      }
    }
    stockManager.setPermissions(oldValue);

    // Mode 1 example with total 100 and 30 paid: the id-9 line gets -70, the id-15 line gets -30,
    // the client balance gains 70, and a payment row of -30 is added. Mode 3: the id-9 line gets
    // 30, the id-15 line gets -30, the balance loses 30, and the same -30 row is added.
    if (layawayWhen.getInt() == 1) {
      invoiceTransaction.addLine(new Integer(9), (slT - ttR) * -1.0, (slT - ttR) * -1.0, 0, 1,
          LABundle.getLAString(117), saleOrderNumber.getString(), 0.0);
      invoiceTransaction.addLine(new Integer(15), ttR * -1.0, ttR * -1.0, 0, 1,
          LABundle.getLAString(185), saleOrderNumber.getString(), 0.0);
      clientsCat.addBalance(clientNumField2.getLong(), slT - ttR);
      allWritten = true;
      addPaymentRow(new Integer(15), ttR * -1.0);
      allWritten = false;
    } else if (layawayWhen.getInt() == 3) {
      invoiceTransaction.addLine(new Integer(9), ttR, ttR, 0, 1,
          LABundle.getLAString(117), saleOrderNumber.getString(), 0.0);
      invoiceTransaction.addLine(new Integer(15), ttR * -1.0, ttR * -1.0, 0, 1,
          LABundle.getLAString(185), saleOrderNumber.getString(), 0.0);
      clientsCat.addBalance(clientNumField2.getLong(), ttR * -1.0);
      allWritten = true;
      addPaymentRow(new Integer(15), ttR * -1.0);
      allWritten = false;
    }
    // The canceled flag is set before the save, so it is written with the rest of the header.
    canceledFlag.setBoolean2(true);

    lastTransaction = getPermissions();
    lastTransaction.setCanAdd(true);
    lastTransaction.setCanEdit(true);
    setPermissions(lastTransaction);

    // allWritten lets HeaderRowHandler accept the header update during the three tries.
    isSaving = false;
    allWritten = true;
    for (int xi = 0; xi < 3; xi++) {
      if (tryUpdate() == 1) {
        isSaving = true;
        break;
      }
    }
    allWritten = false;

    boolean result;
    // The invoice is posted only after the header has been saved.
    if (isSaving) {
      result = invoiceTransaction.doInvoice(false, val1, cancelStatus, true, val2, paymentAuthorized);
    } else {
      result = false;
      allWritten = false;
    }
    return result;
  }

  public void findExpiredSales(int daysAgo) {
    // The cut-off is midnight today, moved back daysAgo days. With daysAgo of 0 or less the
    // cut-off is now, time included.
    if (daysAgo > 0) {
      // Example: daysAgo 3 gives midnight three days before today.
      GregorianCalendar calendar = new GregorianCalendar();
      calendar.setTime(new Date(System.currentTimeMillis()));
      calendar.clear(Calendar.HOUR_OF_DAY);
      calendar.clear(Calendar.HOUR);
      calendar.clear(Calendar.AM_PM);
      calendar.clear(Calendar.MINUTE);
      calendar.clear(Calendar.SECOND);
      calendar.clear(Calendar.MILLISECOND);
      calendar.add(Calendar.DATE, daysAgo * -1);
      expireDate.setDate2(new Date(calendar.getTime().getTime()));
    } else {
      expireDate.setDate2(new Date(System.currentTimeMillis()));
    }
    // These assignments supply the values the open-sale conditions read: type 1, CANCELED false
    // and LACKPAY 0, with EXPIREDATE as the cut-off.
    canceledFlag.setBoolean2(false);
    saleOrderTypeId.setInt2(1);
    lackPay.setDouble2(0.0);
    refreshOpenSales();
  }

  /**
   * Only prepares the search on searchQuery; hasOpenSales runs it.
   */
  private void refreshOpenSales() {
    resetFilterFlags();
    // Finds type 1 orders that expire before the cut-off, have a non-zero balance and have
    // CANCELED not equal to 1 or empty. Each condition reads its column's current value.
    typeCond = new Condition(saleOrderTypeId);
    typeCond.setExpression(saleOrderTypeId);
    dateCond = new Condition(expireDate);
    dateCond.setExpression(expireDate);
    dateCond.setOperator("<");
    balanceCond = new Condition(lackPay);
    balanceCond.setExpression(lackPay);
    balanceCond.setOperator("!=");
    notCanceledCond = new Condition(canceledFlag);
    notCanceledCond.setExpression("1");
    notCanceledCond.setOperator("!=");
    notCanceledCond.setOpenParenthesis(1);
    canceledNullCond = new Condition(canceledFlag);
    canceledNullCond.setExpression(null);
    canceledNullCond.setOperator("=");
    canceledNullCond.setOr(true);
    canceledNullCond.setCloseParenthesis(1);

    searchQuery.clearConditions();
    searchQuery.addCondition(typeCond);
    searchQuery.addCondition(dateCond);
    searchQuery.addCondition(balanceCond);
    searchQuery.addCondition(notCanceledCond);
    searchQuery.addCondition(canceledNullCond);
    try {
      searchQuery.prepareSelect();
    } catch (Exception ex) {
      LatteOut.println("Exception x = " + ex);
    }
    isFiltered = true;
  }

  public void refreshOpenSalesPublic() {
    refreshOpenSales();
  }

  /**
   * Clears the three filter markers; each filter method calls this before setting its own marker.
   */
  void resetFilterFlags() {
    isFiltered = false;
    typeConditionSet = false;
    conditionsCleared = false;
  }

  /**
   * True when a fresh select of the open-sale search returns at least one row, leaving the header
   * fields on the first row; false on any failure.
   */
  public boolean hasOpenSales() {
    try {
      // Selects again before testing; hasOpenSalesNoRefresh tests the last result as it stands.
      // reload would also move past the first row, which is the one to cancel.
      searchQuery.selectWithRetryNoRefresh();
      return searchQuery.next();
    } catch (Exception ex) {
      LatteOut.println("1 Exception x = " + ex);
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Moves to the next row of the last open-sale select without selecting again; false at the end
   * of the rows or on failure.
   */
  public boolean hasOpenSalesNoRefresh() {
    try {
      return searchQuery.next();
    } catch (Exception ex) {
      LatteOut.println("2 Exception x = " + ex);
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Commits this form's connection and keeps the outcome in isSaving.
   */
  public void syncSaleOrder() {
    isSaving = commit();
  }

  /** Commits this form's connection; false when the commit fails. */
  boolean commit() {
    try {
      database.commit();
      return true;
    } catch (Exception ex) {
      LatteOut.println("Commit() Exception x = " + ex);
      return false;
    }
  }

  /**
   * Refreshes the totals, then builds one PayObject per payment added since paymentStartIndex,
   * with method, number, authorization, currency and both amounts. currentPayment is left on the
   * last object built.
   */
  public PayObjectList buildPayObjects() {
    PayObjectList objectList = new PayObjectList();
    calculateTotals();
    for (int rowI = this.paymentStartIndex; rowI < paymentsTable.getRowCountMinusOne(); rowI++) {
      Integer payRow = paymentsTable.getRowId(rowI);
      currentPayment = new PayObject(
          paymentsTable.getDatum(payRow, payMethodId).getInt(),
          paymentsTable.getDatum(payRow, payNumber).getString(),
          paymentsTable.getDatum(payRow, authNumber).getString(),
          paymentsTable.getDatum(payRow, currencyId).getInt(),
          paymentsTable.getDatum(payRow, orgAmount).getDouble(),
          paymentsTable.getDatum(payRow, payAmount).getDouble());
      objectList.add(currentPayment);
    }
    return objectList;
  }

  @Override
  protected void addStoreCondition() {
    // Unless all orgs are shown, sync only takes rows whose ORGSTORES_ID is this store and, with
    // storeFilter, whose STORES_ID is the filter store.
    if (!masterFilter) {
      query.addEqualityCondition(table.getName(), "ORGSTORES_ID", "=", new Integer(storeId).toString());
      if (storeFilter) {
        query.addEqualityCondition(table.getName(), "STORES_ID", "=", new Integer(groupId).toString());
      }
    }
  }

  /**
   * Saves a new invoice header, as the invoice form's own prepareData does for the next sale, and
   * then clears the invoice form, whose grids no longer hold the previous invoice's lines and
   * payments; true when the invoice form is open.
   */
  private boolean startInvoice() {
    try {
      // A failed save is logged and the form is cleared anyway; the result depends only on isOpen.
      invoiceTransaction.getDataSet().save2(true, true, true);
    } catch (Exception ex) {
      LatteOut.println("Exception x = " + ex);
    }
    invoiceTransaction.clearForm();
    return invoiceTransaction.isOpen();
  }

  @Override
  protected boolean writeRow() {
    // A header row is own when its ORGSTORES_ID is this store. A line or payment row is own when
    // its header is. The header is looked up once per key: lastCheckedKeyId keeps the key last
    // found (for payments, last looked up, found or not), so consecutive rows of one order reuse
    // currentHeaderId. A key with no header sets -1, which fails the store test.
    if (masterFilter) {
      return super.writeRow();
    }
    // Header rows from this store pass; with storeFilter set, only those whose STORES_ID is the
    // filter store pass.
    if (tableName.equals(saleOrderTable)) {
      if (orgStoresId.getInt() == storeId) {
        if (storeFilter && storeIdField.getInt() != groupId) {
          return false;
        }
        try {
          writer.writeColumns(searchFields);
          return true;
        } catch (Exception ex) {
          ex.printStackTrace();
          return false;
        }
      }
      return false;
    }
    if (tableName.equals(lineTable)) {
      // The storeFilter test below reads STORES_ID from the header that the lookup left loaded.
      currentKeyId = lineSaleOrderId.getInt();
      if (currentKeyId != lastCheckedKeyId) {
        saleOrderIdField.setInt2(currentKeyId);
        keyCondition = new Condition(saleOrderIdField);
        keyCondition.setExpression(saleOrderIdField);
        searchQuery.clearConditions();
        searchQuery.addCondition(keyCondition);
        searchQuery.setRefreshOnFilter(false);
        searchQuery.selectWithRetryNoRefresh();
        try {
          if (searchQuery.next()) {
            lastCheckedKeyId = currentKeyId;
            currentHeaderId = orgStoresId.getInt();
          } else {
            currentHeaderId = -1;
          }
        } catch (Exception ex) {
          LatteOut.println("Exception trying to see if sorder is in file");
        }
      }
      if (currentHeaderId == storeId) {
        if (storeFilter && storeIdField.getInt() != groupId) {
          return false;
        }
        try {
          writer.writeColumns(searchFields);
          return true;
        } catch (Exception ex) {
          ex.printStackTrace();
          return false;
        }
      }
      return false;
    }
    if (tableName.equals(ppDetailTable)) {
      // ppDetailTable rows follow the same header test, keyed by returnSaleOrderIdCol.
      currentKeyId = returnSaleOrderIdCol.getInt();
      if (currentKeyId != lastCheckedKeyId) {
        saleOrderIdField.setInt2(currentKeyId);
        keyCondition = new Condition(saleOrderIdField);
        keyCondition.setExpression(saleOrderIdField);
        searchQuery.clearConditions();
        searchQuery.addCondition(keyCondition);
        searchQuery.setRefreshOnFilter(false);
        searchQuery.selectWithRetryNoRefresh();
        try {
          if (searchQuery.next()) {
            lastCheckedKeyId = currentKeyId;
            currentHeaderId = orgStoresId.getInt();
          } else {
            currentHeaderId = -1;
          }
        } catch (Exception ex) {
          LatteOut.println("Exception trying to see if sorder is in file");
        }
      }
      if (currentHeaderId == storeId) {
        if (storeFilter && storeIdField.getInt() != groupId) {
          return false;
        }
        try {
          writer.writeColumns(searchFields);
          return true;
        } catch (Exception ex) {
          ex.printStackTrace();
          return false;
        }
      }
      return false;
    }
    if (tableName.equals(paymentDetailTable)) {
      currentKeyId = paymentSaleOrderId.getInt();
      if (currentKeyId != lastCheckedKeyId) {
        saleOrderIdField.setInt2(currentKeyId);
        keyCondition = new Condition(saleOrderIdField);
        keyCondition.setExpression(saleOrderIdField);
        searchQuery.clearConditions();
        searchQuery.addCondition(keyCondition);
        searchQuery.setRefreshOnFilter(false);
        searchQuery.selectWithRetryNoRefresh();
        lastCheckedKeyId = currentKeyId;
        try {
          if (searchQuery.next()) {
            currentHeaderId = orgStoresId.getInt();
          } else {
            currentHeaderId = -1;
          }
        } catch (Exception ex) {
          LatteOut.println("Exception trying to see if sorder is in file");
        }
      }
      if (currentHeaderId == storeId) {
        if (storeFilter && storeIdField.getInt() != groupId) {
          return false;
        }
        try {
          writer.writeColumns(searchFields);
          return true;
        } catch (Exception ex) {
          ex.printStackTrace();
          return false;
        }
      }
      return false;
    }
    // Rows of any other table are not written.
    return false;
  }

  /**
   * Header transfers match a local header by ORGSTORES_ID and ORG_ID. Line and payment transfers
   * match a local row by STORES_ID, by the local header id held in saleOrderIdValueField and by
   * LINE_NO. They also point searchQuery at the header whose ORGSTORES_ID and ORG_ID equal the
   * received store and key. Each condition reads its column's current value, which insertRowForKey
   * sets before selecting.
   */
  @Override
  protected void applyConditions() {
    if (tableName.equals(saleOrderTable)) {
      headerCondition = new Condition(orgStoresId);
      headerCondition.setExpression(orgStoresId);
      headerOrgCondition = new Condition(orgId);
      headerOrgCondition.setExpression(orgId);
      query.clearConditions();
      query.addCondition(headerCondition);
      query.addCondition(headerOrgCondition);
      query.setRefreshOnFilter(false);
      query.selectWithRetryNoRefresh();
    } else if (tableName.equals(lineTable)) {
      storesCondition = new Condition(lineStoreIdCol);
      storesCondition.setExpression(lineStoreIdCol);
      lineKeyCondition = new Condition(lineSaleOrderId);
      lineKeyCondition.setExpression(saleOrderIdValueField);
      lineNoCondition = new Condition(lineNoCol);
      lineNoCondition.setExpression(lineNoCol);
      query.clearConditions();
      query.addCondition(storesCondition);
      query.addCondition(lineKeyCondition);
      query.addCondition(lineNoCondition);
      query.setRefreshOnFilter(false);
      query.selectWithRetryNoRefresh();
      headerCondition = new Condition(orgStoresId);
      headerCondition.setExpression(orgStoresId);
      headerOrgCondition = new Condition(orgId);
      headerOrgCondition.setExpression(lineSaleOrderId);
      searchQuery.clearConditions();
      searchQuery.addCondition(headerCondition);
      searchQuery.addCondition(headerOrgCondition);
      searchQuery.setRefreshOnFilter(false);
      searchQuery.selectWithRetryNoRefresh();
    } else if (tableName.equals(paymentDetailTable)) {
      storesCondition = new Condition(paymentStoresId);
      storesCondition.setExpression(paymentStoresId);
      lineKeyCondition = new Condition(paymentSaleOrderId);
      lineKeyCondition.setExpression(saleOrderIdValueField);
      lineNoCondition = new Condition(payLineNo);
      lineNoCondition.setExpression(payLineNo);
      query.clearConditions();
      query.addCondition(storesCondition);
      query.addCondition(lineKeyCondition);
      query.addCondition(lineNoCondition);
      query.setRefreshOnFilter(false);
      query.selectWithRetryNoRefresh();
      headerCondition = new Condition(orgStoresId);
      headerCondition.setExpression(orgStoresId);
      headerOrgCondition = new Condition(orgId);
      headerOrgCondition.setExpression(paymentSaleOrderId);
      searchQuery.clearConditions();
      searchQuery.addCondition(headerCondition);
      searchQuery.addCondition(headerOrgCondition);
      searchQuery.setRefreshOnFilter(false);
      searchQuery.selectWithRetryNoRefresh();
    }
  }

  /**
   * With storeFilter or masterFilter set, the base matching runs; otherwise insertRowForKey adds
   * the rows not yet on file. tryMatch is raised around both so the row handlers let the writes
   * through.
   */
  @Override
  protected void matchRecord() {
    tryMatch = true;
    if (storeFilter) {
      super.matchRecord();
    } else if (masterFilter) {
      super.matchRecord();
    } else {
      insertRowForKey();
    }
    tryMatch = false;
  }

  /** Inserts the received row when it is not yet on file, linking detail rows to their sale order header. */
  protected void insertRowForKey() {
    if (tableName.equals(saleOrderTable)) {
      // The received values are copied into the search fields, so the conditions from
      // applyConditions select with them.
      for (int lI = 0; lI < nColumns; lI++) {
        if (searchFields[lI] != null) {
          searchFields[lI].setValue(values[lI]);
        }
      }
      try {
        query.reload();
        if (query.next()) {
          LatteOut.println("the SaleOrder exists do nothing");
        } else {
          LatteOut.println("the saleOrder does not exist add");
          try {
            // A received client number longer than one character is turned into the local
            // CLIENTS_ID, and a number with no match stores 0. A shorter number leaves the
            // received id in place.
            if (clientNum != null && clientNum.getString().length() > 1) {
              Object obj2 = database.lookupValue("CLIENTS", "CLTNUM", "CLIENTS_ID", clientNum.getString());
              if (obj2 != null) {
                clientNumField.setValue(obj2);
              } else {
                clientNumField.setValue(zeroLong);
              }
            }
            if (shipClientNum != null && shipClientNum.getString().length() > 1) {
              Object obj2 = database.lookupValue("CLIENTS", "CLTNUM", "CLIENTS_ID", shipClientNum.getString());
              if (obj2 != null) {
                shipClientsIdField.setValue(obj2);
              } else {
                shipClientsIdField.setValue(zeroLong);
              }
            }
            query.insertRow(readOnly);
          } catch (Exception ex) {
            failed = true;
            LatteOut.println("Exception 1 Inserting SaleOrder = " + ex);
          }
        }
      } catch (Exception ex) {
        failed = true;
        LatteOut.println("Exception 2 Inserting SaleOrder = " + ex);
      }
    } else if (tableName.equals(lineTable)) {
      for (int lI = 0; lI < nColumns; lI++) {
        if (searchFields[lI] != null) {
          searchFields[lI].setValue(values[lI]);
        }
      }
      // This local storeId is the line's STORES_ID and hides the form's storeId field for the rest
      // of the branch.
      int storeId = lineStoreIdCol.getInt();
      int lineKey = lineSaleOrderId.getInt();
      // The header lookup is skipped when the key equals the one last looked up, found or not;
      // headerSaleOrderId keeps that header's local id (0 when it was not found).
      if (storeId != lastHeaderKey || lineKey != lastLineKey) {
        orgStoresId.setInt2(storeId);
        orgId.setInt2(lineKey);
        lastHeaderKey = storeId;
        lastLineKey = lineKey;
        searchQuery.selectWithRetryNoRefresh();
        try {
          if (searchQuery.next()) {
            headerSaleOrderId = saleOrderIdField.getInt();
            lastSaleDate.setValue(saleDate.getValue());
          } else {
            headerSaleOrderId = 0;
            LatteOut.println("The saleOrder header was not found!");
          }
        } catch (Exception ex) {
          headerSaleOrderId = 0;
          failed = true;
          LatteOut.println("Exception trying to see if saleOrder is in file");
        }
      }
      if (headerSaleOrderId != 0) {
        try {
          // The line is looked up under the local header id and inserted with that id as its key
          // when it is absent. Example: store 4 and key 120 find the header with ORGSTORES_ID 4
          // and ORG_ID 120; if that header's local key is 987, the line is stored under 987.
          saleOrderIdValueField.setValue(new Value(new Integer(headerSaleOrderId)));
          query.reload();
          if (!query.next()) {
            try {
              lineSaleOrderId.setValue(new Integer(headerSaleOrderId));
              query.insertRow(readOnly);
            } catch (Exception ex) {
              failed = true;
              LatteOut.println("Exception 1 Inserting SaleOrder Line = " + ex);
            }
          }
        } catch (Exception ex) {
          failed = true;
          LatteOut.println("Exception 1 Inserting SaleOrder Line = " + ex);
        }
      } else {
        LatteOut.println("No header on file for this saleOrder detail");
      }
    } else if (tableName.equals(paymentDetailTable)) {
      for (int lI = 0; lI < nColumns; lI++) {
        if (searchFields[lI] != null) {
          searchFields[lI].setValue(values[lI]);
        }
      }
      // Same steps for payment rows, except that no sale date is kept.
      int storeId = paymentStoresId.getInt();
      int lineKey = paymentSaleOrderId.getInt();
      if (storeId != lastHeaderKey || lineKey != lastLineKey) {
        orgStoresId.setInt2(storeId);
        orgId.setInt2(lineKey);
        lastHeaderKey = storeId;
        lastLineKey = lineKey;
        searchQuery.selectWithRetryNoRefresh();
        try {
          if (searchQuery.next()) {
            headerSaleOrderId = saleOrderIdField.getInt();
          } else {
            headerSaleOrderId = 0;
            LatteOut.println("The saleOrder header was not found!");
          }
        } catch (Exception ex) {
          headerSaleOrderId = 0;
          failed = true;
          LatteOut.println("Exception trying to see if saleOrder is in file");
        }
      }
      if (headerSaleOrderId != 0) {
        try {
          saleOrderIdValueField.setValue(new Value(new Integer(headerSaleOrderId)));
          query.reload();
          if (!query.next()) {
            LatteOut.println("the saleOrder Payment does not exist add");
            try {
              paymentSaleOrderId.setValue(new Integer(headerSaleOrderId));
              query.insertRow(readOnly);
            } catch (Exception ex) {
              failed = true;
              LatteOut.println("Exception 1 Inserting SaleOrder Payment = " + ex);
            }
          }
        } catch (Exception ex) {
          failed = true;
          LatteOut.println("Exception 1 Inserting SaleOrder Payment = " + ex);
        }
      } else {
        LatteOut.println("No header on file for this saleOrder Payment");
      }
    }
  }

  public int getPriceListId() {
    return priceListId.getInt();
  }

  @Override
  public int getOtherCount() {
    return shipClientsIdField.getInt();
  }

  public int getEmployeeId() {
    return employeeId.getInt();
  }

  public String getNotes() {
    return notes.getString();
  }

  /**
   * Closes the invoice helper, the bank and card catalogs and the card dialog, and sets each of
   * them to null. It frees the connection only when this form opened it, and ignores errors from
   * the base reload.
   */
  @Override
  public void beforeReload() {
    if (invoiceTransaction != null) {
      invoiceTransaction.closeForm();
      invoiceTransaction = null;
    }
    if (bankCatalog != null) {
      bankCatalog.closeForm();
      bankCatalog = null;
    }
    if (creditCardCatalog != null) {
      creditCardCatalog.closeForm();
      creditCardCatalog = null;
    }
    if (creditCardViewDialog != null) {
      creditCardViewDialog.dispose();
      creditCardViewDialog = null;
    }
    if (ownsConnection && database != null) {
      database.freeConnection2();
      database = null;
    }
    try {
      super.beforeReload();
    } catch (Exception ex1) {
    }
  }

  /** Keeps the pending quantity of a line equal to quantity minus bought. */
  class PendingQuantityListener implements com.qualavan.db.event.ColumnChangeListener {
    public synchronized void changed(com.qualavan.db.event.ColumnChangeEvent ev) {
      // Runs on each BOUGHT change: quantity 5 with 2 bought gives PEND 3, and buying more than
      // was ordered gives a negative value.
      Integer rowId = ((com.qualavan.forms.FormColumn) ev.getSource()).getCachedRowIndex();
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.pendCol,
          SaleOrderForm2.this.itemsTable.getDatum(rowId, SaleOrderForm2.this.quantityCol).getInt()
              - SaleOrderForm2.this.itemsTable.getDatum(rowId, SaleOrderForm2.this.bought).getInt(),
          false, false);
    }
  }

  /**
   * Guards and fills the payment grid. Inserts, updates and deletes pass only for header type 1
   * while allWritten is set; the one exception is inserts during a transfer match. isAdding lets
   * an insert through when no balance is left. queryChanged keeps TOTPAY and the header totals in
   * step.
   */
  private class PaymentRowHandler extends com.qualavan.db.event.QueryListenerAdapter {
    boolean dialogShown = false;

    /**
     * Checks run in this order. A transfer match is accepted at once. Closed entry, an empty or
     * zero method and, once a viewer is attached, a method not marked for manual use are refused.
     * Then, for type 1, a row with no balance left is refused unless isAdding or overridePayment
     * is set, and the row is filled.
     */
    @Override
    protected boolean beforeInsert(Integer rowId) {
      if (SaleOrderForm2.this.tryMatch) {
        return true;
      }
      if (!SaleOrderForm2.this.allWritten) {
        return false;
      }
      if (SaleOrderForm2.this.paymentsTable.getDatum(rowId, SaleOrderForm2.this.payMethodId).getObject2() == null) {
        return false;
      }
      int paymentId = SaleOrderForm2.this.paymentsTable.getDatum(rowId, SaleOrderForm2.this.payMethodId).getInt();
      if (paymentId == 0) {
        return false;
      }
      if (SaleOrderForm2.this.listenerAttached && !SaleOrderForm2.this.overridePayment) {
        if (SaleOrderForm2.this.paymentsCat == null) {
          SaleOrderForm2.this.openPaymentsCat();
        }
        if (!SaleOrderForm2.this.paymentsCat.isManualUse(paymentId)) {
          return false;
        }
      }
      if (SaleOrderForm2.this.saleType == 1) {
        if (SaleOrderForm2.this.lackPay.getDouble() < 0.01 && !SaleOrderForm2.this.isAdding
            && !SaleOrderForm2.this.overridePayment) {
          return false;
        }
        SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.paymentSaleOrderId,
            SaleOrderForm2.this.saleOrderIdField.getValue(), false, false);
        SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.paymentStoresId,
            SaleOrderForm2.this.storeIdField.getValue(), false, false);
        // The line number is the LINE_NO value from the grid's getValue(2, …) plus one, so 4 gives
        // 5. Both amounts start at zero until a method branch or the override fills them.
        Value lineNoValue = SaleOrderForm2.this.paymentsTable.getValue(2, SaleOrderForm2.this.payLineNo);
        lineNoValue.setInt(lineNoValue.getInt() + 1);
        SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.payLineNo, lineNoValue, false, false);
        SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.payAmount, 0.0, false, false);
        SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.orgAmount, 0.0, false, false);
        if (!SaleOrderForm2.this.currencyLoaded) {
          SaleOrderForm2.this.loadCurrency();
        }
        if (paymentId == 5) {
          // foreign currency payment
          dialogShown = true;
          // A confirmed currency choice stores the foreign amount in ORGAMOUNT and that amount
          // divided by the take rate in AMOUNT, with the currency name as the number. Example: 500
          // at rate 20 gives 25. A declined dialog still accepts the row, with zero amounts.
          if (JOptionPane.showConfirmDialog(null, SaleOrderForm2.this.currencyViewForm, LABundle.getLAString(126),
              2, -1) == 0) {
            int cId = SaleOrderForm2.this.currencyCatalog.getCurrencyId();
            double rate = SaleOrderForm2.this.currencyCatalog.getTakeRate();
            double enteredAmount = SaleOrderForm2.this.currencyCatalog.getAmount();
            SaleOrderForm2.this.currencyCatalog.getCurrencyName();
            String currencyName1 = SaleOrderForm2.this.currencyCatalog.getCurrencyName();
            SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.orgAmount, enteredAmount, false, false);
            SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.payAmount, enteredAmount / rate,
                false, false);
            SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.payNumber, currencyName1, false, false);
            SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.currencyId, cId, false, false);
          }
        } else if (paymentId == 2) {
          // credit card
          if (!SaleOrderForm2.processCCs) {
            // Without card processing, the card is chosen from a list and its commission is
            // stored. This branch returns directly, so overridePayment's amounts are not applied,
            // and making no choice refuses the row. With processCCs set, the row is accepted and
            // beforeUpdate later fills the card data from its number.
            if (!SaleOrderForm2.this.cardsLoadedFlag) {
              SaleOrderForm2.this.loadCreditCards();
            }
            int val = SaleOrderForm2.this.creditCardViewDialog.select();
            if (val != 0) {
              SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.paySubtypeId, val, false, false);
              SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.payName,
                  SaleOrderForm2.this.creditCardViewDialog.getSelectedText(), false, false);
              double commissionValue = SaleOrderForm2.this.creditCardCatalog.getCommission(val);
              SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.commission, commissionValue,
                  false, true);
              return true;
            }
            return false;
          }
        } else if (paymentId == 3) {
          // bank payment
          if (!SaleOrderForm2.this.bankLoaded) {
            // The bank dialog must be confirmed; its bank id and name become the subtype and the
            // name.
            SaleOrderForm2.this.loadBanks();
          }
          dialogShown = true;
          if (JOptionPane.showConfirmDialog(null, SaleOrderForm2.this.bankViewForm, LABundle.getLAString(128),
              2, -1) != 0) {
            return false;
          }
          int val = SaleOrderForm2.this.bankCatalog.getBanksId();
          SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.paySubtypeId, val, false, false);
          SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.payName,
              SaleOrderForm2.this.bankCatalog.getBank(), false, false);
        } else {
          // Other methods reset PAYSUBTYPE_ID through the column itself rather than through the
          // row.
          SaleOrderForm2.this.paySubtypeId.setValue(new Integer(0));
        }
        // The amount from addPaymentRow replaces the zero amounts set above.
        if (SaleOrderForm2.this.overridePayment) {
          SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.payAmount,
              SaleOrderForm2.this.overrideAmount, false, false);
          SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.orgAmount,
              SaleOrderForm2.this.overrideAmount, false, false);
        }
        return true;
      }
      return false;
    }

    /**
     * Only rows added in the current entry of a type 1 order can change. In dual-currency mode,
     * AMOUNT is recomputed as ORGAMOUNT over the take rate of the currency in the CURRENCY_ID
     * column, so 500 at 20 gives 25. With card processing, the card, name and commission come from
     * the number typed.
     */
    @Override
    protected boolean beforeUpdate(Integer rowId) {
      if (SaleOrderForm2.this.saleType == 1) {
        if (!SaleOrderForm2.this.allWritten) {
          return false;
        }
        if (SaleOrderForm2.this.paymentsTable.getCurrentRowIndex() < SaleOrderForm2.this.paymentStartIndex) {
          return false;
        }
        if (SaleOrderForm2.dualCurrency) {
          if (!SaleOrderForm2.this.currencyLoaded) {
            SaleOrderForm2.this.loadCurrency();
          }
          SaleOrderForm2.this.currencyCatalog.findCurrency(SaleOrderForm2.this.currencyId.getInt());
          double rate = SaleOrderForm2.this.currencyCatalog.getTakeRate();
          double enteredAmount = SaleOrderForm2.this.paymentsTable.getDatum(rowId, SaleOrderForm2.this.orgAmount)
              .getDouble();
          SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.payAmount, enteredAmount / rate,
              false, false);
        }
        if (SaleOrderForm2.this.payMethodId.getInt() == 2 && SaleOrderForm2.processCCs) {
          if (!SaleOrderForm2.this.cardsLoadedFlag) {
            SaleOrderForm2.this.loadCreditCards();
          }
          int val = SaleOrderForm2.this.creditCardCatalog.getCardForNumber(
              SaleOrderForm2.this.paymentsTable.getDatum(rowId, SaleOrderForm2.this.payNumber).getString());
          if (val != 0) {
            SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.paySubtypeId, val, false, false);
            SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.payName,
                SaleOrderForm2.this.creditCardCatalog.getCardCode(val), false, false);
            double commissionValue = SaleOrderForm2.this.creditCardCatalog.getCommission(val);
            SaleOrderForm2.this.paymentsTable.setValue(rowId, SaleOrderForm2.this.commission, commissionValue,
                false, false);
          }
        }
        return true;
      }
      return false;
    }

    /**
     * Only rows from paymentStartIndex on may be deleted, and only while entry is open on a type 1
     * order.
     */
    @Override
    protected boolean beforeDelete(Integer rowId) {
      if (SaleOrderForm2.this.saleType == 1) {
        if (!SaleOrderForm2.this.allWritten) {
          return false;
        }
        if (SaleOrderForm2.this.paymentsTable.getCurrentRowIndex() >= SaleOrderForm2.this.paymentStartIndex) {
          return true;
        }
        return false;
      }
      return false;
    }

    /**
     * TOTPAY is taken from the grid's getValue(3, …) AMOUNT before calculateTotals runs, because
     * LACKPAY is computed from it.
     */
    @Override
    protected void queryChanged() {
      Value value = SaleOrderForm2.this.paymentsTable.getValue(3, SaleOrderForm2.this.payAmount);
      SaleOrderForm2.this.totalPay.setValue(value);
      SaleOrderForm2.this.calculateTotals();
      SaleOrderForm2.this.paymentsTable.refreshTotals();
    }
  }

  /**
   * Pay toolbar action: each press runs the next insertRow step.
   */
  class ProcessAction extends AbstractAction {
    public void actionPerformed(ActionEvent ae) {
      SaleOrderForm2.this.insertRow();
    }
  }

  /**
   * Resets header state on each header load and guards header writes.
   */
  private class HeaderRowHandler extends com.qualavan.db.event.QueryListenerAdapter {
    @Override
    protected void queryChanged() {
      SaleOrderForm2.this.saleType = SaleOrderForm2.this.saleOrderTypeId.getInt();
      // Loading a different order ends any open payment entry.
      if (SaleOrderForm2.this.lastSaleOrderId != SaleOrderForm2.this.saleOrderIdField.getInt()) {
        SaleOrderForm2.this.allWritten = false;
        SaleOrderForm2.this.lastSaleOrderId = 0;
      }
      // Each load clears the rights back to read-only, so rights widened for a save do not outlive
      // it.
      Permissions oldValue = SaleOrderForm2.this.getPermissions();
      if (oldValue != null) {
        oldValue.clear();
        SaleOrderForm2.this.setPermissions(oldValue);
      }
      // The pay action is enabled only for types 1 and 3.
      if (SaleOrderForm2.this.saleType != 1 && SaleOrderForm2.this.saleType != 3) {
        SaleOrderForm2.this.printAction.setEnabled(false);
      } else {
        SaleOrderForm2.this.printAction.setEnabled(true);
      }
    }

    /**
     * This form never inserts header rows.
     */
    @Override
    protected boolean allowInsert() {
      return false;
    }

    /**
     * Header updates pass only during payment entry, a transfer match or a cancellation.
     */
    @Override
    protected boolean allowUpdate() {
      if (!SaleOrderForm2.this.allWritten && !SaleOrderForm2.this.tryMatch && !SaleOrderForm2.this.isCancelling) {
        return false;
      }
      return true;
    }
  }

  /**
   * Fills new item lines from the staged item fields and keeps the totals current. Inserts through
   * the grid are refused, and updates are allowed only for orders and cancellations.
   */
  private class ItemRowHandler extends com.qualavan.db.event.QueryListenerAdapter {
    double linePrice = 0.0;

    @Override
    protected boolean allowInsert() {
      return false;
    }

    @Override
    protected boolean allowUpdate() {
      if (SaleOrderForm2.this.saleType != 3 && !SaleOrderForm2.this.isCancelling) {
        return false;
      }
      return true;
    }

    /**
     * The new line takes the header key and store, the item id as both SCAN text and ITEMS_ID, the
     * next line number, and the quantity and prices staged in itemIdText, qty, listPrice, netPrice
     * and vatPercent.
     */
    @Override
    protected boolean beforeInsert(Integer rowId) {
      if (SaleOrderForm2.this.tryMatch) {
        return true;
      }
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.lineSaleOrderIdCol,
          SaleOrderForm2.this.saleOrderIdField.getValue(), false, false);
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.lineStoreIdCol,
          SaleOrderForm2.this.storeIdField.getValue(), false, false);
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.scanCol,
          SaleOrderForm2.this.itemIdText, false, false);
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.itemIdCol,
          new Long(SaleOrderForm2.this.itemIdText), false, false);
      // The line number is the LINE_NO value from getValue(2, …) plus one, so 7 gives 8.
      Value lineNoValue = SaleOrderForm2.this.itemsTable.getValue(2, SaleOrderForm2.this.lineNoCol);
      lineNoValue.setInt(lineNoValue.getInt() + 1);
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.lineNoCol, lineNoValue, true, false);
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.quantityCol,
          SaleOrderForm2.this.qty, false, false);
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.listPriceCol,
          SaleOrderForm2.this.listPrice, true, true);
      linePrice = SaleOrderForm2.this.netPrice;
      // Example: list price 50, net price 40, quantity 2 and VAT 0.16 give a discount fraction of
      // 0.2, a discount amount of 10, an extended price of 80 and extended VAT of 12.8.
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.itemDiscCol,
          (SaleOrderForm2.this.listPrice - SaleOrderForm2.this.netPrice)
              / SaleOrderForm2.this.listPrice, false, false);
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.itemDiscAmtCol,
          SaleOrderForm2.this.listPrice - SaleOrderForm2.this.netPrice, false, false);
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.netPriceCol, linePrice, false, false);
      // The extended price multiplies by the quantity read back from the row just set.
      linePrice *= (double) SaleOrderForm2.this.itemsTable.getDatum(rowId, SaleOrderForm2.this.quantityCol).getInt();
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.itemVatPercentCol,
          SaleOrderForm2.this.vatPercent, false, false);
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.extPrice, linePrice, false, false);
      SaleOrderForm2.this.itemsTable.setValue(rowId, SaleOrderForm2.this.extVatCol,
          linePrice * SaleOrderForm2.this.vatPercent, true, false);
      return true;
    }

    /**
     * Any change to the item grid recomputes the header totals.
     */
    @Override
    protected void queryChanged() {
      SaleOrderForm2.this.calculateTotals();
    }
  }
}
