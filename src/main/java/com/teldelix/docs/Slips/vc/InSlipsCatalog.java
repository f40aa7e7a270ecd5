/*
 * Builds the in-slips catalog form. createForm checks the "SeeInSlips" access right, and only if
 * it can be used does it build a SlipForm with the in-slips color, the LABundle caption for key 2
 * and the same number 2 as its type argument. It then attaches the docs query screen and refreshes
 * the root. It returns null when access is denied or any step throws.
 */
package com.teldelix.docs.Slips.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;
import com.teldelix.docs.Slips.m.SlipForm;

import javax.help.HelpBroker;

/**
 * Launches the in-slips catalog.
 */
public class InSlipsCatalog extends DocsFormBase
{
  /**
   * Passed unchanged to the SlipForm as its last argument; it stays false unless the six-argument
   * constructor sets it.
   */
  boolean selectable = false;

  /**
   * Constructor.
   */
  public InSlipsCatalog( DatabaseConnection connection, int formIndex, HelpBroker broker, LicensedAction licensedAction, int userId )
  {
    this( connection, formIndex, broker, licensedAction, userId, false );
  }


  /**
   * Constructor.
   */
  public InSlipsCatalog( DatabaseConnection connection, int formIndex, HelpBroker broker, LicensedAction licensedAction, int userId, boolean selectable )
  {
    super( connection, formIndex, broker, licensedAction, userId );

    this.selectable = selectable;
  }


  @Override
  protected ColoredCommand createForm()
  {
    ColoredCommand form = null;

    Permissions permissions = appConfig.checkAccess( instanceNo, "SeeInSlips" );

    if ( permissions.getCanUse() )
    {
      try
      {
        // The permissions object is handed to the form only after this call has been made on it.
        permissions.clearWriteFlags();

        form = new SlipForm(
                session,
                docsMode,
                helpBroker,
                appConfig,
                instanceNo,
                colorsConfig.getColor( "documents.InSlips" ),
                LABundle.getLAString( 2 ),
                2,
                permissions,
                selectable );

        form.setQueryScreen( docsQueryScreen );

        form.refreshRoot();
      }
      catch ( Exception e )
      {
        // Failures are logged and null is returned, not a partly set up form.
        LatteOut.println( "createCatalog exception" );
        e.printStackTrace();
        form = null;
      }
    }

    return form;
  }

} // public class InSlipsCatalog
