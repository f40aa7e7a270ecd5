/*
 * Declares the tax zone catalog panel as a single FormBlock over the TAXZONES table, keyed by
 * TAXZONES_ID. The fields array describes six columns. The constructor installs that array in the
 * block through setNodes, then looks up the ROUNDUP column by name.
 */
package com.teldelix.cats.TaxZones.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class TaxZoneForm extends CatalogPanel {
    /**
     * Each caption and tooltip is resolved through LABundle while this instance is built: ID uses
     * codes 8 and 9, TAXZONE 1 and 2, VATZONE 3 and 10, ROUNDUP 11 and 12, and NOTES 5 and 6. DLM
     * passes empty strings instead of codes. Changing a code here requires the matching row in
     * every locale bundle.
     */
    FormColumn[] fields = new FormColumn[]{
        new FormColumn("TAXZONES", "TAXZONES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 2, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
            new FormColumn("TAXZONES", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null),
            new FormColumn("TAXZONES", "TAXZONE", false, 0, 0, true, blankName, null, null, true, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 1, null),
            new FormColumn("TAXZONES", "VATZONE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(3), LABundle.getLAString(10), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null),
            new FormColumn("TAXZONES", "ROUNDUP", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 2, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 3, null),
            new FormColumn("TAXZONES", "NOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 0, 4, 4, 3, 0.5, 1.0, 10, 1, margins, true, true, 4, null),
    };

    FormColumn roundUpField;

    /**
     * The panel title comes from code 7. Java runs instance initialisers after super returns and
     * before the rest of the body, so fields is already filled when setNodes uses it.
     */
    public TaxZoneForm(DatabaseConnection database_, int stationNumber_, HelpBroker helpBroker_, LicensedAction settings_, int windowMode_, Color color_) throws Exception {
        super(database_, LABundle.getLAString(7), stationNumber_, helpBroker_, settings_, windowMode_, color_);

        setNodes(new FormBlock[]{new FormBlock(
            database_, "TAXZONES", false, null, null, "TAXZONES_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, fields, null)});

        // The lookup comes after setNodes, so the block that holds the ROUNDUP column is installed
        // before the search.
        roundUpField = getField("ROUNDUP");
    }
}
