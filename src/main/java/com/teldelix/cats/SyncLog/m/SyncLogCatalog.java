/*
 * Shows the SYNCLOG table as a one-block catalog, appends log rows and deletes old ones. The
 * constructor builds the block from six column definitions labelled through LABundle. It then
 * keeps handles to five of those columns and to the catalog's data set. addEntry fills those
 * handles and saves a new row. formatDate runs a direct SQL delete of rows dated before a given
 * day.
 */
package com.teldelix.cats.SyncLog.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.help.HelpBroker;

public class SyncLogCatalog extends CatalogPanel {
    
    /**
     * These five handles are filled by name in the constructor, and addEntry writes through them.
     */
    FormColumn storesIdField;
    FormColumn logDateField;
    FormColumn entryTypeField;
    FormColumn actionField;
    FormColumn statusField;
    
    UpdatableQuery auditTable = null;

    /**
     * Instance initializers run after super(...) returns, so this array and its LABundle labels
     * exist before the constructor body passes it to setNodes. Label indices 1 to 11 pair a
     * caption with a description for each column. For SYNCLOG_ID, index 1 is used for both.
     */
    FormColumn logColumns[] = {
          new FormColumn("SYNCLOG", "SYNCLOG_ID", true, 0, 0, true, new Integer(0), 
                      null, null, false, false, true, false, FieldType.INTEGER_RANGE, 
                      LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 
                  2, margins, false, false, 0, null),
                                                              
          new FormColumn("SYNCLOG", "STORES_ID", false, 0, 0, true, null,
                      null, null, false, false, true, false, FieldType.INTEGER_RANGE, 
                      LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 
                  2, margins, true, false, 0, null),
          
          new FormColumn("SYNCLOG", "SYNCLOGDATE", false, 0, 0, true, null, 
                        null, null, false, false, true, false, FieldType.DATE_TIME_FIELD,
                        LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 
                        1, margins, true, false, 0, null),
                        
          new FormColumn("SYNCLOG", "LOGENTRYTYPE", false, 0, 0, true, null, 
                      null, null, false, false, true, false, FieldType.SHORT_TEXT,
                      LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 
                      2, margins, true, false, 0, null),
          
          new FormColumn("SYNCLOG", "LOGACTION", false, 0, 0, true, null, 
                      null, null, false, false, true, false, FieldType.SHORT_TEXT,
                      LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 0, 3, 2, 1, 0.5, 0.0, 10, 
                      2, margins, true, false, 0, null),
                      
          new FormColumn("SYNCLOG", "LOGSTATUS",  false, 0, 0, true, null,
                      null, null, false, false, true, false, FieldType.SHORT_TEXT,
                      LABundle.getLAString(10), LABundle.getLAString(11), "helpID", 0, 4, 2, 1, 0.5, 0.0, 10, 
                  2, margins, true, false, 0, null)
    };

    public SyncLogCatalog(DatabaseConnection dc, int sn, HelpBroker hb, LicensedAction l, int wm, Color toolTipColor)
                          throws Exception {

        // Index 12 is the catalog title, "Synchronized Log Catalog" in the default rows.
        super(dc, LABundle.getLAString(12), sn, hb, l, wm, toolTipColor);

        //create the tree nodes

        setNodes(new FormBlock[] {
            new FormBlock(dc, "SYNCLOG", false, null, null, "SYNCLOG_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins,
                        logColumns, null)
        });
        
        // Lookups go by database column name, so they must match the names in logColumns. They run
        // only after setNodes has registered the block.
        storesIdField = getField("STORES_ID");
        logDateField = getField("SYNCLOGDATE");
        entryTypeField = getField("LOGENTRYTYPE");
        actionField = getField("LOGACTION");
        statusField = getField("LOGSTATUS");

        // Taken after setNodes so that it is the data set of the block just created.
        auditTable = getDataSet();
        
    }

    /**
     * Saves one log row stamped with the current time. Failures are printed and swallowed, so the
     * caller gets no sign that the row was not stored.
     */
    public void addEntry (int storeId, String entryType, String action, String status) {

        try {

            // Pending changes on the data set are committed before the fields are overwritten with
            // the new row's values.
            auditTable.commit();
            
            storesIdField.setValue(new Integer(storeId));
            // The date comes from the local clock at call time, not from any caller value.
            logDateField.setValue(new Timestamp(System.currentTimeMillis()));
            entryTypeField.setValue(entryType);
            actionField.setValue(action);
            statusField.setValue(status);
          
            // tryUpdate saves the values set above. SYNCLOG_ID is not set here.
            tryUpdate();
            
        }
        catch (Exception e) {
            // Any exception from commit, the setters or tryUpdate ends here and is only printed.
            LatteOut.println("SyncLog Exception!!!");
            LatteOut.println("e = " + e);
        }


    }


    // deletes the log records dated before the given date
    public void formatDate (Date d) {
        // Deletes SyncLog rows whose SYNCLOGDATE is earlier than the day of d. The time of day in
        // d is not used.
        GregorianCalendar gc=new GregorianCalendar();
        gc.setTime(d);

        // Calendar.MONTH counts from 0, so adding 1 gives months 1 to 12.
        int mon = gc.get(Calendar.MONTH) + 1;
        int day = gc.get(Calendar.DATE);
        int year = gc.get(Calendar.YEAR);

        String mon_str = new Integer(mon).toString();
        String day_str = new Integer(day).toString();
        String year_str = new Integer(year).toString();
        // Parts are not zero-padded: month 3 and day 7 give "3-7-" followed by the year. The
        // database must read this month-day-year text as a date.
        String date_str = mon_str + "-" + day_str + "-" + year_str;
      
        // The comparison is strict, so rows on the given day itself are kept.
        String deleteOldLogRecords = "delete from SyncLog where SYNCLOGDATE < '" + date_str + "'";

       try
       {
         Statement stat1 = database.createStatement();
         // The inner finally closes the statement even when executeUpdate throws. The SQLException
         // still reaches the outer catch.
         try {
           stat1.executeUpdate(deleteOldLogRecords);
         } finally {
           stat1.close();
         }
         stat1=null;
       }
       catch(SQLException se)
       {
         // SQL errors are printed and not rethrown, so callers cannot tell whether any rows were
         // deleted.
         se.printStackTrace();        
       }

    }

}
