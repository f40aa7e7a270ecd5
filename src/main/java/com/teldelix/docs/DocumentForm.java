/*
 * Abstract base for document-entry forms that keeps one item grid (detailGrid) and one prepack
 * grid (prePackGrid) and turns their rows into ItemLine, ItemsVector and PrePackList values for
 * price lines, sales documents, label printing and stock lookups. The constructor loads general,
 * station, AR, store and docs settings into static fields, each behind a loaded flag or null
 * check, so the first instance pays the cost and later instances share the results. Catalogs and
 * helpers are opened on demand by the open*Cat methods and closed again in beforeReload. onSetup
 * adds the toolbar actions, and the embedded flag decides whether each action works on detailGrid
 * or prePackGrid. The grids are read but never assigned in this class, and initColumnIndexes must
 * run before readRowValues or buildDetailRecords.
 */
package com.teldelix.docs;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.emailreports.ReportEmailer;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.Audit.m.AuditHistory;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.cats.Payments.m.PaymentCatalog;
import com.teldelix.cats.PrePackAudit.m.PrePackAuditReport;
import com.teldelix.cats.PrePacks.m.PrePackCatalog;
import com.teldelix.cats.StorePermits.m.StorePermitForm;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.cats.Taxes.m.TaxesCatalog;
import com.teldelix.config.ARConfig;
import com.teldelix.config.ColorsConfig;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;
import com.teldelix.config.StoreConfig;
import com.teldelix.matrixCatalogs.GridUtil;
import com.teldelix.tools.CreditCardProcessor;
import com.teldelix.tools.ExtendedPriceLine;
import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PrePackItem;
import com.teldelix.tools.PrePackList;
import com.teldelix.tools.PriceLine;
import com.teldelix.tools.SalesDocument;
import com.teldelix.trans.ARTrans.m.ARTransForm;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.sql.Date;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Most fields are static, so settings and store details loaded by one instance are shared by every
 * DocumentForm. Each new instance also overwrites the static docType, license, stationNo,
 * helpBroker and permissions that earlier instances read.
 */
public abstract class DocumentForm extends ColoredCommand{
  /**
   * Passed as the Insets argument of the DESTSTORES_ID column built in buildColumns.
   */
  protected java.awt.Insets columnColor = new java.awt.Insets(2, 2, 2, 2);
  /**
   * Passed as the first argument to GridUtil.showStockGrid and showPrepackGrid. It is never
   * assigned in this class, so it stays at its default of false here.
   */
  protected boolean owner;


 /**
  * Background of the custom and label toolbar buttons added in onSetup.
  */
 protected static Color orangeColor = new Color(250,155,70);

 /**
  * Column handles on the detail grid. In buildLineRecord, styleCodeColumn, unitPriceColumn,
  * discountColumn, extraDiscountColumn, costColumn, netCostColumn, grossCostColumn, taxTypeColumn,
  * volumeColumn, vatPercentColumn and sequenceColumn may be null, and the line then takes a
  * default. historyColumn, categoryIdColumn and sizeIdColumn are read without a null check.
  */
 protected  FormColumn costColumn;
 protected  FormColumn discountPercentColumn;
 protected  FormColumn totalColumn;
 protected  FormColumn taxColumn;
 protected  FormColumn quantityOrderedColumn;
 protected  FormColumn volumeColumn;
 protected  FormColumn grossCostColumn;
 protected  FormColumn extraDiscountColumn;
 protected  FormColumn sellerColumn;
 protected  FormColumn commentColumn;
 protected  FormColumn vendorColumn;
 protected  FormColumn ageColumn;
 protected  FormColumn cardColumn;
 protected  FormColumn historyColumn;
 protected  FormColumn colorCodeColumn;
 protected  FormColumn taxTypeColumn;
 protected  FormColumn departmentColumn;
 protected  FormColumn unitPriceColumn;
 protected  FormColumn hideColumn;
 protected  FormColumn netCostColumn;
 protected  FormColumn discountColumn;
 protected  FormColumn sizeIdColumn;
 protected  FormColumn lineKeyColumn;
 protected  FormColumn itemIdColumn;
 protected  FormColumn classColumn;
 protected  FormColumn categoryIdColumn;
 protected  FormColumn styleCodeColumn;
 protected  FormColumn brandColumn;
 protected  FormColumn endDate;
 protected  FormColumn collectionColumn;
 protected  FormColumn priceColumn;
 protected  FormColumn itemDiscCol;
 protected  FormColumn dateColumn;
 protected  FormColumn storeColumn;
 protected  FormColumn receiptColumn;
 protected  FormColumn vatPercentColumn;
 protected  FormColumn styleVendNameCol;
 protected  FormColumn descriptionColumn;
 protected  FormColumn pageColumn;
 protected  FormColumn sequenceColumn;
 protected  FormColumn currentDateColumn;
 protected  FormColumn unitColumn;
 protected  FormColumn rowIdColumn;
 protected  FormColumn clientColumn;
 protected  FormColumn reasonColumn;
 /**
  * Read with getInt by buildPriceLine, buildExtendedPriceLine and buildReportBd as the price list
  * of the document header.
  */
 protected  FormColumn priceList;
 /**
  * Backs setChecked, isChecked and the check/uncheck toolbar action.
  */
 protected  FormColumn editableColumn;
 protected  FormColumn noteColumn;
 protected  FormColumn codeColumn;
 protected  FormColumn stationColumn;
 /**
  * Set by initColumnIndexes from the size-run column name it is given, then read by readRowValues
  * into keyText.
  */
 protected  FormColumn keyColumn;
 protected  FormColumn prepacksBarcodeColumn;
 protected  FormColumn colorColumn;
 protected  FormColumn ppCostColumn;
 protected  FormColumn extCostColumn;
 protected  FormColumn extPriceColumn;
 protected  FormColumn countColumn;
 protected  FormColumn fillColumn;
 protected  FormColumn infoQtyColumn;
 protected  FormColumn lineNoColumn;
 protected  FormColumn listPriceColumn;
 protected  FormColumn ppNetCostColumn;
 protected  FormColumn netPriceColumn;
 protected  FormColumn prepackColumn;
 protected  FormColumn prepacksIdColumn;
 protected  FormColumn quantityColumn;
 protected  FormColumn scanColumn;
 protected  FormColumn sizerunColumn;
 protected  FormColumn storesIdColumn;
 protected  FormColumn destStoresIdColumn;
 protected  FormColumn styleColumn;
 protected  FormColumn pricePercentColumn;
 protected  FormColumn sizeColumn;
 protected  FormColumn ppVatColumn;
 protected  FormColumn ppPercentColumn;
 protected  FormColumn unitCostColumn;

 /**
  * The columns here are handles as well. vatColumn and discountRateColumn are found in prePackGrid
  * by initColumnIndexes, under PPVATP and PPDISC.
  */
 protected FormColumn promoColumn;
 protected FormColumn extraColumnA;
 protected FormColumn extraColumnB;
 protected FormColumn priceCodeColumn;
 protected FormColumn isPrepackColumn;
 protected FormColumn taxRateColumn;
 protected FormColumn imagesColumn;
 protected FormColumn lineColumn;
 protected FormColumn userColumn;
 protected FormColumn vatColumn;
 protected FormColumn discountRateColumn;


 /**
  * Item rows of the document. buildItems and buildLineRecord walk it up to getRowCountMinusOne, so
  * its final row is never turned into an ItemLine.
  */
 protected MultiTableForm detailGrid;
 /**
  * Prepack rows. buildDetailRecords and the embedded branches of the label, matrix and audit
  * actions read it, also stopping before the final row where they loop.
  */
 protected MultiTableForm prePackGrid;

 /**
  * Per-instance connection used by the catalogs, grids, audit views and
  * commitTransaction/rollbackTransaction.
  */
 protected com.qualavan.db.DatabaseConnection database = null;
 /**
  * Second connection shared by all instances and opened lazily by openStaticLookupDb. Only the
  * stores catalog in openStoresCat2 uses it.
  */
 protected static DatabaseConnection staticLookupDb = null;

 /**
  * True only while refreshDetails writes an item id into lineKeyColumn. It is reset after the loop
  * too, in case an exception skipped the reset inside it.
  */
 protected boolean settingDetail = false;

 /**
  * Scratch copy of the current line's values, overwritten by refreshDetails for each ItemLine it
  * visits, including lines it then skips for having zero quantities.
  */
 protected String itemIdText = new String("0");
 protected int qty = 0;
 protected double discount = 0;
 protected double listPrice = 0;
 protected double netPrice = 0;
 /**
  * Taken from the general config entry database.database on the first construction.
  */
 protected static String databaseName = null;

 /**
  * Static so it can be reused across instances. The constructor closes it after copying store
  * details, and getPrePackQuantity reopens it when needed.
  */
 protected  static StoreForm storesCat = null;
 /**
  * Both hold the store id parsed from the store config entry stores.store. They are set only for
  * doc types other than 1, 3, 10 and 11.
  */
 protected static Integer storeIdObj = new Integer(0);
 protected static int storeId=0;
 protected TaxesCatalog taxesCat = null;
 protected PaymentCatalog paymentsCat = null;

 /**
  * Store header text. It stays "-" until the constructor copies a store's details, and a null
  * getter result becomes an empty string. For doc types 1, 3, 10 and 11, only storeName and
  * storeCode are set, from LABundle strings.
  */
 protected static String storeIdValue = "-";
 protected static String legalName = "-";
 protected static String storeName = "-";
 protected static String storeCode = "-";
 protected static String taxNumber = "-";
 protected static String address1 = "-";
 protected static String address2 = "-";
 protected static String city = "-";
 protected static String state = "-";
 protected static String postCode = "-";
 protected static String otherStore = "-";
 protected static String fax = "-";
 protected static String phone1 = "-";
 protected static String phone2 = "-";
 protected static String email = "-";

 protected static Integer lastStoreId;
 protected static int pendingCount = 0;

 /**
  * Station flags filled from StationConfig on the first construction. The declared values hold
  * until then.
  */
 protected static boolean fiscalSerials = false;
 protected static boolean dailySerials = false;
 protected static boolean hideSerials = false;
 protected static boolean clientIdNumbering = false;
 protected static int counter=0;
 protected static boolean printAllRows = false;

 protected static boolean showStores = false;
 protected static boolean useStoreCodes = false;
 protected static boolean useStoreTax = false;
 protected static boolean processRunFlag = false;
 protected static boolean reportsAnyFlag = false;
 protected static boolean useLabelFlag = false;
 protected static boolean purchaseDesc = false;
 protected static boolean brandScreen=false;
 protected static boolean packageScreen=false;
 protected static boolean itemCodeScreen=false;
 protected static boolean itemDescScreen=false;
 protected static boolean manufNumScreen=false;
 protected static boolean colorScreen=false;
 protected static boolean sizeScreen=false;
 protected static boolean secSizeScreen=false;
 protected static boolean shipCustomer = false;
 protected static boolean showInsuredAmount = false;
 protected static boolean showShipCharge = false;
 protected static boolean calcShipCharge = false;
 protected static boolean requireShipChargeType = false;
 /**
  * The rounding flags start true and are overwritten from the station entries pos.roundsubtotal,
  * pos.roundtax and pos.roundtotal.
  */
 protected static boolean roundSubtotal = true;
 protected static boolean roundTax = true;
 protected static boolean roundTotal = true;
 /**
  * Widths handed to GridUtil when the stock or prepack grid is opened. They are read from the
  * matrix.* station entries.
  */
 protected static int gridTitleWidth = 120;
 protected static int gridWidth = 40;
 protected static int gridTotalsWidth = 70;
 protected static boolean useWeight = false;

 /**
  * Document-port settings from DocsConfig. lptPort holds the port number for both parallel and
  * serial ports, and docportIsCom tells which kind it is.
  */
 protected static int lptPort = 1;
 protected static int docBaudRate = 9600;
 protected static String usbPort = null;
 protected static boolean useTaxes = false;
 protected static boolean docportIsCom = false;
 protected static boolean customEnabled = true;

 protected static boolean showCashdrawerNone = true;
 protected static boolean openBeforeSale = false;
 protected static boolean openAfterSale = false;
 protected static boolean openNonCash = false;
 protected static boolean cashdrawerSerial = false;
 /**
  * Cash drawer settings, overwritten from the cashdrawer.* station entries.
  */
 protected static String cashdrawerDriver = "";
 protected static String cashdrawerComPort = "COM1";
 protected static int cashdrawerBaudRate = 9600;
 protected static boolean processCCs = false;
 protected static boolean phoneLookup = false;
 protected static boolean priceWithVat = false;
 protected static boolean itemsPrice = false;
 protected static boolean itemsToPriceDisc = false;
 /**
  * When set, setNodes reverses the form blocks after the superclass stores them.
  */
 protected static boolean reverseOrder = false;
 protected static boolean useLastButton = false;
 /**
  * Background of the today toolbar button.
  */
 protected static Color toolbarColor = Color.white;
 protected static boolean optionFlag = false;
 protected static double defaultDiscount = 0;
 protected static boolean isPharmacy=false;
 protected static boolean isGeneric = false;
 protected static boolean reportsAsImages = true;
 protected static boolean reportsAsHtml = false;
 protected static boolean arPostAuto = false;
 /**
  * One-time load guards for the constructor. beforeReload clears docsConfigLoaded and
  * colorsConfigLoaded, so only those two can be loaded again.
  */
 protected static boolean generalConfigLoaded = false;
 protected static boolean docsConfigLoaded = false;
 protected static boolean arConfigLoaded = false;
 protected static boolean colorsConfigLoaded = false;
 protected static boolean storeConfigLoaded = false;
 protected static boolean dualCurrency=false;
 /**
  * Passed to ReportEmailer.sendReport. The constructor sets it to 1 for email.reportsAsImages and
  * to 2 for email.reportsAsHTML.
  */
 protected static int emailFormat = 1;
 /**
  * SMTP host from email.smtp, returned by getMailSender.
  */
 protected static String smtpServer = null;

 /**
  * The general, AR and store configs are nulled right after loading. stationConfig is released but
  * kept, and checkStationDate loads it again. docsConfig and colorsConfig stay until beforeReload.
  */
 protected static Configuration generalConfig = null;
 protected static Configuration stationConfig = null;
 protected static Configuration docsConfig = null;
 protected static Configuration arConfig = null;
 protected static Configuration storeConfig = null;
 protected static Configuration colorsConfig = null;

 /**
  * Per-instance items catalog, created in the constructor and closed in beforeReload.
  */
 protected  ItemForm itemsCat = null;
 protected PrePackCatalog prePacksCat=null;
 protected static StorePermitForm storePermitsCat = null;
 protected ClientsCatalog clientsCat = null;

 /**
  * Starts as TYPE_COLOR. The constructor switches it to TYPE_SIZE for a pharmacy setup or
  * TYPE_STORE for a generic one.
  */
 protected static int gridType = GridUtil.TYPE_COLOR;


 /**
  * Static copies of constructor arguments. The catalogs opened later receive these values, so they
  * reflect the most recently constructed form.
  */
 protected static HelpBroker helpBroker = null;
 protected static int stationNo = 0;
 protected static int docType = 0;

 /**
  * Replaced by a fresh all-granted Permissions on every construction and handed to the items and
  * prepack catalogs.
  */
 protected static Permissions permissions = null;
 protected static LicensedAction license = null;

 /**
  * Chooses the target grid for the label, matrix and audit actions. When true, it also keeps the
  * check/uncheck button off the toolbar.
  */
 protected boolean embedded=false;

 /**
  * Created in onSetup. cancelAction is the exception: the constructor creates it.
  */
 CustomAction customAction = null;
 LabelAction labelAction = null;
 AbstractAction matrixAction = null;
 AuditAction kardexAction = null;
 protected AbstractAction checkUncheckAction = null;
 protected AbstractAction cancelAction = null;
 protected AbstractAction todayAction = null;
 protected MetaButton cancelButton = null;

 boolean hasAlerts = false;
 /**
  * Scratch info quantity of the line refreshDetails is visiting.
  */
 protected int infoQty = 0;

 /**
  * Scratch values. vatPercent is also written by buildLineRecord when vatPercentColumn exists;
  * otherwise that method passes on whatever value it already holds.
  */
 protected double cost = 0;
 protected double netCost = 0;
 protected double vatPercent = 0;
 /**
  * True for the whole refreshDetails loop, until afterRefresh is called.
  */
 protected boolean detailsLoading = false;
 protected CreditCardProcessor cardProcessor = null;

 protected ARTransForm arTransCat = null;
 /**
  * Column set built by buildColumns for the prepack grid.
  */
 protected FormColumn []prePackColumns = null;
 /**
  * Cache for getPrePackQuantity: the last store asked about and whether that store uses prepacks.
  * lastStore starts at 0, so a first call for store 0 skips the lookup and finds prepacks unused.
  */
 int lastStore=0;
 boolean prePacksUsed = false;

    /**
     * Snapshot of the prepack grid's current values, filled by readRowValues.
     */
    protected String prepacksIdText;
    protected String scanText;
    protected String keyText;
    protected String lineNoText;
    protected String storesIdText;
    protected String quantityText;
    protected double listPriceValue;
    protected double ppCostValue;
    protected double extCostValue;
    protected double netPriceValue;
    protected double extPriceValue;
    protected String barcodeText;
    protected String prepackText;
    protected String styleText;
    protected String colorText;
    protected String sizerunText;
    protected String sizeText;
    protected double vatValue;
    protected double discountValue;
    /**
     * Created on the first emailReport call and reused after that.
     */
    ReportEmailer emailer = null;

 /**
  * Same as the full constructor with embedded set to false.
  */
 public DocumentForm(DatabaseConnection _database,String _title,Color _color,int _docType,HelpBroker hb, LicensedAction _license, int _stationNo){
       this(_database,_title,_color,_docType,hb,_license,_stationNo,false);
    }

 /**
  * Loads the shared settings (each group at most once per load flag), builds a new items catalog
  * and creates the cancel action. The superclass receives only the title and color.
  */
 public DocumentForm(DatabaseConnection _database,String _title,Color _color,int _docType,HelpBroker hb, LicensedAction _license, int _stationNo,boolean _embedded){
       super(_title,_color);
       this.database = _database;
       // These static assignments take effect for every existing DocumentForm, not only this one.
       docType = _docType;
       license = _license;
       stationNo = _stationNo;
       helpBroker = hb;
       this.embedded = _embedded;
       // Each construction resets the shared permissions to grant everything.
       permissions = new Permissions();
       permissions.grantAll();
       if(!generalConfigLoaded){
          generalConfig = new GeneralConfig();
          generalConfig.load();
          isPharmacy = generalConfig.getBoolean("type.pharmacy");
          isGeneric = generalConfig.getBoolean("type.generic");
          // Pharmacy is checked first, so if both type flags are set the grid type becomes
          // TYPE_SIZE.
          if(isPharmacy)
               gridType = GridUtil.TYPE_SIZE;
          else if(isGeneric)
               gridType = GridUtil.TYPE_STORE;
          databaseName = generalConfig.getString("database.database");
          reportsAsImages = generalConfig.getBoolean("email.reportsAsImages");
          reportsAsHtml = generalConfig.getBoolean("email.reportsAsHTML");
          smtpServer = generalConfig.getString("email.smtp");
          // If both email flags are true, HTML (2) wins because it is checked second. If neither
          // is set, emailFormat keeps its previous value, 1 at first.
          if(reportsAsImages)
             emailFormat = 1;
          if(reportsAsHtml)
             emailFormat = 2;
          // Nothing else reads the general config, so it is dropped once the needed values are
          // copied.
          generalConfig.release();
          generalConfig = null;
          generalConfigLoaded = true;
       }



       // The gate is a null check, and stationConfig is released but not nulled, so this block
       // runs only on the first construction.
       if(stationConfig == null){
          stationConfig = new StationConfig(_database);
          stationConfig.load();
          fiscalSerials = stationConfig.getBoolean("station.fiscalSerials");
          dailySerials = stationConfig.getBoolean("station.dailySerials");
          hideSerials = stationConfig.getBoolean("station.hideSerials");
          clientIdNumbering = stationConfig.getBoolean("station.clientidnumb");
          // Values come back as Objects and are parsed from their text. new Boolean gives false
          // for anything but "true" in any case, and new Integer throws NumberFormatException on
          // non-numeric text.
          Object o = stationConfig.getEntry("pos.dualcurrency");
          dualCurrency=(new Boolean (o.toString())).booleanValue();
          o = stationConfig.getEntry("matrix.gridtitlewidth");
          gridTitleWidth =(new Integer (o.toString())).intValue();
          o = stationConfig.getEntry("matrix.gridwidth");
          gridWidth =(new Integer (o.toString())).intValue();
          priceWithVat = stationConfig.getBoolean("screen.priceWVat");
          itemsPrice = stationConfig.getBoolean("screen.itemsPrice");
          itemsToPriceDisc = stationConfig.getBoolean("screen.itemsToPriceDisc");
          phoneLookup = stationConfig.getBoolean("pos.phonelookup");
          o = stationConfig.getEntry("matrix.gridtotalswidth");
          gridTotalsWidth =(new Integer (o.toString())).intValue();
          showCashdrawerNone = stationConfig.getBoolean("cashdrawer.none");
          openBeforeSale = stationConfig.getBoolean("cashdrawer.openbefore");
          openAfterSale = stationConfig.getBoolean("cashdrawer.openafter");
          openNonCash = stationConfig.getBoolean("cashdrawer.opennoncash");
          cashdrawerSerial = stationConfig.getBoolean("cashdrawer.serial");
          cashdrawerDriver = stationConfig.getString("cashdrawer.driver");
          cashdrawerComPort = stationConfig.getString("cashdrawer.comport");
          cashdrawerBaudRate = stationConfig.getInt("cashdrawer.baudrate");
          processCCs = stationConfig.getBoolean("ccards.processccs");
          purchaseDesc = stationConfig.getBoolean("screen.purchaseDesc");
          brandScreen = stationConfig.getBoolean("screen.brand");
          packageScreen = stationConfig.getBoolean("screen.package");
          itemCodeScreen = stationConfig.getBoolean("screen.itemcode");
          itemDescScreen = stationConfig.getBoolean("screen.itemdescription");
          manufNumScreen = stationConfig.getBoolean("screen.manufnum");
          colorScreen=stationConfig.getBoolean("screen.color");
          sizeScreen=stationConfig.getBoolean("screen.size");
          secSizeScreen=stationConfig.getBoolean("screen.secSize");
          shipCustomer = stationConfig.getBoolean("pos.shipcustomer");
          showInsuredAmount = stationConfig.getBoolean("pos.showinsuredamount");
          showShipCharge = stationConfig.getBoolean("pos.showshipcharge");
          calcShipCharge = stationConfig.getBoolean("pos.calcshipcharge");
          requireShipChargeType = stationConfig.getBoolean("pos.requireshipchargetype");
          roundSubtotal = stationConfig.getBoolean("pos.roundsubtotal");
          roundTax = stationConfig.getBoolean("pos.roundtax");
          roundTotal = stationConfig.getBoolean("pos.roundtotal");
          useLastButton = stationConfig.getBoolean("screen.uselastbutton");
          reverseOrder = stationConfig.getBoolean("screen.reverseorder");
          stationConfig.release();
       }

       // Only arpost.autopospost is read from the AR config.
       if(!arConfigLoaded){
          arConfig = new ARConfig(_database);
          arConfig.load();
          arPostAuto = arConfig.getBoolean("arpost.autopospost");
          arConfig.release();
          arConfig = null;
          arConfigLoaded = true;
       }

       if(!storeConfigLoaded){
          storeConfig = new StoreConfig();
          storeConfig.load();
          Object s2 = storeConfig.getEntry("stores.store");
          // These four doc types skip the store lookup. The same four get the check/uncheck button
          // in onSetup.
          if(docType != 1 && docType != 3 && docType != 10 && docType != 11){
             // Throws NumberFormatException if stores.store is not numeric text.
             storeIdObj = new Integer (s2.toString());
             storeId =storeIdObj.intValue();
             if(storesCat==null){
                openStoresCat2();
             }
             // Details are copied only when loadStoreById returns the requested id. Otherwise the
             // header strings keep their previous values, "-" at first.
             if(storesCat != null && storeId==storesCat.loadStoreById(storeId)){
                storeIdValue = storesCat.getStoreIdValue().toString();
                   if(storeIdValue == null)
                      storeIdValue = new String("");
                   legalName = storesCat.getLegalName();
                   if(legalName == null)
                      legalName = new String("");
                   storeName = storesCat.getStore();
                   if(storeName == null)
                      storeName = new String("");
                   storeCode = storesCat.getStoreCode();
                   if(storeCode == null)
                      storeCode = new String("");
                   taxNumber = storesCat.getTaxNum();
                   if(taxNumber == null)
                      taxNumber = new String("");
                   address1 = storesCat.getAddress1();
                   if(address1 == null)
                      address1 = new String("");
                   address2 = storesCat.getAddress2();
                   if(address2 == null)
                      address2 = new String("");
                   city = storesCat.getCity();
                   if(city == null)
                      city = new String("");
                   state = storesCat.getState();
                   if(state == null)
                      state = new String("");
                   postCode = storesCat.getPostCode();
                   if(postCode == null)
                      postCode = new String("");
                   otherStore = storesCat.getOtherStore();
                   if(otherStore == null)
                      otherStore = new String("");
                   fax = storesCat.getFax();
                   if(fax == null)
                      fax = new String("");
                   phone1 = storesCat.getPhone1();
                   if(phone1 == null)
                      phone1 = new String("");
                   phone2 = storesCat.getPhone2();
                   if(phone2 == null)
                      phone2 = new String("");
                   email = storesCat.getEmail();
                   if(email == null)
                      email = new String("");
             }
          }else {
             // Without a store lookup, only the name and code are set, from fixed LABundle
             // strings.
             storeName = LABundle.getLAString(6);
             storeCode = LABundle.getLAString(7);
          }
          storeConfig.release();
          storeConfig = null;
          storeConfigLoaded = true;
          // The catalog used for the lookup is closed here. getPrePackQuantity opens a new one
          // when it first needs store settings.
          if(storesCat != null){
             storesCat.closeForm();
             storesCat = null;
          }
       }

       if(!docsConfigLoaded){
          docsConfig = new DocsConfig();
          docsConfig.load();
          // Each docport entry is cast to Boolean, so the config must hold Boolean objects under
          // these keys.
          Boolean LPT1    = (Boolean) docsConfig.getEntry("docport.LPT1");
          Boolean LPT2    = (Boolean) docsConfig.getEntry("docport.LPT2");
          Boolean LPT3    = (Boolean) docsConfig.getEntry("docport.LPT3");
          Boolean LPT4    = (Boolean) docsConfig.getEntry("docport.LPT4");
          Boolean COM1    = (Boolean) docsConfig.getEntry("docport.COM1");
          Boolean COM2    = (Boolean) docsConfig.getEntry("docport.COM2");
          Boolean COM3    = (Boolean) docsConfig.getEntry("docport.COM3");
          Boolean COM4    = (Boolean) docsConfig.getEntry("docport.COM4");
          Boolean useUSB = (Boolean) docsConfig.getEntry("docport.usb");
          // Priority is LPT1 to LPT4, then COM1 to COM4, then USB, then LPT1 by default. Example:
          // only COM3 set gives lptPort 3 and docportIsCom true. With USB, usbPort is set and
          // lptPort/docportIsCom keep their earlier values.
          if(LPT1.booleanValue()){
             lptPort = 1;
             docportIsCom = false;
          } else if(LPT2.booleanValue()){
             lptPort = 2;
             docportIsCom = false;
          } else if(LPT3.booleanValue()){
             lptPort = 3;
             docportIsCom = false;
          } else if(LPT4.booleanValue()){
             lptPort = 4;
             docportIsCom = false;
          } else if(COM1.booleanValue()){
             lptPort = 1;
             docportIsCom = true;
          } else if(COM2.booleanValue()){
             lptPort = 2;
             docportIsCom = true;
          } else if(COM3.booleanValue()){
             lptPort = 3;
             docportIsCom = true;
          } else if(COM4.booleanValue()){
             lptPort = 4;
             docportIsCom = true;
          } else if(useUSB.booleanValue()){
             usbPort = docsConfig.getString("docport.usbport");
          } else {
             lptPort = 1;
             docportIsCom = false;
          }
          // 9600 wins if both baud flags are set, and it is also used when neither is set.
          Boolean BAUD_9600 = (Boolean) docsConfig.getEntry("docport.BAUD_9600");
          Boolean BAUD_19200 = (Boolean) docsConfig.getEntry("docport.BAUD_19200");
          if(BAUD_9600.booleanValue()){
             docBaudRate = 9600;
          } else if(BAUD_19200.booleanValue()){
             docBaudRate = 19200;
          } else {
             docBaudRate = 9600;
          }
          // docsConfig is not released here. It stays loaded until beforeReload releases it and
          // clears this flag.
          docsConfigLoaded = true;
       }
       // Loaded while colorsConfig is null. beforeReload nulls it only when colorsConfigLoaded is
       // set.
       if(colorsConfig == null){
          colorsConfig = new ColorsConfig();
          colorsConfig.load();
       }

       // Field initializers run after super() and before this line, so itemsCat is null here and
       // every instance builds its own items catalog.
       if(itemsCat == null){
           try{
                 // On failure the exception is logged and itemsCat stays null, so the editing and
                 // refresh calls below are skipped.
                 itemsCat = new ItemForm(_database,_docType,hb,_license,_stationNo, Color.yellow,permissions,false);
           }catch(Exception x){
             LatteOut.println("Exception opening items..");
             x.printStackTrace();
           }
           if(itemsCat != null){
              itemsCat.setEditingState(false);
              itemsCat.refreshRoot();
           }
       }
       cancelAction = new CancelAction();
       // The cancel button is built here, but onSetup does not add it to the toolbar.
       cancelButton = new MetaButton(null,Color.white,"images/cancel.gif",cancelAction,null,LABundle.getLAString(73),null,true);
  }
  @Override
  public void onSetup(RecordForm rf){
     customAction = new CustomAction();
     rf.addToolBarButton(new MetaButton(null,orangeColor,"images/smallf12.gif",customAction,null,LABundle.getLAString(1),null,true),rf.findResourceClass("images/smallf12.gif"));
     // The custom button (Reprint Document) follows isCustomEnabled, on unless customEnabled is
     // cleared or a form overrides it.
     customAction.setEnabled(isCustomEnabled());
     labelAction = new LabelAction();
     rf.addToolBarButton(new MetaButton(null,orangeColor,"images/label.gif",labelAction,null,LABundle.getLAString(2),null,true),rf.findResourceClass("images/label.gif"));
     matrixAction = new MatrixAction();
     rf.addToolBarButton(new MetaButton(null,Color.white,"images/matrix.gif",matrixAction,null,LABundle.getLAString(3),null,true),rf.findResourceClass("images/matrix.gif"));
     kardexAction = new AuditAction();
     rf.addToolBarButton(new MetaButton(null,Color.white,"images/kardex.gif",kardexAction,null,LABundle.getLAString(4),null,true),rf.findResourceClass("images/kardex.gif"));
     todayAction = new TodayAction();
     rf.addToolBarButton(new MetaButton(null,toolbarColor,"images/today.gif",todayAction,null,LABundle.getLAString(74),null,true),rf.findResourceClass("images/today.gif"));
     // checkUncheckAction is created for these doc types even when embedded. Only its button is
     // left off the toolbar.
     if(docType == 1 || docType == 3 || docType == 10 || docType == 11){
        checkUncheckAction = new CheckUncheckAction();
        MetaButton checkButton = new MetaButton(null,Color.white,"images/checkuncheck.gif",checkUncheckAction,null,LABundle.getLAString(35),null,true);
        if(!embedded){
          rf.addToolBarButton(checkButton,rf.findResourceClass("images/checkuncheck.gif"));
        }
     }
     addExtraToolbar(rf);
  }
  /**
   * Hook for subclasses to add toolbar buttons after the standard ones. It does nothing here.
   */
  public void addExtraToolbar(RecordForm rf){
  }
  /**
   * Override to control the custom button. The default returns the static customEnabled.
   */
  protected boolean isCustomEnabled(){
     return customEnabled;
  }
  /**
   * Runs when the custom toolbar button is pressed. It does nothing by default.
   */
  protected void onCustomAction(){
  }
  /**
   * Rounds half away from zero by adding or subtracting .005, then cuts to cents with an int cast
   * that truncates toward zero. Examples: 2.347 gives 235.2, so 2.35; -2.347 gives -235.2, so
   * -2.35; 2.341 gives 234.6, so 2.34. v*100 must fit in an int.
   */
  protected double roundToCents(double v) {
     if (v > 0)
        v += .005;
     if (v < 0)
        v -= .005;
    return (int) (v * 100.0) / 100.0;
  }
  /**
   * Builds one ItemLine per detail row, in grid order, excluding the final row.
   */
  public ItemsVector buildItems(){
    ItemsVector iv = new ItemsVector();
    for(int i=0;i<detailGrid.getRowCountMinusOne();i++){
      Integer rId = detailGrid.getRowId(i);
      iv.appendItem(buildLineRecord(rId));
    }
    return iv;
  }

  /**
   * Builds an ItemLine from one detail row by chained fallbacks: price is the discount column or
   * unitPrice, netPrice is the extra-discount column or price, netCost is the net-cost column or
   * cost, and grossCost is the gross-cost column or netCost. Example: with only unitPriceColumn
   * and costColumn present, unit price 10 and cost 6 give price 10, netPrice 10, netCost 6 and
   * grossCost 6.
   */
  public ItemLine buildLineRecord(Integer rId){
    int styleId = 0;
    double unitPrice = 0;
    double price = 0;
    // These locals hide the cost and netCost fields. vatPercent, by contrast, is the field.
    double cost = 0;
    double netCost = 0;
    double volume = 0;
    int taxType = 0;
    if(styleCodeColumn!=null) styleId = detailGrid.getDatum(rId,styleCodeColumn).getInt();
    if(unitPriceColumn!=null) unitPrice = detailGrid.getDatum(rId,unitPriceColumn).getDouble();
    if(discountColumn==null) price = unitPrice;
    else price = detailGrid.getDatum(rId,discountColumn).getDouble();
    double netPrice = price;
    if(extraDiscountColumn!=null) netPrice = detailGrid.getDatum(rId,extraDiscountColumn).getDouble();
    if(costColumn!=null) cost = detailGrid.getDatum(rId,costColumn).getDouble();
    if(netCostColumn==null) netCost = cost;
    else netCost = detailGrid.getDatum(rId,netCostColumn).getDouble();
    double grossCost = netCost;
    if(grossCostColumn!=null) grossCost = detailGrid.getDatum(rId,grossCostColumn).getDouble();
    if(taxTypeColumn!=null) taxType = detailGrid.getDatum(rId,taxTypeColumn).getInt();
    if(volumeColumn!=null) volume = detailGrid.getDatum(rId,volumeColumn).getDouble();
    if(vatPercentColumn!=null) vatPercent = detailGrid.getDatum(rId,vatPercentColumn).getDouble();
    // The fifth argument comes from the extraLineValue hook, which returns 0 here.
    ItemLine result = new ItemLine(detailGrid.getDatum(rId,historyColumn).getInt(),
                        detailGrid.getDatum(rId,categoryIdColumn).getInt(),
                        styleId,
                        detailGrid.getDatum(rId,sizeIdColumn).getInt(),
                        extraLineValue(rId),
                        unitPrice,price,cost,netCost,false,taxType,netPrice,grossCost,volume,vatPercent);
    // The line sequence stays 0 when no sequence column exists.
    int sequence = 0;
    if(sequenceColumn != null)
       sequence = detailGrid.getDatum(rId,sequenceColumn).getInt();
    result.setLineSequence(sequence);
    return result;
  }
  /**
   * Hook for a subclass-specific per-line value passed into ItemLine. The default is 0.
   */
  public int extraLineValue(Integer rId){
    return 0;
  }

  /**
   * For each ItemLine, copies its values into the scratch fields, then writes its item id into
   * lineKeyColumn. The write happens only when qty or infoQty is nonzero, so a line with both zero
   * changes the scratch fields but adds nothing to the grid.
   */
  public void refreshDetails(ItemsVector iv) {
     detailsLoading = true;
     for (int i = 0; i < iv.size(); i++) {
         itemIdText = new Integer(((ItemLine) iv.elementAt(i)).getItemsId()).toString();
         qty= ((ItemLine) iv.elementAt(i)).getQty();
         infoQty= ((ItemLine) iv.elementAt(i)).getInfoQty();
         listPrice= ((ItemLine) iv.elementAt(i)).getListPrice();
         netPrice= ((ItemLine) iv.elementAt(i)).getNetPrice();
         cost= ((ItemLine) iv.elementAt(i)).getCost();
         netCost= ((ItemLine) iv.elementAt(i)).getNetCost();
         vatPercent= ((ItemLine) iv.elementAt(i)).getVatP();
         try {
             if (qty != 0 || infoQty!=0) {
                  // The flag brackets only the setDatumValue call.
                  settingDetail = true;
                  detailGrid.setDatumValue(lineKeyColumn, itemIdText);
                  settingDetail = false;
             }
         }catch(Exception x){
             LatteOut.println( "3 - Exception in RefreshDetails(...): " + x );
             x.printStackTrace();
         }
     }
     settingDetail = false;
     detailsLoading = false;
     // afterRefresh runs once after all lines, with both flags already false.
     afterRefresh();
  }
  protected void openTransferCat() {
     // A new processor is built on every call, replacing any earlier one.
     cardProcessor = new CreditCardProcessor(database, docType, helpBroker,license,stationNo);
  }
  /**
   * Opens a read-only clients catalog. If construction throws, it logs and returns, and clientsCat
   * keeps its previous value.
   */
  protected void openClientsCat(){
       try{
          clientsCat = new ClientsCatalog(database,docType,helpBroker,license,stationNo,Color.yellow);
       }catch(Exception x){
         LatteOut.println("Exception opening Clients..");
         return;
       }
       clientsCat.setEditingState(false);
       clientsCat.refreshRoot();
    }
  /**
   * Text of codeColumn's current value.
   */
  public String getCodeText(){
    return codeColumn.getString();
  }

  /**
   * Opens the AR transactions form with its own all-granted Permissions rather than the shared
   * static one. It then detaches it and refreshes its root.
   */
  protected void openARTransCat() {
     Permissions xx = new Permissions();
     xx.grantAll();
     try {
        arTransCat = new ARTransForm(database, docType, helpBroker,license,stationNo,Color.yellow,xx,1,"");

     } catch (Exception x) {
        LatteOut.println("Exception opening DoARTrans..");
        return;
     }
     arTransCat.setAttached(false);
     arTransCat.refreshRoot();
  }

 /**
  * The three builders take the same header (getDefaultMode, client id, price list, unit text,
  * current date) and the same buildItems model. They differ only in the class they create.
  */
 public PriceLine buildPriceLine(){
   PriceLine result = new PriceLine(getDefaultMode(),
                                   clientColumn.getInt(),
                                   priceList.getInt(),
                                   getUnitText(),
                                   currentDateColumn.getDate());
  result.setModel(buildItems());
  return result;
 }
 public ExtendedPriceLine buildExtendedPriceLine(){
   ExtendedPriceLine result = new ExtendedPriceLine(getDefaultMode(),
                                   clientColumn.getInt(),
                                   priceList.getInt(),
                                   getUnitText(),
                                   currentDateColumn.getDate());
  result.setModel(buildItems());
  return result;
 }
 public SalesDocument buildReportBd(){
   SalesDocument result = new SalesDocument(getDefaultMode(),
                                   clientColumn.getInt(),
                                   priceList.getInt(),
                                   getUnitText(),
                                   currentDateColumn.getDate());
  result.setModel(buildItems());
  return result;
 }
 /**
  * Overridable source of the unit text in the header. The default reads unitColumn.
  */
 protected String getUnitText(){
     return unitColumn.getString();
 }
 /**
  * Mode passed to the price line and document builders. The default is 0.
  */
 protected int getDefaultMode(){
    return 0;
 }

 public void setChecked(boolean value) {
     editableColumn.setBoolean2(value);
 }

 public boolean isChecked() {
     return editableColumn.getBoolean();
 }
 /**
  * Runs tryUpdate and logs any exception instead of passing it on to the caller.
  */
 public void safeRefresh(){
    try{
       tryUpdate();
    } catch(Exception x) {
          LatteOut.println("Exception x = "+x);
          x.printStackTrace();
    }
 }
 /**
  * Builds the stores catalog on the static lookup connection, opening that connection first if
  * needed. If the catalog constructor throws, storesCat is left as it was.
  */
 protected void openStoresCat2() {
     if(staticLookupDb==null)
        openStaticLookupDb();
     try {
        storesCat = new StoreForm(staticLookupDb, docType, helpBroker,license,stationNo,Color.yellow);
     } catch (Exception x) {
        LatteOut.println("Exception opening Stores..");
        return;
     }
     storesCat.setEditingState(false);
     storesCat.refreshRoot();
 }
 /**
  * Same open pattern as the other catalogs: log and return on failure, otherwise disable editing
  * and refresh.
  */
 protected void openTaxesCat() {
     try {
        taxesCat = new TaxesCatalog(database, docType, helpBroker,license,stationNo,Color.yellow);
     } catch (Exception x) {
        LatteOut.println("Exception opening Taxs..");
        return;
     }
     taxesCat.setEditingState(false);
     taxesCat.refreshRoot();
 }
    /**
     * Hook called at the end of refreshDetails. It is empty here.
     */
    public void afterRefresh(){

    }
    /**
     * Hook run by the cancel action. It is empty here.
     */
    protected void onCancel(){

    }
    /**
     * Builds prePackColumns. Most columns live in prepackTableName, and the second column is named
     * by prepacksTableName. LISTPRICE and EXTPRICE get !showCosts while PPCOST, PPNETCOST and
     * EXTCOST get showCosts in the same boolean position, so the two groups always take opposite
     * settings. enableInfoQty fills that position for INFOQTY.
     */
    protected void buildColumns(String prepackTableName,String prepacksTableName,boolean showCosts,boolean enableInfoQty, String infoQtyLabel){

    prePackColumns = new FormColumn[]{
      new FormColumn("PREPACKS","CODE",false,0,0,true, null, null, null,false,true,false,false, FieldType.SHORT_TEXT, "","","helpID",null,false,false,0,null),
      new FormColumn(prepackTableName,prepacksTableName,true,0,0,true, new Integer(0), null, null,false,false,true,false, FieldType.INTEGER_RANGE, "","","helpID",null,false,false,0,null),
      new FormColumn(prepackTableName,"DLM",false,0,0,true,null, null, null,false,false,true,false, FieldType.DATE_FIELD, "","","helpID",null,false,false,0,null),
      new FormColumn(prepackTableName,"LINE_NO",true,0,0,true, new Integer(0), null, null,false,false,true,false, FieldType.INTEGER_RANGE,LABundle.getLAString(40),LABundle.getLAString(41),"helpID",null,false,false,0,null),
      new FormColumn(prepackTableName,"STORES_ID",false,0,0,true, new Integer(0), null, null,false,false,true,false, FieldType.INTEGER_RANGE, "","","helpID",null,false,false,0,null),
      new FormColumn(prepackTableName,"DESTSTORES_ID",false,0,0,true, null, null, null,false,false,true,false, FieldType.INTEGER_RANGE, "","","helpID",0,0,2,1,.5,0.0,10,2,columnColor,false,false,0,null),
      new FormColumn(prepackTableName,"SCAN",true,0,0,true, new Integer(0), null, null,false,false,true,false, FieldType.SHORT_TEXT,LABundle.getLAString(42),LABundle.getLAString(43),"helpID", new Integer(1),false,false,0,null),
      new FormColumn(prepackTableName,"PREPACKS_ID",true,0,0,true, new Integer(0), null, null,false,false,true,false, FieldType.INTEGER_RANGE,LABundle.getLAString(44), LABundle.getLAString(44),"helpID",new Integer(2),true,false,0,null),
      new FormColumn("PREPACKS","BARCODE",false,0,0,true, null, null, null,false,true,false,false, FieldType.SHORT_TEXT, LABundle.getLAString(45),LABundle.getLAString(46),"helpID",new Integer(2),true,false,0,null),
      new FormColumn("PREPACKS","PREPACK",false,0,0,true, null, null, null,true,true,false,false, FieldType.SHORT_TEXT, LABundle.getLAString(47), LABundle.getLAString(48),"helpID",new Integer(4),true,false,0,null),
      new FormColumn("STYLES","STYLE",false,0,0,true, null, null, null,false,true,false,false, FieldType.SHORT_TEXT, "","","helpID",new Integer(0),false,false,0,null),
      new FormColumn("COLORS","COLOR",false,0,0,true, null, null, null,false,true,false,false, FieldType.SHORT_TEXT, "","","helpID",new Integer(0),false,false,0,null),
      new FormColumn("SIZERUN","SIZERUN",false,0,0,true, "", null, null,false,true,false,false, FieldType.SHORT_TEXT, "","","helpID",new Integer(0),false,false,0,null),
      new FormColumn(prepackTableName,"QUANTITY",false,0,0,true, null, null, null,false,false,true,false, FieldType.INTEGER_RANGE, LABundle.getLAString(49),LABundle.getLAString(50),"helpID", new Integer(1),true,false,0,null),
      new FormColumn(prepackTableName,"INFOQTY",false,0,0,true,null, null, null,false,false,true,false, FieldType.INTEGER_RANGE, infoQtyLabel,"","helpID", new Integer(1),enableInfoQty,false,0,null),
      new FormColumn(prepackTableName,"LISTPRICE",false,0,0,true, null, null, null,false,false,true,false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(51),LABundle.getLAString(63),"helpID",new Integer(1),!showCosts,false,0,null),
      new FormColumn(prepackTableName,"PPCOST",false,0,0,true, null, null, null,false,false,true,false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(53), LABundle.getLAString(64),"helpID",null,showCosts,false,0,null),
      new FormColumn(prepackTableName,"PPNETCOST",false,0,0,true, null, null, null,false,false,true,false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(65),LABundle.getLAString(66),"helpID",null,showCosts,false,0,null),
      new FormColumn(prepackTableName,"PPDISC",false,0,0,true,new Double(0), null, null,false,false,true,false, FieldType.DOUBLE_ALT, LABundle.getLAString(55),LABundle.getLAString(67),"helpID",new Integer(1),false,false,0,null),
      new FormColumn(prepackTableName,"PPVATP",false,0,0,true, null, null, null,false,false,true,false, FieldType.DOUBLE_ALT, "","","helpID",null,false,false,0,null),
      new FormColumn(prepackTableName,"EXTVAT",false,0,0,true, null, null, null,false,false,true,false, FieldType.DOUBLE_FORMAT, "","","helpID",null,false,false,0,null),
      new FormColumn(prepackTableName,"NETPRICE",false,0,0,true,null, null, null,false,false,true,false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(57),LABundle.getLAString(68),"helpID",new Integer(1),false,false,0,null),
      new FormColumn(prepackTableName,"EXTPRICE",false,0,0,true, null, null, null,false,false,true,false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(59), LABundle.getLAString(69),"helpID",new Integer(1),!showCosts,false,0,null),
      new FormColumn(prepackTableName,"EXTCOST",false,0,0,true,null, null, null,false,false,true,false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(61),LABundle.getLAString(70),"helpID",new Integer(1),showCosts,false,0,null)
      };
    }
    /**
     * Opens the prepack catalog with the shared static permissions. It logs and returns if
     * construction fails.
     */
    protected void openPrePacksCat() {
     try {
        prePacksCat = new PrePackCatalog(database, docType, helpBroker,license,stationNo,Color.yellow,permissions);
     } catch (Exception x) {
        LatteOut.println("Exception opening PrePacks..");
        return;
     }
     prePacksCat.setEditingState(false);
     prePacksCat.refreshRoot();
    }
    /**
     * Returns the quantity to book for one line. If the store does not use prepacks, the quantity
     * comes back unchanged; otherwise the prepack catalog's changeStock decides it. Example: with
     * store 5 after store 3, the stores catalog is asked once and lastStore becomes 5, so further
     * calls for store 5 use the cached prePacksUsed.
     */
    protected int getPrePackQuantity(int storeId,int styleId,int quantity,int colorId,long barcode,int sizeId,int threeDAlphaSizeId){

     // the store's prepack setting is looked up only when the store changes
     if(storeId!=lastStore){
        if(storesCat == null){
           LatteOut.println(" 2 openStoresCat()");
           openStoresCat2();
        }
        // If the stores catalog could not be opened, prepacks count as unused for this store.
        prePacksUsed = storesCat != null && storesCat.hasUsePrepacks(storeId);
        lastStore = storeId;
     }
     if(!prePacksUsed) return quantity;
     if(prePacksCat==null) openPrePacksCat();
     return prePacksCat.changeStock(storeId, styleId,quantity,colorId,barcode,sizeId,threeDAlphaSizeId);

    }
    protected void initColumnIndexes(String sizeRunTableName){
          // Looks up the prepack columns by name in prePackGrid, using findColumnInTable for the
          // PREPACKS, COLORS, SIZERUN and STYLES columns. The names match those defined in
          // buildColumns.
          keyColumn = prePackGrid.findColumn(sizeRunTableName);
          ppCostColumn = prePackGrid.findColumn("PPCOST");
          extCostColumn = prePackGrid.findColumn("EXTCOST");
          extPriceColumn = prePackGrid.findColumn("EXTPRICE");
          infoQtyColumn = prePackGrid.findColumn("INFOQTY");
          lineNoColumn = prePackGrid.findColumn("LINE_NO");
          listPriceColumn = prePackGrid.findColumn("LISTPRICE");
          ppNetCostColumn = prePackGrid.findColumn("PPNETCOST");
          netPriceColumn = prePackGrid.findColumn("NETPRICE");
          prepacksIdColumn = prePackGrid.findColumn("PREPACKS_ID");
          quantityColumn = prePackGrid.findColumn("QUANTITY");
          scanColumn = prePackGrid.findColumn("SCAN");
          storesIdColumn = prePackGrid.findColumn("STORES_ID");
          destStoresIdColumn = prePackGrid.findColumn("DESTSTORES_ID");
          prepacksBarcodeColumn = prePackGrid.findColumnInTable("PREPACKS","BARCODE");
          colorColumn = prePackGrid.findColumnInTable("COLORS","COLOR");
          prepackColumn = prePackGrid.findColumnInTable("PREPACKS","PREPACK");
          sizerunColumn = prePackGrid.findColumnInTable("SIZERUN","SIZERUN");
          styleColumn = prePackGrid.findColumnInTable("STYLES","STYLE");
          // The only lookup done on detailGrid rather than prePackGrid.
          sizeColumn = detailGrid.findColumnInTable("SIZES","SSIZE");
          vatColumn = prePackGrid.findColumn("PPVATP");
          discountRateColumn = prePackGrid.findColumn("PPDISC");
    }
    /**
     * Hook returning a default Value. It is null here.
     */
    protected Value getDefaultValue(){
           return null;
    }
    /**
     * initColumnIndexes has to run first: it also sets sizeColumn (from the detail grid), vatColumn
     * and discountRateColumn.
     */
    protected void readRowValues(){
             // Each value comes from the column's own getString or getDouble, not from a row id,
             // unlike the getDatum reads in buildDetailRecords.
             prepacksIdText = prepacksIdColumn.getString();
             scanText = scanColumn.getString();
             keyText = keyColumn.getString();
             lineNoText = lineNoColumn.getString();
             storesIdText = storesIdColumn.getString();
             quantityText = quantityColumn.getString();
             listPriceValue = listPriceColumn.getDouble();
             ppCostValue = ppCostColumn.getDouble();
             extCostValue = extCostColumn.getDouble();
             netPriceValue = netPriceColumn.getDouble();
             extPriceValue = extPriceColumn.getDouble();
             barcodeText = prepacksBarcodeColumn.getString();
             prepackText = prepackColumn.getString();
             styleText = styleColumn.getString();
             colorText = colorColumn.getString();
             sizerunText = sizerunColumn.getString();
             sizeText = sizeColumn.getString();
             vatValue = vatColumn.getDouble();
             discountValue = discountRateColumn.getDouble();
    }
    /**
     * Builds one PrePackItem per prepack row, except the final one, from id, quantity, info
     * quantity, list and net price, and cost and net cost. VAT and discount columns are not
     * included.
     */
    public PrePackList buildDetailRecords(){
    PrePackList prePackList=new PrePackList();
    double prepackCost=0;
    double prepackNetCost=0;
    double prepackPrice=0;
    double prepackNetPrice=0;
    int prepacksId=0;
    int quantity=0;
    int infoQty=0;
    for(int i=0;i<prePackGrid.getRowCountMinusOne();i++){
      Integer rId = prePackGrid.getRowId(i);
      prepacksId = prePackGrid.getDatum(rId,prepacksIdColumn).getInt();
      quantity   = prePackGrid.getDatum(rId,quantityColumn).getInt();
      infoQty    = prePackGrid.getDatum(rId,infoQtyColumn).getInt();
      prepackPrice    = prePackGrid.getDatum(rId,listPriceColumn).getDouble();
      prepackNetPrice = prePackGrid.getDatum(rId,netPriceColumn).getDouble();
      prepackCost     = prePackGrid.getDatum(rId,ppCostColumn).getDouble();
      prepackNetCost   = prePackGrid.getDatum(rId,ppNetCostColumn).getDouble();
      prePackList.addPrePack(new PrePackItem(prepacksId,quantity,infoQty,prepackPrice, prepackNetPrice,prepackCost,prepackNetCost));
          }
        return prePackList;
    }
  /**
   * Uses getFooter for the footer and getTitle2, empty here, as the subject.
   */
  public void emailReport(Report r,String recipient,String userName,String administratorName,String administratorMailBox,String passWord,boolean saveCopy){
   emailReport(r,recipient,userName,administratorName,getFooter(),administratorMailBox,passWord,getTitle2(),saveCopy);
    }
  /**
   * Same as above but with a caller-given subject.
   */
  public void emailReport(Report r,String recipient,String userName,String administratorName,String administratorMailBox,String passWord,String subject,boolean saveCopy){
    emailReport(r,recipient,userName,administratorName,getFooter(),administratorMailBox,passWord,subject,saveCopy);
    }
  /**
   * Does the actual sending. Note that sendReport takes the footer right after userName, while
   * this method's parameters put administratorName first. emailFormat picks images or HTML as set
   * from the general config.
   */
  public void emailReport(Report r,String recipient,String userName,String administratorName,String footer,String administratorMailBox,String passWord,String subject,boolean saveCopy){
    if(emailer == null)
      emailer = new ReportEmailer();
    emailer.sendReport(r,recipient,userName,footer,administratorName,administratorMailBox,passWord,subject,saveCopy,emailFormat);
   }
    @Override
    public String getPrefix(){
      return license.getEncodedCode();
    }
    @Override
    public String getFooter(){
      return license.getEncodedName();
    }
    @Override
    public String getSuffix(){
     return "";
    }
    @Override
    public String getTitle2(){
      return "";
    }
    /**
     * The SMTP host for mailed reports, from the general config ("email.smtp").
     */
    public String getMailSender(){
      return smtpServer;
    }
    public String getSubtitle(){
      return "";
    }
    public String getHeader(){
      return "";
    }
    /**
     * Returns false with a message at security level 0. Otherwise it reloads the station config
     * and compares now with station.lastDate: an earlier time shows a message and returns false,
     * and a later time stores now as the new lastDate and saves. The parameter is not read.
     */
    protected boolean checkStationDate(int _stationNo){
         if(license.getSecurityLevel()==0){
           (new MessageDialog(LABundle.getLAString(71))).show();
            return false;
         }else{
           stationConfig.load();
           java.sql.Date lastDate = (java.sql.Date) stationConfig.getEntry("station.lastDate");
           // Built from currentTimeMillis, so it carries the time of day as well as the date.
           java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
           if(today.before(lastDate)){
             (new MessageDialog(LABundle.getLAString(72))).show();
              return false;
          }
          if(today.after(lastDate)){
             stationConfig.setEntry("station.lastDate",today);
             stationConfig.save();
          }
          return true;
        }
    }
    /**
     * Commits the instance connection. It returns false, after logging the exception, if the
     * commit throws.
     */
    protected boolean commitTransaction(){
        try{
           database.commit();
           return true;
         }catch(Exception x){
            LatteOut.println(" >>+++<<  Commit() Exception x = "+x );
            x.printStackTrace();
            return false;
        }
    }
    /**
     * Returns false without logging if the rollback throws.
     */
    protected boolean rollbackTransaction(){
           try{
              database.rollback();
              return true;
           }catch(Exception x){
              return false;
        }
    }
    /**
     * Integer value of stationColumn's current value.
     */
    public int getStationId(){
        return stationColumn.getInt();
    }
    /**
     * Forwards the cancel button to the onCancel hook.
     */
    class CancelAction extends AbstractAction{
    public void actionPerformed(ActionEvent ev){
          onCancel();
       }
    }
    /**
     * Forwards the custom button to onCustomAction.
     */
    class CustomAction extends AbstractAction{
    public void actionPerformed(ActionEvent ev){
          onCustomAction();
       }
    }
    /**
     * Not embedded: prints labels for buildItems through the items catalog. Embedded: opens the
     * prepack catalog if needed and shows its print options for buildDetailRecords.
     */
    class LabelAction extends AbstractAction{
    public void actionPerformed(ActionEvent ev){
          if(!embedded){
            itemsCat.printLabels(buildItems());
          }else{
             if(prePacksCat==null) openPrePacksCat();
             prePacksCat.showPrintOptions(buildDetailRecords(),true);
          }
       }
    }
    /**
     * Brings the form forward, sets the current-date column to now, clears its clear flag and
     * requeries. If requery returns false, a plain message dialog is shown.
     */
    class TodayAction extends AbstractAction{
    public void actionPerformed(ActionEvent ev){
           activate();
           currentDateColumn.setDate2(new java.sql.Date(System.currentTimeMillis()));
           currentDateColumn.setClearFlag(false);
           if(!requery()){
             JOptionPane.showMessageDialog(null,LABundle.getLAString(75),LABundle.getLAString(76),JOptionPane.PLAIN_MESSAGE);
           }

       }
    }
   /**
    * Not embedded: opens the stock grid for the current row's style (styleCodeColumn, a STYLES_ID)
    * titled with colorCodeColumn (the line's STYLE), only when historyColumn's current value is
    * positive and a row is selected. Embedded: opens the prepack
    * grid, only when the selected row has a nonzero prepack id.
    */
   class MatrixAction extends AbstractAction{
    public void actionPerformed(ActionEvent ev){
        if(!embedded){
           Integer rId=null;
           if(historyColumn.getInt()>0){
             rId=detailGrid.getCurrentRowId();
             if(rId!=null) GridUtil.showStockGrid(owner,gridType,database,detailGrid.getDatum(rId,styleCodeColumn).getString(),detailGrid.getDatum(rId,colorCodeColumn).getString(),null,null,null,null,gridTitleWidth,gridWidth,gridTotalsWidth);
           }

        }else{
            Integer rId = prePackGrid.getCurrentRowId();
            // Passes the prepack id as text and the prepack name from prepackColumn.
            if(rId!=null && (prePackGrid.getDatum(rId,prepacksIdColumn).getInt()!=0)) GridUtil.showPrepackGrid(owner,gridType,database,prePackGrid.getDatum(rId,prepacksIdColumn).getString(),prePackGrid.getDatum(rId,prepackColumn).getString(),null,null,null,null,gridTitleWidth,gridWidth,gridTotalsWidth);
         }

    }
  }
  /**
   * Not embedded: shows the audit history for the current detail row's history value when it is
   * positive. Embedded: shows the prepack audit report for the current row's prepack id when it is
   * positive.
   */
  class AuditAction extends AbstractAction{
    public void actionPerformed(ActionEvent ev){
        if(!embedded){
           Integer rId=detailGrid.getCurrentRowId();
           // This branch reads the history value by row id, while MatrixAction reads
           // historyColumn's own current value.
           if(detailGrid.getDatum(rId,historyColumn).getInt()>0){
              (new AuditHistory(database,false)).showHistory(detailGrid.getDatum(rId,historyColumn).getValue());
           }
        }else{
           Integer rId=prePackGrid.getCurrentRowId();
           if(prePackGrid.getDatum(rId,prepacksIdColumn).getInt()>0){
              (new PrePackAuditReport(database,false)).showAuditReport(prePackGrid.getDatum(rId,prepacksIdColumn).getValue());
           }
        }
    }
  }
  /**
   * Toggles the editable flag after a confirmation; a com.qualavan.component.MessageDialog result of 0 means the user
   * agreed. close() runs before the flag changes.
   */
  class CheckUncheckAction extends AbstractAction{
    public void actionPerformed(ActionEvent ev){
        // The current flag decides which confirmation pair is shown: strings 36/37 when checked,
        // 38/39 when not.
        if(editableColumn.getBoolean()){
           com.qualavan.component.MessageDialog md = new com.qualavan.component.MessageDialog(null,LABundle.getLAString(36),LABundle.getLAString(37),0,-1);
           if(md.getResult()!= 0)
              return;
           closeForm();
           editableColumn.setBoolean2(false);
        } else {
           com.qualavan.component.MessageDialog md = new com.qualavan.component.MessageDialog(null,LABundle.getLAString(38),LABundle.getLAString(39),0,-1);
           if(md.getResult()!= 0)
              return;
           closeForm();
           editableColumn.setBoolean2(true);
        }
        // editing is allowed only for the duration of the update
        Permissions xx = getPermissions();
        // The same Permissions object is changed and set back both times, so canEdit ends false
        // whatever it was before.
        xx.setCanEdit(true);
        setPermissions(xx);
        tryUpdate();
        xx.setCanEdit(false);
        setPermissions(xx);
    }
  }
  /**
   * Opens a read-only payments catalog. It logs and returns on failure.
   */
  protected void openPaymentsCat(){
     try{
        paymentsCat =  new PaymentCatalog(database,docType,helpBroker,license,stationNo, Color.yellow);
      } catch (Exception x) {
         LatteOut.println("Exception opening paymentsCat..");
         return;
      }
      paymentsCat.setEditingState(false);
      paymentsCat.refreshRoot();
   }
   /**
    * The store permits catalog is static, so it is shared by all instances and closed for all of
    * them by beforeReload.
    */
   protected void openStorePermitsCat(){
      try{
         storePermitsCat = new StorePermitForm(database,docType,helpBroker,license,stationNo,Color.yellow);
       }catch(Exception x){
         LatteOut.println("Exception opening store permits..");
      }
      storePermitsCat.setEditingState(false);
      storePermitsCat.refreshRoot();
   }
   /**
    * Trims first, then swaps characters one for one: double quote to single quote, comma to
    * hyphen, newline and carriage return to space. Example: " a,\"b\"\n" trims to a,"b" and
    * becomes a-'b'. A null argument throws NullPointerException.
    */
   protected String sanitizeField(String v) {
      return v.trim().replace('"','\'').replace(',','-').replace('\n',' ').replace('\r',' ');
    }
    @Override
    public void setNodes(FormBlock []_node){
      super.setNodes(_node);
      if(reverseOrder)
         super.reverseOrder();
    }
    @Override
    public void beforeReload(){
       if(itemsCat!=null){
          itemsCat.closeForm();

          itemsCat = null;
       }
       if(cardProcessor != null){
          cardProcessor = null;
       }
       if(paymentsCat!=null){
          paymentsCat.closeForm();
          paymentsCat = null;
       }
       if(storePermitsCat!=null){
          storePermitsCat.closeForm();
          storePermitsCat = null;
       }
       if(clientsCat!=null){
          clientsCat.closeForm();
          clientsCat = null;
       }
       if(arTransCat!=null){
          arTransCat.closeForm();
          arTransCat = null;
       }
       if(storesCat!=null){
          storesCat.closeForm();
          storesCat = null;
       }
       if(taxesCat!=null){
          taxesCat.closeForm();
          taxesCat = null;
       }
       if(prePacksCat!=null){
          prePacksCat.closeForm();
          prePacksCat = null;
       }
       if(colorsConfigLoaded){
          colorsConfig.release();
          colorsConfig = null;
          colorsConfigLoaded = false;
       }
       if(docsConfigLoaded){
          docsConfig.release();
          docsConfig = null;
          docsConfigLoaded = false;
       }
    // Any exception from the superclass reload step is swallowed.
    try{
            super.beforeReload();
    }catch(Exception x){

    }
    }
    /**
     * Opens a separate named connection with auto-commit on, so its reads are not part of this
     * form's commitTransaction or rollbackTransaction. On failure it logs the exception and
     * staticLookupDb stays null.
     */
    protected void openStaticLookupDb(){
         try{
           staticLookupDb = database.openSeparateConnection("XD StaticAutoLook");
           staticLookupDb.setAutoCommit(true);
         }catch(Exception x){
            LatteOut.println("staticAutoLookupDatabase  x = "+x );
         }
    }
 }
