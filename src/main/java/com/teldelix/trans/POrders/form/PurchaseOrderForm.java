/*
 * Drives a purchase order screen: a PORDERS header with employee and vendor blocks sits above two
 * line grids, PORDDET for single items and PORDPPDET for prepacks, and only one grid is shown in
 * each mode. The constructor builds every column and block, links the line tables to their lookup
 * tables, reads the print settings and binds the inherited VendorForm fields to concrete columns,
 * so later code works through those shared FormColumn references. DetailRowListener prices each
 * scanned line as it is inserted or edited. onRefresh2 rolls the grid's column totals into the
 * header through three cascading discounts and scaled VAT. saveOrder validates, draws the order
 * number, writes with up to three update attempts, commits or rolls back, and prints through a
 * driver class or a loaded report.
 */
package com.teldelix.trans.POrders.form;

import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Query;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.qualavan.util.DateUtils;
import com.qualavan.util.ClassFinder;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.cats.Vendors.catalog.VendorsCatalogFactory;
import com.teldelix.drivers.AbstractPrintPOrder;
import com.teldelix.drivers.AbstractPrintPrePackPOrder;
import com.teldelix.tools.PriceRecord;
import com.teldelix.trans.VendorForm;
import com.teldelix.trans.TransactionDocument.DetailRowHandler;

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
 * This is the purchase order entry form. It has a PORDERS header, an employee block and a vendor
 * block, with lines in either PORDDET or PORDPPDET. prePackMode picks which line table is shown,
 * which header totals are visible, and which print settings apply.
 */
public class PurchaseOrderForm extends VendorForm {
  protected FormColumn addressField0;
  protected FormColumn addressField1;
  protected FormColumn addressField2;
  protected FormColumn brandCol;
  protected FormColumn brandIdCol;
  protected FormColumn colorCol;
  /**
   * Number of printouts per save, read from the porder or ppporder config entry in the
   * constructor; both print paths loop this many times, so 0 prints nothing.
   */
  protected int copies;
  /**
   * When set, a new line takes listPrice and unitCost as given and skips the item lookup and the
   * cost-minus-discount recomputation in DetailRowListener.beforeInsert.
   */
  protected boolean costFixed;
  /**
   * Field initializers run after the superclass constructor returns, so this takes the inherited
   * connection at that point. Inside the constructor the parameter of the same name hides it;
   * firstSerialNumber uses this field.
   */
  protected DatabaseConnection dbConnection = connection;
  /**
   * Copied once from the inherited defaultStoreId during construction; NewOrderListener writes it
   * into ORGSTORES_ID on each new header.
   */
  protected Integer defaultOrgStores = defaultStoreId;
  /**
   * Copied once from stationNumberValue; it is the value written into STATION on insert and inside
   * the prepareData loop.
   */
  protected Integer defaultStation = stationNumberValue;
  protected FormColumn departmentIdCol;
  protected MultiTableForm detailTable;
  /**
   * Set to false in the constructor body once the superclass constructor has run; no other method
   * shown here reads or writes it.
   */
  protected boolean dirty;
  /**
   * saveOrder spins on this flag with pause() before it starts, so whoever sets it must clear it
   * or the save never proceeds.
   */
  protected boolean doingF12;
  protected FormColumn eanUpcCol;
  protected FormColumn employeeId;
  /**
   * This single Insets object is shared by every column and block given formDefaults below, so
   * changing it alters the spacing of all of them.
   */
  protected java.awt.Insets formDefaults = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn globDiscPct;
  protected FormColumn globDiscPct2;
  protected FormColumn globDiscPct3;
  protected FormColumn itemCodeCol;
  protected FormColumn itemVatPctCol;
  protected FormColumn itemsIdCol;
  /**
   * List price used for a new line when costFixed is set, or when both presetQuantity and
   * overrideCost are set; it goes into PORDCOST and is the base for the derived ITEMDISC.
   */
  protected double listPrice;
  /**
   * Only consulted when presetQuantity is also set; together they make a new line take listPrice
   * and unitCost instead of the item's ITEMORDCOST.
   */
  protected boolean overrideCost;
  protected FormColumn porderDate;
  protected FormColumn porderNotes;
  protected FormColumn porderNum;
  protected FormColumn ppGlobDisc;
  protected FormColumn ppGlobDisc2;
  protected FormColumn ppGlobDisc3;
  protected FormColumn ppNetTot;
  protected FormColumn ppNumBarts;
  protected FormColumn ppPorderTot;
  protected FormColumn ppPorderVat;
  protected FormColumn ppSubtot;
  /**
   * Set from prepackDocument. In the constructor the parameter of the same name hides this field,
   * so the header flags and grid visibility there follow the parameter, while onRefresh2, onSetup,
   * printOrder and saveOrder follow this field.
   */
  protected boolean prePackMode = prepackDocument;
  protected MultiTableForm prepackTable;
  protected FormColumn qtyBoxesCol;
  protected FormColumn quantityCol;
  /**
   * Set to true at the start of saveOrder, before any early return; the shown methods do not clear
   * it.
   */
  protected boolean saving;
  protected FormColumn scanCol;
  protected FormColumn seasonIdCol;
  protected FormColumn secSizeCol;
  protected FormColumn singleQtyCol;
  protected FormColumn sizeCol;
  protected String stationCode;
  protected FormColumn storesId;
  protected FormColumn styleCol;
  protected FormColumn styleIdCol;
  protected FormColumn taxBase2;
  /**
   * Unit cost that becomes NETCOST for a new line on the fixed-cost or override path; with
   * listPrice it gives ITEMDISC as (listPrice − unitCost) / listPrice.
   */
  protected double unitCost;
  protected boolean useAllSizes;
  /**
   * Read while building the detail columns and in beforeUpdate; in box mode QUANTITY is recomputed
   * through updateRowQuantity before the quantity check.
   */
  protected boolean useQtyBoxes;
  protected boolean useSecSizes;
  protected FormBlock vendorsTable;
  protected Value zeroValue;

    /**
     * This date is taken once at construction and used as the default for the order, delivery and
     * cancel dates.
     */
    Date today = new Date(System.currentTimeMillis());
    /**
     * Assigned from getDataSet() in the constructor; prepareData and finishStationRow save and
     * reread the header row through it.
     */
    UpdatableQuery dataSet = null;
    /**
     * Kept so the constructor can reach the EMPNUM column after the block array is built.
     */
    private FormBlock employeesBlock;

    /**
     * Passed to the superclass as the read-only flag, so every instance starts editable.
     */
    private static boolean readOnlyDefault = false;

    /**
     * Report name, driver class name and driver flag, all taken from DocsConfig under the porder
     * or ppporder prefix depending on mode.
     */
    String reportName = null;
    String driverName = null;
    Boolean useDriver = null;
    /**
     * Instantiated only when useDriver is true and the class is found; used only by printOrder in
     * normal mode.
     */
    AbstractPrintPOrder printDriver = null;
    /**
     * Prepack counterpart of printDriver, used by printOrder when prePackMode is set.
     */
    AbstractPrintPrePackPOrder prePackPrintDriver = null;

    FormColumn cancelDate;
    FormColumn deliveryDate;
    FormColumn itemDiscount;
    FormColumn lineNo;
    FormColumn netCost;
    FormColumn porderCost;
    /**
     * PORDDET.PORDERS_ID, which beforeInsert fills from the header key so each line belongs to the
     * current order.
     */
    FormColumn detailOrderId;
    FormColumn detailStoreId;
    FormColumn itemVat;
    FormColumn multiOrderNum;
    FormColumn orgId;
    FormColumn orgStoresId;
    /**
     * PORDERNUMSCRN holds only a previewed number for display; the stored PORDERNUM is written by
     * saveOrder.
     */
    FormColumn orderNumScreen;
    FormColumn orderId;
    FormColumn orderTypeId;
    FormColumn orderVat;
    /**
     * Header STATION column; prepareData keeps rewriting it until the reread value matches
     * stationNumber.
     */
    FormColumn station;

    /**
     * Set by onSetup once the discount and rate fields have their focus listeners.
     */
    boolean focusListenersAdded = false;
    /**
     * Becomes true only in finishStationRow when the stored row already carries this station's
     * number.
     */
    boolean stationDone = false;

    /**
     * Builds the header, employee, vendor and two line-grid definitions, then wires links, labels,
     * print settings, listeners and field aliases. The alias assignments must stay after setNodes
     * and getDataSet, since getField and findColumn read the blocks that setNodes installs.
     */
    public PurchaseOrderForm(DatabaseConnection dbConnection, int terminalType,
        HelpBroker hb, LicensedAction licensedAction, int grossMode,
        Color gridColor, Permissions permissions, String formId,
        boolean prePackMode) throws Exception {
        // The prepack flag goes to the superclass too, together with the static readOnlyDefault.
        super(dbConnection, terminalType, hb, licensedAction, grossMode,
            gridColor, permissions, readOnlyDefault, formId, prePackMode);

        // The dirty flag is cleared after the superclass constructor runs.
        dirty = false;

        // Header columns for PORDERS. Each normal total and its PP twin (NUMBARTS/PPNUMBARTS,
        // SUBTOT/PPSUBTOT, GLOBDISC/PPGLOBDISC and so on) get identical layout arguments but
        // opposite prePackMode flags, so the pair shares one grid spot and one of them shows. The
        // three GLOBDISCPERC rate columns have no twin and serve both modes.
        FormColumn[] orderColumns = new FormColumn[] {
                new FormColumn("PORDERS", "PORDERS_ID", true, 0, 0, true, new Integer(
                        0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(1),
                    LABundle.getLAString(2), "helpID", 0, 0, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, false, false, 0, null),
                new FormColumn("PORDERS", "DLM", false, 0, 0, true, null, null,
                    null, false, false, true, false, FieldType.DATE_FIELD, "",
                    "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, formDefaults,
                    false, false, 0, null),
                new FormColumn("PORDERS", "PORDERNUM", false, 0, 0, true,
                    new Long(0), null, null, false, false, true, false,
                    FieldType.INTEGER_COMBO, "", "", "helpID", 6, 2, 2, 1, 0.5,
                    0.0, 10, 2, formDefaults, false, false, 0, null),
                new FormColumn("PORDERS", "PORDERNUMSCRN", false, 0, 0, true,
                    new Long(0), null, null, false, true, false, true,
                    FieldType.INTEGER_COMBO, LABundle.getLAString(1),
                    LABundle.getLAString(2), "helpID", 0, 0, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, true, false, 0, null),
                new FormColumn("PORDERS", "ORG_ID", false, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 2, 1, 0.5,
                    0.0, 10, 2, formDefaults, false, false, 0, null),
                new FormColumn("PORDERS", "STORES_ID", false, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_FIELD, LABundle.getLAString(3),
                    LABundle.getLAString(4), "helpID", 0, 1, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, true, (terminalType == 1), 0,
                    new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
                new FormColumn("PORDERS", "ORGSTORES_ID", false, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_FIELD, LABundle.getLAString(114),
                    LABundle.getLAString(115), "helpID", 2, 1, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, true, false, 0,
                    new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
                new FormColumn("PORDERS", "STATION", false, 0, 0, true, null,
                    null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(5),
                    LABundle.getLAString(6), "helpID", 0, 2, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, false, false, 0, null),
                new FormColumn("PORDERS", "PORDDATE", false, 0, 0, true, today,
                    null, null, false, false, true, false,
                    FieldType.DATE_FIELD, LABundle.getLAString(7),
                    LABundle.getLAString(8), "helpID", 2, 0, 2, 1, 0.5, 0.0, 10,
                    2, formDefaults, true, false, 0, null),
                new FormColumn("PORDERS", "MULPORDERNUM", false, 0, 1, true,
                    new Long(0), null, null, false, false, true, false,
                    FieldType.INTEGER_COMBO, LABundle.getLAString(116),
                    LABundle.getLAString(117), "helpID", 4, 0, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, true, false, 0, null),
                new FormColumn("PORDERS", "VENDORS_ID", false, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0,
                    0.0, 0.0, 0, 0, null, false, false, 0, null),
                new FormColumn("PORDERS", "EMPLOYEES_ID", false, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(9),
                    LABundle.getLAString(10), "helpID", 0, 0, 0, 0, 0.0, 0.0,
                    10, 2, formDefaults, false, false, 0, null),
                new FormColumn("PORDERS", "PORDERTYPES_ID", false, 0, 0, true,
                    new Integer(1), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0,
                    0.0, 10, 2, formDefaults, false, false, 0, null),
                new FormColumn("PORDERS", "DELIVDATE", false, 0, 0, true, today,
                    null, null, false, false, true, false,
                    FieldType.DATE_COMBO, LABundle.getLAString(11),
                    LABundle.getLAString(12), "helpID", 0, 12, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, true, true, 2, null),
                new FormColumn("PORDERS", "CANCDATE", false, 0, 0, true, today,
                    null, null, false, false, true, false,
                    FieldType.DATE_COMBO, LABundle.getLAString(13),
                    LABundle.getLAString(14), "helpID", 2, 12, 2, 1, 0.0, 0.0,
                    10, 1, formDefaults, true, true, 3, null),
                new FormColumn("PORDERS", "VENDTERMS_ID", false, 0, 0, true,
                    new Integer(0), null, null, false, true, false, false,
                    FieldType.INTEGER_FIELD, LABundle.getLAString(15),
                    LABundle.getLAString(16), "helpID", 0, 13, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, true, true, 4,
                    new ColumnRelation("VENDTERMS", "VENDTERM", "VENDTERMS_ID")),
                new FormColumn("PORDERS", "VENDAYS", false, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(17),
                    LABundle.getLAString(18), "helpID", 2, 13, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, true, true, 5, null),
                new FormColumn("PORDERS", "PORDNOTES", false, 0, 0, true, null,
                    null, null, false, false, true, false,
                    FieldType.MEMO_TEXT, LABundle.getLAString(19),
                    LABundle.getLAString(20), "helpID", 0, 14, 4, 5, 0.5, 0.0,
                    10, 1, formDefaults, true, true, 0, null),
                new FormColumn("PORDERS", "NUMBARTS", false, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(21),
                    LABundle.getLAString(121), "helpID", 4, 12, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, !prePackMode, false, 0, null),
                new FormColumn("PORDERS", "PPNUMBARTS", false, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(122),
                    LABundle.getLAString(123), "helpID", 4, 12, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, prePackMode, false, 0, null),
                new FormColumn("PORDERS", "SUBTOT", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(23),
                    LABundle.getLAString(24), "helpID", 6, 12, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, !prePackMode, false, 0, null),
                new FormColumn("PORDERS", "PPSUBTOT", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(23),
                    LABundle.getLAString(24), "helpID", 6, 12, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, prePackMode, false, 0, null),
                new FormColumn("PORDERS", "GLOBDISCPERC", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_ALT, LABundle.getLAString(25),
                    LABundle.getLAString(26), "helpID", 4, 13, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, true, true, 6, null),
                new FormColumn("PORDERS", "GLOBDISC", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(27),
                    LABundle.getLAString(28), "helpID", 6, 13, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, !prePackMode, true, 7, null),
                new FormColumn("PORDERS", "PPGLOBDISC", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(27),
                    LABundle.getLAString(28), "helpID", 6, 13, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, prePackMode, true, 7, null),
                new FormColumn("PORDERS", "GLOBDISCPERC2", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_ALT, LABundle.getLAString(29),
                    LABundle.getLAString(30), "helpID", 4, 14, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, true, true, 8, null),
                new FormColumn("PORDERS", "GLOBDISC2", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(31),
                    LABundle.getLAString(32), "helpID", 6, 14, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, !prePackMode, true, 9, null),
                new FormColumn("PORDERS", "PPGLOBDISC2", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(31),
                    LABundle.getLAString(32), "helpID", 6, 14, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, prePackMode, true, 9, null),
                new FormColumn("PORDERS", "GLOBDISCPERC3", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_ALT, LABundle.getLAString(33),
                    LABundle.getLAString(34), "helpID", 4, 15, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, true, true, 10, null),
                new FormColumn("PORDERS", "GLOBDISC3", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(35),
                    LABundle.getLAString(36), "helpID", 6, 15, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, !prePackMode, true, 11, null),
                new FormColumn("PORDERS", "PPGLOBDISC3", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(35),
                    LABundle.getLAString(36), "helpID", 6, 15, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, prePackMode, true, 11, null),
                new FormColumn("PORDERS", "NETTOT", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(37),
                    LABundle.getLAString(38), "helpID", 6, 16, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, !prePackMode, false, 0, null),
                new FormColumn("PORDERS", "PPNETTOT", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(37),
                    LABundle.getLAString(38), "helpID", 6, 16, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, prePackMode, false, 0, null),
                new FormColumn("PORDERS", "PORDVAT", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(39),
                    LABundle.getLAString(40), "helpID", 6, 17, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, !prePackMode, false, 0, null),
                new FormColumn("PORDERS", "PPPORDVAT", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(39),
                    LABundle.getLAString(40), "helpID", 6, 17, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, prePackMode, false, 0, null),
                new FormColumn("PORDERS", "PORDTOT", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(41),
                    LABundle.getLAString(42), "helpID", 6, 18, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, !prePackMode, false, 0, null),
                new FormColumn("PORDERS", "PPPORDTOT", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(41),
                    LABundle.getLAString(42), "helpID", 6, 18, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, prePackMode, false, 0, null),
        };

        // The employee block shows EMPNUM and joins to the header through EMPLOYEES_ID.
        FormColumn[] employeeColumns = new FormColumn[] {
                new FormColumn("EMPLOYEES", "EMPLOYEES_ID", true, 0, 0, true,
                    new Integer(0), null, null, false, true, false, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(9),
                    LABundle.getLAString(10), "helpID", 0, 0, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, false, false, 0, null),
                new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true,
                    new Integer(0), null, null, false, true, false, false,
                    FieldType.SHORT_TEXT, LABundle.getLAString(57),
                    LABundle.getLAString(58), "helpID", 0, 0, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, true, false, 0, null),
        };

        // Line columns for PORDDET plus lookup columns from ITEMS, STYLES, BRANDS, SEASONS,
        // COLORS, SIZES and SECSIZES. Those lookup columns are filled through the createLink chain
        // below. Visibility of several columns follows the inherited screen flags, and QTYBOXES,
        // SINGLEQTY and QUANTITY follow useQtyBoxes.
        FormColumn[] detailColumns = new FormColumn[] {
                new FormColumn("PORDDET", "PORDERS_ID", true, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(61),
                    LABundle.getLAString(62), "helpID", null, false, false, 0,
                    null),
                new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null,
                    null, null, false, true, false, false,
                    FieldType.INTEGER_RANGE, "", "", "helpID", 0, 5, 2, 1, 0.5,
                    0.0, 10, 2, formDefaults, false, false, 0, null),
                new FormColumn("PORDDET", "DLM", false, 0, 0, true, null, null,
                    null, false, false, true, false, FieldType.DATE_FIELD, "",
                    "", "helpID", null, false, false, 0, null),
                new FormColumn("PORDDET", "LINE_NO", true, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(63),
                    LABundle.getLAString(64), "helpID", null, false, false, 0,
                    null),
                new FormColumn("PORDDET", "ITEMS_ID", true, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(59),
                    LABundle.getLAString(60), "helpID", new Integer(2), false,
                    false, 0, null),
                new FormColumn("PORDDET", "STORES_ID", false, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(3),
                    LABundle.getLAString(65), "helpID", 0, 1, 2, 1, 0.5, 0.0,
                    10, 2, formDefaults, false, false, 0, null),
                new FormColumn("PORDDET", "SCAN", true, 0, 0, true,
                    new Integer(0), null, null, false, false, false, true,
                    FieldType.SHORT_TEXT, LABundle.getLAString(66),
                    LABundle.getLAString(60), "helpID", new Integer(3), true,
                    true, 1, null),
                new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null,
                    null, null, false, true, false, false,
                    FieldType.SHORT_TEXT, "", "", "helpID", null, false, false,
                    0, null),
                new FormColumn("STYLES", "STYLE", false, 0, 0, true,
                    new Integer(0), null, null, false, true, false, false,
                    FieldType.SHORT_TEXT, LABundle.getLAString(67),
                    LABundle.getLAString(45), "helpID", new Integer(3), true,
                    false, 0, null),
                new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null,
                    null, null, false, true, false, false,
                    FieldType.SHORT_TEXT, LABundle.getLAString(68),
                    LABundle.getLAString(45), "helpID", new Integer(2),
                    purchaseDescription, false, 0, null),
                new FormColumn("BRANDS", "BRANDS_ID", false, 0, 0, true, null,
                    null, null, false, true, false, false,
                    FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3),
                    false, false, 0, null),
                new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null,
                    null, null, false, true, false, false,
                    FieldType.SHORT_TEXT, LABundle.getLAString(69),
                    LABundle.getLAString(45), "helpID", new Integer(3),
                    screenBrand, false, 0, null),
                new FormColumn("SEASONS", "SEASONS_ID", false, 0, 0, true,
                    null, null, null, false, true, false, false,
                    FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3),
                    false, false, 0, null),
                new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null,
                    null, null, false, true, true, false,
                    FieldType.SHORT_TEXT, LABundle.getLAString(70),
                    LABundle.getLAString(71), "helpID", new Integer(2),
                    screenItemCode, false, 0, null),
                new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null,
                    null, null, false, true, true, false,
                    FieldType.SHORT_TEXT, LABundle.getLAString(72),
                    LABundle.getLAString(73), "helpID", new Integer(2),
                    screenItemDescription, false, 0, null),
                new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null,
                    null, null, false, true, true, false,
                    FieldType.SHORT_TEXT, LABundle.getLAString(74),
                    LABundle.getLAString(75), "helpID", new Integer(2),
                    screenManufNumber, false, 0, null),
                new FormColumn("COLORS", "COLOR", false, 0, 0, true, null,
                    null, null, false, true, false, false,
                    FieldType.SHORT_TEXT, LABundle.getLAString(76),
                    LABundle.getLAString(77), "helpID", new Integer(2),
                    screenColor, false, 0, null),
                new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null,
                    null, false, true, false, false, FieldType.SHORT_TEXT,
                    LABundle.getLAString(78), LABundle.getLAString(79),
                    "helpID", new Integer(2), screenSize, false, 0, null),
                new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null,
                    null, null, false, true, false, false,
                    FieldType.SHORT_TEXT, LABundle.getLAString(80),
                    LABundle.getLAString(81), "helpID", new Integer(2),
                    screenSecSize, false, 0, null),
                new FormColumn("PORDDET", "QTYBOXES", false, 0, 0, true,
                    new Integer(0), null, null, false, true, false, true,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(82),
                    LABundle.getLAString(83), "helpID", new Integer(1),
                    useQtyBoxes, useQtyBoxes, 0, null),
                new FormColumn("PORDDET", "SINGLEQTY", false, 0, 0, true,
                    new Integer(0), null, null, false, true, false, true,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(84),
                    LABundle.getLAString(85), "helpID", new Integer(1),
                    useQtyBoxes, useQtyBoxes, 2, null),
                new FormColumn("PORDDET", "QUANTITY", false, 0, 0, true, null,
                    null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(86),
                    LABundle.getLAString(87), "helpID", new Integer(1), true,
                    !useQtyBoxes, 2, null),
                new FormColumn("PORDDET", "RECVED", false, 0, 0, true,
                    new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(88),
                    LABundle.getLAString(89), "helpID", new Integer(2), false,
                    false, 0, null),
                new FormColumn("PORDDET", "PEND", false, 0, 0, true,
                    new Integer(0), null, null, false, true, false, true,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(90),
                    LABundle.getLAString(91), "helpID", new Integer(2), false,
                    false, 0, null),
                new FormColumn("PORDDET", "PORDCOST", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(92),
                    LABundle.getLAString(93), "helpID", new Integer(2), true,
                    true, 0, null),
                new FormColumn("PORDDET", "ITEMDISC", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_ALT, LABundle.getLAString(94),
                    LABundle.getLAString(95), "helpID", new Integer(2), true,
                    true, 0, null),
                new FormColumn("PORDDET", "NETCOST", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(96),
                    LABundle.getLAString(97), "helpID", new Integer(2), true,
                    false, 0, null),
                new FormColumn("PORDDET", "EXTCOST", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(98),
                    LABundle.getLAString(99), "helpID", new Integer(2), true,
                    false, 0, null),
                new FormColumn("PORDDET", "ITEMVATP", false, 0, 0, true, null,
                    null, null, false, false, true, false,
                    FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false,
                    0, null),
                new FormColumn("PORDDET", "ITMVAT", false, 0, 0, true,
                    new Double(0.0), null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, LABundle.getLAString(100),
                    LABundle.getLAString(101), "helpID", new Integer(2), false,
                    false, 0, null),
                new FormColumn("PORDDET", "EXTVAT", false, 0, 0, true, null,
                    null, null, false, false, true, false,
                    FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false,
                    false, 0, null),
        };

        // Runs before the block array is built, because the PORDPPDET grid below is created with
        // prepackColumns.
        buildPrepackColumns("PORDPPDET", "PORDERS_ID", true, canDelete, true,
                true, 1);

        // The lookup database is opened before the vendors block hands lookupConnection to
        // VendorsCatalogFactory.
        if (lookupConnection == null) {
            // Opened only once; later instances reuse an existing lookupConnection.
            openLookupDatabase();
        }

        // Five blocks in display order: header, employee, vendor, item lines and prepack lines.
        // The vendor block is also stored in the inherited form field, and it gets its catalog
        // factory on the lookup connection.
        FormBlock[] forms = {
        		new FormBlock(
                        dbConnection, "PORDERS", false, null, null, "PORDERS_ID", null,
                        null, 0, 0, 8, 19, 0.0, 0.0, 10, 2, formDefaults,
                        orderColumns, null),
                employeesBlock = new FormBlock(dbConnection, "EMPLOYEES", true,
                        LABundle.getLAString(103), null, "EMPLOYEES_ID",
                        "EMPLOYEES_ID", "EMPLOYEES_ID", 6, 0, 2, 2, 0.5, 0.0,
                        10, 2, formDefaults, employeeColumns, null),
                vendorsTable = form = new FormBlock(dbConnection,
                        "VENDORS", true, LABundle.getLAString(104),
                        new VendorsCatalogFactory(lookupConnection, terminalType, hb, licensedAction,
                            grossMode), "VENDORS_ID", "VENDORS_ID", "VENDORS_ID",
                        0, 2, 8, 4, 0.5, 0.0, 10, 2, formDefaults, fieldSpecs,
                        null),
                detailTable = new MultiTableForm(dbConnection,
                        "PORDDET", false, null, "LINE_NO", "PORDERS_ID",
                        "PORDERS_ID", 0, 6, 10, 5, 1.0, 1.0, 10, 1,
                        formDefaults, detailColumns, null),
                prepackTable = new MultiTableForm(dbConnection,
                        "PORDPPDET", false, null, "LINE_NO", "PORDERS_ID",
                        "PORDERS_ID", 0, 6, 10, 5, 1.0, 1.0, 10, 1,
                        formDefaults, prepackColumns, null)
            	
            };

        // Link chain for the item grid: PORDDET to ITEMS, then ITEMS to COLORS, SIZES, SECSIZES
        // and STYLES, then STYLES to BRANDS and SEASONS. The ITEMS, STYLES and other lookup
        // columns in detailColumns take their values through these links, so dropping one blanks
        // those columns.
        detailTable.createLink("PORDDET", "ITEMS_ID", "ITEMS",
            "ITEMS_ID");
        detailTable.createLink("ITEMS", "COLORS_ID", "COLORS",
            "COLORS_ID");
        detailTable.createLink("ITEMS", "SIZES_ID", "SIZES",
            "SIZES_ID");
        detailTable.createLink("ITEMS", "SECSIZES_ID", "SECSIZES",
            "SECSIZES_ID");
        detailTable.createLink("ITEMS", "STYLES_ID", "STYLES",
            "STYLES_ID");
        detailTable.createLink("STYLES", "BRANDS_ID", "BRANDS",
            "BRANDS_ID");
        detailTable.createLink("STYLES", "SEASONS_ID", "SEASONS",
            "SEASONS_ID");

        // The prepack grid follows PORDPPDET to PREPACKS, then PREPACKS to STYLES, COLORS and
        // SIZERUN.
        prepackTable.createLink("PORDPPDET", "PREPACKS_ID", "PREPACKS",
            "PREPACKS_ID");
        prepackTable.createLink("PREPACKS", "STYLES_ID", "STYLES",
            "STYLES_ID");
        prepackTable.createLink("PREPACKS", "COLORS_ID", "COLORS",
            "COLORS_ID");
        prepackTable.createLink("PREPACKS", "SIZERUN_ID", "SIZERUN",
            "SIZERUN_ID");

        // Only one line table is visible: PORDDET in normal mode, PORDPPDET in prepack mode.
        if (prePackMode == false) {
            // Hiding the unused grid keeps both blocks registered, so prepackTable's query still
            // exists in normal mode and detailTable's in prepack mode.
            prepackTable.setVisible(false);
        } else {
            detailTable.setVisible(false);
        }

        // Installs the blocks; the getField and findColumn lookups further down depend on this
        // having run.
        setNodes(forms);
        // The base document works on detailGrid and prepackGrid.
        detailGrid = detailTable;
        // The prepack grid is exposed the same way, whichever grid is visible.
        prepackGrid = prepackTable;

        // With useAllSizes, four grid labels are replaced. Otherwise useSecSizes replaces three,
        // leaving the SIZES label unchanged.
        if (useAllSizes) {
            // The alternate labels replace the default texts on the grid columns found by table
            // and column name.
            detailTable.findColumnInTable("STYLES", "STYLE")
                .setLabel(LABundle.getLAString(105));
            detailTable.findColumnInTable("COLORS", "COLOR")
                .setLabel(LABundle.getLAString(106));
            detailTable.findColumnInTable("SIZES", "SSIZE")
                .setLabel(LABundle.getLAString(107));
            detailTable.findColumnInTable("SECSIZES", "SECSIZE")
                .setLabel(LABundle.getLAString(108));
        } else {
            // The secondary-size labels apply only when useAllSizes is off.
            if (useSecSizes) {
                detailTable.findColumnInTable("STYLES", "STYLE")
                    .setLabel(LABundle.getLAString(105));
                detailTable.findColumnInTable("COLORS", "COLOR")
                    .setLabel(LABundle.getLAString(109));
                detailTable.findColumnInTable("SECSIZES", "SECSIZE").setLabel(
                    LABundle.getLAString(110));
            }
        }

        // Header query, kept for prepareData and finishStationRow.
        dataSet = getDataSet(); 
        // Print settings are read from DocsConfig each time a form is constructed.
        Configuration config = new DocsConfig();
        config.load();

        // A missing config entry makes toString throw NullPointerException. A missing useDriver
        // entry leaves null, and the if below throws on unboxing.
        if (prePackMode == false) {
            // Normal-mode print settings come from the porder.* entries.
            reportName = config.getEntry("porder.report").toString();
            driverName = config.getEntry("porder.driver").toString();
            useDriver = (Boolean) config.getEntry("porder.useDriver");
            // copies drives the print loops in saveOrder.
            copies = config.getInt("porder.copies");

            if (useDriver) {
                // The driver class is resolved by name at run time.
                ClassFinder finder = new ClassFinder();

                try {
                    Class driverClass = finder.findClass(driverName);

                    // If the class is not found, printDriver stays null. Load errors are only
                    // logged.
                    if (driverClass != null) {
                        // Class.newInstance needs an accessible no-argument constructor. A class
                        // that does not extend AbstractPrintPOrder raises ClassCastException,
                        // which the catch below also logs.
                        printDriver = (AbstractPrintPOrder) driverClass
                            .newInstance();
                        // The driver takes the document port settings inherited from the base
                        // form.
                        printDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
                    }
                } catch (Exception x) {
                	// A driver failure only logs; the form still opens, and useDriver stays true
                	// with a null driver.
                	LatteOut.println("Exception opening driver = " +
                        x);
                }
            }
        } else {
            // Prepack-mode print settings come from the ppporder.* entries.
            reportName = config.getEntry("ppporder.report").toString();
            driverName = config.getEntry("ppporder.driver").toString();
            useDriver = (Boolean) config.getEntry("ppporder.useDriver");
            copies = config.getInt("ppporder.copies");

            if (useDriver) {
                ClassFinder finder1 = new ClassFinder();

                try {
                    // In prepack mode, a class that is not found throws NullPointerException at
                    // newInstance, which the catch logs.
                    prePackPrintDriver = (AbstractPrintPrePackPOrder) finder1
                        .findClass(driverName).newInstance();
                    // Prepack drivers get the same port settings as the normal driver.
                    prePackPrintDriver.setPort(docPortSerial, docPort, docBaud, docUsbPort);
                } catch (Exception ee) {
                    LatteOut.println(
                        "Exception opening driver = " + ee);
                }
            }
        }

        // Listeners are attached to the detail query, the header query and the prepack query.
        detailTable.getQuery().addQueryChangeListener(new DetailRowListener());

        // NewOrderListener stamps defaults on each new header row.
        getDataSet().addQueryChangeListener(new NewOrderListener());
        // Stored in the inherited prepackQuery so the base document can reach the prepack rows.
        prepackQuery = prepackTable.getQuery();

        // Prepack lines use the base document's handler instead of DetailRowListener.
        DetailRowHandler ppListener = new DetailRowHandler();
        prepackQuery.addQueryChangeListener(ppListener);

        // The address fields are assigned in reverse: ADDRESS1 goes to addressField2 and ADDRESS3
        // to addressField0.
        addressField2 = vendorsTable.findColumn("ADDRESS1");
        addressField1 = vendorsTable.findColumn("ADDRESS2");
        addressField0 = vendorsTable.findColumn("ADDRESS3");
        // VendorForm's contact and note slots point at the vendor COMPANY and the employee EMPNUM.
        contactField = vendorsTable.findColumn("COMPANY");
        noteField = employeesBlock.findColumn("EMPNUM");

        employeeId = getField("EMPLOYEES_ID");
        // totalDue is NUMBARTS in both modes; onRefresh2 writes the item grid's quantity total
        // into it.
        totalDue = getField("NUMBARTS");
        // The header rates are bound to both the VendorForm rate slots and this form's own
        // globDiscPct fields; the third rate fills the slot named tax1Rate.
        discountRate = globDiscPct = getField("GLOBDISCPERC");
        discount2Rate = globDiscPct2 = getField("GLOBDISCPERC2");
        tax1Rate = globDiscPct3 = getField("GLOBDISCPERC3");
        // A prepack order's discount listeners derive the rates from its prepack amounts.
        discountAmount = getField(prePackMode ? "PPGLOBDISC" : "GLOBDISC");
        discount2Amount = getField(prePackMode ? "PPGLOBDISC2" : "GLOBDISC2");
        tax1Amount = getField(prePackMode ? "PPGLOBDISC3" : "GLOBDISC3");
        // subtotal is NETTOT in both modes; PPNETTOT is reached through netCostTotalField.
        subtotal = getField("NETTOT");
        grossAmount = getField(prePackMode ? "PPSUBTOT" : "SUBTOT");
        // An order has no price totals: VendorForm's discount listeners read the same cost fields
        // under their alternate names when the login cannot see costs.
        grossAmount2 = grossAmount;
        altDiscountAmount = discountAmount;
        altDiscount2Amount = discount2Amount;
        altTax1Amount = tax1Amount;
        // grandTotal is PORDTOT in both modes; saveOrder checks PPPORDTOT separately for prepack
        // orders.
        grandTotal = getField("PORDTOT");
        ppNumBarts = getField("PPNUMBARTS");
        // Each prepack total is bound to a cost-field slot of the base document under its own name
        // too.
        ppSubtot = totalCostField = getField("PPSUBTOT");
        ppPorderTot = grandCostField = getField("PPPORDTOT");
        ppGlobDisc = costDiscount1Field = getField("PPGLOBDISC");
        ppGlobDisc2 = costDiscount2Field = getField("PPGLOBDISC2");
        ppGlobDisc3 = costDiscount3Field = getField("PPGLOBDISC3");
        ppNetTot = netCostTotalField = getField("PPNETTOT");
        ppPorderVat = totalCostVatField = getField("PPPORDVAT");
        // The prepack totals (updatePrepackTotals, cost based) take the header's discount rates.
        globalDiscount1Field = globDiscPct;
        globalDiscount2Field = globDiscPct2;
        globalDiscount3Field = globDiscPct3;
        orderVat = getField("PORDVAT");
        porderNotes = getField("PORDNOTES");
        orgId = getField("ORG_ID");
        orgStoresId = getField("ORGSTORES_ID");
        porderDate = getField("PORDDATE");
        porderNum = getField("PORDERNUM");
        orderNumScreen = getField("PORDERNUMSCRN");
        orderId = getField("PORDERS_ID");
        orderTypeId = getField("PORDERTYPES_ID");
        station = getField("STATION");
        vendorIdField = getField("VENDORS_ID");
        storesId = getField("STORES_ID");
        multiOrderNum = getField("MULPORDERNUM");

        deliveryDate = getField("DELIVDATE");
        cancelDate = getField("CANCDATE");
        // VENDTERMS_ID takes the taxBase slot as well as statusField.
        taxBase = getField("VENDTERMS_ID");
        // VendorForm sets the vendor's terms through statusField.
        statusField = taxBase;
        // VENDAYS fills typeField, which getVenDays reads.
        typeField = getField("VENDAYS");

        // EXTCOST and EXTVAT are the per-line amounts whose column totals feed onRefresh2.
        grossSource = detailTable.findColumn("EXTCOST");
        taxBase2 = detailTable.findColumn("EXTVAT");
        itemDiscount = detailTable.findColumn("ITEMDISC");
        itemsIdCol = detailTable.findColumn("ITEMS_ID");
        styleCol = detailTable.findColumnInTable("STYLES", "STYLE");
        brandCol = detailTable.findColumnInTable("BRANDS", "BRAND");
        itemVat = detailTable.findColumn("ITMVAT");
        // ITEMVATP is the per-line VAT rate used by onRowAdded and DetailRowListener.
        itemVatPctCol = detailTable.findColumn("ITEMVATP");
        lineNo = detailTable.findColumn("LINE_NO");
        netCost = detailTable.findColumn("NETCOST");
        porderCost = detailTable.findColumn("PORDCOST");
        detailOrderId = detailTable.findColumn("PORDERS_ID");
        qtyBoxesCol = detailTable.findColumn("QTYBOXES");
        quantityCol = detailTable.findColumn("QUANTITY");
        scanCol = detailTable.findColumn("SCAN");
        singleQtyCol = detailTable.findColumn("SINGLEQTY");
        detailStoreId = detailTable.findColumn("STORES_ID");
        brandIdCol = detailTable.findColumnInTable("BRANDS", "BRANDS_ID");
        seasonIdCol = detailTable.findColumnInTable("SEASONS", "SEASONS_ID");
        // findColumnInTable is called for DEPARTMENTS although detailColumns declares no
        // DEPARTMENTS column and no link reaches that table.
        departmentIdCol = detailTable.findColumnInTable("DEPARTMENTS",
                "DEPARTMENTS_ID");
        styleIdCol = detailTable.findColumnInTable("ITEMS", "STYLES_ID");
        eanUpcCol = detailTable.findColumnInTable("ITEMS", "EANUPC");
        itemCodeCol = detailTable.findColumnInTable("ITEMS", "ITEMCODE");
        colorCol = detailTable.findColumnInTable("COLORS", "COLOR");
        secSizeCol = detailTable.findColumnInTable("SECSIZES", "SECSIZE");
        sizeCol = detailTable.findColumnInTable("SIZES", "SSIZE");
        // styleCol is looked up a second time with the same arguments as before.
        styleCol = detailTable.findColumnInTable("STYLES", "STYLE");
        // The base document's item entry works on these same columns.
        itemIdColumn = itemsIdCol;
        quantityColumn = quantityCol;
        itemScanColumn = scanCol;
        boxesColumn = qtyBoxesCol;
        looseUnitsColumn = singleQtyCol;
        styleColumn = styleIdCol;
        descriptionColumn = styleCol;

        // Header and line blocks are tied together through PORDERS_ID.
        bindPrepackColumns("PORDERS_ID");

        // The same listener object is stored in loadListener and registered on VENDORS_ID.
        loadListener = new VendorsDataListener();
        // Changes to the header's VENDORS_ID go to VendorsDataListener.
        addFieldListener("PORDERS", "VENDORS_ID", loadListener);
    }

    /**
     * Recomputes the header from the item grid's column totals. Locals named like the inherited
     * fields hide them here, so the discount cascade always writes the SUBTOT and GLOBDISC
     * columns, even though in prepack mode the fields point at the PP columns.
     */
    @Override
    protected void onRefresh2() {
        // Prepack totals are refreshed first; the item-grid cascade below then runs in both modes.
        if (prePackMode) {
            updatePrepackTotals();
        }
        // The item totals go to the item fields, also on a prepack order, whose discount fields
        // above are the prepack ones.
        FormColumn grossAmount = getField("SUBTOT"), discountAmount = getField("GLOBDISC"),
                discount2Amount = getField("GLOBDISC2"), tax1Amount = getField("GLOBDISC3");
        // row 3 holds the column totals of the detail table
        totalDue.setValue(detailTable.getValue(3,
                quantityCol));

        // Total of EXTCOST over all lines, the gross before header discounts.
        Value grossValue = detailTable.getValue(3,
                grossSource);
        grossAmount.setValue(grossValue);

        // Read back from SUBTOT after setValue, so the cascade works on the stored gross.
        double grossDouble = grossAmount.getDouble();
        // Rates are fractions, so 0.10 means ten percent.
        double globDiscPercDouble = globDiscPct.getDouble();

        // The three header discounts cascade, each applying to what the previous ones left. The
        // percentages are fractions. With gross 1000.00 and rates 0.10, 0.05 and 0.02, the amounts
        // are 100.00, then 45.00 on 900.00, then 17.10 on 855.00, leaving 837.90.
        double globDisc = grossDouble * globDiscPercDouble;

        // The first discount amount is written to GLOBDISC before the second step reads it back.
        discountAmount.setDouble2(globDisc);

        // The second rate applies to what is left after the first discount.
        double globDiscPercDouble2 = globDiscPct2.getDouble();
        // Each remainder is built from the amount read back out of the column after setDouble2, so
        // the next step sees the stored value rather than the raw product.
        double remainder2 = grossDouble - discountAmount.getDouble();

        // With the example, 900.00 × 0.05 gives 45.00.
        globDisc = remainder2 * globDiscPercDouble2;

        // GLOBDISC2 is written before the third step reads it back.
        discount2Amount.setDouble2(globDisc);

        // The third rate applies to the remainder after both earlier discounts.
        double globDiscPercDouble3 = globDiscPct3.getDouble();
        // With the example, 900.00 − 45.00 = 855.00.
        double remainder3 = remainder2 - discount2Amount.getDouble();

        // With the example, 855.00 × 0.02 gives 17.10.
        globDisc = remainder3 * globDiscPercDouble3;

        // The third amount goes to GLOBDISC3, which the tax1Amount local names here.
        tax1Amount.setDouble2(globDisc);

        // All three amounts are reread from the columns so the net uses the stored values.
        double disc1Total = discountAmount.getDouble();
        double disc2Total = discount2Amount.getDouble();
        double disc3Total = tax1Amount.getDouble();

        // With the example, 1000.00 − 100.00 − 45.00 − 17.10 gives 837.90.
        Double subtot = new Double(grossDouble - disc1Total - disc2Total
                - disc3Total);
        // NETTOT is written in prepack mode as well, although it is hidden there.
        subtotal.setValue(subtot);

        // Total of EXTVAT over all lines, before header discounts.
        Value vat = detailTable.getValue(3, taxBase2);
        double vatAmount = vat.getDouble();
        // VAT is scaled by the three rates, not by the discount amounts. A detail VAT total of
        // 240.00 with the rates above becomes 240 × 0.90 × 0.95 × 0.98 = 201.096.
        vatAmount = vatAmount * (1.0 - globDiscPercDouble)
            * (1.0 - globDiscPercDouble2) * (1.0 - globDiscPercDouble3);
        // PORDVAT receives the rate-scaled VAT, not VAT recomputed from the discounted net.
        orderVat.setValue(new Double(vatAmount));

        // The grand total is the net after discounts plus the scaled VAT. In the example that is
        // 837.90 + 201.096 = 1038.996.
        double total = grossDouble - disc1Total - disc2Total - disc3Total
            + vatAmount;
        // With all rates zero, the total is simply gross plus the detail VAT total.
        Double totalValue = new Double(total);
        // PORDTOT holds the grand total in both modes.
        grandTotal.setValue(totalValue);

        // The detail table reloads after the header totals change.
        detailTable.onLoad();
    }

    /**
     * Rebuilds one line's extended figures after it is added, then refreshes the header.
     */
    @Override
    protected void onRowAdded(int row) {
        // Grid access here goes by row id, so the position is turned into an id first.
        Integer rowId = detailTable.getRowId(row);

        // Here the extended cost comes from NETCOST times quantity, after the item discount. For
        // example, 12.50 × 4 = 50.00, and at ITEMVATP 0.24 the VAT is 12.00.
        double extCost = detailTable.getValue(rowId, netCost).getDouble()
            * detailTable.getValue(rowId, quantityCol).getInt();
        // The two trailing false flags are passed on every internal write in this form.
        detailTable.setValue(rowId, grossSource, new Double(extCost), false,
            false);

        // Extended VAT uses the row's own ITEMVATP, so lines can carry different rates.
        double extVat = extCost
            * detailTable.getValue(rowId, itemVatPctCol).getDouble();
        // EXTVAT is written before onRefresh2 sums it into PORDVAT.
        detailTable.setValue(rowId, taxBase2, new Double(extVat), false, false);
        // The header totals are refreshed after each added row.
        onRefresh2();
    }

    /**
     * Attaches focus listeners to the three amount fields and three rate fields; the fields must
     * already exist in the form passed in.
     */
    @Override
    public void onSetup(RecordForm form) {
        // The flag is set before the listeners are attached.
        focusListenersAdded = true;

        JComponent gd;
        JComponent gd2;
        JComponent gd3;

        // The amount fields get focus listeners in the set for the current mode. The three
        // percentage fields are shared by both modes.
        if (!prePackMode) {
            // Normal mode uses the fields bound to the GLOBDISC columns.
            gd = form.findFieldComponent(discountAmount);
            gd2 = form.findFieldComponent(discount2Amount);
            gd3 = form.findFieldComponent(tax1Amount);
        } else {
            // Prepack mode uses the PPGLOBDISC columns.
            gd = form.findFieldComponent(ppGlobDisc);
            gd2 = form.findFieldComponent(ppGlobDisc2);
            gd3 = form.findFieldComponent(ppGlobDisc3);
        }

        // Each amount field gets its own listener class; these are distinct from the listener on
        // the rate fields.
        gd.addFocusListener(new AmountFocusListener());
        gd2.addFocusListener(new Discount2FocusListener());
        gd3.addFocusListener(new DiscountFocusListener());
        // A separate RecalcFocusListener instance is attached to each rate field.
        form.findFieldComponent(globDiscPct).addFocusListener(new RecalcFocusListener());
        form.findFieldComponent(globDiscPct2).addFocusListener(new RecalcFocusListener());
        form.findFieldComponent(globDiscPct3).addFocusListener(new RecalcFocusListener());
    }

    /**
     * Returns focus to the vendor key when the form finishes.
     */
    @Override
    public void onFinished() {
        vendorsTable.findColumn("VENDORS_ID").requestComponentFocus();
    }

    /**
     * Focus moves to the line discount column of whichever line table is in use.
     */
    @Override
    public void onAction7(RecordForm form) {
        // The branch follows the prePackMode field.
        if (!prePackMode) {
            form.requestFieldFocus(detailTable.findColumn("ITEMDISC"));
        } else {
            // PPDISC belongs to the prepack grid built by buildPrepackColumns.
            form.requestFieldFocus(prepackTable.findColumn("PPDISC"));
        }
    }

    /**
     * Moves focus to the vendor terms field, the same column bound to taxBase and statusField.
     */
    @Override
    public void onAction10(RecordForm form) {
        getField("VENDTERMS_ID").requestComponentFocus();
    }

    /**
     * Sends one order to the print driver. The header is sent blank with an epoch date, then each
     * line, then the footer.
     */
    void printOrder() {
        // header fields are sent blank
        String blank = "";
        // Epoch milliseconds zero stands in as the header date.
        Date noDate = new Date(0L);

        // Only the driver for the current mode is called; if it failed to load, this call throws.
        if (!prePackMode) {
            printDriver.printHeader(blank, blank, blank, blank, blank, blank,
                blank, blank, blank, noDate,
                blank, blank, blank, blank, blank, blank, blank,
                blank, blank, blank, blank, blank, blank, blank,
                blank, blank, blank, blank, blank);
        } else {
            // The prepack driver gets the same blank header layout.
            prePackPrintDriver.printHeader(blank, blank, blank, blank, blank,
                blank, blank, blank, blank, noDate,
                blank, blank, blank, blank, blank, blank, blank,
                blank, blank, blank, blank, blank, blank, blank,
                blank, blank, blank, blank, blank);
        }

        // These hold one line's values, overwritten on each pass of the loop.
        String detQuantity = null;
        String detItemNumber = null;
        String detBrand = "";
        String detUpc = null;
        String detStyle = null;
        String detVendorStyle = "";
        String detItemCode = null;
        String detSize = null;
        String detColor = null;
        String detSecSize = null;
        double detAmount = 0.0;
        double detCost = 0.0;
        // detAmount, detBrand and detVendorStyle are never changed in the loop, so every line
        // carries these starting values.
        double detExtCost = 0.0;
        double detNetCost = 0.0;
        double detVatPctDouble = 0.0;

        if (!prePackMode) {
            // The item query is reselected so the loop prints what the database holds.
            UpdatableQuery query = detailTable.getQuery();
            // Reselecting also moves the query, so the grid rows shown on screen are not read
            // here.
            query.selectWithRetry();

            try {
                // An exception logs and ends the line loop, but the footer is still printed.
                while (query.next()) {
                    // Each column getter is read after query.next() has advanced the query.
                    detColor = colorCol.getString();
                    detItemNumber = itemsIdCol.getString();
                    detUpc = eanUpcCol.getString();
                    detItemCode = itemCodeCol.getString();
                    detSecSize = secSizeCol.getString();
                    detSize = sizeCol.getString();
                    detStyle = styleCol.getString();
                    // The rate and cost values pass to the driver as doubles, and the quantity as
                    // a string.
                    detVatPctDouble = itemVatPctCol.getDouble();
                    detCost = porderCost.getDouble();
                    detNetCost = netCost.getDouble();
                    detExtCost = grossSource.getDouble();
                    detQuantity = quantityCol.getString();

                    // Fifteen arguments in a fixed order; detAmount stays 0.0 on every line.
                    printDriver.printDetail(detQuantity, detItemNumber,
                        detBrand, detStyle, detVendorStyle, detColor, detSize,
                        detSecSize, detAmount, detCost, detNetCost,
                        detVatPctDouble, detExtCost, detUpc, detItemCode);
                }
            } catch (Exception x) {
                // Only the exception text is logged, with no stack trace.
                LatteOut.println("x = " + x);
            }
        } else {
			// Prepack printing walks the prepack grid's query instead of the item query.
			UpdatableQuery query = prepackTable.getQuery();      
            // The reselect happens before the loop, as in normal mode.
            query.selectWithRetry();

            try {
                while (query.next()) {
                    // loadPrepackRow fills the pp fields passed below.
                    snapshotPrepackLine();
                    // A trace line is written for each printed prepack line.
                    LatteOut.println("printDetail()");
                    // The cost goes as a string, the extended total is lastExtCost plus the line's
                    // extended VAT, and the last three amounts are zero.
                    prePackPrintDriver.printDetail(lastStyle, lastColor, lastSizeRun,
                        lastQuantity, String.valueOf(lastCost), "", lastPrepackName, lastBarcode,
                        lastExtCost, ppExtVatColumn.getDouble(), lastExtCost + ppExtVatColumn.getDouble(), 0.0, 0.0, 0.0);
                }
            } catch (Exception ex) {
                // A stack trace is printed as well in prepack mode.
                LatteOut.println("x = " + ex);
                ex.printStackTrace();
            }
        }

        // The normal footer gets zero amounts and blank text fields.
        String footerNote = "";
        double footerA = 0.0;
        double footerB = 0.0;
        double footerC = 0.0;
        double footerD = 0.0;

        int footerDuty = 0;
        String footerWeight = "";
        String footerLanded = "";
        String footerTotalCartons = "";

        if (!prePackMode) {
            // Only the prepack footer carries real totals; this one sends the blanks above.
            printDriver.printFooter(footerNote, footerA, footerB, footerC,
                footerD, footerDuty, footerWeight, footerLanded,
                footerTotalCartons);
        } else {
            // In prepack mode, ppFooterAmount is passed in both of the first two amount positions.
            prePackPrintDriver.printFooter(lastTotalQuantity, lastGrandCost,
                lastGrandCost, footerC, footerD, footerDuty, footerWeight,
                footerLanded, footerTotalCartons);
        }
    }

    @Override
    public void onAction12(RecordForm form) {
        // Saves and prints with commit.
        saveAndPrint(true, true);
    }

    /**
     * Always commits through saveOrder.
     */
    public void saveAndPrint(boolean printIt, boolean doSave) {
        saveOrder(printIt, doSave, true);
    }

    /**
     * Waits for doingF12, blocks on invalid sessions, refreshes totals, validates, assigns ORG_ID
     * and the order number, writes, commits or rolls back, prints, and reopens. With doSave false
     * the checks and the final reopen are skipped, but numbering, the update and printing still
     * run.
     */
    public void saveOrder(boolean printIt, boolean doSave, boolean commit) {
        // The wait message is logged once, before the polling loop.
        if (doingF12) {
            LatteOut.println("DoPOrder: going to wait on doingF12 to clear");
        }

        // This blocks the calling thread until doingF12 clears, polling with pause().
        while (doingF12) {
            // pause() is called repeatedly until another thread clears doingF12.
            pause();
        }

        // Set before the early exits below, so it is true even when no save happens.
        saving = true;

        // Terminal type 8 returns without saving once PORDERS_ID passes 1000; saving stays true on
        // that path. On any other terminal, an invalid user session ends the whole process through
        // System.exit.
        if (documentType == 8) {
            // PORDERS_ID is compared against 1000 only on document type 8.
            if (orderId.getInt() > 1000) {
                return;
            }
        } else {
			if (!userContext.isKeyAttached()) {
                System.exit(0);
            }
        }

        // Totals are recomputed before validation so the checks below read current figures.
        onRefresh2();

        // trimNote runs after the refresh and before the checks.
        trimNote();

        // The order date is restamped with today at save time, replacing the date set on insert.
        porderDate.setDate2(new java.sql.Date(System.currentTimeMillis()));

        // The three checks run only when doSave is true.
        if (doSave) {
            // All error dialogs below share one single-button option array.
            Object[] options = { LABundle.getLAString(111) };

            if (!prePackMode) {
                // A save is refused only when the total is under .01 and the quantity is zero.
                // Either one being nonzero lets it through.
                if ((grandTotal.getDouble() < .01) && (totalDue.getInt() == 0)) {
                    // showOptionDialog is modal, so the save stops until it is closed; the
                    // refreshed totals and restamped date stay on the form after the return.
                    JOptionPane.showOptionDialog(null, LABundle.getLAString(112), LABundle.getLAString(113),
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.ERROR_MESSAGE, null, options,
                        options[0]);

                    return;
                }
            } else {
                // Prepack orders are checked against PPPORDTOT and PPNUMBARTS instead.
                if ((ppPorderTot.getDouble() < .01)
                        && (ppNumBarts.getInt() == 0)) {
                    JOptionPane.showOptionDialog(null, LABundle.getLAString(112), LABundle.getLAString(113),
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.ERROR_MESSAGE, null, options,
                        options[0]);

                    return;
                }
            }

            // A zero header store blocks the save; on document type 1 the store is not defaulted
            // on insert, so the user must enter it.
            if (storesId.getInt() == 0) {
                JOptionPane.showOptionDialog(null, LABundle.getLAString(119), LABundle.getLAString(120),
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE, null, options, options[0]);

                return;
            }

            // Whatever daysBetween returns, a count under 1 for delivery and cancel dates blocks
            // the save. Equal dates fall in that case.
            int originalDueDateValue = DateUtils.daysBetween(deliveryDate.getDate(),
                    cancelDate.getDate());

            // Zero or negative day counts block the save.
            if (originalDueDateValue < 1) {
                JOptionPane.showOptionDialog(null, LABundle.getLAString(124), LABundle.getLAString(125),
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE, null, options, options[0]);

                return;
            }
        }

        // ORG_ID takes the order's own key, and the real order number is drawn only here at save
        // time. Earlier screens only use previewSerialNumber.
        orgId.setValue(orderId.getValue());
        // The number is drawn with the same arguments as the preview, from ORGSTORES_ID and
        // PORDERTYPES_ID; it is drawn before the update, so a failed update can still have used a
        // number.
        porderNum.setValue(new Long(
                nextSerialNumber(orgStoresId.getInt(), 9,
                    orderTypeId.getInt(), 1)));

        // The header store is read once, after validation, for the line restamp.
        int storeId = storesId.getInt();

        if (prePackMode) {
            // Runs before the restamp loop, so the loop sees the item rows as they stand after it.
            explodePrepacks();
        }

        Integer rowId;

        // Every detail row index below getRowCountMinusOne() is restamped with the header store
        // before the update, overriding the defaultStore set on insert.
        for (int i2 = 0; i2 < detailTable.getRowCountMinusOne(); i2++) {
            // Loop positions are turned into row ids before writing.
            rowId = detailTable.getRowId(i2);
            detailTable.setValue(rowId, detailStoreId, new Integer(storeId),
                false, false);
        }

        boolean updated = false;

        int maxTries = 3;

        // At most three attempts are made, and only a return of 1 counts as success.
        for (int i = 0; i < maxTries; i++) {
            // Any return other than 1 leads to another attempt until three are used.
            int ret = tryUpdate();

            if (ret == 1) {
                updated = true;

                break;
            }
        }

        // When commit is false, no commit or rollback happens here, and updated keeps the
        // tryUpdate result.
        if (commit) {
            if (updated) {
                // commit() returns a boolean, so a failed commit also blocks printing.
                updated = commit();
            } else {
                updated = false;
                // A rollback follows when all three attempts fail.
                rollback();
            }
        }

        // Printing is gated on updated. With commit false, that can mean printing an update that
        // has not been committed.
        if (updated && printIt) {
            // should only print if the transaction was successful
            try {
                // Any exception while printing is discarded by the outer catch. If the driver
                // failed to load in the constructor, the null driver throws at its first call and
                // nothing prints.
                if (useDriver) {
                    // Each copy calls printOrder, which reselects and resends the whole order.
                    for (int i = 0; i < copies; i++) {
                        printOrder();
                    }
                } else {
                    // Report path: the report named in the config is loaded at each save.
                    Report report = null;

                    try {
                        // If the report cannot be loaded, report stays null and no printout is
                        // produced.
                        report = Report.load(reportName);
                    } catch (Exception x) {
                        // A load failure is logged and also shown in a message dialog.
                        LatteOut.println("PurchaseOrderForm report load exception = " + x);
                        // The dialog text is the exception's toString.
                        new MessageDialog(x.toString()).show();
                    }

                    if (report != null) {
                        Query reportQuery = report.getQuery();
                        // The report connection is opened lazily once and then reused.
                        if (reportConnection == null) {
                            openReportDatabase();
                        }
                        // The report query is pointed at that connection before the condition is
                        // added.
                        reportQuery.setDatabase(reportConnection);

                        // The condition limits the report's query to the current PORDERS_ID.
                        Condition c = new Condition(getField("PORDERS_ID"));
                        // The expression comes from the saved order's key object.
                        c.setExpression(getField("PORDERS_ID").getObject2());

                        report.addCondition(c);
                        // Print data is rebuilt for this report run instead of reused.
                        report.setReusePrintData(false);

                        // No print dialog is shown, so the job goes to the default print service.
                        PrinterJob job = PrinterJob.getPrinterJob();
                        ReportPageable reportPageable = new ReportPageable(report);
                        job.setPageable(reportPageable);

                        try {
                            // One print job is reused for each copy. When copies is 0, nothing is
                            // printed.
                            for (int i = 0; i < copies; i++) {
                                // The same pageable is printed once per copy; a PrinterException
                                // ends the loop with no message.
                                job.print();
                            }
                        } catch (PrinterException pe) {
                        }
                    }
                }
            } catch (Exception x) {
            }
        }

        // These steps run after every save path that got past validation, whether or not the
        // update or commit succeeded. The early returns above skip them.
        if (doSave) {
            // open() and a further tryUpdate() run after each save with doSave, and their results
            // are not checked.
            open();
            tryUpdate();
        }
    }

    @Override
    protected long firstSerialNumber(int storeId, int orderTypeId2, int type) {
        long x;

        if (documentType != 1) {
            // The cast to long comes before the multiply so the floor cannot overflow int. For
            // example, store 215 gives 215 × 10,000,000 = 2,150,000,000, which is above
            // Integer.MAX_VALUE. Store 12 gives a floor of 120000001, and terminal type 1 uses a
            // fixed floor of 1001 instead.
            x = (long) storeId * 10000000 + 1;
        } else {
            // Document type 1 uses a fixed floor of 1001.
            x = 1001;
        }

        // Both values are ints, so the SQL text carries only their decimal digits and a minus sign
        // for negatives.
        String store = Integer.toString(storeId);
        String type2 = Integer.toString(orderTypeId2);

        // Only PORDERNUM for the given store and order type is considered.
        String cmd = "SELECT MAX(PORDERNUM) FROM PORDERS WHERE STORES_ID = "
            + store + " AND PORDERTYPES_ID = " + type2;

        try {
            // Uses the dbConnection field, taken from the inherited connection during
            // construction.
            Statement stmt = dbConnection.createStatement();

            try {
                ResultSet rs = stmt.executeQuery(cmd);

                // A null result set falls back to the floor.
                if (rs == null) {
                    return x;
                }

                // A result with no row also gives the floor.
                if (!rs.next()) {
                    return x;
                }

                // The maximum is read as text and parsed as a long.
                String xx = rs.getString(1);

                // MAX over no matching rows comes back as SQL NULL, so an empty store/type pair
                // starts at the floor.
                if (xx == null) {
                    return x;
                }

                // A non-numeric value throws NumberFormatException here. The catch below handles
                // only SQLException, so that exception leaves this method.
                long ret = new Long(xx.trim()).longValue();

                // The stored maximum only counts when it has reached the floor. A maximum of
                // 120000057 yields 120000058. A maximum below the floor, such as an older number
                // from the 1001 range, leaves the floor in place.
                if (ret >= x) {
                    // One above the maximum keeps numbers unique within the store and type.
                    x = ret + 1;
                }
            } finally {
                // The statement is closed on every path, including the early returns above.
                stmt.close();
            }
        } catch (SQLException x2) {
            // On a SQLException the method returns whatever x holds at that point: the floor,
            // unless the failure came after x was raised, such as from stmt.close().
            x2.printStackTrace();
        }

        return x;
    }

    /**
     * Writes the header row with this station's number, rereads it, and loops until the stored
     * STATION equals stationNumber. No attempt limit exists; exceptions are logged and the loop
     * continues.
     */
    @Override
    protected void prepareData() {
        boolean exit = false;

        // repeat until the row carries this station's code
        while (exit == false) {
            try {
                // The first save2 call and the one after setting STATION use opposite flag sets.
                // The station value must be set between them.
                dataSet.save2(true, false, false);
            } catch (Exception x) {
                // A failure in the first save2 is logged, and the loop goes on to set STATION.
                LatteOut.println("Clear values exception = " + x);
            }

            // The station value is written between the two save2 calls.
            station.setValue(defaultStation);

            try {
                // The second save2 uses the opposite flags, after STATION is set.
                dataSet.save2(false, true, true);
            } catch (Exception x) {
                LatteOut.println("Add id with station exception = " + x);
                x.printStackTrace();
            }

            try {
                // The row is reread without a refresh so the comparison below sees what was
                // actually stored.
                dataSet.selectWithRetryNoRefresh();
            } catch (Exception x) {
                LatteOut.println("update row with station exception = " +
                    x);
            }

            // The loop ends only when the reread STATION equals stationNumber.
            if (stationNumber == station.getInt()) {
                exit = true;
            }
        }
    }

    /**
     * If the stored row still lacks this station's code, it falls back to the full prepareData
     * loop. stationDone is set only on a match.
     */
    protected void finishStationRow() {
        try {
            // The reread skips refresh, as in prepareData.
            dataSet.selectWithRetryNoRefresh();
        } catch (Exception x) {
            LatteOut.println("update row with station exception = " +
                x);
        }

        // A match sets stationDone; a mismatch runs the full prepareData loop instead.
        if (stationNumber == station.getInt()) {
            stationDone = true;
        } else {
            prepareData();
        }
    }

    public int getStoreId2() {
        // Returns the header STORES_ID, which saveOrder copies to every item line.
        return storesId.getInt();
    }

    public String getOrderNum() {
        // Returns the stored PORDERNUM assigned by saveOrder; the screen preview is in
        // PORDERNUMSCRN.
        return porderNum.getString();
    }

    public java.sql.Date getPorderDate() {
        // PORDDATE is restamped with the current date on insert and again on each save.
        return porderDate.getDate();
    }

    /**
     * Returns SUBTOT, which is the gross before header discounts.
     */
    public double getSubtotal() {
        // In prepack mode grossAmount was bound to PPSUBTOT in the constructor, so this returns
        // the prepack gross.
        return grossAmount.getDouble();
    }

    public double getGlobDiscAmount() {
        // Returns PPGLOBDISC in prepack mode, following the constructor's binding.
        return discountAmount.getDouble();
    }

    /**
     * Returns NETTOT, which is the amount after the three header discounts.
     */
    public double getNetTotal() {
        // subtotal is NETTOT in both modes.
        return subtotal.getDouble();
    }

    public double getOrderTotal() {
        // Returns PORDTOT even for prepack orders, whose total sits in PPPORDTOT.
        return grandTotal.getDouble();
    }

    public int getItemsId() {
        // Reads the item grid's ITEMS_ID column rather than a header field.
        return itemsIdCol.getInt();
    }

    public int getQuantity() {
        return quantityCol.getInt();
    }

    public double getPorderCost() {
        return porderCost.getDouble();
    }

    public int getOrgStoresId() {
        return orgStoresId.getInt();
    }

    public int getOrderTypeId() {
        return orderTypeId.getInt();
    }

    public int getVenDays() {
        // typeField holds VENDAYS.
        return typeField.getInt();
    }

    public long getMultiOrderNum() {
        // MULPORDERNUM, read as a long.
        return multiOrderNum.getLong();
    }

    public java.sql.Date getDeliveryDate() {
        return deliveryDate.getDate();
    }

    public java.sql.Date getCancelDate() {
        return cancelDate.getDate();
    }

    /**
     * Returns the same column as getGlobDiscAmount.
     */
    public double getGlobDisc() {
        return discountAmount.getDouble();
    }

    public void setOrgStoresId(int i) {
        // The setters write straight to their columns and do not call onRefresh2 themselves.
        orgStoresId.setInt2(i);
    }

    public void setOrderTypeId(int i) {
        orderTypeId.setInt2(i);
    }

    public void setStoreId(int i) {
        // Sets the header store that saveOrder later copies to every line.
        storesId.setInt2(i);
    }

    public void setMultiOrderNum(long l) {
        multiOrderNum.setLong2(l);
    }

    public void setDeliveryDate(java.sql.Date d) {
        deliveryDate.setDate2(d);
    }

    public void setCancelDate(java.sql.Date d) {
        cancelDate.setDate2(d);
    }

    public void setGlobDisc(double d) {
        // In normal mode this column is GLOBDISC, which the next onRefresh2 overwrites with gross
        // times the first rate.
        discountAmount.setDouble2(d);
    }

    public void setGlobDiscPerc(double d) {
        // The new rate takes effect in the amounts on the next onRefresh2.
        globDiscPct.setDouble2(d);
    }

    public void setGlobDiscPerc2(double d) {
        globDiscPct2.setDouble2(d);
    }

    public void setGlobDiscPerc3(double d) {
        globDiscPct3.setDouble2(d);
    }

    @Override
    protected Value getDocumentReference() {
        // Returns the PORDERS_ID value as the document reference.
        return orderId.getValue();
    }

    /**
     * Only the on-screen number is refreshed here with a preview. The stored PORDERNUM is assigned
     * in saveOrder.
     */
    class OrderNumberListener implements ColumnChangeListener {
        /**
         * Synchronized on the listener instance; the preview uses the same arguments that
         * saveOrder passes to nextSerialNumber.
         */
        public synchronized void changed(ColumnChangeEvent evt) {
            orderNumScreen.setValue(new Long(
                    previewSerialNumber(orgStoresId.getInt(), 9,
                        orderTypeId.getInt(), 1)));
        }
    }

    /**
     * Stamps defaults on each new header row before it is inserted.
     */
    private class NewOrderListener extends QueryListenerAdapter {
        public NewOrderListener() {
            super();
        }

        /**
         * Header updates and deletes need no extra work here.
         */
        protected void onUpdate() {
        }

        @Override
        protected void onDelete() {
        }

        @Override
        protected boolean beforeInsert(Integer rowId) {
            // The new order is dated now; saveOrder restamps it at save time.
            porderDate.setDate2(new java.sql.Date(System.currentTimeMillis()));

            // On terminal type 1, the store is not defaulted. Only the other terminals take
            // defaultStore.
            if (documentType != 1) {
                storesId.setValue(defaultStoreId);
            }

            // ORGSTORES_ID is set before the preview below, because the preview reads it.
            orgStoresId.setValue(defaultOrgStores);
            station.setValue(defaultStation);
            // PORDERNUMSCRN gets a preview based on ORGSTORES_ID and PORDERTYPES_ID.
            orderNumScreen.setValue(new Long(
                    previewSerialNumber(orgStoresId.getInt(), 9,
                        orderTypeId.getInt(), 1)));
            // The new order is credited to the logged-in user.
            employeeId.setInt2(userContext.getSecurityLevel());

            // Returning true lets the insert go ahead.
            return true;
        }

        @Override
        protected boolean beforeUpdate(Integer rowId) {
            // Header updates are always allowed.
            return true;
        }
    }

    /**
     * Prices each item line from its scanned key on insert and rebuilds its cost figures on each
     * update.
     */
    private class DetailRowListener extends QueryListenerAdapter {
        @Override
        protected boolean beforeInsert(Integer rowId) {
            // The scanned key is taken from the row being inserted.
            Object key = detailTable.getDatum(rowId, scanCol).getObject2();
            long val;

            // enterItem returning 0 means the scanned key did not resolve to an item, and the row
            // is rejected.
            if ((val = addItemByKey(key)) == 0) {
                // Returning false rejects the row.
                return false;
            }

            // The key is written back and the resolved item id is stored as a Long.
            detailTable.setValue(rowId, scanCol, key, false, false);
            detailTable.setValue(rowId, itemsIdCol, new Long(val), false, false);
            // The line is tied to the current header's PORDERS_ID.
            detailTable.setValue(rowId, detailOrderId, orderId.getValue(),
                false, false);
            // The store is provisional; saveOrder restamps every line with the header store.
            detailTable.setValue(rowId, detailStoreId, defaultStoreId, false,
                false);

            // row 2 holds the highest line number so far
            Value value = detailTable.getValue(2,
                    lineNo);
            // With a highest line number of 7, the new row gets 8.
            value.setInt(value.getInt() + 1);
            detailTable.setValue(rowId, lineNo, value, true, false);

            // QTYBOXES starts at zero in both branches below.
            detailTable.setIntValue(rowId, qtyBoxesCol, 0, false, false);

            // The quantity starts at 1 unless presetQuantity supplies currentQuantity. QUANTITY and
            // SINGLEQTY start equal, and QTYBOXES starts at 0.
            if (!presetQuantity) {
                // Without a preset, a new line starts at one unit.
                detailTable.setIntValue(rowId, quantityCol, 1, false, false);
                detailTable.setIntValue(rowId, singleQtyCol, 1, false, false);
            } else {
                // With a preset, currentQuantity goes into both QUANTITY and SINGLEQTY.
                detailTable.setIntValue(rowId, quantityCol, currentQuantity,
                    false, false);
                detailTable.setIntValue(rowId, singleQtyCol, currentQuantity,
                    false, false);
            }

            // The item id object is kept for the ITEMORDCOST lookup below.
            Object itemsId = detailTable.getDatum(rowId, itemsIdCol)
                .getObject2();

            // The price record is fetched for the resolved item.
            PriceRecord rec = getPriceRecord(detailTable.getValue(rowId,
                        itemsIdCol).getInt(), 0L, 1);

            detailTable.setValue(rowId, itemVatPctCol, rec.getCost(), false,
                false);

            // This holds the net unit cost once the branches below finish.
            double itemDiscDouble = 0.0;

            if (!costFixed) {
                // The condition holds only when presetQuantity and overrideCost are both set.
                if (presetQuantity && (!presetQuantity || overrideCost)) {
                    // The given list price and unit cost are taken as PORDCOST and NETCOST.
                    detailTable.setDoubleValue(rowId, porderCost, listPrice,
                        false, false);
                    detailTable.setDoubleValue(rowId, netCost, unitCost, false,
                        false);
                    // A zero list price leaves ITEMDISC unwritten.
                    if (listPrice != 0.0) {
                        // Because the discount comes from these two prices, the recomputation
                        // below brings NETCOST back to unitCost: list 40.00, unit 30.00 gives
                        // 0.25, then 40.00 − 10.00 = 30.00.
                        detailTable.setDoubleValue(rowId, itemDiscount,
                            (listPrice - unitCost) / listPrice, false, false);
                    }
                    // The recomputation below overwrites this value.
                    itemDiscDouble = unitCost;
                } else {
                    // Otherwise PORDCOST is the item's ITEMORDCOST, looked up by ITEMS_ID.
                    detailTable.setValue(rowId, porderCost,
                        dbConnection.lookupValue("ITEMS", "ITEMS_ID",
                            "ITEMORDCOST", itemsId), false, false);
                }

                // The net cost is the order cost less the item discount fraction. For example,
                // 20.00 with 0.15 gives 17.00.
                itemDiscDouble = detailTable.getValue(rowId, porderCost)
                    .getDouble();
                // The fraction is applied to the cost, not subtracted from it.
                itemDiscDouble -= itemDiscDouble
                    * detailTable.getValue(rowId, itemDiscount).getDouble();
                // NETCOST is written before the VAT and extended figures read it.
                detailTable.setDoubleValue(rowId, netCost, itemDiscDouble,
                    false, false);
            } else {
                // The fixed-cost path writes the given prices with no lookup and no recomputation.
                detailTable.setDoubleValue(rowId, porderCost, listPrice, false,
                    false);
                detailTable.setDoubleValue(rowId, netCost, unitCost, false,
                    false);
                // The net unit cost is unitCost as given.
                itemDiscDouble = unitCost;

                // The discount fraction is computed only for a nonzero list price, which avoids a
                // double division by zero. List 40.00 with unit 30.00 gives (40 − 30) / 40 = 0.25.
                if (listPrice != 0.0) {
                    // The discount is derived from the two prices for display.
                    detailTable.setDoubleValue(rowId, itemDiscount,
                        (listPrice - unitCost) / listPrice, false, false);
                }
            }

            // ITMVAT is per-unit VAT: net unit cost times ITEMVATP.
            detailTable.setDoubleValue(rowId, itemVat, itemDiscDouble
                * detailTable.getValue(rowId, itemVatPctCol).getDouble(), false,
                false);

            // The extended cost uses the net unit cost. At 17.00 × 3 that is 51.00, and the
            // extended VAT is that amount times the row's ITEMVATP.
            double exCost = itemDiscDouble
                * detailTable.getValue(rowId, quantityCol).getInt();
            // EXTCOST and EXTVAT feed the column totals used by onRefresh2.
            detailTable.setDoubleValue(rowId, grossSource, exCost, false, false);
            // With 51.00 and a rate of 0.24, EXTVAT comes to 12.24.
            detailTable.setDoubleValue(rowId, taxBase2,
                exCost * detailTable.getValue(rowId, itemVatPctCol).getDouble(),
                false, false);

            // Returning true accepts the new line.
            return true;
        }

        @Override
        protected void onReset() {
            // A query reset recomputes the header totals.
            onRefresh2();
        }

        @Override
        protected boolean beforeUpdate(Integer rowId) {
            // In box mode, updateRowAmount runs first so QUANTITY is current before it is checked
            // and used.
            if (useQtyBoxes) {
                // In box mode the quantity is rebuilt from boxes and loose units first.
                updateRowQuantity(rowId);
            }

            // This is the quantity the check and the extended cost use.
            int newQuantity = detailTable.getValue(rowId, quantityCol).getInt();

            // A quantity failing checkQuantityLimit cancels the whole row update.
            if (!confirmQuantity(newQuantity)) {
                // Returning false leaves the row unchanged.
                return false;
            }

            // Net, VAT and extended figures are rebuilt from PORDCOST and ITEMDISC on every
            // update, so a direct edit to NETCOST does not survive. For example, 20.00 at 0.15 for
            // 3 units gives 17.00 and 51.00.
            double itemDiscDouble = detailTable.getValue(rowId, porderCost)
                .getDouble();
            // The fraction is applied to PORDCOST as on insert.
            itemDiscDouble -= itemDiscDouble
                * detailTable.getValue(rowId, itemDiscount).getDouble();

            // NETCOST is overwritten on each update.
            detailTable.setDoubleValue(rowId, netCost, itemDiscDouble, false,
                false);
            // Per-unit VAT is rebuilt from the new net cost.
            detailTable.setDoubleValue(rowId, itemVat, itemDiscDouble
                * detailTable.getValue(rowId, itemVatPctCol).getDouble(), false,
                false);

            // The extended cost uses the quantity checked above.
            double exCost = itemDiscDouble
                * detailTable.getValue(rowId, quantityCol).getInt();
            detailTable.setDoubleValue(rowId, grossSource, exCost, false, false);
            // EXTVAT follows the new extended cost.
            detailTable.setDoubleValue(rowId, taxBase2,
                exCost * detailTable.getValue(rowId, itemVatPctCol).getDouble(),
                false, false);

            // Returning true accepts the update.
            return true;
        }
    }
}
