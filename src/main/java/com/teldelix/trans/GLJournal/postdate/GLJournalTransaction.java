/*
 * Opens the general ledger journal form after the user confirms a posting date. Once the station
 * date check and MakeGLJournal access pass, it loads the GL configuration and shows the stored
 * glpost.postdate in a dialog. It then checks, through a GL accounts form, that the chosen year
 * and month have activity and a budget. Only then does it save the new date, release the
 * configuration and build the journal for that date.
 */
package com.teldelix.trans.GLJournal.postdate;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.cats.GLAccounts.m.GLAccountsForm;
import com.teldelix.config.GLConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;

import java.awt.Color;
import java.sql.Date;
import java.util.Vector;

import javax.help.HelpBroker;

public class GLJournalTransaction extends BaseTransactionForm 
{
    /**
     * Static, so all instances share it. It is set at the start of each attempt and reset to null
     * on each path below that returns or cancels.
     */
    protected static Configuration glConfig = null;

    public GLJournalTransaction(DatabaseConnection database,int connectionNum,
    HelpBroker helpBroker, LicensedAction systemConfig, int limit) 
	{
        super(database, connectionNum, helpBroker, systemConfig, limit);
    }

    @Override
    protected ReportForm isAttached()
	{
        ReportForm trans = null;
        if (this.checkStationDate(limit)) 
		{
            Permissions permissions = systemConfig.checkAccess(limit, "MakeGLJournal");
            if (permissions.getCanUse()) 
			{
                glConfig = new GLConfig(database);
                glConfig.load();
                // The stored posting date becomes the initial value of the dialog's date field.
                Date date = (Date) (glConfig.getEntry("glpost.postdate")); 
				
                Vector values = new Vector();
                values.addElement(new Parameter("StartDateTime", PostingDateBundle.getPostingStringById(1),
                6, date));

                ParameterPanel2 param = new ParameterPanel2(values, database);
                com.qualavan.component.MessageDialog mergeDialog = new com.qualavan.component.MessageDialog(null,param, PostingDateBundle.getPostingStringById(2),
                2, 3);

                // a result of 0 means the posting date was confirmed
                if (mergeDialog.getResult() == 0) 
				{
                    // Copies the edited field back into the Parameter, so the read below gets the
                    // user's date rather than the stored one.
                    param.commitValues();
                    java.util.Date theDate=(java.util.Date) (((Parameter) (values.elementAt(0))).getValue());
                    GLAccountsForm form = null;
					
					try 
					{ 
						// Built only to test the chosen period; if it cannot be built, the
						// configuration is released and null is returned.
						form = new com.teldelix.cats.GLAccounts.m.GLAccountsForm
					    (database, transactionType, helpBroker, systemConfig, limit, Color.yellow); 
					} 
					catch (Exception e)
					{
						LatteOut.println("createTransaction exception");
						e.printStackTrace();
						glConfig.release();
						glConfig = null;
						return trans;
					}
	
					com.teldelix.tools.CalendarDate date2=new com.teldelix.tools.CalendarDate(theDate);
					// A month with no activity shows message 4 and returns null without saving the
					// date; a month without a budget does the same with message 5.
					if( form.hasActivity(date2.getYear(),date2.getMonth())==false )
					{
						new MessageDialog(PostingDateBundle.getPostingStringById(4)).show();
						form.closeForm(); form=null;
						glConfig.release();
						glConfig = null;
						return trans;
					}
					if( form.hasBudget(date2.getYear(),date2.getMonth())==false )
					{
						new MessageDialog(PostingDateBundle.getPostingStringById(5)).show();
						form.closeForm(); form=null;
						glConfig.release();
						glConfig = null;
						return trans;
					}
	
                    // The date is saved only after both checks pass, so a rejected month leaves
                    // the stored date as it was. A later failure while building the journal does
                    // not undo this save.
                    form.closeForm(); form=null;
                    glConfig.setEntry("glpost.postdate",theDate);
                    glConfig.save();
                    glConfig.release();
                    glConfig = null;
	
                    try 
					{   
						trans = new com.teldelix.trans.GLJournal.m.GLJournal(database, transactionType, helpBroker,
                        systemConfig, limit, colorsConfig.getColor("gltrans.GLJournal"),date2);
                        // Rights are granted after the journal is built and before refreshRoot, so
                        // the form holds them when it loads.
                        permissions.setCanEdit(true);
                        permissions.setCanAdd(true);
                        permissions.setCanDelete(true);
	
                        trans.setPermissions(permissions);
                        trans.refreshRoot();
                    } catch (Exception ev) {
                        LatteOut.println("createTransaction exception");
                        ev.printStackTrace();
                        trans = null;
                    }
                }
                else
				{
                    // Cancelling the dialog releases the configuration and returns null.
                    glConfig.release();
                    glConfig = null;
                }
            }
        }
        return trans;
    }
}
