/*
 * Builds the credit card catalog form for the configurable-form framework, gated by the
 * "CreditCards" permission. createForm looks up access for the current window mode and resets it
 * for station numbers 0, 2 and 6. Only when use is allowed does it construct the catalog from the
 * m package with its configured color, hand it those permissions and refresh its root.
 */
package com.teldelix.cats.CreditCards.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CreditCardsCatalog extends ConfigurableForm {

  //-----------------------------------------------------------------------------
  public CreditCardsCatalog( DatabaseConnection dataBase, int orgMode, HelpBroker hb, LicensedAction baseAction, int windowMode )
  {
    super ( dataBase, orgMode, hb, baseAction, windowMode );
  } // end constructor
  //-----------------------------------------------------------------------------
// pick up the appropriate catalog
  @Override
  protected ExportForm createForm()
  {
    ExportForm tempCatalog = null;

    Permissions myPerm = settings.checkAccess( windowMode, "CreditCards" );
    // these org modes always start from reset permissions
    if ( ( stationNumber == 0 ) || ( stationNumber == 2 ) || ( stationNumber == 6 ) )
    {
      myPerm.reset();
    }

    // Returns null both when use is denied and when building or refreshing the catalog throws, so
    // callers must handle a missing form.
    if ( myPerm.getCanUse())
    {
      try
      {
        tempCatalog = new com.teldelix.cats.CreditCards.m.CreditCardCatalog( database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor( "poscatalogs.CreditCards" ));
        tempCatalog.setPermissions( myPerm );
        tempCatalog.refreshRoot();
      }
      catch ( Exception e )
      {
        LatteOut.println( "createCatalog exception" );
        e.printStackTrace();
        tempCatalog = null;
      } // end try
    } // endif
    return tempCatalog;
  }
  //-----------------------------------------------------------------------------
} // end class
