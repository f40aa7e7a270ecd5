/*
 * Builds the AR transaction types catalog form. createForm looks up permissions for "ARTransTypes"
 * and resets them on stations 0, 2 and 6. Only when use is allowed does it construct an
 * ARTransTypesCatalog, apply the permissions and refresh it.
 */
package com.teldelix.cats.ARTransTypes.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ARTransTypes.m.ARTransTypesCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ARTransTypesCatalogFactory extends ConfigurableForm
{
   
   public ARTransTypesCatalogFactory (DatabaseConnection d, int s, HelpBroker h, LicensedAction r, int x)
   {
      super (d,s,h,r,x);
   }

   @Override
   protected ExportForm createForm ()
   {
      ExportForm f = null;
      com.qualavan.security.Permissions p = settings.checkAccess(windowMode, "ARTransTypes");
      // The reset happens before the use check, so getCanUse reads the reset state on these
      // stations.
      if ( stationNumber == 0 || stationNumber == 2 || stationNumber == 6) p.reset();
      if (p.getCanUse()) {
      try {
         f = new ARTransTypesCatalog (database, stationNumber, helpBroker, settings, windowMode, 
colorsConfig.getColor("arcatalogs.ARTransTypes"));
         f.setPermissions (p);
         f.refreshRoot ();
      } catch (Exception x) {
         LatteOut.println ("createCatalog exception");
         x.printStackTrace ();
         // An exception from construction, setPermissions or refreshRoot is logged and gives null,
         // the same value a denied check returns.
         f = null;
      }
      }
      return f;
   }
   
}
