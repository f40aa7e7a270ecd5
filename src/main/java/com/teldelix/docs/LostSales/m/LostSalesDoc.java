/*
 * Builds and runs a lost-sale entry form: a LOSTSALES header block, EMPLOYEES and CLIENTS lookup
 * blocks, and a LOSTSDET detail grid joined through ITEMS to colour, size, second-size, style and
 * brand tables. The constructor lays out all columns, reads the message, report and driver
 * settings, loads an optional print driver and caches the FormColumn references used by the other
 * methods. As lines are edited, LineChangeListener recomputes each row's discount, net, extended
 * and VAT amounts, and refreshTotals2 copies grid values into the header totals. savePrint
 * validates the header, saves with edit rights granted only around each attempt, prints through
 * the driver or a report, and then clears the form. The write-side overrides (prepareWrite,
 * applyConditions, matchRecord, saveRecords) branch on tableName to order and filter rows, and
 * they insert header and line rows only when no matching row exists, linking lines to headers
 * through ORG_ID.
 */
package com.teldelix.docs.LostSales.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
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
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.cats.Clients.forms.ClientsCatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocumentForm;
import com.teldelix.drivers.AbstractPrintLostSale;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Lost-sale document form; all state lives in FormColumn references and flags set up by the
 * constructor and read by the save, print and write-side methods.
 */
public class LostSalesDoc extends DocumentForm {
  protected FormColumn brandCol;
  protected FormColumn codeCol;
  protected FormColumn colorCol;
  protected com.qualavan.db.Table colorsTable;
  protected com.qualavan.db.Table departmentsTable;
  protected FormColumn eanUpcCol;
  protected FormColumn extPriceCol;
  protected FormColumn extVatCol;
  protected FormBlock headerBlock;
  /**
   * One Insets instance is shared by every column and block built in the constructor, so changing
   * it changes the spacing of the whole layout.
   */
  protected java.awt.Insets insets = new java.awt.Insets(2, 2, 2, 2);
  /**
   * When true, matchRecord hands matching to the inherited logic instead of inserting through
   * saveRecords.
   */
  protected boolean isFiltered;
  /**
   * Same role as isFiltered: either flag being true routes matchRecord to the inherited matching.
   */
  protected boolean isSearching;
  protected FormColumn itemCostCol;
  protected FormColumn itemIdCol;
  protected FormColumn itemStylesIdCol;
  protected com.qualavan.db.Table itemsTable;
  /**
   * Only consulted when discountEnabled is true; it decides whether maxDiscount caps the line
   * discount in LineChangeListener.beforeUpdate.
   */
  protected boolean limitDiscounts;
  protected FormColumn lineNoCol;
  protected FormColumn listPriceCol;
  /**
   * Upper bound for a line's ITEMDISC when limitDiscounts is true; a larger value is reset to 0
   * and no discount is applied to that update.
   */
  protected double maxDiscount;
  protected FormColumn netPriceCol;
  protected FormColumn quantityCol;
  protected FormColumn scanCol;
  protected FormColumn secSizeCol;
  protected String secSizeTitle;
  protected com.qualavan.db.Table secSizesTable;
  protected FormColumn sizeCol;
  protected FormColumn storesIdCol;
  protected FormColumn styleCol;
  protected FormColumn taxTypesIdCol;
  protected boolean useColorSecSize;
  protected boolean useDescription;
  protected boolean useSizeGrid;
  protected boolean useWvatPrices;

  protected FormColumn lostSalesIdField, orgIdField, lostSaleNumField, lostSaleNumScrnField, 
                       adviseCustField, advisedField;

  protected FormColumn storesIdField;

  protected FormColumn stationField, lostSaleDateField, clientsIdField, cltNumField, employeesIdField,
  			           saleEmployeesIdField, lostSalesTypesIdField, numBartsField, nonCatalogField, 
  			           subtotField, subtotWvatField, 
  	                   departmentField, brandField, styleField, colorField, sizeField, secSizeField;

  protected FormColumn notesField;

  protected FormColumn companyField, cltNameField, cltLastNameField, cltAddress1Field, cltAddress2Field, 
                       cityField, stateField, cltOtherField, taxNumField, taxExemptField;

  protected FormColumn empNumField, empEmployeesIdField, empNameField, empLastNameField;

  protected FormColumn extPriceWvatField, itemDiscField, itemDiscAmtField, itemDiscAmtWvatField;

  protected FormColumn itemVatPField, vendNameField, listPriceWvatField, lineLostSaleIdField, netPriceWvatField;

  /**
   * canEdit is copied from the permissions before the detail columns are built, so it fixes
   * whether LISTPRICE and LISTPRICEWVAT are editable; discountEnabled fixes whether ITEMDISC is
   * shown and editable at construction, and beforeUpdate reads it again for each row.
   */
  protected boolean canEdit = false, discountEnabled = false;
  boolean canSeeCosts;
  /**
   * Set only by updateStationRow when the reselected header row belongs to this station.
   */
  protected boolean rowSaved = false;
  protected Permissions lostSalesPermissions = null;
  /**
   * The header block's data set, taken from getDataSet in the constructor; clearValues and
   * updateStationRow work through it.
   */
  protected UpdatableQuery lostSalesQuery = null;
  protected Date defaultLostSaleDate = new Date(0), defaultDlm = new Date(0);
  protected FormBlock clientsTable, employeesTable;
  protected String lostSaleMessage1 = null, lostSaleMessage2 = null, reportName = null, driverName = null;
  /**
   * Boxed flag read straight from the "lostsale.useDriver" entry; it selects between the driver
   * path and the report path when printing.
   */
  protected Boolean useDriver = null;
  protected AbstractPrintLostSale printDriver = null;
  /**
   * True when printing through the driver can proceed; when useDriver is true it is set only after
   * the driver class was found, instantiated and given its port.
   */
  boolean driverReady = false;
  RecordForm lastListener = null;
  /**
   * Rebuilt by every applyConditions call; for LOSTSDET they are reattached to the header data set
   * so it can be filtered by the line's store and sale id.
   */
  Condition storesCondition, orgCondition;
  Condition detailStoresCondition, detailLostSaleCondition, detailLineCondition;
  /**
   * Used as the expression of detailLostSaleCondition, so saveRecords changes which LOSTSALES_ID
   * the line lookup filters on by setting this value before selecting.
   */
  Value lineSaleIdValue = new Value(new Integer(0));
  /**
   * lastStoresId and lastLineSaleId remember the store and incoming sale id of the last header
   * lookup in saveRecords, so consecutive lines of one sale skip the reselect; headerLostSaleId
   * holds the header's LOSTSALES_ID found for them, and 0 means no header.
   */
  int lastStoresId = 0, lastLineSaleId = 0, headerLostSaleId = 0;
  Value headerDateValue = new Value();

  /**
   * Builds the column arrays and form blocks, registers them, sets up table joins, labels,
   * configuration, the print driver and listeners, and caches field references; it can throw any
   * exception the form blocks or the superclass throw.
   */
  public LostSalesDoc(DatabaseConnection database, int stationId, HelpBroker help, LicensedAction licensedAction, int
      windowVAlign, Color borderColor,
      Permissions permissions) throws Exception {
    // The window title comes from LABundle string 1; the rest of the arguments pass through to
    // DocumentForm unchanged.
    super(database, LABundle.getLAString(1), borderColor, stationId, help, licensedAction, windowVAlign);
    // Both rights are copied before the permissions object is cleared, so later code reads these
    // booleans rather than the permissions.
    canSeeCosts = permissions.getCanSeeCosts();
    canEdit = permissions.getCanEdit();
    // The form is installed with a cleared permission set; savePrint grants edit rights only for
    // the length of each save attempt.
    permissions.clear();
    setPermissions(permissions);

    //*****************************************************************
    //************************** HEADER *******************************
    //*****************************************************************
    FormColumn[] headerColumns = new FormColumn[]{
      new FormColumn("LOSTSALES", "LOSTSALES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, insets, false, false, 0, null),
      new FormColumn("LOSTSALES", "DLM", false, 0, 0, true, defaultDlm, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, insets, false, false, 0, null),
      new FormColumn("LOSTSALES", "ORG_ID", false, 1, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "", 0, 0, 0, 0, 0.0, 0.0, 10, 2, insets, false, false, 0, null),
      new FormColumn("LOSTSALES", "LOSTSALENUM", false, 0, 0, true, new Long(0), null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 6, 0, 2, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("LOSTSALES", "LOSTSALENUMSCRN", false, 0, 0, true, new Long(0), null, null, false, true, false, true, FieldType.INTEGER_COMBO, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, insets, false, false, 0, null),

      new FormColumn("LOSTSALES", "ADVISECUST", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 0, 0, 2, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("LOSTSALES", "ADVISED", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 0, 1, 2, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("LOSTSALES", "STORES_ID", false, 2, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 2, 0, 2, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
      new FormColumn("LOSTSALES", "STATION", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(10), LABundle.getLAString(11), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, insets,false,false,0,null),

      new FormColumn("LOSTSALES", "LOSTSDATE", false, 0, 0, true, defaultLostSaleDate, null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 6, 1, 2, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),

      new FormColumn("LOSTSALES", "CLIENTS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null),
      new FormColumn("LOSTSALES", "CLTNUM", false, 0, 0, true, new Long(0), null, null, false, false, true, false, FieldType.INTEGER_COMBO, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 0, 0, null, false, false, 0, null),

      new FormColumn("LOSTSALES", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, insets, false, false, 0, null),
      new FormColumn("LOSTSALES", "SALEEMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(16), LABundle.getLAString(17), "helpID", 2, 1, 2, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 1, new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")),

      new FormColumn("LOSTSALES", "LOSTSTYPES_ID", false, 0, 0, true, new Integer(1), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, insets, false, false, 0, null),
      new FormColumn("LOSTSALES", "NUMBARTS", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(18),LABundle.getLAString(19), "helpID", 2, 16, 2, 1, 0.50D, 0.0D, 10, 2, insets, true, false, 0, null),

      //*** Non Catalog - Catalog detail 		fields
      new FormColumn("LOSTSALES", "NONCATALOG", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(20), LABundle.getLAString(21), "helpID", 0, 16, 2, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),

      new FormColumn("LOSTSALES", "SUBTOT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(22), LABundle.getLAString(23), "helpID", 6, 16, 2, 1, 0.50D, 0.0D, 10, 2, insets, !useWvatPrices, true, 0, null),

      new FormColumn("LOSTSALES", "SUBTOTWVAT", false, 0, 0, true, new Double(0), null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(22), LABundle.getLAString(23), "helpID", 6, 16, 2, 1, 0.50D, 0.0D, 10, 2, insets, useWvatPrices, true, 0, null),

      new FormColumn("LOSTSALES", "DEPARTMENT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(24), LABundle.getLAString(25), "helpID", 0, 17, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("LOSTSALES", "BRAND", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(26), LABundle.getLAString(27), "helpID", 0, 18, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("LOSTSALES", "STYLE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(28), LABundle.getLAString(29), "helpID", 0, 19, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("LOSTSALES", "COLOR", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(30), LABundle.getLAString(31), "helpID", 0, 20, 4, 1, 0.50D, 0.0D, 10, 2, insets, colorScreen, true, 0, null),
      new FormColumn("LOSTSALES", "SSIZE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(32), LABundle.getLAString(33), "helpID", 0, 21, 4, 1, 0.50D, 0.0D, 10, 2, insets, sizeScreen, true, 0, null),
      new FormColumn("LOSTSALES", "SECSIZE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(34), LABundle.getLAString(35), "helpID", 0, 22, 4, 1, 0.50D, 0.0D, 10, 2, insets, secSizeScreen, true, 0, null),
	  //*** Notes
	  new FormColumn("LOSTSALES", "NOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(36), LABundle.getLAString(37), "helpID", 4, 17, 4, 6, 0.50D, 0.0D, 10, 1, insets, true, true, 0, null),
    };

    //*****************************************************************
    //********************** CLIENTS PANEL ********************
    //*****************************************************************
    FormColumn[] clientColumns = new FormColumn[]{
      new FormColumn("CLIENTS", "COMPANY", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(38), LABundle.getLAString(39), "helpID", 0, 0, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("CLIENTS", "TAXNUM", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(40), LABundle.getLAString(41), "helpID", 4, 0, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("CLIENTS", "CLTNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(42), LABundle.getLAString(43), "helpID", 0, 1, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("CLIENTS", "CLTLASTNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(44), LABundle.getLAString(45), "helpID", 4, 1, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("CLIENTS", "CLTADDRESS1", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(46), LABundle.getLAString(47), "helpID", 0, 2, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("CLIENTS", "CLTADDRESS2", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(48), LABundle.getLAString(49), "helpID", 4, 2, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("CLIENTS", "CITY", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(50), LABundle.getLAString(51), "helpID", 0, 3, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("CLIENTS", "SSTATE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(52), LABundle.getLAString(53), "helpID", 4, 3, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),

      new FormColumn("CLIENTS", "CLTNUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(54), LABundle.getLAString(55), "helpID", 4, 4, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("CLIENTS", "CLTOTHER", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(56), LABundle.getLAString(57), "helpID", 0, 0, 4, 1, 0.50D, 0.0D, 10, 2, insets, false, true, 0, null),
      new FormColumn("CLIENTS", "TAXEXEMPT", false, 0, 0, false, null, null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(58), LABundle.getLAString(59), "helpID", 0, 11, 4, 1, 0.50D, 0.0D, 10, 2, insets, false, true, 0, null),

      new FormColumn("CLIENTS", "CLIENTS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(42), LABundle.getLAString(60), "helpID", 0, 4, 4, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 2, new ColumnRelation("CLIENTS", "CLT_INDEX", "CLIENTS_ID")),
    };

    //*****************************************************************
    //************************ EMPLOYEE ******************************
    //*****************************************************************
    FormColumn[] employeeColumns = new FormColumn[]{
      new FormColumn("EMPLOYEES", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 0, 0, 2, 1, 0.50D, 0.0D, 10, 2, insets, false, false, 0, null),
      new FormColumn("EMPLOYEES", "EMPNUM", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(61), LABundle.getLAString(62), "helpID", 0, 0, 2, 1, 0.50D, 0.0D, 10, 2, insets, true, true, 0, null),
      new FormColumn("EMPLOYEES", "NAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(42), LABundle.getLAString(63), "helpID", 4, 1, 4, 1, 0.50D, 0.0D, 10, 2, insets, false, false, 0, null),
      new FormColumn("EMPLOYEES", "LASTNAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(44), LABundle.getLAString(64), "helpID", 4, 2, 4, 1, 0.50D, 0.0D, 10, 2, insets, false, false, 0, null),
    };

    //this FormBlock will be used for details.
    FormColumn[] detailColumns = new FormColumn[]{
      new FormColumn("ITEMS", "STYLES_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 5, 2, 1, 0.50D, 0.0D, 10, 2, insets, false, false, 0, null),
      new FormColumn("ITEMS", "EANUPC", false, 0, 0, false, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, "", "", "helpID", null, false, false, 0, null),

      //TABLE
      new FormColumn("LOSTSDET", "LOSTSALES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
      new FormColumn("LOSTSDET", "STORES_ID", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "", 0, 2, 2, 1, 0.50D, 0.0D, 10, 2, insets,false,false,0,null),
      new FormColumn("LOSTSDET", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", null, false, false, 0, null),
      new FormColumn("LOSTSDET", "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(67), LABundle.getLAString(68), "helpID", null, false, false, 0, null),
      new FormColumn("LOSTSDET", "SCAN", true, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(69), LABundle.getLAString(70), "helpID", new Integer(3), true, true, 0, null),
      new FormColumn("LOSTSDET", "ITEMS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(71), LABundle.getLAString(72), "helpID", new Integer(0), false, false, 0, null),

      new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(73), "", "helpID", new Integer(3), true, false, 0, null),
      new FormColumn("STYLES", "VENDNAME", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(74), LABundle.getLAString(75), "helpID", new Integer(2), purchaseDesc, false, 0, null),

      new FormColumn("STYLES", "TAXTYPES_ID", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, insets, false, false, 0, null),

      new FormColumn("BRANDS", "BRAND", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(115), LABundle.getLAString(75), "helpID", new Integer(3), useDescription, false, 0, null),

      new FormColumn("ITEMS", "ITEMCODE", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(116), LABundle.getLAString(117), "helpID", new Integer(2), itemCodeScreen, false, 0, null),
      new FormColumn("ITEMS", "ITEMDESC", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(118), LABundle.getLAString(119), "helpID", new Integer(2), itemDescScreen, false, 0, null),
      new FormColumn("ITEMS", "MANUFNUM", false, 0, 0, true, null, null, null, false, true, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(120), LABundle.getLAString(121), "helpID", new Integer(2), manufNumScreen, false, 0, null),

      new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(76), LABundle.getLAString(77), "helpID", new Integer(2), true, false, 0, null),
      new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(78), LABundle.getLAString(79), "helpID", new Integer(2), true, false, 0, null),
      new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(80), LABundle.getLAString(81), "helpID", new Integer(2), secSizeScreen, false, 0, null),

      new FormColumn("LOSTSDET", "QUANTITY", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(82), LABundle.getLAString(83), "helpID", new Integer(1), true, true, 0, null),
      new FormColumn("LOSTSDET", "LISTPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(84), LABundle.getLAString(85), "helpID", new Integer(2), !useWvatPrices, canEdit, 0, null),

      new FormColumn("LOSTSDET", "LISTPRICEWVAT", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(84), LABundle.getLAString(85), "helpID", new Integer(2), useWvatPrices, canEdit, 0, null),
      new FormColumn("LOSTSDET", "ITMCOST", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(75), LABundle.getLAString(75), "helpID", null, false, false, 0, null),

      new FormColumn("LOSTSDET", "ITEMDISC", false, 0, 0, true, new Double(0), new Double(100), null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(86), LABundle.getLAString(87), "helpID", new Integer(1), discountEnabled, discountEnabled, 0, null),
      new FormColumn("LOSTSDET", "ITEMDISCAMT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(88), LABundle.getLAString(89), "helpID", new Integer(2), !useWvatPrices, false, 0, null),
      new FormColumn("LOSTSDET", "ITEMDISCAMTWVAT", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(88), LABundle.getLAString(89), "helpID", new Integer(2), useWvatPrices, false, 0, null),

      new FormColumn("LOSTSDET", "ITEMVATP", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, "", "", "helpID", null, false, false, 0, null),
      new FormColumn("LOSTSDET", "EXTVAT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", null, false, false, 0, null),
      new FormColumn("LOSTSDET", "NETPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(90), LABundle.getLAString(91), "helpID", new Integer(2), !useWvatPrices, false, 0, null),
      new FormColumn("LOSTSDET", "NETPRICEWVAT", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(90), LABundle.getLAString(91), "helpID", new Integer(2), useWvatPrices, false, 0, null),

      new FormColumn("LOSTSDET", "EXTPRICE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(92), LABundle.getLAString(93), "helpID", new Integer(2), !useWvatPrices, false, 0, null),
      new FormColumn("LOSTSDET", "EXTPRICEWVAT", false, 0, 0, false, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(92), LABundle.getLAString(93), "helpID", new Integer(2), useWvatPrices, false, 0, null)
    };


    //Create Form Blocks
    FormBlock formBlocks[] = {
      headerBlock = new FormBlock(database, "LOSTSALES", false, null, null, "LOSTSALES_ID", null, null, 0, 0, 8, 30, 0.0, 0.0, 10, 2, insets, headerColumns, null),
      employeesTable = new FormBlock(database, "EMPLOYEES", true, LABundle.getLAString(94), null, "EMPLOYEES_ID", "EMPLOYEES_ID", "EMPLOYEES_ID", 4, 0, 2, 2, .50, 0.0, 10, 2, insets, employeeColumns, null),
      clientsTable = new FormBlock(database, "CLIENTS", true, LABundle.getLAString(95), new ClientsCatalogPanel(database, stationId, help, licensedAction, windowVAlign), "CLTNUM", "CLTNUM", "CLTNUM", 0, 2, 8, 5, 0.50D, 0.0D, 10, 2, insets, clientColumns, null),
      detailGrid = new MultiTableForm(database, "LOSTSDET", false, null, "LINE_NO", "LOSTSALES_ID", "LOSTSALES_ID", 0, 7, 8, 9, 0.9D, 0.9D, 10, 1, insets, detailColumns, null)
    };

    //create table links
    detailGrid.createLink("LOSTSDET", "ITEMS_ID", "ITEMS", "ITEMS_ID");
    // With the LOSTSDET-to-ITEMS join above, these joins let one ITEMS_ID fill the colour, size,
    // second size and style columns; BRANDS is reached only through STYLES.BRANDS_ID, so the brand
    // column depends on the STYLES join.
    detailGrid.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
    detailGrid.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
    detailGrid.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");
    detailGrid.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
    detailGrid.createLink("STYLES", "BRANDS_ID", "BRANDS", "BRANDS_ID");

    // The blocks are registered first; the relabelling, the getField calls and the findColumn
    // calls below all run after this.
    setNodes(formBlocks);
    //reset headers according to custom terms
    if (useSizeGrid) {
      // Size-grid mode relabels the style, colour, size and second-size columns with strings 96 to
      // 99; it takes precedence over useColorSecSize.
      detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(96));
      detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(97));
      detailGrid.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(98));
      detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(99));
    }
    else if (useColorSecSize) {
      // Colour/second-size mode relabels only three columns and leaves the SIZES label as built.
      detailGrid.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(96));
      detailGrid.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(122));
      detailGrid.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(123));
    }

    //initialize variables
    lostSaleMessage1 = docsConfig.getString("lostsale.message1");
    lostSaleMessage2 = docsConfig.getString("lostsale.message2");
    // The report name and driver class name are taken with toString on the configuration entries,
    // so both entries must be present.
    reportName = docsConfig.getEntry("lostsale.report").toString();
    driverName = docsConfig.getEntry("lostsale.driver").toString();
    // The cast expects the entry to hold a Boolean; the value is unboxed in the if below and again
    // in savePrint.
    useDriver = (Boolean) docsConfig.getEntry("lostsale.useDriver");

    //load driver if need be
    if (useDriver) {
      // The driver class is looked up by the configured name at runtime, so any class extending
      // AbstractPrintLostSale that ClassFinder can locate can serve as the driver.
      ClassFinder finder = new ClassFinder();
      try {
        Class driverClass = finder.findClass(driverName);
        // A name that resolves to no class leaves printing through the driver unavailable;
        // savePrint then shows a message naming the driver.
        if (driverClass == null) {
          driverReady = false; //unable to find class for driver
        }
        else {
          // Marked ready before instantiation; the catch below turns it back to false if creating
          // or configuring the driver fails.
          driverReady = true;
          try {
            // newInstance needs an accessible no-argument constructor, and the cast fails if the
            // class does not extend AbstractPrintLostSale; both failures land in the catch below.
            printDriver = (AbstractPrintLostSale) driverClass.newInstance();
            // The port settings come from DocumentForm's document-port configuration: serial flag,
            // parallel port, baud rate and USB port.
            printDriver.setPort(docportIsCom, lptPort, docBaudRate, usbPort);
          }
          catch (Exception m) {
            LatteOut.println("Exception opening driver = " + m);
            driverReady = false;
          }
        }
      }
      catch (Exception e) {
        LatteOut.println("Exception 2 opening driver = " + e);
        driverReady = false;
      }
    }
    else {
      // With no driver in use, readiness is simply true; savePrint reads driverReady only on the
      // driver path.
      driverReady = true;
    }

    // Each update of a detail row goes through LineChangeListener.beforeUpdate, which rewrites the
    // row's computed amounts, and a reset of the grid query recomputes the header totals.
    detailGrid.getQuery().addQueryChangeListener(new LineChangeListener());
    // getDataSet is read after setNodes, so it returns the header block's query.
    lostSalesQuery = getDataSet();
    lostSalesQuery.addQueryChangeListener(new HeaderChangeListener());


    //*****************************************************************
    //********************* HEADER FORM COLUMNS  **********************
    //*****************************************************************

    lostSalesIdField = this.getField("LOSTSALES_ID");
    orgIdField = this.getField("ORG_ID");
    lostSaleNumField = this.getField("LOSTSALENUM");
    lostSaleNumScrnField = this.getField("LOSTSALENUMSCRN");

    adviseCustField = this.getField("ADVISECUST");
    advisedField = this.getField("ADVISED");
    storesIdField = this.getField("STORES_ID");

    stationField = this.getField("STATION");
    lostSaleDateField = this.getField("LOSTSDATE");
    // The lost-sale date becomes the form's current-date column for the inherited date handling.
    currentDateColumn = lostSaleDateField;
    clientsIdField = this.getField("CLIENTS_ID");
    cltNumField = this.getField("CLTNUM");
    // This is the LOSTSALES copy of EMPLOYEES_ID; the EMPLOYEES block's copy is fetched separately
    // below.
    employeesIdField = this.getField("EMPLOYEES_ID");
    saleEmployeesIdField = this.getField("SALEEMPLOYEES_ID");
    lostSalesTypesIdField = this.getField("LOSTSTYPES_ID");
    numBartsField = this.getField("NUMBARTS");
    nonCatalogField = this.getField("NONCATALOG");

    subtotField = this.getField("SUBTOT");
    subtotWvatField = this.getField("SUBTOTWVAT");
    departmentField = this.getField("DEPARTMENT");
    brandField = this.getField("BRAND");
    styleField = this.getField("STYLE");
    colorField = this.getField("COLOR");
    sizeField = this.getField("SSIZE");
    secSizeField = this.getField("SECSIZE");
    notesField = this.getField("NOTES");

    //*****************************************************************
    //********************** CLIENT COLUMNS  **************************
    //*****************************************************************

    companyField = clientsTable.findColumn("COMPANY");
    // Client fields are taken from the CLIENTS block itself, because names such as CLTNUM also
    // exist in the header and getField could return the header copy.
    cltNameField = clientsTable.findColumn("CLTNAME");
    cltLastNameField = clientsTable.findColumn("CLTLASTNAME");
    cltAddress1Field = clientsTable.findColumn("CLTADDRESS1");
    cltAddress2Field = clientsTable.findColumn("CLTADDRESS2");
    cityField = clientsTable.findColumn("CITY");
    stateField = clientsTable.findColumn("SSTATE");
    cltOtherField = clientsTable.findColumn("CLTOTHER");
    taxNumField = clientsTable.findColumn("TAXNUM");
    taxExemptField = clientsTable.findColumn("TAXEXEMPT");

    //*****************************************************************
    //********************* EMPLOYEE COLUMNS **************************
    //*****************************************************************

    empNumField = employeesTable.findColumn("EMPNUM");
    // findField with a table name selects the EMPLOYEES copy of EMPLOYEES_ID instead of the
    // header's column of the same name.
    empEmployeesIdField = findField("EMPLOYEES","EMPLOYEES_ID");
    empNameField = this.findField("EMPLOYEES","NAME");
    empLastNameField = this.findField("EMPLOYEES","LASTNAME");

    //*****************************************************************
    //*********************** DETAIL COLUMNS **************************
    //*****************************************************************
    itemCostCol = detailGrid.findColumn("ITMCOST");
    extPriceCol = detailGrid.findColumn("EXTPRICE");
    extPriceWvatField = detailGrid.findColumn("EXTPRICEWVAT");
    extVatCol = detailGrid.findColumn("EXTVAT");
    // Columns that live in joined tables are fetched with findColumnInTable; columns of LOSTSDET
    // itself and names unique in the grid use findColumn.
    colorCol = detailGrid.findColumnInTable("COLORS", "COLOR");
    itemDiscField = detailGrid.findColumn("ITEMDISC");
    itemDiscAmtField = detailGrid.findColumn("ITEMDISCAMT");
    itemDiscAmtWvatField = detailGrid.findColumn("ITEMDISCAMTWVAT");
    itemIdCol = detailGrid.findColumn("ITEMS_ID");
    secSizeCol = detailGrid.findColumnInTable("SECSIZES", "SECSIZE");
    sizeCol = detailGrid.findColumnInTable("SIZES", "SSIZE");
    styleCol = detailGrid.findColumnInTable("STYLES", "STYLE");
    brandCol = detailGrid.findColumnInTable("BRANDS", "BRAND");
    itemVatPField = detailGrid.findColumn("ITEMVATP");
    vendNameField = detailGrid.findColumnInTable("STYLES", "VENDNAME");
    lineNoCol = detailGrid.findColumn("LINE_NO");
    listPriceCol = detailGrid.findColumn("LISTPRICE");
    listPriceWvatField = detailGrid.findColumn("LISTPRICEWVAT");
    lineLostSaleIdField = detailGrid.findColumn("LOSTSALES_ID");
    netPriceCol = detailGrid.findColumn("NETPRICE");
    netPriceWvatField = detailGrid.findColumn("NETPRICEWVAT");
    quantityCol = detailGrid.findColumn("QUANTITY");
    scanCol = detailGrid.findColumn("SCAN");
    storesIdCol = detailGrid.findColumn("STORES_ID");
    // ITEMS.STYLES_ID feeds printLostSale's brand lookup through STYLES and BRANDS.
    itemStylesIdCol = detailGrid.findColumnInTable("ITEMS", "STYLES_ID");
    // DocumentForm's buildItems (label printing) reads the lines under these names.
    historyColumn = itemIdCol;
    // Each assignment places a detail column in the inherited slot of that name; the slot names do
    // not match the columns placed in them, so changing any of these changes what the inherited
    // code reads.
    categoryIdColumn = storesIdCol;
    sizeIdColumn = quantityCol;
    styleCodeColumn = itemStylesIdCol;
    colorCodeColumn = styleCol;
    eanUpcCol = detailGrid.findColumnInTable("ITEMS", "EANUPC");
    // codeCol holds ITEMCODE, and printLostSale passes it in the driver argument it names
    // manufnum.
    codeCol = detailGrid.findColumnInTable("ITEMS", "ITEMCODE");
    taxTypesIdCol =  detailGrid.findColumnInTable("STYLES", "TAXTYPES_ID");

  }

  /**
   * Refresh totals
   *
   */
  private void refreshTotals2() {
    // Both header totals are built from the grid values returned for EXTVAT and EXTPRICE, read
    // with the same first argument as the quantity value below.
    Value itemVatAmt = detailGrid.getValue(3, extVatCol);
    Value itemCost = detailGrid.getValue(3, extPriceCol);
    // SUBTOT takes the grid's EXTPRICE value as it is, without VAT.
    subtotField.setValue(itemCost);
    // The with-VAT subtotal is the sum of both values; for example EXTPRICE 135.00 and EXTVAT
    // 21.60 give SUBTOTWVAT 156.60.
    subtotWvatField.setValue(new Double(itemVatAmt.getDouble() + itemCost.getDouble()));

    // NUMBARTS is taken from the grid's QUANTITY value as an int.
    numBartsField.setValue(new Integer(detailGrid.getValue(3, quantityCol).getInt()));
    detailGrid.onLoad();
  }

  /**
   * Header totals are recomputed after every refresh, so loaded documents show totals that match
   * their lines.
   */
  @Override
  public void afterRefresh() {
    refreshTotals2();
  }

  /**
   * The header argument is not used here; focus goes straight to the CLIENTS block's CLIENTS_ID
   * lookup.
   */
  public void focusClientsId(RecordForm header) {
    clientsTable.findColumn("CLIENTS_ID").requestComponentFocus();
  }

  /**
   * Hook left empty; nothing runs after a document is loaded.
   */
  public void afterLoad(RecordForm header) {
  }

  /**
   * The focus helpers route focus through the header form to a named detail column, here the scan
   * field where lines are entered.
   */
  public void focusScanField(RecordForm header) {
    header.requestFieldFocus(detailGrid.findColumn("SCAN"));
  }

  public void focusQuantityField(RecordForm header) {
    header.requestFieldFocus(detailGrid.findColumn("QUANTITY"));
  }

  public void focusItemDiscField(RecordForm header) {
    header.requestFieldFocus(detailGrid.findColumn("ITEMDISC"));
  }

  /**
   * Both detail enter and exit hooks are empty, so moving in and out of the grid runs no extra
   * logic.
   */
  public void onDetailEnter(RecordForm header) {
  }

  public void onDetailExit(RecordForm header) {
  }

  /**
   * Prints the lost sale through the configured print driver.
   */
  void printLostSale() {
    // empName is built from the EMPLOYEES block's name fields, while empPrinName is looked up by
    // SALEEMPLOYEES_ID, so the two can name different employees.
    String empName = empNameField.getValue().toString()+ " " +
                     empLastNameField.getValue().toString();
    // Each part of the sale employee's name takes its own database lookup on EMPLOYEES, keyed by
    // the header's SALEEMPLOYEES_ID value.
    String empPrinName = (String)database.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "NAME", saleEmployeesIdField.getValue());
    empPrinName += " " + (String)database.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "LASTNAME", saleEmployeesIdField.getValue());
    // The driver receives one printHeader call, then one printDetail per line, then printFooter;
    // the store values after storesIdField come from DocumentForm's store settings.
    printDriver.printHeader(companyField.getString(), cltLastNameField.getString(),
                            cltNameField.getString(),
                            cltAddress1Field.getString(), cltAddress2Field.getString(),
                            cityField.getString(), stateField.getString(), taxNumField.
                            getString(),
                            cltOtherField.getString(),
                            lostSalesTypesIdField.getInt(),
                            lostSaleDateField.getDate(),
                            lostSaleNumField.getString(),
                            lostSalesIdField.getValue().toString(),
                            stationField.getString(), storesIdField.getString(),
                            storeName, address1, empName,
                            null,address2, city, state,
                            postCode, phone1, fax,
                            email, otherStore, legalName,
                            taxNumber,
                            phone2,
                            storeCode,
                            empPrinName);
    // itemDisc and the "-" values are passed unchanged to every printDetail call; only itemProject
    // is overwritten inside the loop.
    double itemDisc = 0;
    String itemProject = "-", poRefA = "-", poRefB = "-", styleCode = "-",
    colorCode = "-";
    // The first value read from the scan column is replaced on every loop pass by the scan value
    // of that row.
    String scanCode = scanCol.getString();
    String refData = " ", itemDetail = " ";
    Integer rowId;
    // Rows with indexes 0 to getRowCountMinusOne() - 1 are printed; savePrint refuses to save when
    // this count is 0, so at least one line exists here.
    int rowCount = detailGrid.getRowCountMinusOne();
    for (int i = 0; i < rowCount; i++) {
      // Row positions are mapped to row ids, and every getDatum call below is keyed by that id.
      rowId = detailGrid.getRowId(i);
      scanCode = detailGrid.getDatum(rowId, scanCol).getString();
      String colors = detailGrid.getDatum(rowId, colorCol).getString();
      String itemId = detailGrid.getDatum(rowId, itemIdCol).getString();

      String eanUpc = detailGrid.getDatum(rowId, eanUpcCol).getString();
      String manufnum = detailGrid.getDatum(rowId, codeCol).getString();
	  String secSizes = detailGrid.getDatum(rowId, secSizeCol).getString();
	  String sizes = detailGrid.getDatum(rowId, sizeCol).getString();
			 String styles = detailGrid.getDatum(rowId, styleCol).getString();

      String vendName = detailGrid.getDatum(rowId, vendNameField).getString();
      // VAT rate of the line as stored in ITEMVATP; the driver gets it beside the prices without
      // VAT.
      double vatP = detailGrid.getDatum(rowId, itemVatPField).getDouble();
      double listPrice = detailGrid.getDatum(rowId, listPriceCol).getDouble();

      double netPrice = detailGrid.getDatum(rowId, netPriceCol).getDouble();

      double itemExtAmount = detailGrid.getDatum(rowId, extPriceCol).getDouble();
      int quantity = detailGrid.getDatum(rowId, quantityCol).getInt();
      String quan = new Integer(quantity).toString();
      // Brand text takes two lookups, STYLES.BRANDS_ID and then BRANDS.BRAND; itemProject is
      // declared before the loop and is assigned only when both lookups return a value.
      Object importV = database.lookupValue("STYLES", "STYLES_ID", "BRANDS_ID", detailGrid.getDatum(rowId, itemStylesIdCol).getValue());
      if (importV != null) {
        Object importTable = database.lookupValue("BRANDS", "BRANDS_ID", "BRAND", importV);
        if (importTable != null){
          itemProject = importTable.toString();
        }
      }

      printDriver.printDetail(quan, itemId, scanCode, styles,
                              vendName, colors, sizes, secSizes,
                              listPrice, netPrice, vatP,
                              itemExtAmount,
                              itemProject, poRefA, poRefB, styleCode, colorCode,
                              itemDisc, eanUpc, manufnum
                              );
    }

    // The footer gets the header subtotal rounded with roundToCents, zeros in two numeric slots,
    // the two configured messages and the header's notes, non-catalog, article count and catalog
    // text fields.
    printDriver.printFooter(null,
			                roundToCents(subtotField.getDouble()), 0, 0, lostSaleMessage1,
                            lostSaleMessage2, notesField.getString(), nonCatalogField.getString(),
                            numBartsField.getString(),
                            departmentField.getString(), brandField.getString(),
			                styleField.getString(), colorField.getString(), sizeField.getString(), secSizeField.getString());

  }

  /**
   * Save and print Doc
   *
   * @param header      the header form
   */
  public void onSaveAndPrint(RecordForm header) {
    // Saves, prints and clears in one step; all three flags of savePrint are true.
    savePrint(true, true, true);
  }

  /**
   * clear controls the final reset and print controls printing; setLimitDate is not read in this
   * method.
   */
  public void savePrint(boolean clear, boolean print, boolean setLimitDate) {
    // Totals are refreshed first so SUBTOT, SUBTOTWVAT and NUMBARTS match the grid when the record
    // is saved and printed.
    refreshTotals2();
    // Without an attached license key the whole JVM exits with status 0, before anything is saved.
    if (!license.isKeyAttached()) {
      System.exit(0);
    }
    // A lost-sale type below 1 stops the save with an error dialog; nothing is written or cleared.
    if (lostSalesTypesIdField.getInt() < 1) {
      Object[] options = {LABundle.getLAString(100)};

      JOptionPane.showOptionDialog(null,
                                   LABundle.getLAString(101), LABundle.getLAString(102),
                                   JOptionPane.DEFAULT_OPTION,
                                   JOptionPane.ERROR_MESSAGE, null, options,
                                   options[0]);
      return;
    }
    // A document with no countable lines stops with an error dialog and is not saved.
    if (detailGrid.getRowCountMinusOne() == 0) {
      Object[] options = {LABundle.getLAString(100)};
      JOptionPane.showOptionDialog(null,
                                   LABundle.getLAString(103),
                                   LABundle.getLAString(104), JOptionPane.DEFAULT_OPTION,
                                   JOptionPane.ERROR_MESSAGE, null, options,
                                   options[0]);
      return;
    }
    boolean success = false;
    int attemptsAllowed = 3;
    // ORG_ID is made equal to LOSTSALES_ID before saving; applyConditions and saveRecords later
    // match headers and lines through ORG_ID.
    orgIdField.setValue(lostSalesIdField.getValue());
    // Up to three attempts. Edit rights are granted just before each tryUpdate and cleared again
    // after each one, whether it failed or succeeded. After a success the loop stops.
    for (int tries = 0; tries < attemptsAllowed; tries++) {
      Permissions permissions = getPermissions();
      permissions.setCanEdit(true);
      setPermissions(permissions);
      // Only a result of 1 counts as a saved record; any other value leads to another attempt
      // while attempts remain.
      int result = tryUpdate();
      if (result == 1) {
        success = true;
        permissions.clear();
        setPermissions(permissions);
        break;
      }
      else {
        permissions.clear();
        setPermissions(permissions);
      }
    }

    //print if necessary
    try {
      if (success) {
        if (print) {
          // With useDriver set, printing depends on driverReady; when the driver could not be
          // loaded, the user is told its name and nothing prints.
          if (useDriver) {
            if (driverReady) {
              printLostSale();
            }
            else {
              new MessageDialog("Lost sale print driver " + driverName + " is not available").show();
            }
          }
          else {
            Report lostSaleReport = null;
            try {
              // The report is loaded by the configured name on every print; a load failure is
              // logged and shown, and lostSaleReport stays null so the print is skipped.
              lostSaleReport = Report.load(reportName);
            }
            catch (Exception e) {
              LatteOut.println("LostSalesDoc report load exception = " + e);
              new MessageDialog(e.toString()).show();
            }
            if (lostSaleReport != null) {
              // The report's query is pointed at the same database name this form uses.
              lostSaleReport.getQuery().getConnectionData().setDatabase(
                  databaseName);
              // The condition limits the report to the LOSTSALES_ID of the record just saved, so
              // only this document prints.
              Condition lostSaleCondition = new Condition(getField("LOSTSALES_ID"));
              lostSaleCondition.setExpression(getField("LOSTSALES_ID").getObject2());
              lostSaleReport.addCondition(lostSaleCondition);
              lostSaleReport.setReusePrintData(false);
              // The standard PrinterJob prints the report pages through ReportPageable without
              // showing a print dialog.
              PrinterJob printJob = PrinterJob.getPrinterJob();
              printJob.setPageable(new ReportPageable(lostSaleReport));
              try {
                printJob.print();
              }
              catch (PrinterException ex) {
              }
            }
          }
        }
      }
    }
    catch (Exception e) {
    }

    // Clearing depends only on the clear flag, so it also happens after a failed save.
    if (clear) {
      clearValues();
      // After clearing, focus returns to the lost-sale type field, which savePrint requires to be
      // at least 1.
      resetLostSalesType();
    }
  }

  /**
   * clear the header and the table ready for next Doc
   */
  protected void clearValues() {
    // Clearing is delegated to save2 on the header query with all three flags true; an exception
    // is logged with its stack trace and not rethrown, so callers carry on as if the form were
    // cleared.
    try {
      lostSalesQuery.save2(true,true,true);
    }
    catch (Exception e2) {
      LatteOut.println("Clear values exception = " + e2);
      e2.printStackTrace();
    }
  }

  /**
   * Reselects the header without refreshing the display, then keeps the row only if it was entered
   * on this station.
   */
  protected void updateStationRow() {

    try {
      // A failed reselect is only logged; the station check below then runs on whatever row the
      // fields hold.
      lostSalesQuery.selectWithRetryNoRefresh();
    }
    catch (Exception exc) {
      LatteOut.println("update row with lostSaleStation exception = " + exc);
    }
    // A matching station marks the row as saved; any other station clears the form through
    // clearValues.
    if (stationNo == stationField.getInt()) {
      rowSaved = true;
    }
    else {
      clearValues();
    }
  }

  /**
   * Sets the header's CLIENTS_ID through setInt2, the same setter family used for the header's own
   * fields.
   */
  public void setClientsId(int clientsId){
    clientsIdField.setInt2(clientsId);
  }

  /**
   * Only moves focus to the type field; its current value is left unchanged.
   */
  public void resetLostSalesType() {
    lostSalesTypesIdField.requestComponentFocus();
  }

  /**
   * Returns the next lost sale number for the given store and lost sale type.
   */
  public long nextLostSaleNumber(int storesId, int LostSalesTypesId) {
    // Numbers are kept in a block per store: the base is storesId * 10000000 and the first number
    // is base + 1. For store 3 the first number is 30000001; if the highest stored number is
    // 30000457, the result is 30000458.
    Statement stmt = null;
    // The store id is widened to long before multiplying; with store 300 the product 3000000000
    // would not fit in an int.
    long adjust = ((long) storesId) * 10000000;
    long LostSalesNum = adjust + 1;
    String query;
    // Type 1 numbers are counted per store and station, while other types are counted per store
    // and type across all stations.
    if (LostSalesTypesId == 1) {
      query = "SELECT MAX(LOSTSALENUM) FROM LOSTSALES WHERE STORES_ID = " +
          Integer.toString(storesId) +
          " AND LOSTSTYPES_ID = " +
          Integer.toString(LostSalesTypesId) +
          " AND STATION = " + Integer.toString(stationNo);
    }
    else {
      query = "SELECT MAX(LOSTSALENUM) FROM LOSTSALES WHERE STORES_ID = " +
          Integer.toString(storesId) +
          " AND LOSTSTYPES_ID = " +
          Integer.toString(LostSalesTypesId);
    }
    try {
      stmt = database.createStatement();
      ResultSet rs = stmt.executeQuery(query);
      // Each early return below still passes through the finally block, so the statement is closed
      // on every path.
      if (rs == null) {
        return LostSalesNum;
      }
      if (!rs.next()) {
        return LostSalesNum;
      }
      String returned = rs.getString(1);
      // MAX over no matching rows yields SQL NULL, so the first document of a store and type gets
      // base + 1.
      if (returned == null) {
        return LostSalesNum;
      }
      returned = returned.trim();
      // The trimmed text is parsed as a long; non-numeric text throws NumberFormatException, which
      // the SQLException handler does not catch, so it reaches the caller.
      long result = (new Long(returned)).longValue();
      // A stored maximum below the store's base, for example 25 for store 3, is ignored, and the
      // result stays at base + 1.
      if (result >= LostSalesNum) {
        LostSalesNum = result + 1;
      }
      // The statement is closed here and again in finally; JDBC defines a second close of a closed
      // Statement as having no effect.
      stmt.close();
    }
    catch (SQLException e) {
      // On an SQL error the method still returns a number: base + 1, or a higher value if it was
      // computed before the error.
      e.printStackTrace();
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException e) {
          e.printStackTrace();
        }
      }
    }
    return LostSalesNum;
  }

  /**
   * Empties the six catalog text fields through setString2; NonCatalogListener calls it before
   * hiding them.
   */
  private void clearCatalogFields() {
    this.departmentField.setString2("");
    this.brandField.setString2("");
    this.styleField.setString2("");
    this.colorField.setString2("");
    this.sizeField.setString2("");
    this.secSizeField.setString2("");
  }

  /**
   * Despite the name, only visibility changes; editability of the fields is not touched.
   */
  private void setCatalogFieldsEnabled(boolean enable) {
    this.departmentField.setVisible(enable);
    this.brandField.setVisible(enable);
    this.styleField.setVisible(enable);
    this.colorField.setVisible(enable);
    this.sizeField.setVisible(enable);
    this.secSizeField.setVisible(enable);
  }

  /**
   * Keeps the six catalog detail fields in step with the NONCATALOG check box, asking before
   * discarding typed catalog text.
   */
  private class NonCatalogListener
      implements ColumnChangeListener {
    /**
     * synchronized covers only scheduling the work; the body runs later on the Swing event thread
     * through invokeLater.
     */
    public synchronized void changed(ColumnChangeEvent e) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Changes made while details are loading are ignored, so loading a document neither
          // hides fields nor prompts.
          if (detailsLoading)  return;

          try {
            boolean nonCatalogValue = nonCatalogField.getBoolean();
    
            // Checking the box only shows the fields; their contents are kept.
            if (nonCatalogValue) {
              setCatalogFieldsEnabled(nonCatalogValue);
            }
    
            else {
              // If all six catalog fields are empty, unchecking clears and hides them without
              // asking.
              if(departmentField.getString().equals("") &&
                 brandField.getString().equals("") &&
                 styleField.getString().equals("") &&
                 colorField.getString().equals("") &&
                 sizeField.getString().equals("") &&
                 secSizeField.getString().equals("")){
    
                clearCatalogFields();
                setCatalogFieldsEnabled(nonCatalogValue);
              }
    
              else {
                Object[] options = {LABundle.getLAString(100),
                                    LABundle.getLAString(107)};
                int n = JOptionPane.showOptionDialog(null,
                                                     LABundle.getLAString(108),
                                                     LABundle.getLAString(109),
                                                     JOptionPane.DEFAULT_OPTION,
                                                     JOptionPane.QUESTION_MESSAGE,
                                                     null, options,
                                                     options[0]);
                // Only the first option (string 100) discards the catalog text; any other answer,
                // including closing the dialog (-1), sets NONCATALOG back to true, and the fields
                // stay visible with their text.
                if (n == 0) {
                  clearCatalogFields();
                  setCatalogFieldsEnabled(nonCatalogValue);
                }
    
                else {
                  nonCatalogField.setBoolean2(true);
                }
    
              }
            }
          }
          catch (Exception ex) {
            LatteOut.println("Non Catalog Listener Exception = " + ex);
          }
        }
      });
    }
  }

  /**
   * Sets the row order used when writing: headers by LOSTSALES_ID, lines by LOSTSALES_ID then
   * LINE_NO; other tables are left with no order after clearOrder.
   */
  @Override
  protected void prepareWrite() {
    query.clearOrder();
    if (tableName.equals("LOSTSALES")) {
      query.addOrder(lostSalesIdField);
    } else if (tableName.equals("LOSTSDET")) {
      query.addOrder(lineLostSaleIdField);
      query.addOrder(lineNoCol);
    }
  }

  /**
   * Each condition takes its field as its own expression, so a select matches rows equal to the
   * values currently in those fields; refresh on filter is turned off before each select.
   */
  @Override
  protected void applyConditions() {
    if (tableName.equals("LOSTSALES")) {
      // Headers are matched on STORES_ID and ORG_ID, not on LOSTSALES_ID; savePrint keeps ORG_ID
      // equal to LOSTSALES_ID for documents entered here.
      storesCondition = new Condition(storesIdField);
      storesCondition.setExpression(storesIdField);
      orgCondition = new Condition(orgIdField);
      orgCondition.setExpression(orgIdField);
      query.clearConditions();
      query.addCondition(storesCondition);
      query.addCondition(orgCondition);
      query.setRefreshOnFilter(false);
      query.selectWithRetry();
    }
    else if(tableName.equals("LOSTSDET")) {
      detailStoresCondition = new Condition(storesIdCol);
      detailStoresCondition.setExpression(storesIdCol);
      // The line's sale id is matched against lineSaleIdValue instead of the column, so
      // saveRecords can filter on the header's own LOSTSALES_ID once it is known.
      detailLostSaleCondition = new Condition(lineLostSaleIdField);
      detailLostSaleCondition.setExpression(lineSaleIdValue);
      detailLineCondition = new Condition(lineNoCol);
      detailLineCondition.setExpression(lineNoCol);

      query.clearConditions();
      query.addCondition(detailStoresCondition);
      query.addCondition(detailLostSaleCondition);
      query.addCondition(detailLineCondition);
      query.setRefreshOnFilter(false);
      query.selectWithRetry();

	  // The shared condition fields are rebuilt to filter the header data set by the incoming
	  // line's store and sale id, which saveRecords uses to find the line's header through ORG_ID.
	  storesCondition = new Condition(storesIdField);
	  storesCondition.setExpression(storesIdCol);
	  orgCondition = new Condition(orgIdField);
	  orgCondition.setExpression(lineLostSaleIdField);

	  dataSet.clearConditions();
	  dataSet.addCondition(storesCondition);
	  dataSet.addCondition(orgCondition);
	  dataSet.setRefreshOnFilter(false);
	  dataSet.selectWithRetry();
    }
  }

  /**
   * Inherited matching is used while filtering or searching; every other write goes to
   * saveRecords, which inserts missing rows only.
   */
  @Override
  protected void matchRecord() {
    if (isFiltered) {
      super.matchRecord();
    }
    else if (isSearching) {
      super.matchRecord();
    }
    else {
      saveRecords();
    }
  }

  /**
   * Copies the incoming values into the search fields, selects with the conditions from
   * applyConditions and inserts only when no row matches; existing rows are never updated, and any
   * failure sets failed.
   */
  protected void saveRecords() {

    //LostSale Header
    if (tableName.equals("LOSTSALES")) {
      // searchFields[i] may be null, and such columns are skipped, so only fields with a search
      // column take part in matching.
      for (int i = 0; i < nColumns; i++) {
        if (searchFields[i] != null) {
          searchFields[i].setValue(values[i]);
        }
      }

      try {
        query.selectWithRetryNoRefresh();
        // A matching header row means the document is already stored; it is left exactly as it is.
        if (query.next()){
          LatteOut.println("the LostSale exists do nothing");
        }
        else{
          LatteOut.println("the lostSale does not exist add");
          try {
            // With a non-empty CLTNUM, the client id is looked up by number before insert; an
            // unknown number leaves CLIENTS_ID as it was.
            if (cltNumField.getString().length() > 0){
              Object clientsId = database.lookupValue("CLIENTS", "CLTNUM", "CLIENTS_ID", cltNumField.getString());
              if (clientsId != null){
                clientsIdField.setValue(clientsId);
              }
            }
            // saveWithStamp receives the inherited readOnly flag as its argument.
            query.saveWithStamp(readOnly);
          }
          catch (Exception l) {
            this.failed = true;
            LatteOut.println("Exception 1 Inserting LostSale = " + l);
          }
        }
      }
      catch (Exception m) {
        this.failed = true;
        LatteOut.println("Exception 2 Inserting LostSale = " + m);
      }
    }

    //****************************************************
    //*******************Detail Item**********************
    //****************************************************
    else if (tableName.equals("LOSTSDET")) {
      for (int i = 0; i < nColumns; i++) {
        if (searchFields[i] != null) {
          searchFields[i].setValue(values[i]);
        }
      }
      //check to see if the LostSale is saved
      int stoId = storesIdCol.getInt();
      int pedId = lineLostSaleIdField.getInt();
      if (stoId != lastStoresId || pedId != lastLineSaleId) { //the LostSale has changed
        // The header data set is filtered by the line's store and by ORG_ID equal to the line's
        // sale id, as set up in applyConditions.
        dataSet.selectWithRetryNoRefresh();
        try {
          if (dataSet.next()) {
            // The header's own LOSTSALES_ID is kept and can differ from the incoming id that
            // matched ORG_ID; for example, incoming sale 500 matching a header with LOSTSALES_ID
            // 812 stores its lines under 812.
            headerLostSaleId = lostSalesIdField.getInt();
            headerDateValue.setValue(lostSaleDateField.getValue());
            // The cache is updated only when the header is found, so the next line of a document
            // whose header is missing looks it up again.
            lastStoresId = stoId;
            lastLineSaleId = pedId;
          }
          else {
            // 0 marks that no header exists, and the line is then skipped with a log message
            // instead of being inserted.
            headerLostSaleId = 0;
            LatteOut.println("The lostSale header was not found!");
          }
        }
        catch (Exception m) {
          this.failed = true;
          headerLostSaleId = 0;
          LatteOut.println("Exception trying to see if lostSale is in file");
        }
      }
      if (headerLostSaleId != 0) { //the LostSale is in the database save the line
        try {
          // The line condition now filters on the header's LOSTSALES_ID, so the existence check
          // looks in the document the line will be stored under.
          lineSaleIdValue.setValue(new Value(new Integer(headerLostSaleId)));
          query.selectWithRetryNoRefresh();
          if (query.next()){
            LatteOut.println("the LostSale Line exists do nothing");
          }
          else{
            LatteOut.println("the lostSale Line does not exist add");
            try {
              // The line is stored under the header's LOSTSALES_ID instead of the incoming id
              // before insertRow.
              lineLostSaleIdField.setValue(new Integer(headerLostSaleId));
              query.insertRow(readOnly);
            }
            catch (Exception l) {
              this.failed = true;
              LatteOut.println("Exception 1 Inserting LostSale Line = " + l);
            }
          }
        }
        catch (Exception m) {
          this.failed = true;
          LatteOut.println("Exception 1 Inserting LostSale Line = " + m);
        }
      }
      else {
        LatteOut.println("No header on file for this lostSale detail");
      }
    }
  }

  /**
   * Recomputes a detail row's prices, discounts and VAT before each update and refreshes header
   * totals when the grid query resets; inserts are always allowed.
   */
  private class LineChangeListener extends QueryListenerAdapter {
    @Override
    protected boolean beforeInsert(Integer rowId){
     return true;
    }

    @Override
    protected void afterInsert(Integer rowId){
    }

    /**
     * Discounts are applied as fractions of the list price. With list 50.00, ITEMDISC 0.10, VAT
     * 0.16 and quantity 3: discount 5.00 (5.80 with VAT), net 45.00 (52.20), extended 135.00, VAT
     * 21.60, extended with VAT 156.60. Always returns true, so the update goes ahead.
     */
    @Override
    protected boolean beforeUpdate(Integer rowId) {
      double listPrice = 0;
      try {
        // A list price that cannot be read leaves 0, so the row's prices come out as 0.
        listPrice = detailGrid.getDatum(rowId, listPriceCol).getDouble();
      }
      catch (Exception exg) {}

      double itemDiscP = detailGrid.getDatum(rowId, itemDiscField).getDouble();
      boolean discountOk = false;
      if(discountEnabled){
        if(limitDiscounts){
          // A discount above maxDiscount is reported and reset to 0 in the row; discountOk stays
          // false, so this update prices the line at full list price.
          if (itemDiscP > maxDiscount) {
            MessageDialog discountError = new MessageDialog(LABundle.getLAString(105));
            discountError.show();
            detailGrid.setDoubleValue(rowId, itemDiscField, 0.0, false, false);
          }
          else{
            discountOk = true;
          }
        }
        else{
          discountOk = true;
        }
      }
      else{
        // With discounts disabled, any positive discount is reported and reset to 0.
        if (itemDiscP > 0) {
          MessageDialog dcntError = new MessageDialog(LABundle.getLAString(106));
          dcntError.show();
          detailGrid.setDoubleValue(rowId, itemDiscField, 0.0, false, false);
        }
      }

      //if there is a discount set it out
      double discPrice = 0;
      // The ITEMDISCAMT columns are written only when a discount is accepted; otherwise they keep
      // their previous values while the net price becomes the list price.
      if(discountOk){
        double discAmt = listPrice * itemDiscP;
        detailGrid.setDoubleValue(rowId, itemDiscAmtField, discAmt, false, false);
        detailGrid.setDoubleValue(rowId, itemDiscAmtWvatField, discAmt * (1 + detailGrid.getDatum(rowId, itemVatPField).getDouble()), false, false);
        discPrice = listPrice - discAmt;
      }
      else{
        discPrice = listPrice;
      }

      // The with-VAT net price multiplies by 1 + ITEMVATP, so the rate must be stored as a
      // fraction such as 0.16.
      detailGrid.setDoubleValue(rowId, netPriceCol, discPrice, false, false);
          detailGrid.setDoubleValue(rowId,netPriceWvatField,discPrice*(1+detailGrid.getDatum(rowId, itemVatPField).getDouble()),false,false);

      int quantity = detailGrid.getDatum(rowId, quantityCol).getInt();
      // The extended price is the net price times the integer quantity; a quantity of 0 gives 0.
      double extPrice = discPrice * quantity;
      detailGrid.setDoubleValue(rowId, extPriceCol, extPrice, false, false);

      // Extended VAT and extended price with VAT are derived from the extended price, and
      // refreshTotals2 later reads EXTPRICE and EXTVAT from the grid.
      double itemVatAmt = extPrice * detailGrid.getDatum(rowId, itemVatPField).getDouble();
      detailGrid.setDoubleValue(rowId, extVatCol, itemVatAmt, false, false);
      detailGrid.setDoubleValue(rowId, extPriceWvatField, extPrice + itemVatAmt, false, false);
      return true;
    }

    /**
     * A reset of the grid query, such as after loading or clearing, recomputes the header totals
     * from the lines.
     */
    @Override
    protected void onReset() {
      refreshTotals2();
    }

  }

  /**
   * Listener on the header query; its hooks allow every insert and update and take no other
   * action.
   */
  private class HeaderChangeListener extends QueryListenerAdapter{
    @Override
    protected boolean beforeInsert(Integer rowId){
     return true;
    }

    protected void setConditions(){
    }

    @Override
    protected void onUpdate(){
    }

    @Override
    protected boolean beforeUpdate(Integer rowId){
     return true;
    }
  }
}
