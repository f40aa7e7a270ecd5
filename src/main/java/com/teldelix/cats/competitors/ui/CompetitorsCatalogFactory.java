/*
 * Builds the competitors catalog form on demand for ConfigurableForm. It fetches the permissions
 * for the Competitors area, creates a CompetitorsCatalog with the configured background color,
 * applies the permissions and then loads the root data. Callers receive null when access is
 * refused or when any step of construction throws.
 */
package com.teldelix.cats.competitors.ui;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.competitors.CompetitorsCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CompetitorsCatalogFactory extends ConfigurableForm
	{
	public CompetitorsCatalogFactory( DatabaseConnection database, int stationNumber,
		HelpBroker helpBroker, LicensedAction settings, int windowMode )
		{
		super( database, stationNumber, helpBroker, settings, windowMode );
		}

	@Override
	protected ExportForm createForm()
		{
		ExportForm result = null;
		Permissions perm = settings .checkAccess( windowMode, "Competitors" );
		// For station numbers 0, 2 and 6, the permissions object is reset before getCanUse is
		// checked.
		if(stationNumber == 0 ||
				stationNumber == 2 ||
				stationNumber == 6)
			perm.reset();
		if ( perm .getCanUse() )
			{
			try
				{
				result = new CompetitorsCatalog(database, stationNumber, helpBroker,
						settings, windowMode, colorsConfig.getColor( "vendcatalogs.Competitors" ) );
				result .setPermissions( perm );
				result .refreshRoot();
				}
			catch ( Exception err )
				{
				LatteOut .println( "createCatalog exception" );
				err .printStackTrace();
				// setPermissions or refreshRoot can throw after the catalog is built, so the
				// partly set-up form is discarded here as well.
				result = null;
				}
			}
		return result;
		}

	}
