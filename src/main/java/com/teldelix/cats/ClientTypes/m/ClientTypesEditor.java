/*
 * Catalog panel over the CLIENTTYPES table. The constructor lays out five columns (id, DLM date,
 * code, CLTTYPE name, notes) in one block keyed by CLIENTTYPES_ID, then keeps the name column, id
 * column and data set in fields. canCommit refuses a commit while any client still refers to the
 * current id. findId and addClientType share those cached fields: findId writes the name into
 * typeField, prepares a filtered select on first use and reads idField from the first row;
 * addClientType saves a row only when findId returns 0.
 */
package com.teldelix.cats.ClientTypes.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class ClientTypesEditor
    extends  CatalogPanel
 {
  String tableName = "CLIENTTYPES";
  String clientTypesTitle = LABundle.getLAString(1);
  /**
   * Holds exactly five columns, filled at indexes 0 to 4 in the constructor and handed to the form
   * block.
   */
  FormColumn fields[] = new FormColumn[5];

  public ClientTypesEditor(DatabaseConnection database,
                           int stationNumber,
                           HelpBroker helpBroker,
                           LicensedAction settings,
                           int windowMode,
                           Color color) throws Exception  {
     // The panel title is bundle string 12, while clientTypesTitle above holds string 1.
     super(database, LABundle.getLAString(12), stationNumber, helpBroker, settings, windowMode, color);

     FormColumn  IDColumn = new  FormColumn("CLIENTTYPES",    "CLIENTTYPES_ID",
           true,
           0,0,
           true,  new Integer(0),null,
           null, false, false,
           true, false,
           FieldType.INTEGER_RANGE,
           LABundle.getLAString(2),
           LABundle.getLAString(3),
           "helpID",    0, 0,
           2, 1, 0.5, 0.0, 10, 2,
           margins,  false, false,0,null);
       fields[0]=IDColumn;
    // The DLM date column gets empty strings where the other columns take bundle strings.
    fields[1] = new FormColumn("CLIENTTYPES",       "DLM",
                       false,  0,0,
                               true,  null,null,
                       null,false, false,
                       true, false, FieldType.DATE_FIELD,
                       "", "",
                       "helpID",   0, 0,
                       0, 0, 0.0, 0.0, 10, 1,
                       margins,  false, false,0,null);
    FormColumn CodeColumn =  new FormColumn("CLIENTTYPES",     "CODE",
                 false, 0,0,
                 true, null,null,
                 null, false, false, true, false,
                 FieldType.SHORT_TEXT,
                 LABundle.getLAString(6),LABundle.getLAString(7),
           "helpID",  0, 0,
                 2, 1, 0.5, 0.0, 10, 2,
                 margins,  true,true,1,null);
       fields[2]=CodeColumn;
FormColumn NameColumn =    new FormColumn("CLIENTTYPES",     "CLTTYPE",
                            false, 0,0,
                            true, blankName,null,
                            null, true, false, true, false,
                            FieldType.SHORT_TEXT,
                            LABundle.getLAString(8),LABundle.getLAString(9),
           "helpID",  0, 1,
                            4, 1, 0.0, 0.0, 10, 2,
                            margins,  true,true,2,null);
        fields[3]=NameColumn;
    FormColumn NoteColumn= new FormColumn("CLIENTTYPES",       "NOTES",
                 false, 0,0,
                 true, null,null,
                 null, false, false,  true, false,
                 FieldType.MEMO_TEXT,
                 LABundle.getLAString(10),LABundle.getLAString(11),
           "helpID",    0, 2,
                 4, 3, 0.0, 1.0, 10, 1,
                 margins,  true, true,3,null);
      fields[4] = NoteColumn;

     // One block over CLIENTTYPES keyed by CLIENTTYPES_ID, holding the fields array.
     FormBlock mainBlock = new FormBlock(database,
           "CLIENTTYPES", false,
                       null, null,
                       "CLIENTTYPES_ID", null, null,
                       0, 0, 0, 0,        0.0, 0.0,       10, 2,
                       margins,  fields, null);

     // The block is registered before getField and getDataSet fetch the name column, id column and
     // data set from it.
     setNodes(new FormBlock[]{mainBlock});
     typeField = getField("CLTTYPE");
     idField = getField("CLIENTTYPES_ID");
     dataSource = getDataSet();

    }

     @Override
   public boolean canCommit() {
       ClientsCatalog cc = null;
       try {
         cc = new ClientsCatalog(database, viewType, helpBroker, appConfig,
             instanceId, Color.yellow);
       }
       catch (Exception ex) {
         if (cc != null) {
           cc.closeForm();
         }
         return false;
       }
       // Example: the current id is 7 and some client has type 7, so the dialog shows and the
       // commit is refused.
       if (cc.findByClientTypeId(getField("CLIENTTYPES_ID").getInt())) {
         MessageDialog md = new MessageDialog(LABundle.getLAString(13));
         md.show();
         cc.closeForm();
         return false;
       } else {
         cc.closeForm();
         return true;
       }
     }

   // Returns the id of the named type, inserting a new row when it does not exist yet.
   public int addClientType(String name) {
     int id;
     // A result of 0 from findId means no row matched or the lookup failed, and only then is a row
     // inserted.
     if((id=findId(name))==0) {
       try {
         typeField.setValue(name);
         dataSource.save2(false, true, true);
        // The new id is read back from idField once save2 has stored the row.
        id = idField.getInt();
       } catch (Exception e) {
         LatteOut.println("Exception add clientTypes");
         // On failure this returns 0, the same value findId uses for "not found".
         return 0;
       }
     }
     return id;
   }

   /**
    * These fields are set in the constructor and shared by findId, addClientType and
    * prepareLookup.
    */
   FormColumn typeField, idField;
   UpdatableQuery dataSource;
   Condition condition = null;
   /**
    * Replaces every condition on the data set with one built on typeField and turns
    * refresh-on-filter off before preparing the select. conditionApplied becomes true even when
    * prepareSelect throws, so the preparation runs only once.
    */
   private void prepareLookup() {
     condition = new Condition(typeField);
     condition.setExpression(typeField);
     dataSource.clearConditions();
     dataSource.addCondition(condition);
     dataSource.setRefreshOnFilter(false);
     try {
       dataSource.prepareSelect();
     }
     catch (Exception x) {
       LatteOut.println("Exception x = " + x);
     }
     conditionApplied = true;
   }

   /**
    * Stays false until the first findId, so prepareLookup runs at most once per editor.
    */
   boolean conditionApplied = false;
   /**
    * Looks up the id for a name through the prepared select. Example: findId("Retail") with a
    * matching row of id 12 returns 12. No row, or an exception while reading, returns 0.
    */
   public int findId(String name) {
     // The name is written before the select because the condition's expression is typeField
     // itself.
     typeField.setValue(name);
     if (!conditionApplied) {
       prepareLookup();
     }
     dataSource.selectWithRetryNoRefresh();
     try {
       if (dataSource.next()) {
         return idField.getInt();
       }
       else {
         return 0;
       }
     }
     catch (Exception edb) {
       return 0;
     }
   }

}
