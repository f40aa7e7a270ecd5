/*
 * Lets other code read and change the minimum and maximum stock levels kept per item and store in
 * the STOCK table, shown beside the item's style, color and size details from ITEMS and its lookup
 * tables. Users cannot open or commit records here; changes come only from method calls.
 * setMinimum, setMaximum and getQuantityOverMinimum put the item and store IDs into the key
 * fields, select through one shared query whose conditions are built on first use, and read or
 * write the first matching row. updateMinimum instead scans forward through the rows already
 * selected, so it depends on the item-then-store order that applyOrder sets up.
 */
package com.teldelix.cats.MinMax.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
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
import com.teldelix.cats.StockLabelDialog;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class StockMinMaxForm extends StockLabelDialog {

  /**
   * Filled in the constructor from the general configuration entry "stores.numberOfStores";
   * storeCount holds the same number as an int.
   */
  Integer numberOfStores = null;
  int storeCount = 1;
  static Value zeroValue = new Value(new Integer(0));
  /**
   * Set once by setupConditions, so later lookups reuse the prepared store-and-item select instead
   * of building it again.
   */
  boolean conditionsSet = false;
  /**
   * Read from the local StoreConfig entry "stores.store"; currentStore holds the same number as an
   * int.
   */
  protected Integer storeNumber = null;
  protected int currentStore = 0;
  
  FormBlock stockForm, itemsForm;
  /**
   * STOCK columns shown in the form; each label and description comes from a LABundle pair, e.g.
   * indices 6 and 7 for QTY.
   */
  FormColumn stockFields[] = {
    new FormColumn ("STOCK","ITEMS_ID",true,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(46),LABundle.getLAString(47),"helpID",0,4,2,1,0.5,0.0,10,2,margins,true,false,0,null),
    new FormColumn ("STOCK","STORES_ID",true,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(1),LABundle.getLAString(2),"helpID",2,4,2,1,0.5,0.0,10,2,margins,true,false,0,null),
    new FormColumn ("STOCK","DLM",false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),
    new FormColumn ("STOCK","QTY",false,0,0,false,new Integer(0),null,null,false,true,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(6),LABundle.getLAString(7),"helpID",2,5,2,1,0.5,0.0,10,2,margins,true,false,0,null),
    new FormColumn ("STOCK","MINIMUM",false,0,0,false,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(8),LABundle.getLAString(9),"helpID",0,6,2,1,0.5,0.0,10,2,margins,true,true,0,null),
    new FormColumn ("STOCK","MAXIMUM",false,0,0,false,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE, LABundle.getLAString(10),LABundle.getLAString(11),"helpID",2,6,2,1,0.5,0.0,10,2,margins,true,true,0,null)
  };
  /**
   * Item details taken from ITEMS and from the STYLES, COLORS, SIZES and SECSIZES tables that the
   * constructor links to ITEMS.
   */
  FormColumn itemsFields[] = {
    new FormColumn ("ITEMS","ITEMS_ID",true,0,0,true,null,null,null,false,true,false,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.5,0.0,10,2,margins,false,false,0,null),
    new FormColumn ("STYLES","STYLE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(12),LABundle.getLAString(13),"helpID",0,0,4,1,0.5,0.0,10,2,margins,true,false,0,null),
    new FormColumn ("STYLES","STYLES_ID",true,0,0,true,null,null,null,false,true,false,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,4,1,0.5,0.0,10,2,margins,false,false,0,null),
    new FormColumn ("COLORS","COLOR",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(14),LABundle.getLAString(15),"helpID",0,1,4,1,0.5,0.0,10,2,margins,true,false,0,null),
    new FormColumn ("SIZES","SSIZE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(16),LABundle.getLAString(17),"helpID",0,2,4,1,0.5,0.0,10,2,margins,true,false,0,null),
    new FormColumn ("SECSIZES","SECSIZE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(18),LABundle.getLAString(19),"helpID",0,3,4,1,0.5,0.0,10,2,margins,true,false,0,null)
    };

  /**
   * The form's data set, shared by every lookup and update, so a select in one method changes the
   * row that the others see.
   */
  UpdatableQuery query;

  /**
   * Handles on the current row's columns; writing a key field's value before a select sets the
   * filter, and reading a field after next gives that row's value.
   */
  FormColumn itemIdField;
  FormColumn minimumField;
  FormColumn maximumField;
  FormColumn storeIdField;
  FormColumn quantityField;

  /**
   * Both conditions take their expression from the key fields themselves, so the select matches
   * whatever IDs those fields hold when it runs.
   */
  Condition storeCondition;
  Condition itemCondition;
  AbstractAction matrixAction;

  Timestamp lastChanged = null;

  boolean initialized = false;
  /**
   * Minimum read from the last matching row by updateMinimum or setMinimum, before any new value
   * is written.
   */
  int oldMinimum = 0;


  /** Creates the form.
   *  @param db the database connection
   *  @param mode information about the mode the form should perform in
   *  @param helpBroker the online help broker
   *  @param la the licensed actions class
   *  @param pageId the screenId for the help
   *  @param bgndColor background color of the frame
   */
  public StockMinMaxForm(DatabaseConnection db, int mode, HelpBroker helpBroker, LicensedAction la, int pageId, Color bgndColor) throws Exception {
    // The dialog title is the LABundle string at index 20, and the form is made read-only straight
    // after.
    super(LABundle.getLAString(20),db,mode,helpBroker,la,pageId,bgndColor);
    this.setEditable(false);
      // setup formNodes
      FormBlock formNodes[] = {
      stockForm =
        new FormBlock (db,"STOCK",false,null,null,"ITEMS_ID",null,null,0,0,4,5,0.0,0.0,10,2,margins,stockFields,null),
      itemsForm =
        new FormBlock (db,"ITEMS",true,LABundle.getLAString(21),null,"ITEMS_ID","ITEMS_ID","ITEMS_ID",0,0,4,4,0.0,0.0,10,2,margins,itemsFields,null)
      };
      // Each link joins a foreign key in ITEMS to its lookup table, so the text columns in
      // itemsFields can be filled for the current item.
      itemsForm.createLink("ITEMS","STYLES_ID","STYLES","STYLES_ID");
      itemsForm.createLink("ITEMS","COLORS_ID","COLORS","COLORS_ID");
      itemsForm.createLink("ITEMS","SIZES_ID","SIZES","SIZES_ID");
      itemsForm.createLink("ITEMS","SECSIZES_ID","SECSIZES","SECSIZES_ID");
      // The getField lookups at the end of the constructor run only after both blocks are
      // registered here.
      setNodes(formNodes);
      // The inherited isPharmacy and isGeneric flags swap in other labels; in the generic case the
      // SIZES label keeps its default.
      if (isPharmacy) {
        itemsForm.findColumnInTable("STYLES","STYLE").setLabel(LABundle.getLAString(22));
        itemsForm.findColumnInTable("STYLES","STYLE").setDescription(LABundle.getLAString(23));
        itemsForm.findColumnInTable("COLORS","COLOR").setLabel(LABundle.getLAString(24));
        itemsForm.findColumnInTable("COLORS","COLOR").setDescription(LABundle.getLAString(25));
        itemsForm.findColumnInTable("SIZES","SSIZE").setLabel(LABundle.getLAString(26));
        itemsForm.findColumnInTable("SIZES","SSIZE").setDescription(LABundle.getLAString(27));
        itemsForm.findColumnInTable("SECSIZES","SECSIZE").setLabel(LABundle.getLAString(28));
        itemsForm.findColumnInTable("SECSIZES","SECSIZE").setDescription(LABundle.getLAString(29));
      } else if (isGeneric) {
        itemsForm.findColumnInTable("STYLES","STYLE").setLabel(LABundle.getLAString(22));
        itemsForm.findColumnInTable("STYLES","STYLE").setDescription(LABundle.getLAString(23));
        itemsForm.findColumnInTable("COLORS","COLOR").setLabel(LABundle.getLAString(48));
        itemsForm.findColumnInTable("COLORS","COLOR").setDescription(LABundle.getLAString(49));
        itemsForm.findColumnInTable("SECSIZES","SECSIZE").setLabel(LABundle.getLAString(50));
        itemsForm.findColumnInTable("SECSIZES","SECSIZE").setDescription(LABundle.getLAString(51));
      }
    query = getDataSet();
    Object storesObj = generalConfig.getEntry("stores.numberOfStores");
    // A configuration entry that is not numeric makes the constructor throw NumberFormatException.
    numberOfStores = new Integer(storesObj.toString());
    storeCount = numberOfStores.intValue();
    // A fresh StoreConfig is loaded to find which store this installation is.
    Configuration sc = new StoreConfig();
    sc.load();
    Object storeObj = sc.getEntry("stores.store");
    storeNumber = new Integer(storeObj.toString());
    currentStore = storeNumber.intValue();
    itemIdField = getField("ITEMS_ID");
    minimumField = getField("MINIMUM");
    maximumField = getField("MAXIMUM");
    storeIdField = getField("STORES_ID");
    quantityField = getField("QTY");
  }

  /** Form has initialized and we can do things to it */
  @Override
  public void onSetup(RecordForm f) {
    // Keeps the RecordForm as the panel and adds a toolbar button that opens the matrix view
    // through ShowMatrixAction.
    this.panel = f;
    matrixAction = new ShowMatrixAction();
    f.addToolBarButton(new MetaButton(null,Color.white,"images/matrix.gif",matrixAction,
       null,LABundle.getLAString(30),null,true),f.findResourceClass("images/matrix.gif"));
   }

  @Override
  public void beforePermissions() {
    // The key fields are made visible before permissions are applied, and onRefresh hides them
    // again on every refresh.
    itemIdField.setVisible(true);
    storeIdField.setVisible(true);
  }

  @Override
  protected void onRefresh() {
    itemIdField.setVisible(false);
    storeIdField.setVisible(false);
  }

  /** Always refused: min/max records are added automatically with the items.
  *  @return always false
  */
  @Override
  public boolean canOpen() {
    MessageDialog md = new MessageDialog(LABundle.getLAString(44));
    md.show();

    return false;
  }

  /** Always refused: min/max records are deleted automatically with the items.
   *  @return always false
   */
  @Override
  public boolean canCommit() {
    MessageDialog md = new MessageDialog(LABundle.getLAString(45));
    md.show();

    return false;
  }

  /**
   * Builds the store and item filter, replacing any conditions the query already had, and prepares
   * the select once.
   */
  private void setupConditions() {
    storeCondition = new Condition(storeIdField);
    storeCondition.setExpression(storeIdField);
    itemCondition = new Condition(itemIdField);
    itemCondition.setExpression(itemIdField);
    query.clearConditions();
    query.addCondition(storeCondition);
    query.addCondition(itemCondition);
    query.setRefreshOnFilter(false);
    try {
      query.prepareSelect();
    } catch (Exception e) {
      // A failed prepare is only logged; conditionsSet still becomes true, so setup is not tried
      // again.
      LatteOut.println("Exception x = " + e);
    }
    conditionsSet = true;
  }

  /**
   * Moves forward from the current row until it reaches the wanted item, then the wanted store.
   * Example: on item 5 store 1, a call for item 7 store 2 skips to the first item-7 row, then to
   * store 2. If item 7 has only store 1, the second loop runs on into item 8, and the check below
   * rejects it. Calls must come in ascending item and store order, because the scan never moves
   * back.
   */
  public void updateMinimum(int itemID, int storeID, int newtotal) {
    try {
      while (itemIdField.getInt() < itemID) {
        query.next();
      }
      while (storeIdField.getInt() < storeID) {
        query.next();
      }
    } catch (Exception e) {
      LatteOut.println("Exception writing stock in changeMinMax = " + e);
    }
    // An exception from next, such as reaching the end of the rows, falls through to this check,
    // which logs the missing row and leaves the data unchanged.
    if (itemIdField.getInt() != itemID || storeIdField.getInt() != storeID) {
      LatteOut.println("Missing a stock register!");
      LatteOut.println("itemID = " + itemID + " store = " + storeID);
      return;
    }
    oldMinimum = minimumField.getInt();
    // Only a changed value is written, so an unchanged minimum costs no update.
    if (oldMinimum != newtotal) {
      minimumField.setValue(new Integer(newtotal));
      try {
        tryUpdate();
      } catch (Exception e) {
        LatteOut.println("Exception writing stock in changeMinMax = " + e);
      }
    }
  }

  /**
   * Looks up one row by key and writes a new minimum. Example: item 12, store 3, newtotal 4 sets
   * both key fields, selects, moves to the first match and writes only if its minimum is not
   * already 4.
   */
  public void setMinimum(int itemID, int storeID, int newtotal) {
    storeIdField.setValue(new Integer(storeID));
    itemIdField.setValue(new Integer(itemID));
    if (!conditionsSet) setupConditions();
    try {
      query.selectWithRetryNoRefresh();
      try {
        // If no row can be reached the method returns without writing anything.
        query.next();
      } catch (Exception e) {
        LatteOut.println("Exception changing minimum in changeMinMax = " + e);
        return;
      }
      oldMinimum = minimumField.getInt();
      if (oldMinimum != newtotal) {
        minimumField.setValue(new Integer(newtotal));
        try {
          tryUpdate();
        } catch (Exception e) {
          LatteOut.println("Exception writing stock in changeMinMax = " + e);
        }
      }
    } catch (Exception e) {
      LatteOut.println("changeMinMax Exception!!! = " + e);
    }
  }

  /**
   * Returns the row's QTY minus MINIMUM; for example, a quantity of 3 with a minimum of 5 gives
   * -2. Any exception returns 0, the same result as a quantity that equals its minimum.
   */
  public int getQuantityOverMinimum(int itemID, int storeID) {
    storeIdField.setValue(new Integer(storeID));
    itemIdField.setValue(new Integer(itemID));
    if (!conditionsSet) setupConditions();
    try {
      query.selectWithRetryNoRefresh();
      try {
        query.next();
      } catch (Exception e) {
        LatteOut.println("Exception changing minimum in changeMinMax = " + e);
        return 0;
      }
      int minimum = minimumField.getInt();
      int quantity = quantityField.getInt();
      return quantity - minimum;
    } catch (Exception e) {
      LatteOut.println("changeMinMax Exception!!! = " + e);
    }
    return 0;
  }

  /**
   * Same lookup as setMinimum, but compares against and writes the MAXIMUM column.
   */
  public void setMaximum(int itemID, int storeID, int newtotal) {
    storeIdField.setValue(new Integer(storeID));
    itemIdField.setValue(new Integer(itemID));
    if (!conditionsSet) setupConditions();
    try {
      query.selectWithRetryNoRefresh();
      try {
        query.next();
      } catch (Exception e) {
        LatteOut.println("Exception changing minimum in changeMinMax = " + e);
        return;
      }
      // Unlike oldMinimum, the previous maximum is kept only for this call.
      int oldMaximum = maximumField.getInt();
      if (oldMaximum != newtotal) {
        maximumField.setValue(new Integer(newtotal));
        try {
          tryUpdate();
        } catch (Exception e) {
          LatteOut.println("Exception writing stock in changeMinMax = " + e);
        }
      }
    } catch (Exception e) {
      LatteOut.println("changeMax Exception!!! = " + e);
    }
  }
  /**
   * Sorts by item, then store, and selects again; updateMinimum's forward scan relies on this
   * order.
   */
  public void applyOrder() {
    query.clearOrder();
    query.addOrder(itemIdField);
    query.addOrder(storeIdField);
    query.selectWithRetry();
  }
  /**
   * Opens the matrix report for the STYLES_ID of the item currently shown, passed to the inherited
   * loadReport as text.
   */
  class ShowMatrixAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      loadReport((itemsForm.findColumnInTable("STYLES","STYLES_ID")).getValue().toString(),true,true,true);
    }
  }
}
