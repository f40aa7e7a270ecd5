/*
 * Edits and posts ARTRANS transactions for one client. The data sits in an ARTRANS header, a
 * CLIENTS block and ARTDET lines that tie the transaction to the client's other open transactions.
 * The type given to the constructor steers the prompts, the search for open rows and the report
 * printed: types 1 and 3 post AMOUNT as a debit, and types 2 and 4 post it as a credit. Allocation
 * goes through setLine, which stages values in shared fields that DetailListener.beforeInsert
 * copies into each new detail row, and onRefresh2 rolls the detail columns up into the header
 * totals. allowEdit is the save path, and loadTransaction drives the same save without dialogs.
 */
package com.teldelix.trans.ARTrans.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.TransactionForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.cats.Clients.forms.ClientsCatalogPanel;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.ARTrans.m.ARTransactionForm;
import com.teldelix.tools.ItemList2;
import com.teldelix.tools.ArTransaction;
import com.teldelix.trans.SaleTransForm;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * Builds on SaleTransForm; the constructor points several inherited sale-form field names at
 * client and ARTRANS columns, so base-class code that reads those names gets these columns.
 */
public class ARTransForm extends SaleTransForm{
  protected FormColumn artranDateField;
  protected FormColumn artransNumField;
  protected FormColumn cardExpField;
  protected FormColumn cashbackField;
  protected FormColumn codeField;
  protected FormColumn costField;
  protected FormColumn couponField;
  protected FormColumn dateField;
  /**
   * A single insets object is passed to every column and block, giving each the same spacing of 2
   * on all sides.
   */
  protected java.awt.Insets dbLink = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn descField;
  protected FormColumn itemIdField;
  protected FormColumn itemTypeField;
  protected FormColumn lineTotalField;
  protected FormColumn ownerField;
  protected FormColumn productCodeField;
  protected FormColumn qtyHeldField;
  /**
   * Set while a printing save runs; a second printing save waits in allowEdit until it clears, and
   * allowEdit's finally block resets it.
   */
  protected boolean saving;
  protected FormColumn taxFlagField;
  protected FormColumn taxRateField;
  protected FormColumn unitPriceField;

    private FormBlock mainForm;
    /**
     * Taken once when the form is built and used as the default for dates and for each detail
     * line's APPLYDATE, so it does not advance while the form stays open; ARTRANDATE is instead
     * set from the clock at each insert and each save.
     */
    Date today = new Date(System.currentTimeMillis());
    /**
     * Epoch date used as the initial value of the header DLM column.
     */
    Date zeroDate = new Date(0);
    UpdatableQuery headerQuery = null;
    UpdatableQuery detailQuery = null;


    /**
     * Staging values for the next allocation line: setLine fills them and
     * DetailListener.beforeInsert copies them into the new ARTDET row.
     */
    double creditAmount = 0, debitAmount = 0;
    String docNumber="",arNumber="";
    DetailListener detailListener=null;
    static protected boolean isReady = false;
    /**
     * Types 1 and 3 record AMOUNT as a debit; types 2 and 4 record it as a credit and look for the
     * client's debit rows when allocating. Any other value takes neither branch. loadTransaction
     * may replace it after construction.
     */
    int transType = 0;
    boolean isDueDateRequired = false;

    /**
     * Built lazily by createDocGenerator; it lists the client's open rows for allocation and
     * applies each allocation line when saving.
     */
    ARTransactionForm docPoster=null;
    /**
     * Filled from docsConfig in the constructor; allowEdit copies one of them into reportPath
     * according to the saved type.
     */
    String reportPath=null, chargeDocReport=null, payDocReport=null, debitDocReport=null, creditDocReport=null, otherDocReport=null;

    FormColumn
	  amountField,debitField,creditField,artransIdField,artransNumScreenField,transTypeField,balanceField
	  ,descriptionField3,docDateField,documentNumField,dueDateField,employeeIdField,orgIdField,storeIdField
	  ,totalCreditField,totalDebitField
	  ,applyDateField,fromArtransIdField,arNumberField,docNumberField,creditAmtField,debitAmtField,detailArtransIdField,lineNoField,netAmountField,detailStoreIdField,orgCreditField,orgDebitField;

    boolean formAttached = false;
    ClientsCatalog clientLookup = null;
    TransactionForm dialog = null;
    /**
     * Read by DetailListener.beforeInsert, not the like-named parameters of allocateAmount or
     * loadTransaction. True sends staged amounts to CREDITAMT, DEBITAMT and NETAMOUNT; false sends
     * them only to ORGCREDIT and ORGDEBIT. Set this field before lines are added.
     */
    boolean isPaying = true;
    Object[] okOptions = { LABundle.getLAString(54) };
    /**
     * isAllocated marks that prepareAllocation has staged the transaction's own line, and
     * allocationDone that allocateAmount has run; both are cleared after each save and by
     * onAction17. settingLine gates whether beforeInsert copies the staged values.
     */
    boolean isPosted = false, settingLine = true, isAllocated=false, allocationDone=false;

    /**
     * Builds three blocks (the ARTRANS header, a CLIENTS lookup block and the ARTDET detail grid),
     * reads the report paths, registers the query listeners and caches the column handles. The
     * column lookups must come after setNodes because they search the blocks it installs.
     */
    public ARTransForm(DatabaseConnection db,int stationID,HelpBroker hb, LicensedAction lics,int streID,Color clr,Permissions pers,int transType, String title)
    throws Exception {
	super(db,stationID,hb,lics,streID,clr,pers,title);
	this.transType = transType;

	// Only type 1 makes DUEDATE required; the flag must be set before the column array below,
	// which reads it twice when building the DUEDATE column.
	if (transType == 1)
	    isDueDateRequired = true;


	// Header columns on ARTRANS. ARTRANS_ID is the key, ARTRANSTYPES_ID is given this form's type
	// as its initial value, and ARTRANSNUMSCRN is a second number column filled alongside
	// ARTRANSNUM on insert.
	FormColumn[] columns  = {
            new FormColumn("ARTRANS","ARTRANS_ID",true,0,0,false,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(1),LABundle.getLAString(2),"helpID",6,2,2,1,0.5,0,10,2,dbLink,false,false,0,null)
	    , new FormColumn("ARTRANS","DLM",false,0,0,true,zeroDate,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0,0,10,1,dbLink,false,false,0,null)
            , new FormColumn("ARTRANS","ORG_ID",false,0,0,false,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",6,2,2,1,0.5,0,10,2,dbLink,false,false,0,null)
	    , new FormColumn("ARTRANS","ARTRANSNUM",false,0,0,true,new Long(0),null,null,false,false,true,false, FieldType.INTEGER_COMBO, "","","helpID", 6,2,2,1,0.5,0,10,2,dbLink,false,false,0,null)
            , new FormColumn("ARTRANS","EMPLOYEES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false, FieldType.INTEGER_FIELD, LABundle.getLAString(3),LABundle.getLAString(4),"helpID", 4,0,2,1,0,0,10,2,dbLink,true,false,0,new ColumnRelation("EMPLOYEES","EMPNUM","EMPLOYEES_ID"))
	    , new FormColumn("ARTRANS","ARTRANSNUMSCRN",false,0,0,true,new Long(0),null,null,false,true,false,true, FieldType.INTEGER_COMBO, LABundle.getLAString(1),LABundle.getLAString(2),"helpID", 6,0,2,1,0.5,0,10,2,dbLink,true,false,0,null)
	    , new FormColumn("ARTRANS","STORES_ID",false,0,0,true,null,null,null,false,false,true,false, FieldType.INTEGER_FIELD, LABundle.getLAString(5), LABundle.getLAString(6),"helpID", 4,1,2,1,0.5,0,10,2,dbLink,true,false,0,new ColumnRelation("STORES","STORECODE","STORES_ID"))
	    , new FormColumn("ARTRANS","ARTRANDATE",false,0,0,true,today,null,null,false,false,true,false,FieldType.DATE_FIELD, LABundle.getLAString(7), LABundle.getLAString(8),"helpID", 6,1,2,1,0.5,0,10,2,dbLink,true,false,0,null)
	    , new FormColumn("ARTRANS","GLCOMPANIES_ID",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString(69),LABundle.getLAString(70),"helpID",6,2,2,1,0.5,0,10,2,dbLink,true,false,0,new ColumnRelation("GLCOMPANIES","STORECODE","GLCOMPANIES_ID"))
            , new FormColumn("ARTRANS","DOCUMENTNUM",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(9),LABundle.getLAString(10),"helpID",0,0,2,1,0.5,0,10,2,dbLink,true,true,1,null)
            , new FormColumn("ARTRANS","DOCDATE",false,0,0,true,today,null,null,false,false,true,false,FieldType.DATE_COMBO,LABundle.getLAString(11),LABundle.getLAString(12),"helpID",2,0,2,1,0.5,0,10,2,dbLink,true,true,2,null)

            , new FormColumn("ARTRANS","AMOUNT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(13),LABundle.getLAString(14),"helpID",0,1,2,1,0.5,0,10,2,dbLink,true,true,3,null)
            , new FormColumn("ARTRANS","DEBIT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,"","","helpID",0,1,2,1,0.5,0,10,2,dbLink,false,false,3,null)
            , new FormColumn("ARTRANS","CREDIT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,"","","helpID",0,1,2,1,0.5,0,10,2,dbLink,false,false,3,null)
            , new FormColumn("ARTRANS","DUEDATE",false,0,0,true,today,null,null,false,false,true,false,FieldType.DATE_COMBO,LABundle.getLAString(15),LABundle.getLAString(16),"helpID",2,1,2,1,0.5,0,10,2,dbLink, isDueDateRequired, isDueDateRequired,4,null)
            , new FormColumn("ARTRANS","ARTRANSTYPES_ID",false,0,0,true,new Integer(transType),null,null,false,false,true,false, FieldType.INTEGER_FIELD, LABundle.getLAString(17),LABundle.getLAString(18),"helpID", 0,2,2,1,0.5,0,10,2,dbLink,true,false,0,new ColumnRelation("ARTRANSTYPES","ARTRANSTYPE","ARTRANSTYPES_ID"))
	    , new FormColumn("ARTRANS","DAYSPASTDUE",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(65),LABundle.getLAString(66),"helpID",2,2,2,1,0.5,0,10,2,dbLink,false,false,4,null)
	    , new FormColumn("ARTRANS","ARPERIODS_ID",false,0,0,true,new Integer(1),null,null,false,false,true,false, FieldType.INTEGER_FIELD, LABundle.getLAString(67),LABundle.getLAString(68),"helpID", 4,2,4,1,0.5,0,10,2,dbLink,false,false,0,new ColumnRelation("ARPERIODS","ARPERIOD","ARPERIODS_ID"))
            , new FormColumn("ARTRANS","DESCRIPTION",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(19),LABundle.getLAString(20),"helpID",2,2,4,1,0.5,0,10,2,dbLink,true,true,5,null)
            , new FormColumn("ARTRANS","EXPORTGL",false,0,0,true,new Boolean(false),null,null,false,false,true,false,FieldType.INTEGER_BOX,LABundle.getLAString(71),LABundle.getLAString(72),"helpID",6,3,2,1,0.5,0,10,2,dbLink,false,false,0,null)

            , new FormColumn("ARTRANS","TOTDEBIT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(21),LABundle.getLAString(22),"helpID",2,12,2,1,0.5,0,10,2,dbLink,true,false,0,null)
            , new FormColumn("ARTRANS","TOTCREDIT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(23),LABundle.getLAString(24),"helpID",4,12,2,1,0.5,0,10,2,dbLink,true,false,0,null)
            , new FormColumn("ARTRANS","BALANCE",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(25),LABundle.getLAString(26),"helpID",6,12,2,1,0.5,0,10,2,dbLink,true,false,0,null)

            , new FormColumn("ARTRANS","NOTES",false,0,0,true,null,null,null,false,false,true,false,FieldType.MEMO_TEXT,LABundle.getLAString(27),LABundle.getLAString(28),"helpID",0,13,8,3,0.5,.1,11,2,dbLink,true,true,0,null)
            , new FormColumn("ARTRANS","CLIENTS_ID",false,0,0,false,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",6,2,2,1,0.5,0,10,2,dbLink,false,false,0,null)
	};
	// ARTDET lines are keyed by ARTRANS_ID and LINE_NO. FROM_ARTRANS_ID names the transaction a
	// line is allocated against, and DetailListener keeps NETAMOUNT equal to DEBITAMT minus
	// CREDITAMT.
	FormColumn[] detailColumns  = {
            new FormColumn("ARTDET","ARTRANS_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(29),LABundle.getLAString(30),"helpID",null,false,false,0,null),
            new FormColumn("ARTDET","DLM",false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",null,false,false,0,null),
            new FormColumn("ARTDET","LINE_NO",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(31),LABundle.getLAString(32),"helpID",null,false,false,0,null),
            new FormColumn("ARTDET","STORES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",null,false,false,0,null),
            new FormColumn("ARTDET","FROM_ARTRANS_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",null,false,false,0,null),

            new FormColumn("ARTDET","ARNUMBER",false,0,0,false,null,null,null,false,true,false,true,FieldType.SHORT_TEXT,LABundle.getLAString(33),LABundle.getLAString(34),"helpID",new Integer(2),true,false,0,null),
            new FormColumn("ARTDET","DOCNUMBER",false,0,0,false,null,null,null,false,true,false,true,FieldType.SHORT_TEXT,LABundle.getLAString(30),LABundle.getLAString(35),"helpID",new Integer(3),true,false,0,null),
            new FormColumn("ARTDET","APPLYDATE",false,0,0,true,today,null,null,false,false,true,false,FieldType.DATE_FIELD,LABundle.getLAString(36),LABundle.getLAString(37),"helpID",new Integer(2),true,false,0,null),

            new FormColumn("ARTDET","ORGDEBIT",false,0,0,true,null,null,null,false,true,false,true,FieldType.DOUBLE_FORMAT,LABundle.getLAString(38),LABundle.getLAString(39),"helpID",new Integer(2),true,false,0,null),
            new FormColumn("ARTDET","DEBITAMT",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(40),LABundle.getLAString(41),"helpID",new Integer(2),true,true,1,null),
            new FormColumn("ARTDET","ORGCREDIT",false,0,0,true,null,null,null,false,true,false,true,FieldType.DOUBLE_FORMAT,LABundle.getLAString(42),LABundle.getLAString(43),"helpID",new Integer(2),true,false,0,null),
            new FormColumn("ARTDET","CREDITAMT",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(44),LABundle.getLAString(45),"helpID",new Integer(2),true,true,2,null),
            new FormColumn("ARTDET","NETAMOUNT",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(46),LABundle.getLAString(47),"helpID",new Integer(2),true,false,0,null),};

	// The client lookup panel below runs on the shared static lookup connection, so that
	// connection is opened first when absent.
	if (staticLookupConnection==null) openStaticLookupDatabase();

	// linesGrid is the CLIENTS block fed by the client catalogue panel and joined on CLIENTS_ID.
	// detailGrid is a MultiTableForm on ARTDET built with LINE_NO and linked to the header by
	// ARTRANS_ID.
	setNodes(new FormBlock[] {
	    rootNode = new FormBlock(db
                                     ,"ARTRANS"
                                     ,false
                                     ,null
                                     ,null, "ARTRANS_ID", null, null
                                     ,0
                                     ,0
                                     ,8
                                     ,17
                                     ,0
                                     ,0
                                     ,10
                                     ,2
                                     ,dbLink
                                     ,columns
                                     ,null)
	    ,linesGrid = new FormBlock(db
                                     ,"CLIENTS"
                                     ,true
                                     ,LABundle.getLAString(48)
                                     ,new ClientsCatalogPanel(staticLookupConnection,stationID,hb,lics,streID)
                                     ,"CLIENTS_ID","CLIENTS_ID", "CLIENTS_ID"
                                     ,0
                                     ,3
                                     ,8
                                     ,5
                                     ,0.5
                                     ,0
                                     ,10
                                     ,2
                                     ,dbLink
                                     ,mainColumns
                                     ,null)

            ,detailGrid=new MultiTableForm(db,"ARTDET",false,null,"LINE_NO","ARTRANS_ID","ARTRANS_ID",0,8,8,4,0.5,.8,10,1,dbLink,detailColumns,null)
	});

	// One report per type: the charge report for 1, pay for 2, debit for 3, credit for 4, and the
	// other report for anything else, as chosen in allowEdit.
	chargeDocReport = docsConfig.getString("artrans.chargedoc").toString();
	payDocReport = docsConfig.getString("artrans.paydoc").toString();
	debitDocReport = docsConfig.getString("artrans.debitdoc").toString();
	creditDocReport = docsConfig.getString("artrans.creditdoc").toString();
	otherDocReport = docsConfig.getString("artrans.otherdoc").toString();

	// DetailListener fills each new ARTDET row from the staged values and keeps NETAMOUNT current
	// on update.
	detailQuery = detailGrid.getQuery();
	detailListener = new DetailListener();
	detailQuery.addQueryChangeListener(detailListener);

	// HeaderListener fills the date, store, numbers and employee on each new header row.
	headerQuery = getDataSet();
	headerQuery.addQueryChangeListener(new ARTransForm.HeaderListener());

        amountField = getField("AMOUNT");
        debitField = getField("DEBIT");
        creditField = getField("CREDIT");
        artranDateField = getField("ARTRANDATE");
        artransIdField = getField("ARTRANS_ID");
        artransNumField = getField("ARTRANSNUM");
        artransNumScreenField = getField("ARTRANSNUMSCRN");
        transTypeField = getField("ARTRANSTYPES_ID");
        balanceField = getField("BALANCE");
        // The header CLIENTS_ID is reached under three names. itemTypeField is the one
        // allocateAmount uses to fetch the client's open rows and the one loadTransaction fills
        // from selectClientByNumber.
        customerField = customerIdField = itemTypeField = getField("CLIENTS_ID");
        descriptionField3 = getField("DESCRIPTION");
        docDateField = getField("DOCDATE");
        documentNumField = getField("DOCUMENTNUM");
        dueDateField = getField("DUEDATE");
        employeeIdField = getField("EMPLOYEES_ID");
        noteField = notesField = getField("NOTES");
        orgIdField = getField("ORG_ID");
        storeIdField = getField("STORES_ID");
        totalCreditField = getField("TOTCREDIT");
        totalDebitField = getField("TOTDEBIT");

        {   //grid
            // Client columns are mapped onto sale-form field names; productCodeField, which holds
            // CLTNUM, is the client number allowEdit passes to adjustBalance.
            cardExpField = linesGrid.findColumn("CLTADDRESS1");
            cashbackField = linesGrid.findColumn("CLTADDRESS2");
            couponField = linesGrid.findColumn("CLTADDRESS3");
            taxRateField = linesGrid.findColumn("CITY");
            itemIdField = linesGrid.findColumn("CLIENTS_ID");
            customerCodeField = productCodeField = linesGrid.findColumn("CLTNUM");
            costField = linesGrid.findColumn("CLTLASTNAME");
            unitPriceField = linesGrid.findColumn("CLTNAME");
            descField = linesGrid.findColumn("CLTOTHER");
            authField = linesGrid.findColumn("POSTCODE");
            dateField = linesGrid.findColumn("SSTATE");
            qtyHeldField = linesGrid.findColumn("COMPANY");
            descriptionField = linesGrid.findColumn("PHONE1");
            lineTotalField = linesGrid.findColumn("AREACODE1");

            taxFlagField = linesGrid.findColumn("TAXEXEMPT");
            codeField = linesGrid.findColumn("TAXNUM");
            payTypeField = linesGrid.findColumn("CLIENTDISCGROUPS_ID");
        }

        {   //grid
            applyDateField=detailGrid.findColumn("APPLYDATE");
            fromArtransIdField=detailGrid.findColumn("FROM_ARTRANS_ID");
            arNumberField=detailGrid.findColumn("ARNUMBER");
            docNumberField=detailGrid.findColumn("DOCNUMBER");
            creditAmtField=detailGrid.findColumn("CREDITAMT");
            debitAmtField=detailGrid.findColumn("DEBITAMT");
            detailArtransIdField=detailGrid.findColumn("ARTRANS_ID");
            lineNoField=detailGrid.findColumn("LINE_NO");
            netAmountField=detailGrid.findColumn("NETAMOUNT");
            // ownerField and detailStoreIdField both hold the line's STORES_ID, which beforeInsert
            // copies from the header store.
            ownerField=detailStoreIdField=detailGrid.findColumn("STORES_ID");
            orgCreditField=detailGrid.findColumn("ORGCREDIT");
            orgDebitField=detailGrid.findColumn("ORGDEBIT");
        }
    }

    @Override
    protected void onRowAdded(int rowNo){
	//do nothing
    }

    /**
     * Keeps the hosting TransactionForm; formAttached records that setup has happened.
     */
    @Override
    public void onSetup(RecordForm form1){
	dialog = (TransactionForm)form1;
        formAttached = true;
    }

    @Override
    protected void onRefresh2(){
        // Rolls the detail columns up into the header: TOTCREDIT from CREDITAMT, TOTDEBIT from
        // DEBITAMT and BALANCE from NETAMOUNT, each read with selector 3. It runs after every line
        // insert or update and around each save, so the header totals follow the grid.
        totalCreditField.setDouble2(detailGrid.getValue(3, creditAmtField).getDouble() );
        totalDebitField.setDouble2(detailGrid.getValue(3, debitAmtField).getDouble() );
        balanceField.setDouble2(detailGrid.getValue(3, netAmountField).getDouble() );
    }

    @Override
    public void onFinished(){
  	//do nothing
    }


    @Override
    public void refreshGrid(){
        onRefresh2();
    }

    @Override
    public void onAction3(RecordForm form){
    }

    @Override
    public void onAction5(RecordForm form){
        form.requestFieldFocus(detailGrid.findColumn("ACCOUNTNUM"));
    }

    @Override
    public void onAction6(RecordForm form){
    }

    @Override
    public void onAction7(RecordForm form){
    }

    @Override
    public void onAction9(RecordForm form){}

    /**
     * Interactive allocation. It checks that a client is selected and AMOUNT is nonzero, stages
     * the transaction's own line once, asks how to allocate, then spreads AMOUNT over the client's
     * open rows, showing a message when there are none.
     */
    @Override
    public void onAction10(RecordForm form){
	String message = "";

	double amount = amountField.getDouble();

	if (!requireSelection())
            return;
	if (!validateAmount())
            return;

	// isAllocated keeps the transaction's own line from being staged a second time when this
	// action is repeated.
	if (!isAllocated) prepareAllocation();

	Object[] options = { LABundle.getLAString(49),LABundle.getLAString(50),LABundle.getLAString(51),
			   };

	// The prompt follows the side: debit types 1 and 3 get one message, credit types 2 and 4
	// another, and any other type shows an empty message.
	if ((transType == 1) || (transType == 3)){
	    message = LABundle.getLAString(52);
	}else if ((transType == 2) || (transType == 4)) {
	    message = LABundle.getLAString(53);
        }
	int choice = 0;
	choice = JOptionPane.showOptionDialog(null,
					      message,
					      title,
					      JOptionPane.YES_NO_OPTION,
					      JOptionPane.PLAIN_MESSAGE,
					      null,
					      options,
					      options[0]);

	// The third option, or closing the dialog (-1), cancels. Option 1 stages original balances
	// only and option 0 pays. The field is set here because DetailListener reads the field, not
	// the argument.
	if ((choice == 2) || (choice == -1)) return;
	if (choice == 1) isPaying = false;
	else isPaying = true;

	// AMOUNT is hidden, and flags are saved and disabled, so the amount cannot change while lines
	// built from it exist; onAction17 and the end of a printing save undo both.
	amountField.setVisible(false);
        saveAndDisableFlags();
	allocateAmount(amount,isPaying,true);
        // Reset afterwards, so lines added later outside this action go into ORGCREDIT and
        // ORGDEBIT.
        isPaying = false;
    }


    @Override
    public void onAction17(RecordForm form){
	Integer rowNo = null;

	// row stays at 0, so every pass removes the first remaining row
	for (int row = 0; row < (detailGrid.getRowCountMinusOne()); row++){
	    rowNo = detailGrid.getRowId(row);
	    detailGrid.isRowPresent(rowNo);
	    row--;
	}

	// Clears both allocation flags so the next allocation or save stages the own line and asks
	// again, then recomputes the totals and lifts the locks set by onAction10.
	isAllocated = false;
	allocationDone = false;
	onRefresh2();
	amountField.setVisible(true);
	restoreFlags();
    }

    /**
     * Saves with the printing checks and prints the report after a successful post.
     */
    @Override
    public void onAction12(RecordForm form){
        saveRecord(true,true,false);
    }

    /**
     * Always writes to the database, because toDatabase is passed as true.
     */
    public void saveRecord(boolean print,boolean printReport,boolean allocate){
        allowEdit(print,printReport,allocate,true);
    }

    /**
     * Save path shared by the UI (print true) and by loadTransaction (print false, toDatabase
     * false). print turns on validation, the dialogs, the saving lock and the reset afterwards;
     * printReport prints only after a successful post. allocate, used when print is false, spreads
     * AMOUNT without asking. Returns false when a check or dialog stops the save and true
     * otherwise, even if posting failed; the post result is left in isPosted.
     */
    @Override
    public boolean allowEdit(boolean print,boolean printReport,boolean allocate,boolean toDatabase){
        // Printing saves run one at a time: a second one waits here until the first clears saving.
        if (print){
            while (saving) pause();
            saving = true;;
        }
        try{
	// With documentType 8, records whose ARTRANS_ID exceeds 150 are refused; with any other
	// documentType the process ends if userContext reports no key attached.
	if (documentType == 8){
            if (artransIdField.getInt() > 150){
                saving = false;
                return false;
            }
	}
        else if (!userContext.isKeyAttached()) System.exit(0);

        onRefresh2();
	trimNote();
	// ARTRANDATE is restamped with the current time on every save, replacing the value set at
	// insert.
	artranDateField.setDate2(new Date(System.currentTimeMillis()));

	boolean formIsValid = true;

        // Only printing saves validate: a client must be selected, AMOUNT must be nonzero and
        // DOCUMENTNUM must hold at least two characters, so "A" is rejected and "A1" passes.
        if (print){
            if (!requireSelection()){
                saving = false;
                return false;
            }
	    if (!validateAmount()){
                saving = false;
                return false;
            }

            if (documentNumField == null){
                formIsValid = false;
            }
            if (documentNumField.getString().length()<2){
                formIsValid = false;
            }
            if (!formIsValid){
                JOptionPane.showOptionDialog(null
                                             ,LABundle.getLAString(55)
                                             ,LABundle.getLAString(56)
                                             ,JOptionPane.DEFAULT_OPTION
                                             ,JOptionPane.ERROR_MESSAGE
                                             ,null
                                             ,okOptions
                                             ,okOptions[0]);
                saving=false;
                return false;
            }


        }
	// The own line is staged before any allocation, so the grid carries this transaction's amount
	// alongside the lines it is applied to.
	if (!isAllocated) prepareAllocation();


        // A printing save that has not been allocated yet asks first. Option 0 pays against open
        // rows without the no-rows message, option 1 saves without allocating, and option 2 or
        // closing cancels. A non-printing save allocates only when allocate is true.
        if (!allocationDone && print){
            String message="";
            Object[] options = { LABundle.getLAString(57),LABundle.getLAString(58),LABundle.getLAString(51),};

            if ((transType == 1) || (transType == 3)){
                message = LABundle.getLAString(59);
            }else if ((transType == 2) || (transType == 4) ){
                message = LABundle.getLAString(60);
            }
            int choice=0;

            choice = JOptionPane.showOptionDialog(null
                                                  ,message
                                                  ,title
                                                  ,JOptionPane.YES_NO_OPTION
                                                  ,JOptionPane.PLAIN_MESSAGE
                                                  ,null
                                                  ,options
                                                  ,options[0]);
            if ((choice == 2) || (choice == -1)){
                saving = false;
                return false;
            }else if (choice == 0){
                isPaying = true;
                allocateAmount(amountField.getDouble(),true,false);
            }

        }else if (!print && allocate){
            allocateAmount(amountField.getDouble(),allocate,print);
        }

        int ordID = artransIdField.getInt();
        // ORG_ID is set to the record's own ARTRANS_ID.
        orgIdField.setValue(artransIdField.getValue() );
        // ARTRANSNUM is drawn again at save time, replacing the number given at insert;
        // ARTRANSNUMSCRN keeps the number from insert time.
        long transNum = nextSerialNumber(transType, 16, transTypeField.getInt(),
                 1);
        artransNumField.setValue(new Long(transNum) );


	if (clientLookup == null) initClients();

	onRefresh2();
	boolean adjusted = true;


        // The unsigned AMOUNT goes to DEBIT for types 1 and 3 or to CREDIT for types 2 and 4, and
        // the credit types store AMOUNT negated. For example, type 2 with 100 gives CREDIT 100 and
        // AMOUNT -100, and that -100 is what adjustBalance receives.
        if ((transType == 1) || (transType == 3)){
            debitField.setDouble2(amountField.getDouble() );
        }else if ((transType == 2) || (transType == 4) ){
            creditField.setDouble2(amountField.getDouble() );
            amountField.setDouble2(amountField.getDouble() * -1);
        }

        onRefresh2();


        // When affectBalance is false the client balance is left alone and adjusted stays true, so
        // posting continues.
        if (affectBalance == true){
            adjusted = clientLookup.adjustBalance(productCodeField.getLong(), amountField.getDouble(), artransNumField.getLong(), transTypeField.getInt() );
        }

	if (adjusted){
	    int fromArtransID = 0;

            if (docPoster==null) createDocGenerator();

            // Each line that points at another transaction is applied through docPoster, with this
            // ARTRANS_ID as the target. The own line from prepareAllocation matches this id and is
            // skipped. The first failure stops the loop and blocks the write.
            for (int rn=0;rn<detailGrid.getRowCountMinusOne();rn++){

                Integer rowKey = detailGrid.getRowId(rn);
                double debitAmount = detailGrid.getDatum(rowKey, debitAmtField).getDouble();
                double creditAmount = detailGrid.getDatum(rowKey, creditAmtField).getDouble();
                fromArtransID = detailGrid.getDatum(rowKey, fromArtransIdField).getInt();

                if (fromArtransID != artransIdField.getInt()){
                    if (docPoster == null){ adjusted = false; break; }
                    adjusted = docPoster.applyPayment(
                                                          fromArtransID
                                                          ,artransIdField.getInt()
                                                          ,debitAmount
                                                          ,creditAmount);
                    if (!adjusted) break;
                }
            }
	}


        isPosted = false;
        if (adjusted){
            // tryUpdate is tried up to three times and only a return of 1 counts as posted;
            // nothing is written if the balance adjustment or a line failed.
            int retry = 3;
            for (int ind = 0;ind<retry;ind++){
                int iteration = tryUpdate();
                if (iteration == 1){
                    isPosted = true;
                    break;
                }
            }
        }

        // Only database saves commit or roll back; loadTransaction leaves that to its caller. A
        // commit that returns false clears isPosted.
        if (toDatabase){
            if (isPosted){
                isPosted = commit();
            }else{
                isPosted = false;
                rollback();
            }
        }
        if (isPosted && printReport){
            try{
                int type = transTypeField.getInt();

                // The report is picked from the stored type column, not from transType.
                if (type == 1)
                    reportPath = chargeDocReport;
                else if (type == 2)
                    reportPath = payDocReport;
                else if (type == 3)
                    reportPath = debitDocReport;
                else if (type == 4)
                    reportPath = creditDocReport;
                else
                    reportPath = otherDocReport;

                Report report=null;
                try{
                    report = Report.load(reportPath);
                }catch(Exception ex){
                    LatteOut.println("ARTransForm report load exception = " + ex);
                    new MessageDialog(ex.toString()).show();
                }
                if (report != null){
                    Query query = report.getQuery();
                    if (reportConnection == null) openReportDatabase();
                    query.setDatabase(reportConnection);
                    // The condition limits the report to this ARTRANS_ID. Printer errors and any
                    // other exception here are ignored once the post has happened, so the save
                    // still returns true.
                    Condition condition = new Condition(getField("ARTRANS_ID"));
                    condition.setExpression(getField("ARTRANS_ID").getObject2() );
                    report.addCondition(condition);
                    report.setReusePrintData(false);
                    PrinterJob job = PrinterJob.getPrinterJob();
                    if (report.getPageFormat()==null){
                        job.defaultPage();
                    }
                    job.setPageable(new ReportPageable(report));
                    try{
                        job.print();
                    }catch(PrinterException pex){}
                }
            }catch(Exception ex){}
        }

        // Flags are reset so the next record stages and allocates from scratch. A printing save
        // then runs open() and tryUpdate(), the same start loadTransaction uses, and undoes the
        // locks set by onAction10.
        isAllocated = false;
        allocationDone = false;
        if (print){
            open();
            tryUpdate();
            onFinished();
            amountField.setVisible(true);
	    restoreFlags();
            saving = false;
        }

        return true;
        } finally {
            if (print) saving = false;
        }
    }

    /**
     * Numbers run in a block per store: store 3 starts at 30000001. The highest ARTRANSNUM already
     * stored for that store and type is read; if it is at or above the start it is raised by one
     * (30000042 gives 30000043), and if it is below the start or absent the start is returned. On
     * an SQL error the trace is printed and the value computed so far is returned.
     */
    @Override
    protected long firstSerialNumber(int storeId,int serialType,int serialUse){
	long serial = (storeId*10000000L)+1L;

	String query = "SELECT MAX(" + "ARTRANSNUM" + ") FROM " +
	    "ARTRANS" + " WHERE STORES_ID = " + Integer.toString(storeId);

	query = query + " AND ARTRANSTYPES_ID = " + Integer.toString(serialType);

	Statement stmt = null;
	try {
	    stmt = connection.createStatement();

	    ResultSet rs = stmt.executeQuery(query);
	    Long num = null;

	    if (rs.next()) {
		String temp = rs.getString(1);
		// MAX over no rows yields NULL, so the store's starting number is used.
		if (temp == null) return serial;   // No record
		num = new Long(temp.trim());
		if (num.longValue() >= serial)
		    serial = num.longValue() + 1;
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	} finally {
	    DatabaseConnection.closeStatement(stmt);
	}

	return serial;
    }


    /**
     * Saves the header query through save2; any failure is logged and not passed on to the caller.
     */
    @Override
    protected void prepareData(){
	try{
	    headerQuery.save2(true,true,true);
	}catch(Exception e){
	    LatteOut.println("Clear values exception = " + e);
	    e.printStackTrace();
	}
    }

    @Override
    public void onAction8(RecordForm recordForm){
    }

    /**
     * Header query listener; only beforeInsert does work, filling the defaults of each new ARTRANS
     * row.
     */
    private class HeaderListener extends QueryListenerAdapter{
      public HeaderListener()
      {}

      protected void onHeaderDelete()
      {
      }

      @Override
      protected boolean beforeInsert(Integer rowKey){
	  artranDateField.setDate2(new Date(System.currentTimeMillis() ) );
          storeIdField.setInt2(defaultStoreId);
          // The screen number and the stored number each get their own nextSerialNumber call.
          artransNumScreenField.setValue(new Long(
              nextSerialNumber(transType,16,transTypeField.getInt(),1)));

          artransNumField.setValue(new Long(
              nextSerialNumber(transType,16,transTypeField.getInt(),1)));

	  employeeIdField.setInt2(userContext.getSecurityLevel() );
	  return true;
      }

      @Override
      protected boolean beforeUpdate(Integer rowKey){
          return true;
      }

      @Override
      protected void onUpdate(){
      }
    }

    /**
     * Detail query listener that turns staged values into ARTDET rows and keeps NETAMOUNT equal to
     * DEBITAMT minus CREDITAMT.
     */
    private class DetailListener extends QueryListenerAdapter{
      public DetailListener()
      {
      }

      @Override
      protected void onReset()
      {
      }

      @Override
      protected boolean beforeInsert(Integer rowKey){
          // Each new line is tied to the current header id and store and dated with today.
          detailGrid.setValue(rowKey,detailArtransIdField,artransIdField.getValue(),false,false);
          detailGrid.setValue(rowKey,ownerField,storeIdField.getValue(),false,false);
          detailGrid.setValue(rowKey,applyDateField,new Value(today),false,false);


          // LINE_NO is the grid's selector-2 value for that column plus one; for example, 4 gives
          // 5.
          Value v = detailGrid.getValue(2,lineNoField);
          v.setInt(v.getInt() + 1);
          detailGrid.setValue(rowKey,lineNoField,v,false,false);

	  // Staged values are copied only while settingLine is true, which setLine arranges. With
	  // isPaying true, a line staged with debit 100 and credit 0 gets NETAMOUNT 100; with it
	  // false, only the ORG columns are filled and NETAMOUNT is left unset.
	  if (settingLine){
              if (isPaying){
                  detailGrid.setValue(rowKey,creditAmtField,new Double(creditAmount),false,false);
                  detailGrid.setValue(rowKey,debitAmtField,new Double(debitAmount),false,false);
                  detailGrid.setValue(rowKey,netAmountField,new Double(debitAmount - creditAmount),false,false);
              }else{
                  detailGrid.setValue(rowKey,orgCreditField,new Double(creditAmount),false,false);
                  detailGrid.setValue(rowKey,orgDebitField,new Double(debitAmount),false,false);
              }
              detailGrid.setValue(rowKey,docNumberField,docNumber,false,false);
              detailGrid.setValue(rowKey,arNumberField,arNumber,false,false);
	  }
          onRefresh2();
	  return true;
      }

      /**
       * An edited line has its net recomputed (debit 60 and credit 25 give 35), and the header
       * totals are then refreshed.
       */
      @Override
      protected boolean beforeUpdate(Integer rowKey){
          double debitAmt = detailGrid.getDatum(rowKey,debitAmtField).getDouble();
          double creditAmt = detailGrid.getDatum(rowKey,creditAmtField).getDouble();
          detailGrid.setValue(rowKey,netAmountField,new Double(debitAmt-creditAmt),false,false);
          onRefresh2();
	  return true;
      }
    }


      /**
       * Adds one allocation line. It stages the amounts and numbers, then sets FROM_ARTRANS_ID on
       * the detail grid with settingLine on, so beforeInsert copies the staged values. settingLine
       * is off afterwards, so later inserts carry only the header id, store, date and line number.
       * Note the argument order: credit comes before debit.
       */
      public void setLine(int artransID,String arNumber1,String docNumber1,double credit,double debit){
	  settingLine = true;
	  creditAmount = credit;
	  debitAmount = debit;
	  docNumber = docNumber1;
	  arNumber = arNumber1;
	  detailGrid.setDatumValue(fromArtransIdField, new Integer(artransID));
	  settingLine = false;
      }

    /**
     * Only an AMOUNT of exactly zero is rejected, with an error dialog; negative amounts pass.
     */
    boolean validateAmount(){
	if (amountField.getDouble() == 0 )  {
	    JOptionPane.showOptionDialog(null
					 ,LABundle.getLAString(61)
					 ,LABundle.getLAString(62)
					 ,JOptionPane.DEFAULT_OPTION
					 ,JOptionPane.ERROR_MESSAGE
					 ,null
					 ,okOptions
					 ,okOptions[0]);
	    return false;
	}
	return true;
    }

      /**
       * The helper gets a Permissions object with everything granted, independent of the
       * permissions given to this form. If construction or opening fails, docPoster stays null.
       */
      void createDocGenerator(){
	  Permissions pers = new Permissions();
	  pers.grantAll();

              try{
                  ARTransactionForm poster = new ARTransactionForm(connection,documentType,helpBroker,userContext,currentFormType, Color.yellow,pers,transType,title);
                  poster.open();
                  docPoster = poster;
	      }catch(Exception ex){
		  LatteOut.println("createARTransaction exception");ex.printStackTrace();
	      }
      }

    /**
     * Stages this transaction's own line, with FROM_ARTRANS_ID pointing at itself: types 1 and 3
     * stage it as a debit of AMOUNT, and types 2 and 4 as a credit. Other types stage nothing but
     * are still marked as allocated.
     */
    void prepareAllocation(){
	if (transType == 1 || transType == 3){
	    setLine(artransIdField.getInt(),artransNumField.getString(), documentNumField.getString(), 0.00, amountField.getDouble());
	}else if (transType == 2 || transType == 4){
	    setLine(artransIdField.getInt(),artransNumField.getString(), documentNumField.getString(), amountField.getDouble(), 0.00);
	}
	isAllocated = true;

	onRefresh2();
    }

    /**
     * Spreads the amount over the client's open rows in the order docPoster returns them. Credit
     * types 2 and 4 read debit rows and stage debit lines; debit types 1 and 3 read credit rows,
     * whose balances are negative, and stage credit lines. The isPaying parameter picks between
     * filling until the amount runs out and taking every full balance, while the target columns
     * still follow the isPaying field.
     */
    void allocateAmount(double amount, boolean isPaying, boolean display){
	int noRows = 0;
        String message = "";
	if (transType == 1 || transType == 3){
            message = LABundle.getLAString(63);
	}else if (transType == 2 || transType == 4){
            message = LABundle.getLAString(64);
        }
        if (docPoster==null) createDocGenerator();
        // Without a helper nothing is allocated and allocationDone stays as it was.
        if (docPoster==null) return;

        if (transType == 2 || transType == 4){
            ItemList2 arTransList = docPoster.clientDebitRows(itemTypeField.getInt());
            if (arTransList==null){
                noRows = 1;
            }else if (arTransList.size() < 1){
                noRows = 1;
            }else{
                for (int r = 0;r<arTransList.size();r++){
                    ArTransaction arTran = (ArTransaction)arTransList.elementAt(r);
                    if (isPaying){
                        // Paying fills rows until the amount runs out: 150 over balances of 100
                        // and 80 stages 100, leaves 50, then stages 50 and stops. Without paying,
                        // each row gets its full balance.
                        if (amount <= arTran.getBalance()){
                            setLine(arTran.getArTransId(),arTran.getArNum(),arTran.getDocNum(), 0.00,amount);
                            break;
                        }else {
                            setLine(arTran.getArTransId(),arTran.getArNum(),arTran.getDocNum(), 0.00,arTran.getBalance());
                            amount -= arTran.getBalance();
                        }
                    }else{
                        setLine(arTran.getArTransId(),arTran.getArNum(),arTran.getDocNum(), 0.00,arTran.getBalance());
                    }
                }
            }

        }else if (transType == 1 || transType == 3){
            ItemList2 arTransList = docPoster.clientCreditRows(itemTypeField.getInt());
            if (arTransList==null){
                noRows = 1;
            }else if (arTransList.size() < 1){
                noRows = 1;
            }else{
                for (int r = 0;r<arTransList.size();r++){
                    ArTransaction arTran = (ArTransaction)arTransList.elementAt(r);
                    if (isPaying){
                        // Credit balances are negative, so their sign is flipped: 150 over
                        // balances of -100 and -80 stages 100, the amount becomes 150 + (-100) =
                        // 50, then 50 is staged and the loop stops. Any amount left after the last
                        // row stays unallocated.
                        if (amount <= (arTran.getBalance() * -1) ){
                            setLine(arTran.getArTransId(),arTran.getArNum(),arTran.getDocNum(), amount,0.00);
                            break;
                        }else {
                            setLine(arTran.getArTransId(),arTran.getArNum(),arTran.getDocNum(), (arTran.getBalance() * -1),0.00);
                            amount += arTran.getBalance();
                        }
                    }else{
                        setLine(arTran.getArTransId(),arTran.getArNum(),arTran.getDocNum(), (arTran.getBalance() * -1),0.00);
                    }
                }
            }
        }
        onRefresh2();

        // The no-rows message appears only when display is true; saves pass false.
        if ((noRows == 1) && (display)){
	    (new MessageDialog(message)).show();
        }

        // Set even when no rows were found, so a printing save does not ask again.
        allocationDone = true;
    }


    /**
     * Posts a transaction without dialogs. It starts a record, resolves the client number through
     * clientLookup, fills the header from the arguments, and runs allowEdit with no printing, no
     * report and no commit. transType is replaced by transactionType for this call and later ones.
     * Returns isPosted, which is true only when the balance and line postings succeeded and
     * tryUpdate returned 1.
     */
    public boolean loadTransaction(long clientNum
				   ,int transactionType
				   ,double amount
				   ,String documentNumber
				   ,int parentTransID
				   ,Date ddate
				   ,Date dueDate
				   ,String descr
				   ,String notes
				   ,boolean isPaying){
            open();
            tryUpdate();
            isAllocated=false;

            if (clientLookup == null) initClients();

            transType = transactionType;
            transTypeField.setInt2(transType);
            // The client number is turned into a CLIENTS_ID by the lookup, and allocateAmount
            // later reads the open rows through this field.
            itemTypeField.setInt2(clientLookup.selectClientByNumber(clientNum) );
            amountField.setDouble2(amount);
            documentNumField.setString2(documentNumber);
            docDateField.setDate2(ddate);
            dueDateField.setDate2(dueDate);
            descriptionField3.setString2(descr);
            notesField.setString2(notes);
            // The isPaying argument is passed as allocate, so it only decides whether AMOUNT is
            // spread; the field that DetailListener reads is left unchanged.
            allowEdit(false,false,isPaying,false);
            return isPosted;
    }

    /**
     * Opens the inherited clients catalogue and adopts it. Callers run this only while
     * clientLookup is null, so a catalogue passed to setClientLookup is kept.
     */
    void initClients(){
	openClients();
	clientLookup = clientsCatalog;
    }

    public void setClientLookup(ClientsCatalog inClientLookup){
	    clientLookup = inClientLookup;
    }


}
