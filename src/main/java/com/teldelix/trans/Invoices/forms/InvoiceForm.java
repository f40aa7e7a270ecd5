/*
 * Declares an invoice form that adds no behaviour of its own and only keeps per-instance state on
 * top of InvoiceTransaction. The state covers customer and footer text, print and packing
 * settings, payment amounts, timestamps, form columns and filter conditions, all set to fixed
 * defaults. The only code path is the constructor, which forwards every argument to the
 * superclass. Field initializers then run, which is when invoiceDate is read from the inherited
 * getDailyZDate().
 */
package com.teldelix.trans.Invoices.forms;

import com.qualavan.change.ChangeCalculatorDialog;
import com.qualavan.change.SplitBillDialog;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.security.Permissions;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractPrintInvoice;
import com.teldelix.tools.LineItem;
import com.teldelix.tools.PromotionLookup;
import com.teldelix.tools.SerialInfo;
import com.teldelix.trans.Invoices.m.InvoiceTransaction;
import com.teldelix.trans.Invoices.m.LABundle;

import java.awt.Color;
import java.sql.Date;

import javax.help.HelpBroker;

public class InvoiceForm extends InvoiceTransaction {
  
  /**
   * Static, so one flag is shared by every InvoiceForm in the class loader; it starts true once
   * per class load, not once per form.
   */
  static boolean isFirstLoad = true;
  protected String customerName = "";
  protected String customerCode = "";
  protected String customerAddress = "";
  protected String customerPhone = "";
  protected String copyText = "";
  protected String bottomText1 = "";
  protected String bottomText2 = "";
  protected String bottomText3 = "";
  protected String bottomText4 = "";
  protected String bottomText5 = "";
  protected String bankAccount = "";
  protected String bottomText7 = "";
  protected String bottomText8 = "";
  protected String ccVoucherLine1 = "";
  protected String ccVoucherLine2 = "";
  protected String ccVoucherLine3 = "";
  protected String bottomCreditCardVoucher1 = "";
  protected String bottomCreditCardVoucher2 = "";
  protected String bottomCreditCardVoucher3 = "";
  protected String exchangeRateText = "";
  protected String packingDriver = "";
  protected String packingTitle = "";
  protected String branchName = "";
  protected boolean isPrinted = false;
  protected boolean askPackingSlip = true;
  protected boolean isCancelled = false;
  protected int packingCopies = 1;
  protected boolean invoiceEmailEnabled = false;
  
  protected boolean askSendImages = false;
  protected boolean invoiceEmailQuiet = false;
  
  protected String imagesDirectory = "";
  protected boolean invoiceSendEmail = false;
  
  protected String carrierName = "";
  protected boolean invoiceUseStationEmail = false;
  
  protected boolean isExported = false;
  protected boolean askSendPackingImages = false;
  protected boolean isRounded = false;
  
  protected String packingImagesDirectory = "";
  protected boolean isSynced = false;
  protected String agentName = "";
  protected boolean isSelected = false;
  /**
   * Java runs instance field initializers only after super(...) returns, so this call sees
   * whatever state InvoiceTransaction's constructor has already set. Any superclass code that runs
   * during that constructor and reads these fields sees null, 0 or false, not the defaults written
   * here.
   */
  Date invoiceDate = getDailyZDate();
  /**
   * Starts at millisecond zero of the epoch rather than null, so code that reads it before
   * assignment gets a real Date object.
   */
  Date endDate = new Date(0);
  SerialInfo lastPayment;
  long lastSavedId = 0;
  UpdatableQuery connection = null;
  private FormBlock leftPanel;
  private FormBlock employeesTable;
  int invoiceTypeFlag = 0;
  int pageNumber = 0;
  int pageCount = 0;
  int fontSize = 15;
  int lineHeight = 16;
  int marginTop = 17;
  int selectedIndex = 0;
  int errorCount = 0;
  int copyCount = 1;
  /**
   * Built once per instance as a one-element array holding the bundle string at index 1, so
   * changing it on one form does not affect another.
   */
  Object[] dialogOptions = {LABundle.getLAString(1)};
  LineItem itemRow = null;
  String changeFrom = null;
  String changeTo = null;
  /**
   * Has no initializer, so it starts at 0.0 like the other uninitialized numeric fields.
   */
  double changeFactor;
  
  boolean isDirty = false;
  boolean hasMerchandiseItems = false;
  int itemsProcessed = 0;
  String customNote1 = null;
  String customNote2 = null;
  String invoiceReportFile = null;
  String currencyName = null;
  /**
   * A boxed Boolean, so it has three states: null until assigned, then TRUE or FALSE. Reading it
   * through automatic unboxing while it is still null throws NullPointerException.
   */
  Boolean ccVoucherEnabled = null;
  AbstractPrintInvoice printer = null;
  AbstractPrintInvoice previewPrinter = null;
  ChangeCalculatorDialog cashRegister = null;
  SplitBillDialog changeCalculator = null;
  SplitBillDialog amountChangeListener = null;
  ColumnChangeListener invoiceTypeListener;
  FormColumn itemSku;
  FormColumn cancelButton;
  FormColumn classField;
  FormColumn clientLastName;
  FormColumn clientFirstName;
  FormColumn addItemButton;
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
  FormColumn taxField;
  FormColumn dateField2;
  FormColumn currencyField;
  FormColumn customerField2;
  FormColumn dateField3;
  FormColumn notesField;
  FormColumn quantityField;
  FormColumn referenceField;
  FormColumn amountField2;
  FormColumn clientIdNumAltField;
  FormColumn saleOrderTypesIdField;
  FormColumn clientIdNumField;
  FormColumn employeeIdField;
  String title = LABundle.getLAString(119);
  /**
   * The pad and gap fields start as a single space, while headerText and footerText start as empty
   * strings. None of these text fields starts as null.
   */
  String leftPad = " ";
  String rightPad = " ";
  String topPad = " ";
  String bottomPad = " ";
  String gapText = " ";
  String spacerText = " ";
  String headerText = "";
  String footerText = "";
  double ccAmount = 0;
  double discountRate = 0;
  boolean isSaved = false;
  boolean isVisible = false;
  String headerLeft = " ";
  String headerRight = " ";
  String footerLeft = " ";
  String footerRight = " ";
  String ccExpire = " ";
  String ccHolder = " ";
  boolean ccApproved = false;
  boolean balanceUpdateOk = true;
  int firstItemType = 0;
  int columnIndex = 0;
  double changeDue = 0;
  double changeAmount = 0;
  double cashPortion = 0;
  double creditPortion = 0;
  double creditFee = 0;
  double paidAmount = 0;
  double balanceAmount = 0;
  /**
   * These timestamps have no initializer and stay 0 until assigned, unlike dueTime, which is set
   * to 0 explicitly.
   */
  long createdTime;
  long initialProcessedMillis;
  long printedTime;
  long approvedTime;
  long exportedTime;
  long syncedTime;
  long dueTime = 0;
  boolean isMultiPage = false;
  boolean isPreview = false;
  boolean cancelled = false;
  boolean isDefault = false;
  boolean isFiltered = false;
  com.teldelix.docs.SaleOrder.m.SaleOrderForm2 historyWriter = null;
  Condition filterCondition = null;
  Condition itemCondition = null;
  Condition dateCondition = null;
  Condition customerCondition = null;
  Condition statusCondition = null;
  PromotionLookup printHelper = null;

  /**
   * The first parameter is the DatabaseConnection the form works against.
   */
  public InvoiceForm(DatabaseConnection globDiscPerc3Col, int flagType, HelpBroker helpBroker, LicensedAction licensedAction, final int userLevel, Color colorFilter, Permissions extendedRights,
      final boolean superUser, final String favKey) throws Exception {
    // Passes the nine constructor arguments through in the same order and adds true as a tenth
    // argument, whose effect is defined by InvoiceTransaction. Exceptions from the superclass
    // propagate through this constructor's throws Exception clause.
    super(globDiscPerc3Col, flagType, helpBroker, licensedAction, userLevel, colorFilter, extendedRights, superUser, favKey, true);
    
  }
}
