/*
 * Rewrites the stored sync dates in a configuration to one chosen day and records the run in a
 * sync log opened on a separate database connection. run() may first ask the user for the date,
 * then opens the connection and starts the log. When a date is known, it sets the .sync and .ftpd
 * entries of every table in the chosen list to that day and saves the configuration. beginLog must
 * succeed before logLine is used, since logLine writes through the catalog that openLog creates,
 * and endLog closes it. When no date is set, the run writes only the start and end log lines.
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
import com.teldelix.config.LicensedAction;
import com.teldelix.config.RemoteSyncConfig;
import com.teldelix.config.TableSyncConfig;

import java.awt.Color;
import java.util.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class SyncRunThread extends Thread {

	/**
	 * Set by setSyncDate before start, or by the date dialog when Mode is on; null leaves every
	 * configuration entry unchanged.
	 */
	protected Date syncDate = null;

    private DatabaseConnection db;

    Configuration config;

    private SyncLogCatalog syncLog = null;

    /**
     * Chooses which closing line endLog writes; beginLog resets it and logWarning sets it.
     */
    private boolean hadErrors = false;

    private int index = 0;

    private String dirPath;

    int logType = 0;

    int logOwner = 0;

    HelpBroker helpBroker = null;

    LicensedAction parentConfig = null;

    int logPanel = 0;

    /**
     * Selects the table list and configuration: true uses SyncTables.tableNames with
     * RemoteSyncConfig plus extra fixed entries, false uses SyncTables.itemTables with
     * TableSyncConfig.
     */
    boolean withDates = true;

    public SyncRunThread(DatabaseConnection db, Object dirPath,
                          int argLogType, int argLogOwner, int argLogPanel, boolean withDates) {

        this.db = db;
        this.dirPath = (String) dirPath;

        logType = argLogType;
        logOwner = argLogOwner;
        logPanel = argLogPanel;
        this.withDates = withDates;
    }

    public SyncRunThread(DatabaseConnection db, Object dirPath,
            int argLogType, int argLogOwner, int argLogPanel) {
    	this(db, dirPath, argLogType, argLogOwner, argLogPanel, true);
    }

    /**
     * On failure syncLog is left null and false is returned, so callers must not log afterwards.
     */
    private boolean openLog() {
        try {
            syncLog = new SyncLogCatalog(db, logOwner,
                    helpBroker, parentConfig, logPanel, Color.white);
        } catch (Exception ex) {
            LatteOut.println("Exception opening SyncLog... = " + ex);
            ex.printStackTrace();
            syncLog = null;
            return false;
        }

        syncLog.setEditingState(false);
        syncLog.refreshRoot();
        return true;
    }

    private void closeLog() {
        if (syncLog != null) {
            syncLog.reloadAll();
            syncLog = null;
        }
    }

    private boolean beginLog() {
        hadErrors = false;

        if (!openLog()) {
            return false;
        } 
        logLine(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(3));
        return true;
    }

    private void endLog() {
        if (hadErrors)
            logLine(LABundle.getLAString(4), LABundle.getLAString(2),
                    LABundle.getLAString(5));
        else
            logLine(LABundle.getLAString(1), LABundle.getLAString(2),
                    LABundle.getLAString(6));

        closeLog();
    }

    private void logWarning(String tableName, String action, String message) {
        logLine(tableName, action, message);
        hadErrors = true;
    }

    private void logLine(String tableName, String action, String message) {
        syncLog.addEntry(logType, tableName, action, message);
    }

    private void logDone() {
        logLine(LABundle.getLAString(1), LABundle.getLAString(2),
                LABundle.getLAString(548));
        System.gc();
    }

    @Override
    public void run() {
    	Vector params = null;
    	ParameterPanel2 paramPanel = null;
    	// When Mode is on, the user is asked for a date, and that answer replaces any date set
    	// through setSyncDate. The run goes on only when the dialog is answered Yes.
    	if (Mode.isOn()) {
	    	params = new Vector();
	        params.addElement(new Parameter("Dates", LABundle
		        		.getLAString(549), 6, null));
	        paramPanel = new ParameterPanel2(params);
	        if (JOptionPane.showConfirmDialog(null, paramPanel, LABundle
				.getLAString(550), JOptionPane.YES_NO_OPTION,
		        		JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION)
	        	return;
    	}
        
        // The dialog comes before the connection is opened, so answering No costs no connection
        // and writes no log entries.
        try {
            db = db.openSeparateConnection("SDIT");
        } catch (Exception x) {
            LatteOut.println("Exception x = " + x);
            return;
        }
        // If the log cannot be opened, the separate connection is freed here, because endLog and
        // the release at the end are never reached.
        if (!beginLog()) {
            db.freeConnection2();
            db = null;
            return;
        }
        if (Mode.isOn()) {
	        // Values are committed only after the log has started; the dialog was already closed
	        // with Yes, so this reads the date entered then.
	        paramPanel.commitValues();
	        syncDate = (java.util.Date)((Parameter)params.elementAt(0)).getValue(0);
        }

        
        String[] tables = null;
        if (withDates) {
        	tables = SyncTables.tableNames;
            config = new RemoteSyncConfig();
        } else {
	    	tables = SyncTables.itemTables;
	    	config = new TableSyncConfig();
        }
        
        config.load();
        Date start = null;
        if (syncDate != null) {
           	// Each table name T gets both T.sync and T.ftpd set to the same time-cleared date.
           	Date newDate = GregorianDateMethods.clearTime(syncDate);
	    	for (int i = 0; i < tables.length; i++) {
	    		String newValue = tables[i];
	            
	        	config.setEntry(newValue + ".sync", newDate);
	            config.setEntry(newValue + ".ftpd", newDate);
	    	}
	    	// Dated mode also sets fixed entries that are not in the table list; the detail and
	    	// payment entries get only .ftpd, not .sync.
	    	if (withDates) {
                config.setEntry("CLIENTS.sync", newDate);
	            config.setEntry("CLIENTS.ftpd", newDate);
	        	config.setEntry("STOCK.sync", newDate);
	        	config.setEntry("STOCK.ftpd", newDate);
	        	config.setEntry("PREPACKSTOCK.sync", newDate);
	        	config.setEntry("PREPACKSTOCK.ftpd", newDate);
	        	config.setEntry("PORDERSIN.sync", newDate);
	        	config.setEntry("PORDERSIN.ftpd", newDate);
	        	config.setEntry("PORDDETIN.ftpd", newDate);
	        	config.setEntry("PORDPPDETIN.ftpd", newDate);
	        	config.setEntry("SALEORDERIN.sync", newDate);
	        	config.setEntry("SALEORDERIN.ftpd", newDate);
	        	config.setEntry("SORDETIN.ftpd", newDate);
	        	config.setEntry("SORPPDETIN.ftpd", newDate);
	        	config.setEntry("SORPAYIN.ftpd", newDate);
	        	config.setEntry("PROPSLIPSIN.sync", newDate);
	        	config.setEntry("PROPSLIPSIN.ftpd", newDate);
	        	config.setEntry("PROPSLIPDETIN.ftpd", newDate);
	        	config.setEntry("PROPSLIPPPDETIN.ftpd", newDate);
            }
	    	// Saved and then reloaded, so config holds what was written.
	    	config.save();
	        config.load();
        }
        // endLog writes the closing line before the connection is freed, since the log catalog was
        // opened on that connection.
        endLog();
        db.freeConnection2();
        db = null;
        System.gc();
    }

    /**
     * Call before start(); with Mode on, run() overwrites this value with the dialog's date.
     */
    protected void setSyncDate(Date date) {
    	syncDate = date;
    }
    
}
