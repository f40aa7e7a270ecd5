/*
 * Builds the corporate sale order screen. createForm asks appConfig for access under
 * "CorporateSaleOrder". Only if use is allowed does it clear the write flags, create a
 * SaleOrderForm, attach the inherited query screen and call refreshRoot. The form is kept in
 * transaction and returned, or null when any of those steps throws.
 */
package com.teldelix.docs.SaleOrder.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;

import javax.help.HelpBroker;

public class CorporateSaleOrderDocument extends DocsFormBase
{
  /**
   * Static, so a single value is shared by every instance of this class.
   */
  protected static boolean isActive = false;
  protected ColoredCommand transaction = null;
/*******************************************************************************
 * Constructor
 ******************************************************************************/
  public CorporateSaleOrderDocument(DatabaseConnection argDatabase, int instNo, HelpBroker helpBroker, LicensedAction config, int mode)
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
  	Permissions permissions = appConfig.checkAccess(instanceNo, "CorporateSaleOrder");
  	// When use is refused, nothing is built and the field is returned as it stands: null unless an
  	// earlier call stored a form.
  	if (permissions.getCanUse())
    	{
      try
        {
          permissions.clearWriteFlags();

      	  // The title is row 4 of this package's LABundle table, which in the base table reads " C
      	  // O R P O R A T E   S A L E   O R D E R"; the number passed is also 4.
      	  transaction = new com.teldelix.docs.SaleOrder.m.SaleOrderForm(session, docsMode, helpBroker, appConfig, instanceNo, colorsConfig.getColor("documents.CorporateOrder"), LABundle.getLAString(4), 4, permissions);  /*  4 */
          transaction.setQueryScreen(docsQueryScreen);
          transaction.refreshRoot();
        }
      catch (Exception tx)
        {
          // Logged, and null is returned so the caller does not use a form that is not fully
          // set up.
          LatteOut.println("createTransaction exception");
          tx.printStackTrace();
          transaction = null;
        }
    	}
    return (transaction);
  }
} // END PUBLIC CLASS DEF
