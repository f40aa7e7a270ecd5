/*
 * Builds the lay away screen. createForm asks appConfig for access under "LayAway". Only if use is
 * allowed does it clear the write flags, create a SaleOrderForm2, attach the inherited query
 * screen and call refreshRoot. The form is kept in transaction and returned, or null when any of
 * those steps throws.
 */
package com.teldelix.docs.SaleOrder.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;

import javax.help.HelpBroker;

public class LayAwayDocument extends DocsFormBase
{
  protected static boolean isActive = false;
  protected ColoredCommand transaction = null;
/*******************************************************************************
 * Constructor
 ******************************************************************************/
  public LayAwayDocument(DatabaseConnection argDatabase, int instNo, HelpBroker helpBroker, LicensedAction config, int mode)
  {
    super(argDatabase, instNo, helpBroker, config, mode);
  } // END CONSTRUCTOR

/*******************************************************************************
 * createForm
 ******************************************************************************/
  @Override
  protected ColoredCommand createForm()
  {
  	// Runs outside the try, so an exception from the access check reaches the caller instead of
  	// being logged here.
  	Permissions permissions = appConfig.checkAccess(instanceNo, "LayAway");
  	// When use is refused, the field is returned unchanged: null unless an earlier call stored a
  	// form.
  	if (permissions.getCanUse())
    	{
      try
        {
          permissions.clearWriteFlags();

      	  // Both the title row and the number passed are 1 here; row 1 of the base table reads " L
      	  // A Y   A W A Y".
      	  transaction = new com.teldelix.docs.SaleOrder.m.SaleOrderForm2(session, docsMode, helpBroker, appConfig, instanceNo, colorsConfig.getColor("documents.LayAway"), LABundle.getLAString(1), 1, permissions);  /*  1 */
          transaction.setQueryScreen(docsQueryScreen);
          transaction.refreshRoot();
        }
      catch (Exception tx)
        {
          // Logged, and the partly set-up form is dropped so that null is returned.
          LatteOut.println("createTransaction exception");
          tx.printStackTrace();
          transaction = null;
        }
    	}
    return (transaction);
  }
} // END PUBLIC CLASS DEF
