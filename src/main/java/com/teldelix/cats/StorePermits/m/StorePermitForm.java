/*
 * Edits store permit ranges (store, invoice type, series, start and end numbers) and hands out
 * serial numbers from them. One query backs both the form and three lookups. Each prepare method
 * clears all prepared flags and replaces the query's conditions, and callers put search values
 * into the form's fields before selecting. Updates are vetoed when a range touches a stored one,
 * checked through a second instance of this form. Serial calls wait on a busy flag and end with a
 * commit or rollback on this form's connection.
 */
package com.teldelix.cats.StorePermits.m;

import com.qualavan.db.Condition;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.RecordForm;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.SerialInfo;

import java.awt.Color;
import java.sql.Date;

import javax.help.HelpBroker;

public class StorePermitForm extends CatalogPanel {

  /**
   * The form's data set; the lookup methods reuse it by swapping its conditions.
   */
  UpdatableQuery storePermitsQuery=null;
  boolean external=false;
  boolean standalone=false;
  /**
   * Static, so one external instance switches every instance of this form into lookup mode.
   */
  static boolean lookupMode=false;

  com.qualavan.forms.FormColumn storeIdField;
  com.qualavan.forms.FormColumn invoiceTypeField;
  com.qualavan.forms.FormColumn seriesField;
  com.qualavan.forms.FormColumn startNumField;
  com.qualavan.forms.FormColumn endNumField;
  com.qualavan.forms.FormColumn serialNumField;

  com.qualavan.forms.FormColumn notActiveField;
  com.qualavan.forms.FormColumn permitField;
  com.qualavan.forms.FormColumn permitIdField;
  com.qualavan.forms.FormColumn permitDateField;

  /**
   * Rebuilt by each prepare method; each compares its column with the same form field, which
   * callers fill before selecting.
   */
  Condition storeCondition=null;
  Condition invoiceTypeCondition=null;
  Condition seriesCondition=null;

  /**
   * At most one of these is true after a prepare, since every prepare method clears all three
   * first.
   */
  boolean lookupPrepared=false;
  boolean fiscalLookupPrepared=false;

  /**
   * Helper instance created on demand by the range watcher, so its lookups run on its own query.
   */
  StorePermitForm permitEditor=null;
  /**
   * Delegates with isExternal and isStandalone both false.
   */
  public StorePermitForm(DatabaseConnection database,int viewType,HelpBroker broker,LicensedAction config,int instanceId,Color color) throws Exception
  {
    this(database,viewType,broker,config,instanceId,color,false);
  }
  public StorePermitForm(DatabaseConnection database,int viewType,HelpBroker broker,LicensedAction config,int instanceId,Color color,boolean isExternal) throws Exception
  {
    this(database, viewType, broker, config, instanceId, color, isExternal, false);
  }
  public StorePermitForm(DatabaseConnection database,int viewType,HelpBroker broker,LicensedAction config,int instanceId,Color color,boolean isExternal,boolean isStandalone) throws Exception
  {
    // Row 10 of the bundle is the catalog title.
    super(database,LABundle.getLAString(10),viewType,broker,config,instanceId,color);
    external=isExternal;
    standalone=isStandalone;
    // Only a regular form gets a private connection with auto-commit off, so commitUpdate and
    // rollbackUpdate end only its own transactions; external and standalone forms keep the passed
    // connection.
    if(!external)
    {
      if(!standalone)
      {
        this.database = database.openSeparateConnection("StorePer");
        this.database.setAutoCommit(false);
      }
    }
    else
    {
      // Sets the static flag, affecting every instance.
      lookupMode = true;
    }
    // Labels and tooltips come from bundle rows 2 to 21 by position.
    com.qualavan.forms.FormColumn[] formColumns={ 
            // Key
            new com.qualavan.forms.FormColumn("STOREPERMITS","STOREPERMITS_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false, FieldType.INTEGER_RANGE ,"","","helpID", 0,0,0,0, 0.0,0.0,10,2,margins,false,false,0, null),
            // DLM            
            new com.qualavan.forms.FormColumn("STOREPERMITS","DLM",false,0,0,true,null,null,null,false,false,true,false, FieldType.DATE_FIELD ,"","","helpID", 0,0,0,0, 0.0,0.0,10,1,margins,false,false,0, null),
            // Permit
            new com.qualavan.forms.FormColumn("STOREPERMITS","PERMIT",false,0,0,true,blankName,null,null,true,false,true,false, FieldType.SHORT_TEXT ,LABundle.getLAString(6),LABundle.getLAString(7),"helpID",0,0,4,1,0.5,0.0,10,2,margins,true,true,1, null),
            // Store
            new com.qualavan.forms.FormColumn("STOREPERMITS","STORES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false, FieldType.INTEGER_FIELD ,LABundle.getLAString(4),LABundle.getLAString(5),"helpID", 0,1,2,1, 0.5,0.0,10,2,margins,true,true,2, new ColumnRelation("STORES","STORECODE","STORES_ID")),
            // Invoice Type
            new com.qualavan.forms.FormColumn("STOREPERMITS","INVOICETYPES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false, FieldType.INTEGER_FIELD ,LABundle.getLAString(12),LABundle.getLAString(13),"helpID", 2,1,2,1, 0.5,0.0,10,2,margins,true,true,3, new ColumnRelation("INVOICETYPES","INVOICETYPE","INVOICETYPES_ID")),
            // Date
            new com.qualavan.forms.FormColumn("STOREPERMITS","PERMITDATE",false,0,0,true,new Date(0),null,null,false,false,true,false, FieldType.DATE_COMBO ,LABundle.getLAString(2),LABundle.getLAString(3),"helpID", 0,2,2,1, 0.5,0.0,10,2,margins,true,true,4, null),
            // Deactivated (not active)
            new com.qualavan.forms.FormColumn("STOREPERMITS","NOTACTIVE",false,0,0,true,new Boolean(false),null,null,false,false,false,false, FieldType.INTEGER_BOX ,LABundle.getLAString(14),LABundle.getLAString(3), "helpID", 2,2,2,1, 0.5,0.0,10,2,margins,true,false,5, null),
            // Series
            new com.qualavan.forms.FormColumn("STOREPERMITS","SERIES",false,0,0,true,null,null,null,false,false,true,false, FieldType.SHORT_TEXT ,LABundle.getLAString(15),LABundle.getLAString(16), "helpID", 0,3,2,1, 0.5,0.0,10,2,margins,true,true,6, null),
            // Start number
            new com.qualavan.forms.FormColumn("STOREPERMITS","STARTNUM",false,0,0,true,new Integer(0),null,null,false,false,true,false, FieldType.INTEGER_RANGE ,LABundle.getLAString(17),LABundle.getLAString(18), "helpID", 0,4,2,1, 0.5,0.0,10,2,margins,true,true,7, null),
            // End number
            new com.qualavan.forms.FormColumn("STOREPERMITS","ENDNUM",false,0,0,true,new Integer(0),null,null,false,false,true,false, FieldType.INTEGER_RANGE ,LABundle.getLAString(19),LABundle.getLAString(20), "helpID", 2,4,2,1, 0.5,0.0,10,2,margins,true,true,8, null),
            // Serial number (Hidden!)
            new com.qualavan.forms.FormColumn("STOREPERMITS","SERIALNUM",false,0,0,false,new Long(0),null,null,false,false,false,false, FieldType.INTEGER_COMBO ,"","", "helpID", 6,2,2,1, 0.5,0.0,10,2,margins,false,false,0, null),
            // Notes
            new com.qualavan.forms.FormColumn("STOREPERMITS","NOTES",false,0,0,true,null,null,null,false,false,true,false, FieldType.MEMO_TEXT ,LABundle.getLAString(8),LABundle.getLAString(21), "helpID", 0,5,4,3, 0.5,1.0,10,1,margins,true,true,0, null)
                                          };
    // One block over STOREPERMITS keyed by STOREPERMITS_ID, built on this.database so it uses the
    // private connection when one was opened above.
    FormBlock[] formBlockNodes= new FormBlock[]{new FormBlock(this.database,"STOREPERMITS",false,null,null,"STOREPERMITS_ID",null,null,0,0,0,0,0.0,0.0,10,2,margins,formColumns,null)};
    setNodes(formBlockNodes);
    // Field handles are looked up after setNodes has built the block; all lookups read from and
    // write search values into them.
    storeIdField=getField("STORES_ID");
    invoiceTypeField=getField("INVOICETYPES_ID");
    seriesField=getField("SERIES");
    startNumField=getField("STARTNUM");
    endNumField=getField("ENDNUM");
    serialNumField=getField("SERIALNUM");

    notActiveField=getField("NOTACTIVE");
    permitField=getField("PERMIT");
    permitIdField=getField("STOREPERMITS_ID");
    permitDateField=getField("PERMITDATE");

    storePermitsQuery=getDataSet();
  }

  @Override
  public void onSetup(RecordForm form)
  {
    // Registers the overlap check that can veto updates on this form's query.
    storePermitsQuery.addQueryChangeListener(new PermitRangeWatcher());
  }

  @Override
  public boolean canCommit()
  {
    // Always shows bundle row 23 and returns false.
    new MessageDialog(LABundle.getLAString(23)).show();
    return false;
  }    
  /**
   * Filters on store, invoice type and series together; used by isPermitRangeUsed.
   */
  private void prepareLookupQuery()
  {
    resetLookupFlags();
    // Each condition's expression is its own field, so the select compares the column with the
    // value the caller placed in that field.
    storeCondition=new Condition(storeIdField);
    storeCondition.setExpression(storeIdField);
    invoiceTypeCondition=new Condition(invoiceTypeField);
    invoiceTypeCondition.setExpression(invoiceTypeField);
    seriesCondition=new Condition(seriesField);
    seriesCondition.setExpression(seriesField);

    // ready for select
    storePermitsQuery.clearConditions();
    // The earlier clearConditions drops whatever another lookup installed.
    storePermitsQuery.addCondition(storeCondition);
    storePermitsQuery.addCondition(invoiceTypeCondition);
    storePermitsQuery.addCondition(seriesCondition);
    storePermitsQuery.setRefreshOnFilter(false);
    try{
        storePermitsQuery.prepareSelect();
    }catch(Exception e){
        LatteOut.println(" ");
        LatteOut.println(" ***1 Exception preparing lookup query = "+e);
        e.printStackTrace();
    }
    // Set even when prepareSelect threw, so preparation is not repeated until another prepare
    // method clears the flag.
    lookupPrepared=true;

  }
  /**
   * Reports whether startNum or endNum falls inside any stored range for the same store, invoice
   * type and series. Example: with a stored range 100–200, a new range 150–300 matches on its
   * start and returns true. A match commits; no match or an error rolls back, so the transaction
   * on this form's connection ends either way.
   */
  boolean isPermitRangeUsed(int storeId,int invoiceType,String series,int startNum,int endNum)
  {
    storeIdField.setInt2(storeId);
    invoiceTypeField.setInt2(invoiceType);
    seriesField.setString2(series);
    // Prepared lazily; the flag stays true until another lookup kind replaces the conditions.
    if(!lookupPrepared) prepareLookupQuery();
    storePermitsQuery.selectWithRetryNoRefresh();
    try{
        while(storePermitsQuery.next())
        {    
          // start number falls within an existing range
          if(startNum>=startNumField.getInt() && startNum<=endNumField.getInt())
          {
              commitUpdate();
              return true;
          }
          // end number falls within an existing range
          else if(endNum>=startNumField.getInt() && endNum<=endNumField.getInt())
          {
              commitUpdate();
              return true;
          }
        }
    }catch(Exception e){
        LatteOut.println(" ");
        LatteOut.println(" ***2 Exception isPermitRangeUsed = "+e);
        e.printStackTrace();
    }
    rollbackUpdate();
    return false;    
  }    

  /**
   * Builds the yellow helper form on this form's connection with the same external flag; when not
   * external it opens its own separate connection. It is detached and refreshed, and any
   * construction error is ignored, leaving permitEditor as it was.
   */
  void openPermitEditor()
  {
    try{
      permitEditor=new StorePermitForm(database,viewType,helpBroker,appConfig,instanceId,java.awt.Color.yellow,external);
      permitEditor.setAttached(false);
      permitEditor.refreshRoot();
    }catch(Exception e){}
  }
  /**
   * Filters on store and invoice type only, so ranges of every series for that pair come back;
   * used by both serial methods.
   */
  private void prepareFiscalLookup()
  {
    resetLookupFlags();
    storeCondition=new Condition(storeIdField);
    storeCondition.setExpression(storeIdField);
    invoiceTypeCondition=new Condition(invoiceTypeField);
    invoiceTypeCondition.setExpression(invoiceTypeField);

    // ready for select
    storePermitsQuery.clearConditions();
    storePermitsQuery.addCondition(storeCondition);
    storePermitsQuery.addCondition(invoiceTypeCondition);
    storePermitsQuery.setRefreshOnFilter(false);
    try{
        storePermitsQuery.prepareSelect();
    }catch(Exception e){
        LatteOut.println(" ");
        LatteOut.println(" ***3 Exception readyForFiscalLookup = "+e);
        e.printStackTrace();
    }
    fiscalLookupPrepared=true;
  }
  /**
   * Shared by both serial methods; a caller polls every 500 ms until it is false, then sets it.
   */
  boolean busy=false;
  /** returns an integer number greater than previous */
  public SerialInfo nextSerialNumber(int invoiceType,int storeId)
  {
      // Peeks at the next serial: the first range with serial below end yields serial+1. Only an
      // unused range (serial 0) is written, set to start-1 and committed. With start 1000 it
      // stores 999 and returns 1000; a stored 1500 returns 1501 and writes nothing.
      while(busy){ try{ Thread.currentThread();Thread.sleep(500); }catch(Exception e){ LatteOut.println("Sleep exception.");}}
      busy=true;
      SerialInfo returner=null;
      storeIdField.setInt2(storeId);
      invoiceTypeField.setInt2(invoiceType);

      // Prepared on every call, since other lookups may have replaced the conditions.
      prepareFiscalLookup();
      storePermitsQuery.selectWithRetryNoRefresh();
      try{
          long serial=0;
          long end=0;
          long start=0;
          // while there are permit ranges available
          while(storePermitsQuery.next())
          {
              serial=serialNumField.getLong();
              end=endNumField.getLong();
              start=startNumField.getLong();
              if(serial<end)
              {
                if(serial==0) 
                {
                  serial=start-1;
                  serialNumField.setLong2(serial); 
                  tryUpdate();
                  commitUpdate();
                }   
                serial++;
                busy=false;
                // The returned serial is one above the stored value, which stays unchanged here.
                returner= new SerialInfo(seriesField.getString(), serial,permitIdField.getInt(),permitField.getString(),permitDateField.getDate(),startNumField.getLong(),endNumField.getLong());
                return returner;
              }
          }
      }catch(Exception e){
          LatteOut.println(" ");
          LatteOut.println(" ***5 Exception writing new SerialNumber = "+e);
          e.printStackTrace();
      }
      // Reached when no range has room or an exception occurred; returner is still null.
      busy=false;
      rollbackUpdate();
      return returner;
  }

  /** returns an integer number greater than previous */
  public SerialInfo reserveSerialNumber(int invoiceType,int storeId)
  {
      // Takes and stores the next serial. Serial 0 becomes start-1, then it is incremented and
      // written, so start 1000 stores 1000. With end 1002 and stored 1001, the write stores 1002
      // and marks the permit not active. Later calls skip that range because serial is no longer
      // below end.
      while(busy){ try{ Thread.currentThread();Thread.sleep(500); }catch(Exception e){ LatteOut.println("Sleep exception.");}}
      SerialInfo returner=null;
      boolean success=false;
      busy=true;
      storeIdField.setInt2(storeId);
      invoiceTypeField.setInt2(invoiceType);

      prepareFiscalLookup();
      storePermitsQuery.selectWithRetryNoRefresh();
      try{
          long serial=0;
          long end=0;
          long start=0;
          // while there are permit ranges available
          while(storePermitsQuery.next())
          {
              serial=serialNumField.getLong();
              end=endNumField.getLong();
              start=startNumField.getLong();
              if(serial<end)
              {
                if(serial==0) { serial=start-1;}   
                serial++;
                serialNumField.setLong2(serial); 
                if(serial>=end)
                {
                    notActiveField.setBoolean2(true);
                }
                try{
                    // try the write up to three times
                    for(int attempt=0;attempt<3;attempt++)
                    {
                      if(tryUpdate()==1)
                      {
                        success=true;
                        break;   
                      }
                    }
                }catch(Exception e){
                    LatteOut.println(" ");
                    LatteOut.println(" ***6 Exception writing new SerialNumber = "+e);
                    e.printStackTrace();
                    busy=false;
                    rollbackUpdate();
                    return returner;
                } 
                // After three failed tries, bundle row 24 is shown and the write rolled back; a
                // success commits.
                if(!success)
                {
                  new MessageDialog(LABundle.getLAString(24)).show();
                  rollbackUpdate();
                }
                else
                {
                  commitUpdate();
                }
                busy=false;
                returner= new SerialInfo(seriesField.getString(), serial,permitIdField.getInt(),permitField.getString(),permitDateField.getDate(),startNumField.getLong(),endNumField.getLong());
                return returner;
              }
          }
      }catch(Exception e){
          LatteOut.println(" ");
          LatteOut.println(" ***7 Exception writing new SerialNumber = "+e);
          e.printStackTrace();
      }
      busy=false;
      rollbackUpdate();
      return returner;
  }

  /**
   * True once this form's connection no longer answers, so the caller should close the form and
   * open a new one.
   */
  public boolean isExpired()
  {
    return !database.isConnectionValid();
  }

  /**
   * Reads the static flag shared by all instances.
   */
  public boolean isLookupMode()
  {
    return lookupMode;
  }

  public void setLookupMode(boolean value)
  {
    lookupMode=value;
  }
  /**
   * Ends the current transaction on this form's connection; failures are printed and reported as
   * false rather than thrown.
   */
  protected boolean commitUpdate()
  {
    try{
      database.commit();
      return true;
    }catch(Exception e){
      e.printStackTrace();
      return false;
    }
  }
  /**
   * Same error handling as commitUpdate, discarding instead of keeping the pending writes.
   */
  protected boolean rollbackUpdate()
  {
    try{
      database.rollback();
      return true;
    }catch(Exception e){
      e.printStackTrace();
      return false;
    }    
  }    

  /**
   * Range bounds for the serial-to-permit lookup, rebuilt by prepareNumberLookup.
   */
  Condition startNumCondition=null;
  Condition endNumCondition=null;
  boolean numberLookupPrepared=false;
  /**
   * Selects the range with STARTNUM ≤ serial ≤ ENDNUM for one store, invoice type and series,
   * using the SERIALNUM field as the value holder; serial 1500 matches a range 1000–1999.
   */
  private void prepareNumberLookup()
  {
    resetLookupFlags();
    storeCondition=new Condition(storeIdField);
    storeCondition.setExpression(storeIdField);
    invoiceTypeCondition=new Condition(invoiceTypeField);
    invoiceTypeCondition.setExpression(invoiceTypeField);
    seriesCondition=new Condition(seriesField);
    seriesCondition.setExpression(seriesField);
    startNumCondition=new Condition(startNumField);
    startNumCondition.setOperator("<=");
    startNumCondition.setExpression(serialNumField);
    endNumCondition=new Condition(endNumField);
    endNumCondition.setOperator(">=");  
    endNumCondition.setExpression(serialNumField);

    // ready for select
    storePermitsQuery.clearConditions();
    storePermitsQuery.addCondition(storeCondition);
    storePermitsQuery.addCondition(invoiceTypeCondition);
    storePermitsQuery.addCondition(seriesCondition);
    storePermitsQuery.addCondition(startNumCondition);
    storePermitsQuery.addCondition(endNumCondition);
    storePermitsQuery.setRefreshOnFilter(false);
    try{
        storePermitsQuery.prepareSelect();
    }catch(Exception e){
        LatteOut.println(" ");
        LatteOut.println(" ***3 Exception readyForPermitNumberLookup = "+e);
        e.printStackTrace();
    }
    numberLookupPrepared=true;
  }
  /**
   * Holds the last result; reset to null on each call.
   */
  SerialInfo fiscalSerial=null;
  /**
   * Finds the permit a given serial belongs to and returns its details, or null when no range
   * holds it. Reads only, with no commit or rollback.
   */
  public SerialInfo getFiscalSerialNumber(int storeID,int invType,String series,long serial)
  {
      fiscalSerial=null;
      storeIdField.setInt2(storeID);
      invoiceTypeField.setInt2(invType);
      seriesField.setString2(series);
      // This value is the bound for both range conditions.
      serialNumField.setLong2(serial);

      if(!numberLookupPrepared) prepareNumberLookup();
      storePermitsQuery.selectWithRetryNoRefresh();
      try{
          // Only the first matching row is used.
          if(storePermitsQuery.next())
          {
            fiscalSerial=new SerialInfo(series,serial,permitIdField.getInt(),permitField.getString(),permitDateField.getDate(),startNumField.getLong(),endNumField.getLong());
          }
      }catch(Exception e){
          LatteOut.println(" ");
          LatteOut.println(" ***3 Exception getFiscalSerialNumberObject = "+e);
          e.printStackTrace();
      }
      return fiscalSerial;
  }

  /**
   * Called at the start of each prepare method, since any of them replaces the shared query's
   * conditions.
   */
  void resetLookupFlags()
  {
    fiscalLookupPrepared=false;
    lookupPrepared=false;
    numberLookupPrepared=false;
  }
  @Override
  public void beforeReload() 
  {
    // Frees only the private connection opened in the constructor; a connection passed in for
    // external or standalone use is left to its owner.
    if(!external && !standalone && database != null) 
    {
        database.freeConnection2();
        database=null;
    }
    // Errors from the superclass are ignored so the reload continues.
    try{ super.beforeReload();  }catch(Exception e){}
  }

    /**
     * Veto hook for updates on this form's query.
     */
    private class PermitRangeWatcher extends QueryListenerAdapter
    {
      @Override
      protected boolean allowUpdate()
      {
        // if necessary, open an instance of yourself
        if(permitEditor==null)
        {
          // Created on first use and reused for later checks.
          openPermitEditor();
        }
        // Checks the values now in this form's fields; a hit refuses the update, and bundle row 22
        // is shown only for non-external forms.
        if(permitEditor.isPermitRangeUsed(storeIdField.getInt(),invoiceTypeField.getInt(),seriesField.getString(),startNumField.getInt(),endNumField.getInt()))
        {
            if(!external) new MessageDialog(LABundle.getLAString(22)).show();
            return false;
        }
        return true;
      }
    }

}
