/*
 * Edits AR transactions as an ARTRANS header, a client block and a grid of ARTDET lines whose
 * FROM_ARTRANS_ID points at another transaction. Posting takes two passes of postTransaction. The
 * first asks debit or credit, lets allocateAmount add lines from the client's opposite-balance
 * rows, hides header fields and sets handlingPost. The second applies each new line to its source
 * through a child instance's applyPayment, updates the header, and commits or rolls back.
 * saveDetails and updatePeriods walk the header query in batch, and setExportFilter, advanceRecord
 * and buildExportRow build export rows.
 */
package com.teldelix.docs.ARTrans.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.NavigationToolbar;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.DateUtils;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.ARPeriods.m.ARPeriodsCatalog;
import com.teldelix.cats.Clients.forms.ClientsCatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.ClientFormBase;
import com.teldelix.tools.ArTransaction;
import com.teldelix.tools.DaysRange;
import com.teldelix.tools.ItemList2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * The ARTransactionForm class displays AR transaction forms.
 *
 * @see     ClientFormBase
 */

public class ARTransactionForm  extends ClientFormBase
{
  /**
   * Client block built in the constructor; its columns are resolved into the client fields below
   * and read by buildExportRow for the account and number.
   */
  protected FormBlock clientForm;
  protected FormColumn fAreaCode1;
  protected FormColumn fCity;
  protected FormColumn fClientDiscGroup;
  protected FormColumn fCltAccount;
  protected FormColumn fCltAddress1;
  protected FormColumn fCltAddress2;
  protected FormColumn fCltAddress3;
  protected FormColumn fCltId;
  protected FormColumn fCltLastName;
  protected FormColumn fCltName;
  protected FormColumn fCltNum;
  protected FormColumn fCltOther;
  protected FormColumn fCompany;
  protected FormColumn fDetLineNoField;
  protected FormColumn fExport;
  protected FormColumn fNotes;
  protected FormColumn fPhone1;
  protected FormColumn fPostCode;
  protected FormColumn fState;
  protected FormColumn fTaxExempt;
  protected FormColumn fTaxNum;
  /**
   * Shared Insets instance handed to each header column and to the header, client and detail
   * blocks built in the constructor.
   */
  protected java.awt.Insets formContext = new java.awt.Insets(2, 2, 2, 2);
  /**
   * Set true as the constructor's last step, after every column reference has been resolved.
   */
  protected boolean formReady;
  protected FormBlock headerForm;

	private FormBlock mainForm;
     /**
      * Captured once when the form is built, so a form kept open across midnight keeps defaulting
      * dates and detail APPLYDATE values to the day it was opened.
      */
     Date today = new Date(System.currentTimeMillis());
     /**
      * The epoch date, used as the default of the header's DLM column.
      */
     Date zeroDate = new Date(0L);

     /**
      * Header query from getDataSet(); the filter methods, applyIdCondition and applyExportFilter
      * each replace its conditions, so they and collectRows share one cursor.
      */
     UpdatableQuery qry = null;
     /**
      * Detail grid's query; DetailQueryListener is attached to it in the constructor.
      */
     UpdatableQuery qryDet = null;

     // set by the addDetailLine methods
     double creditAmount = 0.00;
     /**
      * Debit side of the staged line; beforeInsert writes it to DEBITAMT or ORGDEBIT depending on
      * debitTrans.
      */
     double debitAmount = 0.00;
     /**
      * Chooses how beforeInsert stores staged amounts: true fills CREDITAMT, DEBITAMT and
      * NETAMOUNT, false fills only ORGCREDIT and ORGDEBIT; postTransaction sets it before
      * allocating.
      */
     boolean debitTrans = true;
     protected static boolean sharedFlag = false;
     protected static boolean isSkipped = false;
     /**
      * Display numbers for the staged line; only the five-argument addDetailLine sets them, and
      * beforeInsert writes them into DOCNUMBER and ARNUMBER whenever addRowFlag is set.
      */
     String docNum = "";
     String arNum = "";

     // AR transaction type number
     int artransMode = 0;
     /**
      * Copied from the constructor's permissions before they are cleared.
      */
     boolean needsReload = false;
     /**
      * Edit right captured before the constructor clears the permissions;
      * HeaderQueryListener.onReset enables the apply action from it after each header reset.
      */
     boolean allowUpdate = false;
     /**
      * Detail row count recorded at the last header reset: rows below this index are locked by
      * beforeUpdate and beforeDelete, and postTransaction applies only rows from this index on.
      */
     int currRowCount = 0;

     /**
      * Report picked by onCustomAction from the header's type just before loading.
      */
     String arReportName = null;
     /**
      * Report names read from docsConfig in the constructor, one per transaction type 1 to 4 and
      * one for any other type.
      */
     String chargeReportName = null;
     String paymentReportName = null;
     String debitReportName = null;
     String creditReportName = null;
     String otherReportName = null;

     // form columns
    FormColumn fCol;
    FormColumn fOrgDebit;
    FormColumn fOrgCredit;
    FormColumn fDate;
    FormColumn fID;
    FormColumn fNum;
    FormColumn fNumScreen;
    FormColumn fType;
    FormColumn fPeriod;
    FormColumn fBalance;
    FormColumn fClientID;
    FormColumn fDesc;
    FormColumn fDocDate;
    FormColumn fDocNum;
    FormColumn fDueDate;
    FormColumn fDayspastDue;
    FormColumn fEmps;
    FormColumn fOrg;
    FormColumn fStore;
    FormColumn fTotCol;
    FormColumn fTotOrgDebit;
    FormColumn fDetStore;
    /**
     * Detail columns found through detailGrid.findColumn in the constructor.
     */
    FormColumn fDetApplyDate;
    FormColumn fDetFromArtrans;
    FormColumn fDetArNumDspl;
    FormColumn fDetDocNumDspl;
    FormColumn fDetArtransID;
    FormColumn fDetCreditAmt;
    FormColumn fDetDebitAmt;
    FormColumn fDetNetAmount;
    FormColumn fDetStoresID;
    FormColumn fDetOrgCredit;
    FormColumn fDetOrgDebit;

    /**
     * True between the two passes of postTransaction and while applyPayment or a posting update
     * runs. It routes ApplyDetailsAction to the second pass and makes
     * HeaderQueryListener.allowUpdate accept updates.
     */
    boolean handlingPost = false;
    /**
     * Action behind the toolbar button; created in the constructor so addExtraToolbar can attach
     * it.
     */
    AbstractAction miApplyDetails;


    RecordForm gForm = null;
    /**
     * Becomes true when addExtraToolbar runs. While it is false, HeaderQueryListener.allowUpdate
     * accepts every update and onReset skips restoring the posting layout.
     */
    boolean isGoodForm = false;

    // current form
    NavigationToolbar jForm = null;
    boolean isLoaded = false;
    RecordForm rForm = null;

    /**
     * Single button label for the dialog shown by validateAmount.
     */
    Object[] options = {LABundle.getLAString(48)};

    // flag that system is adding detail rows
    boolean addRowFlag = false;
    /**
     * Passed by saveDetails as postTransaction's applyLAAmount, so batch posting allocates each
     * whole balance without the debit-or-credit question.
     */
    boolean applyDebitStandard = true;

    // flag if the confirmation dialog appears when saving details
    boolean displayApplyPayment = false;

    /**
     * Set by applyIdCondition once the header query is filtered to a single ARTRANS_ID.
     */
    boolean addKeyCondition = false;
    Condition keyCondition = null;

    // flag that a confirmation dialog appears when posting
    boolean verifyDebitCredit = true;

    /**
     * False for the toolbar path, so the first press goes through the interactive debit-or-credit
     * pass of postTransaction.
     */
    boolean applyLAAmount = false;

    // commit or roll back after posting a document
    boolean gBatchDocCommit = true;

    // commit or roll back after each document when saving details
    boolean gBatchDetailCommit = false;

    // instance for apply payments (transactions to be paid off)
    ARTransactionForm childInstance = null;
    /**
     * Conditions on EXPORTGL, STORES_ID and ARTRANDATE built by applyExportFilter.
     */
    Condition cegromCondition = null;
    Condition cegStoreCondition = null;
    Condition cegDateCondition = null;

    // flag that the export filter is set up
    boolean isSet = false;
    /**
     * Value 1 or 0 chosen by setExportFilter and matched against EXPORTGL.
     */
    Value cegReplacementValue = null;
    
     /**
      * Builds the three blocks and wires both query listeners. tempType becomes both the posting
      * mode and the default ARTRANSTYPES_ID of new headers, and type 1 hides the detail grid.
      */
     public ARTransactionForm(
                 com.qualavan.db.DatabaseConnection tempDatabase,
                 int tempStationNum,
                 HelpBroker tempHBroker,
                 LicensedAction fromLAction,
                 int securityNode,
                 Color nodeColor,
                 Permissions artransPermissions,
                 int tempType,
                 String formTitle) throws Exception {

          super(tempDatabase, formTitle, nodeColor, tempStationNum, tempHBroker, fromLAction, securityNode);

          needsReload = artransPermissions.getCanSeeCosts();
          allowUpdate = artransPermissions.getCanEdit();

          // Both flags are read first because clear() runs next. The form then works with cleared
          // permissions, and posting code grants edit, add or delete only around its own updates.
          artransPermissions.clear();
          setPermissions(artransPermissions);
          artransMode = tempType;

          // The third argument is true only for the key columns: ARTRANS_ID here, and ARTRANS_ID
          // and LINE_NO in the detail list, which the blocks below are keyed on.
          FormColumn arId = new FormColumn("ARTRANS", "ARTRANS_ID", true, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 6, 2, 2, 1, 0.5, 0, 10, 2, formContext, false, false, 0, null );
          FormColumn arDlm = new FormColumn("ARTRANS", "DLM", false, 0, 0, true, zeroDate, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0, 0, 10, 1, formContext, false, false, 0, null );
          FormColumn arOrg = new FormColumn("ARTRANS", "ORG_ID", false, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 6, 2, 2, 1, 0.5, 0, 10, 2, formContext, false, false, 0, null );
          FormColumn arNum = new FormColumn("ARTRANS", "ARTRANSNUM", false, 0, 0, true, new Long(0), null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(66), LABundle.getLAString(67), "helpID", 6, 0, 2, 1, 0.5, 0, 10, 2, formContext, true, true, 0, null );
          // A ColumnRelation ties a stored id to a column of another table, here EMPLOYEES_ID to
          // EMPLOYEES.EMPNUM.
          FormColumn arEmps = new FormColumn("ARTRANS", "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 4, 0, 2, 1, 0.0, 0, 10, 2, formContext, true, true, 0, new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID") );
          FormColumn arStores = new FormColumn("ARTRANS", "STORES_ID", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(3), LABundle.getLAString(4), "helpID", 4, 1, 2, 1, 0.5, 0, 10, 2, formContext, true, false, 0, new ColumnRelation("STORES", "STORECODE", "STORES_ID") );
          FormColumn arDate = new FormColumn("ARTRANS", "ARTRANDATE", false, 0, 0, true, today, null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 6, 1, 2, 1, 0.5, 0, 10, 2, formContext, true, true, 0, null );
          FormColumn arCompanies = new FormColumn("ARTRANS", "GLCOMPANIES_ID", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(70), LABundle.getLAString(71), "helpID", 6, 2, 2, 1, 0.5, 0, 10, 2, formContext, true, false, 0, new ColumnRelation("GLCOMPANIES", "STORECODE", "GLCOMPANIES_ID") );
          FormColumn arDocNum = new FormColumn("ARTRANS", "DOCUMENTNUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(7), LABundle.getLAString(8), "helpID", 0, 0, 2, 1, 0.5, 0, 10, 2, formContext, true, true, 1, null );
          FormColumn arDocDate = new FormColumn("ARTRANS", "DOCDATE", false, 0, 0, true, today, null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 2, 0, 2, 1, 0.5, 0, 10, 2, formContext, true, true, 2, null );
          FormColumn arAmount = new FormColumn("ARTRANS", "AMOUNT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 0, 1, 2, 1, 0.5, 0, 10, 2, formContext, true, true, 3, null );
          FormColumn arDebit = new FormColumn("ARTRANS", "DEBIT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 0, 1, 2, 1, 0.5, 0, 10, 2, formContext, false, false, 3, null );
          FormColumn arCredit = new FormColumn("ARTRANS", "CREDIT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, "", "", "helpID", 0, 1, 2, 1, 0.5, 0, 10, 2, formContext, false, false, 3, null );
          FormColumn arDueDate = new FormColumn("ARTRANS", "DUEDATE", false, 0, 0, true, today, null, null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(13), LABundle.getLAString(14), "helpID", 2, 1, 2, 1, 0.5, 0, 10, 2, formContext, true, true, 4, null );
          // Defaults to tempType, so new headers take the form's own transaction type.
          FormColumn arTransactions = new FormColumn("ARTRANS", "ARTRANSTYPES_ID", false, 0, 0, true, new Integer(tempType), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 0, 2, 2, 1, 0.5, 0, 10, 2, formContext, true, true, 0, new ColumnRelation("ARTRANSTYPES", "ARTRANSTYPE", "ARTRANSTYPES_ID") );
          FormColumn arDays = new FormColumn("ARTRANS", "DAYSPASTDUE", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(62), LABundle.getLAString(63), "helpID", 2, 2, 2, 1, 0.5, 0, 10, 2, formContext, true, false, 4, null );
          // New headers start in ARPERIODS_ID 1; updatePeriods later moves debit rows to the range
          // matching their days past due.
          FormColumn arPeriods = new FormColumn("ARTRANS", "ARPERIODS_ID", false, 0, 0, true, new Integer(1), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(64), LABundle.getLAString(65), "helpID", 4, 2, 2, 1, 0.5, 0, 10, 2, formContext, true, false, 0, new ColumnRelation("ARPERIODS", "ARPERIOD", "ARPERIODS_ID") );
          FormColumn arDesc = new FormColumn("ARTRANS", "DESCRIPTION", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(17), LABundle.getLAString(18), "helpID", 0, 3, 6, 1, 0.5, 0, 10, 2, formContext, true, true, 5, null );
          FormColumn arExport = new FormColumn("ARTRANS", "EXPORTGL", false, 0, 0, true, new Boolean(false), null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(68), LABundle.getLAString(69), "helpID", 6, 3, 2, 1, 0.5, 0, 10, 2, formContext, true, true, 0, null );
          FormColumn arTotDebit = new FormColumn("ARTRANS", "TOTDEBIT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 2, 12, 2, 1, 0.5, 0, 10, 2, formContext, true, false, 0, null );
          FormColumn arTotCredit = new FormColumn("ARTRANS", "TOTCREDIT", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(21), LABundle.getLAString(22), "helpID", 4, 12, 2, 1, 0.5, 0, 10, 2, formContext, true, false, 0, null );
          FormColumn arBalance = new FormColumn("ARTRANS", "BALANCE", false, 0, 0, true, new Double(0.0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(23), LABundle.getLAString(24), "helpID", 6, 12, 2, 1, 0.5, 0, 10, 2, formContext, true, false, 0, null );
          FormColumn arNotes = new FormColumn("ARTRANS", "NOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", 0, 13, 8, 3, 0.5, 0.1, 11, 2, formContext, true, true, 0, null );
          // CLIENTS_ID is carried in the header, and the client block below is joined on it.
          FormColumn arClients = new FormColumn("ARTRANS", "CLIENTS_ID", false, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 6, 2, 2, 1, 0.5, 0, 10, 2, formContext, false, false, 0, null );

          FormColumn[] headerFormFields = {arId, arDlm, arOrg, arNum, arEmps, arStores, arDate, arCompanies, arDocNum,
               arDocDate, arAmount, arDebit, arCredit, arDueDate, arTransactions, arDays, arPeriods, arDesc, arExport,
               arTotDebit, arTotCredit, arBalance, arNotes, arClients};


          FormColumn artArId = new FormColumn("ARTDET", "ARTRANS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(27), LABundle.getLAString(28), "helpID", null, false, false, 0, null );
          FormColumn artArDlm = new FormColumn("ARTDET", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", null, false, false, 0, null );
          FormColumn artArLineNo = new FormColumn("ARTDET", "LINE_NO", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", null, false, false, 0, null );
          FormColumn artArStores = new FormColumn("ARTDET", "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null );
          FormColumn artArFromArtrans = new FormColumn("ARTDET", "FROM_ARTRANS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", null, false, false, 0, null );
          // ARNUMBER and DOCNUMBER are filled for display from the source transaction by
          // beforeInsert and HeaderQueryListener.onReset.
          FormColumn artArArNum = new FormColumn("ARTDET", "ARNUMBER", false, 0, 0, false, null, null, null, true, true, false, true, FieldType.SHORT_TEXT, LABundle.getLAString(31), LABundle.getLAString(32), "helpID", new Integer(2), true, true, 7, null );
          FormColumn artArDocNum = new FormColumn("ARTDET", "DOCNUMBER", false, 0, 0, false, null, null, null, true, true, false, true, FieldType.SHORT_TEXT, LABundle.getLAString(28), LABundle.getLAString(33), "helpID", new Integer(2), true, true, 7, null );
          FormColumn artArApplyDate = new FormColumn("ARTDET", "APPLYDATE", false, 0, 0, true, today, null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(34), LABundle.getLAString(35), "helpID", new Integer(3), true, false, 0, null );
          FormColumn artArOrgDebit = new FormColumn("ARTDET", "ORGDEBIT", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(36), LABundle.getLAString(37), "helpID", new Integer(2), true, false, 0, null );
          FormColumn artArDebit = new FormColumn("ARTDET", "DEBITAMT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(38), LABundle.getLAString(39), "helpID", new Integer(2), true, true, 1, null );
          FormColumn artArOrgCredit = new FormColumn("ARTDET", "ORGCREDIT", false, 0, 0, true, null, null, null, false, true, false, true, FieldType.DOUBLE_FORMAT, LABundle.getLAString(40), LABundle.getLAString(41), "helpID", new Integer(2), true, false, 0, null );
          FormColumn artArCredit = new FormColumn("ARTDET", "CREDITAMT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(42), LABundle.getLAString(43), "helpID", new Integer(2), true, true, 2, null );
          FormColumn artArNet = new FormColumn("ARTDET", "NETAMOUNT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(44), LABundle.getLAString(45), "helpID", new Integer(2), true, true, 0, null );

          FormColumn[] detailFormFields = {artArId, artArDlm, artArLineNo, artArStores, artArFromArtrans, artArArNum,
               artArDocNum, artArApplyDate, artArOrgDebit, artArDebit, artArOrgCredit, artArCredit, artArNet};

         // The header comes first, then the client block joined on CLIENTS_ID with a clients
         // catalog panel, then the ARTDET grid linked to the header by ARTRANS_ID with LINE_NO as
         // its line key.
         FormBlock[] formNodes = new FormBlock[3];
          formNodes[0] = headerForm = 
               new FormBlock(tempDatabase, "ARTRANS", false, null, null, "ARTRANS_ID", null, null, 0, 0, 8, 17, 0.0, 0.0, 10, 2, formContext, headerFormFields, null);
          formNodes[1] = clientForm = 
               new FormBlock(tempDatabase, "CLIENTS", true, LABundle.getLAString(46), new ClientsCatalogPanel(tempDatabase, tempStationNum, tempHBroker, fromLAction, securityNode), "CLIENTS_ID", "CLIENTS_ID", "CLIENTS_ID",  0, 4, 8, 5, 0.5, 0.0, 10, 2, formContext, clientFields, null);
          formNodes[2] = detailGrid = 
               new MultiTableForm(tempDatabase, "ARTDET", false, null, "LINE_NO", "ARTRANS_ID", "ARTRANS_ID", 0, 9, 8, 3, 0.5, 0.8, 10, 1, formContext, detailFormFields, null);
          // The grid is still built for type 1, and its columns are still resolved below.
          if (tempType == 1) {
               detailGrid.setVisible(false);
          }

         setNodes(formNodes);

          // All five report names are read when the form is built, not when printing.
          chargeReportName = docsConfig.getString("artrans.chargedoc").toString();
          paymentReportName = docsConfig.getString("artrans.paydoc").toString();   
          debitReportName = docsConfig.getString("artrans.debitdoc").toString();
          creditReportName = docsConfig.getString("artrans.creditdoc").toString();
          otherReportName = docsConfig.getString("artrans.otherdoc").toString();

          qryDet = detailGrid.getQuery();
          qryDet.addQueryChangeListener(new DetailQueryListener());

          qry = getDataSet();
          qry.addQueryChangeListener(new HeaderQueryListener());

          fCol = getField("AMOUNT");
          fOrgDebit = getField("DEBIT");
          fOrgCredit = getField("CREDIT");
          fDate = getField("ARTRANDATE");
          currentDateColumn = fDate;
          fID = getField("ARTRANS_ID");
          fNum = getField("ARTRANSNUM");
          fNumScreen = getField("ARTRANSNUMSCRN");
          fType = getField("ARTRANSTYPES_ID");
          fExport = getField("EXPORTGL");
          fPeriod = getField("ARPERIODS_ID");
          fBalance = getField("BALANCE");
          fClientID = getField("CLIENTS_ID");
          fDesc = getField("DESCRIPTION");
          fDocDate = getField("DOCDATE");
          fDocNum = getField("DOCUMENTNUM");
          fDueDate = getField("DUEDATE");
          fDayspastDue = getField("DAYSPASTDUE");
          fEmps = getField("EMPLOYEES_ID");
          fNotes = getField("NOTES");
          fOrg = getField("ORG_ID");
          fStore = getField("STORES_ID");
          fTotCol = getField("TOTCREDIT");
          fTotOrgDebit = getField("TOTDEBIT");

          fCltAddress1 = clientForm.findColumn("CLTADDRESS1");
          fCltAddress2 = clientForm.findColumn("CLTADDRESS2");
          fCltAddress3 = clientForm.findColumn("CLTADDRESS3");
          fCity = clientForm.findColumn("CITY");
          fCltId = clientForm.findColumn("CLIENTS_ID");
          fCltNum = clientForm.findColumn("CLTNUM");
          fCltAccount = clientForm.findColumn("ACCOUNT");
          fCltLastName = clientForm.findColumn("CLTLASTNAME");
          fCltName = clientForm.findColumn("CLTNAME");
          fCltOther = clientForm.findColumn("CLTOTHER");
          fPostCode = clientForm.findColumn("POSTCODE");
          fState = clientForm.findColumn("SSTATE");
          fCompany = clientForm.findColumn("COMPANY");
          fPhone1 = clientForm.findColumn("PHONE1");
          fAreaCode1 = clientForm.findColumn("AREACODE1");
          fTaxExempt = clientForm.findColumn("TAXEXEMPT");
          fTaxNum = clientForm.findColumn("TAXNUM");
          fClientDiscGroup = clientForm.findColumn("CLIENTDISCGROUPS_ID");

          fDetApplyDate = detailGrid.findColumn("APPLYDATE");
          fDetFromArtrans = detailGrid.findColumn("FROM_ARTRANS_ID");
          fDetArNumDspl = detailGrid.findColumn("ARNUMBER");
          fDetDocNumDspl = detailGrid.findColumn("DOCNUMBER");
          fDetCreditAmt = detailGrid.findColumn("CREDITAMT");
          fDetDebitAmt = detailGrid.findColumn("DEBITAMT");
          fDetArtransID = detailGrid.findColumn("ARTRANS_ID");
          fDetLineNoField = detailGrid.findColumn("LINE_NO");
          fDetNetAmount = detailGrid.findColumn("NETAMOUNT");
          fDetStoresID = detailGrid.findColumn("STORES_ID");
          fDetOrgCredit = detailGrid.findColumn("ORGCREDIT");
          fDetOrgDebit = detailGrid.findColumn("ORGDEBIT");

          miApplyDetails = new ApplyDetailsAction();

          formReady = true;
     }

     protected void onModeChanged(int mode) {
     }
     
     //add a new 'post document detail' toolbar button to the record form
      @Override
      public void addExtraToolbar(RecordForm form) {
          rForm = form;
          jForm = (NavigationToolbar)(form);
          isGoodForm = true;
          rForm = form;
          
          form.addToolBarButton(new MetaButton(null, Color.white, "images/dollarsign.gif", miApplyDetails, null,
               LABundle.getLAString(47), null, true), 
               form.findResourceClass("images/dollarsign.gif")); 
          
          Permissions permission = getPermissions();
          miApplyDetails.setEnabled(permission.getCanEdit());
          isLoaded = true;
     }

     /**
      * Copies the grid's values for CREDITAMT, DEBITAMT and NETAMOUNT, read with selector 3, into
      * TOTCREDIT, TOTDEBIT and BALANCE, so BALANCE follows the detail lines. It is called after
      * refresh, after allocation, and from each detail insert or update.
      */
     protected void updateTotals() 
     {
          fTotCol.setDouble2(detailGrid.getValue(3, fDetCreditAmt).getDouble());
          fTotOrgDebit.setDouble2(detailGrid.getValue(3, fDetDebitAmt).getDouble());
          fBalance.setDouble2(detailGrid.getValue(3, fDetNetAmount).getDouble());
     }

     @Override
     public void afterRefresh() 
     {
          updateTotals();
     }

     /**
      * Runs on the child instance. It loads the source transaction fromArtransID, then adds a line
      * pointing back at targetArtransID with the amounts swapped. With debitTrans true, a posting
      * line with DEBITAMT 40 becomes a line with CREDITAMT 40 and NETAMOUNT -40 on the source.
      * Returns true only when tryUpdate returns 1, and false when the lookup finds nothing.
      */
     public boolean applyPayment(int fromArtransID, int targetArtransID, double debitAmt, double creditAmt) 
     {
          // Moves this instance's header query onto the source row; the detail line and the update
          // below act on that row.
          int importARTransID = lookupTransactionId(fromArtransID);

          //finished looking for arTransaction using artransID, go to addDetailLine
          if (importARTransID != 0) {
               // Lets HeaderQueryListener.allowUpdate accept the coming update.
               handlingPost = true;

               //insert entry into detailGrid of this transaction, reversing debit and credit
               addDetailLine(targetArtransID, debitAmt, creditAmt);

               Permissions tempPermissions = getPermissions();
               tempPermissions.setCanEdit(true);
               setPermissions(tempPermissions);
               // Both outcomes clear the temporary rights and reset handlingPost before returning.
               int z = tryUpdate();
               if (z == 1) {
                    handlingPost = false;
                    tempPermissions.clear();
                    setPermissions(tempPermissions);
                    return true;
               }
               else {
                    handlingPost = false;
                    tempPermissions.clear();
                    setPermissions(tempPermissions);
                    return false;
               }
          }

          return false;
     }

     /**
      * Stages the line in fields, then sets FROM_ARTRANS_ID on the grid.
      * DetailQueryListener.beforeInsert reads the staged values while addRowFlag is true, so the
      * flag is raised before the call and lowered after. The first argument is a transaction id,
      * as allocateAmount passes it.
      */
     public void addDetailLine(int docTypeID, String arNumber, String docRefNum, double amtCredit, double amtDebit) 
     {
          addRowFlag = true;
          creditAmount = amtCredit;
          debitAmount = amtDebit;
          docNum = docRefNum;
          arNum = arNumber;

          detailGrid.setDatumValue(fDetFromArtrans, new Integer(docTypeID));

          addRowFlag = false;
     }

     /**
      * Same staging without display numbers: docNum and arNum keep whatever the last five-argument
      * call left.
      */
     public void addDetailLine(int art_nbr, double amt_cr, double amt_dr) 
     {
          addRowFlag = true;
          creditAmount = amt_cr;
          debitAmount = amt_dr;

          detailGrid.setDatumValue(fDetFromArtrans, new Integer(art_nbr));
          addRowFlag = false;
     }

     /**
      * Replaces every condition on the header query; nothing is selected until collectRows,
      * saveDetails or updatePeriods runs the query.
      */
     public void filterCredits() 
     {
          qry.clearConditions();

          qry.addEqualityCondition("ARTRANS", "BALANCE", " < ", "0.0");
     }

     /**
      * The client id is compared as its decimal string, as is the zero balance bound.
      */
     public void filterClientCredits(int child_client) 
     {
          qry.clearConditions();

          qry.addEqualityCondition("ARTRANS", "CLIENTS_ID", " = ", new Integer(child_client).toString());
          qry.addEqualityCondition("ARTRANS", "BALANCE", " < ", "0.0");
     }

     public void filterDebits() 
     {
          qry.clearConditions();

          qry.addEqualityCondition("ARTRANS", "BALANCE", " > ", "0.0");
     }

     public void filterClientDebits(int child_client) 
     {
          qry.clearConditions();

          qry.addEqualityCondition("ARTRANS", "CLIENTS_ID", " = ", new Integer(child_client).toString());
          qry.addEqualityCondition("ARTRANS", "BALANCE", " > ", "0.0");
     }

     /**
      * Selects with the header query's current conditions and turns each row into an ArTransaction
      * read through the bound header columns. On an exception it logs and returns the rows
      * gathered so far, possibly none; the list itself is never null.
      */
     public ItemList2 collectRows() 
     {
          ItemList2 transList = new ItemList2();

          try {
               // Each next() moves the bound header columns, so the instance's header fields
               // change while rows are collected.
               qry.selectWithRetry();
               while (qry.next()) {
                    transList.add(
                         new ArTransaction(
                              fID.getInt(),
                              fClientID.getInt(),
                              fStore.getInt(),
                              fType.getInt(),
                              fCol.getDouble(),
                              fTotCol.getDouble(),
                              fTotOrgDebit.getDouble(),
                              fBalance.getDouble(),
                              fDate.getDate(),
                              fDocDate.getDate(),
                              fDueDate.getDate(),
                              fNum.getString(),
                              fDocNum.getString(),
                              fDesc.getString()));
               }
          }
          catch(Exception x) {
               LatteOut.println("Exception x = " + x);
               x.printStackTrace();
          }

          return transList;
     }

     /**
      * allocateAmount calls this through the child instance, so filtering here leaves the visible
      * form's query and cursor alone.
      */
     public ItemList2 clientDebitRows(int clientID) 
     {
          filterClientDebits(clientID);
          return collectRows();
     }

     public ItemList2 clientCreditRows(int clientID) 
     {
          filterClientCredits(clientID);
          return collectRows();
     }

     /**
      * Batch-posts every credit-balance transaction, allocating each in full against the client's
      * debits without dialogs and without per-document commits. One commit ends the run. After a
      * failure the loop stops and a rollback is tried, and the commit step still runs afterwards.
      */
     public void saveDetails() 
     {
          filterCredits();

          // post every transaction with a credit balance
          try {
               qry.selectWithRetry();
               while (qry.next()) {
                    // Every row here is a credit, whatever its type, so it is applied to the
                    // client's debits: onReset has just set the mode from the row's type.
                    artransMode = 4;
                    // applyDebitStandard makes postTransaction allocate the whole balance, so a
                    // BALANCE of -100 becomes 100 spread over the client's debit rows.
                    postTransaction(applyDebitStandard, displayApplyPayment, gBatchDetailCommit);
               }
          }
          catch(Exception x) {
               try {
                    database.rollback();
               }
               catch(Exception x2) {
                    LatteOut.println("4 AR database.rollback Exception ex = " + x2);
               }

               LatteOut.println("Exception x = " + x);
               x.printStackTrace();
          }

          try {
               database.commit();
          }
          catch(Exception x) {
               LatteOut.println("5 Commit AR details changes Exception x = " + x);
          }
     }

     /**
      * Recomputes days past due for every transaction with a positive balance and moves it to the
      * matching ARPERIODS range, all in one transaction. Any failed update causes a rollback
      * instead of the final commit. If the periods catalog cannot be opened, nothing is changed.
      */
     public void updatePeriods() 
     {
          boolean isFail = false;

          java.util.Date now = new java.util.Date(System.currentTimeMillis());

          ARPeriodsCatalog periodsCatalog = null;
          try {
               // load days past due ranges
               periodsCatalog = new ARPeriodsCatalog(database, docType, helpBroker, license, stationNo, colorsConfig.getColor("arcatalogs.ARPeriods"));
               periodsCatalog.open();
          }
          catch(Exception ex) {
               LatteOut.println("createperiodsCatalog exception");
               ex.printStackTrace();
               return;
          }
          // Ranges are loaded once and the catalog is closed before the header query is reused.
          Vector allRanges = periodsCatalog.loadPeriods();
          periodsCatalog.closeForm();
          periodsCatalog = null;

          filterDebits();
          try {
               qry.selectWithRetry();
               while (qry.next()) {
                    // update the days past due and possibly modify associated period
                    int daysPastDue = DateUtils.daysBetween(fDueDate.getDate(), now);
                    // A negative count is stored as 0.
                    if (daysPastDue < 0) {
                         daysPastDue = 0;
                    }
                    fDayspastDue.setInt2(daysPastDue);

                    // iterate through list of days ranges
                    for (int i=0; i < allRanges.size(); i++) {
                         DaysRange dayRange = (DaysRange)allRanges.elementAt(i);
                         // Both bounds are inclusive and the first matching range wins. With
                         // ranges 0–30 and 31–60, 45 days picks the second; a count no range
                         // covers leaves ARPERIODS_ID as it was.
                         if (daysPastDue >= dayRange.getMinDays() && daysPastDue <= dayRange.getMaxDays()) {
                              fPeriod.setInt2(dayRange.getId());
                              break;
                         }
                    }

                    // save the records
                    Permissions tempPermissions = getPermissions();
                    // Edit rights exist only for this update and are cleared again after it.
                    tempPermissions.setCanEdit(true);
                    setPermissions(tempPermissions);

                    int tries = tryUpdate();
                    if (tries == 1) {
                         // continue with loop
                    }
                    else {
                              // the update failed; roll back at the end but continue with loop
                              isFail = true;
                    }

                    tempPermissions.clear();
                    setPermissions(tempPermissions);
               }
          }
          catch(Exception x) {
               try {
                    database.rollback();
               }
               catch(Exception x2) {
                    LatteOut.println("4 AR database.rollback Exception ex = " + x2);
               }

               LatteOut.println("Exception x = " + x);
               x.printStackTrace();
          }

          try {
               if (isFail == false) {
                    database.commit();
               }
               else {
                    database.rollback();
               }
          }
          catch(Exception x) {
               LatteOut.println("5 Commit AR details changes Exception x = " + x);
          }
     }

     private void applyIdCondition() 
     {
          // The condition's expression is the column itself, so the value held in fID when
          // selecting is what is matched.
          keyCondition = new Condition(fID);
          keyCondition.setExpression(fID);

          qry.clearConditions();
          qry.addCondition(keyCondition);
          qry.setRefreshOnFilter(false);

          qry.selectWithRetry();

          addKeyCondition = true;
     }

     /**
      * Writes the id into fID so applyIdCondition can use it as the condition value, then returns
      * the id of the first row found. It returns 0 when no row matches or reading fails; callers
      * treat 0 as not found, so id 0 can never be looked up.
      */
     public int lookupTransactionId(int artransId) 
     {
          fID.setInt2(artransId);
          applyIdCondition();

          try {
               // Only the first matching row is read, and the cursor stays on it for the caller.
               if (qry.next()) {
                    return fID.getInt();
               }
          }
          catch (Exception ex) {
               return 0;
          }

          return 0;
     }

     /**
      * Runs as two passes that share handlingPost. With neither that flag nor applyLAAmount set,
      * the user picks debit, credit or cancel, allocateAmount adds lines, header fields are
      * hidden, and delete and edit rights are granted for adjusting lines. With either flag set,
      * each line added since the last reset is applied to its source through the child instance.
      * The header is then updated and, if gBatchDocCommit is set, committed or rolled back.
      */
     void postTransaction(boolean applyLAAmount, boolean verifyDebitCredit, boolean gBatchDocCommit)
     {
          boolean ok = true;

          //apply the whole balance automatically
          if (applyLAAmount == true) {
               // Payments and credits are flipped: a BALANCE of -150 in mode 2 or 4 allocates 150.
               double amount = fBalance.getDouble();

               if (artransMode == 2 || artransMode == 4) {
                    // for payments & credits, invert sign
                    amount *= -1.0;
               }

               // The field is set as well, since beforeInsert reads the field rather than
               // allocateAmount's parameter.
               debitTrans = true;
               allocateAmount(amount, true, true);
          }

          if (handlingPost == true || applyLAAmount == true) {
               // ask before posting; stop on the second option or when closed
               if (verifyDebitCredit == true) {
                    Object[] creditOrDebit = { LABundle.getLAString(54), LABundle.getLAString(55)};

                    int returnValue = JOptionPane.showOptionDialog(
                         null,
                         LABundle.getLAString(56),
                         LABundle.getLAString(57), 
                         JOptionPane.YES_NO_OPTION,
                         JOptionPane.PLAIN_MESSAGE,
                         null,
                         creditOrDebit,
                         creditOrDebit[0]);

                    if (returnValue == 1 || returnValue ==JOptionPane. CLOSED_OPTION) {
                         return;
                    }
               }

               Permissions tempPermissions = getPermissions();

               // Add rights stay granted until the permissions are cleared after the header update
               // or in the restore step.
               tempPermissions.setCanAdd(true);
               setPermissions(tempPermissions);

               //create the helper instance used to apply payments
               if (childInstance == null) {
                    // If creation fails, childInstance stays null and the check below marks the
                    // first foreign line as failed.
                    createChildInstance();
               }

               //apply each newly added detail line to the transaction it came from
               for (int i = currRowCount; i < detailGrid.getRowCountMinusOne(); i++) {
                    Integer rowID = detailGrid.getRowId(i);
                    double amt_dr = detailGrid.getDatum(rowID, fDetDebitAmt).getDouble();
                    double amt_cr = detailGrid.getDatum(rowID, fDetCreditAmt).getDouble();
                    int fromArtrans = detailGrid.getDatum(rowID, fDetFromArtrans).getInt();

                    //only lines that refer to another transaction are applied there
                    if (fromArtrans != fID.getInt()) {
                         // Lines pointing at this transaction itself are skipped. The first failed
                         // application stops the loop and leaves ok false, so the header is not
                         // updated.
                         ok = childInstance != null && childInstance.applyPayment(fromArtrans, fID.getInt(), amt_dr, amt_cr);

                         if (ok == false) {
                              break;
                         }
                    }
               }

               if (ok == true) {
                    handlingPost = true;

                    tempPermissions = getPermissions();
                    tempPermissions.setCanEdit(true);
                    setPermissions(tempPermissions);
                    // Any tryUpdate result other than 1 counts as failure.
                    int z = tryUpdate();

                    if (z != 1) {
                         ok = false;
                    }

                    tempPermissions.clear();
                    setPermissions(tempPermissions);

                    handlingPost = false;
               }

               // With gBatchDocCommit false, as in saveDetails, the caller decides when to commit.
               if (gBatchDocCommit == true) {
                    if (ok == true) {
                         try {
                              database.commit();
                         }
                         catch(Exception ex) {
                              LatteOut.println("1 Commit AR details changes Exception x = " + ex);
                         }
                    }
                    else {
                         try {
                              database.rollback();
                         }
                         catch(Exception ex) {
                              LatteOut.println("2 Commit AR details changes Exception x = " + ex);
                         }
                    }
               }
               
               // Only the interactive path restores the hidden header fields; batch posting never
               // hid them.
               if(verifyDebitCredit == true) {
                    tempPermissions.clear();
                    setPermissions(tempPermissions);

                    // restore the form
                    restoreFlags();

                    fCol.setVisible(true);
                    fDate.setVisible(true);
                    fNum.setVisible(true);
                    fType.setVisible(true);
                    fClientID.setVisible(true);
                    fDesc.setVisible(true);
                    fDocDate.setVisible(true);
                    fDocNum.setVisible(true);
                    fDueDate.setVisible(true);
                    fEmps.setVisible(true);

                    handlingPost = false;
               }
               
               return;
          }

          // First pass: sign the balance as above, then ask which way to allocate.
          double amount = 0.0;
          String dialogMsg = "";

          amount = fBalance.getDouble();

          if (artransMode == 2 || artransMode == 4) { //for payments & credits, invert sign
               amount *= -1.0;
          }
          
          Object[] creditOrDebit = { LABundle.getLAString(49),	LABundle.getLAString(50),	LABundle.getLAString(51)};

          // LA dialog message
          if (artransMode == 1 || artransMode == 3) { //for invoices & debits
               dialogMsg = LABundle.getLAString(52);
          }
          else if (artransMode == 2 || artransMode == 4) { //for payments & credits
               dialogMsg = LABundle.getLAString(53);
          }

          int returnValue = JOptionPane.showOptionDialog(
               null,
               dialogMsg,
               title, 
               JOptionPane.YES_NO_OPTION,
               JOptionPane.PLAIN_MESSAGE,
               null,
               creditOrDebit,
               creditOrDebit[0]);

          // Option 2 or closing the dialog cancels with nothing added; option 1 allocates as a
          // reversal.
          if (returnValue == 2 || returnValue ==JOptionPane. CLOSED_OPTION) {
               return;
          }

          if (returnValue == 1) {
               debitTrans = false;
          }
          else {
               debitTrans = true;
          }

          //adds the detail lines
          allocateAmount(amount, debitTrans, true);

          //hide header fields while applying the payment
          fCol.setVisible(false);
          fDate.setVisible(false);
          fNum.setVisible(false);
          fType.setVisible(false);
          fClientID.setVisible(false);
          fDesc.setVisible(false);
          fDocDate.setVisible(false);
          fDocNum.setVisible(false);
          fDueDate.setVisible(false);
          fEmps.setVisible(false);

          // handlingPost is set last, so the next press of the action runs the second pass.
          Permissions tempPermissions = getPermissions();

          //Modifying permissions to allow Apply Payments through
          tempPermissions.setCanDelete(true);
          tempPermissions.setCanEdit(true);
          setPermissions(tempPermissions);
          handlingPost = true;
     }


     /**
      * Adds detail lines for the current client through the child instance. Invoices and debits
      * draw on credit-balance rows, payments and credits on debit-balance rows, and other modes
      * add nothing. In the standard case rows are filled in list order until amount is used up; in
      * a reversal each row gets its whole balance. A warning is shown when no row exists and
      * warningFlag is set.
      */
     void allocateAmount(double amount, boolean debitTrans, boolean warningFlag)
     {
          boolean thereWasNoDetail = false;

          String warningMessage = "";

          if (artransMode == 1 || artransMode == 3) { //for invoices & debits
               warningMessage = LABundle.getLAString(58);
          }
          else if (artransMode == 2 || artransMode == 4) { //for payments & credits
               warningMessage = LABundle.getLAString(59);
          }

          if (childInstance == null) {
               createChildInstance();
          }
          // Without a child instance no rows can be listed, so the method returns before updating
          // totals.
          if (childInstance == null) {
               return;
          }

          if (artransMode == 1 || artransMode == 3) { //for invoices & debits
               ItemList2 itemList = childInstance.clientCreditRows(fClientID.getInt());

               if (itemList == null) {
                    thereWasNoDetail = true;
               } 
               else if (itemList.size() < 1) {
                    thereWasNoDetail = true;
               } 
               else {
                    for (int i=0; i < itemList.size(); i++) {
                         ArTransaction arTransItem = (ArTransaction)itemList.elementAt(i);

                         if (debitTrans == true) {
                              // Debit Classic
                              if (amount <= arTransItem.getBalance() * -1.0) {
                                   //add new detail line and credit to this ARTransaction
                                   addDetailLine(arTransItem.getArTransId(), arTransItem.getArNum(), arTransItem.getDocNum(), amount, 0.0);
                                   // Credit balances are negative, so -balance is the open amount;
                                   // amount fits here, the line takes the rest and allocation
                                   // stops.
                                   break;
                              }
                              else {
                                   //add new detail line and credit to next ARTransaction
                                   addDetailLine(arTransItem.getArTransId(), arTransItem.getArNum(), arTransItem.getDocNum(), arTransItem.getBalance() * -1.0, 0.0);
                                   // Adding the negative balance reduces what is left: amount 100
                                   // against a balance of -60 leaves 40 for the next row.
                                   amount += arTransItem.getBalance();
                              }
                         }
                         else { 
                              // Credit Reversal
                              addDetailLine(arTransItem.getArTransId(), arTransItem.getArNum(), arTransItem.getDocNum(), arTransItem.getBalance() * -1.0, 0.0);
                         }
                    }
               }
          }
          else if (artransMode == 2 || artransMode == 4) { //for payments & credits
               ItemList2 itemList = childInstance.clientDebitRows(fClientID.getInt());

               if (itemList == null) {
                    thereWasNoDetail = true;
               } 
               else if (itemList.size() < 1) {
                    thereWasNoDetail = true;
               } 
               else {
                    // Amount 100 over debit balances 60 then 70 adds lines of 60 and 40 and stops.
                    // If the balances total less than amount, every row is filled and the
                    // remainder is left unallocated.
                    for (int i=0; i < itemList.size(); i++) {
                         ArTransaction arTransItem = (ArTransaction)itemList.elementAt(i);

                         if (debitTrans == true) {
                              // Debit Classic
                              if (amount <= arTransItem.getBalance()) {
                                   //add new detail line and credit to this ARTransaction
                                   addDetailLine(arTransItem.getArTransId(), arTransItem.getArNum(), arTransItem.getDocNum(), 0.0, amount);
                                   break;
                              }
                              else {
                                   //add new detail line and credit to next ARTransaction
                                   addDetailLine(arTransItem.getArTransId(), arTransItem.getArNum(), arTransItem.getDocNum(), 0.0, arTransItem.getBalance());
                                   amount -= arTransItem.getBalance();
                              }
                         }
                         else { // Credit Reversal
                              // A reversal ignores amount and takes each balance in full.
                              addDetailLine(arTransItem.getArTransId(), arTransItem.getArNum(), arTransItem.getDocNum(), 0.0, arTransItem.getBalance());
                         }
                    }
               }
          }
          
          // Totals are refreshed even when no line was added.
          updateTotals();          
          
          if (thereWasNoDetail == true && warningFlag == true) {
               //return an appropriate warning panel
               MessageDialog message = new MessageDialog(warningMessage);
               message.show();
          }
     } // end allocateAmount

     /**
      * Builds a second form of the same mode with every permission granted and selects its data.
      * allocateAmount and postTransaction use it, so their filtering and per-transaction updates
      * don't move this form's cursor. On failure childInstance stays null.
      */
     void createChildInstance() 
     {
          Permissions perm2 = new Permissions();
          perm2.grantAll();  

          try{
               childInstance = new ARTransactionForm(
                    database, docType, helpBroker, license, stationNo, Color.yellow, perm2, artransMode, title);

               childInstance.refreshRoot();
          } 
          catch (Exception ex) {
               LatteOut.println("createARTransaction exception");
               ex.printStackTrace();
          }
     } // end createChildInstance

     /**
      * Blocks the first posting pass when BALANCE is exactly 0, showing an error dialog with the
      * single options button.
      */
     boolean validateAmount() 
     {
          if (fBalance.getDouble() == 0.0) {
               JOptionPane.showOptionDialog(
                    null,
                    LABundle.getLAString(60),
                    LABundle.getLAString(61), 
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE,
                    null,
                    options,
                    options[0]);

               return false;
          }
          else {
               return true;
          }
     }

     /**
      * Returns false when the id is not found or the transaction's amount is 0; otherwise appends
      * one export row.
      */
     public boolean prepareExportRow(int myID)
     {
          int importARTransID = lookupTransactionId(myID);

          //finished looking for arTransaction using artransID, go to buildExportRow
          if (importARTransID == 0) {
               return false;
          }
          return buildExportRow();
     }

     /**
      * Builds one row of strings from the current header and client columns. It holds a type tag
      * (/I for types 1 and 3, /P for 2, /C for 4, none otherwise), the client account or number,
      * the last six characters of the document number, the document date, the amount, the
      * description, and a type-specific tail. A row with AMOUNT 0 adds nothing and returns false.
      */
     public boolean buildExportRow()
     {
          Vector exportData = new Vector();
          String docDescr;

          //build the export row only for a non-zero amount
          if (fCol.getDouble() != 0.0) {
               if (fType.getInt() == 1 || fType.getInt() == 3) {
                    exportData.add("/I"); //for invoices & debits
               }
               else if (fType.getInt() == 2) {
                    exportData.add("/P"); // for Payments
               }
               else if (fType.getInt() == 4) {
                    exportData.add("/C"); // for Credits                  
               }
                      
               // An empty account falls back to the client number.
               if (fCltAccount.getString().length() > 0) {
                    exportData.add(fCltAccount.getString()); //client account
               }
               else {
                    exportData.add(fCltNum.getString());    //client number if there is no account
               }

               // "INV-000123" becomes "000123"; numbers of six characters or fewer pass unchanged.
               if (fDocNum.getString().length() > 6){
                    String modifyString = fDocNum.getString();
                    docDescr = modifyString.substring(modifyString.length() - 6, modifyString.length());
               } else {
                    docDescr = fDocNum.getString();
               }
               exportData.add(docDescr);
               exportData.add(formatDate(fDocDate.getDate()));

               //factor -1 onto payment and credit amounts
               double tempAmt = roundToStep(fCol.getDouble(), 0.01, 0.0);

               // Payments and credits are exported negated, so an amount of 50 in type 2 is
               // written as "-50.0" by Double.toString after rounding to 0.01.
               if (fType.getInt() == 2 || fType.getInt() == 4){
                    tempAmt *= -1.0;
               }

               exportData.add(new Double(tempAmt).toString());
               exportData.add(fDesc.getString());
          
               // Types 1 and 3 add the due date, a 0.0 field, the document date again and two
               // fixed 1 fields; type 2 adds one 1 field; type 4 adds nothing.
               if (fType.getInt() == 1 || fType.getInt() == 3){ //for invoices & debits
                    exportData.add(formatDate(fDueDate.getDate()));
                    exportData.add("0.0");
                    exportData.add(formatDate(fDocDate.getDate()));
                    exportData.add("1");
                    exportData.add("1");
               }
               else if (fType.getInt() == 2){ //for payments
                    exportData.add("1");
               }

               addResults(exportData);  //add the row to the export results

               return true;
          }
          else {
               return false;
          }
     }

     /**
      * Runs the prepared export select without refresh and reports whether it yielded a first row;
      * errors are logged and reported as false.
      */
     public boolean advanceRecord() 
     {
          try {
               qry.selectWithRetryNoRefresh();
               if (qry.next() == true) {
                    return true;
               }
               else return false;
          }
          catch(Exception ex) {
               LatteOut.println("1 Exception x = " + ex);
               ex.printStackTrace();
               return false;
          }
     }

     /**
      * Steps the existing cursor one row on without selecting again; returns false at the end or
      * on error.
      */
     public boolean hasCurrentRecord() 
     {
          try {
               if (qry.next() == true) {
                    return true;
               }
               else return false;
          }
          catch(Exception ex) {
               LatteOut.println("2 Exception x = " + ex);
               ex.printStackTrace();
               return false;
          }
     }

     /**
      * Replaces the header query's conditions with three: EXPORTGL equal to cegReplacementValue,
      * STORES_ID equal to fStore's current value, and ARTRANDATE at or before fDate's current
      * value. It then prepares the select. isSet is true afterwards even if preparing failed,
      * which is only logged.
      */
     private void applyExportFilter() 
     {
          isSet = false;

          cegromCondition = new Condition(fExport);
          cegromCondition.setExpression(cegReplacementValue);

          cegStoreCondition = new Condition(fStore);
          cegStoreCondition.setExpression(fStore);

          cegDateCondition = new Condition(fDate);
          cegDateCondition.setExpression(fDate);
          cegDateCondition.setOperator("<=");

          qry.clearConditions();

          qry.addCondition(cegromCondition);
          qry.addCondition(cegStoreCondition);
          qry.addCondition(cegDateCondition);

          qry.setRefreshOnFilter(false);
          try {
               qry.prepareSelect();
          }
          catch(Exception ex) {
               LatteOut.println("Exception x = " + ex);
          }

          isSet = true;
     }

     /**
      * Seeds the columns and value that applyExportFilter turns into conditions, then applies it.
      * For example, true with store 3 and a date selects store 3 rows with EXPORTGL 1 dated on or
      * before that date, ordered by ARTRANDATE then ARTRANSNUM.
      */
     public void setExportFilter(boolean to_update, int storeID, Date arDate) 
     {
          fExport.setBoolean2(to_update);
          fDate.setDate2(arDate);

          if (to_update == true) {
               cegReplacementValue = new Value(new Integer(1));
          }
          else {
               cegReplacementValue = new Value(new Integer(0));
          }

          fStore.setInt2(storeID);

          qry.clearOrder();
          qry.addOrder(fDate);
          qry.addOrder(fNum);

          applyExportFilter();
     }

     /**
      * Prints the current header with the report configured for its type; unknown types use the
      * "other" report. If loading the report fails, nothing is printed and the error is shown.
      */
     @Override
     protected void onCustomAction()
     {
          Report report = null;
          try {
               int type = fType.getInt();

               if (type == 1) {
                    arReportName = chargeReportName;
               }
               else if (type == 2) {
                    arReportName = paymentReportName;
               }
               else if (type == 3) {
                    arReportName = debitReportName;
               }
               else if (type == 4) {
                    arReportName = creditReportName;
               }
               else {
                    arReportName = otherReportName;
               }

               report = Report.load(arReportName);
          }
          catch (Exception ex) {
               new MessageDialog(ex.toString()).show();
          }
          
          if(report != null) {
               report.getQuery().setDatabase(database);
               // Restricts the report to the header shown, using its ARTRANS_ID.
               Condition condition = new Condition(getField("ARTRANS_ID"));
               condition.setExpression(getField("ARTRANS_ID").getObject2());
               report.addCondition(condition);
               report.setReusePrintData(false);
               PrinterJob pj = PrinterJob.getPrinterJob();
               if(report.getPageFormat() == null){
                    pj.defaultPage();
               }
               pj.setPageable(new ReportPageable(report));
               try {
                    pj.print();
               }
               catch(PrinterException ex){}
          }
     }

     /**
      * Frees the connection and sets database to null before the base class reloads; database
      * stays null until it is assigned again.
      */
     @Override
     public void beforeReload() {
          if (database != null) {
               database.freeConnection2();
               database = null;
          }
          super.beforeReload();
     }
          
          

     /**
      * Both branches post, but only the first pass is guarded by validateAmount, so a zero balance
      * does not stop a second pass already under way.
      */
     class ApplyDetailsAction extends AbstractAction 
     {
          public void actionPerformed(ActionEvent ev) 
          {
               if (handlingPost == true) {
                    postTransaction(applyLAAmount, verifyDebitCredit, gBatchDocCommit);
               }
               else {
                    if (validateAmount() == true) {        // returns false if 0
                         postTransaction(applyLAAmount, verifyDebitCredit, gBatchDocCommit);
                    }
               }
          }
     }

     //controls form for mode
     private class HeaderQueryListener extends QueryListenerAdapter
     {

          public HeaderQueryListener(){
          }

          /**
           * Runs on each header reset. It takes the mode from the row's type and undoes an
           * unfinished posting pass on the toolbar instance. It also locks the current detail rows
           * and fills each line's display numbers from its source transaction, with two lookups
           * per row.
           */
          @Override
          protected void onReset()
          {
               artransMode = fType.getInt();

               // apply payment trigger
               if (handlingPost == true && isGoodForm == true) {
                    // A reset in the middle of posting discards the second pass: the fields are
                    // shown again and the temporary rights are cleared.
                    restoreFlags();

                    fCol.setVisible(true);
                    fDate.setVisible(true);
                    fNum.setVisible(true);
                    fType.setVisible(true);
                    fClientID.setVisible(true);
                    fDesc.setVisible(true);
                    fDocDate.setVisible(true);
                    fDocNum.setVisible(true);
                    fDueDate.setVisible(true);
                    fEmps.setVisible(true);

                    handlingPost = false;

                    Permissions arPermissions = getPermissions();
                    if (arPermissions != null) {
                         arPermissions.clear();
                         setPermissions(arPermissions);
                    }
               }

               currRowCount = detailGrid.getRowCountMinusOne();

               miApplyDetails.setEnabled(ARTransactionForm.this.allowUpdate);

               for (int i = 0; i < detailGrid.getRowCountMinusOne(); i++) {
                    Integer rowID = detailGrid.getRowId(i);

                    //find AR number and document number of the source transaction, place into grid
                    String lookupID = detailGrid.getDatum(rowID, fDetFromArtrans).getString();
                    // A null lookup result leaves the display cell as it was.
                    Object aValue = database.lookupValue("ARTRANS", "ARTRANS_ID", "ARTRANSNUM", lookupID);
                    if ( (aValue != null)) {
                         detailGrid.setValue(rowID, fDetArNumDspl, aValue.toString(), false, false);
                    }

                    aValue = database.lookupValue("ARTRANS", "ARTRANS_ID", "DOCUMENTNUM", lookupID);
                    if ( (aValue != null)) {
                         detailGrid.setValue(rowID, fDetDocNumDspl, aValue.toString(), false, false);
                    }
               }
          }

          /**
           * Header rows can never be deleted through this query.
           */
          @Override
          protected boolean allowDelete()
          {
               return false;
          }

          /**
           * Updates pass only during posting or on instances without a toolbar, such as the child
           * instance; user edits on the toolbar form are refused.
           */
          @Override
          protected boolean allowUpdate()
          {
               if (handlingPost == true || isGoodForm == false) {
                    return true;
               }
               else {
                    return false;
               }
          }
     }

      private class DetailQueryListener extends QueryListenerAdapter
      {
          public DetailQueryListener(){
          }

          @Override
          protected void onReset()
          {
          }

          /**
           * Fills every new detail row with the header's id and store, today's apply date and the
           * next line number. When addRowFlag is set, it also writes the staged amounts and
           * display numbers.
           */
          @Override
          protected boolean beforeInsert(Integer rowID)
          {
               detailGrid.setValue(rowID, fDetArtransID, fID.getValue(), false, false);
               detailGrid.setValue(rowID, fDetStoresID, fStore.getValue(), false, false);
               detailGrid.setValue(rowID, fDetApplyDate, new Value(today), false, false);

               // The next line number is the grid's LINE_NO value under selector 2 plus one, so 5
               // gives 6.
               Value innerLineNumber = detailGrid.getValue(2, fDetLineNoField);
               innerLineNumber.setInt(innerLineNumber.getInt() + 1);
               detailGrid.setValue(rowID, fDetLineNoField, innerLineNumber, true, false);

               if (addRowFlag == true) {
                    if (debitTrans == true) {    //fill in credit row
                         detailGrid.setValue(rowID, fDetCreditAmt, new Double(creditAmount), false, false);
                         detailGrid.setValue(rowID, fDetDebitAmt, new Double(debitAmount), false, false);
                         // Net is debit minus credit: credit 40 and debit 0 give -40.
                         detailGrid.setValue(rowID, fDetNetAmount, new Double(debitAmount - creditAmount), false, false);
                    }
                    else {
                         // Reversal lines keep their amounts only in the ORG columns, and
                         // NETAMOUNT is not set here.
                         detailGrid.setValue(rowID, fDetOrgCredit, new Double(creditAmount), false, false);
                         detailGrid.setValue(rowID, fDetOrgDebit, new Double(debitAmount), false, false);
                    }
                    detailGrid.setValue(rowID, fDetDocNumDspl, docNum, false, false);
                    detailGrid.setValue(rowID, fDetArNumDspl, arNum, false, false);
               }

               // Keeps the header totals in step with each inserted line.
               updateTotals();

               // allow detail rows to be added
               return true;
          }

          /**
           * Locks preloaded rows by the current row index and keeps NETAMOUNT equal to DEBITAMT
           * minus CREDITAMT, so 100 and 30 give 70.
           */
          @Override
          protected boolean beforeUpdate(Integer rowID)
          {
               // rows that were loaded before posting can't be changed
               if (detailGrid.getCurrentRowIndex() < currRowCount) {
                    return false;
               }

               double amount = detailGrid.getDatum(rowID, fDetDebitAmt).getDouble();
               double amount2 = detailGrid.getDatum(rowID, fDetCreditAmt).getDouble();

               detailGrid.setValue(rowID, fDetNetAmount, new Double(amount - amount2), false, false);

               updateTotals();

               return true;
          }

          /**
           * Same lock as beforeUpdate: only rows added since the last header reset can be removed.
           */
          @Override
          protected boolean beforeDelete(Integer rowID)
          {
               // rows that were loaded before posting can't be deleted
               if (detailGrid.getCurrentRowIndex() < currRowCount) {
                    return false;
               }
               return true;
          }
     }
}
