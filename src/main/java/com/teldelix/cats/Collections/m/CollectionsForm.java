/*
 * Catalog panel for the COLLECTIONS table. Six columns are declared with labels taken from
 * LABundle and wrapped in one FormBlock keyed on COLLECTIONS_ID, and the constructor then keeps
 * handles to the columns it reads and writes. findCollectionId and findOrAddCollection reuse the
 * panel's data set with a single name condition, which is prepared once and remembered through the
 * conditionApplied flag, so other code can map a collection name to its id and create the row when
 * it is absent. canCommit answers false while any style still refers to the current id, and
 * getLogo hands the LOGO column to saveImage.
 */
package com.teldelix.cats.Collections.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class CollectionsForm extends CatalogPanel {
  /**
   * String : The name of the table associated with this object.
   */
  String collectionsTable = "COLLECTIONS";
  /**
   * Bundle row 1, the plural table caption.
   */
  String collectionsTitle =
  LABundle.getLAString(1);
  /**
   * Labels come from bundle rows 2-3 and 6-15 in pairs of caption and tooltip; the DLM column has
   * empty labels.
   */
  FormColumn tableFields[] = {
    new FormColumn(collectionsTable,
                 "COLLECTIONS_ID", true, 0, 0, true, new Integer(0),
                 null, null, false, false,
                 true, false, FieldType.INTEGER_RANGE,
                 LABundle.getLAString(2),
                 LABundle.getLAString(3), "helpID",
                 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null
  ),
  new FormColumn(collectionsTable,
                 "DLM", false, 0, 0, true, null,
                 null, null, false, false,
                 true, false, FieldType.DATE_FIELD,
                 "", "", "helpID", 0, 0, 0, 0,
                 0.0, 0.0, 10, 1, margins, false, false, 0, null),
  new FormColumn(collectionsTable,
                 "CODE", false, 0, 0, true, null,
                 null, null, false, false, true, false, FieldType.SHORT_TEXT,
                 LABundle.getLAString(6),
                 LABundle.getLAString(7), "helpID",
                 4, 0, 4, 1, .5, 0.0, 10, 2, margins, true, true, 1, null),
  new FormColumn(collectionsTable, "COLLECTION", false, 0, 0,
                 true, blankName, null, null, true, false,
                 true, false, FieldType.SHORT_TEXT,
                 LABundle.getLAString(8),
                 LABundle.getLAString(9), "helpID",
                 4, 1, 4, 1, .5, 0.0, 10, 2, margins, true, true, 2, null),
  new FormColumn(collectionsTable, "NOTES", false, 0, 0,
                 true, null, null, null, false, false,
                 true, false, FieldType.MEMO_TEXT,
                 LABundle.getLAString(10),
                 LABundle.getLAString(11), "helpID",
                 4, 4, 4, 3, 0.5, 1.0, 10, 1, margins, true, true, 3, null),
  new FormColumn(collectionsTable, "LOGO", false, 0, 0,
                 true, null, null, null, false, false,
                 true, false, FieldType.BLOB_FIELD,
                 LABundle.getLAString(14),
                 LABundle.getLAString(15), "helpID",
                 0, 0, 4, 4, 0.5, 1.0, 10, 1, margins, true, true, 0, null)};
  /**
   * UpdatableQuery : A Interface definition to access data
   *  from the database
   */
  UpdatableQuery collectionsQuery = getDataSet();

  /**
   * True once the name condition has been prepared, so later lookups only change the value of the
   * COLLECTION field.
   */
  boolean conditionApplied = false;
  Condition condition;
  FormColumn collectionField = null;
  FormColumn codeField = null;
  FormColumn idField = null;
  FormColumn logoField = null;
  Integer zero = new Integer(0);

  /**
   * The title comes from bundle row 12, and instance field initializers run after this super call.
   */
  public CollectionsForm(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction appConfig, int viewType, Color bkColor) throws Exception {
    super(database, LABundle.getLAString(12), stationNumber, helpBroker, appConfig, viewType, bkColor);
    FormBlock nodes1[] = {new FormBlock(database,
                                        collectionsTable,
                                        false,
                                        null,
                                        null,
                                        "COLLECTIONS_ID",
                                        null,
                                        null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, tableFields, null)
    };
    setNodes(nodes1);

    // The handles below are looked up by column name after setNodes, and they stay null until
    // then.
    idField = getField("COLLECTIONS_ID");
    logoField = getField("LOGO");
    // The NOTES column is handed to the inherited commentField.
    commentField = getField("NOTES");
    collectionField = getField("COLLECTION");
    codeField = getField("CODE");
    idField = getField("COLLECTIONS_ID");
    // Fetched again because the field initializer ran before any block was installed by setNodes.
    collectionsQuery = getDataSet();

  }

  /**
   *  <b>private</b> void runCollectionQuery() - Prepares the query that looks up
   *  a collection by its name.
   */
  private void runCollectionQuery() {
     // The condition filters on the COLLECTION column, taking its value from what findCollectionId
     // put in that field.
     condition = new Condition(collectionField);
     condition.setExpression(collectionField);
     // Any earlier conditions are dropped, so the query filters on the name alone.
     collectionsQuery.clearConditions();
     collectionsQuery.addCondition(condition);
     collectionsQuery.setRefreshOnFilter(false);
     try{
      collectionsQuery.prepareSelect();
      // Set only after a successful prepare.
      conditionApplied = true;
     }
     catch (Exception x){
        // A prepare failure is only logged; conditionApplied stays false, so the next lookup
        // prepares again.
        LatteOut.println("Exception x = " + x);
     }
  }

 /**
  * Returns the id of the first row whose COLLECTION matches the name, or 0 when no row matches or
  * reading fails; for example, an unknown name makes next() false and the method returns 0.
  */
 public int findCollectionId(String collectionName){
    // The value must be set before the select runs, since the condition takes its value from this
    // field.
    collectionField.setValue(collectionName);
    if (!conditionApplied){
      runCollectionQuery();
    }
    collectionsQuery.selectWithRetryNoRefresh();
    try {
      if (!collectionsQuery.next())
          return 0;
      else
          return idField.getInt();
    }
    catch (Exception bx){
      return 0;
    }
 }

 /**
  * Looks the name up first and inserts a row only when the lookup returns 0, so a name that is
  * already stored keeps its id and its code is left untouched.
  */
 public int findOrAddCollection(String collectionName, String code){
    int fCollectionId = findCollectionId(collectionName);
    if (fCollectionId == 0){
      try {
        // The new row takes its name and code from the field values set here.
        collectionField.setValue(collectionName);
        codeField.setValue(code);
        collectionsQuery.save2(false,true,true);
      }
      catch (Exception ax){
        LatteOut.println("Exception add collection");
        return 0;
      }
      // The id is read only after a successful save; a failed save returns 0.
      fCollectionId = idField.getInt();
    }
    return fCollectionId;
  }



 /**
  * Runs a usage check through a StyleEditor that has every permission granted; if the editor
  * cannot be built, the answer is false.
  */
 @Override
 public boolean canCommit(){
   StyleEditor sm = null;
   try {
     Permissions permissions = new Permissions();
     permissions.grantAll();
     sm = new StyleEditor(database, viewType, helpBroker, appConfig, this.instanceId, Color.yellow, permissions, false);
   }
   catch (Exception e){
     if (sm != null)
       sm.reloadAll();
     return false;
   }

   // Asks about the id of the current record; if any style uses it, the message from bundle row 13
   // is shown and the answer is false.
   if (sm.isCollectionUsed(idField.getInt())) {
     MessageDialog d = new MessageDialog(LABundle.getLAString(13));
     d.show();
     sm.reloadAll();
     return false;
   }
   else {
     sm.reloadAll();
     return true;
   }
 }

 /**
  * Both arguments pass straight to saveImage along with the LOGO column.
  */
 public String getLogo(String collection, String code) {
   return saveImage(logoField, collection, code);
}




}
