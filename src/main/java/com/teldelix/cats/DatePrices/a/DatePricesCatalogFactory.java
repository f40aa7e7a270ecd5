package com.teldelix.cats.DatePrices.a;

import com.qualavan.util.LatteOut;

/**
 * Creates the DatePrices catalog form when the user has access to it.
 */

public class DatePricesCatalogFactory extends com.teldelix.cats.ConfigurableForm
{
	public DatePricesCatalogFactory(com.qualavan.db.DatabaseConnection db, int station,
		javax.help.HelpBroker helpBroker,
		com.teldelix.config.LicensedAction settings, int windowMode){
		super(db, station, helpBroker, settings, windowMode);
	}

	@Override
	protected com.qualavan.forms.ExportForm createForm(){
		// Null when use is denied or when the constructor, setPermissions or refreshRoot
		// throws; a partly set-up form is never returned.
		com.qualavan.forms.ExportForm myForm = null;
		com.qualavan.security.Permissions useAccess = settings.checkAccess(windowMode, "DatePrices");

		// The station number alone decides this, whatever checkAccess returned.
		if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6){
			useAccess.reset(); // these stations always get access
		}
		if (useAccess.getCanUse()){
			try{
				myForm = new com.teldelix.cats.DatePrices.m.DatePricesForm(database, stationNumber, helpBroker,
					settings, windowMode, colorsConfig.getColor("invencatalogs.DatePrices"));
				myForm.setPermissions(useAccess);
				myForm.refreshRoot();
			} catch (Exception e){LatteOut.println("createCatalog exception"); e.printStackTrace(); myForm = null;}
		}
		return myForm;
	}

}
