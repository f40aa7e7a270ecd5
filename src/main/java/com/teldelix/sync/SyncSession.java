package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.LatteOut;
import com.dialer.Dialer;
import com.teldelix.cats.SyncLog.m.SyncLogCatalog;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.awt.Color;

import javax.help.HelpBroker;

// SyncSession: This class is used to group together
//              a single sync process, with optional dial-up,
//              logging and error tracking.
//

public class SyncSession {

  protected DatabaseConnection connection;
  protected String isp;
  protected String syncName;
  protected int remainingWait;
  protected int logCode;
  protected boolean dialUp;
  protected Dialer dialer = null;
  protected SyncLogCatalog syncLog = null;
  protected boolean hadError = false;

  protected static Configuration tempConfig = null;
  protected boolean logEnabled = true;

  /** Reads whether logging is enabled and opens the sync log. */ 
  protected boolean openLog() {

    // Only logEnabled is kept. The static config is cleared right after one read.
    tempConfig = new SyncConfig();
    tempConfig.load();
    // If "status.log" is absent, the null cast to Boolean makes booleanValue throw
    // NullPointerException.
    logEnabled = ( (Boolean) tempConfig.getEntry("status.log")).booleanValue();
    tempConfig = null;

    
    try {
      // The catalog is opened even when logging is disabled. If it fails, syncLog stays null and
      // start returns false.
      syncLog = new SyncLogCatalog( connection,logNumber,broker,settings, clientCode, Color.white );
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

  /** Closes the sync log. */ 
  protected void closeLog() {
    if ( syncLog != null ) {
      syncLog.reloadAll();
      syncLog = null;
    }
  }

  /** Connects to ISP. */ 
  protected boolean connect() {

    dialer = new Dialer( isp );
    log( logCode, LABundle.getLAString(1) , LABundle.getLAString(554), LABundle.getLAString(555) + isp );

    // Any non-zero dial result is a failure, and the wait loop is never entered.
    if ( dialer.dial() != 0L ) {
      logError( logCode, LABundle.getLAString(4), LABundle.getLAString(554), dialer.getMessage() );
      return false;
    }

    // Polls in 5-second steps, with the last step cut to fit. For secondsToWait 12 it sleeps 5, 5
    // and 2 seconds, checking the status after each.
    int waitPeriod = 5;
    int remainingWait = this.remainingWait;

    while ( remainingWait > 0 ) {

      if ( waitPeriod > remainingWait )
        waitPeriod = remainingWait;

      // Only the local copy of remainingWait is used up, so each connect on the same session gets
      // the full wait period.
      remainingWait -= waitPeriod;

      try {
        // An interrupted sleep is only reported, and the status is still checked.
        Thread.currentThread().sleep( waitPeriod*1000 );
      }
      catch( Exception e ) {
        LatteOut.println( "Sleep exception." );
      }

      long ns = dialer.getConnectionStatus();
      // Status 0 means connected and 9999999 stops waiting at once. Any other value keeps polling
      // until the wait is used up.
      if ( ns == 0L ) {
        log( logCode, LABundle.getLAString(1) , LABundle.getLAString(554), "Conectado al ISP: " + isp );
        return true;
      }
      else if ( ns == 9999999L ) {
        logError( logCode, LABundle.getLAString(4), LABundle.getLAString(554), dialer.getMessage() );
        return false;
      }
    }

    // The wait ran out without a connected status. This counts as an error, so finish reports
    // failure.
    logError( logCode, LABundle.getLAString(4), LABundle.getLAString(554), LABundle.getLAString(556) );
    return false;
  }

  /** Hangs up from ISP (if connected). */ 
  protected void hangUp() {
    // Does nothing if connect was never called. Clearing dialer makes repeated calls harmless.
    if ( dialer != null ) {
      dialer.hangup();
      dialer = null;
      log( logCode, LABundle.getLAString(1), LABundle.getLAString(557), LABundle.getLAString(558) + isp );
    }
  }

  /** Constructor.
   *
   *  @param connection Database connection
   *  @param syncName Name of sync process
   *  @param isp ISP to connect to
   *  @param secondsToWait If using dial-up, maximum "wait" period
   *         in seconds before timing out and giving up. 
   *  @param dialUp True if the session dials up.
   *  @param logCode primary key of SyncLog entries that this
   *         process should add to. 
   */
  int logNumber=0;
  HelpBroker broker=null;
  LicensedAction settings=null;
  int clientCode=0;
  public SyncSession( DatabaseConnection connection, String syncName, String isp,
                      int secondsToWait, boolean dialUp, int logCode,int logNumber,
                      HelpBroker broker,LicensedAction settings, int clientCode) {
    this.connection = connection;
    this.syncName = syncName;
    this.isp = isp;
    remainingWait = secondsToWait;
    this.dialUp = dialUp;
    this.logCode = logCode;
    this.logNumber = logNumber;
    this.broker = broker;
    this.settings = settings;
    this.clientCode = clientCode;
  }

  /** Logs an error message and sets the "hadError" flag.
   *
   *  @param logCode primary key of log entry
   *  @param type type of log entry
   *  @param message a short message describing the entry.
   *  @param details details of the entry, if applicable 
   */
  public void logError( int logCode, String type, String message, String details ) {
    log( logCode, type, message, details );
    // Set even when logging is disabled, so finish still reports failure.
    hadError = true;
  }

  /** Logs a sync event if logging is enabled.
   *
   *  @param logCode primary key of log entry
   *  @param type type of log entry
   *  @param message a short message describing the entry.
   *  @param details details of the entry, if applicable 
   */
  public void log( int logCode, String type, String message, String details ) {
    // With logging enabled, this must run between start and finish, since syncLog is null before
    // openLog and after closeLog.
    if ( logEnabled ) {
      syncLog.addEntry( logCode, type, message, details );
    }
  }

  /** Starts the sync process: opens the log and, for dial-up,
   *  connects to the ISP.
   *
   *  @return True if the sync process started successfully.
   */
  public boolean start() {
    // Resets the flag so an error from an earlier run does not carry over.
    hadError = false;
    if (!openLog())
      return false;
    log( logCode, LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(559) + syncName );
    // On a failed dial the session is finished here. A caller getting false must not call finish
    // again, because the log is already closed.
    if (dialUp && !connect()) {
      finish();
      return false;
    }
    return true;
  }

  /** Finishes the sync process: hangs up, logs the result
   *  and closes the log.
   */
  public void finish() {

    // The hang-up entry is written before the summary. closeLog comes last because every entry
    // needs syncLog.
    if (dialUp)
      hangUp();

    if ( hadError )
      log( logCode, LABundle.getLAString(4), LABundle.getLAString(2), LABundle.getLAString(560) + syncName );
    else
      log( logCode, LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(561) + syncName );

    closeLog();
  }

  /**
   * The plain variants only log. The error variants go through logError and mark the session as
   * failed.
   */
  public void logWarning( String details ) {
    log( logCode, LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174) + details );
  }
  
  public void logConnectError( String details ) {
    logError( logCode, LABundle.getLAString(4), LABundle.getLAString(173), LABundle.getLAString(562) + details );
  }

  public void logSent( String details ) {
    log( logCode, LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(563) + details );
  }

  public void logSendError( String details ) {
    logError( logCode, LABundle.getLAString(4), LABundle.getLAString(336), LABundle.getLAString(564) + details );
  }

  public void logReceived( String details ) {
    log( logCode, LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(565) + details );
  }

  public void logReceiveError( String details ) {
    logError( logCode, LABundle.getLAString(4), LABundle.getLAString(173), LABundle.getLAString(566) + details );
  }

  public void logDone( String details ) {
    log( logCode, LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(567) + details );
  }

  public void logFailed( String details ) {
    logError( logCode, LABundle.getLAString(4), LABundle.getLAString(336), LABundle.getLAString(568) + details );
  }

}
