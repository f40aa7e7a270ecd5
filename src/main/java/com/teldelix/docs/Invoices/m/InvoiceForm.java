/*
 * Shows and edits one invoice at a time over the INVOICES header, its INVDET lines and its INVPAY
 * payments, and also imports, filters and prints those rows in batches. The constructor lays out
 * the column sets, links the line grid to the item tables, reads the print and e-mail settings and
 * loads an optional print driver. addExtraToolbar must run after it: it registers the query
 * listeners and sets ready, and from then on the listeners refuse changes unless toggleEditMode
 * has turned editing on. During imports, saveInvoiceRows finds each line's and payment's local
 * header through ORG_ID and posts stock, gift registry and receivable entries.
 */
package com.teldelix.docs.Invoices.m;

import com.qualavan.component.LookupDialog;
import com.qualavan.component.MessageDialog;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.qualavan.util.FileUtils;
import com.qualavan.util.Value;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.Clients.forms.ClientsCatalogPanel;
import com.teldelix.cats.CreditCards.m.CreditCardCatalog;
import com.teldelix.cats.Currency.m.CurrencyCatalog;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.ClientFormBase;
import com.teldelix.docs.DocumentForm;
import com.teldelix.docs.SaleOrder.m.SaleOrderForm2;
import com.teldelix.drivers.AbstractPrintInvoice;
import com.teldelix.tools.PriceLine;
import com.teldelix.tools.SalesDocument;
import com.teldelix.tools.SerialInfo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.Time;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Reads and writes much inherited state directly: docsConfig, license, stationNo, the catalogs
 * opened on first use such as clientsCat, arTransCat and itemsCat, and the import fields values,
 * searchFields and failed. The fields declared here fall into four groups: layout flags, column
 * handles looked up once in the constructor, print and e-mail settings, and import caches.
 */
public class InvoiceForm extends ClientFormBase {
  protected FormColumn brandField;
  protected FormColumn categoryField;
  protected FormColumn classField;
  protected FormColumn clientIdField;
  protected FormColumn clientIdLookup;
  /**
   * When true, the constructor puts INVTOT on grid row 20 and VAT on row 21; when false the two
   * rows swap. Only the constructor reads it, so changing it after construction does not change
   * the layout.
   */
  protected boolean compactLayout;
  protected int currentRow;
  protected FormColumn departmentCodeField;
  protected FormColumn departmentField;
  protected com.qualavan.db.Table departmentsTable;
  protected MultiTableForm detailTable;
  protected boolean driverReady;
  protected FormColumn eanUpcField;
  protected FormColumn exportGlField;
  protected FormColumn extPriceField;
  protected FormColumn extPriceWvatField;
  protected FormColumn extVatField;
  /**
   * Padding of two pixels on every side, passed as the insets argument to the laid-out columns and
   * blocks. It formats nothing, whatever its name suggests.
   */
  protected java.awt.Insets formatter = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn globExtPriceField;
  protected FormColumn globExtVatField;
  protected FormColumn globNetPriceField;
  protected FormBlock headerPanel;
  protected FormColumn invoiceDateField;
  protected FormColumn invoiceIdCol;
  protected FormColumn invoiceIdDetField;
  protected FormColumn invoiceNumField;
  protected FormColumn invoiceTypeField;
  protected FormColumn itemCodeField;
  protected FormColumn itemCostField;
  protected FormColumn itemDiscAmtField;
  protected FormColumn itemDiscAmtWvatField;
  protected FormColumn itemDiscField;
  protected FormColumn itemVatField;
  protected FormColumn itemsIdField;
  protected com.qualavan.db.Table itemsTable;
  protected FormColumn lineField;
  protected FormColumn lineNoField;
  protected FormColumn listPriceField;
  protected FormColumn listPriceWvatField;
  protected boolean manualNumbering;
  protected boolean multiCurrency;
  protected FormColumn netPriceField;
  protected FormColumn netPriceWvatField;
  protected FormColumn notesField;
  protected FormColumn numBartsField;
  protected FormColumn orgIdDetField;
  protected FormColumn packageStoreField;
  protected FormColumn prepackFlagField;
  protected FormColumn quantityField;
  protected FormColumn scanField;
  protected FormColumn secSizeField;
  protected FormColumn shipClientIdField;
  protected FormColumn shippingField;
  protected boolean showShipTo;
  protected FormColumn sizeField;
  protected FormColumn sourceField;
  protected String storeAddress;
  protected FormColumn storeIdDetField;
  protected FormColumn storeIdField;
  protected FormColumn styleStoreField;
  protected FormColumn taxesField;
  protected boolean useAltHeaders;
  protected boolean useApparelHeaders;
  protected boolean useCreditCardCatalog;
  protected boolean useDescription;
  protected Vector xmlFields;


	/**
	 * Static switch read by the constructor. While it is true, the self e-mail settings for both
	 * the invoice and the packing slip are loaded from docsConfig. When it is false, those
	 * settings keep their defaults of false and empty text.
	 */
	static boolean selfImagesEnabled=true;

	/**
	 * Passed as the initial value for INVDATE and INVTIME. It is captured when the form is built,
	 * so a form left open past midnight keeps offering the day on which it was created.
	 */
	Date today=new Date(System.currentTimeMillis());
	/**
	 * Epoch date, used as the initial value of the header's DLM column.
	 */
	Date zeroDate=new Date(0L);

	/**
	 * Header query, taken from getDataSet in the constructor. The invoice filter and the date
	 * filter both replace its conditions, and InvoiceHeaderQueryListener is attached to it.
	 */
	UpdatableQuery invoiceQuery=null;
	UpdatableQuery paymentQuery=null;

	private MultiTableForm paymentsTable;
	private FormBlock clientsTable;
	private FormBlock shipClientsTable;
	private FormBlock employeesTable;

	boolean showCosts=false;
	boolean canEdit=false;

	SerialInfo serialInfo;

	/* Label rows */
	int labelRowA=15;
	/**
	 * Grid rows under the item grid. Row 15 holds NUMBARTS, SUBTOT, REFERENCE and NOTES. Row 16
	 * holds the flag, insured amount, credit charge type and credit charge fields. Row 17 holds
	 * the two shipping fields.
	 */
	int labelRowB=16;
	int labelRowC=17;

	int spareInt=0;
	int spareCount=0;

	/**
	 * These texts come from docsConfig under invoice.* keys. The header lines, title and copy text
	 * are handed unchanged to the driver's printHeader; the eight bottom texts go to printFooter.
	 */
	protected String headerLine1="",headerLine2="",headerLine3="";
	protected String title="";
	protected String copyText="";
	protected String bottomText1="", bottomText2="", bottomText3="";
	protected String bottomText4="", bottomText5="", bottomText6="";
	protected String bottomText7="", bottomText8="";
	protected String topVoucher1="", topVoucher2="", topVoucher3="";
	protected String bottomVoucher1="", bottomVoucher2="", bottomVoucher3="";
	/**
	 * Packing slip settings. printInvoiceAndSlip loads packingSlipReport only when
	 * sendPackingImages is set.
	 */
	protected String packingSlipReport="";
	protected String packingDriver="";
	protected String packingTitle="";
	protected String packingCopyText="";
	protected boolean printPackingSlip=false;
	protected boolean askPackingSlip=true;
	protected boolean usePackingDriver=false;
	protected int packingCopies=1;

	/**
	 * E-mail settings for the invoice report. printInvoiceAndSlip stores the report under
	 * imagesDirectory and passes showImagesEmail && ready as the last argument of emailReport.
	 */
	protected boolean sendImages=false;
	protected boolean askSendImages=false;
	protected boolean showImagesEmail=false;
	protected String imagesDirectory="";

	//Self e-mailing
	protected boolean sendSelfImages=false;
	protected String selfEmail="";
	protected boolean selfImagesFromCustomer=false;

	//Self e-mailing packing
	protected boolean sendPackingImages=false;
	protected boolean askSendPackingImages=false;
	protected boolean showPackingImagesEmail=false;
	protected boolean sendSelfPackImages=false;
	protected String selfPackEmail="";
	protected boolean selfPackImagesFromCustomer=false;

	protected String packingImagesDirectory="";

	/**
	 * SALEORDERTYPES_ID of the header most recently looked up during a line import. It is passed
	 * with the PO number when a gift registry line is added.
	 */
	protected int saleOrderTypeId=0;

	/* Header Fields */
	FormColumn address1;
	FormColumn address2;
	FormColumn address3;
	FormColumn clientNumberField;
	FormColumn shipClientNumberField;
	FormColumn city;
	FormColumn cltLastNameField;
	FormColumn cltNameField;
	FormColumn otherInfo;
	FormColumn stateCode;
	FormColumn postCode;
	FormColumn cltNumFieldLookup;
	FormColumn accountField;
	FormColumn company;
	FormColumn areaCode1;
	FormColumn phone1;
	FormColumn areaCode2;
	FormColumn phone2;
	FormColumn creditChargeField;
	FormColumn creditCharIdField;
	FormColumn dualTotalField;
	FormColumn employeeIdField;
	FormColumn employeeIdLookup;
	FormColumn lastNameLookup;
	FormColumn nameLookup;
	FormColumn employeeNumLookup;
	FormColumn globDiscField;
	FormColumn invoiceNumScrnField;
	FormColumn invoiceTimeField;
	FormColumn netExemptField;
	FormColumn netTaxedField;
	FormColumn netTotalField;
	FormColumn orgIdField;
	FormColumn lackPayField;
	FormColumn totalPayField;
	FormColumn referenceField;
	FormColumn saleEmployeesField;
	FormColumn stationField;
	FormColumn subtotalField;
	FormColumn subtotalWvatField;
	FormColumn taxExemptField;
	FormColumn taxNumField;
	FormColumn invTotalField;
	FormColumn vatField;
	FormColumn invoiceFlagsIdField;
	FormColumn insureAmtField;
	FormColumn clientIdNumField;
	FormColumn fiscPrefixField;
	FormColumn fiscSeriesField;
	FormColumn shipClientIdLookup;

	/* Detail Fields */
	FormColumn auditMarkField;

	/* Payment fields */
	FormColumn paymentAmountField;
	FormColumn comisionField;
	FormColumn currencyIdField;
	FormColumn paymentIdField;
	FormColumn invoiceIdPayField;
	FormColumn orgIdPayField;
	FormColumn lineNoPayField;
	FormColumn payNameField;
	FormColumn payNumbField;
	FormColumn storeIdPayField;
	FormColumn orgAmountField;
	FormColumn paySubtypeField;
	FormColumn payTypeField;

	/**
	 * Driver-mode footer messages, the report name, the driver class name and the mode switch, all
	 * read from docsConfig. useDriver decides between driver printing and report printing in
	 * onCustomAction.
	 */
	String messageLine1=null;
	String messageLine2=null;
	String reportName=null;
	String driverName=null;
	Boolean useDriver=null;

	/**
	 * Instance of the configured driver class. It stays null when the class is not found or cannot
	 * be created; onCustomAction then prints nothing in driver mode.
	 */
	AbstractPrintInvoice printDriver=null;
	boolean editing=false;

	/**
	 * Number of payment rows, recorded after a header delete. The payment listener refuses
	 * inserts, updates and deletes while the payment grid holds fewer rows than this.
	 */
	int currentCount=0;

	AbstractAction printAction;
	RecordForm lastListener = null;

	boolean printing = false;
	boolean editingPayments = false;
	boolean currencyDialogSet = false;

	CurrencyCatalog currencyCatalog = null;
	UpdatableQuery currencyQuery = null;
	RecordForm currencyLookup = null;
	boolean banksLoaded = false;

	LookupDialog bankLookup = null;
	boolean creditCardsLoaded = false;

	CreditCardCatalog creditCardCatalog = null;
	LookupDialog creditCardLookup = null;
	boolean ready = false;

	/**
	 * paymentAmount and cashPaid are passed to printFooter as the paid amount and the cash paid.
	 */
	int paymentCount=0;
	double paymentAmount=0.0;
	double cashPaid=0.0;

	/**
	 * Set once applyInvoiceFilter has run. Nothing in this class clears it.
	 */
	boolean invoiceFiltered = false;

	/**
	 * These conditions are rebuilt on each call to applyConditions and to the filter methods. Each
	 * rebuild clears the query's previous conditions before adding the new ones.
	 */
	Condition invoiceCondition=null;
	Condition storeCondition;
	Condition orgCondition;
	Condition storeLineCondition;
	Condition invoiceIdCondition;
	Condition lineNoCondition;

	/**
	 * Value bound as the expression of the INVDET and INVPAY invoice-id conditions.
	 * saveInvoiceRows changes its content to the local header id before running the line or
	 * payment query again, so the same condition follows each invoice without being rebuilt.
	 */
	Value invoiceIdValue=new Value(new Integer(0));

	/**
	 * Cache keys for saveInvoiceRows: the source store and the source invoice id of the last
	 * header lookup. Line imports and payment imports share them, and currentInvoiceId holds the
	 * matching local header id.
	 */
	int lastStoreId = 0;
	int lastInvoiceId = 0;
	int currentInvoiceId = 0;
	/**
	 * Date of the cached header, captured when a line import finds its header.
	 */
	Value lastInvoiceDate = new Value();
	/**
	 * REFERENCE of the cached header, used as the gift registry key. It is empty when that header
	 * has no reference.
	 */
	String poNumber=null;
	/**
	 * Written to CLIENTS_ID or SHIPCLIENTS_ID when an imported client number is not found in
	 * CLIENTS.
	 */
	Long zeroLong=new Long(0L);
	boolean addResult=false;
	/**
	 * Date filter state used by setDateFilter. EXPORTGL must equal dateFilterValue (1 or 0), and
	 * INVDATE must fall on or before the chosen day.
	 */
	Condition dateCondition = null;
	Condition dateRangeCondition = null;
	boolean dateFilterActive = false;
	Value dateFilterValue=null;

	/**
	 * Opened by openSaleOrders the first time a gift registry line must be written, and closed by
	 * beforeReload.
	 */
	SaleOrderForm2 saleOrderCatalog=null;

	/**
	 * Action behind the @ toolbar button. Whatever its class name suggests, it e-mails the invoice
	 * report and, when configured, the packing slip, through printInvoiceAndSlip.
	 */
	protected AbstractAction emailAction=new PrintPackingSlipAction();

	/**
	 * Builds every panel, reads the station's invoice print settings and loads the print driver.
	 * cnFile, tmpStoreId, tmp_hb, cfg and x go to the base form and to both client catalog panels.
	 */
	public InvoiceForm(DatabaseConnection cnFile,int tmpStoreId,HelpBroker tmp_hb, LicensedAction cfg,
			int x,Color tmpPanelColor,Permissions tmp_perm) throws Exception {
		super(cnFile,LABundle.getLAString(104),tmpPanelColor,tmpStoreId,tmp_hb, cfg,x);

		// The cost and edit rights are copied before tmp_perm is cleared, so the form starts with
		// no rights of its own. toggleEditMode grants add and edit later, and canEdit is used here
		// only to enable checkUncheckAction.
		showCosts=tmp_perm.getCanSeeCosts();
		canEdit=tmp_perm.getCanEdit();
		tmp_perm.clear();
		setPermissions(tmp_perm);
		// The ship-to panel and the currency columns follow the station settings
		// (pos.shipcustomer, pos.dualcurrency) read by DocumentForm.
		showShipTo=shipCustomer;
		multiCurrency=dualCurrency;

		int selectionMode = 0;
		int selectionMode2 = 0;
		int col1;
		int col2;
		// Rows for INVTOT (col1) and VAT (col2). The compact layout puts the total on row 20 above
		// VAT on row 21; the other layout puts VAT above the total.
		if(compactLayout){
			col1 = 20;
			col2 = 21;
		}
		else{
			col1 = 21;
			col2 = 20;
		}

		// INVOICES columns of the header panel. The numeric run before formatter follows the
		// GridBagConstraints order: x, y, width, height, the two weights, anchor 10 (CENTER) and
		// fill 2 (HORIZONTAL). Station flags such as fiscalSerials, manualNumbering,
		// clientIdNumbering, showInsuredAmount and showShipCharge are passed for some fields in
		// place of fixed booleans.
		FormColumn [] headerColumns = {
				new FormColumn("INVOICES","INVOICES_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(1),LABundle.getLAString(2),"helpID",6,2,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","DLM",false,0,0,true,zeroDate,null,null,false,false,true,false,FieldType.DATE_TIME_FIELD,
						"","","helpID",0,0,0,0,0.0,0.0,10,1,formatter,false,false,0,null),
				new FormColumn("INVOICES","ORG_ID",false,1,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						"","","",6,2,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","EXPORTGL",false,0,0,true,new Boolean(false),null,null,false,false,true,false,FieldType.INTEGER_BOX,
						LABundle.getLAString(150),LABundle.getLAString(151),"helpID",6,0,2,1,0.5,0.0,10,2,formatter,true,true,0,null),
				new FormColumn("INVOICES","STORES_ID",false,2,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_LOOKUP,
						LABundle.getLAString(5),LABundle.getLAString(6),"helpID",2,0,2,1,0.5,0.0,10,2,formatter,true,true,2,
						new ColumnRelation("STORES","STORECODE","STORES_ID")),
				new FormColumn("INVOICES","STATION",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(7),LABundle.getLAString(8),"helpID",0,1,2,1,0.5,0.0,10,2,formatter,true,true,0,null),
				new FormColumn("INVOICES","INVOICENUM",false,0,1,true,new Long(0L),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(1),LABundle.getLAString(2),"helpID",6,1,2,1,0.5,0.0,10,2,formatter,
						!fiscalSerials || !manualNumbering,true,0,null),
				new FormColumn("INVOICES","PREPACKFLAG",false,0,0,true,new Boolean(false),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						"","","helpID",6,0,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","CLIENTIDNUM",false,0,0,true,new Long(0L),null,null,false,false,true,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(156),LABundle.getLAString(157),"helpID",0,2,2,1,0.5,0.0,10,2,formatter,clientIdNumbering,true,0,null),
				new FormColumn("INVOICES","INVDATE",false,0,2,true,today,null,null,false,false,true,false,FieldType.DATE_FIELD,
						LABundle.getLAString(9),LABundle.getLAString(10),"helpID",2,2,2,1,0.5,0.0,10,2,formatter,true,true,0,null),
				new FormColumn("INVOICES","FISCPREFIX",false,0,0,true,new Long(0L),null,null,false,false,true,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(152),LABundle.getLAString(153),"helpID",4,2,2,1,0.5,0.0,10,2,formatter,fiscalSerials,true,0,null),
				new FormColumn("INVOICES","FISCSERIES",false,0,0,true,new Long(0L),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(154),LABundle.getLAString(155),"helpID",6,2,2,1,0.5,0.0,10,2,formatter,fiscalSerials||dailySerials,true,0,null),
				new FormColumn("INVOICES","INVTIME",false,0,0,true,today,null,null,false,false,true,false,FieldType.TIME_FIELD,
						LABundle.getLAString(9),LABundle.getLAString(10),"helpID",2,2,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","CLIENTS_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						null,null,"helpID",0,0,0,0,0.0,0.0,0,0,null,false,false,0,null),
				new FormColumn("INVOICES","SHIPCLIENTS_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						null,null,"helpID",0,0,0,0,0.0,0.0,0,0,null,false,false,0,null),
				new FormColumn("INVOICES","CLTNUM",false,0,0,true,new Long(0L),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						null,null,"helpID",0,0,0,0,0.0,0.0,0,0,null,false,false,0,null),
				new FormColumn("INVOICES","SHIPCLTNUM",false,0,0,true,new Long(0L),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						null,null,"helpID",0,0,0,0,0.0,0.0,0,0,null,false,false,0,null),
				new FormColumn("INVOICES","EMPLOYEES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(11),LABundle.getLAString(12),"helpID",0,0,0,0,0.0,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","AUTHEMPLOYEES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						"","","helpID",0,0,0,0,0.0,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","SALEEMPLOYEES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_LOOKUP,
						LABundle.getLAString(13),LABundle.getLAString(14),"helpID",2,1,2,1,0.5,0.0,10,2,formatter,true,true,1,
						new ColumnRelation("EMPLOYEES","EMPNUM","EMPLOYEES_ID")),
				new FormColumn("INVOICES","INVOICETYPES_ID",false,0,0,true,new Integer(1),null,null,false,false,true,false,FieldType.INTEGER_COMBO,
						LABundle.getLAString(60),LABundle.getLAString(61),"helpID",0,0,2,1,0.5,0.0,10,2,formatter,true,true,0,
						new ColumnRelation("INVOICETYPES","INVOICETYPE","INVOICETYPES_ID")),
				new FormColumn("INVOICES","NUMBARTS",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(15),LABundle.getLAString(16),"helpID",4,labelRowA,2,1,0.5,0.0,10,2,formatter,true,true,0,null),
				new FormColumn("INVOICES","TOTPAY",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(17),LABundle.getLAString(18),"helpID",0,17,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","LACKPAY",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(19),LABundle.getLAString(20),"helpID",2,17,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","SUBTOT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(21),LABundle.getLAString(22),"helpID",6,labelRowA,2,1,0.5,0.0,10,2,formatter,true,true,0,null),
				new FormColumn("INVOICES","REFERENCE",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(23),LABundle.getLAString(24),"helpID",0,labelRowA,2,1,0.5,0.0,10,2,formatter,true,true,0,null),
				new FormColumn("INVOICES","NOTES",false,0,0,true,null,null,null,false,false,true,false,FieldType.MEMO_TEXT,
						LABundle.getLAString(120),LABundle.getLAString(121),"helpID",2,labelRowA,2,1,0.5,0.0,10,2,formatter,true,true,0,null),
				new FormColumn("INVOICES","INVOICEFLAGS_ID",false,0,0,true,new Integer(1),null,null,false,false,true,false,FieldType.INTEGER_COMBO,
						LABundle.getLAString(135),LABundle.getLAString(136),"helpID",0,labelRowB,2,1,0.5,0.0,10,2,formatter,true,true,0,
						new ColumnRelation("INVOICEFLAGS","INVOICEFLAG","INVOICEFLAGS_ID")),
				new FormColumn("INVOICES","INSUREAMT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(158),LABundle.getLAString(159),"helpID",2,labelRowB,2,1,0.5,0.0,10,2,formatter,showInsuredAmount,true,0,null),
				new FormColumn("INVOICES","CREDCHAR_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_COMBO,
						LABundle.getLAString(25),LABundle.getLAString(26),"helpID",4,labelRowB,2,1,0.3,0.0,10,2,formatter,true,true,0,
						new ColumnRelation("CREDCHAR","CREDCHAR","CREDCHAR_ID")),
				new FormColumn("INVOICES","CREDCHRG",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(27),LABundle.getLAString(28),"helpID",6,labelRowB,2,1,0.5,0.0,10,2,formatter,true,true,0,null),
				new FormColumn("INVOICES","SHIPPING_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_COMBO,
						LABundle.getLAString(160),LABundle.getLAString(161),"helpID",4,labelRowC,2,1,0.3,0.0,10,2,formatter,showShipCharge,true,4,
						new ColumnRelation("SHIPPING","SHIPPING","SHIPPING_ID")),
				new FormColumn("INVOICES","SHIPPING",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(162),LABundle.getLAString(163),"helpID",6,labelRowC,2,1,0.5,0.0,10,2,formatter,showShipCharge,true,5,null),
				new FormColumn("INVOICES","GLOBDISC",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(29),LABundle.getLAString(30),"helpID",6,19,2,1,0.5,0.0,10,2,formatter,true,true,0,null),
				new FormColumn("INVOICES","AUTHGLOBPERC",false,0,0,true,new Double(0.0),null,null,false,true,false,true,FieldType.DOUBLE_ALT,
						"","","helpID",4,18,2,1,0.5,0.0,10,2,formatter,false,false,5,null),
				new FormColumn("INVOICES","DISCREASONS_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						"","","helpID",6,18,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","INVTOT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(31),LABundle.getLAString(32),"helpID",6,col1,2,1,0.5,0.0,10,2,formatter,true,true,0,null),
				new FormColumn("INVOICES","ROUNDAMT",false,0,0,false,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						"","","helpID",0,0,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","NETTOT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(31),LABundle.getLAString(32),"helpID",6,20,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","NETEXEMPT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						"","","helpID",6,20,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","NETTAXED",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						"","","helpID",6,20,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVOICES","VAT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(123),LABundle.getLAString(124),"helpID",6,col2,2,1,0.5,0.0,10,2,formatter,true,true,0,null),
				new FormColumn("INVOICES","SALEORDERTYPES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						null,null,"helpID",0,0,0,0,0.0,0.0,0,0,null,false,false,0,null)
		};

		// EMPLOYEES columns for the employee block, which is joined to the header through
		// EMPLOYEES_ID. printInvoiceDocument prints NAME and LASTNAME from it as the cashier.
		FormColumn [] employeeColumns = {
				new FormColumn("EMPLOYEES","EMPLOYEES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(11),LABundle.getLAString(12),"helpID",0,0,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("EMPLOYEES","EMPNUM",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(56),LABundle.getLAString(57),"helpID",0,0,2,1,0.5,0.0,10,2,formatter,true,true,0,null),
				new FormColumn("EMPLOYEES","NAME",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(39),LABundle.getLAString(58),"helpID",4,1,4,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("EMPLOYEES","LASTNAME",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(41),LABundle.getLAString(59),"helpID",4,2,4,1,0.5,0.0,10,2,formatter,false,false,0,null)
		};

		// INVDET line columns, plus read-only columns from ITEMS, STYLES, BRANDS, PACKAGES,
		// DEPARTMENTS, LINES, CLASSES, COLORS, SIZES and SECSIZES that the links created below
		// fill in. For several columns one flag comes from station settings, such as purchaseDesc,
		// itemCodeScreen, colorScreen, sizeScreen and secSizeScreen.
		FormColumn [] detailColumns = {
				new FormColumn("ITEMS","ITEMPRICE",false,0,0,false,null,null,null,false,true,false,false,FieldType.DOUBLE_FORMAT,
						"","","helpID",0,5,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("ITEMS","STYLES_ID",false,0,0,true,null,null,null,false,true,false,false,FieldType.INTEGER_RANGE,
						"","","helpID",0,5,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVDET","INVOICES_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(62),LABundle.getLAString(63),"helpID",null,false,false,0,null),
				new FormColumn("INVDET","ORG_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						"","","helpID",null,false,false,0,null),
				new FormColumn("INVDET","STORES_ID",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						"","","",0,2,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVDET","PRICELISTS_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						"","","helpID",null,false,false,0,null),
				new FormColumn("INVDET","DLM",false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_TIME_FIELD,
						"","","helpID",null,false,false,0,null),
				new FormColumn("INVDET","LINE_NO",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(64),LABundle.getLAString(65),"helpID",null,false,false,0,null),
				new FormColumn("INVDET","SCAN",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(66),LABundle.getLAString(67),"helpID",new Integer(3),false,false,1,null),
				new FormColumn("INVDET","ITEMS_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(68),LABundle.getLAString(69),"helpID",new Integer(2),true,false,0,null),
				new FormColumn("ITEMS","EANUPC",false,0,0,false,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,
						"","","helpID",null,false,false,0,null),
				new FormColumn("STYLES","STYLE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(70),LABundle.getLAString(71),"helpID",new Integer(3),true,false,0,null),
				new FormColumn("STYLES","VENDNAME",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(72),LABundle.getLAString(71),"helpID",new Integer(2),purchaseDesc,false,0,null),
				new FormColumn("BRANDS","BRAND",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(126),LABundle.getLAString(71),"helpID",new Integer(3),useDescription,false,0,null),
				new FormColumn("PACKAGES","PACKAGE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(111),"","helpID",new Integer(1),packageScreen,false,0,null),
				new FormColumn("ITEMS","ITEMCODE",false,0,0,true,null,null,null,false,true,true,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(142),LABundle.getLAString(143),"helpID",new Integer(2),itemCodeScreen,false,0,null),
				new FormColumn("ITEMS","ITEMDESC",false,0,0,true,null,null,null,false,true,true,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(144),LABundle.getLAString(145),"helpID",new Integer(2),itemDescScreen,false,0,null),
				new FormColumn("ITEMS","MANUFNUM",false,0,0,true,null,null,null,false,true,true,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(146),LABundle.getLAString(147),"helpID",new Integer(2),manufNumScreen,false,0,null),
				new FormColumn("DEPARTMENTS","DEPARTMENT",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(141),"","helpID",new Integer(3),false,false,0,null),
				new FormColumn("DEPARTMENTS","CODE",false,0,0,false,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,
						"","","helpID",4,8,4,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("LINES","LINE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(126),"","helpID",new Integer(3),false,false,0,null),
				new FormColumn("CLASSES","CLASS",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(126),"","helpID",new Integer(3),false,false,0,null),
				new FormColumn("COLORS","COLOR",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(73),LABundle.getLAString(74),"helpID",new Integer(2),colorScreen,false,0,null),
				new FormColumn("SIZES","SSIZE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(75),LABundle.getLAString(76),"helpID",new Integer(2),sizeScreen,false,0,null),
				new FormColumn("SECSIZES","SECSIZE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(77),LABundle.getLAString(78),"helpID",new Integer(2),secSizeScreen,false,0,null),
				new FormColumn("INVDET","QUANTITY",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(79),LABundle.getLAString(80),"helpID",new Integer(1),true,true,0,null),
				new FormColumn("INVDET","LISTPRICE",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(81),LABundle.getLAString(82),"helpID",new Integer(2),true,false,0,null),
				new FormColumn("INVDET","ITMCOST",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(71),LABundle.getLAString(71),"helpID",null,false,false,0,null),
				new FormColumn("INVDET","ITEMDISC",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_ALT,
						LABundle.getLAString(83),LABundle.getLAString(84),"helpID",new Integer(1),true,true,0,null),
				new FormColumn("INVDET","AUTHDISC",false,0,0,true,new Double(0.0),new Double(100.0),null,false,false,true,true,FieldType.DOUBLE_ALT,
						"","","helpID",new Integer(1),false,false,0,null),
				new FormColumn("INVDET","DISCREASONS_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						"","","helpID",null,false,false,0,null),
				new FormColumn("INVDET","PROMOTIONS_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						"","","helpID",null,false,false,0,null),
				new FormColumn("INVDET","PACKAGES_ID",false,0,0,true,new Integer(0),null,null,false,true,false,false,FieldType.INTEGER_RANGE,
						"","","helpID",new Integer(3),false,false,0,null),
				new FormColumn("INVDET","QTYOFPACKAGE",false,0,0,false,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						"","","helpID",new Integer(1),false,false,0,null),
				new FormColumn("INVDET","ITEMDISCAMT",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(85),LABundle.getLAString(86),"helpID",new Integer(2),true,false,0,null),
				new FormColumn("INVDET","TAXES_ID",false,0,0,false,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						null,null,"helpID",0,0,0,0,0.0,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVDET","ITEMVATP",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_ALT,
						"","","helpID",null,false,false,0,null),
				new FormColumn("INVDET","EXTVAT",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						"","","helpID",null,false,false,0,null),
				new FormColumn("INVDET","NETPRICE",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(87),LABundle.getLAString(88),"helpID",new Integer(2),true,false,0,null),
				new FormColumn("INVDET","EXTPRICE",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(89),LABundle.getLAString(90),"helpID",new Integer(2),true,false,0,null),
				new FormColumn("INVDET","GLOBNETPRICE",false,0,0,false,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						"","","helpID",new Integer(2),false,false,0,null),
				new FormColumn("INVDET","GLOBEXTPRICE",false,0,0,false,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						"","","helpID",new Integer(2),false,false,0,null),
				new FormColumn("INVDET","GLOBEXTVAT",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						"","","helpID",null,false,false,0,null),
				new FormColumn("INVDET","AUDITMARK",false,0,0,true,new Boolean(false),null,null,false,false,false,false,FieldType.INTEGER_BOX,
						"","","helpID",2,4,2,1,0.5,0.0,10,2,formatter,false,false,0,null)
		};

		// CURRENCY_ID and ORGAMOUNT take multiCurrency where other columns take a fixed flag, and
		// AMOUNT takes its negation as its second flag. PAYTYPE is read from the PAYMENTS table
		// through the link made below.
		FormColumn [] paymentColumns = {
				new FormColumn("INVPAY","INVOICES_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(62),LABundle.getLAString(63),"helpID",null,false,false,0,null),
				new FormColumn("INVPAY","DLM",false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_TIME_FIELD,
						"","","helpID",null,false,false,0,null),
				new FormColumn("INVPAY","ORG_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						"","","helpID",null,false,false,0,null),
				new FormColumn("INVPAY","STORES_ID",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						"","","",0,2,2,1,0.5,0.0,10,2,formatter,false,false,0,null),
				new FormColumn("INVPAY","LINE_NO",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
						LABundle.getLAString(64),LABundle.getLAString(65),"helpID",null,false,false,0,null),
				new FormColumn("INVPAY","PAYMENTS_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_COMBO,
						LABundle.getLAString(91),LABundle.getLAString(92),"helpID",new Integer(1),true,true,0,
						new ColumnRelation("PAYMENTS","PAYTYPE","PAYMENTS_ID")),
				new FormColumn("INVPAY","CURRENCY_ID",false,0,0,true,new Integer(1),null,null,false,false,true,false,FieldType.INTEGER_COMBO,
						LABundle.getLAString(93),LABundle.getLAString(94),"helpID",new Integer(1),multiCurrency,true,0,
						new ColumnRelation("CURRENCY","CURRENCY","CURRENCY_ID")),
				new FormColumn("INVPAY","ORGAMOUNT",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(95),LABundle.getLAString(96),"helpID",new Integer(1),multiCurrency,true,1,null),
				new FormColumn("PAYMENTS","PAYTYPE",false,0,0,false,new String(""),null,null,false,true,false,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(97),LABundle.getLAString(98),"helpID",new Integer(2),true,false,0,null),
				new FormColumn("INVPAY","PAYNUMB",false,0,0,false,new String(""),null,null,false,false,true,false,FieldType.SHORT_TEXT,
						LABundle.getLAString(66),LABundle.getLAString(99),"helpID",new Integer(3),true,true,0,null),
				new FormColumn("INVPAY","AMOUNT",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(100),LABundle.getLAString(101),"helpID",new Integer(1),true,!multiCurrency,0,null),
				new FormColumn("INVPAY","PAYSUBTYPE_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_COMBO,
						LABundle.getLAString(102),LABundle.getLAString(102),"helpID",new Integer(1),false,false,0,null),
				new FormColumn("INVPAY","COMISION",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,
						LABundle.getLAString(103),LABundle.getLAString(103),"helpID",new Integer(1),false,false,0,null)
		};

		// Header block keyed by INVOICES_ID, covering an area 8 columns wide and 22 rows high in
		// which the other blocks are placed.
		headerPanel = new FormBlock(cnFile,"INVOICES",false,
				null,null,
				"INVOICES_ID",
				null,null,
				0,0,8,22,
				0.0,0.0,
				10,2,formatter,headerColumns,null);

		// Employee block joined to the header on EMPLOYEES_ID.
		employeesTable=new FormBlock(cnFile,"EMPLOYEES",
				true,
				LABundle.getLAString(105),
				null,
				"EMPLOYEES_ID",
				"EMPLOYEES_ID","EMPLOYEES_ID",
				4,0,2,2,
				0.5,0.0,
				10,2,formatter,employeeColumns,null);

		// Two blocks read the same CLIENTS table. This one joins through the header's CLIENTS_ID
		// and uses clientFields; the next one joins through SHIPCLIENTS_ID and uses accountFields.
		// Each block has its own catalog panel.
		clientsTable=new FormBlock(cnFile,"CLIENTS",true,LABundle.getLAString(107),
				new ClientsCatalogPanel(cnFile,tmpStoreId,tmp_hb,cfg,x),
				"CLIENTS_ID",
				"CLIENTS_ID",
				"CLIENTS_ID",
				0,3,8,5,
				0.5,0.0,
				10,2,formatter,clientFields,null);

		shipClientsTable=new FormBlock(cnFile,"CLIENTS",true,LABundle.getLAString(129),
				new ClientsCatalogPanel(cnFile,tmpStoreId,tmp_hb,cfg,x),
				"CLIENTS_ID",
				"CLIENTS_ID",
				"SHIPCLIENTS_ID",
				0,8,8,2,
				0.5,0.0,
				10,2,formatter,accountFields,null);

		// Line grid keyed by LINE_NO and joined to the header on INVOICES_ID. When the ship-to
		// block is shown, the grid starts on row 10, below ship-to rows 8 and 9.
		detailTable=new MultiTableForm(cnFile,"INVDET",false,
				null,
				"LINE_NO",
				"INVOICES_ID",
				"INVOICES_ID",0,
				10,8,5,
				0.7,0.7,10,1,formatter,detailColumns,null);

		// Payment grid, also keyed by LINE_NO and joined on INVOICES_ID, placed at row 19 below
		// the total labels.
		paymentsTable=new MultiTableForm(cnFile,"INVPAY",false,null,
				"LINE_NO","INVOICES_ID","INVOICES_ID",0,19,6,3,
				0.1,0.1,10,1,formatter,paymentColumns,null);

		Object unusedPanel = null;

		/* defines tab order of components panels on invoice */
		FormBlock[] headerPanels;
		// The array order sets the tab order. Without the ship-to block, detailTable is replaced
		// by a grid that starts higher: on row 8 with height 7, or on row 9 with height 6 when
		// fiscal serials are on. Either way it ends before labelRowA (15). The links below and
		// every later use go to whichever grid is kept.
		if(showShipTo){
			headerPanels = new FormBlock[]{
					headerPanel,
					employeesTable,
					clientsTable,
					shipClientsTable,
					detailTable,
					paymentsTable
			};
		}
		else if(!fiscalSerials){
			headerPanels = new FormBlock[]{
					headerPanel,
					employeesTable,
					clientsTable,
					detailTable = new MultiTableForm(cnFile,"INVDET",false,
							null,
							"LINE_NO",
							"INVOICES_ID",
							"INVOICES_ID",0,
							8,8,7,
							0.7,0.7,
							10,1,formatter,detailColumns,null),
					paymentsTable
			};
		}
		else{
			headerPanels = new FormBlock[]{
					headerPanel,
					employeesTable,
					clientsTable,
					detailTable = new MultiTableForm(cnFile,"INVDET",false,
							null,
							"LINE_NO",
							"INVOICES_ID",
							"INVOICES_ID",0,9,8,6,
							0.7,0.7,
							10,1,formatter,detailColumns,null),
					paymentsTable
			};
		}

		// Joins that fill the read-only detail columns: INVDET to ITEMS and PACKAGES; ITEMS to
		// COLORS, SIZES, SECSIZES and STYLES; STYLES to BRANDS and DEPARTMENTS; DEPARTMENTS to
		// LINES and CLASSES.
		detailTable.createLink("INVDET","ITEMS_ID","ITEMS","ITEMS_ID");
		detailTable.createLink("ITEMS","COLORS_ID","COLORS","COLORS_ID");
		detailTable.createLink("ITEMS","SIZES_ID","SIZES","SIZES_ID");
		detailTable.createLink("ITEMS","SECSIZES_ID","SECSIZES","SECSIZES_ID");
		detailTable.createLink("ITEMS","STYLES_ID","STYLES","STYLES_ID");
		detailTable.createLink("INVDET","PACKAGES_ID","PACKAGES","PACKAGES_ID");
		detailTable.createLink("STYLES","BRANDS_ID","BRANDS","BRANDS_ID");
		detailTable.createLink("STYLES","DEPARTMENTS_ID","DEPARTMENTS","DEPARTMENTS_ID");
		detailTable.createLink("DEPARTMENTS","LINES_ID","LINES","LINES_ID");
		detailTable.createLink("DEPARTMENTS","CLASSES_ID","CLASSES","CLASSES_ID");
		paymentsTable.createLink("INVPAY","PAYMENTS_ID","PAYMENTS","PAYMENTS_ID");

		// Registers the blocks with the base form in the order chosen above.
		setNodes(headerPanels);

		/* Sets the table header strings for some columns in the Invoice detail panel */
		if(useApparelHeaders){
			// Apparel headers relabel the style, color, size and second size columns. The
			// alternative set relabels only style, color and second size.
			detailTable.findColumnInTable("STYLES","STYLE").setLabel(LABundle.getLAString(108));
			detailTable.findColumnInTable("COLORS","COLOR").setLabel(LABundle.getLAString(109));
			detailTable.findColumnInTable("SIZES","SSIZE").setLabel(LABundle.getLAString(110));
			detailTable.findColumnInTable("SECSIZES","SECSIZE").setLabel(LABundle.getLAString(111));
		}
		else if(useAltHeaders){
			detailTable.findColumnInTable("STYLES","STYLE").setLabel(LABundle.getLAString(108));
			detailTable.findColumnInTable("COLORS","COLOR").setLabel(LABundle.getLAString(148));
			detailTable.findColumnInTable("SECSIZES","SECSIZE").setLabel(LABundle.getLAString(149));
		}

		invoiceQuery=getDataSet();
		paymentQuery=detailTable.getQuery();

		// The dollar-sign toolbar button runs this action, which toggles edit mode rather than
		// printing.
		printAction=new ToggleEditAction();

		/* Invoice printing configuration */
		messageLine1=docsConfig.getString("invoice.message1");
		messageLine2=docsConfig.getString("invoice.message2");
		reportName=docsConfig.getEntry("invoice.report").toString();
		driverName=docsConfig.getEntry("invoice.driver").toString();
		useDriver=(Boolean)docsConfig.getEntry("invoice.useDriver");

		headerLine1=docsConfig.getString("invoice.header1");
		headerLine2=docsConfig.getString("invoice.header2");
		headerLine3=docsConfig.getString("invoice.header3");
		title=docsConfig.getString("invoice.title");
		copyText=docsConfig.getString("invoice.copytext");
		bottomText1=docsConfig.getString("invoice.bottomtext1");
		bottomText2=docsConfig.getString("invoice.bottomtext2");
		bottomText3=docsConfig.getString("invoice.bottomtext3");
		bottomText4=docsConfig.getString("invoice.bottomtext4");
		bottomText5=docsConfig.getString("invoice.bottomtext5");
		bottomText6=docsConfig.getString("invoice.bottomtext6");
		bottomText7=docsConfig.getString("invoice.bottomtext7");
		bottomText8=docsConfig.getString("invoice.bottomtext8");
		topVoucher1=docsConfig.getString("invoice.topcreditcardvoucher1");
		topVoucher2=docsConfig.getString("invoice.topcreditcardvoucher2");
		topVoucher3=docsConfig.getString("invoice.topcreditcardvoucher3");
		bottomVoucher1=docsConfig.getString("invoice.bottomcreditcardvoucher1");
		bottomVoucher2=docsConfig.getString("invoice.bottomcreditcardvoucher2");
		bottomVoucher3=docsConfig.getString("invoice.bottomcreditcardvoucher3");

		packingSlipReport=docsConfig.getString("invoice.packingslipreport");

		packingDriver=docsConfig.getString("invoice.packingdriver");
		packingTitle=docsConfig.getString("invoice.packingtitle");
		packingCopyText=docsConfig.getString("invoice.packingcopytext");

		printPackingSlip = docsConfig.getBoolean("invoice.printPackingSlip");
		askPackingSlip = docsConfig.getBoolean("invoice.askPackingSlip");
		usePackingDriver=docsConfig.getBoolean("invoice.usePackingDriver");
		packingCopies=docsConfig.getInt("invoice.packingcopies");

		sendImages = docsConfig.getBoolean("invoice.sendImages");
		askSendImages = docsConfig.getBoolean("invoice.askSendImages");
		showImagesEmail = docsConfig.getBoolean("invoice.showImagesEMail");

		// Self e-mail settings are read only while the static selfImagesEnabled switch is on.
		if(selfImagesEnabled){
			sendSelfImages = docsConfig.getBoolean("invoice.sendSelfImages");
			selfEmail= docsConfig.getString("invoice.selfEmail");
			selfImagesFromCustomer = docsConfig.getBoolean("invoice.selfImagesFromCustomer");
		}

		imagesDirectory = docsConfig.getString("invoice.imagesDirectory");

		// The configured directory is passed through FileUtils.ensureDirectory, and its return
		// value is kept as the path printInvoiceAndSlip uses.
		imagesDirectory=FileUtils.ensureDirectory(imagesDirectory);

		sendPackingImages = docsConfig.getBoolean("invoice.sendPackingImages");
		askSendPackingImages= docsConfig.getBoolean("invoice.askSendPackingImages");
		showPackingImagesEmail = docsConfig.getBoolean("invoice.showPackingImagesEMail");

		if(selfImagesEnabled){
			sendSelfPackImages = docsConfig.getBoolean("invoice.sendSelfPackImages");
			selfPackEmail = docsConfig.getString("invoice.selfPackEmail");
			selfPackImagesFromCustomer = docsConfig.getBoolean("invoice.selfPackImagesFromCustomer");
		}
		packingImagesDirectory = docsConfig.getString("invoice.packingImagesDirectory");

		packingImagesDirectory=FileUtils.ensureDirectory(packingImagesDirectory);

		// driverReady ends false when ClassFinder returns null or throws, or when the class cannot
		// be instantiated or its port cannot be set. With report printing (useDriver false) it is
		// simply true. The driver is created through newInstance, so its class needs an accessible
		// no-argument constructor.
		if(useDriver){
			ClassFinder driverLoader = new ClassFinder();
			try{
				Class theDriverClass=driverLoader.find(driverName);
				if(theDriverClass==null){
					driverReady=false;
				}
				else{
					driverReady=true;
					try{
						printDriver=(AbstractPrintInvoice)theDriverClass.newInstance();
						// The port settings (COM flag, LPT port, baud rate and USB port) come from
						// the inherited station configuration.
						printDriver.setPort(docportIsCom, lptPort, docBaudRate, usbPort);
					}
					catch(Exception ex){
						LatteOut.println("Exception opening driver = "+ex);
						driverReady = false;
					}
				}
			}
			catch(Exception e){
				LatteOut.println("Exception 2 opening driver = "+e);
				driverReady = false;
			}
		}
		else driverReady=true;

		// Header columns are looked up by name once. The rest of the class works through these
		// handles.
		clientIdField=getField("CLIENTS_ID");
		shipClientIdField=getField("SHIPCLIENTS_ID");
		clientNumberField=getField("CLTNUM");
		shipClientNumberField=getField("SHIPCLTNUM");
		creditChargeField=getField("CREDCHRG");
		creditCharIdField=getField("CREDCHAR_ID");
		dualTotalField=getField("DUALTOTAL");
		employeeIdLookup=findField("EMPLOYEES","EMPLOYEES_ID");
		employeeIdField=getField("EMPLOYEES_ID");
		lastNameLookup=findField("EMPLOYEES","LASTNAME");
		nameLookup=findField("EMPLOYEES","NAME");
		globDiscField=getField("GLOBDISC");
		invoiceDateField=getField("INVDATE");
		exportGlField=getField("EXPORTGL");
		invoiceIdCol=getField("INVOICES_ID");
		invoiceNumField=getField("INVOICENUM");
		prepackFlagField=getField("PREPACKFLAG");
		invoiceNumScrnField=getField("INVOICENUMSCRN");
		invoiceTypeField=getField("INVOICETYPES_ID");
		invoiceTimeField=getField("INVTIME");
		netExemptField=getField("NETEXEMPT");
		netTaxedField=getField("NETTAXED");
		netTotalField=getField("NETTOT");
		numBartsField=getField("NUMBARTS");
		orgIdField=getField("ORG_ID");
		lackPayField=getField("LACKPAY");
		totalPayField=getField("TOTPAY");
		referenceField=getField("REFERENCE");
		saleEmployeesField=getField("SALEEMPLOYEES_ID");
		stationField=getField("STATION");
		storeIdField=getField("STORES_ID");
		subtotalField=getField("SUBTOT");
		subtotalWvatField=getField("SUBTOTWVAT");
		invTotalField=getField("INVTOT");
		vatField=getField("VAT");
		notesField=getField("NOTES");
		invoiceFlagsIdField=getField("INVOICEFLAGS_ID");
		clientIdNumField=getField("CLIENTIDNUM");
		shippingField=getField("SHIPPING");
		fiscPrefixField=getField("FISCPREFIX");
		fiscSeriesField=getField("FISCSERIES");

		// Client block columns, which supply the customer lines printed by printInvoiceDocument
		// and the client number used during imports.
		clientIdLookup=clientsTable.findColumn("CLIENTS_ID");
		company=clientsTable.findColumn("COMPANY");
		cltNameField=clientsTable.findColumn("CLTNAME");
		cltLastNameField=clientsTable.findColumn("CLTLASTNAME");
		address1=clientsTable.findColumn("CLTADDRESS1");
		address2=clientsTable.findColumn("CLTADDRESS2");
		address3=clientsTable.findColumn("CLTADDRESS3");
		city=clientsTable.findColumn("CITY");
		stateCode=clientsTable.findColumn("SSTATE");
		postCode=clientsTable.findColumn("POSTCODE");
		otherInfo=clientsTable.findColumn("CLTOTHER");
		taxNumField=clientsTable.findColumn("TAXNUM");
		taxExemptField=clientsTable.findColumn("TAXEXEMPT");
		areaCode1=clientsTable.findColumn("AREACODE1");
		phone1=clientsTable.findColumn("PHONE1");
		areaCode2=clientsTable.findColumn("AREACODE2");
		phone2=clientsTable.findColumn("PHONE2");
		cltNumFieldLookup=clientsTable.findColumn("CLTNUM");
		accountField=clientsTable.findColumn("ACCOUNT");
		shipClientIdLookup=shipClientsTable.findColumn("CLIENTS_ID");

		// Line and payment grid columns. Printing reads them row by row through getDatum(rowId,
		// column), while the import code reads the current row's values directly from the handles.
		employeeNumLookup=employeesTable.findColumn("EMPNUM");
		itemCostField=detailTable.findColumn("ITMCOST");
		eanUpcField=detailTable.findColumnInTable("ITEMS","EANUPC");
		extPriceField=detailTable.findColumn("EXTPRICE");
		extPriceWvatField=detailTable.findColumn("EXTPRICEWVAT");
		extVatField=detailTable.findColumn("EXTVAT");
		invoiceIdDetField=detailTable.findColumn("INVOICES_ID");
		brandField=detailTable.findColumnInTable("BRANDS","BRAND");
		classField=detailTable.findColumnInTable("CLASSES","CLASS");
		itemCodeField=detailTable.findColumnInTable("ITEMS","ITEMCODE");
		categoryField=detailTable.findColumnInTable("COLORS","COLOR");
		departmentField=detailTable.findColumnInTable("DEPARTMENTS","DEPARTMENT");
		departmentCodeField=detailTable.findColumnInTable("DEPARTMENTS","CODE");
		itemDiscField=detailTable.findColumn("ITEMDISC");
		itemDiscAmtField=detailTable.findColumn("ITEMDISCAMT");
		itemDiscAmtWvatField=detailTable.findColumn("ITEMDISCAMTWVAT");
		itemsIdField=detailTable.findColumn("ITEMS_ID");
		lineField=detailTable.findColumnInTable("LINES","LINE");
		sourceField=detailTable.findColumnInTable("ITEMS","ITEMPRICE");
		styleStoreField=detailTable.findColumnInTable("STYLES","STYLE");
		taxesField = detailTable.findColumn("TAXES_ID");
		itemVatField = detailTable.findColumn("ITEMVATP");
		styleVendNameCol=detailTable.findColumnInTable("STYLES","VENDNAME");
		lineNoField=detailTable.findColumn("LINE_NO");
		listPriceField=detailTable.findColumn("LISTPRICE");
		listPriceWvatField=detailTable.findColumn("LISTPRICEWVAT");
		netPriceField=detailTable.findColumn("NETPRICE");
		netPriceWvatField=detailTable.findColumn("NETPRICEWVAT");
		orgIdDetField=detailTable.findColumn("ORG_ID");
		quantityField=detailTable.findColumn("QUANTITY");
		scanField=detailTable.findColumn("SCAN");
		secSizeField=detailTable.findColumnInTable("SECSIZES","SECSIZE");
		sizeField=detailTable.findColumnInTable("SIZES","SSIZE");
		storeIdDetField=detailTable.findColumn("STORES_ID");
		packageStoreField=detailTable.findColumnInTable("ITEMS","STYLES_ID");
		globExtPriceField=detailTable.findColumn("GLOBEXTPRICE");
		globExtVatField=detailTable.findColumn("GLOBEXTVAT");
		globNetPriceField=detailTable.findColumn("GLOBNETPRICE");
		auditMarkField=detailTable.findColumn("AUDITMARK");
		paymentAmountField=paymentsTable.findColumn("AMOUNT");
		comisionField=paymentsTable.findColumn("COMISION");
		currencyIdField = paymentsTable.findColumn("CURRENCY_ID");
		paymentIdField=paymentsTable.findColumn("PAYMENTS_ID");
		payTypeField=paymentsTable.findColumnInTable("PAYMENTS","PAYTYPE");
		invoiceIdPayField=paymentsTable.findColumn("INVOICES_ID");
		lineNoPayField=paymentsTable.findColumn("LINE_NO");
		// payNameField is the same column as payTypeField, so writing a card or bank name into it
		// replaces the PAYTYPE text on that row.
		payNameField=payTypeField;
		payNumbField=paymentsTable.findColumn("PAYNUMB");
		orgIdPayField=paymentsTable.findColumn("ORG_ID");
		storeIdPayField=paymentsTable.findColumn("STORES_ID");
		orgAmountField=paymentsTable.findColumn("ORGAMOUNT");
		paySubtypeField=paymentsTable.findColumn("PAYSUBTYPE_ID");

		// DocumentForm's builders (buildItems, buildPriceLine, buildReportBd) read the grid and
		// columns under its own names.
		detailGrid=detailTable;
		clientColumn=clientIdField;
		priceList=storeIdField;
		unitColumn=invoiceNumField;
		currentDateColumn=invoiceDateField;
		historyColumn=itemsIdField;
		categoryIdColumn=storeIdDetField;
		sizeIdColumn=quantityField;
		styleCodeColumn=packageStoreField;
		colorCodeColumn=styleStoreField;
		unitPriceColumn=listPriceField;
		discountColumn=netPriceField;
		extraDiscountColumn=netPriceField; // sales before the global discount, which is posted on its own
		costColumn=itemCostField;
		taxTypeColumn=taxesField;
		vatPercentColumn=globExtVatField; // the line's tax amount after the global discount
	}

	/* Balance still to pay = subtotal - global discount + VAT - paid */
	private void recalcBalance(){
		// Example: subtotal 100, global discount 10 and VAT 18 give 108 due. Payments of 50 leave
		// 58; payments of 110 give -2, which toggleEditMode and the header update check both
		// refuse.
		double vat=vatField.getDouble();
		double net=subtotalField.getDouble()-globDiscField.getDouble();
		double paid=totalPayField.getDouble();
		lackPayField.setValue(new Double(net+vat-paid));
		detailTable.refreshTotals();
	}

	/* Security is in force once the license has a security level (0 means none). */
	boolean isSecured(){
		return license.getSecurityLevel()!=0;
	}

	void openCurrency(){
		// If the catalog cannot be built, the method returns before currencyDialogSet is set, so
		// callers that test that flag try again next time. The foreign-currency branch in the
		// payment listener is skipped while currencyCatalog is null.
		try{
			currencyCatalog = new CurrencyCatalog(database,docType,helpBroker,license,stationNo,colorsConfig.getColor("poscatalogs.Currency"));
		}
		catch(Exception x){
			LatteOut.println("Exception opening currency..");
			return;
		}
		Object unused = null;
		Permissions permissions;
		// On a secured license the catalog gets the station's Currency rights with the write flags
		// cleared, which makes it read-only. On an unsecured license it gets full rights.
		if(isSecured()){
			permissions = license.checkAccessNotify(stationNo,"Currency",isSecured());
			permissions.clearWriteFlags();
		}
		else{
			permissions = new Permissions();
			permissions.grantAll();
		}
		currencyCatalog.setPermissions(permissions);
		currencyCatalog.restrictFields();
		currencyCatalog.refreshRoot();
		currencyQuery = currencyCatalog.getDataSet();
		// The catalog is wrapped in a RecordForm without a toolbar; the payment listener shows
		// that form inside a confirm dialog.
		currencyLookup = new RecordForm(currencyCatalog);
		currencyLookup.setToolbarVisible(false);
		currencyDialogSet = true;
	}

	void openBanks(){
		// Lookup over BANKS that returns BANKS_ID, used for bank-check payments.
		bankLookup = new LookupDialog(LABundle.getLAString(122),null,"BANKS","BANK","BANKS_ID",database);
		banksLoaded = true;
	}

	void openCreditCards(){
		try{
			creditCardCatalog = new CreditCardCatalog(database,docType,helpBroker,license,stationNo,colorsConfig.getColor("poscatalogs.CreditCards"));
		}
		catch(Exception x){
			LatteOut.println("Exception opening credit cards..");
		}
		// Credit card rights are always taken from checkAccess and made read-only, whatever the
		// security level.
		Permissions permissions = license.checkAccess(stationNo,"CreditCards");
		permissions.clearWriteFlags();
		creditCardCatalog.setPermissions(permissions);
		creditCardCatalog.refreshRoot();
		// creditCardsLoaded covers both the card catalog and the CREDITCARDS lookup dialog;
		// beforeReload clears it.
		creditCardLookup = new LookupDialog(LABundle.getLAString(130),null,"CREDITCARDS","CREDITCARD",
				"CREDITCARDS_ID",database);
		creditCardsLoaded = true;
	}

	@Override
	public void addExtraToolbar(RecordForm parent) {

		lastListener = parent;
		MetaButton bt=new MetaButton(null,Color.white,"images/dollarsign.gif",printAction,null,LABundle.getLAString(119),null,true);

		// The dollar-sign button is added only for document types 0, 2, 4, 5 and 8, enabled by the
		// station's Invoices edit right. The @ e-mail button below is added for every type.
		if (docType==0||docType==2||docType==4||docType==5||docType==8) {
			parent.addToolBarButton(bt,parent.findResourceClass("images/dollarsign.gif"));

			Permissions permissions = license.checkAccess(stationNo,"Invoices");
			printAction.setEnabled(permissions.getCanEdit());
		}

		parent.addToolBarButton(new MetaButton(null,Color.white,"images/atsign.gif",emailAction,null,LABundle.getLAString(164),null,true),
				parent.findResourceClass("images/atsign.gif"));

		// The line grid gets InvoiceHeaderListener, the payment grid gets InvoiceLineQueryListener
		// and the header query gets InvoiceHeaderQueryListener. Until ready is set below, their
		// insert and update checks let every row through, so rows already loaded are not refused.
		detailTable.getQuery().addQueryChangeListener(new InvoiceHeaderListener());
		paymentsTable.getQuery().addQueryChangeListener(new InvoiceLineQueryListener());
		invoiceQuery.addQueryChangeListener(new InvoiceHeaderQueryListener());

		// From here on, the listeners require edit mode for any change made on screen.
		ready = true;

		// These header fields start read-only. toggleEditMode makes them editable and locks them
		// again after a save.
		storeIdField.setReadOnly(true);
		invoiceNumField.setReadOnly(true);
		stationField.setReadOnly(true);
		invoiceDateField.setReadOnly(true);
		numBartsField.setReadOnly(true);
		saleEmployeesField.setReadOnly(true);
		invTotalField.setReadOnly(true);
		vatField.setReadOnly(true);
		subtotalField.setReadOnly(true);
		referenceField.setReadOnly(true);
		creditCharIdField.setReadOnly(true);
		creditChargeField.setReadOnly(true);

		// For document types 1, 3, 10 and 11, the check/uncheck action follows the edit right
		// captured in the constructor.
		if(docType==1||docType==3||docType==10||docType==11){
			checkUncheckAction.setEnabled(canEdit);
		}
	}

	/* Called when printAction runs: switches between editing and saving the invoice */
	void toggleEditMode(){
		if(!editing){
			// First press: tryUpdate runs, the header, client and employee fields are unlocked and
			// add and edit rights are granted. editing then becomes true, so the listeners stop
			// refusing changes.
			tryUpdate();
			Permissions permissions = getPermissions();

			storeIdField.setEditable(true);
			invoiceNumField.setEditable(true);
			stationField.setEditable(true);
			invoiceDateField.setEditable(true);
			numBartsField.setEditable(true);
			saleEmployeesField.setEditable(true);
			invTotalField.setEditable(true);
			vatField.setEditable(true);
			subtotalField.setEditable(true);
			referenceField.setEditable(true);
			creditCharIdField.setEditable(true);
			creditChargeField.setEditable(true);
			clientIdField.setEditable(true);
			clientNumberField.setEditable(true);
			phone1.setEditable(true);
			employeeIdField.setEditable(true);
			employeeIdLookup.setEditable(true);
			globDiscField.setEditable(true);
			invoiceTypeField.setEditable(true);
			saleEmployeesField.setEditable(true);
			employeeNumLookup.setEditable(true);
			clientIdLookup.setEditable(true);
			invoiceFlagsIdField.setEditable(true);
			shipClientIdLookup.setEditable(true);

			permissions.setCanAdd(true);
			permissions.setCanEdit(true);

			setPermissions(permissions);
			editing=true;
		}
		else{
			// The second press saves only when the balance due lies between -0.01 and 0.01
			// inclusive. Example: 0.004 saves. -0.02 shows strings 115/116 and 0.02 shows strings
			// 117/118; in both cases editing stays on.
			double lack=lackPayField.getDouble();
			if(lack < -0.01){
				new MessageDialog(null,LABundle.getLAString(115),LABundle.getLAString(116),0,-1);
			}
			else{
				if(lack > 0.01){
					new MessageDialog(null,LABundle.getLAString(117),LABundle.getLAString(118),0,-1);
				}
				else{
					// Delete and edit rights are granted only for the update2 call. All rights are
					// then cleared again, which returns the form to read-only.
					Permissions permissions = getPermissions();
					permissions.setCanDelete(true);
					permissions.setCanEdit(true);
					setPermissions(permissions);

					update2(false);
					permissions.clear();
					setPermissions(permissions);

					storeIdField.setReadOnly(true);
					invoiceNumField.setReadOnly(true);
					invoiceDateField.setReadOnly(true);
					saleEmployeesField.setReadOnly(true);
					invTotalField.setReadOnly(true);
					vatField.setReadOnly(true);
					subtotalField.setReadOnly(true);
					referenceField.setReadOnly(true);
					creditCharIdField.setReadOnly(true);
					creditChargeField.setReadOnly(true);
					clientIdField.setReadOnly(true);
					clientNumberField.setReadOnly(true);
					phone1.setReadOnly(true);
					employeeIdField.setReadOnly(true);
					employeeIdLookup.setReadOnly(true);
					globDiscField.setReadOnly(true);
					invoiceTypeField.setReadOnly(true);
					saleEmployeesField.setReadOnly(true);
					employeeNumLookup.setReadOnly(true);
					clientIdLookup.setReadOnly(true);
					shipClientIdLookup.setReadOnly(true);
					invoiceFlagsIdField.setReadOnly(true);

					editing=false;
				}
			}
		}
	}

	@Override
	protected void onCustomAction() {

		// Driver mode prints through printInvoiceDocument only when a driver instance exists.
		// Report mode loads the report by name, points it at this form's database and limits it to
		// the current INVOICES_ID.
		if(useDriver){
			if(printDriver != null) printInvoiceDocument();
		}
		else{
			Report r=null;
			try{
				// A report that fails to load shows its error, and then nothing is printed.
				r=Report.load(reportName);
			}
			catch(Exception e){
				LatteOut.println("InvoiceForm report load exception = " + e);
				new com.qualavan.util.MessageDialog(e.toString()).show();
			}

			if(r!=null){
				r.getQuery().getConnectionData().setDatabase(databaseName);
				Condition condition=new Condition(getField("INVOICES_ID"));
				condition.setExpression(getField("INVOICES_ID").getValue());
				r.addCondition(condition);
				r.setReusePrintData(false);

				// The job goes to the default printer without a print dialog, and any
				// PrinterException is ignored.
				PrinterJob printerJob = PrinterJob.getPrinterJob();
				printerJob.setPageable(new ReportPageable(r));

				try{
					printerJob.print();
				}
				catch(PrinterException e){}
			}
		}
	}

	public void printInvoiceAndSlip(){

		// Nothing is sent to a printer here. The invoice report, and when sendPackingImages is set
		// the packing slip report, go to emailReport, each named with a label string, a dash and
		// the invoice number.
		Report report=null;
		try{
			report=Report.load(reportName);
		}
		catch(Exception e){
			LatteOut.println("InvoiceForm report load exception = " + e);
			new com.qualavan.util.MessageDialog(e.toString()).show();
		}

		if(report!=null){
			report.getQuery().getConnectionData().setDatabase(databaseName);
			Condition condition=new Condition(getField("INVOICES_ID"));
			condition.setExpression(getField("INVOICES_ID").getValue());
			report.addCondition(condition);
			report.setReusePrintData(false);

			emailReport(report,imagesDirectory,LABundle.getLAString(165)+"-"+invoiceNumField.getString(),
					getTitle2(),LABundle.getLAString(166),LABundle.getLAString(167),getMailSender(),
					showImagesEmail && ready);
			try{
				// The packing slip report replaces the invoice report in report. If loading fails,
				// report is left null and the error is only logged and shown.
				if(sendPackingImages){
					if(!usePackingDriver || sendPackingImages){
						report=null;
						try{
							report=Report.load(packingSlipReport);
						}
						catch(Exception e){
							LatteOut.println("InvoiceForm report load exception = " + e);
							new com.qualavan.util.MessageDialog(e.toString()).show();
						}

						if(report!=null){
							report.getQuery().getConnectionData().setDatabase(databaseName);
							Condition packingCondition=new Condition(getField("INVOICES_ID"));
							packingCondition.setExpression(getField("INVOICES_ID").getValue());
							report.addCondition(packingCondition);
							report.setReusePrintData(false);
						}
					}
					// packResult stays 0 (YES_OPTION) when no question is asked, so the slip is
					// sent without asking unless askSendPackingImages and ready are both set.
					// Answering No (1) skips it.
					int packResult=0;
					if(sendPackingImages && askSendPackingImages && ready){
						packResult = JOptionPane.showConfirmDialog(null,LABundle.getLAString(168),LABundle.getLAString(169),
								JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
					}

					if(sendPackingImages && packResult==0){
						emailReport(report,packingImagesDirectory,LABundle.getLAString(170)+"-"+invoiceNumField.getString(),
								getTitle2(),LABundle.getLAString(171),
								LABundle.getLAString(172),getMailSender(),
								showPackingImagesEmail && ready);
					}
				}
			}
			catch(Exception ex){
				LatteOut.println("Packing Slip printing exception = "+ex);
				ex.printStackTrace();
			}
		}
	}

	@Override
	public String getSuffix() {
		return "";
	}

	@Override
	public String getTitle2() {
		// Opens the clients catalog on first use and selects the header's client, so the title
		// follows the current invoice's customer.
		if(clientsCat == null) openClientsCat();
		clientsCat.selectClientById(clientIdField.getInt());
		return clientsCat.getTitle2();
	}

	/**
	 * Sends the current invoice to the print driver in a fixed order: setCopy, printHeader, one
	 * printDetail per line, printFooter, one printPayDetail per payment, then endPrint. Values
	 * come from the header fields, the client block and the grids as they are loaded.
	 */
	void printInvoiceDocument(){

		String customer="";
		String cltLastName="";
		String cltName = "";
		String address1="";
		String address2="";
		String address3="";
		String city="";
		String state="";
		String taxNum="";
		String otherInfo="";
		String areaCode1="";
		String areaCode2="";
		String client_id_num="";

		// If reading any client field throws, the fields not yet read keep their empty defaults
		// and printing continues.
		try{
			customer=company.getString();
			cltLastName = cltLastNameField.getString();
			cltName = cltNameField.getString();
			address1=this.address1.getString();
			address2=this.address2.getString();
			address3=this.address3.getString();
			city=this.city.getString();
			state=stateCode.getString();
			taxNum=taxNumField.getString();
			otherInfo=this.otherInfo.getString();
			areaCode1 = this.areaCode1.getString()+" "+phone1.getString();
			areaCode2 = this.areaCode2.getString()+" "+phone2.getString();
			client_id_num=clientIdNumField.getString();
		}
		catch(Exception x){
			System.out.println("Exception x = "+x);
			x.printStackTrace();
		}

		int invoiceType = invoiceTypeField.getInt();
		Date invoiceDate = invoiceDateField.getDate();
		String invoiceNum = invoiceNumField.getString();
		String invoiceId = invoiceIdCol.getValue().toString();
		String station = stationField.getString();
		String storeNumber = storeIdField.getString();
		String cashier = nameLookup.getValue().toString()+" "+
				lastNameLookup.getValue().toString();
		String invReference = referenceField.getString();
		Time invTime = invoiceTimeField.getTime();
		// The sale employee's name, last name and number are fetched by separate lookups on
		// SALEEMPLOYEES_ID, and the cashier number by a lookup on EMPLOYEES_ID. saleEmplFull joins
		// the name and last name with a space.
		String saleEmpl = (String)database.lookupValue("EMPLOYEES",
				"EMPLOYEES_ID", "NAME",
				saleEmployeesField.getValue());
		String saleEmplFull = saleEmpl + " "+
				(String)database.lookupValue("EMPLOYEES",
						"EMPLOYEES_ID", "LASTNAME",
						saleEmployeesField.getValue());
		String saleEmplNum = (String)database.lookupValue("EMPLOYEES","EMPLOYEES_ID", "EMPNUM",saleEmployeesField.getValue());
		String cashierNum = (String)database.lookupValue("EMPLOYEES","EMPLOYEES_ID","EMPNUM",employeeIdField.getValue());
		String delCode = "";
		String delTown = "";
		String zipCode = postCode.getString();
		String osa = "";
		String aut = "";
		double amountCoinsAndBills = 0.0;
		double securcePaperTotal = 0.0;
		double printToday = 0.0;
		double accumulativeTotal = 0.0;
		Date fiscalValidFrom = null;
		String fiscSerialNum = "";
		String fiscRangeFrom = "";
		String fiscRangeTo = "";
		String fiscCode = "";
		String fiscTypeNum = "";

		// With fiscal serials, FISCPREFIX and FISCSERIES select the store's serial range for this
		// invoice type. If no range is found, the valid-from date stays null and the range texts
		// stay empty.
		if(fiscalSerials){
			fiscCode = fiscPrefixField.getString();
			fiscTypeNum = fiscSeriesField.getString();

			if(storePermitsCat == null){
				openStorePermitsCat();
			}
			serialInfo = storePermitsCat.getFiscalSerialNumber(storeIdField.getInt(),
					invoiceType,
					fiscCode,
					fiscSeriesField.getLong());
			if(serialInfo != null){
				fiscalValidFrom = serialInfo.getIssueDate();
				fiscSerialNum=serialInfo.getSeriesCode();
				fiscRangeFrom = serialInfo.getStartSerial();
				fiscRangeTo=serialInfo.getEndSerial();
			}
		}
		String invoiceFlags = "";
		// The flag name is looked up only for a nonzero INVOICEFLAGS_ID, and the flag catalog is
		// opened on first use.
		if(invoiceFlagsIdField.getInt()!=0){
			if(invoiceFlagsCat == null) openInvoiceFlags();
			invoiceFlags=invoiceFlagsCat.getFlagName(invoiceFlagsIdField.getInt());
		}

		// The header call mixes this invoice's values with the store's own details from
		// DocumentForm's static fields. The delivery code, delivery town, OSA, authorization and
		// the four running totals are passed as empty text or zero.
		printDriver.setCopy();
		printDriver.printHeader(customer, cltLastName, cltName, address1, address2, city, state, taxNum, otherInfo,
				invoiceType, invoiceDate, invoiceNum, invoiceId, station, storeNumber,
				storeName, storeAddress, cashier, invReference, invTime,
				legalName, DocumentForm.address1, DocumentForm.address2, otherStore, DocumentForm.city, DocumentForm.state,
				DocumentForm.postCode, DocumentForm.phone1, fax, taxNumber, email, null,
				saleEmplFull, saleEmplNum, cashierNum,
				address3, delCode, delTown, zipCode, osa, aut, areaCode1, areaCode2,
				amountCoinsAndBills, securcePaperTotal, printToday, accumulativeTotal,
				fiscalValidFrom, fiscSerialNum, fiscRangeFrom, fiscRangeTo, fiscCode, fiscTypeNum, invoiceFlags, client_id_num,
				headerLine1, headerLine2, headerLine3, title, copyText);

		double extraNum=0.0;
		String upcText = "-";
		String quantText="-";
		String description = "-";
		String sizeText = "-";
		String secSizeText = "-";
		String department = "-";
		String category = "-";
		String costPrice = "-";
		String listPriceText = " ";
		String discount = " ";
		// Lines are printed for indexes 0 up to getRowCountMinusOne()-1, each read by its row id.
		// The department and category arguments get "-", while the real department name and code
		// go in their own arguments.
		int detailRows=detailTable.getRowCountMinusOne();
		for(int i=0;i<detailRows;i++){
			Integer rowId=detailTable.getRowId(i);
			String scan=detailTable.getDatum(rowId,scanField).getString();
			String color=detailTable.getDatum(rowId,categoryField).getString();
			String itemsId=detailTable.getDatum(rowId,itemsIdField).getString();
			String upc=detailTable.getDatum(rowId,eanUpcField).getString();
			String itemCode=detailTable.getDatum(rowId,itemCodeField).getString();
			String secSize=detailTable.getDatum(rowId,secSizeField).getString();
			String size=detailTable.getDatum(rowId,sizeField).getString();
			String style=detailTable.getDatum(rowId,styleStoreField).getString();
			String vendorCode=detailTable.getDatum(rowId,styleVendNameCol).getString();
			double vatPercent=detailTable.getDatum(rowId,itemVatField).getDouble();
			double itemPrice=detailTable.getDatum(rowId,sourceField).getDouble();
			double listPrice=detailTable.getDatum(rowId,listPriceField).getDouble();
			double netPrice=detailTable.getDatum(rowId,netPriceField).getDouble();
			double extPrice=detailTable.getDatum(rowId,extPriceField).getDouble();
			int quantity=detailTable.getDatum(rowId,quantityField).getInt();
			String quantityText=new Integer(quantity).toString();
			String brand=detailTable.getDatum(rowId,brandField).getString();
			String departmentName=detailTable.getDatum(rowId,departmentField).getString();
			String departmentCode=detailTable.getDatum(rowId,departmentCodeField).getString();
			String itemClass=detailTable.getDatum(rowId,classField).getString();
			String line=detailTable.getDatum(rowId,lineField).getString();
			printDriver.printDetail(quantityText, itemsId, scan, style,
					vendorCode, color, size, secSize,
					listPrice, netPrice, vatPercent, extPrice,
					brand, departmentName, departmentCode, itemClass,
					department, category, itemPrice, upc, itemCode, line);
		}

		// payType is set only when there is exactly one payment row; with none or several it stays
		// 0. Example: a single cash row prints its PAYMENTS_ID, while a cash and card pair prints
		// 0.
		int payType = 0;
		int payRows=paymentsTable.getRowCountMinusOne();
		for(int i=0;i<payRows;i++){
			Integer rowId=paymentsTable.getRowId(i);
			if(payRows==1)
				payType = paymentsTable.getDatum(rowId,paymentIdField).getInt();
		}

		// The footer totals are rounded by roundToCents before printing; the credit charge is
		// passed unrounded.
		double netExempt = roundToCents(netExemptField.getDouble());
		double netTaxed = roundToCents(netTaxedField.getDouble());
		String numOfBarts=numBartsField.getString();
		double subTotal = roundToCents(subtotalField.getDouble());
		double invTot = roundToCents(invTotalField.getDouble());
		double itemVatValue= roundToCents(vatField.getDouble());
		double globDiscAmount = roundToCents(globDiscField.getDouble());
		String itemNotes=notesField.getString();
		double paymentDiff = 0.0;
		String deadLineText = null;
		double creditCharge=creditChargeField.getDouble();

		printDriver.printFooter(netExempt, netTaxed,
				numOfBarts, subTotal,
				invTot, itemVatValue,
				globDiscAmount,
				payType,
				paymentAmount,
				cashPaid,
				messageLine1,
				messageLine2, itemNotes,
				paymentDiff,
				deadLineText,
				creditCharge,
				bottomText1, bottomText2, bottomText3, bottomText4,
				bottomText5, bottomText6, bottomText7, bottomText8);

		int pmtCount=0;
		double origAmount = 0.0;
		double cardCommission = 0.0;
		String paytypeTxt = "-";
		int currencyId=0;
		int orgCurrency=0;
		String checkNum = "-";
		Object returnValue = null;
		String cardType = "-";
		String origCurrency = "-";
		// Each payment row prints its amount, type id, type text, subtype and currency. The return
		// amount is 0 and the original currency text is "-" for every row. payName and payTypeText
		// both read PAYTYPE.
		for(int i=0;i<paymentsTable.getRowCountMinusOne();i++){
			Integer rowId=paymentsTable.getRowId(i);
			double payTotal=paymentsTable.getDatum(rowId,paymentAmountField).getDouble();
			double returnAmount = 0.0;
			int paymentId = paymentsTable.getDatum(rowId,paymentIdField).getInt();
			String payTypeText = paymentsTable.getDatum(rowId,payTypeField).getString();
			int paySubtype = paymentsTable.getDatum(rowId,paySubtypeField).getInt();
			int currency = paymentsTable.getDatum(rowId,currencyIdField).getInt();
			String origCurrencyText = "-";
			String payName = paymentsTable.getDatum(rowId,payNameField).getString();
			String payNumber = paymentsTable.getDatum(rowId,payNumbField).getString();

			printDriver.printPayDetail(payTotal, returnAmount, paymentId, payTypeText, paySubtype, currency,
					origCurrencyText, payName, payNumber);
		}

		printDriver.endPrint();
	}

	public PriceLine getItemAt(int i) {

		// i is an INVOICES_ID, not a row index; an unknown id or a failed query gives null.
		PriceLine lvRegistro=null;

		if(selectInvoice(i) != 0){
			lvRegistro=buildPriceLine();
		}
		return lvRegistro;
	}

	private void applyInvoiceFilter(){

		// The condition's expression is the column itself, so it matches the value just set into
		// invoiceIdCol by selectInvoice. All other header conditions, including the date filter,
		// are dropped.
		invoiceCondition = new Condition(invoiceIdCol);
		invoiceCondition.setExpression(invoiceIdCol);
		invoiceQuery.clearConditions();
		invoiceQuery.addCondition(invoiceCondition);

		// Refresh-on-filter is turned off before selecting. A select error is only logged, and
		// invoiceFiltered is still set.
		invoiceQuery.setRefreshOnFilter(false);
		try{
			invoiceQuery.selectWithRetryNoRefresh();
		}
		catch(Exception x){
			LatteOut.println("Exception x = "+x);
		}

		invoiceFiltered = true;
	}

	public int selectInvoice(int invId){

		invoiceIdCol.setInt2(invId);
		applyInvoiceFilter();
		// The select runs again after the filter's own select, then the first row is read. The
		// result is the loaded INVOICES_ID, or 0 when nothing matches or reading fails, so an
		// invoice whose id is 0 looks like one not found.
		invoiceQuery.selectWithRetryNoRefresh();

		try{
			if(!invoiceQuery.next())
				return 0;
			return invoiceIdCol.getInt();
		}
		catch(Exception x){
			return 0;
		}
	}

	@Override
	protected void prepareWrite(){

		// Sets the write order per table: headers by INVOICES_ID, lines and payments by
		// INVOICES_ID then LINE_NO, so each invoice's rows come together in line order.
		query.clearOrder();

		if(tableName.equals("INVOICES")){
			query.addOrder(invoiceIdCol);
		}
		else if(tableName.equals("INVDET")){
			query.addOrder(invoiceIdDetField);
			query.addOrder(lineNoField);
		}
		else if(tableName.equals("INVPAY")){
			query.addOrder(invoiceIdPayField);
			query.addOrder(lineNoPayField);
		}
	}

	@Override
	protected void applyConditions(){

		// Header rows are matched on STORES_ID and ORG_ID, each equal to the value currently held
		// in its own column.
		if(tableName.equals("INVOICES")){

			storeCondition = new Condition(storeIdField);
			storeCondition.setExpression(storeIdField);
			orgCondition = new Condition(orgIdField);
			orgCondition.setExpression(orgIdField);
			query.clearConditions();
			query.addCondition(storeCondition);
			query.addCondition(orgCondition);

			query.setRefreshOnFilter(false);
			query.selectWithRetry();
		}
		else if(tableName.equals("INVDET")){

			// Line rows are matched on store, invoice id and line number. The invoice id comes
			// through invoiceIdValue, which saveInvoiceRows sets to the local header id.
			storeLineCondition = new Condition(storeIdDetField);
			storeLineCondition.setExpression(storeIdDetField);
			invoiceIdCondition = new Condition(invoiceIdDetField);
			invoiceIdCondition.setExpression(invoiceIdValue);
			lineNoCondition = new Condition(lineNoField);
			lineNoCondition.setExpression(lineNoField);

			query.clearConditions();
			query.addCondition(storeLineCondition);
			query.addCondition(invoiceIdCondition);
			query.addCondition(lineNoCondition);
			query.setRefreshOnFilter(false);
			query.selectWithRetry();

			// The header data set is then filtered by STORES_ID equal to the line's store and
			// ORG_ID equal to the line's INVOICES_ID. This is how saveInvoiceRows finds the local
			// header an incoming line belongs to.
			storeCondition = new Condition(storeIdField);
			storeCondition.setExpression(storeIdDetField);
			orgCondition = new Condition(orgIdField);
			orgCondition.setExpression(invoiceIdDetField);
			dataSet.clearConditions();
			dataSet.addCondition(storeCondition);
			dataSet.addCondition(orgCondition);
			dataSet.setRefreshOnFilter(false);
			dataSet.selectWithRetry();
		}
		else if(tableName.equals("INVPAY")){
			// Payments follow the same scheme as lines, using the INVPAY columns.
			storeLineCondition = new Condition(storeIdPayField);
			storeLineCondition.setExpression(storeIdPayField);
			invoiceIdCondition = new Condition(invoiceIdPayField);
			invoiceIdCondition.setExpression(invoiceIdValue);
			lineNoCondition = new Condition(lineNoPayField);
			lineNoCondition.setExpression(lineNoPayField);

			query.clearConditions();
			query.addCondition(storeLineCondition);
			query.addCondition(invoiceIdCondition);
			query.addCondition(lineNoCondition);
			query.setRefreshOnFilter(false);
			query.selectWithRetry();

			storeCondition = new Condition(storeIdField);
			storeCondition.setExpression(storeIdPayField);
			orgCondition = new Condition(orgIdField);
			orgCondition.setExpression(invoiceIdPayField);
			dataSet.clearConditions();
			dataSet.addCondition(storeCondition);
			dataSet.addCondition(orgCondition);
			dataSet.setRefreshOnFilter(false);
			dataSet.selectWithRetry();
		}
	}

	@Override
	protected void matchRecord() {
		// Store-filtered and master-filtered runs keep the base class's matching; every other run
		// goes through saveInvoiceRows, which inserts only rows not already on file.
		if(storeFilter) super.matchRecord();
		else if (masterFilter) super.matchRecord();
		else saveInvoiceRows();
	}

	/**
	 * Imports the current incoming row (values) into the table named by tableName, inserting it
	 * only when no matching row is on file. Errors set the inherited failed flag and do not stop
	 * the run.
	 */
	protected void saveInvoiceRows(){

		if(tableName.equals("INVOICES")){

			// Each incoming value is copied into its search column, so the select below looks for
			// the same key.
			for(int i=0;i<nColumns;i++){
				if(searchFields[i] != null){
					searchFields[i].setValue(values[i]);
				}
			}

			try{
				query.selectWithRetryNoRefresh();
				if(!query.next()){
					try{
						// Client numbers are mapped to a local CLIENTS_ID through CLTNUM. Numbers
						// one character long or shorter are skipped and keep the imported id, and
						// an unknown number writes 0. Example: "1042" found in CLIENTS gives its
						// CLIENTS_ID, while "7" is left as imported.
						if(clientNumberField != null && clientNumberField.getString().length() > 1){
							Object lookedId = database.lookupValue("CLIENTS","CLTNUM","CLIENTS_ID",
									clientNumberField.getString());
							if(lookedId != null){
								clientIdField.setValue(lookedId);
								if(clientsCat == null) openClientsCat();
								clientsCat.selectClientByNumber(clientNumberField.getLong());
							}
							else clientIdField.setValue(zeroLong);
						}

						if(shipClientNumberField != null && shipClientNumberField.getString().length() > 1){
							Object lookedId = database.lookupValue("CLIENTS","CLTNUM","CLIENTS_ID",
									shipClientNumberField.getString());
							if(lookedId != null)
								shipClientIdField.setValue(lookedId);
							else shipClientIdField.setValue(zeroLong);
						}

						// For invoice type 12 the receivable transaction is posted before the
						// header insert. A failed posting only sets failed, and the insert
						// still goes ahead.
						if(invoiceTypeField.getInt()==12){
							if(clientsCat == null) openClientsCat();
							if(arTransCat == null){
								openARTransCat();
								arTransCat.setClientLookup(clientsCat);
							}

							addResult = arTransCat.loadTransaction(
									clientNumberField.getLong(),
									2, creditChargeField.getDouble(),
									invoiceNumField.getString(),
									storeIdField.getInt(),
									invoiceDateField.getDate(),
									invoiceDateField.getDate(),
									LABundle.getLAString(137),
									LABundle.getLAString(138)+referenceField.getString(),
									arPostAuto);

							if(!addResult)
								failed=true;
						}

						query.insertRow(readOnly);
					}
					catch(Exception e1){
						// Any failure here marks the whole import with failed, and the
						// current row is not inserted.
						failed=true;
						LatteOut.println("Exception 1 Inserting Invoice = "+e1);
					}
				}
			}
			catch(Exception e2){
				failed=true;
				LatteOut.println("Exception 2 Inserting Invoice = "+e2);
			}
		}
		else if(tableName.equals("INVDET")){

			for(int i=0;i<nColumns;i++){
				if(searchFields[i] != null){
					searchFields[i].setValue(values[i]);
				}
			}

			int storeIdT = storeIdDetField.getInt();
			int i = 0;
			int invoiceIdT;
			// The source invoice id is ORG_ID when that is nonzero, and INVOICES_ID otherwise.
			// Example: a line with ORG_ID 0 and INVOICES_ID 55 looks for a header with ORG_ID 55;
			// a line with ORG_ID 31 looks for 31.
			if(orgIdDetField != null){
				if(orgIdDetField.getInt() != 0)
					invoiceIdT = orgIdDetField.getInt();
				else invoiceIdT=invoiceIdDetField.getInt();
			}
			else invoiceIdT=invoiceIdDetField.getInt();
			Object unused = null;
			Object unused2 = null;
			// The header lookup is cached by source store and invoice id. Consecutive lines of the
			// same invoice reuse currentInvoiceId, poNumber and saleOrderTypeId without refreshing
			// the parent query. The cache keys are set on every lookup, found or not, so they always
			// go with currentInvoiceId (0 when no header is on file).
			if(storeIdT != lastStoreId || invoiceIdT != lastInvoiceId){
				// setInt2 fills the line's INVOICES_ID column, which the header data set's ORG_ID
				// condition reads (see applyConditions).
				invoiceIdDetField.setInt2(invoiceIdT);
				dataSet.selectWithRetryNoRefresh();
				lastStoreId = storeIdT;
				lastInvoiceId = invoiceIdT;
				try{
					if(dataSet.next()){
						currentInvoiceId = invoiceIdCol.getInt();
						lastInvoiceDate.setValue(invoiceDateField.getValue());

						// REFERENCE is read again by id. A non-null reference also triggers the
						// SALEORDERTYPES_ID lookup, which overwrites saleOrderTypeId only when it
						// returns a value.
						Object oPO = database.lookupValue("INVOICES","INVOICES_ID","REFERENCE",new Integer(currentInvoiceId));
						if(oPO != null){
							poNumber = oPO.toString();

							Object oSaleOrderTypeId = database.lookupValue("INVOICES","INVOICES_ID","SALEORDERTYPES_ID",new Integer(currentInvoiceId));
							if(oSaleOrderTypeId != null)
								saleOrderTypeId = new Integer(oSaleOrderTypeId.toString());
						}
						else{
							poNumber="";
						}
					}
					else currentInvoiceId = 0;
				}
				catch(Exception e2){
					currentInvoiceId = 0;
					failed=true;
					LatteOut.println("Exception trying to see if invoice is in file");
				}
			}
			if(currentInvoiceId != 0){
				try{
					// invoiceIdValue now holds the local header id, so the line query checks for
					// this line under the local invoice before inserting it.
					invoiceIdValue.setValue(new Value(new Integer(currentInvoiceId)));
					query.selectWithRetryNoRefresh();
					if(!query.next()){
						try{
							invoiceIdDetField.setValue(new Integer(currentInvoiceId));
							if(query.insertRow(readOnly)){
								// Stock changes only when the insert succeeds, by the negated
								// quantity with movement code 2. Example: quantity 3 sends -3 to
								// changeStock and +3 to the gift registry line.
								int quantT=quantityField.getInt()*-1;
								itemsCat.changeStock(storeIdDetField.getInt(), itemsIdField.getInt(), quantT, 2, invoiceNumField.getLong(),
										invoiceTypeField.getInt(), lineNoField.getInt(), prepackFlagField.getBoolean());
								// A gift registry line is added only when the header reference is
								// longer than one character.
								if(poNumber != null){
									if(poNumber.length() > 1){
										if(saleOrderCatalog == null) openSaleOrders();
										saleOrderCatalog.addGiftRegistryLine(poNumber,saleOrderTypeId,itemsIdField.getInt(),quantT*-1);
									}
								}
								else LatteOut.println("poNumber == null");
							}
						}
						catch(Exception e1){
							failed=true;
							LatteOut.println("Exception 1 Inserting Invoice Line = "+e1);
						}
					}
				}
				catch(Exception e2){
					failed=true;
					LatteOut.println("Exception 1 Inserting Invoice Line = "+e2);
				}
			}
			else LatteOut.println("No header on file for this invoice detail");
		}
		else if(tableName.equals("INVPAY")){

			for(int i=0;i<nColumns;i++){
				if(searchFields[i] != null){
					searchFields[i].setValue(values[i]);
				}
			}
			int storeIdT = storeIdPayField.getInt();
			int i = 0;
			int invoiceIdT;
			// Payments use the same source id rule and the same shared header cache as lines, but
			// this branch does not refresh poNumber or saleOrderTypeId.
			if(orgIdPayField != null){
				if(orgIdPayField.getInt() != 0)
					invoiceIdT = orgIdPayField.getInt();
				else invoiceIdT=invoiceIdPayField.getInt();
			}
			else invoiceIdT=invoiceIdPayField.getInt();
			if(storeIdT != lastStoreId || invoiceIdT != lastInvoiceId){
				invoiceIdPayField.setInt2(invoiceIdT);
				dataSet.selectWithRetryNoRefresh();
				lastStoreId = storeIdT;
				lastInvoiceId = invoiceIdT;
				try{
					if(dataSet.next()){
						currentInvoiceId = invoiceIdCol.getInt();
					}
					else currentInvoiceId = 0;
				}
				catch(Exception e2){
					currentInvoiceId = 0;
					failed=true;
					LatteOut.println("Exception trying to see if invoice is in file");
				}
			}
			if(currentInvoiceId != 0){
				try{
					invoiceIdValue.setValue(new Value(new Integer(currentInvoiceId)));
					query.selectWithRetryNoRefresh();
					if(!query.next()){
						try{
							invoiceIdPayField.setValue(new Integer(currentInvoiceId));
							// The result of insertRow is not tested here; the receivable posting
							// below follows any insert that does not throw.
							query.insertRow(readOnly);
							// Payment type 7 posts an accounts receivable transaction
							if(paymentIdField.getInt() == 7){
								if(clientsCat == null) openClientsCat();
								if(arTransCat == null){
									openARTransCat();
									arTransCat.setClientLookup(clientsCat);
								}
								// A positive amount posts transaction type 1, due after the
								// client's credit days; for example, 30 credit days give a due
								// date 30 days after INVDATE. A zero or negative amount posts type
								// 4 for the negated amount, so -25.00 is posted as 25.00, due on
								// the invoice date.
								if(paymentAmountField.getDouble() > 0.0){
									int credDays = clientsCat.getCreditDays(clientNumberField.getLong());
									java.util.Date parsedDate = GregorianDateMethods.addDays(invoiceDateField.getDate(),credDays);
									Date dueDate=new Date(parsedDate.getTime());
									addResult = arTransCat.loadTransaction(
											clientNumberField.getLong(),
											1, paymentAmountField.getDouble(),
											invoiceNumField.getString(),
											storeIdField.getInt(),
											invoiceDateField.getDate(),
											dueDate,
											LABundle.getLAString(139),
											LABundle.getLAString(138)+referenceField.getString(),
											arPostAuto);
									if(!addResult)
										failed=true;
								}
								else{
									addResult = arTransCat.loadTransaction(
											clientNumberField.getLong(),
											4, paymentAmountField.getDouble()*-1.0,
											invoiceNumField.getString(),
											storeIdField.getInt(),
											invoiceDateField.getDate(),
											invoiceDateField.getDate(),
											LABundle.getLAString(140),
											LABundle.getLAString(138)+referenceField.getString(),
											arPostAuto);
									if(!addResult)
										failed=true;
								}
							}
						}
						catch(Exception e1){
							failed=true;
							LatteOut.println("Exception 1 Inserting Invoice Payment = "+e1);
							e1.printStackTrace();
						}
					}
				}
				catch(Exception e2){
					failed=true;
					LatteOut.println("Exception 2 Inserting Invoice Payment = "+e2);
					e2.printStackTrace();
				}
			}
			else LatteOut.println("No header on file for this invoice Payment");
		}
	}

	@Override
	protected int getDefaultMode(){
		return 2;
	}

	public SalesDocument getPrintBatchAt(int i) {

		SalesDocument lvRegistro=null;

		// i is an INVOICES_ID; the result is null when that invoice is not found.
		if(selectInvoice(i) != 0) lvRegistro=buildPrintBatch();

		return lvRegistro;
	}

	public SalesDocument buildPrintBatch(){

		// Starts from the base form's report record and adds header values: CREDCHAR_ID as the
		// status, the credit charge, INVTIME as the date, INVTOT as the total and the global
		// discount as the amount. One payment per grid row follows, with type, subtype, amount and
		// number.
		SalesDocument lvRegistro=buildReportBd();
		lvRegistro.setDocumentStatus(creditCharIdField.getInt());
		lvRegistro.setCreditChargeAmount(creditChargeField.getDouble());
		lvRegistro.setDocumentDate(invoiceTimeField.getDate());
		lvRegistro.setTotal(invTotalField.getDouble());
		lvRegistro.setAmount(globDiscField.getDouble());
		Object unused = null;
		double cbChrg=0.0;
		int paytype = 0;
		int lvIdentificador = 0;
		String lvNumero = "";
		for(int i=0;i<paymentsTable.getRowCountMinusOne();i++){
			Integer rowId=paymentsTable.getRowId(i);
			double npay=paymentsTable.getDatum(rowId,paymentAmountField).getDouble();
			lvRegistro.addPayment(paymentsTable.getDatum(rowId,paymentIdField).getInt(),
					paymentsTable.getDatum(rowId,paySubtypeField).getInt(),
					npay,
					paymentsTable.getDatum(rowId,payNumbField).getString());
		}

		return lvRegistro;
	}

	public boolean hasNextInvoice(){
		try{
			// Refreshes the query first, so this reflects the data on file. hasInvoiceRows below
			// checks the already loaded result without a refresh. Both return false on an
			// exception. The grids are linked to the header again (setEditingState(false) unlinks
			// them), so each invoice read loads its own lines and payments.
			detailTable.setLinkActive(true);
			paymentsTable.setLinkActive(true);
			invoiceQuery.selectWithRetryNoRefresh();
			return invoiceQuery.next();
		}
		catch(Exception x){
			LatteOut.println("1 Exception x = "+x);
			x.printStackTrace();
			return false;
		}
	}

	public boolean hasInvoiceRows(){
		try{
			return invoiceQuery.next();
		}
		catch(Exception x){
			LatteOut.println("2 Exception x = "+x);
			x.printStackTrace();
			return false;
		}
	}

	private void applyDateFilter(){

		// dateFilterActive is false while the conditions are replaced and true afterwards, even
		// when the select fails.
		dateFilterActive = false;
		dateCondition = new Condition(exportGlField);
		dateCondition.setExpression(dateFilterValue);
		dateRangeCondition = new Condition(invoiceDateField);
		dateRangeCondition.setExpression(invoiceDateField);
		// INVDATE is compared with <=, so the day passed to setDateFilter is included.
		dateRangeCondition.setOperator("<=");
		invoiceQuery.clearConditions();
		invoiceQuery.addCondition(dateCondition);
		invoiceQuery.addCondition(dateRangeCondition);

		invoiceQuery.setRefreshOnFilter(false);
		try{
			invoiceQuery.selectWithRetryNoRefresh();
		}
		catch(Exception x){
			LatteOut.println("Exception x = "+x);
		}

		dateFilterActive = true;
	}

	public void setDateFilter(boolean clear,Date toDate){

		// toDate is stored in INVDATE itself, which the range condition compares against. clear
		// selects EXPORTGL 1; otherwise EXPORTGL 0 is required. Example: setDateFilter(false, d)
		// lists invoices with EXPORTGL 0 dated d or earlier, ordered by date and then by store.
		invoiceDateField.setDate2(toDate);

		if (clear)
			dateFilterValue = new Value(new Integer(1));
		else
			dateFilterValue = new Value(new Integer(0));

		invoiceQuery.clearOrder();
		invoiceQuery.addOrder(invoiceDateField);
		invoiceQuery.addOrder(storeIdField);

		applyDateFilter();
	}

	public boolean hasCardPayment(){

		// True when any payment row has PAYMENTS_ID 7, the type that saveInvoiceRows posts to
		// receivables. With no payment rows the result is false.
		for(int i=0;i<paymentsTable.getRowCountMinusOne();i++){
			Integer rowId=paymentsTable.getRowId(i);
			if(paymentsTable.getDatum(rowId,paymentIdField).getInt() == 7)
				return true;
		}
		return false;
	}

	public boolean addInvoiceToList(){

		Vector l=new Vector<>();

		// The first item is ACCOUNT when that is not empty, otherwise the client number.
		if(accountField.getString().length() > 0)
			l.add(accountField.getString());
		else l.add(cltNumFieldLookup.getString());

		// last six characters of the invoice number
		l.add(invoiceNumField.getString().substring(Math.max(0,invoiceNumField.getString().length()-6),invoiceNumField.getString().length()));
		// With the invoice number "00012345" the previous item is "012345", while "987" stays
		// "987". The invoice date follows, in formatDate's form.
		l.add(formatDate(invoiceDateField.getDate()));

		// The print batch is built and shown through the stores catalog, which is opened on first
		// use.
		SalesDocument lPrintBatch = buildPrintBatch();
		lPrintBatch.toString();
		if(storesCat == null) openStoresCat2();
		storesCat.showBatch(lPrintBatch.toString());

		// The reference and four fixed values complete the row passed to addResults.
		l.add(referenceField.getString());
		l.add("0.0");
		l.add("");
		l.add("0");
		l.add("1");

		addResults(l);
		return true;
	}

	public double getSubtotal() {
		return subtotalField.getDouble();
	}

	public double getTotal() {
		return invTotalField.getDouble();
	}

	public double getPaymentTotal() {
		// Returns the TOTPAY value.
		return totalPayField.getDouble();
	}

	public double getShippingTotal() {
		return shippingField.getDouble();
	}

	public int getPaymentCount() {
		// Counts rows the same way the print loops do, one fewer than getRowCount; getLineCount2
		// below uses the full getRowCount.
		return paymentsTable.getRowCountMinusOne();
	}

	public int getLineCount2() {
		return detailTable.getRowCount();
	}

	void openSaleOrders(){
		try{
			// The sale order form gets a clone of this form's permissions, is set to non-editing
			// and refreshed. In this class it is used only for addGiftRegistryLine.
			saleOrderCatalog = new SaleOrderForm2(database,docType,helpBroker,license,stationNo,
					Color.yellow,"",0,(Permissions) permissions.clone());
		}
		catch(Exception x){
			LatteOut.println("Exception opening sale orders..");
		}
		saleOrderCatalog.setEditingState(false);
		saleOrderCatalog.refreshRoot();
	}

	@Override
	public void beforeReload() {

		// Closes each catalog and lookup opened on first use and resets its loaded flag, so the
		// next use opens a fresh one. Errors from the base reload are ignored.
		if(currencyCatalog!=null){
			currencyCatalog.closeForm();
			currencyCatalog = null;
			currencyDialogSet = false;
		}

		if(creditCardCatalog!=null){
			creditCardCatalog.closeForm();
			creditCardCatalog = null;
			creditCardsLoaded = false;
		}

		if(saleOrderCatalog != null){
			saleOrderCatalog.closeForm();
			saleOrderCatalog = null;
		}
		if(bankLookup!=null){
			bankLookup.close();
			bankLookup = null;
			banksLoaded = false;
		}

		if(creditCardLookup != null){
			creditCardLookup.close();
			creditCardLookup = null;
		}
		try{
			super.beforeReload();
		}
		catch(Exception x){}
	}

	class PrintPackingSlipAction extends AbstractAction{
		/**
		 * Runs the e-mail path; nothing is printed.
		 */
		public void actionPerformed(ActionEvent e) {
			printInvoiceAndSlip();
		}
	}

	class ToggleEditAction extends AbstractAction{
		public void actionPerformed(ActionEvent e) {
			toggleEditMode();
		}
	}

	/**
	 * Guards the header query. Before ready, every insert and update passes. After it, inserts are
	 * refused and updates pass only in edit mode with a settled balance. Deletes are refused at
	 * all times.
	 */
	private class InvoiceHeaderQueryListener extends QueryListenerAdapter {

		@Override
		protected void afterDelete(Integer deletedId){
			if(ready){
				editing = false;
				Permissions permissions = getPermissions();
				permissions.clear();
				setPermissions(permissions);
				// After a header delete, edit mode ends, rights are cleared and the payment row
				// count is stored in currentCount for the payment listener's checks.
				currentCount = paymentsTable.getRowCount();
			}
		}

		@Override
		protected boolean beforeInsert(Integer id){
			if(!ready) return true;
			return false;
		}

		@Override
		protected boolean beforeDelete(Integer id){
			return false;
		}

		@Override
		protected boolean beforeUpdate(Integer id){
			if(!ready) return true;
			if(ready && !editing) return false;

			// Uses the same one-cent tolerance as toggleEditMode: the update is refused below
			// -0.01 or above 0.01.
			double lack=lackPayField.getDouble();
			if(lack < -0.01){
				new MessageDialog(null,LABundle.getLAString(115),LABundle.getLAString(116),0,-1);
				return false;
			}
			if(lack > 0.01){
				new MessageDialog(null,LABundle.getLAString(117),LABundle.getLAString(118),0,-1);
				return false;
			}
			return true;
		}
	}

	/**
	 * Checks and fills payment rows on the payment grid. Inserts and updates pass freely before
	 * ready; after it they need edit mode and at least currentCount rows. Deletes always need edit
	 * mode.
	 */
	private class InvoiceLineQueryListener extends QueryListenerAdapter{

		public InvoiceLineQueryListener() {}

		@Override
		protected boolean beforeInsert(Integer id){

			if(!ready) return true;
			if(ready && !editing) return false;
			// A new row needs a nonzero PAYMENTS_ID. Unless editingPayments is set, the payments
			// catalog must also mark the payment type for manual use.
			if(paymentsTable.getRowCount() < currentCount) return false;
			if(paymentsTable.getDatum(id,paymentIdField).getValue() == null) return false;
			int payType = paymentsTable.getDatum(id,paymentIdField).getInt();
			if (payType == 0) return false;

			if (ready && !editingPayments){
				if(paymentsCat == null) openPaymentsCat();
				if(!paymentsCat.isManualUse(payType)) return false;
			}

			lackPayField.getDouble();
			// The new row takes the header's INVOICES_ID and STORES_ID.
			paymentsTable.setValue(id,invoiceIdPayField,invoiceIdCol.getValue(),false,false);
			paymentsTable.setValue(id,storeIdPayField,storeIdField.getValue(),false,false);
			// next line number: highest existing LINE_NO plus one
			Value line = paymentsTable.getValue(2,lineNoPayField);
			line.setInt(line.getInt()+1);
			paymentsTable.setValue(id,lineNoPayField,line,false,false);

			// The currency catalog is opened on the first payment, whatever its type.
			if(!currencyDialogSet)
				openCurrency();

			// 5: foreign currency payment
			if(payType==5 && currencyCatalog!=null){
				Object returnValue = null;
				if (JOptionPane.showConfirmDialog(null,currencyLookup,LABundle.getLAString(112),
						JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION){

					int currency_foreign_id = currencyCatalog.getCurrencyId();
					// The local amount is the original amount divided by the take rate, and the
					// rate text goes into PAYNUMB. Example: 100.00 at rate 20 gives AMOUNT 5.00
					// and PAYNUMB "20.0". Cancelling the dialog keeps the row without these
					// values.
					double amou_changed= currencyCatalog.getTakeRate();
					double amou_origin=currencyCatalog.getAmount();
					currencyCatalog.getCurrencyName();
					String exchangeRate = String.valueOf(currencyCatalog.getTakeRate());
					paymentsTable.setValue(id,orgAmountField,amou_origin,false,false);
					paymentsTable.setValue(id,paymentAmountField,(amou_origin/amou_changed),false,false);
					paymentsTable.setValue(id,payNumbField,exchangeRate,false,false);
					paymentsTable.setValue(id,currencyIdField,currency_foreign_id,false,false);
				}
			}
			else{
				// 2: credit card, 3: bank check
				if(payType==2 && !useCreditCardCatalog){
					// Without the card catalog setting, the user picks a card from the lookup, and
					// a result of 0 refuses the row. The amount defaults to the balance due, and
					// the commission comes from the card catalog.
					if(!creditCardsLoaded)
						openCreditCards();

					int idIdentifier = creditCardLookup.select();

					if (idIdentifier==0) return false;

					paymentsTable.setValue(id,paySubtypeField,idIdentifier,false,false);
					paymentsTable.setValue(id,payNameField,creditCardLookup.getSelectedText(),false,false);

					if(!editingPayments){
						paymentsTable.setValue(id,paymentAmountField,lackPayField.getValue(),false,false);
						paymentsTable.setValue(id,orgAmountField,lackPayField.getValue(),false,false);
					}

					double comision  = creditCardCatalog.getCommission(idIdentifier);
					paymentsTable.setValue(id,comisionField,comision,false,true);
				}
				else if (payType==3){

					// Bank checks use the BANKS lookup, where -1 means cancel. The bank name goes
					// into the PAYTYPE column, and the amount defaults to the balance due.
					if(!banksLoaded)
						openBanks();

					int idIdentifier = bankLookup.select();
					if (idIdentifier==-1) return false;

					paymentsTable.setValue(id,paySubtypeField,idIdentifier,false,false);
					paymentsTable.setValue(id,payNameField,bankLookup.getSelectedText(),false,false);
					if(!editingPayments){
						paymentsTable.setValue(id,paymentAmountField,lackPayField.getValue(),false,false);
						paymentsTable.setValue(id,orgAmountField,lackPayField.getValue(),false,false);
					}
				}
				else {
					// Other types get subtype 0, and their amount defaults to the balance due
					// unless printing or editingPayments is set.
					paymentsTable.setValue(id,paySubtypeField,0,false,false);
					if(!printing && !editingPayments){
						paymentsTable.setValue(id,paymentAmountField,lackPayField.getValue(),false,false);
						paymentsTable.setValue(id,orgAmountField,lackPayField.getValue(),false,false);
					}
				}
			}
			return true;
		}

		@Override
		protected boolean beforeUpdate(Integer id){

			if(!ready) return true;
			if(ready && !editing) return false;
			if(paymentsTable.getRowCount() < currentCount) return false;

			// On dual-currency stations, AMOUNT is recomputed on every update from ORGAMOUNT and
			// the take rate of the row's currency, as in the insert example.
			if(multiCurrency){
				if(!currencyDialogSet)
					openCurrency();
			}
			if(multiCurrency && currencyCatalog!=null){
				currencyCatalog.findCurrency(paymentsTable.getDatum(id,currencyIdField).getInt());
				double amou_changed= currencyCatalog.getTakeRate();
				double amou_origin=paymentsTable.getDatum(id,orgAmountField).getDouble();
				paymentsTable.setValue(id,paymentAmountField,(amou_origin/amou_changed),false,false);
			}

			// With the card catalog setting, the card is found from the number in PAYNUMB. When
			// one matches, its id, code and commission replace the row's values; otherwise the row
			// is left as it is.
			if(paymentsTable.getDatum(id,paymentIdField).getInt()==2 && useCreditCardCatalog){
				if(!creditCardsLoaded)
					openCreditCards();

				int idIdentifier = creditCardCatalog.getCardForNumber(paymentsTable.getDatum(id,payNumbField).getString());
				if (idIdentifier!=0){
					paymentsTable.setValue(id,paySubtypeField,idIdentifier,false,false);
					paymentsTable.setValue(id,payNameField,creditCardCatalog.getCardCode(idIdentifier),false,false);
					double comision  = creditCardCatalog.getCommission(idIdentifier);
					paymentsTable.setValue(id,comisionField,comision,false,false);
				}
			}
			return true;
		}

		@Override
		protected boolean beforeDelete(Integer id){
			if(!editing) return false;
			if(paymentsTable.getRowCount() < currentCount) return false;
			return true;
		}

		@Override
		protected void afterDelete(Integer deletedId){
			// Each card row gets its card code written again into PAYTYPE from its subtype. TOTPAY
			// is then set from the grid total and the balance is recalculated.
			int j=paymentsTable.getRowCount();
			for(int i=0;i<j;i++){
				Integer rowId=paymentsTable.getRowId(i);
				if(paymentsTable.getDatum(rowId,paymentIdField).getInt()==2){
					if(creditCardCatalog == null) openCreditCards();
					int identifId = paymentsTable.getDatum(rowId,paySubtypeField).getInt();
					paymentsTable.setValue(rowId,payNameField,creditCardCatalog.getCardCode(identifId),false,false);
				}
			}
			// sum of the payment amounts
			Value total = paymentsTable.getValue(3,paymentAmountField);
			totalPayField.setValue(total);
			recalcBalance();
			paymentsTable.refreshTotals();
		}
	}

	/**
	 * Attached to the line grid's query. Once ready is set, lines cannot be inserted or updated
	 * from the screen, and deletes are refused at all times.
	 */
	private class InvoiceHeaderListener extends QueryListenerAdapter {

		@Override
		protected boolean beforeInsert(Integer id){
			if(!ready) return true;
			return false;
		}

		@Override
		protected void afterInsert(Integer id){}

		@Override
		protected boolean beforeUpdate(Integer id){
			if(!ready) return true;
			return false;
		}

		@Override
		protected boolean beforeDelete(Integer id){
			return false;
		}
	}
}
