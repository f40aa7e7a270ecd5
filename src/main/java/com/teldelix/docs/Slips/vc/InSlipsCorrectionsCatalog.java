/*
 * Builds the in-slips corrections catalog. createForm checks "SeeCorrInSlips", then builds a
 * SlipForm with caption key and type argument 4, in the same "documents.InSlips" color the
 * in-slips catalog uses. It then attaches the docs query screen and refreshes the root, and
 * returns null when access is denied or a step throws.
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
 * Launches the in-slips corrections catalog.
 */
public class InSlipsCorrectionsCatalog extends DocsFormBase
{
  /**
   * Set from the constructor's selectable argument and passed as the SlipForm's last argument; the
   * five-argument constructor leaves it false.
   */
  boolean correctionFlag = false;

  /**
   * Constructor.
   */
  public InSlipsCorrectionsCatalog( DatabaseConnection connection, int formIndex, HelpBroker broker, LicensedAction licensedAction, int userId )
  {
    this( connection, formIndex, broker, licensedAction, userId, false );
  }


  /**
   * Constructor.
   */
  public InSlipsCorrectionsCatalog( DatabaseConnection connection, int formIndex, HelpBroker broker, LicensedAction licensedAction, int userId, boolean selectable )
  {
    super( connection, formIndex, broker, licensedAction, userId );

    correctionFlag = selectable;
  }


  /**
   * Create this Form and return the pointer to it.
   */
  @Override
  protected com.qualavan.forms.ColoredCommand createForm()
  {
    ColoredCommand form = null;

    Permissions permissions = appConfig.checkAccess( instanceNo, "SeeCorrInSlips" );

    if ( permissions.getCanUse() )
    {
      try
      {
        permissions.clearWriteFlags();

        // With the default bundle, key 4 gives " I N   S L I P S   C O R R E C T I O N S"; if that
        // row were empty, the caption would be "LAString:ERROR(1)" instead.
        form = new SlipForm(
          session,
          docsMode,
          helpBroker,
          appConfig,
          instanceNo,
          colorsConfig.getColor( "documents.InSlips" ),
          LABundle.getLAString( 4 ),
          4,
          permissions,
          correctionFlag );

        form.setQueryScreen( docsQueryScreen );

        form.refreshRoot();
      }
      catch ( Exception e )
      {
        // Failures while building or showing the form are logged and null is returned, not a
        // partly set up form.
        LatteOut.println( "createCatalog exception" );
        e.printStackTrace();
        form = null;
      }
    }

    return form;
  }

} // public class InSlipsCorrectionsCatalog
