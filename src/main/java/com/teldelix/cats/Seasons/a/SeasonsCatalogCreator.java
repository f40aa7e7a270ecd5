/*
 * Checks the Seasons permissions for the current window mode and resets them on stations 0, 2, 6,
 * 10 and 11. It builds a SeasonsCatalog, coloured from the stylescatalogs.Seasons setting, only
 * when getCanUse is true.
 */
package com.teldelix.cats.Seasons.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Seasons.m.SeasonsCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
Builds the seasons catalog window when the user may use it.
*/
public class SeasonsCatalogCreator extends ConfigurableForm {
	public SeasonsCatalogCreator(DatabaseConnection dbConn,int stationID,HelpBroker hb,LicensedAction lc,int windowM){
		super(dbConn,stationID,hb,lc,windowM);
	}
	
	@Override
	protected ExportForm createForm(){
		Permissions userPermissions;
		ExportForm formWindow=null;
		userPermissions=settings.checkAccess(windowMode,"Seasons");
		// some stations reset the permissions before they are checked
		if(stationNumber==0||stationNumber==2||stationNumber==6||stationNumber==10||stationNumber==11){
			userPermissions.reset();
		}
		// A denied user and a failed construction both yield null. A failure is logged through
		// LatteOut with its stack trace before null is returned.
		if(userPermissions.getCanUse()){
			try{
				formWindow=new SeasonsCatalog(database,stationNumber,helpBroker,settings,windowMode,  this.colorsConfig.getColor("stylescatalogs.Seasons"));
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
//end of SeasonsCatalogCreator.java
