/*
 * Runs a store-date reset as a thread. When Mode is on it asks the user for a mode and a date,
 * then opens a separate database connection and writes start and end entries to the sync log.
 * Through a SyncStoresPanel it sets the FTP'd and inbound dates of every document table, and of
 * CLIENTS, to the chosen day. The failed flag, the open log and the panel are shared between run
 * and the private helpers, so startLog must come before any logMessage and finishLog closes the
 * log. Each return after the connection is opened frees that connection again.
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
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class SyncRunner extends Thread
{
/**
 * Null means run writes no table dates; set by setSyncDate or by the dialog.
 */
protected Date syncDate = null;
private DatabaseConnection connection;  //  @jve:decl-index=0:

	Configuration config;   //  @jve:decl-index=0:
SyncStoresPanel storeSync = null;
private SyncLogCatalog syncLog = null;
/**
 * Cleared by startLog and set by logError or by a failed panel open; decides which closing entry
 * finishLog writes.
 */
private boolean failed = false;
private int syncType = 0;
private int syncId = 0;
private String syncName;
/**
 * Passed with every log entry and every store date. The dialog value replaces it when Mode.isOn().
 */
int syncMode = 0;
int storeId = 0;

HelpBroker helpBroker = null;
LicensedAction settings = null;

int retryCount = 0;

/**
 * p_name must be a String or the cast throws ClassCastException. p_syncType is kept in syncId.
 */
public SyncRunner(DatabaseConnection p_connection, Object p_name, int p_mode, int p_syncType, int p_storeId, int p_retryCount)
   {
   connection = p_connection;
   syncName = (String) p_name;
   syncMode = p_mode;
   syncId = p_syncType;
   storeId = p_storeId;
   retryCount = p_retryCount;
   }




/**
 * Returns false and leaves syncLog null when the catalog cannot be built, so nothing may be logged
 * after a false result.
 */
private boolean openLog()
   {
   try
      {
      syncLog = new SyncLogCatalog(connection, storeId, helpBroker, settings, retryCount, Color.white);
      }

   catch(Exception e)
      {
      LatteOut.println("Exception opening SyncLog... = " + e);
      e.printStackTrace();
      syncLog = null;
      return false;
      }

   syncLog.setEditingState(false);
   syncLog.refreshRoot();

   return true;
   }


/**
 * Does nothing when no log is open, so it can follow a failed openLog.
 */
private void closeLog()
   {
   if(syncLog != null)
      {
      syncLog.reloadAll();
      syncLog = null;
      }
   }




private boolean startLog()
   {
   // Cleared first so a failure from an earlier run on this object does not mark this one.
   failed = false;

   if(!openLog())
      return false;

   logMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(3));

   return true;
   }








private void finishLog()
   {
   // The final entry depends on failed, which logError or a failed SyncStoresPanel sets.
   if(failed)
      logMessage(LABundle.getLAString(4), LABundle.getLAString(2), LABundle.getLAString(5));
   else
      logMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(6));

   closeLog();
   }




private void logError(String tag, String nameField, String errDesc)
   {
   logMessage(tag, nameField, errDesc);
   failed = true;
   }


/**
 * Needs an open log; when syncLog is null the call throws NullPointerException.
 */
private void logMessage(String tag, String nameField, String errDesc)
   {
   syncLog.addEntry(syncMode, tag, nameField, errDesc);
   }


private void collectGarbage()
   {
   logMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(382));
   System.gc();
   }



@Override
public void run()
   {
   Vector syncParameters = null;
   ParameterPanel2 ppInput = null;

   // The run goes on only when the dialog is answered Yes; the values are committed later.
   if (Mode.isOn())
      {
      syncParameters = new Vector();

      syncParameters.addElement(new Parameter("StoreNum", LABundle.getLAString(363), 2, null));
      syncParameters.addElement(new Parameter("Dates", LABundle.getLAString(549), 6, null));

      ppInput = new ParameterPanel2(syncParameters);
      // Any answer other than Yes ends the run before a connection is opened or anything is
      // logged.
      if (JOptionPane.showConfirmDialog(null, ppInput, LABundle.getLAString(553), JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION)
         return;
      }

    try
        {
        // Works on its own connection, freed at the end. If opening fails, nothing is synced.
        connection = connection.openSeparateConnection("SDDIT");
        }
    catch (Exception e)
       {
       LatteOut.println("Exception x = " + e);
       return;
       }

   // No later step runs without a log, so the separate connection is freed here.
   if(!startLog())
      {
      connection.freeConnection2();
      connection = null;
      return;
      }

   if (Mode.isOn())
      {
      // Values are committed only after the log is open. The first parameter is parsed as an
      // integer into syncMode, so "3" gives mode 3, and non-digits throw NumberFormatException.
      ppInput.commitValues();
      Parameter p = (Parameter) syncParameters.elementAt(0);
      syncMode = (new Integer(p.getValue(0).toString())).intValue();
      syncDate = (Date) ((Parameter) syncParameters.elementAt(1)).getValue(0);
      }

   try
      {
      // If this fails the run is marked failed, so finishLog writes the failure entry before the
      // connection is freed.
      storeSync = new SyncStoresPanel(connection, storeId, helpBroker, settings, retryCount, Color.white);
      }
   catch (Exception e)
      {
      LatteOut.println("Exception opening SyncStores = "+e);
      failed = true;
      finishLog();
      connection.freeConnection2();
      connection = null;
      return;
      }
   storeSync.refreshRoot();

   String syncLabel = null, syncTableName = null;
   Object key = null;

   String[] documents = SyncTables.documentTables;

   // With Mode off and no setSyncDate call, syncDate stays null and only the start and end log
   // entries are written.
   if (syncDate != null)
      {
      Date modifyDate = GregorianDateMethods.clearTime(syncDate);

      for (int i = 0; i < documents.length; i++)
         {
         syncStoreDate(documents[i], modifyDate);
         }

      // CLIENTS gets the same date after the document tables.
      syncStoreDate("CLIENTS", modifyDate);
     }

   if(storeSync != null)
      {
      storeSync.reloadAll();
      storeSync = null;
      }

   finishLog();
   connection.freeConnection2();
   connection = null;
   System.gc();
   }

/**
 * Writes the day to both the FTP'd date and the inbound date of the table under the current
 * syncMode; a null date writes nothing. storeSync must already be open.
 */
void syncStoreDate(String tableName, Date modifyDate)
    {
    if (modifyDate != null)
        {
        modifyDate = GregorianDateMethods.clearTime(modifyDate);
        storeSync.setTableFtpdDate(syncMode, tableName, modifyDate);
        storeSync.setTableInDate(syncMode, tableName, modifyDate);
        }
      }

/**
 * Has effect only when called before run starts; with Mode.isOn() the dialog value replaces it.
 */
protected void setSyncMode(int mode)
   {
   syncMode = mode;
   }

protected void setSyncDate(Date syncDate)
   {
   this.syncDate = syncDate;
   }

}
