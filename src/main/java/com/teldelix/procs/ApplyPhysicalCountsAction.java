/*
 * Applies physical counts from one menu action: after an access check and an OK/Cancel
 * confirmation it opens a count report, a pre-pack form and a physical count form, in that order.
 * The report is only refreshed and reloaded, while the other two forms are detached, refreshed,
 * given applyCounts and then reloaded. If any form fails to construct, the exception is printed
 * and the action ends before the later forms and the closing dialog.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Physical.m.PhysicalCount;
import com.teldelix.cats.PhysicalPrePacks.m.PhysicalPrePackForm;
import com.teldelix.docs.Counts.m.CountReport;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class ApplyPhysicalCountsAction extends AbstractAction
{
	/**
	 * These values are kept only to be handed to each form the action opens.
	 */
	protected DatabaseConnection connection = null;
	int mode = 0;
	HelpBroker helpBroker = null;
    com.teldelix.config.LicensedAction appConfig = null;
    int sessionId = 0;

    public ApplyPhysicalCountsAction(DatabaseConnection connection,
										  int mode,
										  HelpBroker helpBroker,
	                                      com.teldelix.config.LicensedAction appConfig,
	                                      int sessionId )
	{
		this.connection = connection;
		this.mode = mode;
		this.sessionId = sessionId;
		this.appConfig = appConfig;
		this.helpBroker = helpBroker;
	}

	public void actionPerformed(ActionEvent event)
	{
        com.qualavan.security.Permissions permissions;
	    int menuResult   = 0;
	    // Access is checked under the session id; without use rights the action ends with no
	    // dialog.
	    permissions = appConfig.checkAccess(sessionId,"ApplyPhysicalCounts");
	    if (permissions.getCanUse() == false)
	        return;

        menuResult = JOptionPane.showConfirmDialog(null, LABundle.getLAString(20), LABundle.getLAString(21) , JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE);
        if(menuResult == JOptionPane.CANCEL_OPTION)
            return;

        // Swing gives YES_OPTION and OK_OPTION the same value, so this is the OK branch.
        if(menuResult == JOptionPane.YES_OPTION)
        {
			CountReport countReport = null;
			try
			{
				// Only the count report also receives the permissions from the access check.
				countReport = new CountReport(connection, mode, helpBroker, appConfig, sessionId, Color.yellow,permissions);
			}
			catch (Exception e)
			{
				LatteOut.println("Exception = " + e);
				return;
			}

			countReport.refreshRoot();
			countReport.reloadAll();
			countReport = null;

            PhysicalPrePackForm prePackForm = null;
    		try
    		{
    			prePackForm = new PhysicalPrePackForm(connection, mode, helpBroker, appConfig, sessionId, Color.yellow,false);
    		}
    		catch (Exception e)
    		{
    			LatteOut.println("Exception opening audit.. " + e);
    			return;
    		}

    		prePackForm.setAttached(false);
    		prePackForm.refreshRoot();
    		prePackForm.applyCounts();
    		prePackForm.reloadAll();
            prePackForm = null;

            PhysicalCount physicalCount = null;
            try
            {
                physicalCount = new PhysicalCount(connection, mode, helpBroker, appConfig, sessionId, Color.yellow);
            }
            catch (Exception e)
            {
                LatteOut.println("Exception opening audit.. " + e);
                return;
            }

            physicalCount.setAttached(false);
            physicalCount.refreshRoot();
            physicalCount.applyCounts();
            physicalCount.reloadAll();
            physicalCount = null;
        }

        // Reached once all three forms ran, or when the confirmation returned neither OK nor
        // Cancel.
        menuResult = JOptionPane.showConfirmDialog(null, LABundle.getLAString(384), LABundle.getLAString(23) , JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE);

	}

}
