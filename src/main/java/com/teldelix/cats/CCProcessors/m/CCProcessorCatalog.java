package com.teldelix.cats.CCProcessors.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * This is the implementation class of the credit card processors catalog.
 * The catalog is built from the column setup; the remaining methods look up
 * the values of a processor record by its id.
 **/
public class CCProcessorCatalog extends CatalogPanel
{
  // Columns
  FormColumn columns[] =
  {
    new FormColumn("CCPROCESSORS","CCPROCESSORS_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(1),LABundle.getLAString(2),"helpID",0,0,2,1,0.5,0.0,10,2,margins,true,false,0,null),
    new FormColumn("CCPROCESSORS","DLM",false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),
    new FormColumn("CCPROCESSORS","ISACTIVE",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_BOX,LABundle.getLAString(3),LABundle.getLAString(4),"helpID",2,0,2,1,0.5,0.0,10,2,margins,true,true,0,null),
    new FormColumn("CCPROCESSORS","CCPROCESSOR",false,0,0,true,blankName,null,null,true,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(5),LABundle.getLAString(6),"helpID",0,1,4,1,0.5,0.0,10,2,margins,true,true,1,null),
    new FormColumn("CCPROCESSORS","ACCOUNT",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(7),LABundle.getLAString(8),"helpID",0,2,2,1,0.5,0.0,10,2,margins,true,true,2,null),
    new FormColumn("CCPROCESSORS","PIN",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(16),LABundle.getLAString(17),"helpID",2,2,2,1,0.5,0.0,10,2,margins,true,true,3,null),
    new FormColumn("CCPROCESSORS","PHONE1",false,0,0,true,blankName,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(9),LABundle.getLAString(10),"helpID",0,3,4,1,0.5,0.0,10,2,margins,true,true,4,null),
    new FormColumn("CCPROCESSORS","PHONE2",false,0,0,true,blankName,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(11),LABundle.getLAString(12),"helpID",0,4,4,1,0.5,0.0,10,2,margins,true,true,5,null),
    new FormColumn("CCPROCESSORS","YOURPHONE",false,0,0,true,blankName,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(18),LABundle.getLAString(19),"helpID",0,5,4,1,0.5,0.0,10,2,margins,true,true,6,null),
    new FormColumn("CCPROCESSORS","YOUREMAIL",false,0,0,true,blankName,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(20),LABundle.getLAString(21),"helpID",0,6,4,1,0.5,0.0,10,2,margins,true,true,6,null),
    new FormColumn("CCPROCESSORS","NOTES",false,0,0,true,null,null,null,false,false,true,false,FieldType.MEMO_TEXT,LABundle.getLAString(13),LABundle.getLAString(14),"helpID",0,7,4,4,0.5,1.0,10,1,margins,true,true,0,null),
   };
  /**
   * Field initializers run after super returns, so this takes the data set before setNodes. The
   * constructor fetches it again afterwards.
   */
  UpdatableQuery ccProcessorsQuery=getDataSet();
  FormColumn idField=null;
  FormColumn accountField=null;
  FormColumn pinField=null;
  FormColumn phone1Field=null;
  FormColumn phone2Field=null;
  FormColumn yourPhoneField=null;
  FormColumn yourEmailField=null;
  Integer zeroInteger=new Integer(0);
  /**
   * Set by runQuery once prepareSelect succeeds, so preparation is attempted again after a failure.
   */
  boolean loaded=false;
  Condition condition=null;

  /**
   * Constructor
   */
  public CCProcessorCatalog(DatabaseConnection connection,int station_number,HelpBroker help,LicensedAction config,int mode,Color color) throws Exception
  {
    // Row 15 of the bundle gives the catalog title.
    super(connection,LABundle.getLAString(15),station_number,help,config,mode,color);
    // One block over CCPROCESSORS, keyed by CCPROCESSORS_ID. The table and column names in the
    // columns array must match this block.
    setNodes(
      new FormBlock[]
      {
        new FormBlock(
          connection,
          "CCPROCESSORS",                                                               // table name of main table of dataset
          false,
          null,
          null,
          "CCPROCESSORS_ID",                                                                // primary index field name
          null,
          null,
          0,
          0,
          0,
          0,
          0.0,
          0.0,
          10,
          2,
          margins,
          columns,
          null
        )
      }
    );
    // Fetched again once the block exists, replacing the value taken during field initialization.
    ccProcessorsQuery=getDataSet();
    // These names must match the column names in the columns array, or the handles below will not
    // point at the right columns.
    idField=getField("CCPROCESSORS_ID");
    accountField=getField("ACCOUNT");
    pinField=getField("PIN");
    phone1Field=getField("PHONE1");
    phone2Field=getField("PHONE2");
    yourPhoneField=getField("YOURPHONE");
    yourEmailField=getField("YOUREMAIL");
  }

  /**
   * Here we can prevent catalogs from committing if certain conditions are met.
   */
  @Override
  public boolean canCommit()
  {
    // anything we want to deny here?
    return true;
  }

  /**
   * Prepares the lookup query by the id field once.
   */
  private void runQuery()
  {
    // The condition is bound to idField, so each select filters on whatever id findRecord last
    // stored in it.
    condition=new Condition(idField);
    condition.setExpression(idField);
    ccProcessorsQuery.clearConditions();
    ccProcessorsQuery.addCondition(condition);
    ccProcessorsQuery.setRefreshOnFilter(false);
    try
    {
      ccProcessorsQuery.prepareSelect();
      loaded=true;
    }
    catch(Exception x)
    {
      LatteOut.println("Exception x = "+x);
    }
  }

  /**
   * Selects the record with the given id and returns its id, or 0 if none is found.
   */
  public int findRecord(int accountNumber)
  {
    // The id is stored before runQuery and before every select, so even the first query filters on
    // it.
    idField.setInt2(accountNumber);
    if(!loaded)
      runQuery();
    // Uses the prepared select. Exceptions from next() are swallowed, and a missing row leaves id
    // at 0.
    ccProcessorsQuery.selectWithRetryNoRefresh();
    int id=0;
    try
    {
      if(ccProcessorsQuery.next())
        id=idField.getInt();
    }
    catch(Exception x){}
    return id;
  }

  /**
   * This is shorthand for reading the field's value for the given record id.
   */
  public String getAccount(int customerId)
  {
    String account="";
    // Skips the query when idField already holds customerId. For customerId 0 the second test also
    // passes on a miss, because findRecord returns 0 then.
    if(idField.getInt()==customerId || findRecord(customerId)==customerId)
      account=accountField.getString();
    return account;
  }

  /**
   * This is shorthand for reading the field's value for the given record id.
   */
  public String getPin(int customerId)
  {
    String pinFieldS="";
    // Same cached-or-query test as getAccount. Empty string when the record is not found.
    if(idField.getInt()==customerId || findRecord(customerId)==customerId)
      pinFieldS=pinField.getString();
    return pinFieldS;
  }

  /**
   * This is shorthand for reading the field's value for the given record id.
   */
  public String getYourPhone(int customerId)
  {
    String accountHolderPhoneS="";
    // Same cached-or-query test as getAccount. Empty string when the record is not found.
    if(idField.getInt()==customerId || findRecord(customerId)==customerId)
      accountHolderPhoneS=yourPhoneField.getString();
    return accountHolderPhoneS;
  }

  /**
   * This is shorthand for reading the field's value for the given record id.
   */
  public String getYourEmail(int customerId)
  {
    String accountHolderEmailS="";
    // Same cached-or-query test as getAccount. Empty string when the record is not found.
    if(idField.getInt()==customerId || findRecord(customerId)==customerId)
      accountHolderEmailS=yourEmailField.getString();
    return accountHolderEmailS;
  }

  /**
   * This is shorthand for reading the field's value for the given record id.
   */
  public String getPhone1(int customerId)
  {
    String phoneS="";
    // Same cached-or-query test as getAccount. Empty string when the record is not found.
    if(idField.getInt()==customerId || findRecord(customerId)==customerId)
      phoneS=phone1Field.getString();
    return phoneS;
  }

  /**
   * This is shorthand for reading the field's value for the given record id.
   */
  public String getPhone2(int customerId)
  {
    String phone2FieldS="";
    // Same cached-or-query test as getAccount. Empty string when the record is not found.
    if(idField.getInt()==customerId || findRecord(customerId)==customerId)
      phone2FieldS=phone2Field.getString();
    return phone2FieldS;
  }
}
