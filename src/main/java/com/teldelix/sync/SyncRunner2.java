/*
 * Runs on its own thread and opens a separate database connection. It adds start and finish
 * entries to the sync log, and when a sync date is set, it stores that date with its time cleared
 * into the InvoiceConfig .sync and .ftpd entries for clients, invoices, sale orders and their
 * inbound tables. The date comes from setDate, or from a dialog when Mode.isOn() is true. The
 * separate connection is freed in a finally block whatever happens after it opens.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.Mode;
import com.teldelix.cats.SyncLog.m.SyncLogCatalog;
import com.teldelix.cats.SyncStores.m.SyncStoresPanel;
import com.teldelix.config.InvoiceConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class SyncRunner2 extends Thread {
  /** Resets the stored sync dates to a chosen date and
   *  logs the run in the sync log.
   */

  protected Date syncDate = null; //Fecha de la cual se requiere transferir

  /**
   * Starts as the caller's connection; run() replaces it with a separate connection and sets it to
   * null once that connection is freed.
   */
  private DatabaseConnection d;
  Configuration config;
  SyncStoresPanel store = null;
  private SyncLogCatalog syncLog = null;
  private boolean hasError = false;
  private int logCount = 0;
  private int settingsCode = 0;
  private String filesPath;

  /**
   * logId is the key every log entry is added under; broker and settings are never assigned here,
   * so SyncLogCatalog receives null for both.
   */
  int logId=0;
  int clientCode=0;
  HelpBroker broker=null;
  LicensedAction settings=null;
  int retryCount=0;

  public SyncRunner2( DatabaseConnection initDb, Object path,
                     int logCode, int settingsCode, int clientCode, int retries) {
    d = initDb;
    filesPath = (String) path;
    logId = logCode;
    this.settingsCode = settingsCode;
    this.clientCode = clientCode;
    this.retryCount = retries;
  }

  /**
   * On failure syncLog stays null, and startLog returns false so that logMessage is never reached
   * with a null log.
   */
  private boolean openLog() {

    try {
      syncLog = new SyncLogCatalog( d, clientCode,broker,settings,retryCount, Color.white );
    }
    catch( Exception e ) {
      LatteOut.println( "Exception opening SyncLog... = " + e );
      e.printStackTrace();
      syncLog = null;
      return false;
    }

    syncLog.setEditingState( false );
    syncLog.refreshRoot();
    return true;
  }

  private void closeLog() {
    if (syncLog != null) {
      syncLog.reloadAll();
      syncLog = null;
    }
  }

  private boolean startLog() {
    hasError = false;
    if (!openLog())
      return false;
    logMessage( LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(3) );
    return true;
  }

  private void finishLog() {

    // The final entry depends on hasError, which only logErrorAndFail sets to true.
    if ( hasError )
      logMessage( LABundle.getLAString(4), LABundle.getLAString(2), LABundle.getLAString(5) );
    else
      logMessage( LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(6) );

    closeLog();
  }

  private void logErrorAndFail( String type, String message, String details ) {
    logMessage( type, message, details );
    hasError = true;
  }

  private void logMessage( String type, String message, String details ) {
    syncLog.addEntry( logId, type, message, details );
  }

  private void collectGarbage() {
    logMessage( LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(382) );
    System.gc();
  }

  @Override
  public void run() {
    
    Vector vect = null;
    ParameterPanel2 panel=null;
    // When Mode is on, the user picks the date in a dialog; any answer but Yes ends the run before
    // a connection is opened.
    if(Mode.isOn()) {
      vect=new Vector();
      vect.addElement(new Parameter("Dates",LABundle.getLAString(549), 6,null));
      panel=new ParameterPanel2(vect);
      if(JOptionPane.showConfirmDialog(null,panel,LABundle.getLAString(553),JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION)
        return;
    }

    try {
      // If this fails, the run ends without touching the connection that was passed in.
      d = d.openSeparateConnection("SDDIT");
    }
    catch(Exception x) {
      LatteOut.println("Exception x" + " = " + x);
      return;
    }
    
    try {
    //Open Log File
    if (!startLog())
      return;

    //Establecer Fecha
    if (Mode.isOn()) {
        // Values are committed before being read, and the dialog's date replaces any date given
        // through setDate.
        panel.commitValues();
      syncDate=(Date)((Parameter)vect.elementAt(0)).getValue(0);
    }

    if( syncDate != null ) {
      config = new InvoiceConfig();
      // This local d hides the connection field only inside this block. Clearing the time means
      // every entry stores just the day.
      Date d = GregorianDateMethods.clearTime(syncDate);
      config.setEntry("CLIENTS.sync", d);
      config.setEntry("CLIENTS.ftpd", d );
      config.setEntry("INVOICES.sync", d );
      config.setEntry("INVOICES.ftpd", d );
      config.setEntry("INVDET.ftpd", d );
      config.setEntry("INVPAY.ftpd", d );

      config.setEntry("SALEORDER.sync", d );
      config.setEntry("SALEORDER.ftpd", d );
      config.setEntry("SORDET.ftpd", d );
      config.setEntry("SORPPDET.ftpd", d );
      config.setEntry("SORPAY.ftpd", d );
      
      config.setEntry("SALEORDERIN.sync", d );
      config.setEntry("SALEORDERIN.ftpd", d );
      config.setEntry("SORDETIN.ftpd", d );
      config.setEntry("SORPPDETIN.ftpd", d );
      config.setEntry("SORPAYIN.ftpd", d );
      
      // Loading right after saving brings the config object back in line with what was written.
      config.save();
      config.load();
    }
    
    
      finishLog();
    } finally {
      // Frees the separate connection even when startLog fails or an exception is thrown.
      d.freeConnection2();
      d=null;
    }

    System.gc();
  }
  
  protected void setLogId(int log){
    logId=log;
  }
  
  protected void setDate(Date date){
    syncDate=date;
  }
  
  

}
