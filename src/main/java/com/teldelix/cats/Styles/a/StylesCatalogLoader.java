/*
 * Builds the styles catalog editor after narrowing the "Styles" access rights by station number,
 * and returns null when use is denied or when building and loading the editor fails.
 */
package com.teldelix.cats.Styles.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class StylesCatalogLoader extends ConfigurableForm
{
	public StylesCatalogLoader(DatabaseConnection d, int wm, HelpBroker hb, LicensedAction la, int sc)
	{
		super(d, wm, hb, la, sc);
	}

	@Override
	protected ExportForm createForm()
	{
		ExportForm ret = null;

		Permissions p = settings.checkAccess(windowMode, "Styles");

		if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
		{
			p.reset();
		}


		// This runs after the reset block, so stations 10 and 11 can never add or delete, whatever
		// the stored rights allow.
		if (stationNumber == 10 || stationNumber == 11)
		{
			p.setCanAdd(false);
			p.setCanDelete(false);
		}

		// Null comes back when use is denied or the StyleEditor constructor or refreshRoot
		// throws.
		if (p.getCanUse())
		{
			try
			{
				ret = new StyleEditor(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("stylescatalogs.Styles"), p);
				// Loading inside the try means a failing refreshRoot discards the new editor
				// instead of returning it half loaded.
				ret.refreshRoot();
			}
			catch (Exception ex)
			{
				LatteOut.println("createCatalog exception");
				ex.printStackTrace();
				ret = null;
			}
		}

		return ret;
	}
}
