/*
 * Builds the accounts-receivable transaction form for the docs framework. createForm checks use
 * permission for this instance, opens a dedicated database connection with auto-commit off, and
 * passes it to ARTransactionForm together with the configured colour and the localized title. The
 * form's root is then refreshed. Any exception along the way is printed and turns the result into
 * null.
 */
package com.teldelix.docs.ARTrans.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;
import com.teldelix.docs.ARTrans.m.ARTransactionForm;

import java.awt.Color;

import javax.help.HelpBroker;

public class ARTransCreator extends DocsFormBase {
    protected static Configuration configuration= null;
    int transactionMode= 0;

    public ARTransCreator ( DatabaseConnection conn, int docsMode,
	 HelpBroker helpBroker, LicensedAction	appConfig, int instanceNo) {
	super(conn, docsMode, helpBroker,	appConfig, instanceNo);
    }

    @Override
    protected ColoredCommand createForm() {
        Object talker= null;
        Object listener= null;
	//localize window name here
	Color color= colorsConfig.getColor("artrans.arTrans");
	// Row 1 of the locale bundle. A missing or empty entry gives an error marker string, not an
	// exception.
	String appletTitle= LABundle.getLAString(1);

        ColoredCommand ret= null;

        // Without use permission, no session is opened and null is returned.
        Permissions p= appConfig.checkAccess(instanceNo,
	 "ARTrans");
        if ( p.getCanUse() ) {
	    try {
		DatabaseConnection db= null;

		db= session.openSeparateConnection(
		 "ARTrans");
		// The form gets its own session, with auto-commit already off.
		db.setAutoCommit(false);
		// The permission object is reset here, after the access check has already been read, and
		// before the form receives it.
		p.clearWriteFlags();

                ret= new ARTransactionForm(db, docsMode, helpBroker,
			 appConfig, instanceNo, color, p,
			 transactionMode, appletTitle);
                // If refreshRoot throws, the catch sets ret back to null, so a half-initialized
                // form is not returned to the caller.
                ret.refreshRoot();
	    } catch (Exception ee) {
		LatteOut.println("createTransaction exception");
		ee.printStackTrace();
		ret = null;
	    }
        }
        return ret;
    }

}
