/*
 * Edits one accounts-payable transaction header in APTRANS together with its vendor block and a
 * grid of APTDET detail lines, where each line applies an amount against another transaction. The
 * same class also filters and walks APTRANS rows for batch posting, aging and report output.
 * Posting takes two clicks of the toolbar button: the first fills the grid through
 * distributePayment and hides header fields, and the second pushes each new line to its referenced
 * transaction through a second instance held in paymentForm, saves this header, then commits or
 * rolls back. transQuery is shared by every filter and iteration method, so each filter call
 * replaces the previous conditions and must run before the select and next calls. The flags
 * isPosting, applyingDetail and isPayment, with detailStartRow, tell the two query listeners which
 * step of posting is under way.
 */
package com.teldelix.docs.APTrans.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.NavigationToolbar;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.DateUtils;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.Vendors.catalog.VendorsCatalogFactory;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.ClientFormBase;
import com.teldelix.tools.ApTransaction;
import com.teldelix.tools.DayRange;
import com.teldelix.tools.VectorList;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Header state, detail-grid columns and posting flags are declared near the end of the class. The
 * constructor resolves each column field by name from the installed blocks.
 */
public class APTransactionForm extends ClientFormBase {
  /**
   * Bound to EXPORTGL. filterOpenPeriods builds a condition from whatever value this field holds
   * when it is called.
   */
  protected FormColumn exportGlField;
  /**
   * Two-pixel padding shared by every positioned column and block in the constructor.
   */
  protected java.awt.Insets insets = new java.awt.Insets(2, 2, 2, 2);
  /**
   * Grid LINE_NO column. RowListener.beforeInsert reads a value from it, adds one, and writes the
   * result into each new line.
   */
  protected FormColumn lineNoField;
  /**
   * Detail grid over APTDET, keyed by APTRANS_ID. Its query receives the RowListener, and its rows
   * are what postDetails posts.
   */
  protected MultiTableForm link;
  /**
   * Header block over APTRANS. It is the first node handed to setNodes.
   */
  protected FormBlock masterBlock;
  protected FormColumn notesField;
  protected int stationNumber;
  protected int windowMode;


	/**
     * Constructor for AP Transaction
     *  
     * @param db : the database
     * @param mode : the window mode expected.
     * @param hb : the help broker
     * @param ca : the license
     * @param station : the station
     * @param bg : background color
     * @param p : permissions
     * @param type : the transaction type
     * @param title : title of the window
     * @throws Exception
     */
	public APTransactionForm(DatabaseConnection db, int mode, HelpBroker hb, LicensedAction ca, int station, Color bg, Permissions p, int type, String title) throws Exception {

       // The base receives the connection and window settings. createTransaction later passes
       // database, docType, helpBroker, license and stationNo in the same argument positions to
       // build a twin form.
       super(db, title, bg, mode, hb, ca, station);
       // Both rights are captured before p is cleared on the next lines. canPost later sets the
       // post button's enabled state in onReset.
       canPost = p.getCanSeeCosts();	// only post if users can see the costs
       canDelete =p.getCanEdit();
       // Every right is stripped before the form is used, including the fully granted set that
       // createTransaction passes. Posting code grants edit, add or delete only around a step and
       // clears the rights again afterward.
       p.clear();		// clear the permissions
       setPermissions(p);

       // Types 1 and 3 are applied against the vendor's credits, which are negative balances.
       // Types 2 and 4 are applied against the vendor's debits and have their balance sign
       // flipped. RefreshListener.onReset overwrites this value from each loaded record.
       transType=type;
       
       
       // Header columns. New rows default APTRANSTYPES_ID to the constructor's type, APPERIODS_ID
       // to 1, EXPORTGL to false, DLM to epochDate, and the date columns to transDate. The columns
       // with empty labels are still listed so that getField below can resolve them for queries
       // and saves.
       FormColumn[] tcols = {
    			new FormColumn("APTRANS","APTRANS_ID", true, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 6, 2, 2, 1, .5, 0.0, 10, 2, insets, false,false,0,null),
    			new FormColumn("APTRANS","DLM", false, 0, 0, true, epochDate, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID",  0, 0, 0, 0, 0.0, 0.0, 10, 1, insets, false,false,0,null),
    			new FormColumn("APTRANS","ORG_ID", false, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID",  6, 2, 2, 1, .5, 0.0, 10, 2, insets, false,false,0,null),
    			new FormColumn("APTRANS","APTRANSNUM", false, 0, 0, true, new Long(0), null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(79), LABundle.getLAString(80), "helpID", 6, 0, 2, 1, .5, 0.0, 10, 2, insets, true,true,0,null), 
    			new FormColumn("APTRANS","EMPLOYEES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_FIELD, LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 4, 0, 2, 1, 0.0, 0.0, 10,2,insets,true,true,0,new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")),
    			new FormColumn("APTRANS","STORES_ID",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_FIELD, LABundle.getLAString(3), LABundle.getLAString(4), "helpID", 4, 1, 2, 1, .5, 0.0, 10,2,insets,true,false,0,new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
    			new FormColumn("APTRANS","APTRANDATE",false,0,0,true,transDate,null,null,false,false,true,false,FieldType.DATE_FIELD, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 6, 1, 2, 1, .5, 0.0, 10, 2, insets, true,true,0,null),
    			new FormColumn("APTRANS","GLCOMPANIES_ID", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(83), LABundle.getLAString(84), "helpID", 6, 2, 2, 1, .5, 0.0, 10, 2, insets, true, false, 0, new ColumnRelation("GLCOMPANIES","STORECODE","GLCOMPANIES_ID")),
    			new FormColumn("APTRANS","DOCUMENTNUM",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT, LABundle.getLAString(7), LABundle.getLAString(8), "helpID", 0, 0, 2, 1, .5, 0.0, 10, 2, insets, true,true,1,null), 
    			new FormColumn("APTRANS","DOCDATE",false,0,0,true,transDate,null,null,false,false,true,false,FieldType.DATE_COMBO, LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 2, 0, 2, 1, .5, 0.0, 10, 2, insets, true, true,2,null), 
    			new FormColumn("APTRANS","AMOUNT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT, LABundle.getLAString(11), LABundle.getLAString(12), "helpID",  0, 1, 2, 1, .5, 0.0, 10, 2, insets,true,true,3,null),
    			new FormColumn("APTRANS","DEBIT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 0, 1, 2, 1, .5, 0.0, 10, 2, insets, false,false,3,null),
    	       	new FormColumn("APTRANS","CREDIT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 0, 1, 2, 1, .5, 0.0, 10, 2, insets, false,false,3,null),
    			new FormColumn("APTRANS","DUEDATE",false,0,0,true,transDate,null,null,false,false,true,false,FieldType.DATE_COMBO, LABundle.getLAString(13), LABundle.getLAString(14), "helpID", 2, 1, 2, 1, .5, 0.0, 10, 2, insets, true,true,4,null), 
    	       	new FormColumn("APTRANS","APTRANSTYPES_ID",false,0,0,true,new Integer(type),null,null,false,false,true,false,FieldType.INTEGER_FIELD, LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 0, 2, 2, 1, .5, 0.0, 10,2,insets,true,true,0,new ColumnRelation("APTRANSTYPES", "APTRANSTYPE", "APTRANSTYPES_ID")),
    			new FormColumn("APTRANS", "DAYSPASTDUE",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE, LABundle.getLAString(17), LABundle.getLAString(18), "helpID", 2, 2, 2, 1, .5, 0.0, 10,2,insets,true,false,4,null),  	
    			new FormColumn("APTRANS","APPERIODS_ID",false,0,0,true,new Integer(1),null,null,false,false,true,false,FieldType.INTEGER_FIELD, LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 4, 2, 2, 1, .5, 0.0, 10,2,insets,true,false,0,new ColumnRelation("APPERIODS","APPERIOD","APPERIODS_ID")),
    			new FormColumn("APTRANS","DESCRIPTION",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT, LABundle.getLAString(21), LABundle.getLAString(22), "helpID", 0, 3, 6, 1, .5, 0.0, 10, 2, insets, true, true,5,null),
    			new FormColumn("APTRANS","EXPORTGL",false,0,0,true,new Boolean(false),null,null,false,false,true,false,FieldType.INTEGER_BOX, LABundle.getLAString(81), LABundle.getLAString(82), "helpID", 6, 3, 2, 1, .5, 0.0, 10, 2, insets, true, true, 0, null),
    			new FormColumn("APTRANS","TOTDEBIT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT, LABundle.getLAString(23), LABundle.getLAString(24), "helpID", 2, 12, 2, 1, .5, 0.0, 10,2,insets,true,false,0,null),
    			new FormColumn("APTRANS","TOTCREDIT",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", 4, 12, 2, 1, .5, 0.0, 10,2,insets,true,false,0,null),
    			new FormColumn("APTRANS","BALANCE",false,0,0,true,new Double(0.0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT, LABundle.getLAString(27), LABundle.getLAString(28), "helpID", 6, 12, 2, 1, .5, 0.0, 10,2,insets,true,false,0,null),
    			new FormColumn("APTRANS","NOTES",false,0,0,true,null,null,null,false,false,true,false,FieldType.MEMO_TEXT, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", 0, 13, 8, 3, .5, 0.1, 11, 2, insets, true,true,0,null),
    			new FormColumn("APTRANS", "VENDORS_ID",false, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 6, 2, 2, 1, .5, 0.0, 10, 2, insets, false,false,0,null)};

    		// Detail columns. DEBITAMT and CREDITAMT receive applied amounts when isPayment is
    		// true, and ORGDEBIT and ORGCREDIT receive them otherwise. NETAMOUNT is kept as debit
    		// minus credit, and APNUMBER and DOCNUMBER are filled from the referenced transaction.
    		FormColumn[] rcols = {
    			   new FormColumn("APTDET","APTRANS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID",null, false,false,0,null),
    	       	   new FormColumn("APTDET","DLM",false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",null,false,false,0,null),
    	       	   new FormColumn("APTDET","LINE_NO", true, 0, 0, true, new Integer( 0 ), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(31), LABundle.getLAString(32), "helpID",null, false, false, 0,null),
    	       	   new FormColumn("APTDET","STORES_ID", false, 0, 0, true, new Integer( 0 ), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID",null, false, false, 0,null),
    	       	   new FormColumn("APTDET", "FROM_APTRANS_ID",false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
    	       	   new FormColumn( "APTDET", "APNUMBER", false, 0, 0, false, null, null, null, true, true, false, true, FieldType.SHORT_TEXT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID", Integer.valueOf(2), true, true, 7, null ),
    	       	   new FormColumn( "APTDET", "DOCNUMBER", false, 0, 0, false, null, null, null, true, true, false, true, FieldType.SHORT_TEXT, LABundle.getLAString(35), LABundle.getLAString(36), "helpID", Integer.valueOf(2), true, true, 7, null ),
    	       	   new FormColumn( "APTDET", "APPLYDATE", false, 0, 0, true, transDate, null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(37), LABundle.getLAString(38), "helpID", Integer.valueOf(3), true, false, 0, null ),
    	       	   new FormColumn( "APTDET", "ORGDEBIT", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(39), LABundle.getLAString(40), "helpID", Integer.valueOf(2), true, false, 0, null ),
    	       	   new FormColumn( "APTDET", "DEBITAMT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(41), LABundle.getLAString(42), "helpID", Integer.valueOf(2), true,  true, 1, null ),
    	       	   new FormColumn( "APTDET", "ORGCREDIT", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(43), LABundle.getLAString(44), "helpID", Integer.valueOf(2), true, false, 0, null ),
    	       	   new FormColumn( "APTDET", "CREDITAMT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(45), LABundle.getLAString(46), "helpID", Integer.valueOf(2), true, true, 2, null ),
    	       	   new FormColumn( "APTDET", "NETAMOUNT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(47), LABundle.getLAString(48), "helpID", Integer.valueOf(2), true,true, 0, null )};

    	    // Vendor columns shown beside the header. VENDORS_ID is a lookup displaying COMPANY,
    	    // and ACCOUNT feeds the report row built in addRowToReport.
    	    FormColumn[] vcols = {
    	       	   new FormColumn("VENDORS","ACCOUNT", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(49), LABundle.getLAString(50), "helpID", 0, 1, 4, 1, 0.5, 0.0, 10,2,insets,true,false,0,null),
    	       	   new FormColumn("VENDORS","COMPANY", false, 0, 0, true, null, null, null, false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(51), LABundle.getLAString(51), "helpID", 0, 0, 0, 0, 0.5, 0.0, 10,2,insets,false,false,0,null),
    	       	   new FormColumn("VENDORS","CODE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, "", "", "helpID", 0, 4, 4, 1, 0.5, 0.0, 10,2,insets,false,false,0,null),
    	       	   new FormColumn("VENDORS","CONTACT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(52), LABundle.getLAString(53), "helpID", 4, 1, 4, 1, .5, 0.0, 10,2,insets,true,false,0,null),
    	       	   new FormColumn("VENDORS","ADDRESS1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(54), LABundle.getLAString(55), "helpID", 0, 2, 4, 1, .5, 0.0, 10,2,insets,true,false,0,null),
    	       	   new FormColumn("VENDORS","ADDRESS2", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(56), LABundle.getLAString(57), "helpID", 4, 2, 4, 1, .5, 0.0, 10,2,insets,true,false,0,null),
    	       	   new FormColumn("VENDORS","ADDRESS3", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(58), LABundle.getLAString(59), "helpID", 0, 3, 4, 1, .5, 0.0, 10,2,insets,true,false,0,null),
    	       	   new FormColumn("VENDORS","PHONE1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(60), LABundle.getLAString(61), "helpID", 4, 3, 4, 1, .5, 0.0, 10,2,insets,true,false,0,null),
    	       	   new FormColumn("VENDORS","VENDORS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(52), LABundle.getLAString(62), "helpID", 0, 4, 8, 1, .5, 0.0, 10, 2, insets, true, true, 2, new ColumnRelation("VENDORS", "COMPANY", "VENDORS_ID"))};

    		// The assignments inside the array initializer set masterBlock, vendorsForm and link
    		// as the array is built. The vendor block joins on VENDORS_ID and uses a vendors
    		// catalog factory for selection.
    		FormBlock[] cBlocks = {
    	       	   masterBlock =  new FormBlock(db, "APTRANS", false, null, null, "APTRANS_ID", null, null, 0,0,8,17,0.0,0.0,10,2,insets,tcols,null),
    	       	   vendorsForm = new FormBlock(db, "VENDORS", true, LABundle.getLAString(63), new VendorsCatalogFactory(db, mode, hb, ca, station), "VENDORS_ID", "VENDORS_ID", "VENDORS_ID", 0, 4, 8, 5, 0.5, 0.0, 10,2,insets,vcols,null),
    	       	   link = new MultiTableForm(db,"APTDET",false,null,"LINE_NO","APTRANS_ID","APTRANS_ID",0,9,8,3,0.5,0.8,10,1,insets,rcols,null)};
    	       		
    		// Only the display is switched off for type 1. The grid object still exists, and
    		// distributePayment and postDetails still use it.
    		if (transType == 1) link.setVisible(false);	      // hide link if Invoice
    		// Installed before the lookups below, which resolve columns by name from these blocks.
    		setNodes(cBlocks);
    		
    		chargeDoc=docsConfig.getEntry("aptrans.chargedoc").toString();

    		// RowListener fills keys, line numbers, amounts and totals on grid inserts and
    		// updates, and guards deletes. RefreshListener gates header saves to posting and
    		// rebuilds the posting state on each reset.
    		detailQuery = link.getQuery();
    		detailQuery.addQueryChangeListener(new RowListener());		// our special link handler
    		transQuery = getDataSet();
    		transQuery.addQueryChangeListener(new RefreshListener());	// our special refresh listener

    		// These FormColumn references read and write the current header row. After
    		// transQuery.next() they hold the fetched row's values, which collectTransactions and
    		// assignPeriods rely on.
    		amountField = getField("AMOUNT");		// gets the fields
    		debitField = getField("DEBIT");
    		creditField = getField("CREDIT");
    		dateField = getField("APTRANDATE");
    		transIdField = getField("APTRANS_ID");
    		transNumField = getField("APTRANSNUM");
    		transNumScrnField = getField("APTRANSNUMSCRN");
    		typeField = getField("APTRANSTYPES_ID");
    		exportGlField = getField("EXPORTGL");
    		periodField = getField("APPERIODS_ID");
    		balanceField = getField("BALANCE");
    		vendorIdField = getField("VENDORS_ID");
    		descriptionField = getField("DESCRIPTION");
    		docDateField = getField("DOCDATE");
    		docNumberField = getField("DOCUMENTNUM");
    		dueDateField = getField("DUEDATE");
    		daysPastDueField = getField("DAYSPASTDUE");
    		employeesIdField = getField("EMPLOYEES_ID");
    		notesField = getField("NOTES");
    		orgIdField = getField("ORG_ID");
    		storesIdField = getField("STORES_ID");
    		totCreditField = getField("TOTCREDIT");
    		totDebitField = getField("TOTDEBIT");
    		
    		// Grid columns are used with row ids for per-row reads and writes.
    		applyDateField = link.findColumn("APPLYDATE");
    		fromTransIdField = link.findColumn("FROM_APTRANS_ID");
    		apNumberField = link.findColumn("APNUMBER");
    		docNumberDetailField = link.findColumn("DOCNUMBER");
    		creditAmtField = link.findColumn("CREDITAMT");
    		debitAmtField = link.findColumn("DEBITAMT");
    		transIdDetailField = link.findColumn("APTRANS_ID");
    		lineNoField = link.findColumn("LINE_NO");
    		netAmountField = link.findColumn("NETAMOUNT");
    		storesIdDetailField = link.findColumn("STORES_ID");
    		orgCreditField = link.findColumn("ORGCREDIT");
    		orgDebitField = link.findColumn("ORGDEBIT");
    		
    		// Vendor columns. accountField2 supplies the account text in report rows.
    		accountField2 = vendorsForm.findColumn("ACCOUNT");
    		codeField = vendorsForm.findColumn("CODE");
    		companyField = vendorsForm.findColumn("COMPANY");
    		
    		// Created here but attached to the toolbar only when onSetup runs.
    		postAction = new PostAction();
    		
    	      
    	   }

    	protected void onSelect( int rowIndex ) {
    	}

    	/**
    	 * Runs when a window hosts the form. It keeps the window as both toolbar and RecordForm
    	 * and sets formBound, which makes RefreshListener refuse saves outside posting and restore
    	 * the layout on reset. It also adds the post button bound to postAction.
    	 */
    	@Override
    	public void onSetup(RecordForm f) {
    	      
    		// The hosting form must be a NavigationToolbar, or this cast throws
    		// ClassCastException.
    		formRef = (NavigationToolbar)f;
    		formBound = true;
    		
    		boundForm=f;
    		
    		f.addToolBarButton(new MetaButton(null,Color.white,"images/dollarsign.gif",postAction,null,LABundle.getLAString(64),null,true),f.findResourceClass("images/dollarsign.gif"));

    		Permissions p=getPermissions();		// button needs to be active if perms granted to post	      
    		// This is only the initial state. Each later RefreshListener.onReset sets the button
    		// from canPost.
    		postAction.setEnabled(p.getCanEdit());		      
    		   
    		bound = true;

    	}

    	/**
    	 * Copies the three values the grid returns for selector 3 of the credit, debit and net
    	 * columns into TOTCREDIT, TOTDEBIT and BALANCE. NETAMOUNT is debit minus credit, so a grid
    	 * holding one line of credit 50 gives a BALANCE of -50, and that record then matches
    	 * filterCredits.
    	 */
    	protected void updateTotals() {
    		totCreditField.setDouble2(link.getValue(3, creditAmtField ).getDouble());
    		totDebitField.setDouble2(link.getValue( 3, debitAmtField ).getDouble());
    		balanceField.setDouble2(link.getValue( 3, netAmountField ).getDouble());	      

    	}

    	@Override
    	public void afterRefresh() {
    		updateTotals();
    	}

    	/**
    	 * Called on paymentForm for each new line of the posting form. findRecord returns the key
    	 * it read back, so 0 means not found, and a stored key of 0 is treated the same way. It
    	 * returns true only when the record was found and tryUpdate returned 1. It never commits;
    	 * the caller's commit or rollback covers these saves.
    	 */
    	public boolean postDetail(int recno, int invNo, double credit, double debit) {
    		
           if (findRecord(recno)!=0) {
               // isPosting lets RefreshListener.allowUpdate accept the save. It is dropped again
               // after tryUpdate whatever the result.
               isPosting = true;
               // Stores the back-reference and amounts so that the grid insert it triggers
               // receives them in RowListener.beforeInsert.
               setRefAmounts(invNo, credit, debit);
               Permissions p = getPermissions();
               p.setCanEdit(true);
               setPermissions(p);
               int rx = tryUpdate();
               int posted=1;
               if (rx!=1) {
                  posted = 0;	// trouble posting
  
               }
               isPosting = false;
               p.clear();
               setPermissions(p);
          
                 
               if(posted==1) { 
                  return true;
              }
         
          }
                 
          return false;
       
       }

       /**
        * Stages amounts, document number and AP number for RowListener.beforeInsert, then sets
        * FROM_APTRANS_ID on the grid. applyingDetail is raised only around setDatumValue, so the
        * staged values reach only a row inserted during that call.
        */
       public void setRefCredit(int key, String apTransNum, String docNum, double credit, double debit) {

          applyingDetail = true;
          creditAmount = credit;
          debitAmount = debit;
          docNumber = docNum;
          apNumber = apTransNum;

          // store the reference on screen
          link.setDatumValue(fromTransIdField, new Integer(key));

          applyingDetail = false;
       }
    	/**
    	 * Same as setRefCredit, but docNumber and apNumber keep whatever the last setRefCredit
    	 * stored, and beforeInsert copies those.
    	 */
    	public void setRefAmounts(int key, double credit, double debit) {

    		applyingDetail = true;		// set this flag
    		creditAmount = credit;		// save the amounts to negate in row added
    		debitAmount = debit;
    		link.setDatumValue(fromTransIdField,new Integer(key));	// store the reference on screen
    		applyingDetail = false;
               		
            }

    	/**
    	 * Each filter clears all conditions first, so filters replace one another rather than
    	 * combine. A balance of exactly 0.0 matches neither the credit filters nor the debit
    	 * filters.
    	 */
    	public void filterCredits() {		// filters Credit records (negative balance)
    		transQuery.clearConditions();
    		transQuery.addEqualityCondition("APTRANS","BALANCE"," < ","0.0");
         	}    

    	public void filterCreditsByVendor(int vNum) {		// filters Credit records (negative balance) on a specific vendor
    		transQuery.clearConditions();
    		// The vendor id is passed as text, for example vendor 42 becomes the condition
    		// VENDORS_ID = "42".
    		transQuery.addEqualityCondition("APTRANS","VENDORS_ID"," = ",(new Integer(vNum).toString()));
    		transQuery.addEqualityCondition("APTRANS","BALANCE"," < ","0.0");

         	}

    	public void filterDebits() {		// filters Debit records (positive balance)
    		transQuery.clearConditions();
    		transQuery.addEqualityCondition("APTRANS","BALANCE"," > ","0.0"); 
        	}    

    	public void filterDebitsByVendor(int vNum) {		// filters Debit records (positive balance) on a specific vendor
    		transQuery.clearConditions();
    		transQuery.addEqualityCondition("APTRANS","VENDORS_ID"," = ",(new Integer(vNum).toString()));
    		transQuery.addEqualityCondition("APTRANS","BALANCE"," > ","0.0"); 
         	}

    	/**
    	 * Runs the current filter and snapshots each row's header fields into an ApTransaction. An
    	 * exception is logged and the rows read so far are returned, so the result is never null
    	 * and may be partial.
    	 */
    	public VectorList collectTransactions() {
            
    		VectorList alst = new VectorList();
    		
    		try {
    			transQuery.selectWithRetry();
    			while (transQuery.next()) {
    				ApTransaction atx = new ApTransaction(transIdField.getInt(),vendorIdField.getInt(),storesIdField.getInt(),typeField.getInt(),amountField.getDouble(),totCreditField.getDouble(),totDebitField.getDouble(),balanceField.getDouble(),dateField.getDate(),docDateField.getDate(),dueDateField.getDate(), transNumField.getString(), docNumberField.getString(), descriptionField.getString());
    				alst.add(atx);
    			}

    		}
    		catch (Exception ex) {
    		   LatteOut.println("Exception x = " + ex);
    		   ex.printStackTrace();
    		   
    		}
    		
    		return alst;
    		
    	}
    	
    	/**
    	 * Leaves transQuery filtered to this vendor's positive-balance rows after returning.
    	 */
    	public VectorList debitRowsFor(int apVendor) {
    		VectorList alst;
    		
    		filterDebitsByVendor(apVendor);

    		alst = collectTransactions();

    		return alst;
    		
    	}


    	/**
    	 * Leaves transQuery filtered to this vendor's negative-balance rows after returning.
    	 */
    	public VectorList creditRowsFor(int apVendor) {
    		VectorList alst;
    		
    		filterCreditsByVendor(apVendor);

    		alst = collectTransactions();

    		return alst;
    		
    	}


    	/**
    	 * Posts every credit record (negative balance). It passes postCredits (true) to
    	 * auto-distribute, postDebits (false) to skip the confirmation dialog, and flagR (false)
    	 * to skip per-record commits, so one commit after the loop covers all of them.
    	 */
    	public void postSelectedDetails() {

    		filterCredits();
    		
    		try {
    			transQuery.selectWithRetry();
    			while (transQuery.next()) {
    				// postDetails distributes from each record's own BALANCE through paymentForm,
    				// so the shared transQuery here is not refiltered during the walk.
    				postDetails(postCredits, postDebits, flagR);

    			}

    		}
    		catch (Exception ex) {
    			try {
    				// Any exception in the walk rolls back every change made since the last
    				// commit.
    				database.rollback();
    			}
    			catch (Exception exa) {
    				LatteOut.println("4 AP database.rollback Exception ex = " + exa);
    			}
    			LatteOut.println("Exception x = " + ex);
    			ex.printStackTrace();
    		}

    		try {
    			database.commit();
    		}
    		catch(Exception x){
    			LatteOut.println("5 Commit AP details changes Exception x = " + x);
    		}

    	}

    	/**
    	 * Ages every debit record. It stores days past due, clamped at 0, and the first period
    	 * whose inclusive day range holds that count, then saves each row. It commits only if
    	 * every tryUpdate returned 1; otherwise all aged rows are rolled back.
    	 */
    	public void assignPeriods() {
            int lError = 0;
    		int myDays = 0;
    		DayRange mp;	
    		int x;
    		java.util.Date todayDate = new java.util.Date(System.currentTimeMillis());
    		com.teldelix.cats.APPeriods.m.PeriodsCatalog pc = null;

    		try {
    			// The periods catalog is built on the same connection and window settings, and
    			// opened before loadPeriods is called.
    			pc = new com.teldelix.cats.APPeriods.m.PeriodsCatalog(database, docType, helpBroker, license, stationNo, colorsConfig.getColor("apcatalogs.APPeriods"));
    			pc.open();
    		}
    		catch(Exception eps) { 
    			LatteOut.println("createperiodsCatalog exception");
    			eps.printStackTrace();
    		}

    		// The list holds DayRange entries, and they are scanned in this order below.
    		java.util.Vector pds = pc.loadPeriods();
    		pc.refreshRoot();

    		Object txDate = null;

    		filterDebits();
    		try {
    			transQuery.selectWithRetry();
    			while (transQuery.next()) {
    				// This is the day count DateUtils gives between the due date and today. For
    				// example, a count of -5 is stored as 0.
    				myDays = DateUtils.daysBetween(dueDateField.getDate(),todayDate);
                	if(myDays<0) {myDays=0;}
    				daysPastDueField.setInt2(myDays);

    				// First match wins. With ranges 0–30 and 31–60, a count of 30 takes the first.
    				// If no range holds the count, APPERIODS_ID keeps its previous value.
    				for (x=0;x<pds.size();x++) { 
    					mp = (DayRange)pds.elementAt(x);
    					if(myDays>=mp.getMinDays() && myDays<=mp.getMaxDays()) {
    						periodField.setInt2(mp.getId());
    						break;
    					}
    				}
    				// Edit is granted for this one save and cleared after it, so no right outlasts
    				// the row.
    				Permissions p = getPermissions();
    				p.setCanEdit(true);
    				setPermissions(p);
    				int rx = tryUpdate();
    				if (rx!=1) {
    					lError = 1; 
    				}
    				p.clear();
                    setPermissions(p);
    			}

    		}
    		catch (Exception ex) {
    			try {
    				database.rollback();
    			}
    			catch (Exception exa) {
    				LatteOut.println("4 AP database.rollback Exception ex = " + exa);
    			}
    			LatteOut.println("Exception x = " + ex);
    			ex.printStackTrace();
    		}


    		try {

    			// lError is set when any row's tryUpdate did not return 1, and a single failure
    			// then undoes every row.
    			if(lError==0) { database.commit();
    			} else {  
    				database.rollback();
    			}

    		}
    		catch(Exception xc){
    			LatteOut.println("5 Commit AP details changes Exception x = " + xc);
    		}
    	}

    	/**
    	 * The condition takes its value from transIdField, so callers must set that field first,
    	 * as findRecord does. The select runs at once, and the query stays limited to that one
    	 * record.
    	 */
    	private void filterByRecord() {
    		
    		transCondition = new Condition(transIdField);
    		transCondition.setExpression(transIdField);
    		transQuery.clearConditions();

    		transQuery.addCondition(transCondition);
    		transQuery.setRefreshOnFilter(false);

    		transQuery.selectWithRetry();
    		hasCondition = true;
    		
    	}
    	
    	/**
    	 * Returns the APTRANS_ID read back from the first matching row. It returns 0 when no row
    	 * matches or next() throws, so a stored key of 0 cannot be told apart from a missing
    	 * record.
    	 */
    	public int findRecord( int key ) {
    		
    		transIdField.setInt2(key);
    	   	filterByRecord();   	 
    	   	try {
    	   	   if(transQuery.next()==false) {return 0;}

    	   	} catch(Exception e) { return 0; }

    	   	return transIdField.getInt();
    		
    	}

    	/**
    	 * myConfirm1 distributes the balance automatically, myConfirm2 asks for confirmation and
    	 * afterwards restores the layout, and myCommit commits or rolls back at the end. From the
    	 * button, a first call with isPosting false takes the else branch, which prepares the
    	 * grid. The next call, with isPosting true, posts it.
    	 */
    	void postDetails(boolean myConfirm1, boolean myConfirm2, boolean myCommit) {

    		if (myConfirm1) {		// automatic distribution of payment
    			// Types 2 and 4 carry negative balances, so the sign is flipped to hand
    			// distributePayment a positive amount. For example, a BALANCE of -120 becomes 120.
    			double balanceAmt =balanceField.getDouble();
    			if(transType==2|| transType==4)
    			{
    				balanceAmt=balanceAmt* -1.0;
    			}

    			distributePayment(balanceAmt,true,true);
    	   }  
    		if(isPosting||myConfirm1) {
    			if (myConfirm2) {	
    				Object[] options = {LABundle.getLAString(71),LABundle.getLAString(72)};
    				String postML = null;     
    				// The second button (index 1) or a closed dialog (-1) returns at once, leaving
    				// isPosting true and the grid unchanged for another attempt.
    				int n = JOptionPane.showOptionDialog(null,LABundle.getLAString(73),LABundle.getLAString(74),JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE,null,options,options[0]);
    				if (n==1||n==-1) return;   
    			}

    			Permissions p = getPermissions();
    			p.setCanAdd(true);
    			setPermissions(p);					
    			// paymentForm is created once and reused. It posts the mirrored lines, so this
    			// form's own current record never moves.
    			if (paymentForm==null) createTransaction();
    			java.lang.Integer rno;
    			double dbt;
    			double cred;
    			int invId;
    			int rx;
    			boolean posted = true;

    			// Only lines added since the last reset are posted. For example, with
    			// detailStartRow 3 and getRowCountMinusOne() 5, rows 3 and 4 are sent, and the
    			// lines loaded with the record are never posted twice.
    			for (int row = detailStartRow; row<link.getRowCountMinusOne(); row++) {
    				rno = link.getRowId(row);
    				dbt = link.getDatum(rno,debitAmtField).getDouble();       
    				cred = link.getDatum(rno,creditAmtField).getDouble();
    				invId = link.getDatum(rno,fromTransIdField).getInt();
    				// The first failed postDetail stops the loop. The saves already made are left
    				// for the rollback below when myCommit is set.
    				if (invId!=transIdField.getInt()) {			// only post detail to other records
    					// This row's debit is passed in the credit parameter and its credit in the
    					// debit parameter, so the amounts land mirrored on the target transaction.
    					posted = paymentForm.postDetail(invId, transIdField.getInt(), dbt, cred);
    					if (!posted) break;		// exit if trouble posting from any one record
    				}
    			}

    			// The header is saved only when every line posted, under a temporary edit right,
    			// with isPosting set so that allowUpdate accepts it.
    			if (posted) {
    				isPosting = true;
    				p = getPermissions();
    				p.setCanEdit(true);
    				setPermissions(p);
    				rx = tryUpdate();
    				if (rx!=1) {
    					posted = false;	// trouble posting
    				}
    				p.clear();
            setPermissions(p);
    				isPosting = false;
    			}

    			// When myCommit is false, as in postSelectedDetails, the caller owns the commit.
    			if(myCommit) {

    				if(posted==true) {
    					try {
    						database.commit();
    					}
    					catch(Exception x){
    						LatteOut.println("1 Commit AP details changes Exception x = " + x);
    					}
    				} else {  

    					try {
    						database.rollback();
    					}
    					catch(Exception x){
    						LatteOut.println("2 Commit AP details changes Exception x = " + x);
    					}

    				}
    			}

    			// Ends the posting mode started in the else branch: the rights are cleared, the
    			// header fields are shown again, and isPosting returns to false.
    			if (myConfirm2) {
    				p.clear();
            setPermissions(p);
    				restoreFlags();
    				amountField.setVisible(true);
    				dateField.setVisible(true);
    				transNumField.setVisible(true);
    				typeField.setVisible(true);
    				vendorIdField.setVisible(true);
    				descriptionField.setVisible(true);
    				docDateField.setVisible(true);
    				docNumberField.setVisible(true);
    				dueDateField.setVisible(true);
    				employeesIdField.setVisible(true);
    				isPosting = false;	// they're back
    			}

    		} else {
    			// First click. It asks whether to apply the balance as a payment, reference the
    			// open items without money, or cancel. A type outside 1–4 leaves the question text
    			// empty.
    			String message = "";		// question to ask title
    			double balanceAmt =balanceField.getDouble();
    	   	 
    			if(transType==2|| transType==4)
    			{
    				balanceAmt=balanceAmt* -1.0;
    			}

    			Object[] options = {LABundle.getLAString(66),LABundle.getLAString(67),LABundle.getLAString(68)};

    			if (transType==1 || transType==3) message=LABundle.getLAString(69);
    			if (transType==2 || transType==4) message=LABundle.getLAString(70);

    			int n = JOptionPane.showOptionDialog(null,message,title,JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE,null,options,options[0]);

    			// Index 2 or a closed dialog (-1) cancels before anything in the grid changes.
    			if (n==2||n==-1) return;		// get out

    			// The second answer sets isPayment false, which makes beforeInsert write the
    			// amounts to the ORG columns instead of the applied columns.
    			if (n==1) isPayment=false;	
    			else  isPayment=true;

    			distributePayment(balanceAmt,isPayment,true);

    			// The header fields are hidden so that only the grid and totals are worked on
    			// until the next click.
    			amountField.setVisible(false);
    			dateField.setVisible(false);
    			transNumField.setVisible(false);
    			typeField.setVisible(false);
    			vendorIdField.setVisible(false);
    			descriptionField.setVisible(false);
    			docDateField.setVisible(false);
    			docNumberField.setVisible(false);
    			dueDateField.setVisible(false);
    			employeesIdField.setVisible(false);

    			// Delete and edit are granted so the user can trim or adjust the proposed lines.
    			// isPosting, set just below, makes the next button click post and lets header
    			// saves through.
    			Permissions p = getPermissions();
    			p.setCanDelete(true);
    			p.setCanEdit(true);
    			setPermissions(p);			// then users can delete and edit detail 
    			isPosting = true;
    		}

    	}

    	/**
    	 * For types 1 and 3 it walks the vendor's credit records, and for types 2 and 4 the
    	 * vendor's debit records, both fetched through paymentForm. Each one becomes a grid line
    	 * through setRefCredit. With isPay, the amount is used up in list order; otherwise each
    	 * open item is referenced at its full balance. If the payment exceeds every open item, the
    	 * remainder is left unapplied.
    	 */
    	void distributePayment(double payamt, boolean isPay, boolean doMessage){

    		boolean emptyMessage=false;
    		double paying = payamt;		// amount of payment
    		ApTransaction atx;
    	    String nmsg="";
    		
        if(transType==1 || transType==3) nmsg=LABundle.getLAString(75);
        if(transType==2 || transType==4) nmsg=LABundle.getLAString(76);
    		// The vendor lookups run on paymentForm's query, so this form's transQuery and current
    		// record stay in place.
    		if (paymentForm==null) createTransaction();

    		if(transType==1 || transType==3) {		// a credit or invoice, so loop through vendor's credits while debits remain
    			// The vendor id is read from this form's current header.
    			VectorList alst = paymentForm.creditRowsFor(vendorIdField.getInt());		// gather all credit rows
    			if(alst==null) 
                {
    			    emptyMessage=true;

    			} else {
                       if(alst.size()<1) 
                       {
    					emptyMessage=true;

    			   } else {

    				for(int ix=0;ix<alst.size();ix++) { 
    					atx=(ApTransaction)alst.elementAt(ix);   			

    					if(isPay) {
    						// Credit balances are negative, so the sign is flipped for the
    						// comparison. For example, paying 100 against credits -60 and -70
    						// applies 60, leaving 100 + (-60) = 40, then applies 40 and stops.
    						if(paying<=(atx.getBalance()*-1.0))
    						{
    							setRefCredit(atx.getApTransId(), atx.getApNum(), atx.getDocNum(), paying, 0.0);
    							break;

    						} else {
                                setRefCredit(atx.getApTransId(), atx.getApNum(), atx.getDocNum(), (atx.getBalance()*-1.0), 0.0);
    							paying=paying+atx.getBalance();		// paying is reduced by credit balance (subract a negative)
    						}
    					} else {
                            // no money distribution, so just add each detail
                            setRefCredit(atx.getApTransId(), atx.getApNum(), atx.getDocNum(), (atx.getBalance()*-1.0), 0.0);
                       
                        }

    				}	  

    			  }  
    			}
    		} else {		// a credit memo or debit memo

    			if(transType==2 || transType==4) {		// a credit memo or debit memo, so loop through vendor's debits
    				VectorList alst = paymentForm.debitRowsFor(vendorIdField.getInt());		// gather all debit rows
    				if(alst==null) 
                    {
    				   emptyMessage=true;

    				} else {
    				    if(alst.size()<1)
                        {   
    					   emptyMessage=true;

    			       }	else {
    					for(int ix=0;ix<alst.size();ix++) { 
    						atx=(ApTransaction)alst.elementAt(ix);   			

    						if(isPay) {
    							// For example, paying 50 against debits 30 and 40 applies 30,
    							// leaving 20, then applies 20 and stops.
    							if(paying<=atx.getBalance())
    							{
                                    setRefCredit(atx.getApTransId(), atx.getApNum(), atx.getDocNum(), 0.0, paying);
    								break;

    							} else {
                                    setRefCredit(atx.getApTransId(), atx.getApNum(), atx.getDocNum(), 0.0, atx.getBalance());
    								paying=paying-atx.getBalance();		// paying is reduced by debit balance (subract a positive)
    							}
    						} else {
    							setRefCredit(atx.getApTransId(), atx.getApNum(), atx.getDocNum(), 0.0, atx.getBalance());
    						}
    					}	  
    				}  
    			}
    		}
    		}
    	   // Runs even when nothing was added, so the header totals always match the grid
    	   // afterward.
    	   updateTotals();
    	    
    	   // The notice appears only when no open items were found and the caller asked for
    	   // messages.
    	   if(emptyMessage&&doMessage) {
    		  new MessageDialog(nmsg).show();	// empty message
    	   }
    		  
    	}

    	/**
    	 * Builds a second instance with the same settings, type and title, on a yellow background,
    	 * and opens it. If construction fails, the error is logged and paymentForm stays null.
    	 */
    	void createTransaction() {

    		Permissions dummyp = new Permissions();
    		dummyp.grantAll();

    		try {
    			paymentForm=new com.teldelix.docs.APTrans.m.APTransactionForm(database, docType, helpBroker, license, stationNo, Color.yellow, dummyp, transType, title);
    			paymentForm.open();
    		}
    		catch(Exception eap) { 
    			LatteOut.println("createAPTransaction exception");
    			eap.printStackTrace();
    		}

    	}

    	/**
    	 * Only an exact 0.0 balance is refused. It shows a single-option error dialog and returns
    	 * false so the post does not start.
    	 */
    	boolean confirmNonZero(){

    		if (balanceField.getDouble() == 0.0) {
    			JOptionPane.showOptionDialog(null, LABundle.getLAString(77), LABundle.getLAString(78), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, noDetailsMessage, noDetailsMessage[0]);
    			return false;

    		} else {
    			return true;

    		}

    	}

    	/**
    	 * Returns false when the record is not found. Otherwise it returns addRowToReport's result
    	 * for the found row.
    	 */
    	public boolean prepareRowFor(int transId){
    	   if (findRecord(transId)==0) {
    		  return false ;
    	   }  
    		 
    	   return addRowToReport(); 
    		
      	}
    	
    	/**
    	 * Builds one report row as a Vector and passes it to addResults, returning false without
    	 * adding anything when AMOUNT is 0.0. The leading marker follows the type: "/I" for 1,
    	 * "/D" for 3, "/C" for 2 or 4, and none for any other type.
    	 */
    	public boolean addRowToReport() {
            
      	   Vector v = new Vector();
      	   
    		if (amountField.getDouble()==0.0) {     		   
    		   return false;
    		    		  
    		}
    	   
    		    // lets check the type fields...
    		if(typeField.getInt()==1){
    		    v.add("/I");
    		} else if (typeField.getInt()==3){
    		    v.add("/D");
    		} else if (typeField.getInt()==4||typeField.getInt()==2 ){
    		    v.add("/C");
    		}
    		
    		if(accountField2.getString().length()>0)
    		{
    		  v.add(accountField2.getString());		
    		}else{
    	                  v.add(accountField2.getString());            
    	        }
    		
            // Only the last six characters are kept. For example, "INV0012345" (length 10) gives
            // substring(4, 10) = "012345".
            if(docNumberField.getString().length()>6)
    	    {
    		     v.add(docNumberField.getString().substring((docNumberField.getString().length())-6,docNumberField.getString().length()));
    	    } else {
    	    	     v.add(docNumberField.getString());
    	    }
    		
    	    v.add(formatDate(docDateField.getDate()));
    		
    		  // roundToStep uses a step of .01, and types 2 and 4 are then written negative.
    		  double amnt = roundToStep( amountField.getDouble(), .01, 0.0 );
    		  if(typeField.getInt()==2||typeField.getInt()==4) { amnt=amnt* -1.0; }
    		
    	    v.add(new Double(amnt).toString());  

    		v.add(descriptionField.getString());
    	
    		// Types 1 and 3 add the due date, three blanks and the amount again. Type 2 adds a
    		// blank and the amount. Type 4 adds nothing after the description.
    		if(typeField.getInt()==1 ||typeField.getInt()==3) {
    	       v.add(formatDate(dueDateField.getDate()));
    	       v.add("");
    	       v.add("");
    	       v.add("");
    	       
    	       v.add(new Double(amnt).toString());	
    	    } else {
    	       if(typeField.getInt()==2) {
    	          v.add("");
    	          v.add(new Double(amnt).toString());	
    	       }      
    	    }   
    		
    		addResults(v);
    		return true;
    	}
    	   
    	/**
    	 * Runs the select before its single next(), while hasNext only advances the cursor. A pass
    	 * over the rows therefore calls moveNext once and then hasNext.
    	 */
    	public boolean moveNext() {
    	   try {
    	       transQuery.selectWithRetryNoRefresh();
               return(transQuery.next());
    	   } catch (Exception ex) {
    		       LatteOut.println("1 Exception x = " + ex);
    			   ex.printStackTrace();
    			   
    	   }
    	    return false;
    	}

        public boolean hasNext() {
    	   try {
               return(transQuery.next());
    	   } catch (Exception ex) {
    		       LatteOut.println("2 Exception x = " + ex);
    			   ex.printStackTrace();
    			   
    	   }
    	    return false;
    	}

    	/**
    	 * Builds two conditions from the current EXPORTGL and APTRANDATE values, with the date
    	 * condition set to "<=" and the export condition left at its default operator. It prepares
    	 * the select without running it. conditionsSet is false while the conditions are rebuilt
    	 * and true once they are in place.
    	 */
    	private void filterOpenPeriods() {
    		
    		conditionsSet = false;
    		
    		exportCondition = new Condition(exportGlField);
    		exportCondition.setExpression(exportGlField);
    		
    		dateCondition = new Condition(dateField);
    		dateCondition.setExpression(dateField);
    		dateCondition.setOperator("<=");
    		
    		transQuery.clearConditions();
            
    		transQuery.addCondition(exportCondition);
    		transQuery.addCondition(dateCondition);
    		transQuery.setRefreshOnFilter(false);
    		
    		try {
    		  transQuery.prepareSelect();
    		} catch(Exception e) { LatteOut.println("Exception x = " + e); }
    	   	
    		conditionsSet = true;;
    		
    	}

    	/**
    	 * myFlag chooses exported or unexported rows, and todayDate is an inclusive upper bound.
    	 * For example, filterByDate(false, d) selects unexported rows dated on or before d.
    	 */
    	public void filterByDate(boolean myFlag, java.sql.Date todayDate) {
        	         	    	        	   	         
    		// The values are set before filterOpenPeriods because its conditions take them from
    		// these fields. Rows come back ordered by APTRANDATE, then APTRANSNUM.
    		exportGlField.setBoolean2(myFlag);
        	dateField.setDate2(todayDate);
     			
        	// clearOrder first so that repeated calls do not stack sort keys.
        	transQuery.clearOrder();
        	transQuery.addOrder(dateField);
        	transQuery.addOrder(transNumField);
        	
        	filterOpenPeriods();
           
    	}

    	/**
    	 * Frees the connection and drops the reference before the base reloads. The null check
    	 * keeps a second reload from freeing it again.
    	 */
    	@Override
    	public void beforeReload() {
    		if(database!=null) {
    			database.freeConnection2();
    			database=null;
    		}
    		super.beforeReload();
    	}

    	// CUSTOM ACTION CLASSES

    	class PostAction extends AbstractAction {

    		/**
    		 * The toolbar path passes flagG (false), askConfirm (true) and flagT (true): it never
    		 * distributes automatically, asks before posting, and commits. A zero balance can
    		 * enter posting mode only through the first click's check.
    		 */
    		public void actionPerformed(ActionEvent e) {
    			
    			if(isPosting) {
    				postDetails(flagG, askConfirm, flagT);

    			} else {

    				if (confirmNonZero()) {	// only execute if they are posting non-zero amount
    					postDetails(flagG, askConfirm, flagT);

    				}

    			}
    		}
    	}

    	private class RefreshListener extends QueryListenerAdapter {

    		/**
    		 * Header saves pass only during posting or before any window has called onSetup, which
    		 * is when formBound is still false.
    		 */
    		@Override
    		protected boolean allowUpdate() {		// only allow update when master is posting

    			if(isPosting||!formBound) {
    				return true;

    			} else {
    				return false;

    			}

    		}

    		/**
    		 * Header records can never be deleted through this query.
    		 */
    		@Override
    		protected boolean allowDelete() {
    			   return false;

    		}
    		
    		/**
    		 * Runs when the header query is reset. It reloads transType from the current record,
    		 * and if a posting was left open in a bound window it restores the layout and clears
    		 * the rights. It then records detailStartRow and fills the display numbers of the
    		 * loaded lines.
    		 */
    		@Override
    		protected void onReset() {

    			transType = typeField.getInt();

    			if (isPosting) {

    				if(formBound) {	// make sure we have the window attached

    					restoreFlags();
    					
    					amountField.setVisible(true);
    					dateField.setVisible(true);
    					transNumField.setVisible(true);
    					typeField.setVisible(true);
    					vendorIdField.setVisible(true);
    					descriptionField.setVisible(true);
    					docDateField.setVisible(true);
    					docNumberField.setVisible(true);
    					dueDateField.setVisible(true);
    					employeesIdField.setVisible(true);
    					isPosting = false;

    					Permissions p = getPermissions();
    					if(p!=null) { 
    					   p.clear();
    					   setPermissions(p);
    					}
    				}
    			}

    			// The lines loaded now mark the boundary. Rows added after this are the ones
    			// postDetails posts, and beforeDelete protects the rows before it.
    			detailStartRow = link.getRowCountMinusOne();
    			
    			postAction.setEnabled(canPost);

    			Integer rno;
    			String inv;
    			Object docNo;
    			Object apNo;

    			// Each line's FROM_APTRANS_ID is used to look up the referenced transaction's
    			// APTRANSNUM and DOCUMENTNUM. A lookup that returns null leaves that cell
    			// unchanged.
    			for(int y=0;y<link.getRowCountMinusOne();y++) {

    				rno = link.getRowId(y);
    				inv = link.getDatum(rno,fromTransIdField).getString();
    				apNo = database.lookupValue("APTRANS","APTRANS_ID","APTRANSNUM",inv);
    				if(apNo!=null) {
    					link.setValue(rno, apNumberField, apNo.toString(), false, false);
    				}
    				docNo = database.lookupValue("APTRANS","APTRANS_ID","DOCUMENTNUM",inv);
    				if(docNo!=null) {
    					link.setValue(rno, docNumberDetailField, docNo.toString(), false, false);
    				}
    			}
    		}

    	}
         
    	/**
    	 * Keeps each grid line tied to the header and its NETAMOUNT and the header totals current.
    	 */
    	private class RowListener extends QueryListenerAdapter {

    		/**
    		 * Copies the header's APTRANS_ID and STORES_ID into the new line and sets APPLYDATE to
    		 * transDate, which is the time this form was created rather than the insert time.
    		 * Returning true lets the insert proceed.
    		 */
    		@Override
    		protected boolean beforeInsert(java.lang.Integer rno ) {
          
    			link.setValue( rno, transIdDetailField, transIdField.getValue(), false, false );		// set the key up
    			link.setValue( rno, storesIdDetailField, storesIdField.getValue(), false, false );		// set the key up
    			link.setValue( rno, applyDateField, new Value(transDate), false, false );		// set the key up
    			 
    			// Next line number. For example, if the grid returns 4 for selector 2, the new
    			// line gets 5.
    			Value vx = link.getValue(2, lineNoField );					// line number
    			vx.setInt( vx.getInt() + 1 );						// increment
    			link.setValue( rno, lineNoField, vx, true, false );			// set incremented
    			
    			// Only rows inserted by setRefCredit or setRefAmounts take the staged values.
    			if ( applyingDetail) {
    		      // For example, a credit of 60 and a debit of 0 give NETAMOUNT 0 - 60 = -60.
    		      if (isPayment) {
    		          link.setValue( rno, creditAmtField, new Double(creditAmount), false, false );
    		          link.setValue( rno, debitAmtField, new Double(debitAmount), false, false );
    		          link.setValue( rno, netAmountField, new Double( debitAmount - creditAmount ), false, false );
    		      } else {
    		          link.setValue( rno, orgCreditField, new Double( creditAmount ), false, false );
    		          link.setValue( rno, orgDebitField, new Double( debitAmount ), false, false );
    		      }
    		      link.setValue( rno, docNumberDetailField, docNumber, false, false );
    		      link.setValue( rno, apNumberField, apNumber, false, false );
    		      
    			}
    			updateTotals();				// totals changed so run them
    			return true;   
    			
    		}

    		/**
    		 * Recomputes NETAMOUNT from the edited amounts. For example, a debit of 25 and a
    		 * credit of 10 give 15, and the header totals are then refreshed.
    		 */
    		@Override
    		protected boolean beforeUpdate(java.lang.Integer rno ) {

    			double dbnet = link.getDatum( rno, debitAmtField ).getDouble();
    			double dcnet = link.getDatum( rno, creditAmtField ).getDouble();
    			link.setValue( rno, netAmountField, new Double( dbnet - dcnet ), false, false );
    			updateTotals();				// totals changed so run them
    			return true;
    			
    		}

    		/**
    		 * Uses the grid's current row index, not rno. Lines before detailStartRow, which were
    		 * loaded with the record, cannot be removed.
    		 */
    		@Override
    		protected boolean beforeDelete(java.lang.Integer rno ) {
    			
    			if ( link.getCurrentRowIndex() < detailStartRow) {		// can't remove master details
    				return false;
    			}

    			return true;
    	       
    		}
    		
    		@Override
    		protected void onReset(){


    		}

    	}

         /***** custom fields ******/
    	
    	// basic fields
    	
    	FormColumn amountField;		// gets the fields
    	FormColumn debitField;
    	FormColumn creditField;
    	FormColumn dateField;
    	FormColumn transIdField;
    	FormColumn transNumField;
    	FormColumn transNumScrnField;
    	FormColumn typeField;
    	FormColumn periodField;
    	FormColumn balanceField;
    	FormColumn vendorIdField;
    	FormColumn descriptionField;
    	FormColumn docDateField;
    	FormColumn docNumberField;
    	FormColumn dueDateField;
    	FormColumn daysPastDueField;
    	FormColumn employeesIdField;
    	FormColumn orgIdField;
    	FormColumn storesIdField;
    	FormColumn totCreditField;
    	FormColumn totDebitField;
    	
    	// Link fields
    	
    	FormColumn applyDateField;
    	FormColumn fromTransIdField;
    	FormColumn apNumberField;
    	FormColumn docNumberDetailField;
    	FormColumn creditAmtField;
    	FormColumn debitAmtField;
    	FormColumn transIdDetailField;
    	FormColumn netAmountField;
    	FormColumn storesIdDetailField;
    	FormColumn orgCreditField;
    	FormColumn orgDebitField;
    	
    	// vendor fields
    	
    	FormColumn accountField2;
    	FormColumn codeField;
    	FormColumn companyField;
    	FormColumn storesIdCopyField;
    	
         /***** local variables ******/

    	Date transDate = new Date(System.currentTimeMillis());
    	/**
    	 * Default DLM for new header rows.
    	 */
    	Date epochDate = new Date(0);
    	UpdatableQuery transQuery = null;
    	UpdatableQuery detailQuery = null;
    	/**
    	 * Staged by setRefCredit and setRefAmounts and read by RowListener.beforeInsert.
    	 */
    	double creditAmount = 0.0;
    	double debitAmount = 0.0;
    	/**
    	 * Passed by postSelectedDetails as its auto-distribute flag and, as false, its
    	 * confirmation flag.
    	 */
    	boolean postCredits = true;
    	boolean postDebits = false;
    	boolean hasCondition = false;
    	/**
    	 * True between the first and second post clicks and during each save made by posting code.
    	 * It is what lets RefreshListener.allowUpdate accept header saves.
    	 */
    	boolean isPosting = false;	// used to keep track of posting status!!
    	protected static boolean initialized = false;
    	protected static boolean closing = false;
    	AbstractAction postAction;	 
    	String docNumber = "";
    	String apNumber = "";
    	/**
    	 * Set by the first-click dialog, and decides which grid columns beforeInsert fills.
    	 */
    	boolean isPayment = true;
    	int transType = 0;	// transaction type, AP
    	boolean canPost = false;	// See if we can post a payment
    	boolean canDelete = false;	// See if we can delete
    	RecordForm dataForm = null;
    	boolean formBound = false;
    	/**
    	 * Created lazily by createTransaction, and used to query other transactions and post
    	 * mirrored lines to them.
    	 */
    	APTransactionForm paymentForm = null;
    	String chargeDoc = null;
    	NavigationToolbar formRef = null;
    	boolean bound = false;
    	RecordForm boundForm=null;
    	/**
    	 * Set in RefreshListener.onReset to the number of lines loaded with the record.
    	 */
    	int detailStartRow=0;		// index of first additional row
    	/**
    	 * Single-option array used as the choices of the error dialog in confirmNonZero.
    	 */
    	Object[] noDetailsMessage = {LABundle.getLAString(65)};
    	
    	/*****  flags for query conditions  *****/
    	boolean conditionsSet = false;
    	/**
    	 * Held in fields so the conditions built by the filter methods stay in place on
    	 * transQuery.
    	 */
    	Condition dateCondition;
    	Condition transCondition;
    	Condition exportCondition;

    	/***** posting flags ******/
    	boolean flagG = false;		// automatic payment distribution when clicked from invoice or credit memo
    	boolean askConfirm = true;	// ask for confirmation at header level
    	boolean flagT = true;		// commit when done

    	boolean flagR = false;		// commit flag used by postSelectedDetails

    	private FormBlock headerForm;
    	/**
    	 * Vendor block, assigned inside the constructor's block array.
    	 */
    	private FormBlock vendorsForm;
    	
    	/*****  other variables *****/
     	
    	boolean applyingDetail = false;
    }
