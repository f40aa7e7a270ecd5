/*
 * Enters vendor account transactions in three linked blocks: an APTRANS header, the vendor, and an
 * APTDET detail grid whose lines apply the amount to the vendor's earlier transactions. The type
 * code sets the direction. Types 1 and 3 put the amount on DEBIT and allocate into credit rows;
 * types 2 and 4 put it on CREDIT, negate AMOUNT and allocate into debit rows. addAllocation stages
 * each line, DetailChangeListener fills it in, and onRefresh2 copies the line totals to the
 * header. saveTransaction validates, adds the form's own line, may allocate, numbers the header,
 * adjusts the vendor balance, posts the lines, then commits or rolls back.
 */
package com.teldelix.trans.APTrans.m;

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
import com.teldelix.cats.Vendors.catalog.VendorsCatalogFactory;
import com.teldelix.cats.Vendors.m.VendorForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.APTrans.m.APTransactionForm;
import com.teldelix.tools.ApTransaction;
import com.teldelix.tools.VectorList;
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
 * The constructor's type argument is kept in transactionType, and it steers every debit and credit
 * branch in the methods below.
 */
public class APTransEntryForm extends SaleTransForm {
  /**
   * Two-pixel margin on every side, passed as the layout insets to each header and vendor column
   * and to the three blocks.
   */
  protected static java.awt.Insets DEFAULT_LAYOUT = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn aptransNumField;
  /**
   * Field initializers run right after the superclass constructor returns, so this holds the
   * inherited connection as that constructor left it. firstSerialNumber and both helper forms use
   * it.
   */
  protected DatabaseConnection dbConnection = connection;
  protected FormBlock headerBlock;
  /**
   * Set while an interactive save runs, so a second interactive saveTransaction spins on pause()
   * until it clears. Saves with displayErrors false neither wait for it nor set it.
   */
  protected boolean inProgress;
  /**
   * Bound to the VENDORS_ID header column, the same column as customerField. Its int value is the
   * vendor id used for the open-row lookups and the balance adjustment.
   */
  protected FormColumn itemTypeField;
  /**
   * Same detail STORES_ID column as detStoresIdField; DetailChangeListener copies the header store
   * into it on every insert.
   */
  protected FormColumn ownerField;
  protected FormColumn storesIdField;
  protected FormColumn txDateField;


	/**
	 * Vendor form whose adjustCreditBalance is called during the save. createVendorTransaction
	 * builds it on first need, unless a caller supplies one through setVendorTransaction.
	 */
	VendorForm vendorTransaction = null;
    private FormBlock ownForm;
    protected FormBlock vendorForm; //vendor form block
	/**
	 * Captured once when the form is built, so it stays the default for DOCDATE, DUEDATE and each
	 * new detail APPLYDATE however long the form stays open.
	 */
	Date today = new Date(System.currentTimeMillis());
	/**
	 * Time zero, used only as the default for the header DLM column.
	 */
	Date epoch = new Date(0);
    /**
     * Header data set taken from getDataSet(). HeaderChangeListener is attached to it, and
     * prepareData saves through it.
     */
    UpdatableQuery headerQuery = null;
    UpdatableQuery detailQuery = null;
    
    /**
     * Staging values for the next detail row. addAllocation sets these four, and
     * DetailChangeListener.beforeInsert copies them into the row being inserted while
     * settingDetail is true.
     */
    double creditAmount = 0.0;
    double debitAmount = 0.0;
    String documentNum = "";
    String aptransNum = "";
    
    DetailChangeListener detailListener = null;
    protected static boolean initialized = false;
    
    /**
     * A value of 1 or 3 puts AMOUNT on DEBIT, and 2 or 4 puts it on CREDIT. Any other value skips
     * every amount branch. loadTransaction can replace it after construction.
     */
    int transactionType = 0;
    
	boolean fixedDue = false;

	/**
	 * Posting form used to list a vendor's open rows and to post each allocation line. It stays
	 * null until createAPTransaction succeeds.
	 */
	APTransactionForm apTransaction = null;
	
   	/**
   	 * Report names read from docsConfig in the constructor. After a commit the save picks one by
   	 * APTRANSTYPES_ID: 1 charge, 2 payment, 3 debit, 4 credit, and any other value the other
   	 * document.
   	 */
   	String chargeDocName = null; 
   	String paymentDocName = null;
   	String debitDocName = null;
   	String creditDocName = null;
   	String otherDocName = null;
    
    FormColumn amountField;
    FormColumn debitField;
    FormColumn creditField;
    FormColumn aptransIdField;
    FormColumn aptransNumScrnField;
    FormColumn aptransTypeIdField;
    FormColumn balanceField;
    FormColumn descriptionField2;
    FormColumn docDateField;
    FormColumn documentNumField;
    FormColumn dueDateField;
    FormColumn employeesIdField;
    FormColumn orgIdField;
    FormColumn totCreditField;
    FormColumn totDebitField;
    FormColumn applyDateField;
    FormColumn fromAptransIdField;
    FormColumn apNumberField;
    FormColumn docNumberField;
    FormColumn detAptransIdField;
    FormColumn creditAmtField;
    FormColumn debitAmtField;
    FormColumn lineNoField; 
    FormColumn netAmountField;
    FormColumn detStoresIdField;
    FormColumn orgCreditField;
    FormColumn orgDebitField;

	/**
	 * Set by onSetup, together with formRef.
	 */
	boolean formShown = false;

	TransactionForm formRef = null;

    /**
     * Chooses where beforeInsert writes the staged amounts. True fills CREDITAMT, DEBITAMT and
     * NETAMOUNT; false fills only ORGCREDIT and ORGDEBIT.
     */
    boolean isReceipt = true;

	/**
	 * Single-button label set shared by the error dialogs.
	 */
	Object[] okOptions = {LABundle.getLAString(73)};

    /**
     * While true, beforeInsert copies the staged allocation values into the new row. addAllocation
     * raises it around its insert and lowers it afterwards.
     */
    boolean settingDetail = true; //toggle setting details

    /**
     * detailsLoaded means applyAllocation has added the form's own line; allocated means
     * allocateAmount has run. Both return to false after a save and after onAction17, so the next
     * transaction adds its own line and asks again.
     */
    boolean detailsLoaded = false;
    boolean allocated = false;


	/**
	 * Builds the three blocks, reads the report names and wires the listeners. It throws whatever
	 * the superclass or block construction throws.
	 */
	public APTransEntryForm(DatabaseConnection dbConn, int stationNo, HelpBroker help,
	LicensedAction act, int readOnly, Color readWrite2, Permissions readWrite, int transType, String title )
	throws Exception
	{
		super(dbConn, stationNo, help, act, readOnly, readWrite2, readWrite, title );
        
        this.transactionType = transType;
        
        // Must run before headerColumns is built, because the DUEDATE column takes fixedDue as its
        // last two flags. Only type 1 turns them on.
        if(transactionType == 1) {
        	fixedDue = true;
        }


  		// Header columns. APTRANSTYPES_ID defaults to the constructor's type. DEBIT, CREDIT,
  		// TOTDEBIT, TOTCREDIT and BALANCE are written by onRefresh2 and the save.
  		FormColumn[] headerColumns = {
			new FormColumn("APTRANS", "APTRANS_ID",       true, 0, 0, false, new Integer(0),   null, null, false, false, true, false, FieldType.INTEGER_RANGE,  LABundle.getLAString(1), LABundle.getLAString(2),"helpID", 6, 2, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, false, false, 0, null),
			new FormColumn("APTRANS", "DLM",                         false, 0, 0, true, epoch,        null, null, false, false, true, false, FieldType.DATE_FIELD,          "", "", "helpID", 0, 0, 0, 0, 0.000, 0.0, 10, 1, DEFAULT_LAYOUT, false, false, 0, null),
            new FormColumn("APTRANS", "ORG_ID",                      false, 0, 0, false, new Integer(0),   null, null, false, false, true, false, FieldType.INTEGER_RANGE,  "", "",  "helpID", 6, 2, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, false,  false, 0, null),
			new FormColumn("APTRANS", "APTRANSNUM",                  false, 0, 0, true, new Long(0), null, null, false, false, true, false, FieldType.INTEGER_COMBO,"","", "helpID", 6, 2, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, false,  false, 0, null),
			new FormColumn("APTRANS", "EMPLOYEES_ID",                false, 0, 0, true, new Integer(0),   null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(3), LABundle.getLAString(4), "helpID", 4, 0, 2, 1, 0.000, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")), 
			new FormColumn("APTRANS", "APTRANSNUMSCRN",                  false, 0, 0, true, new Long(0), null, null, false, true, false, true, FieldType.INTEGER_COMBO, LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 6, 0, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, null),
			new FormColumn("APTRANS", "STORES_ID",                   false, 0, 0, true, null,       null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 4, 1, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
			new FormColumn("APTRANS", "APTRANDATE",                  false, 0, 0, true, today,     null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(7), LABundle.getLAString(8), "helpID", 6, 1, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, null), 
			new FormColumn("APTRANS", "GLCOMPANIES_ID",              false, 0, 0, true,null,       null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(84), LABundle.getLAString(85),"helpID", 6, 2, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, new ColumnRelation("GLCOMPANIES", "STORECODE", "GLCOMPANIES_ID")),
			new FormColumn("APTRANS", "DOCUMENTNUM",                 false, 0, 0, true,null,       null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, true, 1, null),
			new FormColumn("APTRANS", "DOCDATE",                     false, 0, 0, true, today,     null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 2, 0, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, true, 2, null),
			new FormColumn("APTRANS", "AMOUNT",                      false, 0, 0, true, new Double(0.0),   null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(13), LABundle.getLAString(14), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, true, 3, null),
			new FormColumn("APTRANS", "DEBIT",                       false, 0, 0, true, new Double(0.0),   null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, false, false, 3, null),
			new FormColumn("APTRANS", "CREDIT",                      false, 0, 0, true, new Double(0.0),   null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, false, false, 3, null),
			new FormColumn("APTRANS", "DUEDATE",                     false, 0, 0, true, today,     null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 2, 1, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, fixedDue, fixedDue, 4, null),
			new FormColumn("APTRANS", "APTRANSTYPES_ID",             false, 0, 0, true, new Integer(transType),   null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(17), LABundle.getLAString(18), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, new ColumnRelation("APTRANSTYPES", "APTRANSTYPE", "APTRANSTYPES_ID")),
			new FormColumn("APTRANS", "DAYSPASTDUE",                 false, 0, 0, true, new Integer(0),   null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 2, 2, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, false, false, 4, null),
			new FormColumn("APTRANS", "APPERIODS_ID",                 false, 0, 0, true, new Integer(1),   null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(21), LABundle.getLAString(22), "helpID", 4, 2, 4, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, false, false, 0, new ColumnRelation("APPERIODS", "APPERIOD", "APPERIODS_ID")),
			new FormColumn("APTRANS", "DESCRIPTION",                 false, 0, 0, true,null,       null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(23), LABundle.getLAString(24), "helpID", 2, 2, 4, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, true, 5, null),
            new FormColumn("APTRANS", "EXPORTGL",                    false, 0, 0, true,new Boolean(false),       null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(86), LABundle.getLAString(87), "helpID", 6, 3, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, false, false, 0, null),
			new FormColumn("APTRANS", "TOTDEBIT",                    false, 0, 0, true, new Double(0.0),   null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", 2, 12, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, null),
            new FormColumn("APTRANS", "TOTCREDIT",                   false, 0, 0, true, new Double(0.0),   null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(27), LABundle.getLAString(28), "helpID", 4, 12, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, null),
			new FormColumn("APTRANS", "BALANCE",                     false, 0, 0, true, new Double(0.0),   null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", 6, 12, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, null),
			new FormColumn("APTRANS", "NOTES",                       false, 0, 0, true, null,         null, null, false, false, true, false, FieldType.MEMO_TEXT,   LABundle.getLAString(31),     LABundle.getLAString(32),     "helpID", 0, 13, 8, 3, 0.5, 0.100000, 11, 2, DEFAULT_LAYOUT, true, true, 0, null),
            new FormColumn("APTRANS", "VENDORS_ID",                false, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 6, 2, 2, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, false, false, 0, null),
		};
		

  		// Columns of the vendor block. VENDORS_ID is resolved to COMPANY through its
  		// ColumnRelation.
  		FormColumn[] vendorColumns =
  		{
			new FormColumn("VENDORS", "ACCOUNT", false, 0, 0, true,null,null,null,	
											false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(33), LABundle.getLAString(34), "helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, null),
			new FormColumn("VENDORS", "COMPANY", false, 0, 0, true, null,null, null,	
											false, true, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(35), LABundle.getLAString(35), "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, false, false, 0, null),
			new FormColumn("VENDORS", "CODE", false,  0, 0, true, null,null,null,	
											false, false, true, false, FieldType.SHORT_TEXT, "", "", "helpID", 0, 4, 4, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, false, false, 0, null),
			new FormColumn("VENDORS", "CONTACT", false, 0, 0, true,null,null,null,
											false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(36), LABundle.getLAString(37), "helpID", 4, 1, 4, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, null),
			new FormColumn("VENDORS", "ADDRESS1", false, 0, 0, true,null,null,null,	
											false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(38), LABundle.getLAString(39), "helpID", 0, 2, 4, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, null),
			new FormColumn("VENDORS", "ADDRESS2", false, 0, 0, true,null,null,null,	
											false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(40), LABundle.getLAString(41), "helpID", 4, 2, 4, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, null),
			new FormColumn("VENDORS", "ADDRESS3", false, 0, 0, true,null,null,null,	
											false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(42), LABundle.getLAString(43), "helpID", 0, 3, 4, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, null),
			new FormColumn("VENDORS", "PHONE1", false, 0, 0, true, null,null,null,	
											false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(44), LABundle.getLAString(45), "helpID", 4, 3, 4, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, false, 0, null),
			new FormColumn("VENDORS", "VENDORS_ID",     true, 0,0, true,new Integer(0),null,null,	
											false, true, false, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(46), LABundle.getLAString(47), "helpID", 0, 4, 8, 1, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, true, true, 2, new ColumnRelation("VENDORS", "COMPANY", "VENDORS_ID")),};


        // Detail columns. FROM_APTRANS_ID holds the transaction a line applies to; a line whose
        // value equals the header's own id is the form's own line and is never posted.
        FormColumn[] detailColumns =
	        {new FormColumn("APTDET", "APTRANS_ID",	true,			0, 0, true, new Integer(0), null, null, false, false, true,
						false, FieldType.INTEGER_RANGE, LABundle.getLAString(48), LABundle.getLAString(49), "helpID", null, false, false, 0, null),
			
			new FormColumn("APTDET", "DLM", 		false,		0,  0, true, null, null, null, false, false, true,
						false, FieldType.DATE_FIELD, "", "", "helpID", null, false, false, 0, null),
			
			new FormColumn("APTDET", "LINE_NO",true,		0, 0, true, new Integer(0), null, null, false, false, true,
						false, FieldType.INTEGER_RANGE, LABundle.getLAString(50), LABundle.getLAString(51), "helpID", null, false, false, 0, null),
			
			new FormColumn("APTDET", "STORES_ID",		false, 0,  0, true, new Integer(0), null, null, false, false, true,
						false, FieldType.INTEGER_RANGE, "","", "helpID", null, false, false, 0, null),
			
			new FormColumn("APTDET", "FROM_APTRANS_ID",	false, 0, 0, true, new Integer(0), null, null, false, false, true,
						false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null),
			
			new FormColumn("APTDET", "APNUMBER", 	false, 0, 0, false,null,null,null, true, true, false, true, FieldType.SHORT_TEXT, LABundle.getLAString(52), LABundle.getLAString(53), "helpID", new Integer(2), true, false, 0, null),
			
			new FormColumn("APTDET", "DOCNUMBER", false, 0, 0, false, null, null, null, true, true, false, true, FieldType.SHORT_TEXT, LABundle.getLAString(49), LABundle.getLAString(54), "helpID", new Integer(3), true, false, 0, null),
			
			new FormColumn("APTDET", "APPLYDATE", false, 0, 0, true, today, null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(55),  LABundle.getLAString(56), "helpID", new Integer(2), true, false, 0, null),
			
			new FormColumn("APTDET", "ORGDEBIT",false, 0, 0, true, null, null, null, false, true, false, true, 	FieldType.DOUBLE_FORMAT,  LABundle.getLAString(57), LABundle.getLAString(58), "helpID", new Integer(2), true, false, 0, null),
			
			new FormColumn("APTDET", "DEBITAMT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT,  LABundle.getLAString(59), LABundle.getLAString(60), "helpID", new Integer(2), true, true, 1, null),
			
			new FormColumn("APTDET", "ORGCREDIT",false, 0, 0, true, null, null, null, false, true, false, true, 	FieldType.DOUBLE_FORMAT, LABundle.getLAString(61),  LABundle.getLAString(62), "helpID", new Integer(2), true, false, 0, null),
			
            new FormColumn("APTDET", "CREDITAMT",false, 0, 0, true, null, null, null, false, false, true, false, 	FieldType.DOUBLE_FORMAT, LABundle.getLAString(63),  LABundle.getLAString(64), "helpID", new Integer(2), true, true, 2, null),
            new FormColumn("APTDET", "NETAMOUNT",false, 0, 0, true, null, null, null, false, false, true, false, 	FieldType.DOUBLE_FORMAT, LABundle.getLAString(65),  LABundle.getLAString(66), "helpID", new Integer(2), true, false, 0, null),
        };


		// Create the lookup database if it does not yet exist
       	if(lookupConnection == null) openLookupDatabase();
  	
        // The vendor block's catalog factory receives lookupConnection, which is why the lookup
        // database is opened just before this call.
        setNodes(new FormBlock[] {
	        headerBlock 	= new FormBlock(dbConn, "APTRANS", false, null,   	       null,      "APTRANS_ID", null, null, 0, 0, 8, 17, 0.0, 0.0, 10, 2, DEFAULT_LAYOUT, headerColumns, null),
            vendorForm     = new FormBlock(dbConn,  "VENDORS", true,     LABundle.getLAString(67), new VendorsCatalogFactory(lookupConnection, stationNo, help, act, readOnly), "VENDORS_ID", "VENDORS_ID", "VENDORS_ID",   0, 3,  8, 5, 0.5, 0.0, 10, 2, DEFAULT_LAYOUT, vendorColumns, null),
			detailGrid	 	= new MultiTableForm(dbConn, "APTDET",	 false, null,   	  "LINE_NO", "APTRANS_ID", "APTRANS_ID",    0, 8, 8, 4, 0.5, 0.8, 10, 1, DEFAULT_LAYOUT, detailColumns, null),
        });
         
 		chargeDocName = docsConfig.getEntry("aptrans.chargedoc").toString(); 
   		paymentDocName = docsConfig.getEntry("aptrans.paydoc").toString(); 
   		debitDocName = docsConfig.getEntry("aptrans.debitdoc").toString(); 
   		creditDocName = docsConfig.getEntry("aptrans.creditdoc").toString(); 
   		otherDocName = docsConfig.getEntry("aptrans.otherdoc").toString();

        // The listener must be attached before any addAllocation call, because it is what fills
        // new detail rows and recalculates line nets.
        detailQuery = detailGrid.getQuery();

        detailListener = new DetailChangeListener();
        detailQuery.addQueryChangeListener(detailListener);


		//Get reference to data set
		headerQuery = getDataSet();

		// HeaderChangeListener fills the date, store, previewed numbers and employee on each new
		// header record.
		headerQuery.addQueryChangeListener(new HeaderChangeListener());

        //====================================================
        //Bind the Form Fields to the form
        //====================================================

		amountField = getField("AMOUNT");    
		debitField = getField("DEBIT");    
		creditField = getField("CREDIT");    
		txDateField = getField("APTRANDATE");
		aptransIdField = getField("APTRANS_ID");
		aptransNumField = getField("APTRANSNUM");
		aptransNumScrnField = getField("APTRANSNUMSCRN");
		aptransTypeIdField = getField("APTRANSTYPES_ID");
		balanceField = getField("BALANCE");
		// Both names point at the VENDORS_ID header column. itemTypeField is the one read for
		// vendor lookups and the balance adjustment.
		customerField = itemTypeField = getField("VENDORS_ID");
		descriptionField2 = getField("DESCRIPTION");
		docDateField = getField("DOCDATE");
		documentNumField = getField("DOCUMENTNUM");
		dueDateField = getField("DUEDATE");
		employeesIdField = getField("EMPLOYEES_ID");
		// noteField and notesField share the NOTES column; loadTransaction writes through
		// notesField.
		noteField = notesField = getField("NOTES");
        orgIdField = getField("ORG_ID");
		storesIdField = getField("STORES_ID");
		totCreditField = getField("TOTCREDIT");
		totDebitField = getField("TOTDEBIT");

		// Detail columns are taken from the grid itself, because they are addressed per row
		// through getValue, getDatum and setValue.
		applyDateField = detailGrid.findColumn("APPLYDATE");
		fromAptransIdField = detailGrid.findColumn("FROM_APTRANS_ID");
		apNumberField = detailGrid.findColumn("APNUMBER");
		docNumberField = detailGrid.findColumn("DOCNUMBER");
		creditAmtField = detailGrid.findColumn("CREDITAMT");
		debitAmtField = detailGrid.findColumn("DEBITAMT");
		detAptransIdField = detailGrid.findColumn("APTRANS_ID");
		lineNoField = detailGrid.findColumn("LINE_NO");
		netAmountField = detailGrid.findColumn("NETAMOUNT");
		// ownerField and detStoresIdField are the same detail STORES_ID column.
		ownerField = detStoresIdField = detailGrid.findColumn("STORES_ID");
	    orgCreditField = detailGrid.findColumn("ORGCREDIT");
	    orgDebitField = detailGrid.findColumn("ORGDEBIT");
	}



	@Override
	protected void onRowAdded(int row)
    {
	}


	@Override
	public void onSetup(RecordForm sourceForm)
	{

		// The cast throws ClassCastException if the calling form is not a TransactionForm.
		this.formRef = (TransactionForm) sourceForm;

        formShown = true;
	}

    @Override
    protected void onRefresh2()
    {
        // Copies grid summaries into the header, each read from the grid with getValue and
        // selector 3: CREDITAMT goes to TOTCREDIT, DEBITAMT to TOTDEBIT and NETAMOUNT to BALANCE.
        // It runs after every detail insert or update and around the save steps, so the header
        // totals follow the lines.
        totCreditField.setDouble2(detailGrid.getValue(3,creditAmtField).getDouble());
        totDebitField.setDouble2(detailGrid.getValue(3,debitAmtField).getDouble());
        balanceField.setDouble2(detailGrid.getValue(3,netAmountField).getDouble());
    }



	/**
	 * Empty hook, called near the end of each interactive save.
	 */
	@Override
	public void onFinished()
	{
	}


	@Override
	public void refreshGrid()
	{
			// Refreshing the grid only recomputes the header totals.
			onRefresh2();
	}
	
    @Override
    public void onAction3(RecordForm form) {}

	@Override
	public void onAction5(RecordForm form)
	{
		       form.requestFieldFocus(detailGrid.findColumn("ACCOUNTNUM"));
	}


	@Override
	public void onAction6(RecordForm form)
	{
	}


	@Override
	public void onAction7(RecordForm form)
	{
	}


	@Override
	public void onAction9(RecordForm form)
	{
	}

	/** Allocates the entered amount against the vendor's open transactions.
	*/
	@Override
	public void onAction10(RecordForm form)
	{

		String message = "";

        // Read before the checks, and passed to allocateAmount after the field has been hidden.
        double amt = amountField.getDouble();

		// Each check shows its own dialog and stops the action, so nothing is allocated without a
		// selection and a non-zero amount.
		if(requireSelection() == false ) return;
		if(validateAmount() == false ) return;

        // The form's own line is added once per transaction, before any allocation lines are
        // inserted.
        if(!detailsLoaded) applyAllocation();


        Object[] possibleValues = { LABundle.getLAString(68),
                                               	LABundle.getLAString(69),
                                               	LABundle.getLAString(70)};

		    	
	    // Message text depends on direction; a type outside 1 to 4 leaves it empty.
	    if(transactionType == 1 || transactionType == 3) {
    	    message =  LABundle.getLAString(71);
	    } else  if(transactionType == 2 || transactionType == 4) {
	    	message =  LABundle.getLAString(72);
	    }


        int n = JOptionPane.showOptionDialog(null,
                message,
                title,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                possibleValues,
                possibleValues[0]);

         // Button index 2 or a closed dialog (-1) cancels. Index 1 allocates each open row's full
         // balance into the original-amount columns. Index 0 allocates up to the entered amount
         // into CREDITAMT and DEBITAMT.
         if((n == 2) || ( n == -1)){
            return;
        } else {
            if(n == 1) isReceipt = false;
             else isReceipt = true;
        }


        //
        //Hide the amount field
        //Allocate amount based on yes/no
        //
        amountField.setVisible(false);

        //Save all the flags 
        saveAndDisableFlags();

        // display is true here, so an empty open-row list shows the type's "none found" message.
        allocateAmount(amt, isReceipt, true);

    	// Left false after the allocation, so later staged rows go to ORGCREDIT and ORGDEBIT until
    	// the save prompt sets it true again.
    	isReceipt = false;


	}
	
	
	/** Clears the allocation lines and shows the amount field again.
	*/
	@Override
	public void onAction17(RecordForm form)
	{

        for(int i = 0; i < detailGrid.getRowCountMinusOne(); i--){
            Integer detRow = detailGrid.getRowId(i);
            detailGrid.isRowPresent(detRow);
            i++;
        }

		// Clearing both flags makes the next save or allocation add the form's own line and ask
		// about allocation again.
		detailsLoaded = false; 
		allocated = false;

		 // Recomputes the header totals, then undoes onAction10's hidden amount field.
		 // restoreFlags pairs with saveAndDisableFlags.
		 onRefresh2();
		 //We now enable amount field
         amountField.setVisible(true);

         //Restore previous flags
		 restoreFlags();

		
	}
	
	
	

	@Override
	public void onAction12(RecordForm form)
	{
		// Interactive save: dialogs are shown, the report is printed, and there is no automatic
		// allocation.
		saveTransaction(true,true, false);
	}
	
	/**
	 * displayErrors turns on the busy guard, the input checks and the prompts, and printRpt prints
	 * after a commit. autoAllocate matters only when displayErrors is false; then it allocates the
	 * amount without asking.
	 */
	public void saveTransaction(boolean displayErrors, boolean printRpt, boolean autoAllocate)
	{

		// suppress ends as 1 only when the document number has at least two characters. docNum
		// holds the last tryUpdate result.
		int suppress = 0;
    	int docNum = 0;
		
		if(displayErrors){
			// Serialises interactive saves: a second caller waits here until the first clears
			// inProgress.
			while(inProgress){
				pause();
			}
			inProgress = true;
		}
		try {

		// Document type 8 saves only while the header id is at most 150. Every other type exits the
		// process when no license key is attached.
		if(documentType == 8){
			if(aptransIdField.getInt() > 150) return;
		} else {
        	if(userContext.isKeyAttached() == false){
            	System.exit(0);
            }
		}

	    // Totals and the note are settled before validation. The transaction date is reset to the
	    // save time, replacing the value set when the record was created.
	    onRefresh2();
        trimNote();

       	txDateField.setDate2(new Date(System.currentTimeMillis()));

		if(displayErrors){
			if(requireSelection() == false ){
				 inProgress = false;
				 return;
			}
			 if(validateAmount() == false ){
				 inProgress = false;
				 return;
			}
	   	
	   	
		 	// Example: document number "A" leaves suppress at 0 and shows the error dialog; "A1"
		 	// keeps it at 1 and the save goes on.
		 	if(!(documentNumField == null ) )   suppress = 1;
		 	if(documentNumField.getString().length() < 2) suppress = 0;
	   	

			// Require a document number
			if(suppress == 0){
			 	JOptionPane.showOptionDialog(null, LABundle.getLAString(74), LABundle.getLAString(75), JOptionPane.DEFAULT_OPTION,
				JOptionPane.ERROR_MESSAGE, null, okOptions, okOptions[0]);
			 	inProgress = false;
			 	return;
			}

		}

        //If details are not loaded...
        //Load them and set them so we can save later
        if(!detailsLoaded) applyAllocation();
           

	    //Ask if we want to allocate to any transaction
	    if(!allocated  && displayErrors){	    	

	        String message = "";

	        Object[] possibleValues = { LABundle.getLAString(76),
                                        LABundle.getLAString(77),
	                                    LABundle.getLAString(70)};


		    if(transactionType == 1 || transactionType == 3) {
    		    message =  LABundle.getLAString(78);
		    } else  if(transactionType == 2 || transactionType == 4) {
		    	message =  LABundle.getLAString(79);
		    }

	        // Button index 0 allocates up to the amount, and 1 saves without allocating. Index 2
	        // or a closed dialog (-1) abandons the save before anything is posted.
	        int n = JOptionPane.showOptionDialog(null,
	                message,
	                title,
	                JOptionPane.YES_NO_OPTION,
	                JOptionPane.PLAIN_MESSAGE,
	                null,
	                possibleValues,
	                possibleValues[0]);

	         // isReceipt true sends the staged amounts to CREDITAMT and DEBITAMT. display false
	         // keeps the "none found" message hidden on this path.
	         if(n == 0){
	        	 isReceipt = true;
	        	 allocateAmount(amountField.getDouble(), true, false);    	
	         } else   if((n == 2) || ( n == -1)){
	            inProgress = false;
	            return;
	        }
	   } else if(!displayErrors && autoAllocate){
		   // Non-interactive saves allocate only when asked, and then always limit the total to
		   // the amount, since autoAllocate is true in this branch.
		   allocateAmount(amountField.getDouble(), autoAllocate, displayErrors);    	
	   }


       	aptransIdField.getInt();

        // ORG_ID mirrors the header's own id.
        orgIdField.setValue(aptransIdField.getValue());
        // The final APTRANSNUM is drawn here, just before posting. The number shown when the
        // record was inserted came from previewSerialNumber.
        aptransNumField.setValue(new Long(nextSerialNumber(transactionType, 17, aptransTypeIdField.getInt(), 1)));


		//Create a vendor transaction for handling vendor account
		if(vendorTransaction == null){
			createVendorTransaction();
		}
		      		     
	//We now do posting
    onRefresh2();
    
	// done becomes true only after a successful update and is then replaced by commit's result.
	// error_free gates each posting step.
	boolean done = false;
	boolean error_free = true;

	// Example: type 2 with AMOUNT 100 sets CREDIT to 100 and AMOUNT to -100, so the vendor balance
	// is adjusted by -100. Type 1 sets DEBIT to 100 and adjusts by +100.
	if(transactionType == 1 || transactionType == 3) {
		debitField.setDouble2(amountField.getDouble());
	} else  if(transactionType == 2 || transactionType == 4) {
		creditField.setDouble2(amountField.getDouble());
		amountField.setDouble2(amountField.getDouble() * -1);
	}

    onRefresh2();
 
        // A false result skips detail posting and the update, so the save rolls back.
        error_free =vendorTransaction.adjustCreditBalance(itemTypeField.getInt(), amountField.getDouble(), aptransNumField.getLong(), aptransTypeIdField.getInt());
 
         
	   //Post the detail lines
        if(error_free){
  
         	// If the posting form can't be built, the first line that needs posting sets
         	// error_free to false and the save rolls back.
         	if(apTransaction == null){
         		createAPTransaction();
         	}
         	 
         //Post each detail line that refers to another transaction
         for(int i = 0; i < detailGrid.getRowCountMinusOne(); ){
           	 
             // Lines are addressed by row id. Only lines whose FROM_APTRANS_ID differs from this
             // header are posted, so the form's own line from applyAllocation is skipped.
             Integer detRow = detailGrid.getRowId(i);
             double dr = detailGrid.getDatum(detRow, debitAmtField).getDouble();
             double cr = detailGrid.getDatum(detRow, creditAmtField).getDouble();
             int aptransId = detailGrid.getDatum(detRow, fromAptransIdField).getInt();
          
            if(aptransId != aptransIdField.getInt()){
             	if(apTransaction == null){ error_free = false; break; }
             	// postDetail receives the earlier transaction's id, this header's id and the
             	// line's debit and credit. The first failure stops the loop.
             	error_free = apTransaction.postDetail(aptransId, aptransIdField.getInt(), dr, cr );
             	if(!error_free){
             		break;
             	}
            } 
             	
         	++i;                 
         }
         
      	}

        if(error_free) {
        	
        	// The update is tried up to three times, and only a return value of 1 counts as
        	// success.
        	for(int i = 0; i < 3; ++i){
        		docNum = tryUpdate();
        		if(docNum == 1){
        			done = true;
        			break;
        		}
        	}
        }
        
        // Commits only after the balance adjustment, the posting and the update all succeeded.
        // commit's own result then decides whether the report prints.
        if(done == true){
			done = commit();
        } else {
			done = false;
			rollback();
        }

		// The report is printed only after a successful commit and is filtered to this APTRANS_ID.
		// A report that fails to load shows its error, and print failures are ignored, so the
		// saved transaction is not affected.
		if(done == true && printRpt){
			try {

                Report rpt = null;
                int type = aptransTypeIdField.getInt();
                String docName = type == 1 ? chargeDocName : type == 2 ? paymentDocName : type == 3 ? debitDocName : type == 4 ? creditDocName : otherDocName;
                try {rpt = Report.load(docName);} catch(Exception e){
                    LatteOut.println("APTransEntryForm report load exception = " + e);
                    new MessageDialog(e.toString()).show();
                }

			    if(rpt != null){

                    Query	query = rpt.getQuery();
                   // The report query runs on the report database, opened on first use, and is
                   // restricted to this header's APTRANS_ID.
                   if(reportConnection == null) openReportDatabase();
                    query.setDatabase(reportConnection);
                                                                                       
                    Condition cond = new Condition(getField("APTRANS_ID"));
                    cond.setExpression(getField("APTRANS_ID").getObject2());
                    rpt.addCondition(cond);

				    rpt.setReusePrintData(false);

                    PrinterJob printJob = PrinterJob.getPrinterJob();

                    if (rpt.getPageFormat() == null)  printJob.defaultPage();
                    printJob.setPageable(new ReportPageable(rpt));

                    try  {printJob.print();}
                    catch (PrinterException e) {;}
                }
			} catch(Exception idle ){;}
		}

	    // Cleared on every path that reaches here, committed or rolled back, so the next
	    // transaction adds its own line and asks about allocation again.
	    detailsLoaded = false;
	    allocated = false;

	    // Interactive saves then call open() and tryUpdate(), show the amount field again and
	    // restore the flags saved by onAction10.
	    if(displayErrors){
	        open();
	        tryUpdate();
	        onFinished();
	        amountField.setVisible(true);
	        restoreFlags();
			inProgress = false;
		}

		} finally {
			// Covers each early return inside the try for interactive saves.
			if(displayErrors) inProgress = false;
		}
	}


	/**
	 * Each store has its own block of numbers starting at store × 10000000 + 1; for example, store
	 * 3 starts at 30000001. The highest APTRANSNUM already stored for that store and type moves
	 * the result past it.
	 */
	@Override
	protected long firstSerialNumber(int stn, int tt, int inc){

		long nextVal = 0;
		long maxVal = 0;

	  	nextVal = (long)stn * 10000000 + 1; 
	   	maxVal = nextVal;

	  	String query = "SELECT MAX(APTRANSNUM) FROM APTRANS WHERE STORES_ID = " + Integer.toString(stn) + " AND APTRANSTYPES_ID = " + Integer.toString(tt);

	   	try {

            Statement st = dbConnection.createStatement();
            try {
		    ResultSet rs = st.executeQuery(query);

 		    while(rs.next()){
				String cn = rs.getString(1);
				// No number exists yet for this store and type, so MAX gives null and the block
				// start is returned.
				if(cn == null) return maxVal;	 
		 		maxVal = new Long(cn.trim()); 
		 		// Example: store 3 with MAX 30000042 gives 30000043, while a MAX of 12, below the
		 		// block start, keeps 30000001.
		 		if (maxVal >= nextVal) nextVal = maxVal + 1;
				break;
		    }

            } finally {
 		    st.close();
            }

		} catch(SQLException sqe) { 
			// On an SQL error the stack trace is printed and the block start is returned.
			sqe.printStackTrace();
		} 

		return nextVal;

	}


	@Override
	protected void prepareData()
	{
		try {
        	// Saves the header data set with all three flags set. Failures are logged and not
        	// rethrown, so callers carry on.
        	headerQuery.save2(true, true, true);
    	} catch(Exception ex) {
	    	LatteOut.println("Clear values exception = " + ex);
        	ex.printStackTrace();
    	}

	}


	@Override
	public void onAction8(RecordForm form)
		{
		}


	/**
	 * Stages the values that beforeInsert copies into the row being inserted while settingDetail
	 * is true. Dropping settingDetail afterwards means rows added any other way get only the
	 * header id, store, date and line number.
	 */
	public void addAllocation(int id, String num, String docNum, double credit, double debit){
        settingDetail = true;
        creditAmount = credit;
        debitAmount = debit;
        documentNum = docNum;
        aptransNum = num;
        detailGrid.setDatumValue(fromAptransIdField, new Integer(id));
        settingDetail = false;
    }


    /**
     * Only zero is rejected; negative amounts pass.
     */
    boolean validateAmount(){
		if(amountField.getDouble() == 0.0){
			JOptionPane.showOptionDialog(null, LABundle.getLAString(80),
			                                                   LABundle.getLAString(81), JOptionPane.DEFAULT_OPTION,
                               							   JOptionPane.ERROR_MESSAGE, null, okOptions, okOptions[0]);
			return false;
	   }
	   return true;
    }

	/**
	 * The posting form is given every permission. If it cannot be built or refreshed, apTransaction stays null.
	 */
	void createAPTransaction()
	{
		Permissions db = new Permissions();
		db.grantAll();
		try {APTransactionForm poster = new APTransactionForm(dbConnection, stationNumber, helpBroker, userContext, currentFormType, Color.yellow, db, transactionType, title);
		     poster.refreshRoot();
		     apTransaction = poster;
		} catch(Exception err){
			LatteOut.println("createAPTransaction exception");
			err.printStackTrace();
		}
	}

    /**
     * Adds the form's own line with this header's id as FROM_APTRANS_ID. Types 1 and 3 put AMOUNT
     * in the debit slot, types 2 and 4 in the credit slot. Other types add nothing but still mark
     * the details as loaded.
     */
    void applyAllocation(){
	   if(transactionType == 1 || transactionType == 3) {
         addAllocation(aptransIdField.getInt(), aptransNumField.getString(),documentNumField.getString(), 0.0, amountField.getDouble());
	   } else  if(transactionType == 2 || transactionType == 4) {
         addAllocation(aptransIdField.getInt(), aptransNumField.getString(),documentNumField.getString(),amountField.getDouble(), 0.0);
	   }

       detailsLoaded = true;
       onRefresh2();
    }

    /**
     * debit true limits the total to amount, filling rows in list order until it is used up; false
     * gives each open row its full balance. Credit-row balances are negated before use, and the
     * lines are staged through addAllocation.
     */
    void allocateAmount(double amount,  boolean debit,  boolean display){
        int count = 0;
		String message = "";


	    if(transactionType == 1 || transactionType == 3) {
    	    message =  LABundle.getLAString(82);
	    } else  if(transactionType == 2 || transactionType == 4) {
	    	message =  LABundle.getLAString(83);
	    }

		// Without a posting form there is no open-row lookup, so the method returns with allocated
		// still false.
		if(apTransaction == null) createAPTransaction();
		if(apTransaction == null) return;

        //Apply to rows available
	    if(transactionType == 1 || transactionType == 3) {

    	    VectorList s = apTransaction.creditRowsFor(itemTypeField.getInt());
            //No active transaction found
            if( s == null){
            	count = 1;
            } else if(s.size() < 1){
                count = 1;
            } else {
                for(int i = 0; i < s.size(); ++i){
                    ApTransaction cs = (ApTransaction) s.elementAt(i);
                    if(debit == true){
                        // Example: amount 100 against balances -60 then -70 gives lines of 60 and
                        // 40, and the loop stops at the second row.
                        if(amount <= cs.getBalance() * -1){
                            addAllocation(cs.getApTransId(), cs.getApNum(),cs.getDocNum(), amount, 0.0);
                            break;
                        }else {
                            addAllocation(cs.getApTransId(), cs.getApNum(), cs.getDocNum(), cs.getBalance() * -1, 0.0);
                            amount += cs.getBalance();
                        }
                    } else {
                        addAllocation(cs.getApTransId(), cs.getApNum(), cs.getDocNum(), cs.getBalance() * -1, 0.0);
                    }
                }
            }


	    } else  if(transactionType == 2 || transactionType == 4) {

	    	VectorList s = apTransaction.debitRowsFor(itemTypeField.getInt());
            //No active transaction found
            if( s == null){
            	count = 1;
            } else if(s.size() < 1){
                count = 1;
            } else {

                for(int i = 0; i < s.size(); ++i){
                    ApTransaction cs = (ApTransaction) s.elementAt(i);
                    if(debit == true){
                        // Example: amount 100 against balances 30 then 200 gives lines of 30 and
                        // 70.
                        if(amount <= cs.getBalance()){
                            addAllocation(cs.getApTransId(), cs.getApNum(),  cs.getDocNum(), 0.0, amount);
                            break;
                        }else {
                            addAllocation(cs.getApTransId(), cs.getApNum(),  cs.getDocNum(), 0.0, cs.getBalance());
                            amount -= cs.getBalance();
                        }
                    } else {
                        addAllocation(cs.getApTransId(), cs.getApNum(), cs.getDocNum(), 0.0, cs.getBalance());
                    }
                }
            }

	    }

        onRefresh2();

        // allocated is set even when nothing was found, so the save does not ask about allocation
        // again.
        if(count == 1 && display)    new MessageDialog(message).show();

        allocated = true;

    }
	
	/**
	 * Fills the header from the arguments and saves it without dialogs or printing; debit is
	 * passed on as autoAllocate. Returns true whatever the save's outcome.
	 */
	public boolean loadTransaction(int itemType, int transType, double amount, String docNum, Date docDate, Date dueDate,  String descr, String notes, boolean debit){
		
		open();
		tryUpdate();
		detailsLoaded = false;

		if(vendorTransaction == null) createVendorTransaction();

		// Changing transactionType redirects every type branch in the save. Column defaults and
		// the DUEDATE flags built from the constructor's type stay as they were.
		transactionType = transType;
			
		aptransTypeIdField.setInt2(transType);
			
		itemTypeField.setInt2(itemType);
		amountField .setDouble2(amount);
		documentNumField.setString2(docNum);
		docDateField.setDate2(docDate);
		dueDateField.setDate2(dueDate);
		descriptionField2.setString2(descr);
		notesField.setString2(notes);
			
		saveTransaction(false, false, debit);

		return true;
	}

    /**
     * Lets a caller share an existing vendor form, so saveTransaction skips building one.
     */
    public void setVendorTransaction(VendorForm s){
    	vendorTransaction = s;
    }


	/**
	 * The vendor form is detached and refreshed before saveTransaction calls its
	 * adjustCreditBalance.
	 */
	protected void createVendorTransaction()
	{
	    try {
	    	vendorTransaction = new VendorForm(dbConnection, stationNumber, helpBroker, userContext, currentFormType, Color.yellow);
	    } catch(Exception err){
	    	LatteOut.println("Exception opening Vendors..");
	    }
	    vendorTransaction.setAttached(false);
		vendorTransaction.refreshRoot();
	}


	/**
	 * Runs on every detail insert and update, keeping line ids, line numbers and net amounts in
	 * step with the header.
	 */
	private class DetailChangeListener extends QueryListenerAdapter {
		public DetailChangeListener(){
		}
		@Override
		protected boolean beforeInsert(Integer row){
	        // Every new line takes the header id, the header store and the form's construction
	        // date, whatever path added it.
	        detailGrid.setValue(row,detAptransIdField, aptransIdField.getValue(), false, false);
	        detailGrid.setValue(row,ownerField, storesIdField.getValue(), false, false);
	        detailGrid.setValue(row,applyDateField, new Value(today), false, false);

	        // The line number is one more than the grid value read with selector 2 for LINE_NO;
	        // for example, 4 gives 5.
	        Value s = detailGrid.getValue(2, lineNoField);
	        s.setInt(s.getInt() + 1);
	        detailGrid.setValue(row,lineNoField, s, false, false);

	        if(settingDetail){
                // Staged values go to CREDITAMT and DEBITAMT with NETAMOUNT set to debit minus
                // credit, so debit 0 and credit 60 gives -60. Otherwise only the original-amount
                // columns are filled.
                if(isReceipt){
 			        detailGrid.setValue(row,creditAmtField, new Double(creditAmount), false, false);
    			    detailGrid.setValue(row,debitAmtField, new Double(debitAmount), false, false);
                    detailGrid.setValue(row,netAmountField, new Double(debitAmount - creditAmount), false, false);
                } else {
			       detailGrid.setValue(row,orgCreditField, new Double(creditAmount), false, false);
			       detailGrid.setValue(row,orgDebitField, new Double(debitAmount), false, false);
                }
		        detailGrid.setValue(row,docNumberField, documentNum, false, false);
                detailGrid.setValue(row,apNumberField, aptransNum, false, false);
			}
            // Header totals are refreshed before the insert is allowed to proceed.
            onRefresh2();
            return true;
		}


		@Override
		protected boolean beforeUpdate(Integer row){
			// Recomputes NETAMOUNT on each edit (debit 100 and credit 30 gives 70), then refreshes
			// the header totals.
			double dr = detailGrid.getDatum(row, debitAmtField).getDouble();
			double cr = detailGrid.getDatum(row, creditAmtField).getDouble();
            detailGrid.setValue(row,netAmountField, new Double(dr - cr), false, false);
            onRefresh2();
			return true;
		}



		@Override
		protected void onReset(){
		}

    }



	/**
	 * Only inserts do work here; updates are always allowed.
	 */
	private class HeaderChangeListener extends QueryListenerAdapter {
		public HeaderChangeListener(){
		}

	    protected void onBeforeSave(){
	    }

	    @Override
	    protected boolean beforeInsert(Integer row){
		    // A new header gets the current time, the default store, and the user context's
		    // security level in EMPLOYEES_ID.
		    txDateField.setDate2(new Date(System.currentTimeMillis()));
        	storesIdField.setInt2(defaultStoreId);
		    // Both number fields show a previewed number. saveTransaction replaces APTRANSNUM with
		    // nextSerialNumber, while APTRANSNUMSCRN keeps the preview.
		    aptransNumScrnField.setValue(new Long(previewSerialNumber(transactionType, 17, aptransTypeIdField.getInt(), 1)));
			aptransNumField.setValue(new Long(previewSerialNumber(transactionType, 17, aptransTypeIdField.getInt(), 1)));
		    employeesIdField.setInt2(userContext.getSecurityLevel());
		    return true;
	    }

	    @Override
	    protected boolean beforeUpdate(Integer row){
			return true;
        }

	    @Override
	    protected void onUpdate(){
   	    }

	}

}
