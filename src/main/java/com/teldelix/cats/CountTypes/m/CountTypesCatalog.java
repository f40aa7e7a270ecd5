/*
 * Defines the CountTypes catalog form as a single block over the COUNTTYPES table keyed by
 * COUNTTYPES_ID. Besides the hidden key and DLM columns, it has one labelled text field for the
 * count type name. Its label and help text come from this package's LABundle, by index, so they
 * follow the loaded locale.
 */
package com.teldelix.cats.CountTypes.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class CountTypesCatalog extends CatalogPanel {
    String tableName = "COUNTTYPES";
    String title = LABundle.getLAString(1); //"CountTypes"

    /**
     * Only COUNTTYPE has a label and nonzero values in the four integers after "helpID". The key
     * entry is the only one with true as its third argument, and it has a default of 0. COUNTTYPE
     * starts from blankName.
     */
    FormColumn columns[] = {
        new FormColumn("COUNTTYPES",           tableName+"_ID",  true, 0, 0, true,     new Integer(0), null, null,false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID" ,0, 0, 0, 0, 0.5, 0.0, 10, 2, margins, false, false,0, null),
        new FormColumn("COUNTTYPES",           "DLM",              false, 0, 0, true,      null, null, null,false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID" ,0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false,0, null),
        new FormColumn("COUNTTYPES",           "COUNTTYPE",        false, 0, 0, true, blankName, null, null, true, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(2), LABundle.getLAString(3), "helpID" ,0, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, true,0, null),
    };

    public CountTypesCatalog(DatabaseConnection database, int windowMode, HelpBroker helpBroker, LicensedAction settings, int stationNumber, Color callColor) throws Exception  {
        super(database,LABundle.getLAString(4) /*CountTypes Catalog*/, windowMode, helpBroker, settings, stationNumber,callColor);
        FormBlock block = new FormBlock(database, "COUNTTYPES", false, null, null, "COUNTTYPES_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columns, null);
        FormBlock[] nodes = {block};
        setNodes(nodes);
    }
}
