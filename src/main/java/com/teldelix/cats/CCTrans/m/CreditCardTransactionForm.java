/*
 * Shows stored credit card transactions from the CCTRANS table as a read-only catalog, and lets
 * other code record, update and look up charges in it. The constructor lays out the columns and
 * caches each FormColumn, so later methods read and write the current record through those fields
 * and the one shared UpdatableQuery. addTransaction and updateResult write charge results.
 * processCharge reuses the query to find an earlier deposited charge for a refund. The toolbar
 * action builds a PayObject from the shown record and hands it to a lazily created
 * CreditCardProcessor, while a clients catalog on its own static connection, shared by every
 * instance, supplies the client's phone number.
 */
package com.teldelix.cats.CCTrans.m;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageBox;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.CreditCardProcessor;
import com.teldelix.tools.PayObject;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.sql.Date;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class CreditCardTransactionForm extends CatalogPanel {

    /**
     * Data set of the single CCTRANS block, taken from getDataSet after setNodes; every read and
     * write in this class goes through its current record.
     */
    UpdatableQuery ccTransQuery=null;
    /**
     * Set to true by loadDepositedRecords after it tries to prepare the refund search, whether or
     * not prepareSelect succeeded.
     */
    boolean queryRun=false;
    FormColumn idField=null;
    FormColumn cardNumberField=null;
    FormColumn expireYearField=null;
    FormColumn expireMonthField=null;
    FormColumn motoField=null;
    FormColumn swipedField=null;
    FormColumn addressField=null;
    FormColumn zipField=null;

    FormColumn amountField=null;
 FormColumn clientsIdField=null;
 FormColumn responseField=null;
 FormColumn orderNumField=null;
 FormColumn referenceField=null;
 FormColumn invoiceIdField=null;
 FormColumn depositedField=null;
 FormColumn dateField=null;
 FormColumn manualAuthField=null;

    Integer  defaultId=new Integer(0);
    //The condition used to get the results when doing a refund
    Condition cardCondition=null;

    /**
     * Toolbar action that starts a manual deposit; its enabled state is decided once in onSetup.
     */
    AbstractAction chargeAction;

    RecordForm host=null;
    /**
     * Static, so every instance shares it; initStaticLookup creates it on first need as a separate
     * connection with auto-commit on.
     */
    protected static DatabaseConnection staticLookupDb = null;
    /**
     * Shared clients catalog used only to fetch phone numbers; it stays null if initClientsLookup
     * fails, so the next buildPayObject tries again.
     */
    protected static ClientsCatalog clientsWindow = null;


    /**
     * Static, so each new form replaces it with a fresh grant-all set; it is applied to the
     * clients lookup window, not to this form.
     */
    protected static Permissions permissions = null;
    //processor used for manual deposits
    protected CreditCardProcessor processor=null;

    public CreditCardTransactionForm(DatabaseConnection database, int viewType, HelpBroker helpBroker, LicensedAction appConfig, int instance, Color background) throws Exception {
        super(database, LABundle.getLAString(25), viewType, helpBroker, appConfig,instance,background);

        // Each column is bound to a CCTRANS field by name, and the constructor fetches them back
        // with getField using the same names, so renaming a column here breaks the matching lookup
        // below. Labels and tooltips come from LABundle by index, e.g. 26 and 27 for the date
        // column.
        FormColumn[] columns =
 {
  //make the first one not show
  new  FormColumn( "CCTRANS", "CCTRANS_ID",true,0,0,true, new Integer(0),null,null, false,false,true, false, FieldType.INTEGER_RANGE,LABundle.getLAString(1), LABundle.getLAString(2),"helpID", 0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),
  new  FormColumn( "CCTRANS", "DLM",false,0,0,true, null,null,null, false,false,true, false, FieldType.DATE_FIELD,"","","helpID", 0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),

  new  FormColumn( "CCTRANS", "CCTRANSDATE",false,0,1,true, null,null,null, false,false,true, false, FieldType.DATE_COMBO,LABundle.getLAString(26), LABundle.getLAString(27),"helpID", 0,0,2,1,0.5,0.0,10,2,margins,true,true,0,null),
  new  FormColumn( "CCTRANS", "AMOUNT",false,0,0,true, new Double(0.00),null,null, false,false,true, false, FieldType.DOUBLE_FORMAT,LABundle.getLAString(21), LABundle.getLAString(22),"helpID", 2,0,2,1,0.5,0.0,10,2,margins,true,true,0,null),

  new  FormColumn( "CCTRANS", "CCNUMBER",false,1,0,true, null,null,null, false,false,true, false, FieldType.SHORT_TEXT,LABundle.getLAString(3), LABundle.getLAString(4),"helpID", 0,1,4,1,0.5,0.0,10,2,margins,true,true,0,null),

  new  FormColumn( "CCTRANS", "EXPIREYEAR",false,0,0,true, null,null,null, false,false,true, false, FieldType.SHORT_TEXT,LABundle.getLAString(28), LABundle.getLAString(29),"helpID", 0,2,2,1,0.5,0.0,10,2,margins,true,true,0,null),
  new  FormColumn( "CCTRANS", "EXPIREMONTH",false,0,0,true, null,null,null, false,false,true, false, FieldType.SHORT_TEXT,LABundle.getLAString(30), LABundle.getLAString(31),"helpID", 2,2,2,1,0.5,0.0,10,2,margins,true,true,0,null),

  new  FormColumn( "CCTRANS", "ADDRESS",false,0,0,true, null,null,null, false,false,true, false, FieldType.SHORT_TEXT,LABundle.getLAString(11), LABundle.getLAString(12),"helpID", 0,3,4,1,0.5,0.0,10,2,margins,true,true,0,null),
  new  FormColumn( "CCTRANS", "ZIP",false,0,0,true, null,null,null, false,false,true, false, FieldType.SHORT_TEXT,LABundle.getLAString(13), LABundle.getLAString(14),"helpID", 0,4,2,1,0.5,0.0,10,2,margins,true,true,0,null),


  new  FormColumn( "CCTRANS", "MOTO",false,0,0,true, null,null,null, false,false,true, false, FieldType.INTEGER_BOX,LABundle.getLAString(15), LABundle.getLAString(16),"helpID", 2,4,2,1,0.5,0.0,10,2,margins,true,true,0,null),
  new  FormColumn( "CCTRANS", "SWIPED",false,0,0,true, null,null,null, false,false,true, false, FieldType.INTEGER_BOX,LABundle.getLAString(17), LABundle.getLAString(18),"helpID", 0,5,2,1,0.5,0.0,10,2,margins,true,true,0,null),
  new  FormColumn( "CCTRANS", "RESPONSE",false,0,0,true, null,null,null, false,false,true, false, FieldType.SHORT_TEXT,LABundle.getLAString(23), LABundle.getLAString(24),"helpID", 2,5,2,1,0.5,0.0,10,2,margins,true,true,0,null),


  new  FormColumn( "CCTRANS", "DEPOSITED",false,0,0,true, new Boolean(false),null,null, false,false,true, false, FieldType.INTEGER_BOX,LABundle.getLAString(32), LABundle.getLAString(33),"helpID", 0,6,2,1,0.5,0.0,10,2,margins,true,true,0,null),
  new  FormColumn( "CCTRANS", "MANUALAUT",false,0,0,true, new Boolean(false),null,null, false,false,true, false, FieldType.INTEGER_BOX,LABundle.getLAString(34), LABundle.getLAString(35),"helpID", 2,6,2,1,0.5,0.0,10,2,margins,true,true,0,null),
  new  FormColumn( "CCTRANS", "ORDERNUM",false,0,0,true, null,null,null, false,false,true, false, FieldType.SHORT_TEXT,LABundle.getLAString(36), LABundle.getLAString(37),"helpID", 0,7,2,1,0.5,0.0,10,2,margins,true,true,0,null),
  new  FormColumn( "CCTRANS", "REFERENCE",false,0,0,true, null,null,null, false,false,true, false, FieldType.SHORT_TEXT,LABundle.getLAString(38), LABundle.getLAString(39),"helpID", 2,7,2,1,0.5,0.0,10,2,margins,true,true,0,null),



                                  //used as a lookup into the clients table
  new  FormColumn( "CCTRANS", "CLIENTS_ID",false,0,0,true, new Integer(0),null,null, false,false,true, false, FieldType.INTEGER_FIELD,LABundle.getLAString(19), LABundle.getLAString(20),"helpID", 0,0,0,0,0.0,0.0,10,2,margins,false,false,0,new ColumnRelation("CLIENTS", "CLT_INDEX", "CLIENTS_ID")),

  new  FormColumn( "CCTRANS", "INVOICES_ID",false,0,0,true, null,null,null, false,false,true, false, FieldType.INTEGER_RANGE,"", "","helpID", 0,0,4,1,0.5,0.0,10,2,margins,false,false,0,null),

 };

        // One block over CCTRANS, keyed on CCTRANS_ID, holds all the columns above.
        FormBlock[] forms = {
  new  FormBlock(database,"CCTRANS",false,null,null,"CCTRANS_ID",null,null,0,0,0,0,0.0,0.0,10,2,margins,columns,null),

        };
        // Must run before the getField calls and getDataSet, which read the block it installs.
        setNodes(forms);
        idField=this.getField("CCTRANS_ID");
        cardNumberField=this.getField("CCNUMBER");
        expireYearField=this.getField("EXPIREYEAR");
        expireMonthField=this.getField("EXPIREMONTH");
        motoField=this.getField("MOTO");
        swipedField=this.getField("SWIPED");
        addressField=this.getField("ADDRESS");
        zipField=this.getField("ZIP");
        amountField=this.getField("AMOUNT");

        clientsIdField=this.getField("CLIENTS_ID");
        responseField=this.getField("RESPONSE");
        orderNumField=this.getField("ORDERNUM");
        referenceField=this.getField("REFERENCE");
        invoiceIdField=this.getField("INVOICES_ID");
        depositedField=this.getField("DEPOSITED");
        dateField=this.getField("CCTRANSDATE");
        manualAuthField=this.getField("MANUALAUT");

        ccTransQuery=this.getDataSet();

        chargeAction = new ChargeAction();

        //full permissions for the clients lookup
        permissions=new Permissions();
        permissions.grantAll();

    }

  /**
   * Replaces every condition and ordering on the shared query, so it selects only deposited rows
   * whose card number matches the value now in cardNumberField, ordered on the transaction date.
   * processCharge sets that field first. The select is only prepared here, and a failed prepare is
   * only logged.
   */
  private void loadDepositedRecords()
  {
        cardCondition=new Condition(cardNumberField);
        //match on the card number
        cardCondition.setExpression(cardNumberField);
        ccTransQuery.clearConditions();
        ccTransQuery.addCondition(cardCondition);
        ccTransQuery.addCondition(depositedField,"=","1");
        ccTransQuery.clearOrder();
        //order by transaction date
        dateField.setOrder(2);
        ccTransQuery.addOrder(dateField);
        ccTransQuery.setRefreshOnFilter(false);

        try{ccTransQuery.prepareSelect();}
        catch(Exception x){LatteOut.println("Exception x = "+x);}
        queryRun=true;
  }

    /**
     * Runs when the form is placed in its host: it adds the deposit button, then makes the form
     * itself read-only.
     */
    @Override
    public void onSetup(RecordForm parent) {
        host=parent;
        Permissions p = this.getPermissions();
        // make a deposit button
        MetaButton tb = new MetaButton(null, Color.white,"images/dollarsign.gif",chargeAction, null,LABundle.getLAString(42), null, true);
     host.addToolBarButton(tb, host.findResourceClass("images/dollarsign.gif"));

     // Must read canEdit before the lines below clear it; otherwise the deposit button would
     // always start disabled.
     chargeAction.setEnabled(p.getCanEdit());

     // Removes edit, add, delete and global-change rights from the form, so records change only
     // through this class's methods.
     p.setCanEdit(false);
     p.setCanAdd(false);
     p.setCanDelete(false);
     p.setCanMakeGlobalChanges(false);
     this.setPermissions(p);
    }

    /**
     * Always refuses after showing message 40, so no record can be started from the form.
     */
    @Override
    public boolean canOpen()
 {
    new MessageBox(LABundle.getLAString(40)).show();//"Credit Card Transactions records cannot be added manually they are added automatically."
    return false;
 }

    /**
     * Always refuses a commit from the form after showing message 41; this class's own writes use
     * save2 and tryUpdate.
     */
    @Override
    public boolean canCommit()
 {  new MessageBox(LABundle.getLAString(41)).show();//"Credit Card Transactions records cannot be deleted."
    return false;
 }


  /**
   * Forwards the deposit toolbar button to depositTransaction for the record shown.
   */
  class ChargeAction extends AbstractAction{
  public void actionPerformed(ActionEvent ae)
  { depositTransaction();
  }
 }

  /**
   * Sends the current record to the processor as a manual deposit once the user confirms. A dialog
   * result of 0 means go on, and any other value stops. The first dialog says whether the record
   * is already marked deposited, but either way it can go ahead.
   */
  void depositTransaction()
  {
    if(processor==null) initProcessor();
    // initProcessor leaves processor null after showing its error, so nothing is sent.
    if(processor==null) return;
    //create a pay object
    PayObject pay=buildPayObject();
    //check to see if we can deposit then deposit
    String title=null;
    if(depositedField.getBoolean()) //if already deposited
    {
      title=LABundle.getLAString(43);// "This transaction is already marked as deposited!";
    }
    else
    {
      title=LABundle.getLAString(44);//"This transaction has not been deposited!";
    }

    int result=new MessageDialog(null,title,LABundle.getLAString(45)/*" Confirm Manual Deposit"*/,0,-1).getResult() ;
    if(result!=0) return;

    //check the response number to be sure that there's at least something in there before we go
    if(responseField.getString().length()<3 ) //have to have something
      result=new MessageDialog(null,LABundle.getLAString(46) ,LABundle.getLAString(47)/*" No Authorization Code"*/,0,-1).getResult() ;
    // When the response has three or more characters, result still holds the first dialog's 0, so
    // this only stops when the warning was shown and declined. E.g. response "12" shows the
    // warning, and a non-zero answer ends here.
    if(result!=0) return;


    processor.processPaymentDirect(pay,false,true);
  }

 /**
  * Appends a CCTRANS row for a charge and returns its CCTRANS_ID, or 0 if any step throws; the
  * exception is only logged. The field values are set between the two save2 calls, and the id is
  * read after the second one.
  */
 public int addTransaction(PayObject pay)
 { int id;
    try{
    ccTransQuery.save2(true,true,false);
    //store the card details and the amount of the transaction
    cardNumberField.setString2(pay.getPayNumb());
    expireYearField.setString2(pay.getCCYear());
    expireMonthField.setString2(pay.getCCMonth());
    motoField.setBoolean2(pay.getMoTo());
    swipedField.setBoolean2(pay.getSwiped());
    addressField.setString2(pay.getCCAddress());
    zipField.setString2(pay.getCCZip());
    amountField.setDouble2(pay.getAmount());
    orderNumField.setString2(pay.getCCOrderNum());
    referenceField.setString2(pay.getCCReference());
    clientsIdField.setInt2(pay.getClientsID());
    invoiceIdField.setInt2(pay.getInvoiceID());
    // The transaction date is the current system time, not a date taken from the PayObject.
    dateField.setDate2(new Date(System.currentTimeMillis()));

    ccTransQuery.save2(false,false,true);
    } catch(Exception x){
      LatteOut.println("**** Exception add ccTrans");
      return 0;
    }
    id=idField.getInt();
    return id;
 }

  /**
   * Reads the reference from whichever record is current; processCharge calls it while on a
   * matched row.
   */
  public String getReference()
  {
     return referenceField.getString();
  }

  /**
   * Writes the reference into the current record and pushes it with tryUpdate. A failure is only
   * logged, so the caller cannot tell it happened.
   */
  public void setReference(String refer)
  { try{
      referenceField.setString2(refer);
      tryUpdate();
     }catch(Exception xer){LatteOut.println("Exception set result");}
  }

  /**
   * Reads the order number from the current record, like getReference.
   */
  public String getOrderNumber()
  {
    return orderNumField.getString();
  }

  /**
   * Same pattern as setReference: set, tryUpdate, and a failure is only logged.
   */
  public void setOrderNumber(String orderNumber)
  { try{
      orderNumField.setString2(orderNumber);
      tryUpdate();
     }catch(Exception xer){LatteOut.println("Exception set result");}
  }


 /**
  * Copies the processor's outcome into the current record: order number, reference, deposited and
  * manual flags, and the authorization number into RESPONSE, then updates. Card details and amount
  * are left as they were. It returns the record's CCTRANS_ID, or 0 when any set or the update
  * throws.
  */
 public int updateResult(PayObject pay)
 { int returnValue=0;
   try{
       orderNumField.setString2(pay.getCCOrderNum());
       referenceField.setString2(pay.getCCReference());

       depositedField.setBoolean2(pay.getDeposited());
       manualAuthField.setBoolean2(pay.getManual());
       responseField.setString2(pay.getAuthNumb());

       tryUpdate();

      }catch(Exception xer){LatteOut.println("Exception set result"); return 0;}
     returnValue=idField.getInt();
  return returnValue;
  }

  /**
   * Fills in a refund from an earlier charge on the same card. It searches deposited rows for that
   * card, takes the first one whose amount covers the request and that has an order number, and
   * copies that row's amount, order number and reference into pay with the amount negated. If no
   * row matches, or the search throws, pay comes back with its amount unchanged.
   */
  public PayObject processCharge(PayObject pay)
  { //will return a pay object
        String cardNumber=pay.getPayNumb();

        // Must come before loadDepositedRecords, whose card condition takes its value from this
        // field.
        cardNumberField.setString2(cardNumber);
        loadDepositedRecords();

        // Runs the query prepared above; the loop then walks the rows in transaction-date order.
        ccTransQuery.selectWithRetryNoRefresh();

        //keep going to the next record until we find the correct one
          boolean done=false;
           try{
          double amount=pay.getAmount();///save the original amount
               while(!done && ccTransQuery.next())
                {//now pick the first one that we find
                  // The cent of slack lets a stored amount fall just short of the request. Stored
                  // 49.995 matches a request of 50.00 (49.995 + 0.01 = 50.005 >= 50.00), while
                  // stored 49.98 does not. The order number must also have at least two
                  // characters.
                  if(amountField.getDouble()+.01>=amount
                     && orderNumField.getString().length()>1)
                  {
                    done=true;
                  //get the transaction details
                  double oAmount=amountField.getDouble();
                  pay.setCCOrgAmount(oAmount);
                  // The getters read the row the loop stopped on. The amount set below is the
                  // request negated, e.g. 25.00 becomes -25.00, not the stored amount.
                  String orderNumber=this.getOrderNumber();
                  pay.setCCOrderNum(orderNumber);
                  pay.setCCReference(this.getReference());
                  //set the amount to be the converse of what it was before
                  pay.setAmount(amount*-1);
                  }
               }
          }catch(Exception x){LatteOut.println("x = "+x); x.printStackTrace();} //just continue on
    return pay;
  }

  /**
   * Builds a PayObject from the record now shown and adds the client's phone number when
   * CLIENTS_ID is non-zero. With client 0, or when the lookup cannot be opened, the phone stays
   * empty.
   */
  public PayObject buildPayObject()

  {  //look up the client's phone number
        int cltId=clientsIdField.getInt();
        String phone="";
        if(cltId!=0)
        { if(clientsWindow==null) initClientsLookup();
          if(clientsWindow!=null) phone=clientsWindow.getPhoneNumber(cltId);
        }
        // The amount is passed twice. The expiry is also passed joined month first, e.g. month
        // "07" and year "26" give "0726". The flag just before the deposited state is true when
        // the stored amount is negative.
        PayObject pay=new PayObject(0,
                                    "",
                                    0,
                                    "",
                                    cardNumberField.getString(),//card number
                                    0,
                                    "",
                                    idField.getInt(),
                                    0,
                                    cltId,
                                    invoiceIdField.getInt(),
                                    amountField.getDouble(),
                                    amountField.getDouble(),
                                    0,
                                    0,
                                    responseField.getString(),//the authnumber
                                    orderNumField.getString(),
                                    referenceField.getString(),
                                    "",
                                    "",
                                    expireYearField.getString(),
                                    expireMonthField.getString(),
                                    expireMonthField.getString()+expireYearField.getString(),
                                    "","",
                                    addressField.getString(),
                                    zipField.getString(),
                                    phone,
                                    "",
                                    motoField.getBoolean(),
                                    swipedField.getBoolean(),
                                    manualAuthField.getBoolean(),
                                    true,
                                    amountField.getDouble()<0,
                                    depositedField.getBoolean());


        return pay;
   }

     /**
      * Creates the processor with this form's connection and settings. On failure it shows a
      * generic message and then the exception text, and processor stays null, so
      * depositTransaction tries again on its next call.
      */
     protected void initProcessor()
    {
        try{
            processor=new CreditCardProcessor(database, viewType, helpBroker, appConfig,instanceId);
            }catch(Exception x)
            { new MessageBox(LABundle.getLAString(48)).show();//"Error opening Credit Card Manager "
              new MessageBox(x.toString()).show();
            }
    }
  //use this for clients lookup
     protected void initClientsLookup()
  {

    // Creates the shared clients catalog on the static connection and opens that connection first
    // if needed. If construction throws, clientsWindow stays null and the permission and refresh
    // steps below are skipped.
    try{
        if(staticLookupDb==null)
      initStaticLookup();
        clientsWindow=new ClientsCatalog(staticLookupDb,viewType, helpBroker, appConfig,instanceId,Color.yellow);

       }catch(Exception x)
       {LatteOut.println("Exception opening clients.."); return;
       }

        // The grant-all permissions come from the static set built in the constructor.
        clientsWindow.setPermissions(permissions);
        clientsWindow.setEditingState(false);//make the lookup read only
        clientsWindow.refreshRoot();//do the refresh and select
       }

    protected void initStaticLookup()
   {

    // Opens a second connection from this form's database. On failure it only logs, and
    // staticLookupDb stays null.
    try{
        staticLookupDb=this.database.openSeparateConnection("XDD StaticAutoLook");
        staticLookupDb.setAutoCommit(true);
       }catch(Exception x)
       {LatteOut.println("staticAutoLookupDatabase  x = "+x);
       }
   }


}
