/*
 * Builds the general-ledger accounts catalog form, but only after a check on the posting month. It
 * checks access and loads the GL configuration into the shared static config. It then opens a
 * throwaway accounts form just to inspect the data. With fewer than two records, the user picks a
 * balances month, which is saved as glpost.postdate; otherwise the stored month must have both
 * activity and budget. Every exit after loading releases config, and only on the success path is
 * the displayed accounts form built; a null return means no form was made.
 */
package com.teldelix.cats.GLAccounts.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.GLConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.CalendarDate;

import java.awt.Color;
import java.sql.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class GLPostingCatalog extends ConfigurableForm
{
    /**
     * Shared by all instances: it is set in createForm after the use check, then released and
     * nulled before createForm returns, so it is non-null only while a form is being built.
     */
    protected static Configuration config = null;
    /**
     * Posting date read from or written to the configuration; it is static, so the last value
     * persists between calls and is shared across instances.
     */
    protected static Date postDate = null;

    /**
     * Only forwards its arguments to ConfigurableForm; no database or configuration work happens
     * until createForm runs.
     */
    public GLPostingCatalog(DatabaseConnection database,
                        int stationCode,
                        HelpBroker hb,
                        LicensedAction setgs,
                        int type)
    {
        super(database, stationCode, hb, setgs, type);
    }

    /**
     * Creates the catalog form
     *
     * @return ExportForm    Form that was created
     */
    @Override
    protected com.qualavan.forms.ExportForm createForm()
    {
        ExportForm
            catDialogForm = null;
        // get login permissions to the form
        Permissions formPerms = settings.checkAccess(windowMode, "GLAccounts");
        // For station numbers 0, 2 and 6, the permissions obtained above are reset before the use
        // check below.
        if ( (this.stationNumber == 0) || (this.stationNumber == 2) ||
            (this.stationNumber == 6))
        {
            formPerms.reset();
        }

        if (formPerms.getCanUse()) // check if we can use it
        {

            // A fresh configuration is loaded on each call because every exit below releases it.
            config = new GLConfig(database);
            config.load();
            com.teldelix.cats.GLAccounts.m.GLAccountsForm
                acctsForm = null;
            try
            {
                // This first form is built only to count records and to query activity and budget
                // for the posting month; it is dropped after reloadAll and never returned.
                acctsForm = new com.teldelix.cats.GLAccounts.m.GLAccountsForm(
                    database,
                    stationNumber,
                    helpBroker,
                    settings,
                    windowMode,
                    Color.yellow);
            }
            catch (Exception buildEx)
            {
                LatteOut.println("createCatalog exception");
                buildEx.printStackTrace();
                // Released before returning null so the configuration loaded above is not left
                // held.
                config.release();
                config = null;
                return catDialogForm;
            }
            // first read the stored posting date
            this.postDate = (Date)this.config.getEntry("glpost.postdate");
            // Computed from the stored date before the branch, and only the non-empty branch uses
            // it, so a month picked in the dialog is not checked for activity or budget here.
            CalendarDate pdate = new CalendarDate(this.postDate);
            // A record count of 0 or 1 takes the prompt branch; 2 or more takes the activity and
            // budget checks.
            if (acctsForm.getRecordCount() < 2)
            { // if there is little to no records assume is empty
                Vector params = null;
                params = new Vector();
                // The single parameter is labelled with bundle text 3 and defaults to the stored
                // posting date; the chosen value is read back from index 0 of this vector after
                // commit.
                params.addElement(new Parameter("StartDateTime", LABundle.getLAString(3),    // Descriptive name
                                                6,
                                                this.postDate)); // default value
                ParameterPanel2
                    parmPanel = new ParameterPanel2(params, this.database);
                String msg_str0 = LABundle.getLAString(4) + this.postDate;
                // Anything but OK exits here, closing the window included.
                if (JOptionPane.showConfirmDialog(null, parmPanel,
                                                  LABundle.getLAString(5),
                                                  JOptionPane.OK_CANCEL_OPTION,
                                                  JOptionPane.PLAIN_MESSAGE)
                    != JOptionPane.OK_OPTION)
                {
                    config.release();
                    config = null;
                    return catDialogForm; // exit
                }
                // Must run before the read below so the parameter holds what the user entered
                // rather than the default.
                parmPanel.commitValues();
                this.postDate = (Date)((Parameter)params.elementAt(0)).getValue();
                // Saved at once so the next call reads the chosen month as the stored posting
                // date.
                this.config.setEntry("glpost.postdate", this.postDate);
                this.config.save();
            }
            else
            {
                // Both checks use the year and month of the stored posting date. Failing the
                // activity check shows text 6, and failing the budget check shows text 7; either
                // one returns null without building the catalog.
                if (!acctsForm.hasActivity(pdate.getYear(),
                    pdate.getMonth()))
                { // need to check pdate month contains activity
                    MessageDialog msgDlg = new MessageDialog(LABundle.
                        getLAString(6));
                    msgDlg.show();
                    config.release();
                    config = null;
                    return catDialogForm;
                }
                if (!acctsForm.hasBudget(pdate.getYear(),
                    pdate.getMonth()))
                { // need to check pdate month contains budget
                    MessageDialog msgDlg = new MessageDialog(LABundle.
                        getLAString(7));
                    msgDlg.show();
                    config.release();
                    config = null;
                    return catDialogForm;
                }
            }
            // Success path: config is released here, before the displayed form is built.
            config.release();
            config = null;
            acctsForm.reloadAll();
            acctsForm = null;

            // build the catalog
            try
            {
                // The returned form takes its colour from the colours configuration under
                // glcatalogs.GLAccounts, unlike the yellow inspection form.
                catDialogForm = new com.teldelix.cats.GLAccounts.m.
                    GLAccountsForm(database, stationNumber, helpBroker, settings,
                                   windowMode,
                                   (this.colorsConfig.getColor("glcatalogs." +
                    "GLAccounts")));
                catDialogForm.setPermissions(formPerms);
                catDialogForm.refreshRoot();
            }
            catch (Exception catEx)
            {
                LatteOut.println("createCatalog exception");
                catEx.printStackTrace();
                // On failure null is returned; config was already released above.
                catDialogForm = null;
            }
        }
        return catDialogForm;
    }
}
