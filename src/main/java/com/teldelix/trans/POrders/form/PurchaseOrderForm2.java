/*
 * Builds a multi-store purchase order entry form with four blocks: an MPORDERS header, an employee
 * lookup, a vendor block backed by a vendor catalog, and an MPORDDET line grid joined through
 * ITEMS to colors, sizes, styles, brands and seasons. DetailRowHandler fills cost, VAT and
 * extended amounts on each line insert or update, and onRefresh2 rolls those up into header totals
 * through three chained global discounts. Saving refreshes totals, checks the header, numbers the
 * order and copies the header store onto the lines. It then feeds line costs into the ItemsVector
 * that HeaderRowHandler creates for each new header row, and for each category from 1 to
 * categoryCount with lines it fills and saves the one embedded PurchaseOrderForm. Only then does
 * it commit the header and, if asked, print a report filtered by the multi-order number.
 */
package com.teldelix.trans.POrders.form;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.Column;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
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
import com.qualavan.util.DateUtils;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.cats.Vendors.catalog.VendorsCatalogFactory;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.ItemsVector;
import com.teldelix.tools.PriceRecord;
import com.teldelix.trans.VendorForm;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/*
 Form for entering a multi-store purchase order. On save, a regular purchase order
 is produced for each category that has lines in the detail grid.
 */
public class PurchaseOrderForm2 extends VendorForm {
  protected FormColumn address1Field;
  protected FormColumn brandCol;
  protected FormColumn brandsIdCol;
  /**
   * Inclusive upper bound of the category loop in save, which counts from 1; each category number
   * is also passed to the embedded order as its store id.
   */
  protected int categoryCount;
  /**
   * Field initializers run after the superclass constructor returns, so this copies the inherited
   * connection as that constructor left it; firstSerialNumber and the detail cost lookup use this
   * copy.
   */
  protected DatabaseConnection dbConnection = connection;
  /**
   * Taken from the inherited station value when field initializers run; HeaderRowHandler writes it
   * into STATION on every new header row.
   */
  protected Integer defaultStation = stationNumberValue;
  /**
   * Shared padding passed to every laid-out column and block of this form.
   */
  protected java.awt.Insets defaultStyle = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn departmentsIdCol;
  protected boolean detailsOpen;
  protected FormColumn eanUpcCol;
  protected FormColumn employeeIdField;
  protected FormColumn globDiscPerc2Field;
  protected FormColumn globDiscPerc3Field;
  protected FormColumn globDiscPercField;
  protected boolean hasSecSizes;
  protected boolean hasSizes;
  protected FormColumn itemCodeCol;
  protected FormColumn itemVatPercCol;
  /**
   * Collects per-item cost rates during save and answers the per-category queries that decide
   * which embedded orders get written; HeaderRowHandler replaces it on each new header row, so
   * save relies on a header insert having happened first.
   */
  protected ItemsVector items;
  protected FormColumn itemsIdCol;
  protected boolean modifiable;
  protected FormColumn mporderNumField;
  protected FormColumn porderDateField;
  protected FormColumn porderNotesField;
  protected FormColumn porderTypeIdField;
  protected FormColumn qtyBoxesCol;
  protected FormColumn quantityCol;
  protected FormColumn scanCol;
  protected FormColumn seasonsIdCol;
  protected FormColumn singleQtyCol;
  /**
   * Chooses where onAction6 puts focus, and makes DetailRowHandler.beforeUpdate call
   * updateRowQuantity before the quantity is confirmed.
   */
  protected boolean singleQtyEntry;
  protected FormColumn storesIdField;
  protected FormColumn styleNameCol;


    /**
     * Captured once at construction and used as the default for PORDDATE, DELIVDATE and CANCDATE;
     * PORDDATE is overwritten with the current time on each header insert and on each save, but
     * the two delivery dates keep this value as their default.
     */
    Date orderDate = new Date(System.currentTimeMillis());

    /**
     * Header dataset of the form, assigned from getDataSet in the constructor; prepareData and
     * updateStationRow work on it.
     */
    UpdatableQuery dbRecord;

    /**
     * One shared Integer zero used to blank STORES_ID on new header rows and on new grid lines.
     */
    Integer zeroId = new Integer(0);
    private FormBlock employeesTable;
    Permissions security;
    /**
     * A single detached order form reused for every category order written by save; it is opened
     * afresh for each category.
     */
    PurchaseOrderForm purchaseOrder;

    /**
     * Report file read from the "multiporder.report" entry of DocsConfig in the constructor; save
     * loads it again on each printed save.
     */
    String reportPath;


	String unusedText;
	Boolean unusedFlag;

    FormColumn cancDate;
    FormColumn delivDate;
    FormColumn extVat;
    FormColumn itemDisc;
    FormColumn lineNo;
    FormColumn netCost;
    FormColumn porderCost;
    FormColumn mpordersId;
    FormColumn storesId;
    FormColumn mpordernumField;
    FormColumn orgId;
    FormColumn mpordernumScrn;
    FormColumn mpordersIdField;
    FormColumn porderVat;
    FormColumn station;

    /**
     * Raised by updateStationRow when the re-read header's STATION equals stationNumber; no shown
     * code lowers it again.
     */
    boolean stationReset = false;
	
    /**
     * The order of steps matters: the lookup connection must exist before the vendor catalog
     * factory is built, setNodes must run before any getField or findColumn lookup, and the
     * inherited field aliases must be bound before the listeners that read them are attached.
     */
    public PurchaseOrderForm2(DatabaseConnection dbc, int numerationMode, HelpBroker hb, LicensedAction prnButton, int defStation, Color defColor
		, Permissions Xsecurity
      ) throws Exception {
	    super(dbc, numerationMode, hb, prnButton, defStation, defColor, Xsecurity, false, LABundle.getLAString(102), false);
		unusedText = null;
		unusedFlag = null;
	    security = Xsecurity;
		reportPath = null;
		purchaseOrder = null;
        modifiable = true;
		dbRecord = null;
        detailsOpen = false;
        // Header columns on MPORDERS; defaults fix the starting state of a blank order:
        // PORDERTYPES_ID starts at 1, the three dates at orderDate, ids at 0, and every amount and
        // discount rate at 0.0.
        FormColumn[] columns1 = new FormColumn[]{
            new FormColumn("MPORDERS", "MPORDERS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, false, false, 0, null),
            new FormColumn("MPORDERS", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, defaultStyle, false, false, 0, null),
            new FormColumn("MPORDERS", "MPORDERNUM", false, 0, 0, true, new Long(0L), null, null, false, false, true, false, FieldType.INTEGER_COMBO, "", "", "helpID", 6, 2, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, false, false, 0, null),
            new FormColumn("MPORDERS", "MPORDERNUMSCRN", false, 0, 0, true, new Long(0L), null, null, false, true, false, true, FieldType.INTEGER_COMBO, LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, false, 0, null),
            new FormColumn("MPORDERS", "ORG_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, false, false, 0, null),
            new FormColumn("MPORDERS", "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(3), LABundle.getLAString(4), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, false, false, 0, null),
            new FormColumn("MPORDERS", "STATION", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, false, false, 0, null),
            new FormColumn("MPORDERS", "PORDDATE", false, 0, 0, true, orderDate, null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(7), LABundle.getLAString(8), "helpID", 2, 0, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, false, 0, null),
            new FormColumn("MPORDERS", "VENDORS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null),
	    new FormColumn("MPORDERS", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, defaultStyle, false, false, 0, null),
            new FormColumn("MPORDERS", "PORDERTYPES_ID", false, 0, 0, true, new Integer(1), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, defaultStyle, false, false, 0, null),
            new FormColumn("MPORDERS", "DELIVDATE", false, 0, 0, true, orderDate, null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 0, 12, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, true, 2, null),
            new FormColumn("MPORDERS", "CANCDATE", false, 0, 0, true, orderDate, null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(13), LABundle.getLAString(14), "helpID", 2, 12, 2, 1, 0.0, 0.0, 10, 1, defaultStyle, true, true, 3, null),
            new FormColumn("MPORDERS", "VENDTERMS_ID", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 0, 13, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, true, 4, new ColumnRelation("VENDTERMS", "VENDTERM", "VENDTERMS_ID")),
            new FormColumn("MPORDERS", "VENDAYS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(17), LABundle.getLAString(18), "helpID", 2, 13, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, true, 5, null),
            new FormColumn("MPORDERS", "PORDNOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 0, 14, 4, 5, 0.5, 0.0, 10, 1, defaultStyle, true, true, 0, null),
            new FormColumn("MPORDERS", "NUMBARTS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(21), LABundle.getLAString(22), "helpID", 4, 12, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, false, 0, null),
            new FormColumn("MPORDERS", "SUBTOT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(23), LABundle.getLAString(24), "helpID", 6, 12, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, false, 0, null),
            new FormColumn("MPORDERS", "GLOBDISCPERC", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", 4, 13, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, true, 6, null),
            new FormColumn("MPORDERS", "GLOBDISC", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(27), LABundle.getLAString(28), "helpID", 6, 13, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, true, 7, null),
            new FormColumn("MPORDERS", "GLOBDISCPERC2", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", 4, 14, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, true, 8, null),
            new FormColumn("MPORDERS", "GLOBDISC2", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(31), LABundle.getLAString(32), "helpID", 6, 14, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, true, 9, null),
            new FormColumn("MPORDERS", "GLOBDISCPERC3", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID", 4, 15, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, true, 10, null),
            new FormColumn("MPORDERS", "GLOBDISC3", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(35), LABundle.getLAString(36), "helpID", 6, 15, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, true, 11, null),
            new FormColumn("MPORDERS", "NETTOT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(37), LABundle.getLAString(38), "helpID", 6, 16, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, false, 0, null),
            new FormColumn("MPORDERS", "PORDVAT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(39), LABundle.getLAString(40), "helpID", 6, 17, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, false, 0, null),
            new FormColumn("MPORDERS", "PORDTOT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(41), LABundle.getLAString(42), "helpID", 6, 18, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, false, 0, null),
            };
		
        // Employee lookup block that shows EMPNUM for the EMPLOYEES_ID held in the header.
        FormColumn[] columns2 = new FormColumn[]{
            new FormColumn("EMPLOYEES", "EMPLOYEES_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, false, false, 0, null),
            new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(57), LABundle.getLAString(58), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, true, false, 0, null),
            };
		
        // Grid columns indexed 0 to 29; the columns from ITEMS, STYLES, BRANDS, SEASONS, COLORS,
        // SIZES and SECSIZES are reached through the createLink joins below, and several of them
        // are shown or hidden by the inherited screen flags passed in place of a fixed boolean.
        FormColumn[] columns3 = new FormColumn[]{
            // 0
            new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 5, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, false, false, 0, null),
            // 1
            new FormColumn("MPORDDET", "ITEMS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(59), LABundle.getLAString(60), "helpID", new Integer(2), false, false, 0, null),
            // 2
            new FormColumn("MPORDDET", "MPORDERS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(61), LABundle.getLAString(62), "helpID", null, false, false, 0, null),
            // 3
            new FormColumn("MPORDDET", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", null, false, false, 0, null),
            // 4
            new FormColumn("MPORDDET", "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(63), LABundle.getLAString(64), "helpID", null, false, false, 0, null),
            // 5
            new FormColumn("MPORDDET", "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(3), LABundle.getLAString(65), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, defaultStyle, false, false, 0, null),
            // 6
            new FormColumn("MPORDDET", "SCAN", true, 0, 0, true, new Integer(0), null, null, false, false, false, true, FieldType.SHORT_TEXT, LABundle.getLAString(66), LABundle.getLAString(60), "helpID", new Integer(3), true, true, 1, null),
            // 7
            new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", null, false, false, 0, null),
            // 8
            new FormColumn("STYLES", "STYLE", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(67), LABundle.getLAString(45), "helpID", new Integer(3), true, false, 0, null),
            // 9
            new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(68), LABundle.getLAString(45), "helpID", new Integer(2), purchaseDescription, false, 0, null),
            // 10
            new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(69), LABundle.getLAString(45), "helpID", new Integer(3), screenBrand, false, 0, null),
            // 11
            new FormColumn("SEASONS", "SEASONS_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", new Integer(3), false, false, 0, null),
            // 12
            new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(70), LABundle.getLAString(71), "helpID", new Integer(2), screenItemCode, false, 0, null),
            // 13
            new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(72), LABundle.getLAString(73), "helpID", new Integer(2), screenItemDescription, false, 0, null),
            // 14
            new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(74), LABundle.getLAString(75), "helpID", new Integer(2), screenManufNumber, false, 0, null),
            // 15
            new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(76), LABundle.getLAString(77), "helpID", new Integer(2), screenColor, false, 0, null),
            // 16
            new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(78), LABundle.getLAString(79), "helpID", new Integer(2), screenSize, false, 0, null),
            // 17
            new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(80), LABundle.getLAString(81), "helpID", new Integer(2), screenSecSize, false, 0, null),
            // 18
            new FormColumn("MPORDDET", "QTYBOXES", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(82), LABundle.getLAString(83), "helpID", new Integer(1), false, false, 0, null),
            // 19
            new FormColumn("MPORDDET", "SINGLEQTY", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(84), LABundle.getLAString(85), "helpID", new Integer(1), false, false, 0, null),
            // 20
            new FormColumn("MPORDDET", "QUANTITY", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(86), LABundle.getLAString(87), "helpID", new Integer(1), true, false, 0, null),
            // 21
            new FormColumn("MPORDDET", "RECVED", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(88), LABundle.getLAString(89), "helpID", new Integer(2), false, false, 0, null),
            // 22
            new FormColumn("MPORDDET", "PEND", false, 0, 0, true, new Integer(0), null, null, false, true, false, true, FieldType.INTEGER_RANGE, LABundle.getLAString(90), LABundle.getLAString(91), "helpID", new Integer(2), false, false, 0, null),
            // 23
            new FormColumn("MPORDDET", "PORDCOST", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(92), LABundle.getLAString(93), "helpID", new Integer(2), true, true, 0, null),
            // 24
            new FormColumn("MPORDDET", "ITEMDISC", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(94), LABundle.getLAString(95), "helpID", new Integer(2), true, true, 0, null),
            // 25
            new FormColumn("MPORDDET", "NETCOST", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(96), LABundle.getLAString(97), "helpID", new Integer(2), true, false, 0, null),
            // 26
            new FormColumn("MPORDDET", "EXTCOST", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(98), LABundle.getLAString(99), "helpID", new Integer(2), true, false, 0, null),
            // 27
            new FormColumn("MPORDDET", "ITEMVATP", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false, 0, null),
            // 28
            new FormColumn("MPORDDET", "ITMVAT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(100), LABundle.getLAString(101), "helpID", new Integer(2), false, false, 0, null),
            // 29
            new FormColumn("MPORDDET", "EXTVAT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false, false, 0, null),
            };

        
        // The vendor catalog factory below needs lookupConnection, so an existing lookup
        // connection is reused.
        if (lookupConnection == null) openLookupDatabase(); // reuse if already open
        // The employee, vendor and grid blocks are assigned to fields inside the array
        // initializer, so employeesTable, form and detailGrid are usable as soon as the array
        // exists; the vendor block uses the inherited fieldSpecs as its columns.
        FormBlock[] formBlocks = new FormBlock[]{
            // order header
            new FormBlock(dbc, "MPORDERS", false, null, null, "MPORDERS_ID", null, null, 0, 0, 8, 20, 0.0, 0.0, 10, 2, defaultStyle, columns1, null),

            employeesTable = new FormBlock(dbc, "EMPLOYEES", true, LABundle.getLAString(103), null, "EMPLOYEES_ID", "EMPLOYEES_ID", "EMPLOYEES_ID", 4, 0, 2, 2, 0.5, 0.0, 10, 2, defaultStyle, columns2, null),
	    
            // vendor details
            form = new FormBlock(dbc, "VENDORS", true, LABundle.getLAString(104), new VendorsCatalogFactory(lookupConnection, numerationMode, hb, prnButton, defStation), "VENDORS_ID", "VENDORS_ID", "VENDORS_ID", 0, 2, 8, 4, 0.5, 0.0, 10, 2, defaultStyle, fieldSpecs, null),
            // order lines
            detailGrid = new MultiTableForm(dbc, "MPORDDET", false, null, "LINE_NO", "MPORDERS_ID", "MPORDERS_ID", 0, 6, 10, 5, 1.0, 1.0, 10, 1, defaultStyle, columns3, null), 
            };

        // Join chain MPORDDET to ITEMS, then ITEMS to COLORS, SIZES, SECSIZES and STYLES, then
        // STYLES to BRANDS and SEASONS; each joined table supplies the read-only item details
        // shown on a line.
        detailGrid.createLink("MPORDDET", "ITEMS_ID", "ITEMS", "ITEMS_ID");
        detailGrid.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
        detailGrid.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
        detailGrid.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
        detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
        detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");
        detailGrid.createLink("STYLES", "SEASONS_ID", "SEASONS", "SEASONS_ID");
        // Registers all blocks with the form; every field and column lookup below depends on this
        // having run.
        setNodes(formBlocks);
        // When sizes are used, the style, color, size and secondary size columns get relabelled;
        // with only secondary sizes, the size column keeps its label and the other three get a
        // different set of labels.
        if (hasSizes) {
            detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(105));
            detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(106));
            detailGrid.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(107));
            detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(108));
            }
            else if (hasSecSizes) {
                detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(105));
                 detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(109));
                 detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(110));
                }
		
        // Same dataset as getDataSet, kept here so prepareData and updateStationRow can save or
        // re-read the header row.
        dbRecord = getDataSet(); // dbRecord from master
        Configuration config = new DocsConfig();
        config.load();
        // toString is called directly on the entry, so a missing "multiporder.report" entry makes
        // the constructor throw.
        reportPath = (config.getEntry("multiporder.report")).toString();
        try {
            // A failure to build the embedded order form is logged and rethrown, so this form is
            // never constructed without it.
            purchaseOrder = new PurchaseOrderForm(dbc, numerationMode, hb, prnButton, defStation, Color.yellow, Xsecurity, "", false);
        } catch (Exception ex) {
            LatteOut.println("Exception opening DoPOrder..");
            throw ex;
        }
        // Detached and refreshed once here; save reopens it for each category it writes.
        purchaseOrder.setAttached(false);
        purchaseOrder.refreshRoot();
        // Inherited field names are bound to columns other than their names suggest: phoneField
        // holds ADDRESS2, emailField ADDRESS3, contactField COMPANY, and noteField the employee's
        // EMPNUM.
        address1Field = form.findColumn("ADDRESS1");
        phoneField = form.findColumn("ADDRESS2");
        emailField = form.findColumn("ADDRESS3");
        contactField = form.findColumn("COMPANY");
        noteField = employeesTable.findColumn("EMPNUM");
        employeeIdField = getField("EMPLOYEES_ID");

        // Inherited aliases carry the three chained discounts: discountRate and discountAmount are
        // the first, discount2Rate and discount2Amount the second, tax1Rate and tax1Amount the
        // third; totalDue holds NUMBARTS, subtotal holds NETTOT, and grossAmount holds SUBTOT.
        discountRate = globDiscPercField = getField("GLOBDISCPERC");
        discount2Rate = globDiscPerc2Field = getField("GLOBDISCPERC2");
        tax1Rate = globDiscPerc3Field = getField("GLOBDISCPERC3");
        discountAmount = getField("GLOBDISC");
        discount2Amount = getField("GLOBDISC2");
        tax1Amount = getField("GLOBDISC3");
        subtotal = getField("NETTOT");
        porderNotesField = getField("PORDNOTES");
        totalDue = getField("NUMBARTS");
        orgId = getField("ORG_ID");
        porderDateField = getField("PORDDATE");
        mporderNumField = getField("MPORDERNUM");
        mpordernumScrn = getField("MPORDERNUMSCRN");
        mpordersIdField = getField("MPORDERS_ID");
        porderTypeIdField = getField("PORDERTYPES_ID");
        porderVat = getField("PORDVAT");
        station = getField("STATION");
        storesIdField = getField("STORES_ID");
        grossAmount = getField("SUBTOT");
        grandTotal = getField("PORDTOT");
        vendorIdField = getField("VENDORS_ID");

        // statusField holds VENDTERMS_ID and typeField holds VENDAYS; getStatus and getVendorDays
        // read them when building each category order.
        delivDate = getField("DELIVDATE");
        cancDate = getField("CANCDATE");
        statusField = getField("VENDTERMS_ID");
        typeField = getField("VENDAYS");
        
        // grossSource is the line EXTCOST and taxBase is the line ITMVAT; onRefresh2 sums from
        // grossSource and extVat.
        grossSource = detailGrid.findColumn("EXTCOST");
        extVat = detailGrid.findColumn("EXTVAT");
        itemDisc = detailGrid.findColumn("ITEMDISC");
        itemsIdCol = detailGrid.findColumn("ITEMS_ID");
        styleNameCol = detailGrid.findColumnInTable("STYLES", "STYLE");
        brandCol = detailGrid.findColumnInTable("BRANDS", "BRAND");
        taxBase = detailGrid.findColumn("ITMVAT");
        itemVatPercCol = detailGrid.findColumn("ITEMVATP");
        lineNo = detailGrid.findColumn("LINE_NO");
        netCost = detailGrid.findColumn("NETCOST");
        porderCost = detailGrid.findColumn("PORDCOST");
        mpordersId = detailGrid.findColumn("MPORDERS_ID");
        qtyBoxesCol = detailGrid.findColumn("QTYBOXES");
        quantityCol = detailGrid.findColumn("QUANTITY");
        scanCol = detailGrid.findColumn("SCAN");
        singleQtyCol = detailGrid.findColumn("SINGLEQTY");
        storesId = detailGrid.findColumn("STORES_ID");
        brandsIdCol = detailGrid.findColumnInTable("BRANDS", "BRANDS_ID");
        seasonsIdCol = detailGrid.findColumnInTable("SEASONS", "SEASONS_ID");
        departmentsIdCol = detailGrid.findColumnInTable("DEPARTMENTS", "DEPARTMENTS_ID");
        styleColumn = detailGrid.findColumnInTable("ITEMS", "STYLES_ID");
        eanUpcCol = detailGrid.findColumnInTable("ITEMS", "EANUPC");
        itemCodeCol = detailGrid.findColumnInTable("ITEMS", "ITEMCODE");

        // Grid inserts and updates compute line amounts through DetailRowHandler, while header
        // inserts reset the order state through HeaderRowHandler.
        detailGrid.getQuery().addQueryChangeListener(new DetailRowHandler());
        getDataSet().addQueryChangeListener(new HeaderRowHandler());
        loadListener = new VendorsDataListener();
        // A change of VENDORS_ID in the header triggers loadListener so vendor data follows the
        // chosen vendor.
        addFieldListener("MPORDERS", "VENDORS_ID", loadListener);
    }

    /**
     * Rates are fractions applied in a cascade, each to what the previous ones left: with gross
     * 1000 and rates 0.10, 0.05 and 0.02, the amounts are 100, 45 (of 900) and 17.10 (of 855),
     * giving NETTOT 837.90. Extended VAT 240 is scaled by 0.9 × 0.95 × 0.98 to 201.096, so PORDTOT
     * is 1038.996.
     */
    @Override
    protected void onRefresh2() {
        // NUMBARTS and SUBTOT come from the grid values of QUANTITY and EXTCOST read with argument
        // 3.
        totalDue.setValue(detailGrid.getValue(3, quantityCol));
        Value grossValue = detailGrid.getValue(3, grossSource);
        grossAmount.setValue(grossValue);
        double gross = grossAmount.getDouble();
        double tempRate = globDiscPercField.getDouble();
        discountAmount.setDouble2(gross * tempRate); // recalc global discount amount
        double tempRate2 = globDiscPerc2Field.getDouble();
        double subTotal = gross - discountAmount.getDouble();
        discount2Amount.setDouble2(subTotal * tempRate2); // recalc global discount2 amount
        double tempRate3 = globDiscPerc3Field.getDouble();
        subTotal = subTotal - discount2Amount.getDouble();
        tax1Amount.setDouble2(subTotal * tempRate3); // recalc global discount3 amount
        double disc = discountAmount.getDouble();
        double disc2 = discount2Amount.getDouble();
        double disc3 = tax1Amount.getDouble();
        // The net uses the amounts read back from the fields, so any rounding those fields apply
        // carries into NETTOT and PORDTOT.
        subtotal.setValue(new Double(gross - disc - disc2 - disc3));
        double vat = detailGrid.getValue(3, extVat).getDouble() * (1.0 - tempRate) * (1.0 - tempRate2) * (1.0 - tempRate3);
        porderVat.setValue(new Double(vat));
        grandTotal.setValue(new Double(gross - disc - disc2 - disc3 + vat));
        // Reloads the grid after the header totals change so its display matches.
        detailGrid.onLoad();
    }

    @Override
    protected void onRowAdded(int row) {
        // Extended cost here is NETCOST × QUANTITY, for example 12.50 × 4 = 50.00. Extended VAT
        // is that amount times ITEMVATP, so 12.00 at 0.24.
        Integer rowId = detailGrid.getRowId(row);
        // The row index is turned into a row id first because every grid data call here is keyed
        // by id; quantity is read as an int.
        double extAmount = detailGrid.getDatum(rowId, netCost).getDouble() * detailGrid.getDatum(rowId, quantityCol).getInt();
        detailGrid.setValue(rowId, grossSource, new Double(extAmount), false, false); // detail row
        double extVatAmount = extAmount * detailGrid.getDatum(rowId, itemVatPercCol).getDouble();
        detailGrid.setValue(rowId, extVat, new Double(extVatAmount), false, false);
        // Each added row refreshes the header totals at once, so the discount amounts and PORDTOT
        // always follow the grid.
        onRefresh2();
    }

    boolean inEditMode = false;

    @Override
    public void onSetup(RecordForm recordForm) {
        // Set when a record editor is built; nothing shown clears it again.
        inEditMode = true;
        // The three discount amount fields and the three rate fields each get their own focus
        // listener instance; the three rate fields share one listener type.
        recordForm.findFieldComponent(discountAmount).addFocusListener(new AmountFocusListener());
        recordForm.findFieldComponent(discount2Amount).addFocusListener(new Discount2FocusListener());
        recordForm.findFieldComponent(tax1Amount).addFocusListener(new DiscountFocusListener());
        recordForm.findFieldComponent(globDiscPercField).addFocusListener(new RecalcFocusListener());
        recordForm.findFieldComponent(globDiscPerc2Field).addFocusListener(new RecalcFocusListener());
        recordForm.findFieldComponent(globDiscPerc3Field).addFocusListener(new RecalcFocusListener());
    }

	
    @Override
    public void refreshGrid() {
        // Routes the base class's grid refresh to the header total recalculation.
        onRefresh2();
    }

	
    @Override
    public void onFinished() {
        // Focus goes to VENDORS_ID in the vendor block.
        form.findColumn("VENDORS_ID").requestComponentFocus();
    }

    public UpdatableQuery getLines() {
        // Returns the grid's query object itself, the same one DetailRowHandler listens on.
        return detailGrid.getQuery();
    }

    public int getStoreId3() {
        // Reads STORES_ID, the same field as getStoreNumber.
        return storesIdField.getInt();
    }

    public java.sql.Date getPorderDate() {
        return porderDateField.getDate();
    }

    public double getSubtotal() {
        // Returns SUBTOT, the gross before any global discount; getNetTotal returns NETTOT after
        // all three.
        return grossAmount.getDouble();
    }

    public double getGlobDisc() {
        // Same value as getGlobDiscAmount: the first global discount amount only.
        return discountAmount.getDouble();
    }

    public double getNetTotal() {
        return subtotal.getDouble();
    }

    public double getPorderTotal() {
        return grandTotal.getDouble();
    }
	
    public int getItemsId() {
        // Reads the ITEMS_ID value through the column object, not through a given row id as the
        // row handlers do.
        return itemsIdCol.getInt();
    }

    public int getQuantity() {
        return quantityCol.getInt();
    }
	
    public double getPorderCost() {
        return porderCost.getDouble();
    }

    public int getPorderTypeId() {
        return porderTypeIdField.getInt();
    }

    public int getStoreNumber() {
        return storesIdField.getInt();
    }

    public int getVendorDays() {
        // Returns VENDAYS through the inherited typeField alias.
        return typeField.getInt();
    }

    public java.sql.Date getDelivDate() {
        return delivDate.getDate();
    }
	
    public java.sql.Date getCancDate() {
        return cancDate.getDate();
    }
	
    public double getGlobDiscAmount() {
        return discountAmount.getDouble();
    }
	
    public double getGlobDiscPerc() {
        return globDiscPercField.getDouble();
    }
	
    public double getGlobDiscPerc2() {
        return globDiscPerc2Field.getDouble();
    }
	
    public double getGlobDiscPerc3() {
        return globDiscPerc3Field.getDouble();
    }
	
    @Override
    public void onAction6(RecordForm recordForm) {
        // Focus goes to SINGLEQTY when single quantity entry is on, otherwise to QUANTITY.
        if (singleQtyEntry)
        recordForm.requestFieldFocus(singleQtyCol); else recordForm.requestFieldFocus(quantityCol);
    }
                          
    @Override
    public void onAction7(RecordForm rowForm) {
        // moves focus to the item discount column
        rowForm.requestFieldFocus(detailGrid.findColumn("ITEMDISC"));
    }
	
    @Override
    public void onAction10(RecordForm rowForm) {
        // moves focus to the vendor terms field
        getField("VENDTERMS_ID").requestComponentFocus();
    }

    void resetState() {
    }

    @Override
    public void onAction12(RecordForm recordForm) {
	    // Saves with printing, then opens a blank header for the next order.
	    save(true, true); // print, then start a new order
    }

/**
 * Order of work: refresh totals, trim the note, restamp the date, check the header (only when
 * bNewForm), copy ids and take a serial number, copy the header store onto the lines, feed line
 * costs to items, write one order per non-empty category, then update and commit the header,
 * print, and open a fresh form.
 */
public void save(boolean printFlag, boolean bNewForm) {
	        // Totals are recomputed first so the checks below see values that match the grid.
	        onRefresh2();
	        trimNote();
	        porderDateField.setDate2(new java.sql.Date(System.currentTimeMillis()));
            // verify mandatory data
		if (bNewForm) {	
		Object[] options2 = {
                LABundle.getLAString(111)
	                };
			// Both conditions must hold to reject, so an order with a zero total but NUMBARTS of 5
			// still goes through.
			if (grandTotal.getDouble() < 0.01 && totalDue.getInt() == 0 ) {
				JOptionPane.showOptionDialog(null, LABundle.getLAString(112),
					LABundle.getLAString(113), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
					null, options2, options2[0]);
					return;
			}
			// Rejects whenever DateUtils.compareDates of delivery and cancel date returns below 1,
			// and the save stops there.
			if (DateUtils.compareDates(delivDate.getDate(), cancDate.getDate()) < 1) {
				JOptionPane.showOptionDialog(null, LABundle.getLAString(124),
					LABundle.getLAString(125), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
					null, options2, options2[0]);
				return;
			}
		}
            // ORG_ID takes the header's own MPORDERS_ID.
            orgId.setValue(mpordersIdField.getValue());
            // The final number is taken here with the same arguments the screen preview used, so
            // MPORDERNUM can differ from the preview in MPORDERNUMSCRN.
            mporderNumField.setValue(new Long(this.nextSerialNumber(storesIdField.getInt(), 14, porderTypeIdField.getInt(), 1)));
            // copy the header store to every line
            int storeId = storesIdField.getInt();
            // Loops over rows 0 up to getRowCountMinusOne() - 1 and overwrites each line's
            // STORES_ID, which DetailRowHandler set to zero on insert.
            for (int i = 0; i < detailGrid.getRowCountMinusOne(); i++) {
                int srow = i;
                Integer rowId = detailGrid.getRowId(srow);
                detailGrid.setValue(rowId, storesId, new Integer(storeId), false, false);
            }
            // collect the cost of every line
            for (int i = 0; i < detailGrid.getRowCountMinusOne(); i++) {
                int srow = i;
                Integer rowId = detailGrid.getRowId(srow);
                int iid = detailGrid.getDatum(rowId, itemsIdCol).getInt();
                double itmCost = detailGrid.getDatum(rowId, porderCost).getDouble();
		double itmDiscount = detailGrid.getDatum(rowId, netCost).getDouble();
                // Passes each line's PORDCOST and its NETCOST; the variable named itmDiscount
                // holds NETCOST.
                items.applyRates(iid, itmCost, itmDiscount);
            }
            checkStoreCount();
            // one regular purchase order for each category that has lines
            for (int c = 1; c <= categoryCount; c++) {
		    ItemsVector v = items.nonEmptyItemsOfCategory(c);
                if (v.size() > 0 ) { 
					// The same embedded form is opened and put into update mode before its lines
					// are applied, so each category starts from a new order.
					purchaseOrder.open();
			    purchaseOrder.tryUpdate();
			    purchaseOrder.applyDetails(toDetails(v));
			    purchaseOrder.refreshGrid();
			    // Header values are copied after the grid refresh so the embedded form's totals
			    // come from its own lines, while the rates and dates follow this header.
			    purchaseOrder.employeeId.setInt2(employeeIdField.getInt());
			    purchaseOrder.setOrderTypeId(this.getPorderTypeId());
			    purchaseOrder.setStoreId(c);
			    purchaseOrder.setVendorId(this.getVendorId());
			    purchaseOrder.setStatus(this.getStatus());
			    purchaseOrder.setType(this.getVendorDays());
			    // Tags each category order with this header's MPORDERNUM; the print filter below
			    // selects PORDERS rows by that value.
			    purchaseOrder.setMultiOrderNum(this.getMpordernum());
			    purchaseOrder.setDeliveryDate(this.getDelivDate());
			    purchaseOrder.setCancelDate(this.getCancDate());
			    purchaseOrder.setGlobDiscPerc(this.getGlobDiscPerc());
			    purchaseOrder.setGlobDiscPerc2(this.getGlobDiscPerc2());
			    purchaseOrder.setGlobDiscPerc3(this.getGlobDiscPerc3());
			    purchaseOrder.appendText(this.getNote());
				    purchaseOrder.saveOrder(false, false, false);
                }
            }
                // up to three update attempts
                boolean success = false;
                // The header update is tried at most three times and stops at the first call that
                // returns 1; success then depends on commit, and a failed update leads to rollback
                // instead.
                int retries = 3;
                for (int i = 0; i < retries; i++) {
                    if (tryUpdate() == 1) {
                        success = true;
                        break;
                    }
                }
                if (success)
                    success = this.commit();
                else
                    this.rollback();

            // Printing runs only after a successful commit.
            if (success && printFlag) {
	                try {
				Report reportOrig = null;
	                    try {
					// If the report cannot be loaded, reportOrig stays null and nothing is
					// printed, and the error is shown.
					reportOrig = Report.load(reportPath);
				}
		              catch (Exception ex) {
					LatteOut.println("PurchaseOrderForm2 report load exception = " + ex);
					new MessageDialog(ex.toString()).show();
    				}
					// Nothing is printed when the report could not be loaded; the dialog above has
					// already shown the error.
					if (reportOrig != null) {
	                        Query tempQuery = reportOrig.getQuery(); 
	                        // The report connection is opened on first use and kept for later
	                        // prints.
	                        if (reportConnection == null) 
					openReportDatabase();
	                        tempQuery.setDatabase(reportConnection);
	                        // Restricts the report to PORDERS rows whose MULPORDERNUM equals this
	                        // header's MPORDERNUM, that is, to the category orders written above.
	                        Table porderTable = new Table ("PORDERS");
        	                Column multiPorderNumColumn = new Column("MULPORDERNUM");
	            	        multiPorderNumColumn.setTable(porderTable);
				Condition additionalCondition = new Condition (multiPorderNumColumn);
				additionalCondition.setExpression(getField("MPORDERNUM").getObject2()); 
		    	                    reportOrig.addCondition(additionalCondition);
	                        reportOrig.setReusePrintData(false);
					
			        PrinterJob job = PrinterJob.getPrinterJob();
	           		job.setPageable(new ReportPageable(reportOrig));
			                try {
                			    // Prints once per copy set in "multiporder.copies"; a value of 0
                			    // prints nothing.
                			    for (int i = 0; i < docsConfig.getInt("multiporder.copies");i++)
					        job.print();
	                		} catch (PrinterException ex) {
	                        }
	                    }
				}
	                catch (Exception ex) {
				}
	            }
            // prepare a clean form for the next purchase order
		if (bNewForm) {
			// Opens and begins updating a blank header, which fires HeaderRowHandler.beforeInsert
			// and replaces items.
			this.open();
			this.tryUpdate();
		}
}

    @Override
    protected long firstSerialNumber(int store, int type, int date) {
        // Starting number depends on documentType: when it is not 1, store 3 gives 3 × 10000000 +
        // 1 = 30000001; when it is 1 the start is 10001 for any store.
        long num = 0;
        long defNum;
        if (documentType != 1)
            defNum = store * 10000000L + 1L;
        else
            defNum = 10001L;
        // Built by concatenating the int arguments, so only numeric text enters the SQL.
        String query = "SELECT MAX(MPORDERNUM) FROM MPORDERS WHERE STORES_ID = " + Integer.toString(store) + " AND PORDERTYPES_ID = " + Integer.toString(type);
        java.sql.Statement statement = null;
        try {
            statement = dbConnection.createStatement();
            java.sql.ResultSet resultSet = statement.executeQuery(query);
            // No result set, no row or a NULL maximum all return the starting number.
            if (resultSet == null)
                return defNum;
            if (!resultSet.next()) { // resultSet's do not have row pointer until next()
                return defNum;
            }
            String lastNum = resultSet.getString(1);
            if (lastNum == null)
                return defNum;
            long nLastNum = (new Long(lastNum.trim())).longValue();
            // The next number is the stored maximum plus one only when that maximum is not below
            // the starting number: a maximum of 30000057 for store 3 gives 30000058, while a
            // maximum of 12 keeps 30000001.
            if (nLastNum >= defNum)
                defNum = nLastNum + 1L;
            statement.close();
        }
        catch (SQLException ex) {
            // SQL errors are printed and the method falls back to the starting number.
            ex.printStackTrace();
        }
        finally {
            // Closes the statement on every path, including the early returns above.
            DatabaseConnection.closeStatement(statement);
        }
        return defNum;
    }

    @Override
    protected void prepareData() {
        try {
            // Saves the header dataset; failures are logged and not passed on to the caller.
            dbRecord.save2(true, true, true);
        }
        catch (Exception ex) {
            LatteOut.println("Clear values exception = " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Re-reads the header row without refreshing the form. If STATION matches stationNumber, only
     * stationReset is raised; otherwise the row is saved through prepareData.
     */
    protected void updateStationRow() {
        try {
            // A failed re-read is only logged; the station comparison below still runs on whatever
            // the header holds.
            dbRecord.selectWithRetryNoRefresh();
        }
        catch (Exception ex) {
            LatteOut.println("update row with station exception = " + ex);
        }
        // Compares the inherited stationNumber with the header's STATION field.
        if (stationNumber == station.getInt()) {
            stationReset = true;
        }
        else {
            prepareData();
        }
    }

public long getMpordernum() {
    // Returns MPORDERNUM, which save fills; before a save it holds the column default, not the
    // screen preview.
    return mporderNumField.getLong();
}

public void setPorderTypeId(int type) {
    porderTypeIdField.setInt2(type);
}

public void setStoreId(int store) {
    storesIdField.setInt2(store);
}

public void setVendorDays(int type) {
    // Writes VENDAYS through the typeField alias.
    typeField.setInt2(type);
}

public void setMpordernum(long num) {
    mporderNumField.setLong2(num);
}

public void setDelivDate(java.sql.Date date) {
    delivDate.setDate2(date);
}

public void setCancDate(java.sql.Date date) {
    cancDate.setDate2(date);
}

public void setGlobDisc(double disc) {
    // Only the first discount amount is set; the next onRefresh2 recomputes it from GLOBDISCPERC
    // and overwrites it.
    discountAmount.setDouble2(disc);
}
		

/**
 * Recomputes the screen preview from the current store and order type whenever its column changes;
 * synchronized on the listener instance.
 */
class MporderNumListener implements ColumnChangeListener {
    public synchronized void changed(ColumnChangeEvent event) {
        // next sequential number for this store and order type
        mpordernumScrn.setValue(new Long(previewSerialNumber(storesIdField.getInt(), 14, porderTypeIdField.getInt(), 1)));
    }
}

/**
 * Resets order state whenever a new header row is inserted.
 */
private class HeaderRowHandler extends QueryListenerAdapter {
    public HeaderRowHandler() {
    }

    @Override
    protected boolean beforeInsert(Integer rowId) {
        // A fresh vector per header, so the previous order's rates never reach the next save.
        items = new ItemsVector();
        // stamp the order date with the current time
        porderDateField.setDate2(new java.sql.Date(System.currentTimeMillis()));
        // The store is zeroed before the preview is computed, so the preview number on a new order
        // is always taken for store 0.
        storesIdField.setValue(zeroId);
        station.setValue(defaultStation);
        mpordernumScrn.setValue(new Long(previewSerialNumber(storesIdField.getInt(), 14, porderTypeIdField.getInt(), 1)));
        // EMPLOYEES_ID is filled with the value of userContext.getSecurityLevel().
        employeeIdField.setInt2(userContext.getSecurityLevel());
        return true;
    }

    @Override
    protected boolean beforeUpdate(Integer rowId) {
        // Header updates are never blocked here.
        return true;
    }

    protected void onDelete() {
    }

    @Override
    protected void onUpdate() {
    }
}

/**
 * Derives each line's costs on grid insert and update and can refuse the change.
 */
private class DetailRowHandler extends QueryListenerAdapter {

    @Override
    protected boolean beforeInsert(Integer rowId) {
        // The scanned key is resolved to an item id; a result of 0 refuses the insert and leaves
        // no row.
        Object bc = detailGrid.getDatum(rowId, scanCol).getObject2();
        long aid;
        if ((aid = addItemByKey(bc)) == 0L)
            return false;

        detailGrid.setValue(rowId, scanCol, bc, false, false);
        detailGrid.setValue(rowId, itemsIdCol, new Long(aid), false, false);
        // Each line is tied to the header id and starts with store 0 until save copies the header
        // store onto it.
        detailGrid.setValue(rowId, mpordersId, mpordersIdField.getValue(), false, false);
        detailGrid.setValue(rowId, storesId, zeroId, false, false);
        // next line number
        Value value = detailGrid.getValue(2, lineNo);
        value.setInt(value.getInt() + 1);
        detailGrid.setValue(rowId, lineNo, value, true, false);
        detailGrid.setIntValue(rowId, qtyBoxesCol, 0, false, false);
        // With presetQuantity set, both quantity and single quantity start at currentQuantity;
        // otherwise both start at 0.
        if (!presetQuantity) {
            detailGrid.setIntValue(rowId, quantityCol, 0, false, false);
            detailGrid.setIntValue(rowId, singleQtyCol, 0, false, false);
        }
        else {
            detailGrid.setIntValue(rowId, quantityCol, currentQuantity, false, false);
            detailGrid.setIntValue(rowId, singleQtyCol, currentQuantity, false, false);
        }
        Object itmId = detailGrid.getDatum(rowId, itemsIdCol).getObject2();
        // PORDCOST is looked up from ITEMS.ITEMORDCOST for the resolved item.
        detailGrid.setValue(rowId, porderCost, dbConnection.lookupValue("ITEMS", "ITEMS_ID", "ITEMORDCOST", itmId), false, false);

        // ITEMVATP is filled with the cost of the price record fetched for the item with 0L and 1.
        PriceRecord vatRecord = getPriceRecord(detailGrid.getDatum(rowId, itemsIdCol).getInt(), 0L, 1);
        detailGrid.setValue(rowId, itemVatPercCol, vatRecord.getCost(), false, false);
        // Net cost is PORDCOST × (1 − ITEMDISC); a new line's ITEMDISC defaults to 0.0, so it
        // starts equal to PORDCOST. With 20.00 and 0.15 the net is 17.00, ITMVAT at 0.24 is 4.08,
        // and 3 units give EXTCOST 51.00 and EXTVAT 12.24.
        double itemDiscount = detailGrid.getDatum(rowId, porderCost).getDouble();
        itemDiscount = itemDiscount - itemDiscount * (detailGrid.getDatum(rowId, itemDisc).getDouble());
        detailGrid.setDoubleValue(rowId, netCost, itemDiscount, false, false); // detail row
        detailGrid.setDoubleValue(rowId, taxBase, itemDiscount * (detailGrid.getDatum(rowId, itemVatPercCol).getDouble()), false, false);
        double extAmount = (itemDiscount) * (detailGrid.getDatum(rowId, quantityCol).getInt());
        detailGrid.setDoubleValue(rowId, grossSource, extAmount, false, false); // detail row
        detailGrid.setDoubleValue(rowId, extVat, extAmount * (detailGrid.getDatum(rowId, itemVatPercCol).getDouble()), false, false);
        return true;
    }

    @Override
    protected boolean beforeUpdate(Integer rowId) {
        // Single entry is turned into QUANTITY first, so confirmQuantity checks the value that
        // will be stored; a refusal returns false and the update does not happen.
        if (singleQtyEntry) updateRowQuantity(rowId);
        if (!confirmQuantity(detailGrid.getDatum(rowId, quantityCol).getInt()))
            return false;
        // Repeats the insert formulas, so edits to PORDCOST, ITEMDISC or QUANTITY all flow into
        // net, VAT and extended amounts.
        double itemDiscount = detailGrid.getDatum(rowId, porderCost).getDouble();
        itemDiscount = itemDiscount - itemDiscount * (detailGrid.getDatum(rowId, itemDisc).getDouble());
        detailGrid.setDoubleValue(rowId, netCost, itemDiscount, false, false); // detail row
        detailGrid.setDoubleValue(rowId, taxBase, itemDiscount * (detailGrid.getDatum(rowId, itemVatPercCol).getDouble()), false, false);
        double extAmount = (itemDiscount) * (detailGrid.getDatum(rowId, quantityCol).getInt());
        detailGrid.setDoubleValue(rowId, grossSource, extAmount, false, false); // detail row
        detailGrid.setDoubleValue(rowId, extVat, extAmount * (detailGrid.getDatum(rowId, itemVatPercCol).getDouble()), false, false);
        return true;
    }

    @Override
    protected void onReset() {
        // A grid reset recomputes the header totals from whatever lines remain.
        onRefresh2();
    }
}

}
