/*
 * Keeps monthly general-ledger balances in GLACCTBAL, one row per account, month and year, and
 * changes them both row by row and for a whole period at once. The row methods write the key into
 * form fields and then select or save through the shared glAcctBalQuery. hasBalance therefore has
 * to run before postTransaction reads and updates totals, and the two flags record which filter
 * set is currently prepared. The period methods open or close a month, copy balances into a new
 * month, and recompute begin and end balances. Each sends one SQL statement through database,
 * built by joining the integers into the text. Except for createPeriod, each first checks with
 * hasRows that the period has rows.
 */
package com.teldelix.cats.GLAcctBalances.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.CalendarDate;

import java.awt.Color;
import java.util.Date;

import javax.help.HelpBroker;

/**
 * Panel over GLACCTBAL rows, one per account, month and year. Its public methods set the form
 * fields first and then query or save through glAcctBalQuery, so the field values decide which row is
 * read or written.
 */
public class AcctBalance extends CatalogPanel {
    /**
     * A single instance serves as the default value of all five amount columns: BEGINBAL,
     * TOTDEBIT, TOTCREDIT, MONTHBAL and ENDBAL.
     */
    Double zeroAmount = new Double(0.0);
    /**
     * Taken from getDataSet once the constructor has installed the blocks. Every select, save and
     * row update in this class goes through it.
     */
    UpdatableQuery glAcctBalQuery = null;
    /**
     * Tracks which condition set is on glAcctBalQuery. The two load methods replace each other's
     * conditions, so each one clears both flags and sets only its own. Alternating between
     * hasBalance and hasRows rebuilds and re-prepares the select on every switch.
     */
    boolean conditionsBuilt=false;
    boolean periodConditionsBuilt=false;


    /**
     * Column handles looked up by name at the end of the constructor. The values placed in them
     * act both as query filters and as the values to save.
     */
    FormColumn totalDebit;
    FormColumn totalCredit;
    FormColumn month;
    FormColumn year;
    FormColumn accountId;
    FormColumn monthBalance;
    FormColumn endBalance;
    FormColumn beginBalance;
    FormColumn closed;
    
    /**
     * Rebuilt by the load methods. Only loadAccountBalances adds accountCondition;
     * loadPeriodBalances uses month and year alone.
     */
    Condition accountCondition = null;
    Condition monthCondition = null;
    Condition yearCondition = null;






    // Constructor
    public AcctBalance(DatabaseConnection c, int n, HelpBroker hb,
                       LicensedAction a, int b, Color color,
                       boolean withAccounts) throws Exception {
        // The panel title is LABundle string 1, and the other arguments pass unchanged to
        // CatalogPanel.
        super(c, LABundle.getLAString(1), n, hb, a, b, color);


        // Only GLACCOUNTS_ID, GLMONTH, GLYEAR and GLCOMPANIES_ID pass true as the third argument.
        // GLACCOUNTS_ID and GLCOMPANIES_ID carry defaults of 0 and 1 and empty labels, while
        // GLMONTH and GLYEAR have labels and no default.
        FormColumn[] col01 = {
            new FormColumn("GLACCTBAL", "GLACCOUNTS_ID",
                           true, 2, 0, true,
                           new Integer(0), null, null,
                           false, false, true,false,
                           FieldType.INTEGER_RANGE,
                           "", "", "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2, margins,
                           false, false, 0, null),
            new FormColumn("GLACCTBAL", "GLMONTH",
                           true, 0, 2, true,
                           null, null, null,
                           false, false, true,false,
                           FieldType.INTEGER_RANGE,
                           LABundle.getLAString(2), LABundle.getLAString(3),
                           "helpID",
                           0, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null),
            new FormColumn("GLACCTBAL", "GLYEAR",
                           true, 0, 1, true,
                           null, null, null,
                           false, false, true,false,
                           FieldType.INTEGER_RANGE,
                           LABundle.getLAString(4), LABundle.getLAString(5),
                           "helpID",
                           2, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null),
            new FormColumn("GLACCTBAL", "GLCOMPANIES_ID",
                           true, 1, 0, true,
                           new Integer(1), null, null,
                           false, false, true,false,
                           FieldType.INTEGER_RANGE,
                           "", "", "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2, margins,
                           false, false, 0, null),
            new FormColumn("GLACCTBAL", "DLM",
                           false, 0, 0, true,
                           null, null, null,
                           false, false, true,false,
                           FieldType.DATE_FIELD,
                           "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins,
                           false, false, 0, null),
            new FormColumn("GLACCTBAL", "BEGINBAL",
                           false, 0, 0, true,
                           zeroAmount, null, null,
                           false, false, true,false,
                           FieldType.DOUBLE_FORMAT,
                           LABundle.getLAString(6), LABundle.getLAString(7),
                           "helpID",
                           2, 3, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("GLACCTBAL", "TOTDEBIT",
                           false, 0, 0, true,
                           zeroAmount, null, null,
                           false, false, true,false,
                           FieldType.DOUBLE_FORMAT,
                           LABundle.getLAString(8), LABundle.getLAString(9),
                           "helpID",
                           0, 3, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("GLACCTBAL", "TOTCREDIT",
                           false, 0, 0, true,
                           zeroAmount, null, null,
                           false, false, true,false,
                           FieldType.DOUBLE_FORMAT,
                           LABundle.getLAString(10), LABundle.getLAString(11),
                           "helpID",
                           0, 4, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null
            ),
            new FormColumn("GLACCTBAL", "MONTHBAL",
                           false, 0, 0, true,
                           zeroAmount, null, null,
                           false, false, true,false,
                           FieldType.DOUBLE_FORMAT,
                           LABundle.getLAString(12), LABundle.getLAString(13),
                           "helpID",
                           2, 4, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null
            ),
            new FormColumn("GLACCTBAL", "ENDBAL",
                           false, 0, 0, true,
                           zeroAmount, null, null,
                           false, false, true,false,
                           FieldType.DOUBLE_FORMAT,
                           LABundle.getLAString(14), LABundle.getLAString(15),
                           "helpID",
                           2, 5, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null
            ),
            new FormColumn("GLACCTBAL", "CLOSED",
                           false, 0, 0, true,
                           null, null, null,
                           false, false, true,false,
                           FieldType.INTEGER_BOX,
                           LABundle.getLAString(23), LABundle.getLAString(24),
                           "helpID", 0, 5, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0,null)
        };

        // The account name and account-number lookup come from GLACCOUNTS. The ColumnRelation
        // links ACCOUNTNUM to GLACCOUNTS_ID for the lookup field.
        FormColumn[] col02 = {
            new FormColumn("GLACCOUNTS", "ACCOUNTNAM",
                           false, 0, 0, true,
                           new String(" "), null, null,
                           false, false, true,false,
                           FieldType.SHORT_TEXT,
                           LABundle.getLAString(16), LABundle.getLAString(17),
                           "helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("GLACCOUNTS", "GLACCOUNTS_ID",
                           false, 0, 0, true,
                           new Integer(0), null, null,
                           false, false, true,false,
                           FieldType.INTEGER_LOOKUP,
                           LABundle.getLAString(18), LABundle.getLAString(19),
                           "helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 0,
                           new ColumnRelation("GLACCOUNTS",
                                              "ACCOUNTNUM", "GLACCOUNTS_ID"))

        };

        // The GLACCOUNTS block takes GLACCOUNTS_ID in all three of its link positions to attach to
        // the balance block.
        FormBlock[] nodesAll = {
            new FormBlock(c, "GLACCTBAL", false, null, null,
                          null, null, null, 0, 0, 4, 7, 0.0, 0.0, 10, 2, margins, col01, null),
            new FormBlock(c, "GLACCOUNTS", true, LABundle.getLAString(20), null,
                          "GLACCOUNTS_ID", "GLACCOUNTS_ID", "GLACCOUNTS_ID",
                          0, 0, 4, 2, 0.2, 0.0, 10, 2, margins, col02, null)
        };

        // The same GLACCTBAL block with the same columns, without the account block.
        FormBlock[] nodesOne = {
            new FormBlock(c, "GLACCTBAL", false, null, null,
                          null, null, null, 0, 0, 4, 7, 0.0, 0.0, 10, 2, margins, col01,
                          null)
        };

        // Both arrays are built, but only the one chosen by withAccounts is passed to setNodes.
        if (withAccounts) {
            setNodes(nodesAll);

        } else {
            setNodes(nodesOne);

        }

        // These lookups must come after setNodes, because the dataset and fields come from the
        // blocks just installed.
        glAcctBalQuery = getDataSet();
        totalDebit = getField("TOTDEBIT");
        totalCredit = getField("TOTCREDIT");
        month = getField("GLMONTH");
        year = getField("GLYEAR");
        accountId = getField("GLACCOUNTS_ID");
        monthBalance = getField("MONTHBAL");
        endBalance = getField("ENDBAL");
        beginBalance = getField("BEGINBAL");
        closed = getField("CLOSED");

    }

    // this form is read-only: opening and committing only show a message
    @Override
    public boolean canOpen() {
        // The message is shown and false is returned before any opening happens.
        new MessageDialog(LABundle.getLAString(21)).show();
        return false;
    }

    @Override
    public boolean canCommit() {
        new MessageDialog(LABundle.getLAString(22)).show();
        return false;
    }


    /**
     * Sets up the filter used by hasBalance: account, month and year together.
     */
    private void loadAccountBalances() {
        conditionsBuilt=false;
        periodConditionsBuilt=false;

        accountCondition = new Condition(accountId);
        // The condition takes its value from the field itself. hasBalance relies on this when it
        // changes only the fields between calls and reuses the prepared select.
        accountCondition.setExpression(accountId);
        monthCondition = new Condition(month);
        monthCondition.setExpression(month);
        yearCondition = new Condition(year);
        yearCondition.setExpression(year);

        glAcctBalQuery.clearConditions();
        glAcctBalQuery.addCondition(accountCondition);
        glAcctBalQuery.addCondition(monthCondition);
        glAcctBalQuery.addCondition(yearCondition);
        // loadPeriodBalances never calls this, so the setting stays false after the first account
        // load.
        glAcctBalQuery.setRefreshOnFilter(false);
        try{
            glAcctBalQuery.prepareSelect();
            // This is set only when prepareSelect succeeded, so a failed prepare is tried again
            // on the next lookup.
            conditionsBuilt=true;
        }
        catch (Exception x){
             // A failed prepare is only printed. conditionsBuilt stays false, and hasBalance still
             // runs its select.
             LatteOut.println("Exception x = " + x);
        }
    }

    /**
     * Filters on month and year only, so one select returns the rows of every account for the
     * period. hasRows, isClosed and isOpen share it.
     */
    private void loadPeriodBalances() {
        conditionsBuilt=false;
        periodConditionsBuilt=false;
        monthCondition = new Condition(month);
        monthCondition.setExpression(month);
        yearCondition = new Condition(year);
        yearCondition.setExpression(year);

        glAcctBalQuery.clearConditions();
        glAcctBalQuery.addCondition(monthCondition);
        glAcctBalQuery.addCondition(yearCondition);
        try{
            glAcctBalQuery.prepareSelect();
            periodConditionsBuilt=true;
        }
        catch (Exception x){
             LatteOut.println("Exception x = " + x);
        }
    }








    /**
     * On true, glAcctBalQuery stays on the matching row, so postTransaction reads and updates that
     * row's totals. Any exception counts as no balance.
     */
    public boolean hasBalance(int account, int year2, int month2){

        // The fields are set before the conditions may be built, so a first prepare already sees
        // this key.
        accountId.setInt2(account);
        month.setInt2(month2);
        year.setInt2(year2);

        if(!conditionsBuilt) loadAccountBalances();
        // The result of the select is not checked here. A select that fails shows up as next
        // throwing or finding nothing, and both give false.
        glAcctBalQuery.selectWithRetryNoRefresh();

        try{
            // Moves to the first matching row and leaves the dataset there for postTransaction.
            if(glAcctBalQuery.next()){return true;}

            else{ return false;}
        }
        catch(Exception x){
             return false;
        }






    }

    /**
     * Starts a row for the key from the columns' defaults (company 1), with zero totals and not
     * closed. A failed save is only logged, so callers cannot tell that no row was created.
     */
    public void createBalance(int account, int year2, int month2){
        try{
            // Clearing first stops the previous row's values from leaking into the new one.
            // BEGINBAL is never set below, so, like GLCOMPANIES_ID, it depends on its column
            // default.
            glAcctBalQuery.clearValues();
            accountId.setInt2(account);
            month.setInt2(month2);
            year.setInt2(year2);
            totalCredit.setDouble2(0.0);
            totalDebit.setDouble2(0.0);
            monthBalance.setDouble2(0.0);
            endBalance.setDouble2(0.0);
            closed.setBoolean2(false);

            // postTransaction goes on to read the totals straight from these fields, which now
            // hold zeros, so the first posting starts from 0.0.
            glAcctBalQuery.save2(false, false, true);


        }
        catch (Exception x){
             LatteOut.println("Exception" + " add acctBalance register");
        }
    }


    // debits are added to the balances, credits are subtracted
    public boolean postTransaction(int account, int year2, int month2, double debit, double credit2){
        // This must run before the reads below. It either positions glAcctBalQuery on the existing row
        // or creates the row.
        if(!hasBalance( account,  year2,  month2)){
            createBalance( account,  year2,  month2);

        }
        try{

            // A zero debit is skipped. For example, with TOTDEBIT 200, MONTHBAL 60 and ENDBAL 560,
            // a debit of 150 gives 350, 210 and 710.
            if(debit != 0){
                double debitBefore = totalDebit.getDouble();
                totalDebit.setDouble2(debitBefore +  debit);

                double monthBefore = monthBalance.getDouble();
                monthBalance.setDouble2(monthBefore +  debit);


                double endBefore = endBalance.getDouble();
                endBalance.setDouble2(endBefore +  debit);

            }

            // Credits are subtracted from TOTCREDIT too, so it builds up as a negative total.
            // Starting from TOTCREDIT -100 and the debit results above, a credit of 40 gives -140,
            // with MONTHBAL 170 and ENDBAL 670.
            if(credit2 != 0){
                double creditBefore = totalCredit.getDouble();
                totalCredit.setDouble2(creditBefore - credit2);

                double monthBefore = monthBalance.getDouble();
                monthBalance.setDouble2(monthBefore - credit2);


                double endBefore = endBalance.getDouble();
                endBalance.setDouble2(endBefore - credit2);

            }

            // Both amounts are written in a single update of the row. If it throws, the call
            // returns false and the fields keep the changed values.
            glAcctBalQuery.updateRow();
            return true;
        }
        catch (Exception x){
             LatteOut.println("Exception" + " add acctBalance register");
             return false;
        }

    }

    /**
     * Selects every account's row for the period and reports whether there is at least one. The
     * period methods use it as their guard.
     */
    public boolean hasRows(int year2, int month2){

        year.setInt2(year2);
        month.setInt2(month2);

        if(!periodConditionsBuilt) loadPeriodBalances();

        glAcctBalQuery.selectWithRetryNoRefresh();
        try{
            // Any exception while counting is printed and gives false, the same result as an empty
            // period.
            if(glAcctBalQuery.getRowCount() > 0){return true;}
            else{return false;}
        }
        catch (Exception x){
             LatteOut.println("Exception x = " + x);
             return false;
        }

    }

    /**
     * Only the first row the period select returns is examined, so the result is the CLOSED value
     * of one account. An empty period gives false.
     */
    public boolean isClosed(int year2, int month2){

        year.setInt2(year2);
        month.setInt2(month2);

        if(!periodConditionsBuilt) loadPeriodBalances();

        glAcctBalQuery.selectWithRetryNoRefresh();
        try{
            // When next finds no row, or throws, the answer is not closed.
            if(!glAcctBalQuery.next()){return false;}
            else{
                if(!closed.getBoolean()){return false;}
                else{return true;}
            }
        }
        catch (Exception x){
             return false;
        }

    }
    /**
     * Like isClosed, this reads the first row only, and an empty period also gives false. For a
     * period without rows, isOpen and isClosed both return false.
     */
    public boolean isOpen(int year2, int month2){

        year.setInt2(year2);
        month.setInt2(month2);

        if(!periodConditionsBuilt) loadPeriodBalances();

        glAcctBalQuery.selectWithRetryNoRefresh();
        try{
            if(!glAcctBalQuery.next()){return false;}
        }
        catch (Exception x){
             return false;
        }

        // CLOSED is read here, outside the try, after next has moved to the first row.
        if(!closed.getBoolean()){return true;}
        else{return false;}


    }

    /**
     * Thin wrappers that pass true or false on to setClosed.
     */
    public boolean closePeriod(int year2, int month2){
         return  setClosed( year2,  month2, true);
    }
    public boolean openPeriod(int year2, int month2){
         return  setClosed( year2,  month2, false);
    }

    // sets the CLOSED flag on the rows of the month before the given period
    boolean setClosed(int year2, int month2, boolean value){
        // The check looks at the given period, but the update below changes the month before it.
        // For month2 5, rows of month 5 must exist, and the rows changed are those of the month
        // previousMonth returns.
        if(!hasRows( year2,  month2)){
            return false;
        }

        java.sql.PreparedStatement prepStmt = null;
        CalendarDate cl = new CalendarDate(year2, month2);

        // A true value writes 1 to CLOSED and a false value writes 0.
        String sql = "update GLACCTBAL set CLOSED = ";

        if(value){sql = sql + "1 ";}
        else{sql = sql + "0 ";}

        // Only year and month are filtered, so the flag changes for every account and company row
        // of that month.
        sql = sql    + "where GLYEAR = " +
                       cl.previousMonth().getYear() +
                       " AND GLMONTH = " +
                       cl.previousMonth().getMonth();

        try{
            // database is the connection from CatalogPanel. On success the statement is closed
            // here. On SQLException it is closed through closeStatement and false is returned.
            prepStmt = database.prepareStatement(sql);
            prepStmt.executeUpdate();
            prepStmt.close();
            prepStmt = null;
            return true;
        }
        catch(java.sql.SQLException sqlExc){
            sqlExc.printStackTrace();
            closeStatement(prepStmt);
            return false;
        }

    }

    // copies the previous month's end balances into new rows for the given period
    public boolean createPeriod(int year2, int month2){

        java.sql.PreparedStatement prepStmt = null;
        CalendarDate cl = new CalendarDate(year2, month2);

        // Each row of the previous month becomes a new row for the given period. Its ENDBAL is
        // copied into both BEGINBAL and ENDBAL, TOTDEBIT, TOTCREDIT and MONTHBAL start at 0.0, and
        // CLOSED is 0. There is no hasRows check, and the rows already in the period are not
        // examined.
        String sql = "insert into GLACCTBAL(GLACCOUNTS_ID, GLCOMPANIES_ID, BEGINBAL, ENDBAL, TOTDEBIT, TOTCREDIT, GLMONTH, GLYEAR, MONTHBAL, CLOSED) select GLACCOUNTS_ID, GLCOMPANIES_ID, " +
                         "ENDBAL, ENDBAL, 0.0, 0.0, " +
                         (new Integer(month2)).toString() +
                        ", " +
                         (new Integer(year2)).toString() + ", " +
                        "0.0, 0 " +
                        "from GLACCTBAL where GLYEAR = " +
                       cl.previousMonth().getYear() +
                       "AND GLMONTH = " +
                       cl.previousMonth().getMonth();


        try{
            // The number of inserted rows returned by executeUpdate is discarded, so a previous
            // month with no rows still returns true.
            prepStmt = database.prepareStatement(sql);
            prepStmt.executeUpdate();
            prepStmt.close();
            prepStmt = null;
            return true;
        }
        catch(java.sql.SQLException sqlExc){
            sqlExc.printStackTrace();
            closeStatement(prepStmt);
            return false;
        }

    }

    /**
     * Recomputes ENDBAL from its parts for the given month itself, not the previous one. For
     * example, BEGINBAL 500 with MONTHBAL 170 gives ENDBAL 670.
     */
    public boolean updateEndBalance(int year2, int month2){
        if(!hasRows( year2,  month2)){
            return false;
        }

        java.sql.PreparedStatement prepStmt = null;
        Date dateNow = null;
        CalendarDate cl = new CalendarDate(year2, month2);


        // Because this reads BEGINBAL, it picks up rolled-forward begin balances only if
        // updateBeginBalance has run first for the same period.
        String sql = "update GLACCTBAL set ENDBAL = (BEGINBAL + MONTHBAL) where GLYEAR = " +
                       cl.getYear() +
                       " AND GLMONTH = " +
                       cl.getMonth();

        try{
            prepStmt = database.prepareStatement(sql);
            prepStmt.executeUpdate();
            prepStmt.close();
            prepStmt = null;
            return true;
        }
        catch(java.sql.SQLException sqlExc){
            sqlExc.printStackTrace();
            closeStatement(prepStmt);
            return false;
        }


    }

    // sets each account's begin balance to its end balance of the previous month
    public boolean updateBeginBalance(int year2, int month2){
        // Returns false without updating anything when the given period has no rows.
        if(!hasRows( year2,  month2)){
            return false;
        }
        java.sql.PreparedStatement prepStmt = null;
        Date dateNow = null;
        CalendarDate cl = new CalendarDate(year2, month2);


        // The correlated subquery matches each row of the period to the same account's row in the
        // previous month. An account with no previous-month row keeps its current BEGINBAL.
        String sql = "update GLACCTBAL GLACCTBAL2 set GLACCTBAL2.BEGINBAL = " +
                       "  coalesce((select GLACCTBAL.ENDBAL from GLACCTBAL  where GLACCTBAL.GLYEAR = " +
                       cl.previousMonth().getYear() +
                       " AND GLACCTBAL.GLMONTH = " +
                       cl.previousMonth().getMonth() +
                       " AND GLACCTBAL.GLACCOUNTS_ID = GLACCTBAL2.GLACCOUNTS_ID ), GLACCTBAL2.BEGINBAL) " +
                       " where GLACCTBAL2.GLYEAR = " +
                       cl.getYear() +
                       " AND GLACCTBAL2.GLMONTH = " +
                       cl.getMonth();

        // The full statement text is written to LatteOut before it runs.
        LatteOut.println(" ");
        LatteOut.println("sql = " + sql);
        LatteOut.println(" ");
        try{
            // Like the other period updates, this returns true whatever number of rows
            // executeUpdate changed.
            prepStmt = database.prepareStatement(sql);
            prepStmt.executeUpdate();
            prepStmt.close();
            prepStmt = null;
            return true;
        }
        catch(java.sql.SQLException sqlExc){
            sqlExc.printStackTrace();
            closeStatement(prepStmt);
            return false;
        }


    }

    /**
     * stmt is still null when prepareStatement itself threw, and then nothing is done. An error
     * while closing is only printed.
     */
    private void closeStatement(java.sql.PreparedStatement stmt){
        if(stmt == null) return;
        try{
            stmt.close();
        }
        catch(java.sql.SQLException closeExc){
            closeExc.printStackTrace();
        }
    }




}
