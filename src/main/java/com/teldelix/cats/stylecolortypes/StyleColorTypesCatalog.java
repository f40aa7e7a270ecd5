/*
 * Defines the catalog screen for the STYLECOLORTYPES table with ID, DLM and STYLECOLORTYPE fields.
 * The constructor passes a localized title to CatalogPanel and installs a single FormBlock keyed
 * on STYLECOLORTYPES_ID. Texts are fetched by row number from StyleColorTypesResources, so they
 * follow that bundle's indices.
 */
package com.teldelix.cats.stylecolortypes;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class StyleColorTypesCatalog extends CatalogPanel
	{
	String regionTable = "CLIENTREGIONS";
	/**
	 * Resource row 1 is read when the instance fields initialize, which happens after the
	 * superclass constructor returns.
	 */
	String regionTitle = StyleColorTypesResources .getString( 1 );
	/**
	 * The STYLECOLORTYPE field starts from blankName, inherited from the superclass, whereas the
	 * ID column starts from Integer 0. Its label and tip come from rows 2 and 3.
	 */
	FormColumn [] columns = {
		new FormColumn( "STYLECOLORTYPES", "STYLECOLORTYPES_ID", true, 0,
			0, true, new Integer( 0 ), null, null, false, false, true, false, FieldType .INTEGER_RANGE,
			"", "", "helpID", 0, 0, 0, 0, 0.5, 0.0, 10, 2, margins, false, false,
			0, null ),
		new FormColumn( "STYLECOLORTYPES", "DLM", false, 0,
			0, true, null, null, null, false, false, true, false, FieldType .DATE_FIELD,
			"", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false,
			0, null ),
		new FormColumn( "STYLECOLORTYPES", "STYLECOLORTYPE", false, 0,
			0, true, blankName, null, null, false, false, true, false, FieldType .SHORT_TEXT,
			StyleColorTypesResources.getString( 2 ), StyleColorTypesResources.getString(3),
			"helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, true,
			0, null )
	};

	public StyleColorTypesCatalog( DatabaseConnection database, int stationNumber,
		HelpBroker helpBroker, LicensedAction settings, int windowMode, Color backColor )throws Exception
		{
		// Resource row 4 supplies the window title.
		super(
				database,
				StyleColorTypesResources.getString( 4 ),
				stationNumber,
				helpBroker,
				settings,
				windowMode,
				backColor
			);

		// The block reuses the columns array, which field initialization has already filled by
		// this point.
		setNodes( new FormBlock[]
			{
			new FormBlock( database, "STYLECOLORTYPES", false, null, null, "STYLECOLORTYPES_ID",
				null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columns, null )
			});

		}
	}
