/*
 * Builds the out-slips catalog or its prepack variant. createForm checks "SeeOutSlips" in both
 * cases, picks the caption and color by prepackFlag, then builds a SlipForm with type argument 1.
 * It attaches the docs query screen, refreshes the root, and returns null when access is denied or
 * a step throws.
 */
package com.teldelix.docs.Slips.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;
import com.teldelix.docs.Slips.m.SlipForm;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Launches the out-slips catalog, or the prepack out-slips catalog.
 */
public class OutSlipsCatalog extends DocsFormBase
{
  /**
   * Taken from the constructor's selectable argument; it picks the caption and color here and is
   * also passed as the SlipForm's last argument.
   */
  boolean prepackFlag = false;

  /**
   * Constructor.
   */
  public OutSlipsCatalog( DatabaseConnection connection, int formIndex, HelpBroker broker, LicensedAction licensedAction, int userId )
  {
    this( connection, formIndex, broker, licensedAction, userId, false );
  }


  /**
   * Constructor.
   */
  public OutSlipsCatalog( DatabaseConnection connection, int formIndex, HelpBroker broker, LicensedAction licensedAction, int userId, boolean selectable )
  {
    super( connection, formIndex, broker, licensedAction, userId );

    prepackFlag = selectable;
  }


  @Override
  protected ColoredCommand createForm()
  {
    ColoredCommand form = null;
    String organizationFormName = null;
    Color formColor = null;

    Permissions permissions = null;

    permissions = appConfig.checkAccess( instanceNo, "SeeOutSlips" );

    if ( permissions.getCanUse() )
    {
      if ( !prepackFlag )
      {
        organizationFormName = LABundle.getLAString( 1 );
        formColor = colorsConfig.getColor( "documents.OutSlips" );
      }
      else
      {
        // Example: with prepackFlag true and the default bundle, key 6 gives " O U T   S L I P S
        // -   P R E P A C K S" and the color comes from "documents.OutSlipsPP".
        organizationFormName = LABundle.getLAString( 6 );
        formColor = colorsConfig.getColor( "documents.OutSlipsPP" );
      }

      try
      {
        permissions.clearWriteFlags();

        // The type argument stays 1 for both variants; only the caption, the color and the last
        // flag differ.
        form = new SlipForm(
          session,
          docsMode,
          helpBroker,
          appConfig,
          instanceNo,
          formColor,
          organizationFormName,
          1,
          permissions,
          prepackFlag );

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

} // public class OutSlipsCatalog
