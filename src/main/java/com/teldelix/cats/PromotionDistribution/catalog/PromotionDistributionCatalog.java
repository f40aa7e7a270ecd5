/*
 * Builds the promotion distribution catalog form for a window. createForm gets the
 * "PromotionDistribution" permissions from settings.checkAccess and resets them on stations 0, 2
 * and 6. Only when getCanUse then allows it does it construct a PromotionDistributionForm with the
 * configured color, give it those permissions and call refreshRoot. The constructor just forwards
 * its arguments to ConfigurableForm, whose settings, colorsConfig, database and windowMode fields
 * createForm reads.
 */
package com.teldelix.cats.PromotionDistribution.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.PromotionDistribution.m.PromotionDistributionForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class PromotionDistributionCatalog extends ConfigurableForm{

  public PromotionDistributionCatalog(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction action, int windowMode) {
    super(database,stationNumber,helpBroker,action,windowMode);
  }

  /**
   * Returns null when access is denied or the form constructor throws. Exceptions are only logged;
   * one from setPermissions or refreshRoot also returns null.
   */
  @Override
  protected ExportForm createForm(){
    Permissions p = null;
    ExportForm catalog = null;
    p = settings.checkAccess(windowMode,"PromotionDistribution");
    // The reset comes before getCanUse is read, so on these three stations the access decision
    // uses the permissions as reset leaves them.
    if (stationNumber == 0 ||  
	stationNumber == 2 ||      
	stationNumber == 6) {
      p.reset();
    }
    if (p.getCanUse()) {
        try {
          catalog = new PromotionDistributionForm(database, stationNumber, helpBroker, settings, windowMode, 
        		  								  colorsConfig.getColor("promotionCatalogs.PromotionDistribution"));
          // The permissions are attached before refreshRoot, so the first refresh runs on a form
          // that already holds p.
          catalog.setPermissions(p);
          catalog.refreshRoot();
        } catch (Exception ex) {
            LatteOut.println("createCatalog exception"); 
            ex.printStackTrace();
            // The constructor may already have assigned catalog before setPermissions or
            // refreshRoot threw, so it is cleared here to avoid returning that form.
            catalog = null;
        }
    }
    return catalog;
  }
}
