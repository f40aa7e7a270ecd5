/*
 * Runs the goods-receipt and return-to-vendor screen. It has a header block, an employee block, a
 * vendor block and two detail grids, one for single items and one for prepacks, and only one grid
 * is active on a given form. Row listeners fill in and recompute each line as it is entered,
 * either by hand or from a purchase order typed into PURORDER. The inherited VendorForm totals
 * logic works on the same columns through aliases set in the constructor. doReceipt validates,
 * numbers and posts the receipt: stock per line, prepacks, the order's received quantities and,
 * for some terms, an accounts-payable entry. It then saves with retries, commits or rolls back,
 * and prints; returns use receipt type 2 and negate quantities and amounts.
 */
package com.teldelix.trans.Receipts.m;

import com.qualavan.dialog.Configuration;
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
import com.teldelix.cats.Vendors.catalog.VendorsCatalogFactory;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.POrders.m.PurchaseOrderDoc;
import com.teldelix.drivers.AbstractPrintPrePackReceipt;
import com.teldelix.drivers.AbstractPrintReceipt;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PrePackList;
import com.teldelix.tools.PriceRecord;
import com.teldelix.trans.APTrans.m.APTransEntryForm;
import com.teldelix.trans.VendorForm;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Extends VendorForm. Several fields below copy base values (connection, stationNumberValue,
 * prepackDocument, grossMode) in their initializers, and Java runs those initializers after
 * super(...) returns, so they see what the base constructor set.
 */
public class ReceiptTrans extends VendorForm {
  // Alternative captions for the item columns, and the receipt's browse-only and AP
  // auto-allocation options; all off unless set by the caller.
  protected boolean useStyleColorLabels = false, useStyleSecSizeLabels = false, browsing = false, apOption = false;

  /**
   * True only while PurOrderListener pushes a purchase order's prepack lines in through
   * refreshFromList; it is reset right after.
   */
  protected boolean addingFromPo;
  /**
   * When set, doReceipt multiplies each line's net cost by (1 - GLOBDISCPERC) before writing
   * GLOBNETCOST; applyGlobDisc2 and applyGlobDisc3 apply the second and third header rates the
   * same way, one after another.
   */
  protected boolean applyGlobDisc;
  protected boolean applyGlobDisc2;
  protected boolean applyGlobDisc3;
  protected FormColumn brandsId;
  /**
   * Checked only after a validated save: if set, the user is asked, and any answer except Cancel
   * runs processDetails before the form reopens.
   */
  protected boolean confirmAfterSave;
  /**
   * How many times a committed receipt is printed, by driver or by report; read from the
   * configuration group that matches the receipt kind.
   */
  protected int copies;
  /**
   * The same connection the base form uses; the purchase-order document, the AP form, item lookups
   * and the receipt-number query all run on it.
   */
  protected DatabaseConnection db = connection;
  /**
   * Written into STATION on every new header row by HeaderRowListener.beforeInsert.
   */
  protected Integer defaultStation = stationNumberValue;
  protected FormColumn departmentsId;
  /**
   * While true, doReceipt loops on pause() before posting, and ItemRowListener.beforeUpdate skips
   * its box-to-quantity step.
   */
  protected boolean doingF12;
  protected FormColumn eanUpc;
  protected FormColumn employeeId;
  protected FormColumn employeeLastName;
  protected FormColumn employeeName;
  protected FormColumn employeeNum;
  protected FormColumn extCost;
  protected FormColumn extPrice;
  protected java.awt.Insets fieldStyle = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn globDisc;
  protected FormColumn globDisc2;
  protected FormColumn globDisc3;
  protected FormColumn globDiscPerc;
  protected FormColumn globDiscPerc2;
  protected FormColumn globDiscPerc3;
  protected FormColumn itemBrand;
  protected FormColumn itemCode;
  protected FormColumn itemColor;
  protected FormColumn itemPriceVat;
  protected FormColumn itemSecSize;
  protected FormColumn itemSize;
  protected FormColumn itemStyle;
  protected FormColumn itemVat;
  protected FormColumn itemVatPerc;
  /**
   * RECDET grid; the constructor joins it to ITEMS and, through ITEMS and STYLES, to the colour,
   * size, brand, department and season tables.
   */
  protected MultiTableForm itemsForm;
  protected FormColumn itemsId;
  protected String login;
  protected FormColumn netPrice;
  protected FormColumn netTotal;
  protected FormColumn netTotalPrice;
  protected FormColumn numArticles;
  protected FormColumn ppGlobDisc;
  protected FormColumn ppGlobDisc2;
  protected FormColumn ppGlobDisc3;
  protected FormColumn ppNetTotal;
  protected FormColumn ppNetTotalPrice;
  protected FormColumn ppNumArticles;
  protected FormColumn ppPriceGlobDisc;
  protected FormColumn ppPriceGlobDisc2;
  protected FormColumn ppPriceGlobDisc3;
  protected FormColumn ppPriceSubTotal;
  protected FormColumn ppRecTotal;
  protected FormColumn ppRecTotalPrice;
  protected FormColumn ppRecVat;
  protected FormColumn ppRecVatPrice;
  protected FormColumn ppSubTotal;
  protected FormColumn prePackFlag;
  /**
   * RECPPDET grid joined to PREPACKS, STYLES, COLORS and SIZERUN; it is the active grid only on a
   * prepack receipt.
   */
  protected MultiTableForm prePackForm;
  /**
   * Copied from the base's prepackDocument and never changed here; it chooses the active grid,
   * which total fields are shown, which driver and config keys are used and how doReceipt posts.
   */
  protected boolean prePackMode = prepackDocument;
  protected FormColumn priceGlobDisc;
  protected FormColumn priceGlobDisc2;
  protected FormColumn priceGlobDisc3;
  protected FormColumn priceSubTotal;
  protected FormColumn qtyBoxes;
  protected FormColumn quantity;
  protected FormColumn recCost;
  protected FormColumn recDate;
  protected FormColumn recNotes;
  protected FormColumn recPrice;
  protected FormColumn recTotal;
  protected FormColumn recTotalPrice;
  protected FormColumn recVat;
  protected FormColumn recVatPrice;
  protected FormColumn receiptNum;
  protected FormColumn receiptType;
  /**
   * When set, a validated save with an empty VENINVNUM is refused with an error dialog.
   */
  protected boolean requireVendorInvNum;
  protected boolean returnFlag;
  /**
   * Holds itemsCatalog's own permissions while doReceipt lends it this form's permissions for one
   * adjustStock call; they are put back on success and on an exception.
   */
  protected Permissions savedPermissions;
  protected FormColumn scanCode;
  protected FormColumn seasonsId;
  /**
   * Copied from the base's grossMode. True shows cost columns and totals (RECCOST, SUBTOT,
   * RECTOT...). False shows their price twins (RECPRICE, PRICESUBTOT, RECTOTPRICE...) and makes
   * the item listener fill and compute the price columns.
   */
  protected boolean showCost = grossMode;
  protected FormColumn singleQty;
  protected String storeTaxId;
  protected String storeZip;
  protected FormColumn storesIdHeader;
  protected FormColumn stylesId;
  protected FormColumn subTotal;
  protected FormColumn vendDays;
  protected FormColumn vendTermsId;
  protected FormColumn vendorAccount;
  protected FormColumn vendorAddress1;
  protected FormColumn vendorAddress2;
  protected FormColumn vendorAddress3;
  protected FormColumn vendorCode;
  protected FormColumn[] vendorColumns;
  protected FormColumn vendorCompany;
  protected FormColumn vendorContact;
  protected FormColumn vendorFormId;
  protected VendorForm.VendorsDataListener vendorListener;
  protected FormColumn vendorPhone;
  protected FormBlock vendorsForm;
  protected FormColumn vendorsId;


    /**
     * Taken once when the form is built. It is the default for RECDATE and VENINVDATE and the date
     * the purchase-order delivery and cancel rules compare with, so a form left open across
     * midnight still compares with its build date.
     */
    Date today = new Date(System.currentTimeMillis());

    /**
     * Header query, taken from getDataSet() in the constructor; prepareData saves through it and
     * refreshStation reselects it.
     */
    UpdatableQuery headerData = null;
    UpdatableQuery detailData = null;
    // when false, negative or invalid quantities are rejected
    boolean saleMode = true;
    /**
     * 1 for a receipt and 2 for a return. It becomes RECEIPTTYPES_ID's default, and through that
     * column it picks the number series in nextSerialNumber and firstSerialNumber.
     */
    Integer receiptTypeId = null;

    FormColumn netCost;
    FormColumn receiptsIdItem;
    FormColumn receivedQty;

    FormColumn styleVendName;
    FormColumn itemDisc;
    FormColumn lineNo;

    FormColumn globNetCost;
    FormColumn globExtCost;

    FormColumn orderQty;
    FormColumn storesIdItem;

    FormColumn orgId;
    FormColumn purOrder;
    FormColumn receiptNumScreen;
    FormColumn receiptsId;
    FormColumn station;
    FormColumn vendorInvDate;
    FormColumn vendorInvNum;

    /**
     * Set when a purchase order has been loaded into this receipt. While set, PurOrderListener
     * ignores further PURORDER changes and ItemRowListener applies the ordered-quantity rules.
     * doReceipt sends received quantities back to the order and then clears it.
     */
    boolean poPending = false;

    private FormBlock employeesForm;

    /**
     * When true, a hand-entered line takes its cost from ITEMS.ITEMORDCOST; addPoItem turns it off
     * for one insert so its own price is used instead.
     */
    boolean pricesFromItems = true;

    /**
     * Reset to true at the start of each doReceipt. Any failed prepack, stock or AP posting turns
     * it false, and then the header save is skipped and the transaction rolled back.
     */
    boolean postOk = true;

    boolean listenersInstalled = false;
    /**
     * Result of the last AP loadTransaction call; false also turns postOk false.
     */
    boolean apPosted = true;

    /**
     * Created lazily by openPurOrders, the first time a PO number is entered or a pending order
     * has to be updated at save.
     */
    PurchaseOrderDoc poOrders = null;
    PurOrderListener poListener = null;

    /**
     * These four are set only for the duration of one addPoItem call and are read by
     * ItemRowListener.beforeInsert to use the caller's cost and line discount.
     */
    boolean priceOverride = false;
    boolean fromPoSearch = false;
    double overridePrice = 0.0;
    double overrideDiscount = 0.0;
    /**
     * Passed to the driver footer around the printed lines; loaded from the configuration group
     * that matches the receipt kind.
     */
    String headerMessage = null, footerMessage = null;
    String reportName = null;
    String driverName = null;
    /**
     * Boolean from configuration. True prints through receiptDriver or prepackDriver; false prints
     * the report named reportName. doReceipt unboxes it when printing.
     */
    Boolean useDriver = null;
    AbstractPrintReceipt receiptDriver = null;
    AbstractPrintPrePackReceipt prepackDriver = null;

    /**
     * Set by refreshStation when the header's stored STATION equals this workstation's number.
     */
    boolean stationMatched = false;

    /**
     * Created lazily by openAPTrans the first time doReceipt has to post a payable.
     */
    protected APTransEntryForm apTrans = null;

    /**
     * Builds a standard, non-prepack receipt or return by passing false for prePack to the full
     * constructor.
     */
    public ReceiptTrans(DatabaseConnection con, int storesId, HelpBroker hb, LicensedAction lc, int windowType,
                        Color color, Permissions pm, boolean returnFlag, String title) throws Exception {
        this(con, storesId, hb, lc, windowType, color, pm, returnFlag, title, false);
    }//constructor

    /**
     * Builds the five blocks, links the detail tables, loads print settings for the receipt kind
     * and registers the row listeners. It binds every header and line column both to this class's
     * fields and to the inherited names that VendorForm's item entry and totals logic read.
     * windowType, color, pm and title go to the base; returnFlag also selects the return settings
     * here.
     */
    public ReceiptTrans(DatabaseConnection con, int storesId, HelpBroker hb, LicensedAction lc, int windowType,
                        Color color, Permissions pm, boolean returnFlag, String title, boolean prePack) throws Exception {

        super(con, storesId, hb, lc, windowType, color, pm, returnFlag, title, prePack);
        // VendorForm keeps the flag as isBuyer; the receipt reads it as returnFlag.
        this.returnFlag = returnFlag;

        // A return uses receipt type 2 and starts with saleMode off; doReceipt turns saleMode on
        // only around writing the negated line quantities.
        if (returnFlag == true) {
            LatteOut.println(" 1 if(returnFlag == true)");
            saleMode = false;
            receiptTypeId = new Integer(2);
        }
        else {
            receiptTypeId = new Integer(1);
        }//if

        // Header columns. Each total exists four times, as cost or price and as standard or
        // prepack. For example SUBTOT, PPSUBTOT, PRICESUBTOT and PPPRICESUBTOT get the same
        // position arguments (6, 16), and their visibility expressions built from showCost and
        // prePack are true for exactly one of them. The three GLOBDISCPERC rates are shown in
        // every mode.
        FormColumn[] receiptsColumns = new FormColumn[]{
                new FormColumn("RECEIPTS", "RECEIPTS_ID", true, 0, 0, true, new Integer(0), null, null, false,
                        false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(1), LABundle.getLAString(2),
                        "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, false, false, 0, null),

                new FormColumn("RECEIPTS", "DLM", false, 0, 0, true, null, null, null, false, false,
                        true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, fieldStyle,
                        false, false, 0, null),

                new FormColumn("RECEIPTS", "RECEIPTNUM", false, 0, 0, true, new Long(0L), null, null, false, false,
                        true, false, FieldType.INTEGER_COMBO, "", "", "helpID", 6, 2, 2, 1, 0.5, 0.0, 10,
                        2, fieldStyle, false, false, 0, null),


                new FormColumn("RECEIPTS", "PREPACKFLAG", false, 0, 0, true,
                        new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_COMBO, "",
                        "", "helpID", 6, 0, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, false, false, 0, null),

                new FormColumn("RECEIPTS", "RECEIPTNUMSCRN", false, 0, 0, true,
                        new Long(0L), null, null, false, true, false, true, FieldType.INTEGER_COMBO,
                        LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10,
                        2, fieldStyle, true, false, 0, null),


                new FormColumn("RECEIPTS", "ORG_ID", false, 0, 0, true, new Integer(0), null, null, false,
                        false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10,
                        2, fieldStyle, false, false, 0, null),

                new FormColumn("RECEIPTS", "PURORDER", false, 0, 0, true, null, null, null, false,
                        false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(3), LABundle.getLAString(4),
                        "helpID", 2, 0, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, true, true, 1, null),

                new FormColumn("RECEIPTS", "EXPORTGL", false, 0, 0, true, new Boolean(false),
                        null, null, false, false, true, false, FieldType.INTEGER_BOX, "", "", "helpID", 6, 0, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, false, false, 0, null),

                new FormColumn("RECEIPTS", "PORDERS_ID", false, 0, 0, true, new Integer(0), null, null, false,
                        false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10,
                        2, fieldStyle, false, false, 0, null),

                new FormColumn("RECEIPTS", "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false,
                        false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(5), LABundle.getLAString(6),
                        "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, true, false, 0,
                        new ColumnRelation("STORES", "STORECODE", "STORES_ID")),

                new FormColumn("RECEIPTS", "STATION", false, 0, 0, true, null, null, null, false, false,
                        true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(7), LABundle.getLAString(8), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, false, false, 0, null),

                new FormColumn("RECEIPTS", "RECDATE", false, 0, 0, true, today, null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 2, 1, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, true, false, 0, null),

                new FormColumn("RECEIPTS", "VENDORS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null),

                new FormColumn("RECEIPTS", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, fieldStyle, false, false, 0, null),

                new FormColumn("RECEIPTS", "RECEIPTTYPES_ID", false, 0, 0, true, receiptTypeId, null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, fieldStyle, false, false, 0, null),

                new FormColumn("RECEIPTS", "VENINVNUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(13), LABundle.getLAString(14), "helpID", 0, 16, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, true, true, 2, null),

                new FormColumn("RECEIPTS", "VENINVDATE", false, 0, 0, true, today, null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 2, 16, 2, 1, 0.0, 0.0, 10, 1, fieldStyle, true, true, 3, null),

                new FormColumn("RECEIPTS", "VENDTERMS_ID", false, 0, 0, true, new Integer(defaultTerms), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(17), LABundle.getLAString(18), "helpID", 0, 17, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, true, true, 4, new ColumnRelation("VENDTERMS", "VENDTERM", "VENDTERMS_ID")),

                new FormColumn("RECEIPTS", "VENDAYS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 2, 17, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, true, true, 5, null),

                new FormColumn("RECEIPTS", "RECNOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(21), LABundle.getLAString(22), "helpID", 0, 18, 4, 4, 0.5, 0.0, 10, 1, fieldStyle, true, true, 0, null),

                new FormColumn("RECEIPTS", "NUMBARTS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(23), LABundle.getLAString(24), "helpID", 4, 16, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, !prePack, false, 0, null),

                new FormColumn("RECEIPTS", "PPNUMBARTS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(23), LABundle.getLAString(145), "helpID", 4, 16, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, prePack, false, 0, null),

                new FormColumn("RECEIPTS", "SUBTOT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", 6, 16, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (showCost && !prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "PPSUBTOT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(25), LABundle.getLAString(146), "helpID", 6, 16, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (showCost && prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "PRICESUBTOT", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", 6, 16, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!showCost && !prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "PPPRICESUBTOT", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(25), LABundle.getLAString(146), "helpID", 6, 16, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!showCost && prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "GLOBDISCPERC", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(27), LABundle.getLAString(28), "helpID", 4, 17, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, true, true, 6, null),

                new FormColumn("RECEIPTS", "GLOBDISC", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", 6, 17, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (prePack || !showCost ? false : true), true, 7, null),

                new FormColumn("RECEIPTS", "PRICEGLOBDISC", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", 6, 17, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (prePack || showCost ? false : true), true, 7, null),

                new FormColumn("RECEIPTS", "PPGLOBDISC", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", 6, 17, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!prePack || !showCost ? false : true), true, 7, null),

                new FormColumn("RECEIPTS", "PPPRICEGLOBDISC", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", 6, 17, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!prePack || showCost ? false : true), true, 7, null),

                new FormColumn("RECEIPTS", "GLOBDISCPERC2", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(31), LABundle.getLAString(32), "helpID", 4, 18, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, true, true, 8, null),

                new FormColumn("RECEIPTS", "GLOBDISC2", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (prePack || !showCost ? false : true), true, 9, null),

                new FormColumn("RECEIPTS", "PRICEGLOBDISC2", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (prePack || showCost ? false : true), true, 9, null),

                new FormColumn("RECEIPTS", "PPGLOBDISC2", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!prePack || !showCost ? false : true), true, 9, null),

                new FormColumn("RECEIPTS", "PPPRICEGLOBDISC2", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!prePack || showCost ? false : true), true, 9, null),

                new FormColumn("RECEIPTS", "GLOBDISCPERC3", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(35), LABundle.getLAString(36), "helpID", 4, 19, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, true, true, 10, null),

                new FormColumn("RECEIPTS", "GLOBDISC3", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(37), LABundle.getLAString(38), "helpID", 6, 19, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (prePack || !showCost ? false : true), true, 11, null),

                new FormColumn("RECEIPTS", "PRICEGLOBDISC3", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(37), LABundle.getLAString(38), "helpID", 6, 19, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (prePack || showCost ? false : true), true, 11, null),

                new FormColumn("RECEIPTS", "PPGLOBDISC3", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(37), LABundle.getLAString(38), "helpID", 6, 19, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!prePack || !showCost ? false : true), true, 11, null),

                new FormColumn("RECEIPTS", "PPPRICEGLOBDISC3", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(37), LABundle.getLAString(38), "helpID", 6, 19, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!prePack || showCost ? false : true), true, 11, null),

                new FormColumn("RECEIPTS", "NETTOT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(39), LABundle.getLAString(40), "helpID", 6, 20, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (showCost && !prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "PPNETTOT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(39), LABundle.getLAString(40), "helpID", 6, 20, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (showCost && prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "NETTOTPRICE", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(39), LABundle.getLAString(40), "helpID", 6, 20, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!showCost && !prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "PPNETTOTPRICE", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(39), LABundle.getLAString(40), "helpID", 6, 20, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!showCost && prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "RECVAT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(41), LABundle.getLAString(42), "helpID", 6, 21, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (showCost && !prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "PPRECVAT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(41), LABundle.getLAString(42), "helpID", 6, 21, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (showCost && prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "RECVATPRICE", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(43), LABundle.getLAString(44), "helpID", 6, 21, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!showCost && !prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "PPRECVATPRICE", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(43), LABundle.getLAString(44), "helpID", 6, 21, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!showCost && prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "RECTOT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(45), LABundle.getLAString(46), "helpID", 6, 22, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (showCost && !prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "PPRECTOT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(45), LABundle.getLAString(46), "helpID", 6, 22, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (showCost && prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "RECTOTPRICE", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(45), LABundle.getLAString(46), "helpID", 6, 22, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!showCost && !prePack ? true : false), false, 0, null),

                new FormColumn("RECEIPTS", "PPRECTOTPRICE", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(45), LABundle.getLAString(46), "helpID", 6, 22, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, (!showCost && prePack ? true : false), false, 0, null)
        };

        // Employee block columns. HeaderRowListener.beforeUpdate copies this block's EMPLOYEES_ID
        // into the header's EMPLOYEES_ID before each header update.
        FormColumn[] employees2Columns = new FormColumn[]{
                new FormColumn("EMPLOYEES", "EMPLOYEES_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(11),
                        LABundle.getLAString(12), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, false, false, 0, null),
                new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(61),
                        LABundle.getLAString(62), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, true, false, 0, null),
                new FormColumn("EMPLOYEES", "NAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(50), LABundle.getLAString(63),
                        "helpID", 4, 1, 4, 1, 0.5, 0.0, 10, 2, fieldStyle, false, false, 0, null),
                new FormColumn("EMPLOYEES", "LASTNAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(64),
                        LABundle.getLAString(65), "helpID", 4, 2, 4, 1, 0.5, 0.0, 10, 2, fieldStyle, false, false, 0, null)
        };

        // Line columns of RECDET, plus columns read from the joined ITEMS, STYLES, BRANDS,
        // SEASONS, DEPARTMENTS, COLORS, SIZES and SECSIZES rows. The box, single-unit and quantity
        // columns take their flags from useBoxes, and the cost and price twins take theirs from
        // showCost. GLOBNETCOST and GLOBEXTCOST are written only at save time by doReceipt.
        FormColumn[] addItemsColumns = new FormColumn[]{
                new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 5, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, false, false, 0, null),
                new FormColumn("RECDET", "ITEMS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(66), LABundle.getLAString(67), "helpID", new Integer(2), false, false, 0, null),
                new FormColumn("RECDET", "RECEIPTS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(68), LABundle.getLAString(69), "helpID", null, false, false, 0, null),
                new FormColumn("RECDET", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", null, false, false, 0, null),
                new FormColumn("RECDET", "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(70), LABundle.getLAString(71), "helpID", null, false, false, 0, null),
                new FormColumn("RECDET", "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, fieldStyle, false, false, 0, null),
                new FormColumn("RECDET", "SCAN", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(72), LABundle.getLAString(73), "helpID", new Integer(3), true, true, 0, null),
                new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", null, false, false, 0, null),
                new FormColumn("STYLES", "STYLE", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(74), LABundle.getLAString(49), "helpID", new Integer(4), true, false, 0, null),
                new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(75), LABundle.getLAString(49), "helpID", new Integer(2), purchaseDescription, false, 0, null),
                new FormColumn("BRANDS", "BRANDS_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3), false, false, 0, null),
                new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(76), LABundle.getLAString(49), "helpID", new Integer(3), screenBrand, false, 0, null),
                new FormColumn("SEASONS", "SEASONS_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3), false, false, 0, null),
                new FormColumn("DEPARTMENTS", "DEPARTMENTS_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3), false, false, 0, null),

                new FormColumn("DEPARTMENTS", "DEPARTMENT", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(150), "", "helpID", new Integer(3), false, false, 0, null),
                new FormColumn("DEPARTMENTS", "CODE", false, 0, 0, false, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, "", "", "helpID", 4, 8, 4, 1, 0.5, 0.0, 10, 2, fieldStyle, false, false, 0, null),

                new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(77), LABundle.getLAString(78), "helpID", new Integer(2), screenItemCode, false, 0, null),
                new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(79), LABundle.getLAString(80), "helpID", new Integer(2), screenItemDescription, false, 0, null),
                new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(81), LABundle.getLAString(82), "helpID", new Integer(2), screenManufNumber, false, 0, null),
                new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(83), LABundle.getLAString(84), "helpID", new Integer(2), screenColor, false, 0, null),
                new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(85), LABundle.getLAString(86), "helpID", new Integer(2), screenSize, false, 0, null),
                new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(87), LABundle.getLAString(88), "helpID", new Integer(2), screenSecSize, false, 0, null),
                new FormColumn("RECDET", "ORDQTY", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(89), LABundle.getLAString(90), "helpID", new Integer(2), true, false, 0, null),
                new FormColumn("RECDET", "RECQTY", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(91), LABundle.getLAString(92), "helpID", new Integer(2), true, false, 0, null),
                new FormColumn("RECDET", "QTYBOXES", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(93), LABundle.getLAString(94), "helpID", new Integer(1), useBoxes, useBoxes, 0, null),
                new FormColumn("RECDET", "SINGLEQTY", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(95), LABundle.getLAString(96), "helpID", new Integer(1), useBoxes, useBoxes, 0, null),
                new FormColumn("RECDET", "QUANTITY", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(97), LABundle.getLAString(98), "helpID", new Integer(2), true, !useBoxes, 0, null),
                new FormColumn("RECDET", "RECCOST", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(99), LABundle.getLAString(100), "helpID", new Integer(2), showCost, true, 0, null),
                new FormColumn("RECDET", "RECPRICE", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(101), LABundle.getLAString(102), "helpID", new Integer(2), !showCost, true, 0, null),
                new FormColumn("RECDET", "ITEMDISC", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(103), LABundle.getLAString(104), "helpID", new Integer(2), true, true, 0, null),
                new FormColumn("RECDET", "NETCOST", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(147), LABundle.getLAString(106), "helpID", new Integer(2), showCost, false, 0, null),
                new FormColumn("RECDET", "NETPRICE", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(107), LABundle.getLAString(108), "helpID", new Integer(2), !showCost, false, 0, null),
                new FormColumn("RECDET", "EXTCOST", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(109), LABundle.getLAString(110), "helpID", new Integer(2), showCost, false, 0, null),
                new FormColumn("RECDET", "EXTPRICE", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(111), LABundle.getLAString(112), "helpID", new Integer(2), !showCost, false, 0, null),
                new FormColumn("RECDET", "GLOBNETCOST", false, 0, 0, false, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", new Integer(2), false, false, 0, null),
                new FormColumn("RECDET", "GLOBEXTCOST", false, 0, 0, false, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", new Integer(2), false, false, 0, null),
                new FormColumn("RECDET", "ITEMVATP", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false, 0, null),
                new FormColumn("RECDET", "ITMVAT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", new Integer(2), false, false, 0, null),
                new FormColumn("RECDET", "ITMPRICEVAT", false, 0, 0, true, new Double(0.0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, "", "", "helpID", new Integer(2), false, false, 0, null)
        };

        // Runs before the block array is built, because prePackForm below is created with
        // prepackColumns.
        buildPrepackColumnsWithInfo("RECPPDET", "RECEIPTS_ID", showCost, canInsert, true, true, 0, true, LABundle.getLAString(148), LABundle.getLAString(149));

        // The vendor block's catalog factory needs lookupConnection, so the catalog database is opened
        // before the form blocks are built.
        if (lookupConnection == null) {
            openLookupDatabase();
        }//if

        // Blocks in order: header, employee, vendor, RECDET grid and RECPPDET grid. Both grids are
        // keyed by LINE_NO under RECEIPTS_ID. The vendor block takes its columns from fieldSpecs
        // and its catalog from lookupConnection, and it is also stored as the base's form. The
        // assignments inside the array keep references to the employee, vendor and grid blocks.
        FormBlock[] f = new FormBlock[]{
                new FormBlock(con, "RECEIPTS", false, null,
                        null, "RECEIPTS_ID", null, null,
                        0, 0, 8, 18, 0.0, 0.0, 10,
                        2, fieldStyle, receiptsColumns, null),

                employeesForm = new FormBlock(con, "EMPLOYEES", true, LABundle.getLAString(113),
                        null, "EMPLOYEES_ID", "EMPLOYEES_ID", "EMPLOYEES_ID",
                        4, 0, 2, 2, 0.5, 0.0, 10,
                        2, fieldStyle, employees2Columns, null),

                vendorsForm = form = new FormBlock(con, "VENDORS", true, LABundle.getLAString(114),
                        new VendorsCatalogFactory(lookupConnection, storesId, hb, lc, windowType), "VENDORS_ID", "VENDORS_ID", "VENDORS_ID",
                        0, 2, 8, 4, 0.5, 0.0, 10,
                        2, fieldStyle, fieldSpecs, null),

                // standard receipts items child
                itemsForm = new MultiTableForm(con, "RECDET", false, null,
                        "LINE_NO", "RECEIPTS_ID", "RECEIPTS_ID",
                        0, 6, 10, 8, 1.0, 1.0, 10,
                        1, fieldStyle, addItemsColumns, null),

                // prepack receipts items child
                prePackForm = new MultiTableForm(con, "RECPPDET", false, null,
                        "LINE_NO", "RECEIPTS_ID", "RECEIPTS_ID",
                        0, 6, 10, 8, 1.0, 1.0, 10,
                        1, fieldStyle, prepackColumns, null)
        };//f

        // RECDET joins ITEMS, which joins COLORS, SIZES, SECSIZES and STYLES; STYLES in turn joins
        // BRANDS, DEPARTMENTS and SEASONS. The lookup columns in addItemsColumns read through
        // these links.
        itemsForm.createLink("RECDET", "ITEMS_ID", "ITEMS", "ITEMS_ID");
        itemsForm.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
        itemsForm.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
        itemsForm.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
        itemsForm.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
        itemsForm.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");
        itemsForm.createLink("STYLES", "DEPARTMENTS_ID", "DEPARTMENTS", "DEPARTMENTS_ID");
        itemsForm.createLink("STYLES", "SEASONS_ID", "SEASONS", "SEASONS_ID");


        // Prepack lines join PREPACKS, which joins the style, colour and size run of each prepack.
        prePackForm.createLink("RECPPDET", "PREPACKS_ID", "PREPACKS", "PREPACKS_ID");
        prePackForm.createLink("PREPACKS", "STYLES_ID", "STYLES", "STYLES_ID");
        prePackForm.createLink("PREPACKS", "COLORS_ID", "COLORS", "COLORS_ID");
        prePackForm.createLink("PREPACKS", "SIZERUN_ID", "SIZERUN", "SIZERUN_ID");


        // Only the grid for this receipt's kind takes part; the other one is switched off.
        if (prePack == false) {
            prePackForm.setActive(false);
        }//if
        else {
            itemsForm.setActive(false);
        }//else


        setNodes(f);
        // The base document works on detailGrid and prepackGrid.
        detailGrid = itemsForm;
        prepackGrid = prePackForm;

        // The first option relabels style, colour, size and secondary size; the second relabels
        // only style, colour and secondary size.
        if (useStyleColorLabels == true) {
            itemsForm.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(115));
            itemsForm.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(116));
            itemsForm.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(117));
            itemsForm.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(118));
        }//if

        else if (useStyleSecSizeLabels == true) {
            itemsForm.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(115));
            itemsForm.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(119));
            itemsForm.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(120));
        }//if


        // headerData and detailData keep the header and RECDET queries for later saves and
        // reselects.
        headerData = getDataSet();

        detailData = itemsForm.getQuery();


        // Print settings come from one of four key groups: receipt., returnreceipt., ppreceipt.
        // and ppreturnreceipt., chosen by prePack and returnFlag. Each group supplies the two
        // messages, the report name, the driver class, the driver switch and the copy count.
        Configuration _c = new DocsConfig();
        _c.load();

        if (prePack == false) {
            if (returnFlag == false) {
                headerMessage = (String) _c.getEntry("receipt.message1");
                footerMessage = (String) _c.getEntry("receipt.message2");
                reportName = (_c.getEntry("receipt.report")).toString();
                driverName = (_c.getEntry("receipt.driver")).toString();
                useDriver = (Boolean) _c.getEntry("receipt.useDriver");
                copies = _c.getInt("receipt.copies");
            }//if
            else { // use returnreceipt settings
                headerMessage = (String) _c.getEntry("returnreceipt.message1");
                footerMessage = (String) _c.getEntry("returnreceipt.message2");
                reportName = (_c.getEntry("returnreceipt.report")).toString();
                driverName = (_c.getEntry("returnreceipt.driver")).toString();
                useDriver = (Boolean) _c.getEntry("returnreceipt.useDriver");
                copies = _c.getInt("returnreceipt.copies");
            }//else
            // With the driver switch on, the class named in configuration is loaded, instantiated
            // and given the document port settings; any failure is only logged and leaves
            // receiptDriver null.
            if (useDriver.booleanValue()) {
                ClassFinder cf = new ClassFinder();
                try {
                    Class _d = cf.findClass(driverName);
                    if (_d != null) {
                        receiptDriver = (AbstractPrintReceipt) _d.newInstance();
                        receiptDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
                    }//if
                } catch (Exception e) {
                    LatteOut.println("Exception opening driver = " + e);
                }//catch
            }//if useDriver
        }//prePack
        else {
            if (returnFlag == false) {
                headerMessage = (String) _c.getEntry("ppreceipt.message1");
                footerMessage = (String) _c.getEntry("ppreceipt.message2");
                reportName = (_c.getEntry("ppreceipt.report")).toString();
                driverName = (_c.getEntry("ppreceipt.driver")).toString();
                useDriver = (Boolean) _c.getEntry("ppreceipt.useDriver");
                copies = _c.getInt("ppreceipt.copies");
            }//if
            else { // use returnreceipt settings
                headerMessage = (String) _c.getEntry("ppreturnreceipt.message1");
                footerMessage = (String) _c.getEntry("ppreturnreceipt.message2");
                reportName = (_c.getEntry("ppreturnreceipt.report")).toString();
                driverName = (_c.getEntry("ppreturnreceipt.driver")).toString();
                useDriver = (Boolean) _c.getEntry("ppreturnreceipt.useDriver");
                copies = _c.getInt("ppreturnreceipt.copies");
            }//else
            // Prepack receipts load their driver the same way into prepackDriver, with failures
            // logged.
            if (useDriver.booleanValue()) {
                ClassFinder cf = new ClassFinder();
                try {
                    prepackDriver = (AbstractPrintPrePackReceipt) cf.findClass(driverName).newInstance();
                    prepackDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
                } catch (Exception e) {
                    LatteOut.println("Exception opening driver = " + e);
                }//catch
            }//if useDriver
        }//else prePack


        // ItemRowListener fills and checks RECDET rows, HeaderRowListener stamps new header rows,
        // and DetailRowHandler listens on the RECPPDET query.
        itemsForm.getQuery().addQueryChangeListener(new ItemRowListener());
        getDataSet().addQueryChangeListener(new HeaderRowListener());


        // prepack detail listener
        prepackQuery = prePackForm.getQuery();
        DetailRowHandler _ppListener = new DetailRowHandler();
        prepackQuery.addQueryChangeListener(_ppListener);


        // Each header, vendor and employee column is looked up once by name and kept in a field
        // for the rest of the form's life.
        vendorAccount = vendorsForm.findColumn("ACCOUNT");
        vendorAddress1 = vendorsForm.findColumn("ADDRESS1");
        vendorAddress2 = vendorsForm.findColumn("ADDRESS2");
        vendorAddress3 = vendorsForm.findColumn("ADDRESS3");
        vendorCompany = vendorsForm.findColumn("COMPANY");
        vendorContact = vendorsForm.findColumn("CONTACT");
        employeeId = getField("EMPLOYEES_ID");
        employeeLastName = employeesForm.findColumn("LASTNAME");
        employeeName = employeesForm.findColumn("NAME");
        employeeNum = employeesForm.findColumn("EMPNUM");
        // The three header rate fields also serve as VendorForm's discountRate, discount2Rate and
        // tax1Rate, so the base's calculations read the same percentages shown on screen.
        discountRate = globDiscPerc = getField("GLOBDISCPERC");
        discount2Rate = globDiscPerc2 = getField("GLOBDISCPERC2");
        tax1Rate = globDiscPerc3 = getField("GLOBDISCPERC3");
        globDisc = getField("GLOBDISC");
        globDisc2 = getField("GLOBDISC2");
        globDisc3 = getField("GLOBDISC3");
        priceGlobDisc = getField("PRICEGLOBDISC");
        priceGlobDisc2 = getField("PRICEGLOBDISC2");
        priceGlobDisc3 = getField("PRICEGLOBDISC3");
        netTotal = getField("NETTOT");
        netTotalPrice = getField("NETTOTPRICE");
        recNotes = getField("RECNOTES");
        numArticles = getField("NUMBARTS");
        orgId = getField("ORG_ID");
        vendorPhone = vendorsForm.findColumn("PHONE1");
        purOrder = getField("PURORDER");
        recDate = getField("RECDATE");
        receiptNum = getField("RECEIPTNUM");
        prePackFlag = getField("PREPACKFLAG");
        receiptNumScreen = getField("RECEIPTNUMSCRN");
        receiptsId = getField("RECEIPTS_ID");
        receiptType = getField("RECEIPTTYPES_ID");
        recVat = getField("RECVAT");
        recVatPrice = getField("RECVATPRICE");
        station = getField("STATION");
        storesIdHeader = getField("STORES_ID");
        subTotal = getField("SUBTOT");
        priceSubTotal = getField("PRICESUBTOT");
        recTotal = getField("RECTOT");
        recTotalPrice = getField("RECTOTPRICE");
        vendorCode = vendorsForm.findColumn("CODE");
        vendDays = getField("VENDAYS");
        vendorInvDate = getField("VENINVDATE");
        vendorInvNum = getField("VENINVNUM");


        vendorsId = getField("VENDORS_ID");
        vendTermsId = getField("VENDTERMS_ID");
        vendorFormId = vendorsForm.findColumn("VENDORS_ID");

        // Prepack header fields are bound to the base's prepack total names, so the inherited
        // prepack totals write straight into the PP columns.
        ppNumArticles = getField("PPNUMBARTS");
        ppPriceSubTotal = totalPriceField = getField("PPPRICESUBTOT");
        ppSubTotal = totalCostField = getField("PPSUBTOT");
        ppRecTotalPrice = grandPriceField = getField("PPRECTOTPRICE");
        ppRecTotal = grandCostField = getField("PPRECTOT");
        ppGlobDisc = costDiscount1Field = getField("PPGLOBDISC");
        ppPriceGlobDisc = getField("PPPRICEGLOBDISC");
        ppGlobDisc2 = costDiscount2Field = getField("PPGLOBDISC2");
        ppPriceGlobDisc2 = getField("PPPRICEGLOBDISC2");
        ppGlobDisc3 = costDiscount3Field = getField("PPGLOBDISC3");
        ppPriceGlobDisc3 = getField("PPPRICEGLOBDISC3");
        ppNetTotalPrice = netPriceTotalField = getField("PPNETTOTPRICE");
        ppNetTotal = netCostTotalField = getField("PPNETTOT");
        ppRecVatPrice = totalPriceVatField = getField("PPRECVATPRICE");
        ppRecVat = totalCostVatField = getField("PPRECVAT");
        // The prepack totals (updatePrepackTotals, cost based) take the header's discount rates.
        globalDiscount1Field = globDiscPerc;
        globalDiscount2Field = globDiscPerc2;
        globalDiscount3Field = globDiscPerc3;

        // begin detail block columns
        extCost = itemsForm.findColumn("EXTCOST");
        extPrice = itemsForm.findColumn("EXTPRICE");

        // ITEMVATP holds the line's VAT rate; ITMVAT and ITMPRICEVAT hold the VAT amounts on
        // extended cost and extended price.
        itemVatPerc = itemsForm.findColumn("ITEMVATP");
        itemVat = itemsForm.findColumn("ITMVAT");
        itemPriceVat = itemsForm.findColumn("ITMPRICEVAT");

        // GLOBEXTCOST and GLOBNETCOST are hidden and are filled only by doReceipt at save time.
        globExtCost = itemsForm.findColumn("GLOBEXTCOST");
        globNetCost = itemsForm.findColumn("GLOBNETCOST");
        itemColor = itemsForm.findColumnInTable("COLORS", "COLOR");
        itemDisc = itemsForm.findColumn("ITEMDISC");
        itemsId = itemsForm.findColumn("ITEMS_ID");
        itemSecSize = itemsForm.findColumnInTable("SECSIZES", "SECSIZE");
        itemSize = itemsForm.findColumnInTable("SIZES", "SSIZE");
        itemStyle = itemsForm.findColumnInTable("STYLES", "STYLE");
        itemBrand = itemsForm.findColumnInTable("BRANDS", "BRAND");
        styleVendName = itemsForm.findColumnInTable("STYLES", "VENDNAME");
        lineNo = itemsForm.findColumn("LINE_NO");
        netCost = itemsForm.findColumn("NETCOST");
        netPrice = itemsForm.findColumn("NETPRICE");
        recCost = itemsForm.findColumn("RECCOST");
        recPrice = itemsForm.findColumn("RECPRICE");

        // ORDQTY and RECQTY carry the purchase order's ordered and already-received quantities;
        // the open amount (ordered minus received) drives the permitMore and permitLess checks.
        orderQty = itemsForm.findColumn("ORDQTY");
        qtyBoxes = itemsForm.findColumn("QTYBOXES");
        quantity = itemsForm.findColumn("QUANTITY");
        receiptsIdItem = itemsForm.findColumn("RECEIPTS_ID");
        receivedQty = itemsForm.findColumn("RECQTY");
        scanCode = itemsForm.findColumn("SCAN");
        singleQty = itemsForm.findColumn("SINGLEQTY");
        storesIdItem = itemsForm.findColumn("STORES_ID");
        brandsId = itemsForm.findColumnInTable("BRANDS", "BRANDS_ID");
        seasonsId = itemsForm.findColumnInTable("SEASONS", "SEASONS_ID");
        departmentsId = itemsForm.findColumnInTable("DEPARTMENTS", "DEPARTMENTS_ID");
        stylesId = itemsForm.findColumnInTable("ITEMS", "STYLES_ID");
        eanUpc = itemsForm.findColumnInTable("ITEMS", "EANUPC");
        itemCode = itemsForm.findColumnInTable("ITEMS", "ITEMCODE");
        // The base document's item entry works on these same columns.
        itemIdColumn = itemsId;
        quantityColumn = quantity;
        itemScanColumn = scanCode;
        boxesColumn = qtyBoxes;
        looseUnitsColumn = singleQty;
        styleColumn = stylesId;
        descriptionColumn = itemStyle;
        discountColumn = itemDisc;
        costColumn = recCost;
        priceColumn = recPrice;
        // VendorForm's totals (recalcTotals) work on the same header fields and line columns.
        totalColumn = quantity;
        totalDue = numArticles;
        grossSource = extCost;
        // A prepack receipt's discount listeners derive the rates from its prepack amounts.
        grossAmount = prePackMode ? ppSubTotal : subTotal;
        discountAmount = prePackMode ? ppGlobDisc : globDisc;
        discount2Amount = prePackMode ? ppGlobDisc2 : globDisc2;
        tax1Amount = prePackMode ? ppGlobDisc3 : globDisc3;
        // Cost chain for the base totals: NETTOT, ITMVAT into RECVAT, RECTOT, with EXTPRICE as
        // bundle. The alt... names get the price twin of each field.
        subtotal = netTotal;
        taxBase = itemVat;
        taxAmount = recVat;
        grandTotal = recTotal;
        bundle = extPrice;
        grossAmount2 = priceSubTotal;
        altDiscountAmount = priceGlobDisc;
        altDiscount2Amount = priceGlobDisc2;
        altTax1Amount = priceGlobDisc3;
        altSubtotal = netTotalPrice;
        altTaxBase = itemPriceVat;
        altTaxAmount = recVatPrice;
        altGrandTotal = recTotalPrice;
        // The vendor id, terms and days fields are also bound to the base's vendorIdField,
        // statusField and typeField.
        vendorIdField = vendorsId;
        statusField = vendTermsId;
        typeField = vendDays;

        // end detail block columns ------------------

        bindPrepackColumns("RECEIPTS_ID");

        // Registered last, after every vendor field exists, so vendor changes fill a fully built
        // form.
        vendorListener = new VendorForm.VendorsDataListener();
        addFieldListener("RECEIPTS", "VENDORS_ID", vendorListener);

    }//constructor

    /**
     * Prices a newly added row. Net cost is RECCOST less ITEMDISC taken as a fraction, EXTCOST is
     * net times QUANTITY, and ITMVAT is EXTCOST times ITEMVATP. For example, cost 10.00, discount
     * 0.20, quantity 5 and rate 0.21 give 8.00, 40.00 and 8.40. recalcTotals then refreshes the
     * header. Unlike recalcItem, it does not touch the price columns.
     */
    @Override
    protected void onRowAdded(int row) {


        Integer key3 = itemsForm.getRowId(row);


        double _cost = itemsForm.getDatum(key3, recCost).getDouble();
        double _price = _cost - (_cost * ((itemsForm.getDatum(key3, itemDisc)).getDouble()));
        itemsForm.setValue(key3, netCost, _price, false, false);


        double tot = (_price * (itemsForm.getDatum(key3, quantity)).getInt());
        itemsForm.setValue(key3, extCost, new Double(tot), false, false);
        double totp = (tot * (itemsForm.getDatum(key3, itemVatPerc)).getDouble());
        itemsForm.setValue(key3, itemVat, totp, false, false);

        recalcTotals();

    }//onRowAdded

    /**
     * Moves focus to PURORDER; a change to that field is what PurOrderListener reacts to.
     */
    public void pickPurOrder() {
        getField("PURORDER").requestComponentFocus();
    }//pickPo

    /**
     * Writing PURORDER triggers PurOrderListener once onSetup has registered it, so this can load
     * a whole order.
     */
    public void setPoNumber(Value val) {
        purOrder.setValue(val);
    }//setPoNumber

    /**
     * Validation checks this value only when requireVendorInvNum is set.
     */
    public void setVendorInvNum(Value val) {
        vendorInvNum.setValue(val);
    }//setVendorInvNum

    public void setVendorInvDate(Value val) {
        vendorInvDate.setValue(val);
    }//setVendorInvDate

    //=================================================

    @Override
    public void onAction7(RecordForm rf) {
        // Focuses the line discount column of whichever grid is active.
        if (prePackMode == false) {
            rf.requestFieldFocus(itemsForm.findColumn("ITEMDISC"));
        } else {
            rf.requestFieldFocus(prePackForm.findColumn("PPDISC"));
        }//else
    }//onAction7

    @Override
    public void onAction10(RecordForm rf) {
        // focus the vendor invoice number field
        getField("VENINVNUM").requestComponentFocus();
    }//onAction10

    //=======================================================

    void printReceipt() {

        // The printed employee is the first and last name joined by a single space.
        String _emp = (employeeName.getValue()).toString();
        String _emp2 = (employeeLastName.getValue()).toString();

        _emp = _emp + " " + _emp2;

        // Vendor details come from the vendor block's current row.
        String _ve = vendorCompany.getString();
        String _v1 = vendorAddress1.getString();
        String _v2 = vendorAddress2.getString();
        String _v3 = vendorAddress3.getString();

        // Receipt date and vendor invoice date go to the driver header unchanged.
        Date _r = recDate.getDate();
        Date _vI = vendorInvDate.getDate();

        String _vInu = vendorInvNum.getString();
        String _pO = purOrder.getString();
        String _sta = station.getString();
        String _re = receiptNum.getString();

        int _t = receiptType.getInt();

        String _aci = vendorAccount.getString();
        String _atte = vendorContact.getString();
        String _phone = vendorPhone.getString();
        String _vcod = vendorCode.getString();

        // Only the driver for the current mode is used; printReceipt does not check that it was
        // loaded.
        if (prePackMode == false) {
            receiptDriver.printHeader(_pO, _sta, _re, _r, _t, storeCode, storeName,
                    storeLegalName, _emp,
                    storeAddress1, storeAddress2, storeContact, storeCity, storeState, storeZipCode, storeCountry, storePhone, storeFax, storeEmail,
                    storeTaxNumber, storeWebSite, _vInu, _vI, _ve, _v1, _v2, _v3, _aci, _atte, _phone, _vcod);
        } else {
            prepackDriver.printHeader(_pO, _sta, _re, _r, _t, storeCode, storeName,
                    storeLegalName, _emp,
                    storeAddress1, storeAddress2, storeContact, storeCity, storeState, storeZipCode, storeCountry, storePhone, storeFax, storeEmail,
                    storeTaxNumber, storeWebSite, _vInu, _vI, _ve, _v1, _v2, _v3, _aci, _atte, _phone, _vcod);
        }//else

        String _x = " ";
        String _y = " ";
        UpdatableQuery _l = null;

        // The query is reselected so the loop reads the stored lines. Each pass reads the column
        // fields for the row that next() moved to. An exception ends the detail lines but still
        // lets the footer print.
        if (prePackMode == false) {
            _l = itemsForm.getQuery();
            _l.selectWithRetry();
            try {
                while (_l.next() == true) {
                    String colorStr = (itemColor.getString());
                    String itemIdStr = (itemsId.getString());
                    String eanUpcStr = (eanUpc.getString());
                    String itemCodeStr = (itemCode.getString());
                    String secSizeStr = (itemSecSize.getString());
                    String sizeStr = (itemSize.getString());
                    String styleStr = (itemStyle.getString());
                    double vatPerc = (itemVatPerc.getDouble()); // item vat %
                    String q = quantity.getString();
                    String scanStr = (scanCode.getString());
                    String vendName = (styleVendName.getString());
                    double recCostVal = (recCost.getDouble());
                    double netCostVal = (netCost.getDouble());
                    double extCostVal = (extCost.getDouble());


                    // Return lines print negative: quantity 3 and extended cost 24.00 print as -3
                    // and -24.00.
                    int qty = (quantity.getInt());
                    if (returnFlag == true) {
                        LatteOut.println(" 2 if(returnFlag == true)");
                        // returns print negative amounts
                        extCostVal = extCostVal * -1;
                        qty = qty * -1;
                    }//if
                    String qi = new Integer(qty).toString();

                    // Average cost for the line comes from the item's price record.
                    double avgCost = getPriceRecord(itemsId.getInt(), 0L, 1).getCost();
                    receiptDriver.printDetail(qi, itemIdStr, scanStr, styleStr, vendName, colorStr, sizeStr, secSizeStr, avgCost, recCostVal, netCostVal, vatPerc, extCostVal, eanUpcStr, itemCodeStr);
                }//while
            } catch (Exception x) {
                LatteOut.println("x = " + x);
            }//catch
        }//prePack

        else { // prepack

            _l = prePackForm.getQuery();
            _l.selectWithRetry();
            try {
                while (_l.next() == true) {
                    // snapshotPrepackLine copies the current prepack row into the last... fields
                    // that are then handed to the driver.
                    snapshotPrepackLine();

                    LatteOut.println("printDetail()");
                    prepackDriver.printDetail(lastQuantity,
                            lastScan, lastStyle,
                            lastColor, lastSizeRun, lastPrepackName, "", "",
                            lastCost, ppNetCostColumn.getDouble(), ppVatPercentColumn.getDouble(),
                            lastExtCost, lastExtCost, 0.0);
                }//while
            } catch (Exception x) {
                LatteOut.println("x = " + x);
                x.printStackTrace();
            }//catch
        }//prePack

        // Footer values come from the standard header fields, whatever the mode.
        int bt;

        bt = numArticles.getInt();

        double st = subTotal.getDouble();
        double rt = recTotal.getDouble();

        double dt = globDisc.getDouble();
        double nt = netTotal.getDouble();

        double et = recVat.getDouble();

        String _cm = recNotes.getString();

        //neg prices
        if (returnFlag == true) {
            // For a return, totals are negated and rounded, e.g. subtotal 12.50 prints as -12.50,
            // and the article count 7 prints as -7.
            LatteOut.println(" 3 if(returnFlag == true)");
            bt = bt * -1;
            st = roundHalfUp(st * -1);
            rt = roundHalfUp(rt * -1);
            et = roundHalfUp(et * -1);
            //in case 0
            if (dt != 0) dt = roundHalfUp(dt * -1);
        }//if

        // The article count goes to the driver as text.
        String _b = new Integer(bt).toString();

        // The prepack footer takes lastGrandCost and lastTotalQuantity in place of the header's
        // receipt total and article count.
        if (prePackMode == false) {
            receiptDriver.printFooter(st, dt, rt, nt, et, _b, headerMessage, footerMessage, _cm);
        }//if
        else {
            prepackDriver.printFooter(st, dt, lastGrandCost, nt, et, lastTotalQuantity, headerMessage, footerMessage, _cm);
        }//else

    }//PrintReceipt

    // end printReceipt //=========================================

    @Override
    public void onSave(RecordForm rf) {
        // Save posts, prints and runs the full validation and reopen.
        doReceipt(true, true);
    }//onSave

    /**
     * Posts the receipt, and the order of steps matters. Totals and open edits are settled first,
     * and validation may stop early with nothing written. Then the number is assigned, prepacks
     * and stock are posted line by line, and the purchase order and AP entry follow. The header is
     * saved, with up to three tries, only if every posting succeeded; otherwise everything is
     * rolled back. Printing follows only a commit. print false skips printing; validate false
     * skips both the checks and the reopen.
     */
    public void doReceipt(boolean print, boolean validate) {

        if (doingF12) {
            LatteOut.println("DoReceipt: going to wait on doingF12 to clear");
        }//if
        // Waits for a running F12 pass to finish by calling pause() until doingF12 clears.
        while (doingF12) {
            while (doingF12) pause();
        }//while

        postOk = true;

        // At product level 8, a receipt id above 150 ends the save before anything is posted. At
        // every other level, an invalid userContext ends the whole application.
        if (documentType == 8) {
            if (receiptsId.getInt() > 150) {
                return;
            }//if
        } else if (!userContext.isKeyAttached()) {
            System.exit(0);
        }//else

        // Header totals are recomputed and the open cell edit is closed before anything is read.
        // RECDATE is reset to now, so the saved date is the posting time and not the time the
        // header was opened.
        recalcTotals();
        stopEditing();
        recDate.setDate2(new Date(System.currentTimeMillis()));

        // Each check shows an error dialog and returns before any number is drawn or any stock is
        // posted.
        if (validate) {
            Object[] options = {LABundle.getLAString(125)};
            if (!prePackMode) {
                // An empty receipt is refused only when it also has no articles: 0 articles with
                // 0.00 is refused, while 0 articles with 5.00 passes.
                if (recTotal.getDouble() < 0.01 && numArticles.getInt() == 0) {
                    JOptionPane.showOptionDialog(null, LABundle.getLAString(126), LABundle.getLAString(127),
                            JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                    return;
                }//if
            } else if (ppRecTotal.getDouble() < 0.01 && ppNumArticles.getInt() == 0) {
                JOptionPane.showOptionDialog(null, LABundle.getLAString(126), LABundle.getLAString(127),
                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                return;
            }//else
            // Terms 0 means no terms were chosen. Terms 2 also needs a vendor, and the same value
            // later triggers AP posting.
            if (vendTermsId.getInt() == 0) {
                JOptionPane.showOptionDialog(null, LABundle.getLAString(128), LABundle.getLAString(129),
                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                return;
            }//if
            if (vendTermsId.getInt() == 2 && vendorsId.getInt() == 0) {
                JOptionPane.showOptionDialog(null, LABundle.getLAString(130), LABundle.getLAString(131),
                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                return;
            }//if
            if (requireVendorInvNum && vendorInvNum.getString().length() < 1) {
                JOptionPane.showOptionDialog(null, LABundle.getLAString(132), LABundle.getLAString(133),
                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                return;
            }//if
        }//if validate

        // ORG_ID takes the receipt id. RECEIPTNUM is drawn now from the store's series for this
        // receipt type, so a save stopped by validation draws no number.
        orgId.setValue(receiptsId.getValue());
        receiptsId.getInt();
        int storeNum = storeId;
        receiptNum.setValue(new Long(nextSerialNumber(storeId, 1, receiptType.getInt(), 1)));
        prePackFlag.setBoolean2(prePackMode);

        // Rates and the receipt number are read once, before any line is posted.
        double disc1 = globDiscPerc.getDouble();
        double disc2 = globDiscPerc2.getDouble();
        double disc3 = globDiscPerc3.getDouble();
        long recNum = receiptNum.getLong();
        int recType = receiptType.getInt();

        // Prepack lines are exploded and posted first. A return posts them through the
        // recorded-negative variant, and a failed posting marks the whole receipt as failed.
        if (prePackMode) {
            explodePrepacks();
            boolean ppOk;
            if (!returnFlag) {
                ppOk = postPrepacks(storeId, 1, recNum, recType);
            } else {
                // The return's prepack lines, as its item lines below, keep the negated quantity.
                ppOk = postPrepacksNegativeRecorded(storeId, 1, recNum, recType);
            }//else
            if (!ppOk) {
                postOk = false;
            }//if
        }//if

        for (int row = 0; row < itemsForm.getRowCountMinusOne(); row++) {
            // Every nonzero line is sent to itemsCatalog before the header is saved. If any line
            // receives a different quantity than asked, or AP posting fails, postOk turns false,
            // the save is skipped and the transaction is rolled back.
            Integer integer = itemsForm.getRowId(row);
            int qty = itemsForm.getDatum(integer, quantity).getInt();
            if (qty != 0) {
                int line = itemsForm.getDatum(integer, lineNo).getInt();
                // The global net cost chains the enabled rates. A net of 8.00 with rates 0.10 and
                // 0.05 both on gives 8.00 x 0.90 x 0.95 = 6.84, and GLOBEXTCOST is then 6.84 times
                // the quantity.
                double globCost = itemsForm.getDatum(integer, netCost).getDouble();
                if (applyGlobDisc) {
                    globCost *= 1.0 - disc1;
                }//if
                if (applyGlobDisc2) {
                    globCost *= 1.0 - disc2;
                }//if
                if (applyGlobDisc3) {
                    globCost *= 1.0 - disc3;
                }//if
                itemsForm.setValue(integer, globNetCost, new Double(globCost), false, false);
                itemsForm.setValue(integer, globExtCost, new Double(globCost * qty), false, false);
                try {
                    // adjustStock runs under this form's permissions, and the catalog's own
                    // permissions are restored afterwards, also when it throws.
                    savedPermissions = itemsCatalog.getPermissions();
                    if (returnFlag) {
                        LatteOut.println(" 4 if(returnFlag == true)");
                        // Return lines are negated in place, e.g. 3 becomes -3, and with boxes
                        // both the box and single counts are negated. saleMode is true around
                        // these writes because ItemRowListener.beforeUpdate refuses negative
                        // quantities only while saleMode is false.
                        qty *= -1;
                        saleMode = true;
                        LatteOut.println("useboxesreceipt = " + useBoxes);
                        if (!useBoxes) {
                            itemsForm.setValue(integer, quantity, new Integer(qty), false, true);
                        } else {
                            itemsForm.setValue(integer, qtyBoxes, new Integer(itemsForm.getDatum(integer, qtyBoxes).getInt() * -1), false, false);
                            itemsForm.setValue(integer, singleQty, new Integer(itemsForm.getDatum(integer, singleQty).getInt() * -1), false, true);
                        }//else
                        saleMode = false;
                    }//if
                    itemsCatalog.setPermissions(permissions);
                    // Posts the line's stock at its global net cost. The returned count must equal
                    // qty: asking for 6 and getting 5 marks the receipt failed, so it is not
                    // saved.
                    int received = itemsCatalog.adjustStock(recNum, storeNum, itemsForm.getDatum(integer, itemsId).getInt(), qty, globCost, 1, recType,
                            recCost.getDouble(), line, prePackMode);
                    itemsCatalog.setPermissions(savedPermissions);
                    if (received != qty) {
                        postOk = false;
                    }//if
                } catch (Exception e) {
                    LatteOut.println("F12 Receive Items Exception!!!");
                    itemsCatalog.setPermissions(savedPermissions);
                    postOk = false;
                }//catch
            } else {
                // drop lines without quantity
                itemsForm.isRowPresent(integer);
                row--;
            }//else
        }//for

        // PURORDER, hidden while an order is attached, is shown again for the next receipt.
        purOrder.setVisible(true);

        // The attached order's received quantities are updated from this receipt's lines, and
        // clearing poPending lets the next receipt take a new order.
        if (poPending) {
            if (poOrders == null) {
                openPurOrders();
            }//if
            poOrders.updateReceivedItems(purOrder.getString(), toItems(getDetails()));
            poPending = false;
        }//if

        // An AP entry is posted only for document types 4 and 5 with terms 2.
        if ((documentType == 4 || documentType == 5) && vendTermsId.getInt() == 2) {
            if (apTrans == null) {
                openAPTrans();
            }//if
            if (!returnFlag) {
                LatteOut.println(" 5 if(returnFlag == false)");
                // Due date is the vendor invoice date plus VENDAYS, e.g. an invoice on day 1 with
                // 30 days falls due on day 31. The amount is RECTOT, and the reference text
                // includes the invoice number.
                int days = vendDays.getInt();
                java.util.Date date = GregorianDateMethods.addDays(vendorInvDate.getDate(), days);
                Date dueDate = new Date(date.getTime());
                apPosted = apTrans.loadTransaction(vendorsId.getInt(), 1, recTotal.getDouble(), receiptNum.getString(), vendorInvDate.getDate(), dueDate,
                        LABundle.getLAString(134), LABundle.getLAString(135) + vendorInvNum.getString(), apOption);
                if (!apPosted) {
                    postOk = false;
                }//if
            } else {
                // A return posts as transaction type 4, with the invoice date as both the document
                // and due dates.
                apPosted = apTrans.loadTransaction(vendorsId.getInt(), 4, recTotal.getDouble(), receiptNum.getString(), vendorInvDate.getDate(), vendorInvDate.getDate(),
                        LABundle.getLAString(136), LABundle.getLAString(135) + vendorInvNum.getString(), apOption);
                if (!apPosted) {
                    postOk = false;
                }//if
            }//else
        }//if

        // tryUpdate is tried up to three times, and a result of 1 counts as saved; when postOk is
        // false it is not tried at all.
        int saved = 0;
        int attempts = 3;
        if (postOk) {
            for (int i = 0; i < attempts; i++) {
                if (tryUpdate() == 1) {
                    saved = 1;
                    break;
                }//if
            }//for
        }//if

        // Only a saved header is committed; anything else, including a failed posting, rolls back
        // the stock and AP work done above.
        boolean committed;
        if (saved == 1) {
            committed = commit();
        } else {
            committed = false;
            rollback();
        }//else

        // Printing failures are only logged and never undo the commit.
        try {
            if (committed && print) {
                // Driver printing calls printReceipt once per copy.
                if (useDriver) {
                    for (int i = 0; i < copies; i++) {
                        printReceipt();
                    }//for
                } else {
                    // Report path: a report that fails to load is logged and nothing prints.
                    // Otherwise its query runs against reportConnection, opened on first use, and
                    // is filtered to this RECEIPTS_ID.
                    Report report = null;
                    try {
                        report = Report.load(reportName);
                    } catch (Exception e) {
                        LatteOut.println("Exception x = " + e);
                    }//catch
                    if (report != null) {
                        Query query = report.getQuery();
                        if (reportConnection == null) {
                            openReportDatabase();
                        }//if
                        query.setDatabase(reportConnection);
                        Condition condition = new Condition(getField("RECEIPTS_ID"));
                        condition.setExpression(getField("RECEIPTS_ID").getObject2());
                        report.addCondition(condition);
                        report.setReusePrintData(false);
                        PrinterJob printerJob = PrinterJob.getPrinterJob();
                        // Without a stored page format the printer job keeps its default page.
                        if (report.getPageFormat() == null) {
                            printerJob.defaultPage();
                        }//if
                        printerJob.setPageable(new ReportPageable(report));
                        int i = 0;
                        try {
                            // A PrinterException stops the remaining copies.
                            for (; i < copies; i++) {
                                printerJob.print();
                            }//for
                        } catch (PrinterException e) {
                            LatteOut.println(e.toString());
                        }//catch
                    }//if
                }//else
            }//if
        } catch (Exception e) {
            LatteOut.println("x = " + e);
        }//catch

        // After a validated save the form reopens for the next receipt. With confirmAfterSave set,
        // processDetails runs first unless the user cancels.
        if (validate) {
            if (confirmAfterSave && JOptionPane.showConfirmDialog(null, LABundle.getLAString(151), LABundle.getLAString(152),
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.CANCEL_OPTION) {
                processDetails();
            }//if
            open();
            tryUpdate();
        }//if

    }//doReceipt

    /**
     * Runs when the record form is set up. It attaches focus listeners to whichever discount
     * amount fields are visible for the current cost/price and standard/prepack mode, and recalc
     * listeners to the three rate fields. It also registers PurOrderListener, so before this runs,
     * changing PURORDER loads no order.
     */
    @Override
    public void onSetup(RecordForm rf) {
        listenersInstalled = true;
        // Cost mode gives the three amounts three different listener kinds; price mode uses
        // AmountFocusListener for all three.
        if (showCost) {
            JComponent component;
            if (!prePackMode) {
                component = rf.findFieldComponent(globDisc);
            } else {
                component = rf.findFieldComponent(ppGlobDisc);
            }//else
            component.addFocusListener(new VendorForm.AmountFocusListener());
            JComponent component1;
            if (!prePackMode) {
                component1 = rf.findFieldComponent(globDisc2);
            } else {
                component1 = rf.findFieldComponent(ppGlobDisc2);
            }//else
            component1.addFocusListener(new VendorForm.Discount2FocusListener());
            JComponent component2;
            if (!prePackMode) {
                component2 = rf.findFieldComponent(globDisc3);
            } else {
                component2 = rf.findFieldComponent(ppGlobDisc3);
            }//else
            component2.addFocusListener(new VendorForm.DiscountFocusListener());
        } else {
            JComponent component;
            if (!prePackMode) {
                component = rf.findFieldComponent(priceGlobDisc);
            } else {
                component = rf.findFieldComponent(ppPriceGlobDisc);
            }//else
            component.addFocusListener(new VendorForm.AmountFocusListener());
            JComponent component1;
            if (!prePackMode) {
                component1 = rf.findFieldComponent(priceGlobDisc2);
            } else {
                component1 = rf.findFieldComponent(ppPriceGlobDisc2);
            }//else
            component1.addFocusListener(new VendorForm.AmountFocusListener());
            JComponent component2;
            if (!prePackMode) {
                component2 = rf.findFieldComponent(priceGlobDisc3);
            } else {
                component2 = rf.findFieldComponent(ppPriceGlobDisc3);
            }//else
            component2.addFocusListener(new VendorForm.AmountFocusListener());
        }//else
        // The rate fields are the same in every mode, so their listeners are attached without a
        // mode check.
        rf.findFieldComponent(globDiscPerc).addFocusListener(new VendorForm.RecalcFocusListener());
        rf.findFieldComponent(globDiscPerc2).addFocusListener(new VendorForm.RecalcFocusListener());
        rf.findFieldComponent(globDiscPerc3).addFocusListener(new VendorForm.RecalcFocusListener());
        poListener = new PurOrderListener();
        addFieldListener("RECEIPTS", "PURORDER", poListener);
    }//onFormOpened

    /**
     * Loads a purchase order when PURORDER changes. It checks the number, finds the order and
     * applies the delivery and cancel date rules. It then copies the order's lines, vendor, terms,
     * days, notes and discount rates into the receipt and recomputes totals. suppressFocus stays
     * true throughout, which keeps this listener from re-entering on its own PURORDER writes and
     * tells ItemRowListener.beforeInsert to take quantities and costs from the order.
     */
    class PurOrderListener implements ColumnChangeListener {
        public synchronized void changed(ColumnChangeEvent e) {

            // A change caused by this listener's own writes, or arriving while a load is in
            // progress, is ignored.
            if (suppressFocus == true) {
                return;
            }//if

            suppressFocus = true;

            // One order per receipt: further changes are ignored until doReceipt clears poPending.
            // Browsing and an empty field are ignored as well.
            if (poPending == true) {
                suppressFocus = false;
                return;
            }//if

            if (browsing == true) {
                suppressFocus = false;
                return;
            }//if

            if (purOrder.getString() == null) {
                suppressFocus = false;
                return;
            }//if

            else if (purOrder.getString().length() < 1) {
                suppressFocus = false;
                return;
            }//if

            //------------------------------------------------

            if (poOrders == null) {

                openPurOrders();

            }//if

            // The entered number must parse as a long: 1042 passes, while 10A2 shows a message and
            // loads nothing.
            int intReturn = 1;
            try {
                new Long(purOrder.getString()).longValue();
            } catch (Exception _x) {
                new MessageDialog(LABundle.getLAString(137)).show();
                suppressFocus = false;
                return;
            }//catch


            // findPoId returns 0 when no order matches.
            intReturn = poOrders.findPoId(purOrder.getString());

            if (intReturn != 0) {

                // Before the delivery date, prohibitBefore refuses the order and warnBefore asks
                // the user; after the cancel date, prohibitAfter and warnAfter do the same. A
                // refusal, or any answer other than Yes, clears PURORDER.
                if (today.before(poOrders.getDelivDate()) && prohibitBefore == true) {
                    new MessageDialog(LABundle.getLAString(138)).show();
                    purOrder.setValue("");
                    suppressFocus = false;
                    return;
                }//if

                if (today.before(poOrders.getDelivDate()) && warnBefore == true) {
                    com.qualavan.component.MessageDialog _mD = new com.qualavan.component.MessageDialog(null, LABundle.getLAString(139),
                            LABundle.getLAString(140), 2, 3);
                    if (_mD.getResult() != JOptionPane.YES_OPTION) {
                        purOrder.setValue("");
                        suppressFocus = false;
                        return;
                    }//if
                }//if

                if (today.after(poOrders.getCancelDate()) && prohibitAfter == true) {
                    new MessageDialog(LABundle.getLAString(141)).show();
                    purOrder.setValue("");
                    suppressFocus = false;
                    return;
                }//if

                if (today.after(poOrders.getCancelDate()) && warnAfter == true) {
                    com.qualavan.component.MessageDialog _mD = new com.qualavan.component.MessageDialog(null, LABundle.getLAString(142),
                            LABundle.getLAString(143), 2, 3);
                    if (_mD.getResult() != JOptionPane.YES_OPTION) {
                        purOrder.setValue("");
                        suppressFocus = false;
                        return;
                    }//if
                }//if

                // From here the order belongs to this receipt: the field is hidden and poPending
                // is set until doReceipt shows and clears them.
                purOrder.setVisible(false);

                poPending = true;
                // gather items together

                if (prePackMode == false) { // not prepack ...

                    // Order lines go in through applyDetails. With suppressFocus true, each
                    // inserted row takes its ordered, received and open quantities and its costs
                    // from the current... values.
                    ItemsVector _iv = poOrders.buildItems();

                    applyDetails(toDetails(_iv));

                    // With showCost off, the cost and discount columns stay hidden for the rest
                    // of this receipt.
                    if (showCost == false) {
                        recCost.setVisible(false);
                        itemDisc.setVisible(false);
                    }//if

                }//if
                else { // prepacks

                    // Prepack order lines go in through refreshFromList, with addingFromPo set
                    // only for that call.
                    PrePackList _pp = poOrders.buildDetailRecords();

                    addingFromPo = true;

                    refreshFromList(_pp);

                    if (showCost == false) {
                        ppCostColumn.setVisible(false);
                        ppDiscColumn.setVisible(false);
                    }//if

                    addingFromPo = false;

                }//else

                // The order's vendor, terms and days replace the receipt's. vendorFormId is hidden
                // so the vendor id is shown only once.
                vendorsId.setInt2(poOrders.getVendorsId());
                vendorFormId.setVisible(false); // hide duplicate vendors_id
                setStatus(poOrders.getVendTermsId());
                setType(poOrders.getVendDays());

                recNotes.setString2(poOrders.getField("PORDNOTES").getString());

                // The header takes the order's three discount rates, so the totals below use the
                // order's terms.
                globDiscPerc.setDouble2(poOrders.getGlobalDiscPerc());

                globDiscPerc2.setDouble2(poOrders.getGlobalDiscPerc2());
                globDiscPerc3.setDouble2(poOrders.getGlobalDiscPerc3());

                // Totals are recomputed by the calculation that matches the active grid.
                if (prePackMode == false) {
                    recalcTotals();    // recalc ...
                }//if
                else {
                    updatePrepackTotals();  // prepack calc...
                }//else

                (getField("VENINVNUM")).requestComponentFocus(); // set focus to vendor invoice number

            }//if

            else {
                new MessageDialog(LABundle.getLAString(144)).show();
                purOrder.setValue("");
                suppressFocus = false;
                return;
            }//else
            suppressFocus = false;
        }//changed
    }//PurOrderListener

    //---------------------------------------------------

    void openPurOrders() {

        // Creates the purchase order document on the same connection, detached from the screen,
        // and loads its root; a construction failure is only logged.
        try {

            poOrders = new PurchaseOrderDoc(db, documentType, helpBroker, userContext, currentFormType, Color.yellow, permissions);

        } catch (Exception _dE) {
            LatteOut.println("Exception opening porders..");
        }//catch


        poOrders.setAttached(false);

        poOrders.refreshRoot();

    }//doPurOrders


    //-------------------------------------------------------------------

    public void addPoItem(String item, int qtyReceived, double price, double disc) {

        // Adds one item line at the caller's cost and line discount. The flags make
        // ItemRowListener.beforeInsert skip the ITEMS cost lookup when presetPricing is off, and
        // all flags are reset afterwards. For example, a price of 12.50 with discount 0.10 gives a
        // net cost of 11.25.
        pricesFromItems = false;
        overridePrice = price;
        overrideDiscount = disc;
        priceOverride = true;
        fromPoSearch = true;
        addItemByCode(item, qtyReceived);
        overridePrice = 0;
        overrideDiscount = 0;
        priceOverride = false;
        fromPoSearch = false;
        pricesFromItems = true;

    }//addPoItem

    //===================================================================================================

    @Override
    protected long firstSerialNumber(int id, int rtype, int intt) { // rt type

        // The default is the first number of the store's own range, computed in long: store 3
        // starts at 30000001. If the stored maximum for that store and type is 30000042, the
        // result is 30000043. A maximum below the default, no rows, a null maximum or an SQL error
        // all return the default.
        long receiptIntDefault = id * 10000000L + 1L;

        String _q = "SELECT MAX(RECEIPTNUM) FROM RECEIPTS WHERE STORES_ID = "
                + Integer.toString(id) + " AND RECEIPTTYPES_ID = " + Integer.toString(rtype);

        Statement _s = null;
        try {
            _s = db.createStatement();

            ResultSet _rs = _s.executeQuery(_q);

            if (_rs == null) {
                return receiptIntDefault;
            }//if

            if (_rs.next() == false) {
                return receiptIntDefault;
            }//if

            String _vr = _rs.getString(1);

            if (_vr == null) {
                return receiptIntDefault;
            }//if

            long _l = (new Long(_vr.trim())).longValue();

            // Only a stored number at or above the store's range start moves the result past the
            // default.
            if (_l >= receiptIntDefault) {
                receiptIntDefault = _l + 1;
            }//if

            _s.close();


        } catch (SQLException _sqe) {
            _sqe.printStackTrace();
        } finally {
            DatabaseConnection.closeStatement(_s);
        }//finally

        return receiptIntDefault;

    }//getReceiptsInt

    @Override
    protected void prepareData() { // clear

        try {
            headerData.save2(true, true, true);
        } catch (Exception _ve) {
            LatteOut.println("Clear values exception = " + _ve);
            _ve.printStackTrace();
        }//catch

    }//clearHeader

    //=================================================

    protected void refreshStation() {
        // Reselects the header without a refresh, then compares its STATION with this
        // workstation's number: a match sets stationMatched, and a mismatch runs prepareData.
        try {
            headerData.selectWithRetryNoRefresh();
        } catch (Exception _e) {
            LatteOut.println("update row with station exception = " + _e);
        }//catch


        int currStation = stationNumber;
        int storedStation = station.getInt();

        if (currStation == storedStation) {
            //same station..just set bypass to true..
            stationMatched = true;
        }//if

        else {
            prepareData();
        }//else

    }//refreshStation

    //===========================================================================================

    protected void openAPTrans() {
        // Opens the AP entry form on the same connection, detached from the screen, for
        // doReceipt's payable posting; a construction failure is only logged.
        try {
            apTrans = new APTransEntryForm(db, documentType, helpBroker, userContext, currentFormType, Color.yellow, permissions, 1, "");
        } catch (Exception _dE) {
            LatteOut.println("Exception opening DoAPTrans..");
        }//catch

        apTrans.setAttached(false);
        apTrans.refreshRoot();
    }//openAPTrans

    //============================================================================================

    @Override
    protected Value getDocumentReference() {
        // The receipt's RECEIPTS_ID is the reference the base class uses for this document.
        return receiptsId.getValue();
    }//getReceiptId

    /**
     * Sets each line to receive what is still open: ordered 10 and received 4 give quantity and
     * single units of 6. A non-null form is kept as lastPanel for stopEditing.
     */
    public void fillOpenQuantities(RecordForm form) {
        if (form != null) {
            this.lastPanel = form;
        }//if
        // receive what is still open on each line
        for (int i = 0; i < itemsForm.getRowCount(); i++) {
            Integer integer = itemsForm.getRowId(i);
            itemsForm.setValue(integer, quantity, itemsForm.getDatum(integer, orderQty).getInt() - itemsForm.getDatum(integer, receivedQty).getInt(), false, false);
            itemsForm.setValue(integer, singleQty, itemsForm.getDatum(integer, orderQty).getInt() - itemsForm.getDatum(integer, receivedQty).getInt(), false, true);
        }//for
    }//fillOpenQuantities

    /**
     * Zeroes the quantity and single units of every line; a non-null form is kept as lastPanel for
     * stopEditing.
     */
    public void clearQuantities(RecordForm form) {
        if (form != null) {
            this.lastPanel = form;
        }//if
        for (int i = 0; i < itemsForm.getRowCount(); i++) {
            Integer integer = itemsForm.getRowId(i);
            itemsForm.setValue(integer, quantity, 0, false, false);
            itemsForm.setValue(integer, singleQty, 0, false, true);
        }//for
    }//clearQuantities

    // --------------------------
    // called for dialogue changes (open and close)
    private class HeaderRowListener extends QueryListenerAdapter {

        /**
         * Stamps each new header row and copies the employee id from the employee block before
         * each header update.
         */
        public HeaderRowListener() {
        }//constructor

        protected void onUpdate() {
        }//onUpdate

        @Override
        protected boolean beforeInsert(Integer primaryKey) {
            // A new header gets today's date, this store and the default station. RECEIPTNUMSCRN
            // shows the number from previewSerialNumber, while RECEIPTNUM itself is set from
            // nextSerialNumber only in doReceipt.
            recDate.setDate2(new Date(System.currentTimeMillis()));
            storesIdHeader.setInt2(storeId);
            station.setValue(defaultStation);
            receiptNumScreen.setValue(new Long(previewSerialNumber(storeId, 1, receiptType.getInt(), 1)));

            // EMPLOYEES_ID starts as the user's security level; beforeUpdate later replaces it
            // with the employee block's id.
            employeeId.setInt2(userContext.getSecurityLevel());
            return true;
        }//beforeInsert

        @Override
        protected boolean beforeUpdate(Integer rowid) {

            // The header's EMPLOYEES_ID takes the employee block's id, so the saved receipt names
            // the employee chosen in that block.
            FormColumn v2 = getField("EMPLOYEES_ID");

            //copy col
            Value v3 = employeesForm.findColumn("EMPLOYEES_ID").getValue();
            v2.setValue(v3);

            return true; // send col vals to update

        }//beforeUpdate

        protected void onClose() {
        }//onClose


    } //HeaderRowListener

    //============================================================================================

    // -----------------------------------------------------

    private class ItemRowListener extends QueryListenerAdapter {
        /**
         * Fills and checks each RECDET row. beforeInsert turns the scanned code into an item and
         * fills ids, line number, quantities, costs, VAT rate and totals. beforeUpdate enforces
         * the quantity rules and recomputes the row. onReset refreshes the header totals.
         */
        public ItemRowListener() {
        }//constructor

        @Override
        protected boolean beforeInsert(Integer rowid) {

            // Hand entry needs a purchase order unless purchaseOrderNotNeeded is set. With an
            // order loaded, items outside it need otherItems. Rows inserted while an order loads
            // (suppressFocus true) skip both checks.
            if (purchaseOrderNotNeeded == false && poPending == false && suppressFocus == false) {
                new MessageDialog(LABundle.getLAString(121)).show();
                return false;
            }//if

            if (poPending == true && otherItems == false && suppressFocus == false) {
                new MessageDialog(LABundle.getLAString(122)).show();
                return false;
            }//if

            // addItemByKey turns the scanned value into an item id; 0 means no item was found, and
            // the row is refused.
            Object s = itemsForm.getDatum(rowid, scanCode).getObject2();

            long id = -1;

            if ((id = addItemByKey(s)) == 0) {
                return false;
            }//if

            itemsForm.setValue(rowid, scanCode, s, false, false);

            itemsForm.setValue(rowid, itemsId, new Long(id), false, false);
            itemsForm.setValue(rowid, receiptsIdItem, receiptsId.getValue(), false, false);
            itemsForm.setValue(rowid, storesIdItem, new Integer(storeId), false, false);
            // The new line number is one more than the LINE_NO read through getValue(2, lineNo),
            // written back with the third flag true.
            Value lineNoNum = itemsForm.getValue(2, lineNo);
            int __lNum = lineNoNum.getInt();
            __lNum = __lNum + 1;
            lineNoNum.setInt(__lNum);
            itemsForm.setValue(rowid, lineNo, lineNoNum, true, false);
            itemsForm.setValue(rowid, qtyBoxes, 0, false, false); // case = 0

            // Quantity is 1 for a plain scan. While an order loads, ORDQTY and RECQTY come from
            // the order and the quantity is the open amount, e.g. 10 ordered and 4 received give
            // 6. Otherwise it is currentQuantity.
            if (presetQuantity == false)
            {
                itemsForm.setValue(rowid, quantity, 1, false, false); // qty = 1
                itemsForm.setValue(rowid, singleQty, 1, false, false);
            }//if

            else if (suppressFocus == true) {
                itemsForm.setValue(rowid, orderQty, currentQuantity, false, false);
                itemsForm.setValue(rowid, receivedQty, currentExtraQuantity, false, false);
                itemsForm.setValue(rowid, quantity, (currentQuantity - currentExtraQuantity), false, false);
                itemsForm.setValue(rowid, singleQty, (currentQuantity - currentExtraQuantity), false, false);
            }//else

            else
            {
                itemsForm.setValue(rowid, quantity, currentQuantity, false, false);
                itemsForm.setValue(rowid, singleQty, currentQuantity, false, false);
            }//else

            Object s2 = itemsForm.getDatum(rowid, itemsId).getObject2();

            // For a hand entry without preset pricing, cost is ITEMS.ITEMORDCOST or addPoItem's
            // override price. Otherwise the current unit and net costs are used, and the line
            // discount is their ratio, e.g. unit 20.00 and net 15.00 give 0.25. A zero unit cost
            // leaves the discount unset, so there is no division by zero.
            if (suppressFocus == false && presetPricing == false) {
                // read cost from the item table
                if (pricesFromItems == true) {
                    itemsForm.setValue(rowid, recCost, db.lookupValue("ITEMS", "ITEMS_ID", "ITEMORDCOST", s2), false, false);
                }//if
                else if (priceOverride == true) {
                    itemsForm.setValue(rowid, recCost, overridePrice, false, false);
                }//else
            }//if

            else {
                itemsForm.setValue(rowid, recCost, currentUnitCost, false, false);
                itemsForm.setValue(rowid, netCost, currentNetCost, false, false);
                if (currentUnitCost != 0.0) {
                    itemsForm.setValue(rowid, itemDisc, ((currentUnitCost - currentNetCost) / currentUnitCost), false, false);
                }//if

            }//else

            // read VAT
            PriceRecord avgPr = getPriceRecord(itemsForm.getDatum(rowid, itemsId).getInt(), 0L, 1);
            itemsForm.setValue(rowid, itemVatPerc, avgPr.getCost(), false, false);

            // RECPRICE is looked up from ITEMS.ITEMPRICE only in price mode; with preset pricing
            // or a loading order it takes currentPrice.
            if (suppressFocus == false && presetPricing == false) {
                if (showCost == false) {
                    itemsForm.setValue(rowid, recPrice, db.lookupValue("ITEMS", "ITEMS_ID", "ITEMPRICE", s2), false, false);
                }//if
            }//if

            else {
                itemsForm.setValue(rowid, recPrice, currentPrice, false, false);
            }//else


            // now recalc the row ----------------


            if (fromPoSearch == false) {
                // don't overide the entered item discount
            }//if

            else {
                // addPoItem's discount replaces the line discount only on the addPoItem path.
                itemsForm.setValue(rowid, itemDisc, overrideDiscount, false, false);
            }//else

            // Runs last, because recalcItem reads the cost, discount, quantity and VAT rate set
            // above.
            recalcItem(rowid);

            return true;

        }//beforeInsert

        // fix qty before this update ...
        @Override
        protected boolean beforeUpdate(Integer rowid) {

            // With boxes, the row's quantity is rebuilt by updateRowQuantity, except during a
            // running F12 post.
            if (useBoxes == true && doingF12 == false) {
                updateRowQuantity(rowid);
            }//if

            // Outside sale mode, a negative quantity, or one that confirmQuantity rejects, blocks
            // the update.
            if (itemsForm.getDatum(rowid, quantity).getInt() < 0 && saleMode == false) {
                return false;
            }//if

            else if (confirmQuantity((itemsForm.getDatum(rowid, quantity).getInt())) == false && saleMode == false) {
                return false;
            }//else

            // With an order loaded, the quantity must equal the open amount unless permitMore or
            // permitLess allows otherwise: 10 ordered and 4 received leave 6, so 7 needs
            // permitMore and 5 needs permitLess.
            if (poPending == true && permitMore == false) {
                if (itemsForm.getDatum(rowid, quantity).getInt() > (itemsForm.getDatum(rowid, orderQty).getInt() - (itemsForm.getDatum(rowid, receivedQty).getInt()))) {
                    new MessageDialog(LABundle.getLAString(123)).show();
                    return false;
                }//if
            }//if

            if (poPending == true && permitLess == false) {
                if (itemsForm.getDatum(rowid, quantity).getInt() < (itemsForm.getDatum(rowid, orderQty).getInt() - (itemsForm.getDatum(rowid, receivedQty).getInt()))) {
                    new MessageDialog(LABundle.getLAString(124)).show();
                    return false;
                }//if
            }//if

            recalcItem(rowid);
            return true;
        }//beforeUpdate

        /**
         * Uses the same cost arithmetic as onRowAdded. In price mode it repeats it from RECPRICE
         * into NETPRICE, EXTPRICE and ITMPRICEVAT: price 30.00, discount 0.10, quantity 2 and rate
         * 0.20 give 27.00, 54.00 and 10.80.
         */
        protected void recalcItem(Integer rowid) {

            double _cost = itemsForm.getDatum(rowid, recCost).getDouble();
            double _price = _cost - (_cost * ((itemsForm.getDatum(rowid, itemDisc)).getDouble()));
            itemsForm.setValue(rowid, netCost, _price, false, false);
            double tot = (_price * (itemsForm.getDatum(rowid, quantity)).getInt());
            itemsForm.setValue(rowid, extCost, tot, false, false);
            double totp = (tot * (itemsForm.getDatum(rowid, itemVatPerc)).getDouble());
            itemsForm.setValue(rowid, itemVat, totp, false, false);

            if (showCost == false) {
                double _costp = itemsForm.getDatum(rowid, recPrice).getDouble();
                double _pricep = _costp - (_costp * ((itemsForm.getDatum(rowid, itemDisc)).getDouble()));
                itemsForm.setValue(rowid, netPrice, _pricep, false, false);
                double totp2 = (_pricep * (itemsForm.getDatum(rowid, quantity)).getInt());
                itemsForm.setValue(rowid, extPrice, totp2, false, false);
                double totpp = (totp2 * (itemsForm.getDatum(rowid, itemVatPerc)).getDouble());
                itemsForm.setValue(rowid, itemPriceVat, totpp, false, false);
            }//if
        }//recalcItem

        @Override
        protected void onReset() {
            // After a reset of the line query, the header totals are recomputed from the lines now
            // present.
            recalcTotals();
        }//onReset

    }//ItemRowListener



    /**
     * Ends a cell edit still open in the active grid, so the typed value is in its row before the
     * receipt is saved.
     */
    void stopEditing() {
        // With no lastPanel nothing happens; otherwise the panel searched is the prepack grid or
        // the item grid, according to prePackMode.
        if (lastPanel != null) {
            com.qualavan.forms.FormPanel panel = lastPanel.findDetailPanel(prePackMode ? prePackForm : itemsForm);
            if (panel instanceof com.qualavan.forms.DetailTablePanel) {
                ((com.qualavan.forms.DetailTablePanel) panel).focusLastRow();
            }
        }
    }
}//receipttrans
