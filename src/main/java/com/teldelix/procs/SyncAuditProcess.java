/*
 * Builds and reconciles a sync audit log for documents. In audit modes it reads a date window from
 * the sync configuration and runs grouped summary queries over invoices, receipts, adjustments and
 * four slip types. runQuery fills the shared row fields for each result row and hands them to a
 * SyncAuditCatalog. In match modes it opens two catalogs, one per filterRemote setting, and merges
 * them in key order, flagging rows whose document ranges and quantities agree. A static running
 * flag claimed through tryStart keeps the audit and match steps of separate instances from
 * overlapping, and export mode then runs the document export synchronously.
 */
package com.teldelix.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.SyncAudit.m.SyncAuditCatalog;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;
import com.teldelix.sync.DocsSyncOutThread;

import java.awt.Color;
import java.io.File;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.help.HelpBroker;

public class SyncAuditProcess extends SqlThread{
  /**
   * Mode values compared in execute: MODE_AUDIT runs only the audit queries, MODE_MATCH only the
   * merge, MODE_ALL both, and MODE_EXPORT the audit queries followed by the document export.
   */
  public static int MODE_AUDIT = 1;
  public static int MODE_MATCH = 2;
  public static int MODE_ALL = 3;
  public static int MODE_EXPORT = 4;

  /**
   * Catalog that runQuery writes entries into; it is created, filled and closed inside the audit
   * branch of execute and is null outside it.
   */
  SyncAuditCatalog auditor = null;


  /**
   * fromDate and toDate bound the audit window; invoiceDate holds the first column of the row
   * runQuery is currently reading.
   */
  Date fromDate = null;
  Date toDate = null;
  Date invoiceDate = null;
  boolean full = true;
  int procType = 0;

  /**
   * Per-row scratch values filled by runQuery and reset to zero before each row, so a null column
   * reaches addEntry as zero.
   */
  int station = 0;
  int count = 0;
  int typeId = 0;
  long minNum = 0;
  long maxNum = 0;
  int numBarts = 0;
  
  int mode = 0;
  /**
   * Static, so every instance shares them: windowOpen and auditRun are reloaded from configuration
   * on each run, and running is the lock that tryStart claims.
   */
  protected static boolean windowOpen = true;
  protected static volatile boolean running = false;
  protected static boolean auditRun = false;

  /**
   * The check and set happen under the class lock, so of two instances calling at once only one
   * sees false and claims the flag; execute yields and retries until it succeeds.
   */
  private static synchronized boolean tryStart(){
    if(running) return false;
    running = true;
    return true;
  }

  public SyncAuditProcess(DatabaseConnection connection,
                        int stationNumber, int proctype,
                        HelpBroker helpBroker, LicensedAction config,int retries, int mode) {
   super(connection, stationNumber, proctype, helpBroker, config, retries,LABundle.getLAString(300));
    procType = stationNumber;
    if(proctype == 1 || proctype != 10 || proctype != 12 || proctype != 6){
      full = false;
    }
    this.mode = mode;
  }

  @Override
  void execute(){

    while(!tryStart())yield();
    // MODE_EXPORT enters this block too, so an export is preceded by an audit pass whenever
    // audit.run is set.
    if(mode == MODE_AUDIT || mode == MODE_ALL || mode == MODE_EXPORT){

        Configuration config = new SyncConfig();
        config.load();
        // The window starts audit.days before the last saved audit date; for example a last date
        // of the 10th with audit.days of 3 gives a fromDate of the 7th.
        java.util.Date date = (java.util.Date)config.getEntry("audit.lastdate");
        fromDate = new Date(date.getTime());
        int days = config.getInt("audit.days");
        fromDate = addDays(fromDate, -1*days);
        auditRun = config.getBoolean("audit.run");
        windowOpen = ((Boolean)config.getEntry("status.window")).booleanValue();
        if(auditRun){
          // toDate is yesterday at midnight, so rows dated today fall outside the window.
          toDate = new Date(System.currentTimeMillis());
          toDate = addDays(toDate, -1);
          String text = null;
          text = LABundle.getLAString(301);
          if(windowOpen)showMessage(text);
          //prepare audit catalog to receive values to insert
          try{
          auditor = new SyncAuditCatalog(connection, retryCount, helpBroker, this.config, stationNumber, Color.red);
          }
          catch(Exception e){
            LatteOut.println("e = " + e );
            e.printStackTrace();
            // Releases the lock before returning, since the normal release point further down is
            // skipped.
            running = false;
            return;
          }
          auditor.init();
          //invoices summary query
          runQuery("SELECT INVDATE, INVOICETYPES_ID, STORES_ID, STATION, MIN(INVOICENUM), MAX(INVOICENUM), SUM(NUMBARTS) FROM INVOICES " +
                  "WHERE INVOICES_ID != 0 AND INVDATE >= " +
                  connection.toSqlLiteral(fromDate) + "AND INVDATE <= " +
                  connection.toSqlLiteral(toDate) + "GROUP BY INVDATE, INVOICETYPES_ID, " +
                  "STORES_ID, STATION ", 2, full);
          // Each query groups by date, type, store and station and returns the same seven columns;
          // the integer after the SQL is the docType passed to addEntry with every row, here 1.
          runQuery("SELECT RECDATE, RECEIPTTYPES_ID, STORES_ID, STATION, MIN(RECEIPTNUM), MAX(RECEIPTNUM), SUM(NUMBARTS) FROM RECEIPTS " +
                  "WHERE RECEIPTS_ID != 0 AND RECDATE >= " +
                  connection.toSqlLiteral(fromDate) + "AND RECDATE <= " +
                  connection.toSqlLiteral(toDate) + "GROUP BY RECDATE, RECEIPTTYPES_ID, " +
                  "STORES_ID, STATION ", 1, full);
          runQuery("SELECT ADJDATE, ADJUSTTYPES_ID, STORES_ID, STATION, MIN(ADJUSTNUM), MAX(ADJUSTNUM), SUM(NUMBARTS) FROM ADJUST " +
                  "WHERE ADJUST_ID != 0 AND ADJDATE >= " +
                  connection.toSqlLiteral(fromDate) + "AND ADJDATE <= " +
                  connection.toSqlLiteral(toDate) + "GROUP BY ADJDATE, ADJUSTTYPES_ID, " +
                  "STORES_ID, STATION ", 1, full);
          // Slip queries select the constant 1 as the type column and tell slip kinds apart by
          // SLIPTYPE, passing docType 5, 6, 12 and 13 for SLIPTYPE 1 to 4.
          runQuery("SELECT SLIPDATE, 1, STORES_ID, STATION, MIN(OUTSLIPNUM), MAX(OUTSLIPNUM), SUM(NUMBARTS) FROM SLIPS " +
                  "WHERE SLIPS_ID != 0 AND SLIPDATE >= " +
                  connection.toSqlLiteral(fromDate) + "AND SLIPDATE <= " +
                  connection.toSqlLiteral(toDate) + "AND SLIPTYPE = 1 " + "GROUP BY SLIPDATE, " +
                  "STORES_ID, STATION ", 5, full);
          runQuery("SELECT SLIPDATE, 1, STORES_ID, STATION, MIN(INSLIPNUM), MAX(INSLIPNUM), SUM(NUMBARTS) FROM SLIPS " +
                  "WHERE SLIPS_ID != 0 AND SLIPDATE >= " +
                  connection.toSqlLiteral(fromDate) + "AND SLIPDATE <= " +
                  connection.toSqlLiteral(toDate) + "AND SLIPTYPE = 2 " + "GROUP BY SLIPDATE, " +
                  "STORES_ID, STATION ", 6, full);
          runQuery("SELECT SLIPDATE, 1, STORES_ID, STATION, MIN(OUTSLIPNUM), MAX(OUTSLIPNUM), SUM(NUMBARTS) FROM SLIPS " +
                  "WHERE SLIPS_ID != 0 AND SLIPDATE >= " +
                  connection.toSqlLiteral(fromDate) + "AND SLIPDATE <= " +
                  connection.toSqlLiteral(toDate) + "AND SLIPTYPE = 3 " + "GROUP BY SLIPDATE, " +
                  "STORES_ID, STATION ", 12, full);
          runQuery("SELECT SLIPDATE, 1, STORES_ID, STATION, MIN(INSLIPNUM), MAX(INSLIPNUM), SUM(NUMBARTS) FROM SLIPS " +
                  "WHERE SLIPS_ID != 0 AND SLIPDATE >= " +
                  connection.toSqlLiteral(fromDate) + "AND SLIPDATE <= " +
                  connection.toSqlLiteral(toDate) + "AND SLIPTYPE = 4 " + "GROUP BY SLIPDATE, " +
                  "STORES_ID, STATION ", 13, full);
          // Saving toDate as the new last date means the next window reaches back audit.days
          // before this window's last day, so those days are audited again.
          config.setEntry("audit.lastdate",toDate);
          config.save();
          auditor.close();
          auditor = null;
        }
        config = null;
    }
    if(mode == MODE_MATCH || mode == MODE_ALL){
       SyncAuditCatalog catExport = null;
       SyncAuditCatalog catImport = null;
       Configuration config = new SyncConfig();
       config.load();
       // audit.run is reread here, so turning it off skips the match even in MODE_ALL.
       auditRun = config.getBoolean("audit.run");
       config = null;
       boolean exportMore = false;
       boolean importMore = false;
       if(auditRun){
           statusLabel.setText("   "+LABundle.getLAString(302));
           try{
             catExport = new SyncAuditCatalog(connection, retryCount, helpBroker, this.config, stationNumber, Color.yellow);
             catExport.init();
             catExport.setDefaultOrder();
             catExport.filterMatched(false);
             catExport.filterRemote(false);
             // The merge below runs only while both executeQuery and hasResults report a current
             // row on each side.
             exportMore = catExport.executeQuery();
             catImport = new SyncAuditCatalog(connection, retryCount, helpBroker, this.config, stationNumber, Color.yellow);
             catImport.init();
             catImport.setDefaultOrder();
             catImport.filterMatched(false);
             catImport.filterRemote(true);
             importMore = catImport.executeQuery();
             // walk both sorted lists, advancing the side with the smaller key and marking rows that agree on every value
             while(exportMore && importMore){
               // Keys compare in the order date, store, station, document type, subtype, and on
               // the first differing field the side with the smaller value advances; for rows to
               // pair up, setDefaultOrder must sort both catalogs by these fields in this order.
               if(catExport.getAuditDate().equals(catImport.getAuditDate())){
                 if(catExport.getStoreId() == catImport.getStoreId()){
                     if(catExport.getStationId() == catImport.getStationId()){
                         if(catExport.getDocumentTypeId() == catImport.getDocumentTypeId()){
                             if(catExport.getDocSubtypeId() == catImport.getDocSubtypeId()){
                                 if(catExport.getMinDocNum() == catImport.getMinDocNum() && catExport.getMaxDocNum() == catImport.getMaxDocNum() && catExport.getChangeQty() == catImport.getChangeQty()){
                                     catExport.setMatched(true);
                                     catImport.setMatched(true);
                                 }
                                 // With every key field equal, both sides advance whether or not
                                 // the values matched, so a mismatched pair stays unmarked.
                                 exportMore = catExport.hasResults();
                                 importMore = catImport.hasResults();
                             }
                             else{
                                 if(catExport.getDocSubtypeId() < catImport.getDocSubtypeId()){
                                     exportMore = catExport.hasResults();
                                 }
                                 else importMore = catImport.hasResults();
                             }
                         }
                         else{
                             if(catExport.getDocumentTypeId() < catImport.getDocumentTypeId()){
                                 exportMore = catExport.hasResults();
                             }
                             else importMore = catImport.hasResults();
                         }
                     }
                     else{
                         if(catExport.getStationId() < catImport.getStationId()){
                             exportMore = catExport.hasResults();
                         }
                         else importMore = catImport.hasResults();
                     }
                 }
                 else{
                     if(catExport.getStoreId() < catImport.getStoreId()){
                         exportMore = catExport.hasResults();
                     }
                     else importMore = catImport.hasResults();
                 }
               }
               else{
                 // Example: an export row dated the 5th against an import row dated the 6th
                 // advances only the export side.
                 if(catExport.getAuditDate().before(catImport.getAuditDate())){
                   exportMore = catExport.hasResults();
                 }
                 else importMore = catImport.hasResults();
               }
             }
           }
           catch(Exception e){
             // Any exception ends the merge early, and both catalogs are still closed below.
             LatteOut.println("Sync Audit Match Exception  = " + e);
           }
           if(catExport != null) catExport.close();
           catExport = null;
           if(catImport != null) catImport.close();
           catImport = null;
       }
    }
    // Cleared before the export runs, so another instance may begin while it works.
    running = false;
    if(mode == MODE_EXPORT){
        // Runs the document export here, on this job's connection, which run() frees only after.
        Configuration config = new SyncConfig();
        config.load();
        String directory = (String)config.getEntry("directories.filesout");
        boolean doClients = ((Boolean)config.getEntry("clients.out")).booleanValue();
        config = null;
        // Ensures the directory ends with a separator, so out becomes out/ on a slash-separated
        // system.
        if(!directory.endsWith(File.separator)){
            directory += File.separator;
        }
        new DocsSyncOutThread(connection, directory, procType, retryCount, helpBroker, this.config, stationNumber, doClients).run();
    }
  }

  /**
   * Loads a fresh configuration and skips the query entirely when audit.run is off; otherwise it
   * adds one auditor entry per result row, so it must run only while auditor is open. On an SQL
   * error, rows already added stay added.
   */
  void runQuery(String command, int docType, boolean full){

        Configuration config = new SyncConfig();
        config.load();
        auditRun = config.getBoolean("audit.run");
        if(auditRun){
            Statement statement = null;
            ResultSet results = null;
            try{
              statement = connection.createStatement();
              results = statement.executeQuery(command);
              int storeNumber = 0;
              if(results!=null){
                while(results.next()){
                  invoiceDate = null;
                  storeNumber = 0;
                  station = 0;
                  typeId = 0;
                  minNum = 0;
                  maxNum = 0;
                  numBarts = 0;
                  // Columns are read by position 1 to 7, and a null column keeps its reset value;
                  // a MIN or MAX that yields null, for example, reaches addEntry as 0.
                  for(int i=1;i<=7;i++){
                    if(results.getObject(i)!=null){
                      if(i==1){
                        invoiceDate = results.getDate(i);
                      }
                      if(i==2){
                        typeId = results.getInt(i);
                      }
                      if(i==3){
                        storeNumber = results.getInt(i);
                      }
                      if(i==4){
                        station = results.getInt(i);
                      }
                      if(i==5){
                        minNum = results.getLong(i);
                      }
                      if(i==6){
                        maxNum = results.getLong(i);
                      }
                      if(i==7){
                        numBarts = results.getInt(i);
                      }
                    }
                  }
                  auditor.addEntry(invoiceDate, full, storeNumber, station, docType, typeId, minNum, maxNum, numBarts);
                }
              }
              if(results!=null){
                results.close();
                results = null;
              }
              if(statement!=null){
                statement.close();
                statement = null;
              }
            }
            catch(SQLException sqle){
              LatteOut.println("sqle = " + sqle );
              sqle.printStackTrace();
            }
            finally{
              // Runs on every path; on success the statement was already closed and set to null
              // above.
              DatabaseConnection.closeStatement(statement);
            }
        }
  }
  /**
   * Time-of-day fields are cleared before the day shift, so the result is midnight in the default
   * time zone; for example 14:30 on the 10th with days of -1 gives 00:00 on the 9th, and
   * Calendar.add carries over month and year ends.
   */
  Date addDays(Date originalDate, int days){
      GregorianCalendar subtractedCal = new GregorianCalendar();
      subtractedCal.setTime(originalDate);
      subtractedCal.clear(Calendar.HOUR_OF_DAY);
      subtractedCal.clear(Calendar.HOUR);
      subtractedCal.clear(Calendar.AM_PM);
      subtractedCal.clear(Calendar.MINUTE);
      subtractedCal.clear(Calendar.SECOND);
      subtractedCal.clear(Calendar.MILLISECOND);
      subtractedCal.add(Calendar.DATE,days);
      return new Date(subtractedCal.getTime().getTime());
    }
}
