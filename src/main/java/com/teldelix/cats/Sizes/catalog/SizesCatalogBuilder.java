/*
 * Builds the Sizes catalog form from the window's access check for "Sizes". Stations 0, 2, 6, 10
 * and 11 have those permissions reset first. A SizesCatalog is built, given the permissions and
 * refreshed only when they allow use.
 */
package com.teldelix.cats.Sizes.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Sizes.m.SizesCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

// Builds the Sizes catalog form when the user is allowed to use it.
public class SizesCatalogBuilder extends ConfigurableForm
{	public SizesCatalogBuilder(DatabaseConnection p1,int w,HelpBroker p2,LicensedAction p3, int windowMode)
	{	super(p1,w,p2,p3,windowMode);
	}
	@Override
	protected ExportForm createForm()
	{	ExportForm f = null;
		Permissions  p=settings.checkAccess(windowMode,"Sizes");
	    if (stationNumber==0 || 
	    	stationNumber == 2 || 
	    	stationNumber == 6  ||
	    	stationNumber == 10  || 
	    	stationNumber == 11) 
	    {	p.reset();}
	    if (p.getCanUse())
	    {	try
	    	{    f = new SizesCatalog(database,stationNumber,helpBroker,settings,windowMode,colorsConfig.getColor("itemscatalogs"+ "." + "Sizes"));    
				f.setPermissions( p);
	    		f.refreshRoot();
	    	}
	    	catch (Exception x)
	    	{	LatteOut.println("createCatalog exception");
	    		x.printStackTrace();
	    		f = null;
	    	}	    	
	    }
		// Null both when use is not allowed and when building or refreshing the form threw.
		return f;
	}
}
