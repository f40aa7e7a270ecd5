/*
 * Builds the catalog panel for the PAYCATEGS table. Four column definitions, labelled from
 * LABundle by row number, are grouped into one FormBlock keyed on PAYCATEGS_ID. The constructor
 * installs that block with setNodes as the panel's only node.
 */
package com.teldelix.cats.PayCategs.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class PayCategsCatalog extends CatalogPanel {

	
	/**
	 * Labels come from LABundle rows 1, 2, 5, 6, 7 and 8, so renumbering those tables changes
	 * these captions; the DLM column is given empty labels.
	 */
	FormColumn[] fields =
	{
		new FormColumn(
		"PAYCATEGS", "PAYCATEGS_ID", true, 0, 0, 
		true, new Integer(0), null, null, 
		false, false, true, false, FieldType.INTEGER_RANGE, 
		LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 
		0, 0, 0, 0, 
		0.5, 0.0, 10, 2, 
		margins, false, false, 0, null),
		
		new FormColumn("PAYCATEGS", "DLM", false,0 , 0, 
		true, null, null, null, 
		false, false, true, false, FieldType.DATE_FIELD, 
		"", "", "helpID", 
		0, 0, 0, 0, 
		0.0, 0.0, 10, 1, 
		margins, false, false, 0, null),
		
		new FormColumn("PAYCATEGS", "PAYCATEG", false, 0, 0, 
		true, blankName, null, null, 
		true, false, true, false, FieldType.SHORT_TEXT, 
		LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 
		0, 1, 4, 1, 
		0.5, 0.0, 10, 2, 
		margins, true, true, 0, null),
		
		new FormColumn("PAYCATEGS", "NOTES", false, 0, 0, 
		true, null, null, null, 
		false, false, true, false, FieldType.MEMO_TEXT, 
		LABundle.getLAString(7), LABundle.getLAString(8), "helpID",
		0, 2, 4, 3, 
		0.5, 1.0, 10, 1, 
		margins, true, true, 0, null),
	};
	
	public PayCategsCatalog (DatabaseConnection Db, int stationNumber, 
		HelpBroker helpBroker, LicensedAction settings, 
		int windowMode, Color buttonColor) throws Exception {
		// The panel title is row 9 of LABundle.
		super(Db, LABundle.getLAString(9), stationNumber, helpBroker, settings, 
			windowMode, buttonColor);
		
		
		// The fields array is already filled here, since Java runs instance field initializers
		// after the super call and before the rest of the constructor body.
		FormBlock payCategsNode = new FormBlock (Db, "PAYCATEGS",
			false, 
			null, null,
			"PAYCATEGS_ID",
			null, null, 
			0,0, 0, 0,
			0.0, 0.0, 10,2,margins,			
			fields, null);
		setNodes(new FormBlock[] {payCategsNode});
		
	}
}
