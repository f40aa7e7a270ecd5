/*
 * Asks the user for a store number and, on Yes, starts a DocsInThread for that store with the
 * configured incoming folder and the clients.in flag. The license check runs first, then the
 * dialog, then SyncConfig is loaded. A number above maxSyncRecords shows a message instead of
 * starting the thread.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class DocsInPromptThread extends SyncAction
{
    boolean skipPrompt = false;
    
    public DocsInPromptThread(DatabaseConnection dbConn, int storeNumber,
                              HelpBroker broker, LicensedAction licensedAction, int type)
    {
        super(dbConn, storeNumber, broker, licensedAction, type);
    }
    
    @Override
    public void execute(){
        
	// If we are no longer authorized just return
	if ( ! licensedAction.isExpired() )
	{
	    return;
	}
	
	Vector v = new Vector();
	v.addElement(new Parameter("StoreNum",
                LABundle.getLAString(363),2,null));
	ParameterPanel2 pp = new ParameterPanel2(v);
	// Only the Yes button goes on to use the entered store number.
	if(JOptionPane.showConfirmDialog(null,pp,LABundle.getLAString(364),
            JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION)
	    return;
	pp.commitValues();
	Parameter p = (Parameter)v.elementAt(0);
	// The entered value is parsed from its string form, so text that is not a whole number throws
	// NumberFormatException here and nothing is started.
	int storeNumberIn = new Integer(p.getValue(0).toString()).intValue();
	
        Configuration config = new SyncConfig();
        config.load();
	
	String folder = (String)config.getEntry("directories.filesin");
	boolean promptIn = ((Boolean)config.getEntry("clients.in")).booleanValue();
	// Guarantees a trailing separator: a configured "in" becomes "in/" on Unix, and "in/" is left
	// unchanged.
	if(!folder.endsWith(File.separator))folder += File.separator;
	
        // A store number equal to maxSyncRecords is still accepted; only larger values are
        // refused.
        if(storeNumberIn > maxSyncRecords)
            new MessageDialog(LABundle.getLAString(367)).show();
        else new DocsInThread(dbConn,folder,storeNumberIn,type,broker,licensedAction,siteId,promptIn).start();
    }
}
