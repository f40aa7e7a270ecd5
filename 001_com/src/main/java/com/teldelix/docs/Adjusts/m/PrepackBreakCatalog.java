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
  protected static int FORMAT_YAHOO;
  protected com.qualavan.forms.FormColumn adjustNumberColumn;
  protected String currentTableName;
  protected com.qualavan.forms.FormColumn detailHeaderKeyColumn;
  protected com.qualavan.forms.FormColumn detailItemColumn;
  protected com.qualavan.db.UpdatableQuery headerLookup;
  protected String imagesFolder;
  protected boolean importError;
  protected com.qualavan.forms.FormColumn prepackAdjustIdColumn;
  protected com.qualavan.forms.FormColumn prepackHeaderKeyColumn;
  protected boolean updateMode;
  protected boolean verifyMode;


    Condition firstCondition;
    Condition secondCondition;
    Condition headerCondition2;
    Condition lineCondition;
    Condition prepackCondition;
    Value adjustIdValue = new Value(new Integer(0));

    int lastHeaderKey = 0;                  // Used to see if we have already found and obtained the adjust's header
    int lastLineKey = 0;
    int adjustId = 0;                       // The id of the found/obtained adjust
    Value adjustNumberValue = new Value();  // The adjust number found or obtained for the record

    public PrepackBreakCatalog(DatabaseConnection dbconn, int dm, HelpBroker hb, LicensedAction doc,
        int cn, Color color, Permissions perms) throws Exception {
        this(dbconn, dm, hb, doc, cn, color, perms, LABundle.getLAString(71), true);
    }

    public PrepackBreakCatalog(DatabaseConnection dbconn,
                          int dm,
                          HelpBroker hb,
                          LicensedAction doc,
                          int cn,
                          Color color,
                          Permissions perms,
                          boolean allowSequencing) throws Exception {
        this(dbconn, dm, hb, doc, cn, color, perms, LABundle.getLAString(71), true,
             "ADJUST", "ADJUST_ID",               // Master Table Constants
             "ADJDET", "ADJPPDET",                // Line Table Constants
             "ADJUSTNUM", false);
    }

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

    public PrepackBreakCatalog(DatabaseConnection dbconn,
                          int dm,
                          HelpBroker hb,
                          LicensedAction doc,
                          int cn,
                          Color color,
                          Permissions perms,
                          String windowTitle,
                          boolean allowSequencing) throws Exception {
        this(dbconn, dm, hb, doc, cn, color, perms, windowTitle, true,
             "PPBREAK", "PPBREAK_ID",         // Master Table Constants
             "PPBRKDET", "PPBRKPPDET",      // Line Table Constants
             "PPBREAKNUM", true);
    }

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

        // Always opens on the prepack break tables, whatever table names are passed in
        super(dbconn, dm, hb, doc, cn, color, perms, LABundle.getLAString(71), allowSequencing,
               "PPBREAK", "PPBREAK_ID",         // Master Table Constants
               "PPBRKDET", "PPBRKPPDET", // Line Table Constants
               "PPBREAKNUM", true);
    }


    @Override
    protected void setSortOrder(){
        table.clearOrder();
        if (currentTableName.equals(adjustTableName)) {
            table.addOrder(adjustIdColumn);
        } else if (currentTableName.equals(detailTableName)) {
            table.addOrder(adjustLineIdColumn);
            table.addOrder(detailLineNoColumn);
        }
    }

    @Override
    protected void setConditions(){
        if (currentTableName.equals(adjustTableName)) {
            firstCondition = new Condition(headerKeyColumn);
            firstCondition.setExpression(headerKeyColumn);
            secondCondition = new Condition(orgIdColumn);
            secondCondition.setExpression(orgIdColumn);
            table.clearConditions();
            table.addCondition(firstCondition);
            table.addCondition(secondCondition);
            table.setDistinct(false);
            table.prepare();
        } else if (currentTableName.equals(detailTableName)) {
            headerCondition2 = new Condition(detailHeaderKeyColumn);
            headerCondition2.setExpression(detailHeaderKeyColumn);
            lineCondition = new Condition(adjustLineIdColumn);
            lineCondition.setExpression(adjustIdValue);
            prepackCondition = new Condition(detailLineNoColumn);
            prepackCondition.setExpression(detailLineNoColumn);
            table.clearConditions();
            table.addCondition(headerCondition2);
            table.addCondition(lineCondition);
            table.addCondition(prepackCondition);
            table.setDistinct(false);
            table.prepare();
            firstCondition = new Condition(headerKeyColumn);
            firstCondition.setExpression(detailHeaderKeyColumn);
            secondCondition = new Condition(orgIdColumn);
            secondCondition.setExpression(adjustLineIdColumn);
            headerLookup.clearConditions();
            headerLookup.addCondition(firstCondition);
            headerLookup.addCondition(secondCondition);
            headerLookup.setDistinct(false);
            headerLookup.prepare();
        } else if (currentTableName.equals(prepackTableName)) {
            headerCondition2 = new Condition(prepackHeaderKeyColumn);
            headerCondition2.setExpression(prepackHeaderKeyColumn);
            lineCondition = new Condition(prepackAdjustIdColumn);
            lineCondition.setExpression(adjustIdValue);
            prepackCondition = new Condition(FORMAT_YAHOO);
            prepackCondition.setExpression(FORMAT_YAHOO);
            table.clearConditions();
            table.addCondition(headerCondition2);
            table.addCondition(lineCondition);
            table.addCondition(prepackCondition);
            table.setDistinct(false);
            table.prepare();
            firstCondition = new Condition(headerKeyColumn);
            firstCondition.setExpression(prepackHeaderKeyColumn);
            secondCondition = new Condition(orgIdColumn);
            secondCondition.setExpression(prepackAdjustIdColumn);
            headerLookup.clearConditions();
            headerLookup.addCondition(firstCondition);
            headerLookup.addCondition(secondCondition);
            headerLookup.setDistinct(false);
            headerLookup.prepare();
        }
    }


    @Override
    protected void matchRecord()
    {
        if (updateMode)
            super.matchRecord();
        else if (verifyMode)
            super.matchRecord();
        else
            insertRecord();
    }

    @Override
    protected void insertRecord()
    {
        if (currentTableName.equals(adjustTableName)) {
            for (int i=0; i<columnCount; i++){
                if (importColumns[i] != null){
                    importColumns[i].setValue(importValues[i]);
                }
            }
            try {
                table.query();
                if (!table.next()) {      // no matching record yet
                    try {
                        table.addRecord(recordBuffer);
                    }
                    catch(Exception eInsert) {
                        importError = true;
                        LatteOut.println( "Exception 1 Inserting Adjust = " + eInsert);
                    }
                }
            }
            catch(Exception exc) {
                importError = true;
                LatteOut.println( "Exception 2 Inserting Adjust = " + exc);
            }
        } else
        if (currentTableName.equals(detailTableName)) {
            for (int i=0; i<columnCount; i++){
                if (importColumns[i] != null){
                    importColumns[i].setValue(importValues[i]);
                }
            }
            int localHeaderKey = detailHeaderKeyColumn.getInt();
            int localLineKey = adjustLineIdColumn.getInt();
            if ( (localHeaderKey != lastHeaderKey) || (localLineKey != lastLineKey) ){
                // switched to a new header or line
                headerLookup.query();
                try {
                    if (headerLookup.next()) {
                        adjustId = adjustIdColumn.getInt();
                        adjustNumberValue.setValue(adjustNumberColumn.getValue());
                    } else {
                        adjustId = 0;
                        LatteOut.println( "The adjust header was not found!");
                    }
                } catch(Exception exc2) {
                    importError = true;
                    LatteOut.println( "Exception trying to see if adjust is in file");
                }
            }
            if (adjustId != 0){
                try {
                    adjustIdValue.setValue(new Value(new Integer(adjustId)));
                    table.query();
                    if (!table.next()) {      // no matching record yet
                        try {
                            adjustLineIdColumn.setValue(new Integer(adjustId));
                            if (table.addLine(recordBuffer)){
                                detailItemColumn.getInt();
                                baYearColumn.longValue();
                                priceList.getInt();
                            }
                        }
                        catch(Exception eInsert) {
                            importError = true;
                            LatteOut.println( "Exception 1 Inserting Adjust Line = " + eInsert);
                        }
                    }
                }
                catch(Exception exc) {
                    importError = true;
                    LatteOut.println( "Exception 2 Inserting Adjust Line = " + exc);
                }
            } else {
                LatteOut.println("No header on file for this adjust detail");
            }
        } else
        if (currentTableName.equals(prepackTableName)) {
            for (int i=0; i<columnCount; i++){
                if (importColumns[i] != null){
                    importColumns[i].setValue(importValues[i]);
                }
            }
            int localHeaderKey = prepackHeaderKeyColumn.getInt();
            int localLineKey = prepackAdjustIdColumn.getInt();
            if ( (localHeaderKey != lastHeaderKey) || (localLineKey != lastLineKey) ){
                // switched to a new header or line
                headerLookup.query();
                try {
                    if (headerLookup.next()) {
                        adjustId = adjustIdColumn.getInt();
                        adjustNumberValue.setValue(adjustNumberColumn.getValue());
                    } else {
                        adjustId = 0;
                        LatteOut.println( "The adjust header was not found!");
                    }
                } catch(Exception exc2) {
                    importError = true;
                    LatteOut.println( "Exception trying to see if adjust is in file");
                }
            }
            if (adjustId != 0){
                try {
                    adjustIdValue.setValue(new Value(new Integer(adjustId)));
                    table.query();
                    if (!table.next()) {      // no matching record yet
                        try {
                            prepackAdjustIdColumn.setValue(new Integer(adjustId));
                            if (table.addLine(recordBuffer)){
                                int imgFolder = imagesFolder.intValue();
                                long baYear = baYearColumn.longValue();
                                int listNo = priceList.getInt();
                                getPrePackQuantity(prepackHeaderKeyColumn.getInt(), openGLAccounts.intValue(),
                                                   imgFolder, printType, baYear, listNo, FORMAT_YAHOO.intValue());
                            }
                        }
                        catch(Exception eInsert) {
                            importError = true;
                            LatteOut.println( "Exception 1 Inserting Adjust Prepack Line = " + eInsert);
                            eInsert.printStackTrace();
                        }
                    }
                }
                catch(Exception exc) {
                    importError = true;
                    LatteOut.println( "Exception 2 Inserting Adjust Prepack Line = " + exc);
                }
            } else {
                LatteOut.println("No header on file for this adjust detail");
            }
        }
    }
}
