/*
 * Shows and edits general-ledger account records, composing each account number from a top-account
 * number, up to four numeric level segments, an optional department number and an optional store
 * id. The constructor loads the GL configuration into static flags, lengths and separators, then
 * builds form blocks that join the account table to its top-account, department and store tables.
 * onSetup attaches change listeners and input verifiers that call rebuildAccountNum, which keeps
 * ACCOUNTNUM in step with its parts. One shared query serves lookups by line value and by account
 * id, with flags that record which condition is currently prepared. An AcctBalance helper is
 * opened lazily by the balance methods and discarded before each reload.
 */
package com.teldelix.cats.GLAccounts.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.GLAcctBalances.m.AcctBalance;
import com.teldelix.cats.GLAcctTypes.catalog.GLAcctTypesCatalog;
import com.teldelix.cats.GLDepartments.catalog.GLDepartmentsCatalog;
import com.teldelix.cats.GLTopAccounts.a.GLTopAccountsCatalog;
import com.teldelix.config.GLConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.Date;

import javax.help.HelpBroker;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class GLAccountsForm extends CatalogPanel {
    /**
     * Static, so every instance shares this configuration and the flags, lengths and separators
     * below; each new form's constructor overwrites them all.
     */
    protected static Configuration config = null;
    protected static boolean useLevel1 = false;
    protected static boolean useLevel2 = false;
    protected static boolean useLevel3 = false;
    protected static boolean useLevel4 = false;
    protected static boolean useDept = false;
    protected static boolean useStore = false;
    protected static int lenLevel1 = 0;
    protected static int lenLevel2 = 0;
    protected static int lenLevel3 = 0;
    protected static int lenLevel4 = 0;
    protected static int lenStore = 0;
    protected static String afterTopSep = "";
    protected static String afterLevel1Sep = "";
    protected static String afterLevel2Sep = "";
    protected static String afterLevel3Sep = "";
    protected static String afterLevel4Sep = "";
    protected static String afterDeptSep = "";
    protected static boolean ready = false;
    /**
     * Posting date from configuration; the constructor derives year and month from it.
     */
    protected static Date postDate = null;
    /**
     * Period used by onOpened when it creates a balance for the current account.
     */
    protected int year;
    protected int month;
    private FormBlock accountsTable;
    private FormBlock topAccountsTable;
    private FormBlock spareTable;
    private FormBlock deptsTable;
    private FormBlock storesTable;

    /**
     * Configuration is loaded before the column arrays are built because the useLevelN flags are
     * passed into the LEVEL1 to LEVEL4 columns. The field handles are looked up only after
     * setNodes, from the assembled data set or from the top-account, department and store blocks.
     * The constructor throws if the configuration or any block cannot be set up.
     */
    public GLAccountsForm(DatabaseConnection database, int instanceId, HelpBroker helpBroker, LicensedAction appConfig, int viewType, Color overTime) throws Exception {
        super(database, LABundle.getLAString(1), instanceId, helpBroker, appConfig, viewType, overTime);
        // load GL configuration
        config = new GLConfig(database);
        // Must run before the getters below, which read the loaded entries.
        config.load();
        useLevel1 = config.getBoolean("glaccounts.uselevel1");
        useLevel2 = config.getBoolean("glaccounts.uselevel2");
        useLevel3 = config.getBoolean("glaccounts.uselevel3");
        useLevel4 = config.getBoolean("glaccounts.uselevel4");
        useStore  = config.getBoolean("glaccounts.usestore");
        useDept   = config.getBoolean("glaccounts.usedept");
        lenLevel1 = config.getInt("glaccounts.lenlevel1");
        lenLevel2 = config.getInt("glaccounts.lenlevel2");
        lenLevel3 = config.getInt("glaccounts.lenlevel3");
        lenLevel4 = config.getInt("glaccounts.lenlevel4");
        lenStore  = config.getInt("glaccounts.lenstore");
        afterTopSep    = config.getString("glaccounts.aftertop");
        afterLevel1Sep = config.getString("glaccounts.afterlevel1");
        afterLevel2Sep = config.getString("glaccounts.afterlevel2");
        afterLevel3Sep = config.getString("glaccounts.afterlevel3");
        afterLevel4Sep = config.getString("glaccounts.afterlevel4");
        afterDeptSep   = config.getString("glaccounts.afterdept");
        // The cast assumes this entry holds a java.sql.Date; year and month are derived from it at
        // the end of the constructor.
        postDate       = (Date)config.getEntry("glpost.postdate");
        // set up GLAccounts table columns
        FormColumn[] columns = new FormColumn[] {
            new FormColumn("GLACCOUNTS", "GLACCOUNTS_ID", true, 0, 0, false, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2, margins, false, false, 0, null),
            new FormColumn("GLACCOUNTS", "DLM", false, 0, 0, false, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null),
            new FormColumn("GLACCOUNTS", "ACCOUNTNAM", false, 0, 0, true, blankName, null, null, true, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 0, 0, 8, 1, 0.5, 0.0, 10, 2, margins, true, true, 1, null),
            new FormColumn("GLACCOUNTS", "ABREV", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT_2, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 4, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
            new FormColumn("GLACCOUNTS", "ACCOUNTNUM", false, 1, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT_2, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 4, 2, 8, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("GLACCOUNTS", "LEVEL1", false, 0, 0, true, blankName, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 0, 3, 2, 1, 0.5, 0.0, 10, 2, margins, useLevel1, true, 4, null),
            new FormColumn("GLACCOUNTS", "LEVEL2", false, 0, 0, true, blankName, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 2, 3, 2, 1, 0.5, 0.0, 10, 2, margins, useLevel2, true, 5, null),
            new FormColumn("GLACCOUNTS", "LEVEL3", false, 0, 0, true, blankName, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 4, 3, 2, 1, 0.5, 0.0, 10, 2, margins, useLevel3, true, 6, null),
            new FormColumn("GLACCOUNTS", "LEVEL4", false, 0, 0, true, blankName, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(10), LABundle.getLAString(11), "helpID", 6, 3, 2, 1, 0.5, 0.0, 10, 2, margins, useLevel4, true, 7, null),
            new FormColumn("GLACCOUNTS", "NOTES", false, 0, 0, true, blankName, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(18), LABundle.getLAString(19), "helpID", 0, 9, 8, 3, 0.5, 1.0, 10, 1, margins, true, true, 0, null),
            new FormColumn("GLACCOUNTS", "GLTOPACCOUNTS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2, margins, false, false, 0, null),
            new FormColumn("GLACCOUNTS", "GLDEPARTMENTS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2, margins, false, false, 0, null),
            new FormColumn("GLACCOUNTS", "STORES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2, margins, false, false, 0, null),
        };
        // set up GLTopAccounts table columns
        FormColumn[] topAcct = new FormColumn[] {
            new FormColumn("GLTOPACCOUNTS", "GLTOPACCOUNTS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(28), LABundle.getLAString(29), "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 3, new ColumnRelation("GLTOPACCOUNTS", "TOPACCTINDEX", "GLTOPACCOUNTS_ID")),
            new FormColumn("GLTOPACCOUNTS", "TOPACCOUNTNUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, "", "", "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null),
        };
        // set up GLDepartments table columns
        FormColumn[] deptcols = new FormColumn[] {
            new FormColumn("GLDEPARTMENTS", "GLDEPARTMENTS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(30), LABundle.getLAString(31), "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 8, new ColumnRelation("GLDEPARTMENTS", "GLDEPTINDEX", "GLDEPARTMENTS_ID")),
            new FormColumn("GLDEPARTMENTS", "DEPTACCOUNTNUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, "", "", "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2, margins, false, false, 0, null),
        };
        // set up GLStore dropdown
        FormColumn[] storecols = new FormColumn[] {
            new FormColumn("STORES", "STORES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(32), LABundle.getLAString(33), "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 9, new ColumnRelation("STORES", "STORECODE", "STORES_ID")),
        };
        // assemble form block from columns
        // account block
        accountsTable = new FormBlock(database, "GLACCOUNTS", false, null, null, "GLACCOUNTS_ID", null, null, 0, 0, 8, 6, 0.0, 0.0, 10, 2, margins, columns, null);
        // account block nodes
        topAccountsTable = new FormBlock(database, "GLTOPACCOUNTS", true, LABundle.getLAString(29), new GLTopAccountsCatalog(database, instanceId, helpBroker, appConfig, viewType), "GLTOPACCOUNTS_ID", "GLTOPACCOUNTS_ID", "GLTOPACCOUNTS_ID", 0, 1, 4, 2, 0.2, 0.0, 10, 2, margins, topAcct, null);
        // The department and store blocks are always built, but they become nodes only when
        // useDept or useStore is set.
        deptsTable = new FormBlock(database, "GLDEPARTMENTS", true, LABundle.getLAString(34), new GLDepartmentsCatalog(database, instanceId, helpBroker, appConfig, viewType), "GLDEPARTMENTS_ID", "GLDEPARTMENTS_ID", "GLDEPARTMENTS_ID", 0, 6, 4, 2, 0.2, 0.0, 10, 2, margins, deptcols, null);
        storesTable = new FormBlock(database, "STORES", true, LABundle.getLAString(35), new GLAcctTypesCatalog(database, instanceId, helpBroker, appConfig, viewType), "STORES_ID", "STORES_ID", "STORES_ID", 4, 6, 4, 2, 0.2, 0.0, 10, 2, margins, storecols, null);
        // Picks one of four node sets from the useDept and useStore flags; the account and
        // top-account blocks are always present. For example, useDept false and useStore true
        // gives accounts, top accounts and stores.
        FormBlock [] spanning = null;
        if (useDept && useStore) {
            spanning = new FormBlock[] {accountsTable, topAccountsTable, deptsTable, storesTable};
        }
        else if (useDept && !useStore) {
            spanning = new FormBlock[] {accountsTable, topAccountsTable, deptsTable};
        }
        else if (!useDept && useStore) {
            spanning = new FormBlock[] {accountsTable, topAccountsTable, storesTable};
        }
        else {
            spanning = new FormBlock[] {accountsTable, topAccountsTable};
        }
        // The field handles below come from the data set assembled here, so this must precede
        // getDataSet and getField.
        setNodes(spanning);
        // specialized query design
        glAccountsQuery = getDataSet();
        // Attaches the update checks in QueryValidator to every save through this data set.
        glAccountsQuery.addQueryChangeListener(new QueryValidator());
        lineField = getField("LINE");
        accountIdField = getField("GLACCOUNTS_ID");
        codeField = getField("CODE");
        accountNumField = getField("ACCOUNTNUM");
        level1Field = getField("LEVEL1");
        level2Field = getField("LEVEL2");
        level3Field = getField("LEVEL3");
        level4Field = getField("LEVEL4");
        topAccountIdField = getField("GLTOPACCOUNTS_ID");
        deptIdField = getField("GLDEPARTMENTS_ID");
        // These three handles come from the joined blocks rather than the main data set; onSetup
        // registers change listeners on them.
        topAccountNumField = topAccountsTable.findColumn("TOPACCOUNTNUM");
        deptAccountNumField = deptsTable.findColumn("DEPTACCOUNTNUM");
        storesIdField = storesTable.findColumn("STORES_ID");
        // pick year and month
        year = GregorianDateMethods.getYearInt(postDate);
        month = GregorianDateMethods.getMontInt(postDate);
    }

    @Override
    public void onSetup(RecordForm panel) {
        // Keeps the panel for later use; the verifiers below are attached to components found on
        // it.
        this.panel = panel;
        bound = true;
        // listen for field changes
        ColumnChangeRefresher refresher = new ColumnChangeRefresher();
        // A change to the top-account number, department number or store id rebuilds ACCOUNTNUM
        // right away.
        topAccountNumField.addColumnChangeListener(refresher);
        deptAccountNumField.addColumnChangeListener(refresher);
        storesIdField.addColumnChangeListener(refresher);
        // validate the level fields
        if (useLevel1) {
            panel.findFieldComponent(level1Field).setInputVerifier(new Level1Verifier());
        }
        if (useLevel2) {
            panel.findFieldComponent(level2Field).setInputVerifier(new Level2Verifier());
        }
        if (useLevel3) {
            panel.findFieldComponent(level3Field).setInputVerifier(new Level3Verifier());
        }
        if (useLevel4) {
            panel.findFieldComponent(level4Field).setInputVerifier(new Level4Verifier());
        }
    }

    /**
     * Shared by findAccountId and selectAccount; each prepares its own condition on it, replacing
     * the other.
     */
    UpdatableQuery glAccountsQuery = null;
    Integer zeroInteger = new Integer(0);

    FormColumn lineField = null;
    FormColumn codeField = null;
    FormColumn accountIdField = null;
    FormColumn accountNumField = null;
    FormColumn level1Field = null;
    FormColumn level2Field = null;
    FormColumn level3Field = null;
    FormColumn level4Field = null;
    FormColumn topAccountNumField = null;
    FormColumn topAccountIdField = null;
    FormColumn deptAccountNumField = null;
    FormColumn deptIdField = null;
    FormColumn storesIdField = null;

    boolean bound = false;
    /**
     * Condition on the LINE column, built by queryByLine.
     */
    Condition lineCondition = null;

    /**
     * Set by openBalances and cleared by beforeReload; each balance method checks it before
     * touching balances.
     */
    boolean balancesOpened = false;
    AcctBalance balances = null;

    @Override
    public void onOpened() {
        // The id is read before openBalances runs, so it belongs to the record that was just
        // opened.
        int accountId = accountIdField.getInt();
        if (balancesOpened == false) {
            openBalances();
        }
        // Uses the period derived from the posting date, not one passed by the caller.
        balances.createBalance(accountId, year, month);
    }

    @Override
    public boolean canCommit() {
        return true;
    }

    Condition accountCondition = null;
    boolean lineQueried = false;
    boolean accountQueried = false;

    /**
     * Resets both query flags, so only the most recently prepared condition (line or account id)
     * counts as prepared. Switching between findAccountId and selectAccount re-prepares glAccountsQuery
     * each time.
     */
    private void queryByLine() {
        this.resetQueryFlags();
        // The condition compares LINE with the value held in lineField, which findAccountId sets
        // before each select.
        lineCondition = new Condition(lineField);
        lineCondition.setExpression(lineField);
        glAccountsQuery.clearConditions();
        glAccountsQuery.addCondition(lineCondition);
        glAccountsQuery.setRefreshOnFilter(false);
        try {
            glAccountsQuery.prepareSelect();
        } catch (Exception x) {
            LatteOut.println("Exception x = " + x);
        }
        // Set even if prepareSelect threw, so a failed preparation is not retried until the flags
        // are reset.
        lineQueried = true;
    }

    /**
     * Returns the GLACCOUNTS_ID of the first row whose LINE equals accountLine, or 0 when no row
     * matches or the read throws, so callers treat 0 as not found. The select is prepared only on
     * the first call after the account-id query was last used.
     */
    public int findAccountId(String accountLine) {
        // The line value must be set before the select because the prepared condition reads it
        // from lineField.
        lineField.setValue(accountLine);
        if (!lineQueried) {
            queryByLine();
        }
        glAccountsQuery.selectWithRetryNoRefresh();
        try {
            if (glAccountsQuery.next() == false) {
                return 0;
            } else {
                return accountIdField.getInt();
            }
        } catch (Exception x2) {
            return 0;
        }
    }

    public void addAccountType(String line) {
        // A result of 0 means findAccountId found no row for this line.
        int typeId = findAccountId(line);
        if (typeId == 0) {
            try {
                glAccountsQuery.commit();
                lineField.setValue(line);
                glAccountsQuery.deleteWithRetry();
            } catch (Exception x) {
                LatteOut.println("Exception add accttype");
            } catch (Throwable x) {
                LatteOut.println("Thowable Exception add accttype");
            }
        }
    }

    /**
     * Returns the id found by findAccountId for this line, or 0 when the query work in the
     * not-found branch throws.
     */
    public int findOrAddAccount(String line, String code) {
        int typeId = findAccountId(line);
        if (typeId == 0) {
            try {
                glAccountsQuery.commit();
                lineField.setValue(line);
                codeField.setValue(code);
                glAccountsQuery.deleteWithRetry();
            } catch (Exception x) {
                LatteOut.println("Exception add accttype");
                return 0;
            }
        }
        return typeId;
    }
    /**
     * Registered by onSetup on the top-account number, department number and store id columns.
     */
    class ColumnChangeRefresher implements ColumnChangeListener {

        public synchronized void changed(ColumnChangeEvent evt) {
            rebuildAccountNum();
        }
    }

    /**
     * Joins the parts in a fixed order: top-account number, then each enabled level prefixed by
     * the separator configured after the previous part, then the department number, then the store
     * id. Example: top "10", level 1 "02" and level 2 "15" enabled, afterTopSep and afterLevel1Sep
     * both "-", department and store disabled, gives "10-02-15". A null level is skipped together
     * with its separator.
     */
    void rebuildAccountNum() {
        String currentAccountNum = accountNumField.getString();
        String newAccountNum = "";
        // A null top-account number is left out; the level parts are still appended.
        if (topAccountNumField.getString() != null) {
            newAccountNum += topAccountNumField.getString();
        }
        if (useLevel1 && level1Field.getString() != null) {
            newAccountNum += afterTopSep;
            newAccountNum += level1Field.getString();
        }
        if (useLevel2 && level2Field.getString() != null) {
            newAccountNum += afterLevel1Sep;
            newAccountNum += level2Field.getString();
        }
        if (useLevel3 && level3Field.getString() != null) {
            newAccountNum += afterLevel2Sep;
            newAccountNum += level3Field.getString();
        }
        if (useLevel4 && level4Field.getString() != null) {
            newAccountNum += afterLevel3Sep;
            newAccountNum += level4Field.getString();
        }
        // The separator before the department number is the one configured after the last enabled
        // level; with no levels enabled it is afterTopSep. The choice depends on which levels are
        // enabled, not on whether they hold values.
        if (useDept && deptAccountNumField.getString() != null) {
            if (!useLevel4) {
                if (!useLevel3) {
                    if (!useLevel2) {
                        if (!useLevel1){
                            newAccountNum += afterTopSep;
                        } else {
                            newAccountNum += afterLevel1Sep;
                        }
                    } else {
                        newAccountNum += afterLevel2Sep;
                    }
                } else {
                    newAccountNum += afterLevel3Sep;
                }
            } else {
                newAccountNum += afterLevel4Sep;
            }
            newAccountNum += deptAccountNumField.getString();
        }
        // The store part is appended whenever stores are enabled and lenStore is positive, even if
        // no store is chosen yet; its separator follows the same rule as the department, or
        // afterDeptSep when departments are enabled.
        if (useStore && lenStore > 0) {
            if (useDept) {
                newAccountNum += afterDeptSep;
            } else if (!useLevel4) {
                if (!useLevel3) {
                    if (!useLevel2) {
                        if (!useLevel1){
                            newAccountNum += afterTopSep;
                        } else {
                            newAccountNum += afterLevel1Sep;
                        }
                    } else {
                        newAccountNum += afterLevel2Sep;
                    }
                } else {
                    newAccountNum += afterLevel3Sep;
                }
            } else {
                newAccountNum += afterLevel4Sep;
            }
            // The store id is formatted to width lenStore by getZeroFilledNumber.
            newAccountNum += GregorianDateMethods.getZeroFilledNumber(storesIdField.getInt(), lenStore);
        }
        // currentAccountNum may be null for a new record, so equals is called on the new value. The field is
        // written only when the composed value differs from the current one.
        if (!(newAccountNum.equals(currentAccountNum))) {
            accountNumField.setString2(newAccountNum);
        }
    }
    
    /**
     * Runs when the level-1 field loses focus: empty text is accepted as is, and a number is
     * formatted to lenLevel1 digits before the account number is rebuilt.
     */
    class Level1Verifier extends InputVerifier {

        String text = "";

        @Override
        public boolean verify(JComponent c) {
            // Reads the text typed in the component, which may not yet be stored in level1Field.
            text = ((JTextComponent)c).getText();
            String currentLevel1 = level1Field.getString();
            Object MSG;
            int level1;
            // this is allowed
            if (text.length() < 1) {
                return true;
            }
            try {
                // Any text that Integer cannot parse, such as "1a", goes to the catch block; a
                // signed value such as "-5" parses.
                level1 = new Integer(text).intValue();
            } catch (Exception x) {
                MSG = new MessageDialog(LABundle.getLAString(23));
                ((MessageDialog)MSG).show();
                ((JTextComponent)c).setText("");
                // After the message the text is cleared and true is returned, so focus may leave
                // the field with level 1 blank.
                return true;
            }
            // For example, with lenLevel1 3 and input "7", the formatted value is written only if
            // it differs from the stored one.
            String newLevel1 = GregorianDateMethods.getZeroFilledNumber(level1, lenLevel1);
            if (!(newLevel1.equals(currentLevel1))) {
                level1Field.setString2(newLevel1);
            }
            // Runs after the field is updated so the composed number uses the new level value.
            rebuildAccountNum();
            return true;
        }
    }

    /**
     * Same steps as Level1Verifier for level 2 with lenLevel2.
     */
    class Level2Verifier extends InputVerifier {

        String text = "";

        @Override
        public boolean verify(JComponent c) {
            text = ((JTextComponent)c).getText();
            String currentLevel2 = level2Field.getString();
            Object MSG;
            int level2 = 0;
            // this is allowed
            if (text.length() < 1) {
                return true;
            }
            try {
                level2 = new Integer(text).intValue();
            } catch (Exception x) {
                MSG = new MessageDialog(LABundle.getLAString(23));
                ((MessageDialog)MSG).show();
                // Returning false keeps focus in the field, so the invalid text stays until it is
                // corrected or emptied.
                return false;
            }
            String newLevel2 = GregorianDateMethods.getZeroFilledNumber(level2, lenLevel2);
            if (!(newLevel2.equals(currentLevel2))) {
                level2Field.setString2(newLevel2);
            }
            rebuildAccountNum();
            return true;
        }
    }

    /**
     * Same steps as Level2Verifier for level 3 with lenLevel3.
     */
    class Level3Verifier extends InputVerifier {

        String text = "";

        @Override
        public boolean verify(JComponent c) {
            text = ((JTextComponent)c).getText();
            String currentLevel3 = level3Field.getString();
            Object MSG;
            int level3 = 0;
            // this is allowed
            if (text.length() < 1) {
                return true;
            }
            try {
                level3 = new Integer(text).intValue();
            } catch (Exception x) {
                MSG = new MessageDialog(LABundle.getLAString(23));
                ((MessageDialog)MSG).show();
                return false;
            }
            String newLevel3 = GregorianDateMethods.getZeroFilledNumber(level3, lenLevel3);
            if (!(newLevel3.equals(currentLevel3))) {
                level3Field.setString2(newLevel3);
            }
            rebuildAccountNum();
            return true;
        }
    }

    /**
     * Same steps as Level2Verifier for level 4 with lenLevel4.
     */
    class Level4Verifier extends InputVerifier {

        String text = "";

        @Override
        public boolean verify(JComponent c) {
            text = ((JTextComponent)c).getText();
            String currentLevel4 = level4Field.getString();
            Object MSG;
            int level4 = 0;
            // this is allowed
            if (text.length() < 1) {
                return true;
            }
            try {
                level4 = new Integer(text).intValue();
            } catch (Exception x) {
                MSG = new MessageDialog(LABundle.getLAString(23));
                ((MessageDialog)MSG).show();
                return false;
            }
            String newLevel4 = GregorianDateMethods.getZeroFilledNumber(level4, lenLevel4);
            if (!(newLevel4.equals(currentLevel4))) {
                level4Field.setString2(newLevel4);
            }
            rebuildAccountNum();
            return true;
        }
    }

    // rebuilds the account number whenever the field is left
    class AccountNumVerifier extends InputVerifier {

        @Override
        public boolean verify(JComponent c) {
            rebuildAccountNum();
            return true;
        }
    }
    

    /**
     * Checks all four level fields whatever the useLevel flags are, stopping at the first failure
     * with a message and false. Level 1 must parse and have exactly lenLevel1 characters and is
     * not reformatted; levels 2 to 4 may be shorter and are then zero-filled, but not longer.
     * Example: lenLevel1 2 and level 1 "5" fails as too short, while "05" passes on to level 2.
     */
    boolean validateLevels() {
        int level1 = 0;
        int level2 = 0;
        int level3 = 0;
        int level4 = 0;
        MessageDialog MSG;
        // level 1 options
        try {
            // A null value also lands in the catch, because the Integer constructor throws
            // NumberFormatException for null.
            new Integer(level1Field.getString()).intValue();
        } catch (Exception x4) {
            MSG = new MessageDialog(LABundle.getLAString(40));
            MSG.show();
            level1Field.setString2("");
            return false;
        }
        // Length counts characters, so "-5" has length 2.
        if (level1Field.getString().length() < lenLevel1) {
            MSG = new MessageDialog(LABundle.getLAString(41));
            MSG.show();
            return false;
        } else if (level1Field.getString().length() > lenLevel1) {
            MSG = new MessageDialog(LABundle.getLAString(42));
            MSG.show();
            return false;
        } else {
            // Level 2 is checked only inside this else, after level 1 has exactly lenLevel1
            // characters.
            try {
                level2 = new Integer(level2Field.getString()).intValue();
            } catch (Exception x4) {
                MSG = new MessageDialog(LABundle.getLAString(43));
                MSG.show();
                level2Field.setString2("");
                return false;
            }
            if (level2Field.getString().length() > lenLevel2) {
                MSG = new MessageDialog(LABundle.getLAString(44));
                MSG.show();
                return false;
            }
            // Writes the padded form back, so "3" with lenLevel2 2 is stored in its lenLevel2-wide
            // form.
            level2Field.setString2(GregorianDateMethods.getZeroFilledNumber(level2, lenLevel2));
        }
        try {
            level3 = new Integer(level3Field.getString()).intValue();
        } catch (Exception x4) {
            MSG = new MessageDialog(LABundle.getLAString(45));
            MSG.show();
            level3Field.setString2("");
            return false;
        }
        if (level3Field.getString().length() > lenLevel3) {
            MSG = new MessageDialog(LABundle.getLAString(46));
            MSG.show();
            return false;
        }
        level3Field.setString2(GregorianDateMethods.getZeroFilledNumber(level3, lenLevel3));
        try {
            level4 = new Integer(level4Field.getString()).intValue();
        } catch (Exception x4) {
            MSG = new MessageDialog(LABundle.getLAString(47));
            MSG.show();
            level4Field.setString2("");
            return false;
        }
        if (level4Field.getString().length() > lenLevel4) {
            MSG = new MessageDialog(LABundle.getLAString(48));
            MSG.show();
            return false;
        }
        level4Field.setString2(GregorianDateMethods.getZeroFilledNumber(level4, lenLevel4));
        // Rebuilds only after every level is padded, so the account number uses the final values.
        rebuildAccountNum();
        return true;
    }



    // account balance functions
    void openBalances() {
        // Creates the balance helper with its editing state turned off; the constructor's
        // exception is logged here.
        try {
            balances = new AcctBalance(database, this.viewType, helpBroker, appConfig, instanceId, Color.yellow, false);
        } catch (Exception x) {
            LatteOut.println("Exception opening acctBalances..");
        }
        balances.setEditingState(false);
        balances.refreshRoot();
        // Marks the helper as open so later balance calls reuse it until beforeReload discards it.
        balancesOpened = true;
    }

    /**
     * The year and month parameters hide the fields of the same names, so balances are created for
     * the requested period, not the posting period.
     */
    public void setBalancePeriod(int year, int month) {
        if (balancesOpened == false) {
            openBalances();
        }
        // One balance for every account, from the first account on.
        save();
        // The body runs at least once, for the current account, and repeats for each later account
        // as long as saveIfValid returns true.
        do {
            balances.createBalance(accountIdField.getInt(), year, month);
        } while (saveIfValid());
    }

    /**
     * Each query method from here on opens the balance helper on first use, then passes the period
     * straight to it.
     */
    public boolean hasActivity(int year, int month) {
        if (balancesOpened == false) {
            openBalances();
        }
        return balances.hasRows(year, month);
    }

    public boolean hasOpeningBalance(int year, int month) {
        if (balancesOpened == false) {
            openBalances();
        }
        return balances.isClosed(year, month);
    }

    public boolean hasBudget(int year, int month) {
        if (balancesOpened == false) {
            openBalances();
        }
        return balances.isOpen(year, month);
    }

    public boolean hasForecast(int year, int month) {
        if (balancesOpened == false) {
            openBalances();
        }
        return balances.closePeriod(year, month);
    }

    public boolean hasClosing(int year, int month) {
        if (balancesOpened == false) {
            openBalances();
        }
        return balances.openPeriod(year, month);
    }

    public int getRecordCount() {
        // Counts rows in the form's data set as it is currently loaded.
        return getDataSet().getRowTotal();
    }

    public String getAccountNum() {
        return accountNumField.getString();
    }

    /**
     * Returns "" when the selected id differs from the one asked for, for example when
     * selectAccount returns 0 after a reload error.
     */
    public String getAccountNumById(int id) {
        if (this.selectAccount(id) == id) {
            return accountNumField.getString();
        } else {
            return "";
        }
    }

    /**
     * Mirrors queryByLine: resets both flags, conditions the query on GLACCOUNTS_ID only, and
     * marks the account-id query prepared even if preparation threw.
     */
    private void queryByAccountId() {
        this.resetQueryFlags();
        accountCondition = new Condition(accountIdField);
        accountCondition.setExpression(accountIdField);
        glAccountsQuery.clearConditions();
        glAccountsQuery.addCondition(accountCondition);
        glAccountsQuery.setRefreshOnFilter(false);
        try {
            glAccountsQuery.prepareSelect();
        } catch (Exception x) {
            LatteOut.println("Exception x = " + x);
        }
        accountQueried = true;
    }

    /**
     * Returns at once, without reloading, when the current row already has this id; the check
     * compares the current GLACCOUNTS_ID before anything is changed.
     */
    public int selectAccount(int id) {
        if (id == accountIdField.getInt()) {
            return id;
        }
        // The prepared condition reads the id from this field, so it is set before the query is
        // prepared and reloaded.
        accountIdField.setInt2(id);
        if (!accountQueried) {
            queryByAccountId();
        }
        try {
            glAccountsQuery.reload();
        } catch (Exception x) {
            LatteOut.println("Get gLAccount register exception!! = " + x);
            // Resets the id to 0 so the caller sees the failure as a mismatch.
            this.accountIdField.setInt2(0);
            return 0;
        }
        // Returns whatever id the reloaded row holds, so callers compare it with the id they asked
        // for.
        return accountIdField.getInt();
    }

    /**
     * Clearing both flags makes the next lookup of either kind prepare its own condition again.
     */
    void resetQueryFlags() {
        lineQueried = false;
        accountQueried = false;
    }

    @Override
    public void beforeReload() {
        // Closes and drops the balance helper so the next balance call opens a fresh one after the
        // reload.
        if (balances != null) {
            balances.closeForm();
            balances = null;
            balancesOpened = false;
        }
        // Called last so the helper is closed before the superclass reloads.
        super.beforeReload();
    }

    private class QueryValidator extends QueryListenerAdapter {

        @Override
        protected boolean allowInsert() {
            return true;
        }

        @Override
        protected boolean allowUpdate() {
            // Saves are refused until a top account is chosen, since an id of 0 means none is set.
            if (topAccountIdField.getInt() == 0) {
                new MessageDialog(LABundle.getLAString(36)).show();
                return false;
            }
            // Each enabled level must have exactly its configured length. For example, with
            // lenLevel2 2, a level 2 of "5" fails, while "05", as padded by Level2Verifier,
            // passes.
            if (useLevel1 && level1Field.getString().length() != lenLevel1) {
                new MessageDialog(LABundle.getLAString(37)).show();
                return false;
            }
            if (useLevel2 && level2Field.getString().length() != lenLevel2) {
                new MessageDialog(LABundle.getLAString(38)).show();
                return false;
            }
            if (useLevel3 && level3Field.getString().length() != lenLevel3) {
                new MessageDialog(LABundle.getLAString(38)).show();
                return false;
            }
            if (useLevel4 && level4Field.getString().length() != lenLevel4) {
                new MessageDialog(LABundle.getLAString(38)).show();
                return false;
            }
            // With departments enabled, a department must be chosen; store selection has no such
            // check.
            if (useDept && deptIdField.getInt() == 0) {
                new MessageDialog(LABundle.getLAString(39)).show();
                return false;
            }
            return true;
        }
    }
}
