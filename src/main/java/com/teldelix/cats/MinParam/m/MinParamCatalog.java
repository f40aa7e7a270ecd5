/*
 * Maintains MINPARAM records keyed by item and store, in a dialog that pairs a MINPARAM form block
 * with an ITEMS block joined to the style, color, size and secondary size tables. The constructor
 * builds both blocks, reads the store count and the local store id from configuration, and caches
 * the MINPARAM fields. saveItem writes one record: it calls hasItem, which filters the data set by
 * item and store, then either inserts a new record or updates the one found. The addingItem flag,
 * shared with canOpen, marks an insert in progress.
 */
package com.teldelix.cats.MinParam.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.Audit.m.AuditForm;
import com.teldelix.cats.StockLabelDialog;
import com.teldelix.config.StoreConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.sql.Date;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class MinParamCatalog extends StockLabelDialog{
  /**
   * Set in the constructor from the stores.numberOfStores entry; storesCount holds the same number
   * as an int.
   */
  Integer numberOfStores = null;
  int storesCount = 1;
  static Value zero = new Value(new Integer(0));
  /**
   * Set by applyConditions8 so the store and item conditions are attached to the data set only on
   * the first hasItem call.
   */
  boolean conditionsApplied = false;
  /**
   * Local store id from the stores.store entry of StoreConfig; storeNumber mirrors it as an int.
   */
  protected Integer storeId = null;
  protected int storeNumber = 0;
  DatabaseConnection db = null;
  FormBlock minParamTable;
  FormBlock itemsTable;
  /**
   * One entry per MINPARAM column; the constructor later fetches these columns by the same names
   * into the cached fields below, through which hasItem and saveItem read and write.
   */
  FormColumn[] minParamFields = {
    new FormColumn("MINPARAM", "ITEMS_ID", true, 0, 0, true, null, null, null, false,
        false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(3),
        LABundle.getLAString(4), "helpID", 2, 4, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("MINPARAM", "STORES_ID", true, 0, 0, true, null, null, null, false,
        false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(1),
        LABundle.getLAString(2), "helpID", 0, 4, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("MINPARAM", "BEGINDATE", false, 0, 0, true, null, null, null, false,
        false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(7),
        LABundle.getLAString(8), "helpID", 0, 5, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("MINPARAM", "ENDDATE", false, 0, 0, true, null, null, null, false,
        false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(9),
        LABundle.getLAString(10), "helpID", 2, 5, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("MINPARAM", "SALESQTY", false, 0, 0, false, new Integer(0), null, null, false,
        false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(11),
        LABundle.getLAString(12), "helpID", 0, 6, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("MINPARAM", "FACTOR", false, 0, 0, false, new Integer(0), null, null, false,
        false, true, false, FieldType.DOUBLE_FIELD, LABundle.getLAString(13),
        LABundle.getLAString(14), "helpID", 2, 6, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("MINPARAM", "LOWLIMIT", false, 0, 0, false, new Integer(0), null, null, false,
        false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(15),
        LABundle.getLAString(16), "helpID", 0, 7, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("MINPARAM", "HIGHLIMIT", false, 0, 0, false, new Integer(0), null, null, false,
        false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(17),
        LABundle.getLAString(18), "helpID", 2, 7, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("MINPARAM", "MINIMUM", false, 0, 0, false, new Integer(0), null, null, false,
        false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(19),
        LABundle.getLAString(20), "helpID", 0, 8, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
  };
  /**
   * The ITEMS key plus the display columns of the four lookup tables, which are reached through
   * the links created in the constructor.
   */
  FormColumn[] itemsFields = {
    new FormColumn("ITEMS", "ITEMS_ID", true, 0, 0, true, null, null, null, false,
        true, false, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2, margins, false, false, 0, null),

    new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null, null, false,
        true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(21),
        LABundle.getLAString(22), "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
    new FormColumn("STYLES", "STYLES_ID", true, 0, 0, true, null, null, null, false,
        true, false, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null),

    new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null, null, false,
        true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(23),
        LABundle.getLAString(24), "helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),

    new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null, null, false,
        true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(25),
        LABundle.getLAString(26), "helpID", 0, 2, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),

    new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null, null, false,
        true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(27),
        LABundle.getLAString(28), "helpID", 0, 3, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
  };
  AuditForm auditor = null;
  /**
   * Taken from getDataSet once the nodes are set; hasItem filters and reads it, and saveItem
   * writes through it.
   */
  UpdatableQuery dataSet;
  FormColumn itemsIdField;
  FormColumn storesIdField;
  FormColumn beginDateField;
  FormColumn endDateField;
  FormColumn salesQtyField;
  FormColumn factorField;
  FormColumn lowLimitField;
  FormColumn highLimitField;
  FormColumn minimumField;
  /**
   * Built once from the store and item fields themselves, so each later hasItem call only changes
   * the field values before selecting.
   */
  Condition storeCondition;
  Condition itemCondition;

  AbstractAction matrixAction;
  /**
   * True only from the start of an insert in saveItem until it ends or fails; canOpen consults it.
   */
  boolean addingItem = false;

  public MinParamCatalog(DatabaseConnection dbConnection, int stationNumber,
                         HelpBroker hb, LicensedAction aboBean, int ownerType, Color bgColor) throws Exception {
    super(LABundle.getLAString(29), dbConnection, stationNumber, hb,
          aboBean, ownerType, bgColor);


    LatteOut.println("MinParam database = " + dbConnection);

    // The MINPARAM record block and the ITEMS block, each laid out from its field array above.
    FormBlock[] rootNodes = {
        minParamTable = new FormBlock(dbConnection, "MINPARAM", false, null, null, "MINPARAM_ID", null,
        null, 0, 0, 4, 9, 0.0, 0.0, 10, 2, margins, minParamFields, null),
        itemsTable = new FormBlock(dbConnection, "ITEMS", true, LABundle.getLAString(30), null, "ITEMS_ID",
        "ITEMS_ID", "ITEMS_ID", 0, 0, 4, 4, 0.0, 0.0, 10, 2, margins, itemsFields, null)
    };

    // Links each ITEMS id column to the same-named key of its lookup table, so STYLE, COLOR, SSIZE
    // and SECSIZE can be shown for the current item.
    itemsTable.createLink("ITEMS", "STYLES_ID", "STYLES", "STYLES_ID");
    itemsTable.createLink("ITEMS", "COLORS_ID", "COLORS", "COLORS_ID");
    itemsTable.createLink("ITEMS", "SIZES_ID", "SIZES", "SIZES_ID");
    itemsTable.createLink("ITEMS", "SECSIZES_ID", "SECSIZES", "SECSIZES_ID");

    setNodes(rootNodes);
    // The generic and pharmacy setups relabel the lookup columns; otherwise the labels from
    // itemsFields stay.
    if (isGeneric) {
      this.itemsTable.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(31));
      this.itemsTable.findColumnInTable("STYLES", "STYLE").setDescription(LABundle.getLAString(32));
      this.itemsTable.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(33));
      this.itemsTable.findColumnInTable("COLORS", "COLOR").setDescription(LABundle.getLAString(34));
      this.itemsTable.findColumnInTable("SIZES", "SSIZE").setLabel(LABundle.getLAString(35));
      this.itemsTable.findColumnInTable("SIZES", "SSIZE").setDescription(LABundle.getLAString(36));

      this.itemsTable.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(37));
      this.itemsTable.findColumnInTable("SECSIZES", "SECSIZE").setDescription(LABundle.getLAString(38));
    }
    else if (isPharmacy) {
      // Pharmacy relabels style, color and secondary size only; SSIZE keeps its labels from
      // itemsFields.
      this.itemsTable.findColumnInTable("STYLES", "STYLE").setLabel(LABundle.getLAString(31));
      this.itemsTable.findColumnInTable("STYLES", "STYLE").setDescription(LABundle.getLAString(32));
      this.itemsTable.findColumnInTable("COLORS", "COLOR").setLabel(LABundle.getLAString(52));
      this.itemsTable.findColumnInTable("COLORS", "COLOR").setDescription(LABundle.getLAString(53));

      this.itemsTable.findColumnInTable("SECSIZES", "SECSIZE").setLabel(LABundle.getLAString(54));
      this.itemsTable.findColumnInTable("SECSIZES", "SECSIZE").setDescription(LABundle.getLAString(55));
    }
    dataSet = getDataSet();

    // A non-numeric entry makes new Integer throw NumberFormatException, which leaves the
    // constructor through its throws clause.
    Object res = generalConfig.getEntry("stores.numberOfStores");
    numberOfStores = new Integer(res.toString());
    storesCount = numberOfStores.intValue();
    Configuration storeConfig = new StoreConfig();
    // load runs before getEntry so the store id comes from the loaded store configuration.
    storeConfig.load();
    res = storeConfig.getEntry("stores.store");
    this.storeId = new Integer(res.toString());

    storeNumber = storeId.intValue();

    // Cached so hasItem and saveItem can set values without looking the columns up on every call.
    itemsIdField = getField("ITEMS_ID");
    storesIdField = getField("STORES_ID");
    beginDateField = getField("BEGINDATE");
    endDateField = getField("ENDDATE");
    salesQtyField = getField("SALESQTY");
    factorField = getField("FACTOR");
    lowLimitField = getField("LOWLIMIT");
    highLimitField = getField("HIGHLIMIT");
    minimumField = getField("MINIMUM");


  }

  @Override
  public void onSetup(RecordForm rf) {
    // The toolbar button added next runs this action.
    matrixAction = new MatrixAction();
    rf.addToolBarButton(new MetaButton(null, Color.white, "images/matrix.gif", matrixAction, null, LABundle.getLAString(39), null, true), rf.findResourceClass("images/matrix.gif"));

  }

  // Filters the data set by the current store and item field values.
  private void applyConditions8() {
    // Each condition takes its field as expression; hasItem relies on this, since it sets new
    // field values and selects without rebuilding the conditions.
    storeCondition = new Condition(storesIdField);
    storeCondition.setExpression(storesIdField);
    itemCondition = new Condition(itemsIdField);
    itemCondition.setExpression(itemsIdField);

    // Clearing first leaves exactly these two conditions on the data set.
    dataSet.clearConditions();
    dataSet.addCondition(storeCondition);
    dataSet.addCondition(itemCondition);
    dataSet.setRefreshOnFilter(false);
    try {
      dataSet.prepareSelect();
    }
    catch (Exception x) {
      LatteOut.println("Exception x = " + x);
    }

    // Set even when prepareSelect failed and was only logged, so the conditions are not rebuilt on
    // later calls.
    conditionsApplied = true;
  }

  /**
   * Returns true when the filtered select yields at least one row; for example hasItem(15, 2) sets
   * ITEMS_ID to 15 and STORES_ID to 2, then selects. An exception while reading is logged and the
   * result stays false. The storeId parameter hides the field of the same name.
   */
  public boolean hasItem(int itId, int storeId) {
    boolean result = false;
    itemsIdField.setValue(new Integer(itId));
    storesIdField.setValue(new Integer(storeId));
    if (!conditionsApplied) {
      applyConditions8();
    }
    dataSet.selectWithRetryNoRefresh();
    try {
      if (dataSet.next()) {
        result = true;
      }
    }
    catch (Exception x) {
      LatteOut.println("Exception x = " + x);
    }

    return result;
  }

  /**
   * Inserts a record when hasItem finds none for itId and store, otherwise overwrites the found
   * record's dates and numbers. coef goes to SALESQTY, oborot to FACTOR, and lower, higher and min
   * to LOWLIMIT, HIGHLIMIT and MINIMUM. Failures are logged and not thrown, so callers get no
   * signal.
   */
  public void saveItem(int itId, int store,
                       java.sql.Date startDate,
                       java.sql.Date endDate,
                       int coef,
                       float oborot,
                       int lower,
                       int higher,
                       int min

                       ) {
    // An item id of 0 writes nothing and skips hasItem.
    if (itId == 0) {
      return;
    }

    if (!hasItem(itId, store)) {

      try {
        // Set before the first save2 so canOpen returns true while the insert runs.
        addingItem = true;
        dataSet.save2(true, false, false);
        // Keys are set first, then dates and numbers; the second save2 call follows all of them.
        itemsIdField.setInt2(itId);
        storesIdField.setInt2(store);

        beginDateField.setDate2(startDate);
        endDateField.setDate2(endDate);

        salesQtyField.setInt2(coef);
        factorField.setFloat2(oborot);

        lowLimitField.setInt2(lower);
        highLimitField.setInt2(higher);
        minimumField.setInt2(min);

        dataSet.save2(false, false, true);
        addingItem = false;
      }
      catch (Exception x) {
        // Cleared here too so a failed insert does not leave canOpen permitting opens.
        addingItem = false;
        LatteOut.println("Exception add item");
        LatteOut.println("x = " + x);
      }
    }
    else {
      try {
        // Reuses the record hasItem just selected and moved onto; the keys are not rewritten, only
        // the dates and numbers, and tryUpdate follows them.
        beginDateField.setDate2(startDate);
        endDateField.setDate2(endDate);

        salesQtyField.setInt2(coef);
        factorField.setFloat2(oborot);

        lowLimitField.setInt2(lower);
        highLimitField.setInt2(higher);
        minimumField.setInt2(min);

        tryUpdate();
      }
      catch (Exception x) {
        LatteOut.println("Exception update item");

        LatteOut.println("x = " + x);
      }
    }

  }

  // Opening is only allowed while saveItem is adding a record.
  @Override
  public boolean canOpen() {

    // Outside an insert the user gets a message and the open is refused.
    if (!addingItem) {
      new MessageDialog(LABundle.getLAString(51)).show();
      return false;
    }
    return true;
  }

  @Override
  public boolean canCommit() {
    // This dialog refuses no commit.
    return true;
  }

  /**
   * Toolbar action from onSetup: turns the STYLES_ID of the current ITEMS row into a report name,
   * so STYLES_ID 42 loads the report named 42.
   */
  class MatrixAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      String reportName = itemsTable.findColumnInTable("STYLES", "STYLES_ID").getValue().toString();
      loadReport(reportName, false, true, false);
    }

  }

}
