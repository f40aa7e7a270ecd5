/*
 * Builds and runs a goods-receipt form: a receipt header block, vendor and employee blocks joined
 * to it by id, and two detail grids (item lines and pre-pack lines), of which prePackMode shows
 * one. The constructor lays out the columns, joins the lookup tables, loads print settings and an
 * optional print driver, then caches column handles and assigns them to generic columns inherited
 * from DocumentForm. The matchRecord override sends rows to insertRecord, which writes headers
 * (posting to AP for terms id 2), item lines with stock and order updates, and pre-pack lines.
 * Other methods print, filter the header query and build price lines and export rows.
 */
package com.teldelix.docs.Receipts.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.qualavan.view.MetaButton;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocumentForm;
import com.teldelix.drivers.AbstractPrintPrePackReceipt;
import com.teldelix.drivers.AbstractPrintReceipt;
import com.teldelix.tools.ExtendedPriceLine;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PriceLine;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Receipt form on top of DocumentForm. Most column fields are resolved by name near the end of the
 * constructor and stay null before that point; the methods below assume they are set.
 */
public class ReceiptDoc extends DocumentForm {
  protected LicensedAction appConfig;
  protected FormColumn brandCol;
  protected FormColumn colorCol;
  /**
   * Shared padding for the laid-out columns and blocks below. Field initializers run after
   * super(...) but before the constructor body, so it is ready when the column arrays are built.
   */
  protected java.awt.Insets defaultInsets = new java.awt.Insets(2, 2, 2, 2);
  /**
   * True when no driver is wanted, or when the configured driver class was found, created and
   * given its port. onCustomAction prints through the driver only when useDriver and this are both
   * true.
   */
  protected boolean driverOk;
  protected FormColumn eanUpcCol;
  protected FormColumn exportGlCol;
  protected FormColumn globNetCostCol;
  protected javax.swing.JLabel headerLabel;
  protected String headerTitle;
  protected FormColumn itemCodeCol;
  protected FormColumn itemPriceCol;
  protected FormColumn itemsIdCol;
  protected FormColumn itmVatCol;
  protected FormColumn lineNoCol;
  /**
   * Header query used by insertRecord to find a line's receipt. The constructor points it at the
   * same object as receiptQuery, so the conditions applyConditions puts here replace any set by
   * the filter methods, and the reverse.
   */
  protected UpdatableQuery lineQuery;
  protected FormColumn netCostCol;
  protected FormColumn numBartsCol;
  protected FormColumn ppCostCol;
  protected FormColumn ppGlobDisc2Col;
  protected FormColumn ppGlobDisc3Col;
  protected FormColumn ppGlobDiscCol;
  protected FormColumn ppLineKeyCol;
  protected FormColumn ppLineNoCol;
  protected FormColumn ppNetTotCol;
  protected FormColumn ppNetTotPriceCol;
  protected FormColumn ppNumBartsCol;
  protected FormColumn ppPackQtyCol;
  protected FormColumn ppPriceGlobDisc2Col;
  protected FormColumn ppPriceGlobDisc3Col;
  protected FormColumn ppPriceGlobDiscCol;
  protected FormColumn ppPriceSubTotCol;
  protected FormColumn ppRecTotCol;
  protected FormColumn ppRecTotPriceCol;
  protected FormColumn ppRecVatCol;
  protected FormColumn ppRecVatPriceCol;
  protected FormColumn ppStoresIdCol;
  protected FormColumn ppSubTotCol;
  protected FormColumn prePackFlagCol;
  /**
   * Chooses which grid is visible, which header totals are shown, which config keys and driver
   * type are used, and whether the cost audit button is added to the toolbar.
   */
  protected boolean prePackMode;
  protected FormColumn quantityCol;
  protected FormColumn recCostCol;
  protected FormColumn recDateCol;
  protected FormColumn receiptNumCol;
  protected FormColumn receiptTypeCol;
  protected FormColumn scanCol;
  protected FormColumn secSizeCol;
  protected String secSizeTitle;
  protected com.qualavan.db.Table secSizesTable;
  protected FormColumn sizeCol;
  protected Vector sizeValues;
  protected FormColumn storeIdCol;
  protected FormColumn storesIdCol;
  protected FormColumn styleCol;
  protected FormColumn styleIdCol;
  protected boolean useColorSecSize;
  protected boolean useSizeRun;


    /**
     * Default RECDATE for new receipts; taken once, when the form object is created.
     */
    Date today = new Date(System.currentTimeMillis());
	boolean canEdit = false;
	/**
	 * Copied from the permission to see costs. When true, cost columns are displayed and price
	 * columns hidden; when false, the reverse.
	 */
	boolean lineCostMode = false;
	boolean pending = false;
	private FormBlock vendorsTable;
	private FormBlock employeesTable;
	/**
	 * Cleared when an AP posting in insertRecord fails; nothing in this class sets it back to
	 * true.
	 */
	boolean insertOk = true;
	boolean apPostOk = true;
	/**
	 * Header data set taken from getDataSet() in the constructor; refreshQuery, both filters,
	 * hasReceipt and the row checks all run against it.
	 */
	UpdatableQuery receiptQuery = null;
	com.teldelix.cats.VendTerms.m.VendTermsPanel vendTermsDoc = null;
	com.teldelix.cats.GLAccounts.m.GLAccountsForm glAccountsDoc = null;
	/**
	 * Only the driver matching prePackMode is ever created; the other stays null.
	 */
	AbstractPrintReceipt printDriver = null;
	AbstractPrintPrePackReceipt prePackDriver = null;
	/**
	 * Boxed flag from configuration. It is unboxed in the constructor and in onCustomAction, so a
	 * missing entry throws there.
	 */
	Boolean useDriver = null;
	FormColumn accountCol;
	FormColumn address1Col;
	FormColumn address2Col;
	FormColumn address3Col;
	FormColumn companyCol;
	FormColumn codeCol;
	FormColumn contactCol;
	FormColumn employeesIdCol;
	FormColumn lastNameCol;
	FormColumn nameCol;
	FormColumn empNumCol;
	FormColumn purOrderCol;
	FormColumn receiptsIdCol;
	FormColumn receiptNotesCol;
	FormColumn recVatCol;
	FormColumn stationCol;
	FormColumn recTotCol;
	FormColumn globDiscCol;
	FormColumn subTotCol;
	FormColumn priceSubTotCol;
	FormColumn globDiscPercCol;
	FormColumn globDiscPerc2Col;
	FormColumn globDiscPerc3Col;
	FormColumn globDisc2Col;
	FormColumn globDisc3Col;
	FormColumn priceGlobDiscCol;
	FormColumn priceGlobDisc2Col;
	FormColumn priceGlobDisc3Col;
	FormColumn netTotCol;
	FormColumn orgIdCol;
	FormColumn vendTermsIdCol;
	FormColumn vendDaysCol;
	FormColumn vendorsIdCol;
	FormColumn vendInvDateCol;
	FormColumn vendInvNumCol;
   	FormColumn extCostCol;
	FormColumn globExtCostCol;
	FormColumn auditMarkCol;
	FormColumn recDetReceiptsIdCol;
	FormColumn styleVendNameCol;
	FormColumn itemDiscCol;
	FormColumn itemVatPCol;
	FormColumn phone1Col;

   	/** Name of the driver that prints receipts.
   	 */
	String receiptDriverName = null; 
	/**
	 * Footer message lines from configuration, passed unchanged to whichever driver prints the
	 * footer; they may be null.
	 */
	String message1 = null;
	String message2 = null;
	/**
	 * Report names for the non-driver path. onCustomAction picks one of the two from the sign of
	 * the receipt totals.
	 */
	String receiptReport = null;
	String returnReceiptReport = null;

	javax.swing.AbstractAction costAuditAction;
	RecordForm lastListener = null;
    boolean poOpened = false;
	/**
	 * Purchase-order forms opened on the first item line written; the opened flags stop
	 * insertRecord from opening them again until beforeReload clears them.
	 */
	com.teldelix.docs.POrders.m.PurchaseOrderDoc poOrdersDoc = null;
	boolean multiPoOpened = false;
	com.teldelix.docs.POrders.m.MultiPOrderForm multiPoOrdersDoc = null;
	protected com.teldelix.trans.APTrans.m.APTransEntryForm apTransDoc = null;
	/**
	 * Set by refreshQuery after it prepares the receipt-id select; resetFilterFlags clears it
	 * together with the other filter flags.
	 */
	boolean queryRan = false;
	/**
	 * Conditions are rebuilt on each filter call rather than reused; these fields hold the most
	 * recent ones.
	 */
	Condition receiptCondition = null;
	Condition dateCondition3 = null;
	Condition storeCondition = null;
	Condition dateCondition2 = null;
	boolean dateFiltered = false;
	boolean filterFlag = false;
	/**
	 * Value compared against EXPORTGL by the date filters: 1 when the caller passes off = true, 0
	 * otherwise.
	 */
	Value filterValue = null;
	/**
	 * Inventory GL account id of the receipt's store, looked up in addPrintLine and then turned
	 * into an account number.
	 */
	int glAccountIndex = 0;
	/**
	 * Hold the conditions built by applyConditions. The header pair is rebuilt there for line
	 * tables so that lineQuery finds a line's header.
	 */
	Condition headerCondition1;
	Condition headerCondition2;
	Condition detailCondition1;
	Condition detailCondition2;
	Condition detailCondition3;
	/**
	 * Mutable receipt id compared against by the line conditions built in applyConditions.
	 * insertRecord sets it in place before each line select instead of rebuilding the conditions.
	 */
	Value receiptIdValue = new Value(new Integer(0));
	/**
	 * Cache for insertRecord: the store and receipt id of the last line whose header was looked
	 * up, and that header's id, 0 when none was found. Lines of the same receipt skip the repeated
	 * header and order-number lookups.
	 */
	int lastStoreId = 0;
	int lastLineKey = 0;
	int lastReceiptId = 0;
	/**
	 * Order numbers of the cached header: the receipt's PURORDER and the multi-store order number
	 * found for it in PORDERS; empty when there is none.
	 */
	String poNumber = null;
	String multiPoNumber = null;

    /**
     *
     * @param database DatabaseConnection
     * @param formMode int
     * @param helpBroker HelpBroker
     * @param licensedAction LicensedAction
     * @param delay int
     * @param color Color
     * @param permissions Permissions
     * @throws Exception
     */

   public ReceiptDoc(DatabaseConnection database, int formMode, HelpBroker helpBroker, LicensedAction licensedAction, int delay, Color color, Permissions permissions) throws Exception {

        // Regular receipt form: delegates with a title from the bundle and prePackMode set to
        // false.
        this(database, formMode, helpBroker, licensedAction, delay, color, permissions, LABundle.getLAString(120), false);

    }
    
    /**
     * Full constructor; prePackMode is fixed here for the life of the form. Exceptions from the
     * base form, the column setup or a missing config entry reach the caller. Driver-loading
     * errors are caught and only clear driverOk.
     */
    public ReceiptDoc(DatabaseConnection database, int formMode, HelpBroker helpBroker, LicensedAction licensedAction, int delay, Color color, Permissions permissions, String title, boolean prePackMode) throws Exception {

        super(database, title, color, formMode, helpBroker, licensedAction, delay);

        // The column arrays below read the parameter directly; the field keeps the mode for the
        // later methods.
        this.prePackMode = prePackMode;
        
        // Both flags are read before clear() because clear() is applied to the same object that
        // setPermissions then receives. canEdit later controls the check/uncheck action in
        // addExtraToolbar.
        lineCostMode = permissions.getCanSeeCosts();
        canEdit = permissions.getCanEdit();
        permissions.clear();
		setPermissions(permissions);

        // Header columns. Each total comes in four variants (cost or price, regular or pre-pack)
        // that share one grid cell, and the display flag after the insets picks exactly one.
        // Example: with lineCostMode true and prePackMode false, SUBTOT shows at column 6, row 16,
        // while PPSUBTOT, PRICESUBTOT and PPPRICESUBTOT stay hidden. NUMBARTS and PPNUMBARTS swap
        // on prePackMode alone.
        FormColumn[] receiptsColumns = {
/*    0 */ new FormColumn("RECEIPTS", "RECEIPTS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null),
/*    1 */ new FormColumn("RECEIPTS", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, defaultInsets, false, false, 0, null),
/*    2 */ new FormColumn("RECEIPTS", "RECEIPTNUM", false, 0, 0, true, new Long(0L), null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, true, true, 0, null), 
/*    3 */ new FormColumn("RECEIPTS", "PREPACKFLAG", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_COMBO, "", "", "helpID", 6, 0, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null), 
/*    4 */ new FormColumn("RECEIPTS", "ORG_ID", false, 1, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null), 
/*    5 */ new FormColumn("RECEIPTS", "PURORDER", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 2, 0, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, true, true, 0, null), 
/*    6 */ new FormColumn("RECEIPTS", "EXPORTGL", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 6, 0, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, true, true, 0, null), 
/*    7 */ new FormColumn("RECEIPTS", "PORDERS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null),
/*    8 */ new FormColumn("RECEIPTS", "STORES_ID", false, 2, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, true, true, 0, new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
/*    9 */ new FormColumn("RECEIPTS", "STATION", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(10), LABundle.getLAString(11), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null), 
/*   10 */ new FormColumn("RECEIPTS", "RECDATE", false, 0, 0, true, today, null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 2, 1, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, true, true, 0, null), 
/*   11 */ new FormColumn("RECEIPTS", "VENDORS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null), 
/*   12 */ new FormColumn("RECEIPTS", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, defaultInsets, false, false, 0, null), 
/*   13 */ new FormColumn("RECEIPTS", "RECEIPTTYPES_ID", false, 0, 0, true, new Integer(1), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, defaultInsets, false, false, 0, null),
/*   14 */ new FormColumn("RECEIPTS", "VENINVNUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(16), LABundle.getLAString(17), "helpID", 0, 16, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, true, true, 3, null), 
/*   15 */ new FormColumn("RECEIPTS", "VENINVDATE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(18), LABundle.getLAString(19), "helpID", 2, 16, 2, 1, 0.0, 0.0, 10, 1, defaultInsets, true, true, 4, null), 
/*   16 */ new FormColumn("RECEIPTS", "VENDTERMS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(20), LABundle.getLAString(21), "helpID", 0, 17, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, true, true, 5, new ColumnRelation("VENDTERMS", "VENDTERM", "VENDTERMS_ID")), 
/*   17 */new FormColumn("RECEIPTS", "VENDAYS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(22), LABundle.getLAString(23), "helpID", 2, 17, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, true, true, 6, null), 
/*   18 */ new FormColumn("RECEIPTS", "RECNOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(24), LABundle.getLAString(25), "helpID", 0, 18, 4, 4, 0.5, 0.0, 10, 1, defaultInsets, true, true, 0, null),
            new FormColumn("RECEIPTS", "NUMBARTS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(26), LABundle.getLAString(27), "helpID", 4, 16, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "PPNUMBARTS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(118), LABundle.getLAString(119), "helpID", 4, 16, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "SUBTOT", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(28), LABundle.getLAString(29), "helpID", 6, 16, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && !prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "PPSUBTOT", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(28), LABundle.getLAString(29), "helpID", 6, 16, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "PRICESUBTOT", false, 0, 0, true, new Double(0.00), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(28), LABundle.getLAString(29), "helpID", 6, 16, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && !prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "PPPRICESUBTOT", false, 0, 0, true, new Double(0.00), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(28), LABundle.getLAString(29), "helpID", 6, 16, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "GLOBDISCPERC", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(30), LABundle.getLAString(31), "helpID", 4, 17, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, true, true, 7, null),
            new FormColumn("RECEIPTS", "GLOBDISC", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(32), LABundle.getLAString(33), "helpID", 6, 17, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && !prePackMode, true, 8, null),
            new FormColumn("RECEIPTS", "PPGLOBDISC", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(32), LABundle.getLAString(33), "helpID", 6, 17, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && prePackMode, true, 8, null),
            new FormColumn("RECEIPTS", "PRICEGLOBDISC", false, 0, 0, true, new Double(0.00), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(32), LABundle.getLAString(33), "helpID", 6, 17, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && !prePackMode, true, 8, null),
            new FormColumn("RECEIPTS", "PPPRICEGLOBDISC", false, 0, 0, true, new Double(0.00), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(32), LABundle.getLAString(33), "helpID", 6, 17, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && prePackMode, true, 8, null),
            new FormColumn("RECEIPTS", "GLOBDISCPERC2", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(34), LABundle.getLAString(35), "helpID", 4, 18, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, true, true, 8, null),
            new FormColumn("RECEIPTS", "GLOBDISC2", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(36), LABundle.getLAString(37), "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && !prePackMode, true, 9, null),
            new FormColumn("RECEIPTS", "PPGLOBDISC2", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(36), LABundle.getLAString(37), "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && prePackMode, true, 9, null),
            new FormColumn("RECEIPTS", "PRICEGLOBDISC2", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(36), LABundle.getLAString(37), "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && !prePackMode, true, 9, null),
            new FormColumn("RECEIPTS", "PPPRICEGLOBDISC2", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(36), LABundle.getLAString(37), "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && prePackMode, true, 9, null),
            new FormColumn("RECEIPTS", "GLOBDISCPERC3", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(38), LABundle.getLAString(39), "helpID", 4, 19, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, true, true, 10, null),
            new FormColumn("RECEIPTS", "GLOBDISC3", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(40), LABundle.getLAString(41), "helpID", 6, 19, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && !prePackMode, true, 11, null),
            new FormColumn("RECEIPTS", "PPGLOBDISC3", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(40), LABundle.getLAString(41), "helpID", 6, 19, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && prePackMode, true, 11, null),
            new FormColumn("RECEIPTS", "PRICEGLOBDISC3", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(40), LABundle.getLAString(41), "helpID", 6, 19, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && !prePackMode, true, 11, null),
            new FormColumn("RECEIPTS", "PPPRICEGLOBDISC3", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(40), LABundle.getLAString(41), "helpID", 6, 19, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && prePackMode, true, 11, null),
            new FormColumn("RECEIPTS", "NETTOT", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(42), LABundle.getLAString(43), "helpID", 6, 20, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && !prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "PPNETTOT", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(42), LABundle.getLAString(43), "helpID", 6, 20, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "NETTOTPRICE", false, 0, 0, true, new Double(0.00), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(42), LABundle.getLAString(43), "helpID", 6, 20, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && !prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "PPNETTOTPRICE", false, 0, 0, true, new Double(0.00), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(42), LABundle.getLAString(43), "helpID", 6, 20, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "RECVAT", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(44), LABundle.getLAString(45), "helpID", 6, 21, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && !prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "PPRECVAT", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(44), LABundle.getLAString(45), "helpID", 6, 21, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "RECVATPRICE", false, 0, 0, true, new Double(0.00), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(46), LABundle.getLAString(47), "helpID", 6, 21, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && !prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "PPRECVATPRICE", false, 0, 0, true, new Double(0.00), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(46), LABundle.getLAString(47), "helpID", 6, 21, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "RECTOT", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(48), LABundle.getLAString(49), "helpID", 6, 22, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && !prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "PPRECTOT", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(48), LABundle.getLAString(49), "helpID", 6, 22, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, lineCostMode && prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "RECTOTPRICE", false, 0, 0, true, new Double(0.00), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(48), LABundle.getLAString(49), "helpID", 6, 22, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && !prePackMode, false, 0, null),
            new FormColumn("RECEIPTS", "PPRECTOTPRICE", false, 0, 0, true, new Double(0.00), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(48), LABundle.getLAString(49), "helpID", 6, 22, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, !lineCostMode && prePackMode, false, 0, null)};
            
        // Vendor columns. VENDORS_ID is a lookup whose relation displays COMPANY. CODE and COMPANY
        // carry a false display flag but are still read by printing and export.
        FormColumn[] vendorsColumns = {
/*  0 */ new FormColumn("VENDORS", "ACCOUNT", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(50), LABundle.getLAString(51), "helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, defaultInsets, true, false, 0, null),
/*  1 */ new FormColumn("VENDORS", "COMPANY", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(52), LABundle.getLAString(52), "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null),
/*  2 */ new FormColumn("VENDORS", "CODE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, "", "", "helpID", 0, 4, 4, 1, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null),
/*  3 */ new FormColumn("VENDORS", "CONTACT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(53), LABundle.getLAString(54), "helpID", 4, 1, 4, 1, 0.5, 0.0, 10, 2, defaultInsets, true, false, 0, null),
/*  4 */ new FormColumn("VENDORS", "ADDRESS1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(55), LABundle.getLAString(56), "helpID", 0, 2, 4, 1, 0.5, 0.0, 10, 2, defaultInsets, true, false, 0, null),
/*  5 */ new FormColumn("VENDORS", "ADDRESS2", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(57), LABundle.getLAString(58), "helpID", 4, 2, 4, 1, 0.5, 0.0, 10, 2, defaultInsets, true, false, 0, null),
/*  6 */ new FormColumn("VENDORS", "ADDRESS3", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(59), LABundle.getLAString(60), "helpID", 0, 3, 4, 1, 0.5, 0.0, 10, 2, defaultInsets, true, false, 0, null),
/*  7 */ new FormColumn("VENDORS", "PHONE1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(61), LABundle.getLAString(62), "helpID", 4, 3, 4, 1, 0.5, 0.0, 10, 2, defaultInsets, true, false, 0, null),
/*  8 */ new FormColumn("VENDORS", "VENDORS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(53), LABundle.getLAString(63), "helpID", 0, 4, 8, 1, 0.5, 0.0, 10, 2, defaultInsets, true, true, 0, new ColumnRelation("VENDORS", "COMPANY", "VENDORS_ID"))};
            
        // Employee columns. Only EMPNUM has its display flag set; NAME and LASTNAME are read by
        // printReceipt to build the printed name.
        FormColumn[] employeesColumns = {
/*  0 */ new FormColumn("EMPLOYEES", "EMPLOYEES_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null), 
/*  1 */ new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(64), LABundle.getLAString(65), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, true, false, 0, null), 
/*  2 */ new FormColumn("EMPLOYEES", "NAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(53), LABundle.getLAString(66), "helpID", 4, 1, 4, 1, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null),
/*  3 */ new FormColumn("EMPLOYEES", "LASTNAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(67), LABundle.getLAString(68), "helpID", 4, 2, 4, 1, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null)};

        // Item-line columns, with descriptive fields pulled through the joins created below.
        // RECCOST, NETCOST and EXTCOST are displayed only with lineCostMode, and ITEMPRICE only
        // without it. Several display flags come from inherited fields rather than literals.
        FormColumn[] detailColumns = {
/*  0 */ new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 5, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null), 
/*  1 */ new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", null, false, false, 0, null), 
/*  2 */ new FormColumn("RECDET", "RECEIPTS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(69), LABundle.getLAString(70), "helpID", null, false, false, 0, null),
/*  3 */ new FormColumn("RECDET", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", null, false, false, 0, null), 
/*  4 */ new FormColumn("RECDET", "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(71), LABundle.getLAString(72), "helpID", null, false, false, 0, null), 
/*  5 */ new FormColumn("RECDET", "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null), 
/*  6 */ new FormColumn("RECDET", "SCAN", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(73), LABundle.getLAString(74), "helpID", new Integer(3), false, false, 0, null), 
/*  7 */ new FormColumn("RECDET", "ITEMS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(75), LABundle.getLAString(76), "helpID", new Integer(2), true, true, 0, null),
/*  8 */ new FormColumn("STYLES", "STYLE", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(77), LABundle.getLAString(52), "helpID", new Integer(4), true, false, 0, null), 
/*  9 */ new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(78), LABundle.getLAString(52), "helpID", new Integer(2), purchaseDesc, false, 0, null), 
/* 10 */ new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(79), LABundle.getLAString(52), "helpID", new Integer(3), brandScreen, false, 0, null), 
/* 11 */ new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(80), LABundle.getLAString(81), "helpID", new Integer(2), itemCodeScreen, false, 0, null), 
/* 12 */ new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(82), LABundle.getLAString(83), "helpID", new Integer(2), itemDescScreen, false, 0, null), 
/* 13 */ new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(84), LABundle.getLAString(85), "helpID", new Integer(2), manufNumScreen, false, 0, null), 
/* 14 */ new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(86), LABundle.getLAString(87), "helpID", new Integer(2), colorScreen, false, 0, null), 
/* 15 */ new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(88), LABundle.getLAString(89), "helpID", new Integer(2), sizeScreen, false, 0, null), 
/* 16 */ new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(90), LABundle.getLAString(91), "helpID", new Integer(2), secSizeScreen, false, 0, null), 
/* 17 */ new FormColumn("RECDET", "QUANTITY", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(92), LABundle.getLAString(93), "helpID", new Integer(2), true, true, 2, null), 
/* 18 */ new FormColumn("RECDET", "RECCOST", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(94), LABundle.getLAString(95), "helpID", new Integer(2), lineCostMode, true, 0, null), 
/* 19 */ new FormColumn("ITEMS", "ITEMPRICE", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(96), LABundle.getLAString(97), "helpID", new Integer(2), !lineCostMode, true, 0, null), 
/* 20 */ new FormColumn("RECDET", "ITEMDISC", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(98), LABundle.getLAString(99), "helpID", new Integer(2), true, true, 0, null), 
/* 21 */ new FormColumn("RECDET", "NETCOST", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(100), LABundle.getLAString(101), "helpID", new Integer(2), lineCostMode, false, 0, null), 
/* 22 */ new FormColumn("RECDET", "EXTCOST", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(102), LABundle.getLAString(103), "helpID", new Integer(2), lineCostMode, false, 0, null), 
/* 23 */ new FormColumn("RECDET", "GLOBNETCOST", false, 0, 0, false, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", new Integer(2), false, false, 0, null),
/* 24 */ new FormColumn("RECDET", "GLOBEXTCOST", false, 0, 0, false, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", new Integer(2), false, false, 0, null), 
/* 25 */ new FormColumn("RECDET", "ITEMVATP", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false, 0, null),
/* 26 */ new FormColumn("RECDET", "ITMVAT", false, 0, 0, true, new Double(0.00), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(104), LABundle.getLAString(105), "helpID", new Integer(2), false, false, 0, null),
/* 27 */ new FormColumn("RECDET", "AUDITMARK", false, 0, 0, true, new Boolean(false), null, null, false, false, false, false, FieldType.INTEGER_BOX, "", "", "helpID", 2, 4, 2, 1, 0.5, 0.0, 10, 2, defaultInsets, false, false, 0, null)
            };

        // Runs before the block array because the pre-pack grid below is built from
        // prePackColumns.
        buildColumns("RECPPDET", "RECEIPTS_ID", lineCostMode, false, "");

        // Header block first, then the employee and vendor blocks joined on their id columns, then
        // both detail grids keyed by RECEIPTS_ID. The two grids occupy the same area (column 0,
        // row 6, 10 by 10), so only one may be visible.
        FormBlock[] blocks = {
            new FormBlock(database, "RECEIPTS", false, null, null, "RECEIPTS_ID", null, null, 0, 0, 8, 18, 0.0, 0.0, 10, 2, defaultInsets, receiptsColumns, null),
            employeesTable = new FormBlock(database, "EMPLOYEES", true, LABundle.getLAString(106), null, "EMPLOYEES_ID", "EMPLOYEES_ID", "EMPLOYEES_ID", 4, 0, 2, 2, 0.5, 0.0, 10, 2, defaultInsets, employeesColumns, null),
            vendorsTable = new FormBlock(database, "VENDORS", true, LABundle.getLAString(107), null, "VENDORS_ID", "VENDORS_ID", "VENDORS_ID", 0, 2, 8, 4, 0.5, 0.0, 10, 2, defaultInsets, vendorsColumns, null),
            detailGrid = new MultiTableForm(database, "RECDET", false, null, "LINE_NO", "RECEIPTS_ID", "RECEIPTS_ID", 0, 6, 10, 10, 1.0, 1.0, 10, 1, defaultInsets, detailColumns, null),
            prePackGrid = new MultiTableForm(database, "RECPPDET", false, null, "LINE_NO", "RECEIPTS_ID", "RECEIPTS_ID", 0, 6, 10, 10, 1.0, 1.0, 10, 1, defaultInsets, prePackColumns, null)
        };

        // Joins for the item grid: RECDET to ITEMS; ITEMS to COLORS, SIZES, SECSIZES and STYLES;
        // STYLES to BRANDS. These make the style, brand, color and size columns of detailColumns
        // resolvable.
        detailGrid.createLink("RECDET", "ITEMS_ID", "ITEMS", "ITEMS_ID");
       	detailGrid.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
       	detailGrid.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
       	detailGrid.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
       	detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
       	detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");
       	// Pre-pack joins: RECPPDET to PREPACKS, then PREPACKS to STYLES, COLORS and SIZERUN.
       	prePackGrid.createLink("RECPPDET", "PREPACKS_ID", "PREPACKS", "PREPACKS_ID");
       	prePackGrid.createLink("PREPACKS", "STYLES_ID", "STYLES", "STYLES_ID");
       	prePackGrid.createLink("PREPACKS", "COLORS_ID", "COLORS", "COLORS_ID");
       	prePackGrid.createLink("PREPACKS", "SIZERUN_ID", "SIZERUN", "SIZERUN_ID");
        // Hides the grid that does not match the mode, since both share one area.
        if (!prePackMode) {
        	prePackGrid.setVisible(false);
        }
        else {
            detailGrid.setVisible(false);                
        }
        setNodes(blocks);

              // Relabels the item grid's style, color and size columns from the bundle. useSizeRun
              // is tested first and wins when both flags are set; the color/secondary-size case
              // leaves the SSIZE label unchanged.
              if (useSizeRun) {
                detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(108));
                detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(109));
                detailGrid.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(110));
                detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(111));
              }
              else if (useColorSecSize) {
                detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(108));
                detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(112));
                detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(113));
              }

        // Regular and pre-pack receipts read parallel config keys (receipt.* against ppreceipt.*).
        // The report, driver and useDriver entries must be present, since toString() and unboxing
        // throw on null; the two message entries may be null.
        if (!prePackMode) {
            message1 = (String) docsConfig.getEntry("receipt.message1");
            message2 = (String) docsConfig.getEntry("receipt.message2");
            receiptReport = docsConfig.getEntry("receipt.report").toString();
            returnReceiptReport = docsConfig.getEntry("returnreceipt.report").toString();
            receiptDriverName = docsConfig.getEntry("receipt.driver").toString();
            useDriver = (Boolean) docsConfig.getEntry("receipt.useDriver");
            if (useDriver) {
                // Loads the driver class by name. A class that is not found, fails to instantiate,
                // is not an AbstractPrintReceipt, or fails in setPort leaves driverOk false, so
                // onCustomAction falls back to the report. Each exception is logged.
                ClassFinder cFinder = new ClassFinder();
                try {
                    Class driverClass = cFinder.findClass(receiptDriverName);
                    if (driverClass == null) {
                     driverOk = false;
                    }
                    else {
                       driverOk = true;
                        //create an instance of the class
                        try {
                            printDriver = (AbstractPrintReceipt) driverClass.newInstance();
                            // Port settings come from inherited document-port fields, and this
                            // call happens only here, when the form is built.
                            printDriver.setPort(docportIsCom, lptPort, docBaudRate, usbPort);
                        } catch (Exception ex) {
                          driverOk = false;
                          LatteOut.println("Exception opening driver = " + ex);
                        }
                    }
                }
                catch(Exception ex) {
                    LatteOut.println("Exception 2 opening driver = " + ex);
                    driverOk = false;
                }
            }
            else {
                // No driver wanted: driverOk is set to true, but onCustomAction also needs
                // useDriver to be true, so the report path is used.
                driverOk = true;
            }
        }
        else {
        	message1 = (String) docsConfig.getEntry("ppreceipt.message1");
            message2 = (String) docsConfig.getEntry("ppreceipt.message2");
            receiptReport = docsConfig.getEntry("ppreceipt.report").toString();
            returnReceiptReport = docsConfig.getEntry("ppreturnreceipt.report").toString();
            receiptDriverName = docsConfig.getEntry("ppreceipt.driver").toString();
            useDriver = (Boolean) docsConfig.getEntry("ppreceipt.useDriver");
            if (useDriver) {
                ClassFinder cFinder = new ClassFinder();
                try {
                    Class driverClass = cFinder.findClass(receiptDriverName);
                    if (driverClass == null) {
                     driverOk = false;
                    }
                    else {
                       driverOk = true;
                        //create an instance of the class
                        try {
                             // Same loading as the regular branch, but the class must be an
                             // AbstractPrintPrePackReceipt and is stored in prePackDriver, while
                             // printDriver stays null.
                             prePackDriver = (AbstractPrintPrePackReceipt) driverClass.newInstance();
                             prePackDriver.setPort(docportIsCom, lptPort, docBaudRate, usbPort);
                        } catch (Exception ex) {
                          driverOk = false;
                          LatteOut.println("Exception opening driver = " + ex);
                        }
                    }
                }
                catch(Exception ex) {
                    LatteOut.println("Exception 2 opening driver = " + ex);
                    driverOk = false;
                }
            }
            else {
                driverOk = true;
            }

        }

        // Caches the header column handles by name; each name must match a column defined in
        // receiptsColumns.
        orgIdCol = getField("ORG_ID");
        storeIdCol = getField("STORES_ID");
        receiptsIdCol = getField("RECEIPTS_ID");
        receiptNumCol = getField("RECEIPTNUM");
        prePackFlagCol = getField("PREPACKFLAG");
        receiptTypeCol = getField("RECEIPTTYPES_ID");
        recDateCol = getField("RECDATE");
        exportGlCol = getField("EXPORTGL");
        purOrderCol = getField("PURORDER");
        vendInvNumCol = getField("VENINVNUM");
        vendInvDateCol = getField("VENINVDATE");
        vendTermsIdCol = getField("VENDTERMS_ID");
        vendDaysCol = getField("VENDAYS");
        vendorsIdCol = getField("VENDORS_ID");
        subTotCol = getField("SUBTOT");
        priceSubTotCol = getField("PRICESUBTOT");
        globDiscPercCol = getField("GLOBDISCPERC");
        globDiscPerc2Col = getField("GLOBDISCPERC2");
        globDiscPerc3Col = getField("GLOBDISCPERC3");
        globDiscCol = getField("GLOBDISC");
        globDisc2Col = getField("GLOBDISC2");
        globDisc3Col = getField("GLOBDISC3");
        priceGlobDiscCol = getField("PRICEGLOBDISC");
        priceGlobDisc2Col = getField("PRICEGLOBDISC2");
        priceGlobDisc3Col = getField("PRICEGLOBDISC3");
        recTotCol = getField("RECTOT");
        netTotCol = getField("NETTOT");
        recVatCol = getField("RECVAT");
        receiptNotesCol = getField("RECNOTES");
        numBartsCol = getField("NUMBARTS");
        stationCol = getField("STATION");
        employeesIdCol = getField("EMPLOYEES_ID");
        
        // Item-grid handles; findColumnInTable names the joined table explicitly for columns that
        // come through the links.
        netCostCol = detailGrid.findColumn("NETCOST");
        recCostCol = detailGrid.findColumn("RECCOST");
        recDetReceiptsIdCol = detailGrid.findColumn("RECEIPTS_ID");
        colorCol = detailGrid.findColumnInTable("COLORS", "COLOR");
        itemsIdCol = detailGrid.findColumn("ITEMS_ID");
        styleCol = detailGrid.findColumnInTable("STYLES", "STYLE");
        brandCol = detailGrid.findColumnInTable("BRANDS", "BRAND");
        quantityCol = detailGrid.findColumn("QUANTITY");
        scanCol = detailGrid.findColumn("SCAN");
        secSizeCol = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
        sizeCol = detailGrid.findColumnInTable("SIZES", "SSIZE");
        styleIdCol = detailGrid.findColumnInTable("ITEMS", "STYLES_ID");
        eanUpcCol = detailGrid.findColumnInTable("ITEMS", "EANUPC");
        itemCodeCol = detailGrid.findColumnInTable("ITEMS", "ITEMCODE");
        storesIdCol = detailGrid.findColumn("STORES_ID");
        extCostCol = detailGrid.findColumn("EXTCOST");
        globExtCostCol  = detailGrid.findColumn("GLOBEXTCOST");
        globNetCostCol = detailGrid.findColumn("GLOBNETCOST");
        itemDiscCol = detailGrid.findColumn("ITEMDISC");
        itemPriceCol = detailGrid.findColumnInTable("ITEMS", "ITEMPRICE");
        itmVatCol = detailGrid.findColumn("ITMVAT");
        itemVatPCol = detailGrid.findColumn("ITEMVATP");
        styleVendNameCol = detailGrid.findColumnInTable("STYLES", "VENDNAME");
        lineNoCol = detailGrid.findColumn("LINE_NO");
        auditMarkCol = detailGrid.findColumn("AUDITMARK");
        
        // Vendor and employee handles; printReceipt and addPrintLine read the current vendor and
        // employee rows through them.
        companyCol = vendorsTable.findColumn("COMPANY");
		codeCol = vendorsTable.findColumn("CODE");
		address1Col = vendorsTable.findColumn("ADDRESS1");
		address2Col = vendorsTable.findColumn("ADDRESS2");
		address3Col = vendorsTable.findColumn("ADDRESS3");
		accountCol = vendorsTable.findColumn("ACCOUNT");
		contactCol = vendorsTable.findColumn("CONTACT");
		phone1Col = vendorsTable.findColumn("PHONE1");

        empNumCol = employeesTable.findColumn("EMPNUM");
		nameCol = employeesTable.findColumn("NAME");
		lastNameCol = employeesTable.findColumn("LASTNAME");

        // Pre-pack header totals, read by the pre-pack footer in printReceipt and by
        // onCustomAction's choice of report.
        ppNumBartsCol = getField("PPNUMBARTS");
		ppPriceSubTotCol = getField("PPPRICESUBTOT");
		ppSubTotCol = getField("PPSUBTOT");
		ppRecTotPriceCol = getField("PPRECTOTPRICE");
		ppRecTotCol = getField("PPRECTOT");
		ppGlobDiscCol = getField("PPGLOBDISC");
		ppPriceGlobDiscCol = getField("PPPRICEGLOBDISC");
		ppGlobDisc2Col = getField("PPGLOBDISC2");
		ppPriceGlobDisc2Col = getField("PPPRICEGLOBDISC2");
		ppGlobDisc3Col = getField("PPGLOBDISC3");
		ppPriceGlobDisc3Col = getField("PPPRICEGLOBDISC3");
		ppNetTotPriceCol = getField("PPNETTOTPRICE");
		ppNetTotCol = getField("PPNETTOT");
		ppRecVatPriceCol = getField("PPRECVATPRICE");
		ppRecVatCol = getField("PPRECVAT");

        // Indexes are set up on RECEIPTS_ID, then the header data set is taken and kept for the
        // filter and lookup methods.
        initColumnIndexes("RECEIPTS_ID");
        receiptQuery = getDataSet();
        // applyConditions and insertRecord read the header query and the pre-pack grid columns
        // under these names.
        lineQuery = receiptQuery;
        // The pre-pack handles come from inherited grid columns. ppLineNoCol is the grid's key
        // column, which applyConditions matches against receiptIdValue and insertRecord sets to
        // the receipt id. ppLineKeyCol is its line number, ppPackQtyCol the pack quantity, and
        // ppCostCol the pre-pack id passed to getPrePackQuantity.
        ppStoresIdCol = storesIdColumn;
        ppLineNoCol = keyColumn;
        ppLineKeyCol = lineNoColumn;
        ppPackQtyCol = quantityColumn;
        ppCostCol = prepacksIdColumn;
        // DocumentForm's builders (buildItems, buildPriceLine, buildExtendedPriceLine) read these;
        // GL posting takes the receipt's store from the line's store id (priceList).
        clientColumn = vendorsIdCol;
        priceList = storeIdCol;
        unitColumn = receiptNumCol;
        currentDateColumn = recDateCol;
        historyColumn = itemsIdCol;
        categoryIdColumn = storesIdCol;
        sizeIdColumn = quantityCol;
        styleCodeColumn = styleIdCol;
        colorCodeColumn = styleCol;
        unitPriceColumn = itemPriceCol;
        costColumn = recCostCol;
        netCostColumn = netCostCol;
        vatPercentColumn = itemVatPCol;

	}

    /**
     * Called with the toolbar owner. The cost audit button is created in both modes but added only
     * for item receipts. The check/uncheck action follows the edit permission only for document
     * types 1, 3, 10 and 11 and is left unchanged for the others.
     */
    @Override
    public void addExtraToolbar(RecordForm listener) {
        lastListener = listener;
        costAuditAction = new CostAuditAction();
	    MetaButton costAuditButton = new MetaButton(null, Color.white, "images/dollarkardex.gif", costAuditAction, null, LABundle.getLAString(114), null, true);
        if (!prePackMode) {
            listener.addToolBarButton(costAuditButton, listener.findResourceClass("images/dollarkardex.gif"));
        }
        if (docType == 1 || docType == 3 || docType == 10 || docType == 11) {
            checkUncheckAction.setEnabled(canEdit);
        }
	}

    /**
     * Print entry point. With a working driver the receipt is printed line by line; otherwise a
     * report is loaded. The return-receipt report is chosen when either RECTOT or PPRECTOT is
     * negative: RECTOT -12.50 with PPRECTOT 0.00 fails the test and loads returnReceiptReport. A
     * load error is logged and nothing is printed.
     */
    @Override
    protected void onCustomAction() {
        if (useDriver && driverOk) {
            printReceipt();
        }
        else {
			Report report = null;
			try {
				if (recTotCol.getDouble() >= 0.0 && ppRecTotCol.getDouble() >= 0.0) report = Report.load(receiptReport);
				else report = Report.load(returnReceiptReport);
			}
			catch (Exception x) { LatteOut.println("Exception x = " + x); }
			if (report != null) {
				// Points the report at this form's database and limits it to the current receipt
				// through RECEIPTS_ID's getObject2() value; print data is rebuilt on every run.
				report.getQuery().getConnectionData().setDatabase(databaseName);
				Condition condition = new Condition(getField("RECEIPTS_ID"));
				condition.setExpression(getField("RECEIPTS_ID").getObject2());
				report.addCondition(condition);
				report.setReusePrintData(false);
				PrinterJob printJob = PrinterJob.getPrinterJob();
				if (report.getPageFormat() == null) printJob.defaultPage();
				printJob.setPageable(new ReportPageable(report));
				// Printer errors are logged and shown to the user.
				try { printJob.print(); } catch (PrinterException ex) { LatteOut.println("Exception printing = " + ex); javax.swing.JOptionPane.showMessageDialog(null, ex.toString()); }
			}
		}
	}

    /**
     * Sends the whole receipt to the loaded driver: the header, one detail per row of the mode's
     * grid, then the footer. onCustomAction calls it only when useDriver and driverOk are true,
     * which means the mode's driver exists. NAME and LASTNAME must be non-null, since toString()
     * is called on their values.
     */
    void printReceipt() {
        String name = nameCol.getValue().toString() + " " + lastNameCol.getValue().toString();
        String company = companyCol.getString();
        String address1 = address1Col.getString();
        String address2 = address2Col.getString();
        String address3 = address3Col.getString();
        Date recDate = recDateCol.getDate();
        Date vendDate = vendInvDateCol.getDate();
        String vendInvoice = vendInvNumCol.getString();
        String purOrder = purOrderCol.getString();
        String station = stationCol.getString();
        String recNumber = receiptNumCol.getString();
        int recType = receiptTypeCol.getInt();
        String account = accountCol.getString();
        String contact = contactCol.getString();
        String phone1 = phone1Col.getString();
        String code = codeCol.getString();
        // setCopy() goes before the header on whichever driver matches the mode; both branches
        // send the same sequence of calls.
        if (!prePackMode) printDriver.setCopy();
        else prePackDriver.setCopy();
        if(!prePackMode) {
            // Store details such as code, names, address and tax number come from DocumentForm
            // fields; vendor details come from the vendor block; two arguments are passed as null.
            printDriver.printHeader(purOrder, station, recNumber, recDate, recType, storeCode, storeName, legalName, name, DocumentForm.address1, DocumentForm.address2, otherStore, city, state, postCode, null, DocumentForm.phone1, fax, email, taxNumber, null, vendInvoice, vendDate, company, address1, address2, address3, account, contact, phone1, code);
        }
        else {
            prePackDriver.printHeader(purOrder, station, recNumber, recDate, recType, storeCode, storeName, legalName, name, DocumentForm.address1, DocumentForm.address2, otherStore, city, state, postCode, null, DocumentForm.phone1, fax, email, taxNumber, null, vendInvoice, vendDate, company, address1, address2, address3, account, contact, phone1, code);
        }

        String blankQty = " ";
        String blankC = " ";

        // Re-selects the item grid's query and walks it. Each column getter reads the row the
        // cursor is on, so the values must be taken inside the loop. An exception stops the
        // remaining lines, but the footer is still printed.
        if (!prePackMode) {
			UpdatableQuery dataSet = detailGrid.getQuery();
			dataSet.selectWithRetry();
			try {
				while (dataSet.next()) {
                    String color = colorCol.getString();
                    String uccUpc = itemsIdCol.getString();
                    String eanUpc = eanUpcCol.getString();
                    String itemCode = itemCodeCol.getString();
                    String sizeSectionName = secSizeCol.getString();
                    String sizeName = sizeCol.getString();
                    String style = styleCol.getString();
                    double vatPercent = itemVatPCol.getDouble();
                    String quantity = quantityCol.getString();
                    String scan = scanCol.getString();
                    String vendorsStyleName = styleVendNameCol.getString();
                    double itemCost = recCostCol.getDouble();
                    double netCost = netCostCol.getDouble();
                    double extCost = extCostCol.getDouble();
                    double itemPrice = itemPriceCol.getDouble();
                    printDriver.printDetail(quantity, uccUpc, scan, style, vendorsStyleName, color, sizeName, sizeSectionName, itemPrice, itemCost, netCost, vatPercent, extCost, eanUpc, itemCode);
                }
            }
			catch (Exception x) { LatteOut.println("x = " + x); x.printStackTrace(); }
		}
        else {
			UpdatableQuery dataSet = prePackGrid.getQuery();
			dataSet.selectWithRetry();
			try {
				while (dataSet.next()) {
                    // readRowValues() copies the current pre-pack row into inherited text and
                    // value fields, which printDetail then receives.
                    readRowValues();
                    LatteOut.println("printDetail()");
                    prePackDriver.printDetail(quantityText, prepacksIdText, scanText, styleText, prepackText, colorText, sizerunText, sizeText, listPriceValue, ppCostValue, netPriceValue, extCostValue, extCostValue, 0.0);
                }
            }
			catch (Exception x) { LatteOut.println("x = " + x); x.printStackTrace(); }
		}
        // The regular footer totals come from the regular header columns. The pre-pack footer
        // takes its totals from the pre-pack header columns.
        String barts = numBartsCol.getString();
        double grossTotal = subTotCol.getDouble();
        double total = recTotCol.getDouble();
		double globDisc = globDiscCol.getDouble();
        double netTotal = netTotCol.getDouble();
        double vatAmount = recVatCol.getDouble();
        // RECNOTES is shared by both footers; the regular totals read above go only to the regular
        // footer.
        String receiptNotes = receiptNotesCol.getString();
        if (!prePackMode) {
            printDriver.printFooter(grossTotal, globDisc, total, netTotal, vatAmount, barts, message1, message2, receiptNotes);
        }
        else {
            prePackDriver.printFooter(ppSubTotCol.getDouble(), ppGlobDiscCol.getDouble(), ppRecTotCol.getDouble(), ppNetTotCol.getDouble(), ppRecVatCol.getDouble(), ppNumBartsCol.getString(), message1, message2, receiptNotes);
        }
    }

    /**
     * Opens the purchase-order form read-only with a copy of this form's permissions. insertRecord
     * calls this for the first item line written, and beforeReload resets poOpened so the form is
     * opened again after a reload.
     */
    void openPurchaseOrders() {

        try {
          poOrdersDoc = new com.teldelix.docs.POrders.m.PurchaseOrderDoc(database, docType, helpBroker, license, stationNo, Color.yellow, (Permissions) permissions.clone());

        } catch (Exception ex1) {
          LatteOut.println("Exception opening POs..");
        }
        poOrdersDoc.setEditingState(false);
        poOrdersDoc.refreshRoot();
        poOpened = true;
	}
		
    /**
     * Multi-store counterpart of openPurchaseOrders, guarded by multiPoOpened in the same way.
     */
    void openMultiPOrders() {

		try {
          multiPoOrdersDoc = new com.teldelix.docs.POrders.m.MultiPOrderForm(database, docType, helpBroker, license, stationNo, Color.yellow, (Permissions) permissions.clone());

        } catch (Exception ex1) {
          LatteOut.println("Exception opening Multi Store POs..");
        }
        multiPoOrdersDoc.setEditingState(false);
        multiPoOrdersDoc.refreshRoot();
        multiPoOpened = true;
	}		
	
    /**
     * Builds the AP transaction form with a new Permissions object after reset(), not this form's
     * permissions. insertRecord opens it on the first terms-2 receipt it writes.
     */
    protected void openAPTrans() {
        Permissions permissions = new Permissions();
        permissions.reset();
        try {
          apTransDoc = new com.teldelix.trans.APTrans.m.APTransEntryForm(database, docType, helpBroker, license, stationNo, Color.yellow, permissions, 1, "");
        } catch (Exception ex1) {
          LatteOut.println("Exception opening DoAPTrans..");
        }
        apTransDoc.setEditingState(false);
        apTransDoc.refreshRoot();
    }

    /**
     * Positions the header query on the receipt whose RECEIPTS_ID equals the argument, then builds
     * a price line from that row with the base builder. Returns null when no row is found:
     * getPriceLine(57) returns null when no RECEIPTS_ID 57 exists.
     */
    public PriceLine getPriceLine(int vendorsId) {

		PriceLine priceLine = null;
		if (hasReceipt(vendorsId) != 0) priceLine = buildPriceLine();
        return priceLine;

    }

    /**
     * Same lookup as getPriceLine, returning the base builder's items vector, or null.
     */
    public ItemsVector getItemsVector(int vendorsId) {

		ItemsVector vect = null;
		if (hasReceipt(vendorsId) != 0) vect = buildItems();
        return vect;

    }

	/**
	 * Replaces every header condition with a single RECEIPTS_ID match against the column's second
	 * value, as set by hasReceipt. It only prepares the select; the caller runs it. A prepare
	 * error is logged, and queryRan is still set.
	 */
	private void refreshQuery() {
		resetFilterFlags();
        receiptCondition = new Condition(receiptsIdCol);
        receiptCondition.setExpression(receiptsIdCol);
        receiptQuery.clearConditions();
        receiptQuery.addCondition(receiptCondition);
        receiptQuery.setRefreshOnFilter(false);
        try {
          receiptQuery.prepareSelect();
        } catch (Exception ex1) {
          LatteOut.println("Exception x = " + ex1);
        }
        queryRan = true;
    }

    /**
     * Returns the id when found and 0 otherwise, including on errors, so an id of 0 cannot be told
     * apart from a miss. Example: hasReceipt(57) stores 57 as the second value, rebuilds the
     * condition, selects, and returns 57 if a row comes back. That row stays current for the
     * builders.
     */
    public int hasReceipt(int receiptsId) {

        receiptsIdCol.setInt2(receiptsId);
		refreshQuery();
		receiptQuery.selectWithRetryNoRefresh();
        try {
            if (receiptQuery.next()) return receiptsIdCol.getInt();
        }
        catch (Exception ex) { }
		return 0;

    }

    /** Returns mode just for receiving mode.
     */

    @Override
    protected int getDefaultMode() {
		return 1;
	}

    /**
     * Same lookup as getPriceLine, returning the extended line built by the override below, or
     * null.
     */
    public ExtendedPriceLine getExtendedPriceLine(int vendorsId) {

		ExtendedPriceLine line = null;
		if (hasReceipt(vendorsId) != 0) line = buildExtendedPriceLine();
        return line;

    }

    /**
     * Extends the base line with header values: terms id as tier, terms days as sequence, RECTOT
     * as reserve, RECVAT as surcharge, and the three global discount amounts as extra rate,
     * adjustment and final adjustment. These are the regular columns, not the pre-pack ones.
     */
    public ExtendedPriceLine buildExtendedPriceLine() {

		ExtendedPriceLine line = super.buildExtendedPriceLine();
		line.setTier(vendTermsIdCol.getInt());
		line.setSequence(vendDaysCol.getInt());
		line.setReserve(recTotCol.getDouble());
		line.setSurcharge(recVatCol.getDouble());
		line.setExtraRate(globDiscCol.getDouble());
		line.setAdjustment(globDisc2Col.getDouble());
		line.setFinalAdjustment(globDisc3Col.getDouble());
		return line;

    }
		
    /**
     * Re-runs the current header select and moves to its first row; returns false when there is no
     * row or on error.
     */
    public boolean firstRowExists() {

        try {
            receiptQuery.selectWithRetryNoRefresh();
        	return receiptQuery.next();
        } catch (Exception ex) { LatteOut.println("1 Exception x = " + ex); ex.printStackTrace();}
        return false;
    }

    /**
     * Advances the header cursor one row on each call, so repeated calls after firstRowExists step
     * through the result; returns false at the end or on error.
     */
    public boolean currentRowExists() {
        try {
        	return receiptQuery.next();
        } catch (Exception ex) { LatteOut.println("2 Exception x = " + ex); ex.printStackTrace();}
        return false;
    }

    /**
     * Rebuilds the header conditions: EXPORTGL equal to filterValue, STORES_ID equal to its second
     * value, and RECDATE at or before its second value. It only prepares the select. Example:
     * store 3, date d and filterValue 0 select store 3 receipts dated d or earlier with EXPORTGL
     * 0.
     */
    private void filterByDateAndStore() {
        resetFilterFlags();
        dateCondition3 = new Condition(exportGlCol);
        dateCondition3.setExpression(filterValue);
        storeCondition = new Condition(storeIdCol);
        storeCondition.setExpression(storeIdCol);
        dateCondition2 = new Condition(recDateCol);
        dateCondition2.setExpression(recDateCol);
        dateCondition2.setOperator("<=");
        receiptQuery.clearConditions();
        receiptQuery.addCondition(dateCondition3);
        receiptQuery.addCondition(storeCondition);
        receiptQuery.addCondition(dateCondition2);
        try {
          receiptQuery.prepareSelect();
        } catch (Exception ex1) {
          LatteOut.println("Exception x = " + ex1);
        }
		dateFiltered = true;
	}

    /**
     * Same as filterByDateAndStore without the store condition.
     */
    private void filterByDate() {
        resetFilterFlags();
        dateCondition3 = new Condition(exportGlCol);
        dateCondition3.setExpression(filterValue);
        dateCondition2 = new Condition(recDateCol);
        dateCondition2.setExpression(recDateCol);
        dateCondition2.setOperator("<=");
        receiptQuery.clearConditions();
        receiptQuery.addCondition(dateCondition3);
        receiptQuery.addCondition(dateCondition2);
        try {
          receiptQuery.prepareSelect();
        } catch (Exception ex1) {
          LatteOut.println("Exception x = " + ex1);
        }
		dateFiltered = true;
	}

    /**
     * Date filter entry point. The date becomes RECDATE's second value; off = true compares
     * EXPORTGL against 1 and false against 0; rows are ordered by date, then store. Example:
     * applyDateFilter(false, d) prepares a select of receipts with EXPORTGL 0 dated on or before
     * d.
     */
    public void applyDateFilter(boolean off, Date startDate) {
		recDateCol.setDate2(startDate);
		if (off) filterValue = new Value(new Integer(1)); else filterValue = new Value(new Integer(0));
		receiptQuery.clearOrder();
		receiptQuery.addOrder(recDateCol);
		receiptQuery.addOrder(storeIdCol);
		filterByDate();
	}

    /**
     * Like applyDateFilter with an added store match; the store id is stored as STORES_ID's second
     * value before the conditions are built.
     */
    public void applyDateStoreFilter(boolean off, int store, Date startDate) {

        recDateCol.setDate2(startDate);
        storeIdCol.setInt2(store);
        if (off) {
            filterValue = new Value(new Integer(1));
        }
        else {
            filterValue = new Value(new Integer(0));
        }
        receiptQuery.clearOrder();
        receiptQuery.addOrder(recDateCol);
        receiptQuery.addOrder(storeIdCol);
        filterByDateAndStore();

}

    /**
     * True only when VENDTERMS_ID is 2, the same value for which insertRecord posts an AP
     * transaction.
     */
    public boolean isCashTerms() {
        
        if (vendTermsIdCol.getInt() == 2) return true;
        return false;

}

    /**
     * Appends one export row for the current receipt through addResults and always returns true.
     * Fields in order: vendor code (or account when the code is empty), receipt number or quoted
     * invoice, receipt or invoice date, total, reference, empty, due date, 0.0, due date, the
     * store's inventory GL account, total. The stores and GL catalogs are opened on first use.
     */
    public boolean addPrintLine(boolean useEntryID, boolean useEntryDate, boolean payReference) {

        if (storesCat == null) openStoresCat2();
        if (glAccountsDoc == null) openGLAccounts();

        Vector data = new Vector<>();

        if (codeCol.getString().length() > 0) data.add(codeCol.getString()); else data.add(accountCol.getString());
        if (!useEntryID) data.add(receiptNumCol.getString()); else data.add(quote(vendInvNumCol.getString()));
        if (!useEntryDate) data.add(formatDate(recDateCol.getDate())); else data.add(formatDate(vendInvDateCol.getDate()));
        // RECTOT is rounded to 0.01 steps once, and the same string is written in both total
        // positions.
        double total = roundToStep(recTotCol.getDouble(), 0.01, 0.0);
        data.add(new Double(total).toString());
        if (payReference) data.add(receiptNumCol.getString()); else data.add(quote(vendInvNumCol.getString()));
        data.add("");
        data.add(formatDate(getDueDate()));
        data.add("0.0");
        data.add(formatDate(getDueDate()));
        // The store's inventory GL id comes from the stores catalog and is then mapped to an
        // account number by the GL form.
        glAccountIndex = storesCat.loadInventoryGlAccountsId(storeIdCol.getInt());
        data.add(glAccountsDoc.getAccountNumById(glAccountIndex));
        data.add(new Double(total).toString());
        addResults(data);
        return true;

    }

    /**
     * Due date is the vendor invoice date plus VENDAYS days: 30 days on an invoice dated d gives d
     * + 30. The result is returned as a java.sql.Date.
     */
    Date getDueDate() {
        int days = vendDaysCol.getInt();
        java.util.Date date = GregorianDateMethods.addDays(vendInvDateCol.getDate(), days);
        return new Date(date.getTime());
    }

    /**
     * Sets the sort order for the table being written: headers by RECEIPTS_ID, item lines by
     * receipt id then LINE_NO, pre-pack lines by ppLineNoCol then ppLineKeyCol. Any other table is
     * left with no order.
     */
    @Override
    protected void prepareWrite() {
		query.clearOrder();
		if (tableName.equals("RECEIPTS")) {
            query.addOrder(receiptsIdCol);
		}
        else if (tableName.equals("RECDET")) {
            query.addOrder(recDetReceiptsIdCol);
			query.addOrder(lineNoCol);
		}
        else if (tableName.equals("RECPPDET")) {
            query.addOrder(ppLineNoCol);
			query.addOrder(ppLineKeyCol);
		}
	}

    /**
     * Sets per-table conditions and runs the select. Header rows are matched on STORES_ID and
     * ORG_ID, using each column's own value.
     */
    @Override
    protected void applyConditions() {
		if (tableName.equals("RECEIPTS")) {
            headerCondition1 = new Condition(storeIdCol);
            headerCondition1.setExpression(storeIdCol);
            headerCondition2 = new Condition(orgIdCol);
            headerCondition2.setExpression(orgIdCol);
            query.clearConditions();
            query.addCondition(headerCondition1);
            query.addCondition(headerCondition2);
            query.setRefreshOnFilter(false);
            query.selectWithRetry();
        }
		else if (tableName.equals("RECDET")) {
            // Item lines are selected by store, by receipt id through receiptIdValue, and by
            // LINE_NO, so insertRecord can tell whether a line already exists.
            detailCondition1 = new Condition(storesIdCol);
            detailCondition1.setExpression(storesIdCol);
            detailCondition2 = new Condition(recDetReceiptsIdCol);
            detailCondition2.setExpression(receiptIdValue);
            detailCondition3 = new Condition(lineNoCol);
            detailCondition3.setExpression(lineNoCol);
            query.clearConditions();
            query.addCondition(detailCondition1);
			query.addCondition(detailCondition2);
			query.addCondition(detailCondition3);
			query.setRefreshOnFilter(false);
            query.selectWithRetry();
		
			// The header query (lineQuery) is then set up for insertRecord's header lookup. Its
			// STORES_ID condition takes the line's store, and its ORG_ID condition takes the
			// line's receipt id column. This replaces any filter conditions on the same query
			// object.
			headerCondition1 = new Condition(storeIdCol);
			headerCondition1.setExpression(storesIdCol);
			headerCondition2 = new Condition(orgIdCol);
			headerCondition2.setExpression(recDetReceiptsIdCol);
			lineQuery.clearConditions();
			lineQuery.addCondition(headerCondition1);
			lineQuery.addCondition(headerCondition2);
			lineQuery.setRefreshOnFilter(false);
			lineQuery.selectWithRetry();
		}
		else if (tableName.equals("RECPPDET")) {
            // Pre-pack lines follow the same pattern with the pre-pack columns: store, key column
            // against receiptIdValue, and line key, followed by the same header-query setup.
            detailCondition1 = new Condition(ppStoresIdCol);
            detailCondition1.setExpression(ppStoresIdCol);
            detailCondition2 = new Condition(ppLineNoCol);
            detailCondition2.setExpression(receiptIdValue);
            detailCondition3 = new Condition(ppLineKeyCol);
            detailCondition3.setExpression(ppLineKeyCol);
            query.clearConditions();
            query.addCondition(detailCondition1);
			query.addCondition(detailCondition2);
			query.addCondition(detailCondition3);
			query.setRefreshOnFilter(false);
            query.selectWithRetry();

			headerCondition1 = new Condition(storeIdCol);
			headerCondition1.setExpression(ppStoresIdCol);
			headerCondition2 = new Condition(orgIdCol);
			headerCondition2.setExpression(ppLineNoCol);
			lineQuery.clearConditions();
			lineQuery.addCondition(headerCondition1);
			lineQuery.addCondition(headerCondition2);
			lineQuery.setRefreshOnFilter(false);
			lineQuery.selectWithRetry();
		}
	}

    /**
     * Uses the base save while storeFilter or loading; otherwise inserts the record.
     */
	@Override
	protected void matchRecord() {
		// storeFilter is tested first, then masterFilter; only when both are false is the row
		// inserted rather than passed to the base matchRecord.
		if (storeFilter) {
			super.matchRecord();
		} else {
			if (masterFilter) {
				super.matchRecord();
			} else insertRecord();
		}
	}
			
	/**
	 * Inserts the current row of the table being written when no matching row exists. Errors set
	 * failed and are logged, not thrown. Header inserts may post to AP, item-line inserts adjust
	 * stock and update purchase orders, and pre-pack inserts go through getPrePackQuantity.
	 */
	protected void insertRecord() {
		if (tableName.equals("RECEIPTS")) {
			// Copies incoming values into the search fields, skipping slots without a field; the
			// select that follows uses them to test for an existing header.
			for (int i=0; i<nColumns; i++) {
				/**
				 * Constants must be loaded into fields here.
				 */
				if (searchFields[i] != null) {
					searchFields[i].setValue(values[i]);
                }
            }
			try {
                // A matching row counts as a duplicate: nothing is inserted and no AP posting is
                // made.
                query.selectWithRetryNoRefresh();
                if (!query.next()) {
                    try {
                        query.insertRow(readOnly);
                        // Only terms id 2 posts to AP, after the insert. Example: RECTOT 250.00
                        // with VENDAYS 30 posts type 1, due 30 days after the invoice date. RECTOT
                        // -40.00 posts type 4, due on the invoice date. A zero total posts
                        // nothing.
                        if (vendTermsIdCol.getInt() == 2) {
                            if (apTransDoc == null) openAPTrans();
                            if (recTotCol.getDouble() > 0.0) {
                                int days = vendDaysCol.getInt();
								java.util.Date date = GregorianDateMethods.addDays(vendInvDateCol.getDate(), days);
								Date dueDate = new Date(date.getTime());
								apPostOk = apTransDoc.loadTransaction(vendorsIdCol.getInt(), 1, recTotCol.getDouble(), receiptNumCol.getString(), vendInvDateCol.getDate(), dueDate, LABundle.getLAString(115), LABundle.getLAString(116) + vendInvNumCol.getString(), arPostAuto);
								// A failed AP posting only clears insertOk. By this point the
								// receipt row has already been saved by insertRow().
								if (!apPostOk) insertOk = false;
                            }
                            else if (recTotCol.getDouble() < 0.0) {
								// Negative totals use the invoice date itself as the due date
								// instead of adding VENDAYS.
								apPostOk = apTransDoc.loadTransaction(vendorsIdCol.getInt(), 4, recTotCol.getDouble(), receiptNumCol.getString(), vendInvDateCol.getDate(), vendInvDateCol.getDate(), LABundle.getLAString(117), LABundle.getLAString(116) + vendInvNumCol.getString(), arPostAuto);
								if (!apPostOk) insertOk = false;
                            }
                        }
                    } catch(Exception ex1) {
						// Errors during the insert or the posting set failed and are logged; they
						// are not rethrown to the caller.
						failed = true;
						LatteOut.println("Exception 1 Inserting Receipt = " + ex1);
                    }
                }
            } catch(Exception ex2) {
				failed = true;
				LatteOut.println("Exception 2 Inserting Receipt = " + ex2);
            }
		}
		else if (tableName.equals("RECDET")) {
	            // The purchase-order forms are opened on the first item line and kept until
	            // beforeReload.
	            if (!poOpened) openPurchaseOrders();
		    if (!multiPoOpened) openMultiPOrders();	            

				for (int i=0; i<nColumns; i++) {
					/**
					 * Constants must be loaded into fields here.
					 */
					if (searchFields[i] != null) {
						searchFields[i].setValue(values[i]);
					}
				}

			// The line's store and receipt id decide whether the cached header lookup can be
			// reused.
			int lStoreId = storesIdCol.getInt();
			int lReceiptId = recDetReceiptsIdCol.getInt();
			Object o;
			Object multiPoLookupResult = null;
			// The header receipt and its order numbers are looked up again only when the store or receipt changes.
			if (lStoreId != lastStoreId || lReceiptId != lastLineKey) {
				// lineQuery carries the conditions applyConditions built from these line columns,
				// so this select finds the line's header. Example: three lines for store 3,
				// receipt 900 run one lookup; a following line for receipt 901 runs it again.
				// lastLineKey holds the line's receipt id, not a line number.
				lineQuery.selectWithRetryNoRefresh();
				try {
					if (lineQuery.next()) {
						lastReceiptId = receiptsIdCol.getInt();
						lastStoreId = lStoreId;
						lastLineKey = lReceiptId;
						// PURORDER is read for the found header. When it is non-empty, the
						// matching PORDERS row supplies the multi-store order number. A missing
						// PURORDER value leaves both numbers empty.
						o = database.lookupValue("RECEIPTS", "RECEIPTS_ID", "PURORDER", new Integer(lastReceiptId));
						if (o != null) {
							poNumber = o.toString();
							multiPoNumber = "";
							if (poNumber.length() > 0) {
								multiPoLookupResult = database.lookupValue("PORDERS", "PORDERNUM", "MULPORDERNUM", poNumber);
								if (multiPoLookupResult != null) multiPoNumber = multiPoLookupResult.toString();
							}
						}
						else {
							poNumber = "";
							multiPoNumber = "";
						}
					}
					else {
						// No header found: lastReceiptId 0 skips the insert below, and lastStoreId
						// and lastLineKey keep their old values, so the next line retries the
						// lookup.
						lastReceiptId = 0;
						poNumber = "";
					}
				} catch (Exception e) {
					lastReceiptId = 0;
					failed = true;
					LatteOut.println("Exception trying to see if receipt is in file");
				}
			}
			/**
			 * Only do the following if we have a valid record.
			 */
			if (lastReceiptId != 0) {
				try {
					// Points the line conditions at the header's id before the select. A line that
					// already exists is not inserted again, so its stock is not adjusted twice.
					receiptIdValue.setValue(new Value(new Integer(lastReceiptId)));
					query.selectWithRetryNoRefresh();
					if (!query.next()) {
						try {
							// The line is stamped with the header's receipt id just before
							// insertRow().
							recDetReceiptsIdCol.setValue(new Integer(lastReceiptId));
							// Stock and order updates happen only when insertRow() reports
							// success.
							if (query.insertRow(readOnly)) {
								int qty = quantityCol.getInt();
								// GLOBNETCOST and RECCOST default to 0 here when their handles are
								// null.
								double glbNet = 0;
								if (globNetCostCol != null) glbNet = globNetCostCol.getDouble();
								else LatteOut.println("detailsGlbNetCost == null");
								long entryNum = receiptNumCol.getLong();
								int entryType = receiptTypeCol.getInt();
								double cost = 0;
								if (recCostCol != null) cost = recCostCol.getDouble();
								else LatteOut.println("detailsCost == null");
								// Stock is adjusted with the receipt number, store, item,
								// quantity, global net cost, 1, receipt type, RECCOST, line number
								// and the header's pre-pack flag.
								itemsCat.adjustStock(entryNum, storesIdCol.getInt(), itemsIdCol.getInt(), qty, glbNet, 1, entryType, recCostCol.getDouble(), lineNoCol.getInt(), prePackFlagCol.getBoolean());
								// Order numbers of one character or fewer are skipped: "7" is
								// ignored, while "A12" has this line's item and quantity recorded
								// as received.
								if (poNumber != null) {
									if (poNumber.length() > 1) {
										poOrdersDoc.updateReceivedItem(poNumber, itemsIdCol.getInt(), qty);
									}
								}
								else LatteOut.println("poNumber == null");
								// The multi-store order receives the same item and quantity when
								// its number is longer than one character.
								if (multiPoNumber != null) {
									if (multiPoNumber.length() > 1) {
										multiPoOrdersDoc.updateReceived(multiPoNumber, itemsIdCol.getInt(), qty);
									}
								}
								else LatteOut.println("multiPoNumber == null");
							}
						} catch (Exception e) {
							failed = true;
							LatteOut.println("Exception 1A Inserting Receipt Line = " + e);
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					failed = true;
					LatteOut.println("Exception 1B Inserting Receipt Line = " + e);
				}
			}
		}
		else if (tableName.equals("RECPPDET")) {
			// Pre-pack lines repeat the search-field copy and the header lookup of item lines but
			// fetch no order numbers.
			for (int i=0; i<nColumns; i++) {
				/**
				 * Constants must be loaded into fields here.
				 */
				if (searchFields[i] != null) {
					searchFields[i].setValue(values[i]);
				}
			}
			int lStoreId = ppStoresIdCol.getInt();
			int lReceiptId = ppLineNoCol.getInt();
			// Shares the lastStoreId, lastLineKey and lastReceiptId cache with item lines, keyed
			// on the pre-pack store and key column.
			if (lStoreId != lastStoreId || lReceiptId != lastLineKey) {
				lineQuery.selectWithRetryNoRefresh();
				try {
					if (lineQuery.next()) {
						lastReceiptId = receiptsIdCol.getInt();
						lastStoreId = lStoreId;
						lastLineKey = lReceiptId;
					}
					else lastReceiptId = 0;
				} catch (Exception e) {
					lastReceiptId = 0;
					failed = true;
					LatteOut.println("Exception trying to see if receipt is in file ppdet");
				}
			}
			/**
			 * Only do the following if we have a valid record.
			 */
			if (lastReceiptId != 0) {
				try {
					// Same duplicate check as item lines, with the pre-pack key column carrying
					// the receipt id.
					receiptIdValue.setValue(new Value(new Integer(lastReceiptId)));
					query.selectWithRetryNoRefresh();
					if (!query.next()) {
						try {
							ppLineNoCol.setValue(new Integer(lastReceiptId));
							if (query.insertRow(readOnly)) {
								int packQty = ppPackQtyCol.getInt();
								long entryNum = receiptNumCol.getLong();
								int entryType = receiptTypeCol.getInt();
								// After a successful insert, getPrePackQuantity receives the
								// store, the pre-pack id, the pack quantity, 1, the receipt number
								// and type, and the line key.
								getPrePackQuantity(ppStoresIdCol.getInt(), ppCostCol.getInt(), packQty, 1, entryNum, entryType, ppLineKeyCol.getInt());
							}
						} catch (Exception e) {
							failed = true;
							LatteOut.println("Exception 1A Inserting Receipt Line = " + e);
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					failed = true;
					LatteOut.println("Exception 1B Inserting Receipt Line = " + e);
				}
			}
		}
	}
        
	/**
	 * Clears every filter flag; refreshQuery and both date filters call it before setting their
	 * own flag.
	 */
	void resetFilterFlags() {
		dateFiltered = false;
		filterFlag = false;
		queryRan = false;
	}

    /**
     * Opens the vendor terms panel read-only and refreshes it; beforeReload reloads it and drops
     * the reference.
     */
    protected void openVendTerms() {

		try {
          vendTermsDoc = new com.teldelix.cats.VendTerms.m.VendTermsPanel(database, docType, helpBroker, license, stationNo, Color.yellow);
        } catch (Exception ex1) {
          LatteOut.println("Exception opening VendTerms..");
        }
		vendTermsDoc.setEditingState(false);
		vendTermsDoc.refreshRoot();

	}

    /**
     * Opens and refreshes the GL accounts form. addPrintLine calls it only while glAccountsDoc is
     * null, and beforeReload drops it so it is opened again.
     */
    void openGLAccounts() {

		try {
			glAccountsDoc = new com.teldelix.cats.GLAccounts.m.GLAccountsForm(database, docType, helpBroker, license, stationNo, Color.yellow);
        } catch (Exception ex1) {
			LatteOut.println("XmartDoDoc Exception opening glAccounts..");
			LatteOut.println("ex = " + ex1);
			ex1.printStackTrace();
		}
		glAccountsDoc.refreshRoot();

	}

    /**
     * Regular RECTOT only; PPRECTOT is not included.
     */
    public double getReceiptTotal() {
		return recTotCol.getDouble();
	}

	/**
	 * Reloads each child form that was opened, drops the reference and resets the opened flags, so
	 * the next insert or export opens them again; the base reload runs last.
	 */
	@Override
	public void beforeReload() {
		if (glAccountsDoc != null) { glAccountsDoc.reloadAll(); glAccountsDoc = null; }
		if (vendTermsDoc != null) { vendTermsDoc.reloadAll(); vendTermsDoc = null; }
        if (poOrdersDoc != null) { poOrdersDoc.reloadAll(); poOrdersDoc = null; poOpened = false; }
        if (multiPoOrdersDoc != null) { multiPoOrdersDoc.reloadAll(); multiPoOrdersDoc = null; multiPoOpened = false; }	        
		if (apTransDoc != null) { apTransDoc.reloadAll(); apTransDoc = null; }
		super.beforeReload();
	}

	/**
	 * Action behind the cost audit button, which addExtraToolbar adds only in item-receipt mode.
	 */
	class CostAuditAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Reads the item id of the item grid's current row. An id of 0 or less opens nothing;
            // otherwise a new dialog shows the cost history for that item.
            Integer lineNoID = detailGrid.getCurrentRowId();
            if (detailGrid.getDatum(lineNoID, itemsIdCol).getInt() > 0) {
                new com.teldelix.cats.CostAudit.m.CostAuditTableDialog(database, false).displayHistory(detailGrid.getDatum(lineNoID, itemsIdCol).getValue());
            }
        }
	}
		
}
