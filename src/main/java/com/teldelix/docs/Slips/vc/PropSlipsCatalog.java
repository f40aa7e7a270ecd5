/*
 * Builds the proposed slips catalog. createForm checks "SeePropSlips", then builds a
 * ProposedSlipEditor rather than a SlipForm, with the "documents.PropSlips" color and the LABundle
 * caption for key 5. It attaches the docs query screen, refreshes the root, and returns null when
 * access is denied or a step throws.
 */
package com.teldelix.docs.Slips.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;
import com.teldelix.docs.Slips.m.ProposedSlipEditor;

import javax.help.HelpBroker;

/**
 * Launches the proposed slips catalog.
 */
public class PropSlipsCatalog extends DocsFormBase
{
  /**
   * Passed unchanged as the editor's last argument; it stays false unless the six-argument
   * constructor sets it.
   */
  boolean selectable = false;

  /**
   * Constructor.
   */
  public PropSlipsCatalog( DatabaseConnection connection, int formIndex, HelpBroker broker, LicensedAction licensedAction, int userId )
  {
    this( connection, formIndex, broker, licensedAction, userId, false );
  }


  /**
   * Constructor.
   */
  public PropSlipsCatalog( DatabaseConnection connection, int formIndex, HelpBroker broker, LicensedAction licensedAction, int userId, boolean selectable )
  {
    super( connection, formIndex, broker, licensedAction, userId );

    this.selectable = selectable;
  }


  /**
   * This is where the form is instanced by a specific subclass.
   */
  @Override
  protected ColoredCommand createForm()
  {
    ColoredCommand form = null;

    Permissions permissions = appConfig.checkAccess( instanceNo, "SeePropSlips" );

    if ( permissions.getCanUse() )
    {
      try
      {
        permissions.clearWriteFlags();

        // The caption key is 5 but the type argument is 1, the same number the out-slips catalog
        // passes.
        form = new ProposedSlipEditor(
                session,
                docsMode,
                helpBroker,
                appConfig,
                instanceNo,
                colorsConfig.getColor( "documents.PropSlips" ),
                LABundle.getLAString( 5 ),
                1,
                permissions,
                selectable );

        form.setQueryScreen( docsQueryScreen );

        // The query screen is set before the root refresh, in the same order every catalog here
        // uses.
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

} // public class PropSlipsCatalog
