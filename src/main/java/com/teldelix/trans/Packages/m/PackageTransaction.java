/*
 * Runs a package document screen on top of SaleTransForm, with a PACKAGES header block over a
 * PACKDET line grid that is joined out to the item, style and catalog tables. The constructor lays
 * out both blocks, links the joined tables, reads print settings and maps its own column fields
 * onto the names the superclass and the line listeners read. onAction12 is the save path: it
 * recomputes totals, stamps the date and a serial number, writes per-line globally discounted
 * prices and the exempt and taxed net totals, tries the update up to three times, then commits or
 * rolls back and prints. The lookup methods find a package by its text or by its id through one of
 * two filter conditions on the package query, and the query listener reruns onAction12 on each
 * update, guarded by the refreshing flag.
 */
package com.teldelix.trans.Packages.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.security.Permissions;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.config.LicensedAction;
import com.teldelix.drivers.AbstractPrintSaleOrder;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PayObject;
import com.teldelix.trans.SaleTransForm;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * Package entry screen that reuses the sale transaction machinery of SaleTransForm, with PACKAGES
 * as the header table and PACKDET as the line table.
 */
public class PackageTransaction extends SaleTransForm
{
  /**
   * Column handles below are filled once in the constructor from the header block or the detail
   * grid and are not reassigned afterwards; a name does not always match the column it holds, so
   * check the lookup string in the constructor before reusing one.
   */
  protected com.qualavan.forms.FormColumn brandsIdColumn;
  protected com.qualavan.forms.FormColumn departmentsIdColumn;
  protected com.qualavan.forms.FormColumn descLineField;
  protected com.qualavan.forms.FormColumn discountAmtField;
  protected com.qualavan.forms.FormColumn discountReasonIdColumn;
  protected com.qualavan.forms.FormColumn eanUpcColumn;
  protected com.qualavan.forms.FormColumn extPriceWVatColumn;
  protected com.qualavan.forms.FormColumn itemNumField;
  protected com.qualavan.forms.FormColumn itemsIdColumn;
  protected com.qualavan.forms.FormColumn lineTaxField;
  protected com.qualavan.forms.FormColumn listPriceTotalField;
  protected com.qualavan.forms.FormColumn listPriceWVatColumn;
  protected com.qualavan.forms.FormColumn maxDiscountPct;
  protected com.qualavan.forms.FormColumn netPriceWVatColumn;
  protected com.qualavan.forms.FormColumn priceListIdColumn;
  protected com.qualavan.forms.FormColumn promotionIdColumn;
  protected com.qualavan.forms.FormColumn qtyBoxesColumn;
  protected com.qualavan.forms.FormColumn refField;
  protected com.qualavan.forms.FormColumn seasonsIdColumn;
  protected com.qualavan.forms.FormColumn singleQtyColumn;
  protected com.qualavan.forms.FormColumn storesIdColumn;
  protected com.qualavan.forms.FormColumn styleIdColumn;
  protected com.qualavan.forms.FormColumn surchargeField;
  protected com.qualavan.forms.FormColumn taxTypesIdColumn;
  protected com.qualavan.forms.FormColumn taxesIdColumn;

  protected FormColumn altTotalField;
  /**
   * Despite its name this is an Insets value, passed as the spacing argument to every FormColumn
   * and FormBlock built in the constructor.
   */
  protected java.awt.Insets baseFont = new java.awt.Insets(2, 2, 2, 2);
  protected int baudRate;
  protected boolean boxMode;
  protected boolean canAdd;
  protected boolean colorsEnabled;
  protected int copies;
  protected int dataBits;
  protected FormColumn dateSoldField;
  /**
   * Initialised from the inherited connection when field initialisers run, which is after the
   * superclass constructor has finished; firstSerialNumber creates its statement on this
   * connection.
   */
  protected DatabaseConnection dbConnection = connection;
  protected FormColumn discountPctField;
  protected FormColumn employeeIdLookup;
  protected boolean fullAttributes;
  protected FormColumn globDiscPercColumn;
  protected FormColumn globExtPriceColumn;
  protected FormColumn globExtVatColumn;
  protected FormColumn globNetPriceColumn;
  protected FormColumn grandTotalTaxField;
  protected FormColumn grossField;
  protected FormColumn headerPromotionIdField;
  protected FormColumn itemCountField;
  protected boolean itemPriceEnabled;
  protected FormColumn itemVatPctColumn;
  protected RecordForm lastListener;
  protected FormColumn listPriceColumn;
  protected FormColumn listPriceField;
  protected FormColumn marginField;
  protected boolean modified;
  protected boolean netPriceOverride;
  protected FormColumn notesColumn;
  protected FormColumn packDateColumn;
  protected FormBlock packageBlock;
  protected FormColumn packageNumColumn;
  protected FormColumn packageTypeIdColumn;
  protected boolean partialAttributes;
  protected FormColumn payTypeCodeField;
  protected boolean photoHidden;
  protected String portName;
  protected boolean printRequested;
  protected FormColumn promoField;
  protected FormColumn receiptNumField;
  protected FormColumn scanColumn;
  protected boolean secSizesEnabled;
  protected int securityLevel;
  protected FormColumn seqField;
  protected boolean setupDone;
  protected boolean sizesEnabled;
  protected int stopBits;
  protected int storeNum;
  protected FormColumn terminalField;
  protected FormColumn totalField;
  protected boolean withVat;

    /**
     * Assigned from getDataSet in the constructor and set back to null by releaseResources, after
     * which the lookup methods that select through it cannot be used.
     */
    UpdatableQuery packageQuery = null;
    private FormBlock packageForm;

    /**
     * Passed unchanged to nextSerialNumber as the third argument when onAction12 stamps
     * PACKAGESNUM.
     */
    int lastNumber = 0;
    boolean saveInProgress = false;
    boolean readOnly5 = false;
    boolean showExtended = false;

    String lastLookup = null;
    String defaultMessage = null;
    double totalDiscount;
    boolean loading = false;
    boolean autoPrint = false;
    int printCount = 0;

    String message1 = null;
    String message2 = null;
    String reportPath = null;
    String driverClassName = null;
    Boolean useDriver = null;

    /**
     * Stays null unless useDriver is set and the configured class is found and instantiated in the
     * constructor.
     */
    AbstractPrintSaleOrder driverPrinter = null;

    com.qualavan.change.ChangeCalculatorDialog queryChangeHandler = null;
    com.qualavan.change.SplitBillDialog priceChangeListener = null;
    com.qualavan.change.SplitBillDialog wvatChangeListener = null;

    FormColumn classColumn;
    FormColumn lineColumn;
    FormColumn vendorColumn;
    FormColumn packageColumn;
    FormColumn employeeIdColumn;
    FormColumn employeeLastNameColumn;
    FormColumn employeeNameColumn;
    FormColumn priceListColumn;
    FormColumn expireDateColumn;
    FormColumn netExemptColumn;
    FormColumn netTaxedColumn;
    FormColumn orgIdColumn;
    FormColumn saleEmployeeIdColumn;
    FormColumn packageNumScreenColumn;
    FormColumn layawaySaleWhenColumn;
    FormColumn layawayStockStartColumn;
    FormColumn stationColumn;
    FormColumn pendingColumn;

    /**
     * The query listener sets this around its call to onAction12 so that a save triggered from
     * onUpdate does not start a second nested save.
     */
    boolean dirty = false;
    UpdatableQuery clientQuery = null;

    boolean refreshing = false;
    /**
     * Set by onAction10 to the form whose focus was moved to the payment id column.
     */
    RecordForm currentRow = null;
    int rowCount = 0;

    double netTotal = 0;
    /**
     * Holds the PACKAGES_ID of the package most recently passed through onAction12.
     */
    int currentPackageId = 0;

    double taxTotal = 0;
    double subTotal = 0;
    double subTotalWithVat = 0;
    double extTotal = 0;
    double grandTotal = 0;

    PayObject payment = null;

    /**
     * Raised by prepareData for the duration of its save2 call and lowered once the call returns
     * or fails.
     */
    boolean preparingRow = false;
    /**
     * Each filter flag records that the matching condition is the one currently installed on
     * packageQuery; clearFilterFlags lowers both because installing either condition removes the
     * other.
     */
    boolean packageFilterSet = false;
    Condition packageCondition = null;
    /**
     * Key last passed to resolvePackageKey, used by getPackageLabel and getPackageId to answer
     * from the current field values without a new query.
     */
    String lastKey = null;

    boolean packageIdFilterSet = false;
    Condition packageIdCondition = null;

    /**
     * Builds the header block and the line grid, chains the joined tables, applies attribute
     * labels, loads print settings and an optional print driver, attaches the query and price
     * listeners, and binds every column handle and inherited alias the rest of the class reads.
     * Column handles are looked up after setNodes, so the lookups see both blocks.
     */
    @SuppressWarnings("deprecation")
    public PackageTransaction(DatabaseConnection conn, int secLevel, HelpBroker help, LicensedAction action,
        int securityLevel, Color col, Permissions perms) throws Exception
    {
        // The superclass receives the title string from the resource bundle and four trailing
        // flags whose meaning lives in SaleTransForm.
        super(conn, secLevel, help, action, securityLevel, col, perms, LABundle.getLAString(92), "", false,
            true, true, true);
        canAdd = true;
        cancelled = true;

        // These locals are declared and never read later in the constructor.
        FormColumn[] detCols12 = null;
        FormColumn[] detCols22 = null;
        int detIndex1 = 0;
        int detIndex2 = 0;

        // PACKTOT and VAT swap rows 19 and 20, so their order on the form reverses with screenPriceWithVat.
        int packTotRow, vatRow; // the rows of these fields depend on screenPriceWithVat
        if (screenPriceWithVat)
        {
            packTotRow = 19;
            vatRow = 20;
        }
        else
        {
            packTotRow = 20;
            vatRow = 19;
        }

        // Header columns are bound to the PACKAGES table, keyed by PACKAGES_ID. Fields whose
        // visibility depends on screenPriceWithVat show either the net or the VAT-inclusive amount, never
        // both.
        java.sql.Date dlmDefault = new java.sql.Date(0L);
        java.sql.Date dateDefault = new java.sql.Date(System.currentTimeMillis());
        // Header columns; PACKTOT and VAT take their rows from packTotRow and vatRow, while SUBTOT
        // and SUBTOTWVAT receive opposite values of screenPriceWithVat in the same argument slot,
        // so exactly one of each pair is set for display.
        FormColumn[] orderCols = {
            new FormColumn("PACKAGES", "PACKAGES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(2),
                LABundle.getLAString(3), "helpID", 6, 2, 2, 1, 0.5, 0.0d, 10, 2, baseFont, true, false, 0, null),
            new FormColumn("PACKAGES", "DLM", false, 0, 0, true, dlmDefault, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0d, 0.0d, 10, 1, baseFont,
                false, false, 0, null),
            new FormColumn("PACKAGES", "STORES_ID", false, 0, 0, false, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 2, 0, 2, 1, 0.5, 0.0d, 10, 2,
                baseFont, false, false, 0, null),
            new FormColumn("PACKAGES", "ORG_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "", 6, 2, 2, 1, 0.5, 0.0d, 10, 2,
                baseFont, false, false, 0, null),
            new FormColumn("PACKAGES", "DISCREASONS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 6, 18, 2, 1,
                0.5, 0.0d, 10, 2, baseFont, false, false, 0, null),
            new FormColumn("PACKAGES", "NONCOMBINE", false, 0, 0, true, new Boolean(false), null, null, false, true, false, true, FieldType.INTEGER_BOX, "", "", "helpID", 6, 18, 2, 1,
                0.5, 0.0d, 10, 2, baseFont, false, false, 0, null),
            new FormColumn("PACKAGES", "PACKAGE", false, 1, 0, true, "", null, null, true, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(84), LABundle.getLAString(85),
                "helpID", 4, 2, 2, 1, 0.5, 0.0d, 10, 2, baseFont, true, true, 2, null),
            new FormColumn("PACKAGES", "PACKAGESNUM", false, 0, 0, true, new Long(0), null, null, false, true, false, true, FieldType.INTEGER_COMBO, "", "", "helpID", 6, 2, 2, 1, 0.5, 0.0d,
                10, 2, baseFont, false, false, 0, null),
            new FormColumn("PACKAGES", "PACKDATE", false, 0, 0, true, dateDefault, null, null, false, true, false, true, FieldType.DATE_FIELD, LABundle.getLAString(4), LABundle.getLAString(5), "helpID",
                6, 1, 2, 1, 0.5, 0.0d, 10, 2, baseFont, false, false, 0, null),
            new FormColumn("PACKAGES", "PACKAGESTYPES_ID", false, 0, 0, true, new Integer(1), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(8), LABundle.getLAString(9),
                "helpID", 0, 0, 2, 1, 0.5, 0.0d, 10, 2, baseFont, true, false, 0, null),
            new FormColumn("PACKAGES", "PRICELISTS_ID", false, 0, 0, true, new Integer(1), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(10),
                LABundle.getLAString(11), "helpID", 0, 1, 2, 1, 0.5, 0.0d, 10, 2, baseFont, true, usePriceList, 0, new ColumnRelation("PRICELISTS", "PLISTNAME", "PRICELISTS_ID")),
            new FormColumn("PACKAGES", "STYPHOTO", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.BLOB_FIELD,
                LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 0, 3, 2, 5, 0.5, 0.0d, 10, 1, baseFont, photoHidden, false, 0, null),
            new FormColumn("PACKAGES", "NUMBARTS", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(14), LABundle.getLAString(15),
                "helpID", 2, 16, 2, 1, 0.5, 0.0d, 10, 2, baseFont, true, false, 0, null),
            new FormColumn("PACKAGES", "SUBTOT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(16),
                LABundle.getLAString(17), "helpID", 6, 16, 2, 1, 0.5, 0.0d, 10, 2, baseFont, !screenPriceWithVat, false, 0, null),
            new FormColumn("PACKAGES", "SUBTOTWVAT", false, 0, 0, true, new Double(0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(16),
                LABundle.getLAString(17), "helpID", 6, 16, 2, 1, 0.5, 0.0d, 10, 2, baseFont, screenPriceWithVat, false, 0, null),
            new FormColumn("PACKAGES", "NOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT_ALT, LABundle.getLAString(18), LABundle.getLAString(19),
                "helpID", 0, 17, 4, 3, 0.5, 0.0d, 10, 2, baseFont, true, true, 0, null),
            new FormColumn("PACKAGES", "PACKTOT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(20),
                LABundle.getLAString(21), "helpID", 6, packTotRow, 2, 1, 0.5, 0.0d, 10, 2, baseFont, false, false, 0, null),
            new FormColumn("PACKAGES", "NETTOT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(20),
                LABundle.getLAString(22), "helpID", 6, 19, 2, 1, 0.5, 0.0d, 10, 2, baseFont, false, false, 0, null),
            new FormColumn("PACKAGES", "NETEXEMPT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 6, 19, 2, 1, 0.5,
                0.0d, 10, 2, baseFont, false, false, 0, null),
            new FormColumn("PACKAGES", "NETTAXED", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 6, 19, 2, 1, 0.5,
                0.0d, 10, 2, baseFont, false, false, 0, null),
            new FormColumn("PACKAGES", "VAT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(23),
                LABundle.getLAString(24), "helpID", 6, vatRow, 2, 1, 0.5, 0.0d, 10, 2, baseFont, false, false, 0, null)
        };

        // Line columns, mixing PACKDET's own columns with read-only columns from ITEMS, STYLES,
        // BRANDS, SEASONS, DEPARTMENTS, LINES, CLASSES, COLORS, SIZES and SECSIZES; those joined
        // columns only get values through the createLink calls below. Paired columns such as
        // LISTPRICE and LISTPRICEWVAT, or EXTPRICE and EXTPRICEWVAT, take opposite values of
        // screenPriceWithVat, and QTYBOXES and SINGLEQTY follow boxMode while QUANTITY takes its
        // negation in the next slot.
        FormColumn[] detCols1 = {
            new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 5, 2, 1, 0.5, 0.0d, 10, 2, baseFont,
                false, false, 0, null),
            new FormColumn("PACKDET", "PACKAGES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
            new FormColumn("PACKDET", "STORES_ID", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "", 0, 2, 2, 1, 0.5, 0.0d, 10, 2,
                baseFont, false, false, 0, null),
            new FormColumn("PACKDET", "PRICELISTS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false,
                false, 0, null),
            new FormColumn("PACKDET", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", null, false, false, 0, null),
            new FormColumn("PACKDET", "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(31),
                LABundle.getLAString(32), "helpID", null, true, false, 0, null),
            new FormColumn("PACKDET", "SCAN", true, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID",
                new Integer(3), true, true, 0, null),
            new FormColumn("PACKDET", "ITEMS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(35),
                LABundle.getLAString(36), "helpID", new Integer(0), false, false, 0, null),
            new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", null, false, false, 0, null),
            new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(37), "", "helpID", new Integer(3),
                true, false, 0, null),
            new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(38),
                LABundle.getLAString(39), "helpID", new Integer(2), purchaseDescription, false, 0, null),
            new FormColumn("STYLES", "TAXTYPES_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0d, 0.0d, 10,
                2, baseFont, false, false, 0, null),
            // The photo in the style table
            new FormColumn("STYLES", "STYPHOTO", false, 0, 0, false, null, null, null, false, true, false, !photoHidden, FieldType.BLOB_FIELD, "", "", "helpID", 0, 0, 4, 8, 0.5, 1d, 10, 1,
                baseFont, false, false, 0, null),
            new FormColumn("BRANDS", "BRANDS_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3), false, false, 0, null),
            new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(40), LABundle.getLAString(39),
                "helpID", new Integer(3), screenBrand, false, 0, null),
            new FormColumn("SEASONS", "SEASONS_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3), false, false, 0, null),
            new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(41),
                LABundle.getLAString(42), "helpID", new Integer(2), screenItemCode, false, 0, null),
            new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(43), LABundle.getLAString(44),
                "helpID", new Integer(2), screenItemDescription, false, 0, null),
            new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(45), LABundle.getLAString(46),
                "helpID", new Integer(2), screenManufNumber, false, 0, null),
            new FormColumn("DEPARTMENTS", "DEPARTMENTS_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3), false, false,
                0, null),
            new FormColumn("DEPARTMENTS", "DEPARTMENT", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(47), "", "helpID",
                new Integer(3), false, false, 0, null),
            new FormColumn("DEPARTMENTS", "CODE", false, 0, 0, false, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, "", "", "helpID", 4, 8, 4, 1, 0.5, 0.0d, 10, 2, baseFont,
                false, false, 0, null),
            new FormColumn("LINES", "LINE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(40), "", "helpID", new Integer(3), false,
                false, 0, null),
            new FormColumn("CLASSES", "CLASS", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(93), "", "helpID", new Integer(3),
                !showExtended, false, 0, null),
            new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(48), LABundle.getLAString(49),
                "helpID", new Integer(2), colorsEnabled && showExtended, false, 0, null),
            new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(50), LABundle.getLAString(51), "helpID",
                new Integer(2), sizesEnabled && showExtended, false, 0, null),
            new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(52),
                LABundle.getLAString(53), "helpID", new Integer(2), secSizesEnabled && showExtended, false, 0, null),
            new FormColumn("PACKDET", "QTYBOXES", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(54),
                LABundle.getLAString(55), "helpID", new Integer(1), boxMode, boxMode, 0, null),
            new FormColumn("PACKDET", "SINGLEQTY", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(56),
                LABundle.getLAString(57), "helpID", new Integer(1), boxMode, boxMode, 0, null),
            new FormColumn("PACKDET", "QUANTITY", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(58), LABundle.getLAString(59),
                "helpID", new Integer(1), true, !boxMode, 0, null),
            new FormColumn("ITEMS", "ITEMPRICE", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(60),
                LABundle.getLAString(61), "helpID", new Integer(2), screenItemsPrice && !screenPriceWithVat, false, 0, null),
            new FormColumn("PACKDET", "ITEMPRICEWVAT", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(60),
                LABundle.getLAString(61), "helpID", new Integer(2), screenItemsPrice && screenPriceWithVat, false, 0, null),
            new FormColumn("PACKDET", "LISTDISC", false, 0, 0, false, new Double(0), new Double(100), null, false, true, false, true, FieldType.DOUBLE_ALT, LABundle.getLAString(62),
                LABundle.getLAString(63), "helpID", new Integer(1), screenItemsToPriceDisc, false, 0, null),
            new FormColumn("PACKDET", "LISTPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(64),
                LABundle.getLAString(65), "helpID", new Integer(2), !screenPriceWithVat, false, 0, null),
            new FormColumn("PACKDET", "LISTPRICEWVAT", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(64),
                LABundle.getLAString(65), "helpID", new Integer(2), screenPriceWithVat, false, 0, null),
            new FormColumn("PACKDET", "ITMCOST", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(39),
                LABundle.getLAString(39), "helpID", null, false, false, 0, null),
            new FormColumn("PACKDET", "ITEMDISC", false, 0, 0, true, new Double(0), new Double(100), null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(62),
                LABundle.getLAString(63), "helpID", new Integer(1), discountAllowed, discountAllowed, 0, null),
            new FormColumn("PACKDET", "AUTHDISC", false, 0, 0, true, new Double(0), new Double(100), null, false, false, true, true, FieldType.DOUBLE_ALT, "", "", "helpID", new Integer(1),
                false, false, 0, null),
            new FormColumn("PACKDET", "DISCREASONS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false,
                false, 0, null),
            new FormColumn("PACKDET", "PROMOTIONS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false,
                false, 0, null),
            new FormColumn("PACKDET", "ITEMDISCAMT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(66), LABundle.getLAString(67),
                "helpID", new Integer(2), !screenPriceWithVat, false, 0, null),
            new FormColumn("PACKDET", "ITEMDISCAMTWVAT", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(66),
                LABundle.getLAString(67), "helpID", new Integer(2), screenPriceWithVat, false, 0, null),
            new FormColumn("PACKDET", "TAXES_ID", false, 0, 0, false, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0d,
                0.0d, 10, 2, baseFont, false, false, 0, null),
            new FormColumn("PACKDET", "ITEMVATP", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false, 0, null),
            new FormColumn("PACKDET", "EXTVAT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false, false, 0, null),
            new FormColumn("PACKDET", "NETPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(68),
                LABundle.getLAString(69), "helpID", new Integer(2), !screenPriceWithVat
                    && (discountAllowed || netPriceOverride || usePriceList), usePriceList, 0, null),
            new FormColumn("PACKDET", "NETPRICEWVAT", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(68),
                LABundle.getLAString(69), "helpID", new Integer(2), screenPriceWithVat
                    && (discountAllowed || netPriceOverride || usePriceList), usePriceList, 0, null),
            new FormColumn("PACKDET", "EXTPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(70), LABundle.getLAString(71),
                "helpID", new Integer(2), !screenPriceWithVat, false, 0, null),
            new FormColumn("PACKDET", "EXTPRICEWVAT", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(70),
                LABundle.getLAString(71), "helpID", new Integer(2), screenPriceWithVat, false, 0, null),
            new FormColumn("PACKDET", "GLOBNETPRICE", false, 0, 0, false, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", new Integer(2), false,
                false, 0, null),
            new FormColumn("PACKDET", "GLOBEXTPRICE", false, 0, 0, false, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", new Integer(2),
                false, false, 0, null),
            new FormColumn("PACKDET", "GLOBEXTVAT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false, false, 0, null),
            new FormColumn("PACKDET", "CUSTDISC", false, 0, 0, true, new Boolean(false), null, null, false, true, false, true, FieldType.INTEGER_BOX, "", "", "helpID",
                null, false, false, 0, null)
        };

        FormColumn[] detCols32 = null;

        // The header block is keyed by PACKAGES_ID and holds the orderCols array defined above.
        packageBlock = new FormBlock(conn, "PACKAGES", false, null, null, "PACKAGES_ID", null, null, 0, 0, 8, 24, 0d, 0d, 10, 2, baseFont, orderCols, null);

        // The grid reads PACKDET ordered by LINE_NO and ties its PACKAGES_ID to the header's
        // PACKAGES_ID, so the lines shown follow the selected package.
        detailGrid = new MultiTableForm(conn, "PACKDET", false, null, "LINE_NO", "PACKAGES_ID", "PACKAGES_ID", 0, 10, 8, 6, 0.7d, 0.7d, 10, 1, baseFont,
            detCols1, null);

        // Header first and grid second is the order handed to setNodes.
        FormBlock[] allBlocks = new FormBlock[2];

        allBlocks[0] = packageBlock;
        allBlocks[1] = detailGrid;

        // Each link joins a column of an already reachable table to the key of another, forming
        // the chain PACKDET to ITEMS, ITEMS to COLORS, SIZES, SECSIZES and STYLES, STYLES to
        // BRANDS, SEASONS and DEPARTMENTS, and DEPARTMENTS to LINES and CLASSES; a joined column
        // in detCols1 whose table is missing from this chain has no path back to a line.
        detailGrid.createLink("PACKDET", "ITEMS_ID", "ITEMS", "ITEMS_ID");
        detailGrid.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
        detailGrid.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
        detailGrid.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
        detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
        detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");
        detailGrid.createLink("STYLES", "SEASONS_ID", "SEASONS", "SEASONS_ID");
        detailGrid.createLink("STYLES", "DEPARTMENTS_ID", "DEPARTMENTS", "DEPARTMENTS_ID");
        detailGrid.createLink("DEPARTMENTS", "LINES_ID", "LINES", "LINES_ID");
        detailGrid.createLink("DEPARTMENTS", "CLASSES_ID", "CLASSES", "CLASSES_ID");

        setNodes(allBlocks);

        // fullAttributes wins when both flags are set; the partial branch relabels style, color
        // and secondary size but leaves the SIZES label unchanged.
        if (fullAttributes)
        {
            detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(73));
            detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(74));
            detailGrid.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(75));
            detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(76));
        }
        else if (partialAttributes)
        {
            detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(73));
            detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(77));
            detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(78));
        }

        // Print settings come from the saleorder entries of docsConfig; reportPath and
        // driverClassName are read with toString, and useDriver is unboxed in the next test, so
        // these entries must be present.
        message1 = (String) docsConfig.getEntry("saleorder.message1");
        message2 = (String) docsConfig.getEntry("saleorder.message2");
        reportPath = docsConfig.getEntry("saleorder.report").toString();
        driverClassName = docsConfig.getEntry("saleorder.driver").toString();
        useDriver = (Boolean) docsConfig.getEntry("saleorder.useDriver");
        copies = docsConfig.getInt("saleorder.copies");

        // With useDriver set, the driver class is located by name and instantiated; a failed
        // lookup is only logged and leaves driverPrinter null, and any other failure, including
        // the cast to AbstractPrintSaleOrder, is caught and logged by the outer handler.
        if (useDriver)
        {
            try
            {
                ClassFinder finder = new ClassFinder();
                Class driverClass = null;

                try
                {
                    driverClass = finder.findClass(driverClassName);
                }
                catch (Exception ex)
                {
                    LatteOut.println("loadClassFrom File Exception = " + ex);
                    LatteOut.println("driverClass = " + driverClassName);
                }

                if (driverClass != null)
                {
                    driverPrinter = (AbstractPrintSaleOrder) driverClass.newInstance();
                    // The new driver gets the document port settings inherited from the superclass
                    // before any copy is printed.
                    driverPrinter.setPort(docPortSerial, docPort, docBaud, docUsbPort);
                }
            }
            catch (Exception ex)
            {
                LatteOut.println("Exception opening driver = " + ex);
            }
        }

        // Line-level changes reach LineItemRowHandler through the grid's query, while header
        // updates reach PackageQueryListener through the header data set.
        detailGrid.getQuery().addQueryChangeListener(new LineItemRowHandler());
        packageQuery = getDataSet();
        packageQuery.addQueryChangeListener(new PackageQueryListener());

        // variable grid
        maxDiscountPct = detailGrid.findColumn("AUTHDISC");
        // itemCostColumn, extPriceColumn, extVatColumn and the other handles assigned here without
        // a declaration in this class are inherited fields of SaleTransForm.
        itemCostColumn = detailGrid.findColumn("ITMCOST");

        discountReasonIdColumn = detailGrid.findColumn("DISCREASONS_ID");
        eanUpcColumn = detailGrid.findColumnInTable("ITEMS", "EANUPC");
        extPriceColumn = detailGrid.findColumn("EXTPRICE");
        extPriceWVatColumn = detailGrid.findColumn("EXTPRICEWVAT");
        extVatColumn = detailGrid.findColumn("EXTVAT");
        globExtPriceColumn = detailGrid.findColumn("GLOBEXTPRICE");
        globExtVatColumn = detailGrid.findColumn("GLOBEXTVAT");
        globNetPriceColumn = detailGrid.findColumn("GLOBNETPRICE");
        itemNumField = detailGrid.findColumn("PACKAGES_ID");
        brandColumn = detailGrid.findColumnInTable("BRANDS", "BRAND");
        classColumn = detailGrid.findColumnInTable("CLASSES", "CLASS");
        itemCodeColumn = detailGrid.findColumnInTable("ITEMS", "ITEMCODE");
        colorColumn = detailGrid.findColumnInTable("COLORS", "COLOR");
        // These handles keep their existing names although they point at unrelated columns:
        // descLineField is DEPARTMENTS.DEPARTMENT, surchargeField is DEPARTMENTS.CODE and
        // lineTaxField is ITEMDISCAMTWVAT.
        descLineField = detailGrid.findColumnInTable("DEPARTMENTS", "DEPARTMENT");
        surchargeField = detailGrid.findColumnInTable("DEPARTMENTS", "CODE");
        discountPctField = detailGrid.findColumn("ITEMDISC");
        discountAmtField = detailGrid.findColumn("ITEMDISCAMT");
        lineTaxField = detailGrid.findColumn("ITEMDISCAMTWVAT");
        itemsIdColumn = detailGrid.findColumn("ITEMS_ID");
        lineColumn = detailGrid.findColumnInTable("LINES", "LINE");
        listPriceField = detailGrid.findColumnInTable("ITEMS", "ITEMPRICE");
        listPriceTotalField = detailGrid.findColumn("ITEMPRICEWVAT");
        marginField = detailGrid.findColumn("LISTDISC");
        secSizeColumn = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
        sizeColumn = detailGrid.findColumnInTable("SIZES", "SSIZE");
        styleColumn = detailGrid.findColumnInTable("STYLES", "STYLE");
        taxesIdColumn = detailGrid.findColumn("TAXES_ID");
        itemVatPctColumn = detailGrid.findColumn("ITEMVATP");
        vendorColumn = detailGrid.findColumnInTable("STYLES", "VENDNAME");
        seqField = detailGrid.findColumn("LINE_NO");
        listPriceColumn = detailGrid.findColumn("LISTPRICE");
        listPriceWVatColumn = detailGrid.findColumn("LISTPRICEWVAT");
        netPriceColumn = detailGrid.findColumn("NETPRICE");
        netPriceWVatColumn = detailGrid.findColumn("NETPRICEWVAT");
        priceListIdColumn = detailGrid.findColumn("PRICELISTS_ID");
        promotionIdColumn = detailGrid.findColumn("PROMOTIONS_ID");
        qtyBoxesColumn = detailGrid.findColumn("QTYBOXES");
        quantityColumn = detailGrid.findColumn("QUANTITY");
        scanColumn = detailGrid.findColumn("SCAN");
        singleQtyColumn = detailGrid.findColumn("SINGLEQTY");
        storesIdColumn = detailGrid.findColumn("STORES_ID");
        brandsIdColumn = detailGrid.findColumnInTable("BRANDS", "BRANDS_ID");
        seasonsIdColumn = detailGrid.findColumnInTable("SEASONS", "SEASONS_ID");
        departmentsIdColumn = detailGrid.findColumnInTable("DEPARTMENTS", "DEPARTMENTS_ID");
        styleIdColumn = detailGrid.findColumnInTable("ITEMS", "STYLES_ID");
        refField = detailGrid.findColumnInTable("STYLES", "STYPHOTO");
        taxTypesIdColumn = detailGrid.findColumnInTable("STYLES", "TAXTYPES_ID");

        // Header variables
        grandTotalTaxField = getField("DUALTOTAL");

        packageColumn = getField("PACKAGE");
        employeeIdColumn = findField("EMPLOYEES", "EMPLOYEES_ID");
        employeeIdLookup = getField("EMPLOYEES_ID");

        employeeLastNameColumn = findField("EMPLOYEES", "LASTNAME");
        employeeNameColumn = findField("EMPLOYEES", "NAME");
        expireDateColumn = getField("EXPIREDATE");
        discountTotalField = getField("GLOBDISC");
        globDiscPercColumn = getField("GLOBDISCPERC");

        itemCountField = getField("DISCREASONS_ID");

        altTotalField = getField("GLOBDISCWVAT");
        receiptNumField = getField("PACKAGES_ID");
        netExemptColumn = getField("NETEXEMPT");
        netTaxedColumn = getField("NETTAXED");
        totalField = getField("NETTOT");
        notesColumn = getField("NOTES");
        terminalField = getField("NUMBARTS");
        orgIdColumn = getField("ORG_ID");
        payTypeCodeField = getField("PRICELISTS_ID");
        // noteField and notesColumn both refer to NOTES; trimNote in the save path reads the
        // inherited noteField.
        noteField = getField("NOTES");
        saleEmployeeIdColumn = getField("SALEEMPLOYEES_ID");
        packageNumColumn = getField("PACKAGESNUM");
        packageNumScreenColumn = getField("PACKAGESNUMSCRN");
        packageTypeIdColumn = getField("PACKAGESTYPES_ID");
        customerField = getField("SHIPCLIENTS_ID");
        packDateColumn = getField("PACKDATE");
        layawaySaleWhenColumn = getField("LAYAWSALEWHEN");
        layawayStockStartColumn = getField("LAYAWSTOCKSTART");
        dateSoldField = getField("PACKTIME");
        stationColumn = getField("STATION");
        storeIdColumn = getField("STORES_ID");
        promoField = getField("STYPHOTO");
        subtotalField = getField("SUBTOT");
        grossField = getField("SUBTOTWVAT");
        netTotalField = getField("PACKTOT");
        roundingField = getField("ROUNDAMT");
        paidField = getField("VAT");
        headerPromotionIdField = getField("PROMOTIONS_ID");
        taxableField = getField("NONCOMBINE");

        // SaleTransForm.onRefresh2 reads the grid and the totals under its own names.
        detailTable = detailGrid;
        quantityTotalField = terminalField;
        qtyCol = quantityColumn;
        extPriceCol = extPriceColumn;
        taxAmtCol = extVatColumn;
        taxTotalField = paidField;
        netAmountField = totalField;
        grandTotalField = netTotalField;
        discountReasonField = itemCountField;
        globalDiscountField = globDiscPercColumn;
        grossSubtotalField = grossField;
        grossDiscountTotalField = altTotalField;
        // LineItemRowHandler (a scanned line) and the two price listeners below (each line read
        // back) read the lines under these names.
        database = conn;
        receiptNumberField = receiptNumField;
        docTypeField = packageTypeIdColumn;
        priceListField = payTypeCodeField;
        rowDocIdCol = itemNumField;
        sequenceCol = seqField;
        codeCol = scanColumn;
        itemIdCol = itemsIdColumn;
        storeIdCol = storesIdColumn;
        listPriceCol = listPriceColumn;
        basePriceCol = listPriceColumn;
        grossBasePriceCol = listPriceWVatColumn;
        unitPriceCol = netPriceColumn;
        grossUnitPriceCol = netPriceWVatColumn;
        itemCostCol = itemCostColumn;
        discountPctCol = discountPctField;
        discountAmtCol = discountAmtField;
        maxDiscountPctCol = maxDiscountPct;
        discountCodeCol = discountReasonIdColumn;
        taxIdCol = taxesIdColumn;
        taxPctCol = itemVatPctColumn;
        taxTypeCol = taxTypesIdColumn;
        styleCol = styleIdColumn;

        // The listener is registered on PRICELISTS_ID of PACKAGES, so changing the price list on
        // the header goes through it.
        paymentTypeListener = new PaymentTypeListener();
        addFieldListener("PACKAGES", "PRICELISTS_ID", paymentTypeListener);

        // Changing NETPRICE fires LinePercentListener and changing NETPRICEWVAT fires
        // LineDiscountListener, one listener for each of the two price columns that can be edited.
        netPriceColumn.addColumnChangeListener(new LinePercentListener());
        netPriceWVatColumn.addColumnChangeListener(new LineDiscountListener());
    }

    /**
     * Marks that the form framework has finished setting up the form; the form argument is not
     * otherwise used.
     */
    @Override
    public void onSetup(RecordForm form)
    {
        RecordForm sameForm = form;
        setupDone = true;
    }

    /**
     * Recalculates the grid and totals through the superclass routine that reads the aliases bound
     * in the constructor.
     */
    @Override
    public void refreshGrid()
    {
        onRefresh2();
    }

    /**
     * After a save attempt, focus returns to the price list field on the header.
     */
    @Override
    public void onFinished()
    {
        payTypeCodeField.requestComponentFocus();
    }

    @Override
    public void onAction3(RecordForm form)
    {
    }

    /**
     * Remembers the last non-null form so the query listener has one to pass to onAction12; a null
     * form keeps the previous one.
     */
    @Override
    public void onAction14(RecordForm form)
    {
        if (form != null)
        {
            lastListener = form;
        }
    }

    /**
     * In box mode the single-quantity column receives focus, otherwise the plain quantity column,
     * matching the columns the constructor made editable for each mode.
     */
    @Override
    public void onAction6(RecordForm form)
    {
        if (boxMode)
        {
            form.requestFieldFocus(singleQtyColumn);
        }
        else
        {
            form.requestFieldFocus(quantityColumn);
        }
    }

    @Override
    public void onAction7(RecordForm form)
    {
        form.requestFieldFocus(detailGrid.findColumn("ITEMDISC"));
    }

    /**
     * Stores the form in currentRow before moving focus to the payment id column of paymentRows.
     */
    @Override
    public void onAction10(RecordForm form)
    {
        currentRow = form;
        form.requestFieldFocus(paymentRows.findColumn("PAYMENTS_ID"));
    }

    /**
     * Saves the current package: checks the licence gate, refreshes totals, stamps the date,
     * refuses an empty package, numbers it, writes globally discounted line values and the exempt
     * and taxed totals, retries the update, commits or rolls back, and prints on success. The form
     * argument is not read.
     */
    @Override
    public void onAction12(RecordForm form)
    {
        Object[] args;
        String button1;

        // At the menus' level 8 (the demo) the save is refused for package ids above 500. At any
        // other level, the application exits when no licence key is attached.
        if (documentType == 8)
        {
            if (receiptNumField.getInt() > 500)
            {
                return;
            }
        }
        else
        {
            if (!userContext.isKeyAttached())
            {
                System.exit(0);
            }
        }
        // printRequested is raised before onRefresh2 so the recalculation runs with it set; the
        // net total checked below is the value onRefresh2 has just written.
        printRequested = true;
        onRefresh2();

        trimNote();

        // The package date is overwritten with the moment of saving, replacing the default set
        // when the screen was built.
        packDateColumn.setDate2(new Date(System.currentTimeMillis()));

        double net = netTotalField.getDouble();
        double discountTotal = 0;

        button1 = LABundle.getLAString(79);
        args = new Object[1];
        args[0] = button1;

        // A package is refused only when its net total is under one cent and the grid reports zero
        // for getRowCountMinusOne; a package with a zero total but lines in it is still saved.
        if (net < 0.01 && detailGrid.getRowCountMinusOne() == 0)
        {
            JOptionPane.showOptionDialog(null, LABundle.getLAString(86), LABundle.getLAString(87), JOptionPane.DEFAULT_OPTION,
                JOptionPane.ERROR_MESSAGE, null, args, args[0]);
            return;
        }

        netTotalField.getDouble();

        // ORG_ID on the header receives the package's own PACKAGES_ID value.
        orgIdColumn.setValue(receiptNumField.getValue());
        currentPackageId = receiptNumField.getInt();

        double exemptTotal = 0;
        double taxedTotal = 0;
        double newTotalTax = 0;

        // A new serial number is taken for every save attempt that passes the checks above, using
        // storeNum, the constant 10, lastNumber and 1, and it is stored on PACKAGESNUM.
        packageNumColumn.setValue(new Long(nextSerialNumber(storeNum, 10, lastNumber, 1)));

        // The grid's current row is remembered and restored once the line loop is done, so the
        // selection the user had returns after the save.
        Integer savedPos = detailGrid.getCurrentRowId();
        // Move to the first row
        if (detailGrid.getRowCountMinusOne() > 0) detailGrid.selectRow(detailGrid.getRowId(0));

        // When the header has no GLOBDISCPERC field the discount stays 0 and each global column
        // below equals the plain value.
        double globDiscPrc = 0;
        if (globDiscPercColumn != null)
        {
            globDiscPrc = globDiscPercColumn.getDouble();
        }

        double totalGlobDiscount = 0;
        double totalLineDisc = 0;
        double netPriceWVat = 0;
        double taxes = 0;
        int countItems = 0;

        // The loop stops before the row count given by getRowCountMinusOne, so it visits exactly
        // as many rows as that method reports.
        for (int i = 0; i < detailGrid.getRowCountMinusOne(); i++)
        {
            Integer rowId = detailGrid.getRowId(i);

            detailGrid.getValue(rowId, quantityColumn).getInt();
            detailGrid.getValue(rowId, seqField).getInt();

            // apply the global discount to the line prices
            double netPriceGlobDisc = detailGrid.getValue(rowId, netPriceColumn).getDouble() * (1.0 - globDiscPrc);
            detailGrid.setValue(rowId, globNetPriceColumn, new Double(netPriceGlobDisc), false, false);
            packageNumColumn.getLong();
            double extVatGlobDisc = detailGrid.getValue(rowId, extVatColumn).getDouble() * (1.0 - globDiscPrc);
            // The trailing false arguments to setValue are passed the same way for all three
            // global columns written in this loop.
            detailGrid.setValue(rowId, globExtVatColumn, new Double(extVatGlobDisc), false, false);
            // GLOBEXTPRICE is the discounted unit price times the line quantity; with 18.00 and a
            // quantity of 3 it becomes 54.00.
            detailGrid.setValue(rowId, globExtPriceColumn,
                new Double(netPriceGlobDisc * detailGrid.getValue(rowId, quantityColumn).getInt()), false, false);

            double extPrice = detailGrid.getValue(rowId, extPriceColumn).getDouble();

            // A line whose VAT percentage is under 0.001 counts as exempt. With one line of
            // EXTPRICE 10 at 0 percent and one of 25 at 21 percent, NETEXEMPT becomes 10 and
            // NETTAXED becomes 25.
            if (detailGrid.getValue(rowId, itemVatPctColumn).getDouble() < 0.001)
            {
                exemptTotal += extPrice;
            }
            else
            {
                taxedTotal += extPrice;
            }
        }

        detailGrid.selectRow(savedPos);

        netExemptColumn.setValue(new Double(exemptTotal));
        netTaxedColumn.setValue(new Double(taxedTotal));

        // try saving up to three times
        int firstAttempt = 1;
        int savedFlag = 0;
        int maxAttempts = 3;
        // The first attempt whose tryUpdate returns 1 ends the loop; if all three return anything
        // else the changes are rolled back and nothing is printed.
        for (int attempt = 0; attempt < maxAttempts; attempt++)
        {
            if (tryUpdate() == 1)
            {
                savedFlag = 1;
                break;
            }
        }

        boolean saveOk;
        if (savedFlag == 1)
        {
            // commit's return value decides whether printing happens, so a failed commit after a
            // good update skips the printout.
            saveOk = commit();
        }
        else
        {
            saveOk = false;
            rollback();
        }

        if (saveOk)
        {
            try
            {
                if (useDriver)
                {
                    // With a driver, printCopy runs once for each configured copy; with copies at
                    // 0 no copy is sent.
                    for (int copy = 0; copy < copies; copy++)
                    {
                        printCopy();
                    }
                }
                else
                {
                    Report report = null;
                    try
                    {
                        // A report that fails to load shows its error and is skipped, and the
                        // package stays saved without a printout.
                        report = Report.load(reportPath);
                    }
                    catch (Exception ex)
                    {
                        LatteOut.println("PackageTransaction report load exception = " + ex);
                        new MessageDialog(ex.toString()).show();
                    }

                    if (report != null)
                    {
                        Query query = report.getQuery();
                        // The report connection is opened on first use and kept for later saves.
                        if (reportConnection == null)
                        {
                            openReportDatabase();
                        }
                        query.setDatabase(reportConnection);
                        // The condition limits the report to the saved package by comparing its
                        // PACKAGES_ID to the value now in the header field.
                        Condition condition = new Condition(getField("PACKAGES_ID"));
                        condition.setExpression(getField("PACKAGES_ID").getObject2());
                        report.addCondition(condition);
                        report.setReusePrintData(false);
                        // One printer job is set up with the report as its pageable and printed
                        // once per copy; a printer error stops the remaining copies.
                        PrinterJob printerJob = PrinterJob.getPrinterJob();
                        printerJob.setPageable(new com.qualavan.report.model.ReportPageable(report));
                        try
                        {
                            for (int copy = 0; copy < copies; copy++)
                            {
                                printerJob.print();
                            }
                        }
                        catch (PrinterException ex)
                        {
                        }
                    }
                }
            }
            catch (Exception ex)
            {
            }
        }

        // Focus moves back to the price list field and modified is cleared whether the save
        // succeeded or not, since the refused and failed cases that reach here take the same path.
        onFinished();
        modified = false;
    }

    void printCopy()
    {
    }

    /**
     * Stores the given millisecond time as a SQL date in the EXPIREDATE header field.
     */
    public void setExpireDate(long expireDate)
    {
        expireDateColumn.setDate2(new Date(expireDate));
    }

    /**
     * Returns the next sale order number for a store: it starts at storeNum times 10,000,000 plus
     * 1, and moves above the highest stored SALEORDERNUM only when that maximum is at least the
     * start. For store 3 the start is 30,000,001; a maximum of 30,000,457 gives 30,000,458, and an
     * empty table gives 30,000,001.
     */
    @Override
    protected long firstSerialNumber(int storeNum, int saleOrderType, int stationNum)
    {
        String s = null;

        long num = storeNum * 10000000L + 1;

        // Type 1 restricts the maximum to one station by adding a STATION clause, using the
        // stationNumber field; the stationNum argument does not appear in the query.
        if (saleOrderType == 1)
        {
            s = "SELECT MAX(SALEORDERNUM) FROM SALEORDER WHERE STORES_ID = " + Integer.toString(storeNum)
                + " AND SALEORDERTYPES_ID = " + Integer.toString(saleOrderType) + " AND STATION = " + Integer.toString(stationNumber);
        }
        else
        {
            s = "SELECT MAX(SALEORDERNUM) FROM SALEORDER WHERE STORES_ID = " + Integer.toString(storeNum)
                + " AND SALEORDERTYPES_ID = " + Integer.toString(saleOrderType);
        }

        Statement stmt = null;
        try
        {
            stmt = dbConnection.createStatement();
            ResultSet rs = stmt.executeQuery(s);

            if (rs != null)
            {
                if (rs.next())
                {
                    String s2 = rs.getString(1);

                    // MAX returns NULL when no rows match, in which case the start value is
                    // returned unchanged; a value that does not parse as a number throws
                    // NumberFormatException, which the SQLException handler does not catch.
                    if (s2 != null)
                    {
                        long seqNum = new Long(s2.trim());

                        if (seqNum >= num)
                        {
                            num = seqNum + 1;
                        }
                        stmt.close();
                    }
                }
            }
        }
        catch (SQLException sqle)
        {
            sqle.printStackTrace();
        }
        finally
        {
            // The statement is closed here on every path, including after a query failure, which
            // is only printed and leaves the start value as the result.
            DatabaseConnection.closeStatement(stmt);
        }

        return num;
    }

    /**
     * Saves the package query with three true flags, raising preparingRow only while the save
     * runs; a failure is logged and printed, and the flag is lowered in both cases.
     */
    @Override
    protected void prepareData()
    {
        preparingRow = true;
        try
        {
            packageQuery.save2(true, true, true);
        }
        catch (Exception ex)
        {
            LatteOut.println("Prepare new row exception = " + ex);
            ex.printStackTrace();
        }
        preparingRow = false;
    }

    protected int getPageSize()
    {
        return 10;
    }

    /**
     * Installs a single condition matching PACKAGE against its own header field, so the current
     * text in that field becomes the search value when the query is run. The prepared select is
     * reused by later calls until the other filter replaces it.
     */
    private void applyPackageFilter()
    {
        clearFilterFlags();

        packageCondition = new Condition(packageColumn);
        packageCondition.setExpression(packageColumn);

        packageQuery.clearConditions();
        packageQuery.addCondition(packageCondition);

        try
        {
            packageQuery.prepareSelect();
        }
        catch (Exception ex)
        {
            LatteOut.println("Exception x = " + ex);
        }

        packageFilterSet = true;
    }

    /**
     * Finds a package by its PACKAGE text and returns its PACKAGES_ID, or 0 when no row matches or
     * reading the row fails. The text is written into the field before the select, so the
     * installed condition searches for it; the filter is rebuilt only when it is not already the
     * active one.
     */
    public int findPackageId(String receiptNumber)
    {
        packageColumn.setString2(receiptNumber);

        if (!packageFilterSet)
        {
            applyPackageFilter();
        }

        packageQuery.selectWithRetryNoRefresh();

        try
        {
            // On a match, next moves the query onto the found row and the header field then holds
            // its PACKAGES_ID.
            if (!packageQuery.next())
            {
                return 0;
            }
            return receiptNumField.getInt();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * For the same key as the last resolve, the label comes straight from the PACKAGE field;
     * otherwise the key is resolved first. resolvePackageKey stores the key before searching, so a
     * key that found nothing is still treated as known on the next call.
     */
    public String getPackageLabel(String key)
    {
        if (key.equals(lastKey))
        {
            return packageColumn.getString();
        }
        resolvePackageKey(key);
        return packageColumn.getString();
    }

    /**
     * Answers from the header id field when the key matches the last one resolved, otherwise
     * resolves the key and returns the id found, or 0 when neither search succeeds.
     */
    public long getPackageId(String key)
    {
        if (key.equals(lastKey))
        {
            return receiptNumField.getInt();
        }
        return resolvePackageKey(key);
    }

    /**
     * Returns the package's lines converted by toItems when the key resolves to a package, and
     * null when it resolves to 0.
     */
    public ItemsVector getPackageInfo(String ticketKey)
    {
        ItemsVector vc = null;

        if (resolvePackageKey(ticketKey) != 0L)
        {
            return toItems(getDetails());
        }

        return vc;
    }

    /**
     * Turns a typed or scanned key into a PACKAGES_ID: a leading plus sign is dropped, a numeric
     * key from 122,000,001 to 123,000,000 inclusive is first tried as a package id, and anything
     * that is not a number, is out of range or finds nothing is then searched as PACKAGE text. The
     * key needs at least one character for the prefix test. For example, +122000005 becomes
     * 122000005 and is looked up by id first.
     */
    public long resolvePackageKey(String key)
    {
        lastKey = key;

        if (key.substring(0, 1).equals("+"))
        {
            key = key.substring(1);
        }

        boolean isLong = true;
        long ticket = 0;

        try
        {
            // Parsing to a Long decides whether the id search is tried at all; a key such as AB12
            // fails here and goes straight to the text search.
            ticket = new Long(key);
        }
        catch (Exception ex)
        {
            isLong = false;
        }

        long id;
        if (isLong && ticket > 122000000L && ticket <= 123000000L && (id = findPackageByNumber(ticket)) != 0L)
        {
            return id;
        }

        id = findPackageId(key);

        if (id != 0L)
        {
            return id;
        }

        return id;
    }

    /**
     * Looks up by PACKAGES_ID, widening the int argument to long for findPackageByNumber.
     */
    public int findPackageById(int packageId)
    {
        return findPackageByNumber(packageId);
    }

    /**
     * Searches by PACKAGES_ID, writing the wanted value into the header id field that the id
     * condition reads, and returns the id of the row found or 0. A long value beyond the int range
     * still comes back through getInt.
     */
    public int findPackageByNumber(long saleInvNum)
    {
        receiptNumField.setLong2(saleInvNum);

        if (!packageIdFilterSet)
        {
            applyPackageIdFilter();
        }

        packageQuery.selectWithRetryNoRefresh();

        try
        {
            if (!packageQuery.next())
            {
                return 0;
            }
            return receiptNumField.getInt();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Same pattern as applyPackageFilter, but the condition compares PACKAGES_ID with its own
     * header field, and afterwards only the id filter is marked active.
     */
    private void applyPackageIdFilter()
    {
        clearFilterFlags();

        packageIdCondition = new Condition(receiptNumField);
        packageIdCondition.setExpression(receiptNumField);

        packageQuery.clearConditions();
        packageQuery.addCondition(packageIdCondition);

        try
        {
            packageQuery.prepareSelect();
        }
        catch (Exception ex)
        {
            LatteOut.println("Exception x = " + ex);
        }

        packageIdFilterSet = true;
    }

    /**
     * Called before either filter is installed, because each one clears the query's conditions;
     * lowering both flags makes the next search by the other key rebuild its own condition.
     */
    void clearFilterFlags()
    {
        packageFilterSet = false;
        packageIdFilterSet = false;
    }

    /**
     * Runs the superclass commit for the current deletion before committing this screen's
     * connection.
     */
    @Override
    public void commitChanges(boolean goToLast)
    {
        // Delete Record. The screen's own connection does not commit by itself (the catalogs'
        // shared one does), so the package and its lines are committed once both are deleted.
        super.commitChanges(goToLast);
        commit();
    }

    /**
     * Drops the package query reference before the superclass releases its own resources; an
     * exception from the superclass release is caught and not reported.
     */
    @Override
    public void releaseResources()
    {
        if (packageQuery != null)
        {
            packageQuery = null;
        }

        try
        {
            super.releaseResources();
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Listens to the package query and reprocesses the current package when it is updated.
     */
    private class PackageQueryListener extends QueryListenerAdapter
    {
        /**
         * Holds no state of its own; every field it reads and sets belongs to the enclosing
         * screen.
         */
        public PackageQueryListener()
        {
        }

        /**
         * Always allows the insert; while the screen is closing it returns at once without
         * touching preparingRow.
         */
        @Override
        protected boolean allowInsert()
        {
            if (closing)
            {
                return true;
            }

            // preparingRow is cleared just before the test, so the prepareData call in this branch
            // does not run.
            preparingRow = false;
            if (preparingRow)
            {
                prepareData();
            }

            return true;
        }

        @Override
        protected void onInsert()
        {
        }

        /**
         * Every update is let through without inspection of the row.
         */
        @Override
        protected boolean beforeUpdate(Integer rowId)
        {
            return true;
        }

        protected void onClear()
        {
        }

        /**
         * After each update, except while closing, reruns the full save and print path of
         * onAction12 with the form last recorded by onAction14; the refreshing flag is raised
         * first so an update fired during that save does not start another one.
         */
        @Override
        protected void onUpdate()
        {
            if (closing)
            {
                return;
            }

            if (!refreshing)
            {
                refreshing = true;
                onAction12(lastListener);
                refreshing = false;
            }
        }
    }

    /**
     * Takes no action for this form action.
     */
    @Override
    public void onAction9(RecordForm form) {
    }
}
