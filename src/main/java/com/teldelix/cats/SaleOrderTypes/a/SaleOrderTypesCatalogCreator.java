/*
 * Decides whether the current user may open the sale order types catalog and, if so, builds it.
 * createForm asks settings for this window mode's permissions under the key SaleOrderTypes and
 * clears them on some stations. It builds SaleOrderTypesCatalog only when getCanUse is true.
 */
package com.teldelix.cats.SaleOrderTypes.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.SaleOrderTypes.m.SaleOrderTypesCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class SaleOrderTypesCatalogCreator extends ConfigurableForm {
	public SaleOrderTypesCatalogCreator(DatabaseConnection dbConn,int stationID,HelpBroker hb,LicensedAction lc,int windowM){
		super(dbConn,stationID,hb,lc,windowM);
	}
	@Override
	protected ExportForm createForm(){
		Permissions userPermissions;
		ExportForm formWindow=null;
		userPermissions=settings.checkAccess(windowMode,"SaleOrderTypes");
		// some stations reset the permissions before they are checked
		if(stationNumber==0||stationNumber==2||stationNumber==6){
			userPermissions.reset();
		}
		// Null is returned both when access is denied and when construction throws, so a null
		// result alone does not tell the two cases apart.
		if(userPermissions.getCanUse()){
			try{
				formWindow=new SaleOrderTypesCatalog(database,stationNumber,helpBroker,settings,windowMode,  this.colorsConfig.getColor("systemcatalogs.SaleOrderTypes"));
				formWindow.setPermissions(userPermissions);
				formWindow.refreshRoot();
			}catch(Exception e){
				LatteOut.println("createCatalog exception");
				e.printStackTrace();
				formWindow = null;
			}
		}
		return formWindow;
	}
}
//end of SaleOrderTypesCatalogCreator.java
