/*
 * Edit form for rows of the CLIENTACTIONS table. A column list describes the ID, modification
 * date, code, name and notes fields, and the constructor wraps every column in a single block
 * keyed on CLIENTACTIONS_ID. canCommit returns false while a ClientsCatalog finds any client that
 * still refers to the current action id.
 */
package com.teldelix.cats.ClientActions.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormBlock;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class ClientActionsForm extends CatalogPanel{
  String clientActionsTable="CLIENTACTIONS";
  /**
   * The two text arguments of each column come from LABundle by index: ID uses 1 and 2, CODE 5 and
   * 6, CLIENTACTION 7 and 8, and NOTES 9 and 10. DLM passes empty strings, so entries 3 and 4 are
   * not read here.
   */
  com.qualavan.forms.FormColumn[] fields=
  {
    new com.qualavan.forms.FormColumn("CLIENTACTIONS","CLIENTACTIONS_ID",true,0,0,
        true,new Integer(0),null,null,false,false,true,false,com.qualavan.forms.gui.FieldType.INTEGER_RANGE,
            LABundle.getLAString(1),LABundle.getLAString(2),"helpID",0,0,0,0,0.,0.,
            10,2,margins,false,false,0,null),
    new com.qualavan.forms.FormColumn("CLIENTACTIONS","DLM",false,0,0,
        true,null,null,null,false,false,true,false,com.qualavan.forms.gui.FieldType.DATE_FIELD,
            "","","helpID",0,0,0,0,0.,0.,
            10,1,margins,false,false,0,null),
    new com.qualavan.forms.FormColumn("CLIENTACTIONS","CODE",false,0,0,
        true,null,null,null,false,false,true,false,com.qualavan.forms.gui.FieldType.SHORT_TEXT,
            LABundle.getLAString(5),LABundle.getLAString(6),"helpID",0,0,4,1,.5,0.,
            10,2,margins,true,true,1,null),
    new com.qualavan.forms.FormColumn("CLIENTACTIONS","CLIENTACTION",false,0,0,
        true,blankName,null,null,true,false,true,false,com.qualavan.forms.gui.FieldType.SHORT_TEXT,
            LABundle.getLAString(7),LABundle.getLAString(8),"helpID",0,1,4,1,.5,0.,
            10,2,margins,true,true,2,null),
    new com.qualavan.forms.FormColumn("CLIENTACTIONS","NOTES",false,0,0,
        true,null,null,null,false,false,true,false,com.qualavan.forms.gui.FieldType.MEMO_TEXT,
            LABundle.getLAString(9),LABundle.getLAString(10),"helpID",0,2,4,3,.5,1.0,
            10,1,margins,true,true,3,null)};

  public ClientActionsForm(DatabaseConnection database,
      int stationNumber, HelpBroker helpBroker, LicensedAction settings, int formCat, Color background)throws Exception{
    super(database,LABundle.getLAString(11),stationNumber, helpBroker, settings,formCat,background);
    // One block over clientActionsTable, keyed on CLIENTACTIONS_ID, with every column of fields.
    setNodes(new FormBlock[]{new FormBlock(database,clientActionsTable,false,null,null,"CLIENTACTIONS_ID",null,null,0,0,0,0,0.,0.,10,2,margins,fields,null)});
  }

  @Override
  public boolean canCommit(){
    ClientsCatalog clientsCatalog=null;
    // A separate ClientsCatalog is opened only to run the reference check; if its construction
    // throws, the commit is refused.
    try{
      clientsCatalog=new ClientsCatalog(database,viewType,helpBroker,appConfig,instanceId,Color.yellow);
    }catch(Exception exc){
      if(clientsCatalog!=null)
        clientsCatalog.closeForm();
      return false;
    }
    // refuse while a client still refers to this action
    if(clientsCatalog.findByActionId(getField("CLIENTACTIONS_ID").getInt())){
      // Bundle entry 12 tells the user why the commit is refused before false is returned.
      new com.qualavan.util.MessageDialog(LABundle.getLAString(12)).show();
      // closeForm runs on both branches so the helper catalog opened above is not left open.
      clientsCatalog.closeForm();
      return false;
    }
    else{
      clientsCatalog.closeForm();
      return true;
    }
  }


}
