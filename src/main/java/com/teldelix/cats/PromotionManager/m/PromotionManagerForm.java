/*
 * Defines the promotion manager catalog panel over the PROMOMANAGER table. formFields lists the
 * id, DLM, CODE, PROMOMANAGER name and NOTES columns, and the last three take captions from
 * LABundle rows 1 to 6. The constructor passes row 7 as the title to CatalogPanel. It then
 * installs one FormBlock over the same table, naming PROMOMANAGER_ID, that holds every column.
 */
package com.teldelix.cats.PromotionManager.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

public class PromotionManagerForm extends CatalogPanel {
	/**
	 * Filled by instance initializers after the CatalogPanel constructor finishes, so the
	 * inherited margins and blankName already hold their values. The id and DLM columns carry no
	 * captions.
	 */
	FormColumn[] formFields = {
			//PROMOMANAGER_ID
			new FormColumn("PROMOMANAGER", "PROMOMANAGER_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false,
					FieldType.INTEGER_RANGE, "", "", "helpID",
					0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
			// DLM
			new FormColumn("PROMOMANAGER", "DLM", false, 0, 0, true, null, null, null, false, false, true, false,
					FieldType.DATE_FIELD, "", "", "helpID",
					0, 0, 0, 0, 0, 0, 10, 1, margins, false, false, 0, null),
			//CODE
			new FormColumn("PROMOMANAGER", "CODE", false, 0, 0, true, null, null, null, false, false, true, false,
					FieldType.SHORT_TEXT,
					LABundle.getLAString(1),
					LABundle.getLAString(2),
					"helpID", 0, 0, 4, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),
					//NAME
					new FormColumn("PROMOMANAGER", "PROMOMANAGER", false, 0, 0, true, blankName, null, null, true, false, true, false,
							FieldType.SHORT_TEXT,
							LABundle.getLAString(3),
							LABundle.getLAString(4),
							"helpID", 0, 1, 4, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),
							//NOTES
							new FormColumn("PROMOMANAGER", "NOTES", false, 0, 0, true, null, null, null, false, false, true, false,
									FieldType.MEMO_TEXT,
									LABundle.getLAString(5),
									LABundle.getLAString(6),
									"helpID", 0, 2, 4, 3, 0.5, 1.0, 10, 1, margins, true, true, 0, null)
	};




	public PromotionManagerForm(DatabaseConnection database, int stationNumber, javax.help.HelpBroker helpBroker, LicensedAction acl, int winMode, Color color) throws Exception {
		super(database, LABundle.getLAString(7), stationNumber, helpBroker, acl, winMode, color);
		// formFields is populated by now, because Java runs field initializers immediately after
		// super returns.
		setNodes(
				new FormBlock[]{
						new FormBlock(database, "PROMOMANAGER", false, null, null, "PROMOMANAGER_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, formFields, null)
				}
		);

	}
}
