/*
 * Writes incoming records into the PPBREAK header, PPBRKDET detail and PPBRKPPDET prepack-detail
 * tables on top of AdjustDocument, one table at a time, and every constructor ends in the
 * fifteen-argument one. For the current tableName, applyConditions builds the row conditions on
 * query, and for the two line tables it also builds header-lookup conditions on adjustQuery;
 * prepareWrite sets the sort order. matchRecord then either defers to AdjustDocument or calls
 * insertRecord, which inserts a row only when its select finds none. Line rows take their header
 * id from adjustQuery, and adjustIdValue, the Value given to lineCondition, carries that id
 * between the lookup and the line select.
 */
package com.teldelix.docs.Adjusts.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class PrepackBreakCatalog extends AdjustDocument {


    Condition firstCondition;
    Condition secondCondition;
    Condition headerCondition2;
    Condition lineCondition;
    Condition prepackCondition;
    /**
     * Holds the header id for the current line row; applyConditions gives this same object to
     * lineCondition, and insertRecord sets it before each line select.
     */
    Value adjustIdValue = new Value(new Integer(0));

    int lastHeaderKey = 0;                  // Used to see if we have already found and obtained the adjust's header
    /**
     * Paired with lastHeaderKey: insertRecord repeats the header lookup whenever either stored key
     * differs from the incoming row's keys.
     */
    int lastLineKey = 0;
    int adjustId = 0;                       // The id of the found/obtained adjust
    Value adjustNumberValue = new Value();  // The adjust number found or obtained for the record

    /**
     * Uses entry 71 of LABundle as the title and allows sequencing.
     */
    public PrepackBreakCatalog(DatabaseConnection dbconn, int dm, HelpBroker hb, LicensedAction doc,
        int cn, Color color, Permissions perms) throws Exception {
        this(dbconn, dm, hb, doc, cn, color, perms, LABundle.getLAString(71), true);
    }

    /**
     * Keeps title 71 and lets the caller choose allowSequencing.
     */
    public PrepackBreakCatalog(DatabaseConnection dbconn,
                          int dm,
                          HelpBroker hb,
                          LicensedAction doc,
                          int cn,
                          Color color,
                          Permissions perms,
                          boolean allowSequencing) throws Exception {
        this(dbconn, dm, hb, doc, cn, color, perms, LABundle.getLAString(71), allowSequencing,
             "ADJUST", "ADJUST_ID",               // Master Table Constants
             "ADJDET", "ADJPPDET",                // Line Table Constants
             "ADJUSTNUM", false);
    }

    /**
     * Uses the caller's title and allows sequencing.
     */
    public PrepackBreakCatalog(DatabaseConnection dbconn,
                          int dm,
                          HelpBroker hb,
                          LicensedAction doc,
                          int cn,
                          Color color,
                          Permissions perms,
                          String windowTitle) throws Exception {
        this(dbconn, dm, hb, doc, cn, color, perms, windowTitle, true);
    }

    /**
     * PrepackBreakDocument uses this overload, passing its prepack flag as allowSequencing.
     */
    public PrepackBreakCatalog(DatabaseConnection dbconn,
                          int dm,
                          HelpBroker hb,
                          LicensedAction doc,
                          int cn,
                          Color color,
                          Permissions perms,
                          String windowTitle,
                          boolean allowSequencing) throws Exception {
        this(dbconn, dm, hb, doc, cn, color, perms, windowTitle, allowSequencing,
             "PPBREAK", "PPBREAK_ID",         // Master Table Constants
             "PPBRKDET", "PPBRKPPDET",      // Line Table Constants
             "PPBREAKNUM", true);
    }

    /**
     * Only dbconn through allowSequencing reach AdjustDocument, and allowNewIds is always sent as
     * true, whatever the caller passes.
     */
    public PrepackBreakCatalog(DatabaseConnection dbconn,
                          int dm,
                          HelpBroker hb,
                          LicensedAction doc,
                          int cn,
                          Color color,
                          Permissions perms,
                          String windowTitle,
                          boolean allowSequencing,
                          String headerTable,
                          String headerIdColumn,
                          String detailTable,
                          String prepackDetailTable,
                          String numberColumn,
                          boolean allowNewIds) throws Exception {

        // Always opens on the prepack break tables, whatever query names are passed in
        super(dbconn, dm, hb, doc, cn, color, perms, windowTitle, allowSequencing,
               "PPBREAK", "PPBREAK_ID",         // Master Table Constants
               "PPBRKDET", "PPBRKPPDET", // Line Table Constants
               "PPBREAKNUM", true);
    }


    @Override
    protected void prepareWrite(){
        // Clearing first keeps the order of the previous table from carrying over, and the prepack
        // table, or any other name, is left unordered. Example: on the detail table, rows come
        // sorted by header line id and then by line number within it.
        query.clearOrder();
        if (tableName.equals(adjustTableName)) {
            query.addOrder(adjustIdColumn);
        } else if (tableName.equals(detailTableName)) {
            query.addOrder(adjustLineIdColumn);
            query.addOrder(lineNoColumn);
        }
    }

    @Override
    protected void applyConditions(){
        // Each branch clears the existing conditions before adding new ones, so repeated calls
        // replace them rather than pile them up, and then selects at once with selectWithRetry.
        if (tableName.equals(adjustTableName)) {
            firstCondition = new Condition(storeIdColumn);
            firstCondition.setExpression(storeIdColumn);
            secondCondition = new Condition(orgIdColumn);
            secondCondition.setExpression(orgIdColumn);
            query.clearConditions();
            query.addCondition(firstCondition);
            query.addCondition(secondCondition);
            query.setDistinct(false);
            query.selectWithRetry();
        } else if (tableName.equals(detailTableName)) {
            // The detail row is matched on three columns. The middle one is given adjustIdValue
            // rather than a column, and insertRecord sets that value to the looked-up header id
            // before each select.
            headerCondition2 = new Condition(detailStoreIdColumn);
            headerCondition2.setExpression(detailStoreIdColumn);
            lineCondition = new Condition(adjustLineIdColumn);
            lineCondition.setExpression(adjustIdValue);
            prepackCondition = new Condition(lineNoColumn);
            prepackCondition.setExpression(lineNoColumn);
            query.clearConditions();
            query.addCondition(headerCondition2);
            query.addCondition(lineCondition);
            query.addCondition(prepackCondition);
            query.setDistinct(false);
            query.selectWithRetry();
            // adjustQuery is the header lookup that insertRecord runs: it pairs storeIdColumn with
            // detailStoreIdColumn and orgIdColumn with adjustLineIdColumn. The condition fields
            // are reused, so any header-table conditions built earlier are replaced.
            firstCondition = new Condition(storeIdColumn);
            firstCondition.setExpression(detailStoreIdColumn);
            secondCondition = new Condition(orgIdColumn);
            secondCondition.setExpression(adjustLineIdColumn);
            adjustQuery.clearConditions();
            adjustQuery.addCondition(firstCondition);
            adjustQuery.addCondition(secondCondition);
            adjustQuery.setDistinct(false);
            adjustQuery.selectWithRetry();
        } else if (tableName.equals(prepackTableName)) {
            // Same shape as the detail branch, using the prepack-detail id, line-id and
            // line-number columns.
            headerCondition2 = new Condition(prepackIdColumn);
            headerCondition2.setExpression(prepackIdColumn);
            lineCondition = new Condition(prepackLineIdColumn);
            lineCondition.setExpression(adjustIdValue);
            prepackCondition = new Condition(prepackLineNoColumn);
            prepackCondition.setExpression(prepackLineNoColumn);
            query.clearConditions();
            query.addCondition(headerCondition2);
            query.addCondition(lineCondition);
            query.addCondition(prepackCondition);
            query.setDistinct(false);
            query.selectWithRetry();
            // For prepack lines, the header lookup pairs storeIdColumn with prepackIdColumn and
            // orgIdColumn with prepackLineIdColumn.
            firstCondition = new Condition(storeIdColumn);
            firstCondition.setExpression(prepackIdColumn);
            secondCondition = new Condition(orgIdColumn);
            secondCondition.setExpression(prepackLineIdColumn);
            adjustQuery.clearConditions();
            adjustQuery.addCondition(firstCondition);
            adjustQuery.addCondition(secondCondition);
            adjustQuery.setDistinct(false);
            adjustQuery.selectWithRetry();
        }
    }


    @Override
    protected void matchRecord()
    {
        // With both filters false, every record goes straight to insertRecord and skips
        // AdjustDocument's own matching; if either filter is true, the inherited matching is used
        // instead.
        if (storeFilter)
            super.matchRecord();
        else if (masterFilter)
            super.matchRecord();
        else
            insertRecord();
    }

    @Override
    protected void insertRecord()
    {
        // Header records are only ever inserted, never updated: when the select finds a row,
        // nothing is written.
        if (tableName.equals(adjustTableName)) {
            // Only columns with a non-null search field take part, and values[i] must line up with
            // searchFields[i] for every i below nColumns.
            for (int i=0; i<nColumns; i++){
                if (searchFields[i] != null){
                    searchFields[i].setValue(values[i]);
                }
            }
            try {
                query.selectWithRetryNoRefresh();
                if (!query.next()) {      // no matching record yet
                    try {
                        query.saveWithStamp(readOnly);
                    }
                    catch(Exception eInsert) {
                        // Failures are recorded in failed and logged, and processing goes on with
                        // the next record instead of throwing.
                        failed = true;
                        LatteOut.println( "Exception 1 Inserting Adjust = " + eInsert);
                    }
                }
            }
            catch(Exception exc) {
                failed = true;
                LatteOut.println( "Exception 2 Inserting Adjust = " + exc);
            }
        } else
        if (tableName.equals(detailTableName)) {
            for (int i=0; i<nColumns; i++){
                if (searchFields[i] != null){
                    searchFields[i].setValue(values[i]);
                }
            }
            // These two keys decide whether the header lookup is repeated. While lastHeaderKey and
            // lastLineKey are still 0, a row whose keys are both 0 skips the lookup and keeps the
            // adjustId left by the previous lookup, or 0 if none has run.
            int localHeaderKey = detailStoreIdColumn.getInt();
            int localLineKey = adjustLineIdColumn.getInt();
            if ( (localHeaderKey != lastHeaderKey) || (localLineKey != lastLineKey) ){
                // switched to a new header or line
                adjustQuery.selectWithRetryNoRefresh();
                try {
                    if (adjustQuery.next()) {
                        adjustId = adjustIdColumn.getInt();
                        adjustNumberValue.setValue(adjustNumColumn.getValue());
                    } else {
                        // An adjustId of 0 marks a missing header, so the insert below is skipped
                        // and only a message is logged.
                        adjustId = 0;
                        LatteOut.println( "The adjust header was not found!");
                    }
                } catch(Exception exc2) {
                    adjustId = 0;
                    failed = true;
                    LatteOut.println( "Exception trying to see if adjust is in file");
                }
            }
            // Example: keys 5 and 12 find header id 340, so adjustIdValue becomes 340. If the
            // select then finds no row, adjustLineIdColumn is set to 340 and the row is inserted.
            if (adjustId != 0){
                try {
                    adjustIdValue.setValue(new Value(new Integer(adjustId)));
                    query.selectWithRetryNoRefresh();
                    if (!query.next()) {      // no matching record yet
                        try {
                            // Overwrites the line-id value that was used for the lookup with the
                            // header's own id before the row is inserted.
                            adjustLineIdColumn.setValue(new Integer(adjustId));
                            if (query.insertRow(readOnly)){
                                itemIdColumn.getInt();
                                adjustNumColumn.getLong();
                                adjustTypeIdColumn.getInt();
                            }
                        }
                        catch(Exception eInsert) {
                            failed = true;
                            LatteOut.println( "Exception 1 Inserting Adjust Line = " + eInsert);
                        }
                    }
                }
                catch(Exception exc) {
                    failed = true;
                    LatteOut.println( "Exception 2 Inserting Adjust Line = " + exc);
                }
            } else {
                LatteOut.println("No header on file for this adjust detail");
            }
        } else
        if (tableName.equals(prepackTableName)) {
            for (int i=0; i<nColumns; i++){
                if (searchFields[i] != null){
                    searchFields[i].setValue(values[i]);
                }
            }
            // Same header-key caching as the detail branch, keyed on the prepack id and line-id
            // columns.
            int localHeaderKey = prepackIdColumn.getInt();
            int localLineKey = prepackLineIdColumn.getInt();
            if ( (localHeaderKey != lastHeaderKey) || (localLineKey != lastLineKey) ){
                // switched to a new header or line
                adjustQuery.selectWithRetryNoRefresh();
                try {
                    if (adjustQuery.next()) {
                        adjustId = adjustIdColumn.getInt();
                        adjustNumberValue.setValue(adjustNumColumn.getValue());
                    } else {
                        adjustId = 0;
                        LatteOut.println( "The adjust header was not found!");
                    }
                } catch(Exception exc2) {
                    adjustId = 0;
                    failed = true;
                    LatteOut.println( "Exception trying to see if adjust is in file");
                }
            }
            if (adjustId != 0){
                try {
                    adjustIdValue.setValue(new Value(new Integer(adjustId)));
                    query.selectWithRetryNoRefresh();
                    if (!query.next()) {      // no matching record yet
                        try {
                            // As for detail rows, the line id is replaced by the header id before
                            // the insert.
                            prepackLineIdColumn.setValue(new Integer(adjustId));
                            // Only after a successful insert are the store, number and type
                            // columns read and passed to getPrePackQuantity, together with
                            // printType, the style and the line number.
                            if (query.insertRow(readOnly)){
                                int imgFolder = prepackStoreColumn.getInt();
                                long baYear = adjustNumColumn.getLong();
                                int listNo = adjustTypeIdColumn.getInt();
                                getPrePackQuantity(prepackIdColumn.getInt(), prepackStyleColumn.getInt(),
                                                   imgFolder, printType, baYear, listNo, prepackLineNoColumn.getInt());
                            }
                        }
                        catch(Exception eInsert) {
                            failed = true;
                            LatteOut.println( "Exception 1 Inserting Adjust Prepack Line = " + eInsert);
                            // Unlike the other branches, an insert failure here also prints a
                            // stack trace.
                            eInsert.printStackTrace();
                        }
                    }
                }
                catch(Exception exc) {
                    failed = true;
                    LatteOut.println( "Exception 2 Inserting Adjust Prepack Line = " + exc);
                }
            } else {
                LatteOut.println("No header on file for this adjust detail");
            }
        }
    }
}
