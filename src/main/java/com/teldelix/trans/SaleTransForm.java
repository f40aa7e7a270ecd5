/*
 * Base form for entering a sales document. It holds a grid of item lines, a grid of payments and
 * header fields whose totals onRefresh2 derives from the grids' total rows and from several
 * discount components kept in fields (auto, promotion, item, manual and line). LineItemRowHandler
 * prices, taxes and discounts each line as it is inserted or updated, and most of its steps end by
 * calling onRefresh2 so the header follows. The form converts to and from a SalesDocument through
 * buildTransaction and populateFromTransaction, and applyDiscountRules runs the promotions catalog
 * over such a document and writes the resulting prices back into the lines. Lookup catalogs and
 * pickers are opened lazily into static fields on the shared lookup connection, and flags such as
 * inCodeLookup, inVerify, applyingRules and suppressPayEvent stop listeners from re-entering each
 * other while they write fields.
 */
package com.teldelix.trans;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractAuthorizeCustomer;
import com.teldelix.tools.ItemLine;
import com.teldelix.tools.PayObject;
import com.teldelix.tools.PayObjectList;
import com.teldelix.tools.PriceRecord;
import com.teldelix.tools.SalesDocument;
import com.teldelix.tools.TaxEntry;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Date;
import java.sql.Time;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Only reads its FormColumn, grid and block references; none of them is assigned in this class and
 * most uses dereference them without a null check, so they must hold columns before onRefresh2, a
 * row hook or any listener runs. Subclasses can override getSequenceValue, onSequenceSet and
 * getDefaultPromotion, which here return 0 or do nothing.
 */
public abstract class SaleTransForm extends TransactionDocument {
  /**
   * When set, recalcAutoDiscount loads the driver class named in authDriverClass and must get an
   * authorization for the customer before any pay-type discount is applied.
   */
  protected boolean authEnabled;
  protected boolean autoPromotions;
  protected FormColumn baseAmtCol;
  protected FormColumn basePriceCol;
  protected FormColumn baseTaxAmtCol;
  protected boolean baseTotalEnabled;
  /**
   * Checked together with blockReturns and allowNegativeQty in beforeUpdate, where a refused
   * negative quantity is put back to 1 and the update is refused.
   */
  protected boolean blockNegativeQty;
  protected boolean blockReturns;
  protected FormColumn caseNumCol;
  protected FormColumn codeCol;
  protected DatabaseConnection database;
  protected int defaultPriceList;
  protected MultiTableForm detailTable;
  protected FormColumn discountCodeCol;
  protected FormColumn docDateField;
  protected FormColumn docNumberField;
  protected FormColumn docTypeField;
  protected boolean enforceDiscountCap;
  protected FormColumn extPriceCol;
  protected FormColumn globalDiscountField;
  protected java.awt.Insets gridDefaults = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn grossBasePriceCol;
  protected FormColumn grossUnitPriceCol;
  protected FormColumn infoQtyCol;
  protected FormColumn itemCostCol;
  protected FormColumn itemDescField;
  protected FormColumn itemIdCol;
  /**
   * Holds the exempt flag of the last tax rule looked up by afterInsert or recalcTaxLines;
   * onRefresh2 rounds the tax total up to whole cents while it is set.
   */
  protected boolean lastTaxExempt;
  protected FormColumn lineStatusCol;
  protected FormColumn lineTotalCol;
  protected boolean lockedTaxZone;
  /**
   * Lets beforeInsert run while another insert is still busy, and makes new lines take their store
   * id and case number from storeIdValue and caseNumValue instead of storeId and 0.
   */
  protected boolean multiLine;
  protected FormColumn notesField;
  protected boolean phoneHidden;
  protected boolean poleDisplayEnabled;
  protected FormColumn priceRecordIdCol;
  protected FormColumn promoQtyCol;
  protected boolean promptDiscountReason;
  protected FormColumn qtyCol;
  protected boolean recalcDiscountOnReset;
  /**
   * With skipRecalcOnEntry false, makes beforeUpdate call updateRowQuantity before any of its
   * quantity checks.
   */
  protected boolean recalcOnEntry;
  protected boolean refreshBillToOnChange;
  protected boolean roundBaseTotal;
  protected boolean roundExtPrice;
  protected boolean roundingOn;
  protected FormColumn rowStatusCol;
  protected FormColumn secondaryTextCol;
  protected boolean showGrandTaxTotal;
  protected boolean skipRecalcOnEntry;
  protected boolean skipUntaxed;
  protected FormColumn storeIdCol;
  protected int storeIdValue;
  protected FormColumn styleCol;
  /**
   * While set, every LineItemRowHandler hook returns at once, accepting the row without pricing,
   * tax or refresh.
   */
  protected boolean suspended;
  protected FormColumn taxAmtCol;
  protected FormColumn taxIdCol;
  /**
   * When set, and the customer is not exempt, the gross price columns and line totals include tax
   * as price × (1 + rate).
   */
  protected boolean taxInclusive;
  protected FormColumn taxPctCol;
  protected FormColumn taxTypeCol;
  protected FormColumn unitPriceCol;
  protected boolean useDescCol;
  protected boolean useDiscountThread;
  protected boolean useOrderCost;
  /**
   * When set, beforeInsert prices a new line from promoBasePrice and promoLinePrice instead of a
   * price record, and afterInsert taxes it with defaultTaxTypeId instead of the line's own tax
   * type.
   */
  protected boolean usePromoPrice;
  protected boolean useSecondaryText;
  protected boolean useTaxedPrices;
  protected boolean wideLayout;


	protected MultiTableForm paymentRows;

	/**
	 * Static, so one catalog is shared by every form instance once an open method has created it.
	 */
	protected static com.teldelix.cats.InvoiceFlags.m.InvoiceFlagsCatalog invoiceFlagsCat = null;
	protected static com.teldelix.cats.InvoiceTypes.m.InvoiceTypesCatalog invoiceTypesCat = null;
	protected static com.teldelix.cats.Payments.m.PaymentCatalog paymentsCat = null;

	protected boolean banksLoaded = false;
	protected boolean discountAllowed = false;
	protected boolean authorizeOnSale = false;
	/**
	 * Guard shared by both discount verifiers and DiscountPromptThread; a verify call that finds
	 * it set accepts the input at once and clears it.
	 */
	protected boolean inVerify = false;
	protected boolean creditCardsLoaded = false;
	protected boolean discReasonsLoaded = false;
	protected boolean globalDiscApplied = false;
	/**
	 * Shared by the three customer lookup listeners so that the customer id each one writes does
	 * not start another lookup while the first is still running.
	 */
	protected boolean inCodeLookup = false;
	protected boolean useAltPricing = false;
	protected boolean autoDiscountApplied = false;
	/**
	 * Set by a verifier after it scales the auto discount down; the next verify calls
	 * recalcAutoDiscount(false), which, because this flag is set, takes the branch that reads the
	 * group discount again.
	 */
	protected boolean discountPending = false;
	/**
	 * Chooses how buildTransaction records the header discount: as the amount in the discount
	 * total field when set, as the percent in the global discount field when not.
	 */
	protected boolean manualDiscount = false;
	protected boolean lineDiscountSet = false;
	/**
	 * When set, line prices come from the price list in priceListField; when clear, the customer
	 * code is passed as the price list key.
	 */
	protected boolean usePriceList = false;
	protected boolean allowNegativeQty = true;
	/**
	 * Starts true so the first PaymentTypeListener event is swallowed; the listener clears it, and
	 * the lookup listeners raise it around their own price list writes so those are swallowed too.
	 */
	protected boolean suppressPayEvent = true;
	protected boolean taxExempt = false;

	protected static com.teldelix.cats.CreditCards.m.CreditCardCatalog creditCardsCat = null;

	/**
	 * Evaluated by getDailyZDate when this class's field initializers run, which is after the
	 * superclass constructor has returned.
	 */
	protected Date saleDate = getDailyZDate();
	protected Date paidDate = new Date(0L);
	protected double lastDiscountAmt = 0.0;
	protected double lastCustomDiscAmt = 0.0;
	protected double discountCredit = 0.0;
	/**
	 * Only used by onRefresh2 as the multiplier from the grand total to the alternate-currency
	 * total.
	 */
	protected double taxRate;
	protected boolean rowBusy = false;
	protected int lastSelectedId = 0;
	protected int pendingCount = 0;

	protected int payTypeId = 0;
	protected int lastPayTypeId = 0;
	protected int printMode = 0;
	protected int visibleRows = 8;

	protected static com.qualavan.component.InputDialog banksList = null;
	protected static com.qualavan.component.InputDialog creditCardsList = null;
	protected static com.qualavan.component.InputDialog discReasonsList = null;
	protected static boolean currencyLoaded = false;
	protected static com.teldelix.cats.Currency.m.CurrencyCatalog currencyCat = null;
	protected static RecordForm currencyForm = null;
	protected com.teldelix.trans.ARTrans.m.ARTransForm arTransWindow = null;

	protected boolean needsRefresh = false;

	/**
	 * Discount components combined by onRefresh2: auto, promotion and item are fractions of the
	 * subtotal, manual and line are money amounts divided by it. With subtotal 200, auto 0.05 and
	 * manual 10 the overall ratio is 0.05 + 10/200 = 0.10.
	 */
	protected double autoDiscountAmt = 0.0;
	protected double manualDiscountAmt = 0.0;
	protected double promoDiscountAmt = 0.0;
	protected double lineDiscountAmt = 0.0;
	protected double itemDiscountAmt = 0.0;
	public DiscountPromptThread discountThread = null;
	public DescriptionListener descListener;
	public PaymentTypeListener paymentTypeListener;
	public TaxExemptListener taxListener;
	public RecalcListener recalcListener;
	public TaxZoneListener taxZoneListener;
	protected FormColumn[] mainColumns;
	protected FormBlock linesGrid;
	protected FormColumn[] lookupColumns;

	protected Permissions securityRights = null;
	protected boolean requireDiscReason = false;
	protected boolean applyingPayments = false;
	protected double payAmount = 0.0;
	protected double payOrgAmount = 0.0;
	protected int paySubTypeId = 0;
	protected int payCurrencyId = 0;
	protected String remarks = null;
	protected String payNumber = null;
	protected String authNumber = null;
	protected String ccExpMonth = null;
	protected String ccExpYear = null;
	protected String ccSecurityCode = null;
	protected double baseAmount = 0.0;
	protected String payNote = null;
	protected double pendingTotal = 0.0;
	protected double roundedTotal = 0.0;
	protected double roundingAdj = 0.0;

	long focusLostAt;
	long focusEndAt;
	long refreshStartAt;
	long refreshEndAt;
	long callbackStart;
	long callbackEnd;
	long lastSeenAt = 0L;

	/**
	 * Single button label used by the JOptionPane error dialogs of the coupon and selection
	 * methods.
	 */
	Object[] options = {LABundle.getLAString(20)};

	protected FormColumn salesmanField;
	protected FormColumn maxDiscountField;
	protected FormColumn customerField;
	protected FormColumn customerIdField;
	protected FormColumn cashierField;
	protected FormColumn billToTextField;
	protected FormColumn customerCodeField;
	protected FormColumn stationField;
	protected FormColumn cardNumField;
	protected FormColumn payTypeField;
	protected FormColumn groupDiscountFlagCol;
	protected FormColumn shiftField;
	protected FormColumn commentField;
	protected FormColumn dueDateField;
	protected FormColumn deliveryDateField;
	protected FormColumn shipViaField;
	protected FormColumn orderNumberField;
	protected FormColumn projectField;
	protected FormColumn authField;
	protected FormColumn depositField;
	protected FormColumn currencyField;
	protected FormColumn exchangeRateField;
	protected FormColumn descriptionField;
	protected FormColumn contactField;
	protected FormColumn phoneField;
	protected FormColumn lookupCodeField;
	protected FormColumn customerTaxExemptField;
	protected FormColumn referenceField;
	protected FormColumn maxDiscountPctCol;
	protected FormColumn rowDocIdCol;
	protected FormColumn rowNumberCol;
	protected FormColumn descLineCol;
	protected FormColumn serialNumberCol;
	protected FormColumn discountPctCol;
	protected FormColumn discountAmtCol;
	protected FormColumn grossDiscountAmtCol;
	protected FormColumn lotNumberCol;
	protected FormColumn sequenceCol;
	protected FormColumn docTypeRowCol;
	protected FormColumn lineRefCol;
	protected FormColumn listPriceCol;
	protected FormColumn grossListPriceCol;
	protected FormColumn listDiscountPctCol;
	protected FormColumn discountTotalField;
	protected FormColumn discountReasonField;
	protected FormColumn grossDiscountTotalField;
	protected FormColumn termsField;
	protected FormColumn taxableField;
	protected FormColumn receiptNumberField;
	protected FormColumn altItemField;
	protected FormColumn orderLineField;
	protected FormColumn documentStatusField;
	protected FormColumn docTimeField;
	protected FormColumn priceListField;
	protected FormColumn billToField;
	protected FormColumn billToNumField;
	protected FormColumn netTotalField;
	protected FormColumn billToTaxExemptField;
	protected FormColumn subtotalField;
	protected FormColumn grossSubtotalField;
	protected FormColumn chargesField;
	protected FormColumn altCurrencyTotalField;
	protected FormColumn quantityTotalField;
	protected FormColumn balanceField;
	protected FormColumn paidField;
	protected FormColumn grandTotalField;
	protected FormColumn roundingField;
	protected FormColumn taxTotalField;
	protected FormColumn netAmountField;
	protected FormColumn depositTotalField;
	protected FormColumn extraChargeField;
	protected FormColumn payAmountCol;
	protected FormColumn payCurrencyCol;
	protected FormColumn payTypeCol;
	protected FormColumn paySubTypeCol;
	protected FormColumn payDescCol;
	protected FormColumn payDateCol;
	protected FormColumn payRefCol;
	protected FormColumn payNoteCol;
	protected FormColumn payAuthCol;

	/**
	 * Re-entry guard for applyDiscountRules; a call made while a pass is running does nothing.
	 */
	boolean applyingRules = false;
	/**
	 * Editable states saved by saveAndDisableFlags and put back by restoreFlags; flagsSaved says
	 * whether a save is outstanding.
	 */
	protected boolean savedCustomerIdEditable = false;
	protected boolean savedCodeEditable = false;
	protected boolean savedDescEditable = false;
	protected boolean flagsSaved = false;
	/**
	 * Last description text looked up by DescriptionListener and the client id it found, so the
	 * same text reapplies that id without another lookup.
	 */
	String lastDescCode = "";
	int lastDescId = 0;
	/**
	 * Set by PendingFlagListener and consumed by PendingRefreshListener.
	 */
	boolean pendingRefresh = false;
	/**
	 * While set, a discount that needs a reason gets code 10 in onRefresh2 and beforeUpdate
	 * instead of asking the user.
	 */
	protected boolean applyingDiscount = false;
	AbstractAuthorizeCustomer authDriver = null;
	String lastLookupCode = "";
	/**
	 * Set when setSecondaryId or refreshTaxCode writes a non-zero bill-to id; cleared by the
	 * lookup listeners, ItemIdFocusListener and PendingRefreshListener.
	 */
	boolean idChanged = false;
	/**
	 * Copies of header values taken by buildTransaction and newTransaction each time they build a
	 * document.
	 */
	int documentStatus = 0;
	double chargesAmount = 0.0;
	double lastDiscountTotal = 0.0;
	int lastTermsId = 0;
	int termsId = 0;
	int customerId = 0;
	int billToId = 0;
	protected boolean readOnlyMode = false;

	/**
	 * Delegates with an empty caption, no visual header, footer or totals, and supportTable false.
	 */
	public SaleTransForm(DatabaseConnection db, int storeMode,
			HelpBroker helpBroker, LicensedAction lAction,
			int m_locale, Color bgColor, Permissions securityRights,
			String detailName) throws Exception {
		this(	db,
				storeMode,
				helpBroker,
				lAction,
				m_locale,
				bgColor,
				securityRights,
				detailName,
				"", false, false, false, false);

	}

	/**
	 * Delegates to the full constructor with supportTable false.
	 */
	public SaleTransForm(DatabaseConnection db, int storeMode,
			HelpBroker helpBroker, LicensedAction lAction,
			int m_locale, Color bgColor, Permissions securityRights,
			String detailName, String caption, boolean visualHeader,
			boolean visualFooter, boolean visualTotals) throws Exception {
		this(	db,
				storeMode,
				helpBroker,
				lAction,
				m_locale,
				bgColor,
				securityRights,
				detailName,
				"", visualHeader, visualFooter, visualTotals, false);
	}

	public SaleTransForm(DatabaseConnection db, int storeMode,
			HelpBroker helpBroker, LicensedAction lAction,
			int m_locale, Color bgColor, Permissions securityRights,
			String detailName, String caption, boolean visualHeader,
			boolean visualFooter, boolean visualTotals, boolean supportTable)
	throws Exception {

		super ( db, storeMode,
				helpBroker, lAction, m_locale, bgColor, detailName, caption,
				visualHeader, visualFooter, visualTotals);

		// Discount and edit rights are read before the same Permissions object may be widened
		// below, so they still reflect what the caller passed in.
		discountAllowed = securityRights.getCanDiscount();
		authorizeOnSale = securityRights.getCanEdit();

		if ( !supportTable ) {
			// changes the mode of the passed permissions object
			securityRights.setCanAdd(true);
			securityRights.setCanEdit(true);
			securityRights.setCanDelete(true);
		}

		setPermissions(securityRights);
		this.securityRights = securityRights;

		int currenNum = 0;
		int previousNum = 0;
		if ( useTaxedPrices ) {
			currenNum = 19;
			previousNum = 20;
		} else {
			currenNum = 20;
			previousNum = 19;
		}

		// Flags read during construction hold only what the superclass constructor left in them; a
		// subclass's own field initializers have not run yet.
		if ( wideLayout ) {
			printMode = 2;
			visibleRows = 6;
		} else {
			printMode = 0;
			visibleRows = 8;
		}

		// Customer header fields bound to the CLIENTS table; the CLIENTS_ID entry is the key and
		// resolves through the CLT_INDEX relation. taxNumRequired and phoneHidden are passed in
		// the argument positions where other entries have fixed flags.
		mainColumns = new FormColumn[] {
				new FormColumn("CLIENTS", "COMPANY", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(53), LABundle.getLAString(54), "helpID",
						0, 0, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, true, false, 0, null),

				new FormColumn("CLIENTS", "TAXNUM", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(55), LABundle.getLAString(56), "helpID",
						4, 0, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, true, taxNumRequired, 0, null),

				new FormColumn("CLIENTS", "CLTNAME", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(57), LABundle.getLAString(58), "helpID",
						0, 1, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, true, false, 0, null),

				new FormColumn("CLIENTS", "CLTLASTNAME", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(59), LABundle.getLAString(60), "helpID",
						4, 1, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, true, false, 0, null),

				new FormColumn("CLIENTS", "CLTADDRESS1", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(61), LABundle.getLAString(62), "helpID",
						0, 2, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, true, false, 0, null),

				new FormColumn("CLIENTS", "CLTADDRESS2", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(63), LABundle.getLAString(64), "helpID",
						4, 2, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, !phoneHidden, false, 0, null),

				new FormColumn("CLIENTS", "CLTADDRESS3", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, "", "", "helpID",
						4, 2, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, false, false, 0, null),

				new FormColumn("CLIENTS", "PHONE1", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(65), LABundle.getLAString(66), "helpID",
						4, 2, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, phoneHidden, phoneHidden, 0, null),

				new FormColumn("CLIENTS", "CITY", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(67), LABundle.getLAString(68), "helpID",
						0, 3, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, true, false, 0, null),

				new FormColumn("CLIENTS", "SSTATE", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(69), LABundle.getLAString(70), "helpID",
						4, 3, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, true, false, 0, null),

				new FormColumn("CLIENTS", "POSTCODE", false, 0, 0, true, null, null, null, false, false, true, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(71), LABundle.getLAString(72), "helpID",
						0, 0, 0, 0, 0.5, 0.0, 10, 2, gridDefaults, false, false, 0, null),

				new FormColumn("CLIENTS", "CLTNUM", false, 0, 0, true, null, null, null, false, false, true, false,
						FieldType.INTEGER_COMBO, LABundle.getLAString(73), LABundle.getLAString(74), "helpID",
						4, 4, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, true, true, 0, null),

				new FormColumn("CLIENTS", "ACCOUNT", false, 0, 0, true, null, null, null, false, false, true, false,
						FieldType.SHORT_TEXT, "", "", "helpID",
						0, 1, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, false, false, 0, null),

				new FormColumn("CLIENTS", "CLTOTHER", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(75), LABundle.getLAString(76), "helpID",
						0, 0, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, false, false, 0, null),

				new FormColumn("CLIENTS", "TAXEXEMPT", false, 0, 0, false, null, null, null, false, false, true, false,
						FieldType.INTEGER_BOX, LABundle.getLAString(77), LABundle.getLAString(78), "helpID",
						0, 11, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, false, false, 0, null),

				new FormColumn("CLIENTS", "AREACODE1", false, 0, 0, true, null, null, null, false, false, true, false,
						FieldType.SHORT_TEXT, "", "", "helpID",
						0, 10, 2, 1, 0.5, 0.0, 10, 2, gridDefaults, false, false, 0, null),

				new FormColumn("CLIENTS", "AREACODE2", false, 0, 0, true, null, null, null, false, false, true, false,
						FieldType.SHORT_TEXT, "", "", "helpID",
						0, 10, 2, 1, 0.5, 0.0, 10, 2, gridDefaults, false, false, 0, null),

				new FormColumn("CLIENTS", "PHONE2", false, 0, 0, true, null, null, null, false, false, true, false,
						FieldType.SHORT_TEXT, "", "", "helpID",
						0, 10, 2, 1, 0.5, 0.0, 10, 2, gridDefaults, false, false, 0, null),

				new FormColumn("CLIENTS", "CLIENTDISCGROUPS_ID", false, 0, 0, false, new Integer(0), null, null, false, false, true, false,
						FieldType.INTEGER_RANGE, "", "", "helpID",
						8, 12, 4, 1, 0.3, 0.0, 10, 2, gridDefaults, false, false, 0, null),

				new FormColumn("CLIENTS", "CLIENTS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false,
						FieldType.INTEGER_LOOKUP, LABundle.getLAString(79), LABundle.getLAString(80), "helpID",
						0, 4, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, true, true, 2,
						new ColumnRelation("CLIENTS", "CLT_INDEX", "CLIENTS_ID"))
		};

		// Smaller set of CLIENTS fields used for the customer lookup, keyed by CLIENTS_ID through
		// the same relation.
		lookupColumns = new FormColumn[] {
				new FormColumn("CLIENTS", "CLTADDRESS1", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(61), LABundle.getLAString(62), "helpID",
						0, 0, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, true, false, 0, null),

				new FormColumn("CLIENTS", "CITY", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(67), LABundle.getLAString(68), "helpID",
						4, 0, 2, 1, 0.5, 0.0, 10, 2, gridDefaults, true, false, 0, null),

				new FormColumn("CLIENTS", "SSTATE", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(69), LABundle.getLAString(70), "helpID",
						6, 0, 2, 1, 0.5, 0.0, 10, 2, gridDefaults, true, false, 0, null),

				new FormColumn("CLIENTS", "PHONE1", false, 0, 0, true, null, null, null, false, true, false, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(65), LABundle.getLAString(66), "helpID",
						0, 1, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, true, false, 0, null),

				new FormColumn("CLIENTS", "EMAIL", false, 0, 0, true, null, null, null, false, false, true, false,
						FieldType.SHORT_TEXT, LABundle.getLAString(81), LABundle.getLAString(82), "helpID",
						4, 1, 8, 1, 0.8, 0.0, 10, 2, gridDefaults, true, false, 25, null),

				new FormColumn("CLIENTS", "CLIENTS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false,
						FieldType.INTEGER_LOOKUP, LABundle.getLAString(83), LABundle.getLAString(84), "helpID",
						0, 2, 6, 1, 0.5, 0.0, 10, 2, gridDefaults, true, true, 3,
						new ColumnRelation("CLIENTS", "CLT_INDEX", "CLIENTS_ID")),

				new FormColumn("CLIENTS", "CLTNUM", false, 0, 0, true, null, null, null, false, false, true, false,
						FieldType.INTEGER_COMBO, LABundle.getLAString(73), LABundle.getLAString(74), "helpID",
						6, 2, 2, 1, 0.5, 0.0, 10, 2, gridDefaults, true, true, 0, null),

				new FormColumn("CLIENTS", "TAXEXEMPT", false, 0, 0, false, null, null, null, false, false, true, false,
						FieldType.INTEGER_BOX, "", "", "helpID",
						0, 2, 4, 1, 0.5, 0.0, 10, 2, gridDefaults, false, false, 0, null)
		};
	}

	/**
	 * Recomputes every header total from the item grid's total row, the payment grid's total row
	 * and the discount components, and is called after nearly every change. Worked through:
	 * extended total 200, tax 20, auto 0.05, manual 10, no charges and no rounding give ratio
	 * 0.10, tax 18, discount 20, net 180, grand total 198 and, with 50 paid, a balance of 148.
	 */
	@Override
	protected void onRefresh2() {

		double discountRatio = 0.0;

		// The quantity total is the integer value of the quantity column's total row.
		quantityTotalField.setValue ( new Integer ( detailTable.getValue(3, qtyCol).getInt() ));
		double x = detailTable.getValue(3, extPriceCol).getDouble();
		// Rounding the subtotal here means the discount ratio, both discount totals and the net
		// total are all derived from the rounded figure.
		if ( roundBaseTotal ) {
			x = roundHalfUp(x);
		}

		subtotalField.setDouble2(x);
		// The non-zero test keeps the manual and line amounts from being divided by zero; auto,
		// promotion and item components are already fractions and are added as they are.
		if ( x != 0.0 ) {
			discountRatio = autoDiscountAmt
			+ promoDiscountAmt
			+ itemDiscountAmt
			+ (manualDiscountAmt + lineDiscountAmt) / x;
			if ( globalDiscountField != null ) globalDiscountField.setDouble2(discountRatio);
		} else {
			// With an empty subtotal the line, item and remembered discounts are dropped; the
			// auto, promotion and manual components are kept and apply again once lines return.
			if ( discountTotalField != null ) discountTotalField.setDouble2(0.0);
			if ( globalDiscountField != null ) globalDiscountField.setDouble2(0.0);
			lineDiscountAmt = 0.0;
			itemDiscountAmt = 0.0;
			lastCustomDiscAmt = 0.0;
			lastDiscountAmt = 0.0;
		}

		// The extra charge, when the field exists, is added to the total below without being
		// discounted.
		double storeCredit = 0.0;
		if ( extraChargeField != null ) {
			storeCredit = extraChargeField.getDouble();
		}

		// A zero ratio clears the reason. Otherwise, when reasons are wanted and none is set, a
		// discount written while applyingDiscount is set gets code 10, and any other asks the user
		// through the reasons picker, loaded on first use, if requireDiscReason is set.
		if ( discountRatio == 0.0 ) {
			lineDiscountSet = false;
			if ( discountReasonField != null ) discountReasonField.setInt2(0);
		} else if ( promptDiscountReason && discountReasonField.getInt() == 0 ) {
			int reasonCode = 0;
			if ( applyingDiscount ) {
				reasonCode = 10;
				if ( discountReasonField != null ) discountReasonField.setInt2(reasonCode);
			} else if ( requireDiscReason ) {
				if ( !discReasonsLoaded ) loadDiscountReasons();
				reasonCode = discReasonsList.showDialog();
				if ( discountReasonField != null ) discountReasonField.setInt2(reasonCode);
			}
		}

		Value taxValue = detailTable.getValue(3, taxAmtCol);
		double charges = 0.0;
		if ( chargesField != null ) {
			charges = chargesField.getDouble();
		}

		double taxAmount = 0.0;
		// The tax total is read through its text; if that text does not parse, tax counts as 0 and
		// the exception is only logged.
		try {
			taxAmount = new Double(taxValue.toString());
		} catch (Exception x2 ) {
			LatteOut.println ( "4 Exception x = " + x2 );
		}

		// Tax is reduced by the same overall ratio as the goods, so 20 of tax at a ratio of 0.10
		// becomes 18.
		double dc1 = taxAmount*(1.0-discountRatio);

		if ( lastTaxExempt ) {
			dc1 = roundUpCents (dc1);
		}

		if ( roundExtPrice ) {
			dc1 = roundHalfUp(dc1);
		}
		if ( taxTotalField != null ) taxTotalField.setDouble2(dc1);
		// The tax used in the sums below is read back from the field, so it is what the field
		// holds after setDouble2 rather than the computed local.
		double netTax = taxTotalField.getDouble();

		// The gross subtotal is undiscounted goods plus undiscounted tax, 200 + 20 = 220 in the
		// example.
		if ( grossSubtotalField != null ) grossSubtotalField.setValue ( new Double(taxAmount + x));
		double baseTotal = 0.0;
		double altTotal = 0.0;
		if ( subtotalField != null ) baseTotal = subtotalField.getDouble();
		if ( grossSubtotalField != null ) altTotal = grossSubtotalField.getDouble();

		// With a ratio, both discount totals are that share of the net and gross subtotals (20 and
		// 22 in the example); without one they fall back to the manual plus line amounts.
		if ( discountRatio != 0.0 ) {
			if ( discountTotalField != null ) discountTotalField.setDouble2(baseTotal*discountRatio);
			if ( grossDiscountTotalField != null ) grossDiscountTotalField.setDouble2(altTotal*discountRatio);
		} else {
			if ( discountTotalField != null ) discountTotalField.setDouble2(manualDiscountAmt + lineDiscountAmt);
			if ( grossDiscountTotalField != null ) grossDiscountTotalField.setDouble2(manualDiscountAmt + lineDiscountAmt);
		}

		double discountTotal = 0.0;
		if ( discountTotalField != null ) discountTotal = discountTotalField.getDouble();

		// Charges and the extra charge are added after the discount is taken off, so they are not
		// discounted; netTotalField shows only goods minus discount, and only when
		// baseTotalEnabled.
		double total = baseTotal - discountTotal + charges + storeCredit;
		if ( netTotalField != null && baseTotalEnabled ) netTotalField.setDouble2(baseTotal - discountTotal );

		netAmountField.setValue( new Double(total));

		// With rounding on, goods plus tax are snapped to roundingStep by roundToStep and the
		// signed difference is kept in roundingAdj, shown in roundingField and added to the grand
		// total and the balance; with it off the adjustment is 0.
		if ( roundingOn ) {
			pendingTotal = total + netTax;
			roundedTotal = roundToStep (pendingTotal, roundingStep, 0.0);
			roundingAdj = roundedTotal - pendingTotal;
			if ( roundingField != null ) roundingField.setDouble2(roundingAdj);
		} else {
			roundingAdj = 0.0;
		}

		grandTotalField.setValue( new Double ( total + netTax + roundingAdj ));
		// The alternate-currency total is the grand total times taxRate, so 198 at 0.5 gives 99.
		if ( showGrandTaxTotal && altCurrencyTotalField != null ) altCurrencyTotalField.setValue( new Double ( (total + netTax + roundingAdj) * taxRate ));

		double amountPaid = 0.0;
		// The forms keep VAT in paidField; what is paid is the payment grid's total row.
		if ( paymentRows != null ) amountPaid = paymentRows.getValue(3, payAmountCol).getDouble();
		// Without a payment grid nothing counts as paid and the balance equals the grand total.
		if ( balanceField != null ) balanceField.setValue(new Double(total + netTax + roundingAdj - amountPaid));
		// The item grid's total row is refreshed last, after every header field has been set.
		detailTable.refreshTotals();
	}

	/**
	 * Derives a new line's extended price, tax and line total from its unit price, quantity and
	 * tax rate, then refreshes the header. Two at 12.50 with a rate of 0.08 give 25.00 and tax
	 * 2.00, and a line total of 27.00 when taxInclusive applies and the customer is not exempt,
	 * else 25.00.
	 */
	@Override
	protected void onRowAdded(int row) {

		Integer recordId = detailTable.getRowId(row);
		double innerPrice = detailTable.getDatum(recordId, unitPriceCol).getValue().getDouble()*detailTable.getDatum(recordId, qtyCol).getValue().getInt();
		detailTable.setValue(recordId, extPriceCol, new Double(innerPrice ), false, false);
		double taxAmount = innerPrice * detailTable.getDatum(recordId, taxPctCol).getValue().getDouble();
		detailTable.setValue(recordId, taxAmtCol, new Double(taxAmount ), false, false);
		if ( taxInclusive && !taxExempt ) {
			detailTable.setValue(recordId, lineTotalCol, new Double(innerPrice+taxAmount), false, false);
		} else {
			detailTable.setValue(recordId, lineTotalCol, new Double(innerPrice), false, false);
		}

		onRefresh2();
	}

	/**
	 * Runs the full promotions pass: earlier promotion prices are undone, then promotions are
	 * applied again to the lines and to the header.
	 */
	public void refresh2(boolean applyPricing){
		applyDiscountRules(applyPricing, true, true);
	}

	/**
	 * Re-applies the promotions to the current document in up to three stages: applyPricing first
	 * restores lines priced by an earlier pass, applyLines writes the new promotion prices into
	 * the lines, and applyTotals copies the document-level promotion discount into the header.
	 */
	protected void applyDiscountRules(boolean applyPricing, boolean applyLines, boolean applyTotals ) {

		if ( !applyingRules ) {

			applyingRules = true;
			double discountPercent = 0.0;
			double discountLimit = 0.0;

			if ( promotionsCatalog == null ) {
				openPromotions();
			}

			if ( applyPricing ) {

				// Lines with discount code 11 are the ones an earlier pass priced by promotion;
				// they get their base price back as unit price and lose their discount, so a
				// promotion that no longer applies does not stay on the line.
				for ( int i = 0; i < detailTable.getRowCountMinusOne(); i++ ) {
					Integer recordId = detailTable.getRowId(i);

					// The promotion quantity is cleared on every line, not only on
					// promotion-priced ones.
					detailTable.setValue(recordId, promoQtyCol, 0, false, false);

					if ( detailTable.getDatum(recordId, discountCodeCol).getValue().getInt() == 11 ) {
						detailTable.setValue(recordId, discountCodeCol, 0, false, false);
						detailTable.setValue(recordId, lineStatusCol, 0, false, false);
						detailTable.setValue(recordId, unitPriceCol, getRowListPrice ( recordId ), false, false);
						detailTable.setValue(recordId, discountPctCol, 0.0, false, false);
						detailTable.setValue(recordId, discountAmtCol, 0.0, false, true);
					}
				}

				taxableField.setBoolean2(false);

				// A header reason of 11 is likewise the mark of an earlier promotion pass, so it
				// and the terms are cleared together.
				if ( discountReasonField.getInt() == 11 ) {
					termsField.setInt2(0);
					discountReasonField.setInt2(0);
				}
			}

			// The catalog works on a SalesDocument built from the form as it stands after the undo
			// above.
			SalesDocument btd = applyPromotion( buildTransaction() );

			if ( applyLines ) {
				for ( int i = 0; i < detailTable.getRowCountMinusOne(); i++ ) {
					Integer recordId = detailTable.getRowId(i);

					// Lines the promotion result does not know keep their values.
					ItemLine il = btd.getItemLine(recordId);
					if ( il != null ) {

						// The quantity taken by a promotion is recorded only when the line was
						// fully used by it.
						if ( il.isPromotionFullyUsed() ) {
							detailTable.setValue(recordId, promoQtyCol, il.getUsedForPromotionQty(), false, false);
						}

						if ( il.isPricedByPromotion() ) {

							detailTable.setValue(recordId, discountCodeCol, 11, false, false);
							detailTable.setValue(recordId, lineStatusCol, il.getLineStatus(), false, false);

							double ip = il.getListPrice();
							double dp = il.getNetPrice();
							detailTable.setValue(recordId, unitPriceCol, il.getNetPrice(), false, false);
							// Percent and amount come from list and net price: list 10 and net 8
							// give 0.20 and 2.00.
							detailTable.setValue(recordId, discountPctCol, (ip-dp)/ip, false, false);
							detailTable.setValue(recordId, discountAmtCol, ip-dp, false, true);
						}
					}
				}
			}

			// The header is refreshed with the new line prices before the document-level amounts
			// are set.
			onRefresh2();

			if ( applyTotals ) {
				// The promotion's amount goes into manualDiscountAmt, which onRefresh2 divides by
				// the subtotal, and its percent into promoDiscountAmt, which it adds as a
				// fraction; buildTransaction writes them back under the same names, so the pair
				// survives a round trip.
				manualDiscountAmt = btd.getPromotionsDiscountAmount();
				promoDiscountAmt = btd.getPromotionsDiscountPercent();

				// Reason and terms are taken from the promotion only when its amount exceeds 0.001
				// or its percent reaches 0.01, and a second refresh then shows them.
				if ( btd.getPromotionsDiscountAmount() > 0.001
						|| btd.getPromotionsDiscountPercent() >= 0.01 ) {

					discountReasonField.setInt2(btd.getDiscountReason());
					termsField.setInt2(btd.getTermsId());
					onRefresh2();
				}
			}
			applyingRules = false;
		}
	}

	protected RecordForm parentForm = null;
	protected static com.teldelix.cats.Taxes.m.TaxesCatalog taxCatalog = null;
	protected String authDriverClass = "";
	protected int authPort = 0;
	protected int authBaud = 0;
	protected double roundingStep = 0.0;
	protected boolean taxNumRequired = false;
	protected double discountCap = 0.0;
	protected double promoBasePrice = 0.0;
	protected double promoLinePrice = 0.0;
	protected int caseNumValue = 0;
	protected int defaultTaxTypeId = 0;

	/**
	 * Keeps a non-null form as the parent whose cursor refreshTaxCode changes, and when the user
	 * may discount or approval runs through DiscountPromptThread, marks the global discount as
	 * applied and moves focus to the GLOBDISCPERC field.
	 */
	@Override
	public void onSetup(RecordForm aForm) {
		if ( aForm != null ) this.parentForm = aForm;
		if ( discountAllowed || useDiscountThread )  {
			globalDiscApplied = true;
			getField("GLOBDISCPERC").requestComponentFocus();
		}
	}

	/** The promotions in force applied to the document, which comes back with its discounts set. */
	protected SalesDocument applyPromotion(SalesDocument document) {
		// The catalog is opened on first use.
		if ( promotionsCatalog == null ) openPromotions();
		return promotionsCatalog.calculateDiscount(document);
	}

	/** The list price of a line, kept in its base price column. */
	protected double getRowListPrice(Integer recordId) {
		return detailTable.getDatum(recordId, basePriceCol).getDouble();
	}

	/** The first value of a new sales document; like DocumentForm.getDefaultMode, 0 unless a subclass says otherwise. */
	protected int getDefaultPromotion() {
		return 0;
	}

	/**
	 * Opens the tax catalog on the shared lookup connection, opening that connection first when
	 * needed. The catalog is static, so one instance serves every form; callers test it for null
	 * before each use, so this runs once per process unless the open fails.
	 */
	protected void openTaxCatalog() {
		if ( staticLookupConnection == null ) openStaticLookupDatabase();
		try {
			taxCatalog = new com.teldelix.cats.Taxes.m.TaxesCatalog ( staticLookupConnection, documentType, helpBroker,
					userContext, currentFormType, Color.yellow );
		} catch ( Exception x ) {
			LatteOut.println ("Exception opening taxes..");
		}
		taxCatalog.setEditingState(false);
		taxCatalog.refreshRoot();
	}

	/**
	 * Builds the bank picker over the BANKS table. The picker is static but the loaded flag
	 * belongs to each form, so a new form builds it again on first use.
	 */
	protected void loadBanks() {
		if ( staticLookupConnection == null ) openStaticLookupDatabase();
		banksList = new com.qualavan.component.InputDialog( LABundle.getLAString(88), null,
				"BANKS", "BANK", "BANKS_ID", staticLookupConnection  );
		banksLoaded = true;
	}

	/**
	 * Builds the discount reason picker the same way; onRefresh2 and beforeUpdate load it just
	 * before they ask for a reason code.
	 */
	protected void loadDiscountReasons() {
		if ( staticLookupConnection == null ) openStaticLookupDatabase();
		discReasonsList = new com.qualavan.component.InputDialog( LABundle.getLAString(89), null,
				"DISCREASONS", "DISCREASON", "DISCREASONS_ID", staticLookupConnection  );
		discReasonsLoaded = true;
	}

	/**
	 * Opens the currency catalog read-only for the user: the user's rights for the Currency
	 * section are fetched and stripped of their write flags. The catalog is then wrapped in
	 * currencyForm and detached from the parent.
	 */
	protected void openCurrencyCat() {
		if ( staticLookupConnection == null ) openStaticLookupDatabase();

		try {
			currencyCat = new com.teldelix.cats.Currency.m.CurrencyCatalog ( staticLookupConnection, documentType, helpBroker,
					userContext, currentFormType, colorsConfig.getColor("poscatalogs.Currency" ) );
		} catch ( Exception x ) {
			LatteOut.println ("Exception opening currency..");
		}

		Permissions sr = userContext.checkAccessNotify(currentFormType, "Currency", false);

		sr.clearWriteFlags();
		currencyCat.setPermissions(sr);
		currencyCat.refreshRoot();
		currencyCat.open();
		currencyForm = new RecordForm(currencyCat );
		currencyCat.setAttached(false);
		currencyLoaded = true;
	}

	/**
	 * Opens the credit card catalog with every right granted, unlike the currency catalog, and
	 * builds the static card picker over the CREDITCARDS table.
	 */
	protected void openCreditCards() {
		if ( staticLookupConnection == null ) openStaticLookupDatabase();

		try {
			creditCardsCat = new com.teldelix.cats.CreditCards.m.CreditCardCatalog ( staticLookupConnection, documentType, helpBroker,
					userContext, currentFormType, colorsConfig.getColor("poscatalogs.CreditCards" ) );
		} catch ( Exception x ) {
			LatteOut.println ("Exception opening credit cards..");
		}

		Permissions sr = new Permissions();
		sr.grantAll();
		creditCardsCat.setPermissions(sr);

		creditCardsCat.open();
		creditCardsList = new com.qualavan.component.InputDialog( LABundle.getLAString(90), null,
				"CREDITCARDS", "CREDITCARD", "CREDITCARDS_ID", staticLookupConnection  );
		creditCardsLoaded = true;
	}

	/**
	 * Requires the edit right of the Sales section; on refusal shows a message and returns false,
	 * on success records the current user as salesman.
	 */
	protected boolean checkSalesPermission() {
		if ( !userContext.checkAccessNotify(currentFormType, "Sales", false).getCanEdit() ) {
			new MessageDialog ( LABundle.getLAString(91) ).show();
			return false;
		}
		salesmanField.setInt2(userContext.getSelectedId());
		return true;
	}

	/**
	 * Locks the customer id, customer code and description fields and deactivates the line grid,
	 * saving the editable states first. The flagsSaved check stops a second call from saving the
	 * already locked states over the real ones.
	 */
	protected void saveAndDisableFlags() {
		if ( !flagsSaved ) {
			savedCustomerIdEditable = customerIdField.isEditable();
			savedCodeEditable = customerCodeField.isEditable();
			savedDescEditable = descriptionField.isEditable();
			customerIdField.setEditable(false);
			customerCodeField.setEditable(false);
			descriptionField.setEditable(false);
			linesGrid.setActive(false);
			flagsSaved = true;
		}
	}

	/**
	 * Puts back the states saved by saveAndDisableFlags and reactivates the line grid; it does
	 * nothing unless a save is outstanding.
	 */
	protected void restoreFlags() {
		if ( flagsSaved ) {
			customerIdField.setEditable(savedCustomerIdEditable);
			customerCodeField.setEditable(savedCodeEditable);
			descriptionField.setEditable(savedDescEditable);
			linesGrid.setActive(true);
			flagsSaved = false;
		}
	}

	/**
	 * Like checkSalesPermission but tests the discount right of the given section, and records the
	 * current user as salesman on success.
	 */
	protected boolean checkPermission( String section ) {
		if ( !userContext.checkAccessNotify(currentFormType, section, false).getCanDiscount() ) {
			new MessageDialog ( LABundle.getLAString(97) ).show();
			return false;
		}
		salesmanField.setInt2(userContext.getSelectedId());
		return true;
	}

	/**
	 * Applies the client group discounts line by line, using the pay type held in payTypeId as the
	 * discount group, then refreshes the header once.
	 */
	protected void applyLineDiscounts() {
		int itemCode = 0;
		double percent = 0.0;

		for ( int i = 0; i < detailTable.getRowCountMinusOne(); i++ ) {
			Integer recordId = detailTable.getRowId(i);
			if ( stylesCatalog == null ) {
				openStyles();
			}
			// Each line's style is mapped to a department, and the discount depends on the pay
			// type and that department.
			itemCode = stylesCatalog.getDepartmentIdFor(detailTable.getDatum(recordId, styleCol).getValue().getInt());

			if ( clientDiscountsCatalog == null ) {
				openClientDiscounts();
			}
			percent = clientDiscountsCatalog.getDiscountForItem(payTypeId, itemCode);

			// applyingDiscount is set only around these writes, so a reason prompt reached
			// meanwhile records code 10 instead of asking.
			if ( percent > 0.0 ) {
				applyingDiscount = true;
				detailTable.setValue(recordId, discountCodeCol, 10, false, true);
				detailTable.setValue(recordId, discountPctCol, percent, false, true);
				detailTable.setValue(recordId, groupDiscountFlagCol, true, false, true);
				applyingDiscount = false;
			} else if ( detailTable.getDatum(recordId, groupDiscountFlagCol).getValue().getBoolean() ) {
				// A line whose group discount no longer applies has its percent cleared; its group
				// flag and discount code are left as they were.
				detailTable.setValue(recordId, discountPctCol, 0.0, false, true);
			}
		}

		// One refresh after the loop rather than one per line.
		onRefresh2();
	}

	/**
	 * Shortcut used by the listeners: recompute with the intermediate header refreshes enabled.
	 */
	void recalcDiscount () {
		recalcAutoDiscount ( true );
	}

	/**
	 * Re-derives the automatic discount from the pay type field, then re-applies the per-line
	 * group discounts. With refresh false the intermediate refreshes are skipped, but
	 * applyLineDiscounts still refreshes once at the end.
	 */
	void recalcAutoDiscount ( boolean refresh ) {
		refreshStartAt = System.currentTimeMillis();

		payTypeId = payTypeField.getInt();
		boolean authorized = true;

		// Authorization runs only when a pay type is chosen and authEnabled is set; the driver
		// class is found by the name in authDriverClass and opened on authPort at authBaud.
		if ( payTypeId != 0 && authEnabled ) {

			ClassFinder cf = new ClassFinder();

			try {
				Class clp = cf.findClass(authDriverClass);

				if ( clp != null ) {
					authDriver = (AbstractAuthorizeCustomer) clp.newInstance();
					authDriver.openPort(authPort, authBaud);
				}
			} catch ( Exception x ) {
				LatteOut.println ("Exception opening authorization driver = " + x);
			}

			// A driver that could not be found, created or opened counts as a refusal.
			if ( authDriver == null ) {
				authorized = false;
			} else {
				// The customer code, card number and authorization field are sent; the other
				// arguments are passed empty.
				authDriver.setClientDataToVerify(customerCodeField.getString(), cardNumField.getString(), "", "", authField.getString(), "");
				authDriver.start();

				// waits for the driver thread to finish the authorization
				while (!authDriver.isDone()) {
				}
				// Once the driver reports done, its result is read and the driver is closed and
				// dropped, so the next call loads a new one.
				authorized = authDriver.isAuthorized();
				authDriver.doExit();
				authDriver = null;
			}
		}

		// Set for the rest of the method, including applyLineDiscounts, so any reason prompt
		// reached meanwhile records code 10.
		applyingDiscount = true;

		// Nothing is recomputed when the pay type is the one already applied and no verifier asked
		// for a recompute. A zero pay type or a refused authorization also lands here and clears
		// the auto discount and the remembered pay type.
		if (  (payTypeId == lastPayTypeId && !discountPending )
			|| payTypeId == 0
			|| ( !authorized && authEnabled) ) {
			if ( !authorized || payTypeId == 0  ) {
				payTypeId = 0;
				lastPayTypeId = 0;
				if ( autoDiscountApplied ) {
					autoDiscountApplied = false;
					autoDiscountAmt = 0.0;
					if ( refresh ) {
						onRefresh2();
					}
				}
			}
		} else {
			lastPayTypeId = payTypeId;
			if ( clientDiscountGroupsCatalog == null ) openClientDiscountGroups();
			// With a group discount of 0.10 and a discountCredit of 0.02 the auto discount becomes
			// 0.08; a group discount of 0 removes one applied earlier.
			double discount = clientDiscountGroupsCatalog.globalDiscount(new Integer(payTypeId));

			if ( discount > 0.0 ) {
				autoDiscountAmt = discount;
				autoDiscountApplied = true;

				autoDiscountAmt -= discountCredit;
				if ( refresh ) {
					onRefresh2();
				}
			} else if ( autoDiscountApplied ) {
				autoDiscountApplied = false;
				autoDiscountAmt = 0.0;
				if ( refresh ) {
					onRefresh2();
				}
			}
		}

		// The refusal message is shown after the auto discount has been cleared.
		if ( !authorized && authEnabled ) {
			new MessageDialog ( LABundle.getLAString(100) ).show();
		}

		// Line discounts are re-applied whichever branch ran above.
		applyLineDiscounts();

		applyingDiscount = false;

		refreshEndAt = System.currentTimeMillis();
	}

	/**
	 * Returns the selected customer's return credit, or 0 after an error dialog when no customer
	 * is selected or the credit is under 0.1, so 0.05 gives 0.
	 */
	protected double getCouponValue () {
		if ( !requireSelection() ) {
			return 0.0;
		}
		if ( clientCatalog == null ) openClientCatalog();

		double value = clientCatalog.getReturnCreditByIndex(customerField.getInt());
		if ( value < 0.1 ) {
			JOptionPane.showOptionDialog(null, LABundle.getLAString(101),
					LABundle.getLAString(102),
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE,
					null, options, options[0] );
			return 0.0;
		}
		return value;
	}

	/**
	 * Same steps for the special-order balance, looked up by the customer code field's long value
	 * rather than by the customer index.
	 */
	protected double getCouponValueFor() {
		if ( !requireSelection() ) {
			return 0.0;
		}
		if ( clientCatalog == null ) openClientCatalog();

		double value = clientCatalog.getSpecialOrderBalance(customerCodeField.getLong());
		if ( value < 0.1 ) {
			JOptionPane.showOptionDialog(null, LABundle.getLAString(103),
					LABundle.getLAString(104),
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE,
					null, options, options[0] );
			return 0.0;
		}
		return value;
	}

	/**
	 * Same steps for the customer's available credit, with the same 0.1 floor.
	 */
	protected double getCouponValueByType() {
		if ( !requireSelection() ) {
			return 0.0;
		}
		if ( clientCatalog == null ) openClientCatalog();

		double value = clientCatalog.getAvailableCreditByIndex(customerField.getInt());
		if ( value < 0.1 ) {
			JOptionPane.showOptionDialog(null, LABundle.getLAString(105),
					LABundle.getLAString(106),
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE,
					null, options, options[0] );
			return 0.0;
		}
		return value;
	}

	/**
	 * Shows an error dialog and returns false when no customer is selected; the coupon methods
	 * call it before any catalog lookup.
	 */
	protected boolean requireSelection() {
		if ( customerField.getInt() == 0 ) {
			JOptionPane.showOptionDialog(null, LABundle.getLAString(107),
					LABundle.getLAString(108),
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE,
					null, options, options[0] );
			return false;
		}
		return true;
	}

	/**
	 * Opens an ARTransForm with every right granted on the given connection, detached from the
	 * parent; beforeReload closes and drops it.
	 */
	protected void openARTrans ( DatabaseConnection conn ) {
		Permissions sr = new Permissions();
		sr.grantAll();
		try {
			arTransWindow = new com.teldelix.trans.ARTrans.m.ARTransForm ( conn, documentType, helpBroker, userContext, currentFormType, Color.yellow, sr, 1, "" );
		} catch ( Exception x ) {
			LatteOut.println ("Exception opening DoARTrans..");
		}
		arTransWindow.setAttached ( false );
		arTransWindow.open();
	}

	/**
	 * Writes the bill-to id into whichever bill-to fields exist; only a non-zero id marks the id
	 * as changed.
	 */
	public void setSecondaryId(int newId) {
		if ( billToField != null ) {
			billToField.setInt2(newId);
		}
		if ( billToNumField != null ) {
			billToNumField.setInt2(newId);
		}

		if ( newId != 0 ) idChanged = true;
	}

	/**
	 * Sets both the customer field and the customer id field to the same id.
	 */
	public void setSelectedItem(int newId) {
		customerField.setInt2(newId);
		customerIdField.setInt2(newId);
	}

	/**
	 * Copies the current customer's bill-to client, when it has one, into both bill-to fields and
	 * marks the id as changed, showing a wait cursor on the parent form meanwhile. A customer
	 * without a bill-to leaves the fields as they were.
	 */
	void refreshTaxCode (  ) {

		if ( parentForm != null ) parentForm.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if ( clientCatalog == null ) openClientCatalog();

		int billTo = clientCatalog.getBillToClient(customerField.getInt());
		if ( billTo != 0 ) {
			if ( billToNumField != null ) {
				billToNumField.setInt2(billTo);
			}
			if ( billToField != null ) {
				billToField.setInt2(billTo);
			}
			idChanged = true;
		}

		if ( parentForm != null ) parentForm.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * The note is trimmed by trimNote right after it is stored.
	 */
	public void setNotes (String note) {
		notesField.setString2(note);
		trimNote();
	}

	/**
	 * Set by onOpened and cleared by onClosed; read through isOpen.
	 */
	protected boolean formOpen = false;

	@Override
	public void onOpened() {
		formOpen = true;
	}

	@Override
	protected void onClosed() {
		formOpen = false;
	}

	/** Whether the form has been opened and not closed since. */
	public boolean isOpen() {
		return formOpen;
	}

	/** Sets the document (invoice or order) type of the document being built. */
	public void setDocumentType(int type) {
		docTypeField.setInt2(type);
	}

	/** Sets the document flag (the invoice flag of an invoice). */
	public void setDocumentFlag(int flag) {
		setFlagState(flag);
	}

	public void setSalesEmployee(int employeeId) {
		salesmanField.setInt2(employeeId);
	}

	public void setReference(String note) {
		referenceField.setString2(note);
	}

	/**
	 * Builds a SalesDocument from the form: newTransaction supplies identity, parties and lines,
	 * and the header totals, discount state and payment rows are added here.
	 * populateFromTransaction reads the same values back, so a document built here can be shown
	 * again unchanged.
	 */
	public SalesDocument buildTransaction() {

		SalesDocument btd = newTransaction();

		// Each header value is kept in a field of this form as well as set on the document; a
		// missing optional field gives 0.
		documentStatus = 0;
		if ( documentStatusField != null ) {
			documentStatus = documentStatusField.getInt();
		}
		btd.setDocumentStatus( documentStatus );

		chargesAmount = 0.0;
		if ( chargesField != null ) {
			chargesAmount = chargesField.getDouble();
		}
		btd.setCreditChargeAmount( chargesAmount );

		if ( docTimeField != null ) {
			btd.setDocumentTime ( docTimeField.getTime() );
		}

		btd.setTotal( grandTotalField.getDouble() );
		lastDiscountTotal = 0.0;
		if ( discountTotalField != null ) {
			lastDiscountTotal = discountTotalField.getDouble();
		}
		// setAmount carries the discount total, which populateFromTransaction puts back into the
		// same field.
		btd.setAmount( lastDiscountTotal );

		termsId = 0;
		if ( termsField != null ) {
			termsId = termsField.getInt();
		}
		btd.setTermsId( termsId );

		btd.setTaxable( taxableField.getBoolean() );

		// A manual discount travels as the amount from the discount total field, any other as the
		// percent from the global discount field; a missing field sends 0.
		if ( manualDiscount ) {
			if ( discountTotalField != null ) {
				btd.setManualDiscountAmount ( discountTotalField.getDouble() );
			} else {
				btd.setManualDiscountAmount ( 0.0 );
			}
		} else {
			if ( globalDiscountField != null ) {
				btd.setManualDiscountPercent ( globalDiscountField.getDouble() );
			} else {
				btd.setManualDiscountPercent ( 0.0 );
			}
		}

		// The components are copied as stored, fractions and amounts alike, so a round trip puts
		// the same values back.
		btd.setAutoDiscount( autoDiscountAmt );
		btd.setLineDiscount ( lineDiscountAmt );
		btd.setItemDiscount ( itemDiscountAmt );
		btd.setPromotionsDiscountAmount ( manualDiscountAmt );
		btd.setPromotionsDiscountPercent ( promoDiscountAmt );

		double dx = 0.0;

		// Payment rows are added in grid order with type, subtype, amount, description, reference,
		// note and authorization.
		if ( paymentRows != null ) {
			for ( int i = 0; i < paymentRows.getRowCountMinusOne(); i++ ) {
				Integer recordId = paymentRows.getRowId(i);
				dx = paymentRows.getDatum(recordId, payAmountCol).getValue().getDouble();
				btd.addPayment ( paymentRows.getDatum(recordId, payTypeCol).getValue().getInt(),
						paymentRows.getDatum(recordId, paySubTypeCol).getValue().getInt(),
						dx,
						paymentRows.getDatum(recordId, payDescCol).getValue().getString(),
						paymentRows.getDatum(recordId, payRefCol).getValue().getString(),
						paymentRows.getDatum(recordId, payNoteCol).getValue().getString(),
						paymentRows.getDatum(recordId, payAuthCol).getValue().getString() );
			}
		}

		return btd;
	}

	/**
	 * Creates the document from document type, number, secondary text and date, then attaches the
	 * customer and bill-to records from the client catalog (id 0 when a field is absent), the
	 * manual flag, reason, tax total and the line items.
	 */
	public SalesDocument newTransaction() {
		SalesDocument btd = new
		SalesDocument ( getDefaultPromotion(),
				docTypeField.getInt(),
				docNumberField.getInt(),
				getSecondaryText(),
				docDateField.getDate());

		if ( clientCatalog == null ) openClientCatalog();
		customerId = 0;
		if ( customerField != null ) {
			customerId = customerField.getInt();
		}
		btd.setPerson(clientCatalog.getClientRecord(customerId));
		billToId = 0;
		if ( billToField != null ) {
			billToId = billToField.getInt();
		}
		btd.setProduct(clientCatalog.getClientRecord(billToId));

		btd.setManualDiscountFlag( manualDiscount );
		btd.setDiscountReason(discountReasonField.getInt());
		btd.setTaxTotal(taxTotalField.getDouble());
		btd.setModel( toItems(getDetails()));

		return btd;
	}

	/**
	 * Resets customer, salesman and maximum discount, empties both grids and zeroes the header
	 * totals directly, without a recompute; the taxable flag goes back to true.
	 */
	public void clearForm () {
		salesmanField.setInt2(0);
		maxDiscountField.setDouble2(0.0);
		customerField.setInt2(0);
		billToField.setInt2(0);

		// the index stays at 0 because every delete shifts the remaining rows up
		for ( int i = 0; i < detailTable.getRowCountMinusOne(); i++ ) {
			Integer recordId = detailTable.getRowId(i);
			detailTable.isRowPresent(recordId);
			i--;
		}

		for ( int i = 0; i < paymentRows.getRowCountMinusOne(); i++ ) {
			Integer recordId = paymentRows.getRowId(i);
			paymentRows.isRowPresent(recordId);
			i--;
		}

		discountTotalField.setDouble2(0.0);
		discountReasonField.setInt2(0);
		grossDiscountTotalField.setDouble2(0.0);
		termsField.setInt2(0);
		taxableField.setBoolean2(true);
		subtotalField.setDouble2(0.0);
		grossSubtotalField.setDouble2(0.0);
		grandTotalField.setDouble2(0.0);
		taxTotalField.setDouble2(0.0);
		documentStatusField.setInt2(0);
		chargesField.setDouble2(0.0);
	}

	/**
	 * Shows a document by replacing the lines rather than appending to them.
	 */
	public void showTransaction(SalesDocument btd) {
		populateFromTransaction ( btd, false );
	}

	/**
	 * Fills the form from a document: header and lines first, then bill-to, totals, discount state
	 * and payments, with one refresh at the end. partOfExchange makes the lines be appended with
	 * addDetails instead of replacing them with applyDetails.
	 */
	public void populateFromTransaction(SalesDocument btd, boolean partOfExchange) {

		applyHeaderFields(btd, partOfExchange);

		// A bill-to with a non-zero id is selected by id; one without is shown by its last name in
		// the bill-to text field.
		if ( btd.getProduct() != null ) {
			if ( btd.getProduct().getIdNumber() != 0 ) {
				setSecondaryId(btd.getProduct().getIdNumber() );
			} else {
				billToTextField.setString2(btd.getProduct().getLastName() );
			}
		}

		documentStatusField.setInt2(btd.getDocumentStatus());
		chargesField.setDouble2(btd.getCreditChargeAmount());
		if ( btd.getDocumentTime() != null ) {
			docTimeField.setTime2(new Time(btd.getDocumentTime().getTime()));
		}
		grandTotalField.setDouble2(btd.getTotal());

		termsField.setInt2(btd.getTermsId() );
		taxableField.setBoolean2(btd.isTaxable() );

		// The manual flag and both discount fields are restored as stored, so a later
		// buildTransaction sends the discount the same way.
		manualDiscount = btd.isManualDiscount();

		discountTotalField.setDouble2(btd.getAmount() );

		globalDiscountField.setDouble2(btd.getManualDiscountPercent() );

		discountReasonField.setInt2(btd.getDiscountReason() );

		autoDiscountAmt = btd.getAutoDiscount();
		lineDiscountAmt = btd.getLineDiscount();
		itemDiscountAmt = btd.getItemDiscount();
		manualDiscountAmt = btd.getPromotionsDiscountAmount();
		promoDiscountAmt = btd.getPromotionsDiscountPercent();

		// Payments are loaded before the final refresh so the balance counts them.
		loadPayments ( btd.getPayObjects() );

		onRefresh2();
	}

	/**
	 * Adds each payment to the payment grid: its amount, currency, subtype, numbers and card data
	 * are staged in fields, then its type is written into the grid with applyingPayments set only
	 * around that write.
	 */
	public void loadPayments(PayObjectList payments) {

		PayObject pb = null;

		for ( int i = 0; i < payments.size(); i++ ) {
			pb = (PayObject) payments.elementAt(i);

			applyingPayments = true;

			payAmount = pb.getAmount();
			payOrgAmount = pb.getOrgAmt();
			payCurrencyId = pb.getCurrencyID();
			paySubTypeId = pb.getPaySubTypeID();

			payNumber = pb.getPayNumb();
			authNumber = pb.getAuthNumb();
			ccExpMonth = pb.getCCMonth();
			ccExpYear = pb.getCCYear();
			ccSecurityCode = pb.getCCsecurit();

			paymentRows.setDatumValue(payTypeCol, new Integer(pb.getPayTypeID()));

			applyingPayments = false;
		}
	}

	public void applyHeader ( SalesDocument btd ) {
		applyHeaderFields(btd, false);
	}

	/**
	 * Copies the document's header into the form and loads its lines; itemsOnly appends them with
	 * addDetails, otherwise applyDetails replaces the grid.
	 */
	public void applyHeaderFields ( SalesDocument btd, boolean itemsOnly ) {

		// A level of 0 leaves the current document type in place.
		if ( btd.getLevel() != 0 ) {
			docTypeField.setInt2(btd.getLevel() );
		}
		docNumberField.setInt2(btd.getStoreId() );

		// Only a range text longer than one character is copied to the note field.
		if ( btd.getRange().length() > 1 ) {
			noteField.setString2(btd.getRange());
		}

		if ( btd.getDocumentDate() != null ) {
			docDateField.setDate2(btd.getDocumentDate() );
		}

		// A person with a non-zero id is selected as customer; one without is shown by last name
		// in the customer code field.
		if ( btd.getPerson() != null ) {
			if ( btd.getPerson().getIdNumber() != 0 ) {
				customerField.setInt2(btd.getPerson().getIdNumber() );
			} else {
				customerCodeField.setString2(btd.getPerson().getLastName() );
			}
		}

		if ( itemsOnly ) {
			addDetails( toDetails(btd.getModel()) );
		} else {
			applyDetails ( toDetails(btd.getModel()) );
		}
	}

	/**
	 * Clears the form first, so the lines appended by populateFromTransaction land in an empty
	 * grid.
	 */
	public void reloadTransaction ( SalesDocument btd ) {
		clearForm();
		populateFromTransaction(btd, true );
	}

	/** Loads the item and payment grids of a form that no screen shows, as the web store's. */
	public void loadGrid() {
		detailGrid.tryLoad();
		paymentRows.tryLoad();
	}

	/**
	 * Reloads the document, then builds a new one from the form and returns it with promotions
	 * applied; the form itself keeps the reloaded values, not the promotion results.
	 */
	public SalesDocument reprocessTransaction( SalesDocument btd ) {
		reloadTransaction( btd );
		return applyPromotion( buildTransaction() );
	}

	/**
	 * Returns the integer in the quantity total field, which onRefresh2 fills from the quantity
	 * column's total row.
	 */
	public int getTerminalId() {
		return quantityTotalField.getInt();
	}

	public void setGlobalDiscount ( double m ) {
		applyGlobalDiscount (m, false );
	}

	/**
	 * Writes a money discount into the discount total; with refresh, switches to manual mode,
	 * recomputes and remembers the resulting percent and amount as the last accepted ones.
	 */
	public void applyGlobalDiscount ( double m, boolean refresh ) {

		discountTotalField.setDouble2( m );

		if ( refresh ) {
			manualDiscount = true;
			onRefresh2();
			lastDiscountAmt = globalDiscountField.getDouble();
			lastCustomDiscAmt = discountTotalField.getDouble();
		}
	}

	public void setAltTotal(double d) {
		applyAltTotal(d, false);
	}

	/**
	 * Writes a gross (tax-included) discount; with refresh and taxed prices, also converts it to a
	 * net amount before the recompute.
	 */
	public void applyAltTotal(double d, boolean refresh) {
		grossDiscountTotalField.setDouble2(d);
		if ( refresh ) {
			manualDiscount = true;
			if ( useTaxedPrices ) {
				double x = subtotalField.getDouble();

				if ( x != 0.0 ) {
					Value value = detailTable.getValue(3, taxAmtCol);
					// The effective rate is tax over subtotal: tax 20 on 100 gives 0.20, so a
					// gross discount of 12 becomes 10 net.
					double rate = new Double( value.toString()) / x;
					double net = grossDiscountTotalField.getDouble()/(1.0 + rate);
					discountTotalField.setDouble2(net);
				}
			}
			onRefresh2();
			lastDiscountAmt = globalDiscountField.getDouble();
			lastCustomDiscAmt = discountTotalField.getDouble();
		}
	}

	/**
	 * Adds to the current discount total, so 10 plus 5 gives 15; the refresh path is the same as
	 * applyGlobalDiscount.
	 */
	public void addToDiscount(double d, boolean refresh) {
		double discount = discountTotalField.getDouble();
		discountTotalField.setDouble2(discount + d);
		if ( refresh ) {
			manualDiscount = true;
			onRefresh2();
			lastDiscountAmt = globalDiscountField.getDouble();
			lastCustomDiscAmt = discountTotalField.getDouble();
		}
	}

	public void setDiscount(double d) {
		setTendered(d, false);
	}

	/**
	 * Writes the global discount percent; with refresh, leaves manual mode so buildTransaction
	 * sends the percent, then recomputes and remembers the results.
	 */
	public void setTendered(double d, boolean refresh) {
		globalDiscountField.setDouble2(d);
		if ( refresh ) {
			manualDiscount = false;
			onRefresh2();
			lastDiscountAmt = globalDiscountField.getDouble();
			lastCustomDiscAmt = discountTotalField.getDouble();
		}
	}

	/**
	 * Opens the payments catalog, editable, on the lookup connection; the invoice type and invoice
	 * flag catalogs below are opened the same way.
	 */
	protected void openPaymentsCat() {

		if ( staticLookupConnection == null ) openStaticLookupDatabase();

		try {
			paymentsCat = new com.teldelix.cats.Payments.m.PaymentCatalog ( staticLookupConnection, documentType, helpBroker,
					userContext, currentFormType, Color.yellow );
		} catch ( Exception x ) {
			LatteOut.println ("Exception opening paymentsCat..");
		}

		paymentsCat.setReadOnly ( false );
		paymentsCat.open();
	}

	protected void openInvoiceTypesCat() {
		if ( staticLookupConnection == null ) openStaticLookupDatabase();

		try {
			invoiceTypesCat = new com.teldelix.cats.InvoiceTypes.m.InvoiceTypesCatalog ( staticLookupConnection, documentType, helpBroker,
					userContext, currentFormType, Color.yellow );
		} catch ( Exception x ) {
			LatteOut.println ("Exception opening invoiceTypesCat..");
		}

		invoiceTypesCat.setReadOnly ( false );
		invoiceTypesCat.open();
	}

	protected void openInvoiceFlagsCat() {
		if ( staticLookupConnection == null ) openStaticLookupDatabase();

		try {
			invoiceFlagsCat = new com.teldelix.cats.InvoiceFlags.m.InvoiceFlagsCatalog ( staticLookupConnection, documentType, helpBroker,
					userContext, currentFormType, Color.yellow );
		} catch ( Exception x ) {
			LatteOut.println ("Exception opening invoiceFlagsCat..");
		}

		invoiceFlagsCat.setReadOnly ( false );
		invoiceFlagsCat.open();
	}

	/**
	 * When the given amount differs from the current tax total, spreads it over the lines as a
	 * rate of amount over subtotal through applyPercentToLines, so 16 on a subtotal of 200 gives
	 * 0.08; the header is refreshed in either case.
	 */
	public void setDiscountPercent(double d) {
		if ( d != taxTotalField.getDouble() ) {
			applyPercentToLines ( d / subtotalField.getDouble() );
		}
		onRefresh2();
	}

	/**
	 * Writes the rate into every line's tax percent and rederives the gross prices, tax, base tax
	 * and line total from it: an extended price of 50 at 0.08 gives tax 4 and a line total of 54.
	 */
	private void applyPercentToLines ( double p ) {
		for ( int i = 0; i < detailTable.getRowCountMinusOne(); i++ ) {
			Integer recordId = detailTable.getRowId(i);
			detailTable.setValue(recordId, taxPctCol, p, false, false);
			detailTable.setValue(recordId, grossBasePriceCol, (1.0+p)*detailTable.getDatum(recordId, basePriceCol).getValue().getDouble(), false, false);
			detailTable.setValue(recordId, grossUnitPriceCol, (1.0+p)*detailTable.getDatum(recordId, unitPriceCol).getValue().getDouble(), false, false);
			detailTable.setValue(recordId, lineTotalCol, (1.0+p)*detailTable.getDatum(recordId, extPriceCol).getValue().getDouble(), false, false);
			detailTable.setValue(recordId, taxAmtCol, p*detailTable.getDatum(recordId, extPriceCol).getValue().getDouble(), false, false);
			detailTable.setValue(recordId, lineTotalCol, (1.0+p)*detailTable.getDatum(recordId, extPriceCol).getValue().getDouble(), false, false);
			detailTable.setValue(recordId, baseTaxAmtCol, p*detailTable.getDatum(recordId, baseAmtCol).getValue().getDouble(), false, false);
		}
	}

	/**
	 * Looks up each line's tax rule for its tax type in the current tax zone and rewrites rate,
	 * tax id, tax amount, gross prices and line total, with tax added to the gross columns only
	 * when taxInclusive. TaxZoneListener calls it when the zone changes.
	 */
	private void recalcTaxLines ( ) {
		TaxEntry tm = null;
		double val = 0.0;
		int taxId = 0;
		for ( int i = 0; i < detailTable.getRowCountMinusOne(); i++ ) {
			Integer recordId = detailTable.getRowId(i);

			if ( taxCatalog == null ) openTaxCatalog();
			tm = taxCatalog.getTaxResult(detailTable.getDatum(recordId, taxTypeCol).getValue().getInt(), taxZoneId );
			if ( tm != null ) {
				val = tm.getTaxPercent();
				taxId = tm.getTaxId();
				lastTaxExempt = tm.isExempt();
			}

			detailTable.setValue(recordId, taxIdCol, new Integer(taxId), false, false);
			detailTable.setValue(recordId, taxPctCol, val, false, false);
			detailTable.setValue(recordId, taxAmtCol, detailTable.getDatum(recordId, extPriceCol).getValue().getDouble()*val, false, false);

			if ( !taxInclusive ) {
				detailTable.setValue(recordId, grossBasePriceCol, detailTable.getDatum(recordId, basePriceCol).getValue().getDouble(), false, false);
				detailTable.setValue(recordId, grossUnitPriceCol, detailTable.getDatum(recordId, unitPriceCol).getValue().getDouble(), false, false);
				detailTable.setValue(recordId, lineTotalCol, detailTable.getDatum(recordId, extPriceCol).getValue().getDouble(), false, false);
			} else {
				detailTable.setValue(recordId, grossBasePriceCol, detailTable.getDatum(recordId, basePriceCol).getValue().getDouble()*(1.0+val), false, false);
				detailTable.setValue(recordId, grossUnitPriceCol, detailTable.getDatum(recordId, unitPriceCol).getValue().getDouble()*(1.0+val), false, false);
				detailTable.setValue(recordId, lineTotalCol, detailTable.getDatum(recordId, extPriceCol).getValue().getDouble()*(1.0+val), false, false);
			}

			detailTable.setValue(recordId, baseTaxAmtCol, val*detailTable.getDatum(recordId, baseAmtCol).getValue().getDouble(), false, false);
		}

		onRefresh2();
	}

	/**
	 * Returns the subclass's sequence value, which is 0 here.
	 */
	public long getLineCount() {
		return getSequenceValue();
	}

	/**
	 * Passes the value to onSequenceSet, which does nothing here.
	 */
	public void setSequenceValue ( long newVal ) {
		onSequenceSet( newVal );
	}

	protected long getSequenceValue() {
		return 0L;
	}

	protected void onSequenceSet ( long newVal ) {}

	public boolean isReadOnly2() {
		return readOnlyMode;
	}

	/**
	 * Allows every edit whatever is asked.
	 */
	public boolean allowEdit ( boolean insert, boolean update,
            boolean delete, boolean isReadOnly ) {
		return true;
	}

	public void setAltItem(int val) {
		if ( altItemField != null ) altItemField.setInt2(val);
	}

	/**
	 * Closes and drops the ARTransForm window before the reload; any exception from the superclass
	 * reload is swallowed.
	 */
	@Override
	public void beforeReload() {
		if ( arTransWindow != null ) {
			arTransWindow.closeForm();
			arTransWindow = null;
		}
		try {
			super.beforeReload();
		} catch ( Exception x ) {
		}
	}

	/**
	 * Looks up a customer by the tax number typed in the lookup code field and selects it, then
	 * recomputes discounts and, when refreshBillToOnChange is set, the bill-to. Disabled events, a
	 * null or empty code and a repeat of the last code are ignored.
	 */
	public class ProductCodeListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {

			if ( !e.isEnabled() ) return;

			if ( !inCodeLookup ) {

				inCodeLookup = true;

				if ( clientCatalog == null ) {
					openClientCatalog();
				}

				String s = lookupCodeField.getString();
				if ( s == null ) {
					inCodeLookup = false;
					return;
				}
				if ( s.length() < 1 ) {
					inCodeLookup = false;
					return;
				}
				// lastLookupCode is updated before the lookup, so retyping a code that was not
				// found does not show the message again.
				if ( s.equals( lastLookupCode )) {
					inCodeLookup = false;
					return;
				}
				lastLookupCode = s;
				if ( clientCatalog == null ) openClientCatalog();
				int newId = clientCatalog.findClientByTaxNum(s);
				if ( newId != 0 ) {
					customerIdField.setInt2(newId);
					usePriceList = false;
					// suppressPayEvent is raised around the price list write so
					// PaymentTypeListener swallows that change and usePriceList stays false,
					// keeping prices keyed by the customer.
					suppressPayEvent = true;
					priceListField.setInt2(getClientPriceList(customerCodeField.getLong()));
					suppressPayEvent = false;
				} else {
					new MessageDialog ( LABundle.getLAString(109) ).show();
					customerIdField.setInt2(0);
				}
				// Discounts and bill-to are recomputed only when the found id differs from the
				// last selected one; a failed lookup counts as id 0.
				if ( newId != lastSelectedId ) {
					lastSelectedId = newId;
					recalcDiscount();
					if ( refreshBillToOnChange ) refreshTaxCode();
				}
				inCodeLookup = false;
			}
		}
	}

	/**
	 * When focus leaves the customer field with a customer other than the last selected one,
	 * recomputes discounts and, if configured, the bill-to.
	 */
	public class ItemIdFocusListener implements FocusListener {

		public ItemIdFocusListener (JComponent c) {}
		public void focusGained(FocusEvent e){}
		public void focusLost(FocusEvent e){
			focusLostAt = System.currentTimeMillis();
			if ( customerField.getInt() != lastSelectedId ) {
				idChanged = false;
				lastSelectedId = customerField.getInt();
				recalcDiscount();
				if ( refreshBillToOnChange ) refreshTaxCode();
			}

			focusEndAt = System.currentTimeMillis();
		}
	}

	/**
	 * Refreshes the header on every change of the column it listens to.
	 */
	public class RecalcListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e) {
			onRefresh2();
		}
	}

	/**
	 * Copies the customer into the customer id field; removing the customer also clears the pay
	 * type, so the recompute that follows drops the auto discount.
	 */
	public class ProductChangeListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e) {
			customerIdField.setInt2(customerField.getInt());
			if ( customerField.getInt() == 0 ) {
				payTypeField.setInt2(0);
			}
			recalcDiscount();
		}
	}

	/**
	 * Second half of a two-step update: PendingFlagListener marks an enabled change, and the next
	 * change seen here recomputes discounts and bill-to once and clears the mark.
	 */
	public class PendingRefreshListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e) {
			if ( pendingRefresh ) {
				recalcDiscount();
				pendingRefresh = false;
				idChanged = false;
				if ( refreshBillToOnChange ) refreshTaxCode();
			}
		}
	}

	public class PendingFlagListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e) {
			if ( e.isEnabled() ) pendingRefresh = true;
		}
	}

	/**
	 * Derives the tax zone from the bill-to client when there is one, else from the customer, and
	 * recomputes every line's tax only when the zone actually changed.
	 */
	public class TaxZoneListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e) {

			int prevId = taxZoneId;

			// A locked tax zone ignores customer changes.
			if ( !lockedTaxZone ) {

				int newId = 0;

				if ( billToField.getInt() != 0 ) {
					newId = billToField.getInt();
				} else if ( customerField.getInt() != 0 ) {
					newId = customerField.getInt();
				} else {
					taxZoneId = 0;
					LatteOut.println ( " 6 activeTaxZonesID = " + taxZoneId );
				}

				if ( clientCatalog == null ) openClientCatalog();
				taxZoneId = clientCatalog.getStateIdByIndex(newId);
				LatteOut.println ( " 7 activeTaxZonesID = " + taxZoneId );

				if ( prevId != taxZoneId ) {
					recalcTaxLines();
				}
			}
		}
	}

	/**
	 * The bill-to's exempt flag decides when a bill-to is set, otherwise the customer's; with
	 * neither, the sale is not exempt.
	 */
	public class TaxExemptListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e) {

			if ( billToField.getInt() != 0 ) {
				if ( billToTaxExemptField.getBoolean() ) {
					taxExempt = true;
				} else {
					taxExempt = false;
				}
			} else if ( customerField.getInt() != 0 ) {
				if ( customerTaxExemptField.getBoolean() ) {
					taxExempt = true;
				} else {
					taxExempt = false;
				}
			} else {
				taxExempt = false;
			}
		}
	}

	/**
	 * Looks up the CLIENTS table with the bill-to text as key and writes the result into the
	 * bill-to number field; the result's text must parse as an integer.
	 */
	public class ClientNumListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e) {
			Object ox = database.lookupValue( "CLIENTS",
									"CLTNUM",
									"CLIENTS_ID",
									billToTextField.getString());

			if ( ox != null && billToNumField != null ) {
				billToNumField.setInt2(new Integer(ox.toString()));
			}
		}
	}

	/**
	 * Looks up a customer by the phone number typed in the description field and selects it, with
	 * the same price list and discount steps as ProductCodeListener.
	 */
	public class DescriptionListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e) {
			if ( !e.isEnabled() ) return;

			if ( !inCodeLookup ) {

				inCodeLookup = true;
				idChanged = false;

				if ( clientCatalog == null ) {
					openClientCatalog();
				}

				String s = descriptionField.getString();

				if ( s == null ) {
					inCodeLookup = false;
					return;
				}
				if ( s.length() < 1 ) {
					inCodeLookup = false;
					return;
				}
				// The same text as last time reapplies the id found then, without another lookup
				// or message.
				if ( s.equals( lastDescCode )) {
					if ( lastDescId != 0 ) customerIdField.setInt2(lastDescId);
					inCodeLookup = false;
					return;
				}

				lastDescCode = s;

				if ( clientCatalog == null ) openClientCatalog();
				int newId = clientCatalog.findClientByPhone(s);

				if ( newId != 0 ) {
					lastDescId = newId;
					customerIdField.setInt2(newId);
					usePriceList = false;
					suppressPayEvent = true;
					priceListField.setInt2(getClientPriceList(customerCodeField.getLong()));
					suppressPayEvent = false;
				} else {
					new MessageDialog ( LABundle.getLAString(99) ).show();
					customerIdField.setInt2(0);
				}

				if ( newId != lastSelectedId ) {
					lastSelectedId = newId;
					recalcDiscount();
					if ( refreshBillToOnChange ) refreshTaxCode();
				}

				inCodeLookup = false;
			}
		}
	}

	/**
	 * Looks up a customer by the number in the customer code field, falling back to its trimmed
	 * text as a name, and selects the one found with the same price list and discount steps as the
	 * other lookups.
	 */
	public class ItemCodeListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e) {

			if ( !inCodeLookup ) {

				if ( !e.isEnabled() ) {
					return;
				}

				inCodeLookup = true;
				idChanged = false;

				if ( clientCatalog == null ) {
					openClientCatalog();
				}
				int newId = clientCatalog.selectClientByNumber(customerCodeField.getLong());

				if ( newId != 0 ) {
					customerIdField.setInt2(newId);
					usePriceList = false;
					suppressPayEvent = true;
					priceListField.setInt2(getClientPriceList(customerCodeField.getLong()));
					suppressPayEvent = false;
				} else {
					newId = clientCatalog.findClientByName( customerCodeField.getString().trim());
					if ( newId != 0 ) {
						customerIdField.setInt2(newId);
						usePriceList = false;
						suppressPayEvent = true;
						priceListField.setInt2(getClientPriceList(customerCodeField.getLong()));
						suppressPayEvent = false;
					} else {
						new MessageDialog ( LABundle.getLAString(98) ).show();
						customerIdField.setInt2(0);
					}
				}

				if ( newId != lastSelectedId ) {
					lastSelectedId = newId;
					recalcDiscount();
					if ( refreshBillToOnChange ) refreshTaxCode();
				}

				inCodeLookup = false;
			}
		}
	}

	/**
	 * Sets a line's discount percent from its gross prices: base 20 and unit 15 give 0.25, and a
	 * zero base gives 0.
	 */
	public class LineDiscountListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e) {
			Integer row = ((FormColumn) e.getSource()).getCachedRowIndex();

			double v1 = 0.0;
			if ( detailTable.getDatum(row, grossBasePriceCol).getValue().getDouble() != 0.0 ) {
				v1 = (detailTable.getDatum(row, grossBasePriceCol).getValue().getDouble()
						- detailTable.getDatum(row, grossUnitPriceCol).getValue().getDouble())
						/ detailTable.getDatum(row, grossBasePriceCol).getValue().getDouble();
			}
			detailTable.setValue(row, discountPctCol, v1, false, false);
		}
	}

	/**
	 * The same on net prices, base 40 and unit 30 giving 0.25; events without a cached row are
	 * skipped.
	 */
	public class LinePercentListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e) {

			Integer row = ((FormColumn) e.getSource()).getCachedRowIndex();

			if ( row != null ) {

				double v1 = 0.0;

				if ( detailTable.getDatum(row, basePriceCol).getValue().getDouble() != 0.0 ) {
					v1 = (detailTable.getDatum(row, basePriceCol).getValue().getDouble()
							- detailTable.getDatum(row, unitPriceCol).getValue().getDouble())
							/ detailTable.getDatum(row, basePriceCol).getValue().getDouble();
				}

				detailTable.setValue(row, discountPctCol, v1, false, false);
			}
		}
	}

	/**
	 * Verifies the global discount rate against the discount already carried by the other
	 * components and against the user's maximum, scaling the components down when the rate is
	 * lower and asking for approval when it is higher. Its three fields keep the last rate,
	 * minimum and excess between calls.
	 */
	public class DiscountAmountVerifier extends InputVerifier {
		double tenderedAmt = 0.0;
		double minAmt = 0.0;
		double remainingAmt = 0.0;

		@Override
		public boolean verify(JComponent input) {

			// Refresh and scaling below can fire further verify calls; the guard makes those
			// accept at once.
			if ( !inVerify ) {
				inVerify = true;
				// Swing verifies before the focus lost that stores a typed rate: store it first, as Enter does, but only a
				// text other than the stored rate's (a shown rounded rate such as 16.7% is not stored over 5.00 of 30.00),
				// also after a refusal, when the focus has stayed and the field's release() would store nothing.
				com.qualavan.forms.gui.BoundTextField field = (com.qualavan.forms.gui.BoundTextField) input;
				if ( !field.getText().equals( field.toText( globalDiscountField.getValue().getObject() ) ) ) field.postActionEvent();

				double subtotal = subtotalField.getDouble();

				if ( subtotal != 0.0 ) {
					tenderedAmt = globalDiscountField.getDouble();

					// A rate above 1 is refused and the item and remembered discounts are cleared.
					if ( globalDiscountField.getDouble() > 1.0 ) {
						itemDiscountAmt = 0.0;
						lastDiscountAmt = 0.0;
						lineDiscountSet = false;
						inVerify = false;
						return false;
					}

					// A recompute or promotion pass left pending by an earlier verify runs first,
					// so the comparison below uses current components.
					if ( discountPending ) {
						recalcAutoDiscount(false);
						discountPending = false;
					}

					if ( needsRefresh ) {
						refresh2(true);
						needsRefresh = false;
					}

					// A rate below the discount already carried by manual (as a share of the
					// subtotal), auto and promotion components needs confirmation; each mix of
					// components shows its own message pair, and any answer other than 0 refuses
					// the entry.
					if ( tenderedAmt < manualDiscountAmt/subtotal + autoDiscountAmt + promoDiscountAmt ) {

						if ( manualDiscountAmt > 0.0 && autoDiscountAmt > 0.0 && promoDiscountAmt > 0.0 ) {
							if ( new com.qualavan.component.MessageDialog( null,
									LABundle.getLAString(139), LABundle.getLAString(140), 2, 3 ).getResult() != 0 ) {
								inVerify = false;
								return false;
							}
						} else if ( manualDiscountAmt > 0.0 && autoDiscountAmt > 0.0 ) {
							if ( new com.qualavan.component.MessageDialog( null,
									LABundle.getLAString(139), LABundle.getLAString(140), 2, 3 ).getResult() != 0 ) {
								inVerify = false;
								return false;
							}
						} else if ( manualDiscountAmt > 0.0 && promoDiscountAmt > 0.0 ) {
							if ( new com.qualavan.component.MessageDialog( null,
									LABundle.getLAString(141), LABundle.getLAString(136), 2, 3 ).getResult() != 0 ) {
								inVerify = false;
								return false;
							}
						} else if ( autoDiscountAmt > 0.0 && promoDiscountAmt > 0.0 ) {
							if ( new com.qualavan.component.MessageDialog( null,
									LABundle.getLAString(139), LABundle.getLAString(140), 2, 3 ).getResult() != 0 ) {
								inVerify = false;
								return false;
							}
						} else if ( promoDiscountAmt > 0.0 ) {
							if ( new com.qualavan.component.MessageDialog( null,
									LABundle.getLAString(139), LABundle.getLAString(140), 2, 3 ).getResult() != 0 ) {
								inVerify = false;
								return false;
							}
						} else if ( manualDiscountAmt > 0.0 ) {
							if ( new com.qualavan.component.MessageDialog( null,
									LABundle.getLAString(142), LABundle.getLAString(136), 2, 3 ).getResult() != 0 ) {
								inVerify = false;
								return false;
							}
						} else if ( autoDiscountAmt > 0.0 && new com.qualavan.component.MessageDialog( null,
								LABundle.getLAString(133), LABundle.getLAString(143), 2, 3 ).getResult() != 0 ) {
							inVerify = false;
							return false;
						}
					}

					if ( tenderedAmt < manualDiscountAmt/subtotal + autoDiscountAmt + promoDiscountAmt ) {

						double adjuster = 0.0;

						lineDiscountAmt = 0.0;
						itemDiscountAmt = 0.0;
						// With subtotal 200, manual 10 and auto 0.05 the existing share is 0.10,
						// so a typed 0.06 gives a factor of 0.6: manual becomes 6, auto 0.03, and
						// the promotion pass and auto recompute are left pending.
						adjuster = tenderedAmt/( manualDiscountAmt/subtotal + promoDiscountAmt + autoDiscountAmt );

						if ( manualDiscountAmt != 0.0 ) {
							manualDiscountAmt = manualDiscountAmt*adjuster;
							needsRefresh = true;
						}

						if ( promoDiscountAmt != 0.0 ) {
							promoDiscountAmt = promoDiscountAmt*adjuster;
							needsRefresh = true;
						}

						if ( autoDiscountAmt != 0.0 ) {
							autoDiscountAmt = autoDiscountAmt*adjuster;
							discountPending = true;
						}

						onRefresh2();
						inVerify = false;
						return true;
					}

					// Only the part above the existing components counts as new discount, so 0.15
					// over 0.10 leaves 0.05; if it equals the part accepted last time nothing
					// changes.
					remainingAmt = tenderedAmt - ( manualDiscountAmt/subtotal + promoDiscountAmt + autoDiscountAmt );

					if ( remainingAmt == lastDiscountAmt ) {
						inVerify = false;
						return true;
					}

					manualDiscount = false;
					double maxDiscount = maxDiscountField.getDouble();
					tenderedAmt = remainingAmt;

					// Up to maxDiscount plus a 0.0001 tolerance is accepted without approval.
					if ( tenderedAmt > maxDiscount + 0.0001 ) {
						if ( discountAllowed ) {
							// A user with discount rights may go above the maximum, up to
							// discountCap when enforceDiscountCap is set; the accepted excess is
							// then kept as the item discount.
							if ( enforceDiscountCap && tenderedAmt > discountCap ) {
								new MessageDialog (LABundle.getLAString(87) ).show();
								tenderedAmt = 0.0;
								lineDiscountSet = false;
								inVerify = false;
								onRefresh2();
								return false;
							}
							lineDiscountSet = true;
							lineDiscountAmt = 0.0;
							itemDiscountAmt = remainingAmt;
							manualDiscount = false;
							onRefresh2();
							lastDiscountAmt = remainingAmt;
							onRefresh2();
							inVerify = false;
							return true;
						}
						// Approval is requested after this verify returns, so the field is accepted now
						// and the discount is only applied once DiscountPromptThread has checked
						// the credentials.
						if ( useDiscountThread ) {
							discountThread = new DiscountPromptThread ( tenderedAmt );
							javax.swing.SwingUtilities.invokeLater(discountThread);
							lineDiscountSet = false;
							inVerify = false;
							return true;
						}
						// Without rights or an approval thread the excess is dropped and the entry
						// refused.
						lineDiscountAmt = 0.0;
						itemDiscountAmt = 0.0;
						lastDiscountAmt = 0.0;
						manualDiscount = false;
						lineDiscountSet = false;
						inVerify = false;
						onRefresh2();
						return false;
					}

					// Within the maximum, the excess is stored as the line discount with the
					// manual flag set.
					lineDiscountAmt = remainingAmt;
					itemDiscountAmt = 0.0;
					manualDiscount = true;
					lineDiscountSet = true;
					onRefresh2();
					lastDiscountAmt = remainingAmt;
					inVerify = false;
					return true;
				}

				// A zero subtotal clears the line, item and remembered discounts and accepts
				// anything.
				lineDiscountAmt = 0.0;
				lastCustomDiscAmt = 0.0;
				itemDiscountAmt = 0.0;
				lastDiscountAmt = 0.0;
				onRefresh2();
				lineDiscountSet = false;
				inVerify = false;
				return true;
			}
			// Reached only when inVerify was already set; accepts and clears the flag.
			inVerify = false;
			return true;
		}
	}

	/**
	 * Verifies the discount amount field with the same steps as DiscountAmountVerifier but in
	 * money: the typed amount, made net first when prices include tax, is compared with the amount
	 * the components already carry, and the excess is kept in lineDiscountAmt.
	 */
	public class DiscountPercentVerifier extends InputVerifier {

		@Override
		public boolean verify(JComponent input) {
			if ( !inVerify ) {
				inVerify = true;
				// Swing verifies before the focus lost that stores a typed amount: store it first, as Enter does.
				((javax.swing.JTextField) input).postActionEvent();

				double subtotal = subtotalField.getDouble();

				if ( subtotal != 0.0 ) {

					double val1;

					// With taxed prices the gross discount is made net using the effective rate
					// tax over subtotal: tax 20 on 200 gives 0.10, so a gross 22 is 20 net.
					if ( useTaxedPrices ) {
						Value value = detailTable.getValue(3, taxAmtCol);
						double rate = new Double( value.toString()) / subtotal;
						val1 = grossDiscountTotalField.getDouble()/(1.0+rate);
					} else {
						val1 = discountTotalField.getDouble();
					}

					double factDisc = val1/subtotalField.getDouble();

					// An amount above the subtotal is not refused: both discount fields and the
					// line discount are cleared and the entry accepted.
					if ( factDisc > 1.0 ) {

						globalDiscountField.setDouble2(0.0);
						discountTotalField.setDouble2(0.0);
						lineDiscountAmt = 0.0;
						lastCustomDiscAmt = 0.0;
						onRefresh2();
						lineDiscountSet = false;
						inVerify = false;
						return true;
					}

					if ( discountPending ) {
						recalcAutoDiscount(false);
						discountPending = false;
					}

					if ( needsRefresh ) {
						refresh2(true);
						needsRefresh = false;
					}

					if ( factDisc < manualDiscountAmt/subtotal + autoDiscountAmt + promoDiscountAmt ) {

						if ( manualDiscountAmt > 0.0 && autoDiscountAmt > 0.0 && promoDiscountAmt > 0.0 ) {
							if ( new com.qualavan.component.MessageDialog( null,
									LABundle.getLAString(139), LABundle.getLAString(140), 2, 3 ).getResult() != 0 ) {
								inVerify = false;
								return false;
							}
						} else if ( manualDiscountAmt > 0.0 && autoDiscountAmt > 0.0 ) {
							if ( new com.qualavan.component.MessageDialog( null,
									LABundle.getLAString(139), LABundle.getLAString(140), 2, 3 ).getResult() != 0 ) {
								inVerify = false;
								return false;
							}
						} else if ( manualDiscountAmt > 0.0 && promoDiscountAmt > 0.0 ) {
							if ( new com.qualavan.component.MessageDialog( null,
									LABundle.getLAString(141), LABundle.getLAString(136), 2, 3 ).getResult() != 0 ) {
								inVerify = false;
								return false;
							}
						} else if ( autoDiscountAmt > 0.0 && promoDiscountAmt > 0.0 ) {
							if ( new com.qualavan.component.MessageDialog( null,
									LABundle.getLAString(139), LABundle.getLAString(140), 2, 3 ).getResult() != 0 ) {
								inVerify = false;
								return false;
							}
						} else if ( promoDiscountAmt > 0.0 ) {
							if ( new com.qualavan.component.MessageDialog( null,
									LABundle.getLAString(139), LABundle.getLAString(140), 2, 3 ).getResult() != 0 ) {
								inVerify = false;
								return false;
							}
						} else if ( manualDiscountAmt > 0.0 ) {
							if ( new com.qualavan.component.MessageDialog( null,
									LABundle.getLAString(142), LABundle.getLAString(136), 2, 3 ).getResult() != 0 ) {
								inVerify = false;
								return false;
							}
						} else if ( autoDiscountAmt > 0.0 && new com.qualavan.component.MessageDialog( null,
								LABundle.getLAString(133), LABundle.getLAString(143), 2, 3 ).getResult() != 0 ) {
							inVerify = false;
							return false;
						}
					}

					if ( factDisc < manualDiscountAmt/subtotal + autoDiscountAmt + promoDiscountAmt ) {

						double num = 0.0;
						lineDiscountAmt = 0.0;
						itemDiscountAmt = 0.0;

						manualDiscount = true;
						// With subtotal 200, manual 10 and auto 0.05 the components carry 10 +
						// 0.05 × 200 = 20, so a typed 12 gives a factor of 0.6: manual becomes 6,
						// auto 0.03, and the auto recompute is left pending.
						num = val1/( manualDiscountAmt
										+ promoDiscountAmt*subtotal
										+ autoDiscountAmt*subtotal );

						if ( manualDiscountAmt != 0.0 ) {
							manualDiscountAmt = manualDiscountAmt*num;
							needsRefresh = true;
						}

						if ( promoDiscountAmt != 0.0 ) {
							promoDiscountAmt = promoDiscountAmt*num;
							needsRefresh = true;
						}

						if ( autoDiscountAmt != 0.0 ) {
							autoDiscountAmt = autoDiscountAmt*num;
							discountPending = true;
						}

						onRefresh2();
						inVerify = false;
						return true;
					}

					// Typing 30 over those 20 leaves 10 of new discount, 0.05 of the subtotal, and
					// that fraction is what is checked against maxDiscount.
					double tm2 = val1
								- ( manualDiscountAmt + promoDiscountAmt*subtotal + autoDiscountAmt*subtotal );
					if ( tm2 == lastCustomDiscAmt ) {
						inVerify = false;
						return true;
					}

					double maxDiscount = maxDiscountField.getDouble();
					double tm1 = tm2/subtotalField.getDouble();

					if ( tm1 > maxDiscount + 0.0001 ) {
						if ( discountAllowed ) {
							if ( enforceDiscountCap && tm1 > discountCap ) {
								new MessageDialog (LABundle.getLAString(87) ).show();
								lineDiscountSet = false;
								inVerify = false;
								onRefresh2();
								return false;
							}
							lineDiscountSet = true;
							if ( tm2 != lastCustomDiscAmt ) manualDiscount = true;
							lineDiscountAmt = tm2;
							itemDiscountAmt = 0.0;
							manualDiscount = true;
							onRefresh2();
							lastCustomDiscAmt = discountTotalField.getDouble();
							onRefresh2();
							inVerify = false;
							return true;
						}
						// Like the other verifier, the approval thread receives the excess as a
						// fraction of the subtotal, and the entry is accepted while approval is
						// pending.
						if ( useDiscountThread ) {
							discountThread = new DiscountPromptThread ( tm1 );
							javax.swing.SwingUtilities.invokeLater(discountThread);
							lineDiscountSet = false;
							inVerify = false;
							return true;
						}
						lineDiscountAmt = 0.0;
						lineDiscountSet = false;
						inVerify = false;
						onRefresh2();
						return false;
					}

					// Within the maximum the excess amount becomes the line discount and is
					// remembered, so typing the same amount again changes nothing.
					lineDiscountAmt = tm2;
					itemDiscountAmt = 0.0;
					manualDiscount = true;
					lineDiscountSet = true;
					onRefresh2();
					lastCustomDiscAmt = lineDiscountAmt;
					inVerify = false;
					return true;
				}

				// A zero subtotal clears the line discount and the remembered amount and accepts
				// anything.
				lineDiscountAmt = 0.0;
				onRefresh2();
				lineDiscountSet = false;
				lastCustomDiscAmt = 0.0;
				inVerify = false;
				return true;
			}
			inVerify = false;
			return true;
		}
	}

	/**
	 * Refreshes the header whenever the watched component loses focus.
	 */
	public class RecalcFocusListener implements FocusListener {
		public RecalcFocusListener (JComponent c) {}
		public void focusGained(FocusEvent e){}

		public void focusLost(FocusEvent e){
			onRefresh2();
		}
	}

	/**
	 * Decides whether a price list chosen in the price list field is used for pricing. A change
	 * made while suppressPayEvent is set is swallowed and the flag cleared; otherwise the flag
	 * guards this listener's own write.
	 */
	public class PaymentTypeListener implements ColumnChangeListener {

		public synchronized void changed(ColumnChangeEvent e) {

			if ( !suppressPayEvent ) {
				suppressPayEvent = true;
				// A non-default list is used at once when authorizeOnSale is set; with approval by
				// thread, the user needs the Sales edit right or the list goes back to the
				// default. When neither flag is set, usePriceList keeps its previous value.
				if ( priceListField.getInt() != defaultPriceList ) {
					if ( authorizeOnSale ) {
						usePriceList = true;
					} else if ( useDiscountThread ) {
						if ( checkSalesPermission() ) {
							usePriceList = true;
						} else {
							priceListField.setInt2(defaultPriceList);
							usePriceList = false;
						}
					}
				} else {
					usePriceList = false;
				}
				suppressPayEvent = false;
			} else {
				suppressPayEvent = false;
			}
		}
	}

	/**
	 * Asks for an employee number, password and discount, checks that this pair has the Sales
	 * discount right, and then applies the discount as the global rate. The form's verifiers queue
	 * it on the Swing event thread with invokeLater, after their verify has returned.
	 */
	public class DiscountPromptThread implements Runnable {

		double discountAmount = 0.0;

		DiscountPromptThread ( double discAmount ) {
			discountAmount = discAmount;
		}

		@Override
		public void run() {

			Vector parameters = new Vector();

			parameters.addElement ( new Parameter ("Employee Number", LABundle.getLAString(92), 0, null ) );
			parameters.addElement ( new Parameter ("Password", LABundle.getLAString(93), 11, null ) );
			parameters.addElement ( new Parameter ("DiscAmt", LABundle.getLAString(94), 4, new Double( discountAmount) ) );

			com.qualavan.util.ParameterPanel2 pp = new com.qualavan.util.ParameterPanel2 (parameters);

			// Cancelling or closing the dialog leaves every field as it was.
			if ( JOptionPane.showConfirmDialog( null, pp, LABundle.getLAString(95),
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.PLAIN_MESSAGE )
					!= JOptionPane.OK_OPTION ) {
				return;
			}

			pp.commitValues();

			String employeeNumber = (String) ((Parameter) parameters.elementAt(0)).getValue(0);
			String password = (String) ((Parameter) parameters.elementAt(1)).getValue(0);
			Parameter valDisc = (Parameter) parameters.elementAt(2);
			try {
				// The discount can be edited in the dialog; if it does not parse, the value passed
				// to the constructor stays.
				discountAmount = new Double(valDisc.getValue(0).toString());
			} catch ( Exception x ) {
				LatteOut.println ( "Exception 21 x = " + x );
			}
			// A refused pair only shows a message.
			if ( !userContext.checkAccessForPair("Sales", employeeNumber, password).getCanDiscount() ) {

				new MessageDialog ( LABundle.getLAString(96) ).show();

			} else {

				inVerify = true;

				// An approved rate below the auto discount, the promotion discount or their sum
				// each needs confirmation; any answer other than 0 drops the item discount and
				// stops.
				if ( autoDiscountAmt > discountAmount && new com.qualavan.component.MessageDialog( null,
						LABundle.getLAString(133), LABundle.getLAString(134), 2, 3 ).getResult() != 0 ) {
					itemDiscountAmt = 0.0;
					inVerify = false;
					return;
				}

				if ( promoDiscountAmt > discountAmount && new com.qualavan.component.MessageDialog( null,
						LABundle.getLAString(135), LABundle.getLAString(136), 2, 3 ).getResult() != 0 ) {
					itemDiscountAmt = 0.0;
					inVerify = false;
					return;
				}

				if ( autoDiscountAmt != 0.0 && promoDiscountAmt != 0.0 && autoDiscountAmt + promoDiscountAmt > discountAmount
						&& new com.qualavan.component.MessageDialog( null,
						LABundle.getLAString(137), LABundle.getLAString(138), 2, 3 ).getResult() != 0 ) {
					itemDiscountAmt = 0.0;
					inVerify = false;
					return;
				}

				// Components above the approved rate are scaled to fit it: auto 0.06 and promotion
				// 0.04 against 0.05 give a factor of 0.5, so 0.03 and 0.02; a single component is
				// simply set to the approved rate.
				if ( autoDiscountAmt + promoDiscountAmt > discountAmount ) {

					if ( autoDiscountAmt != 0.0 && promoDiscountAmt != 0.0 ) {
						double factor = discountAmount/(autoDiscountAmt + promoDiscountAmt);
						autoDiscountAmt = autoDiscountAmt*factor;
						promoDiscountAmt = promoDiscountAmt*factor;
					} else if ( promoDiscountAmt != 0.0 ) {
						promoDiscountAmt = discountAmount;
					} else if ( autoDiscountAmt != 0.0 ) {
						autoDiscountAmt = discountAmount;
					}
					itemDiscountAmt = 0.0;
				}

				// The approved rate becomes the global discount and, when larger, the new maximum
				// discount.
				globalDiscountField.setDouble2(discountAmount);

				if ( discountAmount > maxDiscountField.getDouble() ) {
					maxDiscountField.setDouble2 ( discountAmount );
				}

				if ( discountAmount != 0.0 ) lineDiscountSet = true;

				// The approving session's current user is recorded as salesman before the final
				// refresh.
				salesmanField.setInt2(userContext.getSelectedId());

				onRefresh2();
				inVerify = false;
			}
		}
	}

	/**
	 * Grid hooks that price, tax and discount item lines as they are inserted, updated, deleted or
	 * reset. beforeInsert fills a new row and marks the handler busy, afterInsert completes it and
	 * releases the mark; the fields hold intermediate values reused from call to call.
	 */
	public class LineItemRowHandler extends QueryListenerAdapter {

		long priceListId = 0L;
		int itemPriceLevel = 0;
		double promoAmount = 0.0;
		TaxEntry taxRule = null;
		double taxPercent = 0.0;
		int taxId = 0;
		double listPrice = 0.0;
		double basePrice = 0.0;
		double costPrice = 0.0;
		double netPrice = 0.0;
		double listDiscount = 0.0;

		@Override
		protected boolean beforeInsert ( Integer recordId ) {

			// A suspended handler accepts the row untouched.
			if ( suspended ) return true;

			// Without a tax type the row is refused, with a message when the form is attached and
			// a log line when it is not.
			if ( taxTypeId == 0 ) {
				if ( isAttached() ) {
					new MessageDialog (LABundle.getLAString(1)).show();
				} else {
					LatteOut.println ( LABundle.getLAString(1) );
				}
				rowBusy = false;
				return false;
			}

			// A second insert while one is busy is accepted as is, without filling, unless
			// multiLine allows concurrent inserts.
			if ( rowBusy && !multiLine ) return true;
			rowBusy = true;

			Object ox = null;
			if ( codeCol != null ) {
				ox = detailTable.getDatum(recordId, codeCol).getValue().getObject();
			}
			// The typed key must resolve to an item; 0 refuses the row and releases the busy mark.
			long itemCode = addItemByKey ( ox );
			if ( itemCode == 0L ) {
				rowBusy = false;
				return false;
			}

			detailTable.setValue(recordId, codeCol, ox, false, false);
			detailTable.setValue(recordId, itemIdCol, new Long(itemCode), false, false);
			detailTable.setValue(recordId, rowDocIdCol, receiptNumberField.getValue(), false, false);

			// The new line's sequence is one more than the grid's current sequence value.
			Value sequence = detailTable.getValue(2, sequenceCol);
			sequence.setInt(sequence.getInt() + 1);
			detailTable.setValue(recordId, sequenceCol, sequence, true, true);

			Value val = null;
			// Document type 9 numbers its rows as receipt number plus 500000000, so receipt 1234
			// gives 500001234; other types use the receipt number itself.
			if ( documentType != 9 ) {
				val = receiptNumberField.getValue();
			} else {
				// store-mode 9 keeps its row numbers in a separate range
				val = new Value(new Integer ( receiptNumberField.getInt() + 500000000 ));
			}

			detailTable.setValue(recordId, rowNumberCol, val, false, false);
			detailTable.setValue(recordId, docTypeRowCol, docTypeField.getValue(), false, false);

			// multiLine rows take the configured store and case number; others take storeId and
			// case 0.
			if ( multiLine ) {
				detailTable.setValue(recordId, storeIdCol, new Long(storeIdValue), false, false);
				detailTable.setValue(recordId, caseNumCol, new Integer(caseNumValue), false, false);
			} else {
				// the store whose stock the sale moves
				detailTable.setValue(recordId, storeIdCol, new Long(storeId), false, false);
				detailTable.setValue(recordId, caseNumCol, new Integer(0), false, false);
			}

			detailTable.setValue(recordId, rowStatusCol, 0, false, false);

			// Quantity starts at 1 unless a preset quantity is waiting.
			if ( !presetQuantity ) {
				detailTable.setValue(recordId, qtyCol, 1, false, false);
				detailTable.setValue(recordId, infoQtyCol, 1, false, false);
			} else {
				detailTable.setValue(recordId, qtyCol, currentQuantity, false, false);
				detailTable.setValue(recordId, infoQtyCol, currentQuantity, false, false);
			}

			Object oxi = detailTable.getDatum(recordId, itemIdCol).getValue().getObject();
			PriceRecord rd = null;

			// Prices come from the chosen price list when usePriceList is set, otherwise from a
			// list keyed by the customer code, and in both cases depend on quantity.
			if ( usePriceList ) {
				rd = getPriceRecord ( detailTable.getDatum(recordId, itemIdCol).getValue().getInt(),
									  priceListField.getInt(),
									  detailTable.getDatum(recordId, qtyCol).getValue().getInt() );
			} else {
				priceListId = 0L;
				if ( customerCodeField != null ) priceListId = customerCodeField.getLong();
				rd = getPriceRecord ( detailTable.getDatum(recordId, itemIdCol).getValue().getInt(),
									  priceListId,
									  detailTable.getDatum(recordId, qtyCol).getValue().getInt() );
			}
			// A price under 0.01 is kept but warned about in an attached form.
			if ( !usePromoPrice ) {
				detailTable.setValue(recordId, basePriceCol, rd.getPrice(), false, false);
				detailTable.setValue(recordId, priceRecordIdCol, rd.getRecordId(), false, false);
				if ( rd.getPrice() < 0.01 && isAttached() ) {
					new MessageDialog ( LABundle.getLAString(85) ).show();
				}
			} else {
				detailTable.setValue(recordId, basePriceCol, promoBasePrice, false, false);
			}

			// Cost is the item's regular cost, or its order cost when useOrderCost is set.
			if ( !useOrderCost ) {
				detailTable.setValue( recordId, itemCostCol,
								database.lookupValue( "ITEMS", "ITEMS_ID", "ITEMCOST", oxi), false, false);
			} else {
				detailTable.setValue( recordId, itemCostCol,
								database.lookupValue( "ITEMS", "ITEMS_ID", "ITEMORDCOST", oxi), false, false);
			}

			double dbl0;
			// A promotion-priced line starts already discounted: base 10 and line price 8 give
			// 0.20 and 2.00.
			if ( !usePromoPrice ) {
				dbl0 = detailTable.getDatum(recordId, basePriceCol).getValue().getDouble();
				detailTable.setValue(recordId, discountPctCol, 0.0, false, false);
				detailTable.setValue(recordId, discountAmtCol, 0.0, false, false);
			} else {
				dbl0 = promoLinePrice;
				detailTable.setValue(recordId, discountPctCol,
						(promoBasePrice-promoLinePrice)/promoBasePrice, false, false);
				detailTable.setValue(recordId, discountAmtCol,
						promoBasePrice-promoLinePrice, false, false);
			}
			detailTable.setValue(recordId, unitPriceCol, dbl0, false, false);

			// Extended price is unit price times quantity, 3 × 8 = 24.
			double extended = dbl0*detailTable.getDatum(recordId, qtyCol).getValue().getInt();
			detailTable.setValue(recordId, extPriceCol, extended, true, false);

			return true;
		}

		/**
		 * Completes a newly inserted line: applies the group discount for the current pay type,
		 * runs promotions, looks up tax, derives gross prices, list discount and line total,
		 * refreshes the header and updates the order line field and the pole display.
		 */
		@Override
		protected void afterInsert ( Integer recordId ) {

			if ( suspended ) return;

			taxRule = null;
			taxPercent = 0.0;
			taxId = 0;

			// The group discount applies only when a pay type is chosen, as in applyLineDiscounts.
			if ( payTypeId != 0 ) {

				if ( stylesCatalog == null ) openStyles();
				itemPriceLevel = stylesCatalog.getDepartmentIdFor(
						detailTable.getDatum(recordId, styleCol).getValue().getInt());

				if ( clientDiscountsCatalog == null ) {
					openClientDiscounts();
				}

				promoAmount = clientDiscountsCatalog.getDiscountForItem(payTypeId, itemPriceLevel );

				if ( promoAmount > 0.0 ) {
					applyingDiscount = true;
					detailTable.setValue(recordId, discountCodeCol, 10, false, true);
					detailTable.setValue(recordId, discountPctCol, promoAmount, false, true);
					detailTable.setValue(recordId, groupDiscountFlagCol, true, false, true);
					applyingDiscount = false;
				}
			}

			// This promotion pass runs before the tax columns are written; the second one further
			// down runs after them.
			if ( autoPromotions ) applyDiscountRules(true, true, true);

			taxPercent = 0.0;
			taxId = 0;

			// Tax is looked up unless the customer is exempt or, with skipUntaxed, the line has
			// tax type 0.
			if ( !taxExempt &&
					( !skipUntaxed || detailTable.getDatum(recordId, taxTypeCol).getValue().getInt() != 0 ) ) {

				if ( !usePromoPrice ) {
					if ( taxCatalog == null ) openTaxCatalog();
					taxRule = taxCatalog.getTaxResult(detailTable.getDatum(recordId, taxTypeCol).getValue().getInt(), taxZoneId);
					if ( taxRule == null ) {
						if ( isAttached() ) {
							new MessageDialog ( LABundle.getLAString(86) ).show();
						}
					} else {
						taxPercent = taxRule.getTaxPercent();
						taxId = taxRule.getTaxId();
						lastTaxExempt = taxRule.isExempt();
					}
				} else {
					if ( taxCatalog == null ) openTaxCatalog();
					// A promotion-priced line is taxed by defaultTaxTypeId, not by its own tax
					// type.
					taxRule = taxCatalog.getTaxResult(defaultTaxTypeId, taxZoneId);
					if ( taxRule == null ) {
						if ( isAttached() ) {
							new MessageDialog ( LABundle.getLAString(86) ).show();
						}
					} else {
						taxPercent = taxRule.getTaxPercent();
						taxId = taxRule.getTaxId();
						lastTaxExempt = taxRule.isExempt();
					}
				}
			}
			// With no rule found, or for an exempt customer, the line gets tax id 0 and rate 0.
			detailTable.setValue(recordId, taxIdCol, new Integer(taxId), false, false);
			detailTable.setValue(recordId, taxPctCol, taxPercent, false, false);
			detailTable.setValue(recordId, taxAmtCol, detailTable.getDatum(recordId, extPriceCol).getValue().getDouble()*taxPercent, false, false);

			// Gross columns equal the net ones unless prices are tax-inclusive, where they are
			// multiplied by 1 + rate.
			if ( !taxInclusive ) {
				detailTable.setValue(recordId, grossBasePriceCol,
						detailTable.getDatum(recordId, basePriceCol).getValue().getDouble(), false, false);
				detailTable.setValue(recordId, grossUnitPriceCol,
						detailTable.getDatum(recordId, unitPriceCol).getValue().getDouble(), false, false);
				detailTable.setValue(recordId, lineTotalCol,
						detailTable.getDatum(recordId, extPriceCol).getValue().getDouble(), false, false);
			} else {
				detailTable.setValue(recordId, grossBasePriceCol,
						detailTable.getDatum(recordId, basePriceCol).getValue().getDouble()*(1.0+taxPercent), false, false);
				detailTable.setValue(recordId, grossUnitPriceCol,
						detailTable.getDatum(recordId, unitPriceCol).getValue().getDouble()*(1.0+taxPercent), false, false);
				detailTable.setValue(recordId, lineTotalCol,
						detailTable.getDatum(recordId, extPriceCol).getValue().getDouble()*(1.0+taxPercent), false, false);
			}

			// List discount compares list and base price: list 20 and base 15 give 0.25, and a
			// zero in either gives 0. The gross list price includes tax only with useTaxedPrices.
			if ( listPriceCol != null && listDiscountPctCol != null ) {
				listPrice = detailTable.getDatum(recordId, listPriceCol).getValue().getDouble();
				basePrice = detailTable.getDatum(recordId, basePriceCol).getValue().getDouble();

				if ( listPrice != 0.0 && basePrice != 0.0 ) {
					listDiscount = (listPrice-basePrice)/listPrice;
				} else {
					listDiscount = 0.0;
				}

				detailTable.setValue(recordId, listDiscountPctCol, listDiscount, false, false);
				if ( useTaxedPrices ) {
					detailTable.setValue(recordId, grossListPriceCol, listPrice*(1.0+taxPercent), false, false);
				} else {
					detailTable.setValue(recordId, grossListPriceCol, listPrice, false, false);
				}
			}

			// Runs promotions again now that tax and list columns are set.
			if ( autoPromotions ) applyDiscountRules(true, true, true);

			onRefresh2();

			// A wide layout in an attached form shows the new line's reference in the order line
			// field.
			if ( wideLayout && isAttached() ) {
				orderLineField.setValue(detailTable.getDatum(recordId, lineRefCol).getValue());
			}

			// The pole display is opened on first use and shows the line's text, quantity, item
			// description and unit price, gross when useTaxedPrices.
			if ( poleDisplayEnabled ) {
				if ( poleDisplay == null ) openPoleDisplay();
				double dc1;
				if ( useTaxedPrices ) {
					dc1 = detailTable.getDatum(recordId, grossUnitPriceCol).getValue().getDouble();
				} else {
					dc1 = detailTable.getDatum(recordId, unitPriceCol).getValue().getDouble();
				}

				String text = "";

				if ( useDescCol ) {
					text = detailTable.getDatum(recordId, descLineCol).getValue().getString();
				}

				// Secondary text wins over the description line when both flags are set.
				if ( useSecondaryText ) {
					text = detailTable.getDatum(recordId, secondaryTextCol).getValue().getString();
				}

				if ( poleDisplay != null ) {
					if ( poleLines > 1 ) {
						poleDisplay.writeLine ( 1, text );
						poleDisplay.writeQtyDescrAmount ( 2, poleChars,
								detailTable.getDatum(recordId, qtyCol).getValue().getInt(),
								itemDescField.getString(), dc1);
					} else {
						poleDisplay.writeQtyDescrAmount ( 1, poleChars,
								detailTable.getDatum(recordId, qtyCol).getValue().getInt(),
								itemDescField.getString(), dc1 );
					}
				}
			}

			// Releases the busy mark taken in beforeInsert.
			rowBusy = false;
		}

		/**
		 * Re-prices an edited line: checks the quantity, fetches the price for the new quantity,
		 * checks the discount percent against the line's maximum, and rederives unit price,
		 * extended price, tax, line total and discount reason.
		 */
		@Override
		protected boolean beforeUpdate(Integer recordId) {

			if ( suspended ) return true;

			// The quantity is recalculated first, so the checks below see the updated quantity.
			if ( recalcOnEntry && !skipRecalcOnEntry ) updateRowQuantity ( recordId );

			// When allowNegativeQty is false, a negative quantity is put back to 1 and the update
			// refused.
			if ( detailTable != null && detailTable.getDatum(recordId, qtyCol).getValue() != null
					&& detailTable.getDatum(recordId, qtyCol).getValue().getInt() < 0 && !allowNegativeQty ) {
				detailTable.setValue(recordId, qtyCol, 1, false, false);
				rowBusy = false;
				return false;
			}

			if ( detailTable.getDatum(recordId, qtyCol).getValue().getInt() < 0
					&& blockNegativeQty && !authorizeOnSale && !allowNegativeQty ) {
				detailTable.setValue(recordId, qtyCol, 1, false, false);
				rowBusy = false;
				return false;
			}

			if ( detailTable.getDatum(recordId, qtyCol).getValue().getInt() < 0
					&& blockReturns && !allowNegativeQty ) {
				detailTable.setValue(recordId, qtyCol, 1, false, false);
				rowBusy = false;
				return false;
			}

			// confirmQuantity may refuse the quantity; the row is then left as typed.
			if ( !confirmQuantity ( detailTable.getDatum(recordId, qtyCol).getValue().getInt() ) ) {
				return false;
			}

			PriceRecord rd = null;
			// Alternate pricing always uses the price list field; otherwise the source is chosen
			// as in beforeInsert.
			if ( !useAltPricing ) {
				if ( usePriceList ) {
					rd = getPriceRecord ( detailTable.getDatum(recordId, itemIdCol).getValue().getInt(),
										  priceListField.getInt(),
										  detailTable.getDatum(recordId, qtyCol).getValue().getInt() );
				} else {
					priceListId = 0L;
					if ( customerCodeField != null ) priceListId = customerCodeField.getLong();
					rd = getPriceRecord ( detailTable.getDatum(recordId, itemIdCol).getValue().getInt(),
										  priceListId,
										  detailTable.getDatum(recordId, qtyCol).getValue().getInt() );
				}
			} else {
				rd = getPriceRecord ( detailTable.getDatum(recordId, itemIdCol).getValue().getInt(),
									  priceListField.getInt(),
									  detailTable.getDatum(recordId, qtyCol).getValue().getInt() );
			}

			// Promotion or alternate pricing keeps the base price already on the line.
			if ( !usePromoPrice && !useAltPricing ) {
				detailTable.setValue( recordId, basePriceCol, new Double(rd.getPrice()), false, false);
				if ( taxInclusive && !taxExempt ) {
					detailTable.setValue( recordId, grossBasePriceCol,
										new Double(rd.getPrice()*(1.0+detailTable.getDatum(recordId, taxPctCol).getValue().getDouble())), false, false);
				} else {
					detailTable.setValue( recordId, grossBasePriceCol,
										new Double(rd.getPrice()), false, false);
				}
			}

			double bp = detailTable.getDatum(recordId, basePriceCol).getValue().getDouble();
			double originalPrice = bp;
			double lp = detailTable.getDatum(recordId, discountPctCol).getValue().getDouble();
			double maxPct = detailTable.getDatum(recordId, maxDiscountPctCol).getValue().getDouble();
			int mark = 1;
			double pc = detailTable.getDatum(recordId, taxPctCol).getValue().getDouble();
			// A user without discount rights needs the Sales discount right for a percent above
			// the line's maximum; without it the discount is zeroed, with it the maximum is raised
			// to the new percent.
			if ( !discountAllowed && lp > maxPct ) {
				if ( !checkPermission("Sales") ) {
					detailTable.setValue(recordId, discountPctCol, 0.0, false, false);
					detailTable.setValue(recordId, discountAmtCol, 0.0, false, false);
					lp = 0.0;
					mark = 0;
				} else {
					detailTable.setValue(recordId, maxDiscountPctCol, lp, false, false);
					mark = 1;
				}
			}

			// The discount is taken off the base price: base 40 at 0.25 gives an amount of 10 and
			// a unit price of 30, with gross amounts scaled by 1 + rate when tax-inclusive.
			if ( mark == 1 ) {
				if ( bp != 0.0 ) {
					double amount = bp*lp;
					detailTable.setValue(recordId, discountAmtCol, amount, false, false);
					if ( taxInclusive && !taxExempt ) {
						detailTable.setValue(recordId, grossDiscountAmtCol, amount*(1.0+pc), false, false);
					} else {
						detailTable.setValue(recordId, grossDiscountAmtCol, amount, false, false);
					}
					bp -= amount;
				} else {
					// A line with no base price but a unit price gets percent -1 and an amount of
					// minus the unit price, so a unit price of 5 gives -5; its unit price is kept.
					double unitPrice = detailTable.getDatum(recordId, unitPriceCol).getValue().getDouble();
					if ( unitPrice != 0.0 ) {
						double amount = unitPrice*-1.0;
						detailTable.setValue(recordId, discountPctCol, -1.0, false, false);
						detailTable.setValue(recordId, discountAmtCol, amount, false, false);
						if ( taxInclusive && !taxExempt ) {
							detailTable.setValue(recordId, grossDiscountAmtCol, amount*(1.0+pc), false, false);
						} else {
							detailTable.setValue(recordId, grossDiscountAmtCol, amount, false, false);
						}
					}
				}
			}

			// The unit price is rewritten only when there is a base price; otherwise the existing
			// unit price is used for the extended price.
			if ( originalPrice != 0.0 ) {
				detailTable.setValue(recordId, unitPriceCol, bp, false, false);
				if ( taxInclusive && !taxExempt ) {
					detailTable.setValue(recordId, grossUnitPriceCol, bp*(1.0+pc), false, false);
				} else {
					detailTable.setValue(recordId, grossUnitPriceCol, bp, false, false);
				}
			} else {
				bp = detailTable.getDatum(recordId, unitPriceCol).getValue().getDouble();
			}

			// Three at 30 give 90 and, at a rate of 0.08, tax 7.20 and a tax-inclusive total of
			// 97.20.
			double extended = bp*detailTable.getDatum(recordId, qtyCol).getValue().getInt();
			detailTable.setValue(recordId, extPriceCol, extended, false, false);
			double tax = extended*pc;
			detailTable.setValue(recordId, taxAmtCol, tax, false, false);

			if ( taxInclusive && !taxExempt ) {
				detailTable.setValue(recordId, lineTotalCol, extended+tax, false, false);
			} else {
				detailTable.setValue(recordId, lineTotalCol, extended, false, false);
			}

			// A discounted line without a reason gets code 10 while applyingDiscount is set, or a
			// code chosen in the reasons picker when requireDiscReason is set.
			double linePct = detailTable.getDatum(recordId, discountPctCol).getValue().getDouble();
			if ( linePct != 0.0 && promptDiscountReason
					&& detailTable.getDatum(recordId, discountCodeCol).getValue().getInt() == 0 ) {
				int reasonCode = 0;
				if ( applyingDiscount ) {
					detailTable.setValue(recordId, discountCodeCol, 10, false, false);
				} else if ( requireDiscReason ) {
					if ( !discReasonsLoaded ) loadDiscountReasons();
					reasonCode = discReasonsList.showDialog();
					detailTable.setValue(recordId, discountCodeCol, reasonCode, false, false);
				}
			}

			// An undiscounted line always ends with reason code 0.
			if ( linePct == 0.0 ) detailTable.setValue(recordId, discountCodeCol, 0, false, false);

			return true;
		}

		/**
		 * Runs promotions and shows the line on the pole display while the row being deleted is
		 * still in the grid.
		 */
		@Override
		protected boolean beforeDelete(Integer recordId) {

			if ( suspended ) return true;

			if ( autoPromotions ) refresh2(true);

			if ( poleDisplayEnabled ) {
				if ( poleDisplay == null ) openPoleDisplay();
				double value;
				if ( useTaxedPrices ) {
					value = detailTable.getDatum(recordId, grossUnitPriceCol).getValue().getDouble();
				} else {
					value = detailTable.getDatum(recordId, unitPriceCol).getValue().getDouble();
				}

				String text = "";

				if ( useDescCol ) {
					text = detailTable.getDatum(recordId, descLineCol).getValue().getString();
				}

				if ( useSecondaryText ) {
					text = detailTable.getDatum(recordId, secondaryTextCol).getValue().getString();
				}

				if ( poleDisplay != null ) {
					if ( poleLines > 1 ) {
						poleDisplay.writeLine ( 1, text );
						poleDisplay.writeQtyDescrAmount ( 2, poleChars,
								detailTable.getDatum(recordId, qtyCol).getValue().getInt(),
								itemDescField.getString(), value );
					} else {
						poleDisplay.writeQtyDescrAmount ( 1, poleChars,
								detailTable.getDatum(recordId, qtyCol).getValue().getInt(),
								itemDescField.getString(), value );
					}
				}
			}
			return true;
		}

		/**
		 * Runs promotions again once the row is gone, so promotion prices reflect the remaining
		 * lines.
		 */
		@Override
		protected void afterDelete(Integer recordId) {
			if ( autoPromotions ) refresh2(true);
		}

		/**
		 * After a reset, optionally rederives each line's discount percent from base and unit
		 * price: base 50 and unit 40 give 0.20, and a base of 0 or less gives 0; the header is
		 * then refreshed.
		 */
		@Override
		protected void onReset() {

			if ( recalcDiscountOnReset ) {
				// sets the discount % according to the new price
				for ( int i = 0; i < detailTable.getRowCountMinusOne(); i++ ) {
					Integer recordId = detailTable.getRowId(i);
					listPrice = detailTable.getDatum(recordId, basePriceCol).getValue().getDouble();
					basePrice = detailTable.getDatum(recordId, unitPriceCol).getValue().getDouble();
					if ( listPrice > 0.0 ) {
						detailTable.setValue(recordId, discountPctCol, (listPrice-basePrice)/listPrice, true, false);
					} else {
						detailTable.setValue(recordId, discountPctCol, 0.0, true, false);
					}
				}
			}
			onRefresh2();
		}
	}
}
