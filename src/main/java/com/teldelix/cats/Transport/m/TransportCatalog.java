/*
 * Defines the transport catalog as a form over a single table. The columns array describes the
 * TRANSPORT table's ID, modification date, code, name and notes fields. The constructor passes a
 * title to CatalogPanel and installs one FormBlock keyed by TRANSPORT_ID over those columns.
 * Captions and tips are read from LABundle by row number each time an instance is built.
 */
package com.teldelix.cats.Transport.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class TransportCatalog extends CatalogPanel {
    /**
     * As a field initializer, this runs after the CatalogPanel constructor returns and before
     * setNodes in the constructor body uses it. Caption and tip come from LABundle rows 1 and 2
     * for the ID, 5 and 6 for the code, 7 and 8 for the name, and 9 and 10 for the notes; the date
     * column gets empty ones.
     */
    FormColumn[] columns = {
	new FormColumn(
						"TRANSPORT",
						"TRANSPORT_ID",
						true,
						0,
						0,
						true,
						new Integer(0),
						null,
						null,
						false,
						false,
						true,
						false,
						FieldType.INTEGER_RANGE,
						LABundle.getLAString(1),
						LABundle.getLAString(2),
						"helpID",
						0,
						0,
						0,
						0,
						0.5,
						0.0,
						10,
						2,
						margins,
						false,
						false, //forceMinimum
						0,
						null),
	new FormColumn(
		"TRANSPORT",
		"DLM",
		false,
		0,
		0,
		true,
						null,
		null,
		null,
   false,
		false,
		true,
		false,
		FieldType.DATE_FIELD,
		"",
		"",
		"helpID",
		0,
		0,
		0,
		0,
		0.0,
		0.0,
		10,
		1,
		margins,
		false,
		false, //forceMinimum
		0,
		null),
	new FormColumn(
			"TRANSPORT",
			"CODE",
			false,
			0,
			0,
			true,
			null,
			null,
			null,
			false,
			false,
			true,
			false,
			FieldType.SHORT_TEXT,
			LABundle.getLAString(5),
			LABundle.getLAString(6),
			"helpID",
			0,
			0,
			4,
			1,
			0.5,
			0.0,
			10,
			2,
			margins,
			true,
			true, //forceMinimum
			1,
			null),
    new FormColumn(
		"TRANSPORT",
		"TRANSPORT",
		false,
		0,
		0,
		true,
		blankName,
		null,
		null,
		true,
		false,
		true, // visible
		false,// unique
		FieldType.SHORT_TEXT,
		LABundle.getLAString(7),
		LABundle.getLAString(8),
		"helpID",
		0,
		1,
		4,
		1,
		0.5,
		0.0,
		10,
		2,
		margins,
		true,
		true, //forceMinimum
		2,
		null),
	new FormColumn(
						"TRANSPORT",
						"NOTES",
						false,
						0,
						0,
						true,
						null,
						null,
						null,
						false,
						false,
						true,
						false,
						FieldType.MEMO_TEXT,
						LABundle.getLAString(9),
						LABundle.getLAString(10),
						"helpID",
						0,
						2,
						4,
						4,
						0.5,
						1.0,
						10,
						1,
						margins,
						true,
						true, //forceMinimum editable
						0,
						null)};
	
    /**
     * This first value is taken before the constructor body has installed any block, and the
     * constructor assigns the field again at its end.
     */
    UpdatableQuery transportQuery = getDataSet();
    public TransportCatalog (
	DatabaseConnection database, 
	int stationNumber,
	HelpBroker helpBroker,
			 LicensedAction appConfig,
			int windowMode,
			 Color nodeColor)
			throws Exception {

	// The panel title is LABundle row 11.
	super (database,
	    LABundle.getLAString(11),stationNumber,helpBroker,appConfig, windowMode, nodeColor);
	setNodes (new FormBlock[] {
		new FormBlock(database,
						"TRANSPORT",
						false,
						null,
						null,
						"TRANSPORT_ID",
						null,
						null,
						0,
						0,
						0,
						0,
						0.0,
						0.0,
						10,
						2,
						margins,
						columns,
						null)});

	// Read again after setNodes, so the field refers to the data set once the TRANSPORT block is
	// in place.
	transportQuery = getDataSet();
    }
}
