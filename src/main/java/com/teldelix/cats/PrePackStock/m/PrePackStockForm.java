/*
 * Keeps per-store stock counts for prepacks in PREPACKSTOCK, one row per prepack and store, and
 * can also show a linked PREPACKS block joined on PREPACKS_ID. Interactive opening and committing
 * are refused with a message. Stock is changed only through the public methods. Each one writes
 * store and prepack numbers into the form's fields, calls applyStockConditions so stockQuery
 * filters on those fields, selects, and then inserts or adjusts the row. updateStockWithAudit also
 * writes an audit line through a PrePackAuditForm created on first use. getTotalQty uses a
 * separate totaling query. The matchRecord overrides decide how incoming rows are merged.
 */
package com.teldelix.cats.PrePackStock.m;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Link;
import com.qualavan.db.Table;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.PrePackAudit.m.PrePackAuditForm;
import com.teldelix.cats.PrePackAudit.m.PrePackAuditReport;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;
import com.teldelix.matrixCatalogs.GridUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class PrePackStockForm extends CatalogPanel {

  /**
   * Parsed in the constructor from the "stores.store" entry of StoreConfig. Non-numeric text there
   * makes new Integer throw, so the constructor fails.
   */
  protected Integer storeNumber = null;
  /**
   * Copy of the configured store number. checkStockRange uses it for its single-store case, and
   * updateRowFromQuery uses it to decide when an incoming QTY is not copied.
   */
  protected int defaultStoreNumber = 0;
  FormBlock prepackStockTable;
  FormBlock prepacksTable;
  /**
   * Stays null until openAudit runs on the first stock update. From then on it is reused for every
   * audit line.
   */
  PrePackAuditForm auditForm = null;
  /**
   * The form's own data set. Every stock method runs its selects and saves through it, and
   * applyStockConditions replaces its conditions on each call.
   */
  UpdatableQuery stockQuery;
  FormColumn prepacksIdField;
  FormColumn qtyField;
  FormColumn minimumField;
  FormColumn maximumField;
  FormColumn storesIdField;
  Condition storesCondition;
  Condition prepacksCondition;
  AbstractAction matrixAction;
  AbstractAction kardexAction;
  Timestamp lastUpdate = null;
  boolean busy = false;
  /**
   * Set while updateStockWithAudit runs. Every return path in that method clears it again.
   */
  boolean updating = false;
  /**
   * Built by prepareSumQuery on the first getTotalQty call and reused afterwards.
   */
  UpdatableQuery sumQuery = null;

  public PrePackStockForm(DatabaseConnection db,
      int viewType,
      HelpBroker helpBroker,
      LicensedAction app,
      int instanceId,
      Color selectedColor,
      boolean showPrepacks) throws Exception {
    // Convenience constructor with both MINIMUM and MAXIMUM left non-editable.
    this(db, viewType, helpBroker, app, instanceId, selectedColor, showPrepacks, false, false);
  }

  public PrePackStockForm(DatabaseConnection db,
      int viewType,
      HelpBroker helpBroker,
      LicensedAction app,
      int instanceId,
      Color selectedColor,
      boolean showPrepacks,
      boolean minimumEditable,
      boolean maximumEditable) throws Exception {
    super(db, LABundle.getLAString(1), viewType, helpBroker, app, instanceId, selectedColor);
    // The catalog form itself is not editable; stock changes go through the methods below.
    setEditable(false);

    // In this array the third argument is true only for PREPACKS_ID and STORES_ID. The two
    // constructor flags are passed in the same position for MINIMUM and MAXIMUM where QTY and the
    // ids pass true.
    FormColumn[] prepackStockColumns = {
        new FormColumn("PREPACKSTOCK",
        "PREPACKS_ID",
        true,
        0,
        0,
        true,
        null,
        null,
        null,
        false,
        false,
        true,
        false,
        FieldType.INTEGER_RANGE,
        LABundle.getLAString(2),
        LABundle.getLAString(3),
        "helpID",
        0, 4,
        2, 1,
        .5D, 0D, 10, 2, margins, true, false, 0, null),
        new FormColumn("PREPACKSTOCK",
        "STORES_ID",
        true,
        0,
        0,
        true,
        new Integer(1),
        null,
        null,
        false,
        false,
        true,
        false,
        FieldType.INTEGER_RANGE,
        LABundle.getLAString(4),
        LABundle.getLAString(5),
        "helpID",
        2, 4,
        2, 1,
        .5D, 0D, 10, 2, margins, true, false, 0, null),
        new FormColumn("PREPACKSTOCK",
        "DLM",
        false,
        0,
        0,
        true,
        null,
        null,
        null,
        false,
        false,
        false,
        false,
        FieldType.DATE_FIELD,
        "",
        "",
        "helpID",
        0, 0,
        0, 0,
        0D, 0D,
        10, 1,
        margins,
        false,
        false,
        0, null),
        new FormColumn("PREPACKSTOCK",
        "QTY",
        false,
        0,
        0,
        false,
        new Integer(0),
        null,
        null,
        false,
        false,
        true,
        false,
        FieldType.INTEGER_RANGE,
        LABundle.getLAString(6),
        LABundle.getLAString(7),
        "helpID",
        2, 5,
        2, 1,
        .5D, 0D, 10, 2, margins, true, false, 0, null),
        new FormColumn("PREPACKSTOCK",
        "MINIMUM",
        false,
        0,
        0,
        false,
        new Integer(0),
        null,
        null,
        false,
        false,
        minimumEditable,
        false,
        FieldType.INTEGER_RANGE,
        LABundle.getLAString(8),
        LABundle.getLAString(9),
        "helpID",
        0, 5,
        2, 1,
        .5D, 0D, 10, 2, margins, false, false, 0, null),
        new FormColumn("PREPACKSTOCK",
        "MAXIMUM",
        false,
        0,
        0,
        false,
        new Integer(0),
        null,
        null,
        false,
        false,
        maximumEditable,
        false,
        FieldType.INTEGER_RANGE,
        LABundle.getLAString(10),
        LABundle.getLAString(11),
        "helpID",
        2, 5,
        2, 1,
        .5D, 0D, 10, 2, margins, false, false, 0, null),
    };

    // Columns of the PREPACKS block: id, name, code and barcode. openMatrix reads the id and name
    // from them.
    FormColumn[] prepackColumns = {
          new FormColumn("PREPACKS",
          "PREPACKS_ID",
          true, 0, 0,
          true, new Integer(0),
          null, null,
          false,
          false, true, false,
          FieldType.INTEGER_RANGE,
          LABundle.getLAString(12),
          LABundle.getLAString(12),
          "helpID",
          0, 0,
          0, 0,
          0D, 0D, 10, 2, margins, false, false, 0, null),
          new FormColumn("PREPACKS",
          "PREPACK",
          false,
          0,
          0,
          true,
          blankName,
          null,
          null,
          true,
          false,
          true,
          false,
          FieldType.SHORT_TEXT,
          LABundle.getLAString(13),
          LABundle.getLAString(14),
          "helpID",
          0, 0,
          4, 1,
          .5D, 0D, 10, 2, margins, true, false, 0, null),
          new FormColumn("PREPACKS",
          "CODE",
          false,
          0,
          0,
          true,
          blankName,
          null,
          null,
          false,
          false,
          true,
          false,
          FieldType.SHORT_TEXT,
          LABundle.getLAString(15),
          LABundle.getLAString(16),
          "helpID",
          0, 1,
          2, 1,
          .5D, 0D, 10, 2, margins, true, true,
          1, null),
          new FormColumn("PREPACKS",
          "BARCODE",
          false,
          0,
          0,
          true,
          null,
          null,
          null,
          false,
          false,
          true,
          false,
          FieldType.SHORT_TEXT_2,
          LABundle.getLAString(17),
          LABundle.getLAString(18),
          "helpID",
          2, 1,
          2, 1,
          .5D, 0D, 10, 2, margins, true, true,
          2, null),
        };

    // The PREPACKS block names PREPACKS_ID on both sides of its link to the stock block. Both
    // arrays are always built, so prepacksTable is set whatever showPrepacks is.
    FormBlock[] prepackStockAndPrepack = {
        prepackStockTable = new FormBlock(db, "PREPACKSTOCK",
        false, null,
        null, null,
        null, null,
        0, 0,
        4, 5,
        0.0D, 0D,
        10, 2, margins,
        prepackStockColumns,
        null), 
        prepacksTable = new FormBlock(db, "PREPACKS",
        true, LABundle.getLAString(19),
        null, null,
        "PREPACKS_ID", "PREPACKS_ID",
        0, 0,
        4, 4,
        0.0D, 0D,
        10, 2, margins,
        prepackColumns,
        null), 

    };

    FormBlock[] prepackStockOnly = {
        prepackStockTable = new FormBlock(db, "PREPACKSTOCK",
        false, null,
        null, null, null, null,
        0, 0,
        4, 5,
        0.0D, 0D,
        10, 2, margins,
        prepackStockColumns, null)
    };

    // Exactly one of the two block layouts is installed, chosen by showPrepacks.
    if (showPrepacks) {
      setNodes(prepackStockAndPrepack);
    }
    if (!showPrepacks) {
      setNodes(prepackStockOnly);
    }

    // Captured once here. All later selects, inserts and deletes on stock rows go through this
    // query.
    stockQuery = getDataSet();
    Configuration conf;
    String st;
    conf = new StoreConfig();
    conf.load();
    // The store entry must exist: a null entry would make toString throw and the constructor fail.
    Object currentStore = conf.getEntry("stores.store");
    st = currentStore.toString();
    storeNumber = new Integer(st);
    defaultStoreNumber = storeNumber.intValue();

    // Cached field handles. Their current values are what the stock conditions compare against, so
    // callers set them before each select.
    prepacksIdField = getField("PREPACKS_ID");
    qtyField = getField("QTY");
    minimumField = getField("MINIMUM");
    maximumField = getField("MAXIMUM");
    storesIdField = getField("STORES_ID");

  }

  @Override
  public void onSetup(RecordForm rf) {
    // Adds the matrix and kardex toolbar buttons. The two id fields are made read-only so the row
    // keys cannot be typed over.
    panel = rf;
    matrixAction = new MatrixAction();
    MetaButton matrixButton = new MetaButton(null, Color.white,
        "images/matrix.gif", matrixAction, null,
        LABundle.getLAString(20),
        null, true);
    Class imgClass = rf.findResourceClass("images/matrix.gif");
    rf.addToolBarButton(matrixButton, imgClass);

    kardexAction = new KardexAction();
    MetaButton kardexButton = new MetaButton(null, Color.white,
        "images/kardex.gif", kardexAction, null,
        LABundle.getLAString(21),
        null, true);
    Class imgKClass = rf.findResourceClass("images/kardex.gif");
    rf.addToolBarButton(kardexButton, imgKClass);

    prepacksIdField.setReadOnly(true);
    storesIdField.setReadOnly(true);
  }

  @Override
  public void beforePermissions() {
    // The id fields are made visible before permissions are applied, and onRefresh hides them
    // again.
    prepacksIdField.setVisible(true);
    storesIdField.setVisible(true);
  }

  @Override
  protected void onRefresh() {
    prepacksIdField.setVisible(false);
    storesIdField.setVisible(false);
  }

  void openMatrix() {
    // Only a saved prepack has a nonzero id, so an empty PREPACKS record opens no grid. The id and
    // name are passed as strings together with the inherited grid sizes.
    if (prepacksTable.findColumnInTable("PREPACKS", "PREPACKS_ID").getInt() != 0) {
		GridUtil.showPrepackGrid(  readOnlyFlag, matrixType, database, prepacksTable.findColumnInTable("PREPACKS", "PREPACKS_ID").getValue().toString(),
				prepacksTable.findColumnInTable("PREPACKS", "PREPACK").getValue().toString(), null, null, null, null, gridTitleWidth, gridWidth, gridTotalsWidth);
    }
  }

  void openKardex() {
    // Shows the audit report for whatever PREPACKS_ID the form currently holds.
    PrePackAuditReport rep = new PrePackAuditReport(database, readOnlyFlag);
    Value id = getField("PREPACKS_ID").getValue();
    rep.showAuditReport(id);
  }

  /**
   * Toolbar action that only forwards to openMatrix.
   */
  class MatrixAction extends AbstractAction {
    public void actionPerformed(ActionEvent evento) {
      openMatrix();
    }
  }

  /**
   * Toolbar action that only forwards to openKardex.
   */
  class KardexAction extends AbstractAction {
    public void actionPerformed(ActionEvent evento) {
      openKardex();
    }
  }

  @Override
  public boolean canOpen() {
    // Always shows the message and returns false, so no record is opened interactively.
    MessageDialog mb = new MessageDialog(LABundle.getLAString(22));
    mb.show();
    return false;
  }

  @Override
  public boolean canCommit() {
    // Always shows the message and returns false, so user edits are never committed.
    MessageDialog mb = new MessageDialog(LABundle.getLAString(23));
    mb.show();
    return false;
  }

  private void applyStockConditions() {
    // Each condition takes its field as its own expression, so the select compares against the
    // field values at run time. That is why callers set storesIdField and prepacksIdField before
    // selecting.
    storesCondition = new Condition(storesIdField);
    storesCondition.setExpression(storesIdField);
    prepacksCondition = new Condition(prepacksIdField);
    prepacksCondition.setExpression(prepacksIdField);
    // Old conditions are dropped first; without this the conditions would pile up on every call.
    stockQuery.clearConditions();
    stockQuery.addCondition(storesCondition);
    stockQuery.addCondition(prepacksCondition);
	// Callers run the select themselves with selectWithRetryNoRefresh after setting the fields.
	stockQuery.setRefreshOnFilter(false);
    try {
      // A failed prepare is only logged; the caller's select then reports any error.
      stockQuery.prepareSelect();
    }
    catch (Exception x) {
      LatteOut.println("Exception x = " + x);
    }
  }

  void openAudit() {
    try {
      // If creation fails, auditForm stays null. The recordAuditLine call in updateStockWithAudit
      // then throws, its outer catch handles it, and the method returns 0.
      auditForm = new PrePackAuditForm( database, viewType, helpBroker, appConfig, instanceId, Color.yellow );
    } catch( Exception e )
    {
      LatteOut.println( "Exception opening audit.." );
      return;
    }
    // The audit form is used detached, only for writing lines, and is loaded before its first use.
    auditForm.setAttached(false);
    auditForm.refreshRoot();
  }

  /**
   * Adds qty to the stock of a prepack in a store and records the change in the audit.
   */
  public int updateStock(int store, int prepacks, int qty, int type, long time, int startId ) {
	// Same as updateStockWithAudit with supplier id 0.
	return updateStockWithAudit(store, prepacks, qty, type, time, startId, 0);
  }

  /**
   * Returns qty on success and 0 on any failure. Example: a row holds QTY 12 and qty is -5; QTY
   * becomes 7, the audit line gets oldQty 12 and newQty 7, and -5 is returned. With no row, one is
   * inserted with QTY 0, so qty 3 gives a stored 3.
   */
  public synchronized int updateStockWithAudit(int store, int prepacks, int qty, int type, long time,
                      int startId,
					  int supplierId ) {
    // waits until a running update has finished
    while (updating) {
      try {
        Thread.currentThread().sleep(500);
      }
      catch (Exception x) {
        LatteOut.println("Sleep exception.");
      }
    }
    // Other callers spin in the wait loop until this is cleared.
    updating = true;
    int result = 0;
    // The fields must hold the target keys before applyStockConditions, because the conditions
    // read them.
    storesIdField.setValue(new Integer(store));
    prepacksIdField.setValue(new Integer(prepacks));
    applyStockConditions();
    try {
      stockQuery.selectWithRetryNoRefresh();
      try {
        // A missing row is created with QTY 0 so the addition below always has a row to update.
        if (!stockQuery.next()) {
          prepacksIdField.setValue(new Integer(prepacks));
          storesIdField.setValue(new Integer(store));
          qtyField.setValue(new Integer(0));
          stockQuery.save2(false, false, true);
        }
      }
      catch (Exception ex) {
        LatteOut.println("Exception in changePrePackStock = " + ex);
		ex.printStackTrace();
		updating = false;
        return 0;
      }
      // qtyField holds either the fetched row's QTY or the 0 just inserted.
      int oldQty = qtyField.getInt();
      int newQty = oldQty + qty;
	  qtyField.setValue(new Integer(newQty));

      try {
		// Any result other than 1 from tryUpdate aborts with 0 and writes no audit line.
		if (tryUpdate() != 1)
        {
          updating = false;
          return 0;
        }
      }
      catch (Exception ex) {
        LatteOut.println("Exception writing stock in changePrePackStock = " + ex);
        updating = false;
        return 0;
      }
      if (auditForm == null) {
        openAudit();
      }
      // The audit line receives both the delta and the before and after quantities. A false result
      // makes the call return 0.
      if (!auditForm.recordAuditLine(store, prepacks, qty, type, time,
		  oldQty, newQty, startId, supplierId)) {
        updating = false;
        return 0;
      }
	} catch (Exception ex) {
      LatteOut.println("changePrePackStock Exception!!! = " + ex);
      updating = false;
      return 0;
    }

    updating = false;
    return qty;
  }

  /**
   * Parameter bound into sumQuery's PREPACKS_ID condition. getTotalQty changes its value instead
   * of rebuilding the query.
   */
  Value prepacksIdValue = new Value();
  boolean sumQueryReady = false;
  Column qtySum = null;
  boolean sumQueryBuilt = false;

  private void prepareSumQuery() {
    // A separate query over PREPACKSTOCK, so totaling never moves stockQuery's current row.
    // setTotal(1) marks QTY for the aggregate read in getTotalQty.
    sumQueryBuilt = false;
    sumQuery = new UpdatableQuery(database, "PREPACKSTOCK", true);
    sumQuery.setDistinct(false);
    qtySum = sumQuery.getColumnByName("QTY");
    qtySum.setTotal(1);
	sumQuery.addEqualityCondition("PREPACKSTOCK", "PREPACKS_ID", "=", prepacksIdValue);
    try {
      sumQuery.prepareSelect();
    }
    catch (Exception x) {
      LatteOut.println("Exception x = " + x);
    }
	// Set after the first build so later calls reuse the prepared query.
	sumQueryReady = true;
  }

  /**
   * Gets the total stock qty for a prepack.
   * @param prepacks int
   * @return int
   */
  public int getTotalQty(int prepacks) throws Exception {
    int result = 0;
	// Set before the select, because the sum query's condition reads this shared Value.
	prepacksIdValue.setInt(prepacks);
	if (!sumQueryReady) {
      prepareSumQuery();
    }
    sumQuery.selectWithRetryNoRefresh();
    // The aggregate is parsed from its text; a non-integer result throws NumberFormatException.
    // Example: rows with QTY 4, 6 and 0 for the prepack yield 10.
    result = new Integer(sumQuery.getAggregateWithParams(3, qtySum, true).toString()).intValue();
    return result;
  }

  /**
   * Store bounds of the current checkStockRange loop.
   */
  int rangeStart = 0;
  int rangeEnd = 0;
  /**
   * Shared zero written into QTY by the reset and check methods.
   */
  static Value zero = new Value(new Integer(0));

  /**
   * Resets the stock qty in all stores for a certain prepack.
   * @param prepacks int
   */
  public void resetStockQty(int prepacks) {
    // Stores are taken as numbered 1 to the store count, and a QTY 0 row is saved for each. A
    // failure for one store shows a dialog and the loop goes on; a count of 0 saves nothing.
    int gc = loadStoreCount(this.database);
    for (int i = 1; i <= gc; i++) {
      try {
        prepacksIdField.setValue(new Value(new Integer(prepacks)));
        qtyField.setValue(zero);
        storesIdField.setValue(new Value(new Integer(i)));
        stockQuery.save2(false, false, true);
      }
      catch (Exception e) {
        new MessageDialog(LABundle.getLAString(24) + e.toString()).show();
      }
    }
  }

  public void addStockRegister(int prepacks, int store, int qty) {
	addStockRegisterWithLimits( prepacks, store, qty, 0, 0 );
  }

  public void addStockRegisterWithLimits(int prepacks, int store, int qty,
										 int minimum, int maximum) {
    // Inserts only when no row exists for the pair. An existing row keeps its quantity and limits,
    // and only a log line is written.
    storesIdField.setValue(new Integer(store));
    prepacksIdField.setValue(new Integer(prepacks));
    applyStockConditions();
    try {
      stockQuery.selectWithRetryNoRefresh();
      try {
        if (!stockQuery.next()) {
          // Example: prepack 7, store 2, qty 10 with limits 0 and 0 inserts that single row.
          prepacksIdField.setInt2(prepacks);
          storesIdField.setInt2(store);
		  qtyField.setInt2(qty);
		  minimumField.setInt2(minimum);
		  maximumField.setInt2(maximum);
          stockQuery.save2(false, false, true);
		}
		else {
		  LatteOut.println("Tried to add duplicate stock register!");
		}
      }
      catch (Exception ex) {
        LatteOut.println("Exception in addPrePackStockReg = " + ex);
		ex.printStackTrace();
      }
    }
    catch (Exception e) {
      new MessageDialog(LABundle.getLAString(24) + e.toString()).show();
    }

  }

  public void checkStock(int prepacks) {
    // Checks every store, not just the configured one.
    checkStockRange(prepacks, false);
  }

  public void checkStockRange(int prepacks, boolean currentStoreOnly) {
    // Prepack 0 is never checked.
    if (prepacks == 0) {
      return;
    }
    prepacksIdField.setValue(new Integer(prepacks));
    storesIdField.setValue(new Integer(defaultStoreNumber));
    applyStockConditions();
    // Full check covers stores 1 to the store count; with 3 stores, rows for stores 1, 2 and 3 are
    // checked.
    if (!currentStoreOnly) {
      rangeStart = 1;
      rangeEnd = loadStoreCount(this.database);
    }
    else {
      // With no configured store there is nothing to check for the current-store case.
      if (defaultStoreNumber == 0) {
        return;
      }
      rangeStart = defaultStoreNumber;
      rangeEnd = defaultStoreNumber;
    }
    for (int i = rangeStart; i <= rangeEnd; i++) {
      // The loop only changes the field values; the conditions built before the loop read them on
      // each select.
      prepacksIdField.setValue(new Integer(prepacks));
      storesIdField.setValue(new Integer(i));
      try {
        stockQuery.selectWithRetryNoRefresh();
        // A missing pair is inserted with QTY 0. A present pair is probed once more with a second
        // next().
        if (!stockQuery.next()) {
          try {
            qtyField.setValue(zero);
            stockQuery.save2(false, false, true);
          }
          catch (Exception e) {
            new MessageDialog(LABundle.getLAString(25) + prepacks).show();
            new MessageDialog(LABundle.getLAString(26) + e.toString()).show();
          }
        }
        else if (stockQuery.next()) {
          // a further row for the same prepack and store is removed
          stockQuery.deleteRow();
        }
      }
      catch (Exception ex) {
        LatteOut.println("checkPrePackStock Exception!!!" );
      }
    }
  }

  @Override
  protected void finalize() throws Throwable {
    // Reloads the audit form, if one was created, before dropping the reference.
    try {
      if (auditForm != null) {
        auditForm.reloadAll();
      }
      auditForm = null;
    } finally {
      super.finalize();
    }
  }

  @Override
  protected void matchRecord()
  {
    // backupFlag uses the inherited matching, xmlFlag saves rows without a lookup, and otherwise
    // rows are matched against the database first.
    if ( backupFlag )
      super.matchRecord();
    else if (xmlFlag)
      updateRowWithoutQuery();
    else
      updateRowFromQuery();
  }

  protected void updateRowWithoutQuery()
  {
    try {
      // Copies every incoming value into its field and saves. Errors are swallowed, and
      // insertCount grows only when the save returns normally.
      for ( int i=0; i<nColumns; i++ )
      {
        if ( searchFields[i]!=null )
          searchFields[i].setValue( values[i] );
      }
      query.save2( false, false, true ) ;
      insertCount++;
    } catch ( Exception e ) { }
  }

  protected void updateRowFromQuery()
  {
    // Only the columns flagged as conditions become search values, so the select finds the
    // existing row by those keys.
    for ( int i=0; i<nColumns; i++ )
    {
      if ( conditionFlags[i] && searchFields[i] != null )
      {
        searchFields[i].setSearch( true );
        searchFields[i].setValue( values[i] );
      }
    }

    try {
      query.selectWithRetryNoRefresh();
      if ( query.next() )	     // matches exist
      {
        try {
          // st is the store of the matched row, read after the select.
          int st = storesIdField.getInt();
          for ( int i=0; i<nColumns; i++ )
          {
            // Condition columns are never overwritten. QTY is also kept when the row belongs to
            // the configured store or viewType is 6. Example: configured store 5 and row store 5
            // keep QTY; row store 2 takes the incoming QTY unless viewType is 6.
            if ( searchFields[i] == null || conditionFlags[i]==true ||
                (searchFields[i].getName().equals("QTY") && (st == defaultStoreNumber || viewType == 6)) )
              continue;
            if ( searchFields[i] != null )
              searchFields[i].setValue( values[i] );
          }
          query.deleteCurrent( readOnly );
          matchCount++;
        }
        catch (Exception ex) {
          LatteOut.println("Exception updating Row = " + ex);
        }
        catch (Throwable e) { // Anything else
          LatteOut.println("Exception updating Row = " + e);
        }
      } else           // no matches
      {
        // No match: all incoming values are saved as a new row, and errors are ignored.
        try {
          for ( int i=0; i<nColumns; i++ )
          {
            if ( searchFields[i]!=null )
              searchFields[i].setValue( values[i] );
          }
          query.save2( false, false, true );
          insertCount++;
        }
        catch (Exception ex) {}
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  protected void addMasterCondition()
  {
    // Joins PREPACKSTOCK.STORES_ID to STORES.STORES_ID so that only stores whose STOREREGIONS_ID
    // equals groupId are included.
    Table storesTable = new Table("PREPACKSTOCK");
    Column stc = new Column("STORES_ID");
    stc.setTable(storesTable);

    Table stores = new Table( "STORES" );
    query.addTable( stores );
    Column sk = new Column( "STORES_ID" );
    sk.setTable( stores);
    Link jk =new Link( stc, sk );
    jk.setOperator("=");
    query.addLink( jk );

    Column mc = new Column( "STOREREGIONS_ID" );
    mc.setTable( stores );
    Condition mt = new Condition( mc );
    mt.setOperator( "=" );
    mt.setExpression( new Integer( groupId).toString() );
    query.addCondition( mt );
  }

  @Override
  protected void addExtraConditions()
  {
	// Only view types 1 and 10 are limited. They join SYNCSTORES on the store id and keep rows
	// whose SYNCHSTOCK is 1; other view types add no condition here.
	if (viewType == 1 || viewType == 10) {

      Table stockTable = new Table("PREPACKSTOCK");
      Column stockStores = new Column( "STORES_ID" );
      stockStores.setTable( stockTable );

      Table syncstore = new Table("SYNCSTORES");
      query.addTable( syncstore );

      Column synck = new Column( "SYNCSTORES_ID" );
      synck.setTable( syncstore);
      Link jk =new Link( stockStores, synck );
      jk.setOperator("=");
      query.addLink( jk );

      Column sync = new Column("SYNCHSTOCK");
      sync.setTable( syncstore );

      Condition syncFilter = new Condition( sync );
      syncFilter.setOperator( "=" );
      syncFilter.setExpression( "1" );
      query.addCondition( syncFilter );
    }
  }

}
