package com.teldelix.cats.Weeks.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 *	Weeks Form
 */

public class WeeksForm extends CatalogPanel
{
/**
 *	array of column objects
 **/
FormColumn[] columns = 
{
// start with the primary key.
	new FormColumn("WEEKS", "WEEKS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, 
		LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	new FormColumn("WEEKS", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, 
		"", "", "helpID", 0, 0, 0, 0, 0, 0, 10, 1, margins, false, false, 0, null),
	new FormColumn("WEEKS", "CODE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, 
		LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 4, 0, 4, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),
	new FormColumn("WEEKS", "WEEK", false, 0, 0, true, blankName, null, null, true, false, true, false, FieldType.SHORT_TEXT,
		LABundle.getLAString(7), LABundle.getLAString(8), "helpID", 4, 1, 4, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),
	new FormColumn("WEEKS", "STARTDATE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD,
		LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 4, 2, 2, 1, 0.5, 0, 10,  2, margins, true, true, 0, null),
	new FormColumn("WEEKS", "ENDDATE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD,
		LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 6, 2, 2, 1, 0.5, 0, 10,  2, margins, true, true, 0, null),
	new FormColumn("WEEKS", "WEEKNUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE,
		LABundle.getLAString(13), LABundle.getLAString(14), "helpID", 4, 3, 2, 1, 0.5, 0, 10,  2, margins, true, true, 0, null),
	new FormColumn("WEEKS", "YEAR", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_RANGE,
		LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 6, 3, 2, 1, 0.5, 0, 10,  2, margins, true, true, 0, null),
	new FormColumn("WEEKS", "NOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, 
		LABundle.getLAString(17), LABundle.getLAString(18), "helpID", 4, 4, 4, 3, 0.5, 1.0, 10,  1, margins, true, true, 0, null),
};

/**
 *	Constructor - Instantiates FormBlock and sets columns for
 *  Weeks Catalog.  Sets title of Catalog panel.
 *  
 * @param db database connection for which Catalog is being generated.
 * @param stNo Station Number for which Catalog is being generated.
 * @param hb help broker for help file of Catalog.
 * @param la licensed action.
 * @param wm window mode.
 * @param color Catalog color
 */
	public WeeksForm(DatabaseConnection db, int stNo, HelpBroker hb, LicensedAction la, int wm, Color color)
		throws Exception
	{
		// The title is entry 19. The columns initializer runs after this call returns, so any
		// inherited fields it reads, such as database and blankName, hold what the superclass
		// constructor left in them.
		super(db, LABundle.getLAString(19), stNo, hb, la, wm, color); // usually "Weeks"
		// Each column takes its label and help text from the pairs 1/2 and 5/6 to 17/18; DLM uses
		// empty text instead of entries 3 and 4. The key field WEEKS_ID matches the first column,
		// which is marked as the primary key. The block references columns, which are already
		// built when this body runs.
		FormBlock[] nodes =
			{
				new FormBlock(
					db, // database
					"WEEKS", // table
					false,
					null,
					null,
					"WEEKS_ID", // keyfield
					null,
					null,
					0, 0, 0, 0,
					0.0, 0.0,
					10, 2, margins,
					// and references these columns 
					columns, null)
			};
		// The nodes are handed to the panel only after the block is fully built.
		setNodes(nodes);
	}
}
