/*
 * Defines an editable catalog screen over the COMPETITORS table with fields for its ID, DLM, CODE,
 * BRAND and NOTES columns. The constructor first passes a localized title to CatalogPanel, then
 * installs a single FormBlock keyed on COMPETITORS_ID that is built from the column list. Every
 * label and tip is fetched from CompetitorsResources by row number.
 */
package com.teldelix.cats.competitors;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class CompetitorsCatalog extends CatalogPanel
	{

	/**
	 * Field initializers run after the superclass constructor but before the constructor body, so
	 * this array is already filled when setNodes receives it. Labels and tips come from resource
	 * rows 1–2 and 5–10 by position, so reordering those rows changes what each field shows.
	 */
	FormColumn [] columns = {
		new FormColumn( "COMPETITORS", "COMPETITORS_ID", true, 0,
			0, true, new Integer( 0 ), null, null, false, false, true, false, FieldType .INTEGER_RANGE,
			CompetitorsResources.getString( 1 ), CompetitorsResources.getString( 2 ), "helpID",
			0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false,
			0, null ),
		new FormColumn( "COMPETITORS", "DLM", false, 0,
			0, true, null, null, null, false, false, true, false, FieldType .DATE_FIELD,
			"", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false,
			0, null ),
		new FormColumn( "COMPETITORS", "CODE", false, 0,
			0, true, null, null, null, false, false, true, false, FieldType .SHORT_TEXT,
			CompetitorsResources.getString( 5 ), CompetitorsResources.getString( 6 ),
			"helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, true,
			0, null ),
		new FormColumn( "COMPETITORS", "BRAND", false, 0,
			0, true, null, null, null, false, false, true, false, FieldType .SHORT_TEXT,
			CompetitorsResources.getString( 7 ), CompetitorsResources.getString( 8 ),
			"helpID", 4, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, true,
			0, null ),
		new FormColumn( "COMPETITORS", "NOTES", false, 0,
			0, true, null, null, null, false, false, true, false, FieldType .MEMO_TEXT,
			CompetitorsResources.getString( 9 ), CompetitorsResources.getString( 10 ),
			"helpID", 4, 2, 4, 3, 0.5, 1.0, 10, 1, margins, true, true,
			0, null ),
	};

	/**
	 * Any exception from CatalogPanel or FormBlock construction propagates to the caller;
	 * CompetitorsCatalogFactory catches it and returns null.
	 */
	public CompetitorsCatalog( DatabaseConnection database, int stationNumber,
		HelpBroker helpBroker, LicensedAction settings, int windowMode, Color backColor )throws Exception
		{
		// Resource row 11 supplies the window title.
		super(
				database,
				CompetitorsResources.getString( 11 ),
				stationNumber,
				helpBroker,
				settings,
				windowMode,
				backColor
			);

		// A single block over COMPETITORS with COMPETITORS_ID as its key column, reusing the
		// columns array above.
		setNodes( new FormBlock[]
			{
			new FormBlock( database, "COMPETITORS", false, null, null, "COMPETITORS_ID",
				null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columns, null )
			});

		} // constructor

	}
