/*
 * Builds the out-slips corrections catalog. createForm checks "SeeCorrOutSlips", then builds a
 * SlipForm with caption key and type argument 3 in the "documents.OutSlips" color. It attaches the
 * docs query screen, refreshes the root, and returns null when access is denied or a step throws.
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
 * Launches the out-slips corrections catalog.
 */
public class OutSlipsCorrectionsCatalog extends DocsFormBase
{
  /**
   * Taken from the constructor's selectable argument and passed unchanged as the SlipForm's last
   * argument; it is false with the five-argument constructor.
   */
  boolean correctionFlag = false;

  /**
   * Constructor.
   */
  public OutSlipsCorrectionsCatalog( DatabaseConnection connection, int formIndex, HelpBroker broker, LicensedAction licensedAction, int userId )
  {
    this( connection, formIndex, broker, licensedAction, userId, false );
  }


  /**
   * Constructor.
   */
  public OutSlipsCorrectionsCatalog( DatabaseConnection connection, int formIndex, HelpBroker broker, LicensedAction licensedAction, int userId, boolean selectable )
  {
    super( connection, formIndex, broker, licensedAction, userId );

    correctionFlag = selectable;
  }


  @Override
  protected com.qualavan.forms.ColoredCommand createForm()
  {
    ColoredCommand form = null;

    Permissions permissions = appConfig.checkAccess( instanceNo, "SeeCorrOutSlips" );

    if ( permissions.getCanUse() )
    {
      try
      {
        // The form receives the permissions only after this call has been made on them.
        permissions.clearWriteFlags();

        // With the default bundle, the caption for key 3 is " O U T   S L I P S   C O R R E C T I
        // O N S".
        form = new SlipForm(
          session,
          docsMode,
          helpBroker,
          appConfig,
          instanceNo,
          colorsConfig.getColor( "documents.OutSlips" ),
          LABundle.getLAString( 3 ),
          3,
          permissions,
          correctionFlag );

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

} // public class OutSlipsCorrectionsCatalog
