/*
 * Builds a general-ledger journal document and exports its lines. The form has a header block over
 * GLJOURNAL, a journal-type block over GLJNRLTYPES and a detail grid over JRNLDET linked to
 * GLACCOUNTS. The constructor builds the column arrays, registers the three blocks and caches
 * column and query references. The header query is shared by two filters: findJournalId swaps in a
 * journal-id condition, while applyExportFilter swaps in export-flag, store and date conditions.
 * Each swap clears the other's conditions. Static account lookups and catalog views are created
 * lazily and shared by every instance.
 */
package com.teldelix.docs.GLJournal.m;

import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.TransactionForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.config.GLConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.cats.GLAccounts.m.GLAccountsForm;
import com.teldelix.cats.GLAcctBalances.m.AcctBalance;
import com.teldelix.docs.DocumentForm;
import com.teldelix.tools.CalendarDate;
import com.teldelix.tools.GlAccountTotal;
import com.teldelix.tools.GlAccountLookup;

import java.awt.Color;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class JournalDoc extends DocumentForm {
  /**
   * Two-pixel insets passed as the panel-insets argument to every header FormColumn and every
   * FormBlock built in the constructor.
   */
  protected java.awt.Insets defaultPanel = new java.awt.Insets(2, 2, 2, 2);
  protected FormColumn exportGlField;
  protected FormBlock journalBlock;
  protected FormColumn lineNoField;
  protected FormColumn stockOfStore;


	private FormBlock journalTypesForm;
	/**
	 * Captured when the instance is created and used as the default value of the GLJRNLDATE
	 * column.
	 */
	Date today = new Date(System.currentTimeMillis());
	/**
	 * Default value of the header DLM column; the constructor also reads docsConfig.
	 */
	Date epochDate = new Date(0);
	/**
	 * Assigned from getDataSet() in the constructor; findJournalId, hasFirstRow, hasCurrentRow and
	 * applyExportFilter all rebuild and run this same query.
	 */
	UpdatableQuery journalQuery = null;
	UpdatableQuery detailQuery = null;
	protected static boolean configLoaded = false;
	protected static Configuration glConfig = null;
	/**
	 * Static, so the value read from configuration applies to every JournalDoc; it is passed as
	 * both visibility booleans of the detail DESCRIPTION column.
	 */
	protected static boolean showDescriptions = false;
	AcctBalance acctBalancesView = null;
	
  	protected int formMode;		// not used
  	protected int viewMode;		
    protected CalendarDate reportTools = null;
    /**
     * Copied from getCanSeeCosts() in the constructor.
     */
    boolean isDraft = false;
    /**
     * Copied from getCanEdit() in the constructor and used by addExtraToolbar to enable
     * checkUncheckAction.
     */
    boolean canEdit = false;		// Set by security
	  /**
	   * Filled from the docsConfig entry "gljournal.report" in the constructor.
	   */
	  String reportName = null;		// report number
  	
  /** blocks and columns */
	FormColumn journalIdField;
	FormColumn orgIdField;		
	FormColumn journalNumField;
	FormColumn employeeIdField;
	FormColumn journalNumScreenField;
	FormColumn storeIdField;
	FormColumn stationField;
	FormColumn journalDateField;
	FormColumn journalTypeIdField;
	FormColumn totalDebitField;
	FormColumn totalCreditField;
	FormColumn totalDiffField;
	FormColumn descriptionField;
	
	protected FormColumn detailJournalIdField;
	protected FormColumn detailStoreIdField;
	protected FormColumn detailAccountIdField;
	protected FormColumn accountNumField;
	protected FormColumn accountNameField;
	protected FormColumn debitAmtField;
	protected FormColumn creditAmtField;

	RecordForm docForm = null;
	  /**
	   * Static lookup built by initLookups on the first lookupCode call and reused by all
	   * instances afterward.
	   */
	  protected static GlAccountLookup codeLookup = null;
	  protected static UpdatableQuery accountList = null;
	  protected static Permissions cachedPermissions = null;
	  /**
	   * Static catalog view built by initAccounts; beforeReload reloads it and sets it back to
	   * null so it is rebuilt later.
	   */
	  protected static GLAccountsForm accountsView = null;	  	
	  protected static boolean accountsReady = false;	
	  protected static RecordForm accountsForm = null;	// popup catalog for GLAccounts

	Vector pendingRows = null;		  
	GlAccountTotal exportHelper = null;
	boolean loaded = false;
	double debitTotal = 0.0;
	double creditTotal = 0.0;

  	protected void onResize(int width)
  		{}
	    
	/**
	 * Constructor steps: read the permission flags, read the description setting, then define the
	 * three blocks' columns. After that, register the blocks and cache references to the query and
	 * to each column.
	 */
	public JournalDoc(DatabaseConnection dbConn,
                         int mode,
                         HelpBroker hb,
                         LicensedAction action,
                         int secLevel,
                         Color dockColor,
                         Permissions appPermissions)
      throws Exception
    {
    	super(dbConn, LABundle.getLAString(1), dockColor, mode, hb, action, secLevel);
    	  // Both flags are copied into fields before clear() runs on the same Permissions object
    	  // and that object is handed to setPermissions.
    	  isDraft = appPermissions.getCanSeeCosts();
        canEdit = appPermissions.getCanEdit();
        appPermissions.clear();
      	setPermissions(appPermissions);		// set permsisions for this doc
      	reportTools = reportTools;

    		// This must run before the detail columns are built, because showDescriptions is baked
    		// into the DESCRIPTION column. The GLConfig reference is dropped afterward and only
    		// the boolean is kept.
    		if (!configLoaded)
    		  {
          	glConfig = new GLConfig(database);
          	glConfig.load();
          	showDescriptions = glConfig.getBoolean("gljournal.detaildescrip");
          	glConfig = null;
       	}

      /** JNRL block */
      FormColumn [] journalCols = {
        new FormColumn("GLJOURNAL","GLJOURNAL_ID",true,0,0,false,new Integer(0), null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(2),LABundle.getLAString(3),"helpID",new Integer(6),new Integer(2),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,false,false,0,null),
        new FormColumn("GLJOURNAL","DLM",false,0,0,true,epochDate,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",new Integer(0),new Integer(0),new Integer(0),new Integer(0),new Double(0),new Double(0),new Integer(10),new Integer(1),defaultPanel,false,false,0,null),
        new FormColumn("GLJOURNAL","ORG_ID",false,0,0,false,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",new Integer(6),new Integer(2),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,false,false,0,null),
        new FormColumn("GLJOURNAL","GLJOURNALNUM",false,0,0,true,new Long(0),null,null,false,false,true,false,FieldType.INTEGER_COMBO,LABundle.getLAString(2),LABundle.getLAString(3),"helpID",new Integer(6),new Integer(0),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,true,true,0,null),
        new FormColumn("GLJOURNAL","EMPLOYEES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString(4),LABundle.getLAString(5),"helpID",new Integer(2),new Integer(0),new Integer(2),new Integer(1),new Double(0),new Double(0),new Integer(10),new Integer(2),defaultPanel,true,true,0,new ColumnRelation("EMPLOYEES","EMPNUM","EMPLOYEES_ID")),
        new FormColumn("GLJOURNAL","GLJOURNALNUMSCRN",false,0,0,true,new Long(0),null,null,false,true,false,true,FieldType.INTEGER_COMBO,"","","helpID",new Integer(6),new Integer(0),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,false,false,0,null),
        new FormColumn("GLJOURNAL","STORES_ID",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString(6),LABundle.getLAString(7),"helpID",new Integer(4),new Integer(1),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,true,true,0,new ColumnRelation("STORES","STORECODE","STORES_ID")),
        new FormColumn("GLJOURNAL","GLCOMPANIES_ID",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString(54),LABundle.getLAString(55),"helpID",new Integer(2),new Integer(1),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,true,true,0,new ColumnRelation("GLCOMPANIES","GLCOMPANY","GLCOMPANIES_ID")),
        new FormColumn("GLJOURNAL","STATION",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(8),LABundle.getLAString(9),"helpID",new Integer(0),new Integer(2),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,false,false,0,null),
        new FormColumn("GLJOURNAL","REFERENCE",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(14),LABundle.getLAString(15),"helpID",new Integer(4),new Integer(0),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,true,true,3,null),
        new FormColumn("GLJOURNAL","GLJRNLDATE",false,0,0,true,today,null,null,false,false,true,false,FieldType.DATE_COMBO,LABundle.getLAString(10),LABundle.getLAString(11),"helpID",new Integer(6),new Integer(1),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,true,true,0,null),
        new FormColumn("GLJOURNAL","DESCRIPTION",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(12),LABundle.getLAString(13),"helpID",new Integer(0),new Integer(2),new Integer(6),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,true,true,2,null),
        new FormColumn("GLJOURNAL","EXPORTGL",false,0,0,true,new Boolean(false),null,null,false,false,true,false,FieldType.INTEGER_BOX,LABundle.getLAString(52),LABundle.getLAString(53),"helpID",new Integer(6),new Integer(2),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,true,true,0,null),
        new FormColumn("GLJOURNAL","GLJNRLTYPES_ID",false,0,0,true,new Integer(1),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",new Integer(0),new Integer(0),new Integer(0),new Integer(0),new Double(0),new Double(0),new Integer(10),new Integer(2),defaultPanel,false,false,0,null),
        new FormColumn("GLJOURNAL","TOTDEBIT",false,0,0,true,new Double(0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(16),LABundle.getLAString(17),"helpID",new Integer(4),new Integer(18),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,true,false,0,null),
        new FormColumn("GLJOURNAL","TOTCREDIT",false,0,0,true,new Double(0),null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(18),LABundle.getLAString(19),"helpID",new Integer(6),new Integer(18),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,true,false,0,null),
        new FormColumn("GLJOURNAL","TOTDIFF",false,0,0,true,new Double(0),null,null,false,true,false,true,FieldType.DOUBLE_FORMAT,LABundle.getLAString(20),LABundle.getLAString(21),"helpID",new Integer(2),new Integer(18),new Integer(2),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,true,false,0,null),
        new FormColumn("GLJOURNAL","NOTES",false,0,0,true,null,null,null,false,false,true,false,FieldType.MEMO_TEXT,LABundle.getLAString(22),LABundle.getLAString(23),"helpID",new Integer(0),new Integer(19),new Integer(8),new Integer(3),new Double(0.5),new Double(0.1),new Integer(10),new Integer(1),defaultPanel,true,true,0,null)
      };

      /** Journal Types block */
      FormColumn [] typeCols = {
      	new FormColumn("GLJNRLTYPES","GLJNRLTYPES_ID",true,0,0,true,new Integer(1),null,null,false,true,false,false,FieldType.INTEGER_FIELD,LABundle.getLAString(24),LABundle.getLAString(25),"helpID",new Integer(0),new Integer(0),new Integer(4),new Integer(1),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,true,true,1,new ColumnRelation("GLJNRLTYPES","GLJNRLTYPE","GLJNRLTYPES_ID")),
        };
        
      /** JRNLDET grid */
      FormColumn [] detailCols = {
        new FormColumn("JRNLDET","GLJOURNAL_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(26),LABundle.getLAString(27),"helpID",null,false,false,0,null),
        new FormColumn("JRNLDET","DLM",false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",null,false,false,0,null),
        new FormColumn("JRNLDET","LINE_NO",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(28),LABundle.getLAString(29),"helpID",null,false,false,0,null),
        new FormColumn("JRNLDET","STORES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",null,false,false,0,null),
        new FormColumn("JRNLDET","GLACCOUNTS_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"ID","","helpID",new Integer(0),false,false,0,null),
        new FormColumn("JRNLDET","ACCOUNTNUM",true,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(30),LABundle.getLAString(30),"helpID",new Integer(2),true,true,0,null),
        new FormColumn("GLACCOUNTS","ACCOUNTNAM",false,0,0,false,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(31),LABundle.getLAString(32),"helpID",new Integer(3),true,false,0,null),
        new FormColumn("JRNLDET","DESCRIPTION",false,0,0,false,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(33),LABundle.getLAString(34),"helpID",new Integer(3),showDescriptions,showDescriptions,2,null),
        new FormColumn("JRNLDET","DEBITAMT",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(35),LABundle.getLAString(36),"helpID",new Integer(2),true,true,3,null),
        new FormColumn("JRNLDET","CREDITAMT",false,0,0,true,null,null,null,false,false,true,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(37),LABundle.getLAString(38),"helpID",new Integer(2),true,true,4,null)

      };
       // Header columns default GLJOURNAL_ID to 0, DLM to epochDate, GLJRNLDATE to today, EXPORTGL
       // to false, GLJNRLTYPES_ID to 1 and the three totals to 0. EMPLOYEES_ID, STORES_ID and
       // GLCOMPANIES_ID each carry a ColumnRelation naming another table and two of its columns.
       // The initializer also assigns journalBlock, journalTypesForm and detailGrid as a side
       // effect, in the order nodes[0], nodes[1], nodes[2].
       FormBlock [] nodes = {
				// nodes[0]
  			journalBlock = new FormBlock(dbConn,"GLJOURNAL",false,null,null,"GLJOURNAL_ID",null,null,0,0,new Integer(8),new Integer(22),new Double(0),new Double(0),new Integer(10),new Integer(2),defaultPanel,journalCols, null),
  			// nodes[1]
  			journalTypesForm = new FormBlock (dbConn, "GLJNRLTYPES",true, LABundle.getLAString(39), null, "GLJNRLTYPES_ID", "GLJNRLTYPES_ID", "GLJNRLTYPES_ID", 0,0,new Integer(2),new Integer(2),new Double(0.5),new Double(0),new Integer(10),new Integer(2),defaultPanel,typeCols,null),
  			// nodes[2]
  			detailGrid = new MultiTableForm(dbConn, "JRNLDET", false, null, "LINE_NO", "GLJOURNAL_ID", "GLJOURNAL_ID", 0, 3, new Integer(8), new Integer(15), new Double(0.5), new Double(0.9), new Integer(10), new Integer(1),defaultPanel, detailCols,null),
      };
     	// Joins JRNLDET.GLACCOUNTS_ID to GLACCOUNTS.GLACCOUNTS_ID for the ACCOUNTNAM column, which
     	// the detail columns take from GLACCOUNTS. It must follow the grid's creation, and
     	// findColumnInTable relies on that table being part of the grid.
     	detailGrid.createLink("JRNLDET","GLACCOUNTS_ID", "GLACCOUNTS", "GLACCOUNTS_ID");
        setNodes(nodes);			// save the blocks
        // If getEntry returns null here, toString throws a NullPointerException and construction
        // fails.
        reportName =  docsConfig.getEntry("gljournal.report").toString();		// charts/reports config

        // The detail query comes from the grid itself; the header query comes from the document's
        // data set.
        detailQuery = detailGrid.getQuery();
        journalQuery = getDataSet();
        
       /** get journal block column references */
        journalIdField = this.getField("GLJOURNAL_ID");
        orgIdField = this.getField("ORG_ID");  
        journalNumField = this.getField("GLJOURNALNUM");
        employeeIdField = this.getField("EMPLOYEES_ID");
        journalNumScreenField = this.getField("GLJOURNALNUMSCRN");
        storeIdField = this.getField("STORES_ID");
        stationField = this.getField("STATION");
        journalDateField = this.getField("GLJRNLDATE");
        // Points the inherited current-date column at the journal date, which is also the column
        // the export filter compares with "<=".
        currentDateColumn = journalDateField;
        journalTypeIdField = this.getField("GLJNRLTYPES_ID");	  	
        exportGlField = this.getField("EXPORTGL");
        totalDebitField = this.getField("TOTDEBIT");
        totalCreditField = this.getField("TOTCREDIT");
        totalDiffField = this.getField("TOTDIFF");
        descriptionField = this.getField("DESCRIPTION");
        // stockOfStore holds the NOTES memo column, not a stock figure.
        stockOfStore = this.getField("NOTES");
      
       // Detail-grid references: exportToGL reads ACCOUNTNUM, DEBITAMT and CREDITAMT for each row.
       accountNumField = detailGrid.findColumn("ACCOUNTNUM");		// detail grid
       detailJournalIdField = detailGrid.findColumn("GLJOURNAL_ID");
       lineNoField = detailGrid.findColumn("LINE_NO");					// detail grid
       detailStoreIdField = detailGrid.findColumn("STORES_ID");
       detailAccountIdField = detailGrid.findColumn("GLACCOUNTS_ID");
	     debitAmtField = detailGrid.findColumn("DEBITAMT");
	     creditAmtField = detailGrid.findColumn("CREDITAMT");
       // ACCOUNTNAM belongs to the linked GLACCOUNTS table rather than JRNLDET, so it is found by
       // table and column instead of by findColumn.
       accountNameField = detailGrid.findColumnInTable("GLACCOUNTS", "ACCOUNTNAM");	     
    }

  /**
   * Keeps the view in docForm. The check/uncheck action is set from canEdit only for docType 1, 3,
   * 10 and 11; for other types its enabled state is left unchanged.
   */
  @Override
  public void addExtraToolbar(RecordForm docView)
  {
    this.docForm = docView;

  	if (docType == 1 || docType==3 || docType == 10 || docType == 11)
	  	{
	   	  checkUncheckAction.setEnabled(canEdit);
	  	}	
   }

/** onLoad */
 public void onLoad(RecordForm docView) {}

/** setAcctNumFilter  */
public void setAccountNumFilter(RecordForm docView)
  {
    // Moves input focus to the detail grid's ACCOUNTNUM column; no filter is applied here.
    docView.requestFieldFocus(detailGrid.findColumn("ACCOUNTNUM"));
  }

public void onBeforeSave(RecordForm docView) {}

/** onAfterSave */
 public void onAfterSave(RecordForm docView)
    	{			
		}

/** onFormClose */
	public void onFormClose(RecordForm docView) {}

/** onRefresh */
 public void onRefresh(RecordForm RecordForm) {}

  /** lookup AcctCode	 */
  Object lookupCode(String code)
  {
   	// Returns the account id as an Integer, or null when lookupAccountId returns 0. The shared
   	// lookup is built on the first call. A null code throws at code.toString().
   	Integer result = null; 
   	if (codeLookup == null)
     	initLookups();
    int accountId = codeLookup.lookupAccountId(code.toString());
    if (accountId != 0){
      result = new Integer(accountId);
      }
    return result;
  }

    /** initLookups */
    void initLookups()
    {
    	// Built with this instance's docType, help broker, license and station number. Because
    	// codeLookup is static, later instances reuse whatever the first caller created.
    	codeLookup = new GlAccountLookup(database, docType, helpBroker, license, stationNo);
    }

    /** initAccountsForm  */
    void initAccountsForm()
    {
      // Wraps whatever the static accountsView holds at call time. If initAccounts has not
      // succeeded, the form wraps null or a stale view.
      accountsForm = new RecordForm(accountsView);
      // With close-on-remove turned off, the popup catalog form can be shown again after being
      // removed.
      accountsForm.setCloseOnRemove(false);
      accountsReady = true;
    }

    /** initAccounts */
    void initAccounts()
    {
    	try{
    	   // If construction fails, the method logs and returns before refreshRoot. accountsView
    	   // and accountList then keep their earlier values.
    	   accountsView = new GLAccountsForm (database, docType, helpBroker, license, stationNo, colorsConfig.getColor("glcatalogs.GLAccounts")); 
    	}
    	catch (Exception exc)
      {
      	LatteOut.println("XmartDoDoc Exception opening glAccounts..");
        LatteOut.println("ex = "+ exc);
        exc.printStackTrace();
        return;
      }
      // refreshRoot runs before getDataSet, so accountList is taken from the view after its
      // refresh.
      accountsView.refreshRoot();
      accountList = accountsView.getDataSet();
    }

    /** initAcctBalances */
    void initAcctBalances()
    {
    	try{
    	   // Built detached with a yellow dock colour. On failure the method returns and
    	   // acctBalancesView keeps its previous value, possibly null.
    	   acctBalancesView = new AcctBalance
    	   (database, docType, helpBroker, license, stationNo, Color.yellow, false); 
       }
       catch (Exception exc) {
       LatteOut.println("Exception opening acctBalances..");
       return;
      }
      acctBalancesView.setAttached(false);
      acctBalancesView.refreshRoot();
    }

    /** setInactiveDocActions  */
    protected void setInactiveDocActions2(TransactionForm docView)
    {
    	// Only writes a log line; it changes no actions.
    	LatteOut.println("setInactiveDocActions(DoDocView docView)");
    }

	
	/** runJournalQuery */
	private void runJournalQuery()
	{
    	// Marks the conditions as not ready while they are rebuilt. The journal-id condition uses
    	// the column itself as its expression and is prepared once and then reused. findJournalId
    	// writes the wanted id into journalIdField before every select.
    	conditionsReady = false;
    	journalCondition = new Condition(journalIdField);
    	journalCondition.setExpression(journalIdField);
		// Clearing first removes any export, store and date conditions left by runExportQuery.
		journalQuery.clearConditions();
		journalQuery.addCondition(journalCondition);
		journalQuery.setRefreshOnFilter(false);

		try
    	{
      	journalQuery.prepareSelect();
   		// Set only when prepareSelect succeeds, so a failed prepare is retried on the next lookup.
   		conditionsReady = true;
	  	}
   		catch (Exception s)
   		{
   			LatteOut.println("Exception x = " + s);
   		}
	}		// end runJournalQuery

	/**
	 * Shared by both filters. runExportQuery resets it to false, so the next findJournalId
	 * rebuilds the journal-id condition instead of reusing the export conditions.
	 */
	boolean conditionsReady = false;
    Condition journalCondition = null;
    Condition exportCondition = null;
    Condition storeCondition = null;
    Condition dateCondition = null;
    /**
     * Set by runExportQuery after prepareSelect, whether or not the prepare threw.
     */
    boolean exportQueryRun = false;
    /**
     * Holds 1 or 0 and is built in applyExportFilter from the criterion argument.
     */
    Value exportFlag = null;

	
	/** findJournalId  */
	public int findJournalId(int journalId)
    {
    	// Returns the found id, or 0 when no row matches or next() throws, so an id of 0 cannot be
    	// told apart from a miss. For example, findJournalId(42) writes 42, prepares the condition
    	// if needed, selects, and returns journalIdField.getInt() if a row comes back.
    	journalIdField.setValue(new Integer(journalId));
    	if (!conditionsReady) runJournalQuery();
    	journalQuery.selectWithRetryNoRefresh();
		try
	  	{
			if (! journalQuery.next()) return 0;
      		else return journalIdField.getInt();
	  	}
		catch (Exception e) {return 0;}
   	}
    
    /** exportJournalById */
    public boolean exportJournalById (int journalId)
    {
    	// Returns false when the journal is not found. Otherwise it returns exportToGL's result,
    	// which reads the header fields and the detail grid as they stand after the lookup.
    	if ( findJournalId(journalId) == 0) return false;
    	else return exportToGL ();
    }
    
    /** exportToGL */       
    public boolean exportToGL()
    {

      String journalNum;
      String journalDate;
      String journalId;
   	  String taxCode;
      String amount = null;
   	  Vector packet;
   	  double debit, credit;
   	  Integer rowId;
   	  double totalDebit = 0.0;
   	  double totalCredit = 0.0;
   	  boolean hasDetail = false;
   	  
         // The loop stops one short of the row count, so the last grid row is never read.
         for (int row = 0; row < detailGrid.getRowCountMinusOne(); row++)		// check amts in detail rows
            {   			
            rowId = detailGrid.getRowId(row);		// detail row id
	       	  debit = detailGrid.getDatum(rowId, debitAmtField).getDouble();
        	  credit = detailGrid.getDatum(rowId, creditAmtField).getDouble();
        	 // A row whose debit and credit are both zero is skipped. hasDetail becomes true only
        	 // when at least one row has an amount, so a journal with no amounts returns false and
        	 // sends nothing.
        	 if (debit != 0 || credit !=0)		// if there's a value for Debit or Credit...
        	   {
	          	hasDetail = true;
          		packet = new Vector();
          		// The header values are re-read for each row, so every packet from one call
          		// carries the same id, number and date.
          		journalId = journalIdField.getString();		// use FormColumn method to get string from orig obj

          		journalNum = journalNumField.getString(); 

          		// Formats the date as a two-digit month, day and year separated by slashes.
          		journalDate = (new SimpleDateFormat("MM/dd/yy")).format(journalDateField.getDate());
          		taxCode = "INV";
				// Packet order: journal id, date, the literal "0", quoted "INV", quoted journal
				// number, then account number and amount.
				packet.add(journalId);
				packet.add(journalDate);
				packet.add("0");
				packet.add(quote(taxCode));
				packet.add(quote(journalNum));

		        packet.add(detailGrid.getDatum(rowId, accountNumField).getString());
		        // The amount is the debit when it is non-zero, otherwise the negated credit. For
		        // example, debit 0 and credit 125.5 give "-125.5"; debit 100 gives "100.0". If
		        // both are non-zero, only the debit is sent.
		        if (debit != 0) 
		           	 packet.add(new Double(debit).toString());		// amount = the non-zero amt (this should work for Debit and Credit)
		        else 
		           	 packet.add(new Double(credit * -1.0).toString());		// amount = the non-zero amt (this should work for Debit and Credit)
      		 	// Sends one packet per row that has an amount, with false as the second argument.
      		 	updateResults (packet, false);		// Add only when a line has an amount. Add ACCOUNTNUM and Amount (Debit or Credit)
		   }	
	     } 
   	  return hasDetail;
    	}		// end exportToGL

	/**
	 * Runs a select under whatever conditions are currently prepared and moves to the first row.
	 * It returns false on an empty result, or after logging any exception. Call it after
	 * applyExportFilter and before hasCurrentRow.
	 */
	public boolean hasFirstRow ()
	{
	   	try
	  		 {
	  		 journalQuery.selectWithRetryNoRefresh();
	  		 return journalQuery.next();
	  		 } 

	   	catch (Exception x)
   		{
   			LatteOut.println("1 Exception x = " + x);
   			x.printStackTrace();
   			return false;
   		}
   
	} // end hasFirstRow

	/**
	 * Advances the existing result by one row without selecting again. It returns false at the end
	 * of the result or after logging an exception.
	 */
	public boolean hasCurrentRow ()
	{
	   	try
	  		 {
	  		 return journalQuery.next(); 
	  		 } 

	   	catch (Exception x)
   		{
   			LatteOut.println("2 Exception x = " + x);
   			x.printStackTrace();
   			return false;
   		}
   
	} // end hasCurrentRow

	

	/** runExportQuery */
	private void runExportQuery()
	{
    	// Replaces all conditions with three: EXPORTGL matched against exportFlag, STORES_ID
    	// against storeIdField, and GLJRNLDATE "<=" the journal date column. A failed prepare is
    	// logged only.
    	exportQueryRun = false;
    	conditionsReady = false;
    	exportCondition = new Condition(exportGlField);
    	exportCondition.setExpression(exportFlag);
    	storeCondition = new Condition(storeIdField);
    	storeCondition.setExpression(storeIdField);
    	dateCondition = new Condition(journalDateField);
    	dateCondition.setExpression(journalDateField);
    	dateCondition.setOperator("<=");

		journalQuery.clearConditions();
		journalQuery.addCondition(exportCondition);
		journalQuery.addCondition(storeCondition);
		journalQuery.addCondition(dateCondition);

		try
    	{
      	journalQuery.prepareSelect();
	  	}
   		catch (Exception s)
   		{
   			LatteOut.println("Exception x = " + s);
   		}

   		exportQueryRun = true;
	}


	/** applyExportFilter */
	public void applyExportFilter (boolean criterion, int storeId, Date endDate)
	{
		// The store, end date and export flag are written into their columns before the conditions
		// are rebuilt. For example, applyExportFilter(true, 5, end) selects journals with EXPORTGL
		// 1, store 5 and a date on or before end.
		storeIdField.setInt2(storeId);
		journalDateField.setDate2(endDate);
		exportGlField.setBoolean2(criterion);
		// A true criterion gives exportFlag the value 1; false gives 0.
		if (criterion)
			exportFlag = new Value(new Integer(1));
		else
			exportFlag = new Value (new Integer(0));
		// Results are ordered by journal date first and then by journal number, and the order is
		// rebuilt on every call. Conditions are also rebuilt on every call, replacing any
		// journal-id condition set up by runJournalQuery.
		journalQuery.clearOrder();
		journalQuery.addOrder(journalDateField);
		journalQuery.addOrder(journalNumField);
		runExportQuery();
	}			// end applyExportFilter
	

  	@Override
  	public void beforeReload()
  	{
 	   	// Both views are reloaded and then dropped, so they are rebuilt on next use. accountsView
 	   	// is static, so this clears it for every instance. super.beforeReload() runs last.
 	   	if (accountsView != null)
  	  	{
      	accountsView.reloadAll();
  		  accountsView = null;
  	  	}
  	 	if (acctBalancesView != null)
    	{
      	acctBalancesView.reloadAll();
      	acctBalancesView = null;
    	}
    	super.beforeReload();
  	} // end beforeReload
  
} // end JournalDoc
